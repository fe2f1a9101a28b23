/*
 * Builds a quiz screen that has one row per entry in propertiesArray. In each row the learner
 * answers yes or no for a metal and for a non-metal, and the choices are recorded in
 * metalUserAnswer and nonMetalUserAnswer. Each radio tap calls checkEnabality, which shows the
 * submit button once every active row has both answers. validate then compares the answers with
 * the correct arrays, marks each row, reveals a replay image beside each wrong choice, disables
 * the row and hands off to showTapLayout for feedback audio. Tapping a revealed replay image runs
 * playImageSequence, a timed crossfade with narration, and drawLevel, which fades in an arrow and
 * label at coordinates from postion; closeButton hides the replay again.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc03;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView6 extends MSView
{
	public Context context;
	private final RelativeLayout rootContainer;
	private final RelativeLayout container_layout;
	private ImageView labelCurveArrowIV;
	private TextView litmusLabelTV;
	public LinearLayout parentLinear;
	public Button submitButton;
	/**
	 * Answer arrays are indexed by row, in parallel with propertiesArray: 1 means yes, 0 means no
	 * and -1 means not answered yet. With the value 0 here, validate expects the metal "no" radio
	 * for row 0.
	 */
	public int[] metalCorrectAnswer = { 0 };
	public int[] metalUserAnswer = { -1 };
	public int[] nonMetalCorrectAnswer = { 1 };
	public int[] nonMetalUserAnswer = { -1 };
	/**
	 * Its length sets how many rows the constructor inflates and how far checkEnabality and
	 * validate loop, so every parallel array needs at least this many entries.
	 */
	public String[] propertiesArray = { "Reaction with oxygen" };
	/**
	 * A 1 marks a row that checkEnabality waits on and validate scores; only such rows get the
	 * metal "yes" listener.
	 */
	public int[] activeScreens = { 1 };
	/**
	 * Starts true and is cleared by validate on any mismatch; showTapLayout reads it to choose the
	 * well-done layout or the replay prompt.
	 */
	private boolean isWellDone = true;
	public Button closeButton;
	private ImageView imageViewTapIcon;
	private Vibrator vibrate;
	private RelativeLayout video_transperent_layout;
	private RelativeLayout wellDone_layout, viedeo_layout, tap_for_viedeo_Layout;
	private VideoView video;
	/**
	 * Holds groups of four dp values: label x, label y, arrow x, arrow y. drawLevel uses group
	 * count for the first label and group count+1 for the second, so count 1 reads 380,158,480,188
	 * and then 380,40,372,70.
	 */
	public int[] postion = { 90, 138, 204, 168, 380, 158, 480, 188, 380, 40, 372, 70 };
	private ImageView imageView1, imageView2;

	public CustomView6(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated without a parent and then added to this view explicitly, so it
		// becomes this view's only child.
		rootContainer = (RelativeLayout) inflate.inflate(R.layout.cbse_g08_s02_l04_t02_sc03, null);
		this.addView(rootContainer);

		container_layout = (RelativeLayout) rootContainer.findViewById(R.id.container_layout);
		container_layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_03_02")));
		vibrate = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		labelCurveArrowIV = (ImageView) rootContainer.findViewById(R.id.labelCurveArrow);
		litmusLabelTV = (TextView) rootContainer.findViewById(R.id.litmusLabel);

		submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
		// The button is pressed in colour #3BB9FF and otherwise #2DB201; convertColorIntoBitmap
		// takes the pressed colour first.
		submitButton.setBackground(convertColorIntoBitmap("#3BB9FF", "#2DB201"));
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				MediaHelper.playSfx();
				validate(submitButton);
			}
		});



		closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
		setButtonState(closeButton);
		closeButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Closing undoes what playImageSequence showed, stops the narration and brings
				// back the replay prompt so the learner can pick another replay.
				viedeo_layout.setVisibility(View.INVISIBLE);
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
				video_transperent_layout.setVisibility(View.INVISIBLE);
				closeButton.setVisibility(View.INVISIBLE);
			}
		});




		imageViewTapIcon = (ImageView) rootContainer.findViewById(R.id.imageViewTapIcon);
		tap_for_viedeo_Layout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon, rootContainer,
				R.id.tap_for_viedeo);
		
		video_transperent_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_transperent_layout);
		// Each replay handler starts only while this overlay is INVISIBLE, so hiding it here is
		// what allows the first replay to run.
		video_transperent_layout.setVisibility(View.INVISIBLE);
		wellDone_layout = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);
		viedeo_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
		video = (VideoView) rootContainer.findViewById(R.id.videoView);
		video.setVisibility(View.INVISIBLE);
		imageView1 = (ImageView) rootContainer.findViewById(R.id.imageView1);
		imageView2 = (ImageView) rootContainer.findViewById(R.id.imageView2);

		parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);

		for (int i = 0; i < propertiesArray.length; i++)
		{
			// The parent is passed for layout params only and the row is then added by hand, so
			// child index i in parentLinear equals the row index that validate and disableRadioBtn
			// look up with getChildAt.
			View v = inflate.inflate(R.layout.item_repeat_topic2, parentLinear, false);
			parentLinear.addView(v);
			// Gives the click listeners an effectively final copy of the row index to write into
			// the answer arrays.
			final int x = i;

			RelativeLayout relativeLayoutMetalYes = (RelativeLayout) v
					.findViewById(R.id.relativeLayoutMetalYes);
			RelativeLayout relativeLayoutMetalNo = (RelativeLayout) v
					.findViewById(R.id.relativeLayoutMetalNo);
			RelativeLayout relativeLayoutNonMetalYes = (RelativeLayout) v
					.findViewById(R.id.relativeLayoutNonMetalYes);
			RelativeLayout relativeLayoutNonMetalNo = (RelativeLayout) v
					.findViewById(R.id.relativeLayoutNonMetalNo);

			final ImageView imgMetalYes = (ImageView) v.findViewById(R.id.imageViewMetalYes);
			final ImageView imgMetalNo = (ImageView) v.findViewById(R.id.imageViewMetalNo);
			ImageView imgMetalLeft = (ImageView) v.findViewById(R.id.imageViewMetalLeft);
			ImageView imgMetalRight = (ImageView) v.findViewById(R.id.imageViewMetalRight);
			
			final ImageView imgNonMetalYes = (ImageView) v.findViewById(R.id.imageViewNonMetalYes);
			final ImageView imgNonMetalNo = (ImageView) v.findViewById(R.id.imageViewNonMetalNo);
			
			ImageView imgNonMetalLeft = (ImageView) v.findViewById(R.id.imageViewNonMetalLeft);
			ImageView imgNonMetalRight = (ImageView) v.findViewById(R.id.imageViewNonMetalRight);

			imgMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
			imgMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
			imgMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
			imgMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));


			imgNonMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
			imgNonMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
			imgNonMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
			imgNonMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

			
			TextView tvProperty = (TextView) v.findViewById(R.id.tvProperty);
			tvProperty.setText(propertiesArray[i]);
			// The four replay images start hidden; INVISIBLE views get no touch events, so replays
			// cannot start until validate shows the image next to a wrong answer.
			imgMetalLeft.setVisibility(View.INVISIBLE);
			imgMetalLeft.setClickable(false);
			imgMetalRight.setVisibility(View.INVISIBLE);
			imgMetalRight.setClickable(false);

			
			imgNonMetalLeft.setVisibility(View.INVISIBLE);
			imgNonMetalLeft.setClickable(false);
			imgNonMetalRight.setVisibility(View.INVISIBLE);
			imgNonMetalRight.setClickable(false);


			// An inactive row gets no metal "yes" listener, while the other three radios are wired
			// for every row.
			if (activeScreens[i] == 1)
			{

				relativeLayoutMetalYes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						// Each radio tap buzzes, records the choice, redraws the pair, re-checks
						// whether submit can appear and stops any narration that is playing.
						vibrateDevice();
						metalUserAnswer[x] = 1;
						toggleRadioButtonMetal(imgMetalYes, imgMetalNo, true);
						checkEnabality();
						MediaHelper.releaseMainPlayer();
					}
				});

			}
			relativeLayoutMetalNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					vibrateDevice();
					metalUserAnswer[x] = 0;
					toggleRadioButtonMetal(imgMetalYes, imgMetalNo, false);
					checkEnabality();
					MediaHelper.releaseMainPlayer();
				}
			});
			
			
			relativeLayoutNonMetalYes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					vibrateDevice();
					nonMetalUserAnswer[x] = 1;
					toggleRadioButtonNonMetal(imgNonMetalYes, imgNonMetalNo, true);
					checkEnabality();
					MediaHelper.releaseMainPlayer();
				}
			});
			relativeLayoutNonMetalNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					vibrateDevice();
					nonMetalUserAnswer[x] = 0;
					toggleRadioButtonNonMetal(imgNonMetalYes, imgNonMetalNo, false);
					checkEnabality();
					MediaHelper.releaseMainPlayer();
				}
			});
			
			
			// The visibility test on the overlay ignores taps while a replay is already showing;
			// closeButton hides the overlay again.
			imgMetalLeft.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(video_transperent_layout.getVisibility()==View.INVISIBLE){
						
						// Four iron frames are shown: the first crossfade starts 4000 ms after the
						// tap, the next swaps come at 5400 and 10800 ms, and the last two timings
						// have no effect because no fifth or sixth bitmap is passed. drawLevel
						// with count 0 places a single label from postion[0..3].
						playImageSequence(MediaHelper.loadJpgBitmap("t2_03_01_iron"), MediaHelper.loadJpgBitmap("t2_03_02_iron"),
								MediaHelper.loadJpgBitmap("t2_03_03_iron"), MediaHelper.loadJpgBitmap("t2_03_04_iron"), null,null,4000, 5400, 10800, 13000,15600,"cbse_g08_s02_l04_t02_sc03_metal",labelCurveArrowIV,litmusLabelTV);
						MediaHelper.playSfx();
						
						drawLevel(labelCurveArrowIV, litmusLabelTV, "Red litmus paper turns blue", null, 11100, 10800, 0);
					}
					
				}
			});
			imgMetalRight.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(video_transperent_layout.getVisibility()==View.INVISIBLE){
						
						// Same as the left metal replay; its last timing differs, but it has no
						// effect without a sixth bitmap.
						playImageSequence(MediaHelper.loadJpgBitmap("t2_03_01_iron"), MediaHelper.loadJpgBitmap("t2_03_02_iron"),
								MediaHelper.loadJpgBitmap("t2_03_03_iron"), MediaHelper.loadJpgBitmap("t2_03_04_iron"), null,null,4000, 5400, 10800, 13000,15200,"cbse_g08_s02_l04_t02_sc03_metal",labelCurveArrowIV,litmusLabelTV);
						
						MediaHelper.playSfx();
						drawLevel(labelCurveArrowIV, litmusLabelTV, "Red litmus paper turns blue", null, 11100, 10800, 0);

					}
					
				}
			});
			imgNonMetalLeft.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(video_transperent_layout.getVisibility()==View.INVISIBLE){
						
						// Six coal frames crossfade starting at 3000 ms and then swap at 4000,
						// 5500, 7800 and 11000 ms. drawLevel shows "Carbon dioxide" from 4300 ms.
						// Its second label is scheduled at 4300+1500=5800 ms and fades in after
						// another 5500 ms, so it appears about 11300 ms after the tap.
						playImageSequence(MediaHelper.loadJpgBitmap("t2_03_01_coal"), MediaHelper.loadJpgBitmap("t2_03_02_coal"),
								MediaHelper.loadJpgBitmap("t2_03_03_coal"), MediaHelper.loadJpgBitmap("t2_03_04_coal"), MediaHelper.loadJpgBitmap("t2_03_05_coal"),MediaHelper.loadJpgBitmap("t2_03_06_coal"),3000, 4000, 5500, 7800,11000,"cbse_g08_s02_l04_t02_sc03_nonmetal",labelCurveArrowIV,litmusLabelTV);
						
						MediaHelper.playSfx();
						drawLevel(labelCurveArrowIV, litmusLabelTV, "Carbon dioxide", "Blue litmus paper turns red", 4300, 11400, 1);

					}
					
				}
			});
			imgNonMetalRight.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(video_transperent_layout.getVisibility()==View.INVISIBLE){
						
						playImageSequence(MediaHelper.loadJpgBitmap("t2_03_01_coal"), MediaHelper.loadJpgBitmap("t2_03_02_coal"),
								MediaHelper.loadJpgBitmap("t2_03_03_coal"), MediaHelper.loadJpgBitmap("t2_03_04_coal"), MediaHelper.loadJpgBitmap("t2_03_05_coal"),MediaHelper.loadJpgBitmap("t2_03_06_coal"),3000, 4000, 5500, 7800,11000,"cbse_g08_s02_l04_t02_sc03_nonmetal",labelCurveArrowIV,litmusLabelTV);
						
						MediaHelper.playSfx();
						drawLevel(labelCurveArrowIV, litmusLabelTV, "Carbon dioxide", "Blue litmus paper turns red", 4300, 11400, 1);

					}
					
				}
			});


		}

		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc03");
		
		// When the screen is destroyed, the listener releases the narration player so audio does
		// not outlive the view.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			
			@Override
			public void onScreenDestroy()
			{
				MediaHelper.releaseMainPlayer();
				
			}
		});
	
	}

	
	
	/**
	 * The arrow and label are placed at postion group count, then both fade in over 400 ms after
	 * showDelay. disappearDelay is not read here. When str2 is given, a second step runs at
	 * showDelay+1500: it moves both views to group count+1, mirrors the arrow and fades them in
	 * again.
	 */
	private void drawLevel(ImageView arrImageView, TextView labelTextView, String str, String str2, long showDelay,
			long disappearDelay, int count)
	{
		labelTextView.setText(str);
		arrImageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_08")));

		labelTextView.setX(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4]));
		labelTextView.setY(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 1]));
		arrImageView.setX(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 2]));
		arrImageView.setY(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 3]));

		fadeIn(arrImageView, 0, 1, 400, showDelay);
		fadeIn(labelTextView, 0, 1, 400, showDelay);

		if (str2 != null)
		{
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run()
				{
					// The text and position change as soon as this runs, while the new fade waits
					// 5500 ms before starting.
					fadeIn(arrImageView, 0, 1, 400, 5500);
					fadeIn(labelTextView, 0, 1, 400, 5500);
					labelTextView.setText(str2);
					labelTextView.setX(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 4]));
					labelTextView.setY(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 5]));
					arrImageView.setX(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 6]));
					arrImageView.setY(MkWidgetUtil.getDpAsPerResolutionX(postion[count * 4 + 7]));
					// The mirrored arrow points the other way for the second label's position.
					arrImageView.setBackground(new BitmapDrawable(getResources(), flip(MediaHelper
							.loadImage("t2_02_08"))));
				}
			}, showDelay + 1500);

		}

	}

	/**
	 * Sets the view VISIBLE first because the animation only changes drawn alpha. setFillAfter
	 * keeps the final alpha once the fade ends, and delay postpones the start after the call.
	 */
	private void fadeIn(final View v, float alpha1, float alpha2, int duration, long delay)
	{
		v.setVisibility(View.VISIBLE);
		Animation animation1 = new AlphaAnimation(alpha1, alpha2);
		animation1.setDuration(duration); // duration
		animation1.setStartOffset(delay);
		animation1.setFillAfter(true);
		v.startAnimation(animation1);

	}


	/**
	 * Two stacked ImageViews take turns: each step loads the next bitmap into the view that last
	 * faded out, fades it in and fades the other out. speed is the start offset of the first
	 * crossfade, time1 to time4 are delays from the call, and bitmap5 and bitmap6 are optional
	 * extra frames.
	 */
	private void playImageSequence(final Bitmap bitmap1, final Bitmap bitmap2, final Bitmap bitmap3,
			final Bitmap bitmap4, final Bitmap bitmap5, final Bitmap bitmap6, final int speed, final long time1,
			final long time2, final long time3, final long time4, String id, final ImageView arrImageView,
			final TextView labelTextView)
	{
		// Starts the narration named by id as the frames begin.
		MediaHelper.playAudio(id);
		
		
		video_transperent_layout.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
		viedeo_layout.setVisibility(View.VISIBLE);
		
		imageView1.setVisibility(View.VISIBLE);

		imageView1.setImageBitmap(bitmap1);
		imageView2.setImageBitmap(bitmap2);
		// visibility mode 2 hides the view, 1 shows it (see alphaanimation)
		alphaanimation(imageView1, 500, 1, 0, 2, speed);
		alphaanimation(imageView2, 500, 0, 1, 1, speed);
		postThreadDelayed(new Runnable() {

			@Override
			public void run()
			{

				// At time1, imageView1 has faded out, so it takes bitmap3 and becomes the visible
				// frame.
				imageView1.setImageBitmap(bitmap3);
				alphaanimation(imageView2, 500, 1, 0, 2, 0);
				alphaanimation(imageView1, 500, 0, 1, 1, 0);

			}
		}, time1);
		postThreadDelayed(new Runnable() {

			@Override
			public void run()
			{

				// At time2 the roles swap back, and imageView2 shows bitmap4.
				imageView2.setImageBitmap(bitmap4);
				alphaanimation(imageView1, 500, 1, 0, 2, 0);
				alphaanimation(imageView2, 500, 0, 1, 1, 0);

			}
		}, time2);
		// The fifth and sixth steps are scheduled only when their bitmaps are non-null; iron
		// passes null for both and stops after four frames.
		if(bitmap5!=null){
		postThreadDelayed(new Runnable() {

			@Override
			public void run()
			{

				imageView1.setImageBitmap(bitmap5);
				alphaanimation(imageView2, 500, 1, 0, 2, 0);
				alphaanimation(imageView1, 500, 0, 1, 1, 0);

			}
		}, time3);
		}
		if(bitmap6!=null){
			postThreadDelayed(new Runnable() {

				@Override
				public void run()
				{

					imageView2.setImageBitmap(bitmap6);
					alphaanimation(imageView1, 500, 1, 0, 2, 0);
					alphaanimation(imageView2, 500, 0, 1, 1, 0);

				}
			}, time4);
			}
	}

	/**
	 * Shows the same three overlay layers that playImageSequence shows, without starting any
	 * frames or audio.
	 */
	private void playViedeo(int id, int id2)
	{
		video_transperent_layout.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
		viedeo_layout.setVisibility(View.VISIBLE);


	}

	/**
	 * Returns at the first active row where either side is still -1. For example, metal answered 1
	 * with non-metal at -1 keeps submit hidden; inactive rows never block.
	 */
	private void checkEnabality()
	{
		for (int i = 0; i < propertiesArray.length; i++)
		{
			if (activeScreens[i] == 1 && (metalUserAnswer[i] == -1 || nonMetalUserAnswer[i] == -1 ))
			{
				return;
			}
		}
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setClickable(true);
	}

	/**
	 * With metalCorrectAnswer[0]=0, a user "yes" (1) is a mismatch: imageViewMetalLeft is shown,
	 * the yes radio gets t1_03_04 and isWellDone becomes false. A user "no" instead puts t1_03_05
	 * on the no radio.
	 */
	public void validate(final Button button)
	{

		for (int i = 0; i < propertiesArray.length; i++)
		{
			if (activeScreens[i] == 1)
			{
				if (metalCorrectAnswer[i] == metalUserAnswer[i])
				{
					if (metalCorrectAnswer[i] == 1)
					{
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
					}
					else
					{
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
					}

				}
				else
				{
					// On a wrong answer, the replay image is revealed on the side of the correct
					// choice and the chosen radio is re-imaged.
					if (metalCorrectAnswer[i] == 1)
					{
						parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight).setVisibility(View.VISIBLE);
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
					}
					else
					{
						parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft).setVisibility(View.VISIBLE);
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
					}
					isWellDone = false;
				}
				if (nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i])
				{
					if (nonMetalCorrectAnswer[i] == 1)
					{
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
					}
					else
					{
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
					}

				}
				else
				{
					if (nonMetalCorrectAnswer[i] == 1)
					{
						parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight).setVisibility(View.VISIBLE);
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
					}
					else
					{
						parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft).setVisibility(View.VISIBLE);
						ImageView img = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
						img.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
					}
					isWellDone = false;
				}

			}
			// This runs for every row, active or not, so after submit no row can be changed.
			button.setVisibility(View.INVISIBLE);
			disableRadioBtn(i);
		}
		// Audio and the follow-up layout are chosen only after all rows are scored, so isWellDone
		// reflects every row.
		showTapLayout();
	}

	/**
	 * A fully correct submit shows wellDone_layout with its audio; otherwise the replay prompt
	 * appears with its own narration.
	 */
	private void showTapLayout()
	{
		String id = null;

		if (isWellDone)
		{
			id = "cbse_g08_s02_l04_t02_f10WellDone";

			wellDone_layout.setVisibility(View.VISIBLE);
		}
		else
		{
			tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
			id = "cbse_g08_s02_l04_t02_sc03_that_no";

		}
		MediaHelper.playAudio(id);
	}

	/**
	 * StateListDrawable uses the first state that matches, so the pressed image is added before
	 * WILD_CARD; the other order would never show the pressed image.
	 */
	private void setButtonState(Button btnCheckAnswer2)
	{
		StateListDrawable states = new StateListDrawable();
		StateListDrawable res = new StateListDrawable();
		res.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_37")));
		res.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_33")));
		btnCheckAnswer2.setBackground(res);
	}

	/**
	 * Disabled views do not fire their click listeners, so the row's radios stop recording
	 * answers. The replay images are not touched here and stay tappable.
	 */
	private void disableRadioBtn(int counter)
	{
		RelativeLayout layout = (RelativeLayout) parentLinear.getChildAt(counter).findViewById(R.id.relativeLayoutMetalYes);
		layout.setEnabled(false);
		layout = (RelativeLayout) parentLinear.getChildAt(counter).findViewById(R.id.relativeLayoutMetalNo);
		layout.setEnabled(false);
		layout = (RelativeLayout) parentLinear.getChildAt(counter).findViewById(R.id.relativeLayoutNonMetalYes);
		layout.setEnabled(false);
		layout = (RelativeLayout) parentLinear.getChildAt(counter).findViewById(R.id.relativeLayoutNonMetalNo);
		layout.setEnabled(false);
	}

	/**
	 * Callers always pass the yes view as selectedRedio and the no view as unSelectedRedio. isYes
	 * only swaps the order of the two image names handed to the helper, whose returned bitmap goes
	 * on the no view.
	 */
	private void toggleRadioButtonMetal(ImageView selectedRedio, ImageView unSelectedRedio, boolean isYes)
	{
		if (isYes)
		{

			unSelectedRedio.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", selectedRedio,
					"t1_03_02"));
		}
		else
		{
			unSelectedRedio.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", selectedRedio,
					"t1_03_03"));

		}

	}
	
	
	/**
	 * Works the same way as toggleRadioButtonMetal, but for the non-metal pair.
	 */
	private void toggleRadioButtonNonMetal(ImageView selectedRedio, ImageView unSelectedRedio, boolean isYes)
	{
		if (isYes)
		{

			unSelectedRedio.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", selectedRedio,
					"t1_03_02"));
		}
		else
		{
			unSelectedRedio.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", selectedRedio,
					"t1_03_03"));

		}

	}

	private void vibrateDevice()
	{
		// Gives a 100 ms buzz as touch feedback on each radio tap.
		this.vibrate.vibrate(100);
	}

    /**
     * visi 1 makes the view VISIBLE before animating, visi 2 makes it INVISIBLE, and any other
     * value leaves it as it is. Without fillAfter, the view returns to its real alpha after the
     * animation, so visibility decides how it looks at the end.
     */
    public void alphaanimation(View img, int time, float start, float end, int visi, int deley) {
        AlphaAnimation alpha = new AlphaAnimation(start, end);
        alpha.setDuration(time);
        alpha.setStartOffset(deley);

        if (visi == 1)
            img.setVisibility(View.VISIBLE);
        else if (visi == 2) {
            img.setVisibility(View.INVISIBLE);
        }

        img.startAnimation(alpha);
    }
    
    /**
     * Each GradientDrawable's gradient colours are replaced by a solid fill through setColor: dark
     * for the pressed state and normal for the others. The pressed state is added before WILD_CARD
     * so that it can match.
     */
    public StateListDrawable convertColorIntoBitmap(String dark,String normal)
	{
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
				Color.RED, Color.BLUE });
		ViewHelper.configureGradient(gd, 1, 140, 0, 0.45f);

		gd.setColor(Color.parseColor(dark));
		float corners[] = new float[] { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f };
		gd.setCornerRadii(corners);

		GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.BLUE,
				Color.RED, Color.BLUE });
		ViewHelper.configureGradient(gd2, 1, 140, 0, 0.45f);
		gd2.setColor(Color.parseColor(normal));

		StateListDrawable st = EditTextUtil.createStateList(gd2,
				new float[] { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f });
		st.addState(new int[] { android.R.attr.state_pressed }, gd);
		st.addState(StateSet.WILD_CARD, gd2);
		return st;

	}

    /**
     * Draws into a new ARGB_8888 bitmap, so the source bitmap is not changed.
     */
    public Bitmap flip(Bitmap d)
	{
		int h = d.getHeight();
		int w = d.getWidth();
		Bitmap src = d;
		Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		Matrix matrix = new Matrix();
		// Scaling x by -1 mirrors the image around x=0, and translating by w brings it back on
		// screen; with w=100, a point at x=10 ends up at 90.
		matrix.setScale(-1, 1);
		matrix.postTranslate(w, 0);
		canvas.drawBitmap(src, matrix, null);
		return dst;
	}

}
