/*
 * Runs a single exercise screen in which the learner finds an expression's value step by step by
 * picking, for each step, which of seven exponent identity tiles applies. Tapping a tile only
 * records the choice in selectedIdentity. The check button runs checkIdentity, which compares that
 * choice against current_row. A correct choice, or the show-answer button through showNextStep,
 * grows the next row with an ani height animation, fades in its lower part, hides the passed hint
 * and advances current_row. A wrong choice shows a sliding message, outlines the tile in red and
 * fades in its cross. The row 6 to 7 step ends the exercise by fading out and disabling both
 * buttons.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc17;

import app.helpers.EditTextUtil;
import android.support.v4.media.CommonHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private Context context;

    /**
     * One drawable instance is set as the background of all seven cross image views in
     * loadContainer.
     */
    private BitmapDrawable crossBitmap;
    private TextView textView1;
    /**
     * Seven tappable identity tiles; checkRule maps them, in this declaration order, to
     * selectedIdentity values 1 through 7.
     */
    private ImageView amnIntoRuleImgview;
    private ImageView amnDevideRuleImgview;
    private ImageView ampowernruleImgview;
    private ImageView ambIntoruleImgview;
    private ImageView ambdevideruleImgview;
    private ImageView a0ruleImgview;
    private ImageView aminusmruleImgview;
    /**
     * Made clickable in loadContainer so it takes the touches that land on it while the opening
     * audio plays; playMyAudio fades it out and makes it unclickable when that audio completes.
     */
    private RelativeLayout upperlayout;

    /**
     * Rows two to seven, each grown by an ani from height zero to a target height when the
     * exercise reaches it; ani casts their layout params to LinearLayout.LayoutParams, so each
     * must be a LinearLayout child or the cast throws.
     */
    private RelativeLayout secondrowlayout;
    private RelativeLayout thirdrowlayout;
    private RelativeLayout fourthrowlayout;
    private RelativeLayout fifthrowlayout;
    private RelativeLayout sixthrowlayout;
    private RelativeLayout seventhrowlayout;

    /**
     * Lower part of each row, faded in over 500 ms starting 400 ms after its row begins to grow.
     */
    private RelativeLayout secondrowlayoutdown;
    private RelativeLayout thirdrowlayoutdown;
    private RelativeLayout fourthrowlayoutdown;
    private RelativeLayout fifthrowlayoutdown;
    private RelativeLayout sixthrowlayoutdown;
    private RelativeLayout seventhrowlayoutdown;
    
    private RelativeLayout rootContainer;
    /**
     * Scrolled to the bottom after every row expansion so the newest step is in view.
     */
    private ScrollView stepScrollView;

    /**
     * Feedback banner, shown by animSet sliding up from 90 scaled units below while fading in and
     * hidden by the reverse; callers check its visibility first so a repeated message does not
     * restart the slide.
     */
    private RelativeLayout msglayout;
    private TextView msgtxtview;

    /**
     * Idle tile style: white fill with a light one-pixel stroke, also used to restore a tile once
     * its selection is cleared.
     */
    private int ruleBackColor = Color.parseColor("#FFFFFF");
    private int ruleStrokeColor = Color.parseColor("#EEEEEE");
    public int actualHeight;
    public int initialHeight;

    /**
     * ruleTDownColor fills and strokes a tile while it is pressed, and ruleSelColor fills it after
     * release; highlightColor fills the row highlight boxes.
     */
    private int ruleTDownColor = Color.parseColor("#2DEAFF");
    private int ruleSelColor = Color.parseColor("#D4D4D4");
    private int textBackColor = Color.parseColor("#8f8f8f");
    private int highlightColor = Color.parseColor("#F1BECF");
    /**
     * textRound is the corner radius for both buttons and the hint pills, and highlighBoxRound for
     * the highlight boxes and for restoring panalPreSel in RuleButtonTouchListener.
     */
    private int textRound = MkWidgetUtil
            .getDpAsPerResolutionX(16);
    private int highlighBoxRound = MkWidgetUtil
            .getDpAsPerResolutionX(4);


    private ImageView firstExpimgview;

    private ImageView secidImgview;
    private ImageView thirdExpimgview;
    private ImageView fourthExpImgview;
    private ImageView fifthExpImgview;
    private ImageView sixthExpImgview;
    private ImageView seventhExpImgview;

    private ImageView thirdidImgview;
    private ImageView fourthidImgview;
    private ImageView fifthidImgview;
    private ImageView sixthidImgview;
    private ImageView seventhidImgview;

    private ImageView secExpimgview;

    /**
     * One hint pill per row from 1 to 6; each is made invisible when its row is passed.
     */
    private TextView row1HintTxtView;
    private TextView row2HintTxtView;
    private TextView row3HintTxtView;
    private TextView row4HintTxtView;
    private TextView row5HintTxtView;
    private TextView row6HintTxtView;

    /**
     * Highlight boxes per row; this class only styles them in loadContainer.
     */
    private ImageView row1HImg;
    private ImageView row2HImg;
    private ImageView row3HImg;
    private ImageView row4HImg;
    private ImageView row5HImg;
    private ImageView row6HImg;

    private Button showAnsBtn;
    private Button checkBtn;
    /**
     * Tile released most recently; RuleButtonTouchListener restores its idle style when a
     * different tile is pressed.
     */
    private View panalPreSel;
    /**
     * Tile and cross image of the current choice, used by MyButtonTouchListener to draw the red
     * outline and show the cross after a wrong check; null when nothing is chosen.
     */
    private View ruleSelBut;
    private View rulewrngBtn;

    /**
     * Cross images, one per tile, faded in only after a wrong check of that tile.
     */
    private ImageView amnIntowrngimgView;
    private ImageView amnDevidewrngimgView;
    private ImageView ampowernwrngimgView;
    private ImageView abmintowrngimgView;
    private ImageView abmdevidewrngimgView;
    private ImageView a0wrngimgView;
    private ImageView aminusmwrngimgView;

    /**
     * panalbutsel is the chosen tile whose idle style is restored after a correct check or a shown
     * answer, and panalwrngcrossSel is its cross, faded out when the choice changes or is cleared.
     */
    private View panalwrngcrossSel;
    private View panalbutsel;

    /**
     * Step the learner is on, from 1 up to 7; 7 means all six expansions are done, and
     * checkIdentity then returns false for every non-zero choice.
     */
    private int current_row;
    /**
     * 0 means no tile is chosen; 1 to 7 name the tile last released, and it goes back to 0 after
     * each correct check or shown answer.
     */
    private int selectedIdentity;

    /**
     * Starts on row 1 with no choice, inflates and wires the layout, then starts the opening audio
     * and registers teardown on screen destroy.
     */
    public CustomView(Context context) {
        super(context);

        this.context = context;
        selectedIdentity = 0;

        current_row = 1;
        panalPreSel = null;
        panalwrngcrossSel = null;
        panalbutsel = null;

        // Inflated with a null parent and then added as this view's only child.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l12_t02_sc09,
                null);
        addView(rootContainer);

        // Must run before playMyAudio, because that audio's completion callback fades out
        // upperlayout, which is looked up here.
        loadContainer();

        playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);

        MediaHelper.triggerRedraw();

        // When the screen is destroyed, disposeAll runs and then the main media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Looks up every view, loads its bitmaps, applies the shape backgrounds and attaches the touch
     * listeners; the handlers later rely on all these fields being non-null.
     */
    private void loadContainer() {

        crossBitmap = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_19"));

        textView1 = (TextView) findViewById(R.id.textView1);

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");
        // Worked offsets for the spans below: the first sentence and its trailing space fill
        // indices 0 to 34, and indices 54 and 60 hold the letters a and b.
        SpannableString ref = new SpannableString("Find the value of this expression. In the identities, a and b represent non-zero integers.");

        // Bold over the first sentence, end index 35 exclusive.
        ref.setSpan(new StyleSpan(Typeface.BOLD), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the single letters a and b are drawn in the italic asset font.
        ref.setSpan(new CustomTypefaceSpan("sans-serif", font), 54, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ref.setSpan(new CustomTypefaceSpan("sans-serif", font), 60, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // White covers everything after the first sentence, index 35 to the end, while the bold
        // first sentence keeps the view's own text colour.
        ref.setSpan(new ForegroundColorSpan(Color.WHITE), 35, ref.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(ref);
        findViewById(R.id.amnIntoRuleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_01")));

        findViewById(R.id.amnDevideRuleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_02")));

        findViewById(R.id.ampowernruleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_03")));

        findViewById(R.id.ambIntoruleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_04")));

        findViewById(R.id.ambdevideruleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_05")));

        findViewById(R.id.a0ruleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_06")));

        findViewById(R.id.aminusmruleTextImgview)
                .setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_07")));

        // Each tile starts in the idle style with square corners and gets its own
        // RuleButtonTouchListener, which drives selection and checkRule.
        amnIntoRuleImgview = (ImageView) findViewById(R.id.amnIntoRuleImgview);
        drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());

        amnDevideRuleImgview = (ImageView) findViewById(R.id.amnDevideRuleImgview);
        drawRectWithStroke(amnDevideRuleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        amnDevideRuleImgview.setOnTouchListener(new RuleButtonTouchListener());

        ampowernruleImgview = (ImageView) findViewById(R.id.ampowernruleImgview);
        drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());

        ambIntoruleImgview = (ImageView) findViewById(R.id.ambIntoruleImgview);
        drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());

        ambdevideruleImgview = (ImageView) findViewById(R.id.ambdevideruleImgview);
        drawRectWithStroke(ambdevideruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        ambdevideruleImgview.setOnTouchListener(new RuleButtonTouchListener());

        a0ruleImgview = (ImageView) findViewById(R.id.a0ruleImgview);
        drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());

        aminusmruleImgview = (ImageView) findViewById(R.id.aminusmruleImgview);
        drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
        aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());

        // Rows are only looked up here; ani changes their height later.
        secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
        thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
        fourthrowlayout = (RelativeLayout) findViewById(R.id.fourthrowlayout);
        fifthrowlayout = (RelativeLayout) findViewById(R.id.fifthrowlayout);
        sixthrowlayout = (RelativeLayout) findViewById(R.id.sixthrowlayout);
        seventhrowlayout = (RelativeLayout) findViewById(R.id.seventhrowlayout);

        // Green rounded button with a darker two-pixel stroke; MyButtonTouchListener redraws this
        // same style on release.
        checkBtn = (Button) findViewById(R.id.checkBtn);
        drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
        checkBtn.setOnTouchListener(new MyButtonTouchListener());

        // Plain white rounded button; release calls showNextStep.
        showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
        drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
        showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

        // Hint pills textView3 to textView8 belong to rows 1 to 6 in order.
        row1HintTxtView = (TextView) findViewById(R.id.textView3);
        drawRoundRect(row1HintTxtView, textBackColor, textRound);

        row2HintTxtView = (TextView) findViewById(R.id.textView4);
        drawRoundRect(row2HintTxtView, textBackColor, textRound);

        row1HImg = (ImageView) findViewById(R.id.imageView2);
        drawRoundRect(row1HImg, highlightColor, highlighBoxRound);

        // Expression and identity images for each row; several identity views share one bitmap
        // name but each gets its own BitmapDrawable.
        firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);
        firstExpimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_01")));

        secidImgview = (ImageView) findViewById(R.id.secidImgview);
        secidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_02")));

        secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
        secExpimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_03")));

        row2HImg = (ImageView) findViewById(R.id.imageView3);
        drawRoundRect(row2HImg, highlightColor, highlighBoxRound);

        thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
        thirdidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_02")));

        thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
        thirdExpimgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_04")));

        row3HintTxtView = (TextView) findViewById(R.id.textView5);
        drawRoundRect(row3HintTxtView, textBackColor, textRound);

        row3HImg = (ImageView) findViewById(R.id.imageView4);
        drawRoundRect(row3HImg, highlightColor, highlighBoxRound);

        fourthidImgview = (ImageView) findViewById(R.id.fourthidImgview);
        fourthidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_02")));

        fourthExpImgview = (ImageView) findViewById(R.id.fourthExpimgview);
        fourthExpImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_05")));

        row4HintTxtView = (TextView) findViewById(R.id.textView6);
        drawRoundRect(row4HintTxtView, textBackColor, textRound);

        row4HImg = (ImageView) findViewById(R.id.imageView5);
        drawRoundRect(row4HImg, highlightColor, highlighBoxRound);

        fifthidImgview = (ImageView) findViewById(R.id.fifthidImgview);
        fifthidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_06")));

        fifthExpImgview = (ImageView) findViewById(R.id.fifthExpimgview);
        fifthExpImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_07")));

        row5HintTxtView = (TextView) findViewById(R.id.textView7);
        drawRoundRect(row5HintTxtView, textBackColor, textRound);

        row5HImg = (ImageView) findViewById(R.id.imageView6);
        drawRoundRect(row5HImg, highlightColor, highlighBoxRound);

        sixthidImgview = (ImageView) findViewById(R.id.sixthidImgview);
        sixthidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_06")));

        sixthExpImgview = (ImageView) findViewById(R.id.sixthExpimgview);
        sixthExpImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_08")));

        row6HintTxtView = (TextView) findViewById(R.id.textView8);
        drawRoundRect(row6HintTxtView, textBackColor, textRound);

        row6HImg = (ImageView) findViewById(R.id.imageView7);
        drawRoundRect(row6HImg, highlightColor, highlighBoxRound);

        seventhidImgview = (ImageView) findViewById(R.id.seventhidImgview);
        seventhidImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_06")));

        seventhExpImgview = (ImageView) findViewById(R.id.seventhExpimgview);
        seventhExpImgview.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_09_09")));

        // The crosses get no visibility change here; fadeInAnim sets them VISIBLE when a wrong
        // check fades them in.
        amnIntowrngimgView = (ImageView) findViewById(R.id.amnIntowrngimgView);
        amnIntowrngimgView.setBackground(crossBitmap);

        amnDevidewrngimgView = (ImageView) findViewById(R.id.amnDevidewrngimgView);
        amnDevidewrngimgView.setBackground(crossBitmap);

        ampowernwrngimgView = (ImageView) findViewById(R.id.ampowernwrngimgView);
        ampowernwrngimgView.setBackground(crossBitmap);

        abmintowrngimgView = (ImageView) findViewById(R.id.abmintowrngimgView);
        abmintowrngimgView.setBackground(crossBitmap);

        abmdevidewrngimgView = (ImageView) findViewById(R.id.abmdevidewrngimgView);
        abmdevidewrngimgView.setBackground(crossBitmap);

        a0wrngimgView = (ImageView) findViewById(R.id.a0wrngimgView);
        a0wrngimgView.setBackground(crossBitmap);

        aminusmwrngimgView = (ImageView) findViewById(R.id.aminusmwrngimgView);
        aminusmwrngimgView.setBackground(crossBitmap);

        findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t1_18_12")));

        msglayout = (RelativeLayout) findViewById(R.id.msglayout);
        msglayout.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_13_11")));

        msgtxtview = (TextView) findViewById(R.id.msgtxtview);

        stepScrollView = (ScrollView) findViewById(R.id.scrollView1);

        secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
        thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
        fourthrowlayoutdown = (RelativeLayout) findViewById(R.id.fourthrowlayoutdown);
        fifthrowlayoutdown = (RelativeLayout) findViewById(R.id.fifthrowlayoutdown);
        sixthrowlayoutdown = (RelativeLayout) findViewById(R.id.sixthrowlayoutdown);
        seventhrowlayoutdown = (RelativeLayout) findViewById(R.id.seventhrowlayoutdown);

        // Clickable so touches on this layer are consumed until the opening audio completes.
        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        upperlayout.setClickable(true);
    }

    /**
     * Replaces the view's background with a new shape for the colour, rounded by curveSize pixels;
     * every redraw allocates a new drawable.
     */
    private void drawRoundRect(View v, int BackColor, int curveSize) {
        GradientDrawable shape = EditTextUtil.createShape(BackColor,GradientDrawable.RECTANGLE);
        shape.setCornerRadius(curveSize);
        v.setBackground(shape);
    }

    /**
     * Like drawRoundRect but with a stroke; a curveSize of 0 or less leaves the corner radius
     * unset, which the tiles use for square corners.
     */
    private void drawRectWithStroke(View v, int BackColor, int strokeColor, int strokeSize, int curveSize) {
        GradientDrawable shape = EditTextUtil.createShape(BackColor,GradientDrawable.RECTANGLE);
        if (curveSize > 0)
            shape.setCornerRadius(curveSize);
        shape.setStroke(strokeSize, strokeColor);
        v.setBackground(shape);
    }

    /**
     * Moves the view from (fromX, fromY) to (toX, toY) while fading alpha from from to to, both
     * over dura ms after delay ms, and when the move ends it sets the view VISIBLE only if to is
     * exactly 1, otherwise INVISIBLE.
     */
    private void animSet(final View view, float from, final float to,
                         int dura, int delay, float fromX, float toX, float fromY,
                         float toY) {
        AlphaAnimation alphaAnim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(
                from, to, dura);
        alphaAnim.setDuration(dura);
        alphaAnim.setStartOffset(delay);
        alphaAnim.setFillAfter(true);

        TranslateAnimation moveAnim = new TranslateAnimation(fromX, toX, fromY,
                toY);
        moveAnim.setDuration(dura);

        // The alpha and translate animations are combined through ViewHelper and CommonHelper with
        // fill-after, so the view keeps its final position and alpha once done.
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(moveAnim,
                delay, true, true);
        CommonHelper.setFillAfterAndAddBoth(animationSet, true,
                alphaAnim, moveAnim);

        view.startAnimation(animationSet);
        // Registered after startAnimation; this works because the animation does not advance until
        // the next frame is drawn.
        moveAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (to == 1)
                    view.setVisibility(View.VISIBLE);
                else
                    view.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Height animation for one row: over 300 ms it sets the row height linearly from 0 to
     * layHeight, and through its own listener it disables both buttons while it runs and scrolls
     * to the bottom when it ends.
     */
    public class ani extends Animation implements
            Animation.AnimationListener {

        public RelativeLayout ril1;
        public int layHeight;

        public ani(RelativeLayout ril1, int layHeight) {
            this.ril1 = ril1;

            this.layHeight = layHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime,
                                        Transformation t) {

            // Worked example: if layHeight is 460, at interpolatedTime 0.5 the row is set to 230
            // pixels and at 1.0 to 460; the int cast truncates fractions.
            int newHeight = (int) (layHeight * interpolatedTime);
            LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) ril1
                    .getLayoutParams();
            lparam.height = newHeight;
            ril1.setLayoutParams(lparam);
            ril1.requestLayout();
        }

        /**
         * The framework calls this before the first frame, so duration, fill-after, the linear
         * interpolator and the self-listener are all set before the animation advances.
         */
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            initialHeight = actualHeight;

            setDuration(300);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(this);
        }

        /**
         * Returns true because every frame changes the row's layout height.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }

        /**
         * Disabled views do not invoke their OnTouchListener, so check and show-answer taps are
         * ignored while a row grows.
         */
        @Override
        public void onAnimationStart(Animation animation) {
            showAnsBtn.setEnabled(false);
            checkBtn.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showAnsBtn.setEnabled(true);
            checkBtn.setEnabled(true);
            // Posted so the scroll runs after the layout pass that applies the final row height;
            // scrolling at once would use the old content height.
            stepScrollView.post(new Runnable() {
                @Override
                public void run() {
                    stepScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * After delay ms, plays the named audio through MediaHelper; on completion it releases the
     * player that finished, and for _id 1 it fades out upperlayout over 100 ms and stops it taking
     * clicks.
     */
    private void playMyAudio(final int _id, final String audio, int delay) {
        postThreadDelayed(new Runnable() {
            public void run() {

                MediaPlayer.OnCompletionListener ocl = new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mpn) {
                        mpn.release();
                        if (_id == 1) {
                            fadeInAnim(_id, upperlayout, 1, 0, 100, 0);
                            upperlayout.setClickable(false);
                        }
                    }
                };
                MediaHelper.playMusic(audio, ocl);
            }
        }, delay);
    }




    /**
     * Compares selectedIdentity against current_row and returns true only when the step advanced:
     * tile 5 is correct for rows 1 to 3 and tile 7 for rows 4 to 6. On success it grows the next
     * row and resets selectedIdentity; on failure it shows a message, except for unknown rows
     * where it just returns false.
     */
    private boolean checkIdentity() {
        boolean bool = true;
        switch (selectedIdentity) {

       // Nothing chosen: shows the message and returns false, and since ruleSelBut is then null
       // the caller draws no red outline.
       case 0:
                msgtxtview.setText("You have not selected any identity.");
                if (msglayout.getVisibility() == View.INVISIBLE)
                    animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil
                            .getDpAsPerResolutionX(90), 0f);
                bool = false;
                break;
            // These tiles are wrong for rows 1 to 3; for rows 4 to 6 only tile 7 is correct, and
            // row 7 returns false without a message.
            case 1: // amnIntoRuleImgview
            case 2: // amnDevideRuleImgview
            case 3: // ampowernruleImgview
            case 4: // ambIntoruleImgview
            case 6: // a0ruleImgview
            case 7: // aminusmruleImgview
                if (current_row == 1) {
                    msgtxtview.setText("That is incorrect. Tap the correct identity.");
                    // Tile 7 gets an extra reminder, appended after setText so the whole message
                    // is replaced first.
                    if (selectedIdentity == 7)
                        msgtxtview.append(" Remember that a and b represent integers.");
                    bool = false;
                    if (msglayout.getVisibility() == View.INVISIBLE)
                        animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil
                                .getDpAsPerResolutionX(90), 0f);
                } else if (current_row == 2) {
                    msgtxtview.setText("That is incorrect. Tap the correct identity.");
                    if (selectedIdentity == 7)
                        msgtxtview.append(" Remember that a and b represent integers.");
                    bool = false;
                    if (msglayout.getVisibility() == View.INVISIBLE)
                        animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil
                                .getDpAsPerResolutionX(90), 0f);
                } else if (current_row == 3) {
                    msgtxtview.setText("That is incorrect. Tap the correct identity.");
                    if (selectedIdentity == 7)
                        msgtxtview.append(" Remember that a and b represent integers.");
                    bool = false;
                    if (msglayout.getVisibility() == View.INVISIBLE)
                        animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil
                                .getDpAsPerResolutionX(90), 0f);
                } else if (current_row == 4) {
                    // Worked example: on row 4 with tile 7, row five grows to the scaled 230
                    // height, its lower part fades in after 400 ms, hint four hides and
                    // current_row becomes 5.
                    if (selectedIdentity == 7) {

                        ani heightAnimation = new ani(
                                fifthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(230));
                        fifthrowlayout.startAnimation(heightAnimation);

                        fadeInAnim(11, fifthrowlayoutdown, 0, 1, 500, 400);

                        row4HintTxtView.setVisibility(View.INVISIBLE);
                        current_row = 5;
                        selectedIdentity = 0;
                    } else {
                        msgtxtview.setText("That is incorrect. Tap the correct identity.");
                        bool = false;
                        if (msglayout.getVisibility() == View.INVISIBLE)
                            animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f,
                                    MkWidgetUtil.getDpAsPerResolutionX(90), 0f);
                    }
                } else if (current_row == 5) {
                    if (selectedIdentity == 7) {

                        ani heightAnimation = new ani(
                                sixthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(230));
                        sixthrowlayout.startAnimation(heightAnimation);

                        fadeInAnim(11, sixthrowlayoutdown, 0, 1, 500, 400);

                        row5HintTxtView.setVisibility(View.INVISIBLE);
                        current_row = 6;
                        selectedIdentity = 0;
                    } else {
                        msgtxtview.setText("That is incorrect. Tap the correct identity.");
                        bool = false;
                        if (msglayout.getVisibility() == View.INVISIBLE)
                            animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f,
                                    MkWidgetUtil.getDpAsPerResolutionX(90), 0f);
                    }
                } else if (current_row == 6) {
                    // Last step: fadeInAnim id 12 finishes at about 900 ms, after ani re-enabled
                    // the buttons at 300 ms, so the final fade-out and disable of both buttons
                    // wins.
                    if (selectedIdentity == 7) {

                        ani heightAnimation = new ani(
                                seventhrowlayout, MkWidgetUtil.getDpAsPerResolutionX(230));
                        seventhrowlayout.startAnimation(heightAnimation);

                        fadeInAnim(12, seventhrowlayoutdown, 0, 1, 500, 400);

                        row6HintTxtView.setVisibility(View.INVISIBLE);
                        current_row = 7;
                        selectedIdentity = 0;
                    } else {
                        msgtxtview.setText("That is incorrect. Tap the correct identity.");
                        bool = false;
                        if (msglayout.getVisibility() == View.INVISIBLE)
                            animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f,
                                    MkWidgetUtil.getDpAsPerResolutionX(90), 0f);
                    }
                } else {
                    bool = false;
                }
                break;
            // Tile 5 advances rows 1 to 3, each branch matching the same step in showNextStep.
            case 5: // ambdevideruleImgview
                if (current_row == 1) {

                    ani heightAnimation = new ani(
                            secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(230));
                    secondrowlayout.startAnimation(heightAnimation);

                    fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);

                    row1HintTxtView.setVisibility(View.INVISIBLE);
                    current_row = 2;
                    selectedIdentity = 0;

                } else if (current_row == 2) {

                    ani heightAnimation = new ani(
                            thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(230));
                    thirdrowlayout.startAnimation(heightAnimation);

                    fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
                    row2HintTxtView.setVisibility(View.INVISIBLE);
                    current_row = 3;
                    selectedIdentity = 0;

                } else if (current_row == 3) {

                    // Row four grows to the scaled 400 rather than 230.
                    ani heightAnimation = new ani(
                            fourthrowlayout, MkWidgetUtil.getDpAsPerResolutionX(400));
                    fourthrowlayout.startAnimation(heightAnimation);

                    fadeInAnim(11, fourthrowlayoutdown, 0, 1, 500, 400);

                    row3HintTxtView.setVisibility(View.INVISIBLE);
                    current_row = 4;
                    selectedIdentity = 0;

                } else if (current_row == 4 || current_row == 5 || current_row == 6) {
                    msgtxtview.setText("That is incorrect. Tap the correct identity.");
                    bool = false;
                    if (msglayout.getVisibility() == View.INVISIBLE)
                        animSet(msglayout, 0f, 1f, 500, 0, 0f, 0f,
                                MkWidgetUtil.getDpAsPerResolutionX(90), 0f);
                } else {
                    bool = false;
                }
                break;
        }
        return bool;
    }

    /**
     * Records which tile was released: plays the effect sound, slides away any visible message,
     * then sets selectedIdentity and the tile and cross references; a view that matches no tile
     * leaves the state unchanged.
     */
    private void checkRule(View v) {
        MediaHelper.playSfx();
        if (msglayout.getVisibility() == View.VISIBLE)
            animSet(msglayout, 1f, 0f, 500, 0, 0f, 0f, 0f, MkWidgetUtil
                    .getDpAsPerResolutionX(90));

        if (v == amnIntoRuleImgview) {
            panalbutsel = amnIntoRuleImgview;
            // The previous cross is faded out before the reference is replaced, otherwise it would
            // stay on screen with nothing left pointing at it.
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = amnIntowrngimgView;
            selectedIdentity = 1;
            ruleSelBut = amnIntoRuleImgview;
            rulewrngBtn = amnIntowrngimgView;
        } else if (v == amnDevideRuleImgview) {
            panalbutsel = amnDevideRuleImgview;
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = amnDevidewrngimgView;
            selectedIdentity = 2;
            ruleSelBut = amnDevideRuleImgview;
            rulewrngBtn = amnDevidewrngimgView;
        } else if (v == ampowernruleImgview) {
            panalbutsel = ampowernruleImgview;

            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = ampowernwrngimgView;
            selectedIdentity = 3;
            ruleSelBut = ampowernruleImgview;
            rulewrngBtn = ampowernwrngimgView;
        } else if (v == ambIntoruleImgview) {
            panalbutsel = ambIntoruleImgview;
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = abmintowrngimgView;
            selectedIdentity = 4;
            ruleSelBut = ambIntoruleImgview;
            rulewrngBtn = abmintowrngimgView;
        } else if (v == ambdevideruleImgview) {
            panalbutsel = ambdevideruleImgview;
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = abmdevidewrngimgView;
            selectedIdentity = 5;
            ruleSelBut = ambdevideruleImgview;
            rulewrngBtn = abmdevidewrngimgView;
        } else if (v == a0ruleImgview) {
            panalbutsel = a0ruleImgview;
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = a0wrngimgView;
            selectedIdentity = 6;
            ruleSelBut = a0ruleImgview;
            rulewrngBtn = a0wrngimgView;
        } else if (v == aminusmruleImgview) {
            panalbutsel = aminusmruleImgview;
            if (panalwrngcrossSel != null
                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = aminusmwrngimgView;
            selectedIdentity = 7;
            ruleSelBut = aminusmruleImgview;
            rulewrngBtn = aminusmwrngimgView;
        }
    }

    /**
     * Fades the view's alpha from from to to over dur ms after delay ms, keeping the end alpha; on
     * end it makes the view VISIBLE when to is 1, otherwise GONE, and for _id 12 it also closes
     * the exercise.
     */
    private void fadeInAnim(final int _id, final View view, int from, final int to, int dur,
                            int delay) {
        Animation anim = new AlphaAnimation(from, to);
        anim.setDuration(dur);
        anim.setStartOffset(delay);
        anim.setFillAfter(true);
        view.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (to == 1)
                    view.setVisibility(View.VISIBLE);
                else {
                    view.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.GONE);
                }

                // Id 12 is passed only for the seventh row; it fades out the outline image and
                // both buttons and disables the buttons so no further step can start.
                if (_id == 12) {
                    fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0, 100, 0);
                    fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
                    fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
                    showAnsBtn.setEnabled(false);
                    checkBtn.setEnabled(false);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Press and release styling for the check and show-answer buttons, with the action run on
     * release.
     */
    public class MyButtonTouchListener implements OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any view other than showAnsBtn is treated as checkBtn, the only other button
                    // this listener is attached to.
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
                        drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
                    } else
                        drawRectWithStroke(v, Color.parseColor("#317534"),
                                Color.parseColor("#275E2A"), 2, textRound);
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the idle style is restored before acting, so the button does not
                    // stay in its pressed colour.
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color.parseColor("#383838"));
                        drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
                        showNextStep();
                    } else {
                        drawRectWithStroke(v, Color.parseColor("#43A047"),
                                Color.parseColor("#368139"), 2, textRound);
                        // Wrong answer with a chosen tile: the tile gets a transparent fill with a
                        // red two-pixel stroke and its cross fades in over 200 ms. Correct answer:
                        // the selection styling and cross are cleared as in showNextStep.
                        boolean bool = checkIdentity();
                        if (bool == false) {
                            if (ruleSelBut != null) {
                                drawRectWithStroke(ruleSelBut,
                                        Color.parseColor("#00000000"),
                                        Color.parseColor("#F44336"), 2, 0);
                                fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
                            }
                        } else {
                            if (panalbutsel != null)
                                drawRectWithStroke(panalbutsel, ruleBackColor,
                                        ruleStrokeColor, 1, 0);
                            panalbutsel = null;
                            if (panalwrngcrossSel != null
                                    && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
                            panalwrngcrossSel = null;
                            selectedIdentity = 0;
                            ruleSelBut = null;
                            rulewrngBtn = null;
                        }
                    }
                    break;
            }
            // Returning false lets the button's own touch handling run; because a clickable button
            // consumes the down event, this listener still receives the matching up event.
            return false;
        }
    }

    /**
     * Reveals the next step without checking the choice: grows the next row, fades in its lower
     * part, hides the passed hint and advances current_row, then clears any selection. On row 7 no
     * row changes, but the message and selection are still cleared.
     */
    private void showNextStep() {
        ani heightAnimation;
        if (msglayout.getVisibility() == View.VISIBLE)
            animSet(msglayout, 1f, 0f, 500, 0, 0f, 0f, 0f, MkWidgetUtil
                    .getDpAsPerResolutionX(90));

        // Each branch matches the success branch for the same row in checkIdentity, including the
        // scaled 400 height for row four.
        if (current_row == 1) {

            heightAnimation = new ani(secondrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            secondrowlayout.startAnimation(heightAnimation);

            fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);

            row1HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 2;
        } else if (current_row == 2) {

            heightAnimation = new ani(thirdrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            thirdrowlayout.startAnimation(heightAnimation);

            fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);

            row2HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 3;
        } else if (current_row == 3) {

            heightAnimation = new ani(fourthrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(400));
            fourthrowlayout.startAnimation(heightAnimation);

            fadeInAnim(11, fourthrowlayoutdown, 0, 1, 500, 400);

            row3HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 4;
        } else if (current_row == 4) {

            heightAnimation = new ani(fifthrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            fifthrowlayout.startAnimation(heightAnimation);

            fadeInAnim(11, fifthrowlayoutdown, 0, 1, 500, 400);

            row4HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 5;
        } else if (current_row == 5) {

            heightAnimation = new ani(sixthrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            sixthrowlayout.startAnimation(heightAnimation);

            fadeInAnim(11, sixthrowlayoutdown, 0, 1, 500, 400);

            row5HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 6;
        } else if (current_row == 6) {

            heightAnimation = new ani(seventhrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            seventhrowlayout.startAnimation(heightAnimation);

            // Id 12 here as in checkIdentity, so showing the last answer also fades out and
            // disables both buttons.
            fadeInAnim(12, seventhrowlayoutdown, 0, 1, 500, 400);

            row6HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 7;
        }
        // Selection reset shared with a correct check: idle tile style, cross faded out if
        // visible, and all four selection fields cleared.
        if (panalbutsel != null)
            drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
        panalbutsel = null;
        if (panalwrngcrossSel != null
                && panalwrngcrossSel.getVisibility() == View.VISIBLE)
            fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
        panalwrngcrossSel = null;
        selectedIdentity = 0;
        ruleSelBut = null;
        rulewrngBtn = null;
    }

    /**
     * Tile touch handling: a press colours the tile and restores the previously released tile, and
     * a release applies the selected colour and passes the tile to checkRule.
     */
    public class RuleButtonTouchListener implements OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The earlier tile is skipped when it is the one being pressed again, so its
                    // style is not restored and then overwritten in the same event.
                    if (panalPreSel != null && panalPreSel != v)
                        drawRectWithStroke(panalPreSel, ruleBackColor,
                                ruleStrokeColor, 1, highlighBoxRound);
                    drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the tile becomes panalPreSel before checkRule runs, so the next
                    // press on another tile can restore this one.
                    drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
                    panalPreSel = v;
                    checkRule(v);
                    break;
            }
            // Returning true consumes the down event, which is what makes the matching up event
            // reach this listener on an ImageView.
            return true;
        }
    }

}
