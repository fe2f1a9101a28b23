package app.download;

import android.content.Context;
import android.net.Uri;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import com.bradenor.dalbetro.preference.Prefs;

import app.download.model.DownloadConfig;
import app.download.model.DownloadItem;
import app.download.model.DownloadListener;

import java.util.HashMap;

/**
 * Downloads of lesson content, shared by the lesson lists (one instance).
 *
 * taskFor queues the lesson's archive, if it is not queued yet, and returns its task;
 * the screen then sets the task's listener or stateListener to follow it. The archive goes to
 * prefPath/<lessonId>.7z, where ContentExtractTask unpacks it. Download status: 1 queued,
 * 4 downloading, 3 downloaded (to be extracted), 2 failed (may be retried).
 */
public final class DownloadController {

	public static final int STATUS_QUEUED = 1;
	public static final int STATUS_FAILED = 2;
	public static final int STATUS_DOWNLOADED = 3;

	public static DownloadController instance;

	public final Context context;
	public ActiveDownload activeDownload;
	private final HashMap<Integer, Task> tasks = new HashMap<Integer, Task>();

	/** A lesson download; reports to listener and stateListener, whichever are set. */
	public static final class Task implements DownloadListener {
		public final int lessonId;
		public DownloadListener listener;
		public DownloadListener stateListener;
		DownloadItem item;

		Task(int lessonId) {
			this.lessonId = lessonId;
		}

		@Override
		public void onProgress(int partial) {
			if (listener != null) {
				listener.onProgress(partial);
			}
			if (stateListener != null) {
				stateListener.onProgress(partial);
			}
		}

		@Override
		public void onComplete() {
			if (listener != null) {
				listener.onComplete();
			}
			if (stateListener != null) {
				stateListener.onComplete();
			}
		}

		@Override
		public void onError(String err, int errcode) {
			if (listener != null) {
				listener.onError(err, errcode);
			}
			if (stateListener != null) {
				stateListener.onError(err, errcode);
			}
		}
	}

	public DownloadController(Context context) {
		this.context = context;
		Prefs.getInstance(context);
		this.activeDownload = ActiveDownload.getInstance();
	}

	/** The lesson's task, queuing its download when none is queued or running. */
	public synchronized Task taskFor(Lesson lesson) {
		int lessonId = lesson.lessonId != 0 ? lesson.lessonId : lesson.id;
		Task task = tasks.get(lessonId);
		if (task == null) {
			task = new Task(lessonId);
			tasks.put(lessonId, task);
		}
		activeDownload = ActiveDownload.getInstance();
		if (task.item == null || task.item.cancelled || !activeDownload.contains(task.item.key)) {
			task.item = newItem(lessonId, task);
			activeDownload.add(task.item);
		}
		activeDownload.ensureWorkers();
		return task;
	}

	private DownloadItem newItem(int lessonId, Task task) {
		DownloadItem item = new DownloadItem(String.valueOf(lessonId));
		item.uri = Uri.fromFile(new java.io.File(Prefs.getPrefPath() + lessonId + ".7z"));
		String url = Prefs.sharedPreferences.getString("lessonDownloadURL" + lessonId, "");
		if (url != null && !url.isEmpty()) {
			item.extras.put("url", url);
		}
		item.config = new DownloadConfig();
		item.config.maxRetries = 2;
		item.priority = lessonId;
		item.listener = task;
		return item;
	}

	/** The lesson's archive is in place; it is extracted next. */
	public void markCompleted(int subjectId, Lesson lesson) {
		int lessonId = lesson.lessonId != 0 ? lesson.lessonId : lesson.id;
		Prefs.setDownloadStatus(lessonId, STATUS_DOWNLOADED);
		forget(lessonId);
	}

	/** The download failed; the lesson can be queued again. */
	public void markFailed(int subjectId, Lesson lesson, String reason, int statusCode) {
		int lessonId = lesson.lessonId != 0 ? lesson.lessonId : lesson.id;
		Prefs.setDownloadStatus(lessonId, STATUS_FAILED);
		forget(lessonId);
	}

	private synchronized void forget(int lessonId) {
		Task task = tasks.get(lessonId);
		if (task != null) {
			task.item = null;
		}
	}
}
