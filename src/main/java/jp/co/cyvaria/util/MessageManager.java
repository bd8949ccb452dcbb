/*
 * Downloads a message list over HTTP, optionally through a proxy, into the file ./Message, and
 * parses that file into Message entries. getMessageDownload and getMessage share only that file,
 * so getMessage returns whatever the last download left there, or an empty array if no file
 * exists. Each line holds a start, an end and a message text separated by commas.
 */
package jp.co.cyvaria.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * メッセージを管理するクラス
 */
public class MessageManager {

	/** メッセージファイル名 */
	private static final String MESSAGE_FILE = "./Message";

	/** メッセージファイル文字コード */
	private static final String MESSAGE_FILE_ENCODE = "UTF-8";

	/** メッセージを取得するURL */
	private String url = "";

	/** プロキシサーバーHOST */
	private String proxyHost = "";

	/** プロキシサーバーPORT */
	private int proxyPort = 8080;

	/**
	 * コンストラクタ
	 *
	 * @param url
	 *            メッセージURL
	 */
	public MessageManager(String url) {
		this.url = url;
	}

	/**
	 * プロキシサーバーHOST取得
	 *
	 * @return プロキシサーバーHOST
	 */
	protected String getProxyHost() {
		return proxyHost;
	}

	/**
	 * プロキシサーバーHOST設定
	 *
	 * @param proxyHost
	 *            プロキシサーバーHOST
	 */
	protected void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	/**
	 * プロキシサーバーPORT取得
	 *
	 * @return プロキシサーバーPORT
	 */
	protected int getProxyPort() {
		return proxyPort;
	}

	/**
	 * プロキシサーバーPORT設定
	 *
	 * @param proxyPort
	 *            プロキシサーバーPORT
	 */
	protected void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	/**
	 * メッセージをダウンロードする
	 *
	 */
	public void getMessageDownload() {
		HttpURLConnection urlCon = null;
		URL urlObj;
		InputStream urlIn = null;
		FileOutputStream out = null;

		// A null or empty URL skips the download and leaves any existing ./Message file unchanged.
		if (url != null && !url.equals("")) {

			try {

				if (proxyHost.equals("")) {
					urlObj = new URL(url);
				} else {
					// With a proxy set, the whole target URL becomes the path of a request sent to
					// proxyHost:proxyPort, which is 8080 unless changed.
					urlObj = new URL("http", proxyHost, proxyPort, url);
				}

				urlCon = (HttpURLConnection) urlObj.openConnection();
				urlCon.setRequestMethod("GET");
				urlIn = urlCon.getInputStream();

				String jFilePass = MESSAGE_FILE;
				File jFile = new File(jFilePass);

				// Passing false opens the file for overwrite, so the previous message list is
				// replaced.
				out = new FileOutputStream(jFile, false);

				while (true) {
					int b = urlIn.read();
					if (b == -1) {
						break;
					}
					out.write(b);
				}

				out.close();
				urlIn.close();

			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs on every outcome to release the stream, the file and the connection. Any
				// failure above is only printed, so callers cannot tell whether the download
				// succeeded.
				try {
					if (urlIn != null) {
						urlIn.close();
					}

					if (out != null) {
						out.close();
					}

					if (urlCon != null) {
						urlCon.disconnect();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * メッセージファイルを読み込みます。
	 *
	 * @return メッセージ一覧
	 */
	public Message[] getMessage() {

		String jFilePass = MESSAGE_FILE;

		ArrayList<Message> msg = new ArrayList<Message>();
		File jFile = new File(jFilePass);

		try {
			InputStreamReader fr = new InputStreamReader(new FileInputStream(jFile),
					MESSAGE_FILE_ENCODE);
			BufferedReader in = new BufferedReader(fr);
			String line;
			while ((line = in.readLine()) != null) {
				// The limit of 3 keeps commas inside the message: "0900, 1800, a, b" gives start
				// "0900", end "1800" and message "a, b". Lines with fewer than three fields are
				// dropped.
				String[] ms = line.split(",", 3);
				if (ms.length >= 3) {
					Message m = new Message();
					m.start = ms[0].trim();
					m.end = ms[1].trim();
					m.message = ms[2].trim();
					msg.add(m);
				}
			}
			fr.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// An empty list, as after a missing file, yields a zero-length array rather than null.
		return msg.toArray(new Message[] {});
	}

	/**
	 * 1メッセージ情報
	 */
	public static class Message {

		/** 開始日時 */
		private String start = "";

		/** 終了日時 */
		private String end = "";

		/** メッセージ文 */
		private String message = "";

		/**
		 * 開始日時を取得します。
		 *
		 * @return the start
		 */
		public String getStart() {
			return start;
		}

		/**
		 * 終了日時を取得します。
		 *
		 * @return the end
		 */
		public String getEnd() {
			return end;
		}

		/**
		 * メッセージを取得します。
		 *
		 * @return the message
		 */
		public String getMessage() {
			return message;
		}
	}
}
