/*
 * Base panel that holds the current earthquake and the P- and S-wave arrival times derived from
 * it. After each change it calls the subclass's setDisplayDate, which redraws from the getters.
 */
package jp.co.cyvaria.window.framwork;

import java.util.Calendar;

import javax.swing.JPanel;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.window.IWindowsStyle;

/** 
 * 地震情報の表示を行う基底クラス
 */
public abstract class AbstractJisinInfoPanel extends JPanel implements IWindowsStyle {

	private static final long serialVersionUID = 1L;
	private Earthquake earth = null;
	private Calendar ToutatuJikoku_S = null; // Sの到達時刻
	private Calendar ToutatuJikoku_P = null;

	/**
	 * 基底クラスのコンストラクタ
	 */
	public AbstractJisinInfoPanel() {
		setBackground(null);
	}

	/**
	 * 地震情報の再生用の補正時間を取得します
	 * @return 補正時間
	 */
	protected long getAdjust() {
		if (earth != null) {
			// Without an earthquake there is no replay offset, so 0 is returned.
			return earth.getReplayAdjust();
		}
		return 0;
	}

	/**
	 * 地震情報を取得します
	 * @return 地震情報
	 */
	protected Earthquake getEarth() {
		return this.earth;
	}

	/**
	 * 主要動の到達時刻情報を取得します
	 * @return 主要動の到達時刻情報
	 */
	protected Calendar getToutatuJikoku_S() {
		return this.ToutatuJikoku_S;
	}

	/**
	 * 初期動の到達時刻情報を取得します
	 * @return 初期動の到達時刻情報
	 */
	protected Calendar getToutatuJikoku_P() {
		return this.ToutatuJikoku_P;
	}

	/**
	 * 対象震度を更新します ・地震情報のセット ・主要動/初期動の到達時刻の計算
	 * @param earth 地震情報
	 */
	public void setEarthquake(Earthquake earth) {
		if (earth != null) {
			// A cancelled report clears both arrival times but keeps the earthquake stored before
			// it.
			if (earth.isCancel()) {
				ToutatuJikoku_P = null;
				ToutatuJikoku_S = null;
			} else {
				this.earth = earth;
				// 到達時刻計算
				ToutatuJikoku_P = Calendar.getInstance();
				ToutatuJikoku_S = Calendar.getInstance();

				ToutatuJikoku_P.setTimeInMillis(earth.getOccurrenceTime()
						.getTime());
				ToutatuJikoku_S.setTimeInMillis(earth.getOccurrenceTime()
						.getTime());

				// Arrival is the occurrence time plus the travel seconds, truncated by the int
				// cast: occurrence 10:00:00 with PTr 7.9 gives 10:00:07.
				ToutatuJikoku_P.add(Calendar.SECOND, (int) earth.getPTr());
				ToutatuJikoku_S.add(Calendar.SECOND, (int) earth.getSTr());
			}
		} else {
			this.earth = earth;
			ToutatuJikoku_P = null;
			ToutatuJikoku_S = null;
		}
		setDisplayDate();
	}

	/**
	 * 表示のみを行う場合の対象震度セット
	 * @param earth 地震情報データ
	 */
	public void setViewEarthquake(Earthquake earth) {
		// Stores the earthquake for display only; the arrival times become null, so setDisplayDate
		// must cope with null.
		this.earth = earth;
		this.ToutatuJikoku_P = null;
		this.ToutatuJikoku_S = null;
		setDisplayDate();
	}

	/**
	 * 地震の到達時刻を計算します
	 * @param sToutatuJikoku 到達時の時刻
	 * @return 到達時間
	 */
	protected long calcArrivalTime(Calendar sToutatuJikoku) {
		long lToutatuJikoku = sToutatuJikoku.getTimeInMillis(); // 到達時刻取得
		long lNow = SystemCalendar.getInstance().getTimeInMillis(); // 現在時刻取得
		// Rounds the remaining milliseconds up to seconds: 2300 ms gives 3, -500 ms gives 0 and
		// -1500 ms gives -1. The count therefore reads 0 during the last second and goes negative
		// after that.
		long lToutatu = (long) Math.ceil((lToutatuJikoku - lNow) / 1000.0); // 到達時間(秒)

		// 秒を切り上げる

		return lToutatu; // 到達時間(秒)を返す
	}

	/**
	 * 表示するデータの画面更新
	 */
	protected abstract void setDisplayDate();

}
