package jp.co.cyvaria.jma.data;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 情報伝送処理手順の規約のデータ部を分解するためのクラス。
 */
public class Record implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private int dataLength = 0;
	private String messageType = "";

	/**
	 * 電文文字列長を返す。
	 * 基底クラス
	 *  
	 * @return 電文文字長
	 */
	public int getDataLength()
	{
		return dataLength;
	}

	/**
	 * MSGタイプを返す。(EN、aNなど)
	 * 基底クラス
	 *
	 * @return MSGタイプ
	 */
	public String getMessageType()
	{
		return messageType;
	}

	/**
	 * コンストラクタ
	 */
	public Record()
	{
	}
	
	/**
	 * コンストラクタ
	 * @param data 受信した情報伝送処理手順のバイト
	 */
	public Record(byte[] data)
	{
		getHeader(data);
	}

	protected void getHeader(byte[] data)
	{
		// If the length digits do not parse, dataLength keeps its earlier value; messageType is
		// set first, so the record is still routed by its type.
		if (data.length < 10)
		{
			throw new IllegalArgumentException();
		}

		// 先頭8バイトが電文長、続く2バイトがMSGタイプ
		byte[] lengthBuff = Arrays.copyOfRange(data, 0, 8);
		byte[] typeBuff = Arrays.copyOfRange(data, 8, 10);
		try {
			messageType = new String(typeBuff, "US-ASCII");
			dataLength = Integer.parseInt(new String(lengthBuff, "US-ASCII"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 送信された情報データからバイト配列を分析して、情報伝送処理手順の制御データ部とユーザーデータ部に解析・生成して返す。
	 * 
	 * @param data 受信情報伝送処理手順のバイト配列
	 * @return 抽出したタイプ、機種、データからなるバイト配列(ControlRecord、UserRecord)を含むRecord型。
	 * 長さが10以下の場合、IllegalArgumentException
	 */
	public static Record getRecord(byte[] data)
	{
		// At least one byte must follow the 10-byte header. A 10-byte input throws here even
		// though getHeader would accept it.
		if (data.length <= 10)
		{
			throw new IllegalArgumentException();
		}

		Record r = new Record(data);
		// Only type EN becomes a ControlRecord. Every other type becomes a UserRecord.
		if (r.getMessageType().equals("EN"))
		{
			return new ControlRecord(data);
		} else {
			return new UserRecord(data);
		}
	}

	@Override
	/**
	 * このレコードを複製して返す。
	 */
	public Record clone()
	{
		try {
			// This is a shallow copy: arrays and objects held by subclasses are shared with the
			// clone.
			return (Record) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
