/*
 * Drives a tap-through lesson screen whose views arrive as index-addressed arrays filled by
 * CustomView, so each index here must match the order of that class's ID arrays. A top-level
 * button (what, how, types) resets every panel, slides the side layouts in on the first tap, and
 * fades in one content layout. Cross and grafting open sub-menus whose buttons each reveal their
 * own layout. Listeners are attached in stages as parent panels open, and each handler marks its
 * button with the selected drawable and black text, usually disabling it while re-enabling its
 * siblings.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc07;

import app.helpers.DrawHelper;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public MSView msView;
	/**
	 * Every alphaTrans call leaves a fill-after animation on its view, which the hide steps clear
	 * before setting INVISIBLE.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();

	public TextView[] text;
	public RelativeLayout[] relative,dropRelative;
	public LinearLayout[] linear;
	public ImageView[] shadow;
	/**
	 * firstClick starts as whatever CustomView passes and turns true after the first top-level
	 * click; it picks timeDelay and gates the one-time slide of the side layouts.
	 */
	public boolean  nightTap, dayTap,firstClick,showCheck;
	/**
	 * Start offset in ms for top-level panel fades, recomputed by getTimeDelay at the start of
	 * each top-level case.
	 */
	public int timeDelay;

	public ClickListener(MSView msView, RelativeLayout[] relative, LinearLayout[] linear, ImageView[] shadow, TextView[] text, boolean chkFirstClick) {
		this.msView = msView;
		this.relative = relative;
		this.text = text;
		this.linear = linear;
		this.shadow=shadow;
		firstClick = chkFirstClick;
	}

	/**
	 * Hides content layouts relative[2] to relative[10] but leaves the side containers relative[0]
	 * and relative[1] in place. It then restores the unselected background on sub-menu buttons
	 * text[4] to text[11] and white text on text[1] to text[13], so whatever a handler marks next
	 * is the only selected item.
	 */
	private void hideRelativeLay() {
		for (int relativeLay = 2; relativeLay < 11; relativeLay++) {
			// Clearing first drops the fill-after fade that alphaTrans left on the view before it
			// is hidden.
			relative[relativeLay].clearAnimation();
			relative[relativeLay].setVisibility(View.INVISIBLE);
		}
		// the helper sets the background and returns the next index
		for (int i = 4; i < 12;) {
			i = DrawHelper.setBackgroundAndSum("#4ec4f1", "#9ccc65", 0.0f, text[i], i, 1);
		}
		for (int i = 1; i < 14; i++) {
			text[i].setTextColor(Color.WHITE);}
	}

	// shows the grafting panel with its shadow and enables its buttons
	private void wider(){
		// The panel rises 10dp into place after timeDelay, and its shadow starts 300 ms later than
		// the panel.
		viewAnimation.alphaTrans(linear[3],0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,500,timeDelay,500,timeDelay);
		viewAnimation.alphaTrans(shadow[2], 0, 1, 0, 0, 0, 0, 500,timeDelay + 300, 500, timeDelay + 300);
		
		text[11].setOnClickListener(this);
		text[12].setOnClickListener(this);
		text[13].setOnClickListener(this);
		text[11].setEnabled(true);
		text[12].setEnabled(true);
		text[13].setEnabled(true);
	}

	/**
	 * Top-level cases run getTimeDelay, defaultColor, firstClickCheck and hideRelativeLay in that
	 * order, so every panel is hidden before the new one fades in. Sub-menu cases skip
	 * defaultColor and call only hideRelativeLay, so the open sub-menu panel stays while the
	 * content layout is swapped. Every case calls msView.disposeAll() and plays the click sound.
	 */
	@Override
	public void onClick(View v) {
		TextView textObj = null;
		StateListDrawable stateDrawable;
		switch (v.getId()) 
		{
		case R.id.how: {
			msView.disposeAll();
			MediaHelper.playSfx();
			// Must precede firstClickCheck, which sets firstClick. On the first tap this gives 700
			// ms, longer than the 550 ms side slide (50 ms delay plus 500 ms). Swapping the two
			// calls would give 200 ms and fade the panel in mid-slide.
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			
			text[2].setTextColor(Color.BLACK);
			viewAnimation.alphaTrans(linear[0],0,1,MkWidgetUtil.getDpAsPerResolutionX(-10),0,0,0,500,timeDelay, 500, timeDelay);
			
			// Only from here do cross and grafting get this listener; defaultColor left them
			// disabled, so they are enabled too.
			text[12].setOnClickListener(this);
			text[13].setOnClickListener(this);
			text[13].setEnabled(true);
			text[12].setEnabled(true);
			textObj = text[2];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}break;
		
		//what
		case R.id.what: {
			msView.disposeAll();
			MediaHelper.playSfx();
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			text[1].setTextColor(Color.BLACK);
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
			// Disabling text[1] makes repeat taps do nothing until defaultColor re-enables it on
			// the next top-level click.
			text[1].setEnabled(false);
			viewAnimation.alphaTrans(relative[2],0,1,0,0,0,0,500,200,500,200);			
		}	break;
//type
		case R.id.types: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			getTimeDelay();
			defaultColor();
			firstClickCheck();
			hideRelativeLay();
			viewAnimation.alphaTrans(relative[10],0,1,0,0,0,0,500,200,500,200);	
			
			textObj = text[3];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
//crossing
		case R.id.cross: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			// Cross disables itself and re-enables grafting, so the two toggle between sub-menus;
			// cross() swaps the panels.
			text[12].setEnabled(false);
			text[13].setEnabled(true);
			cross();			
		}break;
//what?
		case R.id.crossWhat: {
			// crossWhat and crossExample clear and hide linear[2], the crossHow expansion,
			// themselves, because hideRelativeLay leaves linear panels alone.
			linear[2].clearAnimation();
			msView.disposeAll();
			MediaHelper.playSfx();

			hideRelativeLay();
			text[4].setEnabled(false);
			text[5].setEnabled(true);
			text[6].setEnabled(true);
			linear[2].setVisibility(View.INVISIBLE);
			text[7].setEnabled(false);
			text[8].setEnabled(false);
			
			// Black text on text[2] and text[12] keeps the parent path (how, then cross) marked
			// after hideRelativeLay turned all text white.
			text[2].setTextColor(Color.BLACK);
			text[12].setTextColor(Color.BLACK);
			text[4].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[3],0,1,0,0,0,0,500,200,500,200);	
			textObj = text[4];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}break;
