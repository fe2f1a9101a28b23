/*
 * Builds a screen from one inflated layout: a strip of three tabs, three popup panels and a
 * divider image that fade in on staggered delays, and three images loaded by name. The constructor
 * runs its setup steps in a set order. Views are found before they are animated, and the tabs are
 * built before listeners are attached to them. It then starts a narration track and registers a
 * teardown that disposes the view, clears its animations and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc06;

import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen3b2 extends MSView {
	public RelativeLayout[] topRel;
	/**
	 * topLayIds, topImgName, topImgTxt and topColor are parallel arrays: entry k of each describes
	 * the same tab, so all four must keep three entries to match topLay's fixed loop.
	 */
	public int[] topLayIds = { R.id.biosphereLay,
			R.id.wildLifeLay, R.id.nationalLay };
	public String[] topImgName = { "t2_03_35", "t2_03_37","t2_03_38"};
	public String[] topImgTxt = { "Biosphere Reserves", "Wildlife Sanctuaries",
			"National Parks"};
	public String[] topColor = { "#9F9F98", "#00BFFF","#9F9F98"};
	
	
	/**
	 * animalImg, animalId and imgName pair by index: slot k is found by animalId[k] and given the
	 * image named imgName[k]; popup and popupId pair the same way.
	 */
	public ImageView[] animalImg = new ImageView[3];
	public int[] animalId = { R.id.wildlifeImg, R.id.reserveImg,
			R.id.santuaryImg };
	public RelativeLayout[] popup = new RelativeLayout[3];

	public String[] imgName = { "t2_03_28", "t2_03_29", "t2_03_30" };
	public int[] popupId = { R.id.wildlifeLay, R.id.reserveLay,
			R.id.santuaryLay };
	
	public ImageView horizontalL9;
	
	
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	
	public CustomViewScreen3b2(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added as the only child, so every later lookup goes
		// through rootContainer.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc03b2, null);
		this.addView(rootContainer);
		// Order matters: declareAnimation needs horizontalL9 from getComponentIds, and the
		// listeners below need topRel, which is only created in topLay.
		getComponentIds();
		topLay();
		setAsset();
		declareAnimation();
		
		// Only the two side tabs get listeners; the middle tab, drawn blue instead of grey, has
		// none.
		topRel[0].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(2);
			}
		});
		
		topRel[2].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaHelper.updateLeftValue(3);
			}
		});
		
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_vob2", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {

			}
		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomViewScreen3b2.this.disposeAll();
				CustomViewScreen3b2.this.clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
		
	}
	private void declareAnimation() {
		// The divider fades from transparent to opaque over 300 ms, starting 2500 ms after this
		// call.
		fade(horizontalL9, 0, 1, 300, 2500);
		
	}
	private void drawTopLay(RelativeLayout selectedRel, String id, String topImgTxt2){
		ImageView Img=(ImageView)selectedRel.findViewById(R.id.Img);
		TextView txt = (TextView)CommonHelper.setImageAndFindView(id, Img, selectedRel, R.id.Txt);
		txt.setText(topImgTxt2);
		txt.setTextColor(Color.WHITE);
	}
	/**
	 * fillAfter keeps the final alpha once the animation ends instead of snapping back; the start
	 * offset only delays the start.
	 */
	private void fade(View v, int startValue, float endValue, int duration, int delay) {
		Animation fadeOut;
		fadeOut = new AlphaAnimation(startValue, endValue);
		fadeOut.setDuration(duration);
		fadeOut.setStartOffset(delay);
		fadeOut.setFillAfter(true);
		v.startAnimation(fadeOut);
	}
	private void getComponentIds() {
		for (int i = 0; i < popupId.length; i++) {
			popup[i] = (RelativeLayout) rootContainer
					.findViewById(popupId[i]);
			// Panel 0 starts at 1500 ms, then 3000 + i*800, so panel 1 starts at 3800 ms and panel
			// 2 at 4600 ms, each fading over 500 ms.
			if (i != 0) {
				fade(popup[i], 0, 1, 500, 3000 + i * 800);
			}else{
				fade(popup[i], 0, 1, 500, 1500);
			}
		}
		horizontalL9 = (ImageView) rootContainer
				.findViewById(R.id.horizontalL9);
		// The header has no increment: i moves only through the helper's return value, and the
		// loop ends once that value reaches animalImg.length.
		for (int i = 0; i < animalImg.length; ) {
			animalImg[i] = (ImageView) rootContainer
					.findViewById(animalId[i]);
			// sets the image and returns the next index
			i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex(imgName[i], animalImg[i], i, 1);
		}

	}
	private void setAsset() {
		
	}
	private void topLay() {
		topRel = new RelativeLayout[3];
		for (int i = 0; i < 3; i++) {
			topRel[i] = (RelativeLayout) rootContainer
					.findViewById(topLayIds[i]);
			topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
			drawTopLay(topRel[i],topImgName[i],topImgTxt[i]);				
		}	
	}
	
	public StateListDrawable convertColorIntoBitmap(String colourTheme, String colourTxt){
		int[] clrs = new int[] {
		        Color.BLUE,
		        Color.rgb(255, 0, 0), // red
		        Color.BLUE,
		};
		GradientDrawable gdSelect = new GradientDrawable(GradientDrawable.Orientation.TL_BR, clrs);
		ViewHelper.configureGradient(gdSelect,
				1, 140, 0, .45f);
		gdSelect.setColor(Color.parseColor(colourTheme));
		float[] val ={4,4,4,4,4,4,4,4,4};
		gdSelect.setCornerRadii(val);
		
		GradientDrawable gdNormal = new GradientDrawable(GradientDrawable.Orientation.TL_BR, clrs);
		ViewHelper.configureGradient(gdNormal,
				1, 140, 0, .45f);
		gdNormal.setColor(Color.parseColor(colourTxt));
		float[] val1 ={10,10,10,10,10,10,10,10,10};
		StateListDrawable sld = EditTextUtil.createStateList(gdNormal,val1);

		// Pressed is added before the wildcard because a StateListDrawable uses the first entry
		// that matches; reversed, the wildcard would always win.
		sld.addState(new int[] { android.R.attr.state_pressed }, gdSelect);
		sld.addState(StateSet.WILD_CARD, gdNormal);
		
		return sld;
	}
	
	/**
	 * Fade and slide run as one AnimationSet, so the duration and offset set here apply to both,
	 * and fillAfter holds the end alpha and position.
	 */
	public void transFade(View b, float start, float end, int x_start,
			int x_end, int y_start, int y_end, int duration, int startOffset) {
		TranslateAnimation translate = new TranslateAnimation(x_start, x_end,
				y_start, y_end);
		AlphaAnimation alpha = new AlphaAnimation(start, end);
		AnimationSet set = ViewHelper.combineAnimations(true, alpha, translate);
		set.setStartOffset(startOffset);
		set.setDuration(duration);
		set.setFillAfter(true);
		b.startAnimation(set);
	}
}
