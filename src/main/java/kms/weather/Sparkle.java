package kms.weather;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A spinning particle launched from a point. It drifts in a straight line with pulsing opacity and
 * uses ParticleEmitter's static bitmap, spread and random source.
 */
class Sparkle {

    double angle = 1.57f;					//Starting spin angle
    double spin = 0;						//Spin per frame in degrees
    Paint paint = new Paint();				//This is the brush used to draw it
    int frames = 0;
    float originX = 0;
    float originY = 0;
    public float scale = 0.5f+ParticleEmitter.random.nextFloat()*0.5f;

    int alpha; 								//Transparency, fade in, fade out
    int alphaStep; 							//Speed of fade in, fade out
    int alphaDirection; 					//Direction of fade

    public float posX;						//X position
    public float posY;						//Y position
    public float velocityX;					//X velocity
    public float velocityY;					//Y velocity

    //Creates a new sparkle
    //posX: X spawn position
    //posY: Y spawn position
    //spread: Scales the speed of the particle
    public Sparkle(float posX,float posY,float spread) {
        //Set point of origin
        this.posX = posX;
        this.posY = posY;
        float distance = 0;

        //Make sure the particle has a direction
        while(distance < ParticleEmitter.spread/4) {
            //Find distance
            velocityX = ParticleEmitter.random.nextFloat()*2 - 1;
            velocityY = ParticleEmitter.random.nextFloat()*2 - 1;
            //Multiply velocity vector by spread
            velocityX *= ParticleEmitter.spread*spread/200;
            velocityY *= ParticleEmitter.spread*spread/200;
            distance = velocityX*velocityX + velocityY*velocityY;
        }

        //Viewing circumstances
        alpha = 105+ParticleEmitter.random.nextInt(150);
        alphaStep = 5 + ParticleEmitter.random.nextInt(5);
        alphaDirection = ParticleEmitter.random.nextInt(2);
        if(alphaDirection == 0)
            alphaDirection = -1;
        // Spin is -2 to 2 degrees, added to angle each frame.
        spin = ParticleEmitter.random.nextFloat()*4 - 2;
    }

    //Draws the sparkle particle, returns false once it has left the screen
    public Boolean draw(Canvas canvas) {
        Matrix transform = new Matrix();

        //These several lines render the sparkle
        //Start by translating to sprite's origin/center
        transform.preTranslate(-scale*ParticleEmitter.bitmap.getWidth(), -scale*ParticleEmitter.bitmap.getHeight());
        //Scale to given width
        transform.postScale(scale, scale);
        //Rotate around origin by spin angle
        transform.postRotate((float)angle);
        //Translate to desired position
        transform.postTranslate(posX, posY);
        //Sets opacity
        paint.setAlpha(alpha);
        //And draw it.
        canvas.drawBitmap(ParticleEmitter.bitmap, transform, paint);

        //Change opacity
        alpha += alphaStep*alphaDirection;
        // Opacity bounces between 100 and 255 and never ends the sparkle; only leaving the canvas
        // does.
        if(alpha > 255 || alpha < 100) {
            alphaDirection = -alphaDirection;
            alpha += alphaStep*alphaDirection;
        }

        posX += velocityX;
        posY += velocityY;
        angle += spin;
        // A margin of one scaled bitmap size on every side lets the sprite leave view fully before
        // it is removed.
        if(posX < -scale*ParticleEmitter.bitmap.getWidth() || posX > canvas.getWidth()+scale*ParticleEmitter.bitmap.getWidth())
            return false;
        if(posY < -scale*ParticleEmitter.bitmap.getHeight() || posY > canvas.getHeight()+scale*ParticleEmitter.bitmap.getHeight())
            return false;
        return true;
    }
}
