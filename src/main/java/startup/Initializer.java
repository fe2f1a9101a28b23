package startup;

import android.app.Application;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

/**
 * Start-up work of the application, run from MSApplication.onCreate. By then attachBaseContext
 * has read the server settings from the manifest into MSConstants, so the URLs built from them
 * are refreshed here before any screen or service uses them.
 */
public final class Initializer {

	private static boolean initialized;

	private Initializer() {
	}

	public static synchronized void init(Application application) {
		MSConstants.applySettings();
		Prefs.getInstance(application);
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
