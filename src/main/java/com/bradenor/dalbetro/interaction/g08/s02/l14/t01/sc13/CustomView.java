/*
 * Builds a timed reveal of a circuit image, a compass needle and five text views, with a two-part
 * narration. The constructor inflates the layout, looks up the views by id, then queues every
 * animation at once on a shared ViewAnimation with fixed start offsets, so the whole sequence is
 * timed from construction. A delayed runnable swings the needle through arrowComapssRotation after
 * it has faded in. Narration chaining and media cleanup run through the first flag and the
 * screen-destroy listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc13;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public TextView[] text = new TextView[5];
	public boolean active;
	public LinearLayout parent;
	public ImageView compass;
	/**
	 * Index i of text receives the view with id textId[i], so the two arrays must stay the same
	 * length; text[3] is the line view.
	 */
	public int[] textId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3,
			R.id.line, R.id.text4 };
	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mainLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc13, null);

		this.addView(mainLayout);
		playAudio("cbse_g08_s02_l14_t01_f13a");

		// Runs after addView, because findViewById only finds views once the inflated layout is
		// attached to this view.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}

		parent = (LinearLayout) findViewById(R.id.parent);
		ImageView circuitImage = (ImageView) findViewById(R.id.circuitImage);
		compass = (ImageView) findViewById(R.id.compassNeedle);
		
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));

		compass.setVisibility(View.INVISIBLE);
		
		// The needle swing is handed over with 6400, after the compass fade that starts at 600 and
		// lasts 500.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				arrowComapssRotation(0, 20, true);
				
			}
		}, 6400
		);
		
		// Start offsets in milliseconds set the order: compass and circuit at 600, text[0] at
		// 2600, the line at 3100, text[2] at 7000, text[1] at 9000, text[4] at 15000.
		viewAnimation.alphaanimation(compass, 500, 0f, 1f, 1, 600);
		viewAnimation.alphaanimation(circuitImage, 500, 0f, 1f, 1, 600);
		viewAnimation.alphaanimation(text[0], 500, 0f, 1f, 1, 2600);
		// The line grows from nothing to full size over 300 ms, out from its bottom-left corner.
		viewAnimation.scaleObject(text[3], 0, 1, 0, 1, 0f, 1f, 300, 3100);
		// text[2] slides in from 150 px to the right and text[1] from 150 px to the left; text[4]
		// keeps alpha 1 and only rises from 100 px below.
		viewAnimation.alphaTrans(text[2], 0f, 1f, 150f, 0f, 0f, 0f, 600, 7000, 600, 7000);
		viewAnimation.alphaTrans(text[1], 0f, 1f, -150f, 0f, 0f, 0f, 600, 9000, 600, 9000);
		viewAnimation.alphaTrans(text[4], 1f, 1f, 0f, 0f, 100f, 0f, 600, 15000, 600, 15000);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	private void arrowComapssRotation(int start, int end, boolean clock) {

		// Rotates about the needle's centre over 200 ms, and fillAfter holds the end angle, for
		// example 20 degrees after the 0 to 20 call.
		Animation rotate = new RotateAnimation(start, end,Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF,(float) 0.5);
		rotate.setDuration(200);
		rotate.setFillAfter(true);
		// Tension 6 makes the needle swing back first, then overshoot the end angle before
		// settling on it.
		Interpolator I = new AnticipateOvershootInterpolator(6);
		rotate.setInterpolator(I);
		compass.startAnimation(rotate);
	}

	public int first = 1;

	public void playAudio(String filePath) {
		MediaHelper.playMusic(filePath,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// Play the second part once after the first finishes
						if (first == 1) {
							first = 2;
							playAudio("cbse_g08_s02_l14_t01_f13b");

						}
					}
				});
	}

	public static StateListDrawable convertColorIntoBitmap(String downColor,
			String upColor, float corner1, float corner2, float corner3,
			float corner4, float corner5, float corner6, float corner7,
			float corner8) {

		GradientDrawable down = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(down, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);

		down.setColor(Color.parseColor(downColor));
		down.setCornerRadii(new float[] { corner1, corner2, corner3, corner4,
				corner5, corner6, corner7, corner8 });

		GradientDrawable up = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(up, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);
		up.setColor(Color.parseColor(upColor));

		StateListDrawable drawable = EditTextUtil.createStateList(up, new float[] { corner1,
				corner2, corner3, corner4, corner5, corner6, corner7, corner8 });
		// Pressed is added before WILD_CARD because the first matching state wins.
		drawable.addState(new int[] { android.R.attr.state_pressed }, down);
		drawable.addState(StateSet.WILD_CARD, up);
		return drawable;
	}

	/**
	 * No fillAfter is set here, so when the set ends the view returns to its own alpha and
	 * position.
	 */
	public void alphaTrans(View targetView, float from_alpha, float to_alpha,
			float from_x, float to_x, float from_y, float to_y, int duration,
			int offset, int alphaTranDur, int alphaOffSet) {

		Animation alpha = new AlphaAnimation(from_alpha, to_alpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);

		Animation tran = new TranslateAnimation(from_x, to_x, from_y, to_y);
		tran.setDuration(alphaTranDur);
		tran.setStartOffset(alphaOffSet);

		AnimationSet ani = new AnimationSet(true);

		ani.addAnimation(alpha);
		ani.addAnimation(tran);

		targetView.setVisibility(View.VISIBLE);
		targetView.startAnimation(ani);
	}

}
