package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.util2.MediaHelper;

public class MainView1 extends SurfaceView implements SurfaceHolder.Callback, View.OnFocusChangeListener{

	public Mirror mirror1;
	public Paint paint;
	public Paint paint4;
	public Paint paint6;
	private RectF rect1;
	public boolean Wooden = false;

	public class TreasureBox
	{
		public int x;
		public int y;
		public boolean Filled = false;
		public Bitmap bmp;
		public Bitmap bmp2;

		public TreasureBox(int x, int y)
		{
			this.x=x;
			this.y=y;
		}

		public void draw(Canvas canvas)
		{
			paint6.setTextSize(80);

			if(Filled)
			{
				// Clip the image to a rounded rectangle once and cache it
				if(bmp2 == null)
				{
					bmp2 = Bitmap.createBitmap(80, 72, Bitmap.Config.ARGB_8888);
					final RectF outerRect = new RectF(0, 0, 80, 72);
					Rect rectbmp1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
					Rect rectbmp2 = new Rect(0, 0, 80, 72);

					Paint paint = new Paint();
					paint.setAntiAlias(true);
					Canvas imageCanvas = new Canvas(bmp2);

					imageCanvas.drawARGB(0, 0, 0, 0);
					imageCanvas.drawRoundRect(outerRect, 5, 5, paint);

					// SRC_IN keeps the image only where the rounded rectangle (80x72, corner
					// radius 5) was painted, which clips its corners.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					imageCanvas.drawColor(0);
					// The source image is scaled to fill the 80x72 target whatever its own size.
					imageCanvas.drawBitmap(bmp, rectbmp1, rectbmp2, paint);
				}

				Paint paint2 = new Paint();
				canvas.drawARGB(0, 0, 0, 0);
				canvas.drawBitmap(bmp2, x, y, paint4);

			}

		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}
		public boolean isFilled()
		{
			return Filled;
		}
		public void setFilled(boolean filled)
		{
			Filled = filled;
		}
	}

	public class Gizmo
	{

		public int x, y;
		public Mirror mirror;

		public Bitmap bmp;
		public Bitmap bmpOrig;
		public boolean Selected = false;
		public Paint paint;
		public Matrix mt;

		public Gizmo(Mirror mirror)
		{
			this.mirror = mirror;
			bmpOrig = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_ghizmo");
			bmp = Bitmap.createScaledBitmap(bmpOrig, 146, 154, false);
			x= mirror.x;
			y= mirror.y;

			paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(3f);
			mt = new Matrix();
			mt.preTranslate(mirror.x, mirror.y);
			mt.preScale(0.16f, 0.16f);

		}

		public void draw(Canvas canvas)
		{
			canvas.save();
			// This resets the matrix passed to drawBitmap below only while mirror.gizmo is this
			// gizmo. The translate and scale set in the constructor are replaced here on every
			// frame.
			mirror.gizmo.mt.reset();

			// Centres the 146x154 bitmap on the mirror's center. For example, a center of
			// (155,155) gives a top-left corner of (82,78).
			mirror.gizmo.mt.setTranslate(mirror.center.x - bmp.getWidth() / 2, mirror.center.y - bmp.getHeight() / 2);

			// Rotates about the mirror's center so the gizmo turns with the mirror.
			mirror.gizmo.mt.postRotate(mirror.rotation, mirror.center.x, mirror.center.y);
			canvas.drawBitmap(bmp, mt, paint);

			canvas.restore();

		}

		public Paint getPaint() {
			return paint;
		}

		public void setPaint(Paint paint) {
			this.paint = paint;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public Mirror getMirror() {
			return mirror;
		}

		public void setMirror(Mirror mirror) {
			this.mirror = mirror;
		}

		public boolean isSelected() {
			return Selected;
		}

		public void setSelected(boolean selected) {
			Selected = selected;
		}

	}

	public class Mirror
	{
		public int x, y;
		public Bitmap bmp;
		public Rect rect;
		public Canvas canvas;
		public boolean Selected = false;
		public Paint paint;
		public boolean isPaper;
		public boolean isPressed;
		public boolean isWood;
		public boolean Up = false;
		public Point center;
		public int radius;
		public Gizmo gizmo;
		public Matrix mt;
		public Bitmap bmp2;
		public int rotation = 0;
		public boolean Filled = false;

		public Mirror(int x,int y, int i)
		{
			this.x = x;
			this.y = y;
			radius = 70;
			// The center is 55 px (radius minus 15) right of and below the corner. For example,
			// x=100, y=40 gives (155,95). setX, setY and setCenter do not keep x, y and center in
			// step.
			center = new Point(x + (radius-15), y + (radius-15));

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(10f);

			// Only 1, 2 and 3 load an image. Any other value leaves bmp null, and the next line
			// then fails.
			switch(i)
			{
				case 1 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_woodenplank");
					break;
				case 2 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_paper");
					break;
				case 3 :bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Mirror_Hdpi");
					break;
			}
			rect = new Rect(x , y, x + bmp.getWidth(), y + bmp.getHeight());
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			mt = new Matrix();
		}
		public Mirror(int x,int y)
		{
			this.x = x;
			this.y = y;
			radius = 70;
			center = new Point(x + (radius-15), y + (radius-15));

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.RED);
			paint.setStrokeWidth(10f);

			bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Mirror_Hdpi");
			rect = new Rect(x , y, x + bmp.getWidth(), y + bmp.getHeight());
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			mt = new Matrix();
		}

		public void Update()
		{
		}

		public void draw(Canvas canvas)
		{

			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(10f);
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// Rotation is drawn into a bitmap the same size as the image, so corners turned
			// outside it are cropped.
			bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(bmp2);

			// Rotate the image around its own center into the off-screen bitmap
			mt.reset();
			mt.setTranslate(0,0);
			mt.postRotate(rotation, bmp2.getWidth() / 2, bmp2.getHeight() / 2);

			canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.save();
			canvas.restore();

			paint.setMaskFilter(null);
			canvas2.drawBitmap(bmp, mt, paint);
			canvas.drawBitmap(bmp2, x, y, paint);

			// The gizmo is drawn only when the mirror is not Up, is Selected and the view is not
			// Wooden. gizmo must be set before that happens.
			if(!Up)
				if(Selected && !Wooden)
					gizmo.draw(canvas);
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public Point getCenter() {
			return center;
		}

		public void setCenter(Point center) {
			this.center = center;
		}

		public Gizmo getGizmo() {
			return gizmo;
		}

		public void setGizmo(Gizmo gizmo) {
			this.gizmo = gizmo;
		}

		public int getRotation() {
			return rotation;
		}

		public void setRotation(int rotation) {
			this.rotation = rotation;
		}

	}

	public class Intro
	{
		public Bitmap bmp;

		private int x = 0;
		private int y = 0;
		/**
		 * 255 is fully opaque.
		 */
		private int alpha = 255;

		public Intro()
		{
			bmp = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_Treasure iland");
		}

		public Bitmap getBmp() {
			return bmp;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}



	}
}
