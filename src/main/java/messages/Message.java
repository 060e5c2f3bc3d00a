/*
 * The serializable unit sent over the object streams: an int type plus string arguments, which may
 * be null.
 */
package messages;

import java.io.Serializable;

public class Message implements Serializable {
	private int type;
	private String[] args;

	public Message(int type, String[] args) {
		this.type = type;
		this.args = args;
	}

	public int getType() {
		return type;
	}

	public String[] getArgs() {
		return args;
	}
}
