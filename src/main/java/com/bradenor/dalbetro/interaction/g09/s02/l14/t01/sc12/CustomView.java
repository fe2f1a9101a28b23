/*
 * Builds a narrated slide on how CFC gas breaks down ozone. The slide is made from a fixed layout,
 * whose child views are collected into arrays through parallel id tables. After a few shapes and a
 * sized closing caption are styled, an opening audio clip plays. Its completion callback queues
 * the rest of the slide as ViewAnimation calls and postThreadDelayed runnables on one shared
 * millisecond timeline. The runnables swap the reused bottom caption and move a ten-dot progress
 * bar, and indicator keeps one dot filled. A screen-destroy listener calls disposeAll and releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc12;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every view lookup happens in the constructor, so the arrays below are only usable after
 * construction has finished.
 */
public class CustomView extends MSView {
	public ImageView periodic;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public LinearLayout[] linear = new LinearLayout[3];
	/**
	 * text[i] is filled from textid[i], so index 4 is the bottom caption that is rewritten at each
	 * step and index 8 is the closing caption.
	 */
	public TextView[] text = new TextView[9];
	public int textid[] = {R.id.oxygenText,R.id.ozoneText,R.id.ozoneLayerText,
			R.id.ultraText,R.id.bottomText,R.id.refrigeratorText,
			R.id.tvText,R.id.nasaText,R.id.nasabottomText};
	/**
	 * image[i] comes from imageid[i], and all 26 ids have a slot. Later code uses these indices
	 * directly, for example 12 for the refrigerator and 14 to 18 for the five chlorine stages.
	 */
	public ImageView[] image = new ImageView[26];
	public int imageid[] = {R.id.cfcShadow,R.id.cfcCircle,R.id.oxygen,
			R.id.ozone,R.id.earth,R.id.ozoneLayer,R.id.ozoneLine,
			R.id.ultraLine,R.id.arrow1,R.id.rayReflected1,
			R.id.arrow2,R.id.rayReflected2,R.id.refrigerator,
			R.id.tv,R.id.chlorine1,R.id.chlorine2,
			R.id.chlorine3,R.id.chlorine4,R.id.chlorine5,
			R.id.ray1,R.id.ray2,R.id.ray11,R.id.ray22,
			R.id.ray33,R.id.arrow01,R.id.arrow02};

