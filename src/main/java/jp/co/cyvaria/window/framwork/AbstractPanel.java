package jp.co.cyvaria.window.framwork;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JPanel;

/** 
 * パネルのフレームを定義するクラス
 */
public abstract class AbstractPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	// 以下のリクエストを要求する事で優先的に表示の変更を可能とする
	public static final int PANEL_PRIORITT_LOW = 0; // 追加要求フラグ type0
	public static final int PANEL_PRIORITT_MILLDE = 1; // 追加要求フラグ type1
	public static final int PANEL_PRIORITT_HIGHT = 2; // 追加要求フラグ type2
	/**
	 * Values rise 0 to 2 from low to high. Panels start at low.
	 */
	private int priority = PANEL_PRIORITT_LOW; // パネルの優先度

	private boolean isActive = false; // アクティブか否か

	/**
	 * フラグ情報を取得 
	 * @return 自パネル表示優先度
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * 自パネル表示優先度の設定
	 * @param priority
	 */
	protected void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * パネルの状態取得
	 * @return 画面上に表示されているか否か
	 */
	public boolean isActive() {
		return this.isActive;
	}

	// リスナー
	private ArrayList<PanelListener> observers = new ArrayList<PanelListener>();

	/**
	 * パネルの更新を監視するオブザーパリストの追加
	 * @param o 追加情報
	 */
	public void addPanelListener(PanelListener o) {
		// Duplicates are allowed. A listener added twice is notified twice, and remove drops one
		// occurrence.
		observers.add(o);
	}

	/**
	 * パネルの更新を監視するオブザーパリストの削除
	 * @param o 削除情報
	 */
	public void removePanelListener(PanelListener o) {
		observers.remove(o);
	}

	/**
	 * コンストラクタ
	 */
	public AbstractPanel() {
		setBackground(null);
	}

	/**
	 * 右側のロゴ画像を取得 
	 * @return 右側のロゴ画像イメージ
	 */
	public Image getRightLogo() {
		// Subclasses override; the base provides no image.
		return null;
	}

	/**
	 * 左側のロゴ画像を取得
	 * @return 左側のロゴ画像イメージ
	 */
	public Image getLeftLogo() {
		return null;
	}

	/**
	 * 初期化処理
	 */
	public void init() {
	}

	/**
	 * 開始処理
	 */
	public void start() {
	}

	/**
	 * 停止処理
	 */
	public void stop() {
	}

	/**
	 * 画面再構築処理
	 */
	public void refresh() {
	}

	/**
	 * パネルの更新処理 
	 * @param obj 
	 */
	public void updateData(Object obj) {
	}

	/**
	 * 表示対象か否か
	 * @return 表示対象の場合はtrue
	 */
	public boolean isDisplayd() {
		return true;
	}

	/**
	 * クローズ処理
	 */
	protected void close() {
	}

	/**
	 * 画面をアクティブ化します
	 * @param active アクティブ状態
	 */
	public void active(boolean active) {
		// The flag is set before notifying so that listeners calling isActive() see the new state.
		isActive = active;
		// Event id 1 means active and 2 means inactive.
		if (active) {
			// アクティブ状態の更新を伝える
			firePanelActiveEvent(1);
		} else {
			// 非アクティブ状態の更新を伝える
			firePanelActiveEvent(2);
		}
	}

	/**
	 * イベントを更新します
	 * @param id イベント
	 * 
	 */
	protected void firePanelActiveEvent(int id) {
		// Each listener gets its own event. An exception in one is printed and the rest are still
		// notified. Adding or removing listeners during notification makes the iterator throw.
		PanelEvent obj = null; // イベントを通知
		for (PanelListener obs : observers) {
			try {
				obj = new PanelEvent(this, id, "");
				obs.informationPerformed(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
