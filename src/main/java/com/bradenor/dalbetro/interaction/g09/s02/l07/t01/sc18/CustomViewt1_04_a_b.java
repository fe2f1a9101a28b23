/*
 * Runs a tap-driven sorting exercise in which a name shown in a prompt is carried down a chain of
 * yes/no questions (Eukaryote, Multi, Has, Performs) by tapping arrows. Any choice can be taken
 * back by tapping the matching Done arrow. Each handler moves the name from one question's text
 * view to the next. It also disarms arrows that no longer apply and arms the next ones, so only
 * the current step and its undo respond. A placement that matches the expected name raises
 * correctCounter. When the count reaches that round's threshold, resetOrderForNewText locks the
 * solved answer, loads the next name into the prompt and restores the arrows. Five rounds take the
 * counter from 10 to 15, and then a well-done message fades in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc18;

import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomViewt1_04_a_b extends MSView {
    /**
     * Builds the view tree, binds the view fields and loads the arrow images. The prompt only
     * becomes tappable once the opening narration finishes, which is what starts the first round.
     */
    public CustomViewt1_04_a_b(Context context) {

        super(context);
        inflator = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //inflating xml
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l07_t1_04_a_b, null);
        // The layout is inflated with a null root, so the layout root's own layout params are
        // ignored and addView gives it default params.
        addView(rootcontainer);
        //headertext
        HeaderAnimationClass HAC = new HeaderAnimationClass();
        // The heading and its shadow get the same header animation, so they move together.
        HAC.transObject(findViewById(R.id.heading));   //textview
        HAC.transObject(findViewById(R.id.headingshadow));  //textviewshadow

//declaring arrow
        arrowOneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relarrowt1_04_a_b);
        arrowOneDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relarrowDonet1_04_a_b);
        circletap = (ImageView) rootcontainer.findViewById(R.id.ivCircleTapt1_04_a_b);
        EukaryoteYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesEukaryotearrowt1_04_a_b);
        EukaryoteYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesEukaryoteDonearrowt1_04_a_b);
        EukaryoteNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoEukaryotearrow);
        EukaryoteNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoEukaryoteDonearrow);
        MultiYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesMultiarrowt1_04_a_b);
        MultiYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesMultiDonearrowt1_04_a_b);
        MultiNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoMultiarrowt1_04_a_b);
        MultiNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoMultiDonearrowt1_04_a_b);
        HasYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesHasarrowt1_04_a_b);
        HasYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesHasDonearrowt1_04_a_b);
        HasNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoHasarrowt1_04_a_b);
        HasNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoHasDonearrowt1_04_a_b);
        PerformsYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesPerformsarrowt1_04_a_b);
        PerformsYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesPerformsDonearrowt1_04_a_b);
        PerformsNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoPerformsarrowt1_04_a_b);
        PerformsNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoPerformsDonearrowt1_04_a_b);
        tapImgVw = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont1_04_a_b);

        whiteLftArrEukaryoteImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesEukaryotearrowwhitet1_04_a_b);
        whiteRtArrEukaryoteImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesEukaryoteDonearrowwhitet1_04_a_b);
        greyNoArrEukaryoteImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoEukaryotearrowgray);
        greyNoDoneArrEukaryoteImgVw = (ImageView) rootcontainer.findViewById(R.id.ivtvNoEukaryoteDonearrowgray);
        whiteLftArrMultiImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesMultiewhitet1_04_a_b);
        whiteRtArrMultiImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesMultiDonewhitet1_04_a_b);
        greyNoArrMultiImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoMultiarrowgrayt1_04_a_b);
        greyNoDoneArrMultiImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoMultiDonearrowgrayt1_04_a_b);
        whiteLftArrHasImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesHaswhitet1_04_a_b);
        whiteRtArrHasImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesHasDonewhitet1_04_a_b);
        greyNoArrHasImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoHasarrowgrayt1_04_a_b);
        greyNoDoneArrHasImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoHasDoneearrowgrayt1_04_a_b);
        whiteLftArrPerformsImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesPerformswhitet1_04_a_b);
        whiteRtArrPerformsImgVw = (ImageView) rootcontainer.findViewById(R.id.ivYesPerformsDonewhitet1_04_a_b);
        greyNoArrPerformsImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoPerformsarrowgrayt1_04_a_b);
        greyNoDoneArrPerformsImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNoPerformsDoneearrowgrayt1_04_a_b);
        welldoneTextVw = (TextView)rootcontainer.findViewById(R.id.tvwelldonet1_04_a_b);


        // The Yes arrow images share one bitmap and the No arrow images share another, in both the
        // normal and Done states. The tappable arrows themselves are the RelativeLayouts bound
        // above.
        whiteLftArrEukaryoteImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        whiteRtArrEukaryoteImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        greyNoDoneArrEukaryoteImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        greyNoArrEukaryoteImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        whiteLftArrMultiImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        whiteRtArrMultiImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        greyNoDoneArrMultiImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        greyNoArrMultiImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        whiteLftArrHasImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        whiteRtArrHasImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        greyNoDoneArrHasImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        greyNoArrHasImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        whiteLftArrPerformsImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        whiteRtArrPerformsImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        greyNoDoneArrPerformsImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        greyNoArrPerformsImgVw.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));

