/*
 * Loads the signed-in user's profile in the background and flattens it into a string map for the
 * dashboard. onPreExecute shows a blocking progress dialog. When a network is connected,
 * doInBackground posts the EMAIL parameter as username and passes the reply to parseLogin, which
 * fills userDetails and returns whether status was true. onPostExecute closes the dialog and calls
 * showUserDetails with the map, or hideProgress. The context must implement HomeworkCallback, and
 * userDetails and loggedIn carry the worker thread's result to the UI thread.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.bradenor.dalbetro.util.MSConstants;

import java.util.HashMap;

import app.network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DashboardLoadTask extends AsyncTask {
    public Context context;
    public ProgressDialog progressDialog;
    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, String> userDetails = new HashMap<>();
    public HomeworkCallback listener;
    public boolean loggedIn = false;

    public DashboardLoadTask(Context context, HashMap<String, String> params) {
        this.context = context;
        this.listener = (HomeworkCallback)context;
        this.params = params;
    }

    /**
     * Builds userDetails from the response: login and contact fields, comma-joined school ids and
     * names, class and section details as JSON text, assigned subjects as JSON text, and the
     * country code. Returns false and leaves the map untouched unless status is true.
     */
    public final boolean parseLogin(String jsonString) {
        boolean result = false;
        try {
            JSONObject jResponse = new JSONObject(jsonString);
            boolean status = jResponse.optBoolean("status");
            if(status) {
                // Because result is set before data is read, an exception in any later step, such
                // as a missing data object, still returns true, with only the keys put so far.
                result = true;

                JSONObject dataObject = jResponse.optJSONObject("data");
                this.userDetails.put("USER_ZOOMID", dataObject.optString("zoom_id"));
                this.userDetails.put("USER_ZOOMPASS", dataObject.optString("zoom_pass"));
                this.userDetails.put("USER_TOKEN", dataObject.optString("token"));
                this.userDetails.put("USERNAME", dataObject.optString("username"));
                this.userDetails.put("USER_CONTACT", dataObject.optString("contactNumber"));
                this.userDetails.put("USER_EMAIL", dataObject.optString("email"));

                String locTypeId = "";
                String locTypeName = "";
                JSONArray locTypeArray = dataObject.optJSONArray("userSchools");
                if (locTypeArray != null && locTypeArray.length() > 0) {
                    for (int i = 0; i < locTypeArray.length(); i++) {
                        JSONObject locType = locTypeArray.getJSONObject(i);
                        // A separator is added only once locTypeName already holds text, so ids 3
                        // and 5 named A and B give schoolIds "3,5" and schoolNames "A,B"; with no
                        // userSchools both keys hold an empty string.
                        if (!locTypeName.equalsIgnoreCase("")) {
                            locTypeId += ",";
                            locTypeName += ",";
                        }
                        locTypeId += locType.getInt("id");
                        locTypeName += locType.getString("school_name");
                    }
                }
                this.userDetails.put("schoolIds", locTypeId);
                this.userDetails.put("schoolNames", locTypeName);

                //Now parse the main information from userData
                JSONArray classArray = new JSONArray();
                JSONArray userDetailsArray = dataObject.optJSONArray("userData");
                if(userDetailsArray != null && userDetailsArray.length() > 0) {
                    String classIds = "";
                    for (int i = 0; i < userDetailsArray.length(); ++i)
                    {
                        JSONObject uComplete = userDetailsArray.optJSONObject(i);
                        //Get the user roles
                        int userTypeId = uComplete.optInt("user_type");
                        int classId = uComplete.optInt("class_id");
                        int schoolId = uComplete.optInt("school_id");

                        // These keys are rewritten for every userData entry, so the last entry
                        // decides the role; user_type 1 maps to Teacher and any other value,
                        // including 0 for a missing field, maps to Student.
                        if (userTypeId == 1) {
                            userDetails.put("USER_TYPEID", "" + userTypeId);
                            userDetails.put("USER_TYPENAME", "Teacher");
                        } else {
                            userDetails.put("USER_TYPEID", "" + userTypeId);
                            userDetails.put("USER_TYPENAME", "Student");
                        }
                        // Set only when some entry's class_id equals MSConstants.CLASS_ID, and the
                        // last such entry wins. Otherwise the key is absent.
                        if (classId == Integer.parseInt(MSConstants.CLASS_ID)) {
                            userDetails.put("school_id", "" + schoolId);
                        }
                        JSONObject schoolObject = uComplete.optJSONObject("school");
                        // The school keys are also overwritten on each pass and end up holding the
                        // last entry's school. A missing school or class object throws and ends
                        // parsing here.
                        userDetails.put("USER_SCHOOLID", "" + schoolObject.optInt("id"));
                        userDetails.put("USER_SCHOOLNAME", "" + schoolObject.optString("school_name"));
                        userDetails.put("USER_SCHOOLCODE", "" + schoolObject.optString("school_code"));

                        JSONObject classObject = uComplete.optJSONObject("class");
                        int classIdObj = classObject.optInt("id");

                        // Each class is listed once; compare whole ids in the comma separated list
                        if(("," + classIds + ",").contains("," + classIdObj + ","))
                            continue;

                        if(classIds.length() > 0) classIds += ",";
                        classIds += "" + classIdObj;
                        String className = classObject.optString("class_name");

                        JSONObject cObj = new JSONObject();
                        cObj.accumulate("class_id", classIdObj);
                        cObj.accumulate("class_name", className);

                        JSONArray sectionArray = new JSONArray();
                        // For each new class, a second pass over all userData entries gathers
                        // every section of that class. Entries (class 7, section 1), (class 7,
                        // section 2) and (class 9, section 1) give two objects: class 7 with
                        // sections 1 and 2, and class 9 with section 1. Because class 7 was added
                        // to classIds before this pass, its later entries are skipped by the check
                        // above.
                        for(int j=0; j<userDetailsArray.length(); ++j) {
                            JSONObject userDetailsObject = userDetailsArray.optJSONObject(j);
                            JSONObject classObject1 = userDetailsObject.optJSONObject("class");
                            int classIdObj1 = classObject1.optInt("id");
                            if(classIdObj1 == classIdObj) {
                                JSONObject sectionObject = userDetailsObject.optJSONObject("section");
                                // Each matching entry needs both a section object and its nested
                                // class_section object; the id comes from the outer object and the
                                // name from the inner one.
                                JSONObject classSecObject = sectionObject.optJSONObject("class_section");
                                int sectionId = sectionObject.optInt("id");
                                String sectionName = classSecObject.optString("section_name");

                                JSONObject sObject = new JSONObject();
                                sObject.accumulate("section_id", sectionId);
                                sObject.accumulate("section_name", sectionName);
                                sectionArray.put(sObject);
                            }
                        }
                        cObj.accumulate("class_sections", sectionArray);
                        classArray.put(cObj);
                    }
                    // USER_CLASSDETAILS holds the array as JSON text, or an empty string rather
                    // than an empty array when userData is missing or empty, so readers see either
                    // form.
                    userDetails.put("USER_CLASSDETAILS", classArray.toString());
                }
                else {
                    userDetails.put("USER_CLASSDETAILS", "");
                }

                JSONArray jsonArray = new JSONArray();
                // Each assigned subject becomes an object with subject_id, subject_name and
                // subjects_classid, the class id read as a string from the nested subject object.
                // As with classes, no subjects leaves an empty string under USER_SUBJECTDETAILS.
                JSONArray subjectArray = dataObject.optJSONArray("user_assigned_subjects");
                if(subjectArray != null && subjectArray.length() > 0) {
                    for (int i = 0; i < subjectArray.length(); ++i) {
                        JSONObject subObj = subjectArray.optJSONObject(i);
                        JSONObject cObj = new JSONObject();
                        cObj.accumulate("subject_id", subObj.optInt("subject_id"));

                        JSONObject subObj1 = subObj.optJSONObject("subject");
                        cObj.accumulate("subject_name", subObj1.optString("subject_name"));
                        cObj.accumulate("subjects_classid", subObj1.optString("class_id"));
                        jsonArray.put(cObj);
                    }
                    userDetails.put("USER_SUBJECTDETAILS", jsonArray.toString());
                }
                else {
                    userDetails.put("USER_SUBJECTDETAILS", "");
                }

                //Get the country code
                String countryCode = jResponse.optString("country");
                userDetails.put("USER_COUNTRY", countryCode);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        try {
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
                // The request body carries only the username, taken from the EMAIL parameter, so
                // the caller must put that key into params.
                JSONObject jObject = new JSONObject();
                try {
                    jObject.accumulate("username", this.params.get("EMAIL"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String postData = jObject.toString();

                String postUrl = ApiUrls.userDetailsUrl;
                new ApiClient(postUrl);
                String response = ApiClient.post(postData);
                // loggedIn stays false when no network is connected or the request throws, and
                // otherwise follows parseLogin's result.
                this.loggedIn = parseLogin(response);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return this.loggedIn;
    }

    @Override
    public final void onPostExecute(Object result1) {
        Boolean result = (Boolean)result1;

        try {
            // The dialog is closed first. showUserDetails then receives the filled map, or
            // hideProgress is called when parsing did not report success.
            this.progressDialog.dismiss();

            if(result) {
                this.listener.showUserDetails(this.userDetails);
            } else {
                this.listener.hideProgress();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        super.onPostExecute(result1);
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please wait preparing your school dashboard");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
