/*
 * Shows a popup dialog with no title bar and a transparent background, holding two images in a
 * scroll view and a close button. onCreate sets the layout, then widens the window, then finds
 * each child by id and gives it a background loaded through MediaHelper. The close button has two
 * listeners: its touch listener swaps its image while it is pressed, and the dialog itself is its
 * click listener, which dismisses the popup. Once layout has run, the scroll view jumps to a fixed
 * offset.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t02.sc03;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ShowAnsCusDialogT2_03 extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    private ImageView graphimgview;
    private Button popupCloseBtn;
    private Dialog dialog;
    private ImageView xpointimgview;
    private ScrollView graphscrollView;


    /**
     * The activity is kept because later code uses its Resources to turn the loaded images into
     * drawables.
     */
    public ShowAnsCusDialogT2_03(Activity activity) {
        super(activity);
        this.c = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popupCloseBtn) {
            this.dismiss();
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android only accepts requestWindowFeature before content is added, so this call must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.cbse_g08_s01_l13_t02_sc03showans);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every window setting except the width and height
        // set below.
        params.copyFrom(this.getWindow().getAttributes());


        // The width is 600 scaled by MkWidgetUtil for the screen resolution. The height fills the
        // parent.
        params.width = MkWidgetUtil.getDpAsPerResolutionX(600);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(params);


        graphimgview = (ImageView) findViewById(R.id.graphimgview);

        graphimgview.setBackground(new BitmapDrawable(c.getResources(),
                MediaHelper.loadImage("t2_03_02")));

        xpointimgview = (ImageView) findViewById(R.id.xpointimgview);

        xpointimgview.setBackground(new BitmapDrawable(c.getResources(),
                MediaHelper.loadImage("t2_03_01")));

        popupCloseBtn = (Button) findViewById(R.id.popupCloseBtn);
        popupCloseBtn.setBackground(new BitmapDrawable(c.getResources(),
                MediaHelper.loadImage("t1_03_07")));
        popupCloseBtn.setOnTouchListener(new crossbtnTouchListener());
        popupCloseBtn.setOnClickListener(this);


        graphscrollView = (ScrollView) findViewById(R.id.graphscrollView);
        // The scroll is posted so it runs after layout, once the scroll view has measured its
        // child and a vertical offset of 1450 can be reached.
        graphscrollView.post(new Runnable() {
            @Override
            public void run() {

                graphscrollView.scrollTo(0, 1450);

            }
        });
    }

    public class crossbtnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            BitmapDrawable drawable;

            // Touch down shows the pressed image and touch up restores the normal one. Any other
            // action, such as a cancel, leaves the current image unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    drawable = new BitmapDrawable(c.getResources(),
                            MediaHelper.loadImage("t1_02_07"));


                    v.setBackground(drawable);
                    break;

                case MotionEvent.ACTION_UP:

                    drawable = new BitmapDrawable(c.getResources(),
                            MediaHelper.loadImage("t1_02_11"));

                    v.setBackground(drawable);
                    break;




            }


            // Returning false leaves the event unconsumed, so the button's click handling still
            // runs and onClick can dismiss the dialog.
            return false;
        }


    }
}
