/*
 * Runs one exercise screen in which the learner moves the cursor in the number 0.00007348 to place
 * the decimal point, then checks the resulting power of ten against -5. The constructor inflates
 * the layout and wires every view in loadContainer. It then plays an intro clip while a clickable
 * cover layer blocks input, and the cover fades out when the clip ends. The edit text does the
 * number and power arithmetic itself and writes into numberTxtview and powertxtview, which onClick
 * reads on check. Check, reset and show-answer share the message panel's visibility and the
 * enabled flags of the edit text and check button.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc03;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02.EditTextCursorWatcherForNegative;
import com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02.ShowAnsDialogClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.recyclerview.widget.StyleHelper;
import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer, msglayout, upperlayout;
	/**
	 * Matches the power shown when the cursor sits at position 7, which displays 7.348 and "-5".
	 */
	public final int correctPower = -5;
	public int buttonArc = MkWidgetUtil.getDpAsPerResolutionX(16);

	private Button resetbtn, showAnsBtn, checkbtn, msgclosebtn;
	private TextView msgtextview, numberTxtview, powertxtview;
	private EditTextCursorWatcherForNegative numberedittxt;
	private Context context;
	private Drawable checkbtnDown, checkBtnUp, msgcloseDown, msgcloseUp;
	private String answerString = "";

	public CustomView(Context context) {
		super(context);

		MediaHelper.chapterId = "cbse_g08_s01_l12";

		this.context = context;

		// Inflated without a parent, so the root's XML layout parameters are dropped and addView
		// gives it default ones.
		rootContainer = (RelativeLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s01_l12_t03_sc02,
				null);

		addView(rootContainer);

		loadContainer();

		MediaHelper.triggerRedraw();

		playMyAudio(1, "cbse_g08_s01_l12_03_sc02_2", 0);

		// On screen destruction, views are disposed and the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();

				MediaHelper.releaseMainPlayer();

			}
		});

	}

	/**
	 * Fades v from fl_cur to fl_end and moves it by the given offsets over i ms after a g ms
	 * delay. Both animations keep their end state, so a panel faded to 0 stays hidden.
	 */
	private void animSet(View v, float fl_cur, float fl_end, int i, int g, float fl_curX, float fl_endX, float fl_curY, float fl_endY) {
		AlphaAnimation alphaAnim = StyleHelper.setVisibleAndNewFade(v, fl_cur, fl_end);
		alphaAnim.setDuration(i);
		alphaAnim.setStartOffset(g);

		alphaAnim.setFillAfter(true);

		TranslateAnimation translateAnim = new TranslateAnimation(fl_curX, fl_endX, fl_curY, fl_endY);
		translateAnim.setDuration(i);

		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(translateAnim, g, true, true);

		CommonHelper.setFillAfterAndAddBoth(animSet, true, alphaAnim, translateAnim);
		v.startAnimation(animSet);

	}

	private void drawRoundcornerRectStroke(View v, String color, int roundness, String strokeColor, int width) {
		GradientDrawable shapeDrawable = new GradientDrawable();
		DrawHelper.setShapeColor(color, shapeDrawable, GradientDrawable.RECTANGLE);
		shapeDrawable.setCornerRadius(roundness);
		shapeDrawable.setStroke(width, Color.parseColor(strokeColor));
		v.setBackground(shapeDrawable);
	}

	/**
	 * Plain alpha fade from a to b over c ms after a d ms delay, held at its end value.
	 */
	private void fadeInAnim(int check, View v, int a, int b, int c, int d) {
		final Animation animation = new AlphaAnimation(a, b);
		animation.setDuration(c);
		animation.setStartOffset(d);
		animation.setFillAfter(true);
		v.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

	}

	private void loadContainer() {

		numberTxtview = (TextView) findViewById(R.id.numberTxtview);
		powertxtview = (TextView) findViewById(R.id.powertxtview);

		numberedittxt = (EditTextCursorWatcherForNegative) findViewById(R.id.numberedittxt);
		numberedittxt.setTextIsSelectable(true);
		MediaHelper.setTextSizeDp(numberedittxt, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(64));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberedittxt.getLayoutParams();
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(330), 0);
		numberedittxt.setLayoutParams(params);
		// setMytext below records this text's length, 10, as the edit text's StringLen, so the
		// text must be set first.
		numberedittxt.setText("0.00007348");
		numberedittxt.requestFocus();

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(numberedittxt.getWindowToken(), 0);
		numberedittxt.setOnTouchListener(new EditTextTouchListener());
		numberedittxt.setOnClickListener(new EditTextClickListener());
		numberedittxt.setLongClickable(false);
		numberedittxt.setMytext(numberTxtview, powertxtview);
		// Arming isRest before moving the cursor makes a selection change to position 2 show
		// "0.00007348" unformatted, with power 0.
		numberedittxt.setInitialString();
		numberedittxt.setSelection(2);

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRectStroke(resetbtn, "#00FFFFFF", buttonArc, "#2b7fd4", 1);
		resetbtn.setOnTouchListener(new ButtonTouchListener());
		resetbtn.setOnClickListener(this);

		// Passed to the answer dialog, which renders the <sup> tag as an exponent.
		answerString = "0.00007348 = 7.348 x 10 <sup><small>-5</small></sup>";
		
		showAnsBtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRectStroke(showAnsBtn, "#00FFFFFF", buttonArc, "#2b7fd4", 1);
		showAnsBtn.setOnTouchListener(new ButtonTouchListener());
		showAnsBtn.setOnClickListener(this);

		checkbtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_02"));
		checkBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_01"));
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(checkBtnUp);
		checkbtn.setOnTouchListener(new ButtonTouchListener());
		checkbtn.setOnClickListener(this);

		msgcloseDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_06"));
		msgcloseUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_05"));
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msgtextview = (TextView) findViewById(R.id.msgtextview);
		msgclosebtn = (Button) findViewById(R.id.msgclosebtn);
		msgclosebtn.setBackground(msgcloseUp);
		msgclosebtn.setOnTouchListener(new ButtonTouchListener());
		msgclosebtn.setOnClickListener(this);

		findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_03")));
		findViewById(R.id.imageView2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_04")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperCoverlayout);

		// While clickable, this cover takes the touches meant for the controls beneath it;
		// playMyAudio turns that off when the intro ends.
		upperlayout.setClickable(true);

	}

	/**
	 * Posts playback after delay ms. On completion the player is released and, for stage 1, the
	 * cover fades out over 100 ms and stops catching touches.
	 */
	private void playMyAudio(final int stage, final String audioPath, int delay) {
		postThreadDelayed(new Runnable() {
			public void run() {

				MediaPlayer.OnCompletionListener onComplete = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();

						if (stage == 1) {
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
						}

					}
				};

				MediaHelper.playMusic(audioPath, onComplete);
			}
		}, delay);
	}

	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only a press hides the keyboard; returning false leaves cursor placement to the edit
			// text.
			if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || view == null)
				return false;
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			return false;
		}
	}

	/**
	 * Gives press feedback: the check and close buttons swap bitmaps, and the outlined buttons
	 * thicken their stroke from 1 to 2 pixels and back. Returning false keeps the click listeners
	 * working.
	 */
	public class ButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					if (v == checkbtn) {
						v.setBackground(checkbtnDown);

					} else if (v == msgclosebtn) {
						v.setBackground(msgcloseDown);
					} else {
						drawRoundcornerRectStroke(v, "#00FFFFFF", buttonArc, "#2b7fd4", 2);
					}

					break;
				case MotionEvent.ACTION_UP:

					if (v == checkbtn) {
						v.setBackground(checkBtnUp);
					} else if (v == msgclosebtn) {
						v.setBackground(msgcloseUp);
					} else {
						drawRoundcornerRectStroke(v, "#00FFFFFF", buttonArc, "#2b7fd4", 1);
					}

					break;
			}
			return false;
		}
	}

	
	/**
	 * Takes focus and hides the keyboard, returning false so the long click is not consumed.
	 */
	public class EditTextLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			v.requestFocus();

			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return false;
		}
	}

	public class EditTextClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == null)
				return;
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msgclosebtn:

			if (msglayout.getVisibility() == RelativeLayout.VISIBLE) {
				animSet(msglayout, 1, 0, 200, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(RelativeLayout.INVISIBLE);
			}

			break;
		case R.id.checkbtn:
			// The power text is "0" or a negative number such as "-5", written by the edit text.
			// If it is still empty, no verdict is set, but the panel still opens with whatever
			// message it last held.
			String str = powertxtview.getText().toString();
			if (str.length() > 0) {
				int val = Integer.parseInt(str);
				if (val == correctPower) {
					// A right answer hides and disables the close button and locks the edit text
					// and check button until reset.
					if (msgclosebtn.getVisibility() == View.VISIBLE) {
						msgclosebtn.setVisibility(View.INVISIBLE);
					}
					msgclosebtn.setEnabled(false);

					numberedittxt.setEnabled(false);
					checkbtn.setEnabled(false);

					msgtextview.setText("Well Done! That is correct.");
					msgtextview.setBackgroundColor(Color.parseColor("#0f9c59"));
				} else {
					// A wrong answer brings the close button back so the panel can be dismissed
					// and another try made.
					if (msgclosebtn.getVisibility() == View.INVISIBLE) {
						msgclosebtn.setVisibility(View.VISIBLE);
					}
					msgclosebtn.setEnabled(true);
					msgtextview.setText("That is incorrect. Please try again.");
					msgtextview.setBackgroundColor(Color.parseColor("#f44639"));

				}
			}

			if (msglayout.getVisibility() == RelativeLayout.INVISIBLE) {
				// Slides the panel up from 60 scaled units below while fading it in. This is
				// skipped when the panel is already showing, so repeated checks only change its
				// text.
				animSet(msglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
				msglayout.setVisibility(RelativeLayout.VISIBLE);
			}

			break;
		case R.id.resetbtn:

			if (msglayout.getVisibility() == RelativeLayout.VISIBLE) {
				// Reverses the check animation, fading the panel out while it slides down 60
				// scaled units.
				animSet(msglayout, 1, 0, 200, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(RelativeLayout.INVISIBLE);
			}

			// Re-arms the unformatted display, returns the cursor to just after the first digit,
			// then unlocks input.
			numberedittxt.setInitialString();
			numberedittxt.setSelection(2);

			numberedittxt.setEnabled(true);
			checkbtn.setEnabled(true);

			break;
		case R.id.showAnsbtn:
			// The cast requires this view's context to be an Activity.
			Dialog htwDialog = new ShowAnsDialogClass((Activity) getContext(),answerString);
  			htwDialog.show();
			break;
		default:
			break;
		}
	}

}
