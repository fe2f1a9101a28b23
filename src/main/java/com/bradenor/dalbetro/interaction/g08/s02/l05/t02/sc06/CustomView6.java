/*
 * Builds a narration screen with a background and three arrows, each paired with a label, and
 * reveals them on a timer while one audio clip plays. The constructor inflates the layout, loads
 * the bitmaps, and hides the labels and arrows. It then queues delayed animations through two
 * helpers that each run one ObjectAnimator inside an AnimatorSet. A MediaHelper destroy callback
 * runs disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

public class CustomView6 extends MSView {
    public ImageView arrow1ImgVw, arrow2Imgvw, arrow3ImgVw, backsc05ImgVw;
    public TextView ImpermeableLayerstxtVw, ImpermeableTxtVw, PermeableTxtVw, OilflieldTxtvw;
    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;
    public ScaleAnimation scaleCNPsc01;
    public AnimationSet animSetCNPsc05;
    public TranslateAnimation transCNPsc05;

    public CustomView6(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc02_five_a, null);
        addView(rootcontainer);
        arrow1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrow1T2sc05CnP);
        arrow2Imgvw = (ImageView) rootcontainer.findViewById(R.id.ivarrow2T2sc05CnP);
        arrow3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrow3T2sc05CnP);
        backsc05ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbacksc05T2CnP);
        arrow1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_08a"));
        arrow2Imgvw.setImageBitmap(MediaHelper.loadImage("t2_02_08b"));
        arrow3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_08c"));
        backsc05ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_08"));
        ImpermeableTxtVw = (TextView) rootcontainer.findViewById(R.id.tvImpermeablerocksc02T2CnP);
        PermeableTxtVw = (TextView) rootcontainer.findViewById(R.id.tvpermeablesc02T2CnP);
        OilflieldTxtvw = (TextView) rootcontainer.findViewById(R.id.tvOilfieldsc05T2CnP);
        ImpermeableLayerstxtVw = (TextView) rootcontainer.findViewById(R.id.tvImpermeablelayersT2sc02CnP);
        // Each view that animates later gets its start value up front, so it stays hidden or off
        // its place during its animation's start delay.
        ImpermeableTxtVw.setAlpha(0f);
        PermeableTxtVw.setAlpha(0f);
        OilflieldTxtvw.setAlpha(0f);
        ImpermeableLayerstxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
        arrow1ImgVw.setAlpha(0f);
        arrow2Imgvw.setAlpha(0f);
        arrow3ImgVw.setAlpha(0f);
        // First group: arrows one and two and the two permeability labels fade in together, from
        // 1000 to 1500 ms after construction.
        runAnimationFade(arrow1ImgVw, 0f, 1f, 500, 1000);
        runAnimationFade(arrow2Imgvw, 0f, 1f, 500, 1000);

        runAnimationFade(ImpermeableTxtVw, 0f, 1f, 500, 1000);
        runAnimationFade(PermeableTxtVw, 0f, 1f, 500, 1000);
        // The layers label slides from scaled 1000 to 460 over 2000 to 2500 ms, matching the Y it
        // was parked at just above.
        runAnimationTrans(ImpermeableLayerstxtVw, "y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(460));
        // Last group: arrow three and the oil field label fade in together over 9000 to 9500 ms,
        // well after the first two groups have finished.
        runAnimationFade(arrow3ImgVw, 0f, 1f, 500, 9000);
        runAnimationFade(OilflieldTxtvw, 0f, 1f, 500, 9000);
        // Registers the cleanup that runs on screen destroy: disposeAll for this view first, then
        // release of the main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l05_t01_2e");
    }

    /**
     * Each call builds a new AnimatorSet, so two calls on the same view run side by side and both
     * write its alpha; durations and delays are in milliseconds.
     */
    public void runAnimationFade(View v, float startAlpha, float LastAlpha, int duration, int startDelay) {
        AnimatorSet animSetalpha = new AnimatorSet();

        ObjectAnimator objectAnimatoralpha = ObjectAnimator.ofFloat(v, "alpha", startAlpha, LastAlpha);

        animSetalpha.play(objectAnimatoralpha);
        animSetalpha.setDuration(duration);
        animSetalpha.setStartDelay(startDelay);
        animSetalpha.start();

    }
    /**
     * Moves v along the property named by translation from startValue to lastValue; with "y" the
     * values are the absolute Y positions handed to setY.
     */
    public void runAnimationTrans(View v, String translation, int duration, int startDelay, float startValue, float lastValue) {
        AnimatorSet animSettranslation = new AnimatorSet();

        ObjectAnimator objectAnimatortranslation = ObjectAnimator.ofFloat(v, translation, startValue, lastValue);

        animSettranslation.play(objectAnimatortranslation);
        animSettranslation.setDuration(duration);
        animSettranslation.setStartDelay(startDelay);
        animSettranslation.start();
    }

}
