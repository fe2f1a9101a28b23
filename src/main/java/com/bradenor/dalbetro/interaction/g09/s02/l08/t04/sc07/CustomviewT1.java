/*
 * Runs an eight-question quiz in which each question shows a graph image and three answer buttons,
 * in an order shuffled once when the view is built. The constructor inflates the layout, loads the
 * eight drawables and shows the first question. The answer buttons stay disabled until the intro
 * audio's completion callback enables them. Touching an answer records selectedAnswer and enables
 * submit. Releasing submit calls show_answer, then reveals next unless every question has been
 * shown. Releasing next calls show_next_question. The shared counter and current_question fields
 * tie these steps together, so show_next_question must run before show_answer for the same
 * question.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t04.sc07;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import app.util2.MediaHelper;

public class CustomviewT1 extends MSView implements View.OnTouchListener {
    public RelativeLayout questionLayoutOne, questionLayoutTwo, rootContainer;
    /**
     * Question ids 1 to 8; shuffled in the constructor and then read in order by counter, so each
     * id is shown once.
     */
    public int[] question_array = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * counter is the index of the next question to show, because show_next_question increments it
     * after reading; current_question is the id now on screen; selectedAnswer is 1 to 3 for the
     * chosen button and stays 0 until a choice is made.
     */
    public int counter, current_question, selectedAnswer;
    public LayoutInflater inflator;
    public ImageView graph_img;
    /**
     * Indexed by question id minus one, e.g. id 4 uses element 3.
     */
    public BitmapDrawable bitmapDrArrays[] = new BitmapDrawable[8];
    public TextView next_btn, submit_btn, btn_1, btn_2, btn_3;
    public RelativeLayout btn_border;
    public LinearLayout shadow1, shadow2, shadow3;

    public CustomviewT1(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached by addView, so the layout is added as a
        // child of this view.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l08_t04_sc_t1, null);

        this.addView(rootContainer);

        // Must happen before show_next_question, which reads question_array[counter].
        shuffleArray(question_array);
        counter = 0;
        current_question = 0;

        btn_1 = (TextView) findViewById(R.id.btn_1);
        btn_2 = (TextView) findViewById(R.id.btn_2);
        btn_3 = (TextView) findViewById(R.id.btn_3);
        submit_btn = (TextView) findViewById(R.id.submit_btn);
        next_btn = (TextView) findViewById(R.id.next_btn);
        btn_border = (RelativeLayout) findViewById(R.id.btn_border);

        shadow1 = (LinearLayout) findViewById(R.id.shadow1);
        shadow2 = (LinearLayout) findViewById(R.id.shadow2);
        shadow3 = (LinearLayout) findViewById(R.id.shadow3);

        btn_border.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", 5.0f));

        btn_1.setOnTouchListener(this);
        btn_2.setOnTouchListener(this);
        btn_3.setOnTouchListener(this);
        submit_btn.setOnTouchListener(this);
        next_btn.setOnTouchListener(this);

        graph_img = (ImageView) findViewById(R.id.graph_img);

        // For i = 1 the name built is "t1_graph_01", stored at index 0, so the loop fills all
        // eight elements.
        for (int i = 1; i <= bitmapDrArrays.length; i++) {
            bitmapDrArrays[i - 1] = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_graph_0" + (i)));
        }

        // Submit stays disabled until an answer button is touched.
        submit_btn.setEnabled(false);

        // Shows question_array[0] and leaves counter at 1; the answer buttons are then locked
        // until playAudio's completion callback enables them.
        show_next_question(counter);
        disable_all_btns();

        playAudio(1, "cbse_g09_s02_l08_t1");
        // When the screen is destroyed, the view disposes its resources and the shared main player
        // is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Dispatches on view id and always returns true, consuming every event; the answer-button
        // cases run on each event of a touch, which only repeats the same highlight and selection.
        switch (v.getId()) {
            case R.id.btn_1:
                btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3e2723", "#3e2723", 0.0f));
                reset_bg(btn_2, btn_3);
                // Read later by show_answer when submit is released.
                selectedAnswer = 1;
                submit_btn.setEnabled(true);
                break;
            case R.id.btn_2:
                btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3e2723", "#3e2723", 0.0f));
                reset_bg(btn_1, btn_3);
                selectedAnswer = 2;
                submit_btn.setEnabled(true);
                break;
            case R.id.btn_3:
                btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3e2723", "#3e2723", 0.0f));
                reset_bg(btn_1, btn_2);
                selectedAnswer = 3;
                submit_btn.setEnabled(true);
                break;
            case R.id.next_btn:
                final int action_next = event.getAction();

                // Masking drops the pointer-index bits so multi-touch actions still match the
                // plain constants.
                switch (action_next & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        next_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", 0.0f));
                        next_btn.setTextColor(Color.WHITE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Swaps next for submit and leaves submit disabled until a new answer is
                        // picked.
                        next_btn.setVisibility(View.GONE);
                        next_btn.setEnabled(false);
                        submit_btn.setVisibility(View.VISIBLE);
                        submit_btn.setEnabled(false);

                        next_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#CFD8DD", "#CFD8DD", 0.0f));
                        next_btn.setTextColor(Color.parseColor("#00897b"));

                        // counter already points at the next unshown index, so no adjustment is
                        // needed here.
                        show_next_question(counter);
                        enable_all_btns();
                        // Together these two calls restore all three answer buttons to the idle
                        // colour.
                        reset_bg(btn_1, btn_2);
                        reset_bg(btn_2, btn_3);
                        v.setPressed(false);
                        break;
                }
                break;
            case R.id.submit_btn:
                final int action_submit = event.getAction();

                switch (action_submit & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        submit_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b", "#00897b", 0.0f));
                        submit_btn.setTextColor(Color.WHITE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        show_answer(selectedAnswer);
                        submit_btn.setVisibility(View.GONE);

                        // counter equals the number of questions shown; after the eighth it is 8,
                        // so the button area is hidden instead of offering next.
                        if (counter < 8) {
                            next_btn.setVisibility(View.VISIBLE);
                            next_btn.setEnabled(true);
                        } else {
                            btn_border.setVisibility(View.GONE);
                        }

                        // Locks the answers so the revealed result cannot be changed before next
                        // is pressed.
                        disable_all_btns();

                        // Restores submit's idle colours, which were set on ACTION_DOWN.
                        submit_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#CFD8DD", "#CFD8DD", 0.0f));
                        submit_btn.setTextColor(Color.parseColor("#00897b"));
                        v.setPressed(false);
                        break;
                }
                break;
        }
        return true;
    }

    // Fisher-Yates shuffle of the question order
    public static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        // Walks from the last index down to 1, swapping each slot with a random index in [0, i];
        // for length 8 the first step picks from 0 to 7.
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    public void disable_all_btns() {
        btn_1.setEnabled(false);
        btn_2.setEnabled(false);
        btn_3.setEnabled(false);
    }

    public void enable_all_btns() {
        btn_1.setEnabled(true);
        btn_2.setEnabled(true);
        btn_3.setEnabled(true);
    }

    /**
     * Paints both given buttons the idle brown used for unselected answers.
     */
    public void reset_bg(TextView a, TextView b) {
        a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8d6e63", "#8d6e63", 0.0f));
        b.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8d6e63", "#8d6e63", 0.0f));
    }

    /**
     * Makes the view visible, scales it about a pivot given as a fraction of its own size, and
     * wraps the scale in a delayed AnimationSet; fillAfter keeps the final scale once it ends.
     */
    private void alfaScaleAnimation(View view, int delay, float fromX,
                                    float toX, float fromY, float toY, float PX, float PY, int duration) {
        view.setVisibility(View.VISIBLE);

        ScaleAnimation aninm = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, PX, Animation.RELATIVE_TO_SELF, PY);
        aninm.setDuration(duration);

        AnimationSet anim = ViewHelper.createDelayedAnimationSet(aninm, delay, true, false);
        anim.addAnimation(aninm);

        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    // Marks the chosen answer red, then the correct one green
    public void show_answer(int answer) {
        // The green pass runs second, so a correct choice ends up green; for example, question 3
        // with answer 1 turns btn_1 red and then green. With selectedAnswer 0 no button turns red.
        switch (answer) {
            case 1:
                btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0.0f));
                break;
            case 2:
                btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0.0f));
                break;
            case 3:
                btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0.0f));
                break;
        }

        // Fixed answer key by question id: ids 1, 2 and 8 use btn_2, ids 3 and 7 use btn_1, and
        // ids 4, 5 and 6 use btn_3.
        switch (current_question) {
            case 1:
                btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 2:
                btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 3:
                btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 4:
                btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 5:
                btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 6:
                btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 7:
                btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
            case 8:
                btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#388e3c", "#388e3c", 0.0f));
                break;
        }
    }

    public void show_next_question(int count) {

        // The graph slides in along x from -200 to 50 over 600 ms.
        runAnimationTrans(graph_img, "x", 600, 0, -200, 50);
        runAnimationFade(graph_img, 1, 600, 0, 0, false);

        // Zero-duration moves and fades snap the buttons, shadows and button area to their start
        // positions and hide them before the entry animations below.
        runAnimationTrans(btn_1, "y", 0, 0, 0, 60);
        runAnimationFade(btn_1, 1, 0, 0, 0, false);

        runAnimationTrans(btn_2, "y", 0, 0, 0, 124);
        runAnimationFade(btn_2, 1, 0, 0, 0, false);

        runAnimationTrans(btn_3, "y", 0, 0, 0, 188);
        runAnimationFade(btn_3, 1, 0, 0, 0, false);

        runAnimationTrans(shadow1, "y", 0, 0, 0, 116);
        runAnimationFade(shadow1, 1, 0, 0, 0, false);

        runAnimationTrans(shadow2, "y", 0, 0, 0, 180);
        runAnimationFade(shadow2, 1, 0, 0, 0, false);

        runAnimationTrans(shadow3, "y", 0, 0, 0, 244);
        runAnimationFade(shadow3, 1, 0, 0, 0, false);

        runAnimationTrans(btn_border, "y", 0, 0, 0, 500);
        runAnimationFade(btn_border, 1, 0, 0, 0, false);


        // Each button slides 100 down and fades in over 400 ms; the delays of 400, 200 and 0 bring
        // btn_3 in first and btn_1 last, and each shadow uses the same timing as its button.
        runAnimationTrans(btn_1, "y", 400, 400, 60, 160);
        runAnimationFade(btn_1, 0, 1, 400, 400, false);

        runAnimationTrans(btn_2, "y", 400, 200, 124, 224);
        runAnimationFade(btn_2, 0, 1, 400, 200, false);

        runAnimationTrans(btn_3, "y", 400, 0, 188, 288);
        runAnimationFade(btn_3, 0, 1, 400, 0, false);

        runAnimationTrans(shadow1, "y", 400, 400, 116, 216);
        runAnimationFade(shadow1, 0, 1, 400, 400, false);

        runAnimationTrans(shadow2, "y", 400, 200, 180, 280);
        runAnimationFade(shadow2, 0, 1, 400, 200, false);

        runAnimationTrans(shadow3, "y", 400, 0, 244, 344);
        runAnimationFade(shadow3, 0, 1, 400, 0, false);

        // The button area arrives last, after a 1000 ms delay.
        runAnimationTrans(btn_border, "y", 400, 1000, 400, 359);
        runAnimationFade(btn_border, 0, 1, 400, 1000, false);


        // count must be below 8 or the array read fails; onTouch shows next only while counter is
        // below 8.
        current_question = question_array[count];
        // Sets the three labels and picks the image at index id minus one.
        switch (current_question) {
            case 1:
                btn_1.setText("At rest");
                btn_2.setText("Uniform velocity");
                btn_3.setText("Non-uniform velocity");
                graph_img.setImageDrawable(bitmapDrArrays[0]);
                break;
            case 2:
                btn_1.setText("Uniform velocity");
                btn_2.setText("Increasing velocity");
                btn_3.setText("Decreasing velocity");
                graph_img.setImageDrawable(bitmapDrArrays[1]);
                break;
            case 3:
                btn_1.setText("Varying acceleration");
                btn_2.setText("Increasing acceleration");
                btn_3.setText("Decreasing acceleration");
                graph_img.setImageDrawable(bitmapDrArrays[2]);
                break;
            case 4:
                btn_1.setText("At rest");
                btn_2.setText("Uniform velocity");
                btn_3.setText("Uniform acceleration");
                graph_img.setImageDrawable(bitmapDrArrays[3]);
                break;
            case 5:
                btn_1.setText("Varying acceleration");
                btn_2.setText("Increasing acceleration");
                btn_3.setText("Decreasing acceleration");
                graph_img.setImageDrawable(bitmapDrArrays[4]);
                break;
            case 6:
                btn_1.setText("Varying acceleration");
                btn_2.setText("Increasing acceleration");
                btn_3.setText("Decreasing acceleration");
                graph_img.setImageDrawable(bitmapDrArrays[5]);
                break;
            case 7:
                btn_1.setText("At rest");
                btn_2.setText("Uniform velocity");
                btn_3.setText("Non-uniform velocity");
                graph_img.setImageDrawable(bitmapDrArrays[6]);
                break;
            case 8:
                btn_1.setText("At rest");
                btn_2.setText("Uniform velocity");
                btn_3.setText("Non-uniform velocity");
                graph_img.setImageDrawable(bitmapDrArrays[7]);
                break;
        }
        // Advances after reading, so counter ends up equal to the number of questions shown.
        counter++;
    }

    /**
     * Animates the view's alpha property between the two values after the given delay.
     */
    public void runAnimationFade(View v, float alpha_from, float alpha_to, int duration, int delay, boolean visible) {

        AnimatorSet anim = new AnimatorSet();
        anim.play(ObjectAnimator.ofFloat(v, "alpha",
                alpha_from, alpha_to));
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.start();

    }

    public void runAnimationTrans(View v, String dir, int duration, int startDelay, int from, int to) {
        // Both ends are converted with MkWidgetUtil.getDpAsPerResolutionX, even when dir is "y".
        int toPX = MkWidgetUtil.getDpAsPerResolutionX(to);
        int fromPX = MkWidgetUtil.getDpAsPerResolutionX(from);
        AnimatorSet anim = new AnimatorSet();
        anim.play(ObjectAnimator.ofFloat(v, dir,
                fromPX, toPX));
        anim.setDuration(duration);
        EditTextUtil.startWithDelay(anim, startDelay);
    }

    /**
     * On completion the player is released, and only a varaudio of 1 enables the answer buttons;
     * the constructor passes 1 for the intro clip.
     */
    public void playAudio(final int varaudio, String s) {

        MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (varaudio == 1) {
                    enable_all_btns();
                }
            }
        });
    }
}
