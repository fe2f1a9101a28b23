package popup;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

/**
 * Frame step of the floating video's snap animation (animated value 0 to 1): the popup moves in a
 * straight line from where it was released to its resting place, keeping its size.
 */
public final class PopupDragListener implements ValueAnimator.AnimatorUpdateListener {

    public final PopupWindow window;
    public final int startX;
    public final int endX;
    public final int startY;
    public final int endY;

    public PopupDragListener(PopupWindow window, int startX, int endX, int startY, int endY) {
        this.window = window;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        int x = Math.round(startX + (endX - startX) * fraction);
        int y = Math.round(startY + (endY - startY) * fraction);
        if (window.isShowing()) {
            window.update(x, y, -1, -1);
        }
    }
}
