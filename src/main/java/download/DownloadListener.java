package download;

import ya.MathJaxListener;

/**
 * Screen told about a download or an archive extraction it started (ContentExtractTask, the
 * homework downloads). Every callback has an empty default, so a screen overrides only what it
 * uses.
 *
 * The screens name the completion differently (onDownloadComplete, onDownloadCompleted,
 * onMathJaxReady, onRetry, reloadHomework); onExtractionComplete, which the tasks call, passes
 * it on to each of them, so whichever one a screen overrides runs.
 */
public interface DownloadListener extends MathJaxListener {

	default void onDownloadStarted() {
	}

	/** The work finished; calls the completion callbacks under their other names. */
	default void onExtractionComplete() {
		onDownloadComplete();
		onDownloadCompleted();
		onMathJaxReady();
		onRetry();
		reloadHomework();
	}

	default void onDownloadComplete() {
	}

	default void onDownloadCompleted() {
	}

	/** MathJax is in place, so pages using it can be shown. */
	@Override
	default void onMathJaxReady() {
	}

	/** Runs the request that waited for the download again. */
	default void onRetry() {
	}

	default void reloadHomework() {
	}

	default void onDownloadFailed() {
	}

	default void onHomeworkSessionEnd() {
	}
}
