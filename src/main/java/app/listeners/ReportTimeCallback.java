/*
 * Reads the time spent per subject from a JSON array response and formats it into the activity's
 * scienceTime and mathsTime fields. It then moves on to loading test scores.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.ReportContentActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every path, including failure, non-success and parse errors, ends by calling fetchTestScores.
 */
public final class ReportTimeCallback implements Callback<ResponseBody> {
    public final ReportContentActivity activity;

    public ReportTimeCallback(ReportContentActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        error.printStackTrace();
        ReportContentActivity report = this.activity;
        String tag = report.tag;
        error.getMessage();
        ReportContentActivity.fetchTestScores(this.activity);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body() != null ? response.body().string() : null;
                // The body must be a JSON array. A body that is not an array throws JSONException
                // and leaves both time fields unchanged.
                JSONArray array = new JSONArray(body);
                ReportContentActivity report = this.activity;
                String tag = report.tag;
                ReportContentActivity sameReport = this.activity;
                String tagAgain = sameReport.tag;
                array.length();
                // An empty array leaves both fields as they were. Otherwise only the first element
                // is read.
                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    // Values are whole seconds under the keys Science and Maths. Both are read
                    // before either field is assigned, so a missing key throws JSONException and
                    // skips both assignments.
                    long scienceSeconds = object.getLong("Science");
                    long mathsSeconds = object.getLong("Maths");
                    report = this.activity;
                    // Splits the seconds into hours, minutes and seconds. For example, 3725 gives
                    // 1 h 2 min 5 sec, and 90000 gives 25 h 0 min 0 sec because hours are not
                    // wrapped into days.
                    int hours = (int) (scienceSeconds / 3600);
                    int minutes = (int) ((scienceSeconds % 3600) / 60);
                    int seconds = (int) (scienceSeconds % 60);
                    report.scienceTime = hours + " h " + minutes + " min " + seconds + " sec";
                    report = this.activity;
                    int mathsHours = (int) (mathsSeconds / 3600);
                    int mathsMinutes = (int) ((mathsSeconds % 3600) / 60);
                    int mathsRest = (int) (mathsSeconds % 60);
                    report.mathsTime = mathsHours + " h " + mathsMinutes + " min " + mathsRest + " sec";
                }
                ReportContentActivity lastReport = this.activity;
                String lastTag = lastReport.tag;
                report = this.activity;
                String scienceTime = report.scienceTime;
                lastReport = this.activity;
                String lastTagAgain = lastReport.tag;
                report = this.activity;
                String mathsTime = report.mathsTime;
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        } else {
            ReportContentActivity report = this.activity;
            String tag = report.tag;
            response.message();
        }
        // Runs after both the success and non-success branches, including when the catch above
        // handled a parse or read error.
        ReportContentActivity.fetchTestScores(this.activity);
    }
}
