/*
 * Builds an animated labelling screen. It inflates a layout, looks up eight text views, colours
 * three tappable labels and a heading, and schedules a staggered reveal. Narration starts at the
 * end of the constructor, and only its completion listener attaches the touch handler, so the
 * labels have no handler until then. A tap recolours the three labels, dims the tapped one and
 * passes its number, 1 to 3, to MediaHelper.updateLeftValue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc06;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {
    public ViewAnimation viewAnimation = new ViewAnimation();
    public RelativeLayout header, scroll;
    private RelativeLayout rootContainer;
    /**
     * text and textId must keep the same length, because the filling loop reads textId at each
     * index of text. Indices 0 to 2 are the tappable labels, and 3 to 7 are only animated.
     */
    public TextView[] text = new TextView[8];
    public int textId[] = {R.id.skeletalClick, R.id.smoothClick, R.id.cardiacClick,
            R.id.smoothLine, R.id.equatorLine, R.id.skeletalLine, R.id.smoothLine2, R.id.cardiacLine};

    public boolean first = true;

    public CustomView(Context context) {
        super(context);
        final Context mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent means the root's layout_ attributes are not applied when
        // addView attaches it.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l15_t01_sc08, null);

        addView(rootContainer);

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
        }

        RelativeLayout epiHead = (RelativeLayout) findViewById(R.id.epiTissueHeading);

        text[0].setBackground(MediaHelper.createShapeDrawable("#111fc0"));
        text[1].setBackground(MediaHelper.createShapeDrawable("#7b2e00"));
        text[2].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));

        epiHead.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e003a", "#9e003a", 6));

        // The reveal runs in 500 ms steps. The heading fades in while sliding along y from 500 ms,
        // then the other views start at 1000, 1000, 1500, 2000 and so on up to 4000 ms. Each lasts
        // 500 ms, so one finishes as the next begins. text[4] grows horizontally and the other
        // lines grow vertically from their top edge, with text[3] reaching only half height.
        viewAnimation.alphaTrans(epiHead, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 500, 500, 500, 500);

        viewAnimation.scaleObject(text[3], 1, 1, 0, 0.5f, 0, 0, 500, 1000);
        viewAnimation.scaleObject(text[4], 0, 1, 1, 1, 0, 0, 500, 1000);
        viewAnimation.scaleObject(text[5], 1, 1, 0, 1, 0, 0, 500, 1500);
        viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0, 500, 2000, 500, 2000);
        viewAnimation.scaleObject(text[6], 1, 1, 0, 1, 0, 0, 500, 2500);
        viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0, 500, 3000, 500, 3000);
        viewAnimation.scaleObject(text[7], 1, 1, 0, 1, 0, 0, 500, 3500);
        viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 4000, 500, 4000);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {


            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        playAudio("cbse_g09_s02_l15_1_04_03_55");


        MediaHelper.triggerRedraw();

    }

    public void enableTap() {
        text[0].setOnTouchListener(this);
        text[1].setOnTouchListener(this);
        text[2].setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true here keeps the gesture's later events, including ACTION_UP, coming to
            // this listener.
            case MotionEvent.ACTION_DOWN:
                v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
                break;

            case MotionEvent.ACTION_UP:

                // The dim is never undone, so every label tapped so far stays at 0.4 alpha, while
                // all three backgrounds are reset together.
                v.setAlpha(0.4f);
                text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
                text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
                text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));
                Integer valueOfParam = 0;

                switch (v.getId()) {
                    case R.id.skeletalClick:
                        valueOfParam = 1;
                        break;

                    case R.id.smoothClick:
                        valueOfParam = 2;
                        break;

                    case R.id.cardiacClick:
                        valueOfParam = 3;
                        break;

                    default:
                        // Any other view returns here after the reset, without sending a value.
                        return true;
                }
                MediaHelper.updateLeftValue(valueOfParam);


                break;
        }

        return true;
    }

    public void playAudio(String audioFile) {
        MediaHelper.playMusic(audioFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                enableTap();
            }
        });

    }
}
