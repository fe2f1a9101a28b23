/*
 * Builds one screen: it inflates a layout, loads three images, schedules zoom pulses and slide-ins
 * at fixed delays, and plays two audio tracks in sequence. The constructor does all the setup in a
 * fixed order. playAudio chains the tracks through a completion listener that advances
 * currentTrack. A screen-destroy listener releases both media players when the screen goes away.
 * Each call to runAnimationTrans replaces animTrans14, so after construction that field refers
 * only to the last slide started.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc15;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView14 extends MSView {

    private LayoutInflater mInflater;
    public RelativeLayout rootContainer;

    public ImageView ConstucrionImgVw14, MachineImgVw14, CarImgVw14, LINETwoImgVw14, LINEOneImgVw14;
    public TextView PresenceTxtVwsc12, NoiseTxtVwsc14;
    public RelativeLayout txtRELsc14;

    public AnimatorSet animI14;
    public AnimatorSet animTrans14;

    /**
     * Index into audioFileIds of the track now playing; it must stay below audioFileIds.length
     * whenever playAudio runs.
     */
    public int currentTrack = 0;
    public Context context;

    /**
     * The tracks play in array order, so the order here sets the narration order.
     */
    public static String audioFileIds[] = {"cbse_g08_s02_l13_t02_sc14_14a",
            "cbse_g08_s02_l13_t02_sc14_14b"};


    public CustomView14(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l13_t02_sc14a, null);
        addView(rootContainer);


        // Each image view is looked up in the inflated rootContainer, so the layout must contain
        // these ids or the lookup returns null and the next line fails.
        CarImgVw14 = (ImageView) rootContainer.findViewById(R.id.ivhousesc14);
        CarImgVw14.setImageBitmap(MediaHelper.loadImage("t2_14_01"));

        MachineImgVw14 = (ImageView) rootContainer.findViewById(R.id.ivMachinesc14);
        MachineImgVw14.setImageBitmap(MediaHelper.loadImage("t2_14_03"));


        ConstucrionImgVw14 = (ImageView) rootContainer.findViewById(R.id.ivConstructionsc14);
        ConstucrionImgVw14.setImageBitmap(MediaHelper.loadImage("t2_14_02"));

        LINETwoImgVw14 = (ImageView) rootContainer.findViewById(R.id.ivLINEtwoSC14);
        LINEOneImgVw14 = (ImageView) rootContainer.findViewById(R.id.ivLINEoneSC14);


        txtRELsc14 = (RelativeLayout) rootContainer.findViewById(R.id.reltxtsc14);
        NoiseTxtVwsc14 = (TextView) rootContainer.findViewById(R.id.txtvNoisesc14);


        // Places both views at their start positions before the delayed slides run; without this
        // they would sit at their layout positions for the first 24 and 28 seconds.
        NoiseTxtVwsc14.setY(-200);
        txtRELsc14.setY(1000);

        //animation zoom individual images

        ZoomInOutAnimation(MachineImgVw14, 3000);
        // The zooms run in pairs: the machine and line two pulse at 3000 ms, the car and line one
        // at 8000 ms, and the construction image alone at 13000 ms.
        ZoomInOutAnimation(LINETwoImgVw14, 3000);
        ZoomInOutAnimation(CarImgVw14, 8000);
        ZoomInOutAnimation(LINEOneImgVw14, 8000);
        ZoomInOutAnimation(ConstucrionImgVw14, 13000);


//animations translate

        runAnimationTrans(NoiseTxtVwsc14, "y", 500, 24000, MkWidgetUtil.getDpAsPerResolutionX(-200),
                MkWidgetUtil.getDpAsPerResolutionX(10));
        // Worked example: this slide waits 28000 ms, then moves the text container from the scaled
        // 1000 to the scaled 440 over 500 ms, four seconds after the noise text drops in at 24000
        // ms.
        runAnimationTrans(txtRELsc14, "y", 500, 28000, MkWidgetUtil.getDpAsPerResolutionX(1000),
                MkWidgetUtil.getDpAsPerResolutionX(440));

        // On screen destroy, disposeAll runs first, and then the main and secondary players are
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseSecondaryPlayer();

            }
        });
        MediaHelper.triggerRedraw();
        playAudio();
    }

    /**
     * Trace: with currentTrack 0 it plays the "14a" track. On completion it releases the main
     * player, moves to 1 and, since 1 < 2, plays "14b". After that it moves to 2 and stops.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                currentTrack++;
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], completionListener);
    }

    /**
     * Gives a short pulse around the view's centre. After startOffset it scales up to 1.2 over 100
     * ms, and onAnimationEnd then starts a 200 ms scale back to 1.0. With an offset of 3000, the
     * pulse ends near 3300 ms.
     */
    public void ZoomInOutAnimation(View One, int startOffset) {

        Animation zoomInOutAnimation = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInOutAnimation.setDuration(100);

        zoomInOutAnimation.setStartOffset(startOffset);
        One.startAnimation(zoomInOutAnimation);

        zoomInOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomInOutReverseAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                zoomInOutReverseAnimation.setDuration(200);

                One.startAnimation(zoomInOutReverseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same pulse pattern as ZoomInOutAnimation, but it shrinks to 0.8 and then grows back to 1.0.
     */
    public void ZoomInOutSmall(View One, int startOffset) {

        Animation zoomInOutAnimation = new ScaleAnimation(1.0f, 0.8f,
                1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInOutAnimation.setDuration(100);

        zoomInOutAnimation.setStartOffset(startOffset);
        One.startAnimation(zoomInOutAnimation);

        zoomInOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomInOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomInOutReverseAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                zoomInOutReverseAnimation.setDuration(200);

                One.startAnimation(zoomInOutReverseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fades the view's alpha property from startTrans to endTrans over dur after delay, and keeps
     * the set in animI14, replacing any earlier one.
     */
    public void runAnimationFade(View view, float startTrans, float endTrans,
                                 int dur, int delay) {
        animI14 = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startTrans, endTrans);
        animI14.play(alpha);
        animI14.setDuration(dur);
        animI14.setStartDelay(delay);
        animI14.start();
    }

    /**
     * Animates the property named by axis, such as "y", from startTrans to endTrans over dur after
     * interval.
     */
    public void runAnimationTrans(View view, String axis, int dur,
                                  int interval, float startTrans, float endTrans) {
        animTrans14 = new AnimatorSet();
        ObjectAnimator move = ObjectAnimator.ofFloat(view, axis, startTrans,
                endTrans);
        animTrans14.play(move);
        animTrans14.setDuration(dur);
        animTrans14.setStartDelay(interval);
        animTrans14.start();
    }

}//End of class
