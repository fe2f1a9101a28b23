package com.bradenor.dalbetro.retrofit;

/**
 * Shared instance of the plain (unauthenticated) HTTPRequestCommunicator service on
 * MSConstants.BASE_URL, used by the subscription, coupon and login look-ups. The service is built
 * on first use through HTTPRequestGenerator and kept until the host changes.
 */
public final class HTTPInstanceGenerator {

	private static HTTPInstanceGenerator instance;

	private HTTPRequestCommunicator service;
	private String serviceBaseUrl;

	private HTTPInstanceGenerator() {
	}

	public static synchronized HTTPInstanceGenerator getInstance() {
		if (instance == null) {
			instance = new HTTPInstanceGenerator();
		}
		return instance;
	}

	public synchronized HTTPRequestCommunicator getService() {
		String baseUrl = HTTPRequestGenerator.toBaseUrl(null);
		if (service == null || !baseUrl.equals(serviceBaseUrl)) {
			service = HTTPRequestGenerator.getInstance().build(baseUrl, null);
			serviceBaseUrl = baseUrl;
		}
		return service;
	}
}
