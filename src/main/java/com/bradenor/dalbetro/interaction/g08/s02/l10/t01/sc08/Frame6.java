/*
 * Sets up one screen of the lesson: it binds the images and tab layouts inside the given root
 * layout, loads each image's bitmap by asset name, and creates a male and a female tab listener
 * that share that root and the MSView. The listeners are attached only after the intro voice clip
 * finishes, so taps on either tab do nothing while it plays. getIds must run before setAsset and
 * before the listeners are built, because both read the fields it fills. The listeners also look
 * up views of their own in the same root.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc08;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Holds only view references and the two tab listeners; all setup happens in the constructor.
 */
public class Frame6 {

	/**
	 * Each image field is assigned in getIds and given its bitmap in setAsset.
	 */
	public ImageView blueIcon;
	public ImageView redIcon;
	public ImageView hairBoy1;
	public ImageView hairBoy2;
	public ImageView hairBoy3;
	public ImageView adamImg;
	public ImageView adamLabel;
	public ImageView maleChord;
	public ImageView femaleChord;
	public ImageView cycleImg1;
	public ImageView cycleImg2;
	public ImageView cycleImg3;
	public ImageView cycleImg4;
	public ImageView cycleImg5;
	public ImageView cycleImgNext;
	public ImageView cycleRed1;
	public ImageView cycleRed2;
	public ImageView cyclePurple;
	public ImageView ovaryImg;
	public ImageView ovaryArrow;
	public ImageView ovaryEgg;
	public ImageView cycleBlue;
	public ImageView ovaryImg2;
	public ImageView ovaryLabel;
	public ImageView cycleGreen;
	public ImageView ovaryImg3;
	public ImageView ovaryImg4;
	public ImageView Category4Gal;
	public ImageView leftFemaleIcon;
	/**
	 * The tab layouts are the click targets. leftFemaleLay is also handed to FemaleListener as the
	 * layout it paints as selected.
	 */
	public RelativeLayout leftFemaleLay;
	public ImageView leftMaleIcon;
	public RelativeLayout leftMaleLay;
	public ImageView GradientArrow;
	public ImageView brestImg;
	public ImageView brestLabel;

	public MSView msView;
	/**
	 * Each listener is built once and reused for every tap on its tab.
	 */
	public MaleListener maleListener;
	public FemaleListener femaleListener;

