/*
 * Builds a mass-comparison screen. It inflates a layout, recolors the background of the orange
 * panel, binds the views and loads two bitmaps. It then runs a fixed timeline of fades, slides and
 * one scale from 1000 ms to 15000 ms. A narration clip plays at once, and a second clip follows
 * when the first completes. Every helper call starts its own independent animator with a start
 * delay, so all of the sequence is scheduled up front in the constructor. A screen-destroy
 * listener disposes the views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT1_03_01 extends MSView {

    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public TextView massTxtVw,ballTxTVw,riceTxTVw,protonTxTVw;
    public ImageView cricketBallImgVw,riceImgVw;

    public RelativeLayout orangeRel;

    public CustomViewT1_03_01(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t01_t03_01, null);
        orangeRel=(RelativeLayout) rootcontainer.findViewById(R.id.relorangeballT3_1_01);
        // The cast only works when the layout gives this panel a shape (GradientDrawable)
        // background; any other drawable throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) orangeRel.getBackground();
        gradientDrawable.setColor(Color.parseColor("#ff3c00"));

        massTxtVw=(TextView) rootcontainer.findViewById(R.id.tvmassqualtoT3_1_01);
        ballTxTVw=(TextView) rootcontainer.findViewById(R.id.tvcricketballT3_1_01);
        riceTxTVw=(TextView) rootcontainer.findViewById(R.id.tvriceT3_1_01);
        protonTxTVw=(TextView) rootcontainer.findViewById(R.id.tvprotonT3_1_01);

        cricketBallImgVw=(ImageView) rootcontainer.findViewById(R.id.ivcricketballT3_1_01);
        riceImgVw=(ImageView) rootcontainer.findViewById(R.id.ivriceT3_1_01);

        // Lookups above search the inflated tree directly, so attaching it after them is fine.
        addView(rootcontainer);

        cricketBallImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01a"));
        riceImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01b"));

        // The mass label fades in and slides its x from 230 to 250 scaled units during the same
        // 1000–1500 ms window.
        runAnimationFade(massTxtVw, 0, 1, 500, 1000, 1);
        runAnimationTrans(massTxtVw, "x", 500, 1000,
                MkWidgetUtil.getDpAsPerResolutionX(230), MkWidgetUtil.getDpAsPerResolutionX(250));

        // The ball grows at 3000 ms around pixel pivot (150,150), and its label fades in 500 ms
        // later, finishing at 4000 ms.
        Scale(cricketBallImgVw,3000,150,150);
        runAnimationFade(ballTxTVw, 0, 1, 500, 3500,1);

        // Mode 0 leaves visibility as VISIBLE, so after this fade the label stays laid out at
        // alpha 0.
        runAnimationFade(massTxtVw, 1, 0, 500, 8300,0);
        // Ball and label slide left together from 9000 ms: the ball moves 500→150 and the label
        // 620→260, keeping the label roughly beside the ball.
        runAnimationTrans(cricketBallImgVw, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(150));
        runAnimationTrans(ballTxTVw, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(620), MkWidgetUtil.getDpAsPerResolutionX(260));
        // Rice image and label appear together from 10500 ms to 11000 ms.
        runAnimationFade(riceImgVw, 0, 1, 500, 10500,1);
        runAnimationFade(riceTxTVw, 0, 1, 500, 10500,1);

        // At 14500 ms six fades run at once: the ball and rice views fade out while the orange
        // panel and proton label fade in, so the swap is complete at 15000 ms.
        runAnimationFade(cricketBallImgVw, 1, 0, 500, 14500,0);
        runAnimationFade(ballTxTVw, 1, 0, 500, 14500,0);
        runAnimationFade(orangeRel, 0, 1, 500, 14500,1);
        runAnimationFade(protonTxTVw, 0, 1, 500, 14500,1);
        runAnimationFade(riceImgVw, 1, 0, 500, 14500,0);
        runAnimationFade(riceTxTVw, 1, 0, 500, 14500,0);


        // When the first clip completes, the second clip is played from inside the completion
        // callback.
        MediaHelper.playMusic("cbse_g09_s02_l04_t1_03_01",new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playAudio("cbse_g09_s02_l04_1_03_a_25");

            }
        });

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    //	animation Scale

    public void Scale(View view, int offset, int x, int y) {
        // The ints x and y become absolute pixel pivots. The view stays at scale 0 until the
        // offset elapses, then grows to full size over 400 ms and keeps that transform.
        Animation anim = new ScaleAnimation(0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                x, y); // Pivot point of the scaling
        anim.setDuration(400);
        anim.setStartOffset(offset);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);
    }


    public void runAnimationFade(View view, float valFrom, float valTo,
                                 int duration, int startDelay,int vib) {
        // Only mode 1 forces the view visible at alpha 0 first. Fade-outs pass 0, so they rely on
        // the view already being shown.
        if (vib==1) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }

        // A new set is made for each call. For example, the mass label's fade-in at 1000 ms and
        // fade-out at 8300 ms are separate animators that never overlap in time.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view, "alpha",
                valFrom, valTo);
        mAnimatorSet.play(mAnimator1);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(startDelay);
        mAnimatorSet.start();
    }

    public void runAnimationTrans(View view, String transDir, int duration,
                                  int delay, float valFrom, float valTo) {
        // ObjectAnimator resolves transDir by name. "x" drives View.setX, so valFrom and valTo are
        // absolute positions within the parent, not offsets.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(ObjectAnimator.ofFloat(view, transDir, valFrom,
                valTo));
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.start();
    }




}
