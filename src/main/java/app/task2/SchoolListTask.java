/*
 * Downloads the school list in the background and passes it to the listener chosen by mode. Mode 1
 * casts the context to ActivityCallback and gets only labels; mode 2 casts it to
 * SchoolSearchListener and gets labels plus id/code pairs. doInBackground posts an empty body,
 * parseSchools fills schoolNames and schools, and the result code decides in onPostExecute between
 * calling the listener and showing a toast.
 */
package app.task2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import app.network.ApiClient;

import app.homework.ApiUrls;
import app.homework.LabelledCount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.ActivityCallback;
import app.listener.SchoolSearchListener;

public final class SchoolListTask extends AsyncTask<JSONObject, Void, Integer> {

    public Context context;
    public ActivityCallback schoolListener;
    public SchoolSearchListener schoolSelectListener;
    public ProgressDialog dialog;
    /**
     * 1 means at least one school, 2 means status false or an unparsable reply, 3 means no network
     * or an exception outside parseSchools, and 0 means status true but no schools.
     */
    public int resultCode = 0;
    public ArrayList<String> schoolNames = new ArrayList<String>();
    public ArrayList<LabelledCount> schools = new ArrayList<LabelledCount>();
    /**
     * A mode other than 1 or 2 leaves both listeners null, so onPostExecute reaches neither.
     */
    public int mode = 0;
    /**
     * Set by parseSchools from the reply's status. doInBackground reads it to tell an empty list
     * from a failed request.
     */
    public boolean ok = false;

    public SchoolListTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;

        if (mode == 1) {
            schoolListener = (ActivityCallback) context;
        } else if (mode == 2) {
            schoolSelectListener = (SchoolSearchListener) context;
        }
    }


    public ArrayList<String> parseSchools(String data) {

        ArrayList<String> strNames = new ArrayList<String>();
        // Cleared first so repeated calls do not append to an earlier list.
        schools.clear();
        try {

            JSONObject obj = new JSONObject(data);
            boolean ok = obj.optBoolean("status");
            this.ok = ok;
            if (ok) {

                JSONArray schoolsArray = obj.optJSONArray("data");

                for (int i = 0; i < schoolsArray.length(); i++) {
                    JSONObject jsonObject = schoolsArray.getJSONObject(i);

                    String schoolName = jsonObject.optString("school_name");
                    String schoolCode = jsonObject.optString("school_code");
                    // For example, name "Hill School" and code "H12" give the label "Hill
                    // School-H12".
                    String label = schoolName + "-" + schoolCode;

                    strNames.add(label);

                    LabelledCount lc = new LabelledCount();
                    // Each entry pairs the school id (count) with its code (text). Entries are
                    // added in the same order as the labels, so index i in both lists refers to
                    // the same school.
                    lc.count = jsonObject.optInt("id");
                    jsonObject.optString("school_name");
                    lc.text = jsonObject.optString("school_code");

                    schools.add(lc);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strNames;
    }

    @Override
    public Integer doInBackground(JSONObject... params) {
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

                String params1 = "";
                new ApiClient(ApiUrls.schoolsUrl);
                String response = ApiClient.post(params1);
                schoolNames = parseSchools(response);
                if (!(schoolNames.size() < 1)) {
                    resultCode = 1;
                } else {
                    if (!ok)
                        resultCode = 2;
                }

            } else {
                resultCode = 3;
            }

        } catch (Exception e) {
            resultCode = 3;
            e.printStackTrace();
        }

        return resultCode;
    }

    @Override
    public void onPostExecute(Integer result) {

        try {
            // Kept in its own try so a failed dismiss does not stop the listener call below.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Code 2 still reaches the listener, with empty lists. Codes 0 and 3 show the toast
            // instead.
            if (result == 1 || result == 2) {
                if (mode == 1) {
                    schoolListener.populateAutoComplete(schoolNames);
                } else if (mode == 2) {
                    schoolSelectListener.onSchoolsLoaded(schoolNames, schools);
                }
            } else {
                Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait. . .");
        dialog.setCancelable(false);
        dialog.show();
        super.onPreExecute();

    }

}
