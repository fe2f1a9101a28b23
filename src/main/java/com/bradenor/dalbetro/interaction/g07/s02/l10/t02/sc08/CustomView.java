/*
 * Runs a breathing-count exercise. Tapping one of six activity panels highlights that panel and
 * unlocks only that activity's value field. It then animates the lungs and diaphragm through a
 * fixed number of breaths for the activity while a time arc is drawn. The learner taps the
 * unlocked field to open a custom keypad and types a count of at most two characters, and the
 * submit button becomes usable once all six fields hold text. Submitting steps through the butVar
 * states: check and mark the typed counts, show the correct counts, then restore the typed ones,
 * alternating between the last two. Shared fields such as count, vibrationCount, selectedTextView
 * and preImageLayout carry state between the touch listeners and the animation end callbacks.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc08;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.logging.Handler;

import app.util2.MediaHelper;
import app.helpers.ViewHelper;

/**
 * Holds every view of the inflated screen plus the mutable state that the nested touch listeners
 * and the scale animation callbacks read and write.
 */
public class CustomView extends MSView {
    public Handler handler;
    /**
     * Submit state: 1 before the first check, 2 after a check while the learner's values are
     * shown, and 3 while the correct values are shown. State 1 runs once, and after that the
     * button alternates between 2 and 3.
     */
    public int butVar = 1;
    /**
     * Learner's six entries saved on the first submit, in the order walking, exercise, running,
     * reading, sleeping, climb. State 3 writes them back into the fields.
     */
    public String tapText[] = { "", "", "", "", "", "" };
    /**
     * Becomes 1 after the answer audio first plays, so later passes through state 2 stay silent.
     */
    public int a1 = 0;
    /**
     * Breaths completed in the current breathing run. Each animation end callback compares it with
     * vibrationCount to decide whether to chain another half breath.
     */
    private int               count               = 0;
    /**
     * Breaths to animate for the selected activity. A value of 0 marks the loop as idle, and the
     * submit and panel handlers test it before stopping the animations.
     */
    private int               vibrationCount      = 0;
    /**
     * Milliseconds for one half breath (one expansion or one contraction), set in
     * getTotalVibrationCount.
     */
    private int               durationtovibrate   = 0;
    /**
     * Time budget used in the half-breath formula. With 60, every activity's breaths add up to
     * about 21600 ms whatever the count.
     */
    private int               timecheck           = 60;
    private Context   myCtx;
    /**
     * Field that keypad keys edit. It is set when a value field is tapped, and the digit listener
     * reads it without a null check.
     */
    private TextView  selectedTextView;
    private TextView  walkingValueTextView, exerciseValueTextView, runningValueTextView, readingValueTextView, sleepingValueTextView, climbValueTextView;
    private TextView  timetextView;
    /**
     * Activity panel last pressed, kept so its base colour can be restored when another panel or
     * the submit button is touched.
     */
    private RelativeLayout preImageLayout;
    private Button    submitBtn;
    /**
     * preValueTextView remembers the last tapped value field so that a second tap on the same
     * field closes the keypad. digitText is the key just released.
     */
    private TextView  digitText, preValueTextView, textViewDel;
    private TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView0;
    private RelativeLayout keyboardLayout;
    private RelativeLayout fullbodylayout;
    private RelativeLayout rootContainer;
    private RelativeLayout          walkingImageLayout, exerciseImageLayout, runningImageLayout, readingImageLayout, sleepingImageLayout, climbImageLayout, timeLayoutback, timeLayout;
    private ImageView               fullBodyimageView, diaphragmimageViewsmall, diaphragmimageViewbig, lungsimageView;
    private ImageView                walkingCheckImageView, exerciseCheckImageView, runningCheckImageView, readingCheckImageView, sleepingCheckImageView, climbCheckImageView;
    /**
     * Tick and cross are single shared instances set on several check views. The "Up" image is the
     * resting background of the value fields.
     */
    private BitmapDrawable          crossImg, tickImg, textViewBackImgUp, textViewBackImgDown;
    /**
     * Correct breath counts. They equal the counts animated in getTotalVibrationCount and the
     * texts written by showAnswer, so all three places must change together.
     */
    private final int        corWalkingCount = 20;
    private final int        corExerciseCount = 35;
    private final int        corRunningCount = 60;
    private final int       corReadingCount = 15;
    private final int       corSleepingCount = 12;
    private final int       corClimbCount = 30;
    /**
     * Learner counts parsed on the first submit only. An empty field becomes 0, which never equals
     * any correct count.
     */
    private int userWalkingCount=0, userExerciseCount=0, userRunningCount=0, userReadingCount=0, userSleepingCount=0, userClimbCount=0;
    private AnimatorSet                animset;


