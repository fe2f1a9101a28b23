/*
 * Sets up a two-stage ordering puzzle: the player first rearranges four images by dragging them
 * between frames, then drags four text labels into matching slots. The labels start dimmed and
 * cannot be touched, and the images become draggable only after the intro narration finishes. One
 * TouchListener, shared by the four image frames, starts each drag. The DragListener it installs
 * swaps the images and, once they are in sequence, unlocks the labels. Two extra buttons feed
 * score values through MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc09;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView implements View.OnClickListener{
	private RelativeLayout rootContainer;
	public LinearLayout bottomParent;
	public TouchListener touch;
	
	private RelativeLayout[] relative = new RelativeLayout[8];
	public TextView[] text = new TextView[14];
	/**
	 * Indices 0 to 3 are the draggable labels, 4 to 7 the texts of the drop slots, and 11 the
	 * completion message. Entries 12 and 13 repeat the ids of 8 and 9, so they resolve to the same
	 * views.
	 */
	public int textId[] = { R.id.dragText1, R.id.dragText2,
			R.id.dragText3, R.id.dragText4, R.id.dropText1,
			R.id.dropText2, R.id.dropText3, R.id.dropText4,
			R.id.compost, R.id.vermicompost, R.id.greenmanure,
			R.id.wellText, R.id.compost, R.id.vermicompost };
	/**
	 * Indices 0 to 3 are the label drop frames and 4 to 7 the frames holding the images;
	 * DragListener and TouchListener both rely on this order.
	 */
	public int[] relativeId = { R.id.dropTextLay1,
			R.id.dropTextLay2, R.id.dropTextLay3,
			R.id.dropTextLay4, R.id.imageLay1Outer,
			R.id.imageLay2Outer, R.id.imageLay3Outer,
			R.id.imageLay4Outer };

	public ImageView[] image = new ImageView[4];
	public int imageId[] = { R.id.imageLay1, R.id.imageLay2,
			R.id.imageLay3, R.id.imageLay4 };

	public boolean check = false;

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc08c, null);
		addView(rootContainer);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}

		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#ffffff", 0f));
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9", "#ffffff", 0f));

		text[12].setOnClickListener(this);
		text[13].setOnClickListener(this);

		bottomParent = (LinearLayout) findViewById(R.id.dragLay);
		// the text labels stay dimmed and locked until the images are in order
		text[0].setAlpha(0.4f);
		text[1].setAlpha(0.4f);
		text[2].setAlpha(0.4f);
		text[3].setAlpha(0.4f);

		// Touch handlers are put back on these labels only by DragListener's sequence check.
		text[0].setOnTouchListener(null);
		text[1].setOnTouchListener(null);
		text[2].setOnTouchListener(null);
		text[3].setOnTouchListener(null);

		touch = new TouchListener(this, text, bottomParent, relative, image,
				context);

		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
                        MediaHelper.releaseMainPlayer();
					}
				});
		// The image frames get their touch handler only in this clip's completion callback, so
		// nothing can be dragged while the clip plays.
		playAudio("cbse_g09_s02_l15_1_04_03_62");
		MediaHelper.triggerRedraw();
	}

	@Override
	public void onClick(View v) {

        switch(v.getId()){
            // Both buttons change the right value: compost adds 2 and vermicompost adds 1. Any
            // other id does nothing.
            case R.id.compost:
                Integer val=2
                ;
                MediaHelper.updateRightValue(val.intValue());
                break;
            case R.id.vermicompost:
                int leftVal = 1;
                MediaHelper.updateRightValue(leftVal);
                break;
        }
	}

	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				relative[4].setOnTouchListener(touch);
				relative[5].setOnTouchListener(touch);
				relative[6].setOnTouchListener(touch);
				relative[7].setOnTouchListener(touch);
			}
		});
	}
}
