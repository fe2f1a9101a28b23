/*
 * Runs an interactive area exercise: it draws a coloured figure with corners A to J, lets the
 * learner drag measured lines from a corner to that corner's allowed targets, and takes a typed
 * area from an on-screen keypad, accepting values within 0.3 of 8.48. The constructor inflates the
 * layout, and loadContainer wires the views, draws the shapes and labels, builds every corner's
 * targets in createClicableForShape2 and builds the keypad in initKeyboard. Then an intro clip
 * plays, and its end fades upperlayout out. On the figure, a press picks the corner under the
 * finger (modCornerVal) and a move redraws a rubber-band line clamped by restrictMovement. A
 * release commits a coloured line with a length label when it ends near one of that corner's
 * targets. The keypad edits the field in modEditTxt at cursorPos, and Enter or the check button
 * calls showAns, which shows a right or wrong message and disables the answer field until the
 * message is closed or reset is pressed.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc23;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawOnlyShape;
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

/**
 * The whole screen as one view: it holds the figure data, the drag state for drawing lines and the
 * keypad input state, and it is the click listener for its own buttons.
 */
public class CustomView extends MSView implements OnClickListener {

	/**
	 * Expected area: showAns accepts any typed value from shape5Ans - 0.3 to shape5Ans + 0.3,
	 * about 8.18 to 8.78, as long as the text does not end in a dot.
	 */
	private final float shape5Ans = 8.48f;

	/**
	 * Corner coordinates in index order A..J (0..9). The outline uses indices 0 to 8, the inner
	 * shape uses 1, 4, 6 and 9, and the touch hit test and every target list refer to corners by
	 * these indices.
	 */
	public Integer[][] shape5 = { 
			{ MkWidgetUtil.getDpAsPerResolutionX(393), MkWidgetUtil.getDpAsPerResolutionX(246) },// A
			{ MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(246) },// B
			{ MkWidgetUtil.getDpAsPerResolutionX(588), MkWidgetUtil.getDpAsPerResolutionX(198) },// C
			{ MkWidgetUtil.getDpAsPerResolutionX(686), MkWidgetUtil.getDpAsPerResolutionX(198) },// D
			{ MkWidgetUtil.getDpAsPerResolutionX(588), MkWidgetUtil.getDpAsPerResolutionX(295) },// E 
			{ MkWidgetUtil.getDpAsPerResolutionX(686), MkWidgetUtil.getDpAsPerResolutionX(343) },// F
			{ MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(343) },// G
			{ MkWidgetUtil.getDpAsPerResolutionX(393), MkWidgetUtil.getDpAsPerResolutionX(343) },// H
			{ MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(295) },// I
			{ MkWidgetUtil.getDpAsPerResolutionX(488), MkWidgetUtil.getDpAsPerResolutionX(295) } // J
	};
	/**
	 * Corner letters for the DrawText labels. The list is filled in loadContainer and is empty
	 * before that call.
	 */
	public ArrayList<String> shape5Text = new ArrayList<String>();
	/**
	 * Label positions in the same A..J order as shape5, each shifted a little from its corner (A's
	 * label at 378, 236 against the corner at 393, 246) so the letter sits beside the vertex.
	 */
	public Integer[][] shape5TextPos = { { MkWidgetUtil.getDpAsPerResolutionX(378), MkWidgetUtil.getDpAsPerResolutionX(236) },
			{ MkWidgetUtil.getDpAsPerResolutionX(534), MkWidgetUtil.getDpAsPerResolutionX(230) }, // B
			{ MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(188) }, // C
			{ MkWidgetUtil.getDpAsPerResolutionX(696), MkWidgetUtil.getDpAsPerResolutionX(202) }, // D
			{ MkWidgetUtil.getDpAsPerResolutionX(606), MkWidgetUtil.getDpAsPerResolutionX(302) }, // E
			{ MkWidgetUtil.getDpAsPerResolutionX(696), MkWidgetUtil.getDpAsPerResolutionX(353) }, // F
			{ MkWidgetUtil.getDpAsPerResolutionX(536), MkWidgetUtil.getDpAsPerResolutionX(369) }, // G
			{ MkWidgetUtil.getDpAsPerResolutionX(368), MkWidgetUtil.getDpAsPerResolutionX(353) }, // H
			{ MkWidgetUtil.getDpAsPerResolutionX(424), MkWidgetUtil.getDpAsPerResolutionX(302) }, // I
			{ MkWidgetUtil.getDpAsPerResolutionX(468), MkWidgetUtil.getDpAsPerResolutionX(302) }
	};// J

