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

/**
 * setAlpha needs Honeycomb or later.
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout {

	public RelativeLayout				toblurRIGHTlAYOUT;

	public Handler						lefttabyeastHandler	= new Handler();
	public Handler						yeastFULLHandler	= new Handler();

	public Runnable					lefttabyeastThread, yeastFULLThread;
	public TextView					screenLOADtxt;

													
	public RelativeLayout				yeastLayout, YEASTLayoutFULL;

	public ImageView					yeast, seaurchin, paramoecium, dolphin;

	public TextView					yeasttxt, seaurchintxt, paramoeciomtxt, dolphintxt, close;

	public TextView					yeasttxtGRAY, seaurchintxtGRAY, paramoeciomtxtGRAY, dolphintxtGRAY;

	public MyAnimationFinal			animAccess;

	/**
	 * Opens the yeast panel, shrinks all four images and labels, and schedules the reveal and
	 * close handling.
	 */
	public OnClickListener yeastClickListener = new OnClickListener() {
		
		

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onClick(View v) {
			MediaHelper.playSfx(); 
			
					// Only the first click finds the loading text visible; later clicks skip this.
					if(screenLOADtxt.getVisibility()==View.VISIBLE){
						screenLOADtxt.setVisibility(View.GONE);
						}
			
					// the helper prepares child i and returns the next index
					for(int i=0;i<yeastLayout.getChildCount();i=EditTextUtil.nextIndex(yeastLayout,i,0f,i,1))
					{
						yeastLayout.setVisibility(View.VISIBLE);
					}
					
					toblurRIGHTlAYOUT.setVisibility(View.VISIBLE);
					// The four images stop taking clicks so no other panel can open over this one.
					yeast.setClickable(false);
					dolphin.setClickable(false);
					seaurchin.setClickable(false);
					paramoecium.setClickable(false);
					
								
					YEASTLayoutFULL.setVisibility(View.VISIBLE);
					// Alpha is zeroed before the fade so the panel doesn't show at full opacity
					// before the animation starts.
					YEASTLayoutFULL.setAlpha(0f);
					animAccess.runAnimationFade(YEASTLayoutFULL, 0f, 1f, 100, 100);
					animAccess.ZoomInOutAnEXPAND(YEASTLayoutFULL, 0, 10, 0);
					
					checkyeastTxtActiveState();
					checkseaurchinTxtActiveState();
					checkpramoeciumTxtActiveState();
					checkyeastTxtActiveState();
					// The returned state decides which label shrinks; in the other branch the gray
					// label fades out and the coloured one is disabled.
					if (checkyeastTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(yeast, 500);
						animAccess.ZoomtoSmallAnimation(yeasttxtGRAY, 500);
					} else{
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(yeast, 500);
						animAccess.ZoomtoSmallAnimation(yeasttxt, 500);
						animAccess.runAnimationFade(yeasttxtGRAY, 1f, 0f,500,100);
						yeasttxt.setEnabled(false);
						yeasttxt.setClickable(false);
						
					}
					
					if (checkdolphinTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(dolphin, 500);
						animAccess.ZoomtoSmallAnimation(dolphintxtGRAY, 500);
					} else{
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(dolphin, 500);
						animAccess.ZoomtoSmallAnimation(dolphintxt, 500);
						animAccess.runAnimationFade(dolphintxtGRAY, 1f,0f,500,100);
						dolphintxt.setClickable(false);		
						dolphintxt.setEnabled(false);
						
					}		

					if (checkseaurchinTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(seaurchin, 500);
						animAccess.ZoomtoSmallAnimation(seaurchintxtGRAY, 500);
						
					} else {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(seaurchin, 500);
						animAccess.ZoomtoSmallAnimation(seaurchintxt, 500);
						animAccess.runAnimationFade(seaurchintxtGRAY, 1f,0f,500,100);
						seaurchintxt.setEnabled(false);
						seaurchintxt.setClickable(false);
					}

					if (checkpramoeciumTxtActiveState() == true) {
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(paramoecium, 500);
						animAccess.ZoomtoSmallAnimation(paramoeciomtxtGRAY, 500);
					} else if (checkpramoeciumTxtActiveState() == false){
						checkyeastTxtActiveState();
						animAccess.ZoomtoSmallAnimation(paramoecium, 500);
						animAccess.ZoomtoSmallAnimation(paramoeciomtxt, 500);
						animAccess.runAnimationFade(paramoeciomtxtGRAY, 1f,0f,500,100);	
						paramoeciomtxt.setClickable(false);
						paramoeciomtxt.setEnabled(false);										
					}
				
				yeastFULLThread = new Runnable() {
					
					@Override
					public void run() {
						YEASTLayoutFULL.setOnClickListener(YEASTLayoutFULLClickListener);
					}
				};
			// The full panel only takes clicks after 9000 ms, so it can't be dismissed
			// mid-sequence; the close label finishes fading in at 2000 + 6200 + 500 = 8700 ms,
			// just before this.
			yeastFULLHandler.postDelayed(yeastFULLThread, 9000);

				
					lefttabyeastThread = new Runnable() {
						@Override
						public void run() {
							
							// Children 0 to 8 of yeastLayout are used by index, so the layout must
							// keep at least nine children in this order.
							runAnimationFade(yeastLayout.getChildAt(7), 100, 500);
							runAnimationTransLate(yeastLayout.getChildAt(7), "X", MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(240), 500, 500);
							
							runAnimationFade(yeastLayout.getChildAt(8), 100, 500);
							runAnimationTransLate(yeastLayout.getChildAt(8), "X", MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(290), 500 , 500);
							
							
							runAnimationFade(yeastLayout.getChildAt(6), 1000, 1000);
							ZoomInOutAnimation(yeastLayout.getChildAt(6), 1000);
							
							
							runAnimationFade(yeastLayout.getChildAt(5), 1000, 2000);
							
							runAnimationFade(yeastLayout.getChildAt(4), 1000, 3000);
							ZoomInOutAnimation(yeastLayout.getChildAt(4), 3000);
							
							runAnimationFade(yeastLayout.getChildAt(3), 1000, 4000);
							
							runAnimationFade(yeastLayout.getChildAt(2), 1000, 5000);
							ZoomInOutAnimation(yeastLayout.getChildAt(2), 5000);
							
							// Children 1 and 2 share the 5000 ms delay, so they appear together.
							runAnimationFade(yeastLayout.getChildAt(1), 1000, 5000);
							
							runAnimationFade(yeastLayout.getChildAt(0), 1000 ,6000);
							ZoomInOutAnimation(yeastLayout.getChildAt(0), 6000);
							
							
							// The close label fades in 6200 ms into the sequence, 8200 ms after
							// the click.
							animAccess.runAnimationFade(close, 0f, 1f, 500, 6200);
							runAnimationTransLate(close, "X", MkWidgetUtil.getDpAsPerResolutionX(580), MkWidgetUtil.getDpAsPerResolutionX(540), 1000, 6200);
							
						}
				  };
				  
				// The timed reveal starts 2000 ms after the click, and every delay inside it
				// counts from that point.
				lefttabyeastHandler.postDelayed(lefttabyeastThread, 2000);
				
			}
		 
		};

}
