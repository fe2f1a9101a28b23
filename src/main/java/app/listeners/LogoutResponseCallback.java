/*
 * Handles the reply to the logout request. A successful HTTP response whose JSON status is true
 * wipes shared preferences and app data, stops the download manager, clears the active-download
 * record, restarts the app and then shows the server message. A false status only shows the
 * message. A failed call or non-2xx status shows the error text, and each of these paths dismisses
 * the loading dialog when there is one.
 */
package app.listeners;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import app.dialog.LoadingDialog;
import app.util2.AppDataCleaner;
import app.util2.MediaHelper;
import ui.ToastUtil;

/**
 * A response with status true clears all preferences and app data, stops downloads and restarts
 * the app. Any other status only shows the server message. A failed call or an unsuccessful HTTP
 * status only shows the error and closes the dialog.
 */
public final class LogoutResponseCallback implements Callback<ResponseBody> {

	private final LessonListActivity activity;

	private final Prefs prefs;

	private final LoadingDialog dialog;

	public LogoutResponseCallback(LessonListActivity activity, Prefs prefs, LoadingDialog dialog) {
		this.activity = activity;
		this.prefs = prefs;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		// String.valueOf turns a null message into the text "null".
		ToastUtil.showToast(activity.hostActivity, String.valueOf(t.getMessage()), Toast.LENGTH_LONG);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (!response.isSuccessful()) {
			// A server error shows as, for example, "500 Internal Server Error".
			ToastUtil.showToast(activity.hostActivity, response.code() + " " + response.message(), Toast.LENGTH_LONG);
			if (dialog != null) {
				dialog.dismiss();
			}
			return;
		}
		try {
			String jsonData = response.body().string();
			String logTag = activity.logTag;
			JSONObject root = new JSONObject(jsonData);
			if (root.optBoolean("status")) {
				// commit() writes synchronously, so the preferences are already empty before the
				// data cleanup and restart run.
				Prefs.sharedPreferences.edit().clear().commit();
				AppDataCleaner.clean();
				MSDownloadManager downloadManager = activity.downloadManager;
				// The queue is cancelled before the manager is released, and each step is skipped
				// when its object is null.
				if (downloadManager != null) {
					if (downloadManager.downloadQueue != null) {
						downloadManager.downloadQueue.cancel();
					}
					activity.downloadManager.release();
				}

				ActiveDownload.getInstance().clear();
				MediaHelper.restartApp(activity);
				ToastUtil.showToast(activity.hostActivity, root.optString("message"), Toast.LENGTH_LONG);
				if (dialog == null) {
					return;
				}
				dialog.dismiss();
			} else {
				ToastUtil.showToast(activity.hostActivity, root.optString("message"), Toast.LENGTH_LONG);
				if (dialog == null) {
					return;
				}
				dialog.dismiss();
			}


			dialog.cancel();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}


	}


}
