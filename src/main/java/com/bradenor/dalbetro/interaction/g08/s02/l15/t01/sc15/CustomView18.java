/*
 * Builds a quiz-style screen of five picture tiles about earthquake effects, each opening an
 * explanation panel when tapped. The constructor inflates the layout and caches its views, then
 * starts a staggered pop-in of the tiles and a late fade-in of the tap hint. It starts the
 * narration, and the tiles get their touch listener only when that narration completes. onTouch
 * sends each tile's press and release to doAction with that tile's overlay, image, caption and
 * audio id. doAction shows the panel and disables all five tiles, and the close image's release
 * hides the panel and enables them again. The close image and the screen-destroy listener both
 * call disposeAll and release the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc15;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class CustomView18 extends MSView implements View.OnTouchListener{

	/**
	 * The relativeLayoutN1 fields are the five tiles, and each grid_item_containerN_tap is the
	 * overlay recoloured when tile N is pressed or released.
	 */
	private RelativeLayout main_container,relativeLayout11,relativeLayout21,
	relativeLayout31,relativeLayout41,relativeLayout51,
	grid_explanation,grid_explanation_container,grid_explanation_bar,
	grid_item_container1_tap,grid_item_container2_tap,grid_item_container3_tap,
	grid_item_container4_tap,grid_item_container5_tap;
	
	private ImageView grid_explanation_img,close_img;
	public LayoutInflater inflator;
	
	
	private TextView grid_explanation_txt,grid_tap_text;

	public CustomView18(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l15_t01_sc15, null);
		addView(rl);
		main_container = (RelativeLayout) rl.findViewById(R.id.main_container);
		main_container.setBackgroundColor(Color.parseColor("#DEDFCF"));
		
		
		relativeLayout21 = (RelativeLayout) rl.findViewById(R.id.grid_item_container2);
		relativeLayout31 = (RelativeLayout) rl.findViewById(R.id.grid_item_container3);
		relativeLayout41 = (RelativeLayout) rl.findViewById(R.id.grid_item_container4);
		relativeLayout51 = (RelativeLayout) rl.findViewById(R.id.grid_item_container5);
		grid_explanation = (RelativeLayout) rl.findViewById(R.id.grid_explanation);
		grid_explanation_container = (RelativeLayout) rl.findViewById(R.id.grid_explanation_container);
		grid_explanation_bar = (RelativeLayout) rl.findViewById(R.id.grid_explanation_bar);
		grid_item_container1_tap = (RelativeLayout) rl.findViewById(R.id.grid_item_container1_tap);
		grid_item_container2_tap = (RelativeLayout) rl.findViewById(R.id.grid_item_container2_tap);
		grid_item_container3_tap = (RelativeLayout) rl.findViewById(R.id.grid_item_container3_tap);
		grid_item_container4_tap = (RelativeLayout) rl.findViewById(R.id.grid_item_container4_tap);
		grid_item_container5_tap = (RelativeLayout) rl.findViewById(R.id.grid_item_container5_tap);
		
		grid_explanation_img = (ImageView) rl.findViewById(R.id.grid_explanation_img);
		grid_explanation_txt = (TextView) rl.findViewById(R.id.grid_explanation_txt);
		
		grid_tap_text = (TextView) rl.findViewById(R.id.grid_tap_text);
		
		close_img = (ImageView) rl.findViewById(R.id.close_img);
		
		
		// Each CommonHelper.setImageAndFindView call gets the previous result, an image name and
		// the next id, and its result feeds the next call. The final result is cast and kept as
		// tile 1.
		ImageView backImage = (ImageView) rl.findViewById(R.id.grid_item_image1);
		backImage = (ImageView) CommonHelper.setImageAndFindView("t1_14_01", backImage, rl, R.id.grid_item_image2);
		backImage = (ImageView) CommonHelper.setImageAndFindView("t1_14_02", backImage, rl, R.id.grid_item_image3);
		backImage = (ImageView) CommonHelper.setImageAndFindView("t1_14_03", backImage, rl, R.id.grid_item_image4);
		backImage = (ImageView) CommonHelper.setImageAndFindView("t1_14_04", backImage, rl, R.id.grid_item_image5);
		
		relativeLayout11 = (RelativeLayout) CommonHelper.setImageAndFindView("t1_14_05", backImage, rl, R.id.grid_item_container1);
		
		
		close_img.setImageBitmap(MediaHelper.loadImage("t1_14_11"));
		
		// The close image listens from the start, but the tiles only start listening once the
		// narration finishes.
		close_img.setOnTouchListener(CustomView18.this);
		
		// Until this completion callback runs, taps on the tiles reach no listener, so the panel
		// cannot open during the narration.
		MediaHelper.playMusic("cbse_g08_s02_l15_15", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				relativeLayout11.setOnTouchListener(CustomView18.this);
				relativeLayout21.setOnTouchListener(CustomView18.this);
				relativeLayout31.setOnTouchListener(CustomView18.this);
				relativeLayout41.setOnTouchListener(CustomView18.this);
				relativeLayout51.setOnTouchListener(CustomView18.this);
				
			}
		});
		
		// Disposes and releases the main player when the host screen is destroyed, the same
		// cleanup the close image runs.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		startGridAnimation();
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * On press, tints the overlay with a translucent blue. On release it plays the sound effect
	 * and the tile's clip, gives the overlay a paler tint and fills the panel with the image and
	 * caption. The panel's container then scales and fades in after 100 ms, and its bar grows in
	 * after 2000 ms. The parameter v is not read.
	 */
	private void doAction(View v,MotionEvent event, RelativeLayout background
			,Bitmap img,String info,String audioid ){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			background.setBackgroundColor(Color.parseColor("#803BB9FF"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MediaHelper.playSfx();
				MediaHelper.playAudio(audioid);
				background.setBackgroundColor(Color.parseColor("#70F0F0e1"));
				grid_explanation.setVisibility(View.VISIBLE);
				grid_explanation_img.setImageBitmap(img);
				alfaScaleAnimation(grid_explanation_container, 100);
				grid_explanation_txt.setText(info);
				
				// A disabled view does not pass touches to its OnTouchListener, so the other tiles
				// cannot be opened until close re-enables them.
				relativeLayout11.setEnabled(false);
				relativeLayout21.setEnabled(false);
				relativeLayout31.setEnabled(false);
				relativeLayout41.setEnabled(false);
				relativeLayout51.setEnabled(false);
				
				scaleAnimate(grid_explanation_bar, 2000);
			}
	}
	
	/**
	 * Grows the view from nothing to full size about its centre while fading it in, both over 500
	 * ms after startOffset. For an offset of 100, the animation runs from 100 to 600 ms.
	 * Fill-after keeps the view at full size and opacity afterwards.
	 */
	private void alfaScaleAnimation(final View v, int startOffset){
		v.setVisibility(View.VISIBLE);
		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);

		Animation alpha = ViewHelper.createAlphaAnimation(0.0f, 1f, 500);
		alpha.setStartOffset(startOffset);
		
		// Passing false lets each animation keep its own interpolator instead of sharing the
		// set's.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(alpha);
		set.setFillAfter(true);
		v.startAnimation(set);
	}
	
	/**
	 * Stretches only the height from 0 to full about the centre, keeping the width at 1, over 500
	 * ms after the offset.
	 */
	private void scaleAnimate(final View v, int startOffset) {
		v.setVisibility(View.VISIBLE);

		final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);

		v.startAnimation(scaleAnimation);
	}
	
	/**
	 * The tiles start 300 ms apart, at 600 through 1800 ms, and each takes 500 ms, so the last one
	 * is full size at 2300 ms. The tap hint fades in from 7300 to 7700 ms.
	 */
	private void startGridAnimation() {
		
		animatePopOutEffect(relativeLayout11, 600);
		animatePopOutEffect(relativeLayout21, 900);
		animatePopOutEffect(relativeLayout31, 1200);
		animatePopOutEffect(relativeLayout41, 1500);
		animatePopOutEffect(relativeLayout51, 1800);
		fadeIn(grid_tap_text, 0, 1.0f, 400 ,7300);
	}
	
	/**
	 * Starts the view at zero size and scales it up about its centre over 500 ms, keeping the end
	 * state.
	 */
	private void animatePopOutEffect(final View v, int startOffset) {
		v.setVisibility(View.VISIBLE);

		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setStartOffset(startOffset);
		scaleAnimation.setFillAfter(true);

		v.startAnimation(scaleAnimation);
	}
	
	
	private void fadeIn(View v, final float from, final float to, int duration ,
			int startOffSet) {
		v.setVisibility(View.VISIBLE);
		final Animation fadeIN = new AlphaAnimation(from, to);
		fadeIN.setDuration(duration);
		fadeIN.setStartOffset(startOffSet);
		fadeIN.setFillAfter(true);

		v.startAnimation(fadeIN);
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap that mirrors src left to right. Scaling x by -1 and then
	 * shifting by the width maps x to width minus x. With a width of 100, a pixel at x 10 goes to
	 * -10 and then to 90.
	 */
	public Bitmap flip(Bitmap src) {
	    Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(dst);
	    Matrix matrix = new Matrix();
	    matrix.setScale(-1, 1);
	    matrix.postTranslate(src.getWidth(), 0);
	    canvas.drawBitmap(src, matrix, null);

	    return dst;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The tile's bitmap is loaded on every event delivered for that tile, including the press,
		// not only on release.
		switch (v.getId()) {
		
		case R.id.grid_item_container1:	
			doAction(v, event, grid_item_container1_tap,MediaHelper.loadJpgBitmap("t1_14_10"), "Damage to buildings", "cbse_g08_s02_l15_15a");
			break;
			
		case R.id.grid_item_container2:	
			doAction(v, event, grid_item_container2_tap,MediaHelper.loadImage("t1_14_09"), "Damage to utilities", "cbse_g08_s02_l15_15b");
			break;
			
		case R.id.grid_item_container3:	
			doAction(v, event, grid_item_container3_tap,MediaHelper.loadImage("t1_14_08"), "Landslides", "cbse_g08_s02_l15_15c");
			break;
			
		case R.id.grid_item_container4:	
			doAction(v, event, grid_item_container4_tap,MediaHelper.loadImage("t1_14_07"), "Floods", "cbse_g08_s02_l15_15d");
			break;
			
		case R.id.grid_item_container5:	
			doAction(v, event, grid_item_container5_tap,MediaHelper.loadImage("t1_14_06"), "Liquefaction", "cbse_g08_s02_l15_15e");
			break;
			
			
		case R.id.close_img:
			// The pressed image shows while the finger is down, and the normal image comes back on
			// release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				close_img.setImageBitmap(MediaHelper.loadImage("t1_14_12"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				close_img.setImageBitmap(MediaHelper.loadImage("t1_14_11"));
				// These filled animations must be cleared, since a parent still draws a child
				// holding an animation even after it stops being visible.
				grid_explanation_container.clearAnimation();
				close_img.clearAnimation();
				
				// The panel ends up INVISIBLE, so it keeps its place in the layout.
				grid_explanation.setVisibility(View.GONE);
				grid_explanation.setVisibility(View.INVISIBLE);
				relativeLayout11.setEnabled(true);
				relativeLayout21.setEnabled(true);
				relativeLayout31.setEnabled(true);
				relativeLayout41.setEnabled(true);
				relativeLayout51.setEnabled(true);
			}
			break;
			

		}
		// Consuming every event, including the press, is needed for the view to receive the later
		// release.
		return true;
}
}
