/*
 * Handles drops of a dragged plant onto the room and sun targets and, once both plants are placed,
 * runs the timed calendar sequence that leads into the leaf-plucking step. A new instance is made
 * for each long press, with the plant number in dragView. Each new instance replaces the drag
 * listener on both targets, so a drop is handled by the instance made for the plant being dragged.
 * Instances share only the one-element dragCountt and clickCount arrays, and each remembers in
 * leftLeaf or rightLeaf only the target it handled. When the shared count reaches 2, the second
 * drop's instance prepares the scissor's ClickListener.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc09;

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

	public Context context;
	public LongTouchListener longTouch;
	public RelativeLayout rootContainer;
	public MSView msView;
	public int[] clickCount;
	/**
	 * Shared one-element array; each handled drop adds one, so it holds the number of plants
	 * placed across all instances.
	 */
	public int[] dragCountt;
	/**
	 * 1 for the red plant, 2 for the second plant, as set by the long press that created this
	 * instance.
	 */
	public int dragView;
	/**
	 * Plant number this instance dropped on the sun target, or 0 if it handled no sun drop.
	 */
	public int rightLeaf;
	/**
	 * Plant number this instance dropped on the room target, or 0 if it handled no room drop.
	 */
	public int leftLeaf;
	public ClickListener click;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public DragListener(Context context, MSView msView,
			RelativeLayout rootContainer, int[] clickCount,
			int[] dragCountt, int dragView) {
		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCountt = dragCountt;
		this.dragView = dragView;
		longTouch = new LongTouchListener(context, msView, rootContainer,
				clickCount, dragCountt);

	}

	/**
	 * Called after every room or sun drop but acts only when the shared count is exactly 2, so the
	 * first drop does nothing here and the second starts the sequence.
	 */
	public void enableClick() {
		if (dragCountt[0] == 2) {

			rootContainer.findViewById(R.id.calender).setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.dragPotplantRed).setEnabled(false);
			rootContainer.findViewById(R.id.dragPotplant2).setEnabled(false);
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.calender), 0.0f, 1.0f, 200, 100);

			// The posted steps run in order of their delays: the calendar shows 2 at 2000 and 3 at
			// 4000, fades out with the bottom text at 6000, and at 6300 the new text and the
			// scissor fade in while the calendar is removed.
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer.findViewById(R.id.calender))
							.setText("2");

				}
			}, 2000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {

					((TextView) rootContainer.findViewById(R.id.calender))
							.setText("3");

				}
			}, 4000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {

					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.calender), 1.0f, 0.0f, 200,
							100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.bottomText), 1.0f, 0.0f,
							200, 100);
				}
			}, 6000);
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer
							.findViewById(R.id.bottomText))
							.setText("Pluck one leaf each from the plants.");

					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.bottomText), 0.0f, 1.0f,
							200, 100);

					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.scissor), 0.0f, 1.0f, 500,
							100);
					rootContainer.findViewById(R.id.calender).setVisibility(View.GONE);
					rootContainer.findViewById(R.id.calender).clearAnimation();
				}
			}, 6300);

			// The overlay and pluck hint are set up now, while the timed steps still run; the
			// scissor gets no listener until this overlay is tapped.
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.instructionOverlay), 0.0f, 1.0f, 500, 7000);
			rootContainer.findViewById(R.id.pluckTextRightimg).setVisibility(
					View.VISIBLE);
			rootContainer.findViewById(R.id.pluckTextRight).setVisibility(
					View.VISIBLE);

			rootContainer.findViewById(R.id.instructionOverlay)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							rootContainer.findViewById(
									R.id.instructionOverlay)
									.clearAnimation();

							rootContainer.findViewById(
									R.id.instructionOverlay).setVisibility(
									View.GONE);
							rootContainer.findViewById(
									R.id.instructionOverlay).setClickable(
									false);
							rootContainer.findViewById(R.id.pluckTextRightimg)
									.setVisibility(View.INVISIBLE);
							rootContainer.findViewById(R.id.pluckTextRight)
									.setVisibility(View.INVISIBLE);

							// The scissor gets its click listener only after this overlay is
							// tapped. rightLeaf and leftLeaf are read at that moment.
							// Each drop has its own listener, so the other target's plant is the
							// one not recorded here.
							int right = rightLeaf != 0 ? rightLeaf : 3 - leftLeaf;
							// Example: if this instance handled the red plant's sun drop,
							// rightLeaf is 1 and leftLeaf is 0, so right is 1 and left is 3 - 1 =
							// 2.
							int left = leftLeaf != 0 ? leftLeaf : 3 - rightLeaf;
							click = new ClickListener(context, msView,
									rootContainer, clickCount, dragCountt, right, left);

							rootContainer.findViewById(R.id.scissor)
									.setOnClickListener(click);

						}
					});

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onDrag(View arg0, DragEvent arg1) {
		// Only ACTION_DROP is acted on; every other action, including the drag start, returns
		// true, which keeps this view receiving the rest of the drag's events.
		switch (arg1.getAction()) {

		case DragEvent.ACTION_DROP:

			// A drop on any other view returns at once, so it neither counts nor calls
			// enableClick.
			switch (arg0.getId()) {
			case R.id.roomLay:
				rootContainer.findViewById(R.id.roomLay).setEnabled(false);
				if (dragView == 1) {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dragPotplantRed), 1.0f,
							0.0f, 200, 100);
					rootContainer.findViewById(R.id.dropPotplantRoom)
							.setBackground(
									new BitmapDrawable(context.getResources(),
											MediaHelper.loadImage("t2_5bplant3")));
					// The room target's plant is recorded in leftLeaf, which later reaches
					// ClickListener as left.
					leftLeaf = 1;

				} else {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dragPotplant2), 1.0f,
							0.0f, 200, 100);
					leftLeaf = 2;
					rootContainer.findViewById(R.id.dropPotplantRoom)
							.setBackground(
									new BitmapDrawable(context.getResources(),
											MediaHelper.loadImage("t2_5bplant4")));
				}
				viewAnimation.alphaAnimation(rootContainer
						.findViewById(R.id.dropPotplantRoom), 0.0f,
						1.0f, 200, 100);

				// The room case counts after its animations while the sun case counts first; both
				// come before enableClick reads the count.
				dragCountt[0]++;
				break;

			case R.id.sunLay:
				dragCountt[0]++;
				rootContainer.findViewById(R.id.sunLay).setEnabled(false);
				if (dragView == 1) {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dragPotplantRed), 1.0f,
							0.0f, 200, 100);
					rightLeaf = 1;
					rootContainer.findViewById(R.id.dropPotplantSun)
							.setBackground(
									new BitmapDrawable(context.getResources(),
											MediaHelper.loadImage("t2_5bplant3")));

				} else {
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.dragPotplant2), 1.0f,
							0.0f, 200, 100);
					rightLeaf = 2;
					rootContainer.findViewById(R.id.dropPotplantSun)
							.setBackground(
									new BitmapDrawable(context.getResources(),
											MediaHelper.loadImage("t2_5bplant4")));
				}
				viewAnimation.alphaAnimation(rootContainer
						.findViewById(R.id.dropPotplantSun), 0.0f, 1.0f,
						200, 100);

				break;

			default:
				return true;
			}

			// Reached only after a room or sun drop.
			enableClick();
			break;
		}
		return true;
	}

}
