/*
 * Callback that JMAClient calls on its receive thread for each JMAEvent.
 */
package jp.co.cyvaria.jma;

import java.util.EventListener;

/**
 * JMaEventイベントリスナー.
 */
public interface JMAListener extends EventListener {
	public void jmaPerformed(JMAEvent e);
}
