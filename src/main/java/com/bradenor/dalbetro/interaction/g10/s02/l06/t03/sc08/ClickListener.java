/*
 * Runs a blood-pressure reading exercise. inflate enables text[12], which opens the way to
 * release. release animates text[15], gives two buzz-and-click cues, and then unlocks the two
 * input fields. The user types into editText[0] and editText[1] with an on-screen keypad, and
 * submit checks the pair against the expected reading chosen by index[2]. onFocus and index[2] are
 * shared state: onFocus picks which field the keypad writes to, and index[2] moves 0→1→2→0 after
 * each submit. The expected order is inflate, release, type, submit, then tryAgain or refresh.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc08;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * One listener handles the keypad keys, the submit button and text[24]. onClick tells them apart
 * by view id, so each view must carry one of the ids in its switch.
 */
public class ClickListener implements View.OnClickListener{
    public TextView [] text ;
    public EditText[] editText;
    public ImageView[] image;
    public RelativeLayout[] relative;
    public Context context;
    /**
     * Scales text[15] in inflate and release.
     */
    public ViewAnimation viewAnimation = new ViewAnimation();

    public RelativeLayout keypad;
    public MSView msView;
    /**
     * Only element 2 is read or written here. The array belongs to the caller, so whoever holds it
     * sees the changes made by submit and refresh.
     */
    public int [] index;
    /**
     * These hold the text of the two fields. setValue, enableSubmit and submit each reread them
     * before use.
     */
    public String editval1 = null , editval2 = null;
    /**
     * 100 means no field has been touched yet. setValue writes only when this is 101 (editText[0])
     * or 102 (editText[1]), so keypad presses change nothing until a field is touched.
     */
    public int onFocus = 100;
    public ArrayList<ArrayList<AnimationProperty[]>> aims;
    public Vibrator vibe;

