/*
 * Eight-frame flying sprite drawn across the scrolled background, moving horizontally and mirrored
 * by facing when it turns around. Each draw moves the canvas to the sprite, draws the current
 * frame, then advances position, animation counter and direction.
 */
package kms.christmaslwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Santa {
	int facing = 1;
	int frame = 0;
	Paint paint = new Paint();

	public float x = 0;
	public float y = 0;
	public float endX = 0;
	int frameTick = 1;

	Bitmap[] frames = new Bitmap[8];

	public Santa(Context context, int w, int h) {
		Bitmap s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa1);
		frames[0] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa2);
		frames[1] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa3);
		frames[2] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa4);
		frames[3] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa5);
		frames[4] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa6);
		frames[5] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa7);
		frames[6] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.santa8);
		frames[7] = Bitmap.createScaledBitmap(s, w / 2, h / 3, true);
		paint.setFilterBitmap(true);
	}

	public void draw(Canvas canvas, float scrollX, int backgroundW) {
		// Flies at a tenth of the canvas height, recomputed on each draw.
		y = canvas.getHeight() * 0.1f;
		// A point a twentieth of the canvas width ahead of the origin in the facing direction;
		// WallpaperEngine spawns star sparkles there.
		endX = x + scrollX + facing * (canvas.getWidth() / 20f);
		canvas.translate(x + scrollX, y);
		canvas.scale(facing, 1);
		canvas.drawBitmap(frames[frame], 0, 0, paint);
		// Moves a 150th of the canvas width per call, in integer arithmetic: on a 1080-wide
		// canvas, 1080/150 gives 7 pixels.
		x += facing * canvas.getWidth() / 150;

		// The frame advances once every three draws and cycles through all eight frames, so a full
		// cycle takes 24 calls.
		frameTick = (frameTick + 1) % 3;
		if (frameTick == 0)
			frame = (frame + 1) % 8;

		// Past either end of the background the direction flips and x is pushed two sprite widths
		// beyond that end; with 540-wide frames and background width 2000, turning at the right
		// sets x to 3080.
		if (facing > 0) {
			if (x > backgroundW) {
				facing = -facing;
				x = backgroundW + frames[0].getWidth() * 2;
			}
		} else {
			if (x < 0) {
				facing = -facing;
				x = -frames[0].getWidth() * 2;
			}
		}
		canvas.scale(facing, 1);
		canvas.translate(-endX, -y);
	}
}
