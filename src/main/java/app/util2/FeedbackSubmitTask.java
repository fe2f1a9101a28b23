/*
 * Background task that posts a JSON feedback payload to the feedback URL and turns the outcome
 * into a toast. doInBackground first checks that some network reports CONNECTED. It then posts and
 * sets resultCode to 1 only when the JSON reply has a true status. onPostExecute runs on the UI
 * thread, dismisses the supplied loading dialog and picks a message from resultCode and the
 * feedbackSent flag.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import app.dialog.LoadingDialog;
import app.network.ApiClient;

import com.bradenor.dalbetro.util.MSConstants;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Sends feedback to the server in the background
 */
public final class FeedbackSubmitTask extends AsyncTask {

    public Context context;

    /**
     * Chooses the failure toast: when true, a result other than 1 still shows the feedback-sent
     * message.
     */
    public boolean feedbackSent;

    public LoadingDialog progressDialog;

    public String responseBody = "";

    public int resultCode = 0;


    public FeedbackSubmitTask(Context context, LoadingDialog progressDialog, boolean feedbackSent) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.feedbackSent = feedbackSent;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // params must be a JSONObject array whose first element is the payload; the cast sits
        // outside the try, so another array type throws instead of returning 0.
        JSONObject[] requests = (JSONObject[]) params;
        try {

            /**
             * First of all, just check network connection
             */
            boolean isNetworkConnected = false;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo;
                netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            isNetworkConnected = true;
                            break;
                        }
                    }
                }
            }

            // With no connected network nothing is posted and resultCode stays 0.
            if (isNetworkConnected) {

                Objects.toString(requests[0]);
                new ApiClient(MSConstants.feedbackUrl);
                responseBody = ApiClient.post(requests[0].toString());//API call
                JSONObject res = new JSONObject(responseBody);
                // optBoolean gives false when status is missing or not a boolean, so such replies
                // also leave resultCode at 0; a body that is not JSON throws and is caught, with
                // the same result.
                if (res.optBoolean("status")) {
                    resultCode = 1;
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return resultCode;
    }

    @Override
    public final void onPostExecute(Object object) {
        Integer result = (Integer) object;
        try {
            // The dismiss is wrapped on its own, so a failure there cannot stop the toast below.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        try {
            // result is the boxed resultCode, so comparing it with the int 1 unboxes and checks
            // the value.
            if (result == 1) {
                Toast.makeText(context, "You feedback reported successfully to our servers", Toast.LENGTH_SHORT).show();
            } else {
                if (feedbackSent) {
                    Toast.makeText(context, "Feedback sent", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        super.onPostExecute(result);
    }
}
