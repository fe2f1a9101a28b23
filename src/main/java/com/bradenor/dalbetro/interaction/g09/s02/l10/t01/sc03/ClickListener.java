/*
 * Handles every tap on a screen where two masses and their separation are chosen, and shows the
 * resulting force as a multiple of F. onClick dispatches on the tapped view's id. Mass buttons
 * write the chosen mass into text[16] or text[17], and distance buttons write R, R/2 or 2R into
 * text[15]. Both kinds then restyle the button rows through defaultColor and recompute text[14]
 * with calculateGravitation. Distance taps and the two mass-panel openers also run
 * callDistanceAnimation, which scales text[20] and slides the two arrows. The firstClick array is
 * shared with whoever built this listener and records which distance layout the arrows currently
 * show, so each animation starts from that layout's offsets.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc03;

import app.helpers.DrawHelper;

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

    /**
     * Array of labels and buttons, used by position. Slots 5–7 are the left-mass choices and 8–10
     * the right-mass choices, since mass11..mass23 pass those to defaultColor. Slots 11–13 are the
     * distance choices, 14 the result, 15 the distance, 16 and 17 the left and right mass values,
     * 18 and 19 the labels that echo the left and right mass, and 20 the view scaled by the
     * distance animation.
     */
    public TextView[] text;
    /**
     * Slots 0, 1 and 2 mark the current distance layout (R, R/2, 2R) and are kept one-hot by
     * disable. Slot 3 is set by callDistanceAnimation(4) and means the arrows sit at the R layout
     * while slots 0–2 are all false. The array needs at least 4 entries.
     */
    public boolean[] firstClick;
    /**
     * Mass choice panels; each is shown by its opener tap and hidden again once a mass or a
     * distance is picked.
     */
    public RelativeLayout massLayLeft, massLayRight;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ImageView arrowLeft, arrowRight;

    public MSView msView;

    /**
     * Stores every argument as given, with no checks, so before the first tap the arrays must
     * already hold at least 21 views and 4 flags. The arrays are shared by reference, so the
     * caller sees every change made to firstClick.
     */
    public ClickListener(MSView msView,
                         TextView[] text,
                         boolean[] firstClick,
                         RelativeLayout massLayLeft,
                         RelativeLayout massLayRight,
                         ImageView arrowLeft,
                         ImageView arrowRight) {

        this.msView = msView;

        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.text = text;
        this.massLayLeft = massLayLeft;
        this.massLayRight = massLayRight;
        this.firstClick = firstClick;

    }

    /**
     * Restyles the choice rows after a pick. massId 1 or 2 resets the distance row and the left or
     * right mass row to the enabled idle style, then marks 11 and field as selected and disabled,
     * puts R back into text[15] and gives 18 and 19 the default rounded style. massId 3 resets
     * both mass rows and the distance row, selects field and sets both masses to 1M, but leaves
     * text[15] to the caller. Any other massId changes nothing.
     */
    private void defaultColor(int massId, int field) {

        if (massId == 1) {
            for (int i = 11; i < 14; i++) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#273238", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }
            for (int i = 5; i < 8; i++) {
                text[i].setBackground(
                        MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#ffffff", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }

            // This runs after the loop so that the R button ends selected and disabled even though
            // the loop just re-enabled it; picking a mass returns the distance to R, matching
            // text[15] below.
            text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0f));
            text[11].setEnabled(false);
            text[11].setTextColor(Color.WHITE);
            // Disabling the chosen button keeps a selected option from being tapped again until
            // another pick resets the row.
            text[field].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0c47a1", "#0c47a1", 0f));
            text[field].setEnabled(false);
            text[field].setTextColor(Color.WHITE);

            text[15].setText("R");

            text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[18].setTextColor(Color.WHITE);
            text[19].setTextColor(Color.WHITE);

        } else if (massId == 2) {
            for (int i = 11; i < 14; i++) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#273238", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }
            for (int i = 8; i < 11; i++) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#ffffff", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }

            text[field].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0c47a1", "#0c47a1", 0f));
            text[field].setEnabled(false);
            text[field].setTextColor(Color.WHITE);

            text[15].setText("R");

            text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0f));
            text[11].setEnabled(false);
            text[11].setTextColor(Color.WHITE);

            text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[18].setTextColor(Color.WHITE);
            text[19].setTextColor(Color.WHITE);

        } else if (massId == 3) {

            // Both mass rows are reset here because a distance pick forces both masses back to 1M
            // below.
            for (int i = 5; i < 11; i++) {
                text[i].setBackground(
                        MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#ffffff", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }
            for (int i = 11; i < 14; i++) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7be9ff", "#273238", 0f));
                text[i].setEnabled(true);
                text[i].setTextColor(Color.parseColor("#444c51"));
            }

            // In this branch field is the tapped distance (11 for R, 12 for R/2, 13 for 2R), so
            // only that button gets the selected style; text[11] is not forced as it is in the
            // other branches.
            text[field].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0f));
            text[field].setEnabled(false);
            text[field].setTextColor(Color.WHITE);

            text[16].setText("1M");
            text[17].setText("1M");

            text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
            text[18].setTextColor(Color.WHITE);
            text[19].setTextColor(Color.WHITE);

        }

    }

    /**
     * Makes firstClick[0..2] one-hot on index, while slot 3 keeps its value; callers pass 0, 1 or
     * 2.
     */
    private void disable(int index) {

        for (int i = 0; i < 3; i++)
            firstClick[i] = false;

        firstClick[index] = true;

    }

    /**
     * Writes the result into text[14] by matching strings. Index 1 multiplies the two mass labels:
     * for example, left 3M and right 2M hit the 6F branch, and either order of an unequal pair
     * gives the same text. Index 2 applies an inverse-square rule to the distance label alone. A
     * label that matches no branch, or any other index, leaves text[14] unchanged.
     */
    public void calculateGravitation(int index) {

        String valLeft = text[16].getText().toString();
        String valRight = text[17].getText().toString();
        String distance = text[15].getText().toString();

        if (index == 1) {

            if (valLeft.equals("1M") && valRight.equals("1M"))
                text[14].setText("F");
            else if (valLeft.equals("2M") && valRight.equals("2M"))
                text[14].setText("4F");
            else if (valLeft.equals("3M") && valRight.equals("3M"))
                text[14].setText("9F");
            else if (valLeft.equals("3M") && valRight.equals("1M")
                    || valLeft.equals("1M") && valRight.equals("3M"))
                text[14].setText("3F");
            else if (valLeft.equals("3M") && valRight.equals("2M")
                    || valLeft.equals("2M") && valRight.equals("3M"))
                text[14].setText("6F");
            else if (valLeft.equals("2M") && valRight.equals("1M")
                    || valLeft.equals("1M") && valRight.equals("2M"))
                text[14].setText("2F");
        } else if (index == 2) {

            // Masses are ignored here because each distance tap runs defaultColor(3, …) first,
            // which sets both masses to 1M. R therefore gives F, halving the distance to R/2 gives
            // 4F, and doubling it to 2R gives F/4.
            if (distance.equals("R"))
                text[14].setText("F");
            else if (distance.equals("R/2"))
                text[14].setText("4F");
            else if (distance.equals("2R"))
                text[14].setText("F/4");

        }

    }


    /**
     * Moves the display to a distance layout: index 1 to R, 2 to R/2, 3 to 2R, and 4 back to R
     * when a mass panel opens. Each layout has fixed targets: text[20] is scaled to 1, 0.5 or 2,
     * and the left and right arrows' translationX is 0 and 0, +24 and −24, or −38 and +38 dp,
     * converted for the screen by MkWidgetUtil. The firstClick slot that is set chooses where the
     * 500 ms animations start.
     */
    public void callDistanceAnimation(int index) {

        if (index == 1) {

            // Starting from R/2, the arrows slide from +24 and −24 dp back to 0; starting from 2R,
            // they slide from −38 and +38 dp. Slot 3 is not checked in this branch, so with it set
            // nothing moves.
            if (firstClick[1]) {

                viewAnimation.scaleObject(text[20], 0.5f, 1f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                MkWidgetUtil.getDpAsPerResolutionX(24),
                                0.0f,
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(-24), 0.0f,
                        "translationX", 500);

            } else if (firstClick[2]) {

                viewAnimation.scaleObject(text[20], 2f, 1f, 1f, 1f, 0.5f, 0.5f,
                        500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                MkWidgetUtil.getDpAsPerResolutionX(-38),
                                0.0f,
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(38), 0.0f,
                        "translationX", 500);

            }

            // disable leaves slot 3 unchanged, so a set slot 3 stays set after this.
            disable(0);

        } else if (index == 2) {

            // Slot 3 is checked first and treated as an R start, then cleared here because disable
            // does not reset it. The other two branches start from 2R or plain R. When R/2 is
            // already current, no branch matches and nothing animates.
            if (firstClick[3]) {

                viewAnimation.scaleObject(text[20], 1f, 0.5f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);

                viewAnimation
                        .transObject(arrowLeft,
                                0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(24),
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-24),
                        "translationX", 500);
                firstClick[3] = false;

            } else if (firstClick[2]) {

                viewAnimation.scaleObject(text[20], 2f, 0.5f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);

                viewAnimation.transObject(arrowLeft, MkWidgetUtil.getDpAsPerResolutionX(-38),
                        MkWidgetUtil.getDpAsPerResolutionX(24), "translationX", 500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(38),
                        MkWidgetUtil.getDpAsPerResolutionX(-24), "translationX", 500);

            } else if (firstClick[0]) {

                viewAnimation.scaleObject(text[20], 1f, 0.5f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(24),
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, 0f, MkWidgetUtil.getDpAsPerResolutionX(-24),
                        "translationX", 500);
            }

            disable(1);

        } else if (index == 3) {
            // Same order as index 2: the R start after a mass panel, then R/2 with the arrows at
            // +24 and −24 dp, then plain R; every branch ends at −38 and +38 dp.
            if (firstClick[3]) {

                viewAnimation.scaleObject(text[20], 1f, 2f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(-38),
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(38),
                        "translationX", 500);

                firstClick[3] = false;

            } else if (firstClick[1]) {
                viewAnimation.scaleObject(text[20], 1f, 2f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                MkWidgetUtil.getDpAsPerResolutionX(24),
                                MkWidgetUtil.getDpAsPerResolutionX(-38),
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(-24),
                        MkWidgetUtil.getDpAsPerResolutionX(38), "translationX", 500);
            } else if (firstClick[0]) {
                viewAnimation.scaleObject(text[20], 1f, 2f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);
                viewAnimation
                        .transObject(arrowLeft,
                                0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(-38),
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(38),
                        "translationX", 500);
            }

            disable(2);

        } else if (index == 4) {
            // Only R/2 and 2R need moving back to 0 offset; from R, or with slot 3 already set,
            // nothing animates.
            if (firstClick[1]) {

                viewAnimation.scaleObject(text[20], 0.5f, 1f, 1f, 1f, 0.5f,
                        0.5f, 500, 0);

                viewAnimation
                        .transObject(arrowLeft,
                                MkWidgetUtil.getDpAsPerResolutionX(24),
                                0f,
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(-24), 0f,
                        "translationX", 500);

            } else if (firstClick[2]) {
                viewAnimation.scaleObject(text[20], 2f, 1f, 1f, 1f, 0.5f, 0.5f,
                        500, 0);

                viewAnimation
                        .transObject(arrowLeft,
                                MkWidgetUtil.getDpAsPerResolutionX(-38),
                                0f,
                                "translationX",
                                500);
                viewAnimation.transObject(arrowRight, MkWidgetUtil.getDpAsPerResolutionX(38), 0f,
                        "translationX", 500);

            }
            // Clears all three layout slots and sets slot 3, so the next distance tap starts from
            // R even though no distance button set it.
            firstClick[0] = false;
            firstClick[1] = false;
            firstClick[2] = false;
            firstClick[3] = true;
        }

    }

    @Override
    public void onClick(View view) {

        // Each case first calls msView.disposeAll() and plays the tap sound, then updates labels
        // and styles; ids not listed here do nothing.
        switch (view.getId()) {

            case R.id.mass11:
                msView.disposeAll();
                MediaHelper.playSfx();

                // Resets the distance to R and selects button 5. text[16] is written before
                // calculateGravitation(1) reads it, and 18 and 19 are re-enabled after a panel
                // opener disabled them.
                defaultColor(1, 5);
                text[18].setText("1M");
                text[16].setText("1M");
                text[18].setEnabled(true);
                text[19].setEnabled(true);
                calculateGravitation(1);
                massLayLeft.setVisibility(View.INVISIBLE);
                break;

            case R.id.mass12:
                msView.disposeAll();
                MediaHelper.playSfx();

                text[18].setEnabled(true);
                text[19].setEnabled(true);
                defaultColor(1, 6);
                text[16].setText("2M");
                text[18].setText("2M");
                calculateGravitation(1);
                massLayLeft.setVisibility(View.INVISIBLE);
                break;

            case R.id.mass13:
                msView.disposeAll();
                MediaHelper.playSfx();

                text[18].setEnabled(true);
                text[19].setEnabled(true);
                defaultColor(1, 7);
                text[16].setText("3M");
                text[18].setText("3M");
                calculateGravitation(1);
                massLayLeft.setVisibility(View.INVISIBLE);
                break;

            // Right-mass picks mirror the left ones, using slots 8–10, text[17], text[19] and the
            // right panel.
            case R.id.mass21:
                msView.disposeAll();
                MediaHelper.playSfx();

                defaultColor(2, 8);
                text[18].setEnabled(true);
                text[19].setEnabled(true);
                text[17].setText("1M");
                text[19].setText("1M");
                calculateGravitation(1);
                massLayRight.setVisibility(View.INVISIBLE);
                break;

            case R.id.mass22:
                msView.disposeAll();
                MediaHelper.playSfx();

                defaultColor(2, 9);
                text[18].setEnabled(true);
                text[19].setEnabled(true);
                text[17].setText("2M");
                text[19].setText("2M");
                calculateGravitation(1);
                massLayRight.setVisibility(View.INVISIBLE);
                break;

            case R.id.mass23:
                msView.disposeAll();
                MediaHelper.playSfx();

                defaultColor(2, 10);
                text[18].setEnabled(true);
                text[19].setEnabled(true);
                text[17].setText("3M");
                text[19].setText("3M");
                calculateGravitation(1);
                massLayRight.setVisibility(View.INVISIBLE);
                massLayRight.setEnabled(true);
                break;

            case R.id.distR2:
                msView.disposeAll();
                MediaHelper.playSfx();

                // Resets both masses to 1M and selects button 12. The drawable given to 18 and 19
                // further down is set after this call, so it replaces the default style set here.
                defaultColor(3, 12);
                // Must be written before calculateGravitation(2), which reads text[15];
                // defaultColor(3, …) does not write it.
                text[15].setText("R/2");
                text[18].setText("1M");
                text[19].setText("1M");
                text[19].setTextColor(Color.WHITE);
                text[18].setTextColor(Color.WHITE);
                massLayLeft.setVisibility(View.INVISIBLE);
                massLayRight.setVisibility(View.INVISIBLE);
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                calculateGravitation(2);
                // Animates to the R/2 layout from whichever layout firstClick records.
                callDistanceAnimation(2);
                break;

            case R.id.distR4:
                msView.disposeAll();
                MediaHelper.playSfx();

                text[19].setTextColor(Color.WHITE);
                text[18].setTextColor(Color.WHITE);
                text[18].setText("1M");
                text[19].setText("1M");
                massLayLeft.setVisibility(View.INVISIBLE);
                massLayRight.setVisibility(View.INVISIBLE);
                // The labels are styled before this call, so defaultColor's own white text and
                // rounded drawable for 18 and 19 apply next and are replaced again below.
                defaultColor(3, 13);
                text[15].setText("2R");
                calculateGravitation(2);
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                callDistanceAnimation(3);
                break;
            case R.id.distR:
                msView.disposeAll();
                MediaHelper.playSfx();

                defaultColor(3, 11);

                // With both masses at 1M the result is F, and callDistanceAnimation(1) returns the
                // arrows to 0 offset.
                text[15].setText("R");
                calculateGravitation(2);
                text[19].setTextColor(Color.WHITE);
                text[18].setTextColor(Color.WHITE);
                text[18].setText("1M");
                text[19].setText("1M");

                massLayLeft.setVisibility(View.INVISIBLE);
                massLayRight.setVisibility(View.INVISIBLE);
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#1f637e", 180f));
                callDistanceAnimation(1);

                break;

            // Opens the left mass panel and closes the right one. Both mass labels and the
            // distance row are disabled so nothing else can be picked until a mass is chosen.
            case R.id.massClickLeft:
                msView.disposeAll();
                MediaHelper.playSfx();

                text[18].setText("");

                text[18].setEnabled(false);
                text[19].setEnabled(false);
                massLayLeft.setVisibility(View.VISIBLE);
                massLayRight.setVisibility(View.INVISIBLE);

                for (int i = 11; i < 14; i++)
                    text[i].setEnabled(false);

                text[18].setTextColor(Color.WHITE);
                text[19].setTextColor(Color.parseColor("#444c51"));
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#263238", 180f));

                // Returns the arrows and text[20] to the R layout and sets firstClick[3], so the R
                // written to text[15] below matches the display.
                callDistanceAnimation(4);

                // the helper sets the background and returns the next index
                for (int i = 11; i < 14; i = DrawHelper.setBackgroundAndSum("#7be9ff", "#273238", 0f, text[i], i, 1)) {
                }

                // Restores the selected style on the R button after the loop above reset 11–13;
                // the loop stops once the returned index reaches 14.
                text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0f));

                text[15].setText("R");

                // The distance row stays disabled here; defaultColor(1, …) enables it again once a
                // mass is picked.
                for (int i = 11; i < 14; i++)
                    text[i].setTextColor(Color.parseColor("#444c51"));

                // text[14] is not recomputed on opening, so it keeps its earlier text until a mass
                // is picked.
                text[11].setTextColor(Color.WHITE);

                break;

            // Mirror of massClickLeft for the right side: clears text[19] and opens the right
            // panel, and the left label gets a different drawable than in the left case.
            case R.id.massClickRight:
                msView.disposeAll();
                MediaHelper.playSfx();

                text[19].setText("");

                text[18].setEnabled(false);
                text[19].setEnabled(false);

                for (int i = 11; i < 14; i++)
                    text[i].setEnabled(false);

                massLayLeft.setVisibility(View.INVISIBLE);
                massLayRight.setVisibility(View.VISIBLE);

                text[19].setTextColor(Color.WHITE);
                text[18].setTextColor(Color.parseColor("#444c51"));
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1a7ca9", "#263238", 180f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180f));

                // Same return to the R layout as the left opener, which also sets firstClick[3].
                callDistanceAnimation(4);

                // the helper sets the background and returns the next index
                for (int i = 11; i < 14; i = DrawHelper.setBackgroundAndSum("#7be9ff", "#273238", 0f, text[i], i, 1)) {
                }

                text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0f));

                for (int i = 11; i < 14; i++)
                    text[i].setTextColor(Color.parseColor("#444c51"));

                text[15].setText("R");

                text[11].setTextColor(Color.WHITE);

                break;

        }

    }

}
