/*
 * Runs a three-row identity exercise in which the learner taps one of seven rule tiles and
 * confirms it with a check button. Each tile tap records a numbered choice, and a check compares
 * it with the one answer the current row accepts. A correct choice, or the show-answer button,
 * grows the next row with the height animation and fades in its lower part. A wrong choice
 * outlines the tile in red and shows its cross, and an empty one slides up a message. The row
 * counter and the selection fields are shared by all the listeners and are reset after every
 * advance.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc11;

import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The constructor must run first: its loadContainer call binds every view and bitmap field that
 * the touch listeners and animations read.
 */
public class CustomView extends MSView {
	/**
	 * Zero means no tile is chosen; 1 to 7 name the tapped tile, in the order checkRule tests
	 * them.
	 */
	private int selectedIdentity;
	private RelativeLayout rootContainer;

	/**
	 * Inflates the screen layout, binds its views, then schedules the intro audio with no delay.
	 */
	public CustomView(final Context context) {
		super(context);
		textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
		highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);
		panalPreSel = null;
		panalwrngcrossSel = null;
		panalbutsel = null;
		// The exercise starts on row 1; only rows 1 and 2 can be advanced, and each advance moves
		// the counter to 2 and then 3.
		this.current_row = 1;
		selectedIdentity = 0;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l12_t02_sc03, null);

		CustomView.this.addView(rootContainer);
		// Has to follow addView, because loadContainer looks up its views with findViewById on
		// this view and they only become reachable once the inflated layout is attached.
		loadContainer();
		// Audio id 1 is the case whose completion fades away upperlayout and makes it
		// non-clickable.
		playMyAudio(1, "cbse_g08_s01_l12_02_sc03_3", 0);
		MediaHelper.triggerRedraw();

		// On screen teardown the view disposes its own resources first and then releases the
		// shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	/**
	 * Fades v from one alpha to another while moving it from (startX, startY) to (newX, newY),
	 * both over dur ms after delay ms. The message box uses it with a dp(90) Y offset: it shows by
	 * rising from 90 down to 0 while fading in, and hides by falling from 0 to 90 while fading
	 * out.
	 */
	private void animSet(final View v, final float from, final float to,
			int dur, int delay, float startX, float newX, float startY,
			float newY) {
		AlphaAnimation alpha = StyleHelper.setVisibleAndNewFade(v, from, to);
		alpha.setDuration(dur);
		alpha.setStartOffset(delay);
		alpha.setFillAfter(true);

		// The translation takes the same duration as the fade so the two finish together.
		TranslateAnimation translate = new TranslateAnimation(startX, newX,
				startY, newY);
		translate.setDuration(dur);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(translate,
				delay, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, alpha, translate);
		v.startAnimation(animSet);
		// The final visibility is set from the translation's end, so a box faded to 0 becomes
		// INVISIBLE. Later visibility checks on msglayout read that value.
		translate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility((to == 1.f ? View.VISIBLE : View.INVISIBLE));
			}
		});
	}

	/**
	 * Judges the current selection on a check tap and returns true only when the row advanced. Row
	 * 1 accepts only identity 6 and row 2 only identity 7. Any other row value returns false with
	 * no message.
	 */
	private boolean checkIdentity() {
		int sessionCount;
		RelativeLayout anilayout;
		int pixelValue;
		
		if (selectedIdentity == 0) {
			msgtxtview.setText("You have not selected any identity.");
			// The message only slides in when it is hidden, so repeated wrong checks change the
			// text without restarting the animation.
			if (msglayout.getVisibility() == View.INVISIBLE) {
				anilayout = msglayout;
				sessionCount = MediaHelper.sessionCount;
				pixelValue = MkWidgetUtil.getDpAsPerResolutionX(90);
				animSet(anilayout, 0.0f, 1.0f, 500, 0, 0, 0, pixelValue, 0);
			}
			return false;
		}
		if (this.current_row == 1) {
			// Example: on row 1, tapping a0ruleImgview sets identity 6, so this branch grows the
			// second row to dp(170) and fades in its lower part after a 400 ms offset.
			if (selectedIdentity == 6) {
				RelativeLayout relativeLayout = secondrowlayout;
				int pixelValue2 = MkWidgetUtil.getDpAsPerResolutionX(170);
				ani aniIncHeight = new ani(
						relativeLayout, pixelValue2);
				secondrowlayout.startAnimation(aniIncHeight);
				fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
				row1HintTxtView.setVisibility(View.INVISIBLE);
				current_row = 2;
				// The selection is cleared here so that the next row starts with nothing chosen.
				selectedIdentity = 0;
				return true;
			}

			msgtxtview.setText("That is incorrect. Tap the correct identity.");
			if (msglayout.getVisibility() == View.INVISIBLE) {
				anilayout = msglayout;
				sessionCount = MediaHelper.sessionCount;
				pixelValue = MkWidgetUtil.getDpAsPerResolutionX(90);
				animSet(anilayout, 0.0f, 1.0f, 500, 0, 0, 0, pixelValue, 0);
			}
			return false;
		} else if (this.current_row == 2) {
			// Row 2 mirrors row 1 but grows the third row to dp(160) and fades it in with id 12.
			// When that fade ends, fadeInAnim hides and disables the check and show-answer
			// buttons.
			if (selectedIdentity == 7) {

				RelativeLayout aniIncheight = thirdrowlayout;
				int pixelValue2 = MkWidgetUtil.getDpAsPerResolutionX(160);
				ani aniIncHeight = new ani(
						aniIncheight, pixelValue2);
				thirdrowlayout.startAnimation(aniIncHeight);
				fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);
				row2HintTxtView.setVisibility(View.INVISIBLE);
				this.current_row = 3;
				selectedIdentity = 0;
				return true;
			}

			msgtxtview.setText("That is incorrect. Tap the correct identity. ");
			if (msglayout.getVisibility() == View.INVISIBLE) {
				anilayout = msglayout;
				sessionCount = MediaHelper.sessionCount;
				pixelValue = MkWidgetUtil.getDpAsPerResolutionX(90);
				animSet(anilayout, 0.0f, 1.0f, 500, 0, 0, 0, pixelValue, 0);
			}
			return false;
		}
		return false;
	}

	/**
	 * Maps the tapped tile to its identity number and remembers the tile together with its own
	 * cross image. It runs on the tile's touch-up, after the tile has already been drawn in its
	 * selected colour.
	 */
	private void checkRule(View v) {

		MediaHelper.playSfx();
		
		// Any visible message from an earlier check is slid away as soon as a new tile is chosen.
		if (msglayout.getVisibility() == View.VISIBLE
				&& v != checkBtn) {
			animSet(msglayout, 1.0f, 0.0f, 500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		}

		if (v == amnIntoRuleImgview) {
			selectedIdentity = 1;
			panalbutsel = amnIntoRuleImgview;
			// A cross left visible by a wrong check on the previous tile fades out within 100 ms
			// before the new tile's cross is remembered.
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = amnIntowrngimgView;
			 // ruleSelBut and rulewrngBtn repeat the same pair; the check handler uses them to
			 // draw the red outline and show the cross after a wrong answer.
			 ruleSelBut = amnIntoRuleImgview;
			 rulewrngBtn = amnIntowrngimgView;

		} else if (v == amnDevideRuleImgview) {
			selectedIdentity = 2;
			panalbutsel = amnDevideRuleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = amnDevidewrngimgView;
			ruleSelBut = amnDevideRuleImgview;
			rulewrngBtn = amnDevidewrngimgView;

		} else if (v == ampowernruleImgview) {
			selectedIdentity = 3;
			panalbutsel = ampowernruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = ampowernwrngimgView;
			 ruleSelBut = ampowernruleImgview;
			 rulewrngBtn = ampowernwrngimgView;

		} else if (v == ambIntoruleImgview) {
			selectedIdentity = 4;
			panalbutsel = ambIntoruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = abmintowrngimgView;
			ruleSelBut = ambIntoruleImgview;
			rulewrngBtn = abmintowrngimgView;

		} else if (v == ambdevideruleImgview) {
			selectedIdentity = 5;
			panalbutsel = ambdevideruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = abmdevidewrngimgView;
			ruleSelBut = ambdevideruleImgview;
			rulewrngBtn = abmdevidewrngimgView;

		} else if (v == a0ruleImgview) {
			selectedIdentity = 6;
			panalbutsel = a0ruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = a0wrngimgView;
			ruleSelBut = a0ruleImgview;
			rulewrngBtn = a0wrngimgView;

		} else if (v == aminusmruleImgview) {
			selectedIdentity = 7;
			panalbutsel = aminusmruleImgview;
			if (panalwrngcrossSel != null
					&& panalwrngcrossSel.getVisibility() == View.VISIBLE) {
				fadeInAnim(-1, panalwrngcrossSel, 1, 0, 100, 0);
			}
			panalwrngcrossSel = aminusmwrngimgView;
			 ruleSelBut = aminusmruleImgview;
			 rulewrngBtn = aminusmwrngimgView;

		}
	}

	/**
	 * Gives v a new shape background with the fill and a stroke of strokeSize px. Corners are
	 * rounded only when round is positive, so callers pass 0 for the square rule tiles.
	 */
	private void drawRectWithStroke(View v, int fillColor, int strokeColor,
			int strokeSize, int round) {
		GradientDrawable gd = EditTextUtil.createShape(fillColor, 0);
		if (round > 0) {
			gd.setCornerRadius(round);
		}
		gd.setStroke(strokeSize, strokeColor);
		v.setBackground(gd);
	}

	/**
	 * Unlike drawRectWithStroke, this sets the corner radius even when round is 0 and draws no
	 * stroke.
	 */
	private void drawRoundRect(View v, int fillColor, int round) {
		GradientDrawable gd = EditTextUtil.createShape(fillColor, 0);
		gd.setCornerRadius(round);
		v.setBackground(gd);
	}

	/**
	 * Runs a plain alpha fade, then sets the final visibility when it ends. The id only matters
	 * when it is 12, which is the last row's reveal; the other ids passed in (-1, 1, 11 and 112 to
	 * 114) cause no extra step.
	 */
	private void fadeInAnim(final int id, final View v, final int fromAlpha,
			final int toAlpha, int dur, int delay) {

		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(dur);
		alpha.setStartOffset(delay);
		// Fill-after keeps the end alpha in place until the visibility change in the listener
		// takes over.
		alpha.setFillAfter(true);
		v.startAnimation(alpha);
		alpha.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (toAlpha == 1) {
					v.setVisibility(View.VISIBLE);
				} else {
					// Any target alpha other than 1 leaves the view GONE, so it no longer takes
					// space in its layout.
					v.setVisibility(View.INVISIBLE);
					v.setVisibility(View.GONE);
				}

				// the last row has been revealed, so the answer controls are hidden
				if (id == 12) {
					fadeInAnim(114, findViewById(R.id.outlineImgview), 1, 0,
							100, 0);
					fadeInAnim(113, showAnsBtn, 1, 0, 100, 0);
					fadeInAnim(112, checkBtn, 1, 0, 100, 0);
					// The buttons are disabled as well as faded, so they no longer act on taps.
					// This runs about 900 ms in (400 ms offset plus 500 ms fade), after the 300 ms
					// height animation has already re-enabled them.
					showAnsBtn.setEnabled(false);
					checkBtn.setEnabled(false);
				}

			}
		});
	}

	/**
	 * Looks up every view, gives the rule tiles and buttons their backgrounds and touch listeners,
	 * and loads the bitmaps by name through MediaHelper.
	 */
	private void loadContainer() {

		// One cross bitmap is shared by all seven cross overlays below.
		crossBitmap = MediaHelper.loadImage("t2_08_19");
		tickBitmap = MediaHelper.loadImage("t2_08_20");

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_18_12")));
		textView1 = (TextView) findViewById(R.id.textView1);
		Typeface custom = Typeface.createFromAsset(getResources().getAssets(),
				"font/" + "Dustismo_Roman_Italic.ttf");
		// The spans use fixed character positions in this exact sentence: 0 to 35 is the bold
		// first sentence with its trailing space, 54 and 60 are the letters a and b set in the
		// custom italic font, and the white colour runs from 35 to the end. Any edit to the text
		// must move these offsets with it.
		SpannableString spannableStrig = new SpannableString("Find the value of this expression. In the identities, a and b represent non-zero integers.");
		spannableStrig.setSpan(new StyleSpan(Typeface.BOLD), 0, 35,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStrig.setSpan(new CustomTypefaceSpan("sans-serif", custom), 54,
				55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableStrig.setSpan(new CustomTypefaceSpan("sans-serif", custom), 60,
				61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStrig.setSpan(new ForegroundColorSpan(Color.WHITE), 35, spannableStrig.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView1.setText(spannableStrig);

		amnIntoRuleImgview = (ImageView) findViewById(R.id.amnIntoRuleImgview);
		drawRectWithStroke(amnIntoRuleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		(findViewById(R.id.amnIntoRuleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_01")));
		// Each of the seven tiles gets its own listener instance, but all of them share the outer
		// selection fields.
		amnIntoRuleImgview.setOnTouchListener(new RuleButtonTouchListener());

		amnDevideRuleImgview = (ImageView) findViewById(R.id.amnDevideRuleImgview);
		drawRectWithStroke(amnDevideRuleImgview, ruleBackColor,
				ruleStrokeColor, 1, 0);
		(findViewById(R.id.amnDevideRuleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_02")));
		amnDevideRuleImgview.setOnTouchListener(new RuleButtonTouchListener());

		ampowernruleImgview = (ImageView) findViewById(R.id.ampowernruleImgview);
		drawRectWithStroke(ampowernruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		(findViewById(R.id.ampowernruleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_03")));
		ampowernruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		ambIntoruleImgview = (ImageView) findViewById(R.id.ambIntoruleImgview);
		drawRectWithStroke(ambIntoruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		(findViewById(R.id.ambIntoruleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_04")));
		ambIntoruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		ambdevideruleImgview = (ImageView) findViewById(R.id.ambdevideruleImgview);
		drawRectWithStroke(ambdevideruleImgview, ruleBackColor,
				ruleStrokeColor, 1, 0);
		(findViewById(R.id.ambdevideruleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_05")));
		ambdevideruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		a0ruleImgview = (ImageView) findViewById(R.id.a0ruleImgview);
		drawRectWithStroke(a0ruleImgview, ruleBackColor, ruleStrokeColor, 1, 0);
		(findViewById(R.id.a0ruleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_06")));
		a0ruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		aminusmruleImgview = (ImageView) findViewById(R.id.aminusmruleImgview);
		drawRectWithStroke(aminusmruleImgview, ruleBackColor, ruleStrokeColor,
				1, 0);
		(findViewById(R.id.aminusmruleTextImgview))
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_08_07")));
		aminusmruleImgview.setOnTouchListener(new RuleButtonTouchListener());

		firstrowlayout = (RelativeLayout) findViewById(R.id.firstrowlayout);
		secondrowlayout = (RelativeLayout) findViewById(R.id.secondrowlayout);
		thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);

		// The check button's resting look is a green fill with a darker 2 px stroke;
		// MyButtonTouchListener redraws it on each press and release.
		checkBtn = (Button) findViewById(R.id.checkBtn);
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"),
				Color.parseColor("#368139"), 2, textRound);
		checkBtn.setOnTouchListener(new MyButtonTouchListener());

		showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

		// textView3 and textView4 hold the hints for rows 1 and 2; each is hidden when its row is
		// passed.
		row1HintTxtView = (TextView) findViewById(R.id.textView3);
		drawRoundRect(row1HintTxtView, textBackColor, textRound);
		row2HintTxtView = (TextView) findViewById(R.id.textView4);
		drawRoundRect(row2HintTxtView, textBackColor, textRound);

		row1HImg = (ImageView) findViewById(R.id.imageView2);
		drawRoundRect(row1HImg, highlightColor, highlighBoxRound);

		firstExpimgview = (ImageView) findViewById(R.id.firstExpimgview);
		firstExpimgview.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
		secidImgview = (ImageView) findViewById(R.id.secidImgview);
		secidImgview.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
		secExpimgview = (ImageView) findViewById(R.id.secExpimgview);
		secExpimgview.setImageBitmap(MediaHelper.loadImage("t2_03_03"));

		row2HImg = (ImageView) findViewById(R.id.imageView3);
		drawRoundRect(row2HImg, highlightColor, highlighBoxRound);

		thirdidImgview = (ImageView) findViewById(R.id.thirdidImgview);
		thirdidImgview.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
		thirdExpimgview = (ImageView) findViewById(R.id.thirdExpimgview);
		thirdExpimgview.setImageBitmap(MediaHelper.loadImage("t2_03_05"));

		// Each cross sits over its matching tile and only appears through fadeInAnim after a wrong
		// check.
		amnIntowrngimgView = (ImageView) findViewById(R.id.amnIntowrngimgView);
		amnIntowrngimgView.setImageBitmap(crossBitmap);
		amnDevidewrngimgView = (ImageView) findViewById(R.id.amnDevidewrngimgView);
		amnDevidewrngimgView.setImageBitmap(crossBitmap);
		ampowernwrngimgView = (ImageView) findViewById(R.id.ampowernwrngimgView);
		ampowernwrngimgView.setImageBitmap(crossBitmap);
		abmintowrngimgView = (ImageView) findViewById(R.id.abmintowrngimgView);
		abmintowrngimgView.setImageBitmap(crossBitmap);
		abmdevidewrngimgView = (ImageView) findViewById(R.id.abmdevidewrngimgView);
		abmdevidewrngimgView.setImageBitmap(crossBitmap);
		a0wrngimgView = (ImageView) findViewById(R.id.a0wrngimgView);
		a0wrngimgView.setImageBitmap(crossBitmap);
		aminusmwrngimgView = (ImageView) findViewById(R.id.aminusmwrngimgView);
		aminusmwrngimgView.setImageBitmap(crossBitmap);

		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		stepScrollView = (ScrollView) findViewById(R.id.scrollView1);
		secondrowlayoutdown = (RelativeLayout) findViewById(R.id.secondrowlayoutdown);
		thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// While clickable, upperlayout consumes the touches that land on it. It stays that way
		// until the intro audio completes.
		upperlayout.setClickable(true);

	}

	/**
	 * Posts the playback delay ms later through postThreadDelayed. The completion listener
	 * releases the finished player before acting on id.
	 */
	private void playMyAudio(final int id, final String path, final int delay) {
		this.postThreadDelayed(new Runnable() {
			public void run() {
				MediaPlayer.OnCompletionListener l = new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (id == 1) {
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(path, l);
			}

		}, delay);
	}

	
	/**
	 * Advances one row exactly as a correct check would, whatever is selected, then clears the
	 * selection and restores the selected tile's plain look. On row 3 no row grows, but the
	 * selection is still cleared.
	 */
	private void showNextStep() {
		int sessionCount;
		RelativeLayout aniVisibilityLayout;
		int pixelValue;
		int pixelValue2;
		// A visible message slides down by dp(90) while fading out.
		if (this.msglayout.getVisibility() == View.VISIBLE) {
			aniVisibilityLayout = this.msglayout;
			sessionCount = MediaHelper.sessionCount;
			pixelValue = MkWidgetUtil.getDpAsPerResolutionX(90);
			this.animSet(aniVisibilityLayout, 1.0f, 0.0f, 500, 0, 0, 0, 0, pixelValue);
		}
		if (this.current_row == 1) {
			this.current_row = 2;
			RelativeLayout relativeLayout = this.secondrowlayout;
			pixelValue2 = MkWidgetUtil.getDpAsPerResolutionX(170);
			ani aniIncheight = new ani(relativeLayout, pixelValue2);
			this.secondrowlayout.startAnimation(aniIncheight);
			this.fadeInAnim(11, this.secondrowlayoutdown, 0, 1, 500, 400);
			this.row1HintTxtView.setVisibility(View.INVISIBLE);
		} else if (this.current_row == 2) {
			this.current_row = 3;
			RelativeLayout relativeLayout2 = this.thirdrowlayout;
			pixelValue2 = MkWidgetUtil.getDpAsPerResolutionX(160);
			ani aniIncheight2 = new ani(relativeLayout2, pixelValue2);
			this.thirdrowlayout.startAnimation(aniIncheight2);
			this.fadeInAnim(12, this.thirdrowlayoutdown, 0, 1, 500, 400);
			this.row2HintTxtView.setVisibility(View.INVISIBLE);
		}
		if (this.panalbutsel != null) {
			this.drawRectWithStroke(this.panalbutsel, this.ruleBackColor, this.ruleStrokeColor, 1, 0);
		}
		this.panalbutsel = null;
		// The cross of a wrongly checked tile fades out so it does not stay on the new row.
		if (this.panalwrngcrossSel != null && this.panalwrngcrossSel.getVisibility() == View.VISIBLE) {
			this.fadeInAnim(-1, this.panalwrngcrossSel, 1, 0, 100, 0);
		}
		this.panalwrngcrossSel = null;
		selectedIdentity = 0;
		this.ruleSelBut = null;
		this.rulewrngBtn = null;
	}
	
	private Context context;
	private RelativeLayout upperlayout;
	private ImageView imageView1;
	private TextView textView1;
	/**
	 * Resting fill and stroke of the rule tiles; showNextStep and the check handler restore these
	 * after an advance.
	 */
	private int ruleBackColor = Color.parseColor("#FFFFFF");
	private int ruleStrokeColor = Color.parseColor("#EEEEEE");
	/**
	 * Fill and stroke of a rule tile while a finger is down on it.
	 */
	private int ruleTDownColor = Color.parseColor("#2DEAFF");
	private ImageView amnIntoRuleImgview;
	private ImageView amnDevideRuleImgview;
	private ImageView ampowernruleImgview;
	private ImageView ambIntoruleImgview;
	private ImageView ambdevideruleImgview;
	private ImageView a0ruleImgview;
	private ImageView aminusmruleImgview;

	/**
	 * Fill of a rule tile once it is released, marking it as selected.
	 */
	private int ruleSelColor = Color.parseColor("#D4D4D4");
	private RelativeLayout firstrowlayout;
	private RelativeLayout secondrowlayout;
	private RelativeLayout thirdrowlayout;
	private int textBackColor = Color.parseColor("#8f8f8f");
	private int highlightColor = Color.parseColor("#F1BECF");
	private int textRound;
	private int highlighBoxRound;
	private TextView row1HintTxtView;
	private TextView row2HintTxtView;
	private ImageView row1HImg;
	private ImageView firstExpimgview;
	private ImageView secidImgview;
	private ImageView secExpimgview;
	private ImageView row2HImg;
	private ImageView thirdidImgview;
	private ImageView thirdExpimgview;

	private Button checkBtn;
	private Button showAnsBtn;
	/**
	 * The tile last released, restored to its resting look when a different tile is pressed.
	 */
	private View panalPreSel;
	/**
	 * Cross overlay paired with the current selection; null when nothing is chosen.
	 */
	private View panalwrngcrossSel;
	/**
	 * The selected tile, redrawn plain and set to null after a row advances.
	 */
	private View panalbutsel;
	private int current_row;
	private View ruleSelBut;
	private View rulewrngBtn;
	private ImageView amnIntowrngimgView;
	private ImageView amnDevidewrngimgView;
	private ImageView ampowernwrngimgView;
	private ImageView abmintowrngimgView;
	private ImageView abmdevidewrngimgView;
	private ImageView a0wrngimgView;
	private ImageView aminusmwrngimgView;
	private Bitmap crossBitmap;
	private Bitmap tickBitmap;
	private ScrollView stepScrollView;
	private RelativeLayout msglayout;
	private TextView msgtxtview;
	private RelativeLayout secondrowlayoutdown;
	/**
	 * Read only by the height animation's initialize step, which copies it into initialHeight.
	 */
	public int actualHeight;
	public int initialHeight;
	private RelativeLayout thirdrowlayoutdown;

	/**
	 * Handles the check and show-answer buttons. It returns false, so each button's own touch
	 * handling still runs after the colour swap.
	 */
	public class MyButtonTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// On press the show-answer button turns blue with white text, and any other button
				// gets the dark green press colours.
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
					break;
				}
				
				drawRectWithStroke(v, Color.parseColor("#317534"),
						Color.parseColor("#275E2A"), 2, textRound);
				break;
			}
			// Release restores the resting look before acting, so the button looks normal even
			// when the check fails.
			case MotionEvent.ACTION_UP: {
				if (v == showAnsBtn) {
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
					break;
				}
				
				drawRectWithStroke(v, Color.parseColor("#43A047"),
						Color.parseColor("#368139"), 2, textRound);
				// After a correct check the chosen tile is redrawn plain and the selection
				// cleared. checkIdentity has already moved current_row forward.
				if (checkIdentity()) {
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
					break;
				}
				
				// On a wrong check ruleSelBut is still set, so the tile gets a transparent fill
				// with a red 2 px outline and its cross fades in over 200 ms. With nothing chosen
				// it is null and only the message shows.
				if (ruleSelBut != null) {
					drawRectWithStroke(ruleSelBut, Color.parseColor("#00000000"),
							Color.parseColor("#F44336"), 2, 0);
					fadeInAnim(-1, rulewrngBtn, 0, 1, 200, 0);
				}
				
				break;
			}
			}
			return false;
		}
	}

	/**
	 * Handles the seven rule tiles. It returns true, so it consumes each touch and no other
	 * handler receives it.
	 */
	public class RuleButtonTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Pressing a new tile restores the previous one. That redraw passes
				// highlighBoxRound, so the restored tile gets rounded corners.
				if (panalPreSel != null && panalPreSel != v) {
					drawRectWithStroke(panalPreSel, ruleBackColor,
							ruleStrokeColor, 1, highlighBoxRound);
				}
				drawRectWithStroke(v, ruleTDownColor, ruleTDownColor, 1, 0);
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Release marks this tile as selected and then records its identity through
				// checkRule.
				drawRectWithStroke(v, ruleSelColor, ruleStrokeColor, 1, 0);
				panalPreSel = v;
				checkRule(v);
				break;
			}
			}
			return true;
		}

	}

	/**
	 * Grows a row layout's height from 0 to the target over 300 ms at a linear rate. The row's
	 * buttons are disabled while it runs and the step scroll view is scrolled to the bottom at the
	 * end.
	 */
	public class ani extends Animation implements
			Animation.AnimationListener {
		/**
		 * Final height in pixels, taken from getDpAsPerResolutionX by the callers.
		 */
		public int layHeight = 0;
		public RelativeLayout ril1;

		public ani(RelativeLayout rowLay, int targetHeight) {
			this.ril1 = rowLay;
			this.layHeight = targetHeight;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			initialHeight = actualHeight;
			// Duration, fill-after, interpolator and listener are set here, so each new instance
			// gets them when the animation starts.
			this.setDuration(300);
			this.setFillAfter(true);
			this.setInterpolator(new LinearInterpolator());
			this.setAnimationListener(this);

		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation t) {

			// Height is target times progress, cut to an int. For example, with a target of 170 px
			// at progress 0.5 the row is 85 px tall.
			int newHeight = (int) (layHeight * interpolatedTime);

			// The cast needs the row's parent to be a LinearLayout; any other parent type makes
			// this throw ClassCastException.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ril1
					.getLayoutParams();
			layoutParams.height = newHeight;
			ril1.setLayoutParams(layoutParams);
			ril1.requestLayout();
		}

		/**
		 * Returning true tells the animation framework that this animation changes the view's
		 * bounds.
		 */
		@Override
		public boolean willChangeBounds() {
			return true;
		}

		/**
		 * Disabling both buttons keeps a second check or show-answer tap from starting another row
		 * while this one is still growing.
		 */
		@Override
		public void onAnimationStart(Animation animation) {
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			// The scroll is posted so that it runs after the layout pass that applies the final
			// height, letting getBottom reflect the grown row.
			stepScrollView.post(new Runnable() {
				@Override
				public void run() {
					stepScrollView.scrollTo(0, stepScrollView.getBottom());
				}
			});

		}
	}


}
