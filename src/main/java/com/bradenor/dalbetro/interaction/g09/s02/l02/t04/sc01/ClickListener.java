/*
 * Handles taps on a five-tab screen where tapping a tab opens its text panel and tapping that
 * panel closes it again. A tab tap dims tabLay to 0.3 and calls hideText(1), which hides the
 * panels and locks all tabs and panels. It then shows and enables only the matching panel, so that
 * panel is the only thing left to tap. A panel tap restores full opacity and calls hideText(2),
 * which hides the panels and unlocks the five tabs. The tapText array is shared with the screen
 * that builds it, and that screen's id order fixes each index.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc01;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	
	
	
	
	public ImageView dragimage[];
	public TextView tapText[];
	public LinearLayout tabLay;
	public ViewAnimation viewAnimation= new ViewAnimation();
	public MSView msView=null;

	
	public ClickListener(MSView msView,ImageView dragimage[],TextView tapText[],LinearLayout tabLay) {
		this.msView=msView;
				
		this.tapText=tapText;
		this.dragimage=dragimage;
		this.tabLay=tabLay;
	}
	
	// op 1 locks all tabs and texts, op 2 unlocks the tabs again
	public void hideText(int op){
		// Stops any running animation on index 10 before hiding it. Indexes 5 to 10 are hidden on
		// every call whatever op is, and an op other than 1 or 2 changes no enabled state.
		tapText[10].clearAnimation();
		tapText[10].setVisibility(View.INVISIBLE);
		for(int i = 5; i <= 9; i++)
			tapText[i].setVisibility(View.INVISIBLE);
				
		if(op == 1){
			for(int i = 0; i <= 9; i++)
			tapText[i].setEnabled(false);
		}
		
		else if(op == 2){
			// Only tabs 0 to 4 are re-enabled; the panels stay disabled until a tab tap enables
			// one of them.
			for(int i = 0; i <= 4; i++)
				tapText[i].setEnabled(true);
		}	
		
	}
	
	@Override
	public void onClick(View v) {
		// Each tab case enables a different panel index; with the screen's id order, sieving opens
		// tapText[8] and sedimentation opens tapText[9]. Every case except the handpicking pair
		// calls msView.disposeAll before the sound effect.
		switch (v.getId()) {
		case R.id.handpicking:
			MediaHelper.playSfx();
			tabLay.setAlpha(.3f);
			hideText(1);
			tapText[5].setVisibility(View.VISIBLE);
			tapText[5].setEnabled(true);
			break;
			
		case R.id.handpickingText:
			MediaHelper.playSfx();
			tabLay.setAlpha(1f);
			hideText(2);
			break;

		case R.id.magnetic:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(.3f);
			hideText(1);
			tapText[6].setVisibility(View.VISIBLE);
			tapText[6].setEnabled(true);
			break;
			
		case R.id.magneticText:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(1f);
			hideText(2);
			break;
			
		case R.id.sedimentation:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(.3f);
			hideText(1);
			tapText[9].setVisibility(View.VISIBLE);
			tapText[9].setEnabled(true);
			break;
			
		case R.id.sedimentationText:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(1f);
			hideText(2);
			break;
			
		case R.id.filtration:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(.3f);
			hideText(1);
			tapText[7].setVisibility(View.VISIBLE);
			tapText[7].setEnabled(true);
			break;
			
		case R.id.filtrationText:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(1f);
			hideText(2);
			break;
			
		case R.id.sieving:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(.3f);
			hideText(1);
			tapText[8].setVisibility(View.VISIBLE);
			tapText[8].setEnabled(true);
			break;
			
		case R.id.seivingText:
			msView.disposeAll();
			MediaHelper.playSfx();
			tabLay.setAlpha(1f);
			hideText(2);
			break;

		default:
			break;
		}
		
	}

	
	
	
	
}
