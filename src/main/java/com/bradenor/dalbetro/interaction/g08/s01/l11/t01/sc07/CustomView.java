/*
 * Runs an interactive area exercise on a four-cornered shape. The user drags from a corner of the
 * drawn shape to one of that corner's target points, which lays down a colored line labelled with
 * its length in grid cells. The user then types an area on an on-screen keypad and checks it. The
 * constructor inflates the layout, wires the views in loadContainer, builds the per-corner targets
 * and the keypad, and starts the intro audio, whose completion unblocks the screen.
 * PointTouchListener keeps gesture state in shared fields from down to up, while the keypad
 * listener, EditTextTouchListener and showAns share modEditTxt, modStr and the static cursorPos.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc07;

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

public class CustomView extends MSView implements View.OnClickListener{

	private RelativeLayout toplayout, bottombarlayout,keypadtopLayout,rootContainer;
	private LinearLayout keypadCol1,keypadCol2,keypadCol3;
	private Button checkbtn,resetbtn, showAnsbtn, hintbtn, welldoneclosemsgbtn;
	private RelativeLayout welldonealtmsglayout, upperlayout,keypadLayout;
	private TextView welldonemsgtxtview;

	/**
	 * Drawing layers: the back layer holds the shape and corner labels, the line layer holds lines
	 * with the rubber band always as its last child, the circle layer holds the pressed-corner
	 * highlight and its targets, and the number layer holds distance and primed labels.
	 */
	private RelativeLayout canvasbacklayout,canvaslinelayout, canvascirclelayout,canvasnumberlayout;
	public View myGridView;
	private ArrayList<Integer[]> shapePointList, shapeTxtPointList;
	/**
	 * The field the keypad writes into; initKeyboard sets it to areaedittext, and tapping an edit
	 * text rebinds it to that field.
	 */
	private EditText areaedittext,modEditTxt;
	
	public Context context;
	/**
	 * Expected area; showAns accepts entries from 27.7 to 28.3, i.e. within 0.3 either side.
	 */
	private final float shape2Ans=(float) 28.0;
	/**
	 * Side of each square keypad key in dp before scaling.
	 */
	private final int sellSize=49; 
	/**
	 * Half-width of the half-open hit box around corners and targets: a point passes when it lies
	 * in [c-24dp, c+24dp) on both axes.
	 */
	private final int fingureTolelence=MkWidgetUtil.getDpAsPerResolutionX(24);
	/**
	 * Grid cell size (50dp scaled) that turns pixel coordinates into cell counts for the distance
	 * labels.
	 */
	private int secsize;
	
	/**
	 * True while the current gesture's line is the last child of canvaslinelayout; MOVE replaces
	 * that child and UP removes it when no target is hit.
	 */
	private boolean islineDraw=false;

	private int textSize=(int)MediaHelper.getTextSizePx(16);
	private int textColorId=Color.parseColor("#D8195F");
	
	/**
	 * Lines to targets whose name flag is non-zero use toperLineColor, flag 0 uses toLineColor,
	 * and the rubber band while dragging uses defaultLineColor.
	 */
	private int toperLineColor=Color.parseColor("#0097A7");
	private int toLineColor=Color.parseColor("#EC417A");
	private int defaultLineColor=Color.parseColor("#383838");
	private int toPointCircleColorId=Color.parseColor("#30EF3C79");
	private int toPointRectColorId=Color.parseColor("#300AC2Dc");
	private int toRadius=MkWidgetUtil.getDpAsPerResolutionX(24);
	private int msgCorrectColor=Color.parseColor("#0E9D58");
	private int msgWrongColor=Color.parseColor("#D8195F");
	private int corRadius=MkWidgetUtil.getDpAsPerResolutionX(16);
	private int hintbgColor=Color.parseColor("#00000000");
	private int resetstrokeColor=Color.parseColor("#42A5F5");
	
	/**
	 * Target lists per corner; A to D follow shape5 indexes 0 to 3 as chosen by modCornerVal, and
	 * each name list is read at the same index k as its point list, so the two must stay aligned.
	 */
	public ArrayList<Integer[]> shape5ToPointA,shape5ToPointB,shape5ToPointC,shape5ToPointD;
	public ArrayList<Integer> shape5shapeNameA,shape5shapeNameB,shape5shapeNameC,shape5shapeNameD;
	
	/**
	 * Gesture state: start is snapped to the pressed corner, end is the clamped finger position,
	 * and modCornerVal is the pressed corner's index or -1.
	 */
	private int startX, startY, endX, endY,modCornerVal;
	
	/**
	 * Static, so it is shared by every instance; holds the insertion index in modEditTxt and is
	 * updated from the value returned by insertText and deleteCharacter.
	 */
	public static int cursorPos=0;
	/**
	 * Copy of modEditTxt's text taken after each key release or tap, used for the length and
	 * decimal-point limits.
	 */
	public String modStr="";
	
	/**
	 * Corner pixels in order top-left, top-right, bottom-right, bottom-left (y grows downward, 197
	 * above 392); the index order decides which target list a corner uses, and restrictMovement
	 * clamps to these extremes.
	 */
	public Integer[][] shape5=new Integer[][]{
		{MkWidgetUtil.getDpAsPerResolutionX(342),MkWidgetUtil.getDpAsPerResolutionX(197)},
		{MkWidgetUtil.getDpAsPerResolutionX(637),MkWidgetUtil.getDpAsPerResolutionX(197)},
		{MkWidgetUtil.getDpAsPerResolutionX(686),MkWidgetUtil.getDpAsPerResolutionX(392)},
		{MkWidgetUtil.getDpAsPerResolutionX(294),MkWidgetUtil.getDpAsPerResolutionX(392)},
	};
		
	public ArrayList <String> shape5Text=new ArrayList<String>();
	
	/**
	 * Label positions in the same corner order, pushed outward from each corner, e.g. A at
	 * (330,184) sits 12 left and 13 above the corner (342,197).
	 */
	public Integer[][] shape5TextPos=new Integer[][]{
			{MkWidgetUtil.getDpAsPerResolutionX(330),MkWidgetUtil.getDpAsPerResolutionX(184)},
			{MkWidgetUtil.getDpAsPerResolutionX(623),MkWidgetUtil.getDpAsPerResolutionX(184)},
			{MkWidgetUtil.getDpAsPerResolutionX(696),MkWidgetUtil.getDpAsPerResolutionX(412)},
			{MkWidgetUtil.getDpAsPerResolutionX(278),MkWidgetUtil.getDpAsPerResolutionX(412)},
		};
		
	public CustomView(Context context) {
		super(context);
		secsize=MkWidgetUtil.getDpAsPerResolutionX(50);
		
		Context mContext=context;
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the root's own layout_* attributes are not
		// applied by the inflater.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s01_l11_t01_sc02, null);
		this.addView(rootContainer);
		
		// Must be set before loadContainer, because DrawMyShape, DrawText and createKey all read
		// this.context.
		this.context=context;

		loadContainer();
		
		int mAudioType=1;
		String audioPath="cbse_g08_s01_l11_01_sc02_2a";
		int delay=0;
		// Intro audio starts at once; until it completes, upperlayout and keypadtopLayout stay
		// clickable as set in loadContainer.
		playMyAudio(mAudioType, audioPath, delay);
		
		MediaHelper.triggerRedraw();
		// On screen destroy, disposes this view's resources and releases the shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
	}

	//common attributes for animation
	private void animSet(View animView, float alphaA, float alphaB,
			int animDuration, int animOffsetTime, float tranX1, float tranX2,
			float tranY1, float tranY2) {
		// Runs a fade and a translate together with the same duration and start offset, with
		// fill-after keeping the end state; showAns passes alpha 0 to 1 and y from 60dp to 0, so
		// the message slides up into place as it appears.
		AlphaAnimation aniAlpha = StyleHelper.setVisibleAndNewFade(animView, alphaA, alphaB);
		aniAlpha.setDuration(animDuration);
		aniAlpha.setStartOffset(animOffsetTime);
		aniAlpha.setFillAfter(true);
	
		TranslateAnimation translate = new TranslateAnimation(tranX1,
				tranX2, tranY1, tranY2);
		translate.setDuration(animDuration);
		AnimationSet translateSet = ViewHelper.createDelayedAnimationSet(translate, animOffsetTime, true, true);		
		CommonHelper.setFillAfterAndAddBoth(translateSet, true, aniAlpha, translate);
		animView.startAnimation(translateSet);
	}
	
	//create the target points for each corner of shape5
	private void createClicableForShape5(){
		
		// Every corner's target list includes the diagonally opposite corner (A gets C, B gets D,
		// C gets A, D gets B); A and B also get a point on the bottom edge just under them,
		// (344,392) and (639,392).
		Integer[] ptd = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(639),MkWidgetUtil.getDpAsPerResolutionX(392)};
		Integer[] pta = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(344),MkWidgetUtil.getDpAsPerResolutionX(392)};
		
		shape5ToPointA=new ArrayList<Integer[]>();
		shape5shapeNameA=new ArrayList<Integer>();
		// Name flag 0 marks a diagonal target, drawn in toLineColor with no primed label.
		shape5ToPointA.add(shape5[2]);
		shape5shapeNameA.add(0);
		shape5ToPointA.add(pta);
		
		shape5ToPointB=SpriteHelper.addIntToList(1,shape5shapeNameA);
		shape5shapeNameB=new ArrayList<Integer>();
		shape5ToPointB.add(shape5[3]);
		shape5shapeNameB .add(0);
		shape5ToPointB.add(ptd);
		
		shape5ToPointC=SpriteHelper.addIntToList(1,shape5shapeNameB);
		shape5shapeNameC=new ArrayList<Integer>();
		shape5ToPointC.add(shape5[0]);
		
		shape5ToPointD=SpriteHelper.addIntToList(0,shape5shapeNameC);
		shape5shapeNameD=new ArrayList<Integer>();
		shape5ToPointD.add(shape5[1]);
		shape5shapeNameD.add(0);
	}


	private void initKeyboard()
	  {
	    // Digits go to columns by i % 3: 0, 3, 6, 9 to column 1, 1, 4, 7 to column 2, and 2, 5, 8
	    // to column 3; the id 1000 + digit lets the listener recover the digit as id % 1000.
	    int i = 0;
	    while (i < 10)
	    {
	      LinearLayout localLinearLayout = this.keypadCol1;
	      if ((i == 1) || (i == 4) || (i == 7))
	        localLinearLayout = this.keypadCol2;
	      else if ((i == 2) || (i == 5) || (i == 8))
	        localLinearLayout = this.keypadCol3;
	      int i1 = 1000 + i;
	      String str = String.valueOf(i);
	      int i2 =MkWidgetUtil.getDpAsPerResolutionX(sellSize);
	      createKey(localLinearLayout, i1, i2, Color.parseColor("#383838"), str);
	      i += 1;
	    }
	    // The decimal point key, id 1010, comes after 7 in column 2.
	    createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");
	    ImageView bckImage = (ImageView)findViewById(R.id.imageViewBckSp);
	    // Removing and re-adding the backspace image moves it to the last position in column 3,
	    // below 8.
	    keypadCol3.removeView(bckImage);
	    keypadCol3.addView(bckImage);
	    bckImage.setOnTouchListener(new KeypadTouchListener());
	    bckImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
	    bckImage.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
	    ImageView enterImage = (ImageView)findViewById(R.id.imageViewEnter);
	    enterImage.setOnTouchListener(new KeypadTouchListener());
	    enterImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
	    enterImage.setImageBitmap(MediaHelper.loadImage("t1_02_29"));
	    // Focuses the area field and binds the keypad to it, starting the cursor at the field's
	    // current selection.
	    this.areaedittext.requestFocus();
	    this.modEditTxt = this.areaedittext;
	    this.modStr = "";
	    cursorPos = this.modEditTxt.getSelectionStart();
	  }
	
	//create a keypad key
	private void createKey(LinearLayout parentView, int id, int linewidth,int textColor, String word) {
		// Keys 0, 1 and 2 (ids below 1003) get a 10dp top margin and the rest 9dp.
		int offset=id<1003?10:9;
		int verticalMargin=MkWidgetUtil.getDpAsPerResolutionX(offset);
		LinearLayout.LayoutParams kcid = new LinearLayout.LayoutParams(linewidth, linewidth);
		kcid.setMargins(0, verticalMargin, 0, 0);
		TextView keyContainer = new TextView(context);
		StyleHelper.setKeyLabel(keyContainer, word, textColor, id);
		// The "." key uses size 36 against 22 for digits so the small glyph stays visible.
		MediaHelper.setTextSizeDp(keyContainer, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id==1010?36:22));
		keyContainer.setGravity(Gravity.CENTER);
		keyContainer.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
		keyContainer.setOnTouchListener(new KeypadTouchListener());
		parentView.addView(keyContainer, kcid);
	}

	//draw round corner rect
	private void drawRoundcornerRect(View inv, int backColor, int cornerRadius,int strokewidth, int borColor) {
		// The touch listeners call this with stroke 2 while pressed and 1 on release, which is the
		// press feedback for outlined buttons.
		GradientDrawable shape = EditTextUtil.createShape(backColor, 0);
		shape.setCornerRadius(cornerRadius);
		shape.setStroke(strokewidth, borColor);
		inv.setBackground(shape);
	}
	
	
	public class KeypadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every key and image swaps to a pressed image on down and back on up; the event is
			// always consumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String str=v.getId()==R.id.imageViewEnter?"t1_02_28":"t1_11_15";
				v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(str)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int id = v.getId();
				if (id == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
					// deleteCharacter returns the new cursor index, which replaces the shared
					// cursorPos.
					cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
				} else if (id == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_27")));
					// Enter checks the answer and returns before modStr is re-read, since no text
					// changed.
					showAns();
					return true;
				} else {
					v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
					// Without a decimal point, and when the key is not ".", at most 2 characters;
					// otherwise 5. So "12" rejects a third digit but accepts ".", giving "12.",
					// and typing stops once "12.55" is reached.
					int limit=!modStr.contains(".")&&id!=1010?2:5;
					if (modStr.length()<limit) {
						if (id==1010) {
							// A second decimal point is ignored.
							if (!modStr.contains(".")) {
								cursorPos = MediaHelper.insertText(modEditTxt, ".", cursorPos);
							}
						}else {
							// For example, id 1007 inserts "7".
							cursorPos = MediaHelper.insertText(modEditTxt,String.valueOf(id%1000), cursorPos);
						}
						
					} 
				}
				// Re-read after every non-enter key so the next press sees the actual length and
				// decimal point, including after deletes.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}
	
	//get the view containers of the layout
	private void loadContainer(){
		// Order matters: the shape lists feed DrawMyShape, targets must exist before the grid is
		// touched, and initKeyboard runs last because it needs the keypad columns and
		// areaedittext.
		toplayout=(RelativeLayout) this.findViewById(R.id.toplayout);
		toplayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_02")));
		
		bottombarlayout=(RelativeLayout) this.findViewById(R.id.bottombarlayout);
		bottombarlayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_03")));
		
		canvasbacklayout=(RelativeLayout) this.findViewById(R.id.canvasbacklayout);
		canvaslinelayout=(RelativeLayout) this.findViewById(R.id.canvaslinelayout);
		canvascirclelayout=(RelativeLayout) this.findViewById(R.id.canvascirclelayout);
		canvasnumberlayout=(RelativeLayout) this.findViewById(R.id.canvasnumberlayout);
		
		keypadLayout=(RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_07")));
		
		keypadtopLayout=(RelativeLayout) findViewById(R.id.keypadtopLayout);
		// Clickable until the intro audio completes; showAns makes it visible and clickable again
		// to block the keypad.
		keypadtopLayout.setClickable(true);
		
		checkbtn=(Button) this.findViewById(R.id.checkbtn);
		checkbtn.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_03")));
		checkbtn.setOnClickListener(this);
		// Its touch listener returns false, so this click listener still fires.
		checkbtn.setOnTouchListener(new buttonTouchListener());
		
		resetbtn=(Button) this.findViewById(R.id.resetbtn);
		drawRoundcornerRect(resetbtn, hintbgColor, corRadius,1, resetstrokeColor);
		// Reset and show-answer act in their touch listener on release, with no click listener.
		resetbtn.setOnTouchListener(new MyButtonTouchListener());
		
		showAnsbtn=(Button) this.findViewById(R.id.showAnsbtn);
		drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius,1, resetstrokeColor);
		showAnsbtn.setOnTouchListener(new MyButtonTouchListener());
		
		hintbtn=(Button) this.findViewById(R.id.hintbtn);
		drawRoundcornerRect(hintbtn, hintbgColor, corRadius,1, resetstrokeColor);
		hintbtn.setOnTouchListener(new buttonTouchListener());
		hintbtn.setOnClickListener(this);
		
		welldonealtmsglayout=(RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonemsgtxtview=(TextView) findViewById(R.id.welldonemsgtxtview);
		welldoneclosemsgbtn=(Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnClickListener(this);
		
		welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_12")));
		welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_11")));
		
		upperlayout=(RelativeLayout) findViewById(R.id.upperlayout);
		// Clickable while the intro audio plays; the completion listener fades it out and turns
		// clicking off.
		upperlayout.setClickable(true);
		
		areaedittext=(EditText) findViewById(R.id.areaedittext);
		areaedittext.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_18")));
		areaedittext.setOnTouchListener(new EditTextTouchListener());
		// Touch is handled by EditTextTouchListener, and long press is disabled, so text changes
		// only through the keypad.
		areaedittext.setLongClickable(false);
		
		keypadCol1=(LinearLayout) this.findViewById(R.id.keypadCol1);
		keypadCol2=(LinearLayout) this.findViewById(R.id.keypadCol2);
		keypadCol3=(LinearLayout) this.findViewById(R.id.keypadCol3);
		
		this.shapePointList=new ArrayList<Integer[]>();
		for(int i=0;i<shape5.length;i++){
			shapePointList.add(shape5[i]);
		}
		
		myGridView=new DrawMyShape(this.context,this.shapePointList,Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"),130,1);
		canvasbacklayout.addView(myGridView);
		// PointTouchListener consumes every event, and onClick has no case for this view.
		myGridView.setOnTouchListener(new PointTouchListener());
		myGridView.setOnClickListener(this);
		
		shape5Text.add("A");
		shape5Text.add("B");
		shape5Text.add("C");
		
		this.shapeTxtPointList=SpriteHelper.addStringToList(shape5Text, "D");
		
		// Positions are appended in shape5TextPos order, A to D.
		for(int i=0;i<shape5TextPos.length;i++){
			shapeTxtPointList .add(shape5TextPos[i]);
		}
		
		DrawText mdrawText=new DrawText(this.context,this.shapeTxtPointList,shape5Text,textColorId,textSize);
		canvasbacklayout.addView(mdrawText);
		
		createClicableForShape5();
		
		initKeyboard();
	}
	
	private void playMyAudio(int audioType, final String audiopath,final int delay) {
		// After the delay, plays the audio; on completion it releases the player, fades
		// upperlayout out over 100 ms with fill-after so it stays hidden, and hides the keypad
		// overlay, which opens the exercise for input.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener mOnCompletionListener=new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						Animation aniAlpha1 = new AlphaAnimation(1, 0);
				        aniAlpha1.setDuration(100);
				        aniAlpha1.setStartOffset(0);
				        aniAlpha1.setFillAfter(true);
						upperlayout.startAnimation(aniAlpha1);
						
						upperlayout.setClickable(false);
						keypadtopLayout.setVisibility(View.INVISIBLE);
						keypadtopLayout.setClickable(false);
					}
				};
				MediaHelper.playMusic(audiopath, mOnCompletionListener);
			}
		}, delay);
	}
	
	@Override
	public void onClick(View v) {
		// Ids without a case, such as the grid view, do nothing.
		switch(v.getId()){
		case R.id.checkbtn:
			showAns();
			break;
		case R.id.hintbtn:
			// getContext() must be an Activity, or this cast throws.
			new HintDialogClass((Activity)getContext(),"t1_02_01").show();
			break;
		case R.id.welldoneclosemsgbtn:
			// Undoes what showAns set: hides the message and the keypad overlay, shows the check
			// button again and re-enables the field.
			if(welldonealtmsglayout.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
			}
			if(keypadtopLayout.getVisibility()==View.VISIBLE){
				keypadtopLayout.setVisibility(View.INVISIBLE);
				keypadtopLayout.setClickable(false);
			}
			if(checkbtn.getVisibility()==View.INVISIBLE){
				checkbtn.setVisibility(View.VISIBLE);
			}
			areaedittext.setEnabled(true);
			break;
			
		}
	}
	
	/**
	 * Reached from the check button and the keypad enter key.
	 */
	private void showAns(){
		String valstr=areaedittext.getText().toString();
		// Empty text or a lone "." only shows a toast and changes no state.
		if(!(valstr.length()>0) || valstr.equalsIgnoreCase(".")){
			ToastUtil.showToast(context,"Please enter a valid number.", 2);
			return ;
		}
		float edtfloat=Float.parseFloat(valstr);
		// Float.parseFloat reads "28." as 28, but the endsWith test marks it incorrect; "28.0" or
		// "27.8" pass.
		if(edtfloat>=shape2Ans-0.3 && edtfloat<=shape2Ans+0.3 && !valstr.endsWith(".")){
			areaedittext.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_10")));

			// On a correct answer the close button is hidden and disabled, so the message stays
			// until reset.
			if(welldoneclosemsgbtn.getVisibility()==View.VISIBLE){
				welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
				welldoneclosemsgbtn.setEnabled(false);
			}
			welldoneclosemsgbtn.setEnabled(false);
			welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
			welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
			// Animates only when the message is hidden, so repeated checks do not restart the
			// slide.
			if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
				float tranX1=0,tranX2=0, tranY1=MkWidgetUtil.getDpAsPerResolutionX(60),tranY2=0;
				animSet(welldonealtmsglayout, 0,1, 200, 0, tranX1, tranX2, tranY1, tranY2);
				welldonealtmsglayout.setVisibility(View.VISIBLE);
			}
		}else{
			// On a wrong answer the close button is shown so the user can dismiss and try again.
			if(welldoneclosemsgbtn.getVisibility()==View.INVISIBLE){
				welldoneclosemsgbtn.setVisibility(View.VISIBLE);
			}
			welldoneclosemsgbtn.setEnabled(true);
			welldonemsgtxtview.setText("That is incorrect.");
			welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
			if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
				float tranX1=0,tranX2=0, tranY1=MkWidgetUtil.getDpAsPerResolutionX(60),tranY2=0;
				animSet(welldonealtmsglayout, 0,1, 200, 0, tranX1, tranX2, tranY1, tranY2);
				welldonealtmsglayout.setVisibility(View.VISIBLE);
			}
		}
		
		// Both outcomes show the keypad overlay, hide the check button and disable the field,
		// until the close button or reset undoes this.
		if(keypadtopLayout.getVisibility()==View.INVISIBLE){
			keypadtopLayout.setVisibility(View.VISIBLE);
			keypadtopLayout.setClickable(true);
		}
		if(checkbtn.getVisibility()==View.VISIBLE){
			checkbtn.setVisibility(View.INVISIBLE);
		}
		areaedittext.setEnabled(false);
	}
	
	public class buttonTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// For the hint button the outline thickens while pressed; other buttons swap images;
			// returning false lets the click listener run the action.
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					if(v==hintbtn){
						drawRoundcornerRect(hintbtn, hintbgColor, corRadius,2, resetstrokeColor);
					}else{
						v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_04")));
					}
					break;
					
				case MotionEvent.ACTION_UP:
					if(v==hintbtn){
						drawRoundcornerRect(hintbtn, hintbgColor, corRadius,1, resetstrokeColor);
					}else{
						v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_03")));
					}
					break;
			}
			return false;
		}
	}
	
	public class EditTextTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes all events; on down it focuses the field and hides the system soft keyboard
			// so only the on-screen keypad enters text.
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN: 
					v.requestFocus();
					InputMethodManager mgr = (InputMethodManager) CustomView.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
					v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_09")));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_18")));
				if(keypadtopLayout.getVisibility()==View.VISIBLE){
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
				// The tapped field becomes the keypad target with the cursor at its end, e.g. text
				// "12" gives cursor 2, so the next key appends.
				modEditTxt=(EditText) v;
				modStr=modEditTxt.getText().toString();
				cursorPos=modStr.length();
				break;
			}
			return true;
			
		}
	}
	
	public class MyButtonTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts on release and consumes the event; reset and show-answer have no click
			// listener.
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					drawRoundcornerRect(v, hintbgColor, corRadius,2, resetstrokeColor);
					break;
					
				case MotionEvent.ACTION_UP:
					drawRoundcornerRect(v, hintbgColor, corRadius,1, resetstrokeColor);
					if(v==resetbtn){
						this.clearAns(true);
					}else if(v==showAnsbtn){
						new HintDialogClass((Activity)getContext(),"t1_02_25").show();
					}
					break;
			}
			return true;
		}
		
		/**
		 * Always clears lines and corner markers; with isReset it also clears distance labels, the
		 * field, the message and the lock that showAns set.
		 */
		private void clearAns(boolean isReset){
			canvaslinelayout.removeAllViews();
			canvascirclelayout.removeAllViews();
			if(isReset){
				canvasnumberlayout.removeAllViews();
				areaedittext.setText("");
				// Matches the emptied field so the next insert lands at index 0.
				cursorPos=0;	
				if(welldonealtmsglayout.getVisibility()==View.VISIBLE){
					MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
				}
				if(checkbtn.getVisibility()==View.INVISIBLE){
					checkbtn.setVisibility(View.VISIBLE);
				}
				areaedittext.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_09")));
				areaedittext.setEnabled(true);
				if(keypadtopLayout.getVisibility()==View.VISIBLE){
					keypadtopLayout.setVisibility(View.INVISIBLE);
					keypadtopLayout.setClickable(false);
				}
			}
		}
	}
	
	//bound the DrawLine
	private void restrictMovement(){
		// Clamps the drag end to the box spanned by the shape's extreme corners, 294 to 686 across
		// and 196 to 392 down (dp before scaling); with a scale of 1, endX 700 becomes 686.
		if(this.endX<MkWidgetUtil.getDpAsPerResolutionX(294)){
			this.endX=MkWidgetUtil.getDpAsPerResolutionX(294);
		}else if(this.endX>MkWidgetUtil.getDpAsPerResolutionX(686)){
			this.endX=MkWidgetUtil.getDpAsPerResolutionX(686);
		}
		if(this.endY<MkWidgetUtil.getDpAsPerResolutionX(196)){
			this.endY=MkWidgetUtil.getDpAsPerResolutionX(196);
		}else if(this.endY>MkWidgetUtil.getDpAsPerResolutionX(392)){
			this.endY=MkWidgetUtil.getDpAsPerResolutionX(392);
		}
	}
	
	public class PointTouchListener implements OnTouchListener{
		/**
		 * Latest line view added to canvaslinelayout.
		 */
		public View linev;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				startX=(int) event.getX();
				startY=(int) event.getY();
				//remainders
				startX-=startX%fingureTolelence;
				// Rounds down to a multiple of the tolerance. Matching uses the raw touch, so with
				// a tolerance of 24, x=330 is within 24 of corner x 342.
				startY-=startY%fingureTolelence;
				// Reset for each gesture; clearing islineDraw here keeps the previous gesture's
				// finished line from being removed by the next MOVE.
				modCornerVal=-1;
				islineDraw=false;
				// Tests the raw touch against every corner; if several match, the last matching
				// index wins.
				for(int k=0;k<shape5.length;k++){
					if((int) event.getX()>=shape5[k][0]-fingureTolelence && (int) event.getX()<shape5[k][0]+fingureTolelence && (int) event.getY()>=shape5[k][1]-fingureTolelence && (int) event.getY()<shape5[k][1]+fingureTolelence){
						startX=shape5[k][0];
						startY=shape5[k][1];
						modCornerVal=k;
					}
				}
				//draw circle
				if(modCornerVal!=-1){
						MediaHelper.playSfx();
			            canvascirclelayout.removeAllViews();
			            canvascirclelayout.addView(new drawFromPointCircle(context,new Point(shape5[modCornerVal][0], shape5[modCornerVal][1]), MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(25), Color.parseColor("#607D8C"), Color.parseColor("#4087FF"), Color.parseColor("#3B84FF")));
			            
			            // The target markers come from the list chosen by the corner index.
			            if(modCornerVal==0){
			 				canvascirclelayout.addView( new drawToPoint(context,toRadius,shape5ToPointA,shape5shapeNameA,toPointCircleColorId,toPointRectColorId));
			 			}else if(modCornerVal==1){
							canvascirclelayout.addView( new drawToPoint(context,toRadius,shape5ToPointB,shape5shapeNameB,toPointCircleColorId,toPointRectColorId));
			 			}else if(modCornerVal==2){
			 				canvascirclelayout.addView( new drawToPoint(context,toRadius,shape5ToPointC,shape5shapeNameC,toPointCircleColorId,toPointRectColorId));
			 			}else if(modCornerVal==3){
			 				canvascirclelayout.addView( new drawToPoint(context,toRadius,shape5ToPointD,shape5shapeNameD,toPointCircleColorId,toPointRectColorId));
			 			}else{
			 				return true;
							
			 			}
			            
			         }
				break;
				
			case MotionEvent.ACTION_MOVE:
				endX=(int) event.getX();
				endY=(int) event.getY();
				// Clamping runs before drawing, so the rubber band never leaves the shape's box.
				restrictMovement();
				//draw line
				if(modCornerVal!=-1){
					// Drops the previous rubber band, which relies on it being the last child.
					if(islineDraw){
						canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
					}
					linev=new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2,true);
					canvaslinelayout.addView(linev);
					
					islineDraw=true;
				}
				
				break;
				
			case MotionEvent.ACTION_UP:
				int getIndx;
				// Matches a target only when the gesture began on a corner and a rubber band was
				// drawn.
				if(modCornerVal!=-1 && islineDraw){
					if(modCornerVal==0){
						getIndx=-1;
						for(int k=0;k<shape5ToPointA.size();k++){
							Integer[] shape=shape5ToPointA.get(k);
							// Hit test uses the clamped end against each target's half-open
							// tolerance box.
							if(endX>=shape[0]-fingureTolelence && endX<shape[0]+fingureTolelence && endY>=shape[1]-fingureTolelence && endY<shape[1]+fingureTolelence){
								//draw line
								if(islineDraw){
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								int mclrName=shape5shapeNameA.get(k)==0?toLineColor:toperLineColor;
								if(shape5shapeNameA.get(k)!=0){
									// A non-zero flag also adds the primed label 5px left of and
									// 20px below the target.
									canvasnumberlayout.addView(new DrawSingleText(context, shape[0]-5, shape[1]+20, "A'", textColorId, textSize));
								}
								linev=new DrawShapeLine(context, startX, startY, shape[0], shape[1], mclrName, 2,true);
								canvaslinelayout.addView(linev);
								
								islineDraw=true;
								
								//draw distance
								int x1=Math.round(startX/secsize);
								int x2=Math.round(shape[0]/secsize);
								
								int y1=Math.round(startY/secsize);
								int y2=Math.round(shape[1]/secsize);
								
								// The distance is formatted with at most two fraction digits.
								float distval=(float)Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1-x2)*(x1-x2)));
								NumberFormat formatter=CommonHelper.maxFractionDigitsFormat(2);
						        
								// When start is at or before the target, the label goes at the
								// midpoint, e.g. x 342 + (686 - 342) / 2 = 514 and y 197 + (392 -
								// 197) / 2 = 294, then is drawn at (518,290).
								int xCor=startX>shape[0]?ViewHelper.computeIndexOffset(shape[0], startX, 2, startX):startX+(shape[0]-startX)/2;
								int yCor=startY>shape[1]?ViewHelper.computeIndexOffset(shape[1], startY, 2, startY):startY+(shape[1]-startY)/2;
								DrawSingleText numberTxt=new DrawSingleText(context, xCor+4, yCor-4, formatter.format(distval), mclrName, textSize);
								canvasnumberlayout.addView(numberTxt);
								// Start is zeroed once a target has been hit.
								startX=0;
								startY=0;
								
								// A non-negative index keeps the final line on release.
								getIndx=k;
							}
						} 
					}else if(modCornerVal==1){
						getIndx=-1;
						for(int k=0;k<shape5ToPointB.size();k++){
							Integer[] shape=shape5ToPointB.get(k);
							if(endX>=shape[0]-fingureTolelence && endX<shape[0]+fingureTolelence && endY>=shape[1]-fingureTolelence && endY<shape[1]+fingureTolelence){
								//draw line
								if(islineDraw){
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								int mclrName=shape5shapeNameB.get(k)==0?toLineColor:toperLineColor;
								if(shape5shapeNameB.get(k)!=0){
									canvasnumberlayout.addView(new DrawSingleText(context, shape[0]-5, shape[1]+20, "B'", textColorId, textSize));
								}
								linev=new DrawShapeLine(context, startX, startY, shape[0], shape[1], mclrName, 2,true);
								canvaslinelayout.addView(linev);
								
								islineDraw=true;
								
								//draw distance
								int x1=Math.round(startX/secsize);
								int x2=Math.round(shape[0]/secsize);
								
								int y1=Math.round(startY/secsize);
								int y2=Math.round(shape[1]/secsize);
								
								float distval=(float)Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1-x2)*(x1-x2)));
								NumberFormat formatter=CommonHelper.maxFractionDigitsFormat(2);
						        
								int xCor=startX>shape[0]?ViewHelper.computeIndexOffset(shape[0], startX, 2, startX):startX+(shape[0]-startX)/2;
								int yCor=startY>shape[1]?ViewHelper.computeIndexOffset(shape[1], startY, 2, startY):startY+(shape[1]-startY)/2;
								
								DrawSingleText numberTxt=new DrawSingleText(context, xCor+4, yCor-4, formatter.format(distval), mclrName, textSize);
								canvasnumberlayout.addView(numberTxt);
								startX=0;
								startY=0;
								
								getIndx=k;
							}
						} 
					}else if(modCornerVal==2){
						getIndx=-1;
						for(int k=0;k<shape5ToPointC.size();k++){
							Integer[] shape=shape5ToPointC.get(k);
							if(endX>=shape[0]-fingureTolelence && endX<shape[0]+fingureTolelence && endY>=shape[1]-fingureTolelence && endY<shape[1]+fingureTolelence){
								//draw line
								if(islineDraw){
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								int mclrName=shape5shapeNameC.get(k)==0?toLineColor:toperLineColor;
								linev=new DrawShapeLine(context, startX, startY, shape[0], shape[1], mclrName, 2,true);
								canvaslinelayout.addView(linev);
								
								islineDraw=true;
								
								//draw distance
								int x1=Math.round(startX/secsize);
								int x2=Math.round(shape[0]/secsize);
								
								int y1=Math.round(startY/secsize);
								int y2=Math.round(shape[1]/secsize);
								
								float distval=(float)Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1-x2)*(x1-x2)));
								NumberFormat formatter=CommonHelper.maxFractionDigitsFormat(2);
						        
								int xCor=startX>shape[0]?ViewHelper.computeIndexOffset(shape[0], startX, 2, startX):startX+(shape[0]-startX)/2;
								int yCor=startY>shape[1]?ViewHelper.computeIndexOffset(shape[1], startY, 2, startY):startY+(shape[1]-startY)/2;
								
								DrawSingleText numberTxt=new DrawSingleText(context, xCor+4, yCor-4, formatter.format(distval), mclrName, textSize);
								canvasnumberlayout.addView(numberTxt);
								startX=0;
								startY=0;
								
								getIndx=k;
							}
						} 
					}else if(modCornerVal==3){
						getIndx=-1;
						for(int k=0;k<shape5ToPointD.size();k++){
							Integer[] shape=shape5ToPointD.get(k);
							if(endX>=shape[0]-fingureTolelence && endX<shape[0]+fingureTolelence && endY>=shape[1]-fingureTolelence && endY<shape[1]+fingureTolelence){
								//draw line
								if(islineDraw){
									canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
								}
								
								int mclrName=shape5shapeNameD.get(k)==0?toLineColor:toperLineColor;
								linev=new DrawShapeLine(context, startX, startY, shape[0], shape[1], mclrName, 2,true);
								canvaslinelayout.addView(linev);
								
								islineDraw=true;
								
								//draw distance
								int x1=Math.round(startX/secsize);
								int x2=Math.round(shape[0]/secsize);
								
								int y1=Math.round(startY/secsize);
								int y2=Math.round(shape[1]/secsize);
								
								float distval=(float)Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1-x2)*(x1-x2)));
								NumberFormat formatter=CommonHelper.maxFractionDigitsFormat(2);
						        
								int xCor=startX>shape[0]?ViewHelper.computeIndexOffset(shape[0], startX, 2, startX):startX+(shape[0]-startX)/2;
								int yCor=startY>shape[1]?ViewHelper.computeIndexOffset(shape[1], startY, 2, startY):startY+(shape[1]-startY)/2;
								
								DrawSingleText numberTxt=new DrawSingleText(context, xCor+4, yCor-4, formatter.format(distval), mclrName, textSize);
								canvasnumberlayout.addView(numberTxt);

								startX=0;
								startY=0;
								
								getIndx=k;
							}
						} 
					}else{
						getIndx=-1;
					}
				}else{
					getIndx=-1;
				}
				// When no target is hit, the rubber band is removed so only finished lines remain.
				if(getIndx==-1 && islineDraw){
					canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
					islineDraw=false;
				}
				break;
			}
			
			
			
			// Consuming every event keeps MOVE and UP events coming to this listener.
			return true;
		}
		
	}
}
