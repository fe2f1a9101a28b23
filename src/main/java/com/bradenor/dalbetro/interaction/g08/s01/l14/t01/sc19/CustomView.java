/*
 * Runs one factorisation exercise: the learner factorises p2q2r2 - 64 by picking one of four
 * identities and entering the values of a and b on a keypad made of key views. The constructor
 * inflates the layout, loadContainer styles every formula and wires the listeners, and
 * initKeyboard adds the keys. After that the intro audio plays, and when it completes a
 * touch-blocking overlay is lifted. RuleTouchListener records the chosen identity in
 * selectedIdentity, the keypad listener edits whichever EditText modEditTxt points at using the
 * shared cursorPos and modStr, and checkBtn and showAnsBtn lead to checkIdentity or showNextStep.
 * Both of those move current_row from 1 to 2 and reveal the answer row by growing its height with
 * ani and fading its lower part in.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc19;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.support.v4.media.CommonHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import ui.ToastUtil;

/**
 * All exercise state lives in fields that the inner listener classes read and change, so each
 * listener sees what the others last set: the row, the identity, the selected radio and mark
 * images, and the keypad target.
 */
public class CustomView extends MSView {

    /**
     * Only ani.initialize touches these, copying actualHeight into initialHeight.
     */
    public int initialHeight;
    public int actualHeight;
    /**
     * Radio image and tick/cross image of the identity row picked last. Null means no row is
     * selected, which RuleTouchListener uses to unlock the a and b fields on the first pick. A
     * correct check or showNextStep sets it back to null.
     */
    private ImageView selRuleimgView = null, selWrngimgView = null;
    /**
     * highlightColor fills the box behind the given expression. The etTxt colours give the normal
     * fill and border of the edit fields and the border drawn while a field is pressed.
     */
    private int highlightColor = Color.parseColor("#F1BECF"), textBackColor, etTxtDownClr, etTxtNormClr, etTxtNormStrkClr;
    /**
     * Static, so the typeface loaded in loadContainer is the one the static formatExpression and
     * setSpannable use for italic letters. It must be loaded before any text is formatted.
     */
    public static Typeface myTypeface;
    public Context context;
    private BitmapDrawable radioOn, radioOff, crossImg, tickImg;
    private LinearLayout keypadCol1, keypadCol2, keypadCol3, keypadCol4;
    private RelativeLayout upperlayout, keypadtoplayout, keypadLayout;
    private ScrollView myScrollView;
    private TextView toptxtview, apb2txtview, amb2txtview, apbambtxtview, xabtxtview, row1atxtview, row1btxtview, firstExpimgview, msgtxtview, thirdrowAnstextview, row1Hinttxtview, rowthirdidentityTxt;
    private EditText row1aedittext, row1bedittext, modEditTxt;
    private ImageView firstexpimgview, xabimgview, apb2imgview, amb2imgview, apbambimgview;
    private ImageView row1aeditwrngimgView, row1beditwrngimgView,apb2wrngimgView,amb2wrngimgView,apbambwrngimgView,xabwrngimgView;

