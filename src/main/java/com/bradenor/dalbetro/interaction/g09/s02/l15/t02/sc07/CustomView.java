/*
 * Builds the lesson screen. It inflates the layout, animates the header, fills four view arrays by
 * ID, gives the buttons their starting drawables and hands the arrays to a ClickListener.
 * Narration starts last, and only its completion attaches the listener to the three top-level
 * buttons, so nothing responds until the audio ends. The screen-destroy callback disposes the view
 * and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc07;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout[] relative = new RelativeLayout[11];
	public TextView[] text = new TextView[14];
	private RelativeLayout rootContainer;
	public LinearLayout[] linear = new LinearLayout[4];
	public ImageView[] shadow = new ImageView[3];
	public ClickListener click;

	/**
	 * Index i of each ID array becomes index i of the matching view array, and ClickListener
	 * addresses views by those fixed indices; for example text[12] is cross and relative[2] is
	 * whatLay. Reordering breaks every handler.
	 */
	public int[] relativeid = new int[]{R.id.leftLay, R.id.rightLay, R.id.whatLay, R.id.crossWhatLay, R.id.naturallyLay, R.id.artificiallyLay, R.id.crossExampleLay,
			R.id.graftingWhatLay, R.id.graftingHowLay,R.id.graftingExampleLay,R.id.graftingTypesLay };
	public int[] textid = new int[]{R.id.hybridization, R.id.what, R.id.how, R.id.types, R.id.crossWhat, R.id.crossHow, R.id.crossExample, 
			R.id.naturally, R.id.artificially,R.id.graftingWhat,R.id.graftingHow,R.id.graftingExample, R.id.cross,R.id.grafting };
	public int[] linearid = new int[]{R.id.crossGraft,R.id.crossExpand,R.id.crosshowExpand,R.id.graftingExpand};
	public int[] shadowid = new int[]{R.id.shadow1,R.id.shadow2,R.id.rightLayShadow};

	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * This field is not assigned before being passed to ClickListener, so it holds false there.
	 * The first top-level click therefore gets the 700 ms delay and the side slide.
	 */
	public boolean firstClick;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l15_t01_sc05, null);
		addView(rootContainer);
		
		HeaderAnimationClass headerAnimationClass=new HeaderAnimationClass();
	    headerAnimationClass.transObject(findViewById(R.id.heading));
	    headerAnimationClass.transObject(findViewById(R.id.headingshadow));

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
			// text[0] is skipped here and gets its own drawable below; text[12] and text[13]
			// receive a second colour pair.
			if (i > 0 && i < 12) {
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#9ccc65", 0));
			}
		}
		text[12].setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		text[13].setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#4ec4f1", "#80c783", 0));
		
		
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeid[i]);
		}
		for (int i = 0; i < shadow.length; i++) {
			shadow[i] = (ImageView) findViewById(shadowid[i]);
		}
		for (int i = 0; i < linear.length; i++) {
			linear[i] = (LinearLayout) findViewById(linearid[i]);
		}
		text[0].setBackground(
			MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 180.0f));

		// Created only after every array is filled, since the listener holds references to these
		// same arrays.
		click = new ClickListener(this,relative, linear,shadow,text, firstClick);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		playAudio("cbse_g09_s02_l15_1_03_02_33");
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String file_path){
		MediaHelper.playMusic(file_path, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);
				text[3].setOnClickListener(click);

			}
		});
	}

}
