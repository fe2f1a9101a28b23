/*
 * Checks either a school code or a referral code with the server in the background, chosen by
 * type, and reports to the context, which must implement ReferralListener. doInBackground picks
 * the URL and body from type, keeps the raw reply in response, and reads status and message from
 * it. onPostExecute dismisses the dialog and calls the listener on success or whenever the server
 * sent a message. Otherwise it shows a toast.
 */
package app.task2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import java.util.HashMap;

import org.json.JSONObject;

import app.listener.ReferralListener;

public final class ReferralCodeTask extends AsyncTask<JSONObject, Void, Boolean> {

    public Context context;
    public ReferralListener listener;
    public String response = "";
    /**
     * The code being checked. It is sent as school_code or as userReferralCode, depending on type.
     */
    public String schoolCode = "";
    public String message = "";
    public ProgressDialog dialog;
    /**
     * Compared with MSConstants.schoolCodeRequest and referralCodeRequest. Any other value sends
     * nothing, so the empty response fails to parse, success stays false, message stays empty, and
     * a toast follows.
     */
    public int type;
    public boolean success = false;


    public ReferralCodeTask(Context context, int type, String schoolCode) {
        new HashMap<String, String>();
        this.context = context;
        this.schoolCode = schoolCode;
        this.type = type;
        listener = (ReferralListener) context;
    }
    @Override
    public Boolean doInBackground(JSONObject... params) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
            }

            if (connected) {

                String jsonData = "";

                if (type == MSConstants.schoolCodeRequest) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.accumulate("school_code", schoolCode);
                        jsonObj.accumulate("class_id", MSConstants.CLASS_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonData = jsonObj.toString();
                    new ApiClient(MSConstants.schoolCodeUrl);
                    response = ApiClient.post(jsonData);
                } else if (type == MSConstants.referralCodeRequest ) {

                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.accumulate("userReferralCode", schoolCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonData = jsonObj.toString();
                    new ApiClient(MSConstants.referralCodeUrl);
                    response = ApiClient.post(jsonData);
                }

                // Parsed for both request types. message is kept so onPostExecute can tell a
                // server refusal from a network or parse failure.
                try {
                    JSONObject obj = new JSONObject(response);
                    success = obj.optBoolean("status");
                    message = obj.optString("message");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean result) {

        try {
            dialog.dismiss();
            // The raw reply is passed on, not the parsed message.
            if (result) {


                listener.onReferralResult(response, type, result);

            } else {
                // A non-empty message means the server answered, so the refusal goes to the
                // listener with result false. An empty message is treated as a connection or parse
                // failure.
                if (message.length() > 0) {
                    listener.onReferralResult(response, type, result);
                } else {
                    Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        dialog = new ProgressDialog(context);
        dialog.setMessage("Checking Referral Code .");
        dialog.setCancelable(false);
        dialog.show();
    }



}
