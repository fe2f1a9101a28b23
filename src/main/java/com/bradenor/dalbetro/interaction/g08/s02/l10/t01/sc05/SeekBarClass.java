/*
 * Drives the second phase's slider through five snap stages. Each stage sets the two figure
 * images, the two number labels, their positions, and the sizes of the marker lines beside them.
 * The constructor looks up the views, applies the stage 0 look, and keeps the seek bar disabled
 * for 4500 ms through the owner view's postThreadDelayed. When the thumb is released, the progress
 * is snapped to a stage. setResponse then rebuilds the layout params of every involved view, so
 * each stage sets its geometry in full rather than adjusting the previous one.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc05;

import app.util2.MediaHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class SeekBarClass {
	private SeekBar seekbar;
	private RelativeLayout rootContainer, lineback1;
	public MSView msView;
	public TextView leftNos, rightNos, leftVerticalL9, rightVerticalL9,
			leftHorizontalL9, rightHorizontalL9, rightInches, leftInches,
			dottedLine;
	public ImageView boy, girl;

	/**
	 * Expects rootContainer to be the inflated layout holding every id looked up here. getIds must
	 * run before setAssets, because setAssets uses the fields that getIds fills.
	 */
	public SeekBarClass(RelativeLayout rootContainer, MSView msView) {

		this.msView = msView;
		this.rootContainer = rootContainer;
		getIds(rootContainer);
		setAssets();
		// Dragging stays blocked until the delayed task below re-enables the bar 4500 ms later.
		seekbar.setEnabled(false);

		dottedLine = (TextView) rootContainer.findViewById(R.id.dottedLines);
		dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				seekbar.setEnabled(true);
			}
		}, 4500);

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Only the release is handled, so the figures do not change while the thumb is being
			// dragged.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Thresholds are 0 to 10 for stage 0, 11 to 34 for stage 1, 35 to 59 for stage 2,
				// 60 to 84 for stage 3, and 85 or more for stage 4. For a release at 47, the value
				// is above 10, not below 35 and below 60, so it is stage 2, and the thumb jumps to
				// 50.
				int progress = seekBar.getProgress();
				int finalProgress = 0;

				// Snap the released position to one of five stages
				if (progress <= 10) {
					finalProgress = 0;
				} else if (progress < 35) {
					finalProgress = 1;
				} else if (progress < 60) {
					finalProgress = 2;
				} else if (progress < 85) {
					finalProgress = 3;
				} else {
					finalProgress = 4;
				}

				setResponse(finalProgress);
			}
		});

	}

	/**
	 * Fills the view fields from the given layout. It also fixes the x of leftNos and leftInches
	 * at 30; later stages change only their y.
	 */
	private void getIds(RelativeLayout rootContainer2) {
		seekbar = (SeekBar) rootContainer2.findViewById(R.id.seekBar);
		lineback1 = (RelativeLayout) rootContainer2
				.findViewById(R.id.seekLayout);
		boy = (ImageView) rootContainer2.findViewById(R.id.boy);
		girl = (ImageView) rootContainer2.findViewById(R.id.girl);
		leftNos = (TextView) rootContainer2.findViewById(R.id.leftNos);
		rightNos = (TextView) rootContainer2.findViewById(R.id.rightNos);

		leftVerticalL9 = (TextView) rootContainer2
				.findViewById(R.id.leftVerticalL9);
		rightVerticalL9 = (TextView) rootContainer2
				.findViewById(R.id.rightVerticalL9);
		leftHorizontalL9 = (TextView) rootContainer2
				.findViewById(R.id.leftHorizontalL9);
		rightHorizontalL9 = (TextView) rootContainer2
				.findViewById(R.id.rightHorizontalL9);

		rightInches = (TextView) rootContainer2
				.findViewById(R.id.rightInches);
		leftInches = (TextView) rootContainer2.findViewById(R.id.leftInches);
		leftNos.setX(MkWidgetUtil.getDpAsPerResolutionX(30));
		leftInches.setX(MkWidgetUtil.getDpAsPerResolutionX(30));
	}

	/**
	 * Moves both number labels to the given y values and puts each inches label 38 units below its
	 * number. It then applies images and texts through setScreen. rightpopText reaches leftNos and
	 * leftpopText reaches rightNos, so in stage 1 leftNos shows "58-62" and rightNos shows
	 * "60-63".
	 */
	private void positionValues(int topLeftPx, int topRightPx, String popImage,
			String popImage2, String rightpopText, String leftpopText) {
		leftNos.setY(MkWidgetUtil.getDpAsPerResolutionX(topLeftPx));
		rightNos.setY(MkWidgetUtil.getDpAsPerResolutionX(topRightPx));
		leftInches.setY(MkWidgetUtil.getDpAsPerResolutionX(topLeftPx + 38));
		rightInches.setY(MkWidgetUtil.getDpAsPerResolutionX(topRightPx + 38));
		setScreen(leftVerticalL9, MediaHelper.loadImage(popImage),
				MediaHelper.loadImage(popImage2), rightpopText, leftpopText);
		setScreen(rightVerticalL9, MediaHelper.loadImage(popImage),
				MediaHelper.loadImage(popImage2), rightpopText, leftpopText);

	}

	/**
	 * Sets the opening look. Its sizes and texts match case 0 of setResponse, so snapping back to
	 * stage 0 restores them.
	 */
	private void setAssets() {

		lineback1.setBackground(new BitmapDrawable(rootContainer.getResources(),
				MediaHelper.loadImage("t1_05a_13")));
		boy.setImageBitmap(MediaHelper.loadImage("t1_05a_01"));
		girl.setImageBitmap(MediaHelper.loadImage("t1_05a_02"));
		setBoyGalDimen(71, 227, 63, 227);
		leftNos.setText("51-52");
		rightNos.setText("51-52");
		setVerticalL9(2, 213, 187, -15);
		setVerticalR9(2, 213, 186, -15);
		setHorizontalL9(83, 2);
		setHorizontalR9(73, 2, 186);


	}

	/**
	 * Sizes the two figures and anchors them to the bottom corners. The boy sits bottom-left with
	 * a 234 left margin, and the girl sits bottom-right with a 224 right margin, both 10 above the
	 * bottom. Heights grow by stage; the boy's goes 227, 247, 323, 355, 364 from stage 0 to 4.
	 */
	private void setBoyGalDimen(int buttonWidth, int buttonHeight,
			int buttonWidth2, int buttonHeight2) {
		int pixWidth = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth);
		int pixHeight = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				pixWidth, pixHeight);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(234), 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(10));
		// setLayoutParams replaces the params set from XML, so each setter here rebuilds every
		// rule and margin its view needs.
		boy.setLayoutParams(params1);

		int pixWidth2 = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth2);
		int pixHeight2 = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight2);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				pixWidth2, pixHeight2);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params2.setMargins(0, 0, MkWidgetUtil.getDpAsPerResolutionX(224),
				MkWidgetUtil.getDpAsPerResolutionX(10));

		girl.setLayoutParams(params2);

	}

	/**
	 * Places the line directly above leftVerticalL9 and aligns it with that view's left edge, so
	 * it moves up whenever the vertical line gets taller.
	 */
	private void setHorizontalL9(int buttonWidth, int buttonHeight) {
		int pixWidth = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth);
		int pixHeight = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pixWidth, pixHeight);
		params.addRule(RelativeLayout.ABOVE, R.id.leftVerticalL9);
		params.addRule(RelativeLayout.ALIGN_LEFT, R.id.leftVerticalL9);
		leftHorizontalL9.setLayoutParams(params);
	}

	/**
	 * Right-side counterpart. It sits above rightVerticalL9 but is pinned to the parent's right
	 * edge with x_margin as its right margin.
	 */
	private void setHorizontalR9(int buttonWidth, int buttonHeight, int x_margin) {
		int pixWidth = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth);
		int pixHeight = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pixWidth, pixHeight);
		params.addRule(RelativeLayout.ABOVE, R.id.rightVerticalL9);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, MkWidgetUtil.getDpAsPerResolutionX(x_margin), 0);
		rightHorizontalL9.setLayoutParams(params);
	}

	/**
	 * Maps a stage to a thumb position at 25 per step, so stage 3 gives 75, and then applies that
	 * stage's images, texts and sizes. The listener only passes stages 0 to 4.
	 */
	private void setResponse(int finalProgress) {
		seekbar.setProgress(25 * finalProgress);

		switch (finalProgress) {
		case 0:
			positionValues(162, 162, "t1_05a_01", "t1_05a_02", "51-52",
					"51-52");
			setVerticalL9(2, 213, 187, -15);
			setVerticalR9(2, 213, 186, -15);
			setHorizontalL9(83, 2);
			setHorizontalR9(73, 2, 186);
			setBoyGalDimen(71, 227, 63, 227);

			break;
		case 1:
			seekbar.setProgress(25);
			positionValues(142, 123, "t1_05a_03", "t1_05a_04", "58-62",
					"60-63");
			setVerticalL9(2, 233, 187, -15);
			setVerticalR9(2, 252, 186, -15);
			setHorizontalL9(85, 2);
			setHorizontalR9(75, 2, 186);
			setBoyGalDimen(73, 247, 77, 266);
			break;
		case 2:
			seekbar.setProgress(50);
			positionValues(67, 85, "t1_05a_05", "t1_05a_06", "63-66", "63-64");
			setBoyGalDimen(95, 323, 89, 303);
			setVerticalL9(2, 309, 187, -15);
			setVerticalR9(2, 290, 186, -15);
			setHorizontalL9(94, 2);
			setHorizontalR9(84, 2, 186);
			break;
		case 3:
			seekbar.setProgress(75);
			positionValues(37, 56, "t1_05a_07", "t1_05a_08", "67-70", "64");
			setBoyGalDimen(97, 355, 87, 333);
			setVerticalL9(2, 340, 187, -15);
			setVerticalR9(2, 319, 186, -15);
			setHorizontalL9(95, 2);
			setHorizontalR9(88, 2, 186);
			break;
		case 4:
			seekbar.setProgress(100);
			// Stage 4 keeps stage 3's girl image, right-hand text, girl size and right-hand lines;
			// only the boy side changes.
			positionValues(23, 56, "t1_05a_09", "t1_05a_08", "68-70", "64");
			setBoyGalDimen(111, 364, 87, 333);
			setVerticalL9(2, 349, 187, -30);
			setVerticalR9(2, 319, 186, -30);
			setHorizontalL9(105, 2);
			setHorizontalR9(88, 2, 186);
			break;
		}

	}

	/**
	 * The boy takes the first bitmap and the girl the second; leftNos takes texter2 and rightNos
	 * takes texter.
	 */
	private void setScreen(View view, Bitmap popup, Bitmap popup22,
			String texter2, String texter) {
		boy.setImageBitmap(popup);
		girl.setImageBitmap(popup22);
		leftNos.setText(texter2);
		rightNos.setText(texter);
	}

	/**
	 * Gives the left vertical line its scaled width and height and stacks it directly above
	 * dottedLines. Its height per stage decides how high the left horizontal line sits, since that
	 * line is placed above it.
	 */
	private void setVerticalL9(int buttonWidth, int buttonHeight,
			int buttonWidth2, int buttonHeight2) {
		int pixWidth = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth);
		int pixHeight = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pixWidth, pixHeight);
		params.addRule(RelativeLayout.ABOVE, R.id.dottedLines);
		leftVerticalL9.setLayoutParams(params);

	}

	/**
	 * Same as the left version, but also pinned to the parent's right edge.
	 */
	private void setVerticalR9(int buttonWidth, int buttonHeight,
			int buttonWidth2, int buttonHeight2) {
		int pixWidth = MkWidgetUtil.getDpAsPerResolutionX(buttonWidth);
		int pixHeight = MkWidgetUtil.getDpAsPerResolutionX(buttonHeight);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pixWidth, pixHeight);
		params.addRule(RelativeLayout.ABOVE, R.id.dottedLines);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightVerticalL9.setLayoutParams(params);
	}

}
