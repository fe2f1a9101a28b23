package com.bradenor.dalbetro.downloadManager;

import app.download.model.DownloadItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The app's download queue: items wait in queue (lowest priority value first) until a worker
 * (Assets) takes them, and stay in downloads until the worker is done with them.
 *
 * pendingRequests is the same queue as queue, and activeSet and currentRequests are the same set
 * as downloads: the callers use either name. Changes to the set are made while holding its lock.
 */
public final class ActiveDownload implements Assets.Callback {

	private static ActiveDownload instance;

	public int workerCount = 2;
	public Assets[] workers;
	public PriorityBlockingQueue<DownloadItem> queue;
	public PriorityBlockingQueue<DownloadItem> pendingRequests;
	public HashSet<DownloadItem> downloads;
	public HashSet<DownloadItem> activeSet;
	public HashSet<DownloadItem> currentRequests;
	public Assets.Callback callback = this;

	private ActiveDownload() {
		reset();
	}

	public static synchronized ActiveDownload getInstance() {
		if (instance == null) {
			instance = new ActiveDownload();
		} else if (instance.queue == null || instance.downloads == null || instance.workers == null) {
			// MSDownloadManager.release dropped the collections; start over with empty ones.
			instance.reset();
		}
		return instance;
	}

	private void reset() {
		queue = new PriorityBlockingQueue<DownloadItem>();
		pendingRequests = queue;
		downloads = new HashSet<DownloadItem>();
		activeSet = downloads;
		currentRequests = downloads;
		workers = new Assets[workerCount];
	}

	/** Adds an item: it is registered in downloads, then queued. */
	public void add(DownloadItem item) {
		item.queue = this;
		synchronized (downloads) {
			downloads.add(item);
		}
		queue.add(item);
	}

	/** Whether an item with this key is queued or running. */
	public boolean contains(String key) {
		synchronized (downloads) {
			for (DownloadItem item : downloads) {
				if (item.key.equals(key) && !item.cancelled) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onFinished(DownloadItem item, boolean success) {
		HashSet<DownloadItem> set = downloads;
		if (set != null) {
			synchronized (set) {
				set.remove(item);
			}
		}
	}

	/** Cancels every queued and running item; running ones stop at their next read. */
	public void cancel() {
		HashSet<DownloadItem> set = downloads;
		if (set != null) {
			synchronized (set) {
				for (DownloadItem item : set) {
					item.cancelled = true;
				}
			}
		}
		if (queue != null) {
			queue.clear();
		}
	}

	/** Cancels everything and forgets the items. */
	public void clear() {
		cancel();
		HashSet<DownloadItem> set = downloads;
		if (set != null) {
			synchronized (set) {
				set.clear();
			}
		}
	}

	/** Cancels everything and stops the workers. */
	public void stop() {
		cancel();
		stopWorkers();
	}

	/** Starts a worker in every empty or finished slot. */
	public synchronized void ensureWorkers() {
		if (workers == null) {
			workers = new Assets[workerCount];
		}
		for (int i = 0; i < workers.length; i++) {
			if (workers[i] == null || !workers[i].isAlive()) {
				workers[i] = new Assets(queue, callback);
				workers[i].start();
			}
		}
	}

	/** Stops the running workers; the slots keep the stopped threads until replaced. */
	public void stopWorkers() {
		if (workers == null) {
			return;
		}
		for (Assets worker : new ArrayList<Assets>(Arrays.asList(workers))) {
			if (worker != null) {
				worker.quit();
			}
		}
	}
}
