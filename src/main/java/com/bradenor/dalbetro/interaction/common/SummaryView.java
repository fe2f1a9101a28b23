/*
 * Builds an animated summary screen. It inflates a summary layout, colours it with a light or dark
 * theme, plays a summary sound and loads an HTML template from the app assets into a web view. It
 * then brings in its parts one after another over about four seconds. Outside English the sound
 * plays at zero volume and the summary text from the voice JSON is spoken through MediaHelper. The
 * media player is created and started in declareParams, and it is stopped and released when the
 * view leaves its window.
 */
package com.bradenor.dalbetro.interaction.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.MediaHelper;

public class SummaryView extends RelativeLayout{
	private final RelativeLayout vwRoot;
	public RelativeLayout rootLayout,textLayout,contentLayout;
	public TextView txtVwTitle,txtVwSummaryTxt;
	public MediaPlayer mPlayer; 
	public ImageView imgVwLine;
	public WebView webVw;
	public int txtColor;
	public Context context;

	public SummaryView(Context context,String sumTxt,String imgSrc,boolean colorMode){
		super(context);
		this.context = context;
		LayoutInflater inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vwRoot =(RelativeLayout)inf.inflate(R.layout.ms_summary_screen, null);
		addView(vwRoot);
		MediaHelper.triggerRedraw();
		// declareParams has to run before animateScreen because it looks up the views the
		// animations run on; both rely on vwRoot already being added, so findViewById can reach
		// its children.
		declareParams(context,sumTxt,imgSrc,colorMode);
		animateScreen();
	}
	
	public SummaryView(Context context,String sumTxt,String imgSrc,boolean colorMode, int screenCount){
		super(context);
		this.context = context;
		LayoutInflater inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vwRoot =(RelativeLayout)inf.inflate(R.layout.ms_summary_screen, null);
		addView(vwRoot);
		MediaHelper.triggerRedraw();
		// The screen count goes to MediaHelper first; otherwise this matches the other
		// constructor.
		MediaHelper.setRightValue(screenCount);
		declareParams(context,sumTxt,imgSrc,colorMode);
		animateScreen();
	}
	
