// Stand-in for the CustomListView class (xCustomListView): a vertical scrolling list of item panels.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.customview.DesignerCustomView;

/**
 * Items are stacked edge to edge by restack with no dividers, and DesignerCreateView ignores props
 * and lbl, so designer settings such as divider height, pressed colour and list orientation have
 * no effect here, unlike xCustomListView; ItemClick is the only event raised, never
 * VisibleRangeChanged or ReachEnd.
 */
public class customlistview implements DesignerCustomView {
	private BA ba;
	private String _eventname;
	private ViewGroup _base;
	private ScrollView _sv;
	private BALayout _items;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		_eventname = eventName.toLowerCase(BA.cul);
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		_base = base.getObject();
		_sv = new ScrollView(ba.context);
		_items = new BALayout(ba.context);
		_sv.addView(_items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		_base.addView(_sv, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
	}

	/** Places the items one under the other, each as wide as the list. */
	private void restack() {
		int top = 0;
		for (int i = 0; i < _items.getChildCount(); i++) {
			View w = _items.getChildAt(i), p = ((ViewGroup) w).getChildAt(0);
			int h = p.getLayoutParams().height;
			w.setLayoutParams(new BALayout.LayoutParams(0, top, BALayout.LayoutParams.MATCH_PARENT, h));
			p.setLayoutParams(new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, h));
			top += h;
		}
		_items.setMinimumHeight(top);
		_items.requestLayout();
	}

	public String _add(B4XViewWrapper pnl, Object value) {
		View p = (View) pnl.getObject();
		BALayout w = new BALayout(ba.context);
		w.setTag(value);
		w.addView(p, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, pnl.getHeight()));
		View.OnClickListener click = v -> {
			int i = indexOf(v);
			ba.raiseEvent(this, _eventname + "_itemclick", i, _getvalue(i));
		};
		w.setOnClickListener(click);
		p.setOnClickListener(click);
		_items.addView(w);
		restack();
		return "";
	}

	public String _clear() {
		_items.removeAllViews();
		restack();
		return "";
	}

	public int _getsize() {
		return _items.getChildCount();
	}

	public Object _getvalue(int index) {
		return _items.getChildAt(index).getTag();
	}

	public B4XViewWrapper _getpanel(int index) {
		return wrap(((ViewGroup) _items.getChildAt(index)).getChildAt(0));
	}

	public String _removeat(int index) {
		_items.removeViewAt(index);
		restack();
		return "";
	}

	private int indexOf(View v) {
		while (v != null && v.getParent() != _items)
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		return v == null ? -1 : _items.indexOfChild(v);
	}

	public int _getitemfromview(B4XViewWrapper v) {
		return indexOf((View) v.getObject());
	}

	public String _jumptoitem(int index) {
		final int top = ((BALayout.LayoutParams) _items.getChildAt(index).getLayoutParams()).top;
		_sv.scrollTo(0, top);
		_sv.post(() -> _sv.scrollTo(0, top));
		return "";
	}

	public B4XViewWrapper _asview() {
		return wrap(_base);
	}

	private static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}
}
