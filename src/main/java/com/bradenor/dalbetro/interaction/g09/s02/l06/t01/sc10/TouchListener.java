/*
 * Starts a system drag when one of the twelve labels is touched and records that label's index in
 * dragValue. It then builds a fresh DragListener with that index and registers it on both columns,
 * so the next drop is judged for that label. indexVal lives here and is passed to every
 * DragListener, which keeps the slot counters across touches. MyDragShadowBuilder draws the drag
 * shadow as a light-gray block the size of the label.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc10;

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

public class TouchListener implements View.OnTouchListener {
    /**
     * Overwritten on every recognised touch with the label's position in dragText, 0 to 11.
     */
    public int dragValue = 99;
    public TextView[] dropTextXylem,dropTextPhloem, dragText;
    /**
     * Shared with each DragListener created here, which advances these counters in place as labels
     * are placed.
     */
    public int[] indexVal={0,0};
    public Context mContext;
    public MSView msView;

    public LinearLayout[] dropRelative;
    public RelativeLayout bottomLay;

    public TouchListener(MSView msView, TextView[] dragText,TextView[] dropTextXylem ,TextView[] dropTextPhloem,LinearLayout[] dropRelative, RelativeLayout bottomView, Context context){
        mContext = context;
        this.msView = msView;
        this.dropTextXylem =dropTextXylem;
        this.dropTextPhloem =dropTextPhloem;
        this.dragText = dragText;
        this.dropRelative=dropRelative;
        bottomLay=bottomView;
    }

    /**
     * Builds a DragListener from the current dragValue, so dragValue must be set before this runs;
     * the DragListener constructor already registers it, and these two calls register it again.
     */
    public void dragValue(){
        DragListener dragListener = new DragListener(msView, dragText, dropTextXylem, dropTextPhloem, dropRelative, dragValue, indexVal, bottomLay, mContext);
        dropRelative[0].setOnDragListener(dragListener);
        dropRelative[1].setOnDragListener(dragListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ClipData data;
        // Each case starts a drag with empty clip data, a gray shadow and the touched view as
        // local state, then records that label's index.
        switch (v.getId()) {
            case R.id.text1:
                data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                dragValue=0;
                break;

            case R.id.text2:
                data = ClipData.newPlainText("", "");

                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 1);
                dragValue=1;
                break;

            case R.id.text3:
                data = ClipData.newPlainText("", "");

                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 2);
                dragValue=2;
                break;

            case R.id.text4:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 3);
                dragValue=3;
                break;

            case R.id.text5:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 4);
                dragValue();
                dragValue=4;
                break;
            case R.id.text6:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 5);
                dragValue=5;
                break;
            case R.id.text7:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 6);
                dragValue=6;
                break;
            case R.id.text8:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 7);
                dragValue=7;
                break;
            case R.id.text9:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 8);
                dragValue=8;
                break;
            case R.id.text10:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 9);
                dragValue=9;
                break;
            case R.id.text11:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 10);
                dragValue=10;
                break;
            case R.id.text12:
                data = ClipData.newPlainText("", "");
                shadowBuilder = new MyDragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 11);
                dragValue=11;
                break;
            default:
                return true;
        }
        // Reached only for the twelve label ids; a touch on any other id returns above without
        // creating a DragListener.
        dragValue();
        return true;
    }


    // inner class
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {

        public View myView;
        // The drag shadow image, defined as a drawable thing
        private static Drawable shadow;

        // Defines the constructor for myDragShadowBuilder 
        public MyDragShadowBuilder(View v) {
            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);
            // Creates a draggable image that will fill the Canvas provided by the system.
            myView=v;
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint){
            int width = getView().getWidth();
            int height = getView().getHeight();

            shadow.setBounds(0, 0, width, height);
            int[] location = new int[2];
            int dragEventY = SpriteHelper.locationAndDivide( myView,  location,
                    outShadowSize,  width, height,  width,  2);
            outShadowTouchPoint.set(dragEventY, (int)(1.5*height));

        }
    }
}
