package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import app.helpers.EditTextUtil;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * setAlpha in the click handler needs API 11, which the handler also marks with TargetApi.
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout{

	/**
	 * Kept as fields so a pending post can still be cancelled with removeCallbacks before the view
	 * goes away.
	 */
	public Handler lefttabdolphinHandler = new Handler();
	public Runnable lefttabdolphinThread;
	
	public Handler dolphinFULLHandler = new Handler();
	public Runnable dolphinFULLThread;
	
	public RelativeLayout toblurRIGHTlAYOUT,DOLPHINLayoutFULL,dolphinLayout,yeastLayout,paramoeciumLayout,seaurchinLayout;
	public TextView dolphintxt,paramoeciomtxt,seaurchintxt,yeasttxt,dolphintxtGRAY,paramoeciomtxtGRAY, seaurchintxtGRAY, yeasttxtGRAY, close;
	public TextView screenLOADtxt;
	
	public ImageView dolphin,paramoecium, seaurchin, yeast;	
	
	public MyAnimationFinal animAccess;


	/**
	 * Opens the full-screen dolphin panel and plays its labelled sequence once per tap.
	 */
	public View.OnClickListener dolphinClickListener=new View.OnClickListener() {

		@Override
			@TargetApi(11)
			public void onClick(View v) {
				MediaHelper.playSfx();
				DOLPHINLayoutFULL.setVisibility(View.VISIBLE);
				// Alpha starts at 0 so the fade to 1 below is visible instead of popping in.
				DOLPHINLayoutFULL.setAlpha(0);
				// The four organism images stop taking clicks so a second panel cannot open over
				// this one.
				dolphin.setClickable(false);
				yeast.setClickable(false);
				seaurchin.setClickable(false);
				paramoecium.setClickable(false);
				
				animAccess.runAnimationFade(DOLPHINLayoutFULL, 0, 1, 100, 100);
				animAccess.ZoomInOutAnEXPAND(DOLPHINLayoutFULL, 0, 10, 0);			
				toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
				
				checkyeastTxtActiveState();
				checkseaurchinTxtActiveState();
				checkpramoeciumTxtActiveState();
				checkdolphinTxtActiveState();
				
				// An active label shrinks its gray copy; otherwise the coloured label shrinks, the
				// gray one fades out and the label stops taking input.
				if (checkdolphinTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
					animAccess.runAnimationFade(dolphintxtGRAY, 1, 0, 500, 100);
					dolphintxt.setClickable(false);
					dolphintxt.setEnabled(false);					
				}
				
				if (checkyeastTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
					animAccess.runAnimationFade(yeasttxtGRAY, 1, 0, 500, 100);
					yeasttxt.setEnabled(false);
					yeasttxt.setClickable(false);
				}
				
				if (checkseaurchinTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);						
				} else {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
					animAccess.runAnimationFade(seaurchintxtGRAY, 1, 0, 500, 100);
					seaurchintxt.setEnabled(false);
					seaurchintxt.setClickable(false);					
				}
				
				if (checkpramoeciumTxtActiveState()==true) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);						
				} else if (checkpramoeciumTxtActiveState()==false) {
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
					animAccess.runAnimationFade(paramoeciomtxtGRAY, 1, 0, 500, 100);
					paramoeciomtxt.setClickable(false);
					paramoeciomtxt.setEnabled(false);
				}
				
			// The panel cannot be closed by a tap until dolphinFULLThread puts the listener back,
			// so the sequence is not cut short.
			DOLPHINLayoutFULL.setOnClickListener(null);
			
			// The loading hint is only needed before the first panel opens.
			if (screenLOADtxt.getVisibility()==View.VISIBLE) {
				screenLOADtxt.setVisibility(View.GONE);
			}		

			// Stale animations on the dolphin children are cleared so a replay starts from their
			// resting state.
			for (int j = 0; j < dolphinLayout.getChildCount(); j = EditTextUtil.nextIndex(dolphinLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				dolphinLayout.setVisibility(View.VISIBLE);
			}	
			
			for (int j = 0; j < yeastLayout.getChildCount(); j = EditTextUtil.nextIndex(yeastLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
			}
			for (int j = 0; j < paramoeciumLayout.getChildCount(); j = EditTextUtil.nextIndex(paramoeciumLayout, j, 0.0F, j, 1)) {
				yeastLayout.setVisibility(View.VISIBLE);
			}
			for (int j = 0; j < seaurchinLayout.getChildCount(); j = EditTextUtil.nextIndex(seaurchinLayout, j, 0.0F, j, 1)) {
				dolphinLayout.getChildAt(j).clearAnimation();
				yeastLayout.setVisibility(View.VISIBLE);
			}
			
			// The steps are keyed by child index, 0 to 17, so dolphinLayout must keep at least 18
			// children in this order. Mirrored pairs such as 0 and 9, 1 and 8, or 2 and 7 start
			// together, one pair per second, from 1000 to 9000 ms.
			lefttabdolphinThread = new Runnable() {
				
				@Override
				public void run() {
					runAnimationFade(dolphinLayout.getChildAt(10), 100, 500);
					int sessionCount = MediaHelper.sessionCount;
					runAnimationTransLate(dolphinLayout.getChildAt(10), "X", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(225), 500, 500);
					runAnimationFade(dolphinLayout.getChildAt(11), 100, 500);
					runAnimationTransLate(dolphinLayout.getChildAt(11), "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(265), 500, 500);
					
					runAnimationFade(dolphinLayout.getChildAt(0), 1000, 1000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(0), 1000);
					
					runAnimationFade(dolphinLayout.getChildAt(9), 1000, 1000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(9), 1000);
							
					runAnimationFade(dolphinLayout.getChildAt(12), 1000, 2000);
					runAnimationTransLate(dolphinLayout.getChildAt(12), "X", MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 2000);
					runAnimationFade(dolphinLayout.getChildAt(17), 1000, 2000);
					runAnimationTransLate(dolphinLayout.getChildAt(17), "X", MkWidgetUtil.getDpAsPerResolutionX(490), MkWidgetUtil.getDpAsPerResolutionX(470), 500, 2000);
					
					runAnimationFade(dolphinLayout.getChildAt(1), 1000, 3000);
					runAnimationFade(dolphinLayout.getChildAt(8), 1000, 3000);
					
							
					runAnimationFade(dolphinLayout.getChildAt(2), 1000, 4000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(2), 4000);
					
					runAnimationFade(dolphinLayout.getChildAt(7), 1000, 4000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(7), 4000);			
							
							
					runAnimationFade(dolphinLayout.getChildAt(13), 1000, 5000);
					runAnimationTransLate(dolphinLayout.getChildAt(13), "X", MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 5000);
					runAnimationFade(dolphinLayout.getChildAt(16), 1000, 5000);
					runAnimationTransLate(dolphinLayout.getChildAt(16), "X", MkWidgetUtil.getDpAsPerResolutionX(470), MkWidgetUtil.getDpAsPerResolutionX(450), 500, 5000);
							
							
					runAnimationFade(dolphinLayout.getChildAt(3), 1000, 6000);
					runAnimationFade(dolphinLayout.getChildAt(6), 1000, 6000);
						
					runAnimationFade(dolphinLayout.getChildAt(4), 1000, 7000);
					ZoomInOutAnimation(dolphinLayout.getChildAt(4), 7000);
							
					runAnimationFade(dolphinLayout.getChildAt(14), 1000, 8000);
					runAnimationTransLate(dolphinLayout.getChildAt(14), "Y", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(480), 500, 8000);
					runAnimationFade(dolphinLayout.getChildAt(5), 1000, 9000);
					runAnimationTransLate(dolphinLayout.getChildAt(5), "Y", MkWidgetUtil.getDpAsPerResolutionX(320), MkWidgetUtil.getDpAsPerResolutionX(330), 500, 9000);
					runAnimationFade(dolphinLayout.getChildAt(15), 1000, 9000);
					runAnimationTransLate(dolphinLayout.getChildAt(15), "Y", MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(335), 500, 9000);		

					
					// The close control comes last, at 9500 ms, after the final group starts at
					// 9000 ms.
					animAccess.runAnimationFade(close, 0, 1, 500, 9500);
					runAnimationTransLate(close, "X", MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 9500);
					
				
				}
			};
			// The sequence waits 2000 ms so the panel's own fade and expand can finish first.
			lefttabdolphinHandler.postDelayed(lefttabdolphinThread, 2000);
			
			
			// The full-screen layout becomes closable only after the sequence has played.
			dolphinFULLThread=new Runnable() {

				@Override
				public void run() {

					DOLPHINLayoutFULL.setOnClickListener(DOLPHINLayoutFULLClickListener);
				}
			};
		// 2000 ms of start delay plus the 9500 ms close offset is 11500 ms; 13500 leaves time for
		// the close slide-in to end before taps are taken again.
		dolphinFULLHandler.postDelayed(dolphinFULLThread, 13500);
			}
		};	
}
