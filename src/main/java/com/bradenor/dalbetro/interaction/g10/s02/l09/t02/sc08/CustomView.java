/*
 * Builds an interactive lesson screen: five labelled buttons, each with a shadow copy, fade in one
 * after another with arrows between them, slide right together, and then an explanation panel with
 * a picture appears. The constructor inflates the layout, and loadContainer schedules the whole
 * intro, using animSet for property animations and scaleView for the arrows. Each click in onClick
 * first resets every button through structure, then highlights the chosen one, swaps the
 * explanation text and replays the panel animations. The animId passed to animSet decides what
 * runs when its scaleY animator ends, and this is how buttons are unlocked one step at a time
 * after each choice.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc08;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the click listener for the five buttons; the view fields are filled once in
 * loadContainer and must be set before animSet, onClick or structure touch them.
 */
public class CustomView extends MSView implements View.OnClickListener{

	public TextView txtExplanation;
	public RelativeLayout rootContainer, figureExpln;
	public TextView Dryopithecus,Ramapithecus,Australopithecus,HomoErectus,HomoSapiens;
	public TextView Dryopithecus_shadow,Ramapithecus_shadow,Australopithecus_shadow,HomoErectus_shadow,HomoSapiens_shadow;
	public ImageView arrow1,arrow2,arrow3,arrow4;
	/**
	 * Explanation texts, one per button, put into txtExplanation through Html.fromHtml when the
	 * matching button is chosen.
	 */
	public String Dry, Ram, Aus, HomEre, HomSap;
	/**
	 * Holds only the set built by the latest animSet call, because each call replaces it; the
	 * destroy listener cancels just that one.
	 */
	public AnimatorSet animset;
	/**
	 * Like animset, this is overwritten on every animSet call, so it points at the most recently
	 * created scaleY animator; it is set to null once the screen is destroyed.
	 */
	public ObjectAnimator scaleY;
	public ImageView imgDry0,imgRam,imgAustral,imgHomErect,imgHomSapiens;

