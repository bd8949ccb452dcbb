/*
 * Builds earthquakes from synthetic reports and checks which voice numbers the chime control
 * plays, its resulting status, and that at most one grace broadcast thread runs. A second test
 * lists voice resources under a directory whose path contains a space.
 */
package jp.co.cyvaria.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import jp.co.cyvaria.Reports;
import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.jma.data.UserRecord;

import org.junit.After;
import org.junit.Test;

/**
 * 緊急地震速報の音声と猶予放送
 */
public class ChimeControlTest {

	/**
	 * Builds a report for area 350 with the given report number and magnitude field, parses it as
	 * a user record, and makes the quake for a fixed point in area 350.
	 */
	static Earthquake quake(String ncn, String magnitude) {
		String text = Reports.report("37", "00", "20261201120000", ncn,
				"350 N357 E1399 040 " + magnitude + " 6+ RK66324 RT01/// RC0////", "EBI 350 S6+6- 120009 10 9999=");
		UserRecord ur = (UserRecord) UserRecord.getRecord(Reports.userRecord("aN", text));
		return new Earthquake(ur.getHonbun(), 139.7628, 35.7154, "350");
	}

	/**
	 * Counts live threads whose current stack includes executeGraceTimeBroadcast, each thread
	 * counted once.
	 */
	static int graceThreads() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getMethodName().equals("executeGraceTimeBroadcast")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@After
	public void tearDown() {
		SystemCalendar.setCalendar(System.currentTimeMillis());
	}

	@Test
	public void voicesFollowIntensityAndMagnitudeWithOneGraceThread() throws Exception {
		// Fixes the clock two seconds after the report's id time so the timing is repeatable;
		// tearDown restores the real time.
		SystemCalendar.setCalendar("20261201120002");
		ChimeControl cc = new ChimeControl();
		// 震度6弱相当・M7.7: 報知音、地域の警報、M7.7以上、震度6弱
		assertEquals(Arrays.asList(1, 3, 6, 17), cc.playSountVoice(quake("NCN001", "77")));
		assertEquals(ChimeControl.STATUS_6A, cc.getStatus());
		// マグニチュードが下がった続報は言い直す
		assertEquals(Arrays.asList(1, 5, 17), cc.playSountVoice(quake("NCN002", "75")));
		// 前の猶予放送スレッドは終わっている
		assertTrue(graceThreads() <= 1);
		Thread.sleep(1000);
		assertEquals(1, graceThreads());
		cc.playSount(null);
		assertEquals(ChimeControl.STATUS_0, cc.getStatus());
		assertEquals(0, graceThreads());
	}

	@Test
	public void voiceListsFoundUnderAPathWithSpaces() throws Exception {
		File dir = new File("voice dir/jp/co/cyvaria/util/resource");
		dir.mkdirs();
		new FileOutputStream(new File(dir, "a.list")).close();
		Thread t = Thread.currentThread();
		ClassLoader loader = t.getContextClassLoader();
		// A loader with a null parent sees only the folder named with a space, so the single list
		// found must come from that path.
		t.setContextClassLoader(new URLClassLoader(new URL[] { new File("voice dir").toURI().toURL() }, null));
		try {
			assertEquals(Arrays.asList("jp/co/cyvaria/util/resource/a.list"),
					new ResourceFinder().findResource("jp.co.cyvaria.util.resource"));
		} finally {
			t.setContextClassLoader(loader);
		}
	}
}
