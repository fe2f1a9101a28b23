/*
 * Builds an animated frog screen entirely from its constructor. It inflates a layout, sets a
 * background image and loops a six-frame frog sprite. It also gives eight tadpole images their own
 * looping sprite, drifts them across the screen for 15 s and plays one narration clip. Images come
 * from MediaHelper.loadImage. A destroy listener stored on MediaHelper releases the player and
 * stops the animations when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2Sc02 extends RelativeLayout {
    public RelativeLayout rootContainer, mainlayout;
    public LayoutInflater mInflater;
    /**
     * Narration clip ids, played by index through setAudioHandler. Only index 0 exists, so any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static String[] audioFileIds = {"cbse_g08_s02_l09_t02_f2_vo1"};
    public ImageView frog;
    /**
     * animation is the frog's frame loop. animationTadpole1 holds whichever tadpole loop was built
     * last, since each runFrameAnimationTadpole call overwrites it.
     */
    public AnimationDrawable animation, animationTadpole1;
    /**
     * Moves all eight tadpoles; it is kept as a field so the destroy listener can end it.
     */
    public AnimatorSet TRANS;
    public ImageView tadpol1;

    public int currentTrack = 0;

    public CustomViewT2Sc02(Context paramContext) {
        super(paramContext);
        mInflater = (LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to this layout, so the findViewById calls on
        // this view below can reach the layout's children.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc02_activity_main, null);
        addView(rootContainer);


        ImageView ibackScreen2 = (ImageView) findViewById(R.id.ibackSCREEN2);
        Bitmap bitmap_bg1 = MediaHelper.loadImage("t2_02_01");
        Drawable Drawable_bg1 = new BitmapDrawable(getResources(), bitmap_bg1);
        ibackScreen2.setBackground(Drawable_bg1);

        for (int i = 0; i < 20; i++) {

        }

        Bitmap frog1 = MediaHelper.loadImage("frog_1");

        Bitmap frog2 = MediaHelper.loadImage("frog_2");

        Bitmap frog3 = MediaHelper.loadImage("frog_3");

        Bitmap frog4 = MediaHelper.loadImage("frog_4");

        Bitmap frog5 = MediaHelper.loadImage("frog_5");

        Bitmap frog6 = MediaHelper.loadImage("frog_6");

        Drawable frog_1 = new BitmapDrawable(getResources(), frog1);
        Drawable frog_2 = new BitmapDrawable(getResources(), frog2);
        Drawable frog_3 = new BitmapDrawable(getResources(), frog3);
        Drawable frog_4 = new BitmapDrawable(getResources(), frog4);
        Drawable frog_5 = new BitmapDrawable(getResources(), frog5);
        Drawable frog_6 = new BitmapDrawable(getResources(), frog6);

        // Six frames of 150 ms give a 900 ms cycle, and setOneShot(false) makes the cycle repeat
        // until stopped.
        animation = new AnimationDrawable();

        animation.addFrame(frog_1, 150);
        animation.addFrame(frog_2, 150);
        animation.addFrame(frog_3, 150);
        animation.addFrame(frog_4, 150);
        animation.addFrame(frog_5, 150);
        animation.addFrame(frog_6, 150);

        animation.setOneShot(false);

        frog = (ImageView) findViewById(R.id.ifrog1);

        //Use your animationdrawable as image resource
        frog.setBackground(animation);

        //start animation
        animation.start();


        ImageView tadpole1 = (ImageView) findViewById(R.id.tadpole1);
        ImageView tadpole2 = (ImageView) findViewById(R.id.tadpole2);
        ImageView tadpole3 = (ImageView) findViewById(R.id.tadpole3);
        ImageView tadpole4 = (ImageView) findViewById(R.id.tadpole4);

        ImageView tadpole5 = (ImageView) findViewById(R.id.tadpole5);
        ImageView tadpole6 = (ImageView) findViewById(R.id.tadpole6);
        ImageView tadpole7 = (ImageView) findViewById(R.id.tadpole7);
        ImageView tadpole8 = (ImageView) findViewById(R.id.tadpole8);

        ImageView[] tadpole = {tadpole1, tadpole2, tadpole3, tadpole4, tadpole5, tadpole6, tadpole7, tadpole8};

        // Each tadpole gets a separate AnimationDrawable built from its own loadImage calls, so
        // the eight sprites are independent objects.
        for (int i = 0; i < tadpole.length; i++) {
            runFrameAnimationTadpole(tadpole[i]);
        }

        // Each play() call is added with no ordering between them, so all sixteen animators start
        // together. Every position is passed through MkWidgetUtil.getDpAsPerResolutionX to scale
        // it for the screen. For example, tadpole1 runs from 110 to 610 in x and from 215 to 200
        // in y, in scaled units.
        TRANS = new AnimatorSet();
        TRANS.play(ObjectAnimator.ofFloat(tadpole1, "x", MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(610)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole2, "x", MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(590)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole3, "x", MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(610)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole4, "x", MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(600)));

        TRANS.play(ObjectAnimator.ofFloat(tadpole5, "x", MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(580)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole6, "x", MkWidgetUtil.getDpAsPerResolutionX(120), MkWidgetUtil.getDpAsPerResolutionX(585)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole7, "x", MkWidgetUtil.getDpAsPerResolutionX(240), MkWidgetUtil.getDpAsPerResolutionX(570)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole8, "x", MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(550)));

        TRANS.play(ObjectAnimator.ofFloat(tadpole1, "y", MkWidgetUtil.getDpAsPerResolutionX(215), MkWidgetUtil.getDpAsPerResolutionX(200)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole2, "y", MkWidgetUtil.getDpAsPerResolutionX(210), MkWidgetUtil.getDpAsPerResolutionX(260)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole3, "y", MkWidgetUtil.getDpAsPerResolutionX(195), MkWidgetUtil.getDpAsPerResolutionX(260)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole4, "y", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(230)));

        TRANS.play(ObjectAnimator.ofFloat(tadpole5, "y", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(220)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole6, "y", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(240)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole7, "y", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(230)));
        TRANS.play(ObjectAnimator.ofFloat(tadpole8, "y", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(230)));

        // The set's duration replaces each child's own, so every move lasts 15000 ms and all
        // tadpoles finish at the same moment.
        TRANS.setDuration(15000);
        TRANS.start();
        // Assigned to a static MediaHelper field, so it replaces any earlier screen's listener. It
        // releases the audio player, stops the frog loop and ends TRANS, where end() jumps each
        // tadpole to its final position. It also stops the one tadpole loop still referenced, then
        // drops these references.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                if (animation.isRunning()) {
                    animation.stop();
                }
                animation = null;
                if (TRANS.isRunning()) {
                    TRANS.end();
                }
                TRANS = null;

                if (animationTadpole1.isRunning()) {
                    animationTadpole1.stop();
                }
                animationTadpole1 = null;
            }
        };
        MediaHelper.triggerRedraw();
        // Starts narration clip 0 as soon as the view is built.
        playAssociatedComponents(0);
    }


    /**
     * Static, so it uses no instance state; it passes audioFileIds[i] straight to
     * MediaHelper.playAudio.
     */
    public static void setAudioHandler(int i) {
        MediaHelper.playAudio(audioFileIds[i]);
    }

    /**
     * Only position 0 does anything, playing the single narration clip; any other position passes
     * through the switch with no effect.
     */
    public void playAssociatedComponents(int pos) {
        switch (pos) {

            case 0:
                setAudioHandler(0);

                break;

        }

    }

    /**
     * Puts a six-frame looping sprite on the given image's background and starts it, at 100 ms per
     * frame for a 600 ms cycle. loadImage is called six times per tadpole, 48 times across the
     * eight, and each new drawable replaces the one stored in animationTadpole1.
     */
    public void runFrameAnimationTadpole(ImageView tadpole) {

        Bitmap tad_1 = MediaHelper.loadImage("tad_1");
        Bitmap tad_2 = MediaHelper.loadImage("tad_2");

        Bitmap tad_3 = MediaHelper.loadImage("tad_3");

        Bitmap tad_4 = MediaHelper.loadImage("tad_4");

        Bitmap tad_5 = MediaHelper.loadImage("tad_5");

        Bitmap tad_6 = MediaHelper.loadImage("tad_6");

        Drawable tadpole_1 = new BitmapDrawable(getResources(), tad_1);
        Drawable tadpole_2 = new BitmapDrawable(getResources(), tad_2);
        Drawable tadpole_3 = new BitmapDrawable(getResources(), tad_3);
        Drawable tadpole_4 = new BitmapDrawable(getResources(), tad_4);
        Drawable tadpole_5 = new BitmapDrawable(getResources(), tad_5);
        Drawable tadpole_6 = new BitmapDrawable(getResources(), tad_6);


        animationTadpole1 = new AnimationDrawable();

        animationTadpole1.addFrame(tadpole_1, 100);
        animationTadpole1.addFrame(tadpole_2, 100);
        animationTadpole1.addFrame(tadpole_3, 100);
        animationTadpole1.addFrame(tadpole_4, 100);
        animationTadpole1.addFrame(tadpole_5, 100);
        animationTadpole1.addFrame(tadpole_6, 100);


        animationTadpole1.setOneShot(false);

        //Use your animationdrawable as image resource
        tadpole.setBackground(animationTadpole1);

        //start animation
        animationTadpole1.start();
    }


}
