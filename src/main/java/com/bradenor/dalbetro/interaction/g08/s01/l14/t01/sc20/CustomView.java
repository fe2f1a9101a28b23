/*
 * Builds an interactive exercise on factorising x² + 2x − 24. The learner picks one of four
 * identity rows, types values for a and b on a custom on-screen keypad, and then either checks the
 * answer or asks to see it. loadContainer wires every view, styled string and listener once, and
 * initKeyboard adds the keypad keys and points input at the a field. Keypad presses edit whichever
 * field modEditTxt points at; Enter or the check button run checkIdentity, and the answer button
 * runs showNextStep. A passing check and the answer button both expand the third row, lock the
 * fields and move current_row from 1 to 2, while messages slide through animSet and marks fade
 * through fadeInAnim.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import ui.ToastUtil;

/**
 * The touch listeners are inner classes that read and change this view's fields directly, so all
 * exercise state lives in the fields below.
 */
public class CustomView extends MSView{
	/**
	 * Kept for building the keypad TextViews in createKey.
	 */
	public Context context;
	private RelativeLayout rootContainer, upperlayout;
	private BitmapDrawable radioOn, radioOff, crossImg, tickImg;
	private RelativeLayout xablayout, apb2layout, apbamblayout, amb2layout;
	public int actualHeight, initialHeight;
	private ImageView xabwrngimgView, apb2wrngimgView, apbambwrngimgView, amb2wrngimgView;
	private ImageView xabimgview, apb2imgview, apbambimgview, amb2imgview;
	/**
	 * selRuleimgView is the radio image of the chosen identity row and is null while none is
	 * chosen. selWrngimgView is the tick or cross image beside that row; it stays set after the
	 * choice is cleared, so the next row touch can fade it out.
	 */
	private ImageView row1b2editwrngimgView, row1a2editwrngimgView, selRuleimgView = null, selWrngimgView = null, row3tableimgView;
	private TextView toptxtview, xabtxtview, apb2txtview, apbambtxtview, amb2txtview, firstExpimgview, rowthirdidentityTxt;
	private TextView row1Hinttxtview, row1a2txtview, thirdrowAnstextview, thirdrowAnstextview2, thirdrowAnstextview3,rowthirdtxt2;
	private TextView row1b2txtview, msgtxtview;
	private EditText row1a2edittext, row1b2edittext, modEditTxt;
	/**
	 * Static hand-off slot: setSpannable fills it and formatExpression copies it into its builder
	 * straight after, so the two calls must stay paired.
	 */
	public static Spannable spanChar;
	private int highlightColor = Color.parseColor("#F1BECF");
	/**
	 * Corner radii scaled by getDpAsPerResolutionX: 4 for the input and highlight boxes, 16 for
	 * the buttons and the hint box.
	 */
	private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4), textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int textBackColor = Color.parseColor("#8f8f8f");
	private ImageView firstexpimgview;
	private Button checkBtn,welldoneclosemsgbtn,showAnsBtn;
	private RelativeLayout msglayout, thirdrowlayout, thirdrowlayoutdown;
	private BitmapDrawable msgCloseDownBtn, msgCloseNBtn;
	private ScrollView myScrollView;
	// key pad related variables
	private RelativeLayout keypadtoplayout, keypadLayout;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3, keypadCol4;
	/**
	 * Colours for the keypad-driven EditTexts: white fill with a grey stroke normally, and a blue
	 * stroke while pressed.
	 */
	private int etTxtNormClr=  Color.parseColor("#FFFFFF"),
			 etTxtNormStrkClr = Color.parseColor("#616161"),
			 etTxtDownClr = Color.parseColor("#278df3");
	/**
	 * Static so that the static formatExpression and setSpannable can reach it. It is only set in
	 * loadContainer, so those helpers must not run before a CustomView has been built.
	 */
	public static Typeface myTypeface;
	/**
	 * Copy of the target field's text, refreshed after keypad edits; the keypad reads it to choose
	 * the length cap.
	 */
	public String modStr="";
	/**
	 * current_row is 1 while the a and b fields are being answered and 2 once they are solved or
	 * revealed. selectedIdentity is 0 when no row is chosen, or 1 to 4 as set in
	 * RuleTouchListener.
	 */
	private int current_row=1, selectedIdentity=0;
	/**
	 * Insertion point inside modEditTxt, passed to and returned by the MediaHelper insert and
	 * delete helpers. Being static, it is shared by every instance.
	 */
	public static int cursorPos;
	

	/**
	 * Inflates the layout, binds all views, then starts the intro audio with no delay. When the
	 * screen is destroyed, the listener calls disposeAll and releases the main player.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.cbse_g08_s01_l14_t01_sc19, null);
		addView(rootContainer);

		loadContainer();
		MediaHelper.triggerRedraw();

		playMyAudio(1, "cbse_g08_s01_l14_01_sc18_18", 0);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		});

	}

	/**
	 * Posts the playback delaytime ms later through the view's message queue. The completion
	 * listener releases the finished MediaPlayer first; mode 1 is the only mode with extra work.
	 */
	private void playMyAudio(final int mode,final String audio, int delaytime) {
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						// For mode 1, upperlayout fades to alpha 0 over 100 ms and keeps that look
						// through fillAfter. It was made clickable in loadContainer and is made
						// unclickable here.
						if(mode==1){
							Animation anim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0f, 0.0f,
									100L);
							anim.setStartOffset(0);
							anim.setFillAfter(true);
							upperlayout.startAnimation(anim);
							upperlayout.setClickable(false);
						}
						
					}

					
				};

				MediaHelper.playMusic(audio, listener);
			}
		}, delaytime);
	}

	/**
	 * Runs once from the constructor. It loads images, creates the shared typeface, builds every
	 * styled formula and hint, attaches the listeners, and last of all calls initKeyboard, which
	 * needs row1a2edittext already bound.
	 */
	private void loadContainer() {
		findViewById(R.id.imageView1).setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView2).setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView3).setBackground(
				new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		// The radio states and the cross and tick marks are created once and reused by every
		// identity row and field mark.
		radioOn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_11"));
		radioOff = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_12"));
		crossImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_05"));
		tickImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_06"));
		
		// keypadtoplayout starts clickable. RuleTouchListener clears that on the first identity
		// choice, and a finished step sets it again.
		keypadtoplayout = (RelativeLayout) findViewById(R.id.keypadtoplayout);
		keypadtoplayout.setClickable(true);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_13")) );
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		keypadCol4 = (LinearLayout) findViewById(R.id.keypadCol4);
		
		
		// Italic font for variable letters, stored in the static field that formatExpression and
		// createKey use.
		myTypeface = Typeface.createFromAsset(getResources().getAssets(),"font/Dustismo_Roman_Italic.ttf");

		// Offsets count characters in this text. "Factorise " fills 0 to 9, so x sits at 10, its
		// exponent 2 at 11, and the x of 2x at 16.
		SpannableString spanStr1 = new SpannableString("Factorise x2 + 2x - 24");
		// the helper styles the variable and hands back the span put on the character after it
		spanStr1.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr1, new CustomTypefaceSpan("sans-serif", myTypeface), 10, 11,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr1.setSpan(new RelativeSizeSpan(0.75f), 11, 12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr1.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 16, 17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Each setTextAndStartSpannable call receives a view plus the string styled in the block
		// above. It returns a new SpannableString of the given text, which the following lines
		// style; the last one, spanStr7, is set on xabtxtview directly.
		toptxtview = (TextView)findViewById(R.id.toptxtview);
		SpannableString spanStr2 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(toptxtview, spanStr1, "(a + b)2 = a2 + 2ab + b2");
		// In "(a + b)2 = a2 + 2ab + b2": a at 1; b at 5 with its exponent at 7; a at 11 with its
		// exponent at 12; ab at 17 to 19; and b at 22 with its exponent at 23.
		spanStr2.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr2, new CustomTypefaceSpan("sans-serif", myTypeface), 5, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr2.setSpan(new RelativeSizeSpan(0.75f), 7, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size

		spanStr2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr2, new CustomTypefaceSpan("sans-serif", myTypeface), 11, 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr2.setSpan(new RelativeSizeSpan(0.75f), 12, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr2.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 17, 19,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr2.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr2, new CustomTypefaceSpan("sans-serif", myTypeface), 22, 23,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// The last exponent is sized through StyleHelper rather than a direct RelativeSizeSpan,
		// with the same 0.75 factor on 23 to 24.
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, spanStr2, 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		
		apb2layout = (RelativeLayout) findViewById(R.id.apb2layout);
		apb2layout.setOnTouchListener(new RuleTouchListener());
		apb2imgview = (ImageView) findViewById(R.id.apb2imgview);
		apb2imgview.setBackground(radioOff);
		apb2txtview = (TextView)findViewById(R.id.apb2txtview);
		// Same offsets as the string above, since the two texts share their layout and differ only
		// in signs.
		SpannableString spanStr5 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apb2txtview, spanStr2, "(a - b)2 = a2 - 2ab + b2");
		spanStr5.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr5.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr5, new CustomTypefaceSpan("sans-serif", myTypeface), 5, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr5.setSpan(new RelativeSizeSpan(0.75f), 7, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size

		spanStr5.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr5, new CustomTypefaceSpan("sans-serif", myTypeface), 11, 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr5.setSpan(new RelativeSizeSpan(0.75f), 12, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr5.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 17, 19,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr5.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr5, new CustomTypefaceSpan("sans-serif", myTypeface), 22, 23,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, spanStr5, 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		
		
		amb2layout = (RelativeLayout) findViewById(R.id.amb2layout);
		amb2layout.setOnTouchListener(new RuleTouchListener());
		amb2imgview = (ImageView) findViewById(R.id.amb2imgview);
		amb2imgview.setBackground(radioOff);
		amb2txtview = (TextView)findViewById(R.id.amb2txtview);
		// In "(a + b) (a - b) = a2 - b2" the four letters sit at 1, 5, 9 and 13, then a at 18 with
		// its exponent at 19, and b at 23 with its exponent at 24.
		SpannableString spanStr6 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(amb2txtview, spanStr5, "(a + b) (a - b) = a2 - b2");
		spanStr6.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr6.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 5, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr6.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 9, 10,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr6.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 13, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr6.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr6, new CustomTypefaceSpan("sans-serif", myTypeface), 18, 19,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr6.setSpan(new RelativeSizeSpan(0.75f), 19, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr6.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr6, new CustomTypefaceSpan("sans-serif", myTypeface), 23, 24,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 24, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, spanStr6, 24, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		
		
		apbamblayout = (RelativeLayout) findViewById(R.id.apbamblayout);
		apbamblayout.setOnTouchListener(new RuleTouchListener());
		apbambimgview = (ImageView) findViewById(R.id.apbambimgview);
		apbambimgview.setBackground(radioOff);
		apbambtxtview = (TextView)findViewById(R.id.apbambtxtview);
		// In "(x + a) (x + b) = x2 + (a + b)x + ab" the letters sit at 1, 5, 9 and 13; x at 18
		// with its exponent at 19; then a at 24, b at 28, x at 30, and ab at 34 to 36. This string
		// ends up on xabtxtview, the row that sets selectedIdentity to 4, and it is also appended
		// to rowthirdidentityTxt.
		SpannableString spanStr7 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apbambtxtview, spanStr6, "(x + a) (x + b) = x2 + (a + b)x + ab");
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 1, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 5, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 9, 10,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 13, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr7.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr7, new CustomTypefaceSpan("sans-serif", myTypeface), 18, 19,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr7.setSpan(new RelativeSizeSpan(0.75f), 19, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 24, 25,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 28, 29,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 30, 31,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 34, 36,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		// xablayout is the row whose choice sets selectedIdentity to 4, the only choice
		// checkIdentity accepts.
		xablayout = (RelativeLayout) findViewById(R.id.xablayout);
		xablayout.setOnTouchListener(new RuleTouchListener());
		xabimgview = (ImageView) findViewById(R.id.xabimgview);
		xabimgview.setBackground(radioOff);
		xabtxtview = (TextView)findViewById(R.id.xabtxtview);
		xabtxtview.setText(spanStr7);

		// Green fill with a darker 2 px stroke. MyButtonTouchListener darkens it while pressed and
		// runs checkIdentity on release.
		checkBtn = (Button)findViewById(R.id.checkBtn);
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());
		
		// White rounded button; on release MyButtonTouchListener calls showNextStep.
		showAnsBtn = (Button)findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());
		
		
		// The italic letters are the lone a at 97 and the lone b at 103 near the end of the
		// sentence.
		SpannableString spanStr8= new SpannableString("First select an identity to simplify the highlighted terms and then enter the values of variables a and b.");
		spanStr8.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 103, 104,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr8.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 97, 98,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		row1Hinttxtview = (TextView)findViewById(R.id.textView3);
		row1Hinttxtview.setText(spanStr8);
		drawRoundRect(row1Hinttxtview, textBackColor, textRound);
		

		
		
		// Offsets in "x2 + 2x - 24": x at 0, its exponent at 1, and the x of 2x at 6.
		SpannableString spanStr1a = new SpannableString("x2 + 2x - 24");
		spanStr1a.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr1a, new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr1a.setSpan(new RelativeSizeSpan(0.75f), 1, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr1a.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 6, 7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		firstExpimgview = (TextView) findViewById(R.id.firstExpimgview);
		firstExpimgview.setText(spanStr1a);

		
		
		// firstexpimgview is a pink rounded box, while firstExpimgview above is the TextView
		// holding the expression; the two names differ only in case.
		firstexpimgview = (ImageView) findViewById(R.id.firstexpimgview);
		drawRoundRect(firstexpimgview, highlightColor, highlighBoxRound);
		
		row1a2txtview = (TextView)findViewById(R.id.row1a2txtview);
		SpannableString spanStr4 = new SpannableString("a = ");
		spanStr4.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		row1a2txtview.setText(spanStr4);

		row1b2txtview = (TextView)findViewById(R.id.row1b2txtview);
		SpannableString spanStrB = new SpannableString("b = ");
		spanStrB.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		row1b2txtview.setText(spanStrB);
		
		
		
		// Both answer fields start dimmed to 0.4 alpha. RuleTouchListener brings them to full
		// alpha and enables them when the first identity is chosen on row 1.
		row1a2edittext = (EditText)findViewById(R.id.row1a2edittext);
		drawRectWithStroke(row1a2edittext, etTxtNormClr, etTxtNormStrkClr, 1,
				highlighBoxRound);
		row1a2edittext.setAlpha(0.4f);
		// Input comes from the custom keypad; these listeners hide the soft keyboard and record
		// the touched field as the keypad target.
		row1a2edittext.setOnTouchListener(new MyEditTouchListener());
		row1a2edittext.setOnClickListener(new EditTextClickListener());
		row1a2edittext.setLongClickable(false);

		row1b2edittext = (EditText) findViewById(R.id.row1b2edittext);
		drawRectWithStroke(row1b2edittext, etTxtNormClr, etTxtNormStrkClr,
				1, highlighBoxRound);

		row1b2edittext.setAlpha(0.4f);
		row1b2edittext.setOnTouchListener(new MyEditTouchListener());
		row1b2edittext.setOnClickListener(new EditTextClickListener());
		row1b2edittext.setLongClickable(false);
		
		// Mark images beside each field. checkIdentity puts a tick or cross on them and fades them
		// in; touching a field, or deleting in it on row 1, fades them out.
		row1a2editwrngimgView = (ImageView) findViewById(R.id.row1a2editwrngimgView);
		row1b2editwrngimgView = (ImageView) findViewById(R.id.row1b2editwrngimgView);
		

		
		// Message panel shown and hidden with animSet. Its visibility is the flag the handlers
		// test before sliding it.
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnTouchListener(new CloseMsgTouchListener());
		
		// Pressed and normal images for the close button, swapped by CloseMsgTouchListener.
		msgCloseDownBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_16"));
		msgCloseNBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_15"));
		welldoneclosemsgbtn.setBackground(msgCloseNBtn);
		
		
		// The scroll view takes focus before its children and pulls focus to itself on every
		// touch. Returning false lets it still scroll.
		myScrollView = (ScrollView) findViewById(R.id.myScrollView);
		myScrollView.setVerticalScrollBarEnabled(true);
		myScrollView
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		myScrollView.setFocusable(true);
		myScrollView.setFocusableInTouchMode(true);
		myScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				return false;
			}
		});

		
		apb2wrngimgView = (ImageView) findViewById(R.id.apb2wrngimgView);
		
		
		amb2wrngimgView = (ImageView) findViewById(R.id.amb2wrngimgView);
		
		apbambwrngimgView = (ImageView) findViewById(R.id.apbambwrngimgView);
		
		xabwrngimgView = (ImageView) findViewById(R.id.xabwrngimgView);
		
		thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);

		thirdrowAnstextview = (TextView) findViewById(R.id.thirdrowAnstextview);
		// Offsets in "x2 + 2x -24 = x2 + 6x - 4x - 24": the exponents sit at 1 and 15, and the x
		// letters at 0, 6, 14, 20 and 25.
		SpannableString spanStr10a = new SpannableString("x2 + 2x -24 = x2 + 6x - 4x - 24");
		spanStr10a.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr10a, new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr10a.setSpan(new RelativeSizeSpan(0.75f), 1, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr10a.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 6, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr10a.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(spanStr10a, new CustomTypefaceSpan("sans-serif", myTypeface), 14, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 15, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr10a.setSpan(new RelativeSizeSpan(0.75f), 15, 16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
		
		spanStr10a.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 20, 21,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr10a.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 25, 26,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		thirdrowAnstextview.setText(spanStr10a);

		thirdrowAnstextview2 = (TextView) findViewById(R.id.thirdrowAnstextview2);
		// In "= x(x + 6) - 4(x + 6)" the x letters sit at 2, 4 and 15.
		SpannableString spanStr10b = new SpannableString("= x(x + 6) - 4(x + 6)");
		spanStr10b.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 2, 3,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanStr10b.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 4, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr10b.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 15, 16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		thirdrowAnstextview2.setText(spanStr10b);

		thirdrowAnstextview3 = (TextView) findViewById(R.id.thirdrowAnstextview3);
		// In "= (x + 6) (x - 4)" the x letters sit at 3 and 11.
		SpannableString spanStr10c = new SpannableString("= (x + 6) (x - 4)");
		spanStr10c.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 3, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr10c.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 11, 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		thirdrowAnstextview3.setText(spanStr10c);
		
		rowthirdtxt2 = (TextView) findViewById(R.id.rowthirdtxt2);
		// Worked numbers: a + b = 2 and ab = -24 are met by 6 and -4, since 6 + (-4) = 2 and 6 ×
		// (-4) = -24. These are the strings checkIdentity accepts for a and b. The italic letters
		// are a at 29, b at 33, and ab at 65 to 67.
		SpannableString spanStr14 = new SpannableString("Coefficient of middle term = a + b = 2\nCoefficient of constant = ab = -24\n\nWe will have to find two factors of -24 that would add upto 2.\nThe table below lists some factors and their sums.");
		spanStr14.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 29, 30,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanStr14.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 33, 34,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		spanStr14.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 65, 67,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		

		rowthirdtxt2.setText(spanStr14);
		
		row3tableimgView = (ImageView) findViewById(R.id.row3tableimgView);
		Bitmap row3tableimgMap = MediaHelper.loadImage("t1_16_14");
		row3tableimgView.setBackground(new BitmapDrawable(getResources(), row3tableimgMap));

		// The identity is appended as a Spannable, so its italics and exponents survive inside the
		// plain lead-in text.
		rowthirdidentityTxt = (TextView) findViewById(R.id.rowthirdidentityTxt);
		rowthirdidentityTxt.setText("Using the identity  ");
		rowthirdidentityTxt.append(spanStr7);
		rowthirdidentityTxt.append("  we get,");
		
		// Stays clickable until the intro audio ends and playMyAudio fades it out.
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);
		
		// Keys are built last because initKeyboard focuses row1a2edittext, which is bound above.
		initKeyboard();

	}

	/**
	 * Places ten digit keys across four columns, then the p, q, minus, r and plus keys, moves
	 * backspace to the end of column 4, and wires backspace and Enter. The plus key is disabled
	 * and dimmed, and input starts on the a field with an empty buffer.
	 */
	private void initKeyboard() {
		// Digits go round-robin: column 1 gets 0, 4 and 8; column 2 gets 1, 5 and 9; column 3 gets
		// 2 and 6; column 4 gets 3 and 7. Each key id is 1000 plus its digit, e.g. 7 gets 1007,
		// which KeypadTouchListener turns back into "7" with id % 1000.
		for (int ik=0;ik<10;ik++)
		{
			LinearLayout temp = keypadCol1;
			if(ik==1 || ik==5 || ik==9)
			{
				temp = keypadCol2;
			}
			else if(ik==2 || ik==6)
			{
				temp = keypadCol3;
			}
			else if(ik==3 || ik==7)
			{
				temp = keypadCol4;
			}
			// Key side of 49 units scaled by getDpAsPerResolutionX, shared by all keys.
			int dimt = MkWidgetUtil
					.getDpAsPerResolutionX(48+1);
			createKey(temp,ik+1000,dimt,Color.parseColor("#383838"),""+ik,false);
		}
		LinearLayout tempq = keypadCol1;
		int dimt = MkWidgetUtil
				.getDpAsPerResolutionX(48+1);
		// Letter and sign keys use ids 1010 to 1014. Column 3 receives both minus and r, so the
		// columns end with p, q, minus then r, and plus.
		createKey(tempq,1010,dimt,Color.parseColor("#383838"),"p",true);
		tempq = keypadCol2;
		createKey(tempq,1011,dimt,Color.parseColor("#383838"),"q",true);
		tempq = keypadCol3;
		createKey(tempq,1012,dimt,Color.parseColor("#383838"),"-",false);
		tempq = keypadCol3;
		createKey(tempq,1013,dimt,Color.parseColor("#383838"),"r",true);
		tempq = keypadCol4;
		createKey(tempq,1014,dimt,Color.parseColor("#383838"),"+",false);

		

		// After this, the backspace key sits below 3, 7 and plus in column 4.
		ImageView backSpace = (ImageView)findViewById(R.id.imageViewBckSp);
		// move the backspace key to the end of the fourth column
		keypadCol4.removeView(backSpace);
		keypadCol4.addView(backSpace);
		backSpace.setOnTouchListener(new KeypadTouchListener());
		backSpace.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));

		// Image set
		backSpace.setImageBitmap( MediaHelper.loadImage("t1_16_03") );
		ImageView enter = (ImageView)findViewById(R.id.imageViewEnter);
		enter.setOnTouchListener(new KeypadTouchListener());
		enter.setBackground( new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")) );
		enter.setImageBitmap( MediaHelper.loadImage("t1_16_04") );

		// The lookup works because createKey gave the plus key view id 1014. Android skips the
		// touch listener of a disabled view, so plus cannot be typed.
		findViewById(1014).setEnabled(false);
		findViewById(1014).setAlpha(0.4f);

		// Makes the a field the first keypad target, with cursorPos taken from its selection start
		// and modStr starting empty.
		row1a2edittext.requestFocus();
		modEditTxt = row1a2edittext;
		cursorPos = modEditTxt.getSelectionStart();
		modStr = "";
	}

	/**
	 * Builds one key as a square TextView of side dim, with id keyCode, added to column temp below
	 * a top margin.
	 */
	private void createKey(LinearLayout temp,int keyCode,int dim,int color,String key, boolean isItalic) {
		// The digits 0, 1 and 2 (ids under 1003) get a top margin of 10 scaled units; all other
		// keys get 9.
		int margin = MkWidgetUtil.getDpAsPerResolutionX(
				keyCode<1003 ? 10 :9);
		LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(dim,dim);
		layparams.setMargins(0, margin,0, 0);

		TextView keyTxt = new TextView(context);
		// isItalic puts the typeface span on the first character only, which is the whole label
		// for p, q and r.
		if(isItalic)
		{
			SpannableString spanStr14 = new SpannableString(key);
			spanStr14.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			keyTxt.setText(spanStr14);
		}
		else
		{
			keyTxt.setText(key);
		}
		keyTxt.setTextColor(color);
		keyTxt.setId(keyCode);
		keyTxt.setGravity(Gravity.CENTER);
		// The minus key, id 1012, gets size 36; every other key gets 24 - 2 = 22. Both sizes pass
		// through the resolution ratio.
		MediaHelper.setTextSizeDp(keyTxt, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(keyCode==1012 ? 36 : 24-2));
		keyTxt.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
		// Each key shares KeypadTouchListener, which dispatches on the view id set above.
		keyTxt.setOnTouchListener(new KeypadTouchListener());
		temp.addView(keyTxt, layparams);
	}

	/**
	 * Reveals the worked answer. It hides any message; on row 1 it fades out visible field marks,
	 * ticks the identity-4 row, fills in 6 and -4, locks both fields and opens the third row. It
	 * ends by clearing the radio selection.
	 */
	private void showNextStep()
	{
		// getVisibility() value 0 is View.VISIBLE and 4 is View.INVISIBLE; the same raw values are
		// tested throughout.
		if(msglayout.getVisibility()==0)
		{
			animSet(msglayout, 1, 0, 500, 0, 0, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(90));
		}
		
		if(current_row==1)
		{
			if(row1a2editwrngimgView.getVisibility()==0)
				fadeInAnim(-1,
						row1a2editwrngimgView,
						1,
						0, 
						(1), 
						0);
			
			if(row1b2editwrngimgView.getVisibility()==0)
				fadeInAnim(-1,
						row1b2editwrngimgView,
						1,
						0, 
						(1), 
						0);

			// Only the first visible mark among the three other identity rows, in this order, is
			// faded; the else-if chain stops there.
			if(apb2wrngimgView.getVisibility()==0)
				fadeInAnim(-1,
						apb2wrngimgView,
						1,
						0, 
						100, 
						0);
			else if(amb2wrngimgView.getVisibility()==0)
				fadeInAnim(-1,
						amb2wrngimgView,
						1,
						0, 
						100, 
						0);
			else if(apbambwrngimgView.getVisibility()==0)
				fadeInAnim(-1,
						apbambwrngimgView,
						1,
						0, 
						100, 
						0);
			
			// The identity-4 mark becomes a tick and fades in only if it was INVISIBLE. It then
			// becomes selWrngimgView, so the next row touch fades it out.
			xabwrngimgView.setBackground(tickImg);
			if(xabwrngimgView.getVisibility()==4)
			{
				fadeInAnim(-1,
						xabwrngimgView,
						0,
						1, 
						100, 
						0);
				selWrngimgView = xabwrngimgView;
			}
				
			
			
			
			// Grows thirdrowlayout from 0 to 830 scaled units over 1500 ms. The lower part fades
			// in over 500 ms after a 400 ms offset, and trig 12 then fades out the outline image
			// and both buttons.
			ani anim2 = new ani(
					thirdrowlayout, 
					MkWidgetUtil.getDpAsPerResolutionX(1080-250), 
					(1500));
			thirdrowlayout.startAnimation(anim2);
			
			fadeInAnim(12,
					thirdrowlayoutdown,
					0,
					1, 
					500, 
					400);
			
			// The answers are written as text and then passed through formatExpression, which
			// italicises letters and leaves digits and minus plain.
			row1Hinttxtview.setVisibility(View.INVISIBLE);
			row1a2edittext.setText("6");
			row1b2edittext.setText("-4");
			formatExpression(row1a2edittext);
			formatExpression(row1b2edittext);
			
			// Disabling the fields blocks keypad edits, since both the insert and delete paths
			// test isEnabled on the target.
			row1a2edittext.setEnabled(false);
			row1b2edittext.setEnabled(false);
			
			row1a2edittext.setFocusable(false);
			row1b2edittext.setFocusable(false);
			
			row1a2edittext.setFocusableInTouchMode(false);
			row1b2edittext.setFocusableInTouchMode(false);
			
			row1a2edittext.setClickable(false);
			row1b2edittext.setClickable(false);
			
			// Row 2 makes later checkIdentity calls skip the row 1 checks, and makes later
			// backspaces skip the mark fading.
			current_row=2;
			
		}
		
		
		// Clearing selRuleimgView makes the next row touch count as a first choice in
		// RuleTouchListener, which sets keypadtoplayout unclickable again.
		if(selRuleimgView!=null)
		{
			selRuleimgView.setBackground(radioOff);
		}
		keypadtoplayout.setClickable(true);
		selRuleimgView = null;
		
	}

	/**
	 * Returns true only when, on row 1, identity 4 is chosen with a = "6" and b = "-4". With no
	 * choice it shows a message; on row 2 with a choice it changes nothing and returns false.
	 */
	private boolean checkIdentity() {
		boolean status = false;
		
		if(selectedIdentity==0)
		{
			msgtxtview.setText("You have not selected any identity.");
			if(msglayout.getVisibility()==4)
			{
				animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90),
						0);
			}
			
		}
		else
		{
			if(current_row==1)
			{
				String ele1 = row1a2edittext.getText().toString();
				String ele2 = row1b2edittext.getText().toString();

				// e.g. choosing row 4 and typing 6 and -4 passes, while typing -4 and 6 fails both
				// field checks, since each field is compared on its own. equalsIgnoreCase acts
				// like equals here because the keypad only types digits, minus and p, q, r.
				if(selectedIdentity==4 && ele1.equalsIgnoreCase("6") && ele2.equalsIgnoreCase("-4"))
				{
					status = true;
					ani anim2 = new ani(
							thirdrowlayout, 
							MkWidgetUtil.getDpAsPerResolutionX(1080-250), 
							(1500));
					thirdrowlayout.startAnimation(anim2);
					
					fadeInAnim(12,
							thirdrowlayoutdown,
							0,
							1, 
							500, 
							400);
					
					row1Hinttxtview.setVisibility(View.INVISIBLE);
					
					// Both fields get ticks; each is faded in only if still INVISIBLE, so a tick
					// already shown is not replayed.
					row1a2editwrngimgView.setBackground(tickImg);
					row1b2editwrngimgView.setBackground(tickImg);
					
					if(row1a2editwrngimgView.getVisibility()==4)
					{
						fadeInAnim(-1,
								row1a2editwrngimgView,
								0,
								1, 
								100, 
								0);
						row1a2edittext.setFocusable(false);
					}
					if(row1b2editwrngimgView.getVisibility()==4)
					{
						fadeInAnim(-1,
								row1b2editwrngimgView,
								0,
								1, 
								100, 
								0);
						row1b2edittext.setFocusable(false);
					}
					
					
					row1a2edittext.setEnabled(false);
					row1b2edittext.setEnabled(false);
					
					row1a2edittext.setFocusable(false);
					row1b2edittext.setFocusable(false);
					
					row1a2edittext.setFocusableInTouchMode(false);
					row1b2edittext.setFocusableInTouchMode(false);
					
					row1a2edittext.setClickable(false);
					row1b2edittext.setClickable(false);
					
					// selectedIdentity returns to 0, and with status true the block at the end
					// resets the radio.
					current_row=2;
					selectedIdentity=0;
					
				}
				else
				{
					// Both branches pick selWrngimgView, the mark beside the chosen row. It gets a
					// tick when row 4 was chosen but the values were wrong, and a cross otherwise.
					ImageView temp = ((selectedIdentity==4) ? selWrngimgView : selWrngimgView);
					BitmapDrawable imgDraw = ((selectedIdentity==4) ? tickImg : crossImg);
					
					temp.setBackground(imgDraw);
					fadeInAnim(-1, 
							temp, 
							0, 
							1, 
							100, 
							0);

					// Each field still enabled is graded alone: an exact match gets a tick and is
					// locked for good, a wrong non-empty value gets a cross, and an empty field
					// gets no mark.
					if(row1a2edittext.isEnabled())
					{
						if(ele1.equalsIgnoreCase("6"))
						{
							
							row1a2editwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, 
									row1a2editwrngimgView, 
									0, 
									1, 
									100, 
									0);
							row1a2edittext.setEnabled(false);
							row1a2edittext.setFocusable(false);
							row1a2edittext.setFocusableInTouchMode(false);
							row1a2edittext.setClickable(false);
						}
						else if(ele1.length()>0)
						{
							row1a2editwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, 
									row1a2editwrngimgView, 
									0, 
									1, 
									100, 
									0);
						}
						
					}

					if(row1b2edittext.isEnabled())
					{
						if(ele2.equalsIgnoreCase("-4"))
						{
							row1b2editwrngimgView.setBackground(tickImg);
							fadeInAnim(-1, 
									row1b2editwrngimgView, 
									0, 
									1, 
									100, 
									0);
							row1b2edittext.setEnabled(false);
							row1b2edittext.setFocusable(false);
							row1b2edittext.setFocusableInTouchMode(false);
							row1b2edittext.setClickable(false);
						}
						else if(ele2.length()>0)
						{
							row1b2editwrngimgView.setBackground(crossImg);
							fadeInAnim(-1, 
									row1b2editwrngimgView, 
									0, 
									1, 
									100, 
									0);
						}
						
					}
					
					
					// e.g. row 4 with both fields empty gives the message about entering values,
					// while row 2 with empty fields still says not correct.
					msgtxtview.setText("This is not correct.");
					if(selectedIdentity==4 && ele1.equals("") && ele2.equals(""))
					{
						msgtxtview.setText("You have not entered the values of the variables of the identity.");
					}
					// The panel is shown only from INVISIBLE, so repeated checks do not restart
					// the slide.
					if(msglayout.getVisibility()==4)
					{
						animSet(msglayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90),
								0);
					}
					
					// The keypad target moves to the first field still enabled, with the cursor at
					// the end of its text. If both are locked, the target stays as it was.
					if(row1a2edittext.isEnabled())
					{
						row1a2edittext.requestFocus();
						modEditTxt = row1a2edittext;
						modStr = modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}
					else if(row1b2edittext.isEnabled())
					{
						row1b2edittext.requestFocus();
						modEditTxt = row1b2edittext;
						modStr = modEditTxt.getText().toString();
						cursorPos = modStr.length();
					}
					
					
					
				}
			}
				
		}
		
		// Success clears the radio selection and makes keypadtoplayout clickable again, as
		// showNextStep does.
		if(status)
		{
			if(selRuleimgView!=null)
			{
				selRuleimgView.setBackground(radioOff);
			}
			keypadtoplayout.setClickable(true);
			selRuleimgView = null;
		}
		return status;
	}


	/**
	 * Drives the custom keypad. A press swaps in a pressed image; a release applies the key to
	 * modEditTxt, reformats it and puts the selection at its end. Returning true means the key
	 * views do no touch handling of their own.
	 */
	public class KeypadTouchListener implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				// Enter uses code 10 and other keys 2, padded to two digits, giving the names
				// "t1_16_10" and "t1_16_02".
				int imgCode = v.getId() == R.id.imageViewEnter ? 10 : 2;
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_"+(imgCode<10 ? "0"+imgCode : imgCode)) ));

			}
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				// Any key release first hides an open message.
				if(msglayout.getVisibility()==0)
				{
					animSet(msglayout, 1, 0, 500, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				int idSelected = v.getId();
				
				if(idSelected==R.id.imageViewBckSp){
					
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
					
					if(modEditTxt.isEnabled())
					{
						// deleteCharacter returns the new cursor position, which is kept for the
						// next key; modStr is then refreshed from the field.
						cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
						modStr = modEditTxt.getText().toString();
						
						// On row 1, deleting fades out the mark of the field being edited, so no
						// tick or cross stays beside changed text.
						if(current_row==1)
						{
							if( modEditTxt==row1a2edittext)
							{
								if(row1a2editwrngimgView.getVisibility()==0)
									fadeInAnim(-1, 
											row1a2editwrngimgView, 
											1, 
											0, 
											(1), 
											0);
							}
							else if( modEditTxt==row1b2edittext)
							{
								if(row1b2editwrngimgView.getVisibility()==0)
									fadeInAnim(-1, 
											row1b2editwrngimgView, 
											1, 
											0, 
											(1), 
											0);
							}
						}
						
						
					}
				}
				else if(idSelected==R.id.imageViewEnter)
				{
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")));
					// Enter on a non-empty a field moves to b if b can still be edited, and
					// otherwise checks at once; on an empty a field it does nothing. Enter on b
					// checks whatever is there, even an empty value.
					if(modEditTxt==row1a2edittext )
					{
						if(row1a2edittext.getText().toString().length()>0)
						{
							if(row1b2edittext.isEnabled())
							{
								row1b2edittext.requestFocus();
								modEditTxt = row1b2edittext;
								cursorPos = modEditTxt.getSelectionStart();
								modStr = modEditTxt.getText().toString();
							}
							else {
								checkIdentity();
							}
						}
						
					}
					else if( modEditTxt==row1b2edittext )
					{
						checkIdentity();
					}
					else {
						// Reached only when modEditTxt is neither answer field.
						ToastUtil
								.showToast(
										getContext(),
										"Please enter all the value!",
										2);

					}
				}
				else{
					// Digit, letter and sign keys restore the normal key image and insert one
					// character.
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
					// Length cap: 4 characters once the text holds a minus or plus, otherwise 3.
					// e.g. "-24" may grow to 4 characters, while "624" is full. The cap is judged
					// on modStr from before this key.
					int keyTxt_N = 4;
					if(!modStr.contains("-") &&  !modStr.contains("+"))
					{
						keyTxt_N = 3;
					}
					if(modStr.length()<keyTxt_N && modEditTxt.isEnabled())
					{
						// Ids map to text: 1010 gives p, 1011 q, 1012 minus and 1013 r, and a
						// digit key gives id % 1000, e.g. 1005 gives "5". insertText returns the
						// new cursor position.
						cursorPos = MediaHelper.insertText(modEditTxt, idSelected==1010 ? "p" : (idSelected==1011 ? "q" : (idSelected==1012 ? "-" : (idSelected==1013 ? "r" : ""+(idSelected%1000)))), cursorPos);
					}    

					modStr = modEditTxt.getText().toString();
				}

				// Reformatting replaces the field's whole text, so the selection is then put back
				// at the end.
				formatExpression(modEditTxt);
				modEditTxt.setSelection(modEditTxt.getText().length());
			}
			return true;
		}
	}


	/**
	 * Rebuilds the field's text, swapping each letter x, y, z, p, q, r, a or b for a one-character
	 * copy carrying the italic typeface span; other characters stay plain. Each swap keeps the
	 * length, so the loop index stays in step with the builder. e.g. "-4" is unchanged, while "p2"
	 * italicises index 0.
	 */
	private static void formatExpression(EditText modEditTxt) {
		String strE = modEditTxt.getText().toString();
		SpannableStringBuilder strBuilder=new SpannableStringBuilder(strE);
		for(int i=0;i<strE.length();i++)
		{
			char temp = strBuilder.charAt(i);
			switch(temp)
			{
			case 'x':
				setSpannable("x");
				break;
			case 'y':
				setSpannable("y");
				break;
			case 'z':
				setSpannable("z");
				break;
			case 'p':
				setSpannable("p");
				break;
			case 'q':
				setSpannable("q");
				break;
			case 'r':
				setSpannable("r");
				break;
			case 'a':
				setSpannable("a");
				break;
			case 'b':
				setSpannable("b");
				break;
			default:
				continue;
			}
			// Uses the spanChar just built by setSpannable. The default case skips this line with
			// continue, so only the listed letters are replaced.
			strBuilder.replace(i, i+1, spanChar);
		}

		// The builder starts from the plain string, so earlier spans are dropped and the
		// formatting is rebuilt in full on every call.
		modEditTxt.setText(strBuilder);
	}

	/**
	 * Fills the static spanChar with let in the shared typeface; myTypeface must already be
	 * loaded.
	 */
	private static void setSpannable(String let) {
		spanChar = new SpannableString(let);
		spanChar.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	/**
	 * Handles the four identity rows. A press turns the current radio off; a release hides any
	 * message and the old row's mark, unlocks the fields on a first choice, and records the
	 * touched row's radio, mark and identity number.
	 */
	public class RuleTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(selRuleimgView!=null)
				{
					selRuleimgView.setBackground(radioOff);
				}
			}
			else if(event.getAction()==MotionEvent.ACTION_UP){
				if(msglayout.getVisibility()==0)
				{
					animSet(msglayout, 1, 0, 500, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				
				// The old row's mark fades out, so a new choice starts with no tick or cross
				// shown.
				if(selWrngimgView!=null)
				{
					if(selWrngimgView.getVisibility()==0)
					fadeInAnim(-1,
							selWrngimgView,
							1,
							0, 
							100, 
							0);
				}
				
				// selRuleimgView is null at start and after showNextStep or a passing check. The
				// first choice then makes keypadtoplayout unclickable and, on row 1, enables both
				// fields at full alpha.
				if(selRuleimgView==null)
				{
					keypadtoplayout.setClickable(false);
					if(current_row==1)
					{
						row1a2edittext.setAlpha(1);
						row1a2edittext.setEnabled(true);
						
						row1b2edittext.setAlpha(1);
						row1b2edittext.setEnabled(true);
					}
				}
				
				// Row to identity: apb2layout gives 1, amb2layout 2, apbamblayout 3 and xablayout
				// 4.
				if(v==apb2layout)
				{
					apb2imgview.setBackground(radioOn);
					selRuleimgView = apb2imgview;
					selWrngimgView = apb2wrngimgView;
					selectedIdentity=1;
				}
				else if(v==amb2layout)
				{
					amb2imgview.setBackground(radioOn);
					selRuleimgView = amb2imgview;
					selWrngimgView = amb2wrngimgView;
					selectedIdentity=2;
				}
				else if(v==apbamblayout)
				{
					apbambimgview.setBackground(radioOn);
					selRuleimgView = apbambimgview;
					selWrngimgView = apbambwrngimgView;
					selectedIdentity=3;
				}
				else if(v==xablayout)
				{
					xabimgview.setBackground(radioOn);
					selRuleimgView = xabimgview;
					selWrngimgView = xabwrngimgView;
					selectedIdentity=4;
				}



			}
			// Returning false leaves the event to the row view itself.
			return false;
		}

	}


	/**
	 * Touching an answer field makes it the keypad target. A press focuses it, hides the soft
	 * keyboard and draws the blue stroke. A release restores the normal stroke, hides any message,
	 * stores the field, its text and its selection start, and fades out both field marks.
	 */
	public class MyEditTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				drawRectWithStroke(v, Color.parseColor("#FFFFFF"), 
						etTxtDownClr, 1,
						highlighBoxRound);
			}
			else if(event.getAction()==MotionEvent.ACTION_UP){
				if(v  != null)
				{
					drawRectWithStroke(v, Color.parseColor("#FFFFFF"), 
							etTxtDownClr, 1,
							highlighBoxRound);

					drawRectWithStroke(v, etTxtNormClr, etTxtNormStrkClr, 1,
							highlighBoxRound);


					if(msglayout.getVisibility()==0)
					{
						animSet(msglayout, 1, 0, 500, 0, 0, 0, 0,
								MkWidgetUtil.getDpAsPerResolutionX(90));
					}
					
					// cursorPos is read from the field's current selection start, and later keypad
					// inserts and deletes work from it.
					EditText eT = (EditText)v;
					cursorPos = eT.getSelectionStart();
					modEditTxt = eT;
					modStr = modEditTxt.getText().toString();
					
					if(row1a2editwrngimgView.getVisibility()==0)
						fadeInAnim(-1, 
								row1a2editwrngimgView, 
								1, 
								0, 
								(1), 
								0);

					if(row1b2editwrngimgView.getVisibility()==0)
						fadeInAnim(-1, 
								row1b2editwrngimgView, 
								1, 
								0, 
								(1), 
								0);
					
					

				}
			
			}
			// Returning true consumes the touch, so the EditText's own touch handling does not
			// run.
			return true;
		}

	}


	/**
	 * Close button: pressed image on press, then the normal image and a message hide on release.
	 */
	public class CloseMsgTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				v.setBackground(msgCloseDownBtn);
			}
			else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackground(msgCloseNBtn);
				if(msglayout.getVisibility()==0)
				{
					animSet(msglayout, 1, 0, 500, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(90));
				}
			}
			return true;
		}

	}

	/**
	 * Sets a new GradientDrawable on v with fill color and a stroke of strkSize px in strKColor;
	 * the corner radius is set only when corner is positive.
	 */
	private void drawRectWithStroke(View v, 
			int color, 
			int strKColor, 
			int strkSize, 
			int corner) {
		GradientDrawable dsfds = EditTextUtil.createShape(color, 0);		
		if (corner > 0) {
			dsfds.setCornerRadius(corner);
		}
		dsfds.setStroke(strkSize, strKColor);
		v.setBackground(dsfds);
		
	}

	/**
	 * Like drawRectWithStroke without a stroke; here corner is applied even when it is 0.
	 */
	private void drawRoundRect(View v, 
			int color, 
			int corner) {
		GradientDrawable dsfds = EditTextUtil.createShape(color, 0);		
		dsfds.setCornerRadius(corner);
		v.setBackground(dsfds);
		
	}

	
	/**
	 * Fades vTar from alphaS to alphaD while moving it from (xS, yS) to (xD, yD), both over dur ms
	 * after delta ms. Callers show the message with alpha 0 to 1 and y from 90 scaled units to 0,
	 * and hide it with alpha 1 to 0 and y from 0 to 90, so it slides up in and down out.
	 */
	private void animSet(final View vTar, final float alphaS,
			final float alphaD, int dur, int delta, final float xS,
			final float xD, final float yS, final float yD) {

		AlphaAnimation anim1 = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(vTar,
				alphaS, alphaD);
		anim1.setDuration(dur);
		anim1.setStartOffset(delta);
		anim1.setFillAfter(true);

		TranslateAnimation moveY = new TranslateAnimation(xS, xD, yS, yD);
		moveY.setDuration(dur);
		AnimationSet st2 = ViewHelper
				.createDelayedAnimationSet(moveY, delta, true, true);

		// The fade and the move play together in one set started on vTar, and fillAfter keeps the
		// end state once the set finishes.
		android.support.v4.media.CommonHelper.setFillAfterAndAddBoth(st2, true, anim1, moveY);
		vTar.startAnimation(st2);

		// The listener is added after startAnimation; it still takes effect because a view
		// animation only begins on a later frame. When the move ends, the real visibility follows
		// alphaD, and that is what the getVisibility() tests elsewhere read.
		moveY.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				vTar.setVisibility(alphaD == 1 ? View.VISIBLE : View.INVISIBLE);

			}
		});
	}

	/**
	 * Height animation for a child of a LinearLayout: each frame sets the layout height to
	 * layHeight times the interpolated time. It disables both buttons while running, then
	 * re-enables them and scrolls to the bottom.
	 */
	public class ani extends Animation implements Animation.AnimationListener
	{
		public RelativeLayout ril1;
		public int layHeight, duration;
		public ani(RelativeLayout layout, int height, int duration)
		{
			this.ril1 = layout;
			this.layHeight = height;
			this.duration = duration;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{		
			// With linear timing, halfway through gives half of layHeight rounded down, e.g. 830
			// gives 415; the end gives the full value.
			int newH = (int)(layHeight*interpolatedTime);			
			// The cast needs ril1's parent to be a LinearLayout; any other parent throws
			// ClassCastException.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ril1.getLayoutParams();
			lp.height = newH; 
			ril1.setLayoutParams(lp);
			ril1.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			// Duration, fillAfter, the linear interpolator and the self listener are set here,
			// when the animation is first initialised, not in the constructor.
			super.initialize(width, height, parentWidth, parentHeight);
			initialHeight = actualHeight;			
			setDuration(duration);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			this.setAnimationListener(this);
		}

		/**
		 * Tells the framework that this animation changes layout bounds.
		 */
		@Override
		public boolean willChangeBounds(){
			return true;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			
			// The scroll is posted so it runs after the current frame, once the full height has
			// been laid out.
			myScrollView.post(new Runnable() {
		        @Override
		        public void run() {
		        	myScrollView.smoothScrollTo(0, myScrollView.getBottom());
		        }
		    });
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	/**
	 * Fades vTar between alphaS and alphaD (0 or 1) after delta ms. At the end vTar is VISIBLE if
	 * alphaD is 1, otherwise INVISIBLE. trig 12 chains fade-outs of the outline image and both buttons
	 * and disables the buttons; -1 chains nothing.
	 */
	private void fadeInAnim(final int trig, 
			final View vTar, 
			final int alphaS, 
			final int alphaD, 
			int dur, 
			int delta) {
		// fillAfter holds the end alpha until the listener sets the real visibility, which the
		// getVisibility() tests elsewhere read.
		Animation anim1 = new AlphaAnimation(alphaS, alphaD);
		anim1.setDuration(dur);
		anim1.setStartOffset(delta);
		anim1.setFillAfter(true);
		vTar.startAnimation(anim1);
		anim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(alphaD==1)
				{
					vTar.setVisibility(View.VISIBLE);
				}
				else{
					vTar.setVisibility(View.INVISIBLE);
				}
				
				// The chained calls pass -1, so the chain goes only one level deep.
				if(trig==12)
				{
					View picout = findViewById(R.id.outlineImgview);

					fadeInAnim(-1,
							picout,
							1,
							0, 
							100, 
							0);
					fadeInAnim(-1,
							showAnsBtn,
							1,
							0, 
							100, 
							0);
					fadeInAnim(-1,
							checkBtn,
							1,
							0, 
							100, 
							0);
					showAnsBtn.setEnabled(false);
					checkBtn.setEnabled(false);
					
				}
				
			}
		});	
	}

	/**
	 * Same target selection as the release path of MyEditTouchListener, for clicks that reach the
	 * field.
	 */
	public class EditTextClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			
			v.requestFocus();
			InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			EditText eT = (EditText)v;
			cursorPos = eT.getSelectionStart();
			modEditTxt = eT;
			modStr = modEditTxt.getText().toString();

		}
	}

	/**
	 * Shared by the check and answer buttons: a press draws the dark state, and a release restores
	 * it and runs that button's action.
	 */
	public class MyButtonTouchListener implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				if(v==showAnsBtn)
				{
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
				}
				else
				{
					drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
				}
				
			}
			else if (event.getAction()==MotionEvent.ACTION_UP)
			{
				if(v==showAnsBtn)
				{
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
				}
				else
				{
					drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
					checkIdentity();
				}
			}
			// Returning false lets the Button keep its own touch handling.
			return false;
		}
		
	}
	
}
