/*
 * Runnable handed to the engine's handler; each run draws one frame.
 */
package kms.christmaslwp;

class FrameRunnable implements Runnable {
	final WallpaperEngine engine;

	FrameRunnable(WallpaperEngine engine) {
		this.engine = engine;
	}

	public void run() {
		engine.drawFrame();
	}
}
