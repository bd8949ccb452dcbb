/*
 * Sets up self-update of the running jar. timerSart requires Update.jar and creates the
 * ./CIDIR_RUN marker. On one daemon TimeTimer it schedules a TaskGetNewjar download every
 * configured number of hours, starting a host-dependent number of minutes from now, plus a daily
 * TaskReboot at the configured HHmm. TaskReboot launches Update.jar and then notifies each
 * registered UpdateListener.
 */
package jp.co.cyvaria.update;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

public class UpdateTimer{
    private static Logger log = SystemLogger.getLogger(UpdateTimer.class.getName());
	/**
	 * The downloaded list is kept at ./update/lastModified.txt and the previous update's list at
	 * ./lastModified.txt.
	 */
	static final String TXT_FNM = "lastModified.txt";
	// アップデートファイル本体保存ディレクトリ（アップデートテキストおよびjarファイル
	static final String LOCAL_UPDATE_DIR = "./update";
	// アップデートファイルリストデータ保存ファイル（上書きされる可能性のあるファイル内情報）
	static final String NEW_TXT_FNM = LOCAL_UPDATE_DIR+"/"+UpdateTimer.TXT_FNM;
	// アップデートファイルリストデータ保存ファイル（一つ前のアップデートの履歴）
	static final String OLD_TXT_FNM = "."+"/"+UpdateTimer.TXT_FNM;
	// 更新用jar
	static final String UPDATE_JAR = "Update.jar";
	// アプリケーション起動中に作成されるファイル
	static final String RUN_FILE = "./CIDIR_RUN";

	// リスナーに登録しておく
	private ArrayList<UpdateListener> observers = new ArrayList<UpdateListener>();

	/**
	 * UpdateListenerを追加する
	 * @param o {@link UpdateListener} を実装したクラス
	 */
	public void addUpdateListener(UpdateListener o) {
		observers.add(o);
	}
	/**
	 * UpdateListenerを削除する
	 * @param o 削除するリスナー
	 */
	public void removeUpdateListener(UpdateListener o) {
		observers.remove(o);
	}

	//Listenerにメッセージを飛ばす
	public void fireUpdateEvent(Object source) {
		UpdateEvent obj = null;
		// Each listener gets its own UpdateEvent built from source and 0; an exception from one
		// listener is logged and the rest are still called.
		for(UpdateListener obs : observers) {
			try {
				obj  = new UpdateEvent(source, 0);
				obs.updatePerformed(obj);
			}catch(Exception e) {
			    log.error(e.getMessage(),e);
			}
		}
	}

	public void timerSart() {
		File jarFl = new File("./" + UpdateTimer.UPDATE_JAR);
		if (! jarFl.exists()) {
			// 存在しない場合は、更新タイマーを作成するのではなく処理終了
		    log.info("jarファイル更新のためのjarがないためタイマー機能は開始しません");
			return;
		}

		// ロックファイル作成
		File fl = new File(UpdateTimer.RUN_FILE);
		// The marker is registered for deletion at JVM exit. createNewFile returns false without
		// error when the file already exists, so only an IOException stops setup.
		fl.deleteOnExit();
		try {
			fl.createNewFile();
		} catch (IOException e) {
		    log.error("CIDIR_RUNファイルの作成に失敗しました");
			return;
		}
		// A daemon timer does not keep the JVM alive, and both tasks share its single thread, so
		// they never overlap.
		TimeTimer updateTimer = new TimeTimer("UpdateTimew",true);
		ConfigFile cf = ConfigFile.getInstance();
		int dInterval = cf.getDownloadInterval();
		String updateTime = cf.getUpdateTime();
		if (dInterval > 0) {
			// ダウンロードのタイマータスク(Intervalが0より大きい場合のみのタイマー
			TimerTask taskDownload = new TaskGetNewjar();
			Date startDate = UpdateTimer.getDownloadStartTime();
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			log.info("jarファイルのダウンロードのスタート時間は"+sdf2.format(startDate));
			// The interval is in hours; a value of 0 or less skips downloading, but the reboot may
			// still be scheduled.
			updateTimer.scheduleAtFixedRateHour(taskDownload, startDate, dInterval);
			log.info("jarファイルダウンロードのタイマー機能を開始します");
		}
		// 再起動タイマータスク
		if (this.isHourMunute(updateTime)) {
			// 時分指定でタイマーを動作させる
			int timerHour = Integer.parseInt(updateTime.substring(0,2));
			int timerMunute = Integer.parseInt(updateTime.substring(2,4));
			TimerTask taskReboot = new TaskReboot();
			// updateTime has passed isHourMunute, so "0330" schedules the reboot at the next
			// 03:30, repeating every 24 hours.
			updateTimer.scheduleAtFixedRateHour(taskReboot, timerHour, timerMunute, 24);
			log.info("jarファイル更新の再起動のタイマー機能を開始します");
		}
	}

