/*
 * Creates old and recent record files, dated logs and event folders, then runs the log-delete task
 * twice: once with log deletion off in the config and once with it on. Only old items with a low
 * maximum intensity may go, and the listener must be told after each run.
 */
package jp.co.cyvaria.util;

import static org.junit.Assert.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

import org.junit.Test;

/**
 * 日次のログ削除 (作業フォルダの ./JMA_log, ./log, ./data)
 */
public class LogDeleteTaskTest {

	static final long DAY = 24L * 60 * 60 * 1000;

	static File file(String path) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		f.createNewFile();
		return f;
	}

	/**
	 * Makes data/id/id.NCN001 and, when summary is true, writes a summay file beside it with the
	 * given maximum intensity and time; it returns the folder.
	 */
	static File event(String id, String maxIntensity, long time, boolean summary) throws Exception {
		File report = file("data/" + id + "/" + id + ".NCN001");
		if (summary) {
			EarthquakeSmmary info = new EarthquakeSmmary();
			info.setId(id);
			info.setOccurrenceTime(new Date(time));
			info.setHypocenter("300");
			info.setMaxIntensity(maxIntensity);
			info.setIntensity("40");
			info.store(new File(report.getParentFile(), "summay"), "");
		}
		return report.getParentFile();
	}

	@Test
	public void deletesOnlyOldLowFilesAndRespectsTheSetting() throws Exception {
		long now = System.currentTimeMillis();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Record files are named by epoch milliseconds and logs by a yyyy-MM-dd suffix; 31 days is
		// past the 30-day limit set below, and 1 day is within it.
		File oldRecord = file("JMA_log/" + (now - 31 * DAY));
		File newRecord = file("JMA_log/" + (now - DAY));
		File oldLog = file("log/cidir.log." + day.format(new Date(now - 31 * DAY)));
		File newLog = file("log/cidir.log." + day.format(new Date(now - DAY)));
		File oldQuiet = event("ND20000101000001", "00", now - 31 * DAY, true);
		File oldStrong = event("ND20000101000002", "50", now - 31 * DAY, true);
		// Old and quiet, but with no summary file, so it is kept.
		File noSummary = event("ND20000101000003", "00", now - 31 * DAY, false);
		File newQuiet = event("ND20000101000004", "00", now - DAY, true);
		File[] old = { oldRecord, oldLog, oldQuiet };
		File[] kept = { newRecord, newLog, oldStrong, noSummary, newQuiet };

		LogDeleteTask task = new LogDeleteTask();
		task.setDeleteDate(30);
		task.setDeleteShind("00");
		final int[] told = { 0 };
		task.setTaskListener(new TaskListener() {
			public void taskPerformed(EventObject e) {
				told[0]++;
			}
		});

		// ログファイルを削除しない設定
		ConfigFile cf = ConfigFile.getInstance();
		cf.setLogDelete(false);
		try {
			task.run();
		} finally {
			cf.setLogDelete(true);
		}
		for (File f : old) {
			assertTrue(f.getPath(), f.exists());
		}
		// The listener is told even when nothing is deleted.
		assertEquals(1, told[0]);

		task.run();
		for (File f : old) {
			assertFalse(f.getPath(), f.exists());
		}
		for (File f : kept) {
			assertTrue(f.getPath(), f.exists());
			File[] inside = f.listFiles();
			for (int i = 0; inside != null && i < inside.length; i++) {
				inside[i].delete();
			}
			f.delete();
		}
		assertEquals(2, told[0]);
	}
}
