/*
 * Starts a drag when one of eight item images is long-pressed and records which item it was. Each
 * known view id picks its dragImage entry as dragView, starts a drag with an empty clip, a custom
 * shadow and the view as local state, and writes the item's code into index[0]. callDrag then
 * attaches a new DragListener to relative[4] and relative[5], sharing this index array, so the
 * targets check that code. An unknown id returns true without starting a drag.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc24;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class LongTouchListener implements View.OnLongClickListener {
	public RelativeLayout[] relative;
	public ImageView[] dragImage;
	public ImageView[] dropImage;
	public ImageView dragView;

	public ClickListener click;
	public RelativeLayout bottomtext;
	public Drawable yelloImage;
	public MSView msView;
	/**
	 * Slot 0 holds the current item's code, from 1 to 8; slot 1 counts accepted drops, and
	 * DragListener updates both.
	 */
	public int[] index = { 0, 0 };
	public LongTouchListener(MSView msView,
							 RelativeLayout[] relative,
							 ImageView[] dragImage,
							 ImageView[] dropImage,
							 RelativeLayout bottomtext,
							 Drawable yelloImage) {
		this.msView=msView;
		this.relative = relative;
		this.dragImage = dragImage;
		this.dropImage = dropImage;
		this.bottomtext = bottomtext;
		this.yelloImage = yelloImage;
	}

	public ViewAnimation viewAnimation = new ViewAnimation();
	public int count = 0;
	@Override
	public boolean onLongClick(final View v) {
		switch (v.getId()) {
		// Codes do not follow dragImage order: balloon is image 0 with code 3, and boiling is
		// image 3 with code 1. DragListener's accepted codes and dropImages arguments rely on this
		// mapping.
		case R.id.balloon:
			dragView = dragImage[0];
			ClipData data = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
			v.startDrag(data, shadowBuilder, v, 0);
			// The code is written before callDrag builds the listener, so the drop handler reads
			// this value.
			index[0] = 3;
			break;
		case R.id.boiling:
			dragView = dragImage[3];
			ClipData data1 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder1 = new MyDragShadowBuilder(v);
			v.startDrag(data1, shadowBuilder1, v, 0);
			index[0] = 1;
			break;

		case R.id.fruit:
			dragView = dragImage[6];
			ClipData data6 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder6 = new MyDragShadowBuilder(v);
			v.startDrag(data6, shadowBuilder6, v, 0);
			index[0] = 7;
			break;

		case R.id.icecream:
			dragView = dragImage[1];
			ClipData data2 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder2 = new MyDragShadowBuilder(v);
			v.startDrag(data2, shadowBuilder2, v, 0);
			index[0] = 2;
			break;

		case R.id.iron:
			dragView = dragImage[4];
			ClipData data4 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder4 = new MyDragShadowBuilder(v);
			v.startDrag(data4, shadowBuilder4, v, 0);
			index[0] = 4;
			break;

		case R.id.leaves:
			dragView = dragImage[5];
			ClipData data5 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder5 = new MyDragShadowBuilder(v);
			v.startDrag(data5, shadowBuilder5, v, 0);
			index[0] = 6;
			break;

		case R.id.paper:
			dragView = dragImage[2];
			ClipData data3 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder3 = new MyDragShadowBuilder(v);
			v.startDrag(data3, shadowBuilder3, v, 0);
			index[0] = 5;
			break;
		case R.id.plants:
			dragView = dragImage[7];
			ClipData data7 = ClipData.newPlainText("", "");
			DragShadowBuilder shadowBuilder7 = new MyDragShadowBuilder(v);
			v.startDrag(data7, shadowBuilder7, v, 0);
			index[0] = 8;
			break;
		default:
			// The long press is consumed even though no drag starts.
			return true;
		}
		callDrag();		
		return true;
	}
	/**
	 * Rebuilt on every long press so the listener holds this drag's dragView; index is passed as
	 * the same array, so counts carry over between drags.
	 */
	public void callDrag(){
		DragListener dragListener = new DragListener(msView, relative, dragImage, dropImage, index,
				bottomtext, yelloImage, dragView);
		relative[4].setOnDragListener(dragListener);
		relative[5].setOnDragListener(dragListener);
	}
	/**
	 * Starts at 0 and lets StyleHelper style relative[i] and return the next index until it
	 * reaches 8, so relative needs an entry for every index visited.
	 */
	public void hideText(){
		// the helper call also yields the next loop index
		for (int i = 0; i < 8; i = StyleHelper.setGradientBackgroundAndNextIndex("#41baed","#8729bb",0f,relative[i],i,1)) {
		}
	}
	/**
	 * The static shadow field is replaced on each construction, so all builders share the newest
	 * drawable.
	 */
	public static class MyDragShadowBuilder extends
			View.DragShadowBuilder {
		// The drag shadow image, defined as a drawable thing
		private static Drawable shadow;
		public View myView = null;

		// Defines the constructor for myDragShadowBuilder
		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
			
		}
		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			int width, height;
			width = getView().getWidth();
			height = getView().getHeight();
			// Sizes the shadow drawable to the dragged view
			shadow.setBounds(0, 0, width, height);

			// The helper receives the size point; its result is the touch
			// point's x, the touch point's y is the bottom edge of the shadow
			int[] temp = new int[2];
			int x = SpriteHelper.locationAndDivide(myView, temp, size, width, height, width, 2);
			touch.set(x, height * 1);
		}

	}
}
