/*
 * Builds an interactive screen from an inflated layout: three coloured buttons, each paired with a
 * hidden detail panel, plus labels, dot markers and shadows. The constructor wires the views by
 * index from parallel id arrays, colours them, staggers their entrance animations and then starts
 * the narration. The buttons get their ClickListener only when that audio completes. When the
 * screen is destroyed, disposeAll and releaseMainPlayer are called.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc07;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;

    /**
     * Indices 0-2 are the tappable buttons and 3-5 their panels, in relativeId order;
     * ClickListener relies on panel i + 3 belonging to button i.
     */
    private RelativeLayout[] relative = new RelativeLayout[6];
    /**
     * Entries 0-2 are labels and 3-10 are dot markers, each filled from textId at the same index.
     */
    public TextView[] text = new TextView[11];
    public ClickListener click;
    public int[] textId = { R.id.chromoplastText,
            R.id.leucoplastText, R.id.chloroplastText, R.id.dot1, R.id.dot2,
            R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot7,
            R.id.dot8 };
    public int[] relativeId = { R.id.chromoplastClick,
            R.id.leucoplastClick, R.id.chloroplastClick, R.id.chromoplastOpen,
            R.id.leucoplastopen, R.id.chloroplastOpen };

    public ImageView shadow[] = new ImageView[4];
    public int shadowId[] = {R.id.headerShadow,
            R.id.shadow1, R.id.shadow2, R.id.shadow3 };
    public ViewAnimation viewAnimation = new ViewAnimation();
    public String color[] = {"#3997d4",
            "#f39e1f", "#e63f2f"};


    public CustomView(Context context) {
        super(context);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate( R.layout.cbse_g09_s02_l05_t01_sc11, null );
        addView(rootContainer);


        for (int i = 0; i < 4; i++) {
            shadow[i] = (ImageView) findViewById(shadowId[i]);
            shadow[i].setScaleType(ImageView.ScaleType.FIT_XY);
        }

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
            if (i < 3) {
                // Only the three buttons get a rounded background from MediaHelper, each in the
                // colour at its own index.
                relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#28b6f6", color[i], 6.0f));
            }
        }

        // Dots 3-5 take color[2], 6-8 take color[1] and 9-10 take color[0]. Their layout
        // backgrounds must be GradientDrawable shapes, or the cast throws ClassCastException.
        for (int j = 3; j < 11; j++) {
            if (j >= 3 && j < 6) {
                GradientDrawable bgShape = (GradientDrawable) text[j].getBackground();
                bgShape.setColor(Color.parseColor(color[2]));
            } else if (j >= 6 && j < 9) {
                GradientDrawable bgShape = (GradientDrawable) text[j].getBackground();
                bgShape.setColor(Color.parseColor(color[1]));
            } else if (j >= 9 && j < 11) {
                GradientDrawable bgShape = (GradientDrawable) text[j].getBackground();
                bgShape.setColor(Color.parseColor(color[0]));
            }
        }

        // The buttons grow from zero to full size about their centre over 500 ms, starting at 400,
        // 700 and 1000 ms. Shadows 1-3 and labels 0-2 fade in 300 ms after their button starts,
        // and the header shadow is not animated.
        viewAnimation.scaleObject(relative[0], 0, 1.0f, 0, 1.0f, 0.5f, 0.5f, 500, 400);
        viewAnimation.scaleObject(relative[1], 0, 1.0f, 0, 1.0f, 0.5f, 0.5f, 500, 700);
        viewAnimation.scaleObject(relative[2], 0, 1.0f, 0, 1.0f, 0.5f, 0.5f, 500, 1000);
        viewAnimation.alphaanimation(shadow[1], 500, 0.0f, 1.0f, 1, 700);
        viewAnimation.alphaanimation(shadow[2], 500, 0.0f, 1.0f, 1, 1000);
        viewAnimation.alphaanimation(shadow[3], 500, 0.0f, 1.0f, 1, 1300);

        // Each label fades in while moving from a vertical offset of getDpAsPerResolutionX(50) to
        // 0.
        viewAnimation.alphaTrans(text[0], 0f, 1.0f, 0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX( 50 ),
                0f, 500, 700, 500, 700);
        viewAnimation.alphaTrans(text[1], 0f, 1.0f, 0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX( 50 ),
                0f, 500, 1000, 500, 1000);
        viewAnimation.alphaTrans(text[2], 0f, 1.0f, 0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX( 50 ),
                0f, 500, 1300, 500, 1300);

        // Created before playAudio because the completion callback attaches this listener; until
        // the narration finishes, the buttons have no click listener.
        click = new ClickListener(this,relative, text, context);

        playAudio("cbse_g09_s02_l05_t01_sc11");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    public void playAudio(String fileName) {
        MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                relative[0].setOnClickListener(click);
                relative[1].setOnClickListener(click);
                relative[2].setOnClickListener(click);
            }

        });
    }
}
