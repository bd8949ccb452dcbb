/*
 * Checks that the training and chime toggles on PeacetimeEarthquake and EmergencyEarthquake follow
 * each other through the ConfigFile singleton. Clicking on one panel writes the setting, and the
 * other panel's matching button becomes selected. The finally block unregisters both panels and
 * restores training off and chime "1".
 */
package jp.co.cyvaria.window;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.window.panel.EmergencyEarthquake;
import jp.co.cyvaria.window.panel.PeacetimeEarthquake;

import org.junit.Test;

/**
 * 訓練・チャイムの ON/OFF は両方の画面で切り替わる
 */
public class TogglesTest {

	/**
	 * Matches the action command exactly, including the trailing space in "ON " and "CHIME_ON ".
	 * Returns null if there is no match.
	 */
	static AbstractButton command(Container c, String command) {
		for (Component child : PeacetimeReplayTest.all(c)) {
			if (child instanceof AbstractButton && command.equals(((AbstractButton) child).getActionCommand())) {
				return (AbstractButton) child;
			}
		}
		return null;
	}

	@Test
	public void trainingAndChimeTogglesFollowEachOther() {
		ConfigFile cf = ConfigFile.getInstance();
		PeacetimeEarthquake pe = new PeacetimeEarthquake();
		EmergencyEarthquake ee = new EmergencyEarthquake();
		try {
			command(pe, "ON ").doClick();
			assertTrue(cf.getCurrentTraining());
			assertTrue(command(ee, "ON ").isSelected());
			command(ee, "OFF").doClick();
			assertFalse(cf.getCurrentTraining());
			assertTrue(command(pe, "OFF").isSelected());

			command(pe, "CHIME_OFF").doClick();
			assertEquals("0", cf.getCurrentChime());
			assertTrue(command(ee, "CHIME_OFF").isSelected());
			command(ee, "CHIME_ON ").doClick();
			assertEquals("1", cf.getCurrentChime());
			assertTrue(command(pe, "CHIME_ON ").isSelected());
		} finally {
			cf.removeConfigFileListener(pe);
			cf.removeConfigFileListener(ee);
			cf.setCurrentTraining(false);
			cf.setCurrentChime("1");
		}
	}
}
