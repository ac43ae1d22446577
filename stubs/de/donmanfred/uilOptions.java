// Stand-in for the UniversalImageLoader wrapper's options: a DisplayImageOptions.Builder of Universal Image Loader.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class uilOptions {
	private DisplayImageOptions.Builder builder;

	public void Initialize(BA ba) {
		builder = new DisplayImageOptions.Builder();
	}

	public uilOptions bitmapConfig565() {
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		return this;
	}

	public uilOptions cacheInMemory(boolean b) {
		builder.cacheInMemory(b);
		return this;
	}

	public uilOptions cacheOnDisc(boolean b) {
		builder.cacheOnDisk(b);
		return this;
	}

	public uilOptions delayBeforeLoading(int ms) {
		builder.delayBeforeLoading(ms);
		return this;
	}

	public uilOptions RoundedBitmapDisplayer(int cornerRadius, int marginPx) {
		builder.displayer(new RoundedBitmapDisplayer(cornerRadius, marginPx));
		return this;
	}

	public uilOptions CircleBitmapDisplayer(int strokeColor, float strokeWidth) {
		builder.displayer(new CircleBitmapDisplayer(strokeColor, strokeWidth));
		return this;
	}

	public uilOptions showImageForEmptyUri(Object drawable) {
		builder.showImageForEmptyUri((Drawable) drawable);
		return this;
	}

	public uilOptions showImageOnLoading(Object drawable) {
		builder.showImageOnLoading((Drawable) drawable);
		return this;
	}

	public uilOptions showImageOnFail(Object drawable) {
		builder.showImageOnFail((Drawable) drawable);
		return this;
	}

	public DisplayImageOptions build() {
		return builder.build();
	}
}
