/*
 * Estimates seismic intensity at a station from a hypocentre and magnitude, and maps intensity
 * values and message codes to two-character intensity codes and full-width labels. getShindo
 * chains eqdist for the epicentral distance, combines it with depth for the hypocentral distance,
 * and calls intensity for the estimate, storing all three on a new instance. The other static
 * methods are standalone conversions that share the same ten intensity classes.
 */
package jp.co.cyvaria.calculation;

import java.math.BigDecimal;

public class Shindo
{
	private double hypocentralDistance;	// 震源距離　内部処理
	private double epicentralDistance;
	private double ingensity;

	public static Shindo getShindo(double evlon, double evlat, double evdep, double stlon, double stlat,
			double magnitude, double ARVi)
	{
		Shindo s = new Shindo();
		double epid = eqdist(evlon, evlat, stlon, stlat);
		s.epicentralDistance = epid;
		// Depth must be in kilometres, like eqdist's output: an epicentral distance of 30 and a
		// depth of 40 give 50.
		s.hypocentralDistance = Math.sqrt(epid * epid + evdep * evdep);
		s.ingensity = intensity(evdep, s.hypocentralDistance, magnitude,ARVi);

		return s;
	}

	/**
	 * 震央距離
	 *
	 * @return epicentalDis
	 */
	public double getEpicentralDistance()
	{
		return epicentralDistance;
	}

	/**
	 * 震源距離
	 *
	 * @return hypocentralDistance
	 */
	public double getShindoDis()
	{
		return hypocentralDistance;
	}

	/**
	 * 算出された震度
	 *
	 * @return ingensity
	 */
	public double getIngensity()
	{
		return ingensity;
	}

	/**
	 * Arguments are event longitude, event latitude, station longitude and station latitude in
	 * degrees. Each latitude becomes geocentric through atan((1−e²)·tan). The chord between the
	 * two points on a unit sphere comes from their Cartesian components, and 2·asin(chord/2) gives
	 * the central angle. That angle times a radius corrected for the mean latitude gives the
	 * distance in km.
	 */
	public static double eqdist(double lone, double late, double lons, double lats)
	{
		double dpe = 0;		//震源の深さ (m)	　*メートル変換のみ使用
		double dps = 0;		//観測点の高さ (m)	　*メートル変換のみ使用

		// The factor converts degrees to radians.
		double rlate = 0.01745329252 * late;
		double rlone = 0.01745329252 * lone;
		double rlate2 = 0.01745329252 * lats;
		double rlons = 0.01745329252 * lons;
		double rlat = 0.5 * (rlate + rlate2);
		double rlon = 0.5 * (rlone + rlons);

		double e2 = 0.0066743722;	//　地球の離心率の2乗
		double aaa = (1 - e2) * Math.tan(rlate);
		double the = Math.atan(aaa);
		aaa = (1 - e2) * Math.tan(rlate2);
		double ths = Math.atan(aaa);
		double ae = Math.sin(the);
		double be = Math.cos(the);

		double ce = Math.sin(rlone);
		double de = Math.cos(rlone);

		double as = Math.sin(ths);
		double bs = Math.cos(ths);

		double cs = Math.sin(rlons);
		double ds = Math.cos(rlons);

		double del = Math.pow((be * de - bs * ds), 2 ) + Math.pow((be * ce - bs * cs), 2) + Math.pow((ae - as), 2);
		del = Math.sqrt(del);
		del = del / 2;
		del = Math.asin(del);
		del = 2 * del;

		double r = 6377.397155;//　楕円体の長半径(赤道半径) km
		double sinsin = Math.sin(rlat);
		double aa = Math.pow(Math.sin(rlat), 2);
		// This series in e² and the squared sine of the mid-latitude scales the equatorial radius
		// to the radius used at that latitude.
		double r1 = r * (1 - (0.5) * e2 * aa + (0.5) * Math.pow(e2, 2) * aa - (5.0/8.0) * Math.pow(e2, 2) * aa * aa);
		double epid = r1 * del;
		double shidis = Math.sqrt(Math.pow(epid, 2) + Math.pow(dpe + dps, 2));

		return epid;
	}

