/*
 * Stores master data for the start activity in shared preferences. It reports FETCH_MASTER_DATA as
 * 1 when every field is stored, or 2 on a read or parse failure. Top-level fields give the banner,
 * sample paper, tutorial and help video strings, plus the school dialog flag. TrialEnabledChapters
 * gives the trial switches, a sample paper count and a per-lesson list applied through
 * Prefs.setTrialChapterEnabled. masterDataAvailable is written only after all of these.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MasterDataCallback implements Callback<ResponseBody> {
    public final StartActivity activity;

    public MasterDataCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
        this.activity.recordCriticalCallback(2, "FETCH_MASTER_DATA");
    }

    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Starts empty, so a missing or unreadable body fails to parse below and reports 2.
        String body = "";
        // Only a 2xx reply is processed; any other reply returns without reporting
        // FETCH_MASTER_DATA.
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    body = response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject masterData = new JSONObject(body);
                // TrialEnabledChapters is read before any write, so if it is absent nothing is
                // stored.
                JSONObject trialChapters = masterData.getJSONObject("TrialEnabledChapters");
                // Each key is required. A missing one throws JSONException part way, leaving
                // earlier writes in place and later ones undone, and reports 2.
                Prefs.sharedPreferences.edit().putString("bannerSlider", masterData.getString("SliderBanner")).apply();
                Prefs.sharedPreferences.edit().putString("SamplePaperContent", masterData.getString("SamplePaperRoot")).apply();
                Prefs.sharedPreferences.edit().putString("SamplePaperContent", masterData.getString("SamplePaperRoot")).apply();
                Prefs.sharedPreferences.edit().putString("tutorialVideoData", masterData.getString("eTutorVideo")).apply();
                Prefs.sharedPreferences.edit().putString("screeHelpVideo", masterData.getString("HelpVideoRoot")).apply();
                Prefs.sharedPreferences.edit().putBoolean("lessonSubscriptionEnabled", trialChapters.getBoolean("enable_lesson_specific_subscription")).apply();
                Prefs.sharedPreferences.edit().putBoolean("trialRTEnabled", trialChapters.getBoolean("enable_rt_trial")).apply();
                Prefs.sharedPreferences.edit().putBoolean("trialGLEnabled", trialChapters.getBoolean("enable_gl_trial")).apply();
                Prefs.sharedPreferences.edit().putBoolean("trialSQEnabled", trialChapters.getBoolean("enable_sq_trial")).apply();
                Prefs.sharedPreferences.edit().putInt("trialEnabledSamplePprCount", trialChapters.getInt("trial_enable_sample_ppr_count")).apply();
                // Each entry needs an int lessonId and a boolean trialEnabled; for example,
                // lessonId 12 with trialEnabled true passes 12 and true to setTrialChapterEnabled.
                JSONArray trialVersions = trialChapters.getJSONArray("TrialVersion");
                for (int i = 0; i < trialVersions.length(); i++) {
                    JSONObject trialVersion = trialVersions.getJSONObject(i);
                    Prefs.setTrialChapterEnabled(trialVersion.getInt("lessonId"), trialVersion.getBoolean("trialEnabled"));
                }
                // Written after the trial list, so true means every field above was stored.
                Prefs.sharedPreferences.edit().putBoolean("masterDataAvailable", true).apply();
                Prefs.sharedPreferences.edit().putBoolean("showSchoolDialog", masterData.getBoolean("schoolUpdate")).apply();
                this.activity.recordCriticalCallback(1, "FETCH_MASTER_DATA");
            } catch (Exception exception) {
                exception.printStackTrace();
                this.activity.recordCriticalCallback(2, "FETCH_MASTER_DATA");
            }
        }
    }
}
