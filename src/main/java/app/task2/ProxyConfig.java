package app.task2;

import com.bradenor.dalbetro.util.MSConstants;

/**
 * Addresses used by the helpers that talk to local and backend servers: the scheme of the
 * in-app content server's URLs, and the default endpoint for user profile look-ups.
 */
public final class ProxyConfig {

	/** Scheme of the local content server URLs ("http://" + "127.0.0.1:port/..."). */
	public static final String protocol = "http://";

	/** The user details endpoint on the configured host (read when this class loads). */
	public static final String DEFAULT = MSConstants.USER_DETAILS_URL;

	private ProxyConfig() {
	}
}