	private void animateScreen(){
		
		
		// Timeline: summary text at 1000-1500 ms, content at 1500-2300 ms, title at 2500-3000 ms,
		// text layout at 3000-3500 ms and the line at 4000-4200 ms.
		transFadeView(txtVwSummaryTxt, -48, 0, 500, 1000);
		transFadeView(contentLayout, 560, 0,  800, 1500);
		transFadeView(txtVwTitle, 48, 0, 500, 2500);
		
		//Content
		Animation trans = new TranslateAnimation(0,0,80,0);
		trans.setDuration(500);
		trans.setStartOffset(3000);
		trans.setFillAfter(true);
		trans.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			// The text layout and web view start invisible in declareParams and appear only when
			// this slide ends, 3500 ms in.
			public void onAnimationEnd(Animation animation) {
				textLayout.setVisibility(VISIBLE);
				webVw.setVisibility(VISIBLE);
			}
		});
		textLayout.startAnimation(trans);
		
		//AnimationFX
		float pX = MkWidgetUtil.getDpAsPerResolutionX(280);
		float pY = 0;
		// Scales along x only, from zero width to full width, about a pivot 280 dp (scaled) from
		// the left edge, so the line grows out from that point.
		Animation scaleUp = new ScaleAnimation(0, 1, 1, 1, pX, pY);
		scaleUp.setDuration(200);
		scaleUp.setStartOffset(4000);
		imgVwLine.startAnimation(scaleUp);
		
		clearScreen();
	}
	
	private void clearScreen(){
		MediaHelper.ScreenDestroyListener ref = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				mPlayer.stop();
				mPlayer.release();
			}
		};
	}
	
	private void declareParams(Context context,String title,String imagesrc,boolean colorMode){
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		contentLayout = (RelativeLayout)findViewById(R.id.contentLayout);
		textLayout = (RelativeLayout)findViewById(R.id.textLayout);
		txtVwTitle = (TextView)findViewById(R.id.textViewTitle);
		txtVwSummaryTxt = (TextView)findViewById(R.id.textViewSummary);
		imgVwLine = (ImageView)findViewById(R.id.imageViewLine);
		
		String lang =  Prefs.getInstance(getContext()).getLanguage();
		if(!lang.equalsIgnoreCase("EN")){
			MediaHelper.setSystemVolume(false);
		mPlayer = new MediaPlayer();
		mPlayer = MediaPlayer.create(context, R.raw.ms_summary);
		// The sound still plays, but at zero volume, while the text is spoken.
		mPlayer.setVolume(0, 0);
		int screenCount =  ScreenBrowseActivity.screenCount;
		String voiceText = MediaHelper.readVoiceJson();
		JSONObject json = null;
		// A voice JSON that fails to parse is logged and speech is skipped; a missing key makes
		// optString return an empty string.
		try {
			json = new JSONObject(voiceText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			final String summaryVoiceText = json.optString("44_t_summary");
			MediaHelper.speakOrQueue(this.context, summaryVoiceText);
		}
		}else{
			
			mPlayer = new MediaPlayer();
			mPlayer = MediaPlayer.create(context, R.raw.ms_summary);
		}
		
		mPlayer.start();
		
		webVw = (WebView)findViewById(R.id.webView1);
		webVw.getSettings().setJavaScriptEnabled(true); 
		// imagesrc is a file name relative to the summary_templates asset folder.
		webVw.loadUrl("file:///android_asset/summary_templates/"+imagesrc);
		
		textLayout.setVisibility(INVISIBLE);
		webVw.setVisibility(INVISIBLE);
		
		// colorMode true picks the light theme colours and false the dark ones; txtColor is kept
		// in a field, while the other colours are applied here.
		int colorBg = (colorMode == true) ? 
						context.getResources().getColor(R.color.lttheme_bg) :
						context.getResources().getColor(R.color.darktheme_bg);
						
		int colorSumBg  = (colorMode == true) ? 
				context.getResources().getColor(R.color.lttheme_textbg) :
					context.getResources().getColor(R.color.darktheme_textbg);
		int colorTitle  = (colorMode == true) ? 
				context.getResources().getColor(R.color.lttheme_titletextcolor) :
				context.getResources().getColor(R.color.darktheme_titletextcolor);
					
		txtColor  = (colorMode == true) ? 
				context.getResources().getColor(R.color.lttheme_textcolor) :
				context.getResources().getColor(R.color.darktheme_textcolor);		
		
		rootLayout.setBackgroundColor(colorBg);
		contentLayout.setBackgroundColor(colorSumBg);
		txtVwTitle.setTextColor(colorTitle);
		txtVwTitle.setText(title);
	}
	
	 /**
	  * Slides the view vertically from fromY to toY, both given in dp and scaled to pixels, while
	  * fading it from transparent to opaque over the same duration and offset. With fromY -48 the
	  * view drops in from above.
	  */
	 private void transFadeView(View targetView,  int fromY, int toY, int duration, int offset){
		 Animation fadeIn = new AlphaAnimation(0, 1);
		 fadeIn.setDuration(duration);
		 fadeIn.setStartOffset(offset);
		 
		 //Trans
		 float pX = 0;
		 float pFY= MkWidgetUtil.getDpAsPerResolutionX(fromY);
		 float pTY= MkWidgetUtil.getDpAsPerResolutionX(toY);
		 
		
		 
		 Animation trans = new TranslateAnimation(pX, 0,pFY, pTY);
		 trans.setDuration(duration);
		 trans.setStartOffset(offset);
		 
		 AnimationSet animSet = new AnimationSet(false);
		 animSet.addAnimation(trans);
		 animSet.addAnimation(fadeIn);
		 
		 targetView.startAnimation(animSet);
	 }
	 
	 @Override
	public void onDetachedFromWindow() {
		 super.onDetachedFromWindow();
		// The player is released here, so it must not be used after the view is detached.
		mPlayer.stop();
		mPlayer.release();
}

}
