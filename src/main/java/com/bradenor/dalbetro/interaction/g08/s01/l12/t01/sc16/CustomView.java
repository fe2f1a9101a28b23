/*
 * Runs a step-by-step exercise in which the learner simplifies an expression, one row at a time,
 * by picking an identity from a panel of seven rule views and pressing a check button. The
 * constructor inflates the layout. loadContainer then binds and styles the views, and intro audio
 * plays while an upper overlay stays clickable. Touch listeners record the choice in shared
 * fields: selectedIdentity, thirdSelno, the selected panel view and its marker. checkIdentity
 * compares these with current_row and either grows the next row with the ani height animation or
 * slides in a message. showNextStep advances one row without checking, and after the sixth row
 * opens, the check controls fade out and are disabled.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc16;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Screen view whose progress lives in current_row, selectedIdentity and thirdSelno plus the
 * selected-view fields; the listeners, checkIdentity and showNextStep all read and reset these, so
 * a change to one path must keep the others in step.
 */
public class CustomView extends MSView {

	// context used for constructor
	private Context context;

	// Root container of xml
	private RelativeLayout rootContainer;

	// root container of t2sc
	private RelativeLayout upperlayout, firstrowlayout, secondrowlayout,
			thirdrowlayout, fourthrowlayout, fifthrowlayout, rightToppanallayout,
			sixthrowlayout;

	/**
	 * Lower parts of rows two to six; each fades in with a start offset while its row's height is
	 * still growing.
	 */
	private RelativeLayout secondrowlayoutdown, thirdrowlayoutdown,
			fourthrowlayoutdown, fifthrowlayoutdown, sixthrowlayoutdown;

	// all button
	private View ruleSelBut, rulewrngBtn;

	// all imageView for rules
	private ImageView amnIntoRuleImgview, amnDevideRuleImgview,
			ampowernruleImgview, ambIntoruleImgview, ambdevideruleImgview,
			a0ruleImgview, aminusmruleImgview;

	/**
	 * Markers, one per rule view in panel order; one is faded in beside a rule view when a check
	 * rejects that rule.
	 */
	private ImageView amnIntowrngimgView, amnDevidewrngimgView,
			ampowernwrngimgView, abmintowrngimgView, abmdevidewrngimgView,
			a0wrngimgView, aminusmwrngimgView;

	/**
	 * Message box that slides in from 90 scaled dp below while fading. Its visibility, set when
	 * the slide ends, decides whether a check shows a message or marks the chosen rule.
	 */
	private RelativeLayout msglayout;
	/**
	 * Text of the message box; it is set before each slide-in, and on rows two and three the
	 * reminder for identity 7 is appended to it.
	 */
	private TextView msgtxtview;

	// textView of upperpart
	private TextView textView1;


	// scroll view
	private ScrollView stepScrollView;

	// color for rules imageView
	private int ruleBackColor = Color.parseColor("#FFFFFF"),
			ruleStrokeColor = Color.parseColor("#EEEEEE");

	/**
	 * Rule view fill while a finger is down, and after it is lifted; the lifted fill marks the
	 * current choice until a check or a step clears it.
	 */
	private int ruleTDownColor = Color.parseColor("#2DEAFF"), ruleSelColor = Color
			.parseColor("#D4D4D4");

	// colors for hintTextview
	private int textSelColor = Color.parseColor("#F1BECF"),
			textBackColor = Color.parseColor("#8f8f8f");

	// color used for HintImage and other
	private int highlightColor = Color.parseColor("#F1BECF");

	// corner for button and textView
	private int textRound = MkWidgetUtil.getDpAsPerResolutionX(16);

