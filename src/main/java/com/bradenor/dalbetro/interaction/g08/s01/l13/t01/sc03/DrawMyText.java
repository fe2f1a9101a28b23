/*
 * A view that draws one fixed string at a fixed position, using an anti-aliased Paint built in the
 * constructor with the given colour and text size.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawMyText extends View{

    public int x;
    public int y;
    public String textString;
    public Paint textPaint;

    public DrawMyText(Context context, int x, int y, String textString, int color, int textSize ){

        super(context);
        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        this.x = x;
        this.y = y;
        this.textString = textString;


    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas.drawText treats y as the text baseline, not the top. For example, y = 40 with
        // text size 30 puts the glyph tops near 18, and descenders dip below 40.
        canvas.drawText(textString, x, y, textPaint);

    }
}
