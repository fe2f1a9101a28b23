/*
 * Runs a two-step exercise screen on exponent laws. The constructor inflates the layout, then
 * declareParams wires views and listeners, initValues loads and sizes the equation images for
 * screenNo, and animateScreen plays the entrance animations. Tapping one of four law panels stores
 * a 1-based choice in curStepClicked, and the check button compares it with retCurStepAns for the
 * current stepNo. A wrong choice shows the feedback layer; a right one slides the buttons panel to
 * reveal the next step layout, and after step two it fades the buttons out and disables the law
 * panels. screenNo and stepNo together index both the answer table and the slide offsets.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l01.t05.sc02;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;
import compat.ResourceAccess;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.anim.TouchFeedbackListener;

/**
 * Screen view for screen numbers 502 to 505; its state lives in the public fields below, and the
 * law panels, buttons and close icon all route clicks through ToolsClickListener.
 */
public class CustomView extends MSView {

    public Context ctx;
    public ViewFactory canvasObj;
    /**
     * Shared helper used for rounded and bordered backgrounds, styled text, and scaling of dp
     * dimension arrays.
     */
    public WidgetHelper mathUtilObj;

    private RelativeLayout rootContainer;

    public RelativeLayout feedbackLayout;
    public LinearLayout layoutStep2;
    public LinearLayout layoutStep3;
    public LinearLayout bottomPanel;
    public LinearLayout respLayout;
    /**
     * The four law panels in layout order; index i stands for answer value i + 1.
     */
    public RelativeLayout[] lawsLayout;

    public TextView txtVwInst1;
    public TextView txtVwInst2;
    public TextView txtVwShowAns;
    public TextView txtVwCheck;
    public ImageView imgVwCloseResp;

    public ScrollView scrolVwContent;

    /**
     * Selects the image set, the answer table and the offset table; only 502, 503, 504 and 505
     * have cases.
     */
    public int screenNo;
    /**
     * 1-based index of the law panel last tapped, or 0 after resetLawsBtns(-1) clears the choice;
     * evaluateResponse compares it with retCurStepAns.
     */
    public int curStepClicked;
    /**
     * Current step, set to 1 in declareParams and incremented on each correct check; step 1
     * reveals layoutStep2 and step 2 reveals layoutStep3.
     */
    public int stepNo;

    public CustomView(Context ctx, int screenNo) {
        super(ctx);

        this.ctx = ctx;

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the root's XML layout params are not applied before it
        // is added to this view.
        rootContainer = (RelativeLayout) (inflater.inflate(
                R.layout.cbse_g09_s01_l01_t05_sc02, null));
        this.addView(rootContainer);

        this.screenNo = screenNo;
        // Order matters: declareParams looks up the views and creates mathUtilObj, which
        // initValues then uses to style text and size images.
        declareParams();
        initValues();
        animateScreen();

        MediaHelper.playAudio("cbse_g09_s01_l01_t05_sc02");
        MediaHelper.triggerRedraw();
    }

    /**
     * Entrance animation: the top and side panels fade and translate in from offset arguments -90
     * and 206, and the content layout fades in, each call with its own timing arguments.
     */
    private void animateScreen() {
        View objTopPanel = findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel);
        AnimationUtil.fadeTranslateView(objTopPanel, 0, 1, 0, -90, 0, 0, 450,
                500, false);

        View objSidePanel = findViewById(R.id.sidePanel);
        AnimationUtil.fadeTranslateView(objSidePanel, 0, 1, 206, 0, 0, 0, 300,
                1000, false);

