/*
 * Starts a drag when one of the eighteen formula tiles is touched, and wires the three answer
 * boxes to receive it. The constructor looks up the tiles, the answer boxes and the submit button
 * inside the given root container. onTouch matches the touched view against the tile ids,
 * highlights the tile and starts the drag with a custom shadow. It then records the tile as
 * dragtext and calls callDrag, which installs a new MyDragListener holding that tile on all three
 * boxes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc18;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

class MyTouchListener implements View.OnTouchListener {

    /**
     * Ids in a fixed order, where indices 0–17 are draggable tiles and 18–20 are the three answer
     * boxes; the constructor fills text in this order, so text[i] and textid[i] refer to the same
     * view.
     */
    public int[] textid = {R.id.so3TxtA, R.id.naohTxtA, R.id.co2TxtA,
            R.id.naohTxtB, R.id.baoh2Txt, R.id.caoh2Txt,
            R.id.baso4Txt, R.id.so3TxtB, R.id.na2co3Txt,
            R.id.k2so4Txt, R.id.na3po4Txt, R.id.co2TxtB,
            R.id.caco3Txt, R.id.naohTxtC, R.id.na2so4Txt,
            R.id.kohTxt, R.id.so3TxtC, R.id.p4o10Txt,
            R.id.firstfillTxt, R.id.secondfillTxt,
            R.id.thirdfillTxt};

    public TextView[] text;
    public TextView dragtext;

    public RelativeLayout rootContainer;
    public RelativeLayout firstfillLayout, secondfillLayout, thirdfillLayout;
    public TextView submit;

    public RelativeLayout rlayout;

    public MyDragListener drag;

    public Context ctx;

    public MyTouchListener(RelativeLayout rootContainer) {
        this.rootContainer = rootContainer;

        text = new TextView[textid.length];
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) rootContainer.findViewById(textid[i]);

        }

        submit = (TextView) rootContainer.findViewById(R.id.submit);

        firstfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.firstfillLayout);
        secondfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.secondfillLayout);
        thirdfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.thirdfillLayout);
    }

    /**
     * Must run after dragtext is set, because the listener is built with the current tile; each
     * call replaces the listener on all three boxes.
     */
    public void callDrag() {
        drag = new MyDragListener(ctx, rootContainer, submit, dragtext);

        firstfillLayout.setOnDragListener(drag);
        secondfillLayout.setOnDragListener(drag);
        thirdfillLayout.setOnDragListener(drag);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // Only the first 18 ids are tiles, so the answer boxes are never started as drag sources.
        // The action is not checked, so every touch event that reaches a tile takes this path, not
        // just the first press.
        for (int i = 0; i < 18; i++) {
            if (view.getId() == textid[i]) {

                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6", 00f));

                ClipData data = ClipData.newPlainText("", "");
                MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
                // The touched view is passed as the drag's local state, so a receiving drag
                // listener can read it from the drag event; the clip data itself is empty.
                view.startDrag(data, shadowBuilder, view, 0);
                text[i].setTag(text[i]);

                dragtext = text[i];
                callDrag();
            }
        }

        // Returning true consumes every touch event, including events on views that match no tile
        // id.
        return true;
    }

    /**
     * Drag shadow whose touch point lies below the view's height, so the image is drawn above the
     * finger.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder
    {
        private static Drawable shadow;
        public View myView;


        public MyDragShadowBuilder(View v) {
            super(v);
            myView = v;
            // The drawable is static and shared by all builders, so each new builder replaces it
            // for every instance.
            shadow = new ColorDrawable(Color.parseColor("#1de9b6"));
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {

            int width = getView().getWidth();
            int height = getView().getHeight();

            shadow.setBounds(0, 0, width, height);

            int xOffset = SpriteHelper.locationAndDivide(myView, new int[2], size, width, height, width, 2);
            // 1.1 × height puts the touch point below the shadow: for a tile 100 px tall the
            // finger sits at y = 110, 10 px under the tile's bottom edge.
            int yOffset = (int) (height * 1.1);
            touch.set(xOffset, yOffset);
        }



    }
}
