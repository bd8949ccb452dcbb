package jp.co.cyvaria.util;

import java.util.EventListener;

/**
 * <p>Title: ConfigFileListener</p>
 * <p>Description: configuration 変更イベントリスナー</p>
 */
public interface ConfigFileListener extends EventListener {
	/**
	 * イベント通知ハンドラ
	 * @param event ConfigFileEvent
	 */
	public void configFilePerformed(ConfigFileEvent event);
}
