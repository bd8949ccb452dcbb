package jp.co.cyvaria.util;

import java.util.EventListener;
import java.util.EventObject;

/**
 * タスクリスナーインターフェイス
 */
public interface TaskListener extends EventListener {

	/**
	 * タスク実行後
	 *
	 * @param e
	 *            TaskEvent
	 */
	public abstract void taskPerformed(EventObject e);
}
