/*
 * Runs a timed sequence on one screen: a caption changes and fades, forest images fade in and out,
 * and rows of co2 icons appear and drift. The constructor fills the four top tiles through
 * drawTopLay, clears the lessonPrefs MySwar flag and builds 33 icons in set_CO2. It then starts
 * the forest fades and schedules caption changes with postThreadDelayed at 5500 and 13000. fade
 * and transFade each chain one follow-up animation through their listeners, stopped by the
 * NoOfTimes and chk arguments.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    public RelativeLayout[] topRel;
    public TextView text;
    public int[] topLayIds = {R.id.DropLay1, R.id.DropLay2,
            R.id.DropLay3, R.id.DropLay4};
    public String topImgName[] = {"t1_3a_12", "t1_3a_13", "t1_3a_14", "t1_3a_15"};
    public int topImgTxt[] = {R.string.carbonEmmission, R.string.soilErosion, R.string.habitat, R.string.forestProduct
    };
    public ImageView forest[] = new ImageView[4];
    public String forestDrawable[] = {"t1_3a_19", "t1_3a_20", "t1_3a_21", "t1_3a_22"};
    public int forestId[] = {R.id.forestImage1, R.id.forestImage2, R.id.forestImage3, R.id.forestImage4};
    public RelativeLayout co2_Layer_Lay[] = new RelativeLayout[3];
    public int co2LayerId[] = {R.id.CO2_layer1, R.id.CO2_layer2, R.id.CO2_layer3};
    public int initialId_CO21 = 1000;
    public int initialId_CO22 = 2000;
    public int initialId_CO23 = 3000;
    public View animView;

    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc03a, null);
        addView(rootContainer);

        text = (TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
        text.setBackground(convertColorIntoBitmap("#775647", "#8b2300"));
        text.setText(R.string.absorption);
        // The caption fades 0 to 1 while rising from a scaled 200 below into place, over 500 after
        // a 2000 offset; chk 2 adds no follow-up.
        transFade(text, 0, 1.0f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 0 ? 200 : 200), 0, 500, 2000, 2);
        topRel = new RelativeLayout[4];

        // Tile i takes image topImgName[i] and text topImgTxt[i], then a fixed background colour
        // chosen by index.
        for (int i = 0; i < 4; i++) {
            topRel[i] = (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
            drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
            if (i == 0)
                topRel[i].setBackgroundColor(Color.parseColor("#00BFFF"));
            if (i == 1)
                topRel[i].setBackgroundColor(Color.parseColor("#9f2800"));
            if (i == 2)
                topRel[i].setBackgroundColor(Color.parseColor("#8C4600"));
            if (i == 3)
                topRel[i].setBackgroundColor(Color.parseColor("#8C6900"));
        }
        ((ScreenBrowseActivity) context).lessonPrefs.setMySwar(false);
        set_CO2();
        ImageView forestView;
        // The loop step is whatever UiHelper.setImageAndNextIndex returns for the image name, the
        // view just found, the index and 1. forestView is assigned in the body before each step,
        // and the loop ends only once that return reaches 4.
        for (int i = 0; i < 4; i = UiHelper.setImageAndNextIndex(forestDrawable[i], forestView, i, 1)) {
            forest[i] = (ImageView) findViewById(forestId[i]);
            forestView = forest[i];
        }

        // Only forest[0..2] are faded; NoOfTimes 1 makes each fade-in end with one fade-out. For
        // example, forest[0] is fully shown at about 1000 and fades out over 1000 after a 2000
        // offset, roughly 3000 to 4000.
        fade(forest[0], 0, 1.0f, 1000, 0, 1);
        fade(forest[1], 0, 1.0f, 1000, 2500, 1);
        fade(forest[2], 0, 1.0f, 1000, 3000, 1);


        // After 5500 the caption switches and fades in after 2000, and only the first co2 row
        // fades in, after 1000.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                text.setText(R.string.coLevel);

                fade(text, 0, 1.0f, 1000, 2000, 1);
                fade(co2_Layer_Lay[0], 0, 1.0f, 1000, 1000, 1);
            }
        }, 5500);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                text.setText(R.string.deadtree);
                fade(text, 0, 1.0f, 1000, 2000, 1);

            }
        }, 13000);

        // topRel[0] gets no click listener here; tiles 1 to 3 each send their own fixed value.
        topRel[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateLeftValue(3);
            }
        });
        topRel[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateLeftValue(6);
            }
        });
        topRel[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.updateLeftValue(7);
            }
        });

        MediaHelper.triggerRedraw();

        MediaHelper.playAudio("cbse_g08_s02_l07_t01_sc03a1_vo");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                clearAnimation();
                MediaHelper.releaseMainPlayer();

            }
        });
    }


    /**
     * The helper gets the image name, the tile's Img view, the tile and R.id.Txt. Its result is
     * cast to TextView, so it must return that tile's text view.
     */
    private void drawTopLay(RelativeLayout topLay, String imgName, int textName) {

        ImageView img = (ImageView) topLay.findViewById(R.id.Img);
        TextView txt = (TextView) android.support.v4.media.CommonHelper.setImageAndFindView(imgName, img, topLay, R.id.Txt);
        txt.setTextColor(Color.WHITE);
        txt.setText(textName);

    }


    /**
     * Fades from mode, an int used as the start alpha, to val, and fillAfter keeps the end alpha.
     * When NoOfTimes is 1 and the view is forest[0], [1] or [2], the end callback fades it from 1
     * to 0 with NoOfTimes 2, which ends the chain.
     */
    private void fade(final View view, int mode, float val, final int duration, int offset, final int NoOfTimes) {
        AlphaAnimation alfa = new AlphaAnimation(mode, val);
        alfa.setStartOffset(offset);
        alfa.setDuration(duration);
        alfa.setFillAfter(true);
        view.startAnimation(alfa);
        alfa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (NoOfTimes == 1) {
                    if (view == forest[0])
                        fade(forest[0], 1, 0.0f, 1000, 2000, 2);
                    if (view == forest[1])
                        fade(forest[1], 1, 0.0f, 1000, 1000, 2);
                    if (view == forest[2])
                        fade(forest[2], 1, 0.0f, 2000, 5500, 2);

                }
            }
        });
    }

    /**
     * nextInt(max + 1 - min) yields 0 to max - min and adding min shifts that; for 22 and 33 the
     * result is 22 to 33 inclusive.
     */
    private int getRandomNumberFrom(int min, int max) {
        Random foo = new Random();
        return foo.nextInt((max + 1) - min) + min;
    }

    /**
     * Builds 33 icons of 40 by 40 scaled units, 11 per row in co2_Layer_Lay[0], [1] and [2], with
     * ids 1000 to 1032. posX resets to 20 at i = 0, 11 and 22 and grows by 80 per icon, so each
     * row runs 20, 100, up to 820 before scaling.
     */
    private void set_CO2() {

        for (int i = 0; i < co2LayerId.length; i++)
            co2_Layer_Lay[i] = (RelativeLayout) rootContainer.findViewById(co2LayerId[i]);
        int posX = 20;
        for (int i = 0; i < 33; i++) {
            if (i == 0)
                posX = 20;
            if (i == 11)
                posX = 20;
            if (i == 22)
                posX = 20;

            ImageView co2 = new ImageView(context);
            co2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(
                    MediaHelper.sessionCount == 0 ? 40 : 40), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 0 ? 40 : 40)));
            co2.setX(MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 0 ? posX : posX));
            co2.setId(initialId_CO21 + i);
            co2.setImageBitmap(MediaHelper.loadImage("t1_3a_17"));
            posX += 80;
            if (i < 11)
                co2_Layer_Lay[0].addView(co2);
            else if (i < 22)
                co2_Layer_Lay[1].addView(co2);
            else
                co2_Layer_Lay[2].addView(co2);

            // Nine draws in 22..33 per icon animate it each time a draw equals i, so only icons 22
            // to 32 can match, possibly more than once. The animation fades the icon out while it
            // sinks a scaled 200, and chk 1 then brings it back.
            for (int k = 7; k < 16; k++) {
                if (i == getRandomNumberFrom(22, 33)) {
                    transFade(co2, 1f, 0.0f, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 1500, 1500, 1);

                }
            }
        }


    }

    /**
     * The pressed state draws color and the others draw colorRip, each a solid colour after
     * setColor, with corner radii of 8.
     */
    public StateListDrawable convertColorIntoBitmap(final String color, final String colorRip) {
        int colorss[] = {Color.BLUE, Color.RED, Color.BLUE};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colorss);
        ViewHelper.configureGradient(gradientDrawable, 1, 140f, 0f, .45f);
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setCornerRadii(new float[] { 8f, 8f, 8f, 8f, 8, 8f, 8f, 8f, 8f });

        GradientDrawable gradientDrawableNorm = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colorss);
        ViewHelper.configureGradient(gradientDrawableNorm, 1, 140f, 0f, .45f);
        gradientDrawableNorm.setColor(Color.parseColor(colorRip));

        StateListDrawable states = EditTextUtil.createStateList(gradientDrawableNorm, new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f });
        states.addState(new int[] { android.R.attr.state_pressed }, gradientDrawable);
        states.addState(StateSet.WILD_CARD, gradientDrawableNorm);

        return states;
    }

    /**
     * Runs alpha a to b together with a move from (c, e) to (d, f), and fillAfter holds the last
     * frame. With chk 1, the end callback fades the view 0 to 1 while it moves from a scaled 110
     * below back to place, over 2000 after a 9000 offset, with chk 2 so nothing follows.
     */
    public void transFade(final View view, float a, float b, int c, int d, int e, int f, int time, int offset, final int chk) {

        TranslateAnimation trans = new TranslateAnimation(c, d, e, f);
        AlphaAnimation alpha = new AlphaAnimation(a, b);
        AnimationSet aSet = ViewHelper.combineAnimations(true, alpha, trans);
        aSet.setStartOffset(offset);
        aSet.setDuration(time);
        aSet.setFillAfter(true);
        view.startAnimation(aSet);

        if (chk == 1)
            aSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    transFade(view, 0.0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 0 ? 110 : 110), 0, 2000, 9000, 2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


    }

}
