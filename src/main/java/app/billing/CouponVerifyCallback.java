package app.billing;

import com.bradenor.dalbetro.billing.BuySubscription;
import ui.ToastUtil;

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

/**
 * Handles the reply to the coupon check started by ActionClickListener. When the server reports
 * status true, it sets the subscription's endDate and endTime from couponDetail and then calls
 * submitCouponRegistration. When status is false, it shows the server's message and closes the
 * progress dialog. Network failures, HTTP errors and bodies that can't be parsed get no
 * user-facing response from this class.
 */
public final class CouponVerifyCallback
        implements Callback<ResponseBody>
{
    public final BuySubscription subscription;

    public CouponVerifyCallback(BuySubscription _subscription)
    {
        subscription = _subscription;
    }

    @Override
    public final void onFailure(Call<ResponseBody> _call,
                                Throwable _throwable)
    {
        // The string is built and discarded, so a network failure has no visible effect from this
        // callback.
        _throwable.toString();
    }

    @Override
    public final void onResponse(Call<ResponseBody> _call,
                                 Response<ResponseBody> _response)
    {
        if (_response.isSuccessful())
        {
            try
            {
                // string() can throw IOException, which the catch below only logs.
                String responseString = _response
                        .body().string();
                JSONObject object = new JSONObject(
                        responseString);
                boolean status = object
                        .optBoolean("status");
                String message = object
                        .optString("message");
                if (status)
                {
                    // Each getInt and getString throws JSONException when its key is missing or of
                    // the wrong type. The outer catch then only logs it, so no end date is set and
                    // submitCouponRegistration is not called.
                    JSONObject couponDetail = object
                            .optJSONObject("couponDetail");
                    int couponExpirationType = couponDetail
                            .getInt("expiration_type");
                    int numDays = couponDetail
                            .getInt("num_days");
                    // The value is discarded, but getInt still throws when id is missing or not
                    // numeric, so id is required like the other fields.
                    couponDetail.getInt("id");
                    String expirationDate = couponDetail
                            .getString("expiration_date");
                    try
                    {
                        // Type 1 carries a fixed expiry date, otherwise the coupon runs for a number of days
                        if (couponExpirationType == 1)
                        {
                            // endDate keeps the server's text as is, and endTime is parsed from it
                            // with pattern yyyy-MM-dd HH:mm in the device's default time zone. If
                            // parsing fails, endDate is already set while endTime keeps its old
                            // value.
                            subscription.endDate = expirationDate;
                            Date date = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm")
                                    .parse(subscription.endDate);
                            subscription.endTime = date
                                    .getTime();
                        } else
                        {
                            // For a coupon of any other type, with num_days 30, time is 30 ×
                            // 86,400,000 = 2,592,000,000 ms, and endTime becomes now plus that.
                            long time = Duration
                                    .ofDays(numDays)
                                    .toMillis();
                            subscription.endTime = System
                                    .currentTimeMillis()
                                    + time;
                            subscription.endDate = subscription
                                    .formatDateAfter(time);
                        }
                    } catch (Exception _exception)
                    {
                        _exception.printStackTrace();
                    }
                    // Runs even if the inner catch fired, so a date parse failure does not stop
                    // registration.
                    subscription
                            .submitCouponRegistration();
                } else
                {
                    // Duration 1 is the value of Toast.LENGTH_LONG.
                    ToastUtil.showToast(subscription,
                            message, 1);
                    // The dialog is set by ActionClickListener before the request, and the null
                    // check covers a callback arriving without one.
                    if (subscription.progressDialog != null)
                    {
                        subscription.progressDialog
                                .dismiss();
                        subscription.progressDialog
                                .cancel();
                    }
                }
            } catch (IOException | JSONException _exception)
            {
                _exception.printStackTrace();
            }
        } else
        {
            // Values are read and discarded, so an HTTP error status has no visible effect here.
            _response.message();
            _response.code();
        }
    }
}
