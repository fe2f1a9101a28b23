/*
 * Shows a temperature screen whose example panel can be toggled once narration ends. The
 * constructor slides in the header and shadow, fades the example button to 0.2 alpha and starts
 * narration. The completion listener in playAudio restores full alpha and calls clickButton to
 * attach the toggle. Each tap then alternates between dimming the main layout while sliding the
 * example layout 700 dp left, and undoing both, with check recording which state is shown.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t02.sc10;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ImageView shadow,exampleClick;
	public TextView Header,bottomText,temp,temp2;
	public RelativeLayout exampleLay,mainLay;
	/**
	 * True while the example panel is slid out and the main layout dimmed; starts false.
	 */
	public boolean check;
	
	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc14, null);
		addView(rootContainer);

		exampleClick = (ImageView)	 findViewById(R.id.example);
		exampleLay = (RelativeLayout)	 findViewById(R.id.exampleLay);
		mainLay = (RelativeLayout)	 findViewById(R.id.mainLay);
		bottomText = (TextView) findViewById(R.id.bottomText);
		temp = (TextView) findViewById(R.id.tempText);
		temp2 = (TextView) findViewById(R.id.temp2);
		
		temp.setText(Html.fromHtml("Temperature (<sup><small><small>0</small></small></sup>C)"));
		temp2.setText(Html.fromHtml("Temperature (<sup><small><small>0</small></small></sup>C)"));
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		hac.transObject(findViewById(R.id.Header));
		hac.transObject(findViewById(R.id.shadow));

		playAudio("cbse_g09_s02_l02_t01_sc14");
		// Faded while it has no listener; the narration completion restores alpha 1 and attaches
		// one.
		exampleClick.setAlpha(0.2f);
		viewAnimation.alphaTrans(bottomText, 0, 1.0f, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 500,500,500);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
		    @Override
		    public void onScreenDestroy() {
		        // release the view's resources and the media player when the screen goes away
		        disposeAll();
		        MediaHelper.releaseMainPlayer();
		    }
		});
		
		MediaHelper.triggerRedraw();

	}
	
	/**
	 * Called from the narration completion, so taps before then do nothing; a repeat call only
	 * replaces the listener.
	 */
	public void clickButton(){
		exampleClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!check){
					mainLay.setAlpha(0.2f);
					// Slides from 0 to -700 dp scaled to the screen width; the else branch runs
					// the reverse so the panel returns to 0.
					transObject(exampleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-700));
					check = true;
				}else{
					mainLay.setAlpha(1);
					transObject(exampleLay, MkWidgetUtil.getDpAsPerResolutionX(-700), 0);
					check = false;
				}
				
				
			}
		});
	}

	public void transObject(View object,float fromx, float tox){
		// Animates translationX between the two values through SpriteHelper.
		SpriteHelper.animateFloat(object, "translationX", new float[]{fromx, tox}, 400,50);
	}
	
	/**
	 * Taps on the example button reach the listener set in clickButton, not this method.
	 */
	@Override
	public void onClick(View v) {

	}

	public void playAudio(String name) {

		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				clickButton();
				exampleClick.setAlpha(1);
			}
		});

	}

}
