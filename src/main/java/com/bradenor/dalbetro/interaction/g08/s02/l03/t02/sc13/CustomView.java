/*
 * Builds an interactive screen with three cards (air, water, animal). The constructor inflates the
 * layout, binds the views, loads their images, runs a timed intro that drops the heading in and
 * scales the cards in, and then plays the intro audio. Clicks are ignored until an audio clip
 * completes, because only playAudio's completion listener sets Active to true. A tap on an
 * unopened card flips it, plays its clip, schedules that card's timed reveal of dots and texts,
 * marks it opened, and dims and disables the other unopened cards. Those cards come back when the
 * clip completes or when the tapped card's timed re-enable step runs; that step skips any card
 * already opened.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc13;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements android.view.View.OnClickListener {
	

	public ImageView air1, air2, water1, water2, animal1, waterDot1, waterDot2, airDot1, airDot2, animalDot, air, water, animal;

	public TextView airText1, airText2, waterText1, waterText2, animalText1, airHeading, waterHeading, animalHeading, heading, tap;
	
	public RelativeLayout airWhite, airWhite1, waterWhite1, waterWhite, animalWhite1, animalWhite, airOuter, animalOuter, waterOuter;
	public Drawable airImg1, airImg2, airImg3, waterImg1, waterImg2, waterImg3, animalImg1, animalImg2, animalImg3;
	/**
	 * Active gates onClick and starts false. The three click flags record which cards have been
	 * opened and stay true once set, so each card reacts only to its first tap.
	 */
	public boolean Active, animalClick, waterClick, airClick;

	public ViewAnimation viewAnimation;
	
	public Runnable audioThread = null;

	public Thread sequenceThread = null;
	
	/**
	 * index steps the intro sequence starting from 1. press stays 1 until the first card tap
	 * switches it to 2, so the heading swap in onClick runs only once.
	 */
	public int 
				index = 1,
				touch = 0, 
				flagvalue = 0, 
				dragValue = 0,
				press = 1;



	public CustomView(Context context) {
		super(context);



		this.context = context;
		// The literal service name is the same string as Context.LAYOUT_INFLATER_SERVICE.
		mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// Inflated with no parent and then added as a child of this view, so its own layout params
		// are not applied against a parent while inflating.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t02_sc13, null);
		addView(rootContainer);
		
		context.getResources().getDisplayMetrics();

		air1 = 			(ImageView) rootContainer.findViewById(R.id.air1);
		air = 			(ImageView) rootContainer.findViewById(R.id.air);
		air2 = 			(ImageView) rootContainer.findViewById(R.id.air2);
		water = 		(ImageView) rootContainer.findViewById(R.id.water);
		water1 = 		(ImageView) rootContainer.findViewById(R.id.water1);
		water2 = 		(ImageView) rootContainer.findViewById(R.id.water2);
		animal = 		(ImageView) rootContainer.findViewById(R.id.animal);
		animal1 = 		(ImageView) rootContainer.findViewById(R.id.animal1);
		
		waterDot1 = 	(ImageView) rootContainer.findViewById(R.id.waterdot1);
		waterDot2 = 	(ImageView) rootContainer.findViewById(R.id.waterdot2);
		airDot1 = 		(ImageView) rootContainer.findViewById(R.id.airdot1);
		airDot2 = 		(ImageView) rootContainer.findViewById(R.id.airdot2);
		animalDot = 	(ImageView) rootContainer.findViewById(R.id.animaldot1);
		
		
		airText1 = 		(TextView) rootContainer.findViewById(R.id.airText1);
		airText2 = 		(TextView) rootContainer.findViewById(R.id.airText2);
		waterText1 = 	(TextView) rootContainer.findViewById(R.id.waterText1);
		waterText2 = 	(TextView) rootContainer.findViewById(R.id.waterText2);
		// Overrides the layout's vertical position of waterText2 with 462 scaled by the X-based
		// resolution helper.
		waterText2.setY(MkWidgetUtil.getDpAsPerResolutionX(462));
		animalText1 = 	(TextView) rootContainer.findViewById(R.id.animalText1);
		airHeading = 	(TextView) rootContainer.findViewById(R.id.airHeading);
		waterHeading = 	(TextView) rootContainer.findViewById(R.id.waterHeading);
		animalHeading = (TextView) rootContainer.findViewById(R.id.animalHeading);
		heading = 		(TextView) rootContainer.findViewById(R.id.heading);
		tap = 			(TextView) rootContainer.findViewById(R.id.tap);
		
		airWhite = 		(RelativeLayout) rootContainer.findViewById(R.id.airwhite);
		airWhite1 = 	(RelativeLayout) rootContainer.findViewById(R.id.airwhite1);
		waterWhite = 	(RelativeLayout) rootContainer.findViewById(R.id.waterwhite);
		waterWhite1 = 	(RelativeLayout) rootContainer.findViewById(R.id.waterwhite1);
		animalWhite = 	(RelativeLayout) rootContainer.findViewById(R.id.animalwhite);
		animalWhite1 = 	(RelativeLayout) rootContainer.findViewById(R.id.animalwhite1);
		
		airOuter = 		(RelativeLayout) rootContainer.findViewById(R.id.airOuter);
		animalOuter = 	(RelativeLayout) rootContainer.findViewById(R.id.animalOuter);
		waterOuter = 	(RelativeLayout) rootContainer.findViewById(R.id.waterOuter);

		/* Initialize All Image Resources */
		airImg1 = 		new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_01"));
		airImg2 = 		new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_02"));
		airImg3 = 		new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_03"));
		waterImg1 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_04"));
		waterImg2 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_05"));
		waterImg3 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_06"));
		animalImg1 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_07"));
		animalImg2 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_08"));
		animalImg3 = 	new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_12_10"));

		/* Set Image Resources */
		air.setBackground(airImg1);
		air1.setBackground(airImg2);
		air2.setBackground(airImg3);
		
		water.setBackground(			waterImg1);
		water1.setBackground(			waterImg2);
		water2.setBackground(			waterImg3);
		
		animal.setBackground(			animalImg1);
		animal1.setBackground(			animalImg2);
		
		viewAnimation = new ViewAnimation();
		// Intro sequence: heading drops in, then the three cards scale in one after another
		sequenceThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each run handles one step and then posts itself again 800 ms later. Index 1
				// drops the heading, 2 to 4 scale in the air, water and animal cards, and 5 to 7
				// only wait. Once index passes 7 it stops posting itself. With the first post at
				// 800 ms, the heading starts at about 0.8 s and the animal card at about 3.2 s.
				if (index > 7) {
					Thread.interrupted();
				} else {
					if (index == 1) {
						viewAnimation.downAnimation(heading, 1);
					}
					if (index == 2) {
						viewAnimation.scaleAnimation(airWhite, 1);
					}
					if (index == 3) {
						viewAnimation.scaleAnimation(waterWhite, 1);
					}
					if (index == 4) {
						viewAnimation.scaleAnimation(animalWhite, 1);
					}
					
					index++;
					postThreadDelayed(sequenceThread, 800);
				}
			}
		});
		postThreadDelayed(sequenceThread, 800);
		
		// The tap prompt fades in 7 s after construction, on a timer separate from the intro
		// sequence.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaAnimation(tap, 1);
			}
		}, 7000);

		// Only the front card layouts get this listener, so onClick sees only these three ids.
		airWhite.setOnClickListener(this);
		animalWhite.setOnClickListener(this);
		waterWhite.setOnClickListener(this);
		MediaHelper.triggerRedraw();
		// Intro clip. Its completion sets Active, so no card responds before it finishes.
		setAudioHandler("cbse_g08_s02_l03_t02_f13");
	}
	private RelativeLayout rootContainer = null;
	private Context context = null;
	private LayoutInflater mInflater = null;

	
	
	/**
	 * Steps after an air tap, in time order: dot and first text at 5.7 s, front image fades out at
	 * 8 s, next image fades in at 8.5 s, second dot and text at 9.5 s. At 12 s the water and
	 * animal cards become clickable again unless already opened; their alpha is left as it is.
	 */
	private void airAnimation (){
		postThreadDelayed(new Runnable() {	
			@Override
			public void run() {
				viewAnimation.fadeView(air1, 1, 0, 500);
			}
		}, 8000);
		postThreadDelayed(new Runnable() {	
			@Override
			public void run() {
				viewAnimation.fadeView(air2, 0, 1, 500);
			}
		}, 8500);
		postThreadDelayed(new Runnable() {	
			@Override
			public void run() {
				airDot1.setVisibility(View.VISIBLE);
				viewAnimation.fadeView(airText1, 0, 1, 500);
			}
		}, 5700);
		postThreadDelayed(new Runnable() {	
			@Override
			public void run() {
				airDot2.setVisibility(View.VISIBLE);
				viewAnimation.fadeView(airText2, 0, 1, 500);
			}
		}, 9500);
		postThreadDelayed(new Runnable() {	
			@Override
			public void run() {
				if(!animalClick){
					animalWhite.setClickable(true);
				}
				if(!waterClick){
					waterWhite.setClickable(true);
				}
			}
		}, 12000);
	}
	
	/**
	 * Shows the single animal dot and text at 5 s. The re-enable step for the other cards is
	 * posted at 50.5 s, so before then they return only through the animal clip's completion
	 * listener.
	 */
	private void animalAnimation (){
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animalDot.setVisibility(View.VISIBLE);
				viewAnimation.fadeView(animalText1, 0, 1, 500);
			}
		}, 5000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if(!waterClick){
					waterWhite.setClickable(true);
				}
				if(!airClick){
					airWhite.setClickable(true);
				}
			}
		}, 50500);		
	}
	
	/**
	 * Same pattern as airAnimation with water timings: first dot and text at 6.5 s, image swap at
	 * 8 s and 8.5 s, second dot and text at 11.5 s, and re-enabling at 14 s.
	 */
	private void waterAnimation (){
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.fadeView(water1, 1, 0, 500);
			}
		}, 8000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.fadeView(water2, 0, 1, 500);
			}
		}, 8500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				waterDot1.setVisibility(View.VISIBLE);
				viewAnimation.fadeView(waterText1, 0, 1, 500);
			}
		}, 6500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				waterDot2.setVisibility(View.VISIBLE);
				viewAnimation.fadeView(waterText2, 0, 1, 500);
			}
		}, 11500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if(!animalClick){
					animalWhite.setClickable(true);
				}
				if(!airClick){
					airWhite.setClickable(true);
				}
			}
		}, 14000);		
	}
	
	/**
	 * Stops the view animations on the card layouts, texts and dots before a new card starts. The
	 * ObjectAnimator fades from fadeView are property animations and are not view animations.
	 */
	private void clearAllAnimation (){
		airWhite1.clearAnimation();airWhite.clearAnimation();
		animalWhite1.clearAnimation();animalWhite.clearAnimation();
		waterWhite1.clearAnimation();waterWhite.clearAnimation();
		
		airText1.clearAnimation();airText2.clearAnimation();
		animalText1.clearAnimation();
		waterText1.clearAnimation();waterText2.clearAnimation();
		
		airDot1.clearAnimation();airDot2.clearAnimation();
		animalDot.clearAnimation(); 
		waterDot1.clearAnimation();waterDot2.clearAnimation();
	}
	
	/**
	 * Builds a FlipAnimation from front view a and back view b, then runs it for 700 ms on
	 * container c.
	 */
	private void flipCard(View a, View b, final View c) {
		Animation crossFade = new FlipAnimation(a, b);
		crossFade.setDuration(700);
		c.startAnimation(crossFade);
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped entirely until an audio completion sets Active.
		if (Active) {
			switch (v.getId()) {
			case R.id.waterwhite:
				if (!waterClick) {
					
					// Restores full opacity in case an earlier tap on another card dimmed this
					// one.
					waterWhite1.setAlpha(1.0f);
					waterWhite.setAlpha(1.0f);
					waterWhite.setClickable(true);
					MediaHelper.playSfx();
					disposeAll();
					clearAllAnimation ();
					
					// First card tap only: hides the tap prompt and fades in the three section
					// headings.
					if (press == 1) {
						press = 2;
						viewAnimation.alphaAnimation(tap, 2);
						viewAnimation.alphaAnimation(airHeading, 1);
						viewAnimation.alphaAnimation(animalHeading, 1);
						viewAnimation.alphaAnimation(waterHeading, 1);
					}
					flipCard(waterWhite, waterWhite1, waterOuter);
					waterAnimation();
					
					
					setAudioHandler("cbse_g08_s02_l03_t02_f13water");
					// Set after the flip and scheduling, so a repeat tap on this card fails the
					// guard above and does nothing.
					waterClick = true;
					
					// Unopened cards are dimmed to 0.3 and made unclickable until waterAnimation's
					// 14 s step or the clip's completion restores them. Opened cards keep their
					// state.
					if (!animalClick) {
						animalWhite1.setAlpha(0.3f);
						animalWhite.setAlpha(0.3f);
						animalWhite.setClickable(false);
						
					}
					if (!airClick) {
						airWhite1.setAlpha(0.3f);
						airWhite.setAlpha(0.3f);
						airWhite.setClickable(false);
					}	
				}
				break;
			case R.id.animalwhite:
				if (!animalClick) {
					
					MediaHelper.playSfx();
					animalWhite1.setAlpha(1.0f);
					animalWhite.setAlpha(1.0f);
					animalWhite.setClickable(true);
					disposeAll();
					clearAllAnimation ();
					
					
					if (press == 1) {
						press = 2;
						viewAnimation.alphaAnimation(tap, 2);
						viewAnimation.alphaAnimation(airHeading, 1);
						viewAnimation.alphaAnimation(animalHeading, 1);
						viewAnimation.alphaAnimation(waterHeading, 1);
					}
					
					// Same steps as the water case, except the clip is requested before
					// animalAnimation is scheduled.
					flipCard(animalWhite, animalWhite1, animalOuter);
					setAudioHandler("cbse_g08_s02_l03_t02_f13animal");
					animalAnimation();
					animalClick = true;
					if (!waterClick) {
						waterWhite1.setAlpha(0.3f);
						waterWhite.setAlpha(0.3f);
						waterWhite.setClickable(false);
						
					}
					if (!airClick) {
						airWhite1.setAlpha(0.3f);
						airWhite.setAlpha(0.3f);
						airWhite.setClickable(false);
					}	
				}
				break;
			case R.id.airwhite:
				if (!airClick) {
					
					MediaHelper.playSfx();
					airWhite1.setAlpha(1.0f);
					airWhite.setAlpha(1.0f);
					airWhite.setClickable(true);
					disposeAll();
					clearAllAnimation ();
					
					if (press == 1) {
						press = 2;
						viewAnimation.alphaAnimation(tap, 2);
						viewAnimation.alphaAnimation(airHeading, 1);
						viewAnimation.alphaAnimation(animalHeading, 1);
						viewAnimation.alphaAnimation(waterHeading, 1);
					}
					// Same steps again; here airAnimation is scheduled before the flip starts.
					airAnimation ();
					flipCard(airWhite, airWhite1, airOuter);
					setAudioHandler("cbse_g08_s02_l03_t02_f13air");
					airClick = true;
					if (!animalClick) {
						animalWhite1.setAlpha(0.3f);
						animalWhite.setAlpha(0.3f);
						animalWhite.setClickable(false);

					}
					
					if (!waterClick) {
						waterWhite1.setAlpha(0.3f);
						waterWhite.setAlpha(0.3f);
						waterWhite.setClickable(false);
					}
					
				}
				break;
			}
		}
	}
	
	/**
	 * Plays the named clip through MediaHelper and starts it once the player reports it is
	 * prepared.
	 */
	public void playAudio(String audioName) {
		
		MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion enables clicks and restores every unopened card, front and back
				// layouts alike, to full opacity and clickability. It then releases this player.
				Active =true;
				if(!animalClick){
					animalWhite1.setAlpha(1f);
					animalWhite.setAlpha(1f);
					animalWhite1.setClickable(true);
					animalWhite.setClickable(true);
				}
				if(!airClick){
					airWhite1.setAlpha(1f);
					airWhite.setAlpha(1f);
					airWhite1.setClickable(true);
					airWhite.setClickable(true);
				}
				if(!waterClick){
					waterWhite1.setAlpha(1f);
					waterWhite.setAlpha(1f);
					waterWhite1.setClickable(true);
					waterWhite.setClickable(true);
				}
				
				mp.release();
			}
		});
	}
	
	/**
	 * Releases the main player first and then requests the new clip 150 ms later, so each clip is
	 * requested only after the previous main player is released.
	 */
	public void setAudioHandler(final String audioName) {

		MediaHelper.releaseMainPlayer();

		postThreadDelayed(new Runnable() {
			public void run() {
				playAudio(audioName);
			}
		}, 150);

	}

}
