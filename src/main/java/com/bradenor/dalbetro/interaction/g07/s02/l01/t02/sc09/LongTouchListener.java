package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc09;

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
 * Starts a drag for either plant on long press and remembers which plant it was.
 */
public class LongTouchListener implements View.OnLongClickListener {
	public RelativeLayout rootContainer;
	public MSView msView;
	public Context context;
	public int[] clickCount;
	public int[] dragCount;
	public int dragView;

	public LongTouchListener(Context context, MSView msView, RelativeLayout rootContainer, int[] clickCount, int[] dragCount) {

		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCount = dragCount;

	}

	@Override
	public boolean onLongClick(View v) {

		int count = dragCount[0];

		switch (v.getId()) {

		case R.id.dragPotplantRed:

			ClipData dragData = ClipData.newPlainText("", "");
			MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(dragData, shadowBuilder, v, 0);
			// dragView must be set before callDrag, because DragListener copies it when
			// constructed.
			dragView = 1;
			// Both drop targets get a fresh listener on every long press, so a drop is always tied
			// to the plant dragged last.
			callDrag();

			break;

		case R.id.dragPotplant2:

			dragData = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(dragData, shadowBuilder, v, 0);
			dragView = 2;
			callDrag();
			break;

		}

		// The long press is consumed for every view, including ids not matched above.
		return true;
	}

	public void callDrag() {

		DragListener dragListner = new DragListener(context, msView, rootContainer, clickCount, dragCount, dragView);

		rootContainer.findViewById(R.id.roomLay).setOnDragListener(dragListner);
		rootContainer.findViewById(R.id.sunLay).setOnDragListener(dragListner);
	}

	public void hideText() {

	}

	/**
	 * shadow is static, so all instances share it and each new builder replaces it.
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

			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Defines a callback that sends the drag shadow dimensions and touch point back to the
		// system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width, height;

			// Sets the width of the shadow to full width of the original View
			width = getView().getWidth();

			// Sets the height of the shadow to full height of the original View
			height = getView().getHeight();

			// Sizes the drawable to the original View
			shadow.setBounds(0, 0, width, height);

			int[] views = new int[2];
			int x = SpriteHelper.locationAndDivide(myView, views, size, width, height,
					width, 2);
			// The touch y is the full view height, so the finger sits at the bottom edge of the
			// shadow.
			touch.set(x, 1 * height);
		}
	}

}
