/*
 * Shows an atomic-radius screen: a formatted text on units of length, two circles with plus and
 * minus signs, a label and two small dots, drawn by DrawComponents views added to contentLay. The
 * parts then appear on a timed sequence of fades and slides. Four of the five box buttons are
 * styled and report a fixed number through MediaHelper when tapped. DrawComponents converts its
 * stored coordinates with MkWidgetUtil each time it draws, so positions are written in unscaled
 * units.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc11;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3b2 extends MSView implements View.OnClickListener{
	
    private RelativeLayout rootContainer;
	public TextView OST;
	/**
	 * Index 1 (box2) is skipped in the constructor loop and in onClick, so it stays unstyled and
	 * inert.
	 */
	public int boxId[] = {R.id.box1, R.id.box2,
			R.id.box3, R.id.box4, R.id.box5};
	public DrawComponents labelTxt;
	public Context ctx;

	private RelativeLayout[] boxLay;

	public Atom_Molecule_CustomViewScreen3b2(Context context) 
	{
		super(context);
		this.ctx = context;

		LayoutInflater inflater  = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout root's own layout params are dropped before
		// addView.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03b2, null);
		addView(rootContainer);

        OST = (TextView) findViewById(R.id.OST);
		// Html.fromHtml renders the br, sup and small tags as line breaks and raised small
		// exponents.
		OST.setText(Html.fromHtml("Radius of an atom (Atomic radius)"
				+ " is measured in nanometre or Angstrom.<br>"
				+ "One nanometre = 1 nm = 10<sup><small>-9</small></sup> m"
				+ "<br>One Angstrom = 1\ufffd = 10<sup><small>-10</small></sup> m"));

		boxLay = new RelativeLayout[boxId.length];

		for(int i = 0; i < boxId.length; i++) {
			boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
			if (i != 1) {
				boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#00acc1", "#cfd8dc", 0));
				boxLay[i].getChildAt(0).setOnClickListener(this);
			}
		}

		// Later children draw over earlier ones, so each filled circle covers the inside of its
		// black outline: radius 25 inside 90 at (480, 250), radius 12 inside 13 at (392, 250).
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				Color.BLACK, new int[]{480, 250}, 90, 255, 4, false);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				Color.parseColor("#6200ea"), new int[]{480, 250}, 25, 255, 2, true);

		//smaller circle
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				Color.BLACK, new int[]{392, 250}, 13, 255, 4, false);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				Color.parseColor("#c2185b"), new int[]{392, 250}, 12, 255, 2, true);

		// The signs are placed a few units left of and below each circle centre because drawText
		// positions the text baseline, not its middle.
		createText(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				1500, new Integer[]{471, 258},
				Color.parseColor("#ffffff"), 30, "+");
		createText(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				1500, new Integer[]{385, 258},
				Color.parseColor("#ffffff"), 30, "-");


		// Kept in a field so it can fade in on its own, later than the rest.
		labelTxt = createText(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				1500, new Integer[] {615, 270}, Color.parseColor("#37474f"), 18,
				"Atomic radius");

		//measument points
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
				Color.parseColor("#828282"), new int[] {455, 510}, 10, 255, 2, true);
		createCircle(ctx, (RelativeLayout) findViewById(R.id.contentLay),
        Color.parseColor("#006064"), new int[]{505, 510}, 10, 255, 2, true);

		// Timeline in ms: content fades in at 200–700, the arrow slides down from 20 units above
		// while fading in at 1000–1300, the label fades at 1500–1800, the text block rises from
		// 110 units below at 2000–2300.
		Animations.fadeView(findViewById(R.id.contentLay), 0, 1, 500, 200);

		Animations.transFadeView(findViewById(R.id.arrowImg), 0.0f, 1.0f, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 300, 1000, true);

		Animations.fadeView(labelTxt, 0, 1, 300, 1500);

		Animations.transFadeView(findViewById(R.id.OSTLay),
				0f, 1f, 0,
				MkWidgetUtil.getDpAsPerResolutionX(110), 0, 0, 300, 2000, true);

        MediaHelper.triggerRedraw();
    }

	/**
	 * Alpha is applied only when isFill is true; outlines keep the paint's full opacity.
	 */
	public DrawComponents createCircle(Context ctx, RelativeLayout view, int strokeColor,
									   int[] pos, int radius, int alpha, int strokeWidth, boolean isFill){
		DrawComponents drawComp = new DrawComponents(ctx, strokeColor, pos, radius,
				alpha, strokeWidth, isFill, "circle");
		view.addView(drawComp);
		return drawComp;
	}

	/**
	 * Returns the added view so callers such as labelTxt can animate it later.
	 */
	public DrawComponents createText(Context ctx, RelativeLayout view, int id, Integer[] pos, int textColor,
			int textSize, String text){
		DrawComponents drawComp = new DrawComponents(ctx, pos, text, textColor, textSize, "text");
		view.addView(drawComp);
		drawComp.setId(id);
		return drawComp;
	}

	/**
	 * One class draws either a circle or a text, picked by the type string; each constructor fills
	 * only the fields its shape uses, and any other type draws nothing. With wrap_content a plain
	 * View takes the space its parent offers, so coordinates count from the parent's top-left
	 * corner.
	 */
	public class DrawComponents extends View
	{
		public Paint circlePaint = new Paint(), textPaint = new Paint();
		public int[] arcStartPt;
		public int radius = 0;

		public Integer[] textPos;
		public String text;
		public String type;


		public DrawComponents(Context context, int color, int[] pos, int rad, int alpha, int strokeWidth, boolean isFill, String type) {
			super(context);

			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			this.type = type;
			this.arcStartPt = pos;
			this.radius = rad;

            if(isFill){
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAlpha(alpha);
			}
			else{
				circlePaint.setStyle(Paint.Style.STROKE);
				// Stroke width is scaled with MkWidgetUtil, like the coordinates.
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
			}

			this.arcStartPt = pos;
			this.radius = rad;
		}

		/**
		 * Paint text size is in raw pixels, unlike the position, which is scaled in onDraw.
		 */
		public DrawComponents(Context context, Integer[] pos, String text, int color, int textSize, String type) {
			super(context);

			textPaint.setColor(color);
			textPaint.setTextSize(textSize);

			this.textPos = pos;
			this.text = text;
			this.type = type;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if(type.equals("text"))
				canvas.drawText(text, MkWidgetUtil.getDpAsPerResolutionX(textPos[0]),
						MkWidgetUtil.getDpAsPerResolutionX(textPos[1]), textPaint);
			else if (type.equals("circle"))
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
                        MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
        }
    }

	/**
	 * Buttons are matched by identity against each box's first child: box1 sends 2 as the right
	 * value, box3, box4 and box5 send 1, 3 and 4 as the left value, and any other view does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {

		int value;

		if(v == boxLay[0].getChildAt(0)){
			value = 2;
			MediaHelper.updateRightValue(value);
		}
		else if(v == boxLay[2].getChildAt(0)){
			value = 1;
			MediaHelper.updateLeftValue(value);
		}
		else if(v == boxLay[3].getChildAt(0)){
			value = 3;
			MediaHelper.updateLeftValue(value);
		}
		else if(v == boxLay[4].getChildAt(0)){
			value = 4;
			MediaHelper.updateLeftValue(value);
		}

	}
}
