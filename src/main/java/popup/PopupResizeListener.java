package popup;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Frame step of the floating video's resize animation (animated value 0 to 1): the width moves
 * from the popup's width at the start to {@code newWidth}, the height keeps the popup's aspect
 * ratio. Each frame's size goes into the holders and, while the popup is shown, onto the window.
 */
public final class PopupResizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final TaskCoffeeVideo video;
    public final int newWidth;
    public final AtomicInteger heightHolder;
    public final AtomicInteger widthHolder;
    public final PopupWindow window;
    private final int startWidth;
    private final int startHeight;

    public PopupResizeListener(TaskCoffeeVideo video, int newWidth, AtomicInteger heightHolder,
                               AtomicInteger widthHolder, PopupWindow window) {
        this.video = video;
        this.newWidth = newWidth;
        this.heightHolder = heightHolder;
        this.widthHolder = widthHolder;
        this.window = window;
        this.startWidth = video.popupWidth;
        this.startHeight = video.popupHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        int width = Math.round(startWidth + (newWidth - startWidth) * fraction);
        int height = startWidth > 0 ? Math.round(width * (float) startHeight / startWidth) : startHeight;
        widthHolder.set(width);
        heightHolder.set(height);
        if (!video.dismissed && window != null) {
            window.update(width, height);
        }
    }
}
