// Stand-in for Netscape Navigator's plug-in base class; netscape.Navigator loads the plug-in.
package netscape.plugin;

public class Plugin {
}
