/*
 * Callback interface for receiving information updates as PanelEvent objects.
 */
package jp.co.cyvaria.window.framwork;

import java.util.EventListener;

public interface PanelListener extends EventListener {

	/** 情報更新 */
	public void informationPerformed(final PanelEvent e);
	
}
