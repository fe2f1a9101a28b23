/*
 * Handles the reply to the home slider configuration request on the login screen. A successful
 * reply sets the activity's slider layout mode from "version" and its enabled flag from "default".
 * It also marks the slider busy when the version differs from the one saved in preferences. When
 * "default" is false, the "sliderURL" array becomes SliderItem entries and the slider is built
 * with that count. An HTTP error reply, or a network failure while the slider is not busy, falls
 * back to activity.loadSliderItems.
 */
package app.listeners;

import app.model.SliderItem;
import com.bradenor.dalbetro.activity.LoginSignUpActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SliderConfigCallback implements Callback<ResponseBody> {

    public final LoginSignUpActivity activity;

    public SliderConfigCallback(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
        // On a network failure the fallback runs only if no differing version was flagged busy; an
        // HTTP error reply in onResponse always falls back.
        if (!activity.isSliderBusy)
            activity.loadSliderItems();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String response1 = response.body().string();
                JSONObject jsonObject = new JSONObject(response1);
                activity.sliderLayoutMode = jsonObject.getInt("version");

                // When nothing is saved, 0 is used, so a server version of 3 counts as different
                // and sets isSliderBusy.
                int sliderVersion = Prefs.sharedPreferences.getInt("HomeScreenSliderVersion", 0);

                activity.isSliderEnabled = jsonObject.getBoolean("default");

                // Only this line changes the busy flag, and it only sets it to true.
                if (activity.sliderLayoutMode != sliderVersion)
                    activity.isSliderBusy = true;

                {
                    // The item list is rebuilt only when "default" is false; when it is true, the
                    // existing items and slider are left as they are.
                    if (!activity.isSliderEnabled) {
                        activity.sliderItems = new ArrayList<SliderItem>();
                        JSONArray jsonArray = jsonObject.getJSONArray("sliderURL");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject sliderJsonObject = jsonArray.getJSONObject(i);
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.imageUrl = sliderJsonObject.getString("imageUrl");
                            sliderItem.targetUrl = sliderJsonObject.getString("targetUrl");
                            activity.sliderItems.add(sliderItem);
                        }

                        // Example: a sliderURL array of 3 objects adds 3 items and calls
                        // setupSlider(3); an empty array calls setupSlider(0).
                        activity.setupSlider(jsonArray.length());
                    }
                }
            } catch (Exception e) {
                // Missing keys or bad JSON stop processing here with no fallback, and any fields
                // set before the error keep their new values.
                e.printStackTrace();
            }
        } else {
            activity.loadSliderItems();
        }
    }
}
