/*
 * Builds an interactive five-step screen: it inflates a layout, fills five step panels with text
 * and plays an intro clip, after which a touch on a covering layout hides it and highlights step
 * button 1. Each step button's touch listener swaps button backgrounds, runs that step's panel
 * transition and unlocks the next button, so steps unlock in order. Every transition goes through
 * animSet, which starts alpha, translation and scale animators on a view and, when the scaleX
 * animator ends, uses the step number to start the next animation in a chain. The listeners and
 * chains share state through runningLayout, runningButton and nextActiveButton.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l11.t02.sc08;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    private Context myCtx;
    private RelativeLayout rootContainer;
    private ImageView mainImgView;

    private ImageView stepsmainImgView;

    private Button stepbutton1;
    private Button stepbutton2;
    private Button stepbutton3;
    private Button stepbutton4;
    private Button stepbutton5;


    private RelativeLayout mainlayout;

    private RelativeLayout step1Layout;
    private TextView step1headtxtView;
    private TextView step1txtView;
    private ImageView step1kedneyimgview;
    private ImageView step1textBoximgview1;
    private ImageView step1arrowimgview;

    private RelativeLayout step2Layout;
    private TextView step2headtxtView;
    private TextView step2txtView;
    private ImageView step2bladderimgview;
    private ImageView step2textBoximgview1;
    private ImageView step2arrowimgview;

    private RelativeLayout step3Layout;
    private TextView step3headtxtView;
    private TextView step3txtView;
    private ImageView step3ureterimgview;
    private ImageView step3textBoximgview1;
    private ImageView step3arrowimgview;

    private RelativeLayout step4Layout;
    private TextView step4headtxtView;
    private TextView step4txtView;
    private ImageView step4nerveimgview1;
    private ImageView step4nerveimgview2;
    private ImageView step4textBoximgview1;
    private ImageView step4arrowimgview;


    private RelativeLayout step5Layout;
    private TextView step5headtxtView;
    private TextView step5txtView;
    private ImageView step5uretheraimgview1;
    private ImageView step5textBoximgview1;
    private ImageView step5arrowimgview;


    /**
     * Step button backgrounds: the next-to-run image marks the unlocked button, its down variant
     * shows while pressed, the running image marks the step just run and the pre image marks the
     * step run before it.
     */
    private BitmapDrawable buttonDullImg;
    private BitmapDrawable nextToRunUpImg;
    private BitmapDrawable nexttoRunDownImg;
    private BitmapDrawable runningUpImg;
    private BitmapDrawable runningDownImg;
    private BitmapDrawable preUpImg;
    private BitmapDrawable preDownImg;

    /**
     * Overlay layout that, once the intro audio ends, hides itself on its first touch and hands
     * control to the step buttons.
     */
    private RelativeLayout totalupperlayout;
    /**
     * preButton is the step run before the current one, runningButton the current one and
     * nextActiveButton the one to unlock next; nextActiveButton is null after step 5, and the
     * other two are null until a step has run.
     */
    private Button preButton;
    private Button runningButton;
    private Button nextActiveButton;

    /**
     * Step panel now showing; null until step 1 first runs, and runStep2 to runStep5 do nothing
     * while it is null.
     */
    private RelativeLayout runningLayout;


    public CustomView(final Context context)
    {
        super(context);
        this.myCtx = context;
        LayoutInflater inflater = (LayoutInflater) myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to this view, so every findViewById call in
        // loadContainer resolves against this layout.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l11_t02_sc02, null);

        addView(rootContainer);

        MediaHelper.triggerRedraw();
        loadContainer();

        // MediaHelper holds one screen listener in this field, so the assignment replaces any
        // earlier one; on destroy it calls disposeAll and then releases the main player.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };

    }

    private void loadContainer()
    {
        // Paints the head shadow view with a top-to-bottom gradient from
        // gradientStartToEndColorForShadow.
        gradientStartToEndColorForShadow(findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);

        // The span covers only index 0, the digit, so the number is drawn at 1.6 times the text
        // size while the newline and "Step" keep the normal size.
        SpannableString spanStringStep1 = new SpannableString("1\nStep");
        spanStringStep1.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanStringStep2 = new SpannableString("2\nStep");
        spanStringStep2.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanStringStep3 = new SpannableString("3\nStep");
        spanStringStep3.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanStringStep4 = new SpannableString("4\nStep");
        spanStringStep4.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanStringStep5 = new SpannableString("5\nStep");
        spanStringStep5.setSpan(new RelativeSizeSpan(1.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stepbutton1 = (Button) findViewById(R.id.stepbutton1);
        stepbutton1.setText(spanStringStep1);
        stepbutton2 = (Button) findViewById(R.id.stepbutton2);
        stepbutton2.setText(spanStringStep2);
        stepbutton3 = (Button) findViewById(R.id.stepbutton3);
        stepbutton3.setText(spanStringStep3);
        stepbutton4 = (Button) findViewById(R.id.stepbutton4);
        stepbutton4.setText(spanStringStep4);
        stepbutton5 = (Button) findViewById(R.id.stepbutton5);
        stepbutton5.setText(spanStringStep5);

        // Each button gets its own listener instance, but all of them read and write the outer
        // fields and choose what to run from the view id.
        stepbutton1.setOnTouchListener(new StepButtonTouchListener());
        stepbutton2.setOnTouchListener(new StepButtonTouchListener());
        stepbutton3.setOnTouchListener(new StepButtonTouchListener());
        stepbutton4.setOnTouchListener(new StepButtonTouchListener());
        stepbutton5.setOnTouchListener(new StepButtonTouchListener());

        // A disabled view does not pass touches to its OnTouchListener, so no step can run until
        // the intro audio finishes and enables button 1.
        stepbutton1.setEnabled(false);
        stepbutton2.setEnabled(false);
        stepbutton3.setEnabled(false);
        stepbutton4.setEnabled(false);
        stepbutton5.setEnabled(false);

        buttonDullImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_18"));
        nextToRunUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_19"));
        nexttoRunDownImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_20"));
        runningUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_21"));
        preUpImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_22"));
        preDownImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_2_23"));


        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);


        // Each step panel has a head text, a body text, a text box image, an arrow and one or more
        // part images; runStepN hides the first four before the panel fades in so the animSet
        // chain can bring them back one after another.
        step1Layout = (RelativeLayout) findViewById(R.id.step1layout);

        step1txtView = (TextView) findViewById(R.id.step1txtView);
        step1txtView.setText(
                "The blood which carries the\n" +
                "waste products reaches the\n" +
                "left kidney through the renal\n" +
                "artery. Kidneys are\n" +
                "bean-shaped organs which\n" +
                "regulate water and filter out\n" +
                "the waste product from the\n" +
                "blood through capillaries.");

        step1headtxtView = (TextView) findViewById(R.id.step1headtxtView);
        step1kedneyimgview = (ImageView) findViewById(R.id.step1kedneyimgview);
        step1textBoximgview1 = (ImageView) findViewById(R.id.step1textBoximgview1);
        step1arrowimgview = (ImageView) findViewById(R.id.step1arrowimgview);

        step2Layout = (RelativeLayout) findViewById(R.id.step2layout);
        step2txtView = (TextView) findViewById(R.id.step2txtView);
        step2txtView.setText(
                "They remove the urea from the\n" +
                "blood and the waste dissolved\n" +
                "in water is sent to the bladder,\n" +
                "where it is stored in the form\n" +
                "of urine. The urine is\n" +
                "95% water,2.5% urea and 2.5%\n" +
                "other waste products.");

        step2headtxtView = (TextView) findViewById(R.id.step2headtxtView);
        step2bladderimgview = (ImageView) findViewById(R.id.step2bladderimgview);
        step2textBoximgview1 = (ImageView) findViewById(R.id.step2textBoximgview1);
        step2arrowimgview = (ImageView) findViewById(R.id.step2arrowimgview);


        step3Layout = (RelativeLayout) findViewById(R.id.step3layout);
        step3txtView = (TextView) findViewById(R.id.step3txtView);
        step3txtView.setText(
                "The urine goes into the\n" +
                "bladder through a long tube\n" +
                "called a ureter.");

        step3headtxtView = (TextView) findViewById(R.id.step3headtxtView);
        step3ureterimgview = (ImageView) findViewById(R.id.step3ureterimgview);
        step3textBoximgview1 = (ImageView) findViewById(R.id.step3textBoximgview1);
        step3arrowimgview = (ImageView) findViewById(R.id.step3arrowimgview);


        step4Layout = (RelativeLayout) findViewById(R.id.step4layout);
        step4txtView = (TextView) findViewById(R.id.step4txtView);
        step4txtView.setText(
                "The nerves present in the\n" +
                "bladder tell the brain when\n" +
                "the bladder is full. The brain\n" +
                "in turn sends the signal back\n" +
                "to another nerve to open the\n" +
                "bladder.");

        step4headtxtView = (TextView) findViewById(R.id.step4headtxtView);
        step4nerveimgview1 = (ImageView) findViewById(R.id.step4nerveimgview1);
        step4nerveimgview2 = (ImageView) findViewById(R.id.step4nerveimgview2);
        step4textBoximgview1 = (ImageView) findViewById(R.id.step4textBoximgview1);
        step4arrowimgview = (ImageView) findViewById(R.id.step4arrowimgview);


        step5Layout = (RelativeLayout) findViewById(R.id.step5layout);
        step5txtView = (TextView) findViewById(R.id.step5txtView);
        step5txtView.setText(
                "Urine is then removed from the\n" +
                "bladder through a short tube\n" +
                "called urethra.");

        step5headtxtView = (TextView) findViewById(R.id.step5headtxtView);
        step5uretheraimgview1 = (ImageView) findViewById(R.id.step5uretheraimgview1);
        step5textBoximgview1 = (ImageView) findViewById(R.id.step5textBoximgview1);
        step5arrowimgview = (ImageView) findViewById(R.id.step5arrowimgview);


        // mainImgView is faded out and stepsmainImgView faded in the first time step 1 runs.
        mainImgView = (ImageView) findViewById(R.id.mainImgView);
        stepsmainImgView = (ImageView) findViewById(R.id.stepsmainImgView);

        totalupperlayout = (RelativeLayout) findViewById(R.id.totalupperlayout);


        // When the intro audio completes, only step 1 is enabled, and the overlay starts
        // waiting for its first touch.
        MediaHelper.playMusic("cbse_g07_s02_l11_36", new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stepbutton1.setEnabled(true);
                stepbutton2.setEnabled(false);
                stepbutton3.setEnabled(false);
                stepbutton4.setEnabled(false);
                stepbutton5.setEnabled(false);

                // The overlay listener is attached only here, so touching the overlay does nothing
                // until the intro audio ends.
                totalupperlayout.setOnTouchListener(new OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // Once INVISIBLE the overlay gets no further touches, so this body runs
                        // once in practice; returning false leaves the event unconsumed.
                        totalupperlayout.setVisibility(View.INVISIBLE);
                        totalupperlayout.setClickable(false);

                        // Button 1 is already enabled by the completion callback; this only gives
                        // it the next-to-run background.
                        nextActiveButton = stepbutton1;
                        nextActiveButton.setBackground(nextToRunUpImg);
                        nextActiveButton.setEnabled(true);
                        return false;
                    }
                });
            }
        });

    }


    /**
     * One instance per step button: ACTION_DOWN shows the pressed image, ACTION_UP runs the step,
     * and every event returns true, so the Button's own touch handling never receives it.
     */
    public class StepButtonTouchListener implements View.OnTouchListener
    {
        private StepButtonTouchListener()
        {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    v.setBackground(nexttoRunDownImg);

                    break;
                // On release the touched button takes the running image and the button that was
                // running before it takes the pre image.
                case MotionEvent.ACTION_UP:

                    v.setBackground(runningUpImg);
                    // Read before the switch below overwrites runningButton, so it holds the step
                    // run before this one; it is null on the first release.
                    preButton = runningButton;
                    if (preButton != null)
                        preButton.setBackground(preUpImg);

                    // Each case runs the step's panel transition and records which button runs now
                    // and which unlocks next; step 5 has no next, so nextActiveButton becomes
                    // null.
                    switch (v.getId())
                    {
                        case R.id.stepbutton1:
                            runStep1();
                            runningButton = stepbutton1;
                            nextActiveButton = stepbutton2;

                            break;
                        case R.id.stepbutton2:
                            runStep2();
                            runningButton = stepbutton2;
                            nextActiveButton = stepbutton3;

                            break;
                        case R.id.stepbutton3:
                            runStep3();
                            runningButton = stepbutton3;
                            nextActiveButton = stepbutton4;

                            break;

                        case R.id.stepbutton4:
                            runStep4();
                            runningButton = stepbutton4;
                            nextActiveButton = stepbutton5;

                            break;

                        case R.id.stepbutton5:
                            runStep5();
                            runningButton = stepbutton5;
                            nextActiveButton = null;

                            break;

                        default:
                            break;

                    }

                    // Only a still-disabled next button is enabled and highlighted; if it was
                    // unlocked earlier, for example step 2 when step 1 is tapped again after step
                    // 3, its current background stays as it is.
                    if (nextActiveButton != null && !nextActiveButton.isEnabled())
                    {
                        nextActiveButton.setEnabled(true);
                        nextActiveButton.setBackground(nextToRunUpImg);

                    }

                    break;

                default:
                    break;
            }
            return true;
        }
    }


    private void runStep1()
    {
        // Switching from another panel: the old one fades out over 1000 ms with step -1, which
        // only hides it at the end, while step 1's panel fades in with step 1, whose chain brings
        // in the arrow, then the text box and head, then the body text.
        if (runningLayout != null && runningLayout != step1Layout)
        {
            // Hidden so the chain can fade them in one by one; left visible, they would appear
            // together with the panel.
            step1textBoximgview1.setVisibility(View.INVISIBLE);
            step1headtxtView.setVisibility(View.INVISIBLE);
            step1txtView.setVisibility(View.INVISIBLE);
            step1arrowimgview.setVisibility(View.INVISIBLE);

            animSet(runningLayout, -1, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 1000, 0);
            animSet(step1Layout, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 0);
        }
        else if (runningLayout == null)
        {
            // First run: mainImgView fades out while stepsmainImgView fades in with step 2, whose
            // end slides stepsmainImgView right (step 3), whose end fades in step 1's panel (step
            // 1); with no delays the panel starts appearing after 1000 + 1000 = 2000 ms.
            animSet(mainImgView, -2, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 1000, 0);
            animSet(stepsmainImgView, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 0);
        }

        // Set at once, before any animation ends, so a quick tap on step 2 already treats step 1's
        // panel as running; tapping step 1 while its panel runs only repeats this assignment.
        this.runningLayout = step1Layout;
    }

    private void runStep2()
    {
        // Runs only while another panel is showing; the swap takes 500 ms, and step 7's chain
        // shows the arrow, then the text box and head, then the body text.
        if (runningLayout != null && runningLayout != step2Layout)
        {
            step2textBoximgview1.setVisibility(View.INVISIBLE);
            step2headtxtView.setVisibility(View.INVISIBLE);
            step2txtView.setVisibility(View.INVISIBLE);
            step2arrowimgview.setVisibility(View.INVISIBLE);


            animSet(runningLayout, -7, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 500, 0);
            animSet(step2Layout, 7, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

            // Unlike runStep1, the assignment happens only inside the check.
            this.runningLayout = step2Layout;
        }
    }

    private void runStep3()
    {
        // Same pattern as runStep2 with steps -11 and 11: 11 leads to the arrow (12), then text
        // box and head (-13, 13), then body text (-14).
        if (runningLayout != null && runningLayout != step3Layout)
        {
            step3textBoximgview1.setVisibility(View.INVISIBLE);
            step3headtxtView.setVisibility(View.INVISIBLE);
            step3txtView.setVisibility(View.INVISIBLE);
            step3arrowimgview.setVisibility(View.INVISIBLE);


            animSet(runningLayout, -11, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 500, 0);
            animSet(step3Layout, 11, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

            this.runningLayout = step3Layout;
        }
    }

    private void runStep4()
    {
        // Same pattern with steps -15 and 15: arrow 16, then -17 and 17, then -18; the two nerve
        // images are never hidden here, so they keep the layout's visibility and fade with the
        // panel.
        if (runningLayout != null && runningLayout != step4Layout)
        {
            step4textBoximgview1.setVisibility(View.INVISIBLE);
            step4headtxtView.setVisibility(View.INVISIBLE);
            step4txtView.setVisibility(View.INVISIBLE);
            step4arrowimgview.setVisibility(View.INVISIBLE);


            animSet(runningLayout, -15, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 500, 0);
            animSet(step4Layout, 15, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

            this.runningLayout = step4Layout;
        }
    }

    private void runStep5()
    {
        // Same pattern with steps -19 and 19: arrow 20, then -21 and 21, then -22.
        if (runningLayout != null && runningLayout != step5Layout)
        {
            step5textBoximgview1.setVisibility(View.INVISIBLE);
            step5headtxtView.setVisibility(View.INVISIBLE);
            step5txtView.setVisibility(View.INVISIBLE);
            step5arrowimgview.setVisibility(View.INVISIBLE);


            animSet(runningLayout, -19, 0, 0, 0, 0, 1f, 0f, 1f, 1f, 1f, 1f, 500, 0);
            animSet(step5Layout, 19, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

            this.runningLayout = step5Layout;
        }
    }


    /**
     * single animation  method; when the scaleX animation ends, the next step of the chain is started
     */
    public void animSet(final View view, final int step, int fromX, final int toX, int fromY, final int toY,
                        final float fromAlpha, final float toAlpha, float fromScaleX, float toScaleX,
                        float fromScaleY, float toScaleY, int duration, final int delay)
    {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        alpha.start();

        // Translation values are pixel offsets from the view's laid-out position, which is why
        // chained calls slide views in from a non-zero offset back to 0.
        ObjectAnimator translationY = ViewHelper.animateFloatProperty(view, "translationY", new float[]{fromY, toY}, duration, delay);
        ObjectAnimator translationX = ViewHelper.animateFloatProperty(view, "translationX", new float[]{fromX, toX}, duration, delay);

        // The next link starts only when this scaleX animator ends, so with no delay each link
        // follows the previous one's duration; for example step 1 (1000 ms) starts the arrow's
        // step 4 after 1000 ms, and step 4 (500 ms) starts the text box and head 500 ms later.
        ViewHelper.animateFloatProperty(view, "scaleX", new float[]{fromScaleX, toScaleX}, duration, delay).addListener(new Animator.AnimatorListener()
        {

            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {

                // Fade-outs hide the view only after they finish, so it stops drawing once
                // transparent; the exact float compare matches because callers pass 0f.
                if (toAlpha == 0)
                    view.setVisibility(View.INVISIBLE);

                // Positive step numbers pick the next link; negative numbers and values with no
                // branch end the chain, so a pair such as 5 and -5 starts two views together while
                // only one continues.
                if (step == 1)
                {
                    animSet(step1arrowimgview, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

                }
                else if (step == 2)
                {
                    // Slides stepsmainImgView right by MkWidgetUtil.getDpAsPerResolutionX(156)
                    // over 1000 ms with alpha and scale held at 1; its end (step 3) fades in step
                    // 1's panel.
                    animSet(stepsmainImgView, 3, 0, MkWidgetUtil.getDpAsPerResolutionX(156), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 1000, 0);
                }
                else if (step == 3)
                {
                    animSet(step1Layout, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1000, 0);

                }
                else if (step == 4)
                {

                    // Text box and head fade in while sliding from an x offset of
                    // getDpAsPerResolutionX(50) back to 0; only the head (5) continues, to the
                    // body text.
                    animSet(step1textBoximgview1, -5, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                    animSet(step1headtxtView, 5, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 5)
                {
                    // The body text fades in while moving from a y offset of
                    // getDpAsPerResolutionX(-20) down to 0; step -6 ends step 1's chain.
                    animSet(step1txtView, -6, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

                }
                else if (step == 7)
                {
                    // scaleX runs from 500 to 1 in 1 ms, so the arrow is at normal width almost at
                    // once and step 8 follows right after, unlike the 500 ms arrow fades of the
                    // other steps.
                    animSet(step2arrowimgview, 8, 0, 0, 0, 0, 0f, 1f, 500f, 1f, 1f, 1f, 1, 0);

                }
                else if (step == 8)
                {
                    animSet(step2textBoximgview1, -9, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                    animSet(step2headtxtView, 9, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 9)
                {
                    animSet(step2txtView, -10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 11)
                {
                    // Steps 11 to 14, 15 to 18 and 19 to 22 repeat step 1's arrow, text box and
                    // head, body text order for panels 3, 4 and 5.
                    animSet(step3arrowimgview, 12, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

                }
                else if (step == 12)
                {
                    animSet(step3textBoximgview1, -13, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                    animSet(step3headtxtView, 13, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 13)
                {
                    animSet(step3txtView, -14, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 15)
                {
                    animSet(step4arrowimgview, 16, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);

                }
                else if (step == 16)
                {
                    animSet(step4textBoximgview1, -17, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                    animSet(step4headtxtView, 17, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 17)
                {
                    animSet(step4txtView, -18, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 19)
                {
                    animSet(step5arrowimgview, 20, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 20)
                {
                    animSet(step5textBoximgview1, -21, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                    animSet(step5headtxtView, 21, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }
                else if (step == 21)
                {
                    animSet(step5txtView, -22, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 0);
                }


            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }
        });
        // scaleY is started on its own and is not part of the AnimatorSet below.
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY);
        animScaleY.setDuration(duration);
        animScaleY.setStartDelay(delay);
        animScaleY.start();

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(alpha, translationY, translationX);
        animSetXY.start();

        // Made visible right after the animators start, so views hidden before a fade-in show
        // during it; views fading out are hidden again by the end callback.
        view.setVisibility(View.VISIBLE);
    }


    /**
     * shadow method
     */
    public void gradientStartToEndColorForShadow(View view, GradientDrawable.Orientation orientation)
    {
        int StartFromCol;
        int EndToCol;
        StartFromCol = Color.parseColor("#4c4c4c");
        EndToCol = Color.parseColor("#1a000000");

        int[] colors = {StartFromCol, EndToCol};

        GradientDrawable gd = new GradientDrawable(orientation, colors);
        view.setBackground(gd);
    }

}
