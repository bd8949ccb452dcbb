/*
 * Event carrying its source, an integer id and a command string, all fixed at construction.
 */
package jp.co.cyvaria.window.framwork;

import java.util.EventObject;

/**
 * パネルから発行されるイベント
 * id 1 はアクティブ、2 は非アクティブ
 */
public class PanelEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private int id = 0;

	private String command = "";

	public PanelEvent(Object source, int id, String command) {
		super(source);
		this.id = id;
		this.command = command;
	}
}
