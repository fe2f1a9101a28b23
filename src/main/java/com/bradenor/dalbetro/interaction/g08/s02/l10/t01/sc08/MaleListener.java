/*
 * Handles taps on the male header: hides the female and other category views and recolors both
 * headers. It then fades the female topic buttons out and the three male topic buttons in.
 * setScreen finds the views once in the constructor, and each click rebinds every male button to a
 * new MaleCharacteristics for its own topic index.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import app.helpers.EditTextUtil;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class MaleListener implements View.OnClickListener
{
	public RelativeLayout rootcontainer, uniqueTxtLay, voiceCharacteristics, tappedLayout, femaleLayout;
	public MaleCharacteristics maleCharacteristics;
	public Button[] femaleCharateristicsTxt;
	public int[] maleCharateristicsIds = { R.id.FacialHairTxt, R.id.VoiceTxt,
			R.id.BodyTxt };
	public int[] femaleCharateristicsIds = { R.id.VoiceTxtFemale,
			R.id.breastsTxtFemale, R.id.hipsTxtFemale, R.id.MenstruationTxtFemale };

	public MSView msView;
	public Button[] maleCharateristicsTxt;
	public boolean isTapped = false;

	public MaleListener(RelativeLayout tappedLayout, RelativeLayout rootcontainer, MSView msview)
	{
		this.tappedLayout = tappedLayout;
		this.rootcontainer = rootcontainer;

		this.msView = msview;
		setScreen(rootcontainer);
	}

	/**
	 * Visibility is applied before the animator starts, so GONE hides the view at once and VISIBLE
	 * shows it before its alpha fades up.
	 */
	private void fade(View view, float startAlpha, float endAlpha, int duration, int delay,
			int setVisibility)
	{
		view.setVisibility(setVisibility);
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
		animator.setStartDelay(delay);
		animator.setDuration(duration);
		animator.start();
	}

	/**
	 * Zeroes the alpha of every category layout and clears their running animations, so no earlier
	 * sequence keeps showing after the switch.
	 */
	private void featuresVisibility()
	{
		uniqueTxtLay.setVisibility(View.GONE);
		rootcontainer.findViewById(R.id.thirdCharacteristics).setAlpha(0);
		rootcontainer.findViewById(R.id.femaleCategory2).setAlpha(0);
		rootcontainer.findViewById(R.id.femaleCategory2b).setAlpha(0);

		RelativeLayout mensCat = (RelativeLayout) rootcontainer
				.findViewById(R.id.mensturationCategory);
		mensCat.setAlpha(0);

		for (int i = 0; i < mensCat.getChildCount(); i++)
			mensCat.getChildAt(i).clearAnimation();
		voiceCharacteristics.setAlpha(0);
		// the helper in the update step yields the next index
		for (int i = 0; i < voiceCharacteristics.getChildCount(); i = EditTextUtil.nextIndex(
				voiceCharacteristics, i, 0.0f, i, 1))
		{

			voiceCharacteristics.getChildAt(i).clearAnimation();
		}
		RelativeLayout cordLay = (RelativeLayout) rootcontainer.findViewById(R.id.chordLay);
		cordLay.clearAnimation();
		for (int i = 0; i < cordLay.getChildCount(); i++)
		{
			cordLay.getChildAt(i).clearAnimation();

		}

		RelativeLayout adamLay = (RelativeLayout) rootcontainer.findViewById(R.id.adamLay);
		adamLay.clearAnimation();
		RelativeLayout comparisonLay = (RelativeLayout) rootcontainer
				.findViewById(R.id.comparisonLay);
		comparisonLay.clearAnimation();
	}

	private void setScreen(RelativeLayout child)
	{

		voiceCharacteristics = (RelativeLayout) child.findViewById(R.id.voiceCharacteristics);
		uniqueTxtLay = (RelativeLayout) child.findViewById(R.id.uniqueLay);
		// femaleLayout is the view that CommonHelper returns for the root and the leftFemaleLay
		// id.
		femaleLayout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_06a_01_01", (ImageView) child
				.findViewById(R.id.leftMaleIcon), child, R.id.leftFemaleLay);
		maleCharateristicsTxt = new Button[maleCharateristicsIds.length];
		for (int i = 0; i < maleCharateristicsTxt.length; i++)
		{
			maleCharateristicsTxt[i] = (Button) child.findViewById(maleCharateristicsIds[i]);
		}
		femaleCharateristicsTxt = new Button[femaleCharateristicsIds.length];
		for (int i = 0; i < femaleCharateristicsTxt.length; i++)
		{
			femaleCharateristicsTxt[i] = (Button) child.findViewById(femaleCharateristicsIds[i]);
		}
	}

	@Override
	public void onClick(View view)
	{
		MediaHelper.playSfx();
		// The main player is released before the new panel plays its own narration.
		MediaHelper.releaseMainPlayer();
		msView.disposeAll();
		msView.clearAnimation();
		featuresVisibility();

		tappedLayout.setBackgroundColor(Color.parseColor("#29b6f6"));
		femaleLayout.setBackgroundColor(Color.parseColor("#37474f"));
		View leftFemaleLay = femaleLayout.getChildAt(0);

		BitmapDrawable drawable = new BitmapDrawable(rootcontainer.getResources(),
				MediaHelper.loadImage("t1_06a_01_02"));

		leftFemaleLay.setBackground(drawable);

		for (int j = 0; j < femaleCharateristicsTxt.length; j++)
		{
			View view1 = femaleCharateristicsTxt[j];
			fade(view1, view1.getAlpha(), 0f, 200, 100, View.GONE);
		}
		// The first male button fades to full alpha and the other two to half, marking facial hair
		// as the active topic. Each pass builds a MaleCharacteristics with index i, and each
		// construction starts the hair intro; the field is left holding the last one, index 2.
		for (int i = 0; i < maleCharateristicsTxt.length; i++)
		{
			fade(maleCharateristicsTxt[i], 0f, i == 0 ? 1.0f : 0.5f, 200, 100, View.VISIBLE);
			maleCharacteristics = new MaleCharacteristics(maleCharateristicsTxt, rootcontainer, i,
					tappedLayout, femaleLayout, this.msView);
			maleCharateristicsTxt[i].setOnClickListener(maleCharacteristics);
		}
	}
}
