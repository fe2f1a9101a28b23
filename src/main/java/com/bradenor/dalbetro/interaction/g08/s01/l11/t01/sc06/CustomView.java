/*
 * Builds an interactive area exercise: a filled rectangle ABCD with two 180-degree arcs centred on
 * points x and y on its left and right sides, where the learner drags lines between marked points
 * to read their lengths, then types an area on an on-screen keypad and checks it against a fixed
 * answer. The constructor inflates the layout, then loadContainer draws the static shapes into
 * canvasbacklayout, builds the per-start-point target lists and builds the keypad.
 * PointTouchListener carries one drag across down, move and up through the shared fields
 * startX/startY, endX/endY, modCornerVal and islineDraw, drawing into three layers
 * (canvascirclelayout, canvaslinelayout, canvasnumberlayout) that the reset button clears. Keypad
 * keys edit modEditTxt at the static cursorPos through MediaHelper, and showAns both grades the
 * entry and locks or unlocks the input widgets together with onClick and the reset handler.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc06;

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
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyArc;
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

import ui.ToastUtil;

/**
 * Root view of the exercise; clicks from checkbtn, hintbtn, welldoneclosemsgbtn and the shape view
 * all arrive at onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {
	/**
	 * Size of one grid cell in pixels; line lengths shown on the canvas are computed in whole
	 * cells by dividing pixel coordinates by this value.
	 */
	private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);
	public String modStr="";
	private EditText modEditTxt;
	/**
	 * Static, so the insertion point is shared by every instance; the keypad handler updates it
	 * from each MediaHelper insert or delete call, and touching the answer field moves it to the
	 * end of the text.
	 */
	public static int cursorPos = 0;

	private LinearLayout keypadCol1;
	private LinearLayout keypadCol2;
	private LinearLayout keypadCol3;


	/*
	 * ralative layouts
	 */

	private RelativeLayout upperlayout;
	private RelativeLayout toplayout;
	private RelativeLayout bottombarlayout;
	private RelativeLayout canvasbacklayout;
	private RelativeLayout canvaslinelayout;
	private RelativeLayout canvascirclelayout;
	private RelativeLayout canvasnumberlayout;
	private RelativeLayout welldonealtmsglayout;
	private RelativeLayout keypadtopLayout;
	private RelativeLayout keypadLayout;

	/**
	 * Label positions for the corner letters A, B, C and D, in the same order as the corners in
	 * shape5, each offset slightly from its corner.
	 */
	public Integer[][] shape5TextPos = { { MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(134) },
			{ MkWidgetUtil.getDpAsPerResolutionX(746), MkWidgetUtil.getDpAsPerResolutionX(134) }, { MkWidgetUtil.getDpAsPerResolutionX(746), MkWidgetUtil.getDpAsPerResolutionX(360) }, { MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(360) } };
	public ArrayList<String> shape5Text;
	/**
	 * Corner points handed to DrawMyShape to draw the filled rectangle.
	 */
	private ArrayList<Integer[]> shapePointList;
	private ArrayList<Integer[]> shapeTxtPointList;
	/**
	 * Centres of the two arcs; the first one coincides with circleInitPt1, the start point
	 * labelled x.
	 */
	public int[] arcInitPt1 = {  MkWidgetUtil.getDpAsPerResolutionX(344),MkWidgetUtil.getDpAsPerResolutionX(246) };

	public int[] arcInitPt2 = { MkWidgetUtil.getDpAsPerResolutionX(734), MkWidgetUtil.getDpAsPerResolutionX(246) };

	/**
	 * Rectangle corners in the order top-left, top-right, bottom-right, bottom-left;
	 * PointTouchListener stores the index of the touched corner (0 to 3) in modCornerVal.
	 */
	public Integer[][] shape5 =  { {MkWidgetUtil.getDpAsPerResolutionX(344), MkWidgetUtil.getDpAsPerResolutionX(147) },
			{ MkWidgetUtil.getDpAsPerResolutionX(735), MkWidgetUtil.getDpAsPerResolutionX(147) },
			{ MkWidgetUtil.getDpAsPerResolutionX(735), MkWidgetUtil.getDpAsPerResolutionX(343) },
			{ MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(343) } };

	/**
	 * Drop targets for a drag that starts at a corner; ACTION_UP matches the release point against
	 * these, and each list is paired with the name list of the same letter.
	 */
	public ArrayList<Integer[]> shape5ToPointA;
	public ArrayList<Integer[]> shape5ToPointB;
	public ArrayList<Integer[]> shape5ToPointC;
	public ArrayList<Integer[]> shape5ToPointD;

	/**
	 * One entry per target in the matching point list, read by index on ACTION_UP: 0 draws the
	 * line in toLineColor, any other value in toperLineColor.
	 */
	public ArrayList<Integer> shape5shapeNameA;
	public ArrayList<Integer> shape5shapeNameB;
	public ArrayList<Integer> shape5shapeNameC;
	public ArrayList<Integer> shape5shapeNameD;

	/**
	 * Drop targets for drags that start at circleInitPt1 (O1) or circleInitPt2 (O2); a target
	 * whose name value is not 0 also gets an X' or Y' label.
	 */
	public ArrayList<Integer[]> shape1ToPointO1;
	public ArrayList<Integer[]> shape1ToPointO2;

	public ArrayList<Integer> shape1shapeNameO1;
	public ArrayList<Integer> shape1shapeNameO2;

	public int[] circleInitPt1 = {  MkWidgetUtil.getDpAsPerResolutionX(344),MkWidgetUtil.getDpAsPerResolutionX(246) };
	public int[] circleInitPt2 = { MkWidgetUtil.getDpAsPerResolutionX(736), MkWidgetUtil.getDpAsPerResolutionX(246) };
	/**
	 * Chosen outside 0 to 3 so that modCornerVal can hold either a corner index or one of the two
	 * side points without ambiguity.
	 */
	public final int circleIndex1 = 10;
	public final int circleIndex2 = 11;

	/**
	 * Drag state shared by the touch listener phases: start is the snapped origin from
	 * ACTION_DOWN, end is the clamped finger position from the latest ACTION_MOVE.
	 */
	private int startX, startY, endX, endY;

	private Button checkbtn;
	private Button resetbtn;
	private Button hintbtn;
	private Button showAnsbtn;
	private Button welldoneclosemsgbtn;

	private TextView welldonemsgtxtview;

	/*
	 * touch variables
	 */

	public View myGridView;
	public Context context;
	/**
	 * -1 when the current drag did not start on a point; otherwise a corner index 0 to 3 or
	 * circleIndex1/circleIndex2.
	 */
	private int modCornerVal;
	private final int sellSize = 49;
	/**
	 * Half-width of every square hit box; a point at x 344 accepts touches with x in [344 - 24,
	 * 344 + 24) at unscaled size.
	 */
	private final int fingureTolelence = MkWidgetUtil
			.getDpAsPerResolutionX(24);
	private RelativeLayout rootContainer;
 	/**
 	 * Expected area; showAns accepts any entry within 0.2 of it, so 19.3 and 19.6 pass while 19.7
 	 * fails.
 	 */
 	private final float shape2Ans = 19.44f;
	/**
	 * True while the last child of canvaslinelayout is a line that the current drag may still
	 * replace or remove.
	 */
	private boolean islineDraw = false;

	/*
	 * color
	 *
	 * dark color- 0097A7
	 */

	// color
	private int textSize = (int) MediaHelper.getTextSizePx(16);
	private int textColorId = Color.parseColor("#D8195F");
	private int toperLineColor = Color.parseColor("#0097A7");
	private int toLineColor = Color.parseColor("#EC417A");
	private int defaultLineColor = Color.parseColor("#383838");
	private int toPointCircleColorId = Color.parseColor("#30EF3C79");
	private int toPointRectColorId = Color.parseColor("#300AC2Dc");
	private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);
	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");
	private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int hintbgColor = Color.parseColor("#00000000");
	private int resetstrokeColor = Color.parseColor("#42A5F5");

	/**
	 * Order matters: the layout must be added before loadContainer, because every findViewById in
	 * loadContainer and initKeyboard searches this view's children.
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
		MediaHelper.triggerRedraw();
		// Plays the intro clip at once (delay 0); its completion callback in playMyAudio releases
		// the overlay that blocks input.
		playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);
		// On screen destroy the view releases its resources and the main media player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades the view from alphaFrom to alphaTo while sliding it by (fromx..tox, fromy..toy), both
	 * over time ms starting after delay ms; showAns uses it to slide the message up by dp(60)
	 * while it fades in.
	 */
	private void animSet(View view, float alphaFrom, float alphaTo, int time,
			int delay, float fromx, float tox, float fromy, float toy) {
		AlphaAnimation fadealpha1 = androidx.recyclerview.widget.StyleHelper
				.setVisibleAndNewFade(view, alphaFrom, alphaTo);
		fadealpha1.setDuration(time);
		fadealpha1.setStartOffset(delay);
		fadealpha1.setFillAfter(true);

		TranslateAnimation translateAnim1 = new TranslateAnimation(fromx, tox,
				fromy, toy);
		translateAnim1.setDuration(time);

		AnimationSet animSet1 = ViewHelper.createDelayedAnimationSet(
				translateAnim1, (long) delay, true, true);
		// Puts both animations into the set with fill-after so the view stays at its final alpha
		// and position.
		CommonHelper.setFillAfterAndAddBoth(animSet1, true, fadealpha1, translateAnim1);

		view.startAnimation(animSet1);
	}

	/**
	 * Builds one square key of side fontsize with a background image and adds it to the given
	 * column; the id passed here is what KeypadTouchListener reads back through v.getId().
	 */
	private void createKey(LinearLayout linearlayout, int id, int fontsize,
						   int colorId, String name) {
		// Keys 1000 to 1002 form the top row and get a 10 dp top margin; every later key gets 9
		// dp.
		int delta=id<1003?10:9;
		int keyMarginTop = MkWidgetUtil.getDpAsPerResolutionX(delta);
		ViewGroup.MarginLayoutParams keypadlayoutparams = new LinearLayout.LayoutParams(
				fontsize, fontsize);
		keypadlayoutparams.setMargins(0, keyMarginTop, 0, 0);
		TextView btn = new TextView(context);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(btn, name, colorId, id);
		// The dot key (1010) uses a larger text size so the single dot is as visible as the
		// digits.
		int size = id==1010?36:22;
		MediaHelper.setTextSizeDp(btn, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(size));
		btn.setGravity(Gravity.CENTER);
		btn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_14")));
		btn.setOnTouchListener(new KeypadTouchListener());
		linearlayout.addView(btn, keypadlayoutparams);
	}

	/**
	 * Fills the three columns so the grid reads 0 1 2 / 3 4 5 / 6 7 8 / 9 . backspace: digit i
	 * goes to column i % 3, counting from the left.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout targetLayout= null;
			if(i==1 || i==4 || i==7)
				targetLayout= keypadCol2;
			else if(i==2 || i==5 || i==8)
				targetLayout= keypadCol3;
			else
				targetLayout= keypadCol1;
			// Ids are 1000 plus the digit, so the keypad handler recovers the digit with key1 %
			// 1000, e.g. 1007 gives 7.
			createKey(targetLayout, 1000 + i,
					MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), i + "");
		}
		// Added after digit 7 in the middle column, so the dot sits in the bottom row next to 9.
		createKey(keypadCol2, 1010,
				MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), ".");

		// The backspace image from the layout is removed and added again so that it becomes the
		// last child of the third column, below the 8 key.
		ImageView backspaceLayout = (ImageView) findViewById(R.id.imageViewBckSp);
		keypadCol3.removeView(backspaceLayout);
		keypadCol3.addView(backspaceLayout);
		backspaceLayout.setOnTouchListener(new KeypadTouchListener());
		backspaceLayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
		backspaceLayout.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		ImageView enterLayout = (ImageView) findViewById(R.id.imageViewEnter);
		enterLayout.setOnTouchListener(new KeypadTouchListener());
		enterLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
		enterLayout.setImageBitmap(MediaHelper.loadImage("t1_02_29"));
		// Needs areaedittext, which loadContainer assigns before calling this method; the field
		// starts empty and the cursor starts at its selection start.
		areaedittext.requestFocus();
		modEditTxt = areaedittext;
		modStr = "";
		cursorPos = modEditTxt.getSelectionStart();
	}

	private EditText areaedittext;

	/**
	 * Binds the layout views and their backgrounds, draws the static shapes into canvasbacklayout,
	 * builds the drag targets and finally builds the keypad; both of the last two steps depend on
	 * fields set earlier in this method.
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

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_07")));

		keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Clickable from the start; it is hidden and made unclickable again only by the intro
		// audio callback, by closing the message, by reset or by touching the answer field.
		keypadtopLayout.setClickable(true);

		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// buttonTouchListener only swaps the pressed image and returns false, so the click still
		// reaches onClick.
		checkbtn.setOnTouchListener(new buttonTouchListener());
		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		// MyButtonTouchListener consumes the touch, so reset and show-answer act on ACTION_UP
		// there rather than in onClick.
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
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_11")));

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// Stays clickable until the intro audio finishes and playMyAudio fades it out.
		upperlayout.setClickable(true);

		areaedittext = (EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_18")));
		// The custom touch listener keeps the system keyboard hidden, so text only enters through
		// the on-screen keypad.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);



		// Copies the corner arrays by reference, so the same Integer[] objects serve drawing, hit
		// testing and the target lists.
		shapePointList = new ArrayList<Integer[]>();
		for (int i = 0; i < shape5.length; i++)
			shapePointList.add(shape5[i]);

		int dashColor = Color.parseColor("#cacaca");
		int arcColor= Color.parseColor("#cacaca");
		int arcFillColor= Color.parseColor("#eeeeee");
		int rectFillColor = Color.parseColor("#FFECB3");


		// Grid view that receives the drag gestures; it is drawn first so the arcs, labels and
		// points added next appear above it.
		myGridView = new DrawMyShape(context,shapePointList, rectFillColor, dashColor, 130, 1);
		canvasbacklayout.addView(myGridView);

		// Both arcs use radius dp(97) and sweep 180 degrees; they differ in centre and in start
		// angle, 270 for the left one and 90 for the right.
		DrawMyArc arc1 = new DrawMyArc(context, arcFillColor, arcColor,arcInitPt1, MkWidgetUtil.getDpAsPerResolutionX(97),270,180,255);
		canvasbacklayout.addView(arc1);
		DrawMyArc arc2 = new DrawMyArc(context, arcFillColor, arcColor,arcInitPt2, MkWidgetUtil.getDpAsPerResolutionX(97),90,180,255);
		canvasbacklayout.addView(arc2);
		shape5Text = new ArrayList<String>();
		shape5Text.add("A");
		shape5Text.add("B");
		shape5Text.add("C");

		// Builds the label position list through SpriteHelper with the fourth letter D, then
		// appends the four positions from shape5TextPos so DrawText receives labels and positions
		// together.
		shapeTxtPointList = SpriteHelper.addStringToList(shape5Text, "D");
		for (int i = 0; i < shape5TextPos.length; i++)
			shapeTxtPointList.add(shape5TextPos[i]);



		DrawText texts = new DrawText(context, shapeTxtPointList, shape5Text, textColorId,textSize);
		canvasbacklayout.addView(texts);

		// PointTouchListener handles the drag; the click listener also reaches onClick, which
		// ignores this view's id.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		int innerCircleColor= Color.parseColor("#607D8C");
		int circleColor= Color.parseColor("#607D8C");

		// Small dots of radius dp(3) mark the two side points where a drag can start.
		DrawMyArc idleCircle1 = new DrawMyArc(context,innerCircleColor, circleColor,circleInitPt1, MkWidgetUtil.getDpAsPerResolutionX(3),0,360,255);
		canvasbacklayout.addView(idleCircle1);
		DrawMyArc idleCircle2 = new DrawMyArc(context,innerCircleColor, circleColor,circleInitPt2, MkWidgetUtil.getDpAsPerResolutionX(3),0,360,255);
		canvasbacklayout.addView(idleCircle2);

		// Labels the left point x and the right point y, offset to the outside of each dot.
		DrawSingleText textY = new DrawSingleText(context,circleInitPt1[0] - 28, circleInitPt1[1] + 5, "x",textColorId,textSize);
		canvasbacklayout.addView(textY);

		DrawSingleText textX = new DrawSingleText(context,circleInitPt2[0] + 10, circleInitPt2[1], "y",textColorId,textSize);
		canvasbacklayout.addView(textX);

		// Target lists must exist before any drag, because ACTION_DOWN and ACTION_UP read them
		// without null checks.
		createClicableForShape5();


		initKeyboard();
	}

	/**
	 * Builds the drop targets for each start point: every corner may connect to the two corners on
	 * the opposite horizontal side, and each side point may connect to the two corners on its own
	 * side or to one inner point (a1 or b1) on its centre line.
	 */
	private void createClicableForShape5() {
		int x1 = 442;
		int y1 = 246;
		int x2 = 634;
		int y2 = 246;

		Integer a1[] = new Integer[2];
		a1[0] = MkWidgetUtil.getDpAsPerResolutionX(x1);
		a1[1] = MkWidgetUtil
				.getDpAsPerResolutionX(y1);

		Integer b1[] = new Integer[2];
		b1[0] = MkWidgetUtil.getDpAsPerResolutionX(x2);
		b1[1] = MkWidgetUtil
				.getDpAsPerResolutionX(y2);

		shape5ToPointA = new ArrayList<Integer[]>();
		shape5shapeNameA = new ArrayList<Integer>();

		// Corner 0 (top-left) may connect to the bottom-left and bottom-right corners; its name
		// entries must stay index-aligned with these points.
		shape5ToPointA.add(shape5[3]);
		shape5shapeNameA.add(0);
		shape5ToPointA.add(shape5[2]);

		// Each later point list is obtained from SpriteHelper.addIntToList, given 0 and the
		// previous letter's name list, before its own points are added.
		shape5ToPointB = SpriteHelper.addIntToList(0, shape5shapeNameA);
		shape5shapeNameB = new ArrayList<Integer>();

		shape5ToPointB.add(shape5[2]);
		shape5shapeNameB.add(0);
		shape5ToPointB.add(shape5[3]);

		shape5ToPointC = SpriteHelper.addIntToList(0, shape5shapeNameB);
		shape5shapeNameC = new ArrayList<Integer>();

		shape5ToPointC.add(shape5[0]);
		shape5shapeNameC.add(0);
		shape5ToPointC.add(shape5[1]);

		shape5ToPointD = SpriteHelper.addIntToList(0, shape5shapeNameC);
		shape5shapeNameD = new ArrayList<Integer>();

		shape5ToPointD.add(shape5[0]);
		shape5shapeNameD.add(0);
		shape5ToPointD.add(shape5[1]);

		// Left point x targets the top-left corner, the bottom-left corner and a1, which lies
		// dp(98) to its right at the same height.
		shape1ToPointO1= SpriteHelper.addIntToList(0, shape5shapeNameD);
		shape1shapeNameO1 = new ArrayList<Integer>();
		shape1ToPointO1.add(shape5[0]);
		shape1shapeNameO1.add(0);
		shape1ToPointO1.add(shape5[3]);
		shape1shapeNameO1.add(0);
		shape1ToPointO1.add(a1);

		// Right point y targets the top-right and bottom-right corners and b1; the final name
		// value 1 marks b1 for the Y' label and the toperLineColor line.
		shape1ToPointO2= SpriteHelper.addIntToList(1, shape1shapeNameO1);
		shape1shapeNameO2 = new ArrayList<Integer>();
		shape1ToPointO2.add(shape5[1]);
		shape1shapeNameO2.add(0);
		shape1ToPointO2.add(shape5[2]);
		shape1shapeNameO2.add(0);
		shape1ToPointO2.add(b1);
		shape1shapeNameO2.add(1);
	}

	/**
	 * Shared by all digit keys, the dot, backspace and enter: ACTION_DOWN only shows the pressed
	 * image, and the edit happens on ACTION_UP.
	 */
	public class KeypadTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Enter has its own pressed image; every other key uses the common one.
				String key = v.getId()==R.id.imageViewEnter?"t1_02_28":"t1_11_15";
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage(key)));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				String bgdrawable = "t1_11_14";
				int key1 = v.getId();
				if (key1 == R.id.imageViewBckSp) {
					bgdrawable = "t1_11_14";
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage(bgdrawable)));
					// MediaHelper returns the new cursor position, which must be stored so the
					// next key inserts at the right place.
					cursorPos=MediaHelper.deleteCharacter(modEditTxt, cursorPos);

				} else if (key1 == R.id.imageViewEnter) {
					bgdrawable = "t1_02_27";
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage(bgdrawable)));
					// Enter submits the entry without updating modStr; the return skips the update
					// at the end of this branch.
					showAns();
					return true;
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_14")));



					// Length limit: an entry with no dot allows 2 characters, while an entry that
					// already has a dot, or a press of the dot key, allows 5, e.g. 19 blocks a
					// third digit, while 19.44 fits.
					int val = 5;

						if (!modStr.contains(".")&& key1 !=1010)
							val = 2;


					// modStr still holds the text from before this key, so the limit applies to
					// the length before insertion.
					if(modStr.length()<val){
						if (key1 == 1010){
							// insert .
							// restrict only one .
							if(!modStr.contains("."))
							cursorPos=MediaHelper.insertText(modEditTxt,".",cursorPos);
						}
						else{
							// Inserts the digit at cursorPos and keeps the returned position, so a
							// digit typed after moving the cursor lands there.
							cursorPos=MediaHelper.insertText(modEditTxt,key1%1000+"",cursorPos);
						}
					}
				}

				// Keeps modStr in step with the field, because the next key's length and dot
				// checks read it.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}

	}

	/**
	 * Grades the entry: an empty field or a lone dot only shows a toast; any other entry is
	 * parsed, accepted within shape2Ans plus or minus 0.2 unless it ends with a dot, and then
	 * locks the input until the message is closed or reset.
	 */
	private void showAns() {
		String ans = areaedittext.getText().toString();
		// The keypad only produces digits and at most one dot, so after this check
		// Float.parseFloat gets a parsable number such as 19.44 or .5.
		if (ans.length() > 0 && !ans.equalsIgnoreCase(".")) {
			double anstxt = Float.parseFloat(ans);
			// A trailing dot fails even when in range: 19. parses to 19.0 but is still treated as
			// wrong.
			if (anstxt >= (shape2Ans-0.2) && anstxt <= (shape2Ans+0.2) && !ans.endsWith("."))
			{


				areaedittext.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_10")));
				// On success the close button is hidden and disabled, so the message stays until
				// reset.
				if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview
						.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0,
							0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			} else {
				// On a wrong answer the close button is enabled so that onClick can hide the
				// message and reopen the input.
				if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE) {
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200,
							0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			}

			// Shown and clickable after every graded answer; onClick, reset and the answer field's
			// touch handler make it invisible and unclickable again.
			if (keypadtopLayout.getVisibility() == View.INVISIBLE) {
				keypadtopLayout.setVisibility(View.VISIBLE);
				keypadtopLayout.setClickable(true);
			}
			if (checkbtn.getVisibility() == View.VISIBLE)
				checkbtn.setVisibility(View.INVISIBLE);
			// The field stays disabled until the message is closed or reset is pressed.
			areaedittext.setEnabled(false);
		} else {
			ToastUtil.showToast(context,
					"Please enter a valid number.",
					2);
		}
	}

	/**
	 * Gives the view a rounded rectangle with the given fill, corner radius and stroke width; the
	 * touch listeners call it with stroke 2 for pressed and 1 for released.
	 */
	private void drawRoundcornerRect(View view, int bgColor, int curve,
			int stroke, int strokeColor) {
		GradientDrawable shape = EditTextUtil.createShape(bgColor,0);
		shape.setCornerRadius(curve);
		shape.setStroke(stroke, strokeColor);
		view.setBackground(shape);

	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		if (key == R.id.checkbtn) {
			showAns();

		} else if (key == R.id.hintbtn) {

			// dialog class
			HintDialogClass dialogClass = new HintDialogClass((Activity) getContext(), "t1_02_01");
			// The hint dialog receives the activity from getContext, so this view must be created
			// with an Activity context.
			dialogClass.show();
		} else if (key==R.id.welldoneclosemsgbtn) {
			if (welldonealtmsglayout.getVisibility() == View.VISIBLE){
				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
				}
			if (keypadtopLayout.getVisibility() == View.VISIBLE)
			{
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}

			if (checkbtn.getVisibility()==(View.INVISIBLE))
				checkbtn.setVisibility(View.VISIBLE);
			areaedittext.setEnabled(true);
		}

	}

	/**
	 * Replaces the field's own touch handling: it focuses the field, hides the system keyboard and
	 * moves the edit position to the end of the text, so keypad input always appends.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hidden on every press, because the system keyboard would otherwise bypass the
				// keypad's length and dot limits.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_09")));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == View.VISIBLE) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				// Sets the target of keypad edits to the touched field and syncs modStr and
				// cursorPos with its current text.
				modEditTxt = (EditText) v;
				modStr = modEditTxt.getText().toString();
				cursorPos = modStr.length();

			}
			// Consumed, so the field does not place its own cursor; cursorPos stays at the end as
			// set above.
			return true;
		}

	};

	/**
	 * Press feedback for checkbtn and hintbtn: hintbtn thickens its outline while held and the
	 * other button swaps images.
	 */
	public class buttonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_03_04")));
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);

				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_03_03")));
				}
			}

			// Returning false lets the button handle the touch itself, so its click listener runs
			// after ACTION_UP.
			return false;
		}

	}

	/**
	 * Press feedback and action for reset and show-answer; the action runs on ACTION_UP here
	 * because the touch is always consumed and no click follows.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				drawRoundcornerRect(v, hintbgColor, corRadius, 2, resetstrokeColor);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				drawRoundcornerRect(v, hintbgColor, corRadius, 1, resetstrokeColor);
				// Reset clears all drawn lines, point highlights and length labels, empties the
				// answer and restores the input state that showAns or the message may have locked.
				if (v == resetbtn) {

					// Only these three layers are cleared; the rectangle, arcs and labels in
					// canvasbacklayout remain.
					canvaslinelayout.removeAllViews();
					canvascirclelayout.removeAllViews();
					canvasnumberlayout.removeAllViews();
					areaedittext.setText("");
					cursorPos=0;

					if (welldonealtmsglayout.getVisibility() == View.VISIBLE){
						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
						}
					if (checkbtn.getVisibility() == View.INVISIBLE) {
						checkbtn.setVisibility(View.VISIBLE);

					}
					areaedittext.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);

					if (keypadtopLayout.getVisibility() == View.VISIBLE)
					{
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}


				} else if (v == showAnsbtn)
				{

					HintDialogClass dialogClass=new HintDialogClass((Activity) getContext(), "t1_02_24");
					dialogClass.show();
				}
				return true;
			}
			return true;
		}

	}

	/**
	 * Drag handler for drawing lines: ACTION_DOWN snaps to a start point and shows its targets,
	 * ACTION_MOVE redraws a preview line to the clamped finger position, and ACTION_UP either
	 * settles the line on a target with a length label or removes the preview.
	 */
	public class PointTouchListener implements View.OnTouchListener {

		public View lineView;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = (int) event.getX();
				startY = (int) event.getY();

				// Touch coordinates are floored to a multiple of fingureTolelence. The hit tests
				// below use the raw touch position, so with a 24 px tolerance x = 330 falls in
				// corner 344's window of [320, 368).
				startX = startX - startX % fingureTolelence;
				startY = startY - startY % fingureTolelence;

				// Resets the state of any earlier drag before the new hit test.
				modCornerVal = -1;
				islineDraw = false;
				// The side points are tested before the corners; if a touch falls in the boxes of
				// two corners, the later index in the loop wins.
				if ((int) event.getX() >= (circleInitPt1[0] - fingureTolelence)
						&& (int) event.getX() < (circleInitPt1[0] + fingureTolelence)
						&& (int) event.getY() >= (circleInitPt1[1] - fingureTolelence)
						&& (int) event.getY() < (circleInitPt1[1] + fingureTolelence)) {
					startX = circleInitPt1[0];
					startY = circleInitPt1[1];
					modCornerVal = circleIndex1;

				} else if ((int) event.getX() >= (circleInitPt2[0] - fingureTolelence)
						&& (int) event.getX() < (circleInitPt2[0] + fingureTolelence)
						&& (int) event.getY() >= (circleInitPt2[1] - fingureTolelence)
						&& (int) event.getY() < (circleInitPt2[1] + fingureTolelence)) {
					startX = circleInitPt2[0];
					startY = circleInitPt2[1];
					modCornerVal = circleIndex2;

				} else {
					for (int i = 0; i < shape5.length; i++) {
						if ((int) event.getX() >= (shape5[i][0] - fingureTolelence)
								&& (int) event.getX() < (shape5[i][0] + fingureTolelence)
								&& (int) event.getY() >= (shape5[i][1] - fingureTolelence)
								&& (int) event.getY() < (shape5[i][1] + fingureTolelence)) {
							startX = shape5[i][0];
							startY = shape5[i][1];
							modCornerVal = i;
						}
					}
				}

				// Only a drag that starts on a point gives feedback; otherwise nothing is drawn
				// and the later phases do nothing either.
				if (modCornerVal != -1) {
					MediaHelper.playSfx();
					// Clears the previous start point's highlight so only the current start point
					// and its targets show.
					canvascirclelayout.removeAllViews();

					if (modCornerVal == circleIndex1) {
						drawFromPointCircle draw = new drawFromPointCircle(
								context, new Point(circleInitPt1[0],
								circleInitPt1[1]), MediaHelper
								.getScaledWidth(5), MediaHelper
								.getScaledWidth(10), MediaHelper
								.getScaledWidth(25), Color
								.parseColor("#607D8C"), Color
								.parseColor("#4087FF"), Color
								.parseColor("#3B84FF"));
						canvascirclelayout.addView(draw);
						drawToPoint drawPointer = new drawToPoint(
								context, toRadius, shape1ToPointO1,
								shape1shapeNameO1, toPointCircleColorId,toPointRectColorId);
						canvascirclelayout.addView(drawPointer);
					} else if (modCornerVal == circleIndex2) {
						drawFromPointCircle draw = new drawFromPointCircle(
								context, new Point(circleInitPt2[0],
								circleInitPt2[1]), MediaHelper
								.getScaledWidth(5), MediaHelper
								.getScaledWidth(10), MediaHelper
								.getScaledWidth(25), Color
								.parseColor("#607D8C"), Color
								.parseColor("#4087FF"), Color
								.parseColor("#3B84FF"));
						canvascirclelayout.addView(draw);
						drawToPoint drawPointer = new drawToPoint(
								context, toRadius, shape1ToPointO2,
								shape1shapeNameO2, toPointCircleColorId,toPointRectColorId);
						canvascirclelayout.addView(drawPointer);

					} else {
						drawFromPointCircle draw = new drawFromPointCircle(
								context, new Point(
								shape5[modCornerVal][0], shape5[modCornerVal][1]),
								MediaHelper.getScaledWidth(5),
								MediaHelper.getScaledWidth(10),MediaHelper
								.getScaledWidth(25), Color
								.parseColor("#607D8C"), Color
								.parseColor("#4087FF"), Color
								.parseColor("#3B84FF"));
						canvascirclelayout.addView(draw);
						drawToPoint drawPointer = null;

						// Corners 2 and 3 use lists D and C respectively, so the letter of a list
						// does not equal the corner's index.
						if (modCornerVal == 0)
							drawPointer = new drawToPoint(context,
									toRadius, shape5ToPointA, shape5shapeNameA,
									toPointCircleColorId,toPointRectColorId);
						else if (modCornerVal == 1)
							drawPointer = new drawToPoint(context,
									toRadius, shape5ToPointB, shape5shapeNameB,
									toPointCircleColorId,toPointRectColorId);
						else if (modCornerVal == 2)
							drawPointer = new drawToPoint(context,
									toRadius, shape5ToPointD, shape5shapeNameD,
									toPointCircleColorId,toPointRectColorId);
						else if (modCornerVal == 3)
							drawPointer = new drawToPoint(context,
									toRadius, shape5ToPointC, shape5shapeNameC,
									toPointCircleColorId,toPointRectColorId);
						else
							return true;

						canvascirclelayout.addView(drawPointer);
					}
				}
				return true;

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// The raw finger position is clamped to the drawing area before it is used as the
				// preview end.
				endX = (int) event.getX();
				endY = (int) event.getY();
				restrictMovement();

				if (modCornerVal != -1) {
					// Removes the previous preview, which is the last child, so only one preview
					// line exists while dragging.
					if (islineDraw) {
						canvaslinelayout.removeViewAt(canvaslinelayout
								.getChildCount() - 1);
					}

					lineView = new DrawShapeLine(context, startX, startY, endX,
							endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(lineView);
					islineDraw = true;
				}
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Stays -1 unless the release point hits one of this start point's targets.
				int settlePos = -1;
				if (modCornerVal != -1 && islineDraw) {
					// Requires at least one ACTION_MOVE; a tap with no movement leaves islineDraw
					// false and draws nothing.
					if (modCornerVal == 0) {

						for (int i = 0; i < shape5ToPointA.size(); i++) {

							Integer[] point = shape5ToPointA.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								// Replaces the grey preview with the final line drawn straight to
								// the target's exact point.
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								// Name value 0 marks the line in toLineColor; any other value
								// keeps toperLineColor.
								int color = toperLineColor;
								if (shape5shapeNameA.get(i) == 0) {
									color = toLineColor;
								}
								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;

								// Length is measured in whole cells: each coordinate is divided by
								// secsize with integer division first, so at unscaled size x 344
								// and 345 both give cell 6 and deltaX is 0 for the left side.
								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								// The two y cell indices and the squared x difference go to
								// EditTextUtil.addSquaredDifference, and the square root of its
								// result becomes the label, formatted with at most 2 decimals.
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								// Label position is the midpoint of the line; for start 344 and
								// target 735 it is 344 + (735 - 344) / 2 = 539, and the label is
								// drawn 4 px right of and 4 px above that point.
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY =startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);

								// The line has settled: settlePos keeps it on screen, and the
								// start point is zeroed for later loop iterations.
								settlePos = i;
								startX = 0;
								startY = 0;
							}

						}
					}

					else if (modCornerVal == 1) {
						for (int i = 0; i < shape5ToPointB.size(); i++) {

							Integer[] point = shape5ToPointB.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int color = toperLineColor;
								if (shape5shapeNameB.get(i) == 0) {
									color = toLineColor;
								}

								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;

								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY =startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);
								settlePos = i;
								startX = 0;
								startY = 0;
							}
						}
					} else if (modCornerVal == 2) {
						for (int i = 0; i < shape5ToPointD.size(); i++) {

							Integer[] point = shape5ToPointD.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}

								int color = toperLineColor;
								if (shape5shapeNameD.get(i) == 0) {
									color = toLineColor;
								}

								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;

								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY =  startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);
								settlePos = i;
								startX = 0;
								startY = 0;
							}
						}
					} else if (modCornerVal == 3) {
						for (int i = 0; i < shape5ToPointC.size(); i++) {

							Integer[] point = shape5ToPointC.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}
								int color = toperLineColor;
								if (shape5shapeNameC.get(i) == 0) {
									color = toLineColor;
								}
								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;
								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY = startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);

								settlePos = i;
								startX = 0;
								startY = 0;

							}

						}
					} else if (modCornerVal == circleIndex1) {
						for (int i = 0; i < shape1ToPointO1.size(); i++) {

							Integer[] point = shape1ToPointO1.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}
								// For the left point, a target with a non-zero name value (a1)
								// also gets an X' label just above its point.
								int color = toperLineColor;
								if (shape1shapeNameO1.get(i) == 0) {
									color = toLineColor;
								} else {

									DrawSingleText text = new DrawSingleText(
											context, shape1ToPointO1.get(i)[0] - 5,
											shape1ToPointO1.get(i)[1] - 14,
											"X'",textColorId,textSize);
									canvasnumberlayout.addView(text);
								}
								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;

								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY = startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);

								settlePos = i;
								startX = 0;
								startY = 0;

							}
						}
					} else if (modCornerVal == circleIndex2) {
						for (int i = 0; i < shape1ToPointO2.size(); i++) {

							Integer[] point = shape1ToPointO2.get(i);
							if (endX >= (point[0] - fingureTolelence)
									&& endX < (point[0] + fingureTolelence)
									&& endY >= (point[1] - fingureTolelence)
									&& endY < (point[1] + fingureTolelence)) {
								if (islineDraw) {
									canvaslinelayout
											.removeViewAt(canvaslinelayout
													.getChildCount() - 1);
								}
								int color = toperLineColor;
								if (shape1shapeNameO2.get(i) == 0) {
									color = toLineColor;
								} else {

									// For the right point, a target with a non-zero name value
									// (b1) also gets a Y' label just above its point.
									DrawSingleText text = new DrawSingleText(
											context, shape1ToPointO2.get(i)[0] - 5,
											shape1ToPointO2.get(i)[1] - 14,
											"Y'",textColorId,textSize);
									canvasnumberlayout.addView(text);
								}
								lineView = new DrawShapeLine(context, startX,
										startY, point[0], point[1], color, 2,
										true);
								canvaslinelayout.addView(lineView);
								islineDraw = true;

								int deltaX = Math.round(startX / secsize) - Math.round(point[0] / secsize);
								float distance = (float) Math.sqrt(EditTextUtil.addSquaredDifference(Math.round(startY / secsize), Math.round(point[1] / secsize), deltaX * deltaX));
								NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
								int cenX = 0;
								if (startX > point[0]) {
									cenX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
								} else
									cenX = startX
											+ ((int) (point[0]) - startX) / 2;

								int cenY = 0;
								if (startY > point[1]) {
									cenY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
								} else
									cenY = startY + ((int) (point[1]) - startY) / 2;

								DrawSingleText text = new DrawSingleText(context, cenX + 4, cenY - 4, formatter
										.format(distance), color,textSize);
								canvasnumberlayout.addView(text);

								settlePos = i;
								startX = 0;
								startY = 0;

							}
						}
					}
				}
				// A release away from every target discards the preview so only settled lines
				// remain.
				if (settlePos == -1 && islineDraw) {
					canvaslinelayout.removeViewAt(canvaslinelayout
							.getChildCount() - 1);
					islineDraw = false;
				}
				return true;
			}
			return true;
		}
	}

	/**
	 * Keeps the preview end inside the drawing area: x in [dp(343), dp(735)] and y in [dp(147),
	 * dp(392)]; at unscaled size an endX of 800 becomes 735 and 300 becomes 343.
	 */
	private void restrictMovement() {
		if (endX >= MkWidgetUtil.getDpAsPerResolutionX(343)
				&& endX > MkWidgetUtil.getDpAsPerResolutionX(735)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(735);
		}

		else if (endX < MkWidgetUtil.getDpAsPerResolutionX(343)) {
			endX = MkWidgetUtil.getDpAsPerResolutionX(343);
		}

		// for boxes restrict movement in Y axis

		if (endY < MkWidgetUtil.getDpAsPerResolutionX(147)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(147);
		} else if (endY > MkWidgetUtil.getDpAsPerResolutionX(392)) {
			endY = MkWidgetUtil.getDpAsPerResolutionX(392);
		}
	}

	/**
	 * Audio staff
	 */
	private void playMyAudio(int text_index, final String key, final int dd) {
		// Posts the clip after dd ms; when it completes, the player is released and the input that
		// was blocked during the intro is opened.
		postThreadDelayed(
				new Runnable() {
					@Override
					public void run() {
						MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
								Animation a = new AlphaAnimation(1.00f, 0.00f);
								a.setDuration(100);
								a.setStartOffset(0);
								a.setFillAfter(true);
								// The 100 ms fade with fill-after leaves upperlayout invisible,
								// and making it unclickable lets touches reach the views beneath.
								upperlayout.startAnimation(a);

								upperlayout.setClickable(false);
								// Hidden together with upperlayout so the keypad is usable once
								// the intro has played.
								keypadtopLayout.setVisibility(View.INVISIBLE);
								keypadtopLayout.setClickable(false);
							}
						};
						MediaHelper.playMusic(key, completionListener);
					}
				}, dd);
	}

}
