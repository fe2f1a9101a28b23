/*
 * Retrofit callback that fills the BuySubscription screen from a package-list response. A
 * successful response with a body is parsed as a JSON object. The first array goes to
 * showSubscriptions and the second to loadClassSubscriptions, each only when it has entries. The
 * two offer menu items are shown exactly when the second array is non-empty. Read and parse
 * exceptions are printed and leave the screen as it was, and failed calls or error statuses have
 * no visible effect.
 */
package app.billing;

import com.bradenor.dalbetro.billing.BuySubscription;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads both package lists into BuySubscription. Both "dalbetro_package" and "school_package"
 * must be present: if either is missing, getJSONArray throws before anything is loaded.
 */
public final class SubscriptionPackagesCallback implements Callback<ResponseBody> {
    public final BuySubscription subscription;

    public SubscriptionPackagesCallback(BuySubscription buySubscription) {
        this.subscription = buySubscription;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        String str = this.subscription.logTag;
        th.toString();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String str = this.subscription.logTag;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // The body can be consumed only once, so its text is read a single time and
                    // kept for parsing.
                    String string = response.body().string();
                    String str2 = this.subscription.logTag;
                    JSONObject jSONObject = new JSONObject(string);
                    final JSONArray jSONArray = jSONObject.getJSONArray("dalbetro_package");
                    final JSONArray jSONArray2 = jSONObject.getJSONArray("school_package");
                    String str3 = this.subscription.logTag;
                    int length = jSONArray.length();
                    String str4 = this.subscription.logTag;
                    int length2 = jSONArray2.length();
                    if (jSONArray.length() > 0) {
                        BuySubscription.showSubscriptions(this.subscription, jSONArray);
                    }
                    if (jSONArray2.length() > 0) {
                        BuySubscription.loadClassSubscriptions(this.subscription, jSONArray2);
                    }
                    // For example, a first array with 2 entries and a second with 0 loads only the
                    // first list and hides both offer items. Unlike the activity variant, this
                    // callback writes no offer preference.
                    if (jSONArray2.length() == 0) {
                        this.subscription.offerToggleItem.setVisible(false);
                        this.subscription.offerItem.setVisible(false);
                    } else {
                        this.subscription.offerToggleItem.setVisible(true);
                        this.subscription.offerItem.setVisible(true);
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
