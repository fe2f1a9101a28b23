/*
 * Builds an interactive Android screen: it inflates one layout, loads bitmaps into its image views
 * through MediaHelper, hides most of them with zero alpha, and schedules a timed intro of fades, a
 * face animation and a burst of moving sound images while four audio tracks play one after
 * another. All timing runs through MyAnimationSc10 calls with fixed millisecond values and through
 * one shared Handler, whose delayed runnables decide when touches are accepted. After 19000 ms
 * three invisible green border images become tabs. Releasing one plays that tab's clip, disables
 * every tab, fades in that tab's overlay and runs its own sequence. Only after that sequence's
 * delay can an overlay click close it, and tabs return 1000 ms later.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc10;

import android.content.Context;
import com.bradenor.dalbetro.interaction.g09.s02.l12.t05.sc03.MyAnimationSc10;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * A RelativeLayout that holds the whole screen as its single inflated child. Every field is
 * public, and the view fields are filled in the constructor, so they are usable only once
 * construction has finished. The views form groups: outer ear popups, line and label; middle ear
 * drum images; inner ear popups, arrow and labels; and twelve sound-flow images that the intro and
 * all three tab sequences share. Because those images are shared, two sequences that overlap in
 * time drive the same views.
 */
public class CustomViewsc10 extends RelativeLayout {
    /**
     * Sound-flow images, all given one bitmap and zero alpha in the constructor. The intro, outer
     * and middle sequences use only 2 to 5, while the inner sequence uses 2 to 7 and 21 to 51, so
     * its burst is longer.
     */
    public ImageView soundFlow2Sc10ImgVw;
    public ImageView soundFlow3Sc10ImgVw;
    public ImageView soundFlow4Sc10ImgVw;
    public ImageView soundFlow5Sc10ImgVw;
    public ImageView soundFlow6Sc10ImgVw;
    public ImageView soundFlow7Sc10ImgVw;
    public ImageView soundFlow21Sc10ImgVw;
    public ImageView soundFlow31Sc10ImgVw;
    public ImageView soundFlow41Sc10ImgVw;
    public ImageView soundFlow51Sc10ImgVw;
    public ImageView soundFlow61Sc10ImgVw;
    public ImageView soundFlow71Sc10ImgVw;

    public ImageView soundSourcSc10;
    public ImageView earDrumImgVw;
    public ImageView earDrumGREEN1ImgVw;
    public ImageView earDrumGREEN2ImgVw;
    public ImageView earDrumGREEN3ImgVw;

    /**
     * Plain borders fade in during the intro and are faded out while a tab's popup is open. The
     * green borders are the three tab touch targets; they keep zero alpha and are only flashed in
     * on ACTION_DOWN.
     */
    public ImageView borderOuterearImgVw;
    public ImageView borderOuterearGreenImgVw;
    public ImageView borderMiddleearImgVw;
    public ImageView borderInnerearImgVw;
    public ImageView borderMiddleearGreenImgVw;
    public ImageView borderInnerearGreenImgVw;
    /**
     * OutereartxtVw, middleearTxtVw and innerearTxtVw label the borders; they are set to 0 when a
     * tab is released and back to 1 when its popup closes. The tab* labels are faded in only while
     * their own tab's popup is showing.
     */
    public TextView OutereartxtVw;
    public TextView tabOutereartxtVw;
    public TextView middleearTxtVw;
    public TextView tabmiddleearTxtVw;
    public TextView innerearTxtVw;
    public TextView tabinnerearTxtVw;

    /**
     * One overlay layout per tab. It is made VISIBLE and faded when its tab is released, and
     * receives its popup-closing click listener only after that tab's handler delay has passed.
     */
    public RelativeLayout blackBGOUTEREAR;
    public RelativeLayout blackBGINNEREAR;
    public RelativeLayout blackBGMIDDLEEAR;

    //handler for animation
    public Handler vibAnimCancelHandler;
    public int time = 1000;

    public ImageView faceImgVw;
    public ImageView earImgVw;

    public ImageView OEPOPUP1;
    public ImageView OEPOPUP2;
    public ImageView OEPOPUP3;

    public ImageView lineimgVw;
    public ImageView lineimgDrumVw;
    public ImageView lineimgNerveVw;

    public TextView earCanaltxtVw;
    public TextView earDrumTxtVw;
    public TextView earNerveTxtVw;
    public TextView translateTxtVw;
    public TextView electricalSignalTxtVw;
    public ImageView pathImgVw;

    public ImageView MEPOPUP;
    public ImageView MEPOPUP1;
    public ImageView MEdrumBACKImgVw;
    public ImageView MEdrumImgVw;
    public ImageView MEdrum1ImgVw;

    public ImageView MEdrumgreen2ImgVw;
    public ImageView MEdrumgreen3ImgVw;
    public ImageView MEdrumgreen1ImgVw;
    public ImageView arrowImgVw;

    public ImageView INEPOPUP111;
    public ImageView arrow9ImgVw;
    public ImageView INEPOPUPGREEN;

    /**
     * Created in the constructor before any animation call; every fade, rotation, translation and
     * scale in this class is started through it, while stopping is done directly with
     * clearAnimation.
     */
    public MyAnimationSc10 animAcess;
    public Animation animVib;

    public LayoutInflater mInflator;
    public RelativeLayout rootContainer;
    /**
     * Intro tracks, played in order by playAudio from index 0. The completion listener stops the
     * chain by comparing currentTrack with this array's length, so the number of entries alone
     * sets how many tracks play.
     */
    public static String[] audioFileIds = {"cbse_g08_s02_l13_t01_sc10_10a", "cbse_g08_s02_l13_t01_sc10_10b", "cbse_g08_s02_l13_t01_sc10_10c", "cbse_g08_s02_l13_t01_sc10_10d"};
    /**
     * One clip per tab, chosen by tab position: 0 for outer, 1 for middle and 2 for inner, through
     * playAssociatedComponents1. Only indices 0 to 2 are valid.
     */
    public static String[] audioFileIds1 = {"cbse_g08_s02_l13_t01_sc10_10e", "cbse_g08_s02_l13_t01_sc10_10f", "cbse_g08_s02_l13_t01_sc10_10g"};
    /**
     * Index of the next intro track. It starts at 0, is advanced only in the completion listener
     * and is never reset, so it ends at audioFileIds.length, which is 4, after the last track
     * finishes.
     */
    public int currentTrack = 0;

