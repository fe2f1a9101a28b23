package app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking JSON client for the backend's api endpoints; call it off the main thread (the callers
 * are AsyncTask bodies).
 *
 * Each client is bound to one URL. The static post sends to the URL of the client
 * created last, so callers write "new ApiClient(url); ApiClient.post(json);". Every call returns
 * the response body as text, whatever the HTTP status, or null when no response arrived.
 */
public class ApiClient {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	private static final OkHttpClient HTTP = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build();

	/** URL of the client created last, used by the static calls. */
	private static volatile String currentUrl;

	private final String url;

	public ApiClient(String url) {
		this.url = url;
		currentUrl = url;
	}

	/** Posts the JSON text to the URL of the client created last. */
	public static String post(String json) {
		return execute(postRequest(currentUrl, json));
	}

	/** Posts the JSON text to this client's URL. */
	public String send(String json) {
		return execute(postRequest(url, json));
	}

	public String sendGetRequest() {
		if (url == null) {
			return null;
		}
		Request request;
		try {
			request = new Request.Builder().url(url).get().build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
		return execute(request);
	}

	private static Request postRequest(String url, String json) {
		if (url == null) {
			return null;
		}
		try {
			return new Request.Builder()
					.url(url)
					.post(RequestBody.create(JSON, json == null ? "" : json))
					.build();
		} catch (IllegalArgumentException e) {
			// not an http(s) URL, for example with no host configured
			e.printStackTrace();
			return null;
		}
	}

	private static String execute(Request request) {
		if (request == null) {
			return null;
		}
		try (Response response = HTTP.newCall(request).execute()) {
			ResponseBody body = response.body();
			return body == null ? "" : body.string();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
