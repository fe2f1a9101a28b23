/*
 * Starts drag-and-drop from ten text views and sets up the drop side for each drag. onTouch maps
 * the touched view's id to a slot number and stores it in dragValue[0]. It then calls dragValue(),
 * which builds a DragListener and attaches it to the first two drop containers. That listener is
 * given the same arrays this class holds, so it sees their current contents. MyDragShadowBuilder
 * supplies the image shown under the finger while dragging.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc11;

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
	 * The constructor stores these screen-owned references without copying them, and each
	 * DragListener receives them unchanged.
	 */
	public TextView[] dragText, dropTextMixed, dropTextInter;
	public LinearLayout[] dropRelative;
	public RelativeLayout[] bottomDragLay;
	public RelativeLayout bottomLay;
	public boolean[] click;
	public String[] ionicTextStored;
	public String[] covalentTextStored;
	public Context context;
	public MSView msView;
	/**
	 * These arrays are created here, not passed in, and are shared by reference with every
	 * DragListener; dragValue[0] holds 0 for text1 up to 9 for text10.
	 */
	public int[] dragValue = { 0, 0 }, indexVal = { 0, 0, 0 };

	public TouchListener(MSView msView, TextView[] dragText,
			TextView[] dropTextMixed, TextView[] dropTextInter,
			LinearLayout[] dropRelative, RelativeLayout bottomLay,
			RelativeLayout[] bottomDragLay, boolean[] click,
			String[] ionicTextStored, String[] covalentTextStored,
			Context context) {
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
	 * Each call builds a fresh DragListener and replaces any listener an earlier touch set on
	 * dropRelative[0] and dropRelative[1], so dropRelative needs at least two entries.
	 */
	public void dragValue() {
		DragListener dl = new DragListener(msView, dragText, dropTextMixed,
				dropTextInter, dropRelative, bottomLay, bottomDragLay,
				dragValue, indexVal, click, ionicTextStored,
				covalentTextStored, context);
		dropRelative[0].setOnDragListener(dl);
		dropRelative[1].setOnDragListener(dl);

	}

	/**
	 * Returns true for every event, so the touched view consumes it, and ids other than text1 to
	 * text10 start no drag. For example, touching text3 starts a drag that carries the view as
	 * local state, sets dragValue[0] to 2, and then rebuilds the drop listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.text1:
			ClipData clipData1 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow1 = new MyDragShadowBuilder(v);
			v.startDrag(clipData1, myShadow1, v, 0);
			dragValue[0] = 0;
			dragValue();
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text2:
			ClipData clipData2 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow2 = new MyDragShadowBuilder(v);
			v.startDrag(clipData2, myShadow2, v, 1);
			dragValue[0] = 1;
			dragValue();
			break;
		case R.id.text3:
			ClipData clipData3 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow3 = new MyDragShadowBuilder(v);
			v.startDrag(clipData3, myShadow3, v, 2);
			dragValue[0] = 2;
			dragValue();
			break;
		case R.id.text4:
			ClipData clipData4 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow4 = new MyDragShadowBuilder(v);
			v.startDrag(clipData4, myShadow4, v, 3);
			dragValue[0] = 3;
			dragValue();
			break;
		case R.id.text5:
			ClipData clipData5 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow5 = new MyDragShadowBuilder(v);
			v.startDrag(clipData5, myShadow5, v, 4);
			dragValue();
			dragValue[0] = 4;
			dragValue();
			break;

		case R.id.text6:
			ClipData clipData6 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow6 = new MyDragShadowBuilder(v);
			v.startDrag(clipData6, myShadow6, v, 6);
			dragValue[0] = 5;
			dragValue();
			break;
		case R.id.text7:
			ClipData clipData7 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow7 = new MyDragShadowBuilder(v);
			v.startDrag(clipData7, myShadow7, v, 7);
			dragValue[0] = 6;
			dragValue();
			break;
		case R.id.text8:
			ClipData clipData8 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow8 = new MyDragShadowBuilder(v);
			v.startDrag(clipData8, myShadow8, v, 8);
			dragValue[0] = 7;
			dragValue();
			break;
		case R.id.text9:
			ClipData clipData9 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow9 = new MyDragShadowBuilder(v);
			v.startDrag(clipData9, myShadow9, v, 9);
			dragValue[0] = 8;
			dragValue();
			break;
		case R.id.text10:
			ClipData clipData10 = ClipData.newPlainText("", "");
			MyDragShadowBuilder myShadow10 = new MyDragShadowBuilder(v);
			v.startDrag(clipData10, myShadow10, v, 10);
			dragValue[0] = 9;
			dragValue();
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * The touch point is placed below the view's height, so the image of the dragged view appears
	 * above the finger.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		// Light gray drawable sized to the dragged view.
		private static Drawable shadow;

		public View myView;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {

			// Stores the View parameter passed to myDragShadowBuilder.
			super(v);
			myView = v;
			// The drawable is static, so each new builder replaces the one shared by all
			// instances.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Sizes the shadow drawable and sends the touch point back to the
		// system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width, height;

			// Width of the original View
			width = getView().getWidth();
			// Height of the original View
			height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);
			int[] loc = new int[2];
			int xValue = 0;
			int yValue = 0;
			// SpriteHelper computes the horizontal touch offset from the view, a scratch location
			// array, the size point, the width and height, and a divisor of 2.
			xValue = SpriteHelper.locationAndDivide(myView, loc, size, width,
					height, width, 2);
			// The vertical offset is one and a half view heights: a 40-pixel-high view gives 60,
			// which is past its bottom edge.
			yValue = (int) (height * 1.5);
			touch.set(xValue, yValue);
		}
	}
}
