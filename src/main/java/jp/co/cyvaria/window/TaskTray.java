/*
 * Builds a system-tray icon with a popup menu and routes its events to callers. The constructor
 * loads the 16-pixel image and creates one menu item per row of strMenuItem0. It keeps each item
 * in observers so a listener can be attached to all of them at once. addIcom puts the icon in the
 * tray and then swaps in a larger image if the tray gives it room, and the message methods show
 * notices on that same icon.
 */
package jp.co.cyvaria.window;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** 
 * タスクトレイの表示を管理します
 */
public class TaskTray {

	/** 設定処理イベント */
	public static final String AC_CONFIG = "acConfig";

	/** 終了処理イベント */
	public static final String AC_END = "acEnf";

	/** 
	 * メンバ変数のTrayIcon
	 */
	private TrayIcon icon = null;

	/** 
	 * メニュー内容
	 */
	private String[][] strMenuItem0 = { { " 設定 ", AC_CONFIG }, // メニュー表示
			{ "-", "-" }, { " 終了   ", AC_END } };

	/**
	 * Holds every menu item the constructor creates, the "-" row included, so
	 * add/removeActionListener reach all of them.
	 */
	private ArrayList<MenuItem> observers = new ArrayList<MenuItem>();

	/**
	 * コンストラクタ
	 * @throws IOException 画像を正しく読み込めなかった時
	 */
	public TaskTray() throws IOException {
		// TrayIconクラスを生成する
		Image image = ImageIO.read(getClass().getResource(
				"tray_icon16.png"));
		icon = new TrayIcon(image);
		// Action events fired by the icon itself carry the command "icon", apart from the menu
		// commands.
		icon.setActionCommand("icon");

		// ポップアップメニューを作成する
		PopupMenu menu = new PopupMenu();

		// ポップアップメニューにメニュー項目を追加する
		for (int i = 0; i < strMenuItem0.length; i++) {
			// Each row is {label, action command}; AWT draws an item labelled "-" as a separator,
			// and listeners tell items apart by command, not label.
			MenuItem item = new MenuItem(strMenuItem0[i][0]);
			item.setActionCommand(strMenuItem0[i][1]);
			menu.add(item);
			observers.add(item);
		}

		// ポップアップメニューをTrayIconクラスに登録する
		icon.setPopupMenu(menu);
	}

	void addActionListener(ActionListener listener) {
		for (MenuItem obs : observers) {
			obs.addActionListener(listener);
		}
	}

	void removeActionListener(ActionListener listener) {
		for (MenuItem obs : observers) {
			obs.removeActionListener(listener);
		}
	}

	void addMouseListener(MouseListener listener) {
		icon.addMouseListener(listener);
	}

	void removeMouseListener(MouseListener listener) {
		icon.removeMouseListener(listener);
	}

	/**
	 * トレイにアイコンを追加する
	 * @throws AWTException
	 */
	public void addIcom() throws AWTException {
		// The icon is added before its size is read.
		SystemTray.getSystemTray().add(icon);
		Dimension size = icon.getSize();

		try {
			// Sizes are checked from largest to smallest, so the biggest fitting image wins: a
			// 32x32 slot gets tray_icon32.png, and anything under 24 keeps the 16-pixel image from
			// the constructor.
			if (size.height >= 64 && size.width >= 64) {
				Image image = ImageIO.read(getClass().getResource(
						"tray_icon64.png"));
				icon.setImage(image);
			} else if (size.height >= 48 && size.width >= 48) {
				Image image = ImageIO.read(getClass().getResource(
						"tray_icon48.png"));
				icon.setImage(image);
			} else if (size.height >= 32 && size.width >= 32) {
				Image image = ImageIO.read(getClass().getResource(
						"tray_icon32.png"));
				icon.setImage(image);
			} else if (size.height >= 24 && size.width >= 24) {
				Image image = ImageIO.read(getClass().getResource(
						"tray_icon24.png"));
				icon.setImage(image);
			}
		} catch (IOException e) {
			// A failed read is only logged; the icon stays in the tray with its previous image.
			e.printStackTrace();
		}
	}

	/**
	 * トレイからアイコンを削除する
	 */
	public void delIcom() {
		SystemTray.getSystemTray().remove(icon);
	}

	/**
	 * タスクトレイへのメッセージ表示
	 * @param title 表示するタイトル
	 * @param msg 表示するメッセージ
	 * @param messageType 表示するアイコン
	 */
	public void setWarningMessage(String title, String msg,
			TrayIcon.MessageType messageType) {
		icon.displayMessage(title, msg, messageType);
	}

	/**
	 * タスクトレイへの警告メッセージ表示
	 * @param title 表示するタイトル
	 * @param msg 表示するメッセージ
	 */
	public void setWarningMessage(String title, String msg) {
		icon.displayMessage(title, msg, TrayIcon.MessageType.WARNING);
	}

	/**
	 * タスクトレイへの情報メッセージ表示
	 * @param title 表示するタイトル
	 * @param msg 表示するメッセージ
	 */
	public void setInfoMessage(String title, String msg) {
		icon.displayMessage(title, msg, TrayIcon.MessageType.INFO);
	}

	/**
	 * タスクトレイへのエラーメッセージ表示
	 * @param title 表示するタイトル
	 * @param msg 表示するメッセージ
	 */
	public void setErrorMessage(String title, String msg) {
		icon.displayMessage(title, msg, TrayIcon.MessageType.ERROR);
	}

}
