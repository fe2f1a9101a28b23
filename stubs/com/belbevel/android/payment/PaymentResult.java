// Stand-in helper for the payment SDK: the one answer its screens give (unpaid).
package com.belbevel.android.payment;

import android.app.Activity;
import android.content.Intent;

/** The payment stand-in never takes a payment: each screen ends cancelled, marked unpaid. */
public final class PaymentResult {
    public static final String EXTRA_STATUS = "status";
    public static final String STATUS_UNPAID = "unpaid";

    private PaymentResult() {
    }

    static void finishUnpaid(Activity activity) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STATUS, STATUS_UNPAID);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
