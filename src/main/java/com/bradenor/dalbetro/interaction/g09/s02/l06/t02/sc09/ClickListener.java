/*
 * Handles taps for a tissue screen whose descriptions are HTML bullet lists. Tissue buttons pass a
 * number to MediaHelper, and the Structure, Function and Location tabs swap which list appears in
 * text[0]. Each handled tap calls msView.disposeAll() and plays the click sound first. A tab tap
 * resets all tabs with disableTap() and then selects the tapped one, so afterwards exactly one tab
 * is highlighted and has no listener. Indices follow CustomView's textId order, and the
 * constructor opens on Structure.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc09;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	/**
	 * The lists use <ul> and <li>. Html.fromHtml passes any tag it does not handle itself to the
	 * TextViewHtmlTagHandler given below.
	 */
	public String structure = new String("<ul><li>Different sized multi-layered cells</li><li>Flat on the surface and cuboidal towards the base</li><li>Have nucleus at the centre of each cell</li></ul>");
	public String function = new String("<ul><li>Allow materials to pass through</li><li>Provide protection</li></ul>");
	public String location = new String("<ul><li>Skin</li><li>Cornea</li><li>Digestive tract</li></ul>");
	public int first;
	public TextView[] text;
	public Context mContext;
	public MSView msView;
	public ImageView[] arrow;

	/**
	 * The text array must already hold CustomView's views, since structure() runs here and marks
	 * text[6] as selected.
	 */
	public ClickListener(MSView msView,TextView[] text,Context context){
		mContext = context;
		this.msView = msView;
		this.text = text;
		structure();
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		
		// The right value gets 2 for cuboidal, 3 for squamous and 1 for columnar; the left value
		// gets 1 for glandular.
		case R.id.cuboidalClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(2);
			break;
		case R.id.squamusClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(3);
			break;
		case R.id.glandularClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateLeftValue(1);
			break;
		case R.id.columnarClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(1);
			break;
		case R.id.StructureClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			// The reset must come first: structure() then marks only text[6], and the reverse
			// order would leave every tab unselected.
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
	 * Gives text[6] to text[8] this listener again and their unselected #3399ff/#aa00ff
	 * background, and hides the description until a tab method shows it again.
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
	 * Selects Structure: with no listener, a tap on the active tab does nothing, and #5a0386 marks
	 * it.
	 */
	private void structure() {
		text[6].setOnClickListener(null);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(structure, null, new TextViewHtmlTagHandler()));
	}

	/**
	 * Same steps for text[7]; setting the text before making the view visible gives the same
	 * result.
	 */
	private void function() {
		text[7].setOnClickListener(null);
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setText(Html.fromHtml(function, null, new TextViewHtmlTagHandler()));
		text[0].setVisibility(View.VISIBLE);
	}

	/**
	 * Selects text[8] and shows the location list.
	 */
	private void location() {
		text[8].setOnClickListener(null);
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386","#5a0386",0));
		text[0].setText(Html.fromHtml(location, null, new TextViewHtmlTagHandler()));
		text[0].setVisibility(View.VISIBLE);
	}

}
