/*
 * Runs an interactive geometry screen: the learner drags lines from the vertices of a six-point
 * polygon to allowed target points, sees each line's length in grid cells, and types an area on an
 * on-screen keypad that is checked against a fixed range. The constructor inflates the layout and
 * calls loadContainer, which fetches every view and builds the shape and label views, the
 * per-vertex target lists and the keypad, all before the intro audio is queued. PointTouchListener
 * carries each gesture through ACTION_DOWN (pick a vertex, show its targets), ACTION_MOVE (redraw
 * a rubber-band line) and ACTION_UP (snap to a target or discard), sharing the start, end,
 * picked-vertex and line-drawn fields. Keypad keys write into modEditTxt at cursorPos, and
 * showAns, reached from the check button or the enter key, locks input until the message is closed
 * or reset clears the canvas layers and counters.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc17;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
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

import androidx.recyclerview.widget.StyleHelper;
import util.IndexListUtil;
import ui.ToastUtil;

/**
 * One compound view holding all state for the screen; it is the click listener for the check, hint
 * and message-close buttons, while reset, show-answer, keypad, field and drawing touches go
 * through the inner touch listeners.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * The three canvas layers are kept apart so each can be cleared on its own: canvaslinelayout
	 * holds drawn lines, canvascirclelayout the picked-vertex highlight and target markers, and
	 * canvasnumberlayout the length and prime labels. keypadtopLayout, while visible and
	 * clickable, takes the touches that land on it and is used to lock the keypad after a check.
	 */
	private RelativeLayout toplayout, bottombarlayout, welldonealtmsglayout,
			upperlayout, canvaslinelayout, canvascirclelayout,
			canvasnumberlayout, keypadLayout, keypadtopLayout,
			canvasbacklayout;
	/**
	 * checkbtn and hintbtn act through onClick; resetbtn and showAnsbtn have no click listener and
	 * act in MyButtonTouchListener on ACTION_UP.
	 */
	private Button checkbtn, resetbtn, hintbtn, showAnsbtn,
			welldoneclosemsgbtn;
	private TextView welldonemsgtxtview;
	private EditText areaedittext;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;

	// variables for shape
	public ArrayList<Integer[]> shape4ToPointA, shape4ToPointB, shape4ToPointC,
			shape4ToPointD, shape4ToPointE, shape4ToPointF;
	/**
	 * shapePointList holds the polygon vertices handed to the shape view; shapeTxtPointList holds
	 * the label positions handed to DrawText, index-aligned with shape4Text.
	 */
	private ArrayList<Integer[]> shapeTxtPointList, shapePointList;
	// 0 -> Original Point , 1 -> Mirror Point
	public ArrayList<Integer> shape4shapeNameA, shape4shapeNameB,
			shape4shapeNameC, shape4shapeNameD, shape4shapeNameE,
			shape4shapeNameF;

	private final float shape2Ans = 15.5F;

	private final int sellSize = 49;
	/**
	 * Half-width of the square hit window used for vertices and targets: a point counts when it
	 * lies in [p - tol, p + tol) on both axes, so at 24 scaled units the window is 48 wide. The
	 * same value is the snap step on ACTION_DOWN.
	 */
	private final int fingureTolelence = MkWidgetUtil
			.getDpAsPerResolutionX(24);

	/**
	 * True while the last child of canvaslinelayout is a line added during the current gesture, so
	 * the next MOVE or UP removes that child before adding another; ACTION_DOWN resets it, so
	 * lines stored in earlier gestures are never removed.
	 */
	private boolean islineDraw = false;
	/**
	 * startX/startY are the gesture origin, moved onto the picked vertex on ACTION_DOWN and zeroed
	 * once a line is stored; modCornerVal is the picked index into shape4, or -1 when the press
	 * missed every vertex; endX/endY are the last ACTION_MOVE position after restrictMovement, and
	 * ACTION_UP matches targets against these rather than the UP event's own coordinates.
	 */
	private int startX, startY, modCornerVal, endX, endY;

	/**
	 * The field the keypad edits: areaedittext from initKeyboard, or whichever field
	 * EditTextTouchListener last received. modStr is refreshed from its text after each key and is
	 * what the length limit and single-point check read.
	 */
	private EditText modEditTxt;
	public String modStr = "";
	public Context context;
	private RelativeLayout rootContainer;
	public View myGridView;

	/**
	 * Per-vertex count of prime labels already handed out for lines to perpendicular feet; only
	 * indices 2 (C) and 3 (D) change. With a count of 0 the next new foot is labelled with one
	 * prime, with 1 it gets two primes, and with more it gets an empty label. Reset zeroes every
	 * entry.
	 */
	public int perpendicularLineNo[] = { 0, 0, 0, 0, 0, 0 };

	/**
	 * Builds the screen in a fixed order: inflate and attach the layout, let loadContainer fetch
	 * and wire every view, then queue the intro audio, whose completion handler uses upperlayout
	 * and keypadtopLayout and so needs loadContainer to have run. The destroy listener disposes
	 * the view and releases the shared player when the screen goes away.
	 */
	public CustomView(Context context) {
		super(context);

		MediaHelper.chapterId = "cbse_g08_s01_l11";
		this.context = context;

		LayoutInflater _inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout attributes from XML are not applied;
		// addView then attaches it with default layout params.
		rootContainer = (RelativeLayout) _inflater
				.inflate(R.layout.cbse_g08_s01_l11_t01_sc09, null);
		addView(rootContainer);

		loadContainer();
		// Play Startng Audio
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
	 * Runs a fade from alpha a1 to a2 together with a move from (b1, c1) to (b2, c2), both lasting
	 * duration ms after an sOffset ms delay, with the end state kept. showAns calls it with 0, 1,
	 * 200, 0 and a y move from 60 dp to 0, so the message fades in over 200 ms while sliding up 60
	 * dp into place.
	 */
	private void animSet(View viewID, float a1, float a2, int duration,
			int sOffset, float b1, float b2, float c1, float c2) {
		AlphaAnimation fade = StyleHelper.setVisibleAndNewFade(viewID, a1, a2); // fade effect
		fade.setDuration(duration);
		fade.setStartOffset(sOffset);
		fade.setFillAfter(true);
		TranslateAnimation move = new TranslateAnimation(b1, b2, c1, c2); // move effect
		move.setDuration(duration);

		AnimationSet animset = ViewHelper.createDelayedAnimationSet(move, sOffset, true,
				true);// fade and move effect at one time
		CommonHelper.setFillAfterAndAddBoth(animset, true, fade, move);
		viewID.startAnimation(animset);
	}

	// Vertices of the polygon
	public Integer[][] shape4 = {
			{ MkWidgetUtil.getDpAsPerResolutionX(345),
					MkWidgetUtil.getDpAsPerResolutionX(392) },
			{ MkWidgetUtil.getDpAsPerResolutionX(588),
					MkWidgetUtil.getDpAsPerResolutionX(392) },
			{ MkWidgetUtil.getDpAsPerResolutionX(540),
					MkWidgetUtil.getDpAsPerResolutionX(295) },
			{ MkWidgetUtil.getDpAsPerResolutionX(491),
					MkWidgetUtil.getDpAsPerResolutionX(245) },
			{ MkWidgetUtil.getDpAsPerResolutionX(491),
					MkWidgetUtil.getDpAsPerResolutionX(148) },
			{ MkWidgetUtil.getDpAsPerResolutionX(345),
					MkWidgetUtil.getDpAsPerResolutionX(245) } };

	public ArrayList<String> shape4Text = new ArrayList<String>();
	// Point Labels
	public Integer shape4TextPos[][] = {
			{ MkWidgetUtil.getDpAsPerResolutionX(325),
					MkWidgetUtil.getDpAsPerResolutionX(403) },
			{ MkWidgetUtil.getDpAsPerResolutionX(600),
					MkWidgetUtil.getDpAsPerResolutionX(403) },
			{ MkWidgetUtil.getDpAsPerResolutionX(551),
					MkWidgetUtil.getDpAsPerResolutionX(305) },
			{ MkWidgetUtil.getDpAsPerResolutionX(505),
					MkWidgetUtil.getDpAsPerResolutionX(252) },
			{ MkWidgetUtil.getDpAsPerResolutionX(482),
					MkWidgetUtil.getDpAsPerResolutionX(138) },
			{ MkWidgetUtil.getDpAsPerResolutionX(325),
					MkWidgetUtil.getDpAsPerResolutionX(256) } };

	// Shape Length
	private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);

	private int textSize = (int) MediaHelper.getTextSizePx(16);
	private int textColorId = Color.parseColor("#D8195F");
	/**
	 * toLineColor marks a line to a polygon vertex (flag 0), toperLineColor a line to a
	 * perpendicular foot (flag 1), and defaultLineColor the rubber-band line while dragging.
	 */
	private int toperLineColor = Color.parseColor("#0097A7");
	private int toLineColor = Color.parseColor("#EC417A");
	private int defaultLineColor = Color.parseColor("#383838");

	/**
	 * Eight-digit ARGB strings with a low alpha byte, so the target circles and squares are drawn
	 * partly transparent over the shape.
	 */
	private int toPointCircleColorId = Color.parseColor("#30EF3C79");
	private int toPointRectColorId = Color.parseColor("#300AC2Dc");

	private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);

	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");
	private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);// round
																	// corner
																	// Radius
	private int hintbgColor = Color.parseColor("#00000000");
	/**
	 * Outline colour for the hint, reset and show-answer buttons; the touch listeners redraw the
	 * outline 2 px wide while pressed and 1 px when released.
	 */
	private int resetstrokeColor = Color.parseColor("#42A5F5");

	// Whether the perpendicular label at each mirror point has been drawn
	private int[] isPerDrawnOnC = { 0, 0 }, isPerDrawnOnD = { 0, 0 };

	/**
	 * Fetches and styles every view, wires the listeners, adds the shape view and the
	 * vertex-letter view to canvasbacklayout, then builds the target lists and the keypad.
	 * initKeyboard comes last because it reads areaedittext and the three keypad columns fetched
	 * earlier.
	 */
	private void loadContainer() {

		// Upper Two Layout Top and Botom Key-pad
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_02")));
		bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_03")));

		// canvas Layout
		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_07")));
		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Clickable so that while it is visible it consumes touches instead of letting them
		// through to the views beneath.
		keypadtopLayout.setClickable(true);

		// Button Layout
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// buttonTouchListener returns false, so after it swaps in the pressed image the click
		// still reaches onClick and runs showAns.
		checkbtn.setOnTouchListener(new buttonTouchListener());
		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1,
				resetstrokeColor);
		// MyButtonTouchListener consumes every event, so reset and show-answer act on ACTION_UP
		// there and never raise a click.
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
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_11")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Stays clickable until the intro audio finishes; playMyAudio then fades it out and turns
		// clicking off so touches pass through it.
		upperlayout.setClickable(true);

		areaedittext = (EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_18")));
		// The listener consumes the field's touches and hides the soft keyboard, so text only
		// arrives through the on-screen keypad; long press is off so no text-selection menu
		// appears.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		// Show Grid
		shapePointList = new ArrayList<Integer[]>();
		// The rows are added by reference, so shapePointList and shape4 share the same Integer[]
		// arrays.
		for (int i = 0; i < shape4.length; i++) {
			shapePointList.add(shape4[i]);
		}

		myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"),
				Color.parseColor("#cacaca"), 130, 1);
		// Every drawing gesture on the shape goes through PointTouchListener, whose onTouch
		// returns true for all events.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		// The shape view is added before the letter view, so the letters are drawn on top of it.
		canvasbacklayout.addView(myGridView);

		shape4Text.add("A");
		shape4Text.add("B");
		shape4Text.add("C");
		shape4Text.add("D");
		shape4Text.add("E");
		shapeTxtPointList = SpriteHelper.addStringToList(shape4Text, "F");
		// Label positions are appended in shape4TextPos order, which must match the order of the
		// letters in shape4Text so each letter lands next to its vertex.
		for (int i = 0; i < shape4TextPos.length; i++) {
			shapeTxtPointList.add(shape4TextPos[i]);
		}

		// Show Ponloygon Text
		canvasbacklayout.addView(new DrawText(context, shapeTxtPointList,
				shape4Text, textColorId, textSize));

		// Create Clickable Point Shape4
		createClicableForShape2();
		initKeyboard();

	}

	// All Point of Shape
	private void createClicableForShape2() {

		// Perpendicular feet worked out from the vertices: C (345, 295) is level with vertex C
		// (540, 295) on edge AF at x 345, and C1 (541, 393) lies below it on edge AB at y 392. D
		// (491, 393) lies below vertex D (491, 245) on AB, and E (446, 178) is the foot from D
		// onto EF: projecting D minus E, (0, 97), onto EF's direction (-146, 97) gives t = 9409 /
		// 30725 ≈ 0.31, and E + t(-146, 97) ≈ (446, 178).
		Integer[] C = {
				MkWidgetUtil.getDpAsPerResolutionX(345),
				MkWidgetUtil.getDpAsPerResolutionX(295) },
				D = {
						MkWidgetUtil.getDpAsPerResolutionX(491),
						MkWidgetUtil.getDpAsPerResolutionX(393) },
				C1 = {
						MkWidgetUtil.getDpAsPerResolutionX(541),
						MkWidgetUtil.getDpAsPerResolutionX(393) },
				E = {
						MkWidgetUtil.getDpAsPerResolutionX(446),
						MkWidgetUtil.getDpAsPerResolutionX(178) };

		// Target points for corner A
		shape4ToPointA = new ArrayList<Integer[]>();
		shape4shapeNameA = new ArrayList<Integer>();
		for (int i = 2; i < shape4.length - 1; i = IndexListUtil.advanceIndex(0,
				shape4shapeNameA, i, 1)) {
			shape4ToPointA.add(shape4[i]);
		}

		shape4ToPointB = new ArrayList<Integer[]>();
		shape4shapeNameB = new ArrayList<Integer>();
		for (int i = 3; i < shape4.length; i = IndexListUtil.advanceIndex(0,
				shape4shapeNameB, i, 1)) {
			shape4ToPointB.add(shape4[i]);
		}

		// Target points for corner C
		shape4ToPointC = new ArrayList<Integer[]>();
		shape4shapeNameC = new ArrayList<Integer>();
		// Vertex C gets A, E and F (shape4 indices 0, 4, 5 as list entries 0 to 2, flag 0), then
		// its foot on AF at list index 3 (flag 1) and its foot on AB at index 4; the ACTION_UP
		// branch for C relies on index 3 being the AF foot.
		for (int i = 0; i < shape4.length; i++) {
			if (i != 1 && i != 2 && i != 3) {
				shape4ToPointC.add(shape4[i]);
				shape4shapeNameC.add(0);
			}
		}
		shape4ToPointC.add(C);
		shape4shapeNameC.add(1);
		shape4ToPointC.add(C1);
		// Target points for corner D
		shape4ToPointD = SpriteHelper.addIntToList(1, shape4shapeNameC);
		shape4shapeNameD = new ArrayList<Integer>();
		// Vertex D gets A, B and F (shape4 indices 0, 1, 5 as list entries 0 to 2, flag 0), then
		// its foot on AB at list index 3 (flag 1) and its foot on EF at index 4.
		for (int i = 0; i < shape4.length; i++) {
			if (i != 2 && i != 3 && i != 4) {
				shape4ToPointD.add(shape4[i]);
				shape4shapeNameD.add(0);
			}
		}
		shape4ToPointD.add(D);
		shape4shapeNameD.add(1);
		shape4ToPointD.add(E);

		shape4ToPointE = SpriteHelper.addIntToList(1, shape4shapeNameD);
		shape4shapeNameE = new ArrayList<Integer>();
		// Vertex E gets A, B and C (shape4 indices 0, 1, 2, flag 0).
		for (int i = 0; i < shape4.length; i++) {
			if (i != 3 && i != 4 && i != 5) {
				shape4ToPointE.add(shape4[i]);
				shape4shapeNameE.add(0);
			}
		}
		// Target points for corner F
		shape4ToPointF = new ArrayList<Integer[]>();
		shape4shapeNameF = new ArrayList<Integer>();
		for (int i = 1; i < 4; i = IndexListUtil.advanceIndex(0,
				shape4shapeNameF, i, 1)) {
			shape4ToPointF.add(shape4[i]);
		}
	}

	/**
	 * Adds one key to a column as a square TextView. Ids below 1003 (keys 0, 1 and 2, the first in
	 * each column) get a 10 dp top margin and the rest 9 dp; the point key, id 1010, gets text
	 * size 36 against 22 for digits. KeypadTouchListener decodes each key from its view id,
	 * expecting 1000 plus the digit and 1010 for the point.
	 */
	private void createKey(LinearLayout pLinearLayout, int pButtonId,
			int pButtonSize, int color, String numberKey) {
		int dummy = 9;
		if (pButtonId < 1003) {
			dummy = 10;
		}
		int margin = MkWidgetUtil.getDpAsPerResolutionX(dummy);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(pButtonSize,
				pButtonSize);
		buttonLayoutParams.setMargins(0, margin, 0, 0);

		TextView textViewToAdjust = new TextView(context);
		StyleHelper.setKeyLabel(textViewToAdjust, numberKey, color, pButtonId);
		if (pButtonId == (1000 + 10)) {
			MediaHelper.setTextSizeDp(textViewToAdjust,
					MkWidgetUtil.calculateTextDpAsPerResolutionRatio(36));
		} else {
			MediaHelper.setTextSizeDp(textViewToAdjust,
					MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
		}
		textViewToAdjust.setGravity(Gravity.CENTER);
		textViewToAdjust.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_14")));
		textViewToAdjust.setOnTouchListener(new KeypadTouchListener());

		pLinearLayout.addView(textViewToAdjust, buttonLayoutParams);

	}

	/**
	 * Gives a view a rounded-rectangle background of the given fill, corner radius and stroke; the
	 * button touch listeners call it again with stroke 2 or 1 to show the pressed state.
	 */
	private void drawRoundcornerRect(View v, int bgcolor, int cornerRadius,
			int stroke, int stkcolor) {
		GradientDrawable shape1 = EditTextUtil
				.createShape(bgcolor, GradientDrawable.RECTANGLE);
		shape1.setCornerRadius(cornerRadius);
		shape1.setStroke(stroke, stkcolor);
		v.setBackground(shape1);
	}// END OF DRAWROUNDCONRERECT

	/**
	 * Checks the typed area. Empty text or a lone "." only shows a toast and changes nothing.
	 * Other text is parsed, and a value from 15.2 to 15.8 without a trailing point counts as
	 * correct: "15.5" passes, "16" and "15." do not. Both outcomes show the message (sliding in if
	 * hidden), show keypadtopLayout to lock the keypad, disable the field and hide the check
	 * button; only the wrong outcome shows and enables the close button.
	 */
	private void showAns() {
		String str = areaedittext.getText().toString();
		if (str.length() > 0 && !str.equalsIgnoreCase(".")) {
			double current = Float.parseFloat(str);
			if (current >= 15.2 && current <= 15.8 && !str.endsWith(".")) {
				areaedittext.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_10")));
				// On a correct answer the close button is hidden and disabled, leaving reset as
				// the way to clear the message.
				if (welldoneclosemsgbtn.getVisibility() == Button.VISIBLE) {
					welldoneclosemsgbtn.setVisibility(Button.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview
						.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color
						.parseColor("#0f9c59"));
				if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE) {
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
				}
			} else {
				if (welldoneclosemsgbtn.getVisibility() == Button.INVISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color
						.parseColor("#f44639"));
				if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE) {
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
				}
			}
			if (keypadtopLayout.getVisibility() == RelativeLayout.INVISIBLE) {
				keypadtopLayout.setVisibility(RelativeLayout.VISIBLE);
				keypadtopLayout.setClickable(true);
			}
			// The field is re-enabled by the close button or reset; while disabled, its touch
			// listener is not called.
			areaedittext.setEnabled(false);
			if (checkbtn.getVisibility() == Button.VISIBLE) {
				checkbtn.setVisibility(Button.INVISIBLE);
			}
		} else {
			ToastUtil.showToast(context, "Please enter a valid number!", 2);
		}
	}// END OF SHOWANS

	/**
	 * Places keys 0 to 9 across three columns by digit: 0, 3, 6, 9 in the first, 1, 4, 7 in the
	 * second and 2, 5, 8 in the third, then adds the point key under 7 and moves the backspace
	 * image to the end of the third column. Finally points the keypad at areaedittext with an
	 * empty modStr and the cursor at the field's selection start.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout keypadColVar = keypadCol1;
			// Digits not listed in either test, that is 0, 3, 6 and 9, stay in keypadCol1.
			if (i == 1 || i == 4 || i == 7) {
				keypadColVar = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				keypadColVar = keypadCol3;
			}
			createKey(keypadColVar, (1000 + i),
					MkWidgetUtil.getDpAsPerResolutionX(49), Color
							.parseColor("#383838"), String.valueOf(i));
		}
		createKey(keypadCol2, 1000 + 10, MkWidgetUtil
				.getDpAsPerResolutionX(49), Color.parseColor("#383838"), ".");

		ImageView imageViewBackSpace = (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and re-adding makes the backspace image the last child of keypadCol3, after key
		// 8; the image must already be a child of keypadCol3 or have no parent, since addView
		// throws for a view that still has another parent.
		keypadCol3.removeView(imageViewBackSpace);
		keypadCol3.addView(imageViewBackSpace);

		imageViewBackSpace.setOnTouchListener(new KeypadTouchListener());
		imageViewBackSpace.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_14")));
		imageViewBackSpace.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

		ImageView imageViewEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imageViewEnter.setOnTouchListener(new KeypadTouchListener());
		imageViewEnter.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_27")));
		imageViewEnter.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		areaedittext.requestFocus();

		modEditTxt = areaedittext;
		modStr = "";
		cursorPos = modEditTxt.getSelectionStart();

	}

	/**
	 * Static, so the cursor position is shared by every CustomView instance; the keypad inserts
	 * and deletes at this index and stores the index the MediaHelper call returns.
	 */
	public static int cursorPos;

	/**
	 * Close slides the message away and undoes the lock showAns applied: it hides keypadtopLayout,
	 * re-enables the field and shows the check button again.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.checkbtn) {
			showAns();
		} else if (id == R.id.hintbtn) {
			final Activity activity = (Activity) getContext();

			// Opens the hint dialog with image name "t1_02_01"; the view's context must be an
			// Activity, since it is cast here.
			HintDialogClass v_dialog = new HintDialogClass(activity, "t1_02_01");
			v_dialog.show();
		} else if (id == R.id.welldoneclosemsgbtn) {
			if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE) {
				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil
						.getDpAsPerResolutionX(480), MkWidgetUtil
						.getDpAsPerResolutionX(54), 1, 0, 200);
			}

			if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
				keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}
			areaedittext.setEnabled(true);
			if (checkbtn.getVisibility() == Button.INVISIBLE) {
				checkbtn.setVisibility(Button.VISIBLE);
			}
		}

	}

	/**
	 * Clamps the drag end to the box from (343, 147) to (735, 392) in resolution-scaled units, so
	 * the rubber-band line cannot leave the drawing area; y 392 is the level of edge AB.
	 */
	private void restrictMovement() {
		// Keep the line end inside the drawing area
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

	/**
	 * DOWN picks a vertex and shows its targets, MOVE redraws a grey line from it to the finger,
	 * and UP replaces that line with a coloured one if the last move ended on a target, or removes
	 * it otherwise. Returns true for every event so the view keeps receiving the gesture.
	 */
	public class PointTouchListener implements View.OnTouchListener {
		public View linev;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();

				// Snaps the touch down to a multiple of the tolerance. The hit test below uses the
				// raw touch position, so a press anywhere in a vertex's window still picks it.
				startX -= (startX % fingureTolelence);
				startY -= (startY % fingureTolelence);
				modCornerVal = -1;
				islineDraw = false;
				// Every vertex is tested, so if two hit windows overlapped the later index would
				// win.
				for (int i = 0; i < shape4.length; i++) {
					if ((int) event.getX() >= shape4[i][0] - fingureTolelence
							&& (int) event.getX() < shape4[i][0] + fingureTolelence
							&& (int) event.getY() >= shape4[i][1] - fingureTolelence
							&& (int) event.getY() < shape4[i][1] + fingureTolelence) {
						startX = shape4[i][0];
						startY = shape4[i][1];
						modCornerVal = i;
					}
				}
				// Only a press within a vertex's window starts a line; a miss leaves modCornerVal
				// at -1, so MOVE and UP do nothing and the circle layer keeps its previous
				// contents.
				if (modCornerVal != -1) {

					// Play Sfx

					MediaHelper.playSfx();

					// Cleared on each new vertex pick, so only the current vertex's highlight and
					// targets show; they remain after the gesture ends.
					canvascirclelayout.removeAllViews();
					canvascirclelayout.addView(new drawFromPointCircle(context,
							new Point(shape4[modCornerVal][0],
									shape4[modCornerVal][1]), MediaHelper
									.getScaledWidth(5), MediaHelper.getScaledWidth(10),
									MediaHelper.getScaledWidth(25), Color
											.parseColor("#607D8C"), Color
											.parseColor("#4087FF"), Color
											.parseColor("#3B84FF")));
					if (modCornerVal == 0) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointA, shape4shapeNameA,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 1) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointB, shape4shapeNameB,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 2) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointC, shape4shapeNameC,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 3) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointD, shape4shapeNameD,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 4) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointE, shape4shapeNameE,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 5) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape4ToPointF, shape4shapeNameF,
								toPointCircleColorId, toPointRectColorId));
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				int lineStored = -1;
				// A line is only stored if the gesture moved at least once, since only ACTION_MOVE
				// sets islineDraw; a tap on a vertex shows its targets but draws nothing.
				if (modCornerVal != -1 && islineDraw) {

					if (modCornerVal == 0) {
						for (int i = 0; i < shape4ToPointA.size(); i++) {
							Integer point[] = shape4ToPointA.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								// Removes the grey rubber-band line, the top child, before the
								// final coloured one is added.
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								if (shape4shapeNameA.get(i) == 0) {
									color = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								// The vertical cells and the squared horizontal difference go to
								// EditTextUtil.addSquaredDifference. The root of its result is the length
								// shown on the line.
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								// The label sits at the segment's midpoint when the target is
								// right of or below the start, e.g. 345 to 541 gives 345 + 196 / 2
								// = 443; the other direction goes through
								// ViewHelper.computeIndexOffset. The text is drawn 10 units right
								// of and 14 above that point.
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								// lineStored keeps the matched index so the cleanup after the
								// branches leaves this line in place.
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					} else if (modCornerVal == 1) {
						for (int i = 0; i < shape4ToPointB.size(); i++) {
							Integer point[] = shape4ToPointB.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								if (shape4shapeNameB.get(i) == 0) {
									color = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					} else if (modCornerVal == 2) {
						for (int i = 0; i < shape4ToPointC.size(); i++) {
							Integer point[] = shape4ToPointC.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								// Flag 0 means a polygon vertex and only picks the colour; any
								// other flag is a perpendicular foot, which also gets a prime
								// label beside it.
								if (shape4shapeNameC.get(i) == 0) 
								{
									color = toLineColor;
								}
								//Show Label
								else
								{
									// The label comes from the count before this line: 0 gives
									// "C'", 1 gives "C''", anything higher an empty label.
									// Example: the first foot drawn from C gets "C'" and the count
									// becomes 1; the second foot gets "C''" and the count becomes
									// 2.
									String perLabel = "C''";
									if (perpendicularLineNo[2] == 0) { perLabel = "C'" ; }
									else if (perpendicularLineNo[2] != 1) { perLabel = ""; }
									DrawSingleText mirrorlineLabel = null;
									// List index 3 is the foot on AF; any other flagged index is
									// the foot on AB. Each foot is counted once through
									// isPerDrawnOnC, so drawing to an already labelled foot again
									// adds an empty label instead of a new prime.
									if (i == 3) 
									{
										if (isPerDrawnOnC[0] == 0) 
										{
											perpendicularLineNo[2] ++ ;
											isPerDrawnOnC[0] = isPerDrawnOnC[0] + 1 ;
										}
										else
										{
											perLabel = "" ;
										}
										mirrorlineLabel = new DrawSingleText(context, point[0]-20 , point[1] + 5, perLabel, textColorId, textSize);
									}
									else
									{
										if (isPerDrawnOnC[1] == 0) 
										{
											perpendicularLineNo[2] ++ ;
											isPerDrawnOnC[1] = isPerDrawnOnC[1] + 1 ;
										}
										else
										{
											perLabel = "" ;
										}
										mirrorlineLabel = new DrawSingleText(context, point[0]-5 , point[1] + 20, perLabel, textColorId, textSize);
									}
									
									canvasnumberlayout.addView(mirrorlineLabel);
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					} else if (modCornerVal == 3) {
						for (int i = 0; i < shape4ToPointD.size(); i++) {
							Integer point[] = shape4ToPointD.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								if (shape4shapeNameD.get(i) == 0) {
									color = toLineColor;
								} else {
									//Show Label
									String perLabel = "D''";

									// Same prime rule as for C, with "D'" and "D''" and the count
									// in perpendicularLineNo[3].
									if (perpendicularLineNo[3] == 0) { perLabel = "D'" ; }
									else if (perpendicularLineNo[3] != 1) { perLabel = ""; }

									DrawSingleText mirrorlineLabel = null;
									
									// List index 3 is the foot on AB and any other flagged index
									// the foot on EF; both labels are placed 5 left of and 20
									// below the foot.
									if (i == 3) 
									{
										if (isPerDrawnOnD[0] == 0)
										{
											perpendicularLineNo[3] ++ ;
											isPerDrawnOnD[0] ++ ;
										}
										else
										{
											perLabel = "" ;
										}
										
									}
									else
									{
										if (isPerDrawnOnD[1] == 0)
										{
											perpendicularLineNo[3] ++ ;
											isPerDrawnOnD[1] ++ ;
										}
										else
										{
											perLabel = "" ;
										}
									}

									mirrorlineLabel = new DrawSingleText(context, point[0]-5 , point[1] + 20, perLabel, textColorId, textSize);
									canvasnumberlayout.addView(mirrorlineLabel);
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					} else if (modCornerVal == 4) {
						for (int i = 0; i < shape4ToPointE.size(); i++) {
							Integer point[] = shape4ToPointE.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								if (shape4shapeNameE.get(i) == 0) {
									color = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					} else if (modCornerVal == 5) {
						for (int i = 0; i < shape4ToPointF.size(); i++) {
							Integer point[] = shape4ToPointF.get(i);
							if (endX >= point[0] - fingureTolelence
									&& endX < point[0] + fingureTolelence
									&& endY >= point[1] - fingureTolelence
									&& endY < point[1] + fingureTolelence) {
								if (islineDraw) {
									int ind = canvaslinelayout.getChildCount() - 1;
									canvaslinelayout.removeViewAt(ind);
								}
								int color = toperLineColor;
								if (shape4shapeNameF.get(i) == 0) {
									color = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								// Line length in grid units
								int distSqInSec = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								distSqInSec *= distSqInSec;
								float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(
										Math.round(startY / secsize), Math.round(point[1] / secsize), distSqInSec));
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								int xPos, yPos;
								if (startX > point[0]) {
									xPos = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else {
									xPos = startX + (point[0] - startX) / 2;
								}
								if (startY > point[1]) {
									yPos = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else {
									yPos = startY + (point[1] - startY) / 2;
								}
								DrawSingleText txtView = new DrawSingleText(
										context, xPos + 10, yPos - 14,
										df.format(length), color, textSize);
								canvasnumberlayout.addView(txtView);
								startX = 0;
								startY = 0;
								lineStored = i;
							}
						}
					}
				}

				// The drag moved but ended on no target, so the grey line still on top is removed
				// and a missed drop leaves no line behind.
				if (lineStored == -1 && islineDraw) {
					canvaslinelayout
							.removeViewAt(canvaslinelayout.getChildCount() - 1);
					islineDraw = false;
				}
				break;
			// Each move replaces the previous grey line, so only one rubber-band line exists at a
			// time; the end is clamped first, and the start is the vertex picked on DOWN.
			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();
				restrictMovement();
				if (modCornerVal != -1) {
					if (islineDraw) {
						int ind = canvaslinelayout.getChildCount() - 1;
						canvaslinelayout.removeViewAt(ind);
					}
					linev = new DrawShapeLine(context, startX, startY, endX,
							endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(linev);
					islineDraw = true;
				}
				break;
			default:
				break;
			}
			return true;
		}

	}

	/**
	 * Shows a pressed image on ACTION_DOWN and acts on ACTION_UP. Enter runs showAns, backspace
	 * deletes before cursorPos, and the other keys are decoded from the view id: 1010 is the point
	 * and any other id gives the digit id % 1000, e.g. 1007 gives 7.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			String str = "";
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_28")));
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_15")));
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int id = v.getId();
				if (id == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper
							.loadImage("t1_02_27")));
					showAns();
				} else if (id == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper
							.loadImage("t1_11_14")));
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
					modStr = modEditTxt.getText().toString();
				} else {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper
							.loadImage("t1_11_14")));
					// Length cap: 2 characters while there is no point, 5 once the text has a
					// point or the point key is pressed. Example: "15" takes no third digit; the
					// point key makes it "15."; digits then fill it up to "15.55". A second point
					// is ignored.
					int limit = 2;
					if (modStr.contains(".") || id == (1000 + 10)) {
						limit = 5;
					}
					if (modStr.length() < limit) {
						if (id == (1000 + 10)) {
							if (!modStr.contains(".")) {
								str = str + ".";
								cursorPos = MediaHelper.insertText(modEditTxt, str, cursorPos);
							}
						} else {
							int val = id % 1000;
							cursorPos = MediaHelper.insertText(modEditTxt, "" + val, cursorPos);
						}
					}
					modStr = modEditTxt.getText().toString();
				}

			}
			// Returns true so the key views do no touch handling of their own.
			return true;
		}
	}

	/**
	 * Pressed-state feedback for the hint button (thicker outline) and the check button (pressed
	 * image); returns false so the click that follows still reaches onClick.
	 */
	public class buttonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2,
							resetstrokeColor);
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_03_04")));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1,
							resetstrokeColor);
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_03_03")));
				}

				break;
			}
			return false;
		}
	}

	/**
	 * Thicker outline while pressed for reset and show-answer, and the button's action on release;
	 * returns true for every event, so these buttons never raise clicks.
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
				// Reset clears all three canvas layers, the typed answer, the prime-label counters
				// and flags and the cursor, slides away a visible message, and undoes the lock
				// from showAns.
				if (v == resetbtn) 
				{
					canvaslinelayout.removeAllViews();
					canvascirclelayout.removeAllViews();
					canvasnumberlayout.removeAllViews();
					areaedittext.setText("");
					for (int i = 0; i < perpendicularLineNo.length; i++) {
						perpendicularLineNo[i] = 0 ;
					}
					// Clear the drawn perpendicular label state
					isPerDrawnOnC[0] = 0 ;
					isPerDrawnOnC[1] = 0 ;
					isPerDrawnOnD[0] = 0 ;
					isPerDrawnOnD[1] = 0 ;
					cursorPos = 0;
					if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE) {
						MediaHelper.animateView(welldonealtmsglayout,
								MkWidgetUtil.getDpAsPerResolutionX(480),
								MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0,
								200);
					}
					if (checkbtn.getVisibility() == Button.INVISIBLE) {
						checkbtn.setVisibility(Button.VISIBLE);
					}
					areaedittext.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);
					if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
						keypadtopLayout
								.setVisibility(RelativeLayout.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
					return true;
				} else if (v == showAnsbtn) {
					// Opens the answer dialog with image name "t1_09_04"; like the hint, it casts
					// the context to Activity.
					final Activity activity = (Activity) getContext();
					
					HintDialogClass v_dialog = new HintDialogClass(activity, "t1_09_04");
					v_dialog.show();
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Lets the answer field take focus without the soft keyboard; on release it lifts the keypad
	 * cover and makes this field the keypad's target. The listener is only called while the field
	 * is enabled, so it cannot lift the cover after a check has disabled the field.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Hides any soft keyboard so input comes only from the on-screen keypad.
				imm.hideSoftInputFromWindow(
						v.getWindowToken(), 0);
				
				
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_09")));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
					keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				modEditTxt=((EditText) v);
				modStr = modEditTxt.getText().toString();
				// The cursor goes to the end of the text, so keypad input appends.
				cursorPos = modStr.length();
				
				break;
			}
			
			return true;
		}
	}

	/**
	 * Posts a task that plays the named audio through MediaHelper.playMusic. When playback
	 * completes, the player is released, upperlayout fades out over 100 ms and keeps the faded
	 * state, stops being clickable so touches reach the views beneath, and keypadtopLayout is
	 * hidden, opening the keypad.
	 */
	private void playMyAudio(final int _delayedTime, final String _audioName,
			final int audioCode) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listner = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.release();
						AlphaAnimation fade = new AlphaAnimation(1, 0);
						fade.setDuration(100);
						fade.setStartOffset(0);
						fade.setFillAfter(true);
						upperlayout.startAnimation(fade);
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}

				};
				MediaHelper.playMusic(_audioName, listner);
			}
		}, audioCode);

	}
}
