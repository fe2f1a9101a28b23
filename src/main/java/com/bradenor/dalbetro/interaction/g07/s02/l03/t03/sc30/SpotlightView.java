package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc30;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round patch of light laid over the scene: bright in the middle, fading to nothing at the
 * edge. The screen shows and hides the spotlights and animates them like any other view.
 */
public class SpotlightView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lightColor = Color.argb(200, 255, 244, 179);

    public SpotlightView(Context context) {
        super(context);
    }

    public SpotlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightColor(int color) {
        lightColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        paint.setShader(new RadialGradient(cx, cy, radius, lightColor,
                lightColor & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
