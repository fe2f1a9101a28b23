/*
 * Starts a drag when an element label is pressed and prepares the drop targets for it. On
 * ACTION_DOWN the pressed view's id selects its position in the label array, which is stored in
 * dragValue[0]. dragValue() then builds a DragListener holding the same dragValue and flagVal
 * arrays and sets it on all four group containers. Because those arrays are shared, slot counts
 * and the Oxygen flags carry over from one drag to the next, while each drag gets a fresh
 * listener.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc03;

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

	public TextView[] text;
	public TextView[] air;
	public TextView[] water;
	public TextView[] macro;
	public TextView[] micro;
	public RelativeLayout bottomParent;
	public MSView msView;
	public LinearLayout[] linear;
	public Context context;
	// [0] index of the dragged element, [1]-[4] filled slots of air, water, macro and micro
	public int dragValue[] = { 0, 0, 0, 0, 0 };
	/**
	 * Oxygen guards that DragListener reads and sets: [0] for the air group, [1] for the water
	 * group.
	 */
	public boolean flagVal[] = { false, false };
	public TextView[] dropTextInter;
	public TextView[] dropTextMixed;

	public TouchListener(MSView msView, TextView[] text, TextView[] air,
			TextView[] water, TextView[] macro, TextView[] micro,
			LinearLayout[] linear, RelativeLayout bottomParent, Context context) {
		this.msView = msView;
		this.text = text;
		this.bottomParent = bottomParent;
		this.linear = linear;
		this.air = air;
		this.water = water;
		this.macro = macro;
		this.micro = micro;
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		/**
		 * Static, so each new builder replaces the drawable that every instance uses.
		 */
		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.GRAY);

		}

		/**
		 * Bounds the gray drawable to the dragged view's size, then sets the touch point. The x
		 * value comes from SpriteHelper.locationAndDivide.
		 */
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width;
			int height;
			width = getView().getWidth();
			height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);

			// Sets the touch point's position relative to the drag shadow
			int[] location = new int[2];
			int sulfur = SpriteHelper.locationAndDivide(myView, location, size,
					width, height, width, 2);
			// The y value is one and a half view heights. For a 40 px tall label it is 60, which
			// is 20 px below the shadow's bottom edge, so the shadow sits above the finger.
			int image = (int) (1.5 * height);
			touch.set(sulfur, image);
		}

	}

	/**
	 * The new listener holds the arrays by reference, so it reads dragValue[0] only when the drop
	 * arrives.
	 */
	public void dragValue() {

		DragListener dragListener = new DragListener(msView, text, air, water,
				macro, micro, linear, bottomParent, dragValue, flagVal, context);
		linear[0].setOnDragListener(dragListener);
		linear[1].setOnDragListener(dragListener);
		linear[2].setOnDragListener(dragListener);
		linear[3].setOnDragListener(dragListener);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a press starts a drag. Returning false for other actions leaves move and up events
		// to the view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		
			// Each case passes the view as local state along with an empty plain-text clip. The
			// stored number must equal the view's position in CustomView.textId, from 0 for
			// molybdenum to 16 for Iron, because DragListener reads text[dragValue[0]].
			switch (v.getId()) {
			case R.id.molybdenum:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);
				dragValue[0] = 0;
				

				dragValue();
				break;
			case R.id.phosphorus:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);
				dragValue[0] = 1;
				
				dragValue();

				break;
			case R.id.boron:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);
				dragValue[0] = 2;
				dragValue();
				break;

			case R.id.Oxygen:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 3;
				dragValue();
				break;
			case R.id.Hydrogen:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 4;
				dragValue();
				break;

			case R.id.Manganese:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 5;
				dragValue();
				break;
			case R.id.Magnesium:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 6;
				dragValue();
				break;
			case R.id.Sulphur:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 7;
				dragValue();
				break;
			case R.id.Oxygen2:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 8;
				dragValue();
				break;
			case R.id.Nitrogen:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 9;
				dragValue();
				break;
			case R.id.Chlorine:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 10;
				dragValue();
				break;
			case R.id.Zinc:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 11;
				dragValue();
				break;
			case R.id.Copper:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 12;
				dragValue();
				break;

			case R.id.Potassium:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 13;
				dragValue();
				break;

			case R.id.Calcium:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 14;
				dragValue();
				break;

			case R.id.Carbon:
				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 15;
				dragValue();
				break;

			case R.id.Iron:

				v.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(v), v, 0);

				dragValue[0] = 16;
				dragValue();
				break;

			}

			// A press on an id with no case, such as the well label, is still consumed but starts
			// no drag.
			return true;
		} else {
			return false;
		}
	}

}
