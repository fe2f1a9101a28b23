/*
 * Shows a four-item menu with a content panel for each item, all inflated from one layout. The
 * constructor inflates the layout, binds the views, fills the images, starts the screen's audio
 * and selects item 1. After that, each tap on a menu parent while Active is true plays a click
 * sound and passes that item's number, 1 to 4, to resetBackGroundColor and rightAnimation.
 * playAudio and setAudioHandler queue and play narration, and playback completion sets Active back
 * to true.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc05;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout
{
	public ImageView menuItem1,menuItem2,menuItem3,menuItem4,bgItem1,bgItem2,bgItem3,bgItem4,vertical1,vertical2,vertical3,vertical4,horizontal1,horizontal2,horizontal3,horizontal4;
	public TextView text1,text2,text3,text4;
	public  Context context;
	public  RelativeLayout menuItemParent1,menuItemParent2,menuItemParent3,menuItemParent4,rightLayout1,rightLayout2,rightLayout3,rightLayout4;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public  TranslateAnimation slideFromLeft1,slideFromLeft,slideFromTop,slideFromLeft2,slideFromTop2,slideFromLeft3,slideFromTop3,slideFromLeft4,slideFromTop4;

	/**
	 * Handler and pending Runnable for delayed audio; setAudioHandler replaces the runnable on
	 * each call.
	 */
	public Handler handler1 = new Handler();
	public Runnable audioThread = null;
	/**
	 * Gates onClick: taps are dropped while false, and playAudio's completion listener sets it
	 * back to true.
	 */
	public boolean Active = true;
	public LinearLayout menuLayout;

	public CustomView(Context context) {

		super(context);
		this.context=context;
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then added by hand, so every findViewById below searches
		// inside rootContainer.
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l11_t03_sc05_main, null);
		this.addView(rootContainer);
		// Must run before setImages, resetBackGroundColor and rightAnimation, which all
		// dereference the fields it assigns.
		declareComponents();

		setImages();

		slideFromLeft1 = new TranslateAnimation(-300, 0, 0, 0);
		slideFromLeft1.setDuration(500);

		// Played through MediaHelper directly rather than playAudio, so finishing this clip does
		// not change Active.
		MediaHelper.playAudio("cbse_g08_s02_l11_t03_sc05");
		MediaHelper.triggerRedraw();

		// When the screen is torn down, MediaHelper's main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});

		// Starts with item 1 selected, the same state a tap on the first menu parent gives, but
		// without the click sound.
		resetBackGroundColor(1);
		rightAnimation(1);

	}

	/**
	 * Loads a bitmap into every image view by name; the four vertical and the four horizontal
	 * views each share one image, and FIT_XY stretches those views to fill their bounds whatever
	 * the bitmap's aspect ratio.
	 */
	private void setImages()
	{
		menuItem1.setImageBitmap(MediaHelper.loadImage("t3_04_01"));
		menuItem2.setImageBitmap(MediaHelper.loadImage("t3_04_02"));
		menuItem3.setImageBitmap(MediaHelper.loadImage("t3_04_03"));
		menuItem4.setImageBitmap(MediaHelper.loadImage("t3_04_08"));


		bgItem1.setImageBitmap(MediaHelper.loadImage("t3_04_04"));
		bgItem2.setImageBitmap(MediaHelper.loadImage("t3_04_05"));
		bgItem3.setImageBitmap(MediaHelper.loadImage("t3_04_06"));
		bgItem4.setImageBitmap(MediaHelper.loadImage("t3_04_09"));



		vertical1.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		vertical2.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		vertical3.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		vertical4.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		
		
		horizontal1.setImageBitmap(MediaHelper.loadImage("t1_05_20"));
		horizontal2.setImageBitmap(MediaHelper.loadImage("t1_05_20"));
		horizontal3.setImageBitmap(MediaHelper.loadImage("t1_05_20"));
		horizontal4.setImageBitmap(MediaHelper.loadImage("t1_05_20"));

		bgItem2.setScaleType(ImageView.ScaleType.FIT_XY);
		vertical1.setScaleType(ImageView.ScaleType.FIT_XY);
		vertical2.setScaleType(ImageView.ScaleType.FIT_XY);
		vertical3.setScaleType(ImageView.ScaleType.FIT_XY);
		vertical4.setScaleType(ImageView.ScaleType.FIT_XY);
		horizontal1.setScaleType(ImageView.ScaleType.FIT_XY);
		horizontal2.setScaleType(ImageView.ScaleType.FIT_XY);
		horizontal3.setScaleType(ImageView.ScaleType.FIT_XY);
		horizontal4.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	
	/**
	 * Looks up each view by id inside rootContainer and attaches a listener to each menu parent; a
	 * cast fails if an id names a view of another type, and an id not found leaves its field null.
	 */
	public void declareComponents()
	{
		menuLayout = (LinearLayout) rootContainer.findViewById(R.id.menuLayout);
		
		vertical1=(ImageView) rootContainer.findViewById(R.id.vertical1);
		vertical2=(ImageView) rootContainer.findViewById(R.id.vertical2);
		vertical3=(ImageView) rootContainer.findViewById(R.id.vertical3);
		vertical4=(ImageView) rootContainer.findViewById(R.id.vertical4);
	
		horizontal1=(ImageView) rootContainer.findViewById(R.id.horizontal1);
		horizontal2=(ImageView) rootContainer.findViewById(R.id.horizontal2);
		horizontal3=(ImageView) rootContainer.findViewById(R.id.horizontal3);
		horizontal4=(ImageView) rootContainer.findViewById(R.id.horizontal4);
		

		menuItem1=(ImageView) rootContainer.findViewById(R.id.imageViewMenuItem1);
		menuItem2=(ImageView) rootContainer.findViewById(R.id.imageViewMenuItem2);
		menuItem3=(ImageView) rootContainer.findViewById(R.id.imageViewMenuItem3);
		menuItem4=(ImageView) rootContainer.findViewById(R.id.imageViewMenuItem4);
		
		menuItemParent1=(RelativeLayout) rootContainer.findViewById(R.id.MenuItemParent1);
		menuItemParent2=(RelativeLayout) rootContainer.findViewById(R.id.MenuItemParent2);
		menuItemParent3=(RelativeLayout) rootContainer.findViewById(R.id.MenuItemParent3);
		menuItemParent4=(RelativeLayout) rootContainer.findViewById(R.id.MenuItemParent4);

		rightLayout1=(RelativeLayout) rootContainer.findViewById(R.id.rightlayout1);
		rightLayout2=(RelativeLayout) rootContainer.findViewById(R.id.rightlayout2);
		rightLayout3=(RelativeLayout) rootContainer.findViewById(R.id.rightlayout3);
		rightLayout4=(RelativeLayout) rootContainer.findViewById(R.id.rightlayout4);
		
		bgItem1=(ImageView) rootContainer.findViewById(R.id.imageViewScreen1);
		bgItem2=(ImageView) rootContainer.findViewById(R.id.imageViewScreen2);
		bgItem3=(ImageView) rootContainer.findViewById(R.id.imageViewScreen3);
		bgItem4=(ImageView) rootContainer.findViewById(R.id.imageViewScreen4);
		
		text1=(TextView) rootContainer.findViewById(R.id.textViewScreen1);
		text2=(TextView) rootContainer.findViewById(R.id.textViewScreen2);
		text3=(TextView) rootContainer.findViewById(R.id.textViewScreen3);
		text4=(TextView) rootContainer.findViewById(R.id.textViewScreen4);
		
		// Each parent gets its own listener instance, but all share the same switch on view id.
		menuItemParent1.setOnClickListener(new MyClickListener());
		menuItemParent2.setOnClickListener(new MyClickListener());
		menuItemParent3.setOnClickListener(new MyClickListener());
		menuItemParent4.setOnClickListener(new MyClickListener());


	}

	/**
	 * Hands the clip name to MediaHelper with two listeners: playback starts once preparation
	 * finishes, and on completion the player is released and Active is set true so menu taps are
	 * accepted again.
	 */
	public  void playAudio(String s)
	{

		MediaHelper.playMusicWithListeners(s, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();

			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				Active=true;

			}
		});

	}

	public class MyClickListener implements View.OnClickListener
	{

		private MyClickListener() {
		}

		@Override
		public void onClick(View v) 
		{
			// There is no queue, so a tap made while Active is false is simply lost.
			if(Active)
			{
				// Each case maps a parent id to its item number; for example MenuItemParent3 gives
				// 3, which darkens parent 3 and slides in bgItem3 and text3. Any other id does
				// nothing.
				switch (v.getId())
				{
				case R.id.MenuItemParent1:
					MediaHelper.playSfx();
					resetBackGroundColor(1);
					rightAnimation(1);
					break;

				case R.id.MenuItemParent2:
					MediaHelper.playSfx();
					resetBackGroundColor(2);
					rightAnimation(2);
					break;

				case R.id.MenuItemParent3:
					MediaHelper.playSfx();
					resetBackGroundColor(3);
					rightAnimation(3);
					break;

				case R.id.MenuItemParent4:
					MediaHelper.playSfx();
					resetBackGroundColor(4);
					rightAnimation(4);
					break;
				}
		
			}

		}

	}

	/**
	 * Paints the selected parent #3F464C and the other three #565D63, so exactly one item looks
	 * selected; any i outside 1 to 4 leaves all colours as they were.
	 */
	public void resetBackGroundColor(int i)
	{

		switch (i) 
		{
		case 1:
			menuItemParent1.setBackgroundColor(Color.parseColor("#3F464C"));
			menuItemParent2.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent3.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent4.setBackgroundColor(Color.parseColor("#565D63"));
			break;

		case 2:
			menuItemParent1.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent2.setBackgroundColor(Color.parseColor("#3F464C"));
			menuItemParent3.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent4.setBackgroundColor(Color.parseColor("#565D63"));
			break;

		case 3:
			menuItemParent1.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent2.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent3.setBackgroundColor(Color.parseColor("#3F464C"));
			menuItemParent4.setBackgroundColor(Color.parseColor("#565D63"));
			break;

		case 4:
			menuItemParent1.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent2.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent3.setBackgroundColor(Color.parseColor("#565D63"));
			menuItemParent4.setBackgroundColor(Color.parseColor("#3F464C"));
			break;
		default:
			break;
		}

	}

	/**
	 * Shows only right layout i, slides bgItem i in from 500 px left and text i down from 500 px
	 * above, each over 500 ms, and clears animations on the other three pairs so a slide left
	 * running by an earlier tap stops. New animation objects are built on each call so repeated
	 * taps replay the slide. Values outside 1 to 4 do nothing.
	 */
	public void rightAnimation(int i)
	{

		switch (i) 
		{
		case 1:
			slideFromLeft = new TranslateAnimation(-500, 0, 0, 0);
			slideFromLeft.setDuration(500);

			slideFromTop = new TranslateAnimation(0, 0, -500, 0);
			slideFromTop.setDuration(500);

			rightLayout1.setVisibility(View.VISIBLE);
			rightLayout2.setVisibility(View.INVISIBLE);
			rightLayout3.setVisibility(View.INVISIBLE);
			rightLayout4.setVisibility(View.INVISIBLE);

			bgItem1.setVisibility(View.VISIBLE);
			bgItem1.startAnimation(slideFromLeft);

			text1.setVisibility(View.VISIBLE);
			text1.startAnimation(slideFromTop);

			// Only case 1 also sets every image and text pair visible; the other cases change
			// visibility only for their own pair and the right layouts.
			bgItem2.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);

			bgItem3.setVisibility(View.VISIBLE);
			text3.setVisibility(View.VISIBLE);

			bgItem4.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);

			bgItem2.clearAnimation();
			text2.clearAnimation();

			bgItem3.clearAnimation();
			text3.clearAnimation();

			bgItem4.clearAnimation();
			text4.clearAnimation();

			break;

		case 2:

			slideFromLeft2 = new TranslateAnimation(-500, 0, 0, 0);
			slideFromLeft2.setDuration(500);

			slideFromTop2 = new TranslateAnimation(0, 0, -500, 0);
			slideFromTop2.setDuration(500);

			rightLayout2.setVisibility(View.VISIBLE);
			rightLayout1.setVisibility(View.INVISIBLE);
			rightLayout3.setVisibility(View.INVISIBLE);
			rightLayout4.setVisibility(View.INVISIBLE);

			bgItem2.setVisibility(View.VISIBLE);
			bgItem2.startAnimation(slideFromLeft2);

			text2.setVisibility(View.VISIBLE);
			text2.startAnimation(slideFromTop2);

			bgItem1.clearAnimation();
			text1.clearAnimation();

			bgItem3.clearAnimation();
			text3.clearAnimation();

			bgItem4.clearAnimation();
			text4.clearAnimation();


			break;

		case 3:

			slideFromLeft3 = new TranslateAnimation(-500, 0, 0, 0);
			slideFromLeft3.setDuration(500);

			slideFromTop3 = new TranslateAnimation(0, 0, -500, 0);
			slideFromTop3.setDuration(500);

			rightLayout3.setVisibility(View.VISIBLE);
			rightLayout2.setVisibility(View.INVISIBLE);
			rightLayout1.setVisibility(View.INVISIBLE);
			rightLayout4.setVisibility(View.INVISIBLE);

			bgItem3.setVisibility(View.VISIBLE);
			bgItem3.startAnimation(slideFromLeft3);

			text3.setVisibility(View.VISIBLE);
			text3.startAnimation(slideFromTop3);

			bgItem2.clearAnimation();
			text2.clearAnimation();

			bgItem1.clearAnimation();
			text1.clearAnimation();

			bgItem4.clearAnimation();
			text4.clearAnimation();


			break;
			
		case 4:

			slideFromLeft4 = new TranslateAnimation(-500, 0, 0, 0);
			slideFromLeft4.setDuration(500);

			slideFromTop4 = new TranslateAnimation(0, 0, -500, 0);
			slideFromTop4.setDuration(500);

			rightLayout4.setVisibility(View.VISIBLE);
			rightLayout2.setVisibility(View.INVISIBLE);
			rightLayout3.setVisibility(View.INVISIBLE);
			rightLayout1.setVisibility(View.INVISIBLE);

			bgItem4.setVisibility(View.VISIBLE);
			bgItem4.startAnimation(slideFromLeft4);

			text4.setVisibility(View.VISIBLE);
			text4.startAnimation(slideFromTop4);

			bgItem2.clearAnimation();
			text2.clearAnimation();

			bgItem3.clearAnimation();
			text3.clearAnimation();

			bgItem1.clearAnimation();
			text1.clearAnimation();

			break;

		default:
			break;
		}

	}
	
	/**
	 * Stops the main player, cancels any delayed play still pending, and schedules
	 * playAudio(audioName) 800 ms later on handler1, so rapid repeated calls leave only the newest
	 * name to play.
	 */
	public void setAudioHandler(final String audioName)
	{
		MediaHelper.releaseMainPlayer();

		// Removal has to happen before audioThread is reassigned, since afterwards the old
		// runnable can no longer be named.
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			public void run()
			{
				playAudio(audioName);
			}
		};
		handler1.postDelayed(audioThread, 800);

	}


}
