/*
 * Drives a five-tab topic screen: clicking a tab plays a click sound, plays that topic's voice
 * clip and lays out the topic's panel. Each topic method follows the same order: reset every tab
 * to dark gray with setColor, hide panels 1–6 with hideLayout, highlight the chosen tab, show its
 * panel, then schedule that panel's image animations on the shared ViewAnimation. The listener
 * reads the image, text and layout arrays the caller passes to the constructor. While a clip plays
 * the tabs are disabled, and the clip's completion callback turns them back on.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc09;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public class ButtonTouchListener implements View.OnClickListener {
	/**
	 * The constructor replaces these default arrays, so their sizes here set no limit. A caller
	 * must pass at least 41 images, 5 texts and 7 layouts, because the methods below reach
	 * image[40], text[4] and relative[6].
	 */
	public ImageView[] image = new ImageView[42];
	public TextView[] text = new TextView[6];
	public RelativeLayout[] relative = new RelativeLayout[7];
	public ViewAnimation viewAnimation = new ViewAnimation();

	public ButtonTouchListener(ImageView[] image, TextView[] text,
							   RelativeLayout[] relative) {
		// Only the array references are stored, so views the caller later puts in these arrays are
		// seen here too.
		this.image = image;
		this.relative = relative;
		this.text = text;

	}

	/**
	 * The feeling tab is text[4] with panel relative[6]. It uses images 25 to 40, and the
	 * heartAnimation calls pass last arguments from 4000 to 4400 in no set order.
	 */
	private void feeling() {
		setColor();
		hideLayout();
		text[4].setBackgroundColor(Color.parseColor("#4994b4"));
		relative[6].setVisibility(View.VISIBLE);
		viewAnimation.anmationSet(image[25], image[26], 1500, 1, 500);
		viewAnimation.alphaanimation(image[27], 500, 0, 1, 1, 3500);
		viewAnimation.heartAnimation(image[28], 200, 4000);
		viewAnimation.heartAnimation(image[30], 300, 4000);
		viewAnimation.heartAnimation(image[31], 300, 4200);
		viewAnimation.heartAnimation(image[32], 300, 4400);
		viewAnimation.heartAnimation(image[38], 300, 4100);
		viewAnimation.heartAnimation(image[33], 300, 4200);
		viewAnimation.heartAnimation(image[34], 300, 4300);
		viewAnimation.heartAnimation(image[35], 300, 4100);
		viewAnimation.heartAnimation(image[36], 300, 4400);
		viewAnimation.heartAnimation(image[29], 300, 4100);
		viewAnimation.heartAnimation(image[37], 300, 4100);

		viewAnimation.alphaanimation(image[39], 400, 0, 1, 1, 3800);
		viewAnimation.alphaanimation(image[40], 200, 0, 1, 1, 3800);

	}

	/**
	 * Across these calls the last argument grows from 500 to 3200, while the image indices run 11,
	 * 7, 8, 9, 10, 13, 12. The call order follows that argument, not the index.
	 */
	private void identity() {
		setColor();
		hideLayout();
		text[1].setBackgroundColor(Color.parseColor("#4994b4"));
		relative[3].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[11], 800, 0, 1, 1, 500);
		viewAnimation.alphaanimation(image[7], 800, 0, 1, 1, 1100);
		viewAnimation.alphaanimation(image[8], 800, 0, 1, 1, 1500);
		viewAnimation.alphaanimation(image[9], 800, 0, 1, 1, 2000);
		viewAnimation.alphaanimation(image[10], 800, 0, 1, 1, 2400);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 2800);
		viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 3200);

	}

	private void mood() {
		setColor();
		hideLayout();
		text[3].setBackgroundColor(Color.parseColor("#4994b4"));
		relative[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[22], 1000, 0, 1, 1, 300);
		viewAnimation.alphaanimation(image[23], 1000, 0, 1, 1, 1100);
		viewAnimation.alphaanimation(image[24], 1000, 0, 1, 1, 1800);

	}

	/**
	 * Only text[0] to text[4] are switched. These are the five tabs that onClick handles, so
	 * text[5] keeps its own clickable state.
	 */
	private void setClickable(boolean b) {
		text[0].setClickable(b);
		text[1].setClickable(b);
		text[2].setClickable(b);
		text[3].setClickable(b);
		text[4].setClickable(b);
	}

	/**
	 * The last arguments are not in call order here: image[21] gets 500 before image[14] gets
	 * 1000, and image[18] gets 4100, the largest, though it is the fourth anmationSet call.
	 */
	private void uncertain() {
		setColor();
		hideLayout();
		text[2].setBackgroundColor(Color.parseColor("#4994b4"));
		relative[4].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[14], 1000, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(image[21], 1000, 0, 1, 1, 500);
		viewAnimation.anmationSet(image[15], null, 800, 2, 1500);
		viewAnimation.anmationSet(image[17], null, 800, 2, 2500);
		viewAnimation.anmationSet(image[19], null, 800, 2, 2900);
		viewAnimation.anmationSet(image[18], null, 800, 2, 4100);
		viewAnimation.anmationSet(image[20], null, 800, 2, 3300);
		viewAnimation.anmationSet(image[16], null, 800, 2, 3700);

	}

	public void animationSet(View image) {

	}

	/**
	 * Builds a two-state background: the selectedColor fill while pressed, the color fill
	 * otherwise. setColor on each GradientDrawable gives it a solid fill, so the blue and red
	 * gradient colors passed to the constructor don't show.
	 */
	@SuppressWarnings("deprecation")
	public StateListDrawable convertColorIntoBitmap(String selectedColor, String color)
	{
		StateListDrawable stateListDrawable = null;

		GradientDrawable colArr = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(
				colArr, GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		colArr.setColor(Color.parseColor(selectedColor));

		GradientDrawable colArr1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(colArr1,
				GradientDrawable.RADIAL_GRADIENT, 140, 0, 0.45f);
		colArr1.setColor(Color.parseColor(color));
			stateListDrawable = new StateListDrawable();
			// The pressed entry must be added before WILD_CARD. StateListDrawable uses the first
			// entry that matches, and WILD_CARD matches every state, so reversing them would hide
			// the pressed color.
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed }, colArr);
			stateListDrawable.addState(StateSet.WILD_CARD, colArr1);
		return stateListDrawable;
	}

	/**
	 * relative[0] is never changed here, so whatever that layout holds is left as it is when a tab
	 * switches panels.
	 */
	public void hideLayout() {
		relative[1].setVisibility(View.INVISIBLE);
		relative[2].setVisibility(View.INVISIBLE);
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		relative[6].setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Any view id other than the five tabs falls to default and does nothing, so no sound
		// plays and no tabs are disabled.
		switch (v.getId()) {
			case R.id.sensitive:
				MediaHelper.playSfx();
				// playAudio runs before the layout method, so the tabs are already unclickable
				// while the panel's animations are scheduled.
				playAudio("cbse_g08_s02_l10_t01_vo7a2");
				sensitive();
				break;
			case R.id.identity:
				MediaHelper.playSfx();
				playAudio("cbse_g08_s02_l10_t01_vo7b");
				identity();
				break;
			case R.id.uncertain:
				MediaHelper.playSfx();
				playAudio("cbse_g08_s02_l10_t01_vo7c");
				uncertain();
				break;
			case R.id.mood:
				MediaHelper.playSfx();
				playAudio("cbse_g08_s02_l10_t01_vo7e");
				mood();
				break;
			case R.id.feeling:
				MediaHelper.playSfx();
				playAudio("cbse_g08_s02_l10_t01_vo7f");
				feeling();
				break;

			default:
				break;
		}

	}

	public void playAudio(String mediaName) {
		// The tabs become clickable again only when this clip's completion listener fires. If
		// playback never completes, they stay disabled.
		setClickable(false);
		MediaHelper.playMusic(mediaName,new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				setClickable(true);

			}
		});

	}

	/**
	 * Same pattern as the other topics, with tab text[0] and panel relative[2]. image[5] and
	 * image[6] get identical arguments, so they animate together.
	 */
	public void sensitive() {
		setColor();
		hideLayout();
		text[0].setBackgroundColor(Color.parseColor("#4994b4"));
		relative[2].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[4], 2000, 0, 1, 1, 600);
		viewAnimation.alphaanimation(image[5], 1800, 0, 1, 1, 1600);
		viewAnimation.alphaanimation(image[6], 1800, 0, 1, 1, 1600);

	}

	/**
	 * Every tab is painted dark gray before a topic method highlights its own tab, so only one tab
	 * stays highlighted after any click.
	 */
	public void setColor() {
		text[0].setBackgroundColor(Color.parseColor("#333333"));
		text[1].setBackgroundColor(Color.parseColor("#333333"));
		text[2].setBackgroundColor(Color.parseColor("#333333"));
		text[3].setBackgroundColor(Color.parseColor("#333333"));
		text[4].setBackgroundColor(Color.parseColor("#333333"));

	}
}
