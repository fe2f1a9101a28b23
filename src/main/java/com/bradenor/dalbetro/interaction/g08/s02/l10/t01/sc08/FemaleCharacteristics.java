/*
 * Drives an animated, narrated lesson screen about female characteristics inside a shared root
 * layout. The constructor looks up the views, hides a few and starts the voice sequence at once.
 * Each later click first blanks the sections, then replays the sequence picked by indexNo, which
 * is fixed at construction rather than taken from the clicked view. Each sequence is a timetable
 * of alpha and translate animations with millisecond offsets, all started together and paired with
 * one narration clip through MediaHelper. While a clip plays, the four topic buttons are disabled
 * and dimmed, and the clip's completion listener restores them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class FemaleCharacteristics implements View.OnClickListener {
	/**
	 * Section containers looked up in getIds; onClick fades them out before starting a new
	 * sequence.
	 */
	public RelativeLayout thirdCategory, femaleCategory2, femaleCategory2b, mensturationCategory, textPart, yrsProgree, rootcontainer,
			tappedLayout;

	public ImageView cyclePurple, cycleRed1, cycleRed2, ovaryArrow, cycleBlue, cycleGreen, Category4Gal,
			ovaryEgg, pinkGradient, ovaryImg, mensturationCycle1, mensturationCycleNext, ovaryImg2, ovaryImg3, ovaryImg4,
			mensturationCycle2, mensturationCycle3, mensturationCycle4, mensturationCycle5, ovaryLabel;
	public Button[] femaleCharateristicstTxt;
	/**
	 * Looked up in this order into femaleCharateristicstTxt, so the index given to play(String,
	 * int) picks which button stays undimmed.
	 */
	public int[] femaleCharateristicsIds = { R.id.VoiceTxtFemale, R.id.breastsTxtFemale, R.id.hipsTxtFemale, R.id.MenstruationTxtFemale };
	public TextView mensturationTxt, ovaryTxt;
	/**
	 * Selects which sequence onClick runs (0 to 3). It is set only by the constructor, so every
	 * click on this listener replays the same sequence.
	 */
	public int indexNo;
	public RelativeLayout addLay;
	public LinearLayout Category4TextLay;

	public RelativeLayout voiceCategory;
	public RelativeLayout adamLay, comparisonLay,cordLay,maleLayout;
	public ImageView adamImg;
	public TextView voicelarynxTxt, vocalcordTxt;
	public TextView adamText;
	public ImageView voicefadedImg[];

	/**
	 * Parallel to femaleCategory2Resources: entry i names the view that gets image i.
	 */
	public int femaleCategory2Ids[] = { R.id.female1, R.id.female2, R.id.female3, R.id.female4 };
	public String femaleCategory2Resources[] = { "t1_06b_02_03", "t1_06b_02_04", "t1_06b_02_05", "t1_06b_02_06" };
	public ImageView[] hipsImg, category2Img;
	public int hipsId[] = { R.id.img1, R.id.img2, R.id.img3, R.id.img4 };
	public String hipImgResources[] = { "t1_06b_03_01", "t1_06b_03_02", "t1_06b_03_03", "t1_06b_03_04" };

	public int voiceIds[] = { R.id.face, R.id.larynxLabel };
	public ImageView[] voiceImg;
	public String voiceImgResources[] = { "t1_06b_01_01", "t1_06a_02_06" };
	public int[] voicefadedImgIds = { R.id.chordImg, R.id.chordLabel };
	public String voicefadedImgResources[] = { "t1_06b_01_04", "t1_06b_01_07" };
	/**
	 * Rows inflated by addLayout; its loop bound of 6 must match this array's length.
	 */
	public String texts[] = { "Bloating", "Weight gain", "Cramps and aches in the head, back or joints", "Irritability, mood swings, crying spells, depression or anxiety", "Fatigue, tiredness and depression",
			"Food cravings" };
	/**
	 * Unscaled box sizes for the four hips images, index-matched with bodyHeight and hipsImg; for
	 * example, index 2 is 122 by 414 before scaling.
	 */
	public int[] bodyWidth = new int[] { 86, 105, 122, 121 };
	public int[] bodyHeight = new int[] { 310, 365, 414, 455 };
	/**
	 * Four views whose clickability and alpha the three-button play toggles; indexes 0 to 3 must
	 * exist.
	 */
	public TextView[] tappingTV;
	/**
	 * Used by fadeOut to dispose running work and by the menstruation sequence to post the delayed
	 * addLayout call.
	 */
	public MSView msView;

	/**
	 * getIds ends by calling voiceCase, so constructing this object already starts narration and
	 * animation. tappedLayout is made non-clickable and maleLayout clickable.
	 */
	public FemaleCharacteristics(TextView tappingTV[], RelativeLayout rootcontainer, int indexNo, MSView msView,RelativeLayout tappedLayout,RelativeLayout maleLayout) {
		this.msView = msView;
		this.rootcontainer = rootcontainer;
		this.tappingTV = tappingTV;
		this.tappedLayout=tappedLayout;
		this.maleLayout=maleLayout;
		this.indexNo=indexNo;
		getIds(rootcontainer);
		tappedLayout.setClickable(false);
		maleLayout.setClickable(true);
	}

	// enable disable txtView and set opacity to views other than the one which
	// is tapped
	private void enableDisableView(int selectedId, boolean b, float f) {
		// Every button gets the same enabled state, but the alpha change skips selectedId. Passing
		// -1 matches no index, so all four get f; the completion listener uses this to restore
		// full opacity.
		for (int i = 0; i < femaleCharateristicstTxt.length; i++) {
			femaleCharateristicstTxt[i].setEnabled(b);
			if (i != selectedId){
				femaleCharateristicstTxt[i].setAlpha(f);
			}
		}
	}

	/**
	 * Animates the real alpha property through ObjectAnimator, so the end value stays on the view.
	 * The view-Animation helpers below differ: their effect lives only in the animation's
	 * transformation.
	 */
	private void fade(View fadeObj, float i, int j, int durationTime, int delayTime) {
		fadeObj.clearAnimation();
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(fadeObj, "alpha", i, j);
		fadeAnim.setStartDelay(delayTime);
		fadeAnim.setDuration(durationTime);
		fadeAnim.start();
	}

	private void fadeAlpha(View alphaObj, float alphaFrom, int alphaTo, int durtion,
			int delayOfAlpha) {
		if(alphaObj!=cordLay)
			alphaObj.clearAnimation();
		// The property alpha is reset to 1 so that only the AlphaAnimation, kept by fill-after,
		// decides what shows. Without this, a view blanked by fadeOut would stay invisible,
		// because the two alphas multiply.
		alphaObj.setAlpha(1f);
		Animation fadeAnim = new AlphaAnimation(alphaFrom, alphaTo);
		fadeAnim.setDuration(durtion);
		fadeAnim.setStartOffset(delayOfAlpha);
		fadeAnim.setFillAfter(true);
		alphaObj.startAnimation(fadeAnim);
	}

	/**
	 * Builds one set with a fade-in and a later fade-out; both offsets count from the start call,
	 * not from each other. Example: mensturationCycle1 with (1300, 700, 8000, 600) is hidden until
	 * 1300 ms, fully shown by 2000 ms, then fades out from 8000 to 8600 ms and stays hidden
	 * because of fill-after.
	 */
	private void fadeInOutView(View alphaObj, int startDelaytime, int alphaDuration, int alphaStartDelay, int alphaToDuration) {
		AnimationSet animSet = new AnimationSet(false);
		alphaObj.setAlpha(1f);
		Animation alphaFadeIn = new AlphaAnimation(0.0f, 1.0f);
		Animation alphaFadeOut = new AlphaAnimation(1.0f, 0.0f);
		alphaFadeIn.setStartOffset(startDelaytime);
		alphaFadeIn.setDuration(alphaDuration);
		alphaFadeIn.setFillAfter(true);
		alphaFadeOut.setStartOffset(alphaStartDelay);
		alphaFadeOut.setDuration(alphaToDuration);
		alphaFadeOut.setFillAfter(true);
		animSet.addAnimation(alphaFadeIn);
		animSet.addAnimation(alphaFadeOut);
		animSet.setFillAfter(true);
		alphaObj.startAnimation(animSet);
	}

	/**
	 * Fades in, then slides horizontally from xstrt to move pixels. It fades out at a fixed 24900
	 * ms for 200 ms whatever the arguments. In voiceCase this matches adamLay's fade-out, so both
	 * clear just before comparisonLay appears at 25000 ms.
	 */
	private void fadeInTrans(View alphaObj, int alphaDelayTime, int alphaDuration, int xstrt, int move,
			int transFromTime, int transDuration) {
		alphaObj.clearAnimation();
		alphaObj.setAlpha(1f);
		AnimationSet animSet = new AnimationSet(false);

		Animation alphaFadeIn = new AlphaAnimation(0.0f, 1.0f);
		alphaFadeIn.setStartOffset(alphaDelayTime);
		alphaFadeIn.setDuration(alphaDuration);
		alphaFadeIn.setFillAfter(true);
		Animation translateObjAnim = new TranslateAnimation(xstrt, move, 0.0f, 0.0f);
		translateObjAnim.setStartOffset(transFromTime);
		translateObjAnim.setDuration(transDuration);
		translateObjAnim.setFillAfter(true);
		Animation alphaFadeOut = new AlphaAnimation(1.0f, 0.0f);
		alphaFadeOut.setStartOffset(24900);
		alphaFadeOut.setDuration(200);
		alphaFadeOut.setFillAfter(true);
		animSet.addAnimation(alphaFadeIn);
		animSet.addAnimation(translateObjAnim);
		animSet.addAnimation(alphaFadeOut);
		animSet.setFillAfter(true);
		alphaObj.startAnimation(animSet);
	}

	/**
	 * Resolves the views from rootcontainer and finishes by calling voiceCase, so the voice
	 * sequence's images and timings start during construction.
	 */
	private void getIds(RelativeLayout rootcontainer) {
		ImageView blueImg = (ImageView) rootcontainer.findViewById(R.id.blueIcon);
		ImageView redImg = (ImageView) rootcontainer.findViewById(R.id.redIcon);
		blueImg.setVisibility(View.GONE);
		redImg.setVisibility(View.GONE);
		thirdCategory = (RelativeLayout) rootcontainer.findViewById(R.id.thirdCharacteristics);
		// Hides children 4 to 9 of thirdCategory. The layout needs at least ten children;
		// otherwise getChildAt returns null and this throws.
		for (int i=4; i<10; i++){
			thirdCategory.getChildAt(i).setVisibility(View.GONE);
		}
		femaleCategory2 = (RelativeLayout) rootcontainer.findViewById(R.id.femaleCategory2);
		voiceCategory = (RelativeLayout) rootcontainer.findViewById(R.id.voiceCharacteristics);
		voicelarynxTxt = (TextView) rootcontainer.findViewById(R.id.larynxTxt);
		hipsImg = new ImageView[4];
		category2Img = new ImageView[4];
		voiceImg = new ImageView[2];
		voicefadedImg = new ImageView[2];
		vocalcordTxt = (TextView) rootcontainer.findViewById(R.id.chordTxt);
		cordLay = (RelativeLayout) rootcontainer.findViewById(R.id.chordLay);
		adamLay = (RelativeLayout) rootcontainer.findViewById(R.id.adamLay);
		adamText = (TextView) rootcontainer.findViewById(R.id.adamText);
		adamImg = (ImageView) rootcontainer.findViewById(R.id.adamImg);
		comparisonLay = (RelativeLayout) rootcontainer.findViewById(R.id.comparisonLay);
		pinkGradient = (ImageView) rootcontainer.findViewById(R.id.pinkGradient);
		femaleCategory2b = (RelativeLayout) rootcontainer.findViewById(R.id.femaleCategory2b);

		mensturationCycle1 = (ImageView) rootcontainer.findViewById(R.id.cycleImg1);
		mensturationCycle2 = (ImageView) rootcontainer.findViewById(R.id.cycleImg2);
		mensturationCycle3 = (ImageView) rootcontainer.findViewById(R.id.cycleImg3);
		mensturationCycle4 = (ImageView) rootcontainer.findViewById(R.id.cycleImg4);
		mensturationCycle5 = (ImageView) rootcontainer.findViewById(R.id.cycleImg5);
		mensturationCycleNext = (ImageView) rootcontainer.findViewById(R.id.cycleImgNext);

		cycleRed1 = (ImageView) rootcontainer.findViewById(R.id.cycleRed1);
		cycleRed2 = (ImageView) rootcontainer.findViewById(R.id.cycleRed2);
		cyclePurple = (ImageView) rootcontainer.findViewById(R.id.cyclePurple);
		mensturationTxt = (TextView) rootcontainer.findViewById(R.id.mensturationTxt);

		ovaryImg = (ImageView) rootcontainer.findViewById(R.id.ovaryImg);

		ovaryArrow = (ImageView) rootcontainer.findViewById(R.id.ovaryArrow);
		ovaryEgg = (ImageView) rootcontainer.findViewById(R.id.ovaryEgg);
		cycleBlue = (ImageView) rootcontainer.findViewById(R.id.cycleBlue);
		ovaryImg2 = (ImageView) rootcontainer.findViewById(R.id.ovaryImg2);
		ovaryLabel = (ImageView) rootcontainer.findViewById(R.id.ovaryLabel);
		ovaryTxt = (TextView) rootcontainer.findViewById(R.id.ovaryTxt);
		cycleGreen = (ImageView) rootcontainer.findViewById(R.id.cycleGreen);
		ovaryImg3 = (ImageView) rootcontainer.findViewById(R.id.ovaryImg3);
		ovaryImg4 = (ImageView) rootcontainer.findViewById(R.id.ovaryImg4);
		Category4Gal = (ImageView) rootcontainer.findViewById(R.id.Category4Gal);
		addLay = (RelativeLayout) rootcontainer.findViewById(R.id.addLay);

		Category4TextLay = (LinearLayout) rootcontainer.findViewById(R.id.Category4TextLay);
		mensturationCategory = (RelativeLayout) rootcontainer.findViewById(R.id.mensturationCategory);
		textPart = (RelativeLayout) rootcontainer.findViewById(R.id.textPart);
		// Filled in femaleCharateristicsIds order; enableDisableView loops over its length.
		femaleCharateristicstTxt = new Button[4];
		// get textView IDs
		for (int i = 0; i < 4; i++) {
			femaleCharateristicstTxt[i] = (Button) rootcontainer.findViewById(femaleCharateristicsIds[i]);
		}
		yrsProgree = (RelativeLayout) rootcontainer.findViewById(R.id.yrsProgree);
		voiceCase();

	}

	/**
	 * Disables the topic buttons for the length of the clip and dims all but the selected one;
	 * that one keeps full alpha but is still disabled. The completion listener re-enables all of
	 * them and sets every alpha back to 1.
	 */
	private void play(String src, final int selectedViewId) {
		enableDisableView(selectedViewId, false, .5f);
		MediaHelper.playMusic(src, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				enableDisableView(-1, true, 1f);
			}
		});
	}
	/**
	 * Blocks the four tappingTV views and dims the three given buttons. On completion it restores
	 * clickability and full alpha on tappingTV only, so a passed button regains its alpha only if
	 * it is one of those views.
	 */
	private void play(String src, Button large, Button medium, Button small) {
		setClickable(false);
		large.setAlpha(.5f);
		medium.setAlpha(.5f);
		small.setAlpha(.5f);
		MediaHelper.playMusic(src, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				setClickable(true);
				tappingTV[0].setAlpha(1f);
				tappingTV[1].setAlpha(1f);
				tappingTV[2].setAlpha(1f);
				tappingTV[3].setAlpha(1f);
			}
		});

	}

	/**
	 * Gives each hips image a bottom-aligned box from bodyWidth and bodyHeight, both passed
	 * through the X helper. It places them by setX at unscaled offsets 85, 245, 435 and 625, and
	 * images 1 and 2 also align left with the previous image. It reads hipsImg, so case 2 of
	 * onClick fills that array first.
	 */
	private void setBodyLay() {
		for (int i = 0; i < 4; i++) {
			int hips_width = MkWidgetUtil.getDpAsPerResolutionX(bodyWidth[i]);
			int hips_height = MkWidgetUtil.getDpAsPerResolutionX(bodyHeight[i]);
			RelativeLayout.LayoutParams layPar = new RelativeLayout.LayoutParams(hips_width, hips_height);
			switch (i) {
			case 0:
				layPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				hipsImg[0].setX(MkWidgetUtil.getDpAsPerResolutionX(85));
				break;
			case 1:
				layPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layPar.addRule(RelativeLayout.ALIGN_LEFT, R.id.img1);
				hipsImg[1].setX(MkWidgetUtil.getDpAsPerResolutionX(245));
				break;
			case 2:
				layPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layPar.addRule(RelativeLayout.ALIGN_LEFT, R.id.img2);
				hipsImg[2].setX(MkWidgetUtil.getDpAsPerResolutionX(435));
				break;
			case 3:
				layPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				hipsImg[3].setX(MkWidgetUtil.getDpAsPerResolutionX(625));
				break;
			}
			hipsImg[i].setLayoutParams(layPar);
		}
	}

	/**
	 * Toggles all four tappingTV views together; used around the three-button play.
	 */
	private void setClickable(boolean b) {
		tappingTV[0].setClickable(b);
		tappingTV[1].setClickable(b);
		tappingTV[2].setClickable(b);
		tappingTV[3].setClickable(b);
	}

	/**
	 * View-Animation translate with fill-after: the view stays drawn at the end offset while its
	 * layout position is unchanged.
	 */
	private void trans(View transObj, int xstrt, int move, int ystrt, int yto, int durationTime, int delayTime) {
		transObj.clearAnimation();
		Animation transAnim = new TranslateAnimation(xstrt, move, ystrt, yto);
		transAnim.setStartOffset(delayTime);
		transAnim.setDuration(durationTime);
		transAnim.setFillAfter(true);
		transObj.startAnimation(transAnim);
	}

	/**
	 * Inflates one item_textlayout row per entry of texts into Category4TextLay and sets its text.
	 * Rows accumulate, which is why onClick empties Category4TextLay first. It runs 66000 ms after
	 * the menstruation sequence starts, posted through msView.
	 */
	public void addLayout() {
		Category4TextLay.setAlpha(1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		LayoutInflater inflater = (LayoutInflater) Category4TextLay.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < 6; i++) {
			View v = inflater.inflate(R.layout.item_textlayout, Category4TextLay, false);
			TextView txt = (TextView) v.findViewById(R.id.Category4Textt);
			txt.setText(texts[i]);
			Category4TextLay.addView(v, params);
		}

	}

	/**
	 * Blanks a view through its alpha property and drops its animation; the helpers that later
	 * show it reset alpha to 1. Each call also runs msView.disposeAll, so a single click disposes
	 * many times.
	 */
	public void fadeOut(View fadeOutView) {
		fadeOutView.setAlpha(0.0f);
		fadeOutView.clearAnimation();
		msView.disposeAll();
	}

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		v.clearAnimation();
		/** clean **/
		fadeOut(voiceCategory);
		for (int l = 0; l < voiceCategory.getChildCount(); l++) {
			fadeOut(voiceCategory.getChildAt(l));
		}
		fadeOut(femaleCategory2b);
		for (int m = 0; m < femaleCategory2.getChildCount(); m++) {
			fadeOut(femaleCategory2.getChildAt(m));
			femaleCategory2.getChildAt(m).clearAnimation();
		}

		fadeOut(femaleCategory2b);
		femaleCategory2b.clearAnimation();
		fadeOut(textPart);
		textPart.clearAnimation();
		fadeOut(thirdCategory);
		for (int u = 0; u < mensturationCategory.getChildCount(); u++) {
			fadeOut(mensturationCategory.getChildAt(u));
		}
		fadeOut(mensturationCategory);
		fadeOut(Category4Gal);
		
		fadeOut(Category4TextLay);
		// Drops rows added by a previous addLayout so they are not duplicated on replay.
		if (Category4TextLay.getChildCount() != 0) {
			Category4TextLay.removeAllViews();
		}

		switch (indexNo) {
		case 0:
			voiceCase();
			break;
		case 1:
			for (int i = 0; i < 4; i++) {
				category2Img[i] = (ImageView) rootcontainer.findViewById(femaleCategory2Ids[i]);
				category2Img[i].setImageBitmap(MediaHelper.loadImage(femaleCategory2Resources[i]));
			}
			// Two-stop, left-to-right gradient used as pinkGradient's background.
			int[] colors = { Color.parseColor("#ccc4d5"), Color.parseColor("#b188c4") };
			GradientDrawable backgroundCol = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

			pinkGradient.setBackground(backgroundCol);
			femaleCategory2.setAlpha(1.0f);
			// Child fades start 700 ms apart, at 200, 900, 1600 and 2300 ms, each lasting 500 ms;
			// yrsProgree joins at 2000 ms.
			fade(femaleCategory2.getChildAt(0), 0.0f, 1, 500, 200);
			fade(femaleCategory2.getChildAt(1), 0.0f, 1, 500, 900);
			fade(femaleCategory2.getChildAt(2), 0.0f, 1, 500, 1600);
			fade(femaleCategory2.getChildAt(3), 0.0f, 1, 500, 2300);
			fade(yrsProgree, 0.f, 1, 500, 2000);
			// Hand-over: femaleCategory2 fades out from 6000 to 6300 ms while femaleCategory2b
			// fades in from 6200 ms; textPart appears at 18000 ms.
			fadeAlpha(femaleCategory2, 1.f, 0, 300, 6000);
			fadeAlpha(femaleCategory2b, 0.0f, 1, 400, 6200);
			fadeAlpha(textPart, 0.f, 1, 400, 18000);
			// Index 1 keeps the second button at full alpha during the clip.
			play("cbse_g08_s02_l10_t01_vo6b_chest", 1);
			break;
		case 2:
			fade(thirdCategory, 0.0f, 1, 100, 100);
			for (int i = 0; i < 4; i++) {
				hipsImg[i] = (ImageView) rootcontainer.findViewById(hipsId[i]);
				hipsImg[i].setImageBitmap(MediaHelper.loadImage(hipImgResources[i]));
				// Staggered by i*1000+400, so the four images start at 400, 1400, 2400 and 3400
				// ms.
				fadeAlpha(hipsImg[i], 0.0f, 1, 300, i*1000+400);
			}
			// Must follow the loop above, because setBodyLay reads the hipsImg entries it fills.
			setBodyLay();
			play("cbse_g08_s02_l10_t01_vo6b_hips", 2);
			break;
		case 3:
			mensturationCategory.setAlpha(1f);
			((View)Category4Gal.getParent()).setAlpha(1f);
			// The calls below form one chained timeline: each image fades in shortly after the
			// previous one fades out. For example, mensturationCycle1 leaves at 8000 ms and
			// mensturationCycleNext arrives at 8300 ms.
			fadeInOutView(mensturationTxt, 1300, 700, 23000, 400);
			fadeInOutView(mensturationCycle1, 1300, 700, 8000, 600);
			fadeInOutView(mensturationCycleNext, 8300, 700, 13000, 600);
			fadeInOutView(mensturationCycle2, 13300, 500, 23000, 400);
			fadeInOutView(cycleRed1, 13300, 500, 16000, 400);

			fadeInOutView(cyclePurple, 16200, 500, 23000, 400);
			fadeInOutView(ovaryImg, 23200, 500, 29000, 400);

			fadeInOutView(ovaryArrow, 24000, 500, 29000, 400);
			
			fadeInOutView(ovaryEgg, 24300, 500, 29000, 400);

			fadeInOutView(mensturationCycle3, 29200, 500, 31000, 400);
			fadeInOutView(cycleBlue, 29200, 500, 31000, 400);

			fadeInOutView(ovaryImg2, 31200, 500, 38000, 600);
			fadeInOutView(ovaryLabel, 31700, 500, 38000, 600);
			fadeInOutView(ovaryTxt, 31700, 500, 38000, 600);

			fadeInOutView(mensturationCycle4, 38300, 500, 41500, 400);
			fadeInOutView(cycleGreen, 38300, 500, 41500, 400);

			fadeInOutView(ovaryImg3, 41500, 500, 48000, 400);

			fadeInOutView(mensturationCycle5, 48200, 500, 52000, 400);
			fadeInOutView(cycleRed2, 48200, 500, 52000, 400);
			// ovaryImg4 fades out from 65800 ms, just before Category4Gal fades in at 66000 ms.
			// That is the same delay used for the posted addLayout call that adds the symptom
			// rows.
			fadeInOutView(ovaryImg4, 52200, 500, 65800, 400);
			fadeAlpha(Category4Gal, 0.f, 1, 500, 66000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					addLayout();
				}
			}, 66000);
			play("cbse_g08_s02_l10_t01_vo6b_mensturation", 3);
			break;
		}
	}

	/**
	 * Face and larynx label show from 1000 to 10000 ms. The vocal cord group then fades in and
	 * slides left by a scaled 200 from 10000 ms, and adamLay shows from 21000 ms. Both leave at
	 * 24900 ms, as comparisonLay fades in at 25000 ms. This runs from getIds at construction and
	 * from onClick for index 0.
	 */
	public void voiceCase() {
		voiceCategory.setAlpha(1f);
		adamText.setText("No Adam's apple");
		adamImg.setImageBitmap(MediaHelper.loadImage("t1_06b_01_03"));
		for (int i = 0; i < voiceImg.length; i++) {
			voiceImg[i] = (ImageView) rootcontainer.findViewById(voiceIds[i]);
			voiceImg[i].setImageBitmap(MediaHelper.loadImage(voiceImgResources[i]));
		}
		// The face box is 403 by 437 before scaling, aligned to the bottom and centred
		// horizontally.
		int face_width = MkWidgetUtil.getDpAsPerResolutionX(403);
		int face_height = MkWidgetUtil.getDpAsPerResolutionX(437);
		RelativeLayout.LayoutParams layPar = new RelativeLayout.LayoutParams(face_width, face_height);
		layPar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layPar.addRule(RelativeLayout.CENTER_HORIZONTAL);
		voiceImg[0].setLayoutParams(layPar);
		voicelarynxTxt.setText("Larynx");
		for (int i = 0; i < voiceImg.length; i++) {
			fadeInOutView(voiceImg[i], 1000, 200, 10000, 200);
		}
		fadeInOutView(voicelarynxTxt, 1000, 200, 10000, 200);
		for (int i = 0; i < voicefadedImgIds.length; i++) {
			voicefadedImg[i] = (ImageView) rootcontainer.findViewById(voicefadedImgIds[i]);
			voicefadedImg[i].setImageBitmap(MediaHelper.loadImage(voicefadedImgResources[i]));
		}
		// Starts from the label's current alpha, read before fadeAlpha resets it. A label left at
		// 0 by fadeOut therefore fades in from nothing at 10000 ms.
		fadeAlpha(vocalcordTxt, vocalcordTxt.getAlpha(), 1, 200, 10000);
		fadeInTrans(cordLay, 10000, 400, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 10000, 400);
		adamImg.setImageBitmap(MediaHelper.loadImage("t1_06b_01_03"));
		adamText.setText("No Adam's apple");
		RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left margin of 16 and bottom margin of 88, both scaled, replace adamText's layout
		// params.
		layparams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(16), 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(88));
		layparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adamText.setLayoutParams(layparams);
		fadeInOutView(adamLay, 21000, 400, 24900, 200);
		fadeAlpha(comparisonLay, 0.f, 1, 400, 25000);
		// Index 0 keeps the first button undimmed while the voice clip plays.
		play("cbse_g08_s02_l10_t01_vo6b_voice", 0);

	}
}
