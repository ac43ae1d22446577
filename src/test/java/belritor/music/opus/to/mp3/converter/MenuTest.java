package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppCase {
	static final String PKG = "belritor.music.opus.to.mp3.converter";

	/** The user opens the main menu and picks the item. */
	static void menu(main m, int item) throws Exception {
		((View) m._cmdmenu.getObject()).performClick();
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
		run(100);
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** How many times the interstitial has been loaded and reported ready. */
	static long adsLoaded() {
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("iad is ready.")).count();
	}

	@Test
	public void menuItemsDoTheirJobs() throws Exception {
		main m = launch(true);
		((View) m._cmdmenu.getObject()).performClick();
		Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++)
			items.add(menu.getItem(i).getItemId() + menu.getItem(i).getTitle().toString().substring(1));
		assertEquals(Arrays.asList("0  Convert new files", "2  Share App", "3  Rate app", "4  Feedback", "5  Privacy Policy",
				"7  Other Apps", "8  App Directory"), items);

		clickText(m.getWindow().getDecorView(), "Files");
		menu(m, 0);
		assertTrue(m._pnl_download.getVisible() && m._lblguidefirst.getVisible());
		assertFalse(m._pnl_album.getVisible());

		menu(m, 2);
		Intent share = started();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("Opus To MP3 Converter is a very good app! You can download here : https://play.google.com/store/apps/details?id=" + PKG,
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		menu(m, 3);
		assertEquals("Rate app", shadowOf(dialog()).getTitle());
		menu(m, 4);
		Intent mail = started();
		assertEquals("mailto:", mail.getDataString());
		assertEquals("About app : Opus To MP3 Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		answerWhenShown("Do you want to read policy", DialogInterface.BUTTON_NEGATIVE);
		menu(m, 5);
		assertNull(started());
		answerWhenShown("Do you want to read policy", DialogInterface.BUTTON_POSITIVE);
		menu(m, 5);
		assertEquals("https://privacy.example/policy", started().getDataString());

		menu(m, 7);
		assertEquals("More apps", shadowOf(dialog()).getTitle());
		String ext = Environment.getExternalStorageDirectory().getPath(), root = Environment.getRootDirectory().getPath();
		int[][] stats = {{1_000_000, 500_000, 250_000, 0}, {1000, 999, 0, 0}, {0, 0, 0, 0}};
		String[] shown = {"3.07GB/5.12GB", "4.1KB/4.1MB", "0Bytes/0Bytes"};
		for (int i = 0; i < 3; i++) {
			ShadowStatFs.registerStats(ext, stats[i][0], stats[i][1], stats[i][1]);
			ShadowStatFs.registerStats(root, stats[i][2], stats[i][3], stats[i][3]);
			menu(m, 8);
			assertEquals("Phone/Opus-To-Mp3-Converter\n" + shown[i], shadowOf(dialog()).getMessage());
		}
	}

	@Test
	public void ratingAnswers() throws Exception {
		main m = launch(true);
		menu(m, 3);
		assertFalse(shadowOf(dialog()).isCancelable());
		assertTrue(((ImageView) dialog().findViewById(android.R.id.icon)).getDrawable() instanceof BitmapDrawable);
		long ads = adsLoaded();
		pressButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + PKG, started().getDataString());
		menu(m, 3);
		pressButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Suggest for app Opus To MP3 Converter", started().getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(ads, adsLoaded());
		menu(m, 3);
		pressButton(DialogInterface.BUTTON_NEUTRAL);
		assertNull(started());
		assertTrue(adsLoaded() > ads);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void promptsOpenMoreAppsAndAds() throws Exception {
		main m = launch(true);
		clickText(m.getWindow().getDecorView(), "Apps");
		assertEquals("View can find more our interesting apps from Store", shadowOf(dialog()).getMessage());
		pressButton(DialogInterface.BUTTON_POSITIVE);
		Intent apps = started();
		assertEquals(Intent.ACTION_VIEW, apps.getAction());
		assertEquals("https://apps.example/dev", apps.getDataString());
		long ads = adsLoaded();
		clickText(m.getWindow().getDecorView(), "Ad");
		assertEquals("View interesting ads", shadowOf(dialog()).getTitle());
		pressButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(adsLoaded() > ads);
	}

	@Test
	public void backTwiceSoonExits() throws Exception {
		main m = launch(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		run(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		run(50);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		run(50);
		assertTrue(m.isFinishing());
	}
}
