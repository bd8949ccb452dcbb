/*
 * Record.getRecord builds this class for messages of type EN. Record.getHeader reads the 8-byte
 * length and the 2-byte message type. The next three bytes are decoded as US-ASCII to give the
 * record kind, such as ACK, chk, CHK or TIM. Every byte after that is kept as the body.
 */
package jp.co.cyvaria.jma.data;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 制御データ用クラス
 */
public class ControlRecord extends Record {
	private static final long serialVersionUID = 1L;

	/** 応答要求のデータイメージチェックポイント(ACK)の型 */
	public static final String RECORD_KIND_CHECKP_RESP = "ACK";
	/** 送信要求のデータイメージチェックポイント(chk)の型 */
	public static final String RECORD_KIND_HEALTH_SEND = "chk";
	/** 応答要求のデータイメージチェックポイント(CHK)の型 */
	public static final String RECORD_KIND_HEALTH_RESP = "CHK";
	/** 応答要求のデータイメージチェックポイント(TIM)の型 */
	public static final String RECORD_KIND_TIME = "TIM";

	private static final int RECORD_KIND_SIZE = 3;

	private String recordType = "";
	private byte[] data = null;
	
	/**
	 * レコード種別(ACKなど)を取得
	 * @return レコード種別(ACKなど)　
	 */
	public String getRecordType() {
		return recordType;
	}

	/**
	 * 本文のバイトデータを取得
	 * @return 本文のバイトデータ
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * コンストラクタ
	 * @param data タイプ、機種を含めた制御データの生バイト
	 */
	public ControlRecord(byte[] data)
	{
		super.getHeader(data);
		// ヘッダー(長さ8バイト + MSGタイプ2バイト)の直後にレコード種別が続く
		byte[] typeBuff = Arrays.copyOfRange(data, 10, 10 + RECORD_KIND_SIZE);
		try {
			recordType = new String(typeBuff, "US-ASCII");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The body starts at offset 13 (10 header bytes plus 3 kind bytes), so a 20-byte message
		// gives bytes 13 to 19, seven bytes; data must hold at least 13 bytes.
		this.data = Arrays.copyOfRange(data, 10 + RECORD_KIND_SIZE, data.length);
	}
}
