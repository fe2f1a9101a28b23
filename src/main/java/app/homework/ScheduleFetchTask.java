/*
 * Loads schedule entries for the given schools, classes and sections and passes them to the
 * hosting screen as HomeworkItem objects. onPreExecute shows a blocking progress dialog.
 * doInBackground checks connectivity through MediaHelper.isConnected, posts the body from
 * buildRequestJson and converts the reply with parseSchedule. onPostExecute closes the dialog and
 * calls showHomeworkItems or hideLoading. The context must implement HomeworkListListener, and
 * schedule and hasSchedule carry the worker thread's result to the UI thread.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.MediaHelper;
import app.network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleFetchTask extends AsyncTask {
    public Context context;
    public ProgressDialog progressDialog;
    public HashMap<String, String> params = new HashMap<>();
    public HomeworkListListener listener;
    public ArrayList<HomeworkItem> schedule = new ArrayList<>();
    public boolean hasSchedule = false;

    public ScheduleFetchTask(Context context, HashMap<String, String> params) {
        this.context = context;
        this.listener = (HomeworkListListener)context;
        this.params = params;
    }

    /**
     * school_id is sent as a one-element array, while class_id and section_id may be
     * comma-separated lists: "4,7" becomes [4,7], "9" becomes [9] and an empty string becomes an
     * empty array. A missing key makes length() throw and a non-numeric piece makes parseInt
     * throw; either way the exception is caught, and only the keys added before it are returned.
     */
    public final String buildRequestJson()
    {
        JSONObject obj = new JSONObject();
        try {
            //Schools
            JSONArray schoolsArray = new JSONArray();
            String schools = this.params.get("school_id");
            if(schools.length() > 0) {
                schoolsArray.put(Integer.parseInt(schools));
            }
            obj.accumulate("school_id", schoolsArray);

            //Classes
            JSONArray classesArray = new JSONArray();
            String classes = this.params.get("class_id");
            if(classes.length() > 0) {
                if(classes.contains(",")) {
                    String ccInfo[] = classes.split(",");
                    for(int i=0; i<ccInfo.length; ++i) {
                        classesArray.put(Integer.parseInt(ccInfo[i]));
                    }
                } else {
                    classesArray.put(Integer.parseInt(classes));
                }
            }
            obj.accumulate("class_id", classesArray);

            //Sections
            JSONArray sectionsArray = new JSONArray();
            String sections = this.params.get("section_id");
            if(sections.length() > 0) {
                if(sections.contains(",")) {
                    String ccInfo[] = sections.split(",");
                    for(int i=0; i<ccInfo.length; ++i) {
                        sectionsArray.put(Integer.parseInt(ccInfo[i]));
                    }
                } else {
                    sectionsArray.put(Integer.parseInt(sections));
                }
            }
            obj.accumulate("section_id", sectionsArray);

            //Schedule type
            obj.accumulate("scheduleType", this.params.get("schedule_type"));
            obj.accumulate("start_date", this.params.get("start_date"));
            obj.accumulate("end_date", this.params.get("end_date"));

            obj.accumulate("limit", Integer.parseInt(this.params.get("limit")));
            obj.accumulate("offset", Integer.parseInt(this.params.get("offset")));

            obj.accumulate("user_id", this.params.get("user_id"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * When status is true the data array must be present, or the resulting exception yields an
     * empty list. Each entry needs class, classSection with a nested class_section, and subject
     * objects; if one is missing, parsing stops and only the earlier items are returned.
     */
    public static ArrayList parseSchedule(String jsonString) {
        ArrayList<HomeworkItem> list = new ArrayList<HomeworkItem>();
        try {
            JSONObject jSchedule = new JSONObject(jsonString);
            boolean status = jSchedule.optBoolean("status");
            if(status) {
                JSONArray jSchArray = jSchedule.optJSONArray("data");
                for(int i=0; i<jSchArray.length(); ++i) {
                    JSONObject scheduleObject = jSchArray.optJSONObject(i);

                    String startDate = scheduleObject.optString("start_date");
                    String endDate = scheduleObject.optString("end_date");

                    String classLevel = scheduleObject.optString("class_level");
                    String classType = scheduleObject.optString("class_type");

                    JSONObject classObject = scheduleObject.optJSONObject("class");
                    String className = classObject.optString("class_name");

                    JSONObject classSecObject = scheduleObject.optJSONObject("classSection");
                    classSecObject = classSecObject.optJSONObject("class_section");
                    String sectionName = classSecObject.optString("section_name");

                    JSONObject subObject = scheduleObject.optJSONObject("subject");
                    String subjectName = subObject.optString("subject_name");

                    String quizBy = "";
                    // quizUser is optional. Without it teacherName stays empty; with it, firstName
                    // A and lastName B give "A B".
                    if (scheduleObject.has("quizUser")) {
                        JSONObject quizObject = scheduleObject.optJSONObject("quizUser");
                        String quizFirstName = quizObject.optString("firstName");
                        String quizLastName = quizObject.optString("lastName");
                        quizBy = quizFirstName + " " + quizLastName;
                    }

                    String lessonNames = "";
                    // Lessons come from scheduleDetail when it has entries, joined with commas, so
                    // lessons Algebra and Fractions give "Algebra,Fractions". Otherwise the single
                    // lesson object on the entry is used, and if it is absent parsing stops.
                    JSONArray detailArray = scheduleObject.optJSONArray("scheduleDetail");
                    if(detailArray != null && detailArray.length() > 0) {
                        for(int j=0; j<detailArray.length(); ++j) {
                            JSONObject detailObject = detailArray.optJSONObject(j);
                            JSONObject lessonObject = detailObject.optJSONObject("lesson");
                            String lessonName = lessonObject.optString("lesson_name");
                            if(lessonNames.length() == 0) {
                                lessonNames = lessonName;
                            } else {
                                lessonNames += "," + lessonName;
                            }
                        }
                    } else {
                        JSONObject lessonObject = scheduleObject.optJSONObject("lesson");
                        lessonNames = lessonObject.optString("lesson_name");
                    }

                    HomeworkItem item = new HomeworkItem();
                    item.subject = subjectName;
                    item.grade = className;
                    item.section = sectionName;
                    item.lessonDetail = lessonNames;
                    item.startDateTime = startDate;
                    item.endDateTime = endDate;
                    // class_level fills sessionNumber and class_type fills sessionLabel, both kept
                    // as the response's strings.
                    item.sessionNumber = classLevel;
                    item.sessionLabel = classType;
                    item.teacherName = quizBy;
                    list.add(item);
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
            boolean hasNetwork = MediaHelper.isConnected();
            if(hasNetwork) {
                String postData = buildRequestJson();
                String postUrl = ApiUrls.schedulesTabUrl;
                new ApiClient(postUrl);
                String response = ApiClient.post(postData);

                this.schedule = parseSchedule(response);
                // hasSchedule is only set true here, so no network, an empty list or any exception
                // make the task report false.
                if(this.schedule.size() > 0) {
                    this.hasSchedule = true;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return this.hasSchedule;
    }

    @Override
    public final void onPostExecute(Object result1) {
        Boolean result = (Boolean)result1;

        try {
            // The dialog is dismissed before the listener is told, and hideLoading is the only
            // call made when nothing was loaded.
            this.progressDialog.dismiss();

            if(result) {
                this.listener.showHomeworkItems(this.schedule);
            } else {
                this.listener.hideLoading();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        super.onPostExecute(result1);
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please wait loading schedule");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
