package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc19;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Sound level meter of the noise screen. Once started it records from the microphone, reads the
 * loudness in decibels a few times a second and shows it: a mask moves up the meter with the
 * level, the number and a word for the level are written below it, and the backgrounds turn
 * green, amber or red for a quiet, a loud and a very loud room.
 */
public class NoiseDetecter extends View {

	/** How often the level is read, in ms. */
	private static final long READ_INTERVAL = 200;
	/** Levels at or above these, in dB, count as loud and as very loud. */
	private static final double LOUD = 60;
	private static final double VERY_LOUD = 80;
	/** The level shown with the mask at the top of the meter, in dB. */
	private static final double FULL_SCALE = 100;

	private final MyMediaRecorder recorder = new MyMediaRecorder();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private View background;
	private View bottomBackground;
	private TextView levelBelow;
	private TextView conditionText;
	private TextView levelCentre;

	private boolean running;
	private double level;

	private final Runnable reader = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			double db = recorder.getAmplitudeEMA();
			// No sound yet gives minus infinity (log of 0): shown as 0.
			level = (Double.isNaN(db) || Double.isInfinite(db) || db < 0) ? 0 : db;
			show();
			handler.postDelayed(this, READ_INTERVAL);
		}
	};

	public NoiseDetecter(Context context) {
		this(context, null);
	}

	public NoiseDetecter(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(Color.argb(140, 0, 0, 0));
		if (context instanceof Activity) {
			recorder.activity = (Activity) context;
		}
	}

	/**
	 * The views the meter colours and writes to: the two backgrounds, the level below the meter,
	 * the word for the level and the level in the middle of the meter. Any of them may be null.
	 */
	public void setBackgroundColor(View background, View bottomBackground, TextView levelBelow,
			TextView conditionText, TextView levelCentre) {
		this.background = background;
		this.bottomBackground = bottomBackground;
		this.levelBelow = levelBelow;
		this.conditionText = conditionText;
		this.levelCentre = levelCentre;
		show();
	}

	/** Starts recording and moving the mask with the sound level. */
	public void activateMoveMask() {
		if (running) {
			return;
		}
		running = true;
		recorder.startRecording();
		handler.post(reader);
	}

	/** Stops the meter and deletes the recording it made. */
	public void deleteFile() {
		running = false;
		handler.removeCallbacks(reader);
		// stopRecording deletes the recorded file itself.
		recorder.stopRecording();
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		handler.removeCallbacks(reader);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The mask covers the part of the meter above the level.
		float filled = (float) Math.min(1.0, level / FULL_SCALE);
		canvas.drawRect(0, 0, getWidth(), getHeight() * (1 - filled), maskPaint);
	}

	private void show() {
		int color;
		String condition;
		if (level >= VERY_LOUD) {
			color = Color.rgb(229, 57, 53);
			condition = "Very loud";
		} else if (level >= LOUD) {
			color = Color.rgb(251, 140, 0);
			condition = "Loud";
		} else {
			color = Color.rgb(67, 160, 71);
			condition = "Quiet";
		}
		String db = Math.round(level) + " dB";
		if (background != null) {
			background.setBackgroundColor(color);
		}
		if (bottomBackground != null) {
			bottomBackground.setBackgroundColor(color);
		}
		if (levelBelow != null) {
			levelBelow.setText(db);
		}
		if (levelCentre != null) {
			levelCentre.setText(String.valueOf(Math.round(level)));
		}
		if (conditionText != null) {
			conditionText.setText(condition);
		}
		invalidate();
	}
}
