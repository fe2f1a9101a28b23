/*
 * Runs a six-row colour-choice exercise: each row offers green, china and red option views, and a
 * tap records that row's choice in colour and shows a highlight outline on the picked option. The
 * option views get click listeners only after the narration has finished and the instruction
 * overlay has been tapped. Once all six rows hold a choice, the submit view becomes active.
 * Submitting freezes the options and compares them with a fixed key, then either shows the key
 * with a well-done message or marks each choice green or red. After a wrong submit, the same view
 * toggles between the learner's marks and the key, driven by its label.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import app.helpers.SpriteHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

/**
 * Acts as its own click listener for the instruction overlay, all 18 option views and the submit
 * view, so onClick tells them apart by view id.
 */
public class CustomView_t2_05 extends MSView implements View.OnClickListener{
	public Context context;
	/**
	 * Option views are named by row and choice; each has a matching OutLine view that is shown to
	 * mark that option as picked or graded.
	 */
	public TextView submitButtonBack,submit,vinegarGreen,vinegarChina,vinegarRed,
					 sodaGreen,sodaChina,sodaRed,sugarGreen,sugarRed,sugarChina,milkGreen,milkChina,milkRed,commonGreen,
					 commonRed,commonChina,orangeRed,orangeGreen,orangeChina,vinegarGreenOutLine,
					 vinegarChinaOutLine,vinegarRedOutLine,
					 sodaGreenOutLine,
					 sodaChinaOutLine,
					 sodaRedOutLine,sugarGreenOutLine,
					 sugarRedOutLine,
					 sugarChinaOutLine,
					 milkGreenOutLine,
					 milkChinaOutLine,
					 milkRedOutLine,
					 commonGreenOutLine,
					 commonRedOutLine,
					 commonChinaOutLine,
					 orangeRedOutLine,
					 orangeGreenOutLine,
					 orangeChinaOutLine;
	/**
	 * One entry per row, written only by onClick: 0 vinegar, 1 soda, 2 sugar, 3 milk, 4 common, 5
	 * orange. Each holds "red", "green" or "china", or null until that row is tapped; entries are
	 * never cleared, so a later tap in the same row overwrites the earlier one.
	 */
	public String[] colour = new String[6];
	/**
	 * Overlay that must be tapped before any option listener is attached; it gets its own listener
	 * only when the narration finishes.
	 */
	public RelativeLayout instructionColor;
	public CustomView_t2_05(Context context) {
		super(context);
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout customView_t2_05 = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l05_t02_sc02_t2_05, null);
		this.addView(customView_t2_05);
		// These lookups search this view's children, so they must run after addView or each
		// findViewById would return null.
		submitButtonBack=(TextView)findViewById(R.id.submitButtonBack);
		submit=(TextView)findViewById(R.id.submitButton);
		vinegarGreenOutLine=(TextView)findViewById(R.id.vinegarGreenOutLine);
		vinegarChinaOutLine=(TextView)findViewById(R.id.vinegarChinaOutLine);
		vinegarRedOutLine=(TextView)findViewById(R.id.vinegarRedOutLine);
		sodaGreenOutLine=(TextView)findViewById(R.id.sodaGreenOutLine);
    	sodaChinaOutLine=(TextView)findViewById(R.id.sodaChinaOutLine);
    	sodaRedOutLine=(TextView)findViewById(R.id.sodaRedOutLine);
    	sugarGreenOutLine=(TextView)findViewById(R.id.sugarGreenOutLine);
    	sugarRedOutLine=(TextView)findViewById(R.id.sugarRedOutLine);
    	sugarChinaOutLine=(TextView)findViewById(R.id.sugarChinaOutLine);
    	milkGreenOutLine=(TextView)findViewById(R.id.milkGreenOutLine);
    	milkChinaOutLine=(TextView)findViewById(R.id.milkChinaOutLine);
    	milkRedOutLine=(TextView)findViewById(R.id.milkRedOutLine);
    	commonGreenOutLine=(TextView)findViewById(R.id.commonGreenOutLine);
    	commonRedOutLine=(TextView)findViewById(R.id.commonRedOutLine);
    	commonChinaOutLine=(TextView)findViewById(R.id.commonChinaOutLine);
    	orangeRedOutLine=(TextView)findViewById(R.id.orangeRedOutLine);
    	orangeGreenOutLine=(TextView)findViewById(R.id.orangeGreenOutLine);
    	orangeChinaOutLine=(TextView)findViewById(R.id.orangeChinaOutLine);
		vinegarGreen=(TextView)findViewById(R.id.vinegarGreen);
		vinegarChina=(TextView)findViewById(R.id.vinegarChina);
    	vinegarRed=(TextView)findViewById(R.id.vinegarRed);
    	sodaGreen=(TextView)findViewById(R.id.sodaGreen);
    	sodaChina=(TextView)findViewById(R.id.sodaChina);
    	sodaRed=(TextView)findViewById(R.id.sodaRed);
    	sugarGreen=(TextView)findViewById(R.id.sugarGreen);
    	sugarRed=(TextView)findViewById(R.id.sugarRed);
    	sugarChina=(TextView)findViewById(R.id.sugarChina);
    	milkGreen=(TextView)findViewById(R.id.milkGreen);
    	milkChina=(TextView)findViewById(R.id.milkChina);
    	milkRed=(TextView)findViewById(R.id.milkRed);
    	commonGreen=(TextView)findViewById(R.id.commonGreen);
    	commonRed=(TextView)findViewById(R.id.commonRed);
    	commonChina=(TextView)findViewById(R.id.commonChina);
    	orangeRed=(TextView)findViewById(R.id.orangeRed);
    	orangeGreen=(TextView)findViewById(R.id.orangeGreen);
    	orangeChina=(TextView)findViewById(R.id.orangeChina);
    	instructionColor=(RelativeLayout)findViewById(R.id.instructionColor);

