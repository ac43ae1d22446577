// Stand-in for the BottomNavigation library's item wrapper: a tab's title, colour and icon.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BottomNavigationItemWrapper extends AbsObjectWrapper<BottomNavigationItemWrapper.Item> {
	/** icon is a drawable resource id, 0 when the app has no drawable of that name. */
	public static class Item {
		public String title;
		public int color, icon;
	}

	public void Initialize(BA ba, String title, int color, String drawableName) {
		Item i = new Item();
		i.title = title;
		i.color = color;
		i.icon = ba.context.getResources().getIdentifier(drawableName, "drawable", ba.context.getPackageName());
		setObject(i);
	}
}
