/*
 * Checks the Files tab of main, which lists the app's output folder. filesTab writes three files
 * with spaced modification times and opens the tab. The tests check newest-first order and row
 * layout, the row menu's open, share and delete actions, and the sorry message shown when no app
 * takes a file. File contents are read back through the content URIs handed to other apps.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

public class FilesTabTest extends AppCase {
	/**
	 * Base time in ms. Files are spaced 90,000,000 ms (25 hours) apart, so they land on different
	 * dates and their order is clear.
	 */
	static final long t0 = 1_600_000_000_000L;

	/** main with a.mp3, c.txt and b.mp3 (oldest to newest) in the app folder, on the Files tab. */
	static main filesTab() throws Exception {
		main m = launch(true);
		String[] names = {"a.mp3", "c.txt", "b.mp3"};
		for (int i = 0; i < 3; i++) {
			File f = new File(dir(), names[i]);
			Files.write(f.toPath(), names[i].getBytes("UTF-8"));
			// a.mp3 gets t0, c.txt t0+25h and b.mp3 t0+50h, so newest first is b, c, a.
			f.setLastModified(t0 + i * 90_000_000L);
		}
		clickText(m.getWindow().getDecorView(), "Files");
		return m;
	}

	static File dir() {
		return new File(Environment.getExternalStorageDirectory(), "Opus-To-Mp3-Converter");
	}

	/** The user picks the item of the row's menu. */
	static void rowMenu(main m, int row, int item) throws Exception {
		// Item ids as the tests use them: 3 opens, 4 shares, 5 deletes.
		clickText((View) m._xclv._getpanel(row).getObject(), "Menu");
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
		run(300);
	}

	/** What another app reads through the URI (left open: closing it needs java.io opened to Robolectric). */
	static String read(Uri uri) throws Exception {
		return new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes(), "UTF-8");
	}

	@Test
	public void listsTheAppFolderNewestFirst() throws Exception {
		main m = filesTab();
		assertTrue(m._pnl_album.getVisible());
		assertFalse(m._pnl_download.getVisible());
		// The newest file, b.mp3, is at t0+180,000,000 ms, formatted here exactly as the row shows
		// it: time, then date, in the default zone.
		long t = t0 + 180_000_000L;
		String when = new SimpleDateFormat("HH:mm:ss").format(new Date(t)) + " - " + new SimpleDateFormat("MM/dd/yyyy").format(new Date(t));
		assertEquals(Arrays.asList("b.mp3", when, "Menu"), texts((View) m._xclv._getpanel(0).getObject()));
		String[] order = new String[3];
		for (int i = 0; i < 3; i++) {
			order[i] = (String) m._xclv._getvalue(i);
			// The thumbnail is the first child of the row panel's first child; only .mp3 rows get
			// a drawable.
			ImageView thumb = (ImageView) ((ViewGroup) ((ViewGroup) m._xclv._getpanel(i).getObject()).getChildAt(0)).getChildAt(0);
			assertEquals(order[i], order[i].endsWith(".mp3"), thumb.getDrawable() != null);
		}
		assertArrayEquals(new String[] {"b.mp3", "c.txt", "a.mp3"}, order);

		clickText(m.getWindow().getDecorView(), "Convert");
		assertTrue(m._pnl_download.getVisible());
		assertFalse(m._pnl_album.getVisible());
	}

	@Test
	public void opensSharesAndDeletesAFile() throws Exception {
		main m = filesTab();
		rowMenu(m, 1, 3);
		Intent open = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("audio/*", open.getType());
		assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals("c.txt", read(open.getData()));

		// A plain click on row 2, a.mp3, also opens the file.
		click(m._xclv._getpanel(2));
		run(300);
		assertEquals("a.mp3", read(nextStartedActivity().getData()));

		rowMenu(m, 0, 4);
		Intent send = nextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("b.mp3", read((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

		rowMenu(m, 0, 5);
		assertEquals("Delete?", shadowOf(latestDialog()).getTitle());
		// Negative keeps the file. Positive deletes both the file and its row, so c.txt moves to
		// the top and two rows remain.
		pressButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(dir(), "b.mp3").exists());
		rowMenu(m, 0, 5);
		pressButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(dir(), "b.mp3").exists());
		assertEquals("c.txt", m._xclv._getvalue(0));
		assertEquals(2, m._xclv._getsize());
	}

	@Test
	public void saysSorryWhenNoAppTakesTheFile() throws Exception {
		main m = filesTab();
		// With checkActivities on, starting an intent that nothing resolves fails, which is what
		// brings up the sorry messages.
		shadowApplication().checkActivities(true);
		answerNextDialog("Sorry! No app to open file", DialogInterface.BUTTON_POSITIVE);
		click(m._xclv._getpanel(0));
		run(300);
		assertEquals("Sorry! No app to open file", shadowOf(latestDialog()).getMessage());
		answerNextDialog("Sorry! No app to share file", DialogInterface.BUTTON_POSITIVE);
		rowMenu(m, 0, 4);
		assertNull(nextStartedActivity());
		// The share message's dialog was already closed by the answer given in advance.
		assertFalse(latestDialog().isShowing());
		assertEquals("Sorry! No app to share file", shadowOf(latestDialog()).getMessage());
	}
}
