/*
 * Shows four cell images with labels and a three-option menu. The constructor fills the view
 * fields, names two voice clips and prepares their completion listeners. Only when
 * lessonPrefs.isMySwar() is true, which CustomViewScreen5's constructor sets, does it lock the
 * menu, play the first voice and run the intro animations. The listeners chain the clips: the
 * first one's end starts the second, and the second one's end unlocks the menu. Touching an option
 * locks the other two and resets every highlight; the click that follows colours the chosen text
 * and updates MediaHelper's left value.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc06;

import android.support.v4.media.TweenHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Custom View class to handle the interaction.
 */
public class CustomViewScreen6 extends MSView {
	public Context context;
	public String mPlayerVoice1;
	public String mPlayerVoice2;
	/**
	 * Completion listener for the second voice; it releases the player and unlocks the menu.
	 */
	public MediaPlayer.OnCompletionListener voCompListener;
	/**
	 * Completion listener for the first voice; it chains into the second voice.
	 */
	public MediaPlayer.OnCompletionListener audioMPlayer1;

	public TranslateAnimation transAnim;
	public AlphaAnimation fadeInAnim;
	public AlphaAnimation fadeOutAnim;
	public AnimationSet transFadeSet;
	public ScaleAnimation zoomInAnim;
	public ScaleAnimation zoomOutAnim;
	public AnimationSet fadeSet;
	public RelativeLayout menuLayout;
	public RelativeLayout homeScreenLayout;
	public RelativeLayout menuOption1;
	public RelativeLayout menuOption2;
	public RelativeLayout menuOption3;

	public TextView txtVwOption1;
	public TextView txtVwOption2;
	public TextView txtVwOption3;

	public ImageView shapeHL;
	public ImageView sizeHL;
	public ImageView numberHL;

	public ImageView homeNCellImgVw;
	public ImageView homeSCellImgVw;
	public ImageView homeMCellImgVw;
	public ImageView homeBCellImgVw;

	public TextView homeNCellTxtVw;
	public TextView homeSCellTxtVw;
	public TextView homeMCellTxtVw;
	public TextView homeBCellTxtVw;
	private final RelativeLayout rootContainer;

