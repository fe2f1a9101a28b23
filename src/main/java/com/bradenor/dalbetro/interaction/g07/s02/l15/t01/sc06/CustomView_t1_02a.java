/*
 * Runs a drag-and-reflect screen with four objects, each with its own tap button, and attaches the
 * click and touch handlers only when the opening audio finishes. A tap calls defaultvalue, which
 * hides every object and clears the reflection. It then shows only the chosen object, highlights
 * and disables that button, and plays the direct ray growing. Dragging moves the object
 * horizontally, clamped by setXforTouch. While the object's x lies inside its own window, the
 * inverted ray, mirror image and glow appear, and they hide again once it leaves. The firstMove
 * and disappear flags, shared by defaultvalue and onTouch, make showing and hiding alternate, so
 * each plays once per entry or exit.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc06;

import app.helpers.DrawHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t1_02a extends MSView implements View.OnTouchListener, View.OnClickListener {

	public Context context;
	
	public RelativeLayout spoon, steel, beaker, mirror;
	public TextView spoonTap, spoonText, steelTap, steelText, spoonTapShadow, steelTapShadow;
	public TextView beakerTap, beakerText, mirrorTap, mirrorText, beakerTapShadow, mirrorTapShadow;
	
	public ImageView directRay, invertedRay, mirrorImage, mirrorGlow; 
	
	/**
	 * Horizontal drag limits in screen pixels, filled in the constructor from
	 * getDpAsPerResolutionX. The initial 5 on maxBX is replaced there before any listener is
	 * attached.
	 */
	public int minBX,maxBX = 5;
	public int minMX,maxMX;
	public int minSpX,maxSpX;
	public int minStX,maxStX;

	public int gapWidth, interval, val2_factor;
	public String value = "5";
	
	public CustomView_t1_02a(Context con) {
		super(con);
		context = con;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added as this view's child, so
		// findViewById below searches it.
		RelativeLayout lay = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l15_t03_sc05_t1_02a, null);
		addView(lay);
		
		spoon = (RelativeLayout) findViewById(R.id.spoon);
		beaker = (RelativeLayout) findViewById(R.id.beaker);
		steel = (RelativeLayout) findViewById(R.id.steel);
		mirror = (RelativeLayout) findViewById(R.id.mirror);
		
		spoonTapShadow = (TextView) findViewById(R.id.spoonTapShadow);
		spoonTap = (TextView) findViewById(R.id.spoonTap);
		spoonText = (TextView) findViewById(R.id.spoonText);
		
		steelTapShadow = (TextView) findViewById(R.id.spoonTapShadow);
		steelTap = (TextView) findViewById(R.id.steelTap);
		steelText = (TextView) findViewById(R.id.steelText);
		
		beakerTapShadow = (TextView) findViewById(R.id.spoonTapShadow);
		beakerTap = (TextView) findViewById(R.id.beakerTap);
		beakerText = (TextView) findViewById(R.id.beakerText);
		
		mirrorTapShadow = (TextView) findViewById(R.id.spoonTapShadow);
		mirrorTap = (TextView) findViewById(R.id.mirrorTap);
		mirrorText = (TextView) findViewById(R.id.mirrorText);
		
		directRay = (ImageView) findViewById(R.id.directRay);
		invertedRay = (ImageView) findViewById(R.id.invertedRay);
		mirrorImage = (ImageView) findViewById(R.id.mirrorImage); 
		mirrorGlow = (ImageView) findViewById(R.id.mirrorGlow);
		
		// The grey round drawable given to each tap button here is the same one defaultvalue
		// restores, so the resting look must be changed in both places.
		spoonTapShadow.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		spoonTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		spoonText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ebd7d8", "#ebd7d8", 30));
		
		steelTapShadow.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		steelTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		steelText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ebd7d8", "#ebd7d8", 30));
		
		beakerTapShadow.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		beakerTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		beakerText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ebd7d8", "#ebd7d8", 30));
		
		mirrorTapShadow.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		mirrorTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		mirrorText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ebd7d8", "#ebd7d8", 30));
		
		// Each object has its own range, and setXforTouch clamps to it. The reflection windows in
		// onTouch lie inside or near these ranges.
		maxBX = MkWidgetUtil.getDpAsPerResolutionX(490);
		minBX = MkWidgetUtil.getDpAsPerResolutionX(300);
		
		maxMX = MkWidgetUtil.getDpAsPerResolutionX(540);
		minMX = MkWidgetUtil.getDpAsPerResolutionX(270);
		
		maxSpX = MkWidgetUtil.getDpAsPerResolutionX(470);
		minSpX = MkWidgetUtil.getDpAsPerResolutionX(270);
		
		maxStX = MkWidgetUtil.getDpAsPerResolutionX(470);
		minStX = MkWidgetUtil.getDpAsPerResolutionX(270);
		
		final RelativeLayout root = (RelativeLayout) findViewById(R.id.dragParentLay);	
		// The root's screen position is needed to turn raw touch x into a position within the
		// parent. The listener stores it after the first layout pass and then unregisters itself.
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						CustomView_t1_02a.this.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						root.getLocationOnScreen(rootLocation);
					}
				});
		// An immediate read, taken before layout, so rootLocation may hold zeros until the layout
		// listener above runs.
		root.getLocationOnScreen(rootLocation);

		// Taps and drags are wired only in the completion callback, so nothing responds until the
		// audio has finished.
		MediaHelper.playMusic("cbse_g07_s02_l15_t1_2a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						spoonTap.setOnClickListener(CustomView_t1_02a.this);
						beakerTap.setOnClickListener(CustomView_t1_02a.this);
						steelTap.setOnClickListener(CustomView_t1_02a.this);
						mirrorTap.setOnClickListener(CustomView_t1_02a.this);
						
						spoon.setOnTouchListener(CustomView_t1_02a.this);
						beaker.setOnTouchListener(CustomView_t1_02a.this);
						steel.setOnTouchListener(CustomView_t1_02a.this);
						mirror.setOnTouchListener(CustomView_t1_02a.this);
					}
				});
		
		// When the screen is destroyed, the view's resources and the main player are released.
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
	 * Fill-after keeps the final alpha once the animation ends. Unlike scaleObject, this does not
	 * change visibility, and a duration of 0 applies the end alpha at once.
	 */
	public void alphaTrans(View v, float alphaFrom, float alphaTo, int Duration, int StartOff)  {
		Animation anim = new AlphaAnimation(alphaFrom, alphaTo);
		anim.setDuration(Duration); 
		anim.setStartOffset(StartOff); 
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
	
	/**
	 * After every change the two flags hold opposite values. firstMove true means the reflection
	 * may be shown; disappear true means it is shown and may be hidden.
	 */
	public boolean firstMove =  true, disappear = false;
	/**
	 * Puts the scene back to its starting state, then selects one object. Called from onClick with
	 * the pressed button and its object.
	 */
	public void defaultvalue(TextView tapName, RelativeLayout imgName){
		firstMove = true;
		disappear = false;
		
		invertedRay.clearAnimation();
		mirrorImage.clearAnimation();
		mirrorGlow.clearAnimation();
		invertedRay.setVisibility(View.INVISIBLE);
		mirrorImage.setVisibility(View.INVISIBLE);
		mirrorGlow.setVisibility(View.INVISIBLE);
		
		spoonTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		beakerTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		steelTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		mirrorTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#93989c", "#243137", 180));
		
		spoonTap.setEnabled(true);
		beakerTap.setEnabled(true);
		steelTap.setEnabled(true);
		mirrorTap.setEnabled(true);
		
		// Every object is hidden first, so that exactly one, imgName, is visible afterwards.
		spoon.setVisibility(View.INVISIBLE);
		beaker.setVisibility(View.INVISIBLE);
		steel.setVisibility(View.INVISIBLE);
		mirror.setVisibility(View.INVISIBLE);
		
		imgName.setVisibility(View.VISIBLE);
		
		// The selected button turns green and is disabled, so tapping it again does nothing until
		// another object is chosen.
		tapName.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01bfa6", "#01bfa6", 180));
		tapName.setEnabled(false);
	}
	
	public void onClick(View source) {
		
		// The direct ray's x scale goes from 1 to 30 over 1000 ms, pivoting on its left edge
		// (pivotX 0) with no vertical change, so it grows to the right. This replays on every tap.
		scaleObject(directRay, 1, 30, 1, 1, 0, 1, 1000, 0);
		
		switch (source.getId()) {
		case R.id.beakerTap:
			defaultvalue(beakerTap, beaker);
			break;
		case R.id.mirrorTap:
			defaultvalue(mirrorTap, mirror);
			break;
		case R.id.spoonTap:
			defaultvalue(spoonTap, spoon);
			break;
		case R.id.steelTap:
			defaultvalue(steelTap, steel);
			break;
		}
	}
	
	/**
	 * touchDownX holds the finger's raw x at ACTION_DOWN, and location holds the dragged view's
	 * screen position at that moment. Moves are measured relative to both.
	 */
	public int touchDownX = 0;
	public int[] rootLocation = new int[2];
	public final int[] location = new int[2];
	public float local= 0;
	
	public boolean onTouch(View arg0, MotionEvent event) {

		MkWidgetUtil.getDpAsPerResolutionX(90);
		// Raw x is in screen coordinates, so it is unaffected by the view moving under the finger.
		int aw = (int) event.getRawX();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			arg0.getLocationOnScreen(location);
			int left = location[0];
			touchDownX = aw;
			break;

		case MotionEvent.ACTION_MOVE:
			// Target x is the view's screen left at touch-down, plus the finger's travel, minus
			// the root's screen left. Example: view at 400, root at 100, finger down at 450 and
			// now at 480 gives 30 + 400 - 100 = 330, which setXforTouch then clamps.
			int local = setXforTouch(aw - touchDownX + location[0] - rootLocation[0], arg0.getId());
			arg0.setX(local);
			// Inside the object's range on a first move the reflection appears; leaving it after that hides it again
			switch (arg0.getId()) {
			case R.id.spoon:
				// Both window bounds are exclusive. At exactly getDpAsPerResolutionX(444) or (490)
				// neither branch runs, so the reflection state stays as it was.
				if ((local > MkWidgetUtil.getDpAsPerResolutionX(444)) && (local < MkWidgetUtil.getDpAsPerResolutionX(490)) && (firstMove == true)) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					// The inverted ray pivots on its right edge and top, so it grows leftward over
					// 1000 ms. The image and glow start fading in at 1100 ms, just after the ray
					// finishes.
					scaleObject(invertedRay, 1, 37, 1.0f, 1.0f, 1.0f, 0.0f, 1000, 0);
					alphaTrans(mirrorImage, 0.0f, 1.0f, 500, 1100);
					alphaTrans(mirrorGlow, 0.0f, 1.0f, 500, 1100);
					firstMove = false;
					disappear = true;
				} else if(disappear == true && (local < MkWidgetUtil.getDpAsPerResolutionX(444) || local > MkWidgetUtil.getDpAsPerResolutionX(490))) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					// Hiding is faster than showing: the ray fades over 200 ms, while the image
					// and glow drop to zero alpha at once.
					alphaTrans(invertedRay, 1.0f, 0.0f, 200, 0);
					alphaTrans(mirrorImage, 1.0f, 0.0f, 0, 0);
					alphaTrans(mirrorGlow, 1.0f, 0.0f, 0, 0);
					disappear = false;
					firstMove = true;
				} break;
			
			// The same show/hide logic as the spoon case, using this object's window between
			// getDpAsPerResolutionX(310) and (450).
			case R.id.steel:
				if ((local > MkWidgetUtil.getDpAsPerResolutionX(310)) && (local < MkWidgetUtil.getDpAsPerResolutionX(450)) && (firstMove == true)) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					scaleObject(invertedRay, 1, 37, 1.0f, 1.0f, 1.0f, 0.0f, 1000, 0);
					alphaTrans(mirrorImage, 0.0f, 1.0f, 500, 1100);
					alphaTrans(mirrorGlow, 0.0f, 1.0f, 500, 1100);
					firstMove = false;
					disappear = true;
				} else if(disappear == true && (local < MkWidgetUtil.getDpAsPerResolutionX(310) || local > MkWidgetUtil.getDpAsPerResolutionX(450))) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					alphaTrans(invertedRay, 1.0f, 0.0f, 200, 0);
					alphaTrans(mirrorImage, 1.0f, 0.0f, 0, 0);
					alphaTrans(mirrorGlow, 1.0f, 0.0f, 0, 0);
					disappear = false;
					firstMove = true;
				} break;
			// The beaker uses a window between getDpAsPerResolutionX(340) and (450); otherwise it
			// behaves like the other objects.
			case R.id.beaker:
				if ((local > MkWidgetUtil.getDpAsPerResolutionX(340)) && (local < MkWidgetUtil.getDpAsPerResolutionX(450)) && (firstMove == true)) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					scaleObject(invertedRay, 1, 37, 1.0f, 1.0f, 1.0f, 0.0f, 1000, 0);
					alphaTrans(mirrorImage, 0.0f, 1.0f, 500, 1100);
					alphaTrans(mirrorGlow, 0.0f, 1.0f, 500, 1100);
					firstMove = false;
					disappear = true;
				} else if(disappear == true && (local < MkWidgetUtil.getDpAsPerResolutionX(340) || local > MkWidgetUtil.getDpAsPerResolutionX(450))) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					alphaTrans(invertedRay, 1.0f, 0.0f, 200, 0);
					alphaTrans(mirrorImage, 1.0f, 0.0f, 0, 0);
					alphaTrans(mirrorGlow, 1.0f, 0.0f, 0, 0);
					disappear = false;
					firstMove = true;
				} break;
			// The mirror's window runs from getDpAsPerResolutionX(320) to (490), with the same
			// exclusive bounds as the other cases.
			case R.id.mirror:
				if ((local > MkWidgetUtil.getDpAsPerResolutionX(320)) && (local < MkWidgetUtil.getDpAsPerResolutionX(490)) && (firstMove == true)) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					scaleObject(invertedRay, 1, 37, 1.0f, 1.0f, 1.0f, 0.0f, 1000, 0);
					alphaTrans(mirrorImage, 0.0f, 1.0f, 500, 1100);
					alphaTrans(mirrorGlow, 0.0f, 1.0f, 500, 1100);
					firstMove = false;
					disappear = true;
				} else if(disappear == true && (local < MkWidgetUtil.getDpAsPerResolutionX(320) || local > MkWidgetUtil.getDpAsPerResolutionX(490))) {
					invertedRay.clearAnimation();
					mirrorImage.clearAnimation();
					mirrorGlow.clearAnimation();
					
					alphaTrans(invertedRay, 1.0f, 0.0f, 200, 0);
					alphaTrans(mirrorImage, 1.0f, 0.0f, 0, 0);
					alphaTrans(mirrorGlow, 1.0f, 0.0f, 0, 0);
					disappear = false;
					firstMove = true;
				} break;
			}
			break;
		}
		// Returning true consumes the gesture, so MOVE events keep arriving. ACTION_UP is not
		// handled, so the object stays where it was dropped.
		return true;
	}
	
	/**
	 * The pivots are fractions of the view's own size, because both axes use RELATIVE_TO_SELF. The
	 * start offset and the flag are passed on to DrawHelper.scaleAnimate. The view is made visible
	 * first, because defaultvalue leaves the rays INVISIBLE.
	 */
	public void scaleObject(View v, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, int Duration, int StartOff) { 
		ScaleAnimation anim = new ScaleAnimation(fromX, toX, 
				 fromY, toY, ScaleAnimation.RELATIVE_TO_SELF, 
				 pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		anim.setDuration(Duration); 
		DrawHelper.scaleAnimate(anim,StartOff,true);
		v.setVisibility(View.VISIBLE); 
		v.startAnimation(anim);
	}


	/**
	 * Clamps a proposed x to the range for the given object id, checking the maximum before the
	 * minimum. A value above the maximum returns the maximum, for example spoon x above maxSpX
	 * becomes maxSpX. Ids outside the four cases return the value unchanged.
	 */
	public int setXforTouch(int local, int id) {
		switch (id) {
		case R.id.spoon:
			if ((local) > maxSpX) {
				local =  maxSpX;
			}
			if ((local) < minSpX) {
				local =  minSpX;
			}
			break;
		case R.id.steel:
			if ((local) > maxStX) {
				local =  maxStX;
			}
			if ((local) < minSpX) {
				local =  minSpX;
			}
			break;
		case R.id.mirror:
			if ((local) > maxMX) {
				local =  maxMX;
			}
			if ((local) < minMX) {
				local =  minMX;
			}
			break;
		case R.id.beaker:
			if ((local) > maxBX) {
				local =  maxBX;
			}
			if ((local) < minBX) {
				local =  minBX;
			}
			break;
		}
		return local;
	}
	
}
