/*
 * Timer task that mirrors update files from the configured URL into ./update. It fetches the
 * remote lastModified.txt and compares it with the copy in ./update or, failing that, the previous
 * list in the working directory. Only if an entry is new or has a higher version does it save the
 * remote list and download each changed file. A failed file download deletes the saved list so
 * that the next run retries.
 */
package jp.co.cyvaria.update;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.TimerTask;

import jp.co.cyvaria.util.ConfigFile;

/**
 * 定期タイマータスク(jarアップデートファイル取得)
 *
 * 【説明】
 * タイマーから呼び出されタスクを実行する。configで設定された
 * URLが空だったなら何も処理を行わない。
 * URL上のlastModified.txtに更新があれば、それを./update/lastModified.txtへダウンロードし、
 * その内容に基づき、アップデートを必要とするファイルをURLから./update以下にダウンロードする。
 *
 */
public class TaskGetNewjar extends TimerTask{
	private static final String PROGRAM_ID = "TaskGetNewjar";
	@Override
	public void run() {
		ConfigFile cf = ConfigFile.getInstance();
		String urlTxtFile = cf.getUpdateURL();
		if (urlTxtFile.isEmpty()) {
		    return;
		}
		File fl = new File(UpdateTimer.LOCAL_UPDATE_DIR);
		// The update directory is created on first use; if a regular file already has that name,
		// the task stops.
		if (! fl.exists()) {
		    fl.mkdir();
		}else {
		    if (! fl.isDirectory()) {
		        return;
		    }
		}
		urlTxtFile += "/" + UpdateTimer.TXT_FNM; // テキストのURL
		if (! this.isUpdate(urlTxtFile)) {
		    // アップデートする必要なし
		    return;
		}
		// The saved list overwrites ./update/lastModified.txt before canDownload compares it with
		// ./lastModified.txt, the list from the previous update.
		if (! this.download(UpdateTimer.NEW_TXT_FNM, urlTxtFile)) {
		    // updateファイルが取得できない
		    return;
		}
		// 取得できるファイルを取得
		UpdateFile[] canGet = this.canDownload(UpdateTimer.OLD_TXT_FNM, UpdateTimer.NEW_TXT_FNM);
		String urlFile;
		String localFile;
		for (int i = 0; i < canGet.length; i++) {
		    urlFile = cf.getUpdateURL() + "/" + canGet[i].getPath();
		    localFile = UpdateTimer.LOCAL_UPDATE_DIR + "/" + canGet[i].getPath();
		    // Paths come from the remote list, so an entry such as ../x that resolves outside
		    // ./update is skipped.
		    if (! isInUpdateDir(localFile)) {
		        // 保存ディレクトリ外を指すファイルは取得しない
		        continue;
		    }
		    // Deleting the saved list makes the next isUpdate compare against the old list again,
		    // so the same changes are found and fetched. It also stops TaskReboot in UpdateTimer,
		    // which needs this file.
		    if (! this.download(localFile, urlFile)) {
		        // 取得できなかったファイルを次回取り直すため、取得した一覧を消す
		        new File(UpdateTimer.NEW_TXT_FNM).delete();
		        return;
		    }
		}
	}

