/*
 * Checks particle lifetimes. A particle's draw returns false once it has ended, and the emitter's
 * update removes ended particles, so its lists stay bounded.
 */
package kms.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParticlesTest {
	final Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
	final ParticleEmitter emitter = new ParticleEmitter(RuntimeEnvironment.getApplication(), new ArrayList(), 1, 4, 100, 100);

	@Test
	public void snowflakeEndsOnceFadedOut() {
		Snowflake flake = new Snowflake(50, 50);
		// Counting starts at 1 for the draw that returns false. A flake should fade out in 6 to 39
		// draws.
		int frames = 1;
		while (flake.draw(canvas))
			frames++;
		assertTrue(frames > 5 && frames < 40);
	}

	@Test
	public void sparkleEndsOnlyOnLeavingTheCanvas() {
		// With no velocity the sparkle stays on the canvas, so 200 draws all return true.
		Sparkle sparkle = new Sparkle(50, 50, 50);
		sparkle.velocityX = 0;
		sparkle.velocityY = 0;
		for (int i = 0; i < 200; i++)
			assertTrue(sparkle.draw(canvas));
		// Moving 30 a draw from x 50 on the 100-wide canvas, the first draw still returns true and
		// the second returns false.
		sparkle.velocityX = 30;
		assertTrue(sparkle.draw(canvas));
		assertFalse(sparkle.draw(canvas));

		int up = 0;
		// The alpha direction is picked at random, so 40 new sparkles should include both
		// directions.
		for (int i = 0; i < 40; i++)
			if (new Sparkle(50, 50, 50).alphaDirection == 1)
				up++;
		assertTrue(up > 0 && up < 40);
	}

	@Test
	public void emitterDropsEndedParticles() {
		// 300 updates at one point should leave fewer than 40 snowflakes and 100 sparkles, since
		// ended ones are removed.
		for (int i = 0; i < 300; i++)
			emitter.update(canvas, 50, 50);
		assertTrue(emitter.snowflakes.size() < 40);
		assertTrue(emitter.sparkles.size() < 100);
	}
}
