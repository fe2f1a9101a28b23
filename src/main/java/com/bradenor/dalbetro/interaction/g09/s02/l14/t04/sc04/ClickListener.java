/*
 * Shared click handler for the ten buttons of the cycle screen. It works on the caller's text
 * array by index: indices 0–9 are the buttons, and index 11 is the panel that shows the
 * explanation. For each handled tap it stops media, slides the panels on the first tap only,
 * resets every button to the unselected enabled look, then highlights and disables the tapped one
 * and writes its explanation. The switch cases must match the id order in the owning view's
 * textid, for example R.id.organicPlants to text[2].
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc04;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public TextView text[];
	public MSView msView;
	public RelativeLayout relative,tapLay;
	/**
	 * Starts true and is cleared by the first handled tap, so the panel slide happens once per
	 * listener instance.
	 */
	public boolean firstClick=true;

	public ClickListener(MSView msView,RelativeLayout relative,RelativeLayout tapLay,
			TextView text[]) {
		this.msView = msView;
		this.relative = relative;
		this.text = text;
		this.tapLay=tapLay;
	}
	/**
	 * Touches only indices 0–9, leaving the shadow (10) and the explanation (11) alone. It must
	 * run before the tapped button is highlighted, because it overwrites every button's
	 * background.
	 */
	public void defaultState()
	{
		for(int i=0;i<10;i++)
		{
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9345fd", "#6200eb", 6.0f));
			text[i].setEnabled(true);
		}
	}
	public void firstClick()
	{
		if(firstClick)
		{
			// Slides tapLay from its position to a resolution-scaled offset of -150 (to the left),
			// and slides the right panel from a scaled offset of 200 back to its resting position.
			transObject(tapLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-150));
			transObject(relative, MkWidgetUtil.getDpAsPerResolutionX(200), 0);
			firstClick=false;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every case follows the same order: stop media, slide once, reset all buttons, then
		// highlight and disable the one whose text index matches the tapped id.
		case R.id.organicPlants:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[2].setEnabled(false);
			text[11].setText("Organic compounds are produced during photosynthesis.");
			break;
		case R.id.organicAnimals:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[4].setEnabled(false);
			text[11].setText("Animals are dependent on plants for food, directly or indirectly.  They, too, use carbohydrates" +
					" to get energy, while fats and proteins are used for building the body and maintaining the normal" +
					" body functions. Animal skeletons are made of carbonates.");
			break;
		case R.id.inorganic:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[5].setEnabled(false);
			text[11].setText("Shells of some animals  are made of carbonates and do not decompose.");
			break;
		case R.id.respiration:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[1].setEnabled(false);
			text[11].setText("When plants and animals respire, they release carbon dioxide.\n" +
					"\n" +
					"Carbon dioxide is released even when dead plants and animals decompose.");
			break;
		case R.id.petroleum:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[6].setEnabled(false);
			text[11].setText("When animals die and remain buried under the soil for thousands of years, they decompose and form petroleum.");
			break;
		case R.id.coal:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			// Here the reset comes before the slide. The order does not change the result, because
			// firstClick only moves tapLay and the right panel.
			defaultState();
			firstClick();
			text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[7].setEnabled(false);
			text[11].setText("When plants die and remain buried under the soil for thousands of years, they decompose and form coal.");
			break;
		case R.id.limestone:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[8].setEnabled(false);
			text[11].setText("The carbonates form limestone reserves under the soil.");
			break;
		case R.id.carbonates:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[9].setEnabled(false);
			text[11].setText("A part of carbon dioxide in air gets dissolved in water to give carbonates.");
			break;
		case R.id.co2:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[0].setEnabled(false);
			text[11].setText("Plants use carbon dioxide to produce carbohydrates, proteins and fats during photosynthesis.");
			break;
		case R.id.combustion:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			firstClick();
			defaultState();
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d72070", "#d72070", 6.0f));
			text[3].setEnabled(false);
			text[11].setText("Coal and petroleum are extracted and used by factories and carbon dioxide produced in the process is released in the atmosphere.");
			break;
		
		}

	}
	/**
	 * Values are translationX in pixels. The view is made visible first so a hidden panel can
	 * slide into view, and the animation runs 400 ms after a 50 ms delay.
	 */
	public void transObject(View v,float startTrans,float endTrans){
		ObjectAnimator anim=ObjectAnimator.ofFloat(v, "translationX",startTrans,endTrans);
		v.setVisibility(View.VISIBLE);
		anim.setDuration(400);
		anim.setStartDelay(50);
		anim.start();
	
	 }
	
}
