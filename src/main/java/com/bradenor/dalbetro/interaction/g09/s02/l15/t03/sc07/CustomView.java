/*
 * Sets up a two-stage sorting screen. It inflates a layout, collects its labels, image boxes and
 * drop boxes into arrays by id, and passes them to a TouchListener that starts drags. The four
 * labels begin dimmed with no touch listener. The image boxes become draggable only when the
 * opening narration ends, and DragListener enables the labels once the images are in order. Two
 * extra buttons send 1 or 2 to MediaHelper when tapped.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc07;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Indexes 0 to 3 are the label drop boxes and 4 to 7 are the outer image boxes; both listeners
	 * rely on this order.
	 */
	private RelativeLayout relative[];
	public ViewAnimation viewAnimation;
	public TextView text[];
	/**
	 * Ids are looked up by position, so text[i] is the view for textId[i]: 0 to 3 are the
	 * draggable labels, 4 to 7 the drop-box texts and 11 the closing message.
	 */
	public int textId[];
	public int relativeId[];
	public ImageView image[];
	public int imageId[];
	private RelativeLayout rootContainer;
	public boolean check = false;
	public LinearLayout bottomParent;
	public TouchListener touch;

	public CustomView(Context context) {
		super(context);
		viewAnimation = new ViewAnimation();
		relative = new RelativeLayout[8];
		text = new TextView[14];
		textId = new int[] { R.id.dragText1, R.id.dragText2,
				R.id.dragText3, R.id.dragText4,
				R.id.dropText1, R.id.dropText2,
				R.id.dropText3, R.id.dropText4,
				R.id.compost, R.id.vermicompost,
				R.id.greenmanure, R.id.wellText,
				R.id.vermicompost, R.id.greenmanure };
		relativeId = new int[] { R.id.dropTextLay1,
				R.id.dropTextLay2, R.id.dropTextLay3,
				R.id.dropTextLay4, R.id.imageLay1Outer,
				R.id.imageLay2Outer, R.id.imageLay3Outer,
				R.id.imageLay4Outer };
		image = new ImageView[4];
		imageId = new int[] { R.id.imageLay1, R.id.imageLay2,
				R.id.imageLay3, R.id.imageLay4 };

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc08a, null);
		// The layout must be added before the lookups below, since findViewById searches this
		// view's children.
		addView(rootContainer);

		for (int i = 0; i < text.length; i++)
			text[i] = (TextView) findViewById(textId[i]);
		for (int i = 0; i < image.length; i++)
			image[i] = (ImageView) findViewById(imageId[i]);
		for (int i = 0; i < relative.length; i++)
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9",
				"#ffffff", 0));
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9",
				"#ffffff", 0));
		text[12].setOnClickListener(this);
		text[13].setOnClickListener(this);
		bottomParent = (LinearLayout) findViewById(R.id.dragLay);
		text[0].setAlpha((float) 0.4);
		text[1].setAlpha((float) 0.4);
		text[2].setAlpha((float) 0.4);
		text[3].setAlpha((float) 0.4);
		text[0].setOnTouchListener(null);
		text[1].setOnTouchListener(null);
		text[2].setOnTouchListener(null);
		text[3].setOnTouchListener(null);
		touch = new TouchListener(this, text, bottomParent, relative, image,
				context);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		playAudio("cbse_g09_s02_l15_1_04_03_57");

		MediaHelper.triggerRedraw();

	}

	@Override
	public void onClick(View v) {
		int val = 0;

		switch (v.getId()) {
		case R.id.vermicompost: {
			val = 1;
			break;
		}
		case R.id.greenmanure: {
			val = 2;
			break;
		}
		default:
			return;
		}

		MediaHelper.updateLeftValue(val);
	}

	/**
	 * Only the completion callback enables the image boxes, so no drag can start until this clip
	 * finishes.
	 */
	public void playAudio(String name) {

		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// The image boxes become draggable once the narration ends
				relative[4].setOnTouchListener(touch);
				relative[5].setOnTouchListener(touch);
				relative[6].setOnTouchListener(touch);
				relative[7].setOnTouchListener(touch);

			}
		});
	}

}
