/*
 * Maps an application id to the writers of the connections joined to it.
 */
package structures;

import java.util.Hashtable;
import java.util.Vector;

import threads.ThreadOut;

public class Applications extends Hashtable<Integer, Vector<ThreadOut>> {
}
