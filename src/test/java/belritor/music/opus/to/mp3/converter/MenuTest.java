/*
 * Exercises main's popup menu, the rating dialog, the Apps and Ad prompts, and the double-Back
 * exit. Each menu item is fired by id through the menu helper, and the intent started or dialog
 * shown is checked. The App Directory figures are driven by registering StatFs values for the
 * external and root volumes.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppCase {
	static final String PKG = "belritor.music.opus.to.mp3.converter";

	@Test
	public void menuItemsDoTheirJobs() throws Exception {
		main m = launch(true);
		click(m._cmdmenu);
		Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		List<String> items = new ArrayList<>();
		// substring(1) drops each title's first character, so an item reads as its id followed by
		// the rest of its title; ids 1 and 6 are absent.
		for (int i = 0; i < menu.size(); i++)
			items.add(menu.getItem(i).getItemId() + menu.getItem(i).getTitle().toString().substring(1));
		assertEquals(Arrays.asList("0  Convert new files", "2  Share App", "3  Rate app", "4  Feedback", "5  Privacy Policy",
				"7  Other Apps", "8  App Directory"), items);

		clickText(m.getWindow().getDecorView(), "Files");
		// Item 0 from the Files tab switches back to Convert and shows the guide.
		menu(m, 0);
		assertTrue(m._pnl_download.getVisible() && m._lblguidefirst.getVisible());
		assertFalse(m._pnl_album.getVisible());

		menu(m, 2);
		Intent share = nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("Opus To MP3 Converter is a very good app! You can download here : https://play.google.com/store/apps/details?id=" + PKG,
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		menu(m, 3);
		assertEquals("Rate app", shadowOf(latestDialog()).getTitle());
		menu(m, 4);
		Intent mail = nextStartedActivity();
		assertEquals("mailto:", mail.getDataString());
		assertEquals("About app : Opus To MP3 Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// The policy prompt gates the link: negative starts nothing, positive opens the policy
		// page.
		answerNextDialog("Do you want to read policy", DialogInterface.BUTTON_NEGATIVE);
		menu(m, 5);
		assertNull(nextStartedActivity());
		answerNextDialog("Do you want to read policy", DialogInterface.BUTTON_POSITIVE);
		menu(m, 5);
		assertEquals("https://privacy.example/policy", nextStartedActivity().getDataString());

		menu(m, 7);
		assertEquals("More apps", shadowOf(latestDialog()).getTitle());
		String ext = Environment.getExternalStorageDirectory().getPath(), root = Environment.getRootDirectory().getPath();
		// Each case holds external total blocks, external free and available blocks, root total
		// blocks, and root free and available blocks. The dialog shows used over total at 4096
		// bytes a block. Case 0 has 1,250,000 blocks (5.12GB) with 500,000 available, so 750,000
		// are used (3.07GB). Case 1 uses 1 of 1000 blocks, 4.1KB of 4.1MB, and all zeros give
		// 0Bytes.
		int[][] stats = {{1_000_000, 500_000, 250_000, 0}, {1000, 999, 0, 0}, {0, 0, 0, 0}};
		String[] shown = {"3.07GB/5.12GB", "4.1KB/4.1MB", "0Bytes/0Bytes"};
		for (int i = 0; i < 3; i++) {
			ShadowStatFs.registerStats(ext, stats[i][0], stats[i][1], stats[i][1]);
			ShadowStatFs.registerStats(root, stats[i][2], stats[i][3], stats[i][3]);
			menu(m, 8);
			assertEquals("Phone/Opus-To-Mp3-Converter\n" + shown[i], shadowOf(latestDialog()).getMessage());
		}
	}

	@Test
	public void ratingAnswers() throws Exception {
		main m = launch(true);
		menu(m, 3);
		// The rating dialog can't be cancelled, so only its buttons close it.
		assertFalse(shadowOf(latestDialog()).isCancelable());
		assertTrue(((ImageView) latestDialog().findViewById(android.R.id.icon)).getDrawable() instanceof BitmapDrawable);
		// Positive opens the store page and negative a suggestion mail, and neither loads an ad.
		// Neutral starts nothing but loads one. Three toasts appear over the three answers, the
		// last reading Thank you !!.
		int ads = timesLogged(AD_READY);
		pressButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + PKG, nextStartedActivity().getDataString());
		menu(m, 3);
		pressButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Suggest for app Opus To MP3 Converter", nextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(ads, timesLogged(AD_READY));
		menu(m, 3);
		pressButton(DialogInterface.BUTTON_NEUTRAL);
		assertNull(nextStartedActivity());
		assertTrue(timesLogged(AD_READY) > ads);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void promptsOpenMoreAppsAndAds() throws Exception {
		main m = launch(true);
		// Apps and Ad are labels found by their text on the screen.
		clickText(m.getWindow().getDecorView(), "Apps");
		assertEquals("View can find more our interesting apps from Store", shadowOf(latestDialog()).getMessage());
		pressButton(DialogInterface.BUTTON_POSITIVE);
		Intent apps = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apps.getAction());
		assertEquals("https://apps.example/dev", apps.getDataString());
		int ads = timesLogged(AD_READY);
		clickText(m.getWindow().getDecorView(), "Ad");
		assertEquals("View interesting ads", shadowOf(latestDialog()).getTitle());
		pressButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(timesLogged(AD_READY) > ads);
	}

	@Test
	public void backTwiceSoonExits() throws Exception {
		main m = launch(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		run(50);
		// Idling three seconds lets the Back window lapse, so the next press warns again. A third
		// press right after it does finish the activity.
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
