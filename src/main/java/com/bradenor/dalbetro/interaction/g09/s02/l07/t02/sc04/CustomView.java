/*
 * Builds a screen that inflates its layout, animates the heading, starts narration and fades in a
 * timed chain of labels and dots. The constructor keeps a fixed order: the layout is added first
 * so initView can find the children, then loadContainer attaches each fade through alphaAnimation.
 * A MediaHelper destroy listener disposes this view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public RelativeLayout rootContainer;
    public Context ctx;

    public RelativeLayout rlThallophyta, rlBryophata, rlPteridophyta;
    public RelativeLayout rlThalloDdLayout, rlBroyoDdLayout, rlPteriDdLayout;
    public TextView tvCryptograms, tvIncludes, tvThallophyta;
    public ImageView ivIncludeCatDot, ivThallophytaDot;


    public CustomView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached by the addView below; id lookups on this view
        // find nothing before that.
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l07_t3_02_01, null);
        addView(rootContainer);
        HeaderAnimationClass haObj = new HeaderAnimationClass();
        haObj.transObject(this.findViewById(R.id.heading));
        haObj.transObject(this.findViewById(R.id.headingshadow));
        ctx = context;
        loadContainer();

        MediaHelper.playAudio("cbse_g09_s02_l07_3_02_01");

        // destroy media players
        MediaHelper
                .setScreenListener(new MediaHelper.ScreenDestroyListener() {

                    @Override
                    public void onScreenDestroy() {
                        // Disposes this view first, then releases MediaHelper's main player.
                        disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });

        MediaHelper.triggerRedraw();
    }

    /**
     * Must run after addView, since findViewById searches this view's children; run earlier, every
     * field here would be null.
     */
    private void initView() {
        rlThallophyta = (RelativeLayout) findViewById(R.id.rl_thallophyta);
        rlBryophata = (RelativeLayout) findViewById(R.id.rl_bryophata);
        rlPteridophyta = (RelativeLayout) findViewById(R.id.rl_pteridophyta);
        rlThalloDdLayout = (RelativeLayout) findViewById(R.id.rl_thallo_dd_layout);
        rlBroyoDdLayout = (RelativeLayout) findViewById(R.id.rl_broyo_dd_layout);
        rlPteriDdLayout = (RelativeLayout) findViewById(R.id.rl_pteri_dd_layout);

        tvCryptograms = (TextView) findViewById(R.id.tv_cryptograms);
        tvIncludes = (TextView) findViewById(R.id.tv_includes);
        tvThallophyta = (TextView) findViewById(R.id.tv_thallophyta);

        ivIncludeCatDot = (ImageView) findViewById(R.id.iv_include_cat);
        ivThallophytaDot = (ImageView) findViewById(R.id.iv_thallophyta);
    }


    /**
     * Each fade starts as the previous one ends: the three groups fade from 0.5 to 1 at 5 to 6 s,
     * 6 to 7 s and 7 to 8 s, each row together with its layout; then cryptograms from 8 to 9 s,
     * both dots and includes in half-second steps up to 10.5 s, and the Thallophyta text from 10.5
     * to 15.5 s.
     */
    private void loadContainer() {
        initView();
        alphaAnimation(rlThallophyta, 5000, 1000, 0.5f, 1.0f);
        alphaAnimation(rlThalloDdLayout, 5000, 1000, 0.5f, 1.0f);

        alphaAnimation(rlBryophata, 6000, 1000, 0.5f, 1.0f);
        alphaAnimation(rlBroyoDdLayout, 6000, 1000, 0.5f, 1.0f);

        alphaAnimation(rlPteridophyta, 7000, 1000, 0.5f, 1.0f);
        alphaAnimation(rlPteriDdLayout, 7000, 1000, 0.5f, 1.0f);

        alphaAnimation(tvCryptograms, 8000, 1000, 0f, 1f);
        alphaAnimation(ivIncludeCatDot,9000,500,0f,1f);
        alphaAnimation(tvIncludes,9500,500,0f,1f);
        alphaAnimation(ivThallophytaDot, 10000,500,0f, 1f);
        alphaAnimation(tvThallophyta, 10500, 5000, 0f, 1f);
    }



    /**
     * Attaches, without starting, a fade that waits startOffset ms and then runs for duration ms;
     * since fillAfter is not set, the view returns to its own alpha when the fade ends.
     */
    public void alphaAnimation(View view, int startOffset, int duration,
                               float fromAlpha, float toAlpha) {
        final View tempView = view;
        Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setStartOffset(startOffset);
        alpha.setDuration(duration);
        view.setAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

                // Makes the view visible and opaque in its own properties, so it can show even if
                // the layout hides it.
                tempView.setVisibility(View.VISIBLE);
                tempView.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }
}
