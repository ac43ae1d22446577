// Stand-in for the RSPopupMenu library: an android.widget.PopupMenu that raises events.
package com.rootsoft.rspopupmenu;

import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {
	/** A click raises MenuItemClick(itemId), whose Boolean result is the listener's; a dismiss raises Dismiss. */
	public void Initialize(BA ba, String eventName, ConcreteViewWrapper anchor) {
		String event = eventName.toLowerCase(BA.cul);
		PopupMenu p = new PopupMenu(ba.context, anchor.getObject());
		p.setOnMenuItemClickListener(item -> Boolean.TRUE.equals(ba.raiseEvent(p, event + "_menuitemclick", item.getItemId())));
		p.setOnDismissListener(m -> ba.raiseEvent(p, event + "_dismiss"));
		setObject(p);
	}

	public void Show() {
		getObject().show();
	}
}
