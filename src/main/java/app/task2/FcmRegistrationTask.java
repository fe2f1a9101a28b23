package app.task2;

import android.content.Context;
import android.os.AsyncTask;

import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;
import app.util2.MediaHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers the device's messaging token for the user (MSConstants.FCM_REGISTER_URL). The
 * parameters (PACKAGE_NAME, QUIZ_USER_ID, FCM_ID) are sent as lower-case JSON keys, with the token
 * also as registrationId and the device's id as deviceId. Nothing is sent offline or without a
 * token.
 */
public final class FcmRegistrationTask extends AsyncTask<JSONObject, Void, Boolean> {

	public final Context context;
	public final HashMap<String, String> params;

	public FcmRegistrationTask(Context context, HashMap<String, String> params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public Boolean doInBackground(JSONObject... unused) {
		String token = params.get("FCM_ID");
		if (token == null || token.isEmpty() || !MediaHelper.isConnected()) {
			return Boolean.FALSE;
		}
		try {
			JSONObject body = new JSONObject();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				body.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
			}
			body.put("registrationId", token);
			body.put("deviceId", MediaHelper.getAndroidId(context));
			String response = new ApiClient(MSConstants.FCM_REGISTER_URL).send(body.toString());
			return response != null && new JSONObject(response).optBoolean("status");
		} catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
	}
}
