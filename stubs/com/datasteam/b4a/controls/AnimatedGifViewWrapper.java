// Stand-in for the AnimatedGifView library: an ImageView filling the base panel, showing a GIF's first frame.
package com.datasteam.b4a.controls;

import android.graphics.BitmapFactory;
import android.view.View;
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
		base.getObject().addView(iv, new BALayout.LayoutParams(0, 0, base.getWidth(), base.getHeight()));
		// The designer script may resize the base later: the image follows it.
		base.getObject().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) iv.getLayoutParams();
			if (lp.width != r - l || lp.height != b - t) {
				lp.width = r - l;
				lp.height = b - t;
				iv.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY));
				iv.layout(0, 0, lp.width, lp.height);
			}
		});
	}

	/** Shows the first frame of the GIF (dir may be File.getDirAssets()); the flag is not used. */
	public void Load(String dir, String fileName, boolean flag) throws IOException {
		try (InputStream in = File.openInput(dir, fileName)) {
			iv.setImageBitmap(BitmapFactory.decodeStream(in));
		}
	}
}
