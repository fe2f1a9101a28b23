/*
 * Builds the organelle screen. It inflates the layout and fills index-aligned view arrays from the
 * id lists, then styles the step buttons and callout lines and runs the intro animations. It then
 * starts the narration and creates the ClickListener that shares these arrays. The step buttons
 * get their listener only when the narration completes, and a screen-destroy hook disposes pending
 * work and releases the player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public ImageView[] image = new ImageView[11];
	/**
	 * Order matters: ClickListener addresses views by these positions, for example index 8 for the
	 * lysosome image.
	 */
	public int[] imageId = {R.id.cell, R.id.headerShadow, R.id.endoReticulum, R.id.endoReticulumZoom, 
			R.id.erMito, R.id.arrow, R.id.golgi, R.id.golgiZoom, R.id.lysosome, 
			R.id.mitochondria, R.id.mitochondriaZoom};
	public TextView[] text = new TextView[20];
	public int[] textId = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5,
			R.id.bottomDescription, R.id.smoothText,R.id.smoothTextDesc,R.id.roughText,				
			R.id.roughTextDesc,R.id.roughTextDesc2,R.id.ermitoText, R.id.golgiText,
			R.id.riboText,R.id.dnaText,R.id.matrixText,R.id.matrixTextBelow,
			R.id.membraneText,R.id.membraneTextBelow,R.id.headerlabel};
	
	public TextView[] textLine = new TextView[9];
	public int[] textlineId = {com.bradenor.dalbetro.cbse.g09.s02.R.id.line1,R.id.line2,com.bradenor.dalbetro.cbse.g09.s02.R.id.line3,R.id.line4,
			R.id.line5,R.id.line6,R.id.line7,R.id.line8,R.id.line9};
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	private RelativeLayout rootContainer,header,lysosomeLay;
	public ClickListener click;
	public boolean first;
	public String[] color={"#d43131","#1766c0","#558b2f","#e64a19"};

	public CustomView(final Context context) {
		super(context);

		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g09_s02_l05_t01_sc09, null);
		addView(rootContainer);

		header = (RelativeLayout) findViewById(R.id.header);
		((ImageView) findViewById(R.id.headerShadow))
				.setScaleType(ImageView.ScaleType.FIT_XY);
		
		lysosomeLay=(RelativeLayout) findViewById(R.id.lysosomeZoom);

		// Each id array has exactly as many entries as its view array (11, 20, 9). A shorter list
		// would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			if(i<5){
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#28b6f6",
	                "#78909c", 0));
			}
		}
		
		for (int j = 0; j < textLine.length; j++) {
			textLine[j] = (TextView) findViewById(textlineId[j]);
			// The cast assumes every line's background is a GradientDrawable. The fill is set and
			// the stroke is 1 pixel wide.
			GradientDrawable drawable=(GradientDrawable) textLine[j].getBackground();
			drawable.setColor(0xFFFF0000);
			drawable.setStroke(1, 0xFFFFFFFF);
		}

		LinearLayout rightLay = (LinearLayout) findViewById(R.id.rightLay);
		
		// value is read but not used
		// Intro animation: header, shadow, cell, then the right panel slides in from 300.
		viewAnimation.alphaTrans(header, 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-200),0, 500, 1000, 500, 1000);

		viewAnimation.alphaTrans(image[1], 0, 1, 0, 0, 0, 0, 100, 1500, 100, 1500);
		viewAnimation.scaleObject(image[0], 0, 1, 1.2f, 1, 1.2f, 1, 0.5f, 0.5f, 500, 500);

		viewAnimation.alphaTrans(rightLay, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 500, 1600, 500, 1600);

		playAudio("cbse_g09_s02_l05_t01_sc09");	
		
		// The completion callback reads the field click when it runs, so assigning it after
		// playAudio works as long as playback has not already finished.
		click=new ClickListener(this,lysosomeLay,text,textLine,image,context);

		// On screen teardown, pending msView work is disposed and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {            
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });	
		
		MediaHelper.triggerRedraw();
	}

	

	/**
	 * Keeps the step buttons inert during narration: listeners are set only in onCompletion.
	 */
	public void playAudio(String audio){
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
 
            	text[0].setOnClickListener(click);
            	text[1].setOnClickListener(click);
            	text[2].setOnClickListener(click);
            	text[3].setOnClickListener(click);
            	text[4].setOnClickListener(click);  
            }
        });

	}

}
