/*
 * Runs an interactive number-trick screen: instructions appear one at a time, the learner types a
 * result on a custom keypad, and a result from 50 to 59 triggers an image reveal, a swinging
 * stick, a sprinkle animation and closing audio. The constructor inflates the layout, binds the
 * views in declareParams, then starts the intro audio, whose completion enables the Next button.
 * Each Next tap calls animateText with the incremented viewCtr, which pushes earlier instructions
 * down a row. ToolsTouchListener, KeypadTouchListener and EditTextTouchListener share cursorPos,
 * viewCtr and animCtr, and the Try button resets all three to replay the sequence.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l16.t01.sc01;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every listener is an inner class, so all of them read and write the same public view fields and
 * counters declared below.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * Kept so the inner listeners can reach resources for BitmapDrawable and the input method
	 * service.
	 */
	public Context ctx;
	public MathsResourceUtil mathUtilObj;
	public TextView[] txtVwInstArr, txtVwInstCopyArr;
	public TextView txtVwTry, txtVwExp;
	public TextView txtVwOverlay, txtVwCloseOverlay;
	public EditText edtTxtInst1;
	public RelativeLayout layoutInst1, layoutInstCopy1;
	public RelativeLayout keypadLayout, bottomPanel, ansLayout, overlayLayout;
	public ImageView imgVwBkSp, imgVwEnter, imgVwNext, imgVwOutputTxt, imgVwOutputNo, imgVwExpBg, imgVwTryBg,
			imgVwCloseAns, imgVwStick, imgVwSprinkle;
	public TextView[] keypadTxtVw;

	/**
	 * cursorPos is the insertion index in edtTxtInst1, shared by the keypad and the edit text
	 * listener; animCtr counts finished stick swing cycles; viewCtr is the index of the newest
	 * shown instruction, 0 to 4.
	 */
	public int cursorPos, animCtr, viewCtr;
	public String modStr;

	/**
	 * Indexed by viewCtr in animateText; index 4 is the step that brings up the keypad.
	 */
	public String[] instTxtArr = { "Think of a single digit number", "Double it", "Add 100 to the result",
			"Halve the number you get", "Enter the number you now have" };
	/**
	 * Twelve frame images played in this order by createLaunchAnimationDrawable.
	 */
	public String[] sprikleRes = { "t1_01_25", "t1_01_26", "t1_01_27", "t1_01_28", "t1_01_29", "t1_01_30",
			"t1_01_31", "t1_01_32", "t1_01_33", "t1_01_35", "t1_01_36", "t1_01_37" };

	public AnimationDrawable sprinkleAnim;
	/**
	 * Milliseconds per sprinkle frame, so the twelve frames play for 12 × 60 = 720 ms.
	 */
	public final int FLIP_DURATION = 60;

	/**
	 * Per-row slide distance, scaled through MkWidgetUtil: index 0 belongs to layoutInst1 and
	 * index i to txtVwInstArr[i].
	 */
	public int yOffsetArr[] = { 66, 42, 38, 34, 31 };
	/**
	 * Index 0 is the intro and 1 plays when it ends or on Try; animateText plays 2 to 5
	 * (currInstCtr + 1); 6 and 7 play after a correct answer.
	 */
	public String[] mPlayerArr;

	/**
	 * declareParams must run before playAudio, because the intro completion handler uses
	 * mPlayerArr, layoutInst1 and imgVwNext.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s01_l16_t01_sc01, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.ctx = context;

		declareParams();
		playAudio();
		disposeMediaPlayer();
	}

	/**
	 * Registers a callback that, when MediaHelper reports the screen destroyed, calls disposeAll
	 * and releases the main player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Binds every view, attaches the touch listeners, sets the initial state and fills mPlayerArr;
	 * it runs once, from the constructor.
	 */
	private void declareParams() {
		mathUtilObj = MathsResourceUtil.getInstance();

		int viewIdArr[] = { R.id.textViewInst1, R.id.textViewInst2, R.id.textViewInst3,
				R.id.textViewInst4, R.id.textViewInst5 };
		int viewIdArr2[] = { R.id.textViewInstCopy1, R.id.textViewInstCopy2, R.id.textViewInstCopy3,
				R.id.textViewInstCopy4 };

		txtVwInstArr = new TextView[5];
		// There are only four copies, because animateText writes copy i - 1 for rows 1 to 4.
		txtVwInstCopyArr = new TextView[4];
		for (int i = 0; i < txtVwInstArr.length; i++) {
			txtVwInstArr[i] = (TextView) findViewById(viewIdArr[i]);
			if (i < 4)
				txtVwInstCopyArr[i] = (TextView) findViewById(viewIdArr2[i]);
		}

		txtVwTry = (TextView) findViewById(R.id.textViewTry);
		txtVwExp = (TextView) findViewById(R.id.TextViewExp);
		txtVwOverlay = (TextView) findViewById(R.id.textViewOverlay);
		txtVwCloseOverlay = (TextView) findViewById(R.id.textViewCloseOverlay);

		edtTxtInst1 = (EditText) findViewById(R.id.editTextInst1);

		layoutInst1 = (RelativeLayout) findViewById(R.id.layoutInst1);
		layoutInstCopy1 = (RelativeLayout) findViewById(R.id.layoutInstCopy1);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		bottomPanel = (RelativeLayout) findViewById(R.id.bottomPanel);
		ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwNext = (ImageView) findViewById(R.id.imageViewNext);
		imgVwOutputTxt = (ImageView) findViewById(R.id.imageViewOutputTxt);
		imgVwOutputNo = (ImageView) findViewById(R.id.imageViewOutputNo);
		imgVwTryBg = (ImageView) findViewById(R.id.imageViewTryBg);
		imgVwExpBg = (ImageView) findViewById(R.id.imageViewExpBg);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwStick = (ImageView) findViewById(R.id.imageViewStick);
		imgVwSprinkle = (ImageView) findViewById(R.id.imageViewSprinkle);

		imgVwNext.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		txtVwTry.setOnTouchListener(new ToolsTouchListener());
		txtVwExp.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseOverlay.setOnTouchListener(new ToolsTouchListener());

		// Next stays disabled until the intro audio's completion handler enables it.
		imgVwNext.setEnabled(false);
		txtVwInstArr[0].setText(instTxtArr[0]);
		txtVwOverlay.setText("Hmmm... Looks like you entered\n" + "the wrong result. Please check\n" + "your steps again.");

		int textviewKeypadArr[] = { R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6,
				R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9 };

		keypadTxtVw = new TextView[10];
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(textviewKeypadArr[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		edtTxtInst1.setOnTouchListener(new EditTextTouchListener());
		// Long-click is turned off, so the only input path is the custom keypad through
		// EditTextTouchListener.
		edtTxtInst1.setLongClickable(false);

		// Hidden until the intro audio finishes and its completion handler animates it in.
		layoutInst1.setVisibility(View.INVISIBLE);

		cursorPos = 0;
		animCtr = 0;
		viewCtr = 0;

		mathUtilObj.fillRoundRectStroked(edtTxtInst1, Color.WHITE, Color.parseColor("#2196F3"), 2, 4);
		mathUtilObj.fillRoundRectBgColor(txtVwOverlay, Color.WHITE, 4);
		mathUtilObj.fillRoundRectBgColor(txtVwCloseOverlay, Color.TRANSPARENT, 4);

		mPlayerArr = new String[] {
				"cbse_g08_s01_l16_t01_sc01_01", "cbse_g08_s01_l16_t01_sc01_02", "cbse_g08_s01_l16_t01_sc01_03",
				"cbse_g08_s01_l16_t01_sc01_04", "cbse_g08_s01_l16_t01_sc01_05", "cbse_g08_s01_l16_t01_sc01_06",
				"cbse_g08_s01_l16_t01_sc01_07", "cbse_g08_s01_l16_t01_sc01_08"

		};
	}

	/**
	 * Starts the intro track and fades in the working area and the stick; when the track completes
	 * it plays track 1, animates the first instruction in and enables Next.
	 */
	private void playAudio() {

		MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayerArr[1]);
				AnimResourceUtil.transFadeView(layoutInst1, 0, 1.0f, 0, 66, 0, 0, 300, 500, false);
				imgVwNext.setEnabled(true);
			}
		};

		MediaHelper.playMusic(mPlayerArr[0], audioFinish1);

		AnimResourceUtil.fadeView(findViewById(R.id.workingLayout), 0, 1.0f, 300, 500);
		AnimResourceUtil.fadeView(imgVwStick, 0, 1.0f, 300, 800);
	}

	/**
	 * Waits 5000 ms, then plays track 6; when that completes it plays track 7 and animates the
	 * bottom panel in.
	 */
	private void playAudio2() {

		MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayerArr[7]);
				AnimResourceUtil.transFadeView(bottomPanel, 0, 1.0f, 0, 80, 0, 0, 300, 3000, false);
			}
		};
		postDelayed(new Runnable() {
			public void run() {
				MediaHelper.playMusic(mPlayerArr[6], audioFinish1);
			}
		}, 5000);
	}

	/**
	 * Shifts every shown instruction down one row and puts the new text on row 0. For currInstCtr
	 * = 2: row 2 takes row 1's text, row 1 takes row 0's text and slides from offset 42 over (2 -
	 * 1) * 50 + 300 = 350 ms, row 0 shows instTxtArr[2], and row 2 slides in from offset 38 over 2
	 * * 50 + 350 = 450 ms, made visible.
	 */
	private void animateText(int currInstCtr) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playAudio(mPlayerArr[currInstCtr + 1]);
		// When the target row is already visible, only the audio plays. The rows are hidden again
		// after a correct answer, which lets Try replay the sequence.
		if (txtVwInstArr[currInstCtr].getVisibility() == View.INVISIBLE) {
			for (int i = currInstCtr; i > 0; i--) {
				txtVwInstArr[i].setText(txtVwInstArr[i - 1].getText());
				txtVwInstCopyArr[i - 1].setText(txtVwInstArr[i - 1].getText());
				if (i < currInstCtr) {
					int offY = (currInstCtr - i) * 50 + 300;
					transRootView(txtVwInstArr[i], txtVwInstCopyArr[i], yOffsetArr[i], 0, 200, offY);
				}
			}

			txtVwInstArr[0].setText(instTxtArr[currInstCtr]);
			transRootView(layoutInst1, layoutInstCopy1, yOffsetArr[0], 0, 200, 300);
			transView(txtVwInstArr[currInstCtr], yOffsetArr[currInstCtr], 0, 200, currInstCtr * 50 + 350, View.VISIBLE);

			// The final instruction swaps Next for the edit box, animates the keypad in and
			// enables Try; because Next is GONE, viewCtr stops at 4.
			if (currInstCtr == 4) {
				imgVwNext.setVisibility(View.GONE);
				edtTxtInst1.setVisibility(View.VISIBLE);
				edtTxtInst1.requestFocus();
				AnimResourceUtil.transFadeView(keypadLayout, 0, 1.0f, 200, 0, 0, 0, 300, 800, false);
				txtVwTry.setEnabled(true);
			}
		}

	}

	/**
	 * Turns the digit keys, backspace, enter and the edit box on or off together; the overlay uses
	 * it so no input can be made while it is shown.
	 */
	private void enableDisableKeys(boolean status) {
		for (int i = 0; i < keypadTxtVw.length; i++)
			keypadTxtVw[i].setEnabled(status);

		imgVwBkSp.setEnabled(status);
		imgVwEnter.setEnabled(status);
		edtTxtInst1.setEnabled(status);
	}

	/**
	 * On ACTION_DOWN it sets a pressed background chosen by which view was touched. On ACTION_UP
	 * it restores the background and edits, checks or appends, acting on cursorPos.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgName = "";
				if (v == imgVwEnter) {
					imgName = "t1_03_41";
				} else if (v == imgVwBkSp) {
					imgName = "t1_03_35";
				} else {
					imgName = "t1_03_39";
				}
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgName)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					// delText returns the new cursor position, which is stored so the next append
					// or delete uses it.
					cursorPos = mathUtilObj.delText(edtTxtInst1, cursorPos);
					break;

				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					String editTxt = edtTxtInst1.getText().toString();

					// Empty or whitespace-only input is ignored, with no feedback.
					if (!editTxt.trim().equals("")) {
						int enterInt = Integer.parseInt(editTxt);
						// doubling, adding 100 and halving turns any single digit n into n + 50
						if (enterInt >= 50 && enterInt < 60) {
							int timeDel = 100;
							// Hides rows bottom-up with growing delays: i = 4 starts at 100 ms for
							// 300 ms, i = 3 at 400 ms for 250 ms, i = 2 at 650 ms for 200 ms, and
							// i = 1 at 850 ms for 150 ms, so layoutInst1 follows at 1000 ms.
							for (int i = txtVwInstArr.length - 1; i > 0; i--) {
								int offY = i * 50 + 100;
								transView(txtVwInstArr[i], 0, yOffsetArr[i], timeDel, offY, View.INVISIBLE);
								timeDel += offY;
							}
							transView(layoutInst1, 0, yOffsetArr[0], 1000, 100, View.INVISIBLE);
							AnimResourceUtil.transFadeView(keypadLayout, 1.0f, 0, 0, 0, 200, 0, 300, 100, false);

							String resStr[] = { "t1_01_01", "t1_01_02", "t1_01_03", "t1_01_04", "t1_01_05", "t1_01_06",
									"t1_01_07", "t1_01_08", "t1_01_09", "t1_01_10" };

							// enterInt - 50 maps 50..59 onto indexes 0..9; for example, 57 loads
							// resStr[7].
							imgVwOutputNo.setImageBitmap(MediaHelper.loadImage(resStr[enterInt - 50]));

							AnimResourceUtil.fadeView(imgVwOutputTxt, 0, 1.0f, 300, 1200);
							AnimResourceUtil.popoutEffect(imgVwOutputNo, 100, 100, 400, 5000);
							imgVwOutputNo.setVisibility(View.VISIBLE);
							playAudio2();
							rotateAnim(1500, 500);
						} else {
							// Any other value shows the error overlay and locks the keys until
							// textViewCloseOverlay is released.
							scaleFadeView(overlayLayout, 480, 270, 0, 1, 300);
							enableDisableKeys(false);
						}
					}

					// Enter returns here, so modStr is not refreshed after an Enter press.
					return true;

				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					// Digit keys append only while the box holds fewer than two characters.
					if (ViewHelper.textLength(edtTxtInst1) >= 2) {
						return true;
					}
					cursorPos = mathUtilObj.appendText(edtTxtInst1, ((TextView) v).getText().toString(),
							cursorPos);
					break;
				}
				// Reached after a backspace or a digit append, so modStr mirrors the edit box
				// after each change.
				modStr = edtTxtInst1.getText().toString();
			}
			return true;
		}

	}

	/**
	 * Swings the stick from -15 to 15 degrees, then back to -15, about a fixed pivot scaled from
	 * (164, 6); the return swing starts at startOffset + duration, so the two run back to back.
	 */
	private void rotateAnim(int startOffset, int duration) {
		RotateAnimation rotateAnim1 = null, rotateAnim2 = null;
		rotateAnim1 = new RotateAnimation(-15, 15,
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(164),
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(6));
		rotateAnim1.setStartOffset(startOffset);
		rotateAnim1.setDuration(duration);

		rotateAnim2 = new RotateAnimation(15, -15,
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(164),
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(6));
		rotateAnim2.setStartOffset(startOffset + duration);
		rotateAnim2.setDuration(duration);

		rotateAnim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The check comes before the increment, so ends with animCtr at 0 and 1 restart
				// the swing with no offset, and the third end (animCtr 2) starts the sprinkle:
				// three cycles in all.
				if (animCtr < 2) {
					rotateAnim(0, duration);
				} else {

					imgVwSprinkle.setVisibility(View.VISIBLE);
					sprinkleAnim = createLaunchAnimationDrawable();
					imgVwSprinkle.setImageDrawable(sprinkleAnim);
					sprinkleAnim.start();
				}
				animCtr++;
			}
		});

		// The set is built with false, so each rotation keeps its own interpolator.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(rotateAnim2);
		set.addAnimation(rotateAnim1);
		imgVwStick.startAnimation(set);
	}

	/**
	 * Builds a one-shot frame animation from sprikleRes, each frame lasting FLIP_DURATION ms.
	 */
	private AnimationDrawable createLaunchAnimationDrawable() {
		AnimationDrawable animDrawable = new AnimationDrawable();
		for (int i = 0; i < sprikleRes.length; i++) {
			Drawable d = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(sprikleRes[i]));
			animDrawable.addFrame(d, FLIP_DURATION);
		}
		animDrawable.setOneShot(true);
		return animDrawable;
	}

	/**
	 * Scales and fades the view together from sVal to fVal about an absolute pivot scaled from (x,
	 * y), both over Dur ms.
	 */
	public static void scaleFadeView(final View view, int x, int y, int sVal, int fVal, int Dur) {
		// fVal 1: fade in, 0: fade out

		float stScale = sVal;
		float fiScale = fVal;


		Animation scaleAnim = new ScaleAnimation(stScale, fiScale, stScale, fiScale,
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(x),
				Animation.ABSOLUTE, MkWidgetUtil.getDpAsPerResolutionX(y));

		scaleAnim.setDuration(Dur);
		Animation fadeAnim = new AlphaAnimation(sVal, fVal);
		fadeAnim.setDuration(Dur);

		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scaleAnim);
		set.addAnimation(fadeAnim);

		view.startAnimation(set);
		// Visibility is set right away, not when the animation ends.
		if (fVal == 1)
			view.setVisibility(View.VISIBLE);
		else
			view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows v2 while v slides vertically from fG to fT (both scaled) after a Del ms delay, and
	 * hides v2 when the slide ends.
	 */
	private void transRootView(View v, final View v2, int fG, int fT, int Del, int duration) {

		v2.setVisibility(View.VISIBLE);


		float fromPosY = MkWidgetUtil.getDpAsPerResolutionX(fG);
		float toPosY = MkWidgetUtil.getDpAsPerResolutionX(fT);

		Animation transTVAnim = new TranslateAnimation(0, 0, fromPosY, toPosY);
		transTVAnim.setStartOffset(Del);
		transTVAnim.setDuration(duration);
		transTVAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v2.setVisibility(View.INVISIBLE);
			}
		});

		v.startAnimation(transTVAnim);
	}

	/**
	 * Slides v vertically from fG to fT (scaled) after Del ms, then sets the given visibility at
	 * once, not when the slide ends.
	 */
	private void transView(View v, int fG, int fT, int Del, int duration, int visibility) {


		float fromPosY = MkWidgetUtil.getDpAsPerResolutionX(fG);
		float toPosY = MkWidgetUtil.getDpAsPerResolutionX(fT);

		Animation transTVAnim = new TranslateAnimation(0, 0, fromPosY, toPosY);
		transTVAnim.setStartOffset(Del);
		transTVAnim.setDuration(duration);

		v.startAnimation(transTVAnim);
		v.setVisibility(visibility);
	}

	/**
	 * One instance per button; ACTION_DOWN shows a pressed look and ACTION_UP performs the
	 * button's action.
	 */
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.TextViewExp:
					imgVwExpBg.setBackgroundColor(Color.parseColor("#42A5F5"));
					break;

				case R.id.textViewCloseOverlay:
					txtVwCloseOverlay.setTextColor(Color.WHITE);
					mathUtilObj.fillRoundRectBgColor(txtVwCloseOverlay, Color.parseColor("#42A5F5"), 4);
					break;

				case R.id.imageViewNext:
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t1_01_21"));
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_01_24"));
					break;

				case R.id.textViewTry:
					imgVwTryBg.setBackgroundColor(Color.parseColor("#42A5F5"));
					break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.TextViewExp:
					imgVwExpBg.setBackgroundColor(Color.parseColor("#000000"));
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
					txtVwExp.setEnabled(false);
					txtVwTry.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					break;

				case R.id.imageViewNext:
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t1_01_20"));
					// The pre-increment means the first Next tap shows instruction 1, since
					// instruction 0 is already set in declareParams.
					animateText(++viewCtr);
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_01_23"));
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
					txtVwExp.setEnabled(true);
					txtVwTry.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					break;

				case R.id.textViewCloseOverlay:
					txtVwCloseOverlay.setTextColor(Color.parseColor("#42A5F5"));
					mathUtilObj.fillRoundRectBgColor(txtVwCloseOverlay, Color.WHITE, 4);
					scaleFadeView(overlayLayout, 480, 270, 1, 0, 300);
					enableDisableKeys(true);
					edtTxtInst1.setText("");
					cursorPos = 0;
					break;

				// Undoes a completed run: hides the result, sprinkle and bottom panel, brings the
				// first instruction back, and resets the input and all three counters so the next
				// Next tap starts again at instruction 1.
				case R.id.textViewTry:
					imgVwTryBg.setBackgroundColor(Color.parseColor("#000000"));

					AnimResourceUtil.scaleFadeView(imgVwOutputNo, 100, 186, 1, 0, 300);
					AnimResourceUtil.fadeView(imgVwOutputTxt, 1.0f, 0, 300, 0);
					AnimResourceUtil.fadeView(imgVwSprinkle, 1.0f, 0, 300, 0);
					AnimResourceUtil.transFadeView(bottomPanel, 1.0f, 0, 0, 0, 0, 80, 300, 0, false);
					AnimResourceUtil.transFadeView(layoutInst1, 0, 1.0f, 0, 66, 0, 0, 300, 500, false);
					txtVwTry.setEnabled(false);

					edtTxtInst1.setText("");
					cursorPos = 0;
					animCtr = 0;
					viewCtr = 0;

					edtTxtInst1.setVisibility(View.GONE);
					imgVwNext.setVisibility(View.VISIBLE);
					txtVwInstArr[0].setText("Think of a single digit number");
					MediaHelper.playAudio(mPlayerArr[1]);
					break;
				}
			}
			return true;
		}

	}

	/**
	 * Shows the custom keypad and keeps the soft keyboard hidden when the edit box is tapped.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Because true is returned, the EditText's own touch handling does not run, so
				// this reads the existing selection, which the tap itself does not move.
				cursorPos = ((EditText) v).getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
				}
				modStr = edtTxtInst1.getText().toString();
				break;

			case MotionEvent.ACTION_DOWN:
				// Takes focus for the box but hides the system keyboard, so only the on-screen
				// keypad enters digits.
				v.requestFocus();
				((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			}

			// Consumes every event, so EditText never sees these touches.
			return true;
		}
	}
}
