/*
 * Handles the reply to saving billing details from the old billing form. On success it stores the
 * submitted JSON text under the billingInfo preference on the main thread and hides the progress
 * bar; BillingAddressCallback later reads that entry as its local fallback. A non-successful reply
 * opens FailedPaymentActivity with amount 0, and a network failure is only logged.
 */
package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BillinInfoActivityOld;
import com.bradenor.dalbetro.billing.FailedPaymentActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.helpers.AppPlans;
import app.helpers.ViewHelper;

public final class SaveBillingInfoCallback implements Callback {
	public final BillinInfoActivityOld activity;
	/**
	 * The billing details as JSON text. BillingAddressCallback later parses this text and expects
	 * an address object inside it.
	 */
	public final String info;

	public SaveBillingInfoCallback(BillinInfoActivityOld activity, String str) {
		this.activity = activity;
		this.info = str;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		final String string = response.body() != null ? response.body().string() : null;
		if (response.isSuccessful()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public final void run() {
					string.replaceAll("\"", "");
					SaveBillingInfoCallback saveBillingInfoCallback = SaveBillingInfoCallback.this;
					saveBillingInfoCallback.activity.prefs.getClass();
					// The preference is written from info, the text this callback was built with,
					// not from the server's reply.
					ViewHelper.putStringPref(Prefs.sharedPreferences, "billingInfo", saveBillingInfoCallback.info);
					SaveBillingInfoCallback.this.activity.progressBar.setVisibility(View.GONE);
					AppPlans.selectedPlan.getClass();
					throw null;
				}
			});
		} else {
			// Unlike the success path, this starts the activity directly from OkHttp's callback
			// thread rather than through the main looper.
			this.activity.startActivity(new Intent(this.activity, FailedPaymentActivity.class).putExtra("amount", 0));
		}
	}
}
