/*
 * Builds an interactive screen with four tab buttons, each showing a scrollable series of image
 * cards with captions about one use of ultrasound. The tabs stay disabled until the opening audio
 * finishes, when the completion callback in playAudio enables them. A click resets every tab's
 * look and highlights the pressed one. On the first click only, it also moves the buttons from
 * their starting layouts into the afterClickLay slots. It then swaps in that tab's image names,
 * sizes and captions, rebuilds the cards through conentVisibility and runs scrollAnimation to
 * scroll down and back.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc13;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements View.OnClickListener {

	public LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public Context ctx;

	/**
	 * tabButtons, parentLay, afterClickLay, originalImages and tappedImages are indexed by a tab's
	 * position in this array, so they must keep the same length and order.
	 */
	public int[] tabIds = { R.id.tab1, R.id.tab2, R.id.tab3,
			R.id.tab4 };

	private RelativeLayout[] tabButtons;
	private RelativeLayout[] parentLay;

	public int[] afterClickLayIds = { R.id.afterClickLay1,
			R.id.afterClickLay2, R.id.afterClickLay3,
			R.id.afterClickLay4 };
	private RelativeLayout[] afterClickLay;
	/**
	 * Icons shown on idle tabs; tappedImages holds the highlighted icon for the same index.
	 */
	public String originalImages[] = { "t4_1_3", "t4_1_4", "t4_1_2", "t4_1_1" };
	public String[] OST_txt = {
			"Objects such as metals, glass or ceramics, are placed in a cleaning solution.",
			"Ultrasonic sound waves are  passed through this solution.",
			"Particles of dust, dirt and grease get detached from the object, making it clean." };
	public String tappedImages[] = { "t4_1_7", "t4_1_8", "t4_1_6", "t4_1_5" };
	/**
	 * imagesLay, imgDimens and OST_txt describe the current tab's cards and are replaced on each
	 * click; conentVisibility reads entry i of all three for each index of imagesLay, so the other
	 * two need at least as many entries.
	 */
	public String[] imagesLay = { "t4_1_9", "t4_1_10", "t4_1_11" };
	/**
	 * Width and height pairs, each scaled through MkWidgetUtil.getDpAsPerResolutionX before use.
	 */
	public int[][] imgDimens = { { 600, 292 }, { 600, 292 }, { 600, 292 } };
	public ScrollView scrollView;
	/**
	 * Zero until the first click moves the buttons; the move loop raises it to 4, and any non-zero
	 * value skips the move afterwards.
	 */
	public int counter = 0;
	public LinearLayout scroll_container;
	public TextView header;
	public int label2Flag = 0;
	public int label3Flag = 0;
	public int pageNo = 0;
	public float screenCenterX1;
	public float screenCenterX2;
	public int scrollY;

	public MediaPlayer mp;

	public CustomView(Context context) {
		super(context);
		ctx = context;
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l12_t04_sc02, null);
		addView(rootContainer);

		scrollView = (ScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		header = (TextView) findViewById(R.id.header);
		tabButtons = new RelativeLayout[tabIds.length];
		parentLay = new RelativeLayout[tabIds.length];
		afterClickLay = new RelativeLayout[tabIds.length];
		// setting up the buttons and disabling interaction
		for (int i = 0; i < tabIds.length; i++) {
			tabButtons[i] = (RelativeLayout) findViewById(tabIds[i]);
			tabButtons[i].setOnClickListener(this);
			// Buttons start disabled; playAudio with flag 1 enables them when the opening clip
			// completes, so no tab can be pressed during it.
			tabButtons[i].setEnabled(false);
			tabButtons[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00bcd4",
					"#ffffff", 0));
			// The original parent is kept so the first click can hide it and detach the button
			// from it.
			parentLay[i] = (RelativeLayout) tabButtons[i].getParent();
			afterClickLay[i] = (RelativeLayout) findViewById(afterClickLayIds[i]);

		}
		scroll_container = (LinearLayout) findViewById(R.id.scroll_container);

		int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		// With a 1080-pixel width the half width is 540, giving 540 − 216 = 324 and 540 + 216 =
		// 756; integer division drops the odd pixel of an odd width.
		screenCenterX1 = screenWidth / 2 - (screenWidth / 2) * 0.4f;
		screenCenterX2 = screenWidth / 2 + (screenWidth / 2) * 0.4f;

		playAudio(1, "cbse_g09_s02_l12_t3_2");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	// creation of information layout
	private void conentVisibility(View v, String path) {
		// Expects v to be a tab button whose child 0 is an ImageView and child 1 a TextView; it
		// rebuilds the cards for the current imagesLay, then gives the pressed button the path
		// icon and white text.
		RelativeLayout con, relLay;
		TextView tv;
		ImageView iv, mImgView;
		// Old cards are removed first so that switching tabs never stacks content.
		if (scroll_container != null) {
			scroll_container.removeAllViews();
		}

		for (int i = 0; i < imagesLay.length; i++) {
			con = new RelativeLayout(ctx);
			// Each card is a fixed 750 by 450 frame with the image centred, the caption 20 above
			// the bottom edge and a rule 4 high along the bottom.
			con.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil
					.getDpAsPerResolutionX(750), MkWidgetUtil
					.getDpAsPerResolutionX(450)));
			mImgView = new ImageView(ctx);
			RelativeLayout.LayoutParams rlpMimg = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(imgDimens[i][0]),
					MkWidgetUtil.getDpAsPerResolutionX(imgDimens[i][1]));
			rlpMimg.addRule(RelativeLayout.CENTER_IN_PARENT);
			mImgView.setLayoutParams(rlpMimg);
			mImgView.setImageBitmap(MediaHelper.loadImage(imagesLay[i]));
			con.addView(mImgView);

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlp.bottomMargin = MkWidgetUtil.getDpAsPerResolutionX(20);

			tv = new TextView(ctx);
			tv.setText(OST_txt[i]);
			tv.setBackgroundColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(MkWidgetUtil.getDpAsPerResolutionX(10),
					MkWidgetUtil.getDpAsPerResolutionX(5),
					MkWidgetUtil.getDpAsPerResolutionX(10), 0);
			tv.setTextColor(Color.parseColor("#585858"));
			tv.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18));
			tv.setLayoutParams(rlp);
			con.addView(tv);

			iv = new ImageView(ctx);
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil
							.getDpAsPerResolutionX(4));
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			iv.setLayoutParams(rlp1);
			iv.setBackgroundColor(Color.parseColor("#ffe0b2"));
			con.addView(iv);

			scroll_container.addView(con);

			// adding additional labels like title and defect details over
			// the images of the second tab
			if (v == tabButtons[1]) {
				// Reached only for the second button, by identity: every card gets Ultrasound,
				// cards 1 and 2 get Detectors, and only card 2 gets Defect.
				TextView ultraSound, defect, detectors;

				RelativeLayout.LayoutParams ultraSoundParam = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(130),
						MkWidgetUtil.getDpAsPerResolutionX(120));
				ultraSoundParam.setMargins(
						MkWidgetUtil.getDpAsPerResolutionX(20),
						MkWidgetUtil.getDpAsPerResolutionX(225), 0, 0);
				ultraSound = new TextView(ctx);
				ultraSound.setText("Ultrasound");
				ultraSound.setBackgroundColor(Color.parseColor("#90a4ae"));
				ultraSound.setGravity(Gravity.CENTER);
				ultraSound.setTextColor(Color.parseColor("#ffffff"));
				ultraSound.setTextSize(MkWidgetUtil
						.calculateTextDpAsPerResolutionRatio(18));
				ultraSound.setLayoutParams(ultraSoundParam);
				con.addView(ultraSound);

				RelativeLayout.LayoutParams defectParam = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(100),
						MkWidgetUtil.getDpAsPerResolutionX(91));
				defectParam.setMargins(
						MkWidgetUtil.getDpAsPerResolutionX(270),
						MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0);

				defect = new TextView(ctx);
				defect.setText("Defect");
				defect.setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t4_1_16")));
				defect.setTextColor(Color.parseColor("#ffffff"));
				defect.setPadding(MkWidgetUtil.getDpAsPerResolutionX(25),
						MkWidgetUtil.getDpAsPerResolutionX(5), 0, 0);
				defect.setTextSize(MkWidgetUtil
						.calculateTextDpAsPerResolutionRatio(18));
				defect.setLayoutParams(defectParam);

				RelativeLayout.LayoutParams detectorParam = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(130),
						MkWidgetUtil.getDpAsPerResolutionX(120));
				detectorParam.setMargins(
						MkWidgetUtil.getDpAsPerResolutionX(605),
						MkWidgetUtil.getDpAsPerResolutionX(108), 0, 0);
				detectors = new TextView(ctx);
				detectors.setText("Detectors");
				detectors.setBackgroundColor(Color.parseColor("#90a4ae"));
				detectors.setGravity(Gravity.CENTER);
				detectors.setTextColor(Color.parseColor("#ffffff"));
				detectors.setTextSize(MkWidgetUtil
						.calculateTextDpAsPerResolutionRatio(18));
				detectors.setLayoutParams(detectorParam);
				detectors.setTag(detectors);

				if (i != 0)
					con.addView(detectors);
				if (i == 2)
					con.addView(defect);

			}
		}
		// Runs after the loop, so the pressed button is restyled even when imagesLay is empty.
		relLay = (RelativeLayout) v;
		((ImageView) (relLay.getChildAt(0)))
				.setImageBitmap(MediaHelper.loadImage(path));
		((TextView) (relLay.getChildAt(1))).setTextColor(Color.parseColor("#ffffff"));

	}

	// scroll down to the given height and back to the top after clicking on a tab button
	private void scrollAnimation(int scrollHeight) {
		// Timings scale with the card count: with 3 cards the scroll down runs from 300 to 1200
		// ms, and the return starts at 3 × 300 + 400 = 1300 ms and lasts 600 ms.
		ObjectAnimator scrollToThroughX = ObjectAnimator.ofInt(scrollView,
				"scrollY", 0, scrollHeight);
		scrollToThroughX.setDuration(scroll_container.getChildCount() * 300);
		scrollToThroughX.setStartDelay(300);
		scrollToThroughX.setInterpolator(new DecelerateInterpolator(.8f));

		ObjectAnimator scrollToStartX = ObjectAnimator.ofInt(scrollView,
				"scrollY", scrollHeight, 0);
		scrollToStartX.setDuration(scroll_container.getChildCount() * 200);
		scrollToStartX.setStartDelay(scroll_container.getChildCount() * 300
				+ 400);
		scrollToStartX.setInterpolator(new DecelerateInterpolator(.8f));

		scrollToStartX.addListener((new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Re-enables the scroll view that onClick disabled, once the return scroll
				// finishes.
				scrollView.setEnabled(true);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		}));

		// Both animators start together; only the longer start delay of the return keeps it after
		// the scroll down, so a change to either duration needs that delay changed too.
		scrollToThroughX.start();
		scrollToStartX.start();
	}

	// implementing functionality for each button on click
	@Override
	public void onClick(View v) {
		label2Flag = 0;
		label3Flag = 0;
		String child2Text;
		float alphaTo = 1f;
		// NUMBER OF BUTTONS IS 4
		String imageName = null;
		// Stays disabled while the scroll animation runs; the end listener in scrollAnimation
		// turns it back on.
		scrollView.setEnabled(false);
		findViewById(R.id.mainHeader).setVisibility(View.GONE);
		findViewById(R.id.headerTxt1).setVisibility(View.VISIBLE);
		// The header takes the pressed button's label from its child 1.
		child2Text = ((TextView) ((ViewGroup) v).getChildAt(1)).getText()
				.toString();
		header.setText(child2Text);
		findViewById(R.id.gap1).setVisibility(View.GONE);
		findViewById(R.id.gap2).setVisibility(View.GONE);
		// Every tab is first reset to its idle background, icon and grey text, and only then is
		// the pressed one marked, so only one tab looks selected.
		for (int i = 0; i < tabIds.length; i++) {
			tabButtons[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00bcd4",
					"#ffffff", 0));
			((ImageView) tabButtons[i].getChildAt(0)).setImageBitmap(MediaHelper
					.loadImage(originalImages[i]));
			((TextView) tabButtons[i].getChildAt(1)).setTextColor(Color
					.parseColor("#585858"));
		}

		// This plain colour replaces the round drawable on the pressed tab until the next click
		// resets it.
		v.setBackgroundColor(Color.parseColor("#e65100"));
		// on first click of any button display those button on top of the
		// screen
		if (counter == 0) {
			findViewById(R.id.afterClickLay).setVisibility(View.VISIBLE);

			for (int i = 0; i < tabIds.length; i++) {
				parentLay[i].setVisibility(View.GONE);
				// A view with a parent cannot be added to another, so each button is detached
				// before it goes into its afterClickLay slot with match-parent size.
				if (parentLay[i] != null)
					parentLay[i].removeView(tabButtons[i]);
				tabButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				afterClickLay[i].addView(tabButtons[i]);
				// Incremented once per button, so counter ends at 4, not 1.
				counter++;
			}

		}

		// to fade in the disappeared objects
		Animations.scaleFade(findViewById(R.id.contentLay), 0,
				alphaTo, 0, alphaTo, .5f, .5f, 0, 1, 200, 0);
		// 4 cases for the content of the 4 tabs
		switch (v.getId()) {
		// Each case replaces the card arrays before calling conentVisibility, which reads them;
		// tabs 1 and 2 have three cards and scroll 940, tabs 3 and 4 have two and scroll 490.
		case R.id.tab1:
			imagesLay = new String[] { "t4_1_9", "t4_1_10", "t4_1_11" };
			imgDimens = new int[][] { { 600, 292 }, { 600, 292 },
					{ 600, 292 } };
			OST_txt = new String[] {
					"Objects such as metals, glass or ceramics, are placed in a cleaning solution.",
					"Ultrasonic sound waves are  passed through this solution.",
					"Particles of dust, dirt and grease get detached from the object, making it clean." };

			imageName = tappedImages[0];
			conentVisibility(v, imageName);
			scrollAnimation(940);
			break;
		case R.id.tab2:
			// The first two cards share one image; conentVisibility adds Detectors only to the
			// second, so they differ by that overlay.
			imagesLay = new String[] { "t4_1_14", "t4_1_14", "t4_1_15" };
			imgDimens = new int[][] { { 456, 220 }, { 456, 220 },
					{ 456, 220 } };
			OST_txt = new String[] {
					"Ultrasonic waves pass through the metal block.",
					"Detectors are used to detect the transmitted waves.",
					"If the ultrasonic waves gets reflected, it shows the presence of internal defects in \n"
							+ "the metal, which is not visible from outside." };

			imageName = tappedImages[1];
			conentVisibility(v, imageName);
			scrollAnimation(940);
			break;
		case R.id.tab3:
			imagesLay = new String[] { "t4_1_17", "t4_1_18" };
			imgDimens = new int[][] { { 333, 314 }, { 333, 314 } };
			OST_txt = new String[] {
					"High-frequency sound waves are transmitted through body tissues.",
					"These waves get reflected back from the region where there is change in tissue density.\n"
							+ "The echoes are recorded and transformed into video or photographic images." };

			imageName = tappedImages[2];
			conentVisibility(v, imageName);
			scrollAnimation(490);
			break;
		case R.id.tab4:
			imagesLay = new String[] { "t4_1_19", "t4_1_20" };
			imgDimens = new int[][] { { 712, 410 }, { 712, 410 } };
			OST_txt = new String[] {
					"Transmitter produces ultrasonic waves which travel through water and strike \n"
							+ "the object on the seabed. On striking, the waves get reflected.",
					"The detector/receiver collects the waves and converts them into\n"
							+ "electrical signals  for further interpretation." };
			imageName = tappedImages[3];
			conentVisibility(v, imageName);
			scrollAnimation(490);
			break;
		default:
			break;
		}
	}

	// playing audio
	public void playAudio(final int flag, String name) {

		// The completion callback releases the player it receives, which shadows the mp field;
		// flag 1, as the constructor passes, enables every tab.
		MediaHelper.playMusic(name,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (flag == 1) {
							for (int i = 0; i < tabIds.length; i++)
								tabButtons[i].setEnabled(true);
						}

					}
				});
	}

}
