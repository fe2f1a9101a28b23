/*
 * A quiz screen about one element: it shows a flip card, eight answer fields typed only through an
 * on-screen number keypad, and a three-option question. The constructor inflates the layout,
 * styles the views and wires listeners. Fields and cards are wired at once, or only after an audio
 * clip ends when CustomView_main.counter is 1. It then fills the screen through setScreen with the
 * shared screen counter set to 4. onClick drives the rest: field taps pick the keypad target, keys
 * edit it through appendText and delText, and enter moves to the next field. Continue reveals the
 * question, an option enables submit, submit grades against CustomView_main answer arrays, and
 * next swaps in another view. FlipAnimation turns the card and swaps its visible face halfway
 * through.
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

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * The view is its own click listener for every interactive child, so onClick tells clicks apart by
 * the view's type first and then by its id.
 */
public class CustomViewNa extends MSView implements View.OnClickListener {
    public Context ctx;
    public ScreenBrowseActivity screenBrowseCtx;
    public LayoutInflater mInflater;

    /**
     * Entries 0 and 1 are the two faces of the flip card: card1's click flips from relLay[0] to
     * relLay[1], and card2's click flips back. setScreen shows the front by checking whether
     * relLay[0] is invisible.
     */
    public int[] relLayIds = {R.id.card1, R.id.card2, R.id.editLay1};

    /**
     * Order matters: submit compares index 0 with protonNo, 1 with neutronNo, and so on through 7
     * with valency_No. Only indexes 0 to 2 get the image background and the highlight.
     */
    public int[] edtTxtIds = {R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons, R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M, R.id.edtTxt_N, R.id.edtTxt_valency};

