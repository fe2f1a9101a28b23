/*
 * A three-option quiz screen that runs up to eight fill-in-the-blank questions in turn, using one
 * Submit/Next button. Tapping an option records its index in selectedAns, darkens only that option
 * and enables the button. The button's first press, with btn_state 0, calls check_question to
 * colour the answers and locks the options. Its second press, with btn_state 1, advances
 * current_question. It then calls set_question, which sets the prompt and correct_option, and
 * restores the neutral styles. The four int fields are the state these listeners share. An audio
 * clip starts on construction, and a screen-destroy listener releases media.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc06;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_l09_t02_01_01_b extends MSView 
{
	public RelativeLayout rootContainer;
	public Context mycontext;
	public LayoutInflater inflator;
	public LinearLayout option_list;
	public TextView op_1, op_2, op_3;
	public TextView submit_btn;
	/**
	 * 0 means nothing chosen yet; 1 to 3 map to op_1 to op_3.
	 */
	public int selectedAns = 0;
	/**
	 * Index 1 to 3 of the right option for the current question, rewritten by set_question each
	 * time the quiz advances.
	 */
	public int correct_option;
	/**
	 * Question 1 is never passed to set_question, so its prompt is whatever left_text holds after
	 * inflation.
	 */
	public int current_question=1;
	/**
	 * 0 means the next press checks the answer; 1 means it moves on to the next question.
	 */
	public int btn_state=0;
	
	public CustomView_l09_t02_01_01_b(Context context) 
	{
		super(context);
		mycontext=context;
		
		inflator = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l09_t02_01_01b, null);
		addView(rootContainer);
		
		option_list=(LinearLayout) findViewById(R.id.option_list);
		op_1=(TextView) findViewById(R.id.op_1);
		op_2=(TextView) findViewById(R.id.op_2);
		op_3=(TextView) findViewById(R.id.op_3);
		
		// Gives all three options the neutral white style before any tap.
		reset_others();
			
		op_1.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				selectedAns = 1;
				// Clearing all options first leaves only the tapped one dark, so a changed choice
				// does not stay highlighted.
				reset_others();
				v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1b0920", "#1b0920", 5f));
				((TextView) v).setTextColor(Color.parseColor("#ffffff"));
				// Submit becomes usable only once some option has been picked.
				set_btn_enable();
			}
		});
		
		op_2.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				selectedAns = 2;
				reset_others();
				v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1b0920", "#1b0920", 5f));
				((TextView) v).setTextColor(Color.parseColor("#ffffff"));
				set_btn_enable();
			}
		});
		
		op_3.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				selectedAns = 3;
				reset_others();
				v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1b0920", "#1b0920", 5f));
				((TextView) v).setTextColor(Color.parseColor("#ffffff"));
				set_btn_enable();
			}
		});
		
		
		submit_btn=(TextView) findViewById(R.id.submit_btn);
		// The answer for question 1, set here because set_question only covers later questions.
		correct_option=1;
		submit_btn.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				if(btn_state==0)
				{
					submit_btn.setText("Next");
					check_question();
					btn_state=1;
					setEnableAllAnswerBtns(false);
					// Question 8 is the last: once it is checked the button is hidden, so no Next
					// press follows.
					if (current_question==8) 
					{
						submit_btn.setVisibility(RelativeLayout.GONE);
					} 
					
				}
				else if(btn_state==1)
				{
					// set_question must run before the next check so that correct_option matches
					// the new prompt.
					current_question++;
					set_question(current_question);
					setEnableAllAnswerBtns(true);
					submit_btn.setText("Submit");
					// Disabled again until the user picks an option for the new question.
					set_btn_disable();
					btn_state=0;
					reset_others();
					// Only question 8 uses the "repeatedly" wording for the first two options.
					if (current_question==8) 
					{
						op_1.setText("push repeatedly");
						op_2.setText("pull repeatedly");
					} 
					else
					{
						op_1.setText("push");
						op_2.setText("pull");
					}
					op_3.setText("apply no force");
				}
			}
		});
		
		// The button starts disabled until an option is tapped.
		set_btn_disable();
		playAudio(1, "cbse_g09_s02_l09_t2_01_01_a2");
		// When the screen is destroyed, views are disposed and the shared main player is released.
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
	 * The correct option is always turned green. A wrong pick is then turned red. For example,
	 * with correct_option 2 and selectedAns 3, op_2 goes green and op_3 goes red.
	 */
	private void check_question() {
		markOption(correct_option, true);
		if (selectedAns!=correct_option) {
			markOption(selectedAns, false);
		}
	}
	/**
	 * b true gives green and false gives red. An index outside 1 to 3 changes nothing.
	 */
	private void markOption(int selectedAns2, boolean b) {
		String COLOR= "#e53935";
		if (b) 
		{
			COLOR="#30a935";
		} 
		if (selectedAns2==1) 
		{
			op_1.setBackground(MediaHelper.createColoredRoundButtonDrawable(COLOR, COLOR, 5f));
			op_1.setTextColor(Color.parseColor("#ffffff"));
		} 
		else if (selectedAns2==2) 
		{
			op_2.setBackground(MediaHelper.createColoredRoundButtonDrawable(COLOR, COLOR, 5f));
			op_2.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (selectedAns2==3) 
		{
			op_3.setBackground(MediaHelper.createColoredRoundButtonDrawable(COLOR, COLOR, 5f));
			op_3.setTextColor(Color.parseColor("#ffffff"));
		}
	}
	/**
	 * Restores all three options to a white fill with a light border and dark text. It clears a
	 * previous pick and readies a new question.
	 */
	private void reset_others() {
		op_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#b8a9bd", 5f));
		op_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#b8a9bd", 5f));
		op_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#b8a9bd", 5f));
		op_1.setTextColor(Color.parseColor("#37474f"));
		op_2.setTextColor(Color.parseColor("#37474f"));
		op_3.setTextColor(Color.parseColor("#37474f"));
		
	}
	
	/**
	 * Disabled look: the muted fill and dim text mark the button as inactive.
	 */
	private void set_btn_disable() 
    {
        submit_btn.setEnabled(false);
        submit_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E386A", "#7E386A", 4f));
        submit_btn.setTextColor(Color.parseColor("#87658A"));
    }
	
	/**
	 * Enabled look, with a pink fill, a lighter outline and white text.
	 */
	private void set_btn_enable() 
    {
        submit_btn.setEnabled(true);
        submit_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d81b60", "#f06292", 4f));
        submit_btn.setTextColor(Color.parseColor("#ffffff"));
    }
	/**
	 * Maps a question number to its prompt and correct_option. Number 9 hides the button, and any
	 * number outside 2 to 9 leaves q null, which is still passed to setText.
	 */
	private void set_question(int current_question2) {
		TextView left_text=(TextView) findViewById(R.id.left_text);
		String q=null;
		
		if (current_question2==2) 
		{
			q="When there was NO FRICTION, you had to ___________________ to stop the sleigh.";
			correct_option=2;
		}
		else if (current_question2==3) 
		{
			q="When there was NO FRICTION, you had to ___________________ to keep it moving once it started.";
			correct_option=3;
		}
		else if (current_question2==4) 
		{
			q="When there was NO FRICTION, you had to ___________________ to make the sleigh move with increasing speed.";
			correct_option=1;
		}
		else if (current_question2==5) 
		{
			q="When there was FRICTION on the surface, you had to ___________________ to move the sleigh initially.";
			correct_option=1;
		} 
		else if (current_question2==6) 
		{
			q="When there was FRICTION on the surface, you had to___________________ to keep the sleigh moving once it started.";
			correct_option=1;
		} 
		else if (current_question2==7) 
		{
			q="When there was FRICTION on the surface, you had to ___________________ to stop  it  as frictional force was doing the work.";
			correct_option=3;
		} 
		else if (current_question2==8) 
		{
	
			q="When there was FRICTION on the surface, you had to ___________________ to make the sleigh move with increasing speed.";
			correct_option=1;
		}
		else if (current_question2==9) 
		{
			submit_btn.setVisibility(RelativeLayout.GONE);
		} 
		
		
		left_text.setText(q);
	}
	
	/**
	 * Plays the named clip through MediaHelper and releases the MediaPlayer once playback
	 * completes.
	 */
	public void playAudio(int varaudio, String mp3Name) {
		MediaHelper.playMusic(mp3Name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
		
	/**
	 * Toggled off after a check, so the answer cannot change before Next.
	 */
	public void setEnableAllAnswerBtns(boolean enable) {
		op_1.setEnabled(enable);
		op_2.setEnabled(enable);
		op_3.setEnabled(enable);
	}

}
