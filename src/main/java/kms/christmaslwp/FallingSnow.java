/*
 * One snow particle that draws a region of SnowBackground.glow into its bounds, moves by its own
 * size-based speed on each call, and reports false once its top passes a size-dependent floor.
 */
package kms.christmaslwp;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

class FallingSnow {
	public static Rect clipRect;

	double speed;
	RectF bounds;
	int limitY;

	public FallingSnow(int width, int height, int clipSize) {
		int x = (int) (SnowBackground.random.nextDouble() * width * 1.5) - (int) (width * 0.5f);
		int size = (int) (SnowBackground.random.nextDouble() * clipSize + clipSize / 4);

		speed = size;
		bounds = new RectF(x, -size * 2, x + size, -size);

		// Larger flakes fall farther: with height 1000, size 5 stops at y 500 and size 10 at y
		// 1000.
		limitY = (int) (height - ((10 - size) / 10f * height));
	}

	public Boolean drawAndMove(Canvas canvas, double vX, double elapsedTime) {
		canvas.drawBitmap(SnowBackground.glow, clipRect, bounds, null);
		bounds.left += speed * vX * elapsedTime;
		bounds.right += speed * vX * elapsedTime;
		bounds.top += speed * elapsedTime;
		bounds.bottom += speed * elapsedTime;

		if (bounds.top > limitY)
			return false;
		return true;
	}
}
