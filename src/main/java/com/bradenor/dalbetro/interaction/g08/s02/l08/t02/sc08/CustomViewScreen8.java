/*
 * Builds an interactive nucleus screen. The nucleus image zooms and fades in, four lines grow, and
 * four topic labels slide in, all on staggered delays while the intro narration plays. When that
 * narration ends, the shared completion listener enables the topic buttons. Touching a button
 * recolors it, reveals its bullet rows and plays that topic's narration; the same listener then
 * enables only the buttons whose first bullet is still hidden. The animation fields hold only the
 * most recently created animations, and those are what the destroy listener cancels.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc08;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends RelativeLayout{

	private final RelativeLayout rootContainer;

	public Context context;

	/**
	 * Line images that grow out from chosen pivot points after the nucleus has appeared.
	 */
	public ImageView nucleusImgVw, line1,line2,line3,line4;

	public RelativeLayout nucMembLayout,chromosomeLayout,chromatineLayout,nucleolusLayout;
	
	public RelativeLayout nucMembClickLayout,chromosomeClickLayout,chromatineClickLayout,nucleolusClickLayout;
	
	/**
	 * Bullet rows revealed under each topic after its button is touched; the visibility of each
	 * topic's first bullet also marks that topic as used.
	 */
	public RelativeLayout nucMembLayoutBullet1,nucMembLayoutBullet2,
			chromosomeLayoutBullet1,chromosomeLayoutBullet2,chromatineLayoutBullet1,
			nucleolusLayoutBullet1;
	
	public ImageView nucMembImgVw1,chromosomeImgVw1,chromatineImgVw1,nucleolusImgVw1,chromosomeImgVw2,
	nucMembImgVw2,chromatineImgVw2,nucleolusImgVw2;

	/**
	 * Each helper overwrites these on every call, so they always refer to the latest animation
	 * started, not to one per view.
	 */
	public Animation transAnim, fadeAnim, scaleAnim;
	public AnimationSet transFadeSet, scaleFadeSet;
	public GradientDrawable roundRect;

	public String mPlayer1,mPlayerChromosome,mPlayerNucMemb,mPlayerChromatine,mPlayerNucleolus;

	/**
	 * Shared by the intro narration and every topic narration, so each clip ending runs the same
	 * release-and-enable step.
	 */
	public MediaPlayer.OnCompletionListener audioFinish;
	/**
	 * One instance is attached to each of the four click layouts; it uses identity checks on the
	 * touched view to choose the topic.
	 */
	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true for every action consumes the whole gesture, so ACTION_UP reaches
			// this listener after ACTION_DOWN.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				animateButtonTouchEffect(v, 4);
				break;

			case MotionEvent.ACTION_UP:
				
				// Every button is disabled before the topic clip starts, so no second topic can
				// start until audioFinish runs enableClicks.
				disableClicks();
				MediaHelper.playSfx();
				if (v == chromosomeClickLayout) {

					MediaHelper.playMusic(mPlayerChromosome, audioFinish);

					// Recoloring to "#669900", the color of the second image, marks the chosen
					// topic.
					fillRoundRectBgColor(chromosomeImgVw1, "#669900");
					// Making the first bullet visible is what enableClicks checks to keep this
					// button disabled from now on.
					chromosomeLayoutBullet1.setVisibility(View.VISIBLE);
					// The second bullet starts from -150 instead of -80, so it travels farther and
					// appears below the first.
					transFadeView(chromosomeLayoutBullet1, 0, 0, -80, 0, 0, 500);
					transFadeView(chromosomeLayoutBullet2, 0, 0, -150, 0, 0, 500);

				} else if (v == nucMembClickLayout) {
					
					MediaHelper.playMusic(mPlayerNucMemb, audioFinish);

					fillRoundRectBgColor(nucMembImgVw1, "#669900");
					nucMembLayoutBullet1.setVisibility(View.VISIBLE);
					transFadeView(nucMembLayoutBullet1, 0, 0, -80, 0, 0, 500);
					transFadeView(nucMembLayoutBullet2, 0, 0, -150, 0, 0, 500);

				} else if (v == chromatineClickLayout) {

					MediaHelper.playMusic(mPlayerChromatine, audioFinish);

					fillRoundRectBgColor(chromatineImgVw1, "#669900");
					// Chromatine and nucleolus each have a single bullet row, so only one slide-in
					// runs here.
					chromatineLayoutBullet1.setVisibility(View.VISIBLE);
					transFadeView(chromatineLayoutBullet1, 0, 0, -80, 0, 0, 500);

				} else if (v == nucleolusClickLayout) {
					
					MediaHelper.playMusic(mPlayerNucleolus, audioFinish);

					fillRoundRectBgColor(nucleolusImgVw1, "#669900");
					nucleolusLayoutBullet1.setVisibility(View.VISIBLE);
					transFadeView(nucleolusLayoutBullet1, 0, 0, -80, 0, 0, 500);

				}

				break;

			case MotionEvent.ACTION_CANCEL:
				return true;

			default:
				break;
			}
			return true;
		}

	};

	/**
	 * The touch-reveal flow relies on declareParams running first, because it looks up every view
	 * and attaches the touch listeners.
	 */
	public CustomViewScreen8(Context context) {
		super(context);
		this.context=context;
		/**
		 * Root Container Starts
		 */

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l08_t02_sc08, null);

		addView(rootContainer);

		/**
		 * Root Container Ends
		 */

		declareParams();
		// Buttons stay disabled through the intro; the intro narration's completion listener is
		// the first place they are enabled.
		disableClicks();
		
		// Note the argument order of delay then duration: the nucleus starts at 1000 ms and takes
		// 1000 ms, going from 1.5x size and 0.1 alpha to its normal look.
		scaleFadeView(nucleusImgVw, 1.5f, 1, 1.5f, 1, 162, 165, (float)0.1, 1, 1000, 1000);
		
		// Lines grow from zero to full size starting at 2000 ms, after the nucleus animation has
		// ended.
		scaleView(line1, 0, 1, 0, 1, 140, 30, 2000, 500);
		scaleView(line2, 0, 1, 0, 1, 5, 40, 2000, 500);
		scaleView(line3, 0, 1, 0, 1, 217, -35, 2000, 500);
		scaleView(line4, 0, 1, 0, 1, 17, -55, 2000, 500);
		
		// Labels start at 2500 ms, once the lines are drawn. The +20 and -20 offsets make the two
		// pairs slide in from opposite sides.
		transFadeView(nucMembLayout, 20, 0, 0, 0, 2500, 500);
		transFadeView(chromosomeLayout, 20, 0, 0, 0, 2500, 500);
		transFadeView(chromatineLayout, -20, 0, 0, 0, 2500, 500);
		transFadeView(nucleolusLayout, -20, 0, 0, 0, 2500, 500);

		MediaHelper.triggerRedraw();

		playAudio();
		clearScreen();
	}

	/**
	 * when button clicked, pressed effects
	 */
	private void animateButtonTouchEffect(View v, int marginBottom) {
		
		ImageView pressImgView = null;
		
		// The final else catches any other view. In practice that is only nucleolusClickLayout,
		// because just the four click layouts use this listener.
		if (v == nucMembClickLayout) {
			
			pressImgView = nucMembImgVw1;
			
		} else if (v == chromosomeClickLayout) {
			
			pressImgView = chromosomeImgVw1;
			
		} else if (v == chromatineClickLayout) {
			
			pressImgView = chromatineImgVw1;
			
		} else {
			
			pressImgView = nucleolusImgVw1;
			
		}
		
		// Moves the image's top edge to 4 pixels inside its parent to give a pressed look. The
		// image keeps this position after release.
		pressImgView.setY(4);
	}

	/**
	 * when leave the screen, clear resources
	 */
	private void clearScreen() {
		// Registers a single static hook on MediaHelper; building another screen replaces it. It
		// stops the narration and cancels only the last animations stored in the fields.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				
				transAnim.cancel();
				fadeAnim.cancel();
				scaleAnim.cancel();
			}
		};
	}
	
	/**
	 * Declare params
	 */
	private void declareParams() {
		
		nucMembLayout = (RelativeLayout) findViewById(R.id.nucMembLayout);
		chromosomeLayout = (RelativeLayout) findViewById(R.id.chromosomeLayout);
		chromatineLayout = (RelativeLayout) findViewById(R.id.chromatineLayout);
		nucleolusLayout = (RelativeLayout) findViewById(R.id.nucleolusLayout);
		
		nucMembClickLayout = (RelativeLayout) findViewById(R.id.nucMembClickLayout);
		chromosomeClickLayout = (RelativeLayout) findViewById(R.id.chromosomeClickLayout);
		chromatineClickLayout = (RelativeLayout) findViewById(R.id.chromatineClickLayout);
		nucleolusClickLayout = (RelativeLayout) findViewById(R.id.nucleolusClickLayout);
		
		nucMembLayoutBullet1 = (RelativeLayout) findViewById(R.id.nucMembBullet1Layout);
		nucMembLayoutBullet2 = (RelativeLayout) findViewById(R.id.nucMembBullet2Layout);
		chromosomeLayoutBullet1 = (RelativeLayout) findViewById(R.id.chromosomeBullet1Layout);
		chromosomeLayoutBullet2 = (RelativeLayout) findViewById(R.id.chromosomeBullet2Layout);
		nucleolusLayoutBullet1 = (RelativeLayout) findViewById(R.id.nucleolusBullet1Layout);
		chromatineLayoutBullet1 = (RelativeLayout) findViewById(R.id.chromatineBullet1Layout);
		
		line1 = (ImageView) findViewById(R.id.imageViewLine1);
		line2 = (ImageView) findViewById(R.id.imageViewLine2);
		line3 = (ImageView) findViewById(R.id.imageViewLine3);
		line4 = (ImageView) findViewById(R.id.imageViewLine4);
		
		nucleusImgVw = (ImageView) findViewById(R.id.imageViewNucleus);
		nucleusImgVw.setImageBitmap(MediaHelper
				.loadImage("t2_08_01"));
		line1.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));
		line2.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));
		line3.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));
		line4.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));
		
		nucMembImgVw1 = (ImageView) findViewById(R.id.imageViewNucMemb1);
		nucMembImgVw2 = (ImageView) findViewById(R.id.imageViewNucMemb2);
		chromosomeImgVw1 = (ImageView) findViewById(R.id.imageViewChromosome1);
		chromosomeImgVw2 = (ImageView) findViewById(R.id.imageViewChromosome2);
		chromatineImgVw1 = (ImageView) findViewById(R.id.imageViewChromatine1);
		chromatineImgVw2 = (ImageView) findViewById(R.id.imageViewChromatine2);
		nucleolusImgVw1 = (ImageView) findViewById(R.id.imageViewNucleolus1);
		nucleolusImgVw2 = (ImageView) findViewById(R.id.imageViewNucleolus2);
		
		this.mPlayer1 = "cbse_g08_s02_l08_t02_f8a";
		this.mPlayerChromosome = "cbse_g08_s02_l08_t02_f8d";
		this.mPlayerNucleolus = "cbse_g08_s02_l08_t02_f8c";
		this.mPlayerNucMemb = "cbse_g08_s02_l08_t02_f8b";
		this.mPlayerChromatine = "cbse_g08_s02_l08_t02_f8e";
		
		fillRoundRectBgColor(nucMembImgVw1, "#99CC00");
		fillRoundRectBgColor(nucMembImgVw2, "#669900");
		fillRoundRectBgColor(chromosomeImgVw1, "#99CC00");
		fillRoundRectBgColor(chromosomeImgVw2, "#669900");
		fillRoundRectBgColor(chromatineImgVw1, "#99CC00");
		fillRoundRectBgColor(chromatineImgVw2, "#669900");
		fillRoundRectBgColor(nucleolusImgVw1, "#99CC00");
		fillRoundRectBgColor(nucleolusImgVw2, "#669900");
		
		nucMembClickLayout.setOnTouchListener(new MyTouchListener());
		chromosomeClickLayout.setOnTouchListener(new MyTouchListener());
		chromatineClickLayout.setOnTouchListener(new MyTouchListener());
		nucleolusClickLayout.setOnTouchListener(new MyTouchListener());
	}
	
	/**
	 * disable clicks
	 */
	private void disableClicks() {
		
		// A disabled view does not pass touches to its OnTouchListener, so MyTouchListener stays
		// silent until enableClicks runs.
		nucMembClickLayout.setEnabled(false);
		chromosomeClickLayout.setEnabled(false);
		chromatineClickLayout.setEnabled(false);
		nucleolusClickLayout.setEnabled(false);
	}
	
	/**
	 * enable clicks
	 */
	private void enableClicks() {
		
		// A visible first bullet means the topic was already chosen, so that button stays
		// disabled. Once all four topics are chosen, every button stays disabled.
		if (nucMembLayoutBullet1.getVisibility()!=View.VISIBLE) {
			nucMembClickLayout.setEnabled(true);
		}
		if (chromosomeLayoutBullet1.getVisibility()!=View.VISIBLE) {
			chromosomeClickLayout.setEnabled(true);
		}
		if (chromatineLayoutBullet1.getVisibility()!=View.VISIBLE) {
			chromatineClickLayout.setEnabled(true);
		}
		if (nucleolusLayoutBullet1.getVisibility()!=View.VISIBLE) {
			nucleolusClickLayout.setEnabled(true);
		}
	}
	
	/**
	 * fill rectangle bg color
	 * @param view view to change
	 * @param colorHex hex code
	 */
	private void fillRoundRectBgColor(View view, String colorHex) {
		// The background must come from a GradientDrawable resource, or the cast below throws
		// ClassCastException.
		view.setBackgroundResource(R.drawable.cell_round_rect);
		roundRect = (GradientDrawable) view.getBackground();
		// Color.parseColor throws IllegalArgumentException for a string that is not a valid color
		// such as "#99CC00".
		roundRect.setColor(Color.parseColor(colorHex));
		// The radius is in pixels, so the rounding does not scale with screen density.
		roundRect.setCornerRadius(10);
	}
	
	/**
	 * play audio
	 */
	private void playAudio() {
		// Stored in a field so the touch handler can pass the same listener to each topic
		// narration.
		audioFinish=new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				
				enableClicks();
			}
		};
		
		MediaHelper.playMusic(this.mPlayer1, audioFinish);
	}
	
	/**
	 * scale and fade View
	 * 
	 * @param view  whom to do effect
	 * @param sScaleX  Start X scaling (0 to 1)
	 * @param eScaleX  End X scaling (0 to 1)
	 * @param sScaleY  Start Y scaling (0 to 1)
	 * @param eScaleY  End Y scaling (0 to 1)
	 * @param scaleX pivot X axis
	 * @param scaleY pivot Y axis
	 * @param sAlpha start alpha
	 * @param eAlpha end alpha
	 * @param delay start delay
	 * @param duration time to do effect for scaling and fading
	 */
	private void scaleFadeView(View view, float sScaleX, int eScaleX, float sScaleY, int eScaleY,  int scaleX, int scaleY, float sAlpha, float eAlpha, int delay, int duration) {
		
		// Both pivot values are converted with the X-resolution helper, including the vertical
		// one.
		float x = MkWidgetUtil.getDpAsPerResolutionX(scaleX);
		float y = MkWidgetUtil.getDpAsPerResolutionX(scaleY);
		
		// The pivot is an absolute pixel offset from the view's top-left. For example, the nucleus
		// at 162 and 165 units scales around that point, not around its origin.
		scaleAnim = new ScaleAnimation(sScaleX,eScaleX,sScaleY,eScaleY,x,y);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		fadeAnim = new AlphaAnimation(sAlpha, eAlpha);
		fadeAnim.setDuration(duration);
		// CommonHelper receives the fade and the delay and returns the set that holds both
		// animations. No fillAfter is set, since the end state of scale 1 and alpha 1 equals the
		// view's normal look.
		scaleFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim,delay,false);
		scaleFadeSet.addAnimation(scaleAnim);
		scaleFadeSet.addAnimation(fadeAnim);
		view.startAnimation(scaleFadeSet);
	}
	
	/**
	 * scale View
	 * @param view whom to do effect
	 * @param sScaleX start X scaling (0 to 1)
	 * @param eScaleX end X scaling (0 to 1)
	 * @param sScaleY start Y scaling (0 to 1)
	 * @param eScaleY end Y scaling (0 to 1)
	 * @param scaleX pivot X axis
	 * @param scaleY pivot Y axis
	 * @param delay start delay
	 * @param duration time to do effect
	 */
	private void scaleView(View view, int sScaleX, int eScaleX, int sScaleY, int eScaleY,  int scaleX, int scaleY, int delay, int duration) {
		
		// Scale factors are ints, so only whole sizes such as 0 to 1 can be given here. Fractional
		// scales go through scaleFadeView.
		float x = MkWidgetUtil.getDpAsPerResolutionX(scaleX);
		float y = MkWidgetUtil.getDpAsPerResolutionX(scaleY);
		
		scaleAnim = new ScaleAnimation(sScaleX,eScaleX,sScaleY,eScaleY,x,y);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		// fillAfter keeps the line at its final size after the animation instead of snapping back
		// to its resting state.
		scaleAnim.setFillAfter(true);
		view.startAnimation(scaleAnim);
	}
	
	/**
	 * Translate and fade view
	 * 
	 * @param view whom to do effect
	 * @param xFrom trans from x position
	 * @param xTo trans to x position
	 * @param yFrom trans from y position
	 * @param yTo trans to y position
	 * @param delay start delay
	 * @param duration time to do effect
	 */
	private void transFadeView(View view, int xFrom, int xTo, int yFrom, int yTo, int delay, int duration) {
		
		// Offsets are converted to screen-scaled pixels. The "to" values are 0 at every call site,
		// so each view slides from its offset into its laid-out place.
		float xFrom_ = MkWidgetUtil.getDpAsPerResolutionX(xFrom);
		float xTo_ = MkWidgetUtil.getDpAsPerResolutionX(xTo);
		float yFrom_ = MkWidgetUtil.getDpAsPerResolutionX(yFrom);
		float yTo_ = MkWidgetUtil.getDpAsPerResolutionX(yTo);
		
		transAnim = new TranslateAnimation(xFrom_, xTo_, yFrom_, yTo_);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);
		// The fade always runs from 0 to 1, so this helper only reveals views and cannot hide
		// them.
		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(duration);
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim,delay,false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		// fillAfter is set on the whole set so that translation and alpha both keep their end
		// values.
		transFadeSet.setFillAfter(true);
		view.startAnimation(transFadeSet);
	}
	
	
}
