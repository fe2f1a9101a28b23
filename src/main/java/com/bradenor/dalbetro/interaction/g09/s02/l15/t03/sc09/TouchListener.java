/*
 * Starts a system drag when a label or an image frame is touched down and records what is being
 * dragged so the drop can be handled. Before each drag it writes either the label index or the
 * source frame into its fields. It then builds a new DragListener from them and installs it on all
 * eight frames, replacing the previous one. dragValue is passed by reference, so drop handling
 * reads it live, while dragView is copied when the listener is built. Only ACTION_DOWN is
 * consumed; the drag system handles the rest of the gesture.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc09;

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
	public TextView[] text;
	public LinearLayout bottomLay;
	/**
	 * Index 0 is the dragged label (0 to 3, or -1 before any label drag) and index 1 is the kind:
	 * 0 for a label, 1 for an image.
	 */
	public int[] dragValue = { -1, -1 };
	public int indexVal[] = { 0, 0 };
	public int[] dragValueImage = { 0, 0 };
	public Context context;
	public ImageView[] image;
	public RelativeLayout dragView;
	public RelativeLayout[] relative;
	public MSView msView;

	public TouchListener(MSView msView, TextView[] text,
			LinearLayout bottomLay, RelativeLayout[] relative,
			ImageView[] image, Context context) {
		this.context = context;
		this.msView = msView;
		this.text = text;
		this.image = image;
		this.bottomLay = bottomLay;
		this.relative = relative;
	}

	/**
	 * Building a new listener for every drag means each drop sees the dragView of the current
	 * drag.
	 */
	public void dragValue() {
		DragListener drag = new DragListener(msView, text, bottomLay, relative,
				dragValue, image, dragValueImage, dragView, context);
		relative[4].setOnDragListener(drag);
		relative[5].setOnDragListener(drag);
		relative[6].setOnDragListener(drag);
		relative[7].setOnDragListener(drag);
		relative[0].setOnDragListener(drag);
		relative[1].setOnDragListener(drag);
		relative[2].setOnDragListener(drag);
		relative[3].setOnDragListener(drag);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			switch (view.getId()) {
			case R.id.dragText1:
				ClipData data = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
						view);
				// The touched view itself is passed as the drag's local state; the clip data
				// carries nothing.
				view.startDrag(data, shadowBuilder, view, 0);
				dragValue[0] = 0;
				dragValue[1] = 0;
				dragValue();
				break;

			case R.id.dragText2:
				ClipData data2 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder2 = new MyDragShadowBuilder(
						view);
				view.startDrag(data2, shadowBuilder2, view, 0);
				dragValue[0] = 1;
				dragValue[1] = 0;
				dragValue();
				break;

			case R.id.dragText3:
				ClipData data3 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder3 = new MyDragShadowBuilder(
						view);
				view.startDrag(data3, shadowBuilder3, view, 0);
				dragValue[0] = 2;
				dragValue[1] = 0;
				dragValue();
				break;

			case R.id.dragText4:
				ClipData data4 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder4 = new MyDragShadowBuilder(
						view);
				view.startDrag(data4, shadowBuilder4, view, 0);
				dragValue[0] = 3;
				dragValue[1] = 0;
				dragValue();
				break;

			case R.id.imageLay1Outer:
				ClipData data5 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder5 = new MyDragShadowBuilder(
						view);
				view.startDrag(data5, shadowBuilder5, view, 0);
				dragValueImage[0] = 0;
				dragValue[1] = 1;
				// dragView must be set before dragValue() is called, because the DragListener
				// keeps the reference it receives when it is built.
				dragView = relative[4];
				dragValue();
				break;
			case R.id.imageLay2Outer:
				ClipData data6 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder6 = new MyDragShadowBuilder(
						view);
				view.startDrag(data6, shadowBuilder6, view, 0);
				dragValueImage[0] = 1;
				dragValue[1] = 1;
				dragView = relative[5];
				dragValue();
				break;
			case R.id.imageLay3Outer:
				ClipData data7 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder7 = new MyDragShadowBuilder(
						view);
				view.startDrag(data7, shadowBuilder7, view, 0);
				dragValueImage[0] = 2;
				dragView = relative[6];
				dragValue[1] = 1;
				dragValue();
				break;
			case R.id.imageLay4Outer:
				ClipData data8 = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder8 = new MyDragShadowBuilder(
						view);
				view.startDrag(data8, shadowBuilder8, view, 0);
				dragValueImage[0] = 3;
				dragView = relative[7];
				dragValue[1] = 1;
				dragValue();
				break;
			}

			// Any ACTION_DOWN is consumed, even on an id that is not listed; all other actions are
			// left unhandled.
			return true;
		} else {

			return false;
		}
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		public MyDragShadowBuilder(View view) {
			super(view);

			myView = view;
			shadow = new ColorDrawable(Color.GRAY);
		}

		/**
		 * Because this is static, each new builder replaces the drawable shared by all instances.
		 */
		private static Drawable shadow;
		public View myView;

		@Override
		public void onProvideShadowMetrics(Point shadowSize, Point shadowTouch) {

			final View view = getView();
			int height = view.getHeight();
			int width = view.getWidth();

			// The shadow bounds match the dragged view's current size.
			shadow.setBounds(0, 0, width, height);
			final int[] location = new int[2];

			int startX = SpriteHelper.locationAndDivide(myView, location,
					shadowSize, width, height, width, 2);
			// The touch point sits half a height below the shadow's bottom edge. For example, a 40
			// px view gives y = 60, so the shadow rides 20 px above the finger.
			shadowTouch.set(startX, (int)(height*1.5));

		}

	}

}
