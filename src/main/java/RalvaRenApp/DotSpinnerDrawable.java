/*
 * Managed side of jalneto.DotSpinnerDrawable: a ring of dots centred in the bounds, one bright and
 * the rest fading behind it, the bright dot moving on with time while the drawable is visible.
 */
package RalvaRenApp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class DotSpinnerDrawable {
	private static final int DOTS = 8;
	private static final long STEP_MILLIS = 100;
	private final Drawable peer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int alpha = 255;

	public DotSpinnerDrawable(Drawable peer) {
		this.peer = peer;
		paint.setColor(Color.DKGRAY);
	}

	public void draw(Canvas canvas) {
		Rect bounds = peer.getBounds();
		float ring = Math.min(bounds.width(), bounds.height()) / 2f;
		float dot = ring / 5;
		int bright = (int) (SystemClock.uptimeMillis() / STEP_MILLIS % DOTS);
		for (int i = 0; i < DOTS; i++) {
			double angle = 2 * Math.PI * i / DOTS;
			paint.setAlpha(alpha * (DOTS - (bright - i + DOTS) % DOTS) / DOTS);
			canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * (ring - dot),
				bounds.exactCenterY() + (float) Math.sin(angle) * (ring - dot), dot, paint);
		}
		if (peer.isVisible())
			peer.invalidateSelf();
	}

	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}
}
