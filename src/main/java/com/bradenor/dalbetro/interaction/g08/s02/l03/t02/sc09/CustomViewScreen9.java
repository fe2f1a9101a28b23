/*
 * Plays a timed screen with two side-by-side columns. The constructor inflates the layout, sets a
 * JPEG background and loads four images. It places each view at absolute scaled coordinates, then
 * starts every fade and two upward slides, with delays in milliseconds from construction. Three
 * apple images share one position and are faded in and out in turn, so each replaces the last in
 * place. Audio starts at once, and a static MediaHelper listener releases the main player when the
 * screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc09;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen9 extends MSView {
	private final RelativeLayout rootContainer;

	// variable dec.

	public RelativeLayout rel;
	public TextView txtApple, txtBag, textInstruct, appleOST, bagOst;
	public ImageView imgCircle1, imgCircle2, imgApple, imgApple1, imgApple2, imgBag;
	public String[] applePics = { "t2_08_02","t2_08_03","t2_08_04" };
	public ImageView[] appleArray = new ImageView[3];
	public int i = 0;
	private Context context;

	public CustomViewScreen9(Context context) {
		super(context);
		this.context = context;

		// inflate view
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l03_t02_sc09, null);

		addView(rootContainer);

		// define view id

		rel = (RelativeLayout) findViewById(R.id.summaryRel);
		// The decoded JPEG is wrapped with this view's resources, so the drawable takes the
		// display density into account.
		rel.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadJpgBitmap("t2_03_01")));
		textInstruct = (TextView) findViewById(R.id.textInstruct);
		txtApple = (TextView) findViewById(R.id.txtApple);
		txtBag = (TextView) findViewById(R.id.txtPlasticBag);
		appleOST = (TextView) findViewById(R.id.appleOST);
		bagOst = (TextView) findViewById(R.id.bagOST);
		imgCircle1 = (ImageView) findViewById(R.id.imgCircle1);
		imgCircle2 = (ImageView) findViewById(R.id.imgCircle2);
		imgApple = (ImageView) findViewById(R.id.imgApple);
		imgBag = (ImageView) findViewById(R.id.imgBag);
		imgApple1 = (ImageView) findViewById(R.id.imgApple1);
		imgApple2 = (ImageView) findViewById(R.id.imgApple2);
		imgApple.setImageBitmap(MediaHelper.loadImage("t2_08_02"));
		imgApple1.setImageBitmap(MediaHelper.loadImage("t2_08_03"));
		imgApple2.setImageBitmap(MediaHelper.loadImage("t2_08_04"));
		imgBag.setImageBitmap(MediaHelper.loadImage("t2_08_05"));
		// Positions set here in scaled units override the layout: the left column has its circle
		// at 142, apples at 200 and caption at 265; the right column has its circle at 515, bag at
		// 595 and caption at 620.
		imgCircle1.setX(MkWidgetUtil.getDpAsPerResolutionX(142));
		imgCircle2.setX(MkWidgetUtil.getDpAsPerResolutionX(515));
		txtApple.setX(MkWidgetUtil.getDpAsPerResolutionX(265));
		txtApple.setY(MkWidgetUtil.getDpAsPerResolutionX(65));
		// Both bottom labels start at y 540, the same value their later slides begin from, so the
		// slides start without a jump.
		appleOST.setX(MkWidgetUtil.getDpAsPerResolutionX(190));
		appleOST.setY(MkWidgetUtil.getDpAsPerResolutionX(540));
		imgApple.setX(MkWidgetUtil.getDpAsPerResolutionX(200));
		imgApple.setY(MkWidgetUtil.getDpAsPerResolutionX(-12));
		// All three apple images sit at (200, -12), which lets the fades below swap them in one
		// spot.
		imgApple1.setX(MkWidgetUtil.getDpAsPerResolutionX(200));
		imgApple1.setY(MkWidgetUtil.getDpAsPerResolutionX(-12));
		imgApple2.setX(MkWidgetUtil.getDpAsPerResolutionX(200));
		imgApple2.setY(MkWidgetUtil.getDpAsPerResolutionX(-12));
		imgBag.setX(MkWidgetUtil.getDpAsPerResolutionX(595));
		imgBag.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
		txtBag.setX(MkWidgetUtil.getDpAsPerResolutionX(620));
		txtBag.setY(MkWidgetUtil.getDpAsPerResolutionX(65));
		bagOst.setX(MkWidgetUtil.getDpAsPerResolutionX(550));
		bagOst.setY(MkWidgetUtil.getDpAsPerResolutionX(540));

		// animating views
		fadeView(textInstruct, 0, 1, 700, 700);
		fadeView(textInstruct, 1, 0, 500, 7000);
		// The circles stop at 0.8 alpha and the captions at 0.69, so they stay partly see-through.
		fadeView(imgCircle1, 0, 0.8f, 700, 7500);
		fadeView(imgCircle2, 0, 0.8f, 700, 7500);
		fadeView(imgBag, 0, 1, 700, 7500);
		fadeView(txtApple, 0, 0.69f, 700, 7500);
		fadeView(txtBag, 0, 0.69f, 700, 7500);
		fadeView(imgApple, 0, 1, 700, 7500);
		// imgApple shows from 7500 ms and fades out from 11000 to 11500 ms. imgApple1 fades in
		// from 11300 ms, overlapping by 200 ms, and leaves from 14000 to 14500 ms. imgApple2 then
		// fades in at 14500 ms and stays.
		fadeView(imgApple, 1, 0, 500, 11000);
		fadeView(imgApple1, 0, 1, 700, 11300);
		fadeView(imgApple1, 1, 0, 500, 14000);
		fadeView(imgApple2, 0, 1, 700, 14500);
		// Each label rises 103 scaled units (540 to 437) over 700 ms: appleOST at 7500 ms with the
		// left column, bagOst at 16200 ms after the last apple is shown.
		transYView(appleOST,MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(437),700,7500);
		transYView(bagOst,MkWidgetUtil.getDpAsPerResolutionX(540),MkWidgetUtil.getDpAsPerResolutionX(437),700,16200);
		MediaHelper.triggerRedraw();
		// Audio starts during construction with no delay, before the instruction fade-in that
		// begins at 700 ms.
		MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc09_vo1");
		// MediaHelper keeps one static listener, so this replaces any listener set before.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};

	}

	// animations functions

	private void fadeView(View view, float from, float to, int duration,
			int delay) {
		// Each call makes its own animator, which sets alpha to its from value when it starts.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
		anim.setStartDelay(delay);
		anim.setDuration(duration);
		anim.start();

	}

	/**
	 * Despite their names, x1 and y1 are the start and end values of the view's y position; the
	 * ints are widened to float for ofFloat.
	 */
	private void transYView(View view,int x1,int y1, int dur, int delay) {
		ObjectAnimator anim = null;
	     anim = ObjectAnimator.ofFloat(view, "y", x1, y1);
		anim.setStartDelay(delay);
		anim.setDuration(dur);
		anim.start();
		}

}
