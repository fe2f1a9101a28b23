/*
 * Runs a fourteen-card multiple-choice exercise. After the narration clip ends, every card becomes
 * tappable. Tapping a card dims the screen with a tint, zooms in that card's popup of four options
 * and locks the other cards. Choosing an option sets a per-card flag; submit then passes the
 * chosen option's text view and the card's number view to ViewHelper.copyText, colors the picked
 * option #ec145a and the keyed option #207a00, and colors the card by comparing its text with its
 * content description. After a submit, the popup's cross closes it and unlocks the cards, and
 * after fourteen submits the bottom text fades away.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc32;

import app.helpers.ViewHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * A card index j from 0 to 13 picks the same card in every fourteen-entry view array, flag array
 * and id table below, so they must keep matching order.
 */
public class CustomViewT3_03_d_new extends MSView {
    /**
     * rootcontainer is the inflated layout that every lookup searches; tintRel is the overlay
     * faded in behind an open popup and faded out when it closes.
     */
    public RelativeLayout rootcontainer,tintRel;
    /**
     * Faded out and set GONE once counter reaches 14, that is after the fourteenth accepted
     * submit.
     */
    public TextView tvbott3_3_d;
    /**
     * Filled in the constructor from the matching id tables; cardNumRel is instead looked up again
     * each time the cards are enabled or disabled.
     */
    public RelativeLayout[]  relpopupRelT3_3d   = new RelativeLayout[14];
    public RelativeLayout[] submitpopupRel = new RelativeLayout[14];
    public RelativeLayout[] cardNumRel = new RelativeLayout[14];
    public TextView[] cardNumTxtVw = new TextView[14];
    public ImageView[] crosspopupImgVw = new ImageView[14];
    public LayoutInflater inflator;
    /**
     * Selection flags for each card's four options. An option's listener sets its own flag and
     * clears the other three, so at most one is true per card, and submit and the cross act only
     * when one is.
     */
    public boolean[] option1 = new boolean[14];
    public boolean[] option2 = new boolean[14];
    public boolean[] option3 = new boolean[14];
    public boolean[] option4 = new boolean[14];
    /**
     * Set after a card's first tap so that later taps no longer show that card's submit button;
     * only indices 0 to 13 are written.
     */
    public boolean[] tapped = new boolean[16];
    /**
     * Counts accepted submits across all cards; the check against 14 relies on each card's submit
     * button hiding itself after use and never being shown again.
     */
    public int counter = 0;

    public TextView[] txt1TxtVw= new TextView[14];
    public TextView[] txt2TxtVw= new TextView[14];
    public TextView[] txt3TxtVw= new TextView[14];
    public TextView[] txt4TxtVw= new TextView[14];

