/*
 * Starts drags for the ten draggable labels. On a long click it records the label's index in
 * dragvalue, which DragListener reads on drop, then hides the ten part-label texts and shows every
 * drop slot. It then starts a platform drag with empty clip data, the pressed view as local state,
 * and a custom shadow. The nested builder sizes a light-grey drawable to the view and places the
 * touch point below the shadow.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class LongTouchListener implements View.OnLongClickListener {

    public MSView msView;

    /**
     * 99 means no drag has started yet; DragListener indexes dragText with this value, so a long
     * click must set it before any drop is handled.
     */
    public int dragvalue = 99;
    public ImageView[] image;
    public TextView[] text;
    public TextView[] dragText;
    public TextView[] dropText;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public RelativeLayout[] relative;
    public RelativeLayout[] dropRelative;
    public int[] dropDisableIndex;


    public LongTouchListener(MSView msView, RelativeLayout[] relative,
                             TextView[] text, TextView[]
                                     dragText, TextView[] dropText, RelativeLayout[] dropRelative, ImageView[] image) {
        this.msView = msView;
        this.relative = relative;
        this.image = image;
        this.text = text;
        this.dragText = dragText;
        this.dropText = dropText;
        this.dropRelative = dropRelative;
    }

    /**
     * Calls clearAnimation first so that an entry animation still attached to a label does not
     * keep affecting how it is drawn once it is hidden. Running this on every drag is harmless,
     * because it only sets the same visibilities again.
     */
    public void hideText() {
        for (int j = 0; j < 10; j++) {

            text[j].clearAnimation();
            text[j].setVisibility(View.INVISIBLE);
            dropRelative[j].setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onLongClick(View v) {

        // The case values map to the dragtextId order in CustomView (plasMembDrag 0, cellWallDrag
        // 1, nucDrag 2 and so on), so dragText[dragvalue] is the pressed view. An unmatched id
        // starts no drag, but the long click is still consumed.
        switch (v.getId()) {

            case R.id.plasMembDrag:

                dragvalue = 0;
                hideText();
                // The clip carries nothing; the dragged label is identified through dragvalue, and
                // DragListener never reads the clip or the local state.
                ClipData data0 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder0 = new MyDragShadowBuilder(v);
                // Flag 0 keeps the drag inside this app's window.
                v.startDrag(data0, shadowBuilder0, v, 0);
                break;

            case R.id.nucDrag:
                dragvalue = 2;
                hideText();
                ClipData data2 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder2 = new MyDragShadowBuilder(v);
                v.startDrag(data2, shadowBuilder2, v, 0);
                break;

            case R.id.cellWallDrag:

                dragvalue = 1;
                hideText();
                ClipData data1 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder1 = new MyDragShadowBuilder(v);
                v.startDrag(data1, shadowBuilder1, v, 0);
                break;

            case R.id.cytodrag:
                dragvalue = 3;
                hideText();
                ClipData data3 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder3 = new MyDragShadowBuilder(v);
                v.startDrag(data3, shadowBuilder3, v, 0);
                break;

            case R.id.chlorodrag:

                dragvalue = 4;
                hideText();
                ClipData data4 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder4 = new MyDragShadowBuilder(v);
                v.startDrag(data4, shadowBuilder4, v, 0);

                break;

            case R.id.gaulgidrag:
                dragvalue = 5;
                hideText();
                ClipData data5 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder5 = new MyDragShadowBuilder(v);
                v.startDrag(data5, shadowBuilder5, v, 0);
                break;

            case R.id.lysodrag:
                dragvalue = 6;
                hideText();
                ClipData data6 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder6 = new MyDragShadowBuilder(v);
                v.startDrag(data6, shadowBuilder6, v, 0);
                break;

            case R.id.mytodrag:
                dragvalue = 7;
                hideText();
                ClipData data7 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder7 = new MyDragShadowBuilder(v);
                v.startDrag(data7, shadowBuilder7, v, 0);
                break;

            case R.id.vaculdrag:
                dragvalue = 8;
                hideText();
                ClipData data8 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder8 = new MyDragShadowBuilder(v);
                v.startDrag(data8, shadowBuilder8, v, 0);
                break;

            case R.id.endodrag:
                // Here hideText runs before dragvalue is set, which has no effect, because
                // hideText does not read dragvalue.
                hideText();
                dragvalue = 9;
                ClipData data9 = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder9 = new MyDragShadowBuilder(v);
                v.startDrag(data9, shadowBuilder9, v, 0);
                break;

        }
        // Returning true consumes the long click, so no click handler on the same view also fires.
        return true;
    }

    /**
     * shadow is static, so every builder shares it; each constructor replaces it with a new
     * light-grey ColorDrawable, and the most recently built instance sets it.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable object.
        private static Drawable shadow;
        public View myView;

        // Defines the constructor for MyDragShadowBuilder
        public MyDragShadowBuilder(View view) {

            super(view);

            // Stores the View parameter passed to MyDragShadowBuilder.
            myView = view;
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        // Defines a callback that sends the drag shadow dimensions and touch point back to the system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // Defines local variables
            int width = getView().getWidth();
            // getView returns the view passed to super, which is the same view as myView.
            int height = getView().getHeight();

            // Sizes the ColorDrawable to the original View.
            shadow.setBounds(0, 0, width, height);


            int[] location = new int[2];

            // size, location and the dimensions are handed to SpriteHelper.locationAndDivide; only
            // its return value is used here, as the touch X.
            int touchX = SpriteHelper.locationAndDivide(myView,location, size,  width,  height, width, 2);
            // Putting the touch point at twice the height places the shadow above the finger: with
            // a height of 50 the touch Y is 100, so the shadow spans 100 to 50 px above the touch.
            int touchY = height * 2;

            // Sets the touch point's position
            touch.set(touchX, touchY);
        }
    }
}
