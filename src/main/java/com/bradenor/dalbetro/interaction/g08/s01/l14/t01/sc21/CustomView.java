/*
 * Runs one algebra exercise screen. The learner picks one of four identities by touching a radio
 * row, types the values of a and b into two fields with an on-screen keypad, and then checks them
 * or asks for the worked answer. Touch listeners route every action through shared state.
 * modEditTxt, cursorPos and modStr track the field being edited; selRuleimgView, selWrngimgView
 * and selectedIdentity track the chosen identity; and current_row moves from 1 to 2 once row 1 is
 * solved or revealed. checkIdentity and showNextStep both end row 1 by growing the third row with
 * ani and fading in its text, after which the check and answer buttons fade out. A sliding message
 * panel reports errors and is slid away on the next touch of most controls.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc21;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import ui.ToastUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Builds its whole UI from one inflated layout in the constructor and then works only through
 * listeners. Views are looked up once in loadContainer and kept in fields, so every other method
 * assumes loadContainer and initKeyboard have already run.
 */
public class CustomView extends MSView{
	public Context context;

	//Activity Layouts Initialization
	private RelativeLayout 	upperlayout,keypadLayout,
							keypadtoplayout,apb2layout,amb2layout,apbamblayout,xablayout,
							msglayout,thirdrowlayout,thirdrowlayoutdown;
	private LinearLayout	keypadCol1,keypadCol2,keypadCol3,keypadCol4;
	private ImageView 		row1aeditwrngimgView,row1beditwrngimgView,
							apb2imgview,apbambimgview,amb2imgview,xabimgview,
							apb2wrngimgView,amb2wrngimgView,
							apbambwrngimgView,xabwrngimgView,
							firstexpimgview;
	
	private TextView 	toptxtview,row1Hinttxtview,firstExpimgview,msgtxtview,row1atxtview,row1btxtview,
						apb2txtview,apbambtxtview,amb2txtview,xabtxtview,thirdrowAnstextview,rowthirdidentityTxt;
	
	private Button		checkBtn,showAnsBtn,welldoneclosemsgbtn;
	
	private ScrollView 	myScrollView;
	
	private EditText	modEditTxt,
						row1aedittext,
						row1bedittext;
	public int initialHeight;		//layout properties before animation
	public int actualHeight;
	/**
	 * Shared drawables: radioOn and radioOff mark the chosen identity row, tickImg and crossImg
	 * are the result marks, and the two msgClose images are the pressed and normal states of the
	 * message close button.
	 */
	private BitmapDrawable radioOn,radioOff, crossImg, tickImg,msgCloseDownBtn,msgCloseNBtn;
	
	/**
	 * Static, so it is shared by every instance; loadContainer sets it before formatExpression,
	 * setSpannable or createKey read it.
	 */
	public static Typeface myTypeface;
	/**
	 * Scratch value written by setSpannable and read straight after by formatExpression; it holds
	 * one italic letter at a time.
	 */
	public static Spannable spanChar = null;
	/**
	 * selRuleimgView is the radio image of the chosen identity and selWrngimgView is its result
	 * mark. A null selRuleimgView means no identity is currently chosen, and RuleTouchListener
	 * uses that to unlock the row-1 fields.
	 */
	private ImageView 	selRuleimgView 	= null, //current Identity selected by user
						selWrngimgView 	= null;			 
	private int 		highlightColor	= Color.parseColor("#F1BECF");
	/**
	 * Insertion point in modEditTxt used by the keypad; it is static, so it is shared across
	 * instances, and it is reset whenever the edited field changes.
	 */
	public static int 	cursorPos;
	private int 		highlighBoxRound;
	private int			textRound;
	private int			textBackColor;
	private int 		etTxtNormClr,etTxtNormStrkClr,etTxtDownClr;
	/**
	 * Text of modEditTxt as of the last keypad or focus change; the keypad checks its length
	 * before inserting.
	 */
	public String 		modStr = "";
	/**
	 * 1 while the a and b fields of the first row are being answered, 2 once checkIdentity accepts
	 * them or showNextStep reveals them.
	 */
	private int 		current_row = 1;
	/**
	 * 1 to 4, set by RuleTouchListener per row; checkIdentity accepts only 3.
	 */
	private int 		selectedIdentity = 0;  //current Identity selected by user(1st identity,2nd identity..)

	//constructor called
	public CustomView(Context context) {
		super(context);
		// Corner radii are scaled by MkWidgetUtil for screen resolution; the colours are parsed
		// once and reused by the drawing helpers.
		highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);
		textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
		textBackColor = Color.parseColor("#8f8f8f");
		etTxtNormClr = Color.parseColor("#FFFFFF");
		etTxtNormStrkClr  = Color.parseColor("#616161");
		etTxtDownClr = Color.parseColor("#278df3");
		
