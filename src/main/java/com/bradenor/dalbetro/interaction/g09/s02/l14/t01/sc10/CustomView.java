/*
 * Builds a screen from an inflated layout and plays a timed reveal: the heading and its shadow
 * fade out, six text labels scale and fade in one after another, and eleven arrow views fade in
 * between them. The constructor does all the work in order. It inflates and attaches the layout,
 * looks up and styles the labels, and looks up the arrows. It then queues every animation with its
 * own start offset through one ViewAnimation instance, and finally starts the audio and registers
 * cleanup. The id arrays match the view arrays position by position, and the color array matches
 * the text array, so their lengths must stay equal.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc10;

import app.helpers.DrawHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	private RelativeLayout[] relative = new RelativeLayout[4];
	public TextView[] arrow = new TextView[11];
	public TextView[] text = new TextView[6];

	/**
	 * Ids follow the arrow array's order, and the calls below pick arrows by index: arrows 0–1
	 * start at 900 ms, 2–3 at 2400 ms, 4–8 at 3400 ms and 9–10 at 4600 ms.
	 */
	public int arrowid[] = { R.id.arrow1, R.id.arrowCap1,
			R.id.arrow2, R.id.arrowCap2, R.id.arrow3,
			R.id.arrow4, R.id.arrowCap4, R.id.arrow5,
			R.id.arrowCap5, R.id.arrow6, R.id.arrowCap6 };

	public int textid[] = { R.id.burningText, R.id.increaseText,
			R.id.formationText, R.id.diseaseText, R.id.lowText,
			R.id.roadText };

	/**
	 * One color per text label, indexed like textid; the loop passes the same entry as both color
	 * arguments to the helper.
	 */
	public String[] color = { "#bc3330", "#5e35b1", "#536dfe", "#004d3f",
			"#5a5e79", "#273238" };

	public CustomView(Context context) {
		super(context);
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied before addView attaches it.
		this.rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g09_s02_l14_t01_sc04, null);
		addView(rootContainer);

		viewAnimation.alphaAnimation(findViewById(R.id.heading), 1.0f,
				0.0f, 500, 5000);
		viewAnimation.alphaAnimation(findViewById(R.id.headingshadow),
				1.0f, 0.0f, 500, 5000);

		// The header has no increment, so i moves forward only through the value the helper
		// returns.
		for (int i = 0; i < text.length;) {
			text[i] = (TextView) findViewById(textid[i]);
			// the helper styles the view and returns the next index
			i = DrawHelper.setBackgroundAndSum(color[i], color[i], 180f,
					text[i], i, 1);
		}

		for (int i = 0; i < arrow.length; i++) {
			arrow[i] = (TextView) findViewById(arrowid[i]);
		}

		// Each label scales from 0 to 1.1 about its centre while fading in over 500 ms, starting
		// at 400, 1800, 2900, 4000 (labels 3 and 4 together) and 5200 ms.
		viewAnimation.alphaScaleanimation(text[0], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 400);
		viewAnimation.alphaTrans(arrow[0], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 900);
		viewAnimation.alphaTrans(arrow[1], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 900);
		viewAnimation.alphaScaleanimation(text[1], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 1800);

		viewAnimation.alphaTrans(arrow[2], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 2400);
		viewAnimation.alphaTrans(arrow[3], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 2400);
		viewAnimation.alphaScaleanimation(text[2], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 2900);

		viewAnimation.alphaTrans(arrow[4], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 3400);
		viewAnimation.alphaTrans(arrow[5], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 3400);
		viewAnimation.alphaTrans(arrow[6], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 3400);
		viewAnimation.alphaTrans(arrow[7], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 3400);
		viewAnimation.alphaTrans(arrow[8], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 3400);
		viewAnimation.alphaScaleanimation(text[3], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 4000);
		viewAnimation.alphaScaleanimation(text[4], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 4000);

		viewAnimation.alphaTrans(arrow[9], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 4600);
		viewAnimation.alphaTrans(arrow[10], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 4600);
		viewAnimation.alphaScaleanimation(text[5], 0.0f, 1.1f, 0.0f, 1.1f,
				0.5f, 0.5f, 0.0f, 1.0f, 500, 5200);

		MediaHelper.playAudio("cbse_g09_s02_l14_sc1_04_03");
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
	}
}
