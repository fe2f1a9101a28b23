/*
 * Touch listener that gives a view a pressed look. On ACTION_DOWN it applies one of nine effects
 * chosen by effectType, optionally first scale-fading animVw, and on ACTION_UP it reverses that
 * effect. Each constructor fills only the fields certain effect types read, so the effectType must
 * match the constructor used. onTouch returns false, leaving the event to the view's own handling;
 * Android then sends ACTION_UP only if that handling consumes ACTION_DOWN, as a clickable view
 * does.
 */
package com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class MyTouchListenerClass implements View.OnTouchListener {
    /**
     * Effect codes: 0 moves the view down by effectValue, 1 swaps image resources, 2 and 3 set
     * background colours, 4 and 6 draw rounded backgrounds through MathsResourceUtil, 5 toggles
     * animVw visibility, 7 swaps the background bitmap, and 8 swaps the image bitmap.
     */
    public int effectType;
    /**
     * Read as a y offset for type 0 and as a colour for types 2 and 4.
     */
    public int effectValue;
    /**
     * Used as drawable resource ids for type 1 and as colour values for types 3 and 6.
     */
    public int selectResId;
    public int defaultResId;
    public View animVw;
    public MathsResourceUtil mathUtilObj = MathsResourceUtil.getInstance();
    public boolean animateVw;
    public int pivotX;
    public int pivotY;
    public Context ctx;
    public String effectVw;
    /**
     * Background saved on ACTION_DOWN for type 7 so that ACTION_UP can put it back.
     */
    public Drawable defaultDrawable;
    public String defaultVw;

    public MyTouchListenerClass(int effectType, View animVw) {
        this.effectType = effectType;
        this.animVw = animVw;
        animateVw = false;
    }

    /**
     * The pivots are scaled here, but animateVw tests the raw parameters, so passing -1 for both
     * turns the animation off; (-1, 30) still animates.
     */
    public MyTouchListenerClass(int effectType, int selectedVal,
                                int defaultVal, View animVw, int pivotX, int pivotY) {
        this.effectType = effectType;
        selectResId = selectedVal;
        defaultResId = defaultVal;
        this.animVw = animVw;
        this.pivotX = MkWidgetUtil.getDpAsPerResolutionX(pivotX);
        this.pivotY = MkWidgetUtil.getDpAsPerResolutionX(pivotY);
        animateVw = pivotX != -1 || pivotY != -1;
    }

    public MyTouchListenerClass(int effectType, int selectedVal,
                                int defaultVal) {
        this.effectType = effectType;
        selectResId = selectedVal;
        defaultResId = defaultVal;
        animateVw = false;
    }

    public MyTouchListenerClass(int effectType, int val) {
        this.effectType = effectType;
        effectValue = val;
        animateVw = false;
    }

    public MyTouchListenerClass(Context ctx, int effectType, String changeVw) {
        this.effectType = effectType;
        effectVw = changeVw;
        this.ctx = ctx;
        animateVw = false;
    }

    public MyTouchListenerClass(Context ctx, int effectType, String changeVw, String defaultVw) {
        this.effectType = effectType;
        effectVw = changeVw;
        this.defaultVw = defaultVw;
        this.ctx = ctx;
        animateVw = false;
    }

    /**
     * The pivots are stored without scaling, and the animation is always on.
     */
    public MyTouchListenerClass(int effectType, int val, View animVw,
                                int animVal_pivotX, int animVal_pivotY) {
        this.effectType = effectType;
        effectValue = val;
        this.animVw = animVw;
        this.pivotX = animVal_pivotX;
        this.pivotY = animVal_pivotY;
        animateVw = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The scale-fade runs only while animVw is visible.
                if (animateVw) {
                    if (animVw.getVisibility() == View.VISIBLE) {
                        AnimResourceUtil.scaleFadeView(animVw, pivotX,
                                pivotY, 1, 0, 200);
                    }
                }

                // Type 0 example: effectValue 4 moves the view from y 100 to 104 on press and back
                // to 100 on release.
                if (effectType == 0)
                    v.setY(v.getY() + effectValue);
                else if (effectType == 1)
                    ((ImageView) v).setImageResource(selectResId);
                else if (effectType == 2)
                    v.setBackgroundColor(effectValue);
                else if (effectType == 3)
                    v.setBackgroundColor(selectResId);
                else if (effectType == 4) {
                    mathUtilObj.fillRoundRectBgColor(v, effectValue, 4f);
                } else if (effectType == 5) {
                    animVw.setVisibility(View.VISIBLE);
                } else if (effectType == 6) {
                    mathUtilObj.fillRoundRectBgColor(v, selectResId, 4f);
                } else if (effectType == 7) {
                    defaultDrawable = v.getBackground();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(effectVw));
                    v.setBackground(bitmapDrawable);
                } else if (effectType == 8) {
                    ((ImageView) v).setImageBitmap(MediaHelper.loadImage(effectVw));
                }
                break;

            // Only DOWN and UP are handled; any other action, ACTION_CANCEL included, leaves the
            // applied effect as it is.
            case MotionEvent.ACTION_UP:
                if (effectType == 0)
                    v.setY(v.getY() - effectValue);
                else if (effectType == 1)
                    ((ImageView) v).setImageResource(defaultResId);
                else if (effectType == 2)
                    v.setBackgroundColor(0x00000000);
                else if (effectType == 3)
                    v.setBackgroundColor(defaultResId);
                else if (effectType == 4) {
                    // Type 4 removes the background entirely rather than restoring a saved one.
                    v.setBackgroundResource(0);
                } else if (effectType == 5) {
                    animVw.setVisibility(View.INVISIBLE);
                } else if (effectType == 6) {
                    mathUtilObj.fillRoundRectBgColor(v, defaultResId, 4f);
                } else if (effectType == 7) {
                    // Type 7 needs ctx and effectVw from a String constructor; type 8 also needs
                    // defaultVw, which only the four-argument String constructor sets.
                    v.setBackground(defaultDrawable);
                } else if (effectType == 8) {
                    ((ImageView) v).setImageBitmap(MediaHelper.loadImage(defaultVw));
                }
                break;
        }
        return false;
    }
}
