/*
 * Starts a drag when an item tile is long-pressed. It resets tile styles and descriptions, starts
 * a system drag of the tile with a gray shadow, and records the item's codes in the index array.
 * It then installs a fresh DragListener on both drop containers. That listener reads the codes on
 * drop and keeps its running count in the same array.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class LongTouchListener implements View.OnLongClickListener  {

	public TextView text[];
	public ImageView image[];
	public ClickListener click;
	public RelativeLayout relative[];
	/**
	 * [0] is the item code checked on drop (salt 1, milk 2, juice 3, water 4, tomato 5, sugar 6,
	 * marble 7, mud 8), [1] the correct-drop count and [2] the item's index in dragText.
	 */
	public int[] index = {0,0,0};
	public MSView msView;
	public TextView[] dragText;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout dragView;
	public int count = 0;
	public TextView[] showtext;
	public ImageView[] dropimage;

	public LongTouchListener(MSView msView, 
			RelativeLayout relative [],TextView[] dragText,ImageView[] dropimage,TextView[] showtext) {
		this.msView = msView;
		this.relative = relative;
		this.dragText = dragText;
		this.dropimage = dropimage;
		this.showtext = showtext;
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.saltClick:
			dragView = relative[0];
			hideText();
			// The ClipData carries only empty text; the tile itself is passed as the drag's local
			// state.
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 1;
			index[2] = 0;
			break;
			
		case R.id.waterClick:
			dragView = relative[1];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 4;
			index[2] = 4;
			break;
			
		case R.id.mudClick:
			dragView = relative[2];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 8;
			index[2] = 6;
			break;
	
		case R.id.juiceClick:
			dragView = relative[3];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 3;
			index[2] = 3;
			break;
			
		case R.id.marbleClick:
			dragView = relative[4];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 7;
			index[2] = 7;
			break;
					
		case R.id.milkClick:
			dragView = relative[5];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 2;
			index[2] = 2;
			break;
			
		case R.id.sugarClick:
			dragView = relative[6];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 6;
			index[2] = 5;
			break;
	
		case R.id.tomatoClick:
			dragView = relative[7];
			hideText();
			v.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(v),
					v, 0);
			index[0] = 5;
			index[2] = 1;
			break;

		default:
			// Presses on any other view are consumed without starting a drag or changing the
			// codes.
			return true;
		}
		callDrag();
		return true;
	}
	
	/**
	 * A new DragListener is built on every long press with the current dragView. The index array
	 * is handed over by reference, so the count survives across presses.
	 */
	public void callDrag() {
			/** Setting drag listeners for drag option at drop containers **/
			DragListener dragListener = new DragListener(
					msView,relative,dragText,dropimage,showtext,index,dragView);
			relative[8].setOnDragListener(dragListener);
			relative[9].setOnDragListener(dragListener);
	}

	public void hideText() {
		for (int j = 0; j < 8; j++) {
			relative[j].setBackground(MediaHelper.createColoredRoundButtonDrawable("#41baed", "#8729bb",
					0));

			showtext[j].setVisibility(View.INVISIBLE);

		}
	}

	/** My Drag Views To Show Drag Shadow **/
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		public View myView;

		/**
		 * This field is static, so every builder shares one drawable, which is replaced each time
		 * a builder is constructed.
		 */
		private static Drawable shadow;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// get the width/height of the view
			int width = getView().getWidth();
			int height = getView().getHeight();

			// set the shadow to this measurement
			shadow.setBounds(0, 0, width, height);
			int [] cords = new int[2];
			// size is handed to SpriteHelper.locationAndDivide together with the view's width and
			// height, and its result becomes the x of the touch point.
			int SHADOW_TP = SpriteHelper.locationAndDivide(myView,
					cords, size,width, height, width, 2);

			// A touch y equal to the height puts the finger at the bottom edge of the shadow, so
			// the shadow appears above it.
			touch.set(SHADOW_TP, height * 1);
		}
	}
}
