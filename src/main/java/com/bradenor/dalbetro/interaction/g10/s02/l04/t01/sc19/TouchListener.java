/*
 * Starts a drag when one of ten text views is touched and attaches the drop handling for it.
 * onTouch maps the view's id to an index from 0 to 9, starts a platform drag that carries the view
 * itself, stores the index in dragValue[0], and then calls dragValue(). dragValue() builds a new
 * DragListener and sets it on the first two drop layouts. The arrays handed to that listener,
 * including dragValue, indexVal and click, are the same array objects held here, so a write on
 * either side is seen by both. MyDragShadowBuilder sets where the drag shadow sits relative to the
 * finger.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t01.sc19;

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

	public TextView[] dragText;
	public TextView[] dropTextMixed;
	public TextView[] dropTextInter;
	public boolean[] click;
	public MSView msView;
	public LinearLayout[] dropRelative;
	/**
	 * Element 0 holds the index of the view being dragged; each DragListener built in dragValue()
	 * gets this same array.
	 */
	public int[] dragValue = { 0, 0 };
	public int[] indexVal = { 0, 0, 0 };
	public String[] ionicTextStored;
	public String[] covalentTextStored;
	public Context context;
	public RelativeLayout bottomLay;
	public RelativeLayout[] bottomDragLay;

	public TouchListener(MSView msView, TextView[] dragText, TextView[] dropTextMixed, TextView[] dropTextInter, LinearLayout[] dropRelative, RelativeLayout bottomLay, RelativeLayout[] bottomDragLay, boolean[] click, String[] ionicTextStored, String[] covalentTextStored, Context context) {
		this.msView = msView;
		this.dropTextMixed = dropTextMixed;
		this.dropTextInter = dropTextInter;
		this.click = click;
		this.covalentTextStored = covalentTextStored;
		this.ionicTextStored = ionicTextStored;
		this.dragText = dragText;
		this.dropRelative = dropRelative;
		this.bottomDragLay = bottomDragLay;
		this.bottomLay = bottomLay;
		this.context = context;
	}

	/**
	 * Each call builds a fresh listener and replaces any earlier one on both drop layouts, so
	 * dropRelative needs at least two elements.
	 */
	public void dragValue() {
		DragListener listener=new DragListener(msView, dragText, dropTextMixed, dropTextInter, dropRelative, bottomLay, bottomDragLay, dragValue, indexVal,click,ionicTextStored,covalentTextStored,context);
		dropRelative[0].setOnDragListener(listener);

		dropRelative[1].setOnDragListener(listener);

	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		switch (view.getId()) {

			case R.id.text1:
				// The clip data is empty; the view is passed as local state so the drop side can
				// get the dragged view back from the drag event.
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 0);
				dragValue[0] = 0;
				break;

			// This id is named through the full path of the same R class imported above, so it
			// matches like the other cases.
			case com.bradenor.dalbetro.cbse.g09.s02.R.id.text2:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 1);
				dragValue[0] = 1;
				break;

			case R.id.text3:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 2);
				dragValue[0] = 2;
				break;

			case R.id.text4:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 3);
				dragValue[0] = 3;
				break;

			case R.id.text5:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 4);
				// Here a listener is built before the index is stored and again after the switch;
				// both share the array, so a drop reads 4 either way.
				dragValue();
				dragValue[0] = 4;
				break;

			case R.id.text6:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 5);
				dragValue[0] = 5;
				break;

			case R.id.text7:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 6);
				dragValue[0] = 6;
				break;

			case R.id.text8:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 7);
				dragValue[0] = 7;
				break;

			case R.id.text9:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 8);
				dragValue[0] = 8;
				break;

			case R.id.text10:
				view.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(view), view, 9);
				dragValue[0] = 9;
				break;

			// A touch on any other view is consumed without starting a drag or replacing the
			// listener.
			default:
				return true;
		}
		dragValue();
		return true;
	}


	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		public View myView;

		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			super(v);
			myView = v;

			// The drawable is static, so every new builder replaces the one that all instances
			// share.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Defines a callback that sends the drag shadow dimensions and touch point back to the system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			int width = getView().getWidth();
			int height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);

			int[] myViewPos = new int[2];
			// The touch point's y is 1.5 times the height, e.g. 60 for a 40-pixel view, which lies
			// below the shadow's bottom edge, so the shadow is drawn above the finger; x comes
			// from SpriteHelper.locationAndDivide, which also receives the size point.
			touch.set(SpriteHelper.locationAndDivide(myView, myViewPos, size, width, height, width, 2), (int)(height*1.5));
		}
	}
}
