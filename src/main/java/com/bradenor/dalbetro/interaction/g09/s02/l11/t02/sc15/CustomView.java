/*
 * Builds a screen from an inflated layout that holds five tappable panels, styles those panels and
 * starts an intro narration. The panels get this view as their click listener only in the
 * narration's completion callback. After that, each tap sends a number for its panel to
 * MediaHelper.updateLeftValue. A screen-destroy hook disposes the view's work and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc15;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Click the various images to reveal kinetic and potential energy.
 */


public class CustomView extends MSView implements View.OnClickListener {
    private RelativeLayout rootContainer;
    /**
     * Filled in the loop below from relativeId at matching indices, so both arrays must stay the
     * same length and order.
     */
    public RelativeLayout relative[] = new RelativeLayout[5];
    public int relativeId[] = {
            R.id.TrampolineFirstClick,
            R.id.parabolicFirstClick,
            R.id.swingFirstClick,
            R.id.slopeFirstClick,
            R.id.seesawFirstClick,
    };

    public CustomView(final Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g09_s02_l11_t01_sc08, null);
        addView(rootContainer);
        // Audio starts before the panels are looked up. This is harmless because the completion
        // callback that uses relative[] runs only after playback ends.
        playAudio("cbse_g09_s02_l11_2_2");


        // The loop advances only by the value StyleHelper.setGradientBackgroundAndNextIndex returns. The loop ends only if that value is
        // always greater than i.
        for(int i = 0; i < relative.length; )
        {
            relative[i] = (RelativeLayout)findViewById(relativeId[i]);
            //applies the default colours and returns the next index
            i = StyleHelper.setGradientBackgroundAndNextIndex("#67defc", "#ffffff", 0.0F, relative[i], i, 1);
        }

        // When the screen is destroyed, disposeAll runs before the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    public void playAudio(String name) {
        MediaHelper.playMusic(name,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        callnClick();
                    }
                });
    }
    /**
     * Attaches this view to all five panels, so a tap on any panel reaches onClick below.
     */
    public void callnClick()
    {
        for(int i = 0; i < relative.length; i++)
        {
            relative[i].setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Values follow the id order except at the end: slope sends 5 and seesaw sends 4. Taps on
        // any other id send nothing.
        switch(v.getId())
        {
            case R.id.TrampolineFirstClick:
            {
                MediaHelper.updateLeftValue(1);
                break;
            }
            case R.id.parabolicFirstClick:
            {
                MediaHelper.updateLeftValue(2);
                break;
            }
            case R.id.swingFirstClick:
            {
                MediaHelper.updateLeftValue(3);
                break;
            }
            case R.id.slopeFirstClick:
            {
                MediaHelper.updateLeftValue(5);
                break;
            }
            case R.id.seesawFirstClick:
            {
                MediaHelper.updateLeftValue(4);
                break;
            }
        }
    }
}
