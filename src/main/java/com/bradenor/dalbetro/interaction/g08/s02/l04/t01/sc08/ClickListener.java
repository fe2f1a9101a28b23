/*
 * Handles taps on the four element images (iron, copper, sulphur, carbon) of a heat-conductivity
 * screen. Each tap dims the image, hides image[7], plays that element's video and narration, and
 * updates the header and description texts. The arrays come from CustomView and are shared, so the
 * state flags written here decide which images playVideo's completion listener makes clickable
 * again. The two counters are copied ints: the first tap in the metal pair and the first in the
 * nonmetal pair get the "first" narration and hide the tap hint, while later taps get the "second"
 * one.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc08;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
    public RelativeLayout[] relative;
    public TextView[] text;
    public ImageView[] image;
    public VideoView video;
    /**
     * One flag per element, index 0 iron, 1 copper, 2 sulphur, 3 carbon; true means not yet
     * tapped, and it is the same array object CustomView holds.
     */
    public boolean[] state;
    /**
     * Holds 1 until a metal has been tapped, then 2; it is a copy of CustomView's value, so
     * changes made here stay in this object.
     */
    public int checkValMetal;
    public int checkValNonmetal;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public MSView msView;

    /**
     * Keeps references to the caller's arrays rather than copies, and sets the header to the
     * heat-conductivity title.
     */
    public ClickListener(MSView msView,RelativeLayout[] relative, TextView[] text, ImageView[] image, VideoView video, boolean[] state, int checkValMetal, int checkValNonmetal) {
        this.msView=msView;
        this.relative = relative;
        this.image = image;
        this.text = text;
        this.video = video;
        this.state = state;
        this.checkValMetal = checkValMetal;
        this.checkValNonmetal = checkValNonmetal;
        text[0].setText(R.string.heatconductivity);

    }

    @Override
    public void onClick(View v) {
        // Each element helper runs before its counter is set to 2, so it sees 1 on the first tap
        // of its pair. Example: tapping copper then iron plays copperfirst and then ironsecond.
        switch (v.getId()) {
            case R.id.copper:
                // Dims the tapped element to half opacity as a visited mark.
                image[7].setVisibility(View.INVISIBLE);
                image[4].setAlpha(0.5f);
                MediaHelper.playSfx();
                video.setVisibility(View.VISIBLE);
                playVideo("cbse_g08_s02_l04_t01_sc08_copper");
                copper();
                // All four images stay unclickable until the video's completion listener turns
                // the ones not yet tapped back on. This keeps videos from overlapping.
                disableClick();
                checkValMetal = 2;
                    break;
            case R.id.iron:
                image[7].setVisibility(View.INVISIBLE);
                image[3].setAlpha(0.5f);
                MediaHelper.playSfx();
                video.setVisibility(View.VISIBLE);
                playVideo("cbse_g08_s02_l04_t01_sc08_iron");
                iron();
                disableClick();
                checkValMetal = 2;
                    break;
            case R.id.sulphur:
                image[7].setVisibility(View.INVISIBLE);
                image[5].setAlpha(0.5f);
                MediaHelper.playSfx();
                video.setVisibility(View.VISIBLE);
                playVideo("cbse_g08_s02_l04_t01_sc08_sulphur");
                sulphur();
                disableClick();
                checkValNonmetal = 2;
                    break;
            case R.id.carbon:
                image[7].setVisibility(View.INVISIBLE);
                image[6].setAlpha(0.5f);
                MediaHelper.playSfx();
                video.setVisibility(View.VISIBLE);
                playVideo("cbse_g08_s02_l04_t01_sc08_carbon");
                carbon();
                disableClick();
                checkValNonmetal = 2;
                    break;
            default:
                break;
        }
    }

    /**
     * Marks iron as tapped so the video completion leaves image[3] unclickable, then picks the
     * narration and description by the metal counter.
     */
    private void iron() {
        state[0] = false;
        if (checkValMetal == 1) {
                text[2].clearAnimation();
                text[2].setVisibility(View.INVISIBLE);
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.ironheatConductivity);
                playAudio("cbse_g08_s02_l04_t01_sc08_ironfirst");
        }
        // On the second metal tap only the description and narration change, and the header keeps
        // its text.
        if (checkValMetal == 2) {
                playAudio("cbse_g08_s02_l04_t01_sc08_ironsecond");
                text[1].setText(R.string.ironheatConductivitySingle);
        }
    }

    /**
     * Same as iron, but for copper; it uses state[1], which maps to image[4].
     */
    private void copper() {
        state[1] = false;
        if (checkValMetal == 1) {
                text[2].clearAnimation();
                text[2].setVisibility(View.INVISIBLE);
                playAudio("cbse_g08_s02_l04_t01_sc08_copperfirst");
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.copperheatConductivity);
            }
            if (checkValMetal == 2) {
                playAudio("cbse_g08_s02_l04_t01_sc08_coppersecond");
                text[1].setText(R.string.copperheatConductivitySingle);
            }
        }

    /**
     * Uses state[2], which maps to image[5], and the nonmetal counter.
     */
    private void sulphur() {
        state[2] = false;
        if (checkValNonmetal == 1) {
                text[2].clearAnimation();
                text[2].setVisibility(View.INVISIBLE);
                playAudio("cbse_g08_s02_l04_t01_sc08_sulphurfirst");
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.sulphurheatConductivity);

        }
        // Unlike the metal helpers, the second-tap branch also resets the header.
        if (checkValNonmetal == 2) {
                playAudio("cbse_g08_s02_l04_t01_sc08_sulphursecond");
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.sulphurheatConductivitySingle);
        }
    }

    /**
     * Uses state[3], which maps to image[6], and the nonmetal counter.
     */
    private void carbon() {
        state[3] = false;
        if (checkValNonmetal == 1) {
                text[2].clearAnimation();
                text[2].setVisibility(View.INVISIBLE);
                playAudio("cbse_g08_s02_l04_t01_sc08_carbonfirst");
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.carbonheatConductivity);

        }
        if (checkValNonmetal == 2) {
                playAudio("cbse_g08_s02_l04_t01_sc08_carbonsecond");
                text[0].setText(R.string.heatconductivity);
                text[1].setText(R.string.carbonheatConductivitySingle);
        }
    }
    /**
     * These are the same indices that playVideo's completion listener makes clickable again,
     * except those already tapped.
     */
    private void disableClick() {
        image[3].setClickable(false);
        image[4].setClickable(false);
        image[5].setClickable(false);
        image[6].setClickable(false);
    }

    /**
     * Plays a narration clip by name through MediaHelper. It starts the player once prepared and
     * releases it when the clip ends, with nothing else chained to the clip.
     */
    public void playAudio(String audio) {
        MediaHelper.playMusicWithListeners(audio,
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                }
        );
    }

    public void playVideo(String video) {

        // In this file the listener is the only place that restores clickability after
        // disableClick, so the images stay locked until the video completes.
        MediaHelper.playVideoWithListener(this.video, video, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Re-enable the element images not yet tapped once the video has finished
                int i=0;
                // Of the four images that disableClick turned off, restores those whose state is still true.
                for(i=3;i<7;i++){
                    // Example: after copper and iron are tapped, state is {false,false,true,true},
                    // so images 3 and 4 stay off and images 5 and 6 come back.
                    image[i].setClickable(state[i - 3]);
                }
            }
        });
    }
}
