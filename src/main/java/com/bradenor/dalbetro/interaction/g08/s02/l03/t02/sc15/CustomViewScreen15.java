/*
 * Builds one lesson screen by inflating its layout into this view and wiring image and text views
 * from it, then runs a short timed intro: the instruction text slides down into place, the two
 * labels fade in together, and a voice-over starts. Label positions are scaled by the resolution
 * helper so they land in the same place on screens of different sizes. A destroy listener set on
 * the shared media helper releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc15;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen15 extends MSView
{
    private final RelativeLayout rootContainer;

    public Context context;

    public TextView txtInstruction;

    public TextView txtBag, txtDustbin;

    public ImageView dustbinImg,bagImg;


    public CustomViewScreen15(final Context context) {
        super(context);


            this.context = context;
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootContainer = (RelativeLayout) mInflater.inflate(
                    R.layout.cbse_g08_s02_l03_t02_sc15, null);
            // Every findViewById call below searches the inflated tree, so the layout must be
            // added before them.
            this.addView(rootContainer);


        txtInstruction  = (TextView)findViewById(R.id.txtInstruction);

        dustbinImg=(ImageView)findViewById(R.id.imgDustbin);
        bagImg=(ImageView)findViewById(R.id.imgBag);

        dustbinImg.setImageBitmap(MediaHelper.loadImage("t2_14_01"));
        bagImg.setImageBitmap(MediaHelper.loadImage("t2_14_02"));

        txtDustbin = (TextView)findViewById(R.id.txtDustbin);
        txtBag = (TextView)findViewById(R.id.txtBag);

        txtDustbin.setX(MkWidgetUtil.getDpAsPerResolutionX(220));
        txtDustbin.setY(MkWidgetUtil.getDpAsPerResolutionX(135));

        txtBag.setX(MkWidgetUtil.getDpAsPerResolutionX(530));
        txtBag.setY(MkWidgetUtil.getDpAsPerResolutionX(135));

        //text animation

        transView(txtInstruction, 0, 0, -100, 0, 1000, 500);

        // Both labels wait 1800 ms, after the instruction has settled at 1500 ms, then fade in
        // over 700 ms.
        fadeView(txtDustbin, 0.0f, 1.0f, 700, 1800);

        fadeView(txtBag, 0.0f, 1.0f, 700, 1800);

        MediaHelper.triggerRedraw();

        MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc15_vo1");

        // Assigns the static listener directly, replacing any listener an earlier screen left
        // there.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        };


    }



    private void fadeView(View  view, float from, float to, int duration, int startDelay)
    {
        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.8f);
        opacityAnimator.setStartDelay(startDelay);
        opacityAnimator.setDuration(duration);
        opacityAnimator.start();
    }

    /**
     * fillAfter keeps the view at its end offset once the animation finishes instead of snapping
     * back.
     */
    private void transView(View txtView, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int startOffset, int duration)
    {
        TranslateAnimation trans = new TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta);
        trans.setDuration(duration);
        trans.setStartOffset(startOffset);
        trans.setFillAfter(true);
        txtView.startAnimation(trans);
    }

}
