/*
 * Reads an epicenter, depth and magnitude, plus an optional station position, from the command
 * line. It turns the station into mesh codes, looks up the ground amplification for the
 * third-level mesh, and uses that to compute the intensity. It then prints the intensity class and
 * the P and S wave arrival times. Station latitude and longitude default to the two class
 * constants.
 */
package jp.co.cyvaria;

import jp.co.cyvaria.calculation.ARVi;
import jp.co.cyvaria.calculation.MeshCode;
import jp.co.cyvaria.calculation.Shindo;
import jp.co.cyvaria.calculation.TravelTime;

public class MainCalc {
  
  // デフォルトの座標情報
  final static double def_stlat = 35.7154;
  final static double def_stlon = 139.7628;

  public static void main(String[] args) {
    // 座標データ
    double stlat = def_stlat; // 観測点緯度
    double stlon = def_stlon; // 観測点経度
    double evlon = 131.8;  // 震央経度（東経）
    double evlat = 31.6;   // 震央緯度（北緯）
    double evdep = 10.0;   // 震源の深さ（km）
    double mag = 8.0;      // マグニチュード
    
    // With fewer than four arguments the program exits without output. The station coordinates are
    // replaced only when at least six are given, so passing exactly five ignores the fifth.
    if(args.length < 4) {
      return;
    }
    try {
      evlat = Double.parseDouble(args[0]); // 震央緯度
      evlon = Double.parseDouble(args[1]); // 震央経度
      evdep = Double.parseDouble(args[2]); // 震源の深さ（km）
      mag = Double.parseDouble(args[3]);   // マグニチュード
      if(args.length >= 6) {
        stlat = Double.parseDouble(args[4]); // 観測点緯度
        stlon = Double.parseDouble(args[5]); // 観測点経度
      }
    } catch(NumberFormatException e) {
      e.printStackTrace();
      return;
    }
    
    // ３次メッシュを取得
    MeshCode mc = MeshCode.getMeshCode(stlon, stlat);
    System.out.println("１次メッシュコード："+mc.getFirstMeshCode());
    System.out.println("２次メッシュコード："+mc.getSecondMeshCode());
    System.out.println("３次メッシュコード："+mc.getThirdMeshCode());
    // ３次メッシュから地盤増幅度を取得
    double arvi = ARVi.getAVRi(mc.getThirdMeshCode());
    System.out.println("地盤増幅度："+String.valueOf(arvi));
    // The code treats an amplification of exactly zero as an unset station and stops before
    // computing anything.
    if(arvi == 0) {
      System.out.println("観測点が正しく設定されていません");
      return;
    }
    
    // 計測震度を算出
    Shindo s = Shindo.getShindo(evlon, evlat, evdep, stlon, stlat, mag, arvi);
    // 震央距離を表示
    System.out.println("震央距離："+String.valueOf(s.getEpicentralDistance()));
    // 震源距離を表示
    System.out.println("震源距離："+String.valueOf(s.getShindoDis()));
    // 震度を表示
    System.out.println("震度："+String.valueOf(s.getIngensity()));
    // 文字列震度を表示
    System.out.println("震度階級："+convShindo(s.getIngensity()));
    
    // 到達時刻を算出
    TravelTime tt = TravelTime.getTravelTime(s.getEpicentralDistance(), evdep);
    // Ｐ波・Ｓ波の到達時間を表示
    System.out.println("Ｐ波到達まで："+String.valueOf(tt.getPTr()));
    System.out.println("Ｓ波到達まで："+String.valueOf(tt.getSTr()));
  }
  
  /**
   * Maps an instrumental intensity to its class label, using half-step bounds up to 4.5 and then
   * 0.5-wide bands. For example, 4.7 passes every test up to "< 5.0" and yields "５弱", and 6.5 or
   * above yields "７". Exactly 0.0 returns an empty string, while any other value below 0.5,
   * including negatives, returns "０".
   */
  public static String convShindo(double kanShindo) {
    String sReturn = "";
    if(kanShindo == 0.0)
    {
      sReturn = "";
    }
    else if(kanShindo < 0.5)
    {
      sReturn = "０";
    }
    else if(kanShindo < 1.5)
    {
      sReturn = "１";
    }
    else if(kanShindo < 2.5)
    {
      sReturn = "２";
    }
    else if(kanShindo < 3.5)
    {
      sReturn = "３";
    }
    else if(kanShindo < 4.5)
    {
      sReturn = "４";
    }
    else if(kanShindo < 5.0)
    {
      sReturn = "５弱";
    }
    else if(kanShindo < 5.5)
    {
      sReturn = "５強";
    }
    else if(kanShindo < 6.0)
    {
      sReturn = "６弱";
    }
    else if(kanShindo < 6.5)
    {
      sReturn = "６強";
    }
    else
    {
      sReturn = "７";
    }
    return sReturn;
  }

}