//natural
		case R.id.naturally: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			// Naturally and artificially toggle each other: each disables itself, re-enables the
			// other and resets the other's background.
			text[7].setEnabled(false);
			text[8].setEnabled(true);
			
			text[2].setTextColor(Color.BLACK);
			text[12].setTextColor(Color.BLACK);
			text[5].setTextColor(Color.BLACK);
			text[7].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[4],0,1,0,0,0,0,500,200,500,200);
			
			textObj = text[7];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
			text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#9ccc65", 0));
		}	break;
		case R.id.artificially: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[8].setEnabled(false);
			text[7].setEnabled(true);
			
			text[2].setTextColor(Color.BLACK);
			text[12].setTextColor(Color.BLACK);
			text[5].setTextColor(Color.BLACK);
			text[8].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[5],0,1,0,0,0,0,500,200,500,200);
			textObj = text[8];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
			text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#9ccc65", 0));
		}	break;
		case R.id.crossExample: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			linear[2].clearAnimation();
			hideRelativeLay();
			text[4].setEnabled(true);
			text[5].setEnabled(true);
			text[6].setEnabled(false);
			linear[2].setVisibility(View.INVISIBLE);
			text[7].setEnabled(false);
			text[8].setEnabled(false);
			
			text[2].setTextColor(Color.BLACK);
			text[12].setTextColor(Color.BLACK);
			text[6].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[6],0,1,0,0,0,0,500,200,500,200);
			textObj = text[6];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
		case R.id.crossHow: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			// This is the only place naturally and artificially get the listener, so they respond
			// only after crossHow has been opened once.
			text[7].setOnClickListener(this);
			text[8].setOnClickListener(this);
			text[7].setEnabled(true);
			text[8].setEnabled(true);
			crossHow();
			// The expansion rises 10dp after 100 ms and its shadow starts at 400 ms, the same
			// stagger cross() and grafting() use.
			viewAnimation.alphaTrans(linear[2],0,1, 0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,500,100,500,100);
			viewAnimation.alphaTrans(shadow[2],0, 1, 0, 0, 0, 0, 500,400, 500, 400);
			
			textObj = text[5];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
