// Stand-in for the payment SDK's PaymentModesActivity (payment mode choice): takes no payment and ends cancelled, unpaid.
package com.belbevel.android.payment;

import android.app.Activity;
import android.os.Bundle;

/** Opens, takes no payment, and returns RESULT_CANCELED with status "unpaid" to its caller. */
public class PaymentModesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentResult.finishUnpaid(this);
    }
}
