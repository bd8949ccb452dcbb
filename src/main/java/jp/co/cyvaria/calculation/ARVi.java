/*
 * Looks up a per-mesh amplification value by mesh code string from a comma-separated class-path
 * resource whose first two fields are key and value. Each pair it finds is kept in a static map,
 * so a repeat lookup for that code skips the file.
 */
package jp.co.cyvaria.calculation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

final public class ARVi
{
	private static final String TRTIME = "resource/3g.csv";
	private static final HashMap<String, String> arv = new HashMap<String,String>();
	private ARVi(){}

	/**
	 * Returns the cached value if present; otherwise scans the resource line by line, strips
	 * double quotes from the first two fields, and on the first key match caches and returns the
	 * parsed value. A code absent from the file yields 0.0 and is scanned for again on every call.
	 */
	public static double getAVRi(String meshcode)
	{
		if(arv.containsKey(meshcode)) {
			String value = arv.get(meshcode);
	        return Double.valueOf(value);
		}

		InputStream is = ARVi.class.getResourceAsStream(TRTIME);
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String strLine;
		StringTokenizer st;
		double rst = 0.0;
		try {
			while((strLine = br.readLine()) != null) {
				st = new StringTokenizer(strLine, ",");
				String aString = st.nextToken();
				String bString = st.nextToken();
				aString = aString.replaceAll("\"", "");
				if(meshcode.equals(aString)) {
					bString = bString.replaceAll("\"", "");
					arv.put(aString,bString);
					return Double.valueOf(bString);
				}
			}
			br.close();
			is.close();
		}catch(NumberFormatException e) {
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally {
			try{
				br.close();
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
		return rst;
	}
}
