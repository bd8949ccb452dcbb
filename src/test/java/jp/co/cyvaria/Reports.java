/*
 * Builds test messages in three layers. report lays out the text lines of a message body,
 * userRecord puts that text after a minimal BCH and separator, and record prefixes any payload
 * with the ten-byte length-and-type header that readers frame on.
 */
package jp.co.cyvaria;

import java.nio.charset.StandardCharsets;

/**
 * テスト用の電文を組み立てる
 */
public class Reports {

	/** 第1報 (警報、地域 350 を含む) */
	public static final String FIRST = "37 03 00 110415233453 C11\n"
			+ "110415233416\n"
			+ "ND20110415233435 NCN001 JD////////////// JN///\n"
			+ "301 N361 E1401 050 64 5+ RK66324 RT01/// RC0////\n"
			+ "EBI 301 S5+5- ////// 11 350 S0404 233440 10 9999=\n";

	/**
	 * 電文本文 (報番号 id は14桁、発生時刻は id の下12桁)
	 */
	public static String report(String aa, String flag, String id, String ncn, String line4, String rest) {
		// Drops the first two digits of the 14-digit id, so 20261201120000 gives 261201120000,
		// used as both times on the first lines.
		String t = id.substring(2);
		return aa + " 03 " + flag + " " + t + " C11\n" + t + "\nND" + id + " " + ncn
				+ " JD////////////// JN///\n" + line4 + "\n" + rest + "\n";
	}

	/**
	 * ユーザーレコード (ヘッダー + BCH + LF STX LF + 本文)
	 */
	public static byte[] userRecord(String type, String text) {
		byte[] body = text.getBytes(StandardCharsets.US_ASCII);
		byte[] data = new byte[20 + 3 + body.length];
		// Read through BCH.getBCH, 0x15 gives a length of (0x15 & 0x0F) * 4 = 20 bytes, which ends
		// exactly where the separator starts; data[3] gives data attribute 1.
		data[0] = 0x15;
		data[3] = 0x01;
		data[20] = 0x0A;
		data[21] = 0x02;
		data[22] = 0x0A;
		System.arraycopy(body, 0, data, 23, body.length);
		return record(type, data);
	}

	/**
	 * ヘッダー(8桁の長さ + 2文字のタイプ)を付ける
	 */
	public static byte[] record(String type, byte[] data) {
		byte[] head = (String.format("%08d", data.length) + type).getBytes(StandardCharsets.US_ASCII);
		byte[] r = new byte[head.length + data.length];
		System.arraycopy(head, 0, r, 0, head.length);
		System.arraycopy(data, 0, r, head.length, data.length);
		return r;
	}
}
