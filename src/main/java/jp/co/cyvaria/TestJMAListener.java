/*
 * Handles JMA events, and for earthquake early-warning records computes the expected intensity and
 * P/S arrival times at a station whose coordinates come from ConfigFile. It prints the report, may
 * launch an external messenger, and saves the raw record under ./data. The constructor loads the
 * coordinates once, and jmaPerformed reads them for every earthquake record. Each record goes
 * through the same steps: read Honbun, build Earthquake, derive arrival clock times, print,
 * notify, then persist.
 */
package jp.co.cyvaria;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.cyvaria.calculation.ARVi;
import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.MeshCode;
import jp.co.cyvaria.calculation.Shindo;
import jp.co.cyvaria.jma.JMACodes;
import jp.co.cyvaria.jma.JMAEvent;
import jp.co.cyvaria.jma.JMAListener;
import jp.co.cyvaria.jma.data.Honbun;
import jp.co.cyvaria.jma.data.UserRecord;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.DateUtil;
import jp.co.cyvaria.util.SystemCalendar;

/**
 * Dispatches on the event id: RECORD_HEALTHCHECK and RECORD_TIME are ignored,
 * RECORD_CENTER_HEALTHCHECK is a keep-alive, and RECORD_EARTHQUAKE is an earthquake early-warning
 * user record. Any other id is reported as unexpected.
 */
public class TestJMAListener implements JMAListener {
  
  // 震度を計測する計測点の座標
  private double stlon = 0.0;
  private double stlat = 0.0;
  
  // IPメッセージに通報する場合の設定
  static final String ipmsgPath = "D:\\Freesoft\\IPMsg\\IPMSG.EXE";
  /**
   * The executable path and host are passed as the first and third ProcessBuilder arguments when a
   * notification is sent.
   */
  static final String ipmsgHost = "172.16.109.255";
  
  /**
   * Loads the station position from the ConfigFile singleton, then prints its mesh codes and
   * ground amplification for display.
   */
  TestJMAListener() {
    // 設定ファイルから座標データを取得
    ConfigFile cf = ConfigFile.getInstance();
    this.stlon = cf.getLongitude();
    this.stlat = cf.getLatitude();
    System.out.println("設置場所：ACME 東京支店");
    System.out.println("  緯度："+this.stlat);
    System.out.println("  経度："+this.stlon);
    // ３次メッシュを取得
    MeshCode mc = MeshCode.getMeshCode(this.stlon, this.stlat);
    System.out.println("  １次メッシュコード："+mc.getFirstMeshCode());
    System.out.println("  ２次メッシュコード："+mc.getSecondMeshCode());
    System.out.println("  ３次メッシュコード："+mc.getThirdMeshCode());
    // ３次メッシュから地盤増幅度を取得
    double arvi = ARVi.getAVRi(mc.getThirdMeshCode());
    System.out.println("  地盤増幅度："+String.valueOf(arvi));
    System.out.println("");
  }

