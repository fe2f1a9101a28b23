/*
 * Builds a screen that plays a seven-step captioned animation, lets the user replay any step, and
 * can swap itself for other generated screens. The constructor inflates the layout, binds its
 * views into three arrays by index, styles the step buttons and starts animation1. Each animationN
 * resets visibility through the two showHide overloads, sets the corner labels, fades in its
 * overlays and swaps the caption. While buttonNotClicked holds, it posts the next step after 6000
 * ms. animation7 ends the chain: after 2000 ms it clears the flag, saves screen state "3" and
 * makes the seven thumbnails clickable; onClick then replays a step or calls callClass to replace
 * the whole content.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc15;

import app.helpers.DrawHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_02_01_c extends MSView implements View.OnClickListener {

    /**
     * Root of the inflated layout; callClass discards it through removeAllViews when it switches
     * screens.
     */
    private RelativeLayout rootContainer;
    public Context context;
    /**
     * Filled in textTV order: 0-5 step buttons, 6-11 their shadows, 12 the bottom caption, 13-15
     * finger hints, 16-19 the four corner labels.
     */
    public TextView[] text = new TextView[20];
    /**
     * Filled in imageTV order: 0-6 the per-step images, 7 the center image, 8 the finger image,
     * 9-15 the step thumbnails, 16 the center circuit image.
     */
    public ImageView[] image = new ImageView[17];
    /**
     * Overlays that showHide(int) clears and hides at every step; index 5 uses the same id as
     * image[16], so both slots hold the same view.
     */
    public ImageView[] animationImage = new ImageView[9];
    /**
     * True during auto-play, so each step posts the next one; animation7's delayed task sets it
     * false, after which a replayed step does not chain on.
     */
    public boolean buttonNotClicked = true;
    /**
     * Shared preference store whose screen state decides, at construction, which steps and
     * thumbnails accept clicks.
     */
    public Prefs pref = null;


    public ViewAnimation viewAnimation = new ViewAnimation();

    public CustomView_T2_02_01_c(Context context) {

        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflater does not apply the root's own layout attributes; addView
        // then gives it default layout params.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_3, null);

        addView(rootContainer);
        pref = Prefs.getInstance(context);

        // Order matters: every later access uses fixed indexes into text, so inserting an id here
        // shifts all of them. The fill loop reads textTV[i] for each i below text.length, so this
        // array must hold at least 20 ids.
        int[] textTV = {
                R.id.step1,
                R.id.step2,
                R.id.step3,
                R.id.step4,
                R.id.step5,
                R.id.step6,
                R.id.step1Shadow,
                R.id.step2Shadow,
                R.id.step3Shadow,
                R.id.step4Shadow,
                R.id.step5Shadow,
                R.id.step6Shadow,
                R.id.bottomText,
                R.id.fingerText1,
                R.id.fingerText2,
                R.id.fingerText3,
                R.id.aText,
                R.id.bText,
                R.id.cText,
                R.id.dText,
        };
        // Must hold at least 17 ids for the loop below; positions 9-15 are the thumbnails that
        // onClick matches by id.
        int[] imageTV = {
                R.id.animation1,
                R.id.animation2,
                R.id.animation3,
                R.id.animation4,
                R.id.animation5,
                R.id.animation6,
                R.id.animation7,
                R.id.centerImage,
                R.id.fingerImage,
                R.id.animation11,
                R.id.animation22,
                R.id.animation33,
                R.id.animation44,
                R.id.animation55,
                R.id.animation66,
                R.id.animation77,
                R.id.centerCircuitImage
        };

        // centerCircuitImage also appears in imageTV, so one view is reachable from two arrays.
        int[] imageAnimationTV = {
                R.id.yellowArrow1,
                R.id.yellowArrow2,
                R.id.circularArrow,
                R.id.circularArrowReverse,
                R.id.circularArrowRound,
                R.id.centerCircuitImage,
                R.id.centerCircuit,
                R.id.centerCircuit2,
                R.id.centerCircuit2Reverse

        };

        for (int i = 0; i < animationImage.length; i++) {
            animationImage[i] = (ImageView) findViewById(imageAnimationTV[i]);
        }

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textTV[i]);
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageTV[i]);
        }

        // the helper sets the gradient background and returns the next index
        int i;
        // The loop stops only once the returned index reaches 6 or more, so it relies on the
        // helper to advance i; it styles the six step buttons.
        for (i = 0; i < 6; ) {
            i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180.0F, text[i], i, 1);
        }
        // Overrides the gradients just drawn for steps 1-3: steps 1 and 2 share one color pair,
        // and step 3 gets its own until animation7 repaints it.
        text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180.0F));
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));

        // The six shadow views text[6..11] get a black gradient.
        for (i = 6; i < 12; ) {
            i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180.0F, text[i], i, 1);
        }


        // Stored before the state checks below, which query the same Prefs object.
        pref.setScreenState("33");
        // Only steps 1 and 2 are clickable from the start; step 4 becomes clickable later, from
        // animation7's delayed task or from a stored state.
        text[1].setOnClickListener(CustomView_T2_02_01_c.this);
        text[0].setOnClickListener(CustomView_T2_02_01_c.this);
        // Starts the auto-play chain; animation1 posts the next step 6000 ms later.
        animation1();

        // Thumbnails 9-15 take clicks only when Prefs reports state "3", the value animation7
        // saves once the sequence has finished.
        if (pref.isScreenState("3")) {
            for (i = 9; i < 16; i++) {
                image[i].setOnClickListener(CustomView_T2_02_01_c.this);
            }
        }
        // Steps 4, 5 and 6 are each enabled and repainted only when Prefs reports their own state
        // value.
        if (pref.isScreenState("44")) {
            text[3].setOnClickListener(CustomView_T2_02_01_c.this);
            text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));
        }
        if (pref.isScreenState("55")) {
            text[4].setOnClickListener(CustomView_T2_02_01_c.this);
            text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));
        }
        if (pref.isScreenState("66")) {
            text[5].setOnClickListener(CustomView_T2_02_01_c.this);
            text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));
        }

        // When the screen is destroyed, disposeAll runs and the main media player is released.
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
     * Only textString is used: the caption is hidden, then after 1000 ms it gets the new text and
     * fades back in with a movement of 40 dp, scaled by MkWidgetUtil for the screen.
     */
    public void animation(final String textString, String audioName, boolean audioScroll) {

        // Fading out first, before the text changes inside the delayed task, keeps the old caption
        // from being swapped while it is still visible.
        viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, 0, 200, 0);

        postThreadDelayed(new Runnable() {
            public void run() {
                text[12].setText(textString);
                viewAnimation.alphaTrans(text[12], 0f, 1, 0, 0f, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);

            }
        }, 1000);

    }

    /**
     * Step 1: shows image[0], the two yellow arrows and the center circuit, with labels A B C D.
     */
    public void animation1() {
        disposeAll();
        // showHide(int) hides every overlay, so the visibility calls that follow must re-show each
        // overlay this step needs.
        showHide(true);
        showHide(0);
        animation("To avoid change in the direction of movement of the coil", "t2_02_01_a17", true);
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[6].setVisibility(VISIBLE);
        text[16].setText("A");
        text[17].setText("B");
        text[18].setText("C");
        text[19].setText("D");
        // Each auto-play step waits 6000 ms before starting the next; a step replayed after
        // animation7 has cleared the flag does not chain.
        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation2();
                }
            }, 6000);
        }

    }

    /**
     * Step 2: fades in animationImage[7] over the arrows.
     */
    public void animation2() {
        disposeAll();
        showHide(true);
        showHide(1);
        text[16].setText("A");
        text[17].setText("B");
        text[18].setText("C");
        text[19].setText("D");
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[7].setVisibility(VISIBLE);

        viewAnimation.alphaTrans(animationImage[7], 0f, 1, 0, 0, 0, 0, 500, 500);
        animation("Each side of the coil is attached to a split-ring commutator", "t2_02_01_a18", true);

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation3();
                }
            }, 6000);
        }

    }

    /**
     * Step 3: keeps step 2's overlays and fades in the center circuit image, animationImage[5].
     */
    public void animation3() {
        disposeAll();
        showHide(true);
        showHide(2);
        text[16].setText("A");
        text[17].setText("B");
        text[18].setText("C");
        text[19].setText("D");
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[7].setVisibility(VISIBLE);

        viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);
        animation("Two carbon brushes are attached to two terminals of a source of electricity", "t2_02_01_a19", false);

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation4();
                }
            }, 6000);
        }

    }

    /**
     * Step 4: keeps step 3's overlays and fades in the circular arrow, animationImage[2]. Calling
     * showHide(3) before showHide(true) gives the same result, since the two touch different
     * views.
     */
    public void animation4() {
        disposeAll();
        showHide(3);
        showHide(true);
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[5].setVisibility(VISIBLE);
        animationImage[7].setVisibility(VISIBLE);
        text[16].setText("A");
        text[17].setText("B");
        text[18].setText("C");
        text[19].setText("D");
        viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0, 500, 500);
        animation("\nAfter half rotation", "t2_02_01_a20", false);

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation5();
                }
            }, 6000);
        }

    }

    /**
     * Step 5: shows the reverse circular arrow and the centerCircuit2Reverse overlay with no fade.
     */
    public void animation5() {
        disposeAll();
        showHide(true);
        showHide(4);
        // From step 5 on, the labels read C D A B: the view that showed A at step 4 now shows C.
        text[16].setText("C");
        text[17].setText("D");
        text[18].setText("A");
        text[19].setText("B");
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        animationImage[3].setVisibility(VISIBLE);
        animationImage[5].setVisibility(VISIBLE);
        animationImage[8].setVisibility(VISIBLE);
        animation("The direction of current in any arm of the coil gets reversed", "t2_02_01_a21", false);

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation6();
                }
            }, 6000);
        }

    }

    /**
     * Step 6: fades the two yellow arrows back in over step 5's overlays.
     */
    public void animation6() {
        disposeAll();
        showHide(true);
        showHide(5);
        text[16].setText("C");
        text[17].setText("D");
        text[18].setText("A");
        text[19].setText("B");
        animationImage[3].setVisibility(VISIBLE);
        animationImage[5].setVisibility(VISIBLE);
        animationImage[8].setVisibility(VISIBLE);
        viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0, 500, 500);
        viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0, 0, 500, 500);
        animation("Direction of force on the coil is also reversed", "t2_02_01_a22", false);

        if (buttonNotClicked) {
            postThreadDelayed(new Runnable() {
                public void run() {
                    animation7();
                }
            }, 6000);
        }

    }

    /**
     * Last step: it posts no successor, and after 2000 ms it unlocks manual replay.
     */
    public void animation7() {
        disposeAll();
        showHide(true);
        showHide(6);
        text[16].setText("C");
        text[17].setText("D");
        text[18].setText("A");
        text[19].setText("B");
        animation("Flip-flop movement of the coil changes to continuous rotary movement", "t2_02_01_a23", false);
        animationImage[3].setVisibility(INVISIBLE);
        animationImage[5].setVisibility(VISIBLE);
        animationImage[8].setVisibility(VISIBLE);
        animationImage[0].setVisibility(VISIBLE);
        animationImage[1].setVisibility(VISIBLE);
        viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);
        // The unlock runs even when step 7 was reached by a thumbnail click; it reapplies the
        // listeners, and pref stores "3" so a later construction wires the thumbnails at once.
        postThreadDelayed(new Runnable() {
            public void run() {
                buttonNotClicked = false;
                pref.setScreenState("3");
                for (int i = 9; i < 16; i++) {
                    image[i].setOnClickListener(CustomView_T2_02_01_c.this);
                }
                text[3].setOnClickListener(CustomView_T2_02_01_c.this);
                // image[15] is step 7's own thumbnail; this matches the state enableClick(15)
                // would leave.
                image[15].setEnabled(false);
                // Step 4 gets a new highlight color, and step 3 is repainted with the colors used
                // by steps 1 and 2.
                text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180.0F));
                text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180.0F));
            }
        }, 2000);

    }

    /**
     * Replaces everything in this view with the screen for step x, from 1 to 6; the context must
     * be a ScreenBrowseActivity or the cast throws.
     */
    public void callClass(int x) {
        View view = null;

        // Any other value returns before addView, leaving the current content in place.
        switch (x) {
            case 1:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator().getView((ScreenBrowseActivity) context);
                break;
            case 2:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator_T2_02_01_b().getView((ScreenBrowseActivity) context);
                break;
            case 3:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator_T2_02_01_c().getView((ScreenBrowseActivity) context);
                break;
            case 4:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator_T2_02_01_d().getView((ScreenBrowseActivity) context);
                break;
            case 5:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator_T2_02_01_e().getView((ScreenBrowseActivity) context);
                break;
            case 6:
                disposeAll();
                removeAllViews();
                view = new ViewGenerator_T2_02_01_f().getView((ScreenBrowseActivity) context);
                break;

            default:
                return;
        }

        addView(view);
    }

    /**
     * Re-enables thumbnails 9-15 and then disables image[n]; for example, enableClick(12) leaves
     * only the step-4 thumbnail unclickable. n must be a valid index into image.
     */
    public void enableClick(int n) {
        for (int i = 9; i < 16; i++)
            image[i].setEnabled(true);
        image[n].setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Step ids go to callClass. Thumbnail ids lock their own thumbnail and restart their step;
        // because buttonNotClicked is false by then, the step plays alone.
        switch (v.getId()) {

            case R.id.step1:
                callClass(1);
                break;
            case R.id.step2:
                callClass(2);
                break;

            case R.id.step4:
                callClass(4);
                break;

            case R.id.step5:
                callClass(5);
                break;

            case R.id.step6:
                callClass(6);
                break;

            case R.id.animation11:
                enableClick(9);
                animation1();
                break;

            case R.id.animation22:
                enableClick(10);
                animation2();
                break;

            case R.id.animation33:
                enableClick(11);
                animation3();
                break;

            case R.id.animation44:
                enableClick(12);
                animation4();
                break;

            case R.id.animation55:
                enableClick(13);
                animation5();
                break;

            case R.id.animation66:
                enableClick(14);
                animation6();
                break;

            case R.id.animation77:
                enableClick(15);
                animation7();
                break;

            default:
                break;
        }
    }

    /**
     * Shows only image[i] among the seven step images 0-6, then clears and hides all nine
     * overlays. Clearing the animation first stops an earlier fade from carrying over. Because
     * animationImage[5] is image[16], that image is hidden too.
     */
    public void showHide(int i) {
        for (int k = 0; k < 7; k++) {
            image[k].setVisibility(INVISIBLE);
        }
        image[i].setVisibility(VISIBLE);

        for (int k = 0; k < 9; k++) {
            animationImage[k].clearAnimation();
            animationImage[k].setVisibility(INVISIBLE);
        }
    }

    /**
     * Passing false does nothing. Passing true cancels any animation on the finger hints and
     * finger image and makes them visible.
     */
    public void showHide(boolean visible) {
        if (visible) {
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();
            image[8].clearAnimation();
            text[13].setVisibility(VISIBLE);
            text[14].setVisibility(VISIBLE);
            text[15].setVisibility(VISIBLE);
            image[8].setVisibility(VISIBLE);
        }
    }


}
