/*
 * Runs a seven-step animated lesson screen: narration plays first, and a touch on the overlay then
 * opens step button 1, after which each step button reveals its own panel of pictures and
 * captions. The constructor inflates the layout and calls loadContainer, which wires the seven
 * buttons to onTouch, builds each caption with enlarged Roboto Light phrases and starts the audio.
 * onTouch swaps button images, calls the matching runStepN and unlocks the next button. Each
 * runStepN fades the previous panel out and its own in, and animSet chains the rest through step
 * ids handled in its scaleX end listener. runningLayout, runningButton and nextActiveButton carry
 * the progress from one touch to the next.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t01.sc12;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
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

/**
 * Acts as its own touch listener for all seven step buttons, so every press and release of a step
 * button goes through onTouch.
 */
public class CustomView extends MSView implements View.OnTouchListener {

    private Button stepbutton1;

    private Button stepbutton2;

    private Button stepbutton3;

    private Button stepbutton4;

    private Button stepbutton5;

    private Button stepbutton6;

    private Button stepbutton7;

    /**
     * Button whose step was started last; on the next release it is given the finished image.
     */
    private Button runningButton;

    /**
     * Only used inside onTouch, to hold the previous running button while its image is set to the
     * finished one.
     */
    private Button preButton;

    /**
     * Button to unlock next; set by the overlay touch and by each step release, and null after
     * step 7.
     */
    private Button nextActiveButton;

    /**
     * Panel currently on screen; null until the first step runs, and each runStepN uses that null
     * to choose between a cross-fade and a direct reveal.
     */
    private RelativeLayout runningLayout;

    private RelativeLayout totalupperlayout;

    /**
     * The five button images are built once in loadContainer and shared by all seven buttons, so a
     * button's look always shows which of these states it is in.
     */
    private BitmapDrawable nextStatebutton;

    private BitmapDrawable nextDownStatebutton;

    private BitmapDrawable inActiveStateButtonImg;

    private BitmapDrawable runningStateButton;

    private BitmapDrawable finishStatebutton;

    private RelativeLayout step1layout;

    private ImageView step1bodyimageView;

    private TextView step1osttextView;

    private RelativeLayout step2layout;

    private ImageView step2bodyimageView;

    private TextView step2osttextView;

    private RelativeLayout step3layout;

    private ImageView step3bodyimageView1;

    private ImageView step3bodyimageView2;

    private TextView step3osttextView;

    private RelativeLayout step4layout;

    private ImageView step4imageView;

    private TextView step4osttextView;

    private RelativeLayout step5layout;

    private ImageView step5imageView1;

    private ImageView step5imageView2;

    private TextView step5osttextView;

    private RelativeLayout step6layout;

    private ImageView step6imageView2;

    private ImageView step6arrowimageView;

    private TextView step6osttextView;

    private RelativeLayout step7layout;

    private ImageView step7imageView1;

    private ImageView step7imageView2;

    private TextView step7osttextView;

    private Context myCtx;

    private RelativeLayout rootContainer;

    /**
     * Caption text for each step, kept so the spans set in loadContainer stay with the TextViews.
     */
    private SpannableString ost1;

    private SpannableString ost2;

    private SpannableString ost3;

    private SpannableString ost4;

    private SpannableString ost5;

    private SpannableString ost6;

    private SpannableString ost7;

    /**
     * The layout is inflated with a null parent and then added to this view, and loadContainer
     * runs next because it looks up the inflated children by id.
     */
    public CustomView(Context context) {
        super(context);
        this.myCtx = context;
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l10_t01_sc05, null);
        this.addView(rootContainer);
        loadContainer();

          // handle if screen is destroyed
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // On screen teardown the view's resources are released first and the shared main
                // player after, so narration stops with the screen.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Span that draws its text with a given Typeface object; it overrides both update methods and
     * never calls the super versions, so the family string passed to the constructor has no
     * effect.
     */
    public class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface newType;

