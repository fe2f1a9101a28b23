/*
 * Runs an interactive number-line screen where the learner types an integer p and a part count q
 * on an on-screen keypad, then sees the line divided by them. The constructor inflates the layout,
 * wires the views in loadContainer, adds a PrintStructureLine and plays an intro clip. The keypad
 * is built and the keyboard button made active only when that clip completes. Key presses edit
 * whichever field modEditTxt points to, and cursorPos and modStr mirror that field's caret and
 * text; the focus, touch and click listeners keep these three in step. A valid Enter draws the
 * division, locks both fields and reveals the normal/zoom toggle, which redraws from the saved
 * pString and qString; the try-again button clears everything and restores the plain line.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Also serves as the click listener for the normal and zoom radio rows attached in loadContainer.
 */
public class CustomView extends MSView implements View.OnClickListener {
	public Context context;

	private RelativeLayout totallayout, numberlinelayout, keypadLayout, bottomButlayout;
	public LinearLayout keypadCol1, keypadCol2, keypadCol3;
	private TextView errormsgtextView, ptxtview, qtxtview;
	private View linev;
	public MathsResourceUtil mathUtilObj;
	/**
	 * modEditTxt is the field the keypad currently writes into, either pedittext or qedittext.
	 */
	private EditText pedittext, qedittext, modEditTxt;
	private RelativeLayout upperlayout, normalViewLayout, zoomViewLayout;
	/**
	 * Caret position in modEditTxt, passed to and returned by the MathsResourceUtil edit calls;
	 * being static, it is shared by every instance.
	 */
	public static int cursorPos;
	/**
	 * pString and qString hold the p and q texts read on the last Enter and are parsed again by
	 * the view toggle; modStr mirrors the text of the field being edited and drives the length and
	 * minus-key checks.
	 */
	public String pString, qString, modStr = "";
	private Button tryAnotherNumberBtn, keyboardbtn;
	public boolean isCheckBtnShowing = false;
	private Drawable radioOn, radioOff;
	private ImageView zoomImgView, normalImgView;
	private RelativeLayout rootContainer;

