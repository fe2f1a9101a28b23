/*
 * Click listener whose onClick only reads a static int of BuySubscriptionActivity into a local and
 * does nothing else, so a click has no visible effect.
 */
package app.billing;

import android.view.View;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int unused = BuySubscriptionActivity.zero;
    }
}
