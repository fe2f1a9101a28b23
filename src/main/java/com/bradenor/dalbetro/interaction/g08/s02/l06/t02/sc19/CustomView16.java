/*
 * Builds a screen of six panels that share one background image, then stages them with view
 * animations and two audio clips. The constructor shifts the first three panels right at once. A
 * runnable posted with a 4500 delay slides those panels back and staggers fade-ins of the other
 * three. When the first clip completes, the caption fades in and the second clip starts. A
 * screen-destroy listener releases the player and the view's resources.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc19;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView16 extends MSView {
    private RelativeLayout rootcontainer, waterFiredistinguish, foamFiredistinguish, co2Firedistinguish, dryChemFiredistinguish, wetChemFiredistinguish, dryPowFiredistinguish;
    public LayoutInflater inflator;
    private TextView textView;

    public CustomView16(Context context) {
        super(context);
        ((ScreenBrowseActivity) context).lessonPrefs.setMySwar(true);
        MediaHelper.setRightValue(4);
        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc16, null);
        addView(rootcontainer);

        // Every R.id looked up below must exist in the inflated layout, or findViewById returns
        // null and the following setBackground call throws.
        waterFiredistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.waterFiredistinguish);
        waterFiredistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));

        foamFiredistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.foamFiredistinguish);
        foamFiredistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));

        co2Firedistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.co2Firedistinguish);
        co2Firedistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));

        dryChemFiredistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.dryChemFiredistinguish);
        dryChemFiredistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));


        wetChemFiredistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.wetChemFiredistinguish);
        wetChemFiredistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));

        dryPowFiredistinguish = (RelativeLayout) rootcontainer.findViewById(R.id.dryPowFiredistinguish);
        dryPowFiredistinguish.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16_01")));

        textView = (TextView) rootcontainer.findViewById(R.id.textView);

        // Start offset and duration are both 0 and fill-after holds the end value, so these panels
        // appear straight away displaced right by the converted 80, 216 and 370.
        translate(waterFiredistinguish, 0, 80, 0, 0, 0, 0);
        translate(foamFiredistinguish, 0, 216, 0, 0, 0, 0);
        translate(co2Firedistinguish, 0, 370, 0, 0, 0, 0);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The panels slide from those offsets back to 0 over 300 ms, e.g. water goes 80 to
                // 0. The other three panels fade in for 300 ms each at offsets 400, 1700 and 3000.
                translate(waterFiredistinguish, 80, 0, 0, 0, 0, 300);
                translate(foamFiredistinguish, 216, 0, 0, 0, 0, 300);
                translate(co2Firedistinguish, 370, 0, 0, 0, 0, 300);
                fadeIn(dryChemFiredistinguish, 0.0f, 1.0f, 300, 400);
                fadeIn(wetChemFiredistinguish, 0.0f, 1.0f, 300, 1700);
                fadeIn(dryPowFiredistinguish, 0.0f, 1.0f, 300, 3000);
            }
        }, 4500);
        MediaHelper.playMusic("cbse_g08_s02_l06_t02_sc19_a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // This runs only when clip a finishes, so the caption appears a further 2500 ms
                // later while clip b plays.
                fadeIn(textView, 0.f, 1f, 500, 2500);
                MediaHelper.playAudio("cbse_g08_s02_l06_t02_sc19_b");
            }
        });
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
     * Setting VISIBLE first lets a view hidden in the layout be drawn. The view shows the start
     * alpha during the offset and keeps the end alpha afterwards.
     */
    private void fadeIn(View view, float start, float end, int duration, int startOffset) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Argument order is start offset then duration, the reverse of fadeIn. The four-float
     * TranslateAnimation treats the converted values as absolute pixel offsets from the laid-out
     * position, and fill-after keeps the view at the end offset.
     */
    private void translate(View view, int xFrom, int xTo, int yFrom, int yTo, int startOffset, int duration) {
        int starty, startx, endy, endx;
        startx = MkWidgetUtil.getDpAsPerResolutionX(xFrom);
        endx = MkWidgetUtil.getDpAsPerResolutionX(xTo);
        starty = MkWidgetUtil.getDpAsPerResolutionX(yFrom);
        endy = MkWidgetUtil.getDpAsPerResolutionX(yTo);
        view.setVisibility(View.VISIBLE);
        Animation translate = new TranslateAnimation(startx, endx, starty, endy);
        translate.setDuration(duration);
        translate.setFillAfter(true);
        translate.setStartOffset(startOffset);
        view.startAnimation(translate);
    }

}
