/*
 * A Message carrying raw application bytes rather than string arguments; getLen throws if data is
 * null.
 */
package messages;

public class AppEventMessage extends Message {
	private byte[] data;

	public AppEventMessage(int type, byte[] data) {
		super(type, null);
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public int getLen() {
		return data.length;
	}
}
