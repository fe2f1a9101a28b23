/*
 * Shows a screen in which thunderImg shrinks into place with a bounce while fading in, then OST
 * slides up while fading in, and a voice-over plays. Both helpers start their set at once and wait
 * out a start offset: 700 ms for the image and 1800 ms for the text. The destroy listener releases
 * the main player and calls disposeAll.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc23;

import app.util2.MediaHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;


public class CustomViewScreen23 extends MSView {


    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public TextView OST;
    public ImageView thunderImg;

    public CustomViewScreen23(Context context) {

        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc23, null);
        addView(rootContainer);


        thunderImg=(ImageView) rootContainer.findViewById(R.id.thunderImg);
        OST = (TextView) rootContainer.findViewById(R.id.OST);

        // Scale goes from 1.5 to 1 on both axes about a pivot 30% across the top edge, alpha goes
        // from 0 to 1, and the whole set runs for 500 ms after a 700 ms delay.
        scaleFade(thunderImg,1.5f,1,1.5f,1,.3f,0,0,1,500,700);
        // OST moves from 90 scaled units below its place up to it while its alpha goes from 0 to
        // 1, lasting 300 ms and starting at 1800 ms.
        transFade(OST,0f,1f,0,0,MkWidgetUtil.getDpAsPerResolutionX(90),0,300,1800);

        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l15_t02_sc23_vo");
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });


    }


    //method for scaling and fading with a bounce
    public void scaleFade(View view, float fromX, int toX, float fromY, int toY, float pivotX, float pivotY, int afa, int tfa, int duration,int offset) {
        // toX, toY, afa and tfa are ints, so only whole-number end scales and alpha values can be
        // passed.
        ScaleAnimation scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        AlphaAnimation alphaAnim = new AlphaAnimation(afa, tfa);
        AnimationSet mAnimationSet = new AnimationSet(true);
        // Duration set on the set applies to both children. The offset goes only through
        // ViewHelper.addAlphaToSet, and the scale is added here with no offset of its own.
        mAnimationSet.setDuration(duration);
        ViewHelper.addAlphaToSet(mAnimationSet,offset,true,alphaAnim);
        mAnimationSet.addAnimation(scaleAnim);
        // The set was created to share its interpolator, so the bounce shapes both the scale and
        // the fade.
        mAnimationSet.setInterpolator(new BounceInterpolator());
        view.startAnimation(mAnimationSet);
    }

    //method for translating and fading
    public void transFade(View view, float fromA, float toA, int fromL, int toL, int fromR, int toR, int duration, int offset) {
        // By TranslateAnimation's argument order, fromL and toL are the x start and end, and fromR
        // and toR are the y start and end.
        TranslateAnimation transfromRightToLeft = new TranslateAnimation(fromL, toL, fromR, toR);
        AnimationSet mAnimationSet = app.helpers.ViewHelper.combineAnimations(true, new AlphaAnimation(fromA, toA),  transfromRightToLeft);
        // Offset, duration and fill-after are set on the returned set after combining, so the fade
        // and the move share one timing and both keep their end state.
        mAnimationSet.setStartOffset(offset);
        mAnimationSet.setDuration(duration);
        mAnimationSet.setFillAfter(true);
        view.startAnimation(mAnimationSet);
    }

}
