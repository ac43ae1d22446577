// Stand-in for the B4A runtime: the base of every view wrapper. Places are read from and
// written to the view's BALayout.LayoutParams, in pixels.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Raises eventName_click with the view as sender, when the module has that sub. */
	public static void setClickEvent(final BA ba, final View v, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul) + "_click";
		if (!ba.subExists(ev))
			return;
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ba.raiseEvent(view, ev);
			}
		});
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = new BALayout.LayoutParams(getObject().getLeft(), getObject().getTop(),
				lp == null ? getObject().getWidth() : lp.width, lp == null ? getObject().getHeight() : lp.height);
		getObject().setLayoutParams(p);
		return p;
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = params();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		getObject().setLayoutParams(p);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public int getLeft() { return params().left; }
	public int getTop() { return params().top; }
	public int getWidth() { return params().width; }
	public int getHeight() { return params().height; }
	public void setLeft(int v) { BALayout.LayoutParams p = params(); p.left = v; getObject().setLayoutParams(p); }
	public void setTop(int v) { BALayout.LayoutParams p = params(); p.top = v; getObject().setLayoutParams(p); }
	public void setWidth(int v) { BALayout.LayoutParams p = params(); p.width = v; getObject().setLayoutParams(p); }
	public void setHeight(int v) { BALayout.LayoutParams p = params(); p.height = v; getObject().setLayoutParams(p); }

	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
	public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
	public boolean getEnabled() { return getObject().isEnabled(); }
	public void setEnabled(boolean b) { getObject().setEnabled(b); }
	public Object getTag() { return getObject().getTag(); }
	public void setTag(Object tag) { getObject().setTag(tag); }
	public void setColor(int color) { getObject().setBackground(new ColorDrawable(color)); }

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
