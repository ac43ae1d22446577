// Stand-in for the FilePicker library's DialogProperties wrapper: where the picker starts and what it lists.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;

public class DialogPropertiesWrapper extends AbsObjectWrapper<DialogPropertiesWrapper.Properties> {
	/** selectionMode: 0 single, 1 multi select. */
	public static class Properties {
		public File root;
		public int selectionMode;
		public String[] extensions;
	}

	/** offset is not used and selectionType is taken as 0 (files): the picker always picks files. */
	public void Initialize(BA ba, String offset, String root, int selectionMode, int selectionType, String[] extensions) {
		Properties p = new Properties();
		p.root = new File(root);
		p.selectionMode = selectionMode;
		p.extensions = extensions;
		setObject(p);
	}
}
