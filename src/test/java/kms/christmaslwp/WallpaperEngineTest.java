/*
 * Runs MyWallpaperService's engine under Robolectric. The shadow surface holder draws into a
 * shared bitmap and counts posted frames. Advancing the main looper's clock runs frames, and the
 * tests then read pixels, the frame count or the service's scene fields. The bitmap and the
 * counter are static, so @Before resets them. Settings go in through the "myPrefs"
 * SharedPreferences or the Prefs screen.
 */
package kms.christmaslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.preference.CheckBoxPreference;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import kms.weather.ParticleEmitter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperEngine.class)
public class WallpaperEngineTest {
	/**
	 * The order matches the indices of layers() and the keys the tests write to prefs.
	 */
	static final String[] LAYERS = { "santa", "cloud", "tree", "star", "snow" };
	MyWallpaperService service;
	WallpaperEngine engine;

	@Before
	public void surface() {
		ShadowWallpaperEngine.surface = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		ShadowWallpaperEngine.frames = 0;
	}

	/** Starts the engine as the wallpaper system does, at the launcher's first screen. */
	void start() {
		// These are the calls the wallpaper system makes, in its order. Frames start once the
		// engine is visible, as the tests below show.
		service = Robolectric.setupService(MyWallpaperService.class);
		engine = (WallpaperEngine) service.onCreateEngine();
		engine.onCreate(ShadowWallpaperEngine.holder);
		engine.onSurfaceChanged(ShadowWallpaperEngine.holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
	}

	static void run(int ms) {
		// This advances the looper's clock by ms and runs each posted task that falls due. Ten
		// frameDelay steps post ten frames, as the first test asserts.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
	}

	/** Pixels of each layer's placeholder colour on the surface, in the order of LAYERS. */
	static int[] layers() {
		Bitmap s = ShadowWallpaperEngine.surface;
		int[] pixels = new int[s.getWidth() * s.getHeight()];
		s.getPixels(pixels, 0, s.getWidth(), 0, 0, s.getWidth(), s.getHeight());
		int[] counts = new int[5];
		// The ranges are tested separately, so a pixel could be counted twice. For example, (200,
		// 40, 40) counts only for santa, and pure white (255, 255, 255) counts only for snow.
		for (int p : pixels) {
			int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
			if (r > 150 && g < 90 && b < 90) counts[0]++;
			if (g - r > 80 && b >= g - 10 && b > 120) counts[1]++;
			if (g > 150 && r < 60 && b < 60) counts[2]++;
			if (r > 150 && g > 120 && b < 40) counts[3]++;
			if (r > 200 && g > 200 && b > 200) counts[4]++;
		}
		return counts;
	}

	@Test
	public void firstFrameBuildsTheSceneAndFramesKeepMovingIt() {
		start();
		assertEquals(1920, service.background.getHeight());
		assertEquals(3840, service.background.getWidth());
		assertNotNull(service.emitter);
		assertNotNull(service.trees);
		int frames = ShadowWallpaperEngine.frames;
		float santaX = service.santa.x;
		float cloudX = service.clouds.clouds[0].offsetX;
		// The bounds are copied because the flake's own RectF may be moved in place, which would
		// make a plain reference compare equal.
		RectF flake = new RectF(((FallingSnow) service.snow.flakes.get(0)).bounds);

		run(service.frameDelay * 10);
		assertEquals(frames + 10, ShadowWallpaperEngine.frames);
		assertNotEquals(santaX, service.santa.x, 0);
		assertNotEquals(cloudX, service.clouds.clouds[0].offsetX, 0);
		assertNotEquals(flake, ((FallingSnow) service.snow.flakes.get(0)).bounds);
		for (int count : layers())
			assertTrue(count > 0);
	}

	@Test
	public void launcherOffsetPansTheBackground() {
		for (String layer : LAYERS)
			prefs().edit().putBoolean(layer, false).commit();
		start();
		// With every layer off, only the background shows. At xOffset 0 this pixel is hill, and at
		// xOffset 1 the background pans so the same pixel shows sky.
		int hill = Color.rgb(120, 50, 160), sky = Color.rgb(16, 32, 80);
		assertEquals(hill, ShadowWallpaperEngine.surface.getPixel(540, 1850));
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		run(service.frameDelay);
		assertEquals(sky, ShadowWallpaperEngine.surface.getPixel(540, 1850));
	}

	@Test
	public void loopStopsWhenHiddenOrSurfaceDestroyedAndNoCanvasDrawsNothing() {
		start();
		// Once hidden, no frame is posted during 500 ms of looper time.
		engine.onVisibilityChanged(false);
		int frames = ShadowWallpaperEngine.frames;
		run(500);
		assertEquals(frames, ShadowWallpaperEngine.frames);

		engine.onVisibilityChanged(true);
		run(100);
		// Destroying the surface also stops the loop, even though the engine is still visible.
		engine.onSurfaceDestroyed(ShadowWallpaperEngine.holder);
		frames = ShadowWallpaperEngine.frames;
		run(500);
		assertEquals(frames, ShadowWallpaperEngine.frames);

		// A null surface makes lockCanvas return null. A count of 0 means the engine posted
		// nothing when it had no canvas.
		ShadowWallpaperEngine.surface = null;
		ShadowWallpaperEngine.frames = 0;
		start();
		run(100);
		assertEquals(0, ShadowWallpaperEngine.frames);
	}

	@Test
	public void eachLayerSetOffIsLeftOut() {
		// Each pass turns off just one layer. The message names the layer that is off and the one
		// being counted, and only the layer that is off should count zero.
		for (int off = 0; off < LAYERS.length; off++) {
			for (String layer : LAYERS)
				prefs().edit().putBoolean(layer, !layer.equals(LAYERS[off])).commit();
			start();
			run(300);
			int[] counts = layers();
			for (int i = 0; i < LAYERS.length; i++)
				assertEquals(LAYERS[off] + " off, " + LAYERS[i], i != off, counts[i] > 0);
		}
	}

	@Test
	public void densitySettingsChangeHowManyStarsAndFlakesCome() {
		// A density of "0" leaves no star pixels. A snowDensity of "3" is expected to yield more
		// flakes than "1" does later on.
		prefs().edit().putString("density", "0").putString("snowDensity", "3").commit();
		start();
		run(300);
		assertEquals(0, layers()[3]);
		int many = service.snow.flakes.size();

		prefs().edit().putString("density", "1").putString("snowDensity", "1").commit();
		// Resetting the bitmap clears the first run's pixels, so the star count comes only from
		// the new engine.
		surface();
		start();
		run(300);
		assertTrue(layers()[3] > 0);
		assertTrue(service.snow.flakes.size() < many);
	}

	@Test
	public void settingsScreenReadsAndWritesMyPrefsAndShowsAnAdOnEachChange() {
		prefs().edit().putBoolean("santa", false).commit();
		Prefs activity = Robolectric.buildActivity(Prefs.class).setup().get();
		CheckBoxPreference santa = (CheckBoxPreference) activity.findPreference("santa");
		assertFalse(santa.isChecked());
		assertNotNull(activity.findPreference("fogDensity"));

		ListView list = activity.getListView();
		TextView title = list.getChildAt(0).findViewById(android.R.id.title);
		// A luminance above 0.5 means the titles are drawn in light text.
		assertTrue(Color.luminance(title.getCurrentTextColor()) > 0.5);

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(prefs().getBoolean("santa", false));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertFalse(prefs().getBoolean("santa", true));
		// show() logs only while an ad is loaded and then clears the flag, so two entries mean an
		// ad was loaded again before each change's show.
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void changeOnTheSettingsScreenReachesTheRunningEngine() {
		start();
		run(100);
		ParticleEmitter before = service.emitter;
		assertTrue(layers()[0] > 0);

		ListView list = Robolectric.buildActivity(Prefs.class).setup().get().getListView();
		// Item 0 is the santa checkbox, so this click turns santa off. After one frame the emitter
		// has been rebuilt and no santa pixels remain.
		list.performItemClick(list.getChildAt(0), 0, 0);
		run(service.frameDelay);
		assertNotSame(before, service.emitter);
		assertNotNull(service.emitter);
		assertEquals(0, layers()[0]);

		// After onDestroy a further click leaves the emitter as it was, so the destroyed engine no
		// longer acts on changes.
		engine.onDestroy();
		before = service.emitter;
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNotNull(before);
		assertEquals(before, service.emitter);
	}
}
