/*
 * Builds the phloem interaction screen by inflating a layout and filling the image, text and
 * relative arrays, looking up each id from the matching id table at the same index. It then styles
 * backgrounds and schedules staggered entry animations. Next it passes those arrays to a
 * ClickListener and starts narration; only when narration completes are the four part labels given
 * that listener, after which ClickListener.disableTap alternates taps between the labels and the
 * close control. A screen-destroy hook registered here calls disposeAll and then releases the main
 * media player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc09;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public RelativeLayout scroll, header;
	public ImageView[] image = new ImageView[9];
	public int[] imageId = { R.id.phloem, R.id.vesselClickShadow,
			R.id.tubeClickShadow, R.id.cellClickShadow,
			R.id.parenchymaClickShadow, R.id.vesselBig,
			R.id.sievetubeBig, R.id.cellBig,
			R.id.parenchymaBig };
	/**
	 * The length must equal textId's 27 entries because the lookup loop indexes textId by
	 * text.length. Positions used elsewhere are 0–3 part labels, 4–7 their line views, 8–11 header
	 * texts, 12 the description, 13–19 per-part labels and 20–26 their underlines.
	 */
	public TextView[] text = new TextView[27];
	public int[] textId = { R.id.vesselClick, R.id.tubeClick,
			R.id.cellClick, R.id.parenchymaClick,
			R.id.vesselClickLine, R.id.tubeClickLine,
			R.id.cellClickLine, R.id.parenchymaClickLine,
			R.id.headerTexts, R.id.headerTextShadow,
			R.id.headerTextShadow2, R.id.headerText2,
			R.id.bottomText, R.id.vesselText1,
			R.id.vesselText2, R.id.vesselText3,
			R.id.vesselText4, R.id.cellText,
			R.id.parenchymaText1, R.id.parenchymaText2,
			// underline id's
			R.id.vesselText1Line, R.id.vesselText2Line,
			R.id.vesselText3Line, R.id.vesselText4Line,
			R.id.cellTextLine, R.id.parenchymaText1Line,
			R.id.parenchymaText2Line};

	/**
	 * The order matters to ClickListener: index 0 must be the close control and index 1 the
	 * description panel.
	 */
	public RelativeLayout[] relative = new RelativeLayout[3];
	public int[] relativeId = { R.id.cross, R.id.descriptionLayout,
			R.id.headerClick };

	public ClickListener click;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l06_t01_sc04, null);
		addView(rootContainer);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			// Indices 4–7 and 20–26 get a solid fill and a 1 px white stroke; the cast assumes
			// their layout backgrounds are GradientDrawable and throws ClassCastException
			// otherwise.
			if (i > 3 && i < 8) {
				GradientDrawable drawableBook = (GradientDrawable) text[i]
						.getBackground();
				drawableBook.setColor(Color.parseColor("#2d3192"));
				drawableBook.setStroke(1, Color.WHITE);
			}
			if (i > 19 && i < 27) {
				GradientDrawable drawableBook = (GradientDrawable) text[i]
						.getBackground();
				drawableBook.setColor(Color.RED);
				drawableBook.setStroke(1, Color.WHITE);
			}
		}

		LinearLayout arrowLay1 = (LinearLayout) findViewById(R.id.arrowLay1);
		LinearLayout arrowLay2 = (LinearLayout) findViewById(R.id.arrowLay2);

		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		// gradient backgrounds
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#63b5e6", "#000000", 0));
		// animations
		viewAnimation.alphaTrans(image[0], 0, 1, 0, 0, 0, 0, 500, 600, 500,
				600); // phloem
		// The entry timeline, by start offset in ms: the phloem image and arrows at 600 and the
		// header texts at 1200 and 1600. Then come the tube label at 6000, cell at 7500, vessel at
		// 9000 and parenchyma at 10000, each followed 500 ms later by its shadow image and its
		// line view.
		viewAnimation.alphaTrans(arrowLay1, 0, 1, 0, 0, 0, 0, 500, 600, 500,
				600);
		viewAnimation.alphaTrans(arrowLay2, 0, 1, 0, 0, 0, 0, 500, 600, 500,
				600);
		viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, -80, 0, 500, 1200, 500,
				1200); // header text
		viewAnimation.alphaTrans(text[9], 0, 1, 0, 0, 0, 0, 500, 1600, 500,
				1600); // header text
		viewAnimation.alphaTrans(text[0], 0, 1, -80, 0, 0, 0, 500,
				9000, 500, 9000); // vessel click
		viewAnimation.alphaTrans(image[1], 0, 1, 0, 0, 0, 0, 500, 9500, 500,
				9500);
		// The vessel line grows horizontally from its left edge (pivot 0, 1), while the other
		// three use pivot 1, 1 and grow from their right edge. This matches the vessel label
		// sliding in from −80 px and the others from +80 px.
		viewAnimation.scaleObject(text[4], 0, 1, 1, 1, 0, 1, 500, 9500);
		viewAnimation
				.alphaTrans(text[1], 0, 1, 80, 0, 0, 0, 500, 6000, 500, 6000); // tube click
		viewAnimation.alphaTrans(image[2], 0, 1, 0, 0, 0, 0, 500, 6500, 500,
				6500);
		viewAnimation.scaleObject(text[5], 0, 1, 1, 1, 1, 1, 500, 6500);
		viewAnimation
				.alphaTrans(text[2], 0, 1, 80, 0, 0, 0, 500, 7500, 500, 7500); // cell click
		viewAnimation.alphaTrans(image[3], 0, 1, 0, 0, 0, 0, 500, 8000, 500,
				8000);
		viewAnimation.scaleObject(text[6], 0, 1, 1, 1, 1, 1, 500, 8000);
		viewAnimation.alphaTrans(text[3], 0, 1, 80, 0, 0, 0, 500, 10000, 500,
				10000); // parenchyma click
		viewAnimation.alphaTrans(image[4], 0, 1, 0, 0, 0, 0, 500, 10500, 500,
				10500);
		viewAnimation.scaleObject(text[7], 0, 1, 1, 1, 1, 1, 500, 10500);

		// It is built before playAudio, so the completion callback finds a listener in click to
		// attach.
		click = new ClickListener(this, relative, text, image, context); // sending reference of relative ,text ,image to click listener class

		playAudio("cbse_g09_s02_l06_t01_sc04");
		// On screen destroy, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	// the part labels become clickable once the narration has finished
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// This class attaches no listener to the labels before narration ends; afterwards,
				// disableTap(2) attaches this same instance again after each close.
				text[0].setOnClickListener(click);
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);
				text[3].setOnClickListener(click);
			}
		});
	}
}
