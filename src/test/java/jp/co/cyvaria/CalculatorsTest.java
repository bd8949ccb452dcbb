/*
 * Runs the three command-line programs in-process, with System.out and System.in swapped for UTF-8
 * byte buffers. Each test then checks the captured text for the expected computed values and error
 * messages.
 */
package jp.co.cyvaria;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * 3つの計算コマンドを main から実行する
 */
public class CalculatorsTest {

	interface Run {
		void run() throws Exception;
	}

	/**
	 * The finally block restores the original streams, so a throwing command can't leave later
	 * tests writing into the buffer; the buffer is read only after the restore.
	 */
	static String run(String stdin, Run r) throws Exception {
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush true makes each println reach the buffer at once.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(stdin.getBytes("UTF-8")));
		try {
			r.run();
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void mainCalc() throws Exception {
		String s = run("", () -> MainCalc.main(new String[] { "35.6", "140.1", "40", "6.5" }));
		assertTrue(s, s.contains("３次メッシュコード：53394651"));
		assertTrue(s, s.contains("地盤増幅度：1.0"));
		assertTrue(s, s.contains("震度階級：４"));
		assertTrue(s, s.contains("Ｐ波到達まで：6.49"));
		// 増幅度表の外の観測点
		s = run("", () -> MainCalc.main(new String[] { "35.6", "140.1", "40", "6.5", "34.7", "135.5" }));
		assertTrue(s, s.endsWith("観測点が正しく設定されていません" + System.lineSeparator()));
		// With only three arguments the program prints nothing at all.
		assertEquals("", run("", () -> MainCalc.main(new String[] { "35.6", "140.1", "40" })));
	}

	@Test
	public void mainShindo() throws Exception {
		String s = run("140.1 35.6 40 139.7628 35.7154 6.5 1.0\n", () -> MainShindo.main(new String[0]));
		assertTrue(s, s.contains("DIST = 51.92"));
		assertTrue(s, s.contains("I    = 3.959"));
		s = run("140.1 35.6\n", () -> MainShindo.main(new String[0]));
		// With too few numbers on stdin, the program reports the exception on stdout instead of
		// throwing out of main.
		assertTrue(s, s.contains("ArrayIndexOutOfBoundsException"));
	}

	@Test
	public void mainTravelTime() throws Exception {
		String s = run("100 40\n", () -> MainTravelTime.main(new String[0]));
		assertTrue(s, s.contains("DELTA:100.0  DEPTH:40.0  P:13.463  S:23.934"));
	}
}
