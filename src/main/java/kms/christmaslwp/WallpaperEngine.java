/*
 * Live wallpaper engine that draws a layered scene on a handler-driven loop and rebuilds it when
 * preferences change. drawFrame locks the surface canvas and, when the emitter is null, creates
 * the scene objects stored on the service. It then paints the background, clouds, stars, tree,
 * Santa and snow in that order, posts the canvas, and reschedules itself through FrameRunnable
 * while visible. Preference changes copy settings onto the service and null the emitter, so the
 * next frame rebuilds everything at the current canvas size.
 */
package kms.christmaslwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import kms.weather.ParticleEmitter;

class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Controls rescheduling in drawFrame; set by visibility callbacks and cleared when the surface
	 * or the engine goes away.
	 */
	private boolean visible = false;
	final MyWallpaperService service;
	private final Handler handler = new Handler();
	private final Runnable drawRunnable = new FrameRunnable(this);
	/**
	 * Latest horizontal offset reported by the launcher, 0 at the leftmost page and 1 at the
	 * rightmost; drawFrame turns it into a pixel scroll.
	 */
	float offset = 0;
	float scrollX = 0;
	private SharedPreferences prefs;

	WallpaperEngine(MyWallpaperService service) {
		// Qualified super call needed because Engine is an inner class of WallpaperService and
		// needs the enclosing service instance.
		service.super();
		this.service = service;
		prefs = service.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Called with a null key so the service fields are filled from stored preferences before
		// the first frame, and any scene left on the service is discarded.
		onSharedPreferenceChanged(prefs, null);
	}

	/**
	 * Draws one frame if a canvas can be locked, always unlocking in finally, then reposts itself
	 * while visible; an early call replaces the pending post rather than adding a second one.
	 */
	void drawFrame()
	{
		final SurfaceHolder holder = getSurfaceHolder();
		Canvas canvas = null;
		try
		{
		canvas = holder.lockCanvas();
		if (canvas != null)
		{
			// The emitter doubles as the scene-built flag: initScene creates it, and the other
			// four objects are rebuilt alongside it at the current canvas size.
			if (service.emitter == null)
			{
				initScene(canvas.getWidth(),canvas.getHeight());
				service.santa = new Santa(service.getBaseContext(), canvas.getWidth(), canvas.getHeight());
				service.trees = new TreeBitmaps(service.getBaseContext(), canvas.getWidth(), canvas.getHeight());
				service.clouds = new Clouds(service.getBaseContext(), canvas.getWidth(), canvas.getHeight());
				service.snow = new SnowBackground(service.snowDensity,5, canvas.getWidth(), canvas.getHeight(),service.fogDensity);
			}

			service.paint.setColor(Color.BLACK);

			service.paint.setAlpha(255);

			// Clears to opaque black so any area the background bitmap does not cover stays black.
			canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), service.paint);
			// Maps the offset onto the background's extra width: a 2000-wide background on a 1080
			// canvas at offset 0.5 gives scrollX 460, so the bitmap is drawn from x -460.
			scrollX = offset * (service.background.getWidth() - canvas.getWidth());
			canvas.drawBitmap(service.background,-scrollX,0,null);

			if (service.showClouds)
			{
				service.clouds.draw(canvas);
			}

			if (service.showStars)
			{
				// The spawn point comes from Santa's last draw (endX, and y plus a ninth of the
				// canvas width), so with Santa hidden it stays where Santa last was.
				service.emitter.update(canvas,service.santa.endX,service.santa.y+canvas.getWidth()/9);
			}

			if (service.showTrees)
			{
				int treeX = 10;
				// The tree's bottom sits at 90% of the canvas height, and it scrolls with the
				// background 10 pixels in from the background's left edge.
				int treeY = (int) (canvas.getHeight() * 0.9f) - TreeBitmaps.bitmaps[service.treeIndex].getHeight();
				canvas.drawBitmap(TreeBitmaps.bitmaps[service.treeIndex],
						-scrollX + treeX, treeY, service.paint);
			}

			if (service.showSanta)
			{
				// The tree frame advances every 9 frames and wraps at the length of
				// TreeBitmaps.bitmaps.
				service.treeFrameTick = (service.treeFrameTick + 1) % 9;
				// Because this counting sits inside the Santa branch, the tree frame stops
				// changing while Santa is hidden; with Santa shown, a full seven-frame cycle takes
				// 63 frames.
				if (service.treeFrameTick == 0)
					service.treeIndex++;
				if (service.treeIndex == TreeBitmaps.bitmaps.length)
					service.treeIndex = 0;

				// Santa receives the negated scroll so it moves in background coordinates and
				// turns around at the background's width, not the screen's.
				service.santa.draw(canvas, -scrollX, service.background.getWidth());
			}

			if (service.showSnow)
				service.snow.draw(canvas);
			
		}
		}
		finally
		{
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
		// Removing first keeps at most one pending frame, so callbacks that draw directly do not
		// start a second loop.
		handler.removeCallbacks(drawRunnable);
		if (visible)
			handler.postDelayed(drawRunnable, service.frameDelay);
	}

	/**
	 * Builds the emitter and the background, scaling the background to the screen height while
	 * keeping its aspect ratio.
	 */
	private void initScene(int screenW,int screenH)
	{
		service.emitter = new ParticleEmitter(service.getBaseContext(), new ArrayList(),service.density,4, screenW,screenH);
		service.background = BitmapFactory.decodeResource(service.getResources(), R.drawable.bg);
		// A 1000x500 source on a 1920-high screen becomes 3840x1920.
		service.background = Bitmap.createScaledBitmap(service.background, service.background.getWidth()*screenH/service.background.getHeight(), screenH, true);
		service.screenWidth = screenW;
		service.groundHeight = (int)(screenH*0.9f);
		// screenWidth is overwritten with the background width rescaled to the ground height; with
		// 3840x1920 and ground 1728 it becomes 3456.
		service.screenWidth = (int)(service.background.getWidth() *service.groundHeight/((float)service.background.getHeight()));
	}

	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// Reads the same five visibility switches as onSharedPreferenceChanged, with the same true
		// defaults, when the surface holder is created.
		if (prefs.getBoolean("santa", true)) {
			service.showSanta = true;
		}
		else
		{
			service.showSanta = false;
		}
		if (prefs.getBoolean("cloud", true)) {
			service.showClouds = true;
		}
		else
		{
			service.showClouds = false;
		}
		if (prefs.getBoolean("tree", true)) {
			service.showTrees = true;
		}
		else
		{
			service.showTrees = false;
		}
		if (prefs.getBoolean("star", true)) {
			service.showStars = true;
		}
		else
		{
			service.showStars = false;
		}
		if (prefs.getBoolean("snow", true)) {
			service.showSnow = true;
		}
		else
		{
			service.showSnow = false;
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering and cancelling the pending frame mean no further frames or preference
		// callbacks reach this engine.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		visible = false;
		handler.removeCallbacks(drawRunnable);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		offset = xOffset;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {

		// Numeric settings are stored as strings and parsed here, so a non-integer value throws
		// from this callback; density becomes the emitter's spawn rate at the next rebuild.
		service.density = Integer.valueOf(prefs.getString("density", "1")).intValue();
		service.snowDensity = Integer.valueOf(prefs.getString("snowDensity", "1"));
		service.fogDensity=Integer.valueOf(prefs.getString("fogDensity", "1")).intValue();
		service.godMode = Integer.valueOf(prefs.getString("god", "0"));
		service.showClouds = prefs.getBoolean("cloud", true);
		service.showTrees = prefs.getBoolean("tree", true);
		service.showSanta = prefs.getBoolean("santa", true);
		service.showStars = prefs.getBoolean("star", true);
		service.showSnow = prefs.getBoolean("snow", true);

		// Forces the scene to be rebuilt on the next frame
		if (service.emitter != null)
			service.emitter = null;
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// Redraws at once so the new size is shown, which also restarts the loop if the engine is
		// visible.
		drawFrame();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Stops the loop before the surface goes, so no frame stays posted against it.
		visible = false;
		handler.removeCallbacks(drawRunnable);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Becoming visible draws immediately and restarts the self-posting loop; becoming hidden
		// only cancels the pending frame.
		this.visible = visible;
		if (visible) {
			drawFrame();}
		else {
			handler.removeCallbacks(drawRunnable);
		}
	}
}
