/*
 * Builds an interactive four-step screen. After an intro audio clip finishes, a tap on an overlay
 * highlights the first step button. Each step button then fades out the panel that is showing and
 * fades in its own panel, whose picture and text appear through a chain of animations. animSet
 * runs one alpha animation plus X and Y translation animations on a view, and when the X
 * translation ends it uses an integer step code to start the next link of the chain; the last link
 * of step four starts a countdown. runningLayout, runningButton and nextActiveButton are shared by
 * the touch listener and the runStep methods to track the current panel, the current button and
 * the button to highlight next.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t01.sc45;

import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
    private Context myCtx;
    private RelativeLayout rootContainer;

    private Button stepbutton1, stepbutton2, stepbutton3, stepbutton4, nextActiveButton;
    private ImageView baloonImgView, funnelImgView, tubeImgView, step4imgview, step4imgview1;
    private TextView step4txtView, step4txtView0, step4txtView1;
    /**
     * runningLayout holds the panel that is currently faded in; it is set to mainlayout at the end
     * of loadContainer.
     */
    private RelativeLayout mainlayout, step1Layout, step2Layout, step3Layout,
            step4Layout, runningLayout, totalupperlayout;
    private ImageView step1imgview, step1arrowimgview1, step1arrowimgview2, step2imgview, step3imgview;
    private TextView step1txtView, step2txtView, step3txtView;

    /**
     * Button state images shared by all four step buttons: nextToRunUpImg marks the button to
     * press next, nexttoRunDownImg shows while a button is held, runningUpImg marks the step being
     * shown and preUpImg marks the step shown before it.
     */
    private BitmapDrawable nextToRunUpImg, nexttoRunDownImg,
            buttonDullImg, runningUpImg, runningDownImg, preUpImg, preDownImg;
    /**
     * runningButton is the button of the step on screen; preButton is captured from it on each
     * release so the old button can be restyled before runningButton moves on.
     */
    private Button runningButton, preButton;

    /**
     * Created by showTimer, so it stays null until step four's chain first reaches code 17;
     * runStep4 tests it to know whether a countdown has ever been started.
     */
    private CountDownTimer myTimer;
    /**
     * Holds the value shown on the next timer tick and is decremented after each display. Its
     * initial 30 is never shown, because both places that start or reset the countdown set it to
     * 20 first.
     */
    private int time = 30;


    public CustomView(Context context) {
        super(context);
        this.myCtx = context;

        // The layout is inflated without a parent and then attached to this view, so every
        // findViewById in loadContainer searches this tree; loadContainer therefore has to run
        // after addView.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g07_s02_l11_t01_sc11, null);
        this.addView(rootContainer);
        MediaHelper.triggerRedraw();
        loadContainer();

        // Assigns the static MediaHelper.screenListener and replaces any listener stored there
        // before, so the screen-destroy event reaches only the most recently built CustomView.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };
    }

    private void loadContainer() {

        // Paints the header shadow view with the two-colour gradient, running top to bottom.
        gradientStartToEndColorForShadow(findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);

        // Each label has two lines, and the span 0..1 enlarges only the digit; for example
        // "3\nStep" shows a 1.6x "3" above a normal-size "Step".
        SpannableString stepstr1 = new SpannableString("1\nStep");
        stepstr1.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //steps text size
        SpannableString stepstr2 = new SpannableString("2\nStep");
        stepstr2.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //steps text size
        SpannableString stepstr3 = new SpannableString("3\nStep");
        stepstr3.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //steps text size
        SpannableString stepstr4 = new SpannableString("4\nStep");
        stepstr4.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //steps text size

        stepbutton1 = (Button) findViewById(R.id.stepbutton1);
        stepbutton1.setText(stepstr1);
        stepbutton2 = (Button) findViewById(R.id.stepbutton2);
        stepbutton2.setText(stepstr2);
        stepbutton3 = (Button) findViewById(R.id.stepbutton3);
        stepbutton3.setText(stepstr3);
        stepbutton4 = (Button) findViewById(R.id.stepbutton4);
        stepbutton4.setText(stepstr4);

        // Each button gets its own listener instance, but all the instances share state through
        // this view's fields.
        stepbutton1.setOnTouchListener(new StepButtonTouchListener());
        stepbutton2.setOnTouchListener(new StepButtonTouchListener());
        stepbutton3.setOnTouchListener(new StepButtonTouchListener());
        stepbutton4.setOnTouchListener(new StepButtonTouchListener());

        // The buttons stay disabled until the intro clip's completion callback enables them, so
        // taps during the clip do nothing.
        stepbutton1.setEnabled(false);
        stepbutton2.setEnabled(false);
        stepbutton3.setEnabled(false);
        stepbutton4.setEnabled(false);

        // Each dotted line is a custom view added as a child of its placeholder layout. Its sizes
        // are converted with MkWidgetUtil.getDpAsPerResolutionX, the same conversion animSet
        // callers use for slide distances.
        RelativeLayout verDotImgView = (RelativeLayout) findViewById(R.id.verDotLineImgView);
        DrawDotttedLine verDotLine = new DrawDotttedLine(myCtx,
                MkWidgetUtil.getDpAsPerResolutionX(440),
                MkWidgetUtil.getDpAsPerResolutionX(2),
                MkWidgetUtil.getDpAsPerResolutionX(2), true);
        verDotImgView.addView(verDotLine);

        RelativeLayout horDotImgView = (RelativeLayout) findViewById(R.id.horDotLineImgView);
        DrawDotttedLine horDotLine = new DrawDotttedLine(myCtx,
                MkWidgetUtil.getDpAsPerResolutionX(2),
                MkWidgetUtil.getDpAsPerResolutionX(368),
                MkWidgetUtil.getDpAsPerResolutionX(2), false);

        horDotImgView.addView(horDotLine);

        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        baloonImgView = (ImageView) findViewById(R.id.baloonImgView);
        // Images are fetched by key through MediaHelper.loadImage and wrapped as backgrounds.
        // step1arrowimgview1 and step1arrowimgview2 reuse the same key.
        baloonImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_1")));
        funnelImgView = (ImageView) findViewById(R.id.funnelImgView);
        funnelImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_2")));
        tubeImgView = (ImageView) findViewById(R.id.tubeImgView);
        tubeImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_3")));
        step1imgview = (ImageView) findViewById(R.id.step1imgview);
        step1imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_4")));
        step1arrowimgview1 = (ImageView) findViewById(R.id.step1arrowimgview1);
        step1arrowimgview1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_5")));
        step1arrowimgview2 = (ImageView) findViewById(R.id.step1arrowimgview2);
        step1arrowimgview2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_5")));

        step1Layout = (RelativeLayout) findViewById(R.id.step1layout);
        step1txtView = (TextView) findViewById(R.id.step1txtView);
        SpannableString stepxt1 = new SpannableString("Take the piece of tubing "
                + "and fit a funnel to each end.");
        // Span ends are exclusive, so 18..42 enlarges "tubing and fit a funnel " (index 18 is the
        // "t" of "tubing" and index 42 is the "t" of "to"), leaving "Take the piece of" and "to
        // each end." at normal size.
        stepxt1.setSpan(new RelativeSizeSpan(1.6f), 18, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        step1txtView.setText(stepxt1);

        step2Layout = (RelativeLayout) findViewById(R.id.step2layout);
        step2imgview = (ImageView) findViewById(R.id.step2imgview);
        step2imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_6")));
        step2txtView = (TextView) findViewById(R.id.step2txtView);
        SpannableString stepxt2 = new SpannableString("Stretch a balloon on the mouth of "
                + "the\nfunnel and fix it tightly with a rubber band.");
        // As in step one, index pairs pick out phrases to enlarge; for example 0..18 covers
        // "Stretch a balloon " including its trailing space. Changing the sentence text shifts
        // every index after the edit.
        stepxt2.setSpan(new RelativeSizeSpan(1.6f), 0, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt2.setSpan(new RelativeSizeSpan(1.6f), 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt2.setSpan(new RelativeSizeSpan(1.6f), 37, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt2.setSpan(new RelativeSizeSpan(1.6f), 49, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ending the span at length() - 1 leaves the closing full stop at normal size.
        stepxt2.setSpan(new RelativeSizeSpan(1.6f), 70, stepxt2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        step2txtView.setText(stepxt2);

        step3Layout = (RelativeLayout) findViewById(R.id.step3layout);
        step3imgview = (ImageView) findViewById(R.id.step3imgview);
        step3imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_7")));
        step3txtView = (TextView) findViewById(R.id.step3txtView);
        SpannableString stepxt3 = new SpannableString("Hold the other funnel to your ear\n"
                + "and the funnel to your heart.\n"
                + "You should hear a low beating sound.");
        // The indices count the embedded "\n" characters; index 33, for example, falls on the
        // newline after "ear".
        stepxt3.setSpan(new RelativeSizeSpan(1.6f), 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt3.setSpan(new RelativeSizeSpan(1.6f), 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt3.setSpan(new RelativeSizeSpan(1.6f), 38, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt3.setSpan(new RelativeSizeSpan(1.6f), 52, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt3.setSpan(new RelativeSizeSpan(1.6f), 82, stepxt3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        step3txtView.setText(stepxt3);

        step4Layout = (RelativeLayout) findViewById(R.id.step4layout);
        step4imgview1 = (ImageView) findViewById(R.id.step4imgview1);
        step4imgview1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_7")));

        step4txtView1 = (TextView) findViewById(R.id.step4txtView1);
        SpannableString stepxt4 = new SpannableString("Use the timer to count how many beats\n"
                + "you hear in 20 seconds. Multiply this\n"
                + "number by three to find out how fast your\n"
                + "heart beats in one minute.");
        // The last span again stops one character short of the end, so the final full stop stays
        // unenlarged.
        stepxt4.setSpan(new RelativeSizeSpan(1.6f), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt4.setSpan(new RelativeSizeSpan(1.6f), 31, 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepxt4.setSpan(new RelativeSizeSpan(1.6f), 118, stepxt4.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        step4txtView1.setText(stepxt4);

        step4imgview = (ImageView) findViewById(R.id.step4imgview);
        step4imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_8")));
        step4txtView0 = (TextView) findViewById(R.id.step4txtView0);
        step4txtView = (TextView) findViewById(R.id.step4txtView);

        // Loaded once here and swapped onto the buttons by the touch listener and the intro
        // callback.
        buttonDullImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_18"));
        nextToRunUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_19"));
        nexttoRunDownImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_20"));
        runningUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_21"));
        preUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_22"));
        preDownImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_23"));

        totalupperlayout = (RelativeLayout) findViewById(R.id.totalupperlayout);
        // The completion callback runs once the intro clip ends. It enables the four step buttons
        // and arms the overlay's touch handler.
        MediaHelper.playMusic("cbse_g07_s02_l11_33", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                stepbutton1.setEnabled(true);
                stepbutton2.setEnabled(true);
                stepbutton3.setEnabled(true);
                stepbutton4.setEnabled(true);

                // The overlay stays in place until it is first touched. That touch hides it, makes
                // it non-clickable and gives step button 1 the next-to-press image. Returning
                // false leaves the event unconsumed.
                totalupperlayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        totalupperlayout.setVisibility(View.INVISIBLE);
                        totalupperlayout.setClickable(false);
                        nextActiveButton = stepbutton1;
                        nextActiveButton.setBackground(nextToRunUpImg);
                        nextActiveButton.setEnabled(true);
                        return false;
                    }
                });
            }
        });
        // Starting from the main panel gives the first runStepN call a layout to fade out.
        runningLayout = mainlayout;
    }

    /**
     * Handles press and release on the step buttons. A press shows the held image. A release marks
     * the tapped button as running, restyles the previously running one, shows that step's panel
     * and picks the next button.
     */
    public class StepButtonTouchListener implements View.OnTouchListener {

        private StepButtonTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN and ACTION_UP change anything; every other action falls through,
            // and the event is still consumed by the return below.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    view.setBackground(nexttoRunDownImg);

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    view.setBackground(runningUpImg);
                    // preButton must be read before the switch reassigns runningButton, otherwise
                    // the old button could not be restyled.
                    preButton = runningButton;
                    if (preButton != null) {
                        preButton.setBackground(preUpImg);
                    }
                    // The view id chooses the step. For example, releasing stepbutton2 calls
                    // runStep2, makes stepbutton2 the running button and marks stepbutton3 as
                    // next; stepbutton4 leaves no next button.
                    switch (view.getId()) {
                        case R.id.stepbutton1: {
                            runStep1();
                            runningButton = stepbutton1;
                            nextActiveButton = stepbutton2;
                            break;
                        }
                        case R.id.stepbutton2: {
                            runStep2();
                            runningButton = stepbutton2;
                            nextActiveButton = stepbutton3;
                            break;
                        }
                        case R.id.stepbutton3: {
                            runStep3();
                            runningButton = stepbutton3;
                            nextActiveButton = stepbutton4;
                            break;
                        }
                        case R.id.stepbutton4: {
                            runStep4();
                            runningButton = stepbutton4;
                            nextActiveButton = null;
                            break;
                        }
                    }
                    // Only a next button that is still disabled is enabled and given the highlight
                    // image; an already enabled next button keeps whatever image it has.
                    if (nextActiveButton != null && !nextActiveButton.isEnabled()) {
                        nextActiveButton.setEnabled(true);
                        nextActiveButton.setBackground(nextToRunUpImg);
                    }
                    break;
                }
            }
            // Returning true consumes every touch, so the Button's own press and click handling
            // never runs and the backgrounds set here are the only feedback.
            return true;
        }
    }

    /**
     * Does nothing while step one is already showing. The text and picture are hidden first so the
     * chain can bring them back one by one. Code 4 (panel fade-in ends) slides step1imgview, whose
     * code 1 then fades in step1txtView; the outgoing panel uses -3, which no branch handles, so
     * that chain stops.
     */
    private void runStep1() {
        if (runningLayout != step1Layout) {
            step1txtView.setVisibility(View.INVISIBLE);
            step1imgview.setVisibility(View.INVISIBLE);
            animSet(runningLayout, -3, 0, 0, 0, 0,
                    1.0f, 0.0f, 500, 0);
            animSet(step1Layout, 4, 0, 0, 0, 0,
                    0.0f, 1.0f, 500, 0);
            runningLayout = step1Layout;
        }
    }

    /**
     * The chain runs 6 (panel in) to 7 (picture slid) to 8, which has no branch, so the text
     * fade-in is the last link; the outgoing panel's code 5 also has no branch.
     */
    private void runStep2() {
        if (runningLayout != step2Layout) {
            step2txtView.setVisibility(View.INVISIBLE);
            step2imgview.setVisibility(View.INVISIBLE);
            animSet(runningLayout, 5, 0, 0, 0, 0,
                    1.0f, 0.0f, 500, 0);
            animSet(step2Layout, 6, 0, 0, 0, 0,
                    0.0f, 1.0f, 500, 0);
            runningLayout = step2Layout;
        }
    }

    /**
     * Only the text is hidden here, so the picture stays visible while it slides. The chain runs
     * 10 to 11 to -12, where it ends.
     */
    private void runStep3() {
        if (runningLayout != step3Layout) {
            step3txtView.setVisibility(View.INVISIBLE);
            animSet(runningLayout, -9, 0, 0, 0, 0,
                    1.0f, 0.0f, 500, 0);
            animSet(step3Layout, 10, 0, 0, 0, 0,
                    0.0f, 1.0f, 500, 0);
            runningLayout = step3Layout;
        }
    }

    /**
     * The chain runs 14 (panel in) to 15 (picture) to 16 (text rises) to 17 (timer readout), which
     * restarts the countdown from 20.
     */
    private void runStep4() {
        if (runningLayout != step4Layout) {

            step4txtView1.setVisibility(View.INVISIBLE);
            step4imgview1.setVisibility(View.INVISIBLE);
            step4imgview.setVisibility(View.INVISIBLE);
            step4txtView0.setVisibility(View.INVISIBLE);
            step4txtView.setVisibility(View.INVISIBLE);
            // Stops an earlier countdown and clears its readout, so re-entering step four never
            // shows two timers writing to the same view.
            if (myTimer != null) {
                myTimer.cancel();
                time = 20;
                step4txtView.setText("");
            }
            // With no current panel there is nothing to fade out. The else branch slides
            // step4imgview1 with code 15, which joins the chain at the text step.
            if (runningLayout != null) {
                animSet(runningLayout, 13, 0, 0, 0, 0,
                        1.0f, 0.0f, 500, 0);
                animSet(step4Layout, 14, 0, 0, 0, 0,
                        0.0f, 1.0f, 500, 0);

            } else {
                animSet(step4imgview1, 15, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 0, 0,
                        1.0f, 1.0f, 1000, 0);
            }
            runningLayout = step4Layout;
        }
    }

    /**
     * The timer runs 22000 ms with a 1000 ms interval. Each tick shows time and then decrements
     * it, so starting from 20 the readout goes 20, 19, 18, one step per tick.
     */
    private void showTimer() {
        myTimer = new CountDownTimer(22000, 1000) {
            @Override
            public void onTick(long l) {
                step4txtView.setText("" + checkDigit(time));
                time--;
            }

            @Override
            public void onFinish() {
                // Calls the timer's own cancel from its finish callback.
                cancel();
            }
        }.start();
    }

    /**
     * fromX/toX and fromY/toY are translation offsets, fromA/toA are alpha values, and dur and
     * delay are in milliseconds. step chooses what onAnimationEnd starts next; any code without a
     * branch, such as a negative one or 5, 8 or 13, ends the chain.
     */
    public void animSet(final View view, final int step,
                        final int fromX, final int toX, final int fromY, final int toY,
                        final float fromA, final float toA,
                        final int dur, int delay) {
        ObjectAnimator oAnim1 = ObjectAnimator.ofFloat(view, "alpha", fromA, toA);
        oAnim1.setDuration(dur);
        oAnim1.setStartDelay(delay);
        oAnim1.start();

        // The Y and X translation animators come from ViewHelper; the AnimatorSet below plays them
        // with the alpha animator.
        Animator yAnim = ViewHelper.animateFloatProperty(view, "translationY", new float[]{fromY, toY}, dur, delay);
        final Animator yAnim1 = yAnim;

        Animator xAnim = ViewHelper.animateFloatProperty(view, "translationX", new float[]{fromX, toX}, dur, delay);
        final Animator xAnim1 = xAnim;

        // chains the next animation of the sequence once this step ends
        xAnim1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Because the listener sits on the X animator, the next link starts when the X
            // translation ends, even when fromX equals toX and only alpha visibly changes.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (step == 1) {
                    animSet(step1txtView, -2, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                } else if (step == 4) {
                    animSet(step1imgview, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0,
                            1.0f, 1.0f, 1000, 0);
                } else if (step == 6) {
                    animSet(step2imgview, 7, 0, MkWidgetUtil.getDpAsPerResolutionX(198), 0, 0,
                            1.0f, 1.0f, 1000, 0);
                } else if (step == 7) {
                    animSet(step2txtView, 8, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                } else if (step == 10) {
                    animSet(step3imgview, 11, 0, MkWidgetUtil.getDpAsPerResolutionX(185), 0, 0,
                            1.0f, 1.0f, 1000, 0);
                } else if (step == 11) {
                    animSet(step3txtView, -12, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                } else if (step == 14) {
                    animSet(step4imgview1, 15, 0, 0, 0, 0,
                            0.0f, 1.0f, 1000, 0);
                } else if (step == 15) {
                    // Raises step4txtView1 by 125 converted units while it fades in. It starts
                    // again from offset 0 each time, so repeat visits don't stack the move.
                    animSet(step4txtView1, 16, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-125),
                            0.0f, 1.0f, 500, 0);
                } else if (step == 16) {
                    // All three views fade in together, but only step4txtView carries code 17, so
                    // the countdown starts once rather than three times.
                    animSet(step4imgview, -17, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                    animSet(step4txtView0, -17, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                    animSet(step4txtView, 17, 0, 0, 0, 0,
                            0.0f, 1.0f, 500, 0);
                } else if (step == 17) {
                    // Reset before every start, so each countdown begins at 20 whatever an earlier
                    // run left behind.
                    time = 20;
                    showTimer();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // The three animators share one duration and delay and play together, so alpha and
        // movement stay in step.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(oAnim1, yAnim1, xAnim1);

        set.start();
        // Visibility is restored after the animations start, so views hidden by a runStep method
        // reappear at alpha fromA; fade-ins therefore begin transparent, and faded-out panels stay
        // VISIBLE at alpha 0.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Pads values of 9 or less with a leading zero: 7 gives "07", 20 gives "20".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public void gradientStartToEndColorForShadow(View view, GradientDrawable.Orientation orientation) {
        // A two-stop gradient from opaque dark grey to mostly transparent black, drawn along the
        // given orientation.
        int[] colors = {Color.parseColor("#4c4c4c"), Color.parseColor("#1a000000")};
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        view.setBackground(gd);
    }
}
