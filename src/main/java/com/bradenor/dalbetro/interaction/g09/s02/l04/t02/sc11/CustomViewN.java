/*
 * Builds one quiz screen about an element's atomic structure: a card that flips in 3D between the
 * element's data and its structure image, eight numeric blanks filled only through an on-screen
 * keypad, and three answer options. The constructor inflates the layout, styles and wires every
 * control, then fills the element data through setScreen using static counters and string arrays
 * kept in CustomView_main. A single onClick routes every tap: focusing a blank, typing, moving on
 * with enter, deleting, continuing to the question, choosing an option, submitting for marking,
 * and moving to the next screen. Between taps, modEditTxt, cursorPos and modStr track the blank
 * being edited, and optionClicked holds the chosen option until submit reads it.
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * This class has elements E, symbol, element name, atomic number, mass number, protons, neutrons, electrons, element
 * structure of element image, K, L, M, N shell and valency, keypad with numerics (10) and delete and enter, Right
 * answers, numeric value to fill corresponding blanks, options, etc.
 * On proper selection of options and filling of right numerical values, next screen will display new element elements and
 * CustomView_main keeps a counter to retrieve the corresponding views and values of the next element to be displayed.
 */
public class CustomViewN extends MSView implements View.OnClickListener {

    /**
     * Same object as ctx, kept with its concrete type so that lessonPrefs can be reached and
     * ViewGenerator can be handed the activity.
     */
    public ScreenBrowseActivity screenBrowseCtx;
    public Context ctx;
    public LayoutInflater mInflater;
    /**
     * The inflated layout, added as this view's only child; findViewById calls below search inside
     * it.
     */
    private RelativeLayout rootContainer;

