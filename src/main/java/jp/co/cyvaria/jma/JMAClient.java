/*
 * Runs a background thread that keeps a JMASocket connected to the J-Alert server, reads one
 * framed packet at a time, turns it into a Record and passes it as a JMAEvent to each registered
 * JMAListener. connect starts the thread, and stopRunning clears the running flag, interrupts the
 * thread and joins it. The loop reconnects when a connect or read fails. It answers health-check
 * control records and checkpoint-requesting user records through the same socket. The connected
 * flag is set only by a user record and is cleared when the socket reports it is closed.
 */
package jp.co.cyvaria.jma;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import jp.co.cyvaria.jma.data.ControlRecord;
import jp.co.cyvaria.jma.data.Record;
import jp.co.cyvaria.jma.data.UserRecord;
import jp.co.cyvaria.jma.util.StringUtil;
import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 * ＪＭＡクライアントクラス.<BR>
 * J-Alertとの通信をおこなうクラス.<BR>
 */
public class JMAClient implements Runnable {
	
	public static final int CONNECT = 1;
	public static final int DISCONNECT = 0;
	
	/** ロガー. */
	private static Logger log = SystemLogger.getLogger(JMAClient.class.getName());
	
	/** JMASocket.*/
	private JMASocket jmaSocket = new JMASocket();
	
	/** Thread動作フラグ. */
	private volatile boolean running = false;
	
	/**スレッド保存用.*/
	private Thread th = null;
	
	/**  接続フラグ. */
	private boolean connected = false;
	
	/**  再接続要求間隔. */
	private int retryInterval = 10000;
	
	/** JMASocketThread Name.	*/
	private String clientName = "";
	
	/** JMAイベント種類*/
	private String actionCommand = null;
	
	/** イベントリスナー.*/
	private ArrayList<JMAListener> observers = new ArrayList<JMAListener>();

	
	/**
	 * SocketTimeoutのタイムアウトを設定します.
	 * @param timeout タイムアウト値。（単位秒）
	 */
	public void setSocketTimeout(int timeout) {
		// Takes seconds, and JMASocket stores milliseconds, so setSocketTimeout(30) makes
		// getSocketTimeout() return 30000; the value is applied only when the next socket is
		// opened, not to one already open.
		this.jmaSocket.setTimeout(timeout);
	}
	
	/**
	 * SocketTimeoutのタイムアウト値を返す.
	 * @return SocketTimeoutのタイムアウト値。（単位ミリ秒）
	 */
	public int getSocketTimeout() {
		return this.jmaSocket.getTimeout();
	}

	/**
	 * JMASocketThreadの動作判定.
	 * @return 現在、Threadが動作中の場合true.
	 */
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * JMASocketThreadの接続確認.
	 * @return 接続が確立している場合true.
	 */
	public boolean isConnected() {
		// True only while the socket is open and a user record has arrived on it; a dropped socket
		// clears the local flag, so after a reconnect a new user record is needed before this
		// returns true again.
		if (!jmaSocket.isConnected()) {
			connected = false;
			return false;
		} else {
			return connected;
		}
	}
	
	public void setActionCommand(String cmd) {
		actionCommand = cmd;
	}
	
	public String getActionCommand() {
		return actionCommand;
	}
	
	/**
	 * イベントリスナーにクラス追加.
	 * @param o 追加リスナー.
	 */
	public void addJMAListener(JMAListener o) {
		observers.add(o);
	}
	
	/**
	 * イベントリスナーのクラスを削除します.
	 * @param o 削除リスナー.
	 */
	public void removeJMAListener(JMAListener o) {
		observers.remove(o);
	}
	
	/**
	 * イベントの発行.
	 * @param e イベント
	 */
	protected void fireJMAPerformed(JMAEvent e) {
		// Listeners run on the receive thread in registration order; an exception from one is
		// logged and the remaining listeners still get the event.
		for (JMAListener obs : observers) {
			try {
				obs.jmaPerformed(e);
			} catch (Exception ex) {
				log.error(ex.getMessage(), ex);
			}
		}
	}
		
