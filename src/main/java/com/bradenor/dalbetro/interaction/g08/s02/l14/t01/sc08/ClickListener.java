/*
 * Touch handler for four cover images in slots 10–13. When a finger lifts, it finds the tapped
 * cover by view id, plays a click sound, runs that cover's scene method, starts the scene's
 * narration and detaches itself from that cover. Each scene method first calls msView.disposeAll
 * and clearAnimation. It then shows its dark overlay (slots 14–17), swings or resets the needle in
 * slot 9, sets the picture in slot 8 and starts or hides the bubble groups (slots 0–7 and 19–26).
 * The arrays are shared with CustomView, so every slot number here must match the order of its
 * imageId list.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnTouchListener{
	public TextView text[];
	public ImageView image[];
	public RelativeLayout relative[];
	public LinearLayout table;
	public Context mContext;
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Holds 1 until some scene has run and 2 after that. It limits the table slide and text
	 * entrance to the first scene shown, whichever cover that is.
	 */
	public int first = 1;
	public Drawable drawable[];
	/**
	 * Stores the caller's array references rather than copies, so the views CustomView looked up
	 * are the ones changed here.
	 */
	public ClickListener(MSView msView, RelativeLayout relativec[], TextView textc[], 
			ImageView imagec[], LinearLayout tabler,Drawable drawablec[],
			Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		relative = relativec;
		image = imagec;
		text = textc;
		table = tabler;
		drawable = drawablec;
	}

	/**
	 * Codes 1, 3 and 4 swing the needle from 0 to 40 degrees. Code 2 animates from 0 to 0, which
	 * with fill-after leaves the needle at rest. Any other code starts no animation.
	 */
	private void arrowComapssDirection(int value){
		switch (value) {
		case 1:
		case 3:
		case 4:
			int rotation = 0;
			int increament = 40;
			arrowComapssRotation(rotation, increament,true);
			break;
		case 2:
			rotation = 0;
			increament = 0;
			arrowComapssRotation(rotation, increament,false);
			break;
		default:
			break;
		}
	}
	
	private void arrowComapssRotation(int rotation,int increament,boolean value){
		// The pivot is the view's centre, at 0.5 of its own width and height.
		RotateAnimation rotate = new RotateAnimation(
				rotation, increament, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(200);
		// Fill-after keeps the needle at the end angle after the 200 ms run, instead of snapping
		// back.
		rotate.setFillAfter(true);
		// A tension of 6 makes the needle pull back first, then overshoot the target before
		// settling.
		rotate.setInterpolator(new AnticipateOvershootInterpolator(6));
		image[9].startAnimation(rotate);
	}
	
	/**
	 * Resets all four covers. Alpha 0.002 keeps them nearly invisible but still laid out for
	 * touches. Re-registering this listener re-arms any cover an earlier tap detached; onTouch
	 * then detaches the tapped one again after its scene runs. All four dark overlays are hidden
	 * so the scene can show only its own.
	 */
	private void clearAnimation(){
		image[10].setAlpha(0.002f);
		image[11].setAlpha(0.002f);
		image[12].setAlpha(0.002f);
		image[13].setAlpha(0.002f);
		image[10].clearAnimation();
		image[11].clearAnimation();
		image[12].clearAnimation();
		image[13].clearAnimation();
		image[10].setOnTouchListener(this);
		image[11].setOnTouchListener(this);
		image[12].setOnTouchListener(this);
		image[13].setOnTouchListener(this);
		image[14].setVisibility(View.INVISIBLE);
		image[15].setVisibility(View.INVISIBLE);
		image[16].setVisibility(View.INVISIBLE);
		image[17].setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Fades bubble slots 0–7 from 1 to 0 over 100 ms (timer 2 also hides each one), then sets them
	 * invisible.
	 */
	private void clearBubbles(){
		for(int i=0;i<8;i++){
			image[i].clearAnimation();
		}
		viewAnimation.alphaanimation(image[0], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[1], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[2], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[3], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[4], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[5], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[6], 100, 1F, 0F, 2, 0);
		viewAnimation.alphaanimation(image[7], 100, 1F, 0F, 2, 0);
		image[0].setVisibility(View.INVISIBLE);
		image[1].setVisibility(View.INVISIBLE);
		image[2].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.INVISIBLE);
		image[4].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
		image[7].setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The copper scene runs only the 19–26 bubble group and hides slots 0–7. Two delayed steps
	 * finish it: at 7 s the picture changes to drawable[3] and both bubble groups are hidden, and
	 * at 14 s slot 18 fades in drawable[4].
	 */
	private void copperVideo() {
		// Called before this scene posts its own delayed steps, so those steps are not among what
		// it disposes.
		msView.disposeAll();
		clearAnimation();
		
		arrowComapssDirection(4);
		
		image[17].setVisibility(View.VISIBLE);
		image[9].setVisibility(View.VISIBLE);
		image[17].setBackgroundColor(Color.parseColor("#000000"));
		for(int i=0;i<8;i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
			image[i].setAlpha(0f);
		}
		for(int i=19;i<27;i++){
			image[i].setAlpha(1f);
		}
		bubblesPositive();
		if(first==1){
			first =2;
			viewAnimation.Translate(table);
			viewAnimation.alphaTrans(text[0], 1f, 1f, 500, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaTrans(text[1], 1f, 1f, -200, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaanimation(image[8], 1500, 0f, 1f, 1, 0);
		}
		// Set after the one-time fade-in check, so slot 8 shows drawable[5] whether or not that
		// fade ran.
		image[8].setBackground(drawable[5]);
		// Fades the copper cover in over 100 ms. Timer 1 also makes it visible.
		viewAnimation.alphaanimation(image[13], 100, 0F, 1F, 1, 0);
		image[0].setVisibility(View.INVISIBLE);
		
		// After 7000 ms, clears the animations of both bubble groups and hides them, leaving only
		// the circuit picture.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				image[8].setBackground(drawable[3]);
				for(int i=0;i<8;i++){
					image[i].clearAnimation();
					image[i].setVisibility(View.INVISIBLE);
					image[i].setAlpha(0f);
				}
				for(int i=19;i<27;i++){
					image[i].clearAnimation();
					image[i].setVisibility(View.INVISIBLE);
					image[i].setAlpha(0f);
				}
			}
		}, 7000);
		// After 14000 ms, 7 s after the previous step, slot 8 fades out over 2000 ms (timer 2
		// hides it) while slot 18 fades in over the same time.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				image[18].setVisibility(View.VISIBLE);
				image[18].setBackground(drawable[4]);
				viewAnimation.alphaanimation(image[8], 2000, 1F, 0F, 2, 0);
				viewAnimation.alphaanimation(image[18], 2000, 0F, 1F, 1, 0);
			}
		}, 14000);
	}
	
	private void copperVideoSec() {
		msView.disposeAll();
		clearAnimation();
	}
	
	/**
	 * Sodium scene. It works like copper without the delayed steps: overlay 16, needle to 40
	 * degrees, only bubbles 19–26, picture drawable[1] and a fade-in of the sodium cover.
	 */
	private void sodiumVideo(){
		msView.disposeAll();
		clearAnimation();
		
		arrowComapssDirection(3);
		
		image[16].setVisibility(View.VISIBLE);
		image[16].setBackgroundColor(Color.parseColor("#000000"));
		// Slot 18 may still show copper's final picture, so it is cleared and hidden before slot 8
		// is shown again.
		image[18].clearAnimation();
		image[9].setVisibility(View.VISIBLE);
		image[18].setVisibility(View.INVISIBLE);
		image[8].setVisibility(View.VISIBLE);
		for(int i=0;i<8;i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
			image[i].setAlpha(0f);
		}
		for(int i=19;i<27;i++){
			image[i].setAlpha(1f);
		}
		bubblesPositive();
		if(first==1){
			first=2;
			viewAnimation.Translate(table);
			viewAnimation.alphaTrans(text[0], 1f, 1f, 500, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaTrans(text[1], 1f, 1f, -200, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaanimation(image[8], 1500, 0f, 1f, 1, 0);
		}
		image[8].setBackground(drawable[1]);
		viewAnimation.alphaanimation(image[12], 100, 0F, 1F, 1, 0);
	}
	
	/**
	 * The sulphuric scene is the only one that starts both bubble groups. It does not fade its own
	 * cover in.
	 */
	private void sulphuricVideo(){
		msView.disposeAll();
		clearAnimation();
		image[14].setVisibility(View.VISIBLE);
		image[8].setVisibility(View.VISIBLE);
		image[14].setBackgroundColor(Color.parseColor("#000000"));
		image[18].clearAnimation();
		image[9].setVisibility(View.VISIBLE);
		image[18].setVisibility(View.INVISIBLE);
		
		arrowComapssDirection(1);
		// Earlier scenes leave these slots at alpha 0, so they are set back to full alpha before
		// their loops start.
		for(int i=0;i<8;i++){
			image[i].setAlpha(1f);
		}
		for(int i=19;i<27;i++){
			image[i].setAlpha(1f);
		}
		bubblesNegative();
		bubblesPositive();
		
		if(first==1){
			first=2;
			viewAnimation.Translate(table);
			viewAnimation.alphaTrans(text[0], 1f, 1f, 500, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaTrans(text[1], 1f, 1f, -200, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaanimation(image[8], 1500, 0f, 1f, 1, 0);
		}
		image[8].setBackground(drawable[1]);
	}
	
	/**
	 * Water scene. The needle returns to 0, and both bubble groups are cleared, hidden and zeroed,
	 * so no bubbles show.
	 */
	private void waterVideo() {
		msView.disposeAll();
		clearAnimation();
		
		arrowComapssDirection(2);
		
		image[8].setVisibility(View.VISIBLE);
		image[9].setVisibility(View.VISIBLE);
		image[15].setVisibility(View.VISIBLE);
		image[15].setBackgroundColor(Color.parseColor("#000000"));
		image[18].clearAnimation();
		image[18].setVisibility(View.INVISIBLE);
		for(int i=0;i<8;i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
			image[i].setAlpha(0f);
		}
		for(int i=19;i<27;i++){
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
			image[i].setAlpha(0f);
		}
		if(first==1){
			first=2;
			viewAnimation.Translate(table);
			viewAnimation.alphaTrans(text[0], 1f, 1f, 500, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaTrans(text[1], 1f, 1f, -200, 0f, 0f, 0f, 0, 0, 800, 0);
			viewAnimation.alphaanimation(image[8], 1500, 0f, 1f, 1, 0);
		}
		image[8].setBackground(drawable[1]);
		viewAnimation.alphaanimation(image[11], 100, 0F, 1F, 1, 0);
	}

	/**
	 * Starts the looping bubble on slots 0–7, each with its own fade length and start delay so
	 * they don't move in step. For example, slot 5 fades over 480 ms after a 530 ms delay.
	 */
	public void bubblesNegative(){
		
		viewAnimation.bubbleAnimation(image[0], 400, 50,1);
		viewAnimation.bubbleAnimation(image[1], 300, 50,1);
		viewAnimation.bubbleAnimation(image[2], 500, 50,1);
		viewAnimation.bubbleAnimation(image[3], 360, 400,1);
		viewAnimation.bubbleAnimation(image[4], 320, 350,1);
		viewAnimation.bubbleAnimation(image[5], 480, 530,1);
		viewAnimation.bubbleAnimation(image[6], 300, 50,1);
		viewAnimation.bubbleAnimation(image[7], 480, 400,1);
	}
	
	/**
	 * Uses the same timings for slots 19–26 as bubblesNegative uses for 0–7, so the two groups
	 * follow the same pattern.
	 */
	public void bubblesPositive(){
		
		viewAnimation.bubbleAnimation(image[19], 400, 50,1);
		viewAnimation.bubbleAnimation(image[20], 300, 50,1);
		viewAnimation.bubbleAnimation(image[21], 500, 50,1);
		viewAnimation.bubbleAnimation(image[22], 360, 400,1);
		viewAnimation.bubbleAnimation(image[23], 320, 350,1);
		viewAnimation.bubbleAnimation(image[24], 480, 530,1);
		viewAnimation.bubbleAnimation(image[25], 300, 50,1);
		viewAnimation.bubbleAnimation(image[26], 480, 400,1);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN breaks out to the highlight at the end. Only ACTION_UP runs a scene, and
		// every other action returns early.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case R.id.sulphuricCover:
				// The highlight at the end of this method sets alpha again, to 0.6.
				v.setAlpha(0.002f);
				MediaHelper.playSfx();
				sulphuricVideo();
				MediaHelper.playAudio("cbse_g08_s02_l14_t01_f08a");
				// Detaches the sulphuric cover, which clearAnimation has just re-armed. A second
				// tap on it does nothing until a tap on another cover re-arms it.
				image[10].setOnTouchListener(null);
				break;
			case R.id.waterCover:
				v.setAlpha(0.002f);
				MediaHelper.playSfx();
				waterVideo();
				MediaHelper.playAudio("cbse_g08_s02_l14_t01_f08b");
				image[11].setOnTouchListener(null);
				break;
			case R.id.sodiumCover:
				v.setAlpha(0.002f);
				MediaHelper.playSfx();
				sodiumVideo();
				MediaHelper.playAudio("cbse_g08_s02_l14_t01_f08c");
				image[12].setOnTouchListener(null);
				break;
			case R.id.copperCover:
				MediaHelper.playSfx();
				copperVideo();
				MediaHelper.playAudio("cbse_g08_s02_l14_t01_f08d");
				image[13].setOnTouchListener(null);
				break;
			default:
				break;
			}
			break;
		default:
			// other actions leave the cover untouched
			return true;
		}
		// Reached for ACTION_DOWN and ACTION_UP on any view this listener is attached to. The view
		// becomes 60% opaque with a light blue background.
		v.setAlpha(0.6f);
		v.setBackgroundColor(Color.parseColor("#67b9e8"));
		// Returning true consumes the event, so the later events of the same gesture still reach
		// this listener.
		return true;
	}
}
