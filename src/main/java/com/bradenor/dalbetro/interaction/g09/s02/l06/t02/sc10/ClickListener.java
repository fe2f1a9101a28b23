/*
 * Wires the click handling for a screen whose views arrive as one shared TextView array, where
 * text[0] is a description panel and text[6], text[7] and text[8] act as three tabs. Four other
 * buttons stop the screen's media and jump to another sub-screen by number. A tab click first
 * resets all three tabs through disableTap and then selects the clicked one. Selecting a tab
 * removes that tab's listener, gives it a single-colour background and renders its HTML into
 * text[0]. The constructor selects the Structure tab at once, so the array must already hold at
 * least nine filled views.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc10;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	
	public MSView msView;
	public Context mContext;

	public TextView[] text;
	public ImageView[] arrow;
	
	public int first;
	

	
	/**
	 * Each string is rendered through Html.fromHtml with a TextViewHtmlTagHandler, which receives
	 * the tags that Html does not handle itself.
	 */
	public String structure = new String ("<ul>"+ "<li>"+ "Simple tubular, coiled, branched or compound shaped"+ "</li>"+
			"</ul>");
	public String function = new String ("<ul>"+ "<li>"+ "Specialized for secretion of bodily products like hormones"+
			"</ul>"+ "</li>"
			);

	
	public String location = new String ("<ul>"+"<li>"+ "Sebaceous glands in the skin"+"</li>"+
			"<li>"+ "Exocrine glands in the intestines"+ "</li>"+
	"</ul>"
			
	);
	
	/**
	 * Calls structure() before returning, so the first tab is already selected and text[0] visible
	 * when the screen appears.
	 */
	public ClickListener(MSView msView, TextView[] text, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.text = text;
		structure();
	}
	
	// Highlights the selected tab and shows its description
	private void function(){
		// With its listener removed, a second click on the already selected tab does nothing until
		// disableTap registers the listener again.
		text[7].setOnClickListener(null);
		text[7].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#5a0386", "#5a0386", 0) );
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(function,null, new TextViewHtmlTagHandler()));

	}
	
	/**
	 * Same steps as function(), but for text[8] and the location list.
	 */
	private void location(){
		text[8].setOnClickListener(null);
		text[8].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#5a0386", "#5a0386", 0) );
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(location, null, new TextViewHtmlTagHandler()));
	}
	
	/**
	 * Same steps as function(), but for text[6]; the constructor also calls this for the initial
	 * selection.
	 */
	private void structure(){
		text[6].setOnClickListener(null);
		text[6].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#5a0386", "#5a0386", 0) );
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(structure,null, new TextViewHtmlTagHandler()));

	}


	// Resets all tabs to their clickable, unselected state
	public void disableTap(){
		// A selection removes the listener from one tab, so all three are registered again here;
		// text[0] stays hidden until a selection shows it.
		text[6].setOnClickListener(this);
		text[7].setOnClickListener(this);
		text[8].setOnClickListener(this);
		text[0].setVisibility(View.INVISIBLE);
		text[6].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
		text[7].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
		text[8].setBackground( MediaHelper.createColoredRoundButtonDrawable( "#3399ff", "#aa00ff", 0) );
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the id of the clicked view, which CustomView takes from the same R.id
		// values it used to fill the array.
		switch (view.getId()) {
		// Each jump case disposes the screen and releases the player before switching; squamus
		// opens sub-screen 4 and stratified opens sub-screen 1.
		case R.id.squamusClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			MediaHelper.showSubScreen(4);
			break;

		case R.id.cuboidalClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			MediaHelper.showSubScreen(3);
			break;

		case R.id.columnarClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			MediaHelper.showSubScreen(2);
			break;

		case R.id.stratifiedClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			MediaHelper.showSubScreen(1);
			break;

		// disableTap must run before the selection; in the reverse order the reset would recolour
		// the new tab and hide text[0] again.
		case R.id.StructureClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			disableTap();
			structure();

			break;

		case R.id.FunctionClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			disableTap();
			function();

			break;

		case R.id.locationClick:
			msView.disposeAll();
			MediaHelper.releaseMainPlayer();
			disableTap();
			location();
			
			break;


		// Ids not listed above, such as glandularClick, are ignored.
		default:
			break;
		}

	}


	
}
