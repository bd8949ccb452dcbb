/*
 * Feeds three reports for one event into a Content_Earthquake, which writes them under data/ND
 * plus ID. A fresh PeacetimeEarthquake then lists past quakes from that folder and replays the
 * chosen one. The test moves SystemCalendar forward to drive the replay through its steps. The
 * static helpers walk Swing component trees and are reused by the other tests in this package.
 */
package jp.co.cyvaria.window;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import jp.co.cyvaria.Reports;
import jp.co.cyvaria.jma.JMAEvent;
import jp.co.cyvaria.jma.data.Record;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.window.panel.EmergencyEarthquake;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;

import org.junit.After;
import org.junit.Test;

/**
 * 受信で書かれた ./data から過去の地震一覧と再生
 */
public class PeacetimeReplayTest {

	/**
	 * Serves both as the report time and as the suffix of the data folder name.
	 */
	static final String ID = "20261202090000";

	/**
	 * Depth-first, with each parent listed before its children. Every Component that is a
	 * Container is descended into, so labels inside buttons are included.
	 */
	static List<Component> all(Container c) {
		List<Component> list = new ArrayList<Component>();
		for (Component child : c.getComponents()) {
			list.add(child);
			if (child instanceof Container) {
				list.addAll(all((Container) child));
			}
		}
		return list;
	}

	/**
	 * Returns the first button in tree order whose text matches exactly, or null. Tests use a null
	 * result to tell which of the 再生 and 停止 states the panel is in.
	 */
	static AbstractButton button(Container c, String text) {
		for (Component child : all(c)) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
		}
		return null;
	}

	/**
	 * Only visible labels count, so hidden leftovers from an earlier state do not match.
	 */
	static boolean showsLabel(Container c, String text) {
		for (Component child : all(c)) {
			if (child instanceof JLabel && child.isVisible() && text.equals(((JLabel) child).getText())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Polls for up to 5 s, then asserts with the text as the failure message.
	 */
	static void waitUntil(Container c, String text) throws InterruptedException {
		for (int i = 0; i < 50 && !showsLabel(c, text); i++) {
			Thread.sleep(100);
		}
		assertTrue(text, showsLabel(c, text));
	}

	static void advance(long millis) {
		// The offset is applied to SystemCalendar's current value, so successive calls add up
		// regardless of the wall clock.
		SystemCalendar.setCalendar(SystemCalendar.getInstance().getTimeInMillis() + millis);
	}

	@After
	public void tearDown() {
		SystemCalendar.setCalendar(System.currentTimeMillis());
	}

	@Test
	public void listAndReplayOfReceivedReports() throws Exception {
		File dir = new File("data/ND" + ID);
		File[] old = dir.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		// Six seconds after ID, so all three reports count as recent when they are received.
		SystemCalendar.setCalendar("20261202090006");
		Content_Earthquake ce = new Content_Earthquake();
		ce.setEmergencyPanel(new EmergencyEarthquake());
		ce.setPeacetimePanel(new PeacetimeEarthquake());
		// Each row holds a serial, a value and an RT field. The replay later shows the first two
		// values as "6.5" and "7.3".
		String[][] reports = { { "NCN001", "65", "RT00///" }, { "NCN002", "73", "RT01///" }, { "NCN903", "73", "RT01///" } };
		for (String[] r : reports) {
			String text = Reports.report("37", "00", ID, r[0], "300 N366 E1406 010 " + r[1] + " 6- RK66324 " + r[2] + " RC0////",
					"EBI 300 S6-5+ ////// 11 350 S0403 090027 10 9999=");
			ce.jmaPerformed(new JMAEvent(this, JMAEvent.RECORD_EARTHQUAKE, "JMA1", Record.getRecord(Reports.userRecord("aN", text))));
		}
		ConfigFile.getInstance().removeConfigFileListener(ce);

		PeacetimeEarthquake pe = new PeacetimeEarthquake();
		// refresh makes the new panel read what the receiver wrote to ./data.
		pe.refresh();
		button(pe, "過去の地震").doClick();
		JTable table = null;
		int row = -1;
		for (Component c : all(pe)) {
			if (c instanceof JTable) {
				JTable t = (JTable) c;
				for (int i = 0; i < t.getRowCount(); i++) {
					// The row must match the event time and the table must have five columns. If
					// several match, the last one found wins.
					if ("2026/12/02 09:00:00".equals(t.getValueAt(i, 0)) && t.getColumnCount() == 5) {
						table = t;
						row = i;
					}
				}
			}
		}
		assertNotNull(table);
		assertEquals("茨城県北部", table.getValueAt(row, 1));
		assertEquals("最大震度 ６弱", table.getValueAt(row, 2));
		assertEquals("ここの震度 ４", table.getValueAt(row, 3));
		// Receiving also writes a "summay" file into the event folder.
		assertTrue(new File(dir, "summay").exists());

		// 再生: 最初の報から発表の間隔どおりに進み、最後の報の60秒後に自動で終わる
		table.setRowSelectionInterval(row, row);
		button(pe, "再生").doClick();
		waitUntil(pe, "6.5");
		assertNotNull(button(pe, "停止"));
		// Moving the clock 12 s forward advances the replay to the next report.
		advance(12000);
		waitUntil(pe, "7.3");
		// 120 s is past the automatic end 60 s after the last report. The loop waits for the
		// button to return to 再生.
		advance(120000);
		for (int i = 0; i < 50 && button(pe, "再生") == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(button(pe, "再生"));

		// 停止はすぐに終わる
		button(pe, "再生").doClick();
		assertNotNull(button(pe, "停止"));
		button(pe, "停止").doClick();
		assertNotNull(button(pe, "再生"));
	}
}
