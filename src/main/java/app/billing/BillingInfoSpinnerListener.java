/*
 * Writes the spinner position picked in a BillingInfo screen into its selectedStateIndex. Clearing
 * the selection leaves the previous index in place, so the last real choice is kept.
 */
package app.billing;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.billing.BillingInfo;

public final class BillingInfoSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final BillingInfo billingInfo;

    public BillingInfoSpinnerListener(BillingInfo _billingInfo)
    {
        billingInfo = _billingInfo;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        billingInfo.selectedStateIndex = arg2;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0)
    {
    }
}
