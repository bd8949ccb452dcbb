/*
 * Parses the body that follows the BCH of a user record, choosing the path by the BCH data
 * attribute. Attribute 5 takes the binary path, which copies the bytes after the BCH AN length.
 * Attributes 1, 2 and 3 decode the text after the LF STX LF marker as US-ASCII, Shift_JIS or
 * ISO-2022-JP. The text is then split into tokens, and makePrecedenceEarthquakeInfo assigns them
 * by position to the string fields and to EBI entries. Each parse overwrites the scalar fields,
 * but EBI entries are appended to the one ebi list this object holds.
 */
package jp.co.cyvaria.jma.data;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * 本文のデータ。
 * <br>BCHから開始してボデー2までの一連のデータを解釈する。
 */
public class Honbun implements Serializable {
	private static final long serialVersionUID = 1L;

	/** テキストデータの先頭 LF STX LFの順に存在する */
	private static byte[] stx = new byte[] { 0x0A, 0x02, 0x0A };
	/** LF */
	private static byte LF = 0x0A;

	//以下はボデー1の情報
	private String aa = "";
	private String bb = "";
	private String nn = "";
	private String iyymmddhhmmss = "";
	private String Cnf = "";
	private String oyymmddhhmmss = "";
	private String NDyymmddhhmmss = "";
	private String NCNann = "";
	private String kkk = "";
	private String Nddd = "";
	private String Eddd = "";
	private String hhh = "";
	private String mm = "";
	private String ss = "";
	private String RKnnnnn = "";
	private String RTnnnnn = "";
	private String RCnnnnn = "";
	/**
	 * Filled only by makePrecedenceEarthquakeInfo, with one entry per station group in message
	 * order; entries from repeated calls accumulate here.
	 */
	private ArrayList<EBI> ebi = new ArrayList<EBI>();

	/**
	 * メッセージ種別
	 * @return メッセージ種別
	 */
	public String getAa() {
		return aa;
	}

	public void setAa(String aa) {
		this.aa = aa;
	}

	/**
	 * 電文種別
	 * @return 電文種別
	 */
	public String getBb() {
		return bb;
	}

	public void setBb(String bb) {
		this.bb = bb;
	}

	/**
	 * 訓練報
	 * @return 訓練報
	 */
	public String getNn() {
		return nn;
	}

	public void setNn(String nn) {
		this.nn = nn;
	}

	/**
	 * 受信年月日時刻
	 * @return 受信年月日時刻
	 */
	public String getIyymmddhhmmss() {
		return iyymmddhhmmss;
	}

	public void setIyymmddhhmmss(String iyymmddhhmmss) {
		this.iyymmddhhmmss = iyymmddhhmmss;
	}

	/**
	 * 官署符号
	 * @return 官署符号
	 */
	public String getCnf() {
		return Cnf;
	}

	public void setCnf(String cnf) {
		Cnf = cnf;
	}

	/**
	 * 地震発生時刻
	 * @return 地震発生時刻
	 */
	public String getOyymmddhhmmss() {
		return oyymmddhhmmss;
	}

	public void setOyymmddhhmmss(String oyymmddhhmmss) {
		this.oyymmddhhmmss = oyymmddhhmmss;
	}

	/**
	 * 発表年月日時刻
	 * @return 発表年月日時刻
	 */
	public String getNDyymmddhhmmss() {
		return NDyymmddhhmmss;
	}

	public void setNDyymmddhhmmss(String dyymmddhhmmss) {
		NDyymmddhhmmss = dyymmddhhmmss;
	}

	/**
	 * 地震時機関名
	 * @return 地震時機関名
	 */
	public String getNCNann() {
		return NCNann;
	}

	public void setNCNann(String nann) {
		NCNann = nann;
	}

	/**
	 * 震央地名コード
	 * @return 震央地名コード
	 */
	public String getKkk() {
		return kkk;
	}

	public void setKkk(String kkk) {
		this.kkk = kkk;
	}

	/**
	 * 北緯
	 * @return 北緯
	 */
	public String getNddd() {
		return Nddd;
	}

	public void setNddd(String nddd) {
		Nddd = nddd;
	}

	/**
	 * 東経
	 * @return 東経
	 */
	public String getEddd() {
		return Eddd;
	}

	public void setEddd(String eddd) {
		Eddd = eddd;
	}

	/**
	 * 深さ
	 * @return 深さ
	 */
	public String getHhh() {
		return hhh;
	}

	public void setHhh(String hhh) {
		this.hhh = hhh;
	}

	/**
	 * マグニチュード
	 * @return マグニチュード
	 */
	public String getMm() {
		return mm;
	}

	public void setMm(String mm) {
		this.mm = mm;
	}

