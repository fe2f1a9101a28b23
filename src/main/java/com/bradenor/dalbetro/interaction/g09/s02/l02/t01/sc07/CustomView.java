/*
 * Plays a timed lesson animation: it inflates a layout, binds the step texts and images by id,
 * starts narration and schedules fades, slides, a grow and a shake using start offsets and
 * postThreadDelayed tasks. Clicks on the example image are enabled only when the narration
 * completes. After that, each click toggles an overlay panel, and the check flag records which way
 * the panel last went.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc07;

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

	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation =new ViewAnimation();
	/**
	 * text[i] is looked up with textid[i], so the two arrays must keep the same length and order.
	 */
	public TextView [] text =new TextView[8];
	public int []textid ={ R.id.step1,R.id.step2,R.id.step3,R.id.step4,R.id.step4,R.id.step5,
						R.id.waterText,R.id.waterTextLine};
	/**
	 * image[i] pairs with imageid[i]. The timeline below uses slots 1 to 5, and slot 6 is the
	 * clickable example, kept at 0.2 alpha until enableClick.
	 */
	public ImageView []image =new ImageView[7];
	public int []imageid={R.id.beaker, R.id.saltMachine,R.id.oilFlow, R.id.oil,
							R.id.stick, R.id.torch,R.id.example};
	public RelativeLayout mainLay, exampleLay ;
	public Animation shake;
	public boolean check;
	@SuppressWarnings("deprecation")
	public CustomView(final Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		rootContainer= (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc08,null);
		addView(rootContainer);
		for(int i=0; i<text.length; i++){
			text[i] =(TextView)findViewById(textid[i]);
		}
		for(int i=0; i<image.length; i++){
			image[i] =(ImageView)findViewById(imageid[i]);
		}
		mainLay=(RelativeLayout)findViewById(R.id.mainLay);
		exampleLay=(RelativeLayout)findViewById(R.id.exampleLay);
		image[6].setAlpha(0.2f);
		
		/*step1*/
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3f));
		/*step2*/
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3f));
		/*step3*/
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3f));
		/*step4*/
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3f));
		
		shake=AnimationUtils.loadAnimation(context, R.anim.shake);
		playAudio("cbse_g09_s02_l02_t01_sc08");
		// Timeline in ms: image[1] slides 410 scaled dp right after 800. Then image[2] grows from
		// zero height, pivoting on its top edge, from 1800 to 2600, while the water labels fade
		// out. At 2600 image[2] fades, and at 3000 image[1] slides back.
		viewAnimation.alphaTrans(image[1], 1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(410),0,0, 800, 800, 800, 800);
		viewAnimation.scaleTranslateObject(image[2], 0, 0, 0,0, 1, 1,  0, 1,0,0, 1, 1, 800, 1800);
		viewAnimation.alphaTrans(text[6], 1, 0, 0,0,0,0, 800, 1800, 800, 2400);
		viewAnimation.alphaTrans(text[7], 1, 0, 0,0,0,0, 800, 1800, 800, 2400);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[2], 1, 0, 0,0,0,0, 800, 0, 800, 0);
			}
		}, 2600);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[1], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(410), 0,0,0, 800, 0, 800, 0);
			}
		}, 3000);
		
		// image[4] fades in around 4400. At 4500 it shakes while image[3] fades in, and at 5500 it
		// fades out and image[3] gets a new bitmap background.
		viewAnimation.alphaTrans(image[4], 0, 1, 0,0,0,0, 500, 4400, 500, 4000);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				image[4].startAnimation(shake);
				viewAnimation.alphaTrans(image[3], 0, 1,0,0,0,0, 500, 0, 500, 0);
			}
		}, 4500);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[4], 1, 0,0,0,0,0, 400, 0, 400, 0);
				image[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_1_09")));
			}
		}, 5500);
		// The step labels then appear at 5000, 8000 and 11000 ms, image[5] at 15000 and the last
		// step at 17000, each over 800 ms.
		viewAnimation.alphaTrans(text[0], 0, 1,0,0,0,0, 800, 5000, 800, 5000);
		viewAnimation.alphaTrans(text[1], 0, 1,0,0,0,0, 800, 8000, 800, 8000);
		viewAnimation.alphaTrans(text[2], 0, 1,0,0,0,0, 800, 11000, 800, 11000);
		viewAnimation.alphaTrans(image[5], 0, 1,0,0,0,0, 800, 15000, 800, 15000);
		viewAnimation.alphaTrans(text[3], 0, 1, 0,0,0,0,800, 17000, 800, 17000);
		// Cleanup is tied to the screen's destruction: views are disposed and the shared main
		// player is released.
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
	 * Only the narration's completion callback calls this here, so the example image stays dim and
	 * inert until the audio ends.
	 */
	public void enableClick(){
		image[6].setOnClickListener(this);
		image[6].setAlpha(1.0f);
	}

	@Override
	public void onClick(View v) {
		// First click: dim mainLay to 0.4, slide exampleLay 640 scaled dp left and fade image[5]
		// out in 200 ms. Second click slides the panel back to 0 and resets check.
		if(!check){
			mainLay.setAlpha(0.4f);
			viewAnimation.transObject(exampleLay, 0,MkWidgetUtil.getDpAsPerResolutionX(-640));
			viewAnimation.alphaTrans(image[5], 1,0,0,0,0,0,200, 0, 200, 0);
			check=true;
		}else{
			viewAnimation.transObject(exampleLay, MkWidgetUtil.getDpAsPerResolutionX(-640), 0);
			check=false;
		}
	}
	public void playAudio(String src){
		MediaHelper.playMusic(src, new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							enableClick();
							}
					});
		}

}
