/*
 * Runs a tap-driven sorting exercise: a label starts in a query box and is walked down a tree of
 * Yes and No arrow branches until it is parked on a No branch that checks it against one expected
 * name. Each arrow is a pair of layouts, an open one and a Done one. Tapping an open Yes arrow
 * carries the label's text to the next level's TextView and arms the branches there, tapping an
 * open No arrow parks and checks it, and tapping a Done arrow undoes that step. A correct drop
 * raises correctCounter, and when the raised value equals the step number that branch expects,
 * resetOrderForNewText locks the solved branch, loads the next label and reopens every arrow. The
 * counter, the per-branch solved flags and the listener currently attached to each view are shared
 * by every handler, so listeners have to be attached and removed in step with one another.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t02.sc03;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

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
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

/**
 * Every view is kept in a public field so the anonymous listeners below can swap visibility and
 * reattach listeners anywhere in the tree.
 */
public class CustomViewt3_02_b extends MSView {
    /**
     * Each branch has an open layout and a Done layout at the same spot; the handlers show exactly
     * one of the pair, and which one is visible tells whether the label has passed that arrow.
     */
    public RelativeLayout PlantaeRel, arrowOneRel, arrowOneDoneRel,
            BodyYesRel, BodyYesDoneRel, BodyNoRel, BodyNoDoneRel,
            VascularYesRel, VascularYesDoneRel, VascularNoRel, VascularNoDoneRel,
            ProduceYesRel, ProduceYesDoneRel, ProduceNoRel,ProduceNoDoneRel,
            SeedYesRel, SeedYesDoneRel, SeedNoRel, SeedNoDoneRel,
            NumOneRel, NumOneDoneRel,
            NumTwoRel, NumTwoDoneRel;

    /**
     * Level TextViews carry the label as it moves; the No views keep a label parked on a No
     * branch, and the Glow views flash over a slot once its step is solved.
     */
    public TextView queryTxtVw, queryPlantaeTxtVw, BodyTxtVw, BodyNoTxtVw, VascularTxtVw, VascularNoTxtVw,
            ProduceTxtVw, ProduceNoTxtVw, SeedTxtVw, SeedNoTxtVw, NumberTxtVw, NumberNoTxtVw, NumberYesTxtVw,
            NumberNoGlowTxtVw, NumberYesGlowTxtVw, SeedNoGlowTxtVw, ProduceNoGlowTxtVw,
            VascularNoGlowTxtVw, BodyNoGlowTxtVw, welldoneTextVw;
    /**
     * Arrow images inside the branch layouts; their bitmaps are set once in the constructor and
     * never changed afterwards.
     */
    public ImageView circletap, refTapImgVw, arrowgrayt3_02_b, arrowDonegrayt3_02_b, YesBodDonearrowwhitet3_02_b,
            YesBodyarrowwhitet3_02_b, NoBodyarrowgrayt3_02_b, NoBodyDonearrowgrayt3_02_b, YesVascularewhitet3_02_b,
            YesVascularDonewhitet3_02_b, NoVasculararrowgrayt3_02_b, NoVascularDonearrowgrayt3_02_b,
            NoProducearrowgrayt3_02_b, NoProduceDoneearrowgrayt3_02_b,
            NoSeedarrowgrayt3_02_b, NoSeedDonearrowgrayt3_02_b,
            OneNumarrowgrayt3_02_b, OneDoneNumarrowgrayt3_02_b, TwoNumarrowgrayt3_02_b, TwoDoneNumarrowgrayt3_02_b,
            YesProducewhitet3_02_b, YesProduceDonewhitet3_02_b, YesSeedwhitet3_02_b, YesSeedDonewhitet3_02_b;
    public boolean plantaeBool, queryBool, bodyBool, VascularBool;
    public RelativeLayout shadowPlantaeRel;
    public ImageView sceneImgVwsc12;
    /**
     * Starts at 10 and gains one per correct drop. The No handlers compare the raised value with
     * 11 to 16 to decide whether the current step is done; for example, Gymnosperm on the seed No
     * branch takes it from 10 to 11, which triggers the first reset.
     */
    public int correctCounter = 10;
    /**
     * Solved flags set by resetOrderForNewText. Handlers check them before reattaching a No
     * listener, so a finished slot cannot take another label. NumOneBool also keeps the query box
     * hidden.
     */
    public boolean seednoBool = false,bodyNoBool = false, VascularNoBool = false,ProduceNoBool = false,
            NumOneBool = false,NumTwoBool = false;
    private static Vibrator vibe;
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public CustomViewt3_02_b(Context context){
        super(context);
        // The inflater comes from the Context passed in, so the layout is built for that Context.
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated root is kept, and every lookup below searches inside it.
        addView(rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_02_b, null));
        // Header and header shadow get their entry animation from HeaderAnimationClass before the
        // rest of the screen is wired.
        HeaderAnimationClass hcl = new HeaderAnimationClass();
        hcl.transObject(findViewById(R.id.heading));
        hcl.transObject(findViewById(R.id.headingshadow));
       PlantaeRel = (RelativeLayout) rootcontainer.findViewById(R.id.relPlantaet3_02_b);
       // The Plantae box gets a rounded background filled with a single colour; the same colour
       // string is passed for both colour arguments.
       PlantaeRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00796a","#00796a",5f));

       arrowOneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relarrowt3_02_b);

        arrowOneDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relarrowDonet3_02_b);

        BodyYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesBodyarrowt3_02_b);
        BodyYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesBodyDonearrowt3_02_b);
        BodyNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoBodyarrowt3_02_b);
        BodyNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoBodyDonearrowt3_02_b);

        VascularYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesVasculararrowt3_02_b);
        VascularYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesVascularDonearrowt3_02_b);
        VascularNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoVasculararrowt3_02_b);
        VascularNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoVascularDonearrowt3_02_b);

        ProduceYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesProducearrowt3_02_b);
        ProduceYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesProduceDonearrowt3_02_b);
        ProduceNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoProducearrowt3_02_b);
        ProduceNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoProduceDonearrowt3_02_b);

        SeedYesRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesSeedarrowt3_02_b);
        SeedYesDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relYesSeedDonearrowt3_02_b);
        SeedNoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoSeedarrowt3_02_b);
        SeedNoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNoSeedDonearrowt3_02_b);

        NumOneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNumOnearrowt3_02_b);
        NumOneDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNumOneDonearrowt3_02_b);
        NumTwoRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNumTwoarrowt3_02_b);
        NumTwoDoneRel = (RelativeLayout) rootcontainer.findViewById(R.id.relNumTwoDonearrowt3_02_b);

        //Text Views

        queryTxtVw = (TextView) rootcontainer.findViewById(R.id.tvqueryt3_02_b);
        queryPlantaeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvqueryPlantaet3_02_b);
        BodyTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbodyt3_02_b);
        BodyNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNotextbodyt3_02_b);
        VascularTxtVw =(TextView) rootcontainer.findViewById(R.id.tvtextVasculart3_02_b);
        VascularNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextVasculart3_02_b);
        ProduceTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextProducet3_02_b);
        ProduceNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextProducet3_02_b);
        SeedTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextseedt3_02_b);
        SeedNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextseedt3_02_b);
        NumberTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextNumbert3_02_b);
        NumberNoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextNumbert3_02_b);
        NumberYesTxtVw = (TextView) rootcontainer.findViewById(R.id.tvYesTextNumbert3_02_b);


        NumberNoGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackNumbert3_02_b);
        NumberYesGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvYesTextbackNumbert3_02_b);
        SeedNoGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackseedt3_02_b);
        ProduceNoGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackProducet3_02_b);
        VascularNoGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackVasculart3_02_b);
        BodyNoGlowTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNoTextbackBodyt3_02_b);


        welldoneTextVw  = (TextView) rootcontainer.findViewById(R.id.tvwelldonet3_02_b);



        //ImageViews

        circletap = (ImageView) rootcontainer.findViewById(R.id.ivCircleTapt3_02_b);
        refTapImgVw = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_02_b);
        arrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivarrowgrayt3_02_b);
        arrowDonegrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivarrowDonegrayt3_02_b);
        YesBodDonearrowwhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesBodDonearrowwhitet3_02_b);
        YesBodyarrowwhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesBodyarrowwhitet3_02_b);
        NoBodyarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoBodyarrowgrayt3_02_b);
        NoBodyDonearrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoBodyDonearrowgrayt3_02_b);
        YesVascularewhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesVascularewhitet3_02_b);
        YesVascularDonewhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesVascularDonewhitet3_02_b);
        NoVasculararrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoVasculararrowgrayt3_02_b);
        NoVascularDonearrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoVascularDonearrowgrayt3_02_b);
        NoProducearrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoProducearrowgrayt3_02_b);
        NoProduceDoneearrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoProduceDoneearrowgrayt3_02_b);
        NoSeedarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoSeedarrowgrayt3_02_b);
        NoSeedDonearrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivNoSeedDonearrowgrayt3_02_b);
        OneNumarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivOneNumarrowgrayt3_02_b);
        OneDoneNumarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivOneDoneNumarrowgrayt3_02_b);
        TwoNumarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivTwoNumarrowgrayt3_02_b);
        TwoDoneNumarrowgrayt3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivTwoDoneNumarrowgrayt3_02_b);
        YesProducewhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesProducewhitet3_02_b);
        YesProduceDonewhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesProduceDonewhitet3_02_b);
        YesSeedwhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesSeedwhitet3_02_b);
        YesSeedDonewhitet3_02_b = (ImageView) rootcontainer.findViewById(R.id.ivYesSeedDonewhitet3_02_b);

        // Views whose names contain gray get one arrow bitmap and views whose names contain white
        // get the other; each call loads the bitmap again by name.
        arrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        arrowDonegrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoBodyarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoBodyDonearrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        YesBodDonearrowwhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesBodyarrowwhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesVascularDonewhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesVascularewhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        NoVasculararrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoVascularDonearrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoProducearrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoProduceDoneearrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoSeedarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        NoSeedDonearrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        OneNumarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        OneDoneNumarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        TwoNumarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        TwoDoneNumarrowgrayt3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_01"));
        YesProducewhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesProduceDonewhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesSeedwhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));
        YesSeedDonewhitet3_02_b.setImageBitmap(MediaHelper.loadImage("t3_02_b_02"));


        // The query box receives its click listener only when this narration clip finishes, so the
        // exercise cannot start while the clip is still playing.
        MediaHelper.playMusic("cbse_g09_s02_l07_t3_02_b_51", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Same listener that resetOrderForNewText reattaches at the end of each round.
                queryTxtVw.setOnClickListener(queryTxtVwClickListener);

            }
        });

        // The tap hint circle gets a round coloured background before any fade or scale animation
        // is run on it.
        circletap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#175d52","#175d52",180f));
        // On screen teardown, disposeAll runs first and the main media player is released after
        // it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();

            }
        });
        // Asks MediaHelper to redraw once the whole tree has been wired.
        MediaHelper.triggerRedraw();
    }


    /**
     * First tap of each round. It copies the query text into the Plantae box, hides the query box
     * and arms only the first arrow. The hint circle waits 100 ms and then fades out over 500 ms.
     */
    public View.OnClickListener queryTxtVwClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            queryPlantaeTxtVw.setVisibility(VISIBLE);
            queryPlantaeTxtVw.setText(queryTxtVw.getText());
            queryTxtVw.setVisibility(GONE);
            queryBool = true;
         arrowOneRel.setOnClickListener(arrOneClickListener);
            runAnimationFade(circletap, 1f, 0f, 500, 100);


        }
    };

    /**
     * Moves the label from the Plantae box down to the body level. It arms both body branches and
     * both of their Done undo views. The No listener is skipped once bodyNoBool is set, so the
     * solved slot stays closed.
     */
    public View.OnClickListener arrOneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            arrowOneRel.setVisibility(GONE);
            queryPlantaeTxtVw.setVisibility(GONE);
            arrowOneDoneRel.setVisibility(VISIBLE);
            BodyTxtVw.setVisibility(VISIBLE);
            BodyTxtVw.setText(queryPlantaeTxtVw.getText());
            // resetOrderForNewText later clears this listener. The next round reattaches it with
            // setOnClickListener, which makes the view clickable again.
            arrowOneRel.setClickable(false);
            plantaeBool = true;
            if(!bodyNoBool)
                BodyNoRel.setOnClickListener(BodyNoRelClickListener);
            BodyNoDoneRel.setOnClickListener(BodyNoDoneRelClickListener);
            BodyYesRel.setOnClickListener(BodyYesRelClickListener);
            BodyYesDoneRel.setOnClickListener(BodyYesDoneRelClickListener);


        }
    };

    /**
     * Parks the label on the body No branch. Both body Yes views lose their listeners so the label
     * cannot also travel down the Yes route. Only the text Thallophyta counts as correct; any
     * other label stays parked until BodyNoDoneRel is tapped.
     */
    public View.OnClickListener BodyNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BodyNoRel.setVisibility(GONE);
            BodyNoDoneRel.setVisibility(VISIBLE);
            BodyNoTxtVw.setVisibility(VISIBLE);
            BodyNoTxtVw.setText(BodyTxtVw.getText());
            BodyTxtVw.setVisibility(GONE);

            BodyYesRel.setOnClickListener(null);
            BodyYesDoneRel.setOnClickListener(null);
            // SpriteHelper.isTextEqual decides the match; a correct drop raises the counter by one
            // and plays the positive sound.
            if (SpriteHelper.isTextEqual(BodyNoTxtVw, "Thallophyta")) {
                correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                // This test sits outside the match test. A non-matching drop leaves the counter
                // unchanged, so this block runs only when the counter already stands at 12, as it
                // does after Gymnosperm (11) then Thallophyta (12).
                if (correctCounter == 12) {
                    // The reset runs first and reopens every arrow. The glow then shows at full
                    // strength and fades out over 500 ms after a 500 ms delay. The reset does not
                    // hide BodyNoTxtVw, so the solved label stays in its slot.
                    resetOrderForNewText();

                    BodyNoGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(BodyNoGlowTxtVw,1f,0f,500,500);




            }
        }
    };

    /**
     * Undoes a body No drop. The label is rebuilt from the Plantae box text, which was hidden but
     * never cleared. Only the body Yes arrow is rearmed; its own handler arms BodyYesDoneRel when
     * it is used.
     */
    public View.OnClickListener BodyNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BodyNoRel.setVisibility(VISIBLE);
            BodyNoDoneRel.setVisibility(GONE);
            BodyNoTxtVw.setVisibility(GONE);
            BodyTxtVw.setVisibility(VISIBLE);
            BodyTxtVw.setText(queryPlantaeTxtVw.getText());
            BodyYesRel.setOnClickListener(BodyYesRelClickListener);

        }
    };
    /**
     * Carries the label to the vascular level. Body No is disarmed, the Yes Done view becomes the
     * undo point, and both vascular branches are armed; the No branch is skipped once
     * VascularNoBool is set.
     */
    public View.OnClickListener BodyYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BodyYesRel.setVisibility(GONE);
            BodyYesDoneRel.setVisibility(VISIBLE);
            VascularTxtVw.setVisibility(VISIBLE);
            VascularTxtVw.setText(BodyTxtVw.getText());
            BodyTxtVw.setVisibility(GONE);
            BodyNoRel.setOnClickListener(null);
            BodyYesDoneRel.setOnClickListener(BodyYesDoneRelClickListener);
            if(!VascularNoBool)
                VascularNoRel.setOnClickListener(VascularNoRelClickListener);
            VascularYesRel.setOnClickListener(VascularYesRelClickListener);


        }
    };
    /**
     * Steps back from the vascular level to the body level. Both vascular branches are disarmed so
     * they cannot act while the label is not at that level. Body No is rearmed only if its slot is
     * still unsolved.
     */
    public View.OnClickListener BodyYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BodyYesRel.setVisibility(VISIBLE);
           BodyYesDoneRel.setVisibility(GONE);
           VascularTxtVw.setVisibility(GONE);
           BodyTxtVw.setVisibility(VISIBLE);
            BodyTxtVw.setText(queryPlantaeTxtVw.getText());
            if(!bodyNoBool)
                BodyNoRel.setOnClickListener(BodyNoRelClickListener);
            VascularNoRel.setOnClickListener(null);
            VascularYesRel.setOnClickListener(null);

        }
    };
    /**
     * Carries the label to the produce level and arms both produce branches; the No branch is
     * skipped once ProduceNoBool is set.
     */
    public View.OnClickListener VascularYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VascularYesRel.setVisibility(GONE);
            VascularYesDoneRel.setVisibility(VISIBLE);
            ProduceTxtVw.setVisibility(VISIBLE);
            ProduceTxtVw.setText(VascularTxtVw.getText());
            VascularTxtVw.setVisibility(GONE);
            VascularNoRel.setOnClickListener(null);
            VascularYesDoneRel.setOnClickListener(VascularYesDoneRelClickListener);
            // Only the deepest Done view keeps a listener, so undo walks back one level at a time.
            // VascularYesDoneRelClickListener attaches this listener again.
            BodyYesDoneRel.setOnClickListener(null);
            ProduceYesRel.setOnClickListener(ProduceYesRelClickListener);
            if(!ProduceNoBool)
                ProduceNoRel.setOnClickListener(ProduceNoRelClickListener);


        }
    };
    /**
     * Steps back to the vascular level. The text is copied back from ProduceTxtVw before the view
     * is shown. The body-level undo is rearmed and the produce branches are disarmed.
     */
    public View.OnClickListener VascularYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VascularYesRel.setVisibility(VISIBLE);
            VascularYesDoneRel.setVisibility(GONE);
            ProduceTxtVw.setVisibility(GONE);
            VascularTxtVw.setText(ProduceTxtVw.getText());
            VascularTxtVw.setVisibility(VISIBLE);
            if(!VascularNoBool)
                VascularNoRel.setOnClickListener(VascularNoRelClickListener);
            BodyYesDoneRel.setOnClickListener(BodyYesDoneRelClickListener);
            ProduceNoRel.setOnClickListener(null);
            ProduceYesRel.setOnClickListener(null);

        }
    };
    /**
     * Parks the label on the vascular No branch. It hides every level text that could still show
     * the label and disarms VascularYes, BodyYesDone and BodyNo, so nothing else moves until this
     * drop is undone. Only Bryophyta counts; that step completes when the counter reaches 13.
     */
    public View.OnClickListener VascularNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VascularNoRel.setVisibility(GONE);
            VascularNoDoneRel.setVisibility(VISIBLE);
            VascularNoTxtVw.setVisibility(VISIBLE);
            VascularNoTxtVw.setText(VascularTxtVw.getText());
            BodyTxtVw.setVisibility(GONE);
            ProduceTxtVw.setVisibility(GONE);
            VascularTxtVw.setVisibility(GONE);
            VascularYesRel.setOnClickListener(null);
            BodyYesDoneRel.setOnClickListener(null);
            BodyNoRel.setOnClickListener(null);
            VascularNoDoneRel.setOnClickListener(VascularNoDoneRelClickListener);
            if (SpriteHelper.isTextEqual(VascularNoTxtVw, "Bryophyta")) {
                 correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                // Same rule as the body branch: without a match the counter is unchanged, so this
                // block runs only when 13 has been reached.
                if (correctCounter == 13) {
                    resetOrderForNewText();

                    VascularNoGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(VascularNoGlowTxtVw,1f,0f,500,500);




            }

        }
    };
    /**
     * Undoes a vascular No drop. The text is restored from BodyTxtVw, which still holds the label
     * because earlier steps only hid it. VascularYes and both body Yes views get their listeners
     * back.
     */
    public View.OnClickListener VascularNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VascularNoRel.setVisibility(VISIBLE);
            VascularNoDoneRel.setVisibility(GONE);
            VascularNoTxtVw.setVisibility(GONE);
            VascularTxtVw.setVisibility(VISIBLE);
            VascularTxtVw.setText(BodyTxtVw.getText());
            BodyYesRel.setOnClickListener(BodyYesRelClickListener);
            VascularYesRel.setOnClickListener(VascularYesRelClickListener);
            BodyYesDoneRel.setOnClickListener(BodyYesDoneRelClickListener);

        }
    };
    /**
     * Carries the label to the seed level. VascularYesDone is disarmed because ProduceYesDoneRel
     * is now the undo point. Seed No is armed only while seednoBool is false.
     */
    public View.OnClickListener ProduceYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProduceYesRel.setVisibility(GONE);
            ProduceYesDoneRel.setVisibility(VISIBLE);
            SeedTxtVw.setVisibility(VISIBLE);
            SeedTxtVw.setText(ProduceTxtVw.getText());
            ProduceTxtVw.setVisibility(GONE);
            ProduceNoRel.setOnClickListener(null);
            ProduceYesDoneRel.setOnClickListener(ProduceYesDoneRelClickListener);
            VascularYesDoneRel.setOnClickListener(null);
            if(!seednoBool)
                SeedNoRel.setOnClickListener(SeedNoRelClickListener);
            SeedYesRel.setOnClickListener(SeedYesRelClickListener);


        }
    };
    /**
     * Steps back to the produce level. The label is copied back from SeedTxtVw, VascularYesDone
     * becomes the undo point again, and both seed branches are disarmed.
     */
    public View.OnClickListener ProduceYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProduceYesRel.setVisibility(VISIBLE);
            ProduceYesDoneRel.setVisibility(GONE);
            SeedTxtVw.setVisibility(GONE);
            ProduceTxtVw.setText(SeedTxtVw.getText());
            ProduceTxtVw.setVisibility(VISIBLE);
            if(!ProduceNoBool)
            ProduceNoRel.setOnClickListener(ProduceNoRelClickListener);
            VascularYesDoneRel.setOnClickListener(VascularYesDoneRelClickListener);
            SeedNoRel.setOnClickListener(null);
            SeedYesRel.setOnClickListener(null);

        }
    };
    /**
     * Parks the label on the produce No branch and disarms every route that could move it
     * elsewhere. Only Pteridophyta counts, and the step finishes when the counter reaches 14.
     */
    public View.OnClickListener ProduceNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProduceNoRel.setVisibility(GONE);
            ProduceNoDoneRel.setVisibility(VISIBLE);
            ProduceNoTxtVw.setVisibility(VISIBLE);
            ProduceNoTxtVw.setText(ProduceTxtVw.getText());
            VascularTxtVw.setVisibility(GONE);
            SeedTxtVw.setVisibility(GONE);
            ProduceTxtVw.setVisibility(GONE);
            ProduceYesRel.setOnClickListener(null);
            VascularYesDoneRel.setOnClickListener(null);
            VascularNoRel.setOnClickListener(null);
            ProduceNoDoneRel.setOnClickListener(ProduceNoDoneRelClickListener);
            if (SpriteHelper.isTextEqual(ProduceNoTxtVw, "Pteridophyta")) {
            correctCounter++;
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                if (correctCounter == 14) {
                    resetOrderForNewText();

                    ProduceNoGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(ProduceNoGlowTxtVw,1f,0f,500,500);



            }
        }
    };
    /**
     * Undoes a produce No drop. The label is copied back from ProduceNoTxtVw, and ProduceYes and
     * the vascular-level undo are rearmed.
     */
    public View.OnClickListener ProduceNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProduceNoRel.setVisibility(VISIBLE);
            ProduceNoDoneRel.setVisibility(GONE);
            ProduceNoTxtVw.setVisibility(GONE);
            ProduceTxtVw.setVisibility(VISIBLE);
            ProduceTxtVw.setText(ProduceNoTxtVw.getText());
            VascularYesDoneRel.setOnClickListener(VascularYesDoneRelClickListener);
            ProduceYesRel.setOnClickListener(ProduceYesRelClickListener);

        }
    };
    /**
     * Carries the label to the number level. NumOneRel gets the Monocot handler and NumTwoRel gets
     * the Dicot handler. Only NumTwoRel is guarded by its solved flag.
     */
    public View.OnClickListener SeedYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeedYesRel.setVisibility(GONE);
            SeedYesDoneRel.setVisibility(VISIBLE);
            NumberTxtVw.setVisibility(VISIBLE);
            // The label is read from ProduceTxtVw. ProduceYes copied it from there into SeedTxtVw
            // and only hid ProduceTxtVw, so both hold the same text.
            NumberTxtVw.setText(ProduceTxtVw.getText());
            SeedTxtVw.setVisibility(GONE);
            SeedNoRel.setOnClickListener(null);
            SeedYesDoneRel.setOnClickListener(SeedYesDoneRelClickListener);
            ProduceYesDoneRel.setOnClickListener(null);
            NumOneRel.setOnClickListener(NumNoRelClickListener);
            if(!NumTwoBool)
                NumTwoRel.setOnClickListener(NumberYesRelClickListener);


        }
    };
    /**
     * Steps back to the seed level. Both number slots lose their listeners, and ProduceYesDoneRel
     * becomes the undo point again.
     */
    public View.OnClickListener SeedYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeedYesRel.setVisibility(VISIBLE);
            SeedYesDoneRel.setVisibility(GONE);
            NumberTxtVw.setVisibility(GONE);
            SeedTxtVw.setText(NumberTxtVw.getText());
            SeedTxtVw.setVisibility(VISIBLE);
            if(!seednoBool)
                SeedNoRel.setOnClickListener(SeedNoRelClickListener);
            ProduceYesDoneRel.setOnClickListener(ProduceYesDoneRelClickListener);
            NumOneRel.setOnClickListener(null);
            NumTwoRel.setOnClickListener(null);


        }
    };
    /**
     * Parks the label on the seed No branch. Because the counter starts at 10, Gymnosperm here is
     * the step that raises it to 11 and starts the first reset, which loads Thallophyta.
     */
    public View.OnClickListener SeedNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeedNoRel.setVisibility(GONE);
            SeedNoDoneRel.setVisibility(VISIBLE);
            SeedNoTxtVw.setVisibility(VISIBLE);
            SeedNoTxtVw.setText(SeedTxtVw.getText());
            ProduceTxtVw.setVisibility(GONE);
            SeedNoTxtVw.getText().toString();
            NumberTxtVw.setVisibility(GONE);
            SeedTxtVw.setVisibility(GONE);
           SeedYesRel.setOnClickListener(null);
            ProduceYesDoneRel.setOnClickListener(null);
            ProduceNoRel.setOnClickListener(null);
            String s = SeedNoTxtVw.getText().toString();
            SeedNoDoneRel.setOnClickListener(SeedNoDoneRelClickListener);
            if (SpriteHelper.isTextEqual(SeedNoTxtVw, "Gymnosperm")) {
               correctCounter++;
                SeedTxtVw.getText().toString();
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                // Reached only when the counter stands at 11; the reset then closes this slot and
                // sets the next label.
                if (correctCounter == 11) {
                    resetOrderForNewText();

                    SeedNoGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(SeedNoGlowTxtVw,1f,0f,500,500);



            }

        }
    };
    /**
     * Undoes a seed No drop. The label is restored from SeedNoTxtVw, and SeedYes and the
     * produce-level undo are rearmed.
     */
    public View.OnClickListener SeedNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeedNoRel.setVisibility(VISIBLE);
            SeedNoDoneRel.setVisibility(GONE);
            SeedNoTxtVw.setVisibility(GONE);
            SeedTxtVw.setVisibility(VISIBLE);
            SeedTxtVw.setText(SeedNoTxtVw.getText());
            ProduceYesDoneRel.setOnClickListener(ProduceYesDoneRelClickListener);
            SeedYesRel.setOnClickListener(SeedYesRelClickListener);

        }
    };
    /**
     * Parks the label in the number Two slot. Only Dicot counts, and that step finishes when the
     * counter reaches 15.
     */
    public View.OnClickListener NumberYesRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NumTwoRel.setVisibility(GONE);
            NumTwoDoneRel.setVisibility(VISIBLE);
            NumberYesTxtVw.setVisibility(VISIBLE);
            NumberYesTxtVw.setText(NumberTxtVw.getText());
            NumberTxtVw.setVisibility(GONE);
            NumOneRel.setOnClickListener(null);
            // The Done listener is first removed and then attached again only while NumTwoBool is
            // false, so once Dicot is solved the parked label can no longer be taken back.
            NumTwoDoneRel.setOnClickListener(null);
            NumTwoRel.setOnClickListener(null);
            SeedYesDoneRel.setOnClickListener(null);
            if(!NumTwoBool)
                NumTwoDoneRel.setOnClickListener(NumTwoYesDoneRelClickListener);

            if (SpriteHelper.isTextEqual(NumberYesTxtVw, "Dicot")) {
            correctCounter++;
                SeedTxtVw.getText().toString();
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                if (correctCounter == 15)   {
                    resetOrderForNewText();

                    NumberYesGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(NumberYesGlowTxtVw,1f,0f,500,500);


            }
        }
    };
    /**
     * Undoes a number Two drop. The label is copied back to NumberTxtVw, and both number slots and
     * the seed-level undo are rearmed.
     */
    public View.OnClickListener NumTwoYesDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NumTwoRel.setVisibility(VISIBLE);
            NumTwoDoneRel.setVisibility(GONE);
            NumberYesTxtVw.setVisibility(GONE);
            NumberTxtVw.setText(NumberYesTxtVw.getText());
            NumTwoRel.setOnClickListener(NumberYesRelClickListener);
            NumberTxtVw.setVisibility(VISIBLE);
            NumOneRel.setOnClickListener(NumNoRelClickListener);
            SeedYesDoneRel.setOnClickListener(SeedYesDoneRelClickListener);

        }
    };
    /**
     * Parks the label in the number One slot and checks it against Monocot. Reaching 16 is the
     * final step. It does not call resetOrderForNewText; instead it shows the well done text,
     * plays the closing clip and leaves the arrow open with no listener.
     */
    public View.OnClickListener NumNoRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NumOneRel.setVisibility(GONE);
            NumOneDoneRel.setVisibility(VISIBLE);
            NumberNoTxtVw.setVisibility(VISIBLE);
            NumberNoTxtVw.setText(NumberTxtVw.getText());
            NumberTxtVw.setVisibility(GONE);

           SeedTxtVw.setVisibility(GONE);
            SeedYesDoneRel.setOnClickListener(null);
            NumTwoRel.setOnClickListener(null);
            SeedNoRel.setOnClickListener(null);
            // NumTwoBool becomes true at step 15, before Monocot is loaded, so during the Monocot
            // step NumOneDoneRel gets no undo listener here.
            if(!NumTwoBool) {
                NumOneDoneRel.setOnClickListener(NumNoDoneRelClickListener);
            }
            if (SpriteHelper.isTextEqual(NumberNoTxtVw, "Monocot")) {
               correctCounter++;
                SeedTxtVw.getText().toString();
                MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
            }

                // Only the Monocot step can bring the counter to 16. NumberNoTxtVw is left
                // visible, so the final label stays in place.
                if (correctCounter == 16)   {
                    NumberNoGlowTxtVw.setVisibility(VISIBLE);
                    runAnimationFade(NumberNoGlowTxtVw,1f,0f,500,500);
                    welldoneTextVw.setVisibility(VISIBLE);
                    MediaHelper.playAudio("cbse_g09_s02_l07_t03_sc07_welldone");

                    NumOneDoneRel.setOnClickListener(null);
                    NumOneRel.setVisibility(VISIBLE);
                    NumOneRel.setOnClickListener(null);
                    NumOneDoneRel.setVisibility(GONE);




            }
        }
    };
    /**
     * Undoes a number One drop. The label is copied back from NumberNoTxtVw, both number slots are
     * rearmed, and the seed-level undo is restored.
     */
    public View.OnClickListener NumNoDoneRelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NumOneRel.setVisibility(VISIBLE);
            NumOneDoneRel.setVisibility(GONE);
            NumberNoTxtVw.setVisibility(GONE);
            NumberTxtVw.setVisibility(VISIBLE);
            NumberTxtVw.setText(NumberNoTxtVw.getText());
            SeedYesDoneRel.setOnClickListener(SeedYesDoneRelClickListener);
            NumOneRel.setOnClickListener(NumNoRelClickListener);
            NumTwoRel.setOnClickListener(NumberYesRelClickListener);
            // NumOneBool is set only in the counter 16 branch of resetOrderForNewText.
            if(NumOneBool) {
                NumOneDoneRel.setOnClickListener(null);
            }

        }
    };
    /**
     * Ends a solved step. It closes the slot that matches the current counter value, loads the
     * next label into the query box and returns every arrow to its open state with no listener, so
     * the new label has to start from the top again.
     */
    private void resetOrderForNewText(){
            // The hint circle fades back in, and after 500 ms it grows from nothing around a point
            // 40 px by 40 px inside it.
            runAnimationFade(circletap, 0f, 1f, 500, 500);
            runScaleCircle(circletap, 500, 40, 40, 0, 1);
        // The counter values 11 to 16 are distinct, so exactly one of these blocks runs. For
        // example, at 11 the seed No slot is locked and Thallophyta becomes the next label.
        if (correctCounter == 11) {
            SeedNoRel.setOnClickListener(null);
            SeedNoDoneRel.setOnClickListener(null);
            seednoBool = true;
            queryTxtVw.setText("Thallophyta");

        }
        if (correctCounter == 12) {
            bodyNoBool = true;
            BodyNoRel.setOnClickListener(null);
            BodyNoDoneRel.setOnClickListener(null);

            queryTxtVw.setText("Bryophyta");

        }
        if (correctCounter == 13) {
            VascularNoBool = true;
            VascularNoRel.setOnClickListener(null);
            VascularNoDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Pteridophyta");

        }
        if (correctCounter == 14) {
            ProduceNoBool = true;
            ProduceNoRel.setOnClickListener(null);
            ProduceNoDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Dicot");

        }
        if (correctCounter == 15) {
            NumTwoBool = true;
            NumTwoRel.setOnClickListener(null);
            NumTwoDoneRel.setOnClickListener(null);
            queryTxtVw.setText("Monocot");

        }
        // Locks the last slot; no new label is set, and NumOneBool keeps the query box hidden
        // below.
        if (correctCounter == 16) {
            NumOneBool = true;
            NumOneRel.setOnClickListener(null);
            NumOneDoneRel.setOnClickListener(null);


        }


        // Alpha is set to 0 first so the box stays invisible during the 500 ms start delay and
        // only then fades in.
        if(!NumOneBool) {
            queryTxtVw.setVisibility(VISIBLE);
            queryTxtVw.setAlpha(0f);
            runAnimationFade(queryTxtVw, 0f, 1f, 500, 500);
        }
        // Reattaching the query listener starts the next round; arrowOneRel waits for it because
        // its listener is cleared below.
        queryTxtVw.setOnClickListener(queryTxtVwClickListener);
            // Every open arrow is shown again and its Done twin is hidden. The parked No text
            // views are not touched, so solved labels remain visible, and their slots stay closed
            // through the solved flags.
            arrowOneRel.setVisibility(VISIBLE);
            arrowOneRel.setOnClickListener(null);
            arrowOneDoneRel.setVisibility(GONE);

            BodyNoRel.setVisibility(VISIBLE);
            BodyNoRel.setOnClickListener(null);
            BodyNoDoneRel.setVisibility(GONE);

            BodyYesRel.setVisibility(VISIBLE);
            BodyYesRel.setOnClickListener(null);
            BodyYesDoneRel.setVisibility(GONE);

            VascularNoRel.setVisibility(VISIBLE);
            VascularNoRel.setOnClickListener(null);
            VascularNoDoneRel.setVisibility(GONE);

            VascularYesRel.setVisibility(VISIBLE);
            VascularYesRel.setOnClickListener(null);
            VascularYesDoneRel.setVisibility(GONE);

            ProduceNoRel.setVisibility(VISIBLE);
            ProduceNoRel.setOnClickListener(null);
            ProduceNoDoneRel.setVisibility(GONE);

            ProduceYesRel.setVisibility(VISIBLE);
            ProduceYesRel.setOnClickListener(null);
            ProduceYesDoneRel.setVisibility(GONE);

            SeedNoRel.setVisibility(VISIBLE);
            SeedNoRel.setOnClickListener(null);
            SeedNoDoneRel.setVisibility(GONE);

            SeedYesRel.setVisibility(VISIBLE);
            SeedYesRel.setOnClickListener(null);
            SeedYesDoneRel.setVisibility(GONE);

            NumOneRel.setVisibility(VISIBLE);
            NumOneRel.setOnClickListener(null);
            NumOneDoneRel.setVisibility(GONE);

            NumTwoRel.setVisibility(VISIBLE);
            NumTwoRel.setOnClickListener(null);
            NumTwoDoneRel.setVisibility(GONE);

    }



    /**
     * The background has to be a GradientDrawable, or the cast throws ClassCastException.
     * Color.parseColor throws IllegalArgumentException on an unrecognised colour string.
     */
    private void setCircleColor(View view, String color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(Color.parseColor(color));
    }

    /**
     * Builds a new AnimatorSet on each call and does not cancel earlier ones. For example,
     * (circletap, 1, 0, 500, 100) waits 100 ms and then takes alpha from 1 to 0 over 500 ms.
     */
    public void runAnimationFade(View imgToAnim, float start, float finish, int duration, int delay) {
        AnimatorSet animatorSetFade = new AnimatorSet();

        animatorSetFade.play(ObjectAnimator.ofFloat(imgToAnim, "alpha", start, finish));

        animatorSetFade.setDuration(duration);
        animatorSetFade.setStartDelay(delay);
        animatorSetFade.start();
    }

    /**
     * Property animation on the named float property. OvershootInterpolator runs past the finish
     * value and then settles back onto it. The property name must match a float setter on the view
     * for ObjectAnimator to apply it.
     */
    public void runAnimationTrans(View imgToAnim, String propertyStr, int duration, int startDelay, float propertyStartValue,
                                  float propertyFinishValue) {
        AnimatorSet animatorSetTrans = new AnimatorSet();

        animatorSetTrans.play(ObjectAnimator.ofFloat(imgToAnim, propertyStr, propertyStartValue, propertyFinishValue));

        animatorSetTrans.setDuration(duration);
        animatorSetTrans.setStartDelay(startDelay);
        animatorSetTrans.setInterpolator(new OvershootInterpolator());
        animatorSetTrans.start();
    }

    /**
     * View animation that shifts where the view is drawn by the given pixel deltas without
     * changing its layout position. The start delay and the true flag are handed to
     * ViewHelper.configureTranslateAnimation.
     */
    public void runAnimationTrans(View imgToAnim, String propertyStr, int duration, int delay, float fromXDelta, float toXDelta,
                                  float fromYDelta, float toYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation
                (fromXDelta, toXDelta, fromYDelta,
                        toYDelta);
        translateAnimation.setDuration(duration);
        ViewHelper.configureTranslateAnimation(translateAnimation, delay, true);
        imgToAnim.startAnimation(translateAnimation);

    }
    /**
     * Makes the view visible and then plays a scale and a slide together. The scale pivot values
     * are absolute pixels. The 200 ms duration set on the AnimationSet is applied to both child
     * animations, and fillAfter keeps the final frame. For example, resetOrderForNewText passes
     * (500, 40, 40, 0, 1): after 500 ms the circle grows from 0 to full size while sliding from 25
     * px right and 50 px down into place.
     */
    public void runScaleCircle(View circle, int startOffsetCircle,int pivotXCircle,int pivotYCircle,int fromXCircle,int toXCircle){
        circle.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimCircle = new ScaleAnimation(fromXCircle, toXCircle, fromXCircle, toXCircle, pivotXCircle, pivotYCircle);
        TranslateAnimation translateAnimationCircletap = new TranslateAnimation(25f, 0f, 50, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(200);
        animationSet.setStartOffset(startOffsetCircle);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(scaleAnimCircle);
        animationSet.addAnimation(translateAnimationCircletap);
        circle.startAnimation(animationSet);
    }
}
