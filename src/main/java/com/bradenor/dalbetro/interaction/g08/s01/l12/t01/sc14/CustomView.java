/*
 * Runs a single exercise screen in which the learner picks identities from seven choice tiles to
 * step through three hidden rows of working. A tile release (RuleButtonTouchListener into
 * checkRule) records the choice in selectedIdentity and remembers the tile and its cross marker.
 * The check button then calls checkIdentity, which compares that choice with the one expected for
 * current_row. A match grows the next row with the ani animation and fades in its lower part; a
 * mismatch shows a sliding message, a red outline and a cross. The show-answer button calls
 * showNextStep, which advances one row with no check. Revealing the last row fades out and
 * disables both buttons.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc14;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private int ruleBackColor = Color.parseColor("#FFFFFF");
	private int ruleStrokeColor = Color.parseColor("#EEEEEE");
	private int ruleTDownColor = Color.parseColor("#2DEAFF");
	private int ruleSelColor = Color.parseColor("#D4D4D4");

	private int textBackColor = Color.parseColor("#8f8f8f");
	private int highlightColor = Color.parseColor("#F1BECF");
	private int textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);

	/**
	 * Last rule tile released by the learner; RuleButtonTouchListener repaints it in the normal
	 * style when a different tile is pressed.
	 */
	private View panalPreSel = null;
	private View panalwrngcrossSel = null;
	private View panalbutsel = null;
	/**
	 * Next row to reveal: 1, 2 and 3 reveal the second, third and fourth row layouts, and 4 means
	 * every row is shown.
	 */
	private int current_row = 1;
	/**
	 * 0 means nothing chosen; 1 to 7 follow the tile order set in checkRule. Rows 1, 2 and 3
	 * accept only 3, 7 and 4.
	 */
	private int selectedIdentity = 0;
	private Button checkBtn, showAnsBtn;
	/**
	 * Tile and cross of the current choice, used by the check button to mark a wrong answer;
	 * cleared together with selectedIdentity.
	 */
	private View ruleSelBut, rulewrngBtn;

	// rule option
	private ImageView amnIntoRuleImgview, amnDevideRuleImgview,
			ampowernruleImgview, ambIntoruleImgview, ambdevideruleImgview,
			a0ruleImgview, aminusmruleImgview;

	private ImageView firstExpimgview;
	private ImageView secidImgview, secExpimgview;
	private ImageView thirdidImgview, thirdExpimgview;
	private ImageView fourthidImgview, fourthExpImgview;

	// wrong cross bet
	private ImageView amnIntowrngimgView, amnDevidewrngimgView,
			ampowernwrngimgView, abmintowrngimgView, abmdevidewrngimgView,
			a0wrngimgView, aminusmwrngimgView;

	/**
	 * One drawable object is set as the background of all seven cross views.
	 */
	private BitmapDrawable crossBitmap;
	private RelativeLayout fourthrowlayout, secondrowlayout, thirdrowlayout,
			msglayout;
	private RelativeLayout fourthrowlayoutdown, secondrowlayoutdown,
			thirdrowlayoutdown, upperlayout;

	private TextView msgtxtview, row1HintTxtView, row2HintTxtView,
			row3HintTxtView;
	private ImageView row1HImg, row2HImg, row3HImg;
	public int actualHeight;
	public int initialHeight;
	private ScrollView stepScrollView;
	private TextView textView1;
	private Context context;

	/**
	 * The layout must be inflated and added before loadContainer runs, because every findViewById
	 * call there searches this view.
	 */
	public CustomView(Context context) {

		super(context);
		this.context = context;
		LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) infalInflater.inflate(
				R.layout.cbse_g08_s01_l12_t02_sc06, null);
		this.addView(rootContainer);
		loadContainer();
		// Step 1 narration starts with no delay; when it completes, playMyAudio removes the
		// overlay that loadContainer made clickable.
		playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
		MediaHelper.triggerRedraw();

		// When the screen is destroyed, this view's resources are disposed and the shared main
		// player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades a panel from st_alpha to end_alph while moving it from (st_x, st_y) to (end_x, end_y).
	 * Both animations share one duration and start offset inside one set. The message box uses it
	 * to slide up from 90 scaled dp below its place while fading in, and to slide back down while
	 * fading out.
	 */
	private void animSet(final View panel, float st_alpha, final float end_alph,
			int time_in_mil, int offset, float st_x, float end_x, float st_y,
			float end_y) {

		AlphaAnimation alp_ani = StyleHelper.setVisibleAndNewFade(panel,
				st_alpha, end_alph);
		alp_ani.setDuration(time_in_mil);
		alp_ani.setStartOffset(offset);
		alp_ani.setFillAfter(true);

		TranslateAnimation anim = new TranslateAnimation(st_x, end_x, st_y,
				end_y);
		anim.setDuration(time_in_mil);
		AnimationSet delayedAnim = ViewHelper.createDelayedAnimationSet(anim,
				offset, true, true);
		CommonHelper.setFillAfterAndAddBoth(delayedAnim, true, alp_ani, anim);
		panel.startAnimation(delayedAnim);
		// Fill-after only holds the final drawing, so the real visibility is set when the move
		// ends. A panel faded to 1 becomes VISIBLE, and any other end alpha makes it INVISIBLE,
		// which the message checks elsewhere depend on.
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				if (end_alph == 1.0f) {
					panel.setVisibility(View.VISIBLE);
				} else {
					panel.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Returns true only when the chosen identity matches the one expected for current_row and the
	 * next row has been revealed. Every other case returns false and sets a message. Example: with
	 * current_row 1 and selectedIdentity 3, the second row grows to 200 scaled dp, its lower part
	 * fades in after 400 ms, current_row becomes 2 and the choice resets to 0.
	 */
	private boolean checkIdentity() {
		if (selectedIdentity != 0) {
			if (current_row == 1) {
				if (selectedIdentity == 3) {

					final RelativeLayout changingView = secondrowlayout;
					int yDelta = MkWidgetUtil.getDpAsPerResolutionX(200);

					// The height animation starts from zero and grows the row to yDelta over 300
					// ms while both buttons stay disabled.
					ani anim = new ani(
							changingView, yDelta);
					secondrowlayout.startAnimation(anim);
					// Row code 11 only fades the panel in; 12, used for the last row, also ends
					// the exercise in fadeInAnim.
					fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
					row1HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 2;
					selectedIdentity = 0;
				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity.");
					// The message animates in only while it is hidden, so repeated wrong checks
					// change just the text and do not restart the slide.
					if (msglayout.getVisibility() == View.INVISIBLE) {
						animSet(
								msglayout,
								0f,
								1f,
								500,
								0,
								0,
								0,
								MkWidgetUtil
										.getDpAsPerResolutionX(90),
								0);
					} else {
						return false;
					}
					return false;
				}
			} else if (current_row == 2) {
				if (selectedIdentity == 7) {

					final RelativeLayout changingView = thirdrowlayout;
					int yDelta = MkWidgetUtil.getDpAsPerResolutionX(192);

					ani anim = new ani(
							changingView, yDelta);
					thirdrowlayout.startAnimation(anim);
					fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
					row2HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 3;
					selectedIdentity = 0;
				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity.");
					if (msglayout.getVisibility() == View.INVISIBLE) {
						animSet(
								msglayout,
								0f,
								1f,
								500,
								0,
								0,
								0,
								MkWidgetUtil
										.getDpAsPerResolutionX(90),
								0);
					} else {
						return false;
					}
					return false;
				}
			} else if (current_row == 3) {
				if (selectedIdentity == 4) {

					final RelativeLayout changingView = fourthrowlayout;
					int yDelta = MkWidgetUtil.getDpAsPerResolutionX(140);

					ani anim = new ani(
							changingView, yDelta);
					fourthrowlayout.startAnimation(anim);
					fadeInAnim(12, fourthrowlayoutdown, 0, 1, 500, 400);
					row3HintTxtView.setVisibility(View.INVISIBLE);
					current_row = 4;
					selectedIdentity = 0;

				} else {
					msgtxtview
							.setText("That is incorrect. Tap the correct identity.");
					if (msglayout.getVisibility() == View.INVISIBLE) {
						animSet(
								msglayout,
								0f,
								1f,
								500,
								0,
								0,
								0,
								MkWidgetUtil
										.getDpAsPerResolutionX(90),
								0);
					} else {
						return false;
					}
					return false;
				}
			} else {
				// all rows complete
				return false;
			}
		} else {
			// No tile has been chosen. The caller sees false, but ruleSelBut is null, so no red
			// outline or cross is drawn.
			msgtxtview.setText("You have not selected any identity.");
			if (msglayout.getVisibility() == View.INVISIBLE) {
				animSet(
						msglayout,
						0f,
						1f,
						500,
						0,
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(90),
						0);
			} else {
				return false;
			}
			return false;
		}
		return true;
	}

	/**
	 * Maps a released tile to its identity number and stores the tile and its cross for the check
	 * button. The choice is only recorded here; it is judged later by checkIdentity.
	 */
	private void checkRule(View tview) {
		MediaHelper.playSfx();
		// Any visible message slides away as soon as a new tile is chosen.
		if (msglayout.getVisibility() == View.VISIBLE) {
			animSet(msglayout, 1f, 0f, 500, 0, 0, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(90));
		}
		if (tview == amnIntoRuleImgview) {
			panalbutsel = amnIntoRuleImgview;

			// The previous choice's cross, if shown, fades out in 100 ms before the new cross is
			// remembered, so at most one cross stays on screen.
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = amnIntowrngimgView;
			selectedIdentity = 1;
			ruleSelBut = amnIntoRuleImgview;
			rulewrngBtn = amnIntowrngimgView;
		} else if (tview == amnDevideRuleImgview) {
			panalbutsel = amnDevideRuleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = amnDevidewrngimgView;
			selectedIdentity = 2;
			ruleSelBut = amnDevideRuleImgview;
			rulewrngBtn = amnDevidewrngimgView;
		} else if (tview == ampowernruleImgview) {
			panalbutsel = ampowernruleImgview;

			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = ampowernwrngimgView;
			selectedIdentity = 3;
			ruleSelBut = ampowernruleImgview;
			rulewrngBtn = ampowernwrngimgView;
		} else if (tview == ambIntoruleImgview) {
			panalbutsel = ambIntoruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = abmintowrngimgView;
			selectedIdentity = 4;
			ruleSelBut = ambIntoruleImgview;
			rulewrngBtn = abmintowrngimgView;
		} else if (tview == ambdevideruleImgview) {

			panalbutsel = ambdevideruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = abmdevidewrngimgView;
			selectedIdentity = 5;
			ruleSelBut = ambdevideruleImgview;
			rulewrngBtn = abmdevidewrngimgView;
		} else if (tview == a0ruleImgview) {

			panalbutsel = a0ruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = a0wrngimgView;
			selectedIdentity = 6;
			ruleSelBut = a0ruleImgview;
			rulewrngBtn = a0wrngimgView;
		} else if (tview == aminusmruleImgview) {

			panalbutsel = aminusmruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = aminusmwrngimgView;
			selectedIdentity = 7;
			ruleSelBut = aminusmruleImgview;
			rulewrngBtn = aminusmwrngimgView;
		} else {
			// A view that is not one of the seven tiles leaves the selection unchanged, though the
			// sound and message hiding above have already run.
			return;
		}
	}

	/**
	 * Fills the panel and draws a stroke of strWidth pixels. Corners are rounded only when rounded
	 * is above 0, so passing 0 keeps square corners.
	 */
	private void drawRectWithStroke(View panel, int bColor, int strColor,
			int strWidth, int rounded) {
		final GradientDrawable rect1 = EditTextUtil.createShape(bColor,
				0);
		if (rounded > 0) {
			rect1.setCornerRadius(rounded);
		}
		rect1.setStroke(strWidth, strColor);
		panel.setBackground(rect1);
	}

	/**
	 * Unlike drawRectWithStroke, this always applies the radius and draws no stroke.
	 */
	private void drawRoundRect(View panel, int bgColor, int rounded) {
		final GradientDrawable rect1 = EditTextUtil.createShape(bgColor,
				0);
		rect1.setCornerRadius(rounded);
		panel.setBackground(rect1);
	}

	/**
	 * Looks up every view, loads its images and sets the starting colors and touch listeners. All
	 * fields used by the other methods are assigned here, so it must run before any touch or
	 * animation callback.
	 */
	private void loadContainer() {

		crossBitmap = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_08_19"));

		findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_18_12")));

		textView1 = (TextView) findViewById(R.id.textView1);
		Typeface type = Typeface.createFromAsset(getResources().getAssets(),
				"font/Dustismo_Roman_Italic.ttf");
		// The span offsets below are fixed to this exact text; changing the wording means
		// recounting them.
		SpannableString qnSpannable = new SpannableString(
				"Find the value of this expression. In the identities, a and b represent non-zero integers.");
		// Characters 0 to 34 are the first sentence with its full stop, and the end index 35 also
		// takes the following space, so the whole first sentence is bold.
		qnSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 35,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Index 54 is the letter a and index 60 the letter b in "a and b", so only these two
		// single letters get the font loaded from assets.
		qnSpannable.setSpan(new CustomTypefaceSpan("sans-serif", type), 54, 55,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		qnSpannable.setSpan(new CustomTypefaceSpan("sans-serif", type), 60, 61,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Everything from the second sentence to the end is drawn in white.
		qnSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 35,
				qnSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView1.setText(qnSpannable);

		findViewById(R.id.amnIntoRuleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_01")));
		findViewById(R.id.amnDevideRuleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_02")));
		findViewById(R.id.ampowernruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_03")));
		findViewById(R.id.ambIntoruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_04")));
		findViewById(R.id.ambdevideruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_05")));
		findViewById(R.id.a0ruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_06")));
		findViewById(R.id.aminusmruleTextImgview).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_07")));

		amnIntoRuleImgview = (ImageView) findViewById(R.id.amnIntoRuleImgview);
		drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		// Each tile gets its own listener object, but all of them share panalPreSel and the
		// selection fields of this view.
		amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());
		amnDevideRuleImgview = (ImageView) findViewById(R.id.amnDevideRuleImgview);
		drawRectWithStroke(amnDevideRuleImgview, ruleBackColor,
				ruleStrokeColor, 1, 0);
		amnDevideRuleImgview
				.setOnTouchListener(new RuleButtonTouchListener());
		ampowernruleImgview = (ImageView) findViewById(R.id.ampowernruleImgview);
		drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambIntoruleImgview = (ImageView) findViewById(R.id.ambIntoruleImgview);
		drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		ambdevideruleImgview = (ImageView) findViewById(R.id.ambdevideruleImgview);
		drawRectWithStroke(ambdevideruleImgview, ruleBackColor,
				ruleStrokeColor, 1, 0);
		ambdevideruleImgview
				.setOnTouchListener(new RuleButtonTouchListener());
		a0ruleImgview = (ImageView) findViewById(R.id.a0ruleImgview);
		drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());
		aminusmruleImgview = (ImageView) findViewById(R.id.aminusmruleImgview);
		drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
		thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
		fourthrowlayout = (RelativeLayout) findViewById(R.id.fourthrowlayout);

		checkBtn = (Button) findViewById(R.id.checkBtn);
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"),
				Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

		row1HintTxtView = (TextView) findViewById(R.id.textView3);
		drawRoundRect(row1HintTxtView, textBackColor, textRound);
		row2HintTxtView = (TextView) findViewById(R.id.textView4);
		drawRoundRect(row2HintTxtView, textBackColor, textRound);
		row1HImg = (ImageView) findViewById(R.id.imageView2);
		drawRoundRect(row1HImg, highlightColor, highlighBoxRound);

		firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);
		firstExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_01")));
		secidImgview = (ImageView) findViewById(R.id.secidImgview);
		secidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_02")));
		secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
		secExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_03")));
		row2HImg = (ImageView) findViewById(R.id.imageView3);
		drawRoundRect(row2HImg, highlightColor, highlighBoxRound);
		thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
		thirdidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_04")));
		thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
		thirdExpimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_05")));

		row3HintTxtView = (TextView) findViewById(R.id.textView5);
		drawRoundRect(row3HintTxtView, textBackColor, textRound);
		row3HImg = (ImageView) findViewById(R.id.imageView4);
		drawRoundRect(row3HImg, highlightColor, highlighBoxRound);
		fourthidImgview = (ImageView) findViewById(R.id.fourthidImgview);
		fourthidImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_06")));
		fourthExpImgview = (ImageView) findViewById(R.id.fourthExpimgview);
		fourthExpImgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_06_07")));

		// Each cross view sits beside its tile; fadeInAnim shows a cross on a wrong check and
		// hides it when the choice changes or the row advances.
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
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		stepScrollView = (ScrollView) findViewById(R.id.scrollView1);

		secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
		fourthrowlayoutdown = (RelativeLayout) findViewById(R.id.fourthrowlayoutdown);
		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// This overlay stays clickable until the step 1 narration completes, then it is faded out
		// and made unclickable.
		upperlayout.setClickable(true);
	}

	/**
	 * Posts playback after stDelay milliseconds. Each player is released in its completion
	 * callback, and only step 1 then clears the overlay.
	 */
	private void playMyAudio(final int step, final String name, int stDelay) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				MediaPlayer.OnCompletionListener onComplete = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						arg0.release();
						if (step == 1) {

							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
						}
					}
				};

				MediaHelper.playMusic(name, onComplete);
			}
		}, stDelay);
	}

	/**
	 * Fades a panel between two alphas after an offset and sets its visibility when the fade ends.
	 * The row argument picks a follow-up: -1 and 11 add nothing, and 12 ends the exercise.
	 */
	private void fadeInAnim(final int row, final View panal, int st_alpha,
			final int end_alph, int time_in_mil, int offset) {
		AlphaAnimation alp_ani = new AlphaAnimation(st_alpha, end_alph);
		alp_ani.setDuration(time_in_mil);
		alp_ani.setStartOffset(offset);
		alp_ani.setFillAfter(true);
		final View panel = panal;
		panel.startAnimation(alp_ani);
		alp_ani.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				// Because end_alph is an int, only an end value of exactly 1 counts as shown;
				// every other value hides the panel.
				if (end_alph == 1) {
					panel.setVisibility(View.VISIBLE);
				} else {
					panel.setVisibility(View.INVISIBLE);
					panel.setVisibility(View.GONE);
				}
				// This runs after the last row's 400 ms delay and 500 ms fade, well after ani
				// re-enables the buttons at 300 ms. The buttons therefore end up disabled once all
				// rows are shown.
				if (row == 12) {
					fadeInAnim(-1, findViewById(R.id.outlineImgview), 1, 0,
							100, 0);
					fadeInAnim(-1, showAnsBtn, 1, 0, 100, 0);
					fadeInAnim(-1, checkBtn, 1, 0, 100, 0);
					showAnsBtn.setEnabled(false);
					checkBtn.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Reveals the next row exactly as a correct check does, but without comparing the choice. When
	 * current_row is already 4, no row branch runs and only the selection is cleared.
	 */
	private void showNextStep() {
		if (msglayout.getVisibility() == View.VISIBLE) {
			animSet(msglayout, 1f, 0f, 500, 0, 0, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(90));
		}
		if (current_row == 1) {

			final RelativeLayout changingView = secondrowlayout;
			int yDelta = MkWidgetUtil.getDpAsPerResolutionX(200);
			ani anim = new ani(
					changingView, yDelta);
			secondrowlayout.startAnimation(anim);
			fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
			row1HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 2;
		} else if (current_row == 2) {

			final RelativeLayout changingView = thirdrowlayout;
			int yDelta = MkWidgetUtil.getDpAsPerResolutionX(192);
			ani anim = new ani(
					changingView, yDelta);
			thirdrowlayout.startAnimation(anim);
			fadeInAnim(11, thirdrowlayoutdown, 0, 1, 500, 400);
			row2HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 3;
		} else if (current_row == 3) {
			final RelativeLayout changingView = fourthrowlayout;
			int yDelta = MkWidgetUtil.getDpAsPerResolutionX(140);
			ani anim = new ani(
					changingView, yDelta);
			fourthrowlayout.startAnimation(anim);
			fadeInAnim(12, fourthrowlayoutdown, 0, 1, 500, 400);
			row3HintTxtView.setVisibility(View.INVISIBLE);
			current_row = 4;
		}
		// clear the selected rule
		if (panalbutsel != null) {
			drawRectWithStroke(panalbutsel, ruleBackColor, ruleStrokeColor, 1,
					0);
		}
		// The selection is reset so that the next row starts with no tile, cross or identity
		// chosen.
		panalbutsel = null;
		if (panalwrngcrossSel != null
				&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
			fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
		}
		panalwrngcrossSel = null;
		selectedIdentity = 0;
		ruleSelBut = null;
		rulewrngBtn = null;
	}

	/**
	 * On touch-down the touched tile gets the pressed color and the previously released tile goes
	 * back to normal. On release the tile gets the selected color and checkRule is called.
	 */
	public class RuleButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// With no earlier tile, or when the same tile is pressed again, nothing needs to
				// be restored.
				if (panalPreSel == null) {
				} else if (panalPreSel != v) {
					drawRectWithStroke(panalPreSel, ruleBackColor,
							ruleStrokeColor, 1, highlighBoxRound);
				}
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1,
						0);
				break;
			}
			case MotionEvent.ACTION_UP: {
				drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
				panalPreSel = v;
				checkRule(v);
				break;
			}
			}
			// Returning true consumes every event, so the tile's own click handling never runs.
			return true;
		}
	}

	/**
	 * Both buttons change color on press and go back on release. Releasing show-answer advances a
	 * row, and releasing check judges the current choice.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
				} else {
					drawRectWithStroke(v, Color.parseColor("#317534"),
							Color.parseColor("#275E2A"), 2, textRound);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
				} else {
					drawRectWithStroke(v, Color.parseColor("#43A047"),
							Color.parseColor("#368139"), 2, textRound);
					// On a wrong check with a chosen tile, that tile gets a transparent fill with
					// a red 2-pixel stroke and its cross fades in over 200 ms.
					if (!checkIdentity()) {
						if (ruleSelBut != null) {
							drawRectWithStroke(ruleSelBut,
									Color.parseColor("#00000000"),
									Color.parseColor("#F44336"), 2, 0);
							fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
						}
					} else {
						// clear the selected rule
						if (panalbutsel != null) {
							drawRectWithStroke(panalbutsel, ruleBackColor,
									ruleStrokeColor, 1, 0);
						}
						panalbutsel = null;

						if (panalwrngcrossSel != null
								&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
							fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
						}
						panalwrngcrossSel = null;
						selectedIdentity = 0;
						ruleSelBut = null;
						rulewrngBtn = null;
					}
				}
				break;
			}
			}
			// Returning false leaves the events to the button's default touch handling after the
			// color changes.
			return false;
		}
	}

	// grows the given row layout from zero to the target height
	public class ani extends Animation implements
			Animation.AnimationListener {
		/**
		 * Row layout being grown and its final height in pixels.
		 */
		public RelativeLayout ril1;
		public int layHeight;

		public ani(RelativeLayout ril1, int layHeight) {
			this.ril1 = ril1;
			this.layHeight = layHeight;
		}

		@Override
		public void applyTransformation(float interpolatedTime,
												 Transformation t) {
			// Height grows linearly with time: for a 200-pixel target at interpolatedTime 0.5, the
			// row is 100 pixels tall.
			int newHeight = (int) (layHeight * interpolatedTime);

			// The row's parent must be a LinearLayout, because its layout params are cast to that
			// type.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ril1
					.getLayoutParams();
			params.height = newHeight;
			ril1.setLayoutParams(params);
			ril1.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			initialHeight = actualHeight;
			// Duration, interpolator and listener are set when the framework starts the animation,
			// so callers pass only the view and height.
			setDuration(300);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			setAnimationListener(this);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		/**
		 * Both buttons are disabled while a row grows, so neither can start a second step
		 * mid-animation.
		 */
		@Override
		public void onAnimationStart(Animation animation) {
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			// The scroll is posted so it runs after the final layout pass and brings the newly
			// grown row into view at the bottom.
			stepScrollView.post(new Runnable() {
				@Override
				public void run() {
					stepScrollView.scrollTo(0, stepScrollView
							.getBottom());
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
