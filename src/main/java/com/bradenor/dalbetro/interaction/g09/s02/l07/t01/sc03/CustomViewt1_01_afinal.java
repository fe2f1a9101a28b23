/*
 * Runs a timed, tap-driven matching screen: once the intro audio finishes, the chimpanzee and
 * monkey cards answer taps, and each tap colours the matching left-hand answer row and the card's
 * back text, then fades them in. runAnimationFade drives the whole sequence: when a fade ends, its
 * ref1 value calls one of nextClick1 to nextClick5, and its ref2 value sets the next stage flag
 * and makes the next pair of cards clickable. Each nextClickN fades out the answered row, the
 * retired card and the held-over card's back text, then fades in a new card, so the pairs run
 * chimpanzee/monkey, monkey/bear, bear/crow, crow/butterfly, butterfly/tree. The stage flags pick
 * which branch a shared click listener takes, because each middle card is tapped in two stages.
 * The last stage swaps the main layout for a second one, which a Handler scrolls down and back on
 * a timer.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc03;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt1_01_afinal extends MSView {

    public Context context1;

    /**
     * Stage flags read by the click listeners. monkeyBool starts true for the first pair. Each
     * nextClickN clears its own flag at once, and the next flag is only set by a ref2 fade about
     * 6.5 s later, so normally one stage is live at a time.
     */
    public boolean bearBool = false;
    public boolean monkeyBool = true, crowBool = false, butterflyBool = false, treeBool = false;
    /**
     * Holds the ref1 of the most recently finished fade. It is shared by every listener created in
     * runAnimationFade and is overwritten on each end.
     */
    public int nextAnim1;

    /**
     * Created fresh in nextClick5 and used only to post the two scroll runnables there.
     */
    public Handler scrollHandler;
    public Runnable scrollRunnable1, scrollRunnable2;
    public LayoutInflater inflator;
    /**
     * mainREl holds the matching game, and mainREl2 is the layout shown in its place at the end.
     */
    public RelativeLayout mainREl, mainREl2, rootcontainer;
    public RelativeLayout chimpanzeeRel, monkeyRel, bearRel, crowRel, butterflyRel, treeRel;
    public RelativeLayout leftquestionRel, leftansOneRel, leftansTwoRel, leftansThreeRel,
            leftansFourRel, leftansFiveRel;
    public TextView chimpanzeeBackTxtVw, monkeyBackTxtVw, bearBackTxtVw, crowBackTxtVw,
            treeBackTxtVw, butterflyBackTxtVw;
    public ImageView ChimpanzeeImgVw, BearImgVw, ButterflyImgVw, MonkeyImgVw,
            CrowImgVw, TreeImgVw;
    public ImageView ChimpanzeeImgVw22, MonkeyImgVw22, MonkeyImgVw221, BearImgVw22, BearImgVw221, CrowImgVw22,
            ButterflyImgVw22, ButterflyImgVw221, TreeImgVw22, CrowImgVw221;
    public ScrollView scroll1;
    public ImageView refbuttont1_01_a;

    /**
     * Inflates the layout, binds every view and bitmap, and wires the listeners. Only the
     * chimpanzee and monkey cards get listeners after the intro audio; the other four cards start
     * with listeners but are not clickable.
     */
    public CustomViewt1_01_afinal(Context context) {
        super(context);

        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l07_t1_01_afinal, null);
        // rootcontainer must be added before the findViewById calls on this view below, which
        // would otherwise not reach the heading views.
        addView(rootcontainer);
        
        HeaderAnimationClass haclass=new HeaderAnimationClass();
        haclass.transObject(findViewById(R.id.heading));
        haclass.transObject(findViewById(R.id.headingshadow));

        mainREl = (RelativeLayout) rootcontainer.findViewById(R.id.relmain);
        mainREl2 = (RelativeLayout) rootcontainer.findViewById(R.id.relmain2);
        // right
        chimpanzeeRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relrightChimpanzee);
        monkeyRel = (RelativeLayout) rootcontainer.findViewById(R.id.relrightMonkey);
        bearRel = (RelativeLayout) rootcontainer.findViewById(R.id.relrightBear);
        crowRel = (RelativeLayout) rootcontainer.findViewById(R.id.relrightCrow);
        butterflyRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relrightButterfly);
        treeRel = (RelativeLayout) rootcontainer.findViewById(R.id.relrightTree);
        // left
        leftquestionRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftquestion);
        leftansOneRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftanscorrect1);
        leftansTwoRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftanscorrect2);
        leftansThreeRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftanscorrect3);
        leftansFourRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftanscorrect4);
        leftansFiveRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relleftanscorrect5);
        // textview
        chimpanzeeBackTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvChimpanzeeback);
        monkeyBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMonkeyback);
        bearBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBearback);
        crowBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCrowback);
        treeBackTxtVw = (TextView) rootcontainer.findViewById(R.id.tvTreeback);
        butterflyBackTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvButterflyback);
        // imageview
        ChimpanzeeImgVw = (ImageView) rootcontainer
                .findViewById(R.id.ivChimpanzee);
        BearImgVw = (ImageView) rootcontainer.findViewById(R.id.ivBear);
        ButterflyImgVw = (ImageView) rootcontainer.findViewById(R.id.ivButterfly);
        MonkeyImgVw = (ImageView) rootcontainer.findViewById(R.id.ivMonkey);
        CrowImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCrow);
        TreeImgVw = (ImageView) rootcontainer.findViewById(R.id.ivTree);

        ChimpanzeeImgVw.setImageBitmap(MediaHelper
                .loadImage("t1_01_a_05"));
        BearImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_06"));
        ButterflyImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_03"));
        MonkeyImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_04"));
        CrowImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
        TreeImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_a_01"));

        CrowImgVw22 = (ImageView) rootcontainer.findViewById(R.id.ivCrow22);
        ButterflyImgVw22 = (ImageView) rootcontainer.findViewById(R.id.ivButterfly22);
        ButterflyImgVw221 = (ImageView) rootcontainer
                .findViewById(R.id.ivButterfly221);
        TreeImgVw22 = (ImageView) rootcontainer.findViewById(R.id.ivtree22);
        BearImgVw22 = (ImageView) rootcontainer.findViewById(R.id.ivBear22);
        BearImgVw221 = (ImageView) rootcontainer.findViewById(R.id.ivBear221);
        CrowImgVw221 = (ImageView) rootcontainer.findViewById(R.id.ivcrow221);
        MonkeyImgVw22 = (ImageView) rootcontainer.findViewById(R.id.ivMonkey22);
        MonkeyImgVw221 = (ImageView) rootcontainer.findViewById(R.id.ivMonkey221);
        ChimpanzeeImgVw22 = (ImageView) rootcontainer
                .findViewById(R.id.ivChimpanzee22);
        scroll1 = (ScrollView) rootcontainer.findViewById(R.id.scrollt1_01_a);

        ButterflyImgVw22.setImageBitmap(MediaHelper
                .loadImage("t1_01_a_09"));
        ButterflyImgVw221.setImageBitmap(MediaHelper
                .loadImage("t1_01_a_09"));
        TreeImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_07"));
        BearImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_12"));
        CrowImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
        CrowImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_08"));
        MonkeyImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_10"));
        MonkeyImgVw221.setImageBitmap(MediaHelper.loadImage("t1_01_a_10"));
        BearImgVw221.setImageBitmap(MediaHelper
                .loadImage("t1_01_a_12"));
        ChimpanzeeImgVw22.setImageBitmap(MediaHelper.loadImage("t1_01_a_11"));

        // setOnClickListener makes a view clickable on Android, so the setClickable(false) calls
        // must come after these lines. Reversing the order would let the later cards answer taps
        // from the start.
        bearRel.setOnClickListener(bearClick);
        crowRel.setOnClickListener(crowClick);
        butterflyRel.setOnClickListener(butterflyClick);
        treeRel.setOnClickListener(treeClick);

        bearRel.setClickable(false);
        crowRel.setClickable(false);
        butterflyRel.setClickable(false);
        treeRel.setClickable(false);

        // Attaching the first two listeners only in the completion callback keeps the opening pair
        // from being answered while the audio still plays.
        MediaHelper.playMusic(
                "cbse_g09_s02_l07_t1_01_a_2", 
                new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        chimpanzeeRel.setOnClickListener(chimpanzeeClick);
                        monkeyRel.setOnClickListener(monkeyClick);
                    }
                });

        // On screen teardown, disposeAll runs before the main player is released.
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
     * Runs when the first pair's back-text fade ends (ref1 1). The row and chimpanzee card fade
     * out after 6000 ms and become GONE. The monkey's back text fades out but the card stays for
     * stage two. The bear card fades in, and its ref2 11 arms stage two.
     */
    public void nextClick1() {
        runAnimationFade(monkeyBackTxtVw, 1f, 0f, 500, 6000, false, 0, 0,
                0);
        runAnimationFade(leftansOneRel, 1f, 0f, 500, 6000, false, 1, 0,
                0);
        runAnimationFade(chimpanzeeRel, 1f, 0f, 500, 6000, false, 1, 0,
                0);
        // visibility true puts the bear card on screen at alpha 0 at once; it reaches full alpha
        // at 6500 ms and only then becomes clickable.
        runAnimationFade(bearRel, 0f, 1f, 500, 6000, true, 0, 0, 11);
        // Cleared immediately, so a later monkey tap skips the stage-one branch, even before
        // bearBool is set.
        monkeyBool = false;
    }

    /**
     * Second transition (ref1 2): the monkey card and row two go, the bear stays with its back
     * text faded out, and the crow card comes in with ref2 12.
     */
    public void nextClick2() {
        runAnimationFade(bearBackTxtVw, 1f, 0f, 500, 6000, false, 0, 0, 0);
        runAnimationFade(leftansTwoRel, 1f, 0f, 500, 6000, false, 1, 0,
                0);
        runAnimationFade(monkeyRel, 1f, 0f, 500, 6000, false, 1, 0, 0);
        runAnimationFade(crowRel, 0f, 1f, 500, 6000, true, 0, 0, 12);
        bearBool = false;
    }

    /**
     * Third transition (ref1 3): the bear card and row three go, the crow stays, and the butterfly
     * card comes in with ref2 13.
     */
    public void nextClick3() {
        runAnimationFade(crowBackTxtVw, 1f, 0f, 500, 6000, false, 0, 0, 0);
        runAnimationFade(leftansThreeRel, 1f, 0f, 500, 6000, false, 1, 0,
                0);
        runAnimationFade(bearRel, 1f, 0f, 500, 6000, false, 1, 0, 0);
        runAnimationFade(butterflyRel, 0f, 1f, 500, 6000, true, 0, 0, 13);
        crowBool = false;
    }

    /**
     * As in the earlier stages, the held-over crow fades out while tree is brought in, through
     * ref2 14.
     */
    public void nextClick4() {
        runAnimationFade(butterflyBackTxtVw, 1f, 0f, 500, 6000, false, 0, 0,
                0);
        runAnimationFade(leftansFourRel, 1f, 0f, 500, 6000, false, 1, 0,
                0);
        runAnimationFade(crowRel, 1f, 0f, 500, 6000, false, 1, 0, 0);
        runAnimationFade(treeRel, 0f, 1f, 500, 6000, true, 0, 0, 14);
        // Clearing butterflyBool stops the crow listener's stage-four branch from firing again
        // while the tree fades in.
        butterflyBool = false;
    }

    /**
     * Final transition (ref1 5). mainREl fades out from 6500 to 7000 ms and becomes GONE, while
     * mainREl2 fades in over the same window. The two runnables then scroll scroll1 down at 8500
     * ms and back up at 10500 ms.
     */
    public void nextClick5() {
        // The no-argument Handler binds to the calling thread's Looper. Here that is the thread
        // delivering the animator end callback.
        scrollHandler=new Handler();
        runAnimationFade(mainREl, 1f, 0f, 500, 6500, false, 1, 0, 0);
        runAnimationFade(mainREl2, 0f, 1f, 500, 6500, true, 0, 0, 0);

        scrollRunnable1=new Runnable() {
            public void run() {
                // Animates scrollY from the scaled 0 to the scaled 1340 over one second and starts
                // the audio at the same moment. The downward scroll ends at 9500 ms, one second
                // before the return scroll is posted.
                ObjectAnimator.ofInt(scroll1, "scrollY",
                        MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(1340))
                        .setDuration(1000).start();
                MediaHelper.playAudio("cbse_g09_s02_l07_t1_01_a_17");
            }
        };
        scrollHandler.postDelayed(scrollRunnable1, 8500); // scroll

        scrollRunnable2=new Runnable() {
            public void run() {
                ObjectAnimator.ofInt(scroll1, "scrollY",
                        MkWidgetUtil.getDpAsPerResolutionX(1340), MkWidgetUtil.getDpAsPerResolutionX(0))
                        .setDuration(1000).start();
                // Returning false leaves each touch unconsumed, so the ScrollView still handles
                // its own scrolling after this listener is set.
                scroll1.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;

                    }
                });
            }
        };
        scrollHandler.postDelayed(scrollRunnable2, 10500); // scroll
    }

    /**
     * The bear card is tapped in two stages: in stage two as the partner of the monkey, and in
     * stage three as the partner of the crow. Each flag picks one branch.
     */
    public OnClickListener bearClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Stage two: paints the red-toned pair and fades row two and the bear's back text in.
            // The back-text fade carries ref1 2, which starts nextClick2 when it ends.
            if (bearBool) {
                leftansTwoRel.setBackgroundColor(Color.parseColor("#e60e73"));
                bearBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
                runAnimationFade(leftansTwoRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                runAnimationFade(bearBackTxtVw, 0f, 1f, 500, 500, true, 0, 2, 0);
                // Dropping the monkey's listener and disabling the bear stop a second answer for
                // this pair. The monkey is leaving, so its listener is not restored.
                monkeyRel.setOnClickListener(null);
                bearRel.setClickable(false);
            }

            // Stage three: green-toned pair on row three. ref1 3 starts nextClick3. The bear's
            // listener is removed because the bear retires in this transition.
            if (crowBool) {
                leftansThreeRel.setBackgroundColor(Color.parseColor("#378e3d"));
                bearBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
                runAnimationFade(leftansThreeRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                crowRel.setClickable(false);
                bearRel.setOnClickListener(null);
                runAnimationFade(bearBackTxtVw, 0f, 1f, 500, 500, true, 0, 3, 0);
            }

        }
    };

    /**
     * The crow card answers in stage three (red-toned, ref1 3) and in stage four (green-toned,
     * ref1 4), chosen by crowBool and butterflyBool.
     */
    public OnClickListener crowClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (crowBool) {
                leftansThreeRel.setBackgroundColor(Color.parseColor("#e60e73"));
                crowBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
                runAnimationFade(leftansThreeRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                runAnimationFade(crowBackTxtVw, 0f, 1f, 500, 500, true, 0, 3, 0);
                crowRel.setClickable(false);
                bearRel.setOnClickListener(null);
            }

            // Stage four: the crow's own listener is dropped here because the crow card fades out
            // in nextClick4.
            if (butterflyBool) {
                leftansFourRel.setBackgroundColor(Color.parseColor("#378e3d"));
                crowBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));
                runAnimationFade(leftansFourRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                butterflyRel.setClickable(false);
                crowRel.setOnClickListener(null);
                runAnimationFade(crowBackTxtVw, 0f, 1f, 500, 500, true, 0, 4, 0);
            }

        }
    };

    /**
     * The butterfly card answers in stage four (red-toned, ref1 4) and in the final stage
     * (green-toned, ref1 5).
     */
    public OnClickListener butterflyClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (butterflyBool) {
                leftansFourRel.setBackgroundColor(Color.parseColor("#e60e73"));
                butterflyBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
                runAnimationFade(leftansFourRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                runAnimationFade(butterflyBackTxtVw, 0f, 1f, 500, 500, true, 0, 4, 0);
                butterflyRel.setClickable(false);
                crowRel.setOnClickListener(null);
            }

            // Final stage: both remaining listeners are removed, since no later stage re-arms
            // them, and ref1 5 leads to nextClick5.
            if (treeBool) {
                leftansFiveRel.setBackgroundColor(Color.parseColor("#378e3d"));
                butterflyBackTxtVw.setBackgroundColor(Color.parseColor("#028730"));
                runAnimationFade(leftansFiveRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                runAnimationFade(butterflyBackTxtVw, 0f, 1f, 500, 500, true, 0, 5, 0);
                butterflyRel.setOnClickListener(null);
                treeRel.setOnClickListener(null);
            }

        }
    };

    /**
     * The tree card only appears in the final stage. Its tap uses the red-toned pair and also ends
     * the stage with ref1 5.
     */
    public OnClickListener treeClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (treeBool) {
                leftansFiveRel.setBackgroundColor(Color.parseColor("#e60e73"));
                treeBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));
                runAnimationFade(leftansFiveRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                butterflyRel.setOnClickListener(null);
                treeRel.setOnClickListener(null);
                runAnimationFade(treeBackTxtVw, 0f, 1f, 500, 500, true, 0, 5, 0);
            }

        }
    };

    /**
     * There is no flag check here: the listener exists only after the intro audio. Disabling both
     * opening cards keeps this stage to one answer.
     */
    public OnClickListener chimpanzeeClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            leftansOneRel.setBackgroundColor(Color.parseColor("#378e3d"));
            chimpanzeeBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));

            runAnimationFade(leftansOneRel, 0f, 1f, 500, 500, true, 0, 0, 0);
            chimpanzeeRel.setClickable(false);
            monkeyRel.setClickable(false);
            // Timeline for this tap: the fade waits 500 ms and runs 500 ms, so nextClick1 starts
            // at about 1000 ms. Its bear fade then waits 6000 ms and runs 500 ms, so the bear is
            // clickable about 7.5 s after the tap.
            runAnimationFade(chimpanzeeBackTxtVw, 0f, 1f, 500, 500, true, 0, 1, 0);

        }
    };

    /**
     * The monkey card answers in stage one (red-toned, when monkeyBool is set) and in stage two
     * (green-toned, when bearBool is set).
     */
    public OnClickListener monkeyClick = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if (monkeyBool) {
                leftansOneRel.setBackgroundColor(Color.parseColor("#e60e73"));
                monkeyBackTxtVw.setBackgroundColor(Color.parseColor("#a80e30"));

                runAnimationFade(leftansOneRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                chimpanzeeRel.setClickable(false);
                monkeyRel.setClickable(false);
                runAnimationFade(monkeyBackTxtVw, 0f, 1f, 500, 500, true, 0, 1, 0);
            }

            if (bearBool) {
                // Only this branch also resets the monkey card's own background to white before
                // colouring row two.
                monkeyRel.setBackgroundColor(Color.parseColor("#ffffff"));
                leftansTwoRel.setBackgroundColor(Color.parseColor("#378e3d"));
                monkeyBackTxtVw.setBackgroundColor(Color.parseColor("#038731"));

                runAnimationFade(leftansTwoRel, 0f, 1f, 500, 500, true, 0, 0, 0);
                monkeyRel.setOnClickListener(null);
                bearRel.setClickable(false);
                runAnimationFade(monkeyBackTxtVw, 0f, 1f, 500, 500, true, 0, 2, 0);

            }

        }

    };

    /**
     * Fades obj's alpha from initialValue to finalValue after delay ms, over duration ms. It also
     * advances the game when the fade ends. disappear 1 makes obj GONE at the end. ref1 1 to 5
     * calls the matching nextClickN, and ref2 11 to 14 arms the next stage. 0 in any of these
     * means no follow-up.
     */
    public void runAnimationFade(View obj, float initialValue, float finalValue,
                                 int duration, int delay, boolean visibility, int disappear,
                                 final int ref1, final int ref2) {

        final View obj_1 = obj;
        final int disappear_1 = disappear;

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(obj, "alpha",
                initialValue, finalValue));
        set.setDuration(duration);

        // Setting alpha to 0 before making the view VISIBLE keeps it from showing at full opacity
        // during the start delay.
        if (visibility) {
            obj.setAlpha(0f);
            obj.setVisibility(View.VISIBLE);
        }

        set.setStartDelay(delay);
        set.start();
        // Only onAnimationEnd does work, and it follows the delay plus the duration, after start()
        // has returned and this listener is attached.
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The stage transition runs before the GONE and clickable changes below, in the
                // same callback.
                nextAnim1 = ref1;
                if (nextAnim1 == 1) {
                    nextClick1();
                }
                if (nextAnim1 == 2) {
                    nextClick2();
                }
                if (nextAnim1 == 3) {
                    nextClick3();
                }
                if (nextAnim1 == 4) {
                    nextClick4();
                }
                if (nextAnim1 == 5) {
                    nextClick5();
                }
                // Applied after any nextClickN call, so hiding this view does not affect the fades
                // that call just started.
                if (disappear_1 == 1) {
                    obj_1.setVisibility(View.GONE);
                }
                // Each ref2 value sets the next stage's flag and makes the held-over card and the
                // new card clickable again. For example, 11 re-enables the monkey, which the
                // stage-one tap had disabled, together with the bear.
                if (ref2 == 11) {
                    bearBool = true;
                    monkeyRel.setClickable(true);
                    bearRel.setClickable(true);
                }
                if (ref2 == 12) {
                    crowBool = true;
                    crowRel.setClickable(true);
                    bearRel.setClickable(true);
                }
                if (ref2 == 13) {
                    butterflyBool = true;
                    crowRel.setClickable(true);
                    butterflyRel.setClickable(true);
                }
                if (ref2 == 14) {
                    treeBool = true;
                    treeRel.setClickable(true);
                    butterflyRel.setClickable(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

    }

}
