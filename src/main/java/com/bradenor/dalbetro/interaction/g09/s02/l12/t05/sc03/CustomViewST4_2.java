/*
 * Builds one screen with a face and an ear diagram. It fades in outer, middle and inner ear
 * regions, then lets the learner tap each region's tab for a narrated, timed popup. The
 * constructor inflates the layout, looks up the views, hides most of them with alpha 0 and starts
 * the intro fades; ten seconds later a posted runnable attaches the three tab touch listeners.
 * Releasing a tab plays its clip, disables every tab, shows a backdrop and schedules fades and
 * sound-flow sequences, and after a delay makes the backdrop clickable. Clicking the backdrop
 * closes the popup and, one second later, turns the tabs back on. All delayed work goes through
 * vibAnimCancelHandler, whose pending callbacks the screen-destroy listener removes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t05.sc03;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The RelativeLayout that holds the whole ear screen. Its fields are views found once in the
 * constructor and shared by the listeners, plus the handler and runnables that time the popup
 * flow. The lint suppression covers touch listeners that consume events without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class CustomViewST4_2 extends RelativeLayout {
    /**
     * Clips that playAudio plays one after another, in array order, starting at index
     * currentTrack.
     */
    public static String[] audioFileIds = {
            "cbse_g09_s02_l12_4_2c1",
            "cbse_g09_s02_l12_4_2c2"
    };

    /**
     * Clips indexed by setAudioHandler1. Index 0 is the clip the constructor plays on open, and
     * indexes 1 to 3 are the clips the outer, middle and inner tab releases play.
     */
    public static String[] audioFileIdsA = {
            "cbse_g09_s02_l12_4_2a",
            "cbse_g09_s02_l12_4_2b",
            "cbse_g09_s02_l12_4_2c1c2",
            "cbse_g09_s02_l12_4_2d"
    };
    public static MediaPlayer mp;
    public int time = 1000;
    /**
     * Position in audioFileIds of the clip playAudio plays next. Only the completion listener
     * advances it, and nothing here sets it back to 0.
     */
    public int currentTrack = 0;
    public TextView Header;
    public LayoutInflater mInflator;
    public RelativeLayout rootContainer;
    /**
     * Sound-flow images share one bitmap and start at alpha 0. The start*SoundAnimation* methods
     * fade them in, move them and fade them out in staggered waves. The second set (…21 to …71) is
     * used only by the inner-ear sequence.
     */
    public ImageView soundFlow2Sc10ImgVw, soundFlow3Sc10ImgVw, soundFlow4Sc10ImgVw, soundFlow5Sc10ImgVw, soundFlow6Sc10ImgVw, soundFlow7Sc10ImgVw,
            soundFlow21Sc10ImgVw, soundFlow31Sc10ImgVw, soundFlow41Sc10ImgVw, soundFlow51Sc10ImgVw, soundFlow61Sc10ImgVw, soundFlow71Sc10ImgVw, soundSourcSc10, earDrumGREEN1ImgVw, borderOuterearImgVw, borderOuterearGreenImgVw, borderMiddleearImgVw, borderInnerearImgVw, borderMiddleearGreenImgVw, borderInnerearGreenImgVw, shadow;
    /**
     * Backdrop layouts, one per popup. A tab release makes its backdrop visible at alpha 0 and
     * fades it to 0.8; the matching POPUP click listener sets it back to GONE.
     */
    public RelativeLayout blackBGOUTEREAR, blackBGINNEREAR, blackBGMIDDLEEAR;
    /**
     * The one handler for every delayed step on this screen, so the destroy listener can cancel
     * them all through it. It is created in the constructor on the thread that builds the view.
     */
    public Handler vibAnimCancelHandler;
    public ImageView faceImgVw, earImgVw, arrowImgVw, pathImgVw, earDrumImgVw, earDrumGREEN2ImgVw, earDrumGREEN3ImgVw;
    public TextView OutereartxtVw, tabOutereartxtVw, middleearTxtVw, tabmiddleearTxtVw, innerearTxtVw, tabinnerearTxtVw;
    public ImageView OEPOPUP1, OEPOPUP2, OEPOPUP3, lineimgVw, pinnaLineImgVw, lineimgDrumVw, lineHammerImgVw, lineAnvilImgVw, lineStirrupImgVw, lineSemicircularImgVw, lineimgNerveVw, lineTube, linenerveImgVW;
    public TextView earCanaltxtVw, pinnaTxtVw, earDrumTxtVw, earNerveTxtVw, stirrupTxtVw, anvilTxtVw, semicircularTxtVw, hammerTxtVw, tubeTxtVw, nerveTxtVw, translateTxtVw, electricalSignalTxtVw, connectsBrainTxtVw, connectsNoseTxtVw;
    public ImageView MEPOPUP, MEPOPUP1, MEdrumBACKImgVw, MEdrumImgVw, MEdrum1ImgVw, MEdrumgreen2ImgVw, MEdrumgreen3ImgVw, MEdrumgreen1ImgVw;
    public ImageView INEPOPUP111, arrow9ImgVw, INEPOPUPGREEN, OssiclesImgVw;
    public TextView OssiclesTxtVw;
    /**
     * Animation helper that every fade, move, rotation and scale call in this class goes through.
     * It is created in the constructor before the first animation call.
     */
    public MyAnimationSc10 animAcess;
    /**
     * Delayed steps posted to vibAnimCancelHandler. They are kept as fields so the destroy
     * listener can remove them from the queue and then null them out.
     */
    public Runnable POPUPmiddleAnimrunnable, POPUPinnerAnimrunnable, POPUPOUTERAnimrunnable, IEAnimrunnable, OEAnimrunnable, middleEarPopupAnimrunnable, animME, OuterEarAnimRunnbale;
    /**
     * The three Tabbool flags are set to true on each tab release, just before the matching
     * if-check. The ear flags are set at the end of the middle and inner handlers.
     */
    public boolean OuterEarTabbool, MiddleEarTabbool, InnerearTabbool, inEAR, midEAR, outEAR;
    public Animation animVib;

    /**
     * Plays audioFileIds[currentTrack] and chains the rest through the completion listener. With
     * two entries and currentTrack at 0 it plays c1, then c2, then stops with currentTrack at 2.
     * currentTrack must be below the array length when this is called.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
            // The main player is released before the next clip starts, so each chained call to
            // playMusic begins with no earlier player still held.
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                currentTrack = currentTrack + 1;

                // Recursion ends when the index reaches the array length, so the last clip's
                // completion only releases the player.
                if (currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };

        // Passes the same listener instance each time, which is why the chain advances through
        // shared state instead of through arguments.
        MediaHelper.playMusic(audioFileIds[currentTrack], onCompletionListener);
    }

    /**
     * Sets up the whole screen in order: inflate and add the layout, look up views and set their
     * bitmaps, hide nearly everything, create the handler, schedule tab activation, start the
     * intro fades, register destroy cleanup, and play the opening clip.
     */
    public CustomViewST4_2(final Context context) {
        super(context);// inflating layout cbse_g09_s02_l12_t04_2
        mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent and then added with addView. The layout_* attributes on the
        // inflated root are therefore not applied; addView gives it default params.
        rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g09_s02_l12_t04_2, null);
        addView(rootContainer);
        // Every lookup below searches rootContainer. Each cast assumes the layout id refers to a
        // view of that type; otherwise a ClassCastException is thrown here.
        soundFlow2Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow2ASC10);
        soundFlow3Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow3ASC10);
        soundFlow4Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow4ASC10);
        soundFlow5Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow5ASC10);
        soundFlow6Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow6SC10);
        soundFlow7Sc10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivSflow7SC10);
        // All twelve sound-flow images load the same bitmap name. They differ only in layout
        // position and in when the sequences animate them.
        soundFlow2Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow3Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow4Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow5Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow6Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));
        soundFlow7Sc10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_03"));

        //second set of sound flow images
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


        // Set to alpha 0 rather than hidden, so the images keep their layout positions and the
        // sequences only need to animate alpha to show them.
        soundFlow2Sc10ImgVw.setAlpha(0f);
        soundFlow3Sc10ImgVw.setAlpha(0f);
        soundFlow4Sc10ImgVw.setAlpha(0f);
        soundFlow5Sc10ImgVw.setAlpha(0f);
        soundFlow6Sc10ImgVw.setAlpha(0f);
        soundFlow7Sc10ImgVw.setAlpha(0f);

        soundFlow21Sc10ImgVw.setAlpha(0f);
        soundFlow31Sc10ImgVw.setAlpha(0f);
        soundFlow41Sc10ImgVw.setAlpha(0f);
        soundFlow51Sc10ImgVw.setAlpha(0f);
        soundFlow61Sc10ImgVw.setAlpha(0f);
        soundFlow71Sc10ImgVw.setAlpha(0f);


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

        // Only backdrops that the layout marks clickable are set to GONE here; a non-clickable one
        // keeps its layout visibility. Each tab release sets its backdrop VISIBLE again.
        if (blackBGOUTEREAR.isClickable()) {
            blackBGOUTEREAR.setVisibility(View.GONE);
        }
        if (blackBGMIDDLEEAR.isClickable()) {
            blackBGMIDDLEEAR.setVisibility(View.GONE);
        }
        if (blackBGINNEREAR.isClickable()) {
            blackBGINNEREAR.setVisibility(View.GONE);
        }
        // Region borders start transparent so the intro fades them in one at a time. The green
        // borders stay transparent until a touch-down fades one in.
        borderOuterearImgVw.setAlpha(0f);
        borderMiddleearImgVw.setAlpha(0f);
        borderInnerearImgVw.setAlpha(0f);
        borderOuterearGreenImgVw.setAlpha(0f);
        borderMiddleearGreenImgVw.setAlpha(0f);
        borderInnerearGreenImgVw.setAlpha(0f);
        // Created here, before anything is posted to it, on the thread that runs the constructor.
        // Its callbacks run on that thread's looper.
        vibAnimCancelHandler = new Handler();
        faceImgVw = (ImageView) rootContainer.findViewById(R.id.ivFACEsc10);
        earImgVw = (ImageView) rootContainer.findViewById(R.id.ivEARsc10);
        OutereartxtVw = (TextView) rootContainer.findViewById(R.id.tvOuterEarSc10);
        tabOutereartxtVw = (TextView) rootContainer.findViewById(R.id.tvOESc10);

        middleearTxtVw = (TextView) rootContainer.findViewById(R.id.tvMiddleEarSc10);
        tabmiddleearTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEsc10);

        innerearTxtVw = (TextView) rootContainer.findViewById(R.id.tvInnerEarSc10);
        tabinnerearTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEsc10);

        // Base art for the diagram, loaded by name through MediaHelper. A name that does not
        // resolve is handled by MediaHelper, whose behaviour is not visible here.
        faceImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_01"));
        earImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_05"));
        borderOuterearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_06"));
        borderMiddleearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_07"));
        borderInnerearImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_08"));
        earDrumGREEN1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_15"));
        borderOuterearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_09"));
        borderInnerearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_11"));
        borderMiddleearGreenImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_10"));
        // Tab title labels stay hidden until their tab's release fades them in, and they fade out
        // again when the popup closes.
        tabOutereartxtVw.setAlpha(0f);
        tabmiddleearTxtVw.setAlpha(0f);
        tabinnerearTxtVw.setAlpha(0f);

        OEPOPUP1 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPAA111sc10);
        OEPOPUP2 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPBB111sc10);
        OEPOPUP3 = (ImageView) rootContainer.findViewById(R.id.ivOEPOPUPCC111sc10);

        OEPOPUP1.setImageBitmap(MediaHelper.loadImage("t1_10_22"));
        OEPOPUP2.setImageBitmap(MediaHelper.loadImage("t1_10_23"));
        OEPOPUP3.setImageBitmap(MediaHelper.loadImage("t1_10_24"));

        OEPOPUP1.setAlpha(0f);
        OEPOPUP2.setAlpha(0f);
        OEPOPUP3.setAlpha(0f);

        lineimgVw = (ImageView) rootContainer.findViewById(R.id.ivLinesc10);
        pinnaLineImgVw = (ImageView) rootContainer.findViewById(R.id.ivLinePinnasc10);
        lineimgDrumVw = (ImageView) rootContainer.findViewById(R.id.ivLineDRUMsc10);
        lineHammerImgVw = (ImageView) rootContainer.findViewById(R.id.ivLineHammersc10);
        lineAnvilImgVw = (ImageView) rootContainer.findViewById(R.id.ivLineAnvilsc10);
        lineStirrupImgVw = (ImageView) rootContainer.findViewById(R.id.ivLineStirrupsc10);
        lineSemicircularImgVw = (ImageView) rootContainer.findViewById(R.id.ivLineSemicircularsc10);
        lineimgNerveVw = (ImageView) rootContainer.findViewById(R.id.ivLineNERVEsc10);
        lineTube = (ImageView) rootContainer.findViewById(R.id.ivtubesc10);
        linenerveImgVW = (ImageView) rootContainer.findViewById(R.id.ivnervessc10);

        earCanaltxtVw = (TextView) rootContainer.findViewById(R.id.tvEarCanal);
        // Callout labels are built from HTML. The nested small tags shrink the explanation twice
        // relative to the title, and br tags break lines inside the TextView.
        earCanaltxtVw.setText(Html.fromHtml("Ear Canal" + "<br/>" + "<small><small>" + "(transfers sound" + "<br/>" + "to the middle" + "<br/>" + "ear)" + "</small></small>"));
        pinnaTxtVw = (TextView) rootContainer.findViewById(R.id.tvPinna);
        pinnaTxtVw.setText(Html.fromHtml("Pinna" + "<br/>" + "<small><small>" + "(collects sound " + "<br/>" + "from the " + "<br/>" + "surroundings)" + "</small></small>"));
        earDrumTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEEarDrum);
        earDrumTxtVw.setText(Html.fromHtml("Ear Drum" + "<br/>" + "<small><small>" + "(produces pressure " + "<br/>" + "vibrations)" + "</small>"));

        earNerveTxtVw = (TextView) rootContainer.findViewById(R.id.tvIENerveCell);
        stirrupTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEStirrup);
        OssiclesImgVw = (ImageView) rootContainer.findViewById(R.id.ivMEOssiclesbracket);
        OssiclesImgVw.setImageBitmap(MediaHelper.loadImage("t4_3b_14"));
        OssiclesTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEOssicles);
        OssiclesTxtVw.setText(Html.fromHtml("Ossicles" + "<br/>" + "<small><small>" + "(transmits amplified " + "<br/>" + "pressure variations " + "<br/>" + "to inner ear)" + "</small></small>"));

        anvilTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEAnvil);
        semicircularTxtVw = (TextView) rootContainer.findViewById(R.id.tvMESemicircular);
        hammerTxtVw = (TextView) rootContainer.findViewById(R.id.tvMEHammer);
        tubeTxtVw = (TextView) rootContainer.findViewById(R.id.tvtube);
        nerveTxtVw = (TextView) rootContainer.findViewById(R.id.tvnerves);
        translateTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEtranslate);
        electricalSignalTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEelectricalSignal);
        connectsBrainTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEconnectsbrain);
        connectsNoseTxtVw = (TextView) rootContainer.findViewById(R.id.tvIEconnectsnose);
        // Every callout line and label starts invisible. Each tab's release reveals only its own
        // group, and the matching close handler sets them back to 0.
        lineimgVw.setAlpha(0f);
        earCanaltxtVw.setAlpha(0f);
        pinnaLineImgVw.setAlpha(0f);
        pinnaTxtVw.setAlpha(0f);
        lineimgDrumVw.setAlpha(0f);
        lineHammerImgVw.setAlpha(0f);
        lineAnvilImgVw.setAlpha(0f);
        lineStirrupImgVw.setAlpha(0f);
        lineSemicircularImgVw.setAlpha(0f);
        stirrupTxtVw.setAlpha(0f);
        OssiclesImgVw.setAlpha(0f);
        OssiclesTxtVw.setAlpha(0f);
        semicircularTxtVw.setAlpha(0f);
        anvilTxtVw.setAlpha(0f);
        earNerveTxtVw.setAlpha(0f);
        earDrumTxtVw.setAlpha(0f);

        lineimgNerveVw.setAlpha(0f);
        lineTube.setAlpha(0f);
        tubeTxtVw.setAlpha(0f);

        linenerveImgVW.setAlpha(0f);
        nerveTxtVw.setAlpha(0f);
        hammerTxtVw.setAlpha(0f);
        translateTxtVw.setAlpha(0f);
        electricalSignalTxtVw.setAlpha(0f);
        connectsBrainTxtVw.setAlpha(0f);
        connectsNoseTxtVw.setAlpha(0f);

        MEPOPUP = (ImageView) rootContainer.findViewById(R.id.ivMEPOPUPsc10);
        MEPOPUP.setImageBitmap(MediaHelper.loadImage("t1_10_28"));
        MEPOPUP1 = (ImageView) rootContainer.findViewById(R.id.ivMEPOPUP1sc10);
        MEPOPUP1.setImageBitmap(MediaHelper.loadImage("t1_10_13"));
        MEPOPUP.setAlpha(0f);
        MEPOPUP1.setAlpha(0f);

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

        // Middle-ear drum parts start at alpha 0. Only the middle tab fades them in, and only the
        // middle close handler fades them out.
        MEdrumBACKImgVw.setAlpha(0f);
        MEdrum1ImgVw.setAlpha(0f);
        MEdrumImgVw.setAlpha(0f);
        MEdrumgreen1ImgVw.setAlpha(0f);
        MEdrumgreen2ImgVw.setAlpha(0f);
        MEdrumgreen3ImgVw.setAlpha(0f);

        INEPOPUP111 = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUP111sc10);
        arrow9ImgVw = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUPARROWJUSTsc10);
        arrow9ImgVw.setImageBitmap(MediaHelper.loadImage("t1_10_arrow"));
        arrow9ImgVw.setAlpha(0f);
        INEPOPUPGREEN = (ImageView) rootContainer.findViewById(R.id.iviNEPOPUPsc10);
        INEPOPUPGREEN.setImageBitmap(MediaHelper.loadImage("t1_10_27"));
        INEPOPUP111.setImageBitmap(MediaHelper.loadImage("t1_10_21"));
        INEPOPUP111.setAlpha(0f);

        INEPOPUPGREEN.setAlpha(0f);

        // The three region labels and the sound source start invisible. The intro fades in the
        // labels, and a tab release sets the sound source's Y before fading it in.
        OutereartxtVw.setAlpha(0f);
        middleearTxtVw.setAlpha(0f);
        innerearTxtVw.setAlpha(0f);
        soundSourcSc10.setAlpha(0f);

        earImgVw.setAlpha(0f);
        animAcess = new MyAnimationSc10();

        // Calls findViewById on this layout, which finds the header and shadow views inside
        // rootContainer because rootContainer was already added as a child.
        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.Header));
        hac.transObject(findViewById(R.id.shadow));


        // Attaches the three tab touch listeners. Until it runs, the green borders have no
        // listener, so taps during the intro do nothing.
        OuterEarAnimRunnbale = new Runnable() {

            public void run() {


                borderOuterearGreenImgVw.setOnTouchListener(OuterGREENcLICKLISTENER);
                borderMiddleearGreenImgVw.setOnTouchListener(MiddleGREENcLICKLISTENER);
                borderInnerearGreenImgVw.setOnTouchListener(InnerGREENcLICKLISTENER);
            }

        };
        // Ten seconds gives the intro time to finish. By their last arguments the fades run from
        // 2000 to 5500, and each takes 1000, ending around 6500.
        vibAnimCancelHandler.postDelayed(OuterEarAnimRunnbale, 10000);

        // Intro order comes from the last argument of each fade: ear at 2000, outer border 3000,
        // outer label 3500, middle border 4000, middle label 4500, inner border 5000, inner label
        // 5500.
        animAcess.startScaleFace(faceImgVw);
        animAcess.runAnimationFade(earImgVw, 0f, 1.0f, 1000, 2000);
        animAcess.runAnimationFade(borderOuterearImgVw, 0f, 1.0f, 1000, 3000);
        animAcess.runAnimationFade(OutereartxtVw, 0f, 1.0f, 1000, 3500);
        animAcess.runAnimationFade(borderMiddleearImgVw, 0f, 1.0f, 1000, 4000);
        animAcess.runAnimationFade(middleearTxtVw, 0f, 1.0f, 1000, 4500);
        animAcess.runAnimationFade(borderInnerearImgVw, 0f, 1.0f, 1000, 5000);
        animAcess.runAnimationFade(innerearTxtVw, 0f, 1.0f, 1000, 5500);
        // Cleanup that MediaHelper runs when the screen is torn down. It stops audio and drops
        // every pending delayed step, so none can fire against a screen that is gone.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // Releases the main player first, so no clip keeps playing after the screen
                // closes.
                MediaHelper.releaseMainPlayer();
                // Removes each runnable from the handler's queue. Runnables that were never
                // created are still null at this point.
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
                // The handler and the runnables are nulled after their callbacks are removed.
                // Later code reaches the handler only through these fields.
                vibAnimCancelHandler = null;
                OuterEarAnimRunnbale = null;
                OEAnimrunnable = null;
                animME = null;
                middleEarPopupAnimrunnable = null;
                IEAnimrunnable = null;
                POPUPOUTERAnimrunnable = null;
                POPUPmiddleAnimrunnable = null;
                POPUPinnerAnimrunnable = null;
                // Stops any running view animations on the sound-flow images, since removing
                // handler callbacks does not affect animations already started on views.
                soundFlow2Sc10ImgVw.clearAnimation();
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
        // Opening narration. It is the same clip as audioFileIdsA[0], and it plays while the intro
        // fades run.
        MediaHelper.playAudio("cbse_g09_s02_l12_4_2a");
        MediaHelper.triggerRedraw();

    }

    /**
     * Plays the audioFileIdsA clip at aftpos. Valid positions are 0 to 3; any other value throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public static void setAudioHandler1(final int aftpos) {

        MediaHelper.playAudio(audioFileIdsA[aftpos]);
    }

    /**
     * Outer ear tab. A touch-down gives feedback; the release opens the outer popup, locks all
     * tabs and, after 14 seconds, makes the backdrop close the popup.
     */
    public View.OnTouchListener OuterGREENcLICKLISTENER = new View.OnTouchListener() {


        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Handles only down and up. Move and cancel fall through to default and change
            // nothing, but they are still consumed by the return below.
            switch (event.getAction()) {

                // Fades in the green highlight and plays the tap effect. The release then fades
                // the same highlight back out.
                case MotionEvent.ACTION_DOWN:

                    animAcess.runAnimationFade(borderOuterearGreenImgVw, 0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                // Popup timeline, by last argument: backdrop 100, tab label 500, pinna callout
                // 2500, second popup 2600, sound source shown 5000 and hidden 6600, sound flow
                // from 7000, ear-canal callout 10500, third popup 11000, close enabled 14000.
                case MotionEvent.ACTION_UP:

                    MediaHelper.playAudio("cbse_g09_s02_l12_4_2b");
                    OuterEarTabbool = true;
                    // Removes all three tab listeners, so no other tab can start while this
                    // popup's timed steps are pending.
                    setTABSinactive();
                    // Clears every backdrop's click listener, so none can close a popup until this
                    // popup's delayed runnable installs the outer close listener.
                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    OutereartxtVw.setAlpha(0f);
                    middleearTxtVw.setAlpha(0f);
                    innerearTxtVw.setAlpha(0f);
                    // Made VISIBLE with alpha 0 so the fade to 0.8 starts from transparent instead
                    // of showing the backdrop at full opacity for a frame.
                    blackBGOUTEREAR.setVisibility(View.VISIBLE);
                    blackBGOUTEREAR.setAlpha(0f);
                    animAcess.runAnimationFade(blackBGOUTEREAR, 0f, .8f, 300, 100);
                    // With passme 7000, the four images start at 7000, 7300, 7600 and 7900. They
                    // fade out at 7700, 8000, 8300 and 8600.
                    startSoundAnimationOUTEREAR(7000);
                    animAcess.runAnimationFade(borderOuterearGreenImgVw, 1.0f, 0f, 300, 100);
                    // The sound source is repositioned before it fades in, so it appears at 235
                    // scaled through getDpAsPerResolutionX on every tab.
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));
                    animAcess.runAnimationFade(soundSourcSc10, 0f, 1.f, 1000, 5000);
                    animAcess.runAnimationFade(tabOutereartxtVw, 0f, 1.f, 1000, 500);
                    animAcess.runAnimationFade(OEPOPUP1, 0f, 1.f, 100, 100);
                    animAcess.runAnimationFade(OEPOPUP2, 0f, 1.f, 200, 2600);
                    animAcess.runAnimationFade(OEPOPUP3, 0f, 1.f, 100, 11000);
                    // The plain region borders fade out so only this region's popup art shows. The
                    // close handler fades all three back in.
                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0f, 100, 100);
                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0f, 1000, 6600);
                    animAcess.runAnimationFade(lineimgVw, 0f, 1.0f, 1000, 10500);
                    animAcess.runAnimationFade(earCanaltxtVw, 0f, 1.0f, 1000, 10500);
                    animAcess.runAnimationFade(pinnaLineImgVw, 0f, 1.0f, 1000, 2500);
                    animAcess.runAnimationFade(pinnaTxtVw, 0f, 1.0f, 1000, 2500);
                    // OuterEarTabbool was set to true earlier in this case, so the close-enabling
                    // runnable is scheduled on every release.
                    if (OuterEarTabbool) {
                        OEAnimrunnable = new Runnable() {
                            public void run() {
                                setTABSinactive();
                                blackBGOUTEREAR.setOnClickListener(POPUPouterCLICKLISTENER);
                            }


                        };
                        // The runnable turns the tabs off again and gives the backdrop the outer
                        // close listener. The tabs come back only after that close runs.
                        vibAnimCancelHandler.postDelayed(OEAnimrunnable, 14000);


                    }

                    break;
                default:

            }

            // Returning true consumes the down event, which is what makes the view receive the
            // matching up event where the popup opens.
            return true;
        }
    };
    /**
     * Middle ear tab. It follows the same pattern as the outer tab, adds the drum vibration, and
     * waits 30.1 seconds before allowing the popup to close.
     */
    public View.OnTouchListener MiddleGREENcLICKLISTENER = new View.OnTouchListener() {


        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    animAcess.runAnimationFade(borderMiddleearGreenImgVw, 0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                case MotionEvent.ACTION_UP:
                    // Middle popup timeline, by last argument: drum and popup art 500, back image
                    // 600, second drum 2500, ear-drum and semicircular callouts 5000, source in
                    // 6000 and out 7500, vibration 8000, ossicles text 9000, anvil 11000, stirrup
                    // 12000, hammer and bracket 13000, sound flow 14000.
                    MediaHelper.playAudio("cbse_g09_s02_l12_4_2c1c2");
                    setTABSinactive();
                    MiddleEarTabbool = true;
                    OutereartxtVw.setAlpha(0);
                    middleearTxtVw.setAlpha(0);
                    innerearTxtVw.setAlpha(0);
                    blackBGMIDDLEEAR.setVisibility(View.VISIBLE);
                    blackBGMIDDLEEAR.setAlpha(0);
                    animAcess.runAnimationFade(blackBGMIDDLEEAR, 0f, .8f, 300, 100);
                    animAcess.runAnimationFade(borderMiddleearGreenImgVw, 1.0f, 0f, 300, 100);
                    animAcess.runAnimationFade(MEPOPUP, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(MEPOPUP1, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(MEdrumImgVw, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(MEdrum1ImgVw, 0f, 1.f, 1000, 2500);

                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    // Starting at 14000, the flow runs after the callouts; the four images begin
                    // at 14000, 14300, 14600 and 14900.
                    startSoundAnimationMIDDLEEAR(14000);
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));
                    animAcess.runAnimationFade(soundSourcSc10, 0f, 1.f, 1000, 6000);

                    animAcess.runAnimationFade(tabmiddleearTxtVw, 0f, 1.f, 1000, 500);
                    animAcess.runAnimationFade(MEdrumBACKImgVw, 0f, 1.f, 100, 600);
                    animAcess.runAnimationFade(MEdrumgreen1ImgVw, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(MEdrumgreen2ImgVw, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(MEdrumgreen3ImgVw, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0f, 100, 500);

                    // Vibrating the ear drum parts
                    animME = new Runnable() {
                        // Runs eight seconds after the release, when the drum views have been laid
                        // out, so getWidth and getHeight give real sizes for the pivots instead of
                        // 0.
                        public void run() {
                            // Rotates the drum about its centre. The two green parts pivot 10 px
                            // below their centres and turn in opposite directions, +15 and -15.
                            animAcess.RotationAnimation(0, 7, 600, MEdrumImgVw, 1000, MEdrumImgVw.getWidth() / 2, MEdrumImgVw.getHeight() / 2);
                            animAcess.RotationAnimation(0, 15, 500, MEdrumgreen1ImgVw, 1300, MEdrumgreen1ImgVw.getWidth() / 2, MEdrumgreen1ImgVw.getHeight() / 2 + 10);
                            animAcess.RotationAnimation(0, -15, 500, MEdrumgreen2ImgVw, 1500, MEdrumgreen2ImgVw.getWidth() / 2, MEdrumgreen2ImgVw.getHeight() / 2 + 10);
                            // Both branches of the session check give 10, so the shift is 10
                            // scaled through getDpAsPerResolutionX in each case.
                            animAcess.TransLateAnimation(MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 10 : 10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(10), 300, MEdrumgreen2ImgVw, 1500);
                            animAcess.ScaleTo(MEdrumgreen3ImgVw, 300, 1500);

                        }
                    };
                    // The vibration runs after the source has faded in at 6000 and, by its last
                    // argument, starts fading out at 7500.
                    vibAnimCancelHandler.postDelayed(animME, 8000);

                    // The callout pairs use matching last arguments, so each line and its label
                    // appear together.
                    animAcess.runAnimationFade(lineimgDrumVw, 0f, 1.0f, 1000, 5000);
                    animAcess.runAnimationFade(earDrumTxtVw, 0f, 1.0f, 1000, 5000);
                    animAcess.runAnimationFade(lineHammerImgVw, 0f, 1.0f, 1000, 13000);
                    animAcess.runAnimationFade(hammerTxtVw, 0f, 1.0f, 1000, 13000);
                    animAcess.runAnimationFade(lineAnvilImgVw, 0f, 1.0f, 1000, 11000);
                    animAcess.runAnimationFade(anvilTxtVw, 0f, 1.0f, 1000, 11000);
                    animAcess.runAnimationFade(lineStirrupImgVw, 0f, 1.0f, 1000, 12000);
                    animAcess.runAnimationFade(stirrupTxtVw, 0f, 1.0f, 1000, 12000);
                    animAcess.runAnimationFade(OssiclesTxtVw, 0f, 1.0f, 1000, 9000);
                    animAcess.runAnimationFade(OssiclesImgVw, 0f, 1.0f, 1000, 13000);
                    animAcess.runAnimationFade(lineSemicircularImgVw, 0f, 1.0f, 1000, 5000);
                    animAcess.runAnimationFade(semicircularTxtVw, 0f, 1.0f, 1000, 5000);

                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0f, 1000, 7500);

                    // These two click listeners were already cleared above in this case; clearing
                    // them again keeps both backdrops without a close action.
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    if (MiddleEarTabbool) {

                        middleEarPopupAnimrunnable = new Runnable() {
                            public void run() {
                                setTABSinactive();
                                blackBGMIDDLEEAR.setOnClickListener(POPUPmiddleCLICKLISTENER);


                            }
                        };
                        // 30100 ms keeps the popup open well past the sound flow, whose last image
                        // fades out at 14000 plus 1600.
                        vibAnimCancelHandler.postDelayed(middleEarPopupAnimrunnable, 30100);


                    }
                    midEAR = true;


                    break;
                default:

            }

            return true;
        }
    };


    /**
     * Inner ear tab. Same pattern as the others; it reveals the tube and nerve callouts, runs the
     * longest sound flow, and allows the popup to close after 19 seconds.
     */
    public View.OnTouchListener InnerGREENcLICKLISTENER = new View.OnTouchListener() {


        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // Playing green animation
                    animAcess.runAnimationFade(borderInnerearGreenImgVw, 0f, 1.0f, 300, 100);
                    MediaHelper.playSfx();
                    break;
                case MotionEvent.ACTION_UP:

                    // Inner popup timeline, by last argument: popups 500, tube callout 800,
                    // nerve-cell callout and translate text 1500, source in 5000, sound flow from
                    // 6500, source out 9000, arrow and signal texts 13600, nerves callout 17000,
                    // close enabled 19000.
                    setTABSinactive();
                    MediaHelper.playAudio("cbse_g09_s02_l12_4_2d");
                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGINNEREAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    InnerearTabbool = true;
                    OutereartxtVw.setAlpha(0f);
                    middleearTxtVw.setAlpha(0f);
                    innerearTxtVw.setAlpha(0f);
                    blackBGINNEREAR.setVisibility(View.VISIBLE);
                    blackBGINNEREAR.setAlpha(0f);
                    animAcess.runAnimationFade(blackBGINNEREAR, 0f, .8f, 300, 100);
                    animAcess.runAnimationFade(borderInnerearGreenImgVw, 1.0f, 0f, 300, 100);

                    // Same repositioning as the other tabs, so the sound source starts from the
                    // same Y whichever tab opened it.
                    soundSourcSc10.setY(MkWidgetUtil.getDpAsPerResolutionX(235));

                    animAcess.runAnimationFade(tabinnerearTxtVw, 0f, 1.f, 1000, 500);

                    animAcess.runAnimationFade(INEPOPUPGREEN, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(INEPOPUP111, 0f, 1.f, 100, 500);
                    animAcess.runAnimationFade(borderMiddleearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderInnerearImgVw, 1.0f, 0f, 100, 500);
                    animAcess.runAnimationFade(borderOuterearImgVw, 1.0f, 0f, 100, 100);


                    animAcess.runAnimationFade(arrow9ImgVw, 0f, 1.f, 1000, 13600);

                    animAcess.runAnimationFade(electricalSignalTxtVw, 0f, 1.f, 1000, 13600);
                    animAcess.runAnimationFade(connectsBrainTxtVw, 0f, 1.f, 1000, 13600);
                    animAcess.runAnimationFade(connectsNoseTxtVw, 0f, 1.f, 1000, 13600);
                    animAcess.runAnimationFade(soundSourcSc10, 0f, 1.f, 1000, 5000);
                    animAcess.runAnimationFade(lineimgNerveVw, 0f, 1.0f, 1000, 1500);
                    animAcess.runAnimationFade(earNerveTxtVw, 0f, 1.0f, 1000, 1500);
                    animAcess.runAnimationFade(lineTube, 0f, 1.0f, 1000, 800);
                    animAcess.runAnimationFade(tubeTxtVw, 0f, 1.0f, 1000, 800);
                    animAcess.runAnimationFade(linenerveImgVW, 0f, 1.0f, 1000, 17000);
                    animAcess.runAnimationFade(nerveTxtVw, 0f, 1.0f, 1000, 17000);
                    animAcess.runAnimationFade(translateTxtVw, 0f, 1.0f, 1000, 1500);
                    // With passme 6500, ten images start 300 ms apart, from 6500 to 9200. The last
                    // one fades out at 6500 + 3600 = 10100.
                    startSoundAnimationINNEREAR(6500);
                    animAcess.runAnimationFade(soundSourcSc10, 1.0f, 0f, 1000, 9000);
                    blackBGMIDDLEEAR.setOnClickListener(null);
                    blackBGOUTEREAR.setOnClickListener(null);
                    if (InnerearTabbool) {
                        IEAnimrunnable = new Runnable() {


                            public void run() {
                                setTABSinactive();
                                blackBGINNEREAR.setOnClickListener(POPUPinnerCLICKLISTENER);


                            }

                        };
                        // Enables closing after 19000, once the nerves callout has started at
                        // 17000.
                        vibAnimCancelHandler.postDelayed(IEAnimrunnable, 19000);


                    }
                    outEAR = true;

                    break;
                default:

            }

            return true;
        }
    };


    /**
     * Closes the outer popup. It hides the backdrop, fades out the popup art and tab label,
     * restores the borders and region labels, and re-enables the tabs one second later.
     */
    public View.OnClickListener POPUPouterCLICKLISTENER = new View.OnClickListener() {

        public void onClick(View v) {
            // Setting the backdrop to GONE removes it from layout and touch dispatch at once, so
            // no more clicks reach it.
            blackBGOUTEREAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(blackBGOUTEREAR, .8f, 0f, 100, 200);
            animAcess.runAnimationFade(tabOutereartxtVw, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP1, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP2, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(OEPOPUP3, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(borderMiddleearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0f, 1.0f, 100, 500);
            // Outer callouts are reset straight to alpha 0, so reopening the tab starts them from
            // transparent again.
            lineimgVw.setAlpha(0f);
            earCanaltxtVw.setAlpha(0f);
            pinnaLineImgVw.setAlpha(0f);
            pinnaTxtVw.setAlpha(0f);
            OutereartxtVw.setAlpha(1);
            middleearTxtVw.setAlpha(1);
            innerearTxtVw.setAlpha(1);
            // Clears its own listener, so a second click cannot run the close steps twice before
            // the next release installs a new one.
            blackBGOUTEREAR.setOnClickListener(null);

            POPUPOUTERAnimrunnable = new Runnable() {
                public void run() {
                    setTABSactive();

                }
            };
            // The one-second gap lets the border fades, which by their last arguments start at
            // 500, run before any tab can be tapped again.
            vibAnimCancelHandler.postDelayed(POPUPOUTERAnimrunnable, 1000);

        }
    };

    /**
     * Closes the middle popup. It fades out every middle callout and drum part, stops the
     * vibration, restores the borders and labels, and re-enables the tabs after one second.
     */
    public View.OnClickListener POPUPmiddleCLICKLISTENER = new View.OnClickListener() {

        public void onClick(View v) {
            // The backdrop is set to GONE first, which stops it taking further clicks while the
            // fades run.
            blackBGMIDDLEEAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(MEPOPUP, 1.0f, 0f, 100, 200);
            animAcess.runAnimationFade(MEPOPUP1, 1.0f, 0f, 100, 200);
            animAcess.runAnimationFade(lineimgDrumVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(earDrumTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(lineHammerImgVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(hammerTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(lineAnvilImgVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(anvilTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(lineStirrupImgVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(stirrupTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(OssiclesTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(OssiclesImgVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(lineSemicircularImgVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(semicircularTxtVw, 1f, 0f, 50, 100);
            animAcess.runAnimationFade(tabmiddleearTxtVw, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(MEdrumBACKImgVw, 1f, 0f, 100, 200);
            animAcess.runAnimationFade(borderMiddleearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0f, 1.0f, 100, 500);
            lineimgDrumVw.setAlpha(0f);
            earDrumTxtVw.setAlpha(0f);
            lineHammerImgVw.setAlpha(0f);
            hammerTxtVw.setAlpha(0f);
            lineAnvilImgVw.setAlpha(0f);
            anvilTxtVw.setAlpha(0f);
            lineStirrupImgVw.setAlpha(0f);
            stirrupTxtVw.setAlpha(0f);
            OssiclesImgVw.setAlpha(0f);
            OssiclesTxtVw.setAlpha(0f);
            lineSemicircularImgVw.setAlpha(0f);
            semicircularTxtVw.setAlpha(0f);
            OutereartxtVw.setAlpha(1);
            middleearTxtVw.setAlpha(1);
            innerearTxtVw.setAlpha(1);


            // Stops the vibration animations on the drum parts before they fade out, so no
            // rotation or scale keeps running on a hidden view.
            clearAnimationVibration(MEdrumImgVw);
            clearAnimationVibration(MEdrumgreen1ImgVw);
            clearAnimationVibration(MEdrumgreen2ImgVw);
            clearAnimationVibration(MEdrumgreen3ImgVw);


            animAcess.runAnimationFade(MEdrumImgVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(MEdrum1ImgVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen1ImgVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen2ImgVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(MEdrumgreen3ImgVw, 1.f, 0f, 100, 100);

            // Clears the backdrop's touch listener. The backdrop is already GONE from the line
            // above, so it gets no clicks until the next middle release shows it again.
            blackBGMIDDLEEAR.setOnTouchListener(null);
            POPUPmiddleAnimrunnable = new Runnable() {
                public void run() {
                    setTABSactive();

                }
            };
            // Same one-second delay as the other close handlers before the tabs are turned back
            // on.
            vibAnimCancelHandler.postDelayed(POPUPmiddleAnimrunnable, 1000);


        }
    };

    /**
     * Closes the inner popup. It fades out the inner art, arrow and callouts, resets them to alpha
     * 0, restores the borders and labels, and re-enables the tabs one second later.
     */
    public View.OnClickListener POPUPinnerCLICKLISTENER = new View.OnClickListener() {

        public void onClick(View v) {
            blackBGINNEREAR.setVisibility(View.GONE);
            animAcess.runAnimationFade(blackBGINNEREAR, .8f, 0f, 100, 100);
            animAcess.runAnimationFade(INEPOPUPGREEN, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(INEPOPUP111, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(arrow9ImgVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(electricalSignalTxtVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(connectsBrainTxtVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(connectsNoseTxtVw, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(lineimgNerveVw, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(earNerveTxtVw, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(lineTube, 1.f, 0f, 100, 100);
            animAcess.runAnimationFade(tubeTxtVw, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(linenerveImgVW, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(nerveTxtVw, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(translateTxtVw, 1f, 0f, 100, 100);
            animAcess.runAnimationFade(tabinnerearTxtVw, 1.f, 0f, 100, 200);
            animAcess.runAnimationFade(borderMiddleearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderInnerearImgVw, 0f, 1.0f, 100, 500);
            animAcess.runAnimationFade(borderOuterearImgVw, 0f, 1.0f, 100, 500);
            translateTxtVw.setAlpha(0f);
            lineTube.setAlpha(0f);
            tubeTxtVw.setAlpha(0f);
            lineimgNerveVw.setAlpha(0f);
            linenerveImgVW.setAlpha(0f);
            earNerveTxtVw.setAlpha(0f);
            nerveTxtVw.setAlpha(0f);
            OutereartxtVw.setAlpha(1);
            middleearTxtVw.setAlpha(1);
            innerearTxtVw.setAlpha(1);
            // The backdrop was set to GONE at the start of this handler, so it stops receiving
            // clicks from that point.
            blackBGINNEREAR.setOnTouchListener(null);
            POPUPinnerAnimrunnable = new Runnable() {
                public void run() {
                    setTABSactive();

                }
            };
            // Re-enabling the tabs is delayed, not done at once, so the closing fades finish
            // before another popup can open.
            vibAnimCancelHandler.postDelayed(POPUPinnerAnimrunnable, 1000);


        }
    };

    /**
     * Stops any view animation on the image. The middle close handler uses it for each vibrating
     * drum part.
     */
    public void clearAnimationVibration(ImageView image) {
        image.clearAnimation();
    }

    /**
     * Maps positions 0 to 3 to the same index in audioFileIdsA. Any other position matches no case
     * and plays nothing, so this method never goes out of bounds.
     */
    public void playAssociatedComponents1(int position) {
        switch (position) {
            case 0:
                setAudioHandler1(0);
                break;
            case 1:
                setAudioHandler1(1);
                break;
            case 2:
                setAudioHandler1(2);
                break;
            case 3:
                setAudioHandler1(3);
                break;


        }

    }

    /**
     * Four-image sound flow with a 400 scaled travel and offsets 20 and 30. Images start 300 ms
     * apart from passme, and each fades out 700 to 800 later.
     */
    private void startSoundAnimation(int passme) {
        // Animating with flowing sound images

        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0f, 1.0f, 100, passme);
        // Both branches of the session check give 400.
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, passme, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 400 : 400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0f, 100, passme + 800);
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0f, 1.0f, 100, passme + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, passme + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 400 : 400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0f, 100, passme + 1000);
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0f, 1.0f, 100, passme + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, passme + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 400 : 400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0f, 100, passme + 1300);
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0f, 1.0f, 100, passme + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, passme + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 400 : 400), MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(30));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0f, 100, passme + 1600);


    }

    /**
     * The longest flow: ten images spaced 300 ms apart, with a 635 scaled travel and offsets 15
     * and 40. The second set is used here only up to soundFlow51.
     */
    private void startSoundAnimationINNEREAR(int passme) {

        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0f, 1.0f, 100, passme);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, passme, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0f, 100, passme + 700);
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0f, 1.0f, 100, passme + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, passme + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0f, 100, passme + 1000);
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0f, 1.0f, 100, passme + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, passme + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0f, 100, passme + 1300);
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0f, 1.0f, 100, passme + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, passme + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0f, 100, passme + 1600);

        animAcess.runAnimationFade(soundFlow6Sc10ImgVw, 0f, 1.0f, 100, passme + 1200);
        animAcess.runAnimationTransWithScale(soundFlow6Sc10ImgVw, 800, passme + 1200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow6Sc10ImgVw, 1.0f, 0f, 100, passme + 1900);
        animAcess.runAnimationFade(soundFlow7Sc10ImgVw, 0f, 1.0f, 100, passme + 1500);
        animAcess.runAnimationTransWithScale(soundFlow7Sc10ImgVw, 800, passme + 1500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow7Sc10ImgVw, 1.0f, 0f, 100, passme + 2200);


        // The second set continues the 300 ms spacing after soundFlow7, which starts at passme +
        // 1500, so the pulses keep coming without a gap.
        animAcess.runAnimationFade(soundFlow21Sc10ImgVw, 0f, 1.0f, 100, passme + 1800);
        animAcess.runAnimationTransWithScale(soundFlow21Sc10ImgVw, 800, passme + 1800, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow21Sc10ImgVw, 1.0f, 0f, 100, passme + 2500);
        animAcess.runAnimationFade(soundFlow31Sc10ImgVw, 0f, 1.0f, 100, passme + 2100);
        animAcess.runAnimationTransWithScale(soundFlow31Sc10ImgVw, 800, passme + 2100, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow31Sc10ImgVw, 1.0f, 0f, 100, passme + 2800);

        animAcess.runAnimationFade(soundFlow41Sc10ImgVw, 0f, 1.0f, 100, passme + 2400);
        animAcess.runAnimationTransWithScale(soundFlow41Sc10ImgVw, 800, passme + 2400, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow41Sc10ImgVw, 1.0f, 0f, 100, passme + 3100);

        animAcess.runAnimationFade(soundFlow51Sc10ImgVw, 0f, 1.0f, 100, passme + 2700);
        animAcess.runAnimationTransWithScale(soundFlow51Sc10ImgVw, 800, passme + 2700, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 635 : 635), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow51Sc10ImgVw, 1.0f, 0f, 100, passme + 3600);
    }

    /**
     * Four-image flow with a 430 scaled travel. The images start at passme, +300, +600 and +900,
     * and fade out at +700, +1000, +1300 and +1600.
     */
    private void startSoundAnimationMIDDLEEAR(int passme) {

        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0f, 1.0f, 100, passme);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, passme, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 430 : 430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0f, 100, passme + 700);
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0f, 1.0f, 100, passme + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 700, passme + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 430 : 430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0f, 100, passme + 1000);
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0f, 1.0f, 100, passme + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, passme + 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 430 : 430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0f, 100, passme + 1300);
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0f, 1.0f, 100, passme + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, passme + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 430 : 430), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0f, 100, passme + 1600);
    }

    /**
     * Four-image flow with a 350 scaled travel, the shortest of the sequences. It uses the same
     * start and fade-out offsets as the middle-ear flow.
     */
    private void startSoundAnimationOUTEREAR(int passme) {
        // Animating with flowing sound images

        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 0f, 1.0f, 100, passme);
        animAcess.runAnimationTransWithScale(soundFlow2Sc10ImgVw, 800, passme, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 350 : 350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow2Sc10ImgVw, 1.0f, 0f, 100, passme + 700);
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 0f, 1.0f, 100, passme + 300);
        animAcess.runAnimationTransWithScale(soundFlow3Sc10ImgVw, 800, passme + 300, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 350 : 350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow3Sc10ImgVw, 1.0f, 0f, 100, passme + 1000);
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 0f, 1.0f, 100, passme + 600);
        animAcess.runAnimationTransWithScale(soundFlow4Sc10ImgVw, 800, passme + 600, 0, MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 350 : 350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow4Sc10ImgVw, 1.0f, 0f, 100, passme + 1300);
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 0f, 1.0f, 100, passme + 900);
        animAcess.runAnimationTransWithScale(soundFlow5Sc10ImgVw, 800, passme + 900, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount == 1 ? 350 : 350), MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(40));
        animAcess.runAnimationFade(soundFlow5Sc10ImgVw, 1.0f, 0f, 100, passme + 1600);


    }

    /**
     * Reattaches the three shared tab listener instances. It runs only from the close runnables,
     * so the tabs come back only after a popup has been closed.
     */
    public void setTABSactive() {
        borderOuterearGreenImgVw.setOnTouchListener(OuterGREENcLICKLISTENER);
        borderMiddleearGreenImgVw.setOnTouchListener(MiddleGREENcLICKLISTENER);
        borderInnerearGreenImgVw.setOnTouchListener(InnerGREENcLICKLISTENER);
    }

    /**
     * Removing the listeners makes the green borders ignore taps. Each tab release and each
     * delayed close-enabling runnable calls this.
     */
    public void setTABSinactive() {
        borderOuterearGreenImgVw.setOnTouchListener(null);
        borderMiddleearGreenImgVw.setOnTouchListener(null);
        borderInnerearGreenImgVw.setOnTouchListener(null);
    }


}
