/*
 * Converts sizes given for a 1024x552 virtual canvas into screen pixels, text sizes and EXACTLY
 * measure specs for the Mk widgets. The constructor snapshots the display metrics, derives the
 * screen size in dp and fills the scale-ratio arrays. Later calls only read those values, so a
 * changed screen needs a new instance.
 */
package com.bradenor.dalbetro.widget;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class MkWidgetPartailCore {
	private float screenDensity;
	private float screenWidthInDp;
	private float screenHeightInDp;
	private float[] scaleAspectRatio;
	private float[] scaleXAspectRatio;
	private float[] scaleYAspectRatio;
	private int[] scDimension;
	
	public int VIRTUAL_WIDTH = 1024;
	public int VIRTUAL_HEIGHT = 552;
	
	public MkWidgetPartailCore(DisplayMetrics metrics) {
		scaleAspectRatio = new float[2];
		scaleXAspectRatio = new float[2];
		scaleYAspectRatio = new float[2];
		// A null argument falls back to the system-wide metrics.
		if (metrics == null) {
			metrics = Resources.getSystem().getDisplayMetrics();
		}
		
		scDimension = new int[2];
		scDimension[0] = metrics.widthPixels;
		scDimension[1] = metrics.heightPixels;

		screenDensity = metrics.density;
		
		screenWidthInDp = (float) scDimension[0]/ screenDensity;
		screenHeightInDp = (float) scDimension[1] / screenDensity;
		// These must run after the dp sizes are set, because each divides them by the virtual
		// size.
		calculateScaleRatioAsPerXY();
		calculateScaleRatioAsPerX();
		calculateScaleRatioAsPerY();
	}
	
	
	/**
	 * screenWidthInDp*screenDensity recovers widthPixels, so this is dpX*widthPixels/1024. For
	 * example, 512 gives 640 on a 1280 px wide screen.
	 */
	public int calculateDpAsPerResolution (float dpX) {
		// dpX/VIRTUAL_WIDTH_dp*screenWidthInPx
		return (int) ((dpX/(float)VIRTUAL_WIDTH)*screenWidthInDp*screenDensity);
	}
	
	public int[] calculateDpAsPerResolutionExactRatio(float dpX, float dpY) {
		int[] dpXY = new int[2];
		// Equal inputs both use the width ratio, so a square stays square. On 1280x720, 100x50
		// gives 125x65 and 100x100 gives 125x125.
		if (dpX != dpY) {
			dpXY[0] = (int) ((dpX/(float)VIRTUAL_WIDTH)*screenWidthInDp*screenDensity);
			dpXY[1] = (int) ((dpY/(float)VIRTUAL_HEIGHT)*screenHeightInDp*screenDensity);
		} else {
			dpXY[1] = dpXY[0] =(int) ((dpX/(float)VIRTUAL_WIDTH)*screenWidthInDp*screenDensity);
		}
		dpXY[0] = View.MeasureSpec.makeMeasureSpec(dpXY[0], View.MeasureSpec.EXACTLY);
		dpXY[1] = View.MeasureSpec.makeMeasureSpec(dpXY[1], View.MeasureSpec.EXACTLY);
		
		return dpXY;
	}
	
	public int calculateDpAsPerResolutionRatio(float dpX) {
		return (int) (getScaleAspectRatio()*dpX*screenDensity);
	}
	
	/**
	 * Both sides use the same minimum ratio, which keeps the aspect. Sizes are truncated to whole
	 * pixels and wrapped as EXACTLY specs.
	 */
	public int[] calculateDpAsPerResolutionRatio(float dpX, float dpY) {
		int[] dpXY = new int[2];
		if (dpX != dpY) {
			dpXY[0] = (int) (getScaleAspectRatio()*dpX*screenDensity);
			dpXY[1] = (int) (getScaleAspectRatio()*dpY*screenDensity);
		} else {
			dpXY[1] = dpXY[0] =(int) (getScaleAspectRatio()*dpX*screenDensity);
		}
		dpXY[0] = View.MeasureSpec.makeMeasureSpec(dpXY[0], View.MeasureSpec.EXACTLY);
		dpXY[1] = View.MeasureSpec.makeMeasureSpec(dpXY[1], View.MeasureSpec.EXACTLY);
		return dpXY;
	}
	
	public int calculateDpAsPerResolutionRatioX(float dpX) {
		return (int) ((dpX/(float)VIRTUAL_WIDTH)*screenWidthInDp*screenDensity);
	}
	
	public int calculateDpAsPerResolutionRatioY(float dpX) {
		return (int) ((dpX/(float)VIRTUAL_HEIGHT)*screenHeightInDp*screenDensity);
	}
	
	public void calculateScaleRatioAsPerX() {
		float scaleXFactor = screenWidthInDp / (float)VIRTUAL_WIDTH;
		float scaleYFactor = screenWidthInDp / (float)VIRTUAL_HEIGHT;
		scaleXAspectRatio[0] = scaleXFactor;
		scaleXAspectRatio[1] = scaleYFactor;
	}
	
	
	
	public void calculateScaleRatioAsPerXY() {
		float scaleXFactor = screenWidthInDp / (float)VIRTUAL_WIDTH;
		float scaleYFactor = screenHeightInDp / (float)VIRTUAL_HEIGHT;
		scaleAspectRatio[0] = scaleXFactor;
		scaleAspectRatio[1] = scaleYFactor;
	}
	
	public void calculateScaleRatioAsPerY() {
		float scaleXFactor = screenHeightInDp / (float)VIRTUAL_WIDTH;
		float scaleYFactor = screenHeightInDp / (float)VIRTUAL_HEIGHT;
		scaleYAspectRatio[0] = scaleXFactor;
		scaleYAspectRatio[1] = scaleYFactor;
	}
	
	/**
	 * No density factor, because callers pass the result as a dip text size.
	 */
	public int calculateTextDpAsPerResolutionRatio (float spX) {
		return (int) (getScaleAspectRatio()*spX);
	}
	
	public int getDpAsPerResolution(int dpX) {
		return calculateDpAsPerResolution(dpX);
	}
	
	/**
	 * The smaller of the width and height ratios, so a layout scaled by it fits the screen on both
	 * axes. 1280x720 at density 1 gives min(1.25, 1.304) = 1.25.
	 */
	public float getScaleAspectRatio() {
		return (scaleAspectRatio[0] <= scaleAspectRatio[1]) ? scaleAspectRatio[0] : scaleAspectRatio[1];
	}
	
	/**
	 * Returns the internal array itself, so writes to it change every later ratio-based result.
	 */
	public float[] getXYScaleAspectRatio() {
		return scaleAspectRatio;
	}
}
