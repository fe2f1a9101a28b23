/*
 * Builds and animates the male-characteristics panel of a lesson screen, with one of three topics
 * (facial hair, voice, body) per instance, chosen by the index given at construction. The
 * constructor looks up every view through getIds, which also starts the facial-hair intro and its
 * audio. Each click resets all three topics to transparent and then plays the timed sequence for
 * the instance's index. While a voice-over plays, play keeps all three topic buttons disabled and
 * re-enables them from the audio completion callback. The fields hold the views found once in
 * getIds and reused by every later click.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every topic button gets its own instance, so indexNo decides which topic onClick rebuilds: 0 for
 * facial hair, 1 for voice, 2 for body.
 */
public class MaleCharacteristics implements View.OnClickListener {

	public RelativeLayout rootcontainer, hairLay, voiceCategory, tappedLayout,
			femaleLayout, thirdCategory;
	public TextView[] tappingTV, voiceFadedText, maleBodyTxt;
	public TextView chordTxt, voicelarynxTxt, vocalcordTxt, adamText;
	public RelativeLayout cordLay, adamLay, adamTextLay;
	public ImageView adamImg;
	public ImageView[] generalImgs, bodyImg, voiceImg, voicefadedImg;
	public int[] bodyId = { R.id.img1, R.id.img2, R.id.img3,
			R.id.img4, R.id.img5, R.id.img6, R.id.img7 };
	public String[] bodyImgResources = { "t1_06a_03_01", "t1_06a_03_02",
			"t1_06a_03_03", "t1_06a_03_04", "t1_06a_03_05", "t1_06a_03_06",
			"t1_06a_03_07" };
	/**
	 * Width and height pairs, before scaling, for the first four body images only; setBodyLay
	 * reads index 0 to 3, so both arrays need at least four entries.
	 */
	public int[] bodyWidth = { 83, 99, 105, 121 };
	public int[] bodyHeight = { 265, 337, 381, 403 };
	public int indexNo;

	public int[] voiceIds = { R.id.face, R.id.larynxLabel };
	public String[] voiceImgResources = { "t1_06a_02_01", "t1_06a_02_06" };
	public int[] voiceFadedTextIds = { R.id.larynxLabelTxt, R.id.growsTxt,
			R.id.largerTxt };
	public int[] voicefadedImgIds = { R.id.chordImg, R.id.chordLabel };
	public int[] maleBodyTxtIds = { R.id.img10, R.id.img11, R.id.img12 };
	public String[] voicefadedImgResources = { "t1_06a_02_05", "t1_06a_02_07" };
	public Button[] maleCharateristicsTxt;
	public int[] maleCharateristicsIds = { R.id.FacialHairTxt,
			R.id.VoiceTxt, R.id.BodyTxt };

	public MSView msView;

	public MaleCharacteristics(TextView[] tappingTV,
			RelativeLayout rootcontainer, int indexNo,
			RelativeLayout tappedLayout, RelativeLayout femaleLayout,
			MSView msView) {

		// Fields are assigned before getIds runs, because getIds reads the resource arrays and
		// starts animations that play uses.
		this.rootcontainer = rootcontainer;
		this.tappingTV = tappingTV;
		this.msView = msView;
		this.indexNo = indexNo;
		this.tappedLayout = tappedLayout;
		this.femaleLayout = femaleLayout;
		getIds(rootcontainer);

		// While this panel is shown the male header cannot be tapped again, but the female header
		// can.
		this.tappedLayout.setClickable(false);
		this.femaleLayout.setClickable(true);

	}

	/**
	 * Every button gets the same enabled flag, while the alpha skips the button at position; a
	 * position of -1 matches none, so all get it. For example, (1, false, .5f) disables all three
	 * and dims buttons 0 and 2, and (-1, true, 1f) restores all three.
	 */
	private void enableDisableView(int position, boolean flag, float alpha) {
		for (int i = 0; i < maleCharateristicsTxt.length; i++) {
			maleCharateristicsTxt[i].setEnabled(flag);
			if (i != position) {
				maleCharateristicsTxt[i].setAlpha(alpha);
			}

		}
	}