  /**
   * Dispatches on the event id; only RECORD_EARTHQUAKE does any computation.
   */
  @Override
  public void jmaPerformed(JMAEvent e) {
    
    if(e.getId() == JMAEvent.RECORD_HEALTHCHECK ||
        e.getId() == JMAEvent.RECORD_TIME) {
      // ここでは何もしない
    }
    else if(e.getId() == JMAEvent.RECORD_CENTER_HEALTHCHECK) {
      // センターとのキープアライブ(無通信状態の確認)
      System.out.println("センターとのキープアライブ");
    }
    else if(e.getId() == JMAEvent.RECORD_EARTHQUAKE) {
      // 緊急地震速報の取得
      UserRecord ur = (UserRecord)e.getRecord();
      // This assumes RECORD_EARTHQUAKE always carries a UserRecord; any other record type fails the cast.
      Honbun honbun = ur.getHonbun();
      
      // 震度から主要動毎における主要動の到達時間を算出
      Earthquake earth = new Earthquake(honbun, this.stlon, this.stlat, "350");
      // 主要動の到達時間
      long tp = 0;
      long ts = 0;
      
      // Both calendars start from the origin or detection time parsed as yyMMddHHmmss. The travel
      // times are then truncated to whole seconds: with a detection time of 12:00:00 and a PTr of
      // 12.8, calP becomes 12:00:12.
      Calendar calP = Calendar.getInstance(); // P波到達時刻
      Calendar calS = Calendar.getInstance(); // S波到達時刻
      // calPに地震検知時刻をセット
      calP.setTimeInMillis(
          (DateUtil.getDate(
            honbun.getOyymmddhhmmss(), "yyMMddHHmmss"))
          .getTime());
      // calSに地震検知時刻をセット
      calS.setTimeInMillis(
          (DateUtil.getDate(
            honbun.getOyymmddhhmmss(), "yyMMddHHmmss"))
          .getTime());
      // calPにP波到達時間を加算
      calP.add(Calendar.SECOND, (int)earth.getPTr());
      // calSにS波到達時間を加算
      calS.add(Calendar.SECOND, (int)earth.getSTr());

      // システム時刻を取得
      Calendar calSys = SystemCalendar.getInstance();
      
      // システム時刻から主要動の到達予測時刻までの時間を算出
      tp = calP.getTimeInMillis() - calSys.getTimeInMillis();
      // tp and ts are millisecond gaps from the system clock, negative once the arrival has
      // passed. The later division by 1000 truncates toward zero, so 12500 ms shows 12 seconds and
      // -800 ms shows 0.
      ts = calS.getTimeInMillis() - calSys.getTimeInMillis();
      
      // 結果を表示
      System.out.println("ユーザー電文");
      System.out.println("  電文種別コード = "+honbun.getAa());
      System.out.println("  発信官署 = "+honbun.getBb());
      System.out.println("  訓練等の識別符 = "+honbun.getNn());
      System.out.println("  電文発表時刻 = "+honbun.getIyymmddhhmmss());
      System.out.println("  電文の通数 = "+honbun.getCnf());
      System.out.println("  地震発生時刻もしくは地震検知時刻 = "+honbun.getOyymmddhhmmss());
      System.out.println("  地震識別番号(地震ＩＤ) = "+honbun.getNDyymmddhhmmss());
      System.out.println("  高度利用者向け緊急地震速報番号 = "+honbun.getNCNann());
      System.out.println("  震央地名コード = "+honbun.getKkk());
      System.out.println("  震央地名 = "+JMACodes.getName(honbun.getKkk()));
      System.out.println("  震源の緯度 = "+honbun.getNddd());
      System.out.println("  震源の経度 = "+honbun.getEddd());
      System.out.println("  震源の深さ = "+honbun.getHhh());
      System.out.println("  マグニチュード = "+honbun.getMm());
      System.out.println("  最大予測震度 = "+honbun.getSs());
      System.out.println("  データの確からしさ = "+honbun.getRKnnnnn());
      System.out.println("  警報の判別及び地震の発生場所 = "+honbun.getRTnnnnn());
      System.out.println("  最大予測震度の変化 = "+honbun.getRCnnnnn());
      
      // Each EBI entry is one forecast area, printed with its name resolved through JMACodes.
      ArrayList<Honbun.EBI> ebi = honbun.getEbi();
      for(int i=0; i<ebi.size(); i++) {
        System.out.println("   地域コード = "+ebi.get(i).getFfff());
        System.out.println("    地域名 = "+JMACodes.getName(ebi.get(i).getFfff()));
        System.out.println("    最大予測震度 = "+ebi.get(i).getSeee());
        System.out.println("    主要動到達予測時刻 = "+ebi.get(i).getHhmmss());
        System.out.println("    警報の判別及び主要動の到達予測状況 = "+ebi.get(i).getYy());
      }
      
      System.out.println("震央距離："+String.valueOf(earth.getEpicentralDistance()));
      System.out.println("震源距離："+String.valueOf(earth.getHypocentralDistance()));
      System.out.println("");
      System.out.println("震度："+Shindo.getShindoString(earth.getIntensity())+"("+String.valueOf(earth.getIntensity())+")");
      System.out.println("Ｐ波到達："+String.valueOf(earth.getPTr()));
      System.out.println("Ｓ波到達："+String.valueOf(earth.getSTr()));
      System.out.println("Ｐ波到達まで あと："+String.valueOf(tp/1000)+"秒");
      System.out.println("Ｓ波到達まで あと："+String.valueOf(ts/1000)+"秒");
      
      // 第1報の場合にIPメッセージへ通知
      String seq = honbun.getNCNann().substring(4);
      // seq is NCNann from index 4 onward, and a notification goes out only when it equals "01".
      // An NCNann shorter than four characters throws here.
      String kunren = "";
      // An Nn of "01" or "11" marks a training report, which adds a label to the notification
      // title.
      if(honbun.getNn().equals("01") ||
          honbun.getNn().equals("11")) {
        // 訓練の場合
        kunren = "（訓練）";
      }
      // 通報内容を作成
      StringBuffer title = new StringBuffer();
      title.append("＊＊緊急地震速報"+kunren+"＊＊\n");
      StringBuffer msg = new StringBuffer();
      msg.append(JMACodes.getName(honbun.getKkk())+"で地震発生\n");
      msg.append("震度 "+Shindo.getShindoString(earth.getIntensity())+"\n");
      msg.append("主要動到達まで あと"+String.valueOf(ts/1000)+"秒\n");
      // The timestamp in the message is the local time of processing, not the detection time.
      SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      Calendar now = Calendar.getInstance();
      msg.append("("+sdf1.format(now.getTime())+")\n");
      
      // 第1報以外の場合は通報しない
      // また、震度0.5未満の通報もしない
      if(seq.equals("01") &&
          earth.getIntensity() >= 0.5) {
        // IPメッセージを使って通報
        try {
          // The messenger is started with the /MSG option, the host and the combined title and
          // body. The process is not waited on, and a launch failure is only printed.
          ProcessBuilder pb = new ProcessBuilder(
              ipmsgPath,
              "/MSG", 
              ipmsgHost,
              title.toString()+msg.toString());
          pb.start();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }

      System.out.println("");
      
      // 地震情報ファイルとしてdataフォルダに保存
      try{
        // dataフォルダが存在しない場合は作成
        File logdir = new File("./data");
        // The directory is created relative to the working directory, and only ./data itself, not
        // any parents.
        if(!logdir.exists()) {
          logdir.mkdir();
        }
        
        // 地震識別番号と速報番号をファイル名にしてdataフォルダに保存
        String jFilePass =
          "./data/" + honbun.getNDyymmddhhmmss() +
          "." + honbun.getNCNann();
        // The file name combines the earthquake id and report number, so each report gets its own
        // file and a repeated pair overwrites the earlier one.
        File jFile = new File(jFilePass);
        FileOutputStream fos = new FileOutputStream(jFile);
        try {
          // The record's raw bytes are written unchanged, and the finally block closes the stream
          // even if the write fails.
          fos.write(ur.getByte());
        } finally {
          fos.close();
        }
      } catch(FileNotFoundException  e1){  // 例外処理
        // FileNotFoundException must be caught before IOException because it is a subclass.
        e1.printStackTrace();
      } catch (IOException e2) {
        e2.printStackTrace();
      }

    }
    else {
      // Any id not handled above is reported as an unexpected message.
      System.out.println("想定外の電文!!");
    }
    
  }

}
