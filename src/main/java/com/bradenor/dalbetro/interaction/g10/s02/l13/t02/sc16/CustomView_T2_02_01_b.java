/*
 * Builds an animated walkthrough screen of six steps, each showing one main image, fading in a new
 * set of arrow images and changing the caption in the bottom text. The constructor inflates the
 * layout, collects its views into three arrays by fixed index, colours the step buttons and starts
 * step one. Each animationN method resets the view, shows its own frame and, while
 * buttonNotClicked is true, schedules the next step six seconds later, so the steps play as a
 * chain. The last step ends auto-play and makes the thumbnail images clickable, after which
 * onClick jumps straight to a chosen step or passes step-button taps on to MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc16;

import app.helpers.DrawHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_02_01_b extends MSView implements OnClickListener {

    public Context context;

    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Index map: 0–5 are step1–step6, 6–11 their shadows, 12 bottomText (the caption) and 13–15
     * fingerText1–3; viewID below must keep this order.
     */
    public TextView[] text = new TextView[16];
    public Prefs pref = null;
    /**
     * image: 0–5 animation1–6 (one shown per step), 6 centerImage, 7 fingerImage, 8–13
     * animation11–66 (the thumbnails). animationImage: 0 greenArrow1, 1 greenArrow2, 2 redArrow1,
     * 3 redArrow2, 4 yellowArrow2, 5 yellowArrow1, 6 circularArrow, 7 circularArrow2.
     */
    public ImageView[] image = new ImageView[14], animationImage = new ImageView[8];
    /**
     * While true, each step schedules its successor; animation6 sets it false, and from then on
     * steps are reached only through onClick.
     */
    public boolean buttonNotClicked = true;
    private RelativeLayout rootContainer;

    public CustomView_T2_02_01_b(final Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached as this view's child by the addView call below.
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g10_s02_l13_sc_t2_02_01_2, null);
        addView(rootContainer);

        pref = Prefs.getInstance(context);

        int[] viewID = {R.id.step1, R.id.step2, R.id.step3,
                R.id.step4, R.id.step5, R.id.step6,
                R.id.step1Shadow, R.id.step2Shadow,
                R.id.step3Shadow, R.id.step4Shadow,
                R.id.step5Shadow, R.id.step6Shadow,
                R.id.bottomText, R.id.fingerText1,
                R.id.fingerText2, R.id.fingerText3};

        int[] image_ID = {R.id.animation1, R.id.animation2,
                R.id.animation3, R.id.animation4,
                R.id.animation5, R.id.animation6,
                R.id.centerImage, R.id.fingerImage,
                R.id.animation11, R.id.animation22,
                R.id.animation33, R.id.animation44,
                R.id.animation55, R.id.animation66};

        int[] animationID = {R.id.greenArrow1, R.id.greenArrow2,
                R.id.redArrow1, R.id.redArrow2,
                R.id.yellowArrow2, R.id.yellowArrow1,
                R.id.circularArrow, R.id.circularArrow2};

        // Each lookup loop runs to its target array's length, so an ID array shorter than its
        // target would throw ArrayIndexOutOfBoundsException; the IDs must line up with the index
        // maps above.
        for (int i = 0; i < animationImage.length; i++) {
            animationImage[i] = (ImageView) findViewById(animationID[i]);
        }

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(viewID[i]);
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(image_ID[i]);
        }

        // the helper sets the background and returns the next index
        for (int i = 0; i < 6; ) {

            i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180, text[i],
                    i, 1);
        }

        // Overrides the colour the loop just gave text[1]; text[0] gets a different colour and is
        // the only step button given a click listener at this point.
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                "#7fd4ff", "#3bb9ff", 180));


        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                "#7fd4ff", "#007236", 180));

        // Same helper applied to the six shadow views, indices 6–11, in black.
        for (int i = 6; i < 12; ) {
            i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i],
                    i, 1);
        }

        text[0].setOnClickListener(this);

        // Saved before the step chain starts; the checks further down read the screen state to
        // decide which extra controls to turn on.
        pref.setScreenState("22");

        animation1();

        // "2" is the state animation6 saves when auto-play ends; when it matches, the thumbnails
        // image[8]–image[13] become clickable.
        if (pref.isScreenState("2")) {
            for (int i = 8; i < image.length; i++) {
                image[i].setOnClickListener(this);
            }
        }
        // States "33" to "66" each unlock one more step button, text[2] to text[5], giving it a
        // listener and the same colour as text[0].
        if (pref.isScreenState("33")) {

            text[2].setOnClickListener(this);
            text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#7fd4ff", "#007236", 180));
        }
        if (pref.isScreenState("44")) {
            text[3].setOnClickListener(this);
            text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#7fd4ff", "#007236", 180));
        }
        if (pref.isScreenState("55")) {
            text[4].setOnClickListener(this);
            text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#7fd4ff", "#007236", 180));
        }
        if (pref.isScreenState("66")) {
            text[5].setOnClickListener(this);
            text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                    "#7fd4ff", "#007236", 180));

        }

        // When the screen is destroyed, pending work is cleared through disposeAll and the main
        // media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Runs an alpha animation on the caption text[12] from 1 to 0. After 800 ms it sets textString
     * and animates the caption from 0 to 1 with an offset of 40 dp, scaled for screen width.
     */
    public void animation(final String textString, final String str) {

        viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, 0, 200, 0);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                text[12].setText(textString);
                viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
                        MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);
            }

        }, 800);

    }

    /**
     * Step one shows image[0] and the finger hints, sets the caption and, if auto-play is still
     * on, queues animation2 after 6000 ms.
     */
    public void animation1() {

        // Every step calls disposeAll first, so it starts from the same reset point whether a
        // timer or a click reached it.
        disposeAll();
        showHide(true);
        showHide(0);

        animation("After half rotation", "t2_02_01_a11");

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    animation2();
                }

            }, 1000 * 6);
        }

    }

    public void animation2() {

        disposeAll();
        showHide(true);
        showHide(1);

        // Step two's new pair: the two red arrows, indices 2 and 3.
        viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0, 0, 0, 500, 500);

        animation("The direction of current in the coil reverses", "t2_02_01_a12");

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    animation3();
                }

            }, 1000 * 6);
        }

    }

    public void animation3() {

        disposeAll();
        showHide(true);
        showHide(2);

        // showHide(int) has just hidden every arrow, so each step re-shows the arrows of earlier
        // steps without animation and fades in only its own pair; here that is indices 1 and 5.
        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);

        viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);

        animation("On side AB, the direction of force is downwards", "t2_02_01_a13");

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    animation4();
                }

            }, 1000 * 6);
        }

    }

    public void animation4() {

        disposeAll();
        // The order differs from the other steps, but the two showHide calls touch different
        // views, so it makes no difference.
        showHide(3);
        showHide(true);

        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);

        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[5].setVisibility(View.VISIBLE);

        viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);

        animation("On side CD, the direction of force is upwards", "t2_02_01_a32");

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    animation5();
                }

            }, 1000 * 6);
        }

    }

    public void animation5() {

        disposeAll();
        showHide(true);
        showHide(4);

        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[5].setVisibility(View.VISIBLE);
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[4].setVisibility(View.VISIBLE);

        // Step five adds only circularArrow (index 6), after re-showing the six arrows from steps
        // two to four.
        viewAnimation.alphaTrans(animationImage[6], 0, 1, 0, 0, 0, 0, 500, 500);

        animation("The coil turns in clockwise direction", "t2_02_01_a15");

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    animation6();
                }

            }, 1000 * 6);
        }

    }

    public void animation6() {

        disposeAll();
        showHide(true);
        showHide(5);

        animation("This flip-flop movement of the coil continues as long as current passes through the coil", "t2_02_01_a16");

        animationImage[2].setVisibility(View.VISIBLE);
        animationImage[3].setVisibility(View.VISIBLE);
        animationImage[1].setVisibility(View.VISIBLE);
        animationImage[5].setVisibility(View.VISIBLE);
        animationImage[0].setVisibility(View.VISIBLE);
        animationImage[4].setVisibility(View.VISIBLE);

        // Step six fades in circularArrow2 (index 7) instead of index 6.
        viewAnimation.alphaTrans(animationImage[7], 0, 1, 0, 0, 0, 0, 500, 500);

        // Two seconds after the last step, auto-play ends: the flag stops further chaining, state
        // "2" is saved so that a rebuilt screen re-enables the thumbnails (see the constructor),
        // and step 3's button is unlocked.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                buttonNotClicked = false;
                pref.setScreenState("2");

                for (int i = 8; i < image.length; i++) {
                    image[i].setOnClickListener(CustomView_T2_02_01_b.this);

                }

                text[2].setOnClickListener(CustomView_T2_02_01_b.this);

                // image[13] is the thumbnail of the step now on screen, the same result
                // enableClick(13) gives after a tap.
                image[13].setEnabled(false);

                text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                        "#7fd4ff", "#f10cf9", 180));
                text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable(
                        "#7fd4ff", "#007236", 180));

            }

        }, 1000 * 2);

    }


    @SuppressWarnings("unused")
    public void callClass(int classNum) {

    }

    /**
     * Re-enables all six thumbnails (image 8–13) and then disables the one for the step being
     * shown, so it cannot be tapped again. num must be 8–13; for example, animation33 passes 10.
     */
    public void enableClick(int num) {
        for (int i = 8; i < 14; i++) {
            image[i].setEnabled(true);
        }
        image[num].setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // A thumbnail at image index 8+k replays step k+1. Step buttons start no animation here:
        // step1 calls updateRightValue(1), and step3–step6 call updateLeftValue with 1–4.
        switch (v.getId()) {

            case R.id.animation11:
                enableClick(8);
                animation1();
                break;

            case R.id.animation22:
                enableClick(9);
                animation2();
                break;

            case R.id.animation33:
                enableClick(10);
                animation3();
                break;

            case R.id.animation44:
                enableClick(11);
                animation4();
                break;

            case R.id.animation55:
                enableClick(12);
                animation5();
                break;

            case R.id.animation66:
                enableClick(13);
                animation6();
                break;
            case R.id.step1:
                MediaHelper.updateRightValue(1);
                break;
            case R.id.step3:
                MediaHelper.updateLeftValue(1);
                break;
            case R.id.step4:
                MediaHelper.updateLeftValue(2);
                break;
            case R.id.step5:
                MediaHelper.updateLeftValue(3);
                break;
            case R.id.step6:
                MediaHelper.updateLeftValue(4);

                break;
        }

    }

    /**
     * Hides the six main images and shows only image[num], so num must be 0–5. It also stops and
     * hides every arrow, which is why each step re-shows the earlier arrows afterwards.
     */
    public void showHide(int num) {
        for (int k = 0; k < 6; k++) {
            image[k].setVisibility(View.INVISIBLE);

        }
        image[num].setVisibility(View.VISIBLE);

        for (int k = 0; k < animationImage.length; k++) {
            animationImage[k].clearAnimation();
            animationImage[k].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only true has an effect: it stops any running animation on the three finger texts and the
     * finger image and makes them visible; false changes nothing.
     */
    public void showHide(boolean show) {
        if (show == true) {
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();
            image[7].clearAnimation();

            text[13].setVisibility(View.VISIBLE);
            text[14].setVisibility(View.VISIBLE);
            text[15].setVisibility(View.VISIBLE);
            image[7].setVisibility(View.VISIBLE);
        }

    }

}
