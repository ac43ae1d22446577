// Stand-in for the B4X canvas (B4XCanvas of XUI): draws into a bitmap of the view's size.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XCanvas {
	private Bitmap bitmap;
	private Canvas canvas;

	public static class B4XRect {
		public float Left, Top, Right, Bottom;

		B4XRect(float left, float top, float right, float bottom) {
			Left = left; Top = top; Right = right; Bottom = bottom;
		}

		public float getTop() { return Top; }
		public float getHeight() { return Bottom - Top; }
		public float getCenterX() { return (Left + Right) / 2; }
		public float getCenterY() { return (Top + Bottom) / 2; }
	}

	/**
	 * Drawing goes only into this private bitmap, sized to the view with at least 1x1 pixels, so
	 * the view never shows it, unlike the XUI B4XCanvas, which draws onto the view itself;
	 * CreateBitmap gives the only way to read the result.
	 */
	public void Initialize(B4XViewWrapper view) {
		bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	/** The font's size is in dip, as a text size. */
	private static Paint paint(B4XViewWrapper.B4XFont font) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(font.typeface);
		p.setTextSize(font.size * Common.Density);
		return p;
	}

	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Rect r = new Rect();
		paint(font).getTextBounds(text, 0, text.length(), r);
		return new B4XRect(r.left, r.top, r.right, r.bottom);
	}

	public B4XRect getTargetRect() {
		return new B4XRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		Paint p = paint(font);
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(Bitmap.createBitmap(bitmap));
		return b;
	}

	public void Release() {
		canvas = null;
	}
}
