/*
 * Draws one cloud bitmap from the shared Clouds arrays, drifting right across the screen. It draws
 * a second copy one screen width to the left so the layer wraps, and it advances its own offset on
 * each draw call.
 */
package kms.christmaslwp;

import android.graphics.Canvas;

public class ScrollLayer {

	float offsetX=0;
	float offsetY=0;
	float scrollSpeed=1;
	int imageIndex=0;
	
	public ScrollLayer(int imageIndex, int w, int h) {
		this.imageIndex=imageIndex;
		offsetY=h*Clouds.random.nextFloat()/14;
		offsetX=w*Clouds.random.nextFloat();
		scrollSpeed=Clouds.random.nextFloat()+0.2f;
	}

	public void draw(Canvas canvas) {
		canvas.translate(offsetX, offsetY);
		canvas.drawBitmap(Clouds.bitmaps[imageIndex], 0,0, Clouds.paint);
		
		// second copy one screen to the left so the layer wraps seamlessly
		canvas.translate(-canvas.getWidth(), 0);
		canvas.drawBitmap(Clouds.bitmaps[imageIndex], 0,0, Clouds.paint);
		
		// Undoes both translations (offsetX - width + width - offsetX = 0), so later drawing
		// starts from the original origin.
		canvas.translate(canvas.getWidth()-offsetX, -offsetY);

		// The step is width/200 per unit of speed, and the constructor keeps speed in [0.2, 1.2).
		offsetX+=scrollSpeed*canvas.getWidth()/200.0f;
		if (offsetX > canvas.getWidth()) {
			offsetX=0;
		}
		
	}
	
}
