// Stand-in for the TastyToast wrapper: an android Toast with the text.
package tastytoastwrapper;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class tastytoastWrapper {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	public void showErrorToast(String text) {
		Toast.makeText(ba.context, text, Toast.LENGTH_LONG).show();
	}
}
