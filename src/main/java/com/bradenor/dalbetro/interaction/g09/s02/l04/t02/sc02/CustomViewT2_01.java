/*
 * Inflates a two-frame multiple-choice quiz, sends its answer views to one shared click listener
 * and colours the answers after each check. The constructor disables the first frame's three
 * answers until the opening audio clip completes, and playAudio then enables them. Choosing an
 * answer records it in a boolean field, highlights it and arms that frame's check button; checking
 * recolours the answers, detaches their listeners and, in frame one, shows the next button. Next
 * cross-fades frame one out and frame two in, and frame two's nine answers get listeners only when
 * the fade-out ends. Frame two's check button is armed only once each of its four questions has a
 * choice.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc02;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Keeps every view reference and selection flag as a public field, so the constructor, the inner
 * listener and the helper methods all share one state.
 */
public class CustomViewT2_01 extends MSView{
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer, next1Rel,checkRel,frame1Rel,frame2Rel,
	               check2Rel,atoms1ontapRel,atoms2ontapRel,textq1Rel;
	public LinearLayout tablebackLin;
	public TextView q1oneTxTVw, q1twoTxtVw, q1threeTxTVw,
	         q2oneTxTVw,q2TwoTxTVw,q2threeTxTVw,
	         q3oneTxtVw, q3twoTxtVw,q4oneTxtVw, q4twoTxtVw, q5oneTxtVw, q5twoTxtVw;
	/**
	 * Selection flags, one per answer option; within a question at most one is true at a time,
	 * because each selection clears its siblings.
	 */
	public boolean next11, q1onebool, q1twobool,q1threebool,
	        q2onebool, q2twobool,q2threebool,
	        q3onebool, q3twobool, q4onebool, q4twobool,q5onebool, q5twobool;
	public ImageView circleImgVw, right1ImgVw, right2ImgVw, next1ImgVw;

	public CustomViewT2_01(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then added, so the layout root is attached by addView
		// rather than by the inflater.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t02_01, null);
		addView(rootcontainer);

		checkRel = (RelativeLayout)rootcontainer.findViewById(R.id.relcheckT2_01);
		frame1Rel = (RelativeLayout)rootcontainer.findViewById(R.id.relframe1T2_01);
		frame2Rel = (RelativeLayout)rootcontainer.findViewById(R.id.relframe2T2_01);
		check2Rel = (RelativeLayout)rootcontainer.findViewById(R.id.relcheck2T2_01);
		next1Rel = (RelativeLayout)rootcontainer.findViewById(R.id.relnext1T2_01);
		tablebackLin = (LinearLayout)rootcontainer.findViewById(R.id.lintableT2_01);
		textq1Rel = (RelativeLayout)rootcontainer.findViewById(R.id.relq1textT2_01);

		
		// The casts assume the layout gives these buttons GradientDrawable backgrounds; any other
		// drawable type throws ClassCastException here.
		GradientDrawable bgShape1 = (GradientDrawable) checkRel.getBackground();
		bgShape1.setColor(Color.parseColor("#bd1b59"));
		
		GradientDrawable bgShape2 = (GradientDrawable) next1Rel.getBackground();
		bgShape2.setColor(Color.parseColor("#bd1b59"));
		
		GradientDrawable bgShape3 = (GradientDrawable) check2Rel.getBackground();
		bgShape2.setColor(Color.parseColor("#bd1b59"));
		
		tablebackLin.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 5.0F));
		textq1Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5.0F));
