/*
 * Opens the main DUIClient2 window against a loopback socket and a local HTTP server that serves
 * notice lines. It checks that the peacetime panel is showing and that the status bar shows only
 * the in-period notice. It then checks that there is exactly one tray icon, and that the tray's
 * exit item asks for confirmation and answering No leaves the window open. Resources are released
 * in reverse order at the end.
 */
package jp.co.cyvaria.window;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.sun.net.httpserver.HttpServer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;

import org.junit.Assume;
import org.junit.Test;

/**
 * メイン画面: 平常時画面・タスクトレイ・サーバ接続、終了の確認 (画面とトレイが必要)
 */
public class WindowTest {

	@Test
	public void opensOnPeacetimeWithTrayConnectsAndAsksBeforeExit() throws Exception {
		// Skipped rather than failed when there is no display or tray.
		Assume.assumeTrue(!GraphicsEnvironment.isHeadless() && SystemTray.isSupported());
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The accept timeout makes the test fail instead of hanging if the window never connects.
		server.setSoTimeout(10000);
		ConfigFile cf = ConfigFile.getInstance();
		cf.setServerAddress1("127.0.0.1");
		cf.setServerPort1(server.getLocalPort());
		cf.setServerAddress2("127.0.0.1");
		cf.setServerPort2(server.getLocalPort());
		// お知らせ: 期間外の行は表示しない
		final byte[] message = "2020/01/01,2020/12/31,期間外\n2020/01/01,2099/12/31,期間内のお知らせ\n".getBytes("UTF-8");
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/Message", exchange -> {
			exchange.sendResponseHeaders(200, message.length);
			exchange.getResponseBody().write(message);
			exchange.close();
		});
		http.start();
		cf.setMessageURL("http://127.0.0.1:" + http.getAddress().getPort() + "/Message");
		final DUIClient2[] window = { null };
		// The window is built and shown on the event thread, and the test waits for that to
		// finish.
		SwingUtilities.invokeAndWait(() -> {
			window[0] = new DUIClient2();
			window[0].setVisible(true);
		});
		// One accept for each configured server.
		Socket primary = server.accept();
		Socket secondary = server.accept();

		boolean peacetime = false;
		for (Component c : PeacetimeReplayTest.all(window[0].getContentPane())) {
			peacetime |= c instanceof PeacetimeEarthquake && c.isShowing();
		}
		assertTrue(peacetime);
		JLabel status = (JLabel) ((StatusBar) PeacetimeReplayTest.all(window[0].getContentPane()).stream()
				.filter(c -> c instanceof StatusBar).findFirst().get()).getComponent(0);
		for (int i = 0; i < 30 && !"期間内のお知らせ".equals(status.getText()); i++) {
			Thread.sleep(100);
		}
		assertEquals("期間内のお知らせ", status.getText());
		// The URL is cleared before the server stops.
		cf.setMessageURL("");
		http.stop(0);
		TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
		assertEquals(1, icons.length);

		// タスクトレイの「終了」は確認し、「いいえ」なら閉じない
		PopupMenu menu = icons[0].getPopupMenu();
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			// Fires every listener of the item with action command "acEnf" directly, as a menu
			// click would.
			if ("acEnf".equals(item.getActionCommand())) {
				for (ActionListener l : item.getActionListeners()) {
					l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "acEnf"));
				}
			}
		}
		JOptionPane confirm = ConfigDialogTest.optionPane(window[0]);
		assertEquals("終了しますか？", confirm.getMessage());
		// Answers No on the event thread. After half a second, the window must still be showing.
		SwingUtilities.invokeLater(() -> confirm.setValue(JOptionPane.NO_OPTION));
		Thread.sleep(500);
		assertTrue(window[0].isShowing());

		primary.close();
		secondary.close();
		server.close();
		window[0].earthquake.terminate();
		cf.removeConfigFileListener(window[0]);
		cf.removeConfigFileListener(window[0].earthquake);
		SystemTray.getSystemTray().remove(icons[0]);
		window[0].dispose();
	}
}
