// Stand-in for the B4A runtime's modal dialogs: a dialog is shown and the main looper's
// messages are dispatched here until it is dismissed, so the caller gets the answer on return.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	public static void dismiss(boolean closeAll) {
		if (visible != null)
			visible.dismiss();
	}

	public static void showModal(Dialog d) {
		final boolean[] closed = {false};
		d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			public void onDismiss(android.content.DialogInterface dialog) {
				closed[0] = true;
			}
		});
		Dialog previous = visible;
		visible = d;
		d.show();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return closed[0];
			}
		});
		visible = previous;
	}

	/** Runs the main looper's messages until done answers true. */
	public static void waitUntil(Callable<Boolean> done) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue q = Looper.myQueue();
			while (!done.call()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
