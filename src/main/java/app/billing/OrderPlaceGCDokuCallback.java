package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ui.ToastUtil;
import com.bradenor.dalbetro.billing.DokuPaymentACtivity;
import com.bradenor.dalbetro.billing.OrderPlaceGC;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles an OrderPlaceGC payment request reply. A success status whose JSON carries a non-empty
 * message array leads to reading response.payment.url and opening DokuPaymentACtivity with that
 * URL, the invoice id and the screen's baseAmount. A non-success status shows a generic toast,
 * while a transport failure hides the progress layout and shows a retry dialog. Both UI paths are
 * posted to the main looper, because OkHttp invokes these methods on a worker thread.
 */
public final class OrderPlaceGCDokuCallback implements Callback
{
    public final OrderPlaceGC orderPlaceGC;
    /**
     * Passed on unchanged as the invoice extra of the payment screen.
     */
    public final String invoiceId;

    public OrderPlaceGCDokuCallback(OrderPlaceGC _orderPlaceGC, String _invoiceId)
    {
        orderPlaceGC = _orderPlaceGC;
        invoiceId = _invoiceId;
    }

    @Override
    public final void onFailure(final Call call, IOException e)
    {
        e.printStackTrace();
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public final void run()
            {
                // Hiding the progress layout first means the retry dialog does not sit over a
                // running spinner.
                orderPlaceGC.progressLayout.setVisibility(View.GONE);
                orderPlaceGC.showRetryDialog();
            }
        });
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException
    {
        // The body is read before checking the status, since string() consumes it and it can be
        // read only once.
        String jsonString = response.body().string();
        if (response.isSuccessful())
        {
            try
            {
                JSONObject responseJSON = new JSONObject(jsonString);
                // A missing or non-array message throws JSONException. The catch below only prints
                // it, so the user stays on the current screen.
                JSONArray messages = responseJSON.getJSONArray("message");
                // When the message array is empty, no payment screen opens and nothing else
                // happens.
                if (messages != null && messages.length() > 0)
                {
                    JSONObject responseData = responseJSON.getJSONObject("response");
                    JSONObject paymentObject = responseData.getJSONObject("payment");
                    // final so the Runnable posted below can capture the URL.
                    final String callbackUrl = paymentObject.getString("url");
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            Intent intent = new Intent(orderPlaceGC, DokuPaymentACtivity.class);
                            intent.putExtra("callback_url", callbackUrl);
                            intent.putExtra("invoice", invoiceId);
                            // The amount goes over as text built by concatenation with an empty
                            // string, and it is baseAmount here rather than a checkout total.
                            intent.putExtra("amount", "" + orderPlaceGC.baseAmount);
                            orderPlaceGC.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e)
            {
                // Also reached when response, payment or url is absent. The error is only logged.
                e.printStackTrace();
            }
        } else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public final void run()
                {
                    ToastUtil.showToast(orderPlaceGC, "Something went wrong!", Toast.LENGTH_LONG);
                }
            });
        }
    }
}
