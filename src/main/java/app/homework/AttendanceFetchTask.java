/*
 * Fetches a page of attendance records from the attendance endpoint on a background thread and
 * hands the hosting screen the ones for a single day. The constructor takes the request values as
 * strings and casts the context to HomeworkDataListener. buildRequest turns those strings into the
 * JSON body, and doInBackground checks connectivity, sends the body through ApiClient and filters
 * the reply with parseEntries against the to_date value. A non-cancelable progress dialog is shown
 * in onPreExecute and dismissed in onPostExecute, which calls onSubjectsLoaded with the kept
 * records and otherwise calls onEmpty.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.network.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AttendanceFetchTask extends AsyncTask<JSONObject, Void, Boolean> {
    /**
     * parseEntries replaces this list rather than adding to it; onPostExecute reads it on the UI
     * thread after doInBackground finishes.
     */
    public ArrayList<RemarkData> entries = new ArrayList<RemarkData>();
    public Context context;
    /**
     * This is the same object as context; the cast in the constructor throws ClassCastException if
     * the context does not implement HomeworkDataListener.
     */
    public HomeworkDataListener listener;
    /**
     * String values keyed by request field; every key read by buildRequest must be present, and
     * each value except to_date must be a decimal integer.
     */
    public HashMap<String, String> params = new HashMap<String, String>();
    public ProgressDialog progressDialog;
    /**
     * Becomes true only when at least one record matched the requested day; it is returned as the
     * task's result.
     */
    public boolean found = false;

    public AttendanceFetchTask(Context context, HashMap<String, String> params) {
        this.context = context;
        listener = (HomeworkDataListener) context;
        this.params = params;
    }

    public String buildRequest() {
        JSONObject request = new JSONObject();

        try {
            JSONArray schoolId = new JSONArray();
            // Ids go out as single-element arrays. If class_id is missing, Integer.parseInt(null)
            // throws NumberFormatException, the catch below only logs it, and the body carries
            // just school_id.
            schoolId.put(Integer.parseInt(params.get("school_id")));
            request.put("school_id", schoolId);

            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(params.get("class_id")));
            request.put("class_id", classId);

            JSONArray sectionId = new JSONArray();
            sectionId.put(Integer.parseInt(params.get("section_id")));
            request.put("section_id", sectionId);

            JSONArray subjectId = new JSONArray();
            subjectId.put(Integer.parseInt(params.get("subject_id")));
            request.put("subject_id", subjectId);

            // to_date is sent as the raw string and is also the day parseEntries compares against,
            // so it must be in yyyy-MM-dd form for any record to match.
            request.put("to_date", params.get("to_date"));
            request.put("takenBy", Integer.parseInt(params.get("takenBy")));
            request.put("limit", Integer.parseInt(params.get("limit")));
            request.put("offset", Integer.parseInt(params.get("offset")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Returns a raw list of RemarkData built from a reply whose status is true. It keeps only
     * records whose attendanceDate, reduced to yyyy-MM-dd, equals dateRequested. A false or
     * missing status, a missing or empty data array, or malformed JSON yields an empty list.
     */
    public static ArrayList parseEntries(String response, String dateRequested) {
        ArrayList attendanceList = new ArrayList();
        RemarkData timetableData;
        try {
            JSONObject remarkObject = new JSONObject(response);

            Boolean status = remarkObject.optBoolean("status", false);
            if (status) {

                JSONArray dataArray = remarkObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject dataObj = dataArray.optJSONObject(i);

                        // The third element is not a pattern but the record's attendanceDate
                        // value. It is parsed with the first pattern and re-formatted with the
                        // second.
                        String[] dateFormats = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd", dataObj.optString("attendanceDate")};
                        SimpleDateFormat defaultFormat = new SimpleDateFormat(dateFormats[0]);
                        SimpleDateFormat reqFormat = new SimpleDateFormat(dateFormats[1]);
                        String r = "";
                        try {
                            // Both formatters use the device's default time zone and match the
                            // trailing Z as a literal, so the day part comes out as written in the
                            // value instead of shifting with the zone.
                            Date def = defaultFormat.parse(dateFormats[2]);
                            r = reqFormat.format(def);
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }

                        if (r.equals(dateRequested)) {

                            int studentUserId = dataObj.optInt("studentUserId");
                            String attendanceStatus = dataObj.optString("attendanceStatus");
                            String startTime = dataObj.optString("startTime");
                            String endTime = dataObj.optString("endTime");
                            int offlineAttendance = dataObj.optInt("offlineAttendance");

                            // A record without a studentusers object makes the next line throw.
                            // The outer catch then ends the loop, and the list holds only the
                            // records added before it.
                            JSONObject studentsObj = dataObj.optJSONObject("studentusers");
                            String firstName = studentsObj.optString("firstName");
                            String lastName = studentsObj.optString("lastName");
                            String currentStudentUserName = firstName + " " + lastName;

                            // The RemarkData fields are reused: the student's full name goes to
                            // userName, attendanceStatus to subject, startTime to remarks and
                            // endTime to date.
                            timetableData = new RemarkData();
                            timetableData.userName = currentStudentUserName;
                            timetableData.subject = attendanceStatus;
                            timetableData.remarks = startTime;
                            timetableData.date = endTime;
                            attendanceList.add(timetableData);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return attendanceList;
    }

    @Override
    public Boolean doInBackground(JSONObject... params) {

        try {
            // Starts empty, so a run without a network returns no records.
            entries.clear();
            boolean isConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Any network in the CONNECTED state counts. If there is none, or the manager is
                // unavailable, no request is sent and the task returns false.
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                            break;
                        }
                    }
                }
            }
            if (isConnected) {
                String requestString = buildRequest();
                ApiClient apiClient = new ApiClient(ApiUrls.attendanceUrl);
                String rs = apiClient.send(requestString);
                // this.params names the HashMap field; the method parameter called params is the
                // JSONObject varargs and hides it.
                entries = parseEntries(rs, this.params.get("to_date"));
                if (entries.size() > 0) {
                    found = true;
                }
            }

        } catch (Exception e) {
            // A failure in sending or parsing is logged and leaves found false, so the listener
            // gets onEmpty.
            e.printStackTrace();
        }
        return found;
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        // Set progressdialog message
        progressDialog.setMessage("Please wait while we are fetching students attendance records");
        progressDialog.setCancelable(false);
        // Show progressdialog
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Boolean result) {
        try {
            // The dialog is dismissed on every outcome before either callback runs.
            progressDialog.dismiss();
            if (result) {
                // onSubjectsLoaded receives only the records that matched to_date.
                listener.onSubjectsLoaded(entries);
            } else {
                listener.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }
}
