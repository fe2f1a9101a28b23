/*
 * Builds and caches the ten rows of a list in which each item slides open when its front panel is
 * tapped, revealing natural and synthetic buttons that mark the choice with the right or wrong
 * image and queue a feedback clip. getView wires each row's listeners to openAnimation,
 * closeAnimation, natural and synthetic. Those methods share the selected array, prevposition and
 * the captured x1/x2 positions, so only the last opened row stays open. All audio goes through
 * setAudioHandler, which releases the main player and posts playAudio on msView 800 ms later.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc01;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class PlusImageAdapter extends BaseAdapter {

	/**
	 * Holds the most recent runnable posted by setAudioHandler; each call replaces it.
	 */
	public Runnable audioThread = null;
	/**
	 * Set to true only in playAudio's completion listener, after a clip finishes.
	 */
	public boolean active;
	public MSView msView;
	// 999999 marks "original position not captured yet"
	public float x1 = 999999, x2 = 999999;
	public int openPosition = -1;
	public int prevposition;
	public int initTouch = -1;
	/**
	 * Slot 0 is the open row's image, slot 1 its back panel and slot 2 its front panel; slot 0
	 * stays null until the first row is opened.
	 */
	public View[] selected = new View[3];
	public int selectedId = 99999;
	public boolean touch;
	public Drawable right, wrong, naturalBack, syntheticBack, naturalBackPressed, syntheticBackPressed;
	/**
	 * Per-row flag that turns false after a correct pick; from then on a wrong pick on that row
	 * still updates clickStates but changes no views.
	 */
	private final boolean[] status = { true, true, true, true, true, true, true, true, true, true };
	/**
	 * Set true by openAnimation and false by closeAnimation, indexed by row position.
	 */
	private final boolean[] openStates = { false, false, false, false, false, false, false, false, false, false };
	/**
	 * 1 after a correct pick on the row, 2 after a wrong one, 0 if nothing was picked.
	 */
	private final int[] clickStates = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Caches each inflated row by position, so every later getView call for that position returns
	 * the same View with its listeners and state.
	 */
	private final View[] items = { null, null, null, null, null, null, null, null, null, null, null };
	private Context context;

	/**
	 * Its length sets getCount to 10, and each index lines up with status, openStates and
	 * clickStates.
	 */
	private static final String texts[] = { "Nylon Scarf", "Hemp Rope", "Car Seat Belt", "Umbrella", "Cotton Shirt",
			"Acrylic Gloves", "Rayon Dress", "Polyester Handbag", "Jute Bag", "Woollen Muffler" };

	public PlusImageAdapter(Context context, MSView msView) {
		this.context = context;
		this.msView = msView;
		right = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_07"));
		wrong = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_08"));
		naturalBack = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_03"));
		syntheticBack = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_01"));

		naturalBackPressed = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_05"));

		syntheticBackPressed = new BitmapDrawable(context.getResources(),
				MediaHelper.loadImage("t1_01_02"));
		// Queues the opening clip, which plays 800 ms later.
		setAudioHandler("cbse_g08_s02_l03_t01_f01");

		// When the screen is destroyed, this disposes msView and releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	public void closeAnimation(final ImageView iv,
							   final RelativeLayout _back, final RelativeLayout _front, int pos) {

		openStates[pos] = false;
		// These offsets mirror openAnimation's (-190 for the back, 170 for the front), so both
		// panels travel back toward where they were before opening.
		Animation animBack = new TranslateAnimation(0,
				MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0);
		Animation frontBack = new TranslateAnimation(0,
				MkWidgetUtil.getDpAsPerResolutionX(-170), 0, 0);

		frontBack.setDuration(500);
		frontBack.setFillAfter(true);

		animBack.setDuration(500);
		animBack.setFillAfter(true);
		frontBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// restore the positions captured when the first item was opened
				_back.clearAnimation();
				_front.clearAnimation();
				// Clearing the filled animation drops its transform, so without these absolute
				// setX calls the panels would snap back to the opened positions that
				// openAnimation's end listener set.
				_back.setX(x2);
				_front.setX(x1);
			}
		});
		_front.startAnimation(frontBack);
		_back.startAnimation(animBack);
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RelativeLayout layout;
		// Only the first request for a position inflates and wires a row; convertView is never
		// reused.
		if (items[position] == null) {
			layout = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.cbse_g08_s02_l03_t01_sc01_row, parent, false);

			final ImageView image = (ImageView) layout
					.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.image);
			final TextView row_text = (TextView) layout
					.findViewById(R.id.row_text);

			final RelativeLayout natural = (RelativeLayout) layout
					.findViewById(R.id.natural);
			final RelativeLayout synthetic = (RelativeLayout) layout
					.findViewById(R.id.synthetic);
			final RelativeLayout front = (RelativeLayout) layout
					.findViewById(R.id.front);
			final RelativeLayout back = (RelativeLayout) layout
					.findViewById(R.id.Back);

			natural.setBackground(naturalBack);
			synthetic.setBackground(syntheticBack);
			row_text.setText(texts[position]);
			front.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// close the previously opened row first
					if (selected[0] != null) {
						closeAnimation((ImageView) selected[0],
								(RelativeLayout) selected[1],
								(RelativeLayout) selected[2], prevposition);
						((RelativeLayout) selected[1]).setEnabled(true);
						((RelativeLayout) selected[2]).setEnabled(true);

					}
					selected[0] = image;
					openAnimation(back, front, position);
					// Disabling both panels stops another tap on the open row from replaying the
					// open animation; they are enabled again when a different row closes this one.
					back.setEnabled(false);
					front.setEnabled(false);
					// Saved so that the next front tap can pass this row's index to
					// closeAnimation.
					prevposition = position;

				}
			});
			// rows 1, 4, 8 and 9 are natural fibres
			natural.setOnClickListener((position != 1 && position != 4
					&& position != 8 && position != 9) ? new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					front.setFocusable(false);
					clickStates[position] = 2;
					if (status[position])
						natural(natural, synthetic, image, 0);

				}
			}
					: new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					front.setFocusable(false);
					clickStates[position] = 1;
					status[position] = false;
					natural(natural, synthetic, image, 1);

				}

			});

			// rows 0, 2, 3, 5, 6 and 7 are synthetic fibres
			synthetic
					.setOnClickListener((position != 0 && position != 2
							&& position != 3 && position != 5 && position != 6 && position != 7) ? new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							front.setFocusable(false);
							clickStates[position] = 2;
							if (status[position])
								synthetic(natural, synthetic, image, 0);

						}
					}
							: new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							front.setFocusable(false);
							clickStates[position] = 1;
							status[position] = false;
							synthetic(natural, synthetic, image, 1);

						}
					});

			// Stored before returning, so the next call for this position takes the cached branch.
			items[position] = layout;

		} else {

			layout = (RelativeLayout) items[position];
		}

		return layout;

	}

	/**
	 * Click 0 queues clip f01a and shows the wrong image, and click 1 queues f01b and shows the
	 * right image. Both show the natural button as pressed and the synthetic one as unpressed, so
	 * only the latest pick looks pressed. Any other value does nothing.
	 */
	public void natural(View natural_view, View synthetic_view, View image,
						int click) {
		switch (click) {

			case 0:
				setAudioHandler("cbse_g08_s02_l03_t01_f01a");
				natural_view
						.setBackground(naturalBackPressed);
				synthetic_view
						.setBackground(syntheticBack);
				image.setVisibility(View.VISIBLE);
				image.setBackground(wrong);
				break;

			case 1:

				setAudioHandler("cbse_g08_s02_l03_t01_f01b");
				natural_view
						.setBackground(naturalBackPressed);
				synthetic_view
						.setBackground(syntheticBack);
				image.setVisibility(View.VISIBLE);
				image.setBackground(right);
				break;

		}
		;

	}

	/**
	 * Slides the front right by 170 and the back left by 190 (resolution-scaled) over 500 ms. A
	 * TranslateAnimation does not move the layout, so the end listener applies the same offsets
	 * with setX and then clears the animation, leaving the panels in place without the filled
	 * transform.
	 */
	public void openAnimation(final RelativeLayout _back,
							  final RelativeLayout _front, int pos) {

		openStates[pos] = true;
		// Recorded here so the next front tap can close this row through closeAnimation.
		selected[1] = _back;
		selected[2] = _front;
		Animation animBack = new TranslateAnimation(0,
				MkWidgetUtil.getDpAsPerResolutionX(-190), 0, 0);
		Animation frontBack = new TranslateAnimation(0,
				MkWidgetUtil.getDpAsPerResolutionX(170), 0, 0);

		animBack.setDuration(500);
		frontBack.setDuration(500);
		animBack.setFillAfter(true);
		frontBack.setFillAfter(true);
		frontBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				// remember the closed positions once
				if (x1 == 999999) {
					x1 = _front.getX();
					x2 = _back.getX();
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				_front.getX();
				// Adds the same offsets the animation used, so the view stays where the animation
				// left it.
				_front.setX(_front.getX()
						+ MkWidgetUtil.getDpAsPerResolutionX(170));
				_back.setX(_back.getX()
						- MkWidgetUtil.getDpAsPerResolutionX(190));
				_front.clearAnimation();
				_back.clearAnimation();
				_back.setVisibility(View.VISIBLE);
			}
		});
		_front.startAnimation(frontBack);
		_back.startAnimation(animBack);
	}

	/**
	 * The prepared listener starts playback, and the completion listener releases that player and
	 * sets active.
	 */
	public void playAudio(String audioId) {

		MediaHelper.playMusicWithListeners(audioId,
				new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						active = true;

					}
				});
	}

	public void setAudioHandler(final String id) {

		// Releasing the main player first stops the current clip before the new one is queued.
		MediaHelper.releaseMainPlayer();
		audioThread = new Runnable() {

			@Override
			public void run() {

				playAudio(id);

			}
		};
		// The clip starts 800 ms after this call, on msView's delayed post.
		msView.postThreadDelayed(audioThread, 800);

	}

	/**
	 * Mirrors natural: click 0 queues f01a with the wrong image and click 1 queues f01b with the
	 * right image, while the synthetic button shows as pressed and the natural one is reset to
	 * unpressed.
	 */
	public void synthetic(View natural_view, View synthetic_view, View image,
						  int click) {
		switch (click) {

			case 0:
				setAudioHandler("cbse_g08_s02_l03_t01_f01a");
				natural_view.setBackground(naturalBack);
				synthetic_view
						.setBackground(syntheticBackPressed);
				image.setVisibility(View.VISIBLE);
				image.setBackground(wrong);
				break;

			case 1:

				setAudioHandler("cbse_g08_s02_l03_t01_f01b");
				natural_view.setBackground(naturalBack);
				synthetic_view
						.setBackground(syntheticBackPressed);
				image.setVisibility(View.VISIBLE);
				image.setBackground(right);
				break;

		}
		;

	}

	public static class ViewHolder {
		public RelativeLayout natural;
		public RelativeLayout synthetic;
		public RelativeLayout front;
		public RelativeLayout back;
		public ImageView image;
		public TextView text;
	}
}
