package androidx.appcompat.widget;

import android.animation.ObjectAnimator;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Descriptive names some screens use for helpers of {@link a_2}.
 */
public final class GroupFactory {
    private GroupFactory() {
    }

    /** A libGDX group of the given size. */
    public static Group createGroup(float width, float height) {
        return a_2.j(width, height);
    }

    /** Gives the animator the default ease-in-and-out timing. */
    public static void applyDefaultInterpolator(ObjectAnimator animator) {
        a_2.s(animator);
    }
}
