/*
 * Handles the analytics reply requested by LessonSelectionListener, recording the days on which
 * the selected lesson was used and the latest such day. In the JSON body, data.values maps each
 * key to an object of yyyy-MM-dd date strings and counts. Every date whose count is above zero is
 * stored in the fragment's scoreByDate. The merged map is then sorted by date, and the newest
 * entry supplies the last-used text.
 */
package app.lessons2;

import android.view.View;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScoreResponseCallback implements Callback<ResponseBody> {
    public final PerformanceAnalyticsFragment fragment;

    public ScoreResponseCallback(PerformanceAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String responseJson = response.body().string();
                JSONObject responseJO = new JSONObject(responseJson);
                JSONObject data = responseJO.getJSONObject("data");
                JSONObject values = data.getJSONObject("values");
                Iterator<String> subjectNames = values.keys();

                while (subjectNames.hasNext()) {
                    String subjectName = subjectNames.next();
                    String subjectData = values.toString();
                    JSONObject lessonData = (JSONObject) values.get(subjectName);
                    Iterator<String> dateStrings = lessonData.keys();
                    String json = lessonData.toString();

                    while (dateStrings.hasNext()) {
                        String dateString = dateStrings.next();
                        try {
                            // Counts are read as strings and parsed, e.g. a count of 3 is stored
                            // and a count of 0 skipped; a date or JSON error skips only that
                            // entry, and a later key with the same date overwrites the earlier
                            // count.
                            int count = Integer.parseInt(lessonData.getString(dateString));
                            if (count > 0) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = new Date(dateFormat.parse(dateString).getTime());
                                fragment.scoreByDate.put(date, count);
                            }
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // TreeMap orders the dates ascending, so lastKey is the most recent day; the map
                // also holds entries from earlier responses.
                TreeMap<Date, Integer> sortedMap = new TreeMap<Date, Integer>(fragment.scoreByDate);

                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // An empty map clears the text; otherwise the latest day is written as dd/MM/yyyy.
                if (sortedMap.isEmpty()) {
                    fragment.lastUsedOnValue.setText("");
                    fragment.lastUsedOnValue.setVisibility(View.GONE);
                } else {
                    Date date = sortedMap.lastKey();
                    fragment.lastUsedOnValue.setText(dateFormat.format(date) + "");
                    fragment.lastUsedOnValue.setVisibility(View.GONE);
                }

                fragment.lastUsedOnLabel.setVisibility(View.GONE);
            } catch (JSONException | IOException | NoSuchElementException e) {
                e.printStackTrace();
            }
            call.toString();
        } else {
            // An unsuccessful status leaves the fragment's views unchanged.
            response.message();
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure likewise leaves the views unchanged.
        t.getMessage();
    }
}