	/**
	 * 最大加速度強度
	 * @return 最大加速度強度
	 */
	public String getSs() {
		return ss;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

	/**
	 * 観測点数
	 * @return 観測点数
	 */
	public String getRKnnnnn() {
		return RKnnnnn;
	}

	public void setRKnnnnn(String knnnnn) {
		RKnnnnn = knnnnn;
	}

	/**
	 * トリガー総数
	 * @return トリガー総数
	 */
	public String getRTnnnnn() {
		return RTnnnnn;
	}

	public void setRTnnnnn(String tnnnnn) {
		RTnnnnn = tnnnnn;
	}

	/**
	 * 個別符号数
	 * @return 個別符号数
	 */
	public String getRCnnnnn() {
		return RCnnnnn;
	}

	public void setRCnnnnn(String cnnnnn) {
		RCnnnnn = cnnnnn;
	}

	/**
	 * 個別情報と観測点情報を保持する
	 * @return 個別情報と観測点情報の一覧
	 */
	public ArrayList<EBI> getEbi() {
		return ebi;
	}

	/**
	 * 本文の解析。<br>
	 * CBD本文のみ（BCHは含まない)を指定
	 * @param byteData 本文のバイトデータ
	 * @param bch BCH情報
	 */
	public void setHonbun(byte[] byteData, BCH bch)
	{	
		//バイナリか文字か
		if(bch.getDataAttribute() == 5)
		{
			byte[] byteHonbun = getBinaryHonbun(byteData, bch);
			int len = byteHonbun.length;
		}
		else
		{
			// Any other attribute goes to text decoding. If getTextHonbun returns an empty string,
			// the tokenizer still runs, every field becomes empty, and no EBI entry is added.
			String strHonbun = getTextHonbun(byteData, bch);
			makePrecedenceEarthquakeInfo(strHonbun);
		}
	}

	/**
	 * Returns empty for attributes other than 1, 2 and 3, when the LF STX LF marker is absent, or
	 * when the charset is unsupported. Otherwise it decodes from just after the marker to the end.
	 * It writes LF into byteData in place, so the caller's array is changed.
	 */
	private String getTextHonbun(byte[] byteData, BCH bch)
	{
		String strData = "";
		String chCode;
		//文字コードに変換
		switch(bch.getDataAttribute())
		{
		case 1:
			chCode = "US-ASCII";
			break;
		case 2:
			chCode = "SHIFT_JIS";
			break;
		case 3:
			chCode = "ISO2022JP";
			break;
		default:
			return "";
		}
		//LF STX LFをさがす
		int stIndex = indexOf(byteData, stx);
		if (stIndex < 0)
		{
			return "";
		}
		// stIndex now points at the first text byte; for example, a marker found at index 4 gives
		// a text start of 7.
		stIndex = stIndex + stx.length;

		//改行が含まれていない4箇所に改行を設定
		setByteValue(byteData, stIndex + 25, LF);
		setByteValue(byteData, stIndex + 38, LF);
		setByteValue(byteData, stIndex + 85, LF);
		setByteValue(byteData, stIndex + 134, LF);

		try {
			strData = new String(byteData, stIndex, byteData.length-stIndex, chCode);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
		
		return strData;
	}

	/**
	 * Drops the first AN-length bytes, so 100 bytes with an AN length of 20 give bytes 20 to 99,
	 * 80 bytes. An AN length of 0, or one not shorter than the data, gives an empty array.
	 */
	private byte[] getBinaryHonbun(byte[] byteData, BCH bch)
	{
		//BCH文を排除
		int anLen = bch.getANLength();
		int dataLen = byteData.length - anLen;
		
		//本文が何もない場合は空の配列を返す
		if(anLen == 0 || dataLen <= 0)
		{
			return new byte[]{};
		}

		byte[] ret = Arrays.copyOfRange(byteData, anLen, byteData.length);

		return ret;
	}
	
	
	/**
	 * Fields are taken strictly by position. LF becomes a space, and StringTokenizer treats a run
	 * of spaces as one separator. Each getNextToken call consumes the next token, so the order of
	 * assignments must match the field order of the text. Missing trailing tokens leave fields as
	 * empty strings.
	 */
	public void makePrecedenceEarthquakeInfo(String strHonbun)
	{
		//改行をスペースに変換
		String buff = strHonbun.replace((char)LF, (char)0x20);
		//スペースで複数に分解
		StringTokenizer st = new StringTokenizer(buff, " ");
		
		aa = getNextToken(st);
		bb = getNextToken(st);
		nn = getNextToken(st);
		iyymmddhhmmss = getNextToken(st);
		Cnf = getNextToken(st);
		oyymmddhhmmss = getNextToken(st);
		NDyymmddhhmmss = getNextToken(st);
		NCNann = getNextToken(st);
		//続く2項目は使用しないためスキップ
		getNextToken(st);//NFBBBN
		getNextToken(st);//LBBBB
		kkk = getNextToken(st);
		Nddd = getNextToken(st);
		Eddd = getNextToken(st);
		hhh = getNextToken(st);
		mm = getNextToken(st);
		ss = getNextToken(st);
		RKnnnnn = getNextToken(st);
		RTnnnnn = getNextToken(st);
		RCnnnnn = getNextToken(st);		
		
		//次の組が”EBI”でない場合は無いので飛ばす
		String tmp = getNextToken(st);
		if(tmp.equals("EBI"))
		{
			EBI e = new EBI();
			e.ffff = getNextToken(st);
			// Each group is four tokens: ffff, Seee, hhmmss and yy. The token after a group either
			// ends the loop (9999= or end of text) or becomes the next group's ffff. For example,
			// EBI 221 S1 123456 05 222 S2 123500 04 9999= yields two entries.
			while(true)
			{
				e.Seee = getNextToken(st);
				e.hhmmss = getNextToken(st);
				e.yy = getNextToken(st);
				
				ebi.add(e);
				
				String nx = getNextToken(st);
				if(nx.equals("9999=") || nx.equals(""))
				{
					break;
				}
				e = new EBI();
				e.ffff = nx;
			}
		}

	}

	/**
	 * Returning empty instead of throwing lets parsing run past the end of the text, so every
	 * later field reads as empty.
	 */
	private String getNextToken(StringTokenizer st)
	{
		//トークンが無い場合は空文字を返す
		if(!st.hasMoreTokens())
		{
			return "";
		}
		return st.nextToken();
	}
	/**
	 * org配列にdestが含まれているか調べ、含まれていればその先頭インデックスを返す。<br>
	 * 見つからない場合は、-1を返す。<br>
	 * @param org
	 * @param dest
	 * @return 発見：先頭インデックス、非発見：-1
	 */
	public static int indexOf(byte[] org, byte[] dest)
	{
		// Searches from index 0.
		return indexOf(org, 0, dest);
	}

	/**
	 * org配列にdestが含まれているか調べ、含まれていればその先頭インデックスを返す。<br>
	 * 見つからない場合は、-1を返す。<br>
	 * @param org
	 * @param offset 検索開始位置
	 * @param dest
	 * @return 発見：先頭インデックス、非発見：-1
	 */
	public static int indexOf(byte[] org, int offset, byte[] dest)
	{
		
		if(org == null  || dest == null)
		{
			throw new IllegalArgumentException("`org` or `dest` is null.");
		}
		// Returns -1 for empty arrays or when fewer than dest.length bytes remain after offset,
		// such as org of 10, offset 8 and a dest of 3.
		if(org.length == 0 || dest.length == 0 || (org.length - offset) < dest.length)
		{
			return -1;
		}
		// Last start that still fits dest: an org of 10 and a dest of 3 give a limit of 8, so
		// starts 0 to 7 are tried.
		int limitIndex = (org.length - dest.length + 1);
		
		for(int i=offset; i<limitIndex; i++)
		{
			int j=0;
			while(true)
			{
				// Compares byte by byte from start i. A mismatch moves on to the next i, and
				// matching the last dest byte returns i, so the first match at or after offset
				// wins.
				if(org[i+j] == dest[j])
				{
					if (j == (dest.length - 1))
					{
						return i;
					}
					j++;
					continue;
				}
				break;
			}
		}
		return -1;
	}

	private void setByteValue(byte[] data, int pos, byte i)
	{
		// Writes only when pos lies inside the array; a pos equal to the length or beyond it is
		// ignored.
		if(data.length >= pos + 1)
		{
			data[pos] = i;
		}
	}

	/**
	 * トリガー情報+観測点情報
	 */
	public static class EBI
	{
		/**
		 * makePrecedenceEarthquakeInfo sets these fields directly through the outer class's access
		 * to private members, not through the setters.
		 */
		private String ffff = "";
		private String Seee = "";
		private String hhmmss = "";
		private String yy = "";
		
		/**
		 * 都道府県
		 * @return 都道府県
		 */
		public String getFfff() {
			return ffff;
		}
		
		public void setFfff(String ffff) {
			this.ffff = ffff;
		}
		
		/**
		 * 観測点引用符号
		 * @return 観測点引用符号
		 */
		public String getSeee() {
			return Seee;
		}
		
		public void setSeee(String seee) {
			Seee = seee;
		}
		
		/**
		 * 到達時刻
		 * @return 到達時刻
		 */
		public String getHhmmss() {
			return hhmmss;
		}
		
		public void setHhmmss(String hhmmss) {
			this.hhmmss = hhmmss;
		}
		
		/**
		 * 最大加速度の揺れ
		 * @return 最大加速度の揺れ
		 */
		public String getYy() {
			return yy;
		}
		
		public void setYy(String yy) {
			this.yy = yy;
		}
	}
}
