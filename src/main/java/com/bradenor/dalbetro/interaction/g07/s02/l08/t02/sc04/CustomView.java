/*
 * Runs a three-question multiple-choice screen. It inflates a layout and wires every option and
 * Submit to one click handler, with the options disabled until the narration clip completes.
 * onClick records the tapped option in that question's selection field (touch, touch1 or touch3),
 * then defaultStr repaints the question, marks it answered and enables Submit once all three are
 * answered. Pressing Submit colours wrong selections red and correct options green, then disables
 * the options. A screen-destroy listener disposes resources and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout rootContainer;
	public TextView Option_1_Ques1, Option_1_Ques2, Option_1_Ques3, Option_2_Ques1,
			Option_2_Ques2, Option_2_Ques3, Option_3_Ques3, Option_4_Ques3,
			Submit;
	/**
	 * Current selection for questions 1, 2 and 3 respectively. Each is null until its question is
	 * answered, and a later tap in the same question replaces it.
	 */
	public TextView touch , touch1 , touch3;

	/**
	 * Answered flags for questions 1 to 3. defaultStr raises them from 0 to 1 and nothing clears
	 * them, so once Submit is enabled it stays enabled.
	 */
	public int a1 = 0, a2 = 0, a3 = 0;
	public Context ctx;

	public CustomView(Context context) {
		super(context);

		this.ctx = context;
		touch = null;
		touch1 = null;
		touch3 = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g07_s02_l07_t2_03_c, null);

		// Must come before loadContainer, which finds the option views through this view's
		// findViewById and so needs the inflated layout attached.
		addView(rootContainer);

		loadContainer();

		// When the screen is destroyed, this releases the view's resources and the shared player,
		// including a narration clip that may still be playing.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	private void loadContainer() {
		Option_1_Ques1 = (TextView) findViewById(R.id.Option_1_Ques1);
		Option_2_Ques1 = (TextView) findViewById(R.id.Option_2_Ques1);
		Option_1_Ques2 = (TextView) findViewById(R.id.Option_1_Ques2);
		Option_2_Ques2 = (TextView) findViewById(R.id.Option_2_Ques2);
		Option_1_Ques3 = (TextView) findViewById(R.id.Option_1_Ques3);
		Option_2_Ques3 = (TextView) findViewById(R.id.Option_2_Ques3);
		Option_3_Ques3 = (TextView) findViewById(R.id.Option_3_Ques3);
		Option_4_Ques3 = (TextView) findViewById(R.id.Option_4_Ques3);
		Submit = (TextView) findViewById(R.id.Submit);

		Option_1_Ques1.setOnClickListener(this);
		Option_2_Ques1.setOnClickListener(this);
		Option_1_Ques2.setOnClickListener(this);
		Option_2_Ques2.setOnClickListener(this);
		Option_1_Ques3.setOnClickListener(this);
		Option_2_Ques3.setOnClickListener(this);
		Option_3_Ques3.setOnClickListener(this);
		Option_4_Ques3.setOnClickListener(this);
		Submit.setOnClickListener(this);

		// Options start disabled so nothing can be picked during narration. Submit stays disabled
		// until defaultStr sees all three flags set.
		Option_1_Ques1.setEnabled(false);
		Option_2_Ques1.setEnabled(false);
		Option_1_Ques2.setEnabled(false);
		Option_2_Ques2.setEnabled(false);
		Option_1_Ques3.setEnabled(false);
		Option_2_Ques3.setEnabled(false);
		Option_3_Ques3.setEnabled(false);
		Option_4_Ques3.setEnabled(false);
		
		Submit.setEnabled(false) ;
		
		// Every option starts as a white box with 4px corners and a 2px teal border. defaultStr
		// restores this look when a question's choice changes.
		drawRectangle(Option_1_Ques1, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_2_Ques1, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_1_Ques2, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_2_Ques2, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_1_Ques3, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_2_Ques3, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_3_Ques3, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_4_Ques3, "#ffffff", 4, 2, "#00bfa5");
		// Options become clickable once the narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l08_15", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				Option_1_Ques1.setEnabled(true);
				Option_2_Ques1.setEnabled(true);
				Option_1_Ques2.setEnabled(true);
				Option_2_Ques2.setEnabled(true);
				Option_1_Ques3.setEnabled(true);
				Option_2_Ques3.setEnabled(true);
				Option_3_Ques3.setEnabled(true);
				Option_4_Ques3.setEnabled(true);
			}
		});

	}
	
	
	
	// Highlights the chosen option; Submit is enabled once all three questions are answered
	public void defaultStr(View v, TextView tempView) {
		if (v == Option_1_Ques1 || v == Option_2_Ques1) {

			// onClick has already stored the tapped option in touch, so this test holds for any
			// question-1 tap. Both question-1 options are reset to white before the new choice is
			// highlighted below.
			if (touch == Option_1_Ques1 || touch == Option_2_Ques1) {
				drawRectangle(Option_1_Ques1, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_2_Ques1, "#ffffff", 4, 2, "#00bfa5");

				// Re-applies the light fill to selections already made in the other questions. The
				// null checks skip questions not answered yet.
				if(touch1!=null) {
					touch1.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch1, "#c0efe9", 4, 2, "#00bfa5");

				}

				if(touch3!=null) {
					touch3.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch3, "#c0efe9", 4, 2, "#00bfa5");

				}

				a1 = 1 ;
			}
		}

		if (v == Option_1_Ques2 || v == Option_2_Ques2) {

			// Same pattern as question 1. touch1 already holds the tapped question-2 option, so
			// both options reset before the new one is highlighted.
			if (touch1 == Option_1_Ques2 || touch1 == Option_2_Ques2) {
				drawRectangle(Option_1_Ques2, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_2_Ques2, "#ffffff", 4, 2, "#00bfa5");

				if(touch!=null) {
					touch.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch, "#c0efe9", 4, 2, "#00bfa5");

				}

				if(touch3!=null) {
					touch3.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch3, "#c0efe9", 4, 2, "#00bfa5");

				}

				a2 =1 ;

			}
		}

		if (v == Option_1_Ques3 || v == Option_2_Ques3 || v==Option_3_Ques3 || v == Option_4_Ques3) {

			// Question 3 has four options, so all four are reset whenever any of them is chosen.
			if (touch3 == Option_1_Ques3 || touch3 == Option_2_Ques3 || touch3==Option_3_Ques3 || touch3 == Option_4_Ques3) {
				drawRectangle(Option_1_Ques3, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_2_Ques3, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_3_Ques3, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_4_Ques3, "#ffffff", 4, 2, "#00bfa5");


				if(touch1!=null) {
					touch1.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch1, "#c0efe9", 4, 2, "#00bfa5");
				}

				if(touch!=null) {
					touch.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#c0efe9","#c0efe9",4));
					drawRectangle(touch, "#c0efe9", 4, 2, "#00bfa5");

				}

				a3 = 1 ;
			}
		}


		// drawRectangle replaces this background on the next line. The chosen option therefore
		// ends up filled with #c0efe9 and a teal border.
		tempView.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#3669FF","#c0efe9",4));
		drawRectangle(tempView, "#c0efe9", 4, 2, "#00bfa5");

		// Example: after answering questions 1 and 3, a2 is still 0, so Submit stays disabled. A
		// later question-2 tap sets a2 and enables Submit.
		if(a1 == 1 && a2 == 1 && a3 == 1) {
			Submit.setEnabled(true);

			Submit.setBackground(new BitmapDrawable(
					getResources(),
					MediaHelper.loadImage("t1_01_bc")));

		}
	}

	/**
	 * Builds a new rectangle with the given fill, corner radius and stroke width in pixels, and
	 * sets it as the view's background, replacing any earlier background. Color.parseColor throws
	 * IllegalArgumentException for a colour string it cannot parse.
	 */
	public void drawRectangle(View view, String color, int radius,
			int strokeWidth, String strokeColor) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(Color.parseColor(color));
		shape.setCornerRadius(radius);
		shape.setStroke(strokeWidth, Color.parseColor(strokeColor));

		view.setBackgroundDrawable(shape);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		TextView temp = null;
		// Each option case stores itself in its question's selection field before calling
		// defaultStr. defaultStr relies on that field already holding the new choice.
		switch (v.getId()) {

		case R.id.Option_1_Ques1:

			temp = Option_1_Ques1;
			touch = Option_1_Ques1;
			defaultStr(v, temp);
			break;
			case R.id.Option_1_Ques2:
			temp = Option_1_Ques2;
			touch1 = Option_1_Ques2;
			defaultStr(v,temp);
			break;
			case R.id.Option_1_Ques3:
			temp = Option_1_Ques3;
			touch3 = Option_1_Ques3;
			defaultStr(v,temp);
			break;

		 case R.id.Option_2_Ques1:
			 temp = Option_2_Ques1;
			 touch = Option_2_Ques1;
			 defaultStr(v,temp);
			 break;
		case R.id.Option_2_Ques2:
			temp = Option_2_Ques2;
			touch1 = Option_2_Ques2;
			defaultStr(v,temp);
			break;
			case R.id.Option_2_Ques3:
			temp = Option_2_Ques3;
			touch3 = Option_2_Ques3;
			defaultStr(v,temp);
			break;
			case R.id.Option_3_Ques3:
				temp = Option_3_Ques3;
				touch3 = Option_3_Ques3;
				defaultStr(v,temp);
				break;
			case R.id.Option_4_Ques3:
				temp = Option_4_Ques3;
				touch3 = Option_4_Ques3;
				defaultStr(v,temp);
				break;

		case R.id.Submit:

			// Mark wrong choices red, show the correct answers in green and lock the options
			Submit.setBackground(new BitmapDrawable(
					getResources(),
					MediaHelper.loadImage("t1_01_ba")));
			// touch, touch1 and touch3 are all non-null here. A disabled view gets no clicks, and
			// Submit is only enabled after each flag is set, which happens only when that question
			// has a selection. The correct answers are Option_1_Ques1, Option_2_Ques2 and
			// Option_2_Ques3.
			if(touch!=Option_1_Ques1) {
				touch.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#e53935","#e53935",4));
				touch.setTextColor(Color.parseColor("#ffffff"));
				}

			if(touch1!=Option_2_Ques2) {
				touch1.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#e53935","#e53935",4));
				touch1.setTextColor(Color.parseColor("#ffffff"));
				}

			if(touch3!=Option_2_Ques3) {
				touch3.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#e53935","#e53935",4));
				touch3.setTextColor(Color.parseColor("#ffffff"));
			}

				// The correct options are painted green whether or not they were chosen. So a
				// right answer shows green only, and a wrong one shows red beside the green
				// correct option.
				Option_1_Ques1.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#02c753","#02c753",4));
			Option_2_Ques2.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#02c753","#02c753",4));

			Option_1_Ques1.setTextColor(Color.parseColor("#ffffff"));
			Option_2_Ques2.setTextColor(Color.parseColor("#ffffff"));

			Option_2_Ques3.setBackground(MediaHelper.createColoredRoundButtonDrawable( "#02c753","#02c753",4));
			Option_2_Ques3.setTextColor(Color.parseColor("#ffffff"));

			// Locking every option after grading prevents further selection changes. Submit itself
			// is not disabled here.
			Option_1_Ques1.setEnabled(false);
			Option_2_Ques1.setEnabled(false);
			Option_1_Ques2.setEnabled(false);
			Option_2_Ques2.setEnabled(false);
			Option_1_Ques3.setEnabled(false);
			Option_2_Ques3.setEnabled(false);
			Option_3_Ques3.setEnabled(false);
			Option_4_Ques3.setEnabled(false);

			break;

		default:
			break;
		}
	}

}
