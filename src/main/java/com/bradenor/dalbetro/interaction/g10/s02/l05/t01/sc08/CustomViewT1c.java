/*
 * Runs a three-question multiple-choice quiz on one screen, with onClick driving everything. The
 * inflated layout holds the question image, four option views and a submit button. Tapping an
 * option highlights it and arms the submit button. Each accepted submit press increases counter:
 * odd counts (1, 3, 5) mark the right option green and a wrong pick red, and even counts (2, 4)
 * load the next question's image and option texts. Until screen state 900 has been saved, options
 * and headers stay inert while the audio plays. Both header tabs swap in a CustomViewT1a.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t01.sc08;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT1c extends MSView implements OnClickListener {

    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;
    public TextView sbmtTxt, headerTxt1, headerTxt2;
    public ImageView questionImg;
    /**
     * Counts accepted submit presses; values 1 to 5 select the step in the switch in onClick.
     */
    public int counter = 0;

    /**
     * Option view ids in display order; indexes 0 to 3 line up with optionTxts and with both
     * string arrays.
     */
    public int[] optionsId = {R.id.optionTxt1, R.id.optionTxt2, R.id.optionTxt3, R.id.optionTxt4};
    public TextView[] optionTxts;
    /**
     * The option picked for the current question. It is null until a tap and is cleared when a new
     * question loads, so submit waits for a fresh choice.
     */
    public TextView tappedOption;
    /**
     * Option texts for question two; index 2 is the answer checked in case 3, so the two strings
     * must stay identical.
     */
    public String optionStings_1[] = {"same, same, different", "different, same, different", "same, different, same", "different, same, same"};
    /**
     * Option texts for question three; index 3 must match the string that case 5 compares against.
     */
    public String optionStings_2[] = {"a good, does not increase", "not a good, increases", "a good, decreases", "not a good, \ndoes not increase"};

    public CustomViewT1c(Context context) {
        super(context);

        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g10_s02_l05_t01c, null);
        addView(rootcontainer);

        //gettitng the Views from the xml
        headerTxt1 = (TextView) findViewById(R.id.headerTxt1);
        headerTxt2 = (TextView) findViewById(R.id.headerTxt2);

        headerTxt1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf", "#a1887f", 0));
        headerTxt2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf", "#a1887f", 0));

        // question image
        questionImg = (ImageView) findViewById(R.id.questionImg);
        // The first question image is 351 by 82 design units; cases 2 and 4 replace these params
        // with their own sizes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(351), MkWidgetUtil.getDpAsPerResolutionX(82));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        questionImg.setLayoutParams(params);
        questionImg.setImageBitmap(MediaHelper.loadImage("t1s"));

        //submit button---------------
        sbmtTxt = (TextView) findViewById(R.id.submitTxt);
        // The submit button is outlined, not filled, until a submit is accepted; its corner radius
        // is 3.
        drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);

        //options ---------
        optionTxts = new TextView[optionsId.length];
        // The loop has no increment of its own: i advances only through the value
        // DrawHelper.setBackgroundAndSum returns, which must be greater than i for the loop to
        // end.
        for (int i = 0; i < optionsId.length; ) {
            optionTxts[i] = (TextView) findViewById(optionsId[i]);
            i = DrawHelper.setBackgroundAndSum("#a9b6ff", "#536dfe", 3, optionTxts[i], i, 1);
        }

        //-----------music---------------------------
        Prefs.getInstance(context).getClass();
        // If the state is already saved, the option and header listeners are attached at once.
        if (Prefs.isScreenState("900")) {
            for (int i = 0; i < optionsId.length; i++) {
                optionTxts[i].setOnClickListener(this);
            }
            headerTxt2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    View view = new ViewGenerator().getView((ScreenBrowseActivity) getContext());
                    removeAllViews();
                    addView(view);
                }
            });
            headerTxt1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    View view = new ViewGenerator().getView((ScreenBrowseActivity) getContext());
                    removeAllViews();
                    addView(view);
                }
            });
        } else {
            // Otherwise the audio plays, and the same listeners are attached only when it
            // completes, so taps during playback do nothing.
            MediaHelper.playMusic( "cbse_g10_s02_l05_t1_c", new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    for (int i = 0; i < optionsId.length; i++) {
                        // CustomViewT1c.this is needed here, because inside this block this refers
                        // to the completion listener.
                        optionTxts[i].setOnClickListener(CustomViewT1c.this);
                    }
                    headerTxt2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            View view = new ViewGenerator().getView((ScreenBrowseActivity) getContext());
                            removeAllViews();
                            addView(view);
                        }
                    });
                    headerTxt1.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            View view = new ViewGenerator().getView((ScreenBrowseActivity) getContext());
                            removeAllViews();
                            addView(view);
                        }
                    });


                }
            });
        }

        // The state is saved right after playback starts, not when it ends, so the next
        // construction skips the wait even if this audio was cut short.
        Prefs.setScreenState("900");

        // On teardown, the shared main player is released and disposeAll is called on this view.
        MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });

        MediaHelper.triggerRedraw();

    }

    /**
     * Same helper as in CustomViewT1b: each call makes a new filled and stroked rectangle, and
     * corners are rounded only when roundEdges is above zero.
     */
    private void drawRectWithStroke(View v, int color, int line, int stroke, int roundEdges) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(stroke, line);
        v.setBackground(drawable);
        if (roundEdges > 0)
            drawable.setCornerRadius(roundEdges);
    }


    @Override
    public void onClick(View aView) {
        // This runs on every click, submit included. All options go back to their plain look, so
        // the purple selection is gone before a submit colours the right and wrong answers.
        for (int i = 0; i < optionsId.length; i++) {
            optionTxts[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#a9b6ff", "#536dfe", 3));

            if (aView == optionTxts[i]) {
                aView.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e35b1", "#5e35b1", 3));
                // Submit only gets its listener once an option has been tapped; before that,
                // presses on it are ignored.
                sbmtTxt.setOnClickListener(this);
                tappedOption = (TextView) aView;
            }
        }
        // on sbmtTxt click-----------------------------------
        if (tappedOption != null && aView == sbmtTxt) {
            counter++;
            int ds;
            int dpAsPerResolutionX;
            int dpAsPerResolutionY;
            RelativeLayout.LayoutParams params;
            sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
            drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
            for (int i = 0; i < optionsId.length; i++) {
                // Options stay locked while an answer is shown; cases 2 and 4 unlock them along
                // with the new texts.
                optionTxts[i].setClickable(false);
            }

            // Odd steps reveal an answer and even steps load the next question. After step 5 the
            // button is disabled, so the counter stops there.
            switch (counter) {
                case 1:
                    sbmtTxt.setText("Next");
                    // Example: picking the second option and submitting paints it red, then option
                    // 0 green. Green is applied last, so option 0 always ends up green.
                    if (tappedOption.getText().equals("alkali metals")) {

                    } else {
                        tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
                    }
                    optionTxts[0].setBackgroundColor(Color.parseColor("#43a047"));
                    break;

                case 2:
                    findViewById(R.id.forQuesLay1)
                            .setVisibility(GONE);
                    findViewById(R.id.forQuesLay2)
                            .setVisibility(VISIBLE);
                    // Puts back the outlined Submit look with dark text for the new question.
                    drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
                    sbmtTxt.setText("Submit");
                    sbmtTxt.setTextColor(Color.parseColor("#37474f"));
                    ds = MediaHelper.sessionCount;
                    dpAsPerResolutionX = MkWidgetUtil.getDpAsPerResolutionX(345);
                    dpAsPerResolutionY = MkWidgetUtil.getDpAsPerResolutionX(100);
                    params = new RelativeLayout.LayoutParams(
                            dpAsPerResolutionX, dpAsPerResolutionY);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    questionImg.setLayoutParams(params);
                    questionImg.setImageBitmap(MediaHelper.loadImage("t1t"));

                    // Loads the new texts and makes the options clickable again; tappedOption is
                    // then cleared, so submit waits for a choice on this question.
                    for (int i = 0; i < optionStings_1.length; i++) {
                        optionTxts[i].setText(optionStings_1[i]);
                        optionTxts[i].setClickable(true);
                    }
                    tappedOption = null;
                    break;

                case 3:

                    // Of the two drawRectWithStroke calls in this step, the filled pink one comes
                    // last and is the one that shows.
                    drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
                    sbmtTxt.setText("Next");
                    sbmtTxt.setTextColor(Color.parseColor("#efebe9"));
                    drawRectWithStroke(sbmtTxt, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 3);
                    // The right answer here is index 2: green is painted first, then a wrong pick
                    // is painted red.
                    optionTxts[2].setBackgroundColor(Color.parseColor("#43a047"));
                    if (tappedOption.getText().equals("same, different, same")) {

                    } else {

                        tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
                    }
                    break;

                case 4:
                    findViewById(R.id.forQuesLay1)
                            .setVisibility(GONE);
                    findViewById(R.id.forQuesLay2)
                            .setVisibility(GONE);
                    findViewById(R.id.forQuesLay3)
                            .setVisibility(VISIBLE);
                    drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
                    sbmtTxt.setText("Submit");
                    sbmtTxt.setTextColor(Color.parseColor("#37474f"));
                    ds = MediaHelper.sessionCount;
                    // The third question image is 294 by 60 design units.
                    dpAsPerResolutionX = MkWidgetUtil.getDpAsPerResolutionX(294);
                    dpAsPerResolutionY = MkWidgetUtil.getDpAsPerResolutionX(60);
                    params = new RelativeLayout.LayoutParams(
                            dpAsPerResolutionX, dpAsPerResolutionY);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    questionImg.setLayoutParams(params);
                    questionImg.setImageBitmap(MediaHelper.loadImage("t1u"));
                    for (int i = 0; i < optionStings_2.length; i++) {
                        optionTxts[i].setText(optionStings_2[i]);
                        optionTxts[i].setClickable(true);
                    }

                    tappedOption = null;
                    break;

                case 5:

                    drawRectWithStroke(sbmtTxt, Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 3);
                    sbmtTxt.setTextColor(Color.parseColor("#37474f"));
                    // Last step: submit is disabled and dimmed to half opacity, so no further
                    // press reaches onClick and the quiz ends here.
                    sbmtTxt.setEnabled(false);
                    sbmtTxt.setAlpha((float) 0.5);

                    // Index 3 is the right answer; its text must equal optionStings_2[3], line
                    // break included.
                    optionTxts[3].setBackgroundColor(Color.parseColor("#43a047"));
                    if (tappedOption.getText().equals("not a good, \ndoes not increase")) {

                    } else {
                        tappedOption.setBackgroundColor(Color.parseColor("#ef5350"));
                    }
                    break;

            }
        }

    }
}
