/*
 * Builds a two-frame animated screen from an inflated layout and plays a fixed list of audio
 * tracks over it. The constructor looks up the child views, loads their bitmaps through
 * MediaHelper and sets each view's starting alpha and position. It then schedules every fade and
 * slide at once, each with its own start delay counted from construction, so the whole timeline
 * runs without further calls. Audio playback chains itself: each track's completion listener
 * advances the shared currentTrack index and starts the next track.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView7 extends MSView {
    public Context context;

    /**
     * Track ids played in array order, one after another. The chain stops once the index passes
     * the last entry, so with three ids exactly three tracks play.
     */
    public static String[] audioFileIds = { "cbse_g08_s02_l13_t02_sc07_7a_01",
    "cbse_g08_s02_l13_t02_sc07", "cbse_g08_s02_l13_t02_sc07_7b_01" };
    /**
     * Index into audioFileIds of the track now playing. It starts at 0 and is advanced only by the
     * completion listener in playAudio.
     */
    public int currentTrack = 0;
    public RelativeLayout frame1REL07;
    public RelativeLayout frame2REL07;
    public RelativeLayout txtREL07;

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
    public ImageView LINESC07;
    public TextView loudsoundTxtVwsc07;
    public TextView softsoundTxtVwsc07;
    public TextView smallAmpTxtVwsc07;
    public TextView largeAmpTxtVwsc07;
    public ImageView smallAmpImgVw;
    public ImageView largeAmpImgVw;
    public ImageView soundsourceImgVw;
    public ImageView soundsource2ImgVw;

    public ImageView LamplitudeF2sc07;
    public ImageView arrowImgVw;
    public ImageView arrow2ImgVw;
    public ImageView soundsourceF2ImgVw;
    public ImageView soundsource2F2ImgVw;
    public TextView softsoundF2TxtVwsc07;
    public TextView loudsoundf2TxtVwsc07;

    public ImageView fingershortStringImgVw;
    public ImageView fingerLongStringImgVw;
    public ImageView shortStringBarImgVw;
    public ImageView LongStringBArImgVw;
    public ImageView shortStringImgVw;
    public ImageView LongStringImgVw;
    /**
     * Holds only the set created by the latest runAnimationTrans call, because each call
     * overwrites it. animI07 below does the same for runAnimationFade.
     */
    public AnimatorSet animTrans07;
    public AnimatorSet animI07;

    public CustomView7(Context context) {
        super(context);
        this.context = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l13_t02_sc07a, null);
        this.addView(rootContainer);
        frame1REL07 = (RelativeLayout) rootContainer
                .findViewById(R.id.relframe1soundsc07);
        frame2REL07 = (RelativeLayout) rootContainer
                .findViewById(R.id.relframe2soundsc07);
        txtREL07 = (RelativeLayout) rootContainer
                .findViewById(R.id.reltxtsc07);
        // The second frame starts invisible and fades in at 16 s. The text panel starts far below
        // and slides up at 25 s.
        frame2REL07.setAlpha(0);
        txtREL07.setY(1000);

        softsoundTxtVwsc07 = (TextView) frame1REL07
                .findViewById(R.id.txtvsoftSoundc07);
        loudsoundTxtVwsc07 = (TextView) frame1REL07
                .findViewById(R.id.txtvhardsoundc07);
        largeAmpTxtVwsc07 = (TextView) frame1REL07
                .findViewById(R.id.txtvLargAmplitudec07);
        smallAmpTxtVwsc07 = (TextView) frame1REL07
                .findViewById(R.id.txtvsmallAmplitudec07);

        soundsourceImgVw = (ImageView) frame1REL07
                .findViewById(R.id.ivSOUNDSOURCEsc07);
        soundsourceImgVw.setImageBitmap(MediaHelper
                .loadImage("Loud sound"));
        soundsource2ImgVw = (ImageView) frame1REL07
                .findViewById(R.id.ivSOUND2Srcsc07);
        soundsource2ImgVw.setImageBitmap(MediaHelper
                .loadImage("Soft sound"));
        // These three views start transparent and fade in later: the large amplitude text at 3.5
        // s, the other two at 5 s.
        largeAmpTxtVwsc07.setAlpha(0);
        loudsoundTxtVwsc07.setAlpha(0);
        soundsourceImgVw.setAlpha(0);
        LINESC07 = (ImageView) frame1REL07.findViewById(R.id.ivLINESC07);

        smallAmpImgVw = (ImageView) frame1REL07
                .findViewById(R.id.ivSMALLAMPLITUDEsc07);
        smallAmpImgVw.setImageBitmap(MediaHelper
                .loadImage("t2_06_02"));
        largeAmpImgVw = (ImageView) frame1REL07
                .findViewById(R.id.ivLARGEAMPLITUDEsc07);
        largeAmpImgVw.setImageBitmap(MediaHelper
                .loadImage("t2_06_01"));

        LamplitudeF2sc07 = (ImageView) frame2REL07
                .findViewById(R.id.ivLamplitudesc07);
        LamplitudeF2sc07.setImageBitmap(MediaHelper
                .loadImage("t2_08_01"));
        arrowImgVw = (ImageView) frame2REL07
                .findViewById(R.id.ivARROW2sc07);
        arrowImgVw.setImageBitmap(MediaHelper.loadImage("t2_08_03"));
        arrow2ImgVw = (ImageView) frame2REL07
                .findViewById(R.id.ivARROWSC07);
        arrow2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_08_04"));

        soundsource2F2ImgVw = (ImageView) frame2REL07
                .findViewById(R.id.ivSOUND2SrcF2sc07);
        soundsource2F2ImgVw.setImageBitmap(MediaHelper
                .loadImage("Soft sound"));
        soundsourceF2ImgVw = (ImageView) frame2REL07
                .findViewById(R.id.ivSOUNDSOURCEF2sc07);
        soundsourceF2ImgVw.setImageBitmap(MediaHelper
                .loadImage("Loud sound"));

        softsoundF2TxtVwsc07 = (TextView) frame2REL07
                .findViewById(R.id.txtvsoftSoundF2sc07);
        loudsoundf2TxtVwsc07 = (TextView) frame2REL07
                .findViewById(R.id.txtvLOUDsoundF2sc07);

        soundsource2F2ImgVw.setAlpha(0);
        soundsourceF2ImgVw.setAlpha(0);
        softsoundF2TxtVwsc07.setAlpha(0);
        loudsoundf2TxtVwsc07.setAlpha(0);
        arrowImgVw.setAlpha(0);
        arrow2ImgVw.setAlpha(0);

        // Park the second-phase views off screen until they slide in
        largeAmpImgVw.setX(1200);
        LINESC07.setX(1200);
        soundsource2ImgVw.setX(1200);
        softsoundTxtVwsc07.setX(1200);
        smallAmpTxtVwsc07.setX(1200);

        // These positions match the start values of the slides scheduled below, so the views do
        // not jump when their slides begin.
        smallAmpImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(260));
        loudsoundTxtVwsc07.setX(MkWidgetUtil.getDpAsPerResolutionX(430));
        soundsourceImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(370));
        largeAmpTxtVwsc07.setX(MkWidgetUtil.getDpAsPerResolutionX(380));
        // Each call starts its own set immediately, so every delay counts from construction. For
        // example, the 500 ms fade with a 5000 ms delay runs from 5.0 s to 5.5 s.
        runAnimationFade(soundsourceImgVw, 0, 1, 500, 5000);
        runAnimationFade(loudsoundTxtVwsc07, 0, 1, 500, 5000);
        runAnimationFade(largeAmpTxtVwsc07, 0, 1, 1000, 3500);
        // At 9 s this group shifts left together. The loud source goes from scaled 370 to 150, a
        // scaled move of 220, and the other three views move by about the same amount.
        runAnimationTrans(soundsourceImgVw, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(370),
                MkWidgetUtil.getDpAsPerResolutionX(150));
        runAnimationTrans(loudsoundTxtVwsc07, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(430),
                MkWidgetUtil.getDpAsPerResolutionX(210));
        runAnimationTrans(largeAmpTxtVwsc07, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(380),
                MkWidgetUtil.getDpAsPerResolutionX(165));
        runAnimationTrans(smallAmpImgVw, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(260),
                MkWidgetUtil.getDpAsPerResolutionX(40));

        // Views parked off to the right slide in one after another: the lines and large amplitude
        // image at 9 s, the small amplitude text at 10 s, and the soft source with its label at 12
        // s.
        runAnimationTrans(LINESC07, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(1200),
                MkWidgetUtil.getDpAsPerResolutionX(476));
        runAnimationTrans(soundsource2ImgVw, "x", 500, 12000,
                MkWidgetUtil.getDpAsPerResolutionX(1200),
                MkWidgetUtil.getDpAsPerResolutionX(625));
        runAnimationTrans(softsoundTxtVwsc07, "x", 500, 12000,
                MkWidgetUtil.getDpAsPerResolutionX(1200),
                MkWidgetUtil.getDpAsPerResolutionX(685));
        runAnimationTrans(smallAmpTxtVwsc07, "x", 500, 10000,
                MkWidgetUtil.getDpAsPerResolutionX(1200),
                MkWidgetUtil.getDpAsPerResolutionX(640));
        runAnimationTrans(largeAmpImgVw, "x", 500, 9000,
                MkWidgetUtil.getDpAsPerResolutionX(1200),
                MkWidgetUtil.getDpAsPerResolutionX(520));
        // Cross-fade between the frames. Frame one fades out from 15 s to 16 s, and frame two
        // starts fading in exactly when that ends.
        runAnimationFade(frame1REL07, 1, 0, 1000, 15000);
        runAnimationFade(frame2REL07, 0, 1, 1000, 16000);
        runAnimationFade(arrow2ImgVw, 0, 1, 1000, 17000);
        runAnimationFade(soundsource2F2ImgVw, 0, 1, 1000, 17000);
        runAnimationFade(softsoundF2TxtVwsc07, 0, 1, 1000, 17000);

        // The soft source and its label drift left by a scaled 35 while fading in at 17 s.
        runAnimationTrans(soundsource2F2ImgVw, "x", 500, 17000,
                MkWidgetUtil.getDpAsPerResolutionX(635),
                MkWidgetUtil.getDpAsPerResolutionX(600));
        runAnimationTrans(softsoundF2TxtVwsc07, "x", 500, 17000,
                MkWidgetUtil.getDpAsPerResolutionX(695),
                MkWidgetUtil.getDpAsPerResolutionX(660));

        runAnimationFade(arrowImgVw, 0, 1, 1000, 18000);
        runAnimationFade(soundsourceF2ImgVw, 0, 1, 1000, 18000);
        runAnimationFade(loudsoundf2TxtVwsc07, 0, 1, 1000, 18000);
        // One second later the loud source and its label appear, drifting right by a scaled 40 and
        // 30.
        runAnimationTrans(soundsourceF2ImgVw, "x", 500, 18000,
                MkWidgetUtil.getDpAsPerResolutionX(170),
                MkWidgetUtil.getDpAsPerResolutionX(210));
        runAnimationTrans(loudsoundf2TxtVwsc07, "x", 500, 18000,
                MkWidgetUtil.getDpAsPerResolutionX(240),
                MkWidgetUtil.getDpAsPerResolutionX(270));

        // The final text panel fades in while rising from scaled 1000 to 450 on y. The y values
        // are also scaled with getDpAsPerResolutionX.
        runAnimationFade(txtREL07, 0, 1, 500, 25000);
        runAnimationTrans(txtREL07, "y", 500, 25000,
                MkWidgetUtil.getDpAsPerResolutionX(1000),
                MkWidgetUtil.getDpAsPerResolutionX(450));

        // Registers a callback so the main player is released when MediaHelper reports that the
        // screen is destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        // Playback starts last, after the destroy listener is in place, and begins at track 0.
        playAudio();
    }

    /**
	 * Play audio.
	 */
	private void playAudio() {
		// Each call plays audioFileIds[currentTrack]. The next call comes from this listener after
		// the track finishes, so the chain runs through callbacks, not a loop.
		MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				// The player is released before the next track starts. After the third track,
				// currentTrack becomes 3, which fails the bound check, so nothing more plays.
				MediaHelper.releaseMainPlayer();
				currentTrack ++;
				if (currentTrack < audioFileIds.length) {
					playAudio();
				}
			}
		};
		MediaHelper.playMusic(audioFileIds[currentTrack],
				onCompletionListener);
	}

    /**
     * Cancels only the two most recently created sets, since every run call replaces these fields.
     * Both fields are set by the time the constructor returns, because it calls both helpers.
     */
    public void clearMyAnimation() {
        animTrans07.cancel();
        animI07.cancel();

    }

    /**
     * Creates a new AnimatorSet that animates alpha from a to b over duration ms after a delay of
     * delays ms, starts it, and stores it in animI07.
     */
    public void runAnimationFade(View obj, float a, float b, int duration,
            int delays) {
        animI07 = new AnimatorSet();
        ObjectAnimator mov = ObjectAnimator.ofFloat(obj, "alpha", a, b);
        animI07.play(mov);
        animI07.setDuration(duration);
        animI07.setStartDelay(delays);
        animI07.start();

    }

    /**
     * Same pattern as runAnimationFade, but it animates the named float property, which is "x" or
     * "y" here, from a to b. It stores the set in animTrans07.
     */
    public void runAnimationTrans(View obj, String value, int duration,
            int delays, float a, float b) {

        animTrans07 = new AnimatorSet();
        ObjectAnimator mov = ObjectAnimator.ofFloat(obj, value, a, b);
        animTrans07.play(mov);
        animTrans07.setDuration(duration);
        animTrans07.setStartDelay(delays);
        animTrans07.start();

    }

}
