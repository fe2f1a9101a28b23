// Stand-in for Material Components' FloatingActionButton.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** A round button floating over the content; it can be shown and hidden with a listener told when done. */
public class FloatingActionButton extends ImageButton {

    /** Told when the button has been shown or hidden. */
    public static abstract class OnVisibilityChangedListener {
        public void onShown(FloatingActionButton fab) {
        }

        public void onHidden(FloatingActionButton fab) {
        }
    }

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFF4081);
            setBackground(circle);
        }
        setScaleType(ScaleType.CENTER);
    }

    /** Shows the button, then tells the listener (may be null). */
    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(View.VISIBLE);
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        if (listener != null) {
            listener.onShown(this);
        }
    }

    public void show() {
        show(null, true);
    }

    /** Hides the button, then tells the listener (may be null). */
    public void hide(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onHidden(this);
        }
    }

    public void hide() {
        hide(null, true);
    }

    public boolean isOrWillBeShown() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isOrWillBeHidden() {
        return getVisibility() != View.VISIBLE;
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }
}
