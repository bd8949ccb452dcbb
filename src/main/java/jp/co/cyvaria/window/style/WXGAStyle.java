/*
 * Layout values for a 1280x768 window. Its 366x381 map and its font sizes match DefaultStyle,
 * which has the same window height. Here, though, the fonts use a caller-supplied name, and isWide
 * reports true. MapImage.setStyle reads the map size for its image and projection.
 */
package jp.co.cyvaria.window.style;

import java.awt.Dimension;
import java.awt.Font;

import jp.co.cyvaria.window.WindowStyle;

public class WXGAStyle extends WindowStyle {

	private Dimension windowSize;
	private Dimension mapSize;
	
	/** テキスト表示用 大 */
	private Font textLageFont = null;
	/** テキスト表示用  */
	private Font textFont = null;
	/** テキスト表示リスト 小 */
	private Font textListFont = null;
	/** ボタン */
	private Font buttonFont = null;

	/** QED */
	private Font titleFont = null;
	/** QEC */
	private Font titleSmallFont = null;
	/** 時計 */
	private Font clockFont = null;


	/**
	 * fontName is applied to every font, where DefaultStyle passes null. Sizes are 36, 20 and 12,
	 * with list, button and clock sharing 12. The titles use 48 and 36.
	 */
	public WXGAStyle(String fontName) {
		windowSize = new Dimension(1280,768);
		mapSize = new Dimension(366,381);

		textLageFont = new Font(fontName, Font.BOLD, 36);
		textFont = new Font(fontName, Font.BOLD, 20);
		textListFont = new Font(fontName, Font.PLAIN, 12);
		buttonFont = new Font(fontName, Font.BOLD, 12);
		titleFont = new Font(fontName, Font.PLAIN, 48);
		titleSmallFont = new Font(fontName, Font.PLAIN, 36);
		clockFont = new Font(fontName, Font.BOLD, 12);

	}
	
	@Override
	public Dimension getWindowsSize() {
		return windowSize;
	}

	@Override
	public Font getTextFont() {
		return textFont;
	}

	@Override
	public Font getTextLageFont() {
		return textLageFont;
	}

	@Override
	public Font getListFont() {
		return textListFont;
	}

	@Override
	public Font getButtonFont() {
		return buttonFont;
	}

	@Override
	public Dimension getMapSize() {
		return mapSize;
	}


	@Override
	public boolean isWide() {
		return true;
	}

	@Override
	public Font getTitleFont() {
		return titleFont;
	}

	@Override
	public Font getTitleSmallFont() {
		return titleSmallFont;
	}

	@Override
	public Font getClockFont() {
		return clockFont;
	}

}
