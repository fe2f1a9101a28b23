/*
 * Receives the reply to a payment check started from FailedPaymentIndonesiaActivity. Every outcome
 * dismisses the activity's progress dialog. A successful reply whose JSON array has at least one
 * entry moves the user to SuccessAcitivity and closes the failed-payment screen.
 */
package app.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bradenor.dalbetro.billing.FailedPaymentIndonesiaActivity;
import com.bradenor.dalbetro.billing.SuccessAcitivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public final class PaymentVerifyCallback implements Callback {
    public final FailedPaymentIndonesiaActivity activity;

    public PaymentVerifyCallback(FailedPaymentIndonesiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A transport failure dismisses the dialog and logs the error without telling the user.
        activity.progressDialog.dismiss();
        e.printStackTrace();
        e.toString();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.progressDialog.dismiss();
            try {
                String string = response.body().string();
                JSONArray jsonArray = new JSONArray(string);

                int length = jsonArray.length();
                // An empty array leaves the user on this screen with only the dialog dismissed.
                if (length > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            // The amount is passed as text built from the activity's amount field,
                            // together with a fixed payment-mode label.
                            Intent intent = new Intent(activity, SuccessAcitivity.class)
                                    .putExtra("amount", "" + activity.amount)
                                    .putExtra("paymentMode", "Doku");

                            // Starting the next screen and finishing this one run on the main
                            // thread through the posted Runnable, so back navigation no longer
                            // returns to the failed-payment screen.
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                }
            } catch (JSONException e) {
                activity.progressDialog.dismiss();
                e.printStackTrace();
                e.toString();
            }
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
