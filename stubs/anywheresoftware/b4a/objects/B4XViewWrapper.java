// Stand-in for the B4A runtime's cross-platform view wrapper (B4XView), its XUI helpers,
// fonts and bitmaps, on Android's own views.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewWrapper<View> view() {
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject());
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { view().SetLayout(left, top, width, height); }
	public int getLeft() { return view().getLeft(); }
	public int getTop() { return view().getTop(); }
	public int getWidth() { return view().getWidth(); }
	public int getHeight() { return view().getHeight(); }
	public void setTop(int v) { view().setTop(v); }
	public void setWidth(int v) { view().setWidth(v); }
	public void setHeight(int v) { view().setHeight(v); }
	public boolean getEnabled() { return view().getEnabled(); }
	public void setEnabled(boolean b) { view().setEnabled(b); }
	public boolean getVisible() { return view().getVisible(); }
	public void setVisible(boolean b) { view().setVisible(b); }
	public Object getTag() { return view().getTag(); }
	public void setTag(Object tag) { view().setTag(tag); }
	public void setColor(int color) { view().setColor(color); }

	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public B4XViewWrapper getParent() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((View) getObject()).getParent());
	}

	public void AddView(View v, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(v, new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(name, ba, (ViewGroup) getObject(), getWidth(), getHeight());
	}

	public static class XUI {
		/** A new empty panel; clicks raise eventName_click when the name is not empty. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			BALayout p = new BALayout(ba.context);
			p.setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
			if (eventName.length() > 0)
				ViewWrapper.setClickEvent(ba, p, eventName);
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			B4XFont f = new B4XFont();
			f.typeface = typeface;
			f.size = size;
			return f;
		}
	}

	public static class B4XFont {
		public Typeface typeface;
		public float size;
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
