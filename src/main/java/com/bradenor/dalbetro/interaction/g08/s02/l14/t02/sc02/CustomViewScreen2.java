/*
 * Plays a timed, narrated animation over an inflated layout. The constructor inflates the layout,
 * looks up its views, schedules every animation at once, starts the first narration clip and
 * registers a teardown hook. Each animation waits on its own start offset or postDelayed delay
 * counted from construction, so the layout appears step by step. The narration clips chain through
 * completion callbacks that advance the shared index i. The timing of each visual step does not
 * depend on the audio.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc02;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomViewScreen2 extends MSView{
	private RelativeLayout rootContainer;
	public TextView OST;
	private LayoutInflater mInflater;
	public ImageView currentFlowImg,ionsImg,arrowTopRight,arrowTopleft,arrowMiddleRight,arrowBottomRight,equipmentImg,layerImg;
	private RelativeLayout cathodeTxtLay,anodeTxtLay,electrolyteTxtLay,copperLayerTxtLay;
	/**
	 * Narration clips played in array order; the index i picks the current one.
	 */
	public String[] audio={"cbse_g08_s02_l14_t02_sc02_vo1","cbse_g08_s02_l14_t02_sc02_vo2","cbse_g08_s02_l14_t02_sc02_vo3"
			};
	
	/**
	 * Frame names for the current-flow loop. frameAnim loads each through MediaHelper.loadImage.
	 */
	public String[] arrowArray={"t2_02_06","t2_02_07","t2_02_08","t2_02_09"}; 
	public String[] ionsArray={"t2_02_10","t2_02_11","t2_02_12","t2_02_13","t2_02_14","t2_02_15","t2_02_16"};
	/**
	 * Current narration index, advanced only by playAudio's completion listener. The loop in
	 * frameAnim declares its own i and does not touch it.
	 */
	public int i=0;
	public CustomViewScreen2(Context context) {
		super(context);
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l14_t02_sc02, null);
		addView(rootContainer);
		// Must run before declareAnimation, because the animations target the view fields that
		// this call fills.
		getComponentIds();
		declareAnimation();
		MediaHelper.triggerRedraw();
		playAudio(audio[i]);
		// On teardown it disposes the view, clears this view's animation and releases the main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	

	/**
	 * All times are in milliseconds from construction. Each arrow scales in, and its label fades
	 * in 500 ms later, for example the top-right arrow at 6000 and the cathode label at 6500. The
	 * current-flow frames start at 18000 and loop every 100 ms per frame. The ion frames start at
	 * 20000, show each frame for 1000 ms and play once.
	 */
	private void declareAnimation() {
		fade(equipmentImg, 0, 1, 300, 1000);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				frameAnim(currentFlowImg, arrowArray, 100, false);
			}
		}, 18000);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				frameAnim(ionsImg, ionsArray, 1000, true);
			}
		}, 20000);
		// X grows from 0 to 1 while Y stays at 1, pivoting at the view's own left edge (0,0), so
		// the arrow extends rightward. The one at 90 pivots at (1,1) and extends leftward.
		scaleFade(arrowTopRight, 0, 1, 1, 1, 0, 0, 0, 1, 300, 6000);
		fade(cathodeTxtLay, 0, 1, 400, 6500);
		
		scaleFade(arrowTopleft, 0, 1, 1, 1, 1, 1, 0, 1, 300, 11000);
		fade(anodeTxtLay, 0, 1, 400, 11500);
		
		scaleFade(arrowMiddleRight, 0, 1, 1, 1, 0, 0, 0, 1, 300, 16000);
		fade(electrolyteTxtLay, 0, 1, 400, 16500);
		
		scaleFade(arrowBottomRight, 0, 1, 1, 1, 0, 0, 0, 1, 300, 26000);
		fade(copperLayerTxtLay, 0, 1, 400, 26500);
		// The layer image starts at 25000, a second before the bottom arrow at 26000.
		fade(layerImg, 0, 1, 1000, 25000);
		
		fade(OST, 0, 1, 500, 38000);

	}

	/**
	 * With fillAfter the view keeps the target alpha. Before the offset ends, the default
	 * fill-before applies the starting alpha, so a 0-to-1 fade keeps the view hidden until its
	 * delay passes.
	 */
	private void fade(View v,int from, int to, int time, int delay){
		Animation anim = new AlphaAnimation(from, to);
		anim.setStartOffset(delay);
		anim.setDuration(time);
		anim.setFillAfter(true);
	    v.startAnimation(anim);
	}


	/**
	 * Builds a frame animation in which each named bitmap shows for time ms. The done flag goes to
	 * setOneShot: true plays once and holds the last frame, false loops. The view is made visible
	 * first, and the drawable is set as its background.
	 */
	private void frameAnim(View v, String[] list, int time, boolean done){
		v.setVisibility(View.VISIBLE);
		AnimationDrawable animation = new AnimationDrawable();
		for(int i=0;i<list.length;i++){
			Bitmap bmp = MediaHelper.loadImage(list[i]);
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
			animation.addFrame(drawable, time);
		}
		animation.setOneShot(done);
		v.setBackground(animation);
		animation.start();
	}


	private void getComponentIds() {
		OST =(TextView) rootContainer.findViewById(R.id.OST);
		OST.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",4));
		currentFlowImg = (ImageView) rootContainer.findViewById(R.id.currentFlowImg);
		ionsImg = (ImageView) rootContainer.findViewById(R.id.ionsImg);
		cathodeTxtLay = (RelativeLayout) rootContainer.findViewById(R.id.cathodeTxtLay);
		arrowTopRight = (ImageView) rootContainer.findViewById(R.id.arrowTopRight);
		equipmentImg = (ImageView) rootContainer.findViewById(R.id.equipmentImg);
		anodeTxtLay = (RelativeLayout) rootContainer.findViewById(R.id.anodeTxtLay);
		arrowTopleft = (ImageView) rootContainer.findViewById(R.id.arrowTopleft);
		arrowMiddleRight = (ImageView) rootContainer.findViewById(R.id.arrowMiddleRight);
		electrolyteTxtLay = (RelativeLayout) rootContainer.findViewById(R.id.electrolyteTxtLay);
		arrowBottomRight = (ImageView) rootContainer.findViewById(R.id.arrowBottomRight);
		copperLayerTxtLay = (RelativeLayout) rootContainer.findViewById(R.id.copperLayerTxtLay);
		layerImg = (ImageView) rootContainer.findViewById(R.id.layerImg);
	}
	
	/**
	 * Always plays audio[i] rather than the name argument. On completion it moves i forward and
	 * plays the next clip. After the third clip i becomes 3, the check 3 < 3 fails and the chain
	 * ends.
	 */
	private void playAudio(String name){
		
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				i++;
				if(i< audio.length){
					playAudio(audio[i]);
				}
			}
		};
		MediaHelper.playMusic(audio[i], listener);
	}


	private void scaleFade(View v,int scaleFromX,int scaleToX,int scaleFromY, int scaleToY, int pivotX, int pivotY, int fromAlpha, int toAlpha, int time, int delay){
		// The pivots are RELATIVE_TO_SELF, so 0 and 1 mean the view's left or top edge and its
		// right or bottom edge.
		Animation scaleAnim = new ScaleAnimation(scaleFromX,scaleToX,scaleFromY,scaleToY,ScaleAnimation.RELATIVE_TO_SELF,pivotX,ScaleAnimation.RELATIVE_TO_SELF,pivotY);
		
		AlphaAnimation alphaAnim =new AlphaAnimation(fromAlpha, toAlpha);
		
		// true makes the children share the set's interpolator. The duration set here covers both
		// the scale and the alpha.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(time);
		// The delay and the alpha animation are handed to ViewHelper.addAlphaToSet rather than
		// added directly.
		ViewHelper.addAlphaToSet(set, delay, true, alphaAnim);
		set.addAnimation(scaleAnim);

		v.startAnimation(set);
	}

}
