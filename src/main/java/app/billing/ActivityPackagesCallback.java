/*
 * Retrofit callback that turns a package-list response into the subscription screen's state. A
 * successful response with a body is read as a JSON object and two arrays are pulled out of it.
 * Each non-empty array goes to a static loader on BuySubscriptionActivity, and two offer menu
 * items are shown or hidden depending on whether the second array has entries. Read and parse
 * errors are caught and printed, so the screen keeps the lists it already had. An unsuccessful
 * HTTP status or a call failure changes nothing on screen.
 */
package app.billing;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.preference.Prefs;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills BuySubscriptionActivity with both package lists. Both "dalbetro_package" and
 * "school_package" are required: if either is missing, getJSONArray throws before any list is
 * loaded.
 */
public final class ActivityPackagesCallback implements Callback<ResponseBody> {
    public final BuySubscriptionActivity activity;

    public ActivityPackagesCallback(BuySubscriptionActivity buySubscriptionActivity) {
        this.activity = buySubscriptionActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        String str = this.activity.logTag;
        th.toString();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String str = this.activity.logTag;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // A ResponseBody can be consumed only once, so its text is read a single time
                    // and kept in a local for parsing.
                    String string = response.body().string();
                    String str2 = this.activity.logTag;
                    JSONObject jSONObject = new JSONObject(string);
                    final JSONArray jSONArray = jSONObject.getJSONArray("dalbetro_package");
                    final JSONArray jSONArray2 = jSONObject.getJSONArray("school_package");
                    String str3 = this.activity.logTag;
                    int length = jSONArray.length();
                    String str4 = this.activity.logTag;
                    int length2 = jSONArray2.length();
                    if (jSONArray.length() > 0) {
                        BuySubscriptionActivity.loadSubscriptions(this.activity, jSONArray);
                    }
                    // A non-empty second array also sets the offer-pressed preference to true; an
                    // empty one leaves that preference as it was.
                    if (jSONArray2.length() > 0) {
                        BuySubscriptionActivity.loadClassSubscriptions(this.activity, jSONArray2);
                        this.activity.prefs.getClass();
                        Prefs.setOfferPressed(true);
                    }
                    // The offer items follow the second array alone: with 3 entries both items are
                    // shown, with 0 both are hidden, whatever the first array holds.
                    if (jSONArray2.length() == 0) {
                        this.activity.offerToggleItem.setVisible(false);
                        this.activity.offerItem.setVisible(false);
                    } else {
                        this.activity.offerToggleItem.setVisible(true);
                        this.activity.offerItem.setVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String message = response.message();
            int code = response.code();
        }
    }
}
