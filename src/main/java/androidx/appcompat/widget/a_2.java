package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Small helpers of the app's own code that the shrinker moved out of their callers into this class (it is not an
 * AndroidX class). Each method is the sequence its callers share.
 */
public final class a_2 {
    private a_2() {
    }

    /** Inflates a row layout for the given parent, using the parent's context. */
    public static View g(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** A position shifted by a distance given in design pixels, scaled to the screen width. */
    public static int k(int designOffset, int position) {
        return MkWidgetUtil.getDpAsPerResolutionX(designOffset) + position;
    }

    /** Whether the app's content domain (a country) is the given one, ignoring case. */
    public static boolean x(Prefs prefs, String domain) {
        return prefs.getAppDomain().equalsIgnoreCase(domain);
    }
}
