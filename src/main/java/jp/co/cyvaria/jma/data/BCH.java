package jp.co.cyvaria.jma.data;

import java.io.Serializable;

/**
 * BCH(電文の先頭)の情報。
 * <br>オクテット0 下位4ビット：BCH長(4オクテット単位)
 * <br>オクテット1 下位6ビット：A/N桁数
 * <br>オクテット3 下位4ビット：データ属性(1:US-ASCII 2:SHIFT_JIS 3:ISO2022JP 5:バイナリ)
 */
public class BCH implements Serializable {
	private static final long serialVersionUID = 1L;

	private int bchLength = -1;
	private int anLength = 0;
	private int dataAttribute = 0;

	/**
	 * BCHの解析
	 * @param data BCHから始まるバイトデータ
	 * @return BCH情報。BCH長が0または短すぎる場合、BCH長は-1
	 */
	public static BCH getBCH(byte[] data)
	{
		BCH bch = new BCH();
		if (data.length < 4)
		{
			return bch;
		}
		int len = (data[0] & 0x0F) * 4;
		if (len > 0)
		{
			bch.bchLength = len;
		}
		bch.anLength = data[1] & 0x3F;
		bch.dataAttribute = data[3] & 0x0F;
		return bch;
	}

	/**
	 * BCH長(バイト)
	 * @return BCH長。不正な場合は-1
	 */
	public int getBCHLength() {
		return bchLength;
	}

	/**
	 * データ属性
	 * @return データ属性
	 */
	public int getDataAttribute() {
		return dataAttribute;
	}

	/**
	 * A/N桁数
	 * @return A/N桁数
	 */
	public int getANLength() {
		return anLength;
	}
}
