/*
 * Handles the events response for MessageCenterActivity. It closes the loading dialog and reads
 * results.events from the JSON body. It collects the delivery ids of push events into an array
 * aligned with the events and passes that array to MessageCenterActivity.fetchDeliveries. A
 * network failure shows the network-problem dialog; a non-success status shows the generic alert.
 */
package app.messages;

import base.BaseActivity;
import app.util2.DialogUtils;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.messagecenter.MessageCenterActivity;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageCallback implements Callback<ResponseBody> {

    public final MessageCenterActivity activity;

    public MessageCallback(final MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call<ResponseBody> call, final Throwable t) {
        t.printStackTrace();
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        DialogUtils.showErrorDialog((BaseActivity) this.activity, this.activity.getResources().getString(R.string.network_problem));
    }

    @Override
    public final void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String s = null;
            try {
                s = response.body().string();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            // The dialog is closed before parsing, so it closes even when parsing fails.
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            try {
                // Any exception from here on, including one from a missing or malformed body, is
                // printed and dropped without a further dialog.
                final JSONArray events = new JSONObject(s).getJSONObject("results").getJSONArray("events");
                final int length = events.length();
                // Delivery ids of push messages, indexed like the events
                final String[] array = new String[length];
                boolean b = false;
                if (events.length() > 0) {
                    // array[i] stays null unless event i's properties have a delivery_id and a
                    // message_type equal to push in any case. A delivery_id without a message_type
                    // throws and ends the whole parse. For example, events [{delivery_id d1,
                    // push}, {email}] give [d1, null].
                    for (int i = 0; i < events.length(); ++i) {
                        final JSONObject jsonObject2 = events.getJSONObject(i).getJSONObject("properties");
                        if (jsonObject2.has("delivery_id")) {
                            if (jsonObject2.getString("message_type").equalsIgnoreCase("push")) {
                                array[i] = jsonObject2.getString("delivery_id");
                            }
                            final String tag = this.activity.tag;
                            final String string = array[i];
                        }
                        final String tag = this.activity.tag;
                        Arrays.toString(array);
                    }
                }
                // The flag passed along is true only for an empty event list.
                if (length == 0) {
                    b = true;
                }
                // A JSON array length is never negative, so fetchDeliveries runs whenever parsing
                // gets this far.
                if (length >= 0) {
                    MessageCenterActivity.fetchDeliveries(this.activity, array, b);
                }
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
            final String string2 = response.message();
        }
        else {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            final String string3 = response.message();
            DialogUtils.showAlert(this.activity, DialogUtils.GENERIC_ERROR);
        }
    }
}
