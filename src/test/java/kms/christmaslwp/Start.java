package kms.christmaslwp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, doing the Android system's part: opens LWPMain as the launcher does, Prefs as
 * the wallpaper picker's Settings does, and runs the wallpaper's engine on a 1080x1920 surface as
 * the wallpaper system does. Writes target/launcher.png, target/settings.png and
 * target/wallpaper.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperEngine.class)
public class Start {
	@Test
	public void start() throws Exception {
		save(screen(Robolectric.buildActivity(LWPMain.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()), "launcher");
		save(screen(Robolectric.buildActivity(Prefs.class).setup().get()), "settings");

		ShadowWallpaperEngine.surface = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
		engine.onCreate(ShadowWallpaperEngine.holder);
		engine.onSurfaceChanged(ShadowWallpaperEngine.holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		save(ShadowWallpaperEngine.surface, "wallpaper");
	}

	/** The pixels of an activity's window. */
	static Bitmap screen(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(Bitmap bitmap, String name) throws Exception {
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
