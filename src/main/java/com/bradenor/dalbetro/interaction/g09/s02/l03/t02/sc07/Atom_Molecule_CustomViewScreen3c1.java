/*
 * Builds an interactive screen by inflating a layout into this view, giving round drawables and
 * one shared click handler to four box children and four Yes/No labels, drawing two filled circles
 * on mainLay, and starting narration audio. A click on a box child passes a fixed delta to
 * MediaHelper.updateLeftValue or updateRightValue. A click on a Yes/No label highlights it and
 * slides and fades in its detail view. After 400 ms it recolors both labels of that pair and makes
 * them unclickable. The findViewById lookups only work after the inflated layout has been added to
 * this view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc07;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3c1 extends MSView implements View.OnClickListener {

	/**
	 * onClick picks a branch by index into this order, so reordering the ids changes which delta
	 * each box sends; index 2 gets no background or listener.
	 */
	public int[] boxId = {R.id.box1, R.id.box2, R.id.box3,
			R.id.box4, R.id.box5};
	private RelativeLayout[] boxLay;
	/**
	 * The constructor colors the first two entries as Yes labels and the last two as No labels, so
	 * this order must match those ids.
	 */
	public int[] txtVwsId = { R.id.YesTxt1, R.id.YesTxt2, R.id.NoTxt1, R.id.NoTxt2 };
	public TextView[] textVws;
	public Context ctx;

	private RelativeLayout rootContainer;
	public Atom_Molecule_CustomViewScreen3c1(Context context) {
		super(context);
		ctx = context;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
					R.layout.cbse_g09_s02_l03_t05_sc03c1, null);
		// This must happen before the lookups below, because findViewById only searches this
		// view's children.
		this.addView(rootContainer);
		
		((RelativeLayout)findViewById(R.id.nextBtn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The next button does nothing but add 1 through updateLeftValue.
				MediaHelper.updateLeftValue(1);
			}
		});
		boxLay = new RelativeLayout[boxId.length];
		for (int item = 0; item < boxId.length; item++) {
			boxLay[item] = (RelativeLayout) findViewById(boxId[item]);
			// The box at index 2 is skipped, so its child never reaches onClick, which has no
			// branch for it either.
			if (item != 2) {
				boxLay[item].getChildAt(0).setBackground(
						
						MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0));

				// The click target is child 0 of each box, and onClick matches it by reference
				// against boxLay[i].getChildAt(0).
				boxLay[item].getChildAt(0).setOnClickListener(this);
			}

		}

		textVws = new TextView[txtVwsId.length];
		for (int item=0; item<txtVwsId.length; item++) {
			textVws[item]=(TextView)findViewById(txtVwsId[item]);
			// These drawables are the same pair that originalColor reapplies, so a reset restores
			// exactly the starting look.
			if (item<2) {
				textVws[item].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
			} else {
				textVws[item].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));

			}
			textVws[item].setOnClickListener(this);
		}

		// Circular canvases
		createCircle(this.ctx,	
				(RelativeLayout)findViewById(R.id.mainLay),	
				Color.parseColor("#006064"), new int[] { 455, 510 },	
				10, 255, 2, true);	
		
		// Same radius 10 and alpha 255 as the first circle, with the center 50 units further
		// right; onDraw scales the units.
		createCircle(this.ctx,	
				(RelativeLayout)findViewById(R.id.mainLay),	
				Color.parseColor("#828282"), new int[] { 505, 510 },	
				10, 255, 2, true);	
		
		MediaHelper.playAudio("cbse_g08_s02_l07_t02_sc07");
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Resets both labels of a pair to their starting drawables, so that only the label clicked
	 * next shows the selected color.
	 */
	private void originalColor(int yes, int no) {
		findViewById(yes).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
		findViewById(no).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));

	}

	/**
	 * A child view that paints one circle. Its center and radius are kept unscaled and are
	 * converted through getDpAsPerResolutionX on every draw.
	 */
	public class DrawComponents extends View {

		public int[] arcStartPt;
		public String type;
		public int radius;
		public Paint circlePaint;

		public DrawComponents(Context context, int selectedColor,
				int[] touchPoint, int mRadius, int alpha, int sWidth,
				boolean fillVal, String value) {
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(selectedColor);
			circlePaint.setAntiAlias(true);
			type = value;
			this.arcStartPt = touchPoint;
			this.radius = mRadius;
			// Alpha is applied only to filled circles, and sWidth only to outlined ones, where it
			// is scaled to a stroke width.
			if (fillVal) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			} else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(sWidth));
			}
			this.arcStartPt = touchPoint;
			this.radius = mRadius;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Both center coordinates use the X scale, so, for example, (455, 510) scale by the
			// same factor.
			canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),

					MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
					MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
	
		}
	}
	
	/**
	 * Adds the circle to mParent and returns it, so a caller could keep a reference; the
	 * constructor discards the return value.
	 */
	public DrawComponents createCircle(Context mContext, RelativeLayout mParent,
			int sColor, int[] mTouchPoint, int mRadius, int alpha, int sWidth,
			boolean fillVal) {
		DrawComponents circleDw = new DrawComponents(mContext, sColor, mTouchPoint, mRadius,
				alpha, sWidth, fillVal, "circle");
		mParent.addView(circleDw);
		return circleDw;
	}

	
