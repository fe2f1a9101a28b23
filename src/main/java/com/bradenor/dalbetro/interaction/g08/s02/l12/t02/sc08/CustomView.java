/*
 * Builds an Android view that reveals a set of boxes, arrows and images step by step. The
 * constructor inflates a layout, gives the boxes colour backgrounds that change when pressed,
 * loads their images, and blinks a text panel once. When the first narration clip finishes, a
 * second clip starts and a timed chain of pop-in and fade-in animations shows the boxes and arrows
 * in order. Inside that completion callback, all timing comes from animation start offsets.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc08;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public Context context;
	private RelativeLayout rolling_layout, text2_layout, energy_box, lost_box, consumed_box, wear_and_tear_box;
	private ImageView arrow_img, top_arrow_IV, bellow_arrow_IV, rolling_img;

	public CustomView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout customView = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s02_l12_t02_sc08, null);
		this.addView(customView);

		rolling_layout = (RelativeLayout) customView.findViewById(R.id.rolling_layout);
		rolling_layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_08_01")));

		text2_layout = (RelativeLayout) customView.findViewById(R.id.text2_layout);
		// text2_layout shows the second colour normally and white (#ffffff) while pressed; see
		// convertColorIntoBitmap.
		StateListDrawable drawable = convertColorIntoBitmap("#ffffff", "#F60505");
		text2_layout.setBackground(drawable);

		arrow_img = (ImageView) customView.findViewById(R.id.arrow_img);
		top_arrow_IV = (ImageView) CommonHelper.setImageAndFindView("t2_08_03", arrow_img, customView, R.id.top_arrow);
		bellow_arrow_IV = (ImageView) CommonHelper.setImageAndFindView("t2_08_09", top_arrow_IV, customView, R.id.bellow_arrow);
		rolling_img = (ImageView) CommonHelper.setImageAndFindView("t2_08_09", bellow_arrow_IV, customView, R.id.rolling_img);

		energy_box = (RelativeLayout) customView.findViewById(R.id.energy_box);
		energy_box.setBackground(convertColorIntoBitmap("#ffffff", "#FF6C39"));

		lost_box = (RelativeLayout) customView.findViewById(R.id.lost_box);
		lost_box.setBackground(convertColorIntoBitmap("#ffffff", "#B74D28"));

		// The children at indices 0, 2, 4 and 6 get images here, and indices 0 to 7 are faded in
		// later, so the layout's child order must match these indices.
		ImageView plus_img_1 = (ImageView) lost_box.getChildAt(0);
		plus_img_1.setImageBitmap(MediaHelper.loadImage("t2_08_04"));
		ImageView plus_img_2 = (ImageView) lost_box.getChildAt(2);
		plus_img_2.setImageBitmap(MediaHelper.loadImage("t2_08_05"));
		ImageView plus_img_3 = (ImageView) lost_box.getChildAt(4);
		plus_img_3.setImageBitmap(MediaHelper.loadImage("t2_08_06"));

		ImageView heat_img = (ImageView) lost_box.getChildAt(6);
		consumed_box = (RelativeLayout) CommonHelper.setImageAndFindView("t2_08_07", heat_img, customView, R.id.consumed_box);
		consumed_box.setBackground(convertColorIntoBitmap("#ffffff", "#FF6C39"));

		wear_and_tear_box = (RelativeLayout) customView.findViewById(R.id.wear_and_tear_box);
		wear_and_tear_box.setBackground(convertColorIntoBitmap("#ffffff", "#B74D28"));

		ImageView wear_and_tear_img = (ImageView) wear_and_tear_box.getChildAt(0);
		wear_and_tear_img.setImageBitmap(MediaHelper.loadImage("t2_08_08"));

		// Waits 1000 ms, fades text2_layout from full alpha to 0.1 over 500 ms, then fades it back
		// up over 500 ms; this runs only once.
		blinkAnimation(text2_layout, 1000, 1600, 500, (float) 1.0, (float) 0.1);

		MediaHelper.triggerRedraw();
		// Everything in the callback waits for the first clip to end, so the boxes keep their
		// layout's initial state until then.
		MediaHelper.playMusic("cbse_g08_s02_l12_t02_sc08_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				rolling_img.setVisibility(View.VISIBLE);
				MediaHelper.playAudio("cbse_g08_s02_l12_t02_sc08_b");
				// Offsets are in milliseconds from this callback: energy_box at 0, the top arrow
				// at 500, lost_box at 1000, its children in pairs at 1500, 2500, 3400 and 4200,
				// then consumed_box at 8000, the lower arrow at 8600, and wear_and_tear_box at
				// 9200 with its two children at 9500.
				animatePopOutEffect(energy_box, 0, 500);
				animatePopOutEffect(top_arrow_IV, 500, 300);
				animatePopOutEffect(lost_box, 1000, 300);
				fadeInView(lost_box.getChildAt(0), 1500, 400, 1.0f);
				fadeInView(lost_box.getChildAt(1), 1500, 400, 1.0f);
				fadeInView(lost_box.getChildAt(2), 2500, 400, 1.0f);
				fadeInView(lost_box.getChildAt(3), 2500, 400, 1.0f);
				fadeInView(lost_box.getChildAt(4), 3400, 400, 1.0f);
				fadeInView(lost_box.getChildAt(5), 3400, 400, 1.0f);
				fadeInView(lost_box.getChildAt(6), 4200, 400, 1.0f);
				fadeInView(lost_box.getChildAt(7), 4200, 400, 1.0f);

				animatePopOutEffect(consumed_box, 8000, 500);
				animatePopOutEffect(bellow_arrow_IV, 8600, 300);
				animatePopOutEffect(wear_and_tear_box, 9200, 300);
				fadeInView(wear_and_tear_box.getChildAt(0), 9500, 400, 1.0f);
				fadeInView(wear_and_tear_box.getChildAt(1), 9500, 400, 1.0f);
			}
		});

	}

	/**
	 * Grows the view downward from its top edge. ScaleAnimation with the absolute pivot (0, 0)
	 * keeps the width at 1 and scales the height from 0 to 1, and fillAfter holds the full size
	 * afterwards. The view is made visible first so the animation has something to draw.
	 */
	private void animatePopOutEffect(final View view, final int offset, final int duartion) {

		view.setVisibility(View.VISIBLE);
		Animation t2_09_animation = new ScaleAnimation(1, 1, 0.0f, 1, 0, 0.0f);
		t2_09_animation.setDuration(duartion);
		t2_09_animation.setStartOffset(offset);
		t2_09_animation.setFillAfter(true);
		view.startAnimation(t2_09_animation);
	}

	public final Handler handlerStart = new Handler();

	/**
	 * Same effect, but with caller-chosen scales and pivots given as fractions of the view's own
	 * size; for example, a pivot of 0.5, 0.5 scales about the centre.
	 */
	private void animatePopOutEffect(final View view, final int offset, final int duartion, float fromXScale, float toXScale, float fromYScale,
			float toYScale, float pivotXValue, float pivotYValue) {

		view.setVisibility(View.VISIBLE);
		Animation t2_09_animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, pivotXValue,
				Animation.RELATIVE_TO_SELF, pivotYValue);
		t2_09_animation.setDuration(duartion);
		t2_09_animation.setStartOffset(offset);
		t2_09_animation.setFillAfter(true);
		view.startAnimation(t2_09_animation);
	}

	/**
	 * Fades from opaque to tranceparency after start_delay. When that ends, the listener starts a
	 * second animation back to opaque with no offset, so one call gives a single dip and recovery.
	 */
	private void blinkAnimation(final View animView, final int start_delay, final int delay, final int duration, final float opaque, final float tranceparency) {

		animView.setVisibility(View.VISIBLE);
		Animation animDown = new AlphaAnimation(opaque, tranceparency);
		animDown.setDuration(duration);
		animDown.setStartOffset(start_delay);
		animDown.setFillAfter(true);
		animView.startAnimation(animDown);
		animDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A new animation replaces the first; fillAfter on both keeps each end alpha until
				// the next one takes over.
				Animation animUp = new AlphaAnimation(tranceparency, opaque);
				animUp.setDuration(duration);
				animUp.setFillAfter(true);
				animView.startAnimation(animUp);
			}
		});

	}

	/**
	 * Loops four colour frames of 400 ms each as the view's background, and a handler stops the
	 * loop after 1500 ms, partway through the fourth frame (1500 = 3 × 400 + 300).
	 */
	private void doBlinking(final View view) {
		final AnimationDrawable frameAnimation = new AnimationDrawable();
		final Handler handlerEnd = new Handler();
		frameAnimation.addFrame(new ColorDrawable(Color.parseColor("#F98181")), 400);
		frameAnimation.addFrame(new ColorDrawable(Color.parseColor("#EB5656")), 400);
		frameAnimation.addFrame(new ColorDrawable(Color.parseColor("#E53737")), 400);
		frameAnimation.addFrame(new ColorDrawable(Color.parseColor("#F60505")), 400);
		frameAnimation.setOneShot(false);
		view.setBackground(frameAnimation);
		handlerEnd.postDelayed(new Runnable() {
			@Override
			public void run() {
				frameAnimation.stop();
			}
		}, 1500);
		frameAnimation.start();
	}

	/**
	 * Fades from transparent to the given alpha after start_delay; fillAfter keeps the final alpha
	 * instead of letting the view snap back when the animation ends.
	 */
	private void fadeInView(View view, int start_delay, int duration, float opercity) {
		view.setVisibility(View.VISIBLE);
		Animation animBlink = new AlphaAnimation((float) 0.0, opercity);
		animBlink.setDuration(duration);
		animBlink.setStartOffset(start_delay);
		animBlink.setFillAfter(true);
		view.startAnimation(animBlink);
	}

	/**
	 * Returns a background that shows color1 with 8-pixel rounded corners while pressed and color2
	 * otherwise. Both drawables get the same gradient setup before setColor applies their colour.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

		GradientDrawable drwable2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(drwable2, GradientDrawable.RADIAL_GRADIENT, 140, (float) 0.0, (float) 0.45);
		drwable2.setColor(Color.parseColor(color1));
		drwable2.setCornerRadii(new float[] { 8, 8, 8, 8, 8, 8, 8, 8, 8 });

		GradientDrawable drwable1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(drwable1, GradientDrawable.RADIAL_GRADIENT, 140, (float) 0.0, (float) 0.45);
		drwable1.setColor(Color.parseColor(color2));
		StateListDrawable drawable = EditTextUtil.createStateList(drwable1, new float[] { 8, 8, 8, 8, 8, 8, 8, 8, 8 });

		// StateListDrawable uses the first state that matches, and WILD_CARD matches every state.
		// The pressed state is therefore added first; in the reverse order the pressed colour
		// would never show.
		drawable.addState(new int[] { android.R.attr.state_pressed }, drwable2);
		drawable.addState(StateSet.WILD_CARD, drwable1);

		return drawable;
	}

}
