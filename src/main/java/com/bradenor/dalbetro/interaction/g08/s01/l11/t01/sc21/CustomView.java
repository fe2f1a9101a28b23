/*
 * Runs a screen that asks for the area of a coloured region. The learner drags lines between
 * labelled corners to read off lengths, then types an answer on an on-screen keypad. The
 * constructor inflates the layout and calls loadContainer. loadContainer wires the views, draws
 * the two shapes and their labels, builds the table of allowed line ends per corner, and then
 * builds the keypad. That order matters: the target tables read shape3, and the keypad needs its
 * columns and the edit text already found. Touch listeners share state across events: modEditTxt,
 * modStr and the static cursorPos link keypad and edit text, and
 * startX/startY/modCornerVal/islineDraw carry a drag from press to release. The intro audio's
 * completion listener removes the overlays that block input until then.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc21;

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
import android.media.MediaPlayer.OnCompletionListener;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

import ui.ToastUtil;

/**
 * A single onClick serves the check, message-close and hint buttons, telling them apart by view
 * id; the other buttons act in their own touch listeners instead.
 */
public class CustomView extends MSView implements OnClickListener {

	private Button checkbtn,hintbtn, showAnsbtn,resetbtn;
	public View myGridView ;
	
	/**
	 * drawRoundcornerRect uses these for the outlined buttons; hintbgColor has zero alpha, so only
	 * the stroke in resetstrokeColor shows.
	 */
	private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16), hintbgColor = Color.parseColor("#00000000"), resetstrokeColor = Color.parseColor("#42A5F5");
	/**
	 * Length of one grid unit: pixel coordinates are divided by this to turn a drawn line into the
	 * length shown in its label.
	 */
	private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);
	public Context context;
	/**
	 * Corner coordinates in the order A to H given by the trailing labels; a corner's index here
	 * is the value stored in modCornerVal and the index into shape3TextPos and shape3Text.
	 */
	public Integer[][] shape3 ;
	

	/**
	 * Where each corner's letter is drawn, in the same A to H order as shape3, nudged off the
	 * corner so the letter does not sit on the point (A's letter at 372,302 against the corner at
	 * 392,294).
	 */
	public Integer[][] shape3TextPos = new Integer[][] {
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(372),MkWidgetUtil.getDpAsPerResolutionX(302)},//A
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(536),MkWidgetUtil.getDpAsPerResolutionX(180)},//B
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(700),MkWidgetUtil.getDpAsPerResolutionX(302)},//C
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(538),MkWidgetUtil.getDpAsPerResolutionX(413)},//D
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(372),MkWidgetUtil.getDpAsPerResolutionX(398)},//E
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(382),MkWidgetUtil.getDpAsPerResolutionX(193)},//F
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(696),MkWidgetUtil.getDpAsPerResolutionX(193)},//G
			new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(696),MkWidgetUtil.getDpAsPerResolutionX(413)},//H
	};
	
	/**
	 * One list per corner of the corners a line from it may end on, built by
	 * createClicableForShape2; the matching shape3shapeName lists run parallel to them, one flag
	 * per target, and a flag of 0 selects toLineColor for the finished line.
	 */
	public ArrayList<Integer[]>  shape3ToPointA, shape3ToPointB, shape3ToPointC, shape3ToPointD, 
	shape3ToPointE, shape3ToPointF, shape3ToPointG,shape3ToPointH;
	
	//declaring shapeName Variable

	public ArrayList<Integer> shape3shapeNameA, shape3shapeNameB, shape3shapeNameC, shape3shapeNameD,
	shape3shapeNameE, shape3shapeNameF, shape3shapeNameG, shape3shapeNameH ; 
	
	/**
	 * keypadtopLayout and upperlayout are made clickable so they swallow touches, which keeps the
	 * keypad and the screen below them inert until they are hidden again.
	 */
	private RelativeLayout  bottombarlayout,welldonealtmsglayout,upperlayout,keypadLayout,keypadtopLayout;
	/**
	 * The drawing is split into layers: canvasbacklayout holds the shapes and letters,
	 * canvaslinelayout the lines, canvascirclelayout the start marker and target markers, and
	 * canvasnumberlayout the length labels, so each can be cleared on its own.
	 */
	private RelativeLayout toplayout, canvasbacklayout,canvaslinelayout,canvasnumberlayout,canvascirclelayout,rootContainer;
	private Button welldoneclosemsgbtn;
	private TextView textView1,welldonemsgtxtview;
	
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	/**
	 * modEditTxt is the field the keypad writes into; areaedittext is the only field, and both
	 * initKeyboard and the edit text's touch listener point modEditTxt at it.
	 */
	private EditText areaedittext,modEditTxt;
	private ArrayList<Integer[]> shapePointList,shapeTxtPointList;
	public ArrayList<String>  shape3Text;

	
	/**
	 * Copy of modEditTxt's text taken after each keypad key or edit-text tap; the keypad checks
	 * its length and whether it holds a dot before inserting.
	 */
	public String modStr = "";
	/**
	 * Static, so every instance of this view shares one cursor index; MediaHelper's insert and
	 * delete calls take it and return the updated index.
	 */
	public static int cursorPos=0;
	/**
	 * Key width and height in unscaled units, passed through getDpAsPerResolutionX for each key.
	 */
	private final int sellSize = 49;
	
	/**
	 * Expected area; showAns accepts answers within 0.3 of this value.
	 */
	private final float shape3Ans=12.0f;
	 //drawShapeLine
	private int startX, startY, endX,endY,modCornerVal;
	/**
	 * Half-width of the square hit window around a corner, used both to pick the start corner and
	 * to accept the release point.
	 */
	private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * True while the newest child of canvaslinelayout is a line from the current drag; the move
	 * and release steps remove that last child only when this is set.
	 */
	private boolean islineDraw;
	private int textSize = (int) MediaHelper.getTextSizePx(16);
	private int textColorId = Color.parseColor("#D8195F");
	
	/**
	 * Colour chosen for a finished line whose target flag is not 0.
	 */
	private int toperLineColor = Color.parseColor("#0097A7");
	/**
	 * Colour chosen for a finished line whose target flag is 0.
	 */
	private int toLineColor = Color.parseColor("#EC417A");
	private int defaultLineColor = Color.parseColor("#383838");
	
	/**
	 * Fill colours for the target markers drawn by drawToPoint, with toRadius as their size.
	 */
	private int toPointCircleColorId = Color.parseColor("#30EF3C79");
	private int toPointRectColorId = Color.parseColor("#300AC2Dc");
	private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);
	
	private int msgCorrectColor = Color.parseColor("#0E9D58");
	private int msgWrongColor = Color.parseColor("#D8195F");

	/**
	 * Builds the whole screen: loadContainer must follow the inflate and addView, because it finds
	 * every child by id in the inflated layout.
	 */
	public CustomView(Context context) {
		super(context);
		MediaHelper.chapterId = "cbse_g08_s01_l11";
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l11_t01_sc09, null, false);
		addView(rootContainer);
		
		loadContainer();
		// Plays the intro clip with no delay; its completion listener hides the overlays that
		// loadContainer left clickable.
		playMyAudio(1, "cbse_g08_s01_l11_01_sc10_10", 0);
		MediaHelper.triggerRedraw();
		// On screen teardown the view releases its resources through disposeAll and stops
		// MediaHelper's main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();

				MediaHelper.releaseMainPlayer();
			}

		});
	}
	/**
	 * Fades a view and slides it together: the alpha and translate animations share duration and
	 * start delay, and both keep their end state after finishing.
	 */
	private void animSet(View  v, float fromAlpha, float toAlpha, int alphaDuration, int alphaDelay, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta){
		
		AlphaAnimation alphaAnimation = StyleHelper.setVisibleAndNewFade(v, fromAlpha, toAlpha);
		alphaAnimation.setDuration(alphaDuration);
		alphaAnimation.setStartOffset(alphaDelay);
		alphaAnimation.setFillAfter(true);
		// Deltas are relative to the view's laid-out position; showAns passes a Y start of 60
		// scaled units and an end of 0, so the message rises into place while it fades in.
		TranslateAnimation anim = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);
		anim.setDuration(alphaDuration);
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(
				anim, alphaDelay, true, true);
		CommonHelper.setFillAfterAndAddBoth(animationSet, true, alphaAnimation, anim);
			v.startAnimation(animationSet);
	}
	
	
	/**
	 * Fills each corner's target list by looping over shape3 indices and skipping some; every
	 * corner ends with three targets, and every flag starts at 0.
	 */
	private void createClicableForShape2() {
		
		shape3ToPointA = new ArrayList<Integer[]>();
		shape3shapeNameA = new ArrayList<Integer>();
		// A: indices 2 to 7 without 3, 4, 5 leave 2, 6, 7, so a line from A may end on C, G or H.
		for (int p=2 ; p<shape3.length; p++){
			if (p != 3 &&  p != 4  && p!= 5  ){
				shape3ToPointA.add(shape3[p]);
				shape3shapeNameA.add(0);
			}
		}
		
		shape3ToPointB =new ArrayList<Integer[]>();
		shape3shapeNameB = new ArrayList<Integer>();
		// B: indices 3 to 7 without 5, 6 leave 3, 4, 7, giving D, E and H.
		for (int p=3 ; p<shape3.length; p++){
			if (p != 5 &&  p!= 6){
				shape3ToPointB.add(shape3[p]);
				shape3shapeNameB.add(0);
				
			}
		}
		
		shape3ToPointC = new ArrayList<Integer[]>();
		shape3shapeNameC= new ArrayList<Integer>();
		// C: indices 0 to 7 without 1, 2, 3, 6, 7 leave 0, 4, 5, giving A, E and F.
		for (int p=0 ; p<shape3.length; p++){
			if (p != 1 && p != 2  && p != 3 && p!=6 && p != 7){
				shape3ToPointC.add(shape3[p]);
				shape3shapeNameC.add(0);
				
			}
		}
		
		shape3ToPointD = new ArrayList<Integer[]>();
		shape3shapeNameD= new ArrayList<Integer>();
		// D: indices 1 to 7 without 2, 3, 4, 7 leave 1, 5, 6, giving B, F and G.
		for (int p=1 ; p<shape3.length; p++){
			if (p != 2 && p != 3  && p != 4 && p != 7){
				shape3ToPointD.add(shape3[p]);
				shape3shapeNameD.add(0);
				
			}
		}
		
		shape3ToPointE = new ArrayList<Integer[]>();
		shape3shapeNameE= new ArrayList<Integer>();
		// E: the loop stops before the last index, so 1 to 6 without 3, 4, 5 leaves 1, 2, 6,
		// giving B, C and G.
		for (int p=1 ; p<shape3.length-1; p++){
			if (p !=  3  && p != 4  &&  p != 5){
				shape3ToPointE.add(shape3[p]);
				shape3shapeNameE.add(0);
				
			}
		}
		
		shape3ToPointF = new ArrayList<Integer[]>();
		shape3shapeNameF= new ArrayList<Integer>();
		// F: indices 2 to 7 without 4, 5, 6 leave 2, 3, 7, giving C, D and H.
		for (int p=2 ; p<shape3.length; p++){
			if (p != 4 && p != 5 && p != 6){
				shape3ToPointF.add(shape3[p]);
				shape3shapeNameF.add(0);
				
			}
		}

		shape3ToPointG = new ArrayList<Integer[]>();
		shape3shapeNameG= new ArrayList<Integer>();
		// G: the bound is a fixed 5, so 0 to 4 without 1, 2 leaves 0, 3, 4, giving A, D and E.
		for (int p=0 ; p<5; p++){
			if (p != 1 && p != 2){
				shape3ToPointG.add(shape3[p]);
				shape3shapeNameG.add(0);
				
			}
		}
		
		shape3ToPointH = new ArrayList<Integer[]>();
		shape3shapeNameH= new ArrayList<Integer>();
		// H: the bound is a fixed 6, so 0 to 5 without 2, 3, 4 leaves 0, 1, 5, giving A, B and F.
		for (int p=0 ; p<6; p++){
			if (p != 2 && p != 3  && p != 4){
				shape3ToPointH.add(shape3[p]);
				shape3shapeNameH.add(0);
				
			}
		}
		
	}






	
	
	/**
	 * Adds one square key to a keypad column; keyCode is 1000 plus the digit, or 1010 for the dot,
	 * and KeypadTouchListener reads the key back from the view id.
	 */
	private void createKey(LinearLayout linearLayout,int keyCode, int size, int bgColor, String text) {
		LinearLayout.LayoutParams params;
		TextView tv;
		// Codes below 1003 are the keys 0, 1 and 2, which are the first in each column, so the top
		// row gets a 10-unit top margin and later rows get 9.
		int topMargin = (keyCode < 1003) ? MkWidgetUtil.
				getDpAsPerResolutionX(10) : MkWidgetUtil.getDpAsPerResolutionX(9);
		
		params = new LinearLayout.LayoutParams(size,
				size);
		params.setMargins(0, topMargin ,0, 0);
		tv = new TextView(context);
		StyleHelper.setKeyLabel(tv,text, bgColor, keyCode);
		// The dot key, code 1010, gets a larger 36 size against 22 for digits.
		MediaHelper.setTextSizeDp(tv,MkWidgetUtil.calculateTextDpAsPerResolutionRatio((keyCode==1010) ? 36: 22));
		tv.setGravity(Gravity.CENTER);
		tv.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_14")));
		// Each key gets its own listener instance; all of them share state through the view's
		// fields.
		tv.setOnTouchListener(new KeypadTouchListener());
		linearLayout.addView(tv,params);
	}

	/**
	 * Replaces a button's background with a rounded rectangle; the touch listeners call it with
	 * stroke width 2 on press and 1 on release to show the press.
	 */
	private void drawRoundcornerRect(View view, int bgColor,int radius,int strokeWidth, int strokeColor) {
		
		GradientDrawable gradientDrawable = EditTextUtil.createShape(bgColor, 0);
		gradientDrawable.setCornerRadius(radius);
		gradientDrawable.setStroke(strokeWidth, strokeColor);
		view.setBackground(gradientDrawable);
	}

	/**
	 * Lays out the digits, adds the dot, moves backspace to the end of the third column, styles
	 * enter, and points keypad input at areaedittext with an empty modStr.
	 */
	private void initKeyboard() {
		
		LinearLayout container = null;
		// i mod 3 picks the column: 0, 3, 6 and 9 go to column 1, then 1, 4, 7 to column 2 and 2,
		// 5, 8 to column 3.
		for (int i = 0; i < 10; i++) {
			switch (i) {
			case 1:
			case 4:
			case 7:
				container = keypadCol2;
				break;
			case 2:
			case 5:
			case 8:
				container = keypadCol3;
				break;
			default:
				container = keypadCol1;
				break;
			}
			createKey(container,1000+i, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), i+"");
		}
		// Added after the loop, the dot lands under 7 as the fourth key of column 2.
		createKey(keypadCol2,1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");
		ImageView backspaceKey = (ImageView)findViewById(R.id.imageViewBckSp);
		// Removing and re-adding the backspace view from the layout moves it after the generated
		// keys 2, 5 and 8.
		keypadCol3.removeView(backspaceKey);
		keypadCol3.addView(backspaceKey);
		backspaceKey.setOnTouchListener(new KeypadTouchListener());
		backspaceKey.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_14")));
		backspaceKey.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

		ImageView enterKey = (ImageView)findViewById( R.id.imageViewEnter);
	
		enterKey.setOnTouchListener(new KeypadTouchListener());
		enterKey.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_27")));
		enterKey.setImageBitmap(MediaHelper.loadImage("t1_02_29"));
		areaedittext.requestFocus();
		modEditTxt = areaedittext;
		modStr = "";
		// The cursor starts at the field's current selection start; EditTextTouchListener later
		// moves it to the end of the text on each tap.
		cursorPos = modEditTxt.getSelectionStart();

	}
	
	//loadingcontainer
	
	
	private void loadContainer(){
	
		// Looks up every view by id, sets images and listeners, builds the shape data, and then
		// calls createClicableForShape2 and initKeyboard, both of which depend on what is set up
		// earlier here.
		toplayout = (RelativeLayout)findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
		bottombarlayout =(RelativeLayout) findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
		textView1 =(TextView) findViewById(R.id.textView1);
		textView1.setText("Find the area of the coloured region.");
		
		canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
		canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
		canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
		canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);
		
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
		keypadtopLayout= (RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Left clickable so the keypad stays blocked until the intro audio finishes and its
		// completion listener hides this layer.
		keypadtopLayout.setClickable(true);
		
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// buttonTouchListener returns false, so after it swaps the pressed image the click still
		// reaches onClick.
		checkbtn.setOnTouchListener(new buttonTouchListener());
		
		resetbtn = (Button) findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		// MyButtonTouchListener does the reset and show-answer work itself on release and consumes
		// the touch, so these two buttons need no click listener.
		resetbtn.setOnTouchListener(new MyButtonTouchListener());
		
		showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());
		
		hintbtn = (Button) findViewById(R.id.hintbtn);
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);
		
		
		welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
		welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
		welldoneclosemsgbtn.setOnClickListener(this);
		
		upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
		// Blocks touches on the screen below until the intro audio's completion listener fades it
		// out and clears this flag.
		upperlayout.setClickable(true);
		areaedittext = (EditText)findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		// The custom touch listener consumes every touch, and long-press is off, so the field's
		// own cursor and selection handling never runs.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);
		
		
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		
		// Corners 4 to 7 (E, F, G, H) form an axis-aligned rectangle between x 392 and 686 and y
		// 198 and 393. Corners 0 to 3 (A, B, C, D) lie on its left, top, right and bottom sides.
		shape3 = new Integer[][] {  
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(392),MkWidgetUtil.getDpAsPerResolutionX(294)},//A
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(198)},//B
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(686),MkWidgetUtil.getDpAsPerResolutionX(294)},//C
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(393)},//D
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(392),MkWidgetUtil.getDpAsPerResolutionX(393)},//E
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(392),MkWidgetUtil.getDpAsPerResolutionX(198)},//F
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(686),MkWidgetUtil.getDpAsPerResolutionX(198)},//G
				new Integer[] {MkWidgetUtil.getDpAsPerResolutionX(686),MkWidgetUtil.getDpAsPerResolutionX(393)},//H
				
	     };
	
		
		shapePointList = new ArrayList<Integer[]>();
		// Collects E, F, G and H for the filled shape drawn first, underneath.
		for (int i = 4; i < shape3.length; i++) {
			shapePointList.add(shape3[i]);
		}
		
		myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"),Color.parseColor("#cacaca"), 130, 1);
		canvasbacklayout.addView(myGridView);

		
		ArrayList<Integer[]> rtdisplayPoint = new ArrayList<Integer[]>();
		for (int i=0 ; i<4 ; i++){
			rtdisplayPoint.add(shape3[i]);
		}
		// A, B, C and D are drawn on top as a second shape; myGridView now refers to this top
		// shape, and only it gets the corner-drag listener.
		myGridView = new DrawOnlyShape(context,rtdisplayPoint, Color.parseColor("#EEEEEE"),Color.parseColor("#cacaca"),255,1); 
		canvasbacklayout.addView(myGridView);	
	
		// PointTouchListener handles the whole drag, so event coordinates are in this view's space
		// and are compared directly with shape3.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);

		shape3Text = new ArrayList<String>();
		shape3Text.add("A");
		shape3Text.add("B");
		shape3Text.add("C");
		shape3Text.add("D");
		shape3Text.add("E");
		shape3Text.add("F");
		shape3Text.add("G");
		// The returned list is used as the label list for DrawText; the eight label positions are
		// added to it next.
		shapeTxtPointList = SpriteHelper.addStringToList(shape3Text, "H");
		for (int i=0 ; i<shape3TextPos.length; i++){
			shapeTxtPointList.add(shape3TextPos[i]);
		}
		canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape3Text, textColorId, textSize));
		
	// Needs shape3, which is assigned above; called before this point, the loops would find no
	// array.
	createClicableForShape2();
		
	 initKeyboard();	
	}
	
	
	
	
	
