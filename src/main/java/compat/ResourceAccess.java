package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Colour and drawable look-ups against the context's current theme. The app reaches them under
 * several nested names; all of them resolve the same way.
 */
public final class ResourceAccess {

    /** Shared lock taken around theme look-ups. */
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static final Object sharedObject = lock;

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

    public static final class ColorResolver {
        private ColorResolver() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }

        public static int resolve(Context context, int colorResId) {
            return color(context, colorResId);
        }

        public static int resolveColor(Context context, int colorResId) {
            return color(context, colorResId);
        }

        public static final class Impl {
            private Impl() {
            }

            public static int resolveColor(Context context, int colorResId) {
                return color(context, colorResId);
            }
        }
    }

    public static final class ColorAccess {
        private ColorAccess() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }
    }

    public static final class ColorCompat {
        public static final Object LOCK = lock;

        private ColorCompat() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }

        /** The Android 6 (API 23) and later look-up: theme-aware colours. */
        public static final class Api23 {
            private Api23() {
            }

            public static int getColor(Context context, int colorResId) {
                return color(context, colorResId);
            }
        }
    }

    /** Context look-ups; the colour one is {@link ColorAccess}. */
    public static final class ContextHelper {
        private ContextHelper() {
        }

        public static final class ColorAccess {
            private ColorAccess() {
            }

            public static int getColor(Context context, int colorResId) {
                return color(context, colorResId);
            }
        }
    }

    public static final class ColorLoader {
        private ColorLoader() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }
    }

    public static final class ColorLookup {
        private ColorLookup() {
        }

        public static int getColorInt(Context context, int colorResId) {
            return color(context, colorResId);
        }
    }

    public static final class Colors {
        private Colors() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }

        public static int getColorResource(Context context, int colorResId) {
            return color(context, colorResId);
        }

        public static int getColorFromResource(Context context, int colorResId) {
            return color(context, colorResId);
        }
    }

    public static final class ResourceHolder {
        private ResourceHolder() {
        }

        public static int getColor(Context context, int colorResId) {
            return color(context, colorResId);
        }
    }

    public static final class DrawableHelper {
        private DrawableHelper() {
        }

        public static Drawable getDrawable(Context context, int drawableResId) {
            return drawable(context, drawableResId);
        }
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int drawableResId) {
            return drawable(context, drawableResId);
        }
    }

    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int drawableResId) {
            return drawable(context, drawableResId);
        }
    }
}