	// corner radius for hint imageView
	private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);

	// hintTextView
	private TextView row1HintTxtView, row2HintTxtView,
			row4HintTxtView, row5HintTxtView;
	
	/**
	 * Row three's hint is an image rather than text; it is hidden once row three is passed.
	 */
	private ImageView row3HintImgView;

	// hint imageView
	private ImageView row1HImg, row2HImg, row3HImg, row4HImg, row5HImg;

	// upper expression imageview for each row
	private ImageView firstExpimgview, secExpimgview, thirdExpimgview,
			fourthExpimgview, fifthExpimgview, sixthExpimgview;

	// identity imageview for each row
	private ImageView secidImgview, thirdidImgview, fourthidImgview,
			fifthidImgview, sixthidImgview;

	// two buttons for showAnswer and check
	private Button showAnsBtn, checkBtn;

	/**
	 * The three term buttons of row three; pressing one sets thirdSelno to 1, 2 or 3, and only 3
	 * is accepted by checkIdentity.
	 */
	private Button thirdnum1btn, thirddeno1btn, thirddeno2btn;

	/**
	 * Markers beside the three term buttons. The first two get crossBitmap and the third gets
	 * tickBitmap, so the marker a check shows tells which kind of term was picked.
	 */
	private ImageView thirdnum1wrngbtn, thirddeno1wrngbtn, thirddeno2wrngbtn;

	/**
	 * initialHeight is copied from actualHeight each time an ani animation is initialized.
	 */
	public int actualHeight, initialHeight;

	/**
	 * Loaded once in loadContainer; the same drawable instance is set as background on several
	 * marker views.
	 */
	private BitmapDrawable crossBitmap, tickBitmap;

	/**
	 * Inflates the screen layout with no parent and adds it to this view. loadContainer must run
	 * before playMyAudio, because the audio completion listener fades upperlayout, which
	 * loadContainer looks up.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l12_t02_sc08, null);
		addView(rootContainer);
		// loading image and other
		this.loadContainer();
		// playing audio
		playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
		MediaHelper.triggerRedraw();
		// On screen destroy, this view's resources are disposed and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	// load image and do others work
	private void loadContainer() {
		// Both marker images are loaded before any view is bound, since the marker views below
		// take these two drawables.
		crossBitmap = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_19"));
		tickBitmap = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_20"));
		textView1 = (TextView) findViewById(R.id.textView1);
		Typeface tf = Typeface.createFromAsset(getResources().getAssets(),
				"font/Dustismo_Roman_Italic.ttf");
		// Span indices count from 0. In the second sentence, index 54 is the letter a and index 60
		// is the letter b.
		SpannableString styledText = new SpannableString("Find the value of this expression. In the identities, a and b represent non-zero integers.");
		// Bold covers indices 0 to 34, which is the first sentence plus its trailing space; the
		// end index 35 is exclusive.
		styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, 35,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Only the single letters a (54 to 55) and b (60 to 61) are drawn in the asset font.
		styledText.setSpan(new CustomTypefaceSpan("sans-serif", tf), 54, 55,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new CustomTypefaceSpan("sans-serif", tf), 60, 61,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Everything from index 35 to the end, the second sentence, is drawn in white.
		styledText.setSpan(new ForegroundColorSpan(Color.WHITE), 35,
				styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView1.setText(styledText);
		// setting rule imageView's

		this.findViewById(R.id.amnIntoRuleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_01")));

		this.findViewById(R.id.amnDevideRuleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_02")));

		this.findViewById(R.id.ampowernruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_03")));

		this.findViewById(R.id.ambIntoruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_04")));

		this.findViewById(R.id.ambdevideruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_05")));

		this.findViewById(R.id.a0ruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_06")));

		this.findViewById(R.id.aminusmruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_07")));
		
		// for RuleImageView

		amnIntoRuleImgview = (ImageView) this
				.findViewById(R.id.amnIntoRuleImgview);
		// Each rule view starts with the unselected fill, a 1 px stroke and square corners; the
		// same look is restored when a selection is cleared after a step.
		drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		amnDevideRuleImgview = (ImageView) this
				.findViewById(R.id.amnDevideRuleImgview);
		drawRectWithStroke(amnDevideRuleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		amnDevideRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ampowernruleImgview = (ImageView) this
				.findViewById(R.id.ampowernruleImgview);
		drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambIntoruleImgview = (ImageView) this
				.findViewById(R.id.ambIntoruleImgview);
		drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambdevideruleImgview = (ImageView) this
				.findViewById(R.id.ambdevideruleImgview);
		drawRectWithStroke(ambdevideruleImgview, ruleBackColor,
				ruleStrokeColor, 1, 0);
		ambdevideruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		a0ruleImgview = (ImageView) this.findViewById(R.id.a0ruleImgview);
		drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		aminusmruleImgview = (ImageView) this
				.findViewById(R.id.aminusmruleImgview);
		drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		// for rows
		firstrowlayout = (RelativeLayout) this
				.findViewById(R.id.firstrowlayout);

		secondrowlayout = (RelativeLayout) this
				.findViewById(R.id.secondrowlayout);

		thirdrowlayout = (RelativeLayout) this
				.findViewById(R.id.thirdrowlayout);

		fourthrowlayout = (RelativeLayout) this
				.findViewById(R.id.fourthrowlayout);

		fifthrowlayout = (RelativeLayout) this
				.findViewById(R.id.fifthrowlayout);

		sixthrowlayout = (RelativeLayout) this
				.findViewById(R.id.sixrowlayout);

		// for buttons
		checkBtn = (Button) this.findViewById(R.id.checkBtn);
		// The check button uses stroke width 2 and textRound corners. MyButtonTouchListener
		// redraws it with these same values on release, so a change here must be copied there.
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"),
				Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsBtn = (Button) this.findViewById(R.id.showAnsBtn);
		// The show-answer button is a white rounded box with no stroke; its press colours are
		// swapped in MyButtonTouchListener.
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

		// hint text and image initialisation for line 1 to line 5
		row1HintTxtView = (TextView) this.findViewById(R.id.textView3);
		// Hint boxes for rows one, two, four and five are text views; each is hidden as its row is
		// passed.
		drawRoundRect(row1HintTxtView, textBackColor, textRound);

		row2HintTxtView = (TextView) this.findViewById(R.id.textView4);
		drawRoundRect(row2HintTxtView, textBackColor, textRound);

		row3HintImgView = (ImageView) this.findViewById(R.id.row3HintImgView);
		row3HintImgView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_21")));

		row4HintTxtView = (TextView) this.findViewById(R.id.textView6);
		drawRoundRect(row4HintTxtView, textBackColor, textRound);

		row5HintTxtView = (TextView) this.findViewById(R.id.textView7);
		drawRoundRect(row5HintTxtView, textBackColor, textRound);

		// The highlight boxes row1HImg to row5HImg are only styled here; no other method in this
		// class changes them.
		row1HImg = (ImageView) this.findViewById(R.id.imageView2);
		drawRoundRect(row1HImg, highlightColor, highlighBoxRound);

		firstExpimgview = (ImageView) this
				.findViewById(R.id.firstExpimgview);
		firstExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_08")));

		secidImgview = (ImageView) findViewById(R.id.secidImgview);
		secidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_09")));

		secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
		secExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_10")));

		row2HImg = (ImageView) this.findViewById(R.id.imageView3);
		drawRoundRect(row2HImg, highlightColor, highlighBoxRound);

		thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
		thirdidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_11")));

		row3HImg = (ImageView) this.findViewById(R.id.imageView4);
		drawRoundRect(row3HImg, highlightColor, highlighBoxRound);

		thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
		thirdExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_12")));

		// Row-three term buttons have a white fill and a grey 1 px stroke.
		// RowThreebutTouchListener restores this look on the previously pressed button.
		thirdnum1btn = (Button) findViewById(R.id.thirdnum1btn);
		drawRectWithStroke(thirdnum1btn, Color.parseColor("#FFFFFF"),
				Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
		thirdnum1btn.setOnTouchListener(new RowThreebutTouchListener());

		thirdnum1wrngbtn = (ImageView) findViewById(R.id.thirdnum1wrngbtn);
		thirdnum1wrngbtn.setBackground(crossBitmap);

		thirddeno1btn = (Button) findViewById(R.id.thirddeno1btn);
		drawRectWithStroke(thirddeno1btn, Color.parseColor("#FFFFFF"),
				Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
		thirddeno1btn.setOnTouchListener(new RowThreebutTouchListener());

		thirddeno2btn = (Button) findViewById(R.id.thirddeno2btn);
		drawRectWithStroke(thirddeno2btn, Color.parseColor("#FFFFFF"),
				Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
		thirddeno2btn.setOnTouchListener(new RowThreebutTouchListener());

		thirddeno1wrngbtn = (ImageView) findViewById(R.id.thirddeno1wrngbtn);
		thirddeno1wrngbtn.setBackground(crossBitmap);

		thirddeno2wrngbtn = (ImageView) findViewById(R.id.thirddeno2wrngbtn);
		// The third term's marker uses tickBitmap, the image for the accepted term; the other two
		// use crossBitmap.
		thirddeno2wrngbtn.setBackground(tickBitmap);

		fourthidImgview = (ImageView) findViewById(R.id.fourthidImgview);
		fourthidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_13")));

		row4HImg = (ImageView) this.findViewById(R.id.imageView5);
		drawRoundRect(row4HImg, highlightColor, highlighBoxRound);

		fourthExpimgview = (ImageView) findViewById(R.id.fourthExpimgview);
		fourthExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_14")));

		fifthidImgview = (ImageView) findViewById(R.id.fifthidImgview);
		fifthidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_15")));

		row5HImg = (ImageView) this.findViewById(R.id.imageView6);
		drawRoundRect(row5HImg, highlightColor, highlighBoxRound);

		fifthExpimgview = (ImageView) findViewById(R.id.fifthExpimgview);
		fifthExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_16")));

		sixthidImgview = (ImageView) findViewById(R.id.sixthidImgview);
		sixthidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_17")));

		sixthExpimgview = (ImageView) findViewById(R.id.sixthExpimgview);
		sixthExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_18")));

		// Every rule marker shares the crossBitmap drawable.
		amnIntowrngimgView = (ImageView) findViewById(R.id.amnIntowrngimgView);
		amnIntowrngimgView.setBackground(crossBitmap);

		amnDevidewrngimgView = (ImageView) findViewById(R.id.amnDevidewrngimgView);
		amnDevidewrngimgView.setBackground(crossBitmap);

		ampowernwrngimgView = (ImageView) findViewById(R.id.ampowernwrngimgView);
		ampowernwrngimgView.setBackground(crossBitmap);

		abmintowrngimgView = (ImageView) findViewById(R.id.abmintowrngimgView);
		abmintowrngimgView.setBackground(crossBitmap);

		abmdevidewrngimgView = (ImageView) findViewById(R.id.abmdevidewrngimgView);
		abmdevidewrngimgView.setBackground(crossBitmap);

		a0wrngimgView = (ImageView) findViewById(R.id.a0wrngimgView);
		a0wrngimgView.setBackground(crossBitmap);

		aminusmwrngimgView = (ImageView) findViewById(R.id.aminusmwrngimgView);
		aminusmwrngimgView.setBackground(crossBitmap);

		this.findViewById(R.id.imageView1).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_18_12")));

		// Message box and its text; checkIdentity and the touch listeners slide the box in and out
		// with animSet.
		msglayout = (RelativeLayout) this.findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_11")));
		msgtxtview = (TextView) this.findViewById(R.id.msgtxtview);
		// right layout
		rightToppanallayout = (RelativeLayout) this
				.findViewById(R.id.rightToppanallayout);
		// scroll view
		stepScrollView = (ScrollView) this.findViewById(R.id.scrollView1);
		// Lower layouts of rows two to six, faded in by the step code after their row grows.
		secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
		fourthrowlayoutdown = (RelativeLayout) findViewById(R.id.fourthrowlayoutdown);
		fifthrowlayoutdown = (RelativeLayout) findViewById(R.id.fifthrowlayoutdown);
		sixthrowlayoutdown = (RelativeLayout) findViewById(R.id.sixthrowlayoutdown);
		// upperlayout stays clickable until the intro audio completes; the completion listener
		// then fades it out and clears the flag.
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		upperlayout.setClickable(true);
	}

	// row number i.e. step
	private int current_row = 1, selectedIdentity = 0, thirdSelno = 0;

	// function show next step i.e to show second step to last step
	private void showNextStep() {
		// check messageLayout visibility
		if (msglayout.getVisibility() == View.VISIBLE) {
			// Hides an open message by sliding it down 90 scaled dp while fading it out.
			animSet(msglayout, 1.0f, 0.0f, 500, 0, (float) 0.0,
					(float) 0.0, (float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90));
		}
		// check current row and perform function according
		if (current_row == 1) {
			// Row one to two: the second row grows from 0 to 210 scaled dp in 400 ms, and its
			// lower part fades in over 600 ms after a 400 ms offset. The answer path in
			// checkIdentity does the same with a 500 ms offset.
			ani heightAnim = new ani(
					secondrowlayout,
					MkWidgetUtil.getDpAsPerResolutionX(210));
			secondrowlayout.startAnimation(heightAnim);
			fadeInAnim(11, secondrowlayoutdown,
					0, 1, 600,
					400);
			row1HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 2;
		} else if (current_row == 2) {
			ani heightAnim = new ani(
					thirdrowlayout,
					MkWidgetUtil.getDpAsPerResolutionX(220));
			thirdrowlayout.startAnimation(heightAnim);
			fadeInAnim(11, thirdrowlayoutdown,
					0, 1, 600,
					400);
			// Entering row three fades in the right panel and makes it clickable; it is faded out
			// again on leaving row three or when a term button is lifted.
			current_row = 3;
			// fadein right pannal
			fadeInAnim(-1, rightToppanallayout,
					0, 1, 200, 0);
			row2HintTxtView.setVisibility(View.INVISIBLE);
			rightToppanallayout.setClickable(true);
		} else if (current_row == 3) {
			// fadeout the rightpannal if visible
			if (rightToppanallayout.getVisibility() == View.VISIBLE) {
				// Leaving row three fades the panel only while it is still visible, so a panel
				// already hidden by a term press is not faded a second time.
				fadeInAnim(-1, rightToppanallayout,
						1, 0, 100,
						0);
				rightToppanallayout.setClickable(false);
			}

			ani heightAnim = new ani(
					fourthrowlayout,
					MkWidgetUtil.getDpAsPerResolutionX(210));
			fourthrowlayout.startAnimation(heightAnim);
			fadeInAnim(11, fourthrowlayoutdown,
					0, 1, 600,
					400);
			row3HintImgView.setVisibility(View.INVISIBLE);
			current_row = 4;
		} else if (current_row == 4) {
			ani heightAnim = new ani(
					fifthrowlayout,
					MkWidgetUtil.getDpAsPerResolutionX(190));
			fifthrowlayout.startAnimation(heightAnim);
			fadeInAnim(11, fifthrowlayoutdown,
					0, 1, 600,
					400);
			row4HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 5;
		} else if (current_row == 5) {
			ani heightAnim = new ani(
					sixthrowlayout,
					MkWidgetUtil.getDpAsPerResolutionX(160));
			sixthrowlayout.startAnimation(heightAnim);
			// Row six uses code 12. When its lower part finishes fading in, the outline,
			// show-answer and check controls fade out and the two buttons are disabled.
			fadeInAnim(12, sixthrowlayoutdown,
					0, 1, 600,
					400);
			row5HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 6;
		}
		// check panalbutbut selected or not if selected then unselect it
		if (panalbutsel != null) {
			// Clears any selection in the same way a successful check does, so the next row starts
			// with no identity chosen and no marker showing.
			drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1,
					0);
		}
		panalbutsel = null;
		// check panalwrngcrosssel visibility
		if (panalwrngcrossSel != null
				&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
			fadeInAnim(-1, panalwrngcrossSel,
					1, 0, 100, 0);
		}
		panalwrngcrossSel = null;
		// make select identity to zero
		selectedIdentity = 0;
		// and ruleselect button or reset
		ruleSelBut = null;
		rulewrngBtn = null;
	}

	// rulePanel preSel
	private View rowThreepreButSel = null, panalPreSel = null,
			panalwrngcrossSel = null, panalbutsel = null;

	public class RuleButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// check panalselected
				if (panalPreSel != null && panalPreSel != v) {
					// A press on a different rule view first restores the previously selected one;
					// a second press on the same view skips this.
					drawRectWithStroke(panalPreSel, ruleBackColor,
							ruleStrokeColor, 1, highlighBoxRound);
				}
				// change the imageview bg of touch button
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
				break;
			case MotionEvent.ACTION_UP:
				// On lift the view keeps the selected fill and is remembered as panalPreSel, so
				// the next press on another rule view restores this one.
				drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
				panalPreSel = v;
				checkRule(v);
				break;
			default:
				break;
			}
			return true;
		}
	}

	// panal but selected
	private void checkRule(View v) {
		MediaHelper.playSfx();
		// check Msglayoutvisible or not
		if (msglayout.getVisibility() == View.VISIBLE) {
			animSet(msglayout, 1.0f, 0.0f, 500, 0, (float) 0.0,
					(float) 0.0, (float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90));
		}
		// The marker recorded here is not shown yet; MyButtonTouchListener fades it in only after
		// a failed check.
		ImageView worngBtn = null, rulBt = null;
		if (v == amnIntoRuleImgview) {
			panalbutsel = amnIntoRuleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = amnIntowrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 1;
			rulBt = amnIntoRuleImgview;
		} else if (v == amnDevideRuleImgview) {
			panalbutsel = amnDevideRuleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = amnDevidewrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 2;
			rulBt = amnDevideRuleImgview;
		} else if (v == ampowernruleImgview) {
			panalbutsel = ampowernruleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = ampowernwrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 3;
			rulBt = ampowernruleImgview;
		} else if (v == ambIntoruleImgview) {
			panalbutsel = ambIntoruleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = abmintowrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 4;
			rulBt = ambIntoruleImgview;
		} else if (v == ambdevideruleImgview) {
			panalbutsel = ambdevideruleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = abmdevidewrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 5;
			rulBt = ambdevideruleImgview;
		} else if (v == a0ruleImgview) {
			panalbutsel = a0ruleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = a0wrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 6;
			rulBt = a0ruleImgview;
		} else if (v == aminusmruleImgview) {
			panalbutsel = aminusmruleImgview;
			// check panalWrngCrossSelected not null or not
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel,
						1, 0, 100, 0);
			}
			worngBtn = aminusmwrngimgView;
			panalwrngcrossSel = worngBtn;
			selectedIdentity = 7;
			rulBt = aminusmruleImgview;
		} else {
			return;
		}
		// Both are read by the check button's release handler, which outlines this rule view in
		// red and shows its marker when the check fails.
		ruleSelBut = rulBt;
		rulewrngBtn = worngBtn;
	}

	// checks the selected identity against the current step
	private boolean checkIdentity() {
		// Row three needs a term before an identity: with no term the message asks for one, and
		// any term other than 3 is rejected before selectedIdentity is read. Each message branch
		// slides the box in only when it is hidden, and then falls through to the final false.
		if (thirdSelno == 0 && current_row == 3) {
			msgtxtview.setText("You have not selected any numerator or denominator.");
			if (msglayout.getVisibility() == View.INVISIBLE) {
				animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
						(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
			} else {
				return false;
			}
		} else if (current_row == 3 && thirdSelno != 3) {
			msgtxtview
					.setText("That is incorrect. Tap the correct numerator or denominator.");
			if (msglayout.getVisibility() == View.INVISIBLE) {
				animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
						(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
			} else {
				return false;
			}

		}
		else if (selectedIdentity != 0) {
			// Accepted identity per row: 5 on rows one and two, 2 on rows three and four, 7 on row
			// five. For example, row four with identity 2 grows the fifth row to 190 scaled dp,
			// sets current_row to 5 and returns true.
			if (current_row == 1) {
				if (selectedIdentity == 5)
				{
					ani heightAnim = new ani(
							secondrowlayout,
							MkWidgetUtil.getDpAsPerResolutionX(210));
					secondrowlayout.startAnimation(heightAnim);
					fadeInAnim(11, secondrowlayoutdown,
							0, 1,
							600, 500);
					row1HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 2;
					selectedIdentity = 0;
					return true;
				} else {
					// Identity 7 gets an extra reminder that a and b are integers.
					if (selectedIdentity == 7)
						msgtxtview
								.setText("That is incorrect. Tap the correct identity. Remember that a and b represent integers.");
					else
						msgtxtview
								.setText("That is incorrect. Tap the correct identity.");
					if (msglayout.getVisibility() == View.INVISIBLE) {
						// show message
						animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
								(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
					} else {
						return false;
					}
				}
			} else if (current_row == 2) {
				// Row two also accepts identity 5. Passing it opens row three and fades in the
				// right panel with a 200 ms fade.
				if (selectedIdentity == 5) {
					ani heightAnim = new ani(
							thirdrowlayout,
							MkWidgetUtil.getDpAsPerResolutionX(220));
					thirdrowlayout.startAnimation(heightAnim);
					fadeInAnim(11, thirdrowlayoutdown,
							0, 1,
							600, 500);
					row2HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 3;
					selectedIdentity = 0;
					// fadein right pannalrelative layout
					fadeInAnim(11, rightToppanallayout,
							0, 1,
							200, 0);
					rightToppanallayout.setClickable(true);
					return true;
				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity.");
					if (selectedIdentity == 7)
						msgtxtview
								.append(" Remember that a and b represent integers.");

					if (msglayout.getVisibility() == View.INVISIBLE) {
						// show message
						animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
								(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
					} else {
						return false;
					}

				}
			} else if (current_row == 3) {
				// On row three, identity 2 is the accepted rule, and the term choice decides which
				// message or step follows.
				if (selectedIdentity == 2) 
				{

					if (thirdSelno != 3)
					{
						msgtxtview
								.setText("Choose term(s) that can cancel or combine with other terms and simplify the expression in the next step.");
						if (msglayout.getVisibility() == View.INVISIBLE) {
							// show message
							animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
									(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90),
									(float) 0.0);
						}
						return true;
					} else {
						// fade out layout if visible
						if (rightToppanallayout.getVisibility() == View.VISIBLE) {
							fadeInAnim(-1,
									rightToppanallayout,
									1,
									0, 100, 0);
							rightToppanallayout.setClickable(false);
						}
						// Passing row three hides the right panel if it is still shown, then grows
						// the fourth row to 210 scaled dp and hides row three's hint image.
						ani heightAnim = new ani(
								fourthrowlayout,
								MkWidgetUtil.getDpAsPerResolutionX(210));
						fourthrowlayout.startAnimation(heightAnim);
						fadeInAnim(11, fourthrowlayoutdown,
								0, 1,
								600, 500);
						row3HintImgView.setVisibility(View.INVISIBLE);
						current_row = 4;
						selectedIdentity = 0;
						return true;
					}
				} 
				else 
				{
					if (selectedIdentity == 5 && thirdSelno == 2) {
						msgtxtview
								.setText("These terms have already been simplified in a previous step.");
						if (msglayout.getVisibility() == View.INVISIBLE) {
							// show message
							animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
									(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90),
									(float) 0.0);
						}
						return true;
					} else {
						msgtxtview
								.setText("That is incorrect. Tap the correct identity.");
						if (selectedIdentity == 7)
							msgtxtview
									.append(" Remember that a and b represent integers.");

						if (msglayout.getVisibility() == View.INVISIBLE) {
							// show message
							animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
									(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90),
									(float) 0.0);
						} else {
							return false;
						}
					}
				}
			} else if (current_row == 4) {
				if (selectedIdentity == 2) {
					ani heightAnim = new ani(
							fifthrowlayout,
							MkWidgetUtil.getDpAsPerResolutionX(190));
					fifthrowlayout.startAnimation(heightAnim);
					fadeInAnim(11, fifthrowlayoutdown,
							0, 1,
							600, 500);
					row4HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 5;
					selectedIdentity = 0;
					return true;
				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity. ");
					if (msglayout.getVisibility() == View.INVISIBLE) {
						// show message
						animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
								(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
					} else {
						return false;
					}
				}
			} else if (current_row == 5) {
				// Row five accepts identity 7. Code 12 on the sixth row's lower part disables the
				// check controls once it has faded in.
				if (selectedIdentity == 7) {
					ani heightAnim = new ani(
							sixthrowlayout,
							MkWidgetUtil.getDpAsPerResolutionX(160));
					sixthrowlayout.startAnimation(heightAnim);
					fadeInAnim(12, sixthrowlayoutdown,
							0, 1,
							600, 500);
					row5HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 6;
					selectedIdentity = 0;
					return true;
				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity. ");
					if (msglayout.getVisibility() == View.INVISIBLE) {
						// show message
						animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
								(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
					} else {
						return false;
					}

				}
			}
		} else {
			// Reached when no identity is chosen. Outside row 3, or once the accepted row 3 term is
			// picked, the message asks for an identity.
			if (current_row != 3 || thirdSelno == 3) {
				msgtxtview.setText("You have not selected any identity.");
			} else {
				msgtxtview
						.setText("That is incorrect. Tap the correct numerator or denominator.");
			}
			// The message only slides in while hidden. If it is already up, false is returned so
			// that the caller outlines the chosen rule instead.
			if (msglayout.getVisibility() == View.INVISIBLE) {
				// show message
				animSet(msglayout, 0.0f, 1.0f, 500, 0, (float) 0.0,
						(float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90), (float) 0.0);
			} else {
				return false;
			}
		}
		return false;
	}

	public class MyButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Show-answer swaps to white text on a blue box while pressed; the check button
				// darkens its green fill and stroke.
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
				} else {
					drawRectWithStroke(v, Color.parseColor("#317534"),
							Color.parseColor("#275E2A"), 2, textRound);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					// Show-answer skips the check and advances one row through showNextStep.
					showNextStep();
				} else {
					drawRectWithStroke(v, Color.parseColor("#43A047"),
							Color.parseColor("#368139"), 2, textRound);
					boolean changColor=true;
					// The row is read before checkIdentity, because a correct answer moves
					// current_row on and the test below is about the row that was checked.
					int checkedRow = current_row;
					boolean checkflag = checkIdentity();
					// On row three with a term other than 3, the rule panel is left untouched,
					// because the term is what was rejected.
					if (checkedRow == 3 && thirdSelno != 3)
					{
						changColor=false;
					}
					if(changColor)
					{
						// A false result outlines the chosen rule in red and fades in its marker;
						// with no rule chosen, ruleSelBut is null and nothing is marked.
						if (!checkflag) {
							if (ruleSelBut != null) {
								drawRectWithStroke(ruleSelBut,
										Color.parseColor("#00000000"),
										Color.parseColor("#F44336"), 2, 0);
								fadeInAnim(-1, rulewrngBtn,
										0,
										1, 200, 0);
							}
						} else {
							// remove border color
							if (panalbutsel != null) {
								// A true result clears the choice in the same way showNextStep
								// does.
								drawRectWithStroke(panalbutsel, ruleBackColor,
										ruleStrokeColor, 1, 0);
							}
							panalbutsel = null;
							// remove wrong img if visible
							if (panalwrngcrossSel != null
									&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
								fadeInAnim(-1,
										panalwrngcrossSel,
										1,
										0, 100, 0);
							}
							panalwrngcrossSel = null;

							// reset panal preSel or selected
							selectedIdentity = 0;
							ruleSelBut = null;
							rulewrngBtn = null;

						}
					}
					// check row second press
					if (thirddeno2btn.isEnabled()) {
						// Term markers are shown only while the term buttons are still enabled.
						// For example, thirdSelno 2 fades in the second marker, while 3 fades in
						// the third and disables all three buttons, so row three's term can no
						// longer change.
						if (thirdSelno == 1) {
							fadeInAnim(-1, thirdnum1wrngbtn,
									0,
									1, 50, 0);
						} else if (thirdSelno == 2) {
							fadeInAnim(-1, thirddeno1wrngbtn,
									0,
									1, 50, 0);
						} else if (thirdSelno == 3) {
							fadeInAnim(-1, thirddeno2wrngbtn,
									0,
									1, 50, 0);
							thirdnum1btn.setEnabled(false);
							thirddeno1btn.setEnabled(false);
							thirddeno2btn.setEnabled(false);
						}
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	}

	public class RowThreebutTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A term press first slides away any open message.
				if (msglayout.getVisibility() == View.VISIBLE) {
					animSet(msglayout, 1.0f, 0.0f, 500, 0, (float) 0.0,
							(float) 0.0, (float) 0.0, (float) MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				if (rowThreepreButSel != null) {
					drawRectWithStroke(rowThreepreButSel,
							Color.parseColor("#FFFFFF"),
							Color.parseColor("#8f8f8f"), 1, highlighBoxRound);
				}
				rowThreepreButSel = v;
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1,
						highlighBoxRound);
				break;
			case MotionEvent.ACTION_UP:
				drawRectWithStroke(v, Color.parseColor("#FFFFFF"),
						textSelColor, 3, highlighBoxRound);
				// check red button if visible
				if (thirdnum1wrngbtn.getVisibility() == View.VISIBLE) {
					// Only the first visible term marker, in button order, is faded out, because
					// the chain stops at the first match.
					fadeInAnim(-1, thirdnum1wrngbtn,
							1, 0,
							100, 0);
				} else if (thirddeno1wrngbtn.getVisibility() == View.VISIBLE) {
					fadeInAnim(-1, thirddeno1wrngbtn,
							1, 0,
							100, 0);
				} else if (thirddeno2wrngbtn.getVisibility() == View.VISIBLE) {
					fadeInAnim(-1, thirddeno2wrngbtn,
							1, 0,
							100, 0);
				}
				// check if rightlayout visible
				if (rightToppanallayout.getVisibility() == View.VISIBLE) {
					// Lifting a term button hides the right panel and makes it non-clickable.
					fadeInAnim(-1, rightToppanallayout,
							1, 0,
							100, 0);
					rightToppanallayout.setClickable(false);
				}
				// thirdSelno is reset first, so a view that is none of the three buttons leaves it
				// at 0. Returning false leaves the gesture to the button's own handling.
				thirdSelno = 0;
				if (v == thirdnum1btn)
					thirdSelno = 1;
				else if (v == thirddeno1btn)
					thirdSelno = 2;
				else if (v == thirddeno2btn)
					thirdSelno = 3;
				else
					return false;
				break;
			default:
				break;
			}
			return false;
		}
	}

	// height animation
	public class ani extends Animation implements
			Animation.AnimationListener {
		/**
		 * Row being grown, and its final height in pixels as returned by getDpAsPerResolutionX.
		 */
		public RelativeLayout ril1;
		public int layHeight;

		public ani(RelativeLayout ril1, int layHeight) {
			this.ril1 = ril1;
			this.layHeight = layHeight;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			// Settings are applied in initialize, which runs as the animation starts: 400 ms,
			// linear timing, end state kept, and this object as its own listener.
			super.initialize(width, height, parentWidth, parentHeight);
			initialHeight = actualHeight;
			setDuration(400);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			setAnimationListener(this);

		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Height grows linearly from 0. For example, layHeight 210 at interpolatedTime 0.5
			// gives 105. The cast requires the row's layout params to be LinearLayout ones, or a
			// ClassCastException is thrown.
			int newHeight = (int) (layHeight * interpolatedTime);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ril1
					.getLayoutParams();
			params.height = newHeight;
			ril1.setLayoutParams(params);
			ril1.requestLayout();
		}

		/**
		 * Tells the framework that this animation changes layout bounds.
		 */
		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// Both buttons stay off while a row grows, so a further check or show-answer cannot
			// start another step midway.
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			// Scrolling is posted so that it runs after the new height has been laid out, bringing
			// the newly opened row into view.
			stepScrollView.post(new Runnable() {
				@Override
				public void run() {
					stepScrollView.scrollTo(0,
							stepScrollView.getBottom());
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	// fadeIn Animation
	private void fadeInAnim(final int what, final View view, final int from,
			final int to, int dur, int offset) {
		// from and to are 0 or 1 at every call here and are used as float alphas; fill-after keeps
		// the final alpha once the animation is done.
		final Animation ano = new AlphaAnimation(from, to);
		ano.setDuration(dur);
		ano.setStartOffset(offset);
		ano.setFillAfter(true);
		view.startAnimation(ano);
		ano.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The end listener sets the final visibility; a to other than 1 hides the view and
				// leaves it GONE.
				if (to == 1) {// for showing imageview
					view.setVisibility(View.VISIBLE);
				} else {// for hidding imageview
					view.setVisibility(View.INVISIBLE);
					view.setVisibility(View.GONE);
				}
				// Code 12 is the only value with extra work; codes 11, 1 and -1 behave the same.
				// On row six its button disable runs after ani has re-enabled the buttons (400 ms
				// against 600 + 400 or 500 ms), so the buttons stay disabled.
				if (what == 12) {// for last identity
					fadeInAnim(-1, findViewById(R.id.outlineImgview),
							1, 0,
							100, 0);
					fadeInAnim(-1, showAnsBtn, 1,
							0, 100, 0);
					fadeInAnim(-1, checkBtn, 1,
							0, 100, 0);
					showAnsBtn.setEnabled(false);
					checkBtn.setEnabled(false);
				}
			}
		});
	}

	// function to draw rounded
	private void drawRoundRect(View v, int fillColor, int trRadi) {
		// Sets a fill-only shape with the given corner radius in px; it is used for boxes that
		// need no border.
		GradientDrawable gdd = EditTextUtil.createShape(fillColor, 0);
		gdd.setCornerRadius(trRadi);
		v.setBackground(gdd);
	}

	// function to draw stroke
	private void drawRectWithStroke(View v, int fillColor, int strokeColor,
			int stroWid, int trRadi) {
		GradientDrawable gdd = EditTextUtil.createShape(fillColor, 0);
		// A radius of 0 leaves square corners, which is how rule views are drawn.
		if (trRadi > 0) {
			gdd.setCornerRadius(trRadi);
		}
		gdd.setStroke(stroWid, strokeColor);
		v.setBackground(gdd);
	}

	// playaudio
	private void playMyAudio(final int what, final String Str, final int dur) {
		// Plays the named clip after dur ms; this screen passes 0. The player is released in its
		// completion listener, and code 1 then fades the upper overlay out and makes it
		// non-clickable.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (what == 1) {
							fadeInAnim(1, upperlayout,
									1,
									0, 100, 0);
							upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(Str, listener);
			}
		}, dur);
	}

	// set animation
	private void animSet(final View layout, float fromAlpha,
			final float toAlpha, int duration, int offset, float xFrom,
			float xTo, float yFrom, float yTo) {
		// Fades and slides a view together. For example, showing the message goes from alpha 0 to
		// 1 while moving from 90 scaled dp below to its place, both over 500 ms.
		AlphaAnimation animAlpha = StyleHelper.setVisibleAndNewFade(
				layout, fromAlpha, toAlpha);
		animAlpha.setDuration(duration);
		animAlpha.setStartOffset(offset);
		animAlpha.setFillAfter(true);
		TranslateAnimation anim = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		anim.setDuration(duration);
		AnimationSet animSet = ViewHelper
				.createDelayedAnimationSet(anim, offset, true,
						true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, animAlpha,
				anim);
		layout.startAnimation(animSet);
		// Final visibility is set when the slide ends. Visibility checks on msglayout therefore
		// see the new state only after the animation time has passed.
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (toAlpha == 1.0f) {
					layout.setVisibility(View.VISIBLE);
				} else {
					layout.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

}
