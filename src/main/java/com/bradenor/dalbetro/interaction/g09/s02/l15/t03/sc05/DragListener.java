/*
 * Handles drag events for a two-phase ordering task. In the image phase, a drop on an outer slot
 * relative[4] to relative[7] swaps the image at child index 1 of the source slot with the one in
 * the target. checkForSequence then tests for the solved order and hands over to the labels. In
 * the label phase, dragValue[0] names which of text[0] to text[3] is dragged, and a drop on its
 * matching target fills that target and removes the label from bottomLay. endDrag plays the
 * closing audio once bottomLay is empty.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc05;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {

    /**
     * This is the slot the drag began in; its child at index 1 is what gets swapped into the drop
     * slot.
     */
    public RelativeLayout dragView;

    /**
     * dragValue[0] is the index, from 0 to 3, of the dragged label, and the blank-and-restore
     * styling runs only while dragValue[1] is 0.
     */
    public int[] dragValue, dragValueImage;
    public int referenceNum = 0;

    public final TextView[] text;
    public ImageView[] image;
    public RelativeLayout[] relative;
    public LinearLayout bottomLay;

    public MSView msView;
    public TouchListener touch, longTouch;

    public Context mContext;


    public DragListener(MSView msView, TextView[] text, LinearLayout bottomLay, RelativeLayout[] relative, int[] dragValue, ImageView[] image, int[] dragValueImage, RelativeLayout dragView, Context context) {
        this.mContext = context;

        this.msView = msView;

        this.dragValue = dragValue;

        this.relative = relative;

        this.image = image;

        this.text = text;

        this.bottomLay = bottomLay;

        this.dragValueImage = dragValueImage;

        this.dragView = dragView;

        // This listener is built over the same arrays as the screen's own, and checkForSequence
        // attaches this instance to the four labels.
        touch = new TouchListener(msView, text, bottomLay, relative, image, context);
    }

    @Override
    public boolean onDrag(View v, DragEvent e) {
        // Returning true, here and from the image drops, keeps this view receiving the rest of the
        // drag, including ACTION_DROP.
        switch (e.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // While a label is dragged, its spot shows as an empty box in a changed colour;
                // for example, dragValue {2, 0} blanks text[2]. An index outside 0 to 3 changes
                // nothing.
                if (dragValue[1] == 0) {
                    switch (dragValue[0]) {
                        case 0:
                            text[0].setBackgroundColor(Color.parseColor("#863709"));
                            text[0].setText("");
                            break;
                        case 1:
                            text[1].setBackgroundColor(Color.parseColor("#863709"));
                            text[1].setText("");
                            break;
                        case 2:
                            text[2].setBackgroundColor(Color.parseColor("#863709"));
                            text[2].setText("");
                            break;
                        case 3:
                            text[3].setBackgroundColor(Color.parseColor("#863709"));
                            text[3].setText("");
                            break;
                    }
                }
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                // Drag end restores the colour and fixed caption, so a label dropped on a wrong
                // target reappears unchanged. A matched label has already been removed from
                // bottomLay, so restoring it shows nothing.
                if (dragValue[1] == 0) {
                    switch (dragValue[0]) {
                        case 0:
                            text[0].setBackgroundColor(Color.parseColor("#532204"));
                            text[0].setText("Mixing and turning for aeration");
                            break;
                        case 1:
                            text[1].setBackgroundColor(Color.parseColor("#532204"));
                            text[1].setText("Organic waste collection");
                            break;
                        case 2:
                            text[2].setBackgroundColor(Color.parseColor("#532204"));
                            text[2].setText("Spreading in farms after 6 weeks");
                            break;
                        case 3:
                            text[3].setBackgroundColor(Color.parseColor("#532204"));
                            text[3].setText("Putting in landfill");
                            break;
                    }
                }
                break;

            case DragEvent.ACTION_DROP:
                // Each label target accepts one label: target 1 takes index 1, target 2 takes 3,
                // target 3 takes 0 and target 4 takes 2. A match plays the positive sound, copies
                // the caption into text[4] to text[7] and removes the label. A mismatch changes
                // nothing but still reaches endDrag.
                switch (v.getId()) {

                    case R.id.dropTextLay1:
                        if (dragValue[0] == 1) {
                            MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                            text[4].setText("Organic waste collection");
                            bottomLay.removeView(text[1]);
                        }
                        break;

                    case R.id.dropTextLay2:
                        if (dragValue[0] == 3) {
                            MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                            text[5].setText("Putting in landfill");
                            bottomLay.removeView(text[3]);
                        }
                        break;

                    case R.id.dropTextLay3:
                        if (dragValue[0] == 0) {
                            MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                            text[6].setText("Mixing and turning for aeration");
                            bottomLay.removeView(text[0]);
                        }
                        break;

                    case R.id.dropTextLay4:
                        if (dragValue[0] == 2) {
                            MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                            text[7].setText("Spreading in farms after 6 weeks");
                            bottomLay.removeView(text[2]);
                        }
                        break;

                    case R.id.imageLay1Outer: {
                        // Both images are read before either is removed so they can be exchanged.
                        // A drop on the slot where the drag began yields the same view, and
                        // nothing moves.
                        View dragRelative = dragView.getChildAt(1);
                        View dropRelative = relative[4].getChildAt(1);

                        if (dragRelative == dropRelative)
                            return true;

                        MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                        // Both children are detached before re-adding, because a view that still
                        // has a parent cannot be added elsewhere. Re-adding at index 1 keeps each
                        // image where checkForSequence reads it.
                        relative[4].removeViewAt(1);
                        dragView.removeViewAt(1);

                        relative[4].addView(dragRelative, 1);
                        dragView.addView(dropRelative, 1);

                        // Image drops return here and never reach endDrag, which serves only the
                        // label phase.
                        checkForSequence();

                        return true;
                    }

                    case R.id.imageLay2Outer: {
                        View dragRelative = dragView.getChildAt(1);
                        View dropRelative = relative[5].getChildAt(1);

                        if (dragRelative == dropRelative)
                            return true;

                        MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                        relative[5].removeViewAt(1);
                        dragView.removeViewAt(1);

                        relative[5].addView(dragRelative, 1);
                        dragView.addView(dropRelative, 1);

                        checkForSequence();

                        return true;
                    }

                    case R.id.imageLay3Outer: {
                        View dragRelative = dragView.getChildAt(1);
                        View dropRelative = relative[6].getChildAt(1);

                        if (dragRelative == dropRelative)
                            return true;

                        MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                        // This is the same swap as for the first slot, with the calls in a
                        // different order; each view is still detached before it is added.
                        relative[6].removeViewAt(1);

                        dragView.removeViewAt(1);
                        dragView.addView(dropRelative, 1);

                        relative[6].addView(dragRelative, 1);

                        checkForSequence();

                        return true;
                    }

                    case R.id.imageLay4Outer: {
                        View dragRelative = dragView.getChildAt(1);
                        View dropRelative = relative[7].getChildAt(1);

                        if (dragRelative == dropRelative)
                            return true;

                        MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");

                        relative[7].removeViewAt(1);

                        dragView.removeViewAt(1);

                        relative[7].addView(dragRelative, 1);

                        dragView.addView(dropRelative, 1);

                        checkForSequence();

                        return true;
                    }

                    // A drop on any other view is accepted with no effect.
                    default:
                        return true;
                }

                // Only a drop on a label target reaches this point, whether it matched or not.
                endDrag();

                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                // Entering a view re-applies the blanked look, just as drag start does.
                if (dragValue[1] == 0) {
                    switch (dragValue[0]) {
                        case 0:
                            text[0].setBackgroundColor(Color.parseColor("#863709"));
                            text[0].setText("");
                            break;
                        case 1:
                            text[1].setBackgroundColor(Color.parseColor("#863709"));
                            text[1].setText("");
                            break;
                        case 2:
                            text[2].setBackgroundColor(Color.parseColor("#863709"));
                            text[2].setText("");
                            break;
                        case 3:
                            text[3].setBackgroundColor(Color.parseColor("#863709"));
                            text[3].setText("");
                            break;
                    }
                }
                break;
        }
        return true;
    }

    /*check for sequence of the overlapped images*/
    private void checkForSequence() {
        // The solved order is imageLay2, imageLay4, imageLay1 and imageLay3 in relative[4] to
        // relative[7]. On a match the labels get this listener and go from the screen's 0.4 alpha
        // to full alpha, and the slots lose their touch listeners.
        if (relative[4].getChildAt(1).getId() == R.id.imageLay2 && relative[5].getChildAt(1).getId() == R.id.imageLay4 && relative[6].getChildAt(1).getId() == R.id.imageLay1 && relative[7].getChildAt(1).getId() == R.id.imageLay3) {
            text[0].setOnTouchListener(touch);
            text[1].setOnTouchListener(touch);
            text[2].setOnTouchListener(touch);
            text[3].setOnTouchListener(touch);

            relative[4].setOnTouchListener(null);
            relative[5].setOnTouchListener(null);
            relative[6].setOnTouchListener(null);
            relative[7].setOnTouchListener(null);

            text[0].setAlpha(1);
            text[1].setAlpha(1);
            text[2].setAlpha(1);
            text[3].setAlpha(1);
        }
    }

    /**
     * Acts only when bottomLay has no children left, that is, after all four labels are matched
     * and removed. After 800 ms it plays the positive sound, chains the well-done clip on its
     * completion, and shows text[11] without waiting for the audio.
     */
    private void endDrag() {
        if (bottomLay.getChildCount() == 0) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playMusic("cbse_g09_s02_l15_positive_sfx", new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            MediaHelper.playAudio("cbse_g09_s02_l15_t01_WellDone");
                        }
                    });
                    text[11].setVisibility(View.VISIBLE);
                }
            }, 800);
        }
    }
}
