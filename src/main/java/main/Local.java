/*
 * Runs a local demon inside a browser plug-in that links locally started applications, a control
 * applet and a central server. The constructor reads the serverhost, serverport and localport
 * system properties and marks the demon unusable if any is missing. init binds a listening socket
 * for applications, hands it to an AcceptThread and opens the socket to the central server;
 * setControl then registers the control applet and starts the demon threads on that socket. After
 * that, the send methods route messages between server, applications and control applet.
 */
package main;

import consts.Const;

import interfaces.AppletBase;
import interfaces.ControlAppletBase;

import java.net.ServerSocket;
import java.net.Socket;

import messages.AppEventMessage;
import messages.EventMessage;
import messages.Message;

import netscape.javascript.JSObject;
import netscape.plugin.Plugin;

import structures.AppletHandle;
import structures.ControlAppletHandle;
import structures.LocalApplications;

import threads.AcceptThread;
import threads.AppThreadIn;
import threads.AppThreadOut;
import threads.DemonThreadIn;
import threads.ThreadOut;

/**
 * This is a plugin that acts as a local demon controling a collection
 * of applications. It has two interfaces, one - shared with
 * the running applications for control of their multiparticipant
 * behaviour, and one for the user to control the collection of
 * applications.
 */

public class Local extends Plugin
{
  private int port;
  private LocalApplications apps;
  private String serverhost;
  private int serverport;
  private int localport;    // this is the base port, the demon listens on
                            // the first free port >= the base port
  private ThreadOut demonOut;
  private DemonThreadIn demonIn;     
  private ControlAppletBase ca;
  private AcceptThread acceptThread;

  private int AID; //  hack, but just now there's no other way to find
                   //  the APPLETID of the applet of the applications
                   //  that are started asynchronously

  private Socket demonSocket;
  
  // the plug-in's EMBED parameters are system properties here
  private void runApplication(String clname, String name, int aid, int lport) {
    try {
      new ProcessBuilder (System.getProperty ("java.home") + "/bin/java", "-cp",
			  System.getProperty ("java.class.path"), clname, name,
			  "" + aid, "" + lport).inheritIO ().start ();
    } catch (Exception e) {
      System.out.println ("Local: " + e);
    }
  }
  private String getServerHost() {
    // The * default is the sentinel the constructor tests for a missing host.
    return System.getProperty ("serverhost", "*");
  }
  private int getServerPort() {
    // A missing or non-numeric property yields 0, which the constructor rejects.
    return Integer.getInteger ("serverport", 0);
  }
  private int getLocalPort() {
    return Integer.getInteger ("localport", 0);
  }

  public Local ()
  {
    apps = new LocalApplications();
    demonOut = null;
    demonSocket = null;
    serverhost = getServerHost();
    if (serverhost.compareTo ("*") == 0) {
      initOK = false;
      return;
    }
    serverport = getServerPort();
    if (serverport <= 0) {
      initOK = false;
      return;
    }
    localport = getLocalPort();
    if (localport <= 0) {
      initOK = false;
      return;
    }
  }

  /**
   * Field initializers run before the constructor body, so a false set there is not overwritten by
   * this true.
   */
  private boolean initOK = true;

  /**
   * Start a local demon
   */
 
  public void init()
  {
    int c = 0;
    ServerSocket serverSocket = null;
    int maxportnumber = localport + 100;
    
    if (!initOK) {
      System.out.println ("Local: initialisation error, cannot "+
			  "perform any action, restart demon");
      return;
    }

    // Probes upward from localport until a bind succeeds; for example with 5000 and 5001 busy the
    // demon binds 5002, and at most 100 ports are tried.
    while ((localport < maxportnumber) && (c == 0)) {
      try {
	serverSocket = new ServerSocket (localport);
	c = 1;
      } catch (Exception e) {
	System.out.println ("Local: Err: " + e);
	System.out.println ("Local: trying another port");
	localport++;
      }
    }
    // Only a loop that ran out of ports leaves localport equal to the limit, since a successful
    // bind exits with localport still below it.
    if (localport == maxportnumber) {
      System.out.println ("Local: unable to start listening on port");
      initOK = false;
      return;
    }
    System.out.println ("Local: Local demon  started on port "+localport);
    acceptThread = new AcceptThread (serverSocket, this);
    try {
      demonSocket = new Socket (serverhost, serverport);
    } catch (Exception e) {
      demonSocket = null;
      System.out.println ("Local Err: " + e);
      System.out.println ("Local: unable to contact central server");
      initOK = false;
      // Without a server connection the demon is unusable, so the listening socket is released.
      try {
	serverSocket.close ();
      } catch (Exception x) {
      }
      return;
    }

  }
   
