/*
 * Handles every message type other than EN. Record.getHeader parses the header, and the whole
 * input is copied into userData. A 66-byte message is flagged as a center keepalive and parsed no
 * further. Otherwise, types aN, bI and fX are flagged as checkpoint requests. BCH is parsed from
 * the bytes after the 10-byte header, and a Honbun is built from the rest when the BCH length is
 * not negative.
 */
package jp.co.cyvaria.jma.data;

import java.util.Arrays;

/**
 * ユーザーデータ用クラス
 */
public class UserRecord extends Record {
	private static final long serialVersionUID = 1L;

	private static final int CHECKP_TOP_SIZE = 30;


	private boolean isChekPointRequest = false;
	private boolean isCenterKeepallive = false;

	private byte[] userData = null;
	//BCH文字
	private BCH bch = null;
	//本文情報
	private Honbun honbun = null;

	public BCH getBch() {
		return bch;
	}

	public Honbun getHonbun() {
		return honbun;
	}

	public byte[] getByte()
	{
		return userData;
	}

	/**
	 * このレコードはチェックポイント要求だったか。
	 *  
	 * @return チェックポイント要求だった場合 true
	 */
	public boolean isCheckPointRequest()
	{
		return isChekPointRequest;
	}
	
	/**
	 * このレコードはセンターキープアライブだったか。
	 * @return センターキープアライブだった場合 true
	 */
	public boolean isCenterKeepallive()
	{
		return isCenterKeepallive;
	}
	
	public UserRecord(byte[] data)
	{
		super.getHeader(data);
		userData = data.clone();
		
		//センターキープアライブかどうか調べる
		if(userData.length == 66)
		{
			isCenterKeepallive = true;
			return;
		}
		
		//チェックポイントかどうか処理する
		if (getMessageType().equals("aN") || getMessageType().equals("bI") || getMessageType().equals("fX"))
		{
			isChekPointRequest = true;
		}

		//ヘッダー以降のユーザーデータを取り出す
		byte[] dataBuff = Arrays.copyOfRange(data, 10, data.length);
		//BCH文字の分析
		bch = BCH.getBCH(dataBuff);
		//本文への参照を作成
		if(bch.getBCHLength() >= 0)
		{
			// With a BCH length of 20 and 100 bytes after the header, the body passed on is bytes
			// 20 to 99.
			byte[] buff = Arrays.copyOfRange(dataBuff, bch.getBCHLength(), dataBuff.length);
			honbun = new Honbun();
			honbun.setHonbun(buff, bch);
		}
	}
	
	/**
	 * チェックポイントの応答結果内容を返す。<br>
	 * 本メソッドでは先頭の応答部分のみを返す。<br>
	 * なお、この部分の長さは 30 固定長である。<br>
	 * ただし、ユーザーデータの長さが CHECKP_TOP_SIZE以下の場合は、全体を返す。<br>
	 * @return チェックポイント結果
	 */
	public byte[] getCheckPointResult()
	{
		byte[] top;
		if (userData.length > CHECKP_TOP_SIZE)
		{
			top = Arrays.copyOf(userData, CHECKP_TOP_SIZE);
		}
		else
		{
			top = Arrays.copyOf(userData, userData.length);
		}
		return top;
	}
}
