// Stand-in for the AlertDialogBuilder library: an android.app.AlertDialog.Builder that raises events.
package de.donmanfred;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class AlertDialogBuilder {
	private BA ba;
	private String event;
	private AlertDialog.Builder builder;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
		builder = new AlertDialog.Builder(ba.context).setOnCancelListener(d -> ba.raiseEvent(this, event + "_oncancel"));
	}

	/** Raises onClick(id 0, the DialogResponse of the button). */
	private void click(DialogInterface d, int which) {
		ba.raiseEvent(this, event + "_onclick", 0, which);
	}

	public void setCancelable(boolean b) {
		builder.setCancelable(b);
	}

	public void setPositiveButton(CharSequence text) {
		builder.setPositiveButton(text, this::click);
	}

	public void setNegativeButton(CharSequence text) {
		builder.setNegativeButton(text, this::click);
	}

	public void setNeutralButton(CharSequence text) {
		builder.setNeutralButton(text, this::click);
	}

	public void setIcon2(Object drawable) {
		builder.setIcon((Drawable) drawable);
	}

	public void setTitle(CharSequence title) {
		builder.setTitle(title);
	}

	public void setMessage(CharSequence message) {
		builder.setMessage(message);
	}

	public void show() {
		builder.show();
	}
}
