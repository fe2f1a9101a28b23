/*
 * Runs a drag-and-drop matching exercise in which source images are long-pressed and dropped onto
 * five left and six right target slots, each slot being a text view with an image view at the same
 * index. After the intro audio finishes, the constructor makes the source images draggable. A long
 * press stores the pressed view in dragView and starts the drag, and MyDrag then compares each
 * target's content description with dragView's to colour slots on enter, exit and drop. A correct
 * drop shows a centre image, sets the slot's flag and bumps counters, and callWelldone plays a
 * closing sound once k reaches 11. All state lives in the outer view's fields, which the
 * listeners, checkalldropped and animSet share.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t02.sc01;

import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT2_01 extends MSView {

    public LayoutInflater inflator;
    public RelativeLayout rootContainer;
    /**
     * The right arrays hold 6 slots, the left arrays 5, and the source array 12, matching the id
     * arrays they are filled from.
     */
    public ImageView[] imgsR = null, imgsL = null, imgsSc = null;
    public TextView[] txtsR = null, txtsL = null;
    /**
     * Each id array is index-aligned with its view array, so txtsRid[i], txtsR[i] and imgsR[i] all
     * belong to right slot i. The drag code relies on this to find a slot's image from the id of
     * its text.
     */
    public int[] imgsRid = null, imgsLid = null, txtsRid = null, txtsLid = null, imgsScid = null;
    /**
     * The view most recently long-pressed. Every drag branch and animSet cases 3 and 4 read its
     * content description, so it must be set before any of them run.
     */
    public ImageView dragView;

    /**
     * imgscenteridL and imgscenteridR list centre images in slot order, so a correct drop on left
     * slot i reveals imgscenterL[i] and one on right slot i reveals imgscenterR[i].
     */
    public int[] imgscenterid, imgscenteridL, imgscenteridR;
    public ImageView[] imgscenterL, imgscenterR;

    /**
     * One flag per slot, sized to match txtsL (5) and txtsR (6) because loops index both arrays
     * with the same i. They are set on a matching drop and are read by the long-press listener and
     * checkalldropped.
     */
    public boolean[] leftBool, rightBool;
    /**
     * p1 counts every drop, right or wrong, while a1 and k count only correct drops. callWelldone
     * compares k with 11, which is 5 left slots plus 6 right slots.
     */
    public int p1 = 0, a1 = 0, k = 0;

    /**
     * Fills the id arrays and sizes the view arrays from them, inflates the layout, and binds the
     * targets before the first audio plays.
     */
    public CustomViewT2_01(Context context) {
        super(context);
        imgsRid = new int[]{R.id.img1drpRT2_01, R.id.img2drpRT2_01, R.id.img3drpRT2_01, R.id.img4drpRT2_01, R.id.img5drpRT2_01, R.id.img6drpRT2_01};
        imgsLid = new int[]{R.id.img1drpLT2_01, R.id.img2drpLT2_01, R.id.img3drpLT2_01, R.id.img4drpLT2_01, R.id.img5drpLT2_01};

        txtsRid = new int[]{R.id.tvtext1RT2_01, R.id.tvtext2RT2_01, R.id.tvtext3RT2_01, R.id.tvtext4RT2_01, R.id.tvtext5RT2_01, R.id.tvtext6RT2_01};
        txtsLid = new int[]{R.id.tvtext1LT2_01, R.id.tvtext2LT2_01, R.id.tvtext3LT2_01, R.id.tvtext4LT2_01, R.id.tvtext5LT2_01};
        // Twelve source ids; imgsSc is sized from this array, and every entry gets a long-press
        // listener once the intro audio completes.
        imgsScid = new int[]{R.id.img1scT2_01, R.id.img2scT2_01, R.id.img3scT2_01, R.id.img4scT2_01, R.id.img5scT2_01,
                R.id.img6scT2_01, R.id.img7scT2_01, R.id.img8scT2_01, R.id.img9scT2_01, R.id.img9scT2_01,
                R.id.img10scT2_01, R.id.img11scT2_01};
        // Sizing each view array from its id array keeps the binding loops below and the
        // index-aligned lookups in MyDrag within bounds.
        imgsL = new ImageView[imgsLid.length];
        imgsR = new ImageView[imgsRid.length];
        txtsR = new TextView[txtsRid.length];
        txtsL = new TextView[txtsLid.length];
        imgsSc = new ImageView[imgsScid.length];

        imgscenterid = new int[]{R.id.centerimg1T2_01, R.id.centerimg2T2_01, R.id.centerimg3T2_01, R.id.centerimg4T2_01,
                R.id.centerimg5T2_01, R.id.centerimg6T2_01, R.id.centerimg7T2_01, R.id.centerimg8T2_01,
                R.id.centerimg9T2_01, R.id.centerimg10T2_01, R.id.centerimg11T2_01, R.id.centerimg12T2_01};

        imgscenteridL = new int[]{R.id.centerimg2T2_01, R.id.centerimg4T2_01, R.id.centerimg5T2_01,
                R.id.centerimg7T2_01, R.id.centerimg12T2_01};

        imgscenteridR = new int[]{R.id.centerimg1T2_01, R.id.centerimg3T2_01, R.id.centerimg6T2_01,
                R.id.centerimg8T2_01, R.id.centerimg9T2_01, R.id.centerimg10T2_01};

        imgscenterL = new ImageView[imgscenteridL.length];
        imgscenterR = new ImageView[imgscenteridR.length];

        // These sizes must stay equal to txtsL.length and txtsR.length; onLongClick indexes
        // leftBool and rightBool with the text-array loop index.
        leftBool = new boolean[5];
        rightBool = new boolean[6];

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added to this view. findViewById calls
        // below only find the slots after addView has run.
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l02_t2_1, null);

        addView(rootContainer);

        for (int i = 0; i < imgsL.length; i++) {
            imgsL[i] = (ImageView) findViewById(imgsLid[i]);
            // Each target gets its own MyDrag, but MyDrag keeps no state of its own and works only
            // through the outer fields, so the instances behave the same.
            imgsL[i].setOnDragListener(new MyDrag());
        }

        for (int i = 0; i < imgsR.length; i++) {
            imgsR[i] = (ImageView) findViewById(imgsRid[i]);
            imgsR[i].setOnDragListener(new MyDrag());
        }

        for (int i = 0; i < txtsR.length; i++) {
            txtsR[i] = (TextView) findViewById(txtsRid[i]);
            txtsR[i].setOnDragListener(new MyDrag());
        }
        for (int i = 0; i < txtsL.length; i++) {
            txtsL[i] = (TextView) findViewById(txtsLid[i]);
            txtsL[i].setOnDragListener(new MyDrag());
        }

        // Centre images are only looked up here; a correct drop is what makes them visible.
        for (int i = 0; i < imgscenterL.length; i++) {
            imgscenterL[i] = (ImageView) findViewById(imgscenteridL[i]);
        }
        for (int i = 0; i < imgscenterR.length; i++) {
            imgscenterR[i] = (ImageView) findViewById(imgscenteridR[i]);
        }

        // Source images are bound and given long-press listeners only in the completion callback,
        // so nothing can be dragged until this audio has finished. The show-answer button is wired
        // at the same point.
        MediaHelper.playMusic("cbse_g07_s02_l02_sc_2_1", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (int i = 0; i < imgsSc.length; i++) {
                    imgsSc[i] = (ImageView) findViewById(imgsScid[i]);
                    imgsSc[i].setOnLongClickListener(new MyLongTouchListener());
                }

                // Shows the answer image and hides and disables the button, so it cannot be
                // pressed again until the close handler below restores it.
                findViewById(R.id.showAnswerButton).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        findViewById(R.id.answerImage).setVisibility(View.VISIBLE);
                        findViewById(R.id.showAnswerButton).setEnabled(false);
                        findViewById(R.id.showAnswerButton).setVisibility(View.GONE);
                    }
                });
            }
        });

        // Undoes the show-answer handler: it hides the answer image and re-enables and shows the
        // button.
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                findViewById(R.id.answerImage).setVisibility(View.GONE);
                findViewById(R.id.showAnswerButton).setEnabled(true);
                findViewById(R.id.showAnswerButton).setVisibility(View.VISIBLE);
            }
        });

        // When the screen is destroyed, disposeAll runs before the main player is released.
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
     * The private constructor means only the enclosing view can create this listener, as it does
     * for each source image.
     */
    public final class MyLongTouchListener implements OnLongClickListener {

        private MyLongTouchListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; drop handling identifies the dragged item through dragView
            // rather than through the event's clip data.
            ClipData data = ClipData.newPlainText("", "");
            MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // dragView is set after startDrag returns. MyDrag does nothing on ACTION_DRAG_STARTED,
            // and only the enter, exit and drop branches dereference dragView.
            dragView = (ImageView) v;
            // Gives every slot whose flag is still false a fresh MyDrag; slots already filled keep
            // the listener they already have.
            for (int i = 0; i < txtsR.length; i++) {
                if (!rightBool[i])
                    txtsR[i].setOnDragListener(new MyDrag());
            }
            for (int i = 0; i < txtsL.length; i++) {
                if (!leftBool[i])
                    txtsL[i].setOnDragListener(new MyDrag());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * The shadow drawable is static, so every new builder replaces the one shared by all instances
     * with a fresh ColorDrawable.
     */
    public static class MyDragShadowBuilder extends DragShadowBuilder {

        private static Drawable shadow;
        public View myView;

        public MyDragShadowBuilder(View v) {
            super(v);
            myView = v;
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // The shadow takes the pressed view's own size, and the drawable's bounds are set to
            // cover it.
            int width = getView().getWidth();
            int height = getView().getHeight();

            shadow.setBounds(0, 0, width, height);

            int[] location = new int[2];
            // The touch X comes from SpriteHelper.locationAndDivide, which is given the view, a
            // location buffer, the size point, the width, the height, the width again and 2. The
            // touch Y is the full height, so the touch point sits on the shadow's bottom edge.
            int touchPointX = SpriteHelper.locationAndDivide(myView, location, size, width, height, width, 2);
            int touchPointY = height;
            touch.set(touchPointX, touchPointY);
        }
    }

    public class MyDrag implements View.OnDragListener {

        public MyDrag() {

        }

        // Content descriptions carry the side ("L"/"R") and the slot index of each item.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Every event returns true, so each target keeps receiving the rest of the drag once
            // it has started.
            int action = event.getAction();

            switch (action) {
                // On enter, descriptions that are equal mark a correct target and get #3ab9fe,
                // while unequal ones get #e53935 on the slot whose text id matches v. For example,
                // a source "R2" entering txtsR[2] with description "R2" colours slot 2's image and
                // text #3ab9fe.
                case DragEvent.ACTION_DRAG_ENTERED:
                    dragView.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    dragView.getLocationOnScreen(location);

                    if (dragView.getContentDescription().toString().contains("R")) {
                        for (int i = 0; i < imgsR.length; i++) {
                            if (v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                                if (v.getId() == txtsRid[i]) {
                                    imgsR[i].setVisibility(View.INVISIBLE);
                                    imgsR[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
                                    txtsR[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
                                }
                            } else {
                                if (v.getId() == txtsRid[i]) {
                                    imgsR[i].setVisibility(View.INVISIBLE);
                                    imgsR[i].setBackgroundColor(Color.parseColor("#e53935"));
                                    txtsR[i].setBackgroundColor(Color.parseColor("#e53935"));
                                }
                                // The loop runs to 6 for the right arrays, and this guard keeps
                                // the shared index inside the five left arrays.
                                if (i < 5) {
                                    if (v.getId() == txtsLid[i]) {
                                        imgsL[i].setVisibility(View.INVISIBLE);
                                        imgsL[i].setBackgroundColor(Color.parseColor("#e53935"));
                                        txtsL[i].setBackgroundColor(Color.parseColor("#e53935"));
                                    }
                                }
                            }
                        }
                    }
                    if (dragView.getContentDescription().toString().contains("L")) {
                        for (int i = 0; i < imgsL.length; i++) {
                            if (v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                                if (v.getId() == txtsLid[i]) {
                                    imgsL[i].setVisibility(View.INVISIBLE);
                                    imgsL[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
                                    txtsL[i].setBackgroundColor(Color.parseColor("#3ab9fe"));
                                }
                                // This sits outside the id check, so a matching enter sets the
                                // flag for every index the loop visits.
                                leftBool[i] = true;
                            } else {
                                if (v.getId() == txtsLid[i]) {
                                    imgsL[i].setVisibility(View.INVISIBLE);
                                    imgsL[i].setBackgroundColor(Color.parseColor("#e53935"));
                                    txtsL[i].setBackgroundColor(Color.parseColor("#e53935"));
                                }
                                // With i running from 0 to 4 this guard always holds. The sixth
                                // right slot, index 5, is never reached here and is handled after
                                // the loop.
                                if (i <= 5) {
                                    if (v.getId() == txtsRid[i]) {
                                        imgsR[i].setVisibility(View.INVISIBLE);
                                        imgsR[i].setBackgroundColor(Color.parseColor("#e53935"));
                                        txtsR[i].setBackgroundColor(Color.parseColor("#e53935"));
                                    }
                                }
                            }
                        }
                        // Colours the sixth right slot for a left source, since the loop above
                        // stops before index 5.
                        if (!v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                            if (v.getId() == txtsRid[5]) {
                                imgsR[5].setVisibility(View.VISIBLE);
                                imgsR[5].setBackgroundColor(Color.parseColor("#e53935"));
                                txtsR[5].setBackgroundColor(Color.parseColor("#e53935"));
                            }
                        }
                    }
                    // This runs after the branch colours above. When the target is one of the text
                    // views, #3ab9fe is therefore the colour left on it, and imgsR[5] ends the
                    // event hidden even if the block above showed it.
                    v.setBackgroundColor(Color.parseColor("#3ab9fe"));
                    imgsR[5].setVisibility(View.INVISIBLE);
                    break;
                // On exit, whichever slot v is has its image hidden, its image background reset to
                // #ffffff and its text background reset to #b8c5a7, undoing the enter colouring.
                case DragEvent.ACTION_DRAG_EXITED:
                    if (dragView.getContentDescription().toString().contains("R")) {
                        for (int i = 0; i < imgsR.length; i++) {
                            if (v.getId() == txtsRid[i]) {
                                imgsR[i].setVisibility(View.INVISIBLE);
                                imgsR[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                txtsR[i].setBackgroundColor(Color.parseColor("#b8c5a7"));
                            }
                            if (i < 5) {
                                if (v.getId() == txtsLid[i]) {
                                    imgsL[i].setVisibility(View.INVISIBLE);
                                    imgsL[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                    txtsL[i].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                }
                            }
                        }
                    }
                    if (dragView.getContentDescription().toString().contains("L")) {
                        for (int i = 0; i < imgsL.length; i++) {
                            if (v.getId() == txtsLid[i]) {
                                imgsL[i].setVisibility(View.INVISIBLE);
                                imgsL[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                txtsL[i].setBackgroundColor(Color.parseColor("#b8c5a7"));
                            }
                            if (i <= 5) {
                                if (v.getId() == txtsRid[i]) {
                                    imgsR[i].setVisibility(View.INVISIBLE);
                                    imgsR[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                    txtsR[i].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                }
                            }
                        }
                    }
                    // Mirrors the enter step for the sixth right slot, which the left loop does
                    // not reach.
                    if (!v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                        if (v.getId() == txtsRid[5]) {
                            imgsR[5].setVisibility(View.INVISIBLE);
                            imgsR[5].setBackgroundColor(Color.parseColor("#ffffff"));
                            txtsR[5].setBackgroundColor(Color.parseColor("#b8c5a7"));
                        }
                    }

                    break;

                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                case DragEvent.ACTION_DROP:
                    // This counts every drop, including drops onto a slot that does not match.
                    p1++;
                    if (dragView.getContentDescription().toString().contains("R")) {
                        for (int i = 0; i < imgsR.length; i++) {
                            // A match disables both the source and the target, so neither can take
                            // part again, and sets rightBool for each loop index.
                            if (v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                                if (v.getId() == txtsRid[i]) {
                                    imgsR[i].setVisibility(View.INVISIBLE);
                                    imgsR[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                    txtsR[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                }
                                dragView.setEnabled(false);
                                dragView.setBackgroundColor(Color.parseColor("#3abbfd"));
                                v.setEnabled(false);
                                rightBool[i] = true;
                                // The slot is chosen by whether the source description contains
                                // the digit i. A source "R3" passes only at i = 3: it shows
                                // imgscenterR[3], colours txtsR[3] #00a650, and resets it to
                                // #ffffff with #0e605e text after 1000 ms.
                                if (dragView.getContentDescription().toString().contains(i + "")) {
                                    imgscenterR[i].setVisibility(View.VISIBLE);
                                    // The loop index is copied into a final local so the delayed
                                    // Runnable can capture it.
                                    final int j = i;

                                    txtsR[i].setBackgroundColor(Color.parseColor("#00a650"));
                                    txtsR[i].setTextColor(Color.parseColor("#ffffff"));

                                    postThreadDelayed(new Runnable() {
                                        public void run() {

                                            txtsR[j].setBackgroundColor(Color.parseColor("#ffffff"));
                                            txtsR[j].setTextColor(Color.parseColor("#0e605e"));

                                        }
                                    }, 1000);

                                    MediaHelper.playAudio("cbse_g07_s02_l02_positive_sfx1");
                                    // a1 and k move together; callWelldone reads k after each
                                    // correct drop.
                                    a1++;
                                    k++;
                                    callWelldone();
                                }
                            } else {
                                // This loop variable k shadows the field k, so the wrong-drop
                                // loops do not touch the correct-drop counter. The loops run once
                                // for each pass of the outer loop, so their colouring, sound and
                                // delayed reset repeat for each outer index.
                                for (int k = 0; k < imgsR.length; k++) {
                                    if (v.getId() == txtsRid[k]) {
                                        imgsR[k].setVisibility(View.INVISIBLE);
                                        imgsR[k].setBackgroundColor(Color.parseColor("#ffffff"));

                                        txtsR[k].setBackgroundColor(Color.parseColor("#e53935"));
                                        txtsR[k].setTextColor(Color.parseColor("#ffffff"));
                                        MediaHelper.playAudio
                                                ("cbse_g07_s02_l02_negative_sfx");
                                        final int j = k;
                                        // Restores the wrong slot's text to #b8c5a7 with #626368
                                        // text after 1000 ms, the same colours the exit branch
                                        // uses.
                                        postThreadDelayed(new Runnable() {
                                            public void run() {
                                                txtsR[j].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                                txtsR[j].setTextColor(Color.parseColor("#626368"));

                                            }
                                        }, 1000);
                                    }
                                }
                                for (int k = 0; k < imgsL.length; k++) {
                                    if (v.getId() == txtsLid[k]) {
                                        imgsL[k].setVisibility(View.INVISIBLE);
                                        imgsL[k].setBackgroundColor(Color.parseColor("#ffffff"));
                                        txtsL[k].setBackgroundColor(Color.parseColor("#e53935"));
                                        txtsL[k].setTextColor(Color.parseColor("#ffffff"));
                                        MediaHelper.playAudio
                                                ("cbse_g07_s02_l02_negative_sfx");
                                        final int j = k;
                                        postThreadDelayed(new Runnable() {
                                            public void run() {
                                                txtsL[j].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                                txtsL[j].setTextColor(Color.parseColor("#626368"));

                                            }
                                        }, 1000);
                                    }
                                }
                            }
                        }
                    }

                    // The left-side drop mirrors the right side over five slots: a match disables
                    // both views, sets leftBool, and a digit match shows imgscenterL[i].
                    if (dragView.getContentDescription().toString().contains("L")) {
                        for (int i = 0; i < imgsL.length; i++) {
                            if (v.getContentDescription().toString().equals(dragView.getContentDescription().toString())) {
                                if (v.getId() == txtsLid[i]) {
                                    imgsL[i].setVisibility(View.INVISIBLE);
                                    imgsL[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                    txtsL[i].setBackgroundColor(Color.parseColor("#ffffff"));
                                }

                                dragView.setEnabled(false);
                                v.setEnabled(false);
                                dragView.setBackgroundColor(Color.parseColor("#3abbfd"));

                                leftBool[i] = true;
                                if (dragView.getContentDescription().toString().contains(i + "")) {
                                    imgscenterL[i].setVisibility(View.VISIBLE);
                                    final int j = i;
                                    // The white text colour is set after the delayed reset is
                                    // posted, but it still takes effect first; the Runnable
                                    // replaces it with #0e605e 1000 ms later.
                                    txtsL[i].setBackgroundColor(Color.parseColor("#00a650"));
                                    postThreadDelayed(new Runnable() {
                                        public void run() {
                                            txtsL[j].setBackgroundColor(Color.parseColor("#ffffff"));
                                            txtsL[j].setTextColor(Color.parseColor("#0e605e"));

                                        }
                                    }, 1000);
                                    txtsL[i].setTextColor(Color.parseColor("#ffffff"));
                                    MediaHelper.playAudio("cbse_g07_s02_l02_positive_sfx1");
                                    a1++;
                                    k++;
                                    callWelldone();
                                }
                            } else {
                                // A wrong left-source drop uses the same red-then-reset sequence
                                // as the right side, checking both right and left text ids against
                                // v.
                                for (int k = 0; k < imgsR.length; k++) {
                                    if (v.getId() == txtsRid[k]) {
                                        imgsR[k].setVisibility(View.INVISIBLE);
                                        imgsR[k].setBackgroundColor(Color.parseColor("#ffffff"));
                                        txtsR[k].setTextColor(Color.parseColor("#ffffff"));
                                        txtsR[k].setBackgroundColor(Color.parseColor("#e53935"));
                                        MediaHelper.playAudio
                                                ("cbse_g07_s02_l02_negative_sfx");
                                        final int j = k;
                                        postThreadDelayed(new Runnable() {
                                            public void run() {
                                                txtsR[j].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                                txtsR[j].setTextColor(Color.parseColor("#626368"));

                                            }
                                        }, 1000);
                                    }
                                }
                                for (int k = 0; k < imgsL.length; k++) {
                                    if (v.getId() == txtsLid[k]) {
                                        imgsL[k].setVisibility(View.INVISIBLE);
                                        imgsL[k].setBackgroundColor(Color.parseColor("#ffffff"));
                                        txtsL[k].setTextColor(Color.parseColor("#ffffff"));
                                        txtsL[k].setBackgroundColor(Color.parseColor("#e53935"));
                                        MediaHelper.playAudio
                                                ("cbse_g07_s02_l02_negative_sfx");
                                        final int j = k;
                                        postThreadDelayed(new Runnable() {
                                            public void run() {
                                                txtsL[j].setBackgroundColor(Color.parseColor("#b8c5a7"));
                                                txtsL[j].setTextColor(Color.parseColor("#626368"));

                                            }
                                        }, 1000);
                                    }
                                }

                            }
                        }
                    }

                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * The clean-up runs only when all 5 left and all 6 right flags are set. Each loop advances its
     * index only by the value UiHelper.setBackgroundColorAndNextIndex returns.
     */
    private void checkalldropped() {
        // Counts the set flags on each side. For example, four left flags and six right flags give
        // counter1 = 4 and counter2 = 6, so the reset does not run.
        int counter1 = 0, counter2 = 0;
        for (int i = 0; i < leftBool.length; i++) {
            if (leftBool[i])
                counter1++;
        }
        for (int j = 0; j < rightBool.length; j++) {
            if (rightBool[j])
                counter2++;
        }

        if ((counter1 == 5) && (counter2 == 6)) {
            for (int i = 0; i < leftBool.length; i = UiHelper.setBackgroundColorAndNextIndex("#ffffff", txtsL[i], i, 1)) {
            }
            for (int i = 0; i < rightBool.length; i = UiHelper.setBackgroundColorAndNextIndex("#ffffff", txtsR[i], i, 1)) {
            }
        }
    }

    /**
     * Animates holderImage: alpha goes from arg6 to arg7, translationX from arg2 to arg3,
     * translationY from arg4 to arg5, scaleX from arg8 to arg9 and scaleY from arg10 to arg11, all
     * with duration arg12 and start delay arg13. When scaleX ends, arg decides which slot's text
     * colours are reset.
     */
    public void animSet(final View v, final int position, View holderImage, final int arg, int arg2, int arg3, int arg4, int arg5, float arg6, float arg7, float arg8, float arg9, float arg10, float arg11, int arg12, int arg13) {
        ObjectAnimator animationFade = ObjectAnimator.ofFloat(holderImage, "alpha", arg6, arg7);

        animationFade.setDuration(arg12);
        animationFade.setStartDelay(arg13);
        animationFade.start();
        // The three ViewHelper animators are built with the view, the property name, a two-value
        // from/to array, the duration and the delay, in that order.
        final Animator a_trans_y = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(holderImage, "translationY", new float[]{arg4, arg5}, arg12, arg13);
        final Animator a_trans_x = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(holderImage, "translationX", new float[]{arg2, arg3}, arg12, arg13);
        final Animator a_scale_x = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(holderImage, "scaleX", new float[]{arg8, arg9}, arg12, arg13);
        // Only the scaleX animator has a listener, so the colour resets happen when that animator
        // ends.
        a_scale_x.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cases 1 and 2 reset left or right slot position to #b8c5a7 with #626368 text,
                // but only when v is that slot's text view.
                if (arg == 1) {
                    if (v.getId() == txtsLid[position]) {

                        txtsL[position].setTextColor(Color.parseColor("#626368"));
                        txtsL[position].setBackgroundColor(Color.parseColor("#b8c5a7"));
                    }
                } else if (arg == 2) {
                    if (v.getId() == txtsRid[position]) {

                        txtsR[position].setTextColor(Color.parseColor("#626368"));
                        txtsR[position].setBackgroundColor(Color.parseColor("#b8c5a7"));
                    }
                }

                // Cases 3 and 4 apply the #ffffff background with #0e605e text only when
                // dragView's description contains the position digit, so dragView must already be
                // set.
                if (arg == 3) {
                    if (dragView.getContentDescription().toString().contains("" + position)) {
                        txtsR[position].setBackgroundColor(Color.parseColor("#ffffff"));
                        txtsR[position].setTextColor(Color.parseColor("#0e605e"));
                    }
                } else if (arg == 4) {
                    if (dragView.getContentDescription().toString().contains("" + position)) {
                        txtsL[position].setBackgroundColor(Color.parseColor("#ffffff"));
                        txtsL[position].setTextColor(Color.parseColor("#0e605e"));
                    }

                }
                // Case 5 indexes both text arrays, so position must be below 5, the size of the
                // left array.
                if (arg == 5) {
                    txtsL[position].setBackgroundColor(Color.parseColor("#ffffff"));
                    txtsL[position].setTextColor(Color.parseColor("#0e605e"));
                    txtsR[position].setBackgroundColor(Color.parseColor("#ffffff"));
                    txtsR[position].setTextColor(Color.parseColor("#0e605e"));

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        final Animator a_scale_y = com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(holderImage, "scaleY", new float[]{arg10, arg11}, arg12, arg13);

        AnimatorSet as = new AnimatorSet();
        // The five animators share one duration and delay, so they run as one combined movement.
        as.playTogether(animationFade, a_trans_y, a_trans_x, a_scale_x, a_scale_y);
        as.start();

        // The view is made visible as soon as the animations start, so the fade runs from its
        // first frame.
        holderImage.setVisibility(View.VISIBLE);

    }

    /**
     * Eleven correct drops, five left plus six right, schedule the closing audio after 1000 ms.
     * Because k rises by one per correct drop, the equality test fires once, and later drops past
     * 11 do not replay it.
     */
    public void callWelldone() {
        if (k == 11) {
            postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g07_s02_l02_welldone");

                }
            }, 1000);

        }
    }

}
