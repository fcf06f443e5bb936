package kms.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kms.christmaslwp.R;

//Simple reproduction of the 'sparkly' effect using bitmaps
//Everything is managed by the ParticleEmitter
public class ParticleEmitter {
    public static Bitmap bitmap; //Bitmap used to draw the particles
    public static double spread; //Directional spread of particles
    public static Random random = new Random(); //Random source shared by the particles

    List sparkles = new ArrayList(); //Container for sparkle particles
    List snowflakes = new ArrayList(); //Container for snow particles
    float sparkleRate = 0; //Rate that particles spawn
    float snowRate = 0; //Rate that particles spawn

    float sparkleTimer;
    float snowTimer;

    //Creates a new particle emitter
    //context: The context of the associated application
    //data: Not used
    //rate: Rate that particles spawn
    //spread: Directional spread of particles
    //w: Width of particle enclosure
    //h: Height of particle enclosure
    public ParticleEmitter(Context context,List data,float rate,double spread,int w,int h) {
        // spread and bitmap are static, so each new emitter replaces them for every live particle.
        this.spread = spread;

        this.sparkleRate = rate;
        this.snowRate = rate;

        //Bitmap shared by all particles
        Bitmap shape = BitmapFactory.decodeResource(context.getResources(), R.drawable.star);
        // The particle bitmap is a tenth of the enclosure in each direction.
        bitmap = Bitmap.createScaledBitmap(shape, w/10, h/10, true);

    }

    public void update(Canvas canvas,float x,float y) {
        //Draw me some particles
        //Go through all the sparkles
        for(int i=0;i<sparkles.size();i++) {
            if(!((Sparkle)sparkles.get(i)).draw(canvas)) {
                sparkles.remove(i);
                i--;
            }
        }

        //Go through all the snowflakes
        for(int i=0;i<snowflakes.size();i++) {
            if(!((Snowflake)snowflakes.get(i)).draw(canvas)) {
                snowflakes.remove(i);
                i--;
            }
        }

        // Fractional rates accumulate, and one particle is emitted per whole unit over 1. With
        // rate 1, sparkles gain 0.5 a frame and spawn every third frame, while snow spawns one per
        // frame after the first. Rate 0 spawns nothing.
        sparkleTimer += sparkleRate/2;
        while(sparkleTimer > 1) {
            // Sparkles start at (x, y), and half the canvas width scales their speed.
            sparkles.add(new Sparkle(x,y,canvas.getWidth()/2));

            sparkleTimer -= 1;
        }

        snowTimer += snowRate;
        while(snowTimer > 1) {
            snowflakes.add(new Snowflake(canvas.getWidth()/2,canvas.getHeight()/2));

            snowTimer -= 1;
        }
    }
}
