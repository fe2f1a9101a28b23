/*
 * Builds a timed animation screen: the constructor inflates the layout, tints three label
 * backgrounds and schedules every entrance animation up front. Each animation gets a start offset
 * measured from construction, so nothing waits on later events. Labels 1, 3 and 5 pop in by
 * scaling, and each following text slides up 200 ms later, at about 9, 12.4 and 15.5 seconds; the
 * last layout slides in at 19 seconds. Two narration clips run meanwhile, chained through the
 * completion callback. A screen-destroy listener disposes the view and releases the shared player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc09;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public TextView[] text = new TextView[7];
    /**
     * Matched to text by index, so both arrays must keep the same length and order; indices 1, 3
     * and 5 are the tinted, scaled labels and 2, 4 and 6 their companions.
     */
    public int[] textId = {R.id.electrolysis, R.id.oneText, R.id.bubbleText, R.id.twoText, R.id.colourText, R.id.threeText, R.id.metalText};
    public boolean active;
    /**
     * Stays 1 until the first clip finishes; playAudio then sets it to 2 so the second clip's
     * completion starts nothing more.
     */
    public int first = 1;
    public LinearLayout electroLayout;


    public CustomView(Context context) {
        super(context);

        RelativeLayout root_layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l14_t01_sc09, null);
        addView(root_layout);

        playAudio("cbse_g08_s02_l14_t01_f09a");

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        electroLayout = (LinearLayout) findViewById(R.id.electroLay);

        // The cast requires each of these backgrounds to be a GradientDrawable from the layout,
        // otherwise construction throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) text[1].getBackground();
        drawable.setColor(Color.parseColor("#f9a825"));

        GradientDrawable drawable3 = (GradientDrawable) text[3].getBackground();
        drawable3.setColor(Color.parseColor("#66ba6c"));

        GradientDrawable drawable5 = (GradientDrawable) text[5].getBackground();
        drawable5.setColor(Color.parseColor("#9675ce"));

        electroLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#3399ff", 6.0f));

        // Alpha stays at 1, so only the slide shows: from 100 dp above (negative y) down to place
        // over 1000 ms, after an 800 ms offset.
        alphaTrans(text[0], 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 500, 800, 1000, 800);

        // Scales from 0 to full size about the view's centre (0.5, 0.5 of its own size) over 400
        // ms from 9000 ms; its companion starts 200 ms later, at 9200 ms.
        scaleObject(text[1], 0f, 1f, 0f, 1f, 0.5f, 0.5f, 400, 9000);
        alphaTrans(text[2], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 600, 9200, 600, 9200);

        scaleObject(text[3], 0f, 1f, 0f, 1f, 0.5f, 0.5f, 400, 12400);
        alphaTrans(text[4], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 600, 12600, 600, 12600);

        scaleObject(text[5], 0f, 1f, 0f, 1f, 0.5f, 0.5f, 400, 15500);
        alphaTrans(text[6], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 600, 15700, 600, 15700);

        alphaTrans(electroLayout, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 19000, 500, 19000);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                disposeAll();
                MediaHelper.releaseMainPlayer();
            }

        });

        MediaHelper.triggerRedraw();


    }

    /**
     * Alpha and translation keep separate durations and offsets inside one set that shares its
     * interpolator. No fill-after is set, so the view returns to its layout state at the end; that
     * matches only because every caller ends at alpha 1 and zero offset.
     */
    public void alphaTrans(View v, float a1, float a2, float x1, float x2, float y1, float y2, int duration1, int delay1, int duration2, int delay2) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(a1, a2);
        alphaAnimation.setDuration(duration1);
        alphaAnimation.setStartOffset(delay1);

        TranslateAnimation translateAnimation = new TranslateAnimation(x1, x2, y1, y2);
        translateAnimation.setDuration(duration2);
        translateAnimation.setStartOffset(delay2);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        v.setVisibility(View.VISIBLE);
        v.startAnimation(animationSet);

    }

    public void scaleObject(View v, float a1, float a2, float b1, float b2, float xy1, float xy2, int duration, int delay) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(a1, a2, b1, b2, Animation.RELATIVE_TO_SELF, xy1, Animation.RELATIVE_TO_SELF, xy2);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setStartOffset(delay);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(scaleAnimation);

    }

    /**
     * The first clip's completion plays the second clip once; the second clip's completion finds
     * first at 2 and ends the chain.
     */
    public void playAudio(final String file) {

        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {

                if (first == 1) {
                    first = 2;
                    playAudio("cbse_g08_s02_l14_t01_f09b");

                }
            }
        };

        MediaHelper.playMusic(file, listener);

    }
}
