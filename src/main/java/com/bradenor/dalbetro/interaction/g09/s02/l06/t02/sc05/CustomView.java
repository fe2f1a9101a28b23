/*
 * Plays a timed reveal while a two-part voice-over runs. The heading slides down and fades in.
 * Seven line views scale in between 5 and 13 seconds, and each of the five colored tabs slides up
 * and fades in 500 ms after its line. voCounter chains the voice-over: the first completion starts
 * the second clip, and the second completion attaches the touch listener to the tabs. On touch-up,
 * a tab dims, all tab colors reset, and a tab number from 1 to 5 goes to
 * MediaHelper.updateLeftValue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc05;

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

    private RelativeLayout rootContainer;
    public RelativeLayout scroll, header;
    public ViewAnimation viewAnimation = new ViewAnimation();

    /**
     * Indices 0 to 4 are the tabs and 5 to 11 are the line views, matching the order of textId;
     * both arrays have 12 entries.
     */
    public TextView[] text = new TextView[12];
    public int textId[] = {R.id.squamusClick, R.id.cuboidalClick, R.id.columnarClick, R.id.stratifiedClick, R.id.glandularClick,
            R.id.columnarLine, R.id.equatorLine, R.id.squamusLine, R.id.cuboidalLine, R.id.columnarLine2, R.id.stratifiedLine,
            R.id.glandularLine};

    public CustomView(Context context) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc06, null);
        addView(rootContainer);


        for(int i=0;i<text.length;i++){
            text[i]= (TextView) findViewById(textId[i]);
        }

        RelativeLayout heading = (RelativeLayout) findViewById(R.id.epiTissueHeading);

        // These default colors are repeated in onTouch's ACTION_UP branch, so a change here needs
        // the same change there.
        text[0].setBackground(MediaHelper.createShapeDrawable("#9b39e4"));
        text[1].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
        text[2].setBackground(MediaHelper.createShapeDrawable("#7b2e00"));
        text[3].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));
        text[4].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));

        heading.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7b2e00","#7b2e00",6));

        // Slides y from -100 dp (scaled for the screen) to 0 while fading in, with both parts
        // delayed 1000 ms and running 500 ms.
        viewAnimation.alphaTrans(heading,0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-100),0,500,1000,500,1000);

        // Pivot (0,0) is the view's top-left corner. text[5] grows in height from 0 to half, and
        // text[6] grows in width from 0 to full; both start at 5000 ms.
        viewAnimation.scaleObject(text[5],1,1,0,0.5f,0f,0f,500,5000);
        viewAnimation.scaleObject(text[6],0,1,1,1,0f,0f,500,5000);
        viewAnimation.scaleObject(text[7],1,1,0,1,0f,0f,500,8000);
        // Each tab follows its line by 500 ms: the line text[7] starts at 8000 ms, then tab
        // text[0] rises 100 dp into place at 8500 ms.
        viewAnimation.alphaTrans(text[0], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,8500,500,8500);

        viewAnimation.scaleObject(text[8],1,1,0,1,0f,0f,500,9000);
        viewAnimation.alphaTrans(text[1], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,9500,500,9500);

        viewAnimation.scaleObject(text[9],1,1,0,1,0f,0f,500,10000);
        viewAnimation.alphaTrans(text[2], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,10500,500,10500);

        viewAnimation.scaleObject(text[10],1,1,0,1,0f,0f,500,11000);
        viewAnimation.alphaTrans(text[3], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,11500,500,11500);

        viewAnimation.scaleObject(text[11],1,1,0,1,0f,0f,500,13000);
        viewAnimation.alphaTrans(text[4], 0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,13500,500,13500);

        // Starts the voice-over chain; the tabs take no touches until it finishes twice.
        playAudio("cbse_g09_s02_l06_t01_sc06a");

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
     * Counts voice-over completions; only the completion callback changes it.
     */
    public int voCounter=0;

    public void playAudio(String name){
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {

                // after the second voice-over the tabs become tappable
                voCounter++;
                // First completion (count 1) plays the second clip, second completion (count 2)
                // enables the tabs, and any later completion does nothing.
                if(voCounter==1)
                playAudio("cbse_g09_s02_l06_t01_sc06b");
                else if(voCounter==2)
                    clickTab();
            }
        });

    }


    /**
     * Attached only here, so touching a tab before the second clip ends has no effect.
     */
    public void clickTab(){

        text[0].setOnTouchListener(this);
        text[1].setOnTouchListener(this);
        text[2].setOnTouchListener(this);
        text[3].setOnTouchListener(this);
        text[4].setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        final Integer i;

        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Light-blue press highlight; only the ACTION_UP branch restores the colors, so a
                // cancelled gesture leaves it in place.
                view.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
                break;

            case MotionEvent.ACTION_UP:
            {
                // Nothing in this class restores alpha, so each tab tapped stays at 0.4.
                view.setAlpha(0.4f);
                text[0].setBackground(MediaHelper.createShapeDrawable("#9b39e4"));
                text[1].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
                text[2].setBackground(MediaHelper.createShapeDrawable("#7b2e00"));
                text[3].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));
                text[4].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));

                switch (view.getId()) {

                    case R.id.squamusClick:
                        disposeAll();
                        MediaHelper.playSfx();
                        i = 1;
                        break;
                    case R.id.cuboidalClick:
                        disposeAll();
                        MediaHelper.playSfx();
                        i = 2;
                        break;
                    case R.id.columnarClick:
                        disposeAll();
                        MediaHelper.playSfx();
                        i = 3;
                        break;
                    case R.id.stratifiedClick:
                        disposeAll();
                        MediaHelper.playSfx();
                        i = 4;
                        break;
                    case R.id.glandularClick:
                        disposeAll();
                        MediaHelper.playSfx();
                        i = 5;
                        break;
                    // Any other id returns before updateLeftValue, so i is assigned on every path
                    // that reaches that call.
                    default:return true;
                }
                // Passes the tab's position, from 1 for squamusClick to 5 for glandularClick.
                MediaHelper.updateLeftValue(i);

            }
            break;
        }

        return true;
    }



}
