package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A floating menu: a round menu button at the bottom that opens and closes the action buttons
 * laid out above it in the layout. Opening turns the menu icon by 45 degrees.
 */
public class FloatingActionMenu extends LinearLayout {

    public ImageView menuButton;
    public ImageView menuIconView;
    public boolean opened = false;
    public boolean closedOnTouchOutside = false;
    public View.OnClickListener menuButtonClickListener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);

        int size = dp(56);
        menuButton = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        circle.setColor(a.getColor(0, Color.parseColor("#FF4081")));
        a.recycle();
        menuButton.setBackground(circle);
        menuIconView = menuButton;
        menuIconView.setScaleType(ImageView.ScaleType.CENTER);
        menuIconView.setImageResource(android.R.drawable.ic_input_add);
        LayoutParams params = new LayoutParams(size, size);
        int margin = dp(8);
        params.setMargins(margin, margin, margin, margin);
        params.gravity = Gravity.END;
        menuButton.setLayoutParams(params);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuButtonClickListener != null) {
                    menuButtonClickListener.onClick(v);
                } else {
                    toggle(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The action buttons from the layout stay above the menu button and start hidden.
        addView(menuButton);
        applyState(false);
    }

    /**
     * The image of the menu button, so screens can swap or animate the icon.
     */
    public ImageView getMenuIconView() {
        return menuIconView;
    }

    /**
     * Replaces the default open/close on a tap of the menu button; the listener then decides,
     * usually by calling toggle.
     */
    public void setOnMenuButtonClickListener(View.OnClickListener listener) {
        this.menuButtonClickListener = listener;
    }

    public void setClosedOnTouchOutside(boolean close) {
        this.closedOnTouchOutside = close;
        setClickable(close);
    }

    public void toggle(boolean animate) {
        opened = !opened;
        applyState(animate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the menu itself fell outside all of its buttons.
        if (closedOnTouchOutside && opened && event.getAction() == MotionEvent.ACTION_DOWN) {
            opened = false;
            applyState(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void applyState(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == menuButton) {
                continue;
            }
            child.setVisibility(opened ? View.VISIBLE : View.GONE);
            if (animate && opened) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(150).start();
            }
        }
        float rotation = opened ? 45f : 0f;
        if (animate) {
            menuIconView.animate().rotation(rotation).setDuration(150).start();
        } else {
            menuIconView.setRotation(rotation);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
