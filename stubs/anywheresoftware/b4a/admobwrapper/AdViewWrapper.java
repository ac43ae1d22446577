// Stand-in for the AdMob wrapper: a blank banner view and an interstitial that is always ready; no ad network is called.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String eventName, String adId, Object size) {
		setObject(new View(ba.context));
	}

	/** Loads nothing: the banner stays blank. */
	public void LoadAd() {
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String event;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adId) {
			this.ba = ba;
			event = eventName.toLowerCase(BA.cul);
		}

		/** Marks the ad ready and posts Ready(True). */
		public void LoadAd() {
			ready = true;
			ba.raiseEventFromUI(this, event + "_ready", true);
		}

		public boolean getReady() {
			return ready;
		}

		/** Shows nothing: clears ready and posts AdClosed. */
		public void Show() {
			ready = false;
			ba.raiseEventFromUI(this, event + "_adclosed");
		}
	}
}