//	grafting
		case R.id.grafting: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[12].setEnabled(true);
			text[13].setEnabled(false);
			grafting();			
		}	break;
//what?
		case R.id.graftingWhat: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			// The tapped grafting sub-button is disabled and the other two re-enabled; graftingHow
			// and graftingExample repeat this with the roles rotated.
			text[11].setEnabled(true);
			text[10].setEnabled(true);
			text[9].setEnabled(false);
			
			text[2].setTextColor(Color.BLACK);
			text[13].setTextColor(Color.BLACK);
			text[9].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[7],0,1,0,0,0,0,500,200,500,200);
			textObj = text[9];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
//how
		case R.id.graftingHow: {	
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[11].setEnabled(true);
			text[10].setEnabled(false);
			text[9].setEnabled(true);
			
			text[2].setTextColor(Color.BLACK);
			text[13].setTextColor(Color.BLACK);
			text[10].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[8],0,1,0,0,0,0,500,200,500,200);
			textObj = text[10];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
		case R.id.graftingExample: {		
			msView.disposeAll();
			MediaHelper.playSfx();
			hideRelativeLay();
			text[11].setEnabled(false);
			text[10].setEnabled(true);
			text[9].setEnabled(true);
			
			text[2].setTextColor(Color.BLACK);
			text[13].setTextColor(Color.BLACK);
			text[11].setTextColor(Color.BLACK);
			
			viewAnimation.alphaTrans(relative[9],0,1,0,0,0,0,500,200,500,200);
			textObj = text[11];
			stateDrawable = MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0);
			textObj.setBackground(stateDrawable);
		}	break;
		}
	}
	/**
	 * Hides the grafting expansion and its shadow, then marks cross selected and grafting
	 * unselected. It fades in linear[1] with shadow[0], wires and enables crossWhat, crossHow and
	 * crossExample, and disables the grafting sub-buttons so only one sub-menu takes input.
	 */
	public void cross(){
		linear[3].clearAnimation();
		linear[3].setVisibility(View.INVISIBLE);
		shadow[1].clearAnimation();
		shadow[1].setVisibility(View.INVISIBLE);
		// cross() and grafting() swap these two drawables between text[12] and text[13];
		// defaultColor gives both the unselected one again.
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b968c7", "#b968c7", 0));
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		
		text[2].setTextColor(Color.BLACK);
		text[12].setTextColor(Color.BLACK);
		
		viewAnimation.alphaTrans(linear[1],0, 1, 0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,500,100,500,100);
		viewAnimation.alphaTrans(shadow[0], 0, 1, 0, 0, 0, 0, 500,400, 500, 400);
		
		text[4].setOnClickListener(this);
		text[5].setOnClickListener(this);
		text[6].setOnClickListener(this);
		text[4].setEnabled(true);
		text[5].setEnabled(true);
		text[6].setEnabled(true);
		text[9].setEnabled(false);
		text[10].setEnabled(false);
		text[11].setEnabled(false);
	}
	/**
	 * Counterpart of cross(). It hides both cross panels (linear[1], linear[2]) and their shadows,
	 * marks grafting selected, fades in linear[3] with shadow[1], and hands input to the grafting
	 * sub-buttons while disabling the cross sub-buttons.
	 */
	public void grafting(){
		linear[1].clearAnimation();
		linear[1].setVisibility(View.INVISIBLE);
		linear[2].clearAnimation();
		linear[2].setVisibility(View.INVISIBLE);
		shadow[0].clearAnimation();
		shadow[0].setVisibility(View.INVISIBLE);
		shadow[2].clearAnimation();
		shadow[2].setVisibility(View.INVISIBLE);
		
		text[2].setTextColor(Color.BLACK);
		text[13].setTextColor(Color.BLACK);
		
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b968c7", "#b968c7", 0));
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		
		viewAnimation.alphaTrans(linear[3],0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(10),0,500,100,500,100);
		viewAnimation.alphaTrans(shadow[1], 0, 1, 0, 0, 0, 0, 500,400, 500, 400);
		
		text[9].setOnClickListener(this);
		text[10].setOnClickListener(this);
		text[11].setOnClickListener(this);
		text[5].setEnabled(false);
		text[6].setEnabled(false);
		text[4].setEnabled(false);
		text[11].setEnabled(true);
		text[9].setEnabled(true);
		text[10].setEnabled(true);
	}
	/**
	 * Marks crossHow selected and keeps crossWhat and crossExample enabled; disabling text[9] to
	 * text[11] keeps the grafting sub-menu inert while the cross branch is open.
	 */
	public void crossHow(){
		text[4].setEnabled(true);
		text[5].setEnabled(false);
		text[6].setEnabled(true);
		
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#b46cf6", "#b46cf6", 0));
		
		text[2].setTextColor(Color.BLACK);
		text[12].setTextColor(Color.BLACK);
		text[5].setTextColor(Color.BLACK);
		
		text[4].setEnabled(true);
		text[5].setEnabled(false);
		text[6].setEnabled(true);
		text[9].setEnabled(false);
		text[10].setEnabled(false);
		text[11].setEnabled(false);
	}
	public void getTimeDelay(){
		if (firstClick==false) {
			timeDelay = 700;
		} else {
			timeDelay = 200;
		}
	}
	/**
	 * Returns the screen to its idle state before a top-level panel opens: unselected backgrounds
	 * on text[1] to text[3], text[12] and text[13], every linear panel and shadow hidden, the
	 * three top-level buttons enabled and text[4] to text[13] disabled. The loop bounds match the
	 * 4 linear and 3 shadow slots that CustomView allocates.
	 */
	public void defaultColor() {
		// the helper sets the background and returns the next index
		for (int i = 1; i < 4;) {
			i = DrawHelper.setBackgroundAndSum("#4ec4f1", "#9ccc65", 0.0f, text[i], i, 1);
		}		
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		
		for(int  i=0;i<4;i++){
			linear[i].clearAnimation();
			linear[i].setVisibility(View.INVISIBLE);
		}
		for(int i=0;i<3;i++){
			shadow[i].clearAnimation();
			shadow[i].setVisibility(View.INVISIBLE);
		}
		for (int i = 1; i < 4; i++) {
			text[i].setEnabled(true);
		}
		for (int i = 4; i < 14; i++) {
			text[i].setEnabled(false);
		}
	}
	/**
	 * Runs once: relative[0] moves 360dp left and relative[1] slides in from 500dp right to its
	 * place. ObjectAnimator changes translationX itself, so both keep these positions afterwards.
	 */
	public void firstClickCheck() {
		if (firstClick == false) {
			viewAnimation.transObject(relative[0],0,MkWidgetUtil.getDpAsPerResolutionX(-360));
			viewAnimation.transObject(relative[1],MkWidgetUtil.getDpAsPerResolutionX(500), 0);
			firstClick = true;
		}
	}
}
