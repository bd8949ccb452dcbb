/*
 * Holds one earthquake summary (ID, occurrence time, hypocenter, maximum intensity, intensity
 * list, training and cancel flags) and persists it as a java.util.Properties file under fixed
 * keys. store writes each field as text, with the time in the yyyyMMddHHmmss pattern, and load
 * reads the same keys back into the fields, so a file written by store round-trips through load.
 * LogDeleteTask loads these files to decide, by maximum intensity and occurrence time, whether a
 * data folder can be deleted.
 */
package jp.co.cyvaria.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * 地震情報サマリ
 */
public class EarthquakeSmmary {

	/** ID */
	private static final String KEY_ID = "id";

	/** 地震発生時刻 */
	private static final String KEY_occurrenceTime = "occurrenceTime";

	/** 震源 */
	private static final String KEY_hypocenter = "hypocenter";

	/** 最大震度 */
	private static final String KEY_maxIntensity = "maxIntensity";

	/** 震度配列 */
	private static final String KEY_intensity = "intensity";

	/** 訓練フラグ */
	private static final String KEY_training = "training";

	/** キャンセルフラグ */
	private static final String KEY_cancel = "cancel";

	/** 日付型 */
	private static final String DATE_FORMAT = "yyyyMMddHHmmss";

	/** ID */
	private String id = "";

	/** 地震発生時刻 */
	private Date occurrenceTime = null;

	/** 震源 */
	private String hypocenter = "";

	/** 最大震度 */
	private String maxIntensity = "";

	/** 震度配列 */
	private String intensity = "";

	/** 訓練フラグ */
	private boolean training = false;

	/** キャンセルフラグ */
	private boolean cancel = false;

	/**
	 * ID取得
	 *
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 発生時刻取得
	 *
	 * @return occurrenceTime
	 */
	public Date getOccurrenceTime() {
		return occurrenceTime;
	}

	/**
	 * 震源取得
	 *
	 * @return hypocenter
	 */
	public String getHypocenter() {
		return hypocenter;
	}

	/**
	 * 最大震度取得
	 *
	 * @return maxIntensity
	 */
	public String getMaxIntensity() {
		return maxIntensity;
	}

	/**
	 * 震度配列取得
	 *
	 * @return intensity
	 */
	public String getIntensity() {
		return intensity;
	}

	/**
	 * 訓練フラグ取得
	 *
	 * @return training
	 */
	public boolean isTraining() {
		return training;
	}

	/**
	 * キャンセルフラグ取得
	 *
	 * @return cancel
	 */
	public boolean isCancel() {
		return cancel;
	}

	/**
	 * ID設定
	 *
	 * @param newId
	 *            ID値
	 */
	public void setId(String newId) {
		this.id = newId;
	}

	/**
	 * 発生時刻設定
	 *
	 * @param newOccurrenceTime
	 *            発生時刻値
	 */
	public void setOccurrenceTime(Date newOccurrenceTime) {
		this.occurrenceTime = newOccurrenceTime;
	}

	/**
	 * 震源設定
	 *
	 * @param newHypocenter
	 *            震源値
	 */
	public void setHypocenter(String newHypocenter) {
		this.hypocenter = newHypocenter;
	}

	/**
	 * 最大震度設定
	 *
	 * @param newMaxIntensity
	 *            最大震度値
	 */
	public void setMaxIntensity(String newMaxIntensity) {
		this.maxIntensity = newMaxIntensity;
	}

	/**
	 * 震度配列設定
	 *
	 * @param newIntensity
	 *            intensity値
	 */
	public void setIntensity(String newIntensity) {
		this.intensity = newIntensity;
	}

	/**
	 * 訓練フラグ設定
	 *
	 * @param newTraining
	 *            訓練フラグ値
	 */
	public void setTraining(boolean newTraining) {
		this.training = newTraining;
	}

	/**
	 * キャンセルフラグ設定
	 *
	 * @param newCancel
	 *            キャンセルフラグ値
	 */
	public void setCancel(boolean newCancel) {
		this.cancel = newCancel;
	}

	/**
	 * 情報読み込み
	 *
	 * @param in
	 *            対象ファイル
	 * @throws IOException
	 *             入出力例外
	 */
	public void load(File in) throws IOException {

		Properties p = new Properties();
		FileInputStream fis = new FileInputStream(in);
		p.load(fis);
		fis.close();

		// A key absent from the file sets the String field to null rather than keeping its
		// previous or default empty value; hypocenter, maxIntensity and intensity below behave the
		// same way.
		id = p.getProperty(KEY_ID);

		// The default time zone is used both for parsing here and for formatting in store, so a
		// round trip on the same machine keeps the same instant.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		try {
			// If the text does not match the pattern, the exception is only printed and
			// occurrenceTime keeps whatever it held before (null on a new instance), while the
			// remaining keys are still read.
			occurrenceTime = sdf.parse(p.getProperty(KEY_occurrenceTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		hypocenter = p.getProperty(KEY_hypocenter);
		maxIntensity = p.getProperty(KEY_maxIntensity);
		intensity = p.getProperty(KEY_intensity);
		// Boolean.valueOf yields true only for the text "true" in any letter case; anything else,
		// including a missing key, gives false.
		training = Boolean.valueOf(p.getProperty(KEY_training)).booleanValue();
		cancel = Boolean.valueOf(p.getProperty(KEY_cancel)).booleanValue();
	}

	/**
	 * 情報出力
	 *
	 * @param out
	 *            対象ファイル
	 * @param comments
	 *            コメント
	 * @throws IOException
	 *             入出力例外
	 */
	public void store(File out, String comments) throws IOException {

		Properties p = new Properties();
		p.setProperty(KEY_ID, id);

		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		// Written in the same pattern that load parses, so the time survives a store and load pair
		// to the second.
		p.setProperty(KEY_occurrenceTime, sdf.format(occurrenceTime));

		p.setProperty(KEY_hypocenter, hypocenter);
		p.setProperty(KEY_maxIntensity, maxIntensity);
		p.setProperty(KEY_intensity, intensity);
		p.setProperty(KEY_training, Boolean.toString(training));
		p.setProperty(KEY_cancel, Boolean.toString(cancel));

		// The file is replaced, not appended to; Properties.store writes the comments text as a
		// header line followed by a timestamp line, and it escapes keys and values.
		FileOutputStream fos = new FileOutputStream(out);
		p.store(fos, comments);
		fos.close();
	}
}
