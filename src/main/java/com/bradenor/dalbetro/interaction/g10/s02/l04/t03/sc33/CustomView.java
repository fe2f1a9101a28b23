/*
 * Builds an interactive screen from an inflated layout. It looks up text views, images, containers
 * and eight spinners by id, then styles them. It hands the shared arrays to a ClickListener, which
 * handles taps on the first six text views. Each spinner offers the labels "0" to "10", and any
 * selection calls checkSpinnerItemSelection, which shows the submit button and its shadow and
 * fades out the question text. A screen-destroy callback disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc33;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Filled in the same order as textid, so index i holds the view for textid[i]; the two arrays
     * must stay the same length or the lookup loop overruns.
     */
    public TextView[] text = new TextView[29];
    public TextView[] textInSpinner = new TextView[8];
    private RelativeLayout troofParent;
    /**
     * Index roles used below: 0–4 get the plain round background, 0–5 get the click listener, 5 is
     * submit, 6 its shadow, and 16 the question text faded by checkSpinnerItemSelection.
     */
    public int textid[] = new int[]{R.id.alkane, R.id.alkene, R.id.alkyne, R.id.alkanol, R.id.carboxylic,
            R.id.submit, R.id.submitShadow, R.id.methC, R.id.ethC, R.id.propC, R.id.butC,
            R.id.methH, R.id.ethH, R.id.propH, R.id.butH, R.id.textTap, R.id.questionText,
            R.id.feedbackText, R.id.methText, R.id.ethText, R.id.propText, R.id.butText, R.id.cover,
            R.id.methCH, R.id.ethCH, R.id.propCH, R.id.butCH, R.id.formulaText, R.id.ignoringText};

    public int textSpinnerid[] = new int[]{R.id.methCText, R.id.ethCText, R.id.propCText, R.id.butCText,
            R.id.methHText, R.id.ethHText, R.id.propHText, R.id.butHText};
    public ClickListener click;
    public int[] indexValue = new int[]{0, 0, 0, 0, 0};
    /**
     * Index i pairs with imageid[i]; both hold 28 entries.
     */
    public ImageView[] image = new ImageView[28];
    public int[] imageid = new int[]{R.id.methImage, R.id.ethImage, R.id.propImage, R.id.butImage,
            R.id.methaneImage, R.id.ethaneImage, R.id.propaneImage, R.id.butaneImage,
            R.id.metheneImage, R.id.etheneImage, R.id.propeneImage, R.id.buteneImage,
            R.id.ethyneImage, R.id.propyneImage, R.id.butyneImage, R.id.pentyneImage,
            R.id.methanolImage, R.id.ethanolImage, R.id.propanolImage, R.id.butanolImage,
            R.id.methanoicImage, R.id.ethanoicImage, R.id.propanoicImage, R.id.butanoicImage,
            R.id.methCorrectImage, R.id.ethCorrectImage, R.id.propCorrectImage, R.id.butCorrectImage};

    /**
     * Loaded by name from drawableString in the constructor and passed to ClickListener.
     */
    public Drawable[] drawable = new Drawable[2];
    public String[] drawableString = new String[]{"t3_04_a_05", "t3_04_a_06"};
    public RelativeLayout[] relative = new RelativeLayout[3];
    public int[] relativeid = new int[]{R.id.cross, R.id.imageLay, R.id.textTapLay};
    public Context context;
    public boolean[] clickEnable = new boolean[]{false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Labels shared by every spinner's adapter, giving eleven choices with position 0 showing "0".
     */
    public String[] select = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * One entry per spinner, each starting at "0"; passed to ClickListener.
     */
    public String[] spinnerText = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
    public Spinner[] spinner = new Spinner[8];
    public int[] spinnerId = new int[]{R.id.spinnerMethC, R.id.spinnerethC, R.id.spinnerPropC, R.id.spinnerButC,
            R.id.spinnerMethH, R.id.spinnerEthH, R.id.spinnerPropH, R.id.spinnerButH};

    public TextView submit;
    /**
     * Set only when all eight spinners pass the test in checkSpinnerItemSelection, and cleared at
     * the end of that method, so it never stays true between calls.
     */
    public boolean check = false;

    @SuppressWarnings("deprecation")
    public CustomView(Context context) {

        super(context);
        LayoutInflater inflater;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then added to this view, so the layout root's own layout
        // parameters are not applied.
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g10_s02_l04_t01_sc08, null);
        this.addView(rootContainer);
        // Lookups run after rootContainer was added, so ids inside the inflated layout resolve; an
        // id not found leaves a null entry.
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) this.findViewById(imageid[i]);
        }

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) this.findViewById(relativeid[i]);
        }

        for (int i = 0; i < drawable.length; i++) {
            drawable[i] = new BitmapDrawable(this.getResources(), MediaHelper.loadImage(drawableString[i]));
        }

        for (int i = 0; i < spinner.length; i++) {
            spinner[i] = (Spinner) rootContainer.findViewById(spinnerId[i]);
            // Paints a new drawable from the background's constant state black with SRC_ATOP,
            // which colours only pixels that are already opaque, so the spinner keeps its shape.
            Drawable spin = spinner[i].getBackground().getConstantState().newDrawable();
            spin.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            spinner[i].setBackground(spin);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.cbse_g10_s02_l04_t01_sc08_spinner, select);
            spinner[i].setAdapter(adapter);
            spinner[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Runs for a selection on any spinner, and the check re-examines all eight
                    // each time.
                    checkSpinnerItemSelection();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        for (int i = 0; i < textInSpinner.length; i++) {

            textInSpinner[i] = (TextView) this.findViewById(textSpinnerid[i]);
        }
        for (int i = 0; i < text.length; i++) {

            text[i] = (TextView) this.findViewById(textid[i]);
            // Index 5 (submit), index 6 (shadow), indices 7–10 and indices 11–14 each get rounded
            // backgrounds with their own colours; index 15 and above keep the layout's background.
            if (i < 5)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ffffff", 0));

            else if (i == 5)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed008c", 180));

            else if (i == 6)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));

            else if (i >= 7 && i < 11)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));

            else if (i >= 11 && i < 15)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#6a6869", 180));

        }
        // relative[0] is the view with id cross.
        relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#90a4ad", 180));

        // Arrays are passed by reference, so this view and the listener share the same contents
        // and see each other's changes.
        click = new ClickListener(this, text, image, relative, spinner, clickEnable, indexValue, select, spinnerText, drawable, textInSpinner, context);
        // Only indices 0–5 respond to clicks: the five entries from alkane to carboxylic, plus
        // submit.
        for (int i = 0; i < 6; i++) {
            text[i].setOnClickListener(click);
        }

        // On screen destroy, the inherited disposeAll runs before the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    // Shows the submit button once every spinner has a value other than "0".
    public void checkSpinnerItemSelection() {
        // Every one of the eight spinners must pass; if one still shows "0", check stays false and
        // the submit button is left as it is.
        if (spinner[0].getSelectedItem().toString() != "0" &&
                spinner[1].getSelectedItem().toString() != "0" &&
                spinner[2].getSelectedItem().toString() != "0" &&
                spinner[3].getSelectedItem().toString() != "0" &&
                spinner[4].getSelectedItem().toString() != "0" &&
                spinner[5].getSelectedItem().toString() != "0" &&
                spinner[6].getSelectedItem().toString() != "0" &&
                spinner[7].getSelectedItem().toString() != "0") {
            check = true;
        }
        if (check) {
            // The submit entry is enabled as well as shown. Its shadow at index 6 fades in with
            // it, while the question text at index 16 is hidden and faded out.
            text[5].setEnabled(true);
            text[5].setVisibility(VISIBLE);
            text[6].setVisibility(VISIBLE);
            text[16].setVisibility(INVISIBLE);
            viewAnimation.alphaTrans(text[16], 1f, 0f, 0f, 0f, 0f, 0f, 500, 0, 500, 0);
            viewAnimation.alphaTrans(text[5], 0f, 1f, 0f, 0f, 0f, 0f, 500, 0, 500, 0);
            viewAnimation.alphaTrans(text[6], 0f, 1f, 0f, 0f, 0f, 0f, 500, 0, 500, 0);
            // Reset so that a later call must pass the test again instead of reusing this result.
            check = false;
        }
    }
}
