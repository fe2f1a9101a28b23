package app.analytics;

/**
 * The app's usage sessions, as AnalyticsManager.logAppSession reports them.
 */
public final class SessionTracker {

    private SessionTracker() {
    }

    /**
     * One session: when it started and when it ended, in epoch milliseconds. endTime stays null
     * while the session runs.
     */
    public static final class SessionTimes {
        public Long startTime;
        public Long endTime;
    }
}
