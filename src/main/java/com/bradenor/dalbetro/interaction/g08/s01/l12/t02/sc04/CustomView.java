/*
 * Runs one scientific-notation exercise on a single screen. The number 36700000000 sits in an
 * editable field, and where the cursor is placed splits its digits into a mantissa and a power of
 * ten, shown in two text views. A cover layout blocks touches until the intro audio ends, then
 * fades out. The check button grades the shown power against correctPower and slides in a green or
 * red message panel. Reset moves the cursor back to the end, unlocks input and hides the panel,
 * and the answer button opens a dialog with answerString.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc04;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.app.Activity;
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
import com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02.ShowAnsDialogClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements View.OnClickListener {
	private TextView numberTxtview, powertxtview, msgtextview;
	private EditTextCursorWatcherForPositive numberedittxt;
	private RelativeLayout rootContainer;
	private RelativeLayout msglayout;
	private Context context;
	private Button resetbtn, checkbtn, msgclosebtn, showAnsBtn;
	private Drawable checkBtnUp, checkbtnDown, msgcloseUp, msgcloseDown;
	private RelativeLayout upperlayout;
	/**
	 * Corner radius, scaled from 16 dp to the screen, for the outlined reset and answer buttons;
	 * it is reused each time the touch listener redraws them.
	 */
	public int buttonArc = MkWidgetUtil.getDpAsPerResolutionX(16);

	/**
	 * The exponent the learner must reach: 36700000000 = 3.67 x 10^10, so the cursor has to sit
	 * after the first digit (11 digits - 1 = 10).
	 */
	public final int correctPower = 10;
	/**
	 * Text handed to the answer dialog; loadContainer fills it in.
	 */
	private String answerString = "";

	public CustomView(Context context) {

		super(context);

		// The chapter key is set on the shared MediaHelper before any image or audio below is
		// loaded through it.
		MediaHelper.chapterId = "cbse_g08_s01_l12";

		this.context = context;
		LayoutInflater linf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) linf.inflate(
				R.layout.cbse_g08_s01_l12_t03_sc04, null);

		addView(rootContainer);

		// Must run before playMyAudio, whose completion callback uses upperlayout, which is
		// assigned here.
		loadContainer();

		this.playMyAudio(1, "cbse_g08_s01_l12_03_sc02_2", 0);

		MediaHelper.triggerRedraw();
		// When the screen is torn down, this releases the inherited resources and the main media
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

	}

	/**
	 * Fades view from alpha sfa to efa and moves it from (sfx, sfy) to (efx, efy), both over df ms
	 * after an ofd ms offset. The message panel uses it to rise 60 dp while fading in and to sink
	 * back while fading out.
	 */
	private void animSet(View view, float sfa, float efa, int df, int ofd,
			float sfx, float efx, float sfy, float efy) {

		AlphaAnimation alph = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(view, sfa, efa);

		alph.setDuration(df);
		alph.setStartOffset(ofd);

		// Keeps the end alpha after the animation instead of snapping back, so a faded-out view
		// stays unseen.
		alph.setFillAfter(true);

		TranslateAnimation scale = new TranslateAnimation(sfx, efx, sfy, efy);
		scale.setDuration(df);

		AnimationSet as = ViewHelper.createDelayedAnimationSet(scale, ofd,
				true, true);
		CommonHelper.setFillAfterAndAddBoth(as, true, alph, scale);
		view.startAnimation(as);

	}
	
	/**
	 * Gives view a rounded-rectangle background with fill clr, corner radius cr and a
	 * strokeWidth-pixel outline in strokeClr. A new drawable is built on each call, so pressed and
	 * released looks are just redraws.
	 */
	private void drawRoundcornerRectStroke(View view,String clr,
			int cr,String strokeClr, int strokeWidth){

		GradientDrawable shape = new GradientDrawable();

		DrawHelper.setShapeColor(clr, shape, 0);

		shape.setCornerRadius(cr);
		shape.setStroke(strokeWidth, Color.parseColor(strokeClr));

		view.setBackground(shape);
	}
	
	
	/**
	 * A plain alpha animation from from to to; seq is never read and the listener does nothing.
	 * With fillAfter the view keeps its end alpha, so a 1 to 0 fade leaves it transparent.
	 */
	private void fadeInAnim(int seq, View view, int from, int to, int period,
			int delay) {

		Animation fadeInAnimation = new AlphaAnimation(from, to);
		fadeInAnimation.setDuration(period);
		fadeInAnimation.setStartOffset(delay);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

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

	/**
	 * Looks up the inflated views, loads their bitmaps and attaches listeners; it is called once
	 * from the constructor, after addView.
	 */
	private void loadContainer() {

		numberTxtview = (TextView) findViewById(R.id.numberTxtview);
		
		// TODO hard coded string 
		numberTxtview.setText("36700000000");

		powertxtview = (TextView) findViewById(R.id.powertxtview);
		
		// TODO hard coded string 
		powertxtview.setText("0");

		numberedittxt = (EditTextCursorWatcherForPositive) findViewById(R.id.numberedittxt);
		numberedittxt.setTextIsSelectable(true);
		MediaHelper.setTextSizeDp(numberedittxt, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(64));
		RelativeLayout.LayoutParams edit1LP = (RelativeLayout.LayoutParams) numberedittxt.getLayoutParams();
		edit1LP.setMargins(0,
				MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(330),
				0);
		numberedittxt.setLayoutParams(edit1LP);
		
		// TODO hard coded string 
		numberedittxt.setText("36700000000");

		// Focus gives the field a visible cursor. The learner answers by placing the cursor, so
		// the soft keyboard is dismissed straight away.
		numberedittxt.requestFocus();

		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(numberedittxt.getWindowToken(), 0);
		// The touch listener returns false, so the EditText still handles the tap and places the
		// cursor, which drives onSelectionChanged.
		numberedittxt.setOnTouchListener(new EditTextTouchListener());
		numberedittxt.setOnClickListener(new EditTextClickListener());
		numberedittxt.setLongClickable(false);

		// Must follow setText: setMytext records the current length (11) as stringLen, and the
		// power is later worked out as stringLen minus the cursor offset.
		numberedittxt.setMytext(numberTxtview, powertxtview);

		numberedittxt.setInitialString();
		// With the cursor at the end (offset 11) the power reads 11 - 11 = 0 and the whole number
		// is shown.
		numberedittxt.setSelection(numberedittxt.getText().toString().length());

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRectStroke(resetbtn,"#00FFFFFF",buttonArc,"#2b7fd4",1);
		resetbtn.setOnTouchListener(new ButtonTouchListener());
		resetbtn.setOnClickListener(this);

		// TODO hard coded string 
		answerString = "36700000000 = 3.67 x 10 <sup><small>10</small></sup>";
		showAnsBtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRectStroke(showAnsBtn,"#00FFFFFF",buttonArc,"#2b7fd4",1);
		showAnsBtn.setOnTouchListener(new ButtonTouchListener());
		showAnsBtn.setOnClickListener(this);

		// Pressed and released bitmaps for the check button, which ButtonTouchListener swaps
		// between.
		checkbtnDown = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_02"));
		checkBtnUp = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_01"));

		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(checkBtnUp);
		checkbtn.setOnTouchListener(new ButtonTouchListener());
		checkbtn.setOnClickListener(this);

		msgcloseDown = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_06"));
		msgcloseUp = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_05"));

		msglayout = (RelativeLayout) findViewById(R.id.msglayout);

		msgtextview = (TextView) findViewById(R.id.msgtextview);

		msgclosebtn = (Button) findViewById(R.id.msgclosebtn);
		msgclosebtn.setBackground(msgcloseUp);
		msgclosebtn.setOnTouchListener(new ButtonTouchListener());
		msgclosebtn.setOnClickListener(this);

		Drawable im1d = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_03"));
		View im1 = findViewById(R.id.imageView1);
		im1.setBackground(im1d);

		Drawable im2d = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_02_04"));
		View im2 = findViewById(R.id.imageView2);
		im2.setBackground(im2d);

		upperlayout = (RelativeLayout) findViewById(R.id.upperCoverlayout);
		// While clickable, the cover takes every touch meant for the exercise until the intro
		// audio completes.
		upperlayout.setClickable(true);

	}

	/**
	 * Plays filename after delay ms from a posted runnable. When playback ends the player is
	 * released, and for seq 1 the cover fades out over 100 ms and stops taking touches.
	 */
	private void playMyAudio(final int seq, final String filename, int delay) {

		postThreadDelayed(new Runnable() {

			public void run() {

				MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						mp.release();

						// the intro audio has finished: uncover the screen
						if (seq == 1) {
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							// Without this, the now transparent cover would go on taking clicks
							// meant for the views beneath it.
							upperlayout.setClickable(false);
						}

					}

				};

				MediaHelper.playMusic(filename, onCompletion);

			}

		}, delay);

	}

	/**
	 * Hides the soft keyboard on each finger-down in the number field; returning false leaves the
	 * event to the EditText.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v != null) {

					InputMethodManager imm = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}

			return false;
		}
	}

	public class EditTextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v != null) {

				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

		}
	}

	/**
	 * Requests focus and hides the keyboard; returning false leaves the long press unconsumed.
	 */
	public class EditTextLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			v.requestFocus();

			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			return false;
		}

	}

	/**
	 * Shared press feedback for the buttons. The check and close buttons switch between their up
	 * and down bitmaps, and the outlined buttons redraw with a 2-pixel stroke while pressed and a
	 * 1-pixel stroke on release. Every path returns false, so the click listener still fires.
	 */
	public class ButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
                if(v == checkbtn){
                    v.setBackground(checkBtnUp);
                    return false;
                }else if (v == msgclosebtn) {
                    v.setBackground(msgcloseUp);
                    return false;
                }
				drawRoundcornerRectStroke(v, "#00FFFFFF", buttonArc, "#2b7fd4", 1);
				break;
			case MotionEvent.ACTION_DOWN:
                if(v == checkbtn){
                    v.setBackground(checkbtnDown);
                    return false;
                }else if (v == msgclosebtn) {
                    v.setBackground(msgcloseDown);
                    return false;
                }
				drawRoundcornerRectStroke(v,"#00FFFFFF",buttonArc,"#2b7fd4",2);
				break;

			}

			return false;

		}

	}

	@Override
	public void onClick(View v) {

		int touchid = v.getId();

		switch (touchid) {

		case R.id.resetbtn:

			// Reset slides the message panel out if it is showing, puts the cursor back at the end
			// so the power reads 0, and unlocks the field and check button that a correct answer
			// disabled.
			if(msglayout.getVisibility() == View.VISIBLE){
				animSet(msglayout,
						1,
						0,
						200,
						0,
						0,
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(View.INVISIBLE);
			}
			
			numberedittxt.setInitialString();
			numberedittxt.setSelection(numberedittxt.getText().toString().length());

			numberedittxt.setEnabled(true);
			checkbtn.setEnabled(true);

			break;

		case R.id.checkbtn:

			// The power readout is what gets graded. An empty readout skips grading, but the panel
			// below is still shown with its previous message.
			String numstr = powertxtview.getText().toString();
			if (numstr.length() > 0) {

				int powerval = Integer.parseInt(numstr);

				// Example: a cursor after the first digit gives a power of 11 - 1 = 10 and takes
				// this branch; a cursor after the third digit gives 8 and takes the retry branch.
				if (powerval == correctPower) {
					// A correct answer locks input and hides the close button, so only reset can
					// clear the panel.
					if(msgclosebtn.getVisibility() == View.VISIBLE){
						msgclosebtn.setVisibility(View.INVISIBLE);
					}
					msgclosebtn.setEnabled(false);

					numberedittxt.setEnabled(false);
					checkbtn.setEnabled(false);

					// TODO hard coded string 
					msgtextview.setText("Well Done! That is correct.");
					msgtextview.setBackgroundColor(Color
							.parseColor("#0f9c59"));

				} else {

					// A wrong answer leaves input open and shows the close button so the message
					// can be dismissed.
					if(msgclosebtn.getVisibility() == View.INVISIBLE){
						msgclosebtn.setVisibility(View.VISIBLE);
					}
					msgclosebtn.setEnabled(true);

					// TODO hard coded string 
					msgtextview.setText("That is incorrect. Please try again.");
					msgtextview.setBackgroundColor(Color
							.parseColor("#f44639"));

				}

			}

			// The panel starts 60 dp lower and rises as it fades in; its visibility is set after
			// the animation starts.
			if (msglayout.getVisibility() == View.INVISIBLE) {

				animSet(msglayout,
						0,
						1,
						200,
						0,
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(60),
						0);
				msglayout.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.msgclosebtn:

			if (msglayout.getVisibility() == View.VISIBLE) {
				animSet(msglayout,
						1,
						0,
						200,
						0,
						0,
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(View.INVISIBLE);
			}

			break;
			
			
		case R.id.showAnsbtn:

			// The cast needs this view to have been built with an Activity context.
			ShowAnsDialogClass cdd = new ShowAnsDialogClass(
					(Activity) getContext(), answerString);
			cdd.show();
			break;

		}

	}

}
