package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/*
 * This file holds one section of a larger view class. The section builds the
 * sea urchin panel: it handles the click on the tab, runs the fade and zoom
 * animations for each item, and schedules the timed sequence of moves.
 * Members used here but declared in other sections:
 *   public View.OnClickListener SEAURCHINLayoutFULLClickListener
 *   public void ZoomInOutAnimation(View One, int i)
 *   public boolean checkdolphinTxtActiveState()
 *   public boolean checkpramoeciumTxtActiveState()
 *   public boolean checkseaurchinTxtActiveState()
 *   public boolean checkyeastTxtActiveState()
 *   public void runAnimationFade(View view, int i, int i1)
 *   public void runAnimationTransLate(View view, String s, int i, int i1, int i2, int i3)
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout{

	public ImageView seaurchin;

	public ImageView paramoecium;

	public ImageView dolphin;
	public ImageView yeast;

	public TextView seaurchintxt;
	public TextView dolphintxt;
	public TextView yeasttxt;
	public TextView paramoeciomtxt;

	public TextView seaurchintxtGRAY;
	public TextView dolphintxtGRAY;
	public TextView yeasttxtGRAY;
	public TextView paramoeciomtxtGRAY;

	public Runnable lefttabseaurchinThread;
	public Handler lefttabseaurchinHandler = new Handler();
	public RelativeLayout seaurchinLayout;
	public Runnable seaurchinFULLThread;
	public Handler seaurchinFULLHandler = new Handler();
	public RelativeLayout SEAURCHINLayoutFULL;
	public RelativeLayout toblurRIGHTlAYOUT;
	public MyAnimationFinal animAccess;
	public TextView screenLOADtxt;
	public TextView close;

	/**
	 * Click handler for the sea urchin tab. It opens the full panel over a blurred right side and
	 * shrinks every item. It then plays the timed sequence and only later allows the panel to
	 * close.
	 */
	public View.OnClickListener seaurchinClickListener = new View.OnClickListener() {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			// The loading text is hidden only on the first tab click, because after that it is
			// already gone.
			if(screenLOADtxt.getVisibility() == View.VISIBLE)
			{
				screenLOADtxt.setVisibility(View.GONE);

			}

			// This sets the panel visible once per child. If the layout has no children, its
			// visibility is left unchanged.
			for(int i=0;i<seaurchinLayout.getChildCount();i=EditTextUtil.nextIndex(seaurchinLayout, i, 0.0f, i, 1)){
				
				seaurchinLayout.setVisibility(View.VISIBLE);
			}

			// All four item images stop taking clicks, so no second panel or sequence can start
			// while this one is shown.
			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			paramoecium.setClickable(false);

			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);

			SEAURCHINLayoutFULL.setVisibility(View.VISIBLE);
			// Alpha is zeroed before the fade, so the panel does not flash at full opacity the
			// moment it becomes visible.
			SEAURCHINLayoutFULL.setAlpha(0.0f);
			animAccess.runAnimationFade(SEAURCHINLayoutFULL, 0.0f,1.0f, 100, 100);

			animAccess.ZoomInOutAnEXPAND(SEAURCHINLayoutFULL,0,10,0);

			checkdolphinTxtActiveState();
			checkyeastTxtActiveState();
			checkseaurchinTxtActiveState();
			checkpramoeciumTxtActiveState();

			// An active item shrinks its gray label. An inactive item shrinks its coloured label,
			// fades the gray one out and disables the label. The image shrinks in both cases, and
			// the same pattern repeats for the other three items below.
			if(checkseaurchinTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(seaurchin,500);
				animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY,500);

			}
			else
			{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(seaurchin,500);
				animAccess.ZoomtoSmallAnimation(seaurchintxt,500);
				animAccess.runAnimationFade(seaurchintxtGRAY,1.0f,0.0f,500,100);

				seaurchintxt.setEnabled(false);
				seaurchintxt.setClickable(false);

			}

			if(checkyeastTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(yeast,500);
				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY,500);

			}
			else
			{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(yeast,500);
				animAccess.ZoomtoSmallAnimation(yeasttxt,500);
				animAccess.runAnimationFade(yeasttxtGRAY,1.0f,0.0f,500,100);

				yeasttxt.setEnabled(false);
				yeasttxt.setClickable(false);

			}

			if(checkdolphinTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(dolphin,500);
				animAccess.ZoomtoSmallAnimation(dolphintxtGRAY,500);

			}
			else{
				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(dolphin,500);
				animAccess.ZoomtoSmallAnimation(dolphintxt,500);
				animAccess.runAnimationFade(dolphintxtGRAY,1.0f,0.0f,500,100);

				dolphintxt.setClickable(false);
				dolphintxt.setEnabled(false);

			}

			if(checkpramoeciumTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(paramoecium,500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY,500);

			}
			else if(!checkpramoeciumTxtActiveState()){

				checkyeastTxtActiveState();
				animAccess.ZoomtoSmallAnimation(paramoecium,500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxt,500);
				animAccess.runAnimationFade(paramoeciomtxtGRAY,1.0f,0.0f,500,100);

				paramoeciomtxt.setClickable(false);
				paramoeciomtxt.setEnabled(false);

			}


			// Children 0 to 10 of seaurchinLayout must exist. getChildAt returns null for an index
			// past the child count.
			lefttabseaurchinThread = new Runnable() {

				@Override
				public void run() {

					runAnimationFade(seaurchinLayout.getChildAt(6), 100, 500);

					// Positions pass through getDpAsPerResolutionX so the slide distances scale
					// with the screen width.
					runAnimationTransLate(seaurchinLayout.getChildAt(6), "X",
							MkWidgetUtil.getDpAsPerResolutionX(500),
							MkWidgetUtil.getDpAsPerResolutionX(220),
							500, 500);

					runAnimationFade(seaurchinLayout.getChildAt(7), 100, 500);

					runAnimationTransLate(seaurchinLayout.getChildAt(7), "X",
							MkWidgetUtil.getDpAsPerResolutionX(200),
							MkWidgetUtil.getDpAsPerResolutionX(245),
							500, 500);

					runAnimationFade(seaurchinLayout.getChildAt(0), 1000, 2000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(0), 2000);

					runAnimationFade(seaurchinLayout.getChildAt(5), 1000, 2200);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(5), 2200);

					runAnimationFade(seaurchinLayout.getChildAt(8), 100, 2000);

					runAnimationTransLate(seaurchinLayout.getChildAt(8), "X",
							MkWidgetUtil.getDpAsPerResolutionX(20),
							MkWidgetUtil.getDpAsPerResolutionX(40),
							1000, 2000);

					runAnimationFade(seaurchinLayout.getChildAt(10), 100, 2000);

					runAnimationTransLate(seaurchinLayout.getChildAt(10), "X",
							MkWidgetUtil.getDpAsPerResolutionX(450),
							MkWidgetUtil.getDpAsPerResolutionX(430),
							1000, 2000);

					runAnimationFade(seaurchinLayout.getChildAt(1), 1000, 3000);

					runAnimationFade(seaurchinLayout.getChildAt(4), 1000, 3200);

					runAnimationFade(seaurchinLayout.getChildAt(2), 1000, 4000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(2), 4000);

					runAnimationFade(seaurchinLayout.getChildAt(3), 1000, 4000);

					ZoomInOutAnimation(seaurchinLayout.getChildAt(3), 4000);
					
					runAnimationFade(seaurchinLayout.getChildAt(9), 1000, 6000);

					runAnimationTransLate(seaurchinLayout.getChildAt(9), "Y",
							MkWidgetUtil.getDpAsPerResolutionX(500),
							MkWidgetUtil.getDpAsPerResolutionX(480),
							1000, 6000);

					animAccess.runAnimationFade(close, 0.0f, 1.0f, 500, 6200);

					runAnimationTransLate(close, "X", 
							MkWidgetUtil.getDpAsPerResolutionX(580),
							MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 6200);

				}


			};

			// The timed sequence begins 2000 ms after the click. Every delay inside the runnable
			// counts from that moment, not from the click.
			lefttabseaurchinHandler.postDelayed(lefttabseaurchinThread, 2000);

			
			seaurchinFULLThread = new Runnable() {

				@Override
				public void run() {
					
					SEAURCHINLayoutFULL.setOnClickListener(SEAURCHINLayoutFULLClickListener);
				}

			};

			// The close-on-click listener is attached only after 8500 ms. The last step in the
			// sequence starts at 2000 + 6200 = 8200 ms, so the panel cannot be dismissed
			// mid-sequence.
			seaurchinFULLHandler.postDelayed(seaurchinFULLThread, 8500);

		}
	};
}