		submitButtonBack.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6bc8e0", "#43a047", 6));
		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eee71d", "#43a047", 6));
		// All 18 outlines start with the same flat #eae71c fill and no corner radius;
		// callShowAnswer and callMyAnswer later replace these fills with rounded green or red
		// ones, and hide does not restore them.
		vinegarRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    vinegarChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		vinegarGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		sodaRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    sodaChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		sodaGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		sugarRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    sugarChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		sugarGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		milkRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    milkChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		milkGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		commonRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    commonChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		commonGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		orangeRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    orangeChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
		orangeGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eae71c", "#eae71c", 0));
	    
	    // The overlay receives its listener only in this completion callback, so taps during the
	    // narration do nothing and the options cannot be enabled early.
	    MediaHelper.playMusic("cbse_g07_s02_l05_2_05",
                new android.media.MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						instructionColor.setOnClickListener(CustomView_t2_05.this);
					}
				});
	    // Shows the finger2 hint and its text once the 3000 delay given to postThreadDelayed has
	    // passed, independent of whether the narration has finished.
	    postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				findViewById(R.id.finger2).setVisibility(View.VISIBLE);
				findViewById(R.id.finger2Text).setVisibility(View.VISIBLE);
				
			}
		}, 3000);


		// On screen destruction, disposeAll and releaseMainPlayer are both called from this
		// listener.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
				MediaHelper.releaseMainPlayer();
            }
        });

		MediaHelper.triggerRedraw();
	}
	
	@Override
	public void onClick(View v) {
		// The first overlay tap attaches listeners to all 18 options and removes the overlay;
		// making it GONE and disabled means this branch runs once, so enable is never reached
		// again.
		if(v.getId()==R.id.instructionColor){
			enable();
			instructionColor.setVisibility(View.GONE);
			instructionColor.setEnabled(false);
		}
		// Each option branch follows one pattern: disable marks the tapped option as picked in its
		// row, the row's colour entry is set, and enableSubmit checks whether all six rows are now
		// filled. For example, tapping sodaChina disables sodaChina, re-enables sodaGreen and
		// sodaRed, shows only sodaChinaOutLine and sets colour[1] to "china".
		if(v.getId()==R.id.vinegarRed){
			disable(vinegarRed, vinegarGreen, vinegarChina, vinegarRedOutLine, vinegarGreenOutLine,
					vinegarChinaOutLine);
			vinegarRedOutLine.setVisibility(View.VISIBLE);
			 colour[0]="red";
			enableSubmit();
		}
		else if(v.getId()==R.id.vinegarChina){
			disable(vinegarChina, vinegarGreen, vinegarRed, vinegarChinaOutLine, vinegarRedOutLine,
					vinegarGreenOutLine);
			vinegarChinaOutLine.setVisibility(View.VISIBLE);
			 colour[0]="china";
			enableSubmit();
		}
		
		else if(v.getId()==R.id.vinegarGreen){
			disable(vinegarGreen, vinegarRed, vinegarChina, vinegarGreenOutLine, vinegarRedOutLine,
					vinegarChinaOutLine);
			vinegarGreenOutLine.setVisibility(View.VISIBLE);
			 colour[0]="green";
			enableSubmit();
		}
		else if(v.getId()==R.id.sodaRed){
			disable(sodaRed, sodaGreen, sodaChina, sodaRedOutLine, sodaGreenOutLine,
					sodaChinaOutLine);
			sodaRedOutLine.setVisibility(View.VISIBLE);
			 colour[1]="red";
			enableSubmit();
		}
		else if(v.getId()==R.id.sodaChina){
			disable(sodaChina, sodaGreen, sodaRed, sodaChinaOutLine, sodaRedOutLine,
					sodaGreenOutLine);
			sodaChinaOutLine.setVisibility(View.VISIBLE);
			 colour[1]="china";
			enableSubmit();
		}
		else if(v.getId()==R.id.sodaGreen){
			disable(sodaGreen, sodaRed, sodaChina, sodaGreenOutLine, sodaRedOutLine,
					sodaChinaOutLine);
			sodaGreenOutLine.setVisibility(View.VISIBLE);
			 colour[1]="green";
			enableSubmit();
		}
		else if(v.getId()==R.id.sugarRed){
			disable(sugarRed, sugarGreen, sugarChina, sugarRedOutLine, sugarGreenOutLine,
					sugarChinaOutLine);
			sugarRedOutLine.setVisibility(View.VISIBLE);
			 colour[2]="red";
			enableSubmit();
		}
		else if(v.getId()==R.id.sugarChina){
			disable(sugarChina, sugarGreen, sugarRed, sugarChinaOutLine, sugarRedOutLine,
					sugarGreenOutLine);
			sugarChinaOutLine.setVisibility(View.VISIBLE);
			 colour[2]="china";
			enableSubmit();
		}
		else if(v.getId()==R.id.sugarGreen){
			disable(sugarGreen, sugarRed, sugarChina, sugarGreenOutLine, sugarRedOutLine,
					sugarChinaOutLine);
			sugarGreenOutLine.setVisibility(View.VISIBLE);
			 colour[2]="green";
			enableSubmit();
		}
		else if(v.getId()==R.id.milkRed){
			disable(milkRed, milkGreen, milkChina, milkRedOutLine, milkGreenOutLine,
					milkChinaOutLine);
			milkRedOutLine.setVisibility(View.VISIBLE);
			 colour[3]="red";
			enableSubmit();
		}
		else if(v.getId()==R.id.milkChina){
			disable(milkChina, milkGreen, milkRed, milkChinaOutLine, milkRedOutLine,
					milkGreenOutLine);
			milkChinaOutLine.setVisibility(View.VISIBLE);
			 colour[3]="china";
			enableSubmit();
		}
		else if(v.getId()==R.id.milkGreen){
			disable(milkGreen, milkRed, milkChina, milkGreenOutLine, milkRedOutLine,
					milkChinaOutLine);
			milkGreenOutLine.setVisibility(View.VISIBLE);
			 colour[3]="green";
			enableSubmit();
		}
		else if(v.getId()==R.id.commonRed){
			disable(commonRed, commonGreen, commonChina, commonRedOutLine, commonGreenOutLine,
					commonChinaOutLine);
			commonRedOutLine.setVisibility(View.VISIBLE);
			 colour[4]="red";
			enableSubmit();
		}
		
		else if(v.getId()==R.id.commonChina){
			disable(commonChina, commonGreen, commonRed, commonChinaOutLine, commonRedOutLine,
					commonGreenOutLine);
			commonChinaOutLine.setVisibility(View.VISIBLE);
			 colour[4]="china";
			enableSubmit();
		}
		
		else if(v.getId()==R.id.commonGreen){
			disable(commonGreen, commonChina, commonRed, commonGreenOutLine, commonChinaOutLine,
					commonRedOutLine);
			commonGreenOutLine.setVisibility(View.VISIBLE);
			 colour[4]="green";
			enableSubmit();
		}
		else if(v.getId()==R.id.orangeRed){
			disable(orangeRed, orangeGreen, orangeChina, orangeRedOutLine, orangeGreenOutLine,
					orangeChinaOutLine);
			orangeRedOutLine.setVisibility(View.VISIBLE);
			 colour[5]="red";
			enableSubmit();
		}
		else if(v.getId()==R.id.orangeChina){
			disable(orangeChina, orangeGreen, orangeRed, orangeChinaOutLine, orangeRedOutLine,
					orangeGreenOutLine);
			orangeChinaOutLine.setVisibility(View.VISIBLE);
			 colour[5]="china";
			enableSubmit();
		}
		else if(v.getId()==R.id.orangeGreen){
			disable(orangeGreen, orangeRed, orangeChina, orangeGreenOutLine, orangeRedOutLine,
					orangeChinaOutLine);
			orangeGreenOutLine.setVisibility(View.VISIBLE);
			colour[5]="green";
			enableSubmit();
		}
		// The submit view is a three-state control keyed on its label, compared through
		// SpriteHelper.isTextEqual: "submit" grades, then after a wrong answer the label
		// alternates between showing the key and the learner's marks. The labels set below are the
		// ones the next tap is matched against.
		if(v.getId()==R.id.submitButton){
			if(SpriteHelper.isTextEqual(submit, "submit")){
				// Listeners are removed from every option before grading, and nothing attaches
				// them again, so the answers are fixed from here on.
				disable();
				callSubmit();
				
			}
			else if(SpriteHelper.isTextEqual(submit, "show answer")){
				submit.setText("My answer");
				callShowAnswer();
			}
			else if(SpriteHelper.isTextEqual(submit, "my answer")){
				submit.setText("Show answer");
				callMyAnswer();
			}
			}
	}
	/**
	 * Hides every outline, then shows the six key outlines (vinegar red, soda green, sugar china,
	 * milk green, common china, orange red) with a rounded #00ff00 fill. It does not read colour,
	 * so the result is the same whatever the learner picked.
	 */
	public void callShowAnswer() {
		hide();
		vinegarRedOutLine.setVisibility(View.VISIBLE);
		vinegarRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		sodaGreenOutLine.setVisibility(View.VISIBLE);
		sodaGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		sugarChinaOutLine.setVisibility(View.VISIBLE);
		sugarChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		milkGreenOutLine.setVisibility(View.VISIBLE);
		milkGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		commonChinaOutLine.setVisibility(View.VISIBLE);
		commonChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		orangeRedOutLine.setVisibility(View.VISIBLE);
		orangeRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
	}
	
	/**
	 * Activates submit only when all six rows hold a choice. Because it runs after every option
	 * tap, the tap that fills the last empty row is the one that turns submit on. Later calls just
	 * set the same state again, and nothing turns submit back off.
	 */
	public void enableSubmit() {
		if(colour[0]!=null && colour[1]!=null && colour[2]!=null && colour[3]!=null && colour[4]!=null && colour[5]!=null){
			submit.setEnabled(true);
			submit.setAlpha(1);
			submit.setOnClickListener(CustomView_t2_05.this);
			}
	}
	
	/**
	 * Compares the six choices with the key, ignoring case. Every entry is non-null here, because
	 * submit only gets its listener from enableSubmit. On a full match it shows the well-done text
	 * and fades it in, hides both submit views so no further state can be reached, plays the
	 * well-done audio and shows the key. Any mismatch, for example colour[1] = "red", sets the
	 * label to "Show answer" and marks the learner's choices instead.
	 */
	public void callSubmit() {
		ViewAnimation va = new ViewAnimation();
		if(colour[0].equalsIgnoreCase("red") && colour[1].equalsIgnoreCase("green") && colour[2].equalsIgnoreCase("china")&&
				colour[3].equalsIgnoreCase("green") && colour[4].equalsIgnoreCase("china") && colour[5].equalsIgnoreCase("red")){
			findViewById(R.id.welldoneText).setVisibility(View.VISIBLE);
			submit.setVisibility(View.INVISIBLE);
			submitButtonBack.setVisibility(View.INVISIBLE);
			MediaHelper.playAudio("cbse_g07_s02_l05_welldone");
			callShowAnswer();
			va.alphaAnimation(findViewById(R.id.welldoneText), 0, 1, 500, 100);
			
		}
		else{
			submit.setText("Show answer");
			callMyAnswer();
		}
	}
	/**
	 * Hides every outline, then for each row shows the outline of the chosen option: #00ff00 when
	 * it matches the key, #c00000 otherwise. The #00ff00 branch in each row is the key's choice,
	 * so milk with colour[3] = "green" shows milkGreenOutLine in #00ff00, while "red" there shows
	 * milkRedOutLine in #c00000. Each entry is one of the three known values, so exactly one
	 * outline per row appears.
	 */
	public void callMyAnswer(){
		hide();
		if(colour[0].equalsIgnoreCase("red")){
			vinegarRedOutLine.setVisibility(View.VISIBLE);
			vinegarRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		else if(colour[0].equalsIgnoreCase("green")){
			vinegarGreenOutLine.setVisibility(View.VISIBLE);
			vinegarGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[0].equalsIgnoreCase("china")){
			vinegarChinaOutLine.setVisibility(View.VISIBLE);
			vinegarChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		
		if(colour[1].equalsIgnoreCase("red")){
			sodaRedOutLine.setVisibility(View.VISIBLE);
			sodaRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[1].equalsIgnoreCase("green")){
			sodaGreenOutLine.setVisibility(View.VISIBLE);
			sodaGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		else if(colour[1].equalsIgnoreCase("china")){
			sodaChinaOutLine.setVisibility(View.VISIBLE);
			sodaChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));}

		if(colour[2].equalsIgnoreCase("red")){
			sugarRedOutLine.setVisibility(View.VISIBLE);
			sugarRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[2].equalsIgnoreCase("green")){
			sugarGreenOutLine.setVisibility(View.VISIBLE);
			sugarGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[2].equalsIgnoreCase("china")){
			sugarChinaOutLine.setVisibility(View.VISIBLE);
			sugarChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		if(colour[3].equalsIgnoreCase("red")){
			milkRedOutLine.setVisibility(View.VISIBLE);
			milkRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[3].equalsIgnoreCase("green")){
			milkGreenOutLine.setVisibility(View.VISIBLE);
			milkGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		else if(colour[3].equalsIgnoreCase("china")){
			milkChinaOutLine.setVisibility(View.VISIBLE);
			milkChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		
		if(colour[4].equalsIgnoreCase("red")){
			commonRedOutLine.setVisibility(View.VISIBLE);
			commonRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[4].equalsIgnoreCase("green")){
			commonGreenOutLine.setVisibility(View.VISIBLE);
			commonGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[4].equalsIgnoreCase("china")){
			commonChinaOutLine.setVisibility(View.VISIBLE);
			commonChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		if(colour[5].equalsIgnoreCase("red")){
			orangeRedOutLine.setVisibility(View.VISIBLE);
			orangeRedOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00ff00", "#00ff00", 6));
		}
		else if(colour[5].equalsIgnoreCase("green")){
			orangeGreenOutLine.setVisibility(View.VISIBLE);
			orangeGreenOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
		else if(colour[5].equalsIgnoreCase("china")){
			orangeChinaOutLine.setVisibility(View.VISIBLE);
			orangeChinaOutLine.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c00000", "#c00000", 6));
		}
	}

	/**
	 * Marks one option as picked in its row. first is the tapped option, disabled so that tapping
	 * it again does nothing; second and third are the row's other options, re-enabled so the
	 * choice can still be changed. fourth is first's outline and is shown, while fifth and sixth
	 * are hidden, so each row shows at most one outline before grading.
	 */
	public void disable(TextView first,TextView second,TextView third,TextView fourth,TextView fifth,TextView sixth) {
		first.setEnabled(false);
		second.setEnabled(true);
		third.setEnabled(true);
		fourth.setVisibility(View.VISIBLE);
		fifth.setVisibility(View.INVISIBLE);
		sixth.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Attaches this view as the listener on all 18 options; it is called only from the overlay
	 * tap.
	 */
	public void enable(){
		vinegarGreen.setOnClickListener(this);
		 vinegarChina.setOnClickListener(this);
		 vinegarRed.setOnClickListener(this);
		 sodaGreen.setOnClickListener(this);
		 sodaChina.setOnClickListener(this);
		 sodaRed.setOnClickListener(this);
		 sugarGreen.setOnClickListener(this);
		 sugarRed.setOnClickListener(this);
		 sugarChina.setOnClickListener(this);
		 milkGreen.setOnClickListener(this);
		 milkChina.setOnClickListener(this);
		 milkRed.setOnClickListener(this);
		 commonGreen.setOnClickListener(this);
		 commonRed.setOnClickListener(this);
		 commonChina.setOnClickListener(this);
		 orangeRed.setOnClickListener(this);
		 orangeGreen.setOnClickListener(this);
		 orangeChina.setOnClickListener(this);
	}
	/**
	 * No-argument overload: detaches the listener from all 18 options without touching enabled
	 * state or outlines, so the current highlights stay in place while grading runs.
	 */
	public void disable(){
		vinegarGreen.setOnClickListener(null);
		 vinegarChina.setOnClickListener(null);
		 vinegarRed.setOnClickListener(null);
		 sodaGreen.setOnClickListener(null);
		 sodaChina.setOnClickListener(null);
		 sodaRed.setOnClickListener(null);
		 sugarGreen.setOnClickListener(null);
		 sugarRed.setOnClickListener(null);
		 sugarChina.setOnClickListener(null);
		 milkGreen.setOnClickListener(null);
		 milkChina.setOnClickListener(null);
		 milkRed.setOnClickListener(null);
		 commonGreen.setOnClickListener(null);
		 commonRed.setOnClickListener(null);
		 commonChina.setOnClickListener(null);
		 orangeRed.setOnClickListener(null);
		 orangeGreen.setOnClickListener(null);
		 orangeChina.setOnClickListener(null);
	}
	 
	 /**
	  * Makes all 18 outlines INVISIBLE rather than GONE, so the option layout keeps its space.
	  * Backgrounds are left unchanged; callShowAnswer and callMyAnswer set them again right after
	  * calling this.
	  */
	 public void  hide(){
		        vinegarGreenOutLine.setVisibility(View.INVISIBLE);
		    	vinegarChinaOutLine.setVisibility(View.INVISIBLE);
		    	vinegarRedOutLine.setVisibility(View.INVISIBLE);
		    	sodaGreenOutLine.setVisibility(View.INVISIBLE);
		    	sodaChinaOutLine.setVisibility(View.INVISIBLE);
		    	sodaRedOutLine.setVisibility(View.INVISIBLE);
		    	sugarGreenOutLine.setVisibility(View.INVISIBLE);
		    	sugarRedOutLine.setVisibility(View.INVISIBLE);
		    	sugarChinaOutLine.setVisibility(View.INVISIBLE);
		    	milkGreenOutLine.setVisibility(View.INVISIBLE);
		    	milkChinaOutLine.setVisibility(View.INVISIBLE);
		    	milkRedOutLine.setVisibility(View.INVISIBLE);
		        commonGreenOutLine.setVisibility(View.INVISIBLE);
		    	commonRedOutLine.setVisibility(View.INVISIBLE);
		    	commonChinaOutLine.setVisibility(View.INVISIBLE);
		    	orangeRedOutLine.setVisibility(View.INVISIBLE);
		    	orangeGreenOutLine.setVisibility(View.INVISIBLE);
		    	orangeChinaOutLine.setVisibility(View.INVISIBLE);
	 }
}
