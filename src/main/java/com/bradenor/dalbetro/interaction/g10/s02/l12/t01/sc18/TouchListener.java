/*
 * Starts a system drag when one of the twelve labels is touched. It greys the label, records its
 * index, and then attaches a new DragListener that holds that index to the twelve target views.
 * The counter array is shared with every DragListener it creates, so correct drops add up over the
 * session. A custom shadow builder places the drag shadow so the finger sits below it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc18;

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

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class TouchListener implements View.OnTouchListener {
	
	/**
	 * Supplies shadow size and touch point for a drag; the default drawing of the dragged view is
	 * used.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {
		private static Drawable shadow;
		public View myView;
		public MyDragShadowBuilder(View v) {
			super(v);
			myView= v;
			shadow = new ColorDrawable(Color.parseColor("#689f38"));
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Width and height come from the view passed to the constructor, so the shadow is the
			// size of the label.
			int width, height;
			width = getView().getWidth();
			height = getView().getHeight();
			shadow.setBounds(0, 0, width, height);
			int[]a={0,0};
			int myLoc = SpriteHelper.locationAndDivide(myView,a,size,width,height,width,2);
			
			// A touch y of 1.1 times the height puts the finger below the shadow, e.g. height 100
			// gives y 110, so the shadow's bottom edge sits 10 px above the finger.
			touch.set(myLoc, (int) (height * 1.1));
		}
	}

	public MSView msView;
	public TextView[] dragText, dropText;
	public RelativeLayout bottomLay;
	/**
	 * Shared by reference with each DragListener built here; index 1 is the count of correct
	 * drops.
	 */
	public int[] indexVal = { 0, 0 };
	/**
	 * Holds 99 until a label is touched; each handled case then sets it to that label's index from
	 * 0 to 11.
	 */
	public int dragValue = 99;
	public Context mContext;

	public TouchListener(MSView msView, TextView[] dText, TextView[] dropText,
		 RelativeLayout bottomLay, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.dropText = dropText;
		this.dragText = dText;
		this.bottomLay =bottomLay;
	}

	/**
	 * A new DragListener is needed on every touch because it copies dragValue once in its
	 * constructor; a listener set up earlier would score the old label.
	 */
	public void dragValue() {
		DragListener dp = new DragListener(msView, dragText, dropText,
				dragValue, indexVal, bottomLay,mContext);
		// Only targets 12..23 take drops; boxes 0..11 just show results.
		for (int i = 12; i < 24; i++) {
			dropText[i].setOnDragListener(dp);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ClipData data;
		View.DragShadowBuilder shadowBuilder;

		// The switch is on the view's ID, not on the event's action, so each branch handles one
		// label.
		switch (view.getId()) {
		
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text1:
			// The clip carries no data; DragListener finds the label through the shared dragText
			// array and the recorded index.
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 0);
			// Grey marks the label being dragged until DragListener's drag-ended loop sets it back
			// to green.
			dragText[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 0;
			break;
		
		case R.id.text2:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 1);
			dragText[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 1;
			break;
		
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text3:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 2);
			dragText[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 2;
			break;
			
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text4:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 3);
			dragText[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 3;
			break;
			
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text5:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 4);
			dragText[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue();
			dragValue = 4;
			break;
			
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text6:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 5);
			dragText[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 5;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text7:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 6);
			dragText[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 6;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text8:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 7);
			dragText[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 7;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text9:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 8);
			dragText[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 8;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text10:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 9);
			dragText[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 9;
			break;
			
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text11:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 9);
			dragText[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 10;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text12:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 9);
			dragText[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e9e9e", "#9e9e9e", 3*2f));
			dragValue = 11;
			break;
		// Returns without starting a drag or rebinding the targets for any view outside
		// text1..text12.
		default:
			return true;
		}
		
		// Runs after dragValue is set, so the listener it builds holds the touched label's index.
		dragValue();
		
		return true;
	}
}
