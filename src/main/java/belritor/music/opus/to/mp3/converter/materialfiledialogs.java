// The project's MaterialFileDialogs class: a modal panel that browses folders and picks several files.
package belritor.music.opus.to.mp3.converter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.io.File;
import java.util.Arrays;

public class materialfiledialogs {
	/**
	 * Bounds of the panel in activity pixels; width and height are taken as Right - Left and
	 * Bottom - Top.
	 */
	public static class DialogRect {
		public int Left, Top, Right, Bottom;
		public void setLeft(int v) { Left = v; }
		public void setTop(int v) { Top = v; }
		public void setRight(int v) { Right = v; }
		public void setBottom(int v) { Bottom = v; }
	}

	/**
	 * Result of the latest _explorermulti call; Canceled stays true unless OK is pressed.
	 */
	public static class Selection {
		public boolean Canceled = true;
		public String ChosenPath = "", ChosenFile = "";
	}

	private BA ba;
	private ActivityWrapper _activity;
	private String _dir, _filter, _oktext;
	private TextView _title;
	private LinearLayout _rows;
	public DialogRect _dialogrect = new DialogRect();
	public int _backgroundcolor = Common.Colors.White, _bordercolor = Common.Colors.Gray, _foldertextcolor = Common.Colors.Black,
			_filetextcolor1 = Common.Colors.Black, _filetextcolor2 = Common.Colors.Gray, _dividercolor = 0xFFDDDDDD;
	public boolean _fastscrollenabled;
	public Selection _selection = new Selection();

	public String _initialize(BA ba, ActivityWrapper activity, String dir, String filter, boolean b1, boolean b2, String okText) throws Exception {
		this.ba = ba;
		_activity = activity;
		_dir = dir;
		// Lowercased once so show can compare it with lowercased names: filter ".opus" then
		// matches "SONG.OPUS".
		_filter = filter.toLowerCase(BA.cul);
		_oktext = okText;
		return "";
	}

	/** Modal: returns once OK or Cancel is pressed, with the answer in _selection. */
	public String _explorermulti() throws Exception {
		Context c = ba.context;
		final boolean[] done = {false};
		_selection = new Selection();
		// Example with Left 0, Top 0, Right 600, Bottom 800 and bh 48: the title sits at x 12 with
		// width 576, the list at y 48 with height 704, and the two buttons at y 752, each 300 wide
		// at x 0 and 300.
		int w = _dialogrect.Right - _dialogrect.Left, h = _dialogrect.Bottom - _dialogrect.Top, bh = Common.DipToCurrent(48);
		BALayout panel = new BALayout(c);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(_backgroundcolor);
		bg.setStroke(Common.DipToCurrent(2), _bordercolor);
		panel.setBackground(bg);
		// Clickable so taps on the panel background do not reach views beneath it.
		panel.setClickable(true);
		_title = new TextView(c);
		_title.setTextColor(_filetextcolor2);
		_title.setGravity(Gravity.CENTER_VERTICAL);
		panel.addView(_title, new BALayout.LayoutParams(bh / 4, 0, w - bh / 2, bh));
		ScrollView sv = new ScrollView(c);
		sv.setVerticalScrollBarEnabled(_fastscrollenabled);
		_rows = new LinearLayout(c);
		_rows.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable divider = new GradientDrawable();
		divider.setColor(_dividercolor);
		divider.setSize(1, 1);
		_rows.setDividerDrawable(divider);
		_rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		sv.addView(_rows);
		panel.addView(sv, new BALayout.LayoutParams(0, bh, w, h - 2 * bh));
		String[] texts = {"Cancel", _oktext};
		for (int i = 0; i < 2; i++) {
			final boolean ok = i == 1;
			Button b = new Button(c);
			b.setText(texts[i]);
			b.setOnClickListener(v -> {
				_selection.Canceled = !ok;
				// The file names are read at press time, so only boxes checked in the folder shown
				// now count; ChosenPath already holds that folder.
				_selection.ChosenFile = ok ? checked() : "";
				done[0] = true;
			});
			panel.addView(b, new BALayout.LayoutParams(i * w / 2, h - bh, w / 2, bh));
		}
		show(new File(_dir));
		_activity.AddView(panel, _dialogrect.Left, _dialogrect.Top, w, h);
		// Blocks the caller until a button sets done[0]; the flag is a one-element array because
		// the listener lambda can only capture effectively final locals.
		Msgbox.waitUntil(() -> done[0]);
		if (panel.getParent() != null)
			((ViewGroup) panel.getParent()).removeView(panel);
		return "";
	}

	/** The checked file names of the folder shown, joined by ";". */
	private String checked() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _rows.getChildCount(); i++) {
			View v = _rows.getChildAt(i);
			if (v instanceof CheckBox && ((CheckBox) v).isChecked())
				sb.append(sb.length() > 0 ? ";" : "").append(((CheckBox) v).getText());
		}
		return sb.toString();
	}

	/** Lists the folder: ".." (up), its sub-folders, then its files that end with the filter. */
	private void show(File dir) {
		_selection.ChosenPath = dir.getPath();
		_title.setText(dir.getPath());
		_rows.removeAllViews();
		if (dir.getParentFile() != null)
			row(new TextView(ba.context), "..", _foldertextcolor).setOnClickListener(v -> show(dir.getParentFile()));
		File[] all = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder; the empty array leaves only the
		// ".." row.
		if (all == null)
			all = new File[0];
		// One case-insensitive sort serves both passes, so folders and files each come out in name
		// order.
		Arrays.sort(all, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		for (File f : all) {
			if (f.isDirectory())
				row(new TextView(ba.context), f.getName(), _foldertextcolor).setOnClickListener(v -> show(f));
		}
		for (File f : all) {
			if (f.isFile() && f.getName().toLowerCase(BA.cul).endsWith(_filter))
				row(new CheckBox(ba.context), f.getName(), _filetextcolor1);
		}
	}

	private TextView row(TextView t, String text, int color) {
		t.setText(text);
		t.setTextColor(color);
		t.setMinHeight(Common.DipToCurrent(48));
		t.setGravity(Gravity.CENTER_VERTICAL);
		_rows.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return t;
	}
}
