/*
 * Starts a drag when one of the ten labels is touched and hands the drop to a newly built
 * DragListener. Each handled touch records the label's index in dragValue, then builds a
 * DragListener for that index and registers it on both containers, replacing the previous one. The
 * indexVal array is created once here and passed to every DragListener, so slot counters survive
 * across drags. MyDragShadowBuilder sets where the drag shadow sits relative to the finger.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t02.sc15;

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

	public LinearLayout[] dropRelative;
	public TextView[] dropTextXylem;
	public TextView[] dropTextPhloem;
	public TextView[] dragText;
	/**
	 * 99 matches no label, and it is overwritten before any DragListener is built, because
	 * untouched ids return early.
	 */
	public int dragValue = 99;
	/**
	 * Next free slot per column, [0] xylem and [1] phloem; the same array goes to every
	 * DragListener, which advances it.
	 */
	public int[] indexVal = new int[] { 0, 0 };
	public RelativeLayout bottomLay;
	public MSView msView;
	public Context mContext;

	public TouchListener(MSView msView, TextView[] dragText,  TextView[] dropTextXylem, TextView[] dropTextPhloem,
			LinearLayout[] dropRelative, RelativeLayout bottomLay, Context mContext) {
		
		this.mContext = mContext;
		this.msView = msView;
		this.dropTextXylem = dropTextXylem;
		this.dropTextPhloem = dropTextPhloem;
		this.dragText = dragText;
		this.dropRelative = dropRelative;
		this.bottomLay = bottomLay;
	}

	/**
	 * Builds a scorer bound to the current dragValue; the new listener replaces any earlier one on
	 * both containers.
	 */
	public void dragValue() {
		
		DragListener dragL = new DragListener(msView, dragText, dropTextXylem, dropTextPhloem, dropRelative, dragValue, indexVal, bottomLay, mContext);
        dropRelative[0].setOnDragListener(dragL);
        dropRelative[1].setOnDragListener(dragL);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Any touch action on a label starts a drag, because the event's action is not checked.
		int viewId = v.getId();

		View.DragShadowBuilder shadowBuilder;

		switch (viewId) {

		case R.id.text1:
			ClipData data1 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data1, shadowBuilder, v, 0);
			dragValue = 0;
			break;

		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text2:
			ClipData data2 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data2, shadowBuilder, v, 1);
			dragValue = 1;
			break;

		case R.id.text3:
			ClipData data3 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data3, shadowBuilder, v, 2);
			dragValue = 2;
			break;

		case R.id.text4:
			ClipData data4 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data4, shadowBuilder, v, 3);
			dragValue = 3;
			break;

		case R.id.text5:
			ClipData data5 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data5, shadowBuilder, v, 4);
			// This call still sees the previous dragValue; the call after the switch builds a
			// listener holding 4, which replaces this one.
			dragValue();
			dragValue = 4;
			break;

		case R.id.text6:
			ClipData data6 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data6, shadowBuilder, v, 5);
			dragValue = 5;
			break;

		case R.id.text7:
			ClipData data7 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data7, shadowBuilder, v, 6);
			dragValue = 6;
			break;

		case R.id.text8:
			ClipData data8 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data8, shadowBuilder, v, 7);
			dragValue = 7;
			break;

		case R.id.text9:
			ClipData data9 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data9, shadowBuilder, v, 8);
			dragValue = 8;
			break;

		case R.id.text10:
			ClipData data10 = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data10, shadowBuilder, v, 9);
			dragValue = 9;
			break;

		default:
			// Views other than the ten labels start no drag and get no new DragListener.
			return true;

		}

		// Runs after dragValue is set, so the new listener scores the label just touched.
		dragValue();
		return true;
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		public View myView;
		/**
		 * Static, so each new builder replaces the drawable shared by all instances.
		 */
		private static Drawable shadow;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);

		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			int width;
			int h;
			
			width = getView().getWidth();
			h = getView().getHeight();
		    
		    
			shadow.setBounds(0, 0, width, h);
			int val[] = new int[2];
			
			
			int touchX = SpriteHelper.locationAndDivide(myView, val, size, width, h, width, 2);
			// The touch point sits 1.5 heights down, below the shadow's bottom edge, so the shadow
			// draws above the finger; for h = 40 it is 60.
			int touchY = (int) (h * 1.5);
			
			touch.set(touchX, touchY);
		}
	}
}
