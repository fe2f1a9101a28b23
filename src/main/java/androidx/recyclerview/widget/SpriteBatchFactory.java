package androidx.recyclerview.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Descriptive names some screens use for helpers of {@link x_2}.
 */
public final class SpriteBatchFactory {
    private SpriteBatchFactory() {
    }

    /** Makes the viewport use the camera and returns a new sprite batch to draw with it. */
    public static SpriteBatch createBatch(Viewport viewport, OrthographicCamera camera) {
        return x_2.h(viewport, camera);
    }

    /** Shows the view and returns a fade from one alpha to another for it. */
    public static AlphaAnimation createAlphaAnimation(View view, float fromAlpha, float toAlpha) {
        return x_2.f(view, fromAlpha, toAlpha);
    }

    /** Puts the two animations in the set and starts the given animation on the view. */
    public static void addAndStart(AnimationSet set, Animation first, Animation second, View view, Animation toStart) {
        x_2.o(set, first, second, view, toStart);
    }
}
