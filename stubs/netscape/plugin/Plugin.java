// Stand-in for Netscape Navigator's plug-in base class.
package netscape.plugin;

public class Plugin {
}