    private RelativeLayout apb2layout,amb2layout,apbamblayout,xablayout,msglayout,thirdrowlayout,thirdrowlayoutdown;
    private BitmapDrawable msgCloseDownBtn, msgCloseNBtn;
    private Button welldoneclosemsgbtn,checkBtn,showAnsBtn;
    /**
     * current_row is 1 while the a and b entries are open and 2 once the answer is accepted or
     * shown. selectedIdentity is 0 for none, then 1 to 4 for the apb2, amb2, apbamb and xab rows;
     * checkIdentity accepts only 3.
     */
    private int current_row,selectedIdentity;
    /**
     * Scratch span written by setSpannable and read straight after by formatExpression. Being
     * static, it is shared by every instance.
     */
    public static Spannable spanChar;
    /**
     * Corner radii converted by MkWidgetUtil from 4 and 16: the small one for highlight boxes and
     * edit fields, the large one for buttons and the hint box.
     */
    private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4), textRound = MkWidgetUtil.getDpAsPerResolutionX(16);

    /**
     * modStr mirrors the active field's text as of its last update and drives the keypad's length
     * limit. cursorPos is the index handed to the MediaHelper insert and delete calls and replaced
     * by what they return.
     */
    public String modStr;
    public static int cursorPos;
    private RelativeLayout rootContainer;
    /**
     * Colours and the starting row are set before loadContainer, because loadContainer draws the
     * edit fields with these colours.
     */
    public CustomView(Context context) {

        super(context);
        textBackColor = Color.parseColor("#8f8f8f");
        etTxtNormClr = Color.parseColor("#FFFFFF");
        etTxtNormStrkClr = Color.parseColor("#616161");
        etTxtDownClr = Color.parseColor("#278df3");
        modStr = "";
        current_row = 1;selectedIdentity=0;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and added as this view's child. The findViewById
        // calls in loadContainer search this view's tree, so loadContainer must run after addView.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l14_t01_sc18, null);
        addView(rootContainer);
        loadContainer();
        // Step 1 is the intro clip; its completion lifts the overlay that upperlayout forms.
        playMyAudio(1, "cbse_g08_s01_l14_01_sc18_18", 0);
        MediaHelper.triggerRedraw();
        // When the screen is destroyed, the view's resources are disposed and the shared main
        // player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Builds the screen in one pass: backgrounds, drawables kept for radio and mark states, the
     * styled question and identity texts, the buttons, the a and b fields, the message box and the
     * answer row, then the keypad. Each formula is a SpannableString whose variable letters get
     * the italic typeface through CustomTypefaceSpan and whose exponent digits are shrunk to 0.75
     * size.
     */
    private void loadContainer() {
        findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
        findViewById(R.id.imageView2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
        findViewById(R.id.imageView3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));


        // These are kept as fields and swapped onto views later: radioOn/radioOff show the chosen
        // identity, and tickImg/crossImg mark right and wrong answers.
        radioOn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_11"));
        radioOff = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_12"));
        crossImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_05"));
        tickImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_06"));

        keypadtoplayout=(RelativeLayout)findViewById(R.id.keypadtoplayout);
        // While clickable, keypadtoplayout takes touches. RuleTouchListener clears this on the
        // first identity pick, and a correct check or showNextStep sets it again.
        keypadtoplayout.setClickable(true);
        keypadLayout=(RelativeLayout)findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_13")));
        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
        keypadCol4 = (LinearLayout) findViewById(R.id.keypadCol4);

        // Must load before any span below is built, since all of them read this static field.
        myTypeface = Typeface.createFromAsset(getResources().getAssets(), "font/Dustismo_Roman_Italic.ttf");

        // In this text p, q and r sit at indices 10, 12 and 14, with a digit 2 after each at 11,
        // 13 and 15.
        SpannableString ss = new SpannableString("Factorise p2q2r2 - 64");


        // Each pair of calls handles one letter and the digit after it. The helper gets the letter
        // range (10..11), the span it returns is attached to the digit (11..12), and a
        // RelativeSizeSpan draws that digit at 0.75 size. 33 is the value of
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        ss.setSpan(ViewHelper.setSuperscriptSpan(ss,new CustomTypefaceSpan("sans-serif",myTypeface),10,11,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),11,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.75f), 11, 11+1, 33);

        ss.setSpan(ViewHelper.setSuperscriptSpan(ss,new CustomTypefaceSpan("sans-serif",myTypeface),12,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),13,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.75f), 13, 13+1, 33);

        ss.setSpan(ViewHelper.setSuperscriptSpan(ss,new CustomTypefaceSpan("sans-serif",myTypeface),14,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),15,16,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.75f), 15, 15+1, 33);

        toptxtview = (TextView) findViewById(R.id.toptxtview);
        // Each setTextAndStartSpannable call gets a view, the finished previous spannable and the
        // next formula text, and returns the spannable for that next text; the indices that follow
        // refer to it. In "(a + b)2 = a2 + 2ab + b2", a is at 1, b at 5 with its 2 at 7, a at 11
        // with 12, "ab" at 17..19, and b at 22 with 23.
        SpannableString ss1 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(toptxtview, ss, "(a + b)2 = a2 + 2ab + b2");

        ss1.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        ss1.setSpan(ViewHelper.setSuperscriptSpan(ss1,new CustomTypefaceSpan("sans-serif",myTypeface),5,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),7,8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.75f), 7, 7+1, 33);


        ss1.setSpan(ViewHelper.setSuperscriptSpan(ss1,new CustomTypefaceSpan("sans-serif",myTypeface),11,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),12,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.75f), 12, 12+1, 33);

        ss1.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),17,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );


        ss1.setSpan(ViewHelper.setSuperscriptSpan(ss1,new CustomTypefaceSpan("sans-serif",myTypeface),22,23,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),23,24,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.75f), 23, 23+1, 33);

        apb2layout = (RelativeLayout) findViewById(R.id.apb2layout);
        // All four identity rows share one listener class, which tells them apart by comparing the
        // touched view.
        apb2layout.setOnTouchListener(new RuleTouchListener());
        apb2imgview = (ImageView) findViewById(R.id.apb2imgview);
        apb2imgview.setBackground(radioOff);
        apb2txtview = (TextView) findViewById(R.id.apb2txtview);

        // "(a - b)2 = a2 - 2ab + b2" has the same character positions as the (a + b)2 text, so the
        // same indices are reused.
        SpannableString ss2 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apb2txtview, ss1, "(a - b)2 = a2 - 2ab + b2");


        ss2.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        ss2.setSpan(ViewHelper.setSuperscriptSpan(ss2,new CustomTypefaceSpan("sans-serif",myTypeface),5,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),7,8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new RelativeSizeSpan(0.75f), 7, 7+1, 33);


        ss2.setSpan(ViewHelper.setSuperscriptSpan(ss2,new CustomTypefaceSpan("sans-serif",myTypeface),11,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),12,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new RelativeSizeSpan(0.75f), 12, 12+1, 33);

        ss2.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),17,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );


        ss2.setSpan(ViewHelper.setSuperscriptSpan(ss2,new CustomTypefaceSpan("sans-serif",myTypeface),22,23,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),23,24,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new RelativeSizeSpan(0.75f), 23, 23+1, 33);

        amb2layout = (RelativeLayout) findViewById(R.id.amb2layout);
        amb2layout.setOnTouchListener(new RuleTouchListener());
        amb2imgview = (ImageView) findViewById(R.id.amb2imgview);
        amb2imgview.setBackground(radioOff);
        amb2txtview = (TextView) findViewById(R.id.amb2txtview);
        // In "(a + b) (a - b) = a2 - b2" the letters are at 1, 5, 9 and 13, and the squared terms
        // at 18 and 23 with their 2s at 19 and 24. This spannable is appended to the answer row's
        // sentence later.
        SpannableString ss3 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(amb2txtview, ss2, "(a + b) (a - b) = a2 - b2");


        ss3.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        ss3.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),5,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),9,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),13,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss3.setSpan(ViewHelper.setSuperscriptSpan(ss3,new CustomTypefaceSpan("sans-serif",myTypeface),18,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),19,20,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new RelativeSizeSpan(0.75f), 19, 19+1, 33);

        ss3.setSpan(ViewHelper.setSuperscriptSpan(ss3,new CustomTypefaceSpan("sans-serif",myTypeface),23,24,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),24,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new RelativeSizeSpan(0.75f), 24, 24+1, 33);


        apbamblayout = (RelativeLayout) findViewById(R.id.apbamblayout);
        apbamblayout.setOnTouchListener(new RuleTouchListener());
        apbambimgview = (ImageView) findViewById(R.id.apbambimgview);
        apbambimgview.setBackground(radioOff);
        apbambtxtview = (TextView) findViewById(R.id.apbambtxtview);
        // In "(x + a) (x + b) = x2 + (a + b)x + ab" the single letters are at 1, 5, 9, 13, 24, 28
        // and 30, x2 is at 18..19, and "ab" is at 34..36.
        SpannableString ss4 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apbambtxtview, ss3, "(x + a) (x + b) = x2 + (a + b)x + ab");


        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),5,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),9,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),13,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss4.setSpan(ViewHelper.setSuperscriptSpan(ss4,new CustomTypefaceSpan("sans-serif",myTypeface),18,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),19,20,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new RelativeSizeSpan(0.75f), 19, 19+1, 33);

        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),24,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),28,29,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),30,31,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),34,36,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xablayout = (RelativeLayout) findViewById(R.id.xablayout);
        xablayout.setOnTouchListener(new RuleTouchListener());
        xabimgview = (ImageView) findViewById(R.id.xabimgview);
        xabimgview.setBackground(radioOff);
        xabtxtview = (TextView) findViewById(R.id.xabtxtview);
        // The last formula is set directly because no further text follows it.
        xabtxtview.setText(ss4);

        checkBtn = (Button) findViewById(R.id.checkBtn);
        drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
        // Both buttons share one listener, which tells them apart by comparing the view with
        // showAnsBtn.
        checkBtn.setOnTouchListener(new MyButtonTouchListener());
        showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
        drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);
        showAnsBtn.setOnTouchListener(new MyButtonTouchListener());

        SpannableString s5 = new SpannableString("First select an identity to simplify the highlighted terms and then enter the values of variables a and b.");

        s5.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 103,104, 33);

        s5.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 97,98, 33);

        row1Hinttxtview = (TextView) findViewById(R.id.textView3);
        row1Hinttxtview.setText(s5);
        drawRoundRect(row1Hinttxtview, textBackColor, textRound);


        // Highlighted copy of the expression to factorise. Its letters are at 0, 2 and 4, each
        // followed by its exponent digit.
        SpannableString s6 = new SpannableString("p2q2r2 - 64");

        s6.setSpan(ViewHelper.setSuperscriptSpan(s6, new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s6.setSpan(new RelativeSizeSpan(0.75f), 1, 1+1, 33);

        s6.setSpan(ViewHelper.setSuperscriptSpan(s6, new CustomTypefaceSpan("sans-serif", myTypeface), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s6.setSpan(new RelativeSizeSpan(0.75f), 3, 3+1, 33);

        s6.setSpan(ViewHelper.setSuperscriptSpan(s6, new CustomTypefaceSpan("sans-serif", myTypeface), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s6.setSpan(new RelativeSizeSpan(0.75f), 5, 5+1, 33);

        firstExpimgview = (TextView) findViewById(R.id.firstExpimgview);
        firstExpimgview.setText(s6);
        firstexpimgview = (ImageView) findViewById(R.id.firstexpimgview);
        drawRoundRect(firstexpimgview, highlightColor, highlighBoxRound);

        SpannableString s7 = new SpannableString("a = ");

        s7.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);

        row1atxtview = (TextView) findViewById(R.id.row1atxtview);
        SpannableString s8 = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(row1atxtview, s7, "b = ");

        s8.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);

        row1btxtview = (TextView) findViewById(R.id.row1btxtview);
        row1btxtview.setText(s8);

        row1aedittext = (EditText) findViewById(R.id.row1aedittext);
        // Both fields start at 0.4 alpha. RuleTouchListener raises them to full alpha and enables
        // them on the first identity pick while current_row is 1.
        row1aedittext.setAlpha(0.4f);
        drawRectWithStroke(row1aedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
        row1aedittext.setOnTouchListener(new MyEditTouchListener());
        // Long-click is turned off for both fields, whose text is edited through the keypad
        // listener.
        row1aedittext.setLongClickable(false);


        row1aedittext.setOnClickListener(new EditTextClickListener());

        row1bedittext = (EditText) findViewById(R.id.row1bedittext);
        drawRectWithStroke(row1bedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
        row1bedittext.setAlpha(0.4f);
        row1bedittext.setOnTouchListener(new MyEditTouchListener());

        row1bedittext.setOnClickListener(new EditTextClickListener());
        row1bedittext.setLongClickable(false);

        row1aeditwrngimgView = (ImageView) findViewById(R.id.row1aeditwrngimgView);
        row1beditwrngimgView = (ImageView) findViewById(R.id.row1beditwrngimgView);

        msglayout = (RelativeLayout) findViewById(R.id.msglayout);
        // Feedback box. animSet fades and slides it in or out, and checks of its visibility decide
        // whether either runs.
        msglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11")));
        msgtxtview = (TextView) findViewById(R.id.msgtxtview);
        welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
        welldoneclosemsgbtn.setOnTouchListener(new CloseMsgTouchListener());
        msgCloseDownBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_16"));
        msgCloseNBtn = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_15"));
        welldoneclosemsgbtn.setBackground(msgCloseNBtn);


        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        myScrollView.setVerticalScrollBarEnabled(true);
        // FOCUS_BEFORE_DESCENDANTS together with focusable-in-touch-mode lets the scroll view take
        // focus itself. A touch on it pulls focus off the edit fields, and returning false leaves
        // scrolling to the ScrollView.
        myScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        myScrollView.setFocusable(true);
        myScrollView.setFocusableInTouchMode(true);
        myScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();


                return false;
            }
        });

        apb2wrngimgView = (ImageView) findViewById(R.id.apb2wrngimgView);
        amb2wrngimgView = (ImageView) findViewById(R.id.amb2wrngimgView);
        apbambwrngimgView = (ImageView) findViewById(R.id.apbambwrngimgView);
        xabwrngimgView = (ImageView) findViewById(R.id.xabwrngimgView);
        thirdrowlayout = (RelativeLayout) findViewById(R.id.thirdrowlayout);
        thirdrowlayoutdown = (RelativeLayout) findViewById(R.id.thirdrowlayoutdown);
        thirdrowAnstextview = (TextView) findViewById(R.id.thirdrowAnstextview);

        // In "= (pqr + 8) (pqr - 8)" both pqr groups, at 3..6 and 13..16, get the italic typeface.
        final SpannableString ss9 = new SpannableString("= (pqr + 8) (pqr - 8)");

        ss9.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 3, 6, 33);
        ss9.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 13, 16, 33);
        thirdrowAnstextview.setText(ss9);

        thirdrowAnstextview.setText(ss9);
        rowthirdidentityTxt = (TextView) findViewById(R.id.rowthirdidentityTxt);
        // The sentence puts ss3, the (a + b) (a - b) identity, between two fixed phrases.
        rowthirdidentityTxt.setText("Using the identity  ");
        rowthirdidentityTxt.append(ss3);
        rowthirdidentityTxt.append("  we get,");

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // Clickable so upperlayout blocks touches until the intro audio ends; playMyAudio then
        // fades it and clears clickable.
        upperlayout.setClickable(true);
        // Runs last because initKeyboard requests focus on row1aedittext and makes it the keypad
        // target, so that field must already be found.
        initKeyboard();


    }
    /**
     * Schedules the clip after startingdelay ms through postThreadDelayed. The completion listener
     * releases the player it is given and, for step 1 only, ends the intro.
     */
    private void playMyAudio(final int step, final String audioName, int startingdelay) {

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                OnCompletionListener audioCompletionListener = new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();

                        // After the intro audio, fade out the overlay that blocks the screen
                        if (step == 1) {
                            Animation anim = ViewHelper.createAlphaAnimation(1f, 0f, 100);
                            anim.setStartOffset(0);
                            // setFillAfter keeps the overlay at alpha 0 after the 100 ms fade, but
                            // its visibility is unchanged. Clearing clickable below is what stops
                            // it taking touches.
                            anim.setFillAfter(true);
                            upperlayout.startAnimation(anim);

                            upperlayout.setClickable(false);

                        }
                    }
                };
                MediaHelper.playMusic(audioName, audioCompletionListener);
            }
        }, startingdelay);
    }
    /**
     * Handles the four identity rows. DOWN turns off the previous radio. UP hides any open message
     * and the previous row's mark, unlocks the a and b fields on the first pick in row 1, then
     * turns on the touched row's radio and records it. It returns false in each case, leaving the
     * event unconsumed.
     */
    public class RuleTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    if (selRuleimgView != null) {
                        selRuleimgView.setBackground(radioOff);

                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        animSet(msglayout, 1f, 0.0f, 500, 0, 0f, 0f, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(90));
                    }
                    if(selWrngimgView!=null && selWrngimgView.getVisibility() == View.VISIBLE){
                        fadeInAnim(-1,selWrngimgView,1,0,100,0);
                    }
                    // selRuleimgView is null only before the first pick and after a correct check
                    // or showNextStep. This block also stops keypadtoplayout from taking touches.
                    if(selRuleimgView==null){
                        keypadtoplayout.setClickable(false);
                        if (current_row==1) {

                                row1aedittext.setAlpha(1);
                                row1aedittext.setEnabled(true);

                            row1bedittext.setAlpha(1);
                            row1bedittext.setEnabled(true);

                        }
                    }
                    // Maps the rows to selectedIdentity values 1 to 4. A view that is none of the
                    // four returns false without changing the selection, although its DOWN already
                    // turned the previous radio off.
                    if (v == apb2layout) {
                        apb2imgview.setBackground(radioOn);
                        selRuleimgView = apb2imgview;
                        selWrngimgView = apb2wrngimgView;
                        selectedIdentity = 1;
                    } else if (v == amb2layout) {
                        amb2imgview.setBackground(radioOn);
                        selRuleimgView = amb2imgview;
                        selWrngimgView = amb2wrngimgView;
                        selectedIdentity = 2;
                    } else if (v == apbamblayout) {
                        apbambimgview.setBackground(radioOn);
                        selRuleimgView = apbambimgview;
                        selWrngimgView = apbambwrngimgView;
                        selectedIdentity = 3;
                    } else if (v == xablayout) {
                        xabimgview.setBackground(radioOn);
                        selRuleimgView = xabimgview;
                        selWrngimgView = xabwrngimgView;
                        selectedIdentity = 4;
                    }else{
                        return false;
                    }

                    break;
                }
            }
            return false;
        }

    }

    /**
     * Swaps the close button between its pressed and normal images and hides the message on
     * release. Returning true consumes the gesture, so the button also receives the UP event.
     */
    public class CloseMsgTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.setBackground(msgCloseDownBtn);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    v.setBackground(msgCloseNBtn);
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        // Hiding fades alpha 1 to 0 while sliding 90 dp (converted) down over 500
                        // ms; showing elsewhere runs the reverse.
                        animSet(msglayout, 1f, 0.0f, 500, 0, 0f, 0f, 0,
                                MkWidgetUtil.getDpAsPerResolutionX(90));

                    }

                    break;
                }
            }
            return true;
        }

    }

    /**
     * Sets a new GradientDrawable from EditTextUtil.createShape in bgcolor, rounded by rounds
     * pixels. Pressed and normal states are redrawn this way on every touch.
     */
    private void drawRoundRect(View view, int bgcolor, int rounds) {
        GradientDrawable drawable = EditTextUtil.createShape(bgcolor, 0);
        drawable.setCornerRadius(rounds);
        view.setBackground(drawable);
    }

    // Draws a filled background with a stroke, rounded when rounds > 0
    private void drawRectWithStroke(View view, int bgcolor, int strokecolor,
                                    int strokewidth, int rounds) {
        // Unlike drawRoundRect, a zero radius leaves the corners as createShape made them.
        // strokewidth is in pixels: 2 for checkBtn, 1 for the edit fields.
        GradientDrawable drawable = EditTextUtil.createShape(bgcolor, 0);
        if (rounds > 0) {
            drawable.setCornerRadius(rounds);
        }
        drawable.setStroke(strokewidth, strokecolor);
        view.setBackground(drawable);

    }

    /**
     * On DOWN, shows checkBtn or showAnsBtn as pressed. On UP, restores its look, then runs
     * showNextStep for showAnsBtn or checkIdentity for checkBtn.
     */
    public class MyButtonTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color
                                .parseColor("#FFFFFF"));
                        drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);
                    } else {
                        drawRectWithStroke(v, Color.parseColor("#317534"),
                                Color.parseColor("#275E2A"), 2,
                                textRound);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (v == showAnsBtn) {
                        showAnsBtn.setTextColor(Color
                                .parseColor("#383838"));
                        drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
                        showNextStep();

                    } else {
                        drawRectWithStroke(v, Color.parseColor("#43A047"),
                                Color.parseColor("#368139"), 2,
                                textRound);
                        checkIdentity();
                    }
                    break;
                }
            }
            return false;
        }

    }

    /**
     * Grades the current row and returns true only when identity 3 is chosen with a = pqr and b =
     * 8, case ignored. With no identity chosen it only shows a message; with current_row not 1 it
     * does nothing. On success it reveals the answer row and locks both fields. On failure it
     * marks the identity and each non-empty open field, locks any field already right, and returns
     * focus to the first field still open.
     */
    private boolean checkIdentity() {
        boolean isCorrect = false;

        if (selectedIdentity == 0) {
            msgtxtview.setText("You have not selected any identity.");

            if (msglayout.getVisibility() == View.INVISIBLE) {
                animSet(msglayout, 0.0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(90),
                        0f);
            }
        } else if (current_row == 1) {
            String str_row1a = row1aedittext.getText().toString();
            String str_row1b = row1bedittext.getText().toString();
            // p2q2r2 - 64 is a difference of squares: a = pqr, b = 8
            if (selectedIdentity == 3
                    && str_row1a.equalsIgnoreCase("pqr")
                    && str_row1b.equalsIgnoreCase("8")) {
                // The answer row grows to 120 dp (converted) in 500 ms while its lower part fades
                // in after a 400 ms offset. ani re-enables both buttons at 500 ms, then the row-12
                // fade ends at about 900 ms and hides and disables them.
                ani scaleAnimation = new ani(
                        thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(120), 500);
                thirdrowlayout.startAnimation(scaleAnimation);
                row1Hinttxtview.setVisibility(View.INVISIBLE);
                fadeInAnim(12,thirdrowlayoutdown, 0, 1, 500, 400);
                row1aeditwrngimgView.setBackground(tickImg);
                row1beditwrngimgView.setBackground(tickImg);
                if (row1aeditwrngimgView.getVisibility() == View.INVISIBLE) {
                    fadeInAnim(-1,row1aeditwrngimgView, 0, 1, 100, 0);
                    row1aeditwrngimgView.setFocusable(false);
                }
                if (row1beditwrngimgView.getVisibility() == View.INVISIBLE) {
                    fadeInAnim(-1,row1beditwrngimgView, 0, 1, 100, 0);
                    row1beditwrngimgView.setFocusable(false);
                }

                    row1aedittext.setEnabled(false);

                    row1bedittext.setEnabled(false);

                    row1aedittext.setFocusable(false);
                    row1bedittext.setFocusable(false);
                    row1aedittext.setFocusableInTouchMode(false);
                    row1bedittext.setFocusableInTouchMode(false);


                row1aedittext.setClickable(false);
                row1bedittext.setClickable(false);
                // Row 2 stops RuleTouchListener from unlocking the fields and makes later checks
                // skip grading. Resetting selectedIdentity means a new pick is needed.
                current_row = 2;
                selectedIdentity = 0;
                isCorrect = true;
            } else {
                // The identity mark is judged on its own: choosing 3 with wrong values still puts
                // a tick beside that row.
                if(selectedIdentity==3) {
                    selWrngimgView.setBackground(tickImg);
                }else{
                    selWrngimgView.setBackground(crossImg);
                }
                fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);

                // Only fields still enabled are graded, so a field locked as right on an earlier
                // try keeps its tick. Example: identity 3 with a = "pqr" and b = "9" gives an
                // identity tick, a tick and lock on a, a cross on b, and "This is not correct.".
                if (row1aedittext.isEnabled()) {
                    if (str_row1a.equalsIgnoreCase("pqr")) {
                        row1aeditwrngimgView.setBackground(tickImg);
                        fadeInAnim(-1,row1aeditwrngimgView, 0, 1, 100, 0);

                        row1aedittext.setEnabled(false);

                        row1aedittext.setFocusable(false);
                        row1aedittext.setFocusableInTouchMode(false);
                        row1aedittext.setClickable(false);
                    } else {
                        // An empty field gets no mark.
                        if (str_row1a.length() > 0) {
                            row1aeditwrngimgView.setBackground(crossImg);
                            fadeInAnim(-1,row1aeditwrngimgView, 0, 1, 100, 0);
                        }
                    }
                }
                if (row1bedittext.isEnabled()) {
                    if (str_row1b.equalsIgnoreCase("8")) {
                        row1beditwrngimgView.setBackground(tickImg);
                        fadeInAnim(-1,row1beditwrngimgView, 0, 1, 100, 0);
                        row1bedittext.setEnabled(false);
                        row1bedittext.setFocusable(false);
                        row1bedittext.setFocusableInTouchMode(false);
                        row1bedittext.setClickable(false);
                    } else {
                        if (str_row1b.length() > 0) {
                            row1beditwrngimgView.setBackground(crossImg);
                            fadeInAnim(-1,row1beditwrngimgView, 0, 1, 100, 0);
                        }
                    }
                }
                msgtxtview.setText("This is not correct.");
                // The missing-values message replaces the generic one only when the identity is
                // right and both fields are empty.
                if(selectedIdentity==3) {
                    if (str_row1a.equals("") && str_row1b.equals("")) {
                        msgtxtview.setText("You have not entered the values of the variables of the identity.");
                    }
                }
                if (msglayout.getVisibility() == View.INVISIBLE) {
                    animSet(msglayout, 0.0f, 1f, 500, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(90),
                            0f);
                }
                // Focus and the keypad target move to the first field still open, with the caret
                // at its end; for b = "9" cursorPos becomes 1.
                if (row1aedittext.isEnabled()) {
                    row1aedittext.requestFocus();
                    modEditTxt = row1aedittext;
                    modStr = modEditTxt.getText().toString();
                    cursorPos = modStr.length();
                } else if (row1bedittext.isEnabled()) {
                    row1bedittext.requestFocus();
                    modEditTxt = row1bedittext;
                    modStr = modEditTxt.getText().toString();
                    cursorPos = modStr.length();
                }
            }

        }
        // After success the radio is turned off, selRuleimgView becomes null and keypadtoplayout
        // takes touches again.
        if (isCorrect) {
            if (selRuleimgView != null) {

                selRuleimgView.setBackground(radioOff);

            }
            keypadtoplayout.setClickable(true);
            selRuleimgView = null;

            return true;
        } else {
            return false;
        }

    }

    /**
     * Reveals the worked answer. It hides the message; in row 1 it also clears the entry marks,
     * ticks the apbamb row, fills a and b with pqr and 8, styles and locks both fields, moves to
     * row 2, and runs the same reveal animations as a correct check. The radio selection is
     * cleared whatever the row.
     */
    private void showNextStep() {
        if(msglayout.getVisibility() == View.VISIBLE){

                animSet(msglayout, 1f, 0.0f, 500, 0, 0f, 0f, 0,
                        MkWidgetUtil.getDpAsPerResolutionX(90));

        }
        if (current_row == 1) {
            if(row1aeditwrngimgView.getVisibility()==View.VISIBLE){
                // A 1 ms fade to 0 hides the entry marks almost at once.
                fadeInAnim(-1,row1aeditwrngimgView,1,0,1,0);

            }
            if(row1beditwrngimgView.getVisibility()==View.VISIBLE){

                    fadeInAnim(-1,row1beditwrngimgView,1,0,1,0);

            }
            // Only the first visible mark among these three rows is faded, checked in the order
            // apb2, amb2, xab.
            if(apb2wrngimgView.getVisibility()==View.VISIBLE){
                fadeInAnim(-1,apb2wrngimgView,1,0,100,0);
            }     else if(amb2wrngimgView.getVisibility()==View.VISIBLE){
                fadeInAnim(-1,amb2wrngimgView,1,0,100,0);
            }     else if(xabwrngimgView.getVisibility()==View.VISIBLE){
                fadeInAnim(-1,xabwrngimgView,1,0,100,0);
            }
            apbambwrngimgView.setBackground(tickImg);
            if (apbambwrngimgView.getVisibility() == View.INVISIBLE) {
                fadeInAnim(-1,apbambwrngimgView, 0, 1, 100, 0);
                selWrngimgView = apbambwrngimgView;
            }

            ani scaleAnimation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(120), 500);
            thirdrowlayout.startAnimation(scaleAnimation);
            fadeInAnim(12,thirdrowlayoutdown, 0, 1, 500, 400);
            row1Hinttxtview.setVisibility(View.INVISIBLE);

                row1aedittext.setText("pqr");

                row1bedittext.setText("8");
            // Restyles the filled text so p, q and r appear italic, as typed entries do.
            formatExpression(row1aedittext);
            formatExpression(row1bedittext);
                row1aedittext.setEnabled(false);

                row1bedittext.setEnabled(false);

                row1aedittext.setFocusable(false);
                row1bedittext.setFocusable(false);
                row1aedittext.setFocusableInTouchMode(false);
                row1bedittext.setFocusableInTouchMode(false);

            row1aedittext.setClickable(false);
            row1bedittext.setClickable(false);
            current_row = 2;
        }

        if (selRuleimgView != null) {

            selRuleimgView.setBackground(radioOff);

        }
        keypadtoplayout.setClickable(true);
        selRuleimgView = null;
    }
    /**
     * Fades view from fromAlpha to toAlpha over dur ms after starOff ms, keeps the final alpha
     * with setFillAfter, and sets visibility when the fade ends. row is a tag: -1 for ordinary
     * fades and 12 for the answer row. When a row-12 fade ends, the outline image and both buttons
     * are also faded out, and the buttons disabled.
     */
    private void fadeInAnim(final int row,final View view, int fromAlpha, final int toAlpha, int dur, int starOff) {
        final AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
        anim.setDuration(dur);
        anim.setStartOffset(starOff);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (toAlpha == 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    // A fade to anything but 1 ends with the view INVISIBLE. Only toAlpha == 1 makes it
                    // VISIBLE, so callers pass only 0 or 1.
                    view.setVisibility(View.INVISIBLE);
                }
                // Row 12 marks the answer row: hide the outline and the buttons once it is shown
                if (row == 12) {
                    fadeInAnim(-1,findViewById(R.id.outlineImgview), 1, 0, 100, 0);
                    fadeInAnim(-1,showAnsBtn, 1, 0, 100, 0);
                    fadeInAnim(-1,checkBtn, 1, 0, 100, 0);
                    showAnsBtn.setEnabled(false);
                    checkBtn.setEnabled(false);

                }
            }
        });

    }

    /**
     * Rebuilds the field's text so each a, b, x, y, z, p, q and r carries the italic typeface,
     * leaving digits and signs plain. Each letter is replaced by a one-character spannable of the
     * same letter, so indices stay aligned with expression and the loop can run over its length.
     * For example, "pq8" gets spans at 0 and 1 and none at 2.
     */
    private static void formatExpression(final EditText modEditTxt) {
        String expression = modEditTxt.getText().toString();

        SpannableStringBuilder spantxt = new SpannableStringBuilder(expression);

        int i = 0;
        // Applies the italic typeface to every variable letter in the text
        while (i < expression.length()) {
            char tem = spantxt.charAt(i);
            String temsetspan;

            switch (tem) {
                case 'a':

                    temsetspan = "a";
                    break;

                case 'b':

                    temsetspan = "b";
                    break;

                case 'x':
                    temsetspan = "x";
                    break;
                case 'y':
                    temsetspan = "y";
                    break;
                case 'z':
                    temsetspan = "z";
                    break;

                case 'p':

                    temsetspan = "p";
                    break;

                case 'q':

                    temsetspan = "q";
                    break;
                case 'r':

                    temsetspan = "r";
                    break;
                default:
                    i++;
                    continue;

            }
            setSpannable(temsetspan);

            // spanChar was just set by setSpannable. The replaced range is one character long, so
            // the length of spantxt never changes.
            spantxt.replace(i, i + 1, spanChar);

            i++;

        }

        modEditTxt.setText(spantxt);
    }

    /**
     * Stores in the static spanChar a spannable of insValue with the italic typeface over 0..1.
     * formatExpression passes only single letters, so the span covers the whole value.
     */
    private static void setSpannable(String insValue) {
        spanChar = new SpannableString(insValue);
        spanChar.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0,
                1, 33);

    }

    /**
     * Makes a touched field the keypad target. DOWN focuses it, hides the soft keyboard and draws
     * the etTxtDownClr border. UP restores the normal border, hides any message, records the
     * field, caret and text, and fades out both entry marks. Returning true consumes every event,
     * so the EditText's own touch handling does not run.
     */
    public class MyEditTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    drawRectWithStroke(v, Color.parseColor("#FFFFFF"),
                            etTxtDownClr,
                            1, highlighBoxRound);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (v != null) {
                        drawRectWithStroke(v, Color.parseColor("#FFFFFF"),
                                etTxtDownClr,
                                1, highlighBoxRound);
                        drawRectWithStroke(v, etTxtNormClr,
                                etTxtNormStrkClr, 1,
                                highlighBoxRound);
                        if (msglayout.getVisibility() == View.VISIBLE) {
                            animSet(msglayout, 1f, 0.0f, 500, 0, 0f, 0f, 0,
                                    MkWidgetUtil.getDpAsPerResolutionX(90));
                        }

                        modEditTxt = (EditText) v;
                        // Because the touch is consumed, the caret has not moved with it; this
                        // reads the caret the field already had.
                        cursorPos = modEditTxt.getSelectionStart();
                        modStr = modEditTxt.getText().toString();
                        if(row1aeditwrngimgView.getVisibility()==View.VISIBLE){
                            fadeInAnim(-1,row1aeditwrngimgView,1,0,1,0);
                        }
                        if(row1beditwrngimgView.getVisibility()==View.VISIBLE){
                            fadeInAnim(-1,row1beditwrngimgView,1,0,1,0);
                        }

                    }

                    break;
                }
                default:
                    break;
            }

            return true;
        }

    }

    /**
     * Does the same focus, keyboard hiding and target bookkeeping as MyEditTouchListener's
     * release, without changing the border or marks.
     */
    public class EditTextClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            modEditTxt = (EditText) v;
            cursorPos = modEditTxt.getSelectionStart();
            modStr = modEditTxt.getText().toString();

        }

    }

    /**
     * Drives every key. DOWN swaps in the pressed image, a separate one for Enter. UP hides any
     * message, then handles backspace, Enter or a character key against modEditTxt. Whatever the
     * key, the field is then restyled and the caret put at its end. It returns true, consuming the
     * gesture.
     */
    public class KeypadTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v.getId() == R.id.imageViewEnter) {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_10")));
                } else {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_02")));
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (msglayout.getVisibility() == View.VISIBLE) {
                    animSet(msglayout, 1f, 0.0f, 500, 0, 0f, 0f, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(90));
                }
                int id = v.getId();

                if (id == R.id.imageViewBckSp) {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
                    if (modEditTxt.isEnabled()) {

                        // deleteCharacter works at cursorPos, and its result becomes the new
                        // caret. modStr is refreshed so the length limit sees the shorter text,
                        // and any mark on the edited field is hidden.
                        cursorPos = MediaHelper.deleteCharacter(modEditTxt,
                                cursorPos);


                        modStr = modEditTxt.getText().toString();

                        if (current_row == 1) {
                            if (modEditTxt == row1aedittext) {
                                if(row1aeditwrngimgView.getVisibility()==View.VISIBLE){
                                    fadeInAnim(-1,row1aeditwrngimgView,1,0,1,0);
                                }
                            } else if (modEditTxt == row1bedittext) {
                                if(row1beditwrngimgView.getVisibility()==View.VISIBLE){
                                    fadeInAnim(-1,row1beditwrngimgView,1,0,1,0);
                                }
                            }
                        }
                    }

                } else {
                    if (id == R.id.imageViewEnter) {
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")));
                        // Enter on a with text moves focus to b while b is open, and otherwise
                        // checks the row; Enter on an empty a does nothing. Enter on b always
                        // checks. With any other target, a toast asks for all values.
                        if (modEditTxt == row1aedittext) {

                            String str=row1aedittext.getText().toString();
                            if (str.length() > 0) {
                                if (row1bedittext.isEnabled()) {

                                    row1bedittext.requestFocus();
                                    modEditTxt = row1bedittext;
                                    cursorPos = modEditTxt.getSelectionStart();
                                    modStr = modEditTxt.getText().toString();
                                } else {
                                    checkIdentity();
                                }
                            }

                        } else if (modEditTxt == row1bedittext) {

                            checkIdentity();

                        } else {
                            ToastUtil.showToast(getContext(), "Please enter all the value!", 2);
                        }

                    } else {
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
                        // Entries are limited to 3 characters, or 4 when a sign is present
                        int maxlen = 3;

                        if (modStr.contains("-") || modStr.contains("+")) {
                            maxlen = 4;
                        }
                        if (modStr.length() < maxlen && modEditTxt.isEnabled()) {
                            // Ids 1010 to 1013 type p, q, minus and r. The remaining keys are
                            // digits 1000 to 1009, whose digit is id % 1000; 1007 gives "7". The
                            // plus key, 1014, is disabled in initKeyboard.
                            if (id == 1010) {
                                cursorPos = MediaHelper.insertText(modEditTxt, "p", cursorPos);

                            } else if (id == 1011) {
                                cursorPos = MediaHelper.insertText(modEditTxt, "q", cursorPos);

                            } else if (id == 1012) {
                                cursorPos = MediaHelper.insertText(modEditTxt, "-", cursorPos);

                            } else if (id == 1013) {
                                cursorPos = MediaHelper.insertText(modEditTxt, "r", cursorPos);
                            } else {

                                cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(id % 1000), cursorPos);


                            }

                        }
                        modStr = modEditTxt.getText().toString();
                    }
                }

                // Restyling runs after every release, including backspace and Enter, and then the
                // caret is set to the end of the text.
                formatExpression(modEditTxt);
                modEditTxt.setSelection(modEditTxt.getText().length());

            }

            return true;
        }
    }

    /**
     * Adds the key views to the four columns, moves backspace to the end of the fourth, styles
     * backspace and Enter, disables plus, and makes field a the first target with an empty modStr.
     */
    private void initKeyboard() {

        // Digit keys 0-9 get ids 1000-1009 and are spread over the four columns
        LinearLayout col;
        for (int i = 0; i < 10; i++) {

            // Column 1 is the default, so it gets 0, 4 and 8. Column 2 gets 1, 5 and 9, column 3
            // gets 2 and 6, and column 4 gets 3 and 7. The letter and sign keys then follow: p in
            // column 1, q in column 2, minus and r in column 3, plus in column 4.
            col = keypadCol1;
            if (i == 1 || i == 5 || i == 9) {
                col = keypadCol2;
            } else if (i == 2 || i == 6) {
                col = keypadCol3;
            } else if (i == 3 || i == 7) {
                col = keypadCol4;
            }

            createKey(col, 1000 + i, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), String.valueOf(i), false);

        }

        col = keypadCol1;
        createKey(col, 1010, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "p", true);

        col = keypadCol2;
        createKey(col, 1011, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "q", true);

        col = keypadCol3;
        createKey(col, 1012, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "-", false);

        createKey(col, 1013, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "r", true);

        col = keypadCol4;
        createKey(col, 1014, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "+", false);

        ImageView iv = (ImageView) findViewById(R.id.imageViewBckSp);
        // Removing and re-adding backspace puts it after the plus key at the bottom of column 4.
        keypadCol4.removeView(iv);
        keypadCol4.addView(iv);
        iv.setOnTouchListener(new KeypadTouchListener());
        iv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
        iv.setImageBitmap(MediaHelper.loadImage("t1_16_03"));

        iv = (ImageView) findViewById(R.id.imageViewEnter);
        iv.setOnTouchListener(new KeypadTouchListener());
        iv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_09")));
        iv.setImageBitmap(MediaHelper.loadImage("t1_16_04"));

        // The plus key is found by the id createKey gave it. A disabled view does not pass touches
        // to its OnTouchListener, so this key never types.
        findViewById(1014).setEnabled(false);
        findViewById(1014).setAlpha(0.4f);

        // Sets the first keypad target. modStr starts empty, so the length limit counts from zero.
        row1aedittext.requestFocus();
        modEditTxt=row1aedittext;
        cursorPos=modEditTxt.getSelectionStart();
        modStr="";

    }

    /**
     * Creates one dim-by-dim TextView key with the given id, text and colour, italic for letter
     * keys, and adds it to col. Ids below 1003 (digits 0, 1 and 2) get a 10 dp top margin, and all
     * others 9 dp. The minus key, 1012, uses text size 36 against 22 for the rest.
     */
    private void createKey(LinearLayout col, int id, int dim, int color, String str, boolean isItalic) {
        LinearLayout.LayoutParams lp;
        int topmargin1;
        if (id < 1003) {
            topmargin1 = MkWidgetUtil.getDpAsPerResolutionX(10);
        } else {
            topmargin1 = MkWidgetUtil.getDpAsPerResolutionX(9);
        }
        lp = new LinearLayout.LayoutParams(dim, dim);
        lp.setMargins(0, topmargin1, 0, 0);

        TextView tv = new TextView(context);
        if (isItalic) {
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, 33);
            tv.setText(ss);
        } else {
            tv.setText(str);
        }

        tv.setTextColor(color);
        // The id is how KeypadTouchListener decides what the key types, and how initKeyboard finds
        // the plus key.
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id == 1012 ? 36 : 22));
        tv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
        tv.setOnTouchListener(new KeypadTouchListener());
        col.addView(tv, lp);
    }

    /**
     * Plays a fade from starAlpha to endAlpha together with a move from (starX, starY) to (endX,
     * endY), both lasting dur ms. When the move ends, the view becomes VISIBLE if endAlpha is
     * exactly 1 and INVISIBLE otherwise. Callers hide the message box with alpha 1 to 0 and a 0 to
     * 90 dp drop, and show it with the reverse.
     */
    private void animSet(final View view, float starAlpha, final float endAlpha,
                         int dur, int starOff, float starX, float endX, float starY, float endY) {
        AlphaAnimation fadeIn = StyleHelper.setVisibleAndNewFade(
                view, starAlpha, endAlpha);
        fadeIn.setDuration(dur);
        fadeIn.setStartOffset(starOff);
        fadeIn.setFillAfter(true);

         TranslateAnimation scaleAnimation = new TranslateAnimation(starX, endX, starY, endY);
         scaleAnimation.setDuration(dur);

         AnimationSet as = app.helpers.ViewHelper.createDelayedAnimationSet(scaleAnimation, starOff, true, true);
         CommonHelper.setFillAfterAndAddBoth(as,true,fadeIn,scaleAnimation);
        view.startAnimation(as);
        scaleAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAlpha == 1f) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // Grows the given layout's height from 0 to layHeight
    public class ani extends Animation implements AnimationListener {
        /**
         * Target layout, final height in pixels and duration in ms. The duration is applied in
         * initialize.
         */
        public RelativeLayout ril1;
        public int layHeight;
        public int duration;

        public ani(RelativeLayout ril1, int layHeight, int duration) {

            this.ril1 = ril1;
            this.layHeight = layHeight;
            this.duration = duration;

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Height grows linearly from 0; with layHeight 240 px at interpolatedTime 0.5 the row
            // is 120 px. The cast requires ril1 to sit in a LinearLayout.
            final int newHeight = (int) (layHeight * interpolatedTime);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ril1.getLayoutParams();
            lp.height = newHeight;
            ril1.setLayoutParams(lp);
            ril1.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Settings are applied here rather than in the constructor. setFillAfter keeps the
            // final height, and the animation listens to itself for its start and end.
            initialHeight = actualHeight;
            setDuration(duration);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(this);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Both buttons stay disabled while the row grows.
            showAnsBtn.setEnabled(false);
            checkBtn.setEnabled(false);

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            showAnsBtn.setEnabled(true);
            checkBtn.setEnabled(true);
            // Posted so the scroll runs after the new height has been laid out, bringing the
            // revealed answer row into view.
            myScrollView.post(new Runnable() {

                @Override
                public void run() {
                    myScrollView.smoothScrollTo(0,
                            myScrollView.getBottom());
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }
}
