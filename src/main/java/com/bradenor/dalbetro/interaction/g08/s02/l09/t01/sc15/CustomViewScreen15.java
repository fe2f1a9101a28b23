/*
 * Shows two groups of animals in turn. The left panel's four egg-laying animals pop in one by one
 * with a heading and a description, then the right panel's four other animals do the same. Two
 * handler posts drive the timeline: the audio and left panel start at 200 ms and the right panel
 * at 14000 ms. Every later step is a start offset inside view animations. Two voice-over tracks
 * play back to back through a completion callback, and a destroy listener releases the player and
 * cancels both posts.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc15;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen15 extends RelativeLayout {

    public Context context;
    private final RelativeLayout rootContainer;
    public RelativeLayout innerLeftLay, innerRightLay, turtleLayout,
            henLayout, frogLayout, fishLayout, penguinLayout, elephantLayout, humanLayout, dogLayout;
    public ImageView turtleImg, henImg, frogImg, fishImg, penguinImg, elephantImg, humanImg, dogImg;
    public TextView viviHeadingTxt, oviHeadingTxt, viviDetailTxt, oviDetailTxt;

    /**
     * playAudio plays these in order, with currentTrack as the index into this array.
     */
    public String[] audioFileIds = new String[]{
            "cbse_g08_s02_l09_t01_sc15_vo1",
            "cbse_g08_s02_l09_t01_sc15_vo2",};

    public int currentTrack = 0;

    public Handler handlerBtn = new Handler();
    public Runnable btnThread;
    public Runnable btnAudio;
    /**
     * Each animatePopOutEffect call overwrites this, so it holds only the most recent set.
     */
    public AnimationSet positiveEffectSet;
    public RelativeLayout[] oviArray = new RelativeLayout[4];
    public RelativeLayout[] viviArray = new RelativeLayout[4];
    public int i = 0, j = 0;

    public CustomViewScreen15(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s02_l09_t01_sc15, null);
        addView(rootContainer);

        innerLeftLay = (RelativeLayout) findViewById(R.id.innerLeftLay);
        innerRightLay = (RelativeLayout) findViewById(R.id.innerRightLay);

        viviHeadingTxt = (TextView) findViewById(R.id.ViviparousTxt);
        oviHeadingTxt = (TextView) findViewById(R.id.OviparousTxt);
        viviDetailTxt = (TextView) findViewById(R.id.ViviDetailTxt);
        oviDetailTxt = (TextView) findViewById(R.id.OviDetailTxt);

        // Headings and detail texts are placed with setX and setY in scaled units before any
        // animation, so the slides in transFadeView move them relative to these spots.
        viviHeadingTxt
                .setX(MkWidgetUtil.getDpAsPerResolutionX(150));
        viviHeadingTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(0));
        oviHeadingTxt
                .setX(MkWidgetUtil.getDpAsPerResolutionX(150));
        oviHeadingTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(0));
        viviDetailTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(-120));
        viviDetailTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(465));
        oviDetailTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(-40));
        oviDetailTxt.setY(MkWidgetUtil.getDpAsPerResolutionX(465));

        turtleImg = (ImageView) findViewById(R.id.imgTurtle);
        henImg = (ImageView) findViewById(R.id.imgHen);
        frogImg = (ImageView) findViewById(R.id.imgFrog);
        fishImg = (ImageView) findViewById(R.id.imgfish);

        turtleImg.setImageBitmap(MediaHelper.loadImage("t1_15_02"));
        henImg.setImageBitmap(MediaHelper.loadImage("t1_15_03"));
        frogImg.setImageBitmap(MediaHelper.loadImage("t1_15_07"));
        fishImg.setImageBitmap(MediaHelper.loadImage("t1_15_01"));

        penguinImg = (ImageView) findViewById(R.id.imgPenguin);
        elephantImg = (ImageView) findViewById(R.id.imgElephant);
        humanImg = (ImageView) findViewById(R.id.imgHuman);
        dogImg = (ImageView) findViewById(R.id.imgDog);

        penguinImg.setImageBitmap(MediaHelper.loadImage("t1_15_04"));
        elephantImg.setImageBitmap(MediaHelper.loadImage("t1_15_08"));
        humanImg.setImageBitmap(MediaHelper.loadImage("t1_15_10"));
        dogImg.setImageBitmap(MediaHelper.loadImage("t1_15_09"));

        turtleLayout = (RelativeLayout) findViewById(R.id.turtleLayout);
        henLayout = (RelativeLayout) findViewById(R.id.henLayout);
        frogLayout = (RelativeLayout) findViewById(R.id.frogLayout);
        fishLayout = (RelativeLayout) findViewById(R.id.fishLayout);
        penguinLayout = (RelativeLayout) findViewById(R.id.penguinLayout);
        elephantLayout = (RelativeLayout) findViewById(R.id.elephantLayout);
        humanLayout = (RelativeLayout) findViewById(R.id.humanLayout);
        dogLayout = (RelativeLayout) findViewById(R.id.dogLayout);
        oviArray[0] = turtleLayout;
        oviArray[1] = henLayout;
        oviArray[2] = fishLayout;
        oviArray[3] = frogLayout;

        viviArray[0] = penguinLayout;
        viviArray[1] = elephantLayout;
        viviArray[2] = dogLayout;
        viviArray[3] = humanLayout;

        // The right panel waits 14000 ms from construction, well after the left panel's last step
        // ends at about 9200 + 500 = 9700 ms.
        btnThread = new Runnable() {

            @Override
            public void run() {
                animVivi();
            }
        };
        handlerBtn.postDelayed(btnThread, 14000);

        MediaHelper.triggerRedraw();
        // Runs the first voice-over and the left panel together, 200 ms after construction.
        btnAudio = new Runnable() {

            @Override
            public void run() {
                playAudio();
                animOvi();
            }
        };
        handlerBtn.postDelayed(btnAudio, 200);

        // Assigned to the shared field directly. Removing both posts stops either panel or the
        // audio from starting after the screen is torn down.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                handlerBtn.removeCallbacks(btnAudio);
                handlerBtn.removeCallbacks(btnThread);
                handlerBtn = null;
                Thread btnThr = new Thread(btnAudio);
                btnThr.interrupt();
                btnThr = new Thread(btnThread);
                btnThr.interrupt();
                btnThread = null;
                btnAudio = null;
            }
        };
    }

    /**
     * Offsets count from when this method runs. The animals pop in at 1000 ms steps, the heading
     * slides down 20 scaled units at 6000 ms, and the detail rises from 50 unscaled pixels at 9000
     * ms.
     */
    private void animOvi() {
        oviHeadingTxt.setVisibility(View.VISIBLE);
        oviDetailTxt.setVisibility(View.VISIBLE);
        innerLeftLay.setVisibility(View.VISIBLE);
        animatePopOutEffect(turtleLayout, 1000);
        animatePopOutEffect(henLayout, 2000);
        animatePopOutEffect(frogLayout, 3000);
        animatePopOutEffect(fishLayout, 4000);
        transFadeView(oviHeadingTxt, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 6000, 500);
        transFadeView(oviDetailTxt, 0, 0, 50, 0, 9000, 500);
    }

    /**
     * Same pattern on the right panel, but the heading comes first at 2000 ms, the animals follow
     * from 3000 to 6000 ms, and the detail comes at 9000 ms.
     */
    private void animVivi() {
        viviHeadingTxt.setVisibility(View.VISIBLE);
        viviDetailTxt.setVisibility(View.VISIBLE);
        innerRightLay.setVisibility(View.VISIBLE);
        transFadeView(viviHeadingTxt, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 2000, 500);
        animatePopOutEffect(penguinLayout, 3000);
        animatePopOutEffect(elephantLayout, 4000);
        animatePopOutEffect(humanLayout, 5000);
        animatePopOutEffect(dogLayout, 6000);
        transFadeView(viviDetailTxt, 0, 0, 50, 0, 9000, 500);
    }

    private void animatePopOutEffect(View viewId, int startDelay) {
        // The scale pivot is the fixed point 93, 88 in pixels, not the view's centre. The view
        // grows from nothing to 110% over 500 ms after startDelay and holds that size.
        ScaleAnimation arrowZoomUp = new ScaleAnimation(0.0f, 1.1f, 0.0f,
                1.1f, 93, 88);

        arrowZoomUp.setDuration(500);
        arrowZoomUp.setStartOffset(startDelay);
        arrowZoomUp.setFillAfter(true);

        // A 250 ms shrink to 85% meant to follow the zoom-up; it is passed to ViewHelper with
        // startDelay + 500, the moment the zoom-up ends.
        ScaleAnimation arrowZoomDown = new ScaleAnimation(
                1.0f, 0.85f, 1.0f, 0.85f, 93, 88);
        arrowZoomDown.setDuration(250);

        positiveEffectSet = ViewHelper.createDelayedAnimationSet(arrowZoomDown, startDelay + 500, true, false);
        // Both scales sit in one set, so their factors multiply: by the end of the shrink the view
        // is at 1.1 × 0.85 ≈ 0.94 of its size.
        positiveEffectSet.addAnimation(arrowZoomUp);
        positiveEffectSet.addAnimation(arrowZoomDown);
        viewId.startAnimation(positiveEffectSet);

    }

    /**
     * When a track finishes, the callback releases the player, advances currentTrack and starts
     * the next track. After the second track the index reaches 2 and playback stops.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener mcl = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                MediaHelper.releaseMainPlayer();
                currentTrack++;
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], mcl);
    }

    /**
     * Moves v from (fX, fY) to (tX, tY) in pixels, relative to its laid-out spot, while fading it
     * in; both share the offset dl and the duration du. Passing false lets each child keep its own
     * interpolator, and fillAfter keeps the final position and full opacity.
     */
    private void transFadeView(View v, int fX, int tX, int fY, int tY,
                               int dl, int du) {
        Animation tran = null;

        tran = new TranslateAnimation(fX, tX, fY, tY);
        tran.setDuration(du);
        tran.setStartOffset(dl);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(du);
        anim.setStartOffset(dl);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(tran);
        animSet.addAnimation(anim);
        animSet.setFillAfter(true);

        v.startAnimation(animSet);
    }
}