	/**
	 * コンストラクタ.
	 * @param ServerAddress サーバーアドレス
	 * @param ServerPort	サーバーポート
	 */
	public JMAClient(String ServerAddress, int ServerPort) {
		jmaSocket.setServerAddress(ServerAddress);
		jmaSocket.setServerPort(ServerPort);
	}

	/**
	 * J-Alertに接続します. Threadを起動し、接続します。
	 * @param threadName スレッド名
	 */
	public void connect(String threadName) {
		// running must be true before the thread starts, or the loop in run would exit at once.
		running = true;
		clientName = threadName;
		th = new Thread(this, clientName);
		th.start();
		log.info("Thread start [" + jmaSocket.getServerAddress() + "]");
	}

	/**
	 * JMASocketThreadを停止します.
	 */
	public void stopRunning() throws InterruptedException {
		// Clearing running ends the loop; interrupt wakes a retry sleep or makes JMAReceve throw
		// at its next check; join waits until run has closed the socket and fired
		// SOCKET_DISCONNECT. th is null until connect has been called.
		running = false;
		log.info("Thread interrupt [" + jmaSocket.getServerAddress() + "]");
		th.interrupt();
		th.join();
		log.info("Threadstop [" + jmaSocket.getServerAddress() + "]");
	}

	/**
	 * スレッドの実行部分を定義します.
	 */
	@Override
	public void run() {
		JMAPacket packet = null;
		Record r;
		
		while (running) {
			// Each pass first makes sure a socket is open; a failed connect is logged, then the
			// thread sleeps retryInterval (10000 ms) and the running check decides whether to try
			// again.
			if (!jmaSocket.isConnected()) {
				try {
					jmaSocket.JMAConnect();
					fireJMAPerformed(new JMAEvent(this, JMAEvent.SOCKET_CONNECT, getActionCommand(), null));
				} catch (IOException ex) {
					log.error(ex.getMessage(), ex);
					try {
						Thread.sleep(retryInterval);
					} catch (InterruptedException e1) {
						log.error(e1.getMessage(), e1);
					}
					continue;
				} catch (InterruptedException e) {
					// Leaving the loop here still reaches the disconnect and SOCKET_DISCONNECT
					// notice after it.
					break;
				}
			}
			// An InterruptedException from JMAReceve is swallowed below, so the loop ends only
			// once running has been cleared.
			try {
				try {
					// Blocks until one whole frame arrives or the socket timeout expires; a closed
					// stream or a timeout drops the socket and fires SOCKET_DISCONNECT, and the
					// next pass reconnects with no wait.
					packet = jmaSocket.JMAReceve();
				} catch (SocketException ex) {
					log.error(ex.getMessage(), ex);
					jmaSocket.JMADisconnect();
					this.fireJMAPerformed(new JMAEvent(this, JMAEvent.SOCKET_DISCONNECT, getActionCommand(), null));
					continue;
				}catch (SocketTimeoutException ex) {
					log.error(ex.getMessage(), ex);
					jmaSocket.JMADisconnect();
					fireJMAPerformed(new JMAEvent(this, JMAEvent.SOCKET_DISCONNECT, getActionCommand(), null));
					continue;
				}

				// getByte returns the whole frame, the 10-byte header plus payload, so
				// Record.getRecord parses both together.
				r = Record.getRecord(packet.getByte());
				//ＪＭＡコントロールレコード
				if (r instanceof ControlRecord) {
					ControlRecord cr = (ControlRecord) r;
					//JAlertサーバーヘルスチェック要求
					if (cr.getRecordType().equals(ControlRecord.RECORD_KIND_HEALTH_SEND)) {
						// The reply is sent before listeners are told of the health check.
						resHealthCheck(cr);
						fireJMAPerformed(new JMAEvent(this, JMAEvent.RECORD_HEALTHCHECK, getActionCommand(), cr));
					//時刻情報通知
					} else if (cr.getRecordType().equals(ControlRecord.RECORD_KIND_TIME)) {
						fireJMAPerformed(new JMAEvent(this, JMAEvent.RECORD_TIME, getActionCommand(), cr));
					//クライアントヘルスチェック要求レコード：処理なし
					} else if (cr.getRecordType().equals(ControlRecord.RECORD_KIND_HEALTH_RESP)) {
					//ACKレコード：処理なし
					} else if (cr.getRecordType().equals(ControlRecord.RECORD_KIND_CHECKP_RESP)) {
					} else {
						//それ以外のコントロールレコードは廃棄
					}
					//ＪＭＡユーザレコード 
				} else if (r instanceof UserRecord) {
					// Only a user record marks the client as connected; control records alone
					// never do.
					connected = true;
					UserRecord ur = (UserRecord) r;
					//J-Alertセンターヘルスチェック
					if (ur.isCenterKeepallive()) {
						fireJMAPerformed(new JMAEvent(this, JMAEvent.RECORD_CENTER_HEALTHCHECK, getActionCommand(), ur));
					//緊急地震報要求
					} else {
					    log.info("緊急地震速報を受信しました");
						fireJMAPerformed(new JMAEvent(this, JMAEvent.RECORD_EARTHQUAKE, getActionCommand(), ur));
						//要求電文ありの場合、応答電文を設定
						if (ur.isCheckPointRequest()) {
							// The ACK is sent only after every listener has returned from the
							// earthquake event.
							resCheckPoint(ur);
						}
					}
				}
			} catch (InterruptedException e) {
				//終了判定はrunningフラグでおこなう
			} catch (Exception ex) {
				// Any other failure, such as a record that cannot be parsed, is logged and the
				// loop pauses retryInterval without closing the socket.
				log.error(ex.getMessage(), ex);
				try {
					Thread.sleep(retryInterval);
				} catch (InterruptedException e) {
					log.error(e.getMessage(), e);
				}
			}
		}
		// Reached after stopRunning or a break; SOCKET_DISCONNECT is fired even if the socket was
		// already closed.
		jmaSocket.JMADisconnect();
		fireJMAPerformed(new JMAEvent(this, JMAEvent.SOCKET_DISCONNECT, getActionCommand(), null));
	}

