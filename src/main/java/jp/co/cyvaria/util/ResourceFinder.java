/*
 * Lists the .list resources found under a package path on the context class loader, from either an
 * unpacked directory or a JAR. findResource picks the strategy from the URL protocol. It returns
 * resource paths such as conf/area/x.list for package conf.area, or null when the path is not
 * found, uses another protocol or the listing fails.
 */
package jp.co.cyvaria.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 指定パスのリソースを列挙する
 */
public class ResourceFinder {

	/** 初期クラスロード */
	private ClassLoader classLoader;

	/**
	 * コンストラクタ
	 */
	public ResourceFinder() {
		// The class loader is taken from the thread that constructs the finder, not from the
		// thread that later calls findResource.
		classLoader = Thread.currentThread().getContextClassLoader();
	}

	/**
	 * リソースの列挙
	 *
	 * @return リソースリスト
	 */
	public List<String> findResource(String rootPackageName) throws Exception {

		List<String> ret = null;

		URL url = classLoader.getResource(rootPackageName.replace('.', '/'));
		if (url == null) {
			return ret;
		}

		String protocol = url.getProtocol();
		// 解凍された状態で配置されている場合
		if ("file".equals(protocol)) {
			try {
				// Exceptions in either branch are printed and leave ret null, so callers see the
				// same null as for a missing package.
				ret = findClassesWithFile(rootPackageName, new File(url.toURI()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("jar".equals(protocol)) {
			// JARファイルとして配置されている場合
			try {
				ret = findClassesWithJarFile(rootPackageName, url);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * 指定したディレクトリの直下に含まれるリストファイルの名前リストを生成する。
	 *
	 * @param packageName
	 *            ファイルパス
	 * @param dir
	 *            ファイル情報
	 * @return リソース名リスト
	 */
	private List<String> findClassesWithFile(String packageName, File dir) throws Exception {
		List<String> classes = new ArrayList<String>();
		String entryName = packageNameToResourceName(packageName);
		// Only direct children are examined; subdirectories are not descended into.
		for (String fileName : dir.list()) {
			File entry = new File(dir, fileName);
			if (entry.isFile() && isClassFile(entry.getName())) {
				// リストファイルの場合
				classes.add(entryName + "/" + entry.getName());
			}
		}
		return classes;
	}

	/**
	 * 指定したJARファイルの中から、指定したパッケージ名のリストファイルの名前リストを抽出する。
	 *
	 * @param packageName
	 *            パッケージ名
	 * @param jarFileUrl
	 *            JARファイルのURL
	 * @return リソース名リスト
	 */
	private List<String> findClassesWithJarFile(String packageName, URL jarFileUrl)
			throws Exception {
		List<String> classes = new ArrayList<String>();
		JarURLConnection jarUrlConnection = (JarURLConnection) jarFileUrl.openConnection();
		JarFile jarFile = null;
		try {
			jarFile = jarUrlConnection.getJarFile();
			Enumeration<JarEntry> jarEnum = jarFile.entries();
			String resourceName = packageNameToResourceName(packageName);

			while (jarEnum.hasMoreElements()) {
				JarEntry jarEntry = jarEnum.nextElement();
				// This is a prefix match on the entry name, so .list entries in deeper folders
				// under the path are included as well, each given as its full path inside the JAR.
				if (!jarEntry.isDirectory() && jarEntry.getName().startsWith(resourceName)
						&& isClassFile(jarEntry.getName())) {
					// リストファイルの場合
					classes.add(jarEntry.getName());
				}
			}
		} finally {
			// Closed in finally so the JAR handle is released even if reading the entries fails.
			if (jarFile != null) {
				jarFile.close();
			}
		}
		return classes;
	}

	/**
	 * 指定のファイル名が、リストファイル(.list)かの判定を行う。
	 *
	 * @param fileName
	 *            ファイル名
	 * @return 判定結果(true:リストファイル、false:それ以外)
	 */
	private boolean isClassFile(String fileName) {
		return (fileName.endsWith(".list"));
	}

	/**
	 * パッケージ名をリソース名に変換する。
	 *
	 * @param packageName
	 *            パッケージ名
	 * @return リソース名
	 */
	private String packageNameToResourceName(String packageName) {
		return packageName.replace('.', '/');
	}

}
