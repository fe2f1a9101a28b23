/*
 * Sets up a two-phase ordering task: first the four images in the slots relative[4] to relative[7]
 * are rearranged, then the four dimmed step labels text[0] to text[3] come into play. The
 * constructor resolves all views by index, dims the labels, clears their touch listeners, and
 * creates a TouchListener over the shared arrays. When the narration finishes, that listener is
 * attached to the four image slots. Two option views send 1 or 2 to MediaHelper.updateLeftValue on
 * click.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc05;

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


	public ViewAnimation viewAnimation = new ViewAnimation();


	private RelativeLayout rootContainer;

	public TextView[] text = new TextView[14];
	/**
	 * Positions matter: 0 to 3 are the draggable step labels, 4 to 7 the targets filled on a
	 * correct drop, 11 the view shown on completion, and 12 and 13 the clickable options.
	 */
	public int[] textId = {R.id.dragText1, R.id.dragText2, R.id.dragText3, R.id.dragText4,R.id.dropText1,R.id.dropText2,R.id.dropText3,R.id.dropText4,R.id.compost,R.id.vermicompost,R.id.greenmanure,R.id.wellText,R.id.vermicompost ,R.id.greenmanure};

	public ImageView[] image = new ImageView[4];
	public int[] imageId = {R.id.imageLay1, R.id.imageLay2, R.id.imageLay3, R.id.imageLay4};

	private RelativeLayout[] relative = new RelativeLayout[8];
	/**
	 * Entries 0 to 3 are the label drop targets; 4 to 7 are the outer slots, whose child at index
	 * 1 is the image being reordered.
	 */
	public int[] relativeId = {R.id.dropTextLay1, R.id.dropTextLay2, R.id.dropTextLay3, R.id.dropTextLay4, R.id.imageLay1Outer, R.id.imageLay2Outer, R.id.imageLay3Outer, R.id.imageLay4Outer};

	public boolean check = false;
	
	public LinearLayout bottomParent;

	public TouchListener touch;

	public CustomView(Context context) {
		super(context);
		
		final Context mContext = context;
		

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l15_t01_sc08a, null);
		this.addView(rootContainer);


		for(int i = 0; i < text.length; i++) {
			text[i]  = (TextView)findViewById(textId[i]);
		}

		for(int i = 0; i < image.length; i++) {
			image[i]  = (ImageView)findViewById(imageId[i]);
		}

		for(int i = 0; i < relative.length; i++) {
			relative[i]  = (RelativeLayout)findViewById(relativeId[i]);
		}

		text[12].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#ffffff", 0));
		text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#ffffff", 0));
		
		text[12].setOnClickListener(this);
		text[13].setOnClickListener(this);
		
		bottomParent = (LinearLayout) findViewById(R.id.dragLay);

		// Labels start at 0.4 alpha with no touch listener, the state that
		// DragListener.checkForSequence reverses once the images are in order.
		text[0].setAlpha(0.4f);
		text[1].setAlpha(0.4f);
		text[2].setAlpha(0.4f);
		text[3].setAlpha(0.4f);


		text[0].setOnTouchListener(null);
		text[1].setOnTouchListener(null);
		text[2].setOnTouchListener(null);
		text[3].setOnTouchListener(null);
		

		touch = new TouchListener(CustomView.this, text, bottomParent , relative, image, context);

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
		// Only the two option ids send a value; any other view returns without calling
		// updateLeftValue.
		int val = 0;
		switch (v.getId()) {
			case R.id.vermicompost:
				val = 1;
				break;
			case R.id.greenmanure:
				val = 2;
				break;
			default:
				return;
		}

		MediaHelper.updateLeftValue(val);
	}
	
	public void playAudio(String key) {
		MediaHelper.playMusic(key, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// The image slots get the listener only when the narration completes, so touches
				// during playback reach no listener of theirs.
				relative[4].setOnTouchListener(touch);
				relative[5].setOnTouchListener(touch);
				relative[6].setOnTouchListener(touch);
				relative[7].setOnTouchListener(touch);
			}
		});
	}

}
