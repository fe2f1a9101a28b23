/*
 * Plays a timed, narrated comparison of an animal cell and a plant cell. The constructor inflates
 * the layout and binds the views. It then schedules every animation at once, using start offsets
 * that form a timeline of about 16 seconds. The cells and their labels appear at 1 s, then pointer
 * lines and labels follow for the cell wall, chloroplast, lysosome and vacuoles in turn. Two audio
 * clips play back to back, and a listener stored on MediaHelper releases the player when the
 * screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3 extends RelativeLayout {

	public Context context;

	public ImageView plantCellImgVw;
	public ImageView animalCellImgVw;

	public TextView animalCellTxtVw;
	public TextView plantCellTxtVw;

	public String mPlayer1;
	public String mPlayer2;

	public TextView lysoTxtVw;
	public TextView chloroTxtVw;
	public TextView cellWallTxtVw;
	public TextView vacTxtVw;

	private final RelativeLayout rootContainer;

	public ImageView lysoLine1;
	public ImageView lysoLine2;
	public ImageView chloroLine1;
	public ImageView chloroLine2;
	public ImageView cellWallLine1;
	public ImageView cellWallLine2;
	public ImageView avacLine1;
	public ImageView avacLine2;
	public ImageView pvacLine1;
	public ImageView pvacLine2;
	public ImageView pvacLine3;

	/**
	 * Shared slots written by the helpers; each call replaces the previous animation, so these
	 * hold only the most recent one.
	 */
	public Animation fadeAnim;
	public Animation fadeAnimalCell;
	public Animation fadePlantCell;
	public Animation transAnim;
	public AnimationSet transFadeSet;
	public Animation scaleAnim;

	public CustomViewScreen3(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l08_t02_sc03, null);
		this.addView(rootContainer);

		// Calling methods
		declareParams();
		// declareParams must run first, because these calls use the view fields it assigns. Images
		// rise 100 scaled units and labels 50 while fading in, all starting at 1 s for 0.5 s.
		transFadeView(animalCellImgVw, 0, 0, 100, 0, 1000, 500);
		transFadeView(plantCellImgVw, 0, 0, 100, 0, 1000, 500);
		transFadeView(animalCellTxtVw, 0, 0, 50, 0, 1000, 500);
		transFadeView(plantCellTxtVw, 0, 0, 50, 0, 1000, 500);

		// Lysosome pointer: the first line grows in both axes at 10 s. The second grows only
		// across, because its from-Y scale is 1, at 10.5 s. The label then slides in from 20 units
		// left at 11 s.
		scaleView(lysoLine1, 0, 0, 0, 100, 10000, 500);
		scaleView(lysoLine2, 0, 1, 0, 0, 10500, 500);
		transFadeView(lysoTxtVw, -20, 0, 0, 0, 11000, 300);

		// Cell wall (3 to 4.3 s) and chloroplast (4.5 to 5.8 s) use the same line, line, label
		// pattern, with labels entering from the right because fromX is positive.
		scaleView(cellWallLine1, 0, 0, 50, 80, 3000, 500);
		scaleView(cellWallLine2, 0, 1, 100, 0, 3500, 500);
		transFadeView(cellWallTxtVw, 20, 0, 0, 0, 4000, 300);

		scaleView(chloroLine1, 0, 0, 50, 80, 4500, 500);
		scaleView(chloroLine2, 0, 1, 90, 0, 5000, 500);
		transFadeView(chloroTxtVw, 20, 0, 0, 0, 5500, 300);

		// The vacuole label only fades, starting at 12 s; its five lines then start growing every
		// 0.5 s from 13.5 s to 15.5 s.
		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(12000);
		vacTxtVw.startAnimation(fadeAnim);
		scaleView(avacLine1, 0, 0, 0, 0, 13500, 500);
		scaleView(avacLine2, 0, 1, 0, 0, 14000, 500);
		scaleView(pvacLine1, 0, 0, 65, 0, 14500, 500);
		scaleView(pvacLine2, 0, 0, 53, 0, 15000, 500);
		scaleView(pvacLine3, 0, 1, 70, 0, 15500, 500);

		MediaHelper.triggerRedraw();

		playAudio();
		clearScreen();

	}

	private void declareParams() {

		animalCellImgVw = (ImageView) findViewById(R.id.imageViewAnimalCell);
		plantCellImgVw = (ImageView) findViewById(R.id.imageViewPlantCell);

		animalCellImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
		plantCellImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_02"));

		lysoLine1 = (ImageView) findViewById(R.id.imageViewLysoLine1);
		chloroLine1 = (ImageView) findViewById(R.id.imageViewChloroLine1);
		cellWallLine1 = (ImageView) findViewById(R.id.imageViewCellWallLine1);
		lysoLine2 = (ImageView) findViewById(R.id.imageViewLysoLine2);
		chloroLine2 = (ImageView) findViewById(R.id.imageViewChloroLine2);
		cellWallLine2 = (ImageView) findViewById(R.id.imageViewCellWallLine2);
		avacLine1 = (ImageView) findViewById(R.id.imageViewAVacouleLine1);
		avacLine2 = (ImageView) findViewById(R.id.imageViewAVacouleLine2);
		pvacLine1 = (ImageView) findViewById(R.id.imageViewPVacouleLine1);
		pvacLine2 = (ImageView) findViewById(R.id.imageViewPVacouleLine2);
		pvacLine3 = (ImageView) findViewById(R.id.imageViewPVacouleLine3);

		avacLine1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		pvacLine1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		pvacLine2.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		lysoLine1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		chloroLine1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));
		cellWallLine1.setImageBitmap(MediaHelper.loadImage("t2_03_03"));

		cellWallTxtVw = (TextView) findViewById(R.id.textViewCellWall);
		lysoTxtVw = (TextView) findViewById(R.id.textViewLyso);
		chloroTxtVw = (TextView) findViewById(R.id.textViewChloro);
		animalCellTxtVw = (TextView) findViewById(R.id.textViewAnimalCell);
		plantCellTxtVw = (TextView) findViewById(R.id.textViewPlantCell);
		vacTxtVw=(TextView) findViewById(R.id.textViewVacoule);
		
		mPlayer1 = "cbse_g08_s02_l08_t02_f3a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f3b";
		fadeAnimalCell = new AlphaAnimation(1, 0);
		fadePlantCell = new AlphaAnimation(1, 0);

	}

	/**
	 * The second clip starts only after the first completes and the main player has been released.
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener llistener = new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();

				MediaHelper.playAudio(mPlayer2);

			}
		};

		MediaHelper.playMusic(mPlayer1, llistener);
	}

	/**
	 * Replaces whatever listener the static MediaHelper.screenListener held; on destruction it
	 * only releases the main player and leaves the scheduled animations running.
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();

			}
		};
	}

	/**
	 * Despite their names, startOffset and fillAfter are the from-X and from-Y scales and time is
	 * the delay; both axes end at scale 1. Both pivots pass through the X conversion. Example: (0,
	 * 1, 90, 0) grows a line horizontally only, about x = scaled 90.
	 */
	private void scaleView(View v, int startOffset, int fillAfter,
			int pivotX1, int pivotY1, int time, int durationTime) {
		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(pivotX1);
		float pivotY = MkWidgetUtil.getDpAsPerResolutionX(pivotY1);
		scaleAnim = new ScaleAnimation(startOffset, 1, fillAfter, 1, pivotX,
				pivotY);
		scaleAnim.setDuration(durationTime);
		scaleAnim.setStartOffset(time);
		v.startAnimation(scaleAnim);

	}

	/**
	 * The locals pivotX, pivotY, x and y are really fromX, toX, fromY and toY after scaling, in
	 * the order TranslateAnimation expects. The slide and the fade-in share the same duration, and
	 * both are added to the set obtained from CommonHelper.
	 */
	private void transFadeView(View v, int fromX, int toX, int fromY, int toY,
			int startOffset, int duration) {

		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(fromX);
		float pivotY = MkWidgetUtil.getDpAsPerResolutionX(toX);
		float x = MkWidgetUtil.getDpAsPerResolutionX(fromY);
		float y = MkWidgetUtil.getDpAsPerResolutionX(toY);

		transAnim = new TranslateAnimation(pivotX, pivotY, x, y);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);

		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(duration);
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, startOffset, false);

		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		v.startAnimation(transFadeSet);

	}
}
