/*
 * Loads the topics of one lesson. A blocking progress dialog is shown, connectivity is checked,
 * the lesson id is posted as a JSON array, and each response entry becomes a TopicItem. The
 * SubjectSelectListener context then gets updateSubjectItem with the clicked position and the
 * topics, or onCleared when offline, on failure or on an empty result.
 */
package app.listing;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.network.ApiClient;

import app.homework.ApiUrls;

import app.model.TopicItem;

import app.callback.SubjectSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicLoader extends AsyncTask {
    public Context context;
    public SubjectSelectListener callback;
    public boolean found;
    public HashMap<String, Integer> params;
    public ArrayList<TopicItem> topics;

    public ProgressDialog progressDialog;

    /**
     * Construction throws ClassCastException unless the context implements SubjectSelectListener;
     * parm should hold LESSON_ID and CLICKED_POSITION.
     */
    public TopicLoader(Context context, HashMap<String, Integer> parm) {
        this.found = false;
        this.params = new HashMap<>();
        this.topics = new ArrayList<>();
        this.context = context;
        this.params = parm;
        this.callback = (SubjectSelectListener) context;
    }

    /**
     * Takes the response body; a parse error is printed, and the topics built before it are
     * returned.
     */
    public static ArrayList parseTopics(String url) {
        ArrayList localArrayList = new ArrayList<TopicItem>();
        try {
            JSONArray arr = new JSONObject(url).getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject topicObj = arr.optJSONObject(i);
                TopicItem topicItem = new TopicItem();
                topicItem.topicNumber = topicObj.optInt("topic_num");
                topicItem.name = topicObj.optString("topic_name");
                topicItem.id = topicObj.optInt("id");
                localArrayList.add(topicItem);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localArrayList;
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfParams) {
        JSONObject[] arrayOfJSONObject = (JSONObject[]) paramArrayOfParams;
        try {
            this.topics.clear();
            // Online means any network reports CONNECTED; otherwise the task returns false right
            // away.
            ConnectivityManager conMger = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean netStatus = false;
            if (conMger != null) {
                NetworkInfo[] networkInfos = conMger.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (int i = 0; i < networkInfos.length; i++) {
                        if (networkInfos[i].getState() != NetworkInfo.State.CONNECTED) continue;
                        netStatus = true;
                        break;
                    }
                }
            }
            if (!netStatus) return this.found;
            // Unlike the string-keyed loaders, the id is an Integer and is sent as a number, e.g.
            // 9 gives {"lesson_id":[9]}. A missing LESSON_ID throws, and the outer catch makes the
            // result false.
            int lessonId = this.params.get("LESSON_ID").intValue();

            JSONObject paramsObj = new JSONObject();
            try {
                JSONArray jsonArr = new JSONArray();
                jsonArr.put(lessonId);
                paramsObj.put("lesson_id", jsonArr);
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            String url = paramsObj.toString();
            // The instance is not kept; it is built with the topics endpoint right before the
            // static post.
            new ApiClient(ApiUrls.topicsUrl);
            this.topics = parseTopics(ApiClient.post(url));
            // An empty list counts as not found and leads to onCleared.
            if (this.topics.size() > 0) {
                this.found = true;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        return this.found;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean check = (Boolean) result;
        try {
            this.progressDialog.dismiss();
            // CLICKED_POSITION is read only on success. If it is missing, the exception is caught
            // below and neither callback runs.
            if (check) callback.updateSubjectItem(this.params.get("CLICKED_POSITION").intValue(), this.topics);
            else {
                this.callback.onCleared();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onPostExecute(check);
    }

    @Override
    public final void onPreExecute() {
        // Not cancelable, so it blocks the screen until onPostExecute dismisses it.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Please wait while we are preparing the topics listing.");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