    private RelativeLayout nextBtnLay, submitLay;
    public LinearLayout quesLay2, keypadLayout;
    /**
     * Filled from relLayIds: index 0 and 1 are the two faces of the flip card and index 2 is the
     * edit layout, so relLay[0] and relLay[1] are the pair every flipCard call swaps.
     */
    private RelativeLayout[] relLay;
    private RelativeLayout option3;
    public TextView continueBtn, option1, option2, Ques2_txt;
    public TextView[] keyboardTxtArray;
    /**
     * This array stores the R.id values of the card and edit layouts.
     */
    public int[] relLayIds = {R.id.card1, R.id.card2, R.id.editLay1};
    /**
     * The order fixes the meaning of each index everywhere: 0 to 2 are protons, neutrons and
     * electrons (image backgrounds, highlighted when focused), 3 to 6 are the K, L, M and N
     * shells, and 7 is valency; submit compares each index with the matching CustomView_main
     * array.
     */
    public int[] edtTxtIds = {R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons, R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M,
            R.id.edtTxt_N, R.id.edtTxt_valency};
    /**
     * Ids of the ten digit keys; a key's label text is what appendText inserts, so the digit typed
     * comes from the layout, not from this array's order.
     */
    public int[] KeyboardTxtIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8,
            R.id.textView9, R.id.textView0};
    public EditText[] edtTxts;
    /**
     * Caret position inside modEditTxt, read when a blank is tapped and moved forward or back by
     * appendText and delText.
     */
    public int cursorPos;
    public View optionClicked, focussedVw;
    /**
     * Snapshot of modEditTxt's text, refreshed after every edit; its length caps keypad input at
     * two characters per blank.
     */
    public String modStr;
    //text typed into each blank
    public String[] typedEditText;
    /**
     * The blank that keypad and delete presses act on; it is only set once a blank is tapped or
     * enter is pressed, so keys used earlier have no target.
     */
    public EditText modEditTxt;

    public CustomViewN(ScreenBrowseActivity ctx) {
        super(ctx);
        this.ctx = ctx;
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g09_s02_l04_t02_sc02b, null);

        addView(rootContainer);
        screenBrowseCtx = ctx;

        // Turns the lesson preference off through setMySwar before any audio on this screen
        // starts.
        ctx.lessonPrefs.setMySwar(false);

        Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

        //making array for relLay
        relLay = new RelativeLayout[relLayIds.length];

        // The loop has no increment of its own: the index returned by
        // StyleHelper.setGradientBackgroundAndNextIndex decides which layout is styled next,
        // paired with the colour CustomView_main.colors holds at the same index.
        for (int i = 0; i < relLayIds.length; ) {
            relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
            //StyleHelper.setGradientBackgroundAndNextIndex returns the next index
            i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4.0F, relLay[i], i, 1);
        }

        ((ImageView) relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

        // Holds the multiple-choice question; setScreen hides it and the continue button shows it
        // once every blank has been filled.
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

        //Tagging options start here
        option1.setTag(1);
        option2.setTag(2);
        option3.setTag(3);

        //Tagging options end here

        continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4));

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

        // The last child is left out here, but the later loop over every child sets the same
        // background on it, so all keys end up styled alike.
        for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
        }

        keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

        keyboardTxtArray = new TextView[KeyboardTxtIds.length];

        // Every keypad child, including the enter and delete keys beyond the ten digits, gets this
        // view as its click listener; only the first ten indexes are also stored in
        // keyboardTxtArray.
        for (int i = 0; i < keypadLayout.getChildCount(); i++) {
            if (i < KeyboardTxtIds.length) {
                keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
            }
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
            keypadLayout.getChildAt(i).setOnClickListener(this);
        }
        //Array for edtTxts

        edtTxts = new EditText[edtTxtIds.length];

        // Blanks start unfocusable so that nothing can be edited until the listeners below make
        // them focusable in touch mode.
        for (int i = 0; i < edtTxtIds.length; i++) {
            edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
            edtTxts[i].setFocusable(false);
        }

        // On the first visit the blanks and cards become interactive only after the narration clip
        // ends, and the counter is raised then so that later instances enable them at once; when
        // the counter is below 1 neither branch runs and the blanks and cards get no listeners.
        if (CustomView_main.counter == 1) {
            MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74",
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer arg0) {
                            for (int i = 0; i < edtTxtIds.length; i++) {
                                edtTxts[i].setOnClickListener(CustomViewN.this);
                                edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                                edtTxts[i].setFocusableInTouchMode(true);
                            }
                            relLay[0].setOnClickListener(CustomViewN.this);
                            relLay[1].setOnClickListener(CustomViewN.this);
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
        // Submit stays disabled until an option is chosen; the option branch of onClick turns it
        // back on.
        submitLay.setClickable(false);
        nextBtnLay.setOnClickListener(this);

        // setScreen is called with 2 and the shared counter is then left at 3; submit later
        // indexes the answer arrays with this raised value and tests it against 9 to decide
        // whether a next screen exists.
        CustomView_main.screenCounter = 2;
        setScreen(CustomView_main.screenCounter);
        CustomView_main.screenCounter++;

        // When the screen is torn down, disposeAll runs and the main media player is released so
        // audio does not outlive the view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    //Flipping Animation for cards
    public class FlipAnimation extends Animation {
        private Camera camera;

        private View fromView;
        private View toView;
        private float centerX;
        private float centerY;
        /**
         * Always true as written, so every flip turns with negated angles and both directions
         * rotate the same way.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;

            setDuration(700);
            // Nothing is kept after the animation ends: the container returns to its untransformed
            // state and only the visibility swap persists.
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division runs before the float conversion, so a 301-pixel width gives a
            // centerX of 150.
            centerX = width / 2;
            centerY = height / 2;

            // A fresh Camera per run; applyTransformation uses it to project the Y-axis rotation
            // into the frame's matrix.
            camera = new Camera();

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();

            // The angle for this frame is derived from the interpolated time through
            // ViewHelper.multiplyDivide.
            float degrees = (float) ViewHelper.multiplyDivide(
                    interpolatedTime, Math.PI, 180, Math.PI);

            // From the halfway point on, 180 degrees are removed so the second half turns the
            // incoming view into place instead of showing the outgoing one's reverse; setting the
            // visibilities on every later frame is harmless because the values do not change.
            if (interpolatedTime >= .5f) {
                degrees -= 180;
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            if (forward)
                degrees = -degrees;

            // save and restore bracket the rotation so the Camera returns to its neutral state and
            // frames do not add their rotations together.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moves the pivot to the view's centre: the content is shifted so its centre sits at
            // the origin, rotated, then shifted back; without this it would turn about the left
            // edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }

    }

    /**
     * The animation runs on containerView, which holds both faces, while FlipAnimation switches
     * which face is visible.
     */
    private void flipCard(View fromView, View toView, View containerView) {
        FlipAnimation rotation = new FlipAnimation(fromView, toView);
        rotation.setDuration(700);
        containerView.startAnimation(rotation);
    }

    /**
     * Resets the screen and loads the element at index screenCounter from the CustomView_main
     * arrays: keypad hidden, card turned to its front face, submit shown but disabled at half
     * opacity, question hidden, blanks cleared and enabled, options reset and clickable.
     */
    private void setScreen(int screenCounter) {

        if (keypadLayout.getVisibility() == View.VISIBLE) {
            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
        }

        keypadLayout.setVisibility(View.INVISIBLE);
        keypadLayout.clearAnimation();

        // relLay[0] is invisible only after a flip to the image face, so this turns the card back
        // before new data is shown.
        if (relLay[0].getVisibility() == View.INVISIBLE) {
            flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
        }

        submitLay.setVisibility(View.VISIBLE);
        submitLay.setClickable(false);
        submitLay.getChildAt(0).setAlpha((float) 0.5);
        nextBtnLay.setVisibility(View.GONE);
        findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
        quesLay2.setVisibility(View.GONE);

        for (int i = 0; i < edtTxts.length; i++) {
            edtTxts[i].getText().clear();
            edtTxts[i].setEnabled(true);
            // The first three blanks use the image background and the remaining five a plain white
            // fill, matching the split that onClick's highlighting relies on.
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

        ((TextView) findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screenCounter]);
        ((TextView) findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screenCounter]);
        ((TextView) findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screenCounter]);
        ((TextView) findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screenCounter]);

        // The structure image is rebuilt for each element, sized from elementDimens with width at
        // index 0 and height at index 1, converted through getDpAsPerResolutionX for the screen.
        ImageView imageView = new ImageView(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                MkWidgetUtil
                        .getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][0]),
                MkWidgetUtil
                        .getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][1]));

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screenCounter]));

        //removing the views if the layout exists.
        if (relLay[1] != null) {
            // Clears the card's image face, including the image placed by the constructor, before
            // adding the new structure image.
            relLay[1].removeAllViews();
        }
        relLay[1].addView(imageView);
        Ques2_txt.setText(CustomView_main.Ques2_txtStr[screenCounter]);
        option1.setText(CustomView_main.option1Str[screenCounter]);
        option2.setText(CustomView_main.option2Str[screenCounter]);
        ((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[screenCounter]);
    }

    /**
     * Inserts keyTxt at cursorPos and returns the caret one position further; for text "5", caret
     * 0 and key "3", the head is "", the tail "5" is appended to the key, the result is "35" and 1
     * is returned, with the caret set to 1.
     */
    public int appendText(EditText editText, String keyTxt, int cursorPos) {
        String txt = editText.getText().toString();
        // cursorPos must lie between 0 and the text length, or substring throws.
        String wrkStr = txt.substring(0, cursorPos);
        String keyPadTxt = keyTxt;

        if (cursorPos < txt.length()) {
            keyPadTxt += txt.substring(cursorPos, txt.length());
        }
        keyPadTxt = wrkStr + keyPadTxt;
        keyPadTxt.toString();
        int cursorIndex = cursorPos + 1;
        editText.setText(keyPadTxt);
        editText.setSelection(cursorIndex);
        return cursorIndex;
    }

    //THis method is called while deleting the text.
    public int delText(EditText editText, int cursorPos) {
        String txt = editText.getText().toString();
        int curLen = txt.length();
        String wrkStr = "";

        if (cursorPos != 0 && cursorPos < curLen) {
            wrkStr = txt.substring(0, cursorPos - 1) + txt.substring(cursorPos, txt.length());
        } else if (cursorPos != 0 && cursorPos >= curLen) {
            wrkStr = txt.substring(0, (cursorPos - 1));
        } else if (cursorPos == 0) {
            wrkStr = txt.substring(0, curLen);
        }

        // The caret never moves below zero, so repeated deletes at the start are no-ops.
        cursorPos = (cursorPos > 0 ? cursorPos - 1 : 0);
        editText.setText(wrkStr.toString());
        editText.setSelection(cursorPos);
        return cursorPos;
    }

    @Override
    public void onClick(View v) {
        // The system keyboard is hidden on every tap so that digits can only arrive through the
        // on-screen keypad.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // EditText extends TextView, so blanks have to be checked first or they would fall into
        // the keypad branch.
        if (v instanceof EditText) {
            for (int i = 0; i < edtTxtIds.length; i++) {

                // Tapping a blank resets the three image-backed blanks, turns the card back to its
                // data face, records the caret and text, and fades the keypad in if it is hidden;
                // the switch below then highlights that blank if it is one of the first three.
                if (v == edtTxts[i]) {
                    edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                    findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);

                    if (relLay[0].getVisibility() == View.INVISIBLE) {
                        flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                    }
                    cursorPos = ((EditText) v).getSelectionStart();

                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        Animations.fadeView(keypadLayout, 0, 1, 200, 0);
                    }
                    modEditTxt = (EditText) v;
                    modStr = modEditTxt.getText().toString();
                }
            }
        } else if (v instanceof TextView) {
            for (int i = 0; i < keyboardTxtArray.length; i++) {
                if (v == keyboardTxtArray[i]) {
                    // Each blank holds at most two digits; presses past that are ignored but still
                    // end the search.
                    if (modStr.length() < 2) {
                        cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
                        modStr = modEditTxt.getText().toString();
                    }
                    break;
                }
            }
        }

        // Choosing an option clears every option's highlight, highlights the choice, enables
        // submit at full opacity and keeps the chosen view for marking.
        if (v == option1 || v == option2 || v == option3) {
            option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

            v.setBackgroundColor(Color.parseColor("#f9a825"));
            submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
            submitLay.setClickable(true);
            submitLay.getChildAt(0).setAlpha((float) 1.0);
            optionClicked = new View(ctx);
            this.optionClicked = v;
            this.optionClicked.setTag(v.getTag());
        }

        // Runs after the type-based handling above, so a tapped blank is both selected for editing
        // and highlighted here.
        switch (v.getId()) {
            // Tapping the data face flips to the structure image; tapping the image face flips
            // back.
            case R.id.card1:
                flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
                break;
            case R.id.card2:
                flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                break;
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
            // Locks all blanks and reveals the multiple-choice question; editing no longer happens
            // after this point.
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
            // Moves editing to the blank after the one holding focus. Raising i inside the loop
            // means the next index is used as the target and then skipped by the loop's own
            // increment. Only the first three blanks get a highlighted view; for the rest
            // focussedVw stays a new View that is not in the layout. Enter on the last blank wraps
            // to the first, hides the keypad and shows continue only if every blank holds text.
            case R.id.enterRL:
                focussedVw = new View(ctx);

                for (int i = 0; i < edtTxts.length; i++) {

                    if (edtTxts[i].hasFocus()) {
                        i = i + 1;
                        if (i < edtTxts.length) {
                            if (i < 3) {
                                focussedVw = edtTxts[i];
                            }
                            modEditTxt = edtTxts[i];

                        } else if (i >= edtTxts.length) {
                            modEditTxt = edtTxts[0];
                            Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.clearAnimation();

                            int count = 0;
                            for (EditText editTxt : edtTxts) {
                                if (ViewHelper.textLength(editTxt) > 0) {
                                    count++;
                                }
                            }

                            // Continue appears only when all eight blanks are non-empty; their
                            // content is not checked until submit.
                            if (count == edtTxts.length) {
                                continueBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
                // Moving focus here also supplies the caret and text snapshot that the next key
                // press works from.
                modEditTxt.requestFocus();
                cursorPos = modEditTxt.getSelectionStart();
                modStr = modEditTxt.getText().toString();
                break;
            // Deletes before the caret in the current blank and refreshes the snapshot so the
            // two-character cap follows the new length.
            case R.id.backRL:
                cursorPos = delText(modEditTxt, cursorPos);
                modStr = modEditTxt.getText().toString();
                break;

            // Replaces this screen's content with the view built by ViewGenerator, which is added
            // as a child of this view.
            case R.id.nextBtnLay:
                ViewGenerator viewGenerator = new ViewGenerator();
                View nextView = viewGenerator.getView(screenBrowseCtx);
                this.removeAllViews();
                addView(nextView);

                break;
            // Locks the options and hides the keypad, then marks the answers. With the shared
            // counter below 9 the submit button gives way to the next button; otherwise submit is
            // greyed out and next stays off, so there is no further screen.
            case R.id.submitLay:
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);

                if (keypadLayout.getVisibility() == View.VISIBLE) {
                    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                }

                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();
                submitLay.getChildAt(0).setAlpha((float) 1.0);
                if (CustomView_main.screenCounter < 9) {
                    submitLay.setVisibility(View.GONE);
                    nextBtnLay.setVisibility(View.VISIBLE);
                } else {
                    submitLay.setEnabled(false);
                    submitLay.getChildAt(0).setAlpha((float) 0.5);
                    submitLay.setAlpha((float) 0.5);
                    nextBtnLay.setClickable(false);
                }

                typedEditText = new String[edtTxtIds.length];
                //reading the typed values
                for (int i = 0; i < edtTxtIds.length; i++) {
                    typedEditText[i] = edtTxts[i].getText().toString();
                }

                // Blanks are only marked when the counter indexes an existing answer entry; each
                // blank is then given the match or the mismatch colour on its own.
                if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {

                    // All answers are compared as strings, so "07" does not match "7".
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

                // A wrong choice is coloured as a mismatch and the correct option is found by its
                // tag and coloured as a match, so the right answer is always shown; optionClicked
                // must be set, which holds because submit is only clickable after a choice.
                if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
                } else {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
                    View correctOptionId = findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]);
                    correctOptionId.setBackgroundColor(Color.parseColor("#72d447"));
                }
                break;
        }
    }

    /**
     * On a press the blank takes focus and the system keyboard is hidden; returning false lets the
     * event continue so the click still reaches onClick.
     */
    public class MyTouchListenerEditText implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocus();

                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return false;
        }
    }
}
