/*
 * Builds one interactive screen. The constructor inflates a layout, looks up its views by id into
 * parallel arrays, styles them and prepares nine lists of step-by-step animation data. It hands
 * all of this to a ClickListener, which does the reacting. The six layouts in relative[0..5] take
 * clicks at once, but text[0..7] only get that listener after the first clip played through
 * playAudio finishes. enableTap switches text[0..2] to onTouch, and a screen-destroy callback
 * calls disposeAll and releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t05.sc03;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {

	/**
	 * The constructor loops over textId.length and stores into this array, so both arrays must
	 * keep the same length (19); the first six entries get a round black background.
	 */
	public TextView text[] = new TextView[19];
	public int textId[] = { R.id.woodMidSh, R.id.brickMidSh,
			R.id.iceMidSh, R.id.woodMidRi, R.id.brickMidRi,
			R.id.iceMidRi, R.id.arrow, R.id.goClick,
			R.id.conclusion, R.id.gravitationText1,
			R.id.gravitationText2, R.id.buoyantText1,
			R.id.buoyantText2, R.id.waterlevel,
			R.id.waterLevelText, R.id.boxWeightText,
			R.id.boxWweightWood, R.id.boxWweightStone,
			R.id.densityText };

	/**
	 * Must match relativeId in length (12); only the first six layouts get a round background and
	 * a click listener in the constructor.
	 */
	public RelativeLayout relative[] = new RelativeLayout[12];
	public int relativeId[] = { R.id.woodMidLay, R.id.brickMidLay,
			R.id.iceMidLay, R.id.woodRightLay,
			R.id.brickRightLay, R.id.iceRightLay,
			R.id.boxLayout, R.id.boxNLayout, R.id.tapLayMiddle,
			R.id.tapLayMiddleText, R.id.tapLayRight,
			R.id.tapLayRightText };

	/**
	 * Must match imageId in length (16); image[0] gets a top-left pivot and image[13] gets
	 * drawable[0] as its starting background.
	 */
	public ImageView image[] = new ImageView[16];
	public int imageId[] = { R.id.box, R.id.gravitationshadow1,
			R.id.gravitationalArrow1, R.id.gravitationshadow2,
			R.id.gravitationalArrow2, R.id.buoyantshadow1,
			R.id.buoyantArrow1, R.id.buoyantshadow2,
			R.id.buoyantArrow2, R.id.water,
			R.id.conclusionshadow, R.id.wall, R.id.boxN,
			R.id.woodRightImage, R.id.brickRightImage,
			R.id.iceRightImage };

	public RelativeLayout parentLayout;

	public RelativeLayout goLayout, waterLayout;

	/**
	 * Thirteen flags, all false at start. ClickListener receives this same array reference, so any
	 * flag it sets is what this view sees.
	 */
	public boolean firstClick[] = { false, false, false, false, false, false, false,
			false, false, false, false, false, false };
	public ClickListener click;

	/**
	 * The constructor fills drawable[i] from bitmap[i] and loops on drawable.length, so bitmap
	 * needs at least as many names (8).
	 */
	public Drawable drawable[] = new Drawable[8];
	public String bitmap[] = { "t3_1_1b07", "t3_1_1b09", "t3_1_1b08", "t3_1_1b04",
			"t3_1_1b06", "t3_1_1b05", "t3_1_1b03", "t3_1_1b02" };
	// number of finished audio clips
	public int k = 0;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root element's layout_* attributes; addView then
		// adds the root to this view with default parameters.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l10_t01_sc13, null);
		addView(layout);

		// Each list entry is one step, and each step is an array of properties started together.
		// Every step's start value repeats the previous step's end value: translationX goes 0 to
		// -140 to -280, rotation goes 0 to -80 to -90, and translationY goes 0 to 200, 100, 160,
		// 90, 140 and ends at 90. Changing one end value means changing the next start value too.
		// Positions pass through getDpAsPerResolutionX, while degrees are used raw.
		final ArrayList<AnimationProperty[]> downForAll = new ArrayList<AnimationProperty[]>();
		downForAll
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		downForAll.add(new AnimationProperty[] {
				new AnimationProperty(0, -80, "rotation", 500),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-140), MkWidgetUtil.getDpAsPerResolutionX(-280),
						"translationX", 500),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(200), "translationY", 500), });

		downForAll.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(100), "translationY", 500) });
		downForAll
				.add(new AnimationProperty[] {
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(160),
								"translationY", 500),
						new AnimationProperty(-80, -90, "rotation", 500), });

		downForAll.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(90), "translationY", 800) });
		downForAll.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(140), "translationY", 700) });
		downForAll.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(140), MkWidgetUtil.getDpAsPerResolutionX(90), "translationY", 800, 4) });

		// scaleY goes 1, 1.3, 1.2, 1.3, 1.1, 1.16. The last four durations (500, 800, 700, 800 ms)
		// equal those of the last four steps of downForAll.
		final ArrayList<AnimationProperty[]> scaletwo = new ArrayList<AnimationProperty[]>();
		scaletwo.add(new AnimationProperty[] { new AnimationProperty(1, 1.3f,
				"scaleY", 400, 1000) });
		scaletwo.add(new AnimationProperty[] { new AnimationProperty(1.3f, 1.2f,
				"scaleY", 500) });
		scaletwo.add(new AnimationProperty[] { new AnimationProperty(1.2f, 1.3f,
				"scaleY", 800) });
		scaletwo.add(new AnimationProperty[] { new AnimationProperty(1.3f, 1.1f,
				"scaleY", 700) });
		scaletwo.add(new AnimationProperty[] { new AnimationProperty(1.1f,
				1.16f, "scaleY", 800, 4) });

		// Same step structure as downForAll, but it ends farther left (-290) and its translationY
		// path is 0, 220, 120, 160, 90, 140, 130.
		final ArrayList<AnimationProperty[]> downForText = new ArrayList<AnimationProperty[]>();
		downForText
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		downForText.add(new AnimationProperty[] {
				new AnimationProperty(0, -80, "rotation", 500),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-140), MkWidgetUtil.getDpAsPerResolutionX(-290),
						"translationX", 500),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(220), "translationY", 500), });

		downForText.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(120), "translationY", 500) });
		downForText
				.add(new AnimationProperty[] {
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(120), MkWidgetUtil.getDpAsPerResolutionX(160),
								"translationY", 500),
						new AnimationProperty(-80, -90, "rotation", 500), });

		downForText.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(90), "translationY", 800) });
		downForText.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(90), MkWidgetUtil.getDpAsPerResolutionX(140), "translationY", 700) });
		downForText.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(140), MkWidgetUtil.getDpAsPerResolutionX(130), "translationY", 800, 4) });

		// Same step structure again, with translationX -146 then -290 and translationY around 250
		// to 310.
		final ArrayList<AnimationProperty[]> downForImage = new ArrayList<AnimationProperty[]>();
		downForImage
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-146), "translationX", 500) });
		downForImage.add(new AnimationProperty[] {
				new AnimationProperty(0, -80, "rotation", 500),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-146), MkWidgetUtil.getDpAsPerResolutionX(-290),
						"translationX", 500),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(310), "translationY", 500), });

		downForImage.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(250), "translationY", 500) });
		downForImage
				.add(new AnimationProperty[] {
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(250), MkWidgetUtil.getDpAsPerResolutionX(310),
								"translationY", 500),
						new AnimationProperty(-80, -90, "rotation", 500), });

		downForImage.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(260), "translationY", 800) });
		downForImage.add(new AnimationProperty[] { new AnimationProperty(260, MkWidgetUtil.getDpAsPerResolutionX(310), "translationY", 700) });
		downForImage.add(new AnimationProperty[] { new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(250), "translationY", 800, 4) });

		// down move animation for text on touch
		final ArrayList<AnimationProperty[]> downForTextOnTouch = new ArrayList<AnimationProperty[]>();
		downForTextOnTouch
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		downForTextOnTouch
				.add(new AnimationProperty[] {
						new AnimationProperty(0, -80, "rotation", 500),
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(-140),
								MkWidgetUtil.getDpAsPerResolutionX(-290), "translationX",
								500),
						new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(380), "translationY",
								500), });

		// After the combined move, this list only finishes the rotation from -80 to -90; unlike
		// the three lists above, there is no bounce in translationY.
		downForTextOnTouch
				.add(new AnimationProperty[] { new AnimationProperty(-80, -90, "rotation", 500) });

		// down move animation for image on touch
		final ArrayList<AnimationProperty[]> downForImageOnTouch = new ArrayList<AnimationProperty[]>();
		downForImageOnTouch
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		downForImageOnTouch
				.add(new AnimationProperty[] {
						new AnimationProperty(0, -80, "rotation", 500),
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(-140),
								MkWidgetUtil.getDpAsPerResolutionX(-290), "translationX",
								500),
						new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(360), "translationY",
								500), });

		downForImageOnTouch
				.add(new AnimationProperty[] { new AnimationProperty(-80, -90, "rotation", 500) });

		// A single 50 ms step that turns rotation from 90 back to 0.
		final ArrayList<AnimationProperty[]> animationOnTouchDown = new ArrayList<AnimationProperty[]>();
		animationOnTouchDown
				.add(new AnimationProperty[] { new AnimationProperty(90, 0, "rotation", 50) });

		// down move animation for text on touch
		final ArrayList<AnimationProperty[]> animationOnTouchUpForText = new ArrayList<AnimationProperty[]>();
		animationOnTouchUpForText
				.add(new AnimationProperty[] { new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(-140), "translationX", 500) });
		animationOnTouchUpForText
				.add(new AnimationProperty[] {
						new AnimationProperty(0, -80, "rotation", 500),
						new AnimationProperty(
								MkWidgetUtil.getDpAsPerResolutionX(-140),
								MkWidgetUtil.getDpAsPerResolutionX(-290), "translationX",
								500),
						new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(180), "translationY",
								500), });

		// The last step lowers translationY from 180 to 240 while the rotation ends at -90, with
		// both running for 500 ms.
		animationOnTouchUpForText
				.add(new AnimationProperty[] {
						new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(180),
								MkWidgetUtil.getDpAsPerResolutionX(240), "translationY", 500),
						new AnimationProperty(-80, -90, "rotation", 500) });

		// A single scaleY step from 1 to 1.1 over 500 ms, built with the five-argument
		// constructor.
		final ArrayList<AnimationProperty[]> scaleDown = new ArrayList<AnimationProperty[]>();
		scaleDown.add(new AnimationProperty[] { new AnimationProperty(1, 1.1f,
				"scaleY", 500, 1300) });

		// findViewById returns null for an id missing from the inflated layout, which would fail
		// at setBackground for the first six. A view of another type fails at the cast.
		for (int i = 0; i < textId.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			if (i < 6)
				text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",
						180));
		}

		// The first six layouts use the same helper as the first six texts, with a pink and white
		// colour pair instead of black.
		for (int i = 0; i < relativeId.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
			if (i < 6)
				relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#fd0059","#ffffff",
						180));
		}

		for (int i = 0; i < imageId.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}

		for (int i = 0; i < drawable.length; i++)
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(bitmap[i]));

		parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);

		new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(115), MkWidgetUtil.getDpAsPerResolutionX(108));

		// RelativeSizeSpan scales the characters in [start, end). For "1 kg/L", 0.8f over 1..3
		// shrinks the space and the k, and 0.9f over 4..5 shrinks the slash.
		SpannableString spannableString = new SpannableString("1 kg/L");
		spannableString.setSpan(new RelativeSizeSpan(0.8f), 1, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString
				.setSpan(new RelativeSizeSpan(0.9f), 4, 5,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text[0].setText(spannableString);

		SpannableString spannableString2 = new SpannableString("0.5 kg/L");
		spannableString2.setSpan(new RelativeSizeSpan(0.8f), 3, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString2.setSpan(new RelativeSizeSpan(0.9f), 6, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text[1].setText(spannableString2);

		SpannableString spannableString3 = new SpannableString("0.25 kg/L");
		spannableString3.setSpan(new RelativeSizeSpan(0.8f), 4, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString3.setSpan(new RelativeSizeSpan(0.9f), 8, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text[2].setText(spannableString3);

		SpannableString spannableString4 = new SpannableString("2 kg");
		spannableString4.setSpan(new RelativeSizeSpan(0.8f), 1, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text[3].setText(spannableString4);

		SpannableString spannableString5 = new SpannableString("4 kg");
		spannableString5.setSpan(new RelativeSizeSpan(0.8f), 1, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text[4].setText(spannableString5);

		SpannableString spannableString6 = new SpannableString("8 kg");
		spannableString6.setSpan(new RelativeSizeSpan(0.8f), 1, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text[5].setText(spannableString6);

		// A pivot of (0, 0) anchors any scale or rotation of the box image at its top-left corner,
		// not at its centre.
		image[0].setPivotX(0);
		image[0].setPivotY(0);

		// text[6] and text[7] get a light blue background from the same helper, called with 0 in
		// place of the 180 used for the first six.
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#ffffff", 0));

		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#ffffff", 0));

		goLayout = (RelativeLayout) findViewById(R.id.goLay);
		waterLayout = (RelativeLayout) findViewById(R.id.waterLevelLay);

		// The order of these adds fixes each list's index within animationBatches, so reordering
		// them changes which animation sits at each position.
		final ArrayList<ArrayList<AnimationProperty[]>> animationBatches = new ArrayList<ArrayList<AnimationProperty[]>>();
		animationBatches.add(downForAll);
		animationBatches.add(downForText);
		animationBatches.add(downForImage);
		animationBatches.add(downForTextOnTouch);
		animationBatches.add(scaletwo);
		animationBatches.add(scaleDown);
		animationBatches.add(animationOnTouchDown);
		animationBatches.add(animationOnTouchUpForText);
		animationBatches.add(downForImageOnTouch);

		image[13].setBackground(drawable[0]);

		// The arrays, layouts and batches are passed by reference, so this view and the listener
		// share their contents.
		click = new ClickListener(context, this, text, image, goLayout, waterLayout,
				firstClick, animationBatches, parentLayout, drawable, relative);

		// Only the first six layouts are clickable now; text[0..7] get the listener later, in
		// playAudio's completion callback.
		for (int i = 0; i < 6; i++)
			relative[i].setOnClickListener(click);

		String audioResult = "cbse_g09_s02_l10_sc13_1_1b";
		playAudio(audioResult);

		// Registered once per construction; on screen destroy it calls disposeAll and then
		// releases the main player.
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
	 * Gives the three density labels this view's touch handling. Because onTouch always returns
	 * true, the click listener set on them in playAudio stops firing for touches.
	 */
	public void enableTap() {
		text[0].setOnTouchListener(this);
		text[1].setOnTouchListener(this);
		text[2].setOnTouchListener(this);
		
	}

	/**
	 * Press highlights the touched label. Release dims it to 40% alpha and resets all three labels
	 * to their fixed colours, which also clears the press highlight.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
			break;

		case MotionEvent.ACTION_UP:
			v.setAlpha(0.4f);

			text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
			text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
			text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));

			break;

		default:
			break;
		}
		// Returning true consumes every event, including those of the default branch, so the
		// view's own touch handling and click dispatch never run.
		return true;
	}

	/**
	 * Each call starts a clip through MediaHelper and registers a completion callback that shares
	 * the counter k with every other call.
	 */
	public void playAudio(String audioResult) {
		MediaHelper.playMusic(audioResult, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// k counts completions from all playAudio calls. Only the completion that brings k
				// to 1, the first one, attaches the click listener to text[0..7], so later clips
				// never attach it again.
				k++;
				if (k == 1) {
					for (int i = 0; i < 8; i++) {
						text[i].setOnClickListener(click);
					}
				}
			}
		});
	}

}