	public CustomViewScreen6(Context context) {
		super(context);
		this.context = context;

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l08_t01_sc06, null);
		this.addView(rootContainer);
		// Starts the left value at 7. Clicks later update it with 1, 3 or 5, depending on the
		// option.
		MediaHelper.setLeftValue(7);
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		// Must run before the playMusic call below, because it creates audioMPlayer1, the listener
		// passed there. It plays nothing itself.
		playAudio();
		// Without this flag the menu stays enabled, and no voice or intro animation runs.
		if (((ScreenBrowseActivity) context).lessonPrefs.isMySwar()) {
			disableClicks();
			MediaHelper.playMusic(mPlayerVoice1, audioMPlayer1);
			animateHomeScreen();
		}
	}

	/**
	 * Animates the home screen elements
	 */
	private void animateHomeScreen() {
		// The highlights flash one after another: numberHL at 1000 ms, shapeHL at 1800 and sizeHL
		// at 2600. Each stays lit for about 700 ms.
		fadeInOutView(shapeHL, 1800);
		fadeInOutView(sizeHL, 2600);
		fadeInOutView(numberHL, 1000);

		// The menu drops in from 51 units above, scaled by MkWidgetUtil, over 300 ms after a 500
		// ms delay.
		float startValueY = MkWidgetUtil.getDpAsPerResolutionX(-51);
		transAnim = new TranslateAnimation(0f, 0f, startValueY,
				0f);
		transAnim.setDuration(300);
		transAnim.setStartOffset(500);
		menuLayout.startAnimation(transAnim);
		// Each image comes diagonally from its own side, offset by 100 and 70 units, over 500 ms
		// starting at 1000 ms. The labels then slide 50 units sideways from 2000 ms.
		transFadeView(homeNCellImgVw, 100, 0, 70, 0, 1000, 500, false);
		transFadeView(homeSCellImgVw, -100, 0, 70, 0, 1000, 500, false);
		transFadeView(homeMCellImgVw, -100, 0, -70, 0, 1000, 500, false);
		transFadeView(homeBCellImgVw, 100, 0, -70, 0, 1000, 500, false);

		transFadeView(homeNCellTxtVw, -50, 0, 0, 0, 2000, 500, false);
		transFadeView(homeSCellTxtVw, 50, 0, 0, 0, 2000, 500, false);
		transFadeView(homeMCellTxtVw, 50, 0, 0, 0, 2000, 500, false);
		transFadeView(homeBCellTxtVw, -50, 0, 0, 0, 2000, 500, false);
	}

	/**
	 * Declare all audios
	 */
	private void declareAudio() {

		mPlayerVoice1 = "cbse_g08_s02_l08_t01_f6a";
		mPlayerVoice2 = "cbse_g08_s02_l08_t01_f6a_001";
	

	}

	/**
	 * Declare all parameters of screen
	 * 
	 */
	private void declareParams() {
		menuLayout = (RelativeLayout) this.findViewById(R.id.menuLayout);
		homeScreenLayout = (RelativeLayout) findViewById(R.id.homeScreenLayout);
		homeNCellImgVw = (ImageView) findViewById(R.id.imageViewHomeNCell);
		homeSCellImgVw = (ImageView) findViewById(R.id.imageViewHomeSCell);
		homeMCellImgVw = (ImageView) findViewById(R.id.imageViewHomeMCell);
		homeBCellImgVw = (ImageView) findViewById(R.id.imageViewHomeBCell);

		homeNCellImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
		homeSCellImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_06_02"));

		homeMCellImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
	
		homeBCellImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_06_03"));

		homeNCellTxtVw = (TextView) findViewById(R.id.textViewHomeNCell);
		homeSCellTxtVw = (TextView) findViewById(R.id.textViewHomeSCell);
		homeMCellTxtVw = (TextView) findViewById(R.id.textViewHomeMCell);
		homeBCellTxtVw = (TextView) findViewById(R.id.textViewHomeBCell);

		menuOption1 = (RelativeLayout) findViewById(R.id.menuOption1);
		menuOption2 = (RelativeLayout) findViewById(R.id.menuOption2);
		menuOption3 = (RelativeLayout) findViewById(R.id.menuOption3);

		menuOption1.setOnClickListener(new MyClickListener());
		menuOption2.setOnClickListener(new MyClickListener());
		menuOption3.setOnClickListener(new MyClickListener());

		menuOption1.setOnTouchListener(new MyTouchListener());
		menuOption2.setOnTouchListener(new MyTouchListener());
		menuOption3.setOnTouchListener(new MyTouchListener());

		txtVwOption1 = (TextView) findViewById(R.id.textViewOption1);
		txtVwOption2 = (TextView) findViewById(R.id.textViewOption2);
		txtVwOption3 = (TextView) findViewById(R.id.textViewOption3);
		numberHL = (ImageView) findViewById(R.id.imageViewNumberHL);
		sizeHL = (ImageView) findViewById(R.id.imageViewSizeHL);
		shapeHL = (ImageView) findViewById(R.id.imageViewShapeHL);

	}

	/**
	 * Disable all the clicks
	 */
	private void disableClicks() {
		menuOption1.setEnabled(false);
		menuOption2.setEnabled(false);
		menuOption3.setEnabled(false);
	}

	/**
	 * Disable all the clicks except the given view
	 * 
	 * @param v
	 */
	private void disableClicks(View v) {
		// Used on touch-down so that only the pressed option can still produce a click. All three
		// are disabled first, so re-enabling v must come after.
		disableClicks();
		v.setEnabled(true);
	}

	/**
	 * Enable all the clicks
	 */
	private void enableClicks() {
		menuOption1.setEnabled(true);
		menuOption2.setEnabled(true);
		menuOption3.setEnabled(true);
	}

	/**
	 * Fade the view in and out again, 100 ms each
	 * 
	 * @param v
	 * @param start
	 */
	private void fadeInOutView(View v, int start) {
		// Example with start 1000: fades in over 1000–1100 ms, holds at full opacity, then fades
		// out over 1600–1700 ms.
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(100);
		fadeInAnim.setStartOffset(start);
		fadeSet = new AnimationSet(false);
		fadeSet.addAnimation(fadeInAnim);

		fadeOutAnim = new AlphaAnimation(1, 0);
		fadeOutAnim.setDuration(100);
		fadeOutAnim.setStartOffset(start + 600);
		fadeSet.addAnimation(fadeOutAnim);

		v.startAnimation(fadeSet);
	}

	/**
	 * Prepare the audio completion listeners
	 */
	private void playAudio() {

		voCompListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}

		};
		// on completion of the first voice, play the second one
		audioMPlayer1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The second clip gets voCompListener, so the menu unlocks only after both clips
				// have finished.
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayerVoice2, voCompListener);
			}
		};

	}

	/**
	 * To reset the option text color to default
	 */
	private void resetMenuHeader() {
		// Called on touch-down, before the click colours the chosen option, so only one option
		// text stays highlighted.
		txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
	}

	/**
	 * Fade and animate from source to destination
	 * 
	 * @param v
	 * @param xSrc
	 * @param xDest
	 * @param ySrc
	 * @param yDest
	 * @param start
	 * @param dur
	 * @param isFadeOut
	 */
	private void transFadeView(View v, int xSrc, int xDest, int ySrc, int yDest,
			int start, int dur, boolean isFadeOut) {
		// All four values, y included, are scaled with the X-resolution helper.
		float srcX = MkWidgetUtil.getDpAsPerResolutionX(xSrc);
		float destX = MkWidgetUtil.getDpAsPerResolutionX(xDest);
		float srcY =  MkWidgetUtil.getDpAsPerResolutionX( ySrc );
		float destY = MkWidgetUtil.getDpAsPerResolutionX( yDest );
		
		
		transAnim = new TranslateAnimation(srcX, destX, srcY, destY);
		transAnim.setDuration(dur);
		transAnim.setStartOffset(start);

		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(dur);

		// The fade-out comes from TweenHelper.alphaAnimate; its duration and offset are then
		// overwritten here with dur and start.
		fadeOutAnim = TweenHelper.alphaAnimate(
				fadeInAnim, start, 1, 0);
		fadeOutAnim.setDuration(dur);
		fadeOutAnim.setStartOffset(start);

		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		// Only one fade is added: the fade-out when isFadeOut is true, otherwise the fade-in.
		// Every call in this file passes false.
		if (isFadeOut) {
			transFadeSet.addAnimation(fadeOutAnim);
		} else {
			transFadeSet.addAnimation(fadeInAnim);
		}

		v.startAnimation(transFadeSet);

	}

	/**
	 * Listener class for clicking events
	 */
	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// Each option maps to its own left value (1, 3 or 5) and turns its text to the
			// selected blue.
			if (v == menuOption1) {
				txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(1);

			} else if (v == menuOption2) {

				txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(3);
			} else if (v == menuOption3) {
				txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(5);
			}
			MediaHelper.triggerRedraw();
			// Each click replaces the destroy listener with one that calls disposeAll, clears the
			// animation and releases the player.
			MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				@Override
				public void onScreenDestroy() {
					disposeAll();
					clearAnimation();
					MediaHelper.releaseMainPlayer();
				}
			});
		}
	}

	/**
	 * Listener class for touch events
	 */
	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			final int action = motionEvent.getAction();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// On press, the other options are locked and all texts are reset before the
				// touched option gets a blue background. On release, all options are unlocked and
				// the background is cleared.
				disableClicks(view);
				resetMenuHeader();
				view.setBackgroundColor(Color.parseColor("#00BFFF"));
				break;

			case MotionEvent.ACTION_UP:
				enableClicks();
				view.setBackgroundColor(Color.TRANSPARENT);
				break;
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// performs the click after ACTION_UP.
			return false;
		}
	}
}
