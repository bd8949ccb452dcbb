/*
 * Turns earthquake reports into ordered lists of integer codes and plays them through a Chime
 * object, using an intensity-based chime scheme and a voice state machine. playSount is the entry
 * point: depending on the configured sound type it runs playSountVoice, playSountChime or both,
 * then plays the list it gets while holding chimeLock. playSountVoice classifies the report with
 * getEvent and uses reflection to call a method named eventMatrixSS_EE for the current status and
 * event. That method builds the code list and moves status to its next value. While status is not
 * STATUS_0, a GraceTimeBroadcastAnsync thread counts down to the report's arrival time and feeds
 * timer events into the same matrix. It shares status, graceTime, magnitudeLevel, isBroadcasted
 * and the chime with the caller's thread, and setStatus(STATUS_0) stops it and clears that shared
 * per-sequence state.
 */
package jp.co.cyvaria.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.Shindo;

import org.apache.log4j.Logger;

/**
 *	チャイム判定処理・チャイム再生処理
 */

public class ChimeControl {
	private static Logger		__log = Logger.getLogger(ChimeControl.class.getName());
	//===[ STATUS]==============================================================
	public static final int	STATUS_0  = 0; // 初期状態
	/**
	 * Status values also form the first two digits of the matrix method names. STATUS_5A is 5 and
	 * selects eventMatrix05_xx, and STATUS_7 is 9 and selects eventMatrix09_xx, so renumbering a
	 * status changes which methods reflection finds.
	 */
	public static final int	STATUS_1  = 1;
	public static final int	STATUS_2  = 2;
	public static final int	STATUS_3  = 3;
	public static final int	STATUS_4  = 4;
	public static final int	STATUS_5A = 5;
	public static final int	STATUS_5B = 6;
	public static final int	STATUS_6A = 7;
	public static final int	STATUS_6B = 8;
	public static final int	STATUS_7 = 9;

	//===[ EVENT TABLE ]========================================================
	private static final int EVENT_0  = 0; // 震度1.0未満
	/**
	 * Event ids form the last two digits of the matrix method name. getEvent yields 0 to 12 from a
	 * report, and getTimerEvent yields 13 to 17 from the countdown.
	 */
	private static final int EVENT_1  = 1; // 震度1.5未満
	private static final int	EVENT_2  = 2; // 震度2.5未満
	private static final int	EVENT_3A = 3; // 震度3.5未満（放送基準未満）
	private static final int	EVENT_3B = 4; // 震度3.5未満（放送基準以上）
	private static final int	EVENT_4A = 5; // 震度4.5未満（放送基準未満）
	private static final int	EVENT_4B = 6; // 震度4.5未満（放送基準以上）
	private static final int	EVENT_5A = 7; // 震度5.0未満
	private static final int	EVENT_5B = 8; // 震度5.5未満
	private static final int	EVENT_6A = 9; // 震度6.0未満
	private static final int	EVENT_6B = 10; // 震度6.5未満
	private static final int	EVENT_7  = 11; // 震度6.5以上
	private static final int	EVENT_CANCEL  = 12; // キャンセル
	// -----
	private static final int	EVENT_T  = 13; // タイマー（到達前）
	private static final int	EVENT_T0  = 14; // タイマー（到達時）
	private static final int	EVENT_T5  = 15; // タイマー（到達5秒後）
	private static final int	EVENT_T10  = 16; // タイマー（到達10秒後）
	private static final int	EVENT_T20  = 17; // タイマー（到達20秒後以降）
	// -----

	private static final int MAGNITUDE_LEVEL_INIT = 0;
	/**
	 * getMagnitudeLevel returns only 1 to 3. MAGNITUDE_LEVEL_INIT is what magnitudeLevel holds
	 * after a reset, until an announcement stores a real level.
	 */
	private static final int MAGNITUDE_LEVEL_1 = 1;	// M < 6.8
	private static final int MAGNITUDE_LEVEL_2 = 2;	// 6.8 <= M < 7.7
	private static final int MAGNITUDE_LEVEL_3 = 3;	// 7.7 <= M

	// チャイム再生オブジェクト
	private Chime	chime			= new	Chime();
	/**
	 * The list loops in playSount and in the grace thread both hold chimeLock, so those two loops
	 * cannot interleave their codes.
	 */
	private Object	chimeLock	= new	Object();
	// チャイム鳴動状態
	private int		status			= STATUS_0;
	// 現在のチャイム鳴動状態（CHIME_TYPE_0: 解除）
	private int		currentChime	= 0;
	// 最大マグニチュードレベル
	private int		magnitudeLevel = MAGNITUDE_LEVEL_INIT;

	// 前回の地震
	private Earthquake	oldEarth	= null;

	// 猶予放送（非同期）
	private GraceTimeBroadcastAnsync	eventTimer	= null;
	// 到達までの残り秒数
	private	int							graceTime	= 0;

	// 放送タイミング（震度, マグニチュード）
	private double	broadcasting		= 4.0;
	/**
	 * These two fields are refreshed from ConfigFile on every playSountVoice call, while getEvent
	 * reads its own copies straight from ConfigFile.
	 */
	private double	broadcastingMag	= 7.5;
	/**
	 * Set by every full announcement and cleared only by setStatus(STATUS_0). Outside the STATUS_0
	 * entry methods it gates code 30, so that code is prepended at most once per sequence.
	 */
	private	boolean	isBroadcasted		= false;

	/**
	 *	音声・チャイムを再生する
	 */
	public void playSount(Earthquake earth) {
		ArrayList<Integer> ret = null;
		// A null report clears everything. The voice side stops the timer and returns to STATUS_0,
		// the chime side sets currentChime to CHIME_TYPE_0, and CHIME_RESET is played directly.
		// Both returned lists are ignored.
		if ( earth == null ) {
			ret = playSountVoice(earth);
			ret = playSountChime(earth);
			chime.play(Chime.CHIME_RESET);
			this.oldEarth = null;
			return;
		}

		// Sound type 1 runs only the voice state machine, 2 runs voice and then possibly the chime
		// scheme, and any other value runs only the chime scheme.
		ConfigFile	cf = ConfigFile.getInstance();
		int sndType = cf.getSoundType();
		if (sndType == 1) {
			ret = playSountVoice(earth);
		} else if (sndType == 2) {
			ret = playSountVoice(earth);
			// getStatus() here reads the status that playSountVoice has just left, so the chime
			// side runs only while the voice side is in STATUS_0 or STATUS_1. It also needs
			// isExper() to be false, and matrix methods make that true through exper() when they
			// end a sequence. When this branch runs, ret holds the chime list returned here.
			if ( !earth.isExper() && (getStatus() == STATUS_0 || getStatus() == STATUS_1 )) {
				ret = playSountChime(earth);
			}
		} else {
			ret = playSountChime(earth);
		}

		// The whole list is played under chimeLock, so it is not mixed with a list the grace
		// thread is playing at the same time.
		if ( ret != null ) {
			synchronized ( chimeLock ) {
				for (Integer com : ret) {
					chime.play(com);
				}
			}
		}
		// oldEarth is stored even when a matrix method called setStatus(STATUS_0) and cleared it,
		// so the next playSountChime call compares against this report.
		this.oldEarth = earth;
	}

