// Stand-in for a payment gateway SDK's transaction callback (the gateway screen reports its outcome through it), under the names its callers use.
package payment;

import android.os.Bundle;

/**
 * Outcome of a payment made through a payment gateway's own screen: the order screens hand one of
 * these to the gateway, which calls it once with the result. A transaction response carries the
 * gateway's fields (e.g. "TXNAMOUNT").
 *
 * The callers name three of the outcomes in two ways; the gateway calls the first name
 * (onTransactionResponse, onTransactionFailed, onClientAuthFailed), which hands on to the second
 * (onSuccess, onFailed, onClientAuthFailure), so an implementation overrides either.
 */
public interface PaymentCallbackListener {

    void onBackPressedCancel();

    default void onTransactionResponse(Bundle response) {
        onSuccess(response);
    }

    default void onSuccess(Bundle response) {
    }

    void onUiError();

    default void onTransactionFailed() {
        onFailed();
    }

    default void onFailed() {
    }

    void onNetworkNotAvailable();

    default void onClientAuthFailed() {
        onClientAuthFailure();
    }

    default void onClientAuthFailure() {
    }

    void onWebPageLoadError();
}
