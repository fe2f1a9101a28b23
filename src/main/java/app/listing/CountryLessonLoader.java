/*
 * Loads the lessons mapped to one country lesson id. A blocking progress dialog is shown,
 * connectivity is checked, the id is posted as a JSON array, and each response entry's nested
 * country_lessons object becomes a LessonItem2. The context must implement LessonListener. It
 * receives onSubjectsLoaded with the list, or onNoLessons when offline, on failure or on an empty
 * result.
 */
package app.listing;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.network.ApiClient;

import app.homework.ApiUrls;

import app.model.LessonItem2;

import app.callback.LessonListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CountryLessonLoader extends AsyncTask {

    public Context context;
    public LessonListener callback;
    public boolean found;
    public HashMap<String, String> params;
    public ArrayList<LessonItem2> lessons;

    public ProgressDialog progressDialog;

    /**
     * Casting the context fails at construction if it does not implement LessonListener; parm
     * replaces the placeholder map and should hold INDOMAINLESSON_ID.
     */
    public CountryLessonLoader(Context context, HashMap<String, String> parm) {
        this.found = false;
        this.params = new HashMap<>();
        this.lessons = new ArrayList<>();
        this.context = context;
        this.params = parm;
        this.callback = (LessonListener) context;
    }


    /**
     * Takes the response body. Each entry must contain a country_lessons object; a missing one
     * throws, and the loop stops with the items built so far.
     */
    public static ArrayList parseCountryLessons(String url) {
        ArrayList localArrayList = new ArrayList<LessonItem2>();
        try {
            JSONArray arr = new JSONObject(url).getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject lessonObj = arr.optJSONObject(i);
                lessonObj = lessonObj.getJSONObject("country_lessons");
                LessonItem2 lessonItem = new LessonItem2();
                lessonItem.name = lessonObj.optString("lesson_name");
                lessonItem.lessonNumber = lessonObj.optInt("lesson_num");
                lessonItem.id = lessonObj.optInt("id");
                // Read but not stored.
                lessonObj.optInt("old_record_id");
                lessonItem.subjectId = lessonObj.optInt("subject_id");
                lessonObj.optString("bg_image");
                localArrayList.add(lessonItem);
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
            this.lessons.clear();
            // Online means any network is in the CONNECTED state; otherwise found stays false.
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
            // The id stays a string, so "7" is sent as {"country_lesson_id":["7"]}.
            String lessonId = this.params.get("INDOMAINLESSON_ID");

            JSONObject paramsObj = new JSONObject();
            try {
                JSONArray jsonArr = new JSONArray();
                jsonArr.put(lessonId);
                paramsObj.put("country_lesson_id", jsonArr);
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            String url = paramsObj.toString();
            // The instance is not kept; it is built with the mappings endpoint right before the
            // static post.
            new ApiClient(ApiUrls.countryLessonMappingsUrl);
            // Replaces the list cleared above, so results of an earlier run are not mixed in.
            this.lessons = parseCountryLessons(ApiClient.post(url));
            // An empty list counts as not found and leads to onNoLessons.
            if (this.lessons.size() > 0) {
                this.found = true;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        return this.found;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Result is the Boolean from doInBackground; exceptions from dismiss or the callbacks are
        // printed and swallowed.
        Boolean check = (Boolean) result;
        try {
            this.progressDialog.dismiss();
            if (check) callback.onSubjectsLoaded(this.lessons);
            else callback.onNoLessons();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onPostExecute(check);
    }

    @Override
    public final void onPreExecute() {
        // Created on the UI thread and not cancelable, so it blocks the screen until onPostExecute
        // dismisses it.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Please wait while we are preparing the lessons listing.");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
