/*
 * Handles the Retrofit reply with usage values for the host analytics fragment. It parses an
 * object of the form {"data":{"values":{...}}} and, for each key in values, writes that key
 * formatted as a date into lastUsedOnValue. Each key overwrites the same label, so the text ends
 * up showing the last key in the object's iteration order. The chart progress bar is hidden on
 * failure, on an unsuccessful status and after parsing.
 */
package app.lessons2;

import android.view.View;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValuesResponseCallback implements Callback<ResponseBody> {
  public final HourSpentAnalyticsFragment host;

  public ValuesResponseCallback(HourSpentAnalyticsFragment host) {
    this.host = host;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    String msg = t.getMessage();
    host.chartProgressBar.setVisibility(View.GONE);

  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if(response.isSuccessful()){
      try {
        String res = response.body().string();
        JSONObject jsonObject = new JSONObject(res);
        JSONObject object = jsonObject.getJSONObject("data");
        JSONObject values = object.getJSONObject("values");
        String valueStr = values.toString();

        Iterator<String> iter = values.keys();
        while (iter.hasNext()){
          String dateKey = iter.next();

          // Each entry's value must be a JSON object; its contents are not written to any view.
          JSONObject innerValues = (JSONObject) values.get(dateKey);
          String iValueStr = innerValues.toString();
          // With keys A then B, the label first shows formatDate(A) and then formatDate(B).
          host.lastUsedOnValue.setText(HourSpentAnalyticsFragment.formatDate(dateKey));
        }


      } catch (JSONException e) {
        // A parse or read error is printed and ends the loop early; the progress bar is still
        // hidden below.
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }

      call.toString();
    }else{
      String msg = response.message();
    }
    host.chartProgressBar.setVisibility(View.GONE);

  }
}
