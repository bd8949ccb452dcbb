/*
 * Event carrying its source and an integer id that getId returns.
 */
package jp.co.cyvaria.util;

import java.util.EventObject;

/**
 * configuration 変更イベント
 * id 0 は変更、1 は保存後
 */
public class ConfigFileEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private int id = 0;

	public ConfigFileEvent(Object source, int id) {
		super(source);
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
