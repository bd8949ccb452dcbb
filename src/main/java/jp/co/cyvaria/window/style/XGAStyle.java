/*
 * Gives a fixed 1024x768 window layout for WindowStyle. The constructor builds seven fonts from
 * one family name, and each getter returns the same stored Dimension or Font on every call.
 */
package jp.co.cyvaria.window.style;

import java.awt.Dimension;
import java.awt.Font;

import jp.co.cyvaria.window.WindowStyle;

public class XGAStyle extends WindowStyle {
	private Dimension windowSize = new Dimension(1024, 768);
	/**
	 * The map area stays 366x381 whatever font family is chosen.
	 */
	private Dimension mapSize = new Dimension(366, 381);

	private Font textLageFont = null;
	private Font textFont = null;
	private Font textListFont = null;
	private Font buttonFont = null;
	private Font titleFont = null;
	private Font titleSmallFont = null;
	private Font clockFont = null;


	/**
	 * fontName is passed unchanged into all seven fonts, so only style and point size differ
	 * between them.
	 */
	public XGAStyle(String fontName) {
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
		// Returns the stored Dimension itself, so a caller that changes it changes the size every
		// later caller sees.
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
		// Always false for this layout.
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
