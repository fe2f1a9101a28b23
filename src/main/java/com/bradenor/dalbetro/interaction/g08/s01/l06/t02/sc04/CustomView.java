/*
 * Runs an interactive screen where a number typed on an on-screen keypad is checked: a perfect
 * square is shown as itself minus the first sqrt(n) odd numbers equalling 0, with a LaTeX-rendered
 * square root, and any other number brings up a message panel. The constructor inflates the
 * layout, wires the views and keypad, and then chains two narration clips. After the first clip
 * the inputs fade in and 4 is filled in and evaluated. After the second clip showMyActivity
 * enables input. Keypad keys edit the target field through MediaHelper using the shared cursorPos,
 * mod_edit and modStr, and Enter parses the text into Num for SetSeriesNo. Visibility is set only
 * when each fade or slide animation ends, so getVisibility checks reflect the last finished
 * animation.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc04;

import app.helpers.EditTextUtil;
import com.bradenor.dalbetro.widget.LatexTextView;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import org.scilab.forge.jlatexmath.TeXFormula;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer;
	private EditText Input_box;
	private TextView Mid_text;
	private TextView topText;
	private TextView second_top_text;
	private TextView Count_text_result;
	private ImageView Keypad_button;
	private RelativeLayout keypadLayout;
	/**
	 * Digits are spread by initKeyboard: 0, 3, 6, 9 go in column 1, then 1, 4, 7 in column 2, and
	 * 2, 5, 8 in column 3.
	 */
	public LinearLayout keypadCol1, keypadCol2, keypadCol3;
	/**
	 * EditText that digit keys write into; initKeyboard sets it to Input_box and both edit-text
	 * listeners reset it on touch or click.
	 */
	private EditText mod_edit;
	/**
	 * Static, so every instance shares one caret index; it is read and updated by MediaHelper
	 * insert and delete calls and reset from getSelectionStart on touch or click.
	 */
	public static int cursorPos = 0;
	/**
	 * Value evaluated by SetSeriesNo; it is set only by Enter with non-empty text or by the
	 * autofill of 4.
	 */
	private int Num = 0;
	/**
	 * Last text read from the field; its length caps digit entry at four characters.
	 */
	public String modStr = "";
	private ImageView shadowimgview;
	private ImageView rootimgview;
	private RelativeLayout upperlayout;
	private RelativeLayout msglayout;
	private Button msgcloseBtn;
	private RelativeLayout display2layout;
	public Context context;

	/**
	 * Order matters: loadContainer must wire every view before playMyAudio starts, because the
	 * audio callbacks fade and enable those views. On screen destroy, views are disposed and the
	 * main player is released.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l06_t02_sc04, null);
		this.addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		playMyAudio(1, "cbse_g08_s01_l06_02_sc04_4a", 0);
	}

	/**
	 * Swaps the keypad button between its pressed and released images; it returns false, so the
	 * event is not consumed and the button's click handling in onClick can still run.
	 */
	public class buttonTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_18_11")));
				break;

			}

			case MotionEvent.ACTION_UP: {
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_18_10")));
				break;

			}
			}
			return false;
		}

	};

	/**
	 * Shared by the ten digit keys, backspace and Enter. ACTION_DOWN picks a pressed image by view
	 * id, and ACTION_UP performs the key's action and restores its image.
	 */
	public class KeypadTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper
								.loadImage(v.getId() == R.id.imageViewEnter ? "t1_18_08"
										: v.getId() == R.id.imageViewBckSp ? "t1_18_02"
												: "t1_18_06")));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (v.getId() == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_18_01")));
					// Removes the character before cursorPos from Input_box and stores the
					// returned caret position.
					cursorPos = MediaHelper.deleteCharacter(Input_box,
							cursorPos);
					modStr = Input_box.getText().toString();
					// The key with id 1000 is the "0" key, and it stays enabled only while the
					// text parses to a positive number. For example, "10" becoming "1" enables it,
					// while "" or "0" disables it.
					if (modStr.length() > 0
							&& Integer.parseInt(modStr.toString()) > 0) {
						findViewById(1000).setEnabled(true);
						findViewById(1000).setAlpha(1.0f);

					} else {
						findViewById(1000).setEnabled(false);
						findViewById(1000).setAlpha(.4f);
					}
				} else if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_18_07")));
					// Empty text shows a toast, and Num and the displayed result stay as they
					// were.
					String value = Input_box.getText().toString();
					if (value.length() > 0) {
						Num = Integer.parseInt(value);
						SetSeriesNo();
					}

					else {
						ToastUtil.showToast(context,
								"Please enter a valid number!", 2);
					}

					// Slides the keypad away with alpha going from 1 to 0 over 200 ms, but only if
					// it is currently showing.
					if (keypadLayout.getVisibility() == RelativeLayout.VISIBLE) {
						MediaHelper
								.animateView(
										keypadLayout,
										MkWidgetUtil
												.getDpAsPerResolutionX(192),
										MkWidgetUtil
												.getDpAsPerResolutionX(312),
										1, 0, 200);
					}

					return true;
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_18_05")));
					// Key id 1007 gives 1007 % 1000 = 7, so "7" is inserted at the caret; once
					// modStr holds four characters, further digits are ignored.
					if (modStr.length() < 4)
						cursorPos = MediaHelper.insertText(mod_edit, v.getId()
								% 1000 + "", cursorPos);
					modStr = mod_edit.getText().toString();
					// Same "0"-key rule as for backspace, here applied to the target field's new
					// text.
					if (modStr.length() > 0
							&& Integer.parseInt(modStr.toString()) > 0) {
						findViewById(1000).setEnabled(true);
						findViewById(1000).setAlpha(1.0f);

					} else {
						findViewById(1000).setEnabled(false);
						findViewById(1000).setAlpha(.4f);
					}
				}
			}

			// Returns true for every event, so key views never get a separate click callback.
			return true;

		}

	}

	/**
	 * On press, focuses the field, slides any open message panel down 66 scaled dp, hides the soft
	 * keyboard so only the custom keypad is used, and draws a blue highlight border. On release,
	 * it restores the normal border, records the caret and target field, and reveals the keypad if
	 * it is hidden.
	 */
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				if (msglayout.getVisibility() == RelativeLayout.VISIBLE) {
					animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
							.getDpAsPerResolutionX(66));
				}
				((InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						v.getWindowToken(), 0);
				drawCircle(v, "#FFFFFF", 4, 2, "#A2A5F5");
				break;
			case MotionEvent.ACTION_UP:
				if (v != null) {
					drawCircle(v, "#FFFFFF", 4, 1, "#A09E7A");
					EditText mEdit = (EditText) v;
					cursorPos = mEdit.getSelectionStart();
					mod_edit = mEdit;
					modStr = Input_box.getText().toString();
					if (keypadLayout.getVisibility() == RelativeLayout.INVISIBLE) {
						MediaHelper.animateView(keypadLayout,
								MkWidgetUtil.getDpAsPerResolutionX(192),
								MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1,
								200);
					}
				}
				break;

			}
			return true;
		}

	}

	/**
	 * Despite the name, this draws a filled rounded rectangle; the corner radius and stroke width
	 * are passed straight through as pixel values.
	 */
	private void drawCircle(View v, String color, int circularRound,
			int strokeWidth, String strokeClr) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadius(circularRound);
		drawable.setStroke(strokeWidth, Color.parseColor(strokeClr));
		v.setBackground(drawable);

	}

	/**
	 * Does the same focusing, soft-keyboard hiding, caret capture and keypad reveal as the touch
	 * listener's release path, for when a click reaches the field.
	 */
	public class EditTextClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			v.requestFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			EditText editText = (EditText) v;
			cursorPos = editText.getSelectionStart();
			if (keypadLayout.getVisibility() == RelativeLayout.INVISIBLE) {
				MediaHelper.animateView(keypadLayout,
						MkWidgetUtil.getDpAsPerResolutionX(192),
						MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
			}
			mod_edit = editText;
			modStr = Input_box.getText().toString();

		}
	}

	private void loadContainer() {

		// Input_box and Keypad_button start disabled, and showMyActivity enables them after the
		// second narration clip.
		Input_box = (EditText) findViewById(R.id.Inputbox);
		Input_box.setOnClickListener(new EditTextClickListener());
		Input_box.setOnTouchListener(new EditTextTouchListener());
		Input_box.setLongClickable(false);
		Input_box.setEnabled(false);
		Keypad_button = (ImageView) findViewById(R.id.keypadbtn);
		Keypad_button.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_18_10")));
		Keypad_button.setOnTouchListener(new buttonTouchListener());
		Keypad_button.setOnClickListener(this);
		Keypad_button.setEnabled(false);
		Count_text_result = (TextView) findViewById(R.id.Result);
		rootimgview = (ImageView) findViewById(R.id.rootimgview);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_18_09")));
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewBckSp);
		imageView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_18_01")));
		imageView.setImageBitmap(MediaHelper.loadImage("t1_18_03"));

		imageView = (ImageView) findViewById(R.id.imageViewEnter);
		imageView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_18_07")));
		imageView.setImageBitmap(MediaHelper.loadImage("t1_18_04"));
		Mid_text = (TextView) findViewById(R.id.mid_text);
		drawCircle(Input_box, "#FFFFFF", 4, 1, "#A09E7A");
		upperlayout = ((RelativeLayout) findViewById(R.id.upperlayout));
		// upperlayout is clickable until showMyActivity fades it out and clears that flag.
		upperlayout.setClickable(true);
		topText = (TextView) findViewById(R.id.topText);
		second_top_text = (TextView) findViewById(R.id.second_top_text);
		shadowimgview = (ImageView) findViewById(R.id.shadowimgview);
		shadowimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_18_12")));
		display2layout = (RelativeLayout) findViewById(R.id.display2layout);
		msgcloseBtn = (Button) findViewById(R.id.msgcloseBtn);
		msgcloseBtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_13_12")));
		msgcloseBtn.setOnClickListener(this);
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_11")));
		// Must run last: initKeyboard uses Input_box and keypadLayout, which are assigned above.
		initKeyboard();
	}

	/**
	 * Posts playback after duration ms. When a clip completes, its player is released. Step 1 then
	 * starts the step 2 clip and fades in the prompt and inputs, and step 2 hands control to
	 * showMyActivity.
	 */
	private void playMyAudio(final int Step, final String audName,
			final int duration) {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();

						if (Step == 1) {

							playMyAudio(2, "cbse_g08_s01_l06_02_sc04_4b", 0);
							fadeInAnim(-1, topText, 0, 1, 400, 0);
							fadeInAnim(-1, second_top_text, 0, 1, 400, 0);
							fadeInAnim(-1, Input_box, 0, 1, 400, 0);
							fadeInAnim(-1, Keypad_button, 0, 1, 400, 0);
							// autofills the input with 4 once the fade-in has run
							fadeInAnim(1, Input_box, 1, 1, 10, 520);

						} else if (Step == 2) {
							showMyActivity();
							
						}
					}
				};
				MediaHelper.playMusic(audName, listener);

			}
		}, duration);

	}

	/**
	 * Clears the autofilled value, hides the result views if they are showing, fades upperlayout
	 * to alpha 0 (kept by fillAfter) and makes it non-clickable, and finally enables the field and
	 * keypad button for user input.
	 */
	private void showMyActivity()
	{
		fadeInAnim(-1, topText, 0, 1, 400, 0);
		fadeInAnim(-1, second_top_text, 0, 1, 400, 0);
		Input_box.setText("");
		fadeInAnim(-1, Input_box, 0, 1, 400, 0);
		fadeInAnim(-1, Keypad_button, 0, 1, 400, 0);
		if (shadowimgview.getVisibility() == RelativeLayout.VISIBLE) {
			fadeInAnim(-1, rootimgview, 1, 0, 200, 0);
			fadeInAnim(-1, shadowimgview, 1, 0, 200, 0);
			fadeInAnim(-1, display2layout, 1, 0, 200, 0);
			
		}
		
		Animation alphaAnimation = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1, 0, 100);
		alphaAnimation.setStartOffset(0);
		alphaAnimation.setFillAfter(true);
		upperlayout.startAnimation(alphaAnimation);
		upperlayout.setClickable(false);
		Keypad_button.setEnabled(true);
		Input_box.setEnabled(true);
	}
	/**
	 * The alpha values are ints, so only 0 and 1 are meaningful. fillAfter keeps the final alpha,
	 * and on end the visibility is set to match A_End, which later visibility checks depend on.
	 * When AutoFill is 1, the end handler writes "4" and evaluates it; since 2*2 == 4, the result
	 * views are shown.
	 */
	private void fadeInAnim(final int AutoFill, final View view, int A_Start,
			final int A_End, final int duration, final int sOffset) {
		AlphaAnimation FadeAnimation = new AlphaAnimation(A_Start, A_End);
		FadeAnimation.setDuration(duration);
		FadeAnimation.setStartOffset(sOffset);
		FadeAnimation.setFillAfter(true);
		view.startAnimation(FadeAnimation);
		FadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (A_End == 1) {
					view.setVisibility(VISIBLE);
				} else if (A_End == 0) {
					view.setVisibility(INVISIBLE);
				}

				if (AutoFill == 1) {
					Input_box.setText("4");

					Num = 4;
					SetSeriesNo();

				}
			}
		});
	}

	private void initKeyboard() {
		// For example, i = 5 is neither 1, 4 nor 7 but matches 5, so it goes to keypadCol3 with id
		// 1005 and label "5".
		for (int i = 0; i < 10; i++) {
			LinearLayout location = keypadCol1;
			if (i == 1 || i == 4 || i == 7) {
				location = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				location = keypadCol3;
			}
			createKey(location, 1000 + i,
					MkWidgetUtil.getDpAsPerResolutionX(49), Color
							.parseColor("#383838"), i + "");
		}

		findViewById(R.id.imageViewBckSp).setOnTouchListener(
				new KeypadTouchListener());
		findViewById(R.id.imageViewEnter).setOnTouchListener(
				new KeypadTouchListener());
		// Makes Input_box the default target so digit keys work before any field is touched.
		Input_box.requestFocus();
		mod_edit = Input_box;
		modStr = "";
		enableDisableKeys();
		// The keypad starts hidden, and animateView later slides it in or out between the two
		// scaled positions.
		keypadLayout.setVisibility(RelativeLayout.INVISIBLE);
	}

	@SuppressWarnings("deprecation")
	private void enableDisableKeys() {
		// Disables and dims the "0" key at start, so a number cannot begin with 0 until a positive
		// value is present.
		if (findViewById(1000) != null) {
			findViewById(1000).setEnabled(false);
			findViewById(1000).setAlpha(.4f);
		}
	}

	private void createKey(LinearLayout parent, int id, int scaleSize,
			int textColor, String txt) {

		// Ids 1000 to 1002 are the first key in each column (0, 1, 2), which get a top margin of
		// 10 scaled dp; every later key gets 9.
		int marginval = id < 1003 ? 10 : 9;
		int margin = MkWidgetUtil.getDpAsPerResolutionX(marginval);

		LinearLayout.LayoutParams layoutpar = new LinearLayout.LayoutParams(
				scaleSize, scaleSize);
		layoutpar.setMargins(0, margin, 0, 0);

		TextView textView = new TextView(context);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(textView, txt, textColor, id);
		MediaHelper.setTextSizeDp(
				textView,
				MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id == 1010 ? 36
						: 22));
		textView.setGravity(Gravity.CENTER);

		textView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_18_05")));
		textView.setOnTouchListener(new KeypadTouchListener());
		parent.addView(textView, layoutpar);

	}

	/**
	 * Runs a fade and a translate together; the first argument is not read. clearAnimation cancels
	 * any running animation on g first, and on end g's visibility follows end. Callers hide
	 * msglayout by moving it 0 to 66 dp down and show it by moving it 66 to 0.
	 */
	private void animSet(final int Keypad_button, final View g, int start,
			final int end, int duration, int startO, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta) {
		AlphaAnimation fadeAnim = new AlphaAnimation(start, end);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartOffset(startO);
		fadeAnim.setFillAfter(true);

		TranslateAnimation translatedAnim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		translatedAnim.setDuration(duration);

		AnimationSet AnimaSet = ViewHelper.createDelayedAnimationSet(
				translatedAnim, startO, true, true);
		AnimaSet.setFillAfter(true);
		AnimaSet.addAnimation(fadeAnim);
		AnimaSet.addAnimation(translatedAnim);

		g.clearAnimation();
		g.startAnimation(AnimaSet);

		AnimaSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				g.setVisibility(end == 1 ? VISIBLE : INVISIBLE);

			}
		});

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// Plays the click sound for any clicked view before dispatching on id.
		MediaHelper.playSfx();
		switch (id) {
		case R.id.msgcloseBtn:
			if (msglayout.getVisibility() == RelativeLayout.VISIBLE) {
				animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(66));
			}

			break;
		// The keypad button first closes any open message panel, then toggles the keypad: it
		// slides in when invisible and out otherwise.
		case R.id.keypadbtn:
			if (msglayout.getVisibility() == RelativeLayout.VISIBLE) {
				animSet(-1, msglayout, 1, 0, 100, 0, 0, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(66));
			}
			if (keypadLayout.getVisibility() == RelativeLayout.INVISIBLE) {
				MediaHelper.animateView(keypadLayout,
						MkWidgetUtil.getDpAsPerResolutionX(192),
						MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
			} else {
				MediaHelper.animateView(keypadLayout,
						MkWidgetUtil.getDpAsPerResolutionX(192),
						MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
			}
			break;
		}
	}

	// For a perfect square Num, shows Num minus the first sqrt(Num) odd
	// numbers equalling 0; otherwise shows the message panel.
	private void SetSeriesNo() {

		// The text is HTML, so the three non-breaking spaces survive Html.fromHtml; for Num = 9
		// this builds "&nbsp;&nbsp;&nbsp;9 - ".
		String textToshow = "&nbsp;&nbsp;&nbsp;";
		textToshow = EditTextUtil.concat(
				ViewHelper.newBuilder(textToshow), Num, " - ").toString();
		// The int cast floors the root, so squaring it back tests exactness: 9 gives 3 and 3*3 ==
		// 9, while 10 also gives 3 but 9 != 10.
		int seqLength = (int) Math.sqrt(Num);
		if ((seqLength * seqLength) == Num) {

			(Count_text_result).setText(CommonHelper.startBuilder(
					"The first ",
					seqLength,
					" odd numbers subtracted from ").append(Num).append(
					" should give 0").toString());

			String firstvalues = "";
			int pair = 1;
			// k = 0 adds nothing; each k from 1 to seqLength appends the next odd number starting
			// at 1, with " - " between terms. For seqLength 3 this gives "1 - 3 - 5".
			for (int k = 0; k <= seqLength; k++) {
				if (k != 0) {

					firstvalues = SpriteHelper.concatInt(firstvalues, pair);

					pair = pair + 2;

					if (k < seqLength) {
						firstvalues = SpriteHelper.concat(firstvalues, " - ");

					}

				}
			}
			// For Num = 9 the formula string is "\mbox{ \sqrt{9} = 3}", which is rendered to a
			// bitmap for rootimgview.
			String vl = androidx.recyclerview.widget.StyleHelper.startBuilder("\\mbox{ ", "\\sqrt{")
					.append(Num).append("} = ").append(seqLength).toString();
			vl = SpriteHelper.concat(vl, "}");

			TeXFormula formula = new TeXFormula(vl);
			// LatexTextView.formulaSize is static, so it must be set before renderLatex.
			LatexTextView.formulaSize = MediaHelper.getTextSizePx(26);
			Bitmap bitmap = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color
					.parseColor("#e0e0e0"), Color.parseColor("#383838"), 0, new int[4], new float[2]);

			rootimgview.setImageBitmap(bitmap);

			// For Num = 9, Mid_text ends up showing "9 - 1 - 3 - 5 = 0" padded with spaces on both
			// sides.
			firstvalues = firstvalues + " = 0&nbsp;&nbsp;&nbsp;";
			textToshow = textToshow + firstvalues;
			Mid_text.setText(Html.fromHtml(textToshow));
			// Fades the result views in only when they are hidden, so re-entering a square while
			// they show does not restart the fade.
			if (shadowimgview.getVisibility() == RelativeLayout.INVISIBLE) {
				fadeInAnim(-1, rootimgview, 0, 1, 500, 0);
				fadeInAnim(-1, shadowimgview, 0, 1, 500, 0);
				fadeInAnim(-1, display2layout, 0, 1, 500, 0);
			}
		} else {
			// For a non-square such as 10, the result views fade out if they are showing, and the
			// message panel slides up 66 dp into view if it is hidden.
			if (shadowimgview.getVisibility() == RelativeLayout.VISIBLE) {
				fadeInAnim(-1, rootimgview, 1, 0, 200, 0);
				fadeInAnim(-1, shadowimgview, 1, 0, 200, 0);
				fadeInAnim(-1, display2layout, 1, 0, 200, 0);
			}
			if (msglayout.getVisibility() == RelativeLayout.INVISIBLE) {
				animSet(-1, msglayout, 0, 1, 100, 0, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(0 + 66), 0);
			}
		}
	}

}
