/*
 * Builds one lesson screen in which two columns of coloured label boxes are revealed and moved on
 * a fixed timeline while narration plays. The constructor inflates the layout, looks up each box
 * and gives it a rounded two-state background from convertColorIntoBitmap. It then calls
 * startSecondGraphAnimation, which starts all its animations at once, ordered only by start
 * offsets counted from construction, plus two Handler posts for the last moves. Narration starts
 * in the same constructor, with a second clip chained on completion of the first. A screen-destroy
 * listener registered there calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc05;

import app.helpers.EditTextUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The view fields are assigned in the constructor and read by the animation helpers, so those
 * helpers can run only after the lookups below have happened.
 */
public class CustomView extends MSView{

	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout firstGraphLayout;
	/**
	 * Both handlers are created in the constructor on the calling thread's looper; handlerLeft
	 * carries the delayed 72 move for the carpet boxes and handlerRight the one for the ice boxes.
	 */
	private Handler handlerRight;
	private Handler handlerLeft;
	public ImageView secongGrImageView;
	public ImageView firstGrImageView;
	public ImageView carpet2RLayout;
	private TextView carpet1TView1;
	private TextView ice1TView1;
	private TextView sppedTView;

	
	private RelativeLayout moreForce_carpetLayout;
	private RelativeLayout tilting_carpetLayout;
	
	private RelativeLayout lessForce_iceLayout;
	private RelativeLayout tilting_iceLayout;
	
	private RelativeLayout tiltingTxtLayout;
	private RelativeLayout appliedforcTxtLayout;
	private RelativeLayout slidingFricTxtLayout;
	
	private RelativeLayout lessSlidingfric_iceLayout;
	private RelativeLayout moreSlidingfric_carpetLayout;
	
	private RelativeLayout smoother_iceLayout;
	private RelativeLayout rougher_carpetLayout;
	
	private RelativeLayout textBox_layout;
	
	
	
	
	/**
	 * Makes the view visible and slides it at once between the two points, each converted by
	 * getDpAsPerResolutionX. fillAfter keeps it drawn at the end point, but its layout position is
	 * unchanged, so a later move starts from the layout position: the Handler's 0 to 72 move
	 * begins at 0, not at the 36 reached earlier.
	 */
	private void transView(View animView,int startX,int endX,int startY,int endY,int transViewduration){
		
		int startXVal = MkWidgetUtil.getDpAsPerResolutionX(startX); 
		int endXVal=MkWidgetUtil.getDpAsPerResolutionX(endX);
		int startY_Val=MkWidgetUtil.getDpAsPerResolutionX(startY);
		int endY_Val=MkWidgetUtil.getDpAsPerResolutionX(endY);
		
		animView.setVisibility(View.VISIBLE);
		Animation transAnim = new TranslateAnimation(startXVal, endXVal, startY_Val, endY_Val);
		transAnim.setDuration(transViewduration);
		transAnim.setFillAfter(true);
		animView.startAnimation(transAnim);
	}
	
	/**
	 * Same slide but delayed by startOffset ms and without touching visibility, so the view has to
	 * be visible already for the move to be seen.
	 */
	private void transView(View animView,int startX,int endX,int startY,int endY,int transViewduration,int startOffset){
		
		int startXVal = MkWidgetUtil.getDpAsPerResolutionX(startX); 
		int endXVal=MkWidgetUtil.getDpAsPerResolutionX(endX);
		int startY_Val=MkWidgetUtil.getDpAsPerResolutionX(startY);
		int endY_Val=MkWidgetUtil.getDpAsPerResolutionX(endY);
		Animation transAnim = new TranslateAnimation(startXVal, endXVal, startY_Val, endY_Val);
		transAnim.setDuration(transViewduration);
		transAnim.setStartOffset(startOffset);
		transAnim.setFillAfter(true);
		animView.startAnimation(transAnim);
	}
	
	
	
	/**
	 * Order matters: the lookups need rootContainer inflated first, and startSecondGraphAnimation
	 * needs every box found because it animates them immediately.
	 */
	public CustomView(Context context) {
		super(context);
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l12_t01_sc05, null);
		this.addView(rootContainer);
		
