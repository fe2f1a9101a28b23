/*
 * Shows the gravitational force formula with mass and distance labels and two side buttons, and
 * narrates it before it accepts taps. The constructor inflates the layout, finds the TextViews
 * through a parallel id array, writes the formula as HTML, styles the controls and hands the views
 * to a ClickListener. A completion counter plays two audio clips in turn. Only after the second
 * clip ends does callClick attach the listener, so no control reacts during narration. A
 * screen-destroy hook disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc03;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView  extends MSView{

	/**
	 * Built in the constructor but attached to views only in callClick, after both clips finish.
	 */
	public ClickListener click;
	/* View Declaration */
	public TextView[] text = new TextView[21];
	/**
	 * Parallel to text: text[i] is found by textid[i], so both arrays must keep 21 entries in the
	 * same order; for example, text[11] is distR and text[18] is massClickLeft.
	 */
	public int[] textid = { R.id.formulaText1, R.id.formulaMid, R.id.formulaText2, R.id.formulaDescription1,R.id.formulaDescription2, R.id.mass11, R.id.mass12,
			R.id.mass13, R.id.mass21, R.id.mass22, R.id.mass23, R.id.distR,R.id.distR2, R.id.distR4, R.id.gravitation,
			R.id.distance, R.id.mass1,R.id.mass2, R.id.massClickLeft, R.id.massClickRight, R.id.distanceLine};
	public ImageView arrowLeft, arrowRight;
	/**
	 * Passed to the ClickListener as the same array object, so any change the listener makes is
	 * visible here too.
	 */
	public boolean[] firstClick = { false, false, false, true };
	/**
	 * Counts finished clips: 1 starts the second clip, 2 enables taps, and higher values do
	 * nothing.
	 */
	public int audioCount = 0;
	private RelativeLayout massLayLeft, massLayRight;

	public CustomView(Context context) {
		super(context);
		RelativeLayout rootContainer =  (RelativeLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l10_t01_sc04, null);
		this.addView(rootContainer);
		
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
		}
		arrowLeft = (ImageView) findViewById(R.id.distanceArrowLeft);
		arrowRight = (ImageView) findViewById(R.id.distanceArrowRight);
		massLayLeft = (RelativeLayout) findViewById(R.id.massLayLeft);
		massLayRight = (RelativeLayout) findViewById(R.id.massLayRight);
		
		text[0].setText(Html.fromHtml("Gm<sub><small><small><small>1</small></small></small></sub>m<sub><small><small><small>2</small></small></small></sub>"));
		// Keeps the text the layout already gave this view, appends the force label, then parses
		// it all as HTML.
		text[1].setText(Html.fromHtml(text[1].getText().toString() + "F<sub><small><small><small><small>g</small></small></small></small></sub>= "));
		text[2].setText(Html.fromHtml("R<sup><small><small>2</small></small></sup>"));
		text[3].setText(Html.fromHtml("G = Gravitational constant = 6.67 X 10<sup><small>-11</small></sup> Nm<sup><small>2</small></sup>/kg<sup><small>2</small></sup>"));
		text[4].setText(Html.fromHtml("\nm<sub><small>1</small></sub> = mass of object #1<br />m<sub><small>2</small></sub> = mass of object #2<br />R = distance between the objects"));
		text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1a7ca9", "#263238", 180));
		text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4f601c", "#263238", 180));
		
		/* Click Listener Class */
		click = new ClickListener(this, text, firstClick, massLayLeft, massLayRight, arrowLeft, arrowRight);
		
		// The helper's return value becomes the next index, so these loops depend on it to move
		// past i; they style text[11..13] and then text[5..10].
		for (int i = 11; i < 14; i=DrawHelper.setBackgroundAndSum("#7be9ff", "#273238", 0,text[i],i,1));
		for (int i = 5; i < 11; i=DrawHelper.setBackgroundAndSum("#7be9ff", "#ffffff", 0,text[i],i,1));
		// Runs after the loop, so this drawable replaces the one the loop gave text[11].
		text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d31", "#2f7d31", 0));
		text[11].setTextColor(Color.WHITE);
		
		 MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

				@Override
				public void onScreenDestroy() {
					disposeAll();
					MediaHelper.releaseMainPlayer();
				}
			});
		playAudio("cbse_g09_s02_l10_sc04a");
		MediaHelper.triggerRedraw();
	}

	public void callClick() {
		text[18].setOnClickListener(click);
		text[19].setOnClickListener(click);
		for (int i = 5; i < 14; i++)
			text[i].setOnClickListener(click);
		text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180));
		text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1f637e", "#1f637e", 180));
		text[18].setTextColor(Color.WHITE);
		text[19].setTextColor(Color.WHITE);
	}
	
	public  void playAudio(String audioName) {
		MediaHelper.playMusic(audioName,
			new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					audioCount++;

					if (audioCount == 1) {
						playAudio("cbse_g09_s02_l10_sc04b");
					} else if (audioCount == 2) {
					callClick();
					}
				}

			});

}
}