	/**
	 * Sizes and places the first four body images along the parent's bottom edge; for example,
	 * image 0 becomes 83 by 265 and image 3 becomes 121 by 403, at x offsets 85, 245, 435 and 625,
	 * each converted by MkWidgetUtil. Images 4 to 6 keep their layout.
	 */
	private void setBodyLay() {

		for (int i = 0; i < 4; i++) {
			int height = MkWidgetUtil.getDpAsPerResolutionX(bodyHeight[i]);
			int width = MkWidgetUtil.getDpAsPerResolutionX(bodyWidth[i]);
			RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(width, height);
			switch (i) {
			case 0:
				imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bodyImg[0].setX(MkWidgetUtil.getDpAsPerResolutionX(85));
				break;
			case 1:
				imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bodyImg[1].setX(MkWidgetUtil.getDpAsPerResolutionX(245));
				break;
			case 2:
				imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bodyImg[2].setX(MkWidgetUtil.getDpAsPerResolutionX(435));
				break;
			case 3:
				imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bodyImg[3].setX(MkWidgetUtil.getDpAsPerResolutionX(625));
				break;
			}
			bodyImg[i].setLayoutParams(imageViewParams);

		}
	}

	/**
	 * Finds the views once and stores them in fields; ends by starting the facial-hair fade-ins
	 * and their audio, so constructing an instance already shows topic 0.
	 */
	private void getIds(RelativeLayout child) {
		ImageView blueIcon = (ImageView) child.findViewById(R.id.blueIcon);
		ImageView redIcon = (ImageView) child.findViewById(R.id.redIcon);
		blueIcon.setVisibility(View.GONE);
		redIcon.setVisibility(View.GONE);
		hairLay = (RelativeLayout) child.findViewById(R.id.hairLay);

		thirdCategory = (RelativeLayout) child
				.findViewById(R.id.thirdCharacteristics);

		// thirdCategory must have at least ten children, because getChildAt returns null past the
		// end and the call on it would then throw.
		for (int i = 4; i < 10; i++)
			thirdCategory.getChildAt(i).setVisibility(View.VISIBLE);
		voiceCategory = (RelativeLayout) child.findViewById(R.id.voiceCharacteristics);

		
		voicelarynxTxt = (TextView) child.findViewById(R.id.larynxTxt);
	
		bodyImg = new ImageView[7];
		voiceImg = new ImageView[2];
		voiceFadedText = new TextView[3];
		voicefadedImg = new ImageView[2];

		vocalcordTxt = (TextView) child.findViewById(R.id.chordTxt);
		

		cordLay = (RelativeLayout) child.findViewById(R.id.chordLay);
		adamLay = (RelativeLayout) child.findViewById(R.id.adamLay);
		adamText = (TextView) child.findViewById(R.id.adamText);
		adamImg = (ImageView) child.findViewById(R.id.adamImg);
		adamTextLay = (RelativeLayout) child.findViewById(R.id.adamTextLay);

		maleCharateristicsTxt = new Button[3];

		for (int i = 0; i < maleCharateristicsTxt.length; i++) {
			maleCharateristicsTxt[i] = (Button) child
					.findViewById(maleCharateristicsIds[i]);
		}

		// the helper in the update step yields the next index
		for (int i = 0; i < 7; i = UiHelper.setImageAndNextIndex(bodyImgResources[i], bodyImg[i], i, 1)) {
			
			bodyImg[i] = (ImageView) child.findViewById(bodyId[i]);
		}

		maleBodyTxt = new TextView[3];
		for (int i = 0; i < maleBodyTxtIds.length; i++)
			maleBodyTxt[i] = (TextView) child.findViewById(maleBodyTxtIds[i]);

		for (int i = 0; i < voicefadedImgIds.length; i++) {
			voicefadedImg[i] = (ImageView) child.findViewById(voicefadedImgIds[i]);
		}

		for (int i = 0; i < voiceImg.length; i++) {
			voiceImg[i] = (ImageView) child.findViewById(voiceIds[i]);

		}

		for (int i = 0; i < 3; i++) {
			voiceFadedText[i] = (TextView) child.findViewById(voiceFadedTextIds[i]);
		}
		chordTxt = (TextView) child.findViewById(R.id.chordTxt);
		hairLay.setAlpha(1f);
		// The three hair children fade in over 500 ms each, starting 700 ms apart, at 200, 900 and
		// 1600 ms.
		fadeAlpha(hairLay.getChildAt(0), 0f, 1, 500, 200);
		fadeAlpha(hairLay.getChildAt(1), 0f, 1, 500, 900);
		fadeAlpha(hairLay.getChildAt(2), 0f, 1, 500, 1600);


		play("cbse_g08_s02_l10_t01_vo6a_hair", 0);

	}

