/*
 * Routes taps on the smooth-muscle lesson screen using the TextView array from its view. Index 0
 * shows the text, and indices 4 to 6 are the Structure, Function and Location buttons. The
 * skeletal tab calls MediaHelper.updateRightValue(1) and the cardiac tab calls updateLeftValue(1),
 * each after disposing the view and playing a click sound. Each submenu tap resets the three
 * submenu buttons, then highlights one and shows its HTML in text[0]. The Structure text is shown
 * from construction.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc03;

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
	 * HTML for Html.fromHtml: every item begins with the same numeric character entity used as a
	 * bullet. The function string joins its second item without a <br/> inside the sentence.
	 */
	public String structure = new String("&#9679; Involuntary muscle (one that you cannot control)<br/>" +
								  "&#9679; Smooth and not striated<br/>" +
								  "&#9679; Small and spindle shaped <br/>" +
								  "&#9679; Ends reduce in size<br/>" +
								  "&#9679; Has single nucleus located at the center");
	public String function = new String("&#9679; Controls the contraction of the smooth muscle tissue in the walls of the stomach and intestines<br/>"
								+ "&#9679; Regulates the blood pressure and flow of blood with the contraction and relaxation"
								+ " of muscles in the arteries.");
							  
	public String location = new String("&#9679; Blood vessels<br/>" + 
								 "&#9679; Stomach<br/>" + 
								 "&#9679; Intestines<br/>" + 
								 "&#9679; Gall bladder<br/>" + 
								 "&#9679; Urinary bladder<br/>" + 
								 "&#9679; Airways to lungs");							 	 

	
	/**
	 * structure() runs here so the first view shows the Structure text with that button in the
	 * selected color.
	 */
	public ClickListener(MSView msView, TextView text[], Context context) {
		mContext = context;
		this.msView = msView;
		this.text = text;
		
		structure();
		
		
	}

	@Override
	public void onClick(View v) {
		
		// Unlisted IDs fall through with no effect, including smoothClick, the current tab, which
		// the view also disables.
		switch(v.getId()) {
			case R.id.skeletalClick: 
				msView.disposeAll();
				MediaHelper.playSfx();
				// Skeletal goes through updateRightValue and cardiac through updateLeftValue, each
				// with 1.
				MediaHelper.updateRightValue(1);
				break;	
				
			case R.id.cardiacClick: 
				msView.disposeAll();
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(1);
				break;	
			
				
		case R.id.StructureClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			// The reset must come first. It repaints all three submenu buttons unselected, and the
			// next call then repaints only the chosen one; swapping the calls would erase the
			// selection.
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
	 * Clearing the listener turns a second tap on the active submenu button into a no-op until
	 * disableTap attaches this listener again.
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
	 * Reverts buttons 4 to 6 to the gradient background and this listener, and hides the text
	 * panel until the chosen show method reveals it.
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
