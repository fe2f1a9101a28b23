/*
 * Builds an animated screen of five colored boxes that pop in one after another, each followed by
 * its label fading in, while two voice clips play back to back. The constructor inflates the
 * layout and walks the parallel id and color arrays once to wire up boxes and labels. It schedules
 * every animation up front with start offsets rather than callbacks. A destroy listener registered
 * last disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc18;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen18 extends MSView{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	
	/**
	 * Colors, box ids and label ids are parallel arrays matched by index; the loop runs over
	 * boxId.length and fills five-slot arrays, so all of them must keep the same length.
	 */
	public String boxColor [] = {"#795548","#00897B","#B71C1C","#01579B","#BF360C"};
  	public RelativeLayout boxLay[] = new RelativeLayout[5];
  	public int [] boxId = {R.id.earthquakeBox, R.id.tsunamiBox, R.id.volcanicBox, R.id.meteroidsBox, R.id.nuclearBox};
  	public TextView labels[] = new TextView[5];
  	public int [] txtId = {R.id.earthquakeTxt, R.id.tsunamiTxt, R.id.volcanicTxt, R.id.meteroidsTxt, R.id.nuclearTxt};
  	public TextView causedTxt;
  	public int delay; 
	
	public CustomViewScreen18(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t01_sc18, null);
		addView(rootContainer);
		
		causedTxt = (TextView)rootContainer.findViewById(R.id.causedTxt);
		
		
		for(int i=0;i<boxId.length;i++){
			labels[i] = (TextView)rootContainer.findViewById(txtId[i]);
			boxLay[i] = (RelativeLayout)rootContainer.findViewById(boxId[i]);
			View parent = (View)boxLay[i].getParent();
			boxLay[i].setBackground(MediaHelper.createColoredRoundButtonDrawable(boxColor[i], boxColor[i], 4.0f));
			
			// The first two boxes come 500 ms apart (500, 1000), then the rest follow 1500 ms
			// apart after a gap: i=2 gives 7000, i=3 gives 8500, i=4 gives 10000.
			if(i<2){
				delay = i*500+500;
			}
			else {
				delay = i*1500+4000;
			}
			// The pop-out runs on the box's parent view, so the whole container scales; the label
			// starts 400 ms later, sliding down 20 dp into place while fading in over 200 ms.
			animatePopOutEffect(parent, delay);
			transFade(labels[i], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 200, delay+400);
		}
		
		// At 6000 ms this caption appears after the first two boxes and before the third.
		transFade(causedTxt, 0, 1, 0, 0, 0, 0, 500, 6000);
		
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc18_vo1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc18_vo2");
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	// grows the view slightly past full size, then shrinks it back
	private void animatePopOutEffect(final View v, int delay1) {

		// Both scales pivot on the fixed pixel point 93, 88, since the expressions reduce to those
		// values; sa2 begins at delay1 + 500, exactly when sa1 ends.
		ScaleAnimation sa1 = new ScaleAnimation(0f, 1.1f, 0f,
				1.1f, (93 * 49 / 49), (88 * 49 / 49));
		sa1.setDuration(500);
		sa1.setStartOffset(delay1);
		sa1.setFillAfter(true);

		ScaleAnimation sa2 = new ScaleAnimation(1f, 0.85f, 1f,
				0.85f, (93 * 49 / 49), (88 * 49 / 49));
		sa2.setDuration(250);
		
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(sa2, delay1 + 500,
				true, false);

		StyleHelper.addAnimationsAndStart(animationSet, sa1, sa2, v, animationSet);
	}
	
	/**
	 * Moves the view from (fromX, fromY) to (toX, toY) while fading from alpha1 to alpha2;
	 * fill-after keeps the final position and opacity.
	 */
	public void transFade(View v, float alpha1, float alpha2, int fromX,
			int toX, int fromY, int toY, int duration, int startOffset) {
		Animation m = new TranslateAnimation(fromX, toX, fromY, toY);
		Animation m1 = new AlphaAnimation(alpha1, alpha2);
		AnimationSet animationSet = ViewHelper.combineAnimations(true,
				(AlphaAnimation) m1, (TranslateAnimation) m);
		animationSet.setStartOffset(startOffset);
		animationSet.setDuration(duration);
		animationSet.setFillAfter(true);
		v.startAnimation(animationSet);

	}
}
