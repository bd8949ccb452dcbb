/*
 * Gives P and S wave travel times for an epicentral distance and depth from two tables read from a
 * class-path resource into the static arrays tp and ts. Creating TTIME loads the tables when the
 * class initialises. Each getTravelTime call constructs another instance, which reads the resource
 * again into the same arrays, then passes each table to TravelTimeCalc and stores the results on
 * that instance.
 */
package jp.co.cyvaria.calculation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final public class TravelTime {
	/**
	 * The tables are indexed [depth row][distance column].
	 */
	private static final int DISDIM = 236;
	private static final int DEPDIM = 106;
	private static final String TRTIME = "resource/trtime700.2001";
	private static double[][] tp = new double[DEPDIM][DISDIM];
	private static double[][] ts = new double[DEPDIM][DISDIM];
	private static TravelTime TTIME = new TravelTime();

	private double pTr = 0.0;
	private double pDtr = 0.0;
	private double pDth = 0.0;
	private double sTr = 0.0;
	private double sDtr = 0.0;
	private double sDth = 0.0;

	private TravelTime(){
		String s;
		try{
			// テーブル情報を読み込む
			InputStream is = TravelTime.class.getResourceAsStream(TRTIME);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			// Each depth row spans 20 lines of up to twelve 7-character fields in thousandths, so
			// "  12345" becomes 12.345. 20×12 gives 240 slots, of which only the first 236 are
			// kept. All P rows come before all S rows, and a missing line leaves its slots
			// unchanged.
			for(int k = 0; k < DEPDIM; k++) {
				for(int i = 0; i < 20; i++) {
					s = br.readLine();
					if (s != null) {
						for (int j = 0; j < 12 && i*12+j < DISDIM; j++) {
							tp[k][i * 12 + j] = Double.parseDouble(s.substring(j * 7, j * 7 + 7))/1000.0;
						}
					}
				}
			}
			for(int k = 0; k < DEPDIM; k++) {
				for(int i = 0; i < 20; i++) {
					s = br.readLine();
					if (s != null) {
						for (int j = 0; j < 12 && i*12+j < DISDIM; j++) {
							ts[k][i * 12 + j] = Double.parseDouble(s.substring(j * 7, j * 7 + 7))/1000.0;
						}
					}
				}
			}

			br.close();
			is.close();
		}catch(NumberFormatException e){
			e.printStackTrace();
		}catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when TravelTimeCalc returns null for either phase; Earthquake then falls back
	 * to constant speeds.
	 */
	public static TravelTime getTravelTime(double delta, double depth) {
		TravelTime tt = new TravelTime();
		TravelTimeCalc cP = TravelTimeCalc.getTravelTimeCalc(delta,depth, tp);
		if(cP == null) return null;
		tt.pTr = cP.getTr();
		tt.pDtr = cP.getDtr();
		tt.pDth = cP.getDth();

		TravelTimeCalc cS = TravelTimeCalc.getTravelTimeCalc(delta,depth, ts);
		if(cS == null) return null;
		tt.sTr = cS.getTr();
		tt.sDtr = cS.getDtr();
		tt.sDth = cS.getDth();
		return tt;
	}
	public double getPTr() {
		return pTr;
	}

	public double getPDtr() {
		return pDtr;
	}

	public double getPDth() {
		return pDth;
	}

	public double getSTr() {
		return sTr;
	}

	public double getSDtr() {
		return sDtr;
	}

	public double getSDth() {
		return sDth;
	}
}
