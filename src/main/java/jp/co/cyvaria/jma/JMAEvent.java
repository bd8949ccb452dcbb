/*
 * Carries one notification from JMAClient: an id saying what happened, the client's action command
 * and, for record events, a clone of the Record, which is null for socket connect and disconnect.
 */
package jp.co.cyvaria.jma;

import java.util.EventObject;

import jp.co.cyvaria.jma.data.Record;

/**
 * J-Alertクラスから発行するイベントクラス。
 */
public class JMAEvent extends EventObject {
	public static final int CONTROL_RECORD = 0;
	public static final int USER_RECORD = 1;
	
	/**
	 * JMAClient uses ids 1–2 for socket events and 11–14 for records; SOCKET_CONNECT shares the
	 * value 1 with USER_RECORD, so compare getId only against this group.
	 */
	public static final int SOCKET_CONNECT = 1;
	public static final int SOCKET_DISCONNECT = 2;
	
	public static final int RECORD_HEALTHCHECK = 11;
	public static final int RECORD_TIME = 12;
	public static final int RECORD_CENTER_HEALTHCHECK = 13;
	public static final int RECORD_EARTHQUAKE = 14;
	
	private int id = 0;
	private Record r = null;
	private String actionCommand;
	/**serialVersionUID*/
	private static final long serialVersionUID = 1L;
	
	/**
	 * コンストラクタ
	 * @param source ソースクラス
	 * @param id イベントID
	 * @param command actionCommand
	 * @param r ＪＭＡデータレコード
	 */
	public JMAEvent(Object source, int id, String command, Record r) {
		super(source);
		this.id = id;
		this.actionCommand = command;
		if (r != null) {
			this.r = r.clone();
		} else {
			this.r = null;
		}
	}
	
	public int getId() {
		return id;
	}
	
	public Record getRecord() {
		return r;
	}
	
	public String getActionCommand() {
		return actionCommand;
	}
}