//declaring textview
        queryTxtVw = (TextView) rootcontainer.findViewById(R.id.tvqueryt1_04_a_b);
        queryOrganismTxtVw = (TextView) rootcontainer.findViewById(R.id.tvqueryOrganism);
        EukaryoteNobackGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackEukaryotet1_04_a_b);
        EukaryoteTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextEukaryotet1_04_a_b);
        EukaryoteNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNotextEukaryotet1_04_a_b);
        MultiNobackGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackMultit1_04_a_b);
        MultiTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextMultit1_04_a_b);
        MultiNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextMultit1_04_a_b);
        HasNobackGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackHast1_04_a_b);
        HasTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextHast1_04_a_b);
        HasNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextHast1_04_a_b);
        PerformsNobackGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackPerformst1_04_a_b);
        PerformsTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextPerformst1_04_a_b);
        PerformsNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextPerformst1_04_a_b);
        NumNobackGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvYesTextbackNumbert1_04_a_b);
        NumTxtVw = (TextView) rootcontainer.findViewById(R.id.tvYesTextNumbert1_04_a_b);



        /*
        Music
         */
        MediaHelper.playMusic("cbse_g09_s02_l07_t1_04_b_322", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Arming the prompt only after the narration completes keeps the learner from
                // starting a round while it plays. resetOrderForNewText re-arms it for the later
                // rounds.
                queryTxtVw.setOnClickListener(queryTxtVwClickListener);
            }
        });

        // This requires circletap's background to be a GradientDrawable; see setCircleColor.
        setCircleColor(circletap, "#175d52");

        // When the screen is torn down, this view's resources and the main media player are
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    private static Vibrator vibe;
    /**
     * These are lock flags, set true once a round is solved so that later handlers never re-arm
     * that answer. EukaryoteNoBool, MultiNoBool, HasNoBool and PerformsNoBool lock the No arrow of
     * their question. NumberNoBool locks the Performs Yes arrow. NumTwoBool marks that all five
     * rounds are done.
     */
    public boolean EukaryoteNoBool, MultiNoBool, HasNoBool, PerformsNoBool, NumberNoBool, NumTwoBool;

    /**
     * Counts correct placements, starting at 10. Each round ends at a fixed value from 11 to 15,
     * so the rounds finish in the order in which resetOrderForNewText loads the prompt names.
     */
    public int correctCounter = 10;

    /**
     * Tapping the prompt copies its name into queryOrganismTxtVw, which later undo handlers
     * restore from, and arms the first arrow.
     */
    public View.OnClickListener queryTxtVwClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            queryOrganismTxtVw.setVisibility(View.VISIBLE);
            queryOrganismTxtVw.setText(queryTxtVw.getText());
            queryTxtVw.setVisibility(View.GONE);
            queryBool = true;
            arrowOneRel.setOnClickListener(arrOneClickListener);
            // Fades the tap hint from alpha 1 to 0 over 500 ms after a 100 ms delay. The view
            // stays VISIBLE at alpha 0.
            runAnimationFade(circletap, 1f,0f,500,100);

        }
    };
    /**
     * Starts the descent: the name moves to the Eukaryote question and the four Eukaryote arrows
     * are armed, except No once that answer is locked.
     */
    public View.OnClickListener arrOneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            arrowOneRel.setVisibility(View.GONE);
            queryOrganismTxtVw.setVisibility(View.GONE);
            arrowOneDoneRel.setVisibility(View.VISIBLE);
            EukaryoteTxtVw.setVisibility(View.VISIBLE);
            // queryOrganismTxtVw was just hidden, but its text is still readable here.
            EukaryoteTxtVw.setText(queryOrganismTxtVw.getText());
            plantaeBool = true;
            arrowOneRel.setClickable(false);
            if (!EukaryoteNoBool) {
                EukaryoteNoRel.setOnClickListener(EukaryoteNoRelClickListener);
            }
            EukaryoteNoDoneRel.setOnClickListener(EukaryoteNoDoneRelClickListener);
            EukaryoteYesRel.setOnClickListener(EukaryoteYesRelClickListener);
            EukaryoteYesDoneRel.setOnClickListener(EukaryoteYesDoneRelClickListener);
        }
    };
    /**
     * Places the name under Eukaryote No. Yes and its Done arrow are disarmed, so this choice must
     * be undone through EukaryoteNoDoneRel before Yes can be tried.
     */
    public View.OnClickListener EukaryoteNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EukaryoteNoRel.setVisibility(View.GONE);
            EukaryoteNoDoneRel.setVisibility(View.VISIBLE);
            EukaryoteNoTxtVw.setVisibility(View.VISIBLE);
            EukaryoteNoTxtVw.setText(EukaryoteTxtVw.getText());
            EukaryoteTxtVw.setVisibility(View.GONE);
            EukaryoteYesRel.setOnClickListener(null);
            EukaryoteYesDoneRel.setOnClickListener(null);


            // Only a placed "Monera" counts. A wrong name stays here until it is undone, and the
            // counter does not change.
            if (SpriteHelper.isTextEqual(EukaryoteNoTxtVw, "Monera")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");

            }
            // 13 ends the third round: the counter is 12 after Animalia and Plantae, and this
            // Monera makes it 13. A match at any other count raises the counter without resetting.
            if (correctCounter == 13) {
                // Reset runs first, so the new prompt and the restored arrows appear while the
                // back glow fades from 1 to 0 over 500 ms after a 500 ms delay.
                resetOrderForNewText();
                /*Back glo animation start*/
                EukaryoteNobackGlowTxtVw.setVisibility(View.VISIBLE);
                runAnimationFade(EukaryoteNobackGlowTxtVw, 1f, 0f, 500, 500);
                /*Back glow animation end*/
            }

        }
    };
    /**
     * Undoes the No choice: the name goes back to the Eukaryote text view, restored from
     * queryOrganismTxtVw, and Yes is armed again.
     */
    public View.OnClickListener EukaryoteNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EukaryoteNoRel.setVisibility(View.VISIBLE);
            EukaryoteNoDoneRel.setVisibility(View.GONE);
            EukaryoteNoTxtVw.setVisibility(View.GONE);
            EukaryoteTxtVw.setVisibility(View.VISIBLE);
            EukaryoteTxtVw.setText(queryOrganismTxtVw.getText());
            EukaryoteYesRel.setOnClickListener(EukaryoteYesRelClickListener);
        }
    };
    /**
     * Moves the name on to the Multi question. Eukaryote No is disarmed, and the Yes Done arrow
     * becomes the undo for this step.
     */
    public View.OnClickListener EukaryoteYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EukaryoteYesRel.setVisibility(View.GONE);
            EukaryoteYesDoneRel.setVisibility(View.VISIBLE);
            MultiTxtVw.setVisibility(View.VISIBLE);
            MultiTxtVw.setText(EukaryoteTxtVw.getText());
            EukaryoteTxtVw.setVisibility(View.GONE);
            EukaryoteNoRel.setOnClickListener(null);
            EukaryoteYesDoneRel.setOnClickListener(EukaryoteYesDoneRelClickListener);
            if (!MultiNoBool) {
                MultiNoRel.setOnClickListener(MultiNoRelClickListener);
            }
            MultiYesRel.setOnClickListener(MultiYesRelClickListener);
        }
    };
    /**
     * Undoes Eukaryote Yes: the name returns to the Eukaryote text view, and the Multi arrows are
     * disarmed so nothing can be chosen one level down.
     */
    public View.OnClickListener EukaryoteYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EukaryoteYesRel.setVisibility(View.VISIBLE);
            EukaryoteYesDoneRel.setVisibility(View.GONE);
            MultiTxtVw.setVisibility(View.GONE);
            EukaryoteTxtVw.setVisibility(View.VISIBLE);
            EukaryoteTxtVw.setText(queryOrganismTxtVw.getText());
            if (!EukaryoteNoBool) {
                EukaryoteNoRel.setOnClickListener(EukaryoteNoRelClickListener);
            }
            MultiNoRel.setOnClickListener(null);
            MultiYesRel.setOnClickListener(null);
        }
    };

    /**
     * Moves the name to the Has question. Disarming the Eukaryote Yes Done arrow leaves only the
     * newest step undoable, so undo works last-in, first-out.
     */
    public View.OnClickListener MultiYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MultiYesRel.setVisibility(View.GONE);
            MultiYesDoneRel.setVisibility(View.VISIBLE);
            HasTxtVw.setVisibility(View.VISIBLE);
            HasTxtVw.setText(MultiTxtVw.getText());
            MultiTxtVw.setVisibility(View.GONE);
            MultiNoRel.setOnClickListener(null);
            MultiYesDoneRel.setOnClickListener(MultiYesDoneRelClickListener);
            EukaryoteYesDoneRel.setOnClickListener(null);
            HasYesRel.setOnClickListener(HasYesRelClickListener);
            if (!HasNoBool) {
                HasNoRel.setOnClickListener(HasNoRelClickListener);
            }

        }
    };
    /**
     * Undoes Multi Yes. The name is copied back from HasTxtVw, and the Eukaryote Yes Done arrow
     * becomes the active undo again.
     */
    public View.OnClickListener MultiYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MultiYesRel.setVisibility(View.VISIBLE);
            MultiYesDoneRel.setVisibility(View.GONE);
            HasTxtVw.setVisibility(View.GONE);
            MultiTxtVw.setText(HasTxtVw.getText());
            MultiTxtVw.setVisibility(View.VISIBLE);
            if (!MultiNoBool) {
                MultiNoRel.setOnClickListener(MultiNoRelClickListener);
            }
            EukaryoteYesDoneRel.setOnClickListener(EukaryoteYesDoneRelClickListener);
            HasNoRel.setOnClickListener(null);
            HasYesRel.setOnClickListener(null);

        }
    };
    /**
     * Places the name under Multi No. Other copies of the name are hidden, and every arrow that
     * could move it further is disarmed.
     */
    public View.OnClickListener MultiNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MultiNoRel.setVisibility(View.GONE);
            MultiNoDoneRel.setVisibility(View.VISIBLE);
            MultiNoTxtVw.setVisibility(View.VISIBLE);
            MultiNoTxtVw.setText(MultiTxtVw.getText());
            EukaryoteTxtVw.setVisibility(View.GONE);
            HasTxtVw.setVisibility(View.GONE);
            MultiTxtVw.setVisibility(View.GONE);
            MultiYesRel.setOnClickListener(null);
            EukaryoteYesDoneRel.setOnClickListener(null);
            EukaryoteNoRel.setOnClickListener(null);
            MultiNoDoneRel.setOnClickListener(MultiNoDoneRelClickListener);


            // Only a placed "Protista" counts. 15 ends the fifth and last round: 14 after Fungi,
            // plus this match.
            if (SpriteHelper.isTextEqual(MultiNoTxtVw, "Protista")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");

            }
            if (correctCounter == 15) {
                resetOrderForNewText();
                /*Back glo animation start*/
                MultiNobackGlowTxtVw.setVisibility(View.VISIBLE);
                runAnimationFade(MultiNobackGlowTxtVw, 1f, 0f, 500, 500);
                /*Back glow animation end*/
            }


        }
    };
    /**
     * Undoes Multi No. The name is restored from EukaryoteTxtVw, which still holds it because the
     * Eukaryote steps only hide that view.
     */
    public View.OnClickListener MultiNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MultiNoRel.setVisibility(View.VISIBLE);
            MultiNoDoneRel.setVisibility(View.GONE);
            MultiNoTxtVw.setVisibility(View.GONE);
            MultiTxtVw.setVisibility(View.VISIBLE);
            MultiTxtVw.setText(EukaryoteTxtVw.getText());
            EukaryoteYesRel.setOnClickListener(EukaryoteYesRelClickListener);
            MultiYesRel.setOnClickListener(MultiYesRelClickListener);
            EukaryoteYesDoneRel.setOnClickListener(EukaryoteYesDoneRelClickListener);

        }
    };

    /**
     * Moves the name to the Performs question. Its No answer is armed only while PerformsNoBool is
     * false.
     */
    public View.OnClickListener HasYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HasYesRel.setVisibility(View.GONE);
            HasYesDoneRel.setVisibility(View.VISIBLE);
            PerformsTxtVw.setVisibility(View.VISIBLE);
            PerformsTxtVw.setText(HasTxtVw.getText());
            HasTxtVw.setVisibility(View.GONE);
            HasNoRel.setOnClickListener(null);
            HasYesDoneRel.setOnClickListener(HasYesDoneRelClickListener);
            // Disarming the Multi Yes Done arrow keeps only this step undoable.
            MultiYesDoneRel.setOnClickListener(null);
            if (!PerformsNoBool) {
                PerformsNoRel.setOnClickListener(PerformsNoRelClickListener);
            }
            // Performs Yes stays disarmed once NumberNoBool locks it after the Plantae round.
            if (!NumberNoBool) {
                PerformsYesRel.setOnClickListener(PerformsYesRelClickListener);
            }
        }
    };
    /**
     * Undoes Has Yes. The name is restored from PerformsTxtVw, and undo passes back to the Multi
     * Yes Done arrow.
     */
    public View.OnClickListener HasYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HasYesRel.setVisibility(View.VISIBLE);
            HasYesDoneRel.setVisibility(View.GONE);
            PerformsTxtVw.setVisibility(View.GONE);
            HasTxtVw.setText(PerformsTxtVw.getText());
            HasTxtVw.setVisibility(View.VISIBLE);
            if (!HasNoBool) {
                HasNoRel.setOnClickListener(HasNoRelClickListener);
            }
            MultiYesDoneRel.setOnClickListener(MultiYesDoneRelClickListener);
            PerformsNoRel.setOnClickListener(null);
            PerformsYesRel.setOnClickListener(null);


        }
    };

    /**
     * Places the name under Has No and disarms the arrows that could carry it elsewhere, leaving
     * the Has No Done arrow as the only way back.
     */
    public View.OnClickListener HasNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HasNoRel.setVisibility(View.GONE);
            HasNoDoneRel.setVisibility(View.VISIBLE);
            HasNoTxtVw.setVisibility(View.VISIBLE);
            HasNoTxtVw.setText(HasTxtVw.getText());
            MultiTxtVw.setVisibility(View.GONE);
            PerformsTxtVw.setVisibility(View.GONE);
            HasTxtVw.setVisibility(View.GONE);
            HasYesRel.setOnClickListener(null);
            MultiYesDoneRel.setOnClickListener(null);
            MultiNoRel.setOnClickListener(null);
            HasNoDoneRel.setOnClickListener(HasNoDoneRelClickListener);

            // Only "Animalia" counts. Counter 10 plus this match gives 11, which closes the first
            // round.
            if (SpriteHelper.isTextEqual(HasNoTxtVw, "Animalia")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }
            if (correctCounter == 11) {
                resetOrderForNewText();
                /*Back glo animation start*/
                HasNobackGlowTxtVw.setVisibility(View.VISIBLE);
                runAnimationFade(HasNobackGlowTxtVw, 1f, 0f, 500, 500);
                /*Back glow animation end*/
            }


        }
    };
    /**
     * Undoes Has No. HasNoTxtVw is hidden but still holds the name, so its text is copied back.
     */
    public View.OnClickListener HasNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HasNoRel.setVisibility(View.VISIBLE);
            HasNoDoneRel.setVisibility(View.GONE);
            HasNoTxtVw.setVisibility(View.GONE);
            HasTxtVw.setVisibility(View.VISIBLE);
            HasTxtVw.setText(HasNoTxtVw.getText());
            MultiYesDoneRel.setOnClickListener(MultiYesDoneRelClickListener);
            HasYesRel.setOnClickListener(HasYesRelClickListener);


        }
    };

    /**
     * Places the name under Performs Yes, shown in NumTxtVw. Unlike the No answers, a correct
     * placement here disarms its own Done arrow at once.
     */
    public View.OnClickListener PerformsYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PerformsYesRel.setVisibility(View.GONE);
            PerformsYesDoneRel.setVisibility(View.VISIBLE);
            NumTxtVw.setVisibility(View.VISIBLE);
            NumTxtVw.setText(PerformsTxtVw.getText());
            PerformsTxtVw.setVisibility(View.GONE);
            PerformsNoRel.setOnClickListener(null);
            PerformsYesDoneRel.setOnClickListener(PerformsYesDoneRelClickListener);
            HasYesDoneRel.setOnClickListener(null);

            // PerformsTxtVw is hidden by now but still holds the name it just passed to NumTxtVw.
            // Counter 11 plus a "Plantae" match gives 12, which closes the second round.
            if (SpriteHelper.isTextEqual(PerformsTxtVw, "Plantae")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
                PerformsYesDoneRel.setOnClickListener(null);
            }
            if (correctCounter == 12) {
                resetOrderForNewText();
                /*Back glo animation start*/
                NumNobackGlowTxtVw.setVisibility(View.VISIBLE);
                runAnimationFade(NumNobackGlowTxtVw, 1f, 0f, 500, 500);
                /*Back glow animation end*/
            }

        }
    };
    /**
     * Undoes Performs Yes: the name returns to the Performs question, and undo passes back to the
     * Has Yes Done arrow.
     */
    public View.OnClickListener PerformsYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PerformsYesRel.setVisibility(View.VISIBLE);
            PerformsYesDoneRel.setVisibility(View.GONE);
            NumTxtVw.setVisibility(View.GONE);
            PerformsTxtVw.setText(NumTxtVw.getText());
            PerformsTxtVw.setVisibility(View.VISIBLE);
            if (!PerformsNoBool) {
                PerformsNoRel.setOnClickListener(PerformsNoRelClickListener);
            }
            HasYesDoneRel.setOnClickListener(HasYesDoneRelClickListener);
        }
    };
    /**
     * Places the name under Performs No and disarms the arrows that could carry it elsewhere.
     */
    public View.OnClickListener PerformsNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PerformsNoRel.setVisibility(View.GONE);
            PerformsNoDoneRel.setVisibility(View.VISIBLE);
            PerformsNoTxtVw.setVisibility(View.VISIBLE);
            PerformsNoTxtVw.setText(PerformsTxtVw.getText());
            HasTxtVw.setVisibility(View.GONE);
            PerformsTxtVw.setVisibility(View.GONE);
            PerformsYesRel.setOnClickListener(null);
            HasYesDoneRel.setOnClickListener(null);
            HasNoRel.setOnClickListener(null);
            PerformsNoTxtVw.getText();
            PerformsNoDoneRel.setOnClickListener(PerformsNoDoneRelClickListener);

            // Only "Fungi" counts. 13 plus this match gives 14, which closes the fourth round.
            if (SpriteHelper.isTextEqual(PerformsNoTxtVw, "Fungi")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");

            }
            if (correctCounter == 14) {
                resetOrderForNewText();
                /*Back glo animation start*/
                PerformsNobackGlowTxtVw.setVisibility(View.VISIBLE);
                runAnimationFade(PerformsNobackGlowTxtVw, 1f, 0f, 500, 500);

                /*Back glow animation end*/
            }


        }
    };
    /**
     * Undoes Performs No. Performs Yes is re-armed only while NumberNoBool is false.
     */
    public View.OnClickListener PerformsNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PerformsNoRel.setVisibility(View.VISIBLE);
            PerformsNoDoneRel.setVisibility(View.GONE);
            PerformsNoTxtVw.setVisibility(View.GONE);
            PerformsTxtVw.setVisibility(View.VISIBLE);
            PerformsTxtVw.setText(PerformsNoTxtVw.getText());
            if (!NumberNoBool) {
                PerformsYesRel.setOnClickListener(PerformsYesRelClickListener);
            }
            HasYesDoneRel.setOnClickListener(HasYesDoneRelClickListener);

        }
    };

    /**
     * Called after a round's correct placement, with correctCounter already raised. For a counter
     * from 11 to 15, exactly one branch matches: it locks that round's answer and its Done arrow
     * and writes the next name into the prompt. For example, counter 12 sets NumberNoBool and
     * loads "Monera".
     */
    private void resetOrderForNewText() {
        //first round completion
        if (correctCounter == 11) {
            HasNoBool = true;
            HasNoRel.setOnClickListener(null);
            HasNoDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Plantae");
        }//second round completion
        if (correctCounter == 12) {
            NumberNoBool = true;
            PerformsYesRel.setOnClickListener(null);
            PerformsYesDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Monera");
        }//third round completion
        if (correctCounter == 13) {
            EukaryoteNoRel.setOnClickListener(null);
            EukaryoteNoDoneRel.setOnClickListener(null);
            EukaryoteNoBool = true;
            queryTxtVw.setText("Fungi");
        }
        if (correctCounter == 14) {
            PerformsNoBool = true;
            PerformsNoRel.setOnClickListener(null);
            PerformsNoDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Protista");
        }
        // Counter 15 is the last round, so no new name is loaded. The positive sound is played
        // through playMusic so that the well-done narration can follow when it completes.
        if (correctCounter == 15) {
            MultiNoBool = true;
            MultiNoRel.setOnClickListener(null);
            MultiNoDoneRel.setOnClickListener(null);
            MediaHelper.playMusic("cbse_g09_s02_l07_positive_sfx", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MediaHelper.playAudio("cbse_g09_s02_l07_t03_sc07_welldone");
                }
            });
            welldoneTextVw.setVisibility(VISIBLE);
            welldoneTextVw.setAlpha(0);
            runAnimationFade(welldoneTextVw,0f,1f,500,500);
            // Setting NumTwoBool here stops the prompt from reappearing below.
            NumTwoBool = true;

        }
        // For rounds one to four, the new prompt fades in from 0. setAlpha(0) first keeps it from
        // showing at full opacity during the 500 ms delay. The tap hint then fades and scales back
        // in.
        if( !NumTwoBool) {
            queryTxtVw.setVisibility(VISIBLE);
            queryTxtVw.setAlpha(0);
            runAnimationFade(queryTxtVw,0f,1,500,500);
            runAnimationFade(circletap,0,1,500,100);
            runScaleCircle(circletap,500,40,40,0,1);
        }
        // The prompt is re-armed in every case. After the last round it stays GONE from its
        // earlier tap, so it cannot be seen or tapped.
        queryTxtVw.setOnClickListener(queryTxtVwClickListener);

        //arr one
        arrowOneRel.setVisibility(View.VISIBLE);
        arrowOneRel.setOnClickListener(null);
        arrowOneDoneRel.setVisibility(View.GONE);

        //eukaryote
        EukaryoteNoRel.setVisibility(View.VISIBLE);
        EukaryoteNoRel.setOnClickListener(null);
        EukaryoteNoDoneRel.setVisibility(View.GONE);
        EukaryoteYesRel.setVisibility(View.VISIBLE);
        EukaryoteYesRel.setOnClickListener(null);
        EukaryoteYesDoneRel.setVisibility(View.GONE);

        //Multi
        MultiNoRel.setVisibility(View.VISIBLE);
        MultiNoRel.setOnClickListener(null);
        MultiNoDoneRel.setVisibility(View.GONE);
        MultiYesRel.setVisibility(View.VISIBLE);
        MultiYesRel.setOnClickListener(null);
        MultiYesDoneRel.setVisibility(View.GONE);

        //Has
        HasNoRel.setVisibility(View.VISIBLE);
        HasNoRel.setOnClickListener(null);
        HasNoDoneRel.setVisibility(View.GONE);
        HasYesRel.setVisibility(View.VISIBLE);
        HasYesRel.setOnClickListener(null);
        HasYesDoneRel.setVisibility(View.GONE);

        //Performs
        PerformsNoRel.setVisibility(VISIBLE);
        PerformsNoRel.setOnClickListener(null);
        PerformsNoDoneRel.setVisibility(View.GONE);
        PerformsYesRel.setVisibility(View.VISIBLE);
        PerformsYesRel.setOnClickListener(null);
        PerformsYesDoneRel.setVisibility(View.GONE);
    }

    /**
     * Recolors the view's shape background. A background that is not a GradientDrawable throws
     * ClassCastException, and Color.parseColor throws IllegalArgumentException on an unparseable
     * string.
     */
    private void setCircleColor(View view, String color) {

        GradientDrawable bgShape = (GradientDrawable) view.getBackground();
        bgShape.setColor(Color.parseColor(color));
    }

    /**
     * Uses a property animator, so the alpha stays at the end value afterwards. The view is made
     * VISIBLE first because a GONE view would not show the fade. Fading to 0 leaves the view
     * VISIBLE and still able to receive taps.
     */
    public void runAnimationFade(View view, float start, float end, int duration, int startoffset)
    {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", start, end));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startoffset);
        animatorSet.start();
    }
    /**
     * Runs a view translation rather than a property animation, so only the drawing moves and the
     * view's layout position is unchanged.
     */
    public void runAnimationTrans(View view, int duration, int startoffset, float startx, float toX, float starty, float toY)
    {
        TranslateAnimation transAnim = new TranslateAnimation(startx, toX, starty, toY);
        transAnim.setDuration(duration);
        ViewHelper.configureTranslateAnimation(transAnim, startoffset, true);
        view.startAnimation(transAnim);
    }
    /**
     * Scales the view from fromScale to toScale around the pixel point (pivotX, pivotY) while
     * sliding it from an offset of (25, 50) px into place. The set's 200 ms duration and start
     * offset apply to both animations, and fill-after keeps the final frame. With the reset's
     * arguments (500, 40, 40, 0, 1), the hint grows from nothing after 500 ms.
     */
    public void runScaleCircle(View view, int startOffset, int pivotX, int pivotY, int fromScale, int toScale)
    {
        view.setVisibility(View.VISIBLE);

        ScaleAnimation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, pivotX, pivotY);
        TranslateAnimation trans = new TranslateAnimation(25,0,50,0);
        AnimationSet scalnTrans = new AnimationSet(true);
        scalnTrans.setDuration(200);
        scalnTrans.setStartOffset(startOffset);
        scalnTrans.setFillAfter(true);

        scalnTrans.addAnimation(scale);
        scalnTrans.addAnimation(trans);
        view.startAnimation(scalnTrans);

    }

    /**
     * View references bound once in the constructor from the inflated layout. For each question,
     * the Rel arrow is the un-chosen answer and the matching DoneRel is the chosen one, which
     * doubles as its undo button.
     */
    public RelativeLayout rootcontainer, arrowOneRel , arrowOneDoneRel,  EukaryoteYesRel, EukaryoteYesDoneRel,
            MultiYesRel, MultiYesDoneRel, HasYesRel, HasYesDoneRel, HasNoDoneRel, PerformsYesRel, PerformsYesDoneRel,
            PerformsNoRel, PerformsNoDoneRel, EukaryoteNoRel, EukaryoteNoDoneRel,
            MultiNoRel,MultiNoDoneRel, HasNoRel;
    /**
     * For each question, the plain text view shows the name while it waits there, and the No text
     * view holds it once it is placed under No. The back-glow view flashes when that placement
     * solves a round.
     */
    public TextView NumNoTxtVw, queryTxtVw, queryOrganismTxtVw, EukaryoteNobackGlowTxtVw, EukaryoteTxtVw,
            EukaryoteNoTxtVw, MultiNobackGlowTxtVw, MultiTxtVw, MultiNoTxtVw, HasNobackGlowTxtVw, HasTxtVw,
            HasNoTxtVw, PerformsNobackGlowTxtVw, PerformsTxtVw, PerformsNoTxtVw, NumNobackGlowTxtVw, NumTxtVw,welldoneTextVw;
    public LayoutInflater inflator;
    public ImageView tapImgVw, whiteLftArrEukaryoteImgVw, whiteRtArrEukaryoteImgVw, greyNoArrEukaryoteImgVw,
            greyNoDoneArrEukaryoteImgVw, whiteLftArrMultiImgVw, whiteRtArrMultiImgVw, greyNoArrMultiImgVw,
            greyNoDoneArrMultiImgVw, whiteLftArrHasImgVw, whiteRtArrHasImgVw, greyNoArrHasImgVw,
            greyNoDoneArrHasImgVw, whiteLftArrPerformsImgVw, whiteRtArrPerformsImgVw, greyNoArrPerformsImgVw,
            greyNoDoneArrPerformsImgVw, circletap;
    public boolean MultiBool, queryBool, plantaeBool, bodyBool, PerformsnoBool = false;
}