@Override
public void onClick(View v) {
	// The comparisons are by reference, and at most one branch runs. A Yes/No label matches none
	// of them and falls through to the id checks below.
	if (v == boxLay[0].getChildAt(0)) {
		MediaHelper.updateRightValue(3);
	} else if (v == boxLay[1].getChildAt(0)){
		MediaHelper.updateLeftValue(-2);
	}   else if (v == boxLay[3].getChildAt(0)) {
		MediaHelper.updateLeftValue(2);
	}  else if (v == boxLay[4].getChildAt(0)) {
		MediaHelper.updateLeftValue(3);
	}
	
	// Either label of the first pair runs this branch; the second pair is handled below in the
	// same way with detail2.
	if ((v.getId() == R.id.YesTxt1) || (v.getId() == R.id.NoTxt1)) {
		originalColor(R.id.YesTxt1, R.id.NoTxt1);
		v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
		findViewById(R.id.detail1).setVisibility(View.VISIBLE);
		// Slides detail1 up from a scaled 15 to 0 while fading it from 0 to 1, over 300 ms after a
		// 200 ms delay, and keeps the end state.
		Animations.transFadeView(findViewById(R.id.detail1), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(15), 0, 0, 300, 200, true);
		// The background colors replace the round drawables. Making both labels unclickable lets
		// this pair be answered only once.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				findViewById(R.id.YesTxt1).setBackgroundColor(Color.parseColor("#00744c"));
				findViewById(R.id.NoTxt1).setBackgroundColor(Color.parseColor("#ef5350"));
				findViewById(R.id.YesTxt1).setClickable(false);
				findViewById(R.id.NoTxt1).setClickable(false);
			}
		}, 400);
	}
	if ((v.getId() == R.id.YesTxt2) || (v.getId() == R.id.NoTxt2)) {
		originalColor(R.id.YesTxt2, R.id.NoTxt2);
		v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
		findViewById(R.id.detail2).setVisibility(View.VISIBLE);
		Animations.transFadeView(findViewById(R.id.detail2), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(15), 0, 0, 300, 200, true);
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				findViewById(R.id.YesTxt2).setBackgroundColor(Color.parseColor("#00744c"));
				findViewById(R.id.NoTxt2).setBackgroundColor(Color.parseColor("#ef5350"));
				findViewById(R.id.YesTxt2).setClickable(false);
				findViewById(R.id.NoTxt2).setClickable(false);
			}
		}, 400);
	}
}


}