	/**
	 * s0 is the hypocentral distance. The distance used is s0 minus half the fault length, floored
	 * at 3. For example, magnitude 7.171 gives Mw 7 and L = 10^1.65 ≈ 44.7, so an s0 of 20 gives X
	 * ≈ −2.3, which is raised to 3. An ARVi of 0, which ARVi returns for an unknown mesh, gives a
	 * PGV of 0 and an intensity of negative infinity.
	 */
	public static double intensity(double dep, double s0, double magnitude,double ARVi)
	{
		double Mw = magnitude - 0.171; // マグニチュードの換算
		double L = Math.pow(10, (0.5 * Mw) - 1.85); // 断層長さの算定

		double X = s0 - (L / 2);
		if (X <= 3)
		{
			X = 3;
		}

		double lPGV600 = 0.58 * Mw + 0.0038 * dep - 1.29 - (Math.log(X + 0.0028 * Math.pow(10, 0.5 * Mw)) / Math.log(10)) - 0.002 * X; // 地震動最大速度算定
		double PGV600 = Math.pow(10, lPGV600);

		//	  PGV＝AVRi・PGV600・0.9
		double PGV = ARVi * PGV600 * 0.9; // 地表面最大速度の算定

		double I = 2.68 + (1.72 * Math.log(PGV) / Math.log(10)); // 気象庁震度の算定

		return I;

	}
	/**
	 * The value is rounded half-up to two decimals, then truncated to one. So 4.499 becomes 4.50
	 * and then 4.5, mapping to "50", while 4.49 becomes 4.4 and maps to "40".
	 */
	public static String getShindoCode(double shindo)
	{
		BigDecimal origin = new BigDecimal(shindo);
		BigDecimal result = origin.setScale(2, BigDecimal.ROUND_HALF_UP);
		double intensity = result.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();

		if (intensity < 0.5) {
			return "00";
		} else if (intensity < 1.5){
			return "10";
		} else if (intensity < 2.5){
			return "20";
		} else if (intensity < 3.5){
			return "30";
		} else if (intensity < 4.5){
			return "40";
		} else if (intensity < 5.0){
			return "50";
		} else if (intensity < 5.5){
			return "55";
		} else if (intensity < 6.0){
			return "60";
		} else if (intensity < 6.5){
			return "65";
		} else {
			return "70";
		}

	}
	/**
	 * Uses the same rounding and the same bounds as getShindoCode but returns full-width labels,
	 * so the two methods must be changed together.
	 */
	public static String getShindoString(double shindo)
	{
		BigDecimal origin = new BigDecimal(shindo);
		BigDecimal result = origin.setScale(2, BigDecimal.ROUND_HALF_UP);
		double intensity = result.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();

		if (intensity < 0.5) {
			return "０";
		} else if (intensity < 1.5){
			return "１";
		} else if (intensity < 2.5){
			return "２";
		} else if (intensity < 3.5){
			return "３";
		} else if (intensity < 4.5){
			return "４";
		} else if (intensity < 5.0){
			return "５弱";
		} else if (intensity < 5.5){
			return "５強";
		} else if (intensity < 6.0){
			return "６弱";
		} else if (intensity < 6.5){
			return "６強";
		} else {
			return "７";
		}

	}

	/**
	 * Maps message intensity codes to the codes that getShindoCode produces; any other string
	 * gives an empty string.
	 */
	public static String convJMAcode2ShindoCode(String shindo)
	{
		if (shindo.equals("00")) {
			return "00";
		} else if (shindo.equals("01")){
			return "10";
		} else if (shindo.equals("02")){
			return "20";
		} else if (shindo.equals("03")){
			return "30";
		} else if (shindo.equals("04")){
			return "40";
		} else if (shindo.equals("5-")){
			return "50";
		} else if (shindo.equals("5+")){
			return "55";
		} else if (shindo.equals("6-")){
			return "60";
		} else if (shindo.equals("6+")){
			return "65";
		} else if (shindo.equals("07")){
			return "70";
		} else {
			return "";
		}
	}
	/**
	 * Maps getShindoCode's codes to getShindoString's labels; an unknown code gives an empty
	 * string.
	 */
	public static String convShindoCode2ShindoString(String shindoCode)
	{
		if (shindoCode.equals("00")) {
			return "０";
		} else if (shindoCode.equals("10")){
			return "１";
		} else if (shindoCode.equals("20")){
			return "２";
		} else if (shindoCode.equals("30")){
			return "３";
		} else if (shindoCode.equals("40")){
			return "４";
		} else if (shindoCode.equals("50")){
			return "５弱";
		} else if (shindoCode.equals("55")){
			return "５強";
		} else if (shindoCode.equals("60")){
			return "６弱";
		} else if (shindoCode.equals("65")){
			return "６強";
		} else if (shindoCode.equals("70")){
			return "７";
		} else {
			return "";
		}
	}

}
