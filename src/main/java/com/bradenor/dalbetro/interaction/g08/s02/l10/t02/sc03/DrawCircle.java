/*
 * Renders a colored ring into a new square bitmap. drawcircle takes only the pixel config from a
 * decoded drawable resource, draws a stroked circle centered in a square 40 scaled units wide, and
 * returns that bitmap. The constructor records the display's pixel width and height.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc03;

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
	public Canvas canvas;

	public Context context;

	private int width, height;

	public DrawCircle(Context context) {

		super(context);

		this.context = context;
		postInvalidate();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		width = dm.widthPixels;

		height = dm.heightPixels;

	}

	/**
	 * The radius is 14 scaled units, and the 8 px stroke is centered on that path, so the ring
	 * reaches half the stroke beyond the radius on each side.
	 */
	public Bitmap drawcircle(String color) {

		// Decoded only so that getConfig() can supply the pixel format of the new bitmap; its
		// pixels are never drawn.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.t2_01_img_02);


		Bitmap bitmap1 = Bitmap.createBitmap(
				MkWidgetUtil.getDpAsPerResolutionX(40),

				MkWidgetUtil.getDpAsPerResolutionX(40),

				bitmap.getConfig());
		Canvas canvas = new Canvas(bitmap1);

		final Paint paint = new Paint();

		paint.setAntiAlias(true);

		paint.setDither(true);

		paint.setStyle(Paint.Style.STROKE);

		paint.setStrokeWidth(8f);

		paint.setColor(Color.parseColor(color));

		canvas.drawCircle(bitmap1.getWidth() / 2f, bitmap1.getHeight() / 2f, MkWidgetUtil.getDpAsPerResolutionX(14), paint);

		return bitmap1;
	}
}
