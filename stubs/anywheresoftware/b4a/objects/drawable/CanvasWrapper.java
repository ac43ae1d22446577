// Stand-in for the B4A runtime: the bitmap wrapper (loaded from a file or from assets).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.openInput(dir, fileName);
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}

		public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
			Initialize(dir, fileName);
			if (getObject().getWidth() > width || getObject().getHeight() > height)
				setObject(Bitmap.createScaledBitmap(getObject(), width, height, true));
		}
	}
}
