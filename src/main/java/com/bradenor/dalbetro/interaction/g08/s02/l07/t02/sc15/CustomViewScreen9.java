/*
 * Builds a screen of two 4 x 4 grids of image tiles, flora in gridLay1 and fauna in gridLay2,
 * inside the inflated screen layout, and plays the screen's voice-over. The constructor finds the
 * two grid containers, creates the 32 tiles and one shared Listener, then starts the voice-over.
 * When the voice-over completes, each tile is found by its id (1000-1015 and 2000-2015) and given
 * that Listener. These ids are the link to Listener, which turns an id back into an index into its
 * detail tables. The static fade and transFade helpers are the animations Listener uses to reveal
 * its detail overlay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc15;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen9 extends MSView {

	/**
	 * Kept so setAsset can create tile views and pass the context on to Listener.
	 */
	public Context context;
	private RelativeLayout rootContainer, gridLay1, gridLay2;
	/**
	 * Flora tile i gets id 1000 + i. The click loops and Listener's branches use the literals 1000
	 * and 2000, so changing either base here alone breaks the id-to-index mapping.
	 */
	public int initialIdFlora = 1000;
	public int initialIdFauna = 2000;
	private LayoutInflater mInflater;
	/**
	 * One handler shared by all 32 tiles, created in setAsset.
	 */
	public Listener listener;

	/**
	 * Flora tile images in row-major order; index i here is also entry i of Listener's detail
	 * arrays.
	 */
	public String[] floraGridsImages = { "t2_09_01", "t2_09_02", "t2_09_03",
			"t2_09_04", "t2_09_05", "t2_09_06", "t2_09_07", "t2_09_08",
			"t2_09_09", "t2_09_10", "t2_09_11", "t2_09_12", "t2_09_13",
			"t2_09_14", "t2_09_15", "t2_09_16" };

	/**
	 * Fauna tile images; index i here matches entry i + 16 of Listener's arrays, so the order here
	 * and there must agree.
	 */
	public String[] faunaGridsImages = { "t2_09_17", "t2_09_18", "t2_09_19",
			"t2_09_20", "t2_09_21", "t2_09_22", "t2_09_23", "t2_09_24",
			"t2_09_25", "t2_09_26", "t2_09_27", "t2_09_28", "t2_09_29",
			"t2_09_30", "t2_09_31", "t2_09_37" };

	public CustomViewScreen9(Context cont) {
		super(cont);
		context = cont;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t02_sc09, null);
		addView(rootContainer);

		// getComponentIds must run before setAsset, which adds tiles into gridLay1 and gridLay2
		// and builds listener.
		getComponentIds();
		setAsset();
		declareAnimation();
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic(
				"cbse_g08_s02_l07_t02_sc09_vo",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg0) {
						// grid tiles become clickable only after the voice-over ends
						for (int i = 1000; i < 1016; i++) {

							// The result is used without a null check, so every id in 1000-1015
							// must exist in this view's tree by the time the voice-over ends.
							CustomViewScreen9.this.findViewById(i)
									.setOnClickListener(listener);
						}

						for (int i = 2000; i < 2016; i++) {
							CustomViewScreen9.this.findViewById(i)
									.setOnClickListener(listener);
						}
					}
				});
	}

	private void declareAnimation() {
	}

	/**
	 * Shows the view, then animates its alpha from fadein to fadeOut over duration ms after a
	 * start delay; fill-after keeps the final alpha instead of snapping back.
	 */
	public static void fade(View view, int fadein, float fadeOut, int duration,
			int start) {
		view.setVisibility(RelativeLayout.VISIBLE);
		Animation fadeIn = new AlphaAnimation(fadein, fadeOut);

		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(start);
		fadeIn.setFillAfter(true);

		view.startAnimation(fadeIn);
	}

	private void getComponentIds() {

		gridLay1 = (RelativeLayout) rootContainer
				.findViewById(R.id.gridLay1);
		gridLay2 = (RelativeLayout) rootContainer
				.findViewById(R.id.gridLay2);
	}

	private void setAsset() {

		// Built here, before the voice-over can finish, because the completion callback hands it
		// to every tile.
		listener = new Listener(rootContainer, context);
		// Worked trace: i=0 gives c=25, d=20; i=1..3 give d=130, 240, 350; i=4 gives c=135, d=20
		// again. Rows sit at 25, 135, 245, 355 and columns at 20, 130, 240, 350, each scaled, with
		// 100-unit tiles and 10-unit gaps.
		int c = -85;
		int d = 20;
		for (int i = 0; i < 16; i++) {

			// 4 x 4 grid: start a new row every fourth tile
			if (i % 4 == 0) {
				c = c + 110;
				d = 20;
			} else {
				d = d + 110;
			}

			ImageView flora = new ImageView(context);
			flora.setBackgroundColor(Color.parseColor("#AED582"));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(100),
					MkWidgetUtil.getDpAsPerResolutionX(100));

			flora.setLayoutParams(layoutParams);
			flora.setX(MkWidgetUtil.getDpAsPerResolutionX(d));
			flora.setY(MkWidgetUtil.getDpAsPerResolutionX(c));
			// Listener relies on this id to pick entry i of its tables.
			flora.setId(initialIdFlora + i);

			flora.setImageBitmap(MediaHelper.loadImage(floraGridsImages[i]));

			gridLay1.addView(flora);

			/********************************************** fauna **************************************************/
			ImageView fauna = new ImageView(context);
			fauna.setBackgroundColor(Color.parseColor("#A0887E"));
			layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(100),
					MkWidgetUtil.getDpAsPerResolutionX(100));

			fauna.setLayoutParams(layoutParams);
			// Fauna tiles reuse the same position in the second container, so both grids share one
			// layout.
			fauna.setX(MkWidgetUtil.getDpAsPerResolutionX(d));
			fauna.setY(MkWidgetUtil.getDpAsPerResolutionX(c));

			// Gives ids 2000-2015, which Listener maps to entries 16-31.
			fauna.setId(initialIdFauna + i);

			fauna.setImageBitmap(MediaHelper.loadImage(faunaGridsImages[i]));

			gridLay2.addView(fauna);
		}
	}

	/*
	 * fadein / fadeout: start and end alpha; xIn, XInDestination, YIn,
	 * YInDestination: translation deltas; elapsetime: duration; setoff:
	 * start offset. Also makes the view's parent visible.
	 */
	public static void transFade(View view, float fadein, float fadeout,
			int xIn, int XInDestination, int YIn, int YInDestination,
			int elapsetime, int setoff) {
		// The view must already have a View parent; the parent is made visible so the animated
		// child can be seen.
		View layout = (View) view.getParent();
		layout.setVisibility(RelativeLayout.VISIBLE);
		TranslateAnimation tAnim = null;
		tAnim = new TranslateAnimation(xIn, XInDestination, YIn, YInDestination);
		Animation fadeIn = new AlphaAnimation(fadein, fadeout);
		AnimationSet combainAnim = ViewHelper.combineAnimations(true, (AlphaAnimation) fadeIn,
				tAnim);
		// The offset and duration are set on the combined set after it is built, so both parts
		// share one start time and length.
		combainAnim.setStartOffset(setoff);
		combainAnim.setDuration(elapsetime);
		// Keeps the end alpha and position after the animation finishes.
		combainAnim.setFillAfter(true);
		view.startAnimation(combainAnim);
	}
}
