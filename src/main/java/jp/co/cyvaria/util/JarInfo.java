package jp.co.cyvaria.util;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Jarの情報を提供するクラス
 */
public class JarInfo {

	/**
	 * Jarのマニフェスト情報を取得する
	 *
	 * @param name
	 *            属性名
	 * @return Jarのマニフェスト情報
	 */
	public static Attributes getManifestAttributes(String name) {

		// Returns null when this class was not loaded from a JAR, or when its manifest could not
		// be read.
		Manifest manifest = JarManifest.getManifest();
		if (manifest != null) {
			return getManifestAttributes(manifest, name);
		}

		return null;
	}

	/**
	 * Jarのマニフェスト情報を取得する
	 *
	 * @param m
	 *            マニフェスト
	 * @param name
	 *            属性名
	 * @return Jarのマニフェスト情報
	 */
	public static Attributes getManifestAttributes(Manifest m, String name) {

		// A null name selects the main section. Otherwise the named entry section is returned,
		// which is null if the manifest has no such entry.
		if (name == null) {

			return m.getMainAttributes();
		} else {

			return m.getAttributes(name);
		}
	}
}
