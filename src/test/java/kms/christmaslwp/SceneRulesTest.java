/*
 * Checks two scene rules by direct draws on a 1080x1920 canvas. Santa turns at each end of a
 * 3840-wide background, and a falling flake is dropped from its layer's list once it reaches its
 * stop line.
 */
package kms.christmaslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {
	final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

	@Test
	public void santaTurnsPastEachEndOfTheBackground() {
		Santa santa = new Santa(RuntimeEnvironment.getApplication(), 1080, 1920);
		int width = santa.frames[0].getWidth();
		// Placed 5 pixels from the right end of a 3840 background, one draw turns Santa left and
		// moves him to 3840 plus two frame widths, past the edge.
		santa.x = 3835;
		santa.draw(canvas, 0, 3840);
		assertEquals(-1, santa.facing);
		assertEquals(3840 + width * 2, santa.x, 0);

		// The next draw moves him 7 to the left with no further turn.
		santa.draw(canvas, 0, 3840);
		assertEquals(-1, santa.facing);
		assertEquals(3840 + width * 2 - 7, santa.x, 0);

		// At x 3, near the left end, he turns right and is put two frame widths before 0.
		santa.x = 3;
		santa.draw(canvas, 0, 3840);
		assertEquals(1, santa.facing);
		assertEquals(-width * 2, santa.x, 0);
	}

	@Test
	public void fallingFlakeIsRemovedPastItsStopLine() {
		SnowBackground snow = new SnowBackground(1, 5, 1080, 1920, 1);
		FallingSnow past = new FallingSnow(1080, 1920, 36);
		// This flake's top is at 100, on its stop line of 100, while the other flake's line is 900
		// pixels lower. After one draw only the first is gone.
		past.limitY = 100;
		past.bounds.offsetTo(0, 100);
		FallingSnow above = new FallingSnow(1080, 1920, 36);
		above.limitY = 1000;
		above.bounds.offsetTo(0, 100);
		snow.flakes.add(past);
		snow.flakes.add(above);
		snow.draw(canvas);
		assertFalse(snow.flakes.contains(past));
		assertTrue(snow.flakes.contains(above));
	}
}
