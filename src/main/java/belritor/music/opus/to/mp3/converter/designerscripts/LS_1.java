/*
 * Lays out a screen after scaling all its views: a banner panel at the top, a centred download
 * button below it, and a panel filling the remaining height. Each top is taken from the bottom of
 * the view above it, so these steps must keep this order.
 */
package belritor.music.opus.to.mp3.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
			int width, 
			int height, 
			float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("pnl_bannerads").vw.setTop((int)(2d * scale));
		views.get("pnl_bannerads").vw.setHeight((int)(90d * scale));
		// Centres horizontally: a width of 720 and a button 200 wide give left 360 - 100 = 260.
		views.get("btn_downloadmain").vw.setLeft((int)((1d * width) / 2d - views.get("btn_downloadmain").vw.getWidth() / 2d));
		views.get("btn_convert").vw.setLeft((int)(views.get("pnl_currentdown").vw.getWidth() / 2d - views.get("btn_convert").vw.getWidth() / 2d));
		views.get("btn_downloadmain").vw.setTop((int)(views.get("pnl_bannerads").vw.getTop() + views.get("pnl_bannerads").vw.getHeight() + 10d * scale));
		views.get("xclv").vw.setLeft((int)(0d * width));
		views.get("xclv").vw.setWidth((int)((1d * width) - (0d * width)));
		views.get("pnl_currentdown").vw.setTop((int)(views.get("btn_downloadmain").vw.getTop() + views.get("btn_downloadmain").vw.getHeight() + 10d * scale));
		// Reads the top set just above, so moving that line breaks this height.
		views.get("pnl_currentdown").vw.setHeight((int)(views.get("pnl_download").vw.getHeight() - views.get("pnl_currentdown").vw.getTop() - 5d * scale));
		views.get("clv_input").vw.setHeight((int)(views.get("pnl_currentdown").vw.getHeight() - views.get("clv_input").vw.getTop() - 5d * scale));
	}
}
