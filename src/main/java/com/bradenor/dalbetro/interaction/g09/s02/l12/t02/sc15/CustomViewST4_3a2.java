/*
 * Builds a two-frame lesson screen about sound. On the first frame the learner picks one of four
 * topics: loudness, pitch, quality or intensity. The screen then cross-fades to a second frame,
 * where that topic's panel opens and the other topics can be browsed. The constructor inflates the
 * layout, caches view references, loads images and chains two narration clips, and it arms the
 * first-frame topics only after the second clip finishes. One listener class dispatches on view
 * id: a first-frame tap records a flag and calls changeFrames, which swaps frames and clicks the
 * matching second-frame topic; a second-frame topic tap calls checkLastAnim to fade out the open
 * panel before fading in its own; a sample tap swaps a graph image, caption and sound. Boolean
 * fields shared by all of these track which panel is open and whether a sample in it was already
 * chosen, and runAnimationFade performs every alpha transition, optionally changing visibility.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc15;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Every field is public and shared by the constructor, changeFrames, checkLastAnim and the inner
 * listener, which reads and writes them directly rather than through parameters.
 */
public class CustomViewST4_3a2 extends MSView {
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
    /**
     * Becomes true only when a fade started with visval 4 reaches its end.
     */
    public boolean loudlyAudCheck;
    /**
     * Each flag records that a sample in the open panel was already tapped: soft or loud, low or
     * high pitch, or an instrument. While it is true, further sample taps only swap the graph and
     * caption instead of fading them in again. checkLastAnim clears the flag when the panel
     * closes, so reopening the panel fades its graph in anew.
     */
    public boolean LoudnessAbool=false, pitchAbool=false, qualityAbool=false;
    public RelativeLayout frame1T4_3aRel, frame2T4_3aRel, loudnessRel, PitchRel, QualityRel, IntensityREl, micHighpitcht4_3aRel,
            micLowpitcht4_3aRel, micSoftlyt4_3aRel, micLoudlyt4_3aRel, fluteRel, HarmoniumRel, SaxophnRel;
    public boolean highAudCheck, lowAudCheck = false, softlyAudCheck = false;
    public TextView startSpeakingTxtVw, loudnessF1TxtVw, pitchF1TxtVw, qualityF1TxtVw, intensityF1TxtVw, loudnessF2TxtVw, pitchF2TxtVw, qualityF2TxtVw, intensityF2TxtVw, soundintensityTxtVw, ItisRateTxtVw, QualityTxtVw, botQualityTxtVw, botPitchTxtVw, botLoudnessTxtVw;
    /**
     * Flags without a 2 (loud1bool, pitchbool, qualitybool, intensitybool) record the first-frame
     * choice and tell changeFrames which second-frame topic to click. Flags with a 2 mark the
     * panel currently open on the second frame; checkLastAnim reads them to decide what to fade
     * out and then clears all four.
     */
    public boolean loud1bool = false, loud2bool = false, pitchbool = false, pitch2bool = false, qualitybool = false, quality2bool = false, intensitybool = false, intensity2bool = false;
    public ImageView micSpeakLoudlyImgVw, miclowpitcht4_3a, micloudlyt4_3a, soundSrcImgVw, botshadqualityImgVw, botshadPitchImgVw, graphPitchImgVw, graphQualityImgVw, graphLoudnessImgVw, botshadLoudnessImgVw, micsoftlyt4_3a, micsoftlypitcht4_3a, Harmoniumt4_3a;

