/*
 * Runs a fixed, self-playing screen. The constructor inflates a layout and fills twelve image
 * views with bitmaps from MediaHelper keys. It then queues translate, zoom and fade animations on
 * three category panels, a bottom panel and an end caption. Narration starts from a Runnable
 * posted on audioHandle one second later. A screen-destroy listener registered with MediaHelper
 * releases the player and cancels that Runnable if it has not run yet.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc03;

import android.content.Context;
import com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc01.MyAnimation;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewsc3 extends RelativeLayout {

	public LayoutInflater mInflator;
	public RelativeLayout rootContainer;
	public ImageView drumImgVwDrop3, tablaImgVwDrop3, guitarImgVwDrop3,
			voilinImgVwDrop3, fluteImgVwDrop3, saxophnImgVwDrop3;
	public ImageView dragguitarImgVw3, dragvoilinImgVw3, dragfluteImgVw3,
			dragsaxophnImgVw3, dragtablaImgVw3, dragdrumImgVw3;

	public MyAnimation animAccess;
	public LinearLayout stretchedmemLIN, stretchedstringLIN, aircoloumnLIN,
			dropGreenLIN;
	/**
	 * Narration keys read by setAudioHandler; only index 0 exists, so any other index passed there
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String audioFileIds[] = { "cbse_g08_s02_l13_t01_sc03_3b" };

	public Handler audioHandle;
	public Runnable audioRunnable;
	public TextView soundend;

	public CustomViewsc3(Context context) {
		super(context);
		mInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then added, so the inflater does not apply the layout
		// root's own layout_ attributes; addView gives it default params instead.
		rootContainer = (RelativeLayout) mInflator.inflate(
				R.layout.cbse_g08_s02_l13_t01_sc03, null);
		addView(rootContainer);

		drumImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivdrumsc03);
		tablaImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivtablasc03);
		guitarImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivguitarsc03);
		voilinImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivvoilinsc03);
		fluteImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivflutesc03);
		saxophnImgVwDrop3 = (ImageView) rootContainer
				.findViewById(R.id.ivsaxophonesc03);

		// Keys do not follow the order of the views (guitar takes 02, flute 03, tabla 04), so
		// match each slot by this list, not by position.
		drumImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_01"));
		guitarImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_02"));
		tablaImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_04"));
		voilinImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_05"));
		fluteImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_03"));
		saxophnImgVwDrop3.setImageBitmap(MediaHelper.loadImage("t1_010203_06"));

		dragguitarImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111guitarsc03);
		dragvoilinImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111voilinsc03);
		dragfluteImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111flutesc03);
		dragsaxophnImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111saxophn);
		dragtablaImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111tablasc03);
		dragdrumImgVw3 = (ImageView) rootContainer
				.findViewById(R.id.iv111drumsc03);

		dragguitarImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_17"));
		dragvoilinImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_18"));
		dragfluteImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_08"));
		dragsaxophnImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_07"));
		dragtablaImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_09"));
		dragdrumImgVw3.setImageBitmap(MediaHelper.loadImage("t1_010203_10"));

		animAccess = new MyAnimation();

		stretchedmemLIN = (LinearLayout) rootContainer
				.findViewById(R.id.linStretchedMebrane);
		stretchedstringLIN = (LinearLayout) rootContainer
				.findViewById(R.id.linStretchedstring);
		aircoloumnLIN = (LinearLayout) rootContainer
				.findViewById(R.id.linAirColumn);
		dropGreenLIN = (LinearLayout) rootContainer
				.findViewById(R.id.linbotGREEN);

		audioHandle = new Handler();
		soundend = (TextView) rootContainer.findViewById(R.id.txtsoundend);
		// Visible but fully transparent, so the fade queued at the end can reveal it.
		soundend.setVisibility(VISIBLE);
		soundend.setAlpha(0.0f);

		// All four panels get the same Y call; the three category panels move between 20 and 50
		// scaled units, while dropGreenLIN uses 480 to 540.
		animAccess.runAnimationTrans(stretchedmemLIN, "Y", 500,
				1500,
				MkWidgetUtil.getDpAsPerResolutionX(20),
				MkWidgetUtil.getDpAsPerResolutionX(50));
		animAccess.runAnimationTrans(stretchedstringLIN, "Y", 500,
				1500,
				MkWidgetUtil.getDpAsPerResolutionX(20),
				MkWidgetUtil.getDpAsPerResolutionX(50));
		animAccess.runAnimationTrans(aircoloumnLIN, "Y", 500,
				1500,
				MkWidgetUtil.getDpAsPerResolutionX(20),
				MkWidgetUtil.getDpAsPerResolutionX(50));
		animAccess.runAnimationTrans(dropGreenLIN, "Y", 500,
				1500,
				MkWidgetUtil.getDpAsPerResolutionX(480),
				MkWidgetUtil.getDpAsPerResolutionX(540));

		// Each category panel then takes a turn. ZoomInOutAnimation runs on it, and the other two
		// panels get X shifts with the same fourth argument, each undone by a later call with
		// swapped endpoints. Example: at 2000 the string panel goes 360 to 384 and the air panel
		// 616 to 642; at 2800 they return to 360 and 616.
		animAccess.ZoomInOutAnimation(stretchedmemLIN, 2000);
		animAccess.runAnimationTrans(stretchedstringLIN, "X", 300,
				2000,
				MkWidgetUtil.getDpAsPerResolutionX(360),
				MkWidgetUtil.getDpAsPerResolutionX(384));
		animAccess.runAnimationTrans(aircoloumnLIN, "X", 300,
				2000,
				MkWidgetUtil.getDpAsPerResolutionX(616),
				MkWidgetUtil.getDpAsPerResolutionX(642));

		animAccess.runAnimationTrans(stretchedstringLIN, "X", 300,
				2800,
				MkWidgetUtil.getDpAsPerResolutionX(384),
				MkWidgetUtil.getDpAsPerResolutionX(360));
		animAccess.runAnimationTrans(aircoloumnLIN, "X", 300,
				2800,
				MkWidgetUtil.getDpAsPerResolutionX(642),
				MkWidgetUtil.getDpAsPerResolutionX(616));

		// On the string panel's turn, the membrane panel goes 104 to 80 and the air panel 616 to
		// 640, both restored by the calls at 5600.
		animAccess.ZoomInOutAnimation(stretchedstringLIN, 4800);
		animAccess.runAnimationTrans(stretchedmemLIN, "X", 300,
				4800,
				MkWidgetUtil.getDpAsPerResolutionX(104),
				MkWidgetUtil.getDpAsPerResolutionX(80));
		animAccess.runAnimationTrans(aircoloumnLIN, "X", 300,
				4800,
				MkWidgetUtil.getDpAsPerResolutionX(616),
				MkWidgetUtil.getDpAsPerResolutionX(640));

		animAccess.runAnimationTrans(stretchedmemLIN, "X", 300,
				5600,
				MkWidgetUtil.getDpAsPerResolutionX(80),
				MkWidgetUtil.getDpAsPerResolutionX(104));
		animAccess.runAnimationTrans(aircoloumnLIN, "X", 300,
				5600,
				MkWidgetUtil.getDpAsPerResolutionX(640),
				MkWidgetUtil.getDpAsPerResolutionX(616));

		// The air panel's turn is listed last but uses 3600 and 4600, between the first two turns.
		// It moves the membrane panel 104 to 78 and the string panel 360 to 336; the 4600 calls
		// restore them.
		animAccess.ZoomInOutAnimation(aircoloumnLIN, 3600);
		animAccess.runAnimationTrans(stretchedmemLIN, "X", 300,
				3600,
				MkWidgetUtil.getDpAsPerResolutionX(104),
				MkWidgetUtil.getDpAsPerResolutionX(78));
		animAccess.runAnimationTrans(stretchedstringLIN, "X", 300,
				3600,
				MkWidgetUtil.getDpAsPerResolutionX(360),
				MkWidgetUtil.getDpAsPerResolutionX(336));

		animAccess.runAnimationTrans(stretchedmemLIN, "X", 300,
				4600,
				MkWidgetUtil.getDpAsPerResolutionX(78),
				MkWidgetUtil.getDpAsPerResolutionX(104));
		animAccess.runAnimationTrans(stretchedstringLIN, "X", 300,
				4600,
				MkWidgetUtil.getDpAsPerResolutionX(336),
				MkWidgetUtil.getDpAsPerResolutionX(360));

		// The caption fade has the largest fourth argument in the constructor, 10000.
		animAccess.runAnimationFade(soundend, 0.0f, 1.0f, 500,
				10000);

		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						MediaHelper.releaseMainPlayer();

						// Removes the narration Runnable if it is still pending. This must come
						// before audioRunnable is nulled, because removeCallbacks matches by that
						// reference.
						audioHandle.removeCallbacks(audioRunnable);
						new Thread(audioRunnable).interrupt();
						audioRunnable = null;
						audioHandle = null;
					}
				});
		MediaHelper.triggerRedraw();
		// Posted once, 1000 ms after construction, to play narration 0.
		audioRunnable = new Runnable() {

			@Override
			public void run() {
				playAssociatedComponents(0);

			}
		};
		audioHandle.postDelayed(audioRunnable, 1000);

	}

	public static void setAudioHandler(int audio_index) {
		MediaHelper.playAudio(audioFileIds[audio_index]);
	}

	/**
	 * Only index 0 is handled; other values do nothing.
	 */
	public void playAssociatedComponents(int index) {
		switch (index) {
		case 0:
			setAudioHandler(0);
			break;
		}
	}

}
