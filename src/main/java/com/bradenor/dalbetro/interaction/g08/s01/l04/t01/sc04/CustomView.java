/*
 * Plays a walkthrough video inside an inflated layout and overlays a sequence of fourteen text
 * callouts, each with a pointer image. declareParams builds parallel per-step tables (text,
 * position, slide-in direction, pointer spot, height, timing), all indexed by animPos. Each
 * callout slides and fades in after a delay, then pauses the video and enables its close button.
 * Tapping close resumes the video, advances animPos and swaps in the next callout, or fades the
 * callout away after the last one. The player is built when the VideoView's surface is created and
 * released through a MediaHelper screen-destroy listener.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	/**
	 * Duration in milliseconds of every fade and slide the callouts use.
	 */
	public final int			animDuration	= 250;

	public RelativeLayout		rootContainer, calloutLayout;
	public TextView				txtVwCallout, txtVwCloseCallout;

	public ImageView			imgVwCalloutPtr;
	/**
	 * animPos is the current step, the one index shared by all the per-step tables; ptrDimen sizes
	 * the square pointer image and ptrOffset nudges it.
	 */
	public int					ptrDimen, ptrOffset, animPos;

	public MediaPlayer			mPlayer;
	public VideoView			screenVideoVw;
	public MathsResourceUtil 	mathUtilObj;
	public int[] 				animOffsetArr;
	public String[]				calloutTxtArr;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l04_t01_sc04, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		// declareParams must follow inflation because it looks views up with findViewById, and
		// must precede setVideoPlayerCallBack, which needs screenVideoVw.
		declareParams();
		setVideoPlayerCallBack();

		disposeMediaPlayer();

	}

	/**
	 * Fades the current callout out, then, when the fade ends, sets the text for the already
	 * advanced animPos, repositions the callout and starts the next slide-in; animPosX and
	 * animPosY are slide-in start offsets, not positions.
	 */
	private void animateCallout(int animOffset, final int calloutPosX, final int calloutPosY,
			int animPosX, int animPosY, final int ptrPosX, final int ptrPosY, final int calloutHt) {

		calloutLayout.setVisibility(View.INVISIBLE);

		AlphaAnimation alphaAnimator = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimator.setDuration(animDuration);

		alphaAnimator.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				txtVwCallout.setText(calloutTxtArr[animPos]);
				setCalloutPos(calloutPosX, calloutPosY, ptrPosX, ptrPosY, calloutHt);
				animateCalloutIn(animOffset, animPosX, animPosY);
			}
		});

		calloutLayout.startAnimation(alphaAnimator);

	}
	/**
	 * Slides the callout from the offset (calloutPosX, calloutPosY) back to its laid-out place
	 * while fading it in, both delayed by animOffset ms; despite their names the two ints are
	 * translation offsets.
	 */
	private void animateCalloutIn(int animOffset, int calloutPosX, int calloutPosY) {

		calloutLayout.setVisibility(View.VISIBLE);

		TranslateAnimation translateAnim = new TranslateAnimation(calloutPosX, 0, calloutPosY, 0);
		translateAnim.setStartOffset(animOffset);
		translateAnim.setDuration(animDuration);

		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setStartOffset(animOffset);
		alphaAnim.setDuration(animDuration);

		final AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(translateAnim);
		animSet.addAnimation(alphaAnim);
		animSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The close button is enabled before pause, so it still works if pause throws, for
				// example while mPlayer is still null; any exception is ignored.
				try {
					txtVwCloseCallout.setEnabled(true);
					mPlayer.pause();
				} catch (Exception e) {}
			}
		});
		calloutLayout.startAnimation(animSet);

	}

	private void declareParams() {

		mathUtilObj = MathsResourceUtil.getInstance();

		animPos = 0;
		ptrDimen = MkWidgetUtil.getDpAsPerResolutionX(20);
		ptrOffset = MkWidgetUtil.getDpAsPerResolutionX(6);

		// Each pair is the (x, y) offset a callout slides in from: {0, -ANIM_TRANSLATE} starts
		// above its place, {ANIM_TRANSLATE, 0} to its right, and the last entry to its left.
		final int ANIM_TRANSLATE = MkWidgetUtil.getDpAsPerResolutionX(48);
		final int[][] animFromArr = new int[][]{{0, -ANIM_TRANSLATE}, {ANIM_TRANSLATE, 0}, {ANIM_TRANSLATE, 0}, {0, -ANIM_TRANSLATE},
				{ANIM_TRANSLATE, 0}, {ANIM_TRANSLATE, 0}, {ANIM_TRANSLATE, 0}, {0, -ANIM_TRANSLATE},
				{0, -ANIM_TRANSLATE}, {0, -ANIM_TRANSLATE}, {ANIM_TRANSLATE, 0}, {ANIM_TRANSLATE, 0},
				{ANIM_TRANSLATE, 0}, {-ANIM_TRANSLATE, 0}};

		// Per-step top-left callout margins. All six tables hold fourteen entries and must stay
		// the same length, because the click handler reads every one of them with the same
		// animPos.
		final int[][] calloutPosArr = mathUtilObj.returnIntArr(new int[][]{{312, 268}, {72, 16}, {72, 286}, {164, 128},
				{72, 60}, {72, 152}, {72, 366}, {152, 160}, {72, 360}, {450, 140}, {72, 340}, {460, 180}, {72, 300},
				{506, 16}});
		final int[][] ptrPosArr = mathUtilObj.returnIntArr(new int[][]{{166, 0}, {0, 28}, {0, 42}, {36, 0}, {0, 36}, {0, 28},
				{0, 48}, {48, 0}, {0, 48}, {0, 28}, {0, 48}, {0, 36}, {0, 32}, {356, 24}});

		final int[] calloutHeightArr = mathUtilObj.returnIntArr(new int[]{123, 142, 142, 182, 142, 142, 182,
				142, 182, 142, 162, 122, 142, 162});
		// Cumulative offsets in ms; only step 0 uses its value directly, and every later step
		// waits for the gap from the previous entry.
		animOffsetArr = new int[]{42300, 42300, 42300, 46000, 53200, 55500, 80500, 86000, 92200, 93200, 97800, 99000, 143200, 148000};

		calloutTxtArr = new String[]{

			"Start construction with this line segment.",
			"Tap this button to toggle between the rough sketch and construction screens.",
			"To draw a line segment, tap the Line tool in the toolbar. Then tap Segment in the menu.",
			"Tap a point on the screen to begin drawing the line segment. Drag your finger across and release it when required length is reached.",
			"Tap the Selection tool and select the vertex you want to label.",
			"Tap the Labels button and choose the label for the vertex.",
			"To begin drawing an arc, tap the Compass tool. This opens the Compass menu and activates the first step: Set radius.",
			"Place the centre of the compass on the vertex from which the arc is to be drawn.",
			"Now that your arc radius is set, tap Rotate on the Compass menu to rotate the pencil to an appropriate starting point.",
			"Rotate the pencil to approximately where you want to begin drawing the arc.",
			"The beginning point of the arc is set. Start drawing the arc by tapping Draw arc on the Compass menu.",
			"Move the pencil to draw the arc.",
			"Join all vertices using the line segment tool to complete your figure for submission.",
			"Once you're done, tap this button to open a panel that contains the CHECK button. Press CHECK to validate your construction."
		};

		/* Get video player resource handler. */
		screenVideoVw = (VideoView) findViewById(R.id.videoView);
		imgVwCalloutPtr = (ImageView) findViewById(R.id.imageViewCalloutPtr);
		calloutLayout = (RelativeLayout) findViewById(R.id.calloutLayout);
		txtVwCallout = (TextView) findViewById(R.id.textViewCallout);
		txtVwCloseCallout = (TextView) findViewById(R.id.textViewCloseCallout);

		txtVwCloseCallout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// animPos is advanced first, so it names the next step and animPos - 1 is always a
				// valid earlier index.
				animPos++;
				// Stays disabled until the next callout has slid in, so taps during an animation
				// can't skip steps; after the last step nothing enables it again.
				txtVwCloseCallout.setEnabled(false);
				mPlayer.start();
				
				if(animPos < animOffsetArr.length) {

					// The delay is the gap between consecutive offsets: step 3 waits 46000 - 42300
					// = 3700 ms after the fade-out, while steps 1 and 2 have a gap of 0 and slide
					// in right after it.
					int animOffset = animOffsetArr[animPos] - animOffsetArr[animPos - 1];
					int calloutPosX = calloutPosArr[animPos][0], calloutPosY = calloutPosArr[animPos][1];
					int animPosX = animFromArr[animPos][0], animPosY = animFromArr[animPos][1];

					int ptrPosX = ptrPosArr[animPos][0], ptrPosY = ptrPosArr[animPos][1];

					animateCallout(animOffset, calloutPosX, calloutPosY, animPosX, animPosY, ptrPosX, ptrPosY, calloutHeightArr[animPos]);

				} else {
					// Past the last entry the callout fades away instead; animPos then equals the
					// table length and no table is read.
					calloutLayout.setVisibility(View.INVISIBLE);

					AlphaAnimation alphaAnimator = new AlphaAnimation(1.0f, 0.0f);
					alphaAnimator.setDuration(animDuration);

					calloutLayout.startAnimation(alphaAnimator);
				}
					
				
			}
		});

		/* To fill TextView with color. */
		mathUtilObj.fillRoundRectBgColor(findViewById(R.id.textViewCalloutBg), Color.parseColor("#1565C0"), 4.0f);
		mathUtilObj.fillRoundRectBgColor(findViewById(R.id.textViewCloseCallout), Color.parseColor("#EEEEEE"), 4.0f);
		
		// Step 0 is shown directly, with its full offset of 42300 ms counted from construction
		// rather than as a gap.
		txtVwCallout.setText(calloutTxtArr[animPos]);
		setCalloutPos(calloutPosArr[animPos][0], calloutPosArr[animPos][1], ptrPosArr[animPos][0], ptrPosArr[animPos][1], calloutHeightArr[animPos]);
		animateCalloutIn(animOffsetArr[0], animFromArr[animPos][0], animFromArr[animPos][1]);

	}

	private void disposeMediaPlayer() {

		// On screen destroy, runs the inherited disposeAll, then releases the shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	@SuppressWarnings ("deprecation")
	private void setCalloutPos(int posX, int posY, int ptrPosX, int ptrPosY, int calloutHt) {

		// The callout wraps its width, takes its height from the table and is placed by its left
		// and top margins.
		RelativeLayout.LayoutParams calloutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, calloutHt);
		calloutLayoutParams.setMargins(posX, posY, 0, 0);
		calloutLayout.setLayoutParams(calloutLayoutParams);

		RelativeLayout.LayoutParams imgCalloutParams = new RelativeLayout.LayoutParams(ptrDimen, ptrDimen);
		// A zero ptrPosY pins the pointer to the callout's bottom edge; otherwise it stays at the
		// top and ptrPosY moves it down.
		if(ptrPosY == 0) imgCalloutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Left margin is ptrPosX + ptrOffset and top margin ptrPosY - ptrOffset, so ptrPosY = 0
		// gives -ptrOffset; the bottom margin keeps a bottom-aligned pointer ptrOffset above the
		// edge.
		imgCalloutParams.setMargins(ptrPosX + ptrOffset, ptrPosY - ptrOffset, 0, ptrOffset);
		imgVwCalloutPtr.setLayoutParams(imgCalloutParams);

	}

	private void setVideoPlayerCallBack() {

		SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {}

			@Override
			public void surfaceCreated(final SurfaceHolder holder) {

				try {
					// Any earlier shared video player is released before the new one is made and
					// stored both in mPlayer and in MediaHelper.videoPlayer.
					MediaHelper.releaseVideoPlayer();

					mPlayer = MediaHelper.videoPlayer = new MediaPlayer();
					FileInputStream fis = new FileInputStream(MediaHelper.getMediaPath(3, "cbse_g08_s01_l04_t01_04_01"));
					FileDescriptor fd = fis.getFD();
					mPlayer.setDataSource(fd);
					// The stream is closed once setDataSource has the descriptor, which
					// MediaPlayer allows after that call returns.
					fis.close();
					mPlayer.setDisplay(holder);

					mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});

					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {}
					});

					// prepare runs synchronously and the OnPrepared listener starts playback; on
					// failure only the stack trace is printed, and mPlayer keeps the unprepared
					// player.
					mPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		};
		
		// Hands the VideoView and the callback to MediaHelper; the player itself is built only in
		// surfaceCreated.
		MediaHelper.playVideoWithCallback(screenVideoVw, surfaceHolderCallback);

	}

}
