/*
 * Builds a timed slide of animal pictures and captions. The constructor inflates the layout, loads
 * each bitmap through MediaHelper and hides every view with alpha 0. It then schedules every fade,
 * zoom and bouncing caption drop at once, each with its own delay in milliseconds, so the delays
 * alone set the on-screen order. Alongside, three voice-over clips play back to back, chained from
 * each clip's completion callback with currentTrack as the shared cursor. The player is released
 * when a clip ends and when MediaHelper reports the screen destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc10;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2Sc10 extends RelativeLayout {
    /**
     * Voice-over resource names, played in array order; playAudio indexes this with currentTrack,
     * so its length decides how many clips chain.
     */
    public static String[] audioFileIds = new String[] { "cbse_g08_s02_l09_t02_f10_vo1",
            "cbse_g08_s02_l09_t02_f10_vo2",
            "cbse_g08_s02_l09_t02_f10_vo3",
    };
    /**
     * Index of the clip now playing; it is advanced only in the completion callback, and playback
     * stops once it reaches audioFileIds.length (3 here).
     */
    public int currentTrack = 0;

    public RelativeLayout rootlayout, rootContainer;
    public LayoutInflater mInflater;

    public TextView cansc10TxtVw, animalsTxtVw, reproduceTxtVw, femaleDragonTxtVw, femaleDragon111TxtVw, hsharkTxtVw, scorpianTxtVw, snakesTxtVw, maleDragonTxtVw;

    public ImageView zebraImgVw, tigerImgVw, cowImgVw, dragonImgVw, img, femaleDragonImgVw, maleDragonImgVw, hsharkImgVw, scorpianImgVw, snakesImgVw;

    public CustomViewT2Sc10(Context context) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootlayout = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc10, null);
        rootContainer = (RelativeLayout) findViewById(R.id.rlrootSCREEN10);
        // Attaching the inflated tree as this layout's child is what lets the findViewById calls
        // below reach the picture and caption views.
        addView(rootlayout);

        // Detached ImageView that is never added to the layout; it fills the unused second and
        // third target slots of runAnimationText for captions animated alone.
        img = new ImageView(context);

        zebraImgVw = (ImageView) findViewById(R.id.izebra);
        tigerImgVw = (ImageView) findViewById(R.id.itiger);
        cowImgVw = (ImageView) findViewById(R.id.icow);
        dragonImgVw = (ImageView) findViewById(R.id.ikdragon);
        femaleDragonImgVw = (ImageView) findViewById(R.id.ifemaledragon);
        maleDragonImgVw = (ImageView) findViewById(R.id.imaleDragon);
        hsharkImgVw = (ImageView) findViewById(R.id.ihshark);
        scorpianImgVw = (ImageView) findViewById(R.id.iscorpion);
        snakesImgVw = (ImageView) findViewById(R.id.isnakes);

        cansc10TxtVw = (TextView) findViewById(R.id.ttopicscreen10textcan);
        animalsTxtVw = (TextView) findViewById(R.id.ttopic2screen10textanimals);
        reproduceTxtVw = (TextView) findViewById(R.id.ttopic2screen10textreproduce);
        femaleDragonTxtVw = (TextView) findViewById(R.id.textfemaledragonscreen10);
        femaleDragon111TxtVw = (TextView) findViewById(R.id.textfemaleDragonTwosc10);
        hsharkTxtVw = (TextView) findViewById(R.id.texthsharkscreen10);
        scorpianTxtVw = (TextView) findViewById(R.id.textscorpionscreen10);
        snakesTxtVw = (TextView) findViewById(R.id.textsnakesscreen10);
        maleDragonTxtVw = (TextView) findViewById(R.id.textmaleDragonscreen10);

        // findViewById returns null for an id missing from the layout, so each of these views must
        // exist there or setImageBitmap throws a NullPointerException.
        zebraImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_01"));
        tigerImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
        dragonImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_03"));
        cowImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_04"));
        femaleDragonImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_06"));
        maleDragonImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_07"));
        hsharkImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_08"));
        scorpianImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_09"));
        snakesImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_10"));

        // Every picture and caption starts invisible; the fades scheduled below are what reveal
        // them.
        maleDragonImgVw.setAlpha(0f);
        zebraImgVw.setAlpha(0f);
        tigerImgVw.setAlpha(0f);
        cowImgVw.setAlpha(0f);
        dragonImgVw.setAlpha(0f);

        femaleDragonImgVw.setAlpha(0f);
        cansc10TxtVw.setAlpha(0f);
        animalsTxtVw.setAlpha(0f);
        reproduceTxtVw.setAlpha(0f);
        femaleDragonTxtVw.setAlpha(0f);
        hsharkTxtVw.setAlpha(0f);
        scorpianTxtVw.setAlpha(0f);
        snakesTxtVw.setAlpha(0f);
        hsharkImgVw.setAlpha(0f);
        scorpianImgVw.setAlpha(0f);
        snakesImgVw.setAlpha(0f);
        maleDragonTxtVw.setAlpha(0f);

        femaleDragon111TxtVw.setAlpha(0f);

        // First group: each picture fades in over 100 ms and its zoom starts as the fade ends. For
        // example, the zebra fades in over 1400–1500 ms, grows over 1500–2000 ms and shrinks back
        // over 2000–3000 ms, and the next animal follows 1000 ms later.
        runAnimationFade(zebraImgVw, 0.0f, 1.0f, 100, 1400);
        ZoomInOutAnimation(zebraImgVw, 1500);
        runAnimationFade(tigerImgVw, 0.0f, 1.0f, 100, 2400);
        ZoomInOutAnimation(tigerImgVw, 2500);
        runAnimationFade(dragonImgVw, 0.0f, 1.0f, 100, 3400);
        ZoomInOutAnimation(dragonImgVw, 3500);
        runAnimationFade(cowImgVw, 0.0f, 1.0f, 100, 4400);
        ZoomInOutAnimation(cowImgVw, 4500);

        // Fades the three headline captions in over 1000–1100 ms, while their bounce drop below
        // runs over 1000–2000 ms.
        for (int i = 5; i <= 7; i++) {
            runAnimationFade(cansc10TxtVw, 0.0f, 1.0f, 100, 1000);
            runAnimationFade(animalsTxtVw, 0.0f, 1.0f, 100, 1000);

            runAnimationFade(reproduceTxtVw, 0.0f, 1.0f, 100, 1000);

        }

        // Bounces the three headline captions down over 1000–2000 ms. Each Y value goes through
        // MkWidgetUtil.getDpAsPerResolutionX, so, for example, the first caption moves from the
        // scaled 195 to the scaled 222.
        runAnimationText(cansc10TxtVw, animalsTxtVw, reproduceTxtVw, 1000, 1000, MkWidgetUtil.getDpAsPerResolutionX(195), MkWidgetUtil.getDpAsPerResolutionX(222), MkWidgetUtil.getDpAsPerResolutionX(215),
                MkWidgetUtil.getDpAsPerResolutionX(235), MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(240));

        // At 8500 ms the whole first group fades out within 100 ms, before the female dragon
        // appears at 8900 ms.
        runAnimationFadeOUT(zebraImgVw, 100, 8500);
        runAnimationFadeOUT(tigerImgVw, 100, 8500);
        runAnimationFadeOUT(dragonImgVw, 100, 8500);
        runAnimationFadeOUT(cowImgVw, 100, 8500);

        runAnimationFadeOUT(cansc10TxtVw, 100, 8500);
        runAnimationFadeOUT(animalsTxtVw, 100, 8500);
        runAnimationFadeOUT(reproduceTxtVw, 100, 8500);

        runAnimationFade(femaleDragonImgVw, 0.0f, 1.0f, 100, 8900);
        ZoomInOutAnimation(femaleDragonImgVw, 9000);
        runAnimationFade(femaleDragonTxtVw, 0.0f, 1.0f, 100, 9500);
        runAnimationFade(femaleDragon111TxtVw, 0.0f, 1.0f, 100, 9500);

        // Bounces both female dragon captions; img takes the third slot so the three-animator set
        // still has a target.
        runAnimationText(femaleDragonTxtVw, femaleDragon111TxtVw, img, 1000, 9500, MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(415),
                MkWidgetUtil.getDpAsPerResolutionX(405), MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));

        runAnimationFade(maleDragonImgVw, 0.0f, 1.0f, 100, 10900);
        ZoomInOutAnimation(maleDragonImgVw, 11000);
        runAnimationFade(maleDragonTxtVw, 0.0f, 1.0f, 100, 12000);
        // Only one caption here, so img fills both spare slots and those two animators move only
        // the detached view.
        runAnimationText(maleDragonTxtVw, img, img, 1000, 12000, MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(415),
                MkWidgetUtil.getDpAsPerResolutionX(405), MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));

        // Both dragon pictures and their captions leave together at 14000 ms, 500 ms before the
        // shark arrives.
        runAnimationFadeOUT(femaleDragonImgVw, 100, 14000);
        runAnimationFadeOUT(femaleDragonTxtVw, 100, 14000);
        runAnimationFadeOUT(femaleDragon111TxtVw, 100, 14000);

        runAnimationFadeOUT(maleDragonImgVw, 100, 14000);
        runAnimationFadeOUT(maleDragonTxtVw, 100, 14000);

        // From here on, a picture's fade and zoom start at the same instant instead of 100 ms
        // apart. No fade-out is scheduled for the last three animals, so they stay on screen.
        runAnimationFade(hsharkImgVw, 0.0f, 1.0f, 100, 14500);
        ZoomInOutAnimation(hsharkImgVw, 14500);

        runAnimationFade(hsharkTxtVw, 0.0f, 1.0f, 100, 14500);
        runAnimationText(hsharkTxtVw, img, img, 1000, 14500, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(450),
                MkWidgetUtil.getDpAsPerResolutionX(405), MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));

        // Although the scorpion is scheduled before the snakes in the code, the snakes appear at
        // 15000 ms and the scorpion at 16500 ms.
        runAnimationFade(scorpianImgVw, 0.0f, 1.0f, 100, 16500);
        ZoomInOutAnimation(scorpianImgVw, 16500);

        runAnimationFade(scorpianTxtVw, 0.0f, 1.0f, 100, 16500);
        runAnimationText(scorpianTxtVw, img, img, 1000, 16500, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(450),
                MkWidgetUtil.getDpAsPerResolutionX(405), MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));

        runAnimationFade(snakesImgVw, 0.0f, 1.0f, 100, 15000);
        ZoomInOutAnimation(snakesImgVw, 15000);

        runAnimationFade(snakesTxtVw, 0.0f, 1.0f, 100, 15000);
        runAnimationText(snakesTxtVw, img, img, 1000, 15000, MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(405),
                MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));

        // Assigning the static listener replaces any earlier one; on screen destroy it releases
        // the main player.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();

            }

        };

        // Starts the clip at currentTrack, 0 on a new view; the rest chain from its completion.
        playAudio();
        MediaHelper.triggerRedraw();

    }

    // Plays the voice-over tracks one after another
    private void playAudio() {
        // Each completion releases the player before the next clip starts. After the third clip,
        // currentTrack becomes 3 and the chain ends. playAudio must only run while currentTrack is
        // below the array length, or the lookup below indexes out of bounds.
        MediaPlayer.OnCompletionListener onComplete = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                MediaHelper.releaseMainPlayer();
                currentTrack++;
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };

        MediaHelper.playMusic(audioFileIds[currentTrack], onComplete);
    }

    /**
     * Grows the view to 1.2 times its size around its centre over 500 ms after delay ms, then the
     * end callback starts a 1000 ms shrink back to normal size. View animations change only how
     * the view is drawn, and a new startAnimation on the same view replaces the running one.
     */
    public void ZoomInOutAnimation(View ZoomEffectView, int delay) {

        Animation animation = null;
        animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ZoomEffectView.startAnimation(animation);
        animation.setDuration(500);
        animation.setStartOffset(delay);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // No start offset is set here, so the shrink begins as soon as the grow ends,
                // starting from the enlarged 1.2 scale.
                Animation animation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ZoomEffectView.startAnimation(animation);
                animation.setDuration(1000);
            }
        });

    }

    /**
     * ObjectAnimator and AnimatorSet need API level 11.
     */
    @TargetApi(11)
    public void runAnimationFade(View _textview, float start, float end, int duration, int delay) {

        AnimatorSet animatorSet = new AnimatorSet();

        // Drives the view's alpha setter by property name; the range is fixed at 0 to 1.
        ObjectAnimator block = ObjectAnimator.ofFloat(_textview, "alpha", 0f, 1f);

        animatorSet.play(block);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

    }

    @TargetApi(11)
    public void runAnimationFadeOUT(View _textview, int duration, int delay) {

        AnimatorSet animatorSet = new AnimatorSet();

        // Alpha goes from 1 to 0, so a view faded out this way is still laid out and keeps its
        // space.
        ObjectAnimator block = ObjectAnimator.ofFloat(_textview, "alpha", 1f, 0f);

        animatorSet.play(block);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

    }

    /**
     * Moves three views at once on their absolute Y positions, each from its own start to its own
     * end value (temp to temp2, temp3 to temp4, temp5 to temp6), with one shared duration, delay
     * and bounce.
     */
    public void runAnimationText(View _textview, View _textview2, View _imag, int duration, int delay, float temp, float temp2, float temp3, float temp4, float temp5, float temp6) {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator textMove = ObjectAnimator.ofFloat(_textview, "Y", temp, temp2);
        ObjectAnimator textMove1 = ObjectAnimator.ofFloat(_textview2, "Y", temp3, temp4);
        ObjectAnimator textMove2 = ObjectAnimator.ofFloat(_imag, "Y", temp5, temp6);

        // All three animators start together, and the duration and interpolator set on the set
        // apply to each of them.
        animatorSet.play(textMove).with(textMove1).with(textMove2);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        // The bounce makes each view settle at its end value with a few diminishing rebounds.
        BounceInterpolator bounce = new BounceInterpolator();
        animatorSet.setInterpolator(bounce);
        animatorSet.start();

    }

}
