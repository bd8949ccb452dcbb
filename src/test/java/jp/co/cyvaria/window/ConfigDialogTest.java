/*
 * Opens the settings dialog on the event thread, fills its private fields through reflection,
 * presses OK and finds the message that appears. Bad input must show its message, keep the dialog
 * open and leave configuration.ini unchanged. Good input must close the dialog, save the values
 * and notify listeners with id 1.
 */
package jp.co.cyvaria.window;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.ConfigFileListener;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * 設定ダイアログの入力チェックと保存 (画面が必要)
 */
public class ConfigDialogTest {

	ConfigDialog dialog;

	@Before
	public void setUp() throws Exception {
		// Skips the test, rather than failing it, on a machine without a display.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		SwingUtilities.invokeAndWait(() -> {
			dialog = new ConfigDialog();
			dialog.setVisible(true);
		});
	}

	/**
	 * Reads a private field of the open dialog by name, so renaming a field breaks these tests
	 * only at run time.
	 */
	Object field(String name) throws Exception {
		Field f = ConfigDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(dialog);
	}

	/**
	 * Runs on the event thread and waits for it; the sub server fields get fixed valid values, so
	 * only the given inputs can be wrong.
	 */
	void enter(String location, String lon, String lat, String server1, String port1) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				((JComboBox<?>) field("combo_Basyou")).setSelectedItem(location);
				((JTextField) field("text_Longitude")).setText(lon);
				((JTextField) field("text_Latitude")).setText(lat);
				((JTextField) field("txtMainServer")).setText(server1);
				((JTextField) field("txtMainPort")).setText(port1);
				((JTextField) field("txtSubServer")).setText("127.0.0.1");
				((JTextField) field("txtSubPort")).setText("9982");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** OK を押して、表示されたメッセージ(確認)のパネルを返す */
	JOptionPane pressOk() throws Exception {
		// invokeLater, not invokeAndWait: the click opens a modal message that holds the event
		// thread until it is answered, and the caller answers it only after finding it.
		SwingUtilities.invokeLater(() -> PeacetimeReplayTest.button(dialog, "OK").doClick());
		return optionPane(dialog);
	}

	/** except 以外に表示されたメッセージ(確認)のパネル */
	static JOptionPane optionPane(Window except) throws Exception {
		// Polls every 100 ms, for up to five seconds, for any other showing JDialog that contains
		// a JOptionPane.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w != except && w.isShowing() && w instanceof JDialog) {
					for (Component c : PeacetimeReplayTest.all(((JDialog) w).getContentPane())) {
						if (c instanceof JOptionPane) {
							return (JOptionPane) c;
						}
					}
				}
			}
		}
		fail("no message");
		return null;
	}

	/**
	 * Reads the file as it is on disk, apart from the in-memory settings.
	 */
	static Properties saved() throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream("configuration.ini");
		p.load(in);
		in.close();
		return p;
	}

	@Test
	public void mistakesShowTheirMessageAndSaveNothing() throws Exception {
		String before = saved().toString();
		String[][] cases = {
				{ "その他", "139.7628", "35.7154", "127.0.0.1", "70000", "ポート番号は65535以下の値を入力してください。" },
				{ "その他", "139.7628", "35.7154", "", "9982", "サーバーのアドレスを設定してください。" },
				{ "その他", "135.5", "34.7", "127.0.0.1", "9982", "設定した緯度、経度が陸地ではありません。" } };
		for (String[] c : cases) {
			enter(c[0], c[1], c[2], c[3], c[4]);
			JOptionPane message = pressOk();
			assertEquals(c[5], message.getMessage());
			// Setting the value closes the modal message, which frees the event thread for the
			// next case.
			SwingUtilities.invokeLater(() -> message.setValue(JOptionPane.OK_OPTION));
		}
		// 巨大地震のマグニチュードが空
		enter("その他", "139.7628", "35.7154", "127.0.0.1", "9982");
		SwingUtilities.invokeAndWait(() -> {
			try {
				((JTextField) field("txt_GiantBcMagnitude")).setText("");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		JOptionPane message = pressOk();
		assertEquals("巨大地震のマグニチュードを設定してください。", message.getMessage());
		SwingUtilities.invokeLater(() -> message.setValue(JOptionPane.OK_OPTION));
		assertTrue(dialog.isShowing());
		assertEquals(before, saved().toString());
		dialog.dispose();
	}

	@Test
	public void okSavesAndTellsListeners() throws Exception {
		final ConfigFileEvent[] event = { null };
		ConfigFileListener l = new ConfigFileListener() {
			public void configFilePerformed(ConfigFileEvent e) {
				event[0] = e;
			}
		};
		ConfigFile cf = ConfigFile.getInstance();
		cf.addConfigFileListener(l);
		try {
			enter("その他", "139.7", "35.7", "127.0.0.1", "9983");
			JOptionPane confirm = pressOk();
			assertEquals("設定を変更し、サーバーに再接続します。", confirm.getMessage());
			SwingUtilities.invokeLater(() -> confirm.setValue(JOptionPane.OK_OPTION));
			// Waits up to five seconds for the dialog to be disposed after the confirmation.
			for (int i = 0; i < 50 && dialog.isDisplayable(); i++) {
				Thread.sleep(100);
			}
			assertFalse(dialog.isDisplayable());
			Properties p = saved();
			assertEquals("その他", p.getProperty("location"));
			assertEquals("127.0.0.1", p.getProperty("serverAddress1"));
			assertEquals("9983", p.getProperty("serverPort1"));
			assertEquals("139.7", p.getProperty("longitude"));
			assertEquals(1, event[0].getId());
		} finally {
			cf.removeConfigFileListener(l);
			// Puts back the location and coordinates and saves, so the file doesn't keep the
			// test's values for them.
			cf.setLocation("本郷キャンパス");
			cf.setLongitude(139.7628);
			cf.setLatitude(35.7154);
			cf.save();
		}
	}
}
