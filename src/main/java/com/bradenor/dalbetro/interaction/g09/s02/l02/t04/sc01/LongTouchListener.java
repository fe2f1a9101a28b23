/*
 * Starts drags in the matching game and owns the state shared with the drop handler. The
 * constructor immediately builds one DragListener around the same index array and attaches it to
 * relative[0..4]. A long-press on one of the five drag sources hides the hint texts, starts a
 * system drag with a custom shadow, and records that source's item code in index[0], which
 * DragListener checks on drop.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc01;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public 	class LongTouchListener implements View.OnLongClickListener {
	public RelativeLayout[] 	relative;
	public TextView[] 			tapText;
	public ImageView[] 		dragimage;
	public Drawable[] 			drawable;
	public MSView 				msView;
	public LinearLayout 		tabLay;
	/**
	 * Created here and passed by reference, so codes written in onLongClick are what DragListener
	 * compares at drop time.
	 */
	public int[] 				index = { 0, 0 };
	public ClickListener 		click;
	public int count=0;
	public ViewAnimation 		viewAnimation=new ViewAnimation();

	public LongTouchListener(MSView msView, RelativeLayout[] relative, TextView[] tapText, ImageView[] dragimage,
			Drawable[] drawable, LinearLayout tabLay) {

		this.msView = msView;
		this.relative = relative;
		this.tapText = tapText;
		this.dragimage = dragimage;
		this.drawable = drawable;
		this.tabLay=tabLay;
		// Wiring happens in the constructor, so the five drop containers respond to drags as soon
		// as this listener exists.
		callDrag();
	}

	public void callDrag(){
		DragListener drag = new DragListener(msView,relative,tapText,dragimage,index,drawable,tabLay);
		relative[0].setOnDragListener(drag);
		relative[1].setOnDragListener(drag);
		relative[2].setOnDragListener(drag);
		relative[3].setOnDragListener(drag);
		relative[4].setOnDragListener(drag);
	}

	/**
	 * Runs at the start of every drag: restores tabLay to full opacity and hides tapText[5..9].
	 */
	public void hideText() {
		tabLay.setAlpha(1f);
		for(int i=5;i<10;i++)
			tapText[i].setVisibility(View.INVISIBLE);
		
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
		case R.id.teaDrag:
		{
			hideText();
			// The dragged view is passed as local state, with empty clip data and no flags. The
			// item code is stored right after, well before the user releases over a target.
			v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
			index[0]=2;
			break;
		}
		case R.id.pinDrag:
		{
			hideText();
			v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
			index[0]=4;
			break;
		}
		case R.id.ironDrag:
		{
			hideText();
			v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
			index[0]=3;
			break;
		}
		case R.id.attaDrag:
		{
			hideText();
			v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
			index[0]=1;
			break;
		}
		case R.id.beakerDrag:
		{
		
			hideText();
			v.startDrag(ClipData.newPlainText("", ""), new MyDragShadowBuilder(v), v, 0);
			index[0]=5;
			break;
		}
		}
		return true;
	}

	// create custom drag-shadow while dragging operation

	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		/**
		 * Static, so all builders share one drawable, and each new builder replaces it.
		 */
		private static Drawable shadow;
		public View myView;
		public MyDragShadowBuilder(View v) {
			super(v);
			myView=v;
			final int shadowColor = 0xffcccccc;
			shadow = new ColorDrawable(shadowColor);

		}

		@Override
		public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {

			final View view = getView();
			final int width = view.getWidth();
			final int height =view.getHeight();
			// Sized to the current view so the shadow matches the dragged image.
			shadow.setBounds(0, 0, width, height);
			int[] 	L = new int[2];
			int x = SpriteHelper.locationAndDivide(myView, L, outShadowSize, width, height, width, 2);
			// A y of the full height places the touch point on the shadow's bottom edge, so the
			// image is drawn above the finger. The x comes from SpriteHelper using the view's
			// width and height and 2.
			int y = 1 * height;

			outShadowTouchPoint.set(x, y);

		}

	}


}
