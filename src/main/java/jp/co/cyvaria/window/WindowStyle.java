package jp.co.cyvaria.window;

import java.awt.Dimension;
import java.awt.Font;

import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.window.style.DefaultStyle;
import jp.co.cyvaria.window.style.HDStyle;
import jp.co.cyvaria.window.style.SXGAPlusStyle;
import jp.co.cyvaria.window.style.SXGAStyle;
import jp.co.cyvaria.window.style.WSXGAPlusStyle;
import jp.co.cyvaria.window.style.WXGAStyle;
import jp.co.cyvaria.window.style.XGAStyle;

/** 
 * ウィンドウのサイズとフォントの定義を行う基底クラス
 */
public abstract class WindowStyle {

	/** 
	 * ウィンドウのサイズ
	 * @return ウィンドウのサイズ
	 */
	public abstract Dimension getWindowsSize();

	/**
	 * タイトルフォント
	 * @return タイトルフォント
	 */
	public abstract Font getTitleFont();
	
	/**
	 * 見出しフォント
	 * @return 見出しフォント
	 */
	public abstract Font getTitleSmallFont();

	/**
	 * テキストフォント
	 * @return テキストフォント
	 */
	public abstract Font getTextFont();

	/**
	 * 大きいテキストフォント
	 * @return 大きいテキストフォント
	 */
	public abstract Font getTextLageFont();

	/**
	 * リストフォント
	 * @return リストフォント
	 */
	public abstract Font getListFont();

	/**
	 * デジタル時計
	 * @return デジタル時計
	 */
	public abstract Font getClockFont();

	/**
	 * ボタンのフォント
	 * @return ボタンのフォント
	 */
	public abstract Font getButtonFont();

	/**
	 * 地図のサイズ
	 * @return 地図のサイズ
	 */
	public abstract Dimension getMapSize();

	/**
	 * ワイド表示かの確認
	 * @return 表示サイズがワイドの場合はtrue 4:3表示の時はfalse
	 */
	public abstract boolean isWide();
	

	/**
	 * ウィンドウスタイルを取得する
	 * @param size ウィンドウサイズ種別
	 * @return ウィンドウサイズスタイル
	 */
	public static WindowStyle get(String size) {
		// The literals are compared first, so a null size is allowed.
		WindowStyle ws = null;
		// ウィンドウサイズ定義
		String font = ConfigFile.getInstance().getFontName();
		if ("XGA".equals(size)) {
			ws = new XGAStyle(font);
		} else if ("SXGA".equals(size)) {
			ws = new SXGAStyle(font);
		} else if ("SXGA+".equals(size)) {
			ws = new SXGAPlusStyle(font);
		} else if ("WXGA".equals(size)) {
			ws = new WXGAStyle(font);
		} else if ("WSXGA+".equals(size)) {
			ws = new WSXGAPlusStyle(font);
		} else if ("HD".equals(size)) {
			ws = new HDStyle(font);
		} else {
			// Unknown or null sizes fall back here. This is the only style built without the
			// configured font name.
			ws = new DefaultStyle();
		}
		return ws;
	}

}
