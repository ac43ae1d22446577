// Stand-in for the B4A runtime's ServiceHelper. StarterHelper makes every activity and service
// wait until the "starter" service has been created and started.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean starterReady;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		private static void startStarter(Context context) {
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		/** True when the starter is ready; otherwise the layout wait runs once it is. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean unused) {
			if (starterReady)
				return true;
			waiting.add(waitForLayout);
			startStarter(activity);
			return false;
		}

		/** The starter itself is always ready to be created; other services wait for it. */
		public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
			if (isStarter || starterReady)
				return true;
			startStarter(ba.context);
			return false;
		}

		/** Runs the start when the starter is ready; the starter's own start then releases the waiting ones. */
		public static boolean onStartCommand(BA ba, Runnable start) {
			if (ba.className.endsWith(".starter")) {
				start.run();
				starterReady = true;
				for (Runnable r : waiting)
					BA.handler.post(r);
				waiting.clear();
				return true;
			}
			if (!starterReady)
				return false;
			start.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean unused, Class<?> baClass) {
			context.startService(intent);
		}

		/** The intent that a receiver handed on, or the start intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Object inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : intent);
		}
	}
}
