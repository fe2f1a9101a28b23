/*
 * Builds a view that inflates a layout with two images and four boxes, then reveals them in timed
 * stages while a voice-over plays. The constructor keeps a fixed order: it inflates and attaches
 * the layout, looks up the child views, loads the two bitmaps, starts every animation at once with
 * staggered start offsets, then requests a redraw and starts the audio. Each animation goes
 * through transFadeView, which pairs a horizontal slide with an alpha change. A destroy listener
 * registered with MediaHelper releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc06;

import app.helpers.DrawHelper;

import android.content.Context;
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

import app.util2.MediaHelper;

public class CustomViewScreen5b extends MSView {
    private RelativeLayout rootContainer;
    public ImageView screenBoy5b;
    public ImageView screenGal5b;
    private RelativeLayout rightBox1;
    private RelativeLayout rightBox2;
    private RelativeLayout leftBox1;
    private RelativeLayout leftBox2;

    public CustomViewScreen5b(Context ctx) {
        super(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s02_l10_t01_sc05b, null);

        addView(rootContainer);
        // setId must run first, because setAsset and declareAnimation both dereference the fields
        // it fills and would throw NullPointerException on null views.
        setId();
        setAsset();
        declareAnimation();
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l10_t01_vo5b");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                CustomViewScreen5b.this.clearAnimation();
            }
        });
    }

    private void declareAnimation() {
        // Boy and gal do not slide (0 to 0) and only change alpha from 0 to 1, both offset by 1000
        // ms. The boxes follow in pairs: the right pair slides in from +20 scaled units at 4000
        // and 4200 ms, and the left pair from -20 at 7000 and 7200 ms, each slide lasting 300 ms.
        transFadeView(screenBoy5b, 0, 0, 0, 1, 300, 1000);

        transFadeView(screenGal5b, 0, 0, 0, 1, 300, 1000);

        transFadeView(rightBox1, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(0), 0, 1, 300, 4000);
        transFadeView(rightBox2, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(0), 0, 1, 300, 4200);
        transFadeView(leftBox1, MkWidgetUtil.getDpAsPerResolutionX(-20), MkWidgetUtil.getDpAsPerResolutionX(0), 0, 1, 300, 7000);
        transFadeView(leftBox2, MkWidgetUtil.getDpAsPerResolutionX(-20), MkWidgetUtil.getDpAsPerResolutionX(0), 0, 1, 300, 7200);
    }

    private void setAsset() {
        screenBoy5b.setImageBitmap(MediaHelper.loadImage("t1_05b_01"));
        screenGal5b.setImageBitmap(MediaHelper.loadImage("t1_05b_02"));

    }

    private void setId() {
        screenBoy5b = (ImageView) rootContainer
                .findViewById(R.id.screenBoy5b);
        screenGal5b = (ImageView) rootContainer
                .findViewById(R.id.screenGal5b);
        leftBox1 = (RelativeLayout) rootContainer.findViewById(R.id.leftBox1);
        leftBox2 = (RelativeLayout) rootContainer.findViewById(R.id.leftBox2);
        rightBox1 = (RelativeLayout) rootContainer.findViewById(R.id.rightBox1);
        rightBox2 = (RelativeLayout) rootContainer.findViewById(R.id.rightBox2);

    }

    /**
     * startY and endY are used as the alpha range, not as vertical positions, and the translation
     * keeps Y at 0. delay becomes the slide's start offset and is also passed to
     * DrawHelper.createFadeSet.
     */
    private void transFadeView(View view, int startX, int endX, int startY, int endY, int animDur, int delay) {

        Animation transAnim = new TranslateAnimation(
                startX,
                endX,
                0,
                0);
        transAnim.setDuration(animDur);
        transAnim.setStartOffset(delay);
        // fillAfter keeps the view at endX after the slide ends instead of snapping back to its
        // layout position.
        transAnim.setFillAfter(true);

        AlphaAnimation fadeAnim = new AlphaAnimation(startY,
                endY);
        // The alpha change always lasts 200 ms, whatever animDur is; with the 300 ms used above,
        // it ends 100 ms before the slide does.
        fadeAnim.setDuration(200);

        AnimationSet animSet = DrawHelper.createFadeSet(fadeAnim, delay, true, false);
        animSet.addAnimation(transAnim);
        animSet.addAnimation(fadeAnim);

        view.startAnimation(animSet);
    }
}
