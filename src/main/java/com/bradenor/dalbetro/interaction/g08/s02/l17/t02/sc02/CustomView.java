/*
 * Builds an animated diagram screen. The constructor inflates a layout, fills its views with
 * loaded images and a drawn ring, starts a narration clip and fades in five ray images at the same
 * moment. Only the end of the fifth ray's fade continues the sequence: it starts a delayed fade-in
 * of the light image, and that fade's end starts an animation that slides the moon group. The
 * constructor also registers a screen-destroy listener on MediaHelper that calls disposeAll and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc02;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

    /**
     * Used only in the constructor to inflate the screen layout.
     */
    private LayoutInflater mInflater;
    /**
     * rootContainer is the inflated layout. moonrefrellayout is the group moved by the last
     * animation in the chain.
     */
    private RelativeLayout rootContainer, totallayout, moonrefrellayout;
    private ImageView reflightimgview, sunimgview, earthimgview, circleimgview, moonimgview, rayimgview1, rayimgview2, rayimgview3, rayimgview4, rayimgview5;

    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached to this view with addView.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t02_sc02, null);
        addView(rootContainer);
        loadContainer();

        playMyAudio(1, "cbse_g08_s02_l17_02_sc02_2");
        // The five ray fades share the same duration and a zero offset, so they run together. Only
        // step 5 is checked when a fade ends, so the later steps start once, after the fifth ray.
        fadeInAnim(1, rayimgview1, 0, 1, 1500, 0);
        fadeInAnim(2, rayimgview2, 0, 1, 1500, 0);
        fadeInAnim(3, rayimgview3, 0, 1, 1500, 0);
        fadeInAnim(4, rayimgview4, 0, 1, 1500, 0);
        fadeInAnim(5, rayimgview5, 0, 1, 1500, 0);

        MediaHelper.triggerRedraw();
        // When the screen is destroyed, this listener clears the view's resources and stops the
        // audio.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };
    }

    /**
     * Runs an alpha animation and a translate animation for the same duration and offset on one
     * view. The translate deltas are in pixels. The step argument is not read.
     */
    private void animSet(int step, View view, final int alpfrom, final int alpto, int dur, int start,
                         float transfromx, final float transtox, float transfromy, final float transtoy) {
        final AlphaAnimation alp = new AlphaAnimation(alpfrom, alpto);
        alp.setDuration(dur);
        alp.setStartOffset(start);
        alp.setFillAfter(true);

        final TranslateAnimation trans = new TranslateAnimation(transfromx, transtox, transfromy, transtoy);
        trans.setDuration(dur);

        AnimationSet animSet = ViewHelper.createDelayedAnimationSet(trans, start, true, true);
        CommonHelper.setFillAfterAndAddBoth(animSet, true, alp, trans);
        view.startAnimation(animSet);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
    }

    /**
     * Draws the ring as a background shape: a 2-unit stroke on a 506 by 506 square, both scaled
     * with getDpAsPerResolutionX.
     */
    private void drawCircle(View view) {
        GradientDrawable gd = EditTextUtil.createShape(0, 1);
        gd.setStroke(MkWidgetUtil.getDpAsPerResolutionX(2), Color.parseColor("#9ab5e4"));
        gd.setSize(MkWidgetUtil.getDpAsPerResolutionX(506), MkWidgetUtil.getDpAsPerResolutionX(506));
        view.setBackground(gd);
    }

    /**
     * Fades a view between two alpha values, which are int 0 or 1 here. The fade stays applied
     * after it ends. The step number decides what the end callback starts next.
     */
    private void fadeInAnim(final int step, final View view, final int alpfrom, final int alpto, int dur, int start) {
        final AlphaAnimation alp = new AlphaAnimation(alpfrom, alpto);
        alp.setDuration(dur);
        alp.setStartOffset(start);
        alp.setFillAfter(true);
        view.startAnimation(alp);
        alp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Each ray fade takes 1500 ms, so the light image starts fading about 1500 + 3000
                // = 4500 ms after the constructor runs. Its fade takes another 1000 ms.
                if (step == 5) {
                    fadeInAnim(6, reflightimgview, 0, 1, 1000, 3000);
                } else if (step == 6) {
                    // Alpha goes from 1 to 1, so the moon group stays fully visible. It slides
                    // vertically from a 100-unit scaled offset to 2 pixels over 1000 ms, after a
                    // 10 ms delay.
                    animSet(103, moonrefrellayout, 1, 1, 1000, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
    }

    /**
     * The layout must be inflated and added before this runs, because findViewById searches this
     * view's children.
     */
    private void loadContainer() {
        totallayout = (RelativeLayout) findViewById(R.id.totallayout);
        totallayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_03_08")));
        reflightimgview = (ImageView) findViewById(R.id.lightimgview);
        reflightimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_05")));
        moonrefrellayout = (RelativeLayout) findViewById(R.id.moonrefrellayout);
        sunimgview = (ImageView) findViewById(R.id.sunimgview);
        sunimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_02")));
        earthimgview = (ImageView) findViewById(R.id.earthimgview);
        earthimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_06")));
        circleimgview = (ImageView) findViewById(R.id.circleimgview);
        drawCircle(circleimgview);
        moonimgview = (ImageView) findViewById(R.id.moonimgview);
        moonimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_04")));

        // One drawable instance is used as the background of all five rays, so the image is loaded
        // once.
        BitmapDrawable shadow = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_01"));
        rayimgview1 = (ImageView) findViewById(R.id.rayimgview1);
        rayimgview1.setBackground(shadow);
        rayimgview2 = (ImageView) findViewById(R.id.rayimgview2);
        rayimgview2.setBackground(shadow);
        rayimgview3 = (ImageView) findViewById(R.id.rayimgview3);
        rayimgview3.setBackground(shadow);
        rayimgview4 = (ImageView) findViewById(R.id.rayimgview4);
        rayimgview4.setBackground(shadow);
        rayimgview5 = (ImageView) findViewById(R.id.rayimgview5);
        rayimgview5.setBackground(shadow);
    }

    /**
     * Releases whatever MediaHelper holds as the main player before starting the named clip. The
     * completion listener releases the clip's player once it finishes. The i argument is not read.
     */
    private void playMyAudio(int i, String name) {
        MediaHelper.releaseMainPlayer();
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

}
