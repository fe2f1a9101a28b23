/*
 * Builds a scene that shows a picture and a text label. Both are changed by two delayed property
 * animators started from the constructor. The picture starts half transparent and fades in. The
 * label starts pushed down and then slides up into view. A destroy callback is registered before
 * narration audio starts.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView12 extends MSView {
    public RelativeLayout rootcontainer;
    public ImageView sceneImgVwsc12;
    public TextView fireTxtVw;
    public LayoutInflater inflator;


    public CustomView12(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc12, null);
        this.addView(rootcontainer);

        sceneImgVwsc12 = (ImageView) rootcontainer.findViewById(R.id.ivsceneCOMT2sc12);
        fireTxtVw = (TextView) rootcontainer.findViewById(R.id.tvfiresc12);


        // This matches the slide animator's start value, so the label does not jump when the
        // delayed slide begins.
        fireTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(700));

        // This equals the fade's start value, which keeps the picture dimmed during the 1000 ms
        // delay.
        sceneImgVwsc12.setAlpha(0.5f);
        sceneImgVwsc12.setImageBitmap(MediaHelper.loadJpgBitmap("t2_12_01"));


        //run animation imagetext
        runAnimationFade(sceneImgVwsc12, 0.5f, 1f, 1000,1000);
        // With these numbers the fade ends at 1000 + 1000 = 2000 ms, and the slide starts at 5500
        // ms.
        runAnimationTrans(fireTxtVw, "y", 500, 5500, MkWidgetUtil.getDpAsPerResolutionX(700), MkWidgetUtil.getDpAsPerResolutionX(490));

        //destroy all images & kill audio
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView12.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

        MediaHelper.playAudio("cbse_g08_s02_l06_t02_12");
    }

    /**
     * Fades the view's alpha from `from` to `to` in milliseconds. The call returns at once, and
     * the fade runs later on the animation clock.
     */
    public void runAnimationFade(final View vw, float from, float to, int duration, int delay) {

        AnimatorSet aSet = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(vw, "alpha", from, to);
        aSet.play(anim);
        aSet.setDuration(duration);
        aSet.setStartDelay(delay);

        aSet.start();
    }

    /**
     * Animates any float property named by `direction`. Because of the overshoot, a move from 700
     * to 490 briefly passes above 490 before it settles.
     */
    public void runAnimationTrans(final View vw, String direction, int duration, int delay, float from, float to) {

        AnimatorSet aSet = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(vw, direction, from, to);
        aSet.play(anim);
        aSet.setDuration(duration);
        aSet.setStartDelay(delay);
        aSet.setInterpolator(new OvershootInterpolator());
        aSet.start();
    }

}
