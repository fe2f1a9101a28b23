/*
 * Runs an interactive frog life-cycle screen in which the learner drags five stage pictures onto
 * matching spots of a cycle diagram. Each accepted drop plays a positive clip, swaps the spot's
 * image, rewrites the caption and starts that stage's animations. Stages unlock in order: a touch
 * on a draggable 'B' picture starts a drag, and the touch listener attaches a MyDrag listener only
 * to the drop area whose earlier stages are done, tracked by the dropped* flags and the timed
 * dropAreaTadpoleEnable. A drop that no area accepts reaches this view's onDragEvent, which slides
 * the picture back and plays the negative clip. Delayed steps run as Runnables on frogAnimHandler,
 * and the MediaHelper screen-destroy listener removes them and stops the frame animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc03;

import app.helpers.SpriteHelper;

import android.animation.Animator;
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
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * Holds every view, timer and stage flag as a public field; the nested listener classes read and
 * write these fields directly, so dragView and the dropped* flags are shared state between touch,
 * drag and timer code.
 */
public class CustomView1 extends RelativeLayout {
    /**
     * Frame animation of the tadpoles; tadpoleAnimVisible replaces it for each of the eight
     * tadpole views, so it ends up holding the last view's drawable, and that is the one the
     * destroy listener stops.
     */
    public AnimationDrawable animationTADPOLE;
    public boolean EVENTparam = false;
    /*- Declaration of all views -*/
    public ImageView egg1, egg2, egg3, egg4, egg5, egg6, egg7, egg8, egg9, egg10, egg11, egg12, egg13;
    public ImageView[] eggs;
    public ImageView tadpole1, tadpole2, tadpole3, tadpole4, tadpole5, tadpole6, tadpole7, tadpole8;
    public ImageView[] tadpoles;
    public ImageView froglegg1, froglegg2, froglegg3, froglegg4, froglegg5, froglegg6;
    public ImageView frogtail1, frogtail2, frogtail3, frogtail4, frogtail5, frogtail6, frogtail7, frogtail8;
    /**
     * Runs most of the timed fades, slides, visibility changes and zoom pulses; it is created in
     * the constructor before any method that uses it is called.
     */
    public MyAnimation animAccess;
    public ImageView froglet1, froglet2, froglet3, froglet4, froglet5, froglet6, froglet7, froglet8;
    public LayoutInflater mInflater;
    public View greenEGGCIRCLE, greenTADPOLECIRCLE, greenFROGTAILCIRCLE, greenFROGLETCIRCLE, greenFROGCIRCLE;
    public ImageView centerCycleImgVw, centerlightBlue, eggA, FULLBLUE, BIGBLUE, eggB, frogtailA, frogtailB, tadpoleA, tadpoleB, frogletA, frogletB, frogA, frogB;
    public MotionEvent mEvent;
    public ImageView frogleggA, frogleggB;
    /**
     * Delayed steps posted to frogAnimHandler; they are kept as fields so the destroy listener can
     * pass the same instances to removeCallbacks, which matches by identity.
     */
    public Runnable finalfrogAnimRunnable, greenTADPOLECIRCLEAnimRunnable, finalfrogDispAnimRunnable, frogAnimRunnable, starthandlerRunnable, frogEGGAnimRunnable;
    public Handler frogAnimHandler;
    public RelativeLayout rootContainer;
    /**
     * Targets on the cycle diagram; each one carries a MyDrag listener only while its stage's
     * picture is being dragged and the earlier stages are done.
     */
    public ImageView dropAreaEgg, dropAreaTadpole, dropAreaFrogTail, dropAreaFroglet, dropAreaFrog;
    public ImageView frogANIM, centerBLUEBIG, centerBASE, centerFLOWERBIG, centerFLOWERSMALL, frogFINAL, centerFINALBASE;
    /**
     * CANSC03 and THIDDIASC03 start as intro text; THIDDIASC03 is then reused as the caption of
     * every stage, with its text and position reset by swapMyImageView, while txt2top carries the
     * second egg caption.
     */
    public TextView CANSC03, THIDDIASC03, txt2top;
    /**
     * Picture currently being dragged, set by MyLongTouchListener when a drag starts and read by
     * MyDrag to decide which stage a drop belongs to.
     */
    public View dragView;
    public static MediaPlayer mp;
    public RelativeLayout DRAGAREA, left;
    public ImageView frogDRAGTADPOLE, frogDRAGTAIL, frogDRAGFROGLET, frogDRAGFROG, frogDRAGEGG;
    public RelativeLayout leftContainer, layout;
    /**
     * FLAG becomes true once MyDrag accepts a drop; it is cleared at ACTION_DRAG_STARTED and read
     * at ACTION_DRAG_ENDED to restore the picture's alpha.
     */
    public boolean FLAG, TADPOLEdragTRUE, FROGTAILdragTRUE, FROGLETdragTRUE, FROGLEGdragTRUE;
    /**
     * Stage gates. droppedEggs, droppedTadpoles, droppedFrogtail and droppedFrog are each set by
     * an accepted drop and are required by the next stage; droppedFrog is set by the froglet drop
     * and unlocks the frog drop. dropAreaTadpoleEnable is set by a timer 16 s after the egg drop.
     */
    public boolean EGGSdragTRUE = false, droppedEggs = false, droppedTadpoles = false, droppedFrogtail = false,
            droppedFrogtlet = false, droppedFrog = false, dropAreaTadpoleEnable = false;

    /**
     * Frame animations shown on stage views; each is built by its *AnimVisible method and is
     * stopped and cleared by the destroy listener.
     */
    public AnimationDrawable animationfrogFINAL;

    public AnimationDrawable animationFROGTAIL;
    public AnimationDrawable animationFROGLEGG;

    public AnimationDrawable animationFROGLET;
    public AnimationDrawable animationfrogANIM;

    /**
     * Clip names indexed by setAudioHandler; playAssociatedComponents maps 0 to the first clip, 1
     * to the positive clip and 2 to the negative clip.
     */
    public static String[] audioFileIds = { "cbse_g08_s02_l09_t02_f3_vo1",
            "cbse_g08_s02_l09_t02_f3_positive",
            "cbse_g08_s02_l09_t02_f3_negative",
    };
    public Rect rect;

