/*
 * Shows a drawn figure on a grid and asks for its area, which the learner types through a custom
 * numeric keypad and then checks. The constructor inflates the layout and calls loadContainer,
 * which loads backgrounds, attaches listeners, draws the figure and builds the keypad through
 * initKeyboard; then the instruction audio plays. When the audio finishes, upperlayout fades out
 * and keypadtopLayout is hidden. Key presses edit modEditTxt at the shared cursorPos and refresh
 * modStr. Enter or the check button calls showAns, which shows feedback, shows keypadtopLayout and
 * locks the field until reset or the close button undoes this.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc04;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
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
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyArc;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyGrid;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.HintDialogClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import ui.ToastUtil;

/**
 * Implements OnClickListener for the feedback panel's close button, the only view that registers
 * this object as its click listener.
 */
public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer;
	private RelativeLayout toplayout;
	private RelativeLayout bottombarlayout;
	private RelativeLayout canvasbacklayout;
	private RelativeLayout canvascirclelayout;
	private RelativeLayout canvaslinelayout;
	private RelativeLayout canvasnumberlayout;

	private RelativeLayout keypadtopLayout;

	// all components related to key pad
	private RelativeLayout keypadLayout;
	private LinearLayout keypadCol1;
	private LinearLayout keypadCol2;
	private LinearLayout keypadCol3;

	private Button checkbtn;

	private EditText areaedittext;

	private Button resetbtn;
	private Button showAnsbtn;
	private Button hintbtn;

	private RelativeLayout welldonealtmsglayout;
	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn;

	private RelativeLayout upperlayout;

	private final float shape2Ans = (float) 21.20;

	/**
	 * Snapshot of modEditTxt's text, refreshed after each keypad release or field touch; the
	 * keypad reads it for its length limit and decimal-point check, so reset must clear it
	 * together with the field.
	 */
	public String modStr = "";
	private EditText modEditTxt;
	public View myGridView;
	/**
	 * Corner point of the figure in scaled pixels: the arc is drawn from it, and both straight
	 * lines run from it, one sq up and one sq to the right.
	 */
	public int[] arcInitPt = { MkWidgetUtil.getDpAsPerResolutionX(441),
			MkWidgetUtil.getDpAsPerResolutionX(295) };

	/**
	 * Static, so every instance shares one insertion index; it is replaced by the values returned
	 * from MediaHelper.insertText and deleteCharacter.
	 */
	public static int cursorPos = 0;
	
	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");
	
	/**
	 * Corner radius, transparent fill and blue stroke shared by the reset and show-answer buttons;
	 * only the stroke width changes between released (1) and pressed (2).
	 */
	private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int hintbgColor = Color.parseColor("#00000000");
	private int resetstrokeColor = Color.parseColor("#42A5F5");
	
	public Context context;

	/**
	 * The inflated layout must be added before loadContainer, because its findViewById calls
	 * search this view's children. loadContainer must run before the audio starts, since the
	 * completion callback uses upperlayout and keypadtopLayout.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc02, null);
		addView(rootContainer);
		loadContainer();
		playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a",0);
		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// On screen destroy, this view's resources and the main media player are released
				// together.
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

	}

	/**
	 * Runs a fade and a slide with the same duration and start offset as one set. showAns passes Y
	 * from 60dp to 0, so the panel rises 60dp into place while fading from 0 to 1 over 200 ms.
	 */
	private void animSet(View v, float fromAlphaVal, float toAlphaVal,
			int duration, int offset, float fromXPos, float toXPos,
			float fromYPos, float toYPos) {

		AlphaAnimation alphaAni = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(v,
				fromAlphaVal, toAlphaVal);
		alphaAni.setDuration(duration);
		alphaAni.setStartOffset(offset);
		alphaAni.setFillAfter(true);

		TranslateAnimation transAni = new TranslateAnimation(fromXPos, toXPos,
				fromYPos, toYPos);
		transAni.setDuration(duration);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(transAni, offset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, alphaAni,
				transAni);
		v.startAnimation(animSet);
	}

	/*
	 * CUSTOM KEYBOARD
	 */
	private void createKey(LinearLayout row, int key, int imgDim, int txtColor,
			String value) {

		// Ids 1000 to 1002 are the first key in each column and get a 10dp top margin; later keys
		// get 9dp.
		int heightDp = key < 1003 ? 10 : 9;
		int space = MkWidgetUtil.getDpAsPerResolutionX(heightDp);

		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(imgDim, imgDim);
		layoutParam.setMargins(0, space, 0, 0);

		TextView keyButton = new TextView(context);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(keyButton, value, txtColor, key);

		// Only the decimal-point key, id 1010, gets the larger text size (36 against 22), so the
		// small dot stays readable.
		int textSize = key == 1010 ? MkWidgetUtil
				.calculateTextDpAsPerResolutionRatio(36) : MkWidgetUtil
				.calculateTextDpAsPerResolutionRatio(22);
		MediaHelper.setTextSizeDp(keyButton, textSize);

		keyButton.setGravity(Gravity.CENTER);
		Bitmap keyBg = MediaHelper.loadImage("t1_11_14");
		keyButton.setBackground(new BitmapDrawable(getResources(), keyBg));
		// make it clickable
		keyButton.setOnTouchListener(new KeypadTouchListener());
		row.addView(keyButton, layoutParam);

	}

	/**
	 * Builds a GradientDrawable with the given fill, corner radius and stroke; the button listener
	 * calls it again with a different stroke width to show press feedback.
	 */
	private void drawRoundcornerRect(View bgView, int frontColor, int radVal,
			int width, int strokeColor) {

		GradientDrawable roundedRect = EditTextUtil.createShape(frontColor, 0);

		roundedRect.setCornerRadius(radVal);
		roundedRect.setStroke(width, strokeColor);

		bgView.setBackground(roundedRect);
	}
	
	private void initKeyboard() {


		LinearLayout fillRow = keypadCol1;
		// Keys go by i modulo 3: 0, 3, 6 and 9 go to column 1, 1, 4 and 7 to column 2, and 2, 5
		// and 8 to column 3. The dot then ends column 2 and delete ends column 3.
		for (int i = 0; i < 10; i++) {
			// decide row
			if (i == 1 || i == 4 || i == 7)
				fillRow = keypadCol2;
			else if (i == 2 || i == 5 || i == 8)
				fillRow = keypadCol3;
			else
				fillRow = keypadCol1;

			createKey(fillRow, i + 1000, MkWidgetUtil.getDpAsPerResolutionX(49),
					Color.parseColor("#383838"),String.valueOf(i));
		}

		// decimal point key
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(49),
				Color.parseColor("#383838"), ".");
		// finally add del key

		// get delete and Done key
		ImageView delKey = (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and re-adding the delete key moves it after the digit keys just added to column
		// 3.
		keypadCol3.removeView(delKey);
		keypadCol3.addView(delKey);
		delKey.setOnTouchListener(new KeypadTouchListener());
		Bitmap keyBg = MediaHelper.loadImage("t1_11_14");
		delKey.setBackground(new BitmapDrawable(getResources(), keyBg));
		Bitmap delImg = MediaHelper.loadImage("t1_11_08");
		delKey.setImageBitmap(delImg);

		ImageView doneKey = (ImageView) findViewById(R.id.imageViewEnter);
		keyBg = MediaHelper.loadImage("t1_02_27");
		doneKey.setOnTouchListener(new KeypadTouchListener());
		doneKey.setBackground(new BitmapDrawable(getResources(), keyBg));
		doneKey.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		// Sets the focused field as the edit target and clears modStr, so the first key press
		// starts from an empty snapshot.
		areaedittext.requestFocus();
		modEditTxt = areaedittext;
		modStr = "";
		cursorPos = modEditTxt.getSelectionStart();
	}

	/**
	 * Ends with initKeyboard, because that method needs the keypad columns and areaedittext
	 * assigned above.
	 */
	private void loadContainer() {

		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_02_02")));

		bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_03")));

		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);

		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);

		// Load backgrounds
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_07"))); // numeric keypad
														// background

		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Clickable from the start; the audio completion callback hides it and makes it not
		// clickable.
		keypadtopLayout.setClickable(true);

		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03_03")));
		checkbtn.setOnTouchListener(new buttonTouchListener());

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius ,1,resetstrokeColor);
		resetbtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius ,1,resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

		hintbtn = (Button) findViewById(R.id.hintbtn);
		hintbtn.setVisibility(View.INVISIBLE);

		welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnClickListener(this);

		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_11")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);

		areaedittext = (EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_18")));
		// The touch listener consumes the touch and hides the system keyboard, and long click is
		// off, so the field is edited through the custom keypad.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

			// add grid, arc and lines
			int sq = MkWidgetUtil.getDpAsPerResolutionX(148);
			canvaslinelayout.addView(new DrawMyGrid(context));
			myGridView = new DrawMyArc(context, Color.parseColor("#FFECB3"),
					Color.parseColor("#cacaca"), arcInitPt, sq, 0, 270, 130);
			canvaslinelayout.addView(myGridView);
			canvaslinelayout.addView(new DrawLine(context, arcInitPt[0],
					arcInitPt[1] - sq, arcInitPt[0], arcInitPt[1],
					Color.parseColor("#cacaca"),1));
			canvaslinelayout.addView(new DrawLine(context, arcInitPt[0],
					arcInitPt[1], arcInitPt[0] + sq, arcInitPt[1],
					Color.parseColor("#cacaca"),1));

			initKeyboard();
		

	}

	/**
	 * On press it swaps in a pressed bitmap, with its own bitmap for Enter. On release it restores
	 * the bitmap and then deletes, checks or inserts.
	 */
	public class KeypadTouchListener implements View.OnTouchListener { // class begins

		@Override
		public boolean onTouch(View v, MotionEvent event) { // onTouch begins

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				Bitmap keyBg = null;
				if (v.getId() == R.id.imageViewEnter)
					keyBg = MediaHelper.loadImage("t1_02_28");
				else
					keyBg = MediaHelper.loadImage("t1_11_15");

				v.setBackground(new BitmapDrawable(getResources(), keyBg));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				Bitmap btnBg = null;

				if (v.getId() == R.id.imageViewBckSp) {
					btnBg = MediaHelper.loadImage("t1_11_14");
					v.setBackground(new BitmapDrawable(getResources(), btnBg));
					cursorPos = MediaHelper.deleteCharacter(modEditTxt,
							cursorPos);
				} else if (v.getId() == R.id.imageViewEnter) {
					btnBg = MediaHelper.loadImage("t1_02_27");
					v.setBackground(new BitmapDrawable(getResources(), btnBg));

					// Returns before modStr is refreshed, since checking does not change the text.
					showAns();
					return true;

				} else {

					btnBg = MediaHelper.loadImage("t1_11_14");
					v.setBackground(new BitmapDrawable(getResources(), btnBg));

					// key ids are 1000 + digit, 1010 is the decimal point;
					// two characters without a decimal point, five with it
					int maxLen = !modStr.contains(".") && v.getId() != 1010 ? 2 : 5;

					// Example: with modStr "21" a digit is refused (limit 2), "." is accepted
					// (limit 5) giving "21.", and a following "2" gives "21.2".
					if (modStr.length() < maxLen) {
						if (v.getId() == 1010) {
							// A second decimal point is ignored, so the text holds at most one.
							if (!modStr.contains("."))
								cursorPos = MediaHelper.insertText(
										modEditTxt, ".", cursorPos);
						} else
							cursorPos = MediaHelper.insertText(modEditTxt,
									String.valueOf(v.getId() % 1000), cursorPos);

					}

				}

				// Refreshed after backspace too, so the length limit always uses the current text.
				modStr = modEditTxt.getText().toString();

			}
			return true;
		}
	}

	/*
	 * Custom Audio Player
	 */
	private void playMyAudio(int type, String au, int sleepTime) { // instruction

		// Copied to a final local so the anonymous Runnable can use it; the Runnable goes to
		// postThreadDelayed with sleepTime, which is 0 from the constructor.
		final String name = au;
		postThreadDelayed(new Runnable() {

		

			public void run() {

				MediaPlayer.OnCompletionListener cList = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released first. The fade has fillAfter, so upperlayout
						// stays fully transparent after its 100 ms. Both overlays are then made
						// not clickable, and keypadtopLayout is hidden.
						mp.release();
						AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
						anim.setDuration(100);
						anim.setStartOffset(0);
						anim.setFillAfter(true);
						upperlayout.startAnimation(anim);
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					};
				};
				MediaHelper.playMusic(name, cList);

			}
		}, sleepTime);

	}


	
	
	public class EditTextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// hiding softkeyboard when opened
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			modEditTxt = (EditText) v;
			cursorPos = modEditTxt.getSelectionStart();

			if (keypadtopLayout.getVisibility() == 0) {
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			modStr = modEditTxt.getText().toString();

		}
	}

	/**
	 * Returns false, so the touch is not consumed and later handlers still get it; each release
	 * runs showAns.
	 */
	public class buttonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_03_04")));

				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_03_03")));

				showAns();
				break;
			}

			return false;
		}

	}

	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Focus is requested and the system keyboard is hidden on press, so the custom
				// keypad is the only input shown.
				v.requestFocus();

				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			    v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_09")));
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == 0) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				modEditTxt = (EditText) v;
				modStr = modEditTxt.getText().toString();
				// The cursor goes to the end of the text, not to where the user touched.
				cursorPos = modStr.length();
				break;
			}
			return true;
		}
	}
	
	/**
	 * Press thickens the stroke to 2 and release puts it back to 1; release on reset clears the
	 * answer and restores the screen, and release on show answer opens a hint dialog.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawRoundcornerRect(v, hintbgColor, corRadius ,2,resetstrokeColor);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				
				drawRoundcornerRect(v, hintbgColor, corRadius ,1,resetstrokeColor);

				if (v == resetbtn) {
					// Field, cursor and snapshot are cleared together so the keypad's length
					// checks start from empty.
					areaedittext.setText("");
					cursorPos = 0;
					modStr = "";
						
					if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
						// Passes the feedback panel to MediaHelper.animateView with the same
						// arguments the close button uses.
						MediaHelper.animateView(welldonealtmsglayout,
								MkWidgetUtil.getDpAsPerResolutionX(480),
								MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0,
								200);

					}
					if(checkbtn.getVisibility()==View.INVISIBLE)
						checkbtn.setVisibility(View.VISIBLE);

					areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper
							.loadImage("t1_02_09")));

					// Re-enabled because showAns disabled it after a check.
					areaedittext.setEnabled(true);
					

					if (keypadtopLayout.getVisibility() == View.VISIBLE) {
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}

				} else if (v == showAnsbtn) {
					// The cast requires this view's context to be an Activity.
					new HintDialogClass((Activity) getContext(),"t1_02_22").show();
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Empty text or a lone "." only shows a toast and changes nothing else. Otherwise the answer
	 * is parsed and the panel is filled as right or wrong.
	 */
	private void showAns() {

		String ansStr;

		ansStr = areaedittext.getText().toString();

		// Keypad limits leave only digits and at most one dot, so after these two checks
		// parseFloat gets a number such as "21.2" or ".5".
		if (ansStr.length() > 0 && !ansStr.equalsIgnoreCase(".")) {

			// correct answer range - 20.9 <= x <= 21.5
			if (Float.parseFloat(ansStr) >= 20.90 && Float.parseFloat(ansStr) <= 21.50 && !ansStr.endsWith(".") ) {

				areaedittext.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_10")));

				if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE) {
					// After a correct answer the close button is hidden and disabled, so the panel
					// can then be cleared only by reset.
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview
						.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));

				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {					
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0,0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);				
					
				}

			} else {

				// After a wrong answer the close button is shown and enabled, so the learner can
				// dismiss the panel and try again.
				if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}

				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));

				// Animated in only when hidden, so repeated checks do not restart the slide.
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0,0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);

				}

			}

			// In both cases keypadtopLayout is shown and clickable, the check button is hidden and
			// the field is disabled; reset and close undo all three.
			if (keypadtopLayout.getVisibility() == View.INVISIBLE) {

				keypadtopLayout.setVisibility(View.VISIBLE);

				keypadtopLayout.setClickable(true);

			}
			if (checkbtn.getVisibility() == View.VISIBLE)
				checkbtn.setVisibility(View.INVISIBLE);

			areaedittext.setEnabled(false);

		} else
			ToastUtil.showToast(context, "Please enter a valid number.",
					2);

	}

	/**
	 * Only the close button is registered here. It puts back what showAns changed: it passes the
	 * panel to animateView, hides keypadtopLayout, shows the check button and re-enables the
	 * field.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.welldoneclosemsgbtn) {
			if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
				MediaHelper.animateView(welldonealtmsglayout,
						MkWidgetUtil.getDpAsPerResolutionX(480),
						MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0,
						200);

			}

			if (keypadtopLayout.getVisibility() == View.VISIBLE) {
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			if (checkbtn.getVisibility() == View.INVISIBLE)
				checkbtn.setVisibility(View.VISIBLE);

			areaedittext.setEnabled(true);

		}
	}

}
