/*
 * Runs the tap stage of an electrical-conductivity screen that has four element images: iron,
 * copper, sulphur and carbon at image indices 3 to 6. Each tap dims the image that was tapped and
 * shows images 7 and 8 with a drawable pair chosen for that element. It then calls an element
 * method that plays narration and sets the caption text. Each element method picks its "first" or
 * "second" narration from a counter kept per group: metals share one counter and non-metals the
 * other, and onClick sets the counter to 2 afterwards. The state array is shared by reference with
 * the view that creates this listener and marks which elements are still untapped; the narration
 * completion listener reads it to re-enable only those.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc06;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
    public RelativeLayout[] relative;
    public ImageView[] image;
    public TextView[] text;
    /**
     * Indexed iron 0, copper 1, sulphur 2, carbon 3, so state[i] belongs to image[i + 3]; true
     * means not tapped yet. The array is the caller's own, so every change here is seen there too.
     */
    public boolean state[];
    /**
     * Holds 1 until a metal has been tapped, then 2; the nonmetal counter below works the same
     * way. The constructor overwrites both with the caller's values, which arrive as plain int
     * copies and are never written back.
     */
    public int checkValMetal = 0;
    public int checkValNonmetal = 0;
    public Drawable drawable[];
    public ViewAnimation viewAnimation = new ViewAnimation();
    public MSView msView;

    public ClickListener(MSView msView, RelativeLayout[] relative, TextView[] text, ImageView[] image, boolean[] state, int checkValMetal, int checkValNonmetal, Drawable[] drawable) {
        this.msView = msView;
        this.relative = relative;
        this.image = image;
        this.text = text;
        this.state = state;
        this.checkValMetal = checkValMetal;
        this.checkValNonmetal = checkValNonmetal;
        this.drawable = drawable;
        // The header caption shows the conductivity title before any tap; the element methods
        // rewrite text[0] and text[1] afterwards.
        text[0].setText(R.string.elecconductivity);
    }

    /**
     * On the first non-metal tap this hides the tap prompt and shows the longer caption; on the
     * second it shows the shorter Single caption. With any other counter value only the state flag
     * changes.
     */
    private void carbon() {
        // Cleared before narration starts, so the completion listener keeps carbon's image
        // unclickable.
        state[3] = false;
        if (checkValNonmetal == 1) {
            // The other first-tap branches also hide the prompt, so it disappears on the first tap
            // in either group.
            text[2].clearAnimation();
            text[2].setVisibility(View.INVISIBLE);
            playAudio("cbse_g08_s02_l04_t01_sc06_carbonfirst");
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.carbonelecConductivity);
        }
        if (checkValNonmetal == 2) {
            playAudio("cbse_g08_s02_l04_t01_sc06_carbonsecond");
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.carbonelecConductivitySingle);
        }
    }

    /**
     * Same pattern as carbon, but it is driven by the metal counter and uses copper's clips and
     * captions.
     */
    private void copper() {
        state[1] = false;
        if (checkValMetal == 1) {
            playAudio("cbse_g08_s02_l04_t01_sc06_copperfirst");
            text[2].clearAnimation();
            text[2].setVisibility(View.INVISIBLE);
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.copperelecConductivity);
        }
        if (checkValMetal == 2) {
            playAudio("cbse_g08_s02_l04_t01_sc06_coppersecond");
            text[1].setText(R.string.copperelecConductivitySingle);
        }
    }

    /**
     * Blocks all four element taps while narration plays. The completion listener in playAudio
     * makes the unused ones clickable again.
     */
    private void disableClick() {
        image[3].setClickable(false);
        image[4].setClickable(false);
        image[5].setClickable(false);
        image[6].setClickable(false);
    }

    /**
     * Same pattern as copper. The caption is written before playAudio here, which changes nothing
     * visible because playback only starts once the player is prepared.
     */
    private void iron() {
        state[0] = false;
        if (checkValMetal == 1) {
            text[2].clearAnimation();
            text[2].setVisibility(View.INVISIBLE);
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.ironelecConductivity);
            playAudio("cbse_g08_s02_l04_t01_sc06_ironfirst");
        }
        if (checkValMetal == 2) {
            playAudio("cbse_g08_s02_l04_t01_sc06_ironsecond");
            text[1].setText(R.string.ironelecConductivitySingle);
        }
    }

    private void sulphur() {
        state[2] = false;
        if (checkValNonmetal == 1) {
            text[2].clearAnimation();
            text[2].setVisibility(View.INVISIBLE);
            playAudio("cbse_g08_s02_l04_t01_sc06_sulphurfirst");
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.sulphurelecConductivity);
        }
        if (checkValNonmetal == 2) {
            playAudio("cbse_g08_s02_l04_t01_sc06_sulphursecond");
            text[0].setText(R.string.elecconductivity);
            text[1].setText(R.string.sulphurelecConductivitySingle);

        }
    }


    @Override
    public void onClick(View v) {
        // Example: tap copper, then iron, then sulphur. Copper sees checkValMetal 1, so
        // copperfirst plays and the prompt hides; the counter then becomes 2, so iron plays
        // ironsecond with its Single caption. Sulphur still sees checkValNonmetal 1 and gets its
        // first narration.
        switch (v.getId()) {
            case R.id.iron:
                // The tapped image is disabled and dimmed to half alpha at once. It is re-enabled
                // only through its state flag, which the element method sets to false.
                image[3].setClickable(false);
                image[3].setAlpha(0.5f);
                MediaHelper.playSfx();
                // Metals put drawable[5] on image 7 and non-metals put drawable[4]; image 8 gets a
                // drawable specific to each element.
                image[7].setVisibility(View.VISIBLE);
                image[8].setVisibility(View.VISIBLE);
                image[7].setBackground(drawable[5]);
                image[8].setBackground(drawable[0]);
                iron();
                // Runs after the element method has started narration, so all four images stay
                // blocked until that clip ends, including the untapped ones.
                disableClick();
                // Set only after the element method has run, so that method still sees 1 on the
                // first metal tap.
                checkValMetal = 2;
                break;
            case R.id.copper:
                image[4].setClickable(false);
                image[4].setAlpha(0.5f);
                MediaHelper.playSfx();
                image[7].setVisibility(View.VISIBLE);
                image[8].setVisibility(View.VISIBLE);
                image[7].setBackground(drawable[5]);
                image[8].setBackground(drawable[1]);
                copper();
                disableClick();
                checkValMetal = 2;
                break;
            case R.id.carbon:
                image[6].setClickable(false);
                image[6].setAlpha(0.5f);
                MediaHelper.playSfx();
                image[7].setVisibility(View.VISIBLE);
                image[8].setVisibility(View.VISIBLE);
                image[7].setBackground(drawable[4]);
                image[8].setBackground(drawable[3]);
                carbon();
                disableClick();
                checkValNonmetal = 2;
                break;

            case R.id.sulphur:
                image[5].setClickable(false);
                image[5].setAlpha(0.5f);
                MediaHelper.playSfx();
                image[7].setVisibility(View.VISIBLE);
                image[8].setVisibility(View.VISIBLE);
                image[7].setBackground(drawable[4]);
                image[8].setBackground(drawable[2]);
                sulphur();
                disableClick();
                checkValNonmetal = 2;
                break;

        }
    }

    /**
     * When narration ends, the player is released and images 3 to 6 that are still unused become
     * clickable again.
     */
    public void playAudio(String str) {
        // Playback starts in onPrepared, so nothing is heard until the helper has prepared the
        // named clip.
        MediaHelper.playMusicWithListeners(str, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer1) {
                        mediaPlayer1.start();

                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        // The state[0..3] to image[3..6] mapping here must match the indices each
                        // element method clears.
                        image[3].setClickable(state[0]);
                        image[4].setClickable(state[1]);
                        image[5].setClickable(state[2]);
                        image[6].setClickable(state[3]);

                    }
                });
    }
}
