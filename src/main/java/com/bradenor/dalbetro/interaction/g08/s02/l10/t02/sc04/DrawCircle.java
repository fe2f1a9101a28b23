/*
 * Supplies a ring bitmap: drawcircle paints a stroked circle of the given colour into a newly
 * created square bitmap whose config is borrowed from a decoded drawable resource. The constructor
 * only records the screen size in pixels.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc04;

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
	 * The decoded resource only supplies the bitmap config. The result is a square of scaled size
	 * 40 with a ring of scaled radius 14. The centre is the middle of the bitmap.
	 */
	public Bitmap drawcircle(String color) {

		// decodeResource returns null when the resource cannot be decoded, and in that case the
		// getConfig call below throws.
		Bitmap traceBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.t2_01_img_02);

		traceBitmap = Bitmap.createBitmap(

				MkWidgetUtil.getDpAsPerResolutionX(40),
				MkWidgetUtil.getDpAsPerResolutionX(40),
				traceBitmap.getConfig());
		Canvas canvas = new Canvas(traceBitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		paint.setStyle(Paint.Style.STROKE);

		// Stroke width is in raw pixels, not scaled like the size and radius. The stroke straddles
		// the circle's path, so the ring runs from 4 px inside to 4 px outside the scaled radius.
		paint.setStrokeWidth(8);
		paint.setColor(Color.parseColor(color));

		canvas.drawCircle(traceBitmap.getWidth() / 2f, traceBitmap.getHeight() / 2f, MkWidgetUtil.getDpAsPerResolutionX(14),
				paint);

		return traceBitmap;

	}

}
