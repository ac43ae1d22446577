// Stand-in for the UniversalImageLoader wrapper: initialises Universal Image Loader's ImageLoader.
package de.donmanfred;

import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UniversalImageLoader {
	/** The first call sets up the shared ImageLoader with these default display options. */
	public void Initialize(BA ba, String eventName, Object options) {
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(ba.context)
					.defaultDisplayImageOptions((DisplayImageOptions) options).build());
	}
}
