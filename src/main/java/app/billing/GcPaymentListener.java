package app.billing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.analytics.AnalyticsManager;
import payment.PaymentCallbackListener;
import ui.ToastUtil;
import com.bradenor.dalbetro.billing.FailedPaymentActivity;
import com.bradenor.dalbetro.billing.OrderPlaceGC;
import com.bradenor.dalbetro.billing.SuccessAcitivity;

/**
 * Reacts to each payment outcome reported for an OrderPlaceGC screen. Every callback logs a status
 * code and a label through AnalyticsManager, together with the screen's paymentMethodName. Success
 * opens SuccessAcitivity. Back-press cancel, UI error and plain failure each cancel orderId, show
 * a failure toast and open FailedPaymentActivity with listAmount, though not in the same order.
 * The network, client-auth and web-page error callbacks only log.
 */
public final class GcPaymentListener implements PaymentCallbackListener
{
    public final OrderPlaceGC orderPlaceGC;

    public GcPaymentListener(OrderPlaceGC _orderPlaceGC)
    {
        orderPlaceGC = _orderPlaceGC;
    }

    @Override
    public final void onBackPressedCancel()
    {
        // The order is cancelled before the failed screen opens here, while onUiError and onFailed
        // open the screen first.
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(3, orderPlaceGC.paymentMethodName, "Back Press Error");
        orderPlaceGC.cancelOrder(orderPlaceGC.orderId);
        ToastUtil.showToast(orderPlaceGC, "Sorry but transaction has failed!", Toast.LENGTH_LONG);
        orderPlaceGC.startActivity(new Intent(orderPlaceGC, FailedPaymentActivity.class).putExtra("amount", orderPlaceGC.listAmount));
    }

    @Override
    public final void onSuccess(Bundle _bundle)
    {
        // The result is discarded, but the call throws NullPointerException if the bundle is null,
        // before anything is logged.
        _bundle.toString();
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(1, orderPlaceGC.paymentMethodName, "Success");
        Intent intent = new Intent(orderPlaceGC, SuccessAcitivity.class);
        // The amount shown on success comes from the bundle's TXNAMOUNT string, not from
        // listAmount. Bundle.getString returns null when the key is absent.
        intent.putExtra("amount", _bundle.getString("TXNAMOUNT"));
        intent.putExtra("paymentMode", orderPlaceGC.paymentMethodName);
        orderPlaceGC.startActivity(intent);
    }

    @Override
    public final void onUiError()
    {
        ToastUtil.showToast(orderPlaceGC, "Sorry but transaction has failed!", Toast.LENGTH_LONG);
        orderPlaceGC.startActivity(new Intent(orderPlaceGC, FailedPaymentActivity.class).putExtra("amount", orderPlaceGC.listAmount));
        orderPlaceGC.cancelOrder(orderPlaceGC.orderId);
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(7, orderPlaceGC.paymentMethodName, "UI Error");
    }

    @Override
    public final void onFailed()
    {
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(0, orderPlaceGC.paymentMethodName, "Failed");
        ToastUtil.showToast(orderPlaceGC, "Sorry but transaction has failed!", Toast.LENGTH_LONG);
        orderPlaceGC.startActivity(new Intent(orderPlaceGC, FailedPaymentActivity.class).putExtra("amount", orderPlaceGC.listAmount));
        orderPlaceGC.cancelOrder(orderPlaceGC.orderId);
    }

    @Override
    public final void onNetworkNotAvailable()
    {
        // Only this log call runs: no toast, no navigation, and the order is not cancelled. The
        // two callbacks below behave the same way.
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(-1, orderPlaceGC.paymentMethodName, "Network Not Available");
    }

    @Override
    public final void onClientAuthFailure()
    {
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(535, orderPlaceGC.paymentMethodName, "Client Auth Failure");
    }

    @Override
    public final void onWebPageLoadError()
    {
        AnalyticsManager.getInstance(orderPlaceGC).logPaymentStatus(500, orderPlaceGC.paymentMethodName, "Web Page Load Error");
    }
}
