/*
 * Builds an interactive screen from an inflated layout, with a back button, four clickable answer
 * boxes and three tap panels that each open a matching detail panel. The constructor looks up the
 * views into index-aligned arrays, wires this class as their click listener and stacks
 * custom-drawn circle and text views onto the panels. The inner DrawComponents view records shape
 * data at construction and scales it to the screen only when drawn. onClick sends each answer
 * box's value through MediaHelper, and lets only one detail panel show at a time.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3e2 extends MSView implements
		OnClickListener {
	private RelativeLayout rootContainer, tap1, tap2, tap3;
	/**
	 * Each array follows the order of its id array, so boxLay[i] is the view for boxId[i].
	 */
	private RelativeLayout[] boxLay, contentBoxLay;
	/**
	 * Only the first four boxes get a click listener; the constructor skips index 4.
	 */
	public int[] boxId = { R.id.box1, R.id.box2, R.id.box3, R.id.box4,
			R.id.box5 };
	/**
	 * The order matters: indices 0-2 are the tap panels the shapes are drawn on, and 3-5 are their
	 * detail panels, which onClick reaches as contentBoxLay[3..5].
	 */
	public int[] contentBoxId = { R.id.tap1, R.id.tap2, R.id.tap3,
			R.id.detail1, R.id.detail2, R.id.detail3 };
	public MediaPlayer mp;
	public Context ctx;

	public Atom_Molecule_CustomViewScreen3e2(Context context) {
		super(context);
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this view, so later findViewById calls on
		// either this view or rootContainer find the same children.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l03_t05_sc03e2, null);
		addView(rootContainer);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.backBtn);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button only reports -1 to MediaHelper and does nothing else on this
				// screen.
				MediaHelper.updateLeftValue(-1);
			}
		});
		boxLay = new RelativeLayout[boxId.length];
		tap1 = (RelativeLayout) rootContainer.findViewById(R.id.tap1);
		tap2 = (RelativeLayout) rootContainer.findViewById(R.id.tap2);
		tap3 = (RelativeLayout) rootContainer.findViewById(R.id.tap3);
		for (int i = 0; i < boxId.length; i++) {
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			// the last box is not clickable
			if (i != 4) {
				// The listener goes on the box's first child, not the box, so onClick has to
				// compare against getChildAt(0).
				boxLay[i].getChildAt(0)
						.setBackground(
								MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0.0f));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
		}
		contentBoxLay = new RelativeLayout[contentBoxId.length];
		for (int j = 0; j < contentBoxId.length; j++) {
			contentBoxLay[j] = (RelativeLayout) findViewById(contentBoxId[j]);
			// Detail panels get the listener too, so tapping an open detail panel closes it.
			contentBoxLay[j].setOnClickListener(this);
		}
		// Tap panel 1 gets one group: a white ring of radius 54 at (84,80), a filled red circle of
		// radius 15 at its center, and a blue dot of radius 7 inside a white outline of radius 8
		// at (138,80). Each label sits a few units left of and below its circle's center, for
		// example "+" at (77,88) against center (84,80), because drawText uses the baseline.
		createCircle(ctx, contentBoxLay[0], Color.WHITE, new int[] { 84, 80 },
				54, 255, 2, false);
		createCircle(ctx, contentBoxLay[0], Color.parseColor("#dd2c00"),
				new int[] { 84, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[0], Color.WHITE,
				new int[] { 138, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[0], Color.parseColor("#01579b"),
				new int[] { 138, 80 }, 7, 255, 2, true);
		createText(ctx, contentBoxLay[0], 1500, new Integer[] { 77, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[0], 1500, new Integer[] { 133, 87 },
				Color.parseColor("#ffffff"), 22, "-");

		// Tap panel 2 repeats that group, and the second copy is shifted 146 units right: 84
		// becomes 230 and 138 becomes 284.
		createCircle(ctx, contentBoxLay[1], Color.WHITE, new int[] { 84, 80 },
				54, 255, 2, false);
		createCircle(ctx, contentBoxLay[1], Color.parseColor("#dd2c00"),
				new int[] { 84, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[1], Color.WHITE,
				new int[] { 138, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[1], Color.parseColor("#01579b"),
				new int[] { 138, 80 }, 7, 255, 2, true);
		createText(ctx, contentBoxLay[1], 1500, new Integer[] { 77, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[1], 1500, new Integer[] { 133, 87 },
				Color.parseColor("#ffffff"), 22, "-");

		createCircle(ctx, contentBoxLay[1], Color.WHITE, new int[] { 230, 80 },
				54, 255, 2, false);
		createCircle(ctx, contentBoxLay[1], Color.parseColor("#dd2c00"),
				new int[] { 230, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[1], Color.WHITE,
				new int[] { 284, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[1], Color.parseColor("#01579b"),
				new int[] { 284, 80 }, 7, 255, 2, true);
		createText(ctx, contentBoxLay[1], 1500, new Integer[] { 223, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[1], 1500, new Integer[] { 279, 87 },
				Color.parseColor("#ffffff"), 22, "-");

		createCircle(ctx, contentBoxLay[2], Color.WHITE, new int[] { 84, 80 },
				54, 255, 2, false);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#dd2c00"),
				new int[] { 84, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.WHITE,
				new int[] { 138, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#01579b"),
				new int[] { 138, 80 }, 7, 255, 2, true);
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 77, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 133, 87 },
				Color.parseColor("#ffffff"), 22, "-");

		// The second group on panel 3 keeps the ring at 230, but inside it are two teal circles at
		// y 70 and 90 and two red circles at x 220 and 240. Blue dots sit on both sides of the
		// ring, at 284 and 175.
		createCircle(ctx, contentBoxLay[2], Color.WHITE, new int[] { 230, 80 },
				54, 255, 2, false);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#006064"),
				new int[] { 230, 70 }, 14, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#006064"),
				new int[] { 230, 90 }, 14, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#dd2c00"),
				new int[] { 220, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#dd2c00"),
				new int[] { 240, 80 }, 15, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.WHITE,
				new int[] { 284, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#01579b"),
				new int[] { 284, 80 }, 7, 255, 2, true);
		createCircle(ctx, contentBoxLay[2], Color.WHITE,
				new int[] { 175, 80 }, 8, 255, 2, false);
		createCircle(ctx, contentBoxLay[2], Color.parseColor("#01579b"),
				new int[] { 175, 80 }, 7, 255, 2, true);
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 213, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 233, 88 },
				Color.parseColor("#ffffff"), 22, "+");
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 279, 87 },
				Color.parseColor("#ffffff"), 22, "-");
		createText(ctx, contentBoxLay[2], 1500, new Integer[] { 170, 87 },
				Color.parseColor("#ffffff"), 22, "-");
		// These two filled circles go on mainLay, not on a tap panel.
		createCircle(ctx, ((RelativeLayout) findViewById(R.id.mainLay)),
				Color.parseColor("#828282"), new int[] { 455, 510 }, 10, 255,
				2, true);
		createCircle(ctx, ((RelativeLayout) findViewById(R.id.mainLay)),
				Color.parseColor("#006064"), new int[] { 505, 510 }, 10, 255, 2,
				true);

		// Audio starts only once every view and shape has been added.
		MediaHelper.playAudio("cbse_g09_s02_l03_5_3_23");
		MediaHelper.triggerRedraw();

	}

	/**
	 * Children are drawn in the order they were added, so a later call paints over an earlier one.
	 * The blue fill of radius 7 therefore shows inside the white outline of radius 8 drawn before
	 * it.
	 */
	public DrawComponents createCircle(Context context, RelativeLayout lay,
			int arcColor, int[] arcStartPt, int radius, int opacity,
			int arcSize, boolean setFill) {
		DrawComponents customdraw = new DrawComponents(context, arcColor,
				arcStartPt, radius, opacity, arcSize, setFill, "circle");
		lay.addView(customdraw);
		return customdraw;
	}

	public DrawComponents createText(Context context, RelativeLayout lay,
			int lex_id, Integer[] textPos, int textColor, int fontSize,
			String text) {
		DrawComponents customdraw = new DrawComponents(context, textPos,
				text, textColor, fontSize, "text");
		lay.addView(customdraw);
		// The id is set after the view is added. Every label on this screen passes 1500, so the id
		// cannot tell the labels apart.
		customdraw.setId(lex_id);
		return customdraw;
	}

	/**
	 * Each instance draws a single shape. type decides which fields onDraw reads: the circle
	 * fields or the text fields.
	 */
	public class DrawComponents extends View {
		public String type;
		public Paint circlePaint = new Paint(), textPaint = new Paint();
		public int radius, arcStartPt[];
		public String text;
		public Integer textPos[];

		public DrawComponents(Context context, int color, int arcStartPt[],
				int radius, int opacity, int size, boolean fill, String typeVal) {
			super(context);
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			type = typeVal;
			this.arcStartPt = arcStartPt;
			this.radius = radius;
			// Opacity is applied only to filled circles and the stroke size only to outlined ones,
			// so each style ignores one of the two arguments.
			if (fill) {
				circlePaint.setStyle(Style.FILL);
				circlePaint.setAlpha(opacity);
			} else {
				circlePaint.setStyle(Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil
						.getDpAsPerResolutionX((size)));
				circlePaint.setStrokeWidth(size);
			}
			this.arcStartPt = arcStartPt;
			this.radius = radius;
		}

		public DrawComponents(Context context, Integer textPos[],
				String text, int textColor, int fontSize, String typeVal) {
			super(context);
			textPaint.setColor(textColor);
			// Text size is scaled once here, but the text position is scaled on every draw.
			textPaint.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio((fontSize)));
			this.textPos = textPos;
			this.text = text;
			type = typeVal;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Any type other than "text" or "circle" draws nothing.
			if (type.equals("text")) {

				// Both coordinates go through the X-resolution conversion, and the y value is the
				// text baseline.
				canvas.drawText(this.text, MkWidgetUtil
						.getDpAsPerResolutionX(textPos[0]), MkWidgetUtil
						.getDpAsPerResolutionX(textPos[1]), textPaint);
			} else if (type.equals("circle")) {
				canvas.drawCircle(MkWidgetUtil
						.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil
						.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil
						.getDpAsPerResolutionX(radius), circlePaint);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each of the first four boxes reports a fixed value (7, 6, 4, 2). A box child does not
		// match any case in the switch below, so it takes no further action.
		if (v == boxLay[0].getChildAt(0)) {
			MediaHelper.updateRightValue(7);
		} else if (v == boxLay[1].getChildAt(0)) {
			MediaHelper.updateRightValue(6);
		} else if (v == boxLay[2].getChildAt(0)) {
			MediaHelper.updateRightValue(4);
		} else if (v == boxLay[3].getChildAt(0)) {
			MediaHelper.updateRightValue(2);
		}
		// Clears any animation on this screen view, not on the panel that is about to animate.
		clearAnimation();
		switch (v.getId()) {
		case R.id.tap1:
			// Opening a detail panel hides the other two first. For example, tapping tap2 hides
			// detail1 and detail3, shows detail2 and animates it in.
			contentBoxLay[4].setVisibility(View.GONE);
			contentBoxLay[5].setVisibility(View.GONE);
			contentBoxLay[3].setVisibility(View.VISIBLE);
			Animations.scaleFade(contentBoxLay[3], 1.0f, 1.0f, 0.0f, 1.0f,
					0.5f, 0.0f, 0, 1, 300, 0);
			// The tapped panel is disabled while its detail is shown, so it cannot restart the
			// animation, and the other two are enabled again so the user can switch.
			tap1.setEnabled(false);
			tap2.setEnabled(true);
			tap3.setEnabled(true);
			break;
		case R.id.tap2:
			contentBoxLay[3].setVisibility(View.GONE);
			contentBoxLay[5].setVisibility(View.GONE);
			contentBoxLay[4].setVisibility(View.VISIBLE);
			Animations.scaleFade(contentBoxLay[4], 1.0f, 1.0f, 0.0f, 1.0f,
					0.5f, 0.0f, 0, 1, 300, 0);
			tap2.setEnabled(false);
			tap1.setEnabled(true);
			tap3.setEnabled(true);
			break;
		case R.id.tap3:
			contentBoxLay[3].setVisibility(View.GONE);
			contentBoxLay[4].setVisibility(View.GONE);
			contentBoxLay[5].setVisibility(View.VISIBLE);
			Animations.scaleFade(contentBoxLay[5], 1.0f, 1.0f, 0.0f, 1.0f,
					0.5f, 0.0f, 0, 1, 300, 0);
			tap3.setEnabled(false);
			tap2.setEnabled(true);
			tap1.setEnabled(true);
			break;
		case R.id.detail1:
			// Closing a detail panel does not re-enable its tap panel, so that panel stays
			// disabled until another tap panel is pressed.
			contentBoxLay[3].setVisibility(View.GONE);
			break;
		case R.id.detail2:
			contentBoxLay[4].setVisibility(View.GONE);
			break;
		case R.id.detail3:
			contentBoxLay[5].setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
