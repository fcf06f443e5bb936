// Stand-in for the surface that Android's wallpaper system hands a live wallpaper's engine, which
// Robolectric does not have: getSurfaceHolder() gives a holder whose canvas draws into a bitmap.
package kms.christmaslwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
	/** The surface's pixels; null for a surface that gives no canvas. */
	public static Bitmap surface;
	/** Frames posted to the surface so far. */
	public static int frames;

	static final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return surface == null ? null : new Canvas(surface);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	};

	@Implementation
	protected SurfaceHolder getSurfaceHolder() {
		return holder;
	}
}
