// Stands in for libGDX's Android backend configuration (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration).
package com.badlogic.gdx.backends.android;

/** The settings the app's screens give initializeForView. */
public class AndroidApplicationConfiguration {
	/** Samples per pixel for multisample anti-aliasing; reported in Gdx.graphics.getBufferFormat(). */
	public int numSamples = 0;
	/** Whether Gdx.input reads the accelerometer (when the device has one). */
	public boolean useAccelerometer = true;
	/** Whether Gdx.input reads the compass; this stand-in reports no compass readings. */
	public boolean useCompass = true;
}
