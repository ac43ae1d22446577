package belritor.music.opus.to.mp3.converter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Runs the app as its start does: the settings stand-in server on this machine, main launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	static com.sun.net.httpserver.HttpServer server;
	static File settings;

	@BeforeClass
	public static void startServer() throws Exception {
		settings = File.createTempFile("settings", ".txt");
		setSettings(new String(Files.readAllBytes(new File("stubs/settingsserver/settings.txt").toPath()), "UTF-8"));
		server = settingsserver.SettingsServer.start(0, settings);
		System.setProperty("okhttp.host.data.example", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	static void setSettings(String body) throws Exception {
		Files.write(settings.toPath(), body.getBytes("UTF-8"));
	}

	static main launch(boolean storageGranted) throws Exception {
		if (storageGranted)
			shadowApplication().grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main m = Host.launch();
		Host.runUntil(5000, () -> main._link_dev_app.length() > 0 || main.processBA.getLastException() != null);
		return m;
	}

	/** Runs the app for ms milliseconds of its clock. */
	static void run(long ms) throws Exception {
		Host.runUntil(ms, () -> false);
	}

	/** The texts of the visible text views under v. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** The visible text view under v that shows text, or null. */
	static View findText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = findText(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** The user taps the text under v: the click goes to the nearest view that takes clicks. */
	static void clickText(View v, String text) {
		View t = findText(v, text);
		while (!t.hasOnClickListeners())
			t = (View) t.getParent();
		t.performClick();
	}

	/** The user taps the view that the app holds in the wrapper. */
	static void click(ObjectWrapper<?> view) {
		((View) view.getObject()).performClick();
	}

	/** The user opens the main menu and picks the item. */
	static void menu(main m, int item) throws Exception {
		click(m._cmdmenu);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
		run(100);
	}

	/** Taps the entry of the picker's list with that text. */
	static void tap(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).equals(text)) {
				list.performItemClick(null, i, i);
				return;
			}
		fail(text + " not listed");
	}

	/** In the picker that "Select Files" opens, the user taps the entries in turn (folders open) and OK. */
	static void pick(main m, String... entries) throws Exception {
		click(m._btn_downloadmain);
		ListView list = latestDialog().findViewById(android.R.id.list);
		for (String entry : entries)
			tap(list, entry);
		pressButton(DialogInterface.BUTTON_POSITIVE);
	}

	static ShadowApplication shadowApplication() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** The next activity that the app started, or null. */
	static Intent nextStartedActivity() {
		return shadowApplication().getNextStartedActivity();
	}

	/** The latest dialog shown (every dialog of the app is an AlertDialog). */
	static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The user presses the button of the latest dialog; the dialog hands the click on through the looper. */
	static void pressButton(int button) throws Exception {
		latestDialog().getButton(button).performClick();
		run(100);
	}

	/** Title and message of the dialog that answerNextDialog answered last, or null. */
	static volatile String[] answered;

	/**
	 * The user presses the button of the next dialog seen showing with that message (any message
	 * when null); its title and message go to answered. Call it before the action: a modal dialog
	 * runs the looper until it is answered. Gives up after 10 seconds.
	 */
	static void answerNextDialog(String message, int button) {
		answered = null;
		AtomicBoolean done = new AtomicBoolean();
		Thread t = new Thread(() -> {
			for (int i = 0; i < 1000 && !done.get(); i++) {
				BA.handler.post(() -> {
					AlertDialog d = latestDialog();
					if (d != null && d.isShowing() && !done.get() && (message == null || message.equals(String.valueOf(shadowOf(d).getMessage())))) {
						answered = new String[] {String.valueOf(shadowOf(d).getTitle()), String.valueOf(shadowOf(d).getMessage())};
						done.set(true);
						d.getButton(button).performClick();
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

	/** What the app logs each time its full-screen ad is loaded and ready. */
	static final String AD_READY = "iad is ready.";

	/** How many times the app logged the message. */
	static int timesLogged(String message) {
		return (int) ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(message)).count();
	}
}
