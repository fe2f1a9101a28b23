package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import app.helpers.EditTextUtil;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

// This file shows part of the class CustomViewT2Sc12, the view that runs the paramoecium
// selection sequence: it handles the click on the paramoecium item, hides or shows the
// item labels, and schedules the delayed fades, slides and zooms of the layout children.
// Members used here, declared in other parts of the class:
//   public View.OnClickListener PARAMOECIUMLayoutFULLClickListener
//   public void ZoomInOutAnimation(View One, int i)
//   public boolean checkdolphinTxtActiveState()
//   public boolean checkpramoeciumTxtActiveState()
//   public boolean checkseaurchinTxtActiveState()
//   public boolean checkyeastTxtActiveState()
//   public void runAnimationFade(View view, int i, int i1)
//   public void runAnimationTransLate(View view, String s, int i, int i1, int i2, int i3)
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout{
	
	
	
	public ImageView paramoecium,yeast,seaurchin,dolphin;
	public RelativeLayout PARAMOECIUMLayoutFULL;
	public TextView paramoeciomtxt,yeasttxt,seaurchintxt,dolphintxt;
	public TextView paramoeciomtxtGRAY,yeasttxtGRAY,seaurchintxtGRAY,dolphintxtGRAY,close;
	public TextView screenLOADtxt;
	public Handler lefttabparamociumHandler = new Handler();
	public Handler paramoeciumFULLHandler = new Handler();
	public Runnable lefttabparamociumThread,paramoeciumFULLThread;	
	public RelativeLayout paramoeciumLayout;
	public RelativeLayout toblurRIGHTlAYOUT;
	public MyAnimationFinal animAccess;



	public  View.OnClickListener paramoeciumClickListener = new View.OnClickListener() {

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// All four items stop taking clicks at once, so a second tap cannot start the sequence
			// again while it runs.
			paramoecium.setClickable(false);
			yeast.setClickable(false);
			dolphin.setClickable(false);
			seaurchin.setClickable(false);
			if(screenLOADtxt.getVisibility() == VISIBLE)
			{
				screenLOADtxt.setVisibility(GONE);
			}
				// the step hides each child (alpha 0) and moves to the next index
				for (int i = 0; i < paramoeciumLayout.getChildCount(); i = EditTextUtil.nextIndex(paramoeciumLayout, i, 0f, i, 1)) {
				// This runs only inside the loop, so if paramoeciumLayout has no children it is
				// not made visible here.
				paramoeciumLayout.setVisibility(View.VISIBLE);
				}
			
			toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
				PARAMOECIUMLayoutFULL.setVisibility(View.VISIBLE);
				// Alpha is set to 0 first, so the fade-in starts from nothing and the layout does
				// not flash at full opacity.
				PARAMOECIUMLayoutFULL.setAlpha(0f);
				animAccess.runAnimationFade(PARAMOECIUMLayoutFULL,0f, 1f, 100, 100);
				animAccess.ZoomInOutAnEXPAND(PARAMOECIUMLayoutFULL, 0, 5, 0);

				checkpramoeciumTxtActiveState();
				checkyeastTxtActiveState() ;
				checkseaurchinTxtActiveState();
				checkdolphinTxtActiveState();
				
				// An active label keeps its coloured text; only the image and gray label shrink.
				// Otherwise the coloured label also shrinks and is disabled, so it cannot be
				// tapped.
				if(checkpramoeciumTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
				animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
				
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(paramoecium, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
					animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);	
					paramoeciomtxt.setClickable(false);
					paramoeciomtxt.setEnabled(false);
				}
				

				if(checkyeastTxtActiveState())
				{
					checkyeastTxtActiveState();
				 	animAccess.ZoomtoSmallAnimation(yeast, 500);

				animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
				
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(yeast, 500);
					animAccess.ZoomtoSmallAnimation(yeasttxt, 500);				
					animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
					yeasttxt.setEnabled(false);
					yeasttxt.setClickable(false);
				}

				
				if(checkseaurchinTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(seaurchin, 500);
					animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);	
					// Here the gray label fades out rather than shrinking.
					animAccess.runAnimationFade(seaurchintxtGRAY, 1f, 0f, 500,100);
					seaurchintxt.setEnabled(false);
					seaurchintxt.setClickable(false);
				}

				
				
				if(checkdolphinTxtActiveState())
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
				}else
				{
					checkyeastTxtActiveState();
					animAccess.ZoomtoSmallAnimation(dolphin, 500);
					animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
					animAccess.runAnimationFade(dolphintxtGRAY, 1f, 0f, 500,100);
					dolphintxt.setClickable(false);
					dolphintxt.setEnabled(false);
				}
				
				
				// The full layout gets its click listener only after 10000 ms. The last step below
				// starts at 2500 + 6200 = 8700 ms after the tap, so the sequence is under way
				// before the layout can be tapped.
				paramoeciumFULLThread = new Runnable() {
					
					@Override
					public void run() {
						PARAMOECIUMLayoutFULL.setOnClickListener(PARAMOECIUMLayoutFULLClickListener);
					}
				};
				paramoeciumFULLHandler.postDelayed(paramoeciumFULLThread,10000);
				
					 // Child indices 0 to 8 are fixed. paramoeciumLayout must hold at least nine
					 // children in this order, since getChildAt returns null past the end.
					 lefttabparamociumThread = new Runnable() {
					
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					@Override
					public void run() {
						
						runAnimationFade(paramoeciumLayout.getChildAt(7), 100, 500);
						int defaultValue = MediaHelper.defaultValue;
						// Child 7 slides from X 500 to 230 and child 8 from 200 to 242, both
						// scaled to the screen.
						runAnimationTransLate(paramoeciumLayout.getChildAt(7), "X",MkWidgetUtil.getDpAsPerResolutionX(500),MkWidgetUtil.getDpAsPerResolutionX(230), 500,500);

						runAnimationFade(paramoeciumLayout.getChildAt(8), 100, 500);
						runAnimationTransLate(paramoeciumLayout.getChildAt(8), "X",MkWidgetUtil.getDpAsPerResolutionX(200),MkWidgetUtil.getDpAsPerResolutionX(242), 500,500);

						// Children 6 down to 0 fade in one per second, from 1000 to 6000 ms.
						// Children 2 and 1 both start at 5000, and the even-numbered ones also
						// zoom.
						runAnimationFade(paramoeciumLayout.getChildAt(6),1000, 1000);
					

						ZoomInOutAnimation(paramoeciumLayout.getChildAt(6),1000);
						runAnimationFade(paramoeciumLayout.getChildAt(5), 1000, 2000);
						runAnimationFade(paramoeciumLayout.getChildAt(4),1000,3000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(4),3000);

						runAnimationFade(paramoeciumLayout.getChildAt(3),1000,4000);
						runAnimationFade(paramoeciumLayout.getChildAt(2),1000,5000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(2),5000);

						runAnimationFade(paramoeciumLayout.getChildAt(1),1000,5000);
						runAnimationFade(paramoeciumLayout.getChildAt(0),1000,6000);
						
						ZoomInOutAnimation(paramoeciumLayout.getChildAt(0),6000);
						animAccess.runAnimationFade(close, 0f,1f, 500, 6200);
						runAnimationTransLate(close, "X",MkWidgetUtil.getDpAsPerResolutionX(580),MkWidgetUtil.getDpAsPerResolutionX(540), 1000,6200);

					}
					
				};		
			
			// The staged reveal starts 2500 ms after the tap.
			lefttabparamociumHandler.postDelayed(lefttabparamociumThread, 2500);
		}	

		
	};

}