/*=============FIRST FRAME=================*/	

        q1oneTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq1xT2_01);
		q1twoTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq12xT2_01);
        q1threeTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq1nsquareT2_01);
        
        q2oneTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq2twoT2_01);
        q2TwoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq2eightT2_01);
        q2threeTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq2eighteenT2_01);
        
		// Html.fromHtml renders the sup and small tags, so this option shows x = 2n with a small
		// raised 2.
		q1twoTxtVw.setText(Html.fromHtml("x = 2n<sup><small>2</small></sup>"));
		q1threeTxTVw.setText(Html.fromHtml("x = n<sup><small>2</small></sup>"));
		
		q3oneTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq3InnermostT2_01);
		q3twoTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq3OutermostT2_01);
		
		q4oneTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq4InnermostT2_01);
		q4twoTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq4OutermostT2_01);
		
		q5oneTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq5IncreasesT2_01);
		q5twoTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq5DecreasesT2_01);
		
		circleImgVw = (ImageView)rootcontainer.findViewById(R.id.ivcircleT2_01);
		right1ImgVw = (ImageView)rootcontainer.findViewById(R.id.ivrightT2_01);
		right2ImgVw = (ImageView)rootcontainer.findViewById(R.id.ivright2T2_01);
		right2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_01a02"));
		
		next1ImgVw = (ImageView)rootcontainer.findViewById(R.id.ivnextT2_01);
		
		
        circleImgVw.setImageBitmap(MediaHelper.loadImage("t2_01a01"));
        right1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_01a02"));
        next1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_01a03"));
        // Only frame one's answers get listeners now; frame two's are attached by
        // setQuestionsClickble after frame one fades out, and the check and next buttons get
        // theirs only after a selection or a check.
        q1oneTxTVw.setOnClickListener(new MyClickListener());
        q1twoTxtVw.setOnClickListener(new MyClickListener());
        q1threeTxTVw.setOnClickListener(new MyClickListener());
        
        
		// These stay disabled until the intro clip finishes, when key 1 of playAudio's completion
		// turns them back on, so a tap during narration does nothing.
		q1oneTxTVw.setEnabled(false);
		q1twoTxtVw.setEnabled(false);
		q1threeTxTVw.setEnabled(false);
		
        playAudio(1, "cbse_g09_s02_l04_t2_01");

		// On screen teardown, disposeAll from MSView runs and the main media player is released.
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
	 * Plays a sound clip; once it finishes, key 1 enables the first question's answers.
	 */
	public void playAudio(int key, String soundClip) {
		MediaHelper.playMusic(soundClip, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player is released inside its own completion callback before the
				// key is handled; only key 1 has an action, and any other key just releases.
				mp.release();
				switch (key) {
				case 1:
					q1oneTxTVw.setEnabled(true);
			        q1twoTxtVw.setEnabled(true);
			        q1threeTxTVw.setEnabled(true);
					break;
				}
			}
		});
	}
	/**
	 * Fades a view's alpha. With what == 1 the view is shown first; with what == 2 it is
	 * hidden at the end and the second frame's questions become clickable.
	 */
	public void runAnimationFade(final View view, float start, float end, int dur, int del, final int what) {
		// Mode 1 forces the view visible at alpha 0 first, so a hidden frame can fade in from
		// transparent instead of appearing at full opacity.
		if (what == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		AnimatorSet animFadeOut = new AnimatorSet();
		// Only the alpha property animates; with dur 500 and del 500 from the next button, the
		// cross-fade starts half a second after the tap and ends one second after it.
		animFadeOut.play(ObjectAnimator.ofFloat(view, "alpha", start, end));
		animFadeOut.setDuration(dur);
		animFadeOut.setStartDelay(del);
		animFadeOut.start();
		animFadeOut.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Only the fading-out frame (mode 2) calls setQuestionsClickble, so frame two's
				// answers stay inert until frame one is gone; the fade-in call passes mode 1 and
				// does nothing when it ends.
				if (what == 2) {
					view.setVisibility(View.GONE);
					setQuestionsClickble();
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	/**
	 * Dispatches on view id; a new instance is attached to each view, but no instance holds state,
	 * since every flag and view lives in the outer class.
	 */
	public class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvq1xT2_01:
				q1oneTxTVw.setBackgroundColor(Color.parseColor("#78919d"));
				q1twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1onebool = true;
				q1twobool = false;
				q1threebool = false;
			    // The frame one check button gains its listener only after a first choice, so
			    // tapping it earlier does nothing; each later selection just replaces the
			    // listener.
			    checkRel.setOnClickListener(new MyClickListener());
				break;
			case R.id.tvq12xT2_01:
				q1twoTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q1oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1twobool = true;
				q1onebool = false;
				q1threebool = false;
			    checkRel.setOnClickListener(new MyClickListener());
				break;
			case R.id.tvq1nsquareT2_01:
				q1threeTxTVw.setBackgroundColor(Color.parseColor("#78919d"));
				q1oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q1threebool = true;
				q1twobool = false;
				q1onebool = false;
			    checkRel.setOnClickListener(new MyClickListener());
				break;
			case R.id.relcheckT2_01:
				if (q1onebool || q1twobool || q1threebool)
				{
					// Whatever was chosen, the second option is painted #00c751, and a chosen
					// first or third option is painted #ee524e. Example: choosing x = n² leaves
					// the first option #33485d, the second #00c751 and the third #ee524e.
					if (q1onebool ==true) {
						q1oneTxTVw.setBackgroundColor(Color.parseColor("#ee524e"));
						q1twoTxtVw.setBackgroundColor(Color.parseColor("#00c751"));
						q1threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
					}
					if (q1twobool == true) {
						q1oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
						q1twoTxtVw.setBackgroundColor(Color.parseColor("#00c751"));
						q1threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
					}
					if (q1threebool == true) {
						q1oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
						q1twoTxtVw.setBackgroundColor(Color.parseColor("#00c751"));
						q1threeTxTVw.setBackgroundColor(Color.parseColor("#ee524e"));
					}
					// The check is one-shot: the button hides, next appears, and the answer
					// listeners are removed, so the shown result cannot be changed.
					checkRel.setVisibility(View.GONE);
			        next1Rel.setVisibility(View.VISIBLE);
			        next11 = true;
			        q1oneTxTVw.setOnClickListener(null);
			        q1twoTxtVw.setOnClickListener(null);
			        q1threeTxTVw.setOnClickListener(null);
					next1Rel.setOnClickListener(new MyClickListener());
				}
				break;
			case R.id.relnext1T2_01:
				// Frame one fades out in mode 2, which later arms frame two, while frame two fades
				// in with mode 1; the next listener is removed so a second tap cannot restart the
				// fades.
				runAnimationFade(frame1Rel, 1, 0, 500, 500, 2);
			    runAnimationFade(frame2Rel, 0, 1, 500, 500, 1);
			    next1Rel.setOnClickListener(null);
				break;
			// Each frame two choice sets its flag before calling setCheckframe2Clickable, so the
			// choice just made counts toward the all-answered test; clearing the siblings
			// afterwards does not matter, because any one flag per question is enough.
			case R.id.tvq2twoT2_01:
				q2onebool = true;
				setCheckframe2Clickable();
				q2oneTxTVw.setBackgroundColor(Color.parseColor("#78919d"));
				q2threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2TwoTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2threebool = false;
				q2twobool = false;
				break;
			case R.id.tvq2eightT2_01:
				q2twobool = true;
				setCheckframe2Clickable();
				q2TwoTxTVw.setBackgroundColor(Color.parseColor("#78919d"));
				q2threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2threebool = false;
				q2onebool = false;
				break;
			case R.id.tvq2eighteenT2_01:
				q2threebool = true;
				setCheckframe2Clickable();
				q2threeTxTVw.setBackgroundColor(Color.parseColor("#78919d"));
				q2TwoTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				q2onebool = false;
				q2twobool = false;
				break;
			case R.id.tvq3InnermostT2_01:
				q3onebool = true;
				setCheckframe2Clickable();
				q3oneTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q3twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q3twobool = false;
				break;
			case R.id.tvq3OutermostT2_01:
				q3twobool = true;
				setCheckframe2Clickable();
				q3twoTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q3oneTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q3onebool = false;
				break;
			case R.id.tvq4InnermostT2_01:
				q4onebool = true;
				setCheckframe2Clickable();
				q4oneTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q4twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q4twobool = false;
				break;
			case R.id.tvq4OutermostT2_01:
				q4twobool = true;
				setCheckframe2Clickable();
				q4twoTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q4oneTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q4onebool = false;
				break;
			case R.id.tvq5IncreasesT2_01:
				q5onebool = true;
				setCheckframe2Clickable();
				q5oneTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q5twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q5twobool = false;
				break;
			case R.id.tvq5DecreasesT2_01:
				q5twobool = true;
				setCheckframe2Clickable();
				q5twoTxtVw.setBackgroundColor(Color.parseColor("#78919d"));
				q5oneTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				q5onebool = false;
				break;
			// Frame two's check hides its button and detaches all nine answer listeners before
			// colouring, so the results are fixed once shown.
			case R.id.relcheck2T2_01:
				check2Rel.setVisibility(View.GONE);
				q2oneTxTVw.setOnClickListener(null);
				q2TwoTxTVw.setOnClickListener(null);
				q2threeTxTVw.setOnClickListener(null);
				q3oneTxtVw.setOnClickListener(null);
				q3twoTxtVw.setOnClickListener(null);
				q4oneTxtVw.setOnClickListener(null);
				q4twoTxtVw.setOnClickListener(null);
				q5oneTxtVw.setOnClickListener(null);
				q5twoTxtVw.setOnClickListener(null);
				setCheckframe2Clickable();
				// For each question, one option is painted #00c853 regardless of the choice, and a
				// different chosen option is painted #ef534f: question two marks its second
				// option, and questions three, four and five their first. Example: picking
				// Outermost in question three gives Innermost #00c853 and Outermost #ef534f.
				if (q2onebool ==true) {
					q2oneTxTVw.setBackgroundColor(Color.parseColor("#ef534f"));
					q2TwoTxTVw.setBackgroundColor(Color.parseColor("#00c853"));
					q2threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				}
				if (q2twobool == true) {
					q2threeTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
					q2TwoTxTVw.setBackgroundColor(Color.parseColor("#00c853"));
					q2oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				}
				if (q2threebool == true) {
					q2threeTxTVw.setBackgroundColor(Color.parseColor("#ef534f"));
					q2TwoTxTVw.setBackgroundColor(Color.parseColor("#00c853"));
					q2oneTxTVw.setBackgroundColor(Color.parseColor("#33485d"));
				}
				if (q3onebool == true) {
					q3oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
					q3twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				}
				if (q3twobool == true) {
					q3oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
					q3twoTxtVw.setBackgroundColor(Color.parseColor("#ef534f"));
				}
				if (q4onebool == true) {
					q4twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
					q4oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
				}
				if (q4twobool == true) {
					q4oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
					q4twoTxtVw.setBackgroundColor(Color.parseColor("#ef534f"));
				}
				if (q5onebool == true) {
					q5oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
					q5twoTxtVw.setBackgroundColor(Color.parseColor("#33485d"));
				}
				if (q5twobool == true) {
					q5oneTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
					q5twoTxtVw.setBackgroundColor(Color.parseColor("#ef534f"));
				}
				break;
			default:
				break;
			}
		}
	}
	
	/*
	 * makes the second check button clickable once every question of the second frame has an answer
	 */
	public void setCheckframe2Clickable() {
		// Needs one set flag in each of questions two to five. Example: with questions two, three
		// and four answered but neither question five flag set, the check button stays unarmed
		// until Increases or Decreases is tapped.
		if ((q2onebool == true || q2twobool == true || q2threebool == true) && (q3onebool == true || q3twobool == true) && (q4onebool == true || q4twobool == true)&& (q5onebool == true || q5twobool == true) 
				) {
			check2Rel.setOnClickListener(new MyClickListener());
		}
	}
	/**
	 * set second frame clickable
	 */
	public void setQuestionsClickble(){     
		// Attaches listeners to all nine frame two answers; it runs from the end of frame one's
		// fade-out, not from the constructor.
		q2oneTxTVw.setOnClickListener(new MyClickListener());
        q2TwoTxTVw.setOnClickListener(new MyClickListener());
        q2threeTxTVw.setOnClickListener(new MyClickListener());  
        
		q3oneTxtVw.setOnClickListener(new MyClickListener());
		q3twoTxtVw.setOnClickListener(new MyClickListener());
		
		q4oneTxtVw.setOnClickListener(new MyClickListener());
		q4twoTxtVw.setOnClickListener(new MyClickListener());
		
		q5oneTxtVw.setOnClickListener(new MyClickListener());
		q5twoTxtVw.setOnClickListener(new MyClickListener());		

	}
}