	/**
	 * Scene groups: 0 oxygen, 1 earth, 2 ray, 3 tv, 4 cfc, 5 rayCFC, 6 chlorine, 7 nasa, shown one
	 * after another along the timeline.
	 */
	public RelativeLayout relative[] = new RelativeLayout[8];
	public int relativeid[] = {R.id.oxygenLayer,R.id.earthLayer,R.id.ray,
			R.id.tvLayer,R.id.cfcLayer,R.id.rayCFC,
			R.id.chlorineLayer,R.id.nasaLayer};
	/**
	 * The ten progress dots. Each one is looked up through the matching id entry.
	 */
	public TextView[] indicator = new TextView[10];
	public int id[] = { R.id.indicator1, R.id.indicator2, R.id.indicator3, R.id.indicator4, R.id.indicator5,R.id.indicator6, R.id.indicator7, R.id.indicator8, R.id.indicator9, R.id.indicator10 };
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		/* Inflating the layout */
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l14_t01_sc05, null);
		/* Adding a view to the MainScreen */
		addView(rootContainer);

		for (int i = 0; i < indicator.length; i++) {
			// The cast needs each dot's layout background to be a GradientDrawable; any other
			// drawable throws ClassCastException.
			indicator[i] = (TextView) findViewById(id[i]);
			((GradientDrawable) indicator[i].getBackground()).setColor(Color.parseColor("#000000"));
		}
		for (int i = 0; i<text.length; i++){
			text[i] = (TextView)findViewById(textid[i]);
		}
		for (int i  = 0; i<relative.length; i++){
			relative[i] = (RelativeLayout)findViewById(relativeid[i]);
		}
		for (int i  = 0; i<linear.length; i++){
		}
		for (int i = 0; i<image.length; i++){
			image[i] = (ImageView)findViewById(imageid[i]);
		}
		// image[0] and image[1] get plain round grey and white backgrounds, and both are faded out
		// together at 29000.
		image[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#aab2b4", "#aab2b4", 180));
		image[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180));
		SpannableString spanString = new SpannableString("This process has created a hole in \nthe ozone layer above Antarctica.");
		// The flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. End offsets are exclusive, so 17 to 25
		// covers "created " and 27 to 32 covers "hole ". Editing this sentence shifts every
		// offset.
		spanString.setSpan(new RelativeSizeSpan(1.33f), 17, 25, 33);
		spanString.setSpan(new RelativeSizeSpan(2f), 27, 32, 33);
		// 32 to 35 is "in " before the newline, 40 to 51 is "ozone layer", and 57 to 68 is the
		// space plus "Antarctica", leaving the final period unscaled.
		spanString.setSpan(new RelativeSizeSpan(1.7f), 32, 35, 33);
		spanString.setSpan(new RelativeSizeSpan(2f), 40, 51, 33);
		spanString.setSpan(new RelativeSizeSpan(1.33f), 57, 68, 33);
		text[8].setText(spanString);
		((GradientDrawable) image[9].getBackground()).setStroke(6,Color.parseColor("#8e24aa"),24,8);
		((GradientDrawable) image[11].getBackground()).setStroke(6,Color.parseColor("#8e24aa"),24,8);
		// Indices 19 to 23 are ray1, ray2, ray11, ray22 and ray33, so they get the same dashed
		// outline as the reflected rays.
		for (int i = 19; i<24; i++) {
			((GradientDrawable)image[i].getBackground()).setStroke(6,Color.parseColor("#8e24aa"),24,8);
		}
		// Dot 0 is filled while the intro clip plays.
		indicator(0);//intermediate indicator visible
		// The final arguments here, 200 and 700, sit on the same millisecond scale as the later
		// calls. The oxygen and ozone images come in first and their labels follow.
		viewAnimation.alphaTrans(image[2], 0, 1, 0, 0, 0, 0, 500, 200);
		viewAnimation.alphaTrans(image[3], 0, 1, 0, 0, 0, 0, 500, 200);
		viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 700);
		viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 700);
		// Everything after the intro waits for this clip to finish. If it never completes, the
		// slide stays on the oxygen scene.
		MediaHelper.playMusic("cbse_g09_s02_l14_sc1_04_04", new MediaPlayer.OnCompletionListener() {
			@Override 
			public void onCompletion(MediaPlayer mp) {
				// Every delay from here on counts from this callback, not from construction.
				viewAnimation.alphaTrans(relative[0], 1, 0, 0, 0, 0, 0, 1000, 1000);
				viewAnimation.alphaTrans(relative[1], 0, 1, 0, 0, 0, 0, 1000, 1000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						indicator(1);
					}
				}, 2000);
				viewAnimation.alphaTrans(image[4], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 2000);
				viewAnimation.alphaTrans(image[5], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 2000);
				// The ray group starts offset by -650 dp in X, scaled for the screen, within the
				// same call that fades it in.
				viewAnimation.alphaTrans(relative[2], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-650), 0, 0, 0, 1000, 2500);
				viewAnimation.alphaTrans(image[24], 1, 0, 0, 0, 0, 0, 200, 4000);
				viewAnimation.alphaTrans(image[25], 1, 0, 0, 0, 0, 0, 200, 4000);
				viewAnimation.alphaTrans(image[8], 0, 1, 0, 0, 0, 0, 1000, 4000);
				viewAnimation.alphaTrans(image[9], 0, 1, 0, 0, 0, 0, 1000, 4000);
				viewAnimation.alphaTrans(image[10], 0, 1, 0, 0, 0, 0, 1000, 4000);
				viewAnimation.alphaTrans(image[11], 0, 1, 0, 0, 0, 0, 1000, 4000);
				viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 5000);
				viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, 0, 0, 500, 6000);
				viewAnimation.scaleObject(image[6], 0, 1, 1, 1, 0, 0, 500, 5500);
				viewAnimation.alphaTrans(image[7], 0, 1, 0, 0, 0, 0, 500, 6500);
				// The caption text is set early, but it only appears with its fade at 7000.
				text[4].setText("A layer of ozone covers the Earth and protects \nus from harmful  ultraviolet radiation.");
				viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 7000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// At 16000 the earth scene and its caption are cleared, exactly as
						// relative[3] and the refrigerator and tv images arrive.
						viewAnimation.alphaTrans(relative[1], 1, 0, 0, 0, 0, 0, 1000, 0);
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 16000);
				viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 1000, 16000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						indicator(2);
					}
				}, 17000);
				viewAnimation.alphaTrans(image[12], 0, 1, 0, 0, 0, 0, 500, 16000);
				viewAnimation.alphaTrans(image[13], 0, 1, 0, 0, 0, 0, 500, 16000);
				viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 16000);
				viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 500, 16500);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// The caption is changed and then faded in at 18000, one second after dot
						// 2 is filled.
						text[4].setText("CFC gas is manufactured for refrigerators and air conditioners. \nWhen released in air, it reaches the ozone layer.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);
					}
				}, 18000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// The tv scene leaves at 26000, the same moment the cfc group starts its
						// scale animation. The caption fade-out below uses that delay too.
						viewAnimation.alphaTrans(relative[3],1,0,0,0,0,0,1000,0);					}
				}, 26000);
				viewAnimation.alphaScaleanimation(relative[4], 0, 1.2f, 0, 1.2f, 0.5f, 0.5f, 0, 1, 1000, 26000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						indicator(3);
					}
				}, 27000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 26000);
				// The two round shapes styled in the constructor are removed at 29000, before the
				// rayCFC group slides in at 34000.
				viewAnimation.alphaTrans(image[0], 1, 0, 0, 0, 0, 0, 500, 29000);
				viewAnimation.alphaTrans(image[1], 1, 0, 0, 0, 0, 0, 500, 29000);
				viewAnimation.alphaTrans(relative[5], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-500), 0, 0, 0, 1000, 34000);
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						indicator(4);
					}
				}, 35000);
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The caption for dot 4 is posted with the same 35000 delay as the
						// indicator change, so the two switch together.
						text[4].setText("When exposed to ultraviolet radiation,"+"\n"+"a chlorine atom in the CFC breaks away.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);					}
				}, 35000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {                                                                                                                        
						// At 41000 the cfc group and caption go, and the chlorine group fades in
						// at the same delay.
						viewAnimation.alphaTrans(relative[4], 1, 0, 0, 0, 0, 0, 1000, 0);
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 41000);
				viewAnimation.alphaTrans(relative[6], 0, 1, 0, 0, 0, 0, 1000, 41000);
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						indicator(5);
					}
				}, 42000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						text[4].setText("The free chlorine atom takes away an oxygen atom from an ozone \nmolecule leaving behind an oxygen molecule with two oxygen atoms.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);					}
				}, 42000);
				// The chlorine images form a chain that swaps each image for the next: 14 to 15 at
				// 56000, 15 to 16 at 61000, 16 to 17 at 68000 and 17 to 18 at 81000.
				viewAnimation.alphaTrans(image[14], 1, 0, 0, 0, 0, 0, 1000, 56000);
				viewAnimation.alphaTrans(image[15], 0, 1, 0, 0, 0, 0, 1000, 56000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						text[4].setText("This new molecule comes closer to a similar molecule.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);
					}
				}, 57000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						indicator(6);
					}
				}, 57000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						viewAnimation.alphaTrans(image[15], 1, 0, 0, 0, 0, 0, 1000, 0);					}
				}, 61000);
				viewAnimation.alphaTrans(image[16], 0, 1, 0, 0, 0, 0, 1000, 61000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// The outgoing image and the caption fade together so the next stage and
						// its new text start cleanly.
						viewAnimation.alphaTrans(image[16], 1, 0, 0, 0, 0, 0, 1000, 0);
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 68000);
				viewAnimation.alphaTrans(image[17], 0, 1, 0, 0, 0, 0, 1000, 68000);
				postThreadDelayed(new Runnable() {			
					@Override
					public void run() {
						indicator(7);
					}
				}, 69000);
				postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Three lines make this the longest caption. It stays up from 69000 to
						// 81000 before fading.
						text[4].setText("The oxygen atom pulled away by the chlorine atom binds with another free \noxygen atom to form an oxygen molecule of two oxygen atoms."
								+ "\nThe chlorine atom is free again to break another ozone molecule.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);					
					}
				}, 69000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						viewAnimation.alphaTrans(image[17], 1, 0, 0, 0, 0, 0, 1000, 0);
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 81000);
				viewAnimation.alphaTrans(image[18], 0, 1, 0, 0, 0, 0, 1000, 81000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						text[4].setText("One free chlorine molecule can break 100,000 ozone molecules.");
						viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 500, 0);
					}
				}, 82000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						indicator(8);
					}
				}, 82000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// At 94000 the chlorine scene and caption are cleared for the last group,
						// and the sized closing caption text[8] fades in at 95000.
						viewAnimation.alphaTrans(relative[6], 1, 0, 0, 0, 0, 0, 1000, 0);
						viewAnimation.alphaTrans(text[4], 1, 0, 0, 0, 0, 0, 500, 0);
					}
				}, 94000);
				viewAnimation.alphaTrans(relative[7], 0, 1, 0, 0, 0, 0, 1000, 94000);
				postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// Dot 9 is the last dot, so the progress bar reads complete with the
						// closing caption.
						indicator(9);
					}
				}, 95000);
				viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, 0, 0, 500, 95000);
			}
		});
		// The destroy callback calls disposeAll and then releases the shared main player.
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
	 * Fills dot intermediate with a round black drawable and resets every other dot to the ring
	 * drawable. A value outside 0 to 9 leaves all ten as rings, and the fixed bound 10 must match
	 * indicator.length.
	 */
	public void indicator(int intermediate) {
		for (int i = 0; i < 10; i++) {
			if (i == intermediate)
				indicator[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
			else
				indicator[i].setBackground(getResources().getDrawable(R.drawable.ring));
		}
	}
}
