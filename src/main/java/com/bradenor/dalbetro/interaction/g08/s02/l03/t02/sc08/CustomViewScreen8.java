/*
 * Plays a timed animation screen. The constructor inflates a layout and fills five description
 * rows, each with a picture and a caption. It then starts every fade, slide and scale at once,
 * each with its own start delay in milliseconds counted from construction. Three private helpers
 * wrap ObjectAnimator (alpha, x/y) and ScaleAnimation; transView and scale also fade their view in
 * first. Voice-over begins 700 ms later, and a listener set on MediaHelper releases the main
 * player when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc08;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends MSView {
	private final RelativeLayout rootContainer;

	// variable declaration
	public RelativeLayout detail, layout1, layout2, layout3,
			layout4, layout5;
	public TextView txtTeflon, txtTeflonLabel, imgLine;
	public ImageView imgPan, imgBullet, relatedImg, bullets;

	private Context context;

	public CustomViewScreen8(Context context) {
		super(context);
		this.context = context;

		// inflate view
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l03_t02_sc08, null);

		// The findViewById calls below search this view's children, so the ids resolve only after
		// the inflated root is attached here.
		addView(rootContainer);

		// define view id
		imgPan = (ImageView) findViewById(R.id.imgPan);
		imgPan.setImageBitmap(MediaHelper.loadImage("t2_07_01"));
		layout1 = (RelativeLayout) findViewById(R.id.desciption1);
		layout2 = (RelativeLayout) findViewById(R.id.desciption2);
		layout3 = (RelativeLayout) findViewById(R.id.desciption3);
		layout4 = (RelativeLayout) findViewById(R.id.desciption4);
		layout5 = (RelativeLayout) findViewById(R.id.desciption5);
		detail = (RelativeLayout) findViewById(R.id.detail);

		imgBullet = (ImageView) findViewById(R.id.imgBullet);
		imgLine = (TextView) findViewById(R.id.imgLine);
		txtTeflon = (TextView) findViewById(R.id.txtTeflon);
		txtTeflonLabel = (TextView) findViewById(R.id.txtTeflonLabel);

		// animation
		transView(imgPan, "x", MkWidgetUtil.getDpAsPerResolutionX(-200),
				MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 500, 100);
		// The bullet, line and Teflon text appear together: imgLine scales up over 500 ms from
		// 7400 ms, the bullet fades in over 200 ms from 7900 ms, and the text reaches 0.7 alpha by
		// 8400 ms.
		fadeView(imgBullet, 0, 1, 200, 7900);
		scale(imgLine, 0, 1, 0, 1, 500, 7400);
		fadeView(txtTeflon, 0, 0.7f, 700, 7700);

		// All three leave together at 12000 ms over 300 ms; txtTeflon fades out from 0.7, the
		// value its fade-in ended on, so its alpha does not jump.
		fadeView(imgLine, 1, 0, 300, 12000);
		fadeView(imgBullet, 1, 0, 300, 12000);
		fadeView(txtTeflon, 0.7f, 0, 300, 12000);
		// "Y" takes the y branch of transView because the test ignores case, so detail slides from
		// scaled 540 up to 390 over 700 ms starting at 13000 ms.
		transView(detail, "Y", 0, 0, MkWidgetUtil.getDpAsPerResolutionX(540),
				MkWidgetUtil.getDpAsPerResolutionX(390), 700, 13000);
		// detail fades out from 26500 to 27000 ms, and the label starts fading in at exactly 27000
		// ms, once detail is gone.
		fadeView(detail, 1, 0, 500, 26500);
		fadeView(txtTeflonLabel, 0, 0.7f, 500, 27000);

		// detail layout
		detailLayout(layout1, "Needs less oil", "t2_07_02");
		// Every row uses the same child ids; detailLayout searches inside the given row, so each
		// lookup finds that row's own views.
		detailLayout(layout2, "Cooks faster", "t2_07_05");
		detailLayout(layout3, "Non-stick in nature", "t2_07_06");
		detailLayout(layout4, "Chemical resistant", "t2_07_03");
		detailLayout(layout5, "Can withstand high temperatures", "t2_07_04");
		MediaHelper.triggerRedraw();
		// Voice-over starts 700 ms after construction rather than at once.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc08_vo1");
			}
		}, 700);
		// MediaHelper holds a single static listener, so this assignment replaces whatever
		// listener was set before.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
	}

	/**
	 * Fills one row: loads picName into the row's drawableImgs image, sets the caption on
	 * txtDetail and tints the bullet. relatedImg and bullets are overwritten on every call, so
	 * after the constructor they hold layout5's views.
	 */
	private void detailLayout(RelativeLayout layout, String string,
			String picName) {
		TextView t;
		relatedImg = (ImageView) layout
				.findViewById(R.id.drawableImgs);
		t = (TextView) CommonHelper.setImageAndFindView(picName, relatedImg, layout,
				R.id.txtDetail);
		t.setText(string);
		bullets = (ImageView) layout.findViewById(R.id.bullets);
		bullets.setColorFilter(Color.BLACK);
	}

	// animation functions
	private void fadeView(View view, float from, float to, int duration,
			int delay) {
		// Each call makes its own animator; when several target one view, each sets alpha to its
		// own from value as it starts.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
		anim.setStartDelay(delay);
		anim.setDuration(duration);
		anim.start();

	}

	private void scale(View view, int fromx, int tox, int fromy, int toy,
			int duration, int delay) {
		// Sets alpha to 1 within 50 ms, ignoring the scale's delay; the ScaleAnimation below
		// changes only how the view is drawn, not its alpha.
		fadeView(view, 0, 1, 50, 0);
		// The pivot is the view's centre (0.5 of its own width and height), so scaling 0 to 1 on
		// both axes grows the view outward from its middle.
		Animation anim = new ScaleAnimation(fromx, tox, fromy, toy,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		view.startAnimation(anim);
	}

	private void transView(View view, String param, int x1, float x2, int y1,
			float y2, int duration, int delay) {

		// The fade-in shares the slide's delay but always lasts 200 ms, whatever the slide's
		// duration.
		fadeView(view, 0, 1, 200, delay);
		ObjectAnimator anim = null;
		// Only "y" in any case uses the y pair; any other name uses the x pair. For imgPan that
		// means a slide from scaled -200 to 30 over 500 ms after 100 ms, with the zero y values
		// unused.
		if (param.equalsIgnoreCase("y")) {
			anim = ObjectAnimator.ofFloat(view, param, y1, y2);
		} else {
			anim = ObjectAnimator.ofFloat(view, param, x1, x2);
		}
		anim.setStartDelay(delay);
		anim.setDuration(duration);
		anim.start();
	}

}
