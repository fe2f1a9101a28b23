/*
 * Runs a three-tab panel: tapping a tab resets all tabs, then shows that tab's HTML text in
 * text[0] and paints the tab as selected. The TextView array comes from the screen and is read
 * only at indices 0, 4, 5 and 6. The constructor starts on the structure text. Order matters in
 * onClick: disableTap re-attaches this listener to all three tabs first, so the tab method that
 * follows can detach it from the chosen tab only. Two other ids skip the panel and hand 1 or 2 to
 * MediaHelper.updateRightValue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc04;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public MSView msView;
	public Context mContext;

	public ImageView arrow[];

	/**
	 * Rendered through Html.fromHtml, so each &#9679; entity shows as a bullet and each <br/>
	 * starts a new line.
	 */
	public String structure = new String("&#9679; Involuntary muscles (ones   that you cannot control)<br/>&#9679; Striated and branched<br/>&#9679; Ends of the fibres   are attached by thick plasma membrane called intercalated disc<br/>&#9679; Have single nucleus   located at the center");
	public String function = new String("&#9679; Pumps blood from the heart   through the circulatory   system");
	public String location = new String("&#9679; Walls of heart");
	public int first;
	public TextView text[];
	
	/**
	 * t must hold at least seven views, because structure() runs here and indexes entries 0 and 4.
	 */
	public ClickListener(MSView msView, TextView[] t, Context mContext){
		this.mContext = mContext;
			this.msView = msView;
			text = t;

			structure();
	}
	/**
	 * Detaching the listener means a second tap on the selected tab does nothing until disableTap
	 * runs again; the solid purple fill marks it as selected.
	 */
	private void function(){

		text[5].setOnClickListener(null);
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(function));
	}
	private void location(){

		text[6].setOnClickListener(null);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0));

		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(location));
	}
	/**
	 * Also used by the constructor, so the panel opens on this text with text[4] already selected.
	 */
	private void structure(){
		text[4].setOnClickListener(null);
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5a0386", "#5a0386", 0));
		text[0].setVisibility(View.VISIBLE);
		text[0].setText(Html.fromHtml(structure));



	}
	/**
	 * Undoes every tab method: it restores the gradient look, re-attaches this listener to all
	 * three tabs and hides the text until a tab method shows it again.
	 */
	public void disableTap() {

		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3399ff", "#aa00ff", 0));


		text[4].setOnClickListener(ClickListener.this);
		text[5].setOnClickListener(this);
		text[6].setOnClickListener(ClickListener.this);
		text[0].setVisibility(View.INVISIBLE);
	}


	
	@Override
	public void onClick(View v) {
		int s;

		// In each of the three tab cases, disableTap must come before the tab method, or the reset
		// would re-enable the tab just chosen.
		switch (v.getId()){


			case R.id.locationClick:
				msView.disposeAll();
				MediaHelper.playSfx();
				disableTap();
				location();
				break;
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
			// These ids change no panel text; they only pass 1 for smoothClick or 2 for
			// skeletalClick to MediaHelper.
			case R.id.smoothClick:
				msView.disposeAll();
				MediaHelper.playSfx();
				s = 1;
				MediaHelper.updateRightValue(s);
				break;
			case R.id.skeletalClick:
				msView.disposeAll();
				MediaHelper.playSfx();
				s = 2;
				MediaHelper.updateRightValue(s);
				break;
			// Other views wired to this listener, such as cardiacClick or the table shadows, land
			// here and are ignored.
			default:
				break;

		}



	}

}
