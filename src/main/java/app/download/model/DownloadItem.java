/*
 * Holds one download entry: its key, target Uri, listener, progress and extras. Items sort by
 * ascending priority, and each can remove itself from its ActiveDownload's list while holding that
 * list's lock.
 */
package app.download.model;

import android.net.Uri;

import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;

import java.util.HashMap;

public final class DownloadItem implements Comparable {

    public boolean cancelled = false;
    public DownloadConfig config;
    public Uri uri;
    public DownloadListener listener;
    public ActiveDownload queue;
    public String key;
    public long progress = 0;
    public HashMap<String, String> extras;
    public int priority;

    public DownloadItem(String key) {
        // An empty key throws IllegalStateException, and a null key throws NullPointerException
        // here.
        if (key.isEmpty()) {
            throw new IllegalStateException();
        }

        this.key = key;
        this.extras = new HashMap<String, String>();
    }



    @Override
    public int compareTo(Object another) {
        // Comparing priority 2 against 5 gives -3, so the first item sorts ahead.
        return this.priority - ((DownloadItem) another).priority;
    }

    public void removeFromQueue() {
        if (null != queue.downloads) {
            synchronized (queue.downloads) {
                queue.downloads.remove(this);
            }
        }
    }

    public void buildUri(String url) {

        String path;

        // Any URL that contains "pdf" keeps its name, and all others get ".7z", so "a/b" maps to
        // cachePath/a/b.7z.
        if (url.contains("pdf")) {
            path = MSDownloadManager.cachePath + "/" + url;

        } else {
            path = MSDownloadManager.cachePath + "/" + url + ".7z";
        }

        uri = Uri.parse(path);
    }
}
