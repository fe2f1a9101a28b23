// Stand-in for Lottie's LottieAnimationView: keeps the animation's name, progress and play state (it cannot render Lottie files; shows its image, if any).
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that runs a progress clock for an animation. The animation's frames are not drawn
 * (no Lottie renderer here); play, loop, progress and listeners work.
 */
public class LottieAnimationView extends ImageView {
    /**
     * Lottie takes the duration from the loaded composition's frames; here every animation lasts
     * one second at speed 1.
     */
    private static final long DEFAULT_DURATION_MS = 1000;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private String animationName;
    private int animationResId;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setDuration(DEFAULT_DURATION_MS);
        boolean autoPlay = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("lottie_fileName".equals(name)) {
                    animationName = attrs.getAttributeValue(i);
                } else if ("lottie_rawRes".equals(name)) {
                    animationResId = attrs.getAttributeResourceValue(i, 0);
                } else if ("lottie_loop".equals(name)) {
                    loop(attrs.getAttributeBooleanValue(i, false));
                } else if ("lottie_autoPlay".equals(name)) {
                    autoPlay = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        if (autoPlay) {
            playAnimation();
        }
    }

    /**
     * Only records the name; Lottie loads and parses the asset, which this stub never opens.
     */
    public void setAnimation(String assetName) {
        animationName = assetName;
        animationResId = 0;
    }

    public void setAnimation(int rawRes) {
        animationResId = rawRes;
        animationName = null;
    }

    public String getAnimationName() {
        return animationName;
    }

    public int getAnimationResId() {
        return animationResId;
    }

    public void loop(boolean loop) {
        setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /**
     * Zero or negative speeds are ignored here, whereas Lottie plays a negative speed backwards.
     */
    public void setSpeed(float speed) {
        if (speed > 0) {
            animator.setDuration((long) (DEFAULT_DURATION_MS / speed));
        }
    }

    public void playAnimation() {
        animator.start();
    }

    public void resumeAnimation() {
        if (animator.isPaused()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(Math.max(0f, Math.min(1f, progress)));
    }

    public float getProgress() {
        Object value = animator.getAnimatedValue();
        return value instanceof Float ? (Float) value : 0f;
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void addAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
