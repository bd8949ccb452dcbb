/*
 * Holds one framed socket message: an 8-byte ASCII payload length, a 2-character type code, then
 * the payload. The byte-array constructor parses a received frame's header, and setMessageByte
 * builds an outgoing frame from a type and a payload. getByte returns a copy of the whole frame
 * and getMessageByte a copy of the payload only.
 */
package jp.co.cyvaria.jma;

import java.util.Arrays;

import jp.co.cyvaria.jma.util.StringUtil;

/**
 * ＪＭＡのソケット通信用データクラス.
 */
public class JMAPacket {
	/**
	 * ＪＭＡｰソケット間データ種別(アスキー).
	 * メッセ−ジヘッダとアスキー文字データの組み合わせ.
	 */
	public static final String MESSAGE_TYPE_MOJI = "AN";
	
	/** 
	 * ＪＭＡｰソケット間データ種別(バイナリ).
	 * メッセ−ジヘッダとバイナリデータの組み合わせ.
	 */
	public static final String MESSAGE_TYPE_BINARY = "BI";
	
	/** 
	 * ＪＭＡｰソケット間データ種別(FAX).
	 * メッセ−ジヘッダとＦＡＸグループ３データの組み合わせ.
	 */
	public static final String MESSAGE_TYPE_FAX = "FX";
	
	/**
	 * ＪＭＡｰソケット間データ種別(アスキー文字列をＸＭＬ化).
	 * メッセ−ジヘッダとアスキー文字列をＸＭＬコンテナで囲んだデータの組み合わせ
	 * データ詳細についてはスキーマ設定資料を参照のこと.
	 */
	public static final String MESSAGE_TYPE_MOJI_CH = "aN";	
	
	/** 
	 * ＪＭＡｰソケット間データ種別(バイナリをＸＭＬ化).
	 * メッセ−ジヘッダとバイナリのＢＡＳＥ６４エンコードデータの組み合わせ.
	 * データ詳細についてはスキーマ設定資料を参照のこと.
	 */
	public static final String MESSAGE_TYPE_BINARY_CH = "bI";
	
	/**
	 * ＪＭＡｰソケット間データ種別(FAXデータをＸＭＬ化).
	 * メッセ−ジヘッダとグループ３データのＢＡＳＥ６４エンコードデータの組み合わせ.
	 * データ詳細についてはスキーマ設定資料を参照のこと.
	 */
	public static final String MESSAGE_TYPE_FAX_CH = "fX";
	
	/**
	 * ＪＭＡ制御データ（パケット間のデータの送受を確実化をするためのデータ）
	 * メッセージヘッダと制御データのみの組み合わせ.
	 */
	public static final String MESSAGE_TYPE_SEIGYO = "EN";
	
	/** 通信データ長項目の長さ.	*/
	public static final int MESSAGE_LENGTH_SIZE = 8;
	
	/** タイプ項目の長さ.*/
	public static final int MESSAGE_TYPE_SIZE = 2;
	
	/** ソケット通信全データ長項目の長さ.MESSAGE_LENGTH_SIZE/MESSAGE_TYPE_SIZE*/
	public static final int SOCKET_HEADER_SIZE = MESSAGE_LENGTH_SIZE + MESSAGE_TYPE_SIZE;
	
	/** データ配列.*/
	private byte[] packet = null;
	
	/** データ長. */
	private int message_length = 0;
	
	/** データ種別. */
	private String message_type = "";
	
	/**
	 * コンストラクタ.
	 */
	JMAPacket() {
	}
	
	/**
	 * コンストラクタ.
	 * @param b J-Alertより受信したデータ(byte[])。
	 */
	JMAPacket(byte[] b) {
		// The first 10 bytes must be the header; for example, "00000012EN" gives length 12 and
		// type EN. JMASocket first builds a packet from only those 10 bytes to learn the length. A
		// non-numeric length makes parseInt throw NumberFormatException.
		packet = Arrays.copyOf(b, b.length);
		byte[] lengthBuff = Arrays.copyOfRange(b, 0, MESSAGE_LENGTH_SIZE);
		byte[] typeBuff = Arrays.copyOfRange(b, MESSAGE_LENGTH_SIZE, MESSAGE_LENGTH_SIZE+MESSAGE_TYPE_SIZE);
		message_length = Integer.parseInt(new String(lengthBuff));
		message_type = new String(typeBuff);
	}
	
	/** 
	 * ＪＭＡ通信データのデータブロック長を取得します。
	 * @return データブロック長。0以上の数値。
	 */
	public int getLength() {
		return message_length; 
	}
	
	/** 
	 * ＪＭＡ通信データのデータブロック種別を取得します。
	 * @return データブロック種別。
	 */
	public String getType() {
		return message_type;
	}
	
	/** 
	 * ＪＭＡ通信データの送受信用のデータをbyte型配列で取得します。
	 * @return JMA通信データ(byte[])。
	 */
	public byte[] getByte() {
		// packet stays null until the byte-array constructor or setMessageByte has run, so calling
		// this earlier throws.
		return Arrays.copyOf(packet, packet.length);
	}
	
	/** 
	 * ＪＭＡ通信データのデータブロックを取得します。
	 * @return データブロック。(byte[])
	 */
	public byte[] getMessageByte() {
		// For a frame that is only a header, this returns an empty array.
		return Arrays.copyOfRange(packet, SOCKET_HEADER_SIZE, packet.length);
	}
	
	/** 
	 * ＪＭＡ通信データのメッセージタイプとデータブロックを設定します。
	 * @param msg_type　データ種類。
	 * @param message　データブロック。(byte[])
	 */
	public void setMessageByte(String msg_type, byte[] message) {
		// The header must come to exactly 10 bytes, an 8-character length and a 2-character
		// msg_type, because the payload is copied at header.length into an array sized with
		// SOCKET_HEADER_SIZE; for example, a 5-byte EN payload makes a 15-byte frame.
		packet = new byte[SOCKET_HEADER_SIZE + message.length];
		message_length = message.length;
		message_type = msg_type;
		StringBuffer sb = new StringBuffer("");
		sb.append(StringUtil.alignRightZero(String.valueOf(message_length), MESSAGE_LENGTH_SIZE));
		sb.append(msg_type);
		byte[] header  = sb.toString().getBytes();
		StringUtil.byteCopy(packet, header);
		StringUtil.byteCopy(packet, header.length, message);
	}
}
