/*
 * Plays the sending server on a local ServerSocket. It writes framed records in awkward chunkings,
 * then checks the events raised to the listener, the replies the client writes back, and the
 * framing when records straddle reads or overflow the receive buffer.
 */
package jp.co.cyvaria.jma;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jp.co.cyvaria.Reports;
import jp.co.cyvaria.jma.data.ControlRecord;

import org.junit.Test;

public class JMAClientTest {

	/**
	 * Reads one framed reply: the first 8 ASCII digits give the payload length, and the result
	 * holds the header plus the payload, so 00000003ENCHK is 13 bytes.
	 */
	static byte[] readRecord(DataInputStream in) throws Exception {
		byte[] head = new byte[10];
		in.readFully(head);
		byte[] r = Arrays.copyOf(head, 10 + Integer.parseInt(new String(head, 0, 8, StandardCharsets.US_ASCII)));
		in.readFully(r, 10, r.length - 10);
		return r;
	}

	@Test
	public void framingRepliesAndEvents() throws Exception {
		ServerSocket server = new ServerSocket(0);
		JMAClient client = new JMAClient("127.0.0.1", server.getLocalPort());
		client.setActionCommand("JMA1");
		final LinkedBlockingQueue<JMAEvent> events = new LinkedBlockingQueue<JMAEvent>();
		client.addJMAListener(new JMAListener() {
			public void jmaPerformed(JMAEvent e) {
				events.add(e);
			}
		});
		client.connect("test");
		Socket s = server.accept();
		OutputStream out = s.getOutputStream();
		DataInputStream in = new DataInputStream(s.getInputStream());
		// The listener feeds a blocking queue, so each poll waits up to five seconds for the next
		// event in order.
		assertEquals(JMAEvent.SOCKET_CONNECT, events.poll(5, TimeUnit.SECONDS).getId());

		// ヘッダーの途中で分かれた時刻レコード
		byte[] tim = "00000017ENTIM20261201120010".getBytes(StandardCharsets.US_ASCII);
		// Writes the 27-byte record in three parts, split inside the length digits and inside the
		// payload, with pauses so each part arrives as a separate read.
		for (int[] part : new int[][] { { 0, 4 }, { 4, 12 }, { 12, tim.length } }) {
			out.write(tim, part[0], part[1] - part[0]);
			out.flush();
			Thread.sleep(100);
		}
		JMAEvent e = events.poll(5, TimeUnit.SECONDS);
		assertEquals(JMAEvent.RECORD_TIME, e.getId());
		assertEquals("JMA1", e.getActionCommand());
		// The data leaves out the three-letter TIM tag and holds only the 14 time digits.
		assertEquals("20261201120010", new String(((ControlRecord) e.getRecord()).getData(), StandardCharsets.US_ASCII));

		// ヘルスチェックとセンターキープアライブを1回の書き込みで
		byte[] chk = Reports.record("EN", "chk".getBytes(StandardCharsets.US_ASCII));
		byte[] keep = Reports.record("AN", new byte[56]);
		byte[] both = Arrays.copyOf(chk, chk.length + keep.length);
		System.arraycopy(keep, 0, both, chk.length, keep.length);
		out.write(both);
		out.flush();
		// Both records arrive in one write, yet they must yield the CHK reply and two separate
		// events.
		assertEquals("00000003ENCHK", new String(readRecord(in), StandardCharsets.US_ASCII));
		assertEquals(JMAEvent.RECORD_HEALTHCHECK, events.poll(5, TimeUnit.SECONDS).getId());
		assertEquals(JMAEvent.RECORD_CENTER_HEALTHCHECK, events.poll(5, TimeUnit.SECONDS).getId());
		assertTrue(client.isConnected());

		// チェックポイント要求には ACK + 先頭30バイト
		byte[] report = Reports.userRecord("aN", Reports.FIRST);
		out.write(report);
		out.flush();
		assertEquals(JMAEvent.RECORD_EARTHQUAKE, events.poll(5, TimeUnit.SECONDS).getId());
		byte[] ack = readRecord(in);
		assertEquals("00000033ENACK", new String(ack, 0, 13, StandardCharsets.US_ASCII));
		// The ACK payload is 33 bytes: the 3 letters ACK followed by the first 30 bytes of the
		// received record, header included.
		assertArrayEquals(Arrays.copyOf(report, 30), Arrays.copyOfRange(ack, 13, 43));

		// 切断
		server.close();
		s.close();
		// Closing the server side gives the client end of stream, which it reports as a
		// disconnect.
		assertEquals(JMAEvent.SOCKET_DISCONNECT, events.poll(5, TimeUnit.SECONDS).getId());
		client.stopRunning();
		assertFalse(client.isConnected());
	}

	@Test(timeout = 10000)
	public void emptyRecordAndFramesPastTheBuffer() throws Exception {
		ServerSocket server = new ServerSocket(0);
		JMASocket socket = new JMASocket();
		socket.JMAConnect("127.0.0.1", server.getLocalPort());
		Socket s = server.accept();
		OutputStream out = s.getOutputStream();
		// データ長 0 のレコードの次のレコードも読める
		out.write("00000000EN00000003ENCHK".getBytes(StandardCharsets.US_ASCII));
		assertEquals(0, socket.JMAReceve().getLength());
		assertEquals("EN", socket.JMAReceve().getType());
		// 受信バッファ(16KB)を超えて届いたフレームも順に読める
		byte[] frame = Reports.record("AN", new byte[1000]);
		for (int i = 0; i < 40; i++) {
			out.write(frame);
		}
		Thread.sleep(300);
		// Forty 1010-byte frames make 40400 bytes, all written before the first read.
		for (int i = 0; i < 40; i++) {
			assertEquals(1000, socket.JMAReceve().getLength());
		}
		socket.JMADisconnect();
		s.close();
		server.close();
	}
}
