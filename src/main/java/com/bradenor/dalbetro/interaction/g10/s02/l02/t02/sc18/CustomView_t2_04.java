/*
 * Runs a drag-and-drop exercise in which the learner builds an acid plus metallic oxide to salt
 * equation by dropping formula tiles into three slots. The constructor inflates the layout, fills
 * 18 formula tiles and plays narration. Tile and button listeners are attached only when the
 * narration completes. MyDragListener enables submit once all slots hold text, and submitfunction
 * then grades the slots against the equations table and turns the button into Next. Tile state
 * between rounds lives in view tags keyed by R.id.scoreTxt and R.id.displayTxt, which both classes
 * read and write, and refreshfunction resets the whole session.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc18;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t2_04 extends MSView {
	public Context ctx;
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	/**
	 * Indices 0–17 are the formula tiles, 18–20 are the three drop slots and 21 is the score
	 * display; textid must keep this same order.
	 */
	public TextView[] text = new TextView[22];
	public TextView plus1, plus2, submit, shadow, refresh, h20Txt, firstline, secondline;
	public ImageView equal;
	public RelativeLayout firstfillLayout, secondfillLayout, thirdfillLayout;

	public String dragtext = "";
	public String droptext = "";
	public String firstValue, secondValue, thirdValue;
	/**
	 * Grows by 10 per correct round and is reset only by refreshfunction, so six correct rounds
	 * give 60.
	 */
	public int score = 0;
	/**
	 * Counts submissions this session; once it reaches 6 the Next label is no longer offered, so
	 * submit stays disabled until refresh.
	 */
	public int []submitCounter = {0};

	public int[] textid = { R.id.so3TxtA, R.id.naohTxtA, R.id.co2TxtA, R.id.naohTxtB, R.id.baoh2Txt,
			R.id.caoh2Txt, R.id.baso4Txt, R.id.so3TxtB, R.id.na2co3Txt, R.id.k2so4Txt,
			R.id.na3po4Txt, R.id.co2TxtB, R.id.caco3Txt, R.id.naohTxtC, R.id.na2so4Txt,
			R.id.kohTxt, R.id.so3TxtC, R.id.p4o10Txt, R.id.firstfillTxt,
			R.id.secondfillTxt, R.id.thirdfillTxt, R.id.displayTxt };

	/**
	 * Each row lists two reactants, accepted in either order, then the salt they form; matching
	 * ignores case, so a dropped "HCl" counts as "HCL".
	 */
	public String[][] equations = { 
							 { "HNO3", "PbO", "Pb(NO3)2" },
							 { "HCL", "Fe2O3", "FeCl3" },
							 { "H2SO4", "CuO", "CuSO4" }, 
							 { "ZnO", "HCL", "ZnCl2" }, 
							 { "CaO", "HNO3", "Ca(NO3)2" }, 
							 { "MgO", "HNO3", "Mg(NO3)2" } };

	public CustomView_t2_04(final Context ctx) {
		super(ctx);
		this.ctx = ctx;
		inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t2_05, null);
		addView(rootContainer);
		plus1 = (TextView) findViewById(R.id.plus1);
		plus2 = (TextView) findViewById(R.id.plus2);
		equal = (ImageView) findViewById(R.id.equal);
		submit = (TextView) findViewById(R.id.submit);
		shadow = (TextView) findViewById(R.id.shadow);
		refresh = (TextView) findViewById(R.id.refresh);
		h20Txt = (TextView) findViewById(R.id.h20Txt);
		firstline = (TextView) findViewById(R.id.firstline1);
		secondline = (TextView) findViewById(R.id.secondline2);
		firstfillLayout = (RelativeLayout) findViewById(R.id.firstfillLayout);
		secondfillLayout = (RelativeLayout) findViewById(R.id.secondfillLayout);
		thirdfillLayout = (RelativeLayout) findViewById(R.id.thirdfillLayout);
		RelativeLayout view2Layout = (RelativeLayout) findViewById(R.id.view2);
		LinearLayout view = (LinearLayout) findViewById(R.id.view);

		// The explanation line slides up from 210 scaled units below its place, starting after
		// 2000 ms and lasting 800 ms.
		float fillTransY1 = MkWidgetUtil.getDpAsPerResolutionX(210);
		Animation fillupAnim = new TranslateAnimation(0, 0, fillTransY1, 0);
		fillupAnim.setStartOffset(2000);
		fillupAnim.setDuration(800);
		secondline.startAnimation(fillupAnim);
		fillupAnim.setFillAfter(true);
       //fade in both layouts
		Animation a = new AlphaAnimation(0.00f, 1.00f);
		// The fade starts at 2800 ms, exactly when the 2000 + 800 ms slide ends, and one animation
		// object drives both layouts.
		a.setStartOffset(2800);
		a.setDuration(500);
		view.startAnimation(a);
		view2Layout.startAnimation(a);
		a.setFillAfter(true);
		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2b92cf", "#ec407a", 180f));
		//the first 18 text views are the draggable formulas
		for (int k = 0; k < text.length; k++) {
			text[k] = (TextView) findViewById(textid[k]);
            if(k<18){
				  text[k].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00", 0f));

			  }
		}
       //the fill-in slots are read back by MyDragListener through these tags
		submit.setTag(R.id.firstfillTxt, text[18]);
		submit.setTag(R.id.secondfillTxt, text[19]);
		submit.setTag(R.id.thirdfillTxt, text[20]);
		// Entry k becomes the text of tile k; entries with subscript markup go through
		// Html.fromHtml below, while plain ones such as "HCl", "PbO" and "ZnO" are set directly.
		String []textValue = { "HNO<sub><small>3</small><sup></small></small>",
				"CuSO<sub><small>4</small><sup></small></small>", "HCl",
				"FeCl<sub><small>3</small><sup></small></small>",
				"H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>",
				"HCl", "PbO",
				"Mg(NO<sub><small>3</small><sup></small></small>)<sub><small>2</small><sup></small></small>",
				"Fe<sub><small>2</small><sup></small></small>O<sub><small>3</small><sup></small></small>", "ZnO",
				"HNO<sub><small>3</small><sup></small></small>",
				"ZnCl<sub><small>2</small><sup></small></small>", "MgO", "CaO",
				"Pb(NO<sub><small>3</small><sup></small></small>)<sub><small>2</small><sup></small></small>",
				"CuO", "HNO<sub><small>3</small><sup></small></small>",
				"Ca(NO<sub><small>3</small><sup></small></small>)<sub><small>2</small><sup></small></small>" };
		text[0].setText(Html.fromHtml(textValue[0]));
		text[1].setText(Html.fromHtml(textValue[1]));
		text[2].setText((textValue[2]));
        text[3].setText(Html.fromHtml(textValue[3]));
		text[4].setText(Html.fromHtml(textValue[4]));
		text[5].setText((textValue[5]));
		text[6].setText((textValue[6]));
		text[7].setText(Html.fromHtml(textValue[7]));
		text[8].setText(Html.fromHtml(textValue[8]));
		text[9].setText((textValue[9]));
		text[10].setText(Html.fromHtml(textValue[10]));
		text[11].setText(Html.fromHtml(textValue[11]));
		text[12].setText((textValue[12]));
		text[13].setText((textValue[13]));
		text[14].setText(Html.fromHtml(textValue[14]));
		text[15].setText((textValue[15]));
		text[16].setText(Html.fromHtml(textValue[16]));
		text[17].setText(Html.fromHtml(textValue[17]));
		h20Txt.setText(
				Html.fromHtml("H<sub><small>2</small><sup></small></small>O<sub><small></small><sup></small></small>"));
		firstline.setText("Acids and Metallic Oxides");
		secondline.setText("Acids react with metallic oxides to form salts and water.");
		// Submit stays disabled until MyDragListener.submit finds all three slots filled.
		submit.setEnabled(false);

		// Ranges 0–5, 17–32, 40–46 and 51–56 of this sentence cover "Acids", "metallic oxides", "
		// salts" and "water"; all four spans pile up on the same ss, so the last setText shows
		// every highlight.
		String str = "Acids react with metallic oxides to form salts and water.";
		SpannableString ss = new SpannableString(str);
		int myColor = Color.parseColor("#ad1457");
		ss.setSpan(new ForegroundColorSpan(myColor), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
		secondline.setText(ss);
		new SpannableString(str);
		int myColor1 = Color.parseColor("#ad1457");
		ss.setSpan(new ForegroundColorSpan(myColor1), 17, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 17, 32, 0);
		secondline.setText(ss);
		new SpannableString(str);
		int myColor2 = Color.parseColor("#ad1457");
		ss.setSpan(new ForegroundColorSpan(myColor2), 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 40, 46, 0);
		secondline.setText(ss);
		new SpannableString(str);
		int myColor3 = Color.parseColor("#ad1457");
		ss.setSpan(new ForegroundColorSpan(myColor3), 51, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 51, 56, 0);
		secondline.setText(ss);
		submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d1")));
		refresh.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05f")));

		// Handlers are attached only in the narration's completion callback, so tiles cannot be
		// dragged and the buttons do nothing while the audio plays.
		MediaHelper.playMusic("cbse_g10_s02_l02_5", new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {

				callTouchListener();
				submit.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						// Down shows the pressed image, and up restores it and acts. Returning
						// true keeps the gesture so the up event arrives. Android skips an
						// OnTouchListener on a disabled view, so submit.setEnabled(false)
						// elsewhere is what blocks presses.
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d1")));
							submitfunction();
							break;

						}
						case MotionEvent.ACTION_DOWN: {
							submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d2")));
							break;
						}
						}
						return true;
					}
				});
				refresh.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						// Same press-and-release pattern as submit, running refreshfunction on
						// release.
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP: {
							refresh.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05f")));
							refreshfunction();
							break;

						}
						case MotionEvent.ACTION_DOWN: {
							refresh.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05g")));
							break;
						}
						}
						return true;
					}
				});
			}
		});
		MediaHelper.triggerRedraw();
		// On screen teardown the inherited disposeAll runs and the main media player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}
	/**
	 * Gives each of the 18 formula tiles its own MyTouchListener bound to rootContainer.
	 */
	public void callTouchListener() {
		for (int i = 0; i <18; i++) {
			text[i].setOnTouchListener(new MyTouchListener(rootContainer));
		}
	}
	/**
	 * Returns to the starting state: score 0, counter 0, display "00", every tile enabled with a
	 * fresh listener and no tags, and all slots emptied, untagged and repainted pale.
	 */
	public void refreshfunction() {
		disposeAll();
		submit.setEnabled(false);
		score = 0;
		submitCounter[0] = 0;
		text[21].setText("00");
		submit.setText("Submit");
		submit.setAlpha(.4f);
		for (int i = 0; i < 18; i++) {
			text[i].setEnabled(true);
			text[i].setOnTouchListener(new MyTouchListener(rootContainer));
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00", 0f));
			text[i].setTag(null);
			//clear the state tags
			if (text[i].getTag(R.id.displayTxt) != null) {
				text[i].setTag(R.id.displayTxt, null);
			}
			if (text[i].getTag(R.id.scoreTxt) != null)
				text[i].setTag(R.id.scoreTxt, null);
			text[i].setTag(null);
		}
		// Slot tags point at the tile last dropped into them; clearing them keeps MyDragListener
		// from repainting an old tile on the next drop.
		text[18].setTag(null);
		text[19].setTag(null);
		text[20].setTag(null);

		text[18].setText("");
		text[19].setText("");
		text[20].setText("");

		text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
		text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
		text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
		firstfillLayout.setEnabled(true);
		secondfillLayout.setEnabled(true);
		thirdfillLayout.setEnabled(true);

	}

	/**
	 * Animates v's alpha from start to end over dur ms after delay ms through an ObjectAnimator.
	 */
	public void runAnimationFade(View v, float start, float end, int dur, int delay) {
		AnimatorSet animStep1 = new AnimatorSet();
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", start, end);
		animStep1.play(fadeOut);
		animStep1.setDuration(dur);
		animStep1.setStartDelay(delay);
		animStep1.start();
	}
	/**
	 * Branches on the button's label. In Submit mode it grades the current slots once; in Next
	 * mode it clears the slots for another round.
	 */
	public void submitfunction() {
		if (SpriteHelper.isTextEqual(submit, "submit")) {
			disposeAll();
			/**
			 * to one time scoring process in submit mode
			 * 
			 * */
			submit.setEnabled(false);
			// Disabling tiles and slot layouts freezes the answer while its colours are shown.
			submit.setAlpha(.4f);
			submitCounter[0] = submitCounter[0] + 1;
			for (int i = 0; i < 18; i++) {
				text[i].setEnabled(false);
			}
			firstfillLayout.setEnabled(false);
			secondfillLayout.setEnabled(false);
			thirdfillLayout.setEnabled(false);
			firstValue = text[18].getText().toString();
			secondValue = text[19].getText().toString();
			thirdValue = text[20].getText().toString();
			// Each row is tested against the slot texts. A full match paints the slots green, adds
			// 10 and leaves both loops. Otherwise the slots are painted red and the scan goes on,
			// so a later match still turns them green. Example: slots reading PbO, HNO3, Pb(NO3)2
			// match row 0 with the reactants swapped and give score 10. HNO3, HNO3, Pb(NO3)2 fails
			// because the second value must differ from the first.
			equationLoop:
			for (String[] equation : equations) {
				for (int i = 0; i < equation.length; i++) {
					int size = equations.length;
					/**
					 * condition for combination of first and second value accepted as first or second
					 * and the displaying otherwise eveluating right answer for failure and pass
					 * */
					if (firstValue.equalsIgnoreCase(equation[0]) || firstValue.equalsIgnoreCase(equation[1])) {
						if ((secondValue.equalsIgnoreCase(equation[0]) || secondValue.equalsIgnoreCase(equation[1]))
								&& !secondValue.equalsIgnoreCase(firstValue)) {
							if (thirdValue.equalsIgnoreCase(equation[2])) {

								text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 0f));
							    text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 0f));
								text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 0f));
								score = score + 10;
								CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), score, text[21]);
								break equationLoop;
								/**
								 * failure display
								 **/
							} else {
								text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
								text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
								text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
							}

						} else {
							text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
							text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
							text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
						}
					} else {
						text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
						text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
						text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 0f));
					}
				}

			}

			// After 200 ms the button becomes Next, but only while fewer than six submissions have
			// been made; after the sixth it stays disabled at 0.4 alpha.
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {

					if (submitCounter[0] < 6) {
						submit.setEnabled(true);
						submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d3")));
						submit.setText("Next");
						submit.setTextColor(Color.BLACK);
						submit.setAlpha(1f);
					}

				}

			}, 200);
			/**
			 * Next functionality
			 * */
		} else if (SpriteHelper.isTextEqual(submit, "Next")) {
			disposeAll();
			submit.setEnabled(false);

			submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d1")));
			submit.setText("Submit");
			submit.setTextColor(Color.WHITE);
			submit.setAlpha(.4f);
			// Tiles tagged scoreTxt were placed in a slot this session. They are marked displayTxt
			// so MyDragListener greys them if displaced, while untagged tiles are re-enabled for
			// the next round.
			for (int i = 0; i < 18; i++) {
				if (text[i].getTag(R.id.scoreTxt) != null) {
					if (((Integer) text[i].getTag(R.id.scoreTxt)) == R.id.scoreTxt) {
						text[i].setTag(R.id.displayTxt, R.id.displayTxt);
					}
				} else {
					// non-selected
					text[i].setEnabled(true);
				}
			}
			// Slot texts and colours are cleared but their tags are kept, so each slot still
			// refers to the tile dropped in the previous round.
			text[18].setText("");
			text[19].setText("");
			text[20].setText("");
			text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
			text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
			text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 0f));
			firstfillLayout.setEnabled(true);
			secondfillLayout.setEnabled(true);
			thirdfillLayout.setEnabled(true);

		}

	}

}
