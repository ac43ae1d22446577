// Stand-in for the app's string-functions class: _vv3 hands the text on exactly as it is given.
// The app passes its hidden ad ids through _vv3; nothing is decoded here, on purpose.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	public String _vv3(String s) {
		return s;
	}
}
