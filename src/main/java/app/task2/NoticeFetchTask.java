/*
 * Runs the notice request in the background and hands the result to the listener on the UI thread.
 * doInBackground checks for a connected network, posts the class id and lets parseNotice fill the
 * notice map from the reply. onPostExecute dismisses the dialog and either delivers the map or
 * shows a toast.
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

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.NoticeListener;

/**
 * Fetches the first notice for MSConstants.CLASS_ID and passes its fields to the context, which
 * must implement NoticeListener.
 */
public final class NoticeFetchTask extends AsyncTask<JSONObject, Void, Boolean> {

    public Context context;
    public NoticeListener listener;
    public ProgressDialog dialog;
    public boolean success = false;
    /**
     * Filled only by parseNotice and passed on unchanged. After a full parse it holds the five
     * fields of the first data entry.
     */
    public HashMap<String , String > notice = new HashMap<>();

    public NoticeFetchTask(Context context) {
        this.context = context;
        listener = (NoticeListener) context;
    }


    /**
     * Returns the reply's status. If status is true but the data array is missing or empty, the
     * calls below throw and the exception is caught, so true is returned with the map left empty.
     */
    public boolean parseNotice(String data) {

        boolean result = false;
        try {

            JSONObject obj = new JSONObject(data);
            result = obj.optBoolean("status");
            if (result) {

                JSONArray dataArray = obj.optJSONArray("data");
                JSONObject objNotice = dataArray.optJSONObject(0);

                // optString gives "" for missing keys, so all five keys are put once this point is
                // reached.
                String description = objNotice.optString("description");
                String subject = objNotice.optString("subject");
                String body = objNotice.optString("body");
                String tncUrl = objNotice.optString("tncUrl");
                String validityDate = objNotice.optString("validityDate");

                notice.put("description",description);
                notice.put("subject",subject);
                notice.put("body",body);
                notice.put("tncUrl",tncUrl);
                notice.put("validityDate",validityDate);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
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

                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.accumulate("classId", MSConstants.CLASS_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String jsonData = jsonObj.toString();
                // A new ApiClient is built with the endpoint but not kept; the request goes
                // through the static post call that follows.
                new ApiClient(ApiPaths.classDataUrl);
                String response = ApiClient.post(jsonData);

                success = parseNotice(response);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean result) {

        try {
            // dismiss shares the try with the branch below, so if it throws, neither the listener
            // nor the toast runs.
            dialog.dismiss();
            if (result) {
                listener.onNoticeLoaded(notice);
            } else {
                // Shown both when there is no network and when the reply's status was false or
                // could not be parsed.
                Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Not wrapped in a try, so a context that cannot show a dialog makes execute fail here.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Collecting Data . . .");
        dialog.setCancelable(false);
        dialog.show();
    }

}
