package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc08;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Starts a drag when one of the plant views is long-pressed, and re-arms both drop targets through
 * callDrag.
 */
public class LongTouchListener implements View.OnLongClickListener {
	public RelativeLayout rootContainer;
	public Context context;
	public MSView msView;
	public int[] clickCount, dragCount;

	public LongTouchListener(Context context, MSView msView,
			RelativeLayout rootContainer, int[] clickCount, int[] dragCount) {
		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCount = dragCount;
	}

	@Override
	public boolean onLongClick(View view) {
		int count=dragCount[0];
		switch (view.getId()) {
		case R.id.dragPotplant1:
			ClipData data = ClipData.newPlainText("", "");
			View.DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 0);
			callDrag();
			// falls through
		case R.id.dragPotplantRoom:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 0);
			callDrag();

			break;
		}
		
		return true;
	}
	/**
	 * Supplies the drag shadow's size and touch point. The shadow field is static, so each new
	 * builder replaces the drawable for every instance.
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
			// Creates a draggable image that will fill the Canvas provided by
			// the
			// system.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Defines a callback that sends the drag shadow dimensions and touch
		// point
		// back to the system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width;
			int height;

			// Sets the width of the shadow to the width of the original View
			width = getView().getWidth();

			// Sets the height of the shadow to the height of the original View
			height = getView().getHeight();

			// The drag shadow is a ColorDrawable. This sets its dimensions to
			// be the
			// same as the Canvas that the system will provide. As a result, the
			// drag shadow will fill the Canvas.
			shadow.setBounds(0, 0, width, height);

			int[] location = new int[2];
			int x = SpriteHelper.locationAndDivide(myView, location, size,
					width, height, width, 2);
			// y equals the view height, so the finger sits at the bottom edge of the shadow. For a
			// view 120 px tall the touch y is 120.
			int y = height * 1;
			touch.set(x, y);
		}

	}
	public void hideText(){
	}
	/**
	 * Each call builds a new DragListener, but it gets the same arrays, so the drop total carries
	 * over. The new listener replaces any earlier one on both targets.
	 */
	public void callDrag(){
		DragListener drag = new DragListener(context, msView, rootContainer,clickCount, this.dragCount);
		rootContainer.findViewById(R.id.roomLay).setOnDragListener(drag);
		rootContainer.findViewById(R.id.sunLay).setOnDragListener(drag);
	}
}
