/*
 * Runs a two-group bowl-choice screen. The constructor inflates the layout, and loadContainer
 * finds the views, disables every tap target, schedules staggered intro animations and plays
 * narration. When the narration completes, view11 becomes tappable. Tapping it fades out
 * black_layout with animId 222, and the end of that fade enables the six bowls. A pick in bowls
 * 1–3 and a pick in bowls 4–6 enable ShowAnswer, which swaps in result images and locks the bowls.
 * A screen-destroy listener calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	
	public Context ctx;
	public RelativeLayout rootContainer,WhiteBottomLayout,black_layout,view11; 
	public TextView text_turmericPaper,mainText,ShowAnswer;
	public ImageView bowlWithHand_img,bowl_1,bowl_2,bowl_3,bowl_4,bowl_5,bowl_6;
	/**
	 * Each flag stays 0 until a bowl in its group (1–3 upper, 4–6 lower) is tapped, then stays 1;
	 * both must be 1 before ShowAnswer is enabled.
	 */
	public int upperBowlTouched=0,belowBowlTouched=0;
	/**
	 * Holds the last tapped bowl of each group, or null before any pick; ShowAnswer compares these
	 * by reference.
	 */
	public ImageView touchUpperBowl=null,touchBelowBowl=null;
	
	public CustomView(final Context context) {
		super(context);
		
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx=context;
		rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g07_s02_l05_t2_04, null);
		addView(rootContainer);
		loadContainer();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	private void loadContainer() {
		
		bowlWithHand_img=(ImageView)findViewById(R.id.bowlWithHand_img);
		bowl_1=(ImageView)findViewById(R.id.bowl_1);
		bowl_2=(ImageView)findViewById(R.id.bowl_2);
		bowl_3=(ImageView)findViewById(R.id.bowl_3);
		bowl_4=(ImageView)findViewById(R.id.bowl_4);
		bowl_5=(ImageView)findViewById(R.id.bowl_5);
		bowl_6=(ImageView)findViewById(R.id.bowl_6);
		text_turmericPaper=(TextView)findViewById(R.id.text_turmericPaper);
		mainText=(TextView)findViewById(R.id.mainText);
		ShowAnswer=(TextView)findViewById(R.id.ShowAnswer);
		WhiteBottomLayout=(RelativeLayout)findViewById(R.id.WhiteBottomLayout);
		black_layout=(RelativeLayout)findViewById(R.id.black_layout);
		view11=(RelativeLayout)findViewById(R.id.view11);
		view11.setOnClickListener(this);
		
		bowl_1.setOnClickListener(this);
		bowl_2.setOnClickListener(this);
		bowl_3.setOnClickListener(this);
		bowl_4.setOnClickListener(this);
		bowl_5.setOnClickListener(this);
		bowl_6.setOnClickListener(this);
		ShowAnswer.setOnClickListener(this);
		
		// Everything starts disabled so taps during the intro animations and narration do nothing.
		view11.setEnabled(false);
		bowl_1.setEnabled(false);
		bowl_2.setEnabled(false);
		bowl_3.setEnabled(false);
		bowl_4.setEnabled(false);
		bowl_5.setEnabled(false);
		bowl_6.setEnabled(false);
		ShowAnswer.setEnabled(false);
		
		
		// Argument order is view, animId, x from/to, y from/to, alpha from/to, scaleX from/to,
		// scaleY from/to, duration, delay; here alpha goes 0→1 over 1500 ms after 1000 ms.
		animSet(bowlWithHand_img,1,0,0,0,0,0,1,1,1,1,1,1500,1000);
		
		animSet(text_turmericPaper,1,0,0,0,0,0,1,1,1,1,1,1500,1000);
		
		animSet(mainText,1,0,0,0,0,0,1,1,1,1,1,1500,2500);
		
		// After 5000 ms these three views slide up 140 px over 800 ms at full opacity, while
		// WhiteBottomLayout rises from 300 px to 0.
		animSet(bowlWithHand_img,1,0,0,0,-140,1,1,1,1,1,1,800,5000);
		
		animSet(text_turmericPaper,1,0,0,0,-140,1,1,1,1,1,1,800,5000);
		
		animSet(mainText,1,0,0,0,-140,1,1,1,1,1,1,800,5000);
		
		animSet(WhiteBottomLayout,1,0,0,300,0,0,1,1,1,1,1,800,5000);
		
		// animId 142 matches nothing in the end listener, so this 0→1 fade at 6000 ms only shows
		// the overlay.
		animSet(black_layout,142,0,0,0,0,0,1,1,1,1,1,500,6000);
		
		// The overlay tap target stays disabled until this narration clip finishes.
		MediaHelper.playMusic("cbse_g07_s02_l05_16" , new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				view11.setEnabled(true);
				
			}
		});
		
	}
	
	/**
	 * Animates alpha, translation and scale from start to end values over one duration and delay;
	 * only animId 222 changes behaviour, through the scaleX end listener.
	 */
	public void animSet(final View v,final int animId,int Sx,int Dx,int Sy,int Dy,float Sa,float Da,float Sscx,float Dscx,float Sscy
			,float Dscy,int duration,int startdelay) {
		ObjectAnimator y1 = ObjectAnimator.ofFloat(v, "alpha",
				new float[] { Sa, Da });
		y1.setDuration(duration);
		y1.setStartDelay(startdelay);
		y1.start();	
		final ObjectAnimator tby = ViewHelper.animateFloatProperty(v,
				"translationY", new float[] { Sy, Dy },duration,startdelay);
		ObjectAnimator tbx = ViewHelper.animateFloatProperty(v,
				"translationX", new float[] { Sx, Dx },duration,startdelay);
		ObjectAnimator scx = ViewHelper.animateFloatProperty(v,
				"scaleX", new float[] { Sscx, Dscx }, duration,startdelay);
		// The listener is attached only to scaleX, so its end marks the end of the whole animation
		// call.
		scx.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				
				// 222: overlay dismissed, bowls become selectable
				if(animId==222)
				{
				
					bowl_1.setEnabled(true);
					bowl_2.setEnabled(true);
					bowl_3.setEnabled(true);
					bowl_4.setEnabled(true);
					bowl_5.setEnabled(true);
					bowl_6.setEnabled(true);
					view11.setEnabled(false);
					
				}
				
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}

			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
		});
		ObjectAnimator scy = ViewHelper.animateFloatProperty(v,
				"scaleY", new float[] { Sscy, Dscy }, duration,startdelay);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(y1, tby, tbx, scx, scy);
		set.start();
		// Visibility is set at call time, not when the delayed animation begins.
		v.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Sets the view's background from a named image, then enables and restyles ShowAnswer once
	 * both groups have a pick; for example, tapping bowl_2 and then bowl_5 enables it during the
	 * bowl_5 calls.
	 */
	public void bowlChangeStructure(final View v,String imagename)	
	{
		v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(imagename)));
		if(upperBowlTouched==1 && belowBowlTouched==1)
		{
			ShowAnswer.setEnabled(true);	
			ShowAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e","#C2185b", 0f));
		}
			
		}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// The tapped bowl gets its picked image (_5, _6 or _7 for first, second or third), and the
		// other two revert (_2, _4, _3); the lower group uses the same names.
		case R.id.bowl_1:
			upperBowlTouched=1;
			bowlChangeStructure(bowl_1, "l5_t2_4_5");
			bowlChangeStructure(bowl_2, "l5_t2_4_4");
			bowlChangeStructure(bowl_3, "l5_t2_4_3");
			touchUpperBowl=bowl_1;
			break;
		case R.id.bowl_2:
			upperBowlTouched=1;
			bowlChangeStructure(bowl_2, "l5_t2_4_6");
			bowlChangeStructure(bowl_1, "l5_t2_4_2");
			bowlChangeStructure(bowl_3, "l5_t2_4_3");
			touchUpperBowl=bowl_2;
			break;
			
		case R.id.bowl_3:
			upperBowlTouched=1;
			bowlChangeStructure(bowl_3, "l5_t2_4_7");
			bowlChangeStructure(bowl_1, "l5_t2_4_2");
			bowlChangeStructure(bowl_2, "l5_t2_4_4");
			touchUpperBowl=bowl_3;
			break;
		
		case R.id.bowl_4:
			belowBowlTouched=1;
			bowlChangeStructure(bowl_4, "l5_t2_4_5");
			bowlChangeStructure(bowl_5, "l5_t2_4_4");
			bowlChangeStructure(bowl_6, "l5_t2_4_3");
			touchBelowBowl=bowl_4;
			break;
		case R.id.bowl_5:
			belowBowlTouched=1;
			bowlChangeStructure(bowl_5, "l5_t2_4_6");
			bowlChangeStructure(bowl_4, "l5_t2_4_2");
			bowlChangeStructure(bowl_6, "l5_t2_4_3");
			touchBelowBowl=bowl_5;
			break;
		case R.id.bowl_6:
			belowBowlTouched=1;
			bowlChangeStructure(bowl_6, "l5_t2_4_7");
			bowlChangeStructure(bowl_4, "l5_t2_4_2");
			bowlChangeStructure(bowl_5, "l5_t2_4_4");
			touchBelowBowl=bowl_6;
			break;
		// Fades black_layout from 1 to 0 over 500 ms after 100 ms; animId 222 enables the bowls
		// when it ends.
		case R.id.view11:
			animSet(black_layout,222,0,0,0,0,1,0,1,1,1,1,500,100);
			break;
		// ShowAnswer is only enabled after both groups are picked, so both touch fields are
		// non-null here.
		case R.id.ShowAnswer:
			ShowAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e","#C2185b", 0f));
			
			if(touchUpperBowl==bowl_1)
			{
				// Every upper branch gives bowl_1 the _11 image, and every lower branch gives
				// bowl_5 _12.
				bowlChangeStructure(bowl_1, "l5_t2_4_11");
			}
			else if(touchUpperBowl==bowl_2)
			{
				bowlChangeStructure(bowl_2, "l5_t2_4_9");
				bowlChangeStructure(bowl_1, "l5_t2_4_11");
			}
			else if(touchUpperBowl==bowl_3)
			{
				bowlChangeStructure(bowl_3, "l5_t2_4_10");
				bowlChangeStructure(bowl_1, "l5_t2_4_11");
			}
			
			
			if(touchBelowBowl==bowl_4)
			{
				bowlChangeStructure(bowl_4, "l5_t2_4_8");
				bowlChangeStructure(bowl_5, "l5_t2_4_12");
			}
			else if(touchBelowBowl==bowl_5)
			{
				bowlChangeStructure(bowl_5, "l5_t2_4_12");
			}
			else if(touchBelowBowl==bowl_6)
			{
				bowlChangeStructure(bowl_6, "l5_t2_4_10");
				bowlChangeStructure(bowl_5, "l5_t2_4_12");
			}
			
			// Locks the bowls so the picks cannot change after the answer is shown.
			bowl_1.setEnabled(false);
			bowl_2.setEnabled(false);
			bowl_3.setEnabled(false);
			bowl_4.setEnabled(false);
			bowl_5.setEnabled(false);
			bowl_6.setEnabled(false);
			animSet(ShowAnswer,12,0,0,0,0,1,0,1,1,1,1,500,1000);
			// This must come after the bowlChangeStructure calls, because each of them re-enables
			// ShowAnswer while both flags remain 1.
			ShowAnswer.setEnabled(false);
			break;
		}
		
	}

}
