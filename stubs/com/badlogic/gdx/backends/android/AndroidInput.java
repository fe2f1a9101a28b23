// Stands in for libGDX's Android backend input (com.badlogic.gdx.backends.android.AndroidInput), on the headless MockInput.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * Touch input of one libGDX view. The view's MotionEvents become the pointer state behind
 * Gdx.input (getX/getY/isTouched/justTouched...) and touchDown/touchDragged/touchUp/touchCancelled
 * calls on the InputProcessor. Coordinates are the view's pixels with the origin at the top left and
 * y growing downwards, which is what libGDX hands its processors (a Stage unprojects them).
 * The accelerometer is read when the configuration asks for it and the device has one; keys,
 * compass, gyroscope and vibration stay with MockInput (no readings, nothing pressed).
 */
public class AndroidInput extends MockInput {
	static final int MAX_POINTERS = 20;
	private final int[] x = new int[MAX_POINTERS], y = new int[MAX_POINTERS];
	private final int[] deltaX = new int[MAX_POINTERS], deltaY = new int[MAX_POINTERS];
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private final float[] pressure = new float[MAX_POINTERS];
	private boolean justTouched;
	private long eventTime;
	private InputProcessor processor;
	private final float[] accelerometer = new float[3];
	private SensorManager sensors;
	private SensorEventListener accelerometerListener;

	/** Starts reading the accelerometer if asked for and present (the backend's registerSensorListeners). */
	void registerSensors(Context context, AndroidApplicationConfiguration config) {
		if (!config.useAccelerometer || accelerometerListener != null) return;
		sensors = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) return;
		accelerometerListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				System.arraycopy(event.values, 0, accelerometer, 0, 3);
			}

			@Override
			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		sensors.registerListener(accelerometerListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	void unregisterSensors() {
		if (accelerometerListener != null) sensors.unregisterListener(accelerometerListener);
		accelerometerListener = null;
	}

	/** Takes one MotionEvent of the view; returns true as the libGDX view consumes all touches. */
	boolean onTouch(MotionEvent event) {
		eventTime = event.getEventTime() * 1000000L;
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: {
			int p = pointer(event, index);
			if (p < 0) break;
			set(p, event, index, true);
			deltaX[p] = deltaY[p] = 0;
			justTouched = true;
			if (processor != null) processor.touchDown(x[p], y[p], p, Input.Buttons.LEFT);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int p = pointer(event, i);
				if (p < 0 || !touched[p]) continue;
				int oldX = x[p], oldY = y[p];
				set(p, event, i, true);
				deltaX[p] = x[p] - oldX;
				deltaY[p] = y[p] - oldY;
				if (processor != null && (deltaX[p] != 0 || deltaY[p] != 0)) processor.touchDragged(x[p], y[p], p);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			int p = pointer(event, index);
			if (p < 0) break;
			set(p, event, index, false);
			if (processor != null) processor.touchUp(x[p], y[p], p, Input.Buttons.LEFT);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int p = pointer(event, i);
				if (p < 0 || !touched[p]) continue;
				set(p, event, i, false);
				if (processor != null) processor.touchCancelled(x[p], y[p], p, Input.Buttons.LEFT);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private static int pointer(MotionEvent event, int index) {
		int id = event.getPointerId(index);
		return id < MAX_POINTERS ? id : -1;
	}

	private void set(int p, MotionEvent event, int index, boolean down) {
		x[p] = (int)event.getX(index);
		y[p] = (int)event.getY(index);
		pressure[p] = down ? event.getPressure(index) : 0f;
		touched[p] = down;
	}

	/** justTouched() is true for the frame that follows a touch down, as on a device. */
	void frameDone() {
		justTouched = false;
		for (int i = 0; i < MAX_POINTERS; i++) deltaX[i] = deltaY[i] = 0;
	}

	@Override public int getMaxPointers() { return MAX_POINTERS; }
	@Override public int getX() { return x[0]; }
	@Override public int getX(int pointer) { return x[pointer]; }
	@Override public int getY() { return y[0]; }
	@Override public int getY(int pointer) { return y[pointer]; }
	@Override public int getDeltaX() { return deltaX[0]; }
	@Override public int getDeltaX(int pointer) { return deltaX[pointer]; }
	@Override public int getDeltaY() { return deltaY[0]; }
	@Override public int getDeltaY(int pointer) { return deltaY[pointer]; }
	@Override public boolean isTouched() {
		for (boolean t : touched) if (t) return true;
		return false;
	}
	@Override public boolean isTouched(int pointer) { return touched[pointer]; }
	@Override public boolean justTouched() { return justTouched; }
	@Override public float getPressure() { return pressure[0]; }
	@Override public float getPressure(int pointer) { return pressure[pointer]; }
	@Override public boolean isButtonPressed(int button) { return button == Input.Buttons.LEFT && isTouched(); }
	@Override public long getCurrentEventTime() { return eventTime; }
	@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
	@Override public InputProcessor getInputProcessor() { return processor; }
	@Override public float getAccelerometerX() { return accelerometer[0]; }
	@Override public float getAccelerometerY() { return accelerometer[1]; }
	@Override public float getAccelerometerZ() { return accelerometer[2]; }
	@Override public boolean isPeripheralAvailable(Peripheral peripheral) {
		if (peripheral == Peripheral.Accelerometer) return accelerometerListener != null;
		return peripheral == Peripheral.MultitouchScreen;
	}
	@Override public Orientation getNativeOrientation() { return Orientation.Landscape; }
}