	/**
	 * クライアントヘルスチェック要求電文に対する応答を返信.
	 * @param cr クライアントヘルスチェック要求電文
	 */
	private void resHealthCheck(ControlRecord cr) {
		// A health reply is a control (EN) packet whose payload is only the response record kind.
		byte[] type = ControlRecord.RECORD_KIND_HEALTH_RESP.getBytes();
		JMAPacket packet = new JMAPacket();
		packet.setMessageByte(JMAPacket.MESSAGE_TYPE_SEIGYO, type);
		jmaSocket.JMAsend(packet);
	}
	
	/**
	 * チェックポイント要求に対するACK応答を返信.
	 * @param ur ユーザレコード
	 */
	private void resCheckPoint(UserRecord ur) {
		byte[] type = ControlRecord.RECORD_KIND_CHECKP_RESP.getBytes();
		byte[] cprData = ur.getCheckPointResult();
		// With a kind of k bytes and a checkpoint result of n bytes, the payload is k+n bytes,
		// kind first; setMessageByte then adds the 10-byte header.
		byte[] data = new byte[type.length + cprData.length];
		StringUtil.byteCopy(data, type);
		StringUtil.byteCopy(data, type.length, cprData);
		JMAPacket packet = new JMAPacket();
		packet.setMessageByte(JMAPacket.MESSAGE_TYPE_SEIGYO, data);
		jmaSocket.JMAsend(packet);
	}
	
}
