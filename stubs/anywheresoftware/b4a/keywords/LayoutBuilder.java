// Stand-in for the B4A runtime's layout loader. A layout is a text file in assets, "<name>.bal",
// one view a line, tab-separated: type, name, parent ("-" for the root), left, top, width, height
// (dip), event name, visible (1/0), text. Type is Label, Button, Panel, ImageView or the class of
// a custom view. Each view is set into the module field "_<name>", its events are wired, then the
// layout's designer script (designerscripts.LS_<name>.LS_general) runs.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.customview.DesignerCustomView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int screenWidth, screenHeight;

	public static class ViewWrapperAndAnchor {
		public final ConcreteViewWrapper vw;

		ViewWrapperAndAnchor(View v) {
			vw = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's designer rule: delta = ((100%x + 100%y) / (320dip + 430dip) - 1), scale = 1 + rate * delta. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		float density = BALayout.getDeviceScale();
		double delta = (screenWidth + screenHeight) / ((320 + 430) * density) - 1;
		double scale = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor a : views.values()) {
			ConcreteViewWrapper v = a.vw;
			v.SetLayout((int) (v.getLeft() * scale), (int) (v.getTop() * scale), (int) (v.getWidth() * scale), (int) (v.getHeight() * scale));
			if (v.getObject() instanceof TextView) {
				TextView tv = (TextView) v.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup root, int width, int height) throws Exception {
		float density = BALayout.getDeviceScale();
		View screen = ba.getActivityBA().vg;
		screenWidth = screen != null && screen.getWidth() > 0 ? screen.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = screen != null && screen.getHeight() > 0 ? screen.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
		Class<?> module = Class.forName(ba.className);
		Field mc = module.getDeclaredField("mostCurrent");
		mc.setAccessible(true);
		Object owner = mc.get(null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name.toLowerCase(BA.cul) + ".bal"), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\t", -1);
				String type = f[0], vname = f[1].toLowerCase(BA.cul), event = f[7];
				ViewGroup parent = f[2].equals("-") ? root : (ViewGroup) views.get(f[2].toLowerCase(BA.cul)).vw.getObject();
				BALayout.LayoutParams lp = new BALayout.LayoutParams((int) (Integer.parseInt(f[3]) * density), (int) (Integer.parseInt(f[4]) * density),
						(int) (Integer.parseInt(f[5]) * density), (int) (Integer.parseInt(f[6]) * density));
				Field field = module.getField("_" + vname);
				View v;
				if (type.contains(".")) {
					BALayout base = new BALayout(ba.context);
					parent.addView(base, lp);
					DesignerCustomView cv = (DesignerCustomView) field.get(owner);
					if (cv == null) {
						cv = (DesignerCustomView) field.getType().newInstance();
						field.set(owner, cv);
					}
					cv._initialize(ba, module, event);
					LabelWrapper lbl = new LabelWrapper();
					lbl.setObject(new TextView(ba.context));
					lbl.setText(f[9]);
					// The props map stays empty in this stub. B4A fills it with the view's
					// designer properties before DesignerCreateView runs.
					Map props = new Map();
					props.Initialize();
					cv.DesignerCreateView((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), base), lbl, props);
					v = base;
				} else {
					if (type.equals("Label")) {
						v = new TextView(ba.context);
					} else if (type.equals("Button")) {
						v = new Button(ba.context);
					} else if (type.equals("ImageView")) {
						v = new ImageView(ba.context);
					} else {
						// Any other type, such as EditText, becomes a bare panel here. B4A creates
						// the designer's own view type.
						v = new BALayout(ba.context);
					}
					if (v instanceof TextView)
						((TextView) v).setText(f[9]);
					parent.addView(v, lp);
					ViewWrapper.setClickEvent(ba, v, event);
					@SuppressWarnings("unchecked")
					AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) field.getType().newInstance();
					w.setObject(v);
					field.set(owner, w);
				}
				v.setVisibility(f[8].equals("1") ? View.VISIBLE : View.GONE);
				views.put(vname, new ViewWrapperAndAnchor(v));
			}
		} finally {
			r.close();
		}
		Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, density);
		return views;
	}
}
