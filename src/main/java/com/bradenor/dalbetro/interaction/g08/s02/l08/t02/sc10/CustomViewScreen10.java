/*
 * Inflates one screen, animates a picture, four connector lines, a header and four item panels
 * onto it on a timed schedule, then plays an intro clip and unlocks four touch targets when that
 * clip ends. Tapping a target plays that item's clip, repaints its box and reveals its bullet text
 * with a slide-and-fade, and all targets stay locked until the shared completion listener unlocks
 * those whose bullet is still hidden. The animation helpers keep their latest animations in shared
 * fields, which the screen-destroy hook cancels along with the main player. View lookup must run
 * before locking, animating or playing, since each of those uses the looked-up views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc10;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen built entirely in its constructor; it keeps no state beyond its views, clip names and the
 * most recent animations.
 */
public class CustomViewScreen10 extends RelativeLayout{

	/**
	 * Item panels, their touch targets and the bullet panels each target reveals.
	 */
	public RelativeLayout plasmidLayout, capsuleLayout, nucleodLayout, flagellumLayout,
						   plasmidClickLayout, capsuleClickLayout, nucleodClickLayout, flagellumClickLayout, 
						   plasmidLayoutBullet1, capsuleLayoutBullet1, nucLayoutBullet1, nucLayoutBullet2,flagLayoutBullet1;
	public ImageView bacteriaImgVw, line1, line2, line3, line4,nucImgVw1,nucImgVw2,
					  	capsuleImgVw1, capsuleImgVw2, plasmidImgVw1, plasmidImgVw2,flagImgVw1,flagImgVw2;
	public TextView txtVwHeader;
	public Context context;
	public GradientDrawable roundRect;
	
	/**
	 * One listener shared by the intro clip and every item clip: it releases the player and
	 * unlocks targets.
	 */
	public MediaPlayer.OnCompletionListener audioFinish;

	/**
	 * Clip names passed to MediaHelper.playMusic; they are set in declareParams, so they are null
	 * before it runs.
	 */
	public String mPlayer1,mPlayerCapsule,mPlayerPlasmid,mPlayerFlag,mPlayerNuc;
	
	/**
	 * Each helper call overwrites these, so they refer only to the animations started last.
	 */
	public Animation transAnim, scaleAnim, fadeAnim;
	public AnimationSet transFadeSet, scaleFadeSet;
	private final RelativeLayout rootContainer;
	public CustomViewScreen10(Context context)
	{
		super(context);
		
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g08_s02_l08_t02_sc10, null);
	
		// findViewById on this view searches its children, so the inflated tree must be attached
		// before declareParams.
		addView(rootContainer);
	
		declareParams();
		
		// Targets stay locked while the intro plays; audioFinish unlocks them.
		disableClicks();
		
		// The picture shrinks from 1.8x to normal size and fades from 0.1 to full opacity around a
		// pivot of (205, 150) before conversion; its scale starts 1000 ms in and lasts 1000 ms.
		scaleFadeView(bacteriaImgVw, 1.8f, 1, 1.8f, 1, 205, 150, 0.1f, 1f, 1000, 1000);
		
		// Lines grow from nothing starting at 3000 ms for 500 ms; line3 starts at full height, so
		// it only widens.
		scaleView(line1, 0, 1, 0, 1, 278, 55, 3000, 500);
		scaleView(line2, 0, 1, 0, 1, 25, 70, 3000, 500);
		scaleView(line3, 0, 1, 1, 1, 120, 0, 3000, 500);
		scaleView(line4, 0, 1, 0, 1, 20, -42, 3000, 500);
		
		// The header slides down from 40 units above while fading in over 500 ms, its slide
		// starting at 1000 ms.
		transFadeView(txtVwHeader, 0, 0, -40, 0, 1000, 500);
		
		// Panels arrive at 4000 ms, after the lines finish at 3000 + 500 = 3500 ms; the first two
		// slide in from the right (+20), the last two from the left (-20).
		transFadeView(plasmidLayout, 20, 0, 0, 0, 4000, 500);
		transFadeView(capsuleLayout, 20, 0, 0, 0, 4000, 500);
		transFadeView(nucleodLayout, -20, 0, 0, 0, 4000, 500);
		transFadeView(flagellumLayout, -20, 0, 0, 0, 4000, 500);
		
		MediaHelper.triggerRedraw();
		
		playAudio();
		
