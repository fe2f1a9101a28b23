/*
 * A three-round fill-in-the-blank quiz on a circular loop's magnetic field, with two questions per
 * round and four choices per question. The constructor builds the screen, shows round 1 and plays
 * narration, and only once the audio finishes does it wire the next, previous and option
 * listeners. onTouch records one pick per question and reveals submit when both are chosen.
 * onClick moves questionRound, redraws the round through setQuestions and, on submit, grades it
 * with verifyAnswer. It then saves the graded backgrounds so the round is shown locked when
 * revisited.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Objects;

import app.util2.MediaHelper;

public class Magnetic_T2_01_02_b extends MSView implements OnClickListener, OnTouchListener{

	public Context mContext;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	

	public TextView submitBtn,nextBtn,prevBtn,question1Txt, question2Txt;
	public TextView[] options;

	/**
	 * Indices 0–3 are the first question's choices and 4–7 the second's; onTouch, verifyAnswer and
	 * the option-text arrays all depend on this split.
	 */
	public int[] optionsIds = {R.id.option1a, R.id.option1b, R.id.option1c, R.id.option1d,
								R.id.option2a, R.id.option2b, R.id.option2c, R.id.option2d};	
	public String[] questionsRound1, questionsRound2, questionsRound3, optionsSet1, optionsSet2, optionsSet3;
	public String[] answerSet1, answerSet2, answerSet3;
	public String answer1, answer2;
	
	/**
	 * answerFlag1 and answerFlag2 record that each question has a pick in the current round.
	 * submitClicked carries a submit press from the click handler into the round switch.
	 */
	public boolean answerFlag1 = false, answerFlag2 = false, submitClicked = false, previousBtnClicked = false;
	/**
	 * Set once a round is graded; setQuestions then restores that round in its locked state.
	 */
	public boolean attempt1 =false, attempt2 = false, attempt3 = false;
	/**
	 * Per-round snapshots of each option's background taken right after grading, one slot per
	 * option view.
	 */
	public Drawable[] colors1, colors2, colors3;

	/**
	 * Runs 1 to 3 in the round switch of onClick.
	 */
	public int questionRound = 1;

	public Magnetic_T2_01_02_b(Context context) {
		super(context);

		mContext = context;
		inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l13_t1_01_b,null);
		this.addView(rootcontainer);
		
		((TextView)findViewById(R.id.headerTxt)).setText("Circular Loop");
		
		//Initialize options 
		options = new TextView[optionsIds.length];
		for (int i = 0; i < optionsIds.length; i++) {
			options[i] = (TextView)findViewById(optionsIds[i]);
		}
		colors1 = new Drawable[options.length];
		colors2 = new Drawable[options.length];
		colors3 = new Drawable[options.length];
		
		nextBtn = (TextView) findViewById(R.id.nextBtn);
		prevBtn = (TextView) findViewById(R.id.prevBtn);
		submitBtn = (TextView) findViewById(R.id.submitBtn);
		
		question1Txt = (TextView)findViewById(R.id.question1Txt);
		question2Txt = (TextView)findViewById(R.id.question2Txt);
		
		//Questions:-
		questionsRound1 = new String[]{"Each segment of the circular loop acts as a ___________.",
				"The field lines at any point in the circular loop are ___________."};
		questionsRound2 = new String[]{"The magnetic field at the centre of the coil is ___________.",
				"At the centre of the coil, the magnetic field lines are___________."};
		questionsRound3 = new String[]{"At any point in the coil, the magnetic field ___________ the plane of the coil.",
				"The strength of the magnetic field___________ as we move towards the centre of the coil."};
		
		//Option :-
		optionsSet1 = new String[]{"bar magnet","straight conductor","horse shoe magnet","circular conductor","parallel lines",
				"intersecting lines","concentric ovals","concentric circles"};
		optionsSet2 = new String[]{"zero","maximum","non-uniform","uniform","curved","oval","straight and parallel",
				"concentric and circular"};
		optionsSet3 = new String[]{"is perpendicular to","is parallel to","intersects","does not intersect","remains constant",
				"decreases","increases","fluctuates"};
		
		// Answers are taken from the option arrays so text matches exactly. For example, round 1
		// expects index 1 "straight conductor" and index 7 "concentric circles", matching
		// verifyAnswer(answerSet1,1,7).
		answerSet1 = new String[]{optionsSet1[1], optionsSet1[7]};
		answerSet2 = new String[]{optionsSet2[3], optionsSet2[6]};
		answerSet3 = new String[]{optionsSet3[0], optionsSet3[6]};
		
		setQuestions(questionsRound1, optionsSet1);


		MediaHelper.playMusic("cbse_g10_s02_l13_2_01_02_b", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
					// Listeners are attached only here, so nothing reacts until the narration
					// completes. Submit gets its listener later in onTouch.
					nextBtn.setOnClickListener(Magnetic_T2_01_02_b.this);
					prevBtn.setOnClickListener(Magnetic_T2_01_02_b.this);
					
					for (int i = 0; i < optionsIds.length; i++) {
						options[i].setOnTouchListener(Magnetic_T2_01_02_b.this);
					}

			}
		});
		
		
		//Used to releasing the Audio Player while Changing Screen
		MediaHelper.setScreenListener((new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				// Runs when the screen is left, stopping this view's resources and the shared
				// player.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		}));
		
		MediaHelper.triggerRedraw();
}

	/**
	 * Resets all eight options to the default image and enabled state, then fills in the round's
	 * text. If the round was already graded, it overrides that with the saved backgrounds and
	 * disables the options. The attempt checks compare array identity, so callers must pass the
	 * questionsRoundN fields themselves.
	 */
	private void setQuestions(String[] Question, String[] option){

		for (int i = 0; i < optionsIds.length; i++){
			options[i].setEnabled(true);
			options[i].setTextColor(Color.parseColor("#37474f"));
			options[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bd")));

		}
		
		if(questionRound > 1){
			prevBtn.setVisibility(View.VISIBLE);
		}else{
			prevBtn.setVisibility(View.GONE);
		}
		
		// Next only appears after a submit in rounds 1 and 2.
		if(questionRound < 3 && submitClicked){
			nextBtn.setVisibility(View.VISIBLE);
		}else{
			nextBtn.setVisibility(View.GONE);
		}
		
		// Clearing the flags forces both questions to be picked again before submit reappears in
		// an ungraded round.
		answerFlag1 = false;
		answerFlag2 = false;
		question1Txt.setText(Question[0]);
		question2Txt.setText(Question[1]);
		
		for (int i = 0; i < optionsIds.length; i++) {
			options[i].setText(option[i]);
		}
		
		if(attempt1 && Question == questionsRound1){
			for (int i = 0; i < optionsIds.length; i++) {
				options[i].setBackground(colors1[i]);
				options[i].setEnabled(false);
			}
			submitBtn.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		}

		if(attempt2 && Question == questionsRound2){
			for (int i = 0; i < optionsIds.length; i++) {
				options[i].setBackground(colors2[i]);
				options[i].setEnabled(false);
			}
			submitBtn.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
			prevBtn.setVisibility(View.VISIBLE);
		}
		if(attempt3 && Question == questionsRound3){
			for (int i = 0; i < optionsIds.length; i++) {
				options[i].setBackground(colors3[i]);
				options[i].setEnabled(false);
			}
			prevBtn.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Expects answer1 and answer2 to be set by onTouch. A wrong pick in each group gets white text
	 * on #e53935. The correct option, given by ans1 or ans2, always gets #00c853, even when it was
	 * the pick.
	 */
	private void verifyAnswer(String[] answerset, int ans1, int ans2){
		submitBtn.setVisibility(GONE);

		if(!(answer1.equalsIgnoreCase(answerset[0]))){
			// Only the first group, indices 0–3, is searched for the first answer's text.
			for (int i = 0; i < 4; i++) {
				if(options[i].getText().equals(answer1)){
					options[i].setTextColor(Color.WHITE);
					options[i].setBackgroundColor(Color.parseColor("#e53935"));
				}
			}
			
		}
		options[ans1].setBackgroundColor(Color.parseColor("#00c853"));

		
		if(!(answer2.equalsIgnoreCase(answerset[1]))){
			for (int i = 4; i < optionsIds.length; i++) {
				if(options[i].getText().equals(answer2)){
					options[i].setTextColor(Color.WHITE);
					options[i].setBackgroundColor(Color.parseColor("#e53935"));
				}
			}
		}
		options[ans2].setBackgroundColor(Color.parseColor("#00c853"));

	}

	
	//======================= On CLicks ================================================
	@Override
	public void onClick(View v) {
		
		// The first switch only updates round and submit state; the second switch redraws for the
		// resulting round.
		switch(v.getId()){
		case R.id.nextBtn:
			if(questionRound < 4){
				questionRound++;
				// A pending submit is kept only if both questions in the current round are
				// flagged.
				if(!(answerFlag1 && answerFlag2))
					submitClicked = false;
			}
			break;
		case R.id.prevBtn:
			if(questionRound > 0){
				questionRound--;				
				previousBtnClicked = true;
			}
			break;
		case R.id.submitBtn:
			submitClicked = true;
			break;
		}
		
		switch (questionRound) {
		case 1:
			setQuestions(questionsRound1, optionsSet1);
			// setQuestions runs first so grading paints over freshly reset options rather than
			// stale colours.
			if(submitClicked){
				submitClicked = false;
				attempt1 = true;
				verifyAnswer(answerSet1,1,7);
				
				// Snapshots are taken after verifyAnswer so colours1 holds the graded look that
				// setQuestions restores.
				for (int i = 0; i < optionsIds.length; i++) {
					options[i].setEnabled(false);
					colors1[i] = options[i].getBackground();
				}
			}
			
			break;
		case 2:
			setQuestions(questionsRound2, optionsSet2);
			
			for (int i = 0; i < options.length; i++) {
				
				Drawable bg = options[i].getBackground();
				Objects.toString(bg);
			}
			
			if(submitClicked){
				submitClicked = false;
				attempt2 = true;
				verifyAnswer(answerSet2,3,6);
				
				for (int i = 0; i < optionsIds.length; i++) {
					options[i].setEnabled(false);
					colors2[i] = options[i].getBackground();
				}
			}
			break;
		case 3:
			setQuestions(questionsRound3, optionsSet3);
			if(submitClicked){
				submitClicked = false;
				attempt3 = true;
				verifyAnswer(answerSet3,0,6);
				
				// The last round has no next button, so submit is left visible but disabled and
				// dimmed.
				submitBtn.setEnabled(false);
				submitBtn.setAlpha(0.5f);
				for (int i = 0; i < optionsIds.length; i++) {
					options[i].setEnabled(false);
					colors3[i] = options[i].getBackground();
				}
			}
			
			break;
		}
		
	}
	
	/**
	 * groupId tells the ACTION_UP branch which answer to store: 1 means the touch was on options
	 * 0–3, and 0 means options 4–7.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//GroupID 1 for Question 1 and 0 for Question 2
		int groupId = 0;
		
		//User Selecting the Options for Question one 
		for (int i = 0; i < 4; i++) {
			if(v == options[i]){
				
				// Every touch resets the four options of the same group first, so at most one
				// option per question stays highlighted.
				for (int j = 0; j < 4; j++) 
					options[j].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bd")));

				if(event.getAction() == MotionEvent.ACTION_UP) answerFlag1 = true;
				groupId = 1;
			}
								
		}
		
	
		//User Selecting the Options for Question two
		for (int i = 4; i < optionsIds.length; i++) {
			if(v == options[i]){
				
				for (int j = 4; j < optionsIds.length; j++) 
					options[j].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bd")));

				
				if(event.getAction() == MotionEvent.ACTION_UP) answerFlag2  = true;
				groupId = 0;
			}
		}
		
		// Submit gets its click listener only here, once both questions have a released pick.
		if(answerFlag1 && answerFlag2){
			submitBtn.setVisibility(View.VISIBLE);
			submitBtn.setOnClickListener(Magnetic_T2_01_02_b.this);
		}
		
         
	    // ACTION_DOWN shows the pressed image. ACTION_UP shows the selected image and saves the
	    // option's text as that question's answer.
	    switch (event.getAction()){
	    case MotionEvent.ACTION_DOWN:
	    	v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_be")));
	        return true;
	    case MotionEvent.ACTION_UP:
	    	v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bf")));

	    	String option = ((TextView) v).getText().toString();
  
	    	if(groupId != 0)
	    		answer1 = option;
	    	else
	    		answer2 = option;
	    	
	   	   return true;
	    }
	    // Every event is consumed, so options never fall through to click handling.
	    return true;
	}


}
