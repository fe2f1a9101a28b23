package app.background;

import android.content.Context;
import android.os.AsyncTask;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.callbacks.BannerCallback;
import app.quiz.AssessmentHost;
import download.DownloadListener;

/**
 * Extracts a 7z archive off the main thread and reports to the screen that asked for it.
 *
 * Two forms:
 * - a downloaded lesson: (context, lessonId, screen, key, subjectId) extracts
 *   prefPath/<lessonId>.7z, encrypted with the lesson's key, into
 *   files/msdata/CBSE/<grade code>/0<subjectId>. The download status becomes 11 (preparing)
 *   while it runs, then 7 (ready) or 6 (failed); the screen (a BannerCallback) hears of it through
 *   onDownloadStatusChanged and onExtractionCompleted / onExtractionFailed, and the assessment and
 *   topic screens through reloadAssessment / onRetryTap and exitAssessment. With too little free
 *   space the archive is kept and the screen also gets checkFreeSpaceAndFinish. An assessment host
 *   (AssessmentHost) is told onRetry when the content is ready and onQuit when it is not.
 * - a plain archive such as MathJax.7z: (context, targetDir, archivePath, listener) extracts it
 *   into targetDir and calls the listener's onExtractionComplete, or onDownloadFailed.
 */
public final class ContentExtractTask extends AsyncTask<String, Void, Boolean> {

	public static final int STATUS_FAILED = 6;
	public static final int STATUS_READY = 7;
	public static final int STATUS_PREPARING = 11;

	private static final int BUFFER_SIZE = 64 * 1024;

	public final Context context;
	public final int lessonId;
	public final int subjectId;
	public final String key;
	public final String archivePath;
	public final String targetDir;
	private final BannerCallback screen;
	private final AssessmentHost host;
	private final DownloadListener listener;
	private boolean lowSpace;

	/** Extraction of a downloaded lesson. */
	public ContentExtractTask(Context context, int lessonId, BannerCallback screen, String key, int subjectId) {
		this.context = context;
		this.lessonId = lessonId;
		this.subjectId = subjectId;
		this.key = key;
		this.screen = screen;
		this.host = null;
		this.listener = null;
		this.archivePath = Prefs.getPrefPath() + lessonId + ".7z";
		this.targetDir = context.getFilesDir() + "/msdata/CBSE/" + MSConstants.getGradeCode(lessonId) + "/0" + subjectId;
	}

	/** Extraction of a downloaded lesson for an assessment: onRetry when done, onQuit on failure. */
	public ContentExtractTask(Context context, int lessonId, AssessmentHost host, String key, int subjectId) {
		this.context = context;
		this.lessonId = lessonId;
		this.subjectId = subjectId;
		this.key = key;
		this.screen = null;
		this.host = host;
		this.listener = null;
		this.archivePath = Prefs.getPrefPath() + lessonId + ".7z";
		this.targetDir = context.getFilesDir() + "/msdata/CBSE/" + MSConstants.getGradeCode(lessonId) + "/0" + subjectId;
	}

	/** Extraction of an unencrypted archive into a folder. */
	public ContentExtractTask(Context context, String targetDir, String archivePath, DownloadListener listener) {
		this.context = context;
		this.lessonId = -1;
		this.subjectId = 0;
		this.key = null;
		this.screen = null;
		this.host = null;
		this.listener = listener;
		this.archivePath = archivePath;
		this.targetDir = targetDir;
	}

	private boolean isLesson() {
		return lessonId >= 0 && (screen != null || host != null);
	}

	@Override
	public void onPreExecute() {
		if (isLesson()) {
			Prefs.setDownloadStatus(lessonId, STATUS_PREPARING);
		}
	}

	@Override
	public Boolean doInBackground(String... params) {
		File archive = new File(archivePath);
		File target = new File(targetDir);
		if (!archive.isFile()) {
			return Boolean.FALSE;
		}
		if (!target.isDirectory() && !target.mkdirs()) {
			return Boolean.FALSE;
		}
		// Unpacked content takes about twice the archive's size.
		if (target.getUsableSpace() < 2 * archive.length()) {
			lowSpace = true;
			return Boolean.FALSE;
		}
		try {
			extract(archive, target, key);
			return Boolean.TRUE;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
	}

	/** Writes every entry of the archive below target; entries leaving target are refused. */
	static void extract(File archive, File target, String password) throws IOException {
		String targetPath = target.getCanonicalPath() + File.separator;
		SevenZFile sevenZ = password == null || password.isEmpty()
				? new SevenZFile(archive)
				: new SevenZFile(archive, password.toCharArray());
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			SevenZArchiveEntry entry;
			while ((entry = sevenZ.getNextEntry()) != null) {
				File out = new File(target, entry.getName());
				if (!out.getCanonicalPath().startsWith(targetPath)) {
					throw new IOException("Entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				File parent = out.getParentFile();
				if (parent != null && !parent.isDirectory()) {
					parent.mkdirs();
				}
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = sevenZ.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				} finally {
					os.close();
				}
			}
		} finally {
			sevenZ.close();
		}
	}

	@Override
	public void onPostExecute(Boolean extracted) {
		boolean ok = extracted != null && extracted;
		if (isLesson()) {
			if (ok) {
				// The archive is no longer needed once its content is in place.
				new File(archivePath).delete();
			}
			int status = ok ? STATUS_READY : STATUS_FAILED;
			Prefs.setDownloadStatus(lessonId, status);
			if (host != null) {
				if (ok) {
					host.onRetry();
				} else {
					host.onQuit();
				}
				return;
			}
			screen.onDownloadStatusChanged(status);
			if (ok) {
				screen.onExtractionCompleted();
				screen.reloadAssessment();
				screen.onRetryTap();
			} else {
				screen.onExtractionFailed();
				screen.exitAssessment();
				if (lowSpace) {
					screen.checkFreeSpaceAndFinish();
				}
			}
		} else if (listener != null) {
			if (ok) {
				listener.onExtractionComplete();
			} else {
				listener.onDownloadFailed();
			}
		}
	}
}
