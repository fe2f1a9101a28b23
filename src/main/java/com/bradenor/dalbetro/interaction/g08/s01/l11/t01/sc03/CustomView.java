/*
 * Runs an interactive area exercise on a seven-cornered shape: the learner drags lines from a
 * corner to allowed target points, sees each line's length in grid units, then types an area on an
 * on-screen keypad and checks it against 16. The constructor inflates the layout and calls
 * loadContainer, which wires the views, builds the per-corner target lists in
 * createClicableForShape2 and the keypad in initKeyboard, before the intro audio is queued.
 * PointTouchListener turns DOWN, MOVE and UP into a chosen corner, a rubber-band line and a
 * finished coloured line with a length label, each kept on its own overlay layout.
 * KeypadTouchListener edits the field through the shared modEditTxt, modStr and static cursorPos,
 * and checkbtn or the Enter key judge the answer in showAns.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc03;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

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

import app.util2.MediaHelper;

import util.IndexListUtil;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener {

	public Context context;

	/**
	 * Drag start in pixels; DOWN snaps it onto the matched corner, and each matched target in UP
	 * sets it back to 0.
	 */
	private int startX;
	private int startY;
	/**
	 * Latest MOVE position, clamped by restrictMovement; UP tests this value, not the UP event's
	 * own coordinates, against the targets.
	 */
	private int endX;
	private int endY;

	/**
	 * Seven corners of the shape as {x, y} in scaled pixels. Index order matters: modCornerVal is
	 * an index into this array, and each target list is built by including or excluding indexes.
	 */
	public Integer[][] shape2 = {
			{ MkWidgetUtil.getDpAsPerResolutionX(345),
					MkWidgetUtil.getDpAsPerResolutionX(147) },
			{ MkWidgetUtil.getDpAsPerResolutionX(736),
					MkWidgetUtil.getDpAsPerResolutionX(393) },
			{ MkWidgetUtil.getDpAsPerResolutionX(541),
					MkWidgetUtil.getDpAsPerResolutionX(393) },
			{ MkWidgetUtil.getDpAsPerResolutionX(541),
					MkWidgetUtil.getDpAsPerResolutionX(295) },
			{ MkWidgetUtil.getDpAsPerResolutionX(442),
					MkWidgetUtil.getDpAsPerResolutionX(295) },
			{ MkWidgetUtil.getDpAsPerResolutionX(442),
					MkWidgetUtil.getDpAsPerResolutionX(393) },
			{ MkWidgetUtil.getDpAsPerResolutionX(345),
					MkWidgetUtil.getDpAsPerResolutionX(393) } };

	public ArrayList<String> shape2Text = new ArrayList<String>();
	/**
	 * Label anchor for each corner, in the same index order as shape2, each a few units outward
	 * from its corner.
	 */
	public Integer[][] shape2TextPos = {
			{ MkWidgetUtil.getDpAsPerResolutionX(335),
					MkWidgetUtil.getDpAsPerResolutionX(140) },
			{ MkWidgetUtil.getDpAsPerResolutionX(746),
					MkWidgetUtil.getDpAsPerResolutionX(406) },
			{ MkWidgetUtil.getDpAsPerResolutionX(538),
					MkWidgetUtil.getDpAsPerResolutionX(410) },
			{ MkWidgetUtil.getDpAsPerResolutionX(538),
					MkWidgetUtil.getDpAsPerResolutionX(285) },
			{ MkWidgetUtil.getDpAsPerResolutionX(434),
					MkWidgetUtil.getDpAsPerResolutionX(285) },
			{ MkWidgetUtil.getDpAsPerResolutionX(434),
					MkWidgetUtil.getDpAsPerResolutionX(410) },
			{ MkWidgetUtil.getDpAsPerResolutionX(325),
					MkWidgetUtil.getDpAsPerResolutionX(406) } };

	/**
	 * Expected area; showAns accepts a value within 0.3 of it.
	 */
	private final float shape2Ans = 16.0f;
	private RelativeLayout rootContainer;
	/**
	 * Each shape2ToPointX list holds the points a drag from one corner may end on, and the
	 * matching shape2shapeNameX list holds, at the same index, 0 for a point drawn in toLineColor
	 * and any other value for one drawn in toperLineColor. UP reads both lists by the same index,
	 * so they must stay aligned.
	 */
	public ArrayList<Integer[]> shape2ToPointA;
	public ArrayList<Integer> shape2shapeNameA;

	public ArrayList<Integer[]> shape2ToPointB;
	public ArrayList<Integer> shape2shapeNameB;

	public ArrayList<Integer[]> shape2ToPointG;
	public ArrayList<Integer> shape2shapeNameG;

	public ArrayList<Integer[]> shape2ToPointF;
	public ArrayList<Integer> shape2shapeNameF;

	public ArrayList<Integer[]> shape2ToPointE;
	public ArrayList<Integer> shape2shapeNameE;

	public ArrayList<Integer[]> shape2ToPointD;
	public ArrayList<Integer> shape2shapeNameD;

	public ArrayList<Integer[]> shape2ToPointC;
	public ArrayList<Integer> shape2shapeNameC;

	/**
	 * Per-label line counters; only slot 4 is read or raised, by the E branch of UP, to choose
	 * between E' and E''. Reset zeroes all nine.
	 */
	public int[] perpendicularLineNo = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public View myGridView;
	private RelativeLayout upperlayout, toplayout, bottombarlayout,
			keypadLayout, keypadtopLayout, canvasbacklayout;
	private RelativeLayout canvaslinelayout, canvascirclelayout,
			canvasnumberlayout;
	private RelativeLayout welldonealtmsglayout;
	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn;
	/**
	 * Index in shape2 of the corner the current drag started from, or -1 when the DOWN touch hit
	 * no corner.
	 */
	private int modCornerVal = 0;
	/**
	 * modEditTxt is the field the keypad writes into and modStr a cached copy of its text,
	 * refreshed after every key press other than Enter and on each touch of the field; the
	 * keypad's length limits read modStr.
	 */
	private EditText modEditTxt;
	public String modStr = "";
	/**
	 * Side of each keypad key before scaling, used for both width and height.
	 */
	private final int sellSize = 49;

	private EditText areaedittext;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	private ArrayList<Integer[]> shapePointList, shapeTxtPointList;

	/**
	 * Half-width of every hit window in the touch code and the grid step DOWN snaps to; 24 before
	 * scaling.
	 */
	private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * True while the last child of canvaslinelayout is the line the current gesture drew, so MOVE
	 * and UP know which view to remove.
	 */
	private boolean islineDraw = false;

	private int textSize = (int) MediaHelper.getTextSizePx(16);
	private int textColorId = Color.parseColor("#D8195F");
	private int toperLineColor = Color.parseColor("#0097A7");
	private int toLineColor = Color.parseColor("#EC417A");
	private int defaultLineColor = Color.parseColor("#383838");

	private int toPointCircleColorId = Color.parseColor("#30EF3C79");
	private int toPointRectColorId = Color.parseColor("#300AC2Dc");

	/**
	 * Radius of the target markers drawn on DOWN.
	 */
	private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);

	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");

	private Button resetbtn, checkbtn, hintbtn, showAnsbtn;
	private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int hintbgColor = Color.parseColor("#00000000");
	private int resetstrokeColor = Color.parseColor("#42A5F5");

	/**
	 * Caret position the keypad inserts at; it is static, so every instance of this view shares
	 * one value.
	 */
	public static int cursorPos = 0;
	/**
	 * One flag per E perpendicular target: slot 0 for index 5 of shape2ToPointE, slot 1 for any
	 * other toperLineColor target in that list. Each is set by the first line to its target, so
	 * later lines there keep the plain E label.
	 */
	private int[] isPerDrawnOnE = { 0, 0 };

	/**
	 * Length of one grid unit in pixels, 50 before scaling; UP divides coordinates by it so
	 * lengths are shown in these units.
	 */
	private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);

	/**
	 * Inflates the layout into this view, wires it through loadContainer, then queues the intro
	 * audio with no delay. loadContainer must run first because the audio completion handler uses
	 * upperlayout and keypadtopLayout.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, then added as a child of this view on the next line.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc02, null);
		addView(rootContainer);
		loadContainer();
		playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);

		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades view from fromAlpha to toAlpha while moving it from (fromX, fromY) to (toX, toY), both
	 * over duration ms after startOffset. showAns passes fromY of 60 scaled and toY 0, so the
	 * message slides up 60 into place as it fades in.
	 */
	private void animSet(View view, float fromAlpha, float toAlpha,
			int duration, int startOffset, float fromX, float toX, float fromY,
			float toY) {
		AlphaAnimation aplhaanim = StyleHelper.setVisibleAndNewFade(view,
				fromAlpha, toAlpha);
		aplhaanim.setDuration(duration);
		aplhaanim.setStartOffset(startOffset);
		// setFillAfter keeps the final alpha once the animation ends instead of snapping back to
		// the start value.
		aplhaanim.setFillAfter(true);
		TranslateAnimation animations = new TranslateAnimation(fromX, toX,
				fromY, toY);
		animations.setDuration(duration);

		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(animations,
				startOffset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, aplhaanim, animations);
		view.startAnimation(animSet);

	}

	/**
	 * Builds the seven target lists, one per corner, from shape2 plus six extra points that lie
	 * off the corners. It runs inside loadContainer, before any touch reaches PointTouchListener,
	 * which reads these lists directly.
	 */
	private void createClicableForShape2() {
		Integer shape2toP2[] = {
				MkWidgetUtil.getDpAsPerResolutionX(345 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(295 * 1) };
		Integer shape2toP3[] = {
				MkWidgetUtil.getDpAsPerResolutionX(456 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(217 * 1) };
		Integer shape2toP5[] = {
				MkWidgetUtil.getDpAsPerResolutionX(525 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(260 * 1) };

		Integer shape2toP4[] = {
				MkWidgetUtil.getDpAsPerResolutionX(480 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(232 * 1) };
		Integer shape2toP6[] = {
				MkWidgetUtil.getDpAsPerResolutionX(554 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(276 * 1) };
		Integer shape2toP7[] = {
				MkWidgetUtil.getDpAsPerResolutionX(595 * 1),
				MkWidgetUtil.getDpAsPerResolutionX(305 * 1) };

		shape2ToPointA = new ArrayList<Integer[]>();

		shape2shapeNameA = new ArrayList<Integer>();

		// nextIndex records the point's name and returns the next index
		for (int i = 2; i < shape2.length - 1;) {
			// The index starts at 2 and the loop ends once it reaches shape2.length - 1, that is
			// 6, so corner 6 is never added to A's targets; the step comes from advanceIndex.
			shape2ToPointA.add(shape2[i]);
			i = IndexListUtil.advanceIndex(0, shape2shapeNameA, i, 1);

		}
		shape2ToPointB = new ArrayList<Integer[]>();
		shape2shapeNameB = new ArrayList<Integer>();
		for (int i = 3; i < shape2.length;) {
			// Same pattern from corner 3 up to the end of shape2, so corner 6 can be one of B's
			// targets.
			shape2ToPointB.add(shape2[i]);
			i = IndexListUtil.advanceIndex(0, shape2shapeNameB, i, 1);

		}

		shape2ToPointC = new ArrayList<Integer[]>();
		shape2shapeNameC = new ArrayList<Integer>();
		for (int i = 0; i < shape2.length; i++) {

			// Corners 2 to 5 become C's targets, each tagged 0.
			if (i != 0 && i != 1 && i != shape2.length - 1) {
				shape2ToPointC.add(shape2[i]);
				shape2shapeNameC.add(0);
			}
		}
		// shape2toP3 is appended with no tag added in this method; shape2shapeNameC then goes to
		// SpriteHelper.addIntToList with 1, whose return value starts shape2ToPointD.
		shape2ToPointC.add(shape2toP3);

		shape2ToPointD = SpriteHelper.addIntToList(1, shape2shapeNameC);

		shape2shapeNameD = new ArrayList<Integer>();
		for (int i = 0; i < shape2.length; i++) {
			// D's targets are corners 0 to 3 tagged 0, added after whatever addIntToList returned,
			// then shape2toP5.
			if (i != 4 && i != 5 && i != 6) {
				shape2ToPointD.add(shape2[i]);
				shape2shapeNameD.add(0);
			}
		}

		shape2ToPointD.add(shape2toP5);

		shape2ToPointE = SpriteHelper.addIntToList(1, shape2shapeNameD);

		shape2shapeNameE = new ArrayList<Integer>();
		for (int i = 0; i < shape2.length; i++) {

			// E's targets are corners 0, 1, 2 and 6 tagged 0, then shape2toP2 tagged 1 and
			// shape2toP4, whose tag comes from the addIntToList call that starts shape2ToPointF.
			if (i != 3 && i != 4 && i != 5) {
				shape2ToPointE.add(shape2[i]);
				shape2shapeNameE.add(0);
			}
		}
		shape2ToPointE.add(shape2toP2);
		shape2shapeNameE.add(1);
		shape2ToPointE.add(shape2toP4);

		shape2ToPointF = SpriteHelper.addIntToList(1, shape2shapeNameE);

		shape2shapeNameF = new ArrayList<Integer>();
		for (int i = 0; i < shape2.length; i++) {

			// F's targets are corners 0, 1, 5 and 6 tagged 0, then shape2toP6.
			if (i != 2 && i != 3 && i != 4) {
				shape2ToPointF.add(shape2[i]);
				shape2shapeNameF.add(0);
			}
		}
		shape2ToPointF.add(shape2toP6);

		shape2ToPointG = SpriteHelper.addIntToList(1, shape2shapeNameF);
		shape2shapeNameG = new ArrayList<Integer>();
		for (int i = 0; i < shape2.length; i++) {

			// G's targets are corners 0, 4, 5 and 6 tagged 0, then shape2toP7 with a 1 tag in
			// shape2shapeNameG.
			if (i != 1 && i != 2 && i != 3) {
				shape2ToPointG.add(shape2[i]);
				shape2shapeNameG.add(0);
			}
		}
		shape2ToPointG.add(shape2toP7);
		shape2shapeNameG.add(1);
	}

	/**
	 * Adds one square key of side keyboardButton to linearLayout: a centred TextView showing
	 * keyValue on the key background, handled by KeypadTouchListener. id must be 1000 plus the
	 * digit, or 1010 for the point, because KeypadTouchListener reads the digit from getId() %
	 * 1000 and treats 1010 as the point.
	 */
	private void createKey(final LinearLayout linearLayout, final int id,
			final int keyboardButton, final int color, final String keyValue) {

		// Keys 0 to 2, ids 1000 to 1002, open each column and get a top margin of 10 before
		// scaling; the rest get 9.
		int x = (id < 1003) ? 10 : 9;

		int marginTop = MkWidgetUtil.getDpAsPerResolutionX(x);

		LinearLayout.LayoutParams paramskeyboardButton = new LinearLayout.LayoutParams(
				keyboardButton, keyboardButton);

		paramskeyboardButton.setMargins(0, marginTop, 0, 0); // top

		TextView textview = new TextView(context);

		StyleHelper.setKeyLabel(textview, keyValue, color, id);

		// The point key uses text size 36 and the digits 22, both before the resolution ratio is
		// applied.
		MediaHelper.setTextSizeDp(textview, MkWidgetUtil
				.calculateTextDpAsPerResolutionRatio((id == 1010) ? 36 : 22));

		textview.setGravity(Gravity.CENTER);

		BitmapDrawable bitmap = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14"));

		textview.setBackground(bitmap);

		textview.setOnTouchListener(new KeypadTouchListener());

		linearLayout.addView(textview, paramskeyboardButton);

	}

	/**
	 * Gives viewv2 a rounded background in BgColor with a stroke of strokeWidth; the touch
	 * listeners swap between stroke 1 and 2 to show a press.
	 */
	private void drawRoundcornerRect(View viewv2, int BgColor, int cornerRadius,
			int strokeWidth, int strokeColor) {

		GradientDrawable drawable = EditTextUtil
				.createShape(BgColor, 0);
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(strokeWidth, strokeColor);

		viewv2.setBackground(drawable);

	}

	/**
	 * Fills the three keypad columns with digits 0 to 9 and a point key, moves the backspace image
	 * to the end of column 3, styles the Enter image, then points the keypad at areaedittext with
	 * an empty cached string. It needs loadContainer to have found areaedittext and the columns
	 * first.
	 */
	private void initKeyboard() {

		LinearLayout allCol;

		for (int i = 0; i < 10; i++) {
			allCol = keypadCol1;

			// Digits go round by i % 3: 0, 3, 6 and 9 in column 1, 1, 4 and 7 in column 2, and 2,
			// 5 and 8 in column 3.
			switch (i) {
			case 1:
			case 4:
			case 7:
				allCol = keypadCol2;
				break;
			case 2:
			case 5:
			case 8:
				allCol = keypadCol3;
			}

			createKey(allCol, i + 1000,
					MkWidgetUtil.getDpAsPerResolutionX(sellSize),
					Color.parseColor("#383838"), "" + i);
		}

		// The point key goes last in column 2, after 1, 4 and 7, with id 1010.
		createKey(keypadCol2, 1010,
				MkWidgetUtil.getDpAsPerResolutionX(sellSize),
				Color.parseColor("#383838"), "" + ".");

		ImageView imageView = (ImageView) findViewById(R.id.imageViewBckSp);

		// Removing and re-adding the backspace image puts it after the digits just added, at the
		// bottom of column 3.
		keypadCol3.removeView(imageView);

		keypadCol3.addView(imageView);

		imageView.setOnTouchListener(new KeypadTouchListener());
		BitmapDrawable bitmapbckSp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14"));

		imageView.setBackground(bitmapbckSp);

		imageView.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

		imageView = (ImageView) findViewById(R.id.imageViewEnter);

		imageView.setOnTouchListener(new KeypadTouchListener());
		BitmapDrawable bitmapbckgrnd = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27"));

		imageView.setBackground(bitmapbckgrnd);

		imageView.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		areaedittext.requestFocus();

		modEditTxt = areaedittext;
		modStr = "";

		// The caret starts at the field's selection start, which is where the first key press
		// inserts.
		cursorPos = modEditTxt.getSelectionStart() + 0;

	}

	/**
	 * Looks up every view from the inflated layout, sets backgrounds and listeners, adds the shape
	 * view and corner labels to canvasbacklayout, then builds the target lists and the keypad.
	 * initKeyboard must come after areaedittext and the three keypad columns are found above it.
	 */
	private void loadContainer() {

		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
        
        BitmapDrawable bitmapp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02"));
        
		toplayout.setBackground(bitmapp);

		
		bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
		BitmapDrawable bitmapl = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03"));
		bottombarlayout.setBackground(bitmapl);

		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);

		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		BitmapDrawable bitmapLayout = new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_11_07"));
		keypadLayout.setBackground(bitmapLayout);

		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// keypadtopLayout and upperlayout start clickable, so they take the touches that land on
		// them until the intro audio finishes and its completion handler turns that off.
		keypadtopLayout.setClickable(true);

		checkbtn = (Button) findViewById(R.id.checkbtn);
		BitmapDrawable bitmapbutton = new BitmapDrawable(getResources() ,MediaHelper.loadImage("t1_03_03"));
		checkbtn.setBackground(bitmapbutton);
		checkbtn.setOnClickListener(this);
		// checkbtn has both a click listener and a press-image touch listener; the touch listener
		// returns false, so the click still reaches onClick.
		checkbtn.setOnTouchListener(new buttonTouchListener());

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1,
				resetstrokeColor);
		// resetbtn and showAnsbtn get no click listener; MyButtonTouchListener runs their actions
		// itself on ACTION_UP.
		resetbtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1,
				resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

		hintbtn = (Button) findViewById(R.id.hintbtn);
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1,
				resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);

		welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnClickListener(this);
		
		bitmapp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12"));
		welldonealtmsglayout.setBackground(bitmapp);

		
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources() ,MediaHelper.loadImage("t1_02_11")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);

		areaedittext = (EditText) findViewById(R.id.areaedittext);
		
		BitmapDrawable bitmappd = new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_02_18"));

		areaedittext.setBackground(bitmappd);
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		// shapePointList holds the same Integer[] objects as shape2, in corner order, for
		// DrawMyShape to outline the shape.
		shapePointList = new ArrayList<Integer[]>();
		for (int i = 0; i < shape2.length; i++) {
			shapePointList.add(shape2[i]);
		}

		myGridView = new DrawMyShape(context, shapePointList,Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130,1);
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		// Lines, markers and length labels go to the separate canvas layouts rather than here, so
		// reset can clear each layer without touching the shape.
		canvasbacklayout.addView(myGridView);

		
		shape2Text.add("A");
		shape2Text.add("B");
		shape2Text.add("C");
		shape2Text.add("D");
		shape2Text.add("E");
		shape2Text.add("F");
		shapeTxtPointList = SpriteHelper.addStringToList(shape2Text,
				"G");

		for (int i = 0; i < shape2TextPos.length; i++) {
			shapeTxtPointList.add(shape2TextPos[i]);
		}
		canvasbacklayout.addView(new DrawText(context, shapeTxtPointList,
				shape2Text, textColorId, textSize));

		// Target lists are built here, before the first touch on the shape can reach
		// PointTouchListener.
		createClicableForShape2();

		initKeyboard();

	}

	/**
	 * After wait ms, plays the clip named temp; when it finishes, the player is released,
	 * upperlayout fades out over 100 ms and stops being clickable, and keypadtopLayout is hidden
	 * and made unclickable, which opens the screen to input.
	 */
	private void playMyAudio(final int number, final String temp,
			final int wait) {

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();

						AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
						alphaAnimation.setDuration(100);
						alphaAnimation.setStartOffset(0);
						alphaAnimation.setFillAfter(true);

						upperlayout.startAnimation(alphaAnimation);

						upperlayout.setClickable(false);

						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);

					}
				};

				MediaHelper.playMusic(temp, listener);
			}
		}, wait);

	}

	/**
	 * Judges the typed area. An accepted value shows a green well-done message with its close
	 * button hidden, a rejected one a red message with the close button enabled. Either way the
	 * field is disabled, checkbtn hidden and keypadtopLayout shown, so after a correct answer only
	 * reset restores input, while after a wrong one the close button also does.
	 */
	private void showAns() {
		String ansval = areaedittext.getText().toString();

		// Empty text and a lone point get a toast instead of being parsed.
		if (ansval.length() > 0 && !ansval.equalsIgnoreCase(".")) {
			double ansv = Float.parseFloat(ansval);

			// Accepts values within 0.3 of 16: 16 and 15.75 pass, 16.31 fails, and 16. fails
			// through the endsWith check even though it parses to 16.
			if (ansv >= (shape2Ans - 0.3) && ansv <= (shape2Ans + 0.3)
					&& !ansval.endsWith(".")) {
				areaedittext.setBackground(new BitmapDrawable(getResources() ,MediaHelper.loadImage("t1_02_10")));
				
				// The close button is hidden and disabled on success, leaving reset as the way
				// back to editing.
				if ((welldoneclosemsgbtn.getVisibility() == View.VISIBLE)) {
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);

				welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color
						.parseColor("#0f9c59"));
				// The message animates in only when it is not already showing, so repeated checks
				// do not restart the slide.
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil
							.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			} 
			else {

				// On a wrong answer the close button is shown and enabled so the learner can
				// dismiss the message and try again.
				if ((welldoneclosemsgbtn.getVisibility() == View.INVISIBLE)) {
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);

				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color
						.parseColor("#f44639"));
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil
							.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			}
			// Showing keypadtopLayout as clickable makes it take the touches that land on it while
			// the result is displayed.
			if (keypadtopLayout.getVisibility() == View.INVISIBLE) {

				keypadtopLayout.setVisibility(View.VISIBLE);

				keypadtopLayout.setClickable(true);
			}

			if (checkbtn.getVisibility() == View.VISIBLE) {
				checkbtn.setVisibility(View.INVISIBLE);
			}

			areaedittext.setEnabled(false);

		} else {

			ToastUtil.showToast(context,"Please enter a valid number.", 2);

		}
	}

	/**
	 * Press visuals for checkbtn and hintbtn: DOWN gives hintbtn a thicker stroke or another view
	 * a pressed image, and UP restores the normal look. Returning false lets the view's own
	 * handling continue, so its OnClickListener still fires.
	 */
	public class buttonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				if (v == hintbtn)
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2,
							resetstrokeColor);
				else
					v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_03_04")));

				break;

			case MotionEvent.ACTION_UP:

				if (v == hintbtn)
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1,
							resetstrokeColor);
				else
					v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_03_03")));
				break;

			}
			return false;
		}
	}

	/**
	 * Handles resetbtn and showAnsbtn entirely on touch: the stroke thickens on DOWN, and UP
	 * restores it and runs the button's action. Returning true consumes every event, so the action
	 * runs on UP wherever the finger is lifted.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				drawRoundcornerRect(v, hintbgColor, corRadius, 2,
						resetstrokeColor);
				break;

			case MotionEvent.ACTION_UP:

				drawRoundcornerRect(v, hintbgColor, corRadius, 1,
						resetstrokeColor);

				if (v == resetbtn) {

					canvaslinelayout.removeAllViews();

					canvascirclelayout.removeAllViews();

					canvasnumberlayout.removeAllViews();

					areaedittext.setText("");

					// The E flags and perpendicularLineNo must be cleared along with the number
					// layer, or the next E perpendicular would be named from counts left by lines
					// that are no longer shown.
					for (int i = 0; i < perpendicularLineNo.length; i++) {
						perpendicularLineNo[i] = 0;

					}

					isPerDrawnOnE[0] = 0;

					isPerDrawnOnE[1] = 0;

					cursorPos = 0;

					// The message is animated away only if it is showing, so pressing reset with
					// no message open does nothing here.
					if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {

						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
								MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
					}

					if (checkbtn.getVisibility() == View.INVISIBLE) {
						checkbtn.setVisibility(View.VISIBLE);

					}

					areaedittext.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_02_09")));

					areaedittext.setEnabled(true);

					if (keypadtopLayout.getVisibility() == View.VISIBLE) {

						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				} else if (v == showAnsbtn) {
					new HintDialogClass((Activity) getContext(),
							"t1_02_21").show();
				}

				break;

			}

			return true;
		}

	}

	/**
	 * Click entry for checkbtn, hintbtn and the message close button, matched by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbtn:
			showAns();
			break;
		case R.id.hintbtn:
			new HintDialogClass((Activity) getContext(), "t1_02_01").show();
			break;
		// Closing the message undoes what showAns set up: the message animates away,
		// keypadtopLayout hides, checkbtn returns and the field is editable again.
		case R.id.welldoneclosemsgbtn:
			if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {

				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
						MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if (keypadtopLayout.getVisibility() == View.VISIBLE) {

				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			if (checkbtn.getVisibility() == View.INVISIBLE) {
				checkbtn.setVisibility(View.VISIBLE);

			}

			areaedittext.setEnabled(true);
			break;

		}

	}

	/**
	 * Turns a drag into a line: DOWN picks the corner and shows its allowed targets, MOVE redraws
	 * a default-coloured rubber-band line to the clamped finger, and UP replaces it with a
	 * coloured line and length label if it ends on a target, or else removes it. Its state lives
	 * in the outer fields startX, startY, endX, endY, modCornerVal and islineDraw.
	 */
	public class PointTouchListener implements View.OnTouchListener {

		/**
		 * Most recent line view this listener added.
		 */
		public View linev;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();

				// Snap the touch to the tolerance grid
				startX -= startX % fingureTolelence;

				startY -= startY % fingureTolelence;

				// Cleared before the corner search so a touch off every corner leaves no selection
				// from the last gesture.
				modCornerVal = -1;

				islineDraw = false;

				// Every candidate corner is tested, so if two windows overlap the last match wins.
				// A start that matches no corner leaves modCornerVal at -1, and then MOVE and UP
				// draw nothing. The test uses the raw touch position: at unit scale with a tolerance
				// of 24, a touch at x 330 lies in [321, 369) around corner x 345.
				for (int i = 0; i < shape2.length; i++) {
					if ((int) event.getX() >= (shape2[i][0] - fingureTolelence)
							&& (int) event.getX() < (shape2[i][0] + fingureTolelence)
							&& (int) event.getY() >= (shape2[i][1] - fingureTolelence)
							&& (int) event.getY() < (shape2[i][1] + fingureTolelence)) {
						startX = shape2[i][0];
						startY = shape2[i][1];
						modCornerVal = i;
					}

				}

				// On a hit, a click sound plays and the circle layer is rebuilt: a ring at the
				// chosen corner plus the markers of that corner's target list, replacing the
				// markers of any earlier gesture.
				if (modCornerVal != -1) {

					MediaHelper.playSfx();

					canvascirclelayout.removeAllViews();

					canvascirclelayout
							.addView(new drawFromPointCircle(context,
									new Point(shape2[modCornerVal][0],
											shape2[modCornerVal][1]),
									MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10),
									MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"),
									Color.parseColor("#4087FF"), Color
											.parseColor("#3B84FF")));

					// Corner index to list: 0 uses A, 1 B, 2 G, 3 F, 4 E, 5 D and 6 C. UP uses the
					// same mapping, so the markers shown match the targets tested.
					if (modCornerVal == 0) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointA, shape2shapeNameA,
										toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 1) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointB, shape2shapeNameB,
										toPointCircleColorId, toPointRectColorId));
					}

					else if (modCornerVal == 2) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointG, shape2shapeNameG,
										toPointCircleColorId, toPointRectColorId));
					}

					else if (modCornerVal == 3) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointF, shape2shapeNameF,
										toPointCircleColorId, toPointRectColorId));
					}

					else if (modCornerVal == 4) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointE, shape2shapeNameE,
										toPointCircleColorId, toPointRectColorId));
					}

					else if (modCornerVal == 5) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointD, shape2shapeNameD,
										toPointCircleColorId, toPointRectColorId));
					}

					else if (modCornerVal == 6) {
						canvascirclelayout
								.addView(new drawToPoint(context, toRadius,
										shape2ToPointC, shape2shapeNameC,
										toPointCircleColorId, toPointRectColorId));
					}

				}
				break;

			case MotionEvent.ACTION_MOVE:

				// These values are kept after the gesture's last MOVE and read again in UP.
				endX = (int) event.getX();
				endY = (int) event.getY();

				restrictMovement();
				if (modCornerVal != -1) {

					// Each MOVE removes the previous rubber-band line before adding the new one,
					// so at most one is on screen; this relies on it still being the last child of
					// canvaslinelayout.
					if (islineDraw) {
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()
										- 1);
					}

					linev = new DrawShapeLine(context, startX, startY, endX,
							endY, defaultLineColor,2,true);

					canvaslinelayout.addView(linev);

					islineDraw = true;

				}

				break;

			case MotionEvent.ACTION_UP:

				int indx = -1;
				int i;

				// Nothing is committed unless DOWN hit a corner and at least one MOVE drew a line;
				// the end point tested is the clamped position from the last MOVE.
				if (modCornerVal != -1 && islineDraw) {

					if (modCornerVal == 0) {
						// Every target in the list is tested; on a match the rubber band is
						// replaced by a line to the exact target point in its tag colour, with a
						// length label near its midpoint.
						for (i = 0; i < shape2ToPointA.size(); i++) {
							Integer[] drawToPoint = shape2ToPointA.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								// Tag 0 gives toLineColor, any other tag toperLineColor.
								int col = shape2shapeNameA.get(i) == 0 ? toLineColor
										: toperLineColor;

								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								// Length in secsize units. These are integer divisions, so at unit
								// scale with secsize 50, x 541 gives 10 and 345 gives 6 before
								// Math.round sees them; each coordinate is cut to a whole number
								// of units first.
								int ax = Math.round(startX / secsize);
								int bx = Math.round(drawToPoint[0]
										/ secsize);
								int ay = Math.round(startY / secsize);
								int by = Math.round(drawToPoint[1]
										/ secsize);

								float pang = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(ay, by, (ax - bx) * (ax - bx)));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								// Label anchor: when the target lies right of or level with the
								// start, the midpoint start + (target - start) / 2 is used, so 345
								// to 541 gives 443; otherwise ViewHelper.computeIndexOffset
								// supplies it.
								int relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2, startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								int rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								// The label sits 4 right of and 4 above the anchor.
								DrawSingleText dsh = new DrawSingleText(context,
										relx + 4, rely - 4, angtxt+"",
										col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}
					}

					else if (modCornerVal == 1) {
						for (i = 0; i < shape2ToPointB.size(); i++) {
							Integer[] drawToPoint = shape2ToPointB.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameB.get(i) == 0 ? toLineColor
										: toperLineColor;

								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								int ax = Math.round(startX / secsize);
								int bx = Math.round(drawToPoint[0]
										/ secsize);
								int ay = Math.round(startY / secsize);
								int by = Math.round(drawToPoint[1]
										/ secsize);

								float pang = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(ay, by, (ax - bx) * (ax - bx)));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								int relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2,startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								int rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2,startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								DrawSingleText dsh = new DrawSingleText(context,
										relx + 4, rely - 4, angtxt+"",
										col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}
					}

					else if (modCornerVal == 2) {
						for (i = 0; i < shape2ToPointG.size(); i++) {
							Integer[] drawToPoint = shape2ToPointG.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameG.get(i) == 0 ? toLineColor
										: toperLineColor;

								// A tagged target in the G list also gets a C' label 15 to its
								// right.
								if (col == toperLineColor) {
									canvasnumberlayout
											.addView(new DrawSingleText(
													context, drawToPoint[0] + 15,
													drawToPoint[1], "C'",
													textColorId, textSize));
								}
								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								// This branch divides as floats, so lengths keep their fractions:
								// at unit scale, corner 2 at (541, 393) to corner 5 at (442, 393)
								// gives 99 / 50 = 1.98.
								float ax = (float) startX / secsize;
								float bx = (float) drawToPoint[0] / secsize;
								float ay = (float) startY / secsize;
								float by = (float) drawToPoint[1] / secsize;

								float pang = (float) Math.sqrt((ax - bx)
										* (ax - bx) + (ay - by) * (ay - by));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								float relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2, startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								float rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								// Here the length label sits 4 below the anchor rather than 4
								// above it as in the integer branches.
								DrawSingleText dsh = new DrawSingleText(context,
										(int) relx + 4, (int) rely + 4,
										angtxt+"", col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}
					}

					else if (modCornerVal == 3) {
						for (i = 0; i < shape2ToPointF.size(); i++) {
							Integer[] drawToPoint = shape2ToPointF.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameF.get(i) == 0 ? toLineColor
										: toperLineColor;

								// Tagged F targets get a D' label 20 to the right, and this
								// branch's length label sits 14 below the anchor.
								if (col == toperLineColor) {
									canvasnumberlayout
											.addView(new DrawSingleText(
													context, drawToPoint[0] + 20,
													drawToPoint[1], "D'",
													textColorId, textSize));
								}

								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								float ax = (float) startX / secsize;
								float bx = (float) drawToPoint[0] / secsize;
								float ay = (float) startY / secsize;
								float by = (float) drawToPoint[1] / secsize;

								float pang = (float) Math.sqrt((ax - bx)
										* (ax - bx) + (ay - by) * (ay - by));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								float relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2, startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								float rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								DrawSingleText dsh = new DrawSingleText(context,
										(int) relx + 4, (int) rely + 14,
										angtxt+"", col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}
					}

					else if (modCornerVal == 4) {
						for (i = 0; i < shape2ToPointE.size(); i++) {
							Integer[] drawToPoint = shape2ToPointE.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameE.get(i) == 0 ? toLineColor
										: toperLineColor;

								// Tagged E targets get E', E'' or E. The first line to each of the
								// two target slots claims the next name from
								// perpendicularLineNo[4], 0 giving E' and 1 giving E'', so drawing
								// to index 5 first and then to the other gives E' then E''; a
								// second line to a slot already used leaves eperStr at E.
								if (col == toperLineColor) {
									String eperStr = "E";
									// Index 5's label goes 15 to the right of its target; the
									// other tagged target's label goes 25 to the left.
									if (i == 5) {
										if (isPerDrawnOnE[0] == 0) {
											if (perpendicularLineNo[4] == 0) {
												eperStr = "E'";
											} else if (perpendicularLineNo[4] == 1) {
												eperStr = "E''";
											}
											isPerDrawnOnE[0] += 1;

											perpendicularLineNo[4] += 1;

										}
										canvasnumberlayout
												.addView(new DrawSingleText(
														context,
														drawToPoint[0] + 15,
														drawToPoint[1], eperStr,
														textColorId, textSize));

									} else {

										if (isPerDrawnOnE[1] == 0) {
											if (perpendicularLineNo[4] == 0) {
												eperStr = "E'";
											} else if (perpendicularLineNo[4] == 1) {
												eperStr = "E''";
											}

											isPerDrawnOnE[1] += 1;

											perpendicularLineNo[4] += 1;

										}

										canvasnumberlayout
												.addView(new DrawSingleText(
														context,
														drawToPoint[0] - 25,
														drawToPoint[1], eperStr,
														textColorId, textSize));
									}

								}
								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								int ax = Math.round(startX / secsize);
								int bx = Math.round(drawToPoint[0]
										/ secsize);
								int ay = Math.round(startY / secsize);
								int by = Math.round(drawToPoint[1]
										/ secsize);

								float pang = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(ay, by, (ax - bx) * (ax - bx)));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								int relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2,startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								int rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								DrawSingleText dsh = new DrawSingleText(context,
										relx + 4, rely - 4, angtxt+"",
										col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}
					}

					else if (modCornerVal == 5) {
						for (i = 0; i < shape2ToPointD.size(); i++) {
							Integer[] drawToPoint = shape2ToPointD.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameD.get(i) == 0 ? toLineColor
										: toperLineColor;

								// Tagged D targets get an F' label 15 to the right, as the other
								// primed labels do.
								if (col == toperLineColor) {
									canvasnumberlayout
											.addView(new DrawSingleText(
													context, drawToPoint[0] + 15,
													drawToPoint[1], "F'",
													textColorId, textSize));
								}
								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								int ax = Math.round(startX / secsize);
								int bx = Math.round(drawToPoint[0]
										/ secsize);
								int ay = Math.round(startY / secsize);
								int by = Math.round(drawToPoint[1]
										/ secsize);

								float pang = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(ay, by, (ax - bx) * (ax - bx)));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								int relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2,startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								int rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								DrawSingleText dsh = new DrawSingleText(context,
										relx + 4, rely - 4, angtxt+"",
										col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}

					}

					else if (modCornerVal == 6) {
						for (i = 0; i < shape2ToPointC.size(); i++) {
							Integer[] drawToPoint = shape2ToPointC.get(i);
							if (endX >= (drawToPoint[0] - fingureTolelence)
									&& endX < (drawToPoint[0] + fingureTolelence)
									&& endY >= (drawToPoint[1] - fingureTolelence)
									&& endY < (drawToPoint[1] + fingureTolelence)) {

								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int col = shape2shapeNameC.get(i) == 0 ? toLineColor
										: toperLineColor;

								// Tagged C targets get a G' label 15 to the right.
								if (col == toperLineColor) {
									canvasnumberlayout
											.addView(new DrawSingleText(
													context, drawToPoint[0] + 15,
													drawToPoint[1], "G'",
													textColorId, textSize));
								}
								linev = new DrawShapeLine(context, startX,
										startY, drawToPoint[0],
										drawToPoint[1], col,2,true);

								canvaslinelayout.addView(linev);

								indx = i;

								islineDraw = true;

								int ax = Math.round(startX / secsize);
								int bx = Math.round(drawToPoint[0]
										/ secsize);
								int ay = Math.round(startY / secsize);
								int by = Math.round(drawToPoint[1]
										/ secsize);

								float pang = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(ay, by, (ax - bx) * (ax - bx)));

								NumberFormat nf = CommonHelper.maxFractionDigitsFormat(2);

								int relx = (startX > drawToPoint[0]) ? ViewHelper
										.computeIndexOffset(drawToPoint[0],startX, 2, startX)
										: startX
												+ ((drawToPoint[0] - startX) / 2);
								int rely = (startY > drawToPoint[1]) ? ViewHelper
										.computeIndexOffset(drawToPoint[1],startY, 2, startY)
										: startY
												+ ((drawToPoint[1] - startY) / 2);

								String angtxt = (nf.format(pang));

								DrawSingleText dsh = new DrawSingleText(context,
										relx + 4, rely - 4, angtxt+"",
										col, textSize);

								canvasnumberlayout.addView(dsh);

								startX = 0;
								startY = 0;
							}
						}

					}

				}

				// When the lift matched no target, the rubber-band line is removed, so only
				// committed lines stay on canvaslinelayout.
				if (indx == -1 && islineDraw) {
					canvaslinelayout.removeViewAt(canvaslinelayout
							.getChildCount() - 1);
					islineDraw = false;
				}

				break;

			default:
				break;
			}

			// Returning true from DOWN keeps MOVE and UP for this gesture coming to this listener.
			return true;

		}

	}

	public class EditTextClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			((InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);

			EditText etr = (EditText) v;

			cursorPos = etr.getSelectionStart() + 0;

			if (keypadtopLayout.getVisibility() == View.VISIBLE) {

				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			modEditTxt = etr;

			modStr = modEditTxt.getText().toString();
		}

	}

	/**
	 * Takes over touches on the answer field: DOWN focuses it, hides the system keyboard and shows
	 * the pressed background; UP restores the background, hides keypadtopLayout and makes this
	 * field the keypad's target. Returning true keeps the EditText's own touch handling from
	 * running, so the system keyboard and touch caret placement are bypassed.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			EditText etr;
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				v.requestFocus();
				((InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);

				v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_02_09")));

				break;

			case MotionEvent.ACTION_UP:

				v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_02_18")));

				if (keypadtopLayout.getVisibility() == View.VISIBLE) {

					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}

				etr = (EditText) v;

				modEditTxt = etr;

				modStr = modEditTxt.getText().toString();

				// The caret goes to the end of the text, for example 3 for 16., so new keys
				// append.
				cursorPos = modStr.length();

				break;

			default:
				break;

			}

			return true;
		}
	}

	/**
	 * Handles every keypad key: DOWN shows a pressed image, and UP restores it and then deletes,
	 * checks or inserts. Backspace and the character keys refresh modStr afterwards; Enter returns
	 * early after showAns.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage( (v.getId() == R.id.imageViewEnter) ? "t1_02_28" : "t1_11_15")));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_11_14")));
					// The value deleteCharacter returns becomes cursorPos, so the next key edits
					// at that place.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_02_27")));
					showAns();
					return true;
				default:
					v.setBackground(new BitmapDrawable(getResources() , MediaHelper.loadImage("t1_11_14")));
					// Length cap: 2 characters without a point, 5 once a point is present or being
					// typed. With 16, a third digit is refused, the point is accepted to give 16.,
					// and digits then fill up to 16.25.
					int len = (modStr.contains(".") || v.getId() == 1010) ? 5 : 2;
					if (modStr.length() < len) {

						// The point is inserted at most once; a digit key's character comes from
						// its id, 1007 giving 7.
						if (v.getId() == 1010) {
							if (!modStr.contains("."))
								cursorPos = MediaHelper.insertText(modEditTxt, ".",
										cursorPos);
						} else {
							cursorPos = MediaHelper.insertText(modEditTxt, ""
									+ (v.getId() % 1000), cursorPos);
						}
					}

				}
				// The cached text is resynced after each edit so the next length check and point
				// test see the field as it now is.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}

	// Keeps the drag end point inside the drawing area
	private void restrictMovement() {

		// At unit scale the end point is held to x 343 to 735 and y 147 to 392. A drag released at
		// x 800 is held at 735, which still lies in corner 1's window [712, 760), so overshooting
		// the right edge can still land on that corner.
		if (endX < MkWidgetUtil.getDpAsPerResolutionX(343)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(343);
		} else if (endX > MkWidgetUtil.getDpAsPerResolutionX(735)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(735);
		}

		if (endY < MkWidgetUtil.getDpAsPerResolutionX(147)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(147);
		} else if (endY > MkWidgetUtil.getDpAsPerResolutionX(392)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(392);
		}

	}
}
