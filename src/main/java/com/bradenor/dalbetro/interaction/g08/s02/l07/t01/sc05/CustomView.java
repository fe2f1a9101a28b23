/*
 * Builds one lesson screen. It inflates a layout, fills four tiles with an image and a string, and
 * gives two stacked images their bitmaps. It then plays a timed sequence: the first image fades in
 * and the caption slides up, and after 8500 ms the second image replaces the first while the
 * caption text changes. Tiles 1 to 3 send a fixed number to MediaHelper.updateLeftValue when
 * tapped. Narration starts at the end of the constructor, and the `active` flag turns true only
 * once it finishes. Screen teardown is hooked to MediaHelper's destroy listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc05;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer, parent;
	/**
	 * image, imageId and drawable are read at the same index, so the three arrays must keep the
	 * same length.
	 */
	public ImageView image[] = new ImageView[2];
	public int imageId[] = { R.id.forestImage, R.id.forestImage2 };
	public String drawable[] = { "t1_3a_05", "t1_3a_05a" };
	/**
	 * Starts false and is set true only by the completion callback in playAudio.
	 */
	public boolean active;
	private LayoutInflater mInflater;
	private Context context;
	public TextView text;
	public ViewAnimation viewAnimation = new ViewAnimation();

	/**
	 * topLayIds, topImgName and topImgTxt are read together by a loop fixed at 4, so each array
	 * needs at least four entries.
	 */
	public int topLayIds[] = { R.id.DropLay1, R.id.DropLay2,
			R.id.DropLay3, R.id.DropLay4 };
	public RelativeLayout topRel[];
	public String topImgName[] = { "t1_3a_12", "t1_3a_13", "t1_3a_14",
			"t1_3a_15", };
	public int topImgTxt[] = { R.string.carbonEmmission, R.string.soilErosion,
			R.string.habitat, R.string.forestProduct };
	

	public CustomView(Context context1) {
		super(context1);
		this.context = context1;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t01_sc03a1, null);
		// addView must come before the findViewById calls below, because those searches only reach
		// views already in this view's hierarchy.
		addView(rootContainer);

		text = (TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		topRel = new RelativeLayout[4];
		for (int i = 0; i < 4; i++) {
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}
		// All lookups finish before the next loop, which sets backgrounds on every entry of image.
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawable[i])));
		}
		// The caption shows #8b2300 normally and #775647 while pressed.
		text.setBackground(convertColorIntoBitmap("#775647", "#8b2300"));

		// Fades image[0] from alpha 0 to 1 over 1000 ms, after a 1000 ms delay, and makes it
		// VISIBLE first.
		viewAnimation.alphaanimation(image[0], 1000, 0, 1, 1, 1000);
		text.setText(R.string.incairPol);
		// Slides the caption from 200 px below its place up to its place over 500 ms; the 2000 ms
		// delay is handed to ViewHelper.
		viewAnimation.transanimation(text, 0, 0, 200, 0, 500, 2000);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// At 8500 ms image[0] fades out over 1000 ms and is marked INVISIBLE, while
				// image[1] fades in over 1500 ms and is marked VISIBLE.
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[1], 1500, 0, 1, 1, 0);
				text.setText(R.string.cowarming);

			}
		}, 8500);

		// Tile 0 gets no listener; tiles 1, 2 and 3 pass 2, 5 and 6.
		topRel[1].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(2);
			}
		});
		topRel[2].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(5);
			}
		});
		topRel[3].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(6);
			}
		});
		
		MediaHelper.triggerRedraw();
		playAudio("cbse_g08_s02_l07_t01_sc03a2_vo");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				// disposeAll from MSView runs before the main player is released.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}	

	/**
	 * The tile's R.id.Img view and the image name go to CommonHelper, which returns the R.id.Txt
	 * view; that view gets white text and the string resource. The parameter text hides the field
	 * of the same name.
	 */
	private void drawTopLay(RelativeLayout layout, String imgName, int text) {
		ImageView img = (ImageView) layout.findViewById(R.id.Img);
		TextView txt = (TextView) CommonHelper.setImageAndFindView(imgName, img, layout, R.id.Txt);
		txt.setTextColor(Color.WHITE);
		txt.setText(text);
	}

	/**
	 * Builds a two-state background: gradient3 filled with color1 for the pressed state, and
	 * gradient2 filled with color2 for every other state. Color.parseColor throws
	 * IllegalArgumentException on a malformed string.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

		GradientDrawable gradient3 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradient3,
				GradientDrawable.RADIAL_GRADIENT, 140, 0f, 0.45f);
		// setColor on a GradientDrawable swaps the three-color gradient for a solid fill.
		gradient3.setColor(Color.parseColor(color1));
		gradient3.setCornerRadii(new float[] { 8, 8, 8, 8, 8, 8, 8, 8, 8 });

		GradientDrawable gradient2 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradient2,
				GradientDrawable.RADIAL_GRADIENT, 140, 0f, 0.45f);
		gradient2.setColor(Color.parseColor(color2));
		StateListDrawable rectshape = EditTextUtil.createStateList(gradient2,
				new float[] { 8, 8, 8, 8, 8, 8, 8, 8, 8 });

		// The pressed state is added before WILD_CARD because StateListDrawable uses the first
		// entry that matches. WILD_CARD matches every state, so adding it first would hide the
		// pressed look.
		rectshape.addState(new int[] { android.R.attr.state_pressed }, gradient3);
		rectshape.addState(StateSet.WILD_CARD, gradient2);

		return rectshape;
	}

	public void playAudio(String audioName) {
		// The prepared callback starts playback. The completion callback releases the player, so
		// that player cannot be used again, and then sets active.
		MediaHelper.playMusicWithListeners(audioName,
				new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer arg0) {
						arg0.start();

					}
				}, new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer arg0) {
						arg0.release();
						active = true;
					}
				});
	}

}
