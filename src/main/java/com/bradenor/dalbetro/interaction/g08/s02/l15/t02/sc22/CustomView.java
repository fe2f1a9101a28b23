/*
 * Builds a timed screen that colours four panels from a fixed palette and animates a heading, the
 * four panels and four captions while a voice-over plays. Every animation is started in the
 * constructor and delayed by its own start offset, so the order on screen comes only from those
 * offsets. When the screen is destroyed, the registered listener calls disposeAll and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc22;

import android.content.Context;
import app.util2.MediaHelper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;


public class CustomView extends MSView {


    private RelativeLayout rootContainer;
    private RelativeLayout relative[] = new RelativeLayout[4];
    /**
     * relative[i] is looked up by relativeId[i] and coloured with color[i], so these three arrays
     * must stay index-aligned with four entries each; a shorter color array would throw inside the
     * constructor loop.
     */
    public int relativeId[] = new int[]{
            R.id.image1Layout,
            R.id.image2Layout,
            R.id.image3Layout,
            R.id.image4Layout
    };
    public TextView text[] = new TextView[5];

    /**
     * Index 0 is the heading and 1 to 4 are the captions; text[i] is filled from textId[i], so
     * both arrays need five entries.
     */
    public int textId[]= new int[]{
            R.id.view1Heading,
            R.id.text1,
            com.bradenor.dalbetro.cbse.g09.s02.R.id.text2,
            R.id.text3,
            R.id.text4,
    };
    public ViewAnimation viewAnimation = new ViewAnimation();
    public boolean first;
    public ScrollView verticalScrollview;
    /**
     * Each entry goes through Color.parseColor, which throws IllegalArgumentException on a
     * malformed colour string.
     */
    public String color[] = {"#d43131", "#1766c0","#558b2f","#e64a19"};

    public CustomView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc22, null);
        addView(rootContainer);

        for (int i = 0; i < relative.length; i++) {
            // The cast assumes each panel's background in the layout is a GradientDrawable; any
            // other drawable type raises ClassCastException here.
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
            ((GradientDrawable) relative[i].getBackground()).setColor(Color.parseColor(color[i]));
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }
        ImageView current = (ImageView) findViewById(R.id.current);
        // Each panel fades in over 400 ms and its caption follows 1000 ms later, e.g. relative[0]
        // at 3000 ms and text[1] at 4000 ms, then relative[1] at 10000 ms and text[2] at 11000 ms.
        viewAnimation.alphaanimation(current, 500, 0.0f, 1.0f, 1, 500);
        // Alpha stays at 1.0, so the heading only moves: it starts 200 scaled units above its
        // place and slides down to it over 1000 ms, beginning 600 ms in.
        viewAnimation.alphaTrans(text[0], 1.0f, 1.0f,  0f, 0f,( MkWidgetUtil.getDpAsPerResolutionX(-200)),0f, 1000, 500, 1000, 600);
        viewAnimation.alphaanimation(relative[0], 400, 0.0f, 1.0f, 1, 3000);
        // Captions fade from 0 to 1 while dropping 20 scaled units into place; alpha and move
        // share the same duration and offset.
        viewAnimation.alphaTrans(text[1], 0.0f, 1.0f, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-20),0f, 400, 4000, 400, 4000);
        viewAnimation.alphaanimation(relative[1], 400, 0.0f, 1.0f, 1, 10000);
        viewAnimation.alphaTrans(text[2], 0.0f, 1.0f, 0f, 0f,( MkWidgetUtil.getDpAsPerResolutionX(-20)),0f, 400, 11000, 400, 11000);
        viewAnimation.alphaanimation(relative[2], 400, 0.0f, 1.0f, 1, 16000);
        viewAnimation.alphaTrans(text[3], 0.0f, 1.0f, 0f, 0f,( MkWidgetUtil.getDpAsPerResolutionX(-20)),0f, 400, 17000, 400, 17000);
        viewAnimation.alphaanimation(relative[3], 400, 0.0f, 1.0f, 1, 23000);
        viewAnimation.alphaTrans(text[4], 0.0f, 1.0f, 0f, 0f,( MkWidgetUtil.getDpAsPerResolutionX(-20)),0f, 400, 24000, 400, 24000);
        MediaHelper.playAudio("cbse_g08_s02_l15_t02_f22");


        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

}
