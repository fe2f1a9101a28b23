/*
 * Handles touches on four option panels. Pressing a panel highlights it. Releasing it picks that
 * option: other media stops, a sound effect plays, the main image swaps to one of four drawables,
 * the needle image rotates and one matching cover appears. hide() resets every panel and cover
 * before the chosen one is marked, so only one option shows as selected. The arrays are shared
 * with the screen that creates this listener and are indexed directly: image 0 is the main
 * picture, 1 the rotated image, 2 to 5 the covers, and relative 0 to 3 the options.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc11;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnTouchListener{
    public Context mContext;
    public MSView msView;
    public int first=1;
    public RelativeLayout[] relative;
    public ImageView[] image;
    public TextView[] text;
    public LinearLayout table;
    public Drawable[] drawable;
    public ViewAnimation viewAnimation=new ViewAnimation();

    /**
     * Keeps the caller's arrays by reference, so it sees the views the screen placed in them;
     * relative needs four entries, image six and drawable four for the indices used below.
     */
    public ClickListener(MSView msView,RelativeLayout[] relative,ImageView[] image,Drawable[] drawable,Context context) {
        mContext=context;
        this.msView=msView;
        this.relative=relative;
        this.image=image;
        this.text=text;
        this.table=table;
        this.drawable=drawable;
    }

    /**
     * Maps options 1 to 4 onto needle angles 0, 30, 50 and 70 degrees; any other number leaves the
     * needle as it is.
     */
    private void arrowComapssDirection(int number) {
        if (number==1)
            arrowComapssRotation(0,0,false);
        else if(number==2)
            arrowComapssRotation(0,30,true);
        else if(number==3)
            arrowComapssRotation(0,50,true);
        else if(number==4)
            arrowComapssRotation(0,70,true);
    }

    private void arrowComapssRotation(int from, int degree, boolean toggle) {
        // Every call starts from 0 rather than the current angle, so each new choice swings out
        // from 0 to its angle over 200 ms about the view's centre. The overshoot interpolator with
        // tension 6 swings past the target before settling, and fill-after holds the end angle.
        Animation animation=new RotateAnimation(from,degree, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setInterpolator(new AnticipateOvershootInterpolator(6));
        image[1].startAnimation(animation);

    }

    /**
     * Clears the selection: hides all four covers, re-enables every option and restores their
     * neutral background, including the one just pressed.
     */
    public void hide(){
        image[3].setVisibility(View.INVISIBLE);
        image[4].setVisibility(View.INVISIBLE);
        image[5].setVisibility(View.INVISIBLE);
        image[2].setVisibility(View.INVISIBLE);
        relative[0].setEnabled(true);
        relative[1].setEnabled(true);
        relative[2].setEnabled(true);
        relative[3].setEnabled(true);

        relative[0].setBackgroundColor(Color.parseColor("#eceff1"));
        relative[1].setBackgroundColor(Color.parseColor("#eceff1"));
        relative[2].setBackgroundColor(Color.parseColor("#eceff1"));
        relative[3].setBackgroundColor(Color.parseColor("#eceff1"));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what lets this view receive the matching up event.
                v.setBackgroundColor(Color.parseColor("#67b9e8"));
                return true;
            case MotionEvent.ACTION_UP:
                switch (v.getId()){
                    case R.id.zero:
                        msView.disposeAll();
                        MediaHelper.playSfx();
                        hide();
                        image[0].setBackground(drawable[0]);
                        arrowComapssDirection(1);
                        // Disabled after hide() has re-enabled everything; in the other branches
                        // the disable comes before hide(), which enables it again.
                        relative[0].setEnabled(false);
                        image[2].setVisibility(View.VISIBLE);
                        break;
                    case R.id.low:
                        msView.disposeAll();
                        relative[0].setEnabled(false);
                        MediaHelper.playSfx();
                        image[0].setBackground(drawable[1]);
                        hide();
                        arrowComapssDirection(2);
                        image[3].setVisibility(View.VISIBLE);
                        break;
                    case R.id.medium:
                        msView.disposeAll();
                        relative[0].setEnabled(false);
                        image[0].setBackground(drawable[2]);
                        MediaHelper.playSfx();
                        hide();
                        arrowComapssDirection(3);
                        image[4].setVisibility(View.VISIBLE);
                        break;
                    case R.id.high:
                        msView.disposeAll();
                        relative[0].setEnabled(false);
                        arrowComapssDirection(4);
                        image[0].setBackground(drawable[3]);
                        MediaHelper.playSfx();
                        hide();
                        image[5].setVisibility(View.VISIBLE);
                        break;

                }
                // highlight the released option after hide() reset all backgrounds
                v.setBackgroundColor(Color.parseColor("#67b9e8"));
                return true;
        }

        // Move, cancel and other actions change nothing but still consume the event.
        return true;
    }
}