    public CustomViewST4_3a2(Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached with addView, so every findViewById below
        // searches inside this one inflated tree.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l12_t04_3a, null);
        addView(rootcontainer);

        // The F1 text views are the topic choices armed once the narration ends; the F2 ones are
        // armed by changeFrames. Both sets are listed in the order loudness, pitch, quality,
        // intensity.
        frame1T4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.relframe1T4_3a);
        frame2T4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.relframe2T4_3a);
        loudnessF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapLoudness1t4_3a);
        pitchF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapPitcht4_3a);
        qualityF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapQuality1t4_3a);
        intensityF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapIntensityt4_3a);

        loudnessF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapLoudnessRtt4_3a);
        pitchF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapPitchRtt4_3a);
        qualityF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapQualityRt1t4_3a);
        intensityF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapIntensityRtt4_3a);

        micSpeakLoudlyImgVw = (ImageView) rootcontainer.findViewById(R.id.ivmicspeakt4_3a);
        miclowpitcht4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmiclowpitcht4_3a);
        micloudlyt4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicloudlyt4_3a);
        // These per-topic panels are faded in by the second-frame topic cases and faded out by
        // checkLastAnim, which addresses their children by fixed index, so reordering children in
        // the layout changes what gets faded.
        loudnessRel = (RelativeLayout) rootcontainer.findViewById(R.id.relloudnessleftT4_3a);
        PitchRel = (RelativeLayout) rootcontainer.findViewById(R.id.relpitchleftT4_3a);
        QualityRel = (RelativeLayout) rootcontainer.findViewById(R.id.relqualityleftT4_3a);
        IntensityREl = (RelativeLayout) rootcontainer.findViewById(R.id.relintensityleftT4_3a);
        // Instrument buttons of the quality panel; each tap swaps graphQualityImgVw's picture and
        // plays that instrument's clip.
        fluteRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapflutet4_3a);
        HarmoniumRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapHarmoniumt4_3a);
        SaxophnRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapSaxophonet4_3a);


        ItisRateTxtVw = (TextView) rootcontainer.findViewById(R.id.tvitisrateT4_3a);
        soundintensityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvsoundintensityt4_3a);

        soundSrcImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsoundsrct4_3a);


        // Quality graph, its shadow and its caption, faded in on the first instrument tap;
        // QualityTxtVw is the text shown while no instrument has been picked yet.
        graphQualityImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphqualityt4_3a);
        botshadqualityImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackqualityt3);
        micsoftlyt4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicsoftlyt4_3a);
        botQualityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotqualityt4_3a);
        QualityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextqualityt4_3a);

        // The low and high pitch rows are faded in and out on their own, next to PitchRel, in both
        // directions.
        micHighpitcht4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicHighpitcht4_3a);
        micLowpitcht4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmiclowpitcht4_3a);
        graphPitchImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphpitcht4_3a);
        botshadPitchImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackpitcht4_3a);
        botPitchTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotpitcht4_3a);


        // The soft and loud rows are faded in together with loudnessRel, but when loudness closes,
        // checkLastAnim fades only loudnessRel and its children, not these two rows.
        micSoftlyt4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicsoftlyt4_3a);
        micLoudlyt4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicloudlyt4_3a);
        graphLoudnessImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphtLoudnesst4_3a);
        botshadLoudnessImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackloudnesstextt4_3a);
        botLoudnessTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotloudnesst4_3a);

        micsoftlypitcht4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicsoftlypitcht4_3a);
        Harmoniumt4_3a = (ImageView) rootcontainer.findViewById(R.id.ivHarmoniumt4_3a);

        // Initial bitmaps. All three graph views start with the same image, and sample taps later
        // replace it with loadJpgBitmap images.
        graphPitchImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
        botshadPitchImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
        miclowpitcht4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
        micsoftlypitcht4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));

        graphLoudnessImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
        botshadLoudnessImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
        micloudlyt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
        micsoftlyt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
        Harmoniumt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_6"));

        graphQualityImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
        soundSrcImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_8"));
        micSpeakLoudlyImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));

        // The first-frame options become tappable only after both intro clips have played
        MediaHelper.playMusic("cbse_g09_s02_l12_4_3a1", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Started inside the first clip's completion callback, so if that callback never
                // runs, the second clip never plays and the first-frame topics stay unarmed.
                MediaHelper.playMusic("cbse_g09_s02_l12_4_3a1n", new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // All four topics get listeners at this point.
                        loudnessF1TxtVw.setOnClickListener(new MyClickListener());
                        pitchF1TxtVw.setOnClickListener(new MyClickListener());
                        qualityF1TxtVw.setOnClickListener(new MyClickListener());
                        intensityF1TxtVw.setOnClickListener(new MyClickListener());
                    }
                });
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Called from a first-frame topic tap after that tap has set its flag. Frame 1 fades out over
     * 500 ms after a 500 ms delay and becomes GONE at about 1000 ms. Frame 2 is made visible at
     * alpha 0 at once and fades in over the same window.
     */
    private void changeFrames() {
        runAnimationFade(frame1T4_3aRel, 1, 0, 500, 500, 1);
        runAnimationFade(frame2T4_3aRel, 0, 1, 500, 500, 2);

        // Disarming every first-frame choice means only one first-frame tap ever reaches this
        // method, so exactly one of the flags tested below is true.
        loudnessF1TxtVw.setOnClickListener(null);
        pitchF1TxtVw.setOnClickListener(null);
        qualityF1TxtVw.setOnClickListener(null);
        intensityF1TxtVw.setOnClickListener(null);

        // The second-frame topics are armed before the programmatic click below, because
        // performClick only runs a listener that is already set.
        loudnessF2TxtVw.setOnClickListener(new MyClickListener());
        pitchF2TxtVw.setOnClickListener(new MyClickListener());
        qualityF2TxtVw.setOnClickListener(new MyClickListener());
        intensityF2TxtVw.setOnClickListener(new MyClickListener());


        // performClick runs MyClickListener synchronously, so the matching second-frame case
        // (checkLastAnim, panel fade-in, audio) finishes before the first-frame case that called
        // changeFrames continues. For example, tapping pitch on frame 1 sets pitchbool, and here
        // pitchF2TxtVw's case opens PitchRel along with its low and high rows.
        if (loud1bool) {
            loudnessF2TxtVw.performClick();
        }
        if (intensitybool) {
            intensityF2TxtVw.performClick();
        }
        if (qualitybool) {
            qualityF2TxtVw.performClick();
        }
        if (pitchbool) {
            pitchF2TxtVw.performClick();
        }
    }

    // Fades out the panel of the previously selected topic on the second frame
    private void checkLastAnim() {

        // This must run before the caller sets its own 2-flag: it uses the 2-flags to find the
        // open panel, so calling it afterwards would fade out the panel about to be shown. Every
        // fade-out here lasts 500 ms after a 100 ms delay, so the old panel is GONE at about 600
        // ms, just as a new panel's 100 ms fade-in that started at 500 ms completes.
        if (loud2bool) {
            // Children are faded only if a sample was chosen, and with visval 0, which leaves them
            // visible but at alpha 0; the next first sample tap fades them back in from 0. The
            // loop starts at index 1, so child 0 is not faded here.
            if (LoudnessAbool == true) {
                for (int i = 1; i < loudnessRel.getChildCount(); i++) {
                    runAnimationFade(loudnessRel.getChildAt(i), 1, 0, 500, 100, 0);
                }
            }
            runAnimationFade(loudnessRel, 1, 0, 500, 100, 1);
            LoudnessAbool = false;
        }
        if (pitch2bool) {


            // Only children 1 and 2 of PitchRel are faded, a fixed range that does not depend on
            // the child count.
            if (pitchAbool == true) {
                for (int i = 1; i < 3; i++) {
                    runAnimationFade(PitchRel.getChildAt(i), 1, 0, 500, 100, 0);

                }
            }

            // The low and high pitch rows are hidden here together with PitchRel, matching the
            // separate fade-ins in the pitch case.
            runAnimationFade(PitchRel, 1, 0, 500, 100, 1);
            runAnimationFade(micHighpitcht4_3aRel, 1, 0, 500, 100, 1);
            runAnimationFade(micLowpitcht4_3aRel, 1, 0, 500, 100, 1);

            pitchAbool = false;

        }
        if (quality2bool) {

            // Children 0 to 2 are faded here. QualityTxtVw is faded out below in either case; if
            // an instrument tap already hid it, it simply ends GONE again.
            if (qualityAbool == true) {

                for (int i = 0; i < 3; i++) {
                    runAnimationFade(QualityRel.getChildAt(i), 1, 0, 500, 100, 0);

                }
            }
            runAnimationFade(QualityRel, 1, 0, 500, 100, 1);
            runAnimationFade(fluteRel, 1, 0, 500, 100, 1);
            runAnimationFade(HarmoniumRel, 1, 0, 500, 100, 1);
            runAnimationFade(SaxophnRel, 1, 0, 500, 100, 1);

            runAnimationFade(QualityTxtVw, 1, 0, 500, 100, 1);

            qualityAbool = false;
        }
        // Intensity has no sample flag, so all of its children are faded with visval 0 every time
        // it closes, before the panel itself becomes GONE.
        if (intensity2bool) {
            for (int i = 0; i < IntensityREl.getChildCount(); i++) {
                runAnimationFade(IntensityREl.getChildAt(i), 1, 0, 500, 100, 0);

            }
            runAnimationFade(IntensityREl, 1, 0, 500, 100, 1);

        }


        // With all four flags cleared, no panel counts as open until the caller sets its own flag.
        intensity2bool = false;
        quality2bool = false;
        pitch2bool = false;
        loud2bool = false;
    }


    // visval: 2 shows the view before fading, 1 hides it when done, 4 hides it and sets loudlyAudCheck
    public void runAnimationFade(final View v, final float initialval, final float finalval, int duration, int delay, final int visval) {
        // Values other than 1, 2 and 4, such as 0, change only alpha. For visval 2, the view
        // becomes VISIBLE at once with alpha 0, so a view left GONE or transparent by an earlier
        // fade starts from invisible. The animator then moves alpha from initialval to finalval
        // once the delay has passed.
        if (visval == 2) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0f);
        }
        // Each call builds a new set and keeps no reference to it, so an earlier fade still
        // running on the same view is not cancelled, and both keep writing alpha until they end.
        AnimatorSet AniInto = new AnimatorSet();

        AniInto.play(ObjectAnimator.ofFloat(v, "alpha", initialval, finalval));

        // Both values are in milliseconds; for example, duration 500 with delay 100 ends about 600
        // ms after the call.
        AniInto.setDuration(duration);
        AniInto.setStartDelay(delay);
        AniInto.start();
        // The listener is attached after start(); every call here passes a nonzero delay, so the
        // end is reported later and still reaches this listener.
        AniInto.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // visval 1 makes the view GONE only after the fade, so it keeps its layout space
                // while fading out; visval 2 and 0 leave visibility as it is.
                if (visval == 1)
                    v.setVisibility(View.GONE);
                if (visval == 4) {
                    v.setVisibility(View.GONE);
                    loudlyAudCheck = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });


    }


    /**
     * Dispatches on the tapped view's id across first-frame topics, second-frame topics,
     * instrument buttons and the loudness and pitch sample rows. Every instance works on the outer
     * fields, so a fresh instance behaves the same as a reused one. Cases ending in break play
     * audid at the end; cases ending in return play their own clip or none.
     */
    public class MyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Stays null only on the default path, which returns; every case that breaks sets it
            // before the shared playAudio call.
            String audid = null;
            switch (id) {
                case R.id.tvtapLoudness1t4_3a:
                    // The selected topic gets a #ff6e2d background and white text, and the others
                    // get white backgrounds. Second-frame cases use the same scheme and also
                    // colour unselected text #f18652.
                    loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));

                    loudnessF1TxtVw.setOnClickListener(null);

                    loudnessF1TxtVw.setTextColor(Color.WHITE);
                    // Set before changeFrames, which reads it to decide which second-frame topic
                    // to click.
                    loud1bool = true;
                    changeFrames();
                    audid = "cbse_g09_s02_l12_4_3a2";
                    break;

                case R.id.tvtapPitcht4_3a:
                    pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));

                    pitchF1TxtVw.setTextColor(Color.WHITE);
                    pitchbool = true;
                    pitchF1TxtVw.setOnClickListener(null);
                    changeFrames();
                    audid = "cbse_g09_s02_l12_4_3a3";
                    break;

                case R.id.tvtapQuality1t4_3a:
                    qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));

                    qualityF1TxtVw.setTextColor(Color.WHITE);
                    qualitybool = true;
                    qualityF1TxtVw.setOnClickListener(null);
                    changeFrames();
                    audid = "cbse_g09_s02_l12_4_3a4";
                    break;
                case R.id.tvtapIntensityt4_3a:
                    intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Returns without a clip of its own; the second-frame intensity case, run from
                    // within changeFrames, plays its clip through that nested listener call.
                    intensityF1TxtVw.setTextColor(Color.WHITE);
                    intensitybool = true;
                    changeFrames();
                    intensityF1TxtVw.setOnClickListener(null);
                    return;
                case R.id.tvtapLoudnessRtt4_3a:
                    // Removing this row's listener keeps the open topic from being entered again;
                    // the pitch and quality rows are re-armed because their own cases disarm them.
                    checkLastAnim();
                    loudnessF2TxtVw.setOnClickListener(null);

                    qualityF2TxtVw.setOnClickListener(new MyClickListener());
                    pitchF2TxtVw.setOnClickListener(new MyClickListener());

                    loud2bool = true;
                    loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setOnClickListener(null);

                    loudnessF2TxtVw.setTextColor(Color.WHITE);

                    pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    loudnessF2TxtVw.setTextColor(Color.WHITE);

                    // The panel and both rows fade in over 100 ms after 500 ms, finishing as
                    // checkLastAnim's fade-out of the previous panel ends at 600 ms. The rows
                    // restart at #ff9944 with listeners, so no sample looks chosen. LoudnessAbool
                    // is false on every entry, either initially or cleared when loudness last
                    // closed, so the first sample tap fades the graph in.
                    runAnimationFade(loudnessRel, 0, 1, 100, 500, 2);
                    runAnimationFade(micLoudlyt4_3aRel, 0, 1, 100, 500, 2);
                    runAnimationFade(micSoftlyt4_3aRel, 0, 1, 100, 500, 2);
                    micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    micLoudlyt4_3aRel.setOnClickListener(new MyClickListener());
                    micSoftlyt4_3aRel.setOnClickListener(new MyClickListener());
                    audid = "cbse_g09_s02_l12_4_3a2";
                    break;
                case R.id.tvtapPitchRtt4_3a:

                    // Same pattern as loudness, except that this case plays its clip directly and
                    // returns, so audid is not used.
                    pitchF2TxtVw.setOnClickListener(null);

                    loudnessF2TxtVw.setOnClickListener(new MyClickListener());
                    qualityF2TxtVw.setOnClickListener(new MyClickListener());
                    checkLastAnim();
                    pitch2bool = true;
                    pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    pitchF2TxtVw.setTextColor(Color.WHITE);
                    runAnimationFade(PitchRel, 0, 1, 100, 500, 2);
                    runAnimationFade(micLowpitcht4_3aRel, 0, 1, 100, 500, 2);
                    runAnimationFade(micHighpitcht4_3aRel, 0, 1, 100, 500, 2);
                    micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    micLowpitcht4_3aRel.setOnClickListener(new MyClickListener());
                    micHighpitcht4_3aRel.setOnClickListener(new MyClickListener());
                    MediaHelper.playAudio("cbse_g09_s02_l12_4_3a3");
                    return;
                case R.id.tvtapQualityRt1t4_3a:
                    qualityF2TxtVw.setOnClickListener(null);
                    loudnessF2TxtVw.setOnClickListener(new MyClickListener());
                    pitchF2TxtVw.setOnClickListener(new MyClickListener());
                    checkLastAnim();
                    quality2bool = true;
                    qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    qualityF2TxtVw.setTextColor(Color.WHITE);
                    // The panel and instrument buttons fade in between 500 and 600 ms.
                    // QualityTxtVw fades in over 500 ms starting at 400 ms, so it is fully shown
                    // at about 900 ms, and the first instrument tap fades it out again.
                    runAnimationFade(QualityRel, 0, 1, 100, 500, 2);
                    runAnimationFade(fluteRel, 0, 1, 100, 500, 2);
                    runAnimationFade(HarmoniumRel, 0, 1, 100, 500, 2);
                    runAnimationFade(SaxophnRel, 0, 1, 100, 500, 2);


                    runAnimationFade(QualityTxtVw, 0, 1, 500, 400, 2);
                    fluteRel.setOnClickListener(new MyClickListener());
                    HarmoniumRel.setOnClickListener(new MyClickListener());
                    SaxophnRel.setOnClickListener(new MyClickListener());
                    HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));
                    MediaHelper.playAudio("cbse_g09_s02_l12_4_3a4");
                    return;
                // Re-arms the other three topics. The sound source and intensity text fade in from
                // 1000 ms and the rate text from 1200 ms, each over 500 ms, so the rate text
                // finishes last, at about 1700 ms. Its clip is played through audid by the shared
                // call at the end.
                case R.id.tvtapIntensityRtt4_3a:
                    loudnessF2TxtVw.setOnClickListener(new MyClickListener());
                    pitchF2TxtVw.setOnClickListener(new MyClickListener());
                    qualityF2TxtVw.setOnClickListener(new MyClickListener());
                    checkLastAnim();
                    intensity2bool = true;
                    intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
                    pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
                    loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
                    intensityF2TxtVw.setTextColor(Color.WHITE);
                    runAnimationFade(IntensityREl, 0, 1, 100, 500, 2);
                    runAnimationFade(soundSrcImgVw, 0, 1, 500, 1000, 2);
                    runAnimationFade(soundintensityTxtVw, 0, 1, 500, 1000, 2);
                    runAnimationFade(ItisRateTxtVw, 0, 1, 500, 1200, 2);

                    audid = "cbse_g09_s02_l12_piano_1";
                    break;


                // The flute, harmonium and saxophone cases share one pattern: the chosen button
                // turns #008967 and is disarmed, while the other two turn #ff9944 and are
                // re-armed. The graph bitmap is swapped before any fade, so the graph first
                // appears with the chosen image. Only the first instrument tap after the panel
                // opens (qualityAbool false) fades in the graph, shadow and caption and fades
                // QualityTxtVw out to GONE; later taps only swap the bitmap and sound.
                case R.id.reltapflutet4_3a:
                    fluteRel.setOnClickListener(null);


                    fluteRel.setBackgroundColor(Color.parseColor("#008967"));

                    HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    HarmoniumRel.setOnClickListener(new MyClickListener());
                    SaxophnRel.setOnClickListener(new MyClickListener());
                    graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_13"));
                    if (!qualityAbool) {
                        runAnimationFade(graphQualityImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadqualityImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botQualityTxtVw, 0, 1, 500, 400, 2);
                        runAnimationFade(QualityTxtVw, 1, 0, 500, 400, 1);
                    }
                    qualityAbool = true;
                    audid="cbse_g09_s02_l12_flute";
                    break;
                case R.id.reltapHarmoniumt4_3a:
                    HarmoniumRel.setBackgroundColor(Color.parseColor("#008967"));

                    fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    HarmoniumRel.setOnClickListener(null);
                    SaxophnRel.setOnClickListener(new MyClickListener());
                    fluteRel.setOnClickListener(new MyClickListener());
                    graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_14"));
                    if (!qualityAbool) {
                        runAnimationFade(graphQualityImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadqualityImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botQualityTxtVw, 0, 1, 500, 400, 2);

                        runAnimationFade(QualityTxtVw, 1, 0, 500, 400, 1);
                    }
                    qualityAbool = true;
                    audid="cbse_g09_s02_l12_harmonium";
                    break;

                case R.id.reltapSaxophonet4_3a:
                    SaxophnRel.setBackgroundColor(Color.parseColor("#008967"));

                    fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    SaxophnRel.setOnClickListener(null);
                    HarmoniumRel.setOnClickListener(new MyClickListener());
                    fluteRel.setOnClickListener(new MyClickListener());
                    graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_15"));
                    if (!qualityAbool) {
                        runAnimationFade(graphQualityImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadqualityImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botQualityTxtVw, 0, 1, 500, 400, 2);

                        runAnimationFade(QualityTxtVw, 1, 0, 500, 400, 1);
                    }
                    qualityAbool = true;
                    audid="cbse_g09_s02_l12_saxophone";
                    break;

                // The soft and loud rows mirror each other in the same pattern as the instruments,
                // and they also rewrite botLoudnessTxtVw; Html.fromHtml renders the <b> part in
                // bold. Each plays its own clip and returns.
                case R.id.reltapmicsoftlyt4_3a:
                    micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#008967"));

                    micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    micSoftlyt4_3aRel.setOnClickListener(null);
                    micLoudlyt4_3aRel.setOnClickListener(new MyClickListener());
                    graphLoudnessImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_10"));
                    botLoudnessTxtVw.setText(Html.fromHtml("Softer sound leads to smaller displacement of molecules, i.e. <b>small amplitude</b>."));
                    if (!LoudnessAbool) {
                        runAnimationFade(graphLoudnessImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadLoudnessImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botLoudnessTxtVw, 0, 1, 500, 400, 2);
                    }
                    MediaHelper.playAudio("cbse_g09_s02_l12_soft_sound");
                    LoudnessAbool = true;
                    return;

                case R.id.reltapmicloudlyt4_3a:
                    micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#008967"));

                    micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    micLoudlyt4_3aRel.setOnClickListener(null);
                    micSoftlyt4_3aRel.setOnClickListener(new MyClickListener());
                    graphLoudnessImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_9"));
                    botLoudnessTxtVw.setText(Html.fromHtml(" Louder sound leads to larger displacement of molecules, i.e. <b>large  amplitude</b>."));
                    MediaHelper.playAudio("cbse_g09_s02_l12_loud_sound1");
                    if (!LoudnessAbool) {
                        runAnimationFade(graphLoudnessImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadLoudnessImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botLoudnessTxtVw, 0, 1, 500, 400, 2);
                    }
                    LoudnessAbool = true;
                    return;

                // The pitch rows follow the same pattern: the graph switches between two images
                // and the caption between low and high frequency text, and pitchAbool gates the
                // first fade-in.
                case R.id.reltapmiclowpitcht4_3a:
                    micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#008967"));

                    micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    micLowpitcht4_3aRel.setOnClickListener(null);
                    micHighpitcht4_3aRel.setOnClickListener(new MyClickListener());
                    graphPitchImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_11"));
                    botPitchTxtVw.setText(Html.fromHtml("Low pitched sound leads to fewer oscillations per unit time, i.e. <b>low frequency</b>."));
                    if (!pitchAbool) {
                        runAnimationFade(graphPitchImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadPitchImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botPitchTxtVw, 0, 1, 500, 400, 2);
                    }

                    MediaHelper.playAudio("cbse_g09_s02_l12_low_pitch");
                    pitchAbool = true;
                    return;

                case R.id.reltapmicHighpitcht4_3a:
                    micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#008967"));

                    micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

                    micHighpitcht4_3aRel.setOnClickListener(null);
                    micLowpitcht4_3aRel.setOnClickListener(new MyClickListener());
                    graphPitchImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_12"));
                    botPitchTxtVw.setText(Html.fromHtml("High pitched sound leads to more  oscillations per unit time, i.e. <b>high frequency.</b>"));
                    if (!pitchAbool) {
                        runAnimationFade(graphPitchImgVw, 0, 1, 500, 300, 2);
                        runAnimationFade(botshadPitchImgVw, 0, 1, 500, 400, 2);
                        runAnimationFade(botPitchTxtVw, 0, 1, 500, 400, 2);
                    }
                    MediaHelper.playAudio("cbse_g09_s02_l12_high_pitch");
                    pitchAbool = true;
                    return;

                // Any other view id returns with no effect.
                default:
                    return;
            }
            // Plays the clip chosen by the breaking cases. For a first-frame topic, this runs only
            // after changeFrames and the nested second-frame case have both returned.
            MediaHelper.playAudio(audid);
        }
    }
}