	public ArrayList<Integer> playSountVoice(Earthquake earth) {
		ConfigFile	cf = ConfigFile.getInstance();
		// 設定ファイルより放送パラメータを読み込む
		broadcasting		= cf.getBroadcasting();
		broadcastingMag	= cf.getBroadcastingMagnitude();
		//--------------------------------------------------
		// スレッド処理
		//--------------------------------------------------
		if ( eventTimer != null ) {
			try {
				this.eventTimer.stopRunning();
				this.eventTimer.join();
				this.eventTimer = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		//--------------------------------------------------
		// 解除の場合
		//--------------------------------------------------
		if ( earth == null ) {
			ArrayList<Integer> ret = new ArrayList<Integer>();
			ret.add(Chime.CHIME_RESET);
			setStatus(STATUS_0);
			return ret;
		}
		//--------------------------------------------------
		// マトリクス処理（イベント取得～イベントマトリクス）
		//--------------------------------------------------
		ArrayList<Integer> ret = new ArrayList<Integer>();
		// A report enters the matrix when it carries the JMA warning flag, or when a sequence
		// beyond STATUS_1 is already active. A non-warning report in STATUS_0 or STATUS_1 skips
		// the matrix, and the empty list is returned.
		if ( earth.isJMAWarning() || (!(getStatus() == STATUS_0 || getStatus() == STATUS_1) )) {
			int eventId	= getEvent(earth);
			ret = eventMatrix(eventId, earth, oldEarth);
		}
		//--------------------------------------------------
		// 猶予放送非同期スレッド起動
		//--------------------------------------------------
		if ( status != STATUS_0 ) {
			// status here is whatever the matrix method left. Every live sequence gets a fresh
			// countdown for this report, which also replaces any thread a matrix method started
			// itself.
			this.startEventTimer(earth);
		}
		return ret;
	}

	/**
	 * チャイムの音声を取得する
	 *
	 * @param earth Earthquake
	 */
	private ArrayList<Integer> playSountChime(Earthquake earth) {
		// A clear resets currentChime to CHIME_TYPE_0, so the next event can ring again starting
		// from the lowest tier.
		if ( earth == null ) {
			this.currentChime = Chime.CHIME_TYPE_0;
			return new ArrayList<Integer>();
		}

		ConfigFile	cf = ConfigFile.getInstance();
		//------------------------------------------------------------
		// チャイムの鳴動判定を行う
		//------------------------------------------------------------
		String newCode = Shindo.getShindoCode( earth.getIntensity() + cf.getIntensityAdjust() );
		if (this.oldEarth != null) {
			String oldCode = Shindo.getShindoCode( this.oldEarth.getIntensity() + cf.getIntensityAdjust() );
			// If the previous report's code is equal or higher, nothing rings, so a chime needs a
			// rise over the last report. With no previous report, any code that reaches a tier can
			// ring.
			if (oldCode.compareTo(newCode) >= 0) {
				//--------------------------------------------------
				// 震度コードが前回以下の場合
				// チャイムの再生は行わない
				//--------------------------------------------------
				return new ArrayList<Integer>();
			}
		}
		//------------------------------------------------------------
		// チャイムの鳴動パターン定義
		//------------------------------------------------------------
		ArrayList<Integer> ret = new ArrayList<Integer>();
		// The highest tier is tried first, so a jump straight to chime1's code plays CHIME_TYPE_3
		// alone. currentChime only rises between clears, so each tier plays once. After
		// CHIME_TYPE_2, a later CHIME_TYPE_1 match is skipped, while CHIME_TYPE_3 can still follow.
		if (cf.getChime1().compareTo( newCode ) <= 0 && this.currentChime < Chime.CHIME_TYPE_3) {
			ret.add(Chime.CHIME_TYPE_3);
			this.currentChime = Chime.CHIME_TYPE_3;
		} else if (cf.getChime2().compareTo( newCode ) <= 0 && this.currentChime < Chime.CHIME_TYPE_2) {
			ret.add(Chime.CHIME_TYPE_2);
			this.currentChime = Chime.CHIME_TYPE_2;
		} else if (cf.getChime3().compareTo( newCode ) <= 0 && cf.getCurrentChime().equals("1") && this.currentChime < Chime.CHIME_TYPE_1) {
			ret.add(Chime.CHIME_TYPE_1);
			this.currentChime = Chime.CHIME_TYPE_1;
		}
		return ret;
	}

	/**
	 * イベントマトリクス
	 *
	 * @param eventId (int) イベントID
	 * @param earth (Earthquake) 今回の地震
	 * @param oldEarth (Earthquake) 前回の地震
	 */
	@SuppressWarnings({"unchecked"})
	private ArrayList<Integer> eventMatrix(int eventId, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer> ret = new ArrayList<Integer>();
		try {
			// Example: status STATUS_5B (6) and EVENT_T (13) give eventMatrix06_13. %02d pads
			// single digits with a zero, and the lookup uses the four-argument signature, so a
			// handler with another signature is not found.
			final String methodName = String.format("eventMatrix%02d_%02d", status, eventId);
			Method m = this.getClass().getMethod(methodName, int.class, int.class, Earthquake.class, Earthquake.class);
			__log.debug("マトリクス処理を行います status=" + status + " event=" + eventId);
			// The status at dispatch time is passed as s. A handler therefore still sees the
			// status it was chosen by, even after it or a delegate calls setStatus.
			ret = (ArrayList<Integer>)m.invoke(this, status, eventId, earth, oldEarth);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
            //--------------------------------------------------
            // 該当するマトリクス処理なし
            //--------------------------------------------------
			__log.debug("マトリクス処理無し status=" + status + " event=" + eventId);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Every failure path, including a missing handler, returns the empty list created above.
		// An unmapped pair of status and event therefore plays nothing and leaves status as it
		// was.
		return ret;
	}

	/**
	 *	イベント識別
	 */
	private int getEvent(Earthquake earth) {
		// These defaults apply only if a ConfigFile read throws NumberFormatException. Values read
		// before the failing call are kept.
		double		bcJmaShindo				= 4.0;
		double		bcGiantShindo			= 4.0;
		double		bcGiantMagnitude		= 7.0;

		ConfigFile	cf = ConfigFile.getInstance();
		try {
			// 設定ファイルより放送パラメータを読み込む
            bcGiantShindo		= cf.getBroadcasting();
            bcGiantMagnitude	= cf.getBroadcastingMagnitude();
		    bcJmaShindo			= cf.getBroadcastingJma();

		} catch ( NumberFormatException e ) {

		}

		// new BigDecimal(double) keeps the exact binary value. It is rounded half-up to two places
		// and then truncated to one place. Example: 3.449 becomes 3.45 and then 3.4, in the
		// EVENT_3A/3B band. 3.499 becomes 3.50 and then 3.5, in the EVENT_4A/4B band, where plain
		// truncation would have given 3.4.
		BigDecimal	origin = new BigDecimal(earth.getIntensity());
		BigDecimal	result = origin.setScale(2, BigDecimal.ROUND_HALF_UP);
		double		intensity = result.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();

		// キャンセル報
		if (earth.isCancel() == true) {
			// Cancellation is checked before any band, so a cancelled report gives EVENT_CANCEL
			// whatever its intensity.
			return EVENT_CANCEL;
		}
		if ( intensity < 1.0 ) {
			return EVENT_0;
		} else if ( intensity < 1.5 ) {
			return EVENT_1;
		} else if ( intensity < 2.5 ) {
			return EVENT_2;
		} else if ( intensity < 3.5 ) {
			// In the 2.5 to 3.5 band, the broadcast variant needs either a magnitude and an
			// intensity both at or above the configured giant thresholds, or an intensity at or
			// above the JMA threshold alone. With the defaults 7.0, 4.0 and 4.0, no intensity in
			// this band qualifies, so the result is always EVENT_3A.
			if (	earth.getEvMagnitude() >= bcGiantMagnitude
		&&		intensity						>= bcGiantShindo ) {
				return EVENT_3B;
			} else if (		intensity >= bcJmaShindo ) {
				return EVENT_3B;
			} else { // 放送基準震度未満の場合
				return EVENT_3A;
			}
		} else if ( intensity < 4.5 ) {
			// The same rule applies from 3.5 to 4.5. With the defaults, 4.2 reaches EVENT_4B
			// through bcJmaShindo even at a small magnitude, while 3.8 stays EVENT_4A.
			if (	earth.getEvMagnitude() >= bcGiantMagnitude
		&&		intensity						>= bcGiantShindo ) {
				return EVENT_4B;
			} else if (		intensity >= bcJmaShindo ) {
				return EVENT_4B;
			} else { // 放送基準震度未満の場合
				return EVENT_4A;
			}
		} else if ( intensity < 5 ) {
			// From 4.5 upward, the band no longer depends on the broadcast thresholds or on
			// magnitude.
			return EVENT_5A;
		} else if ( intensity < 5.5 ) {
			return EVENT_5B;
		} else if ( intensity < 6 ) {
			return EVENT_6A;
		} else if ( intensity < 6.5 ) {
			return EVENT_6B;
		}
		// Any rounded intensity of 6.5 or more, however large, maps to EVENT_7.
		return EVENT_7;
	}

	/**
	 *	イベントテーブル
	 *
	 * @param time 到達までの秒数（負数の場合は到達後）
	 */
	private int getTimerEvent(int time) {
		// graceTime values come from the countdown. 60 down to 5 map to EVENT_T, and 0, -5 and -10
		// get their own events. -20, -30 and every later repeat all map to EVENT_T20.
		if ( time > 0 ) {
			// 到達前
			return EVENT_T;
		} else if ( time == 0 ) {
			// 到達時
			return EVENT_T0;
		} else if ( time == -5 ) {
			// 到達5秒後
			return EVENT_T5;
		} else if ( time == -10 ) {
			// 到達10秒後
			return EVENT_T10;
		} else if ( time == -20 ) {
			// 到達20秒後
			return EVENT_T20;
		} else {
			// 一定時間ごとに再生
			return EVENT_T20;
		}
	}

	/**
	 * 最大マグニチュードのレベルを取得
	 *
	 * @param earth Earthquake
	 */
	public static int getMagnitudeLevel(Earthquake earth) {
		// Both comparisons are strict less-than. Example: M6.8 is level 2 and M7.7 is level 3.
		if (earth.getEvMagnitude() < 6.8) {
			return MAGNITUDE_LEVEL_1;
		}
		if (earth.getEvMagnitude() < 7.7) {
			return MAGNITUDE_LEVEL_2;
		}
		return MAGNITUDE_LEVEL_3;
	}

	/**
	 * マグニチュードレベルに応じた追加時間（秒）を取得
	 *
	 * @param earth Earthquake
	 */
	public static int getAdditionalTime(Earthquake earth) {
		// Gives 10, 15 or 20 seconds for levels 1, 2 and 3. isEndMatrix adds this to the arrival
		// time, so a sequence stays open longer for larger magnitudes.
		switch (getMagnitudeLevel(earth)) {
		case MAGNITUDE_LEVEL_1:
			return 10;
		case MAGNITUDE_LEVEL_2:
			return 15;
		default:
			return 20;
		}
	}

	/**
	 * 最大震度到達時間を取得
	 *
	 * @param earth Earthquake
	 * @return 到達時刻
	 */
	public static Calendar getHittingTime(Earthquake earth) {
		Calendar	htime	= Calendar.getInstance();

		// Arrival is the occurrence time plus getSTr() seconds converted to milliseconds plus the
		// replay adjustment, and the sum is cast to long. Example: getSTr() of 12 adds 12000 ms
		// before the adjustment.
		long	hittingTimeMillis	= (long)(earth.getOccurrenceTime().getTime()
											+ (earth.getSTr() * 1000) + earth.getReplayAdjust());
		htime.setTimeInMillis(hittingTimeMillis);
		return htime;
	}

	/**
	 * マトリクス終了判定
	 *
	 * @param earth Earthquake
	 */
	public static boolean isEndMatrix(Earthquake earth) {
		Calendar	endTime	= getHittingTime(earth);
		// Example: arrival 30 s after occurrence with M7.0 (level 2) gives an end time 45 s after
		// occurrence.
		endTime.add(Calendar.SECOND, getAdditionalTime(earth));

		Calendar	releaseTime	= Calendar.getInstance();
		// The release window closes 20 s after the report's release time, shifted by the same
		// replay adjustment as arrival.
		releaseTime.setTimeInMillis(earth.getReleaseTime().getTime() + 20000 + (long)earth.getReplayAdjust());

		// A report flagged last ends the sequence once the end time has passed. Any other report
		// needs both the end time and the release window to have passed. Example: end at +45 s and
		// release at +40 s put the window at +60 s, so a non-last report checked at +50 s keeps
		// the sequence and one at +61 s ends it.
		if (	earth.isLast() == true &&
	SystemCalendar.getInstance().after(endTime)	) {
			return true;
		} else if ( SystemCalendar.getInstance().after(releaseTime) && SystemCalendar.getInstance().after(endTime) ) {
			return true;
		}
		return false;
	}

	/**
	 * 猶予放送スレッドを起動
	 *
	 * @param earth Earthquake
	 */
	private void startEventTimer(Earthquake earth) {

		// 実行中の猶予放送を止めてから起動する
		if ( eventTimer != null ) {
			// stopRunning only clears the flag. join then waits until the loop notices the flag
			// and exits, which can include finishing a list it is already playing.
			eventTimer.stopRunning();
			// 猶予放送スレッド自身からの呼び出しでは終了を待たない
			if ( eventTimer != Thread.currentThread() ) {
				try {
					eventTimer.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// noticeData is set before start(), so the new thread counts down to this report's arrival
		// time.
		eventTimer = new	GraceTimeBroadcastAnsync();
		eventTimer.noticeData	= earth;
		eventTimer.start();
	}

	/**
	 * チャイム状態セット
	 *
	 * @param status チャイムステータス
	 */
	public void setStatus(int status) {

		// Only a move to STATUS_0 has side effects. Any other value is stored as given, with no
		// range check and no change to the timer.
		if ( status == STATUS_0 ) {
			if ( eventTimer != null ) {
				try {
					this.eventTimer.stopRunning();
					// 猶予放送スレッド自身からの呼び出しでは終了を待たない
					if ( eventTimer != Thread.currentThread() ) {
						this.eventTimer.join();
					}
					// eventTimer is cleared even when the grace thread calls this on itself. That
					// thread then leaves its loop because running is false and status is STATUS_0.
					this.eventTimer = null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// 初期化処理
			this.isBroadcasted = false;
			this.magnitudeLevel = MAGNITUDE_LEVEL_INIT;
			this.oldEarth = null;
		}
		__log.debug("Status: "+this.status+" → "+status);
		this.status = status;
	}

	/**
	 * チャイム状態を取得
	 *
	 * @return (int)チャイムステータス
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 猶予放送
	 *
	 */
	class	GraceTimeBroadcastAnsync extends Thread {

		Earthquake	noticeData;
		/**
		 * running is volatile, so a stopRunning call from another thread is seen by the loop
		 * without any locking.
		 */
		volatile boolean		running = true;

		/**
		 * thread処理
		 */
		@Override
		public void run() {
			executeGraceTimeBroadcast(noticeData);
		}

		/**
		 * thread終了
		 */
		public void stopRunning() {
			this.running = false;
		}

	    /**
	     * 判定時刻に500ミリ秒の余裕を持たせる
	     */
	    private long adjustTime(long value) {
		    return value+500;
	    }

		private void executeGraceTimeBroadcast(Earthquake noticeData) {
	    	__log.debug("猶予放送を開始します。");

	    	// Each flag marks one milestone as already handled, so each fixed milestone fires at
	    	// most once per thread.
	    	boolean	isExec		= false;
			boolean	is60Sec	= false;
			boolean	is50Sec	= false;
			boolean	is40Sec	= false;
			boolean	is30Sec	= false;
			boolean	is20Sec	= false;
			boolean	is15Sec	= false;
			boolean	is10Sec	= false;
			boolean	is5Sec	= false;
			boolean	isArrival	= false;
			boolean	isPast		= false;
			boolean	isPast5sec	= false;
			boolean	isPast10sec	= false;
			boolean	isPast20sec	= false;

			long		arrivalTime		= 0;
			long		remainingTime	= 0;
			// exRemainingTime is the next repeat point after arrival. It starts 20000 ms past
			// arrival and moves 10000 ms later each time it fires.
			long		exRemainingTime	= -20000;

			// Each milestone fires early by its voice adjustment plus the 500 ms from adjustTime.
			// Example: the 40 s milestone fires once the remaining time is at most 40000 + 1100 +
			// 500 = 41600 ms.
			int	voiceAdjust60sec	= 950;
			int	voiceAdjust50sec	= 1100;
			int	voiceAdjust40sec	= 1100;
			int	voiceAdjust30sec	= 1150;
			int	voiceAdjust20sec	= 1200;
			int	voiceAdjust10sec	= 1000;
			int	voiceAdjust15sec	= 1100;
			int	voiceAdjust5sec	= 900;

			// Uses the same arrival formula as getHittingTime, kept as epoch milliseconds.
			arrivalTime		= (long)(noticeData.getOccurrenceTime().getTime() + (noticeData.getSTr() * 1000)  + noticeData.getReplayAdjust());
			remainingTime	= arrivalTime - SystemCalendar.getInstance().getTimeInMillis();
			__log.debug("到達まであと" + remainingTime + "ミリ秒");

			// Milestones already passed when the thread starts are marked done against the
			// unadjusted thresholds, so a restarted countdown does not repeat them. Example: with
			// 41000 ms remaining, 60 and 50 are marked but 40 is left open, and the loop announces
			// 40 at once because 41000 is within 41600.
			if ( remainingTime <= 60000 ) {
				is60Sec = true;
			}
			if ( remainingTime <= 50000 ) {
				is50Sec = true;
			}
			if ( remainingTime <= 40000 ) {
				is40Sec = true;
			}
			if ( remainingTime <= 30000 ) {
				is30Sec = true;
			}
			if ( remainingTime <= 20000 ) {
				is20Sec = true;
			}
			if ( remainingTime <= 15000 ) {
				is15Sec = true;
			}
			if ( remainingTime <= 10000 ) {
				is10Sec = true;
			}
			if ( remainingTime <= 5000 ) {
				is5Sec = true;
			}
			if ( remainingTime <= 0 ) {
				isArrival = true;
			}
			// After arrival, the -5 and -10 milestones are pre-marked only once more than 5 s or
			// 10 s have passed.
			if ( remainingTime < -5000 ) {
				isPast5sec = true;
			}
			if ( remainingTime < -10000 ) {
				isPast10sec = true;
			}
			// Moves the repeat point past the current time. Example: starting at -34000 ms, -20000
			// becomes -30000 and then -40000, so the first repeat fires at -39500 ms with
			// graceTime -40.
			while ( remainingTime <= exRemainingTime ) {
				exRemainingTime = exRemainingTime - 10000;
			}

			// Each pass recomputes the remaining time. A pass that announces nothing sleeps 100
			// ms, while a pass that announces goes straight to the next check.
			while ( running ) {
				if ( isPast == true ) {
					break;
				}
				remainingTime = arrivalTime - SystemCalendar.getInstance().getTimeInMillis();

				// The checks run from the earliest milestone to the latest, and several can fire
				// in one pass. graceTime keeps the last one set, so a late pass announces only the
				// nearest milestone. Example: at 14000 ms with 20 and 15 still open, both are
				// marked but only 15 is announced.
				if ( remainingTime <= adjustTime(60000+voiceAdjust60sec) && is60Sec == false ) {
					graceTime	= 60;
					is60Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(50000+voiceAdjust50sec) && is50Sec == false ) {
					graceTime	= 50;
					is50Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(40000+voiceAdjust40sec) && is40Sec == false ) {
					graceTime	= 40;
					is40Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(30000+voiceAdjust30sec) && is30Sec == false ) {
					graceTime	= 30;
					is30Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(20000+voiceAdjust20sec) && is20Sec == false ) {
					graceTime	= 20;
					is20Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(15000+voiceAdjust15sec) && is15Sec == false ) {
					graceTime	= 15;
					is15Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(10000+voiceAdjust10sec) && is10Sec == false ) {
					graceTime	= 10;
					is10Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(5000+voiceAdjust5sec) && is5Sec == false ) {
					graceTime	= 5;
					is5Sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(0) && isArrival == false ) {
					graceTime	= 0;
					isArrival	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(-5000) && isPast5sec == false ) {
					graceTime	= -5;
					isPast5sec	= true;
					isExec		= true;
				}
				if ( remainingTime <= adjustTime(-10000) && isPast10sec == false ) {
					graceTime	= -10;
					isPast10sec	= true;
					isExec		= true;
				}
				// Each firing moves the repeat point 10 s later, so this announcement recurs every
				// 10 s with graceTime -20, -30 and so on until the thread stops.
				if ( remainingTime <= adjustTime(exRemainingTime) && isPast20sec == false ) {
					graceTime	= (int)(exRemainingTime / 1000);
					exRemainingTime = exRemainingTime - 10000;
					isExec			= true;
				}

				if ( isExec	) {
					__log.debug("あと" + graceTime + "秒の猶予放送を行います。");
					isExec = false;
					// Timer events go through the same reflective matrix, with the current status
					// and no previous report. A handler may call setStatus(STATUS_0), which stops
					// this thread without joining it.
					ArrayList<Integer> ret = eventMatrix(getTimerEvent(graceTime), noticeData, null);
					if ( ret != null ) {
						// This is the same lock as in playSount, so this list and a report's list
						// do not interleave.
						synchronized ( chimeLock ) {
							for (Integer com : ret) {
								chime.play(com);
							}
						}
					}
				} else {
					try {
						sleep(100);
					} catch (InterruptedException e) {
					}
				}
				// Once status is STATUS_0, whether set from this thread or another, the loop exits
				// on its next pass even if running is still true.
				if ( status == STATUS_0 ) {
					isPast = true;
				}
			}
			__log.debug("猶予放送を終了します。");
		}
	}

	//====[ 初期状態 ] ==========================================================
	public ArrayList<Integer>	eventMatrix00_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// In STATUS_0, the events below the broadcast threshold (EVENT_1, EVENT_2, EVENT_3A and
		// EVENT_4A) only move to STATUS_1 and play nothing. An EVENT_0 or cancel report in
		// STATUS_0 finds no method, so status stays STATUS_0.
		ArrayList<Integer>	ret = new ArrayList<Integer>();

		setStatus(STATUS_1);
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		setStatus(STATUS_1);
		return ret;
	}
	public ArrayList<Integer>	eventMatrix00_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();

		setStatus(STATUS_1);
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		// Every full announcement starts with code 1 and adds 3 when isJMAAreaWarning() is true.
		// It then adds one magnitude code: 4 for level 1 without an area warning, 5 for level 2,
		// or 6 for level 3. Example: an area warning with M6.5 yields 1 and 3 and no magnitude
		// code.
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		// magnitudeLevel stores the level just announced, so later same-band reports are announced
		// again only when getMagnitudeLevel gives a different value.
		magnitudeLevel	= getMagnitudeLevel(earth);
		// A report that already meets the end condition is still announced. Status is then reset
		// to STATUS_0, and exper() is called, so playSount skips the chime scheme for it.
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_3);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_05(int s, int e,Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		setStatus(STATUS_1);
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// Code 20 is added for the 3.5 to 4.5 broadcast band unless the magnitude is level 3.
		if ( getMagnitudeLevel(earth) != MAGNITUDE_LEVEL_3 ) {
			// M7.7未満の場合
			ret.add(20);
		}
		// diff is arrival minus now. 3 s or more past arrival adds 25, within 3 s on either side
		// adds 24, and 3 s or more before arrival adds nothing. Example: arrival 2000 ms away adds
		// 24.
		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();

		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			// While status is STATUS_4 the sequence stays open, so playSountVoice starts the
			// countdown after this returns.
			setStatus(STATUS_4);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);

		// Each higher band adds one band code where the 4B entry adds 20: 19 for EVENT_5A, 18 for
		// 5B, 17 for 6A, 16 for 6B and 15 for EVENT_7, with no magnitude condition.
		ret.add(19);

		Calendar	now = SystemCalendar.getInstance();
		Calendar	ti		= getHittingTime(earth);
		long		diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			// The status reached mirrors the event band: EVENT_5A leads to STATUS_5A, and so on up
			// to EVENT_7 and STATUS_7.
			setStatus(STATUS_5A);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);

		// Band code for EVENT_5B. The arrival check and the end check below are the same as in the
		// other entry methods.
		ret.add(18);

		Calendar	now = SystemCalendar.getInstance();
		Calendar	ti		= getHittingTime(earth);
		long		diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_5B);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// Band code for EVENT_6A. Without an end, status becomes STATUS_6A.
		ret.add(17);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_6A);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// Band code for EVENT_6B. Without an end, status becomes STATUS_6B.
		ret.add(16);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_6B);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix00_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// Band code for EVENT_7. Without an end, status becomes STATUS_7, the highest status.
		ret.add(15);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_7);
		}
		return ret;
	}

	//====[ STATUS_1 ] ==========================================================
	public ArrayList<Integer>	eventMatrix01_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// s is the status this was dispatched from. Called directly in STATUS_1 it adds no 21.
		// Reached through eventMatrix02_04, 03_04 or 04_04 it appends 21.
		if ( s != STATUS_1 ) {
			ret.add(21);
		}
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_3);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used by eventMatrix02_06 (behind CHIME_RESET), by 03_06 directly, and by 04_06,
		// 05_06 and 06_06 when the magnitude level rises, so any change here affects all of them.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		if ( getMagnitudeLevel(earth) != MAGNITUDE_LEVEL_3 ) {
			// M7.7未満の場合
			ret.add(20);
		}
		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_4);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used behind CHIME_RESET from STATUS_2 to STATUS_4, and when the magnitude level
		// rises in STATUS_5A, STATUS_5B and STATUS_6A.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);

		ret.add(19);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_5A);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used behind CHIME_RESET from STATUS_2 to STATUS_5A, and when the magnitude level
		// rises in STATUS_5B, STATUS_6A and STATUS_6B.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		ret.add(18);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_5B);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used behind CHIME_RESET from STATUS_2 to STATUS_5B, and when the magnitude level
		// rises in STATUS_6A, STATUS_6B and STATUS_7.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		ret.add(17);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_6A);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used behind CHIME_RESET from STATUS_2 to STATUS_6A, and when the magnitude level
		// rises in STATUS_6B and STATUS_7.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		ret.add(16);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_6B);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix01_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Also used behind CHIME_RESET from STATUS_2 to STATUS_6B, and when the magnitude level
		// rises in STATUS_7.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		ret.add(15);

		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_7);
		}
		return ret;
	}

	// キャンセル
	public ArrayList<Integer>	eventMatrix01_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A cancel in STATUS_1 returns an empty list, marks the report with exper() and resets to
		// STATUS_0. Every status that can be left at STATUS_1 is reached only through methods that
		// play nothing.
		earth.exper();
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		setStatus(STATUS_0);
		return ret;
	}
	public ArrayList<Integer>	eventMatrix01_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In STATUS_1 the countdown only watches for the end, and these timer events play nothing.
		// EVENT_T finds no method in this status.
		if ( isEndMatrix(earth)  == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}
	public ArrayList<Integer>	eventMatrix01_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix01_14(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix01_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix01_14(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix01_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix01_14(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix01_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix01_14(s, e, earth, oldEarth);
	}

	//====[ STATUS_2 ] ==========================================================
	public ArrayList<Integer>	eventMatrix02_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// STATUS_2 is entered only after a downgrade announcement. Reports below 2.5 in this
		// status only check for the end.
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix02_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix02_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix02_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel	= getMagnitudeLevel(earth);
		// 21 is appended only when this is reached from another status, through eventMatrix03_03
		// or 04_03 on a magnitude rise. Called in STATUS_2 itself, it has no trailing code.
		if ( s != STATUS_2 ) {
			ret.add(21);
		}
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_3);
		}
		return ret;
	}
	public ArrayList<Integer>	eventMatrix02_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Because s is STATUS_2 here, eventMatrix01_04 appends 21 to the announcement.
		return eventMatrix01_04(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix02_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// CHIME_RESET leads the list only when the event arrives in STATUS_2. When this is reached from
		// STATUS_3 to 5B, it is left out.
		if ( s == STATUS_2 ) {
			ret.add(Chime.CHIME_RESET);
		}
		// 通信訓練の場合、アラートあり	
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( earth.isJMAAreaWarning() ) {
			ret.add(3);
		}
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		magnitudeLevel = getMagnitudeLevel(earth);
		if ( getMagnitudeLevel(earth) != MAGNITUDE_LEVEL_3 ) {
			// M7.7未満の場合
			ret.add(20);
		}
		Calendar	now = SystemCalendar.getInstance();
		Calendar				ti	= getHittingTime(earth);
		long	diff	= ti.getTimeInMillis() - now.getTimeInMillis();
		if ( diff <= - 3000 ) {
			// すでに到達タイミングを過ぎていれば
			ret.add(25);
		} else if ( diff < 3000 ) {
			// もうすぐ到達タイミングなら
			ret.add(24);
		}

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_4);
		}
		return ret;
	}

	public	ArrayList<Integer>	eventMatrix02_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// CHIME_RESET goes ahead of the full announcement. Every move into a higher band uses this pattern.
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_06(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_07(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_08(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_09(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	// キャンセル
	public	ArrayList<Integer>	eventMatrix02_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A cancel after an announcement plays 2 and then 26, unlike the silent eventMatrix01_12.
		// STATUS_3 to STATUS_7 all reuse this method.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(2);
		ret.add(26);
		setStatus(STATUS_0);
		earth.exper();
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Timer events in STATUS_2 play nothing and only check for the end.
		return	eventMatrix02_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix02_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix02_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix02_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix02_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_15(s, e, earth, oldEarth);
	}

	//====[ STATUS_3 ] ==========================================================
	public ArrayList<Integer>	eventMatrix03_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A drop below 1.0 from a broadcast status plays 2, a magnitude code with no area-warning
		// code 3, and then 23, and moves to STATUS_2. magnitudeLevel is left unchanged here.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(23);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_2);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix03_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// Any change of magnitude level since the last announcement delegates to eventMatrix04_01,
		// and an unchanged level only checks for the end. Example: announced at M6.5 (level 1),
		// now M7.0 (level 2), so the downgrade is announced.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix04_01(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix04_01(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}

	public ArrayList<Integer>	eventMatrix03_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// Same structure as eventMatrix03_01, but the 1.5 to 2.5 band uses the eventMatrix04_02
		// form on a magnitude change.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix04_02(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix04_02(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}

	public ArrayList<Integer>	eventMatrix03_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// A rise is announced again through eventMatrix02_03, which appends 21 because s is
		// STATUS_3, and a fall through eventMatrix05_03. Both land in STATUS_3.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix02_03(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix05_03(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public ArrayList<Integer>	eventMatrix03_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In the same band as STATUS_3, a rise is announced again in full through
		// eventMatrix01_04, with 21 appended because s is STATUS_3. A fall gives the shorter
		// eventMatrix05_04 form.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_04(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix05_04(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public ArrayList<Integer>	eventMatrix03_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A move up to the 4A band from STATUS_3 is announced in full and goes to STATUS_4.
		return eventMatrix02_05(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix03_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// The move to the 4B band from STATUS_3 goes straight to eventMatrix01_06, with no
		// CHIME_RESET in front.
		return eventMatrix01_06(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix03_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_07(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_08(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_09(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix03_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// This milestone is skipped entirely while something is still playing. Its flag is already
		// set in the countdown, so it is not tried again.
		if ( chime.isPlaying() ) {
			return ret;
		}
		// graceTime is the field the countdown set just before dispatch. 60, 50, 40, 30, 20 and 10
		// add a code from 7 to 13 followed by 24, while 15 and 5 add only 12 or 14. Any other
		// value adds nothing.
		switch ( graceTime ) {
		case 60:	ret.add(7); ret.add(24); break;
		case 50:	ret.add(8);  ret.add(24); break;
		case 40:	ret.add(9);  ret.add(24); break;
		case 30:	ret.add(10); ret.add(24); break;
		case 20:	ret.add(11); ret.add(24); break;
		case 15:	ret.add(12); break;
		case 10:	ret.add(13); ret.add(24); break;
		case 5:	ret.add(14); break;
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix03_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// At 5 s after arrival, STATUS_3 plays 25 and may end the sequence. STATUS_4 and above
		// play 25 without the end check, through eventMatrix04_15.
		ret.add(25);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix03_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix03_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix03_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}

	//====[ STATUS_4 ] ==========================================================
	public ArrayList<Integer>	eventMatrix04_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Every broadcast status from STATUS_4 up shares the STATUS_3 handling for a drop below
		// 1.0.
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix04_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Gives the same output as eventMatrix03_00. It is reached from STATUS_3 on a magnitude
		// change, and directly from STATUS_4 to STATUS_7 for EVENT_1.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(23);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_2);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix04_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		// The only difference from eventMatrix04_01 is 22 in place of 23.
		ret.add(22);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_2);
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix04_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// In STATUS_4, a 3A report is announced again only on a magnitude change. STATUS_5A and
		// above go straight to eventMatrix05_03.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix02_03(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix05_03(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}

	public ArrayList<Integer>	eventMatrix04_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_04(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix05_04(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}

	public	ArrayList<Integer>	eventMatrix04_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// s is STATUS_4, so eventMatrix02_05 on a rise plays no CHIME_RESET. A fall uses
		// eventMatrix07_05, which sets STATUS_4 again.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix02_05(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_05(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}

	public	ArrayList<Integer>	eventMatrix04_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In the same band, a rise is announced again in full through eventMatrix01_06 and a fall
		// uses the short eventMatrix07_06 form. Both stay in STATUS_4 unless the sequence ends.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_06(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_06(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}

	public	ArrayList<Integer>	eventMatrix04_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_07(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_08(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_09(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix04_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix04_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// At arrival, 24 plays only if nothing is already playing, and the end is not checked
		// here.
		if ( chime.isPlaying() ) {
			return ret;
		}
		ret.add(24);
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// Plays 25 at 5 s after arrival, with no end check.
		ret.add(25);
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// Runs at 10 s after arrival and plays 25 until isEndMatrix ends the sequence.
		// eventMatrix04_17 does the same for every 10 s repeat from 20 s on.
		ret.add(25);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(25);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix04_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(25);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		}
		return ret;
	}

	//====[ STATUS_5A ] =========================================================
	public ArrayList<Integer>	eventMatrix05_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix05_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_01(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix05_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_02(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix05_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A downgrade into the 2.5 to 3.5 broadcast band plays 2, a magnitude code and 21, then
		// moves to STATUS_3. magnitudeLevel is left unchanged.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(21);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_3);
		}
		return ret;
	}
	public ArrayList<Integer>	eventMatrix05_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Gives the same output as eventMatrix05_03. STATUS_5A to STATUS_7 use it for EVENT_3B,
		// and STATUS_3 and STATUS_4 use it on a same-band magnitude fall.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(21);

		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_3);
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A drop to the 4A band from STATUS_5A is silent unless the magnitude level changed. From
		// STATUS_6A and above it is always announced through eventMatrix07_05.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix02_05(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_05(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix05_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_06(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_06(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix05_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In the same band, a rise is announced again in full through eventMatrix01_07 and a fall
		// uses the shorter eventMatrix08_07 form. Both end in STATUS_5A unless the sequence ends.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_07(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix08_07(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// A rise from STATUS_5A to the 5B band is announced in full behind CHIME_RESET.
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_08(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_09(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix05_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Timer events in STATUS_5A to STATUS_7 share the STATUS_3 and STATUS_4 handlers.
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix05_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}

	//====[ STATUS_5B ] =========================================================
	public ArrayList<Integer>	eventMatrix06_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix06_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_01(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix06_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_02(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix06_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// The STATUS_5B rows for events 0 to 4 match STATUS_5A, because each delegates to the same
		// downgrade method.
		return	eventMatrix05_03(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix06_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_04(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix02_05(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_05(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix06_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_06(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix07_06(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix06_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// In STATUS_5B, a 5A report is silent unless the magnitude level changed. A fall uses
		// eventMatrix08_07, which brings status down to STATUS_5A.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_07(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix08_07(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}

	public	ArrayList<Integer>	eventMatrix06_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In the same band for STATUS_5B, a fall uses eventMatrix09_08 and stays in STATUS_5B.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_08(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix09_08(s, e, earth, oldEarth);
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix06_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_09(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix06_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix06_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix06_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix06_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}

	//====[ STATUS_6A ] =========================================================
	public ArrayList<Integer>	eventMatrix07_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix07_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_01(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix07_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_02(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix07_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_03(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix07_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_04(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A downgrade to the 4A band plays 2, a magnitude code and 20, then moves to STATUS_4.
		// eventMatrix07_06 below is identical, so 4A and 4B reports both settle in STATUS_4.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(20);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_4);
		}
		return ret;
	}

	public	ArrayList<Integer>	eventMatrix07_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(2);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}
		ret.add(20);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_4);
		}
		return ret;
	}

	public	ArrayList<Integer>	eventMatrix07_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// In STATUS_6A, a 5A report is announced again only on a magnitude change and otherwise
		// only checks for the end. STATUS_6B and STATUS_7 always announce it through
		// eventMatrix08_07.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_07(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix08_07(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix07_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_08(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix09_08(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public ArrayList<Integer>	eventMatrix07_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_09(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			// On a magnitude fall this is announced again with 1, a magnitude code and 17. It adds
			// no training or area-warning code and does not update magnitudeLevel or
			// isBroadcasted.
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(17);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				// A countdown is started here, but playSountVoice calls startEventTimer again
				// after the matrix returns, which stops and replaces this thread.
				startEventTimer(earth);
				setStatus(STATUS_6A);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix07_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_10(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix07_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix07_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix07_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}

	//====[ STATUS_6B ] =========================================================
	public ArrayList<Integer>	eventMatrix08_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix08_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_01(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix08_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_02(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix08_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_03(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix08_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_04(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix07_05(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix07_06(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// A drop from STATUS_6B or STATUS_7 into the 5A band plays 1 rather than 2, then a
		// magnitude code and 19, with no area-warning code, and moves to STATUS_5A.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}

		ret.add(19);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_5A);
		}
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix08_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_08(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			return eventMatrix09_08(s, e, earth, oldEarth);
		} else {
			ArrayList<Integer>	ret = new ArrayList<Integer>();
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
			return ret;
		}	
	}
	public	ArrayList<Integer>	eventMatrix08_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// Same as eventMatrix07_09: in STATUS_6B, a 6A report on a magnitude fall plays the short
		// form and moves down to STATUS_6A.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_09(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(17);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				startEventTimer(earth);
				setStatus(STATUS_6A);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix08_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In STATUS_6B, a same-band magnitude fall is announced again with 16 and status stays at
		// STATUS_6B.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);
		if ( oldMag < newMag ) {
			return eventMatrix01_10(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(16);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				startEventTimer(earth);
				setStatus(STATUS_6B);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}	
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix08_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// A rise from STATUS_6B to the EVENT_7 band is announced in full behind CHIME_RESET.
		ret.add(Chime.CHIME_RESET);
		ret.addAll(eventMatrix01_11(s, e, earth, oldEarth));
		return ret;
	}
	public	ArrayList<Integer>	eventMatrix08_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix08_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}

	//====[ STATUS_7 ] ==========================================================
	public ArrayList<Integer>	eventMatrix09_00(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return eventMatrix03_00(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix09_01(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_01(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix09_02(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_02(s, e, earth, oldEarth);
	}

	public ArrayList<Integer>	eventMatrix09_03(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_03(s, e, earth, oldEarth);
	}
	public ArrayList<Integer>	eventMatrix09_04(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix05_04(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_05(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix07_05(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_06(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix07_06(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_07(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix08_07(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_08(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Reached directly from STATUS_7, and on a magnitude fall in STATUS_5B, STATUS_6A and
		// STATUS_6B. It plays 1, a magnitude code and 18, then moves to STATUS_5B.
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		if ( earth.isTraning() && isBroadcasted == false ) {
			ret.add(30);
		}
		isBroadcasted = true;
		ret.add(1);
		if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
			ret.add(4);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
			ret.add(5);
		} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
			ret.add(6);
		}

		ret.add(18);
		if ( isEndMatrix(earth) == true ) {
			setStatus(STATUS_0);
			earth.exper();
		} else {
			setStatus(STATUS_5B);
		}
		return ret;
	}
	public ArrayList<Integer>	eventMatrix09_09(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// STATUS_7 handles 6A like STATUS_6A and STATUS_6B do: a rise goes through
		// eventMatrix01_09, a fall plays the short form with 17 and moves to STATUS_6A, and an
		// unchanged level only checks for the end.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_09(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(17);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				startEventTimer(earth);
				setStatus(STATUS_6A);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix09_10(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In STATUS_7, a 6B report on a magnitude fall plays the short form with 16 and moves down
		// to STATUS_6B.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_10(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(16);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				startEventTimer(earth);
				setStatus(STATUS_6B);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix09_11(int s, int e, Earthquake earth, Earthquake oldEarth) {
		ArrayList<Integer>	ret = new ArrayList<Integer>();
		// In the same band for STATUS_7, a magnitude fall is announced again with 15 and status
		// stays at STATUS_7.
		int	oldMag	= magnitudeLevel;
		int	newMag	= getMagnitudeLevel(earth);

		if ( oldMag < newMag ) {
			return eventMatrix01_11(s, e, earth, oldEarth);
		} else if ( oldMag > newMag ) {
			ret.add(1);
			if ( !earth.isJMAAreaWarning() && getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_1 ) {
				ret.add(4);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_2 ) {
				ret.add(5);
			} else if ( getMagnitudeLevel(earth) == MAGNITUDE_LEVEL_3 ) {
				ret.add(6);
			}
			ret.add(15);
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			} else {
				startEventTimer(earth);
				setStatus(STATUS_7);
			}
			return ret;
		} else {
			if ( isEndMatrix(earth) == true ) {
				setStatus(STATUS_0);
				earth.exper();
			}
		}
		return ret;
	}

	public ArrayList<Integer>	eventMatrix09_12(int s, int e, Earthquake earth, Earthquake oldEarth) {
		// Cancel and timer events in STATUS_7 share the same handlers as every other broadcast
		// status.
		return eventMatrix02_12(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_13(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix03_13(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_14(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_14(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_15(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_15(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_16(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_16(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_17(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_17(s, e, earth, oldEarth);
	}
	public	ArrayList<Integer>	eventMatrix09_18(int s, int e, Earthquake earth, Earthquake oldEarth) {
		return	eventMatrix04_18(s, e, earth, oldEarth);
	}
}
