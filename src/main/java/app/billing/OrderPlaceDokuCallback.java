package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ui.ToastUtil;
import com.bradenor.dalbetro.billing.DokuPaymentACtivity;
import com.bradenor.dalbetro.billing.OrderPlace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the server's answer to an OrderPlace payment request into navigation. On a success status
 * whose JSON has a non-empty message array, it reads response.payment.url and opens
 * DokuPaymentACtivity with that URL, the invoice id and the checkout amount. A non-success status
 * shows a toast, and a transport failure hides the progress layout and offers a retry. OkHttp runs
 * these callbacks off the main thread, so all UI work is posted to the main looper.
 */
public final class OrderPlaceDokuCallback implements Callback
{
    /**
     * Kept from construction so the payment screen can be told which invoice it is paying.
     */
    public final String invoiceId;
    public final OrderPlace orderPlace;

    public OrderPlaceDokuCallback(OrderPlace _orderPlace, String _invoiceId)
    {
        orderPlace = _orderPlace;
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
                orderPlace.progressLayout.setVisibility(View.GONE);
                // The retry dialog appears only after the progress layout is hidden, so the user
                // is not left looking at a spinner.
                orderPlace.showRetryDialog();
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException
    {
        // The body is read once before the status check. string() consumes it, so it can't be read
        // again.
        String jsonString = response.body().string();
        if (response.isSuccessful())
        {
            try
            {
                JSONObject responseJSON = new JSONObject(jsonString);
                // getJSONArray throws when message is missing or not an array. The catch below
                // then only logs it, and nothing opens.
                JSONArray messages = responseJSON.getJSONArray("message");
                // An empty message array ends here too: no screen opens and no toast is shown.
                if (messages != null && messages.length() > 0)
                {
                    JSONObject responseData = responseJSON.getJSONObject("response");
                    JSONObject paymentObject = responseData.getJSONObject("payment");
                    // Declared final so the posted Runnable can capture it.
                    final String callbackUrl = paymentObject.getString("url");
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            Intent intent = new Intent(orderPlace, DokuPaymentACtivity.class);
                            intent.putExtra("callback_url", callbackUrl);
                            intent.putExtra("invoice", invoiceId);
                            // Concatenating with an empty string turns checkoutAmount into the
                            // String extra the payment screen receives.
                            intent.putExtra("amount", "" + orderPlace.checkoutAmount);
                            orderPlace.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e)
            {
                // Missing response or payment objects or a missing url also end here and are only
                // logged.
                e.printStackTrace();
            }
        } else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public final void run()
                {
                    ToastUtil.showToast(orderPlace, "Something went wrong!", Toast.LENGTH_LONG);
                }
            });
        }
    }
}