    public static MediaPlayer mp;

    /**
     * Builds the screen and starts its timeline. All view lookups, bitmap loads and zero-alpha
     * settings come before animAcess is created and the first animation is issued, so every
     * animated view exists and starts hidden when its animation is scheduled.
     */
    public CustomViewsc10(Context context) {
        super(context);

        // The inflater comes from the context's system service and is kept in a field, although
        // only the single inflate call below uses it.
        mInflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, inflate returns the layout without attaching it, and addView then
        // makes it this view's only child. Every later findViewById runs on rootContainer, not on
        // this.
        rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc10, null);
        this.addView(rootContainer);

        soundFlow2Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow2ASC10);
        soundFlow3Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow3ASC10);
        soundFlow4Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow4ASC10);
        soundFlow5Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow5ASC10);
        soundFlow6Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow6SC10);
        soundFlow7Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow7SC10);

        // All twelve sound-flow images use the same bitmap key; MediaHelper.loadImage is called
        // once for each view rather than once overall.
        soundFlow2Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow3Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow4Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow5Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow6Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow7Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));


        soundFlow21Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow21SC10);
        soundFlow31Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow31SC10);
        soundFlow41Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow41SC10);
        soundFlow51Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow51SC10);
        soundFlow61Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow61SC10);
        soundFlow71Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow71SC10);


        soundFlow21Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow31Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow41Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow51Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow61Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow71Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));


        // Zero alpha keeps these views in the layout but invisible, so later fade calls can reveal
        // them without any change to their visibility.
        soundFlow2Sc10ImgVw.setAlpha(0.0f);
        soundFlow3Sc10ImgVw.setAlpha(0.0f);
        soundFlow4Sc10ImgVw.setAlpha(0.0f);
        soundFlow5Sc10ImgVw.setAlpha(0.0f);
        soundFlow6Sc10ImgVw.setAlpha(0.0f);
        soundFlow7Sc10ImgVw.setAlpha(0.0f);
        soundFlow21Sc10ImgVw.setAlpha(0.0f);
        soundFlow31Sc10ImgVw.setAlpha(0.0f);
        soundFlow41Sc10ImgVw.setAlpha(0.0f);
        soundFlow51Sc10ImgVw.setAlpha(0.0f);
        soundFlow61Sc10ImgVw.setAlpha(0.0f);
        soundFlow71Sc10ImgVw.setAlpha(0.0f);


        // The sound source image appears briefly during the intro and again in each tab sequence,
        // where it is first moved to a fixed Y.
        soundSourcSc10 = (ImageView) rootContainer.findViewById(R.id.ivsoundSourceSC10);
        soundSourcSc10.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
        earDrumGREEN1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivearDGreen1);

        borderOuterearImgVw = (ImageView) rootContainer.findViewById(R.id.ivOEBordersc10);
        borderOuterearGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivOEBorGreen1sc10);
        borderMiddleearImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEBordersc10);
        borderInnerearImgVw = (ImageView) rootContainer.findViewById(R.id.ivIEBordersc10);
        borderMiddleearGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivOEBorGren21sc10);
        borderInnerearGreenImgVw = (ImageView) rootContainer.findViewById(R.id.ivOEBorGrn3sc10);

        blackBGOUTEREAR = (RelativeLayout) rootContainer.findViewById(R.id.ivBackGOUTEREAR);
        blackBGINNEREAR = (RelativeLayout) rootContainer.findViewById(R.id.ivBackGINNEREAR);
        blackBGMIDDLEEAR = (RelativeLayout) rootContainer.findViewById(R.id.ivBackGMIDDLEEAR);
        // Only overlays that the layout marks clickable are set to GONE here; an overlay that is
        // not clickable keeps the visibility from its layout until a tab release makes it VISIBLE.
        if (blackBGOUTEREAR.isClickable()) {
            blackBGOUTEREAR.setVisibility(View.GONE);
        }
        if (blackBGMIDDLEEAR.isClickable()) {
            blackBGMIDDLEEAR.setVisibility(View.GONE);
        }
        if (blackBGINNEREAR.isClickable()) {
            blackBGINNEREAR.setVisibility(View.GONE);
        }


        // The green borders also start at zero alpha. View.setAlpha does not stop touch delivery,
        // so once their listeners are attached they act as invisible hit areas that fade in when
        // pressed.
        borderOuterearImgVw.setAlpha(0.0f);
        borderMiddleearImgVw.setAlpha(0.0f);
        borderInnerearImgVw.setAlpha(0.0f);
        borderOuterearGreenImgVw.setAlpha(0.0f);
        borderMiddleearGreenImgVw.setAlpha(0.0f);
        borderInnerearGreenImgVw.setAlpha(0.0f);
        // The no-argument Handler binds to the Looper of the thread running this constructor,
        // normally the UI thread, so every runnable posted later runs there. It has to exist
        // before the 19000 ms post below, and every tab listener posts through it.
        vibAnimCancelHandler = new Handler();

        faceImgVw = (ImageView) rootContainer.findViewById(R.id.ivFACEsc10);
        earImgVw = (ImageView) rootContainer.findViewById(R.id.ivEARsc10);

        OutereartxtVw = (TextView) rootContainer.findViewById(R.id.tvOuterEarSc10);

        tabOutereartxtVw = (TextView) rootContainer.findViewById(R.id.tvOESc10);
        middleearTxtVw = (TextView) rootContainer.findViewById(R.id.tvMiddleEarSc10);
        tabmiddleearTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEsc10);
        innerearTxtVw = (TextView) rootContainer.findViewById(R.id.tvInnerEarSc10);
        tabinnerearTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEsc10);



        faceImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_01"));
        earImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_05"));

        borderOuterearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_06"));
        borderMiddleearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_07"));
        borderInnerearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_08"));
        earDrumGREEN1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_15"));
        borderOuterearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_09"));
        borderInnerearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_11"));
        borderMiddleearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_10"));

        // The three tab labels stay hidden until their own tab's release fades them in; the close
        // listeners fade them back out.
        tabOutereartxtVw.setAlpha(0.0f);
        tabmiddleearTxtVw.setAlpha(0.0f);
        tabinnerearTxtVw.setAlpha(0.0f);

        // Outer popups, faded in one after another during the outer sequence and faded out
        // together by POPUPouterCLICKLISTENER.
        OEPOPUP1 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPAA111sc10);
        OEPOPUP2 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPBB111sc10);
        OEPOPUP3 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPCC111sc10);

        OEPOPUP1.setImageBitmap(MediaHelper.loadImage("t1_10_22"));
        OEPOPUP2.setImageBitmap(MediaHelper.loadImage("t1_10_23"));
        OEPOPUP3.setImageBitmap(MediaHelper.loadImage("t1_10_24"));

        OEPOPUP1.setAlpha(0.0f);
        OEPOPUP2.setAlpha(0.0f);
        OEPOPUP3.setAlpha(0.0f);

        // Line and label pairs for the three sequences: canal for outer, drum for middle, nerve
        // with its translate and electrical-signal labels for inner. All start at zero alpha.
        lineimgVw = (ImageView) rootContainer.findViewById(R.id.ivLinesc10);
        lineimgDrumVw = (ImageView) rootContainer.findViewById(R.id.ivLineDRUMsc10);
        lineimgNerveVw = (ImageView) rootContainer.findViewById(R.id.ivLineNERVEsc10);
        earCanaltxtVw = (TextView) rootContainer.findViewById(R.id.tvEarCanal);
        earDrumTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEEarDrum);
        earNerveTxtVw = (TextView) rootContainer.findViewById(R.id.tvIENerveCell);
        translateTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEtranslate);
        electricalSignalTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEelectricalSignal);

        lineimgVw.setAlpha(0.0f);
        earCanaltxtVw.setAlpha(0.0f);
        lineimgDrumVw.setAlpha(0.0f);
        earNerveTxtVw.setAlpha(0.0f);
        earDrumTxtVw.setAlpha(0.0f);
        lineimgNerveVw.setAlpha(0.0f);
        translateTxtVw.setAlpha(0.0f);
        electricalSignalTxtVw.setAlpha(0.0f);

        // Middle ear popups, shown only between a middle release and the middle overlay's close
        // click.
        MEPOPUP = (ImageView) rootContainer.findViewById(R.id.ivMEPOPUPsc10);
        MEPOPUP.setImageBitmap(MediaHelper.loadImage("t1_10_28"));
        MEPOPUP1 = (ImageView) rootContainer.findViewById(R.id.ivMEPOPUP1sc10);
        MEPOPUP1.setImageBitmap(MediaHelper.loadImage("t1_10_13"));

        MEPOPUP.setAlpha(0.0f);
        MEPOPUP1.setAlpha(0.0f);

        // Drum pieces for the middle sequence. MEdrumImgVw and the three green pieces are the ones
        // animME rotates, moves or scales, and the close listener stops them with clearAnimation
        // before fading them out.
        MEdrumBACKImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrumbacksc10);
        MEdrumImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrumsc10);
        MEdrum1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrum11sc10);

        MEdrumgreen2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrumgreen11sc10);
        MEdrumgreen3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrumgreen2sc10);
        MEdrumgreen1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEearDrumgreensc10);

        MEdrumImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_18"));
        MEdrum1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_19"));
        MEdrumgreen1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_15"));
        MEdrumgreen3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_17"));
        MEdrumgreen2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_16"));
        MEdrumBACKImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_34"));
        MEdrumBACKImgVw.setAlpha(0.0f);
        MEdrum1ImgVw.setAlpha(0.0f);
        MEdrumImgVw.setAlpha(0.0f);


        MEdrumgreen1ImgVw.setAlpha(0.0f);
        MEdrumgreen2ImgVw.setAlpha(0.0f);
        MEdrumgreen3ImgVw.setAlpha(0.0f);

        // Inner ear popups and arrow, faded in by the inner release and faded out by
        // POPUPinnerCLICKLISTENER.
        INEPOPUP111 = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUP111sc10);
        arrow9ImgVw = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUPARROWJUSTsc10);
        arrow9ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_arrow"));
        arrow9ImgVw.setAlpha(0.0f);
        INEPOPUPGREEN = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUPsc10);
        INEPOPUPGREEN.setImageBitmap(MediaHelper.loadImage("t1_10_27"));
        INEPOPUP111.setImageBitmap(MediaHelper.loadImage("t1_10_21"));
        INEPOPUP111.setAlpha(0.0f);
        INEPOPUPGREEN.setAlpha(0.0f);
        // The three border labels stay hidden until the intro fades them in between 11500 and
        // 13500.
        OutereartxtVw.setAlpha(0.0f);
        middleearTxtVw.setAlpha(0.0f);
        innerearTxtVw.setAlpha(0.0f);

        soundSourcSc10.setAlpha(0.0f);


        earImgVw.setAlpha(0.0f);
        // Created here, after every view is ready; the runnable, the intro calls below and all
        // listeners use it, so it must not be moved after them.
        animAcess = new MyAnimationSc10();

        // enables the three ear tabs once the intro animation is over
        OuterEarAnimRunnbale = new Runnable() {
            @Override
            public void run() {
                // Attaching the three touch listeners is what turns the tabs on. Until this runs
                // the green borders have no listener, so touches during the intro never start a
                // tab sequence.
                borderOuterearGreenImgVw.setOnTouchListener(OuterGREENcLICKLISTENER);
                borderMiddleearGreenImgVw.setOnTouchListener(MiddleGREENcLICKLISTENER);
                borderInnerearGreenImgVw.setOnTouchListener(InnerGREENcLICKLISTENER);


            }
        };
        // 19000 is larger than every value passed to the intro animation calls below, the largest
        // being 13500, so tabs are enabled only after the intro schedule. The runnable is kept in
        // a field so the destroy callback can remove it.
        vibAnimCancelHandler.postDelayed(OuterEarAnimRunnbale, 19000);

        animAcess.startScaleFace(faceImgVw);
        // The face animation starts at once, then the sound burst is started with 5000, so the
        // four flow images get 5000, 5300, 5600 and 5900 as their starting values.
        startSoundAnimation(5000);
        //starting animation of ear
        animAcess.runAnimationFade(earImgVw, 0.0f, 1.0f, 1000, 5000);

        // Both calls for the source image are issued now, with 5000 and 6500 as their last values,
        // so its fade in and fade out are scheduled together rather than one after the other.
        animAcess.runAnimationFade(soundSourcSc10, 0.0f, 1.0f, 1000, 5000);
        animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0.0f, 1000, 6500);

        //ANIMATIONS FOR BORDERS:::::


        animAcess.runAnimationFade(borderOuterearImgVw, 0.0f, 1.0f, 1000, 11000);
        // Each border is followed by its label 500 later: borders at 11000, 12000 and 13000,
        // labels at 11500, 12500 and 13500.
        animAcess.runAnimationFade(OutereartxtVw, 0.0f, 1.0f, 1000, 11500);
        animAcess.runAnimationFade(borderMiddleearImgVw, 0.0f, 1.0f, 1000, 12000);
        animAcess.runAnimationFade(middleearTxtVw, 0.0f, 1.0f, 1000, 12500);
        animAcess.runAnimationFade(borderInnerearImgVw, 0.0f, 1.0f, 1000, 13000);
        animAcess.runAnimationFade(innerearTxtVw, 0.0f, 1.0f, 1000, 13500);


        // Registers cleanup with MediaHelper. The callback releases the main player, removes every
        // pending post on the shared handler, drops the handler and runnable references, and
        // clears the animations on all twelve sound-flow images.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                MediaHelper.releaseMainPlayer();
                // removeCallbacks matches by instance, so these calls must run before the fields
                // are set to null below. Each tab release stores a fresh Runnable in its field, so
                // only the instance a field holds at this moment can be removed.
                vibAnimCancelHandler.removeCallbacks(OuterEarAnimRunnbale);
                vibAnimCancelHandler.removeCallbacks(OEAnimrunnable);
                vibAnimCancelHandler.removeCallbacks(animME);
                vibAnimCancelHandler.removeCallbacks(middleEarPopupAnimrunnable);
                vibAnimCancelHandler.removeCallbacks(IEAnimrunnable);

                vibAnimCancelHandler.removeCallbacks(POPUPOUTERAnimrunnable);

                vibAnimCancelHandler.removeCallbacks(POPUPmiddleAnimrunnable);

                vibAnimCancelHandler.removeCallbacks(POPUPinnerAnimrunnable);
                new Thread(OuterEarAnimRunnbale).interrupt();
                new Thread(OEAnimrunnable).interrupt();
                new Thread(animME).interrupt();
                new Thread(middleEarPopupAnimrunnable).interrupt();
                new Thread(IEAnimrunnable).interrupt();
                new Thread(POPUPOUTERAnimrunnable).interrupt();
                new Thread(POPUPmiddleAnimrunnable).interrupt();
                new Thread(POPUPinnerAnimrunnable).interrupt();

                // From here on the handler and runnable fields are null. No code path that posts
                // to vibAnimCancelHandler may run after this callback, because every such post
                // would dereference the null handler.
                vibAnimCancelHandler = null;
                OuterEarAnimRunnbale = null;
                OEAnimrunnable = null;
                animME = null;
                middleEarPopupAnimrunnable = null;
                IEAnimrunnable = null;
                POPUPOUTERAnimrunnable = null;

                POPUPmiddleAnimrunnable = null;

                POPUPinnerAnimrunnable = null;
                //sound source

                soundFlow2Sc10ImgVw.clearAnimation();
                // clearAnimation stops any View animation still attached to the flow images; the
                // intro and the tab sequences can schedule them several seconds ahead.
                soundFlow3Sc10ImgVw.clearAnimation();

                soundFlow4Sc10ImgVw.clearAnimation();

                soundFlow5Sc10ImgVw.clearAnimation();

                soundFlow6Sc10ImgVw.clearAnimation();

                soundFlow7Sc10ImgVw.clearAnimation();

                soundFlow21Sc10ImgVw.clearAnimation();

                soundFlow31Sc10ImgVw.clearAnimation();

                soundFlow41Sc10ImgVw.clearAnimation();

                soundFlow51Sc10ImgVw.clearAnimation();

                soundFlow61Sc10ImgVw.clearAnimation();

                soundFlow71Sc10ImgVw.clearAnimation();
            }
        });
        MediaHelper.triggerRedraw();

        // The audio chain starts at currentTrack 0 as the constructor's last step, after every
        // view, runnable and the destroy callback are in place.
        playAudio();
    }

    // This method continues to recursively play audio tracks.
    // Simply add ids to the array to play more audio tracks.
    private void playAudio() {
        // A new listener is built for each track. On completion it releases the main player,
        // advances currentTrack and calls playAudio again only while the index is still in range.
        // With four ids, tracks 0, 1, 2 and 3 play; after track 3 completes currentTrack becomes
        // 4, the test 4 < 4 fails and the chain stops.
        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                currentTrack++;
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };
        // Must be entered with currentTrack below audioFileIds.length. The constructor enters with
        // 0, and the guard in the listener keeps every later call in range.
        MediaHelper.playMusic(audioFileIds[currentTrack], listener);
    }


    /**
     * Posted once by the constructor to attach the tab listeners after 19000 ms; kept in a field
     * so the destroy callback can remove it.
     */
    public Runnable OuterEarAnimRunnbale;

    /**
     * Attached to the outer overlay only by OEAnimrunnable, 16000 ms after an outer release. It
     * closes the outer popup, brings back the borders and labels, and re-enables the tabs after a
     * further 1000 ms.
     */
    public View.OnClickListener POPUPouterCLICKLISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Setting GONE first takes the overlay out of layout and touch handling at once,
            // before any of the fade calls below are issued.
            blackBGOUTEREAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(blackBGOUTEREAR, 0.8f, 0.0f, 100, 200);
            animAcess.runAnimationFade(tabOutereartxtVw, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP1, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP2, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP3, 1.0f, 0.0f, 100, 200);

            animAcess.runAnimationFade(borderMiddleearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0.0f, 1.0f, 100, 500);
            // The canal line and label are set to 0 directly and the three border labels back to
            // 1, undoing the alpha changes the outer release made.
            lineimgVw.setAlpha(0.0f);
            earCanaltxtVw.setAlpha(0.0f);
            OutereartxtVw.setAlpha(1.0f);
            middleearTxtVw.setAlpha(1.0f);
            innerearTxtVw.setAlpha(1.0f);
            // Removing its own listener makes further overlay clicks do nothing until the next
            // outer release attaches it again after its delay.
            blackBGOUTEREAR.setOnClickListener(null);

            // The tabs come back 1000 ms after the close click. The runnable is stored so the
            // destroy callback can remove it if the screen is torn down before then.
            POPUPOUTERAnimrunnable = new Runnable() {
                @Override
                public void run() {
                    setTABSactive();
                }
            };
            vibAnimCancelHandler.postDelayed(POPUPOUTERAnimrunnable, 1000);


        }
    };

    public Runnable POPUPOUTERAnimrunnable;

    /**
     * Touch handler on the invisible outer green border. ACTION_DOWN only flashes the green border
     * and plays a click effect, and all real work happens on ACTION_UP. Returning true for every
     * action keeps the gesture, which is what lets ACTION_UP reach this listener; other actions
     * such as move or cancel fall through the switch with no effect.
     */
    public View.OnTouchListener OuterGREENcLICKLISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animAcess.runAnimationFade(borderOuterearGreenImgVw, 0.0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                case MotionEvent.ACTION_UP:
                    // Plays audioFileIds1[0], then setTABSinactive removes all three tab
                    // listeners, including this one, so no tab can start while this sequence runs.
                    // All three overlay click listeners are cleared too, so no older popup can be
                    // closed mid-sequence.
                    playAssociatedComponents1(0);
                    OuterEarTabbool = true;
                    setTABSinactive();
                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);

                    OutereartxtVw.setAlpha(0.0f);
                    middleearTxtVw.setAlpha(0.0f);
                    innerearTxtVw.setAlpha(0.0f);

                    // The overlay is made VISIBLE with alpha 0 before its fade call, so it starts
                    // the fade invisible instead of appearing at full opacity.
                    blackBGOUTEREAR.setVisibility(View.VISIBLE);
                    blackBGOUTEREAR.setAlpha(0.0f);

                    animAcess.runAnimationFade(blackBGOUTEREAR, 0.0f, 0.8f, 300, 100);

                    //for sound properties and animations

                    startSoundAnimationOUTEREAR(5000);
                    animAcess.runAnimationFade(borderOuterearGreenImgVw, 1.0f, 0.0f, 300, 100);


                    // The source image is moved to the Y that MkWidgetUtil.getDpAsPerResolutionX
                    // returns for 235 before it fades in with 5000. All three tabs do the same, so
                    // the source appears at one height in each of them.
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));
                    //for sound source
                    animAcess.runAnimationFade(soundSourcSc10, 0.0f, 1.0f, 1000, 5000);

                    animAcess.runAnimationFade(tabOutereartxtVw, 0.0f, 1.0f, 1000, 500);

                    // The three outer popups come in with 100, 2600 and 11000 as their last
                    // values, and the canal line and label with 12500; all of these are below the
                    // 16000 ms after which the overlay can be closed.
                    animAcess.runAnimationFade(OEPOPUP1, 0.0f, 1.0f, 100, 100);
                    animAcess.runAnimationFade(OEPOPUP2, 0.0f, 1.0f, 200, 2600);
                    animAcess.runAnimationFade(OEPOPUP3, 0.0f, 1.0f, 100, 11000);

                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0.0f, 100, 100);


                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0.0f, 1000, 6600);
                    animAcess.runAnimationFade(lineimgVw, 0.0f, 1.0f, 1000, 12500);
                    animAcess.runAnimationFade(earCanaltxtVw, 0.0f, 1.0f, 1000, 12500);

                    // OuterEarTabbool was set true earlier in this branch, so on every release
                    // OEAnimrunnable is created, replacing the field's previous instance, and
                    // posted.
                    if (OuterEarTabbool) {
                        OEAnimrunnable = new Runnable() {
                            @Override
                            public void run() {
                                // setTABSinactive runs again so the tabs stay disabled until the
                                // overlay is clicked; only then does POPUPouterCLICKLISTENER turn
                                // them back on, 1000 ms after the click.
                                setTABSinactive();
                                blackBGOUTEREAR.setOnClickListener(POPUPouterCLICKLISTENER);

                            }
                        };
                        vibAnimCancelHandler.postDelayed(OEAnimrunnable, 16000);

                    }

                    break;
            }
            return true;
        }
    };

    /**
     * Set true by every outer release and never cleared in this class; the check after it
     * therefore always passes.
     */
    public boolean OuterEarTabbool;
    public Runnable OEAnimrunnable;
    public boolean MiddleEarTabbool;

    /**
     * Same gesture handling as the outer tab, for the middle sequence: clip index 1, the middle
     * overlay, the drum images, drum motion from animME at 6000 ms, and an overlay close listener
     * after 11000 ms.
     */
    public View.OnTouchListener MiddleGREENcLICKLISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animAcess.runAnimationFade(borderMiddleearGreenImgVw, 0.0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                case MotionEvent.ACTION_UP:
                    playAssociatedComponents1(1);
                    setTABSinactive();

                    MiddleEarTabbool = true;
                    OutereartxtVw.setAlpha(0.0f);
                    middleearTxtVw.setAlpha(0.0f);
                    innerearTxtVw.setAlpha(0.0f);

                    blackBGMIDDLEEAR.setVisibility(View.VISIBLE);
                    blackBGMIDDLEEAR.setAlpha(0.0f);
                    animAcess.runAnimationFade(blackBGMIDDLEEAR, 0.0f, 0.8f, 300, 100);

                    animAcess.runAnimationFade(borderMiddleearGreenImgVw, 1.0f, 0.0f, 300, 100);
                    // The popups and the first drum image come in with 500 and the second drum
                    // image with 2500; the drum motion itself starts later, from animME.
                    animAcess.runAnimationFade(MEPOPUP, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(MEPOPUP1, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(MEdrumImgVw, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(MEdrum1ImgVw, 0.0f, 1.0f, 1000, 2500);

                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);

                    //for sound properties and animations

                    startSoundAnimationMIDDLEEAR(6000);
                    // Sound images for this tab start with 6000, so the four get 6000, 6300, 6600
                    // and 6900. The source fades in with 6000 and out with 7500, so it spans them.
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));
                    //for sound source
                    animAcess.runAnimationFade(soundSourcSc10, 0.0f, 1.0f, 1000, 6000);

                    animAcess.runAnimationFade(tabmiddleearTxtVw, 0.0f, 1.0f, 1000, 500);

                    animAcess.runAnimationFade(MEdrumBACKImgVw, 0.0f, 1.0f, 100, 600);
                    animAcess.runAnimationFade(MEdrumgreen1ImgVw, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(MEdrumgreen2ImgVw, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(MEdrumgreen3ImgVw, 0.0f, 1.0f, 100, 500);


                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0.0f, 100, 500);


                    // Posted 6000 ms after the release, matching the 6000 passed for the sound
                    // images. Pivot values come from getWidth and getHeight when the runnable
                    // runs, after layout; the green pieces pivot 10 pixels below their centre. The
                    // three rotation calls are passed 0 and 7, 0 and 15, and 0 and -15, so the two
                    // green pieces get opposite signs.
                    animME = new Runnable() {
                        @Override
                        public void run() {
                            animAcess.RotationAnimation(0, 7, 600, MEdrumImgVw, 1000, MEdrumImgVw.getWidth() / 2, MEdrumImgVw.getHeight() / 2);
                            animAcess.RotationAnimation(0, 15, 500, MEdrumgreen1ImgVw, 1300, MEdrumgreen1ImgVw.getWidth() / 2, MEdrumgreen1ImgVw.getHeight() / 2 + 10);
                            animAcess.RotationAnimation(0, -15, 500, MEdrumgreen2ImgVw, 1500, MEdrumgreen2ImgVw.getWidth() / 2, MEdrumgreen2ImgVw.getHeight() / 2 + 10);
                            animAcess.TransLateAnimation(MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(10), 300, MEdrumgreen2ImgVw, 1500);
                            animAcess.ScaleTo(MEdrumgreen3ImgVw, 300, 1500);

                        }
                    };
                    vibAnimCancelHandler.postDelayed(animME, 6000);


                    // The drum line and label come in with 5000, ahead of the 6000 used for the
                    // sound images and the drum motion.
                    animAcess.runAnimationFade(lineimgDrumVw, 0.0f, 1.0f, 1000, 5000);
                    animAcess.runAnimationFade(earDrumTxtVw, 0.0f, 1.0f, 1000, 5000);
                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0.0f, 1000, 7500);

                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    // MiddleEarTabbool was set true a few lines above, so the close listener is
                    // always scheduled here, replacing any earlier instance in the field.
                    if (MiddleEarTabbool) {
                        middleEarPopupAnimrunnable = new Runnable() {
                            @Override
                            public void run() {
                                //handler to prevent user clicking items on
                                // being animated
                                setTABSinactive();
                                // Only from now does a click on the middle overlay close the
                                // popup; the 11000 ms are counted from the release.
                                blackBGMIDDLEEAR.setOnClickListener(POPUPmiddleCLICKLISTENER);
                            }
                        };
                        vibAnimCancelHandler.postDelayed(middleEarPopupAnimrunnable, 11000);
                    }

                    midEAR = true;

                    break;
            }


            return true;
        }
    };

    /**
     * Closes the middle popup. It hides the overlay, fades out the popups, the drum line, label
     * and back image, restores the borders and labels, stops and fades the drum pieces, then
     * re-enables the tabs after 1000 ms.
     */
    public View.OnClickListener POPUPmiddleCLICKLISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            blackBGMIDDLEEAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(MEPOPUP, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(MEPOPUP1, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(lineimgDrumVw, 1.0f, 0.0f, 50, 100);
            animAcess.runAnimationFade(earDrumTxtVw, 1.0f, 0.0f, 50, 100);

            animAcess.runAnimationFade(tabmiddleearTxtVw, 1.0f, 0.0f, 100, 200);
            animAcess.runAnimationFade(MEdrumBACKImgVw, 1.0f, 0.0f, 100, 200);

            animAcess.runAnimationFade(borderMiddleearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0.0f, 1.0f, 100, 500);

            // The drum line and label are set to 0 directly as well as being given fade calls
            // above, so their final alpha is settled here.
            lineimgDrumVw.setAlpha(0.0f);

            earDrumTxtVw.setAlpha(0.0f);
            OutereartxtVw.setAlpha(1.0f);
            middleearTxtVw.setAlpha(1.0f);
            innerearTxtVw.setAlpha(1.0f);
            //clearing the drum animations
            clearAnimationVibration(MEdrumImgVw);
            // Stops whatever View animation animME left on the drum pieces before the fade calls
            // below are issued for them.
            clearAnimationVibration(MEdrumgreen1ImgVw);
            clearAnimationVibration(MEdrumgreen2ImgVw);
            clearAnimationVibration(MEdrumgreen3ImgVw);
            animAcess.runAnimationFade(MEdrumImgVw, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(MEdrum1ImgVw, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen1ImgVw, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen2ImgVw, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen3ImgVw, 1.0f, 0.0f, 100, 100);
            blackBGMIDDLEEAR.setOnTouchListener(null);


            // Stored in a field so the destroy callback can remove a pending re-enable; it
            // replaces the field's previous instance.
            POPUPmiddleAnimrunnable = new Runnable() {
                @Override
                public void run() {
                    setTABSactive();

                }
            };
            vibAnimCancelHandler.postDelayed(POPUPmiddleAnimrunnable, 1000);


        }
    };
    public boolean midEAR;
    public Runnable POPUPmiddleAnimrunnable;
    /**
     * Inner tab handler. Unlike the other two, it calls setTABSinactive before playing its clip
     * (index 2). It also runs the longest sequence, and its overlay becomes closable only after
     * 21000 ms.
     */
    public View.OnTouchListener InnerGREENcLICKLISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animAcess.runAnimationFade(borderInnerearGreenImgVw, 0.0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                case MotionEvent.ACTION_UP:
                    setTABSinactive();
                    playAssociatedComponents1(2);
                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    InnerearTabbool = true;
                    OutereartxtVw.setAlpha(0.0f);
                    middleearTxtVw.setAlpha(0.0f);
                    innerearTxtVw.setAlpha(0.0f);

                    blackBGINNEREAR.setVisibility(View.VISIBLE);
                    blackBGINNEREAR.setAlpha(0.0f);
                    animAcess.runAnimationFade(blackBGINNEREAR, 0.0f, 0.8f, 300, 100);

                    animAcess.runAnimationFade(borderInnerearGreenImgVw, 1.0f, 0.0f, 300, 100);

                    // The source is moved to the same fixed Y as in the other tabs, then fades in
                    // with 5000 and out with 9000.
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));
                    animAcess.runAnimationFade(tabinnerearTxtVw, 0.0f, 1.0f, 1000, 500);
                    animAcess.runAnimationFade(INEPOPUPGREEN, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(INEPOPUP111, 0.0f, 1.0f, 100, 500);
                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0.0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0.0f, 100, 100);

                    // The arrow and electrical-signal label come in with 9700, after the nerve
                    // line, nerve label and translate label, which are given 800 to appear and
                    // 7000 to fade out.
                    animAcess.runAnimationFade(arrow9ImgVw, 0.0f, 1.0f, 1000, 9700);
                    animAcess.runAnimationFade(electricalSignalTxtVw, 0.0f, 1.0f, 1000, 9700);


                    //for sound source
                    animAcess.runAnimationFade(soundSourcSc10, 0.0f, 1.0f, 1000, 5000);

                    //earnervetxtvw
                    animAcess.runAnimationFade(lineimgNerveVw, 0.0f, 1.0f, 1000, 800);
                    // The three nerve items share each value, so they appear together and leave
                    // together.
                    animAcess.runAnimationFade(earNerveTxtVw, 0.0f, 1.0f, 1000, 800);
                    animAcess.runAnimationFade(translateTxtVw, 0.0f, 1.0f, 1000, 800);

                    animAcess.runAnimationFade(lineimgNerveVw, 1.0f, 0.0f, 1000, 7000);
                    animAcess.runAnimationFade(earNerveTxtVw, 1.0f, 0.0f, 1000, 7000);
                    animAcess.runAnimationFade(translateTxtVw, 1.0f, 0.0f, 1000, 7000);


                    startSoundAnimationINNEREAR(6000);

                    // The fade-out with 9000 comes after the burst started at 6000 has begun its
                    // last image at 8700.
                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0.0f, 1000, 9000);

                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    // InnerearTabbool was set true earlier in this branch, so IEAnimrunnable is
                    // always created and posted, replacing the field's previous instance.
                    if (InnerearTabbool) {
                        IEAnimrunnable = new Runnable() {
                            @Override
                            public void run() {
                                setTABSinactive();
                                blackBGINNEREAR.setOnClickListener(POPUPinnerCLICKLISTENER);
                            }
                        };
                        // 21000 ms is the longest gate of the three tabs; it falls after every
                        // value passed in this sequence, the largest of which is 9700.
                        vibAnimCancelHandler.postDelayed(IEAnimrunnable, 21000);
                    }

                    outEAR = true;
                    break;
            }
            return true;
        }
    };
    /**
     * Held so the destroy callback can remove a pending drum-motion post.
     */
    public Runnable animME;
    public Runnable IEAnimrunnable;
    public boolean InnerearTabbool;

    /**
     * Closes the inner popup: hides the overlay, fades out the popups, arrow and labels, brings
     * back the borders and labels, and re-enables the tabs after 1000 ms.
     */
    public View.OnClickListener POPUPinnerCLICKLISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            blackBGINNEREAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(blackBGINNEREAR, 0.8f, 0.0f, 100, 100);
            animAcess.runAnimationFade(INEPOPUPGREEN, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(INEPOPUP111, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(arrow9ImgVw, 1.0f, 0.0f, 100, 100);
            animAcess.runAnimationFade(electricalSignalTxtVw, 1.0f, 0.0f, 100, 100);

            animAcess.runAnimationFade(tabinnerearTxtVw, 1.0f, 0.0f, 100, 200);

            animAcess.runAnimationFade(borderMiddleearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0.0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0.0f, 1.0f, 100, 500);

            // The nerve line and label are set to 0 directly, and the border labels back to 1,
            // undoing what the inner release changed.
            lineimgNerveVw.setAlpha(0.0f);
            earNerveTxtVw.setAlpha(0.0f);
            OutereartxtVw.setAlpha(1.0f);
            middleearTxtVw.setAlpha(1.0f);
            innerearTxtVw.setAlpha(1.0f);
            blackBGINNEREAR.setOnTouchListener(null);


            // Stored in a field so the destroy callback can remove a pending re-enable.
            POPUPinnerAnimrunnable = new Runnable() {
                @Override
                public void run() {
                    setTABSactive();

                }
            };
            vibAnimCancelHandler.postDelayed(POPUPinnerAnimrunnable, 1000);


        }
    };
    public Runnable POPUPinnerAnimrunnable;
    public boolean inEAR;
    public boolean outEAR;
    public Runnable middleEarPopupAnimrunnable;

    /**
     * Static; plays audioFileIds1[value] through MediaHelper.playAudio. There is no range check
     * here, so a value outside 0 to 2 throws ArrayIndexOutOfBoundsException; the listeners reach
     * it only through playAssociatedComponents1, which passes 0, 1 or 2.
     */
    public static void setAudioHandler1(int value) {

        MediaHelper.playAudio(audioFileIds1[value]);
    }


    /**
     * Stops any View animation on the given image; used by the middle close listener on the four
     * drum pieces.
     */
    public void clearAnimationVibration(final ImageView anyImgVwAnimate) {
        //Animation Stopper
        anyImgVwAnimate.clearAnimation();
    }

    /**
     * Maps a tab position to its clip: 0, 1 and 2 each call setAudioHandler1 with the same value,
     * and any other position plays nothing, which keeps out-of-range indices away from
     * audioFileIds1.
     */
    public void playAssociatedComponents1(int position) {

        switch (position) {
            case 0: {
                setAudioHandler1(0);
            }
            break;
            case 1: {
                setAudioHandler1(1);
            }

            break;
            case 2: {
                setAudioHandler1(2);
            }

            break;
            default:
                break;
        }
    }

    /**
     * Intro burst: four flow images, each given a fade in, a move with scale and a fade out. Start
     * values step by 300 per image, and the fade-outs come at value plus 800, 1000, 1300 and 1600.
     * With 5000 from the constructor, the second image comes in at 5300 and goes out at 6000. The
     * move values 0, 400, 20 and 30 differ from every tab version.
     */
    private void startSoundAnimation(int value) {
        int delay = value;
        //one
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0.0f, 1.0f, 100, delay);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, delay, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0.0f, 100, delay + 800);
        //two

        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0.0f, 1.0f, 100, delay + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, delay + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1000);
        //three

        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0.0f, 1.0f, 100, delay + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, delay + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1300);
        //four

        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0.0f, 1.0f, 100, delay + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, delay + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1600);
    }

    /**
     * Ten-image burst with 635 as the second move value. Starts run from value plus 0 to value
     * plus 2700 in steps of 300; each fade-out is 700 after its start except the last, at 3600,
     * which is 900 after. With 6000 the burst runs from 6000 to 9600.
     */
    private void startSoundAnimationINNEREAR(int value) {
        int delay = value;
        //one
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0.0f, 1.0f, 100, delay);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, delay, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0.0f, 100, delay + 700);
        //two

        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0.0f, 1.0f, 100, delay + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, delay + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1000);
        //three

        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0.0f, 1.0f, 100, delay + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, delay + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1300);
        //four

        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0.0f, 1.0f, 100, delay + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, delay + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1600);
        //five

        animAcess.runAnimationFade(soundFlow6Sc10ImgVw, 0.0f, 1.0f, 100, delay + 1200);
        animAcess.runAnimationTransWithScale(soundFlow6Sc10ImgVw, 800, delay + 1200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow6Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1900);
        //sixth

        animAcess.runAnimationFade(soundFlow7Sc10ImgVw, 0.0f, 1.0f, 100, delay + 1500);
        animAcess.runAnimationTransWithScale(soundFlow7Sc10ImgVw, 800, delay + 1500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow7Sc10ImgVw, 1.0f, 0.0f, 100, delay + 2200);


        animAcess.runAnimationFade(soundFlow21Sc10ImgVw, 0.0f, 1.0f, 100, delay + 1800);
        animAcess.runAnimationTransWithScale(soundFlow21Sc10ImgVw, 800, delay + 1800, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow21Sc10ImgVw, 1.0f, 0.0f, 100, delay + 2500);


        animAcess.runAnimationFade(soundFlow31Sc10ImgVw, 0.0f, 1.0f, 100, delay + 2100);
        animAcess.runAnimationTransWithScale(soundFlow31Sc10ImgVw, 800, delay + 2100, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow31Sc10ImgVw, 1.0f, 0.0f, 100, delay + 2800);


        animAcess.runAnimationFade(soundFlow41Sc10ImgVw, 0.0f, 1.0f, 100, delay + 2400);
        animAcess.runAnimationTransWithScale(soundFlow41Sc10ImgVw, 800, delay + 2400, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow41Sc10ImgVw, 1.0f, 0.0f, 100, delay + 3100);


        animAcess.runAnimationFade(soundFlow51Sc10ImgVw, 0.0f, 1.0f, 100, delay + 2700);
        animAcess.runAnimationTransWithScale(soundFlow51Sc10ImgVw, 800, delay + 2700, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow51Sc10ImgVw, 1.0f, 0.0f, 100, delay + 3600);
    }

    /**
     * Same four-image pattern as the outer version, with 430 instead of 350 as the second move
     * value and 700 instead of 800 for the second image. With 6000 the images start at 6000, 6300,
     * 6600 and 6900.
     */
    private void startSoundAnimationMIDDLEEAR(int value) {
        int delay = value;
        //one
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0.0f, 1.0f, 100, delay);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, delay, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0.0f, 100, delay + 700);
        //two

        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0.0f, 1.0f, 100, delay + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 700, delay + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1000);
        //three

        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0.0f, 1.0f, 100, delay + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, delay + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1300);
        //four

        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0.0f, 1.0f, 100, delay + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, delay + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1600);
    }

    /**
     * Four images, each moved with 350 as the second move value. Starts come at value plus 0, 300,
     * 600 and 900, and fade-outs at value plus 700, 1000, 1300 and 1600; with 5000 the last image
     * goes out at 6600.
     */
    private void startSoundAnimationOUTEREAR(int value) {
        int delay = value;
        //one
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0.0f, 1.0f, 100, delay);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, delay, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0.0f, 100, delay + 700);
        //two

        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0.0f, 1.0f, 100, delay + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, delay + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1000);
        //three

        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0.0f, 1.0f, 100, delay + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, delay + 600, 0, MkWidgetUtil.getDpAsPerResolutionX(350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1300);
        //four

        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0.0f, 1.0f, 100, delay + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, delay + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0.0f, 100, delay + 1600);
    }

    /**
     * Attaching the three listeners turns on every tab. It is called 1000 ms after any popup
     * closes; the constructor's 19000 ms runnable does the same attachment with its own copy of
     * these lines.
     */
    public void setTABSactive() {
        borderOuterearGreenImgVw.setOnTouchListener(OuterGREENcLICKLISTENER);
        borderMiddleearGreenImgVw.setOnTouchListener(MiddleGREENcLICKLISTENER);
        borderInnerearGreenImgVw.setOnTouchListener(InnerGREENcLICKLISTENER);

    }

    /**
     * Removing all three listeners turns off every tab. It is called on each release and again
     * when an overlay's close listener is attached, so the tabs stay off until a close click.
     */
    public void setTABSinactive() {
        borderOuterearGreenImgVw.setOnTouchListener(null);
        borderMiddleearGreenImgVw.setOnTouchListener(null);
        borderInnerearGreenImgVw.setOnTouchListener(null);
    }

}
