/*
 * Runs an interactive screen that contrasts two mixtures, each played out as a timed sequence of
 * image fades, slides and growths followed by a caption pair. The constructor inflates the layout,
 * binds the views and starts narration. playAudio's completion callback calls enable, which
 * attaches the click listeners. onClick then toggles which of the two buttons is available and
 * calls sand or sugar. Both sequences drive the shared text and image arrays through one
 * ViewAnimation, partly with animation start offsets and partly with Runnables posted through
 * postThreadDelayed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc06;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	/**
	 * Filled in the constructor by index, so text[i] is the view whose id is textid[i]. Entries 0
	 * and 1 are the two buttons; 2 and 3 are the caption pair.
	 */
	public TextView text[] = new TextView[4];
	/**
	 * Bound from imageid by position, and the sequences refer to views by position (3 and 4 are
	 * the two flow images, 2 the stick). Reordering imageid changes which view each step moves.
	 */
	public ImageView image[] = new ImageView[10];
	public int textid[] = {R.id.sandClick,R.id.sugarClick,R.id.homogenousText,R.id.uniformText};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int imageid[] = {
			R.id.beaker,	R.id.saltMachine,	R.id.stick,    R.id.sandFlow,
			R.id.sugarFlow,	R.id.machine,	R.id.beaker2,  R.id.beaker3,
			R.id.beaker4,      R.id.beaker5

	};

	public Animation shake ;

	public CustomView(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l02_t01_sc06, null);
		addView(rootContainer);

		// The loops run to the length of the view arrays, so each id array needs at least that
		// many entries or the lookup throws.
		for(int i=0;i<text.length;i++){

			text[i] = (TextView) findViewById(textid[i]);

		}
		for(int i=0;i<image.length;i++){

			image[i] = (ImageView) findViewById(imageid[i]);

		}

		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#e0e0e0", 0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#e0e0e0", 0));

		// Loaded once and reused by both sequences on image[2].
		shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		
		
		playAudio("cbse_g09_s02_l02_t01_sc06");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Clears and hides the views a previous run may have left showing through fillAfter, reloads
	 * the backgrounds of images 1, 6, 8 and 9, then runs the timeline. Read as one timeline from
	 * the click: image[1] slides right from 0 to 800; the flow grows in at 1800 while image[8]
	 * fades in; the flow fades at 2600; image[1] slides back at 3400; the stick appears at 4500
	 * and shakes at 5000; the captions arrive at 7000.
	 */
	private void sand(){

		image[1].clearAnimation();
		image[5].clearAnimation();
		image[7].clearAnimation();
		image[8].clearAnimation();
		image[9].clearAnimation();
		image[3].clearAnimation();

		text[2].clearAnimation();
		text[3].clearAnimation();
		text[2].setVisibility(View.INVISIBLE);
		text[3].setVisibility(View.INVISIBLE);
		
		image[1].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.INVISIBLE);
		image[7].setVisibility(View.INVISIBLE);
		image[8].setVisibility(View.INVISIBLE);
		image[9].setVisibility(View.INVISIBLE);
		image[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_22")));
		image[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_19")));
		image[9].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16")));
		image[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_16")));



		// Alpha 1 to 1 keeps the view opaque, so only the X translation from 0 to 406 scaled units
		// has any effect.
		viewAnimation.alphaTrans(image[1], 1f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 800, 0, 800, 0);

		// Y scale 0 to 1 with pivot (0,0) makes the flow grow down from its top edge; translation
		// and alpha stay neutral.
		viewAnimation.scaleTranslateObject(image[3], 0, 0, 0, 0 , 1f, 1f,0, 1f, 0, 0, 1f, 1f, 800, 1800);

		viewAnimation.alphaTrans(image[8], 0, 1f, 0, 0, 0, 0, 800, 1800, 800, 1800);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[3], 1f, 0f, 0,0,0,0,500,0,500,0);
				image[3].setVisibility(View.INVISIBLE);
			}
		}, 2600);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[1], 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 0, 800, 0, 800, 0);
			}
		}, 3400);

		viewAnimation.scaleTranslateObject(image[2], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 0, 1f, 500, 4500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[8], 1f, 0, 0, 0, 0, 0, 800,0,800,0);
				viewAnimation.alphaTrans(image[6], 0, 1f, 0, 0, 0, 0, 500,0,500,0);
				image[2].startAnimation(shake);
			}
		}, 5000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Alpha 1 to 0 with no offset reverses the fade-in scheduled at 4500, so the stick
				// disappears as image[9] fades in.
				viewAnimation.scaleTranslateObject(image[2], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 1f, 0, 500, 0);
				viewAnimation.alphaTrans(image[6], 1f, 0, 0,0,0,0,500,0,500,0);
				viewAnimation.scaleTranslateObject(image[9], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 0, 1f, 500, 0);
			}
		}, 6000);
		text[2].setText("Heterogeneous Solution");
		text[3].setText("Non-uniform composition\nSettles  at the bottom");

		// tryf of -20 scaled units moving to 0 makes each caption slide down into place while it
		// fades in.
		viewAnimation.alphaTrans(text[2], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 7000, 500, 7000);
		viewAnimation.alphaTrans(text[3], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 7000, 500, 7000);


	}


	/**
	 * Same timeline as sand, but the flow is image[4], and the four backgrounds and caption texts
	 * differ. image[6] also fades out over 800 instead of 500.
	 */
	private void sugar(){

		image[1].clearAnimation();
		image[5].clearAnimation();
		image[3].clearAnimation();
		image[4].clearAnimation();
		image[6].clearAnimation();
		image[7].clearAnimation();
		image[9].clearAnimation();

		text[2].clearAnimation();
		text[3].clearAnimation();
		text[2].setVisibility(View.INVISIBLE);
		text[3].setVisibility(View.INVISIBLE);

		image[4].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
		image[7].setVisibility(View.INVISIBLE);
		image[9].setVisibility(View.INVISIBLE);

		image[1].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.INVISIBLE);

		image[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_21")));
		image[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_17")));
		image[9].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_23")));
		image[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_20")));

		viewAnimation.alphaTrans(image[1], 1f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 800, 0, 800, 0);

		viewAnimation.scaleTranslateObject(image[4], 0, 0, 0, 0 , 1f, 1f,0, 1f, 0, 0, 1f, 1f, 800, 1800);

		viewAnimation.alphaTrans(image[8], 0, 1f, 0, 0, 0, 0, 800, 1800, 800, 1800);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				
				viewAnimation.alphaTrans(image[4], 1f, 0f, 0,0,0,0,500,0,500,0);
				image[4].setVisibility(View.INVISIBLE);
				
			}
		}, 2600);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[1], 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 0, 800, 0, 800, 0);

			}
		}, 3400);
		viewAnimation.scaleTranslateObject(image[2], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 0, 1f, 500, 4500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[8], 1f, 0, 0, 0, 0, 0, 800,0,800,0);
				viewAnimation.alphaTrans(image[6], 0, 1f, 0, 0, 0, 0, 500,0,500,0);
				image[2].startAnimation(shake);

			}
		}, 5000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleTranslateObject(image[2], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 1f, 0, 500, 0);
				viewAnimation.alphaTrans(image[6], 1f, 0, 0,0,0,0,800,0,800,0);
				viewAnimation.scaleTranslateObject(image[9], 1f, 1f, 1f, 1f , 1f, 1f,1f, 1f, 1f, 1f, 0, 1f, 500, 0);
			}
		}, 6000);

		text[2].setText("Homogeneous Solution");
		text[3].setText("Uniform composition\nDissolves easily");
		viewAnimation.alphaTrans(text[2], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 7000, 500, 7000);
		viewAnimation.alphaTrans(text[3], 0, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 500, 7000, 500, 7000);


	}


	/**
	 * Hooked to narration completion in playAudio, so the buttons respond only after the narration
	 * ends.
	 */
	public void enable()
	{
		text[1].setOnClickListener(this);
		text[0].setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {

		// Each branch greys out and disables the pressed button and re-enables the other, so the
		// same mixture cannot be restarted until the other has run. Both branches hide the two
		// flow images first, because either sequence may have left one showing.
		switch (v.getId()) {

		case R.id.sandClick:
			disposeAll();
			MediaHelper.playSfx();
			image[3].clearAnimation();
			image[4].clearAnimation();
			image[3].setVisibility(View.INVISIBLE);
			image[4].setVisibility(View.INVISIBLE);

			text[0].setEnabled(false);
			text[1].setEnabled(true);

			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#e0e0e0", 0));

			sand();
			break;

		case R.id.sugarClick:
			disposeAll();
			MediaHelper.playSfx();
			image[3].clearAnimation();
			image[4].clearAnimation();
			image[3].setVisibility(View.INVISIBLE);
			image[4].setVisibility(View.INVISIBLE);

			text[1].setEnabled(false);
			text[0].setEnabled(true);
			text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#36ade6", "#e0e0e0", 0));
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#828282", "#828282", 0));
			sugar();
			break;

		default:
			break;
		}

	}

	public void playAudio(String name) {
		MediaHelper.playMusic(name,
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						enable();						

					}
				});
	}	


}
