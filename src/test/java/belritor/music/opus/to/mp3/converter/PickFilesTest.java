/*
 * Covers how files reach main's Convert list. It checks the storage permission prompt until access
 * is granted, the list-dialog picker with folder navigation, the 500 MB size limit, duplicate
 * picks, the Remove buttons, and the older panel explorer run by _chonfile_old. Test files are
 * sparse, so any size can be made without real data.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PickFilesTest extends AppCase {
	static final String BIG = "Sorry because our server is limit, file size now max is <=500MB";
	File root = Environment.getExternalStorageDirectory();

	/** A file of that size (sparse) in the folder under the storage root. */
	String file(String folder, String name, long size) throws Exception {
		File f = new File(new File(root, folder), name);
		f.getParentFile().mkdirs();
		// setLength on a new file makes a sparse file, so 501 MiB uses next to no disk space.
		try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
			r.setLength(size);
		}
		// Returns the folder path, which the row shows as its first label.
		return f.getParent();
	}

	static List<String> row(main m, int i) {
		return texts((View) m._clv_input._getpanel(i).getObject());
	}

	static void remove(main m, int i) {
		findText((View) m._clv_input._getpanel(i).getObject(), "Remove").performClick();
	}

	@Test
	public void asksForStorageUntilGranted() throws Exception {
		main m = launch(false);
		File folder = new File(root, "Opus-To-Mp3-Converter");
		AlertDialog d = latestDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("Because app need to save converted file"));
		pressButton(DialogInterface.BUTTON_POSITIVE);
		String[] asked = shadowOf(m).getLastRequestedPermission().requestedPermissions;
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
		// A denial brings up a new prompt and leaves the folder uncreated; Back closes that
		// prompt. The main button then asks again, and granting creates the folder.
		m.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
		run(50);
		assertNotSame(d, latestDialog());
		assertTrue(latestDialog().isShowing());
		assertFalse(folder.exists());
		latestDialog().onBackPressed();
		run(50);
		assertFalse(latestDialog().isShowing());
		click(m._btn_downloadmain);
		pressButton(DialogInterface.BUTTON_POSITIVE);
		shadowApplication().grantPermissions(asked);
		m.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
		run(50);
		assertTrue(folder.isDirectory());
	}

	@Test
	public void selectFilesListsThemAndRemoveDropsARow() throws Exception {
		main m = launch(true);
		String a = file("A", "one.opus", 10), b = file("B", "two.opus", 10);
		// 501L << 20 is 501 MiB, just over the limit.
		file("B", "big.opus", 501L << 20);
		file("B", "notes.txt", 10);
		click(m._btn_downloadmain);
		AlertDialog picker = latestDialog();
		ListView lv = picker.findViewById(android.R.id.list);
		assertEquals(root.getPath(), shadowOf(picker).getTitle().toString());
		tap(lv, "A/");
		tap(lv, "one.opus");
		tap(lv, "..");
		tap(lv, "B/");
		// With .. listed, three entries means notes.txt is not offered.
		assertEquals(3, lv.getAdapter().getCount());
		tap(lv, "two.opus");
		tap(lv, "big.opus");
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming adds both small picks. big.opus raises a toast and a dialog, answered
		// positive in advance, and is left out.
		answerNextDialog(null, DialogInterface.BUTTON_POSITIVE);
		run(100);
		assertFalse(picker.isShowing());
		assertEquals(BIG, ShadowToast.getTextOfLatestToast());
		assertEquals("File is too large >500MB", shadowOf(latestDialog()).getTitle().toString());
		assertEquals(2, m._clv_input._getsize());
		assertEquals(Arrays.asList(a, "one.opus", "Remove"), row(m, 0));
		assertEquals(Arrays.asList(b, "two.opus", "Remove"), row(m, 1));
		assertTrue(m._btn_convert.getVisible());

		// Picking one.opus again adds no duplicate row.
		pick(m, "A/", "one.opus");
		assertEquals(2, m._clv_input._getsize());

		remove(m, 0);
		assertEquals(1, m._clv_input._getsize());
		assertEquals("two.opus", row(m, 0).get(1));
		// After Convert is clicked, Remove leaves the row in place.
		click(m._btn_convert);
		remove(m, 0);
		assertEquals(1, m._clv_input._getsize());
	}

	View panel;

	/** Runs _chonfile_old; in its explorer the user taps the texts in turn. */
	void chooseOld(main m, String... taps) throws Exception {
		// The taps are posted to the handler so they run after _chonfile_old has added its panel
		// as the activity layout's last child.
		main._chonfile_old();
		BA.handler.post(() -> {
			ViewGroup layout = m._activity.getObject();
			panel = layout.getChildAt(layout.getChildCount() - 1);
			for (String t : taps)
				findText(panel, t).performClick();
		});
	}

	@Test
	public void oldChooserPicksFilesOrToastsOnCancel() throws Exception {
		main m = launch(true);
		String a = file("A", "one.opus", 10);
		file("A", "two.opus", 10);
		file("A", "notes.txt", 10);
		file("B", "big.opus", 501L << 20);
		// Taps enter A, select both .opus files and confirm; the panel's texts show that notes.txt
		// is not offered.
		chooseOld(m, "A", "one.opus", "two.opus", "OK");
		run(100);
		assertEquals(2, m._clv_input._getsize());
		assertEquals(Arrays.asList(a, "one.opus", "Remove"), row(m, 0));
		assertEquals(Arrays.asList(a, "two.opus", "Remove"), row(m, 1));
		assertTrue(m._btn_convert.getVisible());
		assertEquals(Arrays.asList(a, "..", "one.opus", "two.opus", "Cancel", "OK"), texts(panel));
		BALayout.LayoutParams at = (BALayout.LayoutParams) panel.getLayoutParams();
		// The panel sits 25 dip from the left and 75 dip from the top, filled with 0xFFEEEEEE.
		assertEquals(Arrays.asList(Common.DipToCurrent(25), Common.DipToCurrent(75)), Arrays.asList(at.left, at.top));
		assertEquals(0xFFEEEEEE, ((GradientDrawable) panel.getBackground()).getColor().getDefaultColor());
		// After OK the panel is no longer in the layout.
		assertNull(panel.getParent());

		// Picking an already listed file again adds nothing.
		chooseOld(m, "A", "one.opus", "OK");
		run(100);
		assertEquals(2, m._clv_input._getsize());

		// Cancel adds nothing and shows a toast asking for an OPUS file.
		chooseOld(m, "Cancel");
		run(100);
		assertEquals("Please select OPUS file to convert to MP3", ShadowToast.getTextOfLatestToast());

		chooseOld(m, "B", "big.opus", "OK");
		answerNextDialog(null, DialogInterface.BUTTON_POSITIVE);
		run(100);
		assertEquals("File is too large >500MB", shadowOf(latestDialog()).getTitle().toString());
		assertEquals(2, m._clv_input._getsize());
	}
}
