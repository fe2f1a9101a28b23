/*
 * Builds one screen of an element quiz: a card that flips between an element's data and its
 * structure image, eight answer fields filled from an on-screen digit keypad, and a three-way
 * choice question. The constructor inflates the layout, wires listeners and calls setScreen to
 * load the element at a shared index. onClick then drives the flow: pick a field, type up to two
 * digits, Enter to the next field, Continue once all are filled, pick an option, Submit to colour
 * each answer and reveal Next. The editing state (modEditTxt, cursorPos, modStr) is shared between
 * onClick, appendText and delText and is rewritten after every edit.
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewAr extends MSView implements View.OnClickListener{
    public Context ctx;

    private RelativeLayout rootContainer;

    /**
     * Index order matters: relLay[0] and relLay[1] are the two faces passed to flipCard, and
     * setScreen rebuilds relLay[1]'s children.
     */
    public int[] relLayIds = {
            R.id.card1,
            R.id.card2,
            R.id.editLay1
    };

    /**
     * Filled in the constructor from relLayIds, with the same index order.
     */
    private RelativeLayout[] relLay;

    public TextView Ques2_txt;
    public LinearLayout quesLay2;

    public ScreenBrowseActivity screenBrowseCtx;

    public TextView continueBtn;


    public TextView option1;
    public TextView option2;
    private RelativeLayout option3;

    /**
     * The option view last tapped. Submit compares its Integer tag (1, 2 or 3) with the expected
     * tag, so Submit must follow an option tap.
     */
    public View optionClicked;
    private RelativeLayout submitLay;
    private RelativeLayout nextBtnLay;

    public EditText[] edtTxts;
    /**
     * Order is fixed by the Submit check: index 0 is compared with protonNo, 1 with neutronNo, 2
     * with electronNo, 3 to 6 with K_No to N_No, and 7 with valency_No. Indexes 0 to 2 also get
     * the image background and the highlight.
     */
    public int[] edtTxtIds = {
            R.id.edtTxt_protons,
            R.id.edtTxt_neutons,
            R.id.edtTxt_electons,
            R.id.edtTxt_K,
            R.id.edtTxt_L,
            R.id.edtTxt_M,
            R.id.edtTxt_N,
            R.id.edtTxt_valency
    };

    public LayoutInflater mInflater;
    public LinearLayout keypadLayout;

    /**
     * The field the keypad currently types into. It is set when a field is tapped or when Enter
     * moves focus.
     */
    public EditText modEditTxt;
    /**
     * Caret index within modEditTxt. appendText and delText take it and return the new value.
     */
    public int cursorPos;
    /**
     * Text of modEditTxt after the last edit. Its length caps typing at two characters.
     */
    public String modStr;
    /**
     * The keypad's digit keys in the order 1 to 9, then 0. Each position matches the same index in
     * keyboardTxtArray.
     */
    public int[] KeyboardTxtIds = { R.id.textView1, R.id.textView2, R.id.textView3,
            R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7,
            R.id.textView8, R.id.textView9,R.id.textView0 };
    public TextView[] keyboardTxtArray;
    /**
     * Target of the highlight colour after Enter. It is a fresh detached View unless Enter lands
     * on one of the first three fields.
     */
    public View focussedVw;
    /**
     * Snapshot of all eight fields' text, taken on Submit and checked against the answer arrays.
     */
    public String[] typedEditText;

    /**
     * Input is turned on only after setup. Fields start unfocusable, and click and touch listeners
     * are added when the audio finishes (counter == 1) or at once (counter > 1). For any other
     * counter value the fields and cards get no listeners here.
     */
    public CustomViewAr(final ScreenBrowseActivity ctx){
        super(ctx);
        this.ctx = ctx;


        // The layout is inflated with a null parent and then added as this view's only child, so
        // the findViewById calls below search it.
        mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer =(RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);

        screenBrowseCtx = ctx;

        addView(rootContainer);


        ctx.lessonPrefs.setMySwar(false);

        Ques2_txt = (TextView)findViewById(R.id.Ques2_txt);

        //for relLay in relLayIds
        relLay = new RelativeLayout[relLayIds.length];
        for (int i=0; i<relLayIds.length; ){
            relLay[i] = (RelativeLayout)findViewById(relLayIds[i]);
            // The index is advanced by whatever StyleHelper.setGradientBackgroundAndNextIndex returns, not by i++. The loop ends only when
            // that return value reaches relLayIds.length.
            i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4.0f, relLay[i], i, 1);
        }

        // for loadimage setting
        ((ImageView)relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

        quesLay2 = (LinearLayout)findViewById(R.id.questionLay2);
        // Colours are passed as hex strings to the shared drawable helper. The trailing number is
        // the same value used for every rounded button here.
        quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4));
        option1 = (TextView)findViewById(R.id.option1);
        option2 = (TextView)findViewById(R.id.option2);
        option3 = (RelativeLayout)findViewById(R.id.option3);
        continueBtn = (TextView)findViewById(R.id.continueBtn);

        submitLay = (RelativeLayout)findViewById(R.id.submitLay);
        nextBtnLay = (RelativeLayout)findViewById(R.id.nextBtnLay);

        nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));

        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

        // These tags are what Submit compares with correctOptionsTag, and what findViewWithTag
        // uses to find the right option.
        option1.setTag(1);
        option2.setTag(2);
        option3.setTag(3);
        continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4));

        // for keypad
        keypadLayout = (LinearLayout)findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

        // Styles every child except the last. The loop below then restyles all of them anyway.
        for (int i=0; i<keypadLayout.getChildCount()-1; i++){
            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
        }

        keypadLayout = (LinearLayout)findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

        keyboardTxtArray = new TextView[KeyboardTxtIds.length];

        // Every child gets this view as click listener. Only the first ten are stored as digit
        // keys; onClick tells any others apart by id.
        for (int i=0; i<keypadLayout.getChildCount(); i++){

            if (i<KeyboardTxtIds.length)
                keyboardTxtArray[i] = (TextView)findViewById(KeyboardTxtIds[i]);

            keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
            keypadLayout.getChildAt(i).setOnClickListener(this);
        }


        edtTxts = new EditText[edtTxtIds.length];
        // for edit text
        for (int i=0; i<edtTxtIds.length; i++){
            edtTxts[i] = (EditText)findViewById(edtTxtIds[i]);
            // Left unfocusable until input is turned on. setFocusableInTouchMode(true) later lets
            // a tap give the field focus.
            edtTxts[i].setFocusable(false);

        }

        continueBtn.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it.
        // Submit stays inert until an option is picked.
        submitLay.setOnClickListener(this);
        submitLay.setClickable(false);
        nextBtnLay.setOnClickListener(this);



        // Shows element index 8, then leaves the counter at 9. Submit reads the answer arrays and
        // the <=9 check with that value.
        CustomView_main.screenCounter = 8;
        setScreen(CustomView_main.screenCounter);
        CustomView_main.screenCounter++;

        if (CustomView_main.counter == 1) {
            // The listeners are attached only once the audio completes, so a first visit can't be
            // answered while it plays. The counter is then raised, which makes later visits skip
            // the wait.
            MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    for (int i=0; i<edtTxtIds.length; i++) {
                        edtTxts[i].setOnClickListener(CustomViewAr.this);
                        edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                        edtTxts[i].setFocusableInTouchMode(true);
                    }
                    relLay[0].setOnClickListener(CustomViewAr.this);
                    relLay[1].setOnClickListener(CustomViewAr.this);
                    CustomView_main.counter++;

                }
            });
        }
        else if(CustomView_main.counter>1){

            // already visited: enable input without waiting for the audio
            for (int i=0; i<edtTxtIds.length; i++) {
                edtTxts[i].setOnClickListener(CustomViewAr.this);
                edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
                edtTxts[i].setFocusableInTouchMode(true);
            }
            relLay[0].setOnClickListener(CustomViewAr.this);
            relLay[1].setOnClickListener(CustomViewAr.this);
        }

        // When the screen is torn down, views are disposed and the main player is released.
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
     * The animation is started on the flipCard container, while fromView and toView get their
     * visibility swapped halfway. The duration set after start matches the 700 ms already set in
     * the constructor.
     */
    private void flipCard(View v1, View v2, View flipCard){
        final Animation flipAnim = new FlipAnimation(v1, v2);
        flipCard.startAnimation(flipAnim);
        flipAnim.setDuration(700);

    }

    /**
     * Puts the screen back to its unanswered state and loads element data from the CustomView_main
     * arrays at screencounter. The keypad is hidden, the card is flipped back if its first face is
     * hidden, Submit is dimmed, Next and the question are hidden, and fields and options are
     * cleared.
     */
    private void setScreen(int screencounter){

        // for keypad hiding back to normal
        if (keypadLayout.getVisibility()==View.VISIBLE){
            Animations.fadeView(keypadLayout, 1,0,  200, 300);
        }
        keypadLayout.setVisibility(View.INVISIBLE);
        keypadLayout.clearAnimation();

        // relLay[0] being INVISIBLE means the flip left the second face showing, so flip back to
        // the first.
        if (relLay[0].getVisibility()==View.INVISIBLE){
            flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
        }

        submitLay.setVisibility(View.VISIBLE);
        submitLay.setClickable(false);
        submitLay.getChildAt(0).setAlpha(0.5f);

        nextBtnLay.setVisibility(View.GONE);
        findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
        quesLay2.setVisibility(View.GONE);


        // clear the edit text
        for (int i=0; i<edtTxtIds.length; i++){
            // Fields 0 to 2 get the image background and the rest get plain white, which matches
            // how onClick restyles only the first three.
            edtTxts[i].getText().clear();
            edtTxts[i].setEnabled(true);
            if (i<3)
                edtTxts[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
            else
                edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));
        }
        option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
        option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

        option1.setClickable(true);
        option2.setClickable(true);
        option3.setClickable(true);

        ((TextView)findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screencounter]);
        ((TextView)findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screencounter]);
        ((TextView)findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screencounter]);
        ((TextView)findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screencounter]);


        // Width and height come from elementDimens[screencounter][0] and [1], scaled by
        // MkWidgetUtil, and the image is centred in relLay[1].
        ImageView imgTemp = new ImageView(ctx);
        RelativeLayout.LayoutParams lnparam = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencounter][0]), MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screencounter][1]));
        lnparam.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgTemp.setLayoutParams(lnparam);
        imgTemp.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screencounter]));
        // This removes every child of relLay[1], including the image set in the constructor,
        // before the new image is added.
        if (relLay[1]!=null)
            relLay[1].removeAllViews();
        relLay[1].addView(imgTemp);
        Ques2_txt.setText(CustomView_main.Ques2_txtStr[screencounter]);
        option1.setText(CustomView_main.option1Str[screencounter]);
        option2.setText(CustomView_main.option2Str[screencounter]);
        ((TextView)option3.getChildAt(0)).setText(CustomView_main.option3Str[screencounter]);
    }

    /**
     * Rotates a view about its vertical centre axis and swaps which of two views is visible at the
     * halfway point, so one face appears to turn into the other.
     */
    public class FlipAnimation extends Animation {
        private Camera camera;

        private View fromView;
        private View toView;

        private float centerX;
        private float centerY;

        /**
         * Never changed, so the angle is always negated.
         */
        private boolean forward = true;

        public FlipAnimation(View fromView, View toView) {
            this.fromView = fromView;
            this.toView = toView;
            setDuration(700);
            setFillAfter(false);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        /**
         * centerX and centerY use integer division before they are stored. A width of 101 gives
         * 50.
         */
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2;
            centerY = height / 2;
            camera = new Camera();
        }

        /**
         * Builds the frame matrix from a Camera Y rotation, shifted so that it pivots about the
         * view centre rather than its top-left corner.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            // Rotation angle around the y-axis at the given time.
            final double radians = ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);
            float degrees =  (float)radians;

            // Once we reach the midpoint in the animation, we need to hide the
            // source view and show the destination view. We also need to change
            // the angle by 180 degrees so that the destination does not come in
            // flipped around
            if (interpolatedTime >= 0.5f) {
                degrees -= 180.f;

                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
            }

            if (forward)
                degrees = -degrees;

            final Matrix matrix = t.getMatrix();

            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // preTranslate moves the centre to the origin before the rotation, and postTranslate
            // moves it back after.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * On touch-down, gives the field focus and hides the system keyboard, so only the app's keypad
     * is used.
     */
    public class MyTouchListenerEditText implements View.OnTouchListener {

        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
            // Returning false lets the EditText still handle the touch, so it places the caret and
            // fires onClick.
            return false;
        }
    }

    /**
     * Inserts str at cursorPosIn and returns cursorPosIn + 1, which assumes a one-character str.
     * For example, text "12" with cursor 1 and str "5" gives "152" with the cursor at 2. With the
     * cursor at the end, "12" with cursor 2 gives "125". cursorPosIn must not exceed the text
     * length, or substring throws StringIndexOutOfBoundsException.
     */
    public int appendText(EditText mEdt, String str, int cursorPosIn){

        String s1, s2;
        int cursorPosOut = 0;
        String strTyped = mEdt.getText().toString();


        if(cursorPosIn<(strTyped.length()))
        {
            s1 = strTyped.substring(0, cursorPosIn);
            s2 = strTyped.substring(cursorPosIn, (strTyped.length()));
            strTyped = s1 + str + s2;
        }
        else
        {
            strTyped = strTyped.substring(0, cursorPosIn) + str;
        }

        cursorPosOut = cursorPosIn + 1;
        mEdt.setText(strTyped);
        mEdt.setSelection(cursorPosOut);

        return cursorPosOut;
    }

    /**
     * Removes the character before the caret and returns the caret moved back by one. For example,
     * "123" with cursor 2 gives "13" and 1, and "12" with cursor 2 gives "1" and 1. At cursor 0
     * the text is unchanged and 0 is returned.
     */
    public int  delText(EditText mEdt, int cursorPosIn){
        int cursorPosOut = 0;
        String s1;
        String strTyped = mEdt.getText().toString();
        int strLength = strTyped.length();
        if(cursorPosIn != 0)
        {

            if (cursorPosIn < (strLength))
                s1 = strTyped.substring(0, cursorPosIn - 1) + strTyped.substring(cursorPosIn, strTyped.length());
            else
                s1 = strTyped.substring(0, (cursorPosIn - 1));

        }
        else
        {
            s1 = strTyped.substring(0, (strLength));
        }

        if (cursorPosIn > 0)
        {
            cursorPosOut = cursorPosIn - 1;
        }
        else
        {
            cursorPosOut = cursorPosIn;
        }
        mEdt.setText(s1.toString());
        mEdt.setSelection(cursorPosOut);

        return cursorPosOut;
    }

    /**
     * Hides the system keyboard and then handles the tapped view in three passes that can overlap:
     * a field or keypad-digit branch, an option branch, and a switch on id. A field tap passes
     * through both the first branch and its own id case.
     */
    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // EditText is a TextView subclass, so it must be tested first. Otherwise field taps would
        // fall into the keypad branch.
        if (view instanceof EditText){


            for (int i=0; i<edtTxtIds.length; i++) {
                if (view==edtTxts[i]){

                    edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                    edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

                    findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
                    if (relLay[0].getVisibility()==View.INVISIBLE){
                        flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
                    }

                    EditText edit  = (EditText)view;

                    // The keypad inserts at the caret the user placed, not at the end.
                    cursorPos =  edit.getSelectionStart();

                    // show the keypad if it is hidden
                    if (keypadLayout.getVisibility()==View.INVISIBLE){
                        Animations.fadeView(keypadLayout, 0,1, 200, 0);
                    }
                    modEditTxt = edit;
                    modStr = modEditTxt.getText().toString();


                }
            }
        }
        else if (view instanceof TextView){
            for (int i=0; i<KeyboardTxtIds.length; i++) {
                if (view==keyboardTxtArray[i]){
                    // Typing is capped at two characters per field, and further digit presses are
                    // ignored.
                    if (modStr.length()<2) {
                        cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
                        modStr = modEditTxt.getText().toString();
                    }
                    break;
                }
            }
        }

        // Only one option is highlighted at a time: all three are reset, then the tapped one is
        // coloured and Submit is made tappable and fully opaque.
        if (view== option1 || view== option2|| view==option3){
            option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
            view.setBackgroundColor(Color.parseColor("#f9a825"));
            submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
            submitLay.setClickable(true);
            submitLay.getChildAt(0).setAlpha(1f);

            new View(ctx);
            optionClicked = view;
            view.setTag(view.getTag());
        }

        // Field ids reach this switch after the EditText branch has already reset the first three
        // backgrounds, so each field case only has to colour the tapped field.
        switch (view.getId()){
            case R.id.backRL:{
                // Backspace in the field being edited. modStr is refreshed so the two-character
                // cap sees the shorter text.
                cursorPos = delText(modEditTxt,cursorPos);
                modStr = modEditTxt.getText().toString();
            }
            break;
            case R.id.enterRL:{
                // Enter moves input to the field after the one with focus. If no field has focus,
                // modEditTxt stays as it was.
                focussedVw = new View(ctx);

                int temp = 0;

                for (int i=0; i<edtTxts.length; i++){
                    if (edtTxts[i].hasFocus()){
                        temp=i+1;

                        // Only the assignment to focussedVw depends on temp < 3. modEditTxt always
                        // moves to the next field. For example, from index 0 the field at index 1
                        // is highlighted, but from index 2 the move goes to index 3 and the colour
                        // goes to the detached View.
                        if (temp<edtTxts.length){
                        if (temp<3)
                            focussedVw = edtTxts[temp];
                            modEditTxt = edtTxts[temp];
                        }
                        else{
                            // Enter on the last field (index 7) wraps to the first field, hides
                            // the keypad, and shows Continue only if all eight fields have some
                            // text.
                            modEditTxt = edtTxts[0];

                            Animations.fadeView(keypadLayout, 1, 0, 200, 300);

                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.clearAnimation();
                            // for check if all text is filled.
                            int count=0;
                            for (EditText editText : edtTxts) {
                                if ((ViewHelper.textLength(editText))>0)
                                    count++;
                            }

                            if (count==edtTxts.length)
                                continueBtn.setVisibility(View.VISIBLE);
                        }


                        break;
                    }
                }


                // for setting color
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
                // Focus and the caret follow modEditTxt, so the next keypad press types into the
                // newly chosen field.
                modEditTxt.requestFocus();
                cursorPos = modEditTxt.getSelectionStart();
                modStr = modEditTxt.getText().toString();
                }
            break;
            case R.id.card1:{
                flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
            }
            break;
            case R.id.card2:{
                flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
            }
            break;
            case R.id.nextBtnLay:{
                // Next replaces this whole view's content with the view built by ViewGenerator.
                View view1 = new ViewGenerator().getView(screenBrowseCtx);
                removeAllViews();
                addView(view1);
            }
            break;
            case R.id.continueBtn:{
                // Continue locks all eight fields and shows the choice question in place of the
                // blank spacer.
                continueBtn.setVisibility(View.INVISIBLE);
                findViewById(R.id.blankSpace).setVisibility(View.GONE);
                quesLay2.setVisibility(View.VISIBLE);

                for (int i=0; i<edtTxtIds.length; i++){
                    edtTxts[i].setEnabled(false);
                }
                // for keypad hiding back to normal
                Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();
            }
            break;
            case R.id.edtTxt_protons:{
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                view.setBackgroundColor(Color.parseColor("#1abc9c") );
            }
            break;
            case R.id.edtTxt_neutons:{
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                view.setBackgroundColor(Color.parseColor("#1abc9c"));
                }
            break;
            case R.id.edtTxt_electons:{
                edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
                view.setBackgroundColor(Color.parseColor("#1abc9c") );
            }
            break;
            // Submit locks the options, hides the keypad, and shows Next when screenCounter is at
            // most 9. After construction it is 9, so Next is shown. Above 9, Submit is dimmed and
            // Next is made unclickable instead.
            case R.id.submitLay:{
                option1.setClickable(false);
                option2.setClickable(false);
                option3.setClickable(false);

                if (keypadLayout.getVisibility()==View.VISIBLE){
                    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
                }
                keypadLayout.setVisibility(View.INVISIBLE);
                keypadLayout.clearAnimation();

                submitLay.getChildAt(0).setAlpha(1f);
                if (CustomView_main.screenCounter<=9){
                    submitLay.setVisibility(View.GONE);
                    nextBtnLay.setVisibility(View.VISIBLE);
                }
                else{
                    submitLay.setEnabled(false);
                    submitLay.getChildAt(0).setAlpha(0.5f);
                    submitLay.setAlpha(0.5f);
                    nextBtnLay.setClickable(false);
                }

                typedEditText = new String[edtTxtIds.length];
                for (int i=0; i<edtTxtIds.length; i++){
                    typedEditText[i] = edtTxts[i].getText().toString();
                }

                // Each field is coloured as a match or a mismatch against the arrays at
                // screenCounter. Protons are compared case-sensitively and the other seven ignore
                // case. The whole check is skipped if screenCounter is past protonNo.
                if (CustomView_main.screenCounter<CustomView_main.protonNo.length) {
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

                    if (typedEditText[4].equalsIgnoreCase(CustomView_main.L_No [CustomView_main.screenCounter]))
                        edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));

                    if (typedEditText[5].equalsIgnoreCase(CustomView_main.M_No [CustomView_main.screenCounter]))
                        edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));

                    if (typedEditText[6].equalsIgnoreCase(CustomView_main.N_No [CustomView_main.screenCounter]))
                        edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));

                    if (typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No [CustomView_main.screenCounter]))
                        edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
                    else
                        edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
                }

                // for setting the color
                if (optionClicked.getTag().equals (CustomView_main.correctOptionsTag[CustomView_main.screenCounter]))
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447",  "#72d447", 4));
                else {
                    optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c",  "#f76f6c", 4));
                    findViewWithTag (CustomView_main.correctOptionsTag[CustomView_main.screenCounter]).setBackgroundColor(Color.parseColor("#72d447"));
                }
            }
            break;
        }
    }
}