	// 保存先が./update以下に収まっているか
	private static boolean isInUpdateDir(String path) {
		try {
			String base = new File(UpdateTimer.LOCAL_UPDATE_DIR).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The trailing separator rejects the directory itself and siblings that share its
			// prefix, such as ./update2/a.jar. Any IOException counts as outside.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// アップデートする必要があるか
    private boolean isUpdate(String sUrl) {
        // Any failure to reach or read the remote list answers false, so nothing is updated that
        // round.
        UpdateFile[] server = {};
        UpdateFile[] local = {};
        try {
            // アップデートサーバから最新情報のファイルを取得(他のファイルのバージョン情報がある）
            URL url = new URL(sUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            // 入力用のストリームを取得
            DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
            server = this.getUpdate(dis);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        catch(IOException e) {
            e.printStackTrace();
            return false;
        }
        // The list in ./update is preferred; with neither list present, an update is always
        // needed.
        File localFile = new File(UpdateTimer.NEW_TXT_FNM);
        if (localFile.exists()) {
            // 更新があるかチェック
            local = this.getUpdateFile(UpdateTimer.NEW_TXT_FNM);
        }
        else {
            // アップデートファイルのバージョンチェック用
            localFile = new File(UpdateTimer.OLD_TXT_FNM);
            if (localFile.exists()) {
                local = this.getUpdateFile(UpdateTimer.OLD_TXT_FNM);
            }
            else {
                // アップデート履歴が存在しないので更新が必要
                return true;
            }
        }
        // ローカルと最新の比較
        boolean find;
        // An update is needed if a remote path is missing locally or a local entry with that path
        // has a lower version. Entries that exist only locally never trigger one.
        for (int i = 0; i < server.length; i++) {
            find = false;
            for (int j = 0; j < local.length; j++) {
                if (server[i].getPath().equals(local[j].getPath())) {
                    // 同じもの発見
                    find = true;
                    if (server[i].getDate() > local[j].getDate()) {
                        // ローカルのデータが古い場合は、アップデートが必要
                        return true;
                    }
                }
            }
            if (! find) {
                // ローカルにないファイル発見！アップデートが必要
                return true;
            }
        }
        // 更新するファイルが無い
        return false;
    }

	/**
	 * Streams sUrl into fo in 4096-byte chunks. The output file is opened, and truncated, before
	 * connecting. On any IOException, a malformed URL included, fo is deleted, even if a file
	 * existed there before. Returns true only after both streams are closed.
	 */
	private boolean download(String fo, String sUrl) {
		FileOutputStream fos = null;
		DataInputStream dis = null;
		try {
			// ファイルの出力用のストリームを取得
			fos = new FileOutputStream(fo);
			// 対象URLに接続
			URL url = new URL(sUrl);
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.connect();
			byte buf[] = new byte[4096];
			int num;
			// 入力用のストリームを取得
			dis = new DataInputStream(urlConnection.getInputStream());
			while ((num = dis.read(buf)) != -1) {
			    fos.write(buf, 0, num);
			}
			dis.close();
			fos.close();
		} catch (IOException e) {
			// 途中までのファイルは残さない
			try {
				if (dis != null) {
					dis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e1) {
			}
			new File(fo).delete();
		    return false;
		}
		return true;
	}

    /**
     * アップデート対象のファイルを取得
     *
     * @param oldPath 前回のアップデートファイル一覧のテキストファイル
     * @param newPath サーバなどから取得したテキストでどれが更新対象かが書かれているファイル
     * @return 更新が必要なファイル
     */
    private UpdateFile[] canDownload(String oldPath, String newPath) {
        boolean find;
        ArrayList<UpdateFile> upd = new ArrayList<UpdateFile>();
        File newFl = new File(newPath);
        // Without the new list there is nothing to compare, so the result is empty.
        if (! newFl.exists()) {
            // 更新対象がリストアップされたファイルが取得できなかった
            return upd.toArray(new UpdateFile[]{});
        }
        // サーバーから取得したアップデートファイル一覧
        UpdateFile[] newfile = this.getUpdateFile(newPath);
        File oldFl = new File(oldPath);
        if (! oldFl.exists()) {
            // 過去にアップデートファイルが無ければ、アップデートファイルリスト(サーバ上）すべてダウンロードする必要あり
            return newfile;
        }
        // 前回のアップデートファイル一覧
        UpdateFile[] oldfile = this.getUpdateFile(oldPath);
        for (int i = 0; i < newfile.length; i++) {
            find = false;
            for (int j = 0; j < oldfile.length; j++) {
                if (newfile[i].getPath().equals(oldfile[j].getPath())) {
                    find = true;
                    // A newer version adds the entry once and breaks. An entry whose matches all
                    // have equal or higher old versions is not added.
                    if (newfile[i].getDate() > oldfile[j].getDate()) {
                        // 前回のファイルが古いときは、アップデートが必要
                        upd.add(newfile[i]);
                        break;
                    }
                }
            }
            if (! find) {
                // 新しく設定されたアップデートファイルが存在するときは更新が必要(古いファイルに存在しない）
                upd.add(newfile[i]);
            }
        }
        return upd.toArray(new UpdateFile[]{});
    }

    /**
     * アップデートファイルリスト（lastModified.txt）を読み込む
     */
    public UpdateFile[] getUpdateFile(String filePath) {
        File jFile = new File(filePath);
        UpdateFile[] ret = {};
        try {
            // A missing file yields an empty array; getUpdate closes the stream.
            ret = this.getUpdate(new FileInputStream(jFile));
        }
        catch(FileNotFoundException e) {
            // ハンドリングしないため置いておく
        }
        return ret;
    }

    /**
     * Reads UTF-8 lines of the form path,version, splitting at the first comma and trimming both
     * parts, so " lib/a.jar , 20 " becomes lib/a.jar with version 20. Lines without a comma are
     * skipped, and a version that is not an integer becomes 0. After a read error, the entries
     * parsed so far are still returned.
     */
    public UpdateFile[] getUpdate(InputStream is) {
        ArrayList<UpdateFile> msg = new ArrayList<UpdateFile>();

        try {
            InputStreamReader fr = new InputStreamReader(is, "UTF-8");
            BufferedReader in = new BufferedReader(fr);

            String str;

            while ((str = in.readLine()) != null){
                // [ファイル名],[バージョン]
                String[] ms = str.split(",", 2);
                if (ms.length >= 2) {
                    UpdateFile m = new UpdateFile();
                    m.path = ms[0].trim();
                    int date = 0;
                    try {
                        date = Integer.parseInt(ms[1].trim());
                    }
                    catch (NumberFormatException e) {
                    }
                    m.date = date;
                    msg.add(m);
                }
            }
            fr.close();
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return msg.toArray(new UpdateFile[]{});
    }

    /**
     * One list entry; getUpdate sets the private fields directly, which the enclosing class is
     * allowed to do.
     */
    public static class UpdateFile {
        private String path = "";
        private int date = 0;
        public String getPath() {
            return this.path;
        }
        public int getDate() {
            return this.date;
        }
    }
}
