/*
 * Handles drops onto the ten slots: onDrag maps the target's id to slot index 0 to 9, increments
 * finalValue, and calls dropText. dropText copies the text of the label currently being dragged,
 * whose index LongTouchListener records in dragvalue, into the slot. It then dims that label,
 * removes its long-click listener, plays a sound and marks the slot. A repeated drop into an
 * already filled slot undoes the increment, so finalValue counts distinct filled slots and enables
 * submit at 10. The constructor creates the LongTouchListener and attaches it to the ten draggable
 * texts only when audioFinish is true.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import app.helpers.ViewHelper;

import android.content.Context;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {
    private float originalX = 0;
    private float originalY = 0;

    public GestureDetector mGestureDetector;
    public int x_move;
    public int y_move;
    public Context mContext;
    public int[] dropDisableIndex;
    public boolean audioFinish;
    public TextView[] dropText;
    public TextView[] dragText;
    public MSView msView;
    public ImageView[] image;
    public TextView[] text;
    public int dragvalue;

    public RelativeLayout[] relative;
    public RelativeLayout[] dropRelative;
    public int referenceNum = 0;
    public int windowwidth;
    public int windowheight;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public LongTouchListener longTouch;
    public int finalValue = 0;

    /**
     * Private per-slot record of filled slots; it is set together with the shared dropDisableIndex
     * on the first fill.
     */
    public boolean[] dropFlag = {false, false, false, false, false, false, false, false, false, false};

    public DragListener(MSView msView, RelativeLayout[] relative,
                        TextView[] text, TextView[]
                                dragText, TextView[] dropText, RelativeLayout[] dropRelative, ImageView[] image, boolean audioFinish, int[] dropDisableIndex) {
        this.msView = msView;
        this.relative = relative;
        this.image = image;
        this.text = text;
        this.dragText = dragText;
        this.dropText = dropText;
        this.dropRelative = dropRelative;
        this.audioFinish = audioFinish;
        this.dropDisableIndex = dropDisableIndex;
        longTouch = new LongTouchListener(msView,relative,
                text, dragText, dropText, dropRelative, image);

        // With audioFinish false, no label receives the long-click listener, so no drag can start.
        for (int i = 0; i < 10; i++) {
            if (audioFinish)
                dragText[i].setOnLongClickListener(longTouch);
        }

    }


    /**
     * Expects onDrag to have already incremented finalValue, and expects longTouch.dragvalue to
     * hold 0 to 9 from a long click; the initial 99 would be out of range for dragText. The slot
     * accepts whichever label is being dragged, because index and dragvalue are not compared here.
     */
    public void dropText(int index) {

        if (!dropFlag[index]) {
            relative[index].setEnabled(false);
            // Removing the long-click listener and dimming the label means each label can be
            // placed only once.
            dragText[longTouch.dragvalue].setOnLongClickListener(null);
            dragText[longTouch.dragvalue].setAlpha(0.6f);
            TextView textView = dropText[index];
            ViewHelper.copyText(dragText[longTouch.dragvalue],textView);
            dropText[index].setVisibility(View.VISIBLE);
            MediaHelper.playAudio("cbse_g09_s02_l05_positive_sfx");
            relative[index].setEnabled(false);
            dropFlag[index] = true;
            dropDisableIndex[index] = 1;
        } else {
            finalValue--;
        }
        // Checked on every drop, so submit is enabled by the drop that fills the tenth distinct
        // slot.
        if (finalValue == 10) {
            text[10].setAlpha(1);
            text[10].setEnabled(true);
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();

        // Only ACTION_DROP is acted on, but true is returned for every event; returning true on
        // ACTION_DRAG_STARTED is what keeps each slot receiving the later events of the drag,
        // including the drop.
        switch (action) {

            case DragEvent.ACTION_DROP:
                // These ids follow the order of droprelativeId in CustomView, so each case passes
                // that slot's array index.
                switch (v.getId()) {
                    case R.id.plasmaMembraneDrop:
                        finalValue++;
                        dropText(0);
                        break;

                    case R.id.cellWallDrops:
                        finalValue++;
                        dropText(1);
                        break;
                    case R.id.nucleousDrop:
                        finalValue++;
                        dropText(2);
                        break;

                    case R.id.cytoplasmDrop:
                        finalValue++;
                        dropText(3);
                        break;

                    case R.id.chloroplastDrop:
                        finalValue++;
                        dropText(4);
                        break;

                    case R.id.gaulgiDrop:
                        finalValue++;
                        dropText(5);

                        break;
                    case R.id.lysosomeDrop:
                        finalValue++;
                        dropText(6);

                        break;
                    case R.id.mytochondriaDrop:
                        finalValue++;
                        dropText(7);

                        break;
                    case R.id.vacuoleDrop:
                        finalValue++;
                        dropText(8);

                        break;
                    case R.id.endoplasmicReticulamDrop:
                        finalValue++;
                        dropText(9);


                        break;

                }
                break;
            default: {
                break;
            }

        }
        return true;
    }
}
