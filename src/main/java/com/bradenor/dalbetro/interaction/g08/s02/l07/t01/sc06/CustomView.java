/*
 * Builds the next lesson screen. It inflates a layout, fills the same four tiles, and places four
 * images, each paired with a label, plus a caption. The images grow in at staggered times while
 * their labels fade in, and the caption slides up. After 5000 ms each image's container pulses in
 * turn. The constructor also writes a lesson preference through the host activity, wires taps on
 * tiles 1 to 3, registers teardown, and finally calls MediaHelper.setLeftValue(-3).
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc06;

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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer, parent;
	public ImageView image[] = new ImageView[4];
	/**
	 * text[0] is the caption; text[1] to text[4] are the labels for image[0] to image[3], so label
	 * indexes run one ahead.
	 */
	public TextView text[] = new TextView[5];
	public int imageId[] = { R.id.rainfall, R.id.melting,
			R.id.sealevel, R.id.habitat };
	/**
	 * The caption id comes first so that it lands in text[0].
	 */
	public int textId[] = { com.bradenor.dalbetro.cbse.g09.s02.R.id.text, R.id.rainfallText,
			R.id.meltingText, R.id.sealevelText,
			R.id.habitatText };
	public String drawable[] = { "t1_3a_06", "t1_3a_07", "t1_3a_08", "t1_3a_09" };
	public boolean active;
	private LayoutInflater mInflater;
	private Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();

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
				R.layout.cbse_g08_s02_l07_t01_sc03a3, null);
		addView(rootContainer);

		topRel = new RelativeLayout[4];
		for (int i = 0; i < 4; i++) {
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawable[i])));
		}
		// text must be filled here before text[0] is styled and the labels are animated below.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		text[0].setBackground(convertColorIntoBitmap("#775647", "#8b2300"));
		text[0].setText(R.string.globWarm);
		// Each image grows in over 500 ms, its label fades in 500 ms later (image[2] at 1300 ms
		// with its label at 1800 ms is the exception), and each image starts 300 ms after the
		// previous one. For example, image[0] grows at 700 ms and its label appears at 1200 ms.
		// The caption slides in last, at 2500 ms.
		viewAnimation.scaleanimation(image[0], 500, 700);
		viewAnimation.alphaanimation(text[1], 500, 0, 1, 1, 1200);
		viewAnimation.scaleanimation(image[1], 500, 1000);
		viewAnimation.alphaanimation(text[2], 500, 0, 1, 1, 1700);
		viewAnimation.scaleanimation(image[2], 500, 1300);
		viewAnimation.alphaanimation(text[3], 500, 0, 1, 1, 1800);
		viewAnimation.scaleanimation(image[3], 500, 1600);
		viewAnimation.alphaanimation(text[4], 500, 0, 1, 1, 2100);
		viewAnimation.transanimation(text[0], 0, 0, 200, 0, 500, 2500);

		((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);
		
		postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each image's parent must be a RelativeLayout. clearAnimation drops the held
				// grow-in scale before the parent is pulsed from 1 to 1.1 about its centre over
				// 500 ms. The 1500*i delay staggers the pulses at 0, 1500, 3000 and 4500 ms after
				// the 5000 ms post.
				for (int i = 0; i < image.length; i++) {
					RelativeLayout rlTemp = (RelativeLayout) image[i]
							.getParent();
					image[i].clearAnimation();
					viewAnimation.scale(rlTemp, 1, 1.1f, 1, 1.1f, 0.5f, 0.5f,
							500, 1500 * i, 1);
				}

			}
		}, 5000);

		
		MediaHelper.triggerRedraw();
		playAudio("cbse_g08_s02_l07_t01_sc03a3_vo");
		// Tile 0 gets no listener; tiles 1, 2 and 3 pass 1, 4 and 5.
		topRel[1].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(1);
			}
		});
		topRel[2].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(4);
			}
		});
		topRel[3].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.updateLeftValue(5);
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		// Runs after the listeners are set, as the constructor's last step.
		MediaHelper.setLeftValue(-3);

	}

	/**
	 * The tile's R.id.Img view and the image name go to CommonHelper, which returns the R.id.Txt
	 * view; that view gets white text and the string. The parameter text hides the text array
	 * field.
	 */
	private void drawTopLay(RelativeLayout layout, String imgName, int text) {
		ImageView img = (ImageView) layout.findViewById(R.id.Img);
		TextView txt = (TextView) CommonHelper.setImageAndFindView(imgName, img, layout, R.id.Txt);
		txt.setTextColor(Color.WHITE);
		txt.setText(text);
	}

	/**
	 * Returns a background that is color1 while pressed and color2 otherwise. The pressed entry
	 * must be added before WILD_CARD, because the first matching state wins.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

		GradientDrawable gradient3 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
						Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gradient3,
				GradientDrawable.RADIAL_GRADIENT, 140, 0f, 0.45f);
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

		rectshape.addState(new int[] { android.R.attr.state_pressed }, gradient3);
		rectshape.addState(StateSet.WILD_CARD, gradient2);

		return rectshape;
	}

	public void playAudio(String audioName) {
		// The completion callback releases the player and then sets active, which stays false
		// until narration ends.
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