	/**
	 * Per corner index, how many primed labels have been placed. Only slots 8 (I) and 9 (J)
	 * change, choosing between one and two primes, and reset zeroes every slot.
	 */
	public int perpendicularLineNo[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Passed through getDpAsPerResolutionX to give both the width and the height of every keypad
	 * key, so the keys are square.
	 */
	private final int sellSize = 49;

	private RelativeLayout toplayout, upperlayout;
	private TextView textView1;
	private RelativeLayout keypadLayout, keypadtopLayout;
	private Button checkbtn,resetbtn,showAnsbtn,hintbtn;

	private RelativeLayout canvasbacklayout, canvaslinelayout,canvascirclelayout, canvasnumberlayout,bottombarlayout;
	/**
	 * Half-width of every hit window: a press or release counts for a point when it lies in [p -
	 * tolerance, p + tolerance) on both axes, a 48-wide square for the listed 24.
	 */
	private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * Drag state shared by the touch listener and restrictMovement. The start is set on press,
	 * snapped to a corner when one is hit, and zeroed after a line is committed; the end is the
	 * clamped finger position from each move.
	 */
	private int endX, endY, startX, startY;
	/**
	 * Index into shape5 of the corner picked by the last press, or -1 when the press hit no
	 * corner. It gates both rubber-band drawing and target matching.
	 */
	private int modCornerVal;
	/**
	 * True while the last child of canvaslinelayout is the current drag's line, so that line can
	 * be replaced on each move or dropped when a release misses.
	 */
	private boolean islineDraw = false;
	private int textSize = (int) MediaHelper.getTextSizePx(16);
	private int textColorId = Color.parseColor("#D8195F");

	private int toperLineColor=Color.parseColor("#0097A7");
	private int toLineColor = Color.parseColor("#EC417A");
	private int defaultLineColor = Color.parseColor("#383838");
	/**
	 * Marker fill colours, passed as a pair to drawToPoint together with the chosen corner's point
	 * list and flag list.
	 */
	private int toPointCircleColorId = Color.parseColor("#30EF3C79"),toPointRectColorId=Color.parseColor("#300AC2Dc");
	private int toRadius=MkWidgetUtil.getDpAsPerResolutionX(24);

	private RelativeLayout welldonealtmsglayout;
	private TextView welldonemsgtxtview;
	private Button welldoneclosemsgbtn;
	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");

	/**
	 * Corner radius shared by the reset, show-answer and hint button outlines. drawRoundcornerRect
	 * draws them with a stroke 1 wide at rest and 2 wide while pressed.
	 */
	private int corRadius=MkWidgetUtil.getDpAsPerResolutionX(16);
	private int hintbgColor=Color.parseColor("#00000000");
	private int resetstrokeColor=Color.parseColor("#42A5F5");
	private LinearLayout keypadCol1,keypadCol2,keypadCol3;
	/**
	 * modEditTxt is the field the keypad writes into; initKeyboard and EditTextTouchListener both
	 * point it at areaedittext.
	 */
	private EditText areaedittext,modEditTxt;
	/**
	 * Insertion point inside modEditTxt. It is static, so every instance of this view shares it,
	 * and each keypad edit stores the position that MediaHelper returns.
	 */
	static public int cursorPos = 0;
	public Context context;

	public ArrayList<Integer> shape5shapeNameA, shape5shapeNameB, shape5shapeNameC,shape5shapeNameD, shape5shapeNameE,
	shape5shapeNameF,shape5shapeNameG,shape5shapeNameH,shape5shapeNameI,shape5shapeNameJ;
	/**
	 * Allowed end points for lines started at each corner A..J. Most are other corners taken from
	 * shape5, and some are extra points built in createClicableForShape2.
	 */
	public ArrayList<Integer[]> shape5ToPointA,shape5ToPointB,shape5ToPointC,shape5ToPointD,shape5ToPointE,
	shape5ToPointF,shape5ToPointG,shape5ToPointH,shape5ToPointI,shape5ToPointJ;

	public View myGridView;
	private ArrayList<Integer[]> shapePointList,shapeTxtPointList;
	private int[] isPerDrawnOnI={0,0};
	private int[] isPerDrawnOnJ={0,0};
	public float secsize = MkWidgetUtil.getDpAsPerResolutionX(50);
	private RelativeLayout rootContainer;

	/**
	 * Builds the screen in a fixed order. The layout must be added before loadContainer looks up
	 * its views, and the audio is queued after the views exist because its completion callback
	 * touches upperlayout and keypadtopLayout.
	 */
	public CustomView(Context context) {
		super(context);

		// Global MediaHelper state, set before any image load or audio call made by this view.
		MediaHelper.chapterId ="cbse_g08_s01_l11";
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflater does not attach the tree; the addView call below
		// attaches it to this view.
		rootContainer = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc02, null);
		addView(rootContainer);

		// Every findViewById in loadContainer depends on the tree added on the line above.
		loadContainer();

		// Queued with zero delay; playMyAudio describes what happens when the clip ends.
		playMyAudio(1, "cbse_g08_s01_l11_01_sc10_10", 0);
		MediaHelper.triggerRedraw();
		// On screen destroy, disposeAll runs first and the main player is released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Looks up the views of the inflated layout and draws the two shapes and the corner letters.
	 * It ends by building the line targets and the keypad, which need shape5 and the keypad
	 * columns found here.
	 */
	private void loadContainer() {

		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));

		bottombarlayout =(RelativeLayout)findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("Find the area of the coloured region.");

