/*
 * Drives a pinch-zoom lesson that steps through a chain of size labels, from chicken egg down to
 * atom and back. onScale clamps each detector scale factor to the range 0.001 to 15 and applies it
 * to the parent image's matrix, leaving the latest value in finalScaleVal. onScaleBegin and
 * onScaleEnd compare the factor at the start of a gesture with that value. A gesture that ends on
 * a larger factor runs the next expansion step, indexed by count, and one that ends on a smaller
 * factor runs the next contraction step, indexed by decount, with at most one step per gesture.
 * The last step of each sequence hands over to the other through a delayed runnable posted on
 * msView, and the steps address image indexes 0 to 7, so the array must hold at least eight views.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05;

import android.graphics.Matrix;
import android.text.Html;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    	public ImageView parent;
    	/**
    	 * Views the steps animate by fixed index; each step touches three of them, except the
    	 * first expansion step and the last contraction step, which touch only image[0] and
    	 * image[1].
    	 */
    	public ImageView[] image;
    	/**
    	 * Each step rewrites this label with the name and size range of the object now in view.
    	 */
    	public TextView size;
    	/**
    	 * Made invisible by the first expansion step and visible again by the last contraction
    	 * step.
    	 */
    	public TextView text2;
    	/**
    	 * Its postThreadDelayed call makes the switch between the expansion and contraction
    	 * sequences happen after a pause.
    	 */
    	public MSView msView;
    	public boolean henFirst=true;
    	/**
    	 * Index of the next expansion step, 0 to 6. After step 6 it stays at 6 until the final
    	 * contraction step's runnable resets it to 0.
    	 */
    	public int count=0;
    	/**
    	 * Index of the next contraction step, 1 to 7. Expansion's last runnable sets it to 1, and
    	 * after step 7 it stays at 7.
    	 */
    	public int decount=0;
    	public ViewAnimation viewAnimation = new ViewAnimation();
    	/**
    	 * Reused on every onScale call; setScale replaces its contents instead of multiplying
    	 * them, so each gesture's factor applies on its own.
    	 */
    	private Matrix matrix = new Matrix();
    	public float scale = 1f;
    	public float startScale;
    	public float endScale;
    	/**
    	 * Holds the latest clamped factor and keeps it across gestures. It starts at 0, so on the
    	 * first gesture any positive start factor counts as above it.
    	 */
    	public float finalScaleVal;
    	/**
    	 * onScaleEnd runs expansion steps only while this is false and contraction steps only
    	 * while it is true; only the delayed runnables change it.
    	 */
    	public boolean startContraction = false;
		/**
		 * Direction guard set in onScaleBegin: expansion steps need it true, and contraction steps
		 * need it false.
		 */
		public boolean countBegin=true;
		public boolean eggFirst;


    	/**
    	 * Stores the views only. Listener state keeps its field defaults, so count and decount
    	 * start at 0 and startContraction starts false.
    	 */
    	public ScaleListener(MSView customView, ImageView parent, ImageView image[], TextView size, TextView text2) {
    		this.image = image;
    		this.parent = parent;
    		this.size = size;
    		this.text2 = text2;
    		this.msView = customView;
    	}

    	public boolean onScale(ScaleGestureDetector detector) {
    		float f = detector.getScaleFactor();

    		scale = detector.getScaleFactor();
    		// Example: a raw factor of 20 becomes 15, 0.0005 becomes 0.001, and 1.2 passes through
    		// unchanged; the same value then goes to scale, finalScaleVal and both matrix axes.
    		float value = Math.min(scale, 15);
    		value = Math.max(.001f, value);
    		scale = value;
    		finalScaleVal = value;
    		matrix.setScale(scale, scale);
    		// setScale is given no pivot, so the image scales about the matrix origin by the
    		// current factor alone.
    		parent.setImageMatrix(matrix);

    		return true;
    	}

    	public boolean onScaleBegin(final ScaleGestureDetector detector) {
    		// finalScaleVal still holds the previous gesture's last value here, because onScale
    		// has not yet run for this gesture.
    		startScale = detector.getScaleFactor();

    		// Example: if the previous gesture left finalScaleVal at 0.8 and this one begins at
    		// 1.0, countBegin becomes false, so expansion steps are blocked when this gesture
    		// ends. Equal values leave countBegin unchanged.
    		if (startScale > finalScaleVal) {
    			countBegin = false;

    		} else if (startScale < finalScaleVal) {
    			countBegin = true;

    		}
    		return true;
    	}

    	public void onScaleEnd(final ScaleGestureDetector detector) {
    		endScale = detector.getScaleFactor();
    		// A start factor above the final one means the gesture ended smaller than it began,
    		// which selects contraction; the reverse selects expansion. Equal values run neither
    		// branch.
    		if (startScale > finalScaleVal) {
				/*
				 * for decrease
				 */

    			if (startContraction) {
    				// Contraction step k undoes expansion step 7 - k with the same images and
    				// restores the label shown before that step. For example, decount 1 reverses
    				// count 6 on image[7], image[5] and image[6] and puts back the Water molecule
    				// label.
    				if (decount == 1 && countBegin==false) {

    					viewAnimation.scaleTranslateObject(image[7], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 0, 500, 0);
    					viewAnimation.scaleTranslateObject(image[5], MediaHelper.getScaledWidth(70), MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(-50), MediaHelper.getScaledWidth(-10), 8, 8, 8, 8, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[6], MediaHelper.getScaledWidth(-20), 0, MediaHelper.getScaledWidth(-20), 0, 12, 1, 12, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					size.setText("Water molecule\n(1nm - 2nm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, 0, 0, MediaHelper.getScaledWidth(-30), 500, 0, 200, 0);

    				} else if (decount == 2 && countBegin==false) {

    					viewAnimation.scaleTranslateObject(image[6], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[5], MediaHelper.getScaledWidth(10), 0, MediaHelper.getScaledWidth(-50), 0, 8, 1, 8, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[4], MediaHelper.getScaledWidth(-180), MediaHelper.getScaledWidth(-50), MediaHelper.getScaledWidth(-60), MediaHelper.getScaledWidth(-20), 7, 7, 7, 7, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					size.setText("Virus\n(70nm - 100nm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(70), 0, 0, 500, 0, 200, 0);

    				} else if (decount == 3 && countBegin==false) {

    					viewAnimation.scaleTranslateObject(image[5], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[3], MediaHelper.getScaledWidth(340), MediaHelper.getScaledWidth(60), MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(30), 5, 5, 5, 5, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[4], MediaHelper.getScaledWidth(-50), 0, MediaHelper.getScaledWidth(-20), 0, 7, 1, 7, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					size.setText("Bacteria\n(1" + Html.fromHtml("&#181;") + "m - 2" + Html.fromHtml("&#181;") + "m)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(-80), 0, 0, 500, 0, 200, 0);

    				} else if (decount == 4 && countBegin==false) {

    					viewAnimation.scaleTranslateObject(image[4], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[2], MediaHelper.getScaledWidth(-90), MediaHelper.getScaledWidth(-14), MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(20), 6, 6, 6, 6, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[3], MediaHelper.getScaledWidth(60), 0, MediaHelper.getScaledWidth(30), 0, 5, 1, 5, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					size.setText("Animal cell\n(30" + Html.fromHtml("&#181;m") + " - 50" + Html.fromHtml("&#181;") + "m)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(60), 0, 0, 500, 0, 200, 0);

    				} else if (decount == 5 && countBegin==false) {

    					viewAnimation.scaleTranslateObject(image[3], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], MediaHelper.getScaledWidth(100), MediaHelper.getScaledWidth(-130), MediaHelper.getScaledWidth(15), MediaHelper.getScaledWidth(-50), 20, 10, 20, 10, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[2], MediaHelper.getScaledWidth(-14), 0, MediaHelper.getScaledWidth(20), 0, 6, 1, 6, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					size.setText("Human egg\n(0.1mm - 0.2mm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(-60), 0, 0, 500, 0, 200, 0);

    				} else if (decount == 6 && countBegin==false) {


    					viewAnimation.scaleTranslateObject(image[2], 0, 0, 0, 0, 1, 0, 1, 0, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[0], MediaHelper.getScaledWidth(-400), MediaHelper.getScaledWidth(-160), MediaHelper.getScaledWidth(-10), MediaHelper.getScaledWidth(-10), 10, 5, 10, 5, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], MediaHelper.getScaledWidth(-130), MediaHelper.getScaledWidth(-200), MediaHelper.getScaledWidth(-50), MediaHelper.getScaledWidth(-80), 10, 2, 10, 2, 0.5f, 0.5f, 1, 1, 500, 0);
    					size.setText("Chicken egg\n(50mm - 70mm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(30), 0, MediaHelper.getScaledWidth(40), 500, 0, 200, 0);

    				} else if (decount == 7 && countBegin==false) {

    					// The final step moves image[0] and image[1] back along the paths that
    					// expansion step 0 used, hides the label and shows text2 again.
    					viewAnimation.scaleTranslateObject(image[0], MediaHelper.getScaledWidth(-160), 0, MediaHelper.getScaledWidth(-10), 0, 5, 1, 5, 1, 0.5f, 0.5f, 0.2f, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], MediaHelper.getScaledWidth(-200), 0, MediaHelper.getScaledWidth(-80), 0, 2, 1, 2, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.alphaTrans(size, 1, 0, 0, 0, 0, 0, 500, 0, 200, 0);
    					text2.setVisibility(View.VISIBLE);
    					// Clearing startContraction and resetting count wait 1000 ms, so expansion
    					// can only begin again after that delay.
    					msView.postThreadDelayed(new Runnable() {
    						
    						@Override
    						public void run() {
    							startContraction = false;
    							count = 0;

    						}
    					}, 1000);
    					// Returns before decount++, so decount stays at 7 until expansion's last
    					// step sets it back to 1.
    					return;

    				} else {
    					// Any other decount, or countBegin true, ends the gesture without a step
    					// and without advancing decount.
    					return;
    				}
    				// Reached only after one of steps 1 to 6 has run, so each qualifying pinch in
    				// advances exactly one object.
    				decount++;
    			}

    		} else if (startScale < finalScaleVal) {

    			// Holds from construction until expansion step 6 hands over, and again once the
    			// final contraction runnable clears it.
    			if (!startContraction) {
    				// Step 0 needs countBegin true, which onScaleBegin sets only when the start
    				// factor was below the previous gesture's final value.
    				if (count == 0 && countBegin==true) {

    					text2.setVisibility(View.INVISIBLE);
    					viewAnimation.scaleTranslateObject(image[0], 0, MediaHelper.getScaledWidth(-160), MediaHelper.getScaledWidth(-10), 0, 1, 5, 1, 5, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], 0, MediaHelper.getScaledWidth(-200), 0, MediaHelper.getScaledWidth(-80), 1, 2, 1, 2, 0.5f, 0.5f, 1, 1, 500, 0);
    					size.setText("Chicken egg\n(50mm - 70mm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(30), 0, 0, 500, 0, 200, 0);							

    				} else if (count == 1 && countBegin==true) {

    					// Steps 1 to 6 share a pattern: step c animates image[c+1] and two
    					// lower-indexed images, then relabels size with the next smaller object.
    					viewAnimation.scaleTranslateObject(image[2], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[0], MediaHelper.getScaledWidth(-160), MediaHelper.getScaledWidth(-400), MediaHelper.getScaledWidth(-10), MediaHelper.getScaledWidth(-10), 5, 10, 5, 10, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], MediaHelper.getScaledWidth(-200), MediaHelper.getScaledWidth(-130), MediaHelper.getScaledWidth(-80), MediaHelper.getScaledWidth(-50), 2, 10, 2, 10, 0.5f, 0.5f, 1, 1, 500, 0);
    					size.setText("Human egg\n(0.1mm - 0.2mm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(-60), 0, 0, 500, 0, 200, 0);	

    				} else if (count == 2 && countBegin==true) {

    					viewAnimation.scaleTranslateObject(image[3], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[1], MediaHelper.getScaledWidth(-130), MediaHelper.getScaledWidth(-100), MediaHelper.getScaledWidth(-50), MediaHelper.getScaledWidth(15), 10, 20, 10, 20, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[2], 0, MediaHelper.getScaledWidth(-14), 0, MediaHelper.getScaledWidth(20), 1, 6, 1, 6, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					// Html.fromHtml("&#181;") supplies the micro sign for the µm units.
    					size.setText("Animal cell\n(30" + Html.fromHtml("&#181;") + "m - 50" + Html.fromHtml("&#181;") + "m)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(60), 0, 0, 500, 0, 200, 0);							

    				} else if (count == 3 && countBegin==true) {

    					viewAnimation.scaleTranslateObject(image[4], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[2], MediaHelper.getScaledWidth(-14), MediaHelper.getScaledWidth(-90), MediaHelper.getScaledWidth(20), MediaHelper.getScaledWidth(50), 6, 6, 6, 6, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[3], 0, MediaHelper.getScaledWidth(60), 0, MediaHelper.getScaledWidth(30), 1, 5, 1, 5, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					size.setText("Bacteria\n(1" + Html.fromHtml("&#181;") + "m - 2" + Html.fromHtml("&#181;") + "m)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(-80), 0, 0, 500, 0, 200, 0);							

    				} else if (count == 4 && countBegin==true) {

    					viewAnimation.scaleTranslateObject(image[5], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[3], MediaHelper.getScaledWidth(60), MediaHelper.getScaledWidth(340), MediaHelper.getScaledWidth(30), MediaHelper.getScaledWidth(10), 5, 5, 5, 5, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[4], 0, MediaHelper.getScaledWidth(-50), 0, MediaHelper.getScaledWidth(-20), 1, 7, 1, 7, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					size.setText("Virus\n(70nm - 100nm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(70), 0, 0, 500, 0, 200, 0);							

    				} else if (count == 5 && countBegin==true) {

    					viewAnimation.scaleTranslateObject(image[6], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[5], 0, MediaHelper.getScaledWidth(10), 0, MediaHelper.getScaledWidth(-10), 1, 8, 1, 8, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[4], MediaHelper.getScaledWidth(-50), MediaHelper.getScaledWidth(-180), MediaHelper.getScaledWidth(-20), MediaHelper.getScaledWidth(-60), 7, 7, 7, 7, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					size.setText("Water molecule\n(1nm - 2nm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, 0, 0, MediaHelper.getScaledWidth(-30), 500, 0, 200, 0);							

    				} else if (count == 6 && countBegin==true) {

    					// The last expansion step brings in image[7] with the Atom label, then
    					// hands over to contraction.
    					viewAnimation.scaleTranslateObject(image[7], 0, 0, 0, 0, 0, 1, 0, 1, 0.5f, 0.5f, 1, 1, 500, 0);
    					viewAnimation.scaleTranslateObject(image[5], MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(70), MediaHelper.getScaledWidth(-10), MediaHelper.getScaledWidth(-50), 8, 8, 8, 8, 0.5f, 0.5f, 0.2f, 0.2f, 500, 0);
    					viewAnimation.scaleTranslateObject(image[6], 0, MediaHelper.getScaledWidth(-20), 0, MediaHelper.getScaledWidth(-20), 1, 12, 1, 12, 0.5f, 0.5f, 1, 0.2f, 500, 0);
    					size.setText("Atom\n(0.1nm - 0.5nm)");
    					viewAnimation.alphaTrans(size, 0, 1, 0, MediaHelper.getScaledWidth(-30), 0, 0, 500, 0, 200, 0);
    					// After 800 ms the runnable sets decount to 1, turns on startContraction
    					// and clears countBegin, so the next qualifying pinch in runs contraction
    					// step 1.
    					msView.postThreadDelayed(new Runnable() {

    						@Override
    						public void run() {
    							decount = 1;
    							startContraction = true;
    							countBegin = false;

    						}
    					}, 800);
    					// Returns before count++, so count stays at 6 until the final contraction
    					// runnable resets it to 0.
    					return;
    				} else {
    					// A count beyond 6, or countBegin false, ends here with no step and leaves
    					// count unchanged.
    					return;
    				}
    				// Reached only after steps 0 to 5, advancing to the next smaller object.
    				count++;
    			}

    		}
    	}

    }
