/*
 * Starts a drag when one of twenty statement cards is long-pressed and prepares drop handling for
 * it. onLongClick maps the card's id, text1 to text20, to its index and starts the drag with a
 * custom shadow. dragValue() then builds a DragListener1 for that index and attaches it to the
 * three columns, and resetFlag clears the per-drag match flags. The indexVal and flag arrays live
 * here and are handed to every DragListener1, so slot counts and shared-statement flags persist
 * across drags.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc30;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class LongTouchListener1 implements View.OnLongClickListener {

	public View myView;
	public MSView msView;
	public Context mContext;
	public LinearLayout[] dropRelative;
	public RelativeLayout scrollBottom;
	public TextView[] dragText;
	public TextView[] dropTextEchinodermata;
	public TextView[] dropTextProtochordata;
	public TextView[] dropTextVertebrata;
	/**
	 * Index into dragText of the card last long-pressed; stays 99 until a listed card starts a
	 * drag.
	 */
	public int dragValue=99;
	/**
	 * Next free slot per column, shared by reference with each DragListener1 so the counts survive
	 * when the listener is replaced.
	 */
	public int indexVal[]={0,0,0,0};
	/**
	 * Flags 0 to 2 are per-drag match results cleared in resetFlag; flags 3 to 9 remember shared
	 * statements already placed in a column.
	 */
	public boolean flag[]={false,false,false,false,false,false,false,false,false,false};

	public LongTouchListener1(MSView msView,
			TextView[] dragText,
			TextView[] dropTextEchinodermata,
			TextView[] dropTextProtochordata,
			TextView[] dropTextVertebrata,
			LinearLayout[] dropRelative,
			RelativeLayout scrollBottom, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.dropTextEchinodermata = dropTextEchinodermata;
		this.dropTextProtochordata = dropTextProtochordata;
		this.dropTextVertebrata = dropTextVertebrata;
		this.dragText = dragText;
		this.scrollBottom = scrollBottom;
		this.dropRelative = dropRelative;
	}

	/**
	 * A new listener is needed for each drag because DragListener1 copies dragValue as an int when
	 * it is built; an older listener would still act on the previous card.
	 */
	public void dragValue() {

		DragListener1 dragListener = new DragListener1(
				msView,
				
				dragText, 
				dropTextEchinodermata,
				dropTextProtochordata,
				dropTextVertebrata,
				dropRelative,
				dragValue, indexVal, scrollBottom, flag, mContext);
		dropRelative[0].setOnDragListener(dragListener);
		dropRelative[1].setOnDragListener(dragListener);
		dropRelative[2].setOnDragListener(dragListener);
	}

	@Override
	public boolean onLongClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.text1:
			// The view is passed as local state with empty clip data; the drop side reads neither
			// and finds the card through dragValue instead.
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 0);
			dragValue = 0;
			break;
		case R.id.text2:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 1);
			dragValue = 1;

			break;
		case R.id.text3:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 2);
			dragValue = 2;

			break;
		case R.id.text4:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 3);
			dragValue = 3;
			break;
		case R.id.text5:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 4);
			dragValue = 4;
			break;
		case R.id.text6:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 5);
			dragValue = 5;

			break;
		case R.id.text7:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 6);
			dragValue = 6;


			break;
		case R.id.text8:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 7);
			dragValue = 7;


			break;
		case R.id.text9:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 8);
			dragValue = 8;


			break;
		case R.id.text10:

			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 9);
			dragValue = 9;


			break;

		case R.id.text11:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 10);
			dragValue = 10;


			break;
		case R.id.text12:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 11);
			dragValue = 11;


			break;
		case R.id.text13:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 12;


			break;
		case R.id.text14:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 13;


			break;
		case R.id.text15:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 14;


			break;
		case R.id.text16:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 15;


			break;
		case R.id.text17:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 16;


			break;
		case R.id.text18:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 17;


			break;
		case R.id.text19:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 18;


			break;
		case R.id.text20:
			view.startDrag(ClipData.newPlainText("", ""),
					new MyDragShadowBuilder(view), view, 12);
			dragValue = 19;


			break;
		// Other views start no drag and leave the current listener and flags untouched.
		default:
			return true;
		}
		// Both steps finish before the user can drop, so the new listener starts with flags 0 to 2
		// cleared.
		dragValue();
		 resetFlag();
		return true;
	}
	/**
	 * Clears only the match flags 0 to 2; flags 3 to 9 and indexVal are never reset here, so
	 * column progress lasts for the life of this object.
	 */
	public void resetFlag(){
		for(int ii=0;ii<=2;ii++){
			flag[ii] = false;
		}
	}

	/**
	 * Sets the drag shadow's metrics. The static shadow drawable is replaced by each new instance,
	 * so every instance uses the latest one.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			this.myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// Width and height are the dragged view's current size, so the drawable's bounds match
			// the card.
			int width = getView().getWidth();
			int height = getView().getHeight();
			shadow.setBounds(0, 0, width, height);
			int[] loc = new int[2];

			int w = SpriteHelper.locationAndDivide(myView, loc, size, width,
					height, width, 2);
			// The touch y is twice the card height: for a 40-pixel card it is 80 pixels below the
			// top of the shadow. The x comes from SpriteHelper.locationAndDivide.
			int h = height*2;
			touch.set(w, h);

		}
	}
}
