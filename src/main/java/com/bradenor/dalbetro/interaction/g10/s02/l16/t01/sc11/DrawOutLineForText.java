/*
 * Draws one line of text with an outline. Four stroked copies, each shifted one pixel diagonally,
 * form the halo, and the filled text is drawn over them. Text size and stroke width start from
 * resolution-scaled values from MkWidgetUtil. The view sizes itself to the text's bounds plus a
 * 5-pixel margin on each side. The setters only store values and neither invalidate nor
 * re-measure, so callers must request that themselves.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawOutLineForText extends View {

    public Paint paint = new Paint();
    public String text = "Book";
    public int textSize;
    public int strokWidth;
    public int strokColor;
    public int textColor;

    public DrawOutLineForText(Context context) {
        super(context);
        textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(28);
        strokWidth = MkWidgetUtil.getDpAsPerResolutionX(6);

        strokColor = Color.parseColor("#FFFFFF");
        textColor=Color.parseColor("#37474f");
    }

    public DrawOutLineForText(Context context, AttributeSet attrs) {
        super(context,attrs);
        textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(28);
        strokWidth = MkWidgetUtil.getDpAsPerResolutionX(6);

        strokColor = Color.parseColor("#FFFFFF");
        textColor=Color.parseColor("#37474f");
    }

    public DrawOutLineForText(Context context, AttributeSet attrs, int defStyle ) {
        super(context,attrs,defStyle);
        textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(28);
        strokWidth = MkWidgetUtil.getDpAsPerResolutionX(6);

        strokColor = Color.parseColor("#FFFFFF");
        textColor=Color.parseColor("#37474f");

    }

    /**
     * The baseline sits 5 px above the bottom and the text starts 5 px from the left, matching the
     * 10 px added in onMeasure.
     */
    @Override
    public void draw(Canvas canvas) {

        Paint p = new Paint();
        p.setColor(strokColor);
        p.setTextSize(textSize);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);	
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(strokWidth);
        p.setAntiAlias(true);
        Paint p1 = new Paint();
        p1.setColor(textColor);
        p1.setTextSize(textSize);
        p1.setAntiAlias(true);
        int x_pos = 5;
        int y_pos = getHeight()-5;
        canvas.drawText(text, (float)x_pos-1,(float)y_pos-1,p);
        canvas.drawText(text, (float)x_pos-1,(float)y_pos+1, p);
        canvas.drawText(text, (float)x_pos+1,(float)y_pos-1, p);
        canvas.drawText(text, (float)x_pos+1,(float)y_pos+1, p);
        canvas.drawText(text, (float) x_pos,
                y_pos, p1);
        // super.draw runs after the text, so any background set on this view is painted over it.
        super.draw(canvas);

    }

    public String getText() {
        return text;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.bottom - bounds.top;
        int width = bounds.right - bounds.left;
        setMeasuredDimension(width+10,height+10);

    }

    public void setStrokColor(int strokColor) {
        this.strokColor = strokColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int t_color) {
        this.textColor = t_color;
    }

    public void setTextSixe(int t_size) {
        this.textSize = t_size;
    }
}
