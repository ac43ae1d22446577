// Stand-in for the B4A runtime: a custom view that a layout places (LayoutBuilder creates it).
package anywheresoftware.b4a.objects.customview;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public interface DesignerCustomView {
	void _initialize(BA ba, Object callback, String eventName) throws Exception;

	void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) throws Exception;
}