	/**
	 * ダウンロードの開始時間を取得する
	 * @return 開始時間
	 */
    private static Date getDownloadStartTime() {
        int inthash = 0;
        try {
            InetAddress addr = InetAddress.getLocalHost();
            if (addr != null ) {
                // Halving before Math.abs keeps the value non-negative, because abs of
                // Integer.MIN_VALUE stays negative. A hash of 245 gives 122, and 122 % 60 gives 2
                // minutes; a failed lookup gives 0.
                inthash = Math.abs(addr.hashCode()/2);
            }
        }
        catch (UnknownHostException e) {
            log.error(e.getMessage(),e);
        }
        // ホストごとにダウンロード時間がずれるよう、ホストから生成された値で0〜59分の範囲でタイマーの開始をずらす
        int minute = inthash%60;
        Calendar cal = SystemCalendar.getInstance();
        cal.add(Calendar.MINUTE, minute);
        return cal.getTime();
    }

    /**
     * 4文字のString型の時間を指定し、実現できるか否かを判断する
     * @param str 時分（HHmm）
     * @return 時分として扱える場合true
     */
    public boolean isHourMunute(String str) {
        // True only for four characters whose halves parse as hour 0-23 and minute 0-59: "2400"
        // and "-130" fail the range checks, and non-numeric text fails parsing.
        if (str.length() != 4) {
            return false;
        }
		try {
			int timerHour = Integer.parseInt(str.substring(0,2));
			int timerMunute = Integer.parseInt(str.substring(2,4));
			if (timerHour < 0 || timerHour > 23) {
				return false;
			}
			if (timerMunute < 0 || timerMunute >59) {
				return false;
			}
		}catch(NumberFormatException e) {
			return false;
		}
		return true;
    }

    private class TaskReboot extends TimerTask {

        public TaskReboot() {
            super();
        }

       @Override
       public void run() {

           File fl = new File(UpdateTimer.NEW_TXT_FNM);
           // Without the downloaded list nothing was fetched, so no restart is attempted.
           if (! fl.exists()) {
               // アップデートリストがないということはtxtがないのとおなじなので更新の必要ないためそのまま実行しない
               return;
           }
           log.info("アプリケーション更新のため終了します");
           try {
               String thisJarFile = getJarFileName();
               // When this code is not loaded from a jar, no process is started and no event is
               // fired.
               if (thisJarFile == null) {
                   return;
               }
               // Update.jar is started as a separate java process, given the marker file, the
               // absolute path of the downloaded list and this jar's path, and it is not waited
               // for. Listeners are notified only if start succeeds.
               ProcessBuilder pb = new ProcessBuilder("java", "-jar", UpdateTimer.UPDATE_JAR, "-p", UpdateTimer.RUN_FILE, "-m", fl.getAbsolutePath(), "-e", thisJarFile);
               pb.start();
           }
           catch(IOException e) {
               log.error("更新用jarの起動に失敗しました");
               log.error(e.getMessage(),e);
               return;
           }
           {
               // 再起動を促すイベントを発行する（サーバ等で再起動などを行う場合そのための立ち上げを行うこと）
               fireUpdateEvent(this);
           }
       }

       /**
        * 自身のjarのファイル名を取得する
        * （jarが読み込まれているのでこのクラスのgetResourceが使用可能
        * @return フルパスのファイル名
        */
       private String getJarFileName() {
           //このクラスのロードに使用されたクラスローダーを取得
           ClassLoader classLoader = this.getClass().getClassLoader();
           //Jarファイルからクラスを取得
           URL classURL = classLoader.getResource(this.getClass().getName().replaceAll("\\.", "/")+ ".class");
           // A class loaded from a jar has a jar: resource URL, whose jar file URL is turned into
           // an absolute path; any other protocol, or a failure, gives null.
           if(classURL.getProtocol().equals("jar")){
               JarURLConnection jarConn = null;
               try {
                   jarConn = (JarURLConnection)classURL.openConnection();
                   //Jarファイル(jar:file:~/hoge.jar)
                   URL fileURL = jarConn.getJarFileURL();
                   //ファイル(file:~/hoge.jar)
                   File file = new File(fileURL.toURI());
                   //ファイル名
                   return file.getAbsolutePath();
               }
               catch(IOException | URISyntaxException e) {
                   return null;
               }
           }
           return null;
       };
    }
}
