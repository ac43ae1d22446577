// The project's PressBackToExit class: a second Back press within 2 seconds closes the activity.
package belritor.music.opus.to.mp3.converter;

import android.app.Activity;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class pressbacktoexit {
	private BA ba;
	public String _message = "";
	/**
	 * Starts far in the past, so the first press always counts as a first press and shows the
	 * message.
	 */
	public long _lastpress = -10000;

	public String _initialize(BA ba, String message) throws Exception {
		this.ba = ba;
		_message = message;
		return "";
	}

	public String _taptoclose() throws Exception {
		long now = SystemClock.uptimeMillis();
		// Example: presses at 5000 and 6500 ms are 1500 apart, within 2000, and close; resetting
		// _lastpress makes the press after that a first press again.
		if (now - _lastpress <= 2000) {
			_lastpress = -10000;
			Activity a = ba.getActivityBA().activity;
			if (a != null)
				a.finish();
		} else {
			_lastpress = now;
			Common.ToastMessageShow(_message, false);
		}
		return "";
	}
}
