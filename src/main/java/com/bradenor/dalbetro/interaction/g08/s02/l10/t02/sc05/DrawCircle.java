/*
 * Supplies a ring bitmap: drawcircle paints a stroked circle of the given colour into a newly
 * created square bitmap whose config comes from a decoded drawable resource. The constructor
 * records the screen size in pixels.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc05;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawCircle extends ImageView {
	public Context context;
	private int width, height;
	public Canvas canvas;

	public DrawCircle(Context context) {
		super(context);
		this.context = context;

		postInvalidate();
		DisplayMetrics screenDimensions = context.getResources()
				.getDisplayMetrics();
		width = screenDimensions.widthPixels;
		height = screenDimensions.heightPixels;

	}

	/**
	 * The side is the scaled value of 160 and the radius the scaled value of 66. If decodeResource
	 * returns null, the getConfig call throws.
	 */
	public Bitmap drawcircle(String color) {

		Bitmap traceBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.t2_01_img_02);

		traceBitmap = Bitmap.createBitmap(

				MkWidgetUtil.getDpAsPerResolutionX(160),
				MkWidgetUtil.getDpAsPerResolutionX(160),
				traceBitmap.getConfig());
		Canvas canvas = new Canvas(traceBitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		paint.setStyle(Paint.Style.STROKE);

		paint.setStrokeWidth(6);
		paint.setColor(Color.parseColor(color));

		// The centre is fixed at raw pixel (84, 84) rather than scaled, so it lies at the bitmap's
		// middle only when the scaled side is 168 px. Stroke width 6 is also in raw pixels.
		canvas.drawCircle(84, 84, MkWidgetUtil.getDpAsPerResolutionX(66),
				paint);

		return traceBitmap;

	}

}
