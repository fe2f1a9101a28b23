/*
 * Loads the customer's saved billing address from an HTTP reply and copies it into the old billing
 * form. A successful reply is parsed as JSON, the customer id is recorded, and the billing_address
 * object decides the source. Field writes are posted to the main looper because OkHttp callbacks
 * do not run on the UI thread. If the server's firstname is the literal text "null", the form is
 * filled from the JSON saved under the billingInfo preference instead. Network failures and
 * non-successful replies leave the form unchanged.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.bradenor.dalbetro.billing.BillinInfoActivityOld;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AppPlans;

public final class BillingAddressCallback implements Callback {
	/**
	 * Form whose text fields, savedAddressId and prefs this callback reads and writes.
	 */
	public final BillinInfoActivityOld activity;

	public BillingAddressCallback(BillinInfoActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		// The body can be read only once, so it is captured as a string before the success check.
		String string = response.body() != null ? response.body().string() : null;
		if (response.isSuccessful()) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				((AppPlans) null).customerId = jsonObject.getJSONObject("customer").getInt("id");
				final JSONObject jsonObject2 = jsonObject.getJSONObject("billing_address");
				// No address on the server: fall back to the locally saved billing info
				if (jsonObject2.getString("firstname").equals("null")) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public final void run() {
							try {
								// This only dereferences prefs, so a null prefs instance throws
								// here before any field is set. The read below goes through the
								// static Prefs.sharedPreferences.
								BillingAddressCallback.this.activity.prefs.getClass();
								// If billingInfo was never saved, the default "NA" is not valid
								// JSON, so parsing throws and the catch leaves every field
								// untouched.
								JSONObject jSONObject = new JSONObject(Prefs.sharedPreferences.getString("billingInfo", "NA"));
								JSONObject jSONObject2 = jSONObject.getJSONObject("address");
								// The stored street is a JSON array. Its text form is stripped of
								// brackets and quotes, so ["12 Main St","Block B"] shows as 12
								// Main St,Block B.
								BillingAddressCallback.this.activity.streetField.setText(jSONObject2.getJSONArray("street").toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", ""));
								BillingAddressCallback.this.activity.phoneField.setText(jSONObject2.getString("telephone"));
								BillingAddressCallback.this.activity.postcodeField.setText(jSONObject2.getString("postcode"));
								BillingAddressCallback.this.activity.cityField.setText(jSONObject2.getString("city"));
								BillingAddressCallback.this.activity.firstNameField.setText(jSONObject2.getString("firstname"));
								BillingAddressCallback.this.activity.lastNameField.setText(jSONObject2.getString("lastname"));
								BillingAddressCallback.this.activity.emailField.setText(jSONObject2.getString("email"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public final void run() {
							try {
								// The id is read from the top-level reply object, not from
								// billing_address, and is kept for a later update of the same
								// address.
								BillingAddressCallback.this.activity.savedAddressId = jsonObject.getInt("id");
								// Unlike the local fallback, only the first street line from the
								// server is shown.
								BillingAddressCallback.this.activity.streetField.setText(jsonObject2.getJSONArray("street").getString(0));
								BillingAddressCallback.this.activity.phoneField.setText(jsonObject2.getString("telephone"));
								BillingAddressCallback.this.activity.postcodeField.setText(jsonObject2.getString("postcode"));
								BillingAddressCallback.this.activity.cityField.setText(jsonObject2.getString("city"));
								BillingAddressCallback.this.activity.firstNameField.setText(jsonObject2.getString("firstname"));
								BillingAddressCallback.this.activity.lastNameField.setText(jsonObject2.getString("lastname"));
								BillingAddressCallback.this.activity.emailField.setText(jsonObject2.getString("email"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
