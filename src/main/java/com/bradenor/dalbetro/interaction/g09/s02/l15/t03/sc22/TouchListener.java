package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc22;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Starts a drag for each of ten text views and then reattaches a drop listener to both drop
 * containers.
 */
public class TouchListener implements View.OnTouchListener {

    public MSView msView;
    public TextView[] dropTextMixed;
    public TextView[] dropTextInter;
    public TextView[] dragText;
    public RelativeLayout[] bottomDragLay;
    public LinearLayout[] dropRelative;
    public RelativeLayout bottomLay;
    /**
     * Both arrays are passed by reference to every DragListener built here, so values written in
     * onTouch are seen by the drop handler; dragValue[0] holds the dragged text's index, 0 to 9.
     */
    public int[] dragValue = {0, 0};
    public int[] indexVal = {0, 0};
    public Context context;

    public TouchListener(MSView msView, TextView[] dragText, TextView[] dropTextMixed,
                         TextView[] dropTextInter, LinearLayout[] dropRelative,
                         RelativeLayout bottomLay, RelativeLayout[] bottomDragLay, Context ctx) {
        this.msView = msView;
        this.dropTextMixed = dropTextMixed;
        this.dropTextInter = dropTextInter;
        this.dragText = dragText;
        this.dropRelative = dropRelative;
        this.bottomDragLay = bottomDragLay;
        this.bottomLay = bottomLay;
        this.context = ctx;
    }

    /**
     * Builds a new DragListener on every call and sets it on both drop areas, replacing the
     * earlier one; dropRelative needs at least two entries.
     */
    public void dragValue() {
        DragListener dragListener = new DragListener(msView, dragText, dropTextMixed, dropTextInter,
                dropRelative, bottomLay, bottomDragLay, dragValue, indexVal, context);
        dropRelative[0].setOnDragListener((dragListener));
        dropRelative[1].setOnDragListener((dragListener));

    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {

        switch (v.getId()) {
            case R.id.text1:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 0);
                // Records which text is being dragged in the shared array so the drop handler
                // knows the source.
                dragValue[0] = 0;
                break;

            case com.bradenor.dalbetro.cbse.g09.s02.R.id.text2:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 1);
                dragValue[0] = 1;
                break;

            case R.id.text3:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 2);
                dragValue[0] = 2;
                break;

            case R.id.text4:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 3);
                dragValue[0] = 3;
                break;

            case R.id.text5:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 4);
                // The listener is built again after the switch, and the array reference is shared,
                // so the write to dragValue[0] below is still seen.
                dragValue();
                dragValue[0] = 4;
                break;

            case R.id.text6:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 5);
                dragValue[0] = 5;
                break;

            case R.id.text7:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 6);
                dragValue[0] = 6;
                break;

            case R.id.text8:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 7);
                dragValue[0] = 7;
                break;

            case R.id.text9:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 8);
                dragValue[0] = 8;
                break;

            case R.id.text10:
                v.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(v), v, 9);
                dragValue[0] = 9;
                break;

            // Touches on any other view are consumed without starting a drag or rebuilding the
            // listener.
            default:
                return true;
        }
        // Reinstalls the drop listener after every drag start.
        dragValue();
        // Returning true consumes the touch, so no click handler on the view receives it.
        return true;
    }

    /**
     * Drag shadow shown as a light grey rectangle the size of the dragged view.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable thing
        private static Drawable shadow;
        public View myView;

        // Defines the constructor for myDragShadowBuilder
        public MyDragShadowBuilder(View v) {

            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);
            myView = v;
            // shadow is static and replaced on every construction, so all builders share the most
            // recent drawable.
            shadow = new ColorDrawable(Color.LTGRAY);

        }

        // Defines a callback that sends the drag shadow dimensions and touch point back to the
        // system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // Defines local variables
            int width, height, xdiff;

            // Sets the width of the shadow to full width of the original View
            width = getView().getWidth();

            // Sets the height of the shadow to full height of the original View
            height = getView().getHeight();

            // The drag shadow is a ColorDrawable. This sets its dimensions to be the same as the
            // Canvas that the system will provide. As a result, the drag shadow will fill the
            // Canvas.
            shadow.setBounds(0, 0, width, height);

            // The helper is given the size parameter; its result is the touch point's x value.
            int[] location = new int[2];
            xdiff = SpriteHelper.locationAndDivide(myView, location, size,
                    width, height, width, 2);

            // The touch y is 1.5 times the shadow height, e.g. a 40 px tall view gives 60, which
            // puts the finger below the shadow so the shadow is drawn above it.
            touch.set(xdiff, (int) (height * 1.5));
        }
    }
}
