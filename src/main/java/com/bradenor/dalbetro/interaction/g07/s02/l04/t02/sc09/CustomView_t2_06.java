/*
 * Runs a three-question quiz screen. The constructor inflates the layout, fills question 2's
 * feedback text, colours the three numbered circles, shows only question 1's panel and starts the
 * narration audio. Question 1's handlers are attached only when that audio completes. Submitting
 * question 1 locks its options and wires circle 2, and answering question 2 wires circle 3, so the
 * questions unlock in order. The q1 and q3 choice flags hold the single picked option and are read
 * by the submit handlers, while q1Submitted and q3Submitted stop answered options from being wired
 * again.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t02.sc09;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_t2_06 extends MSView{
	
	
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	
	public CustomView_t2_06(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout is attached to this view only through the addView
		// call below.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l04_t2_06, null);

		addView(rootContainer);
		
		// Looked up after addView because findViewById searches only this view's attached
		// children. The builder below fills it with text that works 37 through F = 1.8 C + 32 to
		// 98.6 F. degreeC is already set here, since field initializers run after super() and
		// before the rest of the constructor.
		feedback2TxtVw = (TextView) findViewById(R.id.tvfeedbacktapq2t2_04);
		
		// builds the feedback text for question 2 and puts it into the text view
		UiHelper.appendAndShowHtml(
				ViewHelper
				.newBuilder(
						"The normal temperature of a human body<br/>is 37")
				.append(degreeC)
				.append(". If we convert 37"),
				degreeC,
				" into Fahrenheit <br/>by using the formula ‘F = 1.8 C + 32’,<br/>we get F = 1.8 x 37 + 32 = 66.6 + 32 = 98.6 F",feedback2TxtVw);
		
		
		// Circle 1 starts in the active colours, and circles 2 and 3 start in darker colours.
		// q1clickSubmit and Q2Click later replace those colours as each question opens.
		findViewById(R.id.relcircleq1t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#55646b", "#55646b", 180));
		findViewById(R.id.tvcircleq1at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
		findViewById(R.id.relcircleq2t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#36474f", "#36474f", 180));
		findViewById(R.id.tvcircleq2at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#50595e", "#50595e", 180));
		findViewById(R.id.relcircleq3t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#36474f", "#36474f", 180));
		findViewById(R.id.tvcircleq3at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#50595e", "#50595e", 180));
		
		// Only question 1's panel is visible at start. Each circle handler keeps exactly one of
		// the three panels visible.
		findViewById(R.id.relq1t2_06).setVisibility(View.VISIBLE);
		findViewById(R.id.relq2t2_06).setVisibility(View.GONE);
		findViewById(R.id.relq3t2_06).setVisibility(View.GONE);
		
		
		//*************************MEDIA TIMELINE*************************
		MediaHelper.playMusic("cbse_g07_s02_l04_2_6", new MediaPlayer.OnCompletionListener() {
		    /**
		     * Called when media player is done playing audio.
		     * @param mp
		     */
		    @Override
		    public void onCompletion(MediaPlayer mp) {
		    	// Question 1's circle and option handlers are attached only once the narration
		    	// finishes, so no option responds while it plays.
		    	Q1Click();
		    }
		});
		
		findViewById(R.id.relcircleq1t2_06).performClick();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
 			// On screen teardown, this view's resources are disposed before the shared media
 			// player is released.
 			@Override
 			public void onScreenDestroy() {
 				//dispose resources
 				disposeAll();
 				//dispose media player
 				MediaHelper.releaseMainPlayer();
 			}
 		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Runs again from the tab 3 listener, which re-attaches these listeners only while question 1
	 * is not yet submitted.
	 */
	private void Q1Click(){
		// setOnClickListener replaces any earlier listener, so running this again leaves one
		// handler per view instead of stacking them.
		findViewById(R.id.relcircleq1t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relq1t2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relq2t2_06).setVisibility(View.GONE);
				findViewById(R.id.relq3t2_06).setVisibility(View.GONE);
			}
		});
		
		/*********************Question **************/
		
		findViewById(R.id.ivq1at2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each option clears the other three flags before setting its own, so at most one
				// of q1a to q1d is true. For example, tapping b after a leaves only q1b true.
				q1b = q1c = q1d = false;
				q1a = true;
				q1clickTabsState(v);
				
				// The submit button gets its listener only here, so it does nothing until an
				// option has been picked.
				q1clickSubmit(findViewById(R.id.ivq1ashadet2_06));
			}
		});
		findViewById(R.id.ivq1bt2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				q1a = q1c = q1d = false;
				q1b = true;
				q1clickTabsState(v);
				
				q1clickSubmit(findViewById(R.id.ivq1bshadet2_06));
			}
		});
		
		findViewById(R.id.ivq1ct2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				q1a = q1b = q1d = false;
				q1c = true;
				q1clickTabsState(v);
				
				q1clickSubmit(findViewById(R.id.ivq1cshadet2_06));
			}

		});
		
		findViewById(R.id.ivq1dt2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				q1a = q1b = q1c = false;
				q1d = true;
				
				q1clickTabsState(v);
				
				q1clickSubmit(findViewById(R.id.ivq1dshadet2_06));
			}
		});
	}
	
	/**
	 * Wires circle 2 so that tapping it highlights the circle, shows question 2's panel and
	 * attaches the true and false handlers. Question 2 has no submit step, so either answer takes
	 * effect at once.
	 */
	private void Q2Click(){
		findViewById(R.id.relcircleq2t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relcircleq2t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#55646b", "#55646b", 180));
				findViewById(R.id.tvcircleq2at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
				findViewById(R.id.relq2t2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relq1t2_06).setVisibility(View.GONE);
				findViewById(R.id.relq3t2_06).setVisibility(View.GONE);
				
				/**
				 * @description click for true of question2
				 * */
				findViewById(R.id.reltrueq2t2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping true colours it green, enables question 2's feedback and unlocks
						// circle 3. Its own listener is then cleared, so further taps do nothing
						// until circle 2 is tapped again and binds it anew.
						findViewById(R.id.reltrueq2t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#398e3b", "#398e3b", 0));
						q2clickFeedback();
						findViewById(R.id.relcircleq3t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
						findViewById(R.id.tvcircleq3at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
						Q3Click();
						findViewById(R.id.reltrueq2t2_06).setOnClickListener(null);
					}
				});
				
				/**
				 * @description click for wrong of question2
				 * */
				findViewById(R.id.relfalseq2t2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// False is coloured red and takes the same follow-up steps, but this
						// listener stays attached after the tap.
						findViewById(R.id.relfalseq2t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#b71b1c", "#b71b1c", 0));
						q2clickFeedback();
						findViewById(R.id.relcircleq3t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
						findViewById(R.id.tvcircleq3at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
						Q3Click();
					}
				});
			}
		});
		
	}
	
	/**
	 * Wires circle 3, which shows question 3's panel and refreshes the other circles' handlers
	 * before highlighting itself.
	 */
	private void Q3Click(){
		findViewById(R.id.relcircleq3t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relq3t2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relq2t2_06).setVisibility(View.GONE);
				findViewById(R.id.relq1t2_06).setVisibility(View.GONE);
				
				// q1Submitted keeps question 1's options from being rewired after its submit
				// handler removed their listeners.
				if (!q1Submitted) Q1Click();
				Q2Click();
				// This only replaces circle 3's listener with a fresh copy; it does not recurse at
				// this point.
				Q3Click();
				
				findViewById(R.id.relcircleq3t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#55646b", "#55646b", 180));
				findViewById(R.id.tvcircleq3at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
				
				
				// Once question 3 is submitted, its options stay without listeners on later visits
				// to circle 3.
				if (!q3Submitted) {
				findViewById(R.id.ivq3at2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Same single-choice rule as question 1, applied over three options.
						q3a = true;
						q3c = q3b = false;
						q3clickTabsState(v);
						
						q3clickSubmit(findViewById(R.id.ivq3ashadet2_06));
					}
				});
				
				findViewById(R.id.ivq3bt2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						q3a = q3c = false;
						q3b = true;
						q3clickTabsState(v);
						
						q3clickSubmit(findViewById(R.id.ivq3bshadet2_06));
					}
				});
				
				findViewById(R.id.ivq3ct2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						q3a =  q3b = false;
						q3c = true;
						q3clickTabsState(v);
						
						q3clickSubmit(findViewById(R.id.ivq3cshadet2_06));
					}
				});
				}
			}
		});
	}
	
	/**
	 * @description click for feedback of question 1
	 * */
	private void q1clickFeedback(){
		// Each open attaches the panel's tap-to-close listener again. Feedback becomes reachable
		// only after the submit handler calls this method.
		findViewById(R.id.relfeedbackq1t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relfdbktextt2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relfdbktextt2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						findViewById(R.id.relfdbktextt2_06).setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	/**
	 * Choice flags for question 1. All are false until an option is tapped, and exactly one is
	 * true after that.
	 */
	public boolean q1a,q1b,q1c,q1d;
	/**
	 * Set by question 1's submit handler and read by circle 3's handler.
	 */
	private boolean q1Submitted;
	
	/**
	 * @description click for submit of question 1
	 * */
	private void q1clickSubmit(View view){
		// The listener reads the q1 flags when it is tapped, not when it is bound, so the most
		// recent pick is the one that gets marked.
		findViewById(R.id.relsumitq1t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Selection shades are cleared before the result marks are shown.
				findViewById(R.id.ivq1ashadet2_06).setVisibility(View.GONE);
				findViewById(R.id.ivq1bshadet2_06).setVisibility(View.GONE);
				findViewById(R.id.ivq1cshadet2_06).setVisibility(View.GONE);
				findViewById(R.id.ivq1dshadet2_06).setVisibility(View.GONE);
				
				// Circle 2 leaves its darker starting colours once question 1 is submitted.
				findViewById(R.id.relcircleq2t2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
				findViewById(R.id.tvcircleq2at2_06).setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dd", "#cfd8dd", 180));
				
				
				// Option a is the only choice that leaves no ivwrq1 mark visible. Each of b, c and
				// d shows its own ivwrq1 mark and hides the other two.
				if(q1a == true)
				{
					findViewById(R.id.ivwrq1ct2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1dt2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1bt2_06).setVisibility(View.GONE);
				}
				
				if(q1b == true)
				{
					
					findViewById(R.id.ivwrq1bt2_06).setVisibility(View.VISIBLE);
					findViewById(R.id.ivrq1t2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1ct2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1dt2_06).setVisibility(View.GONE);
				}
				
				if(q1c == true)
				{
					findViewById(R.id.ivwrq1ct2_06).setVisibility(View.VISIBLE);
					findViewById(R.id.ivwrq1bt2_06).setVisibility(View.GONE);
					findViewById(R.id.ivrq1t2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1dt2_06).setVisibility(View.GONE);
				}
				
				if(q1d == true)
				{
					findViewById(R.id.ivwrq1dt2_06).setVisibility(View.VISIBLE);
					findViewById(R.id.ivwrq1bt2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq1ct2_06).setVisibility(View.GONE);
					findViewById(R.id.ivrq1t2_06).setVisibility(View.GONE);
				}
				
				// Shown for every choice after the branches. For example, picking b ends with both
				// ivwrq1b and ivrq1 visible.
				findViewById(R.id.ivrq1t2_06).setVisibility(View.VISIBLE);
				
				q1clickFeedback();
				// Clearing the option and submit listeners locks the answer. q1Submitted then
				// stops circle 3 from attaching them again, and Q2Click opens circle 2.
				findViewById(R.id.ivq1dt2_06).setOnClickListener(null);
				findViewById(R.id.ivq1at2_06).setOnClickListener(null);
				findViewById(R.id.ivq1ct2_06).setOnClickListener(null);
				findViewById(R.id.ivq1bt2_06).setOnClickListener(null);
				findViewById(R.id.relsumitq1t2_06).setOnClickListener(null);
				q1Submitted = true;
				Q2Click();
			}
		});
	}
	/**
	 * @description to change the state of tabs of question 1
	 * */
	private void q1clickTabsState(View view)
	{
		// All four shades are hidden first and then only the picked option's shade is shown, so
		// exactly one is visible after a tap.
		findViewById(R.id.ivq1ashadet2_06).setVisibility(View.GONE);
		findViewById(R.id.ivq1bshadet2_06).setVisibility(View.GONE);
		findViewById(R.id.ivq1cshadet2_06).setVisibility(View.GONE);
		findViewById(R.id.ivq1dshadet2_06).setVisibility(View.GONE);
		
		if(q1a)
			findViewById(R.id.ivq1ashadet2_06).setVisibility(View.VISIBLE);
		if(q1b)
			findViewById(R.id.ivq1bshadet2_06).setVisibility(View.VISIBLE);
		if(q1c)
			findViewById(R.id.ivq1cshadet2_06).setVisibility(View.VISIBLE);
		if(q1d)
			findViewById(R.id.ivq1dshadet2_06).setVisibility(View.VISIBLE);
	}
	
	/**
	 * @description click for feedback of question 2
	 * */
	private void q2clickFeedback() {
		// Same open and close pattern as question 1's feedback, bound once question 2 is answered.
		findViewById(R.id.relfeedbackq2t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relfdbktextq2t2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relfdbktextq2t2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						findViewById(R.id.relfdbktextq2t2_06).setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	/**
	 * Choice flags for question 3, kept single-choice in the same way as question 1's.
	 */
	public boolean q3a,q3b,q3c;
	/**
	 * Set when question 3 is submitted. Once it is true, circle 3 no longer binds the option
	 * listeners again.
	 */
	private boolean q3Submitted;
	
	
	/**
	 * @description click for feedback of question 3
	 * */
	private void q3clickFeedback(){
		// Same open and close pattern, bound after question 3 is submitted.
		findViewById(R.id.relfeedbackq3t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relfdbktextq3t2_06).setVisibility(View.VISIBLE);
				findViewById(R.id.relfdbktextq3t2_06).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						findViewById(R.id.relfdbktextq3t2_06).setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	/**
	 * @description click for submit of question 3
	 * */
	private void q3clickSubmit(View view){
		// Bound only after an option is picked, so an empty submission cannot occur.
		findViewById(R.id.relsubmitq3t2_06).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.ivq3ashadet2_06).setVisibility(View.GONE);
				findViewById(R.id.ivq3bshadet2_06).setVisibility(View.GONE);
				findViewById(R.id.ivq3cshadet2_06).setVisibility(View.GONE);
				
				// Option c is the only choice that leaves both ivwrq3 marks hidden. For example,
				// picking a shows ivwrq3a and hides ivwrq3b.
				if(q3a == true)
				{
					findViewById(R.id.ivwrq3at2_06).setVisibility(View.VISIBLE);
					findViewById(R.id.ivwrq3bt2_06).setVisibility(View.GONE);
				}
				if(q3b == true)
				{
					findViewById(R.id.ivwrq3at2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq3bt2_06).setVisibility(View.VISIBLE);
				}
				if(q3c == true)
				{
					findViewById(R.id.ivwrq3at2_06).setVisibility(View.GONE);
					findViewById(R.id.ivwrq3bt2_06).setVisibility(View.GONE);
				}
				// Shown for every choice, next to whichever ivwrq3 mark the branches left visible.
				findViewById(R.id.ivrtq3ct2_06).setVisibility(View.VISIBLE);
				
				q3clickFeedback();
				// Locking mirrors question 1: the option and submit listeners are removed and
				// q3Submitted is set.
				findViewById(R.id.ivq3at2_06).setOnClickListener(null);
				findViewById(R.id.ivq3ct2_06).setOnClickListener(null);
				findViewById(R.id.ivq3bt2_06).setOnClickListener(null);
				findViewById(R.id.relsubmitq3t2_06).setOnClickListener(null);
				q3Submitted = true;
			}
		});
	}
	
	/**
	 * @description to change the state of tabs of question 3
	 * */
	private void q3clickTabsState(View view)
	{
		// Clears all three shades, then shows only the one whose flag is set.
		findViewById(R.id.ivq3ashadet2_06).setVisibility(View.GONE);
		findViewById(R.id.ivq3bshadet2_06).setVisibility(View.GONE);
		findViewById(R.id.ivq3cshadet2_06).setVisibility(View.GONE);
		
		if(q3a)
			findViewById(R.id.ivq3ashadet2_06).setVisibility(View.VISIBLE);
		if(q3b)
			findViewById(R.id.ivq3bshadet2_06).setVisibility(View.VISIBLE);
		if(q3c)
			findViewById(R.id.ivq3cshadet2_06).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Filled in the constructor with question 2's feedback text.
	 */
	public TextView feedback2TxtVw;
	/**
	 * Celsius sign inserted into that text. It is initialised before the constructor body runs, so
	 * it is ready when the text is built.
	 */
	public String degreeC = "℃";
	
	

}
