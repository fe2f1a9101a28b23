package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc03;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * Must be exactly as long as textId, because the loop reads textId[i] for every index of this
	 * array.
	 */
	public TextView text[] = new TextView[17];
	public int []textId = {R.id.text1, R.id.skeletalClick, R.id.smoothClick, R.id.cardiacClick, R.id.StructureClick,
			R.id.FunctionClick, R.id.locationClick, R.id.tableShadow, R.id.tableShadowVer, R.id.nucLine,
			R.id.nucLine1, R.id.nucLine2, R.id.nucLine3, R.id.nucLine4, R.id.striationLine, R.id.striationLine2,
			R.id.discLine2};
	
	public CustomView(Context context) {
		
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater
				.inflate(R.layout.cbse_g09_s02_l06_t01_sc13, null);

		// Adding the inflated root first lets the findViewById calls below search its children.
		addView(rootContainer);
		
		for (int i = 0; i < text.length; i++ ) {
			text[i] = (TextView) findViewById(textId[i]);
			// Marker lines at indices 9 to 16 must have a GradientDrawable background. Each is set
			// to red fill with a 1-pixel white stroke.
			if (i > 8) {
				GradientDrawable gd = (GradientDrawable) text[i].getBackground();
				gd.setColor(Color.RED);
				gd.setStroke(1, Color.WHITE);
			}
				
		}
		
		RelativeLayout smoothBottomLay = (RelativeLayout) findViewById(R.id.smoothBottomLay);
		LinearLayout table = (LinearLayout) findViewById(R.id.table);
		
		// The smooth tab at index 2 gets the solid highlight, while skeletal (1) and cardiac (3)
		// keep the gradient.
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#146cf1", "#146cf1", 0.0f));
		
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0.0f));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#78909c", 0.0f));
		
		// Submenu options
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		
		// Animations
		alphaTrans(smoothBottomLay, 0f, 1f, 0f, 0f, 0, 0, 800, 600, 800, 600);
		// fromY lands in the translation's start X delta, so the table enters from 200 px to the
		// right. The zero-delta calls only fade, starting at 600 ms or 1200 ms and lasting 800 ms.
		alphaTrans(table, 0f, 1f, 200, 0f, 0, 0, 800, 600, 800, 600);
				
		alphaTrans(text[7], 0f, 1f, 0f, 0f, 0, 0, 800, 1200, 800, 1200);
		alphaTrans(text[8], 0f, 1f, 0f, 0f, 0, 0, 800, 1200, 800, 1200);
		
		// Handling clicks
		ClickListener clickListener= new ClickListener(this, text, context);
		// Attaches the listener to indices 1 to 8, which includes the two shadow views. Their IDs
		// match no case in ClickListener, so taps on them do nothing.
		for (int i = 1; i < 9; i++) {
			text[i].setOnClickListener(clickListener);
		}
		
	 text[2].setEnabled(false);
	 
	 // When the screen is destroyed, the view is disposed and MediaHelper's main player is
	 // released.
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
	 * Parameters are used against their names. fromX and toX are alpha values, fromY and toY are X
	 * deltas, and fromScaleX and toScaleX are Y deltas. dueTime delays only the alpha animation,
	 * while animationStartTime is passed along with the translation to
	 * ViewHelper.createDelayedAnimationSet.
	 */
	public void alphaTrans(View view, float fromX, float toX, float fromY,
		      float toY, float fromScaleX, float toScaleX, int duration,
		      int dueTime, int animationDuration, int animationStartTime) {
		    AlphaAnimation anim1 = new AlphaAnimation(fromX, toX);
		    anim1.setDuration(duration);
		    anim1.setStartOffset(dueTime);
		    anim1.setFillAfter(true);

		    TranslateAnimation anim2 = new TranslateAnimation(fromY, toY, fromScaleX,
		        toScaleX);
		    anim2.setDuration(animationDuration);

		    AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(anim2,
		        animationStartTime, true, true);

		    CommonHelper.addBothAndSetFillAfter(animationSet, anim1, anim2, true);
		    // Visibility is set before the animation starts, and fillAfter keeps the final alpha
		    // of 1 once it ends.
		    view.setVisibility(View.VISIBLE);
		    view.startAnimation(animationSet);
		  }
	
	/**
	 * Plays a track through MediaHelper.playMusic with an empty completion callback, so nothing
	 * follows when it finishes.
	 */
	public void playAudio(String title) {
	    MediaHelper.playMusic(title, new MediaPlayer.OnCompletionListener() {
	      
	      @Override
	      public void onCompletion(MediaPlayer mp) {
	      }
	    });
	  }
}
