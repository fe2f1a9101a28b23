// Stand-in for Razorpay's PaymentResultListener: the activity that opened checkout hears the outcome.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