//onclick listener for button
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbtn:
			// Check and enter both call showAns.
			showAns();
			break;
			
		case R.id.welldoneclosemsgbtn:
			// Closing slides the message away, lifts the keypad block, re-enables the field and
			// brings back the check button, undoing what showAns set for a wrong answer.
			if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE){
				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE){
				keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}
			areaedittext.setEnabled(true);
			if (checkbtn.getVisibility() == View.INVISIBLE){
			checkbtn.setVisibility(View.VISIBLE);
			}
			break;
			 
		case R.id.hintbtn:
			 // The hint shows an image dialog; the show-answer button uses the same dialog class
			 // with a different image.
			 new HintDialogClass((Activity)getContext(), "t1_02_01").show();
				break;
		default:
				break;
		}
	}
	//checkbtnclick
	private void showAns() {
		// An empty field or a lone dot goes to the toast; any other text from the keypad, which
		// allows at most one dot, is parsed.
		String areaStr = areaedittext.getText().toString();
		if ( (areaStr.length()>0)&& !areaStr.equalsIgnoreCase(".")){
			// The float result is widened to double and compared with double bounds, so 11.7
			// parses to about 11.6999998 and is below 11.7, while 11.71 and 12 fall inside.
			double userAns = Float.parseFloat(areaStr);
				// A trailing dot fails the check even when the number is in range: "12." parses to
				// 12 but takes the incorrect branch.
				if ( userAns >= (shape3Ans-0.3) && userAns <= (shape3Ans+0.3) && !areaStr.endsWith(".")){
					areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));
					
					// On a correct answer the close button is hidden and disabled, so the message
					// stays until reset slides it away.
					if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE){
						welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
						welldoneclosemsgbtn.setEnabled(false);
					}
					welldoneclosemsgbtn.setEnabled(false);
					welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
					welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
					// Animates the message in only when it is hidden, so a second check does not
					// restart the slide.
					if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE){
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);
					welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
					}
			}

			else{
				// On a wrong answer the close button is shown and enabled so the learner can
				// dismiss the message and try again.
				if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE){
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
				if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE){
					animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);
					welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
					}
			}
			// For either result, the overlay over the keypad, the disabled field and the hidden
			// check button keep the answer from changing until close or reset undoes them.
			if (keypadtopLayout.getVisibility() == RelativeLayout.INVISIBLE){
				keypadtopLayout.setVisibility(RelativeLayout.VISIBLE);
				keypadtopLayout.setClickable(true);
			}
			areaedittext.setEnabled(false);
			if (checkbtn.getVisibility() == View.VISIBLE){
				checkbtn.setVisibility(View.INVISIBLE);
			}
		}
			else{
			// Shown for empty input or a lone dot; nothing else on screen changes.
			ToastUtil.showToast(context, "Please enter a valid number!", 2);
		}
			
		}
		
	
	//button touch for reset and show answer button
	public class MyButtonTouchListener implements OnTouchListener {
		
		/**
		 * Thicker outline while pressed; all work happens on release, and returning true consumes
		 * every event.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent event) {
					switch (event.getAction()) {
					
					case MotionEvent.ACTION_DOWN:
						drawRoundcornerRect(view, hintbgColor, corRadius, 2, resetstrokeColor);
					break;
					
					case MotionEvent.ACTION_MOVE:
					break;
					
					case MotionEvent.ACTION_UP:
						drawRoundcornerRect(view, hintbgColor, corRadius, 1, resetstrokeColor);
						if(view == resetbtn)
						{
							// Reset clears all three drawing layers: lines, markers and length
							// labels.
							canvaslinelayout.removeAllViews();
							canvascirclelayout.removeAllViews();
							canvasnumberlayout.removeAllViews();
							// Clearing the field and cursorPos makes the next keypad insert start
							// at index 0.
							areaedittext.setText("");
							cursorPos=0;
							
							// Then it undoes showAns: message away, check button back, normal
							// field image, field enabled and keypad unblocked.
							if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE){
								
								MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
							}
							if (checkbtn.getVisibility() == View.INVISIBLE){
								checkbtn.setVisibility(View.VISIBLE);
							}
							areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
							areaedittext.setEnabled(true);
							
							if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE){
								keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
								keypadtopLayout.setClickable(false);
								
							}
						}
						else if ( view == showAnsbtn){

							// Show answer opens an image dialog and changes no state.
							new HintDialogClass((Activity)getContext(), "t1_10_03").show();
						}
						
						
					break;
					}
					return true;
  		
	            	 
				}		
		
	}
	
	//ontouch for checkbtn anad hintbtn
		
	public class buttonTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The hint button is outlined, so it toggles stroke width; the check button swaps
			// between its normal and pressed images.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(view == hintbtn){
					drawRoundcornerRect(view, hintbgColor, corRadius, 2, resetstrokeColor);
					
				}else{	
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
				}
				
			break;
			case MotionEvent.ACTION_UP:
				if(view == hintbtn){
					drawRoundcornerRect(view, hintbgColor, corRadius, 1, resetstrokeColor);
				}else{
					view.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));	
				}
				
				
			break; 
			}
			// Returns false so the click listener on the same buttons still runs.
			return false;
		}
		
	}
	//keypad touchistener;
	public class KeypadTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On press, enter gets its own pressed image and every other key gets the shared
			// pressed key image; actions happen only on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN ) {
				String imgName = (v.getId() == R.id.imageViewEnter ) ? "t1_02_28" : "t1_11_15";  
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage(imgName)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_11_14")));
					
					// Deletes at cursorPos in the field and keeps the cursor index the helper
					// returns.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_02_27")));
					
					// Returns right after checking, so modStr is not refreshed for the enter key.
					showAns();
			
					return true;
				default:
					v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_11_14")));
					// noOfFrac caps the total text length: 2 while the text has no dot, raised to
					// 5 when the text has a dot or when the dot key is pressed.
					int noOfFrac = 2;
					if (modStr.contains("."))
						noOfFrac = 5;
					if (!modStr.contains(".")) {
						noOfFrac = (v.getId() == 1010) ? 5 : 2;
					}

					// Example: with "12" a digit is refused (2 is not below 2), the dot gives
					// "12.", then two digits give "12.34", and a fifth character is refused.
					if (modStr.length() < noOfFrac) {
						// The dot is inserted only if none is present; a digit key's value is its
						// id mod 1000, so 1007 inserts "7".
						cursorPos = (v.getId() == 1010) ?
								( !modStr.contains(".") ? MediaHelper.insertText(modEditTxt, ".", cursorPos):cursorPos) :
									MediaHelper.insertText(modEditTxt, v.getId()%1000+"", cursorPos);
					}
					break;
				}
				// Every backspace or key release refreshes modStr from the field, so the next
				// length and dot checks see the current text.
				modStr = modEditTxt.getText().toString();

			}
			return true;
		}
		
		
	}
	
	//edittext click listener
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// The system keyboard is hidden on every press, so input comes only from the keypad.
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
				break;
			case MotionEvent.ACTION_UP:
				
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
				// Tapping the field lifts the keypad block.
				if (keypadtopLayout.getVisibility() == View.VISIBLE ){
					keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
					keypadtopLayout.setClickable(false);
					
				}
				modEditTxt =((EditText) v);
				modStr = modEditTxt.getText().toString();
				// The cursor goes to the end of the text, so keypad input after a tap appends.
				cursorPos = modStr.length();
				break;
			default:
				
					break;
					}
			// Consumes every event so the field never handles the touch itself.
			return true;
		}
	}
	
	
	/**
	 * Drives a line drag: press picks a start corner and shows its targets, move redraws a
	 * rubber-band line, and release keeps the line only if it ends on one of that corner's
	 * targets.
	 */
	public class PointTouchListener implements OnTouchListener {
		/**
		 * The line view most recently added to canvaslinelayout.
		 */
		public View linev;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// The press is rounded down to a multiple of fingureTolelence. The corner test
				// uses the raw press, so with a tolerance of 24, x 380 lies in corner 392's
				// window [368, 416) and snaps to 392.
				startX -= startX % fingureTolelence;
				startY -= startY % fingureTolelence;
				modCornerVal = -1;
				// Without clearing this, the first move of a new drag would remove the line kept
				// by the previous drag.
				islineDraw = false;
				// snap the touch to a corner lying within the finger tolerance
				for (int i = 0; i < shape3.length; i++) {
					// The raw touch is tested against a half-open square around each corner, and
					// the loop does not stop, so if two windows matched the later index would win.
					if ((int) event.getX() >= shape3[i][0] - fingureTolelence
							&& (int) event.getX() < shape3[i][0] + fingureTolelence
							&& (int) event.getY() >= shape3[i][1] - fingureTolelence
							&& (int) event.getY() < shape3[i][1] + fingureTolelence) {
						startX = shape3[i][0];
						startY = shape3[i][1];
						modCornerVal = i;
					}
				}

				// With no corner hit, modCornerVal stays -1, and move and release draw nothing.
				if (modCornerVal!=-1) {
					MediaHelper.playSfx();
					// Only one start marker and one set of target markers show at a time.
					canvascirclelayout.removeAllViews();
					
					canvascirclelayout.addView(new drawFromPointCircle(context, new Point(shape3[modCornerVal][0], shape3[modCornerVal][1]), MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10),MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"), Color.parseColor("#4087FF"), Color.parseColor("#3B84FF") ));
					// The start index selects that corner's target list and flags, so only the
					// three allowed ends are marked.
					if (modCornerVal == 0){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointA, shape3shapeNameA, toPointCircleColorId, toPointRectColorId));
					}
					else if(modCornerVal==1){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointB, shape3shapeNameB, toPointCircleColorId, toPointRectColorId));
					}
					
					else if(modCornerVal==2){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointC, shape3shapeNameC, toPointCircleColorId, toPointRectColorId));
					}
					
					else if(modCornerVal==3){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointD, shape3shapeNameD, toPointCircleColorId, toPointRectColorId));
					}
					
					else if(modCornerVal==4){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointE, shape3shapeNameE, toPointCircleColorId, toPointRectColorId));
					} 
					
					else if(modCornerVal==5){
					canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointF, shape3shapeNameF, toPointCircleColorId, toPointRectColorId));
					}
					else if(modCornerVal==6){
						canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointG, shape3shapeNameG, toPointCircleColorId, toPointRectColorId));
						}
					else if(modCornerVal==7){
						canvascirclelayout.addView(new drawToPoint(context,toRadius, shape3ToPointH, shape3shapeNameH, toPointCircleColorId, toPointRectColorId));
						} 
				}
				break;

			case MotionEvent.ACTION_MOVE:
				int mod_X = (int) event.getX(), mod_Y = (int) event.getY();
				endX = mod_X;
				endY = mod_Y;
				// The end point is clamped to the rectangle before drawing, so the line cannot
				// leave the shape's area.
				restrictMovement();

			
				if (modCornerVal!=-1) {
					// Replaces the previous preview line by removing the last child, which assumes
					// nothing else was added to this layer during the drag.
					if (islineDraw) {
						canvaslinelayout.removeViewAt(canvaslinelayout
								.getChildCount() - 1);
					}
					linev = new DrawShapeLine(context, startX, startY,
							endX, endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(linev);
					

					islineDraw = true;
				}

				break;

			case MotionEvent.ACTION_UP:
				// i stays -1 unless the release lands on an allowed target.
				int 
				i=-1;

				// A press with no following move leaves islineDraw false, so nothing is tested or
				// removed.
				if ( modCornerVal!=-1 && islineDraw == true){
					if(modCornerVal==0){
					for (int j = 0; j < shape3ToPointA.size(); j++) {
						Integer[] arr = shape3ToPointA.get(j);
						// The clamped end point from the last move is compared with each allowed
						// target, using the same half-open window as the press.
						if (endX >= arr[0] - fingureTolelence
								&& endX < arr[0] + fingureTolelence
								&& endY >= arr[1] - fingureTolelence
								&& endY < arr[1] + fingureTolelence) { 
								
								// The preview line is swapped for a final one drawn exactly to the
								// target corner. Nothing records which pairs are already joined,
								// so repeating a drag adds another line and label.
								if (islineDraw) {
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
							}
							
							// As built by createClicableForShape2 every flag is 0, so finished
							// lines get toLineColor.
							int colorScheme = (shape3shapeNameA.get(j)==0)? toLineColor : toperLineColor;
								linev = new DrawShapeLine(context, startX,
										startY, arr[0], arr[1], colorScheme , 2, true);
								canvaslinelayout.addView(linev);
								// Each division is integer division, so the quotient is already
								// truncated and Math.round leaves it unchanged. Example: with
								// scaled values 392, 686 and 50, x1 is 7 and x2 is 13.
								int x1= Math.round(startX/secsize);
								int x2= Math.round(arr[0]/secsize);
								int y1= Math.round(startY/secsize);
								int y2= Math.round(arr[1]/secsize);
								
								// The x difference enters squared, so 7 and 13 give 36; the helper
								// combines it with the two y grid values, and the square root of
								// that is the length shown.
								float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
								islineDraw = true;
								// The length label shows at most two fraction digits.
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								
								int addX=0,addY=0;
								
							// The label goes near the middle of the line; when the target lies
							// left of or above the start, the offset comes from the helper instead
							// of the plain midpoint below.
							if(startX>arr[0]){
								addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
								
							}
							else{
								// Midpoint when the start is left of the target: 392 and 686 give
								// 392 + 147 = 539.
								addX=(startX)+(arr[0]-startX)/2;
							}
								
							if(startY>arr[1]){
								addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
								
							}
							else{
								addY=(startY)+(arr[1]-startY)/2;
							}
							
							// Labels from corners A, C, E, F, G and H sit 14 above the midpoint
							// and 10 to its right.
							DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, textSize);
							canvasnumberlayout.addView(drsingtext);
							
									// Sets i so the check after the corner branches keeps the
									// line.
									startX = 0;
									startY = 0;
									i = j;
						}
					}
					}

					
					else if(modCornerVal==1){
						for (int j = 0; j < shape3ToPointB.size(); j++) {
							Integer[] arr = shape3ToPointB.get(j);
							if (endX >= arr[0] - fingureTolelence
									&& endX < arr[0] + fingureTolelence
									&& endY >= arr[1] - fingureTolelence
									&& endY < arr[1] + fingureTolelence) { 
									
									if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								
								// Same steps as corner A's branch, using B's target list and
								// flags.
								int colorScheme = (shape3shapeNameB.get(j)==0)? toLineColor : toperLineColor;
									
									linev = new DrawShapeLine(context, startX,
											startY, arr[0], arr[1], colorScheme , 2, true);
									canvaslinelayout.addView(linev);
									int x1= Math.round(startX/secsize);
									int x2= Math.round(arr[0]/secsize);
									int y1= Math.round(startY/secsize);
									int y2= Math.round(arr[1]/secsize);
									
									float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
									islineDraw = true;
									NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
									
									int addX=0,addY=0;
									
								if(startX>arr[0]){
									addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
									
								}
								else{
									addX=(startX)+(arr[0]-startX)/2;
								}
									
								if(startY>arr[1]){
									addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
									
								}
								else{
									addY=(startY)+(arr[1]-startY)/2;
								}
								
								// From B the label goes 14 below the midpoint instead of above.
								DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY+14, df.format(final_dist), colorScheme, textSize);
								canvasnumberlayout.addView(drsingtext);
											startX = 0;
											startY = 0;
											i = j;
				}
					}
						}
				
					
				    else if(modCornerVal==2 ){
					for (int j = 0; j < shape3ToPointC.size(); j++) {
						Integer[] arr = shape3ToPointC.get(j);
						if (endX >= arr[0] - fingureTolelence
								&& endX < arr[0] + fingureTolelence
								&& endY >= arr[1] - fingureTolelence
								&& endY < arr[1] + fingureTolelence) { 
								
								if (islineDraw) {
								canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
							}
							
							int colorScheme = (shape3shapeNameC.get(j)==0)? toLineColor : toperLineColor;
								
								linev = new DrawShapeLine(context, startX,
										startY, arr[0], arr[1], colorScheme , 2, true);
								canvaslinelayout.addView(linev);
								int x1= Math.round(startX/secsize);
								int x2= Math.round(arr[0]/secsize);
								int y1= Math.round(startY/secsize);
								int y2= Math.round(arr[1]/secsize);
								
								float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
								islineDraw = true;
								NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
								
								int addX=0,addY=0;
								
							if(startX>arr[0]){
								addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
								
							}
							else{
								addX=(startX)+(arr[0]-startX)/2;
							}
								
							if(startY>arr[1]){
								addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
								
							}
							else{
								addY=(startY)+(arr[1]-startY)/2;
							}
							
							// From C the label size is a fixed 16 instead of textSize.
							DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, 16);
							canvasnumberlayout.addView(drsingtext);
									startX = 0;
									startY = 0;
									i = j;
						}
					}
					}
					else if(modCornerVal==3 ){
						for (int j = 0; j < shape3ToPointD.size(); j++) {
							Integer[] arr = shape3ToPointD.get(j);
							if (endX >= arr[0] - fingureTolelence
									&& endX < arr[0] + fingureTolelence
									&& endY >= arr[1] - fingureTolelence
									&& endY < arr[1] + fingureTolelence) { 
									
									if (islineDraw) {
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								
								int colorScheme = (shape3shapeNameD.get(j)==0)? toLineColor : toperLineColor;
									
									linev = new DrawShapeLine(context, startX,
											startY, arr[0], arr[1], colorScheme , 2, true);
									canvaslinelayout.addView(linev);
									int x1= Math.round(startX/secsize);
									int x2= Math.round(arr[0]/secsize);
									int y1= Math.round(startY/secsize);
									int y2= Math.round(arr[1]/secsize);
									
									float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
									islineDraw = true;
									NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
									
									int addX=0,addY=0;
									
								if(startX>arr[0]){
									addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
									
								}
								else{
									addX=(startX)+(arr[0]-startX)/2;
								}
									
								if(startY>arr[1]){
									addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
									
								}
								else{
									addY=(startY)+(arr[1]-startY)/2;
								}
								
								// From D the label goes 14 below the midpoint, as from B.
								DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY+14, df.format(final_dist), colorScheme, textSize);
								canvasnumberlayout.addView(drsingtext);
										startX = 0;
										startY = 0;
										i = j;
								}
								}
							}
							else if(modCornerVal== 4){
								for (int j = 0; j < shape3ToPointE.size(); j++) {
									Integer[] arr = shape3ToPointE.get(j);
									if (endX >= arr[0] - fingureTolelence
											&& endX < arr[0] + fingureTolelence
											&& endY >= arr[1] - fingureTolelence
											&& endY < arr[1] + fingureTolelence) { 
											
											if (islineDraw) {
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
										}
										
										int colorScheme = (shape3shapeNameE.get(j)==0)? toLineColor : toperLineColor;
											
											linev = new DrawShapeLine(context, startX,
													startY, arr[0], arr[1], colorScheme , 2, true);
											canvaslinelayout.addView(linev);
											int x1= Math.round(startX/secsize);
											int x2= Math.round(arr[0]/secsize);
											int y1= Math.round(startY/secsize);
											int y2= Math.round(arr[1]/secsize);
											
											float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
											islineDraw = true;
											NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
											
											int addX=0,addY=0;
											
										if(startX>arr[0]){
											addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
											
										}
										else{
											addX=(startX)+(arr[0]-startX)/2;
										}
											
										if(startY>arr[1]){
											addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
											
										}
										else{
											addY=(startY)+(arr[1]-startY)/2;
										}
										
										DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, textSize);
										canvasnumberlayout.addView(drsingtext);
												startX = 0;
												startY = 0;
												i = j;
										}
										}
									}
							
							
									else if(modCornerVal== 5){
										for (int j = 0; j < shape3ToPointF.size(); j++) {
											Integer[] arr = shape3ToPointF.get(j);
											if (endX >= arr[0] - fingureTolelence
													&& endX < arr[0] + fingureTolelence
													&& endY >= arr[1] - fingureTolelence
													&& endY < arr[1] + fingureTolelence) { 
													
													if (islineDraw) {
													canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
												}
												
												int colorScheme = (shape3shapeNameF.get(j)==0)? toLineColor : toperLineColor;
													
													linev = new DrawShapeLine(context, startX,
															startY, arr[0], arr[1], colorScheme , 2, true);
													canvaslinelayout.addView(linev);
													int x1= Math.round(startX/secsize);
													int x2= Math.round(arr[0]/secsize);
													int y1= Math.round(startY/secsize);
													int y2= Math.round(arr[1]/secsize);
													
													float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
													islineDraw = true;
													NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
													
													int addX=0,addY=0;
													
												if(startX>arr[0]){
													addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
													
												}
												else{
													addX=(startX)+(arr[0]-startX)/2;
												}
													
												if(startY>arr[1]){
													addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
													
												}
												else{
													addY=(startY)+(arr[1]-startY)/2;
												}
												
												DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, textSize);
												canvasnumberlayout.addView(drsingtext);
														startX = 0;
														startY = 0;
														i = j;
											}
											}
										}
										
										else if(modCornerVal== 6){
											for (int j = 0; j < shape3ToPointG.size(); j++) {
												Integer[] arr = shape3ToPointG.get(j);
												if (endX >= arr[0] - fingureTolelence
														&& endX < arr[0] + fingureTolelence
														&& endY >= arr[1] - fingureTolelence
														&& endY < arr[1] + fingureTolelence) { 
														
														if (islineDraw) {
														canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
													}
													
													int colorScheme = (shape3shapeNameG.get(j)==0)? toLineColor : toperLineColor;
														
														linev = new DrawShapeLine(context, startX,
																startY, arr[0], arr[1], colorScheme , 2, true);
														canvaslinelayout.addView(linev);
														int x1= Math.round(startX/secsize);
														int x2= Math.round(arr[0]/secsize);
														int y1= Math.round(startY/secsize);
														int y2= Math.round(arr[1]/secsize);
														
														float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
														islineDraw = true;
														NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
														
														int addX=0,addY=0;
														
													if(startX>arr[0]){
														addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
														
													}
													else{
														addX=(startX)+(arr[0]-startX)/2;
													}
														
													if(startY>arr[1]){
														addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
														
													}
													else{
														addY=(startY)+(arr[1]-startY)/2;
													}
													
													DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, textSize);
													canvasnumberlayout.addView(drsingtext);
															startX = 0;
															startY = 0;
															i = j;
												}
												}
											}
											else if(modCornerVal== 7){
												for (int j = 0; j < shape3ToPointH.size(); j++) {
													Integer[] arr = shape3ToPointH.get(j);
													if (endX >= arr[0] - fingureTolelence
															&& endX < arr[0] + fingureTolelence
															&& endY >= arr[1] - fingureTolelence
															&& endY < arr[1] + fingureTolelence) { 
															
															if (islineDraw) {
															canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
														}
														
														int colorScheme = (shape3shapeNameH.get(j)==0)? toLineColor : toperLineColor;
															
															linev = new DrawShapeLine(context, startX,
																	startY, arr[0], arr[1], colorScheme , 2, true);
															canvaslinelayout.addView(linev);
															int x1= Math.round(startX/secsize);
															int x2= Math.round(arr[0]/secsize);
															int y1= Math.round(startY/secsize);
															int y2= Math.round(arr[1]/secsize);
															
															float final_dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2)*(x1 - x2)) );
															islineDraw = true;
															NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);
															
															int addX=0,addY=0;
															
														if(startX>arr[0]){
															addX = ViewHelper.computeIndexOffset(arr[0], startX, 2, startX);
															
														}
														else{
															addX=(startX)+(arr[0]-startX)/2;
														}
															
														if(startY>arr[1]){
															addY = ViewHelper.computeIndexOffset(arr[1], startY, 2, startY);
															
														}
														else{
															addY=(startY)+(arr[1]-startY)/2;
														}
														
														DrawSingleText  drsingtext = new DrawSingleText(context,addX+10, addY-14, df.format(final_dist), colorScheme, textSize);
														canvasnumberlayout.addView(drsingtext);
																startX = 0;
																startY = 0;
																i = j;
													}
													}
												}
					}
				// no target corner was reached: drop the dragged line
				if(i == -1 && islineDraw){
					canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
					islineDraw=false;
		   		}
				break;
			}
			// Consumes every event of the drag so this shape view gets move and release.
			return true;
		}
		
		
		
		
		

	}
	
	/**
	 * Clamps the drag end to x 392 to 686 and y 196 to 392, scaled; corners E and H at y 393 still
	 * lie within the tolerance window of the clamped 392.
	 */
	private void restrictMovement(){
		
		if((endX)<MkWidgetUtil.getDpAsPerResolutionX(392)){
			endX = MkWidgetUtil.getDpAsPerResolutionX(392);
		}
			
		else if((endX)>MkWidgetUtil.getDpAsPerResolutionX(686)){
		
				endX = MkWidgetUtil.getDpAsPerResolutionX(686);
			
		}
		
		if((endY)<MkWidgetUtil.getDpAsPerResolutionX(196)){
			endY = MkWidgetUtil.getDpAsPerResolutionX(196);
		}
			
		else if((endY)>MkWidgetUtil.getDpAsPerResolutionX(392)){
			
				endY = MkWidgetUtil.getDpAsPerResolutionX(392);
			
		}
	
	}
	
	
	
	/**
	 * Plays a clip after the given delay and, when it ends, unlocks the screen: upperlayout fades
	 * out and stops taking touches, and the keypad overlay is hidden.
	 */
	private void playMyAudio(final int page, final String audioStr, int delay) {

		postThreadDelayed(new Runnable() {
					@Override
					public void run() {
				OnCompletionListener l = new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released here, in the completion listener, once playback
						// has ended.
						mp.release();
						Animation anim = new AlphaAnimation(1.0f, 0.0f);
						anim.setDuration(100);
						anim.setStartOffset(0);
						anim.setFillAfter(true);
						// With fillAfter the fade leaves the layer invisible, and clearing
						// clickable lets touches reach the views beneath it.
						upperlayout.startAnimation(anim);
						upperlayout.setClickable(false);
						// Lifts the keypad block that loadContainer set.
						keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
						keypadtopLayout.setClickable(false);
						
					}
				};
							MediaHelper.playMusic(audioStr,l);
					}
				}, delay);

	}

	
}
