// Stand-in for Material Components' CollapsingToolbarLayout: a frame that draws a title over its content.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/** A frame (inside an AppBarLayout) that draws its title at the bottom-left over its children. */
public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;
    private boolean titleEnabled = true;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable contentScrim;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        titlePaint.setColor(0xFFFFFFFF);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("title".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    title = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
                }
            }
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public CharSequence getTitle() {
        return titleEnabled ? title : null;
    }

    public void setTitleEnabled(boolean enabled) {
        titleEnabled = enabled;
        invalidate();
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    public void setExpandedTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    /**
     * The collapsed and expanded title colours share one paint in this stub, so whichever is set
     * last wins; Material keeps a separate colour for each state.
     */
    public void setCollapsedTitleTextColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    public void setContentScrimColor(int color) {
        setContentScrim(new ColorDrawable(color));
    }

    /**
     * The scrim is only stored and never drawn in this stub, unlike Material, which fades it in as
     * the bar collapses.
     */
    public void setContentScrim(Drawable drawable) {
        contentScrim = drawable;
        invalidate();
    }

    public Drawable getContentScrim() {
        return contentScrim;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titleEnabled && !TextUtils.isEmpty(title)) {
            float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            String text = TextUtils.ellipsize(title, new android.text.TextPaint(titlePaint),
                    Math.max(0, getWidth() - 2 * pad), TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, pad, getHeight() - pad, titlePaint);
        }
    }
}