		canvasbacklayout=(RelativeLayout)findViewById(R.id.canvasbacklayout);
		canvaslinelayout= (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout=(RelativeLayout)findViewById(R.id.canvascirclelayout);
		canvasnumberlayout= (RelativeLayout) findViewById(R.id.canvasnumberlayout);

		keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));

		keypadtopLayout = (RelativeLayout)findViewById(R.id.keypadtopLayout);
		keypadtopLayout.setClickable(true);

		checkbtn = (Button)findViewById(R.id.checkbtn);
		checkbtn.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		checkbtn.setOnTouchListener(new buttonTouchListener());

		resetbtn =(Button)findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1,resetstrokeColor);
		resetbtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsbtn=(Button)findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1,resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

		hintbtn =(Button)findViewById(R.id.hintbtn);
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1,resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);

		welldonealtmsglayout =(RelativeLayout)findViewById(R.id.welldonealtmsglayout);
		welldonealtmsglayout.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));

		welldonemsgtxtview = (TextView)findViewById(R.id.welldonemsgtxtview);

		welldoneclosemsgbtn = (Button)findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
		welldoneclosemsgbtn.setOnClickListener(this);

		upperlayout =(RelativeLayout)findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);

		areaedittext = (EditText)findViewById(R.id.areaedittext);
		areaedittext.setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);

		keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);

		// Outline points are indices 0 to 8 of shape5 (A to I). The loop bound length - 1 leaves J
		// out, so the filled outline has nine vertices.
		shapePointList=new ArrayList<Integer[]>();

		for( int i=0;i<shape5.length-1;i++){
			shapePointList.add(shape5[i]);
		}

		// The filled outline is added first, so the inner shape added after it is drawn above it
		// in canvasbacklayout.
		myGridView = new DrawMyShape(context,shapePointList,Color.parseColor("#FFECB3"),Color.parseColor("#cacaca"), 130,1);
		canvasbacklayout.addView(myGridView);

		// Inner shape on corners B, E, G and J (indices 1, 4, 6 and 9).
		ArrayList<Integer[]> shapePointList1 = new ArrayList<Integer[]>();

		shapePointList1.add(shape5[1]);
		shapePointList1.add(shape5[4]);
		shapePointList1.add(shape5[6]);
		shapePointList1.add(shape5[9]);

		myGridView = new DrawOnlyShape(context,shapePointList1,Color.parseColor("#EEEEEE"),Color.parseColor("#cacaca"), 255,1);
		canvasbacklayout.addView(myGridView);

		// myGridView was reassigned above, so both listeners attach to the inner shape's view and
		// not to the outline. Touch coordinates are therefore read relative to that view.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
	
		// Nine letters, A to I, one for each of shape5's indices 0 to 8.
		shape5Text.add("A");
		shape5Text.add("B");
		shape5Text.add("C");
		shape5Text.add("D");
		shape5Text.add("E");
		shape5Text.add("F");
		shape5Text.add("G");
		shape5Text.add("H");
		shape5Text.add("I");

		shapeTxtPointList=SpriteHelper.addStringToList(shape5Text, "J");

		// All ten label positions are appended in A..J order after whatever the SpriteHelper call
		// put in the list.
		for(int i=0;i<shape5TextPos.length;i++){
			shapeTxtPointList.add(shape5TextPos[i]);
		}

		// DrawText gets the position list and shape5Text and draws the letters in textColorId at
		// textSize.
		canvasbacklayout.addView(new DrawText(context,shapeTxtPointList,shape5Text,textColorId,textSize));

		// The targets must exist before the first touch on the inner shape, and initKeyboard needs
		// areaedittext, which was found above.
		createClicableForShape2();
		initKeyboard();		
	}

	/**
	 * Builds, for each corner index 0..9, the points that a line from that corner may end on, plus
	 * a parallel list of flags that the release handler reads by the same index.
	 */
	private void createClicableForShape2(){

		// At (637, 248), x is halfway between C and D (588 and 686) and y sits just below the A–B
		// row at 246. It is added to corner C's list.
		Integer[] shape5tonewPointA = { MkWidgetUtil.getDpAsPerResolutionX(637), MkWidgetUtil.getDpAsPerResolutionX(248) };

		// At (589, 343), the point lies almost straight under E (588, 295) on the G–H row at 343.
		// It is added to corner E's list.
		Integer[] shape5tonewPointD = { MkWidgetUtil.getDpAsPerResolutionX(589), MkWidgetUtil.getDpAsPerResolutionX(343) };

		Integer[] shape5tonewPointI0 = { MkWidgetUtil.getDpAsPerResolutionX(442), MkWidgetUtil.getDpAsPerResolutionX(248) };

		Integer[] shape5tonewPointI1 = { MkWidgetUtil.getDpAsPerResolutionX(442), MkWidgetUtil.getDpAsPerResolutionX(343) };

		Integer[] shape5tonewPointJ0 = { MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(248) };

		Integer[] shape5tonewPointJ1 = { MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(343) };

		shape5ToPointA =new ArrayList<Integer[]>();
		shape5shapeNameA=new ArrayList<Integer>();

		// A's targets are indices 2 to 9 except 8, that is C, D, E, F, G, H and J, each flagged 0.
		for(int i=2;i<shape5.length;i++){
			if(i!=8) {
				shape5ToPointA.add(shape5[i]);
				shape5shapeNameA.add(0);
			}
		}

		shape5ToPointB =new ArrayList<Integer[]>();
		shape5shapeNameB=new ArrayList<Integer>();

		// B's targets are indices 3 to 8 except 4, that is D, F, G, H and I, each flagged 0.
		for( int i=3;i<shape5.length-1;i++){
			if(i!=4) {
				shape5ToPointB.add(shape5[i]);
				shape5shapeNameB.add(0);
			}
		}

		shape5ToPointC =new ArrayList<Integer[]>();
		shape5shapeNameC=new ArrayList<Integer>();

		// C's list starts with A, flagged 0.
		shape5ToPointC.add(shape5[0]);
		shape5shapeNameC.add(0);

		// The loop variable moves by the value IndexListUtil.advanceIndex returns, not by i++, so
		// the loop ends only once that call takes i to 9 or beyond.
		for(int i=4;i<shape5.length-1;){

			shape5ToPointC.add(shape5[i]);
			i=IndexListUtil.advanceIndex(0, shape5shapeNameC, i, 1);
		}

		// The point between C and D is appended last to C's list.
		shape5ToPointC.add(shape5tonewPointA);

		// shape5ToPointD starts as the list SpriteHelper returns for 1 and shape5shapeNameC. The D
		// targets A, B and F are added after it, then the loop from H.
		shape5ToPointD=SpriteHelper.addIntToList(1, shape5shapeNameC);
		shape5shapeNameD=new ArrayList<Integer>();

		shape5ToPointD.add(shape5[0]);
		shape5shapeNameD.add(0);

		shape5ToPointD.add(shape5[1]);
		shape5shapeNameD.add(0);

		shape5ToPointD.add(shape5[5]);
		shape5shapeNameD.add(0);

		// Starts at H (index 7), runs while below 10 and advances through IndexListUtil, as C's
		// loop does.
		for(int i=7;i<shape5.length;){
			shape5ToPointD.add(shape5[i]);
			i=IndexListUtil.advanceIndex(0, shape5shapeNameD, i, 1);
		}

		// E's targets are A, C, H and J, each flagged 0, then the point under E.
		shape5ToPointE =new ArrayList<Integer[]>();
		shape5shapeNameE=new ArrayList<Integer>();

		shape5ToPointE.add(shape5[0]);
		shape5shapeNameE.add(0);

		shape5ToPointE.add(shape5[2]);
		shape5shapeNameE.add(0);

		shape5ToPointE.add(shape5[7]);
		shape5shapeNameE.add(0);

		shape5ToPointE.add(shape5[9]);
		shape5shapeNameE.add(0);

		// The point under E is appended last to E's list.
		shape5ToPointE.add(shape5tonewPointD);

		shape5ToPointF = SpriteHelper.addIntToList(1, shape5shapeNameE);
		shape5shapeNameF=new ArrayList<Integer>();

		shape5ToPointF.add(shape5[0]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[1]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[2]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[3]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[4]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[8]);
		shape5shapeNameF.add(0);

		shape5ToPointF.add(shape5[9]);

		shape5ToPointG =SpriteHelper.addIntToList(0, shape5shapeNameF);
		shape5shapeNameG=new ArrayList<Integer>();	

		// G's targets are A, B, C and I.
		shape5ToPointG.add(shape5[0]);
		shape5shapeNameG.add(0);

		shape5ToPointG.add(shape5[1]);
		shape5shapeNameG.add(0);

		shape5ToPointG.add(shape5[2]);
		shape5shapeNameG.add(0);

		shape5ToPointG.add(shape5[8]);

		shape5ToPointH =SpriteHelper.addIntToList(0, shape5shapeNameG);
		shape5shapeNameH=new ArrayList<Integer>();

		// H's targets are A, B, C, D, E and J.
		shape5ToPointH.add(shape5[0]);
		shape5shapeNameH.add(0);

		shape5ToPointH.add(shape5[1]);
		shape5shapeNameH.add(0);

		shape5ToPointH.add(shape5[2]);
		shape5shapeNameH.add(0);

		shape5ToPointH.add(shape5[3]);
		shape5shapeNameH.add(0);

		shape5ToPointH.add(shape5[4]);
		shape5shapeNameH.add(0);

		shape5ToPointH.add(shape5[9]);

		shape5ToPointI = SpriteHelper.addIntToList(0, shape5shapeNameH);
		shape5shapeNameI=new ArrayList<Integer>();

		// I's targets are B, C, D, F, G and J, each flagged 0, followed by the two extra points.
		shape5ToPointI.add(shape5[1]);
		shape5shapeNameI.add(0);

		shape5ToPointI.add(shape5[2]);
		shape5shapeNameI.add(0);

		shape5ToPointI.add(shape5[3]);
		shape5shapeNameI.add(0);

		shape5ToPointI.add(shape5[5]);
		shape5shapeNameI.add(0);

		shape5ToPointI.add(shape5[6]);
		shape5shapeNameI.add(0);

		shape5ToPointI.add(shape5[9]);
		shape5shapeNameI.add(0);

		// The upper extra point is flagged 1, so a line to it is drawn in toperLineColor and gets
		// an I' or I'' label.
		shape5ToPointI.add(shape5tonewPointI0);
		shape5shapeNameI.add(1);

		shape5ToPointI.add(shape5tonewPointI1);

		shape5ToPointJ = SpriteHelper.addIntToList(1, shape5shapeNameI);
		shape5shapeNameJ=new ArrayList<Integer>();

		// J's targets start with A, flagged 0.
		shape5ToPointJ.add(shape5[0]);
		shape5shapeNameJ.add(0);

		// Adds indices 3 to 8 except 6, that is D, E, F, H and I.
		for(int i=3;i<shape5.length-1;i++){

			if(i!=6 && i!=9){
				shape5ToPointJ.add(shape5[i]);
				shape5shapeNameJ.add(0);
			}
		}

		// J's upper extra point is flagged 1 and its lower one 2. Both are non-zero, so both draw
		// in toperLineColor with primed labels.
		shape5ToPointJ.add(shape5tonewPointJ0);
		shape5shapeNameJ.add(1);

		shape5ToPointJ.add(shape5tonewPointJ1);
		shape5shapeNameJ.add(2);

	}

	/**
	 * Gives v a new GradientDrawable from EditTextUtil, rounded by rectRadius and outlined
	 * rectStrocke wide. The touch listeners call it again with a stroke of 2 on press and 1 on
	 * release.
	 */
	private void drawRoundcornerRect(View v ,int fillcolor,int rectRadius,int rectStrocke, int rectStrockeColor){
		GradientDrawable numpadbackDrawable=EditTextUtil.createShape(fillcolor, 0);
		numpadbackDrawable.setCornerRadius(rectRadius);
		numpadbackDrawable.setStroke(rectStrocke, rectStrockeColor);
		v.setBackground(numpadbackDrawable);
	}	

	/**
	 * Creates keys 0 to 9 with ids 1000 to 1009 and the dot key with id 1010. The keypad listener
	 * recovers a digit as id % 1000 and treats 1010 as the dot, so these ids must stay in that
	 * range.
	 */
	private void initKeyboard() {
		int viewId = 1000;
		int bottomId = 1010;
		// Digits go to columns by i mod 3: 0, 3, 6 and 9 to column 1; 1, 4 and 7 to column 2; 2, 5
		// and 8 to column 3.
		for (int i = 0; i < 10; i++) {
			LinearLayout col = keypadCol1;
			if (i == 1 || i == 4 || i == 7) {
				col = keypadCol2;
			} else if (i == 2 || i == 5 || i == 8) {
				col = keypadCol3;
			}
			createKey(col, viewId++, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), i + "");
		}
		// The dot key follows 7 at the end of column 2.
		createKey(keypadCol2, bottomId, MkWidgetUtil.getDpAsPerResolutionX(sellSize),
				Color.parseColor("#383838"), ".");
		// Backspace is taken out and added again so it ends up last in column 3, after the 2, 5
		// and 8 keys created above.
		ImageView bksp = (ImageView)findViewById(R.id.imageViewBckSp);
		keypadCol3.removeView(bksp); 
		keypadCol3.addView(bksp); 
		bksp.setOnTouchListener(new KeypadTouchListener());
		bksp.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		bksp.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		ImageView enter = (ImageView) findViewById(R.id.imageViewEnter);
		enter.setOnTouchListener(new KeypadTouchListener());
		enter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
		enter.setImageBitmap(MediaHelper.loadImage("t1_02_29"));
		// The screen starts with the answer field focused and set as the keypad target; cursorPos
		// takes its current selection start.
		areaedittext.requestFocus();
		modEditTxt = areaedittext;
		modStr = "";
		cursorPos = areaedittext.getSelectionStart();
	}

	/**
	 * Adds one square text key of side view_dms to col, with a background image and the shared
	 * keypad touch listener.
	 */
	private void createKey(LinearLayout col, int btnId, int view_dms, int textColor, String txt)
	{
		// Ids below 1003 are keys 0, 1 and 2, the first key in each column, and they get a top
		// margin of 10 instead of 9 before scaling.
		int topMargin = btnId < 1003 ? 10 : 9;
		topMargin = MkWidgetUtil.getDpAsPerResolutionX(topMargin);
		android.widget.LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(view_dms, view_dms);
		lP.setMargins(0, topMargin, 0, 0);
		TextView view1 = new TextView(context);
		view1.setText(txt);
		view1.setTextColor(textColor);
		view1.setId(btnId);
		view1.setGravity(Gravity.CENTER);
		// The dot key (1010) gets text size 36; every digit key gets 22.
		int tsize = btnId == 1010 ? 36 : 22;
		MediaHelper.setTextSizeDp(view1,MkWidgetUtil.calculateTextDpAsPerResolutionRatio(tsize));
		view1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		view1.setOnTouchListener(new KeypadTouchListener());
		col.addView(view1, lP);
	}

	/**
	 * Copy of modEditTxt's text, refreshed after every keypad release and when the field is
	 * touched. Its length drives the keypad's input limit.
	 */
	public String modStr = "";

	/**
	 * Handles every keypad key: a press swaps in the pressed image, and a release restores the
	 * image and edits modEditTxt at cursorPos. It returns true for every event, so it consumes
	 * them all.
	 */
	public class KeypadTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Enter has its own pressed image; every other key shares one.
				String key = (view.getId() == R.id.imageViewEnter) ? "t1_02_28" : "t1_11_15";
				Bitmap tempbm = MediaHelper.loadImage(key);
				BitmapDrawable temp = new BitmapDrawable(getResources(), tempbm);
				view.setBackground(temp);
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				int viewId = view.getId();
				if (viewId == R.id.imageViewBckSp) {
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					// Backspace: MediaHelper deletes at cursorPos and returns the new insertion
					// point.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos); 		               
				} 
				else if (viewId == R.id.imageViewEnter){
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
					showAns();
					return true;
				}
				else {
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					// up to 2 digits before a decimal point, 5 characters once it is entered
					int len = (modStr.contains(".") || viewId == 1010) ? 5 : 2;
					// With "12", a digit is refused because length 2 is not below 2, but the dot
					// is allowed and gives "12."; digits can then follow until "12.34" reaches 5.
					// A dot press while modStr already holds a dot keeps cursorPos and inserts
					// nothing.
					if(modStr.length() < len){
						cursorPos = (viewId == 1010) ? (modStr.contains(".") ? cursorPos : 
							MediaHelper.insertText(modEditTxt, ".", cursorPos)) :
								MediaHelper.insertText(modEditTxt, String.valueOf(viewId  % 1000), cursorPos);
					}
				}
				// Resyncs modStr with the field after each edit so the next length check sees the
				// real text.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}

	/**
	 * Lets the answer field take focus without the system keyboard, so text comes from the
	 * on-screen keypad. On release it makes the touched field the keypad target with the cursor at
	 * its end.
	 */
	public class EditTextTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides any soft keyboard that focusing the EditText may open.
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == View.VISIBLE) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				// The touched view becomes the keypad's target field.
				modEditTxt = (EditText)view;
				modStr = modEditTxt.getText().toString();
				// The cursor goes to the end of the existing text, for example 3 for "8.5", so the
				// next key appends.
				cursorPos = modStr.length();
			}
			return true;
		}

	}

	/**
	 * Turns a press, drag and release on the inner shape into a measured line from a corner to one
	 * of that corner's allowed targets.
	 */
	public class PointTouchListener implements OnTouchListener {

		/**
		 * The line view most recently added for the current gesture.
		 */
		public View linev = null;

		@Override
		public boolean onTouch(View view, MotionEvent ev) {

			// Press, move and release are told apart by comparing this action code.
			int action = ev.getAction();

			if (action == MotionEvent.ACTION_DOWN) {

				startX = (int) ev.getX();
				startY = (int) ev.getY();
			

				// Rounds the touch down to a multiple of the tolerance. The hit test uses the raw
				// touch, so with a tolerance of 24, x = 380 lies in corner A's window [369, 417)
				// and the touch snaps to A.
				startX = startX - (startX % fingureTolelence);
				startY = startY - (startY % fingureTolelence);

				// Cleared on every press: no corner picked and no rubber-band line yet. Later
				// removals in this gesture therefore touch only this gesture's own line, and lines
				// committed earlier stay.
				modCornerVal = -1;
				islineDraw = false;
				// Every corner is checked without stopping, so if windows overlapped the highest
				// index would win. The closest pair, I (440) and J (488), are 48 apart on the same
				// row, so their windows [416, 464) and [464, 512) only touch.
				for (int i = 0; i < shape5.length; i++) {

					if (((int) ev.getX() >= shape5[i][0]- fingureTolelence && (int) ev.getX() < shape5[i][0]+ fingureTolelence)
						&& ((int) ev.getY() >= shape5[i][1] -fingureTolelence && (int) ev.getY() < shape5[i][1]+ fingureTolelence)) {


					startX =shape5[i][0];
					startY = shape5[i][1];
				
					// The match also replaces the rounded start with the corner's exact
					// coordinates just above.
					modCornerVal = i;

				}
			}
			// With a corner picked: play a sound, clear the old markers, then draw a ring at the
			// corner plus markers for that corner's targets.
			if (modCornerVal != -1) {

				MediaHelper.playSfx();
				canvascirclelayout.removeAllViews();
				canvascirclelayout.addView(new drawFromPointCircle(context,
						new Point(shape5[modCornerVal][0], shape5[modCornerVal][1]),
						MediaHelper.getScaledWidth(5),
						MediaHelper.getScaledWidth(10),
						MediaHelper.getScaledWidth(25), 
						Color.parseColor("#607D8C"),
						Color.parseColor("#4087FF"), Color.parseColor("#3B84FF")));

				// The corner index selects the matching target and flag lists; an index outside
				// 0..9 returns without drawing targets.
				if(modCornerVal==0){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointA,shape5shapeNameA,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==1){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointB,shape5shapeNameB,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==2){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointC,shape5shapeNameC,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==3){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointD,shape5shapeNameD,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==4){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointE,shape5shapeNameE,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==5){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointF,shape5shapeNameF,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==6){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointG,shape5shapeNameG,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==7){	
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointH,shape5shapeNameH,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==8){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointI,shape5shapeNameI,toPointCircleColorId,toPointRectColorId));
				}else if(modCornerVal==9){
					canvascirclelayout.addView(new drawToPoint(context, toRadius, shape5ToPointJ,shape5shapeNameJ,toPointCircleColorId,toPointRectColorId));
				}else{
					return true;
				}
			}
			return true;
		}if (action == MotionEvent.ACTION_MOVE) {

			// Each move reads the raw finger position and clamps it into the figure box before any
			// drawing.
			endX = (int) ev.getX();
			endY = (int) ev.getY();
			restrictMovement();

			if (modCornerVal != -1) {

				// Removes the previous move's line so each drag has only one rubber-band line.
				if (islineDraw)
					canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

				// Rubber-band line in defaultLineColor from the corner to the clamped end.
				linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor,2, true);
				canvaslinelayout.addView(linev);
				islineDraw = true;
			}

		} else if (action == MotionEvent.ACTION_UP) {

			// Set when the release lands on any target of the chosen corner. If it stays false,
			// the rubber-band line is removed at the end of the handler.
			boolean isCorrect = false;

			// Matching needs both a picked corner and at least one move; a tap with no drag draws
			// nothing.
			if ((modCornerVal != -1) && islineDraw) {

				if(modCornerVal==0){

					// The clamped end must fall inside a target's tolerance window. For example,
					// an end at x 560 lies in G's window [516, 564) for a line from A, provided y
					// is within [319, 367).
					for (int i = 0; i < shape5ToPointA.size(); i++) {

						Integer[] modSample = shape5ToPointA.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							// Swaps the rubber-band line for one that ends exactly on the target.
							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameA.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;	
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							// Both ends are converted with StyleHelper.pixelsToDp and truncated to
							// int before the length is computed, so the label is in those units
							// and not in screen pixels.
							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							// The squared x difference goes to EditTextUtil.addSquaredDifference
							// together with the two y values, and the square root of its result is
							// the length shown.
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							// Formats the length label with at most two fraction digits.
							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							// The label sits near the line's midpoint. For start x 393 and end x
							// 540 the else branch gives 393 + 147 / 2 = 466 with integer division,
							// then 10 is added as the label offset.
							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							// A start with the larger y goes through
							// ViewHelper.computeIndexOffset; otherwise the plain midpoint formula
							// applies.
							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							// The label is drawn in the line's own colour, so flagged and
							// unflagged lines are told apart by their labels too.
							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							// The start is cleared once the line is committed; the next press sets
							// it again.
							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==1){

					// B uses the same matching, line and label steps as A, with its own lists.
					for (int i = 0; i < shape5ToPointB.size(); i++) {

						Integer[] modSample = shape5ToPointB.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameB.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;		
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==2){

					// C repeats the same steps, but a flagged target also gets a fixed label.
					for (int i = 0; i < shape5ToPointC.size(); i++) {

						Integer[] modSample = shape5ToPointC.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameC.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;
								// A flagged C target gets a C' label placed 10 right of and 5
								// below the target point.
								canvasnumberlayout.addView(new DrawSingleText(context,(modSample[0]+10), (modSample[1])+5,"C\'",textColorId,textSize));
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							// C's length label is offset by 14 rather than the 10 used for the
							// other corners.
							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+14), (topMargin+14),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==3){

					for (int i = 0; i < shape5ToPointD.size(); i++) {

						Integer[] modSample = shape5ToPointD.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameD.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;		
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt(EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==4){

					// E repeats the same steps; only its flagged target adds a label.
					for (int i = 0; i < shape5ToPointE.size(); i++) {

						Integer[] modSample = shape5ToPointE.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameE.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;
								// A flagged E target (the point under E) gets an E' label placed 5
								// left of and 20 below the point.
								canvasnumberlayout.addView(new DrawSingleText(context,(modSample[0]-5), (modSample[1])+20,"E\'",textColorId,textSize));
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==5){

					for (int i = 0; i < shape5ToPointF.size(); i++) {

						Integer[] modSample = shape5ToPointF.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameF.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;	
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==6){

					for (int i = 0; i < shape5ToPointG.size(); i++) {

						Integer[] modSample = shape5ToPointG.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameG.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;	
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==7){

					for (int i = 0; i < shape5ToPointH.size(); i++) {

						Integer[] modSample = shape5ToPointH.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameH.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;	
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==8){

					for (int i = 0; i < shape5ToPointI.size(); i++) {

						Integer[] modSample = shape5ToPointI.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameI.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;
								int count=perpendicularLineNo[8];
								String nameStr="";
								// The last target (the lower point, y 343) uses slot 0 of
								// isPerDrawnOnI and puts its label 20 below; the upper point uses
								// slot 1 and puts its label 10 above. Each slot names its point
								// once, and a later line to the same point adds a label with empty
								// text.
								if(i==(shape5ToPointI.size()-1)){
									if(isPerDrawnOnI[0]==0){

										if(count==0){
											nameStr="I\'";	
										}else if(count==1){
											nameStr="I\'\'";	
										}	
										// Counts this naming, so the other extra point, if reached
										// later, gets two primes.
										isPerDrawnOnI[0]=isPerDrawnOnI[0]+1;
										perpendicularLineNo[8]=perpendicularLineNo[8]+1;
									}
									canvasnumberlayout.addView(new DrawSingleText(context,(modSample[0]-5), (modSample[1])+20,nameStr,textColorId,textSize));
								}else{
									if(isPerDrawnOnI[1]==0){

										if(count==0){
											nameStr="I\'";	
										}else if(count==1){
											nameStr="I\'\'";	
										}	

										isPerDrawnOnI[1]=isPerDrawnOnI[1]+1;
										perpendicularLineNo[8]=perpendicularLineNo[8]+1;
									}
									canvasnumberlayout.addView(new DrawSingleText(context, (modSample[0]-5), (modSample[1])-10,nameStr,textColorId,textSize));
								}
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);
							
							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}

							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}else if(modCornerVal==9){

					// J uses the same matching as I.
					for (int i = 0; i < shape5ToPointJ.size(); i++) {

						Integer[] modSample = shape5ToPointJ.get(i);

						if ((endX >= modSample[0]- fingureTolelence && endX < modSample[0]+ fingureTolelence)&& 
								(endY >= modSample[1] - fingureTolelence && endY< modSample[1]+ fingureTolelence)) {

							isCorrect = true;

							if (islineDraw)
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);

							int dColor=toperLineColor;

							if(shape5shapeNameJ.get(i)==0){
								dColor=toLineColor;
							}else{
								dColor=toperLineColor;
								int count=perpendicularLineNo[9];
								String nameStr="";
								// Naming works as for I, using isPerDrawnOnJ and slot 9 of
								// perpendicularLineNo: whichever extra J point is reached first
								// becomes J' and the other becomes J''.
								if(i==(shape5ToPointJ.size()-1)){
									if(isPerDrawnOnJ[0]==0){
										if(count==0){
											nameStr="J\'";	
										}else if(count==1){
											nameStr="J\'\'";	

										}
										isPerDrawnOnJ[0]=isPerDrawnOnJ[0]+1;
										perpendicularLineNo[9]=perpendicularLineNo[9]+1;
									}
									canvasnumberlayout.addView(new DrawSingleText(context,(modSample[0]-5), (modSample[1])+20,nameStr,textColorId,textSize));
								}else{
									if(isPerDrawnOnJ[1]==0){

										if(count==0){
											nameStr="J\'";	
										}else if(count==1){
											nameStr="J\'\'";	
										}

										isPerDrawnOnJ[1]=isPerDrawnOnJ[1]+1;
										perpendicularLineNo[9]=perpendicularLineNo[9]+1;
									}
									canvasnumberlayout.addView(new DrawSingleText(context, (modSample[0]-5), (modSample[1])-10,nameStr,textColorId,textSize));
								}
							}

							linev = new DrawShapeLine(context, startX, startY, modSample[0], modSample[1],
									dColor , 2, true);
							canvaslinelayout.addView(linev);
							islineDraw = true;

							int a= (int) StyleHelper.pixelsToDp(CustomView.this,startX);
							int b= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[0]);
							int c= (int) StyleHelper.pixelsToDp(CustomView.this,startY);
							int d= (int) StyleHelper.pixelsToDp(CustomView.this,modSample[1]);

							float l=(float) Math.sqrt( EditTextUtil.addSquaredDifference(c,d, (a-b)*(a-b)));

							NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

							int leftMargin=0;
							if(startX>modSample[0]){
								leftMargin=ViewHelper.computeIndexOffset(modSample[0], startX, 2, startX);
							}else{
								leftMargin=startX+(modSample[0]-startX)/2;	
							}

							int topMargin=0;

							if(startY>modSample[1]){
								topMargin=ViewHelper.computeIndexOffset(modSample[1], startY, 2, startY);
							}else{
								topMargin=startY+(modSample[1]-startY)/2;
							}
							DrawSingleText drawText=new DrawSingleText(context, (leftMargin+10), (topMargin+10),df.format(l),dColor,textSize);
							canvasnumberlayout.addView(drawText);

							startX = 0;
							startY = 0;
						}
					}

				}
			}	

			// A release that matched no target drops the rubber-band line and clears the flag,
			// leaving earlier committed lines in place.
			if ((islineDraw == true) && (isCorrect == false)) {

				canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
				islineDraw = false;
			}
		}

		return true;
	}

}

/**
 * Handles the message close button, the check button and the hint button. Reset and show-answer
 * act in MyButtonTouchListener instead, because that listener consumes their touches.
 */
@Override
public void onClick(View v) {
	int id = v.getId();
	// Closing the message reverses what showAns does: the message slides away, keypadtopLayout is
	// hidden, the answer field is enabled again and the check button returns.
	if (id == R.id.welldoneclosemsgbtn) {
		if(welldonealtmsglayout.getVisibility()==View.VISIBLE){
			MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);	
		}	
		if (keypadtopLayout.getVisibility() == View.VISIBLE) {
			keypadtopLayout.setVisibility(View.INVISIBLE);
			keypadtopLayout.setClickable(false);
		}	
		areaedittext.setEnabled(true);
		if(checkbtn.getVisibility()==View.INVISIBLE){
			checkbtn.setVisibility(View.VISIBLE);
		}
	}else if(id == R.id.checkbtn){
		showAns();
	}
	else if(id == R.id.hintbtn){
		// The hint dialog takes an Activity, so this cast throws a ClassCastException if the view
		// was built with any other Context.
		HintDialogClass hintDialog = new HintDialogClass((Activity) getContext(),"t1_02_01");
		hintDialog.show();	
	}
}

/**
 * Checks the typed area. Both the check button and the keypad's Enter key call it.
 */
private void showAns(){

	String ansStr=areaedittext.getText().toString();

	// Empty text or a lone dot shows a toast instead. Keypad text is otherwise digits with at most
	// one dot, which Float.parseFloat accepts; for example ".5" parses as 0.5.
	if(ansStr.length()>0 && !ansStr.equalsIgnoreCase(".")){

		float num=Float.parseFloat(ansStr);

		// "8.5" passes and "8.8" fails, since 8.8 is above about 8.78. Text with a trailing dot,
		// such as "8.", counts as wrong whatever its value.
		if((num>=(shape5Ans-0.3f) && num<=(shape5Ans+0.3f))&& !ansStr.endsWith(".")){

			areaedittext.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));

			// On a correct answer the close button is hidden and disabled, so the success message
			// stays until reset.
			if(welldoneclosemsgbtn.getVisibility()==View.VISIBLE){
				welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
				welldoneclosemsgbtn.setEnabled(false);
			}
			welldoneclosemsgbtn.setEnabled(false);
			welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");		
			welldonemsgtxtview .setBackgroundColor(Color.parseColor("#0f9c59"));
			if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
				// Fades the message in while it slides up by 60 into place over 200 ms.
				animSet(welldonealtmsglayout, 0f, 1f, 200, 0, 0.0f, 0.0f, (float)MkWidgetUtil.getDpAsPerResolutionX(60), 0f);
				welldonealtmsglayout.setVisibility(View.VISIBLE);
			}

		}else{
			// On a wrong answer the close button is shown and enabled, so the learner can dismiss
			// the message and try again.
			if(welldoneclosemsgbtn.getVisibility()==View.INVISIBLE){
				welldoneclosemsgbtn.setVisibility(View.VISIBLE);
			}
			welldoneclosemsgbtn.setEnabled(true);
			welldonemsgtxtview.setText("That is incorrect.");		
			welldonemsgtxtview .setBackgroundColor(Color.parseColor("#f44639"));
			if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
				animSet(welldonealtmsglayout, 0f, 1f, 200, 0, 0.0f, 0.0f, (float)MkWidgetUtil.getDpAsPerResolutionX(60), 0f);
				welldonealtmsglayout.setVisibility(View.VISIBLE);
			}
		}

		// After any check, keypadtopLayout is shown and clickable, the field is disabled and the
		// check button is hidden. The close button or reset reverses all of this.
		if (keypadtopLayout.getVisibility() == View.INVISIBLE) {
			keypadtopLayout.setVisibility(View.VISIBLE);
			keypadtopLayout.setClickable(true);
		}	

		areaedittext.setEnabled(false);
		if(checkbtn.getVisibility()==View.VISIBLE){
			checkbtn.setVisibility(View.INVISIBLE);
		}
	}else{
		// A toast with the library's duration argument 2 asks for a number; no state changes.
		ToastUtil.showToast(context, "Please enter a valid number!", 2);
	}
}

