package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc13;

import android.content.ClipData;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import app.util2.MediaHelper;

/**
 * Starts the platform drag of a fibre on a press. The dragged view itself is the drag's local
 * state; the borders' drag listener decides from the screen's own code whether the drop is right.
 */
public class DragWeight implements View.OnTouchListener {

    /** Keeps the grab offset: the shadow is drawn so the finger stays where it took the view. */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        private final Point offset;

        public MyDragShadowBuilder(View v, Point offset) {
            super(v);
            this.offset = offset;
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            size.set(getView().getWidth(), getView().getHeight());
            touch.set(offset.x, offset.y);
        }
    }

    /** Only ACTION_DOWN starts a drag and is consumed; later events go to the drag framework. */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int[] location = MediaHelper.getRelativeTouchPosition(event, v);
        ClipData dragData = ClipData.newPlainText("", "");
        v.startDrag(dragData, new MyDragShadowBuilder(v, new Point(location[0], location[1])), v, 0);
        return true;
    }
}
