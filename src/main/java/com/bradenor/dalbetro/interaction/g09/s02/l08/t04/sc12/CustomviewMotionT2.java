/*
 * Runs a four-question worked-example quiz on accelerated motion inside an MSView. Each question
 * offers three answer buttons, and a tap reveals a stepped derivation whose lines fade in one
 * after another. The constructor inflates the layout, binds the views, styles the controls and
 * shows the first question, keeping the answer buttons locked until the narration clip finishes.
 * All handlers share current_question, counter and selectedButton. The end callback of
 * runAnimationFade applies each outcome: it recolors selectedButton and enables either the retry
 * and solution controls or the next control. show_next_question must run before any answer,
 * because the button handlers switch on the current_question it sets.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t04.sc12;

import app.helpers.EditTextUtil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomviewMotionT2 extends MSView{
	public RelativeLayout rootContainer, header, left_con;
	public LayoutInflater inflator;
	public TextView q_inst;
    public TextView q1, q2, q3;
    public RelativeLayout q4;
    public TextView b1_l1, b1_l2, b1_l3, b1_l5, b1_l4_t_up, b1_l4_t_lower;
    public RelativeLayout b1_l4;
    public RelativeLayout b2_l1, b2_l2, b2_l3;
    public TextView b2_l4, b2_l5, b2_l2_t1, b2_l2_t3;
    public TextView b3_l1, b3_l2, b3_l5;
    public RelativeLayout b3_l3, b3_l4;
    /**
     * counter is the index into question_array of the next question to show; show_next_question
     * increments it after reading, so it equals the number of questions shown so far.
     * current_question holds the value read out, 1 to 4, and selects which derivation each button
     * plays.
     */
    public int counter = 0, current_question = 0;
    /**
     * Question order; each value picks one of q1 to q4 and one derivation per button. With this
     * literal order the questions run 1, 2, 3, 4.
     */
    public int[] question_array = {1,2,3,4};
    public TextView btn_1, btn_3, btn_solution, btn_next, btn_equation;
    public RelativeLayout btn_2, border_next, border_solution, border_change_eq;
    /**
     * Button whose background runAnimationFade recolors when a mode 1 or mode 2 fade ends; every
     * handler that starts such a fade assigns it first.
     */
    public View selectedButton;
    
    public CustomviewMotionT2(Context context) {
        super(context);
        
        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached with addView, so the findViewById calls
        // below search this view's own subtree.
        rootContainer = (RelativeLayout) inflator.inflate(
            R.layout.cbse_g09_s02_l08_t04_sc_t2, null);
        
        addView(rootContainer);
        
        header = (RelativeLayout) this.findViewById(R.id.header);
        q_inst = (TextView) this.findViewById(R.id.q_inst);
        left_con = (RelativeLayout) this.findViewById(R.id.left_con);
        q1 = (TextView) this.findViewById(R.id.q1);
        q2 = (TextView) this.findViewById(R.id.q2);
        q3 = (TextView) this.findViewById(R.id.q3);
        q4 = (RelativeLayout) this.findViewById(R.id.q4);
        b1_l1 = (TextView) this.findViewById(R.id.b1_l1);
        b1_l2 = (TextView) this.findViewById(R.id.b1_l2);
        b1_l3 = (TextView) this.findViewById(R.id.b1_l3);
        b1_l4 = (RelativeLayout) this.findViewById(R.id.b1_l4);
        b1_l5 = (TextView) this.findViewById(R.id.b1_l5);
        b1_l4_t_up = (TextView) this.findViewById(R.id.b1_l4_t_up);
        b1_l4_t_lower = (TextView) this.findViewById(R.id.b1_l4_t_lower);
        b2_l1 = (RelativeLayout) this.findViewById(R.id.b2_l1);
        b2_l2 = (RelativeLayout) this.findViewById(R.id.b2_l2);
        b2_l3 = (RelativeLayout) this.findViewById(R.id.b2_l3);
        b2_l4 = (TextView) this.findViewById(R.id.b2_l4);
        b2_l5 = (TextView) this.findViewById(R.id.b2_l5);
        b2_l2_t1 = (TextView) this.findViewById(R.id.b2_l2_t1);
        b2_l2_t3 = (TextView) this.findViewById(R.id.b2_l2_t3);
        b3_l1 = (TextView) this.findViewById(R.id.b3_l1);
        b3_l2 = (TextView) this.findViewById(R.id.b3_l2);
        b3_l3 = (RelativeLayout) this.findViewById(R.id.b3_l3);
        b3_l4 = (RelativeLayout) this.findViewById(R.id.b3_l4);
        b3_l5 = (TextView) this.findViewById(R.id.b3_l5);
        btn_1 = (TextView) this.findViewById(R.id.btn_1);
    	btn_2 = (RelativeLayout) this.findViewById(R.id.btn_2);
        btn_3 = (TextView) this.findViewById(R.id.btn_3);
        
        // Gives the three answer buttons their default drawable before any handler can recolor
        // them.
        reset_btn_bg();
        
        border_change_eq = (RelativeLayout) this.findViewById(R.id.border_change_eq);
        border_change_eq.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
        border_solution = (RelativeLayout) this.findViewById(R.id.border_solution);
        border_solution.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
        border_next = (RelativeLayout) this.findViewById(R.id.border_next);
        border_next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5f));
        
        // Retry and solution start dimmed and disabled; they come back only when a mode 1 fade
        // ends.
        disable_it(border_change_eq);
        disable_it(border_solution);
        
        btn_equation = (TextView) this.findViewById(R.id.btn_equation);
        btn_equation.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390", "#018390", 5f));
        btn_next = (TextView) this.findViewById(R.id.btn_next);
        btn_next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390", "#018390", 5f));
        btn_solution = (TextView) this.findViewById(R.id.btn_solution);
        btn_solution.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390", "#018390", 5f));
        
        // Plays the full derivation for the current question from the button that maps to it:
        // btn_1 for questions 1 and 4, btn_3 for 2 and btn_2 for 3. Each of those sequences ends
        // with a mode 2 fade, so the next control appears afterwards.
        border_solution.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				disable_all_btns();
				switch(current_question){
					case 1:
						selectedButton = btn_1;
						solution_b1_q1();
						break;
					case 2:
						selectedButton = btn_3;
						solution_b3_q2();
						break;
					case 3:
						selectedButton = btn_2;
						solution_b2_q3();
						break;
					case 4:
						selectedButton = btn_1;
						solution_b1_q4();
						break;
				}	
			}
		});
        
        border_change_eq.setEnabled(false);
        // Lets the learner pick again after a mode 1 outcome: the answer buttons return with
        // default backgrounds and this control disables itself. Derivation lines already shown
        // stay until the next hide_all.
        border_change_eq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				enable_all_btns();
				reset_btn_bg();
				
				disable_it(border_change_eq);
			}
		});
        
        // Each answer button records itself as selectedButton, fills itself with #4e342e, locks
        // all three buttons and plays its own derivation for current_question. The fade mode at
        // the end of that derivation decides the outcome.
        btn_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				selectedButton = btn_1;
				btn_1.setBackgroundColor(Color.parseColor("#4e342e"));
				disable_all_btns();
				
				switch(current_question){
					case 1:
						solution_b1_q1();
						break;
					case 2:
						solution_b1_q2();
						break;
					case 3:
						solution_b1_q3();
						break;
					case 4:
						solution_b1_q4();
						break;
				}
				
			}
		});
        
        btn_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedButton = btn_2;
				btn_2.setBackgroundColor(Color.parseColor("#4e342e"));
				disable_all_btns();
				
				switch(current_question){
					case 1:
						solution_b2_q1();
						break;
					case 2:
						solution_b2_q2();
						break;
					case 3:
						solution_b2_q3();
						break;
					case 4:
						solution_b2_q4();
						break;
				}
			}
		});
        
        btn_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedButton = btn_3;
				btn_3.setBackgroundColor(Color.parseColor("#4e342e"));
				disable_all_btns();
				
				switch(current_question){
					case 1:
						// Both controls are dimmed here as well; runAnimationFade does the same on
						// every call, so the state matches the other branches.
						disable_it(border_solution);
						disable_it(border_change_eq);
						solution_b3_q1();
						break;
					case 2:
						solution_b3_q2();
						break;
					case 3:
						solution_b3_q3();
						break;
					case 4:
						solution_b3_q4();
						break;
				}
			}
		});
        
        // show_next_question has already advanced counter, so passing counter shows the following
        // entry of question_array. The control then hides itself until the next mode 2 fade
        // reveals it.
        border_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide_all();
				show_next_question(counter);
				border_next.setVisibility(View.GONE);
			}
		});
        
        // First question: counter is 0 here, so q1 is shown and counter becomes 1.
        show_next_question(counter);
        
        
        // show_next_question has just enabled the buttons. They stay locked until playAudio's
        // completion callback with mode 1 unlocks them, so no answer can be given during the
        // narration.
        btn_1.setEnabled(false);
        btn_2.setEnabled(false);
        btn_3.setEnabled(false);
        
        playAudio(1, "cbse_g09_s02_l08_t2");
        
        // On screen teardown, disposeAll runs first and then the shared main player is released.
        MediaHelper.setScreenListener(new ScreenDestroyListener(){

            @Override
            public void onScreenDestroy() {
                CustomviewMotionT2.this.disposeAll();
                
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

        
    }
    
    /**
     * Plays the named track through MediaHelper. On completion the player is released and, only
     * for mode 1, the three answer buttons are enabled; any other mode just releases the player.
     */
    public void playAudio(final int mode, String audio_track_name) {

        MediaHelper.playMusic(audio_track_name, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (mode == 1) {
                   btn_1.setEnabled(true);
                   btn_2.setEnabled(true);
                   btn_3.setEnabled(true);
                }
            }
        });
    }
    
    /**
     * Five-line derivation for question 1 from btn_1. Each line is made visible at alpha 0 and
     * fades in over 1000 ms, with starts staggered by 1000 ms, so the last line starts at 4000 ms
     * and finishes at 5000 ms. Only that last fade uses mode 2, which fills selectedButton with
     * #689f39 and reveals the next control.
     */
    private void solution_b1_q1(){
    	
    	hide_all();
    	// Rewrites the question with HTML spans around its given values, as every question 1
    	// derivation does.
    	q1.setText(Html.fromHtml("A car, travelling at a velocity of <font color=\"#ff7043\"><b>12 m/s</b></font>, increases it to <font color=\"#ff7043\"><b>18 m/s</b></font> in <font color=\"#ff7043\"><b>4 seconds</b></font>. Calculate its acceleration."));
    	b1_l1.setVisibility(View.VISIBLE);
    	b1_l2.setVisibility(View.VISIBLE);
    	b1_l2.setAlpha(0);
    	b1_l3.setVisibility(View.VISIBLE);
    	b1_l3.setAlpha(0);
    	b1_l4.setVisibility(View.VISIBLE);
    	b1_l4.setAlpha(0);
    	b1_l5.setVisibility(View.VISIBLE);
    	b1_l5.setAlpha(0);
    	
    	runAnimationFade(b1_l1, 0, 1, 1000, 0, 0);
    	runAnimationFade(b1_l2, 0, 1, 1000, 1*1000, 0);
    	runAnimationFade(b1_l3, 0, 1, 1000, 2*1000, 0);
    	runAnimationFade(b1_l4, 0, 1, 1000, 3*1000, 0);
    	runAnimationFade(b1_l5, 0, 1, 1000, 4*1000, 2);
    	
    }
    
    /**
     * Two-line start for question 2 from btn_1. b1_l2 receives this question's equation, and the
     * second fade uses mode 1, so the button turns #e53935 and retry plus solution become
     * available once it ends.
     */
    private void solution_b1_q2(){
    	
    	q2.setText(Html.fromHtml("A delivery van is traveling at a velocity of <font color=\"#ff7043\"><b>24 m/s.</b></font> If the destination delivery point is <font color=\"#ff7043\"><b>96 m</b></font> away, what should be the uniform acceleration applied on the van."));
    	hide_all();
    	
    	b1_l1.setVisibility(View.VISIBLE);
    	b1_l2.setVisibility(View.VISIBLE);
    	b1_l2.setText("\u21d20 = 24 m/s + at");
    	b1_l2.setAlpha(0);
    	
    	runAnimationFade(b1_l1, 0, 1, 1000, 0, 0);
    	runAnimationFade(b1_l2, 0, 1, 1000, 1*1000, 1);
    }
    
	/**
	 * Same two-line, mode 1 pattern for question 3; b1_l2 is rewritten with that question's
	 * values.
	 */
	private void solution_b1_q3(){
	    	
	    	
			q3.setText(Html.fromHtml("A truck that was running at a velocity of <font color=\"#ff7043\"><b>40 m/s</b></font> gained acceleration and travelled for <font color=\"#ff7043\"><b>400 m</b></font> in <font color=\"#ff7043\"><b>8 seconds</b></font>, Calculate its acceleration in this duration."));
	    	hide_all();
	    	
	    	b1_l1.setVisibility(View.VISIBLE);
	    	b1_l2.setVisibility(View.VISIBLE);
	    	b1_l2.setText("\u21d2v = 40 m/s + a \u00D7 8 s");
	    	b1_l2.setAlpha(0);
	    	
	    	runAnimationFade(b1_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b1_l2, 0, 1, 1000, 1*1000, 1);
	    }
	    
	    /**
	     * Five-line derivation for question 4 from btn_1. All line texts are overwritten for this
	     * question, with b1_l4 holding the fraction 60 m/s over 400 s, giving (120 − 60) / 400 =
	     * 0.15. Timing matches solution_b1_q1, and the final mode 2 fade reveals the next control.
	     */
	    private void solution_b1_q4(){
	    	
	    	hide_all();
	    	
	    	b1_l1.setVisibility(View.VISIBLE);
	    	b1_l2.setVisibility(View.VISIBLE);
	    	b1_l2.setAlpha(0);
	    	b1_l2.setText("\u21d2120 m/s = 60 m/s + a \u00D7 400 s");
	    	b1_l3.setVisibility(View.VISIBLE);
	    	b1_l3.setAlpha(0);
	    	b1_l3.setText("\u21d2a \u00D7 400 s = 120 m/s - 60 m/s");
	    	b1_l4.setVisibility(View.VISIBLE);
	    	b1_l4.setAlpha(0);
	    	b1_l4_t_up.setText("60 m/s");
	    	b1_l4_t_lower.setText("400 s");
	    	b1_l5.setVisibility(View.VISIBLE);
	    	b1_l5.setAlpha(0);
	    	b1_l5.setText("\u21d2a = 0.15 m/s\u00B2");
	    	
	    	runAnimationFade(b1_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b1_l2, 0, 1, 1000, 1*1000, 0);
	    	runAnimationFade(b1_l3, 0, 1, 1000, 2*1000, 0);
	    	runAnimationFade(b1_l4, 0, 1, 1000, 3*1000, 0);
	    	runAnimationFade(b1_l5, 0, 1, 1000, 4*1000, 2);
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 1 from btn_2.
	     */
	    private void solution_b2_q1(){
	    	hide_all();
	    	q1.setText(Html.fromHtml("A car, travelling at a velocity of <font color=\"#ff7043\"><b>12 m/s</b></font>, increases it to <font color=\"#ff7043\"><b>18 m/s</b></font> in <font color=\"#ff7043\"><b>4 seconds</b></font>. Calculate its acceleration."));
	    	
	    	b2_l1.setVisibility(View.VISIBLE);
	    	b2_l2.setVisibility(View.VISIBLE);
	    	b2_l2.setAlpha(0);
	    	
	    	runAnimationFade(b2_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b2_l2, 0, 1, 1000, 1*1000, 1);
	    	
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 2 from btn_2; the equation is split around
	     * b2_l2's middle element by the texts of b2_l2_t1 and b2_l2_t3.
	     */
	    private void solution_b2_q2(){
	    	
	    	q2.setText(Html.fromHtml("A delivery van is traveling at a velocity of <font color=\"#ff7043\"><b>24 m/s.</b></font> If the destination delivery point is <font color=\"#ff7043\"><b>96 m</b></font> away, what should be the uniform acceleration applied on the van."));
	    	hide_all();
	    	
	    	b2_l1.setVisibility(View.VISIBLE);
	    	b2_l2.setVisibility(View.VISIBLE);
	    	b2_l2.setAlpha(0);
	    	b2_l2_t1.setText("\u21d2 96 m = 24 m/s \u00D7 t + ");
	    	b2_l2_t3.setText(" at\u00B2");
	    	
	    	runAnimationFade(b2_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b2_l2, 0, 1, 1000, 1*1000, 1);
	    }
	    
	    /**
	     * Five-line, mode 2 sequence for question 3 from btn_2. Only the two text parts of b2_l2
	     * are rewritten; b2_l3 to b2_l5 keep the text they already hold.
	     */
	    private void solution_b2_q3(){
	    	
	    	hide_all();
	    	
	    	b2_l1.setVisibility(View.VISIBLE);
	    	b2_l2.setVisibility(View.VISIBLE);
	    	b2_l2.setAlpha(0);
	    	b2_l3.setVisibility(View.VISIBLE);
	    	b2_l3.setAlpha(0);
	    	b2_l4.setVisibility(View.VISIBLE);
	    	b2_l4.setAlpha(0);
	    	b2_l5.setVisibility(View.VISIBLE);
	    	b2_l5.setAlpha(0);
	    	
	    	b2_l2_t1.setText("\u21d2400 m = 40 m/s \u00D7 8 s + ");
	    	b2_l2_t3.setText(" a (8 s)\u00B2");

	    	runAnimationFade(b2_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b2_l2, 0, 1, 1000, 1*1000, 0);
	    	runAnimationFade(b2_l3, 0, 1, 1000, 2*1000, 0);
	    	runAnimationFade(b2_l4, 0, 1, 1000, 3*1000, 0);
	    	runAnimationFade(b2_l5, 0, 1, 1000, 4*1000, 2);
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 4 from btn_2, rewriting the parts of b2_l2 with
	     * that question's values.
	     */
	    private void solution_b2_q4(){

	    	hide_all();
	    	
	    	b2_l1.setVisibility(View.VISIBLE);
	    	b2_l2.setVisibility(View.VISIBLE);
	    	b2_l2.setAlpha(0);
	    	b2_l2_t1.setText("\u21d2s = 60 m/s \u00D7 400 s + ");
	    	b2_l2_t3.setText(" a \u00D7 400 s\u00B2");
	    	
	    	runAnimationFade(b2_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b2_l2, 0, 1, 1000, 1*1000, 1);
	    	
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 1 from btn_3.
	     */
	    private void solution_b3_q1(){
	    	hide_all();
	    	q1.setText(Html.fromHtml("A car, travelling at a velocity of <font color=\"#ff7043\"><b>12 m/s</b></font>, increases it to <font color=\"#ff7043\"><b>18 m/s</b></font> in <font color=\"#ff7043\"><b>4 seconds</b></font>. Calculate its acceleration."));
	    	
	    	b3_l1.setVisibility(View.VISIBLE);
	    	b3_l2.setVisibility(View.VISIBLE);
	    	b3_l2.setAlpha(0);
	    	
	    	runAnimationFade(b3_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b3_l2, 0, 1, 1000, 1*1000, 1);
	    	
	    }
	    
	    /**
	     * Five-line, mode 2 sequence for question 2 from btn_3; b3_l2 gets this question's
	     * equation, while b3_l3 to b3_l5 keep their existing content.
	     */
	    private void solution_b3_q2(){

	    	disable_it(border_solution);
	    	q2.setText(Html.fromHtml("A delivery van is traveling at a velocity of <font color=\"#ff7043\"><b>24 m/s.</b></font> If the destination delivery point is <font color=\"#ff7043\"><b>96 m</b></font> away, what should be the uniform acceleration applied on the van."));
	    	hide_all();

	    	b3_l1.setVisibility(View.VISIBLE);
	    	b3_l2.setVisibility(View.VISIBLE);
	    	b3_l2.setAlpha(0);
	    	b3_l3.setVisibility(View.VISIBLE);
	    	b3_l3.setAlpha(0);
	    	b3_l4.setVisibility(View.VISIBLE);
	    	b3_l4.setAlpha(0);
	    	b3_l5.setVisibility(View.VISIBLE);
	    	b3_l5.setAlpha(0);
	    	
	    	b3_l2.setText("\u21d2(0 m/s)\u00B2 - (24 m/s)\u00B2 =  2 \u00D7 a \u00D7 96 m");
	    	
	    	runAnimationFade(b3_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b3_l2, 0, 1, 1000, 1*1000, 0);
	    	runAnimationFade(b3_l3, 0, 1, 1000, 2*1000, 0);
	    	runAnimationFade(b3_l4, 0, 1, 1000, 3*1000, 0);
	    	runAnimationFade(b3_l5, 0, 1, 1000, 4*1000, 2);
	    	
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 3 from btn_3.
	     */
	    private void solution_b3_q3(){
	    	
	    	q3.setText(Html.fromHtml("A truck that was running at a velocity of <font color=\"#ff7043\"><b>40 m/s</b></font> gained acceleration and travelled for <font color=\"#ff7043\"><b>400 m</b></font> in <font color=\"#ff7043\"><b>8</b></font> seconds, Calculate its acceleration in this duration."));
	    	hide_all();

	    	b3_l1.setVisibility(View.VISIBLE);
	    	b3_l2.setVisibility(View.VISIBLE);
	    	b3_l2.setAlpha(0);
	    	b3_l2.setText("\u21d2v\u00B2 - (40 m/s)\u00B2 =  2 \u00D7 a \u00D7 400 m");
	    	
	    	runAnimationFade(b3_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b3_l2, 0, 1, 1000, 1*1000, 1);
	    }
	    
	    /**
	     * Two-line, mode 1 sequence for question 4 from btn_3.
	     */
	    private void solution_b3_q4(){
	    	
	    	hide_all();

	    	b3_l1.setVisibility(View.VISIBLE);
	    	b3_l2.setVisibility(View.VISIBLE);
	    	b3_l2.setAlpha(0);
	    	b3_l2.setText("\u21d2(20 m/s)\u00B2 - (60 m/s)\u00B2 =  2as");
	    	
	    	runAnimationFade(b3_l1, 0, 1, 1000, 0, 0);
	    	runAnimationFade(b3_l2, 0, 1, 1000, 1*1000, 1);
	    }
    
    
    /**
     * Fades the view's alpha from from to to over time ms, starting after beforeStartTime ms.
     * Every call disables retry and solution at once, so any fade, including those of
     * show_next_question, locks both until a mode 1 end re-enables them. The mode picks the end
     * action: 0 does nothing, 1 applies the retry outcome and 2 the advance outcome.
     */
    public void runAnimationFade(final View view, float from, float to, int time, int beforeStartTime, final int mode) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animatorSet.play(animator1);
        animatorSet.setDuration(time);
        animatorSet.setStartDelay(beforeStartTime);
        
        animatorSet.start();
        disable_it(border_change_eq);
        disable_it(border_solution);
        animator1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            	
            	// Retry outcome: selectedButton turns #e53935, and the learner may retry through
            	// border_change_eq or open the full solution.
            	if (mode == 1) {
            		
            		enable_it(border_change_eq);
            		enable_it(border_solution);
            		selectedButton.setBackgroundColor(Color.parseColor("#e53935"));
            		
            	} else if (mode == 2) {
            		
            		// Advance outcome: selectedButton turns #689f39 and the next control is shown
            		// and enabled, while retry stays disabled.
            		get_next();
            		enable_it(border_next);
            		disable_it(border_change_eq);
            		selectedButton.setBackgroundColor(Color.parseColor("#689f39"));
            		// counter reaches 4 only after the fourth question has been shown, so
            		// finishing that question removes all three controls and border_next cannot
            		// call show_next_question again.
            		if(counter == 4){
            			disable_it(border_change_eq);
            			disable_it(border_solution);
            			disable_it(border_next);
            			border_solution.setVisibility(View.GONE);
                		border_next.setVisibility(View.GONE);
                		border_change_eq.setVisibility(View.GONE);
            		}
            	}
            	
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
    
    
    /**
     * Dims a control to half alpha and blocks its clicks; enable_it reverses both.
     */
    private void disable_it(RelativeLayout this_one){
    	this_one.setEnabled(false);
    	this_one.setAlpha(0.5f);
    }
    
    private void enable_it(RelativeLayout this_one){
    	this_one.setEnabled(true);
    	this_one.setAlpha(1f);
    }
    
    private void get_next(){
    	
    	border_next.setVisibility(View.VISIBLE);
    }
    
    /**
     * Collapses every derivation line of the three blocks so a new sequence starts from an empty
     * panel; question texts and buttons are left as they are.
     */
    private void hide_all(){
    	b1_l1.setVisibility(View.GONE);b1_l1.clearAnimation();
    	b1_l2.setVisibility(View.GONE);b1_l2.clearAnimation();
    	b1_l3.setVisibility(View.GONE);b1_l3.clearAnimation();
    	b1_l4.setVisibility(View.GONE);b1_l4.clearAnimation();
    	b1_l5.setVisibility(View.GONE);b1_l5.clearAnimation();
    	
    	b2_l1.setVisibility(View.GONE);b2_l1.clearAnimation();
    	b2_l2.setVisibility(View.GONE);b2_l2.clearAnimation();
    	b2_l3.setVisibility(View.GONE);b2_l3.clearAnimation();
    	b2_l4.setVisibility(View.GONE);b2_l4.clearAnimation();
    	b2_l5.setVisibility(View.GONE);b2_l5.clearAnimation();
    	
    	b3_l1.setVisibility(View.GONE);b3_l1.clearAnimation();
    	b3_l2.setVisibility(View.GONE);b3_l2.clearAnimation();
    	b3_l3.setVisibility(View.GONE);b3_l3.clearAnimation();
    	b3_l4.setVisibility(View.GONE);b3_l4.clearAnimation();
    	b3_l5.setVisibility(View.GONE);b3_l5.clearAnimation();
    	
    	
    }
    
    /**
     * Slides the view along the property named by x_or_y, scaling both ends with
     * MkWidgetUtil.getDpAsPerResolutionX even when the property is y. The delay goes to
     * EditTextUtil.startWithDelay instead of setStartDelay. For example, the header call moves y
     * from the scaled value of -200 to that of 0.
     */
    public void runAnimationTrans(final View view, String x_or_y, int time, int beforeStartTime, int from, int to) {
    
   	
        int toX = MkWidgetUtil.getDpAsPerResolutionX(to);
        int fromX = MkWidgetUtil.getDpAsPerResolutionX(from);
        
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, x_or_y, fromX, toX);
        animatorSet.play(animator);
        animatorSet.setDuration(time);
        
        EditTextUtil.startWithDelay(animatorSet, beforeStartTime);
    }
    
	/**
	 * Shuffles ar in place with a Fisher–Yates pass: as i walks down from the last index to 1,
	 * ar[i] is swapped with a random index in 0..i. A length of 4 gives three swaps, and lengths 0
	 * and 1 leave the array unchanged.
	 */
	public static void shuffleArray(int[] ar) {
		Random rnd = new Random();
		for (int i = ar.length - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}
	
	/**
	 * Locks the three answer buttons so that one tap plays exactly one derivation.
	 */
	public void disable_all_btns(){
		
		btn_1.setEnabled(false);
		btn_2.setEnabled(false);
		btn_3.setEnabled(false);
		
	}
	
	public void enable_all_btns(){
		
		btn_1.setEnabled(true);
		btn_2.setEnabled(true);
		btn_3.setEnabled(true);
		
	}
	
	/**
	 * Replaces any solid selection color with the default rounded drawable, built here with radius
	 * 0.
	 */
	private void reset_btn_bg(){
		
		btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#4e342e", "#a1887f", 0f));
		btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#4e342e", "#a1887f", 0f));
		btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#4e342e", "#a1887f", 0f));
	}
	
    
    /**
     * Animates in the header, the question chosen by counter, the instruction and the answer
     * panel, then reads question_array[c] into current_question, makes that question the only one
     * visible and advances counter. Both callers pass counter, so c and counter agree. On the
     * first call c is 0, q1 fades in after 600 ms, current_question becomes 1 and counter becomes
     * 1.
     */
    public void show_next_question(int c){
    	
    	runAnimationTrans(header, "y", 1000, 0, -200, 0);
    	runAnimationFade(header, 0, 1, 1000, 0, 0);
    	
    	// The fade chooses the question by counter, while the visibility below chooses it by
    	// question_array; the two agree for the order 1, 2, 3, 4.
    	if(counter == 0){
    		q1.setAlpha(0);
    		runAnimationFade(q1, 0, 1, 1000, 6*100, 0);
    	}
    	else if(counter == 1){
    		q2.setAlpha(0);
    		runAnimationFade(q2, 0, 1, 600, 1000, 0);
    	}
    	else if(counter == 2){
    		q3.setAlpha(0);
    		runAnimationFade(q3, 0, 1, 600, 1000, 0);
    	}
    	else if(counter == 3){
    		q4.setAlpha(0);
    		runAnimationFade(q4, 0, 1, 600, 1000, 0);
    	}
    	
    	// Instruction and panel begin at 1600 ms, when a 600 ms fade started at 1000 ms has just
    	// ended.
    	q_inst.setAlpha(0);
        runAnimationFade(q_inst, 0, 1, 600, 16*100, 0);
    	
    	left_con.setAlpha(0);
    	runAnimationFade(left_con, 0, 1, 600, 16*100, 0);
    	// The panel slides in x from the scaled 832 to the scaled 532 while it fades in.
    	runAnimationTrans(left_con, "x", 600, 16*100, 832, 532);
    	
    	// Re-enables and resets the buttons for the new question; in the constructor this is
    	// undone until the narration ends.
    	enable_all_btns();
    	reset_btn_bg();
    	
    	current_question = question_array[c];
    	switch (current_question) {
        case 1:
        	show_q(q1);
            break;
        case 2:
        	show_q(q2);
            break;
        case 3:
        	show_q(q3);
            break;
        case 4:
        	show_q(q4);
            break;
        }
    	counter++;
    }
    
    /**
     * Hides all four questions, then shows only the given one, so exactly one question is visible
     * afterwards.
     */
    public void show_q(View view){
    	
    	hide_other_q();
    	view.setVisibility(View.VISIBLE);
    }
    
    public void hide_other_q(){
    	
    	q1.setVisibility(View.GONE);
    	q2.setVisibility(View.GONE);
    	q3.setVisibility(View.GONE);
    	q4.setVisibility(View.GONE);
    }
}