/**
 * Clamps the drag end to x 392..686 and y 196..343, in the numbers passed to
 * getDpAsPerResolutionX. For example, a finger at x 700, y 150 is drawn to (686, 196), next to D
 * at (686, 198).
 */
private void restrictMovement() {

	// keep the drag end point inside the figure's bounds
	if (endX < MkWidgetUtil.getDpAsPerResolutionX(392)) {
		endX = MkWidgetUtil.getDpAsPerResolutionX(392);
	} else if (endX > MkWidgetUtil.getDpAsPerResolutionX(686)) {
		endX = MkWidgetUtil.getDpAsPerResolutionX(686);
	}
	if (endY < MkWidgetUtil.getDpAsPerResolutionX(196)) {
		endY = MkWidgetUtil.getDpAsPerResolutionX(196);
	} else if (endY > MkWidgetUtil.getDpAsPerResolutionX(343)) {
		endY = MkWidgetUtil.getDpAsPerResolutionX(343);
	}

}

/**
 * Runs an alpha fade and a translate together on view, both lasting duration and starting after
 * startO. The four floats are TranslateAnimation deltas, so showAns's y values of 60 to 0 slide
 * the view up into its laid-out place.
 */
private void animSet(View view, float from, float to, int duration, int startO, 
		final float fromSx,final float toSx, final float fromSy,final float toSy) {
	AlphaAnimation in = StyleHelper.setVisibleAndNewFade(view, from, to);
	in.setDuration(duration);
	in.setStartOffset(startO);
	in.setFillAfter(true);
	TranslateAnimation translate = new TranslateAnimation(fromSx,toSx,fromSy,toSy);
	translate.setDuration(duration);
	// The set, built by ViewHelper with the translate and start offset, gets the fade added and
	// keeps its end state.
	AnimationSet animSet = ViewHelper.createDelayedAnimationSet(translate, startO, true, true);
	CommonHelper.setFillAfterAndAddBoth(animSet, true, in, translate);
	view.startAnimation(animSet);
}

