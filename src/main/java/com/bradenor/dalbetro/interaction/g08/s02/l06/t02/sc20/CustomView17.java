/*
 * Shows a two-part illustration with an arrow and a caution caption, animated on a fixed timeline
 * while one audio clip plays. The constructor fills two image views from loaded bitmaps, then
 * starts every animation at once and orders them only by start offsets. The part image pops in at
 * 3000 ms, the main image moves from 3100 ms, and the arrow and caption fade in at 3300 ms. A
 * screen-destroy listener releases the player and the view's resources.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc20;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView17 extends MSView {
    public RelativeLayout rootcontainer;
    private ImageView firedistinguishIV, firedistinguish_partIV;
    public RelativeLayout arrowRL;
    private TextView caution_signTV;
    public LayoutInflater inflator;

    public CustomView17(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc17, null);
        addView(rootcontainer);

        // Both image ids must exist in the inflated layout, or the following setImageBitmap call
        // throws on null.
        firedistinguishIV = (ImageView) rootcontainer.findViewById(R.id.firedistinguishIV);
        firedistinguishIV.setImageBitmap(MediaHelper.loadImage("t2_17_01"));

        firedistinguish_partIV = (ImageView) rootcontainer.findViewById(R.id.firedistinguish_partIV);
        firedistinguish_partIV.setImageBitmap(MediaHelper.loadImage("t2_17_02"));

        arrowRL = (RelativeLayout) rootcontainer.findViewById(R.id.arrowRL);

        caution_signTV = (TextView) rootcontainer.findViewById(R.id.caution_signTV);

        // The steps overlap: the pop-out runs 3000–3500 ms, the move 3100–3600 ms and the fades
        // 3300–3600 ms, so the main image starts moving while the part is still growing.
        animatePopOutEffect(firedistinguish_partIV, 3000);
        translate(firedistinguishIV, 0, 400, 0, 60, 3100, 500);
        fadeIn(arrowRL, 0.0f, 1.0f, 300, 3300);
        fadeIn(caution_signTV, 0.0f, 1.0f, 300, 3300);
        MediaHelper.playAudio("cbse_g08_s02_l06_t02_sc20");
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private void animatePopOutEffect(View view, int startOffset) {
        view.setVisibility(View.VISIBLE);
        // Pivot types of 1 equal Animation.RELATIVE_TO_SELF, so with 0.5f pivots the view grows
        // from zero about its own centre over 500 ms, and fill-after holds full size.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, 1, 0.5f, 1, 0.5f);
        animation.setDuration(500);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private void fadeIn(View view, float start, float end, int duration, int startOffset) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * For example, translate(firedistinguishIV, 0, 400, 0, 60, 3100, 500) moves the image by the
     * converted 400 on x and 60 on y, starting at 3100 ms for 500 ms.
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
