package app.helpers;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * Attribute sets of the app's custom views.
 */
public final class Styleables {

    /** The Mk widgets' sizing attributes (see ErrorReporter#mkAttrs). */
    public static final int[] MkWidget = R.styleable.stylables;

    private Styleables() {
    }
}
