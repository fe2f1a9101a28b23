/*
 * Background check that first looks for any network in the CONNECTED state and, only if one
 * exists, posts the user id and class id to the check-user-entry endpoint. The server's "status"
 * flag becomes the result, which is delivered on the main thread to the context, treated as a
 * VisibilityListener.
 */
package app.homework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import org.json.JSONObject;

public final class NetworkCheckTask extends AsyncTask<JSONObject, Integer, Boolean> {

    public Context context;
    public VisibilityListener listener;
    /**
     * The task's result: it starts false and is set only from the server reply, so no network, a
     * failed request or a bad reply all yield false.
     */
    public boolean connected = false;

    public NetworkCheckTask(Context context) {
        this.context = context;
        // The context must implement VisibilityListener, or this cast throws ClassCastException.
        listener = (VisibilityListener) context;
        Prefs.getInstance(context);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Boolean doInBackground(JSONObject... params) {
        try {
            //get ConnectivityManager from the context passed
            ConnectivityManager connMgr = (ConnectivityManager) this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // This local variable shadows the field: it records only whether some network is
            // connected, never the result.
            boolean connected = false;

            if (connMgr != null) {
                NetworkInfo[] allNetworkInfo = connMgr.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
                }

            }
            //the server is only asked when some network is connected
            if (!connected) {

            } else {
                // accumulate on a fresh object acts like put, giving {"user_id": ..., "class_id":
                // ...}.
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.accumulate("user_id", Prefs.getInstance(context).getUserId());
                    jsonData.accumulate("class_id", MSConstants.CLASS_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsonData.toString();
                new ApiClient(ApiUrls.chkUserEntryUrl);
                // A blocking call on the background thread. If the reply is not a JSON object,
                // parsing throws, the error is printed, and the result stays false.
                String chkUserEntryReturn = ApiClient.post(jsonData.toString());

                JSONObject jsonReturn = null;
                try {
                    jsonReturn = new JSONObject(chkUserEntryReturn);
                    // optBoolean gives false when "status" is missing or cannot be read as a
                    // boolean.
                    this.connected = jsonReturn.optBoolean("status");
                } catch (Exception je) {
                    je.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.connected;
    }

    /**
     * Runs on the main thread; an exception thrown by the listener is printed rather than
     * crashing.
     */
    @Override
    public final void onPostExecute(Boolean boo) {
        try {
            this.listener.onVisibilityChanged(boo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(boo);
    }

}
