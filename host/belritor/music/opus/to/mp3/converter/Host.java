package belritor.music.opus.to.mp3.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Robolectric as the app's host: it does what Android would do and Robolectric does not. Each
 * service that the app starts is created (once) and started, and the main looper runs with the
 * clock moving, so work posted from background threads (ffmpeg, downloads, copies) comes back.
 */
public class Host {
	private static final Map<String, ServiceController<?>> services = new HashMap<>();
	private static int startId;

	/** A new process: the app's static state (B4A keeps its modules in statics) starts over. */
	public static void reset() throws Exception {
		services.clear();
		set(main.class, "processBA", null);
		set(main.class, "mostCurrent", null);
		set(main.class, "afterFirstLayout", false);
		set(main.class, "isFirst", true);
		set(main.class, "processGlobalsRun", false);
		set(main.class, "previousOne", null);
		set(taim3u8srv.class, "processBA", null);
		set(taim3u8srv.class, "mostCurrent", null);
		set(starter.class, "processBA", null);
		set(httputils2service.class, "processBA", null);
		set(starter.class, "mostCurrent", null);
		set(anywheresoftware.b4a.BA.class, "applicationContext", null);
		set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterReady", false);
		((java.util.List<?>) get(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "waiting")).clear();
		((java.util.List<?>) get(anywheresoftware.b4a.BA.class, "waiters")).clear();
		// FileProvider keeps each authority's roots, and a new process has a new data folder.
		((Map<?, ?>) get(androidx.core.content.FileProvider.class, "sCache")).clear();
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Object get(Class<?> c, String name) throws Exception {
		return field(c, name).get(null);
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		field(c, name).set(null, value);
	}

	/** Creates and starts each service that the app asked for. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void startServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			String cls = i.getComponent().getClassName();
			ServiceController sc = services.get(cls);
			if (sc == null) {
				sc = Robolectric.buildService((Class) Class.forName(cls), i).create();
				services.put(cls, sc);
			}
			sc.withIntent(i).startCommand(0, ++startId);
		}
	}

	/** Runs the app until the condition holds, or for at most ms milliseconds of real time. */
	public static boolean runUntil(long ms, BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			startServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(5);
		}
	}

	/** Starts main as the launcher does and runs it until its layout is built and resumed. */
	public static main launch() throws Exception {
		reset();
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		runUntil(10000, () -> main.afterFirstLayout);
		runUntil(300, () -> false);
		return c.get();
	}

	/** The name of each view that main holds in a field, for the printout. */
	public static Map<View, String> viewNames() throws Exception {
		Map<View, String> names = new HashMap<>();
		for (Field f : main.class.getFields()) {
			Object o = f.get(main.mostCurrent);
			if (o instanceof ObjectWrapper && f.getName().startsWith("_")) {
				try {
					Object v = ((ObjectWrapper<?>) o).getObject();
					if (v instanceof View)
						names.put((View) v, f.getName().substring(1));
				} catch (RuntimeException notInitialized) {
				}
			}
		}
		return names;
	}

	/** One line for each visible view: name or class, text, place on screen. */
	public static void print(View v, Map<View, String> names, String indent, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		v.getLocationInWindow(at);
		String name = names.containsKey(v) ? names.get(v) : v.getClass().getSimpleName();
		out.append(indent).append(name);
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(" \"").append(((TextView) v).getText()).append('"');
		out.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), names, indent + "  ", out);
		}
	}
}
