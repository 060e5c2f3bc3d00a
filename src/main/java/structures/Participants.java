/*
 * Maps a logged-in connection's writer to its user name.
 */
package structures;

import java.util.Hashtable;

import threads.ThreadOut;

public class Participants extends Hashtable<ThreadOut, String> {
}
