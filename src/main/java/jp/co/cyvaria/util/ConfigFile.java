/*
 * Holds the application settings as one shared instance backed by a properties file, with a typed
 * setter and getter for each key. The constructor loads the file, or on first run writes a set of
 * defaults and saves them, then snapshots the training mode and chime choice into in-memory
 * fields. Setters pass values to PropertieFile.setProperty, and save asks it to write them out.
 * The fire methods notify registered ConfigFileListener objects, which is how components such as
 * Chime learn of changes. Each getter passes a fallback value for its key.
 */
package jp.co.cyvaria.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class ConfigFile {
	/**
	 * Screen-size names stored as plain strings under the WindowsSize key; XGA is the getter's
	 * fallback.
	 */
	public static final String XGA = "XGA";
	public static final String SXGA = "SXGA";
	public static final String SXGA_PLUS = "SXGA+";
	public static final String WXGA = "WXGA";
	public static final String WSXGA_PLUS = "WSXGA+";
	public static final String HD = "HD";

	private static final String CONFIG_FILE_PASS = "./configuration.ini";
	private PropertieFile cf = null;

	/**
	 * Startup snapshots of the training mode and chime setting. They change only through
	 * setCurrentTraining and setCurrentChime, so they can differ from the stored values.
	 */
	private boolean currentTraining = false;
	private String currentChime = "";

	/**
	 * 第1サーバアドレス
	 */
	private static final String SERVER_ADDRESS_1 = "serverAddress1";

	/**
	 * 第1サーバポート
	 */
	private static final String SERVER_PORT_1 = "serverPort1";

	/**
	 * 第2サーバアドレス
	 */
	private static final String SERVER_ADDRESS_2 = "serverAddress2";

	/**
	 * 第2サーバポート
	 */
	private static final String SERVER_PORT_2 = "serverPort2";

	/**
	 * ソケットタイムアウト時間(s)
	 */
	private static final String SOCKET_TIMEOUT = "socketTimeOut";

	/**
	 * 再接続間隔(s)
	 */
	private static final String RETRY_INTERVAL = "retryInterval";

	/**
	 * 観測地点名
	 */
	private static final String LOCATION = "location";

	/**
	 * 観測地点経度座標
	 */
	private static final String LONGITUDE = "longitude";

	/**
	 * 観測地点緯度座標
	 */
	private static final String LATITUDE = "latitude";

	/**
	 * 対象区
	 */
	private static final String AREACODE = "areaCode";

	/**
	 * 動画配信URL
	 */
	private static final String MESSAGE_URL = "messageURL";

	/**
	 * 地図更新URL
	 */
	private static final String UPDATE_URL = "updateURL";

	/**
	 * 地図更新時間
	 */
	private static final String UPDATE_TIME = "updateTime";

	/**
	 * 地図更新間隔(h)
	 */
	private static final String UPDATE_INTERVAL = "DownloadInterval";

	/**
	 * 震度補正値
	 */
	private static final String INTENSITY_ADJUST = "intensityAdjust";

	/**
	 * 緊急地震速報音声
	 */
	private static final String SOUND_TYPE = "soundType";

	/**
	 * 1種チャイム
	 */
	private static final String CHIME1 = "chime1";

	/**
	 * 2種チャイム
	 */
	private static final String CHIME2 = "chime2";

	/**
	 * 3種チャイム
	 */
	private static final String CHIME3 = "chime3";

	/**
	 * チャイム音設定
	 */
	private static final String CHIME = "chime";

	/**
	 * 言語設定
	 */
	private static final String LANGUAGE = "language";

	/**
	 * 報知対象震源・震度
	 */
	private static final String BROADCASTING = "Giantbroadcasting";

	/**
	 * 報知マグニチュード
	 */
	private static final String BROADCASTING_MG = "broadcastingMg";

	/**
	 * 報知気象庁震度
	 */
	private static final String BROADCASTING_JMA = "broadcasting";

	/**
	 * ログ削除の有無
	 */
	private static final String LOG_DELETE = "LogDelete";

	/**
	 * ログ削除のログレベル
	 */
	private static final String LOG_DELETE_LEVEL = "LogDeleteLevel";

	/**
	 * ログ削除のログ保存日数
	 */
	private static final String LOG_DELETE_DATE = "LogDeleteDate";


	/**
	 * 分解能
	 */
	private static final String WINDOW_SIZE = "WindowsSize";

	/**
	 * テキスト表示用フォント
	 */
	private static final String FONT_NAME = "fontName";

	/**
	 * 訓練モード
	 */
	private static final String TRAINING = "Training";

	/**
	 * デバッグモード
	 */
	private static final String DEBUG = "debug";

	// 自分自身をインスタンス変数として指定
	private static ConfigFile mConfigFile = new ConfigFile();

	/**
	 * Listeners are kept in registration order; one added twice is notified twice per event.
	 */
	private ArrayList<ConfigFileListener> observers = new ArrayList<ConfigFileListener>();

	public void addConfigFileListener(ConfigFileListener o) {
		observers.add(o);
	}

	public void removeConfigFileListener(ConfigFileListener o) {
		observers.remove(o);
	}

	/**
	 * Each listener gets its own event of type 0 (a change); an exception from one listener is
	 * printed and the remaining listeners are still notified.
	 */
	public void fireConfigFileChenged(Object source) {
		ConfigFileEvent obj = null;
		for (ConfigFileListener obs : observers) {
			try {
				obj = new ConfigFileEvent(source, 0);
				obs.configFilePerformed(obj);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same as fireConfigFileChenged but with event type 1, for a save; save itself does not fire
	 * it, so callers that want listeners told must call it.
	 */
	public void fireConfigFileSaved(Object source) {
		ConfigFileEvent obj = null;
		for (ConfigFileListener obs : observers) {
			try {
				obj = new ConfigFileEvent(source, 1);
				obs.configFilePerformed(obj);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// コンストラクタ
	private ConfigFile() {
		try {
			// ファイルが存在しなければ作成
			URI configFilePath = new URI(CONFIG_FILE_PASS);
			cf = new PropertieFile(configFilePath);
			// When the file is missing, every default below is written into the properties, and
			// the file is saved once at the end.
			if (cf.exists()) {
				cf.load();
			}
			else {
				setServerAddress1("eew-primary.example");
				setServerAddress2("eew-secondary.example");
				setServerPort1(9982);
				setServerPort2(9982);
				setLongitude(139.7628);
				setLatitude(35.7154);
				setAreaCode("350");
				setLocation("本郷キャンパス");

				setChime("1");
				setChime1("50");
				setChime2("30");
				setChime3("10");
				// A new file stores sound type 1, while getSoundType falls back to 0 only when the
				// key is absent.
				setSoundType(1);

				//報知対象震度
				setBroadcasting(3.5);
				//マグニチュード指定
				setBroadcastingMagnitude(7.5);
				setTraining(false);

				/**
					デフォルトログはtrue
				*/
				setLogDelete(true);
				
				/**
					デフォルトログ保存日数は１ヶ月
				*/
				setLogDeleteDate(30);
				
				/**
					デフォルトログ削除レベル
				*/
				setLogDeleteLevel("00");

				//動画配信URL
				setMessageURL("");
				//地図更新URL
				setUpdateURL("");

				setDebug(false);

				// One save for all the defaults, so the new file holds these values rather than
				// the getters' fallbacks.
				cf.save();
			}

			// Taken after load or defaults, so the snapshots match the stored values at startup.
			currentTraining = getTraining();
			currentChime = getChime();
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public void save() {
		// Delegates the write to PropertieFile and fires no listener event.
		cf.save();
	}
	
	/**
	 * Returns the instance built when the class is initialized, so every caller shares its
	 * properties, snapshots and listener list.
	 */
	public static ConfigFile getInstance() {
		return mConfigFile;
	}

	/**
	 * 第1サーバアドレスを設定
	 *
	 * @param address String
	 */
	public void setServerAddress1(String address) {
		this.cf.setProperty(SERVER_ADDRESS_1, address);
	}

	/**
	 * 第2サーバアドレスを設定
	 *
	 * @param address String
	 */
	public void setServerAddress2(String address) {
		this.cf.setProperty(SERVER_ADDRESS_2, address);
	}

	/**
	 * 第1サーバポートを設定
	 *
	 * @param port int
	 */
	public void setServerPort1(int port) {
		// Numbers are handed to PropertieFile as int, and getServerPort1 reads them back with
		// getPropertyInt.
		this.cf.setProperty(SERVER_PORT_1, port);
	}

	/**
	 * 第2サーバポートを設定
	 *
	 * @param port int
	 */
	public void setServerPort2(int port) {
		this.cf.setProperty(SERVER_PORT_2, port);
	}

	/**
	 * ソケットタイムアウト時間を設定
	 *
	 * @param time int
	 */
	public void setSocketTimeOut(int time) {
		this.cf.setProperty(SOCKET_TIMEOUT, time);
	}

	/**
	 * 再接続間隔を設定
	 *
	 * @param time int
	 */
	public void setRetryInterval(int time) {
		this.cf.setProperty(RETRY_INTERVAL, time);
	}

	/**
	 * 観測地点名を設定
	 *
	 * @param location String
	 */
	public void setLocation(String location) {
		this.cf.setProperty(LOCATION, location);
	}

	/**
	 * 観測地点経度座標を設定
	 *
	 * @param pos double
	 */
	public void setLongitude(double pos) {
		this.cf.setProperty(LONGITUDE, pos);
	}

	/**
	 * 観測地点緯度座標を設定
	 *
	 * @param pos double
	 */
	public void setLatitude(double pos) {
		this.cf.setProperty(LATITUDE, pos);
	}

	/**
	 * 対象区を設定
	 *
	 * @param code String
	 */
	public void setAreaCode(String code) {
		this.cf.setProperty(AREACODE, code);
	}

	/**
	 * 動画配信URLを設定
	 * @param url　String
	 */
	public void setMessageURL(String url) {
		this.cf.setProperty(MESSAGE_URL, url);
	}

	/**
	 * 地図更新URLを設定
	 * @param url　String
	 */
	public void setUpdateURL(String url) {
		this.cf.setProperty(UPDATE_URL, url);
	}

	/**
	 * 地図更新時間を設定
	 * @param time　int
	 */
	public void setUpdateTime(int time) {
		// Stored from an int, while getUpdateTime reads the same key back as a string with
		// fallback "0400".
		this.cf.setProperty(UPDATE_TIME, time);
	}

	/**
	 * 地図更新間隔(h)を設定
	 * @param time　int
	 */
	public void setDownloadInterval(int time) {
		this.cf.setProperty(UPDATE_INTERVAL, time);
	}

	/**
	 * 震度補正値を設定
	 * @param adjust　double
	 */
	public void setIntensityAdjust(double adjust) {
		this.cf.setProperty(INTENSITY_ADJUST, adjust);
	}

	/**
	 * 1種チャイムを設定
	 * @param chime　String
	 */
	public void setChime1(String chime) {
		this.cf.setProperty(CHIME1, chime);
	}

	/**
	 * 2種チャイムを設定
	 * @param chime　String
	 */
	public void setChime2(String chime) {
		this.cf.setProperty(CHIME2, chime);
	}

	/**
	 * 3種チャイムを設定
	 * @param chime　String
	 */
	public void setChime3(String chime) {
		this.cf.setProperty(CHIME3, chime);
	}

	/**
	 * チャイムを設定
	 * @param chime　String
	 */
	public void setChime(String chime) {
		this.cf.setProperty(CHIME, chime);
	}

	/**
	 * 使用言語を設定
	 * @param language　String
	 */
	public void setLanguage(String language) {
		this.cf.setProperty(LANGUAGE, language);
	}

	/**
	 * 使用チャイムを更新
	 * @param chime String
	 */
	public void setCurrentChime(String chime) {
		// Updates only the in-memory snapshot; setChime is the call that changes the stored value.
		this.currentChime = chime;
	}

	public void setSoundType(int sound) {
		this.cf.setProperty(SOUND_TYPE, sound);
	}

	public void setBroadcasting(double broadcasting) {
		this.cf.setProperty(BROADCASTING, broadcasting);
	}

	public void setBroadcastingMagnitude(double broadcasting) {
		this.cf.setProperty(BROADCASTING_MG, broadcasting);
	}

	public void setBroadcastingJma(double broadcasting) {
		this.cf.setProperty(BROADCASTING_JMA, broadcasting);
	}

	/**
	 * ログ削除をするかしないかを設定
	 * @param logdel
	 */
	public void setLogDelete(boolean logdel) {
		this.cf.setProperty(LOG_DELETE, logdel);
	}
	
	/**
	 * ログ削除レベルを変更
	 * @param level
	 */
	public void setLogDeleteLevel(String level){
		this.cf.setProperty(LOG_DELETE_LEVEL,level);
	}
	
	/**
	 * ログ保存日数を設定
	 * @param date
	 */
	public void setLogDeleteDate(int date){
		this.cf.setProperty(LOG_DELETE_DATE,date);
	}


	/**
	 * 分解能
	 * @param size String
	 */
	public void setWindowSize(String size) {
		this.cf.setProperty(WINDOW_SIZE, size);
	}

	/**
	 * テキスト表示フォントの設定
	 * @param fontName
	 */
	public void setFontName(String fontName) {
		this.cf.setProperty(FONT_NAME, fontName);
	}

	/**
	 * 訓練モード設定
	 * @param training boolean
	 */
	public void setTraining(boolean training) {
		this.cf.setProperty(TRAINING, training);
	}

	/**
	 * 現在の訓練モードを更新
	 * @param training boolean
	 */
	public void setCurrentTraining(boolean training) {
		// Updates only the in-memory snapshot; setTraining is the call that changes the stored
		// value.
		this.currentTraining = training;
	}

	public void setDebug(boolean debug) {
		this.cf.setProperty(DEBUG, debug);
	}

	/**
	 * 第1サーバアドレスを返す
	 *
	 * @return String
	 */
	public String getServerAddress1() {
		// Fallback used when the key is absent from the loaded properties; first run writes the
		// same value.
		return this.cf.getProperty(SERVER_ADDRESS_1, "eew-primary.example");
	}

	/**
	 * 第2サーバアドレスを返す
	 *
	 * @return String
	 */
	public String getServerAddress2() {
		return this.cf.getProperty(SERVER_ADDRESS_2, "eew-secondary.example");
	}

	/**
	 * 第1サーバポートを返す
	 *
	 * @return int
	 */
	public int getServerPort1() {
		return this.cf.getPropertyInt(SERVER_PORT_1, 9982);
	}

	/**
	 * 第2サーバポートを返す
	 *
	 * @return int
	 */
	public int getServerPort2() {
		return this.cf.getPropertyInt(SERVER_PORT_2, 9982);
	}

	/**
	 * ソケットタイムアウト時間を返す
	 *
	 * @return int
	 */
	public int getSocketTimeOut() {
		return this.cf.getPropertyInt(SOCKET_TIMEOUT, 30);
	}

	/**
	 * 再接続間隔を返す
	 *
	 * @return int
	 */
	public int getRetryInterval() {
		return this.cf.getPropertyInt(RETRY_INTERVAL, 10);
	}

	/**
	 * 観測地点名を返す
	 *
	 * @return String
	 */
	public String getLocation() {
		return this.cf.getProperty(LOCATION, "本郷キャンパス");
	}

	/**
	 * 観測地点経度座標を返す
	 *
	 * @return double
	 */
	public double getLongitude() {
		return this.cf.getPropertyDouble(LONGITUDE, 139.7628);
	}

	/**
	 * 観測地点緯度座標を返す
	 *
	 * @return double
	 */
	public double getLatitude() {
		return this.cf.getPropertyDouble(LATITUDE, 35.7154);
	}

	/**
	 * 対象区を返す
	 *
	 * @return String
	 */
	public String getAreaCode() {
		return this.cf.getProperty(AREACODE, "350");
	}

	/**
	 * 動画配信URLを返す
	 * @return String
	 */
	public String getMessageURL() {
		return this.cf.getProperty(MESSAGE_URL, "");
	}

	/**
	 * 地図更新URLを返す
	 */
	public String getUpdateURL() {
		return this.cf.getProperty(UPDATE_URL, "");
	}

	/**
	 * 地図更新時間を返す
	 */
	public String getUpdateTime() {
		// Returned as text, so a value stored through setUpdateTime comes back as its string form.
		return this.cf.getProperty(UPDATE_TIME, "0400");
	}

	/**
	 * 地図更新間隔(h)を返す
	 */
	public int getDownloadInterval() {
		return this.cf.getPropertyInt(UPDATE_INTERVAL, 2);
	}

	/**
	 * 震度補正値を返す
	 */
	public double getIntensityAdjust() {
		return this.cf.getPropertyDouble(INTENSITY_ADJUST, 0.0);
	}

	/**
	 * 1種チャイムを返す
	 */
	public String getChime1() {
		return this.cf.getProperty(CHIME1, "50");
	}

	/**
	 * 2種チャイムを返す
	 */
	public String getChime2() {
		return this.cf.getProperty(CHIME2, "30");
	}

	/**
	 * 3種チャイムを返す
	 */
	public String getChime3() {
		return this.cf.getProperty(CHIME3, "10");
	}

	/**
	 * 言語を返す
	 */
	public String getLanguage() {
		return this.cf.getProperty(LANGUAGE, "日本語");
	}

	/**
	 * チャイムを返す
	 */
	public String getChime() {
		return this.cf.getProperty(CHIME, "1");
	}

	public String getCurrentChime() {
		return this.currentChime;
	}

	/**
	 * 緊急地震速報音声を返す
	 */
	public int getSoundType() {
		// Fallback 0 differs from the 1 written on first run, so it shows only for files lacking
		// the key.
		return this.cf.getPropertyInt(SOUND_TYPE, 0);
	}

	/**
	 * 報知対象震源を返す
	 * @return double
	 */
	public double getBroadcasting() {
		// Reads the key "Giantbroadcasting"; fallback 2.5 applies only when it is missing, and a
		// first-run file already holds 3.5.
		return this.cf.getPropertyDouble(BROADCASTING, 2.5);
	}

	/**
	 * 報知対象マグニチュードを返す
	 * @return double
	 */
	public double getBroadcastingMagnitude() {
		return this.cf.getPropertyDouble(BROADCASTING_MG, 7.5);
	}

	/**
	 * 報知気象庁震度を返す
	 * @return double
	 */
	public double getBroadcastingJma() {
		// The key "broadcasting" is not written on first run, so a new file returns 4 until
		// setBroadcastingJma stores a value.
		return this.cf.getPropertyDouble(BROADCASTING_JMA, 4);
	}

	/**
	 * ログ削除するかしないかを返す
	 */
	public boolean getLogDelete(){
		// Fallbacks for LogDelete, LogDeleteLevel and LogDeleteDate match the first-run values
		// true, "00" and 30.
		return this.cf.getPropertyBoolean(LOG_DELETE, true);
	}
	
	/**
	 * ログ削除レベルを返す
	 */
	public String getLogDeleteLevel(){
		return this.cf.getProperty(LOG_DELETE_LEVEL, "00");
	}
	
	/**
	 * ログ保存日数を返す
	 */
	public int getLogDeleteDate(){
		return this.cf.getPropertyInt(LOG_DELETE_DATE, 30);
	}

	/**
	 * 分解能を返す
	 * @return String
	 */
	public String getWindowSize() {
		// Stored values are not checked against the screen-size constants; XGA is returned only
		// when the key is absent.
		return this.cf.getProperty(WINDOW_SIZE, XGA);
	}
	
	/**
	 * テキスト表示フォントを返す
	 * @return String
	 */
	public String getFontName() {
		return this.cf.getProperty(FONT_NAME, "SansSerif");
	}

	/**
	 * 訓練モードを返す
	 * @return boolean
	 */
	public boolean getTraining() {
		return this.cf.getPropertyBoolean(TRAINING, false);
	}

	/**
	 * 現在の訓練モードを返す
	 * @return boolean
	 */
	public boolean getCurrentTraining() {
		// Returns the startup snapshot or the last setCurrentTraining value, not a fresh read;
		// getTraining reads the stored property.
		return this.currentTraining;
	}

	public boolean getDebug() {
		return this.cf.getPropertyBoolean(DEBUG, false);
	}
}