/**
 * Press and release feedback for the reset and show-answer buttons. It returns true for every
 * event, so their actions run here on ACTION_UP and not through onClick.
 */
public class MyButtonTouchListener implements OnTouchListener{

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			drawRoundcornerRect(view, hintbgColor, corRadius, 2,resetstrokeColor);

		}else if (action == MotionEvent.ACTION_UP) {
			drawRoundcornerRect(view, hintbgColor, corRadius, 1, resetstrokeColor);
			// Reset returns the screen to its starting state. All drawn lines, markers and labels
			// are removed, the answer is cleared, the prime counters and one-shot flags are
			// zeroed, and any lock left by a check is undone.
			if(view==resetbtn){
				canvaslinelayout.removeAllViews();
				canvascirclelayout.removeAllViews();
				canvasnumberlayout.removeAllViews();
				areaedittext.setText("");

				for(int i=0;i<perpendicularLineNo.length;i++){
					perpendicularLineNo[i]=0;
				}
				isPerDrawnOnI[0]=0;
				isPerDrawnOnI[1]=0;
				isPerDrawnOnJ[0]=0;
				isPerDrawnOnJ[1]=0;

				// cursorPos is zeroed to match the emptied field.
				cursorPos=0;
				if(welldonealtmsglayout.getVisibility()==View.VISIBLE){
					MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);	
				}
				if(checkbtn.getVisibility()==View.INVISIBLE){
					checkbtn.setVisibility(View.VISIBLE);
				}
				areaedittext.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
				areaedittext.setEnabled(true);
				if (keypadtopLayout.getVisibility() == View.VISIBLE) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}	
			}else if(view==showAnsbtn){

				// Show answer opens the same dialog class as the hint button, with its own image
				// key.
				HintDialogClass hintDialog = new HintDialogClass((Activity) getContext(),"t1_10_05");	
				hintDialog.show();
			}
		}
		return true;
	}
}

