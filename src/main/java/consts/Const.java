/*
 * Integer codes shared by the messaging code: message types, application ids, update kinds,
 * answers and event kinds, all distinct from one another.
 */
package consts;

public class Const  {
	// message types used in Communicator and between Communicators
	public static final int COMMAND = 1;
	public static final int FINISH = 2;
	public static final int EVENT = 3;

	public static final int RJOIN = 4;
	public static final int RASK = 5;
	public static final int RANS = 6;
	public static final int SUPD = 7;

	public static final int MASTER = 8;
	public static final int MASK = 9;
	public static final int MANS = 10;

	public static final int LOGIN = 11;
	public static final int LOGACC = 12;
	public static final int LOGOUT = 13;

	public static final int JOIN = 14;
	public static final int JASK = 15;
	public static final int JANS = 16;

	public static final int UNDEFINED = 17;

	// messages to the central server
	public static final int GIS = 18;

	// application id's
	public static final int CHAT = 19;
	public static final int WHITEBRD = 20;
	public static final int WEATHER = 21;
	public static final int VIDEOCONF = 22;
	/**
	 * Browser and talking-heads ids are numbered after DATA, so application ids do not form one
	 * contiguous range.
	 */
	public static final int BROWSER = 32;
	public static final int TALKHEADS = 33;
	
		// updates send to GIS
	public static final int ADDUPDATE = 23;
	public static final int REMOVEUPDATE = 24;
	public static final int MASTERUPDATE = 25;
	public static final int LOGINUPDATE = 26;
	public static final int LOGOUTUPDATE = 27;

	public static final int YES = 28;
	public static final int NO = 29;

	/**
	 * DATA tags event payloads such as the URL bytes the Search applet sends.
	 */
	public static final int CONTROL = 30;
	public static final int DATA = 31;

	/**
	 * Negative, so it cannot clash with the positive codes; Local registers the control applet in
	 * its application table under this id.
	 */
	public static final int CRLAID = -7;
}
