package belritor.music.opus.to.mp3.converter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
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

	/** The user presses the button of the latest dialog; the dialog hands the click on through the looper. */
	static void pressButton(int button) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		run(100);
	}

	/**
	 * The user presses the button of the dialog with that message once it shows. Post it before the
	 * action: a modal dialog runs the looper until it is answered.
	 */
	static void answerWhenShown(String message, int button) {
		long end = System.currentTimeMillis() + 5000;
		anywheresoftware.b4a.BA.handler.post(new Runnable() {
			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage())))
					d.getButton(button).performClick();
				else if (System.currentTimeMillis() < end)
					anywheresoftware.b4a.BA.handler.post(this);
			}
		});
	}
}
