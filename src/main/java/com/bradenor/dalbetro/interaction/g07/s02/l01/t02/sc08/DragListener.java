/*
 * Handles drops of the potted plant onto the sun and room areas and runs the timed animation
 * sequence that follows each drop. The constructor stores the context, layout, msView and the two
 * shared single-element count arrays. It then builds a click listener and a long-touch listener
 * over the same arrays, so any increment made here is seen by both. onDrag adds one to
 * dragCountt[0] on each drop onto sunLay or roomLay. enableClick acts only when that count is
 * exactly 2, and a sunLay drop at count 3 or more runs a separate sequence; delayed steps are
 * posted through msView, each delay counted from the moment it is posted.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {
	/**
	 * Single-element arrays held by reference, so every listener built with them reads and writes
	 * the same counters.
	 */
	public int[] clickCount, dragCountt;
	public RelativeLayout rootContainer;
	public Context context;
	public MSView msView;
	/**
	 * Attached to the scissor only later: either when the instruction overlay is tapped, or in the
	 * last delayed step of a sunLay drop at count 3 or more.
	 */
	public ClickListener click;
	public LongTouchListener longTouch;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public DragListener(Context context, MSView msView,
			RelativeLayout rootContainer, int[] clickCount, int[] dragCountt) {
		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCountt = dragCountt;
		click = new ClickListener(context, msView, rootContainer, clickCount,
				dragCountt);
		longTouch = new LongTouchListener(context, msView, rootContainer,
				clickCount, this.dragCountt);
	}

	/**
	 * Only ACTION_DROP does any work. Returning true for every action, including
	 * ACTION_DRAG_STARTED, keeps this view receiving the rest of the drag events.
	 */
	@Override
	public boolean onDrag(View view, DragEvent event) {
		int action = event.getAction();

		switch (action) {

		case DragEvent.ACTION_DROP:
			switch (view.getId()) {
			// The target view's id picks the branch; a drop on any other view changes no count.
			case R.id.sunLay:
				dragCountt[0] = dragCountt[0] + 1;
				int count = dragCountt[0];
				// Example: a room drop makes the count 1, then a sun drop makes it 2, so this
				// branch shows the sun drop image and enableClick runs its sequence. A further sun
				// drop makes it 3 and takes the else branch.
				if (count == 1 || count == 2) {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dropPotplantSun), 0, 1,
							200, 100);
					enableClick();
				} else {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dropPotplantSunRoom), 0, 1,
							200, 100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dragPotplantRoom), 1, 0,
							200, 100);
					// All delayed steps in this branch are posted at once, so their delays (2000,
					// 5000, 6000, 6600, 7500) are measured from this drop, not from each other.
					msView.postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							viewAnimation.alphaAnimation(rootContainer
									.findViewById(R.id.dropPotplantSunRoom),
									1, 0, 1000, 100);
							viewAnimation.alphaAnimation(rootContainer
									.findViewById(R.id.dropPotplantSunRoomfresh),
									0, 1, 1000, 100);

						}
					}, 2000);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.bottomText), 1, 0, 200,
							3100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.calender), 0, 1, 200, 3100);
					msView.postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							((TextView) rootContainer
									.findViewById(R.id.calender))
									.setText("2");

						}
					}, 5000);
					msView.postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							((TextView) rootContainer
									.findViewById(R.id.calender))
									.setText("3");

						}
					}, 6000);
					// Replaces the bottom text and swaps it with the calender view once the
					// calender has shown 3.
					msView.postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							((TextView) rootContainer
									.findViewById(R.id.bottomText))
									.setText("Perform the same iodine test again on one of its leaves.");
							viewAnimation.alphaAnimation(rootContainer
									.findViewById(R.id.bottomText), 0, 1,
									200, 100);
							viewAnimation.alphaAnimation(rootContainer
									.findViewById(R.id.calender), 1, 0,
									200, 100);
						}
					}, 6600);
					// Last step: gives the scissor its image, animates it in, and only then makes
					// it respond to clicks.
					msView.postThreadDelayed(new Runnable() {

						@Override
						public void run() {
							rootContainer.findViewById(R.id.scissor)
									.setBackground(
											new BitmapDrawable(
													context.getResources(),
													MediaHelper.loadImage("t2_5a_pluck01")));
							viewAnimation.alphaAnimation(
									rootContainer.findViewById(R.id.scissor),
									0, 1, 500, 300);
							rootContainer.findViewById(R.id.scissor)
									.setOnClickListener(click);
						}
					}, 7500);
				}
				break;

			// Unlike sunLay, every room drop shows the same image and leaves the decision to
			// enableClick.
			case R.id.roomLay:
				viewAnimation
						.alphaAnimation(rootContainer.findViewById(R.id.dropPotplantRoom), 0, 1, 200, 100);
				dragCountt[0] = dragCountt[0] + 1;
				enableClick();
				break;
			}
			break;

		}
		return true;
	}

	/**
	 * Does nothing unless the shared drag count is exactly 2, so a first or third drop leaves the
	 * screen unchanged. It is called after each roomLay drop and after each sunLay drop at count 1
	 * or 2.
	 */
	public void enableClick() {
		if (dragCountt[0] == 2)
		{
			// Clears any running animation on the dragged plant, then hides and disables it so it
			// no longer takes part.
			rootContainer.findViewById(R.id.dragPotplant1).clearAnimation();
			rootContainer.findViewById(R.id.dragPotplant1).setVisibility(View.GONE);
			rootContainer.findViewById(R.id.calender).setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.dragPotplant1).setEnabled(false);
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.calender), 0, 1, 200, 100);
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.dropPotplantRoom), 1, 0, 5000, 500);
			viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.dragPotplantRoom), 0, 1, 5000, 500);
			
			// The calender shows 2 and 3 at delays 2000 and 4000, then fades out together with the
			// bottom text at 6000, before the new text arrives at 6300.
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer
							.findViewById(R.id.calender))
							.setText("2");

				}
			}, 2000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer
							.findViewById(R.id.calender))
							.setText("3");

				}
			}, 4000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					viewAnimation.alphaAnimation(
							rootContainer.findViewById(R.id.calender), 1, 0,
							200, 100);
					viewAnimation.alphaAnimation(
							rootContainer.findViewById(R.id.bottomText), 1,
							0, 200, 100);
				}
			}, 6000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer
							.findViewById(R.id.bottomText))
							.setText("Pluck one leaf each from the plants.");
					viewAnimation.alphaAnimation(
							rootContainer.findViewById(R.id.bottomText), 0,
							1, 200, 100);
					viewAnimation.alphaAnimation(rootContainer.findViewById(R.id.scissor), 0, 1, 500, 100);
					rootContainer.findViewById(R.id.calender).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.calender).clearAnimation();
				}
			}, 6300);

			// The overlay and pluck hint appear while the sequence runs; the scissor gets no click
			// listener until the overlay is tapped.
			viewAnimation.alphaAnimation(
					rootContainer.findViewById(R.id.instructionOverlay), 0,
					1, 500, 7000);
			rootContainer.findViewById(R.id.pluckTextRightimg).setVisibility(
					View.VISIBLE);
			rootContainer.findViewById(R.id.pluckTextRight).setVisibility(
					View.VISIBLE);

			rootContainer
					.findViewById(R.id.instructionOverlay)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							rootContainer.findViewById(
									R.id.instructionOverlay)
									.clearAnimation();
							rootContainer
									.findViewById(
											R.id.instructionOverlay)
									.setVisibility(View.GONE);
							rootContainer
									.findViewById(
											R.id.instructionOverlay)
									.setClickable(false);

							rootContainer.findViewById(
									R.id.pluckTextRightimg).setVisibility(
									View.INVISIBLE);
							rootContainer.findViewById(R.id.pluckTextRight)
									.setVisibility(View.INVISIBLE);
							rootContainer
									.findViewById(
											R.id.scissor)
									.setOnClickListener(click);
						}
					});

		}

	}
}