		clearScreen();
	}
	/**
	 * Replaces the single static MediaHelper.screenListener; the constructor has already started a
	 * translate, a fade and a scale, so none of the three cancelled fields is null when the hook
	 * fires.
	 */
	private void clearScreen()
	{		
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener()
		{			
			@Override
			public void onScreenDestroy() 
			{				
				MediaHelper.releaseMainPlayer();
				transAnim.cancel();
				fadeAnim.cancel();
				scaleAnim.cancel();				
			}
		};
	}
	private void playAudio() 

	{
		audioFinish = new MediaPlayer.OnCompletionListener() 				
		{			
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) 
			{			
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}			
		};
		// Starts the intro; its end runs audioFinish, which is the only path that first unlocks
		// the targets.
		MediaHelper.playMusic(mPlayer1, audioFinish);
	
	}

	/**
	 * Each target gets its own MyTouchListener, but the listener keeps no fields, so one instance
	 * would behave the same.
	 */
	private void declareParams()
	{
		
		plasmidLayout = (RelativeLayout) findViewById(R.id.plasmidLayout);
		capsuleLayout = (RelativeLayout) findViewById(R.id.capsuleLayout);
	   nucleodLayout = (RelativeLayout) findViewById(R.id.nucleoidLayout);
	   flagellumLayout = (RelativeLayout) findViewById(R.id.flagLayout);

	   txtVwHeader = (TextView) findViewById(R.id.textViewHeader);
	
	   plasmidClickLayout = (RelativeLayout) findViewById(R.id.plasmidClickLayout);
	   capsuleClickLayout = (RelativeLayout) findViewById(R.id.capsuleClickLayout);
	   nucleodClickLayout = (RelativeLayout) findViewById(R.id.nucClickLayout);
	   flagellumClickLayout = (RelativeLayout) findViewById(R.id.flagClickLayout);


	   plasmidLayoutBullet1 = (RelativeLayout) findViewById(R.id.plasmidBullet1Layout);

	   capsuleLayoutBullet1 = (RelativeLayout) findViewById(R.id.capsuleBullet1Layout);

	   flagLayoutBullet1 = (RelativeLayout) findViewById(R.id.flagBullet1Layout);
	
	   nucLayoutBullet1 = (RelativeLayout) findViewById(R.id.nucBullet1Layout);
	   nucLayoutBullet2 = (RelativeLayout) findViewById(R.id.nucBullet2Layout);

	   line1 = (ImageView) findViewById(R.id.imageViewLine1);
	   line2 = (ImageView) findViewById(R.id.imageViewLine2);
	   line3 = (ImageView) findViewById(R.id.imageViewLine3);
	   line4 = (ImageView) findViewById(R.id.imageViewLine4);
	
	   bacteriaImgVw = (ImageView) findViewById(R.id.imageViewBacteria);
	   // Every line shares one image; only the scale pivots in the constructor tell them apart.
	   bacteriaImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_01"));
	
	   line1.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
	   line2.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
	   line3.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
	   line4.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
	
	   plasmidImgVw1 =(ImageView) findViewById(R.id.imageViewPlasmid1);
	   plasmidImgVw2 =(ImageView) findViewById(R.id.imageViewPlasmid2);
	
	   capsuleImgVw1 =(ImageView) findViewById(R.id.imageViewCapsule1);
	   capsuleImgVw2 =(ImageView) findViewById(R.id.imageViewCapsule2);
	
	   nucImgVw1 =(ImageView) findViewById(R.id.imageViewNuc1);
	   nucImgVw2 =(ImageView) findViewById(R.id.imageViewNuc2);
	
	   flagImgVw1 =(ImageView) findViewById(R.id.imageViewFlag1);
	   flagImgVw2 =(ImageView) findViewById(R.id.imageViewFlag2);
	
	   mPlayer1 = "cbse_g08_s02_l08_t02_f10a";
	   mPlayerCapsule = "cbse_g08_s02_l08_t02_f10b";
	   mPlayerFlag = "cbse_g08_s02_l08_t02_f10c";
	   mPlayerPlasmid = "cbse_g08_s02_l08_t02_f10d";
	   mPlayerNuc = "cbse_g08_s02_l08_t02_f10e";
	
	   
	   // Box 1 starts light and box 2 dark; a tap repaints box 1 to the dark colour to mark the
	   // item as visited.
	   fillRoundRectBgColor(plasmidImgVw1, "#99CC00");
	   fillRoundRectBgColor(plasmidImgVw2, "#669900");
	   
	   fillRoundRectBgColor(capsuleImgVw1, "#99CC00");
	   fillRoundRectBgColor(capsuleImgVw2, "#669900");
	   
	   fillRoundRectBgColor(nucImgVw1, "#99CC00");
	   fillRoundRectBgColor(nucImgVw2, "#669900");
	   
	   fillRoundRectBgColor(flagImgVw1, "#99CC00");
	   fillRoundRectBgColor(flagImgVw2, "#669900");
	
	   plasmidClickLayout.setOnTouchListener(new MyTouchListener());
	   capsuleClickLayout.setOnTouchListener(new MyTouchListener());
	   nucleodClickLayout.setOnTouchListener(new MyTouchListener());
	   flagellumClickLayout.setOnTouchListener(new MyTouchListener());
	}

	/**
	 * Android only calls a touch listener on an enabled view, so this blocks taps on all four
	 * targets.
	 */
	private void disableClicks()

	{
	   plasmidClickLayout.setEnabled(false);
	   capsuleClickLayout.setEnabled(false);
	   nucleodClickLayout.setEnabled(false);
	   flagellumClickLayout.setEnabled(false);
	}

	/**
	 * Bullet visibility doubles as the visited flag; the nucleoid target checks only its first
	 * bullet.
	 */
	private void enableClicks()

	{
		// only items whose bullet is not shown yet become clickable again
		if(plasmidLayoutBullet1.getVisibility() != View.VISIBLE)
		{
			plasmidClickLayout.setEnabled(true);			
		}
	   		
		if(capsuleLayoutBullet1.getVisibility() != View.VISIBLE)
		{
			capsuleClickLayout.setEnabled(true);			
		}
		
	   if(nucLayoutBullet1.getVisibility() != View.VISIBLE)
	   {
		   nucleodClickLayout.setEnabled(true);		   
	   }

	   if(flagLayoutBullet1.getVisibility() != View.VISIBLE)
	   {
		   flagellumClickLayout.setEnabled(true);		   
	   }
		
	}

	/**
	 * Handles the touch lifecycle: down presses the box, up runs the item's action, and move does
	 * nothing.
	 */
	public class MyTouchListener implements OnTouchListener

	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			int depth = 4;
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN: 
				{					
					animateButtonTouchEffect(v, depth);
				}
				break;
				
				case MotionEvent.ACTION_MOVE: 
				{

				}
				break;
				
				case MotionEvent.ACTION_UP: 
				{

					// Locking every target before the clip starts stops a second tap from starting
					// another clip; audioFinish unlocks them when this one ends.
					disableClicks();

					MediaHelper.playSfx();


					// Targets are matched by reference against the four click layouts.
					if(v == capsuleClickLayout) 
					{
						MediaHelper.playMusic(mPlayerCapsule, audioFinish);
						fillRoundRectBgColor(capsuleImgVw1, "#669900");
						capsuleLayoutBullet1.setVisibility(View.VISIBLE);
						// The bullet becomes visible, then drops from 80 units above while fading
						// in over 500 ms with no delay.
						transFadeView(capsuleLayoutBullet1, 0, 0, -80, 0, 0, 500);
					}
					else if(v == flagellumClickLayout)

					{
						MediaHelper.playMusic(mPlayerFlag, audioFinish);
						fillRoundRectBgColor(flagImgVw1, "#669900");
						flagLayoutBullet1.setVisibility(View.VISIBLE);				
						transFadeView(flagLayoutBullet1, 0, 0, -80, 0, 0, 500);
					}

					else if(v == plasmidClickLayout)
					{											
						MediaHelper.playMusic(mPlayerPlasmid, audioFinish);
						fillRoundRectBgColor(plasmidImgVw1, "#669900");
					
						plasmidLayoutBullet1.setVisibility(View.VISIBLE);
						transFadeView(plasmidLayoutBullet1, 0, 0, -80, 0, 0, 500);
					}
					else if(v == nucleodClickLayout)
					{
						MediaHelper.playMusic(mPlayerNuc, audioFinish);
						fillRoundRectBgColor(nucImgVw1, "#669900");
						nucLayoutBullet1.setVisibility(View.VISIBLE);
						transFadeView(nucLayoutBullet1, 0, 0, -70, 0, 0, 500);
						// The nucleoid has two bullets; the second starts further up (-100 vs
						// -70), so it travels further in the same 500 ms.
						transFadeView(nucLayoutBullet2, 0, 0, -100, 0, 0, 500);
					}	

				}

				break;
			}
			return true;
		}
			
	}
	
	/**
	 * Moves the pressed item's light box to y = 4 pixels in its parent; the final branch also
	 * catches the flagellum target.
	 */
	private void animateButtonTouchEffect(View v, int depth)
	{
		if(v == plasmidClickLayout)
		{
			plasmidImgVw1.setY(4 * 1.0f);
		}
		else if(v == capsuleClickLayout)
		{
			capsuleImgVw1.setY(4 * 1.0f);
		}
		else if(v == nucleodClickLayout)
		{
			nucImgVw1.setY(4 * 1.0f);
		}
		else 
		{
			flagImgVw1.setY(4 * 1.0f);
		}
	}
	
	private void fillRoundRectBgColor(View vw, String color)
	{
		vw.setBackgroundResource(R.drawable.cell_round_rect);
		// The cast needs cell_round_rect to inflate as a GradientDrawable; roundRect keeps only
		// the last box painted.
		roundRect= (GradientDrawable) vw.getBackground();
		roundRect.setColor(Color.parseColor(color));
		// Corner radius of 10 pixels, reapplied on every call because each call sets a new
		// background.
		roundRect.setCornerRadius(10.f);
	}
	
	/**
	 * Offsets are relative to the view's laid-out position and converted to resolution-scaled
	 * units; a slide from Y = -80 to 0 ends where layout placed the view.
	 */
	private void transFadeView(View vw, int transformXFrom, int transformXTo, int transformYFrom,
			int transformYTo, int slideStartOffset, int duration)
	{
		
		float transXFrom = MkWidgetUtil.getDpAsPerResolutionX(transformXFrom); 
		float transXTo = MkWidgetUtil.getDpAsPerResolutionX(transformXTo);
		float transYFrom = MkWidgetUtil.getDpAsPerResolutionX(transformYFrom);
		float transYTo = MkWidgetUtil.getDpAsPerResolutionX(transformYTo);
		
		transAnim = new TranslateAnimation(transXFrom, transXTo, transYFrom, transYTo);		
		transAnim.setDuration(duration);
		transAnim.setStartOffset(slideStartOffset);
		
		fadeAnim = new AlphaAnimation(0f, 1f);
		fadeAnim.setDuration(duration);
		
		// The fade goes into a new set from CommonHelper, and the translation is added to that
		// same set so both run together.
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, slideStartOffset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		// Keeps the final position and opacity after the set ends, so the view does not snap back.
		transFadeSet.setFillAfter(true);
		
		vw.startAnimation(transFadeSet);
	}

	/**
	 * Pivots are converted like the offsets and taken as absolute pixels from the view's top-left,
	 * so line1 grows outward from (278, 55) before conversion.
	 */
	private void scaleView(View vw, int scaleXFrom, int scaleXTo, int scaleYFrom,
			int scaleYTo, int scalePivotX, int scalePivotY, int slideStartOffset, int duration)
	{
		
		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(scalePivotX); 
		float pivotY = MkWidgetUtil.getDpAsPerResolutionX(scalePivotY);
	
		scaleAnim = new ScaleAnimation(scaleXFrom, scaleXTo, scaleYFrom, scaleYTo, pivotX, pivotY);		
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(slideStartOffset);
		// Holds the full-size end state once the scale finishes.
		scaleAnim.setFillAfter(true);
		
		vw.startAnimation(scaleAnim);
	}	
	
	/**
	 * No fill-after is set here; the end values (scale 1, and alpha 1 in the one shown call) match
	 * the view's own state, so it ends looking the same.
	 */
	private void scaleFadeView(View vw, float scaleXFrom, int scaleXTo, float scaleYFrom,
			int scaleYTo, int scalePivotX, int scalePivotY, float alphaXFrom, float alphaXTo, int slideStartOffset, int duration)
	{
		
		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(scalePivotX); 
		float pivotY = MkWidgetUtil.getDpAsPerResolutionX(scalePivotY);
		
		scaleAnim = new ScaleAnimation(scaleXFrom, scaleXTo, scaleYFrom, scaleYTo, pivotX, pivotY);		
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(slideStartOffset);
		
		fadeAnim = new AlphaAnimation(alphaXFrom, alphaXTo);
		fadeAnim.setDuration(duration);
		
		scaleFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, slideStartOffset, false);
		scaleFadeSet.addAnimation(scaleAnim);
		scaleFadeSet.addAnimation(fadeAnim);
		
		vw.startAnimation(scaleFadeSet);
	}

}
