/*
 * Reads whitespace-separated tokens from the resource in threes; a missing resource or an
 * incomplete last triple makes the constructor throw, and a repeated name keeps its last entry.
 */
package structures;

import java.util.Hashtable;
import java.util.Scanner;

// name -> {uid, password}, from the resource /users
public class Users extends Hashtable<String, String[]> {
	public Users() {
		Scanner in = new Scanner(Users.class.getResourceAsStream("/users"));
		while (in.hasNext())
			put(in.next(), new String[] {in.next(), in.next()});
	}

	public int getUID(String name) {
		return containsKey(name) ? Integer.parseInt(get(name)[0]) : -1;
	}

	public String getPasswd(String name) {
		return containsKey(name) ? get(name)[1] : null;
	}

	public boolean checkPasswd(String name, String passwd) {
		String p = getPasswd(name);
		return p != null && p.equals(passwd);
	}
}
