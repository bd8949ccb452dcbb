/*
 * Layout values for a 1600x1200 window: a nearly square 763x764 map and seven fonts built from a
 * caller-supplied font name. MapImage.setStyle copies the map size into its image and projection.
 * isWide reports false for this window shape.
 */
package jp.co.cyvaria.window.style;

import java.awt.Dimension;
import java.awt.Font;

import jp.co.cyvaria.window.WindowStyle;

public class UXGAStyle extends WindowStyle {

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
	 * fontName is applied to every font. Text sizes are 75, 42 and 25, with list, button and clock
	 * sharing 25. The title fonts stay at 48 and 36, so here they are smaller than the large text
	 * font.
	 */
	public UXGAStyle(String fontName) {
		windowSize = new Dimension(1600,1200);
		mapSize = new Dimension(763,764);

		textLageFont = new Font(fontName, Font.BOLD, 75);
		textFont = new Font(fontName, Font.BOLD, 42);
		textListFont = new Font(fontName, Font.PLAIN, 25);
		buttonFont = new Font(fontName, Font.BOLD, 25);
		titleFont = new Font(fontName, Font.PLAIN, 48);
		titleSmallFont = new Font(fontName, Font.PLAIN, 36);
		clockFont = new Font(fontName, Font.BOLD, 25);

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
