/*
 * Builds an animated screen: the constructor inflates a layout into this view, scales in an image,
 * fades in three panels one after another, gives two panels rounded colored backgrounds, draws a
 * row of seven small circles and starts an audio clip. A destroy listener registered with
 * MediaHelper tears the screen down and releases the main player. The helper methods below create
 * the circles and run the scale and fade animations.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc10;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02_a7 extends MSView {
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer, relbot1T02_02_a7, relleft1T02_02_a7, relHeT02_02_a7;
    public ImageView heliumImgVw;
    public TextView botTxtVwT02_02_a7;
    /**
     * Centers of the seven circles, each as {x, y} in pixels, filled in by the constructor and
     * shared by reference with the DrawCircle views that draw them.
     */
    public int inidicatorInitPt1[] = new int[2], inidicatorInitPt2[] = new int[2], inidicatorInitPt3[] = new int[2],
            inidicatorInitPt4[] = new int[2], inidicatorInitPt5[] = new int[2], inidicatorInitPt6[] = new int[2],
            inidicatorInitPt7[] = new int[2];

    public CustomViewT2_02_a7(Context context) {
        super(context);
        // x starts at 432 and steps by 26 per point, so the seventh x is 432 + 6*26 = 588 before
        // scaling; every y is 530, and both coordinates go through the X-based conversion.
        inidicatorInitPt1[0] = MkWidgetUtil.getDpAsPerResolutionX(432);
        inidicatorInitPt1[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt2[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26);
        inidicatorInitPt2[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt3[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26 + 26);
        inidicatorInitPt3[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt4[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26 + 26 + 26);
        inidicatorInitPt4[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt5[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26 + 26 + 26 + 26);
        inidicatorInitPt5[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt6[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26 + 26 + 26 + 26 + 26);
        inidicatorInitPt6[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inidicatorInitPt7[0] = MkWidgetUtil.getDpAsPerResolutionX(432 + 26 + 26 + 26 + 26 + 26 + 26);
        inidicatorInitPt7[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l04_t02_02_a7, null);
        // Adding the inflated layout first means the circles added to rootcontainer later draw
        // above its children.
        addView(rootcontainer);

        Prefs.setMySwar(true);

        relleft1T02_02_a7 = (RelativeLayout) rootcontainer.findViewById(R.id.relleft1T02_02_a7);
        heliumImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHeT02_02_a7);
        relHeT02_02_a7 = (RelativeLayout) rootcontainer.findViewById(R.id.relHeT02_02_a7);
        botTxtVwT02_02_a7 = (TextView) rootcontainer.findViewById(R.id.tvbotT02_02_a7);

        // Scales the image from nothing to full size about the pixel point (128, 128) of the
        // image, with timing set by ViewHelper.configureScaleAnimation.
        Scale(heliumImgVw, 800, 128, 128);
        // Staggered fades: each view turns visible at alpha 0, then reaches full opacity over 100
        // ms after delays of 1000, 1200 and 1400 ms, so the three appear in turn.
        runAnimationFade(relleft1T02_02_a7, 0, 1, 100, 1000, 1);
        runAnimationFade(relHeT02_02_a7, 0, 1, 100, 1200, 1);
        runAnimationFade(botTxtVwT02_02_a7, 0, 1, 100, 1400, 1);

        relleft1T02_02_a7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#009587","#009587",5));
        relHeT02_02_a7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d872e9","#d872e9",5));

        // The first six circles are outlines of radius 7 with a 2-px stroke, and the last is
        // filled with radius 8; all seven get id 1.
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6, 7, 255, 2, false);
        createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7, 8, 255, 2, true);

        MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a - 59");

        // When the screen is destroyed, the view disposes its resources and the main player is
        // released, which stops the clip started above.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    public static DrawCircle createCircle(Context context, RelativeLayout rootContainer, int id, int color, int[] arcStartPt, float radius, int alpha, float strokeWidth, boolean isFillEnabled) {
        DrawCircle drawCircle = new DrawCircle(context, color, arcStartPt, radius, alpha, strokeWidth, isFillEnabled);
        rootContainer.addView(drawCircle);
        drawCircle.setId(id);
        return drawCircle;
    }

    /**
     * With absolute pivot values, basex and basey are pixel offsets from the view's left and top
     * edges.
     */
    public void Scale(View animVw, int duration, int basex, int basey) {
        ScaleAnimation scaleA = new ScaleAnimation(0, 1, 0, 1, basex, basey);
        ViewHelper.configureScaleAnimation(scaleA,400,true);
        animVw.startAnimation(scaleA);
    }

    /**
     * When flag is 1 the view is made visible at alpha 0 before the delayed animator starts, so it
     * stays hidden during delaytime; any other flag leaves visibility and alpha as they are.
     */
    public void runAnimationFade(View animVw, float alphaFrom, float alphaTo, int fadeTime, int delaytime, int flag) {
        if(flag==1) {
            animVw.setVisibility(View.VISIBLE);
            animVw.setAlpha(0.0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the view's alpha property itself, so the end alpha stays on the view after the
        // animator finishes.
        ObjectAnimator animatr = ObjectAnimator.ofFloat(animVw, "alpha", new float[]{alphaFrom, alphaTo});
        animatorSet.play(animatr);
        animatorSet.setDuration(fadeTime);
        animatorSet.setStartDelay(delaytime);
        animatorSet.start();
    }
}