		firstGraphLayout=(RelativeLayout)rootContainer.findViewById(R.id.first_graph);
		firstGrImageView=(ImageView)rootContainer.findViewById(R.id.firstBar);
		secongGrImageView=(ImageView)rootContainer.findViewById(R.id.secondBar);
		
		handlerLeft=new Handler();
		handlerRight=new Handler();
		secongGrImageView.setImageBitmap(MediaHelper.loadImage("bar2"));
		sppedTView=(TextView)rootContainer.findViewById(R.id.speed);
		
		carpet1TView1=(TextView)rootContainer.findViewById(R.id.carpetText11);
		ice1TView1=(TextView)rootContainer.findViewById(R.id.iceText11);
		
		
		tiltingTxtLayout=(RelativeLayout)rootContainer.findViewById(R.id.tiltingTxtLayout);
		// Each box shows its second colour normally and white while pressed, with radius 4; the
		// boxes of one group share one colour code.
		tiltingTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66", 4));
		tilting_carpetLayout=(RelativeLayout)rootContainer.findViewById(R.id.tilting_carpetLayout);
		tilting_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66", 4));
		
		tilting_iceLayout=(RelativeLayout)rootContainer.findViewById(R.id.tilting_iceLayout);
		tilting_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#117b66", 4));
		
		
		appliedforcTxtLayout=(RelativeLayout)rootContainer.findViewById(R.id.appliedforcTxtLayout);
		appliedforcTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D", 4));
		
		moreForce_carpetLayout=(RelativeLayout)rootContainer.findViewById(R.id.moreForce_carpetLayout);
		moreForce_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D", 4));
		
		lessForce_iceLayout=(RelativeLayout)rootContainer.findViewById(R.id.lessForce_iceLayout);
		lessForce_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#B24A7D", 4));
		
		
		slidingFricTxtLayout=(RelativeLayout)rootContainer.findViewById(R.id.slidingFricTxtLayout);
		slidingFricTxtLayout.setBackground(convertColorIntoBitmap("#ffffff", "#E94C3D", 4));
		
		lessSlidingfric_iceLayout=(RelativeLayout)rootContainer.findViewById(R.id.lessSlidingfric_iceLayout);
		lessSlidingfric_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#E94C3D", 4));
		
		moreSlidingfric_carpetLayout=(RelativeLayout)rootContainer.findViewById(R.id.moreSlidingfric_carpetLayout);
		moreSlidingfric_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#E94C3D", 4));
		
		smoother_iceLayout=(RelativeLayout)rootContainer.findViewById(R.id.smoother_iceLayout);
		smoother_iceLayout.setBackground(convertColorIntoBitmap("#ffffff", "#F1C40F", 4));
		
		rougher_carpetLayout=(RelativeLayout)rootContainer.findViewById(R.id.rougher_carpetLayout);
		rougher_carpetLayout.setBackground(convertColorIntoBitmap("#ffffff", "#F1C40F", 4));
		
		textBox_layout=(RelativeLayout)rootContainer.findViewById(R.id.textBox_layout);
		// textBox_layout uses white for both states with radius 8, so pressing it shows no change.
		textBox_layout.setBackground(convertColorIntoBitmap("#ffffff", "#ffffff", 8));
		
