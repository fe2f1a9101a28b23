/*
 * Starts a drag when one of the 19 crop tiles is touched and prepares drop handling for it. The
 * touched view's position among the tile ids is stored in index[0]. A new DragListener built from
 * the same shared arrays and lists is then attached to dragRelative[20] and dragRelative[21]. This
 * lets the drop handler see the dragged tile, the slot counters and the score. A nested shadow
 * builder sets where the finger sits relative to the drag shadow.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc10;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

public class TouchListener implements View.OnTouchListener{

	public Context context;
	public MSView msView;
	public RelativeLayout bottomLay, dragView;
	public int[] index;
	/**
	 * Ids of the 19 tiles; a tile's position in this array equals its position in dragRelative.
	 */
	public int viewId[] = new int[] { R.id.dragLay1, R.id.dragLay2, R.id.dragLay3,
			R.id.dragLay4, R.id.dragLay5, R.id.dragLay6, R.id.dragLay7,
			R.id.dragLay8, R.id.dragLay9, R.id.dragLay10, R.id.dragLay11,
			R.id.dragLay12, R.id.dragLay13, R.id.dragLay14, R.id.dragLay15,
			R.id.dragLay16, R.id.dragLay17, R.id.dragLay18, R.id.dragLay19 };
	public RelativeLayout dragRelative[];
	public RelativeLayout bottomDragLay[], rabiRelative[], kharifRelative[];
	public Drawable drawable[];
	public int scoreVal[];
	public TextView textTS[];
	public ArrayList<String> kharifStored;
	public ArrayList<String> rabiStored;

	public TouchListener(MSView msView, TextView textTS[],
			RelativeLayout dragRelative[], RelativeLayout rabiRelative[],
			RelativeLayout kharifRelative[], Drawable[] drawable,
			int[] scoreVal, int[] index, Context context,
			ArrayList<String> kharifStored, ArrayList<String> rabiStored) {
		this.context = context;
		this.index = index;
		this.msView = msView;
		this.rabiRelative = rabiRelative;
		this.kharifRelative = kharifRelative;
		this.dragRelative = dragRelative;
		this.drawable = drawable;
		this.scoreVal = scoreVal;
		this.textTS = textTS;
		this.kharifStored = kharifStored;
		this.rabiStored = rabiStored;
	}

	/**
	 * Each touch on a listed tile starts a drag with an empty ClipData and the tile as local
	 * state. Touches on views with no listed id are only consumed, since true is always returned.
	 */
	@Override
	public boolean onTouch(View containLay, MotionEvent event) {
		int a;
		for (int i = 0; i < 19; i++) {
			if (containLay.getId() == viewId[i]) {
				a = i;
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
						containLay);
				containLay.startDrag(data, shadowBuilder, containLay, 0);

				// Must be set before the drop arrives, because DragListener reads the dragged tile
				// through index[0].
				index[0] = a; // store index of dragging view

				dragView = dragRelative[a]; // reference is given to dragView
											// variable for dragging

				dragValue(); // function call which sets ondraglistener on
								// kharif and rabi layout.
			}
		}

		return true;
	}

	/**
	 * Sizes the drag shadow from the dragged view. The static shadow drawable is replaced each
	 * time a builder is created.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {

			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {

			int width = getView().getWidth();
			int height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);

			// A touch y of 1.5 times the height lies below the shadow's bottom edge, so the shadow
			// rides above the finger. A height of 80 gives 120, which is 40 pixels under it.
			touch.set(SpriteHelper.locationAndDivide(myView, new int[2],
					size, width, height, width, 2), (int) (height * 1.5));

		}
	}

	/*
	 * function for rabi and kharif drag.
	 */
	public void dragValue() {

		View.OnDragListener dragListener = new DragListener(context, msView,
				textTS, dragRelative, rabiRelative, kharifRelative, drawable,
				index, scoreVal, kharifStored, rabiStored);
		// Both drop areas share one listener, so a drop on either one updates the same index and
		// score arrays.
		dragRelative[20].setOnDragListener(dragListener);
		dragRelative[21].setOnDragListener(dragListener);

	}
	
	
}
