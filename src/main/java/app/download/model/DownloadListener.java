/*
 * Callbacks for download progress, completion, and errors with a message and code.
 */
package app.download.model;

public interface DownloadListener {

    public void onProgress(int partial);

    public void onComplete();

    public void onError(String err, int errcode);

}
