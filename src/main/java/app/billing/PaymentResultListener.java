/*
 * Turns payment gateway outcomes into analytics events and navigation for the OrderPlace screen.
 * Each callback logs a numeric status with the screen's payment method name and a text label.
 * Back-press cancel, UI error and transaction failure also cancel the current order, show a
 * failure toast and open FailedPaymentActivity with the plan price. Success opens SuccessAcitivity
 * with the amount from the result bundle. Network, client-auth and page-load errors are only
 * logged.
 */
package app.billing;

import android.content.Intent;
import android.os.Bundle;

import com.bradenor.dalbetro.billing.FailedPaymentActivity;
import com.bradenor.dalbetro.billing.OrderPlace;
import com.bradenor.dalbetro.billing.SuccessAcitivity;

import app.analytics.AnalyticsManager;
import payment.PaymentCallbackListener;
import ui.ToastUtil;

public final class PaymentResultListener implements PaymentCallbackListener {
	public final OrderPlace place;

	public PaymentResultListener(OrderPlace orderPlace) {
		this.place = orderPlace;
	}

	@Override
	public final void onBackPressedCancel() {
		// The event is logged before the order is cancelled and the failure screen opens.
		AnalyticsManager.getInstance(this.place).logPaymentStatus(3, this.place.paymentMethodName, "Back Press Error");
		OrderPlace orderPlace = this.place;
		orderPlace.cancelOrder(orderPlace.orderId);
		ToastUtil.showToast(this.place, "Sorry but transaction has failed!", 1);
		this.place.startActivity(new Intent(this.place, FailedPaymentActivity.class).putExtra("amount", this.place.planPrice));
	}

	@Override
	public final void onTransactionResponse(Bundle bundle) {
		bundle.toString();
		AnalyticsManager.getInstance(this.place).logPaymentStatus(1, this.place.paymentMethodName, "Success");
		Intent intent = new Intent(this.place, SuccessAcitivity.class);
		// The amount comes from the gateway bundle's TXNAMOUNT, not from planPrice. If that key is
		// absent, getString returns null and the extra is null.
		intent.putExtra("amount", bundle.getString("TXNAMOUNT"));
		intent.putExtra("paymentMode", this.place.paymentMethodName);
		this.place.startActivity(intent);
	}

	@Override
	public final void onUiError() {
		ToastUtil.showToast(this.place, "Sorry but transaction has failed!", 1);
		// In this path the failure screen starts before the order is cancelled and the event is
		// logged.
		this.place.startActivity(new Intent(this.place, FailedPaymentActivity.class).putExtra("amount", this.place.planPrice));
		OrderPlace orderPlace = this.place;
		orderPlace.cancelOrder(orderPlace.orderId);
		AnalyticsManager.getInstance(this.place).logPaymentStatus(7, this.place.paymentMethodName, "UI Error");
	}

	@Override
	public final void onTransactionFailed() {
		AnalyticsManager.getInstance(this.place).logPaymentStatus(0, this.place.paymentMethodName, "Failed");
		ToastUtil.showToast(this.place, "Sorry but transaction has failed!", 1);
		this.place.startActivity(new Intent(this.place, FailedPaymentActivity.class).putExtra("amount", this.place.planPrice));
		OrderPlace orderPlace = this.place;
		orderPlace.cancelOrder(orderPlace.orderId);
	}

	@Override
	public final void onNetworkNotAvailable() {
		AnalyticsManager.getInstance(this.place).logPaymentStatus(-1, this.place.paymentMethodName, "Network Not Available");
	}

	@Override
	public final void onClientAuthFailed() {
		AnalyticsManager.getInstance(this.place).logPaymentStatus(535, this.place.paymentMethodName, "Client Auth Failure");
	}

	@Override
	public final void onWebPageLoadError() {
		AnalyticsManager.getInstance(this.place).logPaymentStatus(500, this.place.paymentMethodName, "Web Page Load Error");
	}
}
