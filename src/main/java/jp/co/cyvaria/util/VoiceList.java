/*
 * Finds list resources in the resource subpackage, parses each as UTF-8 text into a VoiceList and
 * caches them in one static map keyed by each list's description. lists() drives the loading and
 * load() parses the lines. A list holds a one-digit pattern number, a description and file names
 * indexed by channel 1 to 31.
 */
package jp.co.cyvaria.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.cyvaria.util.log.SystemLogger;

import org.apache.log4j.Logger;

/**
 * 音声ファイルのリストを管理する
 * 
 */
public class VoiceList {

  private static Logger log = SystemLogger.getLogger(VoiceList.class.getName());

  /** シングルトン 異なるパターンごとに入っている */
  private static Map<String, VoiceList> map = null;

  /** パターンID */
  static Pattern regId = Pattern.compile("^\\s*\\#(\\d)");
  /** パターン名 */
  static Pattern regDescription = Pattern.compile("^\\s*\\@(.*)");
  /** チャンネル */
  static Pattern regChannel = Pattern.compile("^\\s*(\\d+)\\s*=\\s*(.*)");

  /** パターンの説明 */
  private String description = "";

  public String getDescription() {
    return description;
  }

  /** ファイル名（1番から） */
  private String[] files = new String[35];

  /**
   * Returns the internal array itself, so callers see and can change parsed entries; only indices
   * 1 to 31 are ever filled, the rest stay null.
   */
  public String[] getFiles() {
    return files;
  }

  /** パターン番号 */
  private int id = 0;

  public int getId() {
    return id;
  }

  /**
   * コンストラクタ
   */
  VoiceList() {
  }

  /**
   * 音声リストを取得する
   * 
   * @return 音声リスト
   */
  public static Map<String, VoiceList> lists() {
    // Once a call succeeds, the map is cached and returned unchanged; if the search throws or
    // returns null, this returns null and the next call searches again.
    if (map == null) {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      String packageName = VoiceList.class.getPackage().getName() + ".resource";

      List<String> ret = null;
      ResourceFinder rf = new ResourceFinder();
      try {
        ret = rf.findResource(packageName);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
      if (ret == null) {
        return null;
      }
      // map is assigned after the loop. If a load throws, map stays null and the next call
      // searches again.
      HashMap<String, VoiceList> loaded = new HashMap<String, VoiceList>();
      // Lists are keyed by description, so two resources with the same @ line leave only the later
      // one; a resource that cannot be opened makes load throw and aborts the whole call.
      for (String c : ret) {
        InputStream is = classLoader.getResourceAsStream(c);
        VoiceList vl = VoiceList.load(is);
        loaded.put(vl.getDescription(), vl);
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
      }
      map = loaded;
    }
    return map;
  }

  /**
   * リストファイルを読み込む
   * 
   * @param is
   *          ストリーム
   * @return 音声リスト
   */
  private static VoiceList load(InputStream is) {
    String text;
    Reader r = null;
    BufferedReader br = null;
    VoiceList vl = new VoiceList();

    try {
      r = new InputStreamReader(is, "UTF-8");
      br = new BufferedReader(r);

      // Patterns are tried in order: #digit sets the id, @text the description, n=name a channel
      // file; any other line, including a two-digit id such as #12, is ignored.
      while ((text = br.readLine()) != null) {
        Matcher id = regId.matcher(text);
        if (id.matches()) {
          int i = Integer.parseInt(id.group(1));
          vl.id = i;
          continue;
        }
        Matcher desc = regDescription.matcher(text);
        if (desc.matches()) {
          vl.description = desc.group(1);
          continue;
        }
        Matcher channnel = regChannel.matcher(text);
        if (channnel.matches()) {
          int ch = Integer.parseInt(channnel.group(1));
          // Channels outside 1 to 31, such as 0=a or 32=b, are dropped; a number too large for int
          // makes parseInt throw and fails the whole load.
          if (ch >= 1 && ch <= 31) {
            vl.files[ch] = channnel.group(2);
          }
          continue;
        }

      }
      return vl;
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      try {
        if (br != null) {
          br.close();
        }
      } catch (IOException e) {
      }
      try {
        if (r != null) {
          r.close();
        }
      } catch (IOException e) {
      }
    }
  }

}
