/*
 * Builds a small radial glow sprite and a pre-rendered tile of faint static snow dots, and exposes
 * both through static fields. Each draw call then drifts a wind value toward a random target and
 * moves every FallingSnow with it. It removes flakes that report they are done, spawns new ones
 * from a fractional accumulator, and finally draws the background tile at a jittering horizontal
 * offset.
 */
package kms.christmaslwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowBackground {

	double speedFactor;
	List flakes = new ArrayList();
	int spawnCount=10;
	static Random random = new Random();
	int[][] table=new int[50][10];
	double windTarget=0;
	float windSpeed=0;
	int windDirection=0;
	float spawnRate=0;
	public int speedMin=1;
	public int speedMax=10;
	public int sizeMin=1;
	public int sizeMax=10;
	public static Bitmap glow;
	public static BitmapDrawable tileDrawable;
	Bitmap tileBitmap;
	int tileOffset=0;
	float spawnAccumulator=0;
	
	public SnowBackground(int dens, int speed, int w, int h, float factor) {
		this.spawnRate=dens/5f;
		
		Paint paint = new Paint();

		// radial glow sprite used by the individual flakes
		glow=Bitmap.createBitmap(20,20, Bitmap.Config.ARGB_8888);
		int r=glow.getWidth()/2;
		Canvas canvas = new Canvas(glow);
		// Circles shrink from radius r down to 2, and each is more opaque than the last (r=10, i=5
		// gives alpha 63), so the overlaps brighten toward the center.
		for (int i=r;i>1;i--) {
			paint.setColor(Color.argb(((r-i)*255/r)/2,255,255,255));
			canvas.drawCircle(r, r, i, paint);
		}
		FallingSnow.clipRect = new Rect(0,0,glow.getWidth(), glow.getHeight());
		
		setSpeed(speed);
		
		// background tile of small static snow dots
		Bitmap b = Bitmap.createBitmap(50,h/2, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(b);
		paint.setColor(Color.argb(5, 255,255,255));
		// nextInt(1) always returns 0, so every dot here has radius 1.
		for (int i=0;i<b.getHeight()*10*factor;i++) {
			canvas.drawCircle(random.nextFloat()*b.getWidth(), random.nextFloat()*b.getHeight(), random.nextInt(1)+1, paint);
		}
		paint.setColor(Color.argb(10, 255,255,255));
		for (int s=2;s<4;s++) {
			for (int i=0;i<b.getHeight()/s*factor;i++) {
				float x = random.nextFloat()*(b.getWidth()-s/2);
				float y = random.nextFloat()*b.getHeight();
				canvas.drawCircle(x, y, s, paint);
				// A dot close to the left edge is also drawn near the right edge, to soften the
				// seam where the tile repeats.
				if (x <s) canvas.drawCircle(b.getWidth()-x, y, s, paint);
			}
		}
		paint.setColor(Color.argb(50, 255,255,255));
		for (int i=0;i<b.getHeight()/50*factor;i++) {
			canvas.drawCircle(random.nextFloat()*b.getWidth(), random.nextFloat()*b.getHeight(), 1, paint);
		}
		
		tileDrawable=new BitmapDrawable(b);
		// The bounds are the larger screen side plus 50, so the tile still covers the screen when
		// it is shifted left by up to 50 px.
		int t=w>=h?w:h;
		tileDrawable.setBounds(0,0,t+50,t+50);
		tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		
		tileBitmap=Bitmap.createBitmap(t+50, t+50, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(tileBitmap);
		tileDrawable.draw(canvas);
		
	}
	
	public void setSpeed(int speed) {
		// Speed 1..10 maps linearly onto speedMin..speedMax, is truncated, then divided by 10;
		// speed 5 with 1..10 gives 5, so 0.5.
		speedFactor = (int)(speedMin+((speedMax-speedMin)*(speed-1)/9f))/10f;	
	}

	public void draw(Canvas canvas)
	{
		// d is uniform in [-10, 10). A new target in [0, 1) is picked only when d lands within
		// 0.01 of |windSpeed|, or when the wind is zero.
		double d=20*random.nextDouble()-10;
		if (d < 0.01+Math.abs(windSpeed) && d > Math.abs(windSpeed)-0.01 || windSpeed==0) {
			windTarget=1*random.nextDouble();
			windDirection=1;
			if (windSpeed > windTarget) windDirection=-1; 
		}
		
		// The wind moves 0.02 per frame, turns down once it passes the target, and turns back up
		// when it drops below zero.
		windSpeed+=0.02*windDirection;
		if (windTarget < windSpeed) windDirection=-1;
		if (windSpeed < 0) windDirection=1;
		
		for (int i=0;i<flakes.size();i++)
		{
			if (!((FallingSnow) flakes.get(i)).drawAndMove(canvas, windSpeed, speedFactor)) {
				flakes.remove(i);
				// Stepping back after a removal keeps the element that shifted into slot i from
				// being skipped.
				i--;
			}
		}
		spawnAccumulator += spawnRate * speedFactor * 10;
		// i rises while the accumulator falls, so 5.0 spawns three flakes and leaves 2.0 for the
		// next frame.
		for (int i=0; i < spawnAccumulator; i++) {
			FallingSnow flake = new FallingSnow(canvas.getWidth(), canvas.getHeight(), canvas.getWidth()/30);
			flakes.add( flake );
			spawnAccumulator-=1;
		}
		
		canvas.drawBitmap(tileBitmap, tileOffset, 0, null);
		tileOffset+=random.nextDouble()*20+5;
		// Wrapping by 50, the width of the dot tile, keeps the repeated pattern aligned; the
		// offset stays within [-45, 0].
		if (tileOffset > 0) tileOffset-=50;
	}
	
	
}
