// Stand-in for the AnimatedGifView library: an ImageView filling the base panel, showing a GIF's first frame.
package com.datasteam.b4a.controls;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.customview.DesignerCustomView;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class AnimatedGifViewWrapper implements DesignerCustomView {
	private ImageView iv;

	public void _initialize(BA ba, Object callback, String eventName) {
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		iv = new ImageView(base.getObject().getContext());
		base.getObject().addView(iv, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
	}

	/** Shows the first frame of the GIF (dir may be File.getDirAssets()); the flag is not used. */
	public void Load(String dir, String fileName, boolean flag) throws IOException {
		try (InputStream in = File.openInput(dir, fileName)) {
			iv.setImageBitmap(BitmapFactory.decodeStream(in));
		}
	}
}
