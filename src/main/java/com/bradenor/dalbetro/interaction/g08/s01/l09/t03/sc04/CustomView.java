/*
 * Drives an interactive expansion screen with four options: (a+b)², (a+b)(a−b), (a−b)², and
 * (x+a)(x+b) for the fourth. The learner picks an option, types integers on an on-screen keypad
 * into the A and B fields (and the X field for the fourth option), then taps go to see the
 * expression expanded in two lines using those numbers. The constructor inflates the layout, then
 * declareParams finds the views, wires the three inner touch listeners and sets the dimmed
 * starting state. The listeners share mutable fields: modEdtTxt (the field being typed into),
 * cursorPos and modStr, and optionClicked (-1 until an option is picked). Picking an option fades
 * in the keypad, keypad taps edit modEdtTxt and re-check go, go parses the fields and calls
 * displayOutput, and the feedback view resets everything to the starting state.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t03.sc04;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

    public Context ctx;
    public TextView[] keypadTxtVw;
    public EditText edtTxtExpArr[];
    public ImageView imgVwBkSp, imgVwGo, imgVwOptions[];
    public TextView txtVwFeedback, txtVwOutput3, txtVwOutput4;
    public EditText modEdtTxt;
    public String modStr;
    public RelativeLayout keypadLayout;
    public LinearLayout expLayout, solutionLayout, layoutExpX, bottomPanel;
    public LinearLayout[] optionsLayout;
    /**
     * Sentinel returned by validateEditTextInt when the text ends in a minus sign, meaning no
     * complete number was typed.
     */
    public final int INVALID_INPUT=-111;

    /**
     * Insertion index inside modEdtTxt; it is replaced by the value returned from
     * appendText/delText and by the selection start when a field is tapped.
     */
    public int cursorPos;
    /**
     * -1 means no option is picked yet; 0 to 3 index the option layouts, and only 3 brings the X
     * field into play.
     */
    public int optionClicked;
    public MathsResourceUtil mathUtilObj;
    public Typeface font;
    /**
     * Scratch span written by setSpannable and consumed right away by formatExpression.
     */
    public Spannable spanChar;
    private RelativeLayout rlRoot;

    public CustomView(Context context){
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so findViewById in declareParams can only run
        // after addView.
        rlRoot = (RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l09_t04_sc04,null);
        addView(rlRoot);
        MediaHelper.triggerRedraw();
        // ctx must be set before declareParams, which reads fonts from its assets, and the
        // listeners later use it for resources and system services.
        ctx = context;
        declareParams();
        disposeMediaPlayer();
    }

    /**
     * Wires all views and sets the start state: cursor at 0 in the A field, no option picked,
     * keypad and expression row dimmed to 0.3 and disabled, X field and go disabled. It then
     * starts the screen's narration audio.
     */
    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();
        font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Dustismo_Roman_Italic.ttf");

        // These static labels get a 22dp text size and have their variable letters restyled by
        // formatExpression.
        int[] resQuesTxtVw = { R.id.textViewQuesExp1,	R.id.textViewQuesExp2,	R.id.textViewExpA,	R.id.textViewExpB,	R.id.textViewExpX,	R.id.textViewKeyX,	R.id.textViewKeyY,	R.id.textViewKeyZ,	R.id.textViewOutput1,	R.id.textViewOutput2};
        TextView txtVw;
        for(int i=0; i<resQuesTxtVw.length; i++){
            txtVw = (TextView) findViewById(resQuesTxtVw[i]);
            MediaHelper.setTextSizeDp(txtVw, 22);
            formatExpression(txtVw);
        }
        int[] resOptionsLayout = { R.id.layoutOption1, R.id.layoutOption2, R.id.layoutOption3, R.id.layoutOption4 };
        int[]  resTextViewOption = {  R.id.textViewOption1,	 R.id.textViewOption2,	 R.id.textViewOption3,	 R.id.textViewOption4};
        int[] resOptionsImg = { R.id.imageViewOption1, R.id.imageViewOption2, R.id.imageViewOption3, R.id.imageViewOption4 };

        optionsLayout = new LinearLayout[4];
        imgVwOptions = new ImageView[4];
        TextView txtVwOptions[] = new TextView[4];
        // Index i ties each option's layout, image and text together, and ToolsTouchListener maps
        // the layout ids to optionClicked in this same 0–3 order.
        for(int i=0; i<4; i++) {
            optionsLayout[i] = (LinearLayout) findViewById(resOptionsLayout[i]);
            imgVwOptions[i] = (ImageView) findViewById(resOptionsImg[i]);
            txtVwOptions[i] = (TextView) findViewById(resTextViewOption[i]);
            optionsLayout[i].setOnTouchListener(new ToolsTouchListener());
            MediaHelper.setTextSizeDp(txtVwOptions[i], 22);
            formatExpression(txtVwOptions[i]);
        }

        // Order is fixed as A, B, X. Index 2 is the X field, which only the fourth option uses.
        int[] resEdtTxtExp = {R.id.editTextExpA, R.id.editTextExpB, R.id.editTextExpX};
        edtTxtExpArr = new EditText[3];
        for(int i=0; i<3; i++) {
            edtTxtExpArr[i] = (EditText) findViewById(resEdtTxtExp[i]);
            edtTxtExpArr[i].setOnTouchListener(new EditTextTouchListener());
            // No long press here, so entry goes only through the on-screen keypad.
            edtTxtExpArr[i].setLongClickable(false);
            mathUtilObj.fillRoundRectStroked(edtTxtExpArr[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
        }

        edtTxtExpArr[2].setEnabled(false);
        imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
        imgVwGo = (ImageView) findViewById(R.id.imageViewGo);
        imgVwGo.setEnabled(false);
        txtVwFeedback = (TextView) findViewById(R.id.textViewFeedback);

        txtVwOutput3 = (TextView) findViewById(R.id.textViewOutput3);
        txtVwOutput4 = (TextView) findViewById(R.id.textViewOutput4);

        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        expLayout = (LinearLayout) findViewById(R.id.expLayout);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        solutionLayout = (LinearLayout) findViewById(R.id.solutionLayout);
        layoutExpX = (LinearLayout) findViewById(R.id.layoutExpX);

        int[] resKeypadTxtVw = {
                R.id.textViewKey0,
                R.id.textViewKey1,
                R.id.textViewKey2,
                R.id.textViewKey3,
                R.id.textViewKey4,
                R.id.textViewKey5,
                R.id.textViewKey6,
                R.id.textViewKey7,
                R.id.textViewKey8,
                R.id.textViewKey9,
                R.id.textViewKeyMinus };

        // Index equals the digit for keys 0–9, and index 10 is the minus key.
        keypadTxtVw = new TextView[11];
        for(int i=0; i<resKeypadTxtVw.length; i++) {
            keypadTxtVw[i] = (TextView) findViewById(resKeypadTxtVw[i]);
            keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
        }
        // Backspace shares the keypad listener, which tells it apart by its id.
        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
        imgVwGo.setOnTouchListener(new ToolsTouchListener());
        txtVwFeedback.setOnTouchListener(new ToolsTouchListener());
        cursorPos = 0;
        optionClicked=-1;
        modEdtTxt = edtTxtExpArr[0];
        keypadLayout.setAlpha(0.3f);
        expLayout.setAlpha(0.3f);
        // Without animation this also leaves the keypad at alpha 0.3, matching the line above.
        enableDisableKeypad(false,false);
        MediaHelper.playAudio("cbse_g08_s01_l09_t03_sc04");

    }

    /**
     * Handles go, the feedback view and the four option layouts. Options act on press, while go
     * and feedback show a pressed look on press and act on release.
     */
    public class ToolsTouchListener implements OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                if(v==imgVwGo) {
                    imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_07"));
                }
                else if(v==txtVwFeedback){
                    txtVwFeedback.setBackgroundColor(Color.parseColor("#0B70C1"));
                }
                else{
                    //click on options
                    for(int i=0; i<imgVwOptions.length; i++){
                        imgVwOptions[i].setImageBitmap(MediaHelper.loadImage("t4_04_05"));
                    }
                    // Each pick clears and locks the X field, and only the fourth option unlocks
                    // it again. If typing was in the X field, the target moves to the end of the A
                    // field so keypad input never goes to a disabled field.
                    edtTxtExpArr[2].setEnabled(false);
                    edtTxtExpArr[2].setText("");
                    if(modEdtTxt==edtTxtExpArr[2]) {
                        modEdtTxt = edtTxtExpArr[0];
                        cursorPos = edtTxtExpArr[0].getText().length();
                        modStr = modEdtTxt.getText().toString();
                    }
                    switch (v.getId()){
                        case R.id.layoutOption1:
                            optionClicked = 0;
                            break;

                        case R.id.layoutOption2:
                            optionClicked = 1;
                            break;

                        case R.id.layoutOption3:
                            optionClicked = 2;
                            break;

                        case R.id.layoutOption4:
                            optionClicked = 3;
                            edtTxtExpArr[2].setEnabled(true);
                            break;
                    }
                    imgVwOptions[optionClicked].setImageBitmap(MediaHelper.loadImage("t4_04_06"));
                    // The X row is shown at full opacity only for the fourth option.
                    layoutExpX.setAlpha(optionClicked==3? 1 : 0.3f);
                    // This exact float comparison works because expLayout's alpha is only ever set
                    // to 0.3f or 1, since fadeView also sets the final value. So only the first
                    // pick after start or a reset fades the keypad and expression row in.
                    if(expLayout.getAlpha()==0.3f) {
                        fadeView(expLayout, 0.3f, 1, 300,0);
                        fadeView(keypadLayout, 0.3f, 1, 300,0);
                        enableDisableKeypad(true,true);
                    }
                    // the selected option may need the third value, so re-check the go button
                    enableDisableGo();

                }

            }else if(event.getAction()==MotionEvent.ACTION_UP){
                if(v==imgVwGo) {
                    imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_19"));
                    imgVwGo.setEnabled(false);
                    // Keypad, A/B and X stay locked after go until the feedback view resets the
                    // screen.
                    enableDisableKeypad(false, true);
                    edtTxtExpArr[2].setEnabled(false);
                    //Get value from edit texts and calculate answers for each case

                    if(!com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(edtTxtExpArr[0], "") && !com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(edtTxtExpArr[1], "")) {
                        int valA = validateEditTextInt(edtTxtExpArr[0]);
                        int valB = validateEditTextInt(edtTxtExpArr[1]);
                        // For options 0–2, valC is -1 and is never shown in their output.
                        int valC = optionClicked==3 ? validateEditTextInt(edtTxtExpArr[2]) : -1;

                        displayOutput(valA,valB, valC );
                    }



                }
                else if(v==txtVwFeedback){
                    // Full reset: all fields are cleared, the target returns to the A field at
                    // cursor 0, no option is picked, and the options are unlocked. The keypad ends
                    // disabled and faded to 0.3, and the solution and bottom panels are animated
                    // away.
                    txtVwFeedback.setBackgroundColor(ctx.getResources().getColor(R.color.l09_hlcolor));
                    enableDisableKeypad(true,true);
                    edtTxtExpArr[0].setText("");
                    edtTxtExpArr[1].setText("");
                    edtTxtExpArr[2].setText("");
                    edtTxtExpArr[0].requestFocus();
                    modEdtTxt = edtTxtExpArr[0];
                    cursorPos =0;
                    optionClicked = -1;
                    keypadLayout.setAlpha(0.3f);
                    expLayout.setAlpha(0.3f);
                    for(int i=0; i<imgVwOptions.length; i++){
                        imgVwOptions[i].setImageBitmap(MediaHelper.loadImage("t4_04_05"));
                        optionsLayout[i].setEnabled(true);
                    }
                    enableDisableKeypad(false,true);
                    // These reverse the two transFadeView calls at the end of displayOutput, with
                    // 100 and 64 moved into the other argument slots.
                    AnimResourceUtil.transFadeView(solutionLayout, 1, 0, 0,0,0,100, 300, 0, false);
                    AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0,0,0,64, 300, 0, false);
                }



            }
            // Returning true consumes the press, which Android needs in order to deliver the
            // matching ACTION_UP to this listener.
            return true;
        }

    }

    /**
     * Toggles the digit keys, backspace and the A and B fields. The X field is left alone because
     * option picks control it. With animation the keypad fades between 0.3 and 1; otherwise its
     * alpha is set at once.
     */
    private void enableDisableKeypad(boolean status, boolean animation){
        for(int i=0; i<keypadTxtVw.length; i++){
            keypadTxtVw[i].setEnabled(status);
        }
        imgVwBkSp.setEnabled(status);
        edtTxtExpArr[0].setEnabled(status);
        edtTxtExpArr[1].setEnabled(status);

        if(animation) {
            if(status)
                fadeView(keypadLayout, 0.3f, 1, 300,0);
            else
                fadeView(keypadLayout, 1, 0.3f, 300,0);
        }else {
            keypadLayout.setAlpha(status? 1 : 0.3f);
        }
    }
    /**
     * Negative values are wrapped in parentheses wherever they are substituted, e.g. valA = -3
     * gives "(-3)". The fields are rewritten with the parsed values, so "07" shows as "7".
     */
    private void displayOutput(int valA, int valB, int valC){
        String txtA, txtB, txtC;
        txtA = valA<0 ? ViewHelper.newBuilder("(").append(String.valueOf(valA)).append(")").toString() : String.valueOf(valA);
        txtB = valB<0 ? ViewHelper.newBuilder("(").append(String.valueOf(valB)).append(")").toString() : String.valueOf(valB);
        edtTxtExpArr[0].setText(String.valueOf(valA));
        edtTxtExpArr[1].setText(String.valueOf(valB));
        if(optionClicked==3) {
            edtTxtExpArr[2].setText(String.valueOf(valC));
        }

        // Options stay locked until the feedback view re-enables them.
        for(int i=0; i<optionsLayout.length; i++){
            optionsLayout[i].setEnabled(false);
        }
        txtC = valC<0 ? ViewHelper.newBuilder("(").append(String.valueOf(valC)).append(")").toString() : String.valueOf(valC);
        switch (optionClicked){
            case 0:
                // Example (a+b)² with a=3, b=-2: " = (3 + (-2))² = (1)² = 1", then " = 3² + (-2)²
                // + 2 (3) (-2) = (9) + (4) + (-12) = 1".
                txtVwOutput3.setText(ViewHelper.newBuilder(" = (").append(txtA).append(" + ").append(txtB).append(")").append("\u00B2").append(" = (").append(valA + valB).append(")").append("\u00B2").append(" = ").append((valA + valB) * (valA + valB)).toString());
                txtVwOutput4.setText(ViewHelper.newBuilder(" = ").append(txtA).append("\u00B2 + ").append(txtB).append("\u00B2 + 2 (").append(valA).append(") (").append(valB).append(") = (").append(valA*valA).append(") + (").append(valB*valB).append(") + (").append(valA * 2 * valB).append(") = ").append((valA + valB) * (valA + valB)).toString());
                break;

            case 1:
                // Example with a=5, b=3: " = (5 + 3) (5 - 3) = (8) ( 2) = 16", then " = 5² - 3² =
                // 25 - 9 = 16".
                txtVwOutput3.setText(ViewHelper.newBuilder(" = (").append(txtA).append(" + ").append(txtB).append(") (").append(txtA).append(" - ").append(txtB).append(") = (").append(valA + valB).append(") ( ").append(valA - valB).append(") = ").append((valA + valB) * (valA - valB)).toString());
                txtVwOutput4.setText(ViewHelper.newBuilder(" = ").append(txtA).append("\u00B2 - ").append(txtB).append("\u00B2 = ").append(valA*valA).append(" - ").append(valB*valB).append(" = ").append((valA + valB) * (valA - valB)).toString());
                break;

            case 2:
                // The middle step shows |a−b|, e.g. a=2, b=5 gives " = (2 - 5)² = (3)² = 9", while
                // the final value uses the plain product.
                txtVwOutput3.setText(ViewHelper.newBuilder(" = (").append(txtA).append(" - ").append(txtB).append(")").append("\u00B2").append(" = (").append(Math.abs(valA - valB)).append(")").append("\u00B2").append(" = ").append((valA - valB) * (valA - valB)).toString());
                txtVwOutput4.setText(ViewHelper.newBuilder(" = ").append(txtA).append("\u00B2 + ").append(txtB).append("\u00B2 - 2 (").append(valA).append(") (").append(valB).append(")  = (").append(valA*valA).append(") + (").append(valB*valB).append(") - (").append(valA * 2 * valB).append(") = ").append((valA - valB) * (valA - valB)).toString());
                break;

            case 3:
                // Uses (x+a)(x+b) = x² + (a+b)x + ab with x = valC. Example with x=2, a=3, b=-1: "
                // = (2 + 3) (2 + (-1)) = (5) ( 1) = 5", then " = 2² +  (3 + (-1)) (2) + (3) (-1) =
                // (4) + (4) + (-3) = 5".
                txtVwOutput3.setText(ViewHelper.newBuilder(" = (").append(txtC).append(" + ").append(txtA).append(") (").append(txtC).append(" + ").append(txtB).append(") = (").append(valC+valA).append(") ( ").append(valC+valB).append(") = ").append((valC+valA) * (valC+valB)).toString());
                txtVwOutput4.setText(ViewHelper.newBuilder(" = ").append(txtC).append("\u00B2 +  (").append(txtA).append(" + ").append(txtB).append(") (").append(valC).append(") + (").append(valA).append(") (").append(valB).append(") = (").append(valC*valC).append(") + (").append(((valA+valB) * valC)).append(") + (").append(valA * valB).append(") = ").append((valC+valA) * (valC+valB)).toString());
                break;

        }


        // Brings in the solution panel and then the bottom panel; the second call differs by 1000
        // instead of 500 in the same argument slot.
        AnimResourceUtil.transFadeView(solutionLayout, 0, 1, 0,100,0,0, 300, 500, false);
        AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0,64,0,0, 300, 1000, false);
    }

    /**
     * Shows a pressed background on press and restores it on release, where the edit happens. Each
     * edit updates cursorPos and modStr from the target field.
     */
    public class KeypadTouchListener implements OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_11")));
            }else if(event.getAction()==MotionEvent.ACTION_UP){
                v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_10")));
                /**
                 *
                 * Appending or deleting text in the EditText and enabling/disabling the button go
                 * */
                if(v.getId()==R.id.imageViewBckSp){
                    cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
                    modStr = modEdtTxt.getText().toString();
                }
                else{
                    // Each field is capped at two characters, so the accepted values run from -9
                    // to 99.
                    if(ViewHelper.textLength(modEdtTxt)<2) {
                        cursorPos = mathUtilObj.appendText(modEdtTxt, ((TextView)v).getText().toString(), cursorPos);
                        modStr = modEdtTxt.getText().toString();
                    }
                }

                // Re-checks go after every insert or delete.
                enableDisableGo();

            }
            return true;
        }

    }


    /**
     * Go is enabled only when every field the current option needs passes isValidNo: A, B and X
     * for the fourth option, and A and B otherwise.
     */
    private void enableDisableGo() {
        if(optionClicked==3){
            if(!isValidNo(edtTxtExpArr[0]) || !isValidNo(edtTxtExpArr[1]) || !isValidNo(edtTxtExpArr[2])) {
                imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_19"));
                imgVwGo.setEnabled(false);
            }
            else{
                imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_06"));
                imgVwGo.setEnabled(true);
            }

        }else{

            if(!isValidNo(edtTxtExpArr[0]) || !isValidNo(edtTxtExpArr[1])){
                imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_19"));
                imgVwGo.setEnabled(false);
            }else{
                imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_06"));
                imgVwGo.setEnabled(true);
            }
        }

    }

    /**
     * Rejects blank text and text ending in "-". For example, "-" gives false and "-4" gives true.
     */
    private boolean isValidNo(EditText edtTxt){
        String str = edtTxt.getText().toString();
        if(str.trim().equals("")) {
            return false;
        }else if(str.endsWith("-")){
            return false;
        }
        return true;
    }


    /**
     * Besides the visual animation, the view's alpha property is set to the end value right away,
     * so getAlpha checks such as the one in ToolsTouchListener see the target at once.
     */
    private void fadeView(View v, float valInit, float valFinal, int dur, int start){
        Animation anim = new AlphaAnimation(valInit, valFinal);
        anim.setDuration(dur);
        anim.setStartOffset(start);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        v.setAlpha(valFinal);

    }

    /**
     * Android skips this listener for disabled fields, so only enabled ones can become the typing
     * target. Press focuses the field and hides the soft keyboard. Release takes its selection
     * start as cursorPos and makes it modEdtTxt. Returning true keeps the field's own touch
     * handling from running.
     */
    public class EditTextTouchListener implements OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;

                case MotionEvent.ACTION_UP:
                    cursorPos = ((EditText)v).getSelectionStart();
                    modEdtTxt = (EditText)v;
                    modStr = modEdtTxt.getText().toString();
                    break;
            }
            return true;
        }

    }


    /**
     * On screen destruction the registered callback calls disposeAll and then releases the main
     * media player.
     */
    private void disposeMediaPlayer(){
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

    }
    /**
     * Each x, y, z, a and b is replaced by the same letter carrying a span with the loaded italic
     * font. Each replacement is one character long, so index i stays aligned with str. For
     * example, in "a+b" only the a and the b get the span.
     */
    private void formatExpression(TextView txtVw) {
        String str = txtVw.getText().toString();
        SpannableStringBuilder strBuider = new SpannableStringBuilder(str);

        for (int i = 0; i < str.length(); i++) {
            String substring;
            char charAt = strBuider.charAt(i);

            switch (charAt) {
                case 'x':
                    substring = "x";
                    break;
                case 'y':
                    substring = "y";
                    break;
                case 'z':
                    substring = "z";
                    break;
                case 'a':
                    substring = "a";
                    break;
                case 'b':
                    substring = "b";
                    break;
                default:
                    continue;
            }
            setSpannable(substring);
            strBuider.replace(i, i + 1, spanChar);
        }
        txtVw.setText(strBuider);

    }


    private void setSpannable(String substring) {
        // The span covers only index 0–1, so the substring is expected to be a single character.
        spanChar = new SpannableString(substring);
        spanChar.setSpan(new CustomTypefaceSpan("sans-serif", font), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns INVALID_INPUT for text ending in "-"; otherwise Integer.parseInt handles leading
     * zeros and a leading minus, e.g. "07" gives 7 and "-5" gives -5. Empty text would throw
     * NumberFormatException, so callers check for it first.
     */
    private int validateEditTextInt(EditText edtTxt) {
        int val;
        String valStr = edtTxt.getText().toString();
        if (valStr.endsWith("-"))
            return INVALID_INPUT;

        if(valStr.startsWith("0") && valStr.length()>1)
            valStr.replaceAll("0", "");
        val = Integer.parseInt(valStr);

        return val;

    }



}
