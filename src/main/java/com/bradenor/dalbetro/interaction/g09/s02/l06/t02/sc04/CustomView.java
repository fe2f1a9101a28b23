/*
 * Builds a screen from one inflated layout. It looks up 17 TextViews by id, paints the diagram
 * pointer lines red with a white border, styles the tab buttons and fades in the bottom layout,
 * the table and its two shadow views. One ClickListener is shared by entries 1 to 8 and writes its
 * descriptions into entry 0. A screen-destroy hook disposes the view and releases the main player.
 * Indices in the text array must stay aligned with the fixed indices ClickListener uses.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc04;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;

    /**
     * Must have the same length as textId, because the lookup loop indexes both arrays with the
     * same counter.
     */
    public TextView text[] = new TextView[17];
    /**
     * Order is part of the contract: 0 is the description view, 1 to 6 are the tabs, 7 and 8 are
     * the shadows, and 9 to 16 are the pointer lines.
     */
    public int[] textId={R.id.text1, R.id.skeletalClick, R.id.smoothClick,
            R.id.cardiacClick, R.id.StructureClick, R.id.FunctionClick, R.id.locationClick,
            R.id.tableShadow, R.id.tableShadowVer, R.id.nucLine,R.id.nucLine1,R.id.nucLine2,
            R.id.nucLine3,R.id.nucLine4, R.id.striationLine, R.id.striationLine2, R.id.discLine2};

    public CustomView(Context context) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc13, null);
        addView(rootContainer);


        for(int i=0;i<text.length;i++){
            text[i]= (TextView) findViewById(textId[i]);
            // entries after index 8 are the pointer lines of the diagram
            if(!(i<=8)&&(i<17)){
                // The cast throws a ClassCastException unless every pointer line's background in
                // the layout is a GradientDrawable.
                GradientDrawable bgShape = (GradientDrawable)text[i].getBackground();
                bgShape.setColor(Color.RED);
                bgShape.setStroke(1, Color.WHITE);
            }
        }

        RelativeLayout cardiacBottomLayout = (RelativeLayout) findViewById(R.id.cardiacBottomLay);
        LinearLayout tbl1 = (LinearLayout) findViewById(R.id.table);

          // The selected cardiac tab gets a solid fill, unlike the gradient on the other tabs; it
          // is disabled further down.
          text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#146cf1","#146cf1", 0));
        text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0));
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0));
        text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));
        text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));
        text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));

        // Fades alpha from 0 to 1 over 800 ms after a 600 ms offset. The table call differs only
        // in sliding x from 200 to 0.
        alphaTrans(cardiacBottomLayout, 0, 1, 0,0,0,0, 800,600, 800,600);
        alphaTrans(tbl1, 0, 1, 200,0,0,0, 800,600, 800,600);
        alphaTrans(text[7],0,1,0,0,0,0,800,1200,800,1200);
        alphaTrans(text[8],0,1,0,0,0,0,800,1200,800,1200);


        // The constructor already calls structure(), which clears text[4]'s listener; the loop
        // below then attaches this listener to text[4] again.
        ClickListener click = new ClickListener(this, text, context);
        for(int i = 1;i < 9;i++){
            text[i].setOnClickListener(click);
        }
        // A disabled view does not deliver clicks, and ClickListener has no case for cardiacClick
        // anyway.
        text[3].setEnabled(false);


        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    /**
     * The fade takes its delay from offset, and the slide takes its delay from the separate delay
     * argument through ViewHelper. Setting VISIBLE before starting lets hidden views appear as the
     * fade begins.
     */
    public void alphaTrans(View v, float begin_Alpha, float end_alpha, float begin_x, float end_x, float begin_y, float end_y, int duration_time, int offset, int dur, int delay) {
        AlphaAnimation fade_in = new AlphaAnimation(begin_Alpha, end_alpha);
        fade_in.setDuration(duration_time);
        fade_in.setStartOffset(offset);
        fade_in.setFillAfter(true);

        TranslateAnimation slide = new TranslateAnimation(begin_x, end_x, begin_y, end_y);
        slide.setDuration(dur);
        AnimationSet as = ViewHelper.createDelayedAnimationSet(slide, delay, true, true);

        CommonHelper.addBothAndSetFillAfter(as, fade_in, slide, true);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(as);

    }


    /**
     * The completion callback is empty, so nothing plays after the clip ends.
     */
    public void playAudio(String name){
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
            }
        });
    }

}
