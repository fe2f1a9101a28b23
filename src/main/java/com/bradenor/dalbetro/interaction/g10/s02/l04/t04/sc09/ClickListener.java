/*
 * Runs a four-question quiz about flames and combustion. Tapping an option records a choice, the
 * submit button shows the answer, and then the quiz moves to the next question. indexCheck is
 * shared with the view that owns it: indexCheck[0] holds the chosen option code (1 clean, 2 sooty,
 * 3 to 5 the three gases) and indexCheck[1] holds the question number, 0 to 3. onClick sends a tap
 * on the button labelled Submit to showSolution, which colours the options and later relabels the
 * button Next and raises the question number. A tap on Next calls next(), which clears the choice
 * and loads the next question.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc09;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every array is the caller's own instance, so writes made here, such as to indexCheck and
 * clickEnable, are seen by the view that created this listener.
 */
public class ClickListener implements View.OnClickListener{

	public MSView msView;
	/**
	 * Indexed in the order the view fills it: 0 clean, 1 sooty, 2 to 4 the gas options, 5 the
	 * submit/next button, 6 the question, 7 and 8 the feedback texts, 9 the button shadow.
	 */
	public TextView[] text;
	/**
	 * relative[0] and relative[1] are the two layouts that showSolution and next() slide along
	 * translationX.
	 */
	public RelativeLayout[] relative;
	public ImageView[] image;
	public Drawable[] drawable;
	public LinearLayout[] linear;
	public boolean[] clickEnable;
	/**
	 * Slots 2 and 3 are not touched in this class.
	 */
	public int[] indexCheck;
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	public ClickListener(MSView msView,TextView text[],
						 LinearLayout[] linear,
						 RelativeLayout[] relative,
						 ImageView[] image,
						 int[] indexCheck,
						 boolean[] clickEnable,
						 Drawable[] drawable){
		this.msView = msView;
		this.linear = linear;
		this.relative = relative;
		this.indexCheck = indexCheck;
		this.clickEnable = clickEnable;
		this.text = text;
		this.drawable = drawable;
		this.image=image;
	}
	

	/**
	 * Covers text[0] through text[7]. The loop only advances through the helper's return value, so
	 * i must grow on each call for the loop to stop.
	 */
	public void defaultValue(){	
		// each call styles text[i] and returns the next index
		for(int i=0;i<8;i=DrawHelper.setBackgroundAndSum("#5fd5f8","#04988a",0,text[i],i,1)){
		}
	}
	