  private void contactServer() {
    // Uses the socket opened in init, so this runs only after init succeeded, which setControl
    // checks through initOK.
    handleServerConnection(demonSocket);
    System.out.println ("Local: Connected to "+serverhost+" "+serverport);
  }

  public void handleAppConnection(Socket s) {
    System.out.println ("Local: Connection accepted, starting application threads ......");
    AppThreadOut out = new AppThreadOut (s);
    AppThreadIn in = new AppThreadIn (s, out, this);
  }
  
  private void handleServerConnection(Socket s) {
    System.out.println ("Local: Connection accepted by remote host, "+
			"starting demon threads ......");
    ThreadOut out = new ThreadOut (s);
    DemonThreadIn in = new DemonThreadIn (out, s, this);
    // Kept so sendServer can queue outgoing messages and logout can stop both threads.
    demonOut = out;
    demonIn = in;
  }

  public synchronized LocalApplications getLocalApps() {
    return apps;
  }

  public synchronized ControlAppletBase getControlApp() {
    return ca;
  }

  public synchronized ThreadOut getDemonOut() {
    return demonOut;
  }
  
  public synchronized AppletHandle addApplet (AppletBase a)
  {
    // Consumes the id set by runApplet; with none pending the applet is registered under 0.
    int aid = getAID();
    AppletHandle ha = new AppletHandle(a, aid, this);
    apps.addApplication (ha, aid);
    return ha;
  }
  
  /**
   *  Register the control applet and start the connection to the server
   */
  public void setControl (ControlAppletBase a)
  {
    if (!initOK) {
      System.out.println ("Local: initialisation error, cannot "+
			  "perform any action, restart demon");
      return;
    }
    ca = a;
    ControlAppletHandle ha = new ControlAppletHandle(ca, Const.CRLAID, this);
    // The control applet enters the table before the demon threads are created.
    apps.addApplication (ha, Const.CRLAID); //hack
    // contact the server
    contactServer ();
  }
  
  public synchronized void sendServer (Message m) 
  {
    // demonOut is set only once setControl has connected, so this relies on that having happened.
    demonOut.putMessage (m);
    demonOut.wake();
  }
  
  public synchronized void sendApp(int aid, Message m) 
  {
    // The cast requires an AppEventMessage; any other Message type throws ClassCastException.
    AppEventMessage msg = (AppEventMessage) m;
    apps.send(aid, msg);
  }
   
  public synchronized void sendApp (Message m)
  {
    EventMessage msg = (EventMessage) m;
    apps.send (msg);
  }
   
  public synchronized void sendControl (int aid, Message m)
  {
    ca.receiveApp (aid,m);
  }   
  
  public synchronized void sendControl (Message m)
  {
    ca.receiveServer (m);
  }
    
  public synchronized void setAID (int aid)
  {
    AID = aid;
  }

  
  public synchronized int getAID ()
  {
    // Read and clear: each pending id is handed out once, so after setAID(7) the first call
    // returns 7 and the next returns 0.
    int tmp = AID;
    AID = 0;
    return tmp;
  }

  public void finish (int aid)
  {
    apps.finish(aid);
  }
  
  public void logout ()
  {
    if (!initOK) {
      System.out.println ("Local: initialisation error, cannot "+
			  "perform any action, restart demon");
      return;
    }
    apps.finishAll();
    // demonIn is null when setControl never connected, so only demon threads that exist are
    // stopped.
    if (demonIn != null) {
      demonIn.stop();
      demonOut.stop();
    }
    acceptThread.stop();
    // Leaves the demon refusing further startApplet, startApplication, setControl and logout
    // calls.
    initOK = false;
  }

  public void startApplet (String name, int appletid,
			     String jsframe) {
    if (!initOK) {
      System.out.println ("Local: initialisation error, cannot "+
			  "perform any action, restart demon");
      return;
    }
    runApplet (name, appletid, jsframe);
  }

  public void startApplication(String clname, String name, int aid) {
    if (!initOK) {
      System.out.println ("Local: initialisation error, cannot "+
			  "perform any action, restart demon");
      return;
    }
    runApplication (clname, name, aid, localport);
  }

  private void runApplet (String address, int appletid, String jsframe) {
    // Needs the control applet from setControl; open is called on the frame named jsframe inside
    // the parent of that applet's window.
    JSObject win = JSObject.getWindow (ca);
    JSObject doc = (JSObject)win.getMember ("parent");
    Object [] args = new Object [3];
    // The id is set before the page opens so the applet that loads there can claim it through
    // addApplet.
    setAID (appletid);
    JSObject frame = (JSObject)doc.getMember (jsframe);
    args[0] = address;
    args[1] = jsframe;
    args[2] = null;
    frame.call("open",args);
  }

  public void end ()
  {
    System.out.println ("Local: terminating all threads");
    // Plug-in shutdown goes through logout, so it is refused as well when initialisation failed.
    logout ();
  }
}
