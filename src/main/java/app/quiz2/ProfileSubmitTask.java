package app.quiz2;

import android.content.Context;
import android.os.AsyncTask;

import app.network.ApiClient;
import app.util2.MediaHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Copies the user's profile to the quiz server (QuizUrls.updateUserUrl). The parameters come
 * with upper-case keys (FIRST_NAME, EMAIL, ID ...) and are sent as lower-case JSON keys, which
 * name the user (id, email). Nothing is sent offline; the result tells whether the server took it.
 */
public final class ProfileSubmitTask extends AsyncTask<JSONObject, Void, Boolean> {

	public final Context context;
	public final HashMap<String, String> params;

	public ProfileSubmitTask(Context context, HashMap<String, String> params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public Boolean doInBackground(JSONObject... unused) {
		if (!MediaHelper.isConnected()) {
			return Boolean.FALSE;
		}
		try {
			JSONObject body = new JSONObject();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				body.put(entry.getKey().toLowerCase(java.util.Locale.ROOT), entry.getValue());
			}
			String response = new ApiClient(QuizUrls.updateUserUrl).send(body.toString());
			return response != null && new JSONObject(response).optBoolean("status");
		} catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
	}
}
