/*
 * Writes unparsable values into the working directory's configuration.ini, builds a fresh instance
 * through the private constructor, and checks that defaults come back. The file's bytes are
 * restored afterwards.
 */
package jp.co.cyvaria.util;

import static org.junit.Assert.*;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ConfigFileTest {

	/** ./configuration.ini を読み直した新しいインスタンス */
	static ConfigFile reload() throws Exception {
		Constructor<ConfigFile> c = ConfigFile.class.getDeclaredConstructor();
		c.setAccessible(true);
		return c.newInstance();
	}

	@Test
	public void missingOrBadValuesGiveDefaults() throws Exception {
		ConfigFile.getInstance();
		byte[] saved = Files.readAllBytes(Paths.get("configuration.ini"));
		FileOutputStream fos = new FileOutputStream("configuration.ini");
		// ISO-8859-1 is the encoding that Properties.load(InputStream) reads.
		fos.write("serverPort1=abc\nlatitude=north\nTraining=yes\n".getBytes("ISO-8859-1"));
		fos.close();
		try {
			ConfigFile fresh = reload();
			assertEquals(9982, fresh.getServerPort1());
			assertEquals(35.7154, fresh.getLatitude(), 0.0);
			assertFalse(fresh.getTraining());
			// A key absent from the file also gets its default.
			assertEquals("350", fresh.getAreaCode());
		} finally {
			fos = new FileOutputStream("configuration.ini");
			fos.write(saved);
			fos.close();
		}
	}
}
