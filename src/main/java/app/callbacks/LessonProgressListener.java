package app.callbacks;

/**
 * Progress of a lesson's content: download, extraction and loading, and the lesson list's
 * showcase step. Empty defaults; each listener overrides what it shows.
 */
public interface LessonProgressListener {
    default void onProgress(int percent) {
    }

    default void onComplete() {
    }

    default void onError(String reason, int statusCode) {
    }

    default void refreshLessons() {
    }

    default void continueShowcase() {
    }

    default void onDownloadStart() {
    }

    default void onDownloadComplete() {
    }

}
