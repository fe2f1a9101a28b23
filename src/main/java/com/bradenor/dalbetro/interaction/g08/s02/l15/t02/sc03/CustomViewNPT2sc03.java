/*
 * Plays a timed sequence: three objects appear, then their current and charge images, then three
 * coloured bars with captions. Everything is scheduled during construction by fixed start delays,
 * not by events. The narration is a chain of three clips, each started from the previous clip's
 * completion callback. Scale-ins use the view-animation framework. Fades and moves use property
 * animators on alpha and y, which change the view's real properties, so the changes remain after
 * the animations end. When the screen is destroyed, the shared main player is released and the
 * view disposes its content.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc03;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewNPT2sc03 extends MSView {

    public LayoutInflater inflator;
    public MediaPlayer mp;
    public RelativeLayout rootcontainer, mainframeREl;
    public TextView ObJectATxtVw, ObJectBTxtVw, ObJectCTxtVw, allObjTxtVw, theseTxtVw,
            equalNoTxtVw, morePosTxtVw, moreNegTxtVw,
            BlueNeutralBackTxtVw, BlueNeutralTxtVw, GreenPositiveBackTxtVw, GreenPositiveTxtVw,
            RedNegativeBackTxtVw, RedNegativeTxtVw;
    public ImageView ObJectAImgVw, ObJectBImgVw, ObJectCImgVw,
            ObJectACurrImgVw, ObJectBCurrImgVw, ObJectCCurrImgVw,
            ObJectAChargeImgVw, ObJectBChargeImgVw, ObJectCChargeImgVw;

    public CustomViewNPT2sc03(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l15_t02_sc03, null);
        this.addView(rootcontainer);

        /***********************************************************************************
         * sub layout
         ***********************************************************************************/
        mainframeREl = (RelativeLayout) rootcontainer.findViewById(R.id.relMainsc03NPT2);

        /***********************************************************************************
         * Find All TextViews
         ***********************************************************************************/

        ObJectATxtVw = (TextView) rootcontainer.findViewById(R.id.tvObjectA);
        ObJectBTxtVw = (TextView) rootcontainer.findViewById(R.id.tvObjectB);
        ObJectCTxtVw = (TextView) rootcontainer.findViewById(R.id.tvObjectC);
        allObjTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAll);
        theseTxtVw = (TextView) rootcontainer.findViewById(R.id.tvthese);
        equalNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvEqualNo);
        morePosTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMorePositive);
        moreNegTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMoreNegative);
        BlueNeutralBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBlueNeutralback);
        BlueNeutralTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBlueNeutral);
        GreenPositiveBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvGreenPositiveback);
        GreenPositiveTxtVw = (TextView) rootcontainer.findViewById(R.id.tvGreenPositive);
        RedNegativeBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvRedNegativeback);
        RedNegativeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvRedNegative);

        /***********************************************************************************
         * Find All Image Views
         ***********************************************************************************/

        ObJectAImgVw = (ImageView) rootcontainer.findViewById(R.id.ivObjectA);
        ObJectBImgVw = (ImageView) rootcontainer.findViewById(R.id.ivObjectB);
        ObJectCImgVw = (ImageView) rootcontainer.findViewById(R.id.ivObjectC);
        ObJectACurrImgVw = (ImageView) rootcontainer.findViewById(R.id.ivobjectACurr);
        ObJectBCurrImgVw = (ImageView) rootcontainer.findViewById(R.id.ivobjectBCurr);
        ObJectCCurrImgVw = (ImageView) rootcontainer.findViewById(R.id.ivobjectCCurr);
        ObJectAChargeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivchargeACurr);
        ObJectBChargeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivchargeBCurr);
        ObJectCChargeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivchargeCCurr);


        /***********************************************************************************
         * Setting bitmap images
         ***********************************************************************************/

        ObJectCImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
        // All three current images share one bitmap, while each charge image gets its own.
        ObJectACurrImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
        ObJectBCurrImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
        ObJectCCurrImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
        ObJectAChargeImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_06"));
        ObJectBChargeImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
        ObJectCChargeImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_08"));

        /* Process the frame's children from index 3 onward */

        for (int i = 3; i < mainframeREl.getChildCount();
             i = EditTextUtil.nextIndex(mainframeREl, i, 0f,
                     i, 1))
            ;

        // The bars and their backs start at 500 scaled units, the same start value their later y
        // animations use. They stay there until they rise at 21000, 26500 or 34500 ms.
        BlueNeutralTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        BlueNeutralBackTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        GreenPositiveBackTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        GreenPositiveTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        RedNegativeBackTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        // Each bar gets a rounded background in its own colour, and the same value is passed for
        // both colour arguments.
        RedNegativeTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c62827", "#c62827", 5));
        BlueNeutralTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1a77d4", "#1a77d4", 5));
        GreenPositiveTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#398e3d", "#398e3d", 5));
        RedNegativeTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(500));
        /*  Audio for text  */
        MediaHelper.playMusic("cbse_g08_s02_l15_t02_3a", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                // Started from the first clip's completion callback; the third clip is started in
                // turn from this clip's completion. The animation timeline does not wait for
                // either callback.
                MediaHelper.playMusic("cbse_g08_s02_l15_t02_3b_01", new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        // This call ends the chain; no completion listener is passed, so nothing
                        // follows.
                        MediaHelper.playAudio("cbse_g08_s02_l15_t02_3c_01");
              
                    }
                });
            }
        });

        // Objects A, B and C pop in at 1000, 1400 and 1800 ms. Each label fades in at the same
        // delay as its image and rises from 320 to 300 scaled units over 500 ms.
        ZoomInOutAnEXPAND1(ObJectAImgVw, 1000, 80, 80);
        runAnimationFade(ObJectATxtVw, 0f, 1f, 500, 1000);
        runAnimationTrans(ObJectATxtVw, "y", 500, 1000,
                MkWidgetUtil.getDpAsPerResolutionX(320),
                MkWidgetUtil.getDpAsPerResolutionX(300));
        ZoomInOutAnEXPAND1(ObJectBImgVw, 1400, 80, 80);
        runAnimationFade(ObJectBTxtVw, 0f, 1f, 500, 1400);
        runAnimationTrans(ObJectBTxtVw, "y", 500, 1400,
                MkWidgetUtil.getDpAsPerResolutionX(320),
                MkWidgetUtil.getDpAsPerResolutionX(300));
        ZoomInOutAnEXPAND1(ObJectCImgVw, 1800, 80, 80);
        runAnimationFade(ObJectCTxtVw, 0f, 1f, 500, 1800);
        runAnimationTrans(ObJectCTxtVw, "y", 500, 1800,
                MkWidgetUtil.getDpAsPerResolutionX(320),
                MkWidgetUtil.getDpAsPerResolutionX(300));

        // The all-objects caption appears at 5000 ms, rising from 400 to 350. At 8000 ms it drops
        // from 350 to 700 without fading.
        runAnimationFade(allObjTxtVw, 0f, 1f, 500, 5000);
        runAnimationTrans(allObjTxtVw, "y", 500, 5000,
                MkWidgetUtil.getDpAsPerResolutionX(400),
                MkWidgetUtil.getDpAsPerResolutionX(350));

        runAnimationTrans(allObjTxtVw, "y", 500, 8000,
                MkWidgetUtil.getDpAsPerResolutionX(350),
                MkWidgetUtil.getDpAsPerResolutionX(700));

        // The current images fade in at 7000 ms, finishing by 7500 ms, and fade out at 10000 ms,
        // the same moment the charge images fade in. Separate animators on the same view do not
        // cancel each other, so this order depends only on these delays.
        runAnimationFade(ObJectACurrImgVw, 0f, 1f, 500, 7000);
        runAnimationFade(ObJectBCurrImgVw, 0f, 1f, 500, 7000);
        runAnimationFade(ObJectCCurrImgVw, 0f, 1f, 500, 7000);

        runAnimationFade(ObJectACurrImgVw, 1f, 0f, 500, 10000);
        runAnimationFade(ObJectBCurrImgVw, 1f, 0f, 500, 10000);
        runAnimationFade(ObJectCCurrImgVw, 1f, 0f, 500, 10000);
        runAnimationFade(ObJectAChargeImgVw, 0f, 1f, 500, 10000);
        runAnimationFade(ObJectBChargeImgVw, 0f, 1f, 500, 10000);
        runAnimationFade(ObJectCChargeImgVw, 0f, 1f, 500, 10000);

        // theseTxtVw appears at 13000 ms and fades out at 16000 ms without moving back;
        // equalNoTxtVw follows at 17000 ms.
        runAnimationFade(theseTxtVw, 0f, 1f, 500, 13000);
        runAnimationTrans(theseTxtVw, "y", 500, 13000,
                MkWidgetUtil.getDpAsPerResolutionX(400),
                MkWidgetUtil.getDpAsPerResolutionX(350));

        runAnimationFade(theseTxtVw, 1f, 0f, 500, 16000);
        runAnimationFade(equalNoTxtVw, 0f, 1f, 500, 17000);
        // The blue bar and its back fade in and rise together at 21000 ms. The back stops at 414
        // and the bar at 420, so the back ends 6 scaled units higher.
        runAnimationFade(BlueNeutralBackTxtVw, 0f, 1f, 500, 21000);
        runAnimationFade(BlueNeutralTxtVw, 0f, 1f, 500, 21000);
        runAnimationTrans(BlueNeutralBackTxtVw, "y", 500, 21000,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(414));
        runAnimationTrans(BlueNeutralTxtVw, "y", 500, 21000,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(420));

        // Each caption comes 3000 ms before its bar: 23500 ms before the green bar at 26500 ms,
        // and 31500 ms before the red bar at 34500 ms.
        runAnimationFade(morePosTxtVw, 0f, 1f, 500, 23500);

        // The green bar repeats the blue bar's pattern, starting at 26500 ms.
        runAnimationFade(GreenPositiveBackTxtVw, 0f, 1f, 500, 26500);
        runAnimationFade(GreenPositiveTxtVw, 0f, 1f, 500, 26500);
        runAnimationTrans(GreenPositiveBackTxtVw, "y", 500, 26500,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(414));
        runAnimationTrans(GreenPositiveTxtVw, "y", 500, 26500,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(420));

        runAnimationFade(moreNegTxtVw, 0f, 1f, 500, 31500);

        // The red bar repeats the same pattern starting at 34500 ms; this last rise ends at 35000
        // ms.
        runAnimationFade(RedNegativeBackTxtVw, 0f, 1f, 500, 34500);
        runAnimationFade(RedNegativeTxtVw, 0f, 1f, 500, 34500);
        runAnimationTrans(RedNegativeBackTxtVw, "y", 500, 34500,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(414));
        runAnimationTrans(RedNegativeTxtVw, "y", 500, 34500,
                MkWidgetUtil.getDpAsPerResolutionX(500),
                MkWidgetUtil.getDpAsPerResolutionX(420));

        // On screen destroy, releases the main player and then disposes this view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });
        MediaHelper.triggerRedraw();
    }


    /**
     * Scales the view from zero to full size after timeDelay ms. The six-argument ScaleAnimation
     * constructor takes the pivots as absolute pixel offsets from the view's top-left, so 80, 80
     * grows the view from a point 80 px in on each axis. The other settings come from
     * ViewHelper.configureScaleAnimation.
     */
    public void ZoomInOutAnEXPAND1(View view, int timeDelay, int pivotX, int pivotY) {

        ScaleAnimation heartBeatAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                pivotX, pivotY);
        ViewHelper.configureScaleAnimation(heartBeatAnim, 400L, true);
        heartBeatAnim.setStartOffset(timeDelay);
        view.startAnimation(heartBeatAnim);
    }

    /**
     * Animates the view's alpha property from fromVal to toVal over duration ms after startDelay
     * ms, and the end value stays on the view. Visibility is not touched, so a view that starts
     * hidden stays hidden.
     */
    public void runAnimationFade(View view, float fromVal, float toVal, int duration, int startDelay) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "alpha", fromVal, toVal));
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        set.start();
    }

    /**
     * Makes the view visible at once, not at startDelay. It then animates the property named by
     * translationType from fromVal to toVal. Every call here passes y, the view's absolute top
     * position.
     */
    public void runAnimationTrans(View view, String translationType, int duration, int startDelay, float fromVal, float toVal) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, translationType, fromVal, toVal));
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        set.start();
    }

}
