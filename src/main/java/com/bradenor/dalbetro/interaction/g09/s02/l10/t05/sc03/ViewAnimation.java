/*
 * Builds and starts view animations for one screen, in two styles: one-shot helpers that start a
 * tween or property animation at once, and a per-track sequencer that reads steps from animProps.
 * For the sequencer, loadNoOfAnimComp sizes the per-track arrays first. prepareSeqAnimation then
 * starts step 0 of a track, and the lead animator of each step carries a listener from getAnim
 * that builds and starts the next step when it ends. The shared flags array gates each sequenced
 * start, so cancelSeqAnim can stop a track partway through the chain. floatAnimation and
 * waterAnimation keep their animators and sets in public fields, replacing whatever those fields
 * held before.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc03;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.UiHelper;

import java.util.ArrayList;

public class ViewAnimation {

	public ObjectAnimator animObj1;
	public ObjectAnimator rotate;
	public ObjectAnimator object;
	public ObjectAnimator transX;
	public ObjectAnimator transX2;
	public ObjectAnimator transY;
	public ObjectAnimator scaleDownY;
	public ObjectAnimator scaleDownY1;
	public ObjectAnimator scaleDownY2;
	public ObjectAnimator scaleDownY3;
	public AnimatorSet scaleDown;
	public ObjectAnimator rotate2;
	public ObjectAnimator translateOriginal;
	public ObjectAnimator translateFinal;
	public ObjectAnimator translateBack;
	public AnimatorSet animset2;
	public AnimatorSet animset;
    public ObjectAnimator translateFinal1;
    public ObjectAnimator translateFinal2;
	
	
	/**
	 * Indexed as [track][step][animator]: each inner array is played together, and element 0 is
	 * the lead whose end moves the track on to the next step; the sequencer needs this set through
	 * the second constructor.
	 */
	public ArrayList<ArrayList<AnimationProperty[]>> animProps = null;
	/**
	 * Per track, the non-lead animators of the step now running, kept so they can be cancelled
	 * when the step changes or the track is stopped.
	 */
	public ArrayList<ArrayList<ObjectAnimator>> anims = new ArrayList<ArrayList<ObjectAnimator>>(); 	
	/**
	 * Per track, the set playing the current step, or null when that step has a single animator;
	 * two slots until loadNoOfAnimComp resizes it.
	 */
	public AnimatorSet[] animSet = new AnimatorSet[2];
	/**
	 * Per track, true while the sequence may go on to its next step.
	 */
	public boolean[] flags = new boolean[2];
	public ObjectAnimator[] animObjs = new ObjectAnimator[2];
	
	
	public ViewAnimation()
	{}
	
	public ViewAnimation(ArrayList<ArrayList<AnimationProperty[]>> animProps)
	{
		this.animProps = animProps;
	}

	/**
	 * The fade is only configured here; how it is run is left to EditTextUtil.runAnimation.
	 */
	public void alpha(final View view, float from, float to, int duration,
			int delay) {
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		alpha.setDuration(duration);
		alpha.setStartOffset(delay);
		EditTextUtil.runAnimation(alpha, true, view, 0, alpha);
	}
	
	/**
	 * Fades and translates the view over the same duration, both offset by delay, through one
	 * AnimationSet.
	 */
	public void alphaTrans(final View view, final float fromAlpha, final float toAlpha, float fromX, float toX, float fromY, float toY, int duration, int delay)
	{
		AlphaAnimation alphaAnim = UiHelper.setAlphaAndNewFade(view, 1f, fromAlpha, toAlpha);
		alphaAnim.setDuration(duration);
		alphaAnim.setStartOffset(delay);
		alphaAnim.setFillAfter(true);
		
		TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
		translate.setDuration(duration);
		
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translate, delay, true, true);
		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnim, translate, true);

		// Made visible just before starting, since a view that is invisible or gone would not show
		// the animation.
		view.setVisibility(View.VISIBLE);
		
		view.startAnimation(animationSet);
	}

	/**
	 * Translates only; fillAfter keeps the view drawn at the end offset, though as a tween
	 * animation it leaves the layout position unchanged.
	 */
	public void alphaTrans(final View view, float fromX, float toX,
			float fromY, float toY, int duration, int delay) {
		TranslateAnimation trAnim = new TranslateAnimation(fromX, toX, fromY,
				toY);
		trAnim.setDuration(duration);
		trAnim.setStartOffset(delay);
		trAnim.setFillAfter(true);
		view.startAnimation(trAnim);
	}
	
	/**
	 * Replaces all per-track state, so it belongs before any track starts; for example, num 3
	 * gives three null sets and leads, three false flags and three empty lists in anims.
	 */
	public void loadNoOfAnimComp(int num)
	{
		animSet = new AnimatorSet[num];
		animObjs = new ObjectAnimator[num];
		flags = new boolean[num];
		anims = new ArrayList<ArrayList<ObjectAnimator>>();
		for(int i=0;i<num;i++)
		{
			anims.add(new ArrayList<ObjectAnimator>());
		}
	}
	
	
	/**
	 * Builds step 0 of a track. For example, a step of [alpha 0→1, translationX 0→50] yields an
	 * AnimatorSet playing both at once, with the translationX animator recorded in anims.
	 */
	public void prepareSeqAnimation(final View view, final int animObjIdx)
	{
		// Set before building, so the start check below passes here and later steps can chain.
		flags[animObjIdx] = true;
		animObjs[animObjIdx] = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(0)[0].type, new float[] {animProps.get(animObjIdx).get(0)[0].from, animProps.get(animObjIdx).get(0)[0].to});
		setInterpolator(animObjs[animObjIdx], animProps.get(animObjIdx).get(0)[0].interpType);
		animObjs[animObjIdx].setDuration(animProps.get(animObjIdx).get(0)[0].duration);
		animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(0)[0].delay);
		// Cleared so a single-animator step starts its lead directly, not a set left over from an
		// earlier run.
		animSet[animObjIdx] = null;
		if(animProps.get(animObjIdx).get(0).length > 1)
		{
			animSet[animObjIdx] = new AnimatorSet();
			AnimatorSet.Builder builder = animSet[animObjIdx].play(animObjs[animObjIdx]);

			for(int i=1;i<animProps.get(animObjIdx).get(0).length;i++)
			{

				ObjectAnimator animObj = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(0)[i].type, new float[] {animProps.get(animObjIdx).get(0)[i].from, animProps.get(animObjIdx).get(0)[i].to});
				setInterpolator(animObj, animProps.get(animObjIdx).get(0)[i].interpType);
				animObj.setDuration(animProps.get(animObjIdx).get(0)[i].duration);
				animObj.setStartDelay(animProps.get(animObjIdx).get(0)[i].delay);
				anims.get(animObjIdx).add(animObj);
				
				if(i == animProps.get(animObjIdx).get(0).length -1)
				{
					builder.with(animObj);
				}
				else
				{
					builder = builder.with(animObj);
				}
			}
		}
		
		// Only the lead gets the listener, so the next step waits on element 0 alone; a longer
		// companion in the same step is cancelled by getAnim when the lead finishes.
		if(1 < animProps.get(animObjIdx).size())
			animObjs[animObjIdx].addListener(getAnim(view, 1, animObjIdx));
		
		if(flags[animObjIdx])
		{
			if(animSet[animObjIdx] != null)
				animSet[animObjIdx].start();
			else
				animObjs[animObjIdx].start();
		}
	}
	
	public void cancelSeqAnim(int animObjIdx)
	{
		// The flag is cleared first because cancelling a running lead fires its end listener,
		// which then returns without building the next step.
		flags[animObjIdx] = false;
		if(animObjs[animObjIdx] != null)
		{
			animObjs[animObjIdx].cancel();
			animObjs[animObjIdx].end();
			// Nulled so a repeated call skips this block.
			animObjs[animObjIdx] = null;
		}
		// Also stops the current step's other animators.
		for(ObjectAnimator animObj : anims.get(animObjIdx))
		{
			animObj.cancel();
			animObj.end();
		}
		anims.get(animObjIdx).clear();

	}
	
	/**
	 * Returns a listener that builds step currAnimIdx once the animator it is attached to ends,
	 * mirroring prepareSeqAnimation. Each new lead receives a listener for currAnimIdx+1 while
	 * steps remain. For example, with three steps, step 0 chains to 1, step 1 chains to 2, and
	 * step 2 gets no listener, so the chain stops.
	 */
	public Animator.AnimatorListener getAnim(final View view, final int currAnimIdx, final int animObjIdx)
	{
		return new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				
				// A track stopped by cancelSeqAnim ends its chain here.
				if(!flags[animObjIdx])
					return;
				animObjs[animObjIdx] = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(currAnimIdx)[0].type, new float[] {animProps.get(animObjIdx).get(currAnimIdx)[0].from, animProps.get(animObjIdx).get(currAnimIdx)[0].to});
				// Linear is the fallback when interpType is outside 0–4, which setInterpolator
				// leaves unchanged.
				animObjs[animObjIdx].setInterpolator(new LinearInterpolator());
				setInterpolator(animObjs[animObjIdx], animProps.get(animObjIdx).get(currAnimIdx)[0].interpType);
				animObjs[animObjIdx].setDuration(animProps.get(animObjIdx).get(currAnimIdx)[0].duration);
				animObjs[animObjIdx].setStartDelay(animProps.get(animObjIdx).get(currAnimIdx)[0].delay);
				
				animSet[animObjIdx] = null;
				// The previous step's companions are stopped before the new step is built, so two
				// steps never drive the same property together.
				for(ObjectAnimator anim : anims.get(animObjIdx))
				{
					anim.cancel();
					anim.end();
				}
				anims.get(animObjIdx).clear();
				
				if(animProps.get(animObjIdx).get(currAnimIdx).length > 1)
				{
					animSet[animObjIdx] = new AnimatorSet();
					AnimatorSet.Builder builder = animSet[animObjIdx].play(animObjs[animObjIdx]);

					for(int i=1;i<animProps.get(animObjIdx).get(currAnimIdx).length;i++)
					{

						ObjectAnimator animObj = ObjectAnimator.ofFloat(view, animProps.get(animObjIdx).get(currAnimIdx)[i].type, new float[] {animProps.get(animObjIdx).get(currAnimIdx)[i].from, animProps.get(animObjIdx).get(currAnimIdx)[i].to});
						setInterpolator(animObj, animProps.get(animObjIdx).get(currAnimIdx)[i].interpType);
						animObj.setDuration(animProps.get(animObjIdx).get(currAnimIdx)[i].duration);
						animObj.setStartDelay(animProps.get(animObjIdx).get(currAnimIdx)[i].delay);
						anims.get(animObjIdx).add(animObj);
						
						if(i == animProps.get(animObjIdx).get(currAnimIdx).length -1)
						{
							builder.with(animObj);
						}
						else
						{
							builder = builder.with(animObj);
						}
					}
				}
				
				animProps.get(animObjIdx).size();
				if(currAnimIdx+1 < animProps.get(animObjIdx).size()) 
				{
					animObjs[animObjIdx].addListener(getAnim(view, currAnimIdx+1, animObjIdx));
				}
				
				if(flags[animObjIdx])
				{
					if(animSet[animObjIdx] != null)
						animSet[animObjIdx].start();
					else
						animObjs[animObjIdx].start();
				}
				
			
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		};
	}

	/**
	 * Maps interpolator codes 0–4 to Android interpolators; any other code leaves the animator's
	 * interpolator as it was. CycleInterpolator(2) runs two full cycles over the duration.
	 */
	public void setInterpolator(ObjectAnimator animObj, int interpolator) {
		switch (interpolator) {
		case 0:
			animObj.setInterpolator(new LinearInterpolator());
			break;
		case 1:
			animObj.setInterpolator(new CycleInterpolator(2));
			break;
		case 2:
			animObj.setInterpolator(new BounceInterpolator());
			break;
		case 3:
			animObj.setInterpolator(new AccelerateDecelerateInterpolator());
			break;
		case 4:
			animObj.setInterpolator(new DecelerateInterpolator());
			break;
		}
	}
	
	/**
	 * Scales both axes together from startScale to endScale over duration ms, and redraws the
	 * parent when the animation starts and ends.
	 */
	public void scaleObject(final RelativeLayout parentLayout, final View view, float startScale, float endScale, int duration)
	{
		
		Rect rect = new Rect();
		rect.contains(200, 100, 800, 400);
		
		final BitmapDrawable bitmap = new BitmapDrawable(MediaHelper.loadImage("T3_1_1b"));

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] {startScale, endScale});
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] {startScale, endScale});
		
		scaleX.setDuration(duration);
		scaleY.setDuration(duration);

		AnimatorSet scaleAnim = new AnimatorSet();
		scaleAnim.play(scaleY).with(scaleX);
		scaleAnim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				parentLayout.invalidate();
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				parentLayout.invalidate();
				view.setBackground(bitmap);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				parentLayout.invalidate();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		scaleAnim.start();
	}
	
	// Apply translationX and translationY on the view simultaneously
	public void transObject(View v, float fromX, float toX, float fromY, float toY)
	{
		ObjectAnimator transX = ObjectAnimator.ofFloat(v, "translationX", new float[] {fromX, toX});
		ObjectAnimator transY = ObjectAnimator.ofFloat(v, "translationY", new float[] {fromY, toY});
		
		// A 1 ms duration makes this an almost immediate jump to (toX, toY) rather than a visible
		// slide.
		transX.setDuration(1);
		transY.setDuration(1);
		
		AnimatorSet transAnim = new AnimatorSet();
		transAnim.play(transX).with(transY);
		transAnim.start();
	}

	/**
	 * Four scaleY stages are placed in time by start delays inside one set: from1→to1 over 0–500
	 * ms, to1→to2 over 500–1000, to2→to3 over 1000–1500 and to3→final1 over 1500–2000. With
	 * startDelay 300, the view reaches final1 at 2300 ms.
	 */
	public void waterAnimation(View view, float from1, float to1, float to2,
			float to3, float final1, int startDelay) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { from1, to1 });
		anim.setDuration(500);

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { to1, to2 });
		anim2.setDuration(500);
		anim2.setStartDelay(500);

		ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { to2, to3 });
		anim3.setDuration(500);
		anim3.setStartDelay(1000);

		ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { to3, final1 });
		anim4.setDuration(500);
		anim4.setStartDelay(1500);

		animset = new AnimatorSet();
		animset.play(anim).with(anim2).with(anim3).with(anim4);
		animset.setStartDelay(startDelay);
		animset.start();

	}

	/**
	 * The pivot at (0, 100) px swings rotation around a point on the left edge, 100 px down.
	 */
	public void floatAnimation(final View view, float fromXDelta, float toXDelta, float toX1,
			float toY, float toY1, float toY2, float toY3, float toY4,
			int startDelay) {
		view.setPivotX(0);
		view.setPivotY(100);

		rotate = ObjectAnimator.ofFloat(view, "rotation", new float[] { 0, -80 });
		rotate.setDuration(800);
		
		object = ObjectAnimator.ofFloat(view, "rotation", new float[] { 0, -80 });
		// The end listener added just after start still fires, since it is registered while the
		// animation is running with its default 300 ms duration.
		object.start();

		object.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// Rebinding object means the field now refers to this translation, not the
				// rotation that ended.
				object = ObjectAnimator.ofFloat(view, "translationX",
						new float[] { 0, toXDelta });
				object.start();

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		// Phase two plays rotate (800 ms) with transY and transX2 (500 ms each), so it ends when
		// rotate ends at 800 ms.
		scaleDown = new AnimatorSet();

		transX = ObjectAnimator.ofFloat(view, "translationX", new float[] { 0,
				toXDelta });
		transX.setStartDelay(100);
		transX.setDuration(500);
		

		transY = ObjectAnimator.ofFloat(view, "translationY", new float[] { 0,
				toY1 });
		transY.setDuration(500);
		

		transX2 = ObjectAnimator.ofFloat(view, "translationX", new float[] {
				toXDelta, toX1 });
		transX2.setDuration(500);
		
		scaleDown.play(rotate).with(transY).with(transX2);

		rotate2 = ObjectAnimator.ofFloat(view, "rotation", new float[] { -80,
				-90 });
		rotate2.setDuration(100);

		
		
		translateBack = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { toY1, toY2 });
		translateBack.setDuration(300);

		translateOriginal = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { toY2, toY3 });
		translateOriginal.setDuration(500);
		translateOriginal.setStartDelay(300);

		translateFinal = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { toY3, toY4 });
		translateFinal.setDuration(400);
		translateFinal.setStartDelay(800);
		
		translateFinal1 = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { toY4, toY3 });
        translateFinal1.setDuration(700);
        translateFinal1.setStartDelay(1200);
        
		translateFinal2 = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { toY3, toY4 });
        translateFinal2.setDuration(700);
        translateFinal2.setStartDelay(1900);

		animset2 = new AnimatorSet();

		// Timeline, all measured from the start of animset2: translateBack 0–300 ms toY1→toY2,
		// rotate2 0–100 ms −80°→−90°, translateOriginal 300–800 ms toY2→toY3, translateFinal
		// 800–1200 ms toY3→toY4, translateFinal1 1200–1900 ms back to toY3, and translateFinal2
		// 1900–2600 ms to toY4 again.
		animset2.play(translateBack).with(rotate2).with(translateOriginal)
				.with(translateFinal).with(translateFinal1)
				.with(translateFinal2);

		// scaleDown begins only when transX, a public field, ends.
		transX.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				scaleDown.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		// Chains the last phase, so animset2 follows scaleDown with no overlap.
		scaleDown.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animset2.start();

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}
}
