package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.OrderPlace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * After an OrderPlace request, hands the invoice id to orderPlace.applyCoupon on the main thread,
 * with null as its first argument. The HTTP status is not checked, so any reply, success or error,
 * leads to that call. A transport failure only hides the progress layout.
 */
public final class OrderPlaceResponseCallback implements Callback
{
    public final OrderPlace orderPlace;
    public final String invoiceId;

    public OrderPlaceResponseCallback(OrderPlace _orderPlace, String _invoiceId)
    {
        orderPlace = _orderPlace;
        invoiceId = _invoiceId;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        // On failure the spinner is hidden but no message or retry is offered.
        e.printStackTrace();
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                orderPlace.progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException
    {
        // The body text is read and thrown away, so its contents never affect what happens next.
        response.body().string();
        // Posted to the main looper because OkHttp runs onResponse on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                orderPlace.applyCoupon(null, invoiceId);
            }
        });
    }
}
