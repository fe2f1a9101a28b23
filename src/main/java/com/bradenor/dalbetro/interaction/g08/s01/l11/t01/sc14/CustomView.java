/*
 * Builds an interactive area exercise on a five-cornered shape with corners A to E, where the
 * learner drags lines from a corner to fixed target points to see their lengths, then types an
 * area on a custom keypad and checks it. Setup runs in a fixed order: the constructor inflates the
 * layout and calls loadContainer, which wires the buttons, draws the shape and letters, builds the
 * per-corner target lists and then the keypad. PointTouchListener reads the shared corner array,
 * target lists and tag lists, and draws lines and labels into separate overlay layouts.
 * KeypadTouchListener edits the answer field through the shared modEditTxt, modStr and cursorPos
 * fields, and its Enter key and the check button both go to showAns. The reset button clears the
 * overlays, the typed answer and the prime counters.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc14;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.util2.MediaHelper;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Drawing is split across layers: canvasbacklayout holds the shape and corner letters,
	 * canvaslinelayout holds drawn lines (its last child is the live drag preview while one
	 * exists), canvascirclelayout holds the corner highlight and target markers, and
	 * canvasnumberlayout holds the length and prime labels. Reset clears the line, circle and
	 * number layers but never the back layer.
	 */
	private RelativeLayout rootContainer, toplayout, upperlayout, bottombarlayout, canvasbacklayout,canvaslinelayout,
	canvascirclelayout, canvasnumberlayout, keypadLayout, keypadtopLayout;
	
	public Context context;
	private EditText areaedittext;

	private Button welldoneclosemsgbtn,checkbtn, resetbtn, showAnsbtn, hintbtn;
	private RelativeLayout welldonealtmsglayout;
	private TextView welldonemsgtxtview;
	
	
	private int secsize;
	
	/**
	 * Half-width of the square hit box used for corners and targets: a point p matches when the
	 * touch lies in [p - tolerance, p + tolerance) on both axes.
	 */
	private final int fingureTolelence;
	private final float shape2Ans=24f;
	
	/**
	 * Corners A to E as {x, y} pixels; index i is the corner whose letter is shape1Text[i], and
	 * modCornerVal holds one of these indexes.
	 */
	public Integer[][] shape1=new Integer[][]{{ MkWidgetUtil.getDpAsPerResolutionX(345), MkWidgetUtil.getDpAsPerResolutionX(99) }, { MkWidgetUtil.getDpAsPerResolutionX(490), MkWidgetUtil.getDpAsPerResolutionX(99) }, 
		{ MkWidgetUtil.getDpAsPerResolutionX(589),MkWidgetUtil.getDpAsPerResolutionX(197) }, { MkWidgetUtil.getDpAsPerResolutionX(442), MkWidgetUtil.getDpAsPerResolutionX(442) },
		{ MkWidgetUtil.getDpAsPerResolutionX(294), MkWidgetUtil.getDpAsPerResolutionX(197) } };
	private ArrayList<Integer[]> shapePointList;
	private ArrayList<Integer[]> shapeTxtPointList;
	
	/**
	 * Target points a line may end on, one list per starting corner, built in
	 * createClicableForShape2.
	 */
	public ArrayList<Integer[]> shape1ToPointA, shape1ToPointB, shape1ToPointC, shape1ToPointD, shape1ToPointE;
	/**
	 * Tags parallel to the target lists, read at the same index j: a tag of 0 gives a pink line
	 * with a grid-rounded length, any other tag gives a teal line, a primed letter label and an
	 * exact length.
	 */
	public ArrayList<Integer> shape1shapeNameA, shape1shapeNameB, shape1shapeNameC, shape1shapeNameD, shape1shapeNameE;

	public ArrayList<String> shape1Text = new ArrayList<String>();
	/**
	 * Letter positions, offset a little outside the matching corners in shape1 so the letters do
	 * not cover the corner markers.
	 */
	public Integer[][] shape1TextPos = new Integer[][] { { MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(109) },
			{ MkWidgetUtil.getDpAsPerResolutionX(504), MkWidgetUtil.getDpAsPerResolutionX(105) }, { MkWidgetUtil.getDpAsPerResolutionX(600), MkWidgetUtil.getDpAsPerResolutionX(197) },
			{ MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(468) }, { MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(203) } };
	
	private int textSize, textColorId, toperLineColor,toLineColor, defaultLineColor, toPointCircleColorId, toPointRectColorId, toRadius;
	/**
	 * True when the last child of canvaslinelayout is a line added during the current gesture; it
	 * guards every removeViewAt so a line committed by an earlier gesture is never removed.
	 */
	private boolean islineDraw=false;
	
	/**
	 * Per-corner count of primed lines drawn so far. Only indexes 2 (C) and 3 (D) are read and
	 * incremented; the reset button zeroes every entry.
	 */
	public int[] perpendicularLineNo=new int[]{0, 0, 0, 0, 0, 0};
	
	private int msgCorrectColor, msgWrongColor, corRadius, hintbgColor, resetstrokeColor;
	
	/**
	 * modCornerVal is the index of the corner the drag began on, or -1 when the touch hit no
	 * corner. The start values hold the snapped start point and the end values hold the clamped
	 * finger position.
	 */
	private int modCornerVal, startX, startY, endX, endY;
	/**
	 * The field the keypad writes into; the keypad holds modStr to its current text and cursorPos
	 * to the insertion point.
	 */
	private EditText modEditTxt;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	public View myGridView;
	public String modStr="";
	/**
	 * Static, so one insertion position is shared by every instance of this view.
	 */
	public static int cursorPos;
	/**
	 * Key width and height before resolution scaling.
	 */
	private final int sellSize = 49;
	
	/**
	 * Order matters here: findViewById only searches this view's own children, so rootContainer
	 * must be added before loadContainer looks up its views.
	 */
	public CustomView(Context context) {
		super(context);
		this.context=context;

		// Scaled with the same helper as the corner coordinates so the hit box keeps the same size
		// relative to the drawing.
		fingureTolelence=MkWidgetUtil.getDpAsPerResolutionX(24);

		textSize=(int) MediaHelper.getTextSizePx(16);
		textColorId=Color.parseColor("#D8195F");
		toperLineColor=Color.parseColor("#0097A7");
		toLineColor=Color.parseColor("#EC417A");
		defaultLineColor=Color.parseColor("#383838");
		toPointCircleColorId=Color.parseColor("#30EF3C79");
		toPointRectColorId=Color.parseColor("#300AC2Dc");
		toRadius=MkWidgetUtil.getDpAsPerResolutionX(24);

		msgCorrectColor=Color.parseColor("#0E9D58");
		msgWrongColor=Color.parseColor("#D8195F");
		corRadius=MkWidgetUtil.getDpAsPerResolutionX(16);
		hintbgColor=Color.parseColor("#00000000");
		resetstrokeColor=Color.parseColor("#42A5F5"); //blue
		secsize=MkWidgetUtil.getDpAsPerResolutionX(50); // pixels per length unit of the drawing

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflate.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc09, null);

		addView(rootContainer);

		loadContainer();
		// When this audio ends, its completion listener fades out upperlayout and hides the keypad
		// overlay, so touches reach the drawing and keypad.
		playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);

		MediaHelper.triggerRedraw();

		// When the screen is destroyed, the inherited disposeAll runs and the main media player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	
	/**
	 * Finds and styles every child view, then draws the shape and its letters, builds the target
	 * lists and builds the keypad. initKeyboard must come after areaedittext is assigned because
	 * it focuses that field and makes it the keypad's target.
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
		// The keypad overlay starts clickable and visible, so it catches touches on its area until
		// the intro audio finishes.
		keypadtopLayout.setClickable(true);

		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// Its touch listener only swaps the pressed image and returns false, so the click still
		// reaches onClick and showAns.
		checkbtn.setOnTouchListener(new buttonTouchListener());
		
		resetbtn = (Button) findViewById(R.id.resetbtn);
		// Reset, show-answer and hint are drawn as outlined rounded rectangles with a 1-pixel
		// stroke; pressing draws a 2-pixel stroke.
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		// No click listener is set for reset or show-answer; their actions run on ACTION_UP inside
		// MyButtonTouchListener.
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
		upperlayout.setClickable(true);
		
		
		areaedittext=(EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		// Input comes only from the on-screen keypad: the touch listener hides the soft keyboard,
		// and long-press menus are turned off.
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		areaedittext.setLongClickable(false);
		
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		
		
		
		// The corners are copied in order into a list because DrawMyShape takes the outline as a
		// list of points.
		shapePointList=new ArrayList<Integer[]>();
		for(int i=0;i<shape1.length;i++){
			shapePointList.add(shape1[i]);
		}
		myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130, 1);
		// Dragging on the shape is handled by PointTouchListener, which consumes every event it
		// receives.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		canvasbacklayout.addView(myGridView);

		shape1Text.add("A");
		shape1Text.add("B");
		shape1Text.add("C");
		shape1Text.add("D");

		// The list this returns then receives each letter position, and DrawText draws shape1Text
		// at those points.
		shapeTxtPointList=SpriteHelper.addStringToList(shape1Text, "E");
		for (int i = 0; i < shape1TextPos.length; i++) {
			shapeTxtPointList.add(shape1TextPos[i]);
		}
		DrawText textDraw=new DrawText(context, shapeTxtPointList, shape1Text, textColorId, textSize);
		canvasbacklayout.addView(textDraw);
		
		// Must run during setup, because PointTouchListener reads these lists as soon as a corner
		// is touched.
		createClicableForShape2();
		
		initKeyboard();
		
	}
	

	/**
	 * Check validates the answer, hint opens the hint dialog, and the message close button
	 * animates the message away, hides the keypad overlay, re-enables the answer field and shows
	 * the check button again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbtn:
			showAns();
			break;

		case R.id.hintbtn:
			new HintDialogClass((Activity)getContext(),"t1_02_01").show();
			break;

		case R.id.welldoneclosemsgbtn : 
			// The message is only animated out when it is shown, so a close with no message
			// showing does not animate it.
			if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
				MediaHelper.animateView(welldonealtmsglayout,
						MkWidgetUtil.getDpAsPerResolutionX(480),
						MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if (keypadtopLayout.getVisibility() == View.VISIBLE) {
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}
			areaedittext.setEnabled(true);
			if (checkbtn.getVisibility() == View.INVISIBLE) {
				checkbtn.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Reads the typed answer and shows a red "incorrect" or green "well done" message, then locks
	 * input by showing the keypad overlay, disabling the field and hiding the check button. After
	 * a wrong answer the close button undoes that lock; after a correct one the close button is
	 * hidden and only reset unlocks input.
	 */
	private void showAns() {


		String cStr=areaedittext.getText().toString();
		
		// Empty text and a lone "." are turned away with a toast before parsing; Float.parseFloat
		// would throw on either of them.
		if(cStr.length()>0 && !cStr.equalsIgnoreCase(".")){
			float val=Float.parseFloat(cStr);
			// Accepts 23.7 up to 24.3 inclusive: "24" and "23.7" are correct, "23.69" and "24.31"
			// are wrong. Text ending in "." such as "24." parses to 24 but is still marked wrong.
			if(val<23.7 || val>24.3 || cStr.endsWith(".")){

				// Show Wrong Message
				if(welldoneclosemsgbtn.getVisibility()==View.INVISIBLE){
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				}
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));

				// The message slides in only while it is hidden, so checking again does not
				// restart the animation.
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					RelativeLayout rLayout=welldonealtmsglayout;
					animSet(rLayout, 0f, 1f, 200, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(60),0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}

			}else{
				// A correct answer also gives the field a different background image, which stays
				// until reset restores the normal one.
				areaedittext.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_10")));
				//Show Correct Message
				if(welldoneclosemsgbtn.getVisibility()==View.VISIBLE){
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));

				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					RelativeLayout rLayout=welldonealtmsglayout;
					animSet(rLayout, 0f, 1f, 200, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(60),0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			}

			// The overlay is shown and made clickable again, so it consumes touches that land on
			// it while the result is displayed.
			if(keypadtopLayout.getVisibility()==View.INVISIBLE){
				keypadtopLayout.setVisibility(View.VISIBLE);
				keypadtopLayout.setClickable(true);
			}
			
			areaedittext.setEnabled(false);
			
			if (checkbtn.getVisibility() == View.VISIBLE) {
				checkbtn.setVisibility(View.INVISIBLE);
			}
		}else{
			ToastUtil.showToast(context, "Please enter a valid number!", 2);
		}

	}
	
	/**
	 * Used by the check and hint buttons to show a pressed look: the hint button gets a thicker
	 * outline and other buttons swap images. Returning false lets the normal click handling run.
	 */
	public class buttonTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
				} else {
					v.setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t1_03_04")));
				}
				break;

			case MotionEvent.ACTION_UP:
				if (v == hintbtn) {
					drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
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
	 * Used by the reset and show-answer buttons. It returns true, consuming the touch, so these
	 * buttons act only here, on ACTION_UP from the view.
	 */
	public class MyButtonTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawRoundcornerRect(v, hintbgColor, corRadius, 2, resetstrokeColor);
				break;

			case MotionEvent.ACTION_UP:
				drawRoundcornerRect(v, hintbgColor, corRadius, 1, resetstrokeColor);
				if(v==resetbtn){

					// Reset clears the drawn lines, markers and labels, empties the answer, zeroes
					// the prime counters and cursor, hides any message and makes the field and
					// check button usable again.
					canvaslinelayout.removeAllViews();
					canvascirclelayout.removeAllViews();
					canvasnumberlayout.removeAllViews();
					areaedittext.setText("");
					for(int i=0;i<perpendicularLineNo.length;i++){
						perpendicularLineNo[i]=0;
					}
					cursorPos=0;
					if(welldonealtmsglayout.getVisibility()==View.VISIBLE){
						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
					}
					if(checkbtn.getVisibility()== View.INVISIBLE){
						checkbtn.setVisibility(View.VISIBLE);
					}
					areaedittext.setBackground(new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);
					if (keypadtopLayout.getVisibility() == View.VISIBLE) {
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				}else if(v==showAnsbtn){
					new HintDialogClass((Activity)getContext(), "t1_09_01").show();
				}
				break;
			}
			return true;
		}
	}
	
	/**
	 * Makes the touched field the keypad's target. ACTION_DOWN hides the soft keyboard and shows
	 * the pressed image; ACTION_UP restores the image, hides the result overlay and places the
	 * cursor at the end of the text. Returning true keeps the field from handling the touch
	 * itself.
	 */
	public class EditTextTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_09")));
				break;

			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t1_02_18")));
				if (keypadtopLayout.getVisibility() == View.VISIBLE) {
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}

				// Cursor goes to the end: text "24" gives cursorPos 2, so the next key appends.
				modEditTxt=(EditText) v;
				modStr=modEditTxt.getText().toString();
				cursorPos=modStr.length();
				break;
			}
			return true;
		}
		
	}
	
	/**
	 * Handles drawing lines on the shape: ACTION_DOWN snaps to a corner and shows that corner's
	 * targets, ACTION_MOVE redraws a grey preview line, and ACTION_UP turns the preview into a
	 * coloured line with a length label when the finger is released on a target. It otherwise
	 * removes the preview.
	 */
	public class PointTouchListener implements OnTouchListener{
		public View linev;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				startX=(int) event.getX();
				startY=(int) event.getY();
				// The touch is floored to a multiple of the tolerance. The corner test uses the
				// raw touch, so with a tolerance of 24 a touch at x=330 lies inside [345-24,
				// 345+24) for corner A.
				startX=startX-(startX%fingureTolelence);
				startY=startY-(startY%fingureTolelence);
				// Cleared for each gesture, so a touch away from every corner makes the later move
				// and up steps do nothing.
				modCornerVal=-1;
				islineDraw=false;
				// snap the touch to a corner of the shape when it is close enough
				for(int i=0;i<shape1.length;i++){
					if((int) event.getX()>=shape1[i][0]-fingureTolelence && (int) event.getX()<shape1[i][0]+fingureTolelence){
						if((int) event.getY()>=shape1[i][1]-fingureTolelence && (int) event.getY()<shape1[i][1]+fingureTolelence){
							startX=shape1[i][0];
							startY=shape1[i][1];
							modCornerVal=i;
						}
					}
				}

				// The previous corner's markers are cleared first so only one corner's highlight
				// and targets show at a time.
				if(modCornerVal!=-1){
					
					MediaHelper.playSfx();

					canvascirclelayout.removeAllViews();
					drawFromPointCircle fpc=new drawFromPointCircle(context, new Point(shape1[modCornerVal][0], shape1[modCornerVal][1]), MediaHelper.getScaledWidth(5),MediaHelper.getScaledWidth(10),MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"), Color.parseColor("#4087FF"), Color.parseColor("#3B84FF"));
					canvascirclelayout.addView(fpc);

					if(modCornerVal==0){
						drawToPoint tpointsDraw=new drawToPoint(context, toRadius, shape1ToPointA, shape1shapeNameA ,toPointCircleColorId, toPointRectColorId);
						canvascirclelayout.addView(tpointsDraw);
					}else if(modCornerVal==1){
						drawToPoint tpointsDraw=new drawToPoint(context, toRadius, shape1ToPointB, shape1shapeNameB ,toPointCircleColorId, toPointRectColorId);
						canvascirclelayout.addView(tpointsDraw);
					}else if(modCornerVal==2){
						drawToPoint tpointsDraw=new drawToPoint(context, toRadius, shape1ToPointC, shape1shapeNameC ,toPointCircleColorId, toPointRectColorId);
						canvascirclelayout.addView(tpointsDraw);
					}else if(modCornerVal==3){
						drawToPoint tpointsDraw=new drawToPoint(context, toRadius, shape1ToPointD, shape1shapeNameD ,toPointCircleColorId, toPointRectColorId);
						canvascirclelayout.addView(tpointsDraw);
					}else if(modCornerVal==4){
						drawToPoint tpointsDraw=new drawToPoint(context, toRadius, shape1ToPointE, shape1shapeNameE ,toPointCircleColorId, toPointRectColorId);
						canvascirclelayout.addView(tpointsDraw);
					}else{
						return true;
					}
				}
				break;

			// The end point is clamped first, and the preview is only drawn when the gesture
			// started on a corner.
			case MotionEvent.ACTION_MOVE:

				endX=(int) event.getX();
				endY=(int) event.getY();
				restrictMovement();
				if(modCornerVal!=-1){
					// The old preview is removed before a new one is added, so one gesture leaves
					// a single preview child.
					if(islineDraw){
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
					}
					linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
					canvaslinelayout.addView(linev);
					islineDraw=true;
				}
				break;
			// A tap with no movement leaves islineDraw false, so no line is committed even when it
			// ends on a target.
			case MotionEvent.ACTION_UP:

				boolean isIn=false;
				int j=0;
				if(modCornerVal!=-1){
					if(islineDraw){
						if(modCornerVal==0){

							// Each target of corner A is tested against the clamped release point
							// using the same half-open tolerance box as the corners.
							for( j=0;j<shape1ToPointA.size();j++){
								Integer[] pint=shape1ToPointA.get(j);
								if(endX>=pint[0]-fingureTolelence && endX<pint[0]+fingureTolelence){
									if(endY>=pint[1]-fingureTolelence && endY<pint[1]+fingureTolelence){
										// The preview is removed before the final line is added,
										// so the committed line replaces it.
										if(islineDraw){
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
										}

										int sol;
										float lineDistance;

										// Tag 0 uses integer division before rounding, so each
										// coordinate drops to whole length units: with secsize 50,
										// x = 345 becomes 6 and y = 99 becomes 1. The helper
										// combines these values and the square root gives the
										// label value.
										if(shape1shapeNameA.get(j)==0){
											sol=toLineColor;
											int a=Math.round(startX/secsize);
											int b=Math.round(pint[0]/secsize);
											int c=Math.round(startY/secsize);
											int d=Math.round(pint[1]/secsize);

											double fn1=EditTextUtil.addSquaredDifference(c, d, (a-b)*(a-b));
											lineDistance=(float) Math.sqrt(fn1);
										}else{
											// Other tags use float division, so the length is
											// exact: with secsize 50, from B (490, 99) to (310,
											// 224) the offsets are 3.6 and 2.5 units, giving
											// sqrt(12.96 + 6.25), about 4.38.
											sol=toperLineColor;
											DrawSingleText text=new DrawSingleText(context, pint[0]+20, pint[1]+5,"A'", textColorId, textSize);
											canvasnumberlayout.addView(text);

											float a=(float)startX/secsize;
											float b=(float)pint[0]/secsize;
											float c=(float)startY/secsize;
											float d=(float)pint[1]/secsize;

											lineDistance=((a-b)*(a-b)+(c-d)*(c-d));
											lineDistance=(float) Math.sqrt(lineDistance);
										}

										linev = new DrawShapeLine(context, startX, startY, pint[0], pint[1], sol, 2, true);
										canvaslinelayout.addView(linev);
										islineDraw=true;

										// Up to two decimals with trailing zeros dropped: 4.3829
										// shows as "4.38" and 5.0 shows as "5".
										DecimalFormat df=new DecimalFormat();
										df.setMaximumFractionDigits(2);

										int m,n;

										// The label sits near the midpoint of the line; when the
										// target lies right of the start, m = startX + half the
										// gap, so 345 to 568 gives 456.
										if(startX>pint[0]){
											m=ViewHelper.computeIndexOffset(pint[0], startX, 2, startX);
										}else{
											m=startX+(pint[0]-startX)/2;
										}

										if(startY>pint[1]){
											n=ViewHelper.computeIndexOffset(pint[1], startY, 2, startY);
										}else{
											n=startY+(pint[1]-startY)/2;
										}

										// The label is offset 10 pixels right and 14 up from that
										// point and uses the line's colour.
										DrawSingleText text2 = new DrawSingleText(context, m+10, n-14, df.format(lineDistance), sol, textSize);
										canvasnumberlayout.addView(text2);

										startX=0;startY=0;
										isIn=true;
									}
								}

							}
						}else if(modCornerVal==1){

							for( j=0;j<shape1ToPointB.size();j++){
								Integer[] pint=shape1ToPointB.get(j);
								if(endX>=pint[0]-fingureTolelence && endX<pint[0]+fingureTolelence){
									if(endY>=pint[1]-fingureTolelence && endY<pint[1]+fingureTolelence){
										if(islineDraw){
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
										}

										int sol;
										float lineDistance;

										if(shape1shapeNameB.get(j)==0){
											sol=toLineColor;
											int a=Math.round(startX/secsize);
											int b=Math.round(pint[0]/secsize);
											int c=Math.round(startY/secsize);
											int d=Math.round(pint[1]/secsize);

											double fn1=EditTextUtil.addSquaredDifference(c, d, (a-b)*(a-b));
											lineDistance=(float) Math.sqrt(fn1);
										}else{
											sol=toperLineColor;
											DrawSingleText text=new DrawSingleText(context, pint[0]-20, pint[1]+10,"B'", textColorId, textSize);
											canvasnumberlayout.addView(text);

											float a=(float)startX/secsize;
											float b=(float)pint[0]/secsize;
											float c=(float)startY/secsize;
											float d=(float)pint[1]/secsize;

											lineDistance=((a-b)*(a-b)+(c-d)*(c-d));
											lineDistance=(float) Math.sqrt(lineDistance);
										}

										linev = new DrawShapeLine(context, startX, startY, pint[0], pint[1], sol, 2, true);
										canvaslinelayout.addView(linev);
										islineDraw=true;

										DecimalFormat df=new DecimalFormat();
										df.setMaximumFractionDigits(2);
										int m,n;

										if(startX>pint[0]){
											m=ViewHelper.computeIndexOffset(pint[0], startX, 2, startX);
										}else{
											m=startX+(pint[0]-startX)/2;
										}

										if(startY>pint[1]){
											n=ViewHelper.computeIndexOffset(pint[1], startY, 2, startY);
										}else{
											n=startY+(pint[1]-startY)/2;
										}

										DrawSingleText text2 = new DrawSingleText(context, m+10, n-14, df.format(lineDistance), sol, textSize);
										canvasnumberlayout.addView(text2);

										startX=0;startY=0;
										isIn=true;
									}
								}

							}
						}else if(modCornerVal==2){

							for (j = 0; j < shape1ToPointC.size(); j++) {
								Integer[] pint = shape1ToPointC.get(j);
								if (endX >= pint[0] - fingureTolelence
										&& endX < pint[0] + fingureTolelence) {
									if (endY >= pint[1] - fingureTolelence
											&& endY < pint[1] + fingureTolelence) {
										if (islineDraw) {
											canvaslinelayout
													.removeViewAt(canvaslinelayout
															.getChildCount() - 1);
										}

										int sol;
										float lineDistance;

										// Corner C follows the same steps as A, except that its
										// primed label counts earlier primed lines from C.
										if (shape1shapeNameC.get(j) == 0) {
											sol=toLineColor;
											int a=Math.round(startX/secsize);
											int b=Math.round(pint[0]/secsize);
											int c=Math.round(startY/secsize);
											int d=Math.round(pint[1]/secsize);

											double fn1=EditTextUtil.addSquaredDifference(c, d, (a-b)*(a-b));
											lineDistance=(float) Math.sqrt(fn1);
										} else {
											sol = toperLineColor;
											// The label gets one more prime than there are earlier
											// primed lines from C: the first is "C'", the second
											// "C''". The counter goes up after the label is added.
											String per = "C";
											for (int i = 0; i <= perpendicularLineNo[2]; i++) {
												per = SpriteHelper.concat(per, "'");
											}

											DrawSingleText text = new DrawSingleText(context,
													pint[0] - 20, pint[1] + 5, per,
													textColorId, textSize);
											canvasnumberlayout.addView(text);
											perpendicularLineNo[2]++;
											float a=(float)startX/secsize;
											float b=(float)pint[0]/secsize;
											float c=(float)startY/secsize;
											float d=(float)pint[1]/secsize;

											lineDistance=((a-b)*(a-b)+(c-d)*(c-d));
											lineDistance=(float) Math.sqrt(lineDistance);
										}

										linev = new DrawShapeLine(context, startX,
												startY, pint[0], pint[1], sol, 2,
												true);
										canvaslinelayout.addView(linev);
										islineDraw = true;

										DecimalFormat df=new DecimalFormat();
										df.setMaximumFractionDigits(2);

										int m,n;

										if(startX>pint[0]){
											m=ViewHelper.computeIndexOffset(pint[0], startX, 2, startX);
										}else{
											m=startX+(pint[0]-startX)/2;
										}

										if(startY>pint[1]){
											n=ViewHelper.computeIndexOffset(pint[1], startY, 2, startY);
										}else{
											n=startY+(pint[1]-startY)/2;
										}

										DrawSingleText text2 = new DrawSingleText(context, m+10, n-14,df.format(lineDistance), sol, textSize);
										canvasnumberlayout.addView(text2);

										startX = 0; startY = 0;
										isIn = true;
									}
								}

							}

						}else if(modCornerVal==3){

							// For corner D the length is always grid-rounded, whatever the tag,
							// and it is formatted with a helper-built two-decimal NumberFormat.
							int sol;
							for( j=0;j<shape1ToPointD.size();j++){
								Integer[] pint=shape1ToPointD.get(j);
								if(endX>=pint[0]-fingureTolelence && endX<pint[0]+fingureTolelence){
									if(endY>=pint[1]-fingureTolelence && endY<pint[1]+fingureTolelence){
										if(islineDraw){
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
										}

										if(shape1shapeNameD.get(j)==0){
											sol=toLineColor;
										}else{
											sol=toperLineColor;
											String per="D";
											// Same prime counting as for C, using
											// perpendicularLineNo[3]; the label goes just above
											// and left of the target.
											for(int i=0;i<=perpendicularLineNo[3];i++){
												per=SpriteHelper.concat(per, "'");
											}
											DrawSingleText text=new DrawSingleText(context, pint[0]-5, pint[1]-15,per, textColorId, textSize);
											canvasnumberlayout.addView(text);
											perpendicularLineNo[3]++;
										}

										linev = new DrawShapeLine(context, startX, startY, pint[0], pint[1], sol, 2, true);
										canvaslinelayout.addView(linev);
										islineDraw=true;

										int a=Math.round(startX/secsize);
										int b=Math.round(pint[0]/secsize);
										int c=Math.round(startY/secsize);
										int d=Math.round(pint[1]/secsize);

										double fn1=EditTextUtil.addSquaredDifference(c, d, (a-b)*(a-b));
										float lineDistance= (float) Math.sqrt(fn1);

										NumberFormat df = CommonHelper.maxFractionDigitsFormat(2);

										int m,n;
										if(startX>pint[0]){
											m=ViewHelper.computeIndexOffset(pint[0], startX, 2, startX);
										}else{
											m=startX+(pint[0]-startX)/2;
										}

										if(startY>pint[1]){
											n=ViewHelper.computeIndexOffset(pint[1], startY, 2, startY);
										}else{
											n=startY+(pint[1]-startY)/2;
										}

										DrawSingleText text2 = new DrawSingleText(context, m+10, n-14, df.format(lineDistance), sol, textSize);
										canvasnumberlayout.addView(text2);

										startX=0;startY=0;
										isIn=true;
									}
								}

							}
						}else if(modCornerVal==4){

							// Corner E follows the pattern of A: a non-zero tag draws a fixed "E'"
							// label to the right of the target.
							for( j=0;j<shape1ToPointE.size();j++){
								Integer[] pint=shape1ToPointE.get(j);
								if(endX>=pint[0]-fingureTolelence && endX<pint[0]+fingureTolelence){
									if(endY>=pint[1]-fingureTolelence && endY<pint[1]+fingureTolelence){
										if(islineDraw){
											canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
										}

										int sol;
										float lineDistance;

										if(shape1shapeNameE.get(j)==0){
											sol=toLineColor;
											int a=Math.round(startX/secsize);
											int b=Math.round(pint[0]/secsize);
											int c=Math.round(startY/secsize);
											int d=Math.round(pint[1]/secsize);

											double fn1=EditTextUtil.addSquaredDifference(c, d, (a-b)*(a-b));
											lineDistance=(float) Math.sqrt(fn1);
										}else{
											sol=toperLineColor;
											DrawSingleText text=new DrawSingleText(context, pint[0]+20, pint[1]+5,"E'", textColorId, textSize);
											canvasnumberlayout.addView(text);

											float a=(float)startX/secsize;
											float b=(float)pint[0]/secsize;
											float c=(float)startY/secsize;
											float d=(float)pint[1]/secsize;

											lineDistance=((a-b)*(a-b)+(c-d)*(c-d));
											lineDistance=(float) Math.sqrt(lineDistance);
										}

										linev = new DrawShapeLine(context, startX, startY, pint[0], pint[1], sol, 2, true);
										canvaslinelayout.addView(linev);
										islineDraw=true;

										int m,n;
										DecimalFormat df=new DecimalFormat();
										df.setMaximumFractionDigits(2);

										if(startX>pint[0]){
											m=ViewHelper.computeIndexOffset(pint[0], startX, 2, startX);
										}else{
											m=startX+(pint[0]-startX)/2;
										}

										if(startY>pint[1]){
											n=ViewHelper.computeIndexOffset(pint[1], startY, 2, startY);
										}else{
											n=startY+(pint[1]-startY)/2;
										}

										DrawSingleText text2 = new DrawSingleText(context, m+10, n-14, df.format(lineDistance), sol, textSize);
										canvasnumberlayout.addView(text2);

										startX=0;startY=0;
										isIn=true;
									}
								}

							}
						}
					}
				}
				// If the release matched no target, the preview is removed so nothing from this
				// gesture remains.
				if(!isIn){
					if(islineDraw){
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
						islineDraw=false;
					}
				}
				break;
			}
			return true;
		}

	}
	
	/**
	 * Plays the named audio after startTime through the inherited postThreadDelayed. On completion
	 * it releases the player, fades upperlayout to fully transparent (fillAfter keeps it so),
	 * makes it non-clickable and hides the keypad overlay.
	 */
	private void playMyAudio(int screen, final String audioStr, int startTime) {
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer arg0) {
						arg0.release();
						
						Animation anim = new AlphaAnimation(1f, 0f);
						anim.setDuration(100);
						anim.setStartOffset(0);
						anim.setFillAfter(true);
						
						upperlayout.startAnimation(anim);
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				};
				MediaHelper.playMusic(audioStr,listener);
			}
		}, startTime); 
		
	}
	
	/**
	 * Clamps the drag end to the shape's bounding box, scaled like the corners: x into [294, 588]
	 * and y into [98, 441]. For example, x 250 becomes 294 and y 500 becomes 441.
	 */
	private void restrictMovement() {
		if(endX>=MkWidgetUtil.getDpAsPerResolutionX(294) && endX<=MkWidgetUtil.getDpAsPerResolutionX(588))	{

		}else{
			if(endX<MkWidgetUtil.getDpAsPerResolutionX(294)){
				endX=MkWidgetUtil.getDpAsPerResolutionX(294);
			}else{
				endX=MkWidgetUtil.getDpAsPerResolutionX(588);
			
			}
		}
		if(endY>=MkWidgetUtil.getDpAsPerResolutionX(98) && endY<=MkWidgetUtil.getDpAsPerResolutionX(441)){

		}else{
			if(endY<MkWidgetUtil.getDpAsPerResolutionX(98)){
				endY=MkWidgetUtil.getDpAsPerResolutionX(98);
			}else{
				endY=MkWidgetUtil.getDpAsPerResolutionX(441);
			}
		}
	}

	/**
	 * Shared by every keypad key. ACTION_DOWN shows the pressed image (Enter has its own) and
	 * ACTION_UP acts. Digit keys have ids 1000 to 1009 and the decimal point 1010; the backspace
	 * and Enter keys are identified by their layout ids.
	 */
	public class KeypadTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN){
				String keyDR="t1_11_15";
				if(v.getId()==R.id.imageViewEnter){
					keyDR="t1_02_28";
				}
				v.setBackground(new BitmapDrawable(
						getResources(), MediaHelper.loadImage(keyDR)));
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				int id=v.getId();

				if(id!=R.id.imageViewBckSp){

					// Enter restores its image and runs the same check as the check button,
					// returning before modStr is read again.
					if(id==R.id.imageViewEnter){
						v.setBackground(new BitmapDrawable(
								getResources(), MediaHelper.loadImage("t1_02_27")));
						showAns();
						return true;
					}

					v.setBackground(new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_11_14")));
					
					// two digits at most, five characters once a decimal point is involved
					int maxDigit = (modStr.contains(".") || id  == 1010 )? 5 : 2;
					
					// With "24" typed, another digit is refused (2 is not below 2) but "." is
					// allowed because its limit is 5, giving "24."; after that, digits may be
					// added up to "24.55".
					if(modStr.length() < maxDigit){
						if(id==1010){
							
							// A second decimal point is ignored.
							if(!modStr.contains(".")){
								
								cursorPos = MediaHelper.insertText(modEditTxt, ".", cursorPos);

							}
						}else{
							// The key id minus its 1000 base is the digit: id 1007 inserts "7" at
							// the cursor, and the returned position becomes the new cursor.
							cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(id %1000), cursorPos);
						}
					}
				}else{
					v.setBackground(new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_11_14")));
					// Backspace deletes at the cursor through the helper and takes the returned
					// position as the new cursor.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
				} 

				// modStr is read again after each key so the next length check sees the current
				// text.
				modStr= modEditTxt.getText().toString();
			}
			return true;
		}

	}

	/**
	 * Builds each corner's target list: two other corners tagged 0 plus one extra point. A goes to
	 * C, D and an extra point; B to D, E and another; C to A, E and another; D to A, B and
	 * another; E to B, C and another. The corner arrays are shared by reference with shape1, not
	 * copied.
	 */
	private void createClicableForShape2() {
		
		Integer[] sideXLength= new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(568), MkWidgetUtil.getDpAsPerResolutionX(232) };
		Integer[] halfSideYLength = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(224) };
		Integer[] centerCol = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(354), MkWidgetUtil.getDpAsPerResolutionX(297) }; 
		Integer[] topSide = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(439), MkWidgetUtil.getDpAsPerResolutionX(99) }; 
		Integer[] topCol = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(532), MkWidgetUtil.getDpAsPerResolutionX(292) }; 
		
		shape1ToPointA = new ArrayList<Integer[]>();
		shape1shapeNameA = new ArrayList<Integer>();
		shape1ToPointA.add(shape1[2]);
		shape1shapeNameA.add(0);
		shape1ToPointA.add(shape1[3]);
		shape1shapeNameA.add(0);
		shape1ToPointA.add(sideXLength);

		shape1ToPointB=SpriteHelper.addIntToList(1,shape1shapeNameA);
		shape1shapeNameB=new ArrayList<Integer>();
		shape1ToPointB.add(shape1[3]);
		shape1shapeNameB.add(0);
		shape1ToPointB.add(shape1[4]);
		shape1shapeNameB.add(0);
		shape1ToPointB.add(halfSideYLength);

		shape1ToPointC=SpriteHelper.addIntToList(1,shape1shapeNameB);
		shape1shapeNameC=new ArrayList<Integer>();
		shape1ToPointC.add(shape1[0]);
		shape1shapeNameC.add(0);
		shape1ToPointC.add(shape1[4]);
		shape1shapeNameC.add(0);
		shape1ToPointC.add(centerCol);

		shape1ToPointD=SpriteHelper.addIntToList(1,shape1shapeNameC);
		shape1shapeNameD=new ArrayList<Integer>();
		shape1ToPointD.add(shape1[0]);
		shape1shapeNameD.add(0);
		shape1ToPointD.add(shape1[1]);
		shape1shapeNameD.add(0);
		shape1ToPointD.add(topSide);

		shape1ToPointE=SpriteHelper.addIntToList(1,shape1shapeNameD);
		shape1shapeNameE=new ArrayList<Integer>();
		shape1ToPointE.add(shape1[1]);
		shape1shapeNameE.add(0);
		shape1ToPointE.add(shape1[2]);
		shape1shapeNameE.add(0);		
		// E's extra point is tagged 1, so a line from E to it is drawn teal and labelled "E'".
		shape1ToPointE.add(topCol);
		shape1shapeNameE.add(1);

	}
	
	/**
	 * Fades the view from alpha a to a1 and moves it from offset (fx, fy) to (f, f1) over
	 * startanim milliseconds after startchanim. showAns passes a start y of 60 scaled pixels and
	 * an end y of 0, so the message rises into place while fading in.
	 */
	private void animSet(View anm, float a, float a1, int startanim, int startchanim, float fx, float f, float fy, float f1) {
		AlphaAnimation alpha = StyleHelper.setVisibleAndNewFade(anm, a, a1);
		alpha.setDuration(startanim);
		alpha.setStartOffset(startchanim);
		alpha.setFillAfter(true);
		TranslateAnimation trans = new TranslateAnimation(fx, f, fy, f1);
		trans.setDuration(startanim);
		AnimationSet as = ViewHelper.createDelayedAnimationSet(trans, startchanim, true, true);
		CommonHelper.setFillAfterAndAddBoth(as, true, alpha, trans);
		anm.startAnimation(as);
	}
	
	/**
	 * Gives the view a new GradientDrawable background with the given fill, corner radius and
	 * stroke width and colour; the button listeners call this on every press and release.
	 */
	private void drawRoundcornerRect(View v, int bcolor, int cradius, int strokeW, int sColor){
		GradientDrawable gradientDrawable = EditTextUtil.createShape(bcolor, 0);
		gradientDrawable.setCornerRadius(cradius);
		gradientDrawable.setStroke(strokeW, sColor);
		v.setBackground(gradientDrawable);
	}
	
	/**
	 * Makes one keypad key as a square TextView. The first key of each column (ids 1000 to 1002)
	 * gets a top margin of 10 before scaling and later keys get 9. Text size is 22, and 36 for the
	 * decimal point.
	 */
	private void createKey(LinearLayout layout, int id, int ksize, int tc, String symbol){
		int topMar = 10;
		if(id >= 1003){
			topMar=9;
		}
		LinearLayout.LayoutParams lp;
		int ts=0;
		lp=new LinearLayout.LayoutParams(ksize, ksize);
		topMar=MkWidgetUtil.getDpAsPerResolutionX(topMar);
		lp.setMargins(0, topMar, 0, 0);
		TextView fal=new TextView(context);
		StyleHelper.setKeyLabel(fal, symbol, tc, id);
		ts=22;
		if(id==1010){
			ts=36;
		}
		ts=MkWidgetUtil.calculateTextDpAsPerResolutionRatio(ts);
		MediaHelper.setTextSizeDp(fal, ts);
		fal.setGravity(Gravity.CENTER);
		fal.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		fal.setOnTouchListener(new KeypadTouchListener());
		layout.addView(fal, lp);
		
	}
	
	/**
	 * Fills the three keypad columns, then takes the backspace and Enter images from the layout,
	 * and finally makes areaedittext the keypad's target.
	 */
	private void initKeyboard(){
		LinearLayout ll;
		// digit keys get ids 1000-1009, the decimal point 1010
		for (int i = 0; i < 10; i++) {
			
			// Digits go into columns by i mod 3: 0, 3, 6 and 9 in the first, 1, 4 and 7 in the
			// second, 2, 5 and 8 in the third.
			ll = keypadCol1;
			if (i == 1 || i == 4	|| i == 7) {
				ll = keypadCol2;
			} else if (i == 2 || i == 5	|| i == 8) {
				ll = keypadCol3;
			}
			int k=i + 1000; 
			createKey(ll, k, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), i + "");
		}

		// The decimal point is added to the second column after 7.
		ll = keypadCol2;
		createKey(ll, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");

		//BCKSP
		ImageView backsp;
		backsp= (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and adding again moves the layout's backspace view below the generated 2, 5 and
		// 8 keys in the third column.
		keypadCol3.removeView(backsp);
		keypadCol3.addView(backsp);
		backsp.setOnTouchListener(new KeypadTouchListener());
		backsp.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		backsp.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

		//ENTER
		ImageView entr;
		entr=(ImageView) findViewById(R.id.imageViewEnter);
		entr.setOnTouchListener(new KeypadTouchListener());
		entr.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
		entr.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

		// The answer field starts focused as the keypad's target with an empty mirror string, and
		// the cursor starts at its selection start.
		areaedittext.requestFocus();
		modEditTxt=areaedittext;
		modStr="";
		cursorPos=modEditTxt.getSelectionStart();
	
	}
}
