/*
 * Starts a drag when one of thirteen label views is long-pressed and hands that label's index to a
 * new DragListener attached to the three columns. It owns the slot counters and flags that every
 * DragListener it builds shares, so progress carries from one drag to the next. A recognised long
 * press runs in this order: start the drag, record the index, build and attach the listener, then
 * clear the per-drop match flags.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc21;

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

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.cbse.g09.s02.R;

@SuppressWarnings("unused")
public class LongTouchListener implements View.OnLongClickListener {

	/**
	 * Index of the most recently long-pressed label; it holds 99 until a recognised long press
	 * sets it.
	 */
	public int dragValue = 99;
	public Context mContext;
	public MSView msView;
	/**
	 * Created once and passed by reference to every DragListener, so the per-column slot counts in
	 * the first three entries persist across drags.
	 */
	public int[] indexVal = new int[] { 0, 0, 0, 0 };
	public TextView[] dragText;
	public RelativeLayout scrollBottom;
	public LinearLayout[] dropRelative;
	public View myView = null;
	/**
	 * Entries 0 to 2 hold per-drop match results; entries 3 to 6 hold once-only marks for shared
	 * labels.
	 */
	public boolean[] flag = new boolean[] { false, false, false, false, false, false, false };
	public TextView[] dropTextAnnelida, dropTextArthropoda, dropTextMollusca;

	public LongTouchListener(MSView msView, TextView[] dragText, TextView[] dropTextAnnelida,
			TextView[] dropTextArthropoda, TextView[] dropTextMollusca, LinearLayout[] dropRelative,
			RelativeLayout scrollBottom, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.dropTextAnnelida = dropTextAnnelida;
		this.dropTextArthropoda = dropTextArthropoda;
		this.dropTextMollusca = dropTextMollusca;
		this.dragText = dragText;
		this.scrollBottom = scrollBottom;
		this.dropRelative = dropRelative;

	}

	

	/**
	 * Builds a DragListener that captures the current dragValue and replaces whichever listener
	 * the columns held before.
	 */
	public void dragValue() {
		DragListener listener = new DragListener(msView, dragText, dropTextAnnelida, dropTextArthropoda,
				dropTextMollusca, dropRelative, dragValue, indexVal, scrollBottom, flag, mContext);
		dropRelative[0].setOnDragListener(listener);
		dropRelative[1].setOnDragListener(listener);
		dropRelative[2].setOnDragListener(listener);
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {
		/**
		 * Static, so each new builder replaces the drawable shared by all instances.
		 */
		private static Drawable shadow;
		public View myView;
		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}
		@Override
		public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
			int width = getView().getWidth();
			int height = getView().getHeight();
			shadow.setBounds(0, 0, width, height);
			int[] offsetXY = new int[2];
			// The shadow size and the touch point's x come from SpriteHelper.locationAndDivide;
			// the touch point's y is twice the view height.
			width = SpriteHelper.locationAndDivide(myView, offsetXY, outShadowSize, width, height, width, 2);
			height *= 2;
			outShadowTouchPoint.set(width, height);
		}
	}

	/*
	 * Long click starts a drag of the text view and stores its index in dragValue
	 */
	@Override
	public boolean onLongClick(final View v) {

		int viewId = v.getId();

		MyDragShadowBuilder shadowBuilder;
		ClipData data;
		switch (viewId) {
		// Each case maps text1 to text13 onto the indexes 0 to 12, stores that index in dragValue
		// and also passes it as the startDrag flags argument.
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text3:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 2);
			dragValue = 2;
			break;
		case R.id.text2:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 1);
			dragValue = 1;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text1:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 0);
			dragValue = 0;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text4:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 3);
			dragValue = 3;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text5:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 4);
			dragValue = 4;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text6:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 5);
			dragValue = 5;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text7:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 6);
			dragValue = 6;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text8:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 7);
			dragValue = 7;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text9:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 8);
			dragValue = 8;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text10:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 9);
			dragValue = 9;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text11:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 10);
			dragValue = 10;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text12:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 11);
			dragValue = 11;
			break;
		case com.bradenor.dalbetro.cbse.g09.s02.R.id.text13:
			data = ClipData.newPlainText("", "");
			shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 12);
			dragValue = 12;
			break;
		
		// Other views start no drag, and the listener and flags are left untouched.
		default:
			return true;

		}
		// dragValue must already hold this label's index here, because DragListener copies it at
		// construction.
		dragValue();
		resetFlag();

		return true;
	}
	
	/**
	 * Clears only the three per-column match flags. Flags 3 to 6 are never cleared in this class,
	 * so a shared label stays blocked in a column once placed there.
	 */
	public void resetFlag() {
		for (int i = 0; i < 3; i++) {
			flag[i] = false;
		}
	}

}
