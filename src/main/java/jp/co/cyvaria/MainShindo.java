/*
 * Reads seven space-separated numbers from one line of standard input, computes the intensity
 * through Shindo.getShindo, and prints the hypocentral distance and the instrumental intensity.
 */
package jp.co.cyvaria;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import jp.co.cyvaria.calculation.Shindo;

/**
 * 入力値から震度を算出します。<br>
 * <b>std.in</b>より以下の７つを空白区切りで入力します。<br>
 * <pre>震源経度  震源緯度  震源の深さ  観測経度  観測緯度  マグニチュード  地盤増幅度</pre>
 */
public class MainShindo {

  public static void main(String[] args) {

    try {
      System.out.println("半角スペース区切りで以下の７つの値を入力してください。");
      System.out.println("evlon evlat evdep stlon stlat Mj ARV");
      
      
      // 入力
      InputStreamReader isr = new InputStreamReader(System.in);
      BufferedReader br = new BufferedReader(isr);
      String sInput = br.readLine();
      // The split is on a single space, so two spaces in a row make an empty token and parseDouble
      // fails. Fewer than seven tokens throw an index exception, and end of input makes readLine
      // return null. The catch below prints each of these cases.
      String[] sGet = sInput.split(" "); // 半角スペース区切りで分割

      double evlon = Double.parseDouble(sGet[0]);    // 震源 経度[deg]
      double evlat = Double.parseDouble(sGet[1]);    // 震源 緯度[deg]
      double evdep = Double.parseDouble(sGet[2]);    // 震源深さ[km]
      double stlon = Double.parseDouble(sGet[3]);    // 観測点 経度[deg]
      double stlat = Double.parseDouble(sGet[4]);    // 観測点 緯度[deg]
      double Mjma = Double.parseDouble(sGet[5]);     // マグニチュード
      double ARVi = Double.parseDouble(sGet[6]);     // ARV

      Shindo sI = Shindo.getShindo(evlon, evlat, evdep, stlon, stlat, Mjma, ARVi);
      double distance = sI.getShindoDis(); // 震源からの距離(km)
      double I = sI.getIngensity(); // 計測震度I

      // 出力
      System.out.println("DIST = " + distance);
      System.out.println("I    = " + I);
    }
    catch (Exception e) {
      System.out.println(e);
    }

  }
}
