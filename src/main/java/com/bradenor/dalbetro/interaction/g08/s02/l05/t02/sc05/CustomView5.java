/*
 * Builds one animated narration screen. It inflates a layout, loads the arrow and background
 * bitmaps, and hides three labels. It then schedules timed property animations that reveal the
 * labels in a fixed order while a narration clip plays. All work starts in the constructor; each
 * of the two helpers wraps a single ObjectAnimator in an AnimatorSet with a duration and a start
 * delay. A destroy callback registered with MediaHelper runs disposeAll and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc05;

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

public class CustomView5 extends MSView {
    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;

    public ImageView arrow1ImgVwsc04, backImgVwsc04;
    public TextView organicTxtvwsc04, lighterTxtVwsc04, oilTxtVwsc04;
    public TranslateAnimation transCNPsc04;
    public ScaleAnimation scaleCNPsc04;
    public AnimationSet animSetCNPsc04;

    public CustomView5(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc02_four_a, null);
        addView(rootcontainer);
        arrow1ImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.ivarrowsc04T2CnP);
        backImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.ivbacksc04T2CnP);
        arrow1ImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_02_07a"));
        backImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
        oilTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.tvOilandsc04T2CnP);
        lighterTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.tvlighterthensc04T2CnP);
        organicTxtvwsc04 = (TextView) rootcontainer.findViewById(R.id.tvTheorganicT2sc04CnP);
        // Alpha and Y get their start values here because every animator below is delayed, and the
        // views must already be hidden or out of place before their animation begins.
        oilTxtVwsc04.setAlpha(0f);
        lighterTxtVwsc04.setAlpha(0f);
        arrow1ImgVwsc04.setAlpha(0f);
        organicTxtvwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
        // Timeline from construction: the organic label slides from scaled 1000 to 460 over 2000
        // to 2500 ms. The oil label and the arrow fade in over 4000 to 4500 ms, and the lighter
        // label over 7000 to 7500 ms.
        runAnimationTrans(organicTxtvwsc04, "y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(460));
        runAnimationFade(oilTxtVwsc04, 0f, 1f, 500, 4000);
        runAnimationFade(arrow1ImgVwsc04, 0f, 1f, 500, 4000);
        runAnimationFade(lighterTxtVwsc04, 0f, 1f, 500, 7000);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l05_t02_2d");
    }
    /**
     * Fades v by animating its alpha property from startAlpha to LastAlpha; duration and
     * startDelay are in milliseconds, and the call returns at once while the fade runs later.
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
     * Animates the float property of v named by translation, which ObjectAnimator resolves to the
     * view's setter, so "y" drives setY; the values are passed through unchanged.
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
