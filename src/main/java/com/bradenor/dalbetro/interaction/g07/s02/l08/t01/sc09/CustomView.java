/*
 * Runs a two-question multiple-choice quiz with four text options per question and a Submit
 * button. Every control starts disabled. The options unlock when the narration finishes, and
 * Submit unlocks only once each question has a pick. onClick records the latest pick for question
 * one in touch and for question two in touch1, then defaultStr redraws the outlines and sets the
 * a1 and a2 flags. Submit locks the options and colours the picks against the fixed answers.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t01.sc09;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements OnClickListener{
	
	public TextView Option_1_Ques1,Option_2_Ques1,Option_3_Ques1,Option_4_Ques1,
	Option_1_Ques2,Option_2_Ques2,Option_3_Ques2,Option_4_Ques2,Submit;
	public RelativeLayout rootContainer;
	public Context ctx;
	public TextView touch = null,touch1 = null;
	/**
	 * a1 and a2 become 1 once question one and question two have a pick. No method here resets
	 * them to 0, so after both are set Submit stays available for later picks.
	 */
	public int a1=0,a2=0;
	
	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		LayoutInflater mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g07_s02_l07_t2_01_b,null);
		addView(rootContainer);
		loadContainer();
		// When MediaHelper reports that the screen is being destroyed, this listener calls
		// disposeAll and then releases the shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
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
		Option_3_Ques1 = (TextView) findViewById(R.id.Option_3_Ques1);
		Option_4_Ques1 = (TextView) findViewById(R.id.Option_4_Ques1);
		Option_1_Ques2 = (TextView) findViewById(R.id.Option_1_Ques2);
		Option_2_Ques2 = (TextView) findViewById(R.id.Option_2_Ques2);
		Option_3_Ques2 = (TextView) findViewById(R.id.Option_3_Ques2);
		Option_4_Ques2 = (TextView) findViewById(R.id.Option_4_Ques2);
		Submit = (TextView) findViewById(R.id.Submit);
		Option_1_Ques1.setOnClickListener(this);
		Option_2_Ques1.setOnClickListener(this);
		Option_3_Ques1.setOnClickListener(this);
		Option_4_Ques1.setOnClickListener(this);
		Option_1_Ques2.setOnClickListener(this);
		Option_2_Ques2.setOnClickListener(this);
		Option_3_Ques2.setOnClickListener(this);
		Option_4_Ques2.setOnClickListener(this);
		Submit.setOnClickListener(this);
		// All choices and Submit start disabled, so nothing can be picked or submitted while the
		// narration plays.
		Option_1_Ques1.setEnabled(false);
		Option_2_Ques1.setEnabled(false);
		Option_3_Ques1.setEnabled(false);
		Option_4_Ques1.setEnabled(false);
		Option_1_Ques2.setEnabled(false);
		Option_2_Ques2.setEnabled(false);
		Option_3_Ques2.setEnabled(false);
		Option_4_Ques2.setEnabled(false);
		Submit.setEnabled(false);
		
		drawRectangle(Option_1_Ques1, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_2_Ques1, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_3_Ques1, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_4_Ques1, "#ffffff", 4, 2, "#00bfa5");
		
		drawRectangle(Option_1_Ques2, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_2_Ques2, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_3_Ques2, "#ffffff", 4, 2, "#00bfa5");
		drawRectangle(Option_4_Ques2, "#ffffff", 4, 2, "#00bfa5");
		
		// Options become selectable once the narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l08_15", new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				Option_1_Ques1.setEnabled(true);
				Option_2_Ques1.setEnabled(true);
				Option_3_Ques1.setEnabled(true);
				Option_4_Ques1.setEnabled(true);
				Option_1_Ques2.setEnabled(true);
				Option_2_Ques2.setEnabled(true);
				Option_3_Ques2.setEnabled(true);
				Option_4_Ques2.setEnabled(true);
			}
		});
		
	}
	
	/**
	 * Restyles the quiz after a pick: view is the clicked view and touchedView is the matching
	 * option. For example, tapping Option_2_Ques1 first resets the question-one outlines, sets a1
	 * to 1 and marks Option_2_Ques1. A later tap on Option_3_Ques2 resets question two, restores
	 * touch's fill, sets a2 to 1 and so enables Submit.
	 */
	public void defaultStr(View view,TextView touchedView){	
		// This tests touch rather than view, so once question one has a pick the branch runs on
		// every option click, including question-two clicks. After resetting question one it
		// restores touch1's selected fill.
		if (touch == Option_1_Ques1 || touch == Option_2_Ques1 || touch == Option_3_Ques1 || touch == Option_4_Ques1) {
			drawRectangle(Option_1_Ques1, "#ffffff", 4, 2, "#00bfa5");
			drawRectangle(Option_2_Ques1, "#ffffff", 4, 2, "#00bfa5");
			drawRectangle(Option_3_Ques1, "#ffffff", 4, 2, "#00bfa5");
			drawRectangle(Option_4_Ques1, "#ffffff", 4, 2, "#00bfa5");
			if(touch1!=null){
				touch1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c0efe9", "#c0efe9", 4.0F));
				drawRectangle(touch1, "#c0efe9", 4, 2, "#00bfa5");
			}
			this.a1=1;
		}
		// Runs only for question-two clicks; the inner test then holds because onClick has just
		// set touch1.
		if (view == Option_1_Ques2 || view == Option_2_Ques2 || view == Option_3_Ques2 || view == Option_4_Ques2) {

			if (touch1 == Option_1_Ques2 || touch1 == Option_2_Ques2 || touch1 == Option_3_Ques2 || touch1 == Option_4_Ques2) {
				drawRectangle(Option_1_Ques2, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_2_Ques2, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_3_Ques2, "#ffffff", 4, 2, "#00bfa5");
				drawRectangle(Option_4_Ques2, "#ffffff", 4, 2, "#00bfa5");
				if (touch != null) {
					touch.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c0efe9", "#c0efe9", 4.0F));
					drawRectangle(touch, "#c0efe9", 4, 2, "#00bfa5");

				}
				this.a2 = 1;

			}
		}
		
		touchedView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3669FF", "#c0efe9", 4.0F));
		drawRectangle(touchedView, "#c0efe9", 4, 2, "#00bfa5");
		
		// Submit turns on only when both questions have been answered, and it switches to its
		// active image.
		if (this.a1==1 && this.a2==1) {
			Submit.setEnabled(true);
			BitmapDrawable submit_pressed=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_bc"));
			Submit.setBackground(submit_pressed);
		}

	}
	
	/**
	 * Builds a new rectangle drawable on each call and replaces the view's background with it.
	 * Both colour strings must be in a format Color.parseColor accepts, or it throws. The corner
	 * radius and stroke width are in pixels.
	 */
	public void drawRectangle(View view, String fillColorStr, int CornerRadius, int strokeWidth,String storkeColor){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(fillColorStr));
        shape.setCornerRadius(CornerRadius);
        shape.setStroke(strokeWidth, Color.parseColor(storkeColor));
        view.setBackgroundDrawable(shape);
    }

	/**
	 * Routes clicks. Submit grades the answers and returns early. An option records itself as the
	 * latest pick for its question before defaultStr runs. Any other id returns with nothing
	 * changed.
	 */
	@Override
	public void onClick(View v) {
		TextView touchedView = null;
		
			switch (v.getId()) {
			case R.id.Submit:{
				
				// Submit can be clicked only after a1 and a2 are both 1, which happens only once
				// touch and touch1 hold picks, so the grading below always has both picks to
				// colour. The options are locked first so the graded answers cannot change.
				Option_1_Ques1.setEnabled(false);
				Option_2_Ques1.setEnabled(false);
				Option_3_Ques1.setEnabled(false);
				Option_4_Ques1.setEnabled(false);
				Option_1_Ques2.setEnabled(false);
				Option_2_Ques2.setEnabled(false);
				Option_3_Ques2.setEnabled(false);
				Option_4_Ques2.setEnabled(false);
				BitmapDrawable submit=new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_ba"));
				Submit.setBackground(submit);
				
				// Wrong picks turn red, the correct pair turns green
				if(touch!=Option_4_Ques1){
					touch.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 4.0F));
					touch.setTextColor(Color.parseColor("#ffffff"));
				}
				if(touch1!=Option_1_Ques2){
					touch1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 4.0F));
					touch1.setTextColor(Color.parseColor("#ffffff"));
				}
				// Option_4_Ques1 and Option_1_Ques2 are the expected answers, and they are marked
				// green whatever was picked.
				Option_4_Ques1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#02c753", "#02c753", 4.0F));
				Option_1_Ques2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#02c753", "#02c753", 4.0F));
				Option_4_Ques1.setTextColor(Color.parseColor("#ffffff"));
				Option_1_Ques2.setTextColor(Color.parseColor("#ffffff"));
				return;
			}
				
			case R.id.Option_1_Ques1:
				touchedView=Option_1_Ques1;
				touch=Option_1_Ques1;
				break;
			case R.id.Option_2_Ques1:
				touchedView=Option_2_Ques1;
				touch=Option_2_Ques1;
				break;
			case R.id.Option_3_Ques1:
				touchedView=Option_3_Ques1;
				touch=Option_3_Ques1;
				break;
			case R.id.Option_4_Ques1:
				touchedView=Option_4_Ques1;
				touch=Option_4_Ques1;
				break;
			case R.id.Option_1_Ques2:
				touchedView=Option_1_Ques2;
				touch1=Option_1_Ques2;
				break;
			case R.id.Option_2_Ques2:
				touchedView=Option_2_Ques2;
				touch1= Option_2_Ques2;
				break;
			case R.id.Option_3_Ques2:
				touchedView=Option_3_Ques2;
				touch1= Option_3_Ques2;
				break;
			case R.id.Option_4_Ques2:
				touchedView=Option_4_Ques2;
				touch1= Option_4_Ques2;
				break;
			// Clicks from any other view return here, before defaultStr would receive a null
			// touchedView.
			default:
				return;
		}
		// v is passed as the view so that defaultStr can tell which question was clicked.
		defaultStr(v,touchedView);
	}	
}
