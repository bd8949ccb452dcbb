package jp.co.cyvaria.util;

import static org.junit.Assert.*;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;

import org.junit.Test;

public class ConfigFileTest {

	/** ./configuration.ini を読み直した新しいインスタンス */
	static ConfigFile reload() throws Exception {
		Constructor<ConfigFile> c = ConfigFile.class.getDeclaredConstructor();
		c.setAccessible(true);
		return c.newInstance();
	}

	@Test
	public void valuesSurviveSaveAndFreshLoad() throws Exception {
		ConfigFile cf = ConfigFile.getInstance();
		String location = cf.getLocation();
		cf.setLocation("本郷キャンパス東");
		cf.setServerPort2(10001);
		cf.setIntensityAdjust(0.25);
		cf.setDebug(true);
		cf.save();
		try {
			ConfigFile fresh = reload();
			assertEquals("本郷キャンパス東", fresh.getLocation());
			assertEquals(10001, fresh.getServerPort2());
			assertEquals(0.25, fresh.getIntensityAdjust(), 0.0);
			assertTrue(fresh.getDebug());
			assertEquals("日本語", fresh.getLanguage());
		} finally {
			cf.setLocation(location);
			cf.setServerPort2(9982);
			cf.setIntensityAdjust(0.0);
			cf.setDebug(false);
			cf.save();
		}
	}

	@Test
	public void missingOrBadValuesGiveDefaults() throws Exception {
		ConfigFile.getInstance();
		byte[] saved = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("configuration.ini"));
		FileOutputStream fos = new FileOutputStream("configuration.ini");
		fos.write("serverPort1=abc\nlatitude=north\nTraining=yes\n".getBytes("ISO-8859-1"));
		fos.close();
		try {
			ConfigFile fresh = reload();
			assertEquals(9982, fresh.getServerPort1());
			assertEquals(35.7154, fresh.getLatitude(), 0.0);
			assertFalse(fresh.getTraining());
			assertEquals("350", fresh.getAreaCode());
		} finally {
			fos = new FileOutputStream("configuration.ini");
			fos.write(saved);
			fos.close();
		}
	}
}
