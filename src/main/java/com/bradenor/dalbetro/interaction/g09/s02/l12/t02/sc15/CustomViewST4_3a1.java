/*
 * Builds a two-frame interactive screen about loudness, pitch, quality and intensity of sound. The
 * constructor inflates the layout, binds its views and plays an intro clip, and the clip's
 * completion turns on the four frame-1 labels. A tap on one of them goes through MyClickListener
 * to changeFrames, which swaps frame 1 for frame 2 and clicks the matching frame-2 tab so the same
 * topic opens there. Each frame-2 tab first calls checkLastAnim to fade out the panel that was
 * open, then fades in its own panel and wires its option buttons, whose clicks swap a graph image,
 * a caption and a clip. All progress lives in the outer boolean fields shared by the listener,
 * changeFrames and checkLastAnim, and every fade goes through runAnimationFade.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc15;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Holds the inflated layout as its one added child and keeps every widget in a public field so the
 * inner listener and the helpers can reach it.
 */
public class CustomViewST4_3a1 extends MSView {

	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	/**
	 * Outer containers swapped by changeFrames: frame 1 is faded out and set GONE, frame 2 is made
	 * visible and faded in.
	 */
	public RelativeLayout frame1T4_3aRel,frame2T4_3aRel;
	/**
	 * Topic labels used before the swap; they get listeners only after the intro clip ends, and
	 * changeFrames removes those listeners.
	 */
	public TextView loudnessF1TxtVw,pitchF1TxtVw, qualityF1TxtVw,intensityF1TxtVw;
	/**
	 * Tab row used after the swap; the selected tab gets an orange background and white text, and
	 * loses its listener until another tab is chosen.
	 */
	public TextView loudnessF2TxtVw,pitchF2TxtVw, qualityF2TxtVw,intensityF2TxtVw;
	public ImageView micSpeakLoudlyImgVw;
	/**
	 * Panel containers faded in by their tab and out by checkLastAnim; fluteRel, HarmoniumRel and
	 * SaxophnRel are the option buttons of the quality panel.
	 */
	public RelativeLayout loudnessRel,PitchRel,QualityRel,IntensityREl,fluteRel,HarmoniumRel,SaxophnRel;
	public TextView ItisRateTxtVw,soundintensityTxtVw;
	public ImageView soundSrcImgVw,graphQualityImgVw,botshadqualityImgVw,flutet4_3a,Harmoniumt4_3a
						,Saxophonet4_3a;
	public TextView botQualityTxtVw,QualityTxtVw;
	/**
	 * Option buttons of the pitch panel; each shows #ff9944 when idle and #008967 when picked.
	 */
	public RelativeLayout micHighpitcht4_3aRel,micLowpitcht4_3aRel;
	public ImageView graphPitchImgVw,botshadPitchImgVw;
	public ImageView miclowpitcht4_3a,micsoftlypitcht4_3a;
	public TextView botPitchTxtVw;
	/**
	 * Option buttons of the loudness panel, colored the same way as the pitch buttons.
	 */
	public RelativeLayout micSoftlyt4_3aRel,micLoudlyt4_3aRel;
	public ImageView graphLoudnessImgVw,botshadLoudnessImgVw;
	public ImageView micloudlyt4_3a,micsoftlyt4_3a;
	public TextView botLoudnessTxtVw;
	public TextView startSpeakingTxtVw;


