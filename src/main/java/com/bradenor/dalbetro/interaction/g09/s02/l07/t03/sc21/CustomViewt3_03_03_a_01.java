/*
 * Sets up a drag-and-drop sorting screen. The constructor inflates the layout into this MSView and
 * collects by ID thirteen drag labels, four drop containers and three groups of six drop slots. It
 * hands all of these, with the scroll area and the context, to a LongTouchListener. The fourth
 * container, which holds the labels, slides out and back through translate. Long presses are
 * attached only when the intro track completes, so nothing can be dragged while it plays.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc21;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt3_03_03_a_01 extends MSView {
	public RelativeLayout[] relative = new RelativeLayout[12];

	public int[] relativeId = {};

	public TextView dropTextArthropoda[] = new TextView[6];
	public TextView dropTextAnnelida[] = new TextView[6];
	public TextView dropTextMollusca[] = new TextView[6];

	public RelativeLayout header;

	public int dragvalue = 99;

	public ImageView image[] = new ImageView[3];

	public TextView text[] = new TextView[13];

	public LinearLayout dropRelative[] = new LinearLayout[4];
	public RelativeLayout scroll;

	private RelativeLayout rootContainer;
	/**
	 * Order matters: index 3 is the label container, and its child count decides which labels get
	 * long-press listeners.
	 */
	public int[] droprelativeId = { R.id.annelida, R.id.arthropoda,
			R.id.mollusca, R.id.hor_outer_layout_id };

	/**
	 * Each slot-ID array is read up to the length of its TextView array, which is six, so it must
	 * hold at least six IDs or the lookup loop throws.
	 */
	public int dropTextAnnelidaId[] = { R.id.droptext11, R.id.droptext12,
			R.id.droptext13, R.id.droptext14, R.id.droptext15,
			R.id.droptext16, };

	public int dropTextArthropodaId[] = { R.id.droptext21, R.id.droptext22,
			R.id.droptext23, R.id.droptext24, R.id.droptext25,
			R.id.droptext26 };

	public int dropTextMolluscaId[] = { R.id.droptext31, R.id.droptext32,
			R.id.droptext33, R.id.droptext34, R.id.droptext35,
			R.id.droptext36 };

	public int imageId[] = {

	}, textId[] = {

	};

	public TextView dragText[] = new TextView[13];

	/**
	 * This array must stay in step with dragText: both have thirteen entries, and the lookup loop
	 * indexes this one by dragText's length.
	 */
	public int dragtextId[] = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2,
			R.id.text3, R.id.text4, R.id.text5, R.id.text6,
			R.id.text7, R.id.text8, R.id.text9, R.id.text10,
			R.id.text11, R.id.text12, R.id.text13 };

	public CustomViewt3_03_03_a_01(Context context) {
		super(context);

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t01_sct3_03_03_a_01, null);
		addView(rootContainer);

		HeaderAnimationClass h1 = new HeaderAnimationClass();
		h1.transObject(findViewById(R.id.heading));
		h1.transObject(findViewById(R.id.headingshadow));

		RelativeLayout dropScroll = (RelativeLayout) findViewById(R.id.dropScroll);
		// drag
		for (int i = 0; i < dragText.length; i++)
			dragText[i] = (TextView) findViewById(dragtextId[i]);
		// drop
		for (int i = 0; i < dropRelative.length; i++)
			dropRelative[i] = (LinearLayout) findViewById(droprelativeId[i]);
		for (int i = 0; i < dropTextAnnelida.length; i++)
			dropTextAnnelida[i] = (TextView) findViewById(dropTextAnnelidaId[i]);

		for (int i = 0; i < dropTextArthropoda.length; i++)
			dropTextArthropoda[i] = (TextView) findViewById(dropTextArthropodaId[i]);

		for (int i = 0; i < dropTextMollusca.length; i++)
			dropTextMollusca[i] = (TextView) findViewById(dropTextMolluscaId[i]);

		// This is the same view as dropRelative[3], since both come from hor_outer_layout_id.
		// Animating it also moves the container that holds the drag labels.
		LinearLayout inflate = (LinearLayout) findViewById(R.id.hor_outer_layout_id);
		
		// Traced: after a 1000 ms delay the row moves from a scaled X of 1000 to -3000 over 1000
		// ms. The end listener in translate then brings it from -3000 back to 0 in 400 ms.
		translate(inflate, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(-3000), 0, 0, 1000, 1000); 

		final LongTouchListener longTouch = new LongTouchListener(this,
				dragText, dropTextAnnelida, dropTextArthropoda,
				dropTextMollusca, dropRelative, dropScroll, context);
		
		// Dragging is enabled once the intro audio has finished
		MediaHelper.playMusic("cbse_g09_s02_l07_t3_03_03_a_85",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						// The bound is the label container's child count, not dragText.length. If
						// that container holds more than thirteen children, dragText[i] throws.
						for (int i = 0; i < dropRelative[3].getChildCount(); i++) {
							dragText[i].setOnLongClickListener(longTouch);
						}

					}
				});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Plays the given track with a completion listener that does nothing, so unlike the
	 * constructor's intro, its ending triggers no follow-up.
	 */
	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

	/**
	 * Runs a one-shot TranslateAnimation with ease-in-out timing after offSet ms and holds the
	 * view at its end position. When it ends, a 400 ms animation carries X from toXDelta back to
	 * 0, while Y again goes from fromYDelta to toYDelta.
	 */
	public void translate(final View mainSection, final float fromXDelta,
			final float toXDelta, final float fromYDelta, final float toYDelta,
			int duration, int offSet) {
		TranslateAnimation transAnim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		transAnim.setDuration(duration);
		transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		transAnim.setStartOffset(offSet);
		transAnim.setFillAfter(true);
		mainSection.startAnimation(transAnim);
		transAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {
				// Slide back from the end position to the origin
				TranslateAnimation transAnim = new TranslateAnimation(toXDelta,
						0, fromYDelta, toYDelta);
				transAnim.setDuration(400);
				transAnim.setFillAfter(true);
				mainSection.startAnimation(transAnim);

			}
		});
	}

}
