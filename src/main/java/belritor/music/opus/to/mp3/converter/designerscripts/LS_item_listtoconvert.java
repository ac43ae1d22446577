/*
 * Scales each view of this list item layout at rate 0.3, with no further sizing or placement after
 * scaling.
 */
package belritor.music.opus.to.mp3.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_item_listtoconvert {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
			int width, 
			int height, 
			float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	}
}
