/*
 * A TimerTask that, while the configuration allows log deletion, removes old entries from three
 * directories relative to the working directory, then notifies an optional listener. Each cleanup
 * computes its cutoff as the SystemCalendar time, which includes any adjustment, minus deleteDate
 * days (30 by default). deleteDenbun also keeps folders whose summary shows a maximum intensity
 * above deleteShind. The setters change fields that are read on the next run.
 */
package jp.co.cyvaria.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.TimerTask;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 *
 * ログ削除処理
 */
public class LogDeleteTask extends TimerTask {

	/** ログクラス */
	private static Logger log = SystemLogger.getLogger(LogDeleteTask.class.getName());

	/** 削除対象日付 */
	private int deleteDate = 30;

	/** 削除対処震度 */
	private String deleteShind = "00";

	/** リスナー */
	private TaskListener lisn = null;

	/**
	 * タスクリスナー設定
	 *
	 * @param listener
	 *            リスナー
	 */
	public void setTaskListener(TaskListener listener) {
		// The listener is called after every run, even when deletion is disabled; null means no
		// notification.
		lisn = listener;
	}

	/**
	 * 削除対象日付
	 *
	 * @param deleteDate
	 *            削除対象日付
	 */
	public void setDeleteDate(int deleteDate) {
		this.deleteDate = deleteDate;
	}

	/**
	 * 削除対象震度取得
	 *
	 * @return deleteShind
	 */
	public String getDeleteShind() {
		return deleteShind;
	}

	/**
	 * 削除対象震度設定
	 *
	 * @param deleteShind
	 *            削除対象震度
	 */
	public void setDeleteShind(String deleteShind) {
		this.deleteShind = deleteShind;
	}

	/**
	 * タスク実行
	 */
	public void run() {
		// The cleanups run in this order on every tick unless the setting says not to delete, and
		// the listener is notified only after all three return.
		if (ConfigFile.getInstance().getLogDelete()) {
			deleteDenbun();
			deleteRevenLog();
			deleteSystemLog();
		}
		if (lisn != null) {
			lisn.taskPerformed(new EventObject(this));
		}
	}

	/**
	 * 受信ログを削除します。
	 *
	 */
	private void deleteRevenLog() {
		File f = new File("./JMA_log");
		File fs[] = f.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				if (pathname.isDirectory()) {
					return false;
				} else {
					// Only plain files whose whole name is digits are candidates, because the name
					// is read below as a time in milliseconds.
					return pathname.getName().matches("\\d+");
				}
			}
		});
		// ディレクトリが存在しない場合
		if (fs == null) {
			return;
		}
		Calendar delDate = SystemCalendar.getInstance();
		// The cutoff is now minus deleteDate days; with the default 30, anything stamped more than
		// 30 days before the adjusted current time is removed.
		delDate.add(Calendar.DATE, -1 * deleteDate);
		long del = delDate.getTimeInMillis();
		log.debug(del + "以前のログを削除します");
		for (int i = 0; i < fs.length; i++) {
			try {
				long fileTime = Long.parseLong(fs[i].getName());

				// Names too large for a long throw NumberFormatException, and the empty catch
				// skips them.
				if (fileTime < del) {
					log.debug(" ファイル名：" + fs[i].getName());
					fs[i].delete();
				}
			} catch (NumberFormatException ex) {
			}
		}
	}

	/**
	 * システムログを削除します。
	 *
	 */
	private void deleteSystemLog() {
		File f = new File("./log");
		File fs[] = f.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				if (pathname.isDirectory()) {
					return false;
				} else {
					return pathname.getName().matches("cidir.log.\\d{4}-\\d{2}-\\d{2}");
				}
			}
		});
		// ディレクトリが存在しない場合
		if (fs == null) {
			return;
		}
		Calendar delDate = SystemCalendar.getInstance();
		delDate.add(Calendar.DATE, -1 * deleteDate);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Plain string comparison works as a date comparison because yyyy-MM-dd is zero-padded
		// with the largest unit first. A file for the cutoff day itself compares equal and is
		// kept.
		String del = "cidir.log." + sdf.format(delDate.getTime());
		log.debug(del + "以前のログを削除します");
		for (int i = 0; i < fs.length; i++) {
			try {
				if (del.compareTo(fs[i].getName()) > 0) {
					log.debug(" ファイル名：" + fs[i].getName());
					fs[i].delete();
				}
			} catch (NumberFormatException ex) {
			}
		}
	}

	/**
	 * 電文ファイルを削除します。
	 *
	 */
	private void deleteDenbun() {
		File f = new File("./data");
		File fs[] = f.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				// Only subdirectories whose names start with ND are considered; plain files in
				// ./data are never removed here.
				if (!pathname.isDirectory()) {
					return false;
				} else {
					return pathname.getName().startsWith("ND");
				}
			}
		});
		// ディレクトリが存在しない場合
		if (fs == null) {
			return;
		}

		Calendar delDate = SystemCalendar.getInstance();
		delDate.add(Calendar.DATE, -1 * deleteDate);

		Date del = delDate.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/");
		log.debug(sdf.format(del) + "以前のログを削除します");

		EarthquakeSmmary info;

		for (int i = 0; i < fs.length; i++) {
			info = new EarthquakeSmmary();

			File[] ss = fs[i].listFiles();
			File one = null;
			// The summary is the child named "summay"; a folder without it is left alone whatever
			// its age.
			for (int j = 0; j < ss.length; j++) {
				String name = ss[j].getName();
				if (name.equals("summay")) {
					one = ss[j];
					break;
				}
			}
			if (one != null) {
				try {
					info.load(one);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// maxIntensity is compared as text, so with the default "00" only folders whose
				// maximum intensity sorts at or below "00" qualify. They must also be older than
				// the cutoff.
				if (info.getMaxIntensity().compareTo(deleteShind) <= 0
						&& info.getOccurrenceTime().before(del)) {
					// ファイルを削除
					log.debug(" フォルダ名：" + fs[i].getName());
					deleteDirectory(fs[i]);
				}

			}
		}
	}

	/**
	 * ディレクトリの削除
	 *
	 * @param file
	 */

	private void deleteDirectory(File file) {

		if (!file.exists()) {
			return;
		}

		// 全ての子ファイル・ディレクトを再帰的に処理
		if (file.isDirectory()) {
			// Children are removed first because File.delete refuses to remove a non-empty
			// directory.
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteDirectory(files[i]);
			}
		}

		file.delete();
	}
}