        /**
         * The family string is passed on to TypefaceSpan only because its constructor needs one;
         * every call in this file passes an empty string.
         */
        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        /**
         * Called when the text is drawn, so the typeface shows up in the rendered glyphs.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);

        }

        /**
         * Called when the text is measured, so line widths and wrapping match the drawn typeface.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);

        }

        /**
         * Keeps any bold or italic the paint already has that the new typeface lacks, by faking it
         * on the paint before swapping the typeface.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0 (normal), so nothing is faked for it.
            int oldStyle = (old == null) ? 0 : old.getStyle();
            // Keeps the style bits the old typeface had and the new one lacks; for example a bold
            // paint (1) with a normal typeface (0) gives 1 & ~0 = 1, so fake bold is turned on,
            // while a bold typeface gives 1 & ~1 = 0 and nothing is faked.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants the glyphs to the right and imitates italic
                // when the typeface has no italic of its own.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }

    }


    /*
     * Loads the button and step drawables, sets up the step texts
     * and starts the narration.
     */
    private void loadContainer() {

        // These drawables are shared by all buttons; changing one image here changes every button
        // that is in that state.
        inActiveStateButtonImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_8"));
        runningStateButton = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_11"));
        nextStatebutton = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_9"));
        nextDownStatebutton = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_10"));
        finishStatebutton = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_12"));

        // Every step button starts with the inactive image and reports its touches to onTouch;
        // which buttons respond depends on their enabled state, which onTouch and the overlay
        // listener switch on.
        stepbutton1 = (Button) findViewById(R.id.stepbutton1);
        stepbutton1.setBackground(inActiveStateButtonImg);
        stepbutton1.setOnTouchListener(this);

        stepbutton2 = (Button) findViewById(R.id.stepbutton2);
        stepbutton2.setBackground(inActiveStateButtonImg);
        stepbutton2.setOnTouchListener(this);

        stepbutton3 = (Button) findViewById(R.id.stepbutton3);
        stepbutton3.setBackground(inActiveStateButtonImg);
        stepbutton3.setOnTouchListener(this);

        stepbutton4 = (Button) findViewById(R.id.stepbutton4);
        stepbutton4.setBackground(inActiveStateButtonImg);
        stepbutton4.setOnTouchListener(this);

        stepbutton5 = (Button) findViewById(R.id.stepbutton5);
        stepbutton5.setBackground(inActiveStateButtonImg);
        stepbutton5.setOnTouchListener(this);

        stepbutton6 = (Button) findViewById(R.id.stepbutton6);
        stepbutton6.setBackground(inActiveStateButtonImg);
        stepbutton6.setOnTouchListener(this);

        stepbutton7 = (Button) findViewById(R.id.stepbutton7);
        stepbutton7.setBackground(inActiveStateButtonImg);
        stepbutton7.setOnTouchListener(this);

        // Gives the header view a vertical gradient from a solid grey to a faint black, written in
        // #AARRGGBB form; Color.parseColor throws if either string cannot be parsed.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);

        // One Typeface is loaded here and shared by every CustomTypefaceSpan below.
        Typeface rhtmd = Typeface.createFromAsset(getResources().getAssets(), "font/Roboto-Light.ttf");

        step1layout = (RelativeLayout) findViewById(R.id.step1layout);
        // Each caption enlarges its key phrases to 1.6 times the TextView's text size (a 20sp
        // caption gets 32sp phrases) and sets them in Roboto Light; span indexes count the
        // embedded newlines, so any edit to the text means recounting them.
        ost1 = new SpannableString("Oxygen is abundant. Body respires\naerobically.");
        // Characters 0 to 6 are "Oxygen"; the text before the newline at index 33 has 33
        // characters, so the span from 34 to the end covers the whole second line.
        ost1.setSpan(new RelativeSizeSpan(1.6f), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost1.setSpan(new RelativeSizeSpan(1.6f), 34, ost1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The typeface spans use a different flag from the size spans, but a SpannableString's
        // text cannot be edited, so both render the same way.
        ost1.setSpan(new CustomTypefaceSpan("", rhtmd), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost1.setSpan(new CustomTypefaceSpan("", rhtmd), 34, ost1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step1osttextView = (TextView) findViewById(R.id.step1osttextView);
        step1osttextView.setText(ost1);
        step1bodyimageView = (ImageView) findViewById(R.id.step1bodyimageView);
        step1bodyimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_5")));

        step2layout = (RelativeLayout) findViewById(R.id.step2layout);
        // For example, "During heavy " is 13 characters, so 13 to 21 covers "exercise".
        ost2 = new SpannableString("During heavy exercise, body\ndemands more energy but the supply\nof oxygen is limited.");
        ost2.setSpan(new RelativeSizeSpan(1.6f), 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost2.setSpan(new RelativeSizeSpan(1.6f), 36, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost2.setSpan(new RelativeSizeSpan(1.6f), 66, ost2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost2.setSpan(new CustomTypefaceSpan("", rhtmd), 13, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost2.setSpan(new CustomTypefaceSpan("", rhtmd), 36, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost2.setSpan(new CustomTypefaceSpan("", rhtmd), 66, ost2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step2osttextView = (TextView) findViewById(R.id.step2osttextView);
        step2osttextView.setText(ost2);
        step2bodyimageView = (ImageView) findViewById(R.id.step2bodyimageView);
        step2bodyimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_3")));

        step3layout = (RelativeLayout) findViewById(R.id.step3layout);
        ost3 = new SpannableString("Body starts panting due to\nless oxygen.");
        ost3.setSpan(new RelativeSizeSpan(1.6f), 12, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost3.setSpan(new RelativeSizeSpan(1.6f), 27, ost3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost3.setSpan(new CustomTypefaceSpan("", rhtmd), 12, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost3.setSpan(new CustomTypefaceSpan("", rhtmd), 27, ost3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step3osttextView = (TextView) findViewById(R.id.step3osttextView);
        step3osttextView.setText(ost3);
        step3bodyimageView1 = (ImageView) findViewById(R.id.step3bodyimageView1);
        step3bodyimageView2 = (ImageView) findViewById(R.id.step3bodyimageView2);

        step3bodyimageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_3")));
        step3bodyimageView2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_2")));

        step4layout = (RelativeLayout) findViewById(R.id.step4layout);

        ost4 = new SpannableString("Muscle cells start respiring anaerobically\nto meet the energy demands.");
        ost4.setSpan(new RelativeSizeSpan(1.6f), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost4.setSpan(new RelativeSizeSpan(1.6f), 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost4.setSpan(new RelativeSizeSpan(1.6f), 55, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost4.setSpan(new CustomTypefaceSpan("", rhtmd), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost4.setSpan(new CustomTypefaceSpan("", rhtmd), 29, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost4.setSpan(new CustomTypefaceSpan("", rhtmd), 55, 62, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step4osttextView = (TextView) findViewById(R.id.step4osttextView);
        step4osttextView.setText(ost4);

        step4imageView = (ImageView) findViewById(R.id.step4imageView);
        step4imageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_6")));

        step5layout = (RelativeLayout) findViewById(R.id.step5layout);
        ost5 = new SpannableString("First the glucose is broken down into\npyruvic acid and then further into lactic acid.");
        ost5.setSpan(new RelativeSizeSpan(1.6f), 10, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost5.setSpan(new RelativeSizeSpan(1.6f), 38, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost5.setSpan(new RelativeSizeSpan(1.6f), 72, ost5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost5.setSpan(new CustomTypefaceSpan("", rhtmd), 10, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost5.setSpan(new CustomTypefaceSpan("", rhtmd), 38, 51, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost5.setSpan(new CustomTypefaceSpan("", rhtmd), 72, ost5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step5osttextView = (TextView) findViewById(R.id.step5osttextView);
        step5osttextView.setText(ost5);

        step5imageView1 = (ImageView) findViewById(R.id.step5imageView1);
        step5imageView2 = (ImageView) findViewById(R.id.step5imageView2);
        step5imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_6")));
        step5imageView2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_13")));

        step6layout = (RelativeLayout) findViewById(R.id.step6layout);
        ost6 = new SpannableString("Due to the accumulation of lactic acid, sometimes \nour muscles cramp.");
        ost6.setSpan(new RelativeSizeSpan(1.6f), 27, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost6.setSpan(new RelativeSizeSpan(1.6f), 55, ost6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost6.setSpan(new CustomTypefaceSpan("", rhtmd), 27, 38, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost6.setSpan(new CustomTypefaceSpan("", rhtmd), 55, ost6.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step6osttextView = (TextView) findViewById(R.id.step6osttextView);
        step6osttextView.setText(ost6);

        step6imageView2 = (ImageView) findViewById(R.id.step6imageView2);
        step6arrowimageView = (ImageView) findViewById(R.id.step6arrowimageView);

        findViewById(R.id.step6imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_3")));
        step6imageView2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_1")));
        step6arrowimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_4")));

        step7layout = (RelativeLayout) findViewById(R.id.step7layout);
        // The longest caption has eight highlighted ranges; with four embedded newlines, any
        // change to the wording moves every later index.
        ost7 = new SpannableString("The cramp gets okay if we get a massage or take \na hot bath. This is because during a hot water bath or\nmassage, the oxygen supply in the cells\nincreases and the lactic acid completely breaks\ndown to form carbon dioxide and water.");
        ost7.setSpan(new RelativeSizeSpan(1.6f), 32, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 50, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 116, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 137, 153, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 161, 173, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 184, 196, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 204, 219, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new RelativeSizeSpan(1.6f), 223, ost7.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 32, 39, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 50, 59, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 116, 130, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 137, 153, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 161, 173, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 184, 196, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 204, 219, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ost7.setSpan(new CustomTypefaceSpan("", rhtmd), 223, ost7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        step7osttextView = (TextView) findViewById(R.id.step7osttextView);
        step7osttextView.setText(ost7);

        step7imageView1 = (ImageView) findViewById(R.id.step7imageView1);
        step7imageView2 = (ImageView) findViewById(R.id.step7imageView2);
        step7imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_5")));
        step7imageView2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_7")));
        totalupperlayout = (RelativeLayout) findViewById(R.id.totalupperlayout);

        // Nothing on the screen responds to the overlay until the narration finishes, because the
        // overlay's touch listener is only installed in this completion callback.
        MediaHelper.playMusic("cbse_g07_s02_l10_t1_05", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {

                // The first touch anywhere on the overlay hides it and unlocks step button 1; the
                // listener stays attached, but an invisible, non-clickable overlay should no
                // longer receive touches.
                totalupperlayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        totalupperlayout.setVisibility(View.INVISIBLE);
                        totalupperlayout.setClickable(false);
                        // Step 1 is unlocked here and not in onTouch, because onTouch only ever
                        // unlocks the button after the one just pressed.
                        nextActiveButton = stepbutton1;
                        nextActiveButton.setBackground(nextStatebutton);
                        nextActiveButton.setEnabled(true);
                        // Returning false leaves the touch unconsumed, so it can still pass on to
                        // other views.
                        return false;
                    }
                });


            }
        });
    }

    /**
     * Pressing a step's own button again does nothing here, because runningLayout already holds
     * that panel.
     */
    private void runStep1() {


        if (runningLayout != step1layout) {
            {

                // The caption and picture are hidden first so that only the chained animations
                // reveal them; animSet makes each view visible again when it animates it.
                step1osttextView.setVisibility(View.INVISIBLE);
                step1bodyimageView.setVisibility(View.INVISIBLE);
                // With a previous panel, that panel fades out (id 3, which ends its chain) while
                // this panel fades in with id 4; the end handler then slides the body image and,
                // after that, drops in the caption.
                if (runningLayout != null) {
                    animSet(runningLayout, 3, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step1layout, 4, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }else{
                    // On the very first step there is nothing to fade, so the body image slides
                    // left at once (id 1) and the caption follows from the end handler.
                    animSet(step1bodyimageView, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 0);
                }
                // Recorded last, so the check above compares against the panel that was on screen
                // before this call.
                runningLayout = step1layout;
            }
        }


    }

    /**
     * Cross-fade path: id 6 slides the body image by -125, then id 7 drops the caption (id 8 ends
     * the chain); the first-step path slides the image only by -90 before reaching the same
     * caption drop.
     */
    private void runStep2() {
        if (runningLayout != step2layout) {
            {

                step2osttextView.setVisibility(View.INVISIBLE);
                step2bodyimageView.setVisibility(View.INVISIBLE);
                if (runningLayout != null) {
                    animSet(runningLayout, 5, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step2layout, 6, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }else{
                    animSet(step2bodyimageView, 7, 0, MkWidgetUtil.getDpAsPerResolutionX(-90), 0, 0, 1f, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 0);
                }
                runningLayout = step2layout;
            }
        }


    }

    /**
     * Only the caption is hidden and animated here; the two body images are shown as soon as the
     * panel fades in with id 10, and the caption drop with id 11 ends the chain.
     */
    private void runStep3() {
        if (runningLayout != step3layout) {
            {


                step3osttextView.setVisibility(View.INVISIBLE);
                if (runningLayout != null) {
                    animSet(runningLayout, 9, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step3layout, 10, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                } else {
                    animSet(step3osttextView, 11, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }
                runningLayout = step3layout;
            }
        }


    }

    /**
     * Cross-fade path: id 14 slides the image by -250, then id 15 drops the caption (id 16 ends
     * the chain); the first-step path slides by -200 and also reaches the caption through id 15.
     */
    private void runStep4() {
        if (runningLayout != step4layout) {
            {

                step4osttextView.setVisibility(View.INVISIBLE);
                step4imageView.setVisibility(View.INVISIBLE);
                if (runningLayout != null) {
                    animSet(runningLayout, 13, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step4layout, 14, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }else{
                    animSet(step4imageView, 15, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 0);
                }
                runningLayout = step4layout;
            }

        }

    }

    /**
     * After the fade-in (id 18) the first image slides by -125 with id 19, whose end drops the
     * second image and the caption together; their ids, -20 and 20, have no case and end the
     * chain.
     */
    private void runStep5() {
        if (runningLayout != step5layout) {
            {


                step5osttextView.setVisibility(View.INVISIBLE);
                step5imageView1.setVisibility(View.INVISIBLE);
                step5imageView2.setVisibility(View.INVISIBLE);
                if (runningLayout != null) {
                    animSet(runningLayout, 17, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step5layout, 18, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }else{
                    animSet(step5imageView1, 19, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 0);
                }
                runningLayout = step5layout;
            }
        }


    }

    /**
     * The arrow and the second image lose both visibility and alpha, so they stay unseen until
     * their own fades raise alpha from 0 to 1.
     */
    private void runStep6() {
        if (runningLayout != step6layout) {
            {


                step6osttextView.setVisibility(View.INVISIBLE);
                step6arrowimageView.setVisibility(View.INVISIBLE);
                step6arrowimageView.setAlpha(0);
                step6imageView2.setVisibility(View.INVISIBLE);
                step6imageView2.setAlpha(0);
                // Cross-fade path: id 22 fades in the arrow (id 30), that fades in the second
                // image (id 31), and that drops the caption (id 23, end).
                if (runningLayout != null) {
                    animSet(runningLayout, 21, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step6layout, 22, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }
                else{
                    // On the first-step path only the caption drops in; the arrow and second image
                    // keep visibility and alpha cleared.
                    animSet(step6osttextView, 23, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }
                runningLayout = step6layout;

            }
        }

    }

    /**
     * Cross-fade path: id 26 slides the first image by -125 (id 27), whose end drops the second
     * image (id -28) and the caption (id 28) together, both ending the chain.
     */
    private void runStep7() {
        if (runningLayout != step7layout) {
            {


                step7osttextView.setVisibility(View.INVISIBLE);
                step7imageView1.setVisibility(View.INVISIBLE);
                step7imageView2.setVisibility(View.INVISIBLE);
                if (runningLayout != null) {
                    animSet(runningLayout, 25, 0, 0, 0, 0, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                    animSet(step7layout, 26, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 0);
                }else{
                    animSet(step7imageView1, 30, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 0);
                }
                runningLayout = step7layout;
            }
        }


    }

    /**
     * Animates alpha, translationX/Y and scaleX/Y of one view over the same duration and delay,
     * then makes it visible; stepId is the only link to the next step of the sequence, read when
     * the scaleX animation ends, so each id must match a case below or the chain stops there.
     */
    public void animSet(final View view, final int stepId, final int startX, final int endX,
                        final int startY, final int endY, float StartAlpha,
                        float EndAlpha, float startScalex,
                        float endScalex, float startScaley, float endScaley, int Duration, int startDelay) {

        // Alpha is animated from StartAlpha to EndAlpha; passing 1 to 1 keeps a view opaque while
        // it only moves.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", StartAlpha, EndAlpha);
        alphaAnim.setDuration(Duration);
        alphaAnim.setStartDelay(startDelay);
        alphaAnim.start();
        // Despite its name this animator drives translationY, from startY to endY; the caption
        // drops pass a scaled -100 here so the text falls 100 units into place.
        ObjectAnimator objAnimX = ViewHelper.animateFloatProperty(view, "translationY", new float[]{startY, endY}, Duration, startDelay);

        // This one drives translationX, from startX to endX; the image slides pass 0 to a scaled
        // negative value, which moves the view left by that amount.
        ObjectAnimator objAnimY = ViewHelper.animateFloatProperty(view, "translationX", new float[]{startX, endX}, Duration, startDelay);
        // The scaleX animator carries the chaining listener because it runs for exactly Duration
        // after startDelay like the others, so its end marks the end of this stage.
        ViewHelper.animateFloatProperty(view, "scaleX", new float[]{startScalex, endScalex}, Duration, startDelay).addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // chain the next animation of the step sequence
                switch (stepId) {
                    // Step 1 image done: drop in its caption.
                    case 1:
                        animSet(step1osttextView, 2, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 1 panel faded in: slide its body image.
                    case 4:
                        animSet(step1bodyimageView, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                1000, 0);
                        break;
                    // Step 2 image done: drop in its caption.
                    case 7:
                        animSet(step2osttextView, 8, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 2 panel faded in: slide its body image.
                    case 6:
                        animSet(step2bodyimageView, 7, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                1000, 0);
                        break;
                    // Step 3 panel faded in: drop in its caption.
                    case 10:
                        animSet(step3osttextView, 11, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 4 panel faded in: slide its image; it then reaches case 15.
                    case 14:
                        animSet(step4imageView, 15, 0, MkWidgetUtil.getDpAsPerResolutionX(-250), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                1000, 0);
                        break;
                    // Step 4 image done: drop in its caption.
                    case 15:
                        animSet(step4osttextView, 16, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 5 panel faded in: slide the first image.
                    case 18:
                        animSet(step5imageView1, 19, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                1000, 0);
                        break;
                    // Step 5 first image done: the second image and the caption drop in at the
                    // same time.
                    case 19:
                        animSet(step5imageView2, -20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        animSet(step5osttextView, 20, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 6 panel faded in: fade in the arrow; cases 30 and 31 continue the
                    // sequence.
                    case 22:
                        animSet(step6arrowimageView, 30, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 6 second image visible: drop in the caption, which ends the chain.
                    case 31:
                        animSet(step6osttextView, 23, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 6 arrow visible: fade in the second image.
                    case 30:
                        animSet(step6imageView2, 31, 0, 0, 0, 0, 0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;
                    // Step 7 panel faded in: slide the first image.
                    case 26:
                        animSet(step7imageView1, 27, 0, MkWidgetUtil.getDpAsPerResolutionX(-125), 0, 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                1000, 0);
                        break;
                    // Step 7 first image done: the second image and the caption drop in together.
                    case 27:
                        animSet(step7imageView2, -28, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        animSet(step7osttextView, 28, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                                500, 0);
                        break;


                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // scaleY is animated on its own, outside the AnimatorSet below.
        ObjectAnimator objAnimZScale = ObjectAnimator.ofFloat(view, "scaleY", startScaley, endScaley);


        objAnimZScale.setDuration(Duration);
        objAnimZScale.setStartDelay(startDelay);
        objAnimZScale.start();
        // The set starts the alpha and both translation animators together, with the timing each
        // was given above.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnim, objAnimX, objAnimY);
        animatorSet.start();
        // Visibility is set right away, not at the end, because hidden views would not show their
        // fade or slide; the starting alpha and offsets decide how they look on the first frame.
        view.setVisibility(View.VISIBLE);
    }

	   
	    /**
	     * Replaces v's background with a two-colour linear gradient running in the given
	     * orientation.
	     */
	    public void gradientStartToEndColorForShadow(String startColor, String endcolor, View v, GradientDrawable.Orientation orientation) {
		 int[] colours = {Color.parseColor(startColor), Color.parseColor(endcolor)};
	     GradientDrawable gd = new GradientDrawable(orientation, colours); 
	     v.setBackground(gd);
	}

    /**
     * Handles every step button: a press shows the pressed image, and a release marks this step
     * running, marks the previous one finished, starts the step and unlocks the next button.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Other actions, such as move or cancel, change nothing, so a cancelled press
                // keeps the pressed image.
                v.setBackground(nextDownStatebutton);
                break;

            case MotionEvent.ACTION_UP:
                // When the same button is released twice in a row it is also the previous one, so
                // the finished image set just after replaces this running image, and runStepN
                // returns at once.
                v.setBackground(runningStateButton);
                preButton = runningButton;
                if (preButton != null)
                    preButton.setBackground(finishStatebutton);
                // Each case starts its step first and then moves runningButton and
                // nextActiveButton forward; step 7 clears nextActiveButton, so nothing follows the
                // last step.
                switch (v.getId()) {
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
                        nextActiveButton = stepbutton6;
                        break;
                    case R.id.stepbutton6:
                        runStep6();
                        runningButton = stepbutton6;
                        nextActiveButton = stepbutton7;
                        break;
                    case R.id.stepbutton7:
                        runStep7();
                        runningButton = stepbutton7;
                        nextActiveButton = null;
                        break;
                }
                // Android only calls a view's touch listener while the view is enabled, so
                // enabling the next button is what lets it start its step; the check keeps the
                // image of a button that is already enabled.
                if (nextActiveButton != null && !nextActiveButton.isEnabled()) {
                    nextActiveButton.setEnabled(true);
                    nextActiveButton.setBackground(nextStatebutton);
                }
                break;

        }
        // Returning true consumes every event, so the Button's own press and click handling never
        // runs and the backgrounds set here are the only feedback.
        return true;
    }

}