    /*-Constructor -*/
    public CustomView1(final Context context)
    {
        super(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the screen layout with no parent and adds it as this view's first child, so
        // every lookup below searches inside it.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l09_t02_sc03, null);
        this.addView(rootContainer);
        // DRAGAREA and layout resolve the same id; findViewById on this view also searches the
        // inflated tree.
        DRAGAREA = (RelativeLayout) findViewById(R.id.rllayout);
        greenEGGCIRCLE = rootContainer.findViewById(R.id.igreen1);
        greenTADPOLECIRCLE = rootContainer.findViewById(R.id.igreen2);
        greenFROGTAILCIRCLE = rootContainer.findViewById(R.id.igreen3);
        greenFROGLETCIRCLE = rootContainer.findViewById(R.id.igreen4);
        greenFROGCIRCLE = rootContainer.findViewById(R.id.igreen1a);

        rect = new Rect(DRAGAREA.getLeft(), DRAGAREA.getTop(),
                DRAGAREA.getRight(), DRAGAREA.getBottom());
        /*- Assinging Views from XML -*/
        layout = (RelativeLayout) rootContainer
                .findViewById(R.id.rllayout);
        left = (RelativeLayout) rootContainer.findViewById(R.id.rlLeft);
        centerCycleImgVw = (ImageView) layout.findViewById(R.id.icycle);
        centerlightBlue = (ImageView) layout
                .findViewById(R.id.icyclecenter);
        eggA = (ImageView) layout.findViewById(R.id.frogeggs1);
        FULLBLUE = (ImageView) layout
                .findViewById(R.id.icyclefullblue);
        BIGBLUE = (ImageView) layout
                .findViewById(R.id.icyclecenterbotBlueBig);
        eggB = (ImageView) layout.findViewById(R.id.frogeggs2);
        frogtailA = (ImageView) layout.findViewById(R.id.frogtail1);
        frogtailB = (ImageView) layout.findViewById(R.id.frogtail2);
        tadpoleA = (ImageView) layout.findViewById(R.id.tadpole1);
        tadpoleB = (ImageView) layout.findViewById(R.id.tadpole2);
        frogletA = (ImageView) layout.findViewById(R.id.froglet1);
        frogletB = (ImageView) layout.findViewById(R.id.froglet2);
        frogA = (ImageView) layout.findViewById(R.id.frog1);
        frogB = (ImageView) layout.findViewById(R.id.frog2);
        dropAreaEgg = (ImageView) layout
                .findViewById(R.id.ieggDROPAREA);
        dropAreaTadpole = (ImageView) layout
                .findViewById(R.id.ieggDROPAREATADPOLE);
        dropAreaFrogTail = (ImageView) layout
                .findViewById(R.id.ieggDROPAREAFROGTAIL);
        dropAreaFroglet = (ImageView) layout
                .findViewById(R.id.ieggDROPAREAFROGLET);
        dropAreaFrog = (ImageView) layout
                .findViewById(R.id.ieggDROPAREAFROG);
        frogANIM = (ImageView) layout.findViewById(R.id.icyclecenterfrog);
        centerBLUEBIG = (ImageView) layout
                .findViewById(R.id.icyclecenterbotBlueBig);
        centerBASE = (ImageView) layout
                .findViewById(R.id.icyclecenterBASE);
        centerFLOWERBIG = (ImageView) layout.findViewById(R.id.iBIGfLO);
        centerFLOWERSMALL = (ImageView) layout
                .findViewById(R.id.icyclecenterBASEFLOWER);
        // Final-stage images and the intro and caption texts start transparent; finalfrogAnimation
        // and the fades below bring them in.
        centerFLOWERBIG.setAlpha(0f);
        centerFLOWERSMALL.setAlpha(0f);
        frogFINAL = (ImageView) layout
                .findViewById(R.id.icyclecenterfrogfinal);
        centerFINALBASE = (ImageView) layout
                .findViewById(R.id.icyclecenterBASEFINAL);
        centerFINALBASE.setAlpha(0f);
        CANSC03 = (TextView) findViewById(R.id.tCANsc03);
        CANSC03.setAlpha(0f);
        THIDDIASC03 = (TextView) findViewById(R.id.tTHISDIADGRAMSC03);
        THIDDIASC03.setAlpha(0f);
        txt2top = (TextView) findViewById(R.id.text2SC03);
        txt2top.setAlpha(0f);
        THIDDIASC03.setAlpha(0f);
        // Stage pictures come in pairs. The 'A' view is the copy shown once its stage is dropped,
        // and the 'B' view is the draggable one; MyDrag hides B and shows A on an accepted drop.
        FULLBLUE.setImageBitmap(MediaHelper.loadImage("t2_03_25"));
        centerCycleImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_11"));
        centerlightBlue.setImageBitmap(MediaHelper.loadImage("t2_03_18"));
        BIGBLUE.setImageBitmap(MediaHelper.loadImage("t2_03_26"));
        centerBASE.setImageBitmap(MediaHelper.loadImage("t2_03_27"));
        eggA.setImageBitmap(MediaHelper.loadImage("t2_03_02"));
        eggB.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
        frogA.setImageBitmap(MediaHelper.loadImage("t2_03_10"));
        frogB.setImageBitmap(MediaHelper.loadImage("t2_03_09"));
        tadpoleA.setImageBitmap(MediaHelper.loadImage("t2_03_04"));
        tadpoleB.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
        frogtailA.setImageBitmap(MediaHelper.loadImage("t2_03_06"));
        frogtailB.setImageBitmap(MediaHelper.loadImage("t2_03_05"));
        frogletA.setImageBitmap(MediaHelper.loadImage("t2_03_08"));
        frogletB.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
        centerFINALBASE.setImageBitmap(MediaHelper.loadImage("t2_03_27"));
        centerFLOWERBIG.setImageBitmap(MediaHelper.loadImage("t2_03_29"));
        centerFLOWERSMALL.setImageBitmap(MediaHelper.loadImage("t2_03_28"));
        // animAccess must exist before InitiliseEggImage and the fades that follow, and
        // frogAnimVisible assigns animationfrogANIM before the destroy listener is installed.
        animAccess = new MyAnimation();
        InitiliseEggImage();
        greenCircleAnimation(greenEGGCIRCLE);
        frogAnimVisible();
        // The fade-in and fade-out of both intro texts are queued together; only their last
        // argument differs (1000 against 5000), and that difference orders them in time.
        animAccess.runAnimationFade(CANSC03, 0, 1, 1000, 1000);
        animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 1000);
        animAccess.runAnimationFade(CANSC03, 1, 0, 1000, 5000);
        animAccess.runAnimationFade(THIDDIASC03, 1, 0, 1000, 5000);

        // Created before any postDelayed call. eggAnimTranslate, runAnimFroglegg and
        // frogFINALAnimVisible all post on it, so it must stay non-null until teardown.
        frogAnimHandler = new Handler();
        // Dragging starts only after 5000 ms: this runnable attaches the touch listeners to the
        // five 'B' pictures, so touches before then start nothing.
        starthandlerRunnable = new Runnable() {
            @Override
            public void run()
            {
                eggB.setOnTouchListener(new MyLongTouchListener());
                frogtailB.setOnTouchListener(new MyLongTouchListener());
                tadpoleB.setOnTouchListener(new MyLongTouchListener());
                frogletB.setOnTouchListener(new MyLongTouchListener());
                frogB.setOnTouchListener(new MyLongTouchListener());
            }
        };
        frogAnimHandler.postDelayed(starthandlerRunnable, 5000);
        // FULLBLUE is kept VISIBLE at alpha 0 so the fade in frogEGGAnimRunnable can reveal it;
        // the final frog step later sets it GONE.
        FULLBLUE.setAlpha(0f);
        FULLBLUE.setVisibility(VISIBLE);

        // MediaHelper holds a single static listener, so this assignment replaces any listener set
        // earlier; it is called when the screen is torn down.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy()
            {
                // Teardown order: release the player, stop each running frame animation, remove
                // every posted runnable so none fires afterwards, then drop the references.
                MediaHelper.releaseMainPlayer();
                frogA = null;
                frogB = null;

                // Each frame animation is stopped only if it was built and is running; a stage
                // that was never reached leaves its field null.
                if (animationTADPOLE != null && animationTADPOLE.isRunning()) {
                    animationTADPOLE.stop();
                }
                animationTADPOLE = null;
                if (animationFROGLEGG != null && animationFROGLEGG.isRunning()) {
                    animationFROGLEGG.stop();
                }
                animationFROGLEGG = null;
                if (animationFROGLET != null && animationFROGLET.isRunning()) {
                    animationFROGLET.stop();
                }
                animationFROGLET = null;
                // animationfrogANIM is assigned by frogAnimVisible in the constructor before this
                // listener is installed, so it is non-null on the first call.
                if (animationfrogANIM.isRunning()) {
                    animationfrogANIM.stop();
                }
                animationfrogANIM = null;
                if (animationFROGTAIL != null && animationFROGTAIL.isRunning()) {
                    animationFROGTAIL.stop();
                }
                animationFROGTAIL = null;
                if (animationfrogFINAL != null && animationfrogFINAL.isRunning()) {
                    animationfrogFINAL.stop();
                }
                animationfrogFINAL = null;
                // removeCallbacks needs the same instances that were posted, so it must run before
                // these fields are set to null below; removing a runnable that was never posted
                // does nothing.
                frogAnimHandler.removeCallbacks(frogAnimRunnable);
                frogAnimHandler.removeCallbacks(frogEGGAnimRunnable);
                frogAnimHandler.removeCallbacks(finalfrogAnimRunnable);
                frogAnimHandler.removeCallbacks(greenTADPOLECIRCLEAnimRunnable);
                frogAnimHandler.removeCallbacks(finalfrogDispAnimRunnable);
                frogAnimHandler.removeCallbacks(starthandlerRunnable);
                new Thread(frogAnimRunnable).interrupt();
                new Thread(frogEGGAnimRunnable).interrupt();

                new Thread(finalfrogAnimRunnable).interrupt();
                new Thread(greenTADPOLECIRCLEAnimRunnable).interrupt();

                new Thread(finalfrogDispAnimRunnable).interrupt();
                new Thread(starthandlerRunnable).interrupt();

                // After this, eggAnimTranslate, runAnimFroglegg and frogFINALAnimVisible would
                // throw NullPointerException on postDelayed, so no drop may be handled after
                // teardown.
                frogAnimHandler = null;
                frogANIM = null;
                frogAnimRunnable = null;
                frogEGGAnimRunnable = null;
                finalfrogAnimRunnable = null;
                greenTADPOLECIRCLEAnimRunnable = null;
                finalfrogDispAnimRunnable = null;
                starthandlerRunnable = null;

            }
        };
        // Once the views are ready, asks MediaHelper to redraw and starts the intro clip.
        MediaHelper.triggerRedraw();
        playAssociatedComponents(0);

    }

    /**
     * Looks up the thirteen egg views, gives each the same bitmap and hides them with alpha 0;
     * eggAnimTranslate fades them in after the egg drop, and runAnimTadPole fades them out.
     */
    private void InitiliseEggImage()
    {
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

        egg1.setAlpha(0f);
        egg2.setAlpha(0f);
        egg3.setAlpha(0f);
        egg4.setAlpha(0f);
        egg5.setAlpha(0f);
        egg6.setAlpha(0f);
        egg7.setAlpha(0f);
        egg8.setAlpha(0f);
        egg9.setAlpha(0f);
        egg10.setAlpha(0f);
        egg11.setAlpha(0f);
        egg12.setAlpha(0f);
        egg13.setAlpha(0f);

    }

    /**
     * Only finds the tadpole views, whose pictures come from the AnimationDrawable that
     * tadpoleAnimVisible sets as each background. swapMyImageView calls it just before
     * runAnimTadPole, which needs these fields non-null.
     */
    private void InitiliseTadpoleImage()
    {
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
     * The five leg views share one still bitmap; runAnimFroglegg shows them and finalfrogAnimation
     * fades them out, so this must run before either.
     */
    private void InitilisefrogleggImage()
    {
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
     * Finds five froglet views plus froglet8; runAnimFroglet animates the first five, while
     * runAnimFroglegg fades all six out.
     */
    private void InitilisefrogletImage()
    {
        froglet1 = (ImageView) findViewById(R.id.frogletA);
        froglet2 = (ImageView) findViewById(R.id.frogletB);
        froglet3 = (ImageView) findViewById(R.id.frogletC);
        froglet4 = (ImageView) findViewById(R.id.frogletD);
        froglet5 = (ImageView) findViewById(R.id.frogletE);
        froglet8 = (ImageView) findViewById(R.id.frogletH);
    }

    /**
     * Finds the eight views that runAnimFrogTail animates; it must run before that method.
     */
    private void InitilisefrogtailImage()
    {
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
     * True when DragEvent.getResult is false, meaning no listener accepted the drop; the platform
     * reports that result at ACTION_DRAG_ENDED.
     */
    private boolean dropEventNotHandled(DragEvent dragEvent)
    {
        return !dragEvent.getResult();
    }

    /**
     * Plays the egg stage after the egg drop: staggered fade-ins and slides of the thirteen eggs,
     * followed by three timers on frogAnimHandler that hide the centre frog, spread the eggs and,
     * at 16 s, unlock the tadpole stage.
     */
    private void eggAnimTranslate()
    {
        // Eggs 1 to 9 slide on the Y axis from one shared start value, and eggs 10 to 13 slide on
        // the X axis. Every coordinate, X or Y, is scaled with getDpAsPerResolutionX, so both axes
        // use the same factor.
        animAccess.runAnimationFade(egg1, 0, 1, 500, 2000);
        animAccess.runAnimationTrans(egg1, "Y", 500, 2000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(360));
        animAccess.runAnimationFade(egg2, 0, 1, 1000, 2500);
        animAccess.runAnimationTrans(egg2, "Y", 1000, 2500,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(340));
        animAccess.runAnimationFade(egg3, 0, 1, 1500, 3000);
        animAccess.runAnimationTrans(egg3, "Y", 1500, 3000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(350));
        animAccess.runAnimationFade(egg4, 0, 1, 2000, 3500);
        animAccess.runAnimationTrans(egg4, "Y", 2000, 3500,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(320));
        animAccess.runAnimationFade(egg5, 0, 1, 2500, 4000);
        animAccess.runAnimationTrans(egg5, "Y", 2500, 5000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(325));
        animAccess.runAnimationFade(egg6, 0, 1, 3000, 5500);
        animAccess.runAnimationTrans(egg6, "Y", 3000, 6500,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(310));
        animAccess.runAnimationFade(egg7, 0, 1, 3500, 5000);
        animAccess.runAnimationTrans(egg7, "Y", 3500, 5000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(300));
        animAccess.runAnimationFade(egg8, 0, 1, 3500, 5000);
        animAccess.runAnimationTrans(egg8, "Y", 3500, 5000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(290));
        animAccess.runAnimationFade(egg9, 0, 1, 3500, 5000);
        animAccess.runAnimationTrans(egg9, "Y", 3500, 5000,
                MkWidgetUtil.getDpAsPerResolutionX(270),
                MkWidgetUtil.getDpAsPerResolutionX(280));
        animAccess.runAnimationFade(egg10, 0, 1, 4000, 6000);
        animAccess.runAnimationTrans(egg10, "x", 4000, 6000,
                MkWidgetUtil.getDpAsPerResolutionX(520),
                MkWidgetUtil.getDpAsPerResolutionX(508));
        animAccess.runAnimationFade(egg11, 0, 1, 4000, 6000);
        animAccess.runAnimationTrans(egg11, "x", 4000, 6000,
                MkWidgetUtil.getDpAsPerResolutionX(520),
                MkWidgetUtil.getDpAsPerResolutionX(512));
        animAccess.runAnimationFade(egg12, 0, 1, 4000, 6000);
        animAccess.runAnimationTrans(egg12, "x", 4000, 6000,
                MkWidgetUtil.getDpAsPerResolutionX(520),
                MkWidgetUtil.getDpAsPerResolutionX(550));
        animAccess.runAnimationFade(egg13, 0, 1, 4000, 6000);
        animAccess.runAnimationTrans(egg13, "x", 4000, 6000,
                MkWidgetUtil.getDpAsPerResolutionX(520),
                MkWidgetUtil.getDpAsPerResolutionX(545));

        // At 10 s the looping centre frog and centerBASE fade out. This reads frogANIM, which the
        // tadpole drop later nulls; that drop cannot happen before the tadpole area unlocks at 16
        // s, so the read always comes first.
        frogAnimRunnable = new Runnable() {
            @Override
            public void run()
            {
                frogAnimiNVisible();
            }
        };
        // Posted for the same 10000 ms as frogEGGAnimRunnable below; a Handler runs messages due
        // at the same time in the order they were posted.
        frogAnimHandler.postDelayed(frogAnimRunnable, 10000);

        //10sec frogEggAnimRunnable
        frogEGGAnimRunnable = new Runnable() {
            // Also at 10 s, FULLBLUE fades in and the eggs move from their first resting points to
            // spread positions; eggs 4, 7 and 8 move on both axes at once through
            // runAnimationTransLateXY.
            @Override
            public void run()
            {
                animAccess.runAnimationFade(FULLBLUE, 0, 1, 1000, 500);
                animAccess.runAnimationTrans(egg1, "y", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(360),
                        MkWidgetUtil.getDpAsPerResolutionX(380));
                animAccess.runAnimationTrans(egg2, "y", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(340),
                        MkWidgetUtil.getDpAsPerResolutionX(260));
                animAccess.runAnimationTrans(egg3, "X", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(527),
                        MkWidgetUtil.getDpAsPerResolutionX(490));
                animAccess.runAnimationTransLateXY(egg4,
                        MkWidgetUtil.getDpAsPerResolutionX(527),
                        MkWidgetUtil.getDpAsPerResolutionX(560),
                        MkWidgetUtil.getDpAsPerResolutionX(320),
                        MkWidgetUtil.getDpAsPerResolutionX(290), 1000, 6000);
                animAccess.runAnimationTransLateXY(egg7,
                        MkWidgetUtil.getDpAsPerResolutionX(530),
                        MkWidgetUtil.getDpAsPerResolutionX(570),
                        MkWidgetUtil.getDpAsPerResolutionX(300),
                        MkWidgetUtil.getDpAsPerResolutionX(190), 1000, 6000);
                animAccess.runAnimationTransLateXY(egg8,
                        MkWidgetUtil.getDpAsPerResolutionX(525),
                        MkWidgetUtil.getDpAsPerResolutionX(460),
                        MkWidgetUtil.getDpAsPerResolutionX(290),
                        MkWidgetUtil.getDpAsPerResolutionX(200), 1000, 6000);
                animAccess.runAnimationTrans(egg9, "X", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(530),
                        MkWidgetUtil.getDpAsPerResolutionX(480));
                animAccess.runAnimationTrans(egg10, "X", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(535),
                        MkWidgetUtil.getDpAsPerResolutionX(580));
                animAccess.runAnimationTrans(egg11, "X", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(512),
                        MkWidgetUtil.getDpAsPerResolutionX(580));
                animAccess.runAnimationTrans(egg12, "X", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(550),
                        MkWidgetUtil.getDpAsPerResolutionX(470));
                animAccess.runAnimationTrans(egg13, "y", 5000, 1000,
                        MkWidgetUtil.getDpAsPerResolutionX(320),
                        MkWidgetUtil.getDpAsPerResolutionX(220));

            }
        };
        frogAnimHandler.postDelayed(frogEGGAnimRunnable, 10000);

        // At 16 s the tadpole target starts pulsing, and dropAreaTadpoleEnable lets
        // MyLongTouchListener attach the tadpole drop listener. The four other 'B' pictures,
        // disabled by the egg drop in MyDrag, are re-enabled here; the platform does not call a
        // disabled view's OnTouchListener, so no drag could start from them in between.
        greenTADPOLECIRCLEAnimRunnable = new Runnable() {
            @Override
            public void run()
            {
                greenTADPOLECIRCLE.setVisibility(VISIBLE);
                greenCircleAnimation(greenTADPOLECIRCLE);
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
        frogAnimHandler.postDelayed(greenTADPOLECIRCLEAnimRunnable, 16000);

    }

    /**
     * Final stage, run by finalfrogAnimRunnable 7 s after the frog drop: fades the legs out, swaps
     * centerBASE for the final base and the flowers, and schedules the final frog loop.
     */
    private void finalfrogAnimation()
    {
        animAccess.runAnimationFade(froglegg1, 1, 0, 500, 500);
        animAccess.runAnimationFade(froglegg2, 1, 0, 500, 500);
        animAccess.runAnimationFade(froglegg3, 1, 0, 500, 500);
        animAccess.runAnimationFade(froglegg4, 1, 0, 500, 500);
        animAccess.runAnimationFade(froglegg5, 1, 0, 500, 500);
        // centerBASE is hidden at once, without a fade, while centerFINALBASE fades in over it.
        centerBASE.setVisibility(GONE);
        animAccess.runAnimationFade(centerFINALBASE, 0, 1, 1000, 1000);

        animAccess.runAnimationFade(centerFLOWERBIG, 0, 1, 1000, 1000);
        animAccess.runAnimationFade(centerFLOWERSMALL, 0, 1, 1000, 1000);
        frogFINALAnimVisible();

    }

    /**
     * Builds a six-frame loop at 150 ms a frame (900 ms a cycle), sets it as frogANIM's background
     * and starts it. It is called once from the constructor, so the centre frog moves from the
     * start, and the drawable stays in animationfrogANIM for teardown.
     */
    private void frogAnimVisible()
    {
        final Bitmap a1 = MediaHelper.loadImage("frog_1");
        final Bitmap a2 = MediaHelper.loadImage("frog_2");
        final Bitmap a3 = MediaHelper.loadImage("frog_3");
        final Bitmap a4 = MediaHelper.loadImage("frog_4");
        final Bitmap a5 = MediaHelper.loadImage("frog_5");
        final Bitmap a6 = MediaHelper.loadImage("frog_6");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        final BitmapDrawable draw6 = new BitmapDrawable(getResources(), a6);
        animationfrogANIM = new AnimationDrawable();
        animationfrogANIM.addFrame(draw1, 150);
        animationfrogANIM.addFrame(draw2, 150);
        animationfrogANIM.addFrame(draw3, 150);
        animationfrogANIM.addFrame(draw4, 150);
        animationfrogANIM.addFrame(draw5, 150);
        animationfrogANIM.addFrame(draw6, 150);
        animationfrogANIM.setOneShot(false);
        frogANIM.setBackground(animationfrogANIM);
        animationfrogANIM.start();
    }

    /**
     * Called by frogAnimRunnable at 10 s; it only fades the views, and the frame loop keeps
     * running until teardown stops it.
     */
    private void frogAnimiNVisible()
    {
        animAccess.runAnimationFade(frogANIM, 1, 0, 500, 100);
        animAccess.runAnimationFade(centerBASE, 1, 0, 500, 100);

    }

    /**
     * Builds the same six-frame loop as frogAnimVisible but in a new drawable for frogFINAL, and
     * defers showing it through finalfrogDispAnimRunnable.
     */
    private void frogFINALAnimVisible()
    {
        final Bitmap a1 = MediaHelper.loadImage("frog_1");
        final Bitmap a2 = MediaHelper.loadImage("frog_2");
        final Bitmap a3 = MediaHelper.loadImage("frog_3");
        final Bitmap a4 = MediaHelper.loadImage("frog_4");
        final Bitmap a5 = MediaHelper.loadImage("frog_5");
        final Bitmap a6 = MediaHelper.loadImage("frog_6");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        final BitmapDrawable draw6 = new BitmapDrawable(getResources(), a6);
        animationfrogFINAL = new AnimationDrawable();
        animationfrogFINAL.addFrame(draw1, 150);
        animationfrogFINAL.addFrame(draw2, 150);
        animationfrogFINAL.addFrame(draw3, 150);
        animationfrogFINAL.addFrame(draw4, 150);
        animationfrogFINAL.addFrame(draw5, 150);
        animationfrogFINAL.addFrame(draw6, 150);
        animationfrogFINAL.setOneShot(false);

        finalfrogDispAnimRunnable = new Runnable() {
            @Override
            public void run()
            {
                frogFINAL.setBackground(animationfrogFINAL);
                animationfrogFINAL.start();
                FULLBLUE.setVisibility(GONE);
            }
        };
        // The runnable attaches and starts the loop and hides FULLBLUE 1200 ms after
        // finalfrogAnimation began, so the final frog appears 7000 + 1200 = 8200 ms after the frog
        // drop.
        frogAnimHandler.postDelayed(finalfrogDispAnimRunnable, 1200);

    }

    /**
     * Builds an eight-frame leg loop, 8 × 150 ms = 1200 ms a cycle, on the given view and starts
     * it; each call loads fresh bitmaps and replaces animationFROGLEGG.
     */
    private void frogleggAnimVisible(ImageView imgFrame)
    {
        final Bitmap a1 = MediaHelper.loadImage("frogleg_1");
        final Bitmap a2 = MediaHelper.loadImage("frogleg_2");
        final Bitmap a3 = MediaHelper.loadImage("frogleg_3");
        final Bitmap a4 = MediaHelper.loadImage("frogleg_4");
        final Bitmap a5 = MediaHelper.loadImage("frogleg_5");
        final Bitmap a6 = MediaHelper.loadImage("frogleg_6");
        final Bitmap a7 = MediaHelper.loadImage("frogleg_7");
        final Bitmap a8 = MediaHelper.loadImage("frogleg_8");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        final BitmapDrawable draw6 = new BitmapDrawable(getResources(), a6);
        final BitmapDrawable draw7 = new BitmapDrawable(getResources(), a7);
        final BitmapDrawable draw8 = new BitmapDrawable(getResources(), a8);
        animationFROGLEGG = new AnimationDrawable();
        animationFROGLEGG.addFrame(draw1, 150);
        animationFROGLEGG.addFrame(draw2, 150);
        animationFROGLEGG.addFrame(draw3, 150);
        animationFROGLEGG.addFrame(draw4, 150);
        animationFROGLEGG.addFrame(draw5, 150);
        animationFROGLEGG.addFrame(draw6, 150);
        animationFROGLEGG.addFrame(draw7, 150);
        animationFROGLEGG.addFrame(draw8, 150);
        animationFROGLEGG.setOneShot(false);
        imgFrame.setBackground(animationFROGLEGG);
        animationFROGLEGG.start();

    }

    /**
     * Eight-frame froglet loop, 1200 ms a cycle, on the given view. runAnimFroglet calls it once
     * per froglet view, so animationFROGLET keeps only the last view's drawable.
     */
    private void frogletAnimVisible(ImageView imgFrame)
    {

        final Bitmap a1 = MediaHelper.loadImage("froglet_1");
        final Bitmap a2 = MediaHelper.loadImage("froglet_2");
        final Bitmap a3 = MediaHelper.loadImage("froglet_3");
        final Bitmap a4 = MediaHelper.loadImage("froglet_4");
        final Bitmap a5 = MediaHelper.loadImage("froglet_5");
        final Bitmap a6 = MediaHelper.loadImage("froglet_6");
        final Bitmap a7 = MediaHelper.loadImage("froglet_7");
        final Bitmap a8 = MediaHelper.loadImage("froglet_8");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        final BitmapDrawable draw6 = new BitmapDrawable(getResources(), a6);
        final BitmapDrawable draw7 = new BitmapDrawable(getResources(), a7);
        final BitmapDrawable draw8 = new BitmapDrawable(getResources(), a8);
        animationFROGLET = new AnimationDrawable();
        animationFROGLET.addFrame(draw1, 150);
        animationFROGLET.addFrame(draw2, 150);
        animationFROGLET.addFrame(draw3, 150);
        animationFROGLET.addFrame(draw4, 150);
        animationFROGLET.addFrame(draw5, 150);
        animationFROGLET.addFrame(draw6, 150);
        animationFROGLET.addFrame(draw7, 150);
        animationFROGLET.addFrame(draw8, 150);
        animationFROGLET.setOneShot(false);
        imgFrame.setBackground(animationFROGLET);
        animationFROGLET.start();

    }

    /**
     * Five-frame loop, 750 ms a cycle, for the hind-leg views; runAnimFrogTail makes one call per
     * view, and each call replaces animationFROGTAIL.
     */
    private void frogtailAnimVisible(ImageView imgFrame)
    {

        final Bitmap a1 = MediaHelper.loadImage("frogtail_1");
        final Bitmap a2 = MediaHelper.loadImage("frogtail_2");
        final Bitmap a3 = MediaHelper.loadImage("frogtail_3");
        final Bitmap a4 = MediaHelper.loadImage("frogtail_4");
        final Bitmap a5 = MediaHelper.loadImage("frogtail_5");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        animationFROGTAIL = new AnimationDrawable();
        animationFROGTAIL.addFrame(draw1, 150);
        animationFROGTAIL.addFrame(draw2, 150);
        animationFROGTAIL.addFrame(draw3, 150);
        animationFROGTAIL.addFrame(draw4, 150);
        animationFROGTAIL.addFrame(draw5, 150);
        animationFROGTAIL.setOneShot(false);
        imgFrame.setBackground(animationFROGTAIL);
        animationFROGTAIL.start();

    }

    /**
     * Makes a target's highlight circle visible and starts its zoom pulse; swapMyImageView hides a
     * finished stage's circle by setting its alpha to 0, not by stopping the pulse.
     */
    private void greenCircleAnimation(View view)
    {
        view.setVisibility(VISIBLE);
        animAccess.ZoomInOutAnimation(view, 1000);
    }

    /**
     * Hind-leg stage: fades out the eight tadpoles and shows the eight frogtail views, each with
     * its own frame loop. InitilisefrogtailImage must have filled the fields first.
     */
    private void runAnimFrogTail()
    {
        animAccess.runAnimationFade(tadpole1, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole2, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole3, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole4, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole5, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole6, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole7, 1, 0, 1000, 500);
        animAccess.runAnimationFade(tadpole8, 1, 0, 1000, 500);

        ImageView[] tailAnim = {frogtail1, frogtail2, frogtail3, frogtail4, frogtail5, frogtail6, frogtail7, frogtail8};
        // A new drawable is built for each view because a Drawable keeps only one callback, the
        // one of the last view it was set on.
        for (ImageView frame : tailAnim) {
            animAccess.runAnimationvISIBLE(frame, 0, 1, 1000, 1000);
            frogtailAnimVisible(frame);
        }

    }

    /**
     * Frog stage: fades out the froglets, shows the five leg views and posts
     * finalfrogAnimRunnable, which finishes the cycle and fades the caption 7 s later.
     */
    private void runAnimFroglegg()
    {
        animAccess.runAnimationFade(froglet1, 1, 0, 800, 500);
        animAccess.runAnimationFade(froglet2, 1, 0, 800, 500);
        animAccess.runAnimationFade(froglet3, 1, 0, 800, 500);
        animAccess.runAnimationFade(froglet4, 1, 0, 800, 500);
        animAccess.runAnimationFade(froglet5, 1, 0, 800, 500);
        animAccess.runAnimationFade(froglet8, 1, 0, 1000, 500);

        ImageView[] frogtLegAnim = {froglegg1, froglegg2, froglegg3, froglegg4, froglegg5};
        for (ImageView frame : frogtLegAnim) {
            // Unlike the other stages, the leg views get no frame loop here; they keep the still
            // bitmap set in InitilisefrogleggImage.
            animAccess.runAnimationvISIBLE(frame, 0, 1, 1000, 1000);
        }
        // FOR FINAL 7sec

        finalfrogAnimRunnable = new Runnable() {
            @Override
            public void run()
            {
                finalfrogAnimation();
                animAccess.runAnimationFade(THIDDIASC03, 1, 0, 1000, 1000);
            }
        };
        frogAnimHandler.postDelayed(finalfrogAnimRunnable, 7000);
    }

    /**
     * Froglet stage: fades out the frogtail views and shows five froglets, each with its own frame
     * loop.
     */
    private void runAnimFroglet()
    {
        animAccess.runAnimationFade(frogtail1, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail2, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail3, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail4, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail5, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail6, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail7, 1, 0, 1000, 500);
        animAccess.runAnimationFade(frogtail8, 1, 0, 1000, 500);

        ImageView[] frogletAnim = {froglet1, froglet2, froglet3, froglet4, froglet5};
        for (ImageView frame : frogletAnim) {
            animAccess.runAnimationvISIBLE(frame, 0, 1, 1000, 1000);
            frogletAnimVisible(frame);
        }

    }

    /**
     * Tadpole stage: fades out the thirteen eggs and shows the eight tadpoles, each with its own
     * frame loop; InitiliseTadpoleImage must have run first.
     */
    private void runAnimTadPole()
    {
        animAccess.runAnimationFade(egg1, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg2, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg3, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg4, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg5, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg6, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg7, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg8, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg9, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg10, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg11, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg12, 1, 0, 1000, 500);
        animAccess.runAnimationFade(egg13, 1, 0, 1000, 500);

        ImageView[] tadpoleAnim = {tadpole1, tadpole2, tadpole3, tadpole4, tadpole5, tadpole6, tadpole7, tadpole8};
        for (ImageView frame : tadpoleAnim) {
            animAccess.runAnimationvISIBLE(frame, 0, 1, 1000, 1000);
            tadpoleAnimVisible(frame);
        }

    }

    /**
     * Plays the clip at audioNum; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     * Being static, it can use only the static clip table.
     */
    public static void setAudioHandler(int audioNum)
    {
        MediaHelper.playAudio(audioFileIds[audioNum]);
    }

    private void tadpoleAnimVisible(ImageView imgFrame)
    {

        final Bitmap a1 = MediaHelper.loadImage("tadpole_1");
        final Bitmap a2 = MediaHelper.loadImage("tadpole_2");
        final Bitmap a3 = MediaHelper.loadImage("tadpole_3");
        final Bitmap a4 = MediaHelper.loadImage("tadpole_4");
        final Bitmap a5 = MediaHelper.loadImage("tadpole_5");

        final BitmapDrawable draw1 = new BitmapDrawable(getResources(), a1);
        final BitmapDrawable draw2 = new BitmapDrawable(getResources(), a2);
        final BitmapDrawable draw3 = new BitmapDrawable(getResources(), a3);
        final BitmapDrawable draw4 = new BitmapDrawable(getResources(), a4);
        final BitmapDrawable draw5 = new BitmapDrawable(getResources(), a5);
        animationTADPOLE = new AnimationDrawable();
        animationTADPOLE.addFrame(draw1, 150);
        animationTADPOLE.addFrame(draw2, 150);
        animationTADPOLE.addFrame(draw3, 150);
        animationTADPOLE.addFrame(draw4, 150);
        animationTADPOLE.addFrame(draw5, 150);
        animationTADPOLE.setOneShot(false);
        imgFrame.setBackground(animationTADPOLE);
        animationTADPOLE.start();
    }

    /**
     * Runs alpha, both translations and both scales on one view together, all with the same
     * duration and start delay, and makes the view visible at once so the alpha animation governs
     * how it appears.
     */
    public void animSet(final View animType, final int animation, int startXvalue, int endXValue,
            int startYvalue, int endYValue, float startAlpha, float endAlpha, float startXScale, float endXScale,
            float startYScale, float endYScale, int duration, int delay)
    {
        ObjectAnimator alphas = ObjectAnimator.ofFloat(animType, "alpha", new float[]{startAlpha, endAlpha});
        alphas.setDuration(duration);
        alphas.setStartDelay(delay);
        alphas.start();
        // Translation values arrive as ints and are widened to float, so only whole-pixel
        // positions can be passed.
        ObjectAnimator y = ViewHelper.animateFloatProperty(animType, "translationY",
                new float[]{startYvalue, endYValue}, duration, delay);
        ObjectAnimator x = ViewHelper.animateFloatProperty(animType, "translationX",
                new float[]{startXvalue, endXValue}, duration, delay);
        ObjectAnimator scaleX = ViewHelper
                .animateFloatProperty(animType, "scaleX", new float[]{startXScale, endXScale}, duration, delay);

        Animator animator;

        animator = ViewHelper.animateFloatProperty(animType, "scaleY", new float[]{startYScale, endYScale},
                duration, delay);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator startedAnimator)
            {

            }

            @Override
            public void onAnimationEnd(Animator endedAnimator)
            {
                // Only the scaleY animator has this listener, so the clip starts when it ends;
                // because every animator shares the same duration and delay, that is also when the
                // whole set ends.
                if (animation == 225) {
                    MediaHelper.playAudio("cbse_g07_s02_l15_t4_3a");
                }
            }

            @Override
            public void onAnimationCancel(Animator cancelledAnimator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator repeatedAnimator)
            {

            }
        });
        AnimatorSet set;

        set = new AnimatorSet();
        set.playTogether(alphas, y, x, scaleX, animator);
        set.start();
        animType.setVisibility(View.VISIBLE);
    }

    /**
     * Fallback for drops that no drop area took. Returning true for every action, including
     * ACTION_DRAG_STARTED, keeps this root view a drop candidate for the whole drag.
     */
    @Override
    public boolean onDragEvent(DragEvent event)
    {
        // The drop point in this view's coordinates.
        int X = (int) event.getX();
        int Y = (int) event.getY();

        int dropEventActon = event.getAction();

        // Handles each of the expected events
        switch (dropEventActon) {
            // Only a drop that no area accepted is handled; a drag leaving this view does nothing.
            // The image is animated back to its own place and the negative clip (index 2) plays.
            case DragEvent.ACTION_DROP:
                rect.contains(X, Y);
                // The local state is the dragged view, passed to startDrag by MyLongTouchListener;
                // this local variable hides the dragView field.
                View dragView = (View) event.getLocalState();

                if (dragView != null) {
                    dragView.setVisibility(VISIBLE);

                    dragView.getId();

                    // The view's screen position turns the drop point into a starting offset. For
                    // example, with X = 600, a width of 100 and loc[0] = 300, translationX starts
                    // at 600 - 50 - 300 = 250 and returns to 0 over 500 ms; Y gets an extra 10 px.
                    int[] loc = new int[2];
                    dragView.getLocationOnScreen(loc);

                    // Slides the dragged view back from the drop point to its own place
                    ObjectAnimator objX = ObjectAnimator.ofFloat(dragView, "translationX", new float[]{
                            X - (dragView.getWidth() / 2) - loc[0], 0});
                    ObjectAnimator objY = ObjectAnimator.ofFloat(dragView, "translationY", new float[]{
                            Y - (dragView.getHeight() / 2) - loc[1] + 10, 0});

                    AnimatorSet animatorSet = new AnimatorSet();

                    animatorSet.setDuration(500);
                    animatorSet.playTogether(objX, objY);
                    animatorSet.start();

                    playAssociatedComponents(2);
                }

                break;
        }
        return true;
    }

    /**
     * Maps a feedback kind to a clip: 0 is the intro, 1 an accepted drop and 2 a rejected drop;
     * any other value plays nothing.
     */
    public void playAssociatedComponents(int arg)
    {
        int audio;
        switch (arg) {
            case 0:
                setAudioHandler(0);
                break;
            case 1:
                audio = 1;
                setAudioHandler(audio);
                break;
            case 2:
                audio = 2;
                setAudioHandler(audio);
                break;

        }
    }

    /**
     * Applies an accepted drop to the target chosen by identity. It shows the stage image on the
     * target, moves and rewrites the THIDDIASC03 caption, starts the stage animation, hides this
     * stage's circle and starts the next stage's pulse; a view matching none of the five targets
     * changes nothing.
     */
    public void swapMyImageView(DragEvent event, ImageView toBeSwapped, int arg)
    {
        int[] loc = new int[2];
        toBeSwapped.getLocationOnScreen(loc);
        if (toBeSwapped == dropAreaEgg) {

            dropAreaEgg.setImageBitmap(MediaHelper.loadImage("t2_03_13"));
            dropAreaEgg.setOnDragListener(null);
            eggAnimTranslate();
            greenEGGCIRCLE.setAlpha(0f);
            THIDDIASC03.setAlpha(0);
            // Captions are placed with getDpAsPerResolutionX on both axes. THIDDIASC03 fades in,
            // is faded out by the call with 9000, and txt2top follows with the call with 10000.
            THIDDIASC03.setX(MkWidgetUtil.getDpAsPerResolutionX(670));
            THIDDIASC03.setY(MkWidgetUtil.getDpAsPerResolutionX(40));
            THIDDIASC03.setText("Female frog lays millions\nof eggs after mating.");
            THIDDIASC03.setAlpha(0);
            txt2top.setAlpha(0);
            txt2top.setX(MkWidgetUtil.getDpAsPerResolutionX(670));
            txt2top.setY(MkWidgetUtil.getDpAsPerResolutionX(40));
            txt2top.setText("Male covers the eggs with\nhis sperm to fertilise them.");
            animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 1000);
            animAccess.runAnimationFade(THIDDIASC03, 1, 0, 1000, 9000);
            animAccess.runAnimationFade(txt2top, 0, 1, 1000, 10000);

        } else if (toBeSwapped == dropAreaTadpole) {
            // Each later stage disables the egg target, then sets its own picture, caption, stage
            // animation and circles in the same pattern.
            dropAreaEgg.setEnabled(false);
            dropAreaTadpole.setImageBitmap(MediaHelper.loadImage("t2_03_14"));
            THIDDIASC03.setAlpha(0);
            THIDDIASC03.setX(MkWidgetUtil.getDpAsPerResolutionX(800));
            THIDDIASC03.setY(MkWidgetUtil.getDpAsPerResolutionX(200));
            THIDDIASC03.setText("");
            // txt2top, still showing the second egg caption, is faded out as the tadpole caption
            // replaces THIDDIASC03's text; the empty setText just above is overwritten at once.
            animAccess.runAnimationFade(txt2top, 1, 0, 1000, 100);
            THIDDIASC03.setText("Tadpole emerges \nfrom the hatched \negg.");
            animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 500);
            InitiliseTadpoleImage();
            runAnimTadPole();
            greenTADPOLECIRCLE.setAlpha(0f);
            greenCircleAnimation(greenFROGTAILCIRCLE);

        } else if (toBeSwapped == dropAreaFrogTail) {
            dropAreaEgg.setEnabled(false);
            dropAreaFrogTail.setImageBitmap(MediaHelper.loadImage("t2_03_15"));
            THIDDIASC03.setAlpha(0);
            THIDDIASC03.setX(MkWidgetUtil.getDpAsPerResolutionX(750));
            THIDDIASC03.setY(MkWidgetUtil.getDpAsPerResolutionX(400));
            THIDDIASC03.setText("Tadpole's hind legs \nappear.");
            animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 500);
            InitilisefrogtailImage();
            runAnimFrogTail();
            greenFROGTAILCIRCLE.setAlpha(0f);
            greenCircleAnimation(greenFROGLETCIRCLE);
        } else if (toBeSwapped == dropAreaFroglet) {
            dropAreaEgg.setEnabled(false);
            dropAreaFroglet.setImageBitmap(MediaHelper.loadImage("t2_03_16"));
            THIDDIASC03.setAlpha(0);
            THIDDIASC03.setX(MkWidgetUtil.getDpAsPerResolutionX(130));
            THIDDIASC03.setY(MkWidgetUtil.getDpAsPerResolutionX(400));
            THIDDIASC03.setText("Fore legs and eyes grow, \nbut tail is still needed \nfor swimming.");
            animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 500);
            greenFROGLETCIRCLE.setAlpha(0f);
            // Within this branch, only InitilisefrogletImage has to come before runAnimFroglet;
            // starting the frog circle first does not depend on the froglet views.
            greenCircleAnimation(greenFROGCIRCLE);
            InitilisefrogletImage();
            runAnimFroglet();

        } else if (toBeSwapped == dropAreaFrog) {
            dropAreaEgg.setEnabled(false);
            dropAreaFrog.setImageBitmap(MediaHelper.loadImage("t2_03_17"));
            greenFROGCIRCLE.setAlpha(0f);
            THIDDIASC03.setAlpha(0);
            THIDDIASC03.setX(MkWidgetUtil.getDpAsPerResolutionX(110));
            THIDDIASC03.setY(MkWidgetUtil.getDpAsPerResolutionX(110));
            THIDDIASC03.setText("Tail disappears and \n\"froglet\" climbs onto \nland, where it grows \ninto a frog.");
            animAccess.runAnimationFade(THIDDIASC03, 0, 1, 1000, 500);
            // The leg views must be found before runAnimFroglegg shows them and schedules the
            // final step.
            InitilisefrogleggImage();
            runAnimFroglegg();
        }
    }

    /**
     * Drag shadow for the stage pictures. The shadow drawable is a static field, so each new
     * builder replaces the one shared by all instances; the image drawn comes from the base
     * class's onDrawShadow, which draws the view.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable object.
        private static Drawable shadow;

        /**
         * Kept so onProvideShadowMetrics can pass it to SpriteHelper.
         */
        public View myView;

        // Defines the constructor for myDragShadowBuilder
        public MyDragShadowBuilder(View v)
        {

            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);
            myView = v;

            // Creates a draggable image that will fill the Canvas provided by the system.
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint)
        {

            // Width of the original View
            int width = getView().getWidth();

            // Height of the original View
            int height = getView().getHeight();

            // The drag shadow is a ColorDrawable. This sets its dimensions to be the
            // same as the original View.
            shadow.setBounds(0, 0, width, height);

            // The touch point's x is the value SpriteHelper.locationAndDivide returns for this
            // view and size, and its y is the full height, so the finger sits on the shadow's
            // bottom edge.
            int[] loc = new int[2];
            outShadowTouchPoint.set(
                    SpriteHelper.locationAndDivide(myView, loc, outShadowSize, width, height, width, 2), height);

        }
    }

    /**
     * Starts a drag on touch and decides again, for all five drop areas, which one accepts. A
     * target gets a fresh MyDrag only if the dragged view is its stage's 'B' picture and the
     * earlier stage flags are set; every other target's listener is cleared, so a drop anywhere
     * else falls through to onDragEvent.
     */
    public final class MyLongTouchListener implements OnTouchListener {

        private MyLongTouchListener()
        {
        }

        /**
         * Same gating as onTouch but matched by view id, so any other view with the same id as a
         * 'B' picture would also count.
         */
        public boolean onLongClick(View v)
        {

            v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
            dragView = (ImageView) v;
            if (dragView.getId() == eggB.getId()) {
                dropAreaEgg.setOnDragListener(new MyDrag());
            } else {
                dropAreaEgg.setOnDragListener(null);
            }

            if (dragView.getId() == tadpoleB.getId() && droppedEggs && dropAreaTadpoleEnable) {
                dropAreaTadpole.setOnDragListener(new MyDrag());
            } else {
                dropAreaTadpole.setOnDragListener(null);
            }

            if (dragView.getId() == frogtailB.getId() && droppedTadpoles) {
                dropAreaFrogTail.setOnDragListener(new MyDrag());
            } else {
                dropAreaFrogTail.setOnDragListener(null);
            }

            if (dragView.getId() == frogletB.getId() && droppedFrogtail) {
                dropAreaFroglet.setOnDragListener(new MyDrag());
            } else {
                dropAreaFroglet.setOnDragListener(null);
            }
            if (dragView.getId() == frogB.getId() && droppedFrog) {
                dropAreaFrog.setOnDragListener(new MyDrag());
            } else {
                dropAreaFrog.setOnDragListener(null);
            }
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {

            // The dragged view is passed as local state, which MyDrag and onDragEvent read back;
            // the empty ClipData carries no data.
            v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
            dragView = (ImageView) v;
            if (dragView == eggB) {
                dropAreaEgg.setOnDragListener(new MyDrag());
            } else {
                dropAreaEgg.setOnDragListener(null);
            }

            // The tadpole target also needs the 16 s timer flag, so a tadpole drag started too
            // early leaves every target without a listener and the drop is rejected.
            if (dragView == tadpoleB && droppedEggs && dropAreaTadpoleEnable) {
                dropAreaTadpole.setOnDragListener(new MyDrag());
            } else {
                dropAreaTadpole.setOnDragListener(null);
            }

            if (dragView == frogtailB && droppedTadpoles) {
                dropAreaFrogTail.setOnDragListener(new MyDrag());
            } else {
                dropAreaFrogTail.setOnDragListener(null);
            }

            if (dragView == frogletB && droppedFrogtail) {
                dropAreaFroglet.setOnDragListener(new MyDrag());
            } else {
                dropAreaFroglet.setOnDragListener(null);
            }
            if (dragView == frogB && droppedFrog) {
                dropAreaFrog.setOnDragListener(new MyDrag());
            } else {
                dropAreaFrog.setOnDragListener(null);
            }
            return true;
        }

    }

    /**
     * Listener on the currently unlocked target. MyLongTouchListener creates a new instance for
     * each touch, so it keeps no state of its own and works only through the outer fields.
     */
    public class MyDrag implements OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            switch (event.getAction()) {
                // A new drag clears FLAG and makes the dragged picture fully opaque.
                case DragEvent.ACTION_DRAG_STARTED:
                    dragView.setAlpha(1.0f);
                    FLAG = false;
                    break;

                case DragEvent.ACTION_DRAG_ENTERED: {
                    int[] loc = new int[2];
                    dragView.getLocationOnScreen(loc);
                    break;
                }

                // When the drag ends without an accepted drop, the picture is made fully opaque
                // again.
                case DragEvent.ACTION_DRAG_ENDED:
                    v.getLocationOnScreen(new int[2]);
                    if (!FLAG) {
                        dragView.setAlpha(1.0f);
                    }

                    break;

                case DragEvent.ACTION_DRAG_LOCATION: {
                    int[] loc = new int[2];
                    dragView.getLocationOnScreen(loc);
                    break;
                }
                // Checks the stage and its prerequisite again, even though the listener was
                // attached only when they held. A drop matching no branch still returns true, so
                // onDragEvent's fallback does not run for it.
                case DragEvent.ACTION_DROP:

                    // Egg drop: plays the positive clip, then disables the other four pictures
                    // until greenTADPOLECIRCLEAnimRunnable re-enables them 16 s later, and
                    // swapMyImageView starts the egg stage.
                    if (dragView.getId() == eggB.getId()) {

                        FLAG = true;
                        playAssociatedComponents(1);
                        frogtailB.setClickable(false);
                        tadpoleB.setClickable(false);
                        frogletB.setClickable(false);
                        frogB.setClickable(false);

                        frogtailB.setEnabled(false);
                        tadpoleB.setEnabled(false);
                        frogletB.setEnabled(false);
                        frogB.setEnabled(false);

                        swapMyImageView(event, dropAreaEgg, 1001);
                        int clippedView = dragView.getId();
                        // droppedEggs gates the tadpole branch here and in MyLongTouchListener.
                        droppedEggs = true;
                        int draggedId = dragView.getId();
                        int eggB_id = eggB.getId();
                        int tadpoleB_id = tadpoleB.getId();
                        int frogtailB_id = frogtailB.getId();
                        int frogletB_id = frogletB.getId();
                        int frogB_id = frogB.getId();
                        String localState = Objects.toString(event.getLocalState());
                        float yPos = event.getY();
                        eggA.setVisibility(View.VISIBLE);
                        // eggB becomes INVISIBLE, and a ViewGroup does not dispatch touches to
                        // invisible children, so no new egg drag can start.
                        eggB.setVisibility(View.INVISIBLE);
                    } else if (dragView.getId() == tadpoleB.getId() && droppedEggs) {
                        FLAG = true;
                        playAssociatedComponents(1);
                        dropAreaEgg.setOnDragListener(null);
                        swapMyImageView(event, dropAreaTadpole, 1);
                        droppedTadpoles = true;
                        frogANIM = null;
                        float xPos = event.getX();
                        float yPos = event.getY();
                        tadpoleB.setVisibility(View.INVISIBLE);
                        tadpoleA.setVisibility(View.VISIBLE);
                        dropAreaFrogTail.setOnDragListener(new MyDrag());
                    } else if (dragView == frogtailB && droppedTadpoles) {
                        playAssociatedComponents(1);
                        FLAG = true;
                        swapMyImageView(event, dropAreaFrogTail, 0);
                        float xPos = event.getX();
                        float yPos = event.getY();
                        dropAreaEgg.setEnabled(false);
                        dropAreaFroglet.setOnDragListener(new MyDrag());

                        droppedFrogtail = true;
                        frogtailB.setVisibility(View.INVISIBLE);
                        frogtailA.setVisibility(View.VISIBLE);
                    } else if (dragView == frogletB && droppedFrogtail) {
                        FLAG = true;
                        playAssociatedComponents(1);
                        swapMyImageView(event, dropAreaFroglet, 0);
                        dropAreaEgg.setEnabled(false);
                        float xPos = event.getX();
                        float yPos = event.getY();
                        dropAreaFrog.setOnDragListener(new MyDrag());

                        droppedFrog = true;
                        frogletB.setVisibility(View.INVISIBLE);
                        frogletA.setVisibility(View.VISIBLE);
                        InitilisefrogletImage();
                        runAnimFroglet();
                    } else if (dragView == frogB && droppedFrog) {
                        FLAG = true;
                        playAssociatedComponents(1);
                        dropAreaEgg.setEnabled(false);
                        float xPos = event.getX();
                        float yPos = event.getY();
                        swapMyImageView(event, dropAreaFrog, 0);
                        frogB.setVisibility(View.INVISIBLE);
                        frogA.setVisibility(View.VISIBLE);
                    }

                    break;

                default:
                    break;

            }
            // Returning true for every action keeps this listener receiving events through
            // ACTION_DRAG_ENDED.
            return true;
        }
    }

}
