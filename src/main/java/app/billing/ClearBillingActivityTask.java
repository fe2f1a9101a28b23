/*
 * Hides the progress area of a BillingInfoActivity and empties its status text. The work is always
 * posted to the main looper, so run may be called from any thread, such as a network callback
 * thread.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.BillingInfoActivity;

public final class ClearBillingActivityTask implements Runnable
{
    public final BillingInfoActivity activity;

    public ClearBillingActivityTask(BillingInfoActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public final void run()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                activity.statusText.setText("");
                activity.progressLayout.setVisibility(View.GONE);
            }
        });
    }
}
