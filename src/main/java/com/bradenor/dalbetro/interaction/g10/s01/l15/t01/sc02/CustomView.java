/*
 * Coin-toss practice screen that counts tosses, heads and tails in a manual mode and an automatic
 * mode. The constructor inflates the layout, and declareParams binds the views, listeners and
 * timers before animateScreen plays the intro fades and three chained audio clips. In manual mode
 * each release of the toss button calls flipCoin(true) once. In auto mode the increment and
 * decrement buttons set tossCtr, by single clicks or by a repeating timer1 while held. The toss
 * button then starts timer2, which calls flipCoin(false) until ctrNoToss reaches the number in the
 * edit text. The counters, isManMode and isEven are shared by all these paths, and reset returns
 * everything to manual mode.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc02;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

public class CustomView extends MSView{
	
	public Context ctx;
	
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	public Bitmap[] coinImgBitmapArr;
	public EditText edtTxtToss;
	public ImageView imgVwCoin1, imgVwCoin2, imgVwCoin3, imgVwCoin, imgVwInc, imgVwDec, imgVwToss, imgVwToggle;
	public TextView txtVwModeMan, txtVwModeAuto, txtVwReset, txtVwCtrToss, txtVwCtrHeads, txtVwCtrTails, txtVwCtrTossCopy,
					txtVwCtrHeadsCopy, txtVwCtrTailsCopy;
	public LinearLayout layoutCol2;

	public String mPlayer1;
	public String mPlayer2;
	public String mPlayer3;
	public TranslateAnimation slideTimeUpCopy, slideTimeUp;
	public CountDownTimer timer1;
	public AnimationDrawable launchFrameAnim, frameAnimation;
	
	public final int UPDATE_DELAY = 50;
	public final int FLIP_DURATION = 40;
	
	/**
	 * Thirteen frame names whose first and last entries are the same image, so one full pass ends
	 * on the frame it started from; index length / 2 + 1 = 7 is the half-turn point used by
	 * createAnimationDrawable.
	 */
	public String[] coinResArr = new String[] {"t2_02_07", "t2_02_08", "t2_02_09", "t2_02_10",
			"t2_02_11", "t2_02_12", "t2_02_13", "t2_02_14", "t2_02_15", "t2_02_16", "t2_02_17", "t2_02_18", "t2_02_07"};
	/**
	 * Per-toss pace in auto mode, indexed by tossCtr / 100: targets 0–99 use 150 ms, 100–199 use
	 * 120 ms, 200–299 use 100 ms, and 300–999 use 80 ms. changeValueTimer caps tossCtr at 999,
	 * which keeps the index at 9 or below.
	 */
	public int[] delayArr = {150, 120, 100, 80, 80, 80, 80, 80, 80, 80};
	public String[] timerTxtArray;
	public boolean isEven, isInc, isManMode; 
	public int tossCtr, ctrNoToss, ctrNoHeads, ctrNoTails;
	public int textColor, btnColor;

	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		ctx = context;
		
		LayoutInflater mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g10_s01_l15_t01_sc02, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		// declareParams must run first because animateScreen reads imgVwCoin1 to imgVwCoin3 and
		// coinImgBitmapArr.
		declareParams();
		animateScreen();
		disposeMediaPlayer();
	}
	
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(R.id.textViewHeader), 0f, 1f, 0, -40, 0, 0, 300, 500, false);
		AnimationUtil.fadeView(findViewById(R.id.launchCoinLayout), 0f, 1f, 500, 4500);
		AnimationUtil.fadeView(findViewById(R.id.imageViewArrow), 0f, 1f, 500, 6000);
		AnimationUtil.fadeView(imgVwCoin2, 0f, 1f, 500, 8000);
		AnimationUtil.fadeView(imgVwCoin3, 0f, 1f, 500, 9000);
		launchFrameAnim = createLaunchAnimationDrawable();
		imgVwCoin1.setImageDrawable(launchFrameAnim);
		launchFrameAnim.start();
		
		playAudio();
	}
	
	/**
	 * Puts the current count in textToShow and the next count in textToHide, then slides
	 * textToHide up from 1.5 × MARGIN below into place while textToShow slides 1.5 × MARGIN
	 * upward, so the new number replaces the old. For a MARGIN of 96 both offsets are 144. It
	 * returns textId + 1 as the new count, and timerTxtArray only holds "0" to "999", so textId
	 * must be below 999.
	 */
	private int animateTimeUp(final TextView textToHide, TextView textToShow, int offset, 
			int duration, int textId) {
		final int MARGIN = MkWidgetUtil.getDpAsPerResolutionX(96);
		textToShow.setText(timerTxtArray[textId]);
		textId++;
		textToHide.setText(timerTxtArray[textId]);
		
		slideTimeUp = new TranslateAnimation(0, 0, MARGIN + (MARGIN / 2), 0);
		slideTimeUp.setStartOffset(offset);
		slideTimeUp.setDuration(duration);
		// The anonymous listener below captures this final local rather than the field.
		final ImageView imgVwTempToss = imgVwToss;
		textToHide.startAnimation(slideTimeUp);
		
		slideTimeUpCopy = new TranslateAnimation(0, 0, 0, (-MARGIN / 2 - MARGIN));
		slideTimeUpCopy.setDuration(duration);
		slideTimeUpCopy.setStartOffset(offset);
		slideTimeUpCopy.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The toss button is enabled again only when this slide ends, so a manual toss
				// cannot start while the counters are still moving.
				// In auto mode this waits until the run has reached the set number of tosses.
				if (isManMode || ctrNoToss >= EditTextUtil.intValue(edtTxtToss)) {
					imgVwToss.setEnabled(true);
					imgVwTempToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
				}
			}
		});
		textToShow.startAnimation(slideTimeUpCopy);
		
		return textId;
	}

	private void changeValueTimer() {
		// Upper bound keeps tossCtr / 100 inside delayArr and the counter inside timerTxtArray
		if (isInc && tossCtr < 999) {
			tossCtr++;
		} else if (!isInc && tossCtr > 0) {
			tossCtr--;
		}
		// Both click and timer ticks route through here; the text field is disabled, so these
		// buttons are its only source of values.
		edtTxtToss.setText(String.valueOf(tossCtr));
		if (tossCtr > 0) {
			imgVwToss.setEnabled(true);
			imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
		}
		
	}
	
	/**
	 * isInc is set on ACTION_DOWN, which decides the direction for the click and for every timer1
	 * tick that follows. Returning false leaves the event to the view, so its click and long-click
	 * handling still run.
	 */
	public class TossCtrTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == imgVwDec) {
					isInc = false;
					imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_25"));
				} else {
					isInc = true;
					imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_23"));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == imgVwDec) {
					imgVwDec.setImageBitmap(MediaHelper.loadImage("t2_02_24"));
				} else {
					imgVwInc.setImageBitmap(MediaHelper.loadImage("t2_02_22"));
				}
				// Releasing the button stops the repeat started by a long press.
				timer1.cancel();				
				break;
			}
			return false;
		}

	}

	public class TossCtrClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			changeValueTimer();
		}

	}

	public class TossCtrLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// Starts repeating changeValueTimer every UPDATE_DELAY ms (20 steps a second) until
			// the touch listener cancels it on ACTION_UP. Returning false leaves the long press
			// unconsumed, so the view's click can also run on release.
			timer1.start();
			return false;
		}
	}
	
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		edtTxtToss = (EditText) findViewById(R.id.editTextTosses);
		imgVwCoin1 = (ImageView) findViewById(R.id.imageViewCoin1);
		imgVwCoin2 = (ImageView) findViewById(R.id.imageViewCoin2);
		imgVwCoin3 = (ImageView) findViewById(R.id.imageViewCoin3);
		imgVwDec = (ImageView) findViewById(R.id.imageViewDec);
		imgVwInc = (ImageView) findViewById(R.id.ImageViewInc);
		imgVwCoin = (ImageView) findViewById(R.id.imageViewCoin);
		imgVwToss = (ImageView) findViewById(R.id.imageViewToss);
		imgVwToggle = (ImageView) findViewById(R.id.imageViewToggle);
		
		txtVwModeMan = (TextView) findViewById(R.id.textViewModeMan);
		txtVwModeAuto = (TextView) findViewById(R.id.textViewModeAuto);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwCtrToss = (TextView) findViewById(R.id.textViewCtrToss);
		txtVwCtrHeads = (TextView) findViewById(R.id.textViewCtrHead);
		txtVwCtrTails = (TextView) findViewById(R.id.textViewCtrTail);
		txtVwCtrTossCopy = (TextView) findViewById(R.id.textViewCtrTossCopy);
		txtVwCtrHeadsCopy = (TextView) findViewById(R.id.textViewCtrHeadCopy);
		txtVwCtrTailsCopy = (TextView) findViewById(R.id.textViewCtrTailCopy);
		layoutCol2 = (LinearLayout) findViewById(R.id.LayoutCol3);

		textColor = ctx.getResources().getColor(R.color.l05_textcolor);
		btnColor = ctx.getResources().getColor(R.color.l05_hlcolor);
		
		//preLoadingCoinImages
		coinImgBitmapArr = new Bitmap[coinResArr.length];
		for (int i = 0 ; i < coinResArr.length ;i++) {
			coinImgBitmapArr[i] = MediaHelper.loadImage(coinResArr[i]);
		}
		
		imgVwDec.setOnTouchListener(new TossCtrTouchListener());
		imgVwDec.setOnClickListener(new TossCtrClickListener());
		imgVwDec.setOnLongClickListener(new TossCtrLongClickListener());
		imgVwInc.setOnTouchListener(new TossCtrTouchListener());
		imgVwInc.setOnClickListener(new TossCtrClickListener());
		imgVwInc.setOnLongClickListener(new TossCtrLongClickListener());
		txtVwModeAuto.setOnTouchListener(new ToolsTouchListener());
		txtVwModeMan.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwToss.setOnTouchListener(new ToolsTouchListener());
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT, btnColor, 1, 16.0f);
		txtVwReset.setTextColor(btnColor);
		
		// Precomputed strings "0" to "999" give animateTimeUp its texts without formatting on each
		// tick.
		timerTxtArray = new String[1000];
		for (int i = 0 ; i < timerTxtArray.length ; i++)
			timerTxtArray[i] = String.valueOf(i);
		
		tossCtr = 0;
		ctrNoToss = 0;
		ctrNoHeads = 0;
		ctrNoTails = 0;
		// The starting state matches manual mode: dimmed auto column, disabled step buttons, and
		// the manual label disabled because it is already selected.
		isManMode = true;
		layoutCol2.setAlpha(0.3f);
		imgVwInc.setEnabled(false);
		imgVwDec.setEnabled(false);
		edtTxtToss.setBackgroundColor(Color.TRANSPARENT);
		edtTxtToss.setText(String.valueOf(tossCtr));
		edtTxtToss.setEnabled(false);
		txtVwModeMan.setEnabled(false);
		
		mPlayer1 = "cbse_g10_s01_l15_1_02a";
		mPlayer2 = "cbse_g10_s01_l15_1_02b";
		mPlayer3 = "cbse_g10_s01_l15_1_02c";
		
		// Long.MAX_VALUE makes this timer run until cancelled; only onTick does work.
		timer1 = new CountDownTimer(Long.MAX_VALUE, UPDATE_DELAY) {

			@Override
			public void onFinish() {

			}

			@Override
			public void onTick(long millisUntilFinished) {
				changeValueTimer();
			}

		};
	}
	
	private void disposeMediaPlayer() {
		// Disposing when screen is destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * This field initializer runs before the constructor body, while tossCtr is still 0, so this
	 * timer ticks every delayArr[0] = 150 ms.
	 */
	public CountDownTimer timer2 = new CountDownTimer(Long.MAX_VALUE, delayArr[tossCtr / 100]) {

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
			flipCoin(false);
		}
	};

	
	/**
	 * ctrNoFlip is 3 or 4. An even count adds a head and an odd count adds a tail. In manual mode
	 * the counter slide lasts 500 ms and starts after coinResArr.length × ctrNoFlip ×
	 * FLIP_DURATION − 500 ms: for 3 flips that is 1560 − 500 = 1060 ms, and for 4 flips it is 2080
	 * − 500 = 1580 ms. In auto mode the offset is 0 and the slide lasts delayArr[tossCtr / 100]
	 * ms.
	 */
	private void flipCoin(boolean hasUserTouch) {
		int ctrNoFlip = (int) (Math.random() * 2) + 3;
		if (hasUserTouch) {
			frameAnimation = createAnimationDrawable(ctrNoFlip);
			imgVwCoin.setImageDrawable(frameAnimation);
			frameAnimation.start();
		} else {
			// Each timer2 tick checks the target first, so the run stops on the tick after the
			// last toss has been counted.
			if (ctrNoToss >= EditTextUtil.intValue(edtTxtToss)) {
				timer2.cancel();
				return;
			}
		}
		
		int delay = 500;
		int deductDelay = 0;
		if (!hasUserTouch)
			delay = delayArr[tossCtr/100];
		if (hasUserTouch)
			deductDelay = coinResArr.length * ctrNoFlip * FLIP_DURATION;
		else 
			deductDelay = delay;
		
		ctrNoToss = animateTimeUp(txtVwCtrToss, txtVwCtrTossCopy, deductDelay - delay, delay, ctrNoToss); 
		if (ctrNoFlip % 2 == 0) {
			ctrNoHeads = animateTimeUp(txtVwCtrHeads, txtVwCtrHeadsCopy, deductDelay - delay, delay, ctrNoHeads);
		} else {
			ctrNoTails = animateTimeUp(txtVwCtrTails, txtVwCtrTailsCopy, deductDelay - delay, delay, ctrNoTails);
		}
	}
	
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Other actions such as moves are consumed without effect, so the view keeps receiving
			// DOWN and UP.
			if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP)
				return true;
			
			String resName = "";
			switch (v.getId()) {
			case R.id.textViewModeMan: 
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
					txtVwModeAuto.setTextColor(textColor);
				} else {
					// reset already forces manual mode; the lines after it restate the same state
					// for this branch.
					reset(false);
					txtVwModeMan.setEnabled(false);
					txtVwModeAuto.setEnabled(true);
					imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
					isManMode = true;
					layoutCol2.setAlpha(0.3f);
					imgVwInc.setEnabled(false);
					imgVwDec.setEnabled(false);
				}
				return true;
			case R.id.textViewModeAuto:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					txtVwModeAuto.setTextColor(Color.parseColor("#39A3FB"));
					txtVwModeMan.setTextColor(textColor);
					return true;
				} else {
					// reset(false) sets isManMode to true, so the auto settings must come after
					// it. resetTimer2 runs while tossCtr is 0, so the new timer also ticks every
					// 150 ms.
					reset(false);
					resetTimer2();
					txtVwModeMan.setEnabled(true);
					txtVwModeAuto.setEnabled(false);
					imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(112));
					isManMode = false;
					layoutCol2.setAlpha(1);
					imgVwInc.setEnabled(true);
					imgVwDec.setEnabled(true);
					imgVwToss.setEnabled(false);
					// Shows the inactive toss image, since no toss count has been chosen yet.
					resName = "t2_02_26";
				}
				break;
			case R.id.textViewReset:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT, btnColor, 2, 16.0f);
				} else {
					mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT, btnColor, 1, 16.0f);
					reset(true);
					resetTimer2();
				}
				return true;
			case R.id.imageViewToss:
				// Only the press image changes on DOWN; the break below applies it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
					resName = "t2_02_21";
				else {
					imgVwToss.setEnabled(false);
					resName = "t2_02_26";
					imgVwToss.setImageBitmap(MediaHelper.loadImage(resName));
					
					if (isManMode) 
						flipCoin(true);
					else {
						timer2.start();
						// The coin is spun for about the length of the whole run. For tossCtr 250
						// this is 100 × 250 / (40 × 12) + 1 = 52 + 1 = 53 flips in integer
						// arithmetic. The largest product, 80 × 999, fits easily in an int.
						frameAnimation = createAnimationDrawable(delayArr[tossCtr/100] * tossCtr / (FLIP_DURATION * (coinResArr.length-1)) + 1);
						imgVwCoin.setImageDrawable(frameAnimation);
						frameAnimation.start();
						imgVwToss.setEnabled(false);
						resName = "t2_02_26";
						imgVwToss.setImageBitmap(MediaHelper.loadImage(resName));
						imgVwInc.setEnabled(false);
						imgVwDec.setEnabled(false);
					}
					return true;
				}
				break;
			default:
				return true;
			}
			// Reached only by the auto-mode release and the toss press, both of which set resName.
			imgVwToss.setImageBitmap(MediaHelper.loadImage(resName));
			return true;
		}
	}
	
	/**
	 * hasUserTouch is true only for the Reset button. In that case the mode labels are recoloured
	 * here, because no mode label was pressed to do it. Both timers are cancelled before the
	 * counters are zeroed, so a late tick cannot flip with the old state. Cancelling the slide
	 * animations last leaves the copy counters hidden with "0".
	 */
	private void reset(boolean hasUserTouch) {
		timer1.cancel();
		timer2.cancel();
		
		tossCtr = 0;
		ctrNoToss = 0;
		ctrNoHeads = 0;
		ctrNoTails = 0;
		
		isManMode = true;
		layoutCol2.setAlpha(0.3f);
		imgVwInc.setEnabled(false);
		imgVwDec.setEnabled(false);
		txtVwModeMan.setEnabled(false);
		txtVwModeAuto.setEnabled(true);
		imgVwToggle.setX(MkWidgetUtil.getDpAsPerResolutionX(72));
		if (hasUserTouch) {
			txtVwModeMan.setTextColor(Color.parseColor("#39A3FB"));
			txtVwModeAuto.setTextColor(textColor);
		}

		imgVwCoin.setImageBitmap(MediaHelper.loadImage("t2_02_07"));
		edtTxtToss.setText("0");
		txtVwCtrHeads.setText("0");
		txtVwCtrHeadsCopy.setText("0");
		txtVwCtrTails.setText("0");
		txtVwCtrTailsCopy.setText("0");
		txtVwCtrToss.setText("0");
		txtVwCtrTossCopy.setText("0");
		txtVwCtrHeadsCopy.setVisibility(View.INVISIBLE);
		txtVwCtrTailsCopy.setVisibility(View.INVISIBLE);
		txtVwCtrTossCopy.setVisibility(View.INVISIBLE);
		imgVwToss.setEnabled(true);
		imgVwToss.setImageBitmap(MediaHelper.loadImage("t2_02_20"));
		
		if (slideTimeUp != null)
			slideTimeUp.cancel();
		if (slideTimeUpCopy != null)
			slideTimeUpCopy.cancel();
		
	}
	
	/**
	 * Replaces timer2 with a new timer whose tick interval is taken from tossCtr at the time of
	 * the call.
	 */
	private void resetTimer2() {
		timer2 = new CountDownTimer(Long.MAX_VALUE, delayArr[tossCtr / 100]) {

			@Override
			public void onFinish() {
				
			}

			@Override
			public void onTick(long millisUntilFinished) {
				flipCoin(false);
			}
		};
	}
	
	private void playAudio() {
		
		// Defined before audioFinish1 because audioFinish1 hands it to the second clip.
		final MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayer3);
				// The looping intro coin keeps spinning through the first two clips and stops only
				// here, when the second clip ends.
				launchFrameAnim.stop();
			}
		};
		
		final MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				// After the first clip, layer 1 fades out and layer 2, the panels and the toss
				// button come in one after another between 500 ms and 3000 ms.
				AnimationUtil.fadeView(findViewById(R.id.layoutLayer1), 1f, 0f, 500, 500);
				AnimationUtil.fadeView(findViewById(R.id.layoutLayer2), 0f, 1f, 500, 800);
				AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -116, 0, 0, 400, 1500, false);
				AnimationUtil.fadeView(findViewById(R.id.coinLayout), 0f, 1f, 500, 2000);
				AnimationUtil.fadeTranslateView(findViewById(R.id.bottomPanel), 0f, 1f, 0, 146, 0, 0, 400, 2500, false);
				AnimationUtil.fadeView(imgVwToss, 0f, 1f, 500, 3000);
				MediaHelper.playMusic(mPlayer2, audioFinish2);
			}
		};
		MediaHelper.playMusic(mPlayer1, audioFinish1);
		
	}
	
	// An odd flip count ends on the other face, so half a turn is carried into the next animation
	private AnimationDrawable createAnimationDrawable(int loopTimes) {
		AnimationDrawable frameAnimation = new AnimationDrawable();
		int i = 0;
		if (!isEven) {
			for (i=coinResArr.length / 2 + 1 ; i < coinResArr.length ; i++) 
				frameAnimation.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);
		}
		isEven = loopTimes % 2 == 0 ? true : false;
		if (!isEven)
			loopTimes -= 1;
		for (int j = 0 ; j < loopTimes ; j++) {
			for (i = 0 ; i < coinResArr.length ; i++) {
				frameAnimation.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), 40);
			}
		}
		if (!isEven) {
			for (i=0; i < coinResArr.length / 2 + 1 ; i++) {
				frameAnimation.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);
			}
		}

		frameAnimation.setOneShot(true);
		return frameAnimation;
	}
	
	/**
	 * Plays all thirteen frames in an endless loop for the intro; playAudio's second completion
	 * listener and onDetachedFromWindow stop it.
	 */
	private AnimationDrawable createLaunchAnimationDrawable() {
		AnimationDrawable frameAnimation = new AnimationDrawable();
		for (int i = 0 ; i < coinResArr.length ; i++) {
			frameAnimation.addFrame(new BitmapDrawable(getResources(), coinImgBitmapArr[i]), FLIP_DURATION);
		}
		frameAnimation.setOneShot(false);
		return frameAnimation;
	}
	/**
	 * Stops the intro loop and both timers, so no tick keeps changing views after the screen
	 * leaves the window.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		launchFrameAnim.stop();
		timer1.cancel();
		timer2.cancel();
	}

}
