package helpers;

import android.content.SharedPreferences;

/** Writes of single preference values, applied in the background. */
public final class PreferenceHelper {

	private PreferenceHelper() {
	}

	public static void putString(SharedPreferences preferences, String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
