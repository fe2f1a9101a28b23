/*
 * Click listener whose onClick only reads the static BuySubscription.defaultValue into a local
 * variable and changes nothing else.
 */
package app.billing;

import android.view.View;

import com.bradenor.dalbetro.billing.BuySubscription;

public final class BuySubscriptionClickListener implements View.OnClickListener
{
    public BuySubscriptionClickListener()
    {
    }

    @Override
    public final void onClick(View _view)
    {
        int index = BuySubscription.defaultValue;
    }
}
