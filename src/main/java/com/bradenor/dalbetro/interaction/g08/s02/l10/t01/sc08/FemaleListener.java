/*
 * Handles a tap on the female tab. On each tap it stops the current audio and the MSView
 * animations, resets the shared feature panels, recolours the two tabs and swaps the male
 * characteristic buttons for the female ones. The constructor looks up every view it needs once,
 * through setScreen, so the root container must already hold them. onClick reuses those references
 * on every tap. Each female button gets its own FemaleCharacteristics listener, built with that
 * button's index and the same shared views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import app.helpers.EditTextUtil;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class FemaleListener implements View.OnClickListener{

	/**
	 * tappedLayout is the layout passed to the constructor and is painted as selected on each tap;
	 * maleLayout is only filled in by setScreen.
	 */
	public RelativeLayout tappedLayout,maleLayout;
	public RelativeLayout rootcontainer;
	public MSView msView;

	public Button [] maleCharateristicsTxt;
	public Button [] femaleCharateristicstTxt;
	/**
	 * These two id arrays set the size and order of the button arrays built in setScreen. The
	 * order of femaleCharacteristicsIds decides which button fades in at full alpha and which
	 * index each FemaleCharacteristics listener receives.
	 */
	public int[] maleCharateristicsIds = {R.id.FacialHairTxt,R.id.VoiceTxt,R.id.BodyTxt};
	public int[] femaleCharateristicsIds = {R.id.VoiceTxtFemale,R.id.breastsTxtFemale,R.id.hipsTxtFemale,R.id.MenstruationTxtFemale};
	public RelativeLayout uniqueTxtLay;
	/**
	 * Overwritten once per female button in onClick, so after a tap it holds only the listener
	 * built for the last button.
	 */
	public FemaleCharacteristics femaleCharacteristics;
	public RelativeLayout voiceCharacteristics;

	public FemaleListener(RelativeLayout container,
			RelativeLayout rootcontainer, MSView msView) {
		super();
		this.tappedLayout = container;
		this.rootcontainer = rootcontainer;
		this.msView = msView;
		setScreen(rootcontainer);
	}

	/**
	 * Visibility is applied at once, before the animation starts, not when it ends. Alpha then
	 * runs from start to end over duration ms, after delay ms.
	 */
	private void fade(View view,float start,float end,int duration,int delay,int vis){
		view.setVisibility(vis);
		ObjectAnimator obj = ObjectAnimator.ofFloat(view, "alpha", start,end);
		obj.setStartDelay(delay);
		obj.setDuration(duration);
		obj.start();
	}

	/**
	 * Hides the unique-text panel, makes the hair, third-characteristics and voice panels
	 * transparent, and cancels leftover view animations, so a tap arriving mid-animation starts
	 * from a blank feature area.
	 */
	private void featuresVisibility() {
		uniqueTxtLay.setVisibility(View.GONE);
		rootcontainer.findViewById(R.id.hairLay).setAlpha(0.f);
		rootcontainer.findViewById(R.id.thirdCharacteristics).setAlpha(0.f);
		RelativeLayout thirdCharate = ((RelativeLayout)rootcontainer.findViewById(R.id.thirdCharacteristics));
		thirdCharate.setAlpha(0.f);
		// Only children from index 4 onward have their animations cleared; the first four are left
		// untouched.
		for(int i = 4;i<thirdCharate.getChildCount();i++){
			thirdCharate.getChildAt(i).clearAnimation();
		}
		
		voiceCharacteristics.setAlpha(0.f);
		// The loop advances through EditTextUtil.nextIndex rather than i++, so which children get
		// cleared depends on what that call returns.
		for(int i = 0;i<voiceCharacteristics.getChildCount();i = EditTextUtil.nextIndex(voiceCharacteristics, i, 0.f, i, 1)){
			voiceCharacteristics.getChildAt(i).clearAnimation();
		}
		
		RelativeLayout chordLayout = ((RelativeLayout)rootcontainer.findViewById(R.id.chordLay));
		// The chord panel and each of its children are cleared separately, because clearAnimation
		// on a parent does not cancel animations set on its children.
		chordLayout.clearAnimation();
		for(int i = 0;i<chordLayout.getChildCount();i++){
			chordLayout.getChildAt(i).clearAnimation();
		}
		((RelativeLayout)rootcontainer.findViewById(R.id.adamLay)).clearAnimation();
		((RelativeLayout)rootcontainer.findViewById(R.id.adamTextLay)).getChildAt(0).clearAnimation();
		((RelativeLayout)rootcontainer.findViewById(R.id.comparisonLay)).clearAnimation();
	}

	private void setScreen(RelativeLayout container){
		// Runs once, from the constructor; every view stored here is reused on all later taps.
		voiceCharacteristics = ((RelativeLayout)container.findViewById(R.id.voiceCharacteristics));
		uniqueTxtLay = (RelativeLayout) container.findViewById(R.id.uniqueLay);
			// The result of CommonHelper.setImageAndFindView is cast to RelativeLayout and kept as
			// the male tab that onClick recolours.
			maleLayout = (RelativeLayout) CommonHelper.setImageAndFindView( "t1_06a_01_11", (ImageView) container.findViewById(R.id.leftFemaleIcon), container, R.id.leftMaleLay);
		maleCharateristicsTxt = new Button[maleCharateristicsIds.length];

		for(int i = 0;i<maleCharateristicsIds.length;i++){
			maleCharateristicsTxt[i] = ((Button)container.findViewById(maleCharateristicsIds[i]));
		}
		femaleCharateristicstTxt = new Button[femaleCharateristicsIds.length];
		for(int i = 0;i<femaleCharateristicsIds.length;i++){
			femaleCharateristicstTxt[i] = ((Button)container.findViewById(femaleCharateristicsIds[i]));
		}
	}

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		MediaHelper.releaseMainPlayer();
		msView.disposeAll();
		msView.clearAnimation();
		featuresVisibility();
		tappedLayout.setBackgroundColor(Color.parseColor("#29b6f6"));
		maleLayout.setBackgroundColor(Color.parseColor("#37474f"));
		// Male buttons fade from their current alpha to 0 over 200 ms after a 100 ms delay, and
		// are set to GONE before the fade starts.
		for(int i = 0;i<maleCharateristicsTxt.length;i++){
			fade(maleCharateristicsTxt[i],maleCharateristicsTxt[i].getAlpha(),0.f, 200, 100,View.GONE);
		}

		for(int i = 0;i<femaleCharateristicstTxt.length;i++){
			// Female buttons fade in from 0. Button 0 reaches full alpha and the rest reach 0.5;
			// with four ids, button 0 ends at 1.0 and buttons 1 to 3 end at 0.5.
			fade(femaleCharateristicstTxt[i],0.f,i == 0?1:.5f,200,100,View.VISIBLE);
			// Every tap builds fresh listeners, which replace the ones attached on the previous
			// tap.
			femaleCharacteristics = new FemaleCharacteristics(femaleCharateristicstTxt, rootcontainer, i, msView, tappedLayout, maleLayout);
			femaleCharateristicstTxt[i].setOnClickListener(femaleCharacteristics);
		}
	}
}