    /**
     * Inflates the screen layout without a parent and adds it as the only child, then loads images
     * and wires the submit button. The listeners for panels, keypad and value fields are attached
     * later, from the intro audio's completion callback.
     */
    public CustomView(Context context) {
        super(context);
        this.myCtx = context;
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l10_t02_sc04, null);
        this.addView(rootContainer);
        loadContainer();

        // When the hosting screen is destroyed, this view's resources are disposed of and the main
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
     * Looks up views by id, assigns backgrounds from images loaded through MediaHelper, draws the
     * round time background and installs the submit listener. Everything else becomes interactive
     * only once the intro audio completes.
     */
    private void loadContainer() {

        // These four drawables are created once and reused on many views instead of being reloaded
        // per use.
        crossImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_1"));
        tickImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_2"));
        textViewBackImgUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_11"));
        textViewBackImgDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_12"));

        // Shadow strips along the header and down the side get a dark-to-faint gradient.
        gradientStartToEndColorForShadow(findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
        gradientStartToEndColorForShadow(findViewById(R.id.verticalshwimgview), GradientDrawable.Orientation.LEFT_RIGHT);

        // --- draw the images

        fullBodyimageView = (ImageView) findViewById(R.id.fullBodyimageView);
        fullBodyimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_16")));

        diaphragmimageViewsmall = (ImageView) findViewById(R.id.diaphragmimageViewsmall);
        diaphragmimageViewsmall.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_18")));

        diaphragmimageViewbig = (ImageView) findViewById(R.id.diaphragmimageViewbig);
        diaphragmimageViewbig.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_19")));

        lungsimageView = (ImageView) findViewById(R.id.lungsimageView);
        lungsimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_17")));

        count = 0;

        timeLayoutback = (RelativeLayout) findViewById(R.id.timeLayoutback);
        // Green filled disc behind the time area. A white disc is drawn the same way on
        // timetextView below.
        drawCircle(timeLayoutback, Color.parseColor("#689f38"), 1, 1);

        timeLayout = (RelativeLayout) findViewById(R.id.timeLayout);

        timetextView = (TextView) findViewById(R.id.timetextView);
        drawCircle(timetextView, Color.parseColor("#FFFFFF"), 1, 1);

        // ---------------------------- All button components-------------

        walkingImageLayout = (RelativeLayout) findViewById(R.id.walkingImageLayout);

        walkingValueTextView = (TextView) findViewById(R.id.walkingValueTextView);
        walkingValueTextView.setBackground(textViewBackImgUp);
        walkingCheckImageView = (ImageView) findViewById(R.id.walkingCheckImageView);

        exerciseImageLayout = (RelativeLayout) findViewById(R.id.exerciseImageLayout);
        exerciseValueTextView = (TextView) findViewById(R.id.exerciseValueTextView);
        exerciseValueTextView.setBackground(textViewBackImgUp);
        exerciseCheckImageView = (ImageView) findViewById(R.id.exerciseCheckImageView);


        runningImageLayout = (RelativeLayout) findViewById(R.id.runningImageLayout);
        runningValueTextView = (TextView) findViewById(R.id.runningValueTextView);
        runningValueTextView.setBackground(textViewBackImgUp);
        runningCheckImageView = (ImageView) findViewById(R.id.runningCheckImageView);

        readingImageLayout = (RelativeLayout) findViewById(R.id.readingImageLayout);
        readingValueTextView = (TextView) findViewById(R.id.readingValueTextView);
        readingValueTextView.setBackground(textViewBackImgUp);
        readingCheckImageView = (ImageView) findViewById(R.id.readingCheckImageView);

        sleepingImageLayout = (RelativeLayout) findViewById(R.id.sleepingImageLayout);
        sleepingValueTextView = (TextView) findViewById(R.id.sleepingValueTextView);
        sleepingValueTextView.setBackground(textViewBackImgUp);
        sleepingCheckImageView = (ImageView) findViewById(R.id.sleepingCheckImageView);

        climbImageLayout = (RelativeLayout) findViewById(R.id.climbImageLayout);
        climbValueTextView = (TextView) findViewById(R.id.climbValueTextView);
        climbValueTextView.setBackground(textViewBackImgUp);
        climbCheckImageView = (ImageView) findViewById(R.id.climbCheckImageView);

        // Starts with the same image that checkSubmitButtonAct uses for the unusable state.
        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_8")));

        // On release, the submit handler hides the keypad, stops any breathing run, restores the
        // highlighted panel's colour and then advances the butVar state machine.
        submitBtn.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {


                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressed image while the finger is down. Returning true is what keeps the
                        // ACTION_UP of the same gesture coming to this listener.
                        submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_10")));
                        return true;

                    case MotionEvent.ACTION_UP:
                        submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_9")));
                        // The shrink with step 11 hides the keypad, and its end callback then
                        // makes keyboardLayout invisible.
                        if(keyboardLayout.getVisibility()==View.VISIBLE)
                            scaleMyView(11, keyboardLayout, 1.0f, 0.0f, 1.0f, 0.0f, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(247));

                        // Stops the breathing loop. vibrationCount 0 marks it idle, and count 111
                        // is above every breath count used here, so any later step 1 or step 2 end
                        // callback fails its count < vibrationCount test and chains nothing.
                        if(vibrationCount!=0) {
                            vibrationCount=0;
                            count=111;
                            lungsimageView.animate().setListener(null);
                            lungsimageView.animate().cancel();
                            lungsimageView.clearAnimation();

                            diaphragmimageViewsmall.animate().setListener(null);
                            diaphragmimageViewsmall.animate().cancel();
                            diaphragmimageViewsmall.clearAnimation();

                            diaphragmimageViewbig.animate().setListener(null);
                            diaphragmimageViewbig.animate().cancel();
                            diaphragmimageViewbig.clearAnimation();

                            // Removes the time arc added by getTotalVibrationCount.
                            timeLayout.removeAllViews();
                        }
                        // Returns the selected panel to its base colour and forgets it, so the
                        // next panel press has nothing stale to restore.
                        if (preImageLayout != null) {
                            setPreImageLayout(preImageLayout);
                            preImageLayout = null;
                        }
                        if (animset != null) {
                            animset.removeAllListeners();
                            animset.end();
                            animset.cancel();
                        }
                    // Worked sequence: the first tap runs case 1 and moves to 2. Later taps toggle
                    // 2 to 3 and back, showing the correct values and then the learner's saved
                    // ones.
                    switch(butVar) {
                        case 1:
                            // The texts are saved before parsing because case 2 overwrites the
                            // fields with the correct values and case 3 needs them back.
                            tapText[0] = walkingValueTextView.getText().toString();
                            tapText[1] = exerciseValueTextView.getText().toString();
                            tapText[2] = runningValueTextView.getText().toString();
                            tapText[3] = readingValueTextView.getText().toString();
                            tapText[4] = sleepingValueTextView.getText().toString();
                            tapText[5] = climbValueTextView.getText().toString();
                            submitBtn.setText("SHOW ANSWER");
                           // Parsing must come before checkAnswer, which compares the user counts
                           // set here.
                           getUserAnswer();
                            checkAnswer();
                            butVar = 2;
                            break;

                        case 2:
                            submitBtn.setText("MY ANSWER");
                            showAnswer();
                            butVar = 3;
                            // The answer audio plays only on the first reveal.
                            if (a1 == 0) {
                                MediaHelper.playAudio("cbse_g07_s02_l10_t2_04b");
                                a1 = 1;
                            }
                            break;

                        case 3:
                                // Restores the texts saved in case 1, not anything typed after the
                                // first submit.
                                walkingValueTextView.setText(tapText[0]);
                                exerciseValueTextView.setText(tapText[1]);
                                runningValueTextView.setText(tapText[2]);
                                readingValueTextView.setText(tapText[3]);
                                sleepingValueTextView.setText(tapText[4]);
                                climbValueTextView.setText(tapText[5]);

                            submitBtn.setText("SHOW ANSWER");
                            // Rechecks with the counts parsed in case 1. Nothing is parsed again
                            // here, so the marks match the restored texts.
                            checkAnswer();
                            butVar = 2;
                            break;
                    }
                        return true;

                    // Other actions, such as moves, are consumed without effect.
                    default:
                        return true;
                }
            }
        });
        // -----------------------------Declaring different Id's of text view of keyboard------------------------------

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView9 = (TextView) findViewById(R.id.textView9);
        textViewDel = (TextView) findViewById(R.id.textViewDel);
        textView0 = (TextView) findViewById(R.id.textView0);

        // --------------------------- Custom keyboard layout utility----------------
        keyboardLayout = (RelativeLayout) findViewById(R.id.keyboardLayout);
        // Tapping the body area closes an open keypad; its click handler is attached after the
        // intro audio.
        fullbodylayout = (RelativeLayout) findViewById(R.id.fullbodylayout);

        // Touch handling is enabled only once the intro audio has finished
        MediaHelper.playMusic("cbse_g07_s02_l10_t2_04a", new MediaPlayer.OnCompletionListener() {

            // Attaches all remaining listeners at once: value fields toggle the keypad, keypad
            // keys edit the selected field, and activity panels start the breathing run.
            @Override
            public void onCompletion(MediaPlayer mp) {

                walkingValueTextView.setOnTouchListener(new CustomValueTextTouchListener());
                exerciseValueTextView.setOnTouchListener(new CustomValueTextTouchListener());
                runningValueTextView.setOnTouchListener(new CustomValueTextTouchListener());
                readingValueTextView.setOnTouchListener(new CustomValueTextTouchListener());
                sleepingValueTextView.setOnTouchListener(new CustomValueTextTouchListener());
                climbValueTextView.setOnTouchListener(new CustomValueTextTouchListener());

                textView1.setOnTouchListener(new CustomDiditTouchListener());
                textView2.setOnTouchListener(new CustomDiditTouchListener());
                textView3.setOnTouchListener(new CustomDiditTouchListener());
                textView4.setOnTouchListener(new CustomDiditTouchListener());
                textView5.setOnTouchListener(new CustomDiditTouchListener());
                textView6.setOnTouchListener(new CustomDiditTouchListener());
                textView7.setOnTouchListener(new CustomDiditTouchListener());
                textView8.setOnTouchListener(new CustomDiditTouchListener());
                textView9.setOnTouchListener(new CustomDiditTouchListener());
                textView0.setOnTouchListener(new CustomDiditTouchListener());
                textViewDel.setOnTouchListener(new CustomDiditTouchListener());

                walkingImageLayout.setOnTouchListener(new ActTouchListener());
                exerciseImageLayout.setOnTouchListener(new ActTouchListener());
                runningImageLayout.setOnTouchListener(new ActTouchListener());
                readingImageLayout.setOnTouchListener(new ActTouchListener());
                sleepingImageLayout.setOnTouchListener(new ActTouchListener());
                climbImageLayout.setOnTouchListener(new ActTouchListener());

                // A disabled view does not pass touches to its OnTouchListener. Every value field
                // therefore ignores taps until getTotalVibrationCount enables the one that matches
                // the touched panel.
                walkingValueTextView.setEnabled(false);
                exerciseValueTextView.setEnabled(false);
                runningValueTextView.setEnabled(false);
                readingValueTextView.setEnabled(false);
                sleepingValueTextView.setEnabled(false);
                climbValueTextView.setEnabled(false);


                // A click listener fires only on a complete tap, and only hides the keypad when it
                // is showing.
                fullbodylayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(keyboardLayout.getVisibility()==View.VISIBLE)
                        scaleMyView(11, keyboardLayout, 1.0f, 0.0f, 1.0f, 0.0f, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(247));
                    }
                });
            }
        });
    }

    /**
     * Value field touch: shows or hides the keypad and makes the tapped field the target for
     * keypad input.
     */
    public class CustomValueTextTouchListener implements View.OnTouchListener {
        private CustomValueTextTouchListener() {}

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_12")));
                    return true;
                // On release, a hidden keypad grows from scale 0 to 1 around the pivot and is made
                // visible. Tapping the field that is already selected shrinks and hides it
                // instead, and tapping a different field leaves it open and only changes the
                // target. The field stays selected even after the keypad closes.
                case MotionEvent.ACTION_UP:
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_11")));
                    if (keyboardLayout.getVisibility() == View.INVISIBLE) {
                        // Step -11 matches no branch in the end callback, so visibility is set
                        // here directly while the grow animation runs.
                        scaleMyView(-11, keyboardLayout, 0.0f, 1.0f, 0.0f, 1.0f, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(247));

                        keyboardLayout.setVisibility(View.VISIBLE);
                    } else if (preValueTextView == v) {
                        scaleMyView(11, keyboardLayout, 1.0f, 0.0f, 1.0f, 0.0f, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(247));

                    }
                    preValueTextView = (TextView) v;
                    selectedTextView = preValueTextView;

                    return true;
                default:
                    return true;
            }
        }
    }
    /**
     * Keypad key touch: a digit key appends its own label text to the selected field, and the
     * delete key removes the last character.
     */
    public class CustomDiditTouchListener implements View.OnTouchListener {
        private CustomDiditTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_14")));
                    return true;

                case MotionEvent.ACTION_UP:
                    // Clears the pressed image by making the key background transparent.
                    v.setBackgroundColor(Color.TRANSPARENT);
                    digitText = (TextView) v;
                    String textValue = selectedTextView.getText().toString();
                    int numberValue1 = textValue.length();
                    // Delete on an empty field does nothing, which keeps substring from being
                    // called with an end index of -1.
                    if (v == textViewDel) {
                        if (numberValue1>0) {
                            selectedTextView.setText(textValue.substring(0, textValue.length() - 1));
                        }
                    } else {
                        // values are limited to two digits
                        if (numberValue1<2){
                            // Example: "4" followed by key "2" gives "42". A third key press is
                            // ignored because the length check fails.
                            selectedTextView.setText(ViewHelper.newBuilder(textValue).append(digitText.getText().toString()).toString());
                        }
                        }
                    // Re-evaluated after every key, so the submit button always follows the
                    // fields' current content.
                    checkSubmitButtonAct();
                    return true;
                default:
                    return true;
            }
        }
    }
    /**
     * Activity panel touch: a press dims the panel, and a release highlights it and restarts the
     * breathing run for that activity.
     */
    public class ActTouchListener implements View.OnTouchListener {
        private ActTouchListener() {}

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The previous panel is restored first so that only one panel is dimmed or
                    // highlighted at a time.
                    if (preImageLayout != null)
                        setPreImageLayout(preImageLayout);
                    v.setAlpha(0.2f);
                    preImageLayout = (RelativeLayout) v;

                    return true;

                case MotionEvent.ACTION_UP:
                    if(keyboardLayout.getVisibility()==View.VISIBLE)
                        scaleMyView(11, keyboardLayout, 1.0f, 0.0f, 1.0f, 0.0f, 500, 0, MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(247));

                    v.setAlpha(1.0f);
                    // The highlight stays until setPreImageLayout restores the base colour on the
                    // next panel press or on submit.
                    v.setBackgroundColor(Color.parseColor("#05daaa"));

                    // Same stop sequence as the submit handler. getTotalVibrationCount below then
                    // sets count and vibrationCount again for the new run.
                    if(vibrationCount!=0) {
                        vibrationCount=0;
                        count=111;
                        lungsimageView.animate().setListener(null);
                        lungsimageView.animate().cancel();
                        lungsimageView.clearAnimation();

                        diaphragmimageViewsmall.animate().setListener(null);
                        diaphragmimageViewsmall.animate().cancel();
                        diaphragmimageViewsmall.clearAnimation();

                        diaphragmimageViewbig.animate().setListener(null);
                        diaphragmimageViewbig.animate().cancel();
                        diaphragmimageViewbig.clearAnimation();
                    }

                    if (animset != null) {
                        animset.removeAllListeners();
                        animset.end();
                        animset.cancel();
                    }
                    getTotalVibrationCount((RelativeLayout) v);
                    return true;

                default:
                    return true;
            }
        }
    }
    /**
     * Makes submit usable only when all six fields hold at least one character. A disabled button
     * does not pass touches to its listener.
     */
    private void checkSubmitButtonAct() {
        if(walkingValueTextView.getText().toString().length()>0 && exerciseValueTextView.getText().toString().length()>0 && runningValueTextView.getText().toString().length()>0 && readingValueTextView.getText().toString().length()>0 && sleepingValueTextView.getText().toString().length()>0 && climbValueTextView.getText().toString().length()>0) {

            submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t2_4_9")));
            submitBtn.setEnabled(true);
        }
        else {
            submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l10_t1_5_8")));

            submitBtn.setEnabled(false);
        }
    }
    /**
     * Marks each row on its own: a tick when the parsed count equals the correct count, otherwise
     * a cross. Example: walking "20" parses to 20 and gets a tick, while "21" gets a cross.
     */
    private void checkAnswer() {
        if (corWalkingCount == userWalkingCount) {
            walkingCheckImageView.setBackground(tickImg);
        } else
            walkingCheckImageView.setBackground(crossImg);

        if (corExerciseCount == userExerciseCount) {
            exerciseCheckImageView.setBackground(tickImg);
        } else
            exerciseCheckImageView.setBackground(crossImg);

        if (corRunningCount == userRunningCount) {
            runningCheckImageView.setBackground(tickImg);
        } else
            runningCheckImageView.setBackground(crossImg);

        if (corReadingCount == userReadingCount) {
            readingCheckImageView.setBackground(tickImg);
        } else
            readingCheckImageView.setBackground(crossImg);

        if (corSleepingCount == userSleepingCount) {
            sleepingCheckImageView.setBackground(tickImg);
        } else
            sleepingCheckImageView.setBackground(crossImg);

        if (corClimbCount == userClimbCount) {
            climbCheckImageView.setBackground(tickImg);
        } else
            climbCheckImageView.setBackground(crossImg);
    }

    /**
     * Parses each field as a decimal integer and falls back to 0 when the field is empty. Keypad
     * input is at most two characters long.
     */
    private void getUserAnswer() {
        if(walkingValueTextView.getText().toString().length()>0) {
            userWalkingCount = Integer.parseInt(walkingValueTextView.getText().toString());
        }else{
            userWalkingCount=0;
        }
        if(exerciseValueTextView.getText().toString().length()>0){
            userExerciseCount = Integer.parseInt(exerciseValueTextView.getText().toString());
        }
        else{
            userExerciseCount = 0;
        }
        if(runningValueTextView.getText().toString().length()>0) {
            userRunningCount = Integer.parseInt(runningValueTextView.getText().toString());
        }else{
            userRunningCount=0;
        }
        if(readingValueTextView.getText().toString().length()>0) {
            userReadingCount = Integer.parseInt(readingValueTextView.getText().toString());
        }
        else{
            userReadingCount = 0;
        }
        if(sleepingValueTextView.getText().toString().length()>0){
            userSleepingCount = Integer.parseInt(sleepingValueTextView.getText().toString());
        }
        else{
            userSleepingCount = 0;
        }
        if(climbValueTextView.getText().toString().length()>0){
            userClimbCount = Integer.parseInt(climbValueTextView.getText().toString());
        }
        else{
            userClimbCount = 0;
        }
    }
    /**
     * Writes the correct counts as text and ticks every row. The user counts stay untouched, so
     * state 3 can recheck them.
     */
    private void showAnswer() {
        walkingValueTextView.setText("20");
        walkingCheckImageView.setBackground(tickImg);
        exerciseValueTextView.setText("35");
        exerciseCheckImageView.setBackground(tickImg);
        runningValueTextView.setText("60");
        runningCheckImageView.setBackground(tickImg);
        readingValueTextView.setText("15");
        readingCheckImageView.setBackground(tickImg);
        sleepingValueTextView.setText("12");
        sleepingCheckImageView.setBackground(tickImg);
        climbValueTextView.setText("30");
        climbCheckImageView.setBackground(tickImg);
    }

    /**
     * Sets an oval filled with the given colour as the view's background. As a background it is
     * stretched to the view's bounds.
     */
    private void drawCircle(final View v, int color, int radiustimes, final int radiusdiv) {
        ShapeDrawable circlerel = new ShapeDrawable(new OvalShape());
        circlerel.setIntrinsicWidth(v.getWidth());
        circlerel.setIntrinsicHeight(v.getHeight());
        Paint p = circlerel.getPaint();
        p.setColor(color);
        v.setBackground(circlerel);

    }
    /**
     * Runs a ScaleAnimation from (initx, inity) to (finx, finy) around the absolute pivot (pivx,
     * pivy), and fillAfter keeps the end scale. step chooses the end action: 1 and 2 chain the
     * breathing loop, 11 makes keyboardLayout invisible, and other values do nothing.
     */
    private void scaleMyView(final int step, final View v, float initx, float finx, float inity, float finy, int time, int delay, float pivx, float pivy) {
        Animation t1 = null;
        // Drops any running animation on the view before the new one replaces it.
        v.clearAnimation();
        t1 = new ScaleAnimation(initx, finx, inity, finy, pivx, pivy);
        t1.setDuration(time);
        t1.setStartOffset(delay);
        t1.setFillAfter(true);
        v.startAnimation(t1);
        t1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // steps 1 and 2 alternate to make the lungs breathe; 11 hides the keyboard
                if (step == 1) {
                    // After a contraction ends and breaths remain, an expansion starts and the two
                    // diaphragm images cross-fade the opposite way.
                    if (count < vibrationCount) {
                        scaleMyView(2, lungsimageView, 0.9f, 1.0f, 0.9f, 1.0f, durationtovibrate, 0, MkWidgetUtil.getDpAsPerResolutionX(99), MkWidgetUtil.getDpAsPerResolutionX(94));
                        fadeInOutMyView(-1, diaphragmimageViewsmall, 1.0f, 0.0f, durationtovibrate, 0);
                        fadeInOutMyView(-1, diaphragmimageViewbig, 0.0f, 1.0f, durationtovibrate, 0);
                    }
                } else if (step == 2) {
                    // After an expansion ends, the next contraction starts and one breath is
                    // counted. With vibrationCount 20, count reaches 20 after the twentieth
                    // expansion, and the following contraction's end stops the chain.
                    if (count < vibrationCount) {
                        scaleMyView(1, lungsimageView, 1.0f, 0.9f, 1.0f, 0.9f, durationtovibrate, 0, MkWidgetUtil.getDpAsPerResolutionX(99), MkWidgetUtil.getDpAsPerResolutionX(94));
                        fadeInOutMyView(-1, diaphragmimageViewsmall, 0.0f, 1.0f, durationtovibrate, 0);
                        fadeInOutMyView(-1, diaphragmimageViewbig, 1.0f, 0.0f, durationtovibrate, 0);
                        count++;
                    }
                } else if (step == 11) {
                    // Hiding waits for the end of the shrink so the shrink stays visible, and
                    // fillAfter holds the shrunken state until then.
                    keyboardLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Restores an activity panel's base colour: walking, running and sleeping share one shade,
     * while exercise, reading and climb share another. Any other view is left unchanged.
     */
    private void setPreImageLayout(RelativeLayout lay) {
        if (lay == walkingImageLayout || lay == runningImageLayout || lay == sleepingImageLayout)
            lay.setBackgroundColor(Color.parseColor("#412020"));
        else if (lay == exerciseImageLayout || lay == readingImageLayout || lay == climbImageLayout)
            lay.setBackgroundColor(Color.parseColor("#5d3737"));
    }

    /**
     * Starts the fade animation returned by StyleHelper.setVisibleAndNewFade with the given
     * duration and start delay, and fillAfter holds its final state.
     */
    private void fadeInOutMyView(final int step, final View v, float inparam, float outparam, int time, int delay) {

        final Animation t1 = StyleHelper.setVisibleAndNewFade(v, inparam, outparam);
        t1.setDuration(time);
        t1.setStartOffset(delay);
        t1.setFillAfter(true);

        v.startAnimation(t1);
    }
    /**
     * Unlocks only the touched panel's value field, picks that activity's breath count, computes
     * the half-breath time, starts the breathing loop and replaces the time arc. The counts equal
     * the cor* constants, so the learner can count the animated breaths to find the answer. Only
     * the six panels carry ActTouchListener, so one branch matches and the divisor below is not
     * zero.
     */
    private void getTotalVibrationCount(RelativeLayout lay) {
        int vibrationcount = vibrationCount;
        if (lay == walkingImageLayout) {
            walkingValueTextView.setEnabled(true);
            exerciseValueTextView.setEnabled(false);
            runningValueTextView.setEnabled(false);
            readingValueTextView.setEnabled(false);
            sleepingValueTextView.setEnabled(false);
            climbValueTextView.setEnabled(false);


            vibrationcount = (int) (Float.parseFloat("20") );
        } else if (lay == exerciseImageLayout) {
            walkingValueTextView.setEnabled(false);
            exerciseValueTextView.setEnabled(true);
            runningValueTextView.setEnabled(false);
            readingValueTextView.setEnabled(false);
            sleepingValueTextView.setEnabled(false);
            climbValueTextView.setEnabled(false);

            vibrationcount = (int) (Float.parseFloat("35") );
        } else if (lay == runningImageLayout) {

            walkingValueTextView.setEnabled(false);
            exerciseValueTextView.setEnabled(false);
            runningValueTextView.setEnabled(true);
            readingValueTextView.setEnabled(false);
            sleepingValueTextView.setEnabled(false);
            climbValueTextView.setEnabled(false);

            vibrationcount = (int) (Float.parseFloat("60"));
        } else if (lay == readingImageLayout) {
            walkingValueTextView.setEnabled(false);
            exerciseValueTextView.setEnabled(false);
            runningValueTextView.setEnabled(false);
            readingValueTextView.setEnabled(true);
            sleepingValueTextView.setEnabled(false);
            climbValueTextView.setEnabled(false);

            vibrationcount = (int) (Float.parseFloat("15"));
        } else if (lay == sleepingImageLayout) {

            walkingValueTextView.setEnabled(false);
            exerciseValueTextView.setEnabled(false);
            runningValueTextView.setEnabled(false);
            readingValueTextView.setEnabled(false);
            sleepingValueTextView.setEnabled(true);
            climbValueTextView.setEnabled(false);

            vibrationcount = (int) (Float.parseFloat("12"));
        } else if (lay == climbImageLayout) {
            walkingValueTextView.setEnabled(false);
            exerciseValueTextView.setEnabled(false);
            runningValueTextView.setEnabled(false);
            readingValueTextView.setEnabled(false);
            sleepingValueTextView.setEnabled(false);
            climbValueTextView.setEnabled(true);

            vibrationcount = (int) (Float.parseFloat("30"));
        }
        // Worked example: walking gives (360*60/20)/2 = 540 ms per half breath, and 40 halves take
        // 21.6 s. Exercise gives 21600/35 = 617 with integer division, then 308 ms.
        vibrationCount = vibrationcount;
        // duration of one half breath so that all breaths fit into the timed arc
        durationtovibrate = ((((360*(timecheck ))/vibrationCount)/2));
        // count restarts from 0 so that a run which follows a stop (count 111) still gets its full
        // number of breaths.
        count = 0;
        // A zero-length contraction puts the lungs at 0.9 scale at once, and its step 1 end
        // callback starts the first expansion and with it the alternating chain.
        scaleMyView(1, lungsimageView, 1.0f, 0.9f, 1.0f, 0.9f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(99), MkWidgetUtil.getDpAsPerResolutionX(94));
        fadeInOutMyView(-1, diaphragmimageViewsmall, 0.0f, 1.0f, durationtovibrate, 0);
        fadeInOutMyView(-1, diaphragmimageViewbig, 1.0f, 0.0f, durationtovibrate, 0);

        // Only one time arc exists at a time: the old one is removed before a new DrawTimeArc is
        // added.
        timeLayout.removeAllViews();
        timeLayout.addView(new DrawTimeArc(myCtx, Color.parseColor("#689f38"), 5, timecheck, 360));
    }
    /**
     * Sets a two-stop linear gradient background, from opaque dark grey to a mostly transparent
     * black, running along the given orientation.
     */
    public void gradientStartToEndColorForShadow(View _ivClick, GradientDrawable.Orientation orientation) {
        int[] colors = {Color.parseColor("#4c4c4c"), Color.parseColor("#1a000000")};

        GradientDrawable gradientstart = new GradientDrawable(orientation, colors);

        _ivClick.setBackground(gradientstart);
    }

}
