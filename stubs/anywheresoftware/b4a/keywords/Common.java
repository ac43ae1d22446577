// Stand-in for the B4A runtime's keywords (Common): the members that the project calls, on
// Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final File File = new File();
	public static final Regex Regex = new Regex();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Gray = 0xFF888888, Transparent = 0;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
				CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static class Application {
		private static Context ctx() {
			return BA.applicationContext;
		}

		public static String getLabelName() {
			return ctx().getApplicationInfo().loadLabel(ctx().getPackageManager()).toString();
		}

		public static String getPackageName() {
			return ctx().getPackageName();
		}

		public static CanvasWrapper.BitmapWrapper getIcon() {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeResource(ctx().getResources(), ctx().getApplicationInfo().icon));
			return b;
		}
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}

	/** The resumable sub that a sub returns to its caller, who may wait for its "complete". */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
	}

	/**
	 * The id and colour are ignored, and every message goes to Logcat at info level. B4A shows
	 * LogColor's colour in its IDE log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.getActivityBA().vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.getActivityBA().vg.getHeight() * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		NumberFormat nf = NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	/** "" gives the value as text; "m.n" gives at least m integer digits and at most n decimals. */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0)
			return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
		// Only "" and "m.n" formats are handled here. B4A's smart strings also accept formats such
		// as xml, which here fail in Integer.parseInt.
		String[] p = format.split("\\.");
		NumberFormat nf = NumberFormat.getInstance(BA.cul);
		nf.setGroupingUsed(false);
		nf.setMinimumIntegerDigits(Integer.parseInt(p[0]));
		nf.setMaximumFractionDigits(Integer.parseInt(p[1]));
		return nf.format(BA.ObjectToNumber(value));
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper e = new ExceptionWrapper();
		e.setObject(ba.getLastException());
		return e;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int width, int height) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, file, width, height);
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, false);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: returns the DialogResponse of the button that the user pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		// The icon argument is never passed on, so the dialog shows no icon. B4A shows it as the
		// dialog's icon.
		AlertDialog d = dialog(message, title, positive, cancel, negative, ba, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		});
		d.setCancelable(false);
		Msgbox.showModal(d);
		return result[0];
	}

	/** Shows the dialog and returns at once; the answer is raised as msgbox_result. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final AlertDialog[] holder = new AlertDialog[1];
		// As in Msgbox2, the icon is ignored here, unlike B4A, which shows it on the dialog.
		holder[0] = dialog(message, title, positive, cancel, negative, ba, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent(holder[0], "msgbox_result", which);
			}
		});
		holder[0].setCancelable(cancelable);
		holder[0].setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ba.raiseEvent(holder[0], "msgbox_result", DialogResponse.CANCEL);
			}
		});
		holder[0].show();
		return holder[0];
	}

	private static AlertDialog dialog(CharSequence message, CharSequence title, String positive, String cancel, String negative, BA ba, DialogInterface.OnClickListener l) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		return b.create();
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.addWaiter(ba, event, rs, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					ba.setLastException(e);
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, ms);
	}

	/** Ends the sub and, after the caller has had its turn, hands the value to its WaitFor. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeCompleted(rs, value);
			}
		});
	}

	private static Intent toIntent(BA ba, Object o) throws ClassNotFoundException {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof String)
			o = Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.') + 1) + ((String) o).toLowerCase(BA.cul));
		return new Intent(ba.context, (Class<?>) o);
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = toIntent(ba, activity);
		Context c = ba.getActivityBA().context;
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(toIntent(ba, service));
	}

	/** The processBA of a module while it can take calls (a service that is created, an activity that is not paused). */
	private static BA target(Object component) throws Exception {
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		BA ba = (BA) c.getField("processBA").get(null);
		if (ba == null)
			return null;
		if (Service.class.isAssignableFrom(c))
			return ba.service == null ? null : ba;
		return ba.isActivityPaused() ? null : ba;
	}

	/** Calls the sub now; a sub that returns a resumable sub hands on that sub. */
	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		BA t = target(component);
		if (t == null)
			return null;
		Object r = t.raiseEvent2(null, true, sub, false, arg1, arg2);
		return r instanceof ObjectWrapper ? ((ObjectWrapper<?>) r).getObject() : r;
	}

	/** Calls the sub once the message loop runs and the module can take it, starting a service that is not running. */
	public static void CallSubDelayed3(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			boolean started;

			public void run() {
				try {
					BA t = target(component);
					if (t == null) {
						if (!started && Service.class.isAssignableFrom((Class<?>) component))
							StartService(ba, component);
						started = true;
						BA.handler.postDelayed(this, 50);
						return;
					}
					t.raiseEvent2(null, true, sub, false, args);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed3(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		CallSubDelayed3(ba, component, sub, arg);
	}
}
