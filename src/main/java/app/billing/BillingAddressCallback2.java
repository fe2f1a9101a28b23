/*
 * Fills the address form of a BillingInfoActivity from an OkHttp response. A non-empty JSON array
 * from the server fills the inputs from its objects, and an empty array fills them from locally
 * stored Prefs values. OkHttp calls onResponse off the main thread, so every view update is posted
 * to the main looper through a Handler. Transport failures, non-success statuses and unparsable
 * bodies are only logged or ignored, and the form is left as it was.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.bradenor.dalbetro.billing.BillingInfoActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingAddressCallback2 implements Callback
{
    public final BillingInfoActivity activity;

    public BillingAddressCallback2(BillingInfoActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        // Only logged. No message is shown and the form keeps its current text.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException
    {
        // string() consumes the body, so it is read once here and the text is reused below. A
        // missing body leaves jsonString null.
        String jsonString = null;
        if (response.body() != null)
            jsonString = response.body().string();
        // Non-success responses skip both branches, so the form is not touched.
        if (response.isSuccessful())
        {
            try
            {
                JSONArray jsonArray = new JSONArray(jsonString);
                // Each element posts its own Runnable, and these run in order, so the last element
                // wins. With two addresses in the array, the form ends up showing the second one.
                if (jsonArray.length() > 0)
                {
                    for (int index = 0; index < jsonArray.length(); index++)
                    {
                        // optJSONObject returns null for an element that is not an object. The
                        // optString calls on it then throw inside run, where the exception is
                        // caught and printed.
                        final JSONObject item = jsonArray.optJSONObject(index);
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public final void run()
                            {
                                try
                                {
                                    // optString gives "" for a missing key, which clears that
                                    // input. Square brackets and double quotes are stripped, so
                                    // ["12 Main St"] becomes 12 Main St.
                                    activity.streetInput
                                            .setText(item
                                                    .optString("address")
                                                    .replaceAll("\\[", "")
                                                    .replaceAll("\\]", "")
                                                    .replaceAll("\"", ""));
                                    activity.phoneInput.setText(item
                                            .optString("contactNumber"));
                                    activity.postcodeInput.setText(item
                                            .optString("pincode"));
                                    activity.cityInput.setText(item
                                            .optString("city"));
                                    activity.firstNameInput.setText(item
                                            .optString("firstName"));
                                    activity.lastNameInput.setText(item
                                            .optString("lastName"));
                                    activity.emailInput.setText(item
                                            .optString("email"));
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else
                {
                    // No saved address on the server: fall back to the locally stored details
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            try
                            {
                                // The same bracket and quote stripping is applied to the stored
                                // street. Phone and last name are read straight from
                                // sharedPreferences and default to an empty string.
                                activity.streetInput
                                        .setText(Prefs
                                                .getStreetSub()
                                                .toString()
                                                .replaceAll("\\[", "")
                                                .replaceAll("\\]", "")
                                                .replaceAll("\"", ""));
                                activity.phoneInput
                                        .setText(Prefs.sharedPreferences
                                                .getString(
                                                        "billPhoneNumber", ""));
                                activity.postcodeInput.setText(Prefs
                                        .getPostcode());
                                activity.cityInput.setText(Prefs.getCitySub());
                                activity.firstNameInput.setText(Prefs
                                        .getSubFirstName());
                                activity.lastNameInput.setText(Prefs.sharedPreferences
                                        .getString(
                                                "lName_sub", ""));
                                activity.emailInput.setText(Prefs
                                        .getEmailId());
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (JSONException e)
            {
                // A body that is not a JSON array, such as an object or null text, ends here. It
                // is only logged and the form is unchanged.
                e.printStackTrace();
            }
        }
    }
}