	/**
	 * The four flags without a 2 record which frame-1 label started the swap and drive the
	 * performClick calls in changeFrames; the four ending in 2 record which frame-2 panel is open,
	 * so checkLastAnim knows what to fade out.
	 */
	public boolean loud1bool,intensitybool, qualitybool,pitchbool,loud2bool,intensity2bool, quality2bool,pitch2bool;
	/**
	 * True once an option has been picked in the open panel; this gates the one-time reveal of
	 * graph, shading and caption, and checkLastAnim resets it so reopening the panel replays the
	 * reveal.
	 */
	public boolean LoudnessAbool,pitchAbool,qualityAbool;
	/**
	 * Of these, only loudlyAudCheck is written in this class, by runAnimationFade when its mode is
	 * 4.
	 */
	public boolean softlyAudCheck,loudlyAudCheck,lowAudCheck,highAudCheck;
	/**
	 * Builds the whole view tree at once, then waits for the intro clip before any tap is
	 * accepted.
	 */
	public CustomViewST4_3a1(Context context) {
		super(context);		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added with addView, so the layout becomes a child of
		// this view.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l12_t04_3a,null);
		this.addView(rootcontainer);

		frame1T4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.relframe1T4_3a);
		frame2T4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.relframe2T4_3a);
		
		loudnessF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapLoudness1t4_3a);
		pitchF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapPitcht4_3a);
		qualityF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapQuality1t4_3a);
		intensityF1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapIntensityt4_3a);
		
		loudnessF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapLoudnessRtt4_3a);
		pitchF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapPitchRtt4_3a);
		qualityF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapQualityRt1t4_3a);
		intensityF2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtapIntensityRtt4_3a);
		
		micSpeakLoudlyImgVw = (ImageView) rootcontainer.findViewById(R.id.ivmicspeakt4_3a);
		// Bitmaps are loaded by name through MediaHelper; the same mic icon and the same graph and
		// shading images are reused across the three panels.
		micSpeakLoudlyImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
		
		
		loudnessRel = (RelativeLayout) rootcontainer.findViewById(R.id.relloudnessleftT4_3a);
		PitchRel = (RelativeLayout) rootcontainer.findViewById(R.id.relpitchleftT4_3a);
		QualityRel = (RelativeLayout) rootcontainer.findViewById(R.id.relqualityleftT4_3a);
		IntensityREl = (RelativeLayout) rootcontainer.findViewById(R.id.relintensityleftT4_3a);
		fluteRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapflutet4_3a);
		HarmoniumRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapHarmoniumt4_3a);
		SaxophnRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapSaxophonet4_3a);
		
		
		ItisRateTxtVw = (TextView) rootcontainer.findViewById(R.id.tvitisrateT4_3a);
		soundintensityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvsoundintensityt4_3a);
		soundSrcImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsoundsrct4_3a);
		soundSrcImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_8"));
		graphQualityImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphqualityt4_3a);
		graphQualityImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
		botshadqualityImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackqualityt3);
		botshadqualityImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		flutet4_3a = (ImageView) rootcontainer.findViewById(R.id.ivflutet4_3a);
		Harmoniumt4_3a = (ImageView) rootcontainer.findViewById(R.id.ivHarmoniumt4_3a);
		Harmoniumt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_6"));
		Saxophonet4_3a = (ImageView) rootcontainer.findViewById(R.id.ivSaxophonet4_3a);
		botQualityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotqualityt4_3a);
		QualityTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextqualityt4_3a);
		
		micHighpitcht4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicHighpitcht4_3a);
		micLowpitcht4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmiclowpitcht4_3a);
		graphPitchImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphpitcht4_3a);
		graphPitchImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
		botshadPitchImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackpitcht4_3a);
		botshadPitchImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		miclowpitcht4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmiclowpitcht4_3a);
		miclowpitcht4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
		micsoftlypitcht4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicsoftlypitcht4_3a);
		micsoftlypitcht4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
		
		
		
		botPitchTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotpitcht4_3a);
		
		micSoftlyt4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicsoftlyt4_3a);
		micLoudlyt4_3aRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapmicloudlyt4_3a);
		graphLoudnessImgVw = (ImageView) rootcontainer.findViewById(R.id.ivgraphtLoudnesst4_3a);
		graphLoudnessImgVw.setImageBitmap(MediaHelper.loadImage("t4_3a_9"));
		botshadLoudnessImgVw = (ImageView) rootcontainer.findViewById(R.id.ivbackloudnesstextt4_3a);
		botshadLoudnessImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		micloudlyt4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicloudlyt4_3a);
		micloudlyt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
		micsoftlyt4_3a = (ImageView) rootcontainer.findViewById(R.id.tvmicsoftlyt4_3a);	
		micsoftlyt4_3a.setImageBitmap(MediaHelper.loadImage("t4_3a_3"));
		
		botLoudnessTxtVw = (TextView) rootcontainer.findViewById(R.id.tvtextbotloudnesst4_3a);
		// The frame-1 labels get their listeners only in this completion callback, so taps during
		// the intro narration do nothing.
		MediaHelper.playMusic("cbse_g09_s02_l12_4_3a1", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				loudnessF1TxtVw.setOnClickListener(new MyClickListener());
				pitchF1TxtVw.setOnClickListener(new MyClickListener());
				qualityF1TxtVw.setOnClickListener(new MyClickListener());
				intensityF1TxtVw.setOnClickListener(new MyClickListener());
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Each registration creates a new instance; the instance itself holds no state, and every case
	 * reads and writes the outer fields.
	 */
	public class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Set only in the instrument and pitch option cases, where it names the clip to play.
			String audName = null;
			// Cases fall into three groups: frame-1 labels, frame-2 tabs and the option buttons
			// inside the panels.
			switch(v.getId()){
			// Frame-1 label: highlights itself, sets its flag and calls changeFrames, which reads
			// that flag, so the flag has to be set first.
			case R.id.tvtapLoudness1t4_3a:
				loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				loudnessF1TxtVw.setOnClickListener(null);
				loudnessF1TxtVw.setTextColor(Color.parseColor("#ffffff"));
				loud1bool=true;
				changeFrames();
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a2");
				break;
			
			case R.id.tvtapPitcht4_3a:
				pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				pitchF1TxtVw.setTextColor(Color.parseColor("#ffffff"));
				pitchbool=true;
				pitchF1TxtVw.setOnClickListener(null);
				changeFrames();
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a3");
				break;
			
			case R.id.tvtapQuality1t4_3a:
				qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				qualityF1TxtVw.setTextColor(Color.parseColor("#ffffff"));
				qualitybool=true;
				qualityF1TxtVw.setOnClickListener(null);
				changeFrames();
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a4");
				break;
			
			// This label and the frame-2 intensity tab play no clip, unlike the other three
			// topics.
			case R.id.tvtapIntensityt4_3a:
				intensityF1TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				pitchF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				loudnessF1TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				intensityF1TxtVw.setTextColor(Color.parseColor("#ffffff"));
				intensitybool=true;
				changeFrames();
				intensityF1TxtVw.setOnClickListener(null);
				break;
			
			// Frame-2 tab: checkLastAnim must run before loud2bool is set, or it would fade out
			// the panel that is being opened; the other three tabs are then given listeners again.
			case R.id.tvtapLoudnessRtt4_3a:
				checkLastAnim();
				loudnessF2TxtVw.setOnClickListener(null);
				qualityF2TxtVw.setOnClickListener(new MyClickListener());
				intensityF2TxtVw.setOnClickListener(new MyClickListener());
				pitchF2TxtVw.setOnClickListener(new MyClickListener());
				loud2bool=true;
				loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				
				pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				loudnessF2TxtVw.setOnClickListener(null);
				loudnessF2TxtVw.setTextColor(Color.parseColor("#ffffff"));
				pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				
				loudnessF2TxtVw.setTextColor(Color.parseColor("#ffffff"));
				// Mode 1 makes each view VISIBLE first, then fades it from 0 to 1 over 500 ms,
				// starting after 100 ms.
				runAnimationFade(loudnessRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(micLoudlyt4_3aRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(micSoftlyt4_3aRel, 0f, 1f, 100, 500, 1);
				
				micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				// The mic buttons get fresh listeners every time the panel opens, because a pick
				// in an earlier opening may have cleared one of them.
				micLoudlyt4_3aRel.setOnClickListener(new MyClickListener());
				micSoftlyt4_3aRel.setOnClickListener(new MyClickListener());
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a2");
			break;
			
			
			// Here the listeners are set before checkLastAnim; the order that matters is that
			// checkLastAnim runs before pitch2bool is set to true.
			case R.id.tvtapPitchRtt4_3a:
				pitchF2TxtVw.setOnClickListener(null);
				loudnessF2TxtVw.setOnClickListener(new MyClickListener());
				intensityF2TxtVw.setOnClickListener(new MyClickListener());
				qualityF2TxtVw.setOnClickListener(new MyClickListener());
				checkLastAnim();
				pitch2bool=true;
								
				pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				
				loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				pitchF2TxtVw.setTextColor(Color.parseColor("#ffffff"));
				runAnimationFade(PitchRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(micLowpitcht4_3aRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(micHighpitcht4_3aRel, 0f, 1f, 100, 500, 1);
				
				micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				micLowpitcht4_3aRel.setOnClickListener(new MyClickListener());
				micHighpitcht4_3aRel.setOnClickListener(new MyClickListener());
				
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a3");
			break;
			
			case R.id.tvtapQualityRt1t4_3a:
				checkLastAnim();
				qualityF2TxtVw.setOnClickListener(null);
				loudnessF2TxtVw.setOnClickListener(new MyClickListener());
				intensityF2TxtVw.setOnClickListener(new MyClickListener());
				pitchF2TxtVw.setOnClickListener(new MyClickListener());
				quality2bool=true;
								
				qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				
				pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				intensityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				qualityF2TxtVw.setTextColor(Color.parseColor("#ffffff"));
				runAnimationFade(QualityRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(fluteRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(HarmoniumRel, 0f, 1f, 100, 500, 1);
				runAnimationFade(SaxophnRel, 0f, 1f, 100, 500, 1);
				// The prompt fades in 400 ms after the tap; the first instrument pick fades it out
				// again.
				runAnimationFade(QualityTxtVw, 0f, 1f, 500, 400, 1);
				
				fluteRel.setOnClickListener(new MyClickListener());
				HarmoniumRel.setOnClickListener(new MyClickListener());
				SaxophnRel.setOnClickListener(new MyClickListener());
				
				HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));
				fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));
				SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));
				MediaHelper.playAudio("cbse_g09_s02_l12_4_3a4");
			break;
			
			// The reveal is staggered: the panel starts at 100 ms, the image and intensity label
			// at 1000 ms and the rate text at 1200 ms, so with 500 ms fades the rate text is fully
			// shown at 1700 ms.
			case R.id.tvtapIntensityRtt4_3a:
				loudnessF2TxtVw.setOnClickListener(new MyClickListener());
				intensityF2TxtVw.setOnClickListener(null);
				pitchF2TxtVw.setOnClickListener(new MyClickListener());
				qualityF2TxtVw.setOnClickListener(new MyClickListener());
				
				checkLastAnim();
				
				intensity2bool=true;
				intensityF2TxtVw.setBackgroundColor(Color.parseColor("#ff6e2d"));
				
				pitchF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				qualityF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				loudnessF2TxtVw.setBackgroundColor(Color.parseColor("#ffffff"));
				
				loudnessF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				pitchF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				qualityF2TxtVw.setTextColor(Color.parseColor("#f18652"));
				intensityF2TxtVw.setTextColor(Color.parseColor("#ffffff"));
				
				runAnimationFade(IntensityREl, 0f, 1f, 100, 500, 1);
				runAnimationFade(soundSrcImgVw, 0f, 1f, 500, 1000, 1);
				runAnimationFade(soundintensityTxtVw, 0f, 1f, 500, 1000, 1);
				runAnimationFade(ItisRateTxtVw, 0f, 1f, 500, 1200, 1);

				break;

			// Picking an instrument paints it green, drops its own listener so repeated taps are
			// ignored, gives the other two back their listeners and loads its waveform into the
			// shared graph.
			case R.id.reltapflutet4_3a:
				fluteRel.setOnClickListener(null);
				fluteRel.setBackgroundColor(Color.parseColor("#008967"));
				
				HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));
				SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));
				HarmoniumRel.setOnClickListener(new MyClickListener());
				SaxophnRel.setOnClickListener(new MyClickListener());
				
				graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_12"));
				// Only the first pick since the panel opened reveals the graph, shading and
				// caption and removes the prompt (it fades from 400 ms and is GONE at 900 ms);
				// later picks only swap the image and the clip.
				if(!qualityAbool){
					runAnimationFade(graphQualityImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadqualityImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botQualityTxtVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(QualityTxtVw, 1f, 0f, 500, 400, 2);
				}
				qualityAbool=true;
				audName="cbse_g09_s02_l12_flute";
				MediaHelper.playAudio(audName);
				break;
			
			case R.id.reltapHarmoniumt4_3a:
				HarmoniumRel.setBackgroundColor(Color.parseColor("#008967"));
				fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));
				SaxophnRel.setBackgroundColor(Color.parseColor("#ff9944"));
				HarmoniumRel.setOnClickListener(null);
				SaxophnRel.setOnClickListener(new MyClickListener());
				fluteRel.setOnClickListener(new MyClickListener());
				graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_14"));
				if(!qualityAbool){
					runAnimationFade(graphQualityImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadqualityImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botQualityTxtVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(QualityTxtVw, 1f, 0f, 500, 400, 2);
				}
				qualityAbool=true;
				audName="cbse_g09_s02_l12_piano";
				MediaHelper.playAudio(audName);
				
				break;
			case R.id.reltapSaxophonet4_3a:
					
				SaxophnRel.setBackgroundColor(Color.parseColor("#008967"));
				fluteRel.setBackgroundColor(Color.parseColor("#ff9944"));
				HarmoniumRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				SaxophnRel.setOnClickListener(null);
				HarmoniumRel.setOnClickListener(new MyClickListener());
				fluteRel.setOnClickListener(new MyClickListener());
				graphQualityImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_15"));
				if(!qualityAbool){
					runAnimationFade(graphQualityImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadqualityImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botQualityTxtVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(QualityTxtVw, 1f, 0f, 500, 400, 2);
				}
				qualityAbool=true;
				audName="cbse_g09_s02_l12_saxophone";
				MediaHelper.playAudio(audName);
				break;
			
			// Loudness option: the caption text is set before the reveal, so the first fade
			// already shows the right sentence.
			case R.id.reltapmicsoftlyt4_3a:
				micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#008967"));
				micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				micSoftlyt4_3aRel.setOnClickListener(null);
				micLoudlyt4_3aRel.setOnClickListener(new MyClickListener());
				
				graphLoudnessImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_10"));
				botLoudnessTxtVw.setText(Html.fromHtml("Softer sound leads to smaller displacement of molecules, i.e. <b>small amplitude</b>."));
				if(!LoudnessAbool){
					runAnimationFade(graphLoudnessImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadLoudnessImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botLoudnessTxtVw, 0f, 1f, 500, 400, 1);
				}
				MediaHelper.playAudio("cbse_g09_s02_l12_soft_sound");
				
				LoudnessAbool=true;
				
			break;
			
			case R.id.reltapmicloudlyt4_3a:
				micLoudlyt4_3aRel.setBackgroundColor(Color.parseColor("#008967"));
				micSoftlyt4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				micLoudlyt4_3aRel.setOnClickListener(null);
				micSoftlyt4_3aRel.setOnClickListener(new MyClickListener());
				
				// The loud case loads t4_3a_9, the same image the constructor put into this graph.
				graphLoudnessImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_9"));
				botLoudnessTxtVw.setText(Html.fromHtml(" Louder sound leads to larger displacement of molecules, i.e. <b>large  amplitude</b>."));
				
				MediaHelper.playAudio("cbse_g09_s02_l12_loud_sound1");
				
				// Unlike the softly case, the clip here is started before the reveal check; both
				// cases then set LoudnessAbool.
				if(!LoudnessAbool){
					runAnimationFade(graphLoudnessImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadLoudnessImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botLoudnessTxtVw, 0f, 1f, 500, 400, 1);
				}
				LoudnessAbool=true;
				break;


			// Pitch option: works like the loudness options, with its own graph image, caption and
			// clip, gated by pitchAbool.
			case R.id.reltapmiclowpitcht4_3a:
				micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#008967"));
				micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));

				micLowpitcht4_3aRel.setOnClickListener(null);
				micHighpitcht4_3aRel.setOnClickListener(new MyClickListener());
				graphPitchImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_11"));
				botPitchTxtVw.setText(Html.fromHtml("Low pitched sound leads to fewer oscillations per unit time, i.e. <b>low frequency</b>."));
				
				if(!pitchAbool){
					runAnimationFade(graphPitchImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadPitchImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botPitchTxtVw, 0f, 1f, 500, 400, 1);
				}
				audName="cbse_g09_s02_l12_low_pitch";
				MediaHelper.playAudio(audName);
				pitchAbool=true;
			break;
			
			case R.id.reltapmicHighpitcht4_3a:
				micHighpitcht4_3aRel.setBackgroundColor(Color.parseColor("#008967"));
				micLowpitcht4_3aRel.setBackgroundColor(Color.parseColor("#ff9944"));
				
				micHighpitcht4_3aRel.setOnClickListener(null);
				micLowpitcht4_3aRel.setOnClickListener(new MyClickListener());
				
				graphPitchImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t4_3a_12"));
				botPitchTxtVw.setText(Html.fromHtml("High pitched sound leads to more  oscillations per unit time, i.e. <b>high frequency.</b>"));
				
				if(!pitchAbool){
					runAnimationFade(graphPitchImgVw, 0f, 1f, 500, 300, 1);
					runAnimationFade(botshadPitchImgVw, 0f, 1f, 500, 400, 1);
					runAnimationFade(botPitchTxtVw, 0f, 1f, 500, 400, 1);
				}
				audName="cbse_g09_s02_l12_high_pitch";
				MediaHelper.playAudio(audName);
				
				pitchAbool=true;
			break;
			
			default:
			break;
			}
		}
	}	
	/**
	 * Runs once at most: frame-1 listeners are cleared here and only frame-1 taps call this, so
	 * exactly one of the four flags is set. Frame 1 fades out after a 500 ms delay and is GONE at
	 * about 1000 ms, while frame 2 fades in over the same span. Frame-2 listeners must be set
	 * before performClick, because performClick only runs a registered listener; the click then
	 * runs the matching frame-2 case at once and opens that panel.
	 */
	private void changeFrames(){
		runAnimationFade(frame1T4_3aRel, 1, 0, 500, 500, 2);
		runAnimationFade(frame2T4_3aRel, 0, 1, 500, 500, 1);
		loudnessF1TxtVw.setOnClickListener(null);
		pitchF1TxtVw.setOnClickListener(null);
		qualityF1TxtVw.setOnClickListener(null);
		intensityF1TxtVw.setOnClickListener(null);
		
		loudnessF2TxtVw.setOnClickListener(new MyClickListener());
		pitchF2TxtVw.setOnClickListener(new MyClickListener());
		qualityF2TxtVw.setOnClickListener(new MyClickListener());
		intensityF2TxtVw.setOnClickListener(new MyClickListener());
		if(loud1bool){
			loudnessF2TxtVw.performClick();
		}
		if(intensitybool){
			intensityF2TxtVw.performClick();
		}
		if(qualitybool){
			qualityF2TxtVw.performClick();
		}
		if(pitchbool){
			pitchF2TxtVw.performClick();
		}
	}
	/**
	 * Closes whatever frame-2 panel is open and clears every open-panel flag, so the calling tab
	 * starts from a clean state. For example, with pitch2bool and pitchAbool both true, PitchRel
	 * and both pitch mic buttons fade out, 1 to 0 from 100 ms to 600 ms, then go GONE, and
	 * pitchAbool becomes false.
	 */
	private void checkLastAnim(){
		if(loud2bool){
			// The loudness container is faded only when an option was picked in it, and its two
			// mic buttons are not faded in this branch.
			if(LoudnessAbool){
				runAnimationFade(loudnessRel, 1, 0, 500, 100, 2);
			}
			LoudnessAbool=false;
		}
		if(pitch2bool){
			if(pitchAbool){
				runAnimationFade(PitchRel, 1, 0, 500, 100, 2);
			}
			// Unlike the container, the pitch option buttons fade out whether or not an option was
			// picked.
			runAnimationFade(micHighpitcht4_3aRel, 1, 0, 500, 100, 2);
			runAnimationFade(micLowpitcht4_3aRel, 1, 0, 500, 100, 2);
			pitchAbool=false;
		}
		
		if(quality2bool){
			if(qualityAbool){
				runAnimationFade(QualityRel, 1, 0, 500, 100, 2);
			}
			// All three instrument buttons and the prompt fade out; the prompt may already be GONE
			// after a pick, in which case the fade changes only its alpha.
			runAnimationFade(fluteRel, 1, 0, 500, 100, 2);
			runAnimationFade(HarmoniumRel, 1, 0, 500, 100, 2);
			runAnimationFade(SaxophnRel, 1, 0, 500, 100, 2);
			runAnimationFade(QualityTxtVw, 1, 0, 500, 100, 2);
			qualityAbool=false;
		}
		
		if(intensity2bool){
			// Each child only drops to alpha 0 (mode 0 leaves visibility alone), then the
			// container itself goes GONE.
			for (int i = 0; i < IntensityREl.getChildCount(); i++) {
				runAnimationFade(IntensityREl.getChildAt(i), 1, 0, 500, 100, 0);
			}
			runAnimationFade(IntensityREl, 1, 0, 500, 100, 2);

		}
		
		// All four are cleared even when their branch did not run, so at most one panel is ever
		// marked open.
		intensity2bool=false;
		quality2bool=false;
		pitch2bool=false;
		loud2bool=false;
		
	}
	
	/**
	 * Animates alpha from fromValue to toValue over duration ms, starting after delay ms. visval 1
	 * sets VISIBLE before the start so a fade-in can be seen; 2 sets GONE when the fade ends; 4
	 * does the same and also sets loudlyAudCheck; any other value, such as the 0 used for
	 * intensity children, leaves visibility alone. Example: (view, 1, 0, 500, 100, 2) fades out
	 * between 100 ms and 600 ms, then hides the view.
	 */
	public void runAnimationFade(final View view,float fromValue,float toValue,
			int duration,int delay,final int visval){//1 - visible   2 - gone
		if(visval==1){
			view.setVisibility(View.VISIBLE);
		}
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, "alpha", fromValue, toValue));
		set.setDuration(duration);
		set.setStartDelay(delay);
		set.start();
		set.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE, not INVISIBLE, so a faded-out panel takes no layout space and receives no
				// further taps.
				if(visval==2){
					view.setVisibility(View.GONE);
				}
				if(visval==4){
					view.setVisibility(View.GONE);
					loudlyAudCheck=true;
				}
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
}
