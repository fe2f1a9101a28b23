/*
 * Draws a sine curve as individual points, and offers an alpha fade helper and a colour setter.
 * The constructor fixes the paint's style, width and alpha. Each onDraw recomputes every sample
 * into xP and yP and plots it, so changing the paint and invalidating redraws the whole curve.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class DrawPath extends View {
    public Paint paint = new Paint();
    public int  counterMaxx=0;
    public int counterY=0;public int counterX=0;
    public ArrayList<Integer> xP= new ArrayList<Integer>(); public ArrayList<Integer> yP= new ArrayList<Integer>();
    public DrawPath(Context c,int color,int alpha,float strokeWidth,boolean isFill) {
        super(c);
         paint.setAntiAlias(true);
        paint.setDither(false);
         paint.setColor(color);
         paint.setStrokeWidth(0);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        if (isFill){
            paint.setStyle(Paint.Style.FILL);
        } else{
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        // Alpha is applied after setColor because setColor also replaces the paint's alpha with
        // the colour's own.
        paint.setAlpha(alpha);
    }
    public int getNormalizedSine(int x, int yhalf, int xhalf)
    {
        // five half-waves (5 * PI) over xhalf
        return (int)((Math.sin(x * (15.707963267948966 / xhalf)) * yhalf) + yhalf);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         int myx= MkWidgetUtil.getDpAsPerResolutionX(380);
        int myy=MkWidgetUtil.getDpAsPerResolutionX(80);
        int yhalf=myy/2;
        int xhalf=myx/2;
        xP.clear();
        yP.clear();
        // Each sample uses counterX, which still holds the previous column's index (for column 0,
        // the last index from the previous draw), so each point is one column behind. For example,
        // if scaling returns its input unchanged, column 39 uses x = 38, and 38 * 5pi / 380 = pi/2
        // gives value 80, plotted at (139, 302).
        for(int i=0;i<myx;i++)
        {
           int normalizedSine= getNormalizedSine(counterX,yhalf,myx);
            xP.add(i);
            yP.add(normalizedSine);
            counterX=i;
            int xx=xP.get(i);
            normalizedSine=yP.get(i);
            float xxx=xx+MkWidgetUtil.getDpAsPerResolutionX(100);
            int yyy=-normalizedSine;

            canvas.drawPoint(xxx, +yyy+MkWidgetUtil.getDpAsPerResolutionX(382),
                    paint);
            int yy=yP.get(i);
            yy=yP.get(i)+MkWidgetUtil.getDpAsPerResolutionX(382);
        }
    }
    /**
     * Same fade as on the screen view but with no end-of-fade action; visVal 1 first shows the
     * view at alpha 0.
     */
    public void runAnimationFade(final View view, float start_alpha, float end_alpha,
                           int duration, int startOffSet, int visVal) {
        if (visVal == 1) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
        }

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(ObjectAnimator.ofFloat(view, "alpha", start_alpha,
                end_alpha));
        animatorSet2.setDuration(duration);
        animatorSet2.setStartDelay(startOffSet);

        animatorSet2.start();

    }
    /**
     * The redraw that invalidate requests runs later, so it uses the new colour; setColor also
     * resets alpha to the colour's own, dropping the constructor's alpha.
     */
    public void setColors(int idcolor) {
        invalidate();
        paint.setColor(idcolor);
    }
}
