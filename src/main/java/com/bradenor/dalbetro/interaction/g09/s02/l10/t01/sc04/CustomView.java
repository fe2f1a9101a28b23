/*
 * Sets up a screen where two groups are moved closer together or farther apart along a line. The
 * constructor inflates the layout and fills the text and image arrays from parallel id arrays. It
 * then styles the buttons, builds a ClickListener over those same arrays and the flag array, and
 * fades groups in one after another. Listeners are attached only when the narration clip
 * completes, and a screen-destroy hook disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t01.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView  extends MSView 
 implements View.OnTouchListener{
	
	public RelativeLayout tap, distance, graphLay, graphButtonLay, brickLay, ballLay; 
	public RelativeLayout tapTextLay; 
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout header, scroll;
	/* View Declaration */
	public TextView[] text = new TextView[8];
	/**
	 * text[i] comes from textId[i], and ClickListener relies on this order; for example, text[1]
	 * is near, text[2] is far and text[6] is the caption.
	 */
	public int[] textId = { R.id.line, R.id.near, R.id.far, R.id.lineMid, R.id.nearSmall, R.id.farSmall,
			R.id.topText, R.id.graphTapText };
	
	public ImageView[] image = new ImageView[14];
	/**
	 * Same pairing for image; for example, image[3] is the graph button tap target and image[5]
	 * fades with the caption.
	 */
	public int[] imageId = { R.id.arrow1, R.id.arrow2, R.id.ball, R.id.graphButton, R.id.graph, R.id.topTextshadow, R.id.background,
			R.id.brick, R.id.graphButtonSh, R.id.graphButtonSV, R.id.arrowBrick, R.id.lineBrick, R.id.arrowBall, R.id.lineBall };
	
	/**
	 * Shared with ClickListener. flag[0] set to true means the next graph tap slides the graph in.
	 * flag[1] and flag[2] start false and stay so until the first caption and the first move.
	 */
	public boolean [] flag={true, false, false};
	public boolean first=true;
	public int playCount=0;

	public CustomView(Context context) {
		super(context);
		RelativeLayout rootContainer =  (RelativeLayout)((android.view.LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l10_t01_sc03, null);
		this.addView(rootContainer);
		
				for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
				for (int i = 0; i < image.length; i++) {
					image[i] = (ImageView) findViewById(imageId[i]);
				}
		
		tap = (RelativeLayout) findViewById(R.id.tapLay);
		distance=(RelativeLayout) findViewById(R.id.distance);
		graphLay = (RelativeLayout)findViewById(R.id.graphLay);
		graphButtonLay = (RelativeLayout)findViewById(R.id.graphButtonLay);
		brickLay = (RelativeLayout)findViewById(R.id.brickLay);
		ballLay = (RelativeLayout)findViewById(R.id.ballLay);
		tapTextLay = (RelativeLayout)findViewById(R.id.tapTextLay);
		
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#93f1ff", "#556a7b", 180));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#93f1ff", "#556a7b", 180));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0d014d", "#000000", 180));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#0d014d", "#000000", 180));
		graphButtonLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93f1ff", "#aa201d", 0));
		
		click = new ClickListener(this, image,text, flag, graphLay, graphButtonLay, brickLay, ballLay);
		
		// Kept disabled until the graph button slides it in.
		graphLay.setEnabled(false);
		
		// Staggered delays: distance at 1000 ms, the tap groups at 1500 ms, the graph button parts
		// at 2000 ms and the graph hint at 2500 ms, each fading in over 500 ms.
		viewAnimation.alphaTrans(distance, 0f, 1f, 500, 1000);
		viewAnimation.alphaTrans(tap, 0f, 1f, 500, 1500 );
		viewAnimation.alphaTrans(tapTextLay, 0f, 1f, 500, 1500 );
		viewAnimation.alphaTrans(graphButtonLay, 0f, 1f, 500, 2000);
		viewAnimation.alphaTrans(image[8], 0f, 1f, 500, 2000);
		viewAnimation.alphaTrans(image[9], 0f, 1f, 500, 2000);
		viewAnimation.alphaTrans(text[7], 0f, 1f, 500, 2500);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
	    	
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        playAudio("cbse_g09_s02_l10_sc03");
        MediaHelper.triggerRedraw();
	
	}
	public ClickListener click;
	

	
	/**
	 * Runs from the clip's completion callback, so the near, far and graph controls ignore taps
	 * until narration ends.
	 */
	public void callClick() {
		text[2].setOnClickListener(click);//far
		text[1].setOnClickListener(click);//near
		image[3].setOnClickListener(click);//graph button
		graphLay.setOnClickListener(click);
	}
	
	public  void playAudio(String audioName) {
		MediaHelper.playMusic(audioName,
			new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {

					callClick();
				}

			});

}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pressing gives the view a highlight; releasing dims it to 0.4 alpha and resets the
		// backgrounds of text[0..2]. Returning true consumes every event, so a view using this
		// listener gets no onClick from the framework.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
		break;
		
		case MotionEvent.ACTION_UP:
			v.setAlpha(0.4f);
			text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
			text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
			text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));
		break;
		}
		return true;
	}
}
