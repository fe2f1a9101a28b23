/*
 * Builds a narrated screen that inflates its layout, starts a three-part voice chain and binds
 * containers, texts and ten images. It loads bitmaps into most images and the second container.
 * Some animations are queued at once with start offsets. Others are queued in delayed runnables at
 * 20500, 37500 and 43500 ms that cross-fade between containers and images. The first counter steps
 * from 1 to 3 as each track completes. The destroy listener disposes resources, releases the
 * player and clears this view's animation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc05;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;
	private RelativeLayout rootContainer;
	private RelativeLayout firstView, secView, thirdView, starView;
	public TextView text, venus, textLine;
	public ImageView image[] = new ImageView[10];
	public int imageId[] = { R.id.sky, R.id.sky2, R.id.land,
			R.id.star, R.id.earth, R.id.bigStar,
			R.id.smallStar, R.id.land2, R.id.sky3, R.id.day };

	/**
	 * Nine names for ten images: index i is used for image[i], and image[9] never receives one
	 * from this array.
	 */
	public String[] drawable = { "t1_05b_03", "t1_05b_01", "t1_05b_01",
			"t1_05_03", "t1_10a_01", "t1_05d_02", "t1_05c_02", "t1_05b_02",
			"t1_05b_03" };
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Counts the narration parts; at 3 the chain stops and later completions do nothing.
	 */
	public int first = 1;

	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l17_t01_sc05, null);
		addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f05a");
		firstView = (RelativeLayout) findViewById(R.id.firstView);
		starView = (RelativeLayout) findViewById(R.id.starView);
		secView = (RelativeLayout) findViewById(R.id.secondView);
		thirdView = (RelativeLayout) findViewById(R.id.thirdView);
		textLine = (TextView) findViewById(R.id.textLine);
		text = (TextView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
		venus = (TextView) findViewById(R.id.textVenus);

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		image[0].setBackground(new BitmapDrawable(this.getResources(),
				MediaHelper.loadImage(drawable[0])));
		image[1].setBackground(new BitmapDrawable(this.getResources(),
				MediaHelper.loadJpgBitmap(drawable[1])));

		// The loop stops at image.length - 1, so i runs from 1 to 8 and stays within the nine
		// drawable names.
		for (int i = 1; i < image.length - 1; i++) {
			image[i].setBackground(new BitmapDrawable(this.getResources(),
					MediaHelper.loadImage(drawable[i])));
		}
		secView.setBackground(new BitmapDrawable(this.getResources(),
				MediaHelper.loadImage("t1_05c_01")));

		viewAnimation.alphaanimation(venus, 500, (float) 0.0, (float) 1.0, 1,
				14000);
		// Zooms the first container from 2.3x to 1.0x over 10000 ms after 400 ms; this helper's
		// pivot is in pixels, so (0, 1.0) is at the top-left corner.
		viewAnimation.scaleObject(firstView, 2.3f, 1.0f, 2.3f, 1.0f, 0.0f,
				1.0f, 10000, 400);
		// Runs at the same time as the 20500 ms runnable, which fades firstView out and hides it,
		// giving a cross-fade.
		viewAnimation.alphaanimation(secView, 1000, (float) 0.0, (float) 1.0,
				1, 20500);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(firstView, 1000, (float) 1.0,
						(float) 0.0, 2, 0);
			}
		}, 20500);

		// Shrinks image[3] to 8% around its centre while moving it left and up by
		// resolution-scaled amounts; image[4] rises from 500 below into place over the same 1500
		// ms from 25400.
		viewAnimation.scaleTrans(image[3], (float) 1.0, (float) 0.08,
				(float) 1.0, (float) 0.08, (float) 0.5, (float) 0.5,
				(float) 0.0, MkWidgetUtil.getDpAsPerResolutionX(-380),
				(float) 0.0, MkWidgetUtil.getDpAsPerResolutionX(-180), 1500,
				25400, 1500, 25400);
		viewAnimation.transanimation(image[4], (float) 0.0, (float) 0.0,
				MkWidgetUtil.getDpAsPerResolutionX(500), (float) 0.0, 1500,
				25400);

		// Pixel pivot (1, 0) with X scale 0 to 1 makes the line extend from its left side over
		// 1000 ms at 28000.
		viewAnimation.scaleObject(textLine, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
				1000, 28000);
		viewAnimation.alphaTrans(text, (float) 0.0, (float) 1.0, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 33000, 500,
				33000);

		// Sets a lasting 70% opacity, apart from any animation.
		image[5].setAlpha(0.7f);

		// At 37500 ms, image[7] fades in from 38500 to 42500 and image[9] from 41500 to 43500,
		// just before the next runnable fades both out.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(thirdView, 1000, (float) 0.0,
						(float) 1.0, 1, 0);
				viewAnimation.alphaanimation(secView, 1000, (float) 1.0,
						(float) 0.0, 2, 0);
				viewAnimation.alphaanimation(image[7], 4000, (float) 0.0,
						(float) 1.0, 1, 1000);
				viewAnimation.alphaanimation(image[9], 2000, (float) 0.0,
						(float) 1.0, 1, 4000);
			}
		}, 37500);
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(image[7], 4000, (float) 1.0,
						(float) 0.0, 2, 0);
				viewAnimation.alphaanimation(image[9], 2000, (float) 1.0,
						(float) 0.0, 2, 0);
			}
		}, 43500);
		// Its offset counts from construction, so the star slide starts at 38500, together with
		// image[7]'s fade-in.
		viewAnimation.transanimation(starView, 38500);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				clearAnimation();

			}
		});
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String fileName) {
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// chain the narration parts: f05a -> f05b -> f05c
				if (first == 1) {
					first = 2;
					playAudio("cbse_g08_s02_l17_t01_f05b");
				} else if (first == 2) {
					first = 3;
					playAudio("cbse_g08_s02_l17_t01_f05c");

				}
			}
		});
	}
}
