package jp.co.cyvaria.util;

/**
 * 文字列のユーティリティクラス
 */
public class StringUtil {

	/**
	 * スペースを削除します。
	 *
	 * @param str
	 *            削除元
	 * @return 戻り値文字列
	 */
	public static String delBlank(String str) {

		if (str == null) {
			return "";
		}

		// Returns the text before the first space. A string with no space, or one starting with a
		// space, is returned unchanged: "ab cd" gives "ab", but " ab" stays " ab".
		int pos = str.indexOf(" ");

		if (pos <= 0) {
			return str;
		} else {
			return str.substring(0, pos);
		}
	}

	/**
	 * 文字列を右寄せ＆ゼロ固めにします。
	 *
	 * @param str
	 *            整形前文字列
	 * @param width
	 *            固める文字数
	 * @return 整形後文字列
	 */
	public static String alignRightZero(String str, int width) {

		if (str == null) {
			return repeate("0", width);
		}

		String edit = "";

		// Longer strings are returned whole and never cut. ("7", 3) gives "007", and ("12345", 3)
		// gives "12345".
		if (width > str.length()) {
			edit = repeate("0", width - str.length());
		}

		return edit + str;
	}

	/**
	 * 文字列を左寄せ＆指定文字数に固めます。 桁数を超える場合は切捨て。
	 *
	 * @param str
	 *            整形前文字列
	 * @param width
	 *            固める文字数
	 * @return 整形後文字列
	 */
	public static String alignLeft(String str, int width) {

		if (str == null) {
			return repeate(" ", width);
		}

		String edit = "";

		if (width > str.length()) {
			edit = repeate(" ", width - str.length());
			return str + edit;
		} else {
			// Truncates when too long, so ("abcdef", 3) gives "abc". A negative width throws here.
			return str.substring(0, width);
		}
	}

	/**
	 * バイト列を2進数文字列に変換します。
	 *
	 * @param b
	 *            バイト対象
	 * @return 2進数文字列
	 */
	public static String byteToBinaryString(byte[] b) {

		StringBuffer sb = new StringBuffer("");

		for (int i = 0; i < b.length; i++) {
			sb.append(byteToBinaryString(b[i]));
		}
		return sb.toString();
	}

	/**
	 * バイト列を2進数文字列に変換します。
	 *
	 * @param b
	 *            バイト対象
	 * @param index
	 *            開始
	 * @return 2進数文字列
	 */
	public static String byteToBinaryString(byte[] b, int index) {

		if (index > b.length) {
			return "";
		}

		StringBuffer sb = new StringBuffer("");

		for (int i = index; i < b.length; i++) {
			sb.append(byteToBinaryString(b[i]));
		}
		return sb.toString();
	}

	/**
	 * バイト列を2進数文字列に変換します。
	 *
	 * @param b
	 *            バイト対象
	 * @param index
	 *            開始
	 * @param len
	 *            長さ
	 * @return 2進数文字列
	 */
	public static String byteToBinaryString(byte[] b, int index, int len) {

		// An out-of-range request returns "" instead of throwing.
		if (index + len > b.length) {
			return "";
		}

		StringBuffer sb = new StringBuffer("");

		for (int i = index; i < index + len; i++) {
			sb.append(byteToBinaryString(b[i]));
		}
		return sb.toString();
	}

	/**
	 * バイトを2進数文字列に変換します。
	 *
	 * @param b
	 *            変換対象
	 * @return 2進数文字列
	 */
	public static String byteToBinaryString(byte b) {

		// 8bit分のデータを取得
		String bs = Integer.toBinaryString(b & 0xff);

		// Padding to 8 keeps leading zeros, so 5 gives "00000101". The mask above makes -1 give
		// "11111111" instead of 32 ones.
		return alignRightZero(bs, 8);
	}

	/**
	 * バイトへの変換します。
	 *
	 * @param bs
	 *            変換前文字列
	 * @return 変換後バイト列
	 */
	public static byte[] binaryStringToByte(String bs) {

		if (bs == null || bs.length() == 0) {
			return new byte[] {};
		}

		// 8桁単位になるよう末尾を0で埋める
		String str = bs + repeate("0", (8 - bs.length() % 8) % 8);

		// Padding goes on the right, so bits are read high-order first. For example, "101" becomes
		// "10100000", which is 160 and is stored as byte -96. The outer % 8 adds no zeros when the
		// length is already a multiple of 8.
		byte[] b = new byte[str.length() / 8];
		for (int i = 0; i < b.length; i++) {
			// Any character other than 0 or 1 throws NumberFormatException.
			b[i] = (byte) (Integer.parseInt("00000000" + str.substring(i * 8, (i + 1) * 8), 2));
		}

		return b;
	}

	/**
	 * 指定文字を削除します。
	 *
	 * @param str
	 *            変換前文字列
	 * @param del
	 *            削除文字
	 * @return 削除後文字列
	 */
	public static String deleteChar(String str, char del) {

		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != del) {
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 半角数字を全角数字に変換します。
	 *
	 * @param str
	 *            変換前文字列
	 * @return 変換後文字列
	 */
	public static String modZenkakuNum(String str) {

		String[] zenkakuNum = new String[] { "０", "１", "２", "３", "４", "５", "６", "７", "８", "９" };

		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < str.length(); i++) {

			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {

				sb.append(zenkakuNum[Integer.parseInt(str.charAt(i) + "")]);
			} else {

				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 指定文字列をcount分だけ繰り返す
	 *
	 * @param str
	 *            文字列
	 * @param count
	 *            繰り返し数
	 * @return 指定文字列をcount回繰り返した文字列
	 */
	public static String repeate(String str, int count) {

		if (str == null) {
			return "";
		}

		StringBuilder tmp = new StringBuilder();
		for (int i = 0; i < count; i++) {
			tmp.append(str);
		}
		return tmp.toString();
	}

	/**
	 * 文字列の分割
	 *
	 * @param str
	 *            分割対象
	 * @param delim
	 *            デリミタ
	 * @return 分割結果
	 */
	public static String[] strNew(String str, String delim) {
		// delim is a regular expression, so "." or "|" must be escaped. Trailing empty fields are
		// dropped.
		return str.split(delim);
	}

	/**
	 *
	 * 文字列をintに変換いたします。
	 *
	 * @param target
	 * @return intに変換された文字列
	 */
	public static int parseInt(String target) {
		int retVal = 0;
		try {
			// Null, non-numeric and out-of-range text all give 0, so the result cannot be told
			// apart from a real "0".
			retVal = Integer.parseInt(target);
		} catch (Exception e) {
			retVal = 0;
		}
		return retVal;
	}

	/**
	 *
	 * 左寄せByteLen
	 *
	 * @param str
	 * @param width
	 * @return 整形後文字列
	 */
	public static String alignLeftByte(String str, int width) {
		String retStr = str;
		if (str == null) {
			return repeate(" ", width);
		}

		// Width counts bytes in the platform default charset, so a multi-byte character uses more
		// than one column. Longer strings are returned uncut.
		if (str.getBytes().length < width) {
			retStr += repeate(" ", width - str.getBytes().length);
		}

		return retStr;
	}
}
