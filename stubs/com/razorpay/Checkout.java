// Stand-in for Razorpay's Checkout: never takes a payment; the opening activity is told the payment was cancelled.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Opens "checkout" for an order. No payment can be made here: when the activity listens for the
 * outcome (PaymentResultListener) it is told, after the current message, that the payment was
 * cancelled. onPaymentSuccess is never called.
 */
public class Checkout {
    public static final int NETWORK_ERROR = 2;
    public static final int INVALID_OPTIONS = 3;
    public static final int PAYMENT_CANCELED = 0;

    private String keyId;
    private int image;

    public Checkout() {
    }

    public static void preload(android.content.Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /** Answers unpaid: invalid options when there is no key, otherwise cancelled. */
    public void open(final Activity activity, JSONObject options) {
        final boolean hasKey = (options != null && options.optString("key", "").length() > 0)
                || (keyId != null && keyId.length() > 0);
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (hasKey) {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment Cancelled");
                } else {
                    listener.onPaymentError(INVALID_OPTIONS, "Key is required");
                }
            }
        });
    }
}
