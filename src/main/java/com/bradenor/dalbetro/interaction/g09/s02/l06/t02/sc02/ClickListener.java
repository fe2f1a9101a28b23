/*
 * Handles taps on a lesson screen that shares its TextView array with the view that built it.
 * Index 0 is the text panel and indices 4 to 6 are the Structure, Function and Location buttons,
 * so that order must hold. The smooth and cardiac tabs dispose the view, play a click sound and
 * call MediaHelper.updateLeftValue with 1 or 2. Each submenu tap resets all three submenu buttons,
 * then highlights the chosen one and shows its HTML text in text[0]. The constructor shows the
 * Structure text at once.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc02;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public MSView msView;
	public Context mContext;
	public ImageView[] arrow;
	public TextView[] text;
	public int first;
	
	/**
	 * Each string is HTML for Html.fromHtml: every item starts with the same numeric character
	 * entity as a bullet mark, and items are separated by <br/>.
	 */
	public String structure = new String("&#9679; Voluntary muscles (one that you can control, like arms or legs)<br/>" +
								  "&#9679; Consists of striations (light and dark bands)<br/>" +
								  "&#9679; Long and cylindrical</li><br/>" +
								  "&#9679; Multiple nuclei located at the edges");
	public String function = new String("&#9679; <br/>" +
			 					 "&#9679; Enables the coordinated movements of the limbs, trunk, jaws, eyeballs, etc<br/>" +
			 	                 "&#9679; Controls the breathing process");
							  
	public String location = new String("<br/>" +
								 "&#9679; Limbs <br/>" +
								 "&#9679; Fingers <br/>" +
								 "&#9679; Toes<br/>" +
								 "&#9679; Jaws <br/>" +								
								 "&#9679; Eyeballs<br/>" +
								 "&#9679; Neck");					 	 

	
	/**
	 * Calling structure() here means the Structure button is highlighted and its text is visible
	 * as soon as the screen is built, before any tap.
	 */
	public ClickListener(MSView msView, TextView text[], Context context) {
		mContext = context;
		this.msView = msView;
		this.text = text;
		
		structure();
		
		
	}

	@Override
	public void onClick(View v) {
		
		// Dispatch is by view ID, and an ID with no case does nothing. skeletalClick has no case
		// here, so a tap on it falls through silently.
		switch(v.getId()) {
			case R.id.smoothClick:
				// Every handled case calls msView.disposeAll() before playing the click sound.
				msView.disposeAll();
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(1);
				break;
				
			case R.id.cardiacClick:
				msView.disposeAll();
				MediaHelper.playSfx();	
				MediaHelper.updateLeftValue(2);
				break;
			
				
		// disableTap must run before structure(). It repaints and re-arms all three submenu
		// buttons, and structure() then overrides text[4]. In the reverse order, the reset would
		// undo the highlight.
		case R.id.StructureClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			structure();
			break;			
		
		case R.id.FunctionClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			function();
			break;	
			
		case R.id.locationClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap();
			location();
			break;		
		}
		
	}
	
	/**
	 * Removing this button's listener makes a repeat tap on the selected tab do nothing until
	 * disableTap re-arms it.
	 */
	private void structure() {
		text[4].setOnClickListener(null);
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0.0f));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(structure));
	}

	private void location() {
		text[6].setOnClickListener(null);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0.0f));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(location));
	}
	
	private void function() {
		text[5].setOnClickListener(null);
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0.0f));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(function));
	}
	
	/**
	 * Restores the unselected gradient and this listener on buttons 4 to 6, and hides text[0]
	 * until one of the show methods makes it visible again.
	 */
	public void disableTap() {
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0.0f));
		text[4].setOnClickListener(this);
		text[5].setOnClickListener(this);
		text[6].setOnClickListener(this);
		text[0].setVisibility(View.INVISIBLE);
	}

}