	/**
	 * Resets the clean and sooty options and dims the submit button, so a new choice is needed
	 * before submitting. It then picks the question text from indexCheck[1], which showSolution
	 * has already incremented. The slides pass the same offsets as showSolution with start and end
	 * swapped. For example, 540-325 gives 215 before scaling.
	 */
	private void next(){
		clickEnable[0] = false; 
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
		text[5].setAlpha(0.4f);
		text[1].setEnabled(true);
		text[0].setEnabled(true);
		text[5].setEnabled(false);
		text[5].setText("Submit");
		// Clearing the code to 0 goes with the disabled submit button: only an option tap sets a
		// code and enables submit again.
		indexCheck[0] = 0;
		if(indexCheck[1] == 1){
			text[6].setText("Saturated hydrocarbons burn in the absence of sufficient oxygen to give a ________ flame. ");
			 viewAnimation.transObject(relative[0],(MkWidgetUtil.getDpAsPerResolutionX(540-325)),0,"translationX",500, 0);
			 viewAnimation.transObject(relative[1],0,MkWidgetUtil.getDpAsPerResolutionX(-430) ,"translationX",500,0);
		}else if(indexCheck[1] == 2){
			text[6].setText("Even in the presence of sufficient oxygen, unsaturated hydrocarbons"
							+" give a ________ flame. ");
			 viewAnimation.transObject(relative[0],(MkWidgetUtil.getDpAsPerResolutionX(540-325)),0,"translationX",500, 0);
			 viewAnimation.transObject(relative[1],0,MkWidgetUtil.getDpAsPerResolutionX(-430),"translationX",500,0);
		}else if(indexCheck[1] == 3){
			// From question 3 on, the clean/sooty pair is hidden and disabled, and the three gas
			// options in linear[1] replace it.
			text[0].setVisibility(View.INVISIBLE);
			text[1].setVisibility(View.INVISIBLE);
			text[0].setEnabled(false);
			text[1].setEnabled(false);
			text[2].setVisibility(View.VISIBLE);
			text[3].setVisibility(View.VISIBLE);
			text[4].setVisibility(View.VISIBLE);
			linear[1].setVisibility(View.VISIBLE);
			text[2].setEnabled(true);
			text[3].setEnabled(true);
			text[4].setEnabled(true);
			text[6].setText("When coal or petroleum is burnt, which of the following"
							+" gases is released the most.");
			 viewAnimation.transObject(relative[0],(MkWidgetUtil.getDpAsPerResolutionX(540-325)),0,"translationX",500, 0);
			 viewAnimation.transObject(relative[1],0,MkWidgetUtil.getDpAsPerResolutionX(-430),"translationX",500,0);
		}
	}
	/**
	 * Grades the current question. The button is locked, the option the code treats as expected
	 * gets the #227b00 background, a wrong pick gets #ed145b, and the explanation goes into
	 * text[7]. After the 1000 delay the panels slide and a picture appears. After the 3000 delay
	 * the button becomes Next and indexCheck[1] rises. Because the rise happens only in that later
	 * callback, next() sees the new number only after the button has been relabelled.
	 */
	private void showSolution(){
		// Question 0 expects clean (text[0]). A choice of 2 (sooty) also paints text[1] with
		// #ed145b.
		if(indexCheck[1] == 0){
			text[5].setEnabled(false);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 180));
			if(indexCheck[0] == 1){
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}else if(indexCheck[0] == 2){
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}
			text[7].setText("When the gas stove gives a\nblue flame, there is no black\nsoot at the bottom of the\nvessel.");
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					// Runs after the delay so the colours stay visible before the panels move.
					viewAnimation.transObject(relative[0],0,(MkWidgetUtil.getDpAsPerResolutionX(540-325)),"translationX",500, 0);
					viewAnimation.transObject(relative[1],(MkWidgetUtil.getDpAsPerResolutionX(-430)),0,"translationX",500,0);
					image[0].setVisibility(View.VISIBLE);
				}
			}, 1000);
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					text[5].setText("Next");
					text[5].setEnabled(true);
					text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
					clickEnable[0] = true;
					// Raising the number here and not in next() lets next() load the question
					// after the one just graded, e.g. 0 becomes 1 and next() loads the text for
					// question 1.
					indexCheck[1]++;
				}
			}, 3000);
		}else if(indexCheck[1] == 1){
			// Question 1 expects sooty (text[1]), so the roles of codes 1 and 2 are swapped
			// compared with question 0.
			text[5].setEnabled(false);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 180));
			if(indexCheck[0] == 2){
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}else if(indexCheck[0] == 1){
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}
			text[7].setText("A yellow flame from your gas stove burner is \nan indication that the holes are blocked. \nIt leads to black soot at the bottom \nof the utensil.");
			
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					// Each picture replaces the previous one, so the earlier picture is hidden
					// before the next is shown.
					image[0].setVisibility(View.INVISIBLE);
					image[1].setVisibility(View.VISIBLE);
					
					viewAnimation.transObject(relative[0],0,(MkWidgetUtil.getDpAsPerResolutionX(540-325)),"translationX",500, 0);
					viewAnimation.transObject(relative[1],(MkWidgetUtil.getDpAsPerResolutionX(-430)),0,"translationX",500,0);
				}
			}, 1000);
			
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					text[5].setText("Next");
					text[5].setEnabled(true);
					text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
					clickEnable[0] = true;
					indexCheck[1]++;
				}
			}, 3000);
		}else if(indexCheck[1] == 2){
			text[5].setEnabled(false);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 180));
			// Question 2 is graded the same way as question 1, with sooty expected.
			if(indexCheck[0] == 2){
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}else if(indexCheck[0] == 1){
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}
			text[7].setText("Due to incomplete combustion, unsaturated hydrocarbons give a sooty flame.");
			
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					image[0].setVisibility(View.INVISIBLE);
					image[1].setVisibility(View.INVISIBLE);
					image[2].setVisibility(View.VISIBLE);
					viewAnimation.transObject(relative[0],0,(MkWidgetUtil.getDpAsPerResolutionX(540-325)),"translationX",500, 0);
					viewAnimation.transObject(relative[1],(MkWidgetUtil.getDpAsPerResolutionX(-430)),0,"translationX",500,0);
				}
			}, 1000);
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					text[5].setText("Next");
					text[5].setEnabled(true);
					text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
					clickEnable[0] = true;
					indexCheck[1]++;
				}
			}, 3000);
		}else if(indexCheck[1] == 3){
			// Question 3 is the last one: the button stays dimmed and disabled, and no Next step
			// is scheduled, so the quiz ends here.
			text[5].setAlpha(0.4f);
			text[5].setEnabled(false);
			// The gas options are locked too, as the clean/sooty ones are below.
			text[2].setEnabled(false);
			text[3].setEnabled(false);
			text[4].setEnabled(false);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 180));
			// CO2 (text[2]) is expected. Picking SO2 or NO2 (codes 4 and 5) paints both of those
			// gases with #ed145b.
			if(indexCheck[0] == 3)
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			else if(indexCheck[0] == 4){
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}else if(indexCheck[0] == 5){
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ed145b", 0));
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#227b00", 0));
			}
			// The longer answer goes into text[8], so text[7] is hidden to keep a single feedback
			// text on screen.
			text[7].setVisibility(View.INVISIBLE);
			text[8].setVisibility(View.VISIBLE);
			// Html.fromHtml turns the sub and small tags into subscript digits in the formulas.
			text[8].setText(Html.fromHtml("When any hydrocarbon burns, " +
										  "CO<sub><small>2</small></sub> is" +
										  " definitely released. Depending on " +
										  "the presence of impurities,\nSO<sub><small>2</small></sub> and " +
										  "NO<sub><small>2</small></sub> may also be released. These two are" +
										  " major pollutants of air."));
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					image[0].setVisibility(View.INVISIBLE);
					image[1].setVisibility(View.INVISIBLE);
					image[2].setVisibility(View.VISIBLE);
					
					viewAnimation.transObject(relative[0],0,(MkWidgetUtil.getDpAsPerResolutionX(540-325)),"translationX",500, 0);
					viewAnimation.transObject(relative[1],(MkWidgetUtil.getDpAsPerResolutionX(-430)),0,"translationX",500,0);
				}
			}, 1000);
		}
		// Runs for every question number, keeping the clean/sooty pair locked while feedback
		// shows; next() re-enables them.
		text[1].setEnabled(false);
		text[0].setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		
		// Each option tap highlights the tapped option and disables it, so a repeat tap does
		// nothing. It restores and re-enables its siblings, makes the submit button fully opaque
		// and enabled, and stores the option code in indexCheck[0] for showSolution.
		switch (v.getId()) {
		case R.id.sooty:
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e57c2", "#00affe", 0));
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8",0));
			text[0].setEnabled(true);
			text[1].setEnabled(false);
			text[5].setAlpha(1f);
			text[5].setEnabled(true);
			indexCheck[0] = 2;
			break;

		case R.id.clean:
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e57c2", "#00affe", 0));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[0].setEnabled(false);
			text[1].setEnabled(true);
			text[5].setAlpha(1f);
			text[5].setEnabled(true);
			indexCheck[0] = 1;
			break;
		case R.id.co:
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 0));
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[2].setEnabled(false);
			text[3].setEnabled(true);
			text[4].setEnabled(true);
			text[5].setAlpha(1f);
			text[5].setEnabled(true);
			indexCheck[0] = 3;
			break;
		case R.id.so:
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00affe", 0));
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[3].setEnabled(false);
			text[2].setEnabled(true);
			text[4].setEnabled(true);
			text[5].setAlpha(1f);
			text[5].setEnabled(true);
			indexCheck[0] = 4;
			break;
		case R.id.no:
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#00b0ff", 0));
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
			text[4].setEnabled(false);
			text[3].setEnabled(true);
			text[2].setEnabled(true);
			text[5].setAlpha(1f);
			text[5].setEnabled(true);
			indexCheck[0] = 5;
			break;
		case R.id.submit:
			String submitString = text[5].getText().toString();
			// The label set by showSolution and next() tells a submit tap apart from an advance
			// tap.
			if(SpriteHelper.isTextEqual(text[5],"Submit")){
				text[5].setEnabled(false);
				showSolution();
			}else if(SpriteHelper.isTextEqual(text[5],"Next")){
				next();
			}
			break;
		}
	}

}