/**
 * Swaps images on press and release for the check and hint buttons. It returns false, so the views
 * still handle the touch and their onClick runs.
 */
public class buttonTouchListener implements OnTouchListener
{
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {

			// The hint button has a drawn outline and thickens its stroke; the check button swaps
			// to a pressed image instead.
			if(view == hintbtn){	
				drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
			}else{
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
			}

		} else if (action == MotionEvent.ACTION_UP) {

			if(view == hintbtn){	
				drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);		
			}else{
				view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
			}
		}
		return false;
	}
}

/**
 * Plays audioName after delay milliseconds, scheduled through postThreadDelayed.
 */
private void playMyAudio(int moduleType, final String audioName,final int delay) {
    postThreadDelayed(new Runnable() {
	    @Override
	    public void run() {
		// When the clip ends, the player is released and upperlayout fades out over 100 ms. It
		// stays faded through fillAfter and stops taking clicks, and keypadtopLayout is hidden.
		OnCompletionListener o = new OnCompletionListener() {
		    @Override
		    public void onCompletion(MediaPlayer arg0) {
			arg0.release();
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(100);
			alpha.setStartOffset(0);
			alpha.setFillAfter(true);
			upperlayout.startAnimation(alpha);
			upperlayout.setClickable(false);
			keypadtopLayout.setVisibility(View.INVISIBLE);
			keypadtopLayout.setClickable(false);
		    }
		};
		// playMusic gets the listener above, so the fade runs only after this clip completes.
		MediaHelper.playMusic(audioName,o);

	    }
	},delay);
}
}
