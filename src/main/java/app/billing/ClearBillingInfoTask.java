/*
 * Empties the status text and hides the progress layout of a BillingInfo screen. The change is
 * posted through a main-looper Handler, so run may be called from a background thread as well as
 * from the UI thread.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BillingInfo;

public final class ClearBillingInfoTask implements Runnable
{
    public final BillingInfo billingInfo;

    public ClearBillingInfoTask(BillingInfo _billingInfo)
    {
        billingInfo = _billingInfo;
    }

    @Override
    public final void run()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                billingInfo.statusText.setText("");
                billingInfo.progressLayout.setVisibility(View.GONE);
            }
        });
    }
}
