/*
 * Runs the day and night breeze lesson in response to taps on four buttons. It works on view
 * arrays it receives from CustomView and shares with it. A day or night tap recolours the screen
 * and resets every overlay through hideShowText. It then runs the shared pressure animations in
 * showCheckTap and marks its own button selected. The dayTap and nightTap flags left behind decide
 * which variant temperature and wind show later. Temperature and wind taps toggle their overlays,
 * tracked by tempClick and windClick; hideShowText clears both flags, so the first such tap after
 * a mode change always takes the show branch.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc06;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
    public RelativeLayout[] dropRelative;
    public MSView msView;
    /**
     * These are the same arrays CustomView filled by id, assigned by reference, so both classes
     * index the same views: relative holds 13 entries, image 22 and text 9.
     */
    public RelativeLayout[] relative;
    public TextView[] text;
    public ImageView[] image;
    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Both mode cases in onClick set one of dayTap and nightTap and clear the other, and both
     * start false. tempClick and windClick record whether the matching overlay is currently in its
     * shown state.
     */
    public boolean dayTap, nightTap, tempClick, windClick, showCheck;

    /**
     * Registers itself on relative[2] and relative[3] at once. The day and night buttons,
     * relative[0] and relative[1], are wired later by CustomView.playAudio when its track
     * completes. The arrays must already be filled, since indices 2 and 3 are dereferenced here.
     */
    public ClickListener(MSView msView, RelativeLayout[] relative,
            ImageView[] image, TextView[] text) {

        this.msView = msView;
        this.relative = relative;
        this.text = text;
        this.image = image;
        this.relative[2].setOnClickListener(this);
        this.relative[3].setOnClickListener(this);
    }

    /**
     * Returns the screen to its no-overlay state on a mode change. It clears and hides the wind
     * and temperature overlay views, restores both mode buttons to the unselected drawable,
     * re-enables them and resets the two toggle flags. It leaves dayTap and nightTap alone;
     * callers set those afterwards.
     */
    public void hideShowText() {

        // Any animation left attached from an earlier tap is cleared before the view is set
        // INVISIBLE below.
        relative[5].clearAnimation();
        relative[6].clearAnimation();
        relative[7].clearAnimation();
        relative[8].clearAnimation();
        relative[9].clearAnimation();
        relative[10].clearAnimation();
        text[1].clearAnimation();
        text[2].clearAnimation();
        text[6].clearAnimation();
        text[7].clearAnimation();
        text[8].clearAnimation();
        image[4].clearAnimation();
        image[5].clearAnimation();
        image[10].clearAnimation();
        image[11].clearAnimation();
        image[16].clearAnimation();
        image[17].clearAnimation();

        // Both buttons are reset here, so the mode cases in onClick must recolour and disable
        // their own button only after calling this method; otherwise this reset would undo the
        // selection.
        relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#e3e7e8", 0.0f));
        relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#e3e7e8", 0.0f));
        relative[1].setEnabled(true);
        relative[0].setEnabled(true);
        relative[5].setVisibility(View.INVISIBLE);
        relative[6].setVisibility(View.INVISIBLE);
        relative[7].setVisibility(View.INVISIBLE);
        relative[8].setVisibility(View.INVISIBLE);
        relative[9].setVisibility(View.INVISIBLE);
        relative[10].setVisibility(View.INVISIBLE);
        text[1].setVisibility(View.INVISIBLE);
        text[2].setVisibility(View.INVISIBLE);
        text[6].setVisibility(View.INVISIBLE);
        text[7].setVisibility(View.INVISIBLE);
        text[8].setVisibility(View.INVISIBLE);
        image[2].setVisibility(View.INVISIBLE);
        image[3].setVisibility(View.INVISIBLE);
        image[4].setVisibility(View.INVISIBLE);
        image[5].setVisibility(View.INVISIBLE);
        image[10].setVisibility(View.INVISIBLE);
        image[11].setVisibility(View.INVISIBLE);
        image[16].setVisibility(View.INVISIBLE);
        image[17].setVisibility(View.INVISIBLE);

        // With both toggles false, the next temperature or wind tap shows the overlay for the
        // newly chosen mode.
        tempClick = false;
        windClick = false;

        viewAnimation.alphaTrans(relative[4], 1, 0, 0, 0, 0, 0, 200, 0, 200, 0);
    }

    @Override
    public void onClick(View v) {

        // Each handled case first calls msView.disposeAll and plays the tap sound; any other id
        // falls to default and does nothing.
        switch (v.getId()) {
        case R.id.dayTap:
            msView.disposeAll();

            MediaHelper.playSfx();

            // The loop touches text[0] through text[8], so the array must hold at least nine
            // views. Day uses dark text against the light #cfd8dd background set below.
            for (int i = 0; i < 9; i++) {
                text[i].setTextColor(Color.parseColor("#37474f"));
            }

            // Day puts low pressure over land and high pressure over sea; the night case swaps the
            // two labels.
            text[4].setText("Low air pressure \nabove the land");
            text[5].setText("High air pressure \nabove the sea");

            hideShowText();
            relative[12].setBackgroundColor(Color.parseColor("#cfd8dd"));

            // showCheckTap issues its own alphaTrans on image[18] and image[19], and the calls
            // below come after it, so they are the last ones issued for those two views.
            showCheckTap();

            relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#01b0ff", "#01b0ff", 0.0f));
            // Disabling the chosen button blocks a repeated tap on the active mode; the other
            // button stays enabled so the user can switch.
            relative[0].setEnabled(false);
            // CustomView's 12-second intro runnable sets text[0] INVISIBLE, so it is made visible
            // again before it is reused as the mode heading.
            text[0].setVisibility(View.VISIBLE);
            text[0].setText("Sea Breeze");
            dayTap = true;
            nightTap = false;

            viewAnimation.alphaTrans(image[18], 0, 1, 0, 0, 0, 0, 500, 500,
                    500, 500);
            viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0, 500, 500,
                    500, 500);
            viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0, 500, 500, 500,
                    500);
            break;

        case R.id.nightTap:

            msView.disposeAll();
            MediaHelper.playSfx();
            for (int i = 0; i < 9; i++) {
                // Night uses white text against the dark background set below.
                text[i].setTextColor(Color.parseColor("#ffffff"));
            }
            relative[12].setBackgroundColor(Color.parseColor("#0b0e21"));

            // Night keeps the same order as day: hideShowText first, then showCheckTap, then the
            // selected button is recoloured and disabled.
            hideShowText();
            showCheckTap();
            text[4].setText("High air pressure\nabove the land");
            text[5].setText("Low air pressure\nabove the sea");

            nightTap = true;
            dayTap = false;

            relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#01b0ff", "#01b0ff", 0.0f));
            relative[1].setEnabled(false);
            // image[7] and image[8] are the night counterparts of image[18] and image[19]; they
            // are animated after showCheckTap for the same reason as in the day case.
            viewAnimation.alphaTrans(image[7], 0, 1, 0, 0, 0, 0, 500, 500,
                    500, 500);

            viewAnimation.alphaTrans(image[8], 0, 1, 0, 0, 0, 0, 500, 500,
                    500, 500);
            text[0].setVisibility(View.VISIBLE);
            text[0].setText("Land Breeze");
            viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0, 500, 500, 500,
                    500);
            break;

        case R.id.tempTap:

            msView.disposeAll();
            MediaHelper.playSfx();
            // This VISIBLE is overridden when temperature takes its hide branch, which sets
            // image[2] INVISIBLE again, so after a second tap the tick ends hidden.
            image[2].setVisibility(View.VISIBLE);

            temperature();

            break;
        case R.id.windTap:
            msView.disposeAll();
            MediaHelper.playSfx();
            // As with temperature, the hide branch of wind sets image[3] back to INVISIBLE.
            image[3].setVisibility(View.VISIBLE);
            wind();
            break;

        default:
            break;
        }
    }

    /**
     * Sets showCheck and animates the pressure layer that both modes share: relative[4], the
     * labels text[4] and text[5], and image[6], image[9] and image[15]. It also runs the 1-to-0
     * pattern, the same pattern CustomView's fade-out uses, on all four mode flags, image[7],
     * image[8], image[18] and image[19]. The caller then re-animates only its own pair.
     */
    public void showCheckTap() {

        showCheck = true;

        viewAnimation.alphaTrans(relative[4], 0, 1, 0, 0,
                MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 500, 400, 500, 400);
        viewAnimation.alphaTrans(image[15], 0, 1, 0, 0, 0, 0, 500, 800, 500,
                800);
        viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
        viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
        viewAnimation.alphaTrans(image[6], 0, 1, 0, 0, 0, 0, 500, 500, 500,
                500);
        viewAnimation.alphaTrans(image[7], 1, 0, 0, 0, 0, 0, 20, 50, 20, 50);
        viewAnimation.alphaTrans(image[8], 1, 0, 0, 0, 0, 0, 20, 50, 20, 50);
        viewAnimation.alphaTrans(image[18], 1, 0, 0, 0, 0, 0, 20, 50, 20, 50);
        viewAnimation.alphaTrans(image[19], 1, 0, 0, 0, 0, 0, 20, 50, 20, 50);
        viewAnimation.alphaTrans(image[9], 0, 1, 0, 0, 0, 0, 500, 500, 500,
                500);
    }

    /**
     * Toggles the temperature overlay. The show branch checks dayTap first, then nightTap. If
     * neither is set, only the tick image[2] appears, yet tempClick still becomes true, so the
     * following tap takes the hide branch.
     */
    public void temperature() {
        if (!tempClick) {

            image[2].setVisibility(View.VISIBLE);

            if (dayTap) {
                text[8].setText("Land gets hotter than sea");
                viewAnimation.alphaTrans(relative[7], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                // Day and night differ in the fourth scaleObject argument for image[20] and
                // image[21]: 3.5 and 2 by day, 1.5 and 2.5 by night.
                viewAnimation.scaleObject(image[20], 1, 1, 1, 3.5f, 0, 1, 500,
                        500);
                viewAnimation.scaleObject(image[21], 1, 1, 1, 2, 0, 1, 500, 500);
                viewAnimation.alphaTrans(relative[8], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                // delay
                viewAnimation.alphaTrans(text[8], 0, 1,
                        MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 0, 500,
                        1000, 500, 1000);
            }
            else if (nightTap) {
                text[8].setText("Land loses heat faster than sea");
                viewAnimation.alphaTrans(relative[7], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                viewAnimation.alphaTrans(relative[8], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                viewAnimation.scaleObject(image[20], 1, 1, 1, 1.5f, 0, 1, 500,
                        500);
                viewAnimation.scaleObject(image[21], 1, 1, 1, 2.5f, 0, 1, 500,
                        500);
                // delay
                viewAnimation.alphaTrans(text[8], 0, 1,
                        MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 0, 500,
                        1000, 500, 1000);
            }
            tempClick = true;
        } else {

            // Hide branch: clears and then hides the caption, both boxes, the tick and the two
            // indicators, and resets tempClick.
            text[8].clearAnimation();
            relative[7].clearAnimation();
            relative[8].clearAnimation();

            text[8].setVisibility(View.INVISIBLE);
            relative[7].setVisibility(View.INVISIBLE);
            relative[8].setVisibility(View.INVISIBLE);
            image[2].setVisibility(View.INVISIBLE);
            image[20].clearAnimation();
            image[21].clearAnimation();
            image[20].setVisibility(View.INVISIBLE);
            image[21].setVisibility(View.INVISIBLE);
            tempClick = false;
        }

    }

    /**
     * Toggles the wind overlay. Day uses relative[6], relative[5], image[4] and image[5]; night
     * uses relative[10], relative[9], image[16] and image[17]. The two modes swap the roles of
     * text[1] and text[2], while image[10], image[11], text[6] and text[7] are shared. With
     * neither mode flag set, only the tick shows and windClick still becomes true.
     */
    public void wind() {
        if (!windClick) {

            image[3].setVisibility(View.VISIBLE);
            if (dayTap) {
                text[2].setText("Cool air moves down");
                text[1].setText("Hot air above land moves up");

                viewAnimation.alphaTrans(relative[6], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                // The delay arguments rise by 1000 per call, from 500 to 6500. The last three
                // calls all use 7500, so those views start together at the end of the sequence.
                viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0, 500, 1500,
                        500, 1500);
                viewAnimation.alphaTrans(image[4], 0, 1, 0, 0, 0, 0, 500, 2500,
                        500, 2500);
                viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, 0, 0, 500, 3500,
                        500, 3500);
                viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 4500,
                        500, 4500);
                viewAnimation.alphaTrans(relative[5], 0, 1, 0, 0, 0, 0, 500,
                        5500, 500, 5500);
                viewAnimation.alphaTrans(image[5], 0, 1, 0, 0, 0, 0, 500, 6500,
                        500, 6500);
                viewAnimation.alphaTrans(image[10], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
                viewAnimation.alphaTrans(image[11], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
                viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
            }
            else if (nightTap) {

                text[1].setText("Cool air moves down");
                text[2].setText("Hot air above sea moves up");

                viewAnimation.alphaTrans(relative[10], 0, 1, 0, 0, 0, 0, 500,
                        500, 500, 500);
                viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 1500,
                        500, 1500);
                viewAnimation.alphaTrans(image[16], 0, 1, 0, 0, 0, 0, 500, 2500,
                        500, 2500);
                viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, 0, 0, 500, 3500,
                        500, 3500);
                viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0, 500, 4500,
                        500, 4500);
                viewAnimation.alphaTrans(relative[9], 0, 1, 0, 0, 0, 0, 500,
                        5500, 500, 5500);
                viewAnimation.alphaTrans(image[17], 0, 1, 0, 0, 0, 0, 500, 6500,
                        500, 6500);
                viewAnimation.alphaTrans(image[10], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
                viewAnimation.alphaTrans(image[11], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
                viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, 0, 0, 500, 7500,
                        500, 7500);
            }

            windClick = true;
        } else {
            // The hide branch covers the views of both variants, so it works whichever mode was
            // active when the overlay was shown. It also clears and hides image[20] and image[21]
            // from the temperature overlay.
            image[3].setVisibility(View.INVISIBLE);

            relative[5].clearAnimation();
            relative[6].clearAnimation();
            relative[7].clearAnimation();
            relative[8].clearAnimation();
            relative[9].clearAnimation();
            relative[10].clearAnimation();
            text[1].clearAnimation();
            text[2].clearAnimation();
            text[6].clearAnimation();
            text[7].clearAnimation();

            image[4].clearAnimation();
            image[5].clearAnimation();
            image[10].clearAnimation();
            image[11].clearAnimation();
            image[16].clearAnimation();
            image[17].clearAnimation();
            image[20].clearAnimation();
            image[21].clearAnimation();
            image[20].setVisibility(View.INVISIBLE);
            image[21].setVisibility(View.INVISIBLE);
            image[4].setVisibility(View.INVISIBLE);
            image[5].setVisibility(View.INVISIBLE);
            image[10].setVisibility(View.INVISIBLE);
            image[11].setVisibility(View.INVISIBLE);
            image[16].setVisibility(View.INVISIBLE);
            image[17].setVisibility(View.INVISIBLE);
            text[1].setVisibility(View.INVISIBLE);
            text[2].setVisibility(View.INVISIBLE);
            text[6].setVisibility(View.INVISIBLE);
            text[7].setVisibility(View.INVISIBLE);
            relative[5].setVisibility(View.INVISIBLE);
            relative[6].setVisibility(View.INVISIBLE);
            relative[9].setVisibility(View.INVISIBLE);
            relative[10].setVisibility(View.INVISIBLE);
            windClick = false;
        }
    }

}
