/*
 * Tags an application's byte message with its application id, under type Const.EVENT, so readers
 * can route it by id.
 */
package messages;

import consts.Const;

public class EventMessage extends Message {
	private int aid;
	private AppEventMessage msg;

	public EventMessage(int aid, AppEventMessage msg) {
		super(Const.EVENT, null);
		this.aid = aid;
		this.msg = msg;
	}

	public int getAID() {
		return aid;
	}

	public AppEventMessage getMessage() {
		return msg;
	}
}
