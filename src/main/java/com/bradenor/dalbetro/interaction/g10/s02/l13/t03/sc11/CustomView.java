/*
 * Builds the screen for a two-column drag-and-drop sorting activity. The constructor inflates the
 * layout and collects into arrays the draggable texts, the two drop columns, their six text rows
 * each and the bottom rows. It hands those arrays, the shared answer arrays and the click flags to
 * a TouchListener. Dragging stays off until the intro clip finishes, when playAudio's completion
 * callback attaches that listener to the ten draggable texts. A screen-destroy hook calls
 * disposeAll and releases the main player, and translate slides a view out and partly back.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc11;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {


    /**
     * These hold what the learner placed. DragListener fills slot indexVal[2] of each array on
     * every drop, and myAnswer reads them back to restore the learner's layout.
     */
    public String[] ionicTextStored = new String[6];
    public String[] covalentTextStored = new String[6];
    private RelativeLayout[] bottomDragLay = new RelativeLayout[5];

    /**
     * DragListener removes the row at dragValue[0] mod 5 after a drop, so dropping the text at
     * index 7 clears row 2.
     */
    public int[] bottomLayId = new int[] {R.id.dragTextLay1, R.id.dragTextLay2, R.id.dragTextLay3, R.id.dragTextLay4, R.id.dragTextLay5 };

    /**
     * Indices 0-9 are the draggable statements. Index 10 becomes the Submit / Show answer / My
     * answer button in DragListener.
     */
    public TextView[] dragText = new TextView[12];
    public int[] dragTextId = new int[] { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
            R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.wellTryText, R.id.wellTryTextShadow };
    private RelativeLayout rootContainer;
    private RelativeLayout bottomLay;
    /**
     * Shared by reference with the listeners: click[0] turns true after the first Submit press,
     * and click[1] toggles between showing the key and the learner's answers.
     */
    public boolean[] click = new boolean[] { false, false };

    public TouchListener longTouch;
    public int[] dragTextRightId = new int[] {};
    /**
     * Order matters for DragListener.onDrag: drops on R.id.xylem fill the ionic column, and drops
     * on R.id.phloem fill the covalent column.
     */
    public int[] droprelativeId = new int[] { R.id.xylem, R.id.phloem };

    public TextView[] dropTextIonic = new TextView[6];
    public TextView[] dropTextCovalent = new TextView[6];

    /**
     * These ids feed dropTextIonic, and dropTextInterId feeds dropTextCovalent. Each column has
     * six rows, but DragListener places at most five drops.
     */
    public int[] dropTextMixedId = new int[] { R.id.droptext11, R.id.droptext12,
            R.id.droptext13, R.id.droptext14, R.id.droptext15, R.id.droptext16 };

    public int[] dropTextInterId = new int[] { R.id.droptext21, R.id.droptext22,
            R.id.droptext23, R.id.droptext24, R.id.droptext25, R.id.droptext26 };


    /**
     * Statements at the same index in ionicText and covalentText describe the same aspect, one for
     * each column.
     */
    public String[] ionicText = { "It is used to operate house-hold appliances and in power stations like thermal, wind or hydel power stations.",
            "The  direction of current changes after every half circle by the coil.",
            "One end of the armature is always attached to the same brush.",
            "One arm of the armature is fixed to one of the slip-rings while the second arm is fixed to the other.",
            "The armature is connected to two slip-rings." };

    public String[] covalentText = { "It is used in low voltage applications such as hand powered torches, mobile chargers etc.",
            "The direction of current does not change.",
            "Each end of the armature alternately is attached \nto each of the brushes.",
            "One arm of the armature is fixed to one half of the commutator while the second arm is fixed to the other half.",
            "The armature is connected to a split-ring commutator." };

    public CustomView(Context context) {
        super(context);

        // Inflated with no parent, so the root tag's layout_ attributes are not applied. addView
        // then attaches it with default params.
        rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g10_t2_03_02_b01, null);

        addView(rootContainer);

        LinearLayout[] dropRelative = new LinearLayout[2];

        for (int l = 0; l < 2; l++) {
            dropRelative[l] = (LinearLayout) findViewById(droprelativeId[l]);
        }

        bottomLay = (RelativeLayout) findViewById(R.id.dragTextLay);

        for (int k = 0; k < bottomDragLay.length; k++) {
            bottomDragLay[k] = (RelativeLayout) findViewById(bottomLayId[k]);
        }

        for (int m = 0; m < dropTextIonic.length; m++) {
            dropTextIonic[m] = (TextView) findViewById(dropTextMixedId[m]);
        }

        for (int p = 0; p < dropTextCovalent.length; p++) {
            dropTextCovalent[p] = (TextView) findViewById(dropTextInterId[p]);
        }

        for (int ii = 0; ii < dragText.length; ii++) {
            dragText[ii] = (TextView) findViewById(dragTextId[ii]);
        }

        // Index 10 stays hidden here and is later shown as the action button by
        // DragListener.endDrag after the fifth drop.
        dragText[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#48c5fd", "#e9028c", 180.0F));
        dragText[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180.0F));

        // The arrays are passed as references, so writes made through the listeners to click,
        // ionicTextStored or covalentTextStored show up in these fields.
        longTouch = new TouchListener(this, dragText, dropTextIonic, dropTextCovalent, dropRelative, bottomLay, bottomDragLay, click, ionicTextStored,
                covalentTextStored, context);
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();

            }
        });

        // The touch listener is attached only in this clip's completion callback, so no text can
        // be dragged while the clip plays.
        playAudio("cbse_g10_s02_l13_2_03_02_b");
        MediaHelper.triggerRedraw();
    }

    public void playAudio(String name) {

        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only indices 0-9 become draggable, which leaves the button at 10 and the view at
                // 11 untouched.
                for (int i = 0; i < 10; i++) {
                    dragText[i].setOnTouchListener(longTouch);
                }
            }
        });

    }

    /**
     * Slides v from (fromXDelta, fromYDelta) to (toXDelta, toYDelta) after delay ms. setFillAfter
     * holds it at the end point until onAnimationEnd starts the return leg.
     */
    public void translate(final View v, final float fromXDelta, final float toXDelta, final float fromYDelta, final float toYDelta, int duration, int delay) {
        Animation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation a) {

            }

            @Override
            public void onAnimationEnd(Animation a) {

                // On the return leg X runs from toXDelta back to 0 over 400 ms, while Y replays
                // fromYDelta to toYDelta, so the view ends at its own X but shifted by toYDelta.
                // For example, translate(v, 0, 50, 0, 20, ...) leaves v 20 px lower.
                Animation anm = new TranslateAnimation(toXDelta, 0, fromYDelta, toYDelta);
                anm.setDuration(400);
                anm.setFillAfter(true);
                v.startAnimation(anm);
            }
        });

    }
}
