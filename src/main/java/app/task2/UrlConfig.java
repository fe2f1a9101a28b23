package app.task2;

/** Prefix of the URLs of the in-app quiz server: hostPrefix + host + ":" + port + path. */
public final class UrlConfig {

	public static final String hostPrefix = "http://";

	private UrlConfig() {
	}
}
