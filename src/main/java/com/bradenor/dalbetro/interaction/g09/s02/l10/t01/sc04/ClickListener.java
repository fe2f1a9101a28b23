/*
 * Reacts to taps on the near, far and graph controls by animating the distance line, the arrows
 * and the ball and brick groups, and by rewriting the caption in text[6]. The text, image and flag
 * arrays come from CustomView and are shared with it. When flag[0] is true, the next graph tap
 * slides the graph in. flag[1] records that the caption has been shown once, and flag[2] that a
 * first near or far move has happened. onClick picks start and end values for each control, and
 * moveLine runs the shared part of the move.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc04;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public TextView[] text;
	public int[] val; public ImageView[] image;
	public TextView[] clickButton;
	public String ost;
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public boolean flag[];
	public RelativeLayout graph, graphButtonLay, brickLay, ballLay;
	

	public ClickListener(MSView msView ,ImageView[] image, TextView[] text, boolean[] flag, RelativeLayout graph, RelativeLayout graphButtonLay, RelativeLayout brickLay, RelativeLayout ballLay) {
		this.msView = msView;
		this.text=text;
		this.image=image;
		this.graph=graph;
		this.flag=flag;
		this.graphButtonLay=graphButtonLay;
		this.brickLay = brickLay;
		this.ballLay = ballLay;
	}
	
	/**
	 * Here flag is the int parameter, 1 for near and 2 for far, while this.flag is the shared
	 * array. The first call fades the caption in. Later calls fade it out and, 800 ms later, show
	 * whatever ost holds at that moment, so onClick must set ost before calling. The tapped button
	 * is disabled and the other enabled, which lets onClick's later branches assume the previous
	 * move was the opposite one.
	 */
	public void moveLine(float scaleStart,float scaleStop,float transStart,float transStop, int flag, String message){
		if(!this.flag[1])
		{
			text[6].setVisibility(View.VISIBLE);
			viewAnimation.alphaTrans(text[6], 0f, 1f, 0f,0f,50f,0f, 500, 100);
			viewAnimation.alphaTrans(image[5], 0f, 1f, 300, 600);
			this.flag[1]=true;
		}
		else
		{
			viewAnimation.alphaTrans(image[5], 1f, 0f, 300, 100);
			viewAnimation.alphaTrans(text[6], 1f, 0f,0f,0f,0f,10f, 300, 100);
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					text[6].setText(ost);
					viewAnimation.alphaTrans(text[6], 0f, 1f, 0f,0f,10f,0f, 500, 100);
					viewAnimation.alphaTrans(image[5], 0f, 1f, 300, 600);
				}
			}, 800);
		}
		if(flag==2){
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#50d1e4", "#ffffff", 180));
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0d014d", "#000000", 180));
			text[1].setEnabled(true);
			text[2].setEnabled(false);
		}
		else if(flag==1){
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#50d1e4", "#ffffff", 180));
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0d014d", "#000000", 180));
			text[1].setEnabled(false);
			text[2].setEnabled(true);
		}
		viewAnimation.scaleObject(text[0], scaleStart, scaleStop, 1,1,0.5f ,0.5f , 450, 100);//scale
		// The ball arrow and ball group move by the given offsets, and the brick arrow and brick
		// group by their negatives, so both sides close in or spread apart together. For example,
		// a second far tap takes the ball side from -50 to 110 and the brick side from 50 to -110,
		// each scaled by getDpAsPerResolutionX.
		viewAnimation.transObject(image[1], transStart, transStop,"translationX");//translate arrow
		viewAnimation.transObject(ballLay, transStart, transStop,"translationX");//translate ball layout
		viewAnimation.transObject(image[0], -transStart, -transStop,"translationX");//translate arrow
		viewAnimation.transObject(brickLay, -transStart, -transStop,"translationX");//translate brick layout
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.near:
				
				msView.disposeAll();
				MediaHelper.playSfx();
				ost="With decrease in the distance, the gravitational pull between the two increases.";
				// The first move starts from the rest pose, with scale 1 and offset 0. The caption
				// is set directly here because moveLine's first call only fades it in.
				if(!flag[2])
				{
					text[6].setText("With decrease in the distance, the gravitational pull between the two increases.");
					moveLine(1.0f, 0.5f, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 1, ost);
					viewAnimation.scaleObject(image[11], 1.0f, 1.4f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[10], 0.0f, MkWidgetUtil.getDpAsPerResolutionX(10),"translationX", 500);//translate side bricks
					viewAnimation.scaleObject(image[13], 1.0f, 1.4f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[12], 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-10),"translationX", 500);//translate side bricks
					flag[2]=true;
				} 
				else 
				{
					// Later near taps start where far leaves things, at line scale 2.3 and offset
					// 110, because moveLine keeps near disabled until far is tapped.
					moveLine(2.3f, 0.5f, MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(-50), 1, ost);
					viewAnimation.scaleObject(image[11], 0.7f, 1.4f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[10], MkWidgetUtil.getDpAsPerResolutionX(-15), MkWidgetUtil.getDpAsPerResolutionX(10),"translationX", 500);//translate side bricks
					viewAnimation.scaleObject(image[13], 0.7f, 1.4f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[12], MkWidgetUtil.getDpAsPerResolutionX(15), MkWidgetUtil.getDpAsPerResolutionX(-10),"translationX", 500);//translate side bricks
				}
				text[2].setEnabled(true);
				image[3].setEnabled(true);
				
			break;
			
			case R.id.far:
				
				msView.disposeAll();
				ost="With increase in the distance, the gravitational pull decreases, due to which the objects experience less gravitational force from each-other.";
				
				// Far ends at line scale 2.3 and offset 110, with the side lines at 0.7 and the
				// side arrows at ±15. The else branch starts from near's end values of 0.5, -50,
				// 1.4 and ±10.
				if(!flag[2])
				{
					text[6].setText("With increase in the distance, the gravitational pull decreases, due to which the objects experience less gravitational force from each-other.");
					moveLine(1.0f, 2.3f , 0, MkWidgetUtil.getDpAsPerResolutionX(110), 2, ost);
					viewAnimation.scaleObject(image[11], 1.0f, 0.7f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[10], 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-15),"translationX", 500);//translate side bricks
					viewAnimation.scaleObject(image[13], 1.0f, 0.7f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[12], 0.0f, MkWidgetUtil.getDpAsPerResolutionX(15),"translationX", 500);//translate side bricks
					flag[2]=true;
				}
				else
				{
					moveLine(0.5f, 2.3f, MkWidgetUtil.getDpAsPerResolutionX(-50), MkWidgetUtil.getDpAsPerResolutionX(110), 2, ost);//translate
					viewAnimation.scaleObject(image[11], 1.4f, 0.7f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[10], MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(-15),"translationX", 500);//translate side bricks
					viewAnimation.scaleObject(image[13], 1.4f, 0.7f, 1,1,0.5f ,0.5f , 500, 0);//scale
					viewAnimation.transObject(image[12], MkWidgetUtil.getDpAsPerResolutionX(-10), MkWidgetUtil.getDpAsPerResolutionX(15),"translationX", 500);//translate side bricks
				}
				image[3].setEnabled(true);
				text[1].setEnabled(true);
			break;
			
			case R.id.graphButton:
				MediaHelper.playSfx();
				// When flag[0] is true, the graph slides in from 960 to 0 and is enabled;
				// otherwise it slides back out and is disabled. The flag flips on each tap.
				if(flag[0])
				{
					viewAnimation.alphaTrans(text[7], 0f, 1f, 0f, 0f, 0f, 0f, 500, 100);
					viewAnimation.transObject(graph,MkWidgetUtil.getDpAsPerResolutionX(960), 0,"translationX", 500);
					flag[0]=false;
					graph.setEnabled(true);					
					graph.setVisibility(View.VISIBLE);
					graphButtonLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93f1ff", "#aa201d", 0));
				}
			else
				{
					viewAnimation.alphaTrans(text[7], 1f, 0f, 0f, 0f, 0f, 0f, 500, 100);
					viewAnimation.transObject(graph,0, MkWidgetUtil.getDpAsPerResolutionX(960),"translationX", 500);
					graphButtonLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93f1ff", "#39b9ff", 0));
					flag[0]=true;
					graph.setEnabled(false);
				}
			break;
		}
	}

}
