/*
 * Builds an animated lesson screen: the constructor inflates a layout and looks up its globe,
 * hand, text image and four circle containers. It then starts each view's entrance animation with
 * its own start offset, fills seven image views with bitmaps by name, requests a redraw and starts
 * the voice-over audio. Every animation is started inside the constructor, so the offsets, not the
 * call order, decide when each item appears. getComponentIds must run before the animations
 * because the view fields stay null until it does.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc12;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends MSView{

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private Context context;

	public ImageView globe;
	public ImageView hand;
	public ImageView imgTxt;

	public RelativeLayout leftCircle1Lay;
	public RelativeLayout leftCircle2Lay;
	public RelativeLayout rightCircle1Lay;
	public RelativeLayout rightCircle2Lay;
	
	/**
	 * Paired by index with setAssetName: setAsset loads setAssetName[i] into the view whose id is
	 * setAssetId[i]. Both arrays must keep the same order, and setAssetId must be at least as long
	 * as setAssetName.
	 */
	public int[] setAssetId = new int[] {
			R.id.LeftCircle1, R.id.LeftCircle2,
			R.id.RightCircle1, R.id.RightCircle2,
			R.id.imgGlobe,R.id.imgHand, R.id.imgTxt
	};
	
	public String[] setAssetName = {
			"t1_04_04", "t1_04_02","t1_04_03", "t1_04_05","t1_04_07", 
			"t1_04_01","t1_04_06"
	};

	/**
	 * The context must be a ScreenBrowseActivity, because the constructor casts it at the end to
	 * set lessonPrefs.
	 */
	public CustomViewScreen4(Context contextIpt) {
		super(contextIpt);
		this.context = contextIpt;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc04, null);
		addView(rootContainer);
		MediaHelper.setRightValue(9);
		getComponentIds();
		fade(globe, 0, 1, 700, 300);
		// fromY is 324 scaled units and toY is 0, so the hand slides up into place between 3000
		// and 3700 ms. The text fade that follows starts at 3700 ms, just as the hand lands.
		trans(hand, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(324), 0, 700, 3000);
		fade(imgTxt, 0, 1, 500, 3700);
		// Each circle grows from scale 0 and slides in from a scaled offset to its resting place.
		// For example, the first left circle starts 385 units right and 250 down; the right
		// circles start 235 left, and the second circle on each side starts 35 up.
		scaletransFade(leftCircle1Lay, 0, 1, 0, 1, 0, 1, 385, 0, 250, 0, 1000, 11000);
		scaletransFade(leftCircle2Lay, 0, 1, 0, 1, 0, 1, 385, 0, -35, 0, 1000, 12000);
		scaletransFade(rightCircle1Lay, 0, 1, 0, 1, 0, 1, -235, 0, 250, 0, 1000, 14000);
		scaletransFade(rightCircle2Lay, 0, 1, 0, 1, 0, 1, -235, 0, -35, 0, 1000, 15000);
		setAsset();
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l07_t01_sc04_vo");	
		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(true);
	}

	private void getComponentIds() {
		globe =(ImageView)rootContainer.findViewById(R.id.imgGlobe);
		hand=(ImageView)rootContainer.findViewById(R.id.imgHand);
		imgTxt=(ImageView)rootContainer.findViewById(R.id.imgTxt);
		leftCircle1Lay=(RelativeLayout)rootContainer.findViewById(R.id.LeftCircle1Lay);
		leftCircle2Lay=(RelativeLayout)rootContainer.findViewById(R.id.LeftCircle2Lay);
		rightCircle1Lay=(RelativeLayout)rootContainer.findViewById(R.id.RightCircle1Lay);
		rightCircle2Lay=(RelativeLayout)rootContainer.findViewById(R.id.RightCircle2Lay);
	}

	/**
	 * The int alpha values widen to float. The offset delays the start, and fill-after keeps the
	 * end alpha once the animation finishes.
	 */
	private void fade(View view, int start, int end, int duration,int offset) {
		AlphaAnimation fadeIn = new AlphaAnimation(start, end);
		fadeIn.setStartOffset(offset);
		fadeIn.setDuration(duration);
		fadeIn.setFillAfter(true);
		view.startAnimation(fadeIn);
	}

	private void trans(View view, int fromX, int toX, int fromY, int toY,int duration, int offset) {
		TranslateAnimation t1 = new TranslateAnimation(fromX, toX, fromY, toY);
		t1.setDuration(duration);
		t1.setStartOffset(offset);
		t1.setFillAfter(true);
		view.startAnimation(t1);
	}

	/**
	 * The four translation values reach TranslateAnimation as fromX, toX, fromY and toY in that
	 * order, whatever their names say, and each is scaled by getDpAsPerResolutionX. ScaleAnimation
	 * built this way pivots on the view's top-left corner.
	 */
	private void scaletransFade(View view, int scaleStratX, int scaleEndX, int scaleStartY, int scaleEndY,
			int fadeStart, int fadeEnd, int transX, int transY, int transH, int transW, int duration, int offset) {
		ScaleAnimation scale = new ScaleAnimation(scaleStratX, scaleEndX, scaleStartY,scaleEndY);
		float f1=MkWidgetUtil.getDpAsPerResolutionX(transX);
		float f2=MkWidgetUtil.getDpAsPerResolutionX(transY);
		float f3=MkWidgetUtil.getDpAsPerResolutionX(transH);
		float f4=MkWidgetUtil.getDpAsPerResolutionX(transW);
		TranslateAnimation t1 = new TranslateAnimation(f1,f2,f3,f4);
		AlphaAnimation fade1 = new AlphaAnimation(fadeStart, fadeEnd);

		AnimationSet set = new AnimationSet(true);
		// A duration set on an AnimationSet is pushed down to its child animations, so the scale
		// and the translation both run for this length.
		set.setDuration(duration);

		// The offset is handed to ViewHelper.addAlphaToSet together with the fade.
		ViewHelper.addAlphaToSet(set, offset+0, true, fade1);
		set.addAnimation(scale);
		set.addAnimation(t1);
		
		view.startAnimation(set);
	}
	
	/**
	 * Each lookup is cast to ImageView, so every id used here must name an ImageView in the
	 * inflated layout.
	 */
	private void setAsset() {
		ImageView[] nodeViews = new ImageView[setAssetName.length];
		for (int i = 0; i < setAssetName.length; i++) {
			nodeViews[i] = (ImageView) rootContainer.findViewById(setAssetId[i]);
			nodeViews[i].setImageBitmap(MediaHelper.loadImage(setAssetName[i]));
		}
	}

}
