/*
 * Receives records from two JMA server connections, turns earthquake records into Earthquake
 * objects and drives the emergency and peacetime panels, the chime and the server status display
 * from them. jmaPerformed dispatches each event by type; earthquake records are saved to disk and
 * passed to addEarthquakeList, which keeps a sorted list guarded by listLock and shows its first
 * unexpired entry. A 500 ms Swing timer, started on display, walks the list and returns to
 * peacetime once everything has expired. Both panels must be set before connect(), since event
 * handling uses them without null checks.
 */
package jp.co.cyvaria.window;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.Timer;

import jp.co.cyvaria.calculation.ARVi;
import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.MeshCode;
import jp.co.cyvaria.jma.JMAClient;
import jp.co.cyvaria.jma.JMAEvent;
import jp.co.cyvaria.jma.JMAListener;
import jp.co.cyvaria.jma.data.ControlRecord;
import jp.co.cyvaria.jma.data.Honbun;
import jp.co.cyvaria.jma.data.UserRecord;
import jp.co.cyvaria.util.ChimeControl;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.ConfigFileListener;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.util.log.SystemLogger;
import jp.co.cyvaria.window.framwork.AWTEventDispatcher;
import jp.co.cyvaria.window.framwork.ActionAnnotation;
import jp.co.cyvaria.window.panel.EmergencyEarthquake;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;

import org.apache.log4j.Logger;

/**
 * 画面ゼロにコンテンツを提供する地震のクラス
 * 
 */
