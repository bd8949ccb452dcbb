/*
 * Turns a longitude and latitude in degrees into first-, second- and third-level mesh code
 * strings. It also keeps the inputs and a coordinate pair adjusted by a fixed linear transform.
 */
package jp.co.cyvaria.calculation;

public class MeshCode {
	//処理クラスから返答する変数宣言
	private double longitude;
	private double latitude;
	private double g_longitude;
	private double g_latitude;
	private String firstMeshCode = "";
	private String secondMeshCode = "";
	private String thirdMeshCode = "";

	public double getLongitude(){
		return longitude;
	}
	public double getLatitude(){
		return latitude;
	}
	public double getGLongitude(){
		return g_longitude;
	}
	public double getGLatitude(){
		return g_latitude;
	}

	public String getFirstMeshCode(){
		return firstMeshCode;
	}
	public String getSecondMeshCode(){
		return secondMeshCode;
	}
	public String getThirdMeshCode(){
		return thirdMeshCode;
	}

	/**
	 * For example, latitude 35.71 and longitude 139.76 give level 1 int(53.565)=53 and 39, giving
	 * "5339"; level 2 int(0.37667×12)=4 and int(0.76×8)=6, giving "533946"; level 3
	 * int(0.04333×120)=5 and int(0.01×80)=0, giving "53394650".
	 */
	public static MeshCode getMeshCode(double longitude,double latitude){
		double b0,l0;	// 変換後の緯度,経度
		int lat1,log1;
		int lat2,log2;
		int lat3,log3;
		String aa;
		String bb;
		String a1;
		String b1;
		String a2;
		String b2;


		MeshCode mc = new MeshCode();
		mc.g_latitude = latitude;
		mc.g_longitude = longitude;

		// The adjusted pair is stored in latitude and longitude, but every mesh code below is
		// built from the raw inputs that are also kept in g_latitude and g_longitude.
		b0 = latitude * 1.00010696 - longitude * 0.000017467 - 0.0046020;
		l0 = longitude * 1.000083049 + latitude * 0.000046047 - 0.010041;
		mc.latitude = b0;
		mc.longitude = l0;


		//	1次メッシュコード
		lat1 = (int)(latitude*1.5);
		log1 = (int)(longitude-100);
		aa  = String.format("%02d",lat1);
		bb = String.format("%02d",log1);
		mc.firstMeshCode = aa+bb;


		//	2次メッシュコード
		lat2 = (int)((latitude - lat1 / 1.5) * 1.5 * 8);
		log2 = (int)((longitude - (int)longitude) * 8);
		// Levels 2 and 3 use Integer.toString without padding, so each part is one digit only
		// while it stays between 0 and 9.
		a1 = Integer.toString(lat2);
		b1 = Integer.toString(log2);
		mc.secondMeshCode = mc.firstMeshCode + a1 + b1;

		//	3次メッシュコード
		lat3 = (int)((latitude - lat1 / 1.5 - lat2 /1.5 / 8) * 1.5 * 8 *10);
		log3 = (int)((longitude - (int)longitude - log2 / 8.0) * 8 * 10);
		a2 = Integer.toString(lat3);
		b2 = Integer.toString(log3);
		mc.thirdMeshCode = mc.secondMeshCode + a2 + b2;


		return mc;
	}
}
