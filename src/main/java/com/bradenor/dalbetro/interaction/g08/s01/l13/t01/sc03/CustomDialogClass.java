/*
 * A titleless dialog whose panel and button are skinned with images loaded through MediaHelper. It
 * shows the text given to the constructor. The OK button swaps to a pressed image on touch-down,
 * then restores its image and closes the dialog on touch-up. Views are looked up only in onCreate,
 * so the fields stay null until the dialog is first shown.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

// Alert popup showing a message with an OK button
public class CustomDialogClass extends Dialog {

    public Activity c;
    public Dialog d;
    public RelativeLayout alertlayout;
    public Button okbtn;
    public TextView msgTextview;
    /**
     * Text given to the constructor, copied into the message view in onCreate; changing it after
     * creation does not update what is shown.
     */
    public String msg;

    public CustomDialogClass(Activity activity,String msg) {
        super(activity);
        this.c = activity;
        this.msg = msg;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background removes the default dialog frame colour, so only the
        // layout's own image background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.cbse_g08_s01_l13_t01_sc03alert);
        alertlayout = (RelativeLayout) findViewById(R.id.alertlayout);
        alertlayout.setBackground(new BitmapDrawable(getContext().getResources(), MediaHelper.loadImage("t1_07_53")));

        okbtn = (Button)findViewById(R.id.alertOkbtn);
        okbtn.setBackground(new BitmapDrawable(getContext().getResources(), MediaHelper.loadImage("t1_03_05")));
        // Uses a touch listener rather than a click listener, so closing happens on the raw
        // ACTION_UP.
        okbtn.setOnTouchListener(new OKBtnTouchListener());

        msgTextview = (TextView) findViewById(R.id.alertmsgtxtview);
        msgTextview.setText(msg);

    }





    public class OKBtnTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN shows the pressed image, and ACTION_UP restores the normal image before
            // dismissing. Other actions such as MOVE or CANCEL change nothing. A cancelled touch
            // can therefore leave the pressed image showing.
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    v.setBackground(new BitmapDrawable(getContext().getResources(), MediaHelper.loadImage("t1_03_06")));
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackground(new BitmapDrawable(getContext().getResources(), MediaHelper.loadImage("t1_03_05")));
                    dismiss();
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs after this listener.
            return false;
        }

    }



}
