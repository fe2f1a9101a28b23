/*
 * A timed lesson screen that inflates its layout, gives its image and text views bitmaps loaded
 * through MediaHelper, and plays a narration clip 800 ms after construction. The constructor wires
 * the views and then calls firstAnimation. That method posts each scene step with its own delay,
 * fading and sliding views through a shared ViewAnimation and switching to a second narration
 * partway through. Three labels record answer values when tapped. The screen-destroy listener
 * releases media and drops the animation references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc09;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * All views and drawables are held in fields so that delayed runnables and click listeners can
 * reach them after the constructor returns.
 */
public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    private Context context;
    private LayoutInflater mInflater;
    private RelativeLayout secView2;

    public RelativeLayout firstView1, secondView2, thirdView2;

    public ImageView polyester, petrochemical, indicator1, indicator2, umbrella, cloth;
    public TextView text, rayon, nylon, polyster, polyText, petroText, acrylic, umbrellaText1, umbrellaText2, clothText1, clothText2;
    public Animation slidedown1;
    public Drawable polyImg, petroImg, clothsImg, umbrellaImg;

    public TranslateAnimation transUp, transLeft;

    public int index = 1, touch = 0;

    /**
     * Holds the most recent narration runnable. It is overwritten by setAudioHandler and again by
     * the 10000 ms step.
     */
    public Runnable audioThread = null;
    public Thread workerThread = null;

    public ViewAnimation viewAnimation;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public CustomView(Context ctx) {
        super(ctx);
        this.context = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as this view's only child. Every
        // findViewById below searches it.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc09, null);
        addView(rootContainer);
        // Queues the first narration clip 800 ms from now, before the views are even bound.
        setAudioHandler("cbse_g08_s02_l03_t01_f09a");
        ctx.getResources().getDisplayMetrics();
        viewAnimation = new ViewAnimation();


        thirdView2 = (RelativeLayout) rootContainer.findViewById(R.id.thirdView2);

        rayon = (TextView) rootContainer.findViewById(R.id.rayon);


        nylon = (TextView) rootContainer.findViewById(R.id.nylon);

        polyster = (TextView) rootContainer.findViewById(R.id.polyster);

        acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);

        indicator1 = (ImageView) rootContainer.findViewById(R.id.indicator1);
        indicator2 = (ImageView) rootContainer.findViewById(R.id.indicator2);
        umbrella = (ImageView) rootContainer.findViewById(R.id.umbrella);
        cloth = (ImageView) rootContainer.findViewById(R.id.cloth);


        umbrellaText1 = (TextView) rootContainer.findViewById(R.id.umbrellaText1);
        umbrellaText2 = (TextView) rootContainer.findViewById(R.id.umbrellaText2);

        clothsImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_05"));
        umbrellaImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_04"));

        polyText = (TextView) rootContainer.findViewById(R.id.polyText);

        umbrella.setBackground(umbrellaImg);

        rayon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
        nylon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        polyster.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        acrylic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_01")));

        cloth.setBackground(clothsImg);

        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.t2_01_img_02);

        // The decoded resource is used only for its bitmap config. A blank 20 by 20 bitmap of that
        // config replaces it.
        bitmap = Bitmap.createBitmap(20, 20, bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // A radius-10 circle centred at (10,10) just fits the 20 by 20 bitmap. This one is drawn
        // as a white outline.
        canvas.drawCircle(10, 10, 10, mPaint);

        Bitmap bitmap1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.t2_01_img_02);
        // Create new bitmap
        bitmap1 = Bitmap.createBitmap(20, 20, bitmap1.getConfig());
        Canvas canvas1 = new Canvas(bitmap1);
        Paint mPaint1 = new Paint();
        mPaint1.setColor(Color.WHITE);
        mPaint1.setStyle(Paint.Style.FILL);
        // Same circle filled white, giving the solid marker.
        canvas1.drawCircle(10, 10, 10, mPaint1);



        // indicator1 gets the filled dot and indicator2 gets the outline.
        indicator1.setImageBitmap(bitmap1);
        indicator2.setImageBitmap(bitmap);

        petroImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_02"));
        System.gc();
        polyImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_04_01"));


        firstView1 = (RelativeLayout) rootContainer.findViewById(R.id.firstView1);
        rootContainer.clearAnimation();
        secView2 = (RelativeLayout) rootContainer.findViewById(R.id.secondView2);
        petrochemical = (ImageView) rootContainer.findViewById(R.id.petrochemicals);
        polyester = (ImageView) rootContainer.findViewById(R.id.polyester);
        petroText = (TextView) rootContainer.findViewById(R.id.petroText);
        clothText1 = (TextView) rootContainer.findViewById(R.id.clothText1);
        clothText2 = (TextView) rootContainer.findViewById(R.id.clothText2);
        System.gc();
        petrochemical.setBackground(petroImg);
        polyester.setBackground(polyImg);


        // Called only after every view firstAnimation touches has been found and given its image.
        // Otherwise the delayed steps would work on null fields.
        firstAnimation();

        // Rayon and nylon report 6 and 4 through MediaHelper.updateRightValue after a sound
        // effect. Acrylic reports 2 through UiHelper.
        rayon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                MediaHelper.updateRightValue(6);
            }
        });


        nylon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                MediaHelper.updateRightValue(4);
            }
        });


        acrylic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UiHelper.setLeftValueAndPlaySfx(2);
            }
        });

        // On destroy, everything MSView tracks is disposed first, then the main player is
        // released, and then the animation fields are cleared.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                disposeAll();
                MediaHelper.releaseMainPlayer();

                slidedown1 = null;

                transUp = null;
                transLeft = null;


            }
        });
        MediaHelper.triggerRedraw();
    }


    /**
     * All steps are posted here together, so each delay is an offset from this call rather than a
     * gap after the previous step. For example, polyester fades in at 600, polyText fades out at
     * 5600, firstView1 fades at 9400, secView2 appears at 10000 and the umbrella slides in at
     * 17900.
     */
    private void firstAnimation() {
        postThreadDelayed(new Runnable() {


            @Override
            public void run() {
                viewAnimation.alphaanimation(polyester, 1);
                viewAnimation.alphaanimation(polyText, 1);
            }
        }, 600);
        postThreadDelayed(new Runnable() {


            @Override
            public void run() {

                // The label fades over 500 ms while the two images slide apart, using flag 3.
                viewAnimation.alphaanimation(polyText, 500, 1.0f, 0.0f, 2);
                viewAnimation.rightanimation(polyester, 3);
                viewAnimation.leftanimation(petrochemical, 3);
            }
        }, 5600);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {

                viewAnimation.alphaanimation(petroText, 1);
            }
        }, 6600);
        postThreadDelayed(new Runnable() {


            @Override
            public void run() {


                // Hiding firstView1 at 9400 clears the way for secView2, which fades in 600 ms
                // later.
                viewAnimation.alphaanimation(firstView1, 600, 1.0f, 0.0f, 2);
            }
        }, 9400);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaanimation(secView2, 100, 0.0f, 1.0f, 1);
                // The first narration is released before the second is queued, so the two clips do
                // not overlap.
                MediaHelper.releaseMainPlayer();

                audioThread = new Runnable() {
                    public void run() {
                        playAudio("cbse_g08_s02_l03_t01_f10a");
                    }
                };
                // This delay is nested inside the 10000 step, so the second clip starts about
                // 10800 ms after firstAnimation.
                postThreadDelayed(audioThread, 800);
            }
        }, 10000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The cloth enters from 100 to the left over 1400 ms, starting 200 ms after
                // secView2 appears.
                viewAnimation.leftanimation(cloth, 0f, 0f,
                        MkWidgetUtil.getDpAsPerResolutionX(-100),
                        0f, 1400);
            }
        }, 10200);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.leftanimation(clothText1, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(80), 0f, 500);
            }
        }, 14900);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.Scale(clothText2, 0, 500);
            }
        }, 15400);


        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // At 17000 the cloth fades out over 800 ms and its two captions run the flag-3
                // set. This makes way for thirdView2 900 ms later.
                viewAnimation.alphaanimation(cloth, 800, 1.0f, 0.0f, 2);
                viewAnimation.animationset(clothText1, 3);
                viewAnimation.animationset(clothText2, 3);
            }
        }, 17000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // thirdView2 is made visible before the umbrella slides in from 300 to the left.
                // Otherwise the slide would run inside a hidden container.
                thirdView2.setVisibility(View.VISIBLE);
                viewAnimation.leftanimation(umbrella, MkWidgetUtil.getDpAsPerResolutionX(-300), 0f,
                        0f, 0f, 500);
            }
        }, 17900);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.leftanimation(umbrellaText1, MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 0f, 0f, 500);
            }
        }, 19000);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // umbrellaText2 is scaled in last, 500 ms after umbrellaText1 begins to slide,
                // which matches that slide's 500 ms length.
                viewAnimation.Scale(umbrellaText2, 0, 500);
            }
        }, 19500);


    }

    /**
     * Plays the named clip through MediaHelper. The player starts once prepared and releases
     * itself when playback completes, so this method keeps no reference to it.
     */
    public void playAudio(String name) {
        MediaHelper.playMusicWithListeners(name, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                mp.release();

            }
        });
    }

    /**
     * Stops the current main player and then posts playback of name 800 ms later. The runnable is
     * stored in audioThread, replacing any earlier one.
     */
    public void setAudioHandler(final String name) {
        MediaHelper.releaseMainPlayer();
        audioThread = new Runnable() {
            public void run() {
                playAudio(name);
            }
        };
        postThreadDelayed(audioThread, 800);
    }

}
