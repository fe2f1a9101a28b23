/*
 * Sets up static storage paths and a shared download queue, and maps a numeric source code to an
 * archive's location. The constructor writes the context and paths into static fields that
 * resolveFilePath reads, so it must run before lookups for codes 0 and 5. It then stops the
 * ActiveDownload singleton's workers and starts workerCount new Assets threads on that queue and
 * callback. release clears and drops the active set, queue and workers.
 */
package com.bradenor.dalbetro.downloadManager;

import app.helpers.ErrorReporter;

import android.content.Context;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.HashMap;

public final class MSDownloadManager {

	public static String externalPath, dataPath, filesPath, cachePath;
	public static Context context;
	public static int[] versionCodes = { 1225, 1210 };

	public static enum SourceType {
		EXTERNAL_STORAGE(0),
		SDCARD(1),
		ORGANISATION_SERVER(2),
		DALBETRO_lIBRARY_SERVER(3),
		DALBETRO_SERVER(4),
		DALBETRO_SAMPLEPAPER_SERVER(5);
		public int code;

		private SourceType(int code) {
			this.code = code;
		}

		@Override
		public final String toString() {
			return code + "";
		}

		// Returns a local file path or a remote URL for the archive, depending on the source type
		public static String resolveFilePath(int code, String zipname) {

			// Codes 0 and 1 return null when no file exists or an exception is caught; codes 2 to
			// 5 return a location without checking it, and code 5 yields an empty string when no
			// URL is stored for zipname.
			switch (code) {
				case 0:
					try {
						File file = new File(externalPath + "/msdata/" + zipname + ".7z");
						if (file.exists())
							return file.getAbsolutePath();
					} catch (Exception e) {
					}
					break;
				case 1:
					try {
						HashMap<String, File> map = ErrorReporter.getStorageDirectories();
						// The sdCard entry is tried only after an external card entry exists but
						// holds no archive; a missing sdCard entry throws, and the catch turns
						// that into null.
						if (map.get("externalSdCard") != null) {
							File file = new File(map.get("externalSdCard").getAbsoluteFile() + "/msdata/" + zipname + ".7z");
							if (file.exists())
								return file.getAbsolutePath();
							else {
								file = new File(map.get("sdCard").getAbsoluteFile() + "/msdata/" + zipname + ".7z");
								if (file.exists())
									return file.getAbsolutePath();
								else
									return null;
							}
						}
					} catch (Exception e) {
					}
					break;
				case 2:
					return "https://www.google.com/" + zipname + ".7z";
				case 3:
					return "https://www.google.com/" + zipname + ".7z";
				case 4:
					return MSConstants.SERVER_NEW_URL + zipname + ".7z";
				case 5:
					// Prefs.getInstance runs before Prefs.sharedPreferences, the static field the
					// lookup reads, is used.
					Prefs.getInstance(context);
					Prefs.sharedPreferences.getString("samplePaperURL" + zipname, "");
					Prefs.getInstance(context);
					return Prefs.sharedPreferences.getString("samplePaperURL" + zipname, "");
			}
			return null;
		}
	}

	public ActiveDownload downloadQueue;

	public MSDownloadManager(Context context) {
		this.context = context;
		// Any failure, such as getExternalFilesDir returning null, skips the remaining assignments
		// and leaves those static paths at earlier values.
		try {

			externalPath = context.getExternalFilesDir(null).getAbsolutePath();
			dataPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "msdata" + File.separator;
			filesPath = context.getFilesDir().getAbsolutePath();

			cachePath = context.getCacheDir().getAbsolutePath();

		} catch (Exception e) {
			e.printStackTrace();

		}

		downloadQueue = ActiveDownload.getInstance();

		// Running workers are stopped before their array slots are overwritten with fresh threads.
		downloadQueue.stopWorkers();

		for (int i = 0; i < downloadQueue.workerCount; i++) {
			downloadQueue.workers[i] = new Assets(downloadQueue.queue, downloadQueue.callback);
			downloadQueue.workers[i].start();
		}
	}

	public final void release() {

		if (downloadQueue != null) {
			if (downloadQueue.activeSet != null) {
				// The set is cleared under its own lock before being dropped.
				synchronized (downloadQueue.activeSet) {
					downloadQueue.activeSet.clear();
					downloadQueue.activeSet = null;
				}
			}

			if (downloadQueue.queue != null) {
				downloadQueue.queue = null;
			}

			if (downloadQueue.workers != null) {
				downloadQueue.stopWorkers();
				for (int i = 0; i < downloadQueue.workers.length; i++) {
					downloadQueue.workers[i] = null;
				}
				downloadQueue.workers = null;
			}

			downloadQueue = null;
		}

	}
}
