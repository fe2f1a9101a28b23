package app.callbacks;

/**
 * Actions offered by a screen's error banner or reload prompt (retry, reload, close), and the
 * lesson content state the banner reports. Empty defaults; each screen overrides its own.
 */
public interface BannerCallback {
    default void onRetryTap() {
    }

    default void reloadContent() {
    }

    default void closeScreen() {
    }

    default void refreshPager() {
    }

    default void clearSessionAndFinish() {
    }

    default void exitAssessment() {
    }

    default void reloadAssessment() {
    }

    /** Too little storage: the screen cleans up and closes. */
    default void checkFreeSpaceAndFinish() {
    }

    default void onDownloadStatusChanged(int status) {
    }

    default void onExtractionCompleted() {
    }

    default void onExtractionFailed() {
    }

}
