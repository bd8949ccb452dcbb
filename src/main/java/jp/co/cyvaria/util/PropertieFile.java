/*
 * Keeps a Properties table bound to one file. load and save move the whole table between memory
 * and that file, the setters store every value in its String form, and the typed getters parse it
 * back, returning the caller's default when the key is absent or unparsable. I/O failures are
 * logged rather than thrown, so callers can't tell a failed load from an empty file.
 */
package jp.co.cyvaria.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Properties;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 * プロパティファイル
 * 値が無い、または解釈できない場合は既定値を返す
 */
public class PropertieFile {
	private static Logger log = SystemLogger.getLogger(PropertieFile.class.getName());

	private File file = null;

	private Properties properties = new Properties();

	/**
	 * コンストラクタ
	 * @param uri ファイルのパス(相対パス可)
	 */
	public PropertieFile(URI uri) {
		// Only the URI's path part is used; the scheme and host are dropped.
		file = new File(uri.getPath());
	}

	public boolean exists() {
		return file.exists();
	}

	/**
	 * ファイルを読み込む。失敗はログに残す
	 */
	public void load() {
		try {
			InputStream is = new FileInputStream(file);
			try {
				// Properties.load adds to the existing entries and does not clear them, so a key
				// missing from the file keeps its earlier value.
				properties.load(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * ファイルへ保存する。失敗はログに残す
	 */
	public void save() {
		try {
			OutputStream os = new FileOutputStream(file);
			try {
				properties.store(os, null);
			} finally {
				os.close();
			}
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public void setProperty(String key, int value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public void setProperty(String key, double value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public void setProperty(String key, boolean value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public int getPropertyInt(String key, int defaultValue) {
		try {
			// 値が無い場合も NumberFormatException となる
			return Integer.parseInt(properties.getProperty(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public double getPropertyDouble(String key, double defaultValue) {
		String value = properties.getProperty(key);
		// Double.parseDouble throws NullPointerException on null, not NumberFormatException, hence
		// this check.
		if (value == null) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean getPropertyBoolean(String key, boolean defaultValue) {
		String value = properties.getProperty(key);
		// Only the exact lowercase strings match, so "True" or "yes" give the default.
		if ("true".equals(value)) {
			return true;
		} else if ("false".equals(value)) {
			return false;
		}
		return defaultValue;
	}
}
