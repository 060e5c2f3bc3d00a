/**
 * Callback contract for receiving an array of string arguments.
 */
interface Walek {

	void receive(String arg[]);

}