    /**
     * Only the views found through these ten ids go into keyboardTxtArray. onClick treats a
     * TextView click as a digit only when it is one of these, and inserts that view's own text.
     */
    public int[] KeyboardTxtIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView0};

    private RelativeLayout rootContainer, submitLay;
    public LinearLayout quesLay2, keypadLayout;
    private RelativeLayout option3, nextBtnLay;
    public TextView Ques2_txt, option1, option2, continueBtn;

    private RelativeLayout[] relLay;

    public EditText[] edtTxts;
    public TextView[] keyboardTxtArray;

    /**
     * Snapshot of all eight fields, taken on submit before grading.
     */
    public String[] typedEditText;
    /**
     * Keypad target state: modEditTxt receives digits, modStr caches its text for the
     * two-character cap, and cursorPos is the insertion point. Field taps and enter set all three.
     */
    public EditText modEditTxt;
    public String modStr;
    public int cursorPos;
    /**
     * focussedVw is the field highlighted after enter. optionClicked is the last chosen option,
     * whose tag submit compares.
     */
    public View focussedVw, optionClicked;

    public CustomViewNa(ScreenBrowseActivity ctx) {
        super(ctx);
        this.ctx = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added by hand as this view's only child
        // at first.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
        addView(rootContainer);
        screenBrowseCtx = ctx;

        Prefs.setMySwar(false);

        Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

        relLay = new RelativeLayout[relLayIds.length];
        // the helper styles the card and returns the next index
        for (int i = 0; i < relLayIds.length; ) {
            relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
            i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4, relLay[i], i, 1);
        }
        ((ImageView) relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

        quesLay2 = (LinearLayout) findViewById(R.id.questionLay2);
        quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4));

        option1 = (TextView) findViewById(R.id.option1);
        option2 = (TextView) findViewById(R.id.option2);
        option3 = (RelativeLayout) findViewById(R.id.option3);
        continueBtn = (TextView) findViewById(R.id.continueBtn);
        submitLay = (RelativeLayout) findViewById(R.id.submitLay);
        nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);
        nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));

        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

        // Submit compares these tags with CustomView_main.correctOptionsTag and finds the right
        // option with findViewWithTag. The values in that array must therefore be the Integers 1,
        // 2 or 3 for a match or a lookup to succeed.
        option1.setTag(1);
        option2.setTag(2);
        option3.setTag(3);

        continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4));

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));
        for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
        }

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));
        // Every direct child of the keypad gets this view as click listener. The back and enter
        // keys are told apart later by their ids backRL and enterRL in the switch, not through
        // this array.
        keyboardTxtArray = new TextView[KeyboardTxtIds.length];
        for (int i = 0; i < keypadLayout.getChildCount(); i++) {
            if (i < KeyboardTxtIds.length)
                keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
            keypadLayout.getChildAt(i).setOnClickListener(this);
        }

        edtTxts = new EditText[edtTxtIds.length];
        for (int i = 0; i < edtTxtIds.length; i++) {
            edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
            // Fields start unfocusable, so they take no input until the listener block below makes
            // them focusable in touch mode.
            edtTxts[i].setFocusable(false);
        }

        // On the first visit (counter 1), fields and cards come alive only when the audio clip
        // ends, and the counter then goes up so later visits wire them at once. With a counter
        // below 1, neither branch runs and they stay inert.
        if (CustomView_main.counter == 1) {
            MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    for (int i = 0; i < edtTxtIds.length; i++) {
                        edtTxts[i].setOnClickListener(CustomViewNa.this);
                        edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                        edtTxts[i].setFocusableInTouchMode(true);
                    }
                    relLay[0].setOnClickListener(CustomViewNa.this);
                    relLay[1].setOnClickListener(CustomViewNa.this);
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
        option3.setOnClickListener(this);
        submitLay.setOnClickListener(this);
        // Submit stays off until an option is picked: only the option branch of onClick makes it
        // clickable again.
        submitLay.setClickable(false);
        nextBtnLay.setOnClickListener(this);

        // The counter is used as the index for setScreen (4) and then incremented. Submit and next
        // therefore read 5 when they index the answer arrays.
        CustomView_main.screenCounter = 4;

        setScreen(CustomView_main.screenCounter);

        CustomView_main.screenCounter++;

        // When the screen is destroyed, this view's resources and the main player are released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * The animation runs on the container v, not on the faces. FlipAnimation itself swaps the
     * faces' visibility at the halfway point.
     */
    private void flipCard(View fromView, View toView, View v) {
        FlipAnimation rotation = new FlipAnimation(fromView, toView);
        rotation.setDuration(700);
        v.startAnimation(rotation);
    }

    /**
     * Puts the screen back to a fresh question state. It hides the keypad, shows the front face,
     * dims and locks submit, hides next, and clears and enables all fields. It also resets the
     * options and loads labels, the structure image and the question texts from the
     * CustomView_main arrays at index screencount.
     */
    private void setScreen(int screencount) {
        if (keypadLayout.getVisibility() == View.VISIBLE)
            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
        keypadLayout.setVisibility(View.INVISIBLE);
        keypadLayout.clearAnimation();

        // relLay[0] being invisible means the back face is showing, so flip back to the front.
        if (relLay[0].getVisibility() == View.INVISIBLE) {
            flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
        }

        submitLay.setVisibility(View.VISIBLE);
        submitLay.setClickable(false);
        submitLay.getChildAt(0).setAlpha(0.5f);
        nextBtnLay.setVisibility(View.GONE);
        findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
        quesLay2.setVisibility(View.GONE);

        for (int i = 0; i < edtTxts.length; i++) {
            edtTxts[i].getText().clear();
            edtTxts[i].setEnabled(true);
            // The first three fields use an image background and the other five plain white.
            // onClick restores the image on fields 0 to 2 only.
            if (i < 3) {
                edtTxts[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
            } else {
                edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

        option1.setClickable(true);
        option2.setClickable(true);
        option3.setClickable(true);

        ((TextView) findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screencount]);
        ((TextView) findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screencount]);
        ((TextView) findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screencount]);
        ((TextView) findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screencount]);

        ImageView stats = new ImageView(ctx);
        // The image size comes from elementDimens[screencount][0] for width and [1] for height,
        // scaled by MkWidgetUtil.
        RelativeLayout.LayoutParams statsParam = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencount][0]), MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencount][1]));
        statsParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        stats.setLayoutParams(statsParam);
        stats.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screencount]));
        if (this.relLay[1] != null)
            this.relLay[1].removeAllViews();
        this.relLay[1].addView(stats);

        Ques2_txt.setText(CustomView_main.Ques2_txtStr[screencount]);
        option1.setText(CustomView_main.option1Str[screencount]);
        option2.setText(CustomView_main.option2Str[screencount]);
        ((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[screencount]);
    }

    /**
     * Touch handler for the fields. On ACTION_DOWN it gives the field focus and hides the soft
     * keyboard, so input comes only from the on-screen keypad. Returning false lets the click
     * listener still run.
     */
    public class MyTouchListenerEditText implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return false;
        }
    }

    /**
     * Inserts buttonTxt at cursorPos2 and returns the advanced cursor. Example: text "5" at cursor
     * 0 gives "35" and returns 1. Text "5" at cursor 1 gives "53" and returns 2. The cursor must
     * lie between 0 and the text length, or substring throws.
     */
    public int appendText(EditText modEditText, String buttonTxt, int cursorPos2) {
        String oldTxt = modEditText.getText().toString();
        String newString;
        if (cursorPos2 < oldTxt.length()) {
            newString = oldTxt.substring(0, cursorPos2) + buttonTxt + oldTxt.substring(cursorPos2, oldTxt.length());
        } else {
            newString = oldTxt.substring(0, cursorPos2) + buttonTxt;
        }
        // The cursor moves one place because each keypad key inserts one character.
        cursorPos2++;
        modEditText.setText(newString);
        modEditText.setSelection(cursorPos2);
        return cursorPos2;
    }

    /**
     * Deletes the character before cursorPos2 and returns the new cursor. Example: "35" at cursor
     * 2 gives "3" and returns 1. "35" at cursor 1 gives "5" and returns 0. At cursor 0 the text is
     * unchanged and 0 is returned.
     */
    public int delText(EditText _modEditText, int cursorPos2) {
        String editText1 = _modEditText.getText().toString();
        String newString;

        int lengthOfEditText1 = editText1.length();
        int tempVal = 0;

        if (cursorPos2 == 0) {
            newString = editText1.substring(0, lengthOfEditText1);
        } else if (cursorPos2 < lengthOfEditText1) {
            newString = editText1.substring(0, cursorPos2 - 1) + editText1.substring(cursorPos2, editText1.length());
        } else {
            newString = editText1.substring(0, cursorPos2 - 1);
        }

        // The cursor never goes below 0, which keeps setSelection in range.
        tempVal = cursorPos2 > 0 ? cursorPos2 - 1 : cursorPos2;
        _modEditText.setText(newString.toString());
        _modEditText.setSelection(tempVal);
        return tempVal;
    }

    @Override
    public void onClick(View v) {
        // Hiding the soft keyboard on every click keeps the on-screen keypad as the only input.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // EditText is tested before TextView because EditText is a subclass of TextView, so field
        // taps must not be taken as key presses.
        if (v instanceof android.widget.EditText) {
            for (int i = 0; i < edtTxtIds.length; i++) {
                if (v == edtTxts[i]) {
                    edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                    findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);

                    // A field tap also brings the front face back if the back is showing.
                    if (relLay[0].getVisibility() == View.INVISIBLE) {
                        flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                    }

                    EditText temp = (EditText) v;
                    // The insertion point starts where the tapped field's selection begins.
                    cursorPos = temp.getSelectionStart();
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        Animations.fadeView(keypadLayout, 0, 1, 200, 0);
                    }

                    modEditTxt = temp;
                    modStr = temp.getText().toString();
                }
            }
        } else if (v instanceof android.widget.TextView) {
            for (int i = 0; i < keyboardTxtArray.length; i++) {
                if (v == keyboardTxtArray[i]) {
                    // Each field holds at most two digits. With modStr "12", a third key press
                    // changes nothing.
                    if (modStr.length() < 2) {
                        cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
                        modStr = modEditTxt.getText().toString();
                    }
                    break;
                }
            }
        }

        // Option choice: reset all three options, highlight the chosen one in amber, and make
        // submit clickable.
        if (v == option1 || v == option2 || v == option3) {
            option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

            v.setBackgroundColor(Color.parseColor("#f9a825"));
            submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
            submitLay.setClickable(true);
            submitLay.getChildAt(0).setAlpha(1f);
            optionClicked = new View(ctx);
            optionClicked = v;
            optionClicked.setTag(v.getTag());

        }

        // The switch runs after the branches above, so a field tap both sets the keypad target and
        // gets its highlight here.
        switch (v.getId()) {

            // Highlighting one of the first three fields restores the image on the other two.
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

            // Back deletes before the cursor in the current target, then refreshes the cached text
            // for the length cap.
            case R.id.backRL:
                cursorPos = delText(modEditTxt, cursorPos);
                modStr = modEditTxt.getText().toString();
                break;

            // Enter moves the target to the field after the focused one. Example: focus on field 1
            // makes field 2 the target and the highlighted view. Focus on field 4 makes field 5
            // the target, but only fields 0 to 2 get highlighted, so focussedVw stays the
            // unattached placeholder. Past field 7, the target wraps to field 0 and the keypad
            // hides.
            case R.id.enterRL:
                focussedVw = new View(ctx);
                for (int i = 0; i < edtTxts.length; i++) {
                    if (edtTxts[i].hasFocus()) {
                        i++;
                        if (i < edtTxts.length) {
                            if (i < 3) {
                                focussedVw = edtTxts[i];
                            }
                            modEditTxt = edtTxts[i];

                        } else {
                            modEditTxt = edtTxts[0];
                            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.clearAnimation();
                            // Counts the non-empty fields among all eight. Continue appears only
                            // when every one has text.
                            int protonCount = 0;
                            for (EditText editText : edtTxts) {
                                if (ViewHelper.textLength(editText) > 0) {
                                    protonCount++;
                                }
                            }
                            if (protonCount == edtTxts.length) {
                                continueBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                // The placeholder from the start of this case lets this call work even when no
                // field among the first three became the target.
                focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
                // Focus moves to the new target so the next enter press finds it through hasFocus.
                // The cursor and cached text are then taken from that field.
                modEditTxt.requestFocus();
                cursorPos = modEditTxt.getSelectionStart();
                modStr = modEditTxt.getText().toString();
                break;

            // Continue locks all fields, swaps the blank space for the question layout and hides
            // the keypad, so only the options remain active.
            case R.id.continueBtn:
                continueBtn.setVisibility(View.INVISIBLE);
                findViewById(R.id.blankSpace).setVisibility(View.GONE);
                quesLay2.setVisibility(View.VISIBLE);
                for (int i = 0; i < edtTxtIds.length; i++) {
                    edtTxts[i].setEnabled(false);
                }
                Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();
                break;

            case R.id.card1:
                flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
                break;

            case R.id.card2:
                flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                break;

            // Submit locks the options and hides the keypad. Below screenCounter 9 it swaps submit
            // for the next button. Otherwise, as the last screen, it dims submit and leaves next
            // unclickable.
            case R.id.submitLay:
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);

                if (keypadLayout.getVisibility() == View.VISIBLE)
                    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();

                submitLay.getChildAt(0).setAlpha(1f);

                if (CustomView_main.screenCounter < 9) {
                    submitLay.setVisibility(View.GONE);
                    nextBtnLay.setVisibility(View.VISIBLE);
                } else {
                    submitLay.setEnabled(false);
                    submitLay.getChildAt(0).setAlpha(0.5f);
                    submitLay.setAlpha(0.5f);
                    nextBtnLay.setClickable(false);
                }

                // Fields are graded green when they match the answer at index screenCounter and
                // red otherwise. Protons are compared with case, and the rest ignore case. Grading
                // is skipped when screenCounter is outside protonNo.
                typedEditText = new String[edtTxtIds.length];
                for (int i = 0; i < edtTxtIds.length; i++) {
                    typedEditText[i] = edtTxts[i].getText().toString();
                }

                if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {
                    edtTxts[0].setBackgroundColor(typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[1].setBackgroundColor(typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[2].setBackgroundColor(typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[3].setBackgroundColor(typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[4].setBackgroundColor(typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[5].setBackgroundColor(typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[6].setBackgroundColor(typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                    edtTxts[7].setBackgroundColor(typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter]) ? Color.parseColor("#72d447") : Color.parseColor("#f76f6c"));
                }

                // optionClicked is set by the time this runs, because submit only becomes
                // clickable in the option branch. A wrong choice turns red and the correct option,
                // found by its tag, turns green.
                if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
                } else {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
                    findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]).setBackgroundColor(Color.parseColor("#72d447"));
                }
                break;

            // Next builds the following screen through ViewGenerator and replaces all of this
            // view's children with it.
            case R.id.nextBtnLay:
                ViewGenerator vwGen = new ViewGenerator();
                View nextView = vwGen.getView(screenBrowseCtx);
                removeAllViews();
                addView(nextView);
                break;
        }

    }

    /**
     * Card flip: one face turns away around the vertical axis, and the other face becomes visible
     * from the halfway point.
     */
    public class FlipAnimation extends Animation {
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        /**
         * Nothing here changes forward, so the angle is always negated before the rotation.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;

            setDuration(700);
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division: a width of 301 gives centerX 150.
            this.centerX = width / 2;
            this.centerY = height / 2;
            camera = new Camera();

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // From halfway on, 180 degrees are taken off the angle and the faces swap visibility,
            // so the newly shown face keeps turning instead of appearing mirrored.
            float degree = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180, Math.PI);
            if (interpolatedTime >= 0.5f) {
                degree -= 180f;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            if (forward)
                degree = -degree;

            Matrix matrix = t.getMatrix();

            // save and restore keep each frame's rotation from adding up on the shared Camera.
            camera.save();
            camera.rotateY(degree);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the pivot to the origin before the rotation and back after it makes the card
            // turn about its own centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
