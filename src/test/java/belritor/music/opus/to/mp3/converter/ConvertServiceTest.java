/*
 * Drives the conversion service taim3u8srv end to end under Robolectric. Real .opus files are made
 * with the ffmpeg command-line tool, picked into main's Convert list and converted, and the .mp3
 * results are checked with ffprobe. The Scanner shadow makes each media scan call back at once.
 * await turns a B4A resumable sub into a blocking call by waiting for its "complete" event, and
 * rows reads the first label of each list row. Other tests cover cancelling, reading playlists
 * from a local HTTP server, the single-file upload path with main's string and storage helpers,
 * and the receiver that starts the service.
 */
package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** The service taim3u8srv: converting the listed files, its other calls, and main's helpers. */
public class ConvertServiceTest extends AppCase {
	/** The system's media scanner, which answers each scan (Robolectric's only records it). */
	@Implements(MediaScannerConnection.class)
	public static class Scanner {
		@Implementation
		protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
			// Only the first path is reported, so a call with several paths gets a single
			// completion, with a URI built from that file.
			l.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
		}
	}

	/** A sine tone of that many seconds as an .opus file in the picker's root folder. */
	private static File opus(String name, int seconds) throws Exception {
		// Written straight into the external storage root, where the tests pick it by its bare
		// name.
		File f = new File(Environment.getExternalStorageDirectory(), name);
		// Needs ffmpeg on the PATH, and a nonzero exit fails the test. The lavfi sine source at
		// 8000 Hz is encoded as libopus at 6 kbit/s, and -nostdin keeps ffmpeg from reading the
		// test's standard input.
		assertEquals(0, new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i", "sine=sample_rate=8000:duration=" + seconds,
				"-c:a", "libopus", "-b:a", "6k", f.getPath()).inheritIO().start().waitFor());
		return f;
	}

	/** Codec and duration as ffprobe reads them. */
	private static String probe(File f) throws Exception {
		// csv=p=0 prints bare values, the stream's codec name and the format's duration on
		// separate lines.
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=duration", "-of", "csv=p=0", f.getPath()).start();
		// Runs of whitespace, including the newline between the two values, become one space, so
		// the result reads like "mp3 20.016000" and one regex can match it.
		return new String(p.getInputStream().readAllBytes()).trim().replaceAll("\\s+", " ");
	}

	/** Runs the app until the resumable sub returns, and gives its value. */
	private static Object await(Object rs) throws Exception {
		// out[0] starts as the sub itself, so completion is marked by a change of reference rather
		// than a null check, and a sub that returns null still counts as done.
		Object[] out = {rs};
		// WaitFor hooks the anonymous ResumableSub onto main.processBA, and when rs raises
		// complete, resume stores the first result.
		Common.WaitFor("complete", main.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] r) {
				out[0] = r[0];
			}
		}, rs);
		// Fails the test if the sub has not completed within 20 seconds.
		assertTrue(Host.runUntil(20000, () -> out[0] != rs));
		return out[0];
	}

	/** The first label of each row of the Convert list. */
	private static List<String> rows(main m) {
		// The list's texts come three per row, so index 3i is row i's first label. Six texts give
		// the labels at 0 and 3, and integer division drops a partial trailing row.
		List<String> t = texts((View) m._clv_input._asview().getObject());
		return IntStream.range(0, t.size() / 3).mapToObj(i -> t.get(3 * i)).collect(Collectors.toList());
	}

	@Test
	@Config(shadows = Scanner.class)
	public void convertsTheListedFilesToMp3() throws Exception {
		main m = launch(true);
		opus("a.opus", 20);
		opus("b.opus", 20);
		// c.opus holds plain text so its conversion fails, while the files around it must still
		// convert.
		Files.write(new File(Environment.getExternalStorageDirectory(), "c.opus").toPath(), "not audio".getBytes());
		// Picked out of alphabetical order, so the expected row states below read Finished,
		// Failed, Finished.
		pick(m, "a.opus", "c.opus", "b.opus");
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Collects each distinct pair of notification text and current row label seen while
		// polling.
		Set<String> shown = new HashSet<>();
		click(m._btn_convert);
		// Polls until the main button reads New Convert, which marks the whole list as done; 60
		// seconds leaves room for two 20-second files.
		assertTrue(Host.runUntil(60000, () -> {
			// 123980 is the id the service's notification is looked up by. It may be absent
			// between files, hence the null check.
			Notification n = shadowOf(nm).getNotification(123980);
			// _vitrihientai is used as the index of the row being converted, so each notification
			// text is paired with that row's label.
			if (n != null)
				shown.add(n.extras.getCharSequence(Notification.EXTRA_TEXT) + "=" + rows(m).get(taim3u8srv._vitrihientai));
			return m._btn_downloadmain.getText().endsWith("New Convert");
		}));
		assertFalse(shown.isEmpty());
		// The backreference \1 requires the notification text and the row label to be the same
		// Converting N% string in every sample.
		for (String s : shown)
			assertTrue(s, s.matches("(Converting \\d+%)=\\1"));
		// No notification may remain once the list is finished.
		assertEquals(0, shadowOf(nm).size());
		assertEquals(List.of("Finished", "Failed", "Finished"), rows(m));
		// The unreadable input must never have an output name starting with c- logged.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().noneMatch(l -> l.msg.contains("/c-")));
		// Sorted so that a's output is checked at index 0 and b's at index 1.
		String[] out = new File(main._fulllinkfolder_app).list();
		Arrays.sort(out);
		assertEquals(2, out.length);
		for (int i = 0; i < 2; i++) {
			File f = new File(main._fulllinkfolder_app, out[i]);
			// Output names are the input's base name, a dash and a number from 1 to 999 without a
			// leading zero, e.g. a-7.mp3.
			assertTrue(out[i], out[i].matches("ab".charAt(i) + "-[1-9][0-9]{0,2}\\.mp3"));
			// A 20-second input must come out as mp3 lasting 19.x or 20.x seconds.
			assertTrue(probe(f), probe(f).matches("mp3 (19|20)\\.\\d+"));
			// Each output's full path must appear in the log at least once.
			assertTrue(timesLogged(f.getPath()) > 0);
			// The Files tab list must already show the new file.
			assertTrue(texts((View) m._xclv._asview().getObject()).contains(out[i]));
		}
		// After finishing, the app shows the Files panel and offers the rating dialog, which the
		// neutral button closes.
		assertTrue(m._pnl_album.getVisible() && !m._pnl_download.getVisible());
		assertEquals("Rate app", shadowOf(latestDialog()).getTitle());
		pressButton(AlertDialog.BUTTON_NEUTRAL);

		// Back on the Convert tab the main button starts a new round, clearing the list and
		// restoring the Select Files label and the first-use guide.
		clickText(m.getWindow().getDecorView(), "Convert");
		click(m._btn_downloadmain);
		assertEquals(List.of(), rows(m));
		assertTrue(m._btn_downloadmain.getText().endsWith("  Select Files") && m._lblguidefirst.getVisible());
	}

	@Test
	public void cancelsARunningConversion() throws Exception {
		main m = launch(true);
		// 300 seconds is long enough that the conversion is still running when it is cancelled.
		File f = opus("long.opus", 300);
		// _docthongtinfile fills _thoiluongfilehientai later, in milliseconds, hence the wait; 300
		// s must read as 300000 within 100.
		taim3u8srv._docthongtinfile(f.getPath());
		assertTrue(Host.runUntil(5000, () -> taim3u8srv._thoiluongfilehientai > 0));
		assertEquals(300000, taim3u8srv._thoiluongfilehientai, 100);
		pick(m, "long.opus");
		click(m._btn_convert);
		// Waits for progress on the row so the cancel hits a running conversion, not a queued one.
		assertTrue(Host.runUntil(20000, () -> rows(m).get(0).startsWith("Converting")));
		taim3u8srv._huybotientrinh();
		assertTrue(Host.runUntil(20000, () -> m._btn_downloadmain.getText().endsWith("New Convert")));
		// The service must log its cancel message.
		assertTrue(timesLogged("Da huy bo chuyen doi") > 0);
		// A cancelled file counts as Failed, and its notification is removed.
		assertEquals(List.of("Failed"), rows(m));
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());

		// Menu item 0 resets to an empty Select Files screen.
		menu(m, 0);
		assertTrue(m._pnl_download.getVisible() && m._btn_downloadmain.getText().endsWith("  Select Files"));
		assertEquals(List.of(), rows(m));
	}

	@Test
	public void readsPlaylistsAndAppendsDownloads() throws Exception {
		// The expected result seg0.ts comes from high.m3u8, not from low.m3u8, which lists
		// low0.ts. empty.m3u8 has no segments, toempty and tomissing point to an empty and an
		// absent playlist, and seg0.ts is the only segment served.
		Map<String, String> files = Map.of("/hls/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nhigh.m3u8\n",
				"/hls/low.m3u8", "#EXTINF:10,\nlow0.ts\n", "/hls/high.m3u8", "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\nseg1.ts\n",
				"/hls/empty.m3u8", "#EXTM3U\n", "/hls/toempty.m3u8", "empty.m3u8\n", "/hls/tomissing.m3u8", "missing.m3u8\n", "/hls/seg0.ts", "abc");
		// Port 0 lets the system choose a free port, which is read back to build the base URL.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			String b = files.get(ex.getRequestURI().getPath());
			// Unknown paths get 404 with no body (length -1). Known ones send their length, which
			// matches the byte count because all bodies are ASCII.
			ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length());
			if (b != null)
				ex.getResponseBody().write(b.getBytes());
			ex.close();
		});
		s.start();
		String u = "http://127.0.0.1:" + s.getAddress().getPort() + "/hls/";
		try {
			launch(true);
			// Relative entries resolve against the playlist's URL, so the result is the absolute
			// segment URL.
			assertEquals(u + "seg0.ts", await(taim3u8srv._docm3u8(u + "master.m3u8")));
			// Each kind of failure yields the string ERROR.
			for (String bad : new String[] {"missing", "empty", "toempty", "tomissing"})
				assertEquals(bad, "ERROR", await(taim3u8srv._docm3u8(u + bad + ".m3u8")));
			File out = new File(main._fulllinkfolder_app, "out.ts");
			// out.ts is pre-filled with x so the check can show that the download appends rather
			// than overwrites.
			Files.write(out.toPath(), "x".getBytes());
			assertEquals(true, await(taim3u8srv._downloadandsave(u + "seg0.ts", out.getParent(), "out.ts")));
			// A 404 yields false and leaves the file alone, so the content ends as x plus the
			// single successful download, abc.
			assertEquals(false, await(taim3u8srv._downloadandsave(u + "seg9.ts", out.getParent(), "out.ts")));
			assertEquals("xabc", new String(Files.readAllBytes(out.toPath())));
		} finally {
			// Stopped in finally so the server is shut down even when an assertion fails.
			s.stop(0);
		}
	}

	@Test
	public void convertsOneFileForUploadAndFormats() throws Exception {
		main m = launch(true);
		opus("a.opus", 5);
		pick(m, "a.opus");
		// Wraps the MyMap stored as row 0's value in a B4A Map, which _upload_fileheic takes along
		// with the row index.
		anywheresoftware.b4a.objects.collections.Map row = new anywheresoftware.b4a.objects.collections.Map();
		row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) m._clv_input._getvalue(0));
		// The sub's completion value is the string Xong.
		assertEquals("Xong", await(main._upload_fileheic(0, row)));
		String[] out = new File(main._fulllinkfolder_app).list();
		// This path names its output o_1dkv followed by 24 lowercase letters or digits, unlike the
		// base-number names of the list conversion.
		assertTrue(Arrays.toString(out), out.length == 1 && out[0].matches("o_1dkv[0-9a-z]{24}\\.mp3"));
		assertTrue(probe(new File(main._fulllinkfolder_app, out[0])).startsWith("mp3 5."));
		assertEquals(List.of("Finished"), rows(m));
		// Progress is shown with two decimals, so 42.567 becomes 42.57.
		main._uploadheic_progress(42.567, 0);
		assertEquals(List.of("Uploading 42.57%"), rows(m));
		// Even with the service destroyed, the call must complete with the same value, and the
		// pause message must be logged.
		taim3u8srv.mostCurrent.onDestroy();
		assertEquals("Xong", await(main._upload_fileheic(0, row)));
		assertTrue(timesLogged("Activity was paused") > 0);

		assertEquals(List.of("http://a.example/x?y=1", "http://www.b.example/"), m.url_detect("see http://a.example/x?y=1 and www.b.example now"));
		assertEquals("b", m.strbtw("a[b]c", "[", "]"));
		assertNull(m.strbtw("abc", "[", "]"));
		// getvlurl gives a query value, or an empty string when the key is absent, hence 2|.
		assertEquals("2|", m.getvlurl("http://x/y?a=1&b=2", "b") + "|" + m.getvlurl("http://x/y?a=1", "b"));
		// The arguments are path, total blocks, free blocks and available blocks, at 4096 bytes a
		// block. Totals add both volumes, 1000+100 blocks. freeSpace matches available (200+20),
		// not free, and busy is 1100-220=880 blocks.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 100, 30, 20);
		assertEquals(List.of(1100 * 4096L, 1100 * 4096L, 220 * 4096L, 220 * 4096L, 880 * 4096L),
				List.of(main.totalSpace(), main.getTotalBytes(), main.getAvailableBytes(), main.freeSpace(), main.busySpace()));
		// main's version turns each bad character into _, while taim3u8srv's turns / and : into
		// spaces.
		assertEquals("a_b_.mp3|a b c", main.toValidFileName("a:b?.mp3") + "|" + taim3u8srv.toValidFileName("a/b:c"));
		// Units step by 1000: 1500 is 1.5KB, 1234567 is 1.23MB to two decimals, and the second
		// argument goes before the number.
		assertEquals("999Bytes 1.5KB 1.23MB /64GB", String.join(" ", main._returnformatted(999, ""), main._returnformatted(1500, ""),
				main._returnformatted(1234567, ""), main._returnformatted(64000000000L, "/")));
		assertTrue(main._getrandomstring("ab", 5).matches("[ab]{5}"));
		// main._getbasename drops the folder and only the last extension, and the directory of a
		// top-level file is /.
		assertEquals("song.v2 mp3 b.c /a/b /", String.join(" ", main._getbasename("music/song.v2.opus"), main._getfileext("a.b.mp3"),
				main._getfilename("/a/b.c"), main._getpathfiledirectory("/a/b/c.opus"), main._getpathfiledirectory("/f")));
		// 3725000 ms is 1 h 2 min 5 s, shown as 1:02:05, and a name with no dot keeps its whole
		// text as base name.
		assertEquals("/a/b / song README 1:02:05 a|b", String.join(" ", taim3u8srv._getpath("/a/b/c.txt"), taim3u8srv._getpath("/f"),
				taim3u8srv._getbasename("/m/song.opus"), taim3u8srv._getbasename("/a/README"), taim3u8srv._convertmillisecondstostring(3725000),
				String.join("|", taim3u8srv._splittext("a\nb"))));
	}

	@Test
	public void receiverStartsTheServiceWithTheIntent() throws Exception {
		Host.reset();
		// The receiver starts the service with the broadcast intent carried in the
		// b4a_internal_intent extra.
		new taim3u8srv.taim3u8srv_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("some.ACTION"));
		Intent started = shadowApplication().peekNextStartedService();
		assertEquals(taim3u8srv.class.getName(), started.getComponent().getClassName());
		assertEquals("some.ACTION", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
		// The started service must come up and initialise its file list within three seconds.
		assertTrue(Host.runUntil(3000, () -> taim3u8srv.mostCurrent != null && taim3u8srv._danhsachfile.IsInitialized()));
	}
}
