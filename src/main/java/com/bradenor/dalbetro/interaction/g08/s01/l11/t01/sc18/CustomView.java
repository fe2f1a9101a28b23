/*
 * Runs a single exercise screen in which the learner draws lines between the eight corners of a
 * shape, reads their lengths in grid cells and types the shape's area on an on-screen keypad to
 * have it checked. The constructor inflates the layout, and loadContainer wires the buttons, draws
 * the shape and its A to H labels, builds each corner's target list and builds the keypad. A touch
 * on the shape passes through PointTouchListener's down, move and up cases, which share the start,
 * end, corner and line-drawn fields between events. The keypad and the answer field share
 * modEditTxt, modStr and cursorPos, and showAns compares the typed value with shape2Ans to show a
 * right or wrong message. The target lists must exist before any touch on the shape, so
 * createClicableForShape2 runs during construction.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc18;

import app.helpers.EditTextUtil;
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

/**
 * Acts as the click listener for the check, close and hint buttons, and for the shape view, whose
 * touch listener returns true for every event, so its click never reaches onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * The shape and its labels go in canvasbacklayout, while drawn lines, corner highlights and
	 * length labels each get their own layer, so reset can clear those three without redrawing the
	 * shape.
	 */
	private RelativeLayout upperlayout, keypadtopLayout,
			welldonealtmsglayout, keypadLayout, bottombarlayout, toplayout,
			canvasbacklayout, canvaslinelayout, canvasnumberlayout,
			canvascirclelayout;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	private Button showAnsbtn, resetbtn, checkbtn, hintbtn;
	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn;
	private EditText areaedittext;
	public View myGridView;
	/**
	 * shapePointList holds the corner points passed to DrawMyShape; shapeTxtPointList holds the
	 * label positions passed to DrawText.
	 */
	private ArrayList<Integer[]> shapePointList, shapeTxtPointList;
	/**
	 * The expected area. showAns accepts any answer from 0.3 below to 0.3 above it, so 27.7 up to
	 * 28.3.
	 */
	private final float shape2Ans = 28;
	/**
	 * These fields carry one gesture from ACTION_DOWN through ACTION_MOVE to ACTION_UP;
	 * modCornerVal is the index in shape5 of the pressed corner, or -1 when the press missed every
	 * corner.
	 */
	private int startX, startY, endX, endY, modCornerVal;
	/**
	 * One list per corner A to H, filled by createClicableForShape2 with the corners a line from
	 * that corner may end on; they stay null until that method runs, so a touch handled earlier
	 * would fail.
	 */
	public ArrayList<Integer[]> shape5ToPointA, shape5ToPointB,
			shape5ToPointC, shape5ToPointD, shape5ToPointE, shape5ToPointF,
			shape5ToPointG, shape5ToPointH;
	/**
	 * Each list runs in step with the target list of the same letter; an entry of 0 picks
	 * toLineColor for the fixed line and any other value picks toperLineColor, and every entry set
	 * here is 0.
	 */
	public ArrayList<Integer> shape5shapeNameA, shape5shapeNameB,
			shape5shapeNameC, shape5shapeNameD, shape5shapeNameE,
			shape5shapeNameF, shape5shapeNameG, shape5shapeNameH;
	/**
	 * sellSize is the unscaled side of a keypad key. fingureTolelence is the scaled half-width of
	 * the square hit window around a corner, so at a scale of 1 a corner accepts touches up to 24
	 * px before it and 23 px after it on each axis.
	 */
	private final int sellSize = 49, fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * True while the last child of canvaslinelayout belongs to the current gesture and may be
	 * replaced; ACTION_DOWN resets it so earlier fixed lines are never removed.
	 */
	private boolean islineDraw = false;
	private EditText modEditTxt;
	/**
	 * Text of the answer field as of the last keypad or field touch; the keypad reads it to
	 * enforce the length limit before inserting.
	 */
	public String modStr = "";
	/**
	 * Static, so the caret position is shared by every instance of this view rather than held per
	 * screen.
	 */
	public static int cursorPos;
	private RelativeLayout rootContainer;
	public Context context;
	private int textSize = (int) MediaHelper.getTextSizePx(16), textColorId = Color
			.parseColor("#D8195F"), toperLineColor = Color
			.parseColor("#0097A7"), toLineColor = Color.parseColor("#EC417A"),
			defaultLineColor = Color.parseColor("#383838"),
			toPointCircleColorId = Color.parseColor("#30EF3C79"),
			toPointRectColorId = Color.parseColor("#300AC2Dc"),
			toRadius = MkWidgetUtil.getDpAsPerResolutionX(24),
			msgCorrectColor = Color.parseColor("#0E9D58"),
			msgWrongColor = Color.parseColor("#D8195F"),
			corRadius = MkWidgetUtil.getDpAsPerResolutionX(16),
			hintbgColor = Color.parseColor("#00000000"),
			resetstrokeColor = Color.parseColor("#42A5F5");
	/**
	 * Scaled side of one grid cell, the unit in which line lengths are shown; at a scale of 1 a
	 * point at x = 345 lies in cell 345 / 50 = 6.
	 */
	private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);

	// Line length reading values, width height
	// width= 637-343 =294
	// height = 441-147 = 294
	// top x = 343
	// top y = 147

	public Integer[][] shape5 = {
			{ MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(246) },
			{ MkWidgetUtil.getDpAsPerResolutionX(442), MkWidgetUtil.getDpAsPerResolutionX(148) },
			{ MkWidgetUtil.getDpAsPerResolutionX(539), MkWidgetUtil.getDpAsPerResolutionX(148) },
			{ MkWidgetUtil.getDpAsPerResolutionX(636), MkWidgetUtil.getDpAsPerResolutionX(246) },
			{ MkWidgetUtil.getDpAsPerResolutionX(636), MkWidgetUtil.getDpAsPerResolutionX(342) },
			{ MkWidgetUtil.getDpAsPerResolutionX(539), MkWidgetUtil.getDpAsPerResolutionX(442) },
			{ MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(442) },
			{ MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(342) } };
	/**
	 * Label positions in the same corner order as shape5, each set a little outside its corner so
	 * the letter does not sit on the outline; for A, 320 is 25 left of the corner's 345.
	 */
	public Integer[][] shape5TextPos = {
			{ MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(250) },
			{ MkWidgetUtil.getDpAsPerResolutionX(422), MkWidgetUtil.getDpAsPerResolutionX(152) },
			{ MkWidgetUtil.getDpAsPerResolutionX(558), MkWidgetUtil.getDpAsPerResolutionX(152) },
			{ MkWidgetUtil.getDpAsPerResolutionX(650), MkWidgetUtil.getDpAsPerResolutionX(250) },
			{ MkWidgetUtil.getDpAsPerResolutionX(650), MkWidgetUtil.getDpAsPerResolutionX(350) },
			{ MkWidgetUtil.getDpAsPerResolutionX(546), MkWidgetUtil.getDpAsPerResolutionX(458) },
			{ MkWidgetUtil.getDpAsPerResolutionX(446), MkWidgetUtil.getDpAsPerResolutionX(458) },
			{ MkWidgetUtil.getDpAsPerResolutionX(326), MkWidgetUtil.getDpAsPerResolutionX(354) } };

	public ArrayList<String> shape5Text = new ArrayList<String>();

	/**
	 * Construction order matters: the layout must be attached before loadContainer looks up its
	 * views, and the intro audio is queued only after every view it touches exists.
	 */
	public CustomView(Context context) {
		super(context);
		// Sets a static field in MediaHelper, so it applies to every later MediaHelper call on
		// this screen, not just to this view.
		MediaHelper.chapterId = "cbse_g08_s01_l11";
		this.context = context;

		/* Creating a root container */
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s01_l11_t01_sc09, null);

		// Inflated with a null parent and then added, so the inflated root becomes the single
		// child of this view.
		addView(rootContainer);
		loadContainer();
		// A delay of 0 still goes through postDelayed, so playback starts on a later pass of the
		// message loop, after the constructor returns.
		playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, this view's resources and the shared main player are
		// released together.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}
	/**
	 * Looks up the views of the inflated layout, sets their images, attaches the listeners, then
	 * draws the shape, its labels, the target lists and the keypad in that order.
	 */
	private void loadContainer() {
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_02")));
		bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_03")));
		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_07")));
		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Starts clickable and visible, and stays so until the intro audio ends, when playMyAudio
		// hides it and turns clicking off.
		keypadtopLayout.setClickable(true);
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// The touch listener only swaps the pressed and released image and returns false, so the
		// click listener set just above still runs and calls showAns.
		checkbtn.setOnTouchListener(new buttonTouchListener());

		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1,
				resetstrokeColor);

		// Reset and show-answer have no click listener; MyButtonTouchListener does their work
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

		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_12")));

		welldoneclosemsgbtn.setBackground((new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_11"))));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Clickable from the start, and clicking is turned off only when the intro audio
		// completes.
		upperlayout.setClickable(true);
		areaedittext = (EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_18")));
		// The field's own touch listener returns true for every event, so the field's built-in
		// handling of the touch does not run and the caret is placed only by this code.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		// Long press is off, so the text-selection menu cannot appear and paste cannot bypass the
		// keypad's length limit.
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		// The shape5 arrays themselves go into the list, in corner order A to H, so the outline
		// follows that order.
		shapePointList = new ArrayList<Integer[]>();
		for (int i = 0; i < shape5.length; i++) {
			shapePointList.add(shape5[i]);
		}

		myGridView = new DrawMyShape(context, shapePointList,
				Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130,
				1);
		// Both listeners are set, but PointTouchListener consumes every event, so only it acts on
		// touches to the shape.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		canvasbacklayout.addView(myGridView);
		shape5Text.add("A");
		shape5Text.add("B");
		shape5Text.add("C");
		shape5Text.add("D");
		shape5Text.add("E");
		shape5Text.add("F");
		shape5Text.add("G");
		// Labels A to G are added here and H is passed to SpriteHelper.addStringToList; the list
		// it returns then receives the eight label positions in corner order.
		shapeTxtPointList = app.helpers.SpriteHelper.addStringToList(shape5Text, "H");

		for (int i = 0; i < shape5TextPos.length; i++) {
			shapeTxtPointList.add(shape5TextPos[i]);
		}

		View textView = new DrawText(context, shapeTxtPointList, shape5Text,
				textColorId, textSize);
		canvasbacklayout.addView(textView);
		// The target lists are built before the keypad, and both before the intro audio can unlock
		// the screen.
		createClicableForShape2();
		initKeyboard();
	}
	/**
	 * Plays audName after delay milliseconds; when it finishes, the player is released and the
	 * upper overlay and keypad cover are taken out of the way.
	 */
	private void playMyAudio(int type, final String audName, int delay) {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();

						// The fade goes from 1 to 0 over 100 ms and fillAfter keeps the view at
						// alpha 0 afterwards; the view stays in the layout and only stops being
						// clickable.
						Animation alphaAniShowHide1 = new AlphaAnimation(1, 0);
						alphaAniShowHide1.setDuration(100);
						alphaAniShowHide1.setStartOffset(0);
						alphaAniShowHide1.setFillAfter(true);
						upperlayout.startAnimation(alphaAniShowHide1);
						upperlayout.setClickable(false);
						// The keypad cover is hidden and made non-clickable here, so the keypad
						// can be used only after the audio ends.
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				};
				MediaHelper.playMusic(audName, listener);
			}
		}, delay);
	}

	/**
	 * Sets the view's background to a rounded shape filled with bgColor and outlined with a stroke
	 * strokeWidth wide; the buttons use a transparent fill, a width of 1 at rest and 2 while
	 * pressed.
	 */
	private void drawRoundcornerRect(View view, int bgColor,
			int strokeRoundRadius, int strokeWidth, int strokeColor) {
		GradientDrawable drawable = EditTextUtil.createShape(bgColor, 0);
		drawable.setCornerRadius(strokeRoundRadius);
		drawable.setStroke(strokeWidth, strokeColor);
		view.setBackground(drawable);
	}
	/**
	 * Draws a line from a pressed corner: ACTION_DOWN picks the corner and shows where it may go,
	 * ACTION_MOVE draws a temporary line to the finger, and ACTION_UP keeps the line only if it
	 * ends on an allowed corner.
	 */
	public class PointTouchListener implements View.OnTouchListener {

		/**
		 * The line view drawn last, kept as a field across events.
		 */
		public View linev;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// The touch is rounded down to a multiple of the tolerance. Hit-testing uses the
				// raw touch, so at a scale of 1, with a tolerance of 24, x = 330 lies inside
				// corner A's window of 321 to 368.
				startX = startX - startX % fingureTolelence;
				startY = startY - startY % fingureTolelence;
				// A new gesture starts with no corner chosen and no temporary line, so the moves
				// that follow add a fresh line instead of replacing the last fixed one.
				modCornerVal = -1;
				islineDraw = false;
				// The loop does not stop at the first match, so if two corners' windows ever
				// overlapped, the later index would win; at a scale of 1 corners are at least 96
				// px apart, wider than the 48 px window.
				for (int i = 0; i < shape5.length; i++) {
					if ((int) event.getX() >= shape5[i][0] - fingureTolelence
							&& (int) event.getX() < shape5[i][0] + fingureTolelence
							&& (int) event.getY() >= shape5[i][1] - fingureTolelence
							&& (int) event.getY() < shape5[i][1] + fingureTolelence) {
						// On a hit, the line starts exactly at the corner, replacing the rounded
						// touch point.
						startX = shape5[i][0];
						startY = shape5[i][1];
						modCornerVal = i;
					}
				}
				// A press outside every corner leaves modCornerVal at -1, so the move and up cases
				// draw nothing for this gesture.
				if (modCornerVal != -1) {
					MediaHelper.playSfx();

					// Only one corner's highlight is shown at a time: earlier highlights and
					// target markers are removed before the new ones are added.
					canvascirclelayout.removeAllViews();
					canvascirclelayout
							.addView(new drawFromPointCircle(context, new Point(
									shape5[modCornerVal][0],
									shape5[modCornerVal][1]), MediaHelper
									.getScaledWidth(5), MediaHelper
									.getScaledWidth(10), MediaHelper
									.getScaledWidth(25), Color
									.parseColor("#607D8C"), Color
									.parseColor("#4087FF"),
									Color.parseColor("#3B84FF")));
					// The eight branches differ only in the target and name lists they pass,
					// indexed by the same corner order as shape5.
					if (modCornerVal == 0) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointA, shape5shapeNameA,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 1) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointB, shape5shapeNameB,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 2) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointC, shape5shapeNameC,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 3) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointD, shape5shapeNameD,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 4) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointE, shape5shapeNameE,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 5) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointF, shape5shapeNameF,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 6) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointG, shape5shapeNameG,
								toPointCircleColorId, toPointRectColorId));
					} else if (modCornerVal == 7) {
						canvascirclelayout.addView(new drawToPoint(context,
								toRadius, shape5ToPointH, shape5shapeNameH,
								toPointCircleColorId, toPointRectColorId));
					}
				}

				break;
			// The finger's last position comes from endX and endY, set by ACTION_MOVE and already
			// clamped, not from this event.
			case MotionEvent.ACTION_UP:

				int findVal = -1;
				// Needs both a chosen corner and a move; a press and release with no move between
				// leaves islineDraw false and draws nothing.
				if (modCornerVal != -1 && islineDraw == true) {
					if (modCornerVal == 0) {
						for (int i = 0; i < shape5ToPointA.size(); i++) {
							Integer[] temp = shape5ToPointA.get(i);
							// Uses the same half-open window as the press test in ACTION_DOWN,
							// here around each allowed target corner.
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								// Removes the gray temporary line so the colored line below takes
								// its place as the last child.
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}
								int tempColor = toperLineColor;
								// Every entry of the name lists is 0, so fixed lines are drawn in
								// toLineColor.
								if (shape5shapeNameA.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								// Marks that the release found a target, so the cleanup after this
								// block keeps the line.
								findVal = i;
								// line length in grid cells
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								// The y cell numbers are combined with x * x by
								// EditTextUtil.addSquaredDifference and the square root gives the
								// length in cells; for A to D at a scale of 1, x is 345 / 50 - 636
								// / 50 = 6 - 12 = -6.
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								// The length is turned into text by the format from
								// CommonHelper.maxFractionDigitsFormat(2), then drawn near the
								// middle of the line.
								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								// When the target lies right of the start, the label goes halfway
								// along: from A at 345 to D at 636 that is 345 + 291 / 2 = 490;
								// the other direction goes through ViewHelper.computeIndexOffset.
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								// The label sits 10 px right of and 14 px above the computed
								// middle, so it stays off the line.
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								// The start is cleared once the line is fixed; the next
								// ACTION_DOWN sets it again.
								startX = 0;
								startY = 0;
							}

						}

					} else if (modCornerVal == 1) {
						// Same steps as for corner A, using corner B's target and name lists.
						for (int i = 0; i < shape5ToPointB.size(); i++) {
							Integer[] temp = shape5ToPointB.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameB.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								findVal = i;

								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 2) {
						// Same steps as for corner A, using corner C's lists.
						for (int i = 0; i < shape5ToPointC.size(); i++) {
							Integer[] temp = shape5ToPointC.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameC.get(i) == 0) {
									tempColor = toLineColor;
								}

								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;
								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 3) {
						// Same steps as for corner A, using corner D's lists.
						for (int i = 0; i < shape5ToPointD.size(); i++) {
							Integer[] temp = shape5ToPointD.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameD.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 4) {
						// Same steps as for corner A, using corner E's lists.
						for (int i = 0; i < shape5ToPointE.size(); i++) {
							Integer[] temp = shape5ToPointE.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameE.get(i) == 0) {
									tempColor = toLineColor;
								}

								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 5) {
						// Same steps as for corner A, using corner F's lists.
						for (int i = 0; i < shape5ToPointF.size(); i++) {
							Integer[] temp = shape5ToPointF.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}
								int tempColor = toperLineColor;
								if (shape5shapeNameF.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 6) {
						// Same steps as for corner A, using corner G's lists.
						for (int i = 0; i < shape5ToPointG.size(); i++) {
							Integer[] temp = shape5ToPointG.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameG.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					} else if (modCornerVal == 7) {
						// Same steps as for corner A, using corner H's lists.
						for (int i = 0; i < shape5ToPointH.size(); i++) {
							Integer[] temp = shape5ToPointH.get(i);
							if (endX >= temp[0] - fingureTolelence
									&& endX < temp[0] + fingureTolelence
									&& endY >= temp[1] - fingureTolelence
									&& endY < temp[1] + fingureTolelence) {
								if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout
											.getChildCount() - 1);
								}

								int tempColor = toperLineColor;
								if (shape5shapeNameH.get(i) == 0) {
									tempColor = toLineColor;
								}
								linev = new DrawShapeLine(context, startX,
										startY, temp[0], temp[1], tempColor, 2,
										true);
								canvaslinelayout.addView(linev);
								islineDraw = true;

								findVal = i;
								int x = Math.round((startX / secsize))
										- Math.round(temp[0] / secsize);
								float dist = (float) Math.sqrt(EditTextUtil
										.addSquaredDifference(Math.round((startY / secsize)),
												Math.round((temp[1] / secsize)), x * x));

								NumberFormat numberformat = CommonHelper.maxFractionDigitsFormat(2);
								String distanceTxt = numberformat.format(dist);
								int fixStartX;
								if (startX > temp[0]) {
									fixStartX = ViewHelper.computeIndexOffset(temp[0], startX, 2, startX);
								} else {
									fixStartX = startX
											+ (temp[0] - startX) / 2;
								}

								int fixStartY;
								if (startY > temp[1]) {
									fixStartY = ViewHelper.computeIndexOffset(temp[1], startY, 2, startY);
								} else {
									fixStartY = (temp[1] - startY) / 2
											+ startY;
								}
								View numberView = new DrawSingleText(context,
										fixStartX + 10, fixStartY - 14,
										distanceTxt, tempColor, textSize);
								canvasnumberlayout.addView(numberView);
								startX = 0;
								startY = 0;
							}
						}

					}
				}

				// A drag that ended away from every allowed target leaves only the temporary line,
				// which is removed here so nothing of the attempt stays.
				if (findVal == -1 && islineDraw == true) {
					canvaslinelayout.removeViewAt(canvaslinelayout
							.getChildCount() - 1);
					islineDraw = false;
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// Raw finger position; it is clamped next and then used both to draw the line and
				// later by ACTION_UP.
				endX = (int) event.getX();
				endY = (int) event.getY();
				// Keeps the temporary line's end inside the box around the shape, so the line
				// cannot be dragged off the drawing.
				restrictMovement();

				if (modCornerVal != -1) {
					// Each move replaces the previous temporary line, so at most one gray line
					// exists during a drag.
					if (islineDraw) {
						canvaslinelayout.removeViewAt(canvaslinelayout
								.getChildCount() - 1);
					}
					linev = new DrawShapeLine(context, startX, startY, endX,
							endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(linev);
					islineDraw = true;
				}

				break;
			}

			return true;
		}
	}

	/**
	 * Clamps endX to the scaled range 343 to 637 and endY to 147 to 441, the box around the shape;
	 * at a scale of 1, endX = 700 becomes 637 and endY = 100 becomes 147. Both axes are scaled
	 * with getDpAsPerResolutionX.
	 */
	private void restrictMovement() {
		if (endX >= MkWidgetUtil.getDpAsPerResolutionX(343) && endX <= MkWidgetUtil.getDpAsPerResolutionX(637)) {
		} else if (endX > MkWidgetUtil.getDpAsPerResolutionX(637)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(637);
		} else {
			endX = MkWidgetUtil.getDpAsPerResolutionX(343);
		}
		if (endY >= MkWidgetUtil.getDpAsPerResolutionX(147) && endY <= MkWidgetUtil.getDpAsPerResolutionX(441)) {
		} else if (endY > MkWidgetUtil.getDpAsPerResolutionX(441)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(441);
		} else {
			endY = MkWidgetUtil.getDpAsPerResolutionX(147);
		}

	}
	/**
	 * Gives the check and hint buttons a pressed look: a thicker outline for the hint button, a
	 * different image for any other view.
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
			// Returning false lets the button go on with its normal touch handling, which fires
			// its click listener on release.
			return false;
		}
	}
	/**
	 * Gives reset and show-answer a pressed outline and does their work on release; returning true
	 * means the buttons' own click handling never runs.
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
				// Reset clears the lines, highlights, length labels and answer, then undoes
				// whatever showAns changed: hides the message, shows the check button, enables the
				// field and hides the keypad cover.
				if (v == resetbtn) {
					canvaslinelayout.removeAllViews();
					canvascirclelayout.removeAllViews();
					canvasnumberlayout.removeAllViews();
					areaedittext.setText("");
					cursorPos = 0;
					modStr = "";

					// The hide animation runs only if the message is showing, so a reset with no
					// message on screen does not animate it.
					if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
						MediaHelper.animateView(welldonealtmsglayout,
								MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1,
								0, 200);
					}
					if (checkbtn.getVisibility() == View.INVISIBLE) {
						checkbtn.setVisibility(View.VISIBLE);
					}
					areaedittext.setBackground(new BitmapDrawable(
							getResources(), MediaHelper
									.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);
					if (keypadtopLayout.getVisibility() == View.VISIBLE) {
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				} else if (v == showAnsbtn) {
					HintDialogClass hintDialogClass = new HintDialogClass(
							(Activity) getContext(), "t1_09_05");
					hintDialogClass.show();
				}
				break;
			}
			// The event is consumed here, so nothing further handles these buttons' touches.
			return true;
		}
	}
	/**
	 * Builds keys 0 to 9 and a decimal point, each with id 1000 plus its digit, so the touch
	 * listener gets the digit back with id % 1000; the dot's id is 1010.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout layoutHolder = keypadCol1;
			// Spreads the digits over three columns by index: column 1 gets 0, 3, 6 and 9, column
			// 2 gets 1, 4 and 7, column 3 gets 2, 5 and 8.
			if (i == 1 || i == 4 || i == 7) {
				layoutHolder = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				layoutHolder = keypadCol3;
			}
			createKey(layoutHolder, i + 1000,
					MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color
							.parseColor("#383838"),
					String.valueOf(i));
		}

		// The dot is added after the digits, so it ends up under 7 in column 2.
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize),
				Color.parseColor("#383838"), ".");

		ImageView backKey = (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and adding back the backspace key moves it to the end of column 3, below the
		// digit 8 added just before.
		keypadCol3.removeView(backKey);
		keypadCol3.addView(backKey);
		backKey.setOnTouchListener(new KeypadTouchListener());
		backKey.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_14")));
		backKey.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		ImageView EnterBtn = (ImageView) findViewById(R.id.imageViewEnter);
		EnterBtn.setOnTouchListener(new KeypadTouchListener());
		EnterBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_02_27")));
		EnterBtn.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		// The field takes focus at start, and the keypad writes into it through modEditTxt.
		areaedittext.requestFocus();

		modEditTxt = areaedittext;
		modStr = "";
		// Starts the caret where the field's selection begins, with modStr empty to match an empty
		// field.
		cursorPos = modEditTxt.getSelectionStart();
	}

	/**
	 * Adds one square key of size px to layoutHolder, with its label and id set by
	 * StyleHelper.setKeyLabel and its presses handled by KeypadTouchListener.
	 */
	private void createKey(LinearLayout layoutHolder, int id, int size,
			int bgColor, String number) {
		int margin = 10;
		// Keys 0, 1 and 2, the first in each column, get a top margin of 10; every later key gets
		// 9, all before scaling.
		if (id >= 1003) {
			margin = 9;
		}
		margin = MkWidgetUtil.getDpAsPerResolutionX(margin);
		LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(
				size, size);
		paramLayout.setMargins(0, margin, 0, 0);

		TextView TextView = new TextView(context);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(TextView, number, bgColor, id);
		int textSize = 22;
		// The dot is drawn at 36 instead of 22 so the small glyph is as visible as the digits.
		if (id == 1010) {
			textSize = 36;
		}
		textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(textSize);
		MediaHelper.setTextSizeDp(TextView, textSize);
		TextView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		TextView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_14")));
		TextView.setOnTouchListener(new KeypadTouchListener());

		layoutHolder.addView(TextView, paramLayout);
	}

	/**
	 * On press, shows the key's pressed image; on release, restores it and then deletes, submits
	 * or inserts, refreshing modStr afterwards so the next key sees the current text.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imagename = "t1_11_15";
				// Enter has its own pressed image; every other key shares one.
				if (v.getId() == R.id.imageViewEnter) {
					imagename = "t1_02_28";
				}
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage(imagename)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (v.getId() == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_14")));
					// MediaHelper.deleteCharacter returns the caret position after the deletion,
					// which is stored for the next key.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt,
							cursorPos);
				} else if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_27")));
					// Returns before modStr is refreshed; Enter changes no text, so modStr is
					// still current.
					showAns();
					return true;
				} else {

					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_14")));
					int id = v.getId();
					// Whole numbers may be at most 2 characters; once a dot is typed, or while the
					// key is the dot, the limit is 5. Example: after 28 further digits are
					// ignored, but the dot still fits, giving 28., then 28.1 and 28.12.
					int maxLength = 2;
					if (modStr.contains(".") || id == 1010) {
						maxLength = 5;
					}

					if (modStr.length() < maxLength) {
						if (id == 1010) {
							// A second dot is ignored, so the text holds at most one.
							if (!modStr.contains(".")) {
								cursorPos = MediaHelper.insertText(modEditTxt,
										".", cursorPos);
							}
						} else {
							// The digit is taken from the key's id, e.g. 1007 % 1000 = 7, and
							// inserted at the caret, which then moves past it.
							cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(id % 1000),
									cursorPos);
						}
					}
				}
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}

	/**
	 * Checks the typed area and shows the result message; a right answer keeps the message up with
	 * no close button, and a wrong one can be closed to try again.
	 */
	private void showAns() {
		String ansTxt = areaedittext.getText().toString();
		// Empty text and a lone dot are rejected before parsing with a toast; the keypad's limits
		// keep the rest parseable by Float.parseFloat.
		if (ansTxt.length() > 0&& !ansTxt.equalsIgnoreCase(".")) {
			float ansValue = Float.parseFloat(ansTxt);

			String msgTxt = "That is incorrect.";
			int msgBgColor = Color.parseColor("#f44639");
			boolean showCloseBtn = true;
			// The answer must lie within 0.3 of 28 and must not end with a dot, so 27.8 is right
			// but 28. is wrong although it parses to 28.0.
			if (ansValue >= (shape2Ans - 0.3) && ansValue <= (shape2Ans + 0.3) && !ansTxt.endsWith(".")) {
				msgTxt = "Well done! You have correctly calculated the area of this shape.";
				msgBgColor = Color.parseColor("#0f9c59");
				showCloseBtn = false;
			}
			// A wrong answer shows and enables the close button; a right one disables and hides it
			// and changes the field's image.
			if (showCloseBtn) {
				if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
			} else {
				areaedittext.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_10")));
				welldoneclosemsgbtn.setEnabled(false);
				if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
			}
			welldonemsgtxtview.setBackgroundColor(msgBgColor);
			welldonemsgtxtview.setText(msgTxt);

			// The message slides in only when hidden, from 60 dp below its place up to it while
			// fading in, so a second check does not replay the animation.
			if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
				animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(60), 0);
				welldonealtmsglayout.setVisibility(View.VISIBLE);
			}
			// The keypad cover is shown and made clickable while the message is up; close, reset
			// or touching the field hides it again.
			if (keypadtopLayout.getVisibility() == View.INVISIBLE) {
				keypadtopLayout.setVisibility(View.VISIBLE);
				keypadtopLayout.setClickable(true);
			}

			// The field is disabled and the check button hidden until close or reset brings them
			// back.
			areaedittext.setEnabled(false);
			if (checkbtn.getVisibility() == View.VISIBLE) {
				checkbtn.setVisibility(View.INVISIBLE);
			}
		} else {

			ToastUtil.showToast(context, "Please enter a valid number!", 2);
		}

	}
	@Override
	public void onClick(View v) {
		// Check runs the same code as the keypad's Enter key.
		if (v.getId() == R.id.checkbtn) {
			showAns();
		} else if (v.getId() == R.id.welldoneclosemsgbtn) {
			// Close undoes showAns's changes, so a wrong answer can be edited and checked again.
			if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
				MediaHelper.animateView(welldonealtmsglayout,
						MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if (keypadtopLayout.getVisibility() == View.VISIBLE) {
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			areaedittext.setEnabled(true);
			if (checkbtn.getVisibility() == View.INVISIBLE) {
				checkbtn.setVisibility(View.VISIBLE);
			}

		} else if (v.getId() == R.id.hintbtn) {

			// The hint dialog needs an Activity, so this cast assumes the view was built with an
			// Activity as its context.
			HintDialogClass hintDialogClass = new HintDialogClass(
					(Activity) getContext(), "t1_02_01");
			hintDialogClass.show();
		}
	}

	// Builds, for each corner, the list of corners a line may be drawn to
	private void createClicableForShape2() {
		int x = MkWidgetUtil.getDpAsPerResolutionX(345);
		int y = MkWidgetUtil.getDpAsPerResolutionX(295);
		shape5ToPointA = new ArrayList<Integer[]>();
		shape5shapeNameA = new ArrayList<Integer>();
		// For A the loop takes indexes 2 to 6, so A's targets are C, D, E, F and G, every corner
		// except itself and its neighbors B and H.
		for (int i = 2; i < shape5.length - 1; i += 1) {
			shape5ToPointA.add(shape5[i]);
			shape5shapeNameA.add(0);
		}

		shape5ToPointB = new ArrayList<Integer[]>();
		shape5shapeNameB = new ArrayList<Integer>();
		// For B, indexes 3 to 7 give D, E, F, G and H, leaving out A and C on either side.
		for (int i = 3; i < shape5.length; i += 1) {
			shape5ToPointB.add(shape5[i]);
			shape5shapeNameB.add(0);
		}

		shape5ToPointC = new ArrayList<Integer[]>();
		shape5shapeNameC = new ArrayList<Integer>();
		// For C to G the loop skips the corner and its two neighbors, leaving five targets each;
		// for C that is A, E, F, G and H.
		for (int i = 0; i < shape5.length; i += 1) {
			if (!(i == 1 || i == 2 || i == 3)) {
				shape5ToPointC.add(shape5[i]);
				shape5shapeNameC.add(0);
			}
		}

		shape5ToPointD = new ArrayList<Integer[]>();
		shape5shapeNameD = new ArrayList<Integer>();
		for (int i = 0; i < shape5.length; i += 1) {
			if (!(i == 2 || i == 3 || i == 4)) {
				shape5ToPointD.add(shape5[i]);
				shape5shapeNameD.add(0);
			}
		}

		shape5ToPointE = new ArrayList<Integer[]>();
		shape5shapeNameE = new ArrayList<Integer>();
		for (int i = 0; i < shape5.length; i += 1) {
			if (!(i == 3 || i == 4 || i == 5)) {
				shape5ToPointE.add(shape5[i]);
				shape5shapeNameE.add(0);
			}
		}

		shape5ToPointF = new ArrayList<Integer[]>();
		shape5shapeNameF = new ArrayList<Integer>();
		for (int i = 0; i < shape5.length; i += 1) {
			if (!(i == 4 || i == 5 || i == 6)) {
				shape5ToPointF.add(shape5[i]);
				shape5shapeNameF.add(0);
			}
		}

		shape5ToPointG = new ArrayList<Integer[]>();
		shape5shapeNameG = new ArrayList<Integer>();
		for (int i = 0; i < shape5.length; i += 1) {
			if (!(i == 5 || i == 6 || i == 7)) {
				shape5ToPointG.add(shape5[i]);
				shape5shapeNameG.add(0);
			}
		}

		shape5ToPointH = new ArrayList<Integer[]>();
		shape5shapeNameH = new ArrayList<Integer>();
		// Starting at 1 skips A and the check skips G and H, so H's targets are B, C, D, E and F.
		for (int i = 1; i < shape5.length; i += 1) {
			if (!(i == 6 || i == 7)) {
				shape5ToPointH.add(shape5[i]);
				shape5shapeNameH.add(0);
			}
		}

	}

	/**
	 * Runs an alpha and a translate animation together on obj, with the same duration and start
	 * offset, and fillAfter so the view keeps its final alpha and place.
	 */
	private void animSet(View obj, float alphaFrom, float alphaTo,
			int duration, int startTime, float translatefromX,
			float translatetoX, float translateFromY, float translateToY) {
		AlphaAnimation alphaAnimation = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(obj, alphaFrom, alphaTo);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startTime);
		alphaAnimation.setFillAfter(true);

		// The arguments are from x, to x, from y, to y, so showAns's call with 0, 0, 60 dp, 0
		// moves the view up by 60 dp into place.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				translatefromX, translatetoX, translateFromY, translateToY);
		translateAnimation.setDuration(duration);
		AnimationSet translateAnimationSet = ViewHelper.createDelayedAnimationSet(
				translateAnimation, startTime, true, true);

		// The set gets fillAfter along with both animations, which lets the final state hold after
		// the whole set ends.
		CommonHelper.setFillAfterAndAddBoth(
				translateAnimationSet, true, alphaAnimation,
				translateAnimation);
		obj.startAnimation(translateAnimationSet);

	}

	/**
	 * Gives the answer field a pressed look and points the keypad at it, with the caret always at
	 * the end of the text.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the system keyboard, so the field takes input only from the on-screen
				// keypad.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_09")));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_18")));
				// Touching the field hides the keypad cover, making the keypad usable again.
				if (keypadtopLayout.getVisibility() == View.VISIBLE) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				// The keypad writes into whichever field was touched last, and it resumes from
				// that field's current text with the caret after the last character.
				modEditTxt = (EditText) v;
				modStr = modEditTxt.getText().toString();
				cursorPos = modStr.length();
				break;
			}
			// The event is consumed, so the field's own handling never moves the caret to the
			// touch point.
			return true;
		}

	}
}
