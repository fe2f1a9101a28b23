/*
 * Runs a drag-and-drop exercise in which the learner builds base plus non-metallic oxide equations
 * from eighteen formula tiles. The constructor inflates the layout, animates the heading and fills
 * the tiles with formulas. Once the intro sound finishes, it attaches a MyTouchListener to each
 * tile and press handlers to the submit and refresh buttons. submitfunction checks the three
 * answer boxes against the equations table, colours them, adds to score and turns the button into
 * Next, which clears the boxes for another attempt; refreshfunction restores the whole screen. The
 * text array, score and submitCounter are shared by these paths.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc20;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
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

public class CustomView_t2_05 extends MSView {
    public RelativeLayout rootContainer;

    public LayoutInflater inflator;

    public TextView submit, refresh, firstline, secondline;
    public TextView shadow, h20Txt;

    /**
     * Indices 0–17 are tiles, 18–20 are the answer boxes and 21 is the score display, matching
     * textid entry by entry.
     */
    public TextView[] text = new TextView[22];

    public String dragtext = "";
    public String droptext = "";
    public int score = 0;
    /**
     * Counts submissions since the last refresh; once it reaches six, the Next state is no longer
     * offered.
     */
    public int submitCounter[] = {0};

    public ImageView equal;
	public TextView plus1, plus2;

    public RelativeLayout firstfillLayout, secondfillLayout, thirdfillLayout;

    public int textid[] = {
            R.id.so3TxtA, R.id.naohTxtA, R.id.co2TxtA,
            R.id.naohTxtB, R.id.baoh2Txt, R.id.caoh2Txt,
            R.id.baso4Txt, R.id.so3TxtB, R.id.na2co3Txt,
            R.id.k2so4Txt, R.id.na3po4Txt, R.id.co2TxtB,
            R.id.caco3Txt, R.id.naohTxtC, R.id.na2so4Txt,
            R.id.kohTxt, R.id.so3TxtC, R.id.p4o10Txt,
            R.id.firstfillTxt, R.id.secondfillTxt,
            R.id.thirdfillTxt,R.id.displayTxt
    };
    /**
     * Each row is {reactant, reactant, product}. An answer is right when the first two boxes hold
     * the two reactants in either order and the third box holds the product.
     */
    public String[][] equations = {
            {"SO3", "NaOH", "Na2SO4"},
            {"CO2", "NaOH", "Na2CO3"},
            {"SO3", "Ba(OH)2", "BaSO4"},
            {"P4O10", "NaOH", "Na3PO4"},
            {"Ca(OH)2", "CO2", "CaCO3"},
            {"SO3", "KOH", "K2SO4"}
    };
    public String firstValue, secondValue, thirdValue;

    public Context ctx;

    public CustomView_t2_05(final Context context1){
        super(context1);
        ctx = context1;
        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t2_05, null);
        this.addView(rootContainer);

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

        final RelativeLayout view2Layout = (RelativeLayout) findViewById(R.id.view2);

        final LinearLayout viewLayout = (LinearLayout) findViewById(R.id.view);

        // Animation
        // The heading line slides up from 210 dp below, after 2000 ms, over 800 ms.
        float slide = MkWidgetUtil.getDpAsPerResolutionX(210);
        Animation anim_slide = new TranslateAnimation(0, 0, slide, 0);
        anim_slide.setStartOffset(2000);
        anim_slide.setDuration(800);
        secondline.startAnimation(anim_slide);
        anim_slide.setFillAfter(true);

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        // 2800 ms is the 2000 ms offset plus the 800 ms slide, so the panels begin to fade in just
        // as the heading stops moving.
        alphaAnimation.setStartOffset(2800);
        alphaAnimation.setDuration(500);

        viewLayout.startAnimation(alphaAnimation);
		// Both layouts share one Animation object, so they fade in together.
		view2Layout.startAnimation(alphaAnimation);
        alphaAnimation.setFillAfter(true);

        submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2b92cf", "#ec407a", 180f));

        // Loops over all 22 entries so that text[21] is also found; only the 18 tiles get the tile
        // background.
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textid[i]);
            if (i < 18) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00", 00f));
            }
        }

        // Stores the three answer boxes on the submit view under their own ids, so code holding
        // only the submit button can reach them.
        submit.setTag(R.id.firstfillTxt,text[18]);
		submit.setTag(R.id.secondfillTxt,text[19]);
		submit.setTag(R.id.thirdfillTxt,text[20]);

		// Formulas in the same order as tiles 0–17; subscripts are written as HTML and rendered
		// with Html.fromHtml.
		String[] items = {
				"SO<sub><small>3</small><sup></small></small>",
				"NaOH",
				"CO<sub><small>2</small><sup></small></small>",
				"NaOH",
				"Ba(OH)<sub><small>2</small><sup></small></small>",
				"Ca(OH)<sub><small>2</small><sup></small></small>" ,
				"BaSO<sub><small>4</small><sup></small></small>" ,
				"SO<sub><small>3</small><sup></small></small>",
				"Na<sub><small>2</small><sup></small></small>CO<sub><small>3</small><sup></small></small>",
				"K<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>",
				"Na<sub><small>3</small><sup></small></small>PO<sub><small>4</small><sup></small></small>",
				"CO<sub><small>2</small><sup></small></small>",
				"CaCO<sub><small>3</small><sup></small></small>",
				"NaOH",
				"Na<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>",
				"KOH",
				"SO<sub><small>3</small><sup></small></small>",
				"P<sub><small>4</small><sup></small></small>O<sub><small>10</small><sup></small></small>"};

		text[0].setText(Html.fromHtml(items[0]));
		// NaOH and KOH have no subscripts, so tiles 1, 3, 13 and 15 take the plain string.
		text[1].setText(items[1]);
		text[2].setText(Html.fromHtml(items[2]));
		text[3].setText(items[3]);
		text[4].setText(Html.fromHtml(items[4]));
		text[5].setText(Html.fromHtml(items[5]));
		text[6].setText(Html.fromHtml(items[6]));
		text[7].setText(Html.fromHtml(items[7]));
		text[8].setText(Html.fromHtml(items[8]));
		text[9].setText(Html.fromHtml(items[9]));
		text[10].setText(Html.fromHtml(items[10]));
		text[11].setText(Html.fromHtml(items[11]));
		text[12].setText(Html.fromHtml(items[12]));
		text[13].setText(items[13]);
		text[14].setText(Html.fromHtml(items[14]));
		text[15].setText(items[15]);
		text[16].setText(Html.fromHtml(items[16]));
		text[17].setText(Html.fromHtml(items[17]));

		h20Txt.setText(Html.fromHtml("H<sub><small>2</small><sup></small></small>O<sub><small></small><sup></small></small>"));
        firstline.setText("Bases and Non-metallic Oxides");

        secondline.setText("Bases react with non-metallic oxides to form salts and water.");
        // A disabled view does not get its OnTouchListener callbacks, so submitting is blocked
        // until the button is enabled again.
        submit.setEnabled(false);

        SpannableString spannable1 = new SpannableString(secondline.getText().toString());
        int color1 = Color.parseColor("#ad1457");
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. "Bases".length() is 5, so characters 0–4 turn bold
        // and coloured.
        spannable1.setSpan(new ForegroundColorSpan(color1), 0, "Bases".length(), 33);
        spannable1.setSpan(new StyleSpan(Typeface.BOLD), 0, "Bases".length(),0);
        secondline.setText(spannable1);

        SpannableString spannable2 = new SpannableString(secondline.getText().toString());
        int color2 = Color.parseColor("#ad1457");
        // All spans go onto spannable1, so each setText shows the earlier highlights plus the new
        // one. Range 17–37 starts at "non-metallic oxides", range 45–51 starts at "salts", and
        // range 55–60 covers "water".
        spannable1.setSpan(new ForegroundColorSpan(color2), 17, 37, 33);
        spannable1.setSpan(new StyleSpan(Typeface.BOLD), 17, 37,0);
        secondline.setText(spannable1);

        SpannableString spannable3 = new SpannableString(secondline.getText().toString());
        int color3 = Color.parseColor("#ad1457");
        spannable1.setSpan(new ForegroundColorSpan(color3), 45, 51, 33);
        spannable1.setSpan(new StyleSpan(Typeface.BOLD), 45, 51,0);
        secondline.setText(spannable1);

        SpannableString spannable4 = new SpannableString(secondline.getText().toString());
        int color4 = Color.parseColor("#ad1457");
        spannable1.setSpan(new ForegroundColorSpan(color4), 55, 60, 33);
        spannable1.setSpan(new StyleSpan(Typeface.BOLD), 55, 60,0);
        secondline.setText(spannable1);

        submit.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05d1")));
        refresh.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05f")));

        // Touch handlers are attached only when the sound completes, so the tiles, submit and
        // refresh ignore touches during the intro.
        MediaHelper.playMusic("cbse_g10_s02_l02_5_sfx",  new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callTouchListener();
                submit.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // The pressed image shows on ACTION_DOWN, while the button's
                                // action runs on ACTION_UP.
                                submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d2")));
                                break;

                            case MotionEvent.ACTION_UP:
                                submit.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05d1")));
                                submitfunction();
                                break;
                        }
                        return true;
                    }
                });

                refresh.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                refresh.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05g")));
                                break;

                            case MotionEvent.ACTION_UP:
                                refresh.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05f")));
                                refreshfunction();
                                break;
                        }
                        return true;
                    }
                });
            }
        });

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
     * Each tile gets its own MyTouchListener, and every one of them looks up the same views from
     * rootContainer.
     */
    public void callTouchListener() {
        for (int i = 0; i < 18; i++) {
            text[i].setOnTouchListener(new MyTouchListener(rootContainer));
        }
    }

    /**
     * Returns the screen to its starting state: score and submission count go to zero, and every
     * tile is enabled with a fresh listener and cleared tags. The three boxes are emptied and
     * their layouts re-enabled.
     */
    public void refreshfunction(){
        disposeAll();
        submit.setEnabled(false);

        score = 0;
        submitCounter[0] = 0;
        // The score display is reset to the two-digit text "00".
        text[21].setText("00");
        submit.setText("Submit");
        submit.setTextColor(Color.WHITE);
        submit.setAlpha(0.4f);

        for (int i = 0; i <18; i++) {
            text[i].setEnabled(true);
            text[i].setOnTouchListener(new MyTouchListener(rootContainer));
            text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00", 00f));
            // Clears the default tag and the keyed displayTxt and scoreTxt tags, so the Next
            // branch of submitfunction finds no scoreTxt tag on any tile and re-enables them all.
            text[i].setTag(null);

            if (text[i].getTag(R.id.displayTxt) != null) {
                text[i].setTag(R.id.displayTxt, null);
            }
            if (text[i].getTag(R.id.scoreTxt)!= null) {
                text[i].setTag(R.id.scoreTxt, null);
            }
            text[i].setTag(null);
        }

        text[18].setTag(null);
		text[19].setTag(null);
		text[20].setTag(null);

		text[18].setText("");
		text[19].setText("");
		text[20].setText("");
		text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));
		text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));
		text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));

        firstfillLayout.setEnabled(true);
        secondfillLayout.setEnabled(true);
        thirdfillLayout.setEnabled(true);
    }

	/**
	 * Fades the alpha of v from value0 to value1 over duration ms, starting after startDelay ms.
	 */
	public void runAnimationFade(View v, float value0, float value1, int duration, int startDelay) {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator translateAinimator = ObjectAnimator.ofFloat(v, "alpha", new float[] { value0, value1 });
		set.play(translateAinimator);
		set.setDuration(duration);
		set.setStartDelay(startDelay);
		set.start();
	}

    /**
     * The button's text selects the branch: Submit grades the current answer, and Next clears the
     * boxes for the following one.
     */
    public void submitfunction() {
        if(SpriteHelper.isTextEqual(submit,"submit")) {
            disposeAll();
            submit.setEnabled(false);
            submit.setAlpha(0.4f);
            submitCounter[0]++;
            // Tiles and boxes are locked while the result is shown, so nothing can be dropped in
            // after grading.
            for (int i = 0; i < 18; i++) {
                text[i].setEnabled(false);
            }
            firstfillLayout.setEnabled(false);
            secondfillLayout.setEnabled(false);
            thirdfillLayout.setEnabled(false);
            // toString drops any span styling, so a box showing a subscripted SO3 compares as the
            // plain "SO3"; matching ignores case.
            firstValue = text[18].getText().toString();
            secondValue = text[19].getText().toString();
            thirdValue = text[20].getText().toString();

            for (int i = 0; i < equations.length; i++) {
                String temparr[] = equations[i];
                TextView view;
                // the step colours the third box red and advances j
                for (int j = 0; j < temparr.length; j = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#e53935", "#e53935", 00f, view, j, 1)) {
                    int size = equations.length;
                    // Reactants may come in either order: {"NaOH", "SO3", "Na2SO4"} matches row 0
                    // just as {"SO3", "NaOH", "Na2SO4"} does.
                    if ((firstValue.equalsIgnoreCase(temparr[0]) || firstValue.equalsIgnoreCase(temparr[1])) && (secondValue.equalsIgnoreCase(temparr[0]) || secondValue.equalsIgnoreCase(temparr[1]))) {
                        if (thirdValue.equalsIgnoreCase(temparr[2])) {
                            text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 00f));
                            text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 00f));
                            text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c853", "#00c853", 00f));
                            // Each correct equation adds 10. With at most six submissions before a
                            // refresh, the score tops out at 60.
                            score += 10;

                            // Score
                            CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), score, text[21]);

                            // Setting i past the end and breaking leaves both loops at the first
                            // matching row, so one answer scores at most once.
                            i = equations.length;
                            break;
                        } else {
                            // Right reactants with a wrong product still count as wrong, and the
                            // boxes are marked red here.
                            text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 00f));
                            text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 00f));
                            view = text[20];
                        }
                    } else {
                        // Rows are tried in order, so boxes painted red by an earlier row are
                        // repainted green if a later row matches.
                        text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 00f));
                        text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e53935", "#e53935", 00f));
                        view = text[20];
                    }
                }
            }
            // Delay for 200ms
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Next is offered only after submissions one to five. After the sixth, the
                    // button stays disabled until refresh.
                    if (submitCounter[0] < 6) {
                        submit.setEnabled(true);
                        submit.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_05d3")));
                        submit.setText("Next");
                        submit.setTextColor(Color.BLACK);
                        submit.setAlpha(1f);
                    }
                }
            },200);
        } else {
            if (SpriteHelper.isTextEqual(submit, "Next")) {
                disposeAll();
                submit.setEnabled(false);
                submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05d1")));
                submit.setText("Submit");
                submit.setTextColor(Color.WHITE);
                submit.setAlpha(0.4f);

                for (int i = 0; i < 18; i++) {
                    // Tiles tagged with scoreTxt stay disabled and are marked with displayTxt; all
                    // other tiles become draggable again.
                    if (text[i].getTag(R.id.scoreTxt) != null) {
                        if((Integer) text[i].getTag(R.id.scoreTxt) == R.id.scoreTxt){
                            text[i].setTag(R.id.displayTxt, R.id.displayTxt);
                        }
                    } else {
                        text[i].setEnabled(true);
                    }
                }

                // Empties and recolours the three boxes and re-enables their layouts for the next
                // equation; score and submitCounter are kept.
                text[18].setText("");
                text[19].setText("");
                text[20].setText("");
                text[18].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));
                text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));
                text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 00f));

                firstfillLayout.setEnabled(true);
                secondfillLayout.setEnabled(true);
                thirdfillLayout.setEnabled(true);
            }
        }
    }
}
