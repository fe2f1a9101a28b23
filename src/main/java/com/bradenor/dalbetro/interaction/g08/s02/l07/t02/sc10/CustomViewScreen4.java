/*
 * Builds one lesson screen: it inflates the layout, slides and fades in a prompt panel, loads the
 * map image, and hands the views it found to a Listener that drives the tab and location-label
 * interaction. The voice-over starts during construction, and the Listener is attached to the
 * three tabs only in its completion callback. A destroy callback registered with MediaHelper
 * disposes the screen's resources, clears its animation and releases the main player when the
 * screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc10;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends MSView {

    public final static int FLIP_VERTICAL = 1;
    public final static int FLIP_HORIZONTAL = 2;
    private RelativeLayout rootContainer;
    /**
     * Filled in getComponentIds in the same order as tabButtonId; the Listener stores this same
     * array, so index i means the same tab in both classes.
     */
    public RelativeLayout[] tabButtons = new RelativeLayout[3];
    public int tabButtonId[] = {R.id.leftTab1, R.id.leftTab2, R.id.leftTab3};
    public Listener listener;
    public ImageView girSanLabel, mapScreen4;
    public int counter = 0;
    public Context context;
    private LayoutInflater mInflater;
    private RelativeLayout TapOstLay;
    private RelativeLayout detailOstLay;

    /**
     * Order matters here: getComponentIds must run before setAssets, because setAssets reads
     * mapScreen4, TapOstLay and detailOstLay, and the Listener constructor looks up further views
     * inside rootContainer.
     */
    public CustomViewScreen4(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l07_t02_sc04, null);
        addView(rootContainer);
        getComponentIds();
        setAssets();
        MediaHelper.triggerRedraw();
        MediaHelper.setRightValue(7);

        ((ScreenBrowseActivity) this.context).lessonPrefs.setMySwar(true);
        MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc04_vo", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // tabs become clickable once the voice-over has finished
                for (int i = 0; i < 3; i++) {
                    tabButtons[i].setOnClickListener(listener);
                }
            }
        });
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                clearAnimation();
                MediaHelper.releaseMainPlayer();

            }
        });
    }

    private void getComponentIds() {
        TapOstLay = (RelativeLayout) rootContainer
                .findViewById(R.id.TapOstLay);
        // Pressed and released colors are the same, so the panel looks the same whether or not it
        // is pressed.
        TapOstLay
                .setBackground(convertColorIntoBitmap("#b71c1c", "#b71c1c"));
        // Worked call: transX goes to the TranslateAnimation start X delta and transY to the end X
        // delta, so the panel slides from 100 scaled dp right of its place back to it while fading
        // in, over 600 ms after a 1000 ms delay.
        transFade(
                TapOstLay,
                0f,
                1f,
                MkWidgetUtil.getDpAsPerResolutionX(100),
                0,
                0,
                0, 600, 1000);
        for (int i = 0; i < 3; i++) {
            tabButtons[i] = (RelativeLayout) rootContainer
                    .findViewById(tabButtonId[i]);
        }
        detailOstLay = (RelativeLayout) rootContainer.findViewById(R.id.detailOstLay);
        mapScreen4 = (ImageView) rootContainer.findViewById(R.id.mapScreen4);
    }

    private void setAssets() {
        mapScreen4.setImageBitmap(MediaHelper.loadJpgBitmap("t2_04_05"));
        // counter is still 0 here, and the Listener copies it by value.
        listener = new Listener(counter, TapOstLay, tabButtons,
                context, rootContainer, detailOstLay);
    }

    /**
     * The parameters map to TranslateAnimation by position: transX and transY are the start and
     * end X deltas, fromX and fromY the start and end Y deltas. Duration, start offset and
     * fill-after are set on the combined set, and fill-after keeps the view at its final alpha and
     * position once the animation ends.
     */
    public static void transFade(View viewObj, float alphaFrom, float alphaTo,
                                 int transX, int transY, int fromX, int fromY, int duration,
                                 int offset) {

        TranslateAnimation regular1 = new TranslateAnimation(transX, transY,
                fromX, fromY);
        AlphaAnimation translate = new AlphaAnimation(alphaFrom, alphaTo);

        final AnimationSet translateFade = ViewHelper.combineAnimations(true,
                translate, regular1);
        translateFade.setStartOffset(offset);
        translateFade.setDuration(duration);
        translateFade.setFillAfter(true);
        viewObj.startAnimation(translateFade);
    }

    /**
     * Builds a two-state background: the pressed state shows pressedColor with small corner radii,
     * and every other state falls back to releasedColor. Both drawables start as gradients, but
     * setColor replaces the gradient with the solid parsed color. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public StateListDrawable convertColorIntoBitmap(String pressedColor,
                                                    String releasedColor) {
        GradientDrawable pressedDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
                Color.rgb(255, 0, 0), Color.BLUE });

        ViewHelper.configureGradient(pressedDrawable, 1, 140, 0, 0.45f);
        pressedDrawable.setColor(Color.parseColor(pressedColor));
        pressedDrawable.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4,
                4 });

        GradientDrawable releasedDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
                Color.rgb(255, 0, 0), Color.BLUE });
        ViewHelper.configureGradient(releasedDrawable, 1, 140, 0, 0.45f);
        releasedDrawable.setColor(Color.parseColor(releasedColor));

        StateListDrawable sld = EditTextUtil.createStateList(
                releasedDrawable,
                new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10 });
        // The pressed entry is added before the wildcard because a StateListDrawable uses the
        // first entry that matches; if WILD_CARD came first, the pressed drawable would never
        // show.
        sld.addState(new int[] { android.R.attr.state_pressed },
                pressedDrawable);
        sld.addState(StateSet.WILD_CARD, releasedDrawable);

        return sld;
    }

    /**
     * Flip an image horizontally or vertically
     *
     * @param src  Image to flip
     * @param type Flip type (FLIP_VERTICAL, FLIP_HORIZONTAL)
     * @return flipped image
     */
    public Bitmap flipImage(Bitmap src, int type) {
        // create new matrix object
        Matrix matrix = new Matrix();

        // if vertical
        if (type == FLIP_VERTICAL) {
            // y = y * -1
            matrix.preScale(1.0f, -1.0f);
        }
        // if horizonal
        else if (type == FLIP_HORIZONTAL) {
            // x = x * -1
            matrix.preScale(-1.0f, 1.0f);
            // unknown type
        } else {
            // Any type other than the two constants yields null, so callers must check the result
            // before using it.
            return null;
        }

        // return transformed image
        return Bitmap
                .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

}
