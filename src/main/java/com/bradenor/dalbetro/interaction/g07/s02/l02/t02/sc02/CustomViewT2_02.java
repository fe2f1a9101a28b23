/*
 * Builds a lesson screen with six tappable tabs, each of which plays its own video clip and shows
 * a matching caption about one stage of digestion. The constructor inflates the layout, looks up
 * the tabs, caption and video view, and starts an intro narration; only when that narration
 * completes are the six click handlers attached. Every handler follows the same sequence: reset
 * and highlight the tabs, slide the tab panel once, show the video frame, play a clip, and slide
 * the caption up. The shared firstclick flag makes the panel slide happen a single time across all
 * tabs, and a screen-destroy listener releases the media when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t02.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewT2_02 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public TextView tvtext1T2_02,tvtext2T2_02,tvtext3T2_02,tvtext4T2_02,tvtext5T2_02,tvtext6T2_02,tvtext1botT2_02;
	/**
	 * Shared by all six handlers; it starts false and is set by whichever tab is tapped first, so
	 * the tab-panel slide runs at most once per view instance.
	 */
	public boolean firstclick;
	public VideoView vv;

	public CustomViewT2_02(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's own layout_* attributes are not
		// applied, so addView gives it default layout parameters.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l02_t2_2, null);
		addView(rootContainer);
		// These lookups search this view's children, so they only find the inflated widgets
		// because addView has already run above.
		tvtext1T2_02 =(TextView)findViewById(R.id.tvtext1T2_02);
		tvtext2T2_02 =(TextView)findViewById(R.id.tvtext2T2_02);
		tvtext3T2_02 =(TextView)findViewById(R.id.tvtext3T2_02);
		tvtext4T2_02 =(TextView)findViewById(R.id.tvtext4T2_02);
		tvtext5T2_02 =(TextView)findViewById(R.id.tvtext5T2_02);
		tvtext6T2_02 =(TextView)findViewById(R.id.tvtext6T2_02);
		tvtext1botT2_02 =(TextView)findViewById(R.id.tvtext1botT2_02);
		vv =(VideoView)findViewById(R.id.vvT2_2);
		// The tabs become clickable only once the intro narration has finished
		MediaHelper.playMusic("cbse_g07_s02_l02_sc_2_2", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stepMouthClick();	
				stepEsophagueClick();
				stepStomachClick();
				stepSmallIntestineClick();
				stepLargeIntestineClick();
				stepAnusClick();
			}
		});
		// Registered once per view; on screen destroy it runs the inherited disposeAll and then
		// releases the main player, so the narration or a clip does not keep playing after the
		// screen closes.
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
	 * Wires the third tab; the other five step methods repeat this exact body and differ only in
	 * the tab, the clip name and the caption text.
	 */
	private void stepStomachClick() {
		tvtext3T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: SetColorofTabs paints every tab white, including this one, so the
				// highlight background must be set after it or it would be wiped.
				SetColorofTabs(tvtext3T2_02);
				tvtext3T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				// On the first tap from any tab, the tab panel slides on x from 320 to -40
				// (resolution-scaled pixels) over 100 ms after a 100 ms delay; later taps skip
				// this, so the panel is not moved again.
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				// The frame is made visible but never hidden again, so it stays on screen from the
				// first tap onward.
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_c");
				tvtext1botT2_02.setText("The stomach mixes the food with the digestive juices. The enzymes present in the digestive juices break down the protein particles in the food. The muscle at the end of the stomach"
						+ " passes the food to the duodenum in the small intestine.");
				// The caption is snapped back to its start position on every tap before animating,
				// so each tap replays the same slide-up even if an earlier animation has already
				// finished.
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				// Slides the caption on y from 600 to 420 (scaled) over 500 ms, starting after a
				// 500 ms delay, which gives the new clip time to start first.
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));

				
			}
		});
	
	}
	/**
	 * Fourth tab; plays clip "cbse_g07_s02_l02_t2_2_d" with the duodenum caption, following the
	 * same sequence as the third tab.
	 */
	private void stepSmallIntestineClick() {
		tvtext4T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetColorofTabs(tvtext4T2_02);
				tvtext4T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_d");
				tvtext1botT2_02.setText("The enzymes present in the duodenum further break down the protein and starch particles into sugar. Fat is converted into tiny droplets by the bile juice.");
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));
				
			}
		});
	
	}
	/**
	 * Fifth tab; plays clip "cbse_g07_s02_l02_t2_2_e" with the large-intestine caption.
	 */
	private void stepLargeIntestineClick() {
		tvtext5T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetColorofTabs(tvtext5T2_02);
				tvtext5T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_e");
				tvtext1botT2_02.setText("Extra water and electrolytes are removed from the food by the large intestine. Microbes present in the intestine help in further digestion of the food. ");
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));
				
			}
		});
	}
	/**
	 * Sixth tab; plays clip "cbse_g07_s02_l02_t2_2_f" with the rectum and anus caption.
	 */
	private void stepAnusClick() {
		tvtext6T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetColorofTabs(tvtext6T2_02);
				tvtext6T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_f");
				tvtext1botT2_02.setText("The waste food is stored in the rectum and excreted through the anus.");
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));
				
			}
		});
	}
	/**
	 * Second tab; plays clip "cbse_g07_s02_l02_t2_2_b" with the oesophagus caption.
	 */
	private void stepEsophagueClick() {
		tvtext2T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				SetColorofTabs(tvtext2T2_02);
				tvtext2T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_b");
				tvtext1botT2_02.setText("After food is chewed in the mouth, it is swallowed and goes into the oesophagus, which pushes the food into the stomach.This process is called ingestion.");
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));
				
			}
		});
	}
	/**
	 * First tab; plays clip "cbse_g07_s02_l02_t2_2_a" with the mouth caption, and is also attached
	 * first when the narration completes.
	 */
	private void stepMouthClick() {
		tvtext1T2_02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				SetColorofTabs(tvtext1T2_02);
				tvtext1T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ec008c", 0));
				if(!firstclick){
				firstclick=true;
				runAnimationTrans(findViewById(R.id.reltapt2_02),"x",100,100,
						MkWidgetUtil.findNoPixelsAsPerResolution(320),MkWidgetUtil.findNoPixelsAsPerResolution(-40));
				}
				findViewById(R.id.relframe2aT2_2).setVisibility(View.VISIBLE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l02_t2_2_a");
				tvtext1botT2_02.setText("The food is taken through the mouth and crushed by the teeth. Salivary glands present in the mouth produce salivary enzymes"
						+ " which break down the food particles (starch) into simpler "
						+ "compounds.");
				tvtext1botT2_02.setX(MkWidgetUtil.getDpAsPerResolutionX(360));
				tvtext1botT2_02.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
				runAnimationTrans(tvtext1botT2_02,"y",500,500, 
						MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(420));
				
			}
		});
	}

	/**
	 * Puts all six tabs back to the unselected look (white background, grey-teal text), then gives
	 * only the tapped tab white text. It does not set the tapped tab's background, so until the
	 * caller does, that tab's white text sits on a white background.
	 */
	private void SetColorofTabs(TextView Tappedtext) {
		tvtext1T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
		tvtext2T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
		tvtext3T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
		tvtext4T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
		tvtext5T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
		tvtext6T2_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));

		tvtext1T2_02.setTextColor(Color.parseColor("#6b9497"));
		tvtext2T2_02.setTextColor(Color.parseColor("#6b9497"));
		tvtext3T2_02.setTextColor(Color.parseColor("#6b9497"));
		tvtext4T2_02.setTextColor(Color.parseColor("#6b9497"));
		tvtext5T2_02.setTextColor(Color.parseColor("#6b9497"));
		tvtext6T2_02.setTextColor(Color.parseColor("#6b9497"));
		
		Tappedtext.setTextColor(Color.parseColor("#ffffff"));

	}
	
	/**
	 * Wraps a single ObjectAnimator in an AnimatorSet. Here "delay" is actually used as the
	 * duration and "stDelay" as the start delay, both in milliseconds. The orient string names a
	 * float property such as "x" or "y", which ObjectAnimator drives through the matching setter,
	 * for example runAnimationTrans(v, "y", 500, 500, 600, 420) animates setY from 600 to 420.
	 */
	public void runAnimationTrans(View v,String orient,int delay,int stDelay, float from, float to){
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, orient, from, to);
		set.play(anim1);
		set.setDuration(delay);
		set.setStartDelay(stDelay);
		set.start();
	}

}
