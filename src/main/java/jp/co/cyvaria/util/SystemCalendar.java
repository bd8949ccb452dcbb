package jp.co.cyvaria.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * システムカレンダー
 */
public abstract class SystemCalendar {

	/** 調整時刻(秒) */
	private static int adjust = 0;

	/**
	 * インスタンス取得
	 *
	 * @return Calendarインスタンス
	 * @see Calendar#getInstance()
	 */
	public static Calendar getInstance() {
		Calendar cal = Calendar.getInstance();
		// Every instance is shifted by adjust seconds, so the whole program runs on the set clock
		// rather than the machine clock.
		cal.add(Calendar.SECOND, adjust);
		return cal;
	}

	/**
	 * インスタンス取得
	 *
	 * @param aLocale
	 * @return Calendarインスタンス
	 * @see Calendar#getInstance(Locale)
	 */
	public static Calendar getInstance(Locale aLocale) {
		Calendar cal = Calendar.getInstance(aLocale);
		cal.add(Calendar.SECOND, adjust);
		return cal;
	}

	/**
	 * インスタンス取得
	 *
	 * @param zone
	 * @return Calendarインスタンス
	 * @see Calendar#getInstance(TimeZone)
	 */
	public static Calendar getInstance(TimeZone zone) {
		Calendar cal = Calendar.getInstance(zone);
		cal.add(Calendar.SECOND, adjust);
		return cal;
	}

	/**
	 * インスタンス取得
	 *
	 * @param zone
	 * @param aLocale
	 * @return Calendarインスタンス
	 * @see Calendar#getInstance(TimeZone, Locale)
	 */
	public static Calendar getInstance(TimeZone zone, Locale aLocale) {
		Calendar cal = Calendar.getInstance(zone, aLocale);
		cal.add(Calendar.SECOND, adjust);
		return cal;
	}

	/**
	 * 指定時刻に設定
	 *
	 * @param anotherCalendar
	 */
	public static void setCalendar(String anotherCalendar) throws ParseException {
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// The text is read in the default time zone, using the same fourteen-digit pattern as
		// EarthquakeSmmary.
		Date date = df.parse(anotherCalendar);
		setCalendar(date.getTime());
	}

	/**
	 * 指定時刻に設定
	 *
	 * @param millis
	 */
	public static void setCalendar(long millis) {
		// The offset is whole seconds, truncated toward zero: a target 90.7 s ahead stores 90.
		// After it is set, the shifted clock advances with real time.
		adjust = (int) ((millis - System.currentTimeMillis()) / 1000L);
	}

	public static int getAdjust() {
		return adjust;
	}
}
