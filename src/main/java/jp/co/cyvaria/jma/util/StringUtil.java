package jp.co.cyvaria.jma.util;

/**
 * 文字列に関するユーティリティクラス.
 */
public class StringUtil {

	/**
	 * 文字列を右詰、０パディングする.<br>
	 * 例)<br>
	 * <pre>
	 * 引数１：「ＡＢＣ」
	 * 引数２：5の場合
	 * →「００ＡＢＣ」
	 * 
	 * 引数１：「０２５０」
	 * 引数２：３の場合
	 * →「０２５０」
	 * 
	 * 引数１：「ＡＢＣ」
	 * 引数２：０の場合
	 * →「ＡＢＣ」
	 * 
	 * </pre>
	 * 
	 * @param target
	 *            処理対象となる文字列
	 * @param figure
	 *            希望する桁数
	 * @return 右詰、０パディングした文字列
	 */
	public static String alignRightZero(String target, int figure) {
		// Null is treated as empty and becomes figure zeros.
		if (target == null) {
			return repeate("0", figure);
		}
		String edit = "";
		// Target is never truncated; padding applies only when it is shorter, e.g. "25" with
		// figure 5 gives "00025".
		if (figure > target.length()) {
			edit = repeate("0", figure - target.length());
		}
		return new StringBuilder(edit).append(target).toString();
	}

	/**
	 * 文字列をn回分連結した文字列を返す.<br>
	 * 例)<br>
	 * <pre>
	 * 引数１：「ＡＢＣ」
	 * 引数２：5の場合
	 * →「ＡＢＣＡＢＣＡＢＣＡＢＣＡＢＣ」
	 * 
	 * 引数１：「ＡＢＣ」
	 * 引数２：０の場合
	 * →「」
	 * </pre>
	 * 
	 * @param target
	 *            処理対象となる文字列
	 * @param count
	 *            繰り返しの数
	 * @return nを繰り返した文字列
	 */
	public static String repeate(String target, int count) {
		if (target == null) {
			return "";
		}
		StringBuilder tmp = new StringBuilder();
		// Zero or negative count gives an empty string.
		for (int i = 0; i < count; i++) {
			tmp.append(target);
		}
		return tmp.toString();
	}

	/**
	 * コピー先配列の先頭から、コピー元配列の全要素をコピーする
	 * 
	 * @param des
	 *            　コピー先配列
	 * @param src
	 *            　コピー元配列
	 */
	public static void byteCopy(byte[] des, byte[] src) {
		byteCopy(des, 0, src);
	}

	/**
	 * コピー先配列の指定位置から、コピー元配列の全要素をコピーする
	 * 
	 * @param des
	 *            コピー先配列
	 * @param skip
	 *            　コピー先で飛ばす要素数
	 * @param src
	 *            　コピー元配列
	 */
	public static void byteCopy(byte[] des, int skip, byte[] src) {
		// A null src throws NullPointerException here.
		byteCopy(des, skip, src, 0, src.length);
	}

	/**
	 * i を start から length 未満まで進め、src[start + i] を des[skip + i] にコピーする
	 * 
	 * @param des
	 *            　コピー先配列
	 * @param skip
	 *            　コピー先で飛ばす要素数
	 * @param src
	 *            　コピー元配列
	 * @param start
	 *            　ループの開始値
	 * @param length
	 *            ループの終了値（この値は含まない）
	 */
	public static void byteCopy(byte[] des, int skip, byte[] src, int start,
			int length) {
		// Reads src[start + i] into des[skip + i]; with start 0 this copies src[0..length) to
		// des[skip..skip+length), so des needs skip + length elements or an
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i = start; i < length; i++) {
			des[skip + i] = src[start + i];
		}
	}

}
