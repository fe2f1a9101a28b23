/*
 * Fetches the live meetings running for a school, class and section and shows them as a list.
 * onPreExecute shows a blocking progress dialog. When a network is connected, doInBackground posts
 * the body from buildRequestJson and keeps the sessions that parseSessions matches against the
 * subjects passed to the constructor. onPostExecute closes the dialog and either calls
 * showHomeworkList or shows a toast. The context must implement HomeworkCallback.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveClassFetchTask extends AsyncTask {
    public Context context;
    public ProgressDialog progressDialog;
    public HashMap<String, String> params = new HashMap<>();
    public HomeworkCallback listener;
    public ArrayList<SubjectInfo> subjects = new ArrayList<>();
    public ArrayList<HomeworkSectionItem> sessions = new ArrayList<>();
    public boolean hasSessions = false;

    public LiveClassFetchTask(Context context, HashMap<String, String> params, ArrayList<SubjectInfo> subjects) {
        this.context = context;
        this.listener = (HomeworkCallback)context;
        this.params = params;
        // The subjects list is stored by reference and is the only source parseSessions uses to
        // attach a SubjectInfo to a session.
        this.subjects = subjects;
    }

    /**
     * Unlike the attendance request, the three ids are sent as plain integers, so school_id "4"
     * becomes "school_id":4. A missing or non-numeric value stops the build at that key, and the
     * object built so far is returned.
     */
    public final String buildRequestJson()
    {
        JSONObject obj = new JSONObject();
        try {
            obj.put("school_id", Integer.parseInt(this.params.get("school_id")));
            obj.put("class_id", Integer.parseInt(this.params.get("class_id")));
            obj.put("section_id", Integer.parseInt(this.params.get("section_id")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String json = obj.toString();
        return obj.toString();
    }

    /**
     * The response must be a top-level JSON array; anything else throws on the first line and
     * yields an empty list. An exception on a later entry keeps the sessions added before it.
     */
    public final ArrayList<HomeworkSectionItem> parseSessions(String jsonString) {
        ArrayList<HomeworkSectionItem> list = new ArrayList<>();
        try {
            JSONArray jSectionArray = new JSONArray(jsonString);
            if (jSectionArray.length() > 0) {
                for(int i=0; i<jSectionArray.length(); ++i) {
                    JSONObject jSection = jSectionArray.optJSONObject(i);

                    String meetingStatus = jSection.optString("meeting_status");
                    // optString turns a JSON boolean true into the text "true", so the status is
                    // accepted whether it arrives as a boolean or a string.
                    if(meetingStatus.equals("true")) {
                        // Sessions with this password are skipped
                        String meetingPassword = jSection.optString("meeting_password");
                        if(!meetingPassword.equals("4b9t31")) {
                            //Remove the older session object of the same user
                            HomeworkSectionItem oldObject = null;
                            for(HomeworkSectionItem item : list) {
                                if(item.userId == jSection.optInt("user_id")) {
                                    oldObject = item;
                                    break;
                                }
                            }
                            if(oldObject != null) {
                                list.remove(oldObject);
                            }

                            HomeworkSectionItem item = new HomeworkSectionItem();
                            item.userId = jSection.optInt("user_id");
                            item.meetingId = jSection.optString("meeting_id");
                            item.meetingPassword = jSection.optString("meeting_password");
                            item.message = jSection.optString("message");

                            item.subjectId = jSection.optInt("subject_id");
                            item.scheduleId = jSection.optInt("schedule_id");

                            //Match the subject by id; sessions without a known subject are skipped
                            for(int j=0; j<subjects.size(); ++j) {
                                SubjectInfo subject = subjects.get(j);
                                if(subject.subjectId == jSection.optInt("subject_id")) {
                                    item.subject = subject;
                                    list.add(item);
                                    break;
                                }
                            }
                        }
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
            this.sessions.clear();

            ConnectivityManager cManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean networkAvailable = false;
            if (cManager != null) {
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
                String postUrl = ApiUrls.zoomMeetingUrl;
                new ApiClient(postUrl);
                String response = ApiClient.post(postData);

                this.sessions = parseSessions(response);
                // hasSessions is only set true here, so no network, an empty or unparsable
                // response and an exception all return false.
                if(this.sessions.size() > 0) {
                    this.hasSessions = true;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return this.hasSessions;
    }

    @Override
    public final void onPostExecute(Object result1) {
        Boolean result = (Boolean)result1;

        try {
            this.progressDialog.dismiss();

            if(result) {
                this.listener.showHomeworkList(this.sessions);
            } else {
                // This toast appears whenever the result is false, including when the network was
                // unavailable or the request failed.
                Toast.makeText(this.context, "Currently there is no Brightlane Live sessions were on going.", Toast.LENGTH_LONG).show();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        super.onPostExecute(result1);
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please wait while we are fetching list of on-going Live Classes");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
