/*
 * Application registry for the page: send delivers to the handle of an id and ignores unknown ids;
 * finish removes the handle before finishing it, so finishing one id twice acts once.
 */
package structures;

import java.util.Hashtable;
import java.util.Vector;

import messages.AppEventMessage;
import messages.EventMessage;

// aid -> AppletHandle; the handles are called outside this table's lock
public class LocalApplications extends Hashtable<Integer, AppletHandle> {
	public void addApplication(AppletHandle ha, int aid) {
		put(aid, ha);
	}

	public void send(int aid, AppEventMessage msg) {
		AppletHandle ha = get(aid);
		if (ha != null)
			ha.receive(msg);
	}

	public void send(EventMessage m) {
		send(m.getAID(), m.getMessage());
	}

	public void finish(int aid) {
		AppletHandle ha = remove(aid);
		if (ha != null)
			ha.finish();
	}

	public void finishAll() {
		// Keys are copied first because finish removes entries.
		for (Integer aid : new Vector<>(keySet()))
			finish(aid);
	}
}
