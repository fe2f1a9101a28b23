/*
 * Runs an interactive screen around three touch zones, outer, middle and inner, each with an
 * arrow, texts, an image and an example box. The constructor inflates the layout, tints the zones,
 * loads bitmaps, slides in the button container and plays intro audio; that audio's completion
 * listener registers this view as the zones' touch listener. onTouch passes each event to doAction
 * with a zone type. A press clears every zone's reveal, and a release shows the chosen zone's
 * parts on a timeline of start offsets and plays two clips in sequence through playAudio.
 * isCandleMove carries over from one touch to the next, so the candle moves only once.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc24;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

public class CustomView15 extends MSView implements View.OnTouchListener {

	private RelativeLayout rootcontainer; 
	public LayoutInflater inflator;
	/**
	 * The three touch zones. "#30000000" is their idle tint, and a release restores it on the two
	 * zones that were not touched.
	 */
	private RelativeLayout outerzoneRL,middlezoneRL,innerzoneRL;
	private RelativeLayout outerzoneExample,middlezoneExample,innerzoneExample;
	private RelativeLayout outerzoneExampleBox,middlezoneExampleBox,innerzoneExampleBox;
	/**
	 * Each zone has an arrow box and an example group. Every press hides all six, and the release
	 * shows only the pair for the touched zone.
	 */
	private RelativeLayout outerzoneArrowBoxRL,middlezoneArrowBoxRL,innerzoneArrowBoxRL;
	private ImageView candleIV,outerzoneArrow,middlezoneArrow,innerzoneArrow;
	private ImageView outerZoneIV,middleZoneIV,innerZoneIV;
	private TextView outerZoneFirstTxt,middleZoneFirstTxt,innerZoneFirstTxt,outerZoneSecondTxt,outerZoneThiredTxt,innerZoneSecondTxt;
	private TextView outerArrowTxt,middleArrowTxt,innerArrowTxt;
	private RelativeLayout button_container;
	/**
	 * Stays false until the first release moves the candle. Later releases leave the candle where
	 * fill-after holds it.
	 */
	private boolean isCandleMove;
	public CustomView15(Context context) {
		super(context);
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t01_sc24, null);
		addView(rootcontainer);
		
		outerzoneRL = (RelativeLayout) rootcontainer.findViewById(R.id.outerzoneRL);
		middlezoneRL = (RelativeLayout) rootcontainer.findViewById(R.id.middlezoneRL);
		innerzoneRL = (RelativeLayout) rootcontainer.findViewById(R.id.innerzoneRL);
		outerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
		middlezoneRL.setBackgroundColor(Color.parseColor("#30000000"));
		innerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
		outerzoneExample = (RelativeLayout) rootcontainer.findViewById(R.id.outerzoneExample);
		middlezoneExample = (RelativeLayout) rootcontainer.findViewById(R.id.middlezoneExample);
		innerzoneExample = (RelativeLayout) rootcontainer.findViewById(R.id.innerzoneExample);
		outerzoneExampleBox = (RelativeLayout) rootcontainer.findViewById(R.id.outerzoneExampleBox);
		// All three example boxes use the same bitmap name, each wrapped in its own
		// BitmapDrawable.
		outerzoneExampleBox.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_24_08")));
		middlezoneExampleBox = (RelativeLayout) rootcontainer.findViewById(R.id.middlezoneExampleBox);
		middlezoneExampleBox.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_24_08")));
		innerzoneExampleBox = (RelativeLayout) rootcontainer.findViewById(R.id.innerzoneExampleBox);
		innerzoneExampleBox.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_24_08")));
		outerzoneArrowBoxRL = (RelativeLayout) rootcontainer.findViewById(R.id.outerzoneArrowBoxRL);
		middlezoneArrowBoxRL = (RelativeLayout) rootcontainer.findViewById(R.id.middlezoneArrowBoxRL);
		innerzoneArrowBoxRL = (RelativeLayout) rootcontainer.findViewById(R.id.innerzoneArrowBoxRL);
		
		candleIV = (ImageView) rootcontainer.findViewById(R.id.candleIV);
		candleIV.setImageBitmap(MediaHelper.loadImage("t1_24_01"));
		outerzoneArrow = (ImageView) rootcontainer.findViewById(R.id.outerzoneArrow);
		outerzoneArrow.setImageBitmap(MediaHelper.loadImage("t1_24_05"));
		middlezoneArrow = (ImageView) rootcontainer.findViewById(R.id.middlezoneArrow);
		middlezoneArrow.setImageBitmap(MediaHelper.loadImage("t1_24_06"));
		innerzoneArrow = (ImageView) rootcontainer.findViewById(R.id.innerzoneArrow);
		innerzoneArrow.setImageBitmap(MediaHelper.loadImage("t1_24_07"));
		outerZoneIV = (ImageView) rootcontainer.findViewById(R.id.outerZoneIV);
		outerZoneIV.setImageBitmap(MediaHelper.loadImage("t1_24_02"));
		middleZoneIV = (ImageView) rootcontainer.findViewById(R.id.middleZoneIV);
		middleZoneIV.setImageBitmap(MediaHelper.loadImage("t1_24_03"));
		innerZoneIV = (ImageView) rootcontainer.findViewById(R.id.innerZoneIV);
		innerZoneIV.setImageBitmap(MediaHelper.loadImage("t1_24_04"));
		
		outerArrowTxt = (TextView) rootcontainer.findViewById(R.id.outerArrowTxt);
		middleArrowTxt = (TextView) rootcontainer.findViewById(R.id.middleArrowTxt);
		innerArrowTxt = (TextView) rootcontainer.findViewById(R.id.innerArrowTxt);
		outerZoneFirstTxt = (TextView) rootcontainer.findViewById(R.id.outerZoneFirstTxt);
		middleZoneFirstTxt = (TextView) rootcontainer.findViewById(R.id.middleZoneFirstTxt);
		innerZoneFirstTxt = (TextView) rootcontainer.findViewById(R.id.innerZoneFirstTxt);
		outerZoneSecondTxt = (TextView) rootcontainer.findViewById(R.id.outerZoneSecondTxt);
		outerZoneThiredTxt = (TextView) rootcontainer.findViewById(R.id.outerZoneThiredTxt);
		innerZoneSecondTxt = (TextView) rootcontainer.findViewById(R.id.innerZoneSecondTxt);
		button_container = (RelativeLayout) rootcontainer.findViewById(R.id.button_container);
		
		// Worked timing: translate scales -60 and 0 through getDpAsPerResolutionX and waits 4000
		// ms. Then, over 400 ms, the button container drops from 60 scaled units above to its
		// laid-out place, finishing near 4400 ms.
		translate(button_container,0, 0, -60, 0, 4000, 400);
		
		// the zones become touchable once the intro audio has finished
		MediaHelper.playMusic("cbse_g08_s02_l06_t01_sc24", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				outerzoneRL.setOnTouchListener(CustomView15.this);
				middlezoneRL.setOnTouchListener(CustomView15.this);
				innerzoneRL.setOnTouchListener(CustomView15.this);
				
			}
		});
		
		// Teardown releases the main player before disposing the view.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Pop effect: a 500 ms grow from 0 to 1.05 after realOffset, then a 250 ms shrink back to 1.0
	 * that starts at realOffset + 500. Both pivot at absolute pixel (204, 204). For 14000, the
	 * image grows from 14000 to 14500 ms and settles by 14750 ms.
	 */
	private void animatePopOutEffect(View view,int realOffset)
	{
		ScaleAnimation anim_zoomIn = new ScaleAnimation(0.0f, 1.05f, 0.0f, 1.05f,204.0f,204.0f);
		anim_zoomIn.setDuration(500);
		anim_zoomIn.setStartOffset(realOffset);
		anim_zoomIn.setFillAfter(true);
		
		ScaleAnimation anim_zoomRevert = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f,204.0f,204.0f);
		anim_zoomRevert.setDuration(250);
		AnimationSet animSetForZoom = ViewHelper.createDelayedAnimationSet(anim_zoomRevert, realOffset+500, true, false);
		
		// StyleHelper receives both scale animations, the view and the set; fill-after on the set
		// is applied right after.
		StyleHelper.addAnimationsAndStart(animSetForZoom, anim_zoomIn, anim_zoomRevert,view, animSetForZoom);
		animSetForZoom.setFillAfter(true);
	}
	
	/**
	 * Type 1 is the outer zone, 2 the middle, and any other value the inner. A press only
	 * highlights the zone and clears the previous reveal; the release does the work. Other
	 * actions, such as move, match neither branch and change nothing.
	 */
	private void doAction(View view,MotionEvent event,int type)
	{
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			view.setBackgroundColor(Color.parseColor("#3BB9FF"));
			outerzoneArrowBoxRL.setVisibility(View.INVISIBLE);
			middlezoneArrowBoxRL.setVisibility(View.INVISIBLE);
			innerzoneArrowBoxRL.setVisibility(View.INVISIBLE);
			outerzoneExample.setVisibility(View.INVISIBLE);
			middlezoneExample.setVisibility(View.INVISIBLE);
			innerzoneExample.setVisibility(View.INVISIBLE);
		}
		else if(event.getAction()==MotionEvent.ACTION_UP)
		{
			MediaHelper.playSfx();
			view.setBackgroundColor(Color.parseColor("#42a5f5"));
			String audio1 = "";
			String audio2 = "";
			
			// First release only: the candle slides 60 scaled units left over 400 ms with no
			// delay.
			if(!isCandleMove)
			{
				translate(candleIV,0, -60, 0, 0, 0, 400);
				isCandleMove = true;
			}
			
			if(type==1)
			{
				outerzoneArrowBoxRL.setVisibility(View.VISIBLE);
				outerzoneExample.setVisibility(View.VISIBLE);
				// The other two zones return to the idle tint, so only the touched zone keeps its
				// blue highlight.
				middlezoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				innerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				
				// Outer reveal timeline in ms: arrow and label fade in at 1000 to 1400. The texts
				// rise 10 units at 4000, 6000 and 9000, the image pops at 14000, and the example
				// box rises 50 units at 15000; each step lasts 400 ms.
				fadeIn(outerzoneArrow, 0.0f, 1.0f, 400, 1000);
				fadeIn(outerArrowTxt, 0.0f, 1.0f, 400, 1000);
				transFadeView(outerZoneFirstTxt,0,0,10,0, 4000, 400, 1.0f);
				transFadeView(outerZoneSecondTxt,0,0,10,0, 6000, 400, 1.0f);
				transFadeView(outerZoneThiredTxt,0,0,10,0, 9000, 400, 1.0f);
				
				animatePopOutEffect(outerZoneIV, 14000);
				
				transFadeView(outerzoneExampleBox,0,0,50,0, 15000, 400, 1.0f);
				
				audio1 = "cbse_g08_s02_l06_t01_sc24_a1";
				audio2 = "cbse_g08_s02_l06_t01_sc24_a2";
			}
			else if(type==2)
			{
				middlezoneArrowBoxRL.setVisibility(View.VISIBLE);
				middlezoneExample.setVisibility(View.VISIBLE);
				outerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				innerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				
				fadeIn(middlezoneArrow, 0.0f, 1.0f, 400, 1000);
				fadeIn(middleArrowTxt, 0.0f, 1.0f, 400, 1000);
				// Middle reveal: its single text rises at 4500, the image pops at 10000 and the
				// example box rises at 17000.
				transFadeView(middleZoneFirstTxt,0,0,10,0, 4500, 400, 1.0f);
				
				animatePopOutEffect(middleZoneIV, 10000);
			
				transFadeView(middlezoneExampleBox,0,0,50,0, 17000, 400, 1.0f);
				audio1 = "cbse_g08_s02_l06_t01_sc24_b1";
				audio2 = "cbse_g08_s02_l06_t01_sc24_b2";
			}
			else
			{
				innerzoneArrowBoxRL.setVisibility(View.VISIBLE);
				innerzoneExample.setVisibility(View.VISIBLE);
				outerzoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				middlezoneRL.setBackgroundColor(Color.parseColor("#30000000"));
				
				fadeIn(innerzoneArrow, 0.0f, 1.0f, 400, 1000);
				fadeIn(innerArrowTxt, 0.0f, 1.0f, 400, 1000);
				// Inner reveal: texts rise at 6000 and 9000, the image pops at 12000 and the
				// example box rises at 15000.
				transFadeView(innerZoneFirstTxt,0,0,10,0, 6000, 400, 1.0f);
				transFadeView(innerZoneSecondTxt,0,0,10,0, 9000, 400, 1.0f);
				
				animatePopOutEffect(innerZoneIV, 12000);
				transFadeView(innerzoneExampleBox,0,0,50,0, 15000, 400, 1.0f);
				
				audio1 = "cbse_g08_s02_l06_t01_sc24_c1";
				audio2 = "cbse_g08_s02_l06_t01_sc24_c2";
			}
			
			// Each branch sets both clip names before this call.
			playAudio(audio1, audio2);
		}
	}
	
	/**
	 * Moves the view from (from_x, from_y) to (to_x, to_y) relative to its layout position, after
	 * all four values are converted with getDpAsPerResolutionX. Visibility is set first so a
	 * hidden view shows while it moves, and fill-after holds the end position.
	 */
	private void translate(View view, int from_x, int to_x,
			int from_y, int to_y, int startOff, int animTime) {

		from_x = MkWidgetUtil.getDpAsPerResolutionX(from_x);
		to_x = MkWidgetUtil.getDpAsPerResolutionX(to_x);
		from_y = MkWidgetUtil.getDpAsPerResolutionX(from_y);
		to_y = MkWidgetUtil.getDpAsPerResolutionX(to_y);
		view.setVisibility(View.VISIBLE);
		Animation translateAnim = new TranslateAnimation(from_x, to_x, from_y,
				to_y);

		translateAnim.setDuration(animTime);
		translateAnim.setFillAfter(true);
		translateAnim.setStartOffset(startOff);
		view.startAnimation(translateAnim);
	}
	
	/**
	 * Fades from alpha f to s after offset ms, making the view visible first; fill-after keeps the
	 * final alpha.
	 */
	private void fadeIn(View view,float f,float s,int duration, int offset)
	{
		view.setVisibility(View.VISIBLE);
		Animation fadein = new AlphaAnimation(f, s);
		fadein.setDuration(duration);
		fadein.setStartOffset(offset);
		fadein.setFillAfter(true);
		view.startAnimation(fadein);
	}
	
	// plays the first clip, then the second one when it completes
	private void playAudio(final String filePath1,final String filePath2)
	{
		// Releasing first stops the clip held by the main player before the first clip starts.
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(filePath1, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio(filePath2);
			}
		});
	}

	
	/**
	 * Rises and fades in together. The arguments go to TranslateAnimation as fromX = x1, toX = y1,
	 * fromY = x2, toY = y2, so the callers' (0, 0, 10, 0) slides the view up from 10 scaled units
	 * below. Both parts share startTime and animTime, AnimationSet(false) keeps each part's own
	 * interpolator, and fill-after on the set holds the end state.
	 */
	private void transFadeView(View view, int x1, int y1, int x2, int y2,
			int startTime, int animTime, float toAlpha) {
		x1 = MkWidgetUtil.getDpAsPerResolutionX(x1);
		y1 = MkWidgetUtil.getDpAsPerResolutionX(y1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX(x2);
		y2 = MkWidgetUtil.getDpAsPerResolutionX(y2);

		view.setVisibility(View.VISIBLE);
		Animation translateAnim = new TranslateAnimation(x1, y1, x2, y2);
		translateAnim.setDuration(animTime);
		translateAnim.setStartOffset(startTime);

		Animation fadeinAnim = new AlphaAnimation(0, toAlpha);
		fadeinAnim.setDuration(animTime);
		fadeinAnim.setStartOffset(startTime);
		AnimationSet anim = new AnimationSet(false);
		anim.addAnimation(translateAnim);
		anim.addAnimation(fadeinAnim);
		anim.setFillAfter(true);
		view.startAnimation(anim);

	}
	
	/**
	 * Grows from nothing to full size while fading to toAlpha, both starting at startTime. This
	 * ScaleAnimation constructor reads the pivot (0.5, 0.5) as absolute pixels.
	 */
	private void scalFadeView(View view, int x1, int y1, int x2, int y2,
			int startTime, int animTime, float toAlpha) {
		x1 = MkWidgetUtil.getDpAsPerResolutionX(x1);
		y1 = MkWidgetUtil.getDpAsPerResolutionX(y1);
		x2 = MkWidgetUtil.getDpAsPerResolutionX(x2);
		y2 = MkWidgetUtil.getDpAsPerResolutionX(y2);

		view.setVisibility(View.VISIBLE);
		
		Animation translateAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f);

		translateAnim.setDuration(animTime);
		translateAnim.setStartOffset(startTime);

		Animation fadeinAnim = new AlphaAnimation(0, toAlpha);
		fadeinAnim.setDuration(animTime);
		fadeinAnim.setStartOffset(startTime);
		AnimationSet anim = new AnimationSet(false);
		anim.addAnimation(translateAnim);
		anim.addAnimation(fadeinAnim);
		anim.setFillAfter(true);
		view.startAnimation(anim);

	}
	/**
	 * Maps each zone's id to its type. Returning true for every event consumes the press, which is
	 * what lets the later up event of the same gesture be delivered here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.outerzoneRL:
			doAction(v, event, 1);
			break;
			
		case R.id.middlezoneRL:
			doAction(v, event, 2);
			break;
			
		case R.id.innerzoneRL:
			doAction(v, event, 3);
			break;
		default:
			break;
		}
		return true;
	}

}
