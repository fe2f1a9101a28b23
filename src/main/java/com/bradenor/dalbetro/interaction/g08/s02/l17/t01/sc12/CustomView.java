/*
 * Runs a screen as one timeline plus a chain of narration clips. The constructor inflates the
 * layout, fills the id-indexed view arrays, paints the image and background bitmaps, and schedules
 * every entrance by start offset. The schedule has a grid of fades up to about 5.6 s, a crossfade
 * from relative[0] to relative[1] at 13 s, and two panels sliding in at 14 s. playAudio plays
 * three clips in turn. After the third clip ends, it attaches the shared ClickListener to
 * relative[3] to relative[10], and that listener drives every later change.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc12;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
	public ImageView universeImage1, universeImage2;
	/**
	 * Each view array is indexed in step with its id array. The loops take their bounds from the
	 * view arrays, so an id array or the drawable list being shorter than its view array throws.
	 */
	public ImageView image[] = new ImageView[20];
	public int textId[] = { R.id.ursaText, R.id.scorpiusText,
			R.id.capricornusText, R.id.aquariusText, R.id.orionText,
			R.id.cassiText, R.id.leoText, R.id.cancerText,
			R.id.aprilText, R.id.julyText, R.id.octoberText,
			R.id.janText,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.line1,
			R.id.line2

	};

	/**
	 * One bitmap name per image slot, 20 in all, applied to image[n] by index.
	 */
	public String drawable[] = { "t1_12_01", "t1_12_02", "t1_12_03","t1_12_04","t1_12_05","t1_12_06","t1_12_07","t1_12_08",
			
			"t1_12b_01", "t1_12b_02", "t1_12b_03","t1_12b_04",
			
			
			"t1_12d_02", "t1_12d_04", "t1_12d_06", "t1_12d_08","t1_12d_10",
			
			"t1_12e_10",
			
			"t1_12f_10","t1_12g_10",
			
			};

	public TextView text[] = new TextView[14];
	public int imageId[] = { R.id.constel1, R.id.constel2,
			R.id.constel3, R.id.constel4, R.id.constel5,
			R.id.constel6, R.id.constel7, R.id.constel8,
			R.id.summer,
			R.id.autmn,
			R.id.winter,
			R.id.spring,
			R.id.summerSmall,
			R.id.autmnSmall,
			R.id.winterSmall,
			R.id.springSmall,
			R.id.summerView,
			R.id.autmnView, 
			R.id.winterView, 
			R.id.springView
			};

	/**
	 * Roles by index in this code: 0 to 2 take background bitmaps, 3 to 10 become touch targets,
	 * 11 and 12 slide in, and 13 to 16 are switched by ClickListener.
	 */
	public int relativeId[] = { R.id.background1, R.id.background2,
			R.id.background3, R.id.summerLayout, R.id.winterLayout,
			R.id.autmnLayout, R.id.springLayout, R.id.summerButton,
			R.id.winterButton, R.id.autmnButton,
			R.id.springButton,
			R.id.upperLayout,
			R.id.lowerLayout,
			R.id.summerDate,
			R.id.winterDate,
			R.id.autmnDate,
			R.id.springDate,
			

	};
	public RelativeLayout relative[] = new RelativeLayout[17];

	public ViewAnimation viewAnimation = new ViewAnimation();
	public int duration = 600;
	/**
	 * Counts finished narration clips from 1 to 3; this is separate from ClickListener's own
	 * first.
	 */
	public int first = 1;
	public ClickListener click;
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l17_t01_sc12, null);
		addView(rootContainer);
		// The listener is built before the lookups below yet still sees the views, because it
		// keeps these same array objects and the loops fill them in place.
		click = new ClickListener(relative, text, image);
		for (int k = 0; k < relative.length; k++) {
			relative[k] = (RelativeLayout) findViewById(relativeId[k]);
		}
		playAudio("cbse_g08_s02_l17_t01_f12a");
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int j = 0; j < image.length; j++) {
			image[j] = (ImageView) findViewById(imageId[j]);
		}
		// drawable[n] must exist for every image index, 0 to 19.
		for (int n = 0; n < image.length; n++) {

			Bitmap b = MediaHelper.loadImage(drawable[n]);
			Drawable background = new BitmapDrawable(getResources(), b);
			image[n].setBackground(background);
		}
		// The three backgrounds load as JPEG bitmaps. relative[0] shows first, relative[1] appears
		// after the 13 s crossfade, and relative[2] appears when ClickListener's first touch fades
		// it in.
		Bitmap backf = MediaHelper.loadJpgBitmap("t1_12_09");
		Drawable d = new BitmapDrawable(getResources(), backf);
		relative[0].setBackground(d);
		Bitmap backs = MediaHelper.loadJpgBitmap("t1_12b_05");
		Drawable d1 = new BitmapDrawable(getResources(), backs);
		relative[1].setBackground(d1);
		
		Bitmap backt = MediaHelper.loadJpgBitmap("t1_12d_09");
		Drawable d2 = new BitmapDrawable(getResources(), backt);
		relative[2].setBackground(d2);

		duration += 300;

		// text[13] grows in height from its top edge and text[12] grows in width from its left
		// edge, both over 600 ms from 0.6 s.
		viewAnimation.scaleObject(text[13], 1, 1, 0, 1, 1, 0, 600, 600);
		viewAnimation.scaleObject(text[12], 0, 1, 1, 1, 0 , 1, 600, 600);
		// The fades run in groups 800 ms apart: one text at t, two images at t + 200 and their
		// texts at t + 400, for t = 2200, 3000, 3800 and 4600. The last texts finish at 5000 + 600
		// = 5600 ms.
		viewAnimation.alphaanimation(text[11], 400, 0, 1, 1, 2200);
		viewAnimation.alphaanimation(image[6], 600, 0, 1, 1, 2400);
		viewAnimation.alphaanimation(text[6], 600, 0, 1, 1, 2600);

		viewAnimation.alphaanimation(image[7], 600, 0, 1, 1, 2400);
		viewAnimation.alphaanimation(text[7], 600, 0, 1, 1, 2600);

		viewAnimation.alphaanimation(text[8], 400, 0, 1, 1, 3000);

		viewAnimation.alphaanimation(image[0], 600, 0, 1, 1, 3200);
		viewAnimation.alphaanimation(text[0], 600, 0, 1, 1, 3400);

		viewAnimation.alphaanimation(image[1], 600, 0, 1, 1, 3200);
		viewAnimation.alphaanimation(text[1], 600, 0, 1, 1, 3400);

		viewAnimation.alphaanimation(text[9], 400, 0, 1, 1, 3800);

		viewAnimation.alphaanimation(image[2], 600, 0, 1, 1, 4000);
		viewAnimation.alphaanimation(text[2], 600, 0, 1, 1, 4200);

		viewAnimation.alphaanimation(image[3], 600, 0, 1, 1, 4000);
		viewAnimation.alphaanimation(text[3], 600, 0, 1, 1, 4200);

		viewAnimation.alphaanimation(text[10], 400, 0, 1, 1, 4600);

		viewAnimation.alphaanimation(image[4], 600, 0, 1, 1, 4800);
		viewAnimation.alphaanimation(text[4], 600, 0, 1, 1, 5000);

		viewAnimation.alphaanimation(image[5], 600, 0, 1, 1, 4800);
		viewAnimation.alphaanimation(text[5], 600, 0, 1, 1, 5000);

		// relative[1] fades in while relative[0] fades out and is left hidden, both over 600 ms
		// from 13 s.
		viewAnimation.alphaanimation(relative[1], 600, 0, 1, 1, 13000);
		viewAnimation.alphaanimation(relative[0], 600, 1, 0, 2, 13000);
		// Each panel slides in over 1 s from 14 s and overshoots by 100: relative[11] moves from
		// -1000 to 100, and relative[12] mirrors it. Trans's second 500 ms stage then returns each
		// panel to 0. All these values pass through MkWidgetUtil.getDpAsPerResolutionX.
		viewAnimation.Trans(relative[11], MkWidgetUtil.getDpAsPerResolutionX(-1000),
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 1000, 14000);
		viewAnimation.Trans(relative[12], MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0, 0, 1000, 14000);
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 1500L);
		// On teardown the views are disposed before the main player is released.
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
	 * Each completion callback advances first before starting the next clip, so a later completion
	 * takes the next branch. Once first is 3, touches are enabled and nothing more plays.
	 */
	public void playAudio(String f) {
		MediaHelper.playMusic(f, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Plays the narration parts in turn, then enables the season touch targets
				if (first == 1) {
					first = 2;
					playAudio("cbse_g08_s02_l17_t01_f12b");
				} else if (first == 2) {
					first = 3;
					playAudio("cbse_g08_s02_l17_t01_f12c");
				} else if (first == 3) {
					// Both groups are wired here, because ClickListener gives codes 3 to 6 to
					// relative[3] to relative[6] and codes 7 to 10 to relative[7] to relative[10].
					relative[3].setOnTouchListener(click);
					relative[4].setOnTouchListener(click);
					relative[5].setOnTouchListener(click);
					relative[6].setOnTouchListener(click);

					relative[7].setOnTouchListener(click);
					relative[8].setOnTouchListener(click);
					relative[9].setOnTouchListener(click);
					relative[10].setOnTouchListener(click);

				}
			}
		});
	}

}
