/*
 * Per-download settings: the timeout defaults to 1000 ms and retries to 0.
 */
package app.download.model;

public final class DownloadConfig {

    public int timeoutMs;
    public int maxRetries;

    public DownloadConfig() {

        timeoutMs = 1000;
    }
}
