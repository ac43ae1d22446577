/*
 * Runs the app once under Robolectric against a local settings server and reports what main ends
 * up showing. main() starts the server, points the HTTP property at its port and runs the single
 * test through JUnitCore. The test grants storage, launches main through Host, waits for the
 * settings to arrive, then prints the view tree and two read globals and saves a PNG of the
 * window.
 */
package belritor.music.opus.to.mp3.converter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host: the stand-in settings server runs on this machine
 * and the setting "okhttp.host.data.example" points the HTTP stand-in at it. main is launched,
 * the storage permission granted, and what the screen shows is printed and saved as
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) throws Exception {
		// Port 0 lets the system choose a free port; the actual port is read back from the server
		// address for the property below.
		com.sun.net.httpserver.HttpServer server = settingsserver.SettingsServer.start(0, new File("stubs/settingsserver/settings.txt"));
		System.setProperty("okhttp.host.data.example", "http://127.0.0.1:" + server.getAddress().getPort());
		// Running through JUnitCore applies the Robolectric runner from @RunWith, so the Android
		// classes used in run() work only inside the test, not in this method.
		org.junit.runner.Result r = JUnitCore.runClasses(Start.class);
		for (Failure f : r.getFailures())
			System.out.println(f.getTrace());
		server.stop(0);
		// The exit code is 0 only when every test passed, else 1; System.exit stops the JVM even
		// if threads are still running.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Granted before Host.launch, so the permission already holds from main's first start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main activity = Host.launch();
		// Waits up to 3 seconds for the settings to fill _link_dev_app; the result is not checked,
		// so a slow server only leaves the link empty in the printout.
		Host.runUntil(3000, () -> main._link_dev_app.length() > 0);
		// The condition is never true, so this always runs the full 500 ms, letting posted work
		// and layout settle before the screen is read.
		Host.runUntil(500, () -> false);
		View root = activity.getWindow().getDecorView();
		StringBuilder out = new StringBuilder("Screen of " + activity.getTitle() + ":\n");
		Host.print(root, Host.viewNames(), "", out);
		System.out.print(out);
		System.out.println("App folder " + main._fulllinkfolder_app + " exists: " + new File(main._fulllinkfolder_app).isDirectory());
		System.out.println("Settings read: apps link " + main._link_dev_app + ", full-screen ads " + main._fullads);
		// The bitmap takes the laid-out size of the decor view, and NATIVE graphics mode makes
		// draw produce real pixels for the PNG.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream f = new FileOutputStream("target/screenshot.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
