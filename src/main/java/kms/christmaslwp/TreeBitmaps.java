/*
 * Loads seven tree animation frames, each scaled to half the given width and the full given
 * height, into a static array. WallpaperEngine draws the frame at its own treeIndex and sets its
 * bottom at 90% of the canvas height, so a 1080x1920 canvas gives 540x1920 frames drawn from y
 * 1728 - 1920 = -192.
 */
package kms.christmaslwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

public class TreeBitmaps
{
	/**
	 * Static so WallpaperEngine reads the frames directly, and wraps its frame index at their
	 * length; each construction replaces them.
	 */
	public static Bitmap[] bitmaps;

	int index = 0;
	Paint paint = new Paint();
	
	public TreeBitmaps(Context context,int w,int h)
	{
		bitmaps = new Bitmap[7];
		Bitmap s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree1);
		// Each resource is decoded at its own size and then scaled; only the scaled copies are
		// stored.
		bitmaps[0] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree2);
		bitmaps[1] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree3);
		bitmaps[2] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree4);
		bitmaps[3] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree5);
		bitmaps[4] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree6);
		bitmaps[5] = Bitmap.createScaledBitmap(s,w/2,h,true);		
		s = BitmapFactory.decodeResource(context.getResources(), R.drawable.tree7);
		bitmaps[6] = Bitmap.createScaledBitmap(s,w/2,h,true);
	}
	
}
