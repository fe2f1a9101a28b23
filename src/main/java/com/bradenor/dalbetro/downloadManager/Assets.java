package com.bradenor.dalbetro.downloadManager;

import android.os.Handler;
import android.os.Looper;

import app.download.model.DownloadItem;
import app.download.model.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

/**
 * Download worker: takes items from the shared queue, fetches each into the file of its uri and
 * reports progress, completion or failure to the item's listener on the main thread.
 *
 * The source is the item's "url" extra when set; otherwise it is resolved from the key by
 * MSDownloadManager.SourceType: sample papers (keys naming a pdf) from their stored URL, anything
 * else from the content server. The data goes to "<file>.part" first and is renamed when
 * complete. A failed item is retried up to config.maxRetries times.
 */
public final class Assets extends Thread {

	/** Told when the worker is done with an item, whatever the outcome. */
	public interface Callback {
		void onFinished(DownloadItem item, boolean success);
	}

	private static final int BUFFER_SIZE = 32 * 1024;

	private final BlockingQueue<DownloadItem> queue;
	private final Callback callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean quit;

	public Assets(BlockingQueue<DownloadItem> queue, Callback callback) {
		super("DownloadWorker");
		this.queue = queue;
		this.callback = callback;
		setDaemon(true);
	}

	/** Stops the worker once its current item is done. */
	public void quit() {
		quit = true;
		interrupt();
	}

	@Override
	public void run() {
		while (!quit && queue != null) {
			DownloadItem item;
			try {
				item = queue.take();
			} catch (InterruptedException e) {
				if (quit) {
					return;
				}
				continue;
			}
			if (item.cancelled) {
				finish(item, false);
				continue;
			}
			int retries = item.config == null ? 0 : Math.max(0, item.config.maxRetries);
			String error = null;
			int code = 0;
			for (int attempt = 0; attempt <= retries && !item.cancelled; attempt++) {
				try {
					fetch(item);
					error = null;
					break;
				} catch (HttpStatusException e) {
					error = e.getMessage();
					code = e.status;
				} catch (IOException | RuntimeException e) {
					error = String.valueOf(e.getMessage());
					code = -1;
				}
			}
			if (item.cancelled) {
				finish(item, false);
			} else if (error == null) {
				notifyComplete(item);
				finish(item, true);
			} else {
				notifyError(item, error, code);
				finish(item, false);
			}
		}
	}

	private void finish(DownloadItem item, boolean success) {
		if (callback != null) {
			callback.onFinished(item, success);
		}
	}

	/** The URL the item is fetched from. */
	static String sourceUrl(DownloadItem item) {
		String url = item.extras == null ? null : item.extras.get("url");
		if (url != null && !url.isEmpty()) {
			return url;
		}
		int source = item.key.contains("pdf") ? MSDownloadManager.SourceType.DALBETRO_SAMPLEPAPER_SERVER.code
				: MSDownloadManager.SourceType.DALBETRO_SERVER.code;
		return MSDownloadManager.SourceType.resolveFilePath(source, item.key);
	}

	private void fetch(DownloadItem item) throws IOException {
		String source = sourceUrl(item);
		if (source == null || source.isEmpty()) {
			throw new IOException("No source for " + item.key);
		}
		File target = new File(item.uri.getPath());
		File parent = target.getParentFile();
		if (parent != null && !parent.isDirectory()) {
			parent.mkdirs();
		}
		File part = new File(target.getPath() + ".part");
		HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
		int timeout = item.config == null ? 30000 : Math.max(item.config.timeoutMs, 30000);
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		try {
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new HttpStatusException(status, "HTTP " + status + " for " + source);
			}
			long total = connection.getContentLengthLong();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[BUFFER_SIZE];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) > 0) {
					if (item.cancelled) {
						throw new IOException("Cancelled");
					}
					out.write(buffer, 0, n);
					done += n;
					item.progress = done;
					if (total > 0) {
						int percent = (int) (done * 100 / total);
						if (percent != lastPercent) {
							lastPercent = percent;
							notifyProgress(item, percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (target.exists()) {
				target.delete();
			}
			if (!part.renameTo(target)) {
				throw new IOException("Cannot move download to " + target);
			}
		} finally {
			connection.disconnect();
			if (part.exists() && (item.cancelled || !target.exists())) {
				part.delete();
			}
		}
	}

	private void notifyProgress(final DownloadItem item, final int percent) {
		final DownloadListener listener = item.listener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onProgress(percent);
				}
			});
		}
	}

	private void notifyComplete(DownloadItem item) {
		final DownloadListener listener = item.listener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onComplete();
				}
			});
		}
	}

	private void notifyError(DownloadItem item, final String error, final int code) {
		final DownloadListener listener = item.listener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(error, code);
				}
			});
		}
	}

	/** A response outside 2xx; status is the HTTP status. */
	static final class HttpStatusException extends IOException {
		final int status;

		HttpStatusException(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
