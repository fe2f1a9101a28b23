/*
 * A view that draws one image, named for MediaHelper, with its top-left corner at a fixed pixel
 * offset. The bitmap is loaded again on every draw rather than cached in a field.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.util2.MediaHelper;

public class DrawImage extends View{

    public int x2;
    public int y2;
    public String imgName;

    public DrawImage( Context context, String imgName, int x2, int y2 ){

        super(context);
        this.x2 = x2;
        this.y2 = y2;
        this.imgName = imgName;


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Loaded inside onDraw, so each redraw costs one MediaHelper lookup.
        Bitmap bmImg = MediaHelper.loadImage(imgName);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#00ff00"));


        // (x2, y2) is where the bitmap's top-left corner lands on this view's canvas; the paint's
        // colour is opaque, so the bitmap is drawn at full alpha.
        canvas.drawBitmap(bmImg,x2,y2,paint);

    }
}
