package app.billing;

import android.view.View;

import com.bradenor.dalbetro.billing.OrderPlaceGC;

/**
 * Shows the progress layout of an OrderPlaceGC screen with a processing message. It sets views
 * directly, so it must run on the main thread, for example through runOnUiThread.
 */
public final class ShowProcessingTask implements Runnable
{
    public final OrderPlaceGC orderPlaceGC;

    public ShowProcessingTask(OrderPlaceGC _orderPlaceGC)
    {
        orderPlaceGC = _orderPlaceGC;
    }

    @Override
    public final void run()
    {
        orderPlaceGC.progressLayout.setVisibility(View.VISIBLE);
        orderPlaceGC.statusText.setText("Processing order request....");
    }
}
