/*
 * Builds a timed, narrated animation screen. The constructor inflates a layout, binds its views,
 * gives them images and solid backgrounds, starts the voice-over and schedules three animation
 * stages. The stages start at once, after 10 s and after 17 s through postDelayed, and each drives
 * views through the fade, trans and scaleFade helpers. When trans or scaleFade is called with
 * reverse 1, its end listener starts follow-up animations, so single calls set off chains on
 * ostLay1/ostLay2 and animal1/animal2. A destroy listener registered with MediaHelper disposes the
 * views, clears animation and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc01;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen1 extends MSView{
	private LayoutInflater mInflater;
	/**
	 * Views looked up once in getComponentIds; every method below dereferences them, so that
	 * lookup must finish before any of them runs.
	 */
	private RelativeLayout rootContainer,mainBox1,mainBox2,ostLay1,ostLay2,shadow1,shadow2,tigerLay,rhinosLay,
	elephantLay,skinImageBg,boneImageBg,tigerOstLay,skinLay,boneLay,rhinosOstLay,rhinosImgLay,rhinosImageBg,
	elephantOstLay,elephantImgLay,elephantImageBg;
	public ImageView animal1,animal2,arrow,dollarBag, imgTiger,imgRhinos, imgElephant,tigerArrow,rhinosArrow,
	elephantArrow, skinImage,boneImage, rhinosImage,elephantImage;
	public TextView txtFooter1,txtFooter2;
	
	//CONSTRUCTOR METHOD
	public CustomViewScreen1(Context context){
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attached by addView below; the layout's first child takes
		// the background bitmap.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc01, null);
		BitmapDrawable bd = new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_01_15"));
		rootContainer.getChildAt(0).setBackground(bd);
		addView(rootContainer);
		// Order matters: setAsset and declareAnimation read the fields filled here, so running
		// either first would throw NullPointerException.
		getComponentIds();
		setAsset();
		declareAnimation();
		// Nothing happens when the voice-over ends; the timeline is driven by postDelayed timers,
		// not by audio completion.
		MediaPlayer.OnCompletionListener musicFinishListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				
			}
		};
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc01_vo",musicFinishListener);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});		
	}// end of constructor
	
	/**
	 * Stage one starts now: animal1 grows past full size to 1.15 and settles back, and ostLay1
	 * slides down 45 dp into place, then hands over to ostLay2 through the end listener in trans.
	 */
	private void declareAnimation() {
		scaleFade(animal1, 0, 1.15f, 0, 1.15f, 0, 1, 1*1000, 1*1000,1);
		trans(ostLay1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-45), 0, 0, 1, 0.6f*1000, 1.5f*1000, 1);
		
		// Stage two, 10 s after construction. animal2 and arrow are started with reverse 1, so the
		// end listener in trans sets ostLay2 visible again; the alpha 0 set here keeps it unseen.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				ostLay2.setAlpha(0);
					 
				// animal2 slides in from 225 dp to the left in 600 ms, the arrow follows from 116
				// dp left after a 1.5 s offset, and the dollar bag fades in last at 3 s.
				trans(animal2, 0, MkWidgetUtil.getDpAsPerResolutionX(-225), 0, 0, 1, 1, 0.6f*1000, 0*1000, 1);
				trans(arrow, MkWidgetUtil.getDpAsPerResolutionX(-116), 0, 0, 0, 0, 1, 0.3f*1000, 1.5f*1000, 1);
				fade(dollarBag, 0, 1, 0.3f*1000, 3*1000);		 
				fade(txtFooter1, 0, 1, 0.3f*1000, 1.5f*1000); 
				fade(txtFooter2, 0, 1, 0.3f*1000, 1.5f*1000); 
				
			}
		}, 10*1000);
		
		// Stage three, 17 s after construction. The stage-two views still hold their filled-after
		// animations, so setAlpha(0) is what hides them before the three animal panels come in.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
			animal2.setAlpha(0);
			arrow.setAlpha(0);
			dollarBag.setAlpha(0);
			txtFooter1.setAlpha(0);
			txtFooter2.setAlpha(0);
				tigerLay.setVisibility(View.VISIBLE);	 
				rhinosLay.setVisibility(View.VISIBLE);
				elephantLay.setVisibility(View.VISIBLE);
				// Each panel drops in from 540 dp above over 500 ms, with starts staggered at 0,
				// 250 and 500 ms.
				trans(tigerLay, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-540),0,0,1,0.5f*1000,0.0f*1000,1);	 
				trans(rhinosLay, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-540),0,0,1,0.5f*1000,0.25f*1000,1);	 
				trans(elephantLay, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-540),0,0,1,0.5f*1000,0.5f*1000,1);	 
				
				// Offsets are measured from this runnable, so the last fade at 12.2 s lands about
				// 29.2 s after the screen was built. Tiger starts first, rhino at 7.3 s and
				// elephant at 10.5 s, each running label, image, arrow, then detail panel.
				fade(tigerOstLay, 0, 1, 0.4f*1000, 1.2f*1000);
				fade(imgTiger, 0, 1, 0.3f*1000, 1.8f*1000);
				
				trans(tigerArrow, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-10),0,0,1,0.3f*1000,2.3f*1000,1);	 
				
				fade(skinLay, 0, 1, 0.3f*1000,2.8f*1000);
				fade(boneLay, 0, 1, 0.3f*1000,3.7f*1000);
				 
				fade(rhinosOstLay, 0, 1, 0.4f*1000,7.3f*1000);
				fade(imgRhinos, 0, 1, 0.3f*1000, 8.0f*1000);
				
				trans(rhinosArrow, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-10),0,0,1,0.3f*1000,8.7f*1000,1);	 
				
				fade(rhinosImgLay, 0, 1, 0.3f*1000,10f*1000);
				
				fade(elephantOstLay, 0, 1, 0.4f*1000,10.5f*1000);
				fade(imgElephant, 0, 1, 0.3f*1000, 10.9f*1000);
				
				trans(elephantArrow, 0,0,MkWidgetUtil.getDpAsPerResolutionX(-10),0,0,1,0.3f*1000,11.4f*1000,1);	 
				
				fade(elephantImgLay, 0, 1, 0.3f*1000,12.2f*1000);
			}
		}, 17*1000);
		
	}
	
	/**
	 * A missing id leaves the field null, and a different widget type in the layout throws
	 * ClassCastException here.
	 */
	private void getComponentIds(){
		mainBox1=(RelativeLayout) rootContainer.findViewById(R.id.mainBox1);
		mainBox2=(RelativeLayout) rootContainer.findViewById(R.id.mainBox2);
		ostLay1=(RelativeLayout) rootContainer.findViewById(R.id.OstLay1);
		ostLay2=(RelativeLayout) rootContainer.findViewById(R.id.OstLay2);
		animal1=(ImageView) rootContainer.findViewById(R.id.imgAnimal1);
		animal2=(ImageView) rootContainer.findViewById(R.id.imgAnimal2);
		shadow1=(RelativeLayout) rootContainer.findViewById(R.id.shadow1);
		shadow2=(RelativeLayout) rootContainer.findViewById(R.id.shadow2);
		arrow=(ImageView) rootContainer.findViewById(R.id.imgArrow);
		dollarBag=(ImageView) rootContainer.findViewById(R.id.imgDollar);
		txtFooter1=(TextView) rootContainer.findViewById(R.id.txtFooter1);
		txtFooter2=(TextView) rootContainer.findViewById(R.id.txtFooter2);
		tigerLay=(RelativeLayout) rootContainer.findViewById(R.id.tigerLay);
		rhinosLay=(RelativeLayout) rootContainer.findViewById(R.id.rhinosLay);
		elephantLay=(RelativeLayout) rootContainer.findViewById(R.id.elephantLay);
		skinImageBg=(RelativeLayout) rootContainer.findViewById(R.id.skinImageBg);
		boneImageBg=(RelativeLayout) rootContainer.findViewById(R.id.boneImageBg);
		boneImage=(ImageView) rootContainer.findViewById(R.id.boneImage);
		tigerOstLay=(RelativeLayout) rootContainer.findViewById(R.id.tigerOstLay);
		imgTiger=(ImageView) rootContainer.findViewById(R.id.imgTiger);
		tigerArrow=(ImageView) rootContainer.findViewById(R.id.tigerArrow);
		skinLay=(RelativeLayout) rootContainer.findViewById(R.id.skinLay);
		boneLay=(RelativeLayout) rootContainer.findViewById(R.id.boneLay);
		skinImage=(ImageView) rootContainer.findViewById(R.id.skinImage);
		rhinosOstLay=(RelativeLayout) rootContainer.findViewById(R.id.rhinosOstLay);
		imgRhinos=(ImageView) rootContainer.findViewById(R.id.imgRhinos);
		rhinosArrow=(ImageView) rootContainer.findViewById(R.id.rhinosArrow);
		rhinosImgLay=(RelativeLayout) rootContainer.findViewById(R.id.rhinosImgLay);
		rhinosImageBg=(RelativeLayout) rootContainer.findViewById(R.id.rhinosImageBg);
		rhinosImage=(ImageView) rootContainer.findViewById(R.id.rhinosImage);
		elephantOstLay=(RelativeLayout) rootContainer.findViewById(R.id.elephantOstLay);
		imgElephant=(ImageView) rootContainer.findViewById(R.id.imgElephant);
		elephantArrow=(ImageView) rootContainer.findViewById(R.id.elephantArrow);
		elephantImgLay=(RelativeLayout) rootContainer.findViewById(R.id.elephantImgLay);
		elephantImageBg=(RelativeLayout) rootContainer.findViewById(R.id.elephantImageBg);
		elephantImage=(ImageView) rootContainer.findViewById(R.id.elephantImage);
		
	}//eof
	
	/**
	 * Makes the view visible so the animation can be seen, then changes alpha from..to over
	 * duration ms after startTime ms; fillAfter keeps the final alpha after the end. Times are
	 * float milliseconds truncated to long, e.g. 0.3f*1000 gives 300.
	 */
	private void fade(View target, int from, int to, float duration,float startTime){
		target.setVisibility(VISIBLE);
		Animation fade = new AlphaAnimation(from, to);     
		fade.setDuration((long) (duration));
		fade.setStartOffset((long) (startTime));
		fade.setFillAfter(true);
		target.startAnimation(fade);
	}
	
	// scales and fades in; with reverse == 1 it settles back to normal size afterwards
	private void scaleFade(final View target, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, 
			int initialOpacity, int finalOpacity, float duration, float delay, int reverse) 
		{
			// Both scales pivot on the view's centre. scale1 runs from the enlarged size back to
			// 1, so a 0 to 1.15 call overshoots, then settles at normal size.
			Animation scale = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			final ScaleAnimation scale1 = new ScaleAnimation(toScaleX, 1, toScaleY, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			Animation fade = new AlphaAnimation(initialOpacity, finalOpacity);
			AnimationSet fadeScale = new AnimationSet(false);
			// Without reverse 1 the set takes the caller's duration and delay directly, and
			// fillAfter keeps its end state; animal1's exit call uses reverse 2 and takes this
			// path.
			if(reverse!=1){
			fadeScale.setDuration((long) duration);
			fadeScale.setStartOffset((long) delay);
			target.startAnimation(fadeScale);
			}
			fadeScale.setFillAfter(true);
			fadeScale.addAnimation(fade);
			fadeScale.addAnimation(scale);
			
			// With reverse 1 the caller's duration and delay are not applied. Only the scale is
			// timed: it starts after 500 ms for animal1 or 3000 ms for any other view and lasts
			// 600 ms, and scale1 adds another 600 ms once the set ends.
			if(reverse==1)
			{
				scale.setStartOffset(target == animal1 ? 500 : 3000);
				scale.setDuration(600);
				scale1.setDuration(600);
				target.startAnimation(fadeScale);
				fadeScale.setAnimationListener(new Animation.AnimationListener() {
				
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// scale1 replaces the set on the view, shrinking it from the enlarged size
						// back to 1.
						target.startAnimation(scale1);
					}
				});
				
				 scale1.setAnimationListener(new Animation.AnimationListener() {
				
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
					
						@Override
						public void onAnimationEnd(Animation animation) {
								
								// Only animal1 chains on: it shrinks and fades out after 3 s while
								// animal2 grows in on the same delay. animal2's own chain stops
								// after its scale1 because it is not animal1.
								if(target==animal1)
								{
									animal2.setVisibility(View.VISIBLE);								
									scaleFade(animal1, 1, 0, 1, 0, 1, 0, 1000, 3000, 2);
									scaleFade(animal2, 0, 1.15f, 0, 1.15f, 0, 1, 1*1000, 3*1000,1);
								}
						}
					});
     	}
	}//eof
	
	/**
	 * Loads bitmaps through MediaHelper by asset key and gives box and shadow layouts state-list
	 * backgrounds; it runs before declareAnimation, so images are set before the first animation
	 * starts.
	 */
	private void setAsset()
	{
		// Both states get the same colour, so pressing shows no change.
		mainBox1.setBackground(convertColorIntoBitmap("#Ff5722", "#Ff5722"));
		mainBox2.setBackground(convertColorIntoBitmap("#Ff5722", "#Ff5722"));
		shadow1.setBackground(convertColorIntoBitmap("#000000", "#000000"));
		shadow2.setBackground(convertColorIntoBitmap("#000000", "#000000"));
		arrow.setImageBitmap(MediaHelper.loadImage("t2_01_03"));
		animal1.setImageBitmap(MediaHelper.loadImage("t2_01_01"));
		animal2.setImageBitmap(MediaHelper.loadImage("t2_01_02"));
		dollarBag.setImageBitmap(MediaHelper.loadImage("t2_01_04"));
		
		tigerLay.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_01_17")));
		imgTiger.setImageBitmap(MediaHelper.loadImage("t2_01_05"));
		tigerArrow.setImageBitmap(MediaHelper.loadImage("t2_01_13"));
		// The skin, bone, rhino and elephant detail backgrounds all load one image key, and
		// rhinosArrow and elephantArrow share one arrow image.
		skinImageBg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_14")));
		skinImage.setImageBitmap(MediaHelper.loadImage("t2_01_11"));
		boneImageBg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_14")));
		boneImage.setImageBitmap(MediaHelper.loadImage("t2_01_10"));
		
		rhinosLay.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_01_18")));
		imgRhinos.setImageBitmap(MediaHelper.loadImage("t2_01_06"));
		rhinosArrow.setImageBitmap(MediaHelper.loadImage("t2_01_12"));
		rhinosImageBg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_14")));
		rhinosImage.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		
		elephantLay.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_01_16")));
		imgElephant.setImageBitmap(MediaHelper.loadImage("t2_01_07"));
		elephantArrow.setImageBitmap(MediaHelper.loadImage("t2_01_12"));
		elephantImageBg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_14")));
		elephantImage.setImageBitmap(MediaHelper.loadImage("t2_01_08"));
		
	}
	/**
	 * Builds a two-state background: gDrawable when pressed and defGradient for every other state.
	 * The blue-red-blue gradient is built first, but setColor then makes each drawable a single
	 * solid colour parsed from its string. Color.parseColor throws IllegalArgumentException for a
	 * string it cannot parse; "#Ff5722" from setAsset parses.
	 */
	public StateListDrawable convertColorIntoBitmap(String color, String defColor) {
		GradientDrawable gDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
		            Color.BLUE,
		           	Color.rgb(255, 0, 0),
		           	
		    		Color.BLUE});
		ViewHelper.configureGradient(gDrawable, GradientDrawable.RADIAL_GRADIENT, 140, 0,0.45f);
		        gDrawable.setColor(Color.parseColor(color));
		        gDrawable.setCornerRadii(new float[]{4,4,4,4,4,4,4,4,4});
		        
		        GradientDrawable defGradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
			            Color.BLUE,
			           	Color.rgb(255, 0, 0),
			           	
			    		Color.BLUE});
			   ViewHelper.configureGradient(defGradient, GradientDrawable.RADIAL_GRADIENT, 140, 0,0.45f);
			           defGradient.setColor(Color.parseColor(defColor));
			        
		        StateListDrawable border = EditTextUtil.createStateList(defGradient,
		        new float[]{12, 12, 12, 12, 12, 12, 12, 12, 12} );
		        // Pressed is added before the wildcard because a StateListDrawable uses the first
		        // entry that matches, and the wildcard matches every state.
		        border.addState(new int[] { android.R.attr.state_pressed },
		                gDrawable
		            );
		        border.addState(StateSet.WILD_CARD,
		        		defGradient );
		        
		    return border;
		}
	//custom anim func
	private void trans(View target,int fromX,int toX,int fromY,int toY,int fromOpacity,int toOpacity,float duration,float starttime,int reverse) {
		// Translation values are pixels relative to the view's laid-out position; callers convert
		// with MkWidgetUtil.getDpAsPerResolutionX where they want resolution scaling. The set's
		// duration covers both the move and the alpha, and the start time goes to
		// ViewHelper.addAlphaToSet with the alpha.
		Animation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		AlphaAnimation fade = new AlphaAnimation(fromOpacity, toOpacity);
		AnimationSet transFade = new AnimationSet(true);
		transFade.setDuration((long) duration);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(transFade, (int) starttime, true, fade);
		transFade.addAnimation(trans);
		target.startAnimation(transFade);
		// With reverse 1, the end of the move shows ostLay2 for any target, and only ostLay1
		// chains further. ostLay1 lifts a raw 45 px, not converted like its first slide, and fades
		// out after 2.5 s, while ostLay2 drops 45 px into place and fades in after 3.2 s.
		// ostLay2's own end runs this listener again but starts nothing more.
		if(reverse==1)
		{
			trans.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				@Override
				public void onAnimationEnd(Animation animation) {
						ostLay2.setVisibility(View.VISIBLE);
						if(target==ostLay1)
						{						
							trans(ostLay1, 0, 0, 0, -45, 1, 0, 0.6f*1000, 2.5f*1000, 2);
							trans(ostLay2, 0, 0, -45, 0, 0, 1, 0.6f*1000, 3.2f*1000, 1);
						}
				}
			});
		}
		}
	
	
}

	//eoc