    public ClickListener(Context context, final MSView msView, final ImageView[] image, final TextView[] text, final EditText[] editText, RelativeLayout keypad, ArrayList<ArrayList<AnimationProperty[]>> aims, int[] index, RelativeLayout[] relative) {
        this.keypad = keypad;
        this.msView = msView;
        this.editText = editText;
        this.image = image;
        this.text = text;
        this.aims = aims;
        this.index = index;
        this.relative = relative;
        this.context = context;

        // The service is fetched once here and used by each delayed cue in release.
        vibe = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        // Touching the first field points the keypad at it, highlights text[26] and returns
        // text[27] to the neutral colour. It then shows the keypad and registers the key
        // listeners. Returning false lets the EditText go on with its own touch handling.
        editText[0].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onFocus = 101;
                text[26].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5bd2f6","#5bd2f6",0));
                text[27].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e0e0","#e0e0e0",0));
                editText[0].requestFocus();
                keypad.setVisibility(View.VISIBLE);
                keyPadEnable();
                return false;
            }
        });
        // Same as the first field, with the roles swapped: onFocus becomes 102 and text[27] is
        // highlighted.
        editText[1].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onFocus = 102;
                text[27].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5bd2f6","#5bd2f6",0));
                text[26].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e0e0","#e0e0e0",0));
                editText[1].requestFocus();
                keypad.setVisibility(View.VISIBLE);
                keyPadEnable();
                return false;
            }
        });

    }

    /**
     * Dims and disables text[12] so release can't run twice. It then schedules all later feedback
     * relative to this moment: cues at 1800 and 3000, and editTextEnable at 4500. The fields stay
     * locked until then. If index[2] is outside 0..2, no animation or cue runs, but the fields
     * still unlock.
     */
    private void release(){
        text[12].setEnabled(false);
        text[12].setAlpha(0.4f);
        if(index[2] == 0){

            // The three branches differ only in the numeric arguments passed to this call. The two
            // cues that follow take the same steps in each branch.
            viewAnimation.scaleAnimationRelease(text[15],1,1.0f,37,18,20,13,15,1,1,1,800,500);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    vibe.vibrate(500);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                }
            },1800);

            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    vibe.vibrate(500);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                }
            },3000);

        }else if (index[2] == 1){

            viewAnimation.scaleAnimationRelease(text[15],1,1.0f,37,26,28,15.5f,18,1,1,1,800,500);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    vibe.vibrate(500);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                }
            },1800);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    vibe.vibrate(500);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                }
            },3000);

        }else if (index[2] == 2){

            viewAnimation.scaleAnimationRelease(text[15],1,1.0f,37,13,15,10,12,1,1,1,800,500);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                    vibe.vibrate(500);

                }
            },1800);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    vibe.vibrate(500);
                    MediaHelper.releaseMainPlayer();
                    MediaHelper.playAudio("cbse_g10_s02_l06_t00_btn_click");
                }
            },3000);

        }
        // This is scheduled after the second cue at 3000, so input opens only once both cues have
        // played.
        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                editTextEnable();
            }
        },4500);
    }
    /**
     * Unlocks both fields at full opacity and focuses the first. onFocus is left as it was, so the
     * keypad writes to whichever field was last touched, or to none while it is still 100.
     */
    public void editTextEnable(){
        editText[0].setEnabled(true);
        editText[1].setEnabled(true);
        editText[0].requestFocus();
        editText[0].setAlpha(1);
        editText[1].setAlpha(1);

        text[26].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5bd2f6","#5bd2f6",0));
        text[27].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e0e0","#e0e0e0",0));
    }
    /**
     * Runs after every keypad press. It acts only when both fields hold text, and then, after a
     * delay of 1500, hides the keypad and shows and enables text[13] and text[14]. A run that is
     * already scheduled still fires even if a field is emptied during the delay.
     */
    public void enableSubmit(){
        editval1 = editText[0].getText().toString();
        editval2 = editText[1].getText().toString();
        if (!editval1.isEmpty() && !editval2.isEmpty()){
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    keypad.setVisibility(View.INVISIBLE);
                    text[13].setVisibility(View.VISIBLE);
                    text[14].setVisibility(View.VISIBLE);

                    text[13].setEnabled(true);
                    text[14].setEnabled(true);


                }
            },1500);

        }
    }

    /**
     * Dims and disables text[11], starts the scale animation on text[15], and enables text[12]
     * only 800 later. release therefore can't run before inflate. tryAgain re-enables text[11].
     */
    public void inflate(){
       text[11].setAlpha(0.4f);
        text[11].setEnabled(false);
        viewAnimation.scaleAnimationInflate(text[15],1,1,1,37,0,1,500,0);

        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                text[12].setEnabled(true);
                text[12].setAlpha(1f);
            }
        },800);



    }
    /**
     * Enables and registers text[0]..text[9] together with relative[8] and relative[9]. Each touch
     * on a field calls this again, which sets the same listener again.
     */
    public void keyPadEnable(){
        for( int i = 0 ; i <10 ; i++) {
            text[i].setEnabled(true);
            text[i].setOnClickListener(this);
        }
        relative[8].setOnClickListener(this);
        relative[9].setOnClickListener(this);

    }


    /**
     * Dispatches by view id. Digit keys and backSpace go through setValue. textOk hides the keypad
     * with GONE, while enableSubmit uses INVISIBLE.
     */
    @Override
    public void onClick(View v) {
            int id = v.getId();
            switch (id){

            case R.id.text0:
                setValue("0");
                break;
            case R.id.text1:
                setValue("1");
                break;
            case com.bradenor.dalbetro.cbse.g09.s02.R.id.text2:
                setValue("2");
                break;
            case R.id.text3:
                setValue("3");
                break;
            case R.id.text4:
                setValue("4");
                break;
            case R.id.text5:
                setValue("5");
                break;
            case R.id.text6:
                setValue("6");
                break;
            case R.id.text7:
                setValue("7");
                break;
            case R.id.text8:
                setValue("8");
                break;
            case R.id.text9:
                setValue("9");
                break;
            case R.id.backSpace:
                setValue("back");
                break;

            case R.id.textOk:
                keypad.setVisibility(View.GONE);
                break;
            case R.id.inflate:
                inflate();
                break;
            case R.id.release:
                release();
                break;
                case R.id.refresh:
                refresh();
                break;
            // One button serves two roles, chosen by its current label. submit changes the label
            // to "Next", and tryAgain changes it back to "Submit".
            case R.id.submitButton:
                if (SpriteHelper.isTextEqual(text[13],"Submit")) {
                    submit();
                } else if(SpriteHelper.isTextEqual(text[13],"Next")){
                    tryAgain();
                }
                break;



        }


    }
    /**
     * Moves index[2] one step back, undoing the step submit always takes, so the failed reading is
     * asked again. Example: a wrong answer at 1 moves index[2] to 2, and refresh returns it to 1.
     * It then resets the screen through tryAgain and hides the retry views text[24] and text[25].
     */
    public void refresh(){

        // step back to the previous reading
        if(index[2] == 2){
            index[2] = 1;
        }else if(index[2] == 1){
            index[2] = 0;
        }else if(index[2] == 0){
            index[2] = 2;
        }

        tryAgain();
        text[24].setVisibility(View.INVISIBLE);
        text[25].setVisibility(View.INVISIBLE);
        text[24].setEnabled(false);

    }

    /**
     * Edits the field chosen by onFocus: "back" removes the last character, and any other value is
     * appended. Example: "12" then "0" gives "120", and "back" returns it to "12". "back" on an
     * empty field does nothing. There is no limit on length. enableSubmit runs even when onFocus
     * is 100 and nothing changed.
     */
    public void setValue(String s){

        if(onFocus == 101 ){
            editval1 = editText[0].getText().toString();
            if (s.equals("back") ) {
                if( editval1.length() > 0){
                    s = new StringBuilder(editval1).deleteCharAt(editval1.length() - 1).toString();
                    editText[0].setText(s);
                }
            } else {
                if (editval1.equals(null)) {
                    editText[0].setText(s);
                } else {
                    editText[0].setText(editval1 + s);
                }
            }
        } else if (onFocus == 102 ){
            editval2 = editText[1].getText().toString();
            if (s.equals("back") ) {
                if( editval2.length() > 0){
                    s = new StringBuilder(editval2).deleteCharAt(editval2.length() - 1).toString();
                    editText[1].setText(s);
                }
            } else {
                if (editval2.equals(null)) {
                    editText[1].setText(s);
                } else {
                    editText[1].setText(editval2 + s);
                }
            }
        }
        enableSubmit();




    }
    /**
     * Relabels the button to "Next", stores both values and locks the fields. It then compares the
     * values with the pair expected for index[2]: 0 expects 120/80, 1 expects 180/100 and 2
     * expects 80/60. A match colours the fields and message green. A mismatch colours them magenta
     * and shows and enables text[24] for a retry.
     */
    public void submit(){
        text[13].setText("Next");
        editval1 = editText[0].getText().toString();
        editval2 = editText[1].getText().toString();
        editText[0].setEnabled(false);
        editText[1].setEnabled(false);

        // The comparison is an exact string match, so "080" for 80 counts as wrong.
        if(index[2] == 0){
            if((editval1.equals("120")) && (editval2.equals("80"))){
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#0dc089"));
                editText[1].setTextColor(Color.parseColor("#0dc089"));
                text[17].setTextColor(Color.parseColor("#0dc089"));
                text[17].setText("Thats correct!\nNormal blood pressure!");
            }else{
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#ff04ff"));
                editText[1].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setText("Thats not correct!");
                text[24].setVisibility(View.VISIBLE);
                text[25].setVisibility(View.VISIBLE);


                text[24].setOnClickListener(this);
                text[24].setEnabled(true);
            }

        }else if(index[2] == 1){
            if((editval1.equals("180")) && (editval2.equals("100"))){
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#0dc089"));
                editText[1].setTextColor(Color.parseColor("#0dc089"));
                text[17].setTextColor(Color.parseColor("#0dc089"));
                text[17].setText("Thats correct!\nHigh blood pressure!");
            }else{
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#ff04ff"));
                editText[1].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setText("Thats not correct!");
                text[24].setVisibility(View.VISIBLE);
                text[25].setVisibility(View.VISIBLE);
                text[24].setOnClickListener(this);
                text[24].setEnabled(true);
            }
        }else if(index[2] == 2){
            if((editval1.equals("80")) && (editval2.equals("60"))){
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#0dc089"));
                editText[1].setTextColor(Color.parseColor("#0dc089"));
                text[17].setTextColor(Color.parseColor("#0dc089"));
                text[17].setText("Thats correct!\nLow blood pressure!");
            }else{
                text[16].setVisibility(View.VISIBLE);
                text[17].setVisibility(View.VISIBLE);
                editText[0].setTextColor(Color.parseColor("#ff04ff"));
                editText[1].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setTextColor(Color.parseColor("#ff04ff"));
                text[17].setText("Thats not correct!");
                text[24].setVisibility(View.VISIBLE);
                text[25].setVisibility(View.VISIBLE);

                text[24].setOnClickListener(this);
                text[24].setEnabled(true);
            }
        }

        // advance to the next reading
        if(index[2] < 2){
            index[2]++;

        }else if(index[2] == 2){
            index[2] = 0;
        }

    }
    /**
     * Resets the screen for a new attempt. It clears and locks both fields at 0.4 opacity, greys
     * both field highlights, re-enables text[11] and hides the submit controls and result message.
     * The fields stay locked until the next release reaches editTextEnable, and onFocus is not
     * reset.
     */
    public void tryAgain(){

        text[13].setText("Submit");
        editText[0].setAlpha(0.4f);
        editText[1].setAlpha(0.4f);
        text[26].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e0e0","#e0e0e0",0));
        text[27].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e0e0","#e0e0e0",0));

        editText[0].setText(null);
        editText[1].setText(null);
        editText[0].setEnabled(false);
        editText[1].setEnabled(false);
        text[11].setAlpha(1f);
        text[11].setEnabled(true);
        text[13].setEnabled(false);
        text[16].setVisibility(View.INVISIBLE);
        text[17].setVisibility(View.INVISIBLE);
        text[13].setVisibility(View.INVISIBLE);
        text[14].setVisibility(View.INVISIBLE);
        editText[0].setTextColor(Color.parseColor("#000000"));
        editText[1].setTextColor(Color.parseColor("#000000"));
        editText[0].requestFocus();


    }

}
