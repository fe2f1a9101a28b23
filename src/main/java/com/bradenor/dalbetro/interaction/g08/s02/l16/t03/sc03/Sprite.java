/*
 * Wraps a bitmap with an integer position and a filtering, anti-aliased Paint so it can be drawn
 * either at that position or through a caller-supplied matrix. flip replaces the bitmap with its
 * horizontal mirror. The size getters read the current bitmap, so they stay correct after flip or
 * setBmp.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc03;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sprite {
    private int x;
    private int y;
    public Bitmap bmp;
    private int width;
    private int height;
    public Matrix mat;
    public Paint paint;

    public Sprite(int x , int y , Bitmap bmp) {
        this.x = x;
        this.y = y;
        this.bmp = bmp;
      this.width=bmp.getWidth();
        this.height=bmp.getHeight();
        // Bitmap filtering smooths scaled or rotated draws, which matters when the matrix overload
        // is used.
        paint =new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

    }


    public void draw(Canvas canvas) {
        canvas.drawBitmap(bmp, x, y, paint);
    }
    public void draw(Canvas canvas,Matrix mat) {
        canvas.drawBitmap(bmp, mat, paint);
    }
    public void flip(){
        // A new ARGB_8888 bitmap of the same size receives the mirrored pixels; the source bitmap
        // is not modified.
        Bitmap dstBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);

        Matrix matrix = new Matrix();
        matrix.setScale(-1f, 1f);
        // Scaling by -1 puts the pixels at negative x, and translating by the width moves them
        // back into range. With a width of 100, column 0 lands at 99 to 100.
        matrix.postTranslate(bmp.getWidth(), 0);

        canvas.drawBitmap(bmp, matrix, null);
        bmp=dstBmp;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    /**
     * Reads the bitmap rather than the height field, so setHeight does not affect this value.
     */
    public int getHeight() {
        return bmp.getHeight();
    }

    public Paint getPaint() {
        return paint;
    }

    public int getWidth() {
        return bmp.getWidth();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
