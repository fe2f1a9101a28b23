/*
 * Runs one screen of an atom quiz: a card that flips between two faces, eight number fields filled
 * through an on-screen digit keypad, and a three-option question graded with a submit button. The
 * constructor inflates the layout, styles the views, wires listeners and loads the first element's
 * data through setScreen. Every click lands in onClick, which shares modEditTxt, modStr and
 * cursorPos with appendText and delText to edit the selected field. Submit grades fields and
 * option against the static arrays of CustomView_main at the current screen counter, and next
 * swaps in a view from ViewGenerator.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Acts as its own click listener for keypad keys, fields, cards, options and buttons, and tells
 * them apart by identity, by type and by view id.
 */
public class CustomViewC extends MSView implements View.OnClickListener {

    public LayoutInflater mInflater;

    private RelativeLayout rootContainer;
    private RelativeLayout[] relLay;
    /**
     * The order fixes relLay indices: 0 and 1 are the two card faces flipped against each other, 2
     * is the edit layout, which is only styled.
     */
    public int relLayIds[] = {R.id.card1, R.id.card2, R.id.editLay1};
    private RelativeLayout submitLay, nextBtnLay, option3;
    public TextView option1, option2, continueBtn, Ques2_txt;
    public LinearLayout quesLay2, keypadLayout;
    /**
     * Index order is shared by edtTxts, typedEditText and grading: 0 to 2 are protons, neutrons
     * and electrons (the only fields that get an image background and a highlight), 3 to 6 are the
     * K to N shells, 7 is valency.
     */
    public int[] edtTxtIds = {R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons, R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M, R.id.edtTxt_N, R.id.edtTxt_valency};
    public EditText[] edtTxts;
    /**
     * Ten digit keys; onClick matches a tapped view against keyboardTxtArray by identity and
     * appends that key's own text.
     */
    public int[] KeyboardTxtIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView0};
    public TextView keyboardTxtArray[];
    /**
     * Field the keypad writes into; set when a field is tapped or when enter moves to the next
     * field.
     */
    public EditText modEditTxt;
    /**
     * Copy of modEditTxt's text, refreshed after every edit; its length enforces the two-character
     * cap on digit entry.
     */
    public String modStr;
    /**
     * Insertion index inside modEditTxt, kept here and updated from the return values of
     * appendText and delText.
     */
    public int cursorPos;
    /**
     * View given the highlight colour after enter; a fresh unattached View when no highlighting
     * field follows, so the colour call always has a target.
     */
    public View focussedVw;
    public String[] typedEditText;
    /**
     * Last option tapped; its tag, 1, 2 or 3, is compared with the correct tag on submit.
     */
    public View optionClicked;
    public Context ctx;
    public ScreenBrowseActivity screenBrowseCtx;

    public CustomViewC(ScreenBrowseActivity ctx1) {
        super(ctx1);

        ctx = ctx1;

        // The layout is inflated without a parent and then added as a child, so findViewById on
        // this view searches it.
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
        addView(rootContainer);

        screenBrowseCtx = ctx1;
        Prefs.setMySwar(false);
        Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

        // card layouts; the helper styles the layout and returns the next index
        relLay = new RelativeLayout[relLayIds.length];
        // The loop has no increment and stops only once the helper's returned index reaches
        // relLayIds.length; i also picks the colour from CustomView_main.colors, which must be
        // long enough.
        for (int i = 0; i < relLayIds.length; ) {
            relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
            i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4f, relLay[i], i, 1);
        }
        ((ImageView) relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

        // question layout 2
        quesLay2 = (LinearLayout) findViewById(R.id.questionLay2);
        quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4f));

        option1 = (TextView) findViewById(R.id.option1);
        option2 = (TextView) findViewById(R.id.option2);
        option3 = (RelativeLayout) findViewById(R.id.option3);

        continueBtn = (TextView) findViewById(R.id.continueBtn);

        //submit layout
        submitLay = (RelativeLayout) findViewById(R.id.submitLay);

        nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);
        nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0f));

        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));

        /* set option tags to unique objects for identifying correct and incorrect option click */
        option1.setTag(1);
        // Tags are boxed Integers; submit compares them with equals to correctOptionsTag and uses
        // findViewWithTag, so those entries must be equal Integer objects.
        option2.setTag(2);
        option3.setTag(3);

        continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4f));


        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4f));

        //set background to keyboard
        for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f));
        }

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4f));
        keyboardTxtArray = new TextView[KeyboardTxtIds.length];

        //set background and click listener to keyboard
        for (int i = 0; i < keypadLayout.getChildCount(); i++) {
            if (i < KeyboardTxtIds.length) keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f));
            keypadLayout.getChildAt(i).setOnClickListener(this);
        }

        // no.of protons, neutrons etc.
        edtTxts = new EditText[edtTxtIds.length];
        for (int i = 0; i < edtTxtIds.length; i++) {
            edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
            // Fields start unfocusable, so they take no input until the listeners below make them
            // focusable in touch mode.
            edtTxts[i].setFocusable(false);
        }


        // On the first visit (counter 1), fields and cards become interactive only when the
        // narration finishes, and the counter is then raised so later visits take the immediate
        // branch; with counter 0 or less neither branch runs.
        if (CustomView_main.counter == 1) {
            MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    for (int i = 0; i < edtTxtIds.length; i++) {
                        edtTxts[i].setOnClickListener(CustomViewC.this);
                        edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                        edtTxts[i].setFocusableInTouchMode(true);
                    }

                    // card layouts
                    relLay[0].setOnClickListener(CustomViewC.this);
                    relLay[1].setOnClickListener(CustomViewC.this);


                    CustomView_main.counter++;
                }
            });
        } else if (CustomView_main.counter > 1) {
            for (int i = 0; i < edtTxtIds.length; i++) {
                edtTxts[i].setOnClickListener(this);
                edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                edtTxts[i].setFocusableInTouchMode(true);
            }

            // card layouts
            relLay[0].setOnClickListener(this);
            relLay[1].setOnClickListener(this);
        }

        // Continue, options and submit are wired on every visit, whatever the counter holds.
        continueBtn.setOnClickListener(this);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);

        // submit and next buttons
        submitLay.setOnClickListener(this);
        // Submit stays unclickable until an option is tapped; only that branch in onClick sets it
        // clickable.
        submitLay.setClickable(false);
        nextBtnLay.setOnClickListener(this);

        // The counter is set to 1 for setScreen's data lookups and then raised to 2, so submit
        // grades at index 2 after construction.
        CustomView_main.screenCounter = 1;

        setScreen(CustomView_main.screenCounter);

        CustomView_main.screenCounter++;

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                // Inherited cleanup and release of the main player run when the screen is
                // destroyed.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    /*--------- setting enabled-disabled states for all component when a new screen start  --------*/
    private void setScreen(int screenCounter) {

        //set default arrangement - for all screens

        // hide keyboard
        if (keypadLayout.getVisibility() == VISIBLE) {
            // Fades out only if currently visible; the state is then forced below either way.
            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
        }
        // Visibility is set directly and the animation cleared at once, because onClick checks for
        // INVISIBLE to decide whether to fade the keypad back in.
        keypadLayout.setVisibility(INVISIBLE);
        keypadLayout.clearAnimation();


        //card rotation
        if (relLay[0].getVisibility() == View.INVISIBLE) {
            /* --- makecard visible */
            FlipAnimation roatationAnim = new FlipAnimation(relLay[1], relLay[0]);
            // If the front face is hidden, the card flips back, so each screen starts on the
            // front; the faces swap halfway through the flip.
            roatationAnim.setDuration(700);
            View flipCard = findViewById(R.id.flipCard);
            flipCard.startAnimation(roatationAnim);
        }


        //submit
        submitLay.setVisibility(VISIBLE);
        // Shown but locked and dimmed again, so a new screen needs a fresh option choice before
        // submit works.
        submitLay.setClickable(false);
        // dim the submit button until an option is chosen
        submitLay.getChildAt(0).setAlpha(.5f);

        // nextBtn
        nextBtnLay.setVisibility(GONE);

        // continue btn
        findViewById(R.id.blankSpace).setVisibility(VISIBLE);

        // question 2 layout
        quesLay2.setVisibility(GONE);

        // clear previous screen 's selected editable text
        for (int i = 0; i < edtTxts.length; i++) {
            // Clears typed text and re-enables fields that continue disabled; the first three get
            // the image background that click highlighting replaces, the others plain white.
            edtTxts[i].getText().clear();
            edtTxts[i].setEnabled(true);
            if (i >= 0 && i < 3) {
                edtTxts[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
            } else {
                edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));

        // Restores clicks that submit took away.
        option1.setClickable(true);
        option2.setClickable(true);
        option3.setClickable(true);


        ((TextView) findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screenCounter]);

        ((TextView) findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screenCounter]);

        ((TextView) findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screenCounter]);

        ((TextView) findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screenCounter]);

        ImageView imageView = new ImageView(ctx);
        // Size comes from elementDimens[screenCounter], width at [0] and height at [1], converted
        // through MkWidgetUtil; the image is centred on the card face.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][0]), MkWidgetUtil.getDpAsPerResolutionX
                (CustomView_main.elementDimens[screenCounter][1]));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screenCounter]));

        // Old face content is removed first so images do not pile up across screens.
        if (relLay[1] != null) relLay[1].removeAllViews();
        relLay[1].addView(imageView);

        Ques2_txt.setText(CustomView_main.Ques2_txtStr[screenCounter]);

        option1.setText(CustomView_main.option1Str[screenCounter]);
        // option3 is a layout whose first child holds its label, unlike the two plain TextView
        // options.
        option2.setText(CustomView_main.option2Str[screenCounter]);

        ((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[screenCounter]);


    }

    /*-------- onclick operation -------*/
    @Override
    public void onClick(View view) {

        // hiding system keyboard
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); //hide the keyboard
        // Runs for every click so the system keyboard never covers the screen; input comes only
        // from the custom keypad.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Checked first because EditText extends TextView; otherwise fields would fall into the
        // keypad branch.
        if (view instanceof EditText) {
            EditText editTxt = null;
            for (int i = 0; i < edtTxtIds.length; i++) {
                if (view == edtTxts[i]) {
                    // Resets all three highlightable fields before the switch below colours the
                    // tapped one.
                    edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                    findViewById(R.id.blankSpace).setVisibility(VISIBLE);

                    // Typing on the back face flips the card to the front first.
                    if (relLay[0].getVisibility() == View.INVISIBLE) {
                        /* --- makecard visible */
                        FlipAnimation roatationAnim = new FlipAnimation(relLay[1], relLay[0]);
                        roatationAnim.setDuration(700);
                        View flipCard = findViewById(R.id.flipCard);
                        flipCard.startAnimation(roatationAnim);
                    }

                    editTxt = (EditText) view;

                    // Cursor and text snapshot are taken from the tapped field and drive later key
                    // presses.
                    cursorPos = editTxt.getSelectionStart();
                    // to show the keyboard for typing words
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        // Fades in only from INVISIBLE, the state every hide path leaves it in.
                        Animations.fadeView(keypadLayout, 0, 1, 200, 0);
                    }
                    modEditTxt = editTxt;
                    modStr = editTxt.getText().toString();
                }
            } // End of for(selectign the editText)

        }// view instance of edittext

        // If keyboard view is instance of TextView
        else if (view instanceof TextView) {

            //if DELETE, ENTER keys are not clicked
            for (int i = 0; i < keyboardTxtArray.length; i++) {
                // Other TextViews, such as the first two options or continue, match no key and
                // pass through with no effect.
                if (view == keyboardTxtArray[i]) {


                    // Caps entry at two characters: with modStr "1", a press gives "12"; a third
                    // press is ignored.
                    if (modStr.length() < 2) {

                        cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
                        modStr = modEditTxt.getText().toString();

                    }
                    break;
                }
            }// end of if(keyboard clicked)
        }

        // Runs after the branches above, so option TextViews still reach it after passing
        // harmlessly through the key loop.
        if (view == option1 || view == option2 || view == option3) {

            option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            // The chosen option gets a flat orange fill in place of the rounded drawable.
            view.setBackgroundColor(Color.parseColor("#f9a825"));

            submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0f));
            submitLay.setClickable(true);
            // Submit becomes usable only here, so optionClicked is set whenever submit is clicked.
            submitLay.getChildAt(0).setAlpha(1f);

            View selectedOption = new View(ctx);
            optionClicked = view;
            optionClicked.setTag(view.getTag());
        }


        int i;

        // Fields also reach this switch after their branch above, so the field cases add the
        // highlight.
        switch (view.getId()) {

            case R.id.continueBtn:
                // Continue closes entry: hides itself, shows question 2, locks all fields and
                // hides the keypad.
                continueBtn.setVisibility(View.INVISIBLE);

                findViewById(R.id.blankSpace).setVisibility(View.GONE);
                quesLay2.setVisibility(VISIBLE);

                for (i = 0; i < edtTxtIds.length; i++) {
                    edtTxts[i].setEnabled(false);
                }

                // hide keyboard if shown
                Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();

                break;

            case R.id.card1:
                RelativeLayout fromView = relLay[0];
                RelativeLayout toView = relLay[1];
                // Card one flips to card two; the card2 case flips the other way.
                FlipAnimation roatationAnim = new FlipAnimation(fromView, toView);
                roatationAnim.setDuration(700);
                View flipCard = findViewById(R.id.flipCard);
                flipCard.startAnimation(roatationAnim);
                break;

            case R.id.card2:
                RelativeLayout fromView2 = relLay[1];
                RelativeLayout toView2 = relLay[0];
                FlipAnimation roatationAnim2 = new FlipAnimation(fromView2, toView2);
                roatationAnim2.setDuration(700);
                View flipCard2 = findViewById(R.id.flipCard);
                flipCard2.startAnimation(roatationAnim2);
                break;

            case R.id.edtTxt_protons:
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                // After the reset, the tapped field gets the solid highlight colour.
                view.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;

            case R.id.edtTxt_neutons:
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                view.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;

            case R.id.edtTxt_electons:
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                view.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;

            //enter keyboard button
            case R.id.enterRL:

                // Fallback target for the highlight when the next field is not one of the first
                // three.
                focussedVw = new View(ctx);

                //for selecting the next edit text
                for (i = 0; i < edtTxts.length; i++) {

                    // if edt txt is in focus , it gives the edt txt
                    if (edtTxts[i].hasFocus()) {

                        // if next edt txt is available
                        if (i + 1 < edtTxts.length) {
                            // only the first 3 edt txts get highlighted
                            if (i + 1 < 3)
                                focussedVw = edtTxts[i + 1];
                            // Only one field holds focus, since focus moves only after the loop.
                            // Example: focus on index 1 moves input and highlight to index 2;
                            // focus on index 2 moves input to index 3 with no highlight.
                            modEditTxt = edtTxts[i + 1];
                        }
                        // if next edt txt is not available, means reached to end edt txt
                        else {
                            // selecting 1st edt txt
                            modEditTxt = edtTxts[0];

                            // hide the keypad
                            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.clearAnimation();

                            int edtTxtFilledCount = 0;
                            for (EditText txt : edtTxts)
                                if (ViewHelper.textLength(txt) > 0) edtTxtFilledCount++;
                            // Continue appears only when all eight fields hold text.
                            if (edtTxtFilledCount == edtTxts.length) {
                                continueBtn.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }

                // Resets the three highlightable fields before the highlight, or the new colour
                // would be overwritten.
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
                // Focus moves here so the next enter advances from this field; cursor and text are
                // read from it.
                modEditTxt.requestFocus();
                cursorPos = modEditTxt.getSelectionStart();
                modStr = modEditTxt.getText().toString();
                break;

            //delete keyboard button
            case R.id.backRL:

                // Delete removes the character before the cursor and stores the new cursor
                // position.
                cursorPos = delText(modEditTxt, cursorPos);
                modStr = modEditTxt.getText().toString();

                break;

            case R.id.submitLay:

                // After submit the answer is locked so options cannot be changed.
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);

                //hide keypad only if its visible
                if (keypadLayout.getVisibility() == View.VISIBLE) {
                    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                }
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();

                submitLay.getChildAt(0).setAlpha(1f);

                // Below screen 9 submit is swapped for next; from 9 on submit is dimmed and next
                // made unclickable, ending the sequence.
                if (CustomView_main.screenCounter < 9) {
                    submitLay.setVisibility(View.GONE);
                    nextBtnLay.setVisibility(VISIBLE);
                } else {
                    /* --- disable submit, next feature ---*/
                    submitLay.setEnabled(false);
                    submitLay.getChildAt(0).setAlpha(0.5f);
                    submitLay.setAlpha(0.5f);
                    nextBtnLay.setClickable(false);
                }
                // checking EditText input and changing edt txt background color
                typedEditText = new String[edtTxtIds.length];

                for (i = 0; i < edtTxtIds.length; i++) {
                    typedEditText[i] = edtTxts[i].getText().toString();
                }

                // Fields are graded only while the counter is within protonNo; correct ones turn
                // green, wrong ones red.
                if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {

                    if (typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter])) {
                        edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter])) {
                        edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter])) {
                        edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter])) {
                        edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter])) {
                        edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter])) {
                        edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter])) {
                        edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                    if (typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter])) {
                        edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
                    } else {
                        edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
                    }

                }

                // checking Option input and changing option layout Color
                if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {
                    // Correct choice turns green; otherwise it turns red and the option with the
                    // correct tag is found and turned green.
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4f));

                } else {

                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4f));

                    View correctOption = findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]);
                    correctOption.setBackgroundColor(Color.parseColor("#72d447"));

                }


                break;
            case R.id.nextBtnLay:

                // The next screen replaces all of this view's children.
                View nextVw = new ViewGenerator().getView(screenBrowseCtx);
                removeAllViews();
                addView(nextVw);

                break;
            default:
                break;
        }

    }

    /* ---- Custom on touch listener for edit text input ----- */
    public class MyTouchListenerEditText implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // On press the field takes focus and the system keyboard is dismissed; returning false
            // lets the click still reach onClick.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                //system keyboard never shows up
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); //hide the keyboard
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }

            return false;
        }
    }

    /*---------- append text selected from the keypad----------*/
    public int appendText(EditText txt, String clickedtxt, int cursorPos) {
        // Inserts at the cursor and returns the new cursor. Example: text "5", cursor 0 gives "75"
        // with cursor 1; cursor 1 gives "57" with cursor 2.
        cursorPos++;

        String str = txt.getText().toString();

        if (cursorPos <= str.length()) {
            str = str.substring(0, cursorPos - 1) + clickedtxt + str.substring(cursorPos - 1, str.length());
        } else {
            str = str.substring(0, cursorPos - 1) + clickedtxt;
        }
        txt.setText(str);
        txt.setSelection(cursorPos);
        return cursorPos;
    }

    /*-------- function -  Delete/back from keypad ---------*/
    public int delText(EditText edittext, int cursorPos) {

        // Removes the character before the cursor. Example: "57" with cursor 1 gives "7", cursor
        // 0; cursor 2 gives "5", cursor 1; cursor 0 leaves the text unchanged.
        String str = edittext.getText().toString();
        int length = str.length();

        //delete portion of text
        if (cursorPos == 0) {
            str = str.substring(0, length);
        } else if (cursorPos < length) {
            str = str.substring(0, cursorPos - 1) + str.substring(cursorPos, str.length());
        } else {
            str = str.substring(0, cursorPos - 1);
        }

        if (cursorPos > 0) {
            cursorPos--;
        }

        edittext.setText(str.toString());
        edittext.setSelection(cursorPos);

        return cursorPos;
    }

    /* flips from one card view to the other by animating the given container */
    private void flipCard(View fromView, View toView, View flipCard) {
        // Same flip as the inline ones: 700 ms on the given container, swapping faces halfway.
        FlipAnimation roatationAnim = new FlipAnimation(fromView, toView);
        roatationAnim.setDuration(700);
        flipCard.startAnimation(roatationAnim);
    }

    /**
     * Rotates the animated container about its vertical axis and swaps which face is visible at
     * the midpoint.
     */
    public class FlipAnimation extends Animation {
        /**
         * Created in initialize; applyTransformation depends on it existing.
         */
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        /**
         * Never changed in this class, so the angle is always negated.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;
            this.setDuration(700);
            // The rotation is not kept after the end; the visibility swap made during the run
            // stays.
            this.setFillAfter(false);
            this.setInterpolator(new AccelerateDecelerateInterpolator());

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float
                    fromAngle = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180, Math.PI);
            // From halfway on, 180 is subtracted and the faces swap, so the incoming face shows in
            // place of the mirrored outgoing one.
            if (interpolatedTime >= 0.5f) {
                fromAngle -= 180;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);

            }


            float degrees;
            if (forward)
                degrees = -fromAngle;
            else
                degrees = fromAngle;

            final Matrix matrix = t.getMatrix();

            // Save and restore keep each frame's rotation from adding onto the last.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // The translations move the centre to the origin and back, so the rotation pivots on
            // the view's centre.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division: a width of 301 gives a centre of 150.
            centerX = width / 2;
            centerY = height / 2;
            camera = new Camera();
        }
    }

}
