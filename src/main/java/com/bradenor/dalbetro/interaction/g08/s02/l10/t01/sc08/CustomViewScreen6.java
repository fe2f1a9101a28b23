/*
 * Shows one narrated step of a lesson screen built from six coloured boxes, several arrows and 22
 * labels, then hands over to a second layout. The constructor inflates the first layout, colours
 * the boxes, hides most labels and slides three of them in after four seconds, and recolours some
 * boxes after twelve seconds. When the voice-over finishes, the root fades out and is replaced by
 * a freshly inflated layout that fades in. Frame6 then receives that layout and this view.
 * Destroying the screen releases the player and clears the animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;


public class CustomViewScreen6 extends MSView {

	public RelativeLayout rootContainer;
	public LayoutInflater minflator ;
	public ImageView leftArrow,rightArrow,primaryArrow,secondaryArrow,mentalArrow;
	public TextView[] ostDetais;
	public RelativeLayout[] roundedRectangleArray;
	public TextView secondaryTxts,secondaryBracketTxts;

	/**
	 * Order matters: the constructor chooses each box's colour by its index in this array, and
	 * roundedRectangleArray is sized to its 6 entries.
	 */
	public int[] layoutIds = {
			R.id.ppLay1,R.id.ppLay2,R.id.ppLay3,
			R.id.ppLay4,R.id.ppLay5,R.id.ppLay6};

	/**
	 * The 22 ids match the size of ostDetais; the constructor decides each label's visibility by
	 * its index, so reordering the ids changes which labels show.
	 */
	public int[] textIds = {R.id.primaryLeftOSTa,R.id.primaryLeftOSTb,R.id.primaryLeftOSTc,
			R.id.primaryRightOSTa,R.id.primaryRightOSTb,R.id.primaryRightOSTc,
			R.id.secondaryLeftOSTa,R.id.secondaryLeftOSTb,R.id.secondaryLeftOSTc,
			R.id.secondaryMiddleOSTa,R.id.secondaryMiddleOSTb,R.id.secondaryMiddleOSTc,
			R.id.secondaryRightOSTa,R.id.secondaryRightOSTb,R.id.secondaryRightOSTc,R.id.secondaryRightOSTd,
			R.id.mentalOSTa,R.id.mentalOSTb,R.id.mentalOSTc,R.id.mentalOSTd,R.id.mentalOSTe,R.id.mentalOSTf};

	public CustomViewScreen6(Context context) {
		super(context);
		
		minflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) minflator.inflate(R.layout.cbse_g08_s02_l10_t01_sc03, null);
		addView(rootContainer);
		((RelativeLayout)rootContainer.findViewById(R.id.categoriesLayout)).setBackgroundColor(Color.parseColor("#383838"));

		secondaryArrow = (ImageView) findViewById(R.id.secondaryArrow);
		secondaryBracketTxts = (TextView)findViewById(R.id.secondaryBracketTxts);
		secondaryTxts = (TextView)findViewById(R.id.secondaryTxts);
		
		roundedRectangleArray = new RelativeLayout[6];
		for(int i=0;i<layoutIds.length;i++) {
			roundedRectangleArray[i] = (RelativeLayout) findViewById(layoutIds[i]);
		}
		// Indices 0, 1 and 3 start dark green and the rest light grey; the same colour is passed
		// for pressed and normal, so pressing a box shows no change.
		for(int i=0;i<layoutIds.length;i++) {
			if(i<2 || i==3) {
				roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#1C8268", "#1C8268"));
			}else {
				roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#EEEEEE", "#EEEEEE"));
			}
		}
		
		// After 12 seconds, boxes 2 and 4 turn bright green and box 5 grey; the loop starts at 2
		// and skips 3, so boxes 0, 1 and 3 keep their first colours.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				for(int i=2;i<layoutIds.length;i++) {
					if(i==3){
						// box 3 keeps its colour
					}else if(i==2 || i==4) {
						roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#1DE9B6", "#1DE9B6"));
					}else{
						roundedRectangleArray[i].setBackground(convertColorIntoBitmap("#898989", "#898989"));
					}
				}
			}
		}, 12000);

		leftArrow = (ImageView)findViewById(R.id.leftArrow);
		rightArrow = (ImageView)findViewById(R.id.rightArrow);
		
		leftArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		rightArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		
		leftArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(114));
		rightArrow.setX(MkWidgetUtil.getDpAsPerResolutionX(569));

		primaryArrow = (ImageView)findViewById(R.id.primaryArrow);
		primaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		mentalArrow = (ImageView)findViewById(R.id.mentalArrow);
		mentalArrow.setImageBitmap(MediaHelper.loadImage("arrow_gray"));
		secondaryArrow.setImageBitmap(MediaHelper.loadImage("arrow_orange"));
		secondaryTxts.setTextColor(Color.parseColor("#1DE9B6"));
		secondaryBracketTxts.setTextColor(Color.parseColor("#1DE9B6"));
		
		ostDetais = new TextView[22];
		for(int i=0;i<textIds.length;i++) {
			ostDetais[i] = (TextView)findViewById(textIds[i]);
			// Indices 0 to 5 stay visible with no animation, 9 to 11 slide in with a fade after 4
			// s, and all others (6 to 8 and 12 to 21) are hidden. For example, i = 10 passes the
			// first range test and, being at least 6, is animated. By contrast, i = 7 fails both
			// ranges and is hidden.
			if((i>8 && i<12 )|| i<6) {
				if(i>=6) {
					transFadeView(ostDetais[i], -10, 0, 0, 1, 400, 4000);
				}
			}else {
				ostDetais[i].setVisibility(View.INVISIBLE);
			}
		}

		MediaHelper.triggerRedraw();
		// The completion callback drives the switch to the next layout, so that switch happens
		// only once the voice-over has ended.
		MediaHelper.playMusic("cbse_g08_s02_l10_t01_vo6",new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				fade(rootContainer, R.layout.cbse_g08_s02_l10_t01_sc03, 1.0f, 0.1f, 500, 00, false);
				// After 100 ms the old root is removed, and the field is pointed at the newly
				// inflated layout before it fades in, so later uses of rootContainer and Frame6
				// get the new root.
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						removeView(rootContainer);
						rootContainer = (RelativeLayout) minflator.inflate(R.layout.cbse_g08_s02_l10_t01_sc06, null);
						addView(rootContainer);
						fade(rootContainer, R.layout.cbse_g08_s02_l10_t01_sc03, 0.1f, 1.0f, 500, 00, true);
						new Frame6(rootContainer,CustomViewScreen6.this);
					}
				}, 100);
			}
		});
		// On screen destroy, the main player is released and the view's animation is cleared
		// before disposeAll runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				clearAnimation();
				disposeAll();
			}
		});
	}
	/**
	 * Animates the view's alpha property from one value to another, starting after startDelay ms
	 * and lasting duration ms, through an ObjectAnimator.
	 */
	private void fade(RelativeLayout view, int layoutId, float from, float to, int duration, int startDelay, boolean frame6) {
		int localStartDelay = startDelay;
		int localDuration = duration;
		ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "alpha", from, to);
		animator.setStartDelay(localStartDelay);
        animator.setDuration(localDuration);
        animator.start();
		
	}

	/**
	 * Moves the view vertically from the from offset to the to offset, in pixels, over duration ms
	 * after delay ms, and keeps the final offset; the alpha part always lasts 200 ms whatever
	 * duration is. With the constructor's values, a label starts 10 px above its place and moves
	 * down into it over 400 ms, 4 s after creation.
	 */
	private void transFadeView(View view, int from, int to, int fromAlpha, int toAlpha,
							   int duration, int delay) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, from, to);
		translateAnimation.setDuration(duration);
		translateAnimation.setStartOffset(delay);
		translateAnimation.setFillAfter(true);
		AlphaAnimation  alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(200);
		AnimationSet animationSet = DrawHelper.createFadeSet(alphaAnimation, delay,true, false);

		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		view.startAnimation(animationSet);
	}


	/**
	 * Returns a drawable that uses the first colour when pressed and the second in every other
	 * state; setColor on each GradientDrawable replaces its gradient colours with a solid fill.
	 */
	public StateListDrawable convertColorIntoBitmap(String PressedBitmapColor,String NormalBitmapColor){

		GradientDrawable selectedStateBitmapDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});

		ViewHelper.configureGradient(selectedStateBitmapDrawable,1,140,0,.45f);
		selectedStateBitmapDrawable.setColor(Color.parseColor(PressedBitmapColor));
		selectedStateBitmapDrawable.setCornerRadii(new float[]{4,4,4,4,4,4,4,4,4});


		GradientDrawable unSelectedStateBitmapDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});

		ViewHelper.configureGradient(unSelectedStateBitmapDrawable,1,140,0,.45f);

		unSelectedStateBitmapDrawable.setColor(Color.parseColor(NormalBitmapColor));
		StateListDrawable statesDrawable = EditTextUtil.createStateList(unSelectedStateBitmapDrawable,new float[]{4,4,4,4,4,4,4,4,4});
		// The pressed state is added before the wild card because a StateListDrawable uses the
		// first matching entry; reversed, the wild card would always match and the pressed colour
		// would never show.
		statesDrawable.addState(new int[] {android.R.attr.state_pressed}, selectedStateBitmapDrawable);
		statesDrawable.addState(StateSet.WILD_CARD, unSelectedStateBitmapDrawable);

		return statesDrawable;


	}
}
