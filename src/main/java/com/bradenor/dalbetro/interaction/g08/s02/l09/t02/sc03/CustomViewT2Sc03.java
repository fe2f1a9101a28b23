/*
 * Runs one drag-and-drop screen of a frog life-cycle diagram: five stage cards (eggs, tadpole,
 * tadpole with legs, froglet, frog) must be dropped in order onto matching areas of a central
 * cycle image. The constructor builds the view tree, loads bitmaps, plays the instruction audio
 * and arms the cards after 5 seconds. MyLongTouchListener starts a drag and attaches a MyDrag
 * listener only to the drop area that the current stage flags allow. MyDrag handles a correct
 * drop, plays positive audio and calls swapMyImageView, which runs that stage's captions, sprite
 * animations and next hint circle. A drop that ends up at this layout slides the card back with
 * negative audio, and a registered screen-destroy callback cancels every pending Handler step.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc03;

import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT2Sc03 extends RelativeLayout {
    /**
     * Indexes into audioFileIds, so 0 is the instruction voice-over, 1 the positive clip and 2 the
     * negative clip; playAssociatedComponents and setAudioHandler both rely on this mapping.
     */
    public static final int FEMALEFROG_AUDIO = 0, FROGEGGS_AUDIO = 1, FROG_DRAG_AUDIO = 2;
    public static MediaPlayer mp;
    /**
     * Order must stay aligned with the three constants above, because setAudioHandler reads this
     * array by those values directly.
     */
    public static String[] audioFileIds = {
            "cbse_g08_s02_l09_t02_f3_vo1",
            "cbse_g08_s02_l09_t02_f3_positive",
            "cbse_g08_s02_l09_t02_f3_negative"
    };
    /**
     * Passed as the last argument of swapMyImageView for the egg drop; the other stages pass 0 or
     * 1 in the same position.
     */
    private final int droppedEggs1 = 1001;
    public LayoutInflater mInflater;
    public RelativeLayout DRAGAREA, leftContainer;
    public MotionEvent mEvent;
    public Rect rect;
    /**
     * The dropped flags form a chain that gates each drop area: droppedEggs unlocks the tadpole
     * area, droppedTadpoles the tail area, droppedFrogtail the froglet area, and droppedFrog (set
     * by the froglet drop) the frog area. dropAreaTadpoleEnable is set by a timer, not by a drop.
     */
    public boolean EVENTparam = false, EGGSdragTRUE = false, droppedEggs = false, droppedTadpoles = false,
            droppedFrogtail = false, droppedFrogtlet = false, droppedFrog = false, dropAreaTadpoleEnable = false, FROGTAILdragTRUE = false,
            TADPOLEdragTRUE = false, FROGLETdragTRUE = false, FROGLEGdragTRUE = false;
    public int x_move = 0, y_move = 0;
    public RelativeLayout layout, rootContainer, left;
    /**
     * Pulsing hint circles, one per drop area; each is started by greenCircleAnimation when its
     * stage becomes next and hidden with alpha 0 once that stage is dropped.
     */
    public View dragView, greenEGGCIRCLE, greenTADPOLECIRCLE, greenFROGTAILCIRCLE, greenFROGLETCIRCLE, greenFROGCIRCLE;
    /**
     * The names ending in A and B come in pairs: the B view is the draggable card and gets the
     * touch listener, while the A view is shown in its place after a correct drop. The dropArea
     * views get a filled stage image when their drop succeeds.
     */
    public ImageView centerCycleImgVw, centerlightBlue, eggA, FULLBLUE, BIGBLUE,
            eggB, frogtailA, frogtailB, tadpoleA, tadpoleB, frogletA, frogletB, frogA, frogB,
            dropAreaEgg, dropAreaTadpole, dropAreaFrogTail, dropAreaFroglet, dropAreaFrog,
            frogANIM, centerBLUEBIG, centerBASE, centerFLOWERBIG, centerFLOWERSMALL, frogFINAL, centerFINALBASE;

    public TextView CANSC03, THIDDIASC03, txt2top;
    /**
     * Sprites for the stage animations; the eggs are resolved in the constructor, the others only
     * when their stage is dropped, so they stay null until then.
     */
    public ImageView egg1, egg2, egg3, egg4, egg5, egg6, egg7, egg8, egg9, egg10, egg11, egg12, egg13;
    public ImageView tadpole1, tadpole2, tadpole3, tadpole4, tadpole5, tadpole6, tadpole7, tadpole8;
    public ImageView froglegg1, froglegg2, froglegg3, froglegg4, froglegg5, froglegg6, frogleggA, frogleggB,
            froglet1, froglet2, froglet3, froglet4, froglet5, froglet6, froglet7, froglet8,
            frogtail1, frogtail2, frogtail3, frogtail4, frogtail5, frogtail6, frogtail7, frogtail8;
    public ImageView[] eggs, tadpoles;

    public ImageView frogDRAGEGG, frogDRAGTADPOLE, frogDRAGTAIL, frogDRAGFROGLET, frogDRAGFROG;
    public DisplayMetrics displayMetrics;
    public int windowwidth;
    public int windowheight;

    /**
     * Must exist before greenCircleAnimation and the caption fades in the constructor run, since
     * every animation goes through it.
     */
    public MyAnimation animAccess;
    public Runnable frogAnimRunnable, frogEGGAnimRunnable, starthandlerRunnable;
    public Runnable greenTADPOLECIRCLEAnimRunnable;
    public Runnable finalfrogAnimRunnable, finalfrogDispAnimRunnable;

    /**
     * Each Handler except starthandler is created only when its stage is reached, so any of them
     * can still be null when the screen is destroyed.
     */
    public Handler starthandler, frogAnimHandler, frogEGGAnimHandler, greenTADPOLECIRCLEAnimHandler, finalfrogAnimHandler, finalfrogDispAnimHandler;

    public CustomViewT2Sc03(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent and then added to this layout, so the layout's own layout
        // params on the root are not applied from the XML parent.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc03, null);
        this.addView(rootContainer);

        // Uses the same id as layout below, so both fields refer to the first view found with that
        // id.
        DRAGAREA = (RelativeLayout) this.findViewById(R.id.rllayout);

        greenEGGCIRCLE = rootContainer.findViewById(R.id.igreen1);
        greenTADPOLECIRCLE = rootContainer.findViewById(R.id.igreen2);
        greenFROGTAILCIRCLE = rootContainer.findViewById(R.id.igreen3);
        greenFROGLETCIRCLE = rootContainer.findViewById(R.id.igreen4);
        greenFROGCIRCLE = rootContainer.findViewById(R.id.igreen1a);

        // The constructor runs before any layout pass, so these bounds are still 0 and the rect is
        // empty here.
        rect = new Rect(DRAGAREA.getLeft(), DRAGAREA.getTop(),
                DRAGAREA.getRight(), DRAGAREA.getBottom());
        layout = (RelativeLayout) rootContainer.findViewById(R.id.rllayout);
        left = (RelativeLayout) rootContainer.findViewById(R.id.rlLeft);
        centerCycleImgVw = (ImageView) layout.findViewById(R.id.icycle);
        centerlightBlue = (ImageView) layout.findViewById(R.id.icyclecenter);

        eggA = (ImageView) layout.findViewById(R.id.frogeggs1);
        FULLBLUE = (ImageView) layout.findViewById(R.id.icyclefullblue);
        BIGBLUE = (ImageView) layout.findViewById(R.id.icyclecenterbotBlueBig);
        eggB = (ImageView) layout.findViewById(R.id.frogeggs2);
        frogtailA = (ImageView) layout.findViewById(R.id.frogtail1);
        frogtailB = (ImageView) layout.findViewById(R.id.frogtail2);
        tadpoleA = (ImageView) layout.findViewById(R.id.tadpole1);
        tadpoleB = (ImageView) layout.findViewById(R.id.tadpole2);
        frogletA = (ImageView) layout.findViewById(R.id.froglet1);
        frogletB = (ImageView) layout.findViewById(R.id.froglet2);
        frogA = (ImageView) layout.findViewById(R.id.frog1);
        frogB = (ImageView) layout.findViewById(R.id.frog2);
        dropAreaEgg = (ImageView) layout.findViewById(R.id.ieggDROPAREA);
        dropAreaTadpole = (ImageView) layout.findViewById(R.id.ieggDROPAREATADPOLE);
        dropAreaFrogTail = (ImageView) layout.findViewById(R.id.ieggDROPAREAFROGTAIL);
        dropAreaFroglet = (ImageView) layout.findViewById(R.id.ieggDROPAREAFROGLET);
        dropAreaFrog = (ImageView) layout.findViewById(R.id.ieggDROPAREAFROG);
        frogANIM = (ImageView) layout.findViewById(R.id.icyclecenterfrog);
        // Same id as BIGBLUE, so both fields point to the same ImageView.
        centerBLUEBIG = (ImageView) layout.findViewById(R.id.icyclecenterbotBlueBig);
        centerBASE = (ImageView) layout.findViewById(R.id.icyclecenterBASE);
        centerFLOWERBIG = (ImageView) layout.findViewById(R.id.iBIGfLO);
        centerFLOWERSMALL = (ImageView) layout.findViewById(R.id.icyclecenterBASEFLOWER);
        // Flowers and the final base start transparent and are faded in only by finalfrogAnimation
        // at the end of the cycle.
        centerFLOWERBIG.setAlpha(0.0f);
        centerFLOWERSMALL.setAlpha(0.0f);

        frogFINAL = (ImageView) layout.findViewById(R.id.icyclecenterfrogfinal);
        centerFINALBASE = (ImageView) layout.findViewById(R.id.icyclecenterBASEFINAL);
        centerFINALBASE.setAlpha(0.0f);
        // Both captions start transparent and are revealed by the fades scheduled after animAccess
        // is created.
        CANSC03 = (TextView) this.findViewById(R.id.tCANsc03);
        CANSC03.setAlpha(0.0f);
        THIDDIASC03 = (TextView) this.findViewById(R.id.tTHISDIADGRAMSC03);
        THIDDIASC03.setAlpha(0.0f);
        txt2top = (TextView) this.findViewById(R.id.text2SC03);
        THIDDIASC03.setAlpha(0.0f);


        FULLBLUE.setImageBitmap(MediaHelper.loadImage("t2_03_25"));

        centerCycleImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_11"));

        centerlightBlue.setImageBitmap(MediaHelper.loadImage("t2_03_18"));

        BIGBLUE.setImageBitmap(MediaHelper.loadImage("t2_03_26"));

        centerBASE.setImageBitmap(MediaHelper.loadImage("t2_03_27"));
        eggA.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
        eggB.setImageBitmap(MediaHelper.loadImage("t2_03_01"));

        //frog
        frogA.setImageBitmap(MediaHelper.loadImage("t2_03_10"));
        frogB.setImageBitmap(MediaHelper.loadImage("t2_03_09"));

        //tadpole
        tadpoleA.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
        tadpoleB.setImageBitmap(MediaHelper.loadImage("t2_03_03"));

        //frogtail

        frogtailA.setImageBitmap(MediaHelper.loadImage("t2_03_06"));
        frogtailB.setImageBitmap(MediaHelper.loadImage("t2_03_05"));

        //froglet
        frogletA.setImageBitmap(MediaHelper.loadImage("t2_03_08"));
        frogletB.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
        centerFINALBASE.setImageBitmap(MediaHelper.loadImage("t2_03_27"));
        centerFLOWERBIG.setImageBitmap(MediaHelper.loadImage("t2_03_29"));
        centerFLOWERSMALL.setImageBitmap(MediaHelper.loadImage("t2_03_28"));

        // Plays the instruction voice-over as soon as the screen is built.
        playAssociatedComponents(FEMALEFROG_AUDIO);

        MediaHelper.triggerRedraw();


        // Screen size is read in pixels here; the caption positions set later in swapMyImageView
        // are also fixed pixel values.
        displayMetrics = getResources().getDisplayMetrics();
        windowwidth = displayMetrics.widthPixels;
        windowheight = displayMetrics.heightPixels;


        // animAccess must be created before greenCircleAnimation below, which uses it to pulse the
        // egg hint circle.
        animAccess = new MyAnimation();
        InitiliseEggImage();
        greenCircleAnimation(greenEGGCIRCLE);
        frogAnimVisible();

        // Each caption fades in and later out; the fade-out calls add 4000 to the last timing
        // argument of the fade-in calls.
        animAccess.runAnimationFade(CANSC03, 0.0f, 1.0f, 1000, 1000);
        animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 1000);
        animAccess.runAnimationFade(CANSC03, 1.0f, 0.0f, 1000, 1000 + 4000);
        animAccess.runAnimationFade(THIDDIASC03, 1.0f, 0.0f, 1000, 1000 + 4000);

        starthandler = new Handler();

        // Touch listeners are attached only after this runnable fires, so any touch on the cards
        // during the first 5000 ms starts no drag.
        starthandlerRunnable = new Runnable() {
            @Override
            public void run() {
                eggB.setOnTouchListener(new MyLongTouchListener());
                frogtailB.setOnTouchListener(new MyLongTouchListener());
                tadpoleB.setOnTouchListener(new MyLongTouchListener());
                frogletB.setOnTouchListener(new MyLongTouchListener());
                frogB.setOnTouchListener(new MyLongTouchListener());
            }
        };
        starthandler.postDelayed(starthandlerRunnable, 5000);

        // MediaHelper holds a single static listener, so this assignment replaces whatever
        // listener a previous screen left there.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {


                // Cancels all scheduled stage steps before dropping the references, so no runnable
                // can fire later against a torn-down screen.
                MediaHelper.releaseMainPlayer();
                removePendingCallbacks(starthandler, frogAnimHandler, frogEGGAnimHandler,
                        greenTADPOLECIRCLEAnimHandler, finalfrogAnimHandler, finalfrogDispAnimHandler);
                frogA = null;
                frogB = null;
                frogAnimHandler = null;
                frogEGGAnimHandler = null;
                frogEGGAnimHandler = null;
                finalfrogAnimHandler = null;
                greenTADPOLECIRCLEAnimHandler = null;
                finalfrogDispAnimHandler = null;
                starthandler = null;
            }
        };
    }

    /**
     * All 13 egg sprites get the same bitmap and start transparent; eggAnimTranslate fades them in
     * only after the egg card is dropped.
     */
    private void InitiliseEggImage() {
        egg1 = (ImageView) findViewById(R.id.eggA);
        egg2 = (ImageView) findViewById(R.id.eggB);
        egg3 = (ImageView) findViewById(R.id.eggC);
        egg4 = (ImageView) findViewById(R.id.eggD);
        egg5 = (ImageView) findViewById(R.id.eggE);
        egg6 = (ImageView) findViewById(R.id.eggF);
        egg7 = (ImageView) findViewById(R.id.eggG);
        egg8 = (ImageView) findViewById(R.id.eggH);
        egg9 = (ImageView) findViewById(R.id.eggI);
        egg10 = (ImageView) findViewById(R.id.eggJ);
        egg11 = (ImageView) findViewById(R.id.eggK);
        egg12 = (ImageView) findViewById(R.id.eggL);
        egg13 = (ImageView) findViewById(R.id.eggM);
        egg1.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg2.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg3.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg3.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg4.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg5.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg6.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg7.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg8.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg9.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg10.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg11.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg12.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg13.setImageBitmap(MediaHelper.loadImage("t2_03_20"));
        egg1.setAlpha(0.0f);
        egg2.setAlpha(0.0f);
        egg3.setAlpha(0.0f);
        egg4.setAlpha(0.0f);
        egg5.setAlpha(0.0f);
        egg6.setAlpha(0.0f);
        egg7.setAlpha(0.0f);
        egg8.setAlpha(0.0f);
        egg9.setAlpha(0.0f);
        egg10.setAlpha(0.0f);
        egg11.setAlpha(0.0f);
        egg12.setAlpha(0.0f);
        egg13.setAlpha(0.0f);

    }

    /**
     * Only looks up the tadpole views; their frames come later from tadpoleAnimVisible as a
     * background animation.
     */
    private void InitiliseTadpoleImage() {
        tadpole1 = (ImageView) findViewById(R.id.tadpoleA);
        tadpole2 = (ImageView) findViewById(R.id.tadpoleB);
        tadpole3 = (ImageView) findViewById(R.id.tadpoleC);
        tadpole4 = (ImageView) findViewById(R.id.tadpoleD);
        tadpole5 = (ImageView) findViewById(R.id.tadpoleE);
        tadpole6 = (ImageView) findViewById(R.id.tadpoleF);
        tadpole7 = (ImageView) findViewById(R.id.tadpoleG);
        tadpole8 = (ImageView) findViewById(R.id.tadpoleH);
    }

    /**
     * Five frog-leg sprites share one bitmap; runAnimFroglegg fades them in and finalfrogAnimation
     * fades them out.
     */
    private void InitilisefrogleggImage() {
        froglegg1 = (ImageView) findViewById(R.id.frogleggA);
        froglegg2 = (ImageView) findViewById(R.id.frogleggB);
        froglegg3 = (ImageView) findViewById(R.id.frogleggC);
        froglegg4 = (ImageView) findViewById(R.id.frogleggD);
        froglegg5 = (ImageView) findViewById(R.id.frogleggE);
        froglegg1.setImageBitmap(MediaHelper.loadImage("t2_03_24"));
        froglegg2.setImageBitmap(MediaHelper.loadImage("t2_03_24"));
        froglegg3.setImageBitmap(MediaHelper.loadImage("t2_03_24"));
        froglegg4.setImageBitmap(MediaHelper.loadImage("t2_03_24"));
        froglegg5.setImageBitmap(MediaHelper.loadImage("t2_03_24"));
    }

    /**
     * Resolves froglets 1–5 and 8; runAnimFroglet animates 1–5 in, and runAnimFroglegg fades all
     * six out.
     */
    private void InitilisefrogletImage() {
        froglet1 = (ImageView) findViewById(R.id.frogletA);
        froglet2 = (ImageView) findViewById(R.id.frogletB);
        froglet3 = (ImageView) findViewById(R.id.frogletC);
        froglet4 = (ImageView) findViewById(R.id.frogletD);
        froglet5 = (ImageView) findViewById(R.id.frogletE);
        froglet8 = (ImageView) findViewById(R.id.frogletH);
    }

    private void InitilisefrogtailImage() {
        frogtail1 = (ImageView) findViewById(R.id.frogtailA);
        frogtail2 = (ImageView) findViewById(R.id.frogtailB);
        frogtail3 = (ImageView) findViewById(R.id.frogtailC);
        frogtail4 = (ImageView) findViewById(R.id.frogtailD);
        frogtail5 = (ImageView) findViewById(R.id.frogtailE);
        frogtail6 = (ImageView) findViewById(R.id.frogtailF);
        frogtail7 = (ImageView) findViewById(R.id.frogtailG);
        frogtail8 = (ImageView) findViewById(R.id.frogtailH);
    }

    /**
     * getResult is true on ACTION_DRAG_ENDED only when some receiver returned true for the
     * ACTION_DROP, so this is true when nobody accepted the drop.
     */
    private boolean dropEventNotHandled(DragEvent dragEvent) {
        return !dragEvent.getResult();
    }

    /**
     * A null token removes every callback and message on the Handler. Null entries are skipped
     * because most handlers exist only after their stage; for example, if the screen closes before
     * any drop, only starthandler is non-null and only it is cleared.
     */
    private static void removePendingCallbacks(Handler... handlers) {
        for (Handler h : handlers) {
            if (h != null) {
                h.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Runs the egg stage timeline after the egg drop: the 13 eggs fade in and slide in a staggered
     * sequence, at 10000 ms the centre frog fades out while the eggs scatter over the blue
     * background, and at 16000 ms the tadpole stage unlocks.
     */
    private void eggAnimTranslate() {

        animAccess.runAnimationFade(egg1, 0.0f, 1.0f, 500, 2000);
        // Eggs 1–9 slide on the Y axis from the same start value to slightly different ends, and
        // eggs 10–13 slide on the x axis, so they spread into a cluster instead of stacking.
        animAccess.runAnimationTrans(egg1, "Y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(360));
        animAccess.runAnimationFade(egg2, 0.0f, 1.0f, 1000, 2500);
        animAccess.runAnimationTrans(egg2, "Y", 1000, 2500, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(340));
        animAccess.runAnimationFade(egg3, 0.0f, 1.0f, 1500, 3000);
        animAccess.runAnimationTrans(egg3, "Y", 1500, 3000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(350));
        animAccess.runAnimationFade(egg4, 0.0f, 1.0f, 2000, 3500);
        animAccess.runAnimationTrans(egg4, "Y", 2000, 3500, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(320));
        animAccess.runAnimationFade(egg5, 0.0f, 1.0f, 2500, 4000);
        animAccess.runAnimationTrans(egg5, "Y", 2500, 5000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(325));
        animAccess.runAnimationFade(egg6, 0.0f, 1.0f, 3000, 5500);
        animAccess.runAnimationTrans(egg6, "Y", 3000, 6500, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(310));

        animAccess.runAnimationFade(egg7, 0.0f, 1.0f, 3500, 5000);
        animAccess.runAnimationTrans(egg7, "Y", 3500, 5000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(300));
        animAccess.runAnimationFade(egg8, 0.0f, 1.0f, 3500, 5000);
        animAccess.runAnimationTrans(egg8, "Y", 3500, 5000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(290));
        animAccess.runAnimationFade(egg9, 0.0f, 1.0f, 3500, 5000);
        animAccess.runAnimationTrans(egg9, "Y", 3500, 5000, MkWidgetUtil.getDpAsPerResolutionX(270), MkWidgetUtil.getDpAsPerResolutionX(280));
        animAccess.runAnimationFade(egg10, 0.0f, 1.0f, 4000, 6000);
        animAccess.runAnimationTrans(egg10, "x", 4000, 6000, MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(508));
        animAccess.runAnimationFade(egg11, 0.0f, 1.0f, 4000, 6000);
        animAccess.runAnimationTrans(egg11, "x", 4000, 6000, MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(512));
        animAccess.runAnimationFade(egg12, 0.0f, 1.0f, 4000, 6000);
        animAccess.runAnimationTrans(egg12, "x", 4000, 6000, MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(550));
        animAccess.runAnimationFade(egg13, 0.0f, 1.0f, 4000, 6000);
        animAccess.runAnimationTrans(egg13, "x", 4000, 6000, MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(545));


        // Stored in a field so removePendingCallbacks can cancel it if the screen is destroyed
        // before it fires.
        frogAnimHandler = new Handler();
        frogAnimRunnable = new Runnable() {
            public void run() {
                frogAnimiNVisible();

            }
        };
        // 8000 + 2000 = 10000 ms after the egg drop, the same moment as the egg scatter step
        // below.
        frogAnimHandler.postDelayed(frogAnimRunnable, 8000 + 2000);


        frogEGGAnimHandler = new Handler();
        frogEGGAnimRunnable = new Runnable() {
            public void run() {
                // The full blue background is shown here and stays until frogFINALAnimVisible
                // hides it at the end of the cycle.
                FULLBLUE.setVisibility(View.VISIBLE);
                animAccess.runAnimationTrans(egg1, "y", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(360), MkWidgetUtil.getDpAsPerResolutionX(380));
                animAccess.runAnimationTrans(egg2, "y", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(260));
                animAccess.runAnimationTrans(egg3, "X", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(527), MkWidgetUtil.getDpAsPerResolutionX(490));
                // Eggs 4, 7 and 8 move on both axes at once, while the others move along a single
                // axis.
                animAccess.runAnimationTransLateXY(egg4, MkWidgetUtil.getDpAsPerResolutionX(527), MkWidgetUtil.getDpAsPerResolutionX(560), MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(290), 1000, 6000);
                animAccess.runAnimationTransLateXY(egg7, MkWidgetUtil.getDpAsPerResolutionX(530), MkWidgetUtil.getDpAsPerResolutionX(570), MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(190), 1000, 6000);
                animAccess.runAnimationTransLateXY(egg8, MkWidgetUtil.getDpAsPerResolutionX(525), MkWidgetUtil.getDpAsPerResolutionX(460), MkWidgetUtil.getDpAsPerResolutionX(290), MkWidgetUtil.getDpAsPerResolutionX(200), 1000, 6000);
                animAccess.runAnimationTrans(egg9, "X", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(530), MkWidgetUtil.getDpAsPerResolutionX(480));
                animAccess.runAnimationTrans(egg10, "X", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(535), MkWidgetUtil.getDpAsPerResolutionX(580));

                animAccess.runAnimationTrans(egg11, "X", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(512), MkWidgetUtil.getDpAsPerResolutionX(580));

                animAccess.runAnimationTrans(egg12, "X", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(470));

                animAccess.runAnimationTrans(egg13, "y", 5000, 1000, MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(220));

            }
        };
        frogEGGAnimHandler.postDelayed(frogEGGAnimRunnable, 8000 + 2000);


        greenTADPOLECIRCLEAnimHandler = new Handler();

        // Reverses the disabling done by the egg drop in MyDrag: an OnTouchListener is not called
        // on a disabled view, so the four other cards can't start a drag until this runs.
        greenTADPOLECIRCLEAnimRunnable = new Runnable() {
            @Override
            public void run() {
                greenTADPOLECIRCLE.setVisibility(View.VISIBLE);
                greenCircleAnimation(greenTADPOLECIRCLE);
                // The tadpole area is armed by MyLongTouchListener only when both this flag and
                // droppedEggs are true, so the egg animation always plays out before the next
                // drop.
                dropAreaTadpoleEnable = true;
                frogtailB.setClickable(true);
                tadpoleB.setClickable(true);
                frogletB.setClickable(true);
                frogB.setClickable(true);
                frogtailB.setEnabled(true);
                tadpoleB.setEnabled(true);
                frogletB.setEnabled(true);
                frogB.setEnabled(true);
            }
        };

        // 8000 + 2000 + 6000 = 16000 ms after the egg drop, which is after the 10000 ms steps
        // above; that is why frogANIM is still set when frogAnimRunnable uses it, even though the
        // tadpole drop later sets it to null.
        greenTADPOLECIRCLEAnimHandler.postDelayed(greenTADPOLECIRCLEAnimRunnable, 8000 + 2000 + 6000);

    }

    /**
     * Closing step of the cycle, reached 7000 ms after the frog drop: frog legs fade out, the
     * plain base is removed and replaced by the final base with flowers, and the final frog
     * animation is scheduled.
     */
    private void finalfrogAnimation() {
        animAccess.runAnimationFade(froglegg1, 1.0f, 0.0f, 500, 500);
        animAccess.runAnimationFade(froglegg2, 1.0f, 0.0f, 500, 500);
        animAccess.runAnimationFade(froglegg3, 1.0f, 0.0f, 500, 500);
        animAccess.runAnimationFade(froglegg4, 1.0f, 0.0f, 500, 500);
        animAccess.runAnimationFade(froglegg5, 1.0f, 0.0f, 500, 500);
        // GONE, not a fade, so the plain base leaves the layout at once while the final base fades
        // in over it.
        centerBASE.setVisibility(View.GONE);
        animAccess.runAnimationFade(centerFINALBASE, 0.0f, 1.0f, 1000, 1000);
        animAccess.runAnimationFade(centerFLOWERBIG, 0.0f, 1.0f, 1000, 1000);
        animAccess.runAnimationFade(centerFLOWERSMALL, 0.0f, 1.0f, 1000, 1000);
        frogFINALAnimVisible();
    }

    /**
     * Builds the looping frog animation shown in the centre on first display; frogAnimiNVisible
     * fades it out 10000 ms after the egg drop.
     */
    private void frogAnimVisible() {

        Bitmap bitmap1 = MediaHelper.loadImage("frog_1");
        Bitmap bitmap2 = MediaHelper.loadImage("frog_2");
        Bitmap bitmap3 = MediaHelper.loadImage("frog_3");
        Bitmap bitmap4 = MediaHelper.loadImage("frog_4");
        Bitmap bitmap5 = MediaHelper.loadImage("frog_5");
        Bitmap bitmap6 = MediaHelper.loadImage("frog_6");

        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        BitmapDrawable drawableBitmap6 = new BitmapDrawable(getResources(), bitmap6);

        // Six frames at 150 ms each give a 900 ms loop; setOneShot(false) makes it repeat until
        // the view is faded out.
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.addFrame(drawableBitmap6, 150);
        animation.setOneShot(false);
        frogANIM.setBackground(animation);
        // Starting through post defers start() to a later message on the UI thread, after the
        // constructor has returned and the background has been set.
        frogANIM.post(new Runnable() {
            @Override
            public void run() {

                animation.start();
            }
        });

    }

    /**
     * Fades out both the centre frog animation and the plain base; frogANIM must still be non-null
     * when this runs.
     */
    private void frogAnimiNVisible() {

        animAccess.runAnimationFade(frogANIM, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(centerBASE, 1.0f, 0.0f, 1000, 500);
    }

    /**
     * Same six frames as frogAnimVisible but applied to frogFINAL, so the frog appears again on
     * top of the final base.
     */
    private void frogFINALAnimVisible() {

        Bitmap bitmap1 = MediaHelper.loadImage("frog_1");
        Bitmap bitmap2 = MediaHelper.loadImage("frog_2");
        Bitmap bitmap3 = MediaHelper.loadImage("frog_3");
        Bitmap bitmap4 = MediaHelper.loadImage("frog_4");
        Bitmap bitmap5 = MediaHelper.loadImage("frog_5");
        Bitmap bitmap6 = MediaHelper.loadImage("frog_6");
        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        BitmapDrawable drawableBitmap6 = new BitmapDrawable(getResources(), bitmap6);
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.addFrame(drawableBitmap6, 150);
        animation.setOneShot(false);

        finalfrogDispAnimHandler = new Handler();
        finalfrogDispAnimRunnable = new Runnable() {
            public void run() {
                frogFINAL.setBackground(animation);
                frogFINAL.post(new Runnable() {
                    @Override
                    public void run() {

                        animation.start();
                    }
                });
                // The full blue background added at the egg stage is removed at the same moment
                // the final frog starts.
                FULLBLUE.setVisibility(View.GONE);

            }
        };

        // The 1200 ms delay lets the final base and flower fades started in finalfrogAnimation get
        // under way before the frog appears.
        finalfrogDispAnimHandler.postDelayed(finalfrogDispAnimRunnable, 1200);

    }

    /**
     * Eight frames at 150 ms each give a 1200 ms loop, applied as the given view's background and
     * started through post.
     */
    private void frogleggAnimVisible(ImageView image) {
        Bitmap bitmap1 = MediaHelper.loadImage("frogleg_1");
        Bitmap bitmap2 = MediaHelper.loadImage("frogleg_2");
        Bitmap bitmap3 = MediaHelper.loadImage("frogleg_3");
        Bitmap bitmap4 = MediaHelper.loadImage("frogleg_4");
        Bitmap bitmap5 = MediaHelper.loadImage("frogleg_5");
        Bitmap bitmap6 = MediaHelper.loadImage("frogleg_6");
        Bitmap bitmap7 = MediaHelper.loadImage("frogleg_7");
        Bitmap bitmap8 = MediaHelper.loadImage("frogleg_8");

        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        BitmapDrawable drawableBitmap6 = new BitmapDrawable(getResources(), bitmap6);
        BitmapDrawable drawableBitmap7 = new BitmapDrawable(getResources(), bitmap7);
        BitmapDrawable drawableBitmap8 = new BitmapDrawable(getResources(), bitmap8);

        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.addFrame(drawableBitmap6, 150);
        animation.addFrame(drawableBitmap7, 150);
        animation.addFrame(drawableBitmap8, 150);
        animation.setOneShot(false);
        image.setBackground(animation);
        image.post(new Runnable() {
            @Override
            public void run() {

                animation.start();
            }
        });


    }

    /**
     * Eight frames at 150 ms each give a 1200 ms loop; runAnimFroglet calls this once per froglet
     * view, so each view gets its own AnimationDrawable built from freshly loaded bitmaps.
     */
    private void frogletAnimVisible(ImageView image) {
        Bitmap bitmap1 = MediaHelper.loadImage("froglet_1");
        Bitmap bitmap2 = MediaHelper.loadImage("froglet_2");
        Bitmap bitmap3 = MediaHelper.loadImage("froglet_3");
        Bitmap bitmap4 = MediaHelper.loadImage("froglet_4");
        Bitmap bitmap5 = MediaHelper.loadImage("froglet_5");
        Bitmap bitmap6 = MediaHelper.loadImage("froglet_6");
        Bitmap bitmap7 = MediaHelper.loadImage("froglet_7");
        Bitmap bitmap8 = MediaHelper.loadImage("froglet_8");

        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        BitmapDrawable drawableBitmap6 = new BitmapDrawable(getResources(), bitmap6);
        BitmapDrawable drawableBitmap7 = new BitmapDrawable(getResources(), bitmap7);
        BitmapDrawable drawableBitmap8 = new BitmapDrawable(getResources(), bitmap8);
        final AnimationDrawable animation = new AnimationDrawable();

        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.addFrame(drawableBitmap6, 150);
        animation.addFrame(drawableBitmap7, 150);
        animation.addFrame(drawableBitmap8, 150);

        animation.setOneShot(false);
        image.setBackground(animation);
        image.post(new Runnable() {
            @Override
            public void run() {

                animation.start();
            }
        });
    }

    /**
     * Five frames at 150 ms each give a 750 ms loop; unlike the froglet version, the fade-in of
     * the view is also started inside the posted runnable, together with the frames.
     */
    private void frogtailAnimVisible(final ImageView frogtail) {

        Bitmap bitmap1 = MediaHelper.loadImage("frogtail_1");
        Bitmap bitmap2 = MediaHelper.loadImage("frogtail_2");
        Bitmap bitmap3 = MediaHelper.loadImage("frogtail_3");
        Bitmap bitmap4 = MediaHelper.loadImage("frogtail_4");
        Bitmap bitmap5 = MediaHelper.loadImage("frogtail_5");
        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.setOneShot(false);

        frogtail.setBackground(animation);
        frogtail.post(new Runnable() {
            @Override
            public void run() {

                // Fade and frame start are issued in the same posted step, so the tail sprite
                // appears while already animating.
                animAccess.runAnimationFade(frogtail, 0.0f, 1.0f, 1000, 500);
                animation.start();

            }
        });
    }

    /**
     * Makes the circle visible first, because the later-stage circles start hidden and a zoom on
     * an invisible view would show nothing.
     */
    private void greenCircleAnimation(View greenCircle) {
        greenCircle.setVisibility(View.VISIBLE);
        animAccess.ZoomInOutAnimation(greenCircle, 1000);
    }

    /**
     * Hands over from tadpoles to tadpoles with legs: all eight tadpoles fade out while the eight
     * tail sprites are shown and animated. tadpole1–8 must already have been resolved by
     * InitiliseTadpoleImage at the tadpole stage.
     */
    private void runAnimFrogTail() {

        animAccess.runAnimationFade(tadpole1, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole2, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole3, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole4, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole5, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole6, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole7, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(tadpole8, 1.0f, 0.0f, 1000, 500);

        ImageView[] frogtails = {frogtail1, frogtail2, frogtail3, frogtail4,
                frogtail5, frogtail6, frogtail7, frogtail8};

        // The bound 8 matches the array length; adding a sprite means changing both.
        for (int i = 0; i < 8; i++) {

            animAccess.runAnimationvISIBLE(frogtails[i], 0.0f, 1.0f, 1000, 1000);
            frogtailAnimVisible(frogtails[i]);

        }
    }

    /**
     * Hands over from froglets to the frog with legs: froglets fade out, five frog-leg sprites
     * fade in, and 7000 ms later finalfrogAnimation runs and the caption is faded out.
     */
    private void runAnimFroglegg() {
        animAccess.runAnimationFade(froglet1, 1.0f, 0.0f, 800, 500);
        animAccess.runAnimationFade(froglet2, 1.0f, 0.0f, 800, 500);
        animAccess.runAnimationFade(froglet3, 1.0f, 0.0f, 800, 500);
        animAccess.runAnimationFade(froglet4, 1.0f, 0.0f, 800, 500);
        animAccess.runAnimationFade(froglet5, 1.0f, 0.0f, 800, 500);
        animAccess.runAnimationFade(froglet8, 1.0f, 0.0f, 1000, 500);

        ImageView[] frogleggs = {froglegg1, froglegg2, froglegg3, froglegg4, froglegg5};

        // The bound 5 matches the frogleggs array length.
        for (int i = 0; i < 5; i++) {
            animAccess.runAnimationvISIBLE(frogleggs[i], 0.0f, 1.0f, 1000, 1000);

        }

        finalfrogAnimHandler = new Handler();

        finalfrogAnimRunnable = new Runnable() {
            @Override
            public void run() {
                finalfrogAnimation();
                animAccess.runAnimationFade(THIDDIASC03, 1.0f, 0.0f, 1000, 1000);
            }
        };
        // Stored in finalfrogAnimHandler so a screen destroy within these 7000 ms cancels the
        // final animation.
        finalfrogAnimHandler.postDelayed(finalfrogAnimRunnable, 7000);

    }


    /**
     * Hands over from tails to froglets: all eight tail sprites fade out while froglets 1–5 are
     * shown and animated.
     */
    private void runAnimFroglet() {
        animAccess.runAnimationFade(frogtail1, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail2, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail3, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail4, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail5, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail6, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail7, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(frogtail8, 1.0f, 0.0f, 1000, 500);
        ImageView[] froglets = {froglet1, froglet2, froglet3, froglet4, froglet5};


        for (int i = 0; i < 5; i++) {

            animAccess.runAnimationvISIBLE(froglets[i], 0.0f, 1.0f, 1000, 1000);
            frogletAnimVisible(froglets[i]);
        }

    }

    /**
     * Hands over from eggs to tadpoles: all 13 eggs fade out while the eight tadpoles are shown
     * and animated; tadpole1–8 must be resolved first, which swapMyImageView does just before
     * calling this.
     */
    private void runAnimTadPole() {
        animAccess.runAnimationFade(egg1, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg2, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg3, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg4, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg5, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg6, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg7, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg8, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg9, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg10, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg11, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg12, 1.0f, 0.0f, 1000, 500);
        animAccess.runAnimationFade(egg13, 1.0f, 0.0f, 1000, 500);

        ImageView[] tadpoles = {tadpole1, tadpole2, tadpole3, tadpole4, tadpole5, tadpole6, tadpole7, tadpole8};


        for (int i = 0; i < 8; i++) {
            animAccess.runAnimationvISIBLE(tadpoles[i], 0.0f, 1.0f, 1000, 1000);
            tadpoleAnimVisible(tadpoles[i]);
        }
    }

    /**
     * Any value outside 0–2 throws ArrayIndexOutOfBoundsException, since the value indexes
     * audioFileIds directly.
     */
    public static void setAudioHandler(int audioFlag) {
        MediaHelper.playAudio(audioFileIds[audioFlag]);
    }

    /**
     * Five frames at 150 ms each give a 750 ms loop; as in frogtailAnimVisible, the fade-in and
     * frame start run together in the posted step.
     */
    private void tadpoleAnimVisible(final ImageView tadpole) {
        Bitmap bitmap1 = MediaHelper.loadImage("tadpole_1");
        Bitmap bitmap2 = MediaHelper.loadImage("tadpole_2");
        Bitmap bitmap3 = MediaHelper.loadImage("tadpole_3");
        Bitmap bitmap4 = MediaHelper.loadImage("tadpole_4");
        Bitmap bitmap5 = MediaHelper.loadImage("tadpole_5");
        BitmapDrawable drawableBitmap1 = new BitmapDrawable(getResources(), bitmap1);
        BitmapDrawable drawableBitmap2 = new BitmapDrawable(getResources(), bitmap2);
        BitmapDrawable drawableBitmap3 = new BitmapDrawable(getResources(), bitmap3);
        BitmapDrawable drawableBitmap4 = new BitmapDrawable(getResources(), bitmap4);
        BitmapDrawable drawableBitmap5 = new BitmapDrawable(getResources(), bitmap5);
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(drawableBitmap1, 150);
        animation.addFrame(drawableBitmap2, 150);
        animation.addFrame(drawableBitmap3, 150);
        animation.addFrame(drawableBitmap4, 150);
        animation.addFrame(drawableBitmap5, 150);
        animation.setOneShot(false);
        tadpole.setBackground(animation);
        tadpole.post(new Runnable() {
            @Override
            public void run() {

                animAccess.runAnimationFade(tadpole, 0.0f, 1.0f, 1000, 500);
                animation.start();
            }
        });


    }

    /**
     * Returning true for every action keeps this layout receiving all events of each drag,
     * including ACTION_DROP when the drop lands on it and ACTION_DRAG_ENDED.
     */
    @Override
    public boolean onDragEvent(DragEvent dragEvent) {
        // Coordinates are truncated to whole pixels and are relative to this layout.
        int ex = (int) dragEvent.getX(), ey = (int) dragEvent.getY();

        // ACTION_DRAG_ENDED reaches this layout at the end of every drag it accepted, so the
        // dragged view, hidden when the drag started, is made visible again here when its drop
        // was not handled. The negative audio is played on both actions.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP
                || (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENDED && dropEventNotHandled(dragEvent))) {
            // The local state is the card passed as the third argument to startDrag in
            // MyLongTouchListener, which hid it when the drag began.
            final View view = (View) dragEvent.getLocalState();
            view.setVisibility(View.VISIBLE);
            int id = view.getId();

            int[] t = {0, 0};

            // The card's screen position is read before its translation is set, so the offsets
            // below are measured from where it currently sits.
            view.getLocationOnScreen(t);
            view.setAlpha(1.0f);

            // Slide the dragged view back from the drop point to its original place
            ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", ex - view.getWidth() / 2 - t[0], 0);
            // Together with the X animator, starts the card centred on the drop point and animates
            // it back to translation 0. Example: ex = 600, width 100, screen x 200 gives a start
            // translationX of 600 − 50 − 200 = 350; the Y start adds 10 px.
            ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", ey - view.getHeight() / 2 - t[1] + 10, 0);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);


            // All three animators share the 500 ms duration set on the AnimatorSet and run
            // together.
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.play(translateX).with(translateY).with(fadeIn);
            set.start();

            playAssociatedComponents(FROG_DRAG_AUDIO);

        }

        // Returning true for the drop makes the following ACTION_DRAG_ENDED report a handled
        // result, so the card is restored once, not twice.
        return true;
    }

    /**
     * Maps the flag to the same constant and plays that clip; values other than 0, 1 and 2 fall
     * through the switch and play nothing.
     */
    public void playAssociatedComponents(int audioFlag)

    {
        switch (audioFlag) {
            case 0:
                setAudioHandler(FEMALEFROG_AUDIO);
                // INSTRUCTION
                break;

            case 1:
                setAudioHandler(FROGEGGS_AUDIO);
                // POSITIVE
                break;
            case 2:
                setAudioHandler(FROG_DRAG_AUDIO);
                // NEGATIVE
                break;
        }

    }

    /**
     * Applies the effects of a correct drop, chosen by which drop area is passed: it fills that
     * area with its stage image, moves and rewrites the caption, starts the stage's sprite
     * hand-over and pulses the hint circle of the next stage.
     */
    public void swapMyImageView(DragEvent event, ImageView dragImage, int maleFrogId) {


        int[] d = {0, 0};
        dragImage.getLocationOnScreen(d);

        // Areas are compared by reference, so callers must pass the exact dropArea field for a
        // branch to run.
        if (dragImage == dropAreaEgg) {
            dropAreaEgg.setImageBitmap(MediaHelper.loadImage("t2_03_13"));
            // Removing the egg area's listener here means a later drag can only re-arm it through
            // MyLongTouchListener, which it does only for the egg card.
            dropAreaEgg.setOnDragListener(null);
            eggAnimTranslate();
            greenEGGCIRCLE.setAlpha(0.0f);
            THIDDIASC03.setAlpha(0.0f);
            // Captions are placed at fixed pixel coordinates, independent of the display metrics
            // read in the constructor.
            THIDDIASC03.setX(670);
            THIDDIASC03.setY(40);
            THIDDIASC03.setText("Female frog lays millions\nof eggs after mating");
            THIDDIASC03.setAlpha(0.0f);
            txt2top.setAlpha(0.0f);
            txt2top.setX(670);
            txt2top.setY(40);
            txt2top.setText("Male covers the eggs with\nhis sperm to fertilise them");
            animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 1000);
            // The first caption fades out after 1000 + 8000 and the second fades in after 1000 +
            // 9000, so the second caption starts appearing once the first has gone.
            animAccess.runAnimationFade(THIDDIASC03, 1.0f, 0.0f, 1000, 1000 + 8000);
            animAccess.runAnimationFade(txt2top, 0.0f, 1.0f, 1000, 1000 + 9000);

        } else if (dragImage == dropAreaTadpole) {

            // From the tadpole stage on, every branch disables the egg area so it can't react
            // again.
            dropAreaEgg.setEnabled(false);
            dropAreaTadpole.setImageBitmap(MediaHelper.loadImage("t2_03_14"));
            THIDDIASC03.setAlpha(0.0f);
            THIDDIASC03.setX(800);
            THIDDIASC03.setY(200);
            THIDDIASC03.setText("");

            // Fades out the second egg-stage caption, which shares the top-right position with it,
            // before the tadpole caption appears.
            animAccess.runAnimationFade(txt2top, 1.0f, 0.0f, 1000, 100);
            THIDDIASC03.setText("Tadpole emerges \nfrom the hatched \negg");
            animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 500);
            // Resolves the tadpole views first, since runAnimTadPole uses them right away.
            InitiliseTadpoleImage();
            runAnimTadPole();
            greenTADPOLECIRCLE.setAlpha(0.0f);
            // The tail-stage hint starts here, unlike the tadpole hint, which waits for the 16000
            // ms timer in eggAnimTranslate.
            greenCircleAnimation(greenFROGTAILCIRCLE);
        } else if (dragImage == dropAreaFrogTail) {
            dropAreaEgg.setEnabled(false);
            dropAreaFrogTail.setImageBitmap(MediaHelper.loadImage("t2_03_15"));
            THIDDIASC03.setAlpha(0.0f);
            THIDDIASC03.setX(750);
            THIDDIASC03.setY(400);
            THIDDIASC03.setText("Tadpole's hind legs \nappear");
            animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 500);
            InitilisefrogtailImage();
            runAnimFrogTail();
            greenFROGTAILCIRCLE.setAlpha(0.0f);
            greenCircleAnimation(greenFROGLETCIRCLE);
        } else if (dragImage == dropAreaFroglet) {
            dropAreaEgg.setEnabled(false);
            dropAreaFroglet.setImageBitmap(MediaHelper.loadImage("t2_03_16"));
            THIDDIASC03.setAlpha(0.0f);
            THIDDIASC03.setX(130);
            THIDDIASC03.setY(400);
            THIDDIASC03.setText("Fore legs and eyes grow, \nbut tail is still needed \nfor swimming");
            animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 500);
            greenFROGLETCIRCLE.setAlpha(0.0f);
            greenCircleAnimation(greenFROGCIRCLE);
            // Resolves the froglet views before runAnimFroglet uses them.
            InitilisefrogletImage();
            runAnimFroglet();
        } else if (dragImage == dropAreaFrog) {
            dropAreaEgg.setEnabled(false);
            dropAreaFrog.setImageBitmap(MediaHelper.loadImage("t2_03_17"));
            greenFROGCIRCLE.setAlpha(0.0f);
            THIDDIASC03.setAlpha(0.0f);
            THIDDIASC03.setX(110);
            THIDDIASC03.setY(110);
            THIDDIASC03.setText("Tail disappears and \n\"froglet\" climbs onto \nland, where it grows \ninto a frog");
            animAccess.runAnimationFade(THIDDIASC03, 0.0f, 1.0f, 1000, 500);
            // Resolves and loads the frog-leg views before runAnimFroglegg fades them in.
            InitilisefrogleggImage();
            runAnimFroglegg();
        }

    }


    /**
     * Builds the drag shadow for a card; the touch point is computed by SpriteHelper from the
     * card's geometry.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        /**
         * Static, so all builders share one drawable and each new builder replaces it.
         */
        private static Drawable shadow;
        public View myView;

        public MyDragShadowBuilder(View v) {
            super(v);
            myView = v;
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            int width = getView().getWidth();
            int height = getView().getHeight();
            // The shadow drawable is sized to the dragged view on every call, since views can
            // differ in size.
            shadow.setBounds(0, 0, width, height);
            int[] res = new int[2];
            // size is passed to the helper and not set in this method, so the shadow size comes
            // from that call.
            int y = SpriteHelper.locationAndDivide(myView, res, size, width, height, width, 2);

            // Putting the touch point's y at the shadow's full height makes the finger sit at the
            // shadow's bottom edge, so the shadow is drawn above the finger.
            touch.set(y, height);
        }

    }

    /**
     * Starts a drag on any touch event that reaches a card, then arms at most one drop area: the
     * one matching the dragged card, and only if the earlier stages are done.
     */
    public final class MyLongTouchListener implements OnTouchListener {

        /**
         * The private constructor still lets the enclosing class create instances, as the
         * constructor's start runnable does.
         */
        private MyLongTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // The clip carries no data; the drop handlers identify the card through the local
            // state and dragView.
            ClipData data = ClipData.newPlainText("", "");
            MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
            // The card itself is the local state that onDragEvent later reads to restore it.
            view.startDrag(data, shadowBuilder, view, 0);
            view.setVisibility(View.INVISIBLE);
            // Shared with MyDrag, which reads this field to decide which stage a drop belongs to.
            dragView = (ImageView) view;


            // Only the drop area matching the dragged stage (and unlocked so far) accepts the drop
            if (dragView.getId() ==
                    eggB.getId())

            {
                // Every area that does not match the dragged card gets a null listener. Without a
                // listener an ImageView falls back to its default drag handling, so a drop there
                // never runs MyDrag.
                dropAreaEgg.setOnDragListener(new MyDrag());
            } else

            {
                dropAreaEgg.setOnDragListener(null);
            }

            if (dragView.getId() == tadpoleB.getId()) {
                // Both conditions are needed: droppedEggs is set on the egg drop, while
                // dropAreaTadpoleEnable comes 16000 ms later from the timer in eggAnimTranslate.
                if (droppedEggs && dropAreaTadpoleEnable) {
                    dropAreaTadpole.setOnDragListener(new MyDrag());
                } else {
                    dropAreaTadpole.setOnDragListener(null);
                }
            } else {
                dropAreaTadpole.setOnDragListener(null);
            }
            if (dragView.getId() == frogtailB.getId()) {
                if (droppedTadpoles) {
                    dropAreaFrogTail.setOnDragListener(new MyDrag());
                } else {
                    dropAreaFrogTail.setOnDragListener(null);
                }
            } else {
                dropAreaFrogTail.setOnDragListener(null);
            }

            if (dragView.getId() == frogletB.getId()) {
                if (droppedFrogtail) {
                    dropAreaFroglet.setOnDragListener(new MyDrag());
                } else {
                    dropAreaFroglet.setOnDragListener(null);
                }
            } else {
                dropAreaFroglet.setOnDragListener(null);
            }
            if (dragView.getId() == frogB.getId()) {
                // droppedFrog is set by the froglet drop, so it unlocks the frog stage.
                if (droppedFrog) {
                    dropAreaFrog.setOnDragListener(new MyDrag());
                } else {
                    dropAreaFrog.setOnDragListener(null);
                }
            } else {
                dropAreaFrog.setOnDragListener(null);
            }

            // Consuming the event stops other touch handling on the card.
            return true;
        }
    }

    /**
     * Drag listener placed on the armed drop area; only ACTION_DROP changes state, and every
     * action returns true so the area keeps receiving the drag's events.
     */
    public class MyDrag implements OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    break;

                // The branches check the same flags as MyLongTouchListener, so a drop runs only
                // the stage that armed this area.
                case DragEvent.ACTION_DROP:

                    if (dragView.getId() == eggB.getId()) {

                        // Plays the positive clip for a correct drop.
                        playAssociatedComponents(FROGEGGS_AUDIO);
                        // The other four cards are disabled until greenTADPOLECIRCLEAnimRunnable
                        // re-enables them 16000 ms later; a disabled view does not call its
                        // OnTouchListener, so no other drag can start during the egg animation.
                        frogtailB.setClickable(false);
                        tadpoleB.setClickable(false);
                        frogletB.setClickable(false);
                        frogB.setClickable(false);
                        frogtailB.setEnabled(false);
                        tadpoleB.setEnabled(false);
                        frogletB.setEnabled(false);
                        frogB.setEnabled(false);
                        swapMyImageView(event, dropAreaEgg, droppedEggs1);
                        int y = dragView.getId();
                        // Unlocks the tadpole area, but only together with dropAreaTadpoleEnable
                        // from the timer.
                        droppedEggs = true;


                        int u = dragView.getId();
                        String s = eggB.getId() + "";
                        String t = tadpoleB.getId() + "";
                        String r = frogtailB.getId() + "";
                        String q = frogletB.getId() + "";
                        String p = frogB.getId() + "";
                        String x = Objects.toString(event.getLocalState());
                        int k = (int) event.getY();


                        // The card's A view takes its place, while the B card stays hidden so it
                        // can't be dragged again.
                        eggA.setVisibility(View.VISIBLE);
                        eggB.setVisibility(View.INVISIBLE);

                    } else {

                        if (dragView.getId() == tadpoleB.getId() && droppedEggs) {
                            playAssociatedComponents(FROGEGGS_AUDIO);
                            dropAreaEgg.setOnDragListener(null);
                            swapMyImageView(event, dropAreaTadpole, 1);

                            droppedTadpoles = true;

                            // frogAnimRunnable has already run at 10000 ms after the egg drop,
                            // before this drop could be armed at 16000 ms, so frogANIM is no
                            // longer needed here.
                            frogANIM = null;
                            int y = (int) event.getX();
                            int u = (int) event.getY();

                            tadpoleB.setVisibility(View.INVISIBLE);
                            tadpoleA.setVisibility(View.VISIBLE);
                            // Arms the tail area at once; MyLongTouchListener re-arms it on the
                            // next touch anyway, with the same droppedTadpoles check.
                            dropAreaFrogTail.setOnDragListener(new MyDrag());


                        } else if (dragView == frogtailB && droppedTadpoles) {

                            playAssociatedComponents(FROGEGGS_AUDIO);
                            swapMyImageView(event, dropAreaFrogTail, 0);
                            int y = (int) event.getX();
                            int u = (int) event.getY();
                            dropAreaEgg.setEnabled(false);
                            dropAreaFroglet.setOnDragListener(new MyDrag());

                            // Unlocks the froglet stage for the next drag.
                            droppedFrogtail = true;
                            frogtailB.setVisibility(View.INVISIBLE);
                            frogtailA.setVisibility(View.VISIBLE);


                        } else if (dragView == frogletB && droppedFrogtail) {
                            playAssociatedComponents(FROGEGGS_AUDIO);
                            swapMyImageView(event, dropAreaFroglet, 0);
                            dropAreaEgg.setEnabled(false);

                            int y = (int) event.getX();
                            int u = (int) event.getY();
                            dropAreaFrog.setOnDragListener(new MyDrag());

                            // Despite its name, this flag is set by the froglet drop and is what
                            // lets the frog card's drop run.
                            droppedFrog = true;

                            frogletB.setVisibility(View.INVISIBLE);
                            frogletA.setVisibility(View.VISIBLE);
                            // swapMyImageView has already resolved the froglet views and started
                            // runAnimFroglet for this area, so they run a second time here.
                            InitilisefrogletImage();
                            runAnimFroglet();
                        } else if (dragView == frogB && droppedFrog) {
                            playAssociatedComponents(FROGEGGS_AUDIO);
                            dropAreaEgg.setEnabled(false);
                            int y = (int) event.getX();
                            int u = (int) event.getY();
                            // Reaches the last swapMyImageView branch, which schedules the closing
                            // animation after 7000 ms; no flag is set, so nothing further is
                            // unlocked.
                            swapMyImageView(event, dropAreaFrog, 0);

                            frogB.setVisibility(View.INVISIBLE);
                            frogA.setVisibility(View.VISIBLE);


                        }

                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    v.getLocationOnScreen(new int[2]);
                    if (event.getY() > 540) {

                        float X = event.getX();
                        float Y = event.getY();

                    }

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:

                    int[] locationOfView = {0, 0};
                    dragView.getLocationOnScreen(locationOfView);

                    break;
                default:
                    break;
            }

            // Returning true for ACTION_DRAG_STARTED keeps this area receiving the drag, and
            // returning true for ACTION_DROP marks the drop handled, so onDragEvent does not
            // restore the card on ACTION_DRAG_ENDED.
            return true;
        }

    }
}
