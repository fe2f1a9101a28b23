/*
 * Places dropped statements into two columns and grades them. On a drop, the statement goes at
 * once into the next row of the column it landed on. 600 ms later, the statement paired with it by
 * index goes into the same row of the other column, and the bottom row it came from is removed.
 * dragValue[0] names the dragged text, and indexVal[1] and indexVal[2] are the row and slot
 * counters; all three arrays are shared by reference with the caller. The draggable texts are
 * disabled on each drop and re-enabled after 1000 ms. After the fifth drop a Submit button appears
 * that cycles through grading, the answer key and the learner's answers.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc11;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

public class DragListener implements View.OnDragListener {

    public final TextView[] dragText;
    public boolean flag1;
    public final TextView[] dropTextIonic;
    public final TextView[] dropTextCovalent;
    /**
     * dragValue[0] is the index into dragText of the text being dropped. It is only read here.
     */
    public int dragValue[];
    /**
     * indexVal[1] is the next row in both drop columns, and indexVal[2] is the next slot in the
     * stored arrays. Both advance together in the delayed runnables of ionic and covalent.
     */
    public int indexVal[];
    public final LinearLayout[] dropRelative;
    public Context mContext;
    public RelativeLayout bottomLay;
    public RelativeLayout[] bottomDragLay;
    public int referenceNum = 0;
    public Vibrator vibe;
    public Animation shake;
    /**
     * This is the bottom row to remove after the current drop, set by check() to dragValue[0] mod
     * 5.
     */
    public int textViewIndex;
    public TouchListener longTouch;
    public String[] covalentTextStored;
    public String[] ionicTextStored;
    public MSView msView;
    /**
     * This is the same array as CustomView.click: [0] records that Submit was pressed, and [1]
     * records whether the key is currently shown.
     */
    public boolean[] click;

    public ViewAnimation viewAnimation = new ViewAnimation();

    public DragListener(MSView msView, TextView[] dragText, TextView[] dropTextIonic, TextView[] dropTextCovalent,
            LinearLayout[] dropRelative, RelativeLayout bottomLay, RelativeLayout[] bottomDragLay, int[] dragValue, int[] indexVal, boolean[] click,
            String[] ionicTextStored, String[] covalentTextStored, Context context) {
        this.mContext = context;
        this.msView = msView;
        this.dragValue = dragValue;
        this.indexVal = indexVal;
        this.covalentTextStored = covalentTextStored;
        this.ionicTextStored = ionicTextStored;
        this.dropTextIonic = dropTextIonic;
        this.dropTextCovalent = dropTextCovalent;
        this.click = click;
        this.dragText = dragText;
        this.bottomDragLay = bottomDragLay;
        this.dropRelative = dropRelative;
        this.bottomLay = bottomLay;
        // Both drop columns share this listener, and onDrag tells them apart by view id.
        dropRelative[0].setOnDragListener(this);
        dropRelative[1].setOnDragListener(this);

    }

    /**
     * Entries at the same index are counterparts. A drop on one column places the other entry of
     * the pair in the other column. Grading checks only whether a text belongs to its column's
     * array, not its position.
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

    /**
     * ionic sets flag[1] and covalent sets flag[0]; each is true when the dropped text belongs to
     * the column it was dropped on. flag[2] is not read here.
     */
    public boolean[] flag = new boolean[] { false, false, false };
    public int alternateTextIndex = 0;

    /**
     * Sets textViewIndex to dragValue[0] mod 5, so 3 and 8 both give 3. The returned index
     * differs: 0 gives 5 and 5 gives 1. For values outside 0..9 it returns -1 and leaves
     * textViewIndex at its previous value.
     */
    private int check() {
        int draggedIndex = -1;
        if (dragValue[0] == 0) {
            draggedIndex = 5;
            textViewIndex = 0;
        } else if (dragValue[0] == 1) {
            draggedIndex = 6;
            textViewIndex = 1;
        } else if (dragValue[0] == 2) {
            draggedIndex = 7;
            textViewIndex = 2;
        } else if (dragValue[0] == 3) {
            draggedIndex = 8;
            textViewIndex = 3;
        } else if (dragValue[0] == 4) {
            draggedIndex = 9;
            textViewIndex = 4;
        } else if (dragValue[0] == 5) {
            draggedIndex = 1;
            textViewIndex = 0;
        } else if (dragValue[0] == 6) {
            draggedIndex = 2;
            textViewIndex = 1;
        } else if (dragValue[0] == 7) {
            draggedIndex = 3;
            textViewIndex = 2;
        } else if (dragValue[0] == 8) {
            draggedIndex = 4;
            textViewIndex = 3;
        } else if (dragValue[0] == 9) {
            draggedIndex = 5;
            textViewIndex = 4;
        }
        return draggedIndex;
    }

    private void endDrag() {
        // This runs right after ionic or covalent, before their 600 ms runnable increments
        // indexVal[1], so 4 here means the fifth drop, the one filling row 4. The 1600 ms delay
        // lets both delayed runnables finish first.
        if (indexVal[1] == 4) {
            msView.postThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    dragText[10].setText("Submit");
                    dragText[10].setEnabled(true);
                    dragText[10].setVisibility(View.VISIBLE);
                    dragText[10].setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The first press grades the placement. After that, presses alternate
                            // between the key (when click[1] is false) and the learner's answers
                            // (when it is true), and each method relabels the button.
                            if (!click[0]) {
                                submit();
                                click[0] = true;
                            } else {
                                if (!click[1]) {
                                    showAnswer();
                                    click[1] = true;
                                } else if (click[1]) {
                                    myAnswer();
                                    click[1] = false;
                                }
                            }
                        }

                    });
                }
            }, 1600);
        }
    }

    /**
     * Handles a drop on the covalent column. The loop finds the pair index: a match in
     * covalentText sets flag[0], a match in ionicText only sets alternateTextIndex, and no match
     * keeps the index from the previous drop. Example: dropping covalentText[1] here puts
     * ionicText[1] in the ionic column's same row. Dropping ionicText[2] here puts covalentText[2]
     * in the ionic column, so both cells of that row grade red.
     */
    private void covalent(TextView dragText) {
        this.check();
        String draggedText = dragText.getText().toString();
        flag[0] = false;
        for (int i = 0; i < covalentText.length; i++) {
            if (draggedText.equals(covalentText[i])) {
                flag[0] = true;
                alternateTextIndex = i;
            } else if (draggedText.equals(ionicText[i])) {
                alternateTextIndex = i;
            }
        }
        // Only rows 0-4 are filled here, so the sixth row of each column receives no drop.
        if (indexVal[1] < 5) {
            // The stored slot uses indexVal[2] while the visible row uses indexVal[1]. They are
            // incremented together, so myAnswer can replay rows from the stored arrays.
            covalentTextStored[indexVal[2]] = draggedText;
            dropTextCovalent[indexVal[1]].setText(draggedText);
            dropTextCovalent[indexVal[1]].setVisibility(View.VISIBLE);

            // This reads indexVal[1] when it runs and only then increments it, so the counterpart
            // lands in the dropped text's row. The texts stay disabled until the 1000 ms runnable,
            // and disabled views get no touch callbacks, so no new drag can start in between.
            this.msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flag[0] == true) {
                        dropTextIonic[indexVal[1]].setText(ionicText[alternateTextIndex]);
                        ionicTextStored[indexVal[2]] = ionicText[alternateTextIndex];
                    } else {
                        dropTextIonic[indexVal[1]].setText(covalentText[alternateTextIndex]);
                        ionicTextStored[indexVal[2]] = covalentText[alternateTextIndex];
                    }
                    dropTextIonic[indexVal[1]].setVisibility(View.VISIBLE);
                    // Takes the dropped text's row, chosen by check(), off the bottom tray.
                    bottomLay.removeView(bottomDragLay[textViewIndex]);
                    indexVal[1]++;
                    indexVal[2]++;
                }
            }, 600);
            // Re-enables the ten texts only after the 600 ms step has advanced both counters.
            this.msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int p = 0; p < 10; p++) {
                        DragListener.this.dragText[p].setEnabled(true);
                    }
                }
            }, 1000);
            flag1 = false;
        }
    }

    /**
     * Mirrors covalent for the ionic column using flag[1]. Dropping ionicText[i] here puts
     * covalentText[i] in the covalent column's same row, while dropping covalentText[i] here puts
     * ionicText[i] there.
     */
    private void ionic(TextView dragText) {
        this.check();
        String draggedText = dragText.getText().toString();
        flag[1] = false;
        for (int i = 0; i < ionicText.length; i++) {
            if (draggedText.equals(ionicText[i])) {
                flag[1] = true;
                alternateTextIndex = i;
            } else if (draggedText.equals(covalentText[i])) {
                alternateTextIndex = i;
            }
        }
        if (indexVal[1] < 5) {
            ionicTextStored[indexVal[2]] = draggedText;
            dropTextIonic[indexVal[1]].setText(draggedText);
            dropTextIonic[indexVal[1]].setVisibility(View.VISIBLE);

            this.msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flag[1] == true) {
                        dropTextCovalent[indexVal[1]].setText(covalentText[alternateTextIndex]);
                        covalentTextStored[indexVal[2]] = covalentText[alternateTextIndex];
                    } else {
                        dropTextCovalent[indexVal[1]].setText(ionicText[alternateTextIndex]);
                        covalentTextStored[indexVal[2]] = ionicText[alternateTextIndex];
                    }
                    dropTextCovalent[indexVal[1]].setVisibility(View.VISIBLE);
                    bottomLay.removeView(bottomDragLay[textViewIndex]);
                    indexVal[1]++;
                    indexVal[2]++;
                }
            }, 600);
            this.msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int p = 0; p < 10; p++) {
                        DragListener.this.dragText[p].setEnabled(true);
                    }
                }
            }, 1000);
        }

    }

    @Override
    public boolean onDrag(View view, DragEvent event) {

        int action = event.getAction();
        switch (action) {
        case DragEvent.ACTION_DROP:

            int newid = view.getId();
            switch (newid) {
            case R.id.xylem:
                // The texts are disabled before placing so that a second drag cannot begin while
                // the delayed placement is pending.
                for (int j = 0; j < 10; j++) {
                    dragText[j].setEnabled(false);
                }
                ionic(dragText[dragValue[0]]);
                endDrag();
                break;
            case R.id.phloem:
                for (int k = 0; k < 10; k++) {
                    dragText[k].setEnabled(false);
                }
                covalent(dragText[dragValue[0]]);
                endDrag();
                break;
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Grades the first five rows of each column: a row turns green when its text appears anywhere
     * in that column's own array, and red otherwise. The order within a column does not affect the
     * result.
     */
    public void submit() {
        for (int i = 0; i < 5; i++) {
            boolean flag = false;
            for (int j = 0; j < ionicText.length; j++) {
                if (dropTextIonic[i].getText().toString().equals(ionicText[j])) {
                    flag = true;
                }
            }
            if (flag) {
                dropTextIonic[i].setBackgroundColor(Color.parseColor("#00c900"));
            } else {
                dropTextIonic[i].setBackgroundColor(Color.parseColor("#ff2d2e"));
            }
        }
        for (int i = 0; i < 5; i++) {
            boolean flag = false;
            for (int j = 0; j < covalentText.length; j++) {
                if (dropTextCovalent[i].getText().toString().equals(covalentText[j])) {
                    flag = true;
                }
            }
            if (flag) {
                dropTextCovalent[i].setBackgroundColor(Color.parseColor("#00c900"));
            } else {
                dropTextCovalent[i].setBackgroundColor(Color.parseColor("#ff2d2e"));
            }
        }
        dragText[10].setText("Show answer");
    }

    public void showAnswer() {

        // Fills each column with its own array in order and marks every row green. The loop index
        // advances by the helper's return value, not by i++.
        for (int i = 0; i < ionicText.length;) {
            dropTextIonic[i].setText(ionicText[i]);
            i = UiHelper.setBackgroundColorAndNextIndex("#00c900", dropTextIonic[i], i, 1);
        }
        for (int i = 0; i < covalentText.length;) {
            dropTextCovalent[i].setText(covalentText[i]);
            i = UiHelper.setBackgroundColorAndNextIndex("#00c900", dropTextCovalent[i], i, 1);
        }
        dragText[10].setText("My answer");
    }

    /**
     * Restores the learner's placement from the stored arrays and regrades it the way submit does,
     * but across all six stored slots instead of five rows.
     */
    public void myAnswer() {
        for (int i = 0; i < ionicTextStored.length; i++) {
            dropTextIonic[i].setText(ionicTextStored[i]);
            boolean isRight = false;
            for (int j = 0; j < ionicText.length; j++) {
                if (dropTextIonic[i].getText().toString().equals(ionicText[j])) {
                    isRight = true;
                }
            }
            if (isRight) {
                dropTextIonic[i].setBackgroundColor(Color.parseColor("#00c900"));
            } else {
                dropTextIonic[i].setBackgroundColor(Color.parseColor("#ff2d2e"));
            }
        }
        for (int i = 0; i < covalentTextStored.length; i++) {
            dropTextCovalent[i].setText(covalentTextStored[i]);
            boolean isRight = false;
            for (int j = 0; j < covalentText.length; j++) {
                if (dropTextCovalent[i].getText().toString().equals(covalentText[j])) {
                    isRight = true;
                }
            }
            if (isRight) {
                dropTextCovalent[i].setBackgroundColor(Color.parseColor("#00c900"));
            } else {
                dropTextCovalent[i].setBackgroundColor(Color.parseColor("#ff2d2e"));
            }
        }
        dragText[10].setText("Show answer");

    }

}
