/*
 * Drives Content_Earthquake with earthquake records and checks what it hands to a
 * RecordingEmergency panel. Records arrive either directly through jmaPerformed via receive, or
 * over loopback sockets after connect() dials a local ServerSocket. setUp pins SystemCalendar to a
 * fixed instant and wires both panels. tearDown unregisters the component from the ConfigFile
 * singleton and restores the real clock. Tests that change ConfigFile put the old values back in
 * finally blocks, because the singleton is shared by every test in the run. Outcomes that happen
 * on other threads are polled with waitFor.
 */
package jp.co.cyvaria.window;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;

import jp.co.cyvaria.Reports;
import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.jma.JMAEvent;
import jp.co.cyvaria.jma.data.Record;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;
import jp.co.cyvaria.window.panel.RecordingEmergency;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ContentEarthquakeTest {

	/**
	 * Report body lines reused by several tests; the cancel and far-quake tests pass their own
	 * lines instead.
	 */
	static final String LINE4 = "300 N366 E1406 010 73 6- RK66324 RT01/// RC0////";
	static final String EBI = "EBI 300 S6-5+ ////// 11 350 S0403 120027 10 9999=";

	Content_Earthquake ce;
	/**
	 * Records every Earthquake given to setDisplayData, including null, so tests can count and
	 * inspect what was displayed.
	 */
	RecordingEmergency ee;

	@Before
	public void setUp() throws Exception {
		// A fixed clock means report times are judged against a known instant rather than the wall
		// clock.
		SystemCalendar.setCalendar("20261201120010");
		ce = new Content_Earthquake();
		ee = new RecordingEmergency();
		ce.setEmergencyPanel(ee);
		ce.setPeacetimePanel(new PeacetimeEarthquake());
	}

	@After
	public void tearDown() {
		// Removing ce from the singleton's listeners keeps config changes made by later tests from
		// reaching this stale instance.
		ConfigFile.getInstance().removeConfigFileListener(ce);
		SystemCalendar.setCalendar(System.currentTimeMillis());
	}

	void receive(String text) {
		// Wraps the text as a type aN user record, parses it with Record.getRecord and delivers it
		// as a RECORD_EARTHQUAKE event from "JMA1", bypassing any socket.
		ce.jmaPerformed(new JMAEvent(this, JMAEvent.RECORD_EARTHQUAKE, "JMA1", Record.getRecord(Reports.userRecord("aN", text))));
	}

	/**
	 * Polls check every 100 ms, at most 100 times (about 10 s), until check sets flag[0]. It never
	 * fails by itself; callers assert afterwards. A one-element array is used so the lambda can
	 * write the flag.
	 */
	static void waitFor(boolean[] flag, Runnable check) throws InterruptedException {
		for (int i = 0; i < 100 && !flag[0]; i++) {
			Thread.sleep(100);
			check.run();
		}
	}

	@Test
	public void reportFromServerIsSavedAndShown() throws Exception {
		// Clears this event's folder so the existence checks below only see files written by this
		// run.
		File dir = new File("data/ND20261201120000");
		File[] old = dir.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		// Port 0 picks a free loopback port. Both server entries point at it, so both of ce's
		// connections land on this one socket.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		ConfigFile cf = ConfigFile.getInstance();
		cf.setServerAddress1("127.0.0.1");
		cf.setServerPort1(server.getLocalPort());
		cf.setServerAddress2("127.0.0.1");
		cf.setServerPort2(server.getLocalPort());
		// The real clock is restored before connecting so that the TIM record sent below is what
		// moves SystemCalendar, as asserted at the end.
		SystemCalendar.setCalendar(System.currentTimeMillis());
		ce.connect();
		List<Socket> sockets = new ArrayList<Socket>();
		for (int i = 0; i < 2; i++) {
			// Two accepts are needed because connect() opens one connection per configured server.
			// Each connection gets the time record and then the same report.
			Socket s = server.accept();
			sockets.add(s);
			OutputStream out = s.getOutputStream();
			out.write(Reports.record("EN", "TIM20261201120008".getBytes("US-ASCII")));
			out.write(Reports.userRecord("aN", Reports.report("37", "00", "20261201120000", "NCN001", LINE4, EBI)));
			out.flush();
		}
		final boolean[] done = { false };
		// Waits until the panel is active and the ".1" copy of the report file exists. The
		// plain-named file is asserted next.
		waitFor(done, () -> done[0] = ee.isActive() && new File(dir, "ND20261201120000.NCN001.1").exists());
		assertTrue(new File(dir, "ND20261201120000.NCN001").exists());
		assertTrue(ee.isActive());
		Earthquake eq = ee.shown.get(0);
		assertEquals("20261201120000", eq.getId());
		assertTrue(eq.isJMAAreaWarning());
		// Allows a tolerance of 0.1.
		assertEquals(27.6, eq.getSTr(), 0.1);
		// 時刻はサーバの TIM (12/01 12:00:08) に合わせる
		assertEquals(1, SystemCalendar.getInstance().get(Calendar.DAY_OF_MONTH));
		assertEquals(12, SystemCalendar.getInstance().get(Calendar.HOUR_OF_DAY));
		server.close();
		for (Socket s : sockets) {
			s.close();
		}
		ce.terminate();
	}

	@Test
	public void repeatsAndOlderReportsAreDropped() {
		receive(Reports.report("37", "00", "20261201120001", "NCN001", LINE4, EBI));
		// An identical report delivered twice produces only one display.
		receive(Reports.report("37", "00", "20261201120001", "NCN001", LINE4, EBI));
		assertEquals(1, ee.shown.size());
		receive(Reports.report("37", "00", "20261201120001", "NCN002", LINE4, EBI));
		// Re-sending the first report after the second is not displayed either, so the count stays
		// at 2 and the second entry is the "02" report.
		receive(Reports.report("37", "00", "20261201120001", "NCN001", LINE4, EBI));
		assertEquals(2, ee.shown.size());
		assertEquals("02", ee.shown.get(1).getSeq());
		assertTrue(ee.isActive());
	}

	@Test
	public void cancelEndsTheAlert() throws Exception {
		// A report that is not a warning. Its title label containing "発表中" must not use the
		// warning red.
		receive(Reports.report("37", "00", "20261201120002", "NCN001",
				"300 N366 E1406 010 65 04 RK66324 RT00/// RC0////", "EBI 300 S0403 ////// 11 9999="));
		// 警報でない報の表題は警報の赤と別の色
		for (Component c : PeacetimeReplayTest.all(ee)) {
			if (c instanceof JLabel && ((JLabel) c).getText().contains("発表中")) {
				assertNotEquals(Color.RED, c.getForeground());
			}
		}
		// A type 39 report with blank fields cancels the alert; the panel turns inactive on
		// another thread, hence the wait.
		receive(Reports.report("39", "10", "20261201120002", "NCN002",
				"/// //// ///// /// // // RK///// RT///// RC/////", "9999="));
		final boolean[] done = { false };
		waitFor(done, () -> done[0] = !ee.isActive());
		assertFalse(ee.isActive());
		assertTrue(ee.shown.get(1).isCancel());
		// 取消は元の報の値を引き継ぐ
		assertEquals(140.6, ee.shown.get(1).getEvLongitude(), 0.0);
		// After the cancel, the panel is last given null.
		assertNull(ee.shown.get(ee.shown.size() - 1));
	}

	@Test
	public void trainingOnlyInTrainingModeAndFarQuakesNotShown() {
		// This report uses other coordinates and no EBI line, and it is never displayed. The final
		// count of 1 shows it stays hidden.
		receive(Reports.report("37", "00", "20261201120003", "NCN001",
				"300 N200 E1700 010 73 6- RK66324 RT01/// RC0////", "9999="));
		String training = Reports.report("37", "01", "20261201120004", "NCN001", LINE4, EBI);
		// A report with "01" in the second field is ignored while training mode is off.
		receive(training);
		assertTrue(ee.shown.isEmpty());
		ConfigFile cf = ConfigFile.getInstance();
		cf.setCurrentTraining(true);
		try {
			// After the setting changes, ce must be notified through configFilePerformed before
			// the same training report is accepted.
			ce.configFilePerformed(new ConfigFileEvent(this, 0));
			receive(training);
		} finally {
			cf.setCurrentTraining(false);
		}
		assertEquals(1, ee.shown.size());
		assertTrue(ee.shown.get(0).isTraning());
	}

	@Test
	public void savedSettingsTakeTheNewAreaAndTimeout() throws Exception {
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		ConfigFile cf = ConfigFile.getInstance();
		String area = cf.getAreaCode();
		int timeout = cf.getSocketTimeOut();
		cf.setServerAddress1("127.0.0.1");
		cf.setServerPort1(server.getLocalPort());
		cf.setServerAddress2("127.0.0.1");
		cf.setServerPort2(server.getLocalPort());
		cf.setAreaCode("301");
		cf.setSocketTimeOut(1);
		try {
			// Event id 1 makes ce pick up the new area and timeout; the server.accept() below
			// shows it also reconnects.
			ce.configFilePerformed(new ConfigFileEvent(this, 1));
			receive(Reports.report("37", "00", "20261201120005", "NCN001", LINE4, EBI));
			// 地域 301 は警報の地域に無い
			assertFalse(ee.shown.get(0).isJMAAreaWarning());
			// 1秒受信が無ければ切断する
			Socket s = server.accept();
			// The read blocks for up to 5 s. A result of -1 means ce closed the connection after
			// one second without received data, not that the read timed out.
			s.setSoTimeout(5000);
			assertEquals(-1, s.getInputStream().read());
		} finally {
			cf.setAreaCode(area);
			cf.setSocketTimeOut(timeout);
			ce.terminate();
			server.close();
		}
	}
}
