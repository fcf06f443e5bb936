/*
 * Loads five cloud images, scales each to the full given width and half the given height, and
 * builds five ScrollLayer instances, one per index; draw hands the canvas to each layer in array
 * order.
 */
package kms.christmaslwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Clouds {
	/**
	 * Static, so each construction replaces the images every instance sees; a 1080x1920 size gives
	 * five 1080x960 bitmaps.
	 */
	public static Bitmap[] bitmaps;
	public static Paint paint = new Paint();
	public static Random random = new Random();

	float driftX = 0;
	float scale = 1;
	int index = 0;
	float speed = 1;

	ScrollLayer[] clouds;

	public Clouds(Context context, int w, int h) {
		bitmaps = new Bitmap[5];

		Bitmap s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.cloud1);
		bitmaps[0] = Bitmap.createScaledBitmap(s, w, h / 2, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.cloud2);
		bitmaps[1] = Bitmap.createScaledBitmap(s, w, h / 2, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.cloud3);
		bitmaps[2] = Bitmap.createScaledBitmap(s, w, h / 2, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.cloud4);
		bitmaps[3] = Bitmap.createScaledBitmap(s, w, h / 2, true);
		s = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.cloud5);
		bitmaps[4] = Bitmap.createScaledBitmap(s, w, h / 2, true);

		// The shared static paint is set to filter scaled bitmaps and to an alpha of 100 out of
		// 255, and because it is static the setting applies across instances.
		paint.setFilterBitmap(true);
		paint.setAlpha(100);

		clouds = new ScrollLayer[5];
		for (int i = 0; i < clouds.length; i++) {
			clouds[i] = new ScrollLayer(i, w, h);
		}

	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < clouds.length; i++)

			clouds[i].draw(canvas);
	}
}
