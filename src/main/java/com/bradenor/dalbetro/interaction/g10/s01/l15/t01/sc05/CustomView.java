/*
 * An interactive coin-toss screen. After an intro with staged fades, a looping coin spin and three
 * chained audio clips, the user either flips one coin per tap (manual mode) or sets a target count
 * with the + and - buttons and runs the whole batch (auto mode). ToolsTouchListener routes a toss
 * to flipCoin, which builds the coin's frame animation with createAnimationDrawable and rolls the
 * toss, heads and tails counters with animateTimeUp. In auto mode timer2 calls flipCoin on every
 * tick, and timer1 repeats changeValueTimer while + or - is held. The fields tossCtr, ctrNoToss,
 * ctrNoHeads, ctrNoTails, isManMode and isEven are shared by all of these, and reset returns them
 * to the manual-mode start state.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc05;

import app.helpers.EditTextUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

@SuppressLint("ClickableViewAccessibility")
public class CustomView extends MSView {

    public Context ctx;
    public int textColor, btnColor;
    /**
     * isEven holds the parity of the previous flip's spin count and starts false;
     * createAnimationDrawable reads it on its next call to know where the coin stopped. isInc is
     * set by the touch listener on press and tells changeValueTimer which way to step.
     */
    public boolean isManMode, isEven, isInc;
    public ImageView imgVwDec, imgVwInc, imgVwCoin, imgVwToss, imgVwToggle, imgVwCoin1, imgVwCoin2, imgVwCoin3;
    public EditText edtTxtToss;
    public AnimationDrawable launchFrameAnim;
    public AnimationDrawable frameAnimation;
    /**
     * Kept as fields so that reset can cancel the most recent counter slides.
     */
    public TranslateAnimation slideTimeUp, slideTimeUpCopy;

    public LinearLayout layoutCol2;

    public TextView txtVwCtrToss, txtVwCtrHeads, txtVwCtrTails, txtVwCtrTossCopy, txtVwCtrHeadsCopy, txtVwCtrTailsCopy;
    /**
     * tossCtr is the auto-mode target (0 to 999). The other three are the counts on screen, and
     * each is also used as an index into timerTxtArray.
     */
    public int tossCtr, ctrNoToss, ctrNoHeads, ctrNoTails;

    public TextView txtVwModeMan, txtVwModeAuto, txtVwReset;
    public WidgetHelper mathUtilObj;

    public String[] timerTxtArray;

    /**
     * Tick interval of timer1, so holding + or - changes the target by one every 50 ms.
     */
    public final int UPDATE_DELAY = 50;
    public final int FLIP_DURATION = 40; // 1000/25 = 40ms

    public ViewFactory canvasObj;

    public String mPlayer1, mPlayer2, mPlayer3;

    /**
     * The coin spin frames in order. Index 0 and index 12 name the same image, so a full cycle of
     * 13 frames ends where it began, and 13 / 2 = 6 marks the half-way frame used by
     * createAnimationDrawable.
     */
    public String coinResArr[] = {"t2_02_07", "t2_02_08", "t2_02_09", "t2_02_10", "t2_02_11", "t2_02_12", "t2_02_13", "t2_02_14",
            "t2_02_15", "t2_02_16", "t2_02_17", "t2_02_18", "t2_02_07"};

    /**
     * Loaded once in declareParams, in the same order as coinResArr.
     */
    public Bitmap coinImgBitmapArr[];

    /**
     * Per-toss duration in auto mode, picked by tossCtr / 100. A target of 0-99 uses 150 ms,
     * 100-199 uses 120 ms, 200-299 uses 100 ms, and 300-999 use 80 ms.
     */
    public int delayArr[] = {150, 120, 100, 80, 80, 80, 80, 80, 80, 80};

    private RelativeLayout rootContainer;

    /**
     * declareParams must run before animateScreen, which reads imgVwCoin1 to imgVwCoin3 and
     * coinImgBitmapArr. The timer fields are already built by their initializers before this body
     * runs.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater inflaterObj = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflaterObj.inflate(R.layout.cbse_g10_s01_l15_t01_sc02, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();

        this.ctx = context;
        declareParams();
        animateScreen();
        disposeMediaPlayer();
    }

    /**
     * Staggers the reveal of the intro, then starts a looping spin on imgVwCoin1 that keeps going
     * until the second audio clip ends in playAudio.
     */
    private void animateScreen() {
        AnimationUtil.fadeTranslateView(findViewById(R.id.textViewHeader), 0.0f, 1.0f, 0, -40, 0, 0, 300, 500, false);
        AnimationUtil.fadeView(findViewById(R.id.launchCoinLayout), 0.0f, 1.0f, 500, 4500);
        AnimationUtil.fadeView(findViewById(R.id.imageViewArrow), 0.0f, 1.0f, 500, 6000);
        AnimationUtil.fadeView(imgVwCoin2, 0.0f, 1.0f, 500, 8000);
        AnimationUtil.fadeView(imgVwCoin3, 0.0f, 1.0f, 500, 9000);

        launchFrameAnim = createLaunchAnimationDrawable();
        imgVwCoin1.setImageDrawable(launchFrameAnim);
        launchFrameAnim.start();

        playAudio();
    }

    /**
     * Rolls one counter forward by one by sliding two stacked TextViews: the copy carries the old
     * number out upward while the main view brings the new number in from below. Both slides use
     * the same offset and duration, so they move together.
     */
    private int animateTimeUp(TextView txtVw, TextView txtVwCopy, int delay, int duration, int ctr) {
        int frameWidth = MkWidgetUtil.getDpAsPerResolutionX(96);

        // Post-increment splits the values: with ctr = 4, the copy shows "4", the main view shows
        // "5", and 5 is returned for the caller to store.
        txtVwCopy.setText(timerTxtArray[ctr++]);
        txtVw.setText(timerTxtArray[ctr]);

        // The travel is one and a half frame widths. If frameWidth comes out as 96, the travel is
        // 48 + 96 = 144 pixels.
        slideTimeUp = new TranslateAnimation(0, 0, frameWidth / 2 + frameWidth, 0);
        slideTimeUp.setStartOffset(delay);
        slideTimeUp.setDuration(duration);
        txtVw.startAnimation(slideTimeUp);

        slideTimeUpCopy = new TranslateAnimation(0, 0, 0, -frameWidth / 2 - frameWidth);
        slideTimeUpCopy.setDuration(duration);
        slideTimeUpCopy.setStartOffset(delay);
        // Only the copy's slide has a listener. flipCoin starts two slides per toss, so this check
        // can run twice for one toss.
        slideTimeUpCopy.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Re-enabling the toss button only here keeps a manual flip from starting before
                // the counters finish rolling. In auto mode this waits until the run has reached
                // the set number of tosses.
                if (isManMode || ctrNoToss >= EditTextUtil.intValue(edtTxtToss)) {
                    imgVwToss.setEnabled(true);
                    imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
                }
            }
        });
        txtVwCopy.startAnimation(slideTimeUpCopy);
        return ctr;
    }

    /**
     * Runs once per tap and every 50 ms from timer1 while a button is held, stepping in the
     * direction isInc gives. It enables the toss button as soon as the target is above 0; at 0 it
     * leaves the button as it is.
     */
    private void changeValueTimer() {

        // capped so that the counters stay inside timerTxtArray and delayArr
        if (isInc && tossCtr < 999)
            tossCtr++;
        else if (!isInc && tossCtr > 0)
            tossCtr--;
        edtTxtToss.setText(String.valueOf(tossCtr));
        if (tossCtr > 0) {
            imgVwToss.setEnabled(true);
            imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
        }
    }

    /**
     * Builds a one-shot spin that starts from the frame where the last flip stopped. Example: on
     * the first call isEven is false and numberOfSpins is 3, giving 6 + 2 × 13 + 7 = 39 frames, or
     * 39 × 40 = 1560 ms. That matches the delay flipCoin computes for 3 spins; 4 spins after an
     * even flip give 52 frames, or 2080 ms.
     */
    private AnimationDrawable createAnimationDrawable(int numberOfSpins) {
        AnimationDrawable tmpFrameAnim = new AnimationDrawable();
        int i;
        // An odd previous flip stopped at index 6, so indices 7 to 12 (6 frames) finish that cycle
        // first.
        if (!isEven) {
            for (i = (coinResArr.length / 2) + 1; i < coinResArr.length; i++)
                tmpFrameAnim.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);
        }
        // Updated only after the prefix decision, so it describes where this animation ends, for
        // use by the next call.
        isEven = numberOfSpins % 2 == 0;
        if (!isEven)
            numberOfSpins--;

        for (i = 0; i < numberOfSpins; i++) {
            for (int j = 0; j < coinResArr.length; j++)
                tmpFrameAnim.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[j]), FLIP_DURATION);
        }

        // An odd count ends with half a cycle, indices 0 to 6 (7 frames), which leaves the coin on
        // index 6.
        if (!isEven) {
            for (i = 0; i < (coinResArr.length / 2) + 1; i++)
                tmpFrameAnim.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);
        }

        tmpFrameAnim.setOneShot(true);
        return tmpFrameAnim;
    }

    /**
     * Plays all 13 frames in a loop of 520 ms that runs until stop is called in playAudio or
     * onDetachedFromWindow.
     */
    private AnimationDrawable createLaunchAnimationDrawable() {
        AnimationDrawable tmpFrameAnim = new AnimationDrawable();
        for (int i = 0; i < coinResArr.length; i++)
            tmpFrameAnim.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);

        tmpFrameAnim.setOneShot(false);
        return tmpFrameAnim;
    }

    private void declareParams() {

        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        edtTxtToss = findViewById(R.id.editTextTosses);
        imgVwCoin1 = findViewById(R.id.imageViewCoin1);
        imgVwCoin2 = findViewById(R.id.imageViewCoin2);
        imgVwCoin3 = findViewById(R.id.imageViewCoin3);
        imgVwDec = findViewById(R.id.imageViewDec);
        imgVwInc = findViewById(R.id.ImageViewInc);
        imgVwCoin = findViewById(R.id.imageViewCoin);
        imgVwToss = findViewById(R.id.imageViewToss);
        imgVwToggle = findViewById(R.id.imageViewToggle);

        txtVwModeMan = findViewById(R.id.textViewModeMan);
        txtVwModeAuto = findViewById(R.id.textViewModeAuto);
        txtVwReset = findViewById(R.id.textViewReset);

        layoutCol2 = findViewById(R.id.LayoutCol3);

        txtVwCtrToss = findViewById(R.id.textViewCtrToss);
        txtVwCtrHeads = findViewById(R.id.textViewCtrHead);
        txtVwCtrTails = findViewById(R.id.textViewCtrTail);

        txtVwCtrTossCopy = findViewById(R.id.textViewCtrTossCopy);
        txtVwCtrHeadsCopy = findViewById(R.id.textViewCtrHeadCopy);
        txtVwCtrTailsCopy = findViewById(R.id.textViewCtrTailCopy);

        textColor = ctx.getResources().getColor(R.color.l05_textcolor);
        btnColor = ctx.getResources().getColor(R.color.l05_hlcolor);

        coinImgBitmapArr = new Bitmap[coinResArr.length];

        for (int i = 0; i < coinResArr.length; i++)
            coinImgBitmapArr[i] = MediaHelper.loadImage(coinResArr[i]);

        // Both buttons get the same three listeners. The touch listener sets the direction on
        // press, the click steps once, and the long click starts timer1.
        imgVwDec.setOnTouchListener(new TossCtrTouchListener());
        imgVwDec.setOnClickListener(new TossCtrClickListener());
        imgVwDec.setOnLongClickListener(new TossCtrLongClickListener());

        imgVwInc.setOnTouchListener(new TossCtrTouchListener());
        imgVwInc.setOnClickListener(new TossCtrClickListener());
        imgVwInc.setOnLongClickListener(new TossCtrLongClickListener());

        // One listener serves all four controls and tells them apart by view id.
        txtVwModeAuto.setOnTouchListener(new ToolsTouchListener());
        txtVwModeMan.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        imgVwToss.setOnTouchListener(new ToolsTouchListener());

        mathUtilObj.setBorderedBackground(txtVwReset, 0, btnColor, 1, 16);
        txtVwReset.setTextColor(btnColor);

        // Prebuilt strings "0" to "999" let the counters index a value instead of formatting one
        // on every slide.
        timerTxtArray = new String[1000];
        for (int i = 0; i < timerTxtArray.length; i++)
            timerTxtArray[i] = String.valueOf(i);

        tossCtr = 0;
        ctrNoToss = 0;
        ctrNoHeads = 0;
        ctrNoTails = 0;

        // The start state is manual mode: the count column is dimmed, + and - are disabled, and
        // the Manual label is disabled because it is the current mode.
        isManMode = true;
        layoutCol2.setAlpha(0.3f);

        imgVwInc.setEnabled(false);
        imgVwDec.setEnabled(false);
        edtTxtToss.setBackgroundColor(Color.TRANSPARENT);
        edtTxtToss.setText(String.valueOf(tossCtr));

        // Disabled, so the target changes only through + and -.
        edtTxtToss.setEnabled(false);
        txtVwModeMan.setEnabled(false);

        mPlayer1 = "cbse_g10_s01_l15_1_02a";
        mPlayer2 = "cbse_g10_s01_l15_1_02b";
        mPlayer3 = "cbse_g10_s01_l15_1_02c";
    }

    /**
     * On screen destroy, runs disposeAll and then releases the main audio player.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    private void flipCoin(boolean isSingleFlip) {
        // Math.random() * 2 + 3 lies in [3, 5), so the cast gives 3 or 4. Three spins count as
        // tails and four as heads.
        int numberOfSpins = (int) ((Math.random() * 2) + 3);

        // Manual mode builds a new animation for each flip. In auto mode the animation is built
        // once in ToolsTouchListener, and each tick here only checks whether the run is done.
        if (isSingleFlip) {
            frameAnimation = createAnimationDrawable(numberOfSpins);
            imgVwCoin.setImageDrawable(frameAnimation);
            frameAnimation.start();
        } else if (ctrNoToss >= EditTextUtil.intValue(edtTxtToss)) {
            timer2.cancel();
            return;
        }

        // Example: a target of 250 gives delayArr[2], so each auto toss slides in 100 ms.
        int duration = isSingleFlip ? 500 : delayArr[tossCtr / 100];
        // For a single flip, the delay is the whole animation length, for example 13 × 3 × 40 =
        // 1560 ms.
        int delay = isSingleFlip ? coinResArr.length * numberOfSpins * FLIP_DURATION : duration;

        // The start offset is delay minus duration. For a single flip that is 1560 - 500 = 1060
        // ms, so the counters finish rolling as the coin stops; in auto mode the offset is 0.
        ctrNoToss = animateTimeUp(txtVwCtrToss, txtVwCtrTossCopy, delay - duration, duration, ctrNoToss);

        if (numberOfSpins % 2 != 0)
            ctrNoTails = animateTimeUp(txtVwCtrTails, txtVwCtrTailsCopy, delay - duration, duration, ctrNoTails);
        else
            ctrNoHeads = animateTimeUp(txtVwCtrHeads, txtVwCtrHeadsCopy, delay - duration, duration, ctrNoHeads);
    }

    /**
     * Long.MAX_VALUE means this timer never finishes on its own. The interval is computed during
     * field initialization, while tossCtr is still 0, giving delayArr[0] = 150 ms, and it relies
     * on delayArr being declared above this field.
     */
    public CountDownTimer timer2 = new CountDownTimer(Long.MAX_VALUE,
            delayArr[tossCtr / 100]) {
        @Override
        public void onTick(long millisUntilFinished) {
            flipCoin(false);
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Repeats changeValueTimer while + or - is held; it is started by the long click and cancelled
     * on release.
     */
    public CountDownTimer timer1 = new CountDownTimer(Long.MAX_VALUE,
            UPDATE_DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            changeValueTimer();
        }

        @Override
        public void onFinish() {
        }
    };

    // ============================= UTIL ==============================

    public class TossCtrClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            changeValueTimer();
        }
    }

    public class TossCtrLongClickListener implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            timer1.start();
            // Returning false lets the click still fire on release, so a hold ends with one extra
            // step.
            return false;
        }

    }

    /**
     * Sets isInc on press, which comes before the click and long-click callbacks that read it.
     * Release swaps back the button image and cancels timer1 to end the repeat.
     */
    public class TossCtrTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (v == imgVwDec) {
                        isInc = false;
                        imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_25"));
                    } else {
                        isInc = true;
                        imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_23"));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (v == imgVwDec)
                        imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_24"));
                    else
                        imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_22"));
                    timer1.cancel();
                    break;
            }
            // Returning false leaves the event to the View, so the click and long-click listeners
            // still run.
            return false;
        }

    }

    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // On press, only the pressed look is set. Returning true here is what makes the
            // matching release reach this listener, where the action runs.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.textViewModeAuto:
                        txtVwModeAuto.setTextColor(Color.parseColor("#39A3FB"));
                        txtVwModeMan.setTextColor(textColor);
                        break;
                    case R.id.textViewModeMan:
                        txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
                        txtVwModeAuto.setTextColor(textColor);
                        break;
                    case R.id.textViewReset:
                        mathUtilObj.setBorderedBackground(txtVwReset, 0, btnColor, 2, 16);
                        break;
                    case R.id.imageViewToss:
                        imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_21"));
                        break;
                }
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.textViewModeAuto:
                        // reset(false) first puts everything back into manual mode, and the lines
                        // below switch it to auto. The toss button stays disabled until
                        // changeValueTimer sees a target above 0.
                        reset(false);
                        resetTimer2();
                        txtVwModeMan.setEnabled(true);
                        txtVwModeAuto.setEnabled(false);
                        // The toggle knob sits at 112 for auto and 72 for manual.
                        imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(112));
                        isManMode = false;
                        layoutCol2.setAlpha(1.0f);
                        imgVwInc.setEnabled(true);
                        imgVwDec.setEnabled(true);

                        imgVwToss.setEnabled(false);
                        imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
                        break;

                    case R.id.textViewModeMan:
                        reset(false);
                        txtVwModeMan.setEnabled(false);
                        txtVwModeAuto.setEnabled(true);
                        imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
                        isManMode = true;
                        layoutCol2.setAlpha(0.3f);

                        imgVwInc.setEnabled(false);
                        imgVwDec.setEnabled(false);
                        break;

                    case R.id.textViewReset:
                        mathUtilObj.setBorderedBackground(txtVwReset, 0, btnColor, 1, 16);
                        // reset(true) also recolors the mode labels, since no mode label was
                        // pressed to set them.
                        reset(true);
                        resetTimer2();
                        break;

                    case R.id.imageViewToss:
                        // Disabled at once so a second toss cannot start. The slide listener in
                        // animateTimeUp enables it again.
                        imgVwToss.setEnabled(false);
                        imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
                        if (isManMode)
                            flipCoin(true);
                        else {
                            timer2.start();
                            // One animation covers the whole run, counting 12 frames of 40 ms per
                            // spin. Example: a target of 20 gives 150 × 20 = 3000, 3000 / 480 = 6,
                            // plus 1 is 7 spins.
                            frameAnimation = createAnimationDrawable((delayArr[tossCtr / 100] * tossCtr) / ((coinResArr.length - 1) * FLIP_DURATION) + 1);
                            imgVwCoin.setImageDrawable(frameAnimation);
                            frameAnimation.start();
                            imgVwToss.setEnabled(false);
                            imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_26"));
                            imgVwInc.setEnabled(false);
                            imgVwDec.setEnabled(false);
                        }
                        break;
                }

                return true;
            }
            return true;
        }
    }

    /**
     * Cancels both timers before zeroing, so no tick writes counters afterward. It returns to
     * manual mode, and resetCircle decides whether the mode labels are recolored.
     */
    private void reset(boolean resetCircle) {
        timer1.cancel();
        timer2.cancel();

        tossCtr = 0;
        ctrNoToss = 0;
        ctrNoHeads = 0;
        ctrNoTails = 0;
        isManMode = true;
        layoutCol2.setAlpha(0.3f);

        imgVwInc.setEnabled(false);
        imgVwDec.setEnabled(false);

        txtVwModeMan.setEnabled(false);
        txtVwModeAuto.setEnabled(true);
        imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
        if (resetCircle) {
            txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
            txtVwModeAuto.setTextColor(textColor);
        }
        imgVwCoin.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
        edtTxtToss.setText("0");

        txtVwCtrHeads.setText("0");
        txtVwCtrHeadsCopy.setText("0");
        txtVwCtrTails.setText("0");
        txtVwCtrTailsCopy.setText("0");
        txtVwCtrToss.setText("0");
        txtVwCtrTossCopy.setText("0");

        txtVwCtrHeadsCopy.setVisibility(View.INVISIBLE);
        txtVwCtrTailsCopy.setVisibility(View.INVISIBLE);
        txtVwCtrTossCopy.setVisibility(View.INVISIBLE);

        imgVwToss.setEnabled(true);
        imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));

        // Both slides stay null until the first toss.
        if (slideTimeUp != null)
            slideTimeUp.cancel();

        if (slideTimeUpCopy != null)
            slideTimeUpCopy.cancel();
    }

    /**
     * Replaces timer2 with a fresh timer. Both callers run reset just before this, so tossCtr is 0
     * and the interval is delayArr[0], 150 ms.
     */
    private void resetTimer2() {
        timer2 = new CountDownTimer(Long.MAX_VALUE,
                delayArr[tossCtr / 100]) {
            @Override
            public void onTick(long millisUntilFinished) {
                flipCoin(false);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void playAudio() {
        // Declared first and final so that the anonymous audioFinish below can capture it and
        // chain the clips.
        final MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                MediaHelper.releaseMainPlayer();
                MediaHelper.playAudio(mPlayer3);

                launchFrameAnim.stop();
            }
        };

        // When the first clip ends, the intro layer fades out and the working layer, panels, coin
        // and toss button fade in one after another. Then the second clip starts.
        MediaPlayer.OnCompletionListener audioFinish = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                MediaHelper.releaseMainPlayer();
                AnimationUtil.fadeView(findViewById(R.id.layoutLayer1), 1.0f, 0.0f, 500, 500);
                AnimationUtil.fadeView(findViewById(R.id.layoutLayer2), 0.0f, 1.0f, 500, 800);
                AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0.0f, 1.0f, 0, -116, 0, 0, 400, 1500, false);
                AnimationUtil.fadeView(findViewById(R.id.coinLayout), 0.0f, 1.0f, 500, 2000);
                AnimationUtil.fadeTranslateView(findViewById(R.id.bottomPanel), 0.0f, 1.0f, 0, 146, 0, 0, 400, 2500, false);
                AnimationUtil.fadeView(imgVwToss, 0.0f, 1.0f, 500, 3000);
                MediaHelper.playMusic(mPlayer2, audioFinish2);
            }
        };

        MediaHelper.playMusic(mPlayer1, audioFinish);
    }

    /**
     * Stops the looping launch spin and both timers. Otherwise the timers would keep ticking and
     * calling flipCoin or changeValueTimer for a view that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        launchFrameAnim.stop();
        timer1.cancel();
        timer2.cancel();
    }
}
