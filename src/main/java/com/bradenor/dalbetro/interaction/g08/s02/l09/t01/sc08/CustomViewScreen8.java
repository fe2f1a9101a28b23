/*
 * Builds a screen from an inflated layout with two images, three labels and eight arrow views,
 * then runs a timed reveal alongside a voice-over. The constructor posts two runnables on one
 * Handler: audio after 250 ms and the reveal after 2500 ms. The reveal then adds its own offsets,
 * so labels fade in and arrows grow outward in three staged pairs, followed by two vertical
 * arrows. A destroy listener registered on MediaHelper releases the player and cancels both
 * pending runnables.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc08;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends RelativeLayout {
    public RelativeLayout greyLay;
    public TextView uterusText, ovaryText, oviductText, leftArrow3, RightArrow3, RightArrow2, leftArrow2, RightArrow1, leftArrow1, leftVertical, RightVertical;
    public ImageView frontImg;
    public ImageView SideImg;
    public Context context;
    /**
     * Created on the thread that constructs the view, so it posts to that thread's Looper. Both
     * delayed runnables share it, so the destroy listener can cancel them in one place.
     */
    public Handler handlerBtn = new Handler();
    /**
     * Holds a single track, and playAudio indexes it with currentTrack, so any value other than 0
     * would throw ArrayIndexOutOfBoundsException.
     */
    public String[] audioFileIds = {
            "cbse_g08_s02_l09_t01_sc08_vo",
    };
    public Runnable btnAudio;
    public Runnable btnAnimation;
    private RelativeLayout rootContainer;
    public int currentTrack = 0;

    public CustomViewScreen8(Context con) {
        super(con);

        context = con;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its views are only reachable through findViewById on this
        // layout after the addView call below attaches them.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t01_sc08, null);
        this.addView(rootContainer);

        frontImg = (ImageView) findViewById(R.id.frontImg);
        frontImg.setImageBitmap(MediaHelper.loadImage("t1_08_01"));

        SideImg = (ImageView) findViewById(R.id.SideImg);
        SideImg.setImageBitmap(MediaHelper.loadImage("t1_08_02"));

        ovaryText = (TextView) findViewById(R.id.txt_Ovary);
        oviductText = (TextView) findViewById(R.id.txt_Oviduct);
        uterusText = (TextView) findViewById(R.id.txt_Uterus);
        leftArrow3 = (TextView) findViewById(R.id.leftArrow3);
        RightArrow3 = (TextView) findViewById(R.id.RightArrow3);

        leftArrow2 = (TextView) findViewById(R.id.leftArrow2);
        RightArrow2 = (TextView) findViewById(R.id.RightArrow2);

        leftArrow1 = (TextView) findViewById(R.id.leftArrow1);
        RightArrow1 = (TextView) findViewById(R.id.RightArrow1);

        leftVertical = (TextView) findViewById(R.id.leftVerticalArrow);
        RightVertical = (TextView) findViewById(R.id.RightVerticalArrow);

        greyLay = (RelativeLayout) findViewById(R.id.GreyLay);

        btnAnimation = new Runnable() {

            @Override
            public void run() {
                Animation();
            }

        };
        // The reveal starts 2500 ms after construction, and each animation inside adds its own
        // delay on top; for example, the uterus label begins fading at 2500 + 3500 = 6000 ms.
        handlerBtn.postDelayed(btnAnimation, 2500);
        MediaHelper.triggerRedraw();

        btnAudio = new Runnable() {
            public void run() {
                playAudio();
            }
        };
        handlerBtn.postDelayed(btnAudio, 250);

        // Assigned to a static field, so building another screen replaces this listener, and
        // cleanup then runs only for the screen that registered last.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                handlerBtn.removeCallbacks(btnAnimation);
                handlerBtn.removeCallbacks(btnAudio);
                handlerBtn = null;
                new Thread(btnAnimation).interrupt();
                new Thread(btnAudio).interrupt();
                btnAnimation = null;
                btnAudio = null;
            }
        };

    }

    /**
     * Schedules every label fade and arrow scale at once, so the delays set the sequence rather
     * than the call order. Uterus comes at 3500 ms, ovary at 4500 ms and oviduct at 6500 ms, each
     * with its arrow pair on the same offset, then the vertical arrows at 6700 ms.
     */
    private void Animation() {

        int VisibleOvaryText = 4500;
        int VisibleOviductText = 6500;
        int VisibleUterusText = 3500;

        ObjectAnimator Uterustext_fadeIn = ObjectAnimator.ofFloat(uterusText, "alpha", 0.0f,
                1.0f);
        Uterustext_fadeIn.setDuration(500);
        Uterustext_fadeIn.setStartDelay(VisibleUterusText);
        Uterustext_fadeIn.start();

        ObjectAnimator ovarytext_fadeIn = ObjectAnimator
                .ofFloat(ovaryText, "alpha", 0.0f,
                        1.0f);
        ovarytext_fadeIn.setDuration(500);
        ovarytext_fadeIn.setStartDelay(VisibleOvaryText);
        ovarytext_fadeIn.start();

        ObjectAnimator oviducttext_fadeIn = ObjectAnimator
                .ofFloat(oviductText, "alpha", 0.0f,
                        1.0f);
        oviducttext_fadeIn.setDuration(500);
        oviducttext_fadeIn.setStartDelay(VisibleOviductText);
        oviducttext_fadeIn.start();

        // Grows the width from 0 to full with the pivot on the view's right edge, so this left
        // arrow extends leftward, anchored at its right end. Fill-after keeps it at full size once
        // done.
        Animation a1 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a1.setDuration(400);
        a1.setStartOffset(3500);
        a1.setFillAfter(true);

        // Same growth pivoted on the left edge, so the right arrow extends rightward. It is paired
        // with a1 on the 3500 ms offset.
        Animation a2 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a2.setDuration(400);
        a2.setStartOffset(3500);
        a2.setFillAfter(true);

        Animation a3 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a3.setDuration(400);
        a3.setStartOffset(4500);
        a3.setFillAfter(true);

        Animation a4 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a4.setDuration(400);
        a4.setStartOffset(4500);
        a4.setFillAfter(true);

        Animation a5 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a5.setDuration(400);
        a5.setStartOffset(6500);
        a5.setFillAfter(true);

        Animation a6 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f); // x,y
        a6.setDuration(400);
        a6.setStartOffset(6500);
        a6.setFillAfter(true);

        // Scales height instead of width, pivoted on the top edge so the vertical arrow grows
        // downward. Its 6700 ms offset starts it 200 ms after the oviduct arrows begin.
        Animation a7 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);  // x,y
        a7.setDuration(400);
        a7.setStartOffset(6700);
        a7.setFillAfter(true);

        Animation a8 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);  // x,y
        a8 .setDuration(400);
        a8 .setStartOffset(6700);
        a8 .setFillAfter(true);

        // Arrows are made fully opaque here. Until each offset elapses, the scale's starting value
        // of 0 keeps them collapsed, so each still appears only at its turn.
        leftArrow3.setAlpha(1);
        RightArrow3.setAlpha(1);
        leftArrow2.setAlpha(1);
        RightArrow2.setAlpha(1);
        leftArrow1.setAlpha(1);
        RightArrow1.setAlpha(1);
        leftVertical.setAlpha(1);
        RightVertical.setAlpha(1);
        leftArrow3.startAnimation(a1);
        leftArrow2.startAnimation(a3);
        leftArrow1.startAnimation(a5);
        leftVertical.startAnimation(a7);
        RightArrow3.startAnimation(a2);
        RightArrow2.startAnimation(a4);
        RightArrow1.startAnimation(a6);
        RightVertical.startAnimation(a8);
    }

    /**
     * Runs on the handler 250 ms after construction and plays the one voice-over track.
     */
    private void playAudio() {
        MediaHelper.playAudio(audioFileIds[currentTrack]);
    }
}
