/*
 * Loads one of two 13-frame image sequences by name through MediaHelper and draws them as a
 * looping animation at a fixed point. The constructor fills b once, choosing the sequence from its
 * flag. Each call to draw advances the shared frame index i, paints that frame at (x, y) on the
 * given canvas and then pauses briefly, so the caller's draw rate sets the animation speed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import app.util2.MediaHelper;

public class StarsBlink {

	/**
	 * Frames are indexed by i; both sequences fill every slot, so b holds 13 bitmaps after
	 * construction.
	 */
	public Bitmap[] b;
	private int x;
	private int y;
	public int i = 0;
	private String storagePath;

	public StarsBlink(int x, int y, boolean fallingStars) {
		this.x = x;
		this.y = y;
		b = new Bitmap[13];

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		}
		storagePath = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? "/storage/sdcard1"
				: "/storage/sdcard0";
		// fallingStars picks between the two named sequences; each loads its frames into slots 0
		// to 12 in order.
		if (fallingStars == false) {
			b[0] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00087");
			b[1] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00088");
			b[2] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00089");
			b[3] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00090");
			b[4] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00091");
			b[5] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00092");
			b[6] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00093");
			b[7] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00094");
			b[8] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00095");
			b[9] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00096");
			b[10] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00097");
			b[11] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00098");
			b[12] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsblinking_00099");
		} else {
			b[0] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00001");
			b[1] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00002");
			b[2] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00003");
			b[3] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00004");
			b[4] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00005");
			b[5] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00006");
			b[6] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00007");
			b[7] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00008");
			b[8] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00009");
			b[9] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00010");
			b[10] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00011");
			b[11] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00012");
			b[12] = MediaHelper.loadImage("cbse_g08_s02_l16_t01_sc01_starsfallingdown_00013");
		}
	}



	public void draw(Canvas c) {
		// i moves before drawing: from its start of 0 the first call draws b[1], and after b[12]
		// it wraps to 1, so the loop covers b[1] to b[12] and this path does not reach b[0].
		if (i == b.length - 1) {
			i = 1;
		} else if (i < b.length - 1) {
			i = i + 1;
		}
		// A new Paint is made on each call and carries no settings, so the bitmap is drawn with
		// default paint.
		Paint paint = new Paint();
		c.drawBitmap(b[i], x, y, paint);
		try {
			// This 5 ms pause blocks whichever thread calls draw, on top of any delay the caller
			// adds between frames.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
