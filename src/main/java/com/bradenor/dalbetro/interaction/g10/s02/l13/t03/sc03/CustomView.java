/*
 * Runs a five-question, two-choice quiz inside an inflated layout, using the question TextView's
 * current text as the quiz state: every touch on an answer, Next or Previous view is matched
 * against that text. Touches do nothing until the opening audio has finished. Answering stores the
 * chosen view in HMbtnclick under the question number and sets a qus flag, and one of two styling
 * methods colours the chosen and correct answers, reveals the explanation and enables a navigation
 * view. Next either loads a fresh question through question2Nxtbtn or, if the following question
 * was already answered, replays its stored result through pvsBtn; Previous always replays a stored
 * result.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc03;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * txtVw_PopUpMsg holds the explanation for the current question and stays invisible on a
	 * freshly loaded question until an answer is tapped.
	 */
	public Context ctx;public TextView txtVw_Question,txtVw_btnAns1,txtVw_btnAns2,txtVw_PopUpMsg;
	public RelativeLayout re_layoutNextBtn;
	public RelativeLayout re_layoutPrvBtn;
	public RelativeLayout rootContainer;
	/**
	 * Answered flags, offset by one: qus1 becomes 1 when question 2 is answered, qus2 for question
	 * 3, qus3 for question 4, and qus4 and qus5 together for question 5, while question 1 sets
	 * none. Next reads the flag for the current question number to decide whether the following
	 * question is loaded fresh or replayed.
	 */
	public int qus1,qus2,qus3,qus4,qus5;
	
	/**
	 * These strings also serve as state keys, because the touch handler compares the displayed
	 * question text with them exactly. They must stay distinct, and the first question on screen
	 * must read exactly S_qus1 or no answer branch matches.
	 */
	public String S_qus1 = "The bulb in the circuit glowed when the magnet was _______.";
	public String S_qus2 = "The glow of the bulb was brighter when the magnet moved _______.";
	public String S_qus3 = "The direction of the current induced ________ when the magnet is moving inside and outside the coil.";
	public String S_qus4 = "The deflection of the galvanometer _______ when the pole of the magnet entering the coil first is changed.";
	public String S_qus5 = "When the number of turns of the coil increases, the glow of the bulb ______. ";
	public ArrayList<String> S_qus;
	
	/**
	 * Explanation texts placed in txtVw_PopUpMsg; Expl_Ans1 is set only when Previous returns to
	 * question 1.
	 */
	public String Expl_Ans1 ="The galvanometer showed a deflection when the magnet was moved. This means that an electric current was induced when the magnet was moved to and fro. The deflection lasted only while the magnet was moving.";
	public String Expl_Ans2 ="The faster the magnet moved, the higher was the deflection of the galvanometer.Thus, the rate \n at which current Is induced is higher when the magnet is moved faster.";
	public String Expl_Ans3 ="Galvanometer gives the direction in which the current flows in the circuit.\nWhen the magnet is moved towards the coil, the galvanometer deflects in one direction and \nwhen the magnet is moved away, it deflects in the other direction.";
	public String Expl_Ans4 ="When the direction of the magnetic field is reversed, the direction of current induced also reverses.";
	public String Expl_Ans5 ="The greater the number of turns of the coil, the higher will be the current induced as indicated \n by the glow of the bulb and the deflection of the galvanometer.";
	
	
	
	// Answer button chosen for each question number
	public HashMap<Integer, TextView> HMbtnclick=new HashMap<Integer, TextView>();
	/**
	 * addView must run before loadContainer, because loadContainer finds its views through
	 * findViewById on this view.
	 */
	public CustomView(Context ctx) {
		super(ctx);
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate (R.layout.activity_magnetic_effect1, null);
	
		addView(rootContainer);
		this.ctx = ctx;

		loadContainer();
		
		MediaHelper.triggerRedraw();

		// When the screen is destroyed, the main player is released before disposeAll runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();

			}
		});

		
	}

	/**
	 * Looks up the views, disables Next and starts the opening clip. The listeners are attached
	 * only in the completion callback, so no tap has any effect until the clip ends.
	 */
	private void loadContainer() {
		
		txtVw_btnAns1=(TextView) findViewById(R.id.txtVw_btnAns1);
		txtVw_btnAns2=(TextView) findViewById(R.id.txtVw_btnAns2);
		txtVw_PopUpMsg=(TextView) findViewById(R.id.txtVw_PopUpMsg);
		re_layoutNextBtn=(RelativeLayout) findViewById(R.id.re_layoutNextBtn);
		re_layoutPrvBtn=(RelativeLayout) findViewById(R.id.re_layoutPrvBtn);
		
		txtVw_Question=(TextView) findViewById(R.id.txtVw_Question);
		
		re_layoutNextBtn.setEnabled(false);
		MediaHelper.playMusic("cbse_g10_s02_l13_2_01_02_b", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Each view gets its own listener instance, but all of them work on the outer
				// view's fields and on HMbtnclick.
				txtVw_btnAns1.setOnTouchListener(new OnTouchListner());
				txtVw_btnAns2.setOnTouchListener(new OnTouchListner());
				re_layoutNextBtn.setOnTouchListener(new OnTouchListner());
				re_layoutPrvBtn.setOnTouchListener(new OnTouchListner());
				
				
			}
		});
		
		
			
	}
	/**
	 * Sets the image that MediaHelper.loadImage returns for the given name as the layout's
	 * background; the navigation views change their look only through this method.
	 */
	public void buttonColor(RelativeLayout rl,String imgclr) {
		BitmapDrawable redrawable1= new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgclr));
		rl.setBackground(redrawable1);
	}
	/**
	 * Replays an already answered question. The first two TextViews get labels A and B, question
	 * gets s and a1 gets the explanation Ans; Next is then shown, given the "next" image and
	 * enabled, and Previous is shown. Callers call a styling method first, so the stored answer
	 * sets the colours and this method sets the text.
	 */
	public void pvsBtn(TextView nxtbtn,TextView prvbtn,TextView a1,TextView question,String A,String B,String s,String Ans){
		nxtbtn.setText(A);
		prvbtn.setText(B);
		question.setText(s);
		a1.setText(Ans);
		re_layoutNextBtn.setVisibility(View.VISIBLE);
		buttonColor(re_layoutNextBtn, "next");
		re_layoutNextBtn.setEnabled(true);
		re_layoutPrvBtn.setVisibility(View.VISIBLE);
	}
	/**
	 * Styles a correct answer. The view passed as False is the chosen, correct one: it gets the
	 * green round background and white text, and True falls back to the plain "btnselectans" image
	 * with its text colour left unchanged. Both answers are disabled so the choice is fixed, the
	 * explanation appears, and clk is enabled with the "next" image. Callers pass Next here except
	 * on question 5 and some replays, where they pass Previous.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void question1CorrectAns(RelativeLayout clk,TextView True,TextView False,TextView Ans){
		True.setBackgroundColor(Color.TRANSPARENT);
		True.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("btnselectans")));
		False.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#00c853", 4.0F));
		Ans.setVisibility(View.VISIBLE);
		True.setEnabled(false);
		False.setEnabled(false);
		clk.setEnabled(true);
		buttonColor(clk, "next");
		False.setTextColor(Color.parseColor("#ffffff"));
		
		

	}
	/**
	 * Styles a wrong answer. True, the chosen view, gets a red round background and False, the
	 * correct one, a green one, both with white text. For example, tapping txtVw_btnAns1 on
	 * question 1 passes it as True, so it turns red and txtVw_btnAns2 turns green.
	 */
	public void question1InCorrectAns(RelativeLayout clk,TextView True,TextView False,TextView Ans){
		True.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#e53935", 4.0F));
		False.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#00c853", 4.0F));
		Ans.setVisibility(View.VISIBLE);
		True.setEnabled(false);
		False.setEnabled(false);
		clk.setEnabled(true);
		buttonColor(clk, "next");
		
		True.setTextColor(Color.parseColor("#ffffff"));
		False.setTextColor(Color.parseColor("#ffffff"));
		
		
		
		
	}
	/**
	 * Loads a question for the first time. Both answers get the new labels, the plain
	 * "btnselectans" image and dark text, and both are enabled again. The explanation is hidden
	 * behind its new text, Previous is shown, and Next is disabled with the "Next(3)" image until
	 * an answer is tapped.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void question2Nxtbtn(TextView True,TextView False,TextView Ans,TextView Question,String A,String B,String s,String Ans1){
		True.setText(A);;
		False.setText(B);
		
		True.setBackgroundColor(Color.TRANSPARENT);
		False.setBackgroundColor(Color.TRANSPARENT);
		
		True.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("btnselectans")));
		False.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("btnselectans")));
		Ans.setVisibility(View.INVISIBLE);
		True.setEnabled(true);
		False.setEnabled(true);
		
		Question.setText(s);;
		Ans.setText(Ans1);
		re_layoutPrvBtn.setVisibility(View.VISIBLE);
		buttonColor(re_layoutNextBtn, "Next(3)");
		buttonColor(re_layoutPrvBtn, "next");
		re_layoutNextBtn.setEnabled(false);
		True.setTextColor(Color.parseColor("#37474f"));
		False.setTextColor(Color.parseColor("#37474f"));
	}
	/**
	 * One handler serves both answer views and both navigation views. It tells the views apart by
	 * reference and identifies the question by its displayed text.
	 */
	public class OnTouchListner implements View.OnTouchListener{

		private OnTouchListner() {}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press changes only the look: an answer view gets the white and blue round
			// background and white text, and all state changes wait for the release.
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				// This if controls only the next statement; the blocks below it run for every
				// view.
				if(v==txtVw_btnAns1||v==txtVw_btnAns2)
				   v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#3bb9ff", 2.0F));
					if (v==re_layoutNextBtn) {
						
					}else if (v==re_layoutPrvBtn) {
						
					}
					if (v==txtVw_btnAns1) {
						txtVw_btnAns1.setTextColor(Color.parseColor("#ffffff"));
					}
					else if (v==txtVw_btnAns2) {
						txtVw_btnAns2.setTextColor(Color.parseColor("#ffffff"));
					}
					
			}else if(event.getAction()== MotionEvent.ACTION_UP){
				 
			if (v==re_layoutNextBtn) {
				
			}else if(v==re_layoutPrvBtn){
				
			}
			// On release, branches are tried in order and the first whose view and question text
			// both match runs. Answers are checked before navigation. Each answer branch styles
			// the result, records the chosen view under its question number and sets the offset
			// qus flag. The correct answer is txtVw_btnAns2 for questions 1 and 5 and
			// txtVw_btnAns1 for questions 2 to 4.
			if (v==txtVw_btnAns1&&txtVw_Question.getText().toString().equals(S_qus1)) {
				
				question1InCorrectAns(re_layoutNextBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
				HMbtnclick.put(1, txtVw_btnAns1);
				Objects.toString(HMbtnclick);
			}
			else if (v==txtVw_btnAns2&&txtVw_Question.getText().toString().equals(S_qus1)) {
				
				question1CorrectAns(re_layoutNextBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
				HMbtnclick.put(1, (TextView)v);
			}
			else if (v==txtVw_btnAns1&&txtVw_Question.getText().toString().equals(S_qus2)) {
				question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(2, (TextView)v);
				qus1=1;
			}
			else if (v==txtVw_btnAns2&&txtVw_Question.getText().toString().equals(S_qus2)) {
				question1InCorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(2, (TextView)v);
				qus1=1;
			}
			else if (v==txtVw_btnAns1&&txtVw_Question.getText().toString().equals(S_qus3)) {
				question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(3, (TextView)v);
				qus2=1;
			}
			else if (v==txtVw_btnAns2&&txtVw_Question.getText().toString().equals(S_qus3)) {
				question1InCorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(3, (TextView)v);
				qus2=1;
			}
			else if (v==txtVw_btnAns1&&txtVw_Question.getText().toString().equals(S_qus4)) {
				question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(4, (TextView)v);
				qus3=1;
			}
			else if (v==txtVw_btnAns2&&txtVw_Question.getText().toString().equals(S_qus4)) {
				question1InCorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
				HMbtnclick.put(4, (TextView)v);
				qus3=1;
			}
			else if (v==txtVw_btnAns1&&txtVw_Question.getText().toString().equals(S_qus5)) {
				question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
				HMbtnclick.put(5, (TextView)v);
				re_layoutNextBtn.setVisibility(View.INVISIBLE);
				qus4=qus5=1;
			}
			else if (v==txtVw_btnAns2&&txtVw_Question.getText().toString().equals(S_qus5)) {
				question1CorrectAns(re_layoutPrvBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
				HMbtnclick.put(5, (TextView)v);
				re_layoutNextBtn.setVisibility(View.INVISIBLE);
				qus4=qus5=1;
			}
			
			else if (v==re_layoutNextBtn) {
				
				// Next on question k: while the flag for k is 0, question k+1 has not been
				// answered and is loaded fresh. For example, after question 1 is answered qus1 is
				// still 0, so question 2 appears with "faster" and "slower".
				if (txtVw_Question.getText().toString().equals(S_qus1)&&qus1==0) {
					question2Nxtbtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"faster","slower",S_qus2,Expl_Ans2);
					
				}
				
				else if (txtVw_Question.getText().toString().equals(S_qus2)&&qus2==0) {
					
					question2Nxtbtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus3,Expl_Ans3);
				
					
				}
				else if (txtVw_Question.getText().toString().equals(S_qus3)&&qus3==0) {
					
					question2Nxtbtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus4,Expl_Ans4);
				
				
				}
				else if (txtVw_Question.getText().toString().equals(S_qus4)&&qus4==0) {
					question2Nxtbtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"decreases","increases",S_qus5,Expl_Ans5);
				
					
				}
				else if (txtVw_Question.getText().toString().equals(S_qus1)&&qus1==1&&HMbtnclick.get(2).equals(txtVw_btnAns1)) {
					question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"faster","slower",S_qus2,Expl_Ans2);
					// The option that was not chosen may still carry white text from the previous
					// screen, and question1CorrectAns leaves its text unchanged, so its text is
					// reset to dark here.
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if (txtVw_Question.getText().toString().equals(S_qus1)&&qus1==1&&HMbtnclick.get(2).equals(txtVw_btnAns2)) {
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"faster","slower",S_qus2,Expl_Ans2);
				}
				else if(txtVw_Question.getText().toString().equals(S_qus2)&&qus2==1&&HMbtnclick.get(3).equals(txtVw_btnAns1)){
					question1CorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus3,Expl_Ans3);
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if(txtVw_Question.getText().toString().equals(S_qus2)&&qus2==1&&HMbtnclick.get(3).equals(txtVw_btnAns2)){
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus3,Expl_Ans3);
				}
				else if(txtVw_Question.getText().toString().equals(S_qus3)&&qus3==1&&HMbtnclick.get(4).equals(txtVw_btnAns1)){
					question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus4,Expl_Ans4);
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if(txtVw_Question.getText().toString().equals(S_qus3)&&qus3==1&&HMbtnclick.get(4).equals(txtVw_btnAns2)){
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus4,Expl_Ans4);
				}
				else if(txtVw_Question.getText().toString().equals(S_qus4)&&qus5==1&&HMbtnclick.get(5).equals(txtVw_btnAns1)){
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"decreases","increases",S_qus5,Expl_Ans5);
					// pvsBtn has just shown Next, so it is hidden again because question 5 is the
					// last.
					re_layoutNextBtn.setVisibility(View.INVISIBLE);
					
				}
				else if(txtVw_Question.getText().toString().equals(S_qus4)&&qus5==1&&HMbtnclick.get(5).equals(txtVw_btnAns2)){
					question1CorrectAns(re_layoutPrvBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"decreases","increases",S_qus5,Expl_Ans5);
					re_layoutNextBtn.setVisibility(View.INVISIBLE);
					txtVw_btnAns1.setTextColor(Color.parseColor("#37474f"));
				}
				
				
				
			}
			
			else if (v==re_layoutPrvBtn) {
				// Previous replays the stored answer of the question before the current one. The
				// left operand is evaluated first, so every tap reads HMbtnclick.get(1), and later
				// branches read keys 2 to 4 in turn; on question 5 all four keys are read. Those
				// keys exist because loading a fresh question disables Next until one of its
				// answers is tapped.
				if (HMbtnclick.get(1).equals(txtVw_btnAns1)&&txtVw_Question.getText().toString().equals(S_qus2)) {
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"stationary","moving",S_qus1,Expl_Ans1);
					// Question 1 has no earlier question, so Previous is hidden there.
					re_layoutPrvBtn.setVisibility(View.INVISIBLE);
				}
				else if (HMbtnclick.get(1).equals(txtVw_btnAns2)&&txtVw_Question.getText().toString().equals(S_qus2)) {
					question1CorrectAns(re_layoutNextBtn, txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"stationary","moving",S_qus1,Expl_Ans1);
					re_layoutPrvBtn.setVisibility(View.INVISIBLE);
					txtVw_btnAns1.setTextColor(Color.parseColor("#37474f"));
				}
				else if (HMbtnclick.get(2).equals(txtVw_btnAns1)&&txtVw_Question.getText().toString().equals(S_qus3)) {
					question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"faster","slower",S_qus2,Expl_Ans2);
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if (HMbtnclick.get(2).equals(txtVw_btnAns2)&&txtVw_Question.getText().toString().equals(S_qus3)) {
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"faster","slower",S_qus2,Expl_Ans2);
				}
				else if (HMbtnclick.get(3).equals(txtVw_btnAns1)&&txtVw_Question.getText().toString().equals(S_qus4)) {
					question1CorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus3,Expl_Ans3);
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if (HMbtnclick.get(3).equals(txtVw_btnAns2)&&txtVw_Question.getText().toString().equals(S_qus4)) {
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus3,Expl_Ans3);
				}
				else if (HMbtnclick.get(4).equals(txtVw_btnAns1)&&txtVw_Question.getText().toString().equals(S_qus5)) {
					question1CorrectAns(re_layoutNextBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus4,Expl_Ans4);
					txtVw_btnAns2.setTextColor(Color.parseColor("#37474f"));
				}
				else if (HMbtnclick.get(4).equals(txtVw_btnAns2)&&txtVw_Question.getText().toString().equals(S_qus5)) {
					question1InCorrectAns(re_layoutPrvBtn, txtVw_btnAns2, txtVw_btnAns1, txtVw_PopUpMsg);
					pvsBtn(txtVw_btnAns1, txtVw_btnAns2, txtVw_PopUpMsg,txtVw_Question,"reverses","does not change",S_qus4,Expl_Ans4);
				}
				
			}
			}
			// Returning true consumes every event on these views, including moves, so the views'
			// own touch handling does not run.
			return true;
		}
		
	}

	

	
	
}
