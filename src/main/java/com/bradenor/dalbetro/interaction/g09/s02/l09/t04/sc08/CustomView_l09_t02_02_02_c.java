/*
 * Runs a three-question multiple-choice quiz on momentum and collisions inside an inflated layout.
 * The options stay locked until the intro narration finishes. A tap highlights an option and
 * enables submit. The first submit paints the pick red and the correct option green. The second
 * shows the worked solution and fades in next, which loads the following question. submit_status
 * and current_question hold the state shared by onClick and the helpers.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc08;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_l09_t02_02_02_c extends MSView implements View.OnClickListener{

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public TextView next_txt;

	/**
	 * question_array, option_array, correct_ans and explanation share one index per question,
	 * always read as current_question-1. Each option_array row lists its answers in on-screen
	 * order, option 1 to 4.
	 */
	public String question_array[] = new String[3];
	public TextView question_txt,option_1_txt,option_2_txt,option_3_txt,option_4_txt,submit_txt,solution;
	public RelativeLayout next_btn;
	public View selected;
	public View correct_ans[] = new View[3]; 
	public String option_array[][] = new String[3][4];
	/**
	 * current_question is 1-based and runs from 1 to 3. submit_status is 1 while submit still
	 * grades the pick, and 2 once it will show the solution.
	 */
	public int current_question = 1,submit_status = 1;
	public String explanation[] = new String[3];
	
	public CustomView_l09_t02_02_02_c(Context context) {

		super(context);
		
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l09_t02_02_02_c, null);
		addView(rootContainer);
	
		question_array[0] = "A hockey player of mass 100 kg running with velocity of 7 m/s collides with another player coming from the opposite direction. The mass of the second player is 75 kg and velocity before collision is 6 m/s. If they move together after collision, what is their final velocity?";
		question_array[1] = "A ball of mass 4 kg and moving with the velocity of 10 m/s. It is chasing another ball of mass 8 kg and moving at a velocity of 4 m/s. Calculate the velocity of the system after collision.";
		question_array[2] = "A cannonball of 2 kg is shot at a velocity 10 m/s from a cannon weighing 500 kg. What is the recoil produced?";
		
		
		// For question 1, (100×7 + 75×(-6)) / 175 = 250/175 ≈ 1.43, so the third entry is the one
		// correct_ans marks.
		option_array[0][0] = "6.57 m/s";
		option_array[0][1] = "-1.43 m/s";
		option_array[0][2] = "1.43 m/s";
		option_array[0][3] = "-6.57 m/s";
		
		option_array[1][0] = "8 m/s";
		option_array[1][1] = "7 m/s";
		option_array[1][2] = "5 m/s";
		option_array[1][3] = "6 m/s";
		
		option_array[2][0] = "-0.02 m/s";
		option_array[2][1] = "0.02 m/s";
		option_array[2][2] = "-0.04 m/s";
		option_array[2][3] = "0.04 m/s";
		
		
		question_txt = (TextView)findViewById(R.id.question_txt);
		option_1_txt = (TextView)findViewById(R.id.option_1_txt);
		option_2_txt = (TextView)findViewById(R.id.option_2_txt);
		option_3_txt = (TextView)findViewById(R.id.option_3_txt);
		option_4_txt = (TextView)findViewById(R.id.option_4_txt);
	
		// This must run after the five TextViews are found, because it writes into them. With
		// current_question at 1, it shows the first question.
		set_question_and_options();
		
		// Each entry points at the view showing the explanation's result: 1.43 m/s is option 3,
		// 72/12 = 6 m/s is option 4, and -20/500 = -0.04 m/s is option 3.
		correct_ans[0] = option_3_txt;
		correct_ans[1] = option_4_txt;
		correct_ans[2] = option_3_txt;
		
		submit_txt = (TextView)findViewById(R.id.submit_txt);
		// Submit starts disabled with a pale background, and it becomes active only once an option
		// is tapped.
		submit_txt.setEnabled(false);
		
		
		set_btn_bg();
		
		
	
		submit_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f2b2d5","#f2b2d5",40));
	
		
		
		option_1_txt.setOnClickListener(this);
		option_2_txt.setOnClickListener(this);
		option_3_txt.setOnClickListener(this);
		option_4_txt.setOnClickListener(this);
		
		submit_txt.setOnClickListener(this);
		// The options stay disabled until the narration ends, when playAudio with channel 1
		// enables them.
		option_1_txt.setEnabled(false);
		option_2_txt.setEnabled(false);
		option_3_txt.setEnabled(false);
		option_4_txt.setEnabled(false);
		
		solution = (TextView)findViewById(R.id.solution);
		// The solution is hidden by zero alpha until the second submit fades it in.
		solution.setAlpha(0);
		
		// Explanations are HTML, where sub and small mark subscripts and br breaks lines. They are
		// rendered through Html.fromHtml with TextViewHtmlTagHandler.
		explanation[0] = " m<sub><small>1</small></sub>u<sub><small>1</small></sub> + m<sub><small>2</small></sub>u<sub><small>2</small></sub> = (m<sub><small>1</small></sub>+ m<sub><small>2</small></sub>)v" 
			    +"<br/>"+"\u21d2"+"(100 kg \u00d7 7 m/s) + {75 kg \u00d7 (-6 m/s)} = (100 kg + 75 kg) \u00d7 v" 
			    +"<br/>"+"\u21d2"+"700 kg-m/s - 450 kg-m/s = 175 \u00d7 v kg-m/s" 
			    +"<br/>"+"\u21d2"+"250 kg-m/s = 175 \u00d7 v kg-m/s" 
			    +"<br/>"+"\u21d2"+"v = (250 / 175) m/s" 
			    +"<br/>"+"\u21d2"+"v = 1.43 m/s";

			explanation[1] = " m<sub><small>1</small></sub>u<sub><small>1</small></sub> + m<sub><small>2</small></sub>u<sub><small>2</small></sub> = (m<sub><small>1</small></sub>+ m<sub><small>2</small></sub>)v" +"<br/>"
			    +"\u21d2"+"(4 kg \u00d7 10 m/s) + (8 kg \u00d7 4 m/s) = (4 kg + 8 kg) \u00d7 v\n" +"<br/>"
			    +"\u21d2"+"40 kg-m/s + 32 kg-m/s = 12 \u00d7 v kg-m/s\n" +"<br/>"
			    +"\u21d2"+"72 kg-m/s = 12 \u00d7 v kg-m/s\n" +"<br/>"
			    +"\u21d2"+"v = (72 / 12) m/s\n" +"<br/>"
			    +"\u21d2"+"v = 6 m/s";

		explanation[2] = "m<sub><small>1</small></sub>u<sub><small>1</small></sub> + m<sub><small>2</small></sub>u<sub><small>2</small></sub> = m<sub><small>1</small></sub>v<sub><small>1</small></sub> + m<sub><small>2</small></sub>v<sub><small>2</small></sub> "+"<br/>"
			    +"\u21d2"+"2 kg \u00d7 0 + 500 kg \u00d7 0 = 2 kg \u00d7 10 m/s + v \u00d7 500 kg \n" +"<br/>"
			    +"\u21d2"+"0 kg-m/s = 20 kg-m/s + v \u00d7 500 kg\n" +"<br/>"
			    +"\u21d2"+"v \u00d7 500 kg = -20 kg-m/s \n" +"<br/>"
			    +"\u21d2"+"v = -(20 / 500) m/s\n" +"<br/>"
			    +"\u21d2"+"v = -0.04 m/s";
		
		
		
		
		
		
		
		
		next_txt = (TextView)findViewById(R.id.next_txt);
		
		
	
		next_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#16a085","#16a085",40));
	
		
		next_txt.setOnClickListener(this);
		// Next starts disabled, transparent and gone, and only the second submit shows it.
		next_txt.setEnabled(false);
		next_txt.setAlpha(0);
		next_txt.setVisibility(View.GONE);
		
		next_btn = (RelativeLayout)findViewById(R.id.next_btn);
		next_btn.setAlpha(0);
		
		playAudio(1, "cbse_g09_s02_l09_t2_02_02_c");

		// When the screen is destroyed, disposeAll runs before the main player is released.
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
	 * All four options are reset to the default look first, so only the tapped one keeps the
	 * highlight. Submit is then enabled with a stronger colour, and the view is kept for grading.
	 */
	private void on_select_option(View view)
	{
		set_btn_bg();
		submit_txt.setEnabled(true);
	
		view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7c4dff","#7c4dff",4));
		submit_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ec407a","#ec407a",40));
		
		
		selected = view;
	}
	
	/**
	 * Gives all four options the default background; it is used before each highlight and when
	 * moving to a new question.
	 */
	private void set_btn_bg()
	{
		option_1_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#200b06","#603126",4));
		option_2_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#200b06","#603126",4));
		option_3_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#200b06","#603126",4));
		option_4_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#200b06","#603126",4));
	}
	
	/**
	 * Reads row current_question-1, so current_question must stay between 1 and 3 for the array
	 * lookups to succeed.
	 */
	private void set_question_and_options()
	{
		question_txt.setText(question_array[current_question-1]);
		option_1_txt.setText(option_array[current_question-1][0]);
		option_2_txt.setText(option_array[current_question-1][1]);
		option_3_txt.setText(option_array[current_question-1][2]);
		option_4_txt.setText(option_array[current_question-1][3]);
	}
	
	@Override
	public void onClick(View view) {
		// Per question, a tap selects an option, the first submit grades, the second shows the
		// solution, and next loads the following question.
		switch (view.getId()) {
		case R.id.option_1_txt:
		case R.id.option_2_txt:
		case R.id.option_3_txt:
		case R.id.option_4_txt:
			on_select_option(view);
			break;
		case R.id.submit_txt:
			// The pick is painted red before the correct view is painted green, so a right pick
			// ends up green. Locking the options keeps the pick fixed after grading.
			if(submit_status == 1)
			{
				selected.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935","#e53935",4));
				correct_ans[current_question-1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#43a047","#43a047",4));
				
				submit_status = 2;
				submit_txt.setText("Solution");
				
				option_1_txt.setEnabled(false);
				option_2_txt.setEnabled(false);
				option_3_txt.setEnabled(false);
				option_4_txt.setEnabled(false);
			}
			else if(submit_status == 2)
			{
				// Submit returns to its disabled Submit state, and status 1 readies grading for
				// the next question.
				submit_txt.setEnabled(false);
				submit_txt.setText("Submit");
				submit_txt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f2b2d5", "#f2b2d5",40));
				submit_status = 1;
				
				solution.setText(Html.fromHtml(explanation[current_question-1],null,new TextViewHtmlTagHandler()));
				
				next_txt.setEnabled(true);
				next_txt.setVisibility(View.VISIBLE);
				next_btn.setVisibility(View.VISIBLE);
				solution.setVisibility(View.VISIBLE);
				// The solution fades in over 300 ms at once. Next starts after a 300 ms delay, so
				// it appears once the solution is shown.
				runAnimationFade(solution,0,1,300,0);
				runAnimationFade(next_txt,0,1,300,300);
				runAnimationFade(next_btn,0,1,300,300);
				// The third question has no successor, so the submit and next containers are
				// hidden.
				if(current_question == 3)
				{
					((RelativeLayout)findViewById(R.id.submit)).setVisibility(View.GONE);
					((RelativeLayout)findViewById(R.id.next_btn)).setVisibility(View.GONE);
				}
			}
			break;					
			
		case R.id.next_txt:
			
			// Hides the previous solution and next controls, moves to the next question and
			// reopens the options. Submit stays disabled until a new pick.
			next_txt.setEnabled(false);
			next_txt.setVisibility(View.GONE);
			next_btn.setVisibility(View.GONE);
			solution.setVisibility(View.GONE);
			// Resets next_btn to transparent so its next fade-in starts from zero.
			next_btn.setAlpha(0);
			current_question++;
			set_btn_bg();
			set_question_and_options();
			option_1_txt.setEnabled(true);
			option_2_txt.setEnabled(true);
			option_3_txt.setEnabled(true);
			option_4_txt.setEnabled(true);
			
			break;			
		default:
			break;
		}
		
	}
	
	
	/**
	 * Plays audioFile through MediaHelper. On completion, the finished player is released, and the
	 * four options are enabled only when ch is 1.
	 */
	public void playAudio(final int ch,String audioFile)
	{
		MediaHelper.playMusic(audioFile
					, new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							if(ch==1)
							{
								option_1_txt.setEnabled(true);
								option_2_txt.setEnabled(true);
								option_3_txt.setEnabled(true);
								option_4_txt.setEnabled(true);
							}
								
						}
					});
	}
	
	/**
	 * Animates the view's alpha from from to to over duration ms after delay ms, and each call
	 * builds and starts its own AnimatorSet.
	 */
	public void runAnimationFade(final View view,float from, float to,int duration,int delay)
	{
		AnimatorSet animatorSet4 = new AnimatorSet();
		animatorSet4.play(ObjectAnimator.ofFloat(view, "alpha", from,to));
		animatorSet4.setDuration(duration);
		animatorSet4.setStartDelay(delay);
		animatorSet4.start();
	}
}
