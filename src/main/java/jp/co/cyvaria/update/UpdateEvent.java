/*
 * Event carrying a source object and an integer id, both given at construction.
 */
package jp.co.cyvaria.update;

import java.util.EventObject;

/**
 * jarのアップデートを行うタイマーから発行されるイベント
 */
public class UpdateEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private int id = 0;

	public UpdateEvent(Object source, int id) {
		super(source);
		this.id = id;
	}
}
