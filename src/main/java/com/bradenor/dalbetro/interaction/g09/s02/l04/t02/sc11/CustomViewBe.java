/*
 * Builds one quiz screen in which the learner flips between two element cards, fills eight text
 * fields through an in-view keypad, then picks one of three options and submits. The constructor
 * inflates the layout and styles every control. Depending on the shared CustomView_main.counter,
 * it enables the fields and cards at once or only after the intro audio ends. A single onClick
 * routes every tap: field taps choose the keypad target, and key taps edit it through appendText
 * and delText with a cursor tracked by hand. Enter walks focus through the fields, Continue locks
 * them and reveals the question, and Submit colours each field and the chosen option against
 * CustomView_main's answer arrays at screenCounter. Next swaps in the view built by ViewGenerator,
 * and FlipAnimation turns the card container, swapping the visible card halfway through.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.ViewHelper;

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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;

public class CustomViewBe extends MSView implements View.OnClickListener {
    public TextView Ques2_txt;
    public TextView continueBtn;
    public TextView option1, option2;
    public LinearLayout quesLay2;
    public Context ctx;
    public ScreenBrowseActivity screenBrowseCtx;
    public LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private RelativeLayout[] relLay;
    private RelativeLayout multiSelOption3Lay, submitLay, nextBtnLay;
    /**
     * Three containers styled by index with CustomView_main.colors, so that array needs at least
     * three entries; only the first two act as flippable cards.
     */
    public int[] relLayIds = {R.id.card1, R.id.card2, R.id.editLay1};
    public LinearLayout keypadLayout;
    /**
     * Order matters: indices 0 to 2 are the fields that get the selection highlight, index order
     * matches the answer arrays checked on submit, and Enter moves focus in this order.
     */
    public int[] edtTxtIds = {R.id.edtTxt_protons,
            R.id.edtTxt_neutons,
            R.id.edtTxt_electons,
            R.id.edtTxt_K,
            R.id.edtTxt_L,
            R.id.edtTxt_M,
            R.id.edtTxt_N,
            R.id.edtTxt_valency
    };
    /**
     * Ids of the keypad's character keys, looked up by id; a tap on one of these inserts its own
     * text.
     */
    public int[] KeyboardTxtIds = {
            R.id.textView1,
            R.id.textView2,
            R.id.textView3,
            R.id.textView4,
            R.id.textView5,
            R.id.textView6,
            R.id.textView7,
            R.id.textView8,
            R.id.textView9,
            R.id.textView0
    };
    public TextView[] keyboardTxtArray;
    /**
     * Caret position inside modEditTxt, kept by hand because text is inserted by the keypad rather
     * than the system keyboard.
     */
    public int cursorPos;
    public EditText modEditTxt;
    /**
     * Snapshot of modEditTxt's text, used to cap entries at two characters.
     */
    public String modStr;
    /**
     * The option last tapped; Submit only becomes clickable after a tap sets it, and Submit reads
     * its tag.
     */
    public View optionClicked;
    /**
     * View that receives the highlight after Enter; it may be a detached placeholder.
     */
    public View focussedVw;
    public EditText[] edtTxts;
    public String[] typedEditText;

    public CustomViewBe(ScreenBrowseActivity ctx) {
        super(ctx);
        this.ctx = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
        this.addView(rootContainer);
        screenBrowseCtx = ctx;

        Prefs.setMySwar(false);

        Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

        /*Setting color to cards*/
        relLay = new RelativeLayout[relLayIds.length];
        for (int i = 0; i < relLayIds.length; i++) {
            relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
            // Cards 0, 1 and 2 take colours 0, 1 and 2 of CustomView_main.colors inside the same
            // border colour.
            relLay[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", CustomView_main.colors[i], 4.0f));
        }
        ((ImageView) relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));
        quesLay2 = (LinearLayout) findViewById(R.id.questionLay2);
        quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4f));

        option1 = (TextView) findViewById(R.id.option1);
        option2 = (TextView) findViewById(R.id.option2);
        multiSelOption3Lay = (RelativeLayout) findViewById(R.id.option3);
        continueBtn = (TextView) findViewById(R.id.continueBtn);
        submitLay = (RelativeLayout) findViewById(R.id.submitLay);
        nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);
        nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0f));
        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        multiSelOption3Lay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
        // These Integer tags are what submit compares with correctOptionsTag and what
        // findViewWithTag uses to locate the correct option.
        option1.setTag(1);
        option2.setTag(2);
        multiSelOption3Lay.setTag(3);


        continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4f));

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4f));

        for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
            keypadLayout.getChildAt(i).setBackground((MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f)));
        }

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4f));
        keyboardTxtArray = new TextView[KeyboardTxtIds.length];
        // Walks every keypad child, including Back and Enter, so that each gets a background and
        // routes taps to onClick; the index guard keeps the ten key ids within keyboardTxtArray's
        // bounds.
        for (int i = 0; i < keypadLayout.getChildCount(); i++) {
            if (i < KeyboardTxtIds.length)
                keyboardTxtArray[i] = ((TextView) findViewById(KeyboardTxtIds[i]));
            keypadLayout.getChildAt(i).setBackground((MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f)));
            keypadLayout.getChildAt(i).setOnClickListener(this);
        }


        edtTxts = new EditText[edtTxtIds.length];
        for (int i = 0; i < edtTxtIds.length; i++) {
            edtTxts[i] = ((EditText) findViewById(edtTxtIds[i]));
            // Fields start non-focusable so that they cannot be edited until the branch below
            // turns on touch focus.
            edtTxts[i].setFocusable(false);

        }

        // On the first visit the fields and cards wait for the intro audio to finish, and the
        // completion callback bumps counter so later visits enable them at once; a counter below 1
        // leaves them disabled.
        if (CustomView_main.counter == 1) {
            MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    for (int i = 0; i < edtTxtIds.length; i++) {
                        edtTxts[i].setOnClickListener(CustomViewBe.this);
                        edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                        edtTxts[i].setFocusableInTouchMode(true);
                    }
                    relLay[0].setOnClickListener(CustomViewBe.this);
                    relLay[1].setOnClickListener(CustomViewBe.this);
                    CustomView_main.counter++;
                }
            });
        } else if (CustomView_main.counter > 1) {
            for (int i = 0; i < edtTxtIds.length; i++) {
                edtTxts[i].setOnClickListener(this);
                edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                edtTxts[i].setFocusableInTouchMode(true);
            }
            relLay[0].setOnClickListener(this);
            relLay[1].setOnClickListener(this);


        }

        continueBtn.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        multiSelOption3Lay.setOnClickListener(this);
        submitLay.setOnClickListener(this);
        // Registering a click listener makes a view clickable, so this has to come after it to
        // keep Submit inert until an option is chosen.
        submitLay.setClickable(false);
        nextBtnLay.setOnClickListener(this);


        // Resets the shared index, so every answer lookup on this screen uses entry 0 and the
        // screenCounter < 9 test on submit takes the Next branch.
        CustomView_main.screenCounter = 0;
        // When the host screen is destroyed, its views are disposed and the main media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public void onClick(View v) {

        // Hides the soft keyboard on every tap, so the on-screen keypad stays the only way to
        // type.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // EditText extends TextView, so this test must come first; swapped, field taps would fall
        // into the keypad branch and never select a target.
        if (v instanceof EditText) {
            for (int i = 0; i < edtTxtIds.length; i++) {
                if (v == edtTxts[i]) {

                    // Clears the highlight from the first three fields before the switch below
                    // re-highlights the tapped one.
                    edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
                    quesLay2.setVisibility(View.GONE);

                    // flipCard here goes from card2 back to card1.
                    if (relLay[0].getVisibility() == View.INVISIBLE) //When second card is brought in front
                        flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));

                    // The caret starts where the tap placed the selection, so typing inserts there
                    // rather than at the end.
                    cursorPos = ((EditText) v).getSelectionStart();
                    if (keypadLayout.getVisibility() == View.INVISIBLE)
                        Animations.fadeView(keypadLayout, 0, 1, 200, 0);

                    modEditTxt = ((EditText) v);
                    modStr = ((EditText) v).getText().toString();
                }
            }

        } else if (v instanceof TextView) {
            // modEditTxt and modStr come from an earlier field tap, so a key press expects a field
            // to have been chosen first.
            for (int i = 0; i < keyboardTxtArray.length; i++) {
                if (v == keyboardTxtArray[i]) {

                    // Caps each field at two characters: with "12" typed, pressing another key
                    // changes nothing.
                    if (modStr.length() < 2) {
                        cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
                        modStr = modEditTxt.getText().toString();
                    }
                    break;
                }
            }
        }
        // Not an else branch because option1 and option2 are TextViews that also pass through the
        // keypad loop above without matching any key.
        if (v == option1 || v == option2 || v == multiSelOption3Lay) {
            option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            multiSelOption3Lay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4f));
            v.setBackgroundColor(Color.parseColor("#f9a825"));
            submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0f));
            submitLay.setClickable(true);
            submitLay.getChildAt(0).setAlpha(1f);

            new View(ctx);
            optionClicked = v;
            v.setTag(optionClicked.getTag());


        }
        // Runs after the branches above for every tap, so a tap on a field gets both the shared
        // reset and its own case.
        switch (v.getId()) {
            case R.id.card1:
                flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
                break;
            case R.id.card2:
                flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                break;
            // The field itself gets the solid highlight while the other two of the first three go
            // back to the image background.
            case R.id.edtTxt_protons:
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                v.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;
            case R.id.edtTxt_neutons:
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                v.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;
            case R.id.edtTxt_electons:
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                v.setBackgroundColor(Color.parseColor("#1abc9c"));
                break;
            // Back removes the character before the tracked caret and refreshes the snapshot used
            // for the length cap.
            case R.id.backRL:
                cursorPos = delText(modEditTxt, cursorPos);
                modStr = modEditTxt.getText().toString();
                break;
            case R.id.enterRL:
                // Starts as a detached placeholder, so the highlight applied after the loop has no
                // visible effect when the next field is beyond index 2.
                focussedVw = new View(ctx);
                for (int i = 0; i < edtTxts.length; i++) {
                    if (edtTxts[i].hasFocus()) {
                        // Advancing i here also moves the loop past the next field, which has not
                        // yet been given focus, so it stops at one match; focus on index 2, for
                        // example, makes index 3 the target without highlighting it.
                        i++;
                        if (i < edtTxts.length) {
                            if (i < 3)
                                focussedVw = edtTxts[i];
                            modEditTxt = edtTxts[i];
                        } else {
                            modEditTxt = edtTxts[0];
                            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.clearAnimation();

                            // Continue appears only once all eight fields hold text; with any
                            // field empty it stays hidden.
                            int tempCount = 0;
                            for(EditText temp:edtTxts)
                            {
                                if(ViewHelper.textLength(temp)>0)
                                    tempCount++;
                            }
                            if(tempCount==edtTxts.length)
                                continueBtn.setVisibility(View.VISIBLE);
                        }

                    }


                }
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
                // Moves real focus to the new target so the next Enter press finds it through
                // hasFocus, then reads its caret and text for the keypad.
                modEditTxt.requestFocus();
                cursorPos = modEditTxt.getSelectionStart();
                modStr = modEditTxt.getText().toString();
                break;
            case R.id.continueBtn:
                // Disabling every field and hiding the keypad freezes the answers before the
                // question layout is shown.
                continueBtn.setVisibility(TextView.INVISIBLE);
                findViewById(R.id.blankSpace).setVisibility(View.GONE);
                quesLay2.setVisibility(View.VISIBLE);

                for (int i = 0; i < edtTxtIds.length; i++) {
                    edtTxts[i].setEnabled(false);
                }

                Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();
                break;
            case R.id.submitLay:
                // Options are locked so that the choice being graded cannot change after submit.
                option1.setClickable(false);
                option2.setClickable(false);
                multiSelOption3Lay.setClickable(false);

                if (keypadLayout.getVisibility() == View.VISIBLE)
                    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();
                submitLay.getChildAt(0).setAlpha(1f);

                // Below 9 Submit gives way to Next; otherwise Submit is dimmed and disabled and
                // Next is made non-clickable.
                if (CustomView_main.screenCounter < 9) {
                    submitLay.setVisibility(View.GONE);
                    nextBtnLay.setVisibility(View.VISIBLE);
                } else {
                    submitLay.setEnabled(false);
                    submitLay.getChildAt(0).setAlpha(0.5f);
                    submitLay.setAlpha(0.5f);
                    nextBtnLay.setClickable(false);
                }

                // Copies the eight answers once, in edtTxtIds order, so index i lines up with
                // entry i of each answer array.
                typedEditText = new String[edtTxtIds.length];
                for (int i = 0; i < edtTxtIds.length; i++) {
                    typedEditText[i] = edtTxts[i].getText().toString();
                }

                // The guard keeps screenCounter within the answer arrays; protonNo's length is
                // used as the bound for all eight.
                if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {
                    // Protons use an exact match and the other fields ignore case; each field
                    // turns green when it matches and red otherwise.
                    if (typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter]))
                        edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));


                    if (typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter]))
                        edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));


                    if (typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter]))
                        edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));


                    if (typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter]))
                        edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));


                    if (typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter]))
                        edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));


                    if (typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter]))
                        edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));

                    if (typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter]))
                        edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));

                    if (typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter]))
                        edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));

                }


                // A wrong choice turns red, and the option whose tag equals the correct tag is
                // found and turned green, so the right answer is always shown.
                if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]))
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4f));
                else {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4f));
                    optionClicked = findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]);
                    optionClicked.setBackgroundColor(Color.parseColor("#72d447"));
                }

                break;
            case R.id.nextBtnLay:
                // Replaces this screen's whole content with the view built by ViewGenerator.
                ViewGenerator viewGenerator = new ViewGenerator();
                View view = viewGenerator.getView(screenBrowseCtx);
                removeAllViews();
                addView(view);
                break;
        }
    }

    /**
     * Splices str in at cursorPos and moves the caret one place, which fits single-character keys;
     * with "4" and caret 1, inserting "2" gives "42" and caret 2. cursorPos must not exceed the
     * text length.
     */
    public int appendText(EditText modEditTxt, String str, int cursorPos) { // Inserts new text at the cursor

        String s = modEditTxt.getText().toString();

        // At or past the end there is no tail to keep, so only the head and the new text are
        // joined.
        if (cursorPos < s.length())
            s = s.substring(0, cursorPos) + str + s.substring(cursorPos, s.length());
        else
            s = s.substring(0, cursorPos) + str;
        cursorPos++;
        modEditTxt.setText(s);
        // The caret is set after setText because setText resets the selection.
        modEditTxt.setSelection(cursorPos);
        return cursorPos;
    }

    /**
     * With "42" and caret 1 the result is "2" with caret 0; at caret 2 it is "4" with caret 1.
     */
    public int delText(EditText modEditTxt, int cursorPos) { // Deletes the character before the cursor

        String temp = modEditTxt.getText().toString();
        String s;
        int strLen = temp.length();
        // At caret 0 there is nothing before the cursor, so the text is kept whole and the caret
        // stays at 0.
        if (cursorPos != 0) {
            if (cursorPos < strLen)
                s = temp.substring(0, cursorPos - 1) + temp.substring(cursorPos, temp.length());
            else {
                s = temp.substring(0, cursorPos - 1);
            }
        } else
            s = temp.substring(0, strLen);
        if (cursorPos > 0)
            cursorPos--;
        modEditTxt.setText(s.toString());
        modEditTxt.setSelection(cursorPos);


        return cursorPos;
    }


    /**
     * Plays the flip on the shared flip container v while the two cards swap visibility inside it
     * at the halfway point.
     */
    private void flipCard(View visibleView, View invisibleView, View v) {
        FlipAnimation flipAnimation = new FlipAnimation(visibleView, invisibleView);
        flipAnimation.setDuration(700);
        v.startAnimation(flipAnimation);
    }


    /**
     * Turns its target about the vertical axis through its centre and, from the halfway point on,
     * hides fromView and shows toView.
     */
    public class FlipAnimation extends Animation {
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        /**
         * Negating the angle sets which way the card spins.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;

            setDuration(700);
            // The rotation is not kept after the end, so the container comes back flat; the
            // visibility swap is what persists.
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division happens before the float conversion, so a width of 301 gives a
            // centre of 150.
            centerX = width / 2;
            centerY = height / 2;
            // A Camera is created for each run, so each flip starts from a fresh camera state.
            camera = new Camera();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Angle in degrees around the y-axis of the rotation at the given time.
            float degrees = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);

            // Past the halfway point the card behind is shown instead
            if (interpolatedTime >= 0.5f) {
                // Taking 180 off the angle in the second half draws the newly shown card from the
                // facing side, so it does not appear mirrored.
                degrees -= 180.f;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            if (forward)
                degrees = -degrees;

            final Matrix matrix = t.getMatrix();

            // save and restore keep each frame's rotation from adding onto the camera's state in
            // the next frame.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting the pivot to the centre before the camera matrix and back afterwards makes
            // the turn happen about the middle rather than the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }


    }

    /**
     * Gives a touched field focus and keeps the soft keyboard closed, so the Enter logic can find
     * the focused field through hasFocus.
     */
    public class MyTouchListenerEditText implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Returning false lets the EditText's own touch handling run, which places the caret
            // and still delivers the click to onClick.
            return false;
        }
    }
}
