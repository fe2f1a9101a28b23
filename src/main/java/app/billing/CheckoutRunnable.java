/*
 * Builds the options object for a Razorpay Checkout and opens the payment sheet on the given
 * activity. OrderPlaceCallback runs it on the UI thread once an order reply arrives. It reads the
 * chosen plan from AppPlans.selectedPlan, and the user's email and mobile from Prefs for prefill.
 * Any exception while building the options or opening checkout is logged, and the sheet does not
 * appear.
 */
package app.billing;

import android.app.Activity;

import com.bradenor.dalbetro.billing.OrderPlace;
import com.bradenor.dalbetro.models.OrderResponse;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.razorpay.Checkout;

import org.json.JSONObject;

import app.helpers.AppPlans;

public final class CheckoutRunnable implements Runnable {

	/**
	 * Passed into the amount option as a double. OrderPlaceCallback widens its int, so 49900
	 * arrives here as 49900.0.
	 */
	public final float amount;

	/**
	 * Activity that hosts the checkout sheet. OrderPlaceCallback passes the same OrderPlace here
	 * as in place.
	 */
	public final Activity activity;

	public final OrderPlace place;

	public final OrderResponse response;

	public CheckoutRunnable(OrderPlace orderPlace, OrderResponse orderResponse, float f, OrderPlace activity) {
		this.place = orderPlace;
		this.response = orderResponse;
		this.amount = f;
		this.activity = activity;
	}

	@Override
	public final void run() {
		Checkout checkout = new Checkout();
		this.response.getClass();
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("key", MSConstants.RAZORPAY_KEY);
			jSONObject.put("name", "LearnApp");
			// AppPlans.selectedPlan must be set; if it is null, the exception is caught below and
			// checkout never opens.
			jSONObject.put("description", AppPlans.selectedPlan.frequency);
			jSONObject.put("currency", "INR");
			double d = (double) this.amount;
			jSONObject.put("amount", d);
			jSONObject.put("image", "https://media.example/logo.png");
			jSONObject.put("handler", "function(response){alert('hello');alert(response.razorpay_payment_id);}");
			JSONObject jSONObject2 = new JSONObject();
			OrderPlace orderPlace = this.place;
			orderPlace.prefs.getClass();
			// Prefs.getUser is called once per field, so the email and the mobile are read
			// separately.
			jSONObject2.put("email", Prefs.getUser().email);
			this.place.prefs.getClass();
			jSONObject2.put("contact", Prefs.getUser().mobile);
			jSONObject.put("prefill", jSONObject2);
			this.response.getClass();
			jSONObject.put("order_id", (Object) null);
			JSONObject jSONObject3 = new JSONObject();
			jSONObject3.put("merchant_order_id", (Object) null);
			// The plan id travels in notes as subplanid, next to merchant_order_id.
			jSONObject3.put("subplanid", AppPlans.selectedPlan.id);
			jSONObject.put("notes", jSONObject3);
			jSONObject.put("prefill", jSONObject2);
			checkout.open(this.activity, jSONObject);
		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
		}
	}
}
