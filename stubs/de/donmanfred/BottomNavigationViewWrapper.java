// Stand-in for the BottomNavigation library's view: a row of tabs (icon over title) filling the base panel.
package de.donmanfred;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.customview.DesignerCustomView;

import java.util.ArrayList;

public class BottomNavigationViewWrapper implements DesignerCustomView {
	private BA ba;
	private String event;
	private LinearLayout row;
	private final ArrayList<BottomNavigationItemWrapper.Item> items = new ArrayList<BottomNavigationItemWrapper.Item>();
	private int current, color, activeColor = 0xFFFFFFFF;
	private boolean colored, withText = true;
	private float activeSize = 14, inactiveSize = 12;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		row = new LinearLayout(ba.context);
		base.getObject().addView(row, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
	}

	public void addTab(Object item) {
		BottomNavigationItemWrapper.Item it = (BottomNavigationItemWrapper.Item) item;
		LinearLayout tab = new LinearLayout(ba.context);
		tab.setOrientation(LinearLayout.VERTICAL);
		ImageView iv = new ImageView(ba.context);
		if (it.icon != 0)
			iv.setImageResource(it.icon);
		TextView tv = new TextView(ba.context);
		tv.setText(it.title);
		tv.setGravity(Gravity.CENTER);
		tab.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		tab.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int position = items.size();
		tab.setOnClickListener(v -> selectTab(position));
		items.add(it);
		row.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		refresh();
	}

	/** Marks the tab active and raises onNavigationItemClick. */
	public void selectTab(int position) {
		current = position;
		refresh();
		ba.raiseEvent(this, event + "_onnavigationitemclick", position);
	}

	/** Active tab: active colour (black on a coloured bar) and size; others grey and inactive size. */
	private void refresh() {
		if (row == null)
			return;
		row.setBackgroundColor(colored && current < items.size() ? items.get(current).color : color);
		for (int i = 0; i < row.getChildCount(); i++) {
			TextView tv = (TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(1);
			tv.setVisibility(withText ? View.VISIBLE : View.GONE);
			tv.setTextColor(i == current ? (colored ? 0xFF000000 : activeColor) : 0xFF757575);
			tv.setTextSize(i == current ? activeSize : inactiveSize);
			row.getChildAt(i).setSelected(i == current);
		}
	}

	public void setItemActiveColorWithoutColoredBackground(int c) {
		activeColor = c;
		refresh();
	}

	public void setColor(int c) {
		color = c;
		refresh();
	}

	/** When true the bar takes the active item's colour. */
	public void isColoredBackground(boolean b) {
		colored = b;
		refresh();
	}

	public void isWithText(boolean b) {
		withText = b;
		refresh();
	}

	public void setTextActiveSize(float size) {
		activeSize = size;
		refresh();
	}

	public void setTextInactiveSize(float size) {
		inactiveSize = size;
		refresh();
	}
}
