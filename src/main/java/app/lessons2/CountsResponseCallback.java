/*
 * Takes the Retrofit reply with per-feature time counts for the host analytics fragment and copies
 * them into the host's seven seconds fields. It then refreshes the host's time texts and chart.
 * The body is parsed as a JSON array, and only its first object is read. Its keys join a feature
 * and a subject, and only the subject names Maths and Science (any case) are handled. Any other
 * subject leaves the fields as they were. Whether the call fails, succeeds or returns an error
 * status, the progress bar is hidden and updateChart redraws from the current field values.
 */
package app.lessons2;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CountsResponseCallback implements Callback<ResponseBody> {
  public final HourSpentAnalyticsFragment host;

  public CountsResponseCallback(HourSpentAnalyticsFragment host) {
    this.host = host;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    t.printStackTrace();
    String tag = host.logTag;
    t.getMessage();
    host.lessonProgressBar.setVisibility(View.GONE);
    // A failed call still redraws the chart, so it shows whatever the seconds fields held before.
    HourSpentAnalyticsFragment.updateChart(host);
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      try {
        String string = null;
        if (response.body() != null) {
          // string() reads the whole body once. With a null body, string stays null and the
          // JSONArray constructor throws; the catches below swallow that and skip
          // updateTimeSpentTexts.
          string = response.body().string();
        }
        JSONArray jsonArray = new JSONArray(string);
        String tag = host.logTag;
        jsonArray.length();
        // Only index 0 is used: for [{"Screen_maths":120,...},{...}] with subject Maths,
        // lessonContentSeconds becomes 120 and the second object is ignored.
        if (jsonArray.length() > 0) {
          JSONObject object = jsonArray.getJSONObject(0);
          String subjectName = host.analyticsActivity.subjectName;

          // The key suffixes differ in case, lowercase "_maths" against "_Science". A missing key
          // makes getInt throw part way, so fields already assigned keep their new values and the
          // rest keep their old ones.
          if (subjectName.equalsIgnoreCase("Maths")) {
            host.notesSeconds = object.getInt("NotesManager_maths");
            host.bookmarkSeconds = object.getInt("BookmarksManager_maths");
            host.glossarySeconds = object.getInt("Glossary_maths");
            host.revisionSeconds = object.getInt("Revision_maths");
            host.testSeconds = object.getInt("TestCompleted_maths");
            host.solvedQuestionSeconds = object.getInt("SolvedQuestions_maths");
            host.lessonContentSeconds = object.getInt("Screen_maths");
          } else if (subjectName.equalsIgnoreCase("Science")) {
            host.lessonContentSeconds = object.getInt("Screen_Science");
            host.solvedQuestionSeconds = object.getInt("SolvedQuestions_Science");
            host.testSeconds = object.getInt("TestCompleted_Science");
            host.revisionSeconds = object.getInt("Revision_Science");
            host.glossarySeconds = object.getInt("Glossary_Science");
            host.bookmarkSeconds = object.getInt("BookmarksManager_Science");
            host.notesSeconds = object.getInt("NotesManager_Science");
          }
        } else {
          host.lessonContentSeconds = 0;
          host.solvedQuestionSeconds = 0;
          host.testSeconds = 0;
          host.revisionSeconds = 0;
          host.glossarySeconds = 0;
          host.bookmarkSeconds = 0;
          host.notesSeconds = 0;
        }
        // Reached only when parsing finished without an exception.
        HourSpentAnalyticsFragment.updateTimeSpentTexts(host);
      } catch (JSONException | IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Also runs for an unsuccessful HTTP status, where the fields are left untouched.
    host.lessonProgressBar.setVisibility(View.GONE);
    HourSpentAnalyticsFragment.updateChart(host);
  }
}
