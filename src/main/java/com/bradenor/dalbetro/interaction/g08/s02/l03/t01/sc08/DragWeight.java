/*
 * Handles touches for a set of weight views told apart by ID. Each recognised view stores its own
 * number in referenceNum. A press starts a platform drag whose shadow is placed from the finger's
 * offset inside the view, and a move records the raw screen position capped at windowwidth and
 * windowheight. The view itself is passed as the drag's local state. Every case follows the same
 * steps and differs only in the number it assigns.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc08;

import android.content.ClipData;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class DragWeight implements View.OnTouchListener {

	/**
	 * Last raw screen coordinates of a move, after the cap in onTouch.
	 */
	public int x_move;
	public int y_move;
	/**
	 * Upper bounds for x_move and y_move; they start at 0, so until they are assigned every
	 * positive coordinate is capped to 0.
	 */
	public int windowheight;
	public int windowwidth;

	/**
	 * Screen position where the latest press began.
	 */
	private float originalX = 0;
	private float originalY = 0;

	/**
	 * Number of the view last touched: 1 to 6 for nyweight1 to nyweight6 and 8 to 10 for stweight2
	 * to stweight4; it stays as it was for other IDs.
	 */
	public int referenceNum = 0;

	/**
	 * Drag shadow with a canvas four times the view's size and a touch point shifted down by 30
	 * pixels.
	 */
	public class MyDragShadowBuilder extends View.DragShadowBuilder {

		private Point _offset;

		public MyDragShadowBuilder(View v, Point offset) {
			super(v);

			this._offset = offset;
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			size.set(getView().getWidth() * 4, getView().getHeight() * 4);
			// The system keeps this shadow point under the finger, so adding 30 draws the view 30
			// pixels higher than where it was grabbed; a press at (12, 40) inside the view gives a
			// touch point of (12, 70).
			touch.set(_offset.x, _offset.y + 30);
		}
	}

	public void dragShadow(MotionEvent event, View v, Point p) {

		// Empty label and text: the drag carries its meaning in the local state passed to
		// startDrag.
		ClipData dragData = ClipData.newPlainText("", "");

		View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

		MyDragShadowBuilder myShadowA = new MyDragShadowBuilder(v, p);

		// v is the local state and the flags are 0.
		v.startDrag(dragData, myShadowA, (Object) v, 0);
	}

	/**
	 * Returns true only for ACTION_DOWN on a recognised view, so only presses are consumed; move
	 * events and unknown IDs return false.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int touchid = v.getId();
		int[] location1;
		Point point;
		switch (touchid) {
		case R.id.nyweight1: {
			// Set for every action, before the action is checked.
			referenceNum = 1;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();
				// Only the upper bound is capped: with windowwidth 800, a raw x of 950 becomes
				// 800, while negative values pass through.
				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}

				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				// Offset of the finger inside v, used as the shadow's touch point.
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				// Consuming the press makes this listener receive the rest of the gesture.
				return true;
			default:
				return false;
			}
		}

		// nyweight2 to nyweight6 repeat the steps above with the numbers 2 to 6.
		case R.id.nyweight2: {

			referenceNum = 2;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}

		case R.id.nyweight3: {
			referenceNum = 3;
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}
		case R.id.nyweight4: {
			referenceNum = 4;
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}

		case R.id.nyweight5: {
			referenceNum = 5;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}

		case R.id.nyweight6: {

			referenceNum = 6;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}
		// stweight2 to stweight4 take the numbers 8 to 10.
		case R.id.stweight2: {
			referenceNum = 8;
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}
		case R.id.stweight3: {
			referenceNum = 9;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();
				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);
				return true;
			default:
				return false;
			}
		}
		case R.id.stweight4: {
			referenceNum = 10;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:

				this.x_move = (int) event.getRawX();
				this.y_move = (int) event.getRawY();

				if (this.x_move > this.windowwidth)
					this.x_move = this.windowwidth;
				if (this.y_move > this.windowheight) {

					this.y_move = this.windowheight;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				originalX = event.getRawX();
				originalY = event.getRawY();

				location1 = MediaHelper.getRelativeTouchPosition(
						event, v);
				point = new Point(location1[0], location1[1]);
				dragShadow(event, v, point);

				return true;
			default:
				return false;
			}

		}

		}
		// IDs not listed above are not handled and leave referenceNum as it was.
		return false;
	}

}
