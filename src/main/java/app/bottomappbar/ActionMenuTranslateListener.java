/*
 * Moves a BottomAppBar's action menu to its final horizontal position when an animation ends,
 * unless that animation was canceled. The bar, menu view, offset and end-alignment flag are fixed
 * at construction and passed unchanged to the bar's translation calculation. The canceled flag is
 * the only mutable state: the cancel callback sets it and the end callback reads it.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActionMenuTranslateListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean endAligned;
    /**
     * Starts false and is never reset, so once a cancel arrives this instance never applies a
     * translation again.
     */
    public boolean canceled;

    public ActionMenuTranslateListener(
            BottomAppBar bottomBar,
            ActionMenuView actionMenuView,
            int offset,
            boolean isEndAligned) {
        super();
        this.bottomBar = bottomBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.endAligned = isEndAligned;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd even after onAnimationCancel, so without this check a
        // canceled animation would still snap the menu into place.
        if (!canceled) {
            final float actionMenuViewTargetTransX =
                    bottomBar.getActionMenuViewTranslationX(menuView, offset, endAligned);
            menuView.setTranslationX(actionMenuViewTargetTransX);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        canceled = true;
    }
}
