/*
 * Starts drags from the labels and image boxes and records what is being dragged. On touch-down it
 * begins a system drag with its own shadow builder and writes the item's index and kind into the
 * dragValue arrays. For an image box it also keeps the source box in dragView. It then builds a
 * DragListener over those same arrays and registers it on all eight boxes, so drops read the state
 * of the drag just started.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc07;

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

	/**
	 * Index 0 is the label index, 0 to 3, and index 1 is 0 for a label or 1 for an image; both
	 * start at -1. The array is handed to DragListener, so the values written here are the ones it
	 * reads.
	 */
	public int dragValue[] = { -1, -1 };
	public int[] dragValueImage = { 0, 0 };
	public TextView[] text;
	public TextView[] dropTextInter;
	public TextView[] dropTextMixed;
	public LinearLayout bottomLay;
	public RelativeLayout[] relative;
	public ImageView[] image;
	public RelativeLayout dragView;
	public Context context;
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
	 * A new DragListener is made on every touch because it copies dragView when constructed; it
	 * replaces the previous listener on boxes 0 to 7.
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
			// the system.
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		// Defines a callback that sends the drag shadow dimensions and touch
		// point back to the
		// system.
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Defines local variables
			int width, height;

			width = getView().getWidth();

			height = getView().getHeight();

			// The drag shadow is a ColorDrawable. This sets its dimensions to
			// the size of the original View.
			shadow.setBounds(0, 0, width, height);
			int[] location = new int[2];

			// The touch point's y is 1.1 times the view's height, below its bottom edge, so for a
			// view 100 pixels high y is 110; x comes from SpriteHelper.locationAndDivide.
			touch.set(SpriteHelper.locationAndDivide(myView,
					location, size, width, height, width, 2),
					(int) (height * 1.1));
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch-down returns true, even for an id with no case; other actions return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (view.getId()) {
			case R.id.dragText1:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValue[0] = 0;
				dragValue[1] = 0;
				dragValue();
				break;
			case R.id.dragText2:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValue[0] = 1;
				dragValue[1] = 0;
				dragValue();
				break;
			case R.id.dragText3:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValue[0] = 2;
				dragValue[1] = 0;
				dragValue();
				break;
			case R.id.dragText4:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValue[0] = 3;
				dragValue[1] = 0;
				dragValue();
				break;
			// image
			case R.id.imageLay1Outer:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				// Image drags leave dragValue[0] unchanged; only dragValue[1] and dragView tell
				// DragListener that an image is moving.
				dragValueImage[0] = 0;
				dragValue[1] = 1;
				dragView = relative[4];
				dragValue();
				break;
			case R.id.imageLay2Outer:

				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValueImage[0] = 1;
				dragValue[1] = 1;
				dragView = relative[5];
				dragValue();
				break;

			case R.id.imageLay3Outer:
				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValueImage[0] = 2;
				dragView = relative[6];
				dragValue[1] = 1;
				dragValue();
				break;
			case R.id.imageLay4Outer:
				view.startDrag(ClipData.newPlainText("", ""),
						new MyDragShadowBuilder(view), view, 0);
				dragValueImage[0] = 3;
				dragView = relative[7];
				dragValue[1] = 1;
				dragValue();
				break;

			default:
				break;
			}
			return true;
		}

		return false;
	}

}