	public InputMethodManager imm;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l01_t01_sc05, null);
		addView(rootContainer);
		// imm must be set before loadContainer runs, because loadContainer uses it to hide the
		// soft keyboard for both fields.
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		loadContainer();

		// The scaled value is split into 19 parts with integer division, so any remainder is
		// dropped.
		int widthSegment = MkWidgetUtil.getDpAsPerResolutionX(960) / 19;
		// The number line is built once and kept in linev; every later draw casts linev back to
		// PrintStructureLine.
		linev = new PrintStructureLine(getContext(), MkWidgetUtil.getDpAsPerResolutionX(-10),
				MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(2), -10, 10, 1, widthSegment,
				"#eeeeee", "#383838", "#fb3f83", MkWidgetUtil.getDpAsPerResolutionX(20), (int) MediaHelper.getTextSizePx(16),
				MkWidgetUtil.getDpAsPerResolutionX(7));
		numberlinelayout.addView(linev);
		// Step 1 is the only step playMyAudio reacts to, so the keypad and keyboard button become
		// usable only after this intro clip completes.
		playMyAudio(1, "cbse_g08_s01_l01_01_sc05_5", 0);
		MediaHelper.triggerRedraw();
		// On screen teardown, the views are disposed and the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
            public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Slides v over the given duration after offset and hides it once the slide ends; fill-after
	 * holds the final position until then.
	 */
	private void TransAnim(View v, float fromX, float toX, float fromY, float toY, int delay, int offset) {
		final View view = v;
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(delay);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
            public void onAnimationStart(Animation animation) {

			}

			@Override
            public void onAnimationRepeat(Animation animation) {

			}

			@Override
            public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Fades and slides v together. When the slide ends, it sets visibility from toAlpha: 1 gives
	 * VISIBLE and any other value INVISIBLE. The show and hide methods for the bottom bar and
	 * error text test that visibility to decide whether to act, so their state changes only after
	 * the animation finishes.
	 */
	private void animSet(View v, int fromAlpha, int toAlpha, int duration, int deLay, float xStart, float xEnd,
			float yStart, float yEnd) {
		final View view = v;
		// Any running animation is cleared so the new set starts from the view's resting state.
		view.clearAnimation();
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(duration);
		anim.setStartOffset(deLay);
		anim.setFillAfter(true);
		TranslateAnimation nanim = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
		nanim.setDuration(duration);
		AnimationSet finalAnimation = ViewHelper.createDelayedAnimationSet(nanim, deLay, true, true);
		CommonHelper.setFillAfterAndAddBoth(finalAnimation, true, anim, nanim);

		view.startAnimation(finalAnimation);
		nanim.setAnimationListener(new Animation.AnimationListener() {
			@Override
            public void onAnimationEnd(Animation animation) {
				if (toAlpha == 1) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			}

			@Override
            public void onAnimationRepeat(Animation animation) {

			}

			@Override
            public void onAnimationStart(Animation animation) {

			}

		});
	}

	/**
	 * Adds one square key of keySize to a column. id is both its view id and the digit code that
	 * KeypadTouchListener reads back with id % 1000.
	 */
	private void createKey(LinearLayout layoutContainer, int id, int keySize, int textColor, String text) {
		int marginDp = 10;
		// Ids 1000, 1001 and 1002 are the first key in each column (see initKeyboard), so they get
		// a 10 dp top margin and every later key gets 9 dp.
		if (id < 1003)
			marginDp = 10;
		else
			marginDp = 9;
		int marginY = MkWidgetUtil.getDpAsPerResolutionX(marginDp);
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(keySize, keySize);
		params.setMargins(0, marginY, 0, 0);
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setText(text);
		t.setTextColor(textColor);
		t.setId(id);
		MediaHelper.setTextSizeDp(t, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
		t.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		t.setOnTouchListener(new KeypadTouchListener());
		layoutContainer.addView(t, params);
	}

	/**
	 * Replaces the view's background with a flat rectangle of the given hex colour and 4 px
	 * corners; used for the try-again button's pressed and normal states.
	 */
	private void drawRoundRect(final View object, final String color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(color));
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadius(4);
		object.setBackground(shape);
	}

	/**
	 * Greys out the keys the current field must not accept; the null check skips all of this until
	 * initKeyboard has created the keys.
	 */
	private void enableDisableKeys() {
		if (findViewById(1000) != null) {
			// the 0 key is only usable outside the q field
			boolean flag = !qedittext.hasFocus();
			float alpha = flag ? 1f : .4f;
			findViewById(1000).setEnabled(flag);
			findViewById(1000).setAlpha(alpha);
			// The minus key (id 1010) is allowed only in the p field and only while its text has
			// no minus yet. Disabled views get no touch events, so with the length rule q can only
			// hold a single digit from 1 to 9.
			if (!qedittext.hasFocus() && !modStr.contains("-")) {
				findViewById(1010).setEnabled(true);
				findViewById(1010).setAlpha(1f);
			} else {
				findViewById(1010).setEnabled(false);
				findViewById(1010).setAlpha(.4f);
			}
		}
	}

	/**
	 * Runs an alpha animation on view and acts on the end by stage: stage 1 makes upperlayout
	 * unclickable, and stage 6 redraws the zoomed division from pString and qString. The parameter
	 * named delay sets the duration and offset sets the wait before the start.
	 */
	private void fadeInAnim(final int stage, final View view, int fromAplha, int toAlpha, int delay, int offset) {
		AlphaAnimation anim = new AlphaAnimation(fromAplha, toAlpha);
		anim.setDuration(delay);
		anim.setStartOffset(offset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
            public void onAnimationStart(Animation animation) {

			}

			@Override
            public void onAnimationRepeat(Animation animation) {

			}

			@Override
            public void onAnimationEnd(Animation animation) {

				if (stage == 1) {
					upperlayout.setClickable(false);
				} else if (stage == 6) {
					((PrintStructureLine) linev).zoomDevideNumberIntoPart(Integer.parseInt(pString), Integer
							.parseInt(qString));
				}

			}
		});
	}

	/**
	 * Slides the toggle bar 120 dp down while fading it out, and resets the radios to the normal
	 * view. Both rows are disabled until showBottomLayout enables them, and the keyboard button is
	 * re-enabled. It does nothing when the bar is not visible, so repeated calls are harmless.
	 */
	private void hideBottomlayout() {

		if (bottomButlayout.getVisibility() == View.VISIBLE) {
			animSet(bottomButlayout, 1, 0, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(120));
			zoomImgView.setBackground(radioOff);
			normalImgView.setBackground(radioOn);
			normalViewLayout.setEnabled(false);
			zoomViewLayout.setEnabled(false);
			keyboardbtn.setEnabled(true);
		}
	}

	/**
	 * Removes the error text only if it is showing; tapping the background, pressing a key and
	 * touching a field all call this.
	 */
	private void hideErrorMsg() {
		if (errormsgtextView.getVisibility() == View.VISIBLE) {
			animSet(errormsgtextView, 1, 0, 200, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(120));
		}
	}

	/**
	 * Builds the keypad once the intro clip ends. Digits are dealt in turn over three columns:
	 * column 1 gets 0, 3, 6, 9; column 2 gets 1, 4, 7 and then the minus key; column 3 gets 2, 5,
	 * 8.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout temp = null;
			if (i == 1 || i == 4 || i == 7) {
				temp = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				temp = keypadCol3;
			} else {
				temp = keypadCol1;
			}
			// Each digit key's id is 1000 plus the digit, for example 1007 for key 7.
			createKey(temp, 1000 + i, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), i + "");
		}
		createKey(keypadCol2, 1000 + 10, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "-");
		// Removing and re-adding the backspace image moves it to the end of column 3, below the 8
		// key.
		View imageView = findViewById(R.id.imageViewBckSp);
		keypadCol3.removeView(imageView);
		keypadCol3.addView(imageView);
		ImageView img = (ImageView) findViewById(R.id.imageViewBckSp);
		img.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		img.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		img.setOnTouchListener(new KeypadTouchListener());
		ImageView enterImg = (ImageView) findViewById(R.id.imageViewEnter);
		enterImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));
		enterImg.setImageBitmap(MediaHelper.loadImage("t1_11_09"));
		enterImg.setOnTouchListener(new KeypadTouchListener());
		// Editing starts in the p field with an empty mirror string; the keypad stays hidden until
		// a field or the keyboard button is touched.
		pedittext.requestFocus();
		modEditTxt = pedittext;
		modStr = "";
		keypadLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up and styles the views of the inflated layout and attaches every listener.
	 */
	private void loadContainer() {

		mathUtilObj = MathsResourceUtil.getInstance();
		errormsgtextView = (TextView) findViewById(R.id.errormsgtextView);
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		totallayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				hideErrorMsg();
			}
		});
		ptxtview = (TextView) findViewById(R.id.ptxtview);
		ptxtview.setText(Html.fromHtml("Integer value <i>(p)</i>"));
		qtxtview = (TextView) findViewById(R.id.qtxtview);
		qtxtview.setText(Html.fromHtml("Number of parts <i>(q)</i>"));
		pedittext = (EditText) findViewById(R.id.pedittext);
		// The system keyboard is kept down, so input comes only from the custom keypad.
		imm.hideSoftInputFromWindow(pedittext.getWindowToken(), 0);
		qedittext = (EditText) findViewById(R.id.qedittext);
		imm.hideSoftInputFromWindow(qedittext.getWindowToken(), 0);
		pedittext.setOnTouchListener(new EditTextTouchListener());
		qedittext.setOnTouchListener(new EditTextTouchListener());
		pedittext.setOnClickListener(new EditTextClickListener());
		qedittext.setOnClickListener(new EditTextClickListener());
		// Long-press is off on both fields, which keeps the selection and paste menu from opening
		// on them.
		pedittext.setLongClickable(false);
		qedittext.setLongClickable(false);
		pedittext.setOnFocusChangeListener(new EdittextFocusChangeListener());
		qedittext.setOnFocusChangeListener(new EdittextFocusChangeListener());
		keyboardbtn = (Button) findViewById(R.id.keyboardbtn);
		keyboardbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_01")));
		// The keyboard button stays unclickable until the intro clip finishes in playMyAudio.
		keyboardbtn.setClickable(false);
		numberlinelayout = (RelativeLayout) findViewById(R.id.numberlinelayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// upperlayout stays clickable until the intro completes; playMyAudio and fadeInAnim stage
		// 1 then turn that off.
		upperlayout.setClickable(true);
		tryAnotherNumberBtn = (Button) findViewById(R.id.tryAnotherNumberBtn);
		drawRoundRect(tryAnotherNumberBtn, "#f15f90");
		tryAnotherNumberBtn.setOnTouchListener(new ButtonTouchListener());

		bottomButlayout = (RelativeLayout) findViewById(R.id.bottomButlayout);
		normalViewLayout = (RelativeLayout) findViewById(R.id.normalViewLayout);
		zoomViewLayout = (RelativeLayout) findViewById(R.id.zoomViewLayout);

		radioOn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_09"));
		radioOff = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_05_08"));
		normalImgView = (ImageView) findViewById(R.id.normalImgView);
		// The normal view starts selected; the rows themselves are enabled and disabled by the
		// bottom bar methods.
		normalImgView.setBackground(radioOn);
		normalViewLayout.setOnClickListener(this);
		zoomImgView = (ImageView) findViewById(R.id.zoomImgView);
		zoomImgView.setBackground(radioOff);
		zoomViewLayout.setOnClickListener(this);
	}

	/**
	 * Posts playback of audioSrc after delay milliseconds. The completion listener always releases
	 * the player, and for step 1 it also builds the keypad, fades the upper layout out and arms
	 * the keyboard button.
	 */
	private void playMyAudio(final int step, final String audioSrc, int delay) {
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
						if (step == 1) {
							initKeyboard();
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
							keyboardbtn.setClickable(true);
							keyboardbtn.setOnTouchListener(new mykeyButtonTouchListener());
						}
					}
				};
				MediaHelper.playMusic(audioSrc, listener);
			}
		}, delay);
	}

	/**
	 * Slides the toggle bar 120 dp up into place with a fade, only if it is hidden. The zoom row
	 * is enabled and the normal row disabled because the normal view is the one just drawn; the
	 * keyboard button is disabled while the bar is up.
	 */
	private void showBottomLayout() {
		if (bottomButlayout.getVisibility() == View.INVISIBLE) {
			animSet(bottomButlayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(120), 0);
			zoomViewLayout.setEnabled(true);
			normalViewLayout.setEnabled(false);
			keyboardbtn.setEnabled(false);

		}
	}

	/**
	 * Brings the error text in only if it is hidden, using the same 120 dp slide as the bottom bar
	 * but over 200 ms.
	 */
	private void showErrorMsg() {
		if (errormsgtextView.getVisibility() == View.INVISIBLE) {
			animSet(errormsgtextView, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(120), 0);
		}
	}

	/**
	 * Handles the normal and zoom rows, which are enabled only after a valid Enter has set pString
	 * and qString, so the parses here see those committed values. Each choice disables its own row
	 * and enables the other, so clicking the row already selected does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.normalViewLayout:
			normalImgView.setBackground(radioOn);
			zoomImgView.setBackground(radioOff);
			zoomViewLayout.setEnabled(true);
			normalViewLayout.setEnabled(false);
			((PrintStructureLine) linev).devideNumberIntoPart(Integer.parseInt(pString), Integer.parseInt(qString));
			break;
		case R.id.zoomViewLayout:

			normalImgView.setBackground(radioOff);
			zoomImgView.setBackground(radioOn);
			normalViewLayout.setEnabled(true);
			zoomViewLayout.setEnabled(false);
			((PrintStructureLine) linev).zoomDevideNumberIntoPart(Integer.parseInt(pString), Integer.parseInt(qString));
			break;
		default:
			break;
		}
	}

	/**
	 * On down, the try-again button turns blue. On up, it restores the pink colour and resets the
	 * exercise: both fields are cleared and unlocked, p is focused, the plain line is redrawn, the
	 * bottom bar is hidden and the keypad is shown if hidden. Returning false lets the button's
	 * own handling see the event too.
	 */
	public class ButtonTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				drawRoundRect(tryAnotherNumberBtn, "#42A5F5");
				break;
			case MotionEvent.ACTION_UP:
				drawRoundRect(tryAnotherNumberBtn, "#f15f90");
				pedittext.setText("");
				qedittext.setText("");
				pedittext.setEnabled(true);
				qedittext.setEnabled(true);
				pedittext.requestFocus();
				modEditTxt = pedittext;
				// cursorPos and modStr are refreshed after clearing, so the next key press starts
				// from an empty p field.
				cursorPos = pedittext.getSelectionStart();
				modStr = modEditTxt.getText().toString();
				enableDisableKeys();
				((PrintStructureLine) linev).reDrawOriginalLine();
				hideBottomlayout();
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
							MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}
			return false;
		}
	}

	/**
	 * Any focus change, gained or lost, points modEditTxt at the view, reloads cursorPos and
	 * modStr from it and applies the key rules again; hasFocus is not checked.
	 */
	public class EdittextFocusChangeListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			hideBottomlayout();
			modEditTxt = (EditText) v;
			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
			enableDisableKeys();
		}

	}

	/**
	 * Selecting a field by click hides any system keyboard, shows the keypad if hidden, hides the
	 * bottom bar and makes the field the keypad's target.
	 */
	public class EditTextClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			EditText temp = ((EditText) v);
			cursorPos = temp.getSelectionStart();
			if (keypadLayout.getVisibility() == View.INVISIBLE) {
				AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
						MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
			}
			hideBottomlayout();
			modEditTxt = temp;
			modStr = modEditTxt.getText().toString();
			enableDisableKeys();
		}

	}

	/* Class listeners */

	public class EditTextTouchListener implements OnTouchListener {
		/**
		 * On down, this focuses the field and drops the system keyboard. On up, it hides the error
		 * and runs the same steps as EditTextClickListener. Returning true consumes every event,
		 * so the field's default touch handling, which would move the caret or open the system
		 * keyboard, is skipped.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
				im.hideSoftInputFromWindow(v.getWindowToken(),0);
				break;

			case MotionEvent.ACTION_UP:
				if (v != null) {
					hideErrorMsg();
					EditText temp = ((EditText) v);
					cursorPos = temp.getSelectionStart();
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
								MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
					}
					hideBottomlayout();
					modEditTxt = temp;
					modStr = modEditTxt.getText().toString();
					enableDisableKeys();
				}
				break;

			}
			return true;
		}
	}

	/**
	 * Handles every keypad key by id: backspace, Enter, the digits and minus. Down shows the
	 * pressed image and hides the error; up restores the image and applies the key.
	 */
	public class KeypadTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			/* down event --depress key* */
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_17")));
				} else {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_15")));
				}
				hideErrorMsg();
			}
			/* up event --end depression */
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				int id = v.getId();
				// size is the longest text the field may reach after this key.
				int size = 1;

				if (id == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					// delText deletes at cursorPos in the target field and returns the new caret.
					cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
					modStr = modEditTxt.getText().toString();
				}

				else if (id == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));
					// With p focused, an empty q moves focus to q first; otherwise p must be
					// neither empty nor a lone minus, or the error shows. For example, p "-3" and
					// q "4" draws -3 in 4 parts, locks both fields and hides the keypad.
					if (pedittext.hasFocus()) {
						pString = pedittext.getText().toString();
						qString = qedittext.getText().toString();
						if (qString.length() == 0) {
							qedittext.requestFocus();
							modEditTxt = qedittext;
							cursorPos = qedittext.getSelectionStart();
						} else if (pString.length() <= 0 || pString.equals("-")) {
							showErrorMsg();

						} else if (pString.length() > 0 && !pString.equals("-")) {

							((PrintStructureLine) linev).devideNumberIntoPart(Integer.parseInt(pString), Integer
									.parseInt(qString));
							showBottomLayout();
							pedittext.setEnabled(false);
							qedittext.setEnabled(false);
							if (keypadLayout.getVisibility() == View.VISIBLE) {
								AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
										MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);

							}
						}
					} else if (qedittext.hasFocus()) {
						// With q focused, the order flips: an empty or lone-minus p sends focus
						// back to p, and only after that does an empty q show the error.
						pString = pedittext.getText().toString();
						qString = qedittext.getText().toString();
						if (pString.length() == 0 || pString.equalsIgnoreCase("-")) {
							pedittext.requestFocus();
							modEditTxt = pedittext;

							cursorPos = pedittext.getSelectionStart();

						} else {
							if (qString.length() <= 0 || pString.equalsIgnoreCase("-")) {

								showErrorMsg();
							} else if (pString.length() > 0 && qString.length() > 0) {
								((PrintStructureLine) linev).devideNumberIntoPart(Integer.parseInt(pString), Integer
										.parseInt(qString));
								showBottomLayout();
								pedittext.setEnabled(false);
								qedittext.setEnabled(false);
								if (keypadLayout.getVisibility() == View.VISIBLE) {
									AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
											MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);

								}
							}
						}
					}

				} else {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					// A field may hold one character, or two once a minus is present or being
					// typed. For example, in an empty p, minus gives size 2 and 0 < 2, so "-" goes
					// in; 5 then sees a minus, 1 < 2, giving "-5"; any further digit meets length
					// 2 and is dropped. A plain "7" blocks a second digit, so p stays within -9 to
					// 9.
					if (!modStr.contains("-") && id != 1010) {
						size = 1;
					} else {
						size = 2;
					}
					if (modStr.length() < size) {
						if (id == 1010) {
							cursorPos = mathUtilObj.appendInitText(modEditTxt, "-", cursorPos);
						} else {
							// id % 1000 recovers the digit, for example 1007 gives "7".
							cursorPos = mathUtilObj.appendText(modEditTxt, "" + (id % 1000), cursorPos);
						}
						modStr = modEditTxt.getText().toString();
					}

				}

				// modStr is reloaded after the key rules run, because Enter may have pointed
				// modEditTxt at the other field.
				enableDisableKeys();
				modStr = modEditTxt.getText().toString();
			}

			return true;

		}
	}

	/**
	 * On down, the keyboard button shows its pressed image. On up, it restores the image and
	 * toggles the keypad, scaling and fading it in when hidden and out when shown. It is attached
	 * only after the intro clip ends and gets no touches while the bottom bar keeps it disabled.
	 */
	public class mykeyButtonTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:
				keyboardbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_13")));
				break;

			case MotionEvent.ACTION_UP:
				keyboardbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_01")));
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
							MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
				} else {
					AnimResourceUtil.scaleFadeView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
							MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				break;
			}

			return true;

		}
	}

}
