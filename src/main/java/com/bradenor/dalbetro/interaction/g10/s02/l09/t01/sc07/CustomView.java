/*
 * Builds an interactive screen on three genetics explanations (dominance, segregation, independent
 * assortment). An image and a heading fade in and slide aside, three law buttons rise in one after
 * another, and a narration track plays; the buttons are enabled only when the narration finishes.
 * Tapping a button opens its explanation panel with a scale animation and shifts the other buttons
 * and any open panel vertically so the stack stays laid out, and each button acts only on its
 * first tap. State is shared through the notClick flags and through panel visibility, which
 * onClick reads to choose a layout branch. While a step animates, all buttons are disabled, and
 * the check code given to animSet decides which buttons come back when that step ends.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t01.sc07;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * clickAssort is not looked up in the layout; the Assort tap sets it to the assortment panel
	 * it opened.
	 */
	public RelativeLayout rootContainer,relMendelImg,relExplnDominlaw,relExplnDominlaw11,relExplnSegrlaw,relExplnSegrlaw11,relExplnAssortlaw,relExplnAssortlaw11,relExplnAssortlaw111,clickAssort;

	public TextView TextMendel,DominLaw,SegrLaw,AssortLaw,TextExplnDominlaw11,
					 TextExplnAssortlaw11,TextExplnAssortlaw111,TextExplnDominlaw,TextExplnSegrlaw,TextExplnSegrlaw11,TextExplnAssortlaw;
	
	/**
	 * Once a button has been handled, its flag holds 1, 2 or 3 for Domin, Segr and Assort, and the
	 * other branches test for exactly those values.
	 */
	public int notClick1 = 0,notClick2=0,notClick3=0;
	public String domin,segr,assort;
	
	
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's own layout_ attributes are not applied,
		// and addView attaches it with default parameters.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_cbse_g10_s02_l09_t1_1_1_2, null);
		addView(rootContainer);
		
		// Must follow addView, because findViewById searches this view's children and would find
		// nothing before the layout is attached.
		loadContainer();
		
		MediaHelper.triggerRedraw();
	    // When the screen is destroyed, disposeAll runs and then the main player is released.
	    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
		
	}
	
	private void loadContainer(){
		
		relMendelImg = (RelativeLayout) findViewById(R.id.relMendelImg);
		relExplnDominlaw = (RelativeLayout) findViewById(R.id.relExplnDominlaw);
		relExplnDominlaw11 = (RelativeLayout) findViewById(R.id.relExplnDominlaw11);
		relExplnSegrlaw = (RelativeLayout) findViewById(R.id.relExplnSegrlaw);
		relExplnSegrlaw11 = (RelativeLayout) findViewById(R.id.relExplnSegrlaw11);
		relExplnAssortlaw = (RelativeLayout) findViewById(R.id.relExplnAssortlaw);
		relExplnAssortlaw11 = (RelativeLayout) findViewById(R.id.relExplnAssortlaw11);
		relExplnAssortlaw111 = (RelativeLayout) findViewById(R.id.relExplnAssortlaw111);
		
		TextMendel = (TextView) findViewById(R.id.TextMendel);
		DominLaw = (TextView) findViewById(R.id.DominLaw);
		SegrLaw = (TextView) findViewById(R.id.SegrLaw);
		AssortLaw = (TextView) findViewById(R.id.AssortLaw);
		TextExplnAssortlaw11 = (TextView) findViewById(R.id.TextExplnAssortlaw11);
		TextExplnAssortlaw111 = (TextView) findViewById(R.id.TextExplnAssortlaw111);
		TextExplnDominlaw = (TextView) findViewById(R.id.TextExplnDominlaw);
		TextExplnDominlaw11 = (TextView) findViewById(R.id.TextExplnDominlaw11);
		TextExplnSegrlaw = (TextView) findViewById(R.id.TextExplnSegrlaw);
		TextExplnSegrlaw11 = (TextView) findViewById(R.id.TextExplnSegrlaw11);
		TextExplnAssortlaw = (TextView) findViewById(R.id.TextExplnAssortlaw);
	
		// Starts transparent so the animSet calls below can fade these views in from alpha 0.
		relMendelImg.setAlpha(0);
		TextMendel.setAlpha(0);
		DominLaw.setAlpha(0);
		SegrLaw.setAlpha(0);
		AssortLaw.setAlpha(0);
		
		DominLaw.setOnClickListener(this);
		SegrLaw.setOnClickListener(this);
		AssortLaw.setOnClickListener(this);
		
		// Kept disabled until the narration completion listener in playAudio enables them.
		DominLaw.setEnabled(false);
		SegrLaw.setEnabled(false);
		AssortLaw.setEnabled(false);
		
		domin = "Some alleles are dominant while others are recessive; " + 
		"an organism with at least one dominant allele " +
		"will display the effect of the dominant allele.";
		
		segr = "During gamete formation, the alleles for each gene " + 
		"segregate from each other so that each gamete carries " +
		"only one allele for each gene.";
		
		// The <br /> becomes a line break once Html.fromHtml parses the string.
		assort = "Alleles for different traits can segregate independently<br />" +
		"during the formation of gametes.";
		
		TextExplnDominlaw.setText(Html.fromHtml(domin));
		TextExplnDominlaw11.setText(Html.fromHtml(domin));
		
		TextExplnSegrlaw.setText(Html.fromHtml(segr));
		TextExplnSegrlaw11.setText(Html.fromHtml(segr));
		
		TextExplnAssortlaw.setText(Html.fromHtml(assort));
		TextExplnAssortlaw11.setText(Html.fromHtml(assort));
		TextExplnAssortlaw111.setText(Html.fromHtml(assort));
		
		
		
		// Fades in over 1300 ms after a 1000 ms delay. Check code 1 matches no case in animSet's
		// end listener, so the buttons' enabled state is left alone.
		animSet(relMendelImg, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1300, 1000);
		animSet(TextMendel, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 1300, 1000);
		
		
		//translationX animation
		animSet(relMendelImg,1,0,MkWidgetUtil.getDpAsPerResolutionX(-290),0,0,1f,1f,1f,1f,1f,1f,600,2800+MediaHelper.sessionCount*0);
		// The image and heading slide 290 scaled units left starting at 2800 ms, after the fade
		// has ended at 1000 + 1300 = 2300 ms. Alpha goes from 1 to 1, so they stay opaque.
		animSet(TextMendel,1,0,MkWidgetUtil.getDpAsPerResolutionX(-290),0,0,1f,1f,1f,1f,1f,1f,600,2800+MediaHelper.sessionCount*0);
		
		//Heading Animation special "TRANLATION_Y"
		
		animSet(DominLaw,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(400),0,0f,1f,1f,1f,1f,1f,600,3400+MediaHelper.sessionCount*0);
		// Each button rises from 400 scaled units below into place while fading in. The starts are
		// 600 ms apart (3400, 4000, 4600), matching the duration, so each begins as the previous
		// one ends.
		animSet(SegrLaw,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(400),0,0f,1f,1f,1f,1f,1f,600,4000+MediaHelper.sessionCount*0);
		animSet(AssortLaw,2,0,0,MkWidgetUtil.getDpAsPerResolutionX(400),0,0f,1f,1f,1f,1f,1f,600,4600+MediaHelper.sessionCount*0);
		
		// Rounded two-colour background for the buttons' untapped state.
		DominLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
		SegrLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
		AssortLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
		
		// Check 1 tells the completion listener to enable all three buttons once this track ends.
		playAudio(1, "cbse_g10_s02_l09_t1_1_1_2");
		
		
	}
	
	/**
	 * Runs alpha, translation and scale property animations on v with the same duration and delay.
	 * Translation values are absolute positions, not offsets, so the from value must match where
	 * the view already sits or it jumps; that is why some click branches start a button at -37.
	 */
	public void animSet(final View v, final int check, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta,
			float fromAlpha, float toAlpha, float scaleFrX, float scaleToX, float scaleFrY, float scaleToY, int duration,
			int off) {
		ObjectAnimator animationAlpha = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);
		animationAlpha.setDuration(duration);
		animationAlpha.setStartDelay(off);
		animationAlpha.start();

		// translationY

		ObjectAnimator animatorTranslationY = ViewHelper.animateFloatProperty(v, "translationY", new float[]{fromYDelta, toYDelta},
				duration, off);

		// translationX

		ObjectAnimator animatorTranslationX = ViewHelper.animateFloatProperty(v, "translationX", new float[]{fromXDelta, toXDelta},
				duration, off);

		// scalex
		ObjectAnimator animatorScaleX = ViewHelper.animateFloatProperty(v, "scaleX", new float[]{scaleFrX, scaleToX}, duration, off);

		// scaley
		final Animator animatorScaleY = ViewHelper.animateFloatProperty(v, "scaleY", new float[]{scaleFrY, scaleToY}, duration, off);

		// Every animator here shares one duration and delay, so the end of scale-Y marks the end
		// of the whole step, and that is where buttons are re-enabled.
		animatorScaleY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// re-enable the buttons that can still be clicked after this step
				switch(check){
				// Each click branch passes exactly one code from 51 to 74. The tapped law stays
				// disabled and the other two come back. Codes such as 101, 201, 203, 301, 1101 and
				// 1103 match no case, so those animations leave the buttons as defaultStructure
				// set them.
				case 51: case 52: case 53: DominLaw.setEnabled(false);
										SegrLaw.setEnabled(true);
										AssortLaw.setEnabled(true);
										break;
				case 61: case 62: case 63: case 64: case 65: DominLaw.setEnabled(true);
															SegrLaw.setEnabled(false);
															AssortLaw.setEnabled(true);
															break;
				case 71: case 72: case 73: case 74: DominLaw.setEnabled(true);
													SegrLaw.setEnabled(true);
													AssortLaw.setEnabled(false);
													break;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		// The alpha animator started above is also part of this set.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animationAlpha, animatorTranslationY, animatorTranslationX, animatorScaleX, animatorScaleY);
		animatorSet.start();
		
		// Makes views that were not visible before show up, for example the explanation text views
		// faded in by the click branches.
		v.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Called at the start of each click branch so that no button can be tapped mid-step; animSet's
	 * end listener restores the right ones.
	 */
	public void defaultStructure(){
			DominLaw.setEnabled(false);
			SegrLaw.setEnabled(false);
			AssortLaw.setEnabled(false);
			
	}
	@Override
	public void onClick(View v) {
		
		// The switch uses R.id constants, so these ids must be compile-time constants.
		int id = v.getId();
		
		MediaHelper.playSfx();
		
		switch(id){
		case R.id.DominLaw:
			// A Domin tap is handled only once, because notClick1 is set to 1 at the end.
			if(notClick1 == 0){
				DominLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
			// The segregation panel is already open, and that step already moved DominLaw to -37.
			// The button goes from -37 to -37 + -75 = -112, the same end point as the other
			// branches.
			if(relExplnSegrlaw.getVisibility() == View.VISIBLE){
				defaultStructure();
				DominLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				DominLaw.setTextColor(Color.parseColor("#00838f"));
				animSet(DominLaw,101,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),MkWidgetUtil.getDpAsPerResolutionX(-37 +-75),1f,1f,1f,1f,1f,1f,500,500);
				// A pivot Y of 1 makes the panel grow up from its bottom edge, the opposite of the
				// other panels, which use a pivot Y of 0.
				scaleView(relExplnDominlaw, 102, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
				animSet(TextExplnDominlaw,51,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
			}
			else if(relExplnAssortlaw11.getVisibility() != View.VISIBLE){
				// Neither the segregation panel nor the first assortment panel is open. DominLaw
				// rises 112, and the Segr and Assort buttons move up 37 to make room.
				defaultStructure();
				DominLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				DominLaw.setTextColor(Color.parseColor("#00838f"));
				animSet(DominLaw,101,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-112),1f,1f,1f,1f,1f,1f,500,500);
				scaleView(relExplnDominlaw, 102, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
				animSet(TextExplnDominlaw,101,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				animSet(SegrLaw,101,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
				animSet(AssortLaw,53,0,0,0, MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
			}else{
				// The first assortment panel is open, so it moves up 37 along with the Segr and
				// Assort buttons.
				defaultStructure();
				DominLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				DominLaw.setTextColor(Color.parseColor("#00838f"));
				animSet(DominLaw,101,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-112),1f,1f,1f,1f,1f,1f,500,500);
				scaleView(relExplnDominlaw, 102, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
				animSet(TextExplnDominlaw,101,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				animSet(SegrLaw,1101,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
				animSet(AssortLaw,1103,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
				animSet(relExplnAssortlaw11,52,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
			}
			notClick1 = 1;
			} 
			break;
		case R.id.SegrLaw:
			if(notClick2 == 0){
			SegrLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
			// Domin and Assort are both done, and Assort opened relExplnAssortlaw111 (after
			// Domin). AssortLaw goes from its current -37 to 37, and that panel drops 75 to clear
			// the new segregation panel.
			if((notClick1 == 1)&&(notClick3 == 3)&&(relExplnAssortlaw111.getVisibility() == View.VISIBLE)){
				defaultStructure();
				SegrLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				SegrLaw.setTextColor(Color.parseColor("#00838f"));
				// A pivot Y of 0 makes the panel grow down from its top edge.
				scaleView(relExplnSegrlaw, 102, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnSegrlaw,201,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				animSet(AssortLaw,203,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),MkWidgetUtil.getDpAsPerResolutionX(37),1f,1f,1f,1f,1f,1f,500,500);
				animSet(relExplnAssortlaw111,61,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(75),1f,1f,1f,1f,1f,1f,500,500);
			
			}
			else if((notClick1 == 1)&&(notClick3 == 3)&&(relExplnAssortlaw11.getVisibility() == View.VISIBLE)){
				// Both are done, but Assort was tapped first and opened relExplnAssortlaw11, which
				// now shifts down 38 under the segregation panel.
				SegrLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				defaultStructure();
				SegrLaw.setTextColor(Color.parseColor("#00838f"));
				scaleView(relExplnSegrlaw, 202, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnSegrlaw,201,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				animSet(AssortLaw,203,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(37),1f,1f,1f,1f,1f,1f,500,500);
				animSet(relExplnAssortlaw11,62,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(38),1f,1f,1f,1f,1f,1f,500,500);
			
			}
			else if(relExplnDominlaw.getVisibility() == View.VISIBLE){
				// Only the Domin panel is open. SegrLaw's from and to are both -37, so it holds
				// the position the Domin step gave it while AssortLaw moves down 39.
				defaultStructure();
				SegrLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				SegrLaw.setTextColor(Color.parseColor("#00838f"));
				animSet(AssortLaw,203,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(39),1f,1f,1f,1f,1f,1f,500,500);
				animSet(SegrLaw,203,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37+-0),MkWidgetUtil.getDpAsPerResolutionX(-37+-0),1f,1f,1f,1f,1f,1f,500,500);
				scaleView(relExplnSegrlaw, 202, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnSegrlaw,63,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				
			}
			else{
				// Assort was tapped first. Segr and Domin rise 37, while the first assortment
				// panel and its button drop 38.
				if(relExplnAssortlaw11.getVisibility() == View.VISIBLE){
					defaultStructure();
					SegrLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
					SegrLaw.setTextColor(Color.parseColor("#00838f"));
					animSet(SegrLaw,203,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37+-0),1f,1f,1f,1f,1f,1f,500,500);
					scaleView(relExplnSegrlaw, 202, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
					animSet(TextExplnSegrlaw,201,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
					animSet(DominLaw,201,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37+-0),1f,1f,1f,1f,1f,1f,500,500);
					animSet(relExplnAssortlaw11,201,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(38),1f,1f,1f,1f,1f,1f,500,500);
					animSet(AssortLaw,64,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(38),1f,1f,1f,1f,1f,1f,500,500);
					
				}else{
					// Nothing is open yet. Segr and Domin rise 37 and Assort drops 38.
					defaultStructure();
					animSet(SegrLaw,201,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
					scaleView(relExplnSegrlaw, 202, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
					animSet(TextExplnSegrlaw,201,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
					animSet(DominLaw,201,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-37),1f,1f,1f,1f,1f,1f,500,500);
					animSet(AssortLaw,65,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(38),1f,1f,1f,1f,1f,1f,500,500);
				}
				// Applies the selected colours after either inner branch; the inner else branch
				// sets none itself.
				SegrLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				SegrLaw.setTextColor(Color.parseColor("#00838f"));
			}
			// Blocks any further Segr handling.
			notClick2 = 2;
		}
	
			break;
		case R.id.AssortLaw:
			if(notClick3 == 0){
				AssortLaw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#00838f", 0));
			// The Domin and Segr panels are both open, so relExplnAssortlaw opens with no buttons
			// moving. Unlike the later branches, this one leaves clickAssort unchanged.
			if((notClick1 == 1)&&(notClick2 == 2)){
				defaultStructure();
				AssortLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				AssortLaw.setTextColor(Color.parseColor("#00838f"));
				scaleView(relExplnAssortlaw, 302, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnAssortlaw,71,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				notClick3 = 3;
			
			}
			else if(relExplnDominlaw.getVisibility() == View.VISIBLE){
				// Only Domin is open, so the Domin-side variant relExplnAssortlaw111 is shown. The
				// Segr branch later checks its visibility to move it.
				defaultStructure();
				AssortLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				AssortLaw.setTextColor(Color.parseColor("#00838f"));
				scaleView(relExplnAssortlaw111, 302, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnAssortlaw111,72,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				notClick3 = 3;
				clickAssort = relExplnAssortlaw111;
			}
			else{
				// Only Segr is open, so the shared relExplnAssortlaw panel is used.
				if(relExplnSegrlaw.getVisibility() == View.VISIBLE){
					defaultStructure();
				AssortLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				AssortLaw.setTextColor(Color.parseColor("#00838f"));
				scaleView(relExplnAssortlaw, 302, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnAssortlaw,73,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				notClick3 = 3;
				clickAssort = relExplnAssortlaw;
				}else
				{
					// Assort is the first tap. The AssortLaw animation moves nothing and keeps
					// alpha at 1, and its 301 code re-enables nothing. relExplnAssortlaw11 opens,
					// and the Domin and Segr branches detect it by its visibility.
					defaultStructure();
				animSet(AssortLaw,301,0,0,0,0,1f,1f,1f,1f,1f,1f,500,500);
				scaleView(relExplnAssortlaw11, 302, 0f, 1f, 0f, 1f, 0f, 0f, 500, 500);
				animSet(TextExplnAssortlaw11,74,0,0,0,0,0f,1f,1f,1f,1f,1f,300,1000);
				AssortLaw.setBackgroundColor(Color.parseColor("#fff3e0"));
				AssortLaw.setTextColor(Color.parseColor("#00838f"));
				notClick3 = 3;
				clickAssort = relExplnAssortlaw11;
				}
		}
			}break;
		}
	}
	
    /**
     * Plays the named track through MediaHelper. The player is released when the track completes.
     */
    public void playAudio(final int check,String title)
    {
    	MediaHelper.playMusic(title, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The completion callback frees the player that finished.
				mp.release();
					
				// Only check 1, used for the opening narration, enables the buttons.
				if(check==1){
				DominLaw.setEnabled(true);
				SegrLaw.setEnabled(true);
				AssortLaw.setEnabled(true);
				}
			}
		});
    }

    /**
     * Uses a view animation, not property animators, to scale v open. The pivots are fractions of
     * the view's own size, so a pivot of (0, 1) grows from the bottom-left corner and (0, 0) from
     * the top-left.
     */
    public void scaleView(View v, int check, float startScale, float endScale, float startScaleY, float endScaleY, float pivotX,
            float pivotY, final int duration, final int startOffSet) {
        Animation anim = new ScaleAnimation(startScale, endScale, // Start and end values for the X axis scaling
                startScaleY, endScaleY, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, pivotX, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, pivotY); // Pivot point of Y scaling
        anim.setStartOffset(startOffSet);
        anim.setDuration(duration);
        // Keeps the end scale applied after the animation finishes.
        anim.setFillAfter(true);
        // Visibility changes at once, not after the start offset, and the click handlers read it
        // to learn which panels are open. Nothing in this class hides a panel again.
        v.setVisibility(View.VISIBLE);
        // Undoes any zero alpha so the panel shows while it scales.
        v.setAlpha(1f);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }
	}
