/*
 * Finds the JAR this class was loaded from and reads its META-INF/MANIFEST.MF, returning null when
 * the class came from a plain directory or when building the URL or reading the manifest fails.
 */
package jp.co.cyvaria.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.Manifest;

/**
 * JarのManifest情報を取得するクラス
 */
public class JarManifest {

	/**
	 * JarのManifest情報を取得する
	 *
	 * @return Jarのマニフェスト
	 */
	public static Manifest getManifest() {

		Manifest mf = null;

		Class<?> clazz = JarManifest.class;

		// ロードされたクラスファイルのパスを取得
		URL urlJar = clazz.getResource(clazz.getSimpleName() + ".class");
		String externalForm = urlJar.toExternalForm();

		// クラスパスがJARファイルでない場合は対象外
		if (!urlJar.getProtocol().equals("jar")) {
			return null;
		}

		// パッケージの階層を取得
		String className = clazz.getName();

		// "JAR:[JARファイルのパス]!/"を取り出す
		String jar = externalForm.substring(0, externalForm.lastIndexOf(className.replace('.', '/')));

		// For a URL like jar:file:/app.jar!/jp/co/cyvaria/util/JarManifest.class, cutting at the
		// last occurrence of the class path leaves jar:file:/app.jar!/, to which the manifest path
		// is appended.
		try {
			// マニフェストファイルへのURL
			URL urlManifest = new URL(jar + "META-INF/MANIFEST.MF");

			// マニフェストファイルの読み込み
			InputStream input = urlManifest.openStream();
			mf = new Manifest(input);
			input.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mf;
	}
}
