/*
 * Looks up student results on the server in the background and shows them through the context, a
 * LessonListActivity that must implement ActivityCallback. doInBackground clears the shared
 * MSConstants.studentResults list, checks for a connected network, builds the body with
 * buildRequest and posts it. It then replaces that list with what parseResults returns and sets
 * resultCode. onPostExecute dismisses the dialog and either displays the list, reports the
 * server's message or shows a toast.
 */
package app.task2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.models.StudentResultModel;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.ActivityCallback;

public final class StudentResultTask extends AsyncTask<JSONObject, Void, Integer> {

    public Context context;
    public ActivityCallback listener;
    public ProgressDialog dialog;
    /**
     * 1 means results were found, 2 means status false or an unparsable reply, 3 means no network
     * or an exception, and 0 means status true with no results.
     */
    public int resultCode = 0;
    /**
     * Read from the reply even when status is false, so onPostExecute can show the server's
     * reason.
     */
    public String message = "";
    public boolean success = false;
    public String schoolCode, couponCode, className, section, rollNumber;


    public StudentResultTask(LessonListActivity context, String schoolCode, String couponCode, String className, String section, String rollNumber) {
        this.context = context;
        // Cast at construction, so an activity that does not implement ActivityCallback throws
        // here.
        listener = (ActivityCallback) context;
        this.schoolCode = schoolCode;
        this.couponCode = couponCode;
        this.className = className;
        this.section = section;
        this.rollNumber = rollNumber;
    }

    /**
     * Returns one model per data entry. On false status the list is empty, and on an exception it
     * keeps the entries built before the failure.
     */
    public ArrayList<StudentResultModel> parseResults(String data) {

        ArrayList<StudentResultModel> results = new ArrayList<StudentResultModel>();
        try {
            JSONObject obj = new JSONObject(data);
            boolean ok = obj.optBoolean("status");
            this.success = ok;
            this.message = obj.optString("message");

            if (ok) {

                JSONArray jsonArray = obj.optJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jobj = jsonArray.getJSONObject(i);
                    StudentResultModel resultModel = new StudentResultModel();

                    String id             = jobj.optString("id");
                    String customerName   = jobj.optString("customerName");
                    String customerNumber = jobj.optString("customerNumber");
                    String email          = jobj.optString("email");
                    String rollNumber     = jobj.optString("rollNumber");
                    String studentName    = jobj.optString("studentName");
                    String studentContactNo = jobj.optString("studentContactNo");
                    String className      = jobj.optString("class");
                    String section        = jobj.optString("section");
                    String schoolName     = jobj.optString("schoolName");
                    String schoolCode     = jobj.optString("schoolCode");
                    String schoolPinCode  = jobj.optString("schoolPinCode");
                    String city           = jobj.optString("city");
                    String correctAns     = jobj.optString("correctAns");
                    String incorrectAns   = jobj.optString("incorrectAns");
                    String rank           = jobj.optString("rank");
                    String createdOn      = jobj.optString("created_on");

                    // Keys map to differently named model fields, such as "class" to grade and
                    // "correctAns" to correctCount. Values stay strings and are "" when missing.
                    resultModel.email = email;
                    resultModel.rollNo = rollNumber;
                    resultModel.studentName = studentName;
                    resultModel.contact = studentContactNo;
                    resultModel.grade = className;
                    resultModel.section = section;
                    resultModel.schoolName = schoolName;
                    resultModel.schoolCode = schoolCode;
                    resultModel.schoolCity = city;
                    resultModel.correctCount = correctAns;
                    resultModel.wrongCount = incorrectAns;
                    resultModel.rank = rank;

                    results.add(resultModel);


                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Builds the request body from the given code plus the class, section, roll number and coupon
     * stored by the constructor.
     */
    public String buildRequest(String code) {

        JSONObject jobj = new JSONObject();
        try {
            jobj.accumulate("schoolCode", code);
            jobj.accumulate("class", className);
            jobj.accumulate("section", section);
            jobj.accumulate("rollNumber", rollNumber);
            jobj.accumulate("couponCode", couponCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    @Override
    public Integer doInBackground(JSONObject... params) {
        try {

            // Cleared before the network check, so a failed lookup leaves no earlier results in
            // the shared list.
            MSConstants.studentResults.clear();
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

                // Only the part before the first "-" is sent, so "A-B" sends "A" and a value
                // without "-" is sent whole. A null schoolCode throws here and yields code 3.
                String code = schoolCode.split("-")[0];

                String jsonData = buildRequest(code);
                new ApiClient(ApiPaths.studentResultUrl);
                String response = ApiClient.post(jsonData);
                // The list is replaced rather than refilled, so anything still holding the old
                // list sees it cleared.
                MSConstants.studentResults = parseResults(response);
                if (!(MSConstants.studentResults.size() < 1)) {
                    resultCode = 1;
                } else {
                    if (!success)
                        resultCode = 2;
                }
            } else if (!connected) {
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
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (result == 1) {
                listener.displaySearchResults(MSConstants.studentResults);
            } else if (result == 2) {
                // When status is false, a server message goes to onErrorMessage. Without a
                // message, "No Result Found" is shown.
                if (message.length() > 0) {
                    listener.onErrorMessage(message);
                } else {
                    Toast.makeText(context, "No Result Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached for codes 0 and 3, so a successful search with no results also shows
                // this connection message.
                Toast.makeText(context, "Either you don't have an internet connection or there might be some error. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {

        // Shown before doInBackground and dismissed first in onPostExecute. The user cannot cancel
        // it.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait while we are fetching your result from server");
        dialog.setCancelable(false);
        dialog.show();
        super.onPreExecute();


    }

}