	public CustomView(Context context) {
		super(context);
		// The layout is inflated with no parent and then added as a child here, so findViewById in
		// loadContainer can reach its children only after addView.
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_cbse_g10_s02_l09_t2_3_1a, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.playAudio("cbse_g10_s02_l09_t02_sc08");
		// On screen destroy, stops the latest animations, releases the main player and disposes
		// resources; scaleY is nulled last because the calls before it still use it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				clearAnimation();
				animset.cancel();
				animset.end();
				MediaHelper.releaseMainPlayer();
				disposeAll();
				scaleY.cancel();
				scaleY.end();
				scaleY.removeAllListeners();
				scaleY = null;

			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Looks up the views, locks all five buttons and queues the full intro timeline by start
	 * delay, in ms from now. Labels appear at 1000, 2200, 3200, 4300 and 5400, and the arrows
	 * between them at 1600, 2700, 3700 and 4900. A shared rightward slide follows at 6900 and the
	 * explanation panel at 7900. Each step lasts 500 ms, so every arrow starts about 100 ms after
	 * the label before it finishes fading in.
	 */
	private void loadContainer() {

		figureExpln = (RelativeLayout) findViewById(R.id.figureExpln);
		txtExplanation = (TextView) findViewById(R.id.txtExplanation);

		
		Dryopithecus = (TextView) findViewById(R.id.Dryopithecus);
		Dryopithecus_shadow = (TextView) findViewById(R.id.Dryopithecus_shadow);
		Ramapithecus = (TextView) findViewById(R.id.Ramapithecus);
		Ramapithecus_shadow = (TextView) findViewById(R.id.Ramapithecus_shadow);
		Australopithecus = (TextView) findViewById(R.id.Australopithecus);
		Australopithecus_shadow = (TextView) findViewById(R.id.Australopithecus_shadow);
		HomoErectus = (TextView) findViewById(R.id.HomoErectus);
		HomoErectus_shadow = (TextView) findViewById(R.id.HomoErectus_shadow);
		HomoSapiens = (TextView) findViewById(R.id.HomoSapiens);
		HomoSapiens_shadow = (TextView) findViewById(R.id.HomoSapiens_shadow);
		
		arrow1 = (ImageView) findViewById(R.id.arrow1);
		arrow2 = (ImageView) findViewById(R.id.arrow2);
		arrow3 = (ImageView) findViewById(R.id.arrow3);
		arrow4 = (ImageView) findViewById(R.id.arrow4);
		
		imgDry0 = (ImageView) findViewById(R.id.imgDry0);
		imgRam = (ImageView) findViewById(R.id.imgRam);
		imgAustral = (ImageView) findViewById(R.id.imgAustral);
		imgHomErect = (ImageView) findViewById(R.id.imgHomErect);
		imgHomSapiens = (ImageView) findViewById(R.id.imgHomSapiens);

		Dryopithecus.setOnClickListener(this);
		Ramapithecus.setOnClickListener(this);
		Australopithecus.setOnClickListener(this);
		HomoErectus.setOnClickListener(this);
		HomoSapiens.setOnClickListener(this);

		// All buttons start disabled; the first one unlocked is Ramapithecus, once the narration
		// played by the animId 102 step completes.
		Dryopithecus.setEnabled(false);
		Ramapithecus.setEnabled(false);
		Australopithecus.setEnabled(false);
		HomoErectus.setEnabled(false);
		HomoSapiens.setEnabled(false);


		Dry = "Dryopithecus is the extinct species of apes whose fossils were found in eastern Africa. This species "
				+ "consisted of gorillas and chimpanzees which lacked most of the specializations that today distinguish humans "
				+ "from apes.";
		Ram = "Ramapithecus is the extinct species and considered to be the first direct ancestors of modern humans."
				+ " Fossils of Ramapithecus were found in the Sivalik hills of northern India and eastern parts of Africa. "
				+ "This species had a distinct jaw shape.";
		Aus = "Australopithecus is an extinct species related to modern human beings, whose fossils were found in the"
				+ " eastern, central and southern parts of Africa. This species had a combination of human and ape characteristics."
				+"They walked with two legs, like humans, but the size of their brains were smaller, like in apes.";
		HomEre = "Homo erectus is the extinct species which was most closely related to humans."
				+ "This species had many characteristics shown by modern humans."
				+ "It was found in Africa.";
		HomSap = "Homo sapiens is the species of human beings which we all belong to.";

		// Dryopithecus text is loaded first because the intro ends by revealing imgDry0 with this
		// panel.
		txtExplanation.setText(Html.fromHtml(Dry));
		
		// Fades the label in while translationX has the same start and end value, so it appears
		// off to the left at the converted -400 without moving; the slide comes later, at 6900.
		animSet(Dryopithecus,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);	
		animSet(Dryopithecus_shadow,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
		// Grows the arrow from zero height to full height with the pivot at its top-left corner,
		// so it seems to extend downward; X scale stays at 1.
		scaleView(arrow1, 2, 1.0f, 1.0f, 0f, 1f,0.0f,0.0f, 500, 1600);

		animSet(Ramapithecus,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 2200);
			animSet(Ramapithecus_shadow,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 2200);
		scaleView(arrow2, 2, 1.0f, 1.0f, 0f, 1f,0.0f,0.0f, 500, 2700);
		
		animSet(Australopithecus,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 3200);
			animSet(Australopithecus_shadow,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 3200);
		scaleView(arrow3, 2, 1.0f, 1.0f, 0f, 1f,0.0f,0.0f, 500, 3700);
		
		animSet(HomoErectus,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 4300);
			animSet(HomoErectus_shadow,1, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 4300);
		scaleView(arrow4, 2, 1.0f, 1.0f, 0f, 1f,0.0f,0.0f, 500, 4900);
		
		
		// animId 3 makes the end of this last label's scaleY animator give Dryopithecus its
		// highlighted background, marking it as the current choice before the panel appears.
		animSet(HomoSapiens,3, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 5400);
			animSet(HomoSapiens_shadow,3, MkWidgetUtil.getDpAsPerResolutionX(-400),MkWidgetUtil.getDpAsPerResolutionX(-400),
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 5400);
		
		// From 6900 ms every label and shadow slides from the converted -400 back to 0, its layout
		// position; alpha and scale stay at 1.
		animSet(Dryopithecus,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);	
		animSet(Dryopithecus_shadow,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(Ramapithecus,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(Ramapithecus_shadow,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(Australopithecus,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(Australopithecus_shadow,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(HomoErectus,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(HomoErectus_shadow,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(HomoSapiens,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(HomoSapiens_shadow,1,MkWidgetUtil.getDpAsPerResolutionX(-400),
  				0,0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		
  		
  		// The arrows sit at translationX 0, so moving them to the converted +400 shifts them right
  		// by the same distance as the labels and keeps the chain lined up.
  		animSet(arrow1,1,0,
  				MkWidgetUtil.getDpAsPerResolutionX(400),0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(arrow2,1,0,
  				MkWidgetUtil.getDpAsPerResolutionX(400),0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		animSet(arrow3,1,0,
  				MkWidgetUtil.getDpAsPerResolutionX(400),0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);
  		// animId 101 reaches an empty branch in the end listener, so this arrow's end adds
  		// nothing.
  		animSet(arrow4,101,0,
  				MkWidgetUtil.getDpAsPerResolutionX(400),0,0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 6900);

		// Starts at 7900 ms, after the 500 ms slide from 6900 ends at 7400; the text rises from
		// 200 converted units below while the figure enters from the left.
		animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
				0f, 1f, 1f, 1f, 1f, 1f, 500, 7900);
		animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 7900);
		// With animId 102, the end of this animator plays the narration, and Ramapithecus is
		// enabled only when that playback completes.
		animSet(imgDry0, 102, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
				0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 7900);
        
	}
	/**
	 * Runs alpha, translationY, translationX, scaleX and scaleY from start to end values over
	 * duration ms after delay ms, then makes v visible. Only the scaleY animator carries a
	 * listener, so animId matters only at its end. Id 3 highlights Dryopithecus, 102 plays
	 * narration, 11, 21, 31, 41 and 51 unlock the buttons that may be chosen next, and other ids
	 * add nothing. Example: animSet(imgRam, 21, ..., 500, 1100) ends near 1600 ms, and then
	 * Australopithecus and Dryopithecus become clickable.
	 */
	public void animSet(final View v, final int animId, int xFrom, int xTo,
			int yFrom, int yTo, float startAlpha, float endAlpha, float startScaleX,
			float endScaleX, float startScaleY, float endScaleY,
			int duration, int delay)

	{
		ObjectAnimator animAlpha = null;
		animAlpha = ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha);
		animAlpha.setDuration(duration);
		animAlpha.setStartDelay(delay);
		animAlpha.start();

		ObjectAnimator animY = null;
		ObjectAnimator animX = null;

		// The translation and scaleX animators use the same duration and delay as alpha, so all
		// five properties share one timeline.
		animY = ViewHelper.animateFloatProperty(v, "translationY", new float[]{yFrom, yTo},
				duration, delay);
		animX = ViewHelper.animateFloatProperty(v, "translationX", new float[]{xFrom, xTo},
				duration, delay);

		ObjectAnimator scaleX = ViewHelper.animateFloatProperty(v, "scaleX",
				new float[]{startScaleX, endScaleX}, duration, delay);

		// Stored in the shared field rather than a local, so the destroy listener sees the newest
		// animator.
		scaleY = ObjectAnimator
				.ofFloat(v, "scaleY", startScaleY, endScaleY);
		scaleY.setDuration(duration);
		scaleY.setStartDelay(delay);
		scaleY.start();
		scaleY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator arg0) {
				scaleY.removeAllListeners();
				MediaHelper.releaseMainPlayer();
			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// Animator calls onAnimationEnd after a cancel as well, so these branches also run
				// when the animator is cancelled.
				if (animId == 3) {
					 Dryopithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
				} 
				
				else if(animId == 102){
					// The completion callback releases the player it receives and unlocks
					// Ramapithecus, so the first choice waits for the audio to finish.
					MediaHelper.playMusic("cbse_g10_s02_l09_t2_3_1a", new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							mediaPlayer.release();
							Ramapithecus.setEnabled(true);
						}
					});
					// clearAnimation removes any view Animation on imgDry0; the property animators
					// set up here are not affected.
					imgDry0.clearAnimation();
				}
				
				else if(animId == 101){
					
				}
				else if(animId == 21){
					// After Ramapithecus is chosen, Dryopithecus and Australopithecus unlock; the
					// chosen button stays disabled from structure, so it cannot be clicked again
					// while its panel is shown.
					Australopithecus.setEnabled(true);
					Dryopithecus.setEnabled(true);
				}
				else if(animId == 31){
					// After Australopithecus, the two earlier buttons and HomoErectus unlock,
					// while HomoSapiens stays locked.
					Dryopithecus.setEnabled(true);
					Ramapithecus.setEnabled(true);
					HomoErectus.setEnabled(true);
				}
				else if(animId == 41){
					// After HomoErectus every other button unlocks, which is the first time
					// HomoSapiens becomes clickable.
					Ramapithecus.setEnabled(true);
					Dryopithecus.setEnabled(true);
					HomoSapiens.setEnabled(true);
					Australopithecus.setEnabled(true);

				}
				else if(animId == 51){
					// After HomoSapiens every button except HomoSapiens itself unlocks.
					Ramapithecus.setEnabled(true);
					Dryopithecus.setEnabled(true);
					Australopithecus.setEnabled(true);
					HomoErectus.setEnabled(true);

				}
				else if (animId == 11) {
					// After Dryopithecus only Ramapithecus unlocks, the same result as the intro.
					Ramapithecus.setEnabled(true);
				}
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {

			}
		});

		// A new set is made on every call and plays the five animators together; it replaces the
		// field's previous set without cancelling it.
		animset = new AnimatorSet();

		animset.playTogether(animAlpha, animY, animX, scaleX, scaleY);

		animset.start();
		// Made visible at once, even while the animators may still be waiting out their delay.
		v.setVisibility(View.VISIBLE);
	};


	/**
	 * Each click plays a sound effect, resets everything via structure, highlights the clicked
	 * button with white text and loads its explanation. It then replays the panel, with the text
	 * at 500 ms and the figure and that button's picture at 1100 ms. The picture's animId picks
	 * which buttons unlock at about 1600 ms, when its 500 ms scaleY run ends.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		switch(id){
		case R.id.Dryopithecus:
			// structure must run first: it disables every button and sets the pictures, text and
			// figure to alpha 0, so only the picture animated below ends up visible.
			structure();
			Dryopithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
			Dryopithecus.setTextColor(Color.parseColor("#ffffff"));
			txtExplanation.setText(Html.fromHtml(Dry));
			animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
					0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
		
			animSet(imgDry0, 11, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			break;
		case R.id.Ramapithecus:
			structure();
			Ramapithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
			Ramapithecus.setTextColor(Color.parseColor("#ffffff"));
			txtExplanation.setText(Html.fromHtml(Ram));
			animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
					0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			
			animSet(imgRam, 21, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			break;
		case R.id.Australopithecus:
			structure();
			Australopithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
			Australopithecus.setTextColor(Color.parseColor("#ffffff"));
			txtExplanation.setText(Html.fromHtml(Aus));
			animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
					0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			animSet(imgAustral, 31, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			break;
		case R.id.HomoErectus:
			structure();
			HomoErectus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
			HomoErectus.setTextColor(Color.parseColor("#ffffff"));
			txtExplanation.setText(Html.fromHtml(HomEre));
			animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
					0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			animSet(imgHomErect, 41, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			break;
		case R.id.HomoSapiens:
			structure();
			HomoSapiens.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#f57f17", 0));
			HomoSapiens.setTextColor(Color.parseColor("#ffffff"));
			txtExplanation.setText(Html.fromHtml(HomSap));
			animSet(txtExplanation, 10, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200),0,
					0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
			animSet(figureExpln, 10, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			animSet(imgHomSapiens, 51, MkWidgetUtil.getDpAsPerResolutionX(-200),0,
					0,0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1100);
			break;
		}
		

	}

	/**
	 * Uses a view Animation instead of property animators; animId is accepted but never read, and
	 * the listener methods do nothing.
	 */
	public void scaleView(final View v, final int animId, float startScaleX, float endScaleX, float startScaleY, float endScaleY,
			float pivotX, float pivotY, int duration, int delay)
	{
	    // Pivot values are fractions of the view's own size, so 0.0 and 0.0 put the pivot at its
	    // top-left corner.
	    Animation anim = new ScaleAnimation(
	            startScaleX, endScaleX, // Start and end values for the X axis scaling
	            startScaleY, endScaleY, // Start and end values for the Y axis scaling
	            Animation.RELATIVE_TO_SELF, pivotX, // Pivot point of X scaling
	            Animation.RELATIVE_TO_SELF, pivotY); // Pivot point of Y scaling
	    anim.setStartOffset(delay);
	    anim.setDuration(duration);
	    anim.setFillAfter(true); // Needed to keep the result of the animation
	    // Visibility and full alpha are set immediately, not after the start offset.
	    v.setVisibility(View.VISIBLE);
	    v.setAlpha(1.0f);
	    v.startAnimation(anim);
	    anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
		});
	}

	/**
	 * Returns every button to its unselected look, with a white fill and #37474f text, and
	 * disables it. It also hides the five pictures, the text and the figure by setting alpha to 0;
	 * their visibility is unchanged, so they still take up layout space. Buttons are enabled again
	 * only through the animId branches in animSet.
	 */
	public void structure(){
		Dryopithecus.setEnabled(false);
		Ramapithecus.setEnabled(false);
		Australopithecus.setEnabled(false);
		HomoErectus.setEnabled(false);
		HomoSapiens.setEnabled(false);
		Dryopithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", 0));
		Ramapithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", 0));
		Australopithecus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", 0));
		HomoErectus.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", 0));
		HomoSapiens.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", 0));
		Dryopithecus.setTextColor(Color.parseColor("#37474f"));
		Ramapithecus.setTextColor(Color.parseColor("#37474f"));
		Australopithecus.setTextColor(Color.parseColor("#37474f"));
		HomoErectus.setTextColor(Color.parseColor("#37474f"));
		HomoSapiens.setTextColor(Color.parseColor("#37474f"));
		imgDry0.setAlpha(0.0f);
		imgRam.setAlpha(0.0f);
		imgAustral.setAlpha(0.0f);
		imgHomErect.setAlpha(0.0f);
		imgHomSapiens.setAlpha(0.0f);
		txtExplanation.setAlpha(0.0f);
		figureExpln.setAlpha(0.0f);
	}
}
