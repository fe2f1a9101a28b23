/*
 * Handles taps on the scissor and the iodine bottle during the leaf starch test and runs the timed
 * animations that follow. Both kinds of tap add one to clickCount[0], an array shared with the
 * other listeners, and the new value picks the next step. calliodineTest reacts to counts 1 and 3,
 * and iodineTest plays the result sequence. leftLeaf, fixed at construction, decides which leaf
 * images go to the sun and room positions. The bottle answers taps only after the instruction
 * overlay is tapped or after the count-3 step.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
	public int[] clickCount, dragCountt;
	/**
	 * leftLeaf == 1 gives the sun side the t2_5bleaf1 images and the room side the t2_5a_leaf01
	 * images; any other value swaps them.
	 */
	public int rightLeaf,leftLeaf;
	public RelativeLayout rootContainer;
	public Context context;
	public MSView msView;
	public LongTouchListener longTouch;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public ClickListener(Context context, MSView msView,
			RelativeLayout rootContainer, int[] clickCount, int[] dragCountt,
			int rLeaf, int lLeaf) {
		this.rootContainer = rootContainer;
		this.msView = msView;
		this.context = context;
		this.clickCount = clickCount;
		this.dragCountt = dragCountt;
		rightLeaf=rLeaf;
		leftLeaf=lLeaf;
		longTouch = new LongTouchListener(context, msView, rootContainer,
				clickCount, this.dragCountt);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.scissor:
			// Incremented before calliodineTest reads it, so the first scissor tap is handled as
			// count 1.
			clickCount[0]++;
			rootContainer.findViewById(R.id.LeavesLay).clearAnimation();
			rootContainer.findViewById(R.id.LeavesLay).setVisibility(
					View.VISIBLE);
			rootContainer.findViewById(R.id.scissor).setBackground(
					new BitmapDrawable(context.getResources(), MediaHelper
							.loadImage("t2_5a_pluck02")));
			viewAnimation.alphaAnimation(
					rootContainer.findViewById(R.id.potAlphatint), 0, 1,
					500, 200);
			// Each leaf gets a plain image plus a matching Drop image that iodineTest shows later;
			// both pairs swap sides with leftLeaf.
			if(leftLeaf==1)
			{
				rootContainer.findViewById(R.id.leafInSun).setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5bleaf1a")));
				rootContainer.findViewById(R.id.leafInSunDrop)
				.setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5bleaf1b")));
				rootContainer.findViewById(R.id.leafInRoom).setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5a_leaf01a")));
				rootContainer.findViewById(R.id.leafInRoomDrop)
				.setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5a_leaf01b")));
			}
			else
			{
				rootContainer.findViewById(R.id.leafInSun).setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5a_leaf01a")));
				rootContainer.findViewById(R.id.leafInSunDrop)
				.setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5a_leaf01b")));
				rootContainer.findViewById(R.id.leafInRoom).setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5bleaf1a")));
				rootContainer.findViewById(R.id.leafInRoomDrop)
				.setBackground(
						new BitmapDrawable(context.getResources(), MediaHelper
								.loadImage("t2_5bleaf1b")));
			}
			rootContainer.findViewById(R.id.leafInSun).setVisibility(
					View.VISIBLE);
			rootContainer.findViewById(R.id.leafInRoom).setVisibility(
					View.VISIBLE);
			viewAnimation.alphaAnimation(
					rootContainer.findViewById(R.id.leafInSun), 0, 1, 500,
					200);
			viewAnimation.alphaAnimation(
					rootContainer.findViewById(R.id.leafInRoom), 0, 1, 500,
					200);
			calliodineTest();
			break;
		case R.id.iodineBottleClick:
			// Disabling the bottle right after the tap stops repeated taps from starting
			// iodineTest again, until the count-3 step re-enables it.
			clickCount[0]++;
			rootContainer.findViewById(R.id.iodineBottleClick)
					.setBackground(
							new BitmapDrawable(
									context.getResources(),
									MediaHelper.loadImage("t2_5a_iodine01b")));
			rootContainer.findViewById(R.id.iodineBottleClick)
					.setEnabled(false);
			iodineTest();
			break;
		}
	}

	/**
	 * Reads the shared count once; any value other than 1 or 3 does nothing. Example: the first
	 * scissor tap gives 1 and schedules the iodine prompt, a bottle tap makes 2, and a following
	 * scissor tap makes 3, which resets and re-arms the bottle.
	 */
	public void calliodineTest() {
		int count = clickCount[0];
		if (count == 1) {
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.bottomText), 1, 0, 200, 2000);
			// After the delay, shows the iodine prompt and bottle, and hides and disables the
			// scissor and the other plant views so they stop responding.
			msView.postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					((TextView) rootContainer
							.findViewById(R.id.bottomText))
							.setText(" Perform an iodine test to detect the presence of starch in the leaves.");
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.bottomText), 0, 1, 200, 100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.iodineBottleClick), 0, 1,
							500, 100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.iodineText), 0, 1, 500, 100);
					viewAnimation.alphaAnimation(rootContainer
							.findViewById(R.id.scissor), 1, 0, 500, 100);
					rootContainer.findViewById(R.id.dragPotplantRed)
							.setVisibility(View.GONE);
					rootContainer.findViewById(R.id.dragPotplantRed)
							.setEnabled(false);
					rootContainer.findViewById(R.id.dragPotplant2)
							.setVisibility(View.GONE);
					rootContainer.findViewById(R.id.dragPotplant2)
							.setEnabled(false);
					rootContainer.findViewById(R.id.scissor)
							.setVisibility(View.GONE);
					rootContainer.findViewById(R.id.scissor).setClickable(
							false);
				}
			}, 2200);

			// The overlay and iodine hint are shown now, but the bottle listener is set only when
			// the overlay is tapped.
			viewAnimation.alphaAnimation(
					rootContainer.findViewById(R.id.instructionOverlay), 0,
					1, 500, 3000);
			rootContainer.findViewById(R.id.iodineTextRightimg)
					.setVisibility(View.VISIBLE);
			rootContainer.findViewById(R.id.iodineTextRight)
					.setVisibility(View.VISIBLE);

			rootContainer
					.findViewById(R.id.instructionOverlay)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							rootContainer.findViewById(
									R.id.instructionOverlay)
									.clearAnimation();
							rootContainer
									.findViewById(R.id.instructionOverlay)
									.setVisibility(View.GONE);
							rootContainer
									.findViewById(R.id.instructionOverlay)
									.setClickable(false);

							rootContainer.findViewById(
									R.id.iodineTextRightimg)
									.setVisibility(View.INVISIBLE);
							rootContainer.findViewById(R.id.iodineTextRight)
									.setVisibility(View.INVISIBLE);
							// ClickListener.this is needed here because plain this refers to the
							// anonymous overlay listener.
							rootContainer.findViewById(
									R.id.iodineBottleClick)
									.setOnClickListener(ClickListener.this);
						}
					});
		} else if (count == 3) {
			// Count 3 hides the scissor at once, restores the bottle's first image, and re-enables
			// the bottle with this listener so another iodine test can run.
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.scissor), 1, 0, 500, 2000);
			rootContainer.findViewById(R.id.scissor).clearAnimation();
			rootContainer.findViewById(R.id.scissor)
					.setVisibility(View.GONE);
			rootContainer.findViewById(R.id.scissor).setClickable(false);
			rootContainer.findViewById(R.id.iodineBottleClick)
					.setBackground(
							new BitmapDrawable(
									context.getResources(),
									MediaHelper.loadImage("t2_5a_iodine01a")));
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.iodineBottleClick), 0, 1, 500, 1500);
			viewAnimation.alphaAnimation(rootContainer
					.findViewById(R.id.iodineText), 0, 1, 500, 100);
			rootContainer.findViewById(R.id.iodineBottleClick).setEnabled(
					true);
			rootContainer.findViewById(R.id.iodineBottleClick)
					.setOnClickListener(this);
		}
	}

	/**
	 * Plays the test result: iodine drops appear, each leaf is replaced by its Drop image, and the
	 * bottom text changes twice. Delays are counted from the bottle tap: image change at 700,
	 * result text at 3500, fade-out at 10000 and the closing text at 10600.
	 */
	public void iodineTest() {
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.iodineBottleRoom), 0, 1, 500, 200);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.iodineBottleSun), 0, 1, 500, 200);
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				rootContainer.findViewById(R.id.iodineBottleClick)
						.setBackground(
								new BitmapDrawable(
										context.getResources(),
										MediaHelper
												.loadImage("t2_5a_iodine01c")));
			}
		}, 700);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.iodinedropSun), 0, 1, 500, 1500);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.iodinedropRoom), 0, 1, 500, 1500);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.leafInSun), 1, 0, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.leafInSunDrop), 0, 1, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.leafInRoom), 1, 0, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.leafInRoomDrop), 0, 1, 1000, 2000);
		viewAnimation.alphaAnimation(rootContainer
				.findViewById(R.id.bottomText), 1, 0, 500, 3000);
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				int count = clickCount[0];
				((TextView) rootContainer.findViewById(R.id.bottomText))
						.setText("Both the leaves develop a blue-black colour which shows the presence of starch.");
				viewAnimation.alphaAnimation(rootContainer
						.findViewById(R.id.bottomText), 0, 1, 500, 100);
			}
		}, 3500);
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaAnimation(rootContainer
						.findViewById(R.id.bottomText), 1, 0, 500, 100);
			}
		}, 10000);
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// When the count is 2 the text starts with a leading space; otherwise the same
				// sentence is shown without it.
				int count = clickCount[0];
				((TextView) rootContainer.findViewById(R.id.bottomText))
						.setText(count == 2 ? " This shows that there are leaves that don\u2019t appear green, but do have chlorophyll and therefore can carry out photosynthesis irrespective of their leaf colour."
								: "This shows that there are leaves that don\u2019t appear green, but do have chlorophyll and therefore can carry out photosynthesis irrespective of their leaf colour.");
				viewAnimation.alphaAnimation(rootContainer
						.findViewById(R.id.bottomText), 0, 1, 500, 100);
			}
		}, 10600);

	}

}
