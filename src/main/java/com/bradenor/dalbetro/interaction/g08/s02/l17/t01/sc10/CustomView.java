/*
 * Builds one timed lesson screen. The constructor inflates a layout and binds its dots, pictures
 * and labels into the image and text arrays by their position in idImage and idText. It then tints
 * or loads their backgrounds and schedules the entrances, exits and slides through ViewAnimation,
 * with start offsets measured from construction. The sequence runs to about 29.5 s (bottomview2's
 * 1500 ms slide from 28000 ms) with no further calls. Narration plays alongside as three clips
 * chained by the first counter. A screen-destroy listener calls disposeAll and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc10;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
	public Context context;
	private RelativeLayout bottomview2;
	private RelativeLayout bottomView1;

	/**
	 * Step counter for the narration chain: 1 while the first clip plays, 2 during the second, and
	 * 3 after the third starts, when no further clip follows.
	 */
	public int first = 1;

	/**
	 * Index i here holds the view for idImage[i]: 0–7 are the tinted dots, 8–15 take drawableId
	 * pictures, and 16–21 are the line and star-map views animated later.
	 */
	public ImageView[] image = new ImageView[22];
	public TextView[] text = new TextView[11];

	public int[] idImage = { R.id.dot1, R.id.dot2, R.id.dot3,
			R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot7,
			R.id.dot8, R.id.earth, R.id.sky,
			R.id.const1, R.id.const2, R.id.const3,
			R.id.conste, R.id.glow6, R.id.glow7,
			R.id.dottedLine, R.id.bearImage,
			R.id.starryBackground, R.id.saptrishi,
			R.id.saptrishiLines, R.id.bearstar, };

	public int[] idText = { R.id.text1, R.id.text2, R.id.text3,
			R.id.text4, R.id.text5, R.id.text6,
			R.id.text7, R.id.ursaText, R.id.ursaTextBottom,
			R.id.poleText, R.id.ursaTextBottom2 };
	public boolean active;
	public MSView msview;

	/**
	 * Image i for i in 8..15 takes drawableId[i - 8], so image[8] gets the first entry and
	 * image[15] the last; the last two entries name the same picture.
	 */
	public String drawableId[] = { "t1_10a_01", "t1_10a_02", "t1_10b_01",
			"t1_10b_02", "t1_10b_03", "t1_10b_05", "t1_10b_04", "t1_10b_04" };
	public Drawable ring;

	public ViewAnimation viewAnimation = new ViewAnimation();

	public void playAudio(String fileName) {
		// chain the narration clips one after another
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each completion advances first and starts the next clip, whose own listener
				// repeats this check; at 3 no case matches, so the chain ends after the third
				// clip.
				switch (first) {
				case 1:
					first = 2;
					playAudio("cbse_g08_s02_l17_t01_f10b");
					break;
				case 2:
					first = 3;
					playAudio("cbse_g08_s02_l17_t01_f10c");
					break;
				}

			}
		});
	}

	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout rl = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l17_t01_sc10, null);

		this.addView(rl);

		playAudio("cbse_g08_s02_l17_t01_f10a");

		for (int i = 0; i < 10; i++) {
			this.text[i] = (TextView) findViewById(idText[i]);
		}

		for (int i = 0; i < 22; i++) {
			this.image[i] = (ImageView) findViewById(idImage[i]);
		}

		bottomView1 = (RelativeLayout) findViewById(R.id.ursaBottom1);
		bottomview2 = (RelativeLayout) findViewById(R.id.ursaBottom2);

		// The dot backgrounds must be GradientDrawables in the layout, or the cast throws
		// ClassCastException.
		for (int i = 0; i < 8; i++) {

			((GradientDrawable) image[i].getBackground())
					.setColor(Color.parseColor("#25aaba"));
		}

		for (int i = 8; i < 16; i++) {
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableId[i - 8])));
		}
		// image[16] gets no bitmap and keeps the background the layout gives it.
		image[18].setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_10c_01")));
		image[19].setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_10c_02")));
		image[20].setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_10c_03")));
		image[21].setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_10c_04")));
		image[17].setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_10c_05")));

		for (int i = 0; i < 7; i++) {
			((GradientDrawable) text[i].getBackground())
					.setColor(Color.parseColor("#038fb5"));
		}

		// Offsets are milliseconds from construction: image[13] grows 2.28× about its top centre
		// during 2400–4400 ms and image[9] 2.4× about a point 30% down, both keeping the final
		// size.
		viewAnimation.scaleObject(image[13], 1f, 2.28f, 1f, 2.28f, 0.5f, 0f,
				2000, 2400, false);

		viewAnimation.scaleObject(image[9], 1f, 2.4f, 1f, 2.4f, 0.5f, 0.3f,
				2000, 2400, false);
		viewAnimation.alphaanimation(image[18], 400, 0, 1, 1, 4400);
		viewAnimation.alphaanimation(image[19], 400, 0, 1, 1, 4400);
		viewAnimation.alphaanimation(image[20], 400, 0, 1, 1, 8000);
		viewAnimation.alphaanimation(image[21], 400, 0, 1, 1, 12400);
		viewAnimation.alphaanimation(image[17], 400, 0, 1, 1, 13700);

		// At 2400 ms, as the two zooms begin, image[8] slides 500 px down over 3000 ms and images
		// 10–12 fade and are set invisible.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.transanimation(image[8], 0, 0, 0, 500, 3000, 0,
						false);

				viewAnimation.alphaanimation(image[10], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[11], 800, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[12], 800, 1, 0, 2, 0);

			}
		}, 2400);

		// bottomView1 rises from 500 px below its place during 12000–13500 ms; con=true makes it
		// slide back down 3000 ms after arriving.
		viewAnimation.transanimation(bottomView1, 0, 0, 500, 0, 1500, 12000,
				true);

		// text[7] fades in over 4800–5600 ms and drops 50 px into place over 5000–5800 ms.
		viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, -50, 0, 800, 4800, 800,
				5000);
		// The seven labels appear 300 ms apart, from 8400 ms to 10200 ms.
		viewAnimation.alphaanimation(text[0], 400, 0, 1, 1, 8400);
		viewAnimation.alphaanimation(text[1], 400, 0, 1, 1, 8700);
		viewAnimation.alphaanimation(text[2], 400, 0, 1, 1, 9000);
		viewAnimation.alphaanimation(text[3], 400, 0, 1, 1, 9300);
		viewAnimation.alphaanimation(text[4], 400, 0, 1, 1, 9600);
		viewAnimation.alphaanimation(text[5], 400, 0, 1, 1, 9900);
		viewAnimation.alphaanimation(text[6], 400, 0, 1, 1, 10200);

		viewAnimation.alphaanimation(image[14], 600, 0, 1, 1, 20000);
		viewAnimation.alphaanimation(image[15], 600, 0, 1, 1, 20000);
		// X scale 0→1 about the left edge (pivotX 0) draws image[16] out from left to right over
		// 21000–23000 ms while Y stays 1.
		viewAnimation.scaleObject(image[16], 0, 1f, 1f, 1f, 0, 1f, 2000, 21000,
				false);
		viewAnimation.alphaTrans(text[9], 0, 1, 0, 0, -50, 0, 1000, 26200,
				1000, 26200);
		// Unlike bottomView1, con=false leaves bottomview2 in place after it arrives.
		viewAnimation.transanimation(bottomview2, 0, 0, 500, 0, 1500, 28000,
				false);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Nudges image[16] 10 px right every 5000 ms for 101 runs (the start plus 100 repeats) and
	 * narrows it by 10 px on each repeat.
	 */
	public void ray() {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(image[16],
				"translationX", 0, 10);
		objectAnimator.addListener(new Animator.AnimatorListener() {
			private int width = MediaHelper.sessionCount;

			{

				// The initializer block runs after the field initializer, so width always starts
				// at the scaled 280 rather than at sessionCount.
				width = MkWidgetUtil.getDpAsPerResolutionX(280);

			}

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// shrink the line by 10 on every repeat
				width -= 10;
				// New LayoutParams replace the view's earlier ones, dropping any layout rules, and
				// fix the height at 2 px; after n repeats the width is the start value minus 10n.
				image[16].setLayoutParams(new RelativeLayout.LayoutParams(width, 2));
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		objectAnimator.setDuration(5000);
		objectAnimator.setRepeatCount(100);
		objectAnimator.start();

	}
}
