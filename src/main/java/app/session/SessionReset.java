package app.session;

import base.BaseActivity;

import app.analytics.AnalyticsManager;

/**
 * Starts a fresh analytics session before the app is reset, so events after the restart are not
 * tied to the old identity.
 */
public final class SessionReset {

    private SessionReset() {
    }

    public static void reset(BaseActivity activity, boolean loggedIn) {
        AnalyticsManager.getInstanceWithReset(activity, loggedIn);
    }
}
