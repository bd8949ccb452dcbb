/*
 * Plays voice and chime MP3 clips one at a time on a background thread. play queues a chime code
 * on a shared channel, and the worker thread started by the constructor takes each code, loads the
 * matching resource into a JLayer AdvancedPlayer and plays it. CHIME_RESET instead empties the
 * queue and stops the clip in progress. Voice file names come from the VoiceList for the
 * configured language and are reloaded whenever ConfigFile notifies its listeners.
 */
package jp.co.cyvaria.util;

import java.io.BufferedInputStream;
import java.util.Map;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

public class Chime implements ConfigFileListener {
	private static Logger log = SystemLogger.getLogger(Chime.class.getName());

	// チャイム種類
	public static final int CHIME_RESET = -1;
	public static final int CHIME_CH01 = 1;
	public static final int CHIME_CH02 = 2;
	public static final int CHIME_CH03 = 3;
	public static final int CHIME_CH04 = 4;
	public static final int CHIME_CH05 = 5;
	public static final int CHIME_CH06 = 6;
	public static final int CHIME_CH07 = 7;
	public static final int CHIME_CH08 = 8;
	public static final int CHIME_CH09 = 9;
	public static final int CHIME_CH10 = 10;
	public static final int CHIME_CH11 = 11;
	public static final int CHIME_CH12 = 12;
	public static final int CHIME_CH13 = 13;
	public static final int CHIME_CH14 = 14;
	public static final int CHIME_CH15 = 15;
	public static final int CHIME_CH16 = 16;
	public static final int CHIME_CH17 = 17;
	public static final int CHIME_CH18 = 18;
	public static final int CHIME_CH19 = 19;
	public static final int CHIME_CH20 = 20;
	public static final int CHIME_CH21 = 21;
	public static final int CHIME_CH22 = 22;
	public static final int CHIME_CH23 = 23;
	public static final int CHIME_CH24 = 24;
	public static final int CHIME_CH25 = 25;
	public static final int CHIME_CH26 = 26;
	public static final int CHIME_CH27 = 27;
	public static final int CHIME_CH28 = 28;
	public static final int CHIME_CH29 = 29;
	public static final int CHIME_CH30 = 30;
	public static final int CHIME_CH31 = 31;
	// チャイム種類(外部チャイム分）
	public static final int CHIME_TYPE_3 = 103;
	public static final int CHIME_TYPE_2 = 102;
	public static final int CHIME_TYPE_1 = 101;
	public static final int CHIME_TYPE_0 = 100;

	public static final String CHIME_URL1 = "resource/chime/SOUND0.mp3";
	public static final String CHIME_URL2 = "resource/chime/NHKchime_1.mp3";
	public static final String CHIME_URL3 = "resource/chime/NHKchime_4.mp3";

	// チャイム
	private String[] clips = new String[21 + 10 + 1];
	// 追加チャイム
	private String[] chimeClips = new String[3 + 1];

	private Channel<Integer> channel = new Channel<Integer>();
	/**
	 * Assigned on the worker thread and read by play on the caller's thread to stop playback,
	 * hence volatile.
	 */
	private volatile AdvancedPlayer clip = null;
	/**
	 * Set true and false by the playback listener around each clip; play stops a clip only while
	 * this is true.
	 */
	private volatile boolean playing = false;

	/**
	 * Registers with the ConfigFile singleton and fills clips before starting the worker, so clips
	 * is loaded before any request is played.
	 */
	public Chime() {
		ConfigFile cf = ConfigFile.getInstance();
		cf.addConfigFileListener(this);
		this.loadVoiceList();

		chimeClips[1] = CHIME_URL1;
		chimeClips[2] = CHIME_URL2;
		chimeClips[3] = CHIME_URL3;

		/** 要求されたチャイムを順に再生するプロセス */
		class ChimeControle implements Runnable {
			public ChimeControle() {}

			public void run() {
				while (true) {
					try {
						// chime returns only after playback ends, so codes play strictly in queue
						// order; an InterruptedException is printed and the loop continues.
						chime(channel.takeRequest());
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		ChimeControle process = new ChimeControle();
		Thread thread = new Thread(process);
		thread.start();
	}

	private void loadVoiceList() {
		Map<String,VoiceList> vls = VoiceList.lists();
		ConfigFile cf = ConfigFile.getInstance();
		VoiceList vl = null;
		// Falls back to the "日本語" list when the configured language has no entry.
		vl = vls.get(cf.getLanguage());
		if (vl == null) {
			vl = vls.get("日本語");
		}
		String[] fl = vl.getFiles();
		clips[1] = fl[1];
		clips[2] = fl[2];
		clips[3] = fl[3];
		clips[4] = fl[4];
		clips[5] = fl[5];
		clips[6] = fl[6];
		clips[7] = fl[7];
		clips[8] = fl[8];
		clips[9] = fl[9];
		clips[10] = fl[10];
		clips[11] = fl[11];
		clips[12] = fl[12];
		clips[13] = fl[13];
		clips[14] = fl[14];
		clips[15] = fl[15];
		clips[16] = fl[16];
		clips[17] = fl[17];
		clips[18] = fl[18];
		clips[19] = fl[19];
		clips[20] = fl[20];
		clips[21] = fl[21];
		clips[22] = fl[22];
		clips[23] = fl[23];
		clips[24] = fl[24];
		clips[25] = fl[25];
		clips[26] = fl[26];
		clips[27] = fl[27];
		clips[28] = fl[28];
		clips[29] = fl[29];
		clips[30] = fl[30];
		clips[31] = fl[31];
	}

	/**
	 * Opens the path as a class-relative resource; any failure is printed and null is returned,
	 * which chime treats as nothing to play.
	 */
	private AdvancedPlayer loadPlayer(String url) {
		AdvancedPlayer player = null;
		try {
			BufferedInputStream stream = new BufferedInputStream(this.getClass().getResource(url)
					.openStream());
			player = new AdvancedPlayer(stream);
			player.setPlayBackListener(new PlaybackListener() {
				public void playbackStarted(PlaybackEvent evt) {
					playing = true;
				}

				public void playbackFinished(PlaybackEvent evt) {
					playing = false;
				}

			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return player;
	}

	public void play(int ch) {
		try {
			if (ch == Chime.CHIME_RESET) {
				// Pending codes are cleared before stopping, so the worker has no queued clip to
				// start right after the current one ends.
				channel.clear();
				if (clip != null) {
					if (playing == true) {
						log.trace("chime stop");
						clip.stop();
					}
				}
			}
			else {
				channel.putRequest(ch);
			}
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void chime(int ch) {
		// Codes below 100 pick a voice clip, and 100 and above pick an extra chime; for example,
		// CHIME_TYPE_2 (102) plays chimeClips[2].
		if (ch < 100) {
			clip = loadPlayer(clips[ch]);
		}
		else {
			clip = loadPlayer(chimeClips[ch - 100]);
		}

		if (clip != null) {
			try {
				log.trace("chime type = " + ch);
				// AdvancedPlayer.play blocks this worker thread until the clip finishes or is
				// stopped from play.
				clip.play();
			}
			catch (JavaLayerException e) {
				e.printStackTrace();
			}
		}

	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Reloads on every event type, changed or saved, so a language change applies to the next clip
	 * loaded.
	 */
	public void configFilePerformed(ConfigFileEvent event) {
		this.loadVoiceList();
	}
}
