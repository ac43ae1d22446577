// Stand-in for the FilePicker library's dialog: an AlertDialog listing folders and matching files under the root.
package de.donmanfred;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * show starts listing at props.root, whereas the FilePicker library's dialog starts at the offset
 * folder set in its properties.
 */
public class FilePickerDialogWrapper {
	private BA ba;
	private String event;
	private DialogPropertiesWrapper.Properties props;
	private AlertDialog dialog;
	private ArrayAdapter<String> adapter;
	private final ArrayList<File> files = new ArrayList<File>();
	private final LinkedHashSet<String> checked = new LinkedHashSet<String>();

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
	}

	public void setProperties(Object props) {
		this.props = (DialogPropertiesWrapper.Properties) props;
	}

	/** The list is the dialog's ListView with id android.R.id.list; "Select" raises onSelectedFilePaths. */
	public void show() {
		checked.clear();
		ListView lv = new ListView(ba.context);
		lv.setId(android.R.id.list);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_multiple_choice) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				CheckedTextView v = (CheckedTextView) super.getView(position, null, parent);
				File f = files.get(position);
				if (f.isDirectory())
					v.setCheckMarkDrawable(null);
				v.setChecked(checked.contains(f.getAbsolutePath()));
				return v;
			}
		};
		lv.setAdapter(adapter);
		lv.setOnItemClickListener((parent, view, position, id) -> {
			File f = files.get(position);
			if (f.isDirectory()) {
				open(f);
				return;
			}
			if (!checked.remove(f.getAbsolutePath())) {
				if (props.selectionMode == 0)
					checked.clear();
				checked.add(f.getAbsolutePath());
			}
			adapter.notifyDataSetChanged();
		});
		dialog = new AlertDialog.Builder(ba.context).setView(lv).setNegativeButton("Cancel", null)
				.setPositiveButton("Select", (d, which) -> ba.raiseEvent(this, event + "_onselectedfilepaths",
						new Object[] {checked.toArray(new String[0])}))
				.create();
		open(props.root);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	/** Lists the folder: ".." (unless at root), then its folders and the files with the extensions. */
	private void open(File dir) {
		files.clear();
		adapter.clear();
		if (!dir.equals(props.root)) {
			files.add(dir.getParentFile());
			adapter.add("..");
		}
		File[] list = dir.listFiles();
		if (list != null) {
			Arrays.sort(list, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
			for (File f : list) {
				boolean ok = f.isDirectory() || props.extensions.length == 0;
				for (String e : props.extensions)
					ok |= f.getName().toLowerCase(BA.cul).endsWith(e.toLowerCase(BA.cul));
				if (ok && !f.isHidden()) {
					files.add(f);
					adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
				}
			}
		}
		dialog.setTitle(dir.getPath());
	}
}
