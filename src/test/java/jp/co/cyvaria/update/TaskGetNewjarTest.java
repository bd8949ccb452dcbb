/*
 * Serves a file list and files from a local HTTP server and runs the update task three times
 * against a local lastModified.txt. The first run meets a failed download, the second fetches
 * entries that are newer or missing, and the third finds the list unchanged.
 */
package jp.co.cyvaria.update;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyvaria.util.ConfigFile;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * updateURL の lastModified.txt と比べて新しいファイルだけを ./update へ取得する
 */
public class TaskGetNewjarTest {

	static void write(String path, String text) throws Exception {
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void fetchesNewerListedFilesInsideUpdateOnly() throws Exception {
		final List<String> asked = new ArrayList<String>();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			asked.add(path);
			// indexOf finds the first occurrence, which is the last index only on the first
			// request for /c.txt.
			if (path.equals("/c.txt") && asked.indexOf(path) == asked.size() - 1) {
				// 1回目の c.txt は取得失敗
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			// List entries are name,number; each served file holds "new " plus its path, which the
			// check on a.txt reads back.
			byte[] body = (path.equals("/lastModified.txt") ? "a.txt,2\nb.txt,1\nc.txt,1\n../outside.txt,1\n" : "new " + path)
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		ConfigFile cf = ConfigFile.getInstance();
		cf.setUpdateURL("http://127.0.0.1:" + http.getAddress().getPort());
		// Locally, a has number 1 against a served 2, b is equal, and c is absent.
		write("lastModified.txt", "a.txt,1\nb.txt,1\n");
		try {
			new TaskGetNewjar().run();
			// 取得できなかった c.txt は残さず、一覧も消して次回取り直す
			assertFalse(new File("update/c.txt").exists());
			assertFalse(new File("update/lastModified.txt").exists());
			new TaskGetNewjar().run();
			assertEquals("a.txt,2\nb.txt,1\nc.txt,1\n../outside.txt,1\n",
					new String(Files.readAllBytes(Paths.get("update/lastModified.txt")), StandardCharsets.UTF_8));
			// a は新しい版、c はローカルに無い。b は同じ版、../outside.txt は ./update の外
			assertEquals("new /a.txt", new String(Files.readAllBytes(Paths.get("update/a.txt")), StandardCharsets.UTF_8));
			assertTrue(new File("update/c.txt").exists());
			assertFalse(new File("update/b.txt").exists());
			assertFalse(asked.contains("/../outside.txt") || asked.contains("/outside.txt") || new File("outside.txt").exists());

			// 取得済みの一覧と同じなら何もしない
			asked.clear();
			new TaskGetNewjar().run();
			// The only request made is for the list itself.
			assertEquals(1, asked.size());
		} finally {
			cf.setUpdateURL("");
			http.stop(0);
			// Cleanup runs even on failure, so later runs start with no update folder and no local
			// list.
			for (String f : new String[] { "update/lastModified.txt", "update/a.txt", "update/c.txt", "lastModified.txt" }) {
				new File(f).delete();
			}
			new File("update").delete();
		}
	}
}
