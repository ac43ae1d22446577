// Stand-in for the B4A runtime's BA class: subs found by name, events raised by lower-cased name,
// resumable subs and the waits (WaitFor) that resume them, on Android's own classes.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final String className;
	public Service service;
	public final SharedProcessBA sharedProcessBA;
	public final HashMap<String, Method> htSubs;
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> htSubs = new HashMap<String, Method>();
		boolean isActivityPaused = true;
		Object sender;
		Exception lastException;
	}

	/** A resumable sub: state is where resume goes on, catchState where an exception goes. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	private static class Waiter {
		final BA ba; final String event; final ResumableSub sub; final Object sender;
		Waiter(BA ba, String event, ResumableSub sub, Object sender) {
			this.ba = ba; this.event = event; this.sub = sub; this.sender = sender;
		}
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		if (applicationContext == null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.htSubs = sharedProcessBA.htSubs;
		if (processBA != null)
			this.service = processBA.service;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/**
	 * Always false in this stub. In B4A it reports whether the app is running in the debugger's
	 * shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	/**
	 * The body is empty in this stub, so results from started activities are dropped. B4A passes
	 * them to the listener that asked for the result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public Object getSender() {
		return sharedProcessBA.sender;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/** The activity BA of this module when one is live, else this one. */
	public BA getActivityBA() {
		WeakReference<BA> w = sharedProcessBA.activityBA;
		BA a = w == null ? null : w.get();
		return a == null ? this : a;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * A WaitFor for the event takes it first; otherwise the sub of that name runs. While the
	 * module is paused only events allowed during pause reach a sub.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		if (resumeWaiter(this, sender, event, params))
			return null;
		Method m = htSubs.get(event);
		// A missing sub gives null here even when throwErrorIfMissingSub is set. B4A throws an
		// error in that case.
		if (m == null)
			return null;
		if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
			LogInfo("ignoring event: " + event + " (activity paused)");
			return null;
		}
		Object oldSender = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// An exception from the sub is logged and rethrown here. B4A instead shows its error
			// dialog, which asks the user whether to continue.
			Throwable t = e.getCause();
			Log.e("B4A", "Error in sub " + event, t);
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = oldSender;
		}
	}

	/** Resumes the first sub waiting for the event from this module or for this sender. */
	static boolean resumeWaiter(BA ba, Object sender, String event, Object[] params) {
		Waiter found = null;
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				Waiter w = it.next();
				if (!w.event.equals(event))
					continue;
				boolean match = w.sender == null ? (ba != null && w.ba.sharedProcessBA == ba.sharedProcessBA) : w.sender == sender;
				if (match) {
					found = w;
					it.remove();
					break;
				}
			}
		}
		if (found == null)
			return false;
		Object oldSender = found.ba.sharedProcessBA.sender;
		found.ba.sharedProcessBA.sender = sender;
		try {
			found.sub.resume(found.ba, params);
		} catch (Exception e) {
			found.ba.setLastException(e);
			Log.e("B4A", "Error in resumable sub", e);
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		} finally {
			found.ba.sharedProcessBA.sender = oldSender;
		}
		return true;
	}

	/** Hands a finished resumable sub's value to the sub waiting for its "complete". */
	public static void resumeCompleted(ResumableSub rs, Object value) {
		resumeWaiter(null, rs, "complete", new Object[] {value});
	}

	public static void addWaiter(BA ba, String event, ResumableSub sub, Object sender) {
		if (sender instanceof ObjectWrapper)
			sender = ((ObjectWrapper<?>) sender).getObject();
		synchronized (waiters) {
			waiters.add(new Waiter(ba, event.toLowerCase(cul), sub, sender));
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Runs the callable on a background thread and raises the event with its result, or errorResult. */
	public static void runAsync(final BA ba, final Object sender, final String event, final Object[] errorResult, final Callable<Object[]> callable) {
		new Thread(new Runnable() {
			public void run() {
				Object[] result;
				try {
					result = callable.call();
				} catch (Exception e) {
					Log.e("B4A", "runAsync " + event, e);
					ba.setLastException(e);
					result = errorResult;
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, event, false, result);
			}
		}).start();
	}

	public static void LogInfo(String s) {
		Log.i("B4A", s);
	}

	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
