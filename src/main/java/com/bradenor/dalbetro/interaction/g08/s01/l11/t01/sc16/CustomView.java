/*
 * Runs an area exercise on a six-cornered shape lettered A to F. The learner drags from one corner
 * to another to draw a line with its length shown, then types the area on an on-screen keypad and
 * checks it. The constructor adds the layout, and loadContainer looks up the views, draws the
 * shape and labels, and builds the target lists and keypad; the opening audio then plays.
 * PointTouchListener keeps a provisional line in canvaslinelayout during a drag, and on release
 * either fixes it to a target corner with a coloured length label or removes it.
 * KeypadTouchListener edits modEditTxt at the shared cursorPos, and showAns accepts 29.7 to 30.3,
 * showing a message and locking input until it is closed or reset.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc16;

import app.util2.MediaHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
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

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyShape;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawShapeLine;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawSingleText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.HintDialogClass;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawFromPointCircle;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawToPoint;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * Static, so one caret index is shared by every instance; keypad inserts and deletes happen
	 * here, and it moves to the end of the text whenever the answer field is touched.
	 */
	public static int cursorPos;
	public Context context;
	private RelativeLayout rootContainer;

	// ----upper==================
	private RelativeLayout toplayout, keypadtopLayout;
	/**
	 * Mirror of modEditTxt's text, refreshed after each keypad release; KeypadTouchListener reads
	 * it for the single-point check and the length limit.
	 */
	public String modStr = "";
	/**
	 * The field the keypad writes into; initKeyboard sets it to areaedittext and
	 * EditTextTouchListener sets it again on each tap.
	 */
	private EditText modEditTxt;
	private Button showAnsbtn;

	// ----lower==================
	private RelativeLayout upperlayout;
	private Button resetbtn;
	private Button checkbtn;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	/**
	 * Index into shape3 of the corner the current drag started from, or -1 when touch-down hit no
	 * corner; PointTouchListener picks the target lists by it.
	 */
	private int modCornerVal;

	// -----canvas===============
	private RelativeLayout canvasbacklayout, canvaslinelayout,
			canvasnumberlayout, canvascirclelayout,
			welldonealtmsglayout;

	/**
	 * The DrawMyShape view of the six corners, which receives the drag gestures through
	 * PointTouchListener.
	 */
	public View myGridView;

	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn;

	private RelativeLayout keypadLayout, bottombarlayout;

	/**
	 * Drag start, snapped to the exact corner on touch-down and zeroed after a join is made.
	 */
	private int startX;
	private int startY;
	/**
	 * Drag end, clamped by restrictMovement on every move.
	 */
	private int endX;
	private int endY;
	private EditText areaedittext;

	private final float shape2Ans = 30;

	//---shape-3---
	public ArrayList<String> shape3Text = new ArrayList<String>();
	/**
	 * For each corner A to F, the corners a line from it may end on; built in
	 * createClicableForShape3 and chosen by modCornerVal.
	 */
	public ArrayList<Integer[]> shape3ToPointA, shape3ToPointB, shape3ToPointC,
			shape3ToPointD, shape3ToPointE, shape3ToPointF;
	
	/**
	 * Read in step with the matching shape3ToPoint list, entry i going with target i; an entry of
	 * 0 draws the fixed line in toLineColor, any other value in toperLineColor.
	 */
	public ArrayList<Integer> shape3shapeNameA, shape3shapeNameB,
			shape3shapeNameC, shape3shapeNameD, shape3shapeNameE,
			shape3shapeNameF;
	
	/**
	 * Corner coordinates in order A to F, matching shape3Text, scaled for the screen; they are the
	 * drawn outline, the snap points for touches and the ends of fixed lines.
	 */
	public Integer[][] shape3 = { // 0 to 5
	{ MkWidgetUtil.getDpAsPerResolutionX(490),
			MkWidgetUtil.getDpAsPerResolutionX(99) },

	{ MkWidgetUtil.getDpAsPerResolutionX(637),
			MkWidgetUtil.getDpAsPerResolutionX(197) },

	{ MkWidgetUtil.getDpAsPerResolutionX(637),
			MkWidgetUtil.getDpAsPerResolutionX(343) },

	{ MkWidgetUtil.getDpAsPerResolutionX(490),
			MkWidgetUtil.getDpAsPerResolutionX(442) },

	{ MkWidgetUtil.getDpAsPerResolutionX(345),
			MkWidgetUtil.getDpAsPerResolutionX(343) },

	{ MkWidgetUtil.getDpAsPerResolutionX(345),
			MkWidgetUtil.getDpAsPerResolutionX(197) },

	};
	/**
	 * Where each corner's letter is drawn, a little outside the matching corner in shape3.
	 */
	public Integer[][] shape3TextPos = { // 0 to 5
	{ MkWidgetUtil.getDpAsPerResolutionX(486),
			MkWidgetUtil.getDpAsPerResolutionX(89) },

	{ MkWidgetUtil.getDpAsPerResolutionX(647),
			MkWidgetUtil.getDpAsPerResolutionX(203) },

	{ MkWidgetUtil.getDpAsPerResolutionX(647),
			MkWidgetUtil.getDpAsPerResolutionX(350) },

	{ MkWidgetUtil.getDpAsPerResolutionX(486),
			MkWidgetUtil.getDpAsPerResolutionX(462) },

	{ MkWidgetUtil.getDpAsPerResolutionX(325),
			MkWidgetUtil.getDpAsPerResolutionX(346) },

	{ MkWidgetUtil.getDpAsPerResolutionX(325),
			MkWidgetUtil.getDpAsPerResolutionX(204) },

	};

	// ---other-objects----
	private Button hintbtn;
	/**
	 * The shape3 corners in order, handed to DrawMyShape.
	 */
	private ArrayList<Integer[]> shapePointList;
	private ArrayList<Integer[]> shapeTxtPointList;

	private final int sellSize = 49;
	/**
	 * Half-width of the square hit box around a point: a touch counts when it lies within this
	 * distance on both axes, lower edge inclusive, upper edge exclusive.
	 */
	private final int fingureTolelence = MkWidgetUtil
			.getDpAsPerResolutionX(24);

	/**
	 * True while the last child of canvaslinelayout is a line drawn by the current gesture, so
	 * that line can be removed before it is redrawn or abandoned.
	 */
	private boolean islineDraw = false;
	
	/**
	 * Drawing colours and sizes; toLineColor or toperLineColor colours a fixed line by its
	 * target's name entry, and secsize is the grid cell used to turn pixel ends into a length.
	 */
	private int 
	textSize = (int) MediaHelper.getTextSizePx(16)
	,textColorId = Color.parseColor("#D8195F")
	,toperLineColor = Color.parseColor("#0097A7")
	,toLineColor=Color.parseColor("#EC417A")
	,defaultLineColor = Color.parseColor("#383838")
	,toPointCircleColorId = Color.parseColor("#30EF3C79")
	,toPointRectColorId = Color.parseColor("#300AC2Dc")
	
	,toRadius = MkWidgetUtil.getDpAsPerResolutionX(24)
	,msgCorrectColor = Color.parseColor("#0E9D58")
	,msgWrongColor = Color.parseColor("#D8195F")
	,corRadius = MkWidgetUtil.getDpAsPerResolutionX(16)
	,hintbgColor = Color.parseColor("#00000000")
	,resetstrokeColor = Color.parseColor("#42A5F5")
	,secsize = MkWidgetUtil.getDpAsPerResolutionX(50);
	
	
	/**
	 * The layout must be added before loadContainer finds its views with findViewById; the destroy
	 * listener disposes of the view and releases the main player when the screen goes away.
	 */
	public CustomView(Context context) {
		super(context);
		MediaHelper.chapterId = "cbse_g08_s01_l11";
		this.context = context;
		LayoutInflater infl = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) infl.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc09, null);
		addView(rootContainer);

		loadContainer();

		// Plays the opening audio at once; upperlayout and keypadtopLayout were left clickable by
		// loadContainer and stay so until this audio completes.
		playMyAudio(1,"cbse_g08_s01_l11_01_sc02_2a",0);
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades and slides a view together: both animations share the duration and start offset and
	 * keep their end state. showAns uses it to bring the message up from 60 scaled units below its
	 * place.
	 */
	private void animSet(View view, float fromAlpha, float toAlpha, int duration, int startOffset,
			float fromX, float toX, float fromY, float toY) {
		AlphaAnimation alphaAnimation = StyleHelper.setVisibleAndNewFade(view, fromAlpha, toAlpha);
		long durationMs = duration;
		alphaAnimation.setDuration(durationMs);
		long offsetMs = startOffset;
		alphaAnimation.setStartOffset(offsetMs);
		alphaAnimation.setFillAfter(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		translateAnimation.setDuration(durationMs);
		AnimationSet set = app.helpers.ViewHelper.createDelayedAnimationSet(translateAnimation, offsetMs, true, true);
		CommonHelper.setFillAfterAndAddBoth(set, true, alphaAnimation, translateAnimation);
		view.startAnimation(set);
	}

	// Each corner can be joined to the three corners that are not next to it.
	private void createClicableForShape3() {
		MkWidgetUtil.getDpAsPerResolutionX(345);
		MkWidgetUtil.getDpAsPerResolutionX(295);

		shape3ToPointA = new ArrayList<Integer[]>();
		shape3shapeNameA = new ArrayList<Integer>();
		// A's targets start at index 2, and the loop condition stops them before index 5;
		// IndexListUtil.advanceIndex supplies each next index and is given A's name list.
		for (int i = 2; i < shape3.length - 1; i = util.IndexListUtil.advanceIndex(0, shape3shapeNameA, i, 1)) {
			shape3ToPointA.add(shape3[i]);
		}

		shape3ToPointB = new ArrayList<Integer[]>();
		shape3shapeNameB = new ArrayList<Integer>();
		// B's targets run from index 3 to the end of shape3, with advanceIndex stepping and given
		// B's name list.
		for (int i = 3; i < shape3.length; i = util.IndexListUtil.advanceIndex(0, shape3shapeNameB, i, 1)) {
			shape3ToPointB.add(shape3[i]);
		}

		shape3ToPointC = new ArrayList<Integer[]>();
		shape3shapeNameC = new ArrayList<Integer>();
		// C takes every corner except B, C and D, that is A, E and F, each with a 0 name entry, so
		// its lines are drawn in toLineColor.
		for (int i = 0; i < shape3.length; i++) {
			if (i != 1 && i != 2 && i != 3) {
				shape3ToPointC.add(shape3[i]);
				shape3shapeNameC.add(Integer.valueOf(0));
			}
		}

		shape3ToPointD = new ArrayList<Integer[]>();
		shape3shapeNameD = new ArrayList<Integer>();
		// D skips C, D and E, keeping A, B and F.
		for (int i = 0; i < shape3.length; i++) {
			if (i != 2 && i != 3 && i != 4) {
				shape3ToPointD.add(shape3[i]);
				shape3shapeNameD.add(Integer.valueOf(0));
			}
		}

		shape3ToPointE = new ArrayList<Integer[]>();
		shape3shapeNameE = new ArrayList<Integer>();
		// E skips D, E and F, keeping A, B and C.
		for (int i = 0; i < shape3.length; i++) {
			if (i != 3 && i != 4 && i != 5) {
				shape3ToPointE.add(shape3[i]);
				shape3shapeNameE.add(Integer.valueOf(0));
			}
		}

		shape3ToPointF = new ArrayList<Integer[]>();
		shape3shapeNameF = new ArrayList<Integer>();
		// F's targets are indices 1 to 3, B, C and D.
		for (int i = 1; i < 4; i = util.IndexListUtil.advanceIndex(0, shape3shapeNameF, i, 1)) {
			shape3ToPointF.add(shape3[i]);
		}
	}

	/**
	 * Adds one square key to a keypad column. Ids below 1003 (digits 0, 1 and 2, the top row) get
	 * a 10-unit top margin, the rest 9, and the point key, 1010, gets the larger text.
	 * KeypadTouchListener expects each key's view id to be 1000 plus its digit, or 1010 for the
	 * point.
	 */
	private void createKey(LinearLayout layout, int keyId, int keySize, int textColor, String label) {
		int topMarginDp = keyId < 1003 ? 10 : 9;
		int topMargin = MkWidgetUtil.getDpAsPerResolutionX(topMarginDp);
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(keySize, keySize);
		params.setMargins(0, topMargin, 0, 0);
		TextView key = new TextView(context);
		StyleHelper.setKeyLabel(key, label, textColor, keyId);
		MediaHelper.setTextSize(key, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(keyId == 1010 ? 36 : 22));
		key.setGravity(Gravity.CENTER);
		key.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		key.setOnTouchListener(new KeypadTouchListener());
		layout.addView(key, params);
	}

	/**
	 * Sets a rounded rectangle background with the given fill, corner radius and stroke; the touch
	 * listeners pass stroke 2 while pressed and 1 on release.
	 */
	private void drawRoundcornerRect(View view, int color, int radius, int strokeWidth, int strokeColor) {
		GradientDrawable drawable = app.helpers.EditTextUtil.createShape(color, 0);
		drawable.setCornerRadius(radius);
		drawable.setStroke(strokeWidth, strokeColor);
		view.setBackground(drawable);
	}

	/**
	 * Digits go round the columns by position: 0, 3, 6, 9 in the first, 1, 4, 7 in the second, 2,
	 * 5, 8 in the third, so rows read left to right; the point key then lands below 7.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout column = keypadCol1;
			if (i == 1 || i == 4 || i == 7) {
				column = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				column = keypadCol3;
			}
			createKey(column, i + 1000, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"),
					String.valueOf(i));
		}
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), ".");

		ImageView backSpace = (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and re-adding backspace moves it after the digit keys, to the bottom of the
		// third column beside the point key.
		keypadCol3.removeView(backSpace);
		keypadCol3.addView(backSpace);
		backSpace.setOnTouchListener(new KeypadTouchListener());
		backSpace.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		backSpace.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

		ImageView enter = (ImageView) findViewById(R.id.imageViewEnter);
		enter.setOnTouchListener(new KeypadTouchListener());
		enter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
		enter.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		// Needs areaedittext to have been found by loadContainer; from here the keypad writes to
		// modEditTxt at cursorPos.
		areaedittext.requestFocus();
		modEditTxt = areaedittext;
		modStr = "";
		cursorPos = modEditTxt.getSelectionStart();
	}

	/**
	 * Finds and styles every view, draws the shape and its letters, then builds the target lists
	 * and the keypad; those two come last because they use shape3, the keypad columns and the
	 * answer field found above.
	 */
	private void loadContainer() {
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
		bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Starts clickable; the end of the opening audio hides it, showAns shows it again after
		// each check, and the close and reset actions hide it.
		keypadtopLayout.setClickable(true);

		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// The touch listener only swaps the pressed image and returns false, so this click
		// listener still gets the tap.
		checkbtn.setOnTouchListener(new buttonTouchListener());

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		// Reset and show-answer act from MyButtonTouchListener alone, which consumes every touch,
		// so they have no click listener.
		resetbtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

		hintbtn = (Button) findViewById(R.id.hintbtn);
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);

		welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnClickListener(this);
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Clickable until the opening audio ends, when it fades out and stops taking touches.
		upperlayout.setClickable(true);

		areaedittext = (EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		// The touch listener consumes every touch and hides the soft input on touch-down, so the
		// field's own touch handling never runs and text comes from the keypad.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		shapePointList = new ArrayList<Integer[]>();
		for (int i = 0; i < shape3.length; i++) {
			shapePointList.add(shape3[i]);
		}
		myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"),
				Color.parseColor("#cacaca"), 130, 1);
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		canvasbacklayout.addView(myGridView);

		shape3Text.add("A");
		shape3Text.add("B");
		shape3Text.add("C");
		shape3Text.add("D");
		shape3Text.add("E");
		// The list returned here then receives the six label positions, and DrawText gets it
		// together with shape3Text.
		shapeTxtPointList = app.helpers.SpriteHelper.addStringToList(shape3Text, "F");
		for (int i = 0; i < shape3TextPos.length; i++) {
			shapeTxtPointList.add(shape3TextPos[i]);
		}
		canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape3Text, textColorId, textSize));

		createClicableForShape3();
		initKeyboard();
	}

	/**
	 * Posts playback after delay milliseconds. When the clip ends the player is released,
	 * upperlayout fades out in 100 ms and stops taking touches, and keypadtopLayout is hidden and
	 * made non-clickable.
	 */
	private void playMyAudio(int index, final String audioPath, int delay) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
						Animation animation = new AlphaAnimation(1.0F, 0.0F);
						animation.setDuration(100L);
						animation.setStartOffset(0L);
						animation.setFillAfter(true);
						upperlayout.startAnimation(animation);
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				};
				MediaHelper.playMusic(audioPath, completionListener);
			}
		}, delay);
	}

	// Keeps the drag end point inside the shape's bounds.
	private void restrictMovement() {
		// Example: a move past the right side to the scaled value of 700 is held at 637, the x of
		// corners B and C, so the provisional line stays in the shape's box.
		if (endX < MkWidgetUtil.getDpAsPerResolutionX(343)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(343);
		} else if (endX > MkWidgetUtil.getDpAsPerResolutionX(637)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(637);
		}
		if (endY < MkWidgetUtil.getDpAsPerResolutionX(98)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(98);
		} else if (endY > MkWidgetUtil.getDpAsPerResolutionX(441)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(441);
		}
	}

	/**
	 * Empty text or a lone point only raises a toast. Otherwise the text is parsed and is right
	 * when it lies from 29.7 to 30.3 and does not end in a point: 30 and 29.8 pass, 30. and 31
	 * fail. Either way the message shows, keypadtopLayout returns, the field is disabled and check
	 * is hidden.
	 */
	private void showAns() {
		String answer = areaedittext.getText().toString();
		if (answer.length() > 0 && !answer.equalsIgnoreCase(".")) {
			double value = Float.parseFloat(answer);
			if (value >= 29.7 && value <= 30.3 && !answer.endsWith(".")) {
				areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));
				// On a right answer the close button is hidden and disabled, so only reset clears
				// the message and re-enables the field.
				if (welldoneclosemsgbtn.getVisibility() == VISIBLE) {
					welldoneclosemsgbtn.setVisibility(INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
				// Animates only when the message is hidden, so a second check does not replay the
				// slide.
				if (welldonealtmsglayout.getVisibility() == INVISIBLE) {
					animSet(welldonealtmsglayout, 0.0F, 1.0F, 200, 0, 0.0F, 0.0F,
							MkWidgetUtil.getDpAsPerResolutionX(60), 0.0F);
					welldonealtmsglayout.setVisibility(VISIBLE);
				}
			} else {
				// On a wrong answer the close button is shown and enabled so the message can be
				// dismissed and the answer changed.
				if (welldoneclosemsgbtn.getVisibility() == INVISIBLE) {
					welldoneclosemsgbtn.setVisibility(VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
				if (welldonealtmsglayout.getVisibility() == INVISIBLE) {
					animSet(welldonealtmsglayout, 0.0F, 1.0F, 200, 0, 0.0F, 0.0F,
							MkWidgetUtil.getDpAsPerResolutionX(60), 0.0F);
					welldonealtmsglayout.setVisibility(VISIBLE);
				}
			}
			if (keypadtopLayout.getVisibility() == INVISIBLE) {
				keypadtopLayout.setVisibility(VISIBLE);
				keypadtopLayout.setClickable(true);
			}
			areaedittext.setEnabled(false);
			if (checkbtn.getVisibility() == VISIBLE) {
				checkbtn.setVisibility(INVISIBLE);
			}
		} else {
			ToastUtil.showToast(context, "Please enter a valid number!", 2);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.checkbtn) {
			showAns();
		} else if (id == R.id.hintbtn) {
			new HintDialogClass((Activity) getContext(), "t1_02_01").show();
		} else if (id == R.id.welldoneclosemsgbtn) {
			if (welldonealtmsglayout.getVisibility() == VISIBLE) {
				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
						MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if (keypadtopLayout.getVisibility() == VISIBLE) {
				keypadtopLayout.setVisibility(INVISIBLE);
				keypadtopLayout.setClickable(false);
			}
			areaedittext.setEnabled(true);
			if (checkbtn.getVisibility() == INVISIBLE) {
				checkbtn.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Gives a pressed look: the hint button's outline goes to stroke 2 on touch-down and back to 1
	 * on release, and other buttons swap between two background images. It always returns false so
	 * click listeners still fire.
	 */
	public class buttonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			BitmapDrawable drawable;
			if (action == MotionEvent.ACTION_DOWN) {
				if (view == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
					return false;
				}
				drawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04"));
			} else if (action == MotionEvent.ACTION_UP) {
				if (view == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
					return false;
				}
				drawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03"));
			} else {
				return false;
			}
			view.setBackground(drawable);
			return false;
		}
	}

	/**
	 * Runs reset and show-answer wholly from touch events: returning true for every event means
	 * these buttons get no clicks, and the action happens on ACTION_UP. Reset clears the three
	 * drawing layers and the answer, then undoes what showAns set.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				drawRoundcornerRect(view, hintbgColor, corRadius, 2, resetstrokeColor);
			} else if (action == MotionEvent.ACTION_UP) {
				drawRoundcornerRect(view, hintbgColor, corRadius, 1, resetstrokeColor);
				if (view == resetbtn) {
					canvaslinelayout.removeAllViews();
					canvascirclelayout.removeAllViews();
					canvasnumberlayout.removeAllViews();
					areaedittext.setText("");
					// Cleared with the text; otherwise the next key would insert at a stale
					// position and the length limit would read the old answer.
					cursorPos = 0;
					modStr = "";
					if (welldonealtmsglayout.getVisibility() == VISIBLE) {
						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
								MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
					}
					if (checkbtn.getVisibility() == INVISIBLE) {
						checkbtn.setVisibility(VISIBLE);
					}
					areaedittext.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);
					if (keypadtopLayout.getVisibility() == VISIBLE) {
						keypadtopLayout.setVisibility(INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				} else if (view == showAnsbtn) {
					new HintDialogClass((Activity) getContext(), "t1_09_03").show();
				}
			}
			return true;
		}
	}

	/**
	 * Touch-down focuses the field and hides the system soft keyboard; release makes it the keypad
	 * target and puts cursorPos at the end of its text. Returning true keeps the EditText's own
	 * touch handling from running.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				view.requestFocus();
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(view.getWindowToken(), 0);
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
			} else if (action == MotionEvent.ACTION_UP) {
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == VISIBLE) {
					keypadtopLayout.setVisibility(INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				modEditTxt = (EditText) view;
				modStr = modEditTxt.getText().toString();
				cursorPos = modStr.length();
			}
			return true;
		}
	}

	public class PointTouchListener implements View.OnTouchListener {
		/**
		 * The line view this listener last added to canvaslinelayout.
		 */
		public View linev;

		/**
		 * Maps modCornerVal 0 to 5 to that corner's target list; -1 or any other value gives null.
		 */
		private ArrayList<Integer[]> getToPoints() {
			switch (modCornerVal) {
			case 0:
				return shape3ToPointA;
			case 1:
				return shape3ToPointB;
			case 2:
				return shape3ToPointC;
			case 3:
				return shape3ToPointD;
			case 4:
				return shape3ToPointE;
			case 5:
				return shape3ToPointF;
			default:
				return null;
			}
		}

		/**
		 * Same mapping for the name list read in step with getToPoints.
		 */
		private ArrayList<Integer> getShapeNames() {
			switch (modCornerVal) {
			case 0:
				return shape3shapeNameA;
			case 1:
				return shape3shapeNameB;
			case 2:
				return shape3shapeNameC;
			case 3:
				return shape3shapeNameD;
			case 4:
				return shape3shapeNameE;
			case 5:
				return shape3shapeNameF;
			default:
				return null;
			}
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				startX = (int) event.getX();
				startY = (int) event.getY();
				// Rounds the raw start down to a multiple of fingureTolelence, e.g. 130 becomes
				// 120 with a tolerance of 24; the loop below overwrites it when a corner is hit.
				startX = startX - startX % fingureTolelence;
				startY = startY - startY % fingureTolelence;
				// Resetting islineDraw keeps the first move of this drag from deleting the line
				// the previous drag fixed.
				modCornerVal = -1;
				islineDraw = false;
				// Snap the touch to a corner within the finger tolerance.
				for (int i = 0; i < shape3.length; i++) {
					// Example: for a corner at x 490 and a tolerance of 24, x from 466 up to 513
					// hits, and y is tested the same way.
					if ((int) event.getX() >= shape3[i][0].intValue() - fingureTolelence
							&& (int) event.getX() < fingureTolelence + shape3[i][0]
							&& (int) event.getY() >= shape3[i][1].intValue() - fingureTolelence
							&& (int) event.getY() < fingureTolelence + shape3[i][1]) {
						startX = shape3[i][0];
						startY = shape3[i][1];
						modCornerVal = i;
					}
				}
				if (modCornerVal != -1) {
					MediaHelper.playSfx();
					// Clearing first leaves only this corner's start ring and its target markers
					// on the circle layer.
					canvascirclelayout.removeAllViews();
					canvascirclelayout.addView(new drawFromPointCircle(context,
							new Point(shape3[modCornerVal][0].intValue(), shape3[modCornerVal][1].intValue()),
							MediaHelper.dpToPx(5), MediaHelper.dpToPx(10), MediaHelper.dpToPx(25),
							Color.parseColor("#607D8C"), Color.parseColor("#4087FF"),
							Color.parseColor("#3B84FF")));
					ArrayList<Integer[]> toPoints = getToPoints();
					if (toPoints == null) {
						return true;
					}
					canvascirclelayout.addView(new drawToPoint(context, toRadius, toPoints, getShapeNames(),
							toPointCircleColorId, toPointRectColorId));
				}
				return true;
			}
			if (action == MotionEvent.ACTION_MOVE) {
				endX = (int) event.getX();
				endY = (int) event.getY();
				restrictMovement();
				if (modCornerVal != -1) {
					// Drops the provisional line from the previous move so exactly one follows the
					// finger.
					if (islineDraw) {
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
					}
					linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(linev);
					islineDraw = true;
				}
			} else if (action == MotionEvent.ACTION_UP) {
				int matched = -1;
				ArrayList<Integer[]> toPoints = getToPoints();
				ArrayList<Integer> shapeNames = getShapeNames();
				// A tap on a corner with no move has drawn no line and so never joins.
				if (modCornerVal != -1 && islineDraw && toPoints != null) {
					for (int i = 0; i < toPoints.size(); i++) {
						Integer[] point = toPoints.get(i);
						// The clamped end must fall in a target's hit box; the fixed line then
						// runs to the exact target point, not to the finger.
						if (endX >= point[0].intValue() - fingureTolelence
								&& endX < fingureTolelence + point[0]
								&& endY >= point[1].intValue() - fingureTolelence
								&& endY < fingureTolelence + point[1]) {
							if (islineDraw) {
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
							}
							int lineColor;
							// Targets whose name entry is 0 get toLineColor, others
							// toperLineColor.
							if (shapeNames.get(i).intValue() == 0) {
								lineColor = toLineColor;
							} else {
								lineColor = toperLineColor;
							}
							linev = new DrawShapeLine(context, startX, startY, point[0].intValue(),
									point[1].intValue(), lineColor, 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							// Length of the line in grid units.
							int startCol = Math.round(startX / secsize);
							int endCol = Math.round(point[0].intValue() / secsize);
							int startRow = Math.round(startY / secsize);
							int endRow = Math.round(point[1].intValue() / secsize);
							int colDiff = startCol - endCol;
							// Each division is int by int and truncates before Math.round sees it:
							// with secsize 50, x 345 gives column 6. colDiff squared goes with the
							// row pair to addSquaredDifference, and the square root of its result
							// is the length shown.
							float length = (float) Math.sqrt(
									app.helpers.EditTextUtil.addSquaredDifference(startRow, endRow, colDiff * colDiff));
							NumberFormat format = CommonHelper.maxFractionDigitsFormat(2);

							// Midpoint for the length label; when the start is left of the target
							// it is start plus half the gap, so 345 to 637 gives 345 + 146 = 491,
							// and the other direction goes through ViewHelper.computeIndexOffset.
							int midX;
							if (startX > point[0].intValue()) {
								midX = app.helpers.ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
							} else {
								midX = startX + (point[0].intValue() - startX) / 2;
							}
							int midY;
							if (startY > point[1].intValue()) {
								midY = app.helpers.ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
							} else {
								midY = (point[1].intValue() - startY) / 2 + startY;
							}
							// The label sits 10 right of and 14 above the midpoint, in the line's
							// colour.
							DrawSingleText text = new DrawSingleText(context, midX + 10, midY - 14,
									format.format(length), lineColor, textSize);
							canvasnumberlayout.addView(text);
							startX = 0;
							startY = 0;
							matched = i;
						}
					}
				}
				// No target matched, so the provisional line is removed and only joined lines stay
				// on canvaslinelayout.
				if (matched == -1 && islineDraw) {
					canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
					islineDraw = false;
				}
			}
			return true;
		}
	}

	/**
	 * Touch-down shows the pressed image; release restores it and acts. Digit and point keys are
	 * told apart by view id, 1000 plus the digit or 1010 for the point, while backspace and enter
	 * use their layout ids.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String pressed = view.getId() == R.id.imageViewEnter ? "t1_02_28" : "t1_11_15";
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(pressed)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int id = view.getId();
				if (id == R.id.imageViewBckSp) {
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
				} else if (id == R.id.imageViewEnter) {
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
					showAns();
					return true;
				} else {
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					// Without a point the answer may reach 2 characters; once a point is present,
					// or when the point key is pressed, 5. Example: after 30 a digit is refused
					// but the point is taken, giving 30., and digits then go in up to 30.12.
					int maxLength = !modStr.contains(".") && id != 1010 ? 2 : 5;
					if (modStr.length() < maxLength) {
						if (id == 1010) {
							// A second point is ignored.
							if (!modStr.contains(".")) {
								cursorPos = MediaHelper.insertText(modEditTxt, ".", cursorPos);
							}
						} else {
							// id % 1000 turns a digit key's id into its digit: 1007 inserts 7.
							cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(id % 1000), cursorPos);
						}
					}
				}
				// Refreshed after every key so the point check and length limit see the current
				// text.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}
}
