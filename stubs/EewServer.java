/*
 * Stand-in for the EEW distribution servers (stubs/). It speaks the socket protocol the client
 * reads: 8 ASCII digits of length, a 2-character type, then the data.
 *
 *   java stubs/EewServer.java PORT [-i SECONDS] [-t yyyyMMddHHmmss] [REPORT ...]
 *
 * It listens on 127.0.0.1:PORT and serves every client that connects: the time record (EN TIM)
 * on connect and every 30 s, the health check (EN chk) and the 66-byte centre keep-alive every
 * 5 s. Once a client is connected it sends each REPORT file, in order and -i seconds apart
 * (default 5), to every connected client as a type aN user record: BCH, LF STX LF, the file's
 * text. The announced time starts at -t (default now) and runs on from there. The client's CHK
 * and ACK replies are printed.
 */

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EewServer {

	static final List<OutputStream> clients = new CopyOnWriteArrayList<>();
	static long offset = 0;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		int interval = 5;
		List<String> reports = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("-i")) {
				interval = Integer.parseInt(args[++i]);
			} else if (args[i].equals("-t")) {
				offset = new SimpleDateFormat("yyyyMMddHHmmss").parse(args[++i]).getTime() - System.currentTimeMillis();
			} else {
				reports.add(args[i]);
			}
		}
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("listening on 127.0.0.1:" + port);
		final int wait = interval;
		new Thread(() -> sendReports(reports, wait)).start();
		new Thread(EewServer::keepAlive).start();
		while (true) {
			Socket s = server.accept();
			System.out.println("connected " + s.getRemoteSocketAddress());
			OutputStream out = s.getOutputStream();
			send(out, record("EN", ("TIM" + now()).getBytes(StandardCharsets.US_ASCII)));
			clients.add(out);
			new Thread(() -> readReplies(s, out)).start();
		}
	}

	/** 8 桁の長さ + タイプ + データ */
	static byte[] record(String type, byte[] data) {
		byte[] head = (String.format("%08d", data.length) + type).getBytes(StandardCharsets.US_ASCII);
		byte[] r = new byte[head.length + data.length];
		System.arraycopy(head, 0, r, 0, head.length);
		System.arraycopy(data, 0, r, head.length, data.length);
		return r;
	}

	/** BCH (20 bytes, version 1, attribute 1 = US-ASCII) */
	static byte[] bch(int size) {
		byte[] d = new byte[size];
		d[0] = 0x15;
		d[3] = 0x01;
		return d;
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + offset));
	}

	static void send(OutputStream out, byte[] r) {
		try {
			synchronized (out) {
				out.write(r);
				out.flush();
			}
		} catch (IOException e) {
			clients.remove(out);
		}
	}

	static void broadcast(byte[] r) {
		for (OutputStream out : clients) {
			send(out, r);
		}
	}

	static void keepAlive() {
		for (int n = 1;; n++) {
			sleep(5);
			broadcast(record("EN", "chk".getBytes(StandardCharsets.US_ASCII)));
			broadcast(record("AN", bch(56)));
			if (n % 6 == 0) {
				broadcast(record("EN", ("TIM" + now()).getBytes(StandardCharsets.US_ASCII)));
			}
		}
	}

	static void sendReports(List<String> reports, int interval) {
		while (clients.isEmpty()) {
			sleep(1);
		}
		for (String file : reports) {
			sleep(interval);
			try {
				byte[] text = Files.readAllBytes(Paths.get(file));
				byte[] data = bch(20 + 3 + text.length);
				data[20] = 0x0A;
				data[21] = 0x02;
				data[22] = 0x0A;
				System.arraycopy(text, 0, data, 23, text.length);
				broadcast(record("aN", data));
				System.out.println("sent " + file + " at " + now());
			} catch (IOException e) {
				System.out.println(file + ": " + e);
			}
		}
	}

	static void readReplies(Socket s, OutputStream out) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[10];
			while (true) {
				in.readFully(head);
				byte[] data = new byte[Integer.parseInt(new String(head, 0, 8, StandardCharsets.US_ASCII))];
				in.readFully(data);
				String type = new String(head, 8, 2, StandardCharsets.US_ASCII);
				String kind = new String(data, 0, Math.min(3, data.length), StandardCharsets.US_ASCII);
				System.out.println("reply " + type + " " + kind + (kind.equals("ACK") ? " " + new String(data, 3, Math.min(10, data.length - 3), StandardCharsets.US_ASCII) : ""));
			}
		} catch (IOException | NumberFormatException e) {
			System.out.println("disconnected " + s.getRemoteSocketAddress());
			clients.remove(out);
		}
	}

	static void sleep(int seconds) {
		try {
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