		// Started before the narration; every animation offset and Handler delay counts from this
		// call.
		startSecondGraphAnimation();
		// When the first narration clip completes, the listener plays the second clip, so the two
		// are heard back to back.
		MediaHelper.playMusic("cbse_g08_s02_l12_t01_sc05", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.playAudio("cbse_g08_s02_l12_t01_sc05a");
				
			}
		});
		
		// On screen teardown disposeAll runs first, then the main player is released.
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
	 * Fades the view between the two alphas after startOffset ms and holds the final alpha. With
	 * the default fill-before, the start alpha applies during the offset, so with startAlfa 0 the
	 * view stays invisible until the fade even though it is made visible here.
	 */
	private void alfaAnimation(View animView,float startAlfa,float endAlfa,int duration,int startOffset){
		
		Animation alfaAnimation = new AlphaAnimation(startAlfa,endAlfa);
		alfaAnimation.setDuration(duration);
		alfaAnimation.setStartOffset(startOffset);
		alfaAnimation.setFillAfter(true);
		animView.startAnimation(alfaAnimation);
		animView.setVisibility(View.VISIBLE);

	}
	
	
	// Grows the container's height; the first stage (minHeight 0) chains a second stage when it ends
	@SuppressLint("NewApi")
	public static Animation expand(final RelativeLayout container,final int minHeight,final int rangeHeight){
		// Child 1 is the label whose alpha and Y follow the height; child 0 slides in during the
		// second stage only. Both children must exist, as getChildAt returns null past the end.
		final View heightText=container.getChildAt(1);
		View textTransAl=container.getChildAt(0);;
		
		// The first stage hides child 1 so it can fade in as the box grows; the second shows it
		// fully and parks child 0 transparent at -35 so it can slide down into view.
		if(minHeight==0){
			heightText.setAlpha(0.0f);
			
		}
		else
		{
			heightText.setAlpha(1.0f);
			textTransAl.setAlpha(0.0f);
			
			textTransAl.setY(MkWidgetUtil.getDpAsPerResolutionX(-35));
		  }
		container.setVisibility(View.VISIBLE);
		Animation anim=new Animation() {
			
			@SuppressLint("NewApi")
			@Override
			public void applyTransformation(float interpolatedTime,
					Transformation t) {
				// Example, second stage (minHeight 35, rangeHeight 35) at interpolatedTime 0.5:
				// curHeight is 17, the height becomes the scaled 52, child 1 sits at scaled Y 17
				// and child 0 at scaled Y -18 with alpha 0.5. The anticipate-overshoot
				// interpolator can push interpolatedTime outside 0 to 1, briefly giving heights
				// below 35 or above 70.
				int curHeight=(int)(rangeHeight*interpolatedTime);
				ViewGroup.LayoutParams param=container.getLayoutParams();
				param.height=MkWidgetUtil.getDpAsPerResolutionX(curHeight+minHeight);
				if(minHeight!=0){
				heightText.setY(MkWidgetUtil.getDpAsPerResolutionX(curHeight));
				textTransAl.setAlpha(1.0f*interpolatedTime);
				textTransAl.setY(MkWidgetUtil.getDpAsPerResolutionX((35-curHeight)*-1));}
				if(minHeight==0)
				{
					heightText.setAlpha(1.0f*interpolatedTime);
				
				}
				
				
				// Only the LayoutParams height changes, so requestLayout is needed for the new
				// height to be applied on this frame; willChangeBounds returning true marks the
				// animation as resizing the view.
				container.requestLayout();
				
			}
			
			@Override
			public boolean willChangeBounds() {
				
				return true;
			}
		};
		
		if(minHeight==0){
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The chained stage grows from 35 by another 35, to 70, starting 6800 ms after
					// this stage ends; its minHeight is 35, so it adds no listener and the chain
					// stops there.
					container.startAnimation(expand(container,35,35));
					
				}
			});
		}
		if(minHeight==0){	
		  anim.setStartOffset(12000);
		  }
		else{
			anim.setStartOffset(6800);
			anim.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
		}
		// Both stages last 500 ms; the first waits 12000 ms before starting.
		anim.setDuration(500);
		
		return anim;
		
	}
	
	
	/**
	 * Runs a scale and a translation in one set, each with its own duration and offset, and the
	 * set's fillAfter holds both end states. With no pivot the scale works about the top-left
	 * corner, so a Y scale from 0 to 1 unrolls the box downward from its top edge. Callers wanting
	 * only the unroll pass zeros for the translation, which gives a zero-length move.
	 */
	private void scaleTrans(View animView,float scaleStartX,float scaleEndX,float scaleStartY,
			float scaleEndY,int scaleDuration,int scaleOffset,int startXTrans,int endXTrans,int startYTrans,
			int endYTrans,int durationTrans,int startOffsetTrans){
		
		int startXVal = MkWidgetUtil.getDpAsPerResolutionX(startXTrans); 
		int endXVal=MkWidgetUtil.getDpAsPerResolutionX(endXTrans);
		int startY_Val=MkWidgetUtil.getDpAsPerResolutionX(startYTrans);
		int endY_Val=MkWidgetUtil.getDpAsPerResolutionX(endYTrans);
		
		Animation scaleAnim=new ScaleAnimation(scaleStartX, scaleEndX, scaleStartY, scaleEndY);
		scaleAnim.setStartOffset(scaleOffset);
		scaleAnim.setDuration(scaleDuration);
		Animation transAnimXy=new TranslateAnimation(startXVal, endXVal, startY_Val, endY_Val);
		transAnimXy.setStartOffset(startOffsetTrans);
		transAnimXy.setDuration(durationTrans);
		animView.setVisibility(View.VISIBLE);
		AnimationSet set=new AnimationSet(false);
		set.setFillAfter(true);
		set.addAnimation(scaleAnim);
		set.addAnimation(transAnimXy);
		animView.startAnimation(set);
	}
	
	/**
	 * Fades in the carpet text at 6100 ms and the ice text at 8000 ms, 500 ms each, then fades the
	 * whole first graph out at 9000 ms over 600 ms. Only the fade-out sets fillAfter, so the graph
	 * stays transparent afterwards, while the texts end at full alpha anyway.
	 */
	private void startFirstGraphAnimation(){

		Animation alfaAnimation1= ViewHelper.createAlphaAnimation(0, 1, 500);
		alfaAnimation1.setStartOffset(6100);
		carpet1TView1.setVisibility(View.VISIBLE);
		carpet1TView1.startAnimation(alfaAnimation1);
		
		Animation alfaAnimation2= new AlphaAnimation(0, 1);
		alfaAnimation2.setDuration(500);
		alfaAnimation2.setStartOffset(8000);
		ice1TView1.setVisibility(View.VISIBLE);
		ice1TView1.startAnimation(alfaAnimation2);
		
		Animation alfaAnimation = new AlphaAnimation(1, 0);
		alfaAnimation.setDuration(600);
		alfaAnimation.setStartOffset(9000);
		alfaAnimation.setFillAfter(true);
		firstGraphLayout.startAnimation(alfaAnimation);
	
	}
	
	/**
	 * Per column the order is: the force and tilting boxes move down 36 (carpet at 9800 ms, ice at
	 * 10400 ms) and the sliding-friction box unrolls 200 ms later into the gap; much later the
	 * force and tilting boxes move to 72, the sliding-friction box moves down 36 and the roughness
	 * box unrolls (carpet around 23800 to 24000 ms, ice around 27400 to 27600 ms).
	 */
	private void startSecondGraphAnimation(){
		
		scaleTrans(textBox_layout, 1, 1, 0, 1, 200, 1200, 0, 0, 0, 0, 0, 0);
		// Slides the sliding-friction heading up from 10 to 0 while fading it in; the fade starts
		// at 4000 ms and the slide at 4100 ms, 200 ms each.
		transFadeView(slidingFricTxtLayout, 0, 0, 10, 0, 200, 4100, 0, 1, 200, 4000);
		// One set carries both the unroll at 10000 ms and the 36 move at 23800 ms, so the box is
		// unrolled first and shifted down much later by the same animation.
		scaleTrans(moreSlidingfric_carpetLayout, 1, 1, 0,1, 200, 10000, 0, 0, 0, 36, 200, 23800);
		transView(moreForce_carpetLayout, 0, 0, 0, 36, 200, 9800);
		transView(tilting_carpetLayout, 0, 0, 0, 36, 200, 9800);
		
		scaleTrans(lessSlidingfric_iceLayout, 1, 1, 0,1, 200, 10600, 0, 0, 0, 36, 200, 27400);
		transView(lessForce_iceLayout, 0, 0, 0, 36, 200, 10400);
		transView(tilting_iceLayout, 0, 0, 0, 36, 200, 10400);
		alfaAnimation(textBox_layout.getChildAt(1), 0, 1, 300, 13800);
		scaleTrans(rougher_carpetLayout, 1, 1, 0, 1, 200, 24000, 0, 0, 0, 0, 0, 0);
		scaleTrans(smoother_iceLayout, 1, 1, 0, 1, 200, 27600, 0, 0, 0, 0, 0, 0);
		
		// Posted instead of queued with an offset: starting the 72 move now would replace the 36
		// move queued above on the same views, which ends only at 10000 ms.
		handlerLeft.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				transView(moreForce_carpetLayout, 0, 0, 0, 72, 200, 0);
					
				transView(tilting_carpetLayout, 0, 0, 0, 72, 200, 0);	
				
				
			}
		}, 23800);
		
		// Runs at 27600 ms, together with the smoother_iceLayout unroll.
		handlerRight.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				transView(lessForce_iceLayout, 0, 0, 0, 72, 200, 0);
				
				transView(tilting_iceLayout, 0, 0, 0, 72, 200, 0);	
			}
		}, 27600);	
		
	}
	
	/**
	 * Pairs a slide and a fade in one set with independent durations and offsets, so either can
	 * lead; the set's fillAfter keeps the final position and alpha.
	 */
	private void transFadeView(View animView,int startX,int endX,int startY,int endY,int transViewduration,int startOffset,float startAlfa,float endAlfa,int durationAlfa,int startOffsetAlfa){
		
		int startXVal = MkWidgetUtil.getDpAsPerResolutionX(startX); 
		int endXVal=MkWidgetUtil.getDpAsPerResolutionX(endX);
		int startY_Val=MkWidgetUtil.getDpAsPerResolutionX(startY);
		int endY_Val=MkWidgetUtil.getDpAsPerResolutionX(endY);
		
		animView.setVisibility(View.VISIBLE);
		Animation transAnim = new TranslateAnimation(startXVal, endXVal, startY_Val, endY_Val);
		transAnim.setDuration(transViewduration);
		transAnim.setStartOffset(startOffset);
		transAnim.setFillAfter(true);
		
		
		Animation alfaAnimation = new AlphaAnimation(startAlfa,endAlfa);
		alfaAnimation.setDuration(durationAlfa);
		alfaAnimation.setStartOffset(startOffsetAlfa);
		
		AnimationSet set= new AnimationSet(false);
		set.addAnimation(alfaAnimation);
		set.addAnimation(transAnim);
		set.setFillAfter(true);
		animView.startAnimation(set);
	}
	
	/**
	 * Slides the view once, then on its end starts transView from 0 to 72 after time ms with a 200
	 * ms duration. doEnd lets the follow-up start only on the first end callback this listener
	 * receives.
	 */
	private void transViewWithListner(final View animView,int startX,int endX,int startY,int endY,int transViewduration,int startOffset,final int time){
		
		int startXVal = MkWidgetUtil.getDpAsPerResolutionX(startX); 
		int endXVal=MkWidgetUtil.getDpAsPerResolutionX(endX);
		int startY_Val=MkWidgetUtil.getDpAsPerResolutionX(startY);
		int endY_Val=MkWidgetUtil.getDpAsPerResolutionX(endY);
		Animation transAnim = new TranslateAnimation(startXVal, endXVal, startY_Val, endY_Val);
		transAnim.setDuration(transViewduration);
		transAnim.setStartOffset(startOffset);
		transAnim.setFillAfter(true);
		animView.startAnimation(transAnim);
		transAnim.setAnimationListener(new Animation.AnimationListener() {
			
			private boolean doEnd=true;
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(doEnd){
				doEnd=false;
				transView(animView,0,0,0,72,200,time);	
				}
			}
		});
	}
	
	
	
	// Rounded background that shows pressed_color while pressed and normal_color otherwise
	public StateListDrawable convertColorIntoBitmap(String pressed_color, String normal_color, int radius){
		// setColor replaces the gradient colours with one solid colour, so this drawable shows
		// only pressed_color.
		GradientDrawable drawable3 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0),Color.BLUE});
		app.helpers.ViewHelper.configureGradient(drawable3, 1, 140f, 0f, 0.45f);
		drawable3.setColor(Color.parseColor(pressed_color));
		drawable3.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius, radius });
		GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE,Color.rgb(255, 0, 0),Color.BLUE});
		app.helpers.ViewHelper.configureGradient(drawable1, 1, 140f, 0f, 0.45f);
		drawable1.setColor(Color.parseColor(normal_color));
		
		StateListDrawable stateListDrawable = EditTextUtil.createStateList(drawable1, new float[] { radius, radius,radius, radius,radius, radius, radius, radius, radius });
		// The pressed entry goes ahead of the wildcard because a StateListDrawable uses the first
		// entry that matches, and WILD_CARD matches every state.
		stateListDrawable.addState(new int []{android.R.attr.state_pressed}, drawable3);
		stateListDrawable.addState(StateSet.WILD_CARD, drawable1);
		
		return stateListDrawable;
	}

	
}
