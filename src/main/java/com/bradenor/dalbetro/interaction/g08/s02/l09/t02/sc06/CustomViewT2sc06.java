/*
 * Builds a self-running screen of six growth images and two labels that all start transparent and
 * are revealed by timed animations set up in the constructor, while two voice tracks play back to
 * back. Four growth images fade in one after another over the first 6.5 s. At 7.5 s they fade out
 * as the child image appears, and at 8 s the adult image and both labels fade in while the labels
 * slide. Audio runs through MediaHelper: playAudio chains the tracks through its completion
 * listener, and a static destroy listener releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * All animation and audio start from the constructor, so building the view starts the screen;
 * nothing in this class pauses or restarts it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressLint("NewApi")
public class CustomViewT2sc06 extends RelativeLayout {

    public RelativeLayout rootContainer;
    public LayoutInflater mInflater;
    public RelativeLayout rootSC06;

    public ImageView
            GROWTH1ImgVw,
            GROWTH2ImgVw,
            GROWTH3ImgVw,
            GROWTH4ImgVw,
            GROWTHCHILDImgVw,
            GROWTHAdultImgVw;

    public TextView
            humanTxtVw,
            undergoesTxtVw;

    /**
     * Played in array order by playAudio, with currentTrack as the index into it.
     */
    public static String[] audioFileIds = {
        "cbse_g08_s02_l09_t02_f6_vo1", // audio
        "cbse_g08_s02_l09_t02_f6_vo2",
    };

    /**
     * Index of the track now playing; only the completion listener advances it, and reaching
     * audioFileIds.length ends playback.
     */
    public int currentTrack = 0;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressLint("NewApi")
    public CustomViewT2sc06(Context context) {
        super(context);

        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and attached by addView below, which must happen before the
        // child lookups so that findViewById on this view can reach them.
        rootSC06 = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc06_activity_main,
                null);// inflate activity_main
        rootContainer = (RelativeLayout) findViewById(R.id.rlSc06);
        addView(rootSC06);
        GROWTH1ImgVw = (ImageView) findViewById(R.id.igrow);
        GROWTH2ImgVw = (ImageView) findViewById(R.id.igrow1);
        GROWTH3ImgVw = (ImageView) findViewById(R.id.igrow2);
        GROWTH4ImgVw = (ImageView) findViewById(R.id.igrow3);
        GROWTHCHILDImgVw = (ImageView) findViewById(R.id.ilbodyparts);
        GROWTHAdultImgVw = (ImageView) findViewById(R.id.irbodyparts);
        // Every image and label starts fully transparent so it stays hidden until its delayed
        // fade-in begins; each fade-in below goes from 0 to 1.
        GROWTH1ImgVw.setAlpha(0f);
        GROWTH2ImgVw.setAlpha(0f);
        GROWTH3ImgVw.setAlpha(0f);
        GROWTH4ImgVw.setAlpha(0f);
        GROWTHCHILDImgVw.setAlpha(0f);
        GROWTHAdultImgVw.setAlpha(0f);
        humanTxtVw = (TextView) findViewById(R.id.thumanbeings);
        undergoesTxtVw = (TextView) findViewById(R.id.tUNDERGOESSC06);
        undergoesTxtVw.setAlpha(0f);
        humanTxtVw.setAlpha(0f);

        GROWTH1ImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_01"));

        GROWTH2ImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_02"));

        GROWTH3ImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_03"));

        GROWTH4ImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_04"));

        GROWTHCHILDImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_05"));

        GROWTHAdultImgVw
                .setImageBitmap(MediaHelper.loadImage("t2_06_06"));

        // growth 1-2
        AnimatorSet growth1and2Animator = new AnimatorSet();
        // AnimatorSet.setDuration applies to each child, so growth 1 fades in over 0–1.5 s and
        // growth 2, chained with after(), fades in over 1.5–3 s.
        ObjectAnimator growth1ObjectAnimator = ObjectAnimator.ofFloat(GROWTH1ImgVw,
                "alpha", 0f,1f );
        growth1and2Animator.play(ObjectAnimator.ofFloat(GROWTH2ImgVw, "alpha", 0f, 1f)).after(growth1ObjectAnimator);
        growth1and2Animator.setDuration(1500);
        growth1and2Animator.start();

        // growth 3-4
        AnimatorSet growth3and4Animator = new AnimatorSet();
        // Same chaining with 2 s per step after a 2.5 s delay: growth 3 fades in over 2.5–4.5 s
        // and growth 4 over 4.5–6.5 s.
        ObjectAnimator growth3ObjectAnimator = ObjectAnimator.ofFloat(GROWTH3ImgVw, "alpha", 0f, 1f);
        growth3and4Animator.play(ObjectAnimator.ofFloat(GROWTH4ImgVw, "alpha", 0f, 1f)).after(growth3ObjectAnimator);
        growth3and4Animator.setDuration(2000);
        growth3and4Animator.setStartDelay(2500);
        growth3and4Animator.start();

        // growth 1-4 disappear and child appears
        AnimatorSet growth3and4outand1and2inAnimator = new AnimatorSet();
        ObjectAnimator growth3half1 = ObjectAnimator.ofFloat(GROWTH3ImgVw,
                "alpha", 1f,0f );
        ObjectAnimator growth4half1 = ObjectAnimator.ofFloat(GROWTH4ImgVw,
                "alpha", 1f, 0f);
        // Targets GROWTH2ImgVw, and the next animator targets GROWTH1ImgVw, so together with the
        // two above all four growth images fade out.
        ObjectAnimator growth1half1 = ObjectAnimator.ofFloat(GROWTH2ImgVw,
                "alpha", 1f,0f);
        ObjectAnimator growth2half1 = ObjectAnimator.ofFloat(GROWTH1ImgVw,
                "alpha", 1f, 0f);
        ObjectAnimator ultraChlInAnimator = ObjectAnimator.ofFloat
                (GROWTHCHILDImgVw, "alpha", 0f, 1f);
        // with() links all five, so the four fade-outs and the child fade-in run together from 7.5
        // s to 8.5 s, one second after growth 4 finished.
        growth3and4outand1and2inAnimator.play
                (growth4half1).with(growth1half1).with(growth3half1).with(growth2half1).with(ultraChlInAnimator);
        growth3and4outand1and2inAnimator.setDuration(1000);
        growth3and4outand1and2inAnimator.setStartDelay(7500);
        growth3and4outand1and2inAnimator.start();

        AnimatorSet GROWTH5in = new AnimatorSet();
        ObjectAnimator iLBodyPartsImgVwIN = ObjectAnimator.ofFloat
                (GROWTHAdultImgVw, "alpha", 0f, 1f);
        // The adult image fades in over 8–9 s, overlapping the second half of the child fade-in.
        GROWTH5in.play(iLBodyPartsImgVwIN);
        GROWTH5in.setDuration(1000);
        GROWTH5in.setStartDelay(8000);
        GROWTH5in.start();

        AnimatorSet humanBeingsTxtAnimator = new AnimatorSet();
        // Two play calls with no ordering between them start together: the label fades in and
        // moves on Y from the scaled 200 to the scaled 230 position over 8–8.5 s.
        humanBeingsTxtAnimator.play(ObjectAnimator.ofFloat
                (humanTxtVw, "alpha", 0f, 1f));
        humanBeingsTxtAnimator.play(ObjectAnimator.ofFloat
                (humanTxtVw, "Y", MkWidgetUtil.getDpAsPerResolutionX(200),
                        MkWidgetUtil.getDpAsPerResolutionX(230)));
        humanBeingsTxtAnimator.setDuration(500);
        humanBeingsTxtAnimator.setStartDelay(8000);
        humanBeingsTxtAnimator.start();

        AnimatorSet undergoesTxtAnimator = new AnimatorSet();
        undergoesTxtAnimator.play(ObjectAnimator.ofFloat
                (undergoesTxtVw, "alpha", 0f, 1f));
        // Y runs from 310 to 280, so this label rises while the one above drops; both use the same
        // 8 s delay and 0.5 s duration.
        undergoesTxtAnimator.play(ObjectAnimator.ofFloat
                (undergoesTxtVw, "Y", MkWidgetUtil.getDpAsPerResolutionX(310),
                        MkWidgetUtil.getDpAsPerResolutionX(280)));
        undergoesTxtAnimator.setDuration(500);
        undergoesTxtAnimator.setStartDelay(8000);
        undergoesTxtAnimator.start();

        // screenListener is a single static slot, so building this screen replaces whatever
        // listener was there; on destroy it releases the main player through MediaHelper.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        };

        // currentTrack is 0 here, so the first voice track starts along with the animations.
        playAudio();

        MediaHelper.triggerRedraw();
    }

    /**
     * Plays audioFileIds[currentTrack] and, on completion, releases the player, pre-increments the
     * index and recurses. With two ids: track 0 ends, the index becomes 1, 1 < 2 so vo2 plays;
     * then the index becomes 2, 2 is not < 2, and playback stops.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                if (++currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], listener);
    }
}