	/**
	 * The buttons stay disabled until the completion listener fires, so a second topic cannot
	 * start over running audio.
	 */
	private void play(String strResourceAudio, final int indexNo) {

		enableDisableView(indexNo, false, .5f);
		MediaHelper.playMusic(strResourceAudio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				enableDisableView(-1, true, 1f);

			}
		});

	}

	/**
	 * Clearing the animation after zeroing alpha stops a fill-after animation from keeping the
	 * view visible.
	 */
	public void fadeOut(View v) {
		v.setAlpha(0);

		v.clearAnimation();

	}

	/**
	 * The view's own alpha is set to 1 so the animation alone controls what is seen, and
	 * fill-after holds the end value once it has run.
	 */
	private void fadeAlpha(View img, float startValue, int endValue,
			int fadeTime, int delay) {
		img.clearAnimation();
		img.setAlpha(1f);
		AlphaAnimation ff = new AlphaAnimation(startValue, endValue);
		ff.setDuration(fadeTime);
		ff.setStartOffset(delay);
		ff.setFillAfter(true);
		img.startAnimation(ff);

	}

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		v.clearAnimation();
		msView.clearAnimation();
		msView.disposeAll();
		setBodyLay();
		fadeOut(thirdCategory);
		for (int i = 0; i < 7; i++) {
			bodyImg[i].clearAnimation();
			fadeOut(bodyImg[i]);

		}

		for (int i = 0; i < maleBodyTxt.length; i++) {
			maleBodyTxt[i].clearAnimation();
			fadeOut(maleBodyTxt[i]);

		}
		fadeOut(hairLay.getChildAt(0));
		fadeOut(hairLay.getChildAt(1));
		fadeOut(hairLay.getChildAt(2));
		fadeOut(voiceCategory);
		for (int i = 0; i < voiceCategory.getChildCount(); i++)
			fadeOut(voiceCategory.getChildAt(i));

		switch (indexNo) {

		case 0:

			hairLay.setAlpha(1f);
			fadeAlpha(hairLay.getChildAt(0), 0f, 1, 500, 200);
			fadeAlpha(hairLay.getChildAt(1), 0f, 1, 500, 900);
			fadeAlpha(hairLay.getChildAt(2), 0f, 1, 500, 1600);
			play("cbse_g08_s02_l10_t01_vo6a_hair", 0);

			break;
		// Voice timeline, in ms: face and larynx images fade in at 1000 and 1200, the larynx label
		// at 1400, and all three fade out at 15000; the three faded texts appear at 12000 and
		// leave at 15000; the cord layout fades in at 15000 and slides left at 25000; the Adam's
		// apple layout shows from 27000 to 31000 and its text fades in at 32000.
		case 1:
			voiceCategory.setAlpha(1f);

			
			RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(457),
					MkWidgetUtil.getDpAsPerResolutionX(441));
			faceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			faceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			voiceImg[0].setLayoutParams(faceParams);

			for (int i = 0; i < voiceImg.length; i++) {

				
				voiceImg[i].setImageBitmap(MediaHelper
						.loadImage(voiceImgResources[i]));
				fadeInOutView(voiceImg[i], 1000 + i * 200, 200,
						15000, 200);
			}

			
			voicelarynxTxt.setText("Larynx");
			fadeInOutView(voicelarynxTxt, 1400, 200, 15000, 200);

			for (int i = 0; i < 3; i++) {
				fadeAlpha(voiceFadedText[i], 0f, 1, 700, 12000);
				fadeInOutView(voiceFadedText[i], 12000, 700, 15000,
						200);
			}
			// the helper in the update step yields the next index
			for (int i = 0; i < voicefadedImgIds.length; i = UiHelper.setImageAndNextIndex(voicefadedImgResources[i],
					voicefadedImg[i], i, 1)) {
			}
			
			adamImg.setImageBitmap(MediaHelper.loadImage("t1_06a_02_04"));
			adamText.setText("   Adam's apple");

			RelativeLayout.LayoutParams faceParams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			faceParams1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(28), 0,
					0, MkWidgetUtil.getDpAsPerResolutionX(88));
			faceParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			adamText.setLayoutParams(faceParams1);
			
			fadeInTrans(cordLay, 15000, 400, 0, MkWidgetUtil.getDpAsPerResolutionX(-200),
					25000, 400);
			fadeInOutView(adamLay, 27000, 400, 31000, 200);
			adamTextLay.setAlpha(1f);
			fadeAlpha(adamTextLay.getChildAt(0), 0f, 1, 400, 32000);

			play("cbse_g08_s02_l10_t01_vo6a_voice", 1);

			break;
		case 2:
			thirdCategory.setAlpha(1f);

			// Body image i fades in at 400 + i * 1000 ms, so image 0 appears at 400 and image 6 at
			// 6400; the three labels follow at 4400, 5400 and 6400.
			for (int i = 0; i < 7; i++)
				fadeLabel(i < 4 ? bodyImg[i] : bodyImg[i],
						0.0f, 1, 300, 400 + 1 * i * 1000);
			for (int i = 0; i < maleBodyTxt.length; i++)
				fadeLabel(maleBodyTxt[i], 0.0f, 1, 300, 4400
						+ i * 1 * 1000);
			setBodyLay();
			play("cbse_g08_s02_l10_t01_vo6a_body", 2);

			break;

		}

	}

	/**
	 * The set is built with false, so each child keeps its own interpolator; the first child runs
	 * for durationIn after delayIn, and a 1-to-0 alpha then starts at delayOut. Alpha values in
	 * one set multiply, so the view is hidden once the second child ends.
	 */
	private void fadeInOutView(View view, int delayIn, int durationIn,
			int delayOut, int durationOut) {
		Animation translateAnim = UiHelper.setAlphaAndNewFade(view, 1.0f,
				0f, 1f);
		translateAnim.setStartOffset(delayIn);
		translateAnim.setDuration(durationIn);
		translateAnim.setFillAfter(true);

		Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setStartOffset(delayOut);
		alphaAnim.setDuration(durationOut);
		alphaAnim.setFillAfter(true);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(translateAnim);
		animationSet.addAnimation(alphaAnim);
		animationSet.setFillAfter(true);
		view.startAnimation(animationSet);
	}

	/**
	 * Fades the view in first, and later moves it horizontally by toValue minus fromValue pixels;
	 * with 0 and a scaled -200, the view ends to the left of its layout position.
	 */
	private void fadeInTrans(View view, int delay1st, int duration1st,
			int fromValue, int toValue, int delay2nd, int duration2nd) {
		view.clearAnimation();
		view.setAlpha(1f);
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setStartOffset(delay1st);
		alphaAnim.setDuration(duration1st);
		alphaAnim.setFillAfter(true);

		TranslateAnimation transAnim = new TranslateAnimation(fromValue,
				toValue, 0f, 0f);
		transAnim.setStartOffset(delay2nd);
		transAnim.setDuration(duration2nd);
		transAnim.setFillAfter(true);

		AnimationSet animSet = new AnimationSet(false);

		android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animSet, alphaAnim, transAnim, true);

		view.startAnimation(animSet);

	}

	/**
	 * There is no fill-after here, but the end value is 1 on a view whose alpha is 1, so the view
	 * stays visible once the animation ends.
	 */
	private void fadeLabel(View view, float startValue, int endValue,
			int fadeTime, int delay) {
		view.setAlpha(1f);
		AlphaAnimation ff = new AlphaAnimation(startValue, endValue);
		ff.setDuration(fadeTime);
		ff.setStartOffset(delay);
		view.startAnimation(ff);

	}

}
