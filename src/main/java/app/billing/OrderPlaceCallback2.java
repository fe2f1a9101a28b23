/*
 * OkHttp callback for an order request made through OrderPlaceGC. OkHttp invokes it on a
 * background thread, so both outcomes post their UI work to the main looper. A failure hides the
 * progress layout. Any response, whatever its HTTP status, has its body read and then calls
 * applyCoupon with a null first argument and the stored order id.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.billing.OrderPlaceGC;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OrderPlaceCallback2 implements Callback {
    public final OrderPlaceGC orderPlace;
    public final String orderId;

    public OrderPlaceCallback2(OrderPlaceGC gc, String id) {
        this.orderPlace = gc;
        this.orderId = id;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                orderPlace.progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        response.body().string();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                orderPlace.applyCoupon(null, orderId);
            }
        });
    }
}
