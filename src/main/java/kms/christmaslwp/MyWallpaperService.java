/*
 * Wallpaper service that creates a WallpaperEngine on each request and holds the state that engine
 * reads and writes: the scene objects, the visibility switches filled from preferences, the frame
 * delay, the tree animation counters and the densities.
 */
package kms.christmaslwp;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

import kms.weather.ParticleEmitter;

public class MyWallpaperService extends WallpaperService {

	TreeBitmaps trees;
	Clouds clouds;
	Santa santa;
	SnowBackground snow;
	ParticleEmitter emitter;
	public boolean showLights = true;
	public boolean showStars = true;
	public boolean showTrees = true;
	public boolean showClouds = true;
	public boolean showSanta = true;
	public boolean showSnow = true;

	Bitmap background;

	/**
	 * Delay in milliseconds between frames, passed by the engine to Handler.postDelayed.
	 */
	public int frameDelay = 15;
	int scratch = 0;
	int godMode = 0;

	int screenWidth = 0;

	int groundHeight = 0;
	int treeIndex = 0;
	int treeFrameTick = 1;

	int snowDensity = 1;

	Paint paint = new Paint();
	float density = 1;
	float fogDensity = 1;
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

}
