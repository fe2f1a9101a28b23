/*
 * Long-click listener that consumes every long press by returning true, which stops the view's
 * default long-click handling. Mode 0 also reads a static int of the payment activity.
 */
package app.billing;

import android.view.View;

import com.bradenor.dalbetro.billing.DokuPaymentACtivity;

public final class PaymentLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public PaymentLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
            {
                int unused = DokuPaymentACtivity.zero;
                return true;
            }
            default:
                return true;
        }
    }
}