		this.context = context;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so this view becomes the root's parent and the
		// findViewById calls in loadContainer search it.
		rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l14_t01_sc20, null); 
		addView(rootContainer);
		
		// Must run before the audio starts, because the audio completion handler animates
		// upperlayout, which loadContainer looks up.
		loadContainer();

		// Tag 1 makes the completion handler fade out upperlayout; delay 0 starts it without
		// waiting.
		playMyAudio(1, "cbse_g08_s01_l14_01_sc18_18", 0);
		MediaHelper.triggerRedraw();		
		// When the screen is destroyed, disposeAll runs and the main media player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private RelativeLayout rootContainer;

	/**
	 * Looks up every view, loads the images, builds the spanned formula texts and builds the
	 * keypad last; after it returns, all view fields the listeners use are set.
	 */
	private void loadContainer(){
		findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		
		 radioOn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_11"));
		 radioOff = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_12"));
		 crossImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_05"));
		 tickImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_06"));
		//Screen Layouts Initialization
		keypadtoplayout = (RelativeLayout)findViewById(R.id.keypadtoplayout);
		keypadtoplayout.setClickable(true);
		keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_13")));
		keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);
		keypadCol4 = (LinearLayout)findViewById(R.id.keypadCol4);
		// Italic typeface for variable letters; every CustomTypefaceSpan created in this class
		// depends on it, so it must be loaded before them.
		myTypeface = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");
		String mystring="Factorise p2 - (p - 2)2";
		SpannableString wordToSpan = new SpannableString( mystring );
		// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Offsets index "Factorise p2 - (p - 2)2": 10
		// is the first p, 11 is the exponent 2 that gets 0.75 size, 16 is the second p and 22 is
		// the closing exponent.
		wordToSpan.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(wordToSpan, new CustomTypefaceSpan("sans-serif", myTypeface), 10,11, 33), 11,12, 33);
		wordToSpan.setSpan(new RelativeSizeSpan(0.75f), 11,12, 33);
		wordToSpan.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(wordToSpan, new CustomTypefaceSpan("sans-serif", myTypeface), 16,17, 33), 22,23, 33);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, wordToSpan, 22,23, 33);

		toptxtview = (TextView) findViewById(R.id.toptxtview);
		// Offsets in this string: a is at 1, b at 5 and the bracket's exponent at 7; a and its
		// exponent are at 11 and 12, 17 to 19 covers ab, and b and its exponent are at 22 and 23.
		// The next string has the same layout, so the same offsets are reused there.
		String mystring1="(a + b)2 = a2 + 2ab + b2";
		// The SpannableString returned here is styled with offsets of mystring1; the span from the
		// block above is passed in with toptxtview, and each later block passes its span on with
		// the next view the same way.
		SpannableString mysuperscript1=androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(toptxtview,wordToSpan, mystring1);
		mysuperscript1.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1,2, 33);
		mysuperscript1.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript1, new CustomTypefaceSpan("sans-serif", myTypeface), 5,6, 33), 7,8, 33);
		mysuperscript1.setSpan(new RelativeSizeSpan(0.75f), 7,8, 33);
		mysuperscript1.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript1, new CustomTypefaceSpan("sans-serif", myTypeface), 11,12, 33), 12,13, 33);
		mysuperscript1.setSpan(new RelativeSizeSpan(0.75f), 12,13, 33);
		mysuperscript1.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 17,19, 33);
		mysuperscript1.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript1, new CustomTypefaceSpan("sans-serif", myTypeface), 22,23, 33), 23,24, 33);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, mysuperscript1, 23,24, 33);

		apb2layout = (RelativeLayout) findViewById(R.id.apb2layout);
		// All four identity rows share RuleTouchListener, which tells them apart by which view was
		// touched; this row counts as identity 1.
		apb2layout.setOnTouchListener(new RuleTouchListener());
		apb2imgview = (ImageView) findViewById(R.id.apb2imgview);
		apb2imgview.setBackground(radioOff);
		apb2txtview=(TextView) findViewById(R.id.apb2txtview);
		String mystring2="(a - b)2 = a2 - 2ab + b2";
		SpannableString mysuperscript2=androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apb2txtview,mysuperscript1, mystring2);
		mysuperscript2.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1,2, 33);
		mysuperscript2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript2, new CustomTypefaceSpan("sans-serif", myTypeface), 5,6, 33), 7,8, 33);
		mysuperscript2.setSpan(new RelativeSizeSpan(0.75f), 7,8, 33);
		mysuperscript2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript2, new CustomTypefaceSpan("sans-serif", myTypeface), 11,12, 33), 12,13, 33);
		mysuperscript2.setSpan(new RelativeSizeSpan(0.75f), 12,13, 33);
		mysuperscript2.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 17,19, 33);
		mysuperscript2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript2, new CustomTypefaceSpan("sans-serif", myTypeface), 22,23, 33), 23,24, 33);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, mysuperscript2, 23,24, 33);

		
		amb2layout = (RelativeLayout) findViewById(R.id.amb2layout);
		// This row counts as identity 2 in RuleTouchListener.
		amb2layout.setOnTouchListener(new RuleTouchListener());
		amb2imgview = (ImageView) findViewById(R.id.amb2imgview);
		amb2imgview.setBackground(radioOff);
		amb2txtview=(TextView) findViewById(R.id.amb2txtview);
		// Offsets: a is at 1 and 9, b at 5 and 13, then a at 18 with its exponent at 19, and b at
		// 23 with its exponent at 24.
		String mystring3="(a + b) (a - b) = a2 - b2";
		SpannableString mysuperscript3=androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(amb2txtview,mysuperscript2, mystring3);
		mysuperscript3.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1,2, 33);
		mysuperscript3.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 5,6, 33);
		mysuperscript3.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 9,10, 33);
		mysuperscript3.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 13,14, 33);
		mysuperscript3.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript3, new CustomTypefaceSpan("sans-serif", myTypeface), 18,19, 33), 19,20, 33);
		mysuperscript3.setSpan(new RelativeSizeSpan(0.75f), 19,20, 33);
		mysuperscript3.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript3, new CustomTypefaceSpan("sans-serif", myTypeface), 23,24, 33), 24,25, 33);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, mysuperscript3, 24,25, 33);
		
		
		apbamblayout = (RelativeLayout) findViewById(R.id.apbamblayout);
		// This row counts as identity 3, the only one checkIdentity accepts.
		apbamblayout.setOnTouchListener(new RuleTouchListener());
		apbambimgview = (ImageView) findViewById(R.id.apbambimgview);
		apbambimgview.setBackground(radioOff);
		apbambtxtview=(TextView) findViewById(R.id.apbambtxtview);
		// Offsets: x is at 1, 9 and 18, a at 5 and 24, b at 13 and 28, the exponent at 19, the
		// trailing x at 30 and ab at 34 to 36.
		String mystring4="(x + a) (x + b) = x2 + (a + b)x + ab";
		SpannableString mysuperscript4=androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apbambtxtview, mysuperscript3, mystring4);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1,2, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 5,6, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 9,10, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 13,14, 33);
		mysuperscript4.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(mysuperscript4, new CustomTypefaceSpan("sans-serif", myTypeface), 18,19, 33), 19,20, 33);
		mysuperscript4.setSpan(new RelativeSizeSpan(0.75f), 19,20, 33);		
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 24,25, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 28,29, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 30,31, 33);
		mysuperscript4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 34,36, 33);
		
		
		xablayout = (RelativeLayout) findViewById(R.id.xablayout);
		// This row counts as identity 4; its text view gets the last formula span directly.
		xablayout.setOnTouchListener(new RuleTouchListener());
		xabimgview = (ImageView) findViewById(R.id.xabimgview);
		xabimgview.setBackground(radioOff);
		xabtxtview=(TextView) findViewById(R.id.xabtxtview);
		xabtxtview.setText(mysuperscript4);
		
		// check Button Touch Listner 
		checkBtn = (Button) findViewById(R.id.checkBtn);
		// Check is a green rounded box with a 2 px darker stroke; MyButtonTouchListener draws it
		// darker while pressed and restores this style on release.
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());
		// showAns Button Touch Listner
		showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

		// Status Msg
		SpannableString msg = new SpannableString("First select an identity to simplify the highlighted terms and then enter the values of variables a and b.");
		msg.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 103,104, 33);
		msg.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 97,98, 33);
		
		// Hint shown until row 1 is finished; both checkIdentity and showNextStep hide it.
		row1Hinttxtview = (TextView) findViewById(R.id.textView3);
		row1Hinttxtview.setText(msg);
		drawRoundRect(row1Hinttxtview, textBackColor, textRound);

		// highlighted Expression
		SpannableString firstExpspan = new SpannableString("p2 - (p - 2)2");
		firstExpspan.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(firstExpspan, new CustomTypefaceSpan("sans-serif", myTypeface), 0,1, 33), 1,2, 33);
		firstExpspan.setSpan(new RelativeSizeSpan(0.75f), 1,2, 33);
		firstExpspan.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(firstExpspan, new CustomTypefaceSpan("sans-serif", myTypeface), 6,7, 33), 12,13, 33);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, firstExpspan, 12,13, 33);
		firstExpimgview = (TextView) findViewById(R.id.firstExpimgview);
		firstExpimgview.setText(firstExpspan);
		
		firstexpimgview = (ImageView) findViewById(R.id.firstexpimgview);		
		// Pink rounded box drawn behind the highlighted expression.
		drawRoundRect(firstexpimgview, highlightColor, highlighBoxRound);

		SpannableString a = new SpannableString("a = ");
		a.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0,1, 33);
		row1atxtview = (TextView) findViewById(R.id.row1atxtview);
		SpannableString b = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(row1atxtview,a, "b = ");
		b.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0,1, 33);
		row1btxtview=(TextView)findViewById(R.id.row1btxtview);
		row1btxtview.setText(b);
		
		//a enter box
		row1aedittext = (EditText) findViewById(R.id.row1aedittext);
		// Both fields start dimmed; RuleTouchListener sets their alpha to 1 and enables them when
		// an identity is chosen while none was selected.
		row1aedittext.setAlpha(0.4f);
		drawRectWithStroke(row1aedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
		// MyEditTouchListener returns true for every event, so the field's own touch handling,
		// including its click listener, is not reached by touches.
		row1aedittext.setOnTouchListener(new MyEditTouchListener());
		row1aedittext.setLongClickable(false);
		row1aedittext.setOnClickListener(new EditTextClickListener());
		//b enter box
		row1bedittext = (EditText)findViewById(R.id.row1bedittext);
		drawRectWithStroke(row1bedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
		row1bedittext.setAlpha(0.4f);
		row1bedittext.setOnTouchListener(new MyEditTouchListener());
		row1bedittext.setOnClickListener(new EditTextClickListener());
		row1bedittext.setLongClickable(false);
		
		row1aeditwrngimgView = (ImageView) findViewById(R.id.row1aeditwrngimgView);
			
		row1beditwrngimgView = (ImageView) findViewById(R.id.row1beditwrngimgView);
	
		//---------------------------------last message layout----------------------------
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnTouchListener(new CloseMsgTouchListener());
		// Pressed and normal images of the close button, swapped by CloseMsgTouchListener.
		msgCloseDownBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_16"));
		msgCloseNBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_15"));
		welldoneclosemsgbtn.setBackground(msgCloseNBtn);
		
		myScrollView = (ScrollView) findViewById(R.id.myScrollView);
		myScrollView.setVerticalScrollBarEnabled(true);
		// The scroll view is focusable and takes focus before its children, so requesting focus on
		// it can pull focus onto the scroll view itself.
		myScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		myScrollView.setFocusable(true);
		myScrollView.setFocusableInTouchMode(true);

		myScrollView.setOnTouchListener(new View.OnTouchListener() 
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning false lets ScrollView still handle the gesture for scrolling.
				v.requestFocusFromTouch();
				return false;
			}
		});	
		
		// Result marks next to each identity row; checkIdentity shows them and the next
		// interaction hides them.
		apb2wrngimgView = (ImageView) findViewById(R.id.apb2wrngimgView);
		
		amb2wrngimgView = (ImageView) findViewById(R.id.amb2wrngimgView);
		
		apbambwrngimgView = (ImageView) findViewById(R.id.apbambwrngimgView);
		
		xabwrngimgView = (ImageView) findViewById(R.id.xabwrngimgView);
		
		// ani grows thirdrowlayout from height 0 to 264 dp when row 1 ends, and thirdrowlayoutdown
		// then fades in.
		thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
		
		thirdrowAnstextview = (TextView) findViewById(R.id.thirdrowAnstextview);
		// The plain text is replaced below by a spanned copy of the same string; offsets 3, 7, 15,
		// 19, 30 and 48 are the p letters, and 59 starts the last one.
		thirdrowAnstextview.setText("= (p + p - 2) (p - p + 2)\n= (2p - 2)(2)\n= 2 x 2(p - 1)\n= 4(p - 1)");
		SpannableString mynewthirdrowAnstextview = new SpannableString("= (p + p - 2) (p - p + 2)\n= (2p - 2)(2)\n= 2 x 2(p - 1)\n= 4(p - 1)");
				
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 3,4, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 7,8, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 15,16, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 19,20, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 30,31, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 48,49, 33);
		mynewthirdrowAnstextview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 59,61, 33);
		thirdrowAnstextview.setText(mynewthirdrowAnstextview);
		
		// Shows the identity (a + b)(a - b) = a2 - b2 used by the worked answer, reusing the span
		// built for it above.
		rowthirdidentityTxt = (TextView) findViewById(R.id.rowthirdidentityTxt);
		rowthirdidentityTxt.setText("Using the identity  ");
		rowthirdidentityTxt.append(mysuperscript3);
		rowthirdidentityTxt.append("  we get,");
		
		upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
		// Clickable, so it consumes the touches it receives until the intro audio completes and
		// playMyAudio clears the flag.
		upperlayout.setClickable(true);
		// Runs last because initKeyboard needs row1aedittext and the keypad columns found above.
		initKeyboard();
	}

	/**
	 * Hands postThreadDelayed a runnable, with the given delay, that starts audioPath through
	 * MediaHelper. When the clip ends its player is released, and for tag 1 only, upperlayout
	 * fades out over 100 ms and stops being clickable.
	 */
	private void playMyAudio(final int tag,final String audioPath, int delay)
	{
		Runnable playAudioRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener()
				{
					
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						mp.release();
						if(tag==1){
						Animation fadeout = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0f, 0.0f, 100L);
			            fadeout.setStartOffset(0);
			            // Fill-after keeps the layout transparent once the fade ends, since its
			            // visibility is never changed.
			            fadeout.setFillAfter(true);
			            upperlayout.startAnimation(fadeout);
			            upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(audioPath, listener);
			}
		};			
		
		postThreadDelayed(playAudioRunnable, delay);
	}
	
	/**
	 * Runs a fade from alpha start to end together with a slide from (fromX, fromY) to (toX, toY),
	 * both lasting duration ms after offset ms, and when the slide ends sets v VISIBLE if end is 1
	 * and INVISIBLE otherwise. Callers hide msglayout with (1, 0, ..., 0, 90 dp), which fades it
	 * out while moving it down 90 dp, and show it with (0, 1, ..., 90 dp, 0), which raises it into
	 * place. Their visibility checks rely on that final visibility.
	 */
	private void animSet(final View v, float start,final float end, int duration, int offset, float fromX, float toX, float fromY, float toY){
		AlphaAnimation fadeAnimation = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(v,start,end);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setStartOffset(offset);
		fadeAnimation.setFillAfter(true);
		TranslateAnimation moveAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		moveAnimation.setDuration(duration);
		AnimationSet set = ViewHelper.createDelayedAnimationSet(moveAnimation, offset, true, true);
		CommonHelper.setFillAfterAndAddBoth(set, true, fadeAnimation, moveAnimation);
		v.startAnimation(set);
		// The listener is added after startAnimation; this works because it only acts on the end
		// event.
		moveAnimation.setAnimationListener(new Animation.AnimationListener() {

		
		@Override
		public void onAnimationStart(Animation animation) {
					}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			v.setVisibility(end==1?View.VISIBLE:View.INVISIBLE);
		}
		});
		
	}
	
	/**
	 * Handles every keypad key. On press it shows the pressed image; on release it hides the
	 * message panel, applies the key to modEditTxt, restyles the field and puts the cursor at its
	 * end. It returns true so the key consumes the whole gesture.
	 */
	public class KeypadTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			String imageUrl;
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				// Enter has its own pressed image; all other keys share one.
				if(v.getId() == R.id.imageViewEnter){
					imageUrl = "t1_16_10";
					
				} else {
					imageUrl = "t1_16_02";
				}
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imageUrl)));
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(msglayout.getVisibility() == View.VISIBLE){
					animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
					// Deletion only applies to an enabled field, so answers locked as correct
					// cannot be erased.
					if(modEditTxt.isEnabled()){
						cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
					
					modStr = modEditTxt.getText().toString();
					// Editing a field hides that field's old tick or cross with a 1 ms fade.
					if(current_row==1){
						if(modEditTxt == row1aedittext){
							
							if(row1aeditwrngimgView.getVisibility() == View.VISIBLE){
								fadeInAnim(-1,row1aeditwrngimgView, 1, 0, 1, 0);
							}
						}else if(modEditTxt == row1bedittext){
							if(row1beditwrngimgView.getVisibility() == View.VISIBLE){
								fadeInAnim(-1,row1beditwrngimgView, 1, 0, 1, 0);
							}
						}
					}
					}
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")));
					// The else below belongs to the inner if. With a filled and b still enabled,
					// Enter moves to b; with a filled and b locked, it checks; with a empty,
					// nothing happens.
					if(modEditTxt == row1aedittext){
						if(row1aedittext.getText().toString().length() > 0)
						if(row1bedittext.isEnabled()){
							row1bedittext.requestFocus();
							modEditTxt = row1bedittext;
							cursorPos = row1bedittext.getSelectionStart();
							modStr = modEditTxt.getText().toString();
						}else{
							checkIdentity();
						}
					}else if(modEditTxt==row1bedittext){
						// Enter on b always triggers a check, even if b is empty.
						checkIdentity();
					}else{
						ToastUtil.showToast(getContext(), "Please enter all the value!", 2);
					}
					break;
				default:
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
					// Length cap checked before inserting: 3 characters, or 4 once the text holds
					// a sign. Example: "p-2" has length 3 and contains '-', so the cap is 4 and
					// one more key is accepted; "pqr" already has 3 characters and blocks a
					// fourth.
					int maxLength = 3;
					if(modStr.contains("-") || modStr.contains("+"))
					maxLength = 4;
					if(modStr.length() < maxLength && modEditTxt.isEnabled()){
						
						switch (v.getId()) {
						// Ids 1010 to 1013 are the letter and minus keys made in initKeyboard.
						// Digits use ids 1000 to 1009, so id % 1000 gives the digit; for example,
						// 1007 gives "7".
						case 1010:
							cursorPos = MediaHelper.insertText(modEditTxt, "p", cursorPos);
							break;
						case 1011:
							cursorPos = MediaHelper.insertText(modEditTxt, "q", cursorPos);
							break;
						case 1012:
							cursorPos = MediaHelper.insertText(modEditTxt, "-", cursorPos);
							break;
						case 1013:
							cursorPos = MediaHelper.insertText(modEditTxt, "r", cursorPos);
							break;
						default:
							cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(v.getId() % 1000), cursorPos);
							break;
						}
					}
					modStr = modEditTxt.getText().toString();
					break;
				}
				// Re-applies the italic span to letters; this replaces the field's text, so the
				// cursor is moved to the end afterwards.
				formatExpression(modEditTxt);
				modEditTxt.setSelection(modEditTxt.getText().length());//to set cursor
			}
			return true;
		}
	}

	/**
	 * Rebuilds the field text with each letter a, b, p, q, r, x, y and z replaced by a
	 * one-character copy carrying the italic span, leaving all other characters in place. Each
	 * replacement swaps one character for one, so index i stays in step with str. For empty text
	 * the field is just set to empty again.
	 */
	private static void formatExpression(final EditText editText){
		String str = editText.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		String setStr = "";
		for (int i = 0; i < str.length(); i++) {
			switch (ssb.charAt(i)) {
			case 'a':
				setStr = "a";
				break;
			case 'b':
				setStr = "b";
				break;
			case 'p':
				setStr = "p";
				break;
			case 'q':
				setStr = "q";
				break;
			case 'r':
				setStr = "r";
				break;
			case 'x':
				setStr = "x";
				break;
			case 'y':
				setStr = "y";
				break;
			case 'z':
				setStr = "z";
				break;

			default:
				continue;
			}
			// setSpannable writes the static spanChar, which the next line reads.
			setSpannable(setStr);
			ssb.replace(i, i + 1, spanChar);
		}
		editText.setText(ssb);
	}

	/**
	 * Stores str in the static spanChar with the italic typeface on its first character; callers
	 * always pass a single letter.
	 */
	private static void setSpannable(String str){
		spanChar = new SpannableString(str);
		spanChar.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);
	}

	// adds one keypad key; variable keys are drawn in the italic typeface
	private void createKey(LinearLayout layout, int id, int size, int textColor, String text, boolean isVariable)
	{
		// Ids below 1003, which are keys 0, 1 and 2 at the top of the first three columns, get a
		// 10 dp top margin; all others get 9 dp.
		int topMargin = MkWidgetUtil.getDpAsPerResolutionX(id < 1003 ? 10 : 9);
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(0, topMargin, 0, 0);
		TextView key = new TextView(context);
		if(isVariable){
			SpannableString keySpan = new SpannableString(text);
			keySpan.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);
			key.setText(keySpan);
		}else{
			key.setText(text);
		}
		key.setTextColor(textColor);
		key.setId(id);
		key.setGravity(Gravity.CENTER);
		// The minus key 1012 gets a larger text size, 36 against 22.
		MediaHelper.setTextSize(key, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id == 1012 ? 36 : 22));
		key.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
		// Each key gets its own listener instance; the listener tells keys apart only by id.
		key.setOnTouchListener(new KeypadTouchListener());
		layout.addView(key, params);
	}

	/**
	 * Builds the keypad into four columns, wires backspace and Enter, and disables the plus key.
	 * It then makes row1aedittext the field being edited, with an empty modStr.
	 */
	private void initKeyboard()
	{
		
		// Digits go to columns by index: column 1 gets 0, 4 and 8; column 2 gets 1, 5 and 9;
		// column 3 gets 2 and 6; column 4 gets 3 and 7. The letter and sign keys follow, so the
		// columns end with p, with q, with minus then r, and with plus.
		for (int i = 0; i < 10; i++) {
			LinearLayout layout;
			if(i==1 || i== 5 || i==9){
				layout = keypadCol2;
			} else if(i==2 ||i==6){
				layout = keypadCol3;
			} else if(i==3 || i==7){
				layout = keypadCol4;
			} else {
				layout = keypadCol1;
			}
			createKey(layout, 1000 + i, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), String.valueOf(i), false);
		}
		createKey(keypadCol1, 1010, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "p", true);
		createKey(keypadCol2, 1011, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "q", true);
		createKey(keypadCol3, 1012, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "-", false);
		createKey(keypadCol3, 1013, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "r", true);
		createKey(keypadCol4, 1014, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "+", false);
		
		ImageView back = (ImageView) findViewById(R.id.imageViewBckSp);
		// Removing and re-adding the backspace view moves it after the keys just added, to the end
		// of the fourth column.
		keypadCol4.removeView(back);
		keypadCol4.addView(back);
		back.setOnTouchListener(new KeypadTouchListener());
		back.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
		back.setImageBitmap(MediaHelper.loadImage("t1_16_03"));
		
		ImageView imageViewEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imageViewEnter.setOnTouchListener(new KeypadTouchListener());
		imageViewEnter.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")));
		imageViewEnter.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		
		// Found by the id set in createKey. Because it is disabled, Android does not pass its
		// touches to its listener, and it is dimmed to match.
		View plusBtn = findViewById(1014);
		plusBtn.setEnabled(false);
		plusBtn.setAlpha(0.4f);
		row1aedittext.requestFocus();
		modEditTxt = row1aedittext;
		cursorPos = modEditTxt.getSelectionStart();
		modStr = "";
	}
	/**
	 * On press it focuses the field, hides the system keyboard so only the keypad is used, and
	 * draws a blue stroke. On release it redraws the normal box, hides the message panel and any
	 * tick or cross on the two fields, and makes the touched field the keypad's target, with the
	 * cursor at its selection start.
	 */
	public class MyEditTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:  
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	            drawRectWithStroke(v, Color.parseColor("#FFFFFF"), etTxtDownClr, 1, highlighBoxRound);
				break;
			case MotionEvent.ACTION_UP:
				if(v != null){
					// The blue box is drawn and then replaced at once by the normal one, so after
					// release the normal style shows.
					drawRectWithStroke(v, Color.parseColor("#FFFFFF"), etTxtDownClr, 1, highlighBoxRound);
					drawRectWithStroke(v, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
					if(msglayout.getVisibility() == View.VISIBLE){
						animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
					}
					modEditTxt = (EditText)v;
					cursorPos = modEditTxt.getSelectionStart();
					modStr = modEditTxt.getText().toString();
					if(row1aeditwrngimgView.getVisibility() == View.VISIBLE)
						fadeInAnim(-1,row1aeditwrngimgView, 1, 0, 1, 0);
					if(row1beditwrngimgView.getVisibility() == View.VISIBLE)
						fadeInAnim(-1,row1beditwrngimgView, 1, 0, 1, 0);
				}
				break;
			}
			return true;
		}

	}
	/**
	 * Draws Check or Show Answer in a pressed style on press and restores it on release, then runs
	 * showNextStep or checkIdentity. It returns false so the buttons keep their own touch
	 * handling.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(v == showAnsBtn){
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
				}else{
					drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
				}
				break;
			case MotionEvent.ACTION_UP:
				if(v == showAnsBtn){
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
				}else{
					drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
					checkIdentity();
				}
				
				break;
			}
			return false;
		}

	}

	/**
	 * Shows the pressed close image while touched, then restores the normal image and slides the
	 * message panel away if it is showing.
	 */
	public class CloseMsgTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackground(msgCloseDownBtn);
				
				break;
			case MotionEvent.ACTION_UP:
				
				v.setBackground(msgCloseNBtn);
				if(msglayout.getVisibility() == View.VISIBLE){
					animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				break;
			}
			return true;
		}

	}
	
	/**
	 * Same focus handling as the release branch of MyEditTouchListener, without redrawing the box
	 * or hiding marks.
	 */
	public class EditTextClickListener implements View.OnClickListener{


		@Override
		public void onClick(View v) {
			 v.requestFocus();
           
			  InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
           modEditTxt = (EditText)v;
	           cursorPos = modEditTxt.getSelectionStart();
	           modStr = modEditTxt.getText().toString();
			
		}
	}
	
	/**
	 * Radio behaviour across the four identity rows. A press turns the previous radio off; a
	 * release selects the touched row, remembering its radio, its result mark and its number 1 to
	 * 4. A release on any other view returns false without selecting.
	 */
	public class RuleTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (selRuleimgView != null) {
					selRuleimgView
							.setBackground(radioOff);
				}
				break;
			case MotionEvent.ACTION_UP:
				//default msglayout
				if(msglayout.getVisibility() == View.VISIBLE){
					animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				//default wrongimg
				if(selWrngimgView!=null){
					if(selWrngimgView.getVisibility() == View.VISIBLE)
						fadeInAnim(-1,selWrngimgView, 1, 0, 100, 0);
				}
				// Only when no identity was selected before, either a first choice or the first
				// choice after a success or a revealed answer nulls selRuleimgView. In row 1 it
				// then unlocks both fields; in every row it makes keypadtoplayout non-clickable.
				if(selRuleimgView == null){
					keypadtoplayout.setClickable(false);
					if(current_row==1){
						row1aedittext.setAlpha(1.0f);
						row1aedittext.setEnabled(true);
						row1bedittext.setAlpha(1.0f);
						row1bedittext.setEnabled(true);
					}
				}
				if (v == apb2layout) {
					apb2imgview.setBackground(radioOn);
					selRuleimgView = apb2imgview;
					selWrngimgView =  apb2wrngimgView;
					selectedIdentity = 1;
				} else if (v == amb2layout) {
					amb2imgview.setBackground(radioOn);
					selRuleimgView = amb2imgview;
					selWrngimgView =  amb2wrngimgView;
					selectedIdentity = 2;
				} else if (v == apbamblayout) {
					apbambimgview.setBackground(radioOn);
					selRuleimgView = apbambimgview;
					selWrngimgView =  apbambwrngimgView;
					selectedIdentity = 3;
				} else if (v == xablayout) {
					xabimgview.setBackground(radioOn);
					selRuleimgView = xabimgview;
					selWrngimgView =  xabwrngimgView;
					selectedIdentity = 4;
				}else{
					return false;
				}

				break;
			}
			return false;
		}

	}

	/**
	 * Fades view from alpha start to end over duration ms after offset ms and keeps the final
	 * alpha. At the end it sets the view VISIBLE if end is 1 and GONE otherwise, so visibility
	 * checks elsewhere see the final state. Tag 12 marks the third row fading in: it then fades
	 * out the outline image and both buttons and disables the buttons. Other callers pass -1.
	 */
	private void fadeInAnim(final int tag,final View view, int start, final int end, int duration,
			int offset) {
		final AlphaAnimation animation = new AlphaAnimation(start,end);
		animation.setDuration(duration);
		animation.setStartOffset(offset);
		animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

    		@Override
    		public void onAnimationStart(Animation animation) {
    					}
    		@Override
    		public void onAnimationRepeat(Animation animation) {
    		}
    		@Override
    		public void onAnimationEnd(Animation animation1) {
    			if(end==1){
    				view.setVisibility(View.VISIBLE);
    			}else {
    				view.setVisibility(View.INVISIBLE);
    				view.setVisibility(View.GONE);
    			}
    			// Example from a reveal: the ani growth ends at 600 ms and re-enables the buttons,
    			// then this fade, with offset 400 plus 500 ms, ends at 900 ms and disables them
    			// again, so they end up disabled.
    			if(tag ==12){
        			fadeInAnim(-1,findViewById(R.id.outlineImgview), 1, 0, 100, 0);
        			fadeInAnim(-1,showAnsBtn, 1, 0, 100, 0);
        			fadeInAnim(-1,checkBtn, 1, 0, 100, 0);
        			showAnsBtn.setEnabled(false);
        			checkBtn.setEnabled(false);
        		}
    		}
    		
        });
    }

	/**
	 * Reveals the row-1 answer. It clears the field marks, hides one visible wrong mark among
	 * identities 1, 2 and 4, shows a tick for identity 3, grows the third row, fills a with "p"
	 * and b with "p-2", locks both fields and sets current_row to 2. In any row it then clears the
	 * radio selection and makes keypadtoplayout clickable.
	 */
	private void showNextStep() {
		if(msglayout.getVisibility() == View.VISIBLE){
			animSet(msglayout,1,0,500,0,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90));
		}

		if (current_row == 1) {
			if(row1aeditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1,row1aeditwrngimgView, 1, 0, 1, 0);
			}
			if(row1beditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1,row1beditwrngimgView, 1, 0, 1, 0);
			}
			// The else chain hides only the first visible mark, in this order.
			if(apb2wrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1,apb2wrngimgView, 1, 0, 100, 0);
			}else if(amb2wrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1,amb2wrngimgView, 1, 0, 100, 0);
			}else if(xabwrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1,xabwrngimgView, 1, 0, 100, 0);
			}
			apbambwrngimgView.setBackground(tickImg);
			// selWrngimgView now points at identity 3's mark, so a later rule touch fades it out.
			if(apbambwrngimgView.getVisibility() != View.VISIBLE){
				fadeInAnim(-1,apbambwrngimgView, 0, 1, 100, 0);
				selWrngimgView = apbambwrngimgView;
			}
			// Same reveal as a correct check: the row grows to 264 dp over 600 ms, and the lower
			// part fades in after 400 ms with tag 12.
			ani animation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(264), 600);
			thirdrowlayout.startAnimation(animation);
			fadeInAnim(12,thirdrowlayoutdown, 0, 1, 500, 400);
			row1Hinttxtview.setVisibility(View.INVISIBLE);
			row1aedittext.setText("p");
			row1bedittext.setText("p-2");
			// Applies the italic span to the filled-in p letters.
			formatExpression(row1aedittext);
			formatExpression(row1bedittext);
			row1aedittext.setEnabled(false	);
			row1bedittext.setEnabled(false);
			row1aedittext.setFocusable(false);
			row1bedittext.setFocusable(false);
			row1aedittext.setFocusableInTouchMode(false);
			row1bedittext.setFocusableInTouchMode(false);
			row1aedittext.setClickable(false);
			row1bedittext.setClickable(false);
			
			current_row = 2;
		} 

		if (selRuleimgView != null) {
			selRuleimgView
					.setBackground(radioOff);
		}
		keypadtoplayout.setClickable(true);
		selRuleimgView = null;
	}

	/**
	 * Grows ril1's height linearly from 0 to layHeight over duration ms and keeps the final
	 * height. ril1 must sit in a LinearLayout, because its layout params are cast to
	 * LinearLayout.LayoutParams. Acting as its own listener, it disables both buttons while
	 * running, re-enables them at the end and scrolls the page to the bottom.
	 */
	public class ani extends Animation implements Animation.AnimationListener {
		public RelativeLayout ril1;
		public int layHeight;
		public int duration;

		public ani(RelativeLayout ril1, int layHeight, int duration) {
			this.ril1 = ril1;
			this.layHeight = layHeight;
			this.duration = duration;
		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			// Example: with layHeight 264 dp, the height is 132 dp at interpolatedTime 0.5.
			int height = (int) (layHeight * interpolatedTime);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ril1
					.getLayoutParams();
			params.height = height;
			ril1.setLayoutParams(params);
			ril1.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			initialHeight = actualHeight;
			setDuration(duration);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			setAnimationListener(this);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			// Posted so the scroll runs after the new height has been laid out; ScrollView clamps
			// the target to its scroll range.
			myScrollView.post(new Runnable()   
		    {   
		        public void run()   
		        {               
		            myScrollView.smoothScrollTo(0, myScrollView.getBottom());  
		        }   
		    });    
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
						
		}
	}

	// checks the selected identity and the entered values of a and b
	private boolean checkIdentity() {
		// isCorrect becomes true only for identity 3 with a equal to "p" and b equal to "p-2",
		// ignoring case; in every other case it stays false.
		boolean isCorrect = false;
		// With no identity chosen, only the message is shown.
		if(selectedIdentity == 0){
			msgtxtview.setText("You have not selected any identity.");
			if(msglayout.getVisibility() == View.INVISIBLE)
			animSet(msglayout,0,1,500,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90),0);
		}else{
			// In row 2 nothing is checked and false is returned.
			if(current_row==1){
				String aValue = row1aedittext.getText().toString();
				String bValue = row1bedittext.getText().toString();
				if(selectedIdentity == 3){
					// toString drops the italic spans, so the keypad input p, -, 2 compares as
					// "p-2".
					if(aValue.equalsIgnoreCase("p") && bValue.equalsIgnoreCase("p-2")){
						isCorrect = true;
					}else{
						isCorrect = false;
					}
				}
				// Success: the same reveal as showNextStep, ticks on both fields, both fields
				// locked, current_row set to 2 and selectedIdentity reset to 0.
				if(isCorrect){
					ani animation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(264), 600);
					thirdrowlayout.startAnimation(animation);
					fadeInAnim(12,thirdrowlayoutdown, 0, 1, 500, 400);
					row1Hinttxtview.setVisibility(View.INVISIBLE);
					row1aeditwrngimgView.setBackground(tickImg);
					row1beditwrngimgView.setBackground(tickImg);

					//show the tick images.
					if(row1aeditwrngimgView.getVisibility()!=View.VISIBLE){
						fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
						row1aeditwrngimgView.setFocusable(false);
					}
					if(row1beditwrngimgView.getVisibility()!=View.VISIBLE){
						fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
						row1beditwrngimgView.setFocusable(false);
					}
					
					row1aedittext.setEnabled(false	);
					row1bedittext.setEnabled(false);
					row1aedittext.setFocusable(false);
					row1bedittext.setFocusable(false);
					row1aedittext.setFocusableInTouchMode(false);
					row1bedittext.setFocusableInTouchMode(false);
					row1aedittext.setClickable(false);
					row1bedittext.setClickable(false);
					current_row = 2;
					selectedIdentity = 0;
				}else{
					// The identity mark shows whether the identity was right: a tick for 3, even
					// when the values are wrong, otherwise a cross. selWrngimgView is set together
					// with selectedIdentity, so it is non-null here.
					if(selectedIdentity == 3){
						selWrngimgView.setBackground(tickImg);
					}else{
						selWrngimgView.setBackground(crossImg);
					}
					fadeInAnim(-1,selWrngimgView, 0, 1, 100, 0);
					// Each field still enabled is judged on its own: a right value gets a tick and
					// is locked so it is kept, a wrong non-empty value gets a cross, and an empty
					// one gets no mark. Example: a = "p" and b = "2-p" locks a and crosses b.
					if(row1aedittext.isEnabled()){
						if(aValue.equalsIgnoreCase("p")){
							row1aeditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1,row1aeditwrngimgView, 0, 1, 100, 0);
							row1aedittext.setEnabled(false);
							row1aedittext.setFocusable(false);
							row1aedittext.setFocusableInTouchMode(false);
							row1aedittext.setClickable(false);
						}else if(aValue.length()>0){
							row1aeditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1,row1aeditwrngimgView, 0, 1, 100, 0);
						}
					}
					if(row1bedittext.isEnabled()){
						if(bValue.equalsIgnoreCase("p-2")){
							row1beditwrngimgView.setBackground(tickImg);
							fadeInAnim(-1,row1beditwrngimgView, 0, 1, 100, 0);
							row1bedittext.setEnabled(false);
							row1bedittext.setFocusable(false);
							row1bedittext.setFocusableInTouchMode(false);
							row1bedittext.setClickable(false);
						}else if(bValue.length()>0){
							row1beditwrngimgView.setBackground(crossImg);
							fadeInAnim(-1,row1beditwrngimgView, 0, 1, 100, 0);
						}
					}
					
						msgtxtview.setText("This is not correct.");
					
				
					
					// The more specific message replaces the generic one only when identity 3 is
					// chosen and both fields are empty.
					if(selectedIdentity == 3 &&aValue.equals("")&& bValue.equals("")){
						msgtxtview.setText("You have not entered the values of the variables of the identity.");
					}
					if(msglayout.getVisibility() == View.INVISIBLE)
						animSet(msglayout,0,1,500,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(90),0);
					// Focus and the keypad target move to the first field still unlocked, with the
					// cursor at the end of its text.
					if(row1aedittext.isEnabled()){
						row1aedittext.requestFocus();
						modEditTxt = row1aedittext;
						modStr = modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}else if(row1bedittext.isEnabled()){
						row1bedittext.requestFocus();
						modEditTxt = row1bedittext;
						modStr = modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}
					
				}
			}
		}
		
		// After success the radio is cleared, so the next rule touch sees no selection.
		if(isCorrect){
			if(selRuleimgView != null){
				selRuleimgView.setBackground(radioOff);
			}
			keypadtoplayout.setClickable(true);
			selRuleimgView = null;
		}
		return isCorrect;
	}

	/**
	 * Sets v's background to a shape with fill solid and a border strokeWid px wide in colour
	 * stroke; corners are rounded only when radius is above 0.
	 */
	private void drawRectWithStroke(View v, int solid,int stroke,int strokeWid, int radius){
		GradientDrawable gd =  EditTextUtil.createShape(solid, 0);
		if(radius>0)
			gd.setCornerRadius(radius);
		gd.setStroke(strokeWid, stroke);
		v.setBackground(gd);
	}
	/**
	 * Same shape without a border; here the radius is applied even when it is 0.
	 */
	private void drawRoundRect(View v, int solidFill,int radius){
		GradientDrawable gd =  EditTextUtil.createShape(solidFill,0);
		gd.setCornerRadius(radius);
		v.setBackground(gd);
	}
	

}
