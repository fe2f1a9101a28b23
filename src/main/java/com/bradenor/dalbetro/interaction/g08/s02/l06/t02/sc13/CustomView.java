/*
 * Runs a screen with five categories. Each category has a colored circle, an icon, a label and a
 * detail layout. The constructor binds the views, fades and slides in typesoffirelayout, and
 * starts narration. When that heading animation ends, a chain of scale animations pops in each
 * category's circle, then its icon and label, one category after another. The chain is driven by
 * step numbers that zoomInOut's end callback dispatches on. The circles become tappable only when
 * the first narration completes. The first accepted tap on a circle reveals its detail layout, and
 * each accepted tap plays that category's narration.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc13;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
    /**
     * These hold the heading and, for each category, its detail layout, tappable circle layout and
     * colored circle background. All but rootContainer are bound in loadContainer.
     */
    private RelativeLayout rootContainer, typesoffirelayout, trashlayout,
            liquidlayout, electriclayout, metallayout, cookoillayout,
            trashcirclelayout, trashbackimgview, liquidcirclelayout,
            liquidbackimgview, electriccirclelayout, electricbackimgview,
            metalcirclelayout, metalbackimgview, cookoilcirclelayout,
            cookoilbackimgview;
    /**
     * These hold the heading image plus two images per category. loadContainer sets the category
     * images as backgrounds.
     */
    private ImageView topshwimgview, trashtopimgview, trashimgview,
            liquidtopimgview, liquidimgview, electrictopimgview,
            electricimgview, metaltopimgview, metalimgview, cookoiltopimgview,
            cookoilimgview;
    /**
     * Labels a, b, c, d and k belong in turn to trash, liquid, electric, metal and cookoil. Each
     * label scales in together with its category's icon.
     */
    private TextView atxtview, btxtview, ctxtview, dtxtview, ktxtview;
    private LayoutInflater mInflater;
    /**
     * canclick gates every circle tap so that only one reveal runs at a time. Each category flag
     * stays true until that category's first accepted tap, so each reveal runs once.
     */
    private boolean canclick = true, trashclick = true, liquidclick = true,
            electricclick = true, metalclick = true, cookoilclick = true;

    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l06_t02_sc13, null);
        addView(rootContainer);

        loadContainer();

        // Step 101 fades typesoffirelayout from 0 to 1 while it moves from a scaled y of -100 to
        // 0. Both parts take 1000 ms, with 100 ms as the start offset. Its end starts the pop-in
        // chain.
        animSet(101, typesoffirelayout, 0, 1, 1000,
                100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);

        // Step 1 is the only audio step whose completion attaches the click listeners. The circles
        // therefore ignore taps until this narration ends.
        playMyAudio(1, "cbse_g08_s02_l06_02_sc13_13a");

        MediaHelper.triggerRedraw();

        // Plain assignment to the static field replaces any listener stored there earlier.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };
    }

    /**
     * This is called only from the step-1 audio completion. onClick tells the five circles apart
     * by id.
     */
    private void MakeTappable() {
        cookoilcirclelayout.setOnClickListener(this);
        metalcirclelayout.setOnClickListener(this);
        electriccirclelayout.setOnClickListener(this);
        liquidcirclelayout.setOnClickListener(this);
        trashcirclelayout.setOnClickListener(this);
    }

    /**
     * Combines a fade, with the int alpha values widened to float, and a translate on the view.
     * When the set ends it switches on `step`. Only 101 has a follow-up, so any other step stops
     * after the animation.
     */
    private void animSet(final int step, View view, int from, int to,
                         int duration, int startoffset, float xfrom, float xto,
                         float yfrom, float yto) {

        AlphaAnimation mAnimation1 = new AlphaAnimation(from, to);
        mAnimation1.setDuration(duration);
        mAnimation1.setStartOffset(startoffset);
        mAnimation1.setFillAfter(true);
        TranslateAnimation mAnimation2 = new TranslateAnimation(xfrom, xto,
                yfrom, yto);
        mAnimation2.setDuration(duration);

        AnimationSet dlyedAnimSet = ViewHelper.createDelayedAnimationSet(mAnimation2, startoffset, true, true);
        CommonHelper.setFillAfterAndAddBoth(dlyedAnimSet, true, mAnimation1, mAnimation2);
        view.startAnimation(dlyedAnimSet);
        dlyedAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                switch (step) {
                    case 101:
                        // This grows topshwimgview from zero to full height about a pivot at
                        // scaled (480, 0) in 10 ms. Step 1008 hits zoomInOut's default branch, so
                        // it starts nothing.
                        zoomInOut(1008, topshwimgview, 1, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(480), 0, 10, 0);
                        // Step 1 begins the category chain. The trash circle scales from 0 to 1
                        // about (75, 75), half the 150 size from drawCircle, over 400 ms after a
                        // 100 ms offset.
                        zoomInOut(1, trashbackimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 400,
                                100);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Sets a GradientDrawable background colored from the hex string with a size of 150 scaled
     * units each way. The 75 pivots used in the pop-ins assume this size.
     */
    private void drawCircle(View view, String color) {
        GradientDrawable circle = new GradientDrawable();
        DrawHelper.setShapeColor(color, circle, 1);
        circle.setSize(MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(150));
        view.setBackground(circle);
    }

    /**
     * This must run after addView(rootContainer), because it looks views up through this view. It
     * binds each category from cookoil back to trash, loads its two images and colors its circle.
     */
    private void loadContainer() {
        topshwimgview = (ImageView) findViewById(R.id.topshwimgview);
        typesoffirelayout = (RelativeLayout) findViewById(R.id.typesoffirelayout);
        trashlayout = (RelativeLayout) findViewById(R.id.trashlayout);
        liquidlayout = (RelativeLayout) findViewById(R.id.liquidlayout);
        electriclayout = (RelativeLayout) findViewById(R.id.electriclayout);
        metallayout = (RelativeLayout) findViewById(R.id.metallayout);
        cookoillayout = (RelativeLayout) findViewById(R.id.cookoillayout);
        cookoilcirclelayout = (RelativeLayout) findViewById(R.id.cookoilcirclelayout);
        cookoiltopimgview = (ImageView) findViewById(R.id.cookoiltopimgview);
        cookoiltopimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_05")));
        ktxtview = (TextView) findViewById(R.id.textView5);
        cookoilbackimgview = (RelativeLayout) findViewById(R.id.cookoilbackimgview);
        drawCircle(cookoilbackimgview, "#BCBDC1");
        cookoilimgview = (ImageView) findViewById(R.id.cookoilimgview);
        cookoilimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_10")));
        metalcirclelayout = (RelativeLayout) findViewById(R.id.metalcirclelayout);
        metaltopimgview = (ImageView) findViewById(R.id.metaltopimgview);
        metaltopimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_04")));
        dtxtview = (TextView) findViewById(R.id.textView4);
        metalbackimgview = (RelativeLayout) findViewById(R.id.metalbackimgview);
        drawCircle(metalbackimgview, "#EEE410");
        metalimgview = (ImageView) findViewById(R.id.metalimgview);
        metalimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_09")));
        electriccirclelayout = (RelativeLayout) findViewById(R.id.electriccirclelayout);
        electrictopimgview = (ImageView) findViewById(R.id.electrictopimgview);
        electrictopimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_03")));
        ctxtview = (TextView) findViewById(R.id.textView3);
        electricbackimgview = (RelativeLayout) findViewById(R.id.electricbackimgview);
        drawCircle(electricbackimgview, "#00ACEE");
        electricimgview = (ImageView) findViewById(R.id.electricimgview);
        electricimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_08")));
        liquidcirclelayout = (RelativeLayout) findViewById(R.id.liquidcirclelayout);
        liquidtopimgview = (ImageView) findViewById(R.id.liquidtopimgview);
        liquidtopimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_02")));
        btxtview = (TextView) findViewById(R.id.textView2);
        liquidbackimgview = (RelativeLayout) findViewById(R.id.liquidbackimgview);
        drawCircle(liquidbackimgview, "#E6002E");
        liquidimgview = (ImageView) findViewById(R.id.liquidimgview);
        liquidimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_07")));
        trashcirclelayout = (RelativeLayout) findViewById(R.id.trashcirclelayout);
        trashtopimgview = (ImageView) findViewById(R.id.trashtopimgview);
        trashtopimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_01")));
        atxtview = (TextView) findViewById(R.id.textView1);
        trashbackimgview = (RelativeLayout) findViewById(R.id.trashbackimgview);
        drawCircle(trashbackimgview, "#90C944");
        trashimgview = (ImageView) findViewById(R.id.trashimgview);
        trashimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_06")));
    }

    /**
     * On completion it releases the player passed to the callback. Only step 1 does more, by
     * enabling taps; steps 2 to 6 from onClick have no follow-up.
     */
    private void playMyAudio(final int step, String audioID) {
        MediaHelper.playMusic(audioID, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mAudio) {
                mAudio.release();
                if (step == 1) {
                    MakeTappable();
                }
            }
        });
    }

    /**
     * Moves the circle up by a scaled 30 and fades in the layout, keeping both at their end state.
     * With duration 500 and offset 10, the move runs from 10 to 510 ms and the fade from 210 to
     * 510 ms, so both finish together. `duration` must exceed 200 to give the fade a positive
     * length.
     */
    private void siftShow(View circle, View layout, int duration, int offset) {
        int margintop = MkWidgetUtil.getDpAsPerResolutionX(-30);

        Animation circleani = new TranslateAnimation(0, 0, 0, margintop);
        circleani.setDuration(duration);
        circleani.setStartOffset(offset);
        circleani.setFillAfter(true);

        Animation layoutani = new AlphaAnimation(0, 1);
        layoutani.setDuration(duration - 200);
        layoutani.setStartOffset(offset + 200);
        layoutani.setFillAfter(true);

        circle.startAnimation(circleani);
        layout.startAnimation(layoutani);
        // The fade's callbacks keep canclick false from its start to its end. Taps are ignored
        // until the reveal completes.
        layoutani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                canclick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                canclick = false;
            }
        });
    }

    /**
     * Scales the view from (xfrom, yfrom) to (xto, yto) about an absolute pivot point and holds
     * the end scale. When it ends, `step` picks the next part of the pop-in chain.
     */
    private void zoomInOut(final int step, View view, float xfrom, float xto,
                           float yfrom, float yto, float pviotX, float pviotY, long duration,
                           long startoffset) {
        Animation initScale = new ScaleAnimation(xfrom, xto, yfrom, yto, pviotX, pviotY);
        initScale.setDuration(duration);
        initScale.setStartOffset(startoffset);
        initScale.setFillAfter(true);
        view.startAnimation(initScale);
        initScale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Odd steps 1 to 9 are the circles of trash, liquid, electric, metal and cookoil.
                // Each circle's end starts its icon with a negative step and its label with the
                // next even step. Even steps 2 to 8 then pop in the next circle after 10 ms.
                // Negative steps, 10 and 1008 start nothing, so the chain ends after the cookoil
                // label.
                switch (step) {
                    default:
                        break;
                    case 1:
                        // Icon and label start together. Only the label's step continues the
                        // chain, so the icon's negative step stops the next category from being
                        // started twice.
                        zoomInOut(-2, trashtopimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(35), MkWidgetUtil.getDpAsPerResolutionX(37), 300, 0);
                        zoomInOut(2, atxtview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16), 300, 0);
                        break;
                    case 2:
                        zoomInOut(3, liquidbackimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 400, 10);
                        break;
                    case 3:
                        zoomInOut(-4, liquidtopimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(36), MkWidgetUtil.getDpAsPerResolutionX(36), 300, 0);
                        zoomInOut(4, btxtview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16), 300, 0);
                        break;
                    case 4:
                        zoomInOut(5, electricbackimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 400, 10);
                        break;
                    case 5:
                        zoomInOut(-6, electrictopimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(36), MkWidgetUtil.getDpAsPerResolutionX(36), 300, 0);
                        zoomInOut(6, ctxtview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16), 300, 0);
                        break;
                    case 6:
                        zoomInOut(7, metalbackimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 400, 10);
                        break;
                    case 7:
                        zoomInOut(-8, metaltopimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(38), 300, 0);
                        zoomInOut(8, dtxtview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16), 300, 0);
                        break;
                    case 8:
                        zoomInOut(9, cookoilbackimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 400, 10);
                        break;
                    case 9:
                        zoomInOut(-10, cookoiltopimgview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(32), MkWidgetUtil.getDpAsPerResolutionX(35), 300, 0);
                        zoomInOut(10, ktxtview, 0, 1, 0, 1,
                                MkWidgetUtil.getDpAsPerResolutionX(16), MkWidgetUtil.getDpAsPerResolutionX(16), 300, 0);
                        break;
                    case 10:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cookoilcirclelayout:
                if (canclick) {
                    canclick = false;
                    if (cookoilclick) {
                        cookoilclick = false;
                        siftShow(cookoilcirclelayout, cookoillayout, 500, 10);
                    } else {
                        // Nothing animates on a repeat tap, so canclick is reset here; without
                        // this, every later tap would stay blocked.
                        canclick = true;
                    }
                    // This runs in both branches, so every accepted tap replays this category's
                    // narration.
                    playMyAudio(6, "cbse_g08_s02_l06_02_sc13_13f");
                }
                break;
            case R.id.metalcirclelayout:
                if (canclick) {
                    canclick = false;
                    if (metalclick) {
                        metalclick = false;
                        siftShow(metalcirclelayout, metallayout, 500, 10);
                    } else {
                        canclick = true;
                    }
                    playMyAudio(5, "cbse_g08_s02_l06_02_sc13_13e");
                }
                break;
            case R.id.electriccirclelayout:
                if (canclick) {
                    canclick = false;
                    if (electricclick) {
                        electricclick = false;
                        siftShow(electriccirclelayout, electriclayout, 500, 10);
                    } else {
                        canclick = true;
                    }
                    playMyAudio(4, "cbse_g08_s02_l06_02_sc13_13d");
                }
                break;
            case R.id.liquidcirclelayout:
                if (canclick) {
                    canclick = false;
                    if (liquidclick) {
                        liquidclick = false;
                        siftShow(liquidcirclelayout, liquidlayout, 500, 10);
                    } else {
                        canclick = true;
                    }
                    playMyAudio(3, "cbse_g08_s02_l06_02_sc13_13c");
                }
                break;
            case R.id.trashcirclelayout:
                if (canclick) {
                    canclick = false;
                    if (trashclick) {
                        trashclick = false;
                        siftShow(trashcirclelayout, trashlayout, 500, 10);
                    } else {
                        canclick = true;
                    }
                    playMyAudio(2, "cbse_g08_s02_l06_02_sc13_13b");
                }
                break;
        }
    }
}
