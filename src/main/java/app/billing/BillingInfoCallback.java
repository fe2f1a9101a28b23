/*
 * Fills the BillingInfo form from an HTTP reply that carries a JSON array of saved addresses. A
 * non-empty array posts one main-thread task per entry, and each task writes every field, so with
 * several entries the last posted one ends up on screen. An empty array posts a single task that
 * fills the same fields from values kept in Prefs. Failed requests, non-successful replies and
 * malformed JSON leave the form as it was.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bradenor.dalbetro.billing.BillingInfo;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingInfoCallback implements Callback {

	public final BillingInfo info;

	public BillingInfoCallback(BillingInfo billingInfo) {
		this.info = billingInfo;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		String string = response.body() != null ? response.body().string() : null;
		if (response.isSuccessful()) {
			try {
				// A reply that is not a JSON array throws here and is only logged.
				JSONArray jSONArray = new JSONArray(string);
				if (jSONArray.length() > 0) {
					for (int i = 0; i < jSONArray.length(); i++) {
						// optJSONObject gives null for a non-object entry. The
						// NullPointerException that follows is raised inside the posted task and
						// caught there.
						final JSONObject optJSONObject = jSONArray.optJSONObject(i);
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public final void run() {
								try {
									BillingInfo billingInfo = BillingInfoCallback.this.info;
									TextView textView = billingInfo.streetInput;
									// optString returns an empty string for a missing key, so
									// absent fields blank the input instead of throwing.
									String optString = optJSONObject.optString("address");
									// Brackets and quotes are stripped, so an array-shaped value
									// such as ["Flat 4","Ring Rd"] displays as Flat 4,Ring Rd.
									textView.setText(optString.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", ""));
									BillingInfoCallback.this.info.phoneInput.setText(optJSONObject.optString("contactNumber"));
									BillingInfoCallback.this.info.postcodeInput.setText(optJSONObject.optString("pincode"));
									BillingInfoCallback.this.info.cityInput.setText(optJSONObject.optString("city"));
									BillingInfoCallback.this.info.firstNameInput.setText(optJSONObject.optString("firstName"));
									BillingInfoCallback.this.info.lastNameInput.setText(optJSONObject.optString("lastName"));
									BillingInfoCallback.this.info.emailInput.setText(optJSONObject.optString("email"));
								} catch (Exception e) {
									// Any failure stops the remaining writes for this entry only.
									// Tasks for other entries still run.
									e.printStackTrace();
								}
							}
						});
					}
				} else {
					// No saved address on the server: fill the form from local preferences
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public final void run() {
							try {
								BillingInfo billingInfo = BillingInfoCallback.this.info;
								TextView textView = billingInfo.streetInput;
								// These prefs dereferences act only as a null check on the
								// screen's Prefs instance. The values themselves come from static
								// accessors and Prefs.sharedPreferences.
								billingInfo.prefs.getClass();
								// The locally kept street is cleaned the same way as the server's
								// address string, so both sources display alike.
								String streetSub = Prefs.getStreetSub().toString();
								textView.setText(streetSub.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", ""));
								BillingInfo billingInfo1 = BillingInfoCallback.this.info;
								TextView phoneView = billingInfo1.phoneInput;
								billingInfo1.prefs.getClass();
								// A missing key falls back to the empty string, so an unsaved
								// value blanks the field.
								phoneView.setText(Prefs.sharedPreferences.getString("billPhoneNumber", ""));
								BillingInfoCallback billingInfoCallback = BillingInfoCallback.this;
								TextView textView2 = billingInfoCallback.info.postcodeInput;
								billingInfoCallback.info.prefs.getClass();
								textView2.setText(Prefs.getPostcode());
								BillingInfoCallback billingInfoCallback2 = BillingInfoCallback.this;
								TextView textView3 = billingInfoCallback2.info.cityInput;
								billingInfoCallback2.info.prefs.getClass();
								textView3.setText(Prefs.getCitySub());
								BillingInfoCallback billingInfoCallback3 = BillingInfoCallback.this;
								TextView textView4 = billingInfoCallback3.info.firstNameInput;
								billingInfoCallback3.info.prefs.getClass();
								textView4.setText(Prefs.getSubFirstName());
								BillingInfoCallback billingInfoCallback4 = BillingInfoCallback.this;
								TextView textView5 = billingInfoCallback4.info.lastNameInput;
								billingInfoCallback4.info.prefs.getClass();
								textView5.setText(Prefs.sharedPreferences.getString("lName_sub", ""));
								BillingInfoCallback billingInfoCallback5 = BillingInfoCallback.this;
								TextView textView6 = billingInfoCallback5.info.emailInput;
								billingInfoCallback5.info.prefs.getClass();
								textView6.setText(Prefs.getEmailId());
							} catch (Exception e) {
								// An exception from any accessor leaves the fields after it unset.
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
