/*
 * Handles the voice-over settings reply. Every successful response stores the maths and science
 * version numbers. Only when vOVersion differs from the saved VO_VERSION does it save per-language
 * preferences, the comma-joined language list and a vo.json file holding each language's vo
 * object. VO_VERSION is written last, so an exception before that point keeps the old version and
 * the next response tries again.
 */
package app.listeners;

import android.content.Context;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the per-language voice-over settings and writes {@code vo.json}
 * when the server's voice-over version differs from the saved one.
 */
public final class VoiceOverResponseCallback implements Callback<ResponseBody> {

	private final LessonListActivity activity;

	public VoiceOverResponseCallback(LessonListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		t.printStackTrace();
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (!response.isSuccessful()) {
			return;
		}

		try {
			if (response.body() == null) {
				return;
			}

			String jsonData = response.body().string();
			JSONObject parent = new JSONObject(jsonData);

			// A missing vOVersion reads as 0, the same as the default for an unset VO_VERSION, so
			// both being absent skips the language work.
			int voVersion = parent.optInt("vOVersion");

			String logTag = activity.logTag;

			// Store the maths and science versions.
			Prefs.sharedPreferences.edit().putInt("sleaveMathsVersion", parent.optInt("sleaveVersionMaths", 5)).apply();
			Prefs.sharedPreferences.edit().putInt("sleaveScienceVersion", parent.optInt("sleaveVersionScience", 3)).apply();

			int voJsonVersion = Prefs.sharedPreferences.getInt("VO_VERSION", 0);

			if (voJsonVersion == voVersion) {
				return;
			}

			JSONObject voJson = new JSONObject(jsonData.trim());
			JSONObject newJsonObject = new JSONObject();
			Iterator<String> keys = voJson.keys();

			StringBuilder languages = new StringBuilder();
			while (keys.hasNext()) {
				String key = keys.next();
				// Only object-valued top-level keys are treated as languages; scalar fields such
				// as vOVersion are skipped.
				if (voJson.get(key) instanceof JSONObject) {

					JSONObject langObj = voJson.optJSONObject(key);

					String con = langObj.optString(MSConstants.CON);
					Prefs.sharedPreferences.edit().putString("CON_" + key, con).apply();

					String lang = langObj.optString(MSConstants.LANG);
					Prefs.sharedPreferences.edit().putString("LANG_" + key, lang).apply();

					String langIn = langObj.optString(MSConstants.LANG_IN);
					Prefs.sharedPreferences.edit().putString("LANG_IN_" + key, langIn).apply();

					float pitch = (float) langObj.optDouble(MSConstants.PITCH);
					Prefs.sharedPreferences.edit().putFloat("PITCH_" + key, pitch).apply();

					// The new object is keyed by language and keeps only that language's vo entry.
					newJsonObject.accumulate(key, langObj.optJSONObject("vo"));

					// The first key starts the list and later keys are appended after commas, so
					// keys en and hi give "en,hi" in the order the keys iterator returns them.
					if (languages.toString().equalsIgnoreCase("")) {
						languages = new StringBuilder(key);
					} else {
						languages.append(",").append(key);
					}
				}
			}

			Prefs.sharedPreferences.edit().putString("VO_LANGUAGES", languages.toString()).apply();

			Context context = activity;
			String voData = newJsonObject.toString();
			try {
				// MODE_PRIVATE replaces any earlier vo.json in the app's internal storage.
				FileOutputStream stream = context.openFileOutput("vo.json", Context.MODE_PRIVATE);
				if (voData != null) {
					stream.write(voData.getBytes());
				}
				stream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Write errors for vo.json are caught above, so the new version is saved even when the
			// file could not be written.
			Prefs.sharedPreferences.edit().putInt("VO_VERSION", voVersion).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
