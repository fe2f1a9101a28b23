/*
 * Runs a three-step exercise where the learner picks, for each row of a worked expression, which
 * of seven identity panels justifies the step, then taps the check button or asks for the answer.
 * The constructor inflates the layout, loadContainer binds and styles every view, and the intro
 * audio plays; when it finishes, the upper layer fades away. A rule tap goes through
 * RuleButtonTouchListener to checkRule, which records the choice in selectedIdentity and the
 * matching panel and cross fields. The check button then calls checkIdentity and the show-answer
 * button calls showNextStep. Both grow the next row with ani, advance current_row from 1 to 4, and
 * clear the selection fields.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc15;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
    private Context context;
    private Button checkBtn, showAnsBtn;
    /**
     * Seven rule panels are touch targets, each paired with a cross view (the names containing
     * wrng) that marks a wrong choice. The row*HImg views are rounded highlight boxes, and the
     * remaining image views show the expression for each row.
     */
    private ImageView a0wrngimgView, a0ruleImgview,
            aminusmruleImgview, aminusmwrngimgView, ambIntoruleImgview,
            ambdevideruleImgview, abmdevidewrngimgView, abmintowrngimgView, amnDevideRuleImgview,
            amnDevidewrngimgView, amnIntoRuleImgview, amnIntowrngimgView, ampowernruleImgview, ampowernwrngimgView, row1HImg, row2HImg, row3HImg, firstExpimgview, secExpimgview, thirdExpimgview, thirdidImgview, fourthidImgview, fourthExpImgview, secidImgview;
    private ScrollView stepScrollView;
    /**
     * Read only by ani.initialize, which copies it into initialHeight each time a row animation
     * starts.
     */
    public int actualHeight;
    public int initialHeight;
    /**
     * Created once in loadContainer and set as the background of all seven cross views.
     */
    private BitmapDrawable crossBitmap;
    private RelativeLayout secondrowlayout, thirdrowlayout, fourthrowlayout, msglayout, upperlayout;
    /**
     * Each of these fades in 400 ms after its matching row layout starts growing, and once
     * revealed it stays visible.
     */
    private RelativeLayout secondrowlayoutdown, thirdrowlayoutdown, fourthrowlayoutdown;
    private RelativeLayout rootContainer;
    /**
     * Rule panel fills: ruleBackColor and ruleStrokeColor at rest, ruleTDownColor while a finger
     * is down, and ruleSelColor after release.
     */
    private int ruleBackColor = Color.parseColor("#FFFFFF");
    private int ruleStrokeColor = Color.parseColor("#EEEEEE");
    private int ruleTDownColor = Color.parseColor("#2DEAFF");
    private int ruleSelColor = Color.parseColor("#D4D4D4");
    private TextView msgtxtview, textView1, row1HintTxtView, row2HintTxtView, row3HintTxtView;
    private int textBackColor = Color.parseColor("#8f8f8f");
    private int highlightColor = Color.parseColor("#F1BECF");
    /**
     * Corner radii are scaled per screen resolution by MkWidgetUtil, so the same call gives
     * different pixel sizes on different devices.
     */
    private int textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
    private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);

    /**
     * panalPreSel is the last rule panel released. panalbutsel and panalwrngcrossSel are the
     * selected panel and its cross, which are reset after a correct check or a shown step.
     * ruleSelBut and rulewrngBtn hold the same pair for marking a wrong check.
     */
    private View panalPreSel = null, rulewrngBtn, ruleSelBut, panalwrngcrossSel = null, panalbutsel = null;
    /**
     * current_row runs from 1 to 4, where 4 means all three rows are shown. selectedIdentity is 0
     * for no choice and 1 to 7 for the panel picked in checkRule.
     */
    private int current_row = 1, selectedIdentity = 0;

    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added as the only child of this view.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l12_t02_sc07, null);
        addView(rootContainer);
        loadContainer();
        // Mode 1 means the completion listener also dismisses upperlayout, and a start time of 0
        // plays it straight away.
        playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
        MediaHelper.triggerRedraw();

        // On screen teardown, disposeAll runs first and then the shared main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Schedules playback through postThreadDelayed with startTime, and builds the completion
     * listener inside the runnable. Only mode 1 adds the follow-up of fading out upperlayout; any
     * other mode just releases the player.
     */
    private void playMyAudio(final int mode, final String fileName, int startTime) {
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.OnCompletionListener compListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each finished player is released here, so a completed MediaPlayer is
                        // never reused.
                        mp.release();
                        if (mode == 1) {
                            fadeInAnim(1, upperlayout, 1, 0, 100, 0);
                            // Fading from 1 to 0 leaves upperlayout GONE (see fadeInAnim), and
                            // clearing clickable stops it consuming touches.
                            upperlayout.setClickable(false);
                        }
                    }
                };
                MediaHelper.playMusic(fileName, compListener);
            }
        }, startTime);
    }

    private void loadContainer() {
        // One cross drawable is built here and reused by all seven cross views below.
        crossBitmap = new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_19"));
        // load text
        textView1 = (TextView) findViewById(R.id.textView1);
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");

        // The span offsets below are hard-coded character indexes into this exact string, so any
        // change to the wording has to move them too.
        String tempStr = "Find the value of this expression. In the identities, a and b represent non-zero integers.";
        SpannableString spannableText = new SpannableString(tempStr);
        StyleSpan iss = new StyleSpan(Typeface.BOLD);
        // Indexes 0 to 35 cover "Find the value of this expression." plus its trailing space, so
        // that whole first sentence is bold.
        spannableText.setSpan(iss, 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 54 is the letter a and index 60 is the letter b in the second sentence, and each
        // is drawn in the italic asset font.
        spannableText.setSpan(new CustomTypefaceSpan("sans-serif", tf), 54, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new CustomTypefaceSpan("sans-serif", tf), 60, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);
        // White starts at index 35, so only the second sentence is recoloured and the bold first
        // sentence keeps the view's own text colour.
        spannableText.setSpan(fcs, 35, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(spannableText);
        // These seven label images sit behind the touchable rule panels that are bound below.
        findViewById(R.id.amnIntoRuleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_01")));
        findViewById(R.id.amnDevideRuleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_02")));
        findViewById(R.id.ampowernruleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_03")));
        findViewById(R.id.ambIntoruleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_04")));
        findViewById(R.id.ambdevideruleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_05")));
        findViewById(R.id.a0ruleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_06")));
        findViewById(R.id.aminusmruleTextImgview).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_07")));

        // Every panel gets its own listener instance, but all instances read and write the same
        // outer selection fields.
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

        secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
        thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
        fourthrowlayout = (RelativeLayout) findViewById(R.id.fourthrowlayout);

        // Check and show-answer share one listener class, which tells them apart by comparing the
        // view with showAnsBtn.
        checkBtn = (Button) findViewById(R.id.checkBtn);
        drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
        checkBtn.setOnTouchListener(new MyButtonTouchListener());

        showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
        drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
        showAnsBtn.setOnTouchListener(new MyButtonTouchListener());
        // The three hint bubbles are hidden one at a time as their rows are completed.
        row1HintTxtView = (TextView) findViewById(R.id.textView3);
        drawRoundRect(row1HintTxtView, textBackColor, textRound);
        row2HintTxtView = (TextView) findViewById(R.id.textView4);
        drawRoundRect(row2HintTxtView, textBackColor, textRound);
        row1HImg = (ImageView) findViewById(R.id.imageView2);
        drawRoundRect(row1HImg, highlightColor, highlighBoxRound);
        firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);

        firstExpimgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_01")));
        secidImgview = (ImageView) findViewById(R.id.secidImgview);
        secidImgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_03")));
        secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
        secExpimgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_02")));
        row2HImg = (ImageView) findViewById(R.id.imageView3);
        drawRoundRect(row2HImg, highlightColor, highlighBoxRound);
        thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
        thirdidImgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_04")));
        thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
        thirdExpimgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_05")));
        row3HintTxtView = (TextView) findViewById(R.id.textView5);
        drawRoundRect(row3HintTxtView, textBackColor, textRound);
        row3HImg = (ImageView) findViewById(R.id.imageView4);
        drawRoundRect(row3HImg, highlightColor, highlighBoxRound);
        fourthidImgview = (ImageView) findViewById(R.id.fourthidImgview);
        fourthidImgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_04")));
        fourthExpImgview = (ImageView) findViewById(R.id.fourthExpimgview);
        fourthExpImgview.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_06")));

        // All cross views start with the shared crossBitmap and are shown only through fadeInAnim
        // after a wrong check.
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

        findViewById(R.id.imageView1).setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_18_12")));

        msglayout = (RelativeLayout) findViewById(R.id.msglayout);
        msglayout.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
        msgtxtview = (TextView) findViewById(R.id.msgtxtview);
        stepScrollView = (ScrollView) findViewById(R.id.scrollView1);
        secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
        thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
        fourthrowlayoutdown = (RelativeLayout) findViewById(R.id.fourthrowlayoutdown);
        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // upperlayout stays clickable, and so consumes the touches that land on it, until the
        // intro audio's completion listener turns this off.
        upperlayout.setClickable(true);
    }

    /**
     * Builds the background from createShape's drawable and adds a stroke. A round of 0 skips the
     * corner radius, so the rule panels get square corners.
     */
    private void drawRectWithStroke(final View v, int fillColor, int strokeColor, int strokeWidth, int round) {
        GradientDrawable gradientDrawable = app.helpers.EditTextUtil.createShape(fillColor, 0);
        if (round > 0) {
            gradientDrawable.setCornerRadius(round);
        }
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        v.setBackground(gradientDrawable);
    }

    /**
     * Same as drawRectWithStroke but with no stroke, and the corner radius is always applied.
     */
    private void drawRoundRect(View v, int fillColor, int round) {
        GradientDrawable gradientDrawable = app.helpers.EditTextUtil.createShape(fillColor, 0);
        gradientDrawable.setCornerRadius(round);
        v.setBackground(gradientDrawable);
    }

    /**
     * Handles both bottom buttons. Android calls a touch listener only while its view is enabled,
     * so disabling the buttons during ani also blocks this handler.
     */
    public class MyButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    // Show-answer restores its normal look, then advances a row with no check.
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color.parseColor("#383838"));
                        drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
                        showNextStep();
                    } else {
                        drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
                        // A wrong or missing choice outlines the selected panel and fades in its
                        // cross. When nothing is selected, ruleSelBut is null, so only the message
                        // from checkIdentity appears.
                        if (!checkIdentity()) {
                            if (ruleSelBut != null) {
                                drawRectWithStroke(ruleSelBut, Color.parseColor("#00000000"), Color.parseColor("#F44336"), 2, 0);
                                fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
                            }
                        } else {
                            // checkIdentity has already advanced the row, so this only clears the
                            // selection state, as showNextStep does.
                            if (panalbutsel != null) {
                                drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
                            }
                            panalbutsel = null;
                            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE) {
                                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
                            }
                            panalwrngcrossSel = null;
                            selectedIdentity = 0;
                            ruleSelBut = null;
                            rulewrngBtn = null;
                        }
                    }
                }
                break;
                // Only the pressed look is drawn on down, and all logic waits for the release.
                case MotionEvent.ACTION_DOWN: {
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
                        drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
                    } else {
                        drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
                    }
                }
                break;
            }
            // Returning false leaves the Button's own touch handling running, and that handling is
            // what keeps the up event coming to this listener.
            return false;
        }

    }

    /**
     * Drives the rule panels. It returns true so the ImageView, which would not otherwise consume
     * the down event, still receives the matching up.
     */
    public class RuleButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
                    // Remembered so the next down on a different panel can repaint this one to its
                    // resting look.
                    panalPreSel = v;
                    checkRule(v);
                }
                break;
                case MotionEvent.ACTION_DOWN: {
                    // Repaints the previously released panel with highlighBoxRound corners, and
                    // then draws the pressed look on the touched panel.
                    if (panalPreSel != null && panalPreSel != v)
                        drawRectWithStroke(panalPreSel, ruleBackColor, ruleStrokeColor, 1, highlighBoxRound);
                    drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
                }
                break;
            }
            return true;
        }

    }

    /**
     * Checks selectedIdentity against the one expected for current_row. A match grows the next
     * row, advances current_row and clears selectedIdentity, then returns true. Anything else
     * shows a message and returns false, which makes the caller mark the panel as wrong.
     */
    private boolean checkIdentity() {
        // The message box slides up 90 dp from its resting offset while it fades in, but only if
        // it is currently hidden, so repeated taps don't restart the animation.
        if (selectedIdentity == 0) {
            msgtxtview.setText("You have not selected any identity.");
            if (msglayout.getVisibility() == View.INVISIBLE) {
                animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
            }
            return false;
        }
        if (current_row == 1) {
            // Row 1 accepts only identity 5, which checkRule assigns to ambdevideruleImgview.
            if (selectedIdentity == 5) {
                // The row grows from zero to 224 dp (scaled) over 300 ms, and during that time
                // both buttons are disabled.
                ani a1 = new ani(secondrowlayout,
                        MkWidgetUtil.getDpAsPerResolutionX(224));
                secondrowlayout.startAnimation(a1);
                // Code 11 adds no end action, and the 400 ms offset lets the row start opening
                // before its contents fade in.
                fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
                row1HintTxtView.setVisibility(View.INVISIBLE);
                current_row = 2;
                selectedIdentity = 0;
                return true;
            } else {
                msgtxtview.setText("That is incorrect. Tap the correct identity.");
                // Choosing identity 7 (aminusmruleImgview) in row 1 adds the reminder to the
                // wrong-answer text.
                if (selectedIdentity == 7) {
                    msgtxtview.append("Remember that a and b represent integers.");
                }
                if (msglayout.getVisibility() == View.INVISIBLE) {
                    animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
                }
                return false;
            }
        } else if (current_row == 2) {
            // Rows 2 and 3 both accept only identity 7, which belongs to aminusmruleImgview.
            if (selectedIdentity == 7) {
                ani a1 = new ani(thirdrowlayout,
                        MkWidgetUtil.getDpAsPerResolutionX(230));
                thirdrowlayout.startAnimation(a1);
                fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
                row2HintTxtView.setVisibility(View.INVISIBLE);
                current_row = 3;
                selectedIdentity = 0;
                return true;
            } else {
                msgtxtview.setText("That is incorrect. Tap the correct identity.");
                if (msglayout.getVisibility() == View.INVISIBLE) {
                    animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
                }
                return false;
            }
        } else if (current_row == 3) {
            // Code 12 on the last row makes fadeInAnim hide the outline and both buttons once the
            // row's contents have faded in.
            if (selectedIdentity == 7) {
                ani a1 = new ani(fourthrowlayout,
                        MkWidgetUtil.getDpAsPerResolutionX(140));
                fourthrowlayout.startAnimation(a1);
                fadeInAnim(12, fourthrowlayoutdown, 0, 1, 500, 400);
                row3HintTxtView.setVisibility(View.INVISIBLE);
                current_row = 4;
                selectedIdentity = 0;
                return true;
            } else {
                msgtxtview.setText("That is incorrect. Tap the correct identity.");
                if (msglayout.getVisibility() == View.INVISIBLE) {
                    animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
                }
                return false;
            }
        }
        // Reached when current_row is 4 and a panel is selected, so every check after the last row
        // counts as wrong.
        return false;
    }

    /**
     * Plays the tap sound, hides any open message, and maps the tapped panel to an identity number
     * from 1 to 7. It then fades out the cross of the earlier choice and stores the new panel and
     * cross in both field pairs.
     */
    private void checkRule(View v) {
        MediaHelper.playSfx();
        // Reverses the show animation, sliding the box down 90 dp while fading it out, so the next
        // message can slide in again.
        if (msglayout.getVisibility() == View.VISIBLE) {
            animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
        }
        // The numbers set here are the values checkIdentity compares against: 5 is row 1's answer,
        // and 7 is the answer for rows 2 and 3.
        if (v == amnIntoRuleImgview) {
            panalbutsel = amnIntoRuleImgview;
            // Only a cross that is currently visible is faded, because a fade from 1 to 0 on a
            // hidden view would flash it on screen.
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = amnIntowrngimgView;
            selectedIdentity = 1;
            ruleSelBut = amnIntoRuleImgview;
            rulewrngBtn = amnIntowrngimgView;
        } else if (v == amnDevideRuleImgview) {
            panalbutsel = amnDevideRuleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = amnDevidewrngimgView;
            selectedIdentity = 2;
            ruleSelBut = amnDevideRuleImgview;
            rulewrngBtn = amnDevidewrngimgView;
        } else if (v == ampowernruleImgview) {
            panalbutsel = ampowernruleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = ampowernwrngimgView;
            selectedIdentity = 3;
            ruleSelBut = ampowernruleImgview;
            rulewrngBtn = ampowernwrngimgView;
        } else if (v == ambIntoruleImgview) {
            panalbutsel = ambIntoruleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = abmintowrngimgView;
            selectedIdentity = 4;
            ruleSelBut = ambIntoruleImgview;
            rulewrngBtn = abmintowrngimgView;
        } else if (v == ambdevideruleImgview) {
            panalbutsel = ambdevideruleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = abmdevidewrngimgView;
            selectedIdentity = 5;
            ruleSelBut = ambdevideruleImgview;
            rulewrngBtn = abmdevidewrngimgView;
        } else if (v == a0ruleImgview) {
            panalbutsel = a0ruleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = a0wrngimgView;
            selectedIdentity = 6;
            ruleSelBut = a0ruleImgview;
            rulewrngBtn = a0wrngimgView;
        } else if (v == aminusmruleImgview) {
            panalbutsel = aminusmruleImgview;
            if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
                fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
            panalwrngcrossSel = aminusmwrngimgView;
            selectedIdentity = 7;
            ruleSelBut = aminusmruleImgview;
            rulewrngBtn = aminusmwrngimgView;
        }
    }

    /**
     * Performs the same row growth as a correct check, using the same heights and fade codes, but
     * needs no selection. At row 4 no row grows, yet the selection is still cleared.
     */
    private void showNextStep() {
        if (msglayout.getVisibility() == View.VISIBLE) {
            animSet(msglayout, 1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
        }
        if (current_row == 1) {
            ani a1 = new ani(secondrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(224));
            secondrowlayout.startAnimation(a1);
            fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
            row1HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 2;
        } else if (current_row == 2) {
            ani a1 = new ani(thirdrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(230));
            thirdrowlayout.startAnimation(a1);
            fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
            row2HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 3;
        } else if (current_row == 3) {
            ani a1 = new ani(fourthrowlayout,
                    MkWidgetUtil.getDpAsPerResolutionX(140));
            fourthrowlayout.startAnimation(a1);
            fadeInAnim(12, fourthrowlayoutdown, 0, 1, 500, 400);
            row3HintTxtView.setVisibility(View.INVISIBLE);
            current_row = 4;
        }
        // Resets the highlighted panel and its cross, then clears all selection fields so that the
        // next row starts with no choice.
        if (panalbutsel != null) {
            drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1, 0);
        }
        panalbutsel = null;
        if (panalwrngcrossSel != null && panalwrngcrossSel.getVisibility() == View.VISIBLE)
            fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
        panalwrngcrossSel = null;
        selectedIdentity = 0;
        ruleSelBut = null;
        rulewrngBtn = null;
    }

    // Grows a row layout from zero to the given height
    public class ani extends Animation implements Animation.AnimationListener {
        /**
         * ril1 is the row layout being resized and layHeight is the final height in pixels.
         */
        public RelativeLayout ril1;
        public int layHeight;

        public ani(RelativeLayout ril1, int layHeight) {
            this.ril1 = ril1;
            this.layHeight = layHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation: for a layHeight of 224 at an interpolatedTime of 0.5, the
            // height becomes 112, and at 1.0 it reaches the full 224.
            int newHeight = (int) (layHeight * interpolatedTime);
            // The cast assumes the row's parent is a LinearLayout, and any other parent type would
            // throw a ClassCastException here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ril1.getLayoutParams();
            lp.height = newHeight;
            ril1.setLayoutParams(lp);
            ril1.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation system that the view's bounds change on each frame.
            return true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            initialHeight = actualHeight;
            // Each ani sets its own timing and listener here, so callers only construct it and
            // start it.
            setDuration(300);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(this);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Re-enables both buttons once the row has reached full height.
            showAnsBtn.setEnabled(true);
            checkBtn.setEnabled(true);
            // Posted so the scroll runs after the layout pass that applies the new row height.
            // Otherwise the bottom would still be measured at the old height.
            stepScrollView.post(new Runnable() {

                @Override
                public void run() {
                    stepScrollView.scrollTo(0, stepScrollView.getBottom());
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Disabled for the whole 300 ms, so a second tap can't start another row before this
            // one has finished.
            showAnsBtn.setEnabled(false);
            checkBtn.setEnabled(false);
        }
    }

    /**
     * The msg code chooses an end action: 12 fades out the outline image and both buttons and
     * disables them, while -1 and 11 only set the final visibility. With fill-after the end alpha
     * holds, and a fade to 0 ends with the view GONE.
     */
    private void fadeInAnim(final int msg,
                            final View v,
                            int fromAlpha,
                            final int toAlpha,
                            int duration,
                            int offset) {
        // fromAlpha, toAlpha,duration, offset
        Animation a = new AlphaAnimation(fromAlpha, toAlpha);
        a.setDuration(duration);
        a.setStartOffset(offset);
        // Keeps the end alpha after the animation, so a faded-out view stays transparent until the
        // visibility change below takes effect.
        a.setFillAfter(true);
        v.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Any toAlpha other than 1 ends with visibility GONE, because the second call
                // overrides INVISIBLE.
                if (toAlpha == 1) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                    v.setVisibility(View.GONE);
                }
                // Runs only after the fourth row's contents have appeared, which ends the exercise
                // by removing the outline and both buttons.
                if (msg == 12) {
                    fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0, 100, 0);
                    fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
                    fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
                    showAnsBtn.setEnabled(false);
                    checkBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Combines a fade with a translation that share the same duration, and uses it for the message
     * box only. Sliding from 90 dp to 0 shows the box, while 0 to 90 dp with a fade to 0 hides it.
     */
    private void animSet(final View v, float fromAlpha, final float toAlpha, int alphaduration, int alphaoffset,
                         float startPosXfor, float endPosXfor, float startPosYfor, float endPosYfor) {
        AnimationSet fade;
        AlphaAnimation alphaAnimation = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(
                v, fromAlpha, toAlpha);
        alphaAnimation.setDuration(alphaduration);
        alphaAnimation.setStartOffset(alphaoffset);
        alphaAnimation.setFillAfter(true);
        // Positions are offsets in pixels from the view's laid-out location, with X always 0 here
        // and Y either starting or ending at the scaled 90 dp.
        TranslateAnimation translate = new TranslateAnimation(
                startPosXfor, endPosXfor, startPosYfor, endPosYfor);
        translate.setDuration(alphaduration);
        fade = ViewHelper.createDelayedAnimationSet(translate, alphaoffset, true, true);
        CommonHelper.setFillAfterAndAddBoth(fade, true, alphaAnimation, translate);
        v.startAnimation(fade);
        // The final visibility is set from the translation's end. The msglayout visibility checks
        // elsewhere depend on it becoming INVISIBLE after a hide.
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a full alpha of 1 leaves the view VISIBLE. Any other target ends INVISIBLE
                // rather than GONE, so the box keeps its layout space.
                v.setVisibility(toAlpha == 1f ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

}
