package jp.co.cyvaria.jma;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 * J-Alertソケット通信クラス.
 */
public class JMASocket {
	/** ロガー. */
	private static Logger log = SystemLogger.getLogger(JMASocket.class.getName());
	
	/** サーバーアドレス. */
	private String serverAddress;
	
	/** サーバーポート. */
	private int serverPort;
	
	/**  再接続要求間隔. */
	private int retryInterval = 10000;
	
	/**  タイムアウト設定. */
	private int timeout = 30 * 1000;
	
	/** 接続判定フラグ. */
	private boolean connected = false;
	
	/** ソケット. */
	private Socket socket = null;

	/** インプットストリーム. */
	private DataInputStream in = null;
	
	/** アウトプットストリーム. */
	private DataOutputStream dos = null;
	
	/** 受信動作フラグ. */
	private boolean running = true;	
	
	/** 受信バッファMAX. */
	private static final int READ_MAXBYTE = 16 * 1024;
	
	/** データバッファ. */
	private ByteBuffer data = ByteBuffer.allocate(READ_MAXBYTE);

	/**
	 * サーバーアドレスを取得します.
	 * @return サーバーアドレス
	 */
	public String getServerAddress() {
		return serverAddress;
	}
	
	/**
	 * サーバーアドレスを設定します.
	 * @param serverAddress サーバーIPｱﾄﾞﾚｽ
	 */
	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}
	
	/**
	 * サーバーポートを取得します.
	 * @return サーバーポート
	 */
	public int getServerPort() {
		return serverPort;
	}
	
	/**
	 * サーバーポートを設定します.
	 * @param serverPort サーバーP-ﾄ
	 */
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	
	/**
	 * 再接続要求間隔.
	 * @return retryInterval 再接続要求間隔（ミリ秒）
	 */
	public int getRetryInterval() {
		return retryInterval;
	}

	/**
	 * 再接続要求間隔を設定します.
	 * @param retryInterval 接続間隔（秒）
	 */
	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval * 1000;
	}
	
	/**
	 * ソケットのハングアップ時間を設定します.
	 * @param timeout 単位：秒
	 */
	public void setTimeout(int timeout) {
		// Converts seconds to milliseconds. The value reaches the socket only in connect(), so a
		// change applies from the next connection.
		this.timeout = timeout * 1000;
	}

	/**
	 * ソケットのハングアップ時間を取得します.
	 * @return ハングアップ時間。単位：ミリ秒
	 */
	public int getTimeout() {
		return timeout;
	}
	
	
	/**
	 * 接続確認.
	 * @return 接続中の場合true
	 */
	public boolean isConnected() {
		return connected;
	}
	
	/**
	 * J-Alertにデータを送信します.
	 * @param packet 送信データ
	 * @see JMAPacket
	 */
	public void JMAsend(JMAPacket packet) {
		// Call only after a successful connect, since dos is null before it. Write failures are
		// logged, not thrown, so a lost link shows up on the receive side.
		try {
			byte[] buffer = packet.getByte();
			byte[] heder = Arrays.copyOf(buffer, JMAPacket.SOCKET_HEADER_SIZE);
			byte[] data = Arrays.copyOfRange(buffer, JMAPacket.SOCKET_HEADER_SIZE, buffer.length);
			dos.write(heder);
			dos.write(data);
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * J-Alertに接続します.
	 * @param serverAddress J-AlertｻｰﾊﾞｰIPｱﾄﾞﾚｽ
	 * @param serverPort J-Alertｻｰﾊﾞｰ接続ﾎﾟｰﾄ
	 * @throws InterruptedException 中断例外
	 * @throws UnknownHostException ﾎｽﾄ解析例外
	 * @throws IOException I/O例外
	 */
	public void JMAConnect(String serverAddress, int serverPort)
	throws InterruptedException, UnknownHostException, IOException{
		setServerAddress(serverAddress);
		setServerPort(serverPort);
		JMAConnect();
	}

	/**
	 * J-Alertに接続します.<br>
	 * @throws InterruptedException 中断例外
	 * @throws UnknownHostException ﾎｽﾄ解析例外
	 * @throws IOException I/O例外
	 */
	public void JMAConnect()
	throws InterruptedException, UnknownHostException, IOException{
		running = true;
		connect();
	}
	
	public void JMADisconnect() {
		running = false;
		disconnect();
	}
	
	/**
	 * J-A-Lertからデータを受信します.
	 * @return 受信データ
	 * @throws IOException 
	 * @throws InterruptedException 
	 * @see JMAPacket
	 */
	public JMAPacket JMAReceve()
	throws IOException, InterruptedException {
		int dataLen = 0;
		int len = 0;
		boolean header = true;
		byte[] recvBuff = new byte[READ_MAXBYTE];
		dataLen = 0;
		JMAPacket p = null;
		
		// Lets the client treat a receive before connect as a disconnect and reconnect.
		if (connected == false) {
			throw new SocketException();
		}
		
		//受信処理
		while(true) {
			//中断判定(force)
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			// The first pass reads until the 10-byte header is buffered, the second until header
			// plus payload; with a 3-byte payload that is 10, then 13 bytes.
			while(running && (JMAPacket.SOCKET_HEADER_SIZE + dataLen) > data.position() ) {
				// One read may also bring bytes of the next frame; they stay in data, and compact
				// keeps them for the next call. It reads no more than data has room for.
				len = in.read(recvBuff, 0, data.remaining());
				//ストリーム切断
				if( len == -1) {
					log.info("streem end");
					throw new SocketException("ストリームが閉じられました");
				}
				if ((data.position() + len) > data.capacity()) {
					throw new BufferOverflowException();
				}
				data.put(recvBuff, 0, len);
			}
			//バッファのモード転換
			data.flip();
			byte[] headBuff = new byte[JMAPacket.SOCKET_HEADER_SIZE + dataLen];
			data.get(headBuff);
			p = new JMAPacket(headBuff);
			//ペイロード長が判明したら、バッファを戻してペイロードを読み込む
			if (header) {
				header = false;
				dataLen = p.getLength();
				// The largest accepted payload is 16384 - 10 = 16374 bytes.
				if (dataLen < 0 || dataLen > data.capacity() - JMAPacket.SOCKET_HEADER_SIZE) {
					throw new SocketException("データ長が不正です: " + dataLen);
				}
				// Undoes the flip so that appending resumes after the buffered bytes; the header
				// is read again together with the payload on the next pass.
				data.position(data.limit());
				data.limit(data.capacity());
			}
			//ペイロードを取り出したら取り出しループ脱出
			else {
				dataLen = 0;
				if (data.hasRemaining()) {
					// Moves the unread start of the next frame to the front of the buffer.
					data.compact();
				} else {
					data.clear();
				}
				break;
			}	
		}
		connected = true;
		return p;
	}
	
	/**
	 * 接続します.
	 * @throws IOException 
	 * @throws UnknownHostException 
	 * @throws InterruptedException 
	 */
	private void connect() 
	throws InterruptedException, UnknownHostException, IOException{
		socket = new Socket(serverAddress, serverPort);
		// Bounds each read only; the connect in the constructor above is not limited by it.
		socket.setSoTimeout(timeout);
        in = new DataInputStream(socket.getInputStream());
        dos= new DataOutputStream(socket.getOutputStream());
		//初期は０
		data.clear();
		connected = true;
	}
	
	private void disconnect() {
		// Cleared first, so isConnected() is false even if closing throws.
		connected = false;
		try {
			if (socket != null) {
				try {
					socket.shutdownInput();
					socket.shutdownOutput();
				} finally {
					socket.close();
					socket = null;
				}
			}
			if (dos != null) {
				dos.close();
				dos = null;
			}
			if (in != null) {
				in.close();
				in = null;
			}	
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
	}
}