	/**
	 * v must be the root layout holding every id looked up here and by both listeners. msView is
	 * shared with both listeners so that a tap can dispose of and stop its content.
	 */
	public Frame6(RelativeLayout v, MSView msView){
		this.msView = msView;
		getIds(v);
		setAsset();
		// The listeners exist from here on but stay unattached until the clip's completion
		// callback runs.
		maleListener = new MaleListener(leftMaleLay,v,msView);
		femaleListener = new FemaleListener(leftFemaleLay,v,msView);
		// Attaching inside onCompletion makes the end of the voice clip the gate for interaction;
		// if the clip never completes, neither tab ever gets a listener.
		MediaHelper.playMusic("cbse_g08_s02_l10_t01_vo6Tap", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				leftMaleLay.setOnClickListener(maleListener);
				leftFemaleLay.setOnClickListener(femaleListener);
			}
		});
	}

	/**
	 * Each lookup is cast to its field's type, so a layout that binds one of these ids to a
	 * different view type throws ClassCastException while the screen is built.
	 */
	private void getIds(RelativeLayout v) {
		leftMaleLay = (RelativeLayout)v.findViewById(R.id.leftMaleLay);
		leftFemaleLay = (RelativeLayout)v.findViewById(R.id.leftFemaleLay);
		leftMaleIcon = (ImageView) v.findViewById(R.id.leftMaleIcon);
		leftFemaleIcon = (ImageView) v.findViewById(R.id.leftFemaleIcon);
		blueIcon = (ImageView) v.findViewById(R.id.blueIcon);
		redIcon = (ImageView) v.findViewById(R.id.redIcon);
		hairBoy1 = (ImageView) v.findViewById(R.id.hairBoy1);
		hairBoy2 = (ImageView) v.findViewById(R.id.hairBoy2);
		hairBoy3 = (ImageView) v.findViewById(R.id.hairBoy3);
		adamImg = (ImageView) v.findViewById(R.id.adamImg);
		adamLabel = (ImageView) v.findViewById(R.id.adamLabel);
		maleChord = (ImageView) v.findViewById(R.id.maleChord);
		femaleChord = (ImageView) v.findViewById(R.id.femaleChord);
		cycleImg1 = (ImageView) v.findViewById(R.id.cycleImg1);
		cycleImg2 = (ImageView) v.findViewById(R.id.cycleImg2);
		cycleImg3 = (ImageView) v.findViewById(R.id.cycleImg3);
		cycleImg4 = (ImageView) v.findViewById(R.id.cycleImg4);
		cycleImg5 = (ImageView) v.findViewById(R.id.cycleImg5);
		cycleImgNext = (ImageView) v.findViewById(R.id.cycleImgNext);
		cycleRed1 = (ImageView) v.findViewById(R.id.cycleRed1);
		cycleRed2 = (ImageView) v.findViewById(R.id.cycleRed2);
		cyclePurple = (ImageView) v.findViewById(R.id.cyclePurple);
		ovaryImg = (ImageView) v.findViewById(R.id.ovaryImg);
		ovaryArrow = (ImageView) v.findViewById(R.id.ovaryArrow);
		ovaryEgg = (ImageView) v.findViewById(R.id.ovaryEgg);
		cycleBlue = (ImageView) v.findViewById(R.id.cycleBlue);
		ovaryImg2 = (ImageView) v.findViewById(R.id.ovaryImg2);
		ovaryLabel = (ImageView) v.findViewById(R.id.ovaryLabel);
		cycleGreen = (ImageView) v.findViewById(R.id.cycleGreen);
		ovaryImg3 = (ImageView) v.findViewById(R.id.ovaryImg3);
		ovaryImg4 = (ImageView) v.findViewById(R.id.ovaryImg4);
		Category4Gal = (ImageView) v.findViewById(R.id.Category4Gal);
		GradientArrow = (ImageView) v.findViewById(R.id.GradientArrow);
		brestImg = (ImageView) v.findViewById(R.id.brestImg);
		brestLabel = (ImageView) v.findViewById(R.id.brestLabel);
	}

	private void setAsset(){
		// Both tabs start in the same grey; on a female-tab tap, FemaleListener repaints the
		// tapped tab and the male tab in other colours.
		leftMaleLay.setBackgroundColor(Color.parseColor("#666666"));
		leftFemaleLay.setBackgroundColor(Color.parseColor("#666666"));
		// Each bitmap is fetched by asset name through MediaHelper.loadImage, one call per view.
		leftMaleIcon.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_10"));
		leftFemaleIcon.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_02"));
		blueIcon.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_05"));
		redIcon.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_06"));
		hairBoy1.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_07"));
		hairBoy2.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_08"));
		hairBoy3.setImageBitmap(MediaHelper.loadImage( "t1_06a_01_09"));
		adamImg.setImageBitmap(MediaHelper.loadImage( "t1_06a_02_03"));
		adamLabel.setImageBitmap(MediaHelper.loadImage( "t1_06a_02_08"));
		maleChord.setImageBitmap(MediaHelper.loadImage( "t1_06a_02_05"));
		femaleChord.setImageBitmap(MediaHelper.loadImage( "t1_06b_01_04"));
		// Names repeat here: cycleImg1 to cycleImg5 all request the same asset, each with a
		// separate loadImage call, as do cycleRed1 and cycleRed2 below.
		cycleImg1.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_01"));
		cycleImg2.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_01"));
		cycleImg3.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_01"));
		cycleImg4.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_01"));
		cycleImg5.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_01"));
		cycleImgNext.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_02"));
		cycleRed1.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_03"));
		cycleRed2.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_03"));
		cyclePurple.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_04"));
		ovaryImg.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_05"));
		ovaryArrow.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_06"));
		ovaryEgg.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_07"));
		cycleBlue.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_08"));
		ovaryImg2.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_09"));
		ovaryLabel.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_10"));
		cycleGreen.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_11"));
		ovaryImg3.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_12"));
		ovaryImg4.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_13"));
		Category4Gal.setImageBitmap(MediaHelper.loadImage( "t1_06b_04_14"));
		GradientArrow.setImageBitmap(MediaHelper.loadImage( "t1_06b_02_07"));
		brestImg.setImageBitmap(MediaHelper.loadImage( "t1_06b_02_01"));
		brestLabel.setImageBitmap(MediaHelper.loadImage( "t1_06b_02_02"));
	}
}
