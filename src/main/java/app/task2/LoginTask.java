/*
 * Fetches the signed-in user's details in the background and stores them in shared preferences
 * while a non-cancellable progress dialog is shown. onPreExecute shows the dialog. doInBackground
 * checks for any connected network, posts the stored email as the username and passes the reply to
 * parseLogin. onPostExecute dismisses the dialog and calls the context, which must implement
 * LoginListener. The listener is called whatever the outcome, and the parsed status is only
 * returned from doInBackground.
 */
package app.task2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import app.homework.ApiUrls;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.MediaHelper;

import login.LoginListener;

public final class LoginTask extends AsyncTask<JSONObject, Void, Boolean> {

    public Context context;
    public ProgressDialog dialog;
    public LoginListener listener;
    /**
     * Stays false unless a request was made and parseLogin returned true. It is also what
     * doInBackground returns.
     */
    public boolean success = false;

    public LoginTask(Context context) {
        this.context = context;
        // Cast at construction, so a context that is not a LoginListener throws ClassCastException
        // here.
        listener = (LoginListener) context;
    }


    /**
     * Returns the reply's status flag and, along the way, writes the app domain, admin-user and
     * school details to preferences. Any exception, such as a missing "country", "data" or
     * "referFriendCode", is caught and printed. Values written before the failure stay, and the
     * status already read is still returned.
     */
    public boolean parseLogin(String response) {
        Prefs.getInstance(context);
        final JSONArray data;
        boolean ok = false;
        try {

            JSONObject jsonObj = new JSONObject(response);
            String classId = null;
            ok = jsonObj.optBoolean("status");
            // Stored even when status is false, because it is read before the status check.
            String country = jsonObj.getString("country");
            Prefs.sharedPreferences.edit().putString("appDomain", country).apply();
            if (ok) {
                JSONObject obj = jsonObj.optJSONObject("data");
                JSONArray userDataArray = obj.optJSONArray("userData");
                String dateOfBirth = null;
                // Defaults used when no admin user is present; type 8 and id 0 are then written
                // below.
                int userTypeId = 8;
                int adminUserId = 0;
                JSONArray adminUserArray = obj.optJSONArray("adminUser");

                if (adminUserArray != null && adminUserArray.length() > 0) {
                    JSONObject objAdminUser = adminUserArray.optJSONObject(0);
                    dateOfBirth = objAdminUser.getString("created_on");
                    // Only the text before the first "T" of created_on is converted. The returned
                    // millis string is parsed as a long, so a non-numeric result throws and ends
                    // parsing in the outer catch.
                    long timeStamp = Long.parseLong(MediaHelper.dateToMillis(dateOfBirth.split("T")[0]));
                    userTypeId = objAdminUser.optInt("user_type_id");
                    adminUserId = objAdminUser.optInt("id");
                    Prefs.sharedPreferences.edit().putInt("adminUserId", adminUserId).apply();
                    long createdTime = Long.parseLong(MediaHelper.dateToMillis(dateOfBirth.split("T")[0]));
                    SharedPreferences prefs = Prefs.sharedPreferences;
                    if (prefs != null) {
                        prefs.edit().putLong("timestamp", createdTime).apply();
                    }
                }
                Prefs.sharedPreferences.edit().putInt("userTypeId", userTypeId).apply();
                // Holds the same admin id as "adminUserId", but this key is written even when
                // there is no admin user, with the value 0.
                Prefs.sharedPreferences.edit().putInt("userAdminId", adminUserId).apply();
                String myReferralCode = obj.getString("referFriendCode");
                Prefs.sharedPreferences.edit().putString("MY_REFERRAL_CODE", myReferralCode).apply();
                data = userDataArray;
                if (data != null && data.length() > 0) {

                    // Each entry overwrites the school id and sectionID. The loop stops at the
                    // first entry whose class id equals MSConstants.CLASS_ID; if none matches, the
                    // last entry's values remain.
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject user = data.optJSONObject(i);
                        JSONObject classData = user.optJSONObject("class");
                        Objects.toString(classData);

                        int sectionId = user.optInt("section_id");

                        JSONObject school = user.optJSONObject("school");
                        int schoolId = school.optInt("id");
                        Prefs.setUserDetailSchoolId(schoolId);
                        Prefs.sharedPreferences.edit().putInt("sectionID", sectionId).apply();
                        classId = classData.optInt("id") + "";

                        // classId comes from optInt, so a missing id becomes "0". CLASS_ID must
                        // parse as an int, and a missing "class" object also throws; either case
                        // stops the whole parse in the outer catch.
                        if (Integer.parseInt(classId) == Integer.parseInt(MSConstants.CLASS_ID)) {
                            String schoolName = school.optString("school_name");
                            String schoolCode = school.optString("school_code");
                            String schoolLogo = school.optString("school_logo");
                            Prefs.sharedPreferences.edit().putString("userDetailSchoolName", schoolName).apply();
                            Prefs.sharedPreferences.edit().putString("userDetailSchoolCode", schoolCode).apply();
                            Prefs.setUserDetailSchoolId(schoolId);
                            Prefs.sharedPreferences.edit().putString("userDetailSchoolLogo", schoolLogo).apply();
                            try {
                                // optInt yields 0 when publish_status is missing, so 0 is stored
                                // rather than the key being skipped.
                                int value = school.optInt("publish_status");
                                Prefs.sharedPreferences.edit().putInt("schoolNamePublishStatus", value).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
        return ok;
    }

    @Override
    public Boolean doInBackground(JSONObject... params) {
        try {
            // Any network reporting CONNECTED counts. With none, no request is made and false is
            // returned.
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
                    // If reading the email fails, the body is sent as an empty object.
                    jsonObj.accumulate("username", Prefs.getInstance(context).getEmailId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String jsonData = jsonObj.toString();
                // A new ApiClient is built with the endpoint but not kept; the request goes
                // through the static post call that follows.
                new ApiClient(ApiUrls.userDetailsUrl);
                String response = ApiClient.post(jsonData);

                success = parseLogin(response);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean result) {

        try {
            // Kept in its own try so the listener is still called when the dialog is null or fails
            // to dismiss.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            listener.onLoginComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
