package app.analytics;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/** Posts analytics events as JSON to the analytics endpoint. Blocking: call off the main thread. */
public final class EventSender {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	private static final OkHttpClient HTTP = new OkHttpClient.Builder()
			.connectTimeout(20, TimeUnit.SECONDS)
			.readTimeout(20, TimeUnit.SECONDS)
			.build();

	public final Context context;

	public EventSender(Context context) {
		this.context = context;
	}

	/** Sends one event; true when the server accepted it (2xx). */
	public boolean send(String url, JSONObject event) {
		if (url == null || event == null) {
			return false;
		}
		Request request;
		try {
			request = new Request.Builder().url(url)
					.post(RequestBody.create(JSON, event.toString()))
					.build();
		} catch (IllegalArgumentException e) {
			// no analytics host configured
			return false;
		}
		try (Response response = HTTP.newCall(request).execute()) {
			return response.isSuccessful();
		} catch (IOException e) {
			return false;
		}
	}
}
