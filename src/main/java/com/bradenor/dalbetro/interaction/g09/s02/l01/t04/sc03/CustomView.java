/*
 * Drives an interactive screen of four seek bars, each tied to one factor shown in an illustrated
 * scene. The bars start disabled. Only when the narration started in the constructor completes
 * does playAudio register this view as their listener and enable them. Moving a bar resets the
 * other three to 0. Positions 0 and 1 of the moved bar then switch which scene images show and
 * slide the shared bottom panel, relative[4], out or in with a heading and a sentence. The wind
 * bar also changes the windmill's turn duration, and the area bar scales the sky, tracked by
 * areaClick.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t04.sc03;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements SeekBar.OnSeekBarChangeListener {

	private RelativeLayout rootContainer;

	public LinearLayout tempLayout;
	private SeekBar seekBarTemp;
	private SeekBar seekBarwind;
	private SeekBar seekBarArea;
	private SeekBar seekBarHumidity;

	public RelativeLayout windmill;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView bottomText;
	public TextView bottomHeading;
	public ImageView temperature;
	public RelativeLayout skyParent;
	/**
	 * Endless windmill spin about the view's centre, one full turn per duration; the linear
	 * interpolator keeps the speed even through each turn.
	 */
	public RotateAnimation rotate;

	/**
	 * Filled in relativeId order, so relative[4] is the bottom text panel that every bar slides in
	 * at 1 and out at 0.
	 */
	public RelativeLayout[] relative = new RelativeLayout[5];
	public int[] relativeId = { R.id.templineback, R.id.windlineback, R.id.arealineback,
			R.id.humiditylineback, com.bradenor.dalbetro.cbse.g09.s02.R.id.bottom };

	/**
	 * image[13] is the humidity picture; loops that run to image.length-1 leave it out, so only
	 * the humidity bar shows or hides it.
	 */
	public ImageView[] image = new ImageView[14];
	public int[] imageId = { R.id.row1, R.id.image1, R.id.image2, R.id.image3, R.id.image4,
			R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10,
			R.id.image11, R.id.image12, R.id.humidity };
	/**
	 * True while the area bar has the sky enlarged, so moving back to 0 scales the sky down only
	 * if it was scaled up.
	 */
	public boolean areaClick = false;

	@SuppressLint("NewApi")
	public CustomView(Context context) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l01_t01_sc07, null);
		addView(rootContainer);

		HeaderAnimationClass headerAnim = new HeaderAnimationClass();
		headerAnim.transObject(findViewById(R.id.heading));
		headerAnim.transObject(findViewById(R.id.headingshadow));
		// Each container is looked up by the id at the same index in relativeId, which is what
		// places the bottom panel at index 4.
		for (int i = 0; i < relative.length; i++) {
			DrawView drawView = new DrawView(context);
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
			if (i > 4) {
				relative[i].addView(drawView);
			}
		}
		// image[i] always matches imageId[i]; both arrays hold 14 entries.
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}

		bottomText = (TextView) findViewById(R.id.bottomText);
		bottomHeading = (TextView) findViewById(R.id.bottomHeading);

		tempLayout = (LinearLayout) findViewById(R.id.rightTemp);
		seekBarTemp = (SeekBar) findViewById(R.id.tempseekLine);
		seekBarwind = (SeekBar) findViewById(R.id.windseekLine);
		seekBarArea = (SeekBar) findViewById(R.id.areaseekLine);
		seekBarHumidity = (SeekBar) findViewById(R.id.humidityseekLine);
		temperature = (ImageView) findViewById(R.id.temperature);
		windmill = (RelativeLayout) findViewById(R.id.windmillUpper);
		temperature.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ec091a", "#ec091a", 9));
		skyParent = (RelativeLayout) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.right);
		// A full 0 to 360 degree turn around the view's own centre (pivot 0.5, 0.5); 900 ms per
		// turn until the wind bar changes it.
		rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(900);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatMode(Animation.RESTART);
		rotate.setRepeatCount(Animation.INFINITE);
		windmill.startAnimation(rotate);
		// The bars stay disabled until the narration finishes, so they cannot be moved while no
		// listener is attached yet.
		seekBarTemp.setEnabled(false);
		seekBarwind.setEnabled(false);
		seekBarArea.setEnabled(false);
		seekBarHumidity.setEnabled(false);
		playAudio("cbse_g09_s02_l01_t01_sc07");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean curved) {
		int seekVal = seekbar.getProgress();
		int id = seekbar.getId();
		// A bar the learner moves resets the other three first; those resets re-enter here with
		// curved false and reset nothing further.
		if (curved) {
			for (SeekBar other : new SeekBar[] { seekBarTemp, seekBarwind, seekBarArea, seekBarHumidity }) {
				if (other != seekbar)
					other.setProgress(0);
			}
		}
		switch (id) {
		case R.id.tempseekLine:
			switch (seekVal) {
			case 0:
				viewAnimation.alphaTrans(relative[4], 0.0f, 0f, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 0, 500,300);
				for (int i = 0; i <image.length-1; i++) {
					if (i != 1 && i != 4 && i != 5 && i != 6
							&& i != 11 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);

					}
				}
				viewAnimation.scaleObject(temperature, 1f, 1f, 1f, 0f, 0f, 1f, 500, 0);
				temperature.setVisibility(View.INVISIBLE);
				break;
			case 1:
				viewAnimation.alphaTrans(relative[4], 0.0f, 1f, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(100) ,0, 500, 0, 500,300);
				bottomText.setText("The higher the temperature, the higher the rate of  evaporation.");
				bottomHeading.setText("Temperature:");
				// At 1 every image from 0 to 12 shows except 5 and 12.
				for (int i = 0; i < image.length-1; i++) {
					if (i != 5 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);

					}
				}
				viewAnimation.scaleObject(temperature, 1f, 1f, 0f, 1f, 0f, 1f, 500, 0);
				break;

			}
			break;

		case R.id.windseekLine:
			switch (seekVal) {
			case 0:
				viewAnimation.alphaTrans(relative[4], 0.0f, 0f, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(100) ,MkWidgetUtil.getDpAsPerResolutionX(100), 500, 0, 500, 300);
				for (int i = 0; i < image.length-1; i++) {
					if (i != 1 && i != 4 && i != 5 && i != 6
							&& i != 11 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);
					}
				}
				// Back to one turn per 900 ms, the value set in the constructor.
				rotate.setDuration(900);
				break;
			case 1:
				for (int i = 0; i < image.length-1; i++) {
					if (i != 5 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);

					}
				}
				viewAnimation.alphaTrans(relative[4], 0.0f, 1f, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(100) , 0, 500,0, 500, 300);
				bottomText.setText("The stronger the wind, the higher the rate of  evaporation.");
				bottomHeading.setText("Wind:");
				// One turn per 300 ms, a third of the 900 ms default.
				rotate.setDuration(300);
				break;
			}
			break;

		case R.id.areaseekLine:
			switch (seekVal) {
			case 0:
				// Scale back only if the 1 branch enlarged the sky; areaClick is cleared below
				// either way.
				if (areaClick) {
					viewAnimation.scaleObject(skyParent, 1.5f, 1f, 600, 100);
				}
				viewAnimation.alphaTrans(relative[4], 0.0f, 0f, 0.0f, 0.0f,
						MkWidgetUtil.getDpAsPerResolutionX(100) ,MkWidgetUtil.getDpAsPerResolutionX(100), 500, 0, 500, 300);
				for (int i = 0; i < image.length-1; i++) {
					if (i != 1 && i != 4 && i != 5 && i != 6
							&& i != 11 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);

					}
				}
				areaClick = false;
				break;
			case 1:
				areaClick = true;
				viewAnimation.alphaTrans(relative[4], 0.0f, 1f, 0.0f, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(100) , 0, 500,
						0, 500, 300);
				bottomText.setText("The larger the exposed surface area, the higher the rate of  evaporation.");
				bottomHeading.setText("Exposed surface area:");
				// The area case at 1 is the only one that shows every image from 0 to 12.
				for (int i = 0; i < image.length-1; i++) {
					image[i].setVisibility(View.VISIBLE);
				}
				// Enlarges the sky; the 0 branch undoes this only when areaClick is true.
				viewAnimation.scaleObject(skyParent, 1f, 1.5f, 600, 100);
				break;

			}
			break;
		case R.id.humidityseekLine:

			switch (seekVal) {
			case 0:
				viewAnimation.alphaTrans(relative[4], 0.0f, 0f, 0.0f, 0.0f,
						MkWidgetUtil.getDpAsPerResolutionX(100) ,MkWidgetUtil.getDpAsPerResolutionX(100), 500, 0, 500, 300);
				// image[13], the humidity picture, is touched only by this bar.
				image[image.length-1].setVisibility(View.INVISIBLE);

				viewAnimation.alphaTrans(image[image.length-1], 1f, 0f, 0.0f, 0.0f, 0.0f, 0.0f, 500,0, 500,300);
				for (int i = 0; i < image.length-1; i++) {
					if (i != 1 && i != 4 && i != 5 && i != 6
							&& i != 11 && i != 12) {
						image[i].setVisibility(View.VISIBLE);
					} else {
						image[i].setVisibility(View.INVISIBLE);

					}
				}
				break;
			case 1:
				viewAnimation.alphaTrans(relative[4], 0.0f, 1f, 0.0f, 0.0f,
						MkWidgetUtil.getDpAsPerResolutionX(100) , 0, 500, 0, 500, 300);
				bottomText.setText("The higher the humidity, the lesser the rate of evaporation.");
				bottomHeading.setText("Humidity:");
				image[image.length-1].setVisibility(View.VISIBLE);
				// The test here is the reverse of the other cases: only 0, 2, 3, 8, 9 and 10 stay
				// visible, along with the humidity picture set visible above.
				for (int i = 0; i < image.length-1; i++) {
					if (i != 0 && i != 2 && i != 3 && i != 10
							&& i != 8 && i != 9) {
						image[i].setVisibility(View.INVISIBLE);
					} else {
						image[i].setVisibility(View.VISIBLE);

					}
				}
				viewAnimation.alphaTrans(image[image.length-1], 0.0f, 1f, 0.0f, 0.0f, 0.0f, 0.0f, 500, 0,500, 300);
				break;

			}
			break;

		}
	}

	/**
	 * Required by the listener interface; only progress changes matter here, so touch start and
	 * stop do nothing.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Draws a bracket: a horizontal line at y 17 dp from x 14 dp to 215 dp, and two vertical lines
	 * running from y 58 to y 2 in canvas pixels as given.
	 */
	public class DrawView extends View {
		public Paint paint;

		public DrawView(Context context) {

			super(context);
			paint = new Paint();
			paint.setColor(Color.parseColor("#4fe7ff"));
			paint.setStrokeWidth(2);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawLine(MkWidgetUtil.getDpAsPerResolutionX(14), MkWidgetUtil.getDpAsPerResolutionX(17), MkWidgetUtil.getDpAsPerResolutionX(215), MkWidgetUtil.getDpAsPerResolutionX(17), paint);
			float posX = MkWidgetUtil.getDpAsPerResolutionX(15);
			// Two passes put the vertical lines at x 15 dp, then at 15 + 200 = 215 dp, where the
			// horizontal line ends.
			for (int i = 0; i < 2; i++) {
				canvas.drawLine(posX, 58, posX, 2, paint);
				posX += MkWidgetUtil.getDpAsPerResolutionX(200);
			}

		}

	}
	public void showArrowImage(){
		

		

	}

	/**
	 * The completion callback attaches the listeners before enabling the bars, so the first drag
	 * after narration is already handled by onProgressChanged.
	 */
	public void playAudio(String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				seekBarListner();
				seekBarTemp.setEnabled(true);
				seekBarwind.setEnabled(true);
				seekBarArea.setEnabled(true);
				seekBarHumidity.setEnabled(true);
			}
		});
	}

	/**
	 * Registers this view on all four bars; called only from playAudio's completion callback.
	 */
	public void seekBarListner() {
		seekBarTemp.setOnSeekBarChangeListener(CustomView.this);
		seekBarwind.setOnSeekBarChangeListener(CustomView.this);
		seekBarArea.setOnSeekBarChangeListener(CustomView.this);
		seekBarHumidity.setOnSeekBarChangeListener(CustomView.this);
	}
}
