/*
 * Starts drag-and-drop for four text labels and four image containers. When one of them is
 * pressed, onTouch starts a system drag with an empty plain-text clip and a MyDragShadowBuilder
 * shadow. It then writes which item is moving into the shared dragValue, dragValueImage and
 * dragView fields. Finally it calls dragValue(), which builds a fresh DragListener from those
 * fields and attaches it to all eight containers in relative, so the state must be written before
 * that call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc05;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class TouchListener implements View.OnTouchListener {
    public Context context;
    /**
     * dragValue holds {-1, -1} until the first press. dragValueImage[0] takes the image index 0 to
     * 3, and its second slot is never written here. Both arrays are handed to each new
     * DragListener.
     */
    public int dragValue[] = {-1, -1}, dragValueImage[] = {0, 0};
    public RelativeLayout dragView;
    public TextView dropTextMixed[], dropTextInter[], text[];
    public ImageView image[];
    public MSView msView;
    public LinearLayout bottomLay;
    public RelativeLayout relative[];

    /**
     * relative must hold at least eight layouts, because dragValue() and the image cases index
     * positions 0 to 7.
     */
    public TouchListener(MSView msView, TextView text[], LinearLayout bottomLay, RelativeLayout relative[], ImageView image[], Context context) {
        this.context = context;
        this.msView = msView;
        this.text = text;
        this.image = image;
        this.bottomLay = bottomLay;
        this.relative = relative;
    }

    // Registers a drag listener carrying the current drag state on all drop targets
    public void dragValue() {
        // A new listener is built on every press and replaces the previous one on each container.
        // dragView is passed at its current value, so a text drag gets whatever the last image
        // drag left, or null before any image drag.
        DragListener dl = new DragListener(msView, text, bottomLay, relative, dragValue, image, dragValueImage, dragView, context);

        relative[4].setOnDragListener(dl);
        relative[5].setOnDragListener(dl);
        relative[6].setOnDragListener(dl);
        relative[7].setOnDragListener(dl);

        relative[0].setOnDragListener(dl);
        relative[1].setOnDragListener(dl);
        relative[2].setOnDragListener(dl);
        relative[3].setOnDragListener(dl);
    }

    // dragValue[0] is the dragged text's index, dragValue[1] is 0 for a text and 1 for an image
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN is handled. It returns true even when the view id matches no case, and
        // every other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                switch (v.getId()) {
                    case R.id.dragText1:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValue[0] = 0;
                        dragValue[1] = 0;
                        dragValue();

                        break;

                    case R.id.dragText2:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValue[0] = 1;
                        dragValue[1] = 0;
                        dragValue();

                        break;

                    case R.id.dragText3:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValue[0] = 2;
                        dragValue[1] = 0;
                        dragValue();

                        break;

                    case R.id.dragText4:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValue[0] = 3;
                        dragValue[1] = 0;
                        dragValue();

                        break;

                    // Image cases leave dragValue[0] at the last text index and record the image
                    // in dragValueImage[0] and its container in dragView. For example, pressing
                    // imageLay3Outer sets dragValueImage[0] to 2, dragValue[1] to 1 and dragView
                    // to relative[6].
                    case R.id.imageLay1Outer:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValueImage[0] = 0;
                        dragValue[1] = 1;
                        dragView = relative[4];
                        dragValue();

                        break;

                    case R.id.imageLay2Outer:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValueImage[0] = 1;
                        dragValue[1] = 1;
                        dragView = relative[5];
                        dragValue();

                        break;

                    case R.id.imageLay3Outer:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValueImage[0] = 2;
                        dragView = relative[6];
                        dragValue[1] = 1;
                        dragValue();

                        break;

                    case R.id.imageLay4Outer:
                        v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
                        dragValueImage[0] = 3;
                        dragView = relative[7];
                        dragValue[1] = 1;
                        dragValue();

                        break;
                }

                return true;
        }

        return false;
    }

    public static class MyDragShadowBuilder extends View.DragShadowBuilder {
        /**
         * The drawable is static, so each new builder replaces the one shared by every instance.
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
            double scale = 1.1;

            shadow.setBounds(0, 0, width, height);
            int drawLoc[] = new int[2];
            int xLoc = SpriteHelper.locationAndDivide(myView, drawLoc, size, width, height, width, 2);
            // The touch point's y sits 10% beyond the view's height, so the finger lies under the
            // shadow's bottom edge. A height of 100 px gives 110, and the int cast truncates, so
            // 45 px gives 49.
            int yLoc = (int) (height * scale);
            touch.set(xLoc, yLoc);
        }
    }
}
