/*
 * Plays a lesson video and, at set points in it, slides in a callout box with a pointer and text,
 * pausing the video until the box's close label is tapped. The constructor inflates and adds the
 * layout, then declareParams builds five parallel per-callout tables, wires the close tap and
 * schedules the first callout, and setVideoPlayerCallBack opens the video once its surface exists.
 * The shared index animPos picks the row of every table; a close tap advances it, resumes playback
 * and fades the old box out before animateCalloutIn slides the next one in. Each slide-in ends by
 * pausing mPlayer, so the player must exist by then.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.t02.sc03;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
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

public class CustomView extends MSView
{

	// Start offsets (ms) of the callouts, matching points in the video. The
	// number of callouts is taken from this array.
	public int[] animOffsetArr;

	// Used for storing the text for callout box.
	public String[] calloutTxtArr;

	/**
	 * Index of the callout now shown, shared by the close tap and the fade-out listener; it starts
	 * at 0, rises by one per tap and reaches 5 after the last callout.
	 */
	public int animPos;

	public RelativeLayout rootContainer;

	public VideoView screenVideoVw;

	/**
	 * Stays null until surfaceCreated runs; it is paused at the end of each slide-in and restarted
	 * on each close tap.
	 */
	public MediaPlayer mPlayer;

	public ImageView imgVwCalloutPtr;

	public MathsResourceUtil mathUtilObj;

	/**
	 * Side of the square pointer image, and the amount setCalloutPos shifts it off its listed
	 * position, both scaled from dp.
	 */
	public int ptrDimen, ptrOffset;

	public TextView txtVwCloseCallout;

	public RelativeLayout calloutLayout;

	public TextView txtVwCallout;

	// Animation time (ms) for callout box.
	public final int animDuration = 250;

	public CustomView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
			R.layout.cbse_g08_s01_l04_t01_sc04, null);

		this.addView(rootContainer);
		MediaHelper.triggerRedraw();

		// The layout must already be added because declareParams looks up views inside it; the
		// first callout is scheduled there before the player is created.
		declareParams();
		setVideoPlayerCallBack();
	}

	private void declareParams()
	{
		mathUtilObj = MathsResourceUtil.getInstance();

		animPos = 0;


		ptrDimen = MkWidgetUtil.getDpAsPerResolutionX(20);

		ptrOffset = MkWidgetUtil.getDpAsPerResolutionX(6);

		// Distance from which callout boxes slide in.
		int calloutPtrGap = MkWidgetUtil.getDpAsPerResolutionX(48);

		// Five offsets mean five callouts; every other per-callout table below also has five rows
		// and must keep the same length.
		animOffsetArr = new int[] { 28000, 58200, 62200, 67800, 171000 };

		// Location of callout boxes.
		final int[][] calloutPosArr = mathUtilObj.returnIntArr(new int[][] { {
			530, 244 }, { 72, 409 }, { 580, 348 }, { 536, 75 },
			{ 526, 13 } });

		// Place from where the callout box is to be animated in.
		final int[][] animFromArr = new int[][] { { 0, -calloutPtrGap },
			{ calloutPtrGap, 0 }, { calloutPtrGap, 0 },
			{ calloutPtrGap, 0 }, { -calloutPtrGap, 0 } };

		// Location of the callout box pointer.
		final int[][] ptrPosArr = mathUtilObj.returnIntArr(new int[][] {
			{ 164, 0 }, { 0, 72 }, { 0, 36 }, { 0, 72 }, { 354, 24 } });

		// Height of callout boxes.
		int[] calloutHeightArr = mathUtilObj.returnIntArr(new int[] { 122,
			142, 182, 142, 182 });

		// Text to be displayed in callout boxes.
		calloutTxtArr = new String[] { "Angle common to given sides.",

		"Tap the protractor tool to begin drawing the angle.",

		"Place the pivot point of the protractor on a vertex and align its base to the side with respect to which the angle is to be drawn.",

		"Move the angle ray of the protractor to the required degree measure of the angle.",

		"Once you're done, tap this button to open a panel that contains the CHECK button. Press CHECK to validate your construction." };

		// get handle of screen elements
		screenVideoVw = (VideoView) this.findViewById(R.id.videoView);

		imgVwCalloutPtr = (ImageView) findViewById(R.id.imageViewCalloutPtr);

		calloutLayout = (RelativeLayout) findViewById(R.id.calloutLayout);

		txtVwCallout = (TextView) findViewById(R.id.textViewCallout);

		txtVwCloseCallout = (TextView) findViewById(R.id.textViewCloseCallout);
		// Each tap of the close label moves on to the next callout or, after the last one, fades
		// the box away for good.
		txtVwCloseCallout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Advancing first makes animPos name the callout about to appear, so animPos - 1
				// below is the one just closed.
				animPos++;
				mPlayer.start();

				// If there are more callouts, animate those.
				if (animPos < animOffsetArr.length)
				{
					// The wait counts from the new slide-in's start, so it is the gap between
					// offsets, e.g. for the second callout 58200 - 28000 = 30200 ms; this tracks
					// video time because playback was paused in between.
					int animTime = animOffsetArr[animPos]
						- animOffsetArr[animPos - 1];

					final int[] calloutPos = calloutPosArr[animPos];

					final int[] ptrPos = ptrPosArr[animPos];
					final int[] fromPos = animFromArr[animPos];

					animateCallout(animTime, calloutPos[0], calloutPos[1],
						fromPos[0], fromPos[1], ptrPos[0], ptrPos[1],
						calloutHeightArr[animPos]);
				}
				// Otherwise, fade callout out permanently.
				else
				{
					// Reached when animPos is 5; the box is hidden before the fade so that it
					// stays hidden once the fade ends.
					calloutLayout.setVisibility(View.INVISIBLE);

					Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
					alphaAnimation.setDuration(animDuration);
					calloutLayout.startAnimation(alphaAnimation);
				}
			}
		});

		mathUtilObj.fillRoundRectBgColor(
			findViewById(R.id.textViewCalloutBg),
			Color.parseColor("#1565C0"), 4f);

		mathUtilObj.fillRoundRectBgColor(
			findViewById(R.id.textViewCloseCallout),
			Color.parseColor("#EEEEEE"), 4f);

		// Write callout text.
		txtVwCallout.setText(calloutTxtArr[animPos]);

		final int[] calloutPos = calloutPosArr[animPos];

		final int[] ptrPos = ptrPosArr[animPos];

		// Set callout pos.
		setCalloutPos(calloutPos[0], calloutPos[1], ptrPos[0], ptrPos[1],
			calloutHeightArr[animPos]);

		// Animate callout in.

		final int animTime = animOffsetArr[0];

		final int[] fromPos = animFromArr[animPos];

		animateCalloutIn(animTime, fromPos[0], fromPos[1]);
	}

	// Sets the callout box position using the passed params.
	private void setCalloutPos(int left, int top, int ptrLeft, int ptrTop,
			int height)
	{
		ViewGroup.MarginLayoutParams calloutParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, height);

		calloutParams.setMargins(left, top, 0, 0);

		calloutLayout.setLayoutParams(calloutParams);

		RelativeLayout.LayoutParams ptrParams = new RelativeLayout.LayoutParams(
			ptrDimen, ptrDimen);

		// A top of 0 aligns the pointer to its parent's bottom edge instead of placing it by top
		// margin.
		if (ptrTop == 0)
			ptrParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// The pointer is nudged right and up by ptrOffset; the bottom margin of ptrOffset takes
		// effect when it is bottom-aligned.
		ptrParams.setMargins(ptrLeft + ptrOffset, ptrTop - ptrOffset, 0,
			ptrOffset);

		imgVwCalloutPtr.setLayoutParams(ptrParams);
	}

	// Animates from the passed origin to the callout's position.
	private void animateCalloutIn(int animTime, int fromX, int fromY)
	{
		// Animate the appearance of the callout text.
		calloutLayout.setVisibility(View.VISIBLE);
		// Setup animation for movement.
		TranslateAnimation translateAnim = new TranslateAnimation(fromX, 0,
			fromY, 0);
		// The start offset is the wait before the box appears; by Animation's default fillBefore
		// the box holds its shifted, transparent start state during that wait.
		translateAnim.setStartOffset(animTime);
		translateAnim.setDuration(animDuration);
		// Setup animation for alpha channel.
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setStartOffset(animTime);
		alphaAnim.setDuration(animDuration);

		// start the animation.
		AnimationSet set = new AnimationSet(false);
		// Both children share the start offset and duration, so movement and fade run together.
		set.addAnimation(translateAnim);
		set.addAnimation(alphaAnim);

		set.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Pauses the video once the box has fully arrived; only the close tap restarts it.
				mPlayer.pause();
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

		});
		calloutLayout.startAnimation(set);
	}

	// Animates from the passed dir to the passed position for callout box.
	private void animateCallout(final int animTime, final int posX,
			final int posY, final int fromX, final int fromY,
			final int ptrPosX, final int ptrPosY, final int calloutHt)
	{
		// Animate the disappearance of the callout text.
		calloutLayout.setVisibility(View.INVISIBLE);
		// The old box fades out first; its text and position change only in onAnimationEnd, so the
		// swap is never visible.
		Animation alphaAnimation = new AlphaAnimation(1.0f, 0);
		alphaAnimation.setDuration(animDuration);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The close tap has already advanced animPos, so this reads the new callout's
				// text.
				txtVwCallout.setText(calloutTxtArr[animPos]);
				setCalloutPos(posX, posY, ptrPosX, ptrPosY, calloutHt);
				animateCalloutIn(animTime, fromX, fromY);
			}
		});
		calloutLayout.startAnimation(alphaAnimation);
	}

	private void setVideoPlayerCallBack()
	{
		SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback()
		{

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height)
			{
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder)
			{
				try
				{
					// Any player left in MediaHelper is released first, and the new one is stored
					// there as well as in mPlayer.
					MediaHelper.releaseVideoPlayer();
					mPlayer = MediaHelper.videoPlayer = new MediaPlayer();

					FileInputStream fis = new FileInputStream(
						MediaHelper
							.getMediaPath(3, "cbse_g08_s01_l04_t02_03_01"));
					FileDescriptor fd = fis.getFD();

					mPlayer.setDataSource(fd);
					// The stream is closed once setDataSource has taken the descriptor.
					fis.close();

					mPlayer.setDisplay(holder);

					mPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
						{

							@Override
							public void onPrepared(MediaPlayer mp)
							{
								// Playback starts only once preparation is complete; prepare below
								// runs synchronously.
								mp.start();
							}
						});

					mPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
						{
							@Override
							public void onCompletion(MediaPlayer mp)
							{
							}
						});

					mPlayer.prepare();

				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder)
			{
			}

		};
		// Hands the callback to MediaHelper along with the VideoView; the player itself is built
		// only in surfaceCreated.
		MediaHelper.playVideoWithCallback(screenVideoVw, mCallback);
	}
}