    /**
     * Resource ids for the first option text of each popup, in card order; the other option tables
     * follow the same order, so entry j of each belongs to popup j.
     */
    public int[] txt1TxtVwId         = {R.id.tvtxt1popup1,R.id.tvtxt1popup2,R.id.tvtxt1popup3,
            R.id.tvtxt1popup4,R.id.tvtxt1popup5,
            R.id.tvtxt1popup6,R.id.tvtxt1popup7,
            R.id.tvtxt1popup8,R.id.tvtxt1popup9,
            R.id.tvtxt1popup10,R.id.tvtxt1popup11,
            R.id.tvtxt1popup12,R.id.tvtxt1popup13,
            R.id.tvtxt1popup14};
    public int[] txt2TxtVwId         = {R.id.tvtxt2popup1,R.id.tvtxt2popup2,R.id.tvtxt2popup3,
            R.id.tvtxt2popup4,R.id.tvtxt2popup5,
            R.id.tvtxt2popup6,R.id.tvtxt2popup7,
            R.id.tvtxt2popup8,R.id.tvtxt2popup9,
            R.id.tvtxt2popup10,R.id.tvtxt2popup11,
            R.id.tvtxt2popup12,R.id.tvtxt2popup13,
            R.id.tvtxt2popup14};
    public int[] txt3TxtVwId         = {R.id.tvtxt3popup1,R.id.tvtxt3popup2,R.id.tvtxt3popup3,
            R.id.tvtxt3popup4,R.id.tvtxt3popup5,
            R.id.tvtxt3popup6,R.id.tvtxt3popup7,
            R.id.tvtxt3popup8,R.id.tvtxt3popup9,
            R.id.tvtxt3popup10,R.id.tvtxt3popup11,
            R.id.tvtxt3popup12,R.id.tvtxt3popup13,
            R.id.tvtxt3popup14};
    public int[] txt4TxtVwId         = {R.id.tvtxt4popup1,R.id.tvtxt4popup2,R.id.tvtxt4popup3,
            R.id.tvtxt4popup4,R.id.tvtxt4popup5,
            R.id.tvtxt4popup6,R.id.tvtxt4popup7,
            R.id.tvtxt4popup8,R.id.tvtxt4popup9,
            R.id.tvtxt4popup10,R.id.tvtxt4popup11,
            R.id.tvtxt4popup12,R.id.tvtxt4popup13,
            R.id.tvtxt4popup14};
    public int[] submitpopupRelId       = {R.id.relsubmitpopup1T3_03d,R.id.relsubmitpopup2T3_03d,
            R.id.relsubmitpopup3T3_03d,R.id.relsubmitpopup4T3_03d,R.id.relsubmitpopup5T3_03d,
            R.id.relsubmitpopup6T3_03d,R.id.relsubmitpopup7T3_03d,
            R.id.relsubmitpopup8T3_03d,R.id.relsubmitpopup9T3_03d,
            R.id.relsubmitpopup10T3_03d,R.id.relsubmitpopup11T3_03d,
            R.id.relsubmitpopup12T3_03d,R.id.relsubmitpopup13T3_03d,R.id.relsubmitpopup14T3_03d};
    /**
     * Entry j is the popup container that card j zooms open and the cross later shrinks away.
     */
    public int[] relpopupRelT3_3dId       = {R.id.relpopup1t3_3_d,R.id.relpopup2t3_3_d,
            R.id.relpopup3t3_3_d,R.id.relpopup4t3_3_d,R.id.relpopup5t3_3_d,
            R.id.relpopup6t3_3_d,R.id.relpopup7t3_3_d,
            R.id.relpopup8t3_3_d,R.id.relpopup9t3_3_d,
            R.id.relpopup10t3_3_d,R.id.relpopup11t3_3_d,
            R.id.relpopup12t3_3_d,R.id.relpopup13t3_3_d,R.id.relpopup14t3_3_d};
    public int[] topImgVwId       = {R.id.ivtopimage1inpopupt3_3_d,R.id.ivtopimage2inpopupt3_3_d,
            R.id.ivtopimage3inpopupt3_3_d,R.id.ivtopimage4inpopupt3_3_d,R.id.ivtopimage5inpopupt3_3_d,
            R.id.ivtopimage6inpopupt3_3_d,R.id.ivtopimage7inpopupt3_3_d,
            R.id.ivtopimage8inpopupt3_3_d,R.id.ivtopimage9inpopupt3_3_d,
            R.id.ivtopimage10inpopupt3_3_d,R.id.ivtopimage11inpopupt3_3_d,
            R.id.ivtopimage12inpopupt3_3_d,R.id.ivtopimage13inpopupt3_3_d,R.id.ivtopimage14inpopupt3_3_d};
    public int[] botImgVwId       = {R.id.ivbotimage1inpopupt3_3_d,R.id.ivbotimage2inpopupt3_3_d,
            R.id.ivbotimage3inpopupt3_3_d,R.id.ivbotimage4inpopupt3_3_d,R.id.ivbotimage5inpopupt3_3_d,
            R.id.ivbotimage6inpopupt3_3_d,R.id.ivbotimage7inpopupt3_3_d,
            R.id.ivbotimage8inpopupt3_3_d,R.id.ivbotimage9inpopupt3_3_d,
            R.id.ivbotimage10inpopupt3_3_d,R.id.ivbotimage11inpopupt3_3_d,
            R.id.ivbotimage12inpopupt3_3_d,R.id.ivbotimage13inpopupt3_3_d,R.id.ivbotimage14inpopupt3_3_d};
    public int[] crosspopupImgVwId   = {R.id.ivcross1t3_3d,
            R.id.ivcross2t3_3d,R.id.ivcross3t3_3d,
            R.id.ivcross4t3_3d,R.id.ivcross5t3_3d,
            R.id.ivcross6t3_3d,R.id.ivcross7t3_3d,
            R.id.ivcross8t3_3d,R.id.ivcross9t3_3d,
            R.id.ivcross10t3_3d,R.id.ivcross11t3_3d,
            R.id.ivcross12t3_3d,R.id.ivcross13t3_3d,
            R.id.ivcross14t3_3d};
    /**
     * Number text views on the cards; these are recolored after a submit and compared with their
     * content description.
     */
    public int[] cardnumTxtVwId   = {R.id.tvcard1t3_3d,R.id.tvcard2t3_3d,
            R.id.tvcard3t3_3d,R.id.tvcard4t3_3d,
            R.id.tvcard5t3_3d,R.id.tvcard6t3_3d,
            R.id.tvcard7t3_3d,R.id.tvcard8t3_3d,
            R.id.tvcard9t3_3d,R.id.tvcard10t3_3d,
            R.id.tvcard11t3_3d,R.id.tvcard12t3_3d,
            R.id.tvcard13t3_3d,R.id.tvcard14t3_3d};
    /**
     * Clickable card containers; MyclickListener switches on these same ids, so the id at position
     * j here must map to index j there.
     */
    public int[] cardnumIdRel   = {R.id.relcard1t3_3d,R.id.relcard2t3_3d,
            R.id.relcard3t3_3d,R.id.relcard4t3_3d,
            R.id.relcard5t3_3d,R.id.relcard6t3_3d,
            R.id.relcard7t3_3d,R.id.relcard8t3_3d,
            R.id.relcard9t3_3d,R.id.relcard10t3_3d,
            R.id.relcard11t3_3d,R.id.relcard12t3_3d,
            R.id.relcard13t3_3d,R.id.relcard14t3_3d};
    /**
     * Builds the view tree and caches every per-card view before any listener runs, so the click
     * handlers can index the arrays directly; no card has a click listener until the narration
     * completes.
     */
    public CustomViewT3_03_d_new(final Context context) {

        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then added to this view, so rootcontainer is the one tree
        // that every findViewById call searches.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t01_t3_3_d_new, null);
        addView(rootcontainer);

        tintRel = (RelativeLayout)rootcontainer.findViewById(R.id.reltintT3_3d);
        tvbott3_3_d = (TextView)rootcontainer.findViewById(R.id.tvbott3_3_d);

        // Walks the fourteen card-number ids and fills the other per-card arrays in the same pass,
        // which is why they all share index j.
        for(int j=0;j<cardnumTxtVwId.length;j++){

            cardNumTxtVw[j] = (TextView)rootcontainer.findViewById(cardnumTxtVwId[j]);
            // Gives every card its starting look, background #f3b8fc with #ffffff text, which a
            // submit later replaces with #207a00 or #ec145a.
            cardNumTxtVw[j].setBackgroundColor(Color.parseColor("#f3b8fc"));
            cardNumTxtVw[j].setTextColor(Color.parseColor("#ffffff"));
            txt1TxtVw[j] = (TextView) rootcontainer.findViewById(txt1TxtVwId[j]);
            txt2TxtVw[j] = (TextView) rootcontainer.findViewById(txt2TxtVwId[j]);
            txt3TxtVw[j] = (TextView) rootcontainer.findViewById(txt3TxtVwId[j]);
            txt4TxtVw[j] = (TextView) rootcontainer.findViewById(txt4TxtVwId[j]);
            submitpopupRel[j] = (RelativeLayout)rootcontainer.findViewById(submitpopupRelId[j]);
            relpopupRelT3_3d[j] = (RelativeLayout)rootcontainer.findViewById(relpopupRelT3_3dId[j]);
            crosspopupImgVw[j] = (ImageView) rootcontainer.findViewById(crosspopupImgVwId[j]);


        }



        // The cards become tappable once the narration has finished
        MediaHelper.playMusic("cbse_g10_s02_l04_3_03_d", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                setAlltabsEnable();
            }
        });



        // When the screen is destroyed, disposeAll, inherited from MSView, runs before the main
        // media player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();


    }
    /**
     * Removes the click listener from every card so only the open popup responds; the containers
     * are looked up afresh on each call and cached in cardNumRel.
     */
    private void setAlltabsDisable(){
        for(int j=0;j<this.cardNumRel.length;j++){
            this.cardNumRel[j] = (RelativeLayout)rootcontainer.findViewById(cardnumIdRel[j]);
            this.cardNumRel[j].setOnClickListener(null);
        }
    }
    /**
     * Gives each card a new MyclickListener. It is called when the narration ends and again when a
     * closing popup's shrink finishes, so the cards reopen only after the popup is gone.
     */
    private void setAlltabsEnable(){
        for(int j=0;j<this.cardNumRel.length;j++){
            this.cardNumRel[j] = (RelativeLayout)rootcontainer.findViewById(cardnumIdRel[j]);
            this.cardNumRel[j].setOnClickListener(new MyclickListener());
        }
    }
    /**
     * Arms the cross on popup num. It is called only from an accepted submit, so before a card's
     * first submit its cross does nothing and that popup cannot be closed.
     */
    public void PopUpClickListener(final int num){

        crosspopupImgVw[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard repeats the submit condition. Closing fades the tint from 1 to 0 after
                // a 100 ms delay and shrinks the popup, whose end handler hides it and re-enables
                // the cards.
                if(option1[num] || option2[num] || option3[num] || option4[num]) {

                    runAnimationFade(tintRel, 1, 0, 100, 100, 2);
                    ZoomInOutAnimation(relpopupRelT3_3d[num],300,1.0f,0.0f,1.0f,0.0f,2);

                }
            }
        });

    }
    /**
     * Scales view about its centre from x1,y1 to x2,y2 over 100 ms on an accelerating curve. With
     * visval 2 the view is then hidden and the cards unlocked; other values leave it visible at
     * the end scale.
     */
    public void ZoomInOutAnimation(final View view, int duration, float x1, float x2, float y1, float y2, final int visval) {

        // Made visible first so that an opening popup, scaled from 0 to 1, is seen as it grows.
        view.setVisibility(View.VISIBLE);
        Animation scaleAni = new ScaleAnimation(x1, x2, y1, y2,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAni.setDuration(100);

        // Fill-after keeps the end scale once the animation stops, so an opened popup stays at
        // full size and a closed one stays shrunk until clearAnimation runs.
        scaleAni.setFillAfter(true);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        scaleAni.setInterpolator(accelerateInterpolator);
        view.startAnimation(scaleAni);

        scaleAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // For a close, the fill is cleared and the view set GONE so it no longer takes
                // touches, and only then are the cards enabled again.
                if (visval == 2) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                    setAlltabsEnable();
                }
            }
        });
    }
    /**
     * Animates the view's alpha from alfavar1 to alfavar2 over timevar ms after delayvar ms. With
     * visval 1 the view is shown first; with visval 2 it is set GONE at the end. Example: opening
     * passes (0, 1, 100, 100, 1), so the tint starts transparent and is fully opaque 200 ms after
     * the call.
     */
    public void runAnimationFade(final View view, float alfavar1, float alfavar2, int timevar, int delayvar, final int visval) {

        // Alpha is zeroed as the view is made visible so it shows nothing during the start delay,
        // before the animator first applies a value.
        if (visval == 1) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }
        AnimatorSet mAnimationSet = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", alfavar1,
                alfavar2);
        mAnimationSet.play(fadeOut);
        mAnimationSet.setDuration(timevar);
        mAnimationSet.setStartDelay(delayvar);
        mAnimationSet.start();
        mAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a fade-out call with visval 2 hides the view; this is how the tint and the
                // bottom text leave the layout.
                if (visval == 2) {
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
    /**
     * Handles a tap on any card container. Each case runs the same five steps with its own index,
     * opening that card's popup over the tint and locking the other cards.
     */
    public class MyclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.relcard1t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    // The popup grows from scale 0 to full with visval 0, so it stays visible
                    // afterwards.
                    ZoomInOutAnimation(relpopupRelT3_3d[0],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(0);
                    // Cards stay disabled while the popup is open; they return only when the cross
                    // is used after a submit.
                    setAlltabsDisable();
                    // setClickableSubmit runs before tapped is set, so on a card's first tap its
                    // flag is still false and the submit button is shown; on later taps the button
                    // stays hidden.
                    setClickableSubmit(0);
                    tapped[0] = true;

                    break;
                case R.id.relcard2t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[1],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(1);
                    setAlltabsDisable();
                    setClickableSubmit(1);
                    tapped[1] = true;

                    break;
                case R.id.relcard3t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[2],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(2);
                    setAlltabsDisable();
                    setClickableSubmit(2);
                    tapped[2] = true;

                    break;
                case R.id.relcard4t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[3],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(3);
                    setAlltabsDisable();
                    setClickableSubmit(3);
                    tapped[3] = true;

                    break;
                case R.id.relcard5t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[4],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(4);
                    setAlltabsDisable();
                    setClickableSubmit(4);
                    tapped[4] = true;

                    break;
                case R.id.relcard6t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[5],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(5);
                    setAlltabsDisable();
                    setClickableSubmit(5);
                    tapped[5] = true;

                    break;
                case R.id.relcard7t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[6],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(6);
                    setAlltabsDisable();
                    setClickableSubmit(6);
                    tapped[6] = true;
                    break;
                case R.id.relcard8t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[7],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(7);
                    setAlltabsDisable();
                    setClickableSubmit(7);
                    tapped[7] = true;
                    break;
                case R.id.relcard9t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[8],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(8);
                    setAlltabsDisable();
                    setClickableSubmit(8);
                    tapped[8] = true;
                    break;
                case R.id.relcard10t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[9],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(9);
                    setAlltabsDisable();
                    setClickableSubmit(9);
                    tapped[9] = true;
                    break;
                case R.id.relcard11t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[10],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(10);
                    setAlltabsDisable();
                    setClickableSubmit(10);
                    tapped[10] = true;
                    break;
                case R.id.relcard12t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[11],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(11);
                    setAlltabsDisable();
                    setClickableSubmit(11);
                    tapped[11] = true;
                    break;
                case R.id.relcard13t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[12],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(12);
                    setAlltabsDisable();
                    setClickableSubmit(12);
                    tapped[12] = true;
                    break;
                case R.id.relcard14t3_3d:
                    runAnimationFade(tintRel, 0, 1, 100, 100, 1);
                    ZoomInOutAnimation(relpopupRelT3_3d[13],300,0.0f,1.0f,0.0f,1.0f,0);
                    setFourOptionsClickable(13);
                    setAlltabsDisable();
                    setClickableSubmit(13);
                    tapped[13] = true;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Shows the submit button only on a card's first opening and arms it. A submit with no option
     * chosen is ignored. Otherwise it hides the button, locks the options, hands the chosen
     * option's view and the card-number view to ViewHelper.copyText, colors the answers, arms the
     * cross and counts the submit.
     */
    public void setClickableSubmit(final int num){
        if(!tapped[num]){
            submitpopupRel[num].setVisibility(View.VISIBLE);
        }
        // Each opening replaces the previous listener; the listener captures num, so it always
        // acts on this card.
        submitpopupRel[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if( option1[num] || option2[num] || option3[num] || option4[num]) {
                    submitpopupRel[num].setVisibility(View.GONE);
                    // Locking the options at once keeps the flags fixed while the colors below are
                    // derived from them.
                    setFourOptionsUnClickable(num);
                    // The chosen option is colored #ec145a first. The key below then overwrites
                    // the correct option with #207a00, so a correct choice ends up #207a00 and a
                    // wrong one keeps #ec145a beside the keyed answer.
                    if(option1[num]){
                        TextView tempTxtVw = cardNumTxtVw[num];
                        ViewHelper.copyText(txt1TxtVw[num],tempTxtVw);
                        txt1TxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
                    }
                    if(option2[num]){
                        TextView tempTxtVw = cardNumTxtVw[num];
                        ViewHelper.copyText(txt2TxtVw[num],tempTxtVw);
                        txt2TxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
                    }
                    if(option3[num]){
                        TextView tempTxtVw = cardNumTxtVw[num];
                        ViewHelper.copyText(txt3TxtVw[num],tempTxtVw);
                        txt3TxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
                    }
                    if(option4[num]){
                        TextView tempTxtVw = cardNumTxtVw[num];
                        ViewHelper.copyText(txt4TxtVw[num],tempTxtVw);
                        txt4TxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
                    }
                    /*
                    *
                    * Turn all the correct answers green
                    * */


                    if(num==0 || num==2 || num==6 || num==9 || num==13){
                        txt1TxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
                    }
                    // With the check above, the key is option 1 for cards 0, 2, 6, 9 and 13,
                    // option 2 for 3, 4, 7 and 12, option 3 for 10, and option 4 for 1, 5, 8 and
                    // 11. This gives exactly one #207a00 option on each of the fourteen cards.
                    if(num==3 || num==4 || num == 7 ||num== 12){
                        txt2TxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
                    }
                    if(num==10){
                        txt3TxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
                    }
                    if(num==1 || num==5 || num == 8 || num ==11){
                        txt4TxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
                    }

                    setFourOptionsUnClickable(num);
                    PopUpClickListener(num);
                    // The card's text is compared with its content description: equal gives the
                    // card #207a00, anything else gives #ec145a.
                    if(cardNumTxtVw[num].getText().equals(cardNumTxtVw[num].getContentDescription())){

                        cardNumTxtVw[num].setBackgroundColor(Color.parseColor("#207a00"));
                        cardNumTxtVw[num].getContentDescription();
                        cardNumTxtVw[num].getText();


                    }
                    else {     cardNumTxtVw[num].setBackgroundColor(Color.parseColor("#ec145a"));
                        cardNumTxtVw[num].getContentDescription();
                        cardNumTxtVw[num].getText();
                    }


                    // counter is shared by all cards, so the pre-increment makes the fourteenth
                    // accepted submit fade out tvbott3_3_d, whichever card it comes from. For
                    // example, after 13 submits the next one moves it from 13 to 14.
                    if(++counter == 14){
                        runAnimationFade(tvbott3_3_d, 1, 0, 100, 100, 2);

                    }
                }
            }
        });
    }
    /**
     * Option 1's listener makes option 1 the only choice for card num, colors it #00affe and
     * resets the other three to #ba69c8. The three setters below mirror this for their own option.
     */
    public void setClickabletxt1TxtVw(final int num){
        txt1TxtVw[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                option1[num]=true;
                option2[num]=false;
                option3[num]=false;
                option4[num]=false;
                txt1TxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));

                txt2TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt3TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt4TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));

            }
        });

    }
    /**
     * Same as option 1 with roles swapped: option 2 becomes the only set flag and the view
     * highlighted with #00affe.
     */
    public void setClickabletxt2TxtVw(final int num){
        txt2TxtVw[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                option2[num]=true;
                option1[num]=false;
                option3[num]=false;
                option4[num]=false;
                txt2TxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
                txt1TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt3TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt4TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));

            }
        });

    }
    public void setClickabletxt3TxtVw(final int num){
        txt3TxtVw[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                option3[num]=true;
                option1[num]=false;
                option2[num]=false;
                option4[num]=false;
                txt3TxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
                txt1TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt2TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt4TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
            }
        });

    }
    public void setClickabletxt4TxtVw(final int num){
        txt4TxtVw[num].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                option4[num]=true;
                option1[num]=false;
                option3[num]=false;
                option2[num]=false;
                txt4TxtVw[num].setBackgroundColor(Color.parseColor("#00affe"));
                txt1TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt3TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
                txt2TxtVw[num].setBackgroundColor(Color.parseColor("#ba69c8"));
            }
        });
    }
    /**
     * Re-run on every opening of a card, replacing whatever listeners the four options had before.
     */
    public void setFourOptionsClickable(int num){
        setClickabletxt1TxtVw(num);
        setClickabletxt2TxtVw(num);
        setClickabletxt3TxtVw(num);
        setClickabletxt4TxtVw(num);
    }
    /**
     * Clears the listeners and disables all four option views of card num. Disabled views do not
     * run click listeners, so even when a reopened card re-attaches them, the submitted flags
     * cannot change.
     */
    public void setFourOptionsUnClickable(int num){
        txt1TxtVw[num].setOnClickListener(null);
        txt2TxtVw[num].setOnClickListener(null);
        txt3TxtVw[num].setOnClickListener(null);
        txt4TxtVw[num].setOnClickListener(null);
        txt1TxtVw[num].setEnabled(false);
        txt2TxtVw[num].setEnabled(false);
        txt3TxtVw[num].setEnabled(false);
        txt4TxtVw[num].setEnabled(false);
    }
}
