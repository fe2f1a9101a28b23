/*
 * Fetches one student's attendance records in the background and hands them to the hosting screen.
 * onPreExecute shows a blocking progress dialog on the UI thread. doInBackground checks for a
 * connected network, posts the body from buildRequestJson and fills records through
 * parseAttendance. onPostExecute closes the dialog and calls onHomeworkLoaded with the list, or
 * onEmpty. The context given to the constructor is also the listener, and records and hasRecords
 * carry the worker thread's result over to onPostExecute.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AttendanceFetchTask2 extends AsyncTask {
    public Context context;
    public ProgressDialog progressDialog;
    public HashMap<String, String> params = new HashMap<>();
    public HomeworkDataListener listener;
    public ArrayList<AttendanceRecord> records = new ArrayList<>();
    public boolean hasRecords = false;

    public AttendanceFetchTask2(Context context, HashMap<String, String> params) {
        this.context = context;
        // The context must implement HomeworkDataListener; any other context makes this cast throw
        // a ClassCastException, so the task is never created.
        this.listener = (HomeworkDataListener)context;
        this.params = params;
    }

    /**
     * Each id is sent as a one-element array and the dates as the raw strings from params, so
     * school_id "12" becomes "school_id":[12]. A missing or non-numeric value makes
     * Integer.parseInt throw; the exception is caught and the object built up to that key is
     * returned, so later keys are absent from the request.
     */
    public final String buildRequestJson() {
        JSONObject obj = new JSONObject();
        try {
            //Schools
            JSONArray schoolsArray = new JSONArray();
            schoolsArray.put(Integer.parseInt(this.params.get("school_id")));
            obj.put("school_id", schoolsArray);

            //Classes
            JSONArray classesArray = new JSONArray();
            classesArray.put(Integer.parseInt(this.params.get("class_id")));
            obj.put("class_id", classesArray);

            //Sections
            JSONArray sectionsArray = new JSONArray();
            sectionsArray.put(Integer.parseInt(this.params.get("section_id")));
            obj.put("section_id", sectionsArray);

            //Subjects
            JSONArray subjectsArray = new JSONArray();
            subjectsArray.put(Integer.parseInt(this.params.get("subject_id")));
            obj.put("subject_id", subjectsArray);

            //Students
            JSONArray studentArray = new JSONArray();
            studentArray.put(Integer.parseInt(this.params.get("studentUserId")));
            obj.put("studentUserId", studentArray);

            obj.put("from_date", this.params.get("from_date"));
            obj.put("to_date", this.params.get("to_date"));
            obj.put("limit", Integer.parseInt(this.params.get("limit")));
            obj.put("offset", Integer.parseInt(this.params.get("offset")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Only a response whose status is true and whose data array is non-empty yields records;
     * otherwise the list is empty. Any exception, such as malformed JSON or a null entry in data,
     * ends the loop and returns the records added before it. The raw ArrayList that is returned
     * holds only AttendanceRecord objects.
     */
    public static ArrayList parseAttendance(String jsonString) {
        ArrayList<AttendanceRecord> list = new ArrayList<AttendanceRecord>();
        try {
            JSONObject jSchedule = new JSONObject(jsonString);
            boolean status = jSchedule.optBoolean("status");
            if(status) {
                JSONArray jAttArray = jSchedule.optJSONArray("data");
                if(jAttArray != null && jAttArray.length() > 0) {
                    for (int i = 0; i < jAttArray.length(); ++i) {
                        JSONObject aObject = jAttArray.optJSONObject(i);

                        AttendanceRecord record = new AttendanceRecord();
                        // optInt and optString give 0 and an empty string for missing fields, so
                        // an entry lacking all of these keys is still added as a record.
                        record.offline = aObject.optInt("offlineAttendance");
                        record.status = aObject.optString("attendanceStatus");
                        record.date = aObject.optString("attendanceDate");
                        record.startTime = aObject.optString("startTime");
                        record.endTime = aObject.optString("endTime");
                        list.add(record);
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        try {
            this.records.clear();

            ConnectivityManager cManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean networkAvailable = false;
            if (cManager != null) {
                // The network counts as available when any reported interface is in the CONNECTED
                // state; with no connectivity service or no interfaces, no request is sent and the
                // task returns false.
                NetworkInfo info[] = cManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            networkAvailable = true;
                            break;
                        }
                    }
                }
            }

            if(networkAvailable) {
                String postData = buildRequestJson();
                String postUrl = ApiUrls.studentAttendanceUrl;
                // The ApiClient instance is not kept; the response comes from the static post call
                // made right after it with the request body.
                new ApiClient(postUrl);
                String response = ApiClient.post(postData);

                this.records = parseAttendance(response);
                // hasRecords starts false and is only set to true here, so an empty list, a
                // skipped request or an exception all end with false.
                if(this.records.size() > 0) {
                    this.hasRecords = true;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return this.hasRecords;
    }

    @Override
    public final void onPostExecute(Object result1) {
        Boolean result = (Boolean)result1;

        try {
            // The dialog created in onPreExecute is closed before either callback runs, which
            // relies on AsyncTask calling onPreExecute first.
            this.progressDialog.dismiss();

            if(result) {
                this.listener.onHomeworkLoaded(this.records);
            } else {
                this.listener.onEmpty();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        super.onPostExecute(result1);
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please wait while we are fetching your attendance records");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