public class Content_Earthquake
   implements JMAListener, ConfigFileListener {
  
  /** 地震リストコンパレータ */
  private static class EarthquakeListComparator
     implements Comparator<Earthquake>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Non-training reports come before training ones and live before cancelled, then higher
     * intensity first, then smaller getPTr; e.g. two live intensity-5 reports with getPTr 3.2 and
     * 4.1 sort 3.2 first, and any cancelled report goes after both.
     */
    @Override
    public int compare(Earthquake o1, Earthquake o2) {
      // 訓練は後ろ
      if (o1.isTraning()!=o2.isTraning()) {
        if (o1.isTraning()) {
          return 1;
        } else {
          return -1;
        }
      }
      // 取消は後ろへ
      if (o1.isCancel()!=o2.isCancel()) {
        if (o1.isCancel()) {
          return 1;
        } else {
          return -1;
        }
      }
      // 震度で降順
      if (o1.getIntensity() > o2.getIntensity()) {
        return -1;
      } else if (o1.getIntensity() < o2.getIntensity()) {
        return 1;
      }
      // 初期微動の早い順
      return Double.compare(o1.getPTr(), o2.getPTr());
    }
    
  }
  
  /** ロガー */
  private static Logger log = SystemLogger.getLogger(Content_Earthquake.class.getName());
  
  /** JMAコネクション1 */
  private static final String JMA_CLIENT_NAME1 = "JMAClient1";
  /** JMAコネクション2 */
  private static final String JMA_CLIENT_NAME2 = "JMAClient2";
  /** JMAコネクション1 */
  private static final String JMA_COMMAND1 = "JMA1";
  /** JMAコネクション2 */
  private static final String JMA_COMMAND2 = "JMA2";
  
  /** サーバステータス エラー */
  public static final int SERVER_STATUS_ERROR   = 0;
  /** サーバステータス 接続しているだけ */
  public static final int SERVER_STATUS_WORNING = 1;
  /** サーバステータス キープアライブを受信している */
  public static final int SERVER_STATUS_NORMAL  = 2;
  
  /** サーバID 1 */
  public static final int SERVER_ID_E1 = 0;
  /** サーバID 2 */
  public static final int SERVER_ID_E2 = 1;
  
  /** 緊急地震速報 */
  private EmergencyEvent pee=new EmergencyEvent();
  /** 緊急地震表示パネル */
  private EmergencyEarthquake emergencyPanel=null;
  /** 平常時表示パネル */
  private PeacetimeEarthquake peacetimePanel=null;

  /** 緊急地震速報 観測点経度 */
  private double stlon=0;
  /** 緊急地震速報 観測点緯度 */
  private double stlat=0;
  /** 緊急地震速報 観測点地震コード */
  private String areaCode="";
  
  /** 緊急地震速報 リスト */
  private ArrayList<Earthquake> earthquakeList = new ArrayList<Earthquake>();
  
  /** 緊急地震速報 サーバタイムアウト */
  private long centerTimeout=0;
  
  /** 緊急地震速報 チャイムタイマ */
  private Timer timerCountDown=null;
  /** 緊急地震速報 チャイム */
  private ChimeControl chime=null;
  
  /** ロックオブジェクト */
  private final Object listLock=new Object();
  
  /** タスクトレイ */
  private TaskTray taskTray=null;
  
  /** 緊急地震パネル */
  protected EmergencyEarthquake getEmergencyPanel() {
    return emergencyPanel;
  }

  /** 緊急地震パネル */
  protected void setEmergencyPanel(EmergencyEarthquake emergencyPanel) {
    // Must be set before connect(), since the timer, event and status code call this panel without
    // a null check.
    this.emergencyPanel = emergencyPanel;
  }

  /**
   * 平常時パネル
   * @return
   */
  protected PeacetimeEarthquake getPeacetimePanel() {
    return peacetimePanel;
  }

  /**
   * 平常時パネル
   * @param peacetimePanel
   */
  protected void setPeacetimePanel(PeacetimeEarthquake peacetimePanel) {
    // Same precondition as the emergency panel: status and display updates always write to both.
    this.peacetimePanel = peacetimePanel;
  }

  /** タスクトレイ */
  protected void setTaskTray(TaskTray taskTray) {
    this.taskTray = taskTray;
  }

  /** 訓練モード */
  private boolean training=false;
  /** デバッグモード 時刻校正・キープアライブを毎回ログ出力 */
  private boolean debugMode=false;
  
  /** 時刻校正ログ フラグ */
  private boolean isTimeSyncLog[] = new boolean[]{true, true};
  /** サーバ接続ログ フラグ */
  private boolean isCenterLog[] = new boolean[]{true, true};
  
  /** 現在の地震 */
  private Earthquake currentEarthquake = null;

  /** JMAクライアント １ */
  private JMAClient app1=null;
  /** JMAクライアント ２ */
  private JMAClient app2=null;

  /** メールタイマ */
  private java.util.Timer mailTimer;
  
  /**
   * コンストラクタ
   */
  public Content_Earthquake() {
    
    // The data folder is made once here; saveEarthquake writes per-quake subfolders below it.
    String path = DATA_DIR;
    File logdir = new File(path);
    if (!logdir.exists()) {
      if (logdir.mkdir() == false) {
        // 作成できなくても処理を続ける
        log.error("データフォルダ:" + DATA_DIR + "が作成できません");
      }
    }
    
    // Being a listener lets configFilePerformed later refresh training, location and connections;
    // the values read here are only the starting state.
    ConfigFile cf = ConfigFile.getInstance();
    cf.addConfigFileListener(this);
    
    training=cf.getCurrentTraining();
    debugMode=cf.getDebug();
    
    this.stlon=cf.getLongitude();
    this.stlat=cf.getLatitude();
    this.areaCode=cf.getAreaCode();
    
    // 各種計算用データ読み込み
    MeshCode mc = MeshCode.getMeshCode(stlon,stlat);
    ARVi.getAVRi(mc.getThirdMeshCode());
    
    // 音楽クラス生成
    chime=new ChimeControl();
    
    // チャイムカウントダウンタイマ生成
    timerCountDown=new Timer(500,pee);
    // The command string equals the one named by @ActionAnnotation on EmergencyEvent.timer, so
    // both must stay the same.
    timerCountDown.setActionCommand(EVENTID_TIMER);
    
  }
  
  private static final String EVENTID_TIMER = "timer";
  
  /** データ保存先 */
  private static final String DATA_DIR="./data/";
  
  /**
   * 緊急地震速報 チャイム制御
   * 
   */
  public class EmergencyEvent extends AWTEventDispatcher {

    /**
     * Runs on every 500 ms tick under listLock, the lock addEarthquakeList also takes. While a
     * chime plays nothing happens; otherwise the first unexpired entry is either expired and
     * skipped (end matrix reached or cancelled) or shown if not already current, and the method
     * returns.
     */
    @ActionAnnotation(EVENTID_TIMER)
    public void timer(ActionEvent e) {
      
      synchronized (listLock) {
        
        // チャイム進行中はスルーリで終了
        if (chime.getStatus()!=ChimeControl.STATUS_0) {
          return;
        }
        
        // 最後のチャイムが終わってから一定期間比較的大きい地震が来襲しなかった場合は、すべて表示終了しリストクリアする
        Iterator<Earthquake> i = earthquakeList.iterator();
        while (i.hasNext()) {
          Earthquake eq = i.next();
          if (eq.isExper()==false) {
            if (ChimeControl.isEndMatrix(eq)==true) {
              eq.exper();
              continue;
            }
            
            if (eq.isCancel()==true) {
              eq.exper();
              continue;
            }
            
            // Only a switch to a different entry redraws the panels and replays the chime; the
            // same entry leaves them untouched.
            if (currentEarthquake!=eq) {
              
              log.info("緊急地震速報を表示します 地震ＩＤ=" + eq.getId());
              emergencyPanel.setDisplayData(eq);
              peacetimePanel.setDisplayData(eq);
              chime.playSount(eq);
              
              currentEarthquake=eq;
            }
            
            return;
          }
        }
        
        // Reached only when every entry is expired; peacetime resumes if the current quake was
        // cancelled or the system clock is past its hitting time plus 60000 ms, e.g. hitting time
        // T gives peacetime after T+60 s.
        long cal = ChimeControl.getHittingTime(currentEarthquake).getTimeInMillis()+60000 ;
        if (currentEarthquake.isCancel()==true || 
            SystemCalendar.getInstance().getTimeInMillis()>cal) {
          log.info("平時状態に移行します");
          // Stopping the timer pairs with its start in addEarthquakeList; the list is cleared so
          // the next report starts afresh.
          timerCountDown.stop();
          emergencyPanel.setDisplayData(null);
          peacetimePanel.setDisplayData(null);
          chime.playSount(null);
          currentEarthquake = null;
          
          earthquakeList.clear();
          emergencyPanel.active(false);
        }
      }
    }
    
  }
  
  /**
   * JMAに接続する
   */
  public void connect() {
    
    // Primary (JMA1) and secondary (JMA2) clients get identical setup; the action command is what
    // jmaPerformed and setServerStatus use to tell their events apart.
    String host1="";
    int potr1=0;
    String host2="";
    int potr2=0;
    
    ConfigFile cf=ConfigFile.getInstance();
    host1=cf.getServerAddress1();
    potr1=cf.getServerPort1();
    app1 = new JMAClient(host1, potr1);
    app1.addJMAListener(this);
    app1.setActionCommand(JMA_COMMAND1);
    app1.setSocketTimeout(cf.getSocketTimeOut());
    app1.connect(JMA_CLIENT_NAME1);

    
    host2=cf.getServerAddress2();
    potr2=cf.getServerPort2();
    app2 = new JMAClient(host2, potr2);
    app2.addJMAListener(this);
    app2.setActionCommand(JMA_COMMAND2);
    app2.setSocketTimeout(cf.getSocketTimeOut());
    app2.connect(JMA_CLIENT_NAME2);
    
  }
  
  /**
   * JMAクライアントを停止する
   */
  public void terminate(){
    // An interruption while stopping the first client skips the second and is only logged.
    try {
      if (app1!=null) app1.stopRunning();
      if (app2!=null) app2.stopRunning();
    } catch (InterruptedException e) {
      log.error(e.getMessage(),e);
    }
  }
  
  /**
   * 気象庁からのイベント
   * 
   * @param e
   */
  public void jmaPerformed(JMAEvent e) {
    
    // conId is 0 for the primary connection and 1 for any other command; it indexes the
    // per-connection log flags.
    String client = "";
    int conId;
    
    if (e.getActionCommand().equals(JMA_COMMAND1)) {
      conId = 0;
      client = "[主サーバ]";
    } else {
      conId = 1;
      client = "[副サーバ]";
    }
    
    // タイムアウトチェック
    if (e.getId()==JMAEvent.RECORD_HEALTHCHECK) {
      // centerTimeout is one deadline shared by both connections, armed on connect and keepalive;
      // 0 means unarmed, so a timeout is reported once and disarmed until the next keepalive or
      // connect.
      if (centerTimeout>0 && centerTimeout < System.currentTimeMillis()) {
        log.error("センターとタイムアウトしました" + client);
        centerTimeout = 0;
        
        // 状態をリセット
        isCenterLog[1] = true;
        isCenterLog[0] = true;
        
        // Only the connection whose health check noticed the timeout is marked as warning; both
        // log flags are reset so either server's next keepalive is logged.
        setServerStatus(e.getActionCommand(), SERVER_STATUS_WORNING);
      }
    } else if (e.getId()==JMAEvent.RECORD_TIME) {
      // 時刻校正
      ControlRecord cr=(ControlRecord)e.getRecord();
      
      try {
        // The payload is the time text; a malformed time gives ParseException, which, like an
        // encoding error, is only logged.
        String time = new String(cr.getData(), "US-ASCII");
        
        // 　時刻の調整
        SystemCalendar.setCalendar(time);

        // Logs the first sync after each connect per connection, or every sync in debug mode.
        if (debugMode || isTimeSyncLog[conId]) {
          log.info("システム時刻を調整しました " + client);
          log.info("  " + time + "(" + SystemCalendar.getAdjust() + " sec)");
          isTimeSyncLog[conId] = false;
        }

      } catch (UnsupportedEncodingException ex) {
        log.error(ex.getMessage(),ex);
      } catch (ParseException ex) {
        log.error(ex.getMessage(),ex);
      }
      
    } else if (e.getId()==JMAEvent.RECORD_CENTER_HEALTHCHECK) {
      // キープアライブ
      if (debugMode || isCenterLog[conId]) {
        log.info("センターとのキープアライブを受信しました" + client);
        isCenterLog[conId] = false;
      }
      // Each keepalive pushes the shared deadline to 60000 ms from now; a later health check with
      // no keepalive in between reports the timeout.
      centerTimeout = System.currentTimeMillis()+1*60*1000;
      setServerStatus(e.getActionCommand(), SERVER_STATUS_NORMAL);
      
    } else if (e.getId()==JMAEvent.RECORD_EARTHQUAKE) {
      // 実データ
      UserRecord ur=(UserRecord)e.getRecord();
      
      // 地震速報を保存する　ファイル名は1970/1/1からのミリ秒を使用
      saveRecord(ur);
      
      // The raw record is already written to JMA_log, so it is kept even if building the
      // Earthquake throws.
      Honbun honbun=ur.getHonbun();
      Earthquake earthquake = new Earthquake(honbun, stlon, stlat, areaCode);
      log.info("計算値\n\t地震ＩＤ=" + earthquake.getId() + "\n" +
               "\t震度=" + earthquake.getIntensity() + "\n" +
               "\tマグニチュード=" + earthquake.getEvMagnitude() + "\n" +
               "\tＳ波走時=" + earthquake.getSTr());
      // addEarthquakeList may drop the report (stale SEQ, over 2000 km, training outside training
      // mode), but saveEarthquake still stores it under data.
      addEarthquakeList(earthquake);
      
      saveEarthquake(ur, earthquake);
      
    } else if (e.getId()==JMAEvent.SOCKET_CONNECT) {
      
      log.info("サーバに接続しました" + client);
      
      // 警戒状態にする
      centerTimeout = System.currentTimeMillis()+1*60*1000;
      
      // A fresh connection logs its next keepalive and time sync again, and the deadline armed
      // above turns silence after connecting into a timeout.
      isCenterLog[conId] = true;
      isTimeSyncLog[conId] = true;
      
      setServerStatus(e.getActionCommand(), SERVER_STATUS_WORNING);
      
    } else if (e.getId()==JMAEvent.SOCKET_DISCONNECT) {
      
      log.info("サーバから切断しました" + client);
      setServerStatus(e.getActionCommand(), SERVER_STATUS_ERROR);
      
    } else {
      
      log.info("想定外の電文を受信しました" + client);
      
    }
    
  }
  
  /**
   * 新しい緊急地震速報をリストへ追加する
   * 
   * @param ei 追加する緊急地震速表
   */
  private void addEarthquakeList(Earthquake ei) {
    // Holding listLock keeps the timer tick from seeing a half-updated list.
    synchronized (listLock) {
      // 同じＩＤありの場合はＳＥＱが大きければ置き換え
      // そうでなければスルー
      Iterator<Earthquake> i = earthquakeList.iterator();
      // Scans for reports with the same ID: one with an equal or higher SEQ makes the new report
      // stale and it is discarded; each older one is marked expired, with ei.copy(eq) called first
      // for a cancellation. E.g. with SEQ 2 stored, another SEQ 2 is dropped and SEQ 3 expires it.
      while (i.hasNext()) {
        Earthquake eq = i.next();
        if (eq.getId().equals(ei.getId())) {
          if (eq.getSeq().compareTo(ei.getSeq())>=0) {
            return;
          }
          
          if (ei.isCancel()==true) {
            ei.copy(eq);
          }
          
          eq.exper();
          
          continue;
        }
        
      }
      
      log.info("緊急地震速報を受信しました 地震ＩＤ=" + ei.getId() + " SEQ=" + ei.getSeq());
      
      // These filters run after older reports were expired, so a filtered update still retires its
      // predecessors; e.g. distance 2000.0 is kept and 2000.1 rejected.
      if (ei.getEpicentralDistance()>2000) {
        log.info("震央距離が2000kmを超えるため表示しません");
        return;
      }
      
      // 訓練モードではない場合は表示しない
      if (ei.isTraning()==true && training==false) {
        log.info("訓練報を受信しました。訓練モードでないため表示しません");
        return;
      }
      
      // リストへ追加
      earthquakeList.add(ei);
      
      // リストソートして一番高いレベルの地震番号へ切り替える
      Collections.sort(earthquakeList,new EarthquakeListComparator());
      
      // リスト中、有効な地震の地震を表示する
      Iterator<Earthquake> j = earthquakeList.iterator();
      // After sorting only the first unexpired entry matters: if it differs from the current one
      // it is displayed, the panel activated, the timer started and the chime played; the loop
      // stops at that entry either way.
      while (j.hasNext()) {
        Earthquake eq = j.next();
        if (eq.isExper()==true) {
          continue;
        }
        
        if (currentEarthquake!=eq) {
          
          log.info("緊急地震速報を表示します 地震ＩＤ=" + eq.getId() + " SEQ=" + ei.getSeq());
          
          // カウントダウンタイマ開始
          timerCountDown.start();
          
          emergencyPanel.setDisplayData(eq);
          peacetimePanel.setDisplayData(eq);
          currentEarthquake=eq;
          
          // 画面をアクティブにする
          emergencyPanel.active(true);
          
          chime.playSount(eq);
        }
        
        break;
      }
    }
    
  }
  
  /**
   * 地震速表が失効となる到達時間を求めるクラス
   * 
   * @param earth 緊急地震速表
   * @return 失効となる到達時間
   */
  public long getExperTime(Earthquake earth) {
    
    //　各振幅の継続時間は、｛当該揺れの到達時間｝＋a秒間とする。

    long AdditionalTime;//追加時間

    // Result in epoch ms: occurrence time plus S-wave travel time plus 60 min when not the last
    // report, else 3, 10, 15 or 20 s for magnitude below 6.0, below 6.8, below 7.5, or higher.
    // E.g. last report, M 6.8, getSTr 12.5: occurrence + 12500 + 15000 ms.
    if ( earth.isLast() == false  ) {//最後の揺れでない（＋60分）
      AdditionalTime = 60*60*1000;
    } else {
      /* 最後の揺れ（マグニチュードで追加時間を決める）　　*/
      if (earth.getEvMagnitude() < 6.0) { 
        AdditionalTime = 3 * 1000;
      } else if (earth.getEvMagnitude() < 6.8) {
        AdditionalTime = 10 * 1000;
      } else if (earth.getEvMagnitude() < 7.5) {
        AdditionalTime = 15 * 1000;
      } else { 
        AdditionalTime = 20 * 1000;
      } 
    }         
    return earth.getOccurrenceTime().getTime() + (long)( earth.getSTr() * 1000) + AdditionalTime;
  }
  
  /**
   * 地震速報のログを保存する。
   * 
   */
  private void saveRecord(UserRecord ur) {
    // Files are named by wall-clock ms, not SystemCalendar; errors, including a folder that could
    // not be made, are only logged.
    try {
      String path   = "./JMA_log";
      File logdir = new File(path);
      if (logdir.exists() == false) {
        logdir.mkdir();
      }
      String file   = String.valueOf(System.currentTimeMillis());
      log.info("地震速報受信!!  " + file);
      String jFilePass = path + "/" + file;
      File jFile = new File(jFilePass);
      FileOutputStream fos = new FileOutputStream(jFile);
      try {
        fos.write(ur.getByte());
      } finally {
        fos.close();
      }
    } catch (FileNotFoundException ex) {
      log.error(ex.getMessage(),ex);
    } catch (IOException ex) {
      log.error(ex.getMessage(),ex);
    }
  }
  
  /**
   * 受信電文のデータを保存する
   * 
   * @param ur 電文
   * @param ei 電文より計算した値
   */
  private void saveEarthquake(UserRecord ur, Earthquake ei) {
    
    // 保存先  ./data/{ID}/{ID}.{SEQ}（既存の場合は末尾に連番を付ける）
    String id = ei.getHonbun().getNDyymmddhhmmss();
    String seq = ei.getHonbun().getNCNann();
    
    try {
      String path = DATA_DIR+id;
      File logdir = new File(path);
      if (logdir.exists() == false) {
        logdir.mkdir();
      }
      String jFilePass = path + "/" + id + "." + seq;
      
      // Picks the first free name: if id.seq exists it tries id.seq.1, id.seq.2 and so on. Locking
      // on this makes the check and the create one step across calls on this object, so two saves
      // cannot take the same name.
      int seq2 = 0;
      File jFile = new File(jFilePass);
      synchronized (this) {
        while (jFile.exists()) {
          seq2++;
          jFile = new File(jFilePass+"."+seq2);
        }
        FileOutputStream fos = new FileOutputStream(jFile);
        try {
          fos.write(ur.getByte());
        } finally {
          fos.close();
        }
      }
      
    } catch(FileNotFoundException ex) {
      log.error(ex.getMessage(),ex);
    } catch (IOException ex) {
      log.error(ex.getMessage(),ex);
    }
  }
  
  /**
   * サーバステータスを表示パネルへ設定する
   * 
   * @param command
   *            JMACommandID
   * @param status
   *            サーバステータス
   */
  private void setServerStatus(String command, int status) {
    // JMA1 maps to server ID 0 and JMA2 to 1 on both panels; any other command is ignored.
    if (command.equals(JMA_COMMAND1)) {
      emergencyPanel.setServerStatus(SERVER_ID_E1,status);
      peacetimePanel.setServerStatus(SERVER_ID_E1,status);
    } else if (command.equals(JMA_COMMAND2)) {
      emergencyPanel.setServerStatus(SERVER_ID_E2,status);
      peacetimePanel.setServerStatus(SERVER_ID_E2,status);
    } 
  }
  
  @Override
  public void configFilePerformed(ConfigFileEvent obj) {
    
    ConfigFile cf = ConfigFile.getInstance();
    
    training=cf.getCurrentTraining();
    
    // Only event ID 1 reloads station data and reconnects; other IDs stop after the training
    // refresh above.
    if (obj.getId()!=1) {
      return;
    }
    
    // 接続先サーバ又は地震計等計算関連が変更された場合ここへ
    
    stlon=cf.getLongitude();
    // New location values reach only Earthquakes built after this, since each one gets them at
    // construction.
    stlat=cf.getLatitude();
    areaCode=cf.getAreaCode();
    
    // 各種計算用データ読み込み
    MeshCode mc = MeshCode.getMeshCode(stlon,stlat);
    ARVi.getAVRi(mc.getThirdMeshCode());
    
    String host1="";
    int potr1=0;
    String host2="";
    int potr2=0;
    
    host1=cf.getServerAddress1();
    potr1=cf.getServerPort1();
    host2=cf.getServerAddress2();
    potr2=cf.getServerPort2();
    
    // 再接続
    try {
      // Each old client is stopped before its replacement connects; an interruption while stopping
      // skips the remaining steps and is only logged, which can leave a client unreplaced.
      if (app1!=null) app1.stopRunning();
      app1 = new JMAClient(host1, potr1);
      app1.addJMAListener(this);
      app1.setActionCommand(JMA_COMMAND1);
      app1.setSocketTimeout(cf.getSocketTimeOut());
      app1.connect(JMA_CLIENT_NAME1);
      if (app2!=null) app2.stopRunning();
      app2 = new JMAClient(host2, potr2);
      app2.addJMAListener(this);
      app2.setActionCommand(JMA_COMMAND2);
      app2.setSocketTimeout(cf.getSocketTimeOut());
      app2.connect(JMA_CLIENT_NAME2);
      
    } catch (InterruptedException e) {
      log.error(e.getMessage(),e);
    }
    
  }
  
}
