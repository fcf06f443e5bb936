package kms.weather;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A particle that fades in and back out without moving. It needs a ParticleEmitter built first for
 * the shared bitmap and random source.
 */
class Snowflake {

    Paint paint = new Paint();				//This is the brush used to draw it

    int tick = 0;
    float baseX = 0;
    float baseY = 0;

    int alpha; 								//Transparency, fade in, fade out
    int alphaStep; 							//Speed of fade in, fade out
    int alphaDirection; 					//Direction of fade

    public float posX;						//X position
    public float posY;						//Y position
    public float scale = 0.2f+ParticleEmitter.random.nextFloat()*0.2f;

    //Creates a new snowflake
    //enclosedW: Width of snowflake enclosure
    //enclosedH: Height of snowflake enclosure
    public Snowflake(int enclosedW,int enclosedH) {
        //Set point of origin
        posX = ParticleEmitter.random.nextInt(enclosedW*2);
        // The enclosure sizes are doubled. With the emitter's half-canvas arguments, the flake can
        // land anywhere across the full canvas.
        posY = ParticleEmitter.random.nextInt(enclosedH*2);

        //Viewing circumstances
        alpha = 10;
        alphaStep = 5 + ParticleEmitter.random.nextInt(5);
        // With direction 5, alpha climbs by 25 to 45 per frame, starting from 10.
        alphaDirection = 5;
    }

    //Draws the snowflake particle, returns false once it has faded out
    public Boolean draw(Canvas canvas) {
        Matrix transform = new Matrix();

        //These several lines render the snowflake
        //Start by translating to sprite's origin/center
        transform.preTranslate(-scale*ParticleEmitter.bitmap.getWidth(), -scale*ParticleEmitter.bitmap.getHeight());
        //Scale to given width
        transform.postScale(scale, scale);
        //Translate to desired position
        transform.postTranslate(posX, posY);
        //Sets opacity
        paint.setAlpha(alpha);
        //And draw it.
        canvas.drawBitmap(ParticleEmitter.bitmap, transform, paint);

        //Change opacity
        alpha += alphaStep*alphaDirection;
        // Past 255 the step is undone and the fade reverses. Below 5 the flake is reported
        // finished, so the emitter drops it.
        if(alpha > 255) {
            alphaDirection = -alphaDirection;
            alpha += alphaStep*alphaDirection;
        }

        if(alpha < 5)
            return false;
        return true;
    }
}
