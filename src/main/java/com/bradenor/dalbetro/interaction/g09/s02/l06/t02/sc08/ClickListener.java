/*
 * Builds the click behaviour for one tissue screen, where tissue buttons pass a number to
 * MediaHelper and three tabs (Structure, Function, Location) swap the bullet list shown in
 * text[0]. Every handled tap first calls msView.disposeAll() and plays the click sound. A tab tap
 * runs disableTap() to put all three tabs back in the unselected state, then the tab's own method
 * selects it. The text array comes from CustomView and is read by its textId order: 0 is the
 * description, 6 to 8 are the tabs. The constructor opens on Structure.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc08;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	/**
	 * Each item starts with the &#9679; entity and ends with <br/>, so Html.fromHtml renders one
	 * bullet line per item.
	 */
	public String structure = new String("&#9679; Elongated and column-shaped cells <br/>&#9679; Have elongated nuclei located at the base of the cells <br/>&#9679; Cells have \"cilia\" - thin hair-like structures on the top, which is why they are called ciliated tissues");
	public String function = new String("&#9679; Allow the secretion and/or absorption of material across the cells <br/>&#9679; Provide protection against bacteria in the digestive tract <br/>&#9679; Help in sensory function");
	public String location = new String("&#9679; Stomach lining <br/>&#9679; Intestinal lining <br/>&#9679; Nose <br/>&#9679; Ear <br/>&#9679; Tongue");
	public int first;
	public TextView[] text;
	public Context mContext;
	public MSView msView;
	public ImageView[] arrow;

	/**
	 * The text array must already hold CustomView's views, because structure() runs here and
	 * touches text[6] and text[0].
	 */
	public ClickListener(MSView msView,TextView[] text,Context context){
		mContext = context;
		this.msView = msView;
		this.text = text;
		structure();
	}
	
	@Override
	public void onClick(View v) {

		// Ids with no case below do nothing.
		switch (v.getId()) {
		
		
		// The right value gets 1 for cuboidal and 2 for squamous; the left value gets 2 for
		// glandular and 1 for stratified.
		case R.id.cuboidalClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(1);
			break;
		case R.id.squamusClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(2);
			break;
		case R.id.glandularClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateLeftValue(2);
			break;
		case R.id.stratifiedClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateLeftValue(1);
			break;
		case R.id.StructureClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			// disableTap() must run before structure(): it resets every tab, and structure() then
			// marks only text[6]. The reverse order would leave no tab selected.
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
	 * Puts text[6] to text[8] back in the unselected state. Each gets this listener again and the
	 * same #3399ff/#aa00ff background CustomView starts them with. The description stays hidden
	 * until a tab method shows it.
	 */
	public void disableTap() {
		text[6].setOnClickListener(this);
		text[7].setOnClickListener(this);
		text[8].setOnClickListener(this);
		text[0].setVisibility(View.INVISIBLE);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff","#aa00ff",0));
	}

	/**
	 * Selects the Structure tab. Removing its listener makes a tap on the active tab do nothing,
	 * and the #5a0386 background marks it.
	 */
	private void structure() {
		text[6].setOnClickListener(null);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(structure));
	}

	/**
	 * Same steps for text[7]. The text is set before the view is made visible, which reaches the
	 * same end state.
	 */
	private void function() {
		text[7].setOnClickListener(null);
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setText(Html.fromHtml(function));
		text[0].setVisibility(View.VISIBLE);
	}

	/**
	 * Selects text[8] the same way and shows the location list.
	 */
	private void location() {
		text[8].setOnClickListener(null);
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setText(Html.fromHtml(location));
		text[0].setVisibility(View.VISIBLE);
	}

}
