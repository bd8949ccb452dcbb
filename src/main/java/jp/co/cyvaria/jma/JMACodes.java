/*
 * Looks up a code's name in a table that the first getName call loads from a CSV resource beside
 * the class. Later calls only read the shared static map, and the static synchronized method keeps
 * the one-time load and every lookup on the same lock.
 */
package jp.co.cyvaria.jma;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 * 震央地名コード・緊急地震速報の地域コードから名称を求めるクラス.<BR>
 * コード表は resource/codes.csv (コード,名称 UTF-8)
 */
public final class JMACodes {

	/** ロガー. */
	private static Logger log = SystemLogger.getLogger(JMACodes.class.getName());

	/** コード表. */
	private static final String CODES = "resource/codes.csv";

	/** コードと名称. */
	private static HashMap<String, String> names = null;

	private JMACodes() {
	}

	/**
	 * コードの名称を返す.
	 * @param code 震央地名コードまたは地域コード
	 * @return 名称。不明なコードは空文字
	 */
	public static synchronized String getName(String code) {
		// The map is assigned before reading, so a read that fails part-way leaves names non-null
		// and the table is never read again.
		if (names == null) {
			names = new HashMap<String, String>();
			try {
				InputStream is = JMACodes.class.getResourceAsStream(CODES);
				BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line;
				while ((line = br.readLine()) != null) {
					int i = line.indexOf(',');
					// Only the first comma splits, so the name keeps any later commas; a line with
					// no comma or a leading comma is skipped, and a repeated code keeps its last
					// name.
					if (i > 0) {
						names.put(line.substring(0, i), line.substring(i + 1));
					}
				}
				br.close();
			} catch (IOException e) {
				log.error(e.getMessage(), e);
			}
		}
		String name = names.get(code);
		if (name == null) {
			return "";
		}
		return name;
	}
}
