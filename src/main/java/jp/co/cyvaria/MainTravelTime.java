/*
 * Reads a distance and a depth from one line of standard input and prints the P and S travel times
 * from TravelTime.getTravelTime.
 */
package jp.co.cyvaria;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import jp.co.cyvaria.calculation.TravelTime;

public class MainTravelTime {

  public static void main(String[] args) {

    try {
      System.out.println("半角スペース区切りで以下の２つの値を入力してください。");
      System.out.println("delta depth");
      
      // 入力
      InputStreamReader isr = new InputStreamReader(System.in);
      BufferedReader br = new BufferedReader(isr);
      String sInput = br.readLine();
      // Splitting on one space means extra spaces or missing values raise exceptions, and the
      // catch prints them instead of the result.
      String[] sGet = sInput.split(" "); // 半角スペース区切りで分割

      double delta = Double.parseDouble(sGet[0]);  // delta[deg]
      double depth = Double.parseDouble(sGet[1]);  // depth[km]

      TravelTime cTT = TravelTime.getTravelTime(delta, depth);

      // 出力
      System.out.println("DELTA:" + delta + "  " + "DEPTH:" + depth
              + "  " + "P:" + cTT.getPTr() + "  " + "S:"
              + cTT.getSTr() + " \n ");

    }
    catch (Exception e) {
      System.out.println(e);
    }

  }
}
