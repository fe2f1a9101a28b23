package com.bradenor.dalbetro.retrofit;

import com.bradenor.dalbetro.util.MSConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of HTTPRequestCommunicator.
 *
 * Services go to MSConstants.BASE_URL unless a base URL is given. createService takes a single
 * string that is either a base URL or an Authorization header: a value starting with "http" is
 * taken as the base URL, any other non-empty value is sent as the Authorization header of every
 * request (for example "Basic " + auth key), and an empty or null value gives the plain service.
 */
public final class HTTPRequestGenerator {

	private static final int TIMEOUT_SECONDS = 60;

	private static HTTPRequestGenerator instance;

	private final OkHttpClient client;

	private HTTPRequestGenerator() {
		client = new OkHttpClient.Builder()
				.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.build();
	}

	public static synchronized HTTPRequestGenerator getInstance() {
		if (instance == null) {
			instance = new HTTPRequestGenerator();
		}
		return instance;
	}

	/**
	 * Builds a service on baseUrl (MSConstants.BASE_URL when null or empty). A non-null
	 * authHeader is added as the Authorization header of every request.
	 */
	public HTTPRequestCommunicator build(String baseUrl, final String authHeader) {
		OkHttpClient httpClient = client;
		if (authHeader != null && !authHeader.isEmpty()) {
			httpClient = client.newBuilder().addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request request = chain.request().newBuilder()
							.header("Authorization", authHeader)
							.build();
					return chain.proceed(request);
				}
			}).build();
		}
		return new Retrofit.Builder()
				.baseUrl(toBaseUrl(baseUrl))
				.client(httpClient)
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(HTTPRequestCommunicator.class);
	}

	/** The plain service on MSConstants.BASE_URL. */
	public HTTPRequestCommunicator build() {
		return build(null, null);
	}

	/**
	 * A base URL for Retrofit: the given one, or MSConstants.BASE_URL, with a trailing slash. A
	 * value that is not an http(s) URL (no host configured) falls back to "http://localhost/", so
	 * calls fail through their callbacks instead of when the service is built.
	 */
	static String toBaseUrl(String baseUrl) {
		String url = baseUrl == null || baseUrl.isEmpty() ? MSConstants.BASE_URL : baseUrl;
		if (url == null) {
			url = "";
		}
		if (!url.endsWith("/")) {
			url = url + "/";
		}
		if (HttpUrl.parse(url) == null) {
			url = "http://localhost/";
		}
		return url;
	}

	private static boolean isUrl(String value) {
		return value != null && value.regionMatches(true, 0, "http", 0, 4);
	}

	/** Base URL or Authorization header, as told in the class comment. */
	public HTTPRequestCommunicator createService(String baseUrlOrAuth) {
		return isUrl(baseUrlOrAuth) ? build(baseUrlOrAuth, null) : build(null, baseUrlOrAuth);
	}
}
