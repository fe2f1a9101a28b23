/*
 * Loads the content items of one topic in the background. onPreExecute shows a blocking progress
 * dialog. doInBackground checks connectivity, posts the topic and school ids as JSON and parses
 * the response into ContentItem objects. onPostExecute dismisses the dialog and reports either the
 * list or an error to the context, which must implement ContentListener. The found flag and the
 * results list carry state from the background step to the UI step.
 */
package app.listing;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.network.ApiClient;

import app.homework.ApiUrls;

import app.model.ContentItem;

import app.callback.ContentListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentListLoader extends AsyncTask {
    public Context context;
    public ContentListener callback;
    /**
     * Stays false unless a non-empty list was parsed; it is the value doInBackground returns.
     */
    public boolean found;
    public HashMap<String, Integer> params;
    public ArrayList<ContentItem> results;

    public ProgressDialog progressDialog;

    /**
     * The context is cast to ContentListener here, so a context that does not implement it fails
     * with ClassCastException at construction. The placeholder map is replaced by parm, which must
     * hold TOPIC_ID and SCHOOL_ID.
     */
    public ContentListLoader(Context context, HashMap<String, Integer> parm) {
        found = false;
        params = new HashMap<String, Integer>();
        results = new ArrayList();
        this.context = context;
        this.params = parm;
        callback = (ContentListener) context;
    }


    /**
     * The argument is the response body, not an address. Any parse failure, such as a missing data
     * array, is printed and ends the loop, so the items built before it are still returned.
     */
    public final ArrayList<ContentItem> parseContents(String url) {
        ArrayList localArrayList = new ArrayList<ContentItem>();
        try {
            JSONArray arr = new JSONObject(url).getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject contentObj = arr.optJSONObject(i);
                ContentItem itemObj = new ContentItem();
                // These fields are read but not stored in the item.
                contentObj.optInt("id");
                contentObj.optInt("country_id");
                contentObj.optInt("school_id");
                contentObj.optInt("board_id");
                contentObj.optInt("class_id");
                contentObj.optInt("subject_id");
                contentObj.optInt("lesson_id");
                contentObj.optInt("topic_id");
                itemObj.typeId = contentObj.optInt("content_type");
                itemObj.title = contentObj.optString("title");
                itemObj.path = contentObj.optString("path");
                contentObj.optString("zipPath");
                contentObj.optString("encryptionKey");
                itemObj.createdOn = contentObj.optString("created_on");
                // A content_type outside 1 to 7 leaves type empty and imgId 0; getIdentifier also
                // yields 0 when the drawable is missing.
                String type = "";
                int imgId = 0;
                int cType = contentObj.optInt("content_type");
                switch (cType) {
                    case 1:
                        type = "An HTML Zip Based Content";
                        imgId = this.context.getResources().getIdentifier("scimg_zip", "drawable", this.context.getPackageName());
                        break;
                    case 2:
                        type = "A Web Based HTML Content";
                        imgId = this.context.getResources().getIdentifier("scimg_html", "drawable", this.context.getPackageName());
                        break;
                    case 3:
                        type = "A Video Based Content";
                        imgId = this.context.getResources().getIdentifier("scimg_video", "drawable", this.context.getPackageName());
                        break;
                    case 4:
                        type = "A PDF Based Content";
                        imgId = this.context.getResources().getIdentifier("scimg_pdf", "drawable", this.context.getPackageName());
                        break;
                    case 5:
                        type = "An Image Based Content";
                        imgId = this.context.getResources().getIdentifier("scimg_image", "drawable", this.context.getPackageName());
                        break;

                    case 6:
                        type = "A Content via External URL";
                        imgId = this.context.getResources().getIdentifier("scimg_externalurl", "drawable", this.context.getPackageName());
                        break;

                    case 7:
                        type = "A Youtube Based Video Content";
                        imgId = this.context.getResources().getIdentifier("scimg_youtube", "drawable", this.context.getPackageName());
                        break;
                }
                itemObj.type = type;
                itemObj.imgId = imgId;
                localArrayList.add(itemObj);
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
            this.results.clear();
            // The device counts as online when any network reports CONNECTED.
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
            // When offline the task returns false, so onPostExecute calls onError.
            if (!netStatus) return this.found;
            // A missing TOPIC_ID throws here, and the outer catch turns that into a false result.
            int topicId = this.params.get("TOPIC_ID").intValue();
            JSONObject paramsObj = new JSONObject();
            try {
                paramsObj.put("topic_id", topicId);
                JSONArray jsonArr = new JSONArray();
                // E.g. TOPIC_ID 12 and SCHOOL_ID 3 give {"topic_id":12,"school_id":[3]}.
                jsonArr.put(this.params.get("SCHOOL_ID"));
                paramsObj.put("school_id", jsonArr);
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            String url = paramsObj.toString();
            // The instance is not kept; it is built with the topic content endpoint right before
            // the static post call.
            new ApiClient(ApiUrls.topicContentUrl);
            this.results = parseContents(ApiClient.post(url));
            if (this.results.size() > 0) {
                this.found = true;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        return this.found;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Result is the Boolean that doInBackground returned.
        Boolean check = (Boolean) result;
        try {
            // The dialog is dismissed before either callback runs; any exception from them is
            // printed and swallowed.
            this.progressDialog.dismiss();
            if (check) callback.onContentLoaded(this.results);
            else callback.onError();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onPostExecute(check);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before the background step; the dialog is not cancelable, so it
        // stays until onPostExecute dismisses it.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Please wait while we are preparing the content.");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
