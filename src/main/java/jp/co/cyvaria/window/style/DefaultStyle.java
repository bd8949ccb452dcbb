/*
 * Layout values for a 1024x768 window: a 366x381 map and seven fonts, returned unchanged by the
 * WindowStyle getters. MapImage.setStyle reads getMapSize to size the map image and its
 * projection. isWide reports false.
 */
package jp.co.cyvaria.window.style;

import java.awt.Dimension;
import java.awt.Font;

import jp.co.cyvaria.window.WindowStyle;

public class DefaultStyle extends WindowStyle {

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
	 * Each font is built with a null name, which java.awt.Font turns into the logical font
	 * "Default". Sizes are 12 for list, button and clock, 20 and 36 for the two text fonts, and 48
	 * and 36 for the titles.
	 */
	public DefaultStyle() {
		windowSize = new Dimension(1024,768);
		mapSize = new Dimension(366,381);

		// 文字フォント
		textLageFont = new Font(null, Font.BOLD, 36);
		textFont = new Font(null, Font.BOLD, 20);
		textListFont = new Font(null, Font.PLAIN, 12);
		buttonFont = new Font(null, Font.BOLD, 12);
		titleFont = new Font(null, Font.PLAIN, 48);
		titleSmallFont = new Font(null, Font.PLAIN, 36);
		clockFont = new Font(null, Font.BOLD, 12);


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
		return false;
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
