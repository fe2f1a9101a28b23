/*
 * Builds an animated screen from an inflated layout. A title fades in with an audio clip, then a
 * scroll area, a time label, an arrow and a count label follow in a chain, and a DrawArc wave is
 * added and later scrolled. Much later, one layout fades out while another fades in and a second
 * clip plays. fadeInAnim drives the sequence: the step number passed with each view decides what
 * starts when that view's fade ends. The view fields are filled once in loadContainer and read
 * later by the chained callbacks and delayed runnables.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private Context myCtx;
    private RelativeLayout rootContainer;
    private RelativeLayout  brRateTotallayout, scrolllayout,brRsTotallayout;
    private TextView titletxtview,timetxtview,countrestxtview,inhalationtxtview,exhalationtxtview;
    private ImageView arrowImgView;
    private RelativeLayout wimageView;
    private HorizontalScrollView waveScrollView;
    public CustomView(Context ctx) {
        super(ctx);

        this.myCtx = ctx;
        LayoutInflater li = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then attached by addView, so that the findViewById lookups
        // in loadContainer, which search this view's children, can find the layout's views.
        rootContainer = (RelativeLayout) li.inflate(
                R.layout.cbse_g07_s02_l10_t02_sc03, null);

        addView(rootContainer);


        loadContainer();


        // When the screen is destroyed, this calls disposeAll and then releases the main player.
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
     * colorId is a packed color int such as Color.parseColor returns, not a resource id, and
     * radius is in pixels.
     */
    private void drawRoundedRect(View view , int colorId , int radius){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(colorId);
        gd.setCornerRadius(radius);
        view.setBackground(gd);
    }

    private void drawWave(){

        // The wave uses a 2 px stroke and gains one point every 10 ms from a scaled x of 20, with
        // a scaled period (maxX) of 31 and height (maxY) of 80.
        DrawArc m = new DrawArc(myCtx, Color.parseColor("#F72626"), (2), MkWidgetUtil.getDpAsPerResolutionX(31), MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(20), 10);
        wimageView.addView(m);

        fadeInAnim(-2,inhalationtxtview, 0, 1, 1000, 500);
        fadeInAnim(-2, exhalationtxtview, 0, 1, 1000, 500);

        autoSmoothScroll();

    }

    /**
     * Fades view from alpha from to alpha to after startOfsetn ms, and fill-after keeps the final
     * alpha. When the fade ends, a view faded to 0 turns INVISIBLE, and step picks what follows: 1
     * starts the scroll area (step 2) and the time label; 2 starts the arrow and the count label
     * after 7 s and draws the wave; 3 calls crossfadelayout; 5 plays the second clip. Negative
     * steps and 4 start nothing, which ends that branch.
     */
    private void fadeInAnim(final int step, final View view, int from, final int to, int duration, int startOfsetn){
        Animation fadeAnim = new AlphaAnimation(from, to);
        fadeAnim.setDuration(duration);
        fadeAnim.setStartOffset(startOfsetn);
        fadeAnim.setFillAfter(true);

        view.startAnimation(fadeAnim);
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if(to ==0){
                    view.setVisibility(View.INVISIBLE);
                }

                if(step == 1){
                    fadeInAnim(2, scrolllayout, 0, 1, 1000, 500);
                    fadeInAnim(-2, timetxtview, 0, 1, 1000, 500);
                }else if(step == 2){
                    fadeInAnim(-3, arrowImgView, 0, 1, 1000, 7000);
                    fadeInAnim(3, countrestxtview, 0, 1, 1000, 7000);
                    drawWave();

                }else if(step == 3){
                    crossfadelayout();
                }else if (step == 5){
                    MediaHelper.playAudio("cbse_g07_s02_l10_t2_03b");
                }

            }
        });
    }

    /**
     * All views are bound before the title fade starts, because the chain started here reads them
     * from fields in later callbacks.
     */
    private void loadContainer() {

        gradientStartToEndColorForShadow( findViewById(R.id.brRsheadshwimgview) , GradientDrawable.Orientation.TOP_BOTTOM);
        gradientStartToEndColorForShadow( findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
        brRateTotallayout =(RelativeLayout) findViewById(R.id.brRateTotallayout);
        titletxtview =(TextView) findViewById(R.id.titletxtview);
        drawRoundedRect(titletxtview  , Color.parseColor("#007b6a"), MkWidgetUtil.getDpAsPerResolutionX(MkWidgetUtil.getDpAsPerResolutionX(8)));

        scrolllayout = (RelativeLayout) findViewById(R.id.scrolllayout);
        waveScrollView = (HorizontalScrollView) findViewById(R.id.waveScrollView);
        wimageView = (RelativeLayout) findViewById(R.id.wimageView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        arrowImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_3_2")));

        countrestxtview = (TextView) findViewById(R.id.countrestxtview);
        inhalationtxtview = (TextView) findViewById(R.id.inhalationtxtview);
        exhalationtxtview = (TextView) findViewById(R.id.exhalationtxtview);
        timetxtview = (TextView) findViewById(R.id.timetxtview);
        brRsTotallayout =(RelativeLayout) findViewById(R.id.brRsTotallayout);


        fadeInAnim(1, titletxtview, 0, 1, 1000, 500);


        MediaHelper.playAudio("cbse_g07_s02_l10_t2_03a");
    }

    public void autoSmoothScroll(){
        // Delay counts from the call, which drawWave makes once the scroll area has faded in, so
        // the view jumps to the wave's right end 20 s later.
        waveScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                waveScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 20000);
    }

    /**
     * Runs 35 s after the count label fades in: the first layout fades to 0 and turns INVISIBLE
     * while the second fades in, and step 5 then plays the closing clip.
     */
    public void crossfadelayout() {
        waveScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInAnim(4, brRateTotallayout, 1, 0, 500, 0);
                fadeInAnim(5, brRsTotallayout, 0, 1, 500, 0);
            }
        }, 35000);
    }
    public void gradientStartToEndColorForShadow(View view ,GradientDrawable.Orientation orientation) {

        // A dark grey that is fully opaque, running to a black at about 10% opacity.
        int[] colors = {Color.parseColor("#4c4c4c"), Color.parseColor("#1a000000") };
        GradientDrawable g = new GradientDrawable(orientation,colors);


        view.setBackground(g);

    }

}
