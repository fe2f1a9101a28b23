/*
 * Handles the reply to an order-creation request. A successful body is mapped to OrderResponse
 * with Gson, and a CheckoutRunnable is run on the UI thread to open payment for the stored amount.
 * Network failures go to OrderPlace.onRequestFailed, and a non-successful reply shows a toast
 * through the main looper.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.bradenor.dalbetro.billing.OrderPlace;
import com.bradenor.dalbetro.models.OrderResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import ui.ToastUtil;

public final class OrderPlaceCallback implements Callback {
	public final int amount;
	public final OrderPlace place;

	public OrderPlaceCallback(OrderPlace place, int amount) {
		this.place = place;
		this.amount = amount;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();
		this.place.onRequestFailed();
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		String string = response.body().string();
		if (response.isSuccessful()) {
			OrderResponse orderResponse = new Gson().fromJson(string, OrderResponse.class);
			OrderPlace orderPlace = this.place;
			// The int amount is widened to float for CheckoutRunnable, so 499 becomes 499.0.
			float f = (float) this.amount;
			orderPlace.getClass();
			// orderPlace is passed twice: once as the screen whose prefs are read, and once as the
			// activity that hosts checkout.
			orderPlace.runOnUiThread(new CheckoutRunnable(orderPlace, orderResponse, f, orderPlace));
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public final void run() {
					ToastUtil.showToast(OrderPlaceCallback.this.place, "Sometihng went wrong!", 1);
				}
			});
		}
	}
}
