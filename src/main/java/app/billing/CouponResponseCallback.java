/*
 * Retrofit callback for a coupon check. A successful response is parsed as JSON. A false or absent
 * status shows the server's message as a long toast and closes the activity's loading dialog. A
 * true status reads the coupon details and computes the subscription end, either as a fixed
 * expiration date or as a number of days from now. It stores that end on the activity as endDate
 * and subscriptionTime and then calls submitFreeCoupon. Network failures and responses outside the
 * 2xx range change nothing.
 */
package app.billing;

import android.app.Dialog;

import ui.ToastUtil;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponResponseCallback implements Callback<ResponseBody> {
    public final BuySubscriptionActivity activity;

    public CouponResponseCallback(BuySubscriptionActivity buySubscriptionActivity) {
        this.activity = buySubscriptionActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        th.toString();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String string = response.body().string();
                String str2 = this.activity.logTag;
                JSONObject jSONObject = new JSONObject(string);
                // optBoolean yields false when status is missing or cannot be read as a boolean,
                // so an absent flag takes the rejection path.
                boolean optBoolean = jSONObject.optBoolean("status");
                String optString = jSONObject.optString("message");
                if (!optBoolean) {
                    ToastUtil.showToast(this.activity, optString, 1);
                    // The loading dialog is handled only when it exists; in that case it is both
                    // dismissed and cancelled.
                    Dialog dialog = this.activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        this.activity.loadingDialog.cancel();
                        return;
                    }
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("couponDetail");
                // getInt and getString throw JSONException when a field is missing, which the
                // outer catch prints, and submitFreeCoupon is then skipped.
                int i = optJSONObject.getInt("expiration_type");
                int i2 = optJSONObject.getInt("num_days");
                BuySubscriptionActivity buySubscriptionActivity = this.activity;
                optJSONObject.getInt("id");
                buySubscriptionActivity.getClass();
                String string2 = optJSONObject.getString("expiration_date");
                try {
                    // Type 1 takes expiration_date in yyyy-MM-dd HH:mm form, parsed in the device
                    // time zone. Any other type counts num_days from now; for example, 30 days
                    // adds 30 × 86,400,000 = 2,592,000,000 ms to the current time.
                    if (i == 1) {
                        this.activity.endDate = string2;
                        Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(this.activity.endDate);
                        this.activity.subscriptionTime = parse.getTime();
                    } else {
                        long millis = Duration.ofDays(i2).toMillis();
                        this.activity.subscriptionTime = System.currentTimeMillis() + millis;
                        BuySubscriptionActivity buySubscriptionActivity2 = this.activity;
                        buySubscriptionActivity2.endDate = buySubscriptionActivity2.formatFutureDate(millis);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.submitFreeCoupon();
            } catch (IOException | JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            String message = response.message();
            int code = response.code();
        }
    }
}
