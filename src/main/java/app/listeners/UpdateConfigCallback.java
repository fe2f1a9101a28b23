/*
 * Reads a remote configuration JSON and copies it into shared preferences: update-dialog flags and
 * an update message chosen from per-version change lists, raw JSON strings for OS updates,
 * banners, sample papers and videos, trial switches and counts, per-lesson trial flags and a
 * school-dialog flag. Nothing is written for an unsuccessful response, and a failed call is only
 * logged. Each value is stored as soon as it is parsed, so a missing key or bad value stops
 * processing partway and keeps every value written before it.
 */
package app.listeners;

import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateConfigCallback implements Callback<ResponseBody> {
    public final Prefs prefs;

    public UpdateConfigCallback(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Stays null when the body is absent or reading it throws; the parse below sits in its
            // own try, whose catch logs the failure and skips all writes.
            String bodyText = null;
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    bodyText = body.string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject root = new JSONObject(bodyText);
                // buildUpdate and TrialEnabledChapters are both fetched before any write, so if
                // either is missing getJSONObject throws and nothing is stored.
                JSONObject buildUpdate = root.getJSONObject("buildUpdate");
                JSONObject trialChapters = root.getJSONObject("TrialEnabledChapters");
                ArrayList changes = new ArrayList();
                JSONArray changeList = buildUpdate.getJSONArray("changes");
                boolean updateForAll = buildUpdate.getBoolean("update_for_all_versions");
                // Each apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later steps here do not wait on disk.
                Prefs.sharedPreferences.edit().putBoolean("isUpdateForAllVersion", updateForAll).apply();
                boolean displayDialog = buildUpdate.getBoolean("display_update_dialog");
                Prefs.sharedPreferences.edit().putBoolean("isDisplayUpdateDialog", displayDialog).apply();
                String messageKey = "versionUpdateMessage";
                // With display_update_dialog false the change loop is skipped and
                // versionUpdateMessage keeps its earlier value.
                if (buildUpdate.getBoolean("display_update_dialog")) {
                    // Each branch has its own accumulator, which grows across all entries taking
                    // that branch; versionUpdateMessage ends up holding the text of whichever
                    // branch ran for the last matching entry.
                    String newerMessage = "";
                    String forcedMessage = newerMessage;
                    String currentMessage = forcedMessage;
                    for (int i = 0; i < changeList.length(); i++) {
                        JSONObject change = changeList.getJSONObject(i);
                        JSONArray relevantChanges = change.getJSONArray("releventChanges");
                        // changes is cleared per entry, so it holds only that entry's
                        // releventChanges strings; a non-string element makes the cast throw and
                        // ends processing.
                        changes.clear();
                        for (int j = 0; j < relevantChanges.length(); j++) {
                            changes.add((String) relevantChanges.get(j));
                        }
                        int versionCode = change.getInt("versionCode");
                        boolean forceUpdate = change.getBoolean("forceUpdate");
                        boolean isRelease = change.getBoolean("isRelease");
                        // 217 is the version code of this build
                        if (versionCode == 217) {
                            Iterator it = changes.iterator();
                            while (it.hasNext()) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(currentMessage);
                                sb.append((String) it.next());
                                sb.append("\n\n");
                                currentMessage = sb.toString();
                            }
                            Prefs.sharedPreferences.edit().putString(messageKey, currentMessage).apply();
                            Prefs.sharedPreferences.edit().putBoolean("isUpdateForCurrentVersion", forceUpdate).apply();
                            Prefs.sharedPreferences.edit().putBoolean("isReleaseUpdate", isRelease).apply();
                        } else if (forceUpdate) {
                            Iterator it2 = changes.iterator();
                            while (it2.hasNext()) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(forcedMessage);
                                sb2.append((String) it2.next());
                                sb2.append("\n\n");
                                forcedMessage = sb2.toString();
                            }
                            Prefs.sharedPreferences.edit().putString(messageKey, forcedMessage).apply();
                            Prefs.sharedPreferences.edit().putBoolean("isUpdateForCurrentVersion", forceUpdate).apply();
                        } else if (versionCode > 217) {
                            Iterator it3 = changes.iterator();
                            while (it3.hasNext()) {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(newerMessage);
                                sb3.append((String) it3.next());
                                sb3.append("\n\n");
                                newerMessage = sb3.toString();
                            }
                            Prefs.sharedPreferences.edit().putString(messageKey, newerMessage).apply();
                            Prefs.sharedPreferences.edit().putInt("updatedVersion", versionCode).apply();
                        }
                    }
                }
                // Each of these five root keys must be present; getString throws otherwise and the
                // remaining writes are skipped.
                String osVersionData = root.getString("OsVersionUpdate");
                Prefs.sharedPreferences.edit().putString("osVersionData", osVersionData).apply();
                String bannerSlider = root.getString("SliderBanner");
                Prefs.sharedPreferences.edit().putString("bannerSlider", bannerSlider).apply();
                String samplePaperContent = root.getString("SamplePaperRoot");
                Prefs.sharedPreferences.edit().putString("SamplePaperContent", samplePaperContent).apply();
                String tutorialVideoData = root.getString("eTutorVideo");
                Prefs.sharedPreferences.edit().putString("tutorialVideoData", tutorialVideoData).apply();
                String helpVideoData = root.getString("HelpVideoRoot");
                Prefs.sharedPreferences.edit().putString("screeHelpVideo", helpVideoData).apply();
                boolean lessonSubscriptionEnabled = trialChapters.getBoolean("enable_lesson_specific_subscription");
                Prefs.sharedPreferences.edit().putBoolean("lessonSubscriptionEnabled", lessonSubscriptionEnabled).apply();
                boolean trialRTEnabled = trialChapters.getBoolean("enable_rt_trial");
                Prefs.sharedPreferences.edit().putBoolean("trialRTEnabled", trialRTEnabled).apply();
                boolean trialGLEnabled = trialChapters.getBoolean("enable_gl_trial");
                Prefs.sharedPreferences.edit().putBoolean("trialGLEnabled", trialGLEnabled).apply();
                boolean trialSQEnabled = trialChapters.getBoolean("enable_sq_trial");
                Prefs.sharedPreferences.edit().putBoolean("trialSQEnabled", trialSQEnabled).apply();
                int samplePaperCount = trialChapters.getInt("trial_enable_sample_ppr_count");
                Prefs.sharedPreferences.edit().putInt("trialEnabledSamplePprCount", samplePaperCount).apply();
                JSONArray trialVersions = trialChapters.getJSONArray("TrialVersion");
                // Each entry's trialEnabled flag is stored per lessonId through
                // Prefs.setTrialChapterEnabled; an empty TrialVersion array writes nothing.
                for (int i = 0; i < trialVersions.length(); i++) {
                    JSONObject trialVersion = trialVersions.getJSONObject(i);
                    int lessonId = trialVersion.getInt("lessonId");
                    boolean trialEnabled = trialVersion.getBoolean("trialEnabled");
                    Prefs.setTrialChapterEnabled(lessonId, trialEnabled);
                }
                // Read last, so any earlier failure leaves showSchoolDialog unchanged.
                boolean showSchoolDialog = root.getBoolean("schoolUpdate");
                Prefs.sharedPreferences.edit().putBoolean("showSchoolDialog", showSchoolDialog).apply();
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }
    }
}
