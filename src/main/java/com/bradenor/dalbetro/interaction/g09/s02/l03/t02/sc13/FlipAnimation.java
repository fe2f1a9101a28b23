package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card about its vertical axis: the first view shows for the first half of the turn, and
 * halfway through it is hidden and the second view shown in its place. The card that holds both
 * views is the one the animation runs on.
 */
public class FlipAnimation extends Animation {

	private final View fromView;
	private final View toView;
	private Camera camera;
	private float centerX;
	private float centerY;

	public FlipAnimation(View fromView, View toView) {
		this.fromView = fromView;
		this.toView = toView;
		setFillAfter(false);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// 0 to 180 degrees over the animation; past the middle the back face is drawn turned back
		// by 180 degrees, so it reads the right way round.
		float degrees = (float) (180.0 * interpolatedTime);
		if (interpolatedTime >= 0.5f) {
			degrees -= 180f;
			fromView.setVisibility(View.INVISIBLE);
			toView.setVisibility(View.VISIBLE);
		}
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(-degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Turn about the card's centre rather than its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
