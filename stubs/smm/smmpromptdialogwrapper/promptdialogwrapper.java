// Stand-in for the PromptDialog wrapper: an android.app.AlertDialog with a title and content text.
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

public class promptdialogwrapper {
	private BA ba;
	private String event, title, content;
	private int type;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
	}

	public int getDIALOG_TYPE_INFO() {
		return 0;
	}

	/** The info type shows the info icon, any other the alert icon. */
	public void setDialogType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Android's dialogs animate already. */
	public void setAnimationEnable(boolean b) {
	}

	public void setContentText(String text) {
		content = text;
	}

	/** The positive button raises PromptClick and closes the dialog; an empty negative text shows no negative button. */
	public void Show(String positiveText, String negativeText) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(content)
				.setIcon(type == getDIALOG_TYPE_INFO() ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
				.setPositiveButton(positiveText, (d, which) -> ba.raiseEvent(this, event + "_promptclick"));
		if (negativeText.length() > 0)
			b.setNegativeButton(negativeText, null);
		b.show();
	}
}
