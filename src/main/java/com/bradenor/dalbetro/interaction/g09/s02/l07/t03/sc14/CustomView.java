/*
 * Shows three boxes that fade in one after another inside a horizontal scroll view, with arrow
 * bitmaps loaded by name. The constructor inflates the layout and animates the heading.
 * loadContainer then finds the views, sets the bitmaps, schedules the fades, jumps the scroll
 * position and starts the music. The touch listener swallows every touch until the last fade ends
 * and sets isEnabledScrollView, the only state shared between the animation and touch handling.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc14;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public RelativeLayout rootContainer;
	public ImageView arrTissueImgVw, arrBilateralImgVw, arrPseudImgVw ,
			arrTrueImgVw, arrJointedImgVw, arrLegsImgVw,arrPresenceImgVw;
	public RelativeLayout rlAnnelida,rlArthoropoda,rlMolluska ;
	public boolean isEnabledScrollView = false ;
	public Context ctx ;
	public HorizontalScrollView horizontalScrollView ;
	public CustomView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_a, null);
		
		addView(rootContainer);
		HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
		headerAnimationClass.transObject(findViewById(R.id.heading));
		headerAnimationClass.transObject(findViewById(R.id.headingshadow));
		this.ctx=context ;
		// rootContainer must already be added here, because initView looks views up through it and
		// through this view's findViewById.
		loadContainer();
		
		MediaHelper.playAudio("cbse_g09_s02_l07_87");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		
	}
	

	private void initView() {

		horizontalScrollView = (HorizontalScrollView) rootContainer.findViewById(R.id.scrollt3_03_b);
		
		
		rlAnnelida = (RelativeLayout) findViewById(R.id.relboxorange2first);
		rlArthoropoda = (RelativeLayout) findViewById(R.id.relboxorange2second);
		rlMolluska = (RelativeLayout) findViewById(R.id.relboxorange2third);

		
		arrTissueImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrTissue);
		arrBilateralImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrBilaterally);
		arrPseudImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrPseudocoelom);		
		arrTrueImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrTrue);
		arrJointedImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrJointed);
		arrLegsImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrLegs);
		arrPresenceImgVw = (ImageView) rootContainer.findViewById(R.id.ivarrPresenceof);
	}

	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void loadContainer() {
		// initView must run first, since every later step uses the views it assigns.
		initView();
		setImageFromMsdataFolder();
		
		// The fades start at 5.5 s, 6.8 s and 7.9 s and each lasts 1.5 s, so they end at 7.0 s,
		// 8.3 s and 9.4 s; scrolling unlocks at 9.4 s.
		alphaAnimation(rlAnnelida, 5500, 1500, .2f, 1.0f);
		alphaAnimation(rlArthoropoda, 6800, 1500, .2f, 1.0f);
		alphaAnimation(rlMolluska, 7900, 1500, .2f, 1.0f);
		
		// scrolling is blocked until the last box has faded in
		horizontalScrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning true consumes the event so the scroll view never sees it; returning
				// false lets it scroll normally.
				if (!isEnabledScrollView) {					
					return true;
				}										
				return false;
			}
		});
		
		// Jumps the strip to 574, scaled for the screen, through a 1 ms animation.
		translateScrollView(horizontalScrollView, 574, 1);
		
		
		// This completion listener only releases the main player once the music finishes.
		MediaHelper.playMusic("cbse_g09_s02_l07_t3_03_a_67",new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();																												
			}
		});
	}
	
	
	private void setImageFromMsdataFolder() {
		
		arrTissueImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_05"));
		arrBilateralImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
		arrPseudImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
		arrTrueImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
		arrJointedImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_03"));
		arrLegsImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_03"));
		arrPresenceImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_04"));		

	}
	

	/**
	 * Fades the view from fromAlpha to toAlpha over dur ms after a delay of start ms. setAnimation
	 * attaches the animation without a start time, so it begins when the view is next drawn.
	 */
	public void alphaAnimation(final View view, int start, int dur,float fromAlpha , float toAlpha) {
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setStartOffset(start);
		alpha.setDuration(dur);
		view.setAnimation(alpha);
		
		alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The view's own alpha is set to 1 so that the animation's alpha alone decides how
				// opaque it looks while fading.
				view.setVisibility(view.VISIBLE);
				view.setAlpha(1.0f);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the third box unlocks scrolling, because its fade is the last to finish.
				if (view.getId() == R.id.relboxorange2third) {
					isEnabledScrollView = true;
				}				
			}
		});
	}
	
	public void translateScrollView(final HorizontalScrollView view,final int px,int dur) {
		// ofInt with a single value animates from the view's current scrollX to that target; px is
		// first converted for the screen's resolution.
		ObjectAnimator anim = ObjectAnimator.ofInt(view, "scrollX",MediaHelper.sessionCount==1?MkWidgetUtil.getDpAsPerResolutionX(px):MkWidgetUtil.getDpAsPerResolutionX(px));
		anim.setDuration(dur);
		anim.start();
	}
}