        View objContentLayout = findViewById(R.id.contentLayout);
        AnimationUtil.fadeView(objContentLayout, 0, 1, 500, 1500);
    }

    /**
     * Reveals animVwAfter: it is hidden, then animVwBefore slides on Y from moveDist back to its
     * resting place over 500 ms after offset ms. When the slide ends, animVwAfter fades in, the
     * scroll view scrolls to the bottom and, if isFadeOut is set, the buttons panel fades out. A
     * negative moveDist starts the slide above the resting place.
     */
    private void animateViewDown(final View animVwBefore,
            final View animVwAfter, int moveDist, int fadeFlag, int offset,
            final boolean isFadeOut) {
        Animation moveDown = new TranslateAnimation(0, 0, moveDist, 0);
        moveDown.setDuration(500);
        moveDown.setStartOffset(offset);
        // Holds the final frame until onAnimationEnd clears the animation.
        moveDown.setFillAfter(true);

        // Hidden before the slide starts, so the new step appears only when the fade in
        // onAnimationEnd runs.
        animVwAfter.setVisibility(View.INVISIBLE);
        moveDown.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                AnimationUtil.fadeView(animVwAfter, 0, 1, 500, 0);

                // Scrolling to the scroll view's own height is clamped by ScrollView to the end of
                // its content, which keeps the newly shown step in view.
                scrolVwContent.smoothScrollTo(0,
                        scrolVwContent.getHeight());
                animVwBefore.clearAnimation();
                // Only the step-2 reveal passes true, so the buttons panel is removed only after
                // the last reveal.
                if (isFadeOut) {
                    animateViewFade(300);
                }
            }
        });

        animVwBefore.startAnimation(moveDown);
    }

    /**
     * Fades the buttons panel out over 500 ms, starting after fadeFlag ms. When the fade ends it
     * scrolls to the bottom and sets the panel GONE, so the panel no longer takes space or
     * receives taps.
     */
    private void animateViewFade(int fadeFlag) {
        Animation fadeOut = ViewHelper.createAlphaAnimation(1, 0, 500);
        fadeOut.setStartOffset(fadeFlag);

        findViewById(R.id.layoutStep2).getHeight();
        findViewById(R.id.layoutStep3).getHeight();
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                scrolVwContent.smoothScrollTo(0,
                        scrolVwContent.getHeight());
                // Needed because this alpha animation does not fill after, so without GONE the
                // panel would return to full opacity when the fade ends.
                findViewById(R.id.buttonsPanel).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.buttonsPanel).startAnimation(fadeOut);
    }

    /**
     * Loads the named image into the ImageView with id curVwId and sizes it. isLinear picks
     * LinearLayout or RelativeLayout params, and these must match the type of the view's real
     * parent. Dimensions are raw dp values; the margins are used as given.
     */
    private void declareEqImg(int curVwId, String resIdString, int[] dimensions,
            int leftMrg, int rightMrg, boolean isLinear) {

        ImageView equationObj = (ImageView) findViewById(curVwId);
        equationObj
                .setImageBitmap(MediaHelper.loadImage(resIdString));

        if (isLinear) {
            setLinearParams(equationObj, dimensions, leftMrg, rightMrg);
        } else {
            setRelativeParams(equationObj, dimensions, leftMrg, rightMrg);
        }
    }

    /**
     * Looks up the views, attaches listeners, styles the instruction and button backgrounds and
     * the step captions, and sets stepNo to 1; it must run before initValues and before any click.
     */
    private void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        txtVwInst1 = (TextView) findViewById(R.id.textViewInst1);
        txtVwInst2 = (TextView) findViewById(R.id.textViewInst2);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        respLayout = (LinearLayout) findViewById(R.id.instLayout);
        layoutStep2 = (LinearLayout) findViewById(R.id.layoutStep2);
        layoutStep3 = (LinearLayout) findViewById(R.id.layoutStep3);

        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);

        // Close icon of the feedback layer; it is enabled on each check and disabled again when
        // the layer is closed.
        imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3);

        // This order fixes the index mapping used by resetLawsBtns and ToolsClickListener:
        // layoutLaw1 is index 0 and answer 1.
        int[] lawLayoutIds = new int[] { R.id.layoutLaw1,
                R.id.layoutLaw2, R.id.layoutLaw3, R.id.layoutLaw4 };
        lawsLayout = new RelativeLayout[4];
        for (int i = 0; i < 4; i++) {
            lawsLayout[i] = (RelativeLayout) findViewById(lawLayoutIds[i]);
            // Each law panel gets its own listener instance; the listener holds no state, so every
            // instance behaves the same.
            lawsLayout[i].setOnClickListener(new ToolsClickListener());

        }

        int respBgColor = ResourceAccess.color(ctx, R.color.screeninst_color);
        int rrSize = 4;
        mathUtilObj.setRoundedBackground(txtVwInst1, respBgColor, rrSize);
        mathUtilObj.setRoundedBackground(txtVwInst2, respBgColor, rrSize);

        // Scaled from 16 dp and 1 dp, and passed to the background helpers for the Show Answer and
        // check buttons.
        int padding = MkWidgetUtil.getDpAsPerResolutionX(16);
        int pad2 = MkWidgetUtil.getDpAsPerResolutionX(1);
        txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1);

        int bgColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#D4D4D4");
        mathUtilObj.setBorderedBackground(txtVwShowAns, bgColor,
                strokeColor, pad2, padding);
        txtVwCheck = defineAndSetTVListener(R.id.textViewCheck, 7);
        int checkBgColor = Color.parseColor("#FF5722");
        // The check button passes the 16 dp value as its rounding argument, while the instruction
        // boxes pass 4.
        mathUtilObj.setRoundedBackground(txtVwCheck, checkBgColor, padding);
        mathUtilObj
                .setStyledText(
                        ctx,
                        (TextView) findViewById(R.id.textViewStep21),
                        "Using the law ",
                        24,
                        'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep22),
                " we get,", 24,
                'R', false);
        mathUtilObj
                .setStyledText(
                        ctx,
                        (TextView) findViewById(R.id.textViewStep31),
                        "Using the law ",
                        24,
                        'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep32),
                " we get,", 24,
                'R', false);

        scrolVwContent = (ScrollView) findViewById(R.id.contentScrollVw);
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // feedback layer are consumed instead of reaching the views beneath it.
        feedbackLayout.setOnClickListener(null);

        // Starting at step 1 matters because evaluateResponse reads stepNo to pick the answer, the
        // offset and the layout to reveal.
        stepNo = 1;
    }

    /**
     * Finds an ImageView, gives it touch feedback of the given theme type, and routes its clicks
     * to ToolsClickListener.
     */
    private ImageView defineAndSetIVListener(int vwId, int themeType) {
        ImageView targetIV = (ImageView) findViewById(vwId);
        targetIV.setOnTouchListener(new TouchFeedbackListener(themeType));
        targetIV.setOnClickListener(new ToolsClickListener());
        return targetIV;
    }

    /**
     * Same wiring as defineAndSetIVListener, but for a TextView.
     */
    private TextView defineAndSetTVListener(int vwId, int themeType) {
        TextView targetTV = (TextView) findViewById(vwId);
        targetTV.setOnTouchListener(new TouchFeedbackListener(themeType));
        targetTV.setOnClickListener(new ToolsClickListener());
        return targetTV;
    }

    /**
     * Checks the current choice against the step's answer. A wrong choice shows feedback and
     * leaves the step unchanged. A right choice clears the law selection, hides the step's
     * instruction, reveals the next step layout and advances stepNo.
     */
    private void evaluateResponse() {
        int xOffset;
        int yOffset;

        boolean isResponseCorrect = false;

        // Example: on screen 504 at step 2 the answer is 2, so only a tap on layoutLaw2 (index 1,
        // stored as 2) passes; with no law chosen, curStepClicked is 0 and never matches.
        isResponseCorrect = (retCurStepAns() == curStepClicked);

        // Wrong choice: the response bar takes the incorrect colour and a retry message, and the
        // feedback layer and bottom panel animate in; stepNo is untouched, so the user can try
        // again.
        if (!isResponseCorrect) {
            findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx, R.color.incorrect_color));
            ((TextView) findViewById(R.id.textViewResp)).setText("Tap the correct identity.");
            AnimationUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
            AnimationUtil.fadeTranslateView(bottomPanel, 0, 1, 0, 50, 0, 0, 300,
                    0, false);

        } else {
            // Clears all highlights and sets curStepClicked to 0, so a second check without a new
            // tap counts as wrong.
            resetLawsBtns(-1);
            if (stepNo == 1) {
                AnimationUtil.fadeView(txtVwInst1, 1, 0, 300, 0);
            } else {
                AnimationUtil.fadeView(txtVwInst2, 1, 0, 300, 0);
            }
            // Width of the revealed step layout, scaled from 680 dp.
            xOffset = MkWidgetUtil.getDpAsPerResolutionX(680);

            if (stepNo == 1) {
                // retYOffset depends on stepNo, so it is read before stepNo is incremented below;
                // for example, screen 502 at step 1 gives the scaled value of -278.
                yOffset = retYOffset();

                layoutStep2.setLayoutParams(new LinearLayout.LayoutParams(
                        xOffset, yOffset));
                // The buttons panel slides from yOffset to its resting place while layoutStep2
                // waits hidden, and layoutStep2 fades in when the slide ends.
                animateViewDown(findViewById(R.id.buttonsPanel), layoutStep2, yOffset, 0,
                        200, false);
            } else if (stepNo == 2) {
                yOffset = retYOffset();
                layoutStep3.setLayoutParams(new LinearLayout.LayoutParams(
                        xOffset, yOffset));
                // Passing true here makes the buttons panel fade out and go GONE after the step-3
                // reveal.
                animateViewDown(findViewById(R.id.buttonsPanel), layoutStep3, yOffset, 0,
                        200, true);
                // After the second correct answer, no further law can be chosen.
                for (RelativeLayout relObj : lawsLayout) {
                    relObj.setEnabled(false);
                }
            }
            // After step 2 this becomes 3; retCurStepAns and retYOffset test only for step 1, so
            // any later step gets the step-2 values.
            stepNo++;
        }

    }

    /**
     * Sets the question, header and both instruction texts, then loads equation images and applies
     * sizes and margins for screenNo. Each case fills the same view ids with its own image names
     * and dp sizes. A screenNo with no case leaves those image views as the layout XML defines
     * them.
     */
    private void initValues() {
        int xPos, yPos;
        int leftMrg;

        mathUtilObj
                .setStyledText(
                        ctx,
                        (TextView) findViewById(R.id.textViewQuesA),
                        "Find the value of this expression.",
                        22,
                        'R', false);
        mathUtilObj
                .setStyledText(
                        ctx,
                        (TextView) findViewById(R.id.textViewQuesB),
                        "Note that a and b are positive real numbers, and p and q are rational numbers.",
                        20,
                        'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLawsHdr),
                "Laws of Exponents", 24,
                'R', false);
        mathUtilObj
                .setStyledText(
                        ctx,
                        txtVwInst1,
                        "Select an appropriate law to simplify the highlighted terms.",
                        18,
                        'I', false);
        mathUtilObj
                .setStyledText(
                        ctx,
                        txtVwInst2,
                        "Select an appropriate law to simplify the highlighted terms.",
                        18,
                        'I', false);

        // xPos, yPos and leftMrg are already scaled pixel margins; the int arrays are raw dp sizes
        // that setLinearParams and setRelativeParams scale.
        switch (screenNo) {
            case 502:
                xPos = MkWidgetUtil.getDpAsPerResolutionX(246);
                yPos = MkWidgetUtil.getDpAsPerResolutionX(16);

                declareEqImg(R.id.imageViewEquation1, "t5_02_05", new int[] { 153, 66 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation1), new int[] { 153, 72 },
                        MkWidgetUtil.getDpAsPerResolutionX(256), 0);
                declareEqImg(R.id.imageViewEqBg1, "", new int[] { 83, 72 },
                        MkWidgetUtil.getDpAsPerResolutionX(10), 0, false);
                declareEqImg(R.id.imageViewEquation2, "t5_02_01", new int[] { 121, 19 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation3, "t5_02_06", new int[] { 143, 67 }, xPos, yPos,
                        true);
                declareEqImg(R.id.imageViewEquation4, "t5_02_07", new int[] { 106, 36 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation4), new int[] { 106, 56 }, xPos, yPos);
                declareEqImg(R.id.imageViewEqBg4, "", new int[] { 90, 56 }, yPos, 0,
                        false);

                // leftMrg is reused by every image after this in the case, so they share one left
                // margin and a top margin of yPos.
                leftMrg = MkWidgetUtil.getDpAsPerResolutionX(210);
                declareEqImg(R.id.imageViewEquation5, "t5_02_02", new int[] { 84, 51 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation6, "t5_02_07", new int[] { 106, 36 }, leftMrg,
                        yPos, true);
                declareEqImg(R.id.imageViewEquation7, "t5_02_08", new int[] { 70, 36 }, leftMrg, yPos,
                        true);
                declareEqImg(R.id.imageViewEquation8, "t5_02_09", new int[] { 54, 36 }, leftMrg, yPos,
                        true);
                declareEqImg(R.id.imageViewEquation9, "t5_02_10", new int[] { 46, 20 }, leftMrg, yPos,
                        true);
                declareEqImg(R.id.imageViewEquation10, "t5_02_11", new int[] { 48, 15 }, leftMrg,
                        yPos, true);
                break;

            case 503:
                xPos = MkWidgetUtil.getDpAsPerResolutionX(232);
                yPos = MkWidgetUtil.getDpAsPerResolutionX(16);

                declareEqImg(R.id.imageViewEquation1, "t5_03_05", new int[] { 104, 69 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation1), new int[] { 104, 72 },
                        MkWidgetUtil.getDpAsPerResolutionX(256), 0);
                declareEqImg(R.id.imageViewEqBg1, "", new int[] { 60, 72 }, 0, 0,
                        false);
                declareEqImg(R.id.imageViewEquation2, "t5_02_03", new int[] { 96, 22 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation4, "t5_03_06", new int[] { 73, 36 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation4), new int[] { 73, 42 }, xPos, yPos);
                declareEqImg(R.id.imageViewEqBg4, "", new int[] { 78, 42 },
                        MkWidgetUtil.getDpAsPerResolutionX(12), 0, false);

                leftMrg = MkWidgetUtil.getDpAsPerResolutionX(248);
                declareEqImg(R.id.imageViewEquation5, "t5_02_04", new int[] { 131, 23 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation6, "t5_03_07", new int[] { 83, 39 }, leftMrg,
                        yPos, true);
                declareEqImg(R.id.imageViewEquation7, "t5_03_08", new int[] { 48, 36 }, leftMrg, yPos,
                        true);
                break;

            case 504:
                xPos = MkWidgetUtil.getDpAsPerResolutionX(232);
                yPos = MkWidgetUtil.getDpAsPerResolutionX(16);

                declareEqImg(R.id.imageViewEquation1, "t5_04_05", new int[] { 110, 69 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation1), new int[] { 110, 72 },
                        MkWidgetUtil.getDpAsPerResolutionX(256), 0);
                declareEqImg(R.id.imageViewEqBg1, "", new int[] { 58, 72 }, 0, 0,
                        false);
                declareEqImg(R.id.imageViewEquation2, "t5_02_03", new int[] { 96, 22 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation4, "t5_04_06", new int[] { 82, 36 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation4), new int[] { 82, 46 }, xPos, yPos);
                declareEqImg(R.id.imageViewEqBg4, "", new int[] { 72, 46 }, yPos, 0,
                        false);

                leftMrg = MkWidgetUtil.getDpAsPerResolutionX(210);
                declareEqImg(R.id.imageViewEquation5, "t5_02_02", new int[] { 84, 51 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation6, "t5_04_07", new int[] { 75, 42 }, leftMrg,
                        yPos, true);
                declareEqImg(R.id.imageViewEquation7, "t5_04_08", new int[] { 56, 36 }, leftMrg, yPos,
                        true);
                declareEqImg(R.id.imageViewEquation8, "t5_04_09", new int[] { 35, 36 }, leftMrg, yPos,
                        true);
                break;

            case 505:
                xPos = MkWidgetUtil.getDpAsPerResolutionX(246);
                yPos = MkWidgetUtil.getDpAsPerResolutionX(16);

                declareEqImg(R.id.imageViewEquation1, "t5_05_05", new int[] { 128, 66 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation1), new int[] { 128, 72 },
                        MkWidgetUtil.getDpAsPerResolutionX(256), 0);
                declareEqImg(R.id.imageViewEqBg1, "", new int[] { 90, 72 }, 0, 0,
                        false);
                declareEqImg(R.id.imageViewEquation2, "t5_02_04", new int[] { 131, 23 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation3, "t5_05_09", new int[] { 131, 66 }, xPos, yPos,
                        true);

                // Screen 505 uses 240 dp as the left margin of layoutEquation4, then resets
                // leftMrg to 210 dp for the later images.
                leftMrg = MkWidgetUtil.getDpAsPerResolutionX(240);
                declareEqImg(R.id.imageViewEquation4, "t5_05_06", new int[] { 89, 36 }, 0, 0,
                        false);
                setLinearParams(findViewById(R.id.layoutEquation4), new int[] { 89, 56 }, leftMrg,
                        yPos);
                declareEqImg(R.id.imageViewEqBg4, "", new int[] { 68, 56 },
                        MkWidgetUtil.getDpAsPerResolutionX(20), 0, false);

                leftMrg = MkWidgetUtil.getDpAsPerResolutionX(210);
                declareEqImg(R.id.imageViewEquation5, "t5_02_02", new int[] { 84, 51 }, 0, 0,
                        true);
                declareEqImg(R.id.imageViewEquation6, "t5_05_07", new int[] { 56, 36 }, leftMrg,
                        yPos, true);
                declareEqImg(R.id.imageViewEquation7, "t5_05_08", new int[] { 37, 36 }, leftMrg, yPos,
                        true);
                break;
        }
    }

    /**
     * Paints all four law panels with the unselected colour, gives the chosen one a transparent
     * background and stores its 1-based index. An argument of -1 leaves every panel unselected and
     * sets curStepClicked to 0. Example: resetLawsBtns(2) marks layoutLaw3 and stores 3.
     */
    private void resetLawsBtns(int clickedOn) {
        for (RelativeLayout lVwLaw : lawsLayout) {
            lVwLaw.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        if (clickedOn != -1) {
            lawsLayout[clickedOn].setBackgroundColor(Color.TRANSPARENT);
        }
        curStepClicked = clickedOn + 1;

    }

    // 1-based index of the law expected at the current step
    private int retCurStepAns() {
        int correctStep = -1;
        // Steps above 1 all take the second value, and a screenNo with no case returns -1, which
        // never equals curStepClicked because that value is always 0 to 4.
        switch (screenNo) {
            case 502:
                correctStep = (stepNo == 1) ? 1 : 2;
                break;
            case 503:
                correctStep = (stepNo == 1) ? 3 : 4;
                break;
            case 504:
                correctStep = (stepNo == 1) ? 3 : 2;
                break;
            case 505:
                correctStep = (stepNo == 1) ? 4 : 2;
                break;
        }
        return correctStep;
    }

    // Height of the next step's layout, also used as the slide-down distance
    private int retYOffset() {
        // Entries are negative dp values; the default of -1 is scaled like the rest.
        int retVal = -1;
        switch (screenNo) {
            case 502:
                retVal = (stepNo == 1) ? (-278) : (-324);
                break;
            case 503:
                retVal = (stepNo == 1) ? (-180) : (-184);
                break;
            case 504:
                retVal = (stepNo == 1) ? (-184) : (-262);
                break;
            case 505:
                retVal = (stepNo == 1) ? (-278) : (-204);
                break;
            default:
                retVal = -1;
                break;
        }
        // Scaling is done once after the switch, so every table entry stays in dp.
        retVal = MkWidgetUtil.getDpAsPerResolutionX(retVal);

        return retVal;
    }

    /**
     * Sizes target inside a LinearLayout and centres it vertically. Dimensions are scaled from dp
     * here, but the two spacing values are applied unscaled: the first as the left margin and the
     * second as the top margin.
     */
    private void setLinearParams(View target, int dimensions[],
            int spacingLeft, int spacingRight) {
        int[] scaledDimensions = mathUtilObj.scaleDpArray(dimensions);
        LinearLayout.LayoutParams linParamsObj = new LinearLayout.LayoutParams(scaledDimensions[0],
                scaledDimensions[1]);
        linParamsObj.setMargins(spacingLeft, spacingRight, 0, 0);
        linParamsObj.gravity = Gravity.CENTER_VERTICAL;
        target.setLayoutParams(linParamsObj);
    }

    /**
     * RelativeLayout counterpart of setLinearParams: it scales dimensions the same way, applies
     * the first spacing as the left margin and the second as the top margin, and adds a
     * CENTER_VERTICAL rule.
     */
    private void setRelativeParams(View target, int dimensions[],
            int spacingLeft, int spacingRight) {
        int[] scaledDimensions = mathUtilObj.scaleDpArray(dimensions);
        RelativeLayout.LayoutParams relParamsObj = new RelativeLayout.LayoutParams(scaledDimensions[0],
                scaledDimensions[1]);
        relParamsObj.setMargins(spacingLeft, spacingRight, 0, 0);
        relParamsObj.addRule(RelativeLayout.CENTER_VERTICAL);
        target.setLayoutParams(relParamsObj);
    }

    /**
     * Single click handler for the law panels, the check and Show Answer buttons and the close
     * icon, dispatched by view id.
     */
    public class ToolsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layoutLaw1:
                    resetLawsBtns(0);
                    break;
                case R.id.layoutLaw2:
                    resetLawsBtns(1);
                    break;
                case R.id.layoutLaw3:
                    resetLawsBtns(2);
                    break;
                case R.id.layoutLaw4:
                    resetLawsBtns(3);
                    break;
                case R.id.textViewCheck:
                    // Re-enabled on every check, since closing the feedback disables it.
                    imgVwCloseResp.setEnabled(true);
                    evaluateResponse();
                    break;

                case R.id.textViewShowAns:
                    // Show Answer stores the correct choice for the current step, so
                    // evaluateResponse takes the success path and advances the step.
                    curStepClicked = retCurStepAns();
                    evaluateResponse();
                    break;
                case R.id.imageViewCloseResp:

                    // Reverses the feedback entrance: the bottom panel fades and moves out, and
                    // the feedback layer fades away.
                    AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0,
                            0, 0, 50, 300, 0, false);
                    AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
                    // Stays disabled until the next check, so repeated taps do not replay the hide
                    // animation.
                    imgVwCloseResp.setEnabled(false);
                    break;
            }

        }
    }

}
