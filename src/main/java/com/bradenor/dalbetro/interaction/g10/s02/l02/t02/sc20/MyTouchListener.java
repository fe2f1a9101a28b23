/*
 * Starts a drag when one of the first 18 option texts is touched. The text is highlighted, a
 * system drag begins with a teal shadow, and the touched view becomes dragtext. callDrag then
 * builds a fresh MyDragListener bound to that view and registers it on the three fill slots. The
 * textid and text arrays are parallel, so index i names the same view in both.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc20;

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

import app.util2.MediaHelper;

class MyTouchListener implements View.OnTouchListener
{
public Context ctx;
			public MyDragListener drag;
			/**
			 * Indices 0-17 are the draggable options that onTouch scans, and 18-20 are the slot
			 * texts; text[] holds the resolved views at the same indices.
			 */
			public int[] textid ={R.id.so3TxtA,R.id.naohTxtA,R.id.co2TxtA,
				R.id.naohTxtB,R.id.baoh2Txt,R.id.caoh2Txt,R.id.baso4Txt,
				R.id.so3TxtB,R.id.na2co3Txt,R.id.k2so4Txt,R.id.na3po4Txt,
				R.id.co2TxtB,R.id.caco3Txt,R.id.naohTxtC,R.id.na2so4Txt,
				R.id.kohTxt,R.id.so3TxtC,R.id.p4o10Txt, R.id.firstfillTxt, R.id.secondfillTxt, R.id.thirdfillTxt};
			public RelativeLayout rlayout;
			public RelativeLayout rootContainer;
		
			public TextView[] text;
			public TextView submit, dragtext;
			public RelativeLayout firstfillLayout,secondfillLayout,thirdfillLayout;

	public MyTouchListener(RelativeLayout rootCont)
	{

		rootContainer = rootCont;
		text= new TextView[textid.length];
		for(int i=0;i<text.length;i++)
		text[i]= (TextView) rootContainer.findViewById(textid[i]);
		submit=(TextView) rootContainer.findViewById(R.id.submit);
		firstfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.firstfillLayout);
		secondfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.secondfillLayout);
		thirdfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.thirdfillLayout);

	}
	public void callDrag()
		{
			// A new listener for each drag starts with dragFlag false and points at the current
			// source; registering it replaces the previous listener on each slot.
			drag = new MyDragListener(ctx, rootContainer,submit, dragtext);
			firstfillLayout.setOnDragListener(drag);
			secondfillLayout.setOnDragListener(drag);
			thirdfillLayout.setOnDragListener(drag);
		}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action,i = 0;
		action = event.getAction();

		switch (action)
		{			

		// The switch has only a default, so any touch action on an option, not just a press,
		// starts a drag.
		default:
			// only the 18 option texts can be dragged, not the fill slots
			for(i=0;i<18;i++)
			{
			if (v.getId() == textid[i])
			{	
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#1de9b6",0f));

				ClipData data = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
				v.startDrag(data, shadowBuilder, v, 0);
				text[i].setTag(text[i]);
				dragtext=text[i];
				callDrag();
			}
			}
		}
		return true;
	}

	public static class MyDragShadowBuilder extends View.DragShadowBuilder
	{
		public View myView;
		/**
		 * Static, so every builder shares one drawable and each construction replaces it.
		 */
		private static Drawable shadow;

		public MyDragShadowBuilder(View v)
		{
			super(v);
			myView=v;
			shadow = new ColorDrawable(Color.parseColor("#1de9b6"));
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch)
		{
			int width, height;

			width = getView().getWidth();
			height = getView().getHeight();
			shadow.setBounds(0, 0, width, height);
			int[] location=new int[2];
						
			// A y offset of 1.1 times the height, such as 110 for a 100-pixel view, puts the touch
			// point just below the shadow so the shadow shows above the finger.
			touch.set(SpriteHelper.locationAndDivide(myView,location,size,width,height,width,2),(int) (height*1.1));

		}
	}
}
