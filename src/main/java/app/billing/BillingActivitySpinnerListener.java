/*
 * Stores the spinner position picked in a BillingInfoActivity in its selectedStateIndex. The index
 * is the adapter position, and clearing the selection keeps the old value.
 */
package app.billing;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.billing.BillingInfoActivity;

public final class BillingActivitySpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final BillingInfoActivity activity;

    public BillingActivitySpinnerListener(BillingInfoActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        activity.selectedStateIndex = arg2;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0)
    {
    }
}
