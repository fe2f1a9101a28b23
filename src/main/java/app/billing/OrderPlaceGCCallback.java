package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ui.ToastUtil;
import com.google.gson.Gson;
import com.bradenor.dalbetro.billing.OrderPlaceGC;
import com.bradenor.dalbetro.models.OrderResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the order-creation reply for an OrderPlaceGC screen. A success status parses the body
 * into an OrderResponse with Gson and runs a RazorpayCheckoutTask on the UI thread. A non-success
 * status posts a toast, and a transport failure shows the retry dialog.
 */
public final class OrderPlaceGCCallback implements Callback
{
    public final OrderPlaceGC orderPlaceGC;

    public OrderPlaceGCCallback(OrderPlaceGC _orderPlaceGC, float _amount)
    {
        // Only the screen is stored; the amount argument is not kept.
        orderPlaceGC = _orderPlaceGC;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        e.printStackTrace();
        orderPlaceGC.showRetryDialog();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException
    {
        // string() consumes the body, so it is read once here before the status check.
        String jsonString = response.body().string();
        if (response.isSuccessful())
        {
            OrderResponse orderResponse = new Gson().fromJson(jsonString, OrderResponse.class);
            // The same screen is passed twice: as the owner and as the Activity that checkout
            // opens on. runOnUiThread is used because OkHttp calls onResponse off the main thread.
            orderPlaceGC.runOnUiThread(new RazorpayCheckoutTask(orderPlaceGC, orderResponse, orderPlaceGC));
        } else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public final void run()
                {
                    ToastUtil.showToast(orderPlaceGC, "Sometihng went wrong!", Toast.LENGTH_LONG);
                }
            });
        }
    }
}
