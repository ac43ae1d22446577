// The project's ShareLib code module: feedback e-mail and links opened in other apps.
package belritor.music.opus.to.mp3.converter;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class sharelib {
	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _emailfeedback(BA ba, String subject, String body) throws Exception {
		// ACTION_SENDTO with a bare mailto: URI targets e-mail apps only; no recipient is set, so
		// the user enters one.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, body);
		Common.StartActivity(ba, i);
		return "";
	}

	public static String _xemthemapps(BA ba, String link) throws Exception {
		// Opens the link in whichever app handles ACTION_VIEW for its scheme.
		Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		return "";
	}
}
