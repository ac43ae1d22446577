/*
 * Serves different settings texts to main at launch and checks the outcome: links, forced update
 * and promotion prompts, banner placement, and whether full-screen ads load. body builds a variant
 * of the ten-line LINES text, start launches and waits for banners or finishing, and watchAd
 * accepts the Ad prompt. The last test stops the settings server to check the fallback, then
 * restarts it.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;

/** The online settings read at start: update, promotion, banners, full-screen ads. */
public class OnlineSettingsTest extends AppCase {
	static final String[] LINES = {"https://apps.example/dev", "0", "https://apps.example/update", "New version 2.", "0",
			"Try our other apps.", "https://apps.example/promo", "ca-app-pub-0/1", "ca-app-pub-0/2", "1"};

	/** The settings with line i set to v (line i and after dropped when v is null). */
	static String body(int i, String v) {
		// When v is null the array is cut to its first i lines, so body(9, null) drops only the
		// ads flag. Otherwise all ten lines are kept and line i is replaced.
		String[] l = Arrays.copyOf(LINES, v == null ? i : LINES.length);
		if (v != null)
			l[i] = v;
		return String.join("\n", l);
	}

	/** Launches main and runs it until its ads are placed or it finished. */
	static main start() throws Exception {
		shadowApplication().grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main m = Host.launch();
		// runUntil's result is ignored, so a launch that neither finishes nor places banners just
		// returns after five seconds.
		Host.runUntil(5000, () -> m.isFinishing() || m._pnl_bannerads.getNumberOfViews() > 0);
		run(50);
		return m;
	}

	/** The user clicks the Ad label and OK in its prompt. */
	static void watchAd(main m) throws Exception {
		click(m._lblfakeads);
		run(50);
		pressButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void readsSettingsPlacesBannersAndShowsFullScreenAds() throws Exception {
		setSettings(body(9, "1"));
		main m = start();
		assertEquals("https://apps.example/dev", main._link_dev_app);
		assertTrue(main._fullads);
		assertFalse(m.isFinishing());
		assertNull(nextStartedActivity());
		assertEquals(m._pnl_bannerads.getObject(), ((View) m._bannerad.getObject()).getParent());
		assertEquals(m._pnl_album.getObject(), ((View) m._bannerad1.getObject()).getParent());
		// The banner is 50 high and its panel 51. The second banner sits at the album panel's top,
		// and the file list starts at 51, below it.
		assertEquals("[50, 51, 0, 50, 51]", Arrays.toString(new int[] {m._bannerad.getHeight(), m._pnl_bannerads.getHeight(),
				m._bannerad1.getTop(), m._bannerad1.getHeight(), m._xclv._asview().getTop()}));
		assertEquals(1, timesLogged(AD_READY));

		watchAd(m);
		// shown, then loaded again, and once more when it closed
		assertEquals(3, timesLogged(AD_READY));
	}

	@Test
	public void forcedUpdateAndPromotion() throws Exception {
		setSettings(body(1, "1"));
		answerNextDialog(null, DialogInterface.BUTTON_POSITIVE);
		main m = start();
		assertEquals("[Update new version, New version 2.]", Arrays.toString(answered));
		assertEquals("https://apps.example/update", nextStartedActivity().getDataString());
		assertTrue(m.isFinishing());
		assertEquals(0, m._pnl_bannerads.getNumberOfViews());

		setSettings(body(4, "1"));
		answerNextDialog(null, DialogInterface.BUTTON_POSITIVE);
		m = start();
		assertEquals("[New Interesred Apps, Try our other apps.]", Arrays.toString(answered));
		Intent i = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://apps.example/promo", i.getDataString());
		assertTrue(m.isFinishing());
		assertEquals(0, m._pnl_bannerads.getNumberOfViews());

		// 1$ matches only the final line, so only the full-screen ads flag becomes 0.
		setSettings(body(4, "1").replaceAll("1$", "0")); // and full-screen ads off
		// Neutral closes the promotion without opening anything, so the app keeps running, and
		// with ads off the Ad prompt loads none.
		answerNextDialog(null, DialogInterface.BUTTON_NEUTRAL);
		m = start();
		assertEquals("Try our other apps.", answered[1]);
		assertNull(nextStartedActivity());
		assertFalse(m.isFinishing());
		assertFalse(main._fullads);
		assertEquals(1, m._pnl_bannerads.getNumberOfViews());
		watchAd(m);
		assertEquals(1, timesLogged(AD_READY));
	}

	@Test
	public void fallsBackToBuiltInAdsOnShortSettingsOrNoServer() throws Exception {
		// Settings missing their last line give no full-screen ads, but banners still appear.
		setSettings(body(9, null));
		main m = start();
		assertEquals("https://apps.example/dev", main._link_dev_app);
		assertFalse(main._fullads);
		assertEquals(1, m._pnl_bannerads.getNumberOfViews());
		assertEquals(m._pnl_album.getObject(), ((View) m._bannerad1.getObject()).getParent());

		// With no server the link is empty, yet the app runs and the list still starts at 51;
		// startServer in finally restores the server for later tests.
		server.stop(0);
		try {
			m = start();
			assertEquals("", main._link_dev_app);
			assertFalse(m.isFinishing());
			assertEquals(1, m._pnl_bannerads.getNumberOfViews());
			assertEquals(51, m._xclv._asview().getTop());
		} finally {
			startServer();
		}
	}
}
