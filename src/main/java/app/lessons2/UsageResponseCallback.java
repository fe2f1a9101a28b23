/*
 * Handles the weekly time-spent response for MoneyBackFragment. Each value under "results" is
 * rounded, divided by 60 and truncated to an int: 150.6 becomes 151, then 2.51, then 2. Each value
 * is stored under its key in the shared map, and the chart is then drawn. The owner's progress bar
 * is hidden on failure and after any response.
 */
package app.lessons2;

import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UsageResponseCallback implements Callback<ResponseBody> {

	public final MoneyBackFragment owner;
	public final HashMap results;

	public UsageResponseCallback(MoneyBackFragment owner, HashMap results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable e) {
		e.getMessage();
		// A network failure leaves the map and the time-spent chart empty.
		owner.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			try {
				// Reads the whole body once as text; a missing "results" object throws
				// JSONException and skips drawing.
				String json = response.body().string();
				JSONObject jObject = new JSONObject(json);
				JSONObject jObjectP = jObject.getJSONObject("results");
				Iterator<String> keys = jObjectP.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					Objects.toString(jObjectP.get(key));
					float f = Float.parseFloat(jObjectP.getString(key));
					f = Math.round(f);
					int i = (int) (f / 60);
					results.put(key, i);
				}
				// Drawn only after every key has been parsed, so a JSON or IO error leaves the
				// chart untouched.
				MoneyBackFragment.drawTimeSpentChart(owner, results);
			} catch (JSONException | IOException e) {
				e.printStackTrace();
			}
			call.toString();
		} else
			response.message();
		// Runs after both successful and unsuccessful HTTP responses.
		owner.progressBar.setVisibility(View.GONE);
	}
}
