// Stand-in for Material Components' BottomAppBar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar at the bottom of the screen whose floating action button sits in the centre or at the
 * end; with the button at the end the action menu moves to the start side.
 */
public class BottomAppBar extends Toolbar {
    public static final int FAB_ALIGNMENT_MODE_CENTER = 0;
    public static final int FAB_ALIGNMENT_MODE_END = 1;

    /** The animation moving the FAB and menu between modes, while it runs. */
    public Animator modeAnimator;

    private int fabAlignmentMode = FAB_ALIGNMENT_MODE_CENTER;
    private int fabEndMargin;

    public BottomAppBar(Context context) {
        this(context, null);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fabEndMargin = Math.round(16 * getResources().getDisplayMetrics().density);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
    }

    public int getFabAlignmentMode() {
        return fabAlignmentMode;
    }

    public void setFabAlignmentMode(int mode) {
        fabAlignmentMode = mode;
        requestLayout();
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** How far the FAB moves from the centre for the mode: 0 centred, to the end edge otherwise. */
    public float getFabTranslationX(int mode) {
        if (mode != FAB_ALIGNMENT_MODE_END) {
            return 0f;
        }
        float distance = getMeasuredWidth() / 2f - fabEndMargin - 28 * getResources().getDisplayMetrics().density;
        return isRtl() ? -distance : distance;
    }

    /**
     * How far the action menu moves for the mode: with the FAB attached at the end it moves to the
     * start (past the navigation button, if any); otherwise it stays.
     */
    public int getActionMenuViewTranslationX(ActionMenuView actionMenuView, int mode, boolean fabAttached) {
        if (mode != FAB_ALIGNMENT_MODE_END || !fabAttached) {
            return 0;
        }
        boolean rtl = isRtl();
        int toolbarStart = rtl ? getMeasuredWidth() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != actionMenuView && child.getLayoutParams() instanceof Toolbar.LayoutParams
                    && (((Toolbar.LayoutParams) child.getLayoutParams()).gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK)
                    == android.view.Gravity.START) {
                toolbarStart = rtl ? Math.min(toolbarStart, child.getLeft()) : Math.max(toolbarStart, child.getRight());
            }
        }
        int menuStart = rtl ? actionMenuView.getRight() : actionMenuView.getLeft();
        return toolbarStart - menuStart;
    }
}
