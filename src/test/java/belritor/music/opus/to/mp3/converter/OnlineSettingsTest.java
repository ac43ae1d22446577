package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The online settings read at start (issue 7): update, promotion, banners, full-screen ads. */
public class OnlineSettingsTest extends AppCase {
	static final String[] LINES = {"https://apps.example/dev", "0", "https://apps.example/update", "New version 2.", "0",
			"Try our other apps.", "https://apps.example/promo", "ca-app-pub-0/1", "ca-app-pub-0/2", "1"};
	static volatile String[] shown;

	/** The settings with line i set to v (line i and after dropped when v is null). */
	static String body(int i, String v) {
		String[] l = Arrays.copyOf(LINES, v == null ? i : LINES.length);
		if (v != null)
			l[i] = v;
		return String.join("\n", l);
	}

	/** The user answers the next modal message box with the button; its title and text go to shown. */
	static void answer(int button) {
		shown = null;
		Thread t = new Thread(() -> {
			for (int i = 0; i < 1000 && shown == null; i++) {
				BA.handler.post(() -> {
					Dialog d = ShadowDialog.getLatestDialog();
					if (shown == null && d instanceof AlertDialog && d.isShowing()) {
						shown = new String[] {shadowOf(d).getTitle().toString(), shadowOf((AlertDialog) d).getMessage().toString()};
						((AlertDialog) d).getButton(button).performClick();
					}
				});
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Launches main and runs it until its ads are placed or it finished. */
	static main start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main m = Host.launch();
		Host.runUntil(5000, () -> m.isFinishing() || m._pnl_bannerads.getNumberOfViews() > 0);
		run(50);
		return m;
	}

	/** The user clicks the Ad label and OK in its prompt. */
	static void watchAd(main m) throws Exception {
		((View) m._lblfakeads.getObject()).performClick();
		run(50);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(50);
	}

	static int readyLogs() {
		return (int) ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("iad is ready.")).count();
	}

	@Test
	public void readsSettingsPlacesBannersAndShowsFullScreenAds() throws Exception {
		setSettings(body(9, "1"));
		main m = start();
		assertEquals("https://apps.example/dev", main._link_dev_app);
		assertTrue(main._fullads);
		assertFalse(m.isFinishing());
		assertNull(started());
		assertEquals(m._pnl_bannerads.getObject(), ((View) m._bannerad.getObject()).getParent());
		assertEquals(m._pnl_album.getObject(), ((View) m._bannerad1.getObject()).getParent());
		assertEquals("[50, 51, 0, 50, 51]", Arrays.toString(new int[] {m._bannerad.getHeight(), m._pnl_bannerads.getHeight(),
				m._bannerad1.getTop(), m._bannerad1.getHeight(), m._xclv._asview().getTop()}));
		assertEquals(1, readyLogs());

		watchAd(m);
		// shown, then loaded again, and once more when it closed
		assertEquals(3, readyLogs());
	}

	@Test
	public void forcedUpdateAndPromotion() throws Exception {
		setSettings(body(1, "1"));
		answer(DialogInterface.BUTTON_POSITIVE);
		main m = start();
		assertEquals("[Update new version, New version 2.]", Arrays.toString(shown));
		assertEquals("https://apps.example/update", started().getDataString());
		assertTrue(m.isFinishing());
		assertEquals(0, m._pnl_bannerads.getNumberOfViews());

		setSettings(body(4, "1"));
		answer(DialogInterface.BUTTON_POSITIVE);
		m = start();
		assertEquals("[New Interesred Apps, Try our other apps.]", Arrays.toString(shown));
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://apps.example/promo", i.getDataString());
		assertTrue(m.isFinishing());
		assertEquals(0, m._pnl_bannerads.getNumberOfViews());

		setSettings(body(4, "1").replaceAll("1$", "0")); // and full-screen ads off
		answer(DialogInterface.BUTTON_NEUTRAL);
		m = start();
		assertEquals("Try our other apps.", shown[1]);
		assertNull(started());
		assertFalse(m.isFinishing());
		assertFalse(main._fullads);
		assertEquals(1, m._pnl_bannerads.getNumberOfViews());
		watchAd(m);
		assertEquals(1, readyLogs());
	}

	@Test
	public void fallsBackToBuiltInAdsOnShortSettingsOrNoServer() throws Exception {
		setSettings(body(9, null));
		main m = start();
		assertEquals("https://apps.example/dev", main._link_dev_app);
		assertFalse(main._fullads);
		assertEquals(1, m._pnl_bannerads.getNumberOfViews());
		assertEquals(m._pnl_album.getObject(), ((View) m._bannerad1.getObject()).getParent());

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
