// Stands in for libGDX's Android backend graphics (com.badlogic.gdx.backends.android.AndroidGraphics), on the headless MockGraphics.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;

/**
 * Graphics of one libGDX view: its size in pixels, the display density, the no-op GL20 and the
 * frame clock. Frame times come from SystemClock.uptimeMillis, so under Robolectric the looper's
 * clock (not the wall clock) decides how far tweens and physics advance per frame.
 */
public class AndroidGraphics extends MockGraphics {
	private final GL20 gl;
	private final DisplayMetrics metrics;
	private final int samples;
	private final GLVersion version = new GLVersion(com.badlogic.gdx.Application.ApplicationType.Android,
		"OpenGL ES 2.0", "stand-in", "no-op GL20");
	int width, height;
	private long frameId = -1;
	private long lastFrameMillis = -1;
	private float delta;
	private int fps, framesThisSecond;
	private long secondStartMillis;
	private boolean continuous = true;
	boolean renderRequested;

	public AndroidGraphics(GL20 gl, DisplayMetrics metrics, int samples) {
		this.gl = gl;
		this.metrics = metrics;
		this.samples = samples;
		this.width = metrics.widthPixels;
		this.height = metrics.heightPixels;
	}

	/** Advances the frame clock; called once before each render(). */
	void frame() {
		long now = SystemClock.uptimeMillis();
		delta = lastFrameMillis < 0 ? 0f : (now - lastFrameMillis) / 1000f;
		lastFrameMillis = now;
		frameId++;
		if (now - secondStartMillis >= 1000) {
			fps = framesThisSecond;
			framesThisSecond = 0;
			secondStartMillis = now;
		}
		framesThisSecond++;
	}

	/** After a pause the first frame's delta starts from zero again, as on a device. */
	void resetClock() {
		lastFrameMillis = -1;
	}

	@Override public GL20 getGL20() { return gl; }
	@Override public int getWidth() { return width; }
	@Override public int getHeight() { return height; }
	@Override public int getBackBufferWidth() { return width; }
	@Override public int getBackBufferHeight() { return height; }
	@Override public long getFrameId() { return frameId; }
	@Override public float getDeltaTime() { return delta; }
	@Override public int getFramesPerSecond() { return fps; }
	@Override public GraphicsType getType() { return GraphicsType.AndroidGL; }
	@Override public GLVersion getGLVersion() { return version; }
	@Override public float getPpiX() { return metrics.xdpi; }
	@Override public float getPpiY() { return metrics.ydpi; }
	@Override public float getPpcX() { return metrics.xdpi / 2.54f; }
	@Override public float getPpcY() { return metrics.ydpi / 2.54f; }
	@Override public float getDensity() { return metrics.density; }
	@Override public BufferFormat getBufferFormat() { return new BufferFormat(8, 8, 8, 8, 16, 0, samples, false); }
	@Override public void setContinuousRendering(boolean isContinuous) { continuous = isContinuous; }
	@Override public boolean isContinuousRendering() { return continuous; }
	@Override public void requestRendering() { renderRequested = true; }
	@Override public boolean isFullscreen() { return true; }
}
