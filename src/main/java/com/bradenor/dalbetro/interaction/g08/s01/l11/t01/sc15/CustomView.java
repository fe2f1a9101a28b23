/*
 * Runs an interactive geometry screen. A six-cornered figure is drawn on a grid, and the learner
 * drags from a corner to one of that corner's allowed targets to get a labelled line showing its
 * length. The learner then types the figure's area on an on-screen keypad to have it checked. The
 * constructor inflates the layout and calls loadContainer, which draws the figure and builds the
 * per-corner target lists and the keypad; when the intro audio ends, the layers that block touches
 * are lifted. PointTouchListener carries gesture state in startX, startY, endX, endY, modCornerVal
 * and islineDraw across down, move and up events. Keypad presses edit modEditTxt through cursorPos
 * and modStr, and showAns compares the text with shape2Ans and toggles the feedback panel, keypad
 * cover and check button, which reset and the close button restore.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc15;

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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.util2.MediaHelper;

import ui.ToastUtil;

public class CustomView extends MSView implements View.OnClickListener{

	/**
	 * Drawn content lives in three layers. canvaslinelayout holds the lines, and its last child is
	 * the line of the gesture in progress. canvascirclelayout holds the start and target markers
	 * of the current corner. canvasnumberlayout holds length labels and primed point names. Reset
	 * clears all three.
	 */
	private RelativeLayout toplayout,bottombarlayout,canvasbacklayout,canvaslinelayout,
						   canvascirclelayout,canvasnumberlayout,keypadLayout,keypadtopLayout,
						   welldonealtmsglayout,upperlayout;
	private LinearLayout keypadCol1,keypadCol2,keypadCol3;
	/**
	 * Keypad input goes to modEditTxt. initKeyboard points it at areaedittext, and
	 * EditTextTouchListener repoints it at whichever field was last tapped.
	 */
	private EditText areaedittext,modEditTxt;
	/**
	 * Copy of modEditTxt's text, taken after each keypad release. The next key press uses it to
	 * decide the length limit and whether a decimal point is already present.
	 */
	public String modStr="";
	private Button checkbtn,resetbtn,showAnsbtn,hintbtn,welldoneclosemsgbtn;
	private RelativeLayout rootContainer;
	private TextView welldonemsgtxtview;
	/**
	 * secsize is the grid cell size in pixels (50, scaled); it turns pixel distances into grid
	 * units for the length labels. toRadius and corRadius are scaled radii for the target markers
	 * and the button corners.
	 */
	private int textSize,textColorId,toperLineColor,toLineColor,secsize,defaultLineColor,toPointCircleColorId,toPointRectColorId,toRadius,
	msgCorrectColor,msgWrongColor,hintbgColor,resetstrokeColor,corRadius;
	public View myGridView;
	/**
	 * Expected answer; showAns accepts any value within 0.3 of it.
	 */
	private final float shape2Ans = 28.5f;
	/**
	 * Six corner points in scaled pixels. PointTouchListener stores a corner's index in
	 * modCornerVal and uses it to pick one of shape2ToPointA to shape2ToPointF, in the same order.
	 */
	public Integer shape2 [][] = {{MkWidgetUtil.getDpAsPerResolutionX(344),MkWidgetUtil.getDpAsPerResolutionX(392)},
			{MkWidgetUtil.getDpAsPerResolutionX(444),MkWidgetUtil.getDpAsPerResolutionX(244)},
			{MkWidgetUtil.getDpAsPerResolutionX(589),MkWidgetUtil.getDpAsPerResolutionX(148)},
			{MkWidgetUtil.getDpAsPerResolutionX(687),MkWidgetUtil.getDpAsPerResolutionX(246)},
			{MkWidgetUtil.getDpAsPerResolutionX(735),MkWidgetUtil.getDpAsPerResolutionX(393)},
			{MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(442)}};
	public ArrayList<String> shape2Text =new ArrayList<String>();
	/**
	 * Per-corner count of primed labels already drawn. Only index 2 is ever incremented, by lines
	 * from corner 2 to a flagged target, and reset sets all six back to zero.
	 */
	public int perpendicularLineNo[]={0,0,0,0,0,0};
	/**
	 * Anchor points for the corner names, one per entry of shape2, in the same order.
	 */
	public Integer shape2TextPos [][] = {{MkWidgetUtil.getDpAsPerResolutionX(325),MkWidgetUtil.getDpAsPerResolutionX(390)},
			{MkWidgetUtil.getDpAsPerResolutionX(422),MkWidgetUtil.getDpAsPerResolutionX(248)},
			{MkWidgetUtil.getDpAsPerResolutionX(592),MkWidgetUtil.getDpAsPerResolutionX(132)},
			{MkWidgetUtil.getDpAsPerResolutionX(700),MkWidgetUtil.getDpAsPerResolutionX(250)},
			{MkWidgetUtil.getDpAsPerResolutionX(748),MkWidgetUtil.getDpAsPerResolutionX(395)},
			{MkWidgetUtil.getDpAsPerResolutionX(538),MkWidgetUtil.getDpAsPerResolutionX(462)}};
	/**
	 * Side of a keypad key before resolution scaling.
	 */
	private final int sellSize = 49;
	/**
	 * True while the last child of canvaslinelayout was added by the current gesture, so move and
	 * up know they may remove it. ACTION_DOWN clears it, and a release that matches no target
	 * removes that child and clears it again.
	 */
	private boolean islineDraw=false;
	private ArrayList<Integer[]> shapePointList,shapeTxtPointList;
	/**
	 * Gesture state shared by the three touch phases. modCornerVal is -1 when the press did not
	 * land on a corner, which makes move and up do nothing. startX and startY are set to zero once
	 * a line is finished.
	 */
	private int startX,startY,endX,endY,modCornerVal;
	/**
	 * Half-width of the square hit window used for corners and targets. A point matches when the
	 * touch lies in [p - tolerance, p + tolerance) on both axes.
	 */
	private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * Target points for each start corner. createClicableForShape2 fills them, and ACTION_UP reads
	 * them by index.
	 */
	public ArrayList<Integer[]> shape2ToPointA,shape2ToPointB,shape2ToPointC,shape2ToPointD,shape2ToPointE,shape2ToPointF;
	/**
	 * Flags read by the same index as the matching target list. Flag 0 draws in toLineColor with a
	 * grid-rounded length. Any other value switches to toperLineColor and, depending on the
	 * corner, to the unrounded length and an extra point name.
	 */
	public ArrayList<Integer> shape2shapeNameA,shape2shapeNameB,shape2shapeNameC,shape2shapeNameD,shape2shapeNameE,shape2shapeNameF;
	/**
	 * Static insertion index into modEditTxt, advanced by insertText and moved by deleteCharacter.
	 * Because it is static, every instance of the class shares it.
	 */
	public static int cursorPos=0;
	public Context context;
	
	/**
	 * Loads the layout, wires everything through loadContainer and starts the intro audio. The
	 * registered destroy listener disposes the screen and releases the main player when the screen
	 * goes away.
	 */
	public CustomView(Context context) {
		super(context);
		MediaHelper.chapterId="cbse_g08_s01_l11";
		this.context=context;
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		// loadContainer looks up children with findViewById on this view, so the inflated layout
		// must be added before it runs.
		rootContainer=(RelativeLayout)li.inflate(R.layout.cbse_g08_s01_l11_t01_sc09, null);
		addView(rootContainer);
		loadContainer();

		// Plays with no delay. Its completion handler in playMyAudio hides the layers that block
		// touches at start.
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
	 * Finds every child view and assigns images, colours and listeners. It then draws the figure
	 * and labels, builds the target lists and builds the keypad. createClicableForShape2 must run
	 * here because PointTouchListener reads its lists on the first touch.
	 */
	private void loadContainer()
	{
		toplayout                  =        (RelativeLayout) findViewById(R.id.toplayout)                  ;
		bottombarlayout            =        (RelativeLayout) findViewById(R.id.bottombarlayout)            ;
		canvasbacklayout           =        (RelativeLayout) findViewById(R.id.canvasbacklayout)           ;
		canvaslinelayout           =        (RelativeLayout) findViewById(R.id.canvaslinelayout)           ;
		canvascirclelayout         =        (RelativeLayout) findViewById(R.id.canvascirclelayout)         ;
		canvasnumberlayout         =        (RelativeLayout) findViewById(R.id.canvasnumberlayout)         ;
		keypadLayout               =        (RelativeLayout) findViewById(R.id.keypadLayout)               ;
		keypadtopLayout            =        (RelativeLayout) findViewById(R.id.keypadtopLayout)            ;
		checkbtn                   =        (Button) findViewById(R.id.checkbtn)                           ;
		resetbtn                   =        (Button) findViewById(R.id.resetbtn)                           ;
		showAnsbtn                 =        (Button) findViewById(R.id.showAnsbtn)                         ;
		hintbtn                    =        (Button) findViewById(R.id.hintbtn)                            ;
		welldonealtmsglayout       =        (RelativeLayout) findViewById(R.id.welldonealtmsglayout)       ;
		welldonemsgtxtview         =        (TextView) findViewById(R.id.welldonemsgtxtview)               ;
		welldoneclosemsgbtn        =        (Button) findViewById(R.id.welldoneclosemsgbtn)                ;
		upperlayout                =        (RelativeLayout) findViewById(R.id.upperlayout)                ;
		areaedittext               =        (EditText) findViewById(R.id.areaedittext)                     ;
		keypadCol1                 =        (LinearLayout) findViewById(R.id.keypadCol1)                   ;
		keypadCol2                 =        (LinearLayout) findViewById(R.id.keypadCol2)                   ;
		keypadCol3                 =        (LinearLayout) findViewById(R.id.keypadCol3)                   ;
		
		toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
		bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
		// The close button goes through onClick to dismiss the feedback panel after a wrong
		// answer.
		welldoneclosemsgbtn.setOnClickListener(this);
		
		// Left clickable at load so it takes touches. The intro audio's completion handler hides
		// it and clears the flag, and showAns raises it again after each check.
		keypadtopLayout.setClickable(true);
		checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));	
		checkbtn.setOnClickListener(this);
		checkbtn.setOnTouchListener(new buttonTouchListener());
		
		// Fully transparent fill plus a blue outline, so the outlined buttons show only their
		// border. The touch listeners thicken the stroke from 1 to 2 while a button is pressed.
		resetstrokeColor=Color.parseColor("#42A5F5");hintbgColor=Color.parseColor("#00000000");
		corRadius=MkWidgetUtil.getDpAsPerResolutionX(16);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		// Reset and show-answer act inside MyButtonTouchListener on release and consume every
		// event, so they need no click listener. The check and hint buttons use
		// buttonTouchListener, which returns false so their onClick still runs.
		resetbtn.setOnTouchListener(new MyButtonTouchListener());
		
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());
		
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);
		
		// Like keypadtopLayout, this layer stays clickable until the intro audio ends and
		// playMyAudio fades it out.
		upperlayout.setClickable(true);
		areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		// Long press is off and EditTextTouchListener hides the soft keyboard, so text reaches the
		// field only through the custom keypad.
		areaedittext.setLongClickable(false);
		
		textSize=(int) MediaHelper.getTextSizePx(16);textColorId=Color.parseColor("#D8195F");toperLineColor=Color.parseColor("#0097A7");toLineColor=Color.parseColor("#EC417A");
		defaultLineColor=Color.parseColor("#383838");toPointCircleColorId=Color.parseColor("#30EF3C79");toPointRectColorId=Color.parseColor("#300AC2Dc");
		toRadius=MkWidgetUtil.getDpAsPerResolutionX(24);msgCorrectColor=Color.parseColor("#0E9D58");msgWrongColor=Color.parseColor("#D8195F");
		
		// The figure is drawn from the same shape2 points the touch code hit-tests, so the drawn
		// corners and their hit windows line up.
		shapePointList = new ArrayList<>();
		for(int i=0;i<shape2.length;i++)
			shapePointList.add(shape2[i]);
		myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"),Color.parseColor("#cacaca"), 130, 1);
		// PointTouchListener always returns true, taking every touch on the grid for line drawing.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		canvasbacklayout.addView(myGridView);
		// Names A to E go into shape2Text. The list returned by SpriteHelper.addStringToList then
		// receives the label anchor points, and DrawText draws it with those names.
		shape2Text.add("A");shape2Text.add("B");shape2Text.add("C");shape2Text.add("D");shape2Text.add("E");
		shapeTxtPointList = SpriteHelper.addStringToList(shape2Text, "F");
		for(int i=0;i<shape2TextPos.length;i++)
			shapeTxtPointList.add(shape2TextPos[i]);
		canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape2Text,textColorId,textSize));
		// The target lists and keypad are built last, after every view reference they use has been
		// assigned.
		createClicableForShape2();
		initKeyboard();
		
	}
	
	/**
	 * Builds, for each corner, the list of points a line from it may end on, plus a flag list read
	 * in parallel. Each loop adds the three corners that are not neighbours of the start corner in
	 * shape2 order, so only diagonals can be drawn; for corner 0 these are 2, 3 and 4. Corners 0,
	 * 1, 2 and 5 also get one extra point. The lists for corners 1 to 3 start from whatever
	 * SpriteHelper.addIntToList returns.
	 */
	private void createClicableForShape2()
	{
		// 50 pixels per grid unit before scaling. ACTION_UP divides coordinate differences by this
		// to print lengths in grid units.
		secsize=MkWidgetUtil.getDpAsPerResolutionX(50);
		// Extra end points, given in unscaled pixels and scaled in place with the same X-based
		// factor as shape2, so they line up with the drawn figure.
		Integer [] shap2tofex={400,406};
		shap2tofex[0]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofex[0]);shap2tofex[1]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofex[1]);
		Integer [] shap2tofey={696,274};
		shap2tofey[0]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofey[0]);shap2tofey[1]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofey[1]);
		Integer [] shap2tofez={656,413};
		shap2tofez[0]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofez[0]);shap2tofez[1]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofez[1]);
		Integer [] shap2tofef={388,327};
		shap2tofef[0]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofef[0]);shap2tofef[1]=MkWidgetUtil.getDpAsPerResolutionX(shap2tofef[1]);
		
		shape2ToPointA =  new ArrayList<Integer[]> ();shape2shapeNameA =  new ArrayList<Integer> ();
		// Corner 0 takes corners 2, 3 and 4, its non-neighbours.
		for(int i=2;i<shape2.length-1;i++)
		{
			shape2ToPointA.add(shape2[i]);shape2shapeNameA.add(0);
		}
		shape2ToPointA.add(shap2tofey);
		
		shape2ToPointB = SpriteHelper.addIntToList(1,shape2shapeNameA);shape2shapeNameB =  new ArrayList<Integer> ();
		// Corner 1 takes corners 3, 4 and 5, then its extra point.
		for(int i=3;i<shape2.length;i++)
		{
			shape2ToPointB.add(shape2[i]);shape2shapeNameB.add(0);
		}
		shape2ToPointB.add(shap2tofex);
		
		shape2ToPointC = SpriteHelper.addIntToList(1,shape2shapeNameB);shape2shapeNameC =  new ArrayList<Integer> ();
		for(int i=0;i<shape2.length;i++)
		{
			// Skips corners 1, 2 and 3 (itself and its two neighbours), leaving 0, 4 and 5.
			if(i!=1&&i!=2&&i!=3)
			{
				shape2ToPointC.add(shape2[i]);shape2shapeNameC.add(0);
			}
			
		}
		shape2ToPointC.add(shap2tofez);
		
		shape2ToPointD = SpriteHelper.addIntToList(1,shape2shapeNameC);shape2shapeNameD =  new ArrayList<Integer> ();
		for(int i=0;i<shape2.length;i++)
		{
			// Skips 2, 3 and 4, leaving 0, 1 and 5; corner 3 gets no extra point.
			if(i!=2&&i!=3&&i!=4)
			{
				shape2ToPointD.add(shape2[i]);shape2shapeNameD.add(0);
			}
			
		}
		
		shape2ToPointE = new ArrayList<Integer[]> ();shape2shapeNameE =  new ArrayList<Integer> ();
		for(int i=0;i<shape2.length;i++)
		{
			// Skips 3, 4 and 5, leaving 0, 1 and 2; corner 4 gets no extra point either.
			if(i!=3&&i!=4&&i!=5)
			{
				shape2ToPointE.add(shape2[i]);shape2shapeNameE.add(0);
			}
			
		}
		
		shape2ToPointF = new ArrayList<Integer[]> ();shape2shapeNameF =  new ArrayList<Integer> ();
		// Corner 5 takes corners 1, 2 and 3.
		for(int i=1;i<4;i++)
		{
			shape2ToPointF.add(shape2[i]);shape2shapeNameF.add(0);
		}
		shape2ToPointF.add(shap2tofef);
		// Flag 1 marks the extra point as the fourth target. A line to it is drawn in
		// toperLineColor, labelled "F" and given an unrounded length.
		shape2shapeNameF.add(1);
	}
	
	/**
	 * Builds the digit keys in three columns, then the decimal point key, then moves the backspace
	 * key and readies the field for input.
	 */
	private void initKeyboard()
	{
		for(int i=0;i<10;i++)
		{
			LinearLayout llCol=keypadCol1;
			// Digits go round-robin by i % 3: 0, 3, 6 and 9 in the first column, 1, 4 and 7 in the
			// second, 2, 5 and 8 in the third.
			if(i==1||i==4||i==7)llCol=keypadCol2;
			else if(i==2||i==5||i==8)llCol=keypadCol3;
			// The value 1000 + i goes to createKey. KeypadTouchListener recovers the digit as id %
			// 1000, so key 7 is 1007 and types "7".
			createKey(llCol, 1000+i, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), String.valueOf(i));
		}
		// 1010 marks the decimal point, which KeypadTouchListener handles separately from digits.
		// It lands under 7 in the second column.
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");
		ImageView imageViewBckSp=(ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and re-adding moves the layout's backspace view to the end of the third column,
		// below the generated keys 2, 5 and 8.
		keypadCol3.removeView(imageViewBckSp);
		keypadCol3.addView(imageViewBckSp);
		imageViewBckSp.setOnTouchListener(new KeypadTouchListener());
		imageViewBckSp.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		imageViewBckSp.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		
		ImageView imageViewEnter=(ImageView) findViewById(R.id.imageViewEnter);
		imageViewEnter.setOnTouchListener(new KeypadTouchListener());
		imageViewEnter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
		imageViewEnter.setImageBitmap(MediaHelper.loadImage("t1_02_29"));
		// Points keypad input at the area field before any tap on it. cursorPos starts at the
		// field's current selection.
		areaedittext.requestFocus();
		modEditTxt=areaedittext;modStr="";cursorPos=modEditTxt.getSelectionStart();
		
		
	}
	/**
	 * Builds one key as a square TextView of selSize pixels with a top margin, labelled through
	 * StyleHelper.setKeyLabel with ind, and adds it to the given column.
	 */
	private void createKey(LinearLayout ll,final int ind,int selSize,int tcolorID,String text)
	{
		int topmarg=10;
		// Keys 1000 to 1002, the first row, get a margin of 10 and all later keys 9, before
		// scaling.
		if(ind>=1003)topmarg=9;
		int endmarg=MkWidgetUtil.getDpAsPerResolutionX(topmarg);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(selSize, selSize);
		layoutParams.setMargins(0, endmarg, 0, 0);
		TextView textKy = new TextView(context);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(textKy, text, tcolorID, ind);
		int tSize=22;
		if(ind==1010)
			tSize=36;
		MediaHelper.setTextSizeDp(textKy, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(tSize));
		textKy.setGravity(Gravity.CENTER);
		textKy.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		textKy.setOnTouchListener(new KeypadTouchListener());
		ll.addView(textKy,layoutParams);
	}
	
	/**
	 * Plays audioName after mDelay milliseconds. On completion the player is released and
	 * upperlayout fades to alpha 0 in 100 ms, staying there through fillAfter. Both blocking
	 * layers then stop taking touches, which unlocks the screen.
	 */
	private void playMyAudio(final int sheetNo,final String audioName,int mDelay){
		postThreadDelayed(new Runnable(){
			public void run(){
				MediaPlayer.OnCompletionListener cl = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg0) {
						// The player passed in is released here, so it must not be used after this
						// point.
						arg0.release();
						Animation anim = new AlphaAnimation(1.0f,0.0f);   		
						anim.setDuration(100);
						anim.setStartOffset(0);
						anim.setFillAfter(true);
						upperlayout.startAnimation(anim);
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(View.INVISIBLE); keypadtopLayout.setClickable(false);
					}
				}; 
				MediaHelper.playMusic(audioName, cl);
			}}, mDelay);
	}

	/**
	 * Runs a fade from frALpha to tALpha together with a translation from (frX, frY) to (tX, tY);
	 * both last duration ms and start after offset. showAns calls it with a scaled 60-pixel rise,
	 * so the feedback panel slides up while fading in.
	 */
	private void animSet(View v,float frALpha,float tALpha,int duration,int offset,float frX,float tX,float frY,float tY)
	{
		Animation aAnim = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(v, frALpha, tALpha);
		aAnim.setDuration(duration);
		aAnim.setStartOffset(offset);
		aAnim.setFillAfter(true);
		Animation tAnim = new TranslateAnimation(frX, tX, frY, tY);
		tAnim.setDuration(duration);
		AnimationSet as = ViewHelper.createDelayedAnimationSet(tAnim,offset ,true ,true);
		CommonHelper.setFillAfterAndAddBoth(as, true, aAnim, tAnim);
		v.startAnimation(as);
	}
	
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.hintbtn:
				
				new HintDialogClass((Activity) getContext(), "t1_02_01").show();
		
				break;
			
			case R.id.checkbtn:
				showAns();
				
				
				break;
			// Dismisses the feedback panel and undoes what showAns did: it hides the keypad cover,
			// re-enables the field and shows the check button again.
			case R.id.welldoneclosemsgbtn:
				if(welldonealtmsglayout.getVisibility() == View.VISIBLE)
				{
					MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
				}
				if(keypadtopLayout.getVisibility()==View.VISIBLE){
					keypadtopLayout.setVisibility(View.INVISIBLE);keypadtopLayout.setClickable(false);
				}
				areaedittext.setEnabled(true);
				if(checkbtn.getVisibility()==View.INVISIBLE)checkbtn.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * Checks the typed area. Empty text and a lone "." get a toast instead, because
	 * Float.parseFloat cannot read ".". A value within 0.3 of shape2Ans is correct, so 28.3 passes
	 * and 28.9 fails, and text ending in "." never counts as correct. Either result shows the
	 * feedback panel, raises the keypad cover, disables the field and hides the check button until
	 * reset or close undoes this.
	 */
	private void showAns()
	{
		String finalAns=areaedittext.getText().toString();
		
		if(finalAns.length()>0&&!finalAns.equalsIgnoreCase("."))
		{
			
			float mAns=Float.parseFloat(finalAns);
			// The bounds shape2Ans ± 0.3 are computed in double, and mAns is widened to double for
			// the comparison.
			if(mAns>=shape2Ans-0.3&&mAns<=shape2Ans+0.3 && !finalAns.endsWith(".")){
				areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));
				// A correct answer hides and disables the close button, so only reset can dismiss
				// the panel.
				if(welldoneclosemsgbtn.getVisibility()==View.VISIBLE)
				{
					welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
					welldoneclosemsgbtn.setEnabled(false);
				}
				welldoneclosemsgbtn.setEnabled(false);
				welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
				
				// The slide-in runs only while the panel is hidden, so repeated checks just update
				// its text and colour.
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			}else{
				
				// A wrong answer shows and enables the close button, so the learner can dismiss
				// the panel and try again.
				if(welldoneclosemsgbtn.getVisibility()==View.INVISIBLE)
					welldoneclosemsgbtn.setVisibility(View.VISIBLE);
				welldoneclosemsgbtn.setEnabled(true);
				welldonemsgtxtview.setText("That is incorrect.");
				welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
				
				if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
					
					animSet(welldonealtmsglayout, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
					welldonealtmsglayout.setVisibility(View.VISIBLE);
				}
			}
			// Runs for both outcomes. The keypad cover blocks further typing and the field stays
			// disabled until reset or close.
			if(keypadtopLayout.getVisibility()==View.INVISIBLE){
				keypadtopLayout.setVisibility(View.VISIBLE);keypadtopLayout.setClickable(true);
			}
			areaedittext.setEnabled(false);
			if(checkbtn.getVisibility()==View.VISIBLE)checkbtn.setVisibility(View.INVISIBLE);
	
		
		}
		else
			ToastUtil.showToast(context, "Please enter a valid number!", 2);
	} 
	
	/**
	 * Builds an outlined rounded rectangle from EditTextUtil.createShape with the given fill,
	 * radius and stroke, and sets it as the background. The touch listeners redraw it with stroke
	 * 2 when pressed and 1 when released.
	 */
	private void drawRoundcornerRect(View view,int colorId,int radius,int lineWidth,int boardercolorId)
	{
		GradientDrawable shape =  EditTextUtil.createShape(colorId, 0);
		shape.setCornerRadius( radius );
		shape.setStroke(lineWidth, boardercolorId);
		view.setBackground(shape);
	}
	
	/**
	 * Press feedback for the check and hint buttons: hint gets a thicker outline, check swaps to
	 * its pressed image, and release restores the normal look. Returning false leaves the event to
	 * the view, so onClick still fires.
	 */
	public class buttonTouchListener implements View.OnTouchListener
    {
    	@Override
    	public boolean onTouch(View v, MotionEvent event) {
    		BitmapDrawable bd;
    		switch (event.getAction()) 
    		{
    		case MotionEvent.ACTION_DOWN:
    			if(v==hintbtn)drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
    			else{
    				bd = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04"));
    				v.setBackground(bd);
    			}
    			break;
    		case MotionEvent.ACTION_UP:
    			
    			if(v==hintbtn)drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
    			else
    			{
    				bd = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03"));
    				v.setBackground(bd);
    			}
    			break;
    			
    		}
    		return false;
    	}
    }
	
	/**
	 * Draws lines between corners. Down finds the corner under the finger and shows its targets.
	 * Move draws a preview line from that corner to the clamped finger. Up turns the preview into
	 * a coloured, labelled line if it ends on one of that corner's targets, or removes it
	 * otherwise.
	 */
	public class PointTouchListener implements View.OnTouchListener {
		/**
		 * The last line view created, whether a preview or a final line.
		 */
		public View linev;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				// Snap the touch down to a multiple of fingureTolelence. The corner test uses the
				// raw touch, so with a tolerance of 24 a touch at x = 330 falls in the window
				// [320, 368) around a corner at 344.
				startX = startX - startX % fingureTolelence;
				startY = startY - startY % fingureTolelence;
				// New gesture: no corner yet, and the last line in canvaslinelayout is not this
				// gesture's to remove.
				modCornerVal=-1;islineDraw=false;
				// The loop has no break, so if the hit windows of two corners overlap, the later
				// corner in shape2 wins. A hit replaces the snapped start with the corner's exact
				// point.
				for (int i = 0; i < shape2.length; i++) {
					if ((int) event.getX() >= shape2[i][0] - fingureTolelence
							&& (int) event.getX() < shape2[i][0] + fingureTolelence) {
						if ((int) event.getY() >= shape2[i][1] - fingureTolelence
								&& (int) event.getY() < shape2[i][1] + fingureTolelence) {
							startX = shape2[i][0];
							startY = shape2[i][1];
							modCornerVal = i;
						}
					}
				}
				// Only a press on a corner gets feedback. The marker layer is cleared, a start
				// circle is drawn at the corner, and that corner's targets are drawn from its
				// list.
				if (modCornerVal != -1) {
					MediaHelper.playSfx();
					canvascirclelayout.removeAllViews();
					canvascirclelayout.addView(new drawFromPointCircle(context,
							new Point(shape2[modCornerVal][0],
									shape2[modCornerVal][1]), MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(25),
							Color.parseColor("#607D8C"), Color.parseColor("#4087FF"),
							Color.parseColor("#3B84FF")));
					if (modCornerVal==0) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointA,shape2shapeNameA,toPointCircleColorId,toPointRectColorId));
					}else if (modCornerVal==1) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointB,shape2shapeNameB,toPointCircleColorId,toPointRectColorId));
					}else if (modCornerVal==2) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointC,shape2shapeNameC,toPointCircleColorId,toPointRectColorId));
					}
					else if (modCornerVal==3) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointD,shape2shapeNameD,toPointCircleColorId,toPointRectColorId));
					}
					else if (modCornerVal==4) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointE,shape2shapeNameE,toPointCircleColorId,toPointRectColorId));
					}
					else if (modCornerVal==5) {
						canvascirclelayout.addView(new drawToPoint(context,toRadius,shape2ToPointF,shape2shapeNameF,toPointCircleColorId,toPointRectColorId));
					}
					else
							return true;
				}
				// Returning true on down is needed to receive the move and up events of this
				// gesture.
				return true;
			case MotionEvent.ACTION_MOVE:

				// Clamping happens before drawing, so the preview never leaves the figure's area.
				endX = (int) event.getX();
				endY = (int) event.getY();
				restrictMovement();
				if (modCornerVal != -1) {
					
					
					// The previous preview is dropped before a new one is added, so at most one
					// preview exists at a time.
					if(islineDraw)
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
					linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2,true);
					canvaslinelayout.addView(linev);
					islineDraw=true;
				}
				break;

			case MotionEvent.ACTION_UP:
				// the end point is the last position seen while moving
				int shapeIndex=-1;
				// Each branch tests the clamped end point against its corner's targets with the
				// same half-open window. On a hit it replaces the preview with a line to the exact
				// target, picks colour and length from the flag, and writes the length at the
				// midpoint.
				if (modCornerVal != -1 && islineDraw) {

					if (modCornerVal==0) {
						for (int i = 0; i < shape2ToPointA.size(); i++) {
							Integer [] ls=shape2ToPointA.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									
									// Flag 0 gives toLineColor and a length from whole grid
									// positions. Other flags give toperLineColor, the primed name
									// and a float length.
									int cNo=shape2shapeNameA.get(i);
									int cvClr=toperLineColor;
									double dist=0.0;
									if(cNo==0){
										cvClr=toLineColor;
										// startY/secsize and the other quotients are integer
										// divisions, truncated before Math.round, so each
										// coordinate becomes a whole grid index; with unscaled
										// values, 392/50 is 7 and 148/50 is 2.
										dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );
									}else{
										canvasnumberlayout.addView(new DrawSingleText(context, ls[0]+15, ls[1]-0, "A'", textColorId, textSize));
										// Exact length in grid units. With unscaled values, corner
										// 0 at (344,392) to its extra point (696,274) gives 7.04²
										// + 2.36² ≈ 55.13, so the length is about 7.43.
										dist = (float) Math.sqrt(((float)startY/secsize-(float)ls[1]/secsize)*((float)startY/secsize-(float)ls[1]/secsize)+((float)startX/secsize-(float)ls[0]/secsize)*((float)startX/secsize-(float)ls[0]/secsize));
									}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);
									islineDraw=true;
									// Keeps at most two fraction digits, so a length of 3 prints
									// as "3" and 3.8121 as "3.81".
									DecimalFormat df = new DecimalFormat();
									df.setMaximumFractionDigits(2);
									
									// The label anchor is the midpoint; for start 344 and target
									// 589 that is 344 + 245/2 = 466 with integer division. When
									// the start lies past the target,
									// ViewHelper.computeIndexOffset supplies the value instead.
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, df.format(dist), cvClr, textSize);
									
									canvasnumberlayout.addView(drawSingleText);
									
									// Zeroing the start marks the line as finished. shapeIndex
									// records the matched target so the cleanup below keeps this
									// line.
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}
					else if (modCornerVal==1) 
					{
						for (int i = 0; i < shape2ToPointB.size(); i++) {
							Integer [] ls=shape2ToPointB.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									int cNo=shape2shapeNameB.get(i);
									int cvClr=toperLineColor;
									double dist=0.0;
									if(cNo==0){cvClr=toLineColor;
									dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );
									}else{
										canvasnumberlayout.addView(new DrawSingleText(context, ls[0]-5, ls[1]+20, "B'", textColorId, textSize));
										dist = (float) Math.sqrt(((float)startY/secsize-(float)ls[1]/secsize)*((float)startY/secsize-(float)ls[1]/secsize)+((float)startX/secsize-(float)ls[0]/secsize)*((float)startX/secsize-(float)ls[0]/secsize));
									}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);
									islineDraw=true;
									DecimalFormat df = new DecimalFormat();
									df.setMaximumFractionDigits(2);
									
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, df.format(dist), cvClr, textSize);
									canvasnumberlayout.addView(drawSingleText);
									
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}else if(modCornerVal==2){
						for (int i = 0; i < shape2ToPointC.size(); i++) {
							Integer [] ls=shape2ToPointC.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									int cNo=shape2shapeNameC.get(i);
									int cvClr=toperLineColor;
									
									double dist=0.0;
									if(cNo==0){cvClr=toLineColor;
									
									dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );
									}else{

										// Each line from corner 2 to a flagged target adds one
										// more prime. The loop runs count + 1 times, so the first
										// name is "C'" and the second "C''".
										String cStr="C";
										for(int z=0;z<=perpendicularLineNo[2];z++)
											cStr+="'";
										canvasnumberlayout.addView(new DrawSingleText(context, ls[0]-5, ls[1]+20, cStr, textColorId, textSize));
										perpendicularLineNo[2]++;
										dist = (float) Math.sqrt(((float)startY/secsize-(float)ls[1]/secsize)*((float)startY/secsize-(float)ls[1]/secsize)+((float)startX/secsize-(float)ls[0]/secsize)*((float)startX/secsize-(float)ls[0]/secsize));
									}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);
									islineDraw=true;
									DecimalFormat df = new DecimalFormat();
									df.setMaximumFractionDigits(2);
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, df.format(dist), cvClr, 16);
									canvasnumberlayout.addView(drawSingleText);
									
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}else if(modCornerVal==3){
						for (int i = 0; i < shape2ToPointD.size(); i++) {
							Integer [] ls=shape2ToPointD.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									int cNo=shape2shapeNameD.get(i);
									int cvClr=toperLineColor;
									
									if(cNo==0){cvClr=toLineColor;}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);islineDraw=true;
									

									// Corner 3 has no flagged targets, so every line from it uses
									// the grid-rounded length. The format keeps at most two
									// fraction digits.
									double dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );
									
									NumberFormat format = CommonHelper.maxFractionDigitsFormat(2);
									
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, format.format(dist), cvClr, textSize);
									canvasnumberlayout.addView(drawSingleText);
									
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}else if(modCornerVal==4){
						for (int i = 0; i < shape2ToPointE.size(); i++) {
							Integer [] ls=shape2ToPointE.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									int cNo=shape2shapeNameE.get(i);
									int cvClr=toperLineColor;
									
									// A non-zero flag here also writes "E" beside the target.
									if(cNo==0){cvClr=toLineColor;}else{
										canvasnumberlayout.addView(new DrawSingleText(context, ls[0]-20, ls[1]-0, "E", textColorId, textSize));
									}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);islineDraw=true;
									
									double dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );

									NumberFormat format = CommonHelper.maxFractionDigitsFormat(2);
									
									
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, format.format(dist), cvClr, textSize);
									
									canvasnumberlayout.addView(drawSingleText);
									
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}
					else if(modCornerVal==5){
						for (int i = 0; i < shape2ToPointF.size(); i++) {
							Integer [] ls=shape2ToPointF.get(i);
							if(endX >= ls[0] - fingureTolelence && endX < ls[0] + fingureTolelence)
							{
								if(endY >= ls[1] - fingureTolelence && endY < ls[1] + fingureTolelence)
								{
									if(islineDraw)
										canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
									int cNo=shape2shapeNameF.get(i);
									int cvClr=toperLineColor;
									double dist=0.0;
									if(cNo==0){cvClr=toLineColor;
									dist = (float) Math.sqrt(EditTextUtil.addSquaredDifference(  Math.round(startY/secsize), Math.round(ls[1]/secsize), ((Math.round(startX/secsize))-(Math.round(ls[0]/secsize)))*((Math.round(startX/secsize))-(Math.round(ls[0]/secsize))) ) );
									}else{
										canvasnumberlayout.addView(new DrawSingleText(context, ls[0]-20, ls[1]-0, "F", textColorId, textSize));
										// With unscaled values, corner 5 at (540,442) to its extra
										// point (388,327) gives 3.04² + 2.3² ≈ 14.53, so the
										// length is about 3.81.
										dist = (float) Math.sqrt(((float)startY/secsize-(float)ls[1]/secsize)*((float)startY/secsize-(float)ls[1]/secsize)+((float)startX/secsize-(float)ls[0]/secsize)*((float)startX/secsize-(float)ls[0]/secsize));
									}
									
									linev = new DrawShapeLine(context, startX, startY, ls[0],ls[1],cvClr,2,true);
									canvaslinelayout.addView(linev);islineDraw=true;
									DecimalFormat df = new DecimalFormat();
									df.setMaximumFractionDigits(2);
									
									
									int lx=startX+(ls[0]-startX)/2;
									if(startX>ls[0])lx=ViewHelper.computeIndexOffset(ls[0],startX,2,startX);
									
									int ly=startY+(ls[1]-startY)/2;
									if(startY>ls[1])ly=ViewHelper.computeIndexOffset(ls[1],startY,2,startY);
									
									DrawSingleText drawSingleText=new DrawSingleText(context, lx+10, ly-14, df.format(dist), cvClr, textSize);
									
									canvasnumberlayout.addView(drawSingleText);
									startX = 0;
									startY = 0;
									shapeIndex=i;
								}
							}
						}
					}
					
				}
				// No target matched, so the preview is removed and a release off-target leaves
				// nothing behind.
				if(shapeIndex==-1 && islineDraw){
					canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount()-1);
					islineDraw=false;
				}
				break;
			}
			return true;
		}
	}
	
	/**
	 * Outline press feedback for reset and show-answer, with their actions run on release.
	 * Returning true consumes every event, so these buttons never reach onClick.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawRoundcornerRect(v, hintbgColor, corRadius, 2, resetstrokeColor);
				break;
			case MotionEvent.ACTION_UP:
				drawRoundcornerRect(v, hintbgColor, corRadius, 1, resetstrokeColor);
				if(v==resetbtn){
					
					// Reset clears every drawn line, marker and label, the typed answer, the prime
					// counters and the cursor. It then undoes the feedback state left by showAns.
					canvaslinelayout.removeAllViews();canvascirclelayout.removeAllViews();canvasnumberlayout.removeAllViews();areaedittext.setText("");
					for(int i=0;i<perpendicularLineNo.length;i++)
						perpendicularLineNo[i]=0;
					cursorPos=0;
					if(welldonealtmsglayout.getVisibility()==View.VISIBLE)
				 	{
						MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
				 	}
					if(checkbtn.getVisibility()==View.INVISIBLE)checkbtn.setVisibility(View.VISIBLE);
					areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
					areaedittext.setEnabled(true);
					if(keypadtopLayout.getVisibility()==View.VISIBLE){
						keypadtopLayout.setVisibility(View.INVISIBLE);keypadtopLayout.setClickable(false);
					}
					
				}else if(v==showAnsbtn){
					
					// Show-answer opens a HintDialogClass with its own image key.
					new HintDialogClass((Activity) getContext(), "t1_09_02").show();
					}
				break;

			}
			return true;
		}
		
	}

	/**
	 * Clamps the drag end point to a box spanning shape2's corners: x 343 to 735 and y 147 to 441,
	 * scaled with the same X factor. A finger dragged past an outer corner is pulled back to the
	 * box edge, which still lies inside that corner's hit window.
	 */
	private void restrictMovement() {
		if (endX < MkWidgetUtil.getDpAsPerResolutionX(343))
			endX = MkWidgetUtil.getDpAsPerResolutionX(343);
		else if (endX > MkWidgetUtil.getDpAsPerResolutionX(735))
			endX = MkWidgetUtil.getDpAsPerResolutionX(735);
		if (endY < MkWidgetUtil.getDpAsPerResolutionX(147))
			endY = MkWidgetUtil.getDpAsPerResolutionX(147);
		else if (endY > MkWidgetUtil.getDpAsPerResolutionX(441))
			endY = MkWidgetUtil.getDpAsPerResolutionX(441);
	}
	
	/**
	 * Handles the digit, decimal point, backspace and enter keys. A press swaps in a pressed image
	 * (enter has its own); all actions happen on release.
	 */
	public class KeypadTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				String fileName="t1_11_15";
				if(v.getId()==R.id.imageViewEnter)
				{
					fileName="t1_02_28";
				}
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(fileName)));
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				if(v.getId()!=R.id.imageViewBckSp)
				{
					if(v.getId()==R.id.imageViewEnter)
					{
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
						// Enter runs the same check as the check button.
						showAns();
						return true;
					}
					else
					{
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
						// Allows 2 characters before a decimal point. Once modStr holds a dot, or
						// the key is the dot itself, up to 5 are allowed. So "28" blocks a third
						// digit, "." makes "28.", and digits then run up to "28.55". modStr still
						// holds the text from before this press.
						int maxlen=2;
						if(modStr.contains(".") || v.getId()==1010)maxlen=5;
						if(modStr.length()<maxlen)
							if(v.getId()==1010){
								// A second dot is ignored.
								if(!modStr.contains(".")){
									cursorPos=MediaHelper.insertText(modEditTxt, ".", cursorPos);
								}
								
							}else{
								cursorPos=MediaHelper.insertText(modEditTxt, String.valueOf(v.getId()%1000), cursorPos);
							}
						
					}
				}
				else
				{
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
					
					// Backspace edits through MediaHelper.deleteCharacter at cursorPos, which
					// returns the new cursor position.
					cursorPos=MediaHelper.deleteCharacter(modEditTxt, cursorPos);
				}
				// Refreshes the copy used by the next key's limit check.
				modStr=modEditTxt.getText().toString();
			}
			return true;
		}
		
	}
	/**
	 * Tapping the answer field. The press focuses it, hides the soft keyboard and shows its
	 * pressed image. The release restores the image, lowers the keypad cover, makes the field the
	 * keypad target and moves the cursor to the end of its text.
	 */
	public class EditTextTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.requestFocus();
				((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
				if(keypadtopLayout.getVisibility()==View.VISIBLE)
				{
					keypadtopLayout.setVisibility(View.INVISIBLE);keypadtopLayout.setClickable(false);
				}
				modEditTxt=(EditText)v;
				modStr=modEditTxt.getText().toString();
				cursorPos=modStr.length();
			}
			return true;
		}
	}

}
