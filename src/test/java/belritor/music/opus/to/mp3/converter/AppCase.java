package belritor.music.opus.to.mp3.converter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
}
