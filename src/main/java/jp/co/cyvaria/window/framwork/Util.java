/*
 * Converts latitude and longitude into pixel positions on a map panel. getZahyouXY first corrects
 * both coordinates using the fixed constants. It then maps the corrected longitude linearly from
 * the west bound to the east bound of a MapPicInfo onto x. It maps the corrected latitude from the
 * south bound to the north bound onto y, with y counted down from the panel's top so that the
 * south bound lands on the bottom edge.
 */
package jp.co.cyvaria.window.framwork;

import java.awt.Point;

/**
 * ユーティリティ
 * 
 */
public class Util {

	/** 北緯 */
	public static final double nLati = 46.3;		
	/** 南緯 */
	public static final double sLati = 31.0;
	/** 東経 */
	public static final double eLongi = 145.9;	
	/** 西経 */
	public static final double wLongi = 129;	
	/** 中央経度 */
	public static final double cLongi = 137.4;	

	
	/**
	 * 座標情報取得
	 * 
	 * @return 地図パネル上の座標
	 */
	public static Point getZahyouXY(MapPicInfo mapInfo, double YidoZayou, double KeidoZahyou){
		// The longitude shift pulls toward cLongi more as latitude rises and is zero at sLati; the
		// latitude term grows with distance from cLongi. Example: a 366x381 panel with the Util
		// bounds and the point (31.0, 137.4) has no correction, so x = 366*(137.4-129)/16.9 =
		// 181.9, truncated to 181, and y = 381.
		Point zahyo = new Point();
		
		// 座標補正
		Double adjKeidoZahyou = (cLongi - KeidoZahyou) * ((YidoZayou - sLati)/(nLati - sLati)) * 0.19 + KeidoZahyou ;	//経度
		Double adjYidoZayou = YidoZayou * Math.abs((cLongi - KeidoZahyou)/(cLongi - wLongi)) * 0.011 + YidoZayou ;	//緯度
		
		//経度差
		double width = mapInfo.eLongi - mapInfo.wLongi;
		//緯度差
		double height = mapInfo.nLati - mapInfo.sLati;
		
		//x座標
		zahyo.x = (int)(mapInfo.panel_width * (adjKeidoZahyou.doubleValue() - mapInfo.wLongi) / width);
		//y座標
		zahyo.y = (int)(mapInfo.panel_height - mapInfo.panel_height * (adjYidoZayou.doubleValue() - mapInfo.sLati) / height);

		return zahyo;
	}
	
	/**
	 * 地図情報
	 *
	 */
	public static class MapPicInfo{
		/**
		 * getZahyouXY reads these fields directly, so the size and all four bounds must be set
		 * before projecting.
		 */
		private double panel_width;
		private double panel_height;
		
		private double nLati;		//北緯
		private double sLati;		//南緯
		private double eLongi;		//東経
		private double wLongi;		//西経
		
		public double getPanel_width() {
			return panel_width;
		}
		public double getPanel_height() {
			return panel_height;
		}
		public void setnLati(double nLati){
			this.nLati = nLati;
		}
		public void setsLati(double sLati){
			this.sLati = sLati;
		}
		public void seteLongi(double eLongi){
			this.eLongi = eLongi;
		}
		public void setwLongi(double wLongi){
			this.wLongi = wLongi;
		}
		public void setPanel_width(double panel_width) {
			this.panel_width = panel_width;
		}
		public void setPanel_height(double panel_height) {
			this.panel_height = panel_height;
		}
		
		
		public double getnLati() {
			return nLati;
		}
		public double getsLati() {
			return sLati;
		}
		public double geteLongi() {
			return eLongi;
		}
		public double getwLongi() {
			return wLongi;
		}
		
	}
}
