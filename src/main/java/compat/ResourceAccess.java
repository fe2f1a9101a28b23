package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Colour and drawable look-ups against the context's current theme.
 */
public final class ResourceAccess {

    /** Shared lock taken around theme look-ups. */
    public static final Object lock = new Object();

    private ResourceAccess() {
    }

    /** Colour value of {@code colorResId} in {@code context}'s theme. */
    public static int color(Context context, int colorResId) {
        return context.getResources().getColor(colorResId, context.getTheme());
    }

    /** Drawable {@code drawableResId} in {@code context}'s theme. */
    public static Drawable drawable(Context context, int drawableResId) {
        return context.getResources().getDrawable(drawableResId, context.getTheme());
    }
}
