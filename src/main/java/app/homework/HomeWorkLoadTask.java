/*
 * Sends one homework-related request per task on a background thread, chosen by the integer
 * requestType. Each constructor records requestType and the values that request needs, and casts
 * the context to ResultListener. doInBackground maps requestType to an ApiUrls endpoint and a
 * build method, which turns those fields, the params strings, Prefs and MSConstants.CLASS_ID into
 * a JSON body; the body is then sent through ApiClient. The raw reply is kept in response, and
 * onPostExecute passes it to onSelected with requestType and extra, or calls hideProgress when no
 * reply was obtained. A non-cancelable progress dialog stays up from onPreExecute to
 * onPostExecute.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.network.ApiClient;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeWorkLoadTask extends AsyncTask<JSONObject, Void, Boolean> {

    /**
     * Must implement ResultListener; every constructor casts it, so any other context fails with
     * ClassCastException at construction.
     */
    public Context context;
    //listener
    public ResultListener listener;
    /**
     * Each constructor sets only the fields its request type's builder reads; the rest keep the
     * int default of zero. extra is never sent and is only handed back through onSelected.
     */
    public int requestType, countryId, homeworkId, schoolId, studentId, sectionId, teacherId, userType, extra = 0;
    /**
     * buildCreateJson sends this long as expiration_date. buildFilteredListJson and
     * buildSearchByDateJson treat zero as no date and omit the key.
     */
    public long date;
    /**
     * String values keyed by request field name. It is null after the constructors that take no
     * map, and a builder that reads it then throws inside its try and returns only the keys put
     * before.
     */
    public HashMap<String, String> params;
    /**
     * Holds the server reply only after a send returned non-null; otherwise it stays empty.
     */
    public String response = "";
    public boolean success = false;

    public ProgressDialog progressDialog;
    /**
     * sectionIds fills the section_id arrays. teacherSectionIds replaces it in
     * buildFilteredListJson when it is empty. createdByIds becomes created_by in
     * buildSearchByDateJson.
     */
    public int[] sectionIds, teacherSectionIds, createdByIds;
    /**
     * A value of 1 adds the lesson, topic and screen arrays to buildCreateJson's body; any other
     * value sends homework_syllabus 0.
     */
    public int syllabusFlag;
    public ArrayList<Integer> lessonIds, topicIds, screenIds;

    /**
     * The caller picks requestType and only params is stored, so builders that also need section
     * ids or other ids see null or zero.
     */
    public HomeWorkLoadTask(Context context, HashMap<String, String> param, int requestType) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = param;
        this.requestType = requestType;
        int size = params.size();
    }

    /**
     * Like the previous constructor plus the selected section ids. sectionIds must not be null,
     * since its length is read here.
     */
    public HomeWorkLoadTask(Context context, HashMap<String, String> param, int[] sectionIds, int requestType) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = param;
        this.requestType = requestType;
        this.sectionIds = sectionIds;
        int size = sectionIds.length;
    }

    /**
     * Stores the ids read by buildStudentRequestJson and buildTeacherRequestJson; params stays
     * null.
     */
    public HomeWorkLoadTask(int homeworkId, int requestType, int studentId, Context context, int teacherId, int userType) {
        this.context = context;
        listener = (ResultListener) context;
        this.requestType = requestType;
        this.homeworkId = homeworkId;
        this.studentId = studentId;
        this.teacherId = teacherId;
        this.userType = userType;
    }


    /**
     * Stores only homeworkId and extra. That is enough for the bodies that carry just homework_id:
     * types 104, 109, 110 and 118.
     */
    public HomeWorkLoadTask(Context context, int homeworkId, int requestType, int extra) {
        this.context = context;
        listener = (ResultListener) context;
        this.homeworkId = homeworkId;
        this.requestType = requestType;
        this.extra = extra;
    }

    /**
     * The argument named classId is stored in schoolId, which buildHomeworkSectionsJson and
     * buildSectionsJson send inside school_id.
     */
    public HomeWorkLoadTask(Context context, int homeWorkId, int requestType, int[] sectionIds, int classId) {
        this.context = context;
        listener = (ResultListener) context;
        this.homeworkId = homeWorkId;
        this.requestType = requestType;
        this.sectionIds = sectionIds;
        this.schoolId = classId;
    }

    /**
     * Fixes requestType to 102. The int argument is stored in sectionId, which buildSearchJson
     * sends as section_id.
     */
    public HomeWorkLoadTask(int classId, Context context, HashMap<String, String> params) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = params;
        requestType = 102;
        this.sectionId = classId;
    }

    /**
     * Fixes requestType to 118, which posts only homework_id to the same endpoint as type 104.
     */
    public HomeWorkLoadTask(Context context, int homeWorkId) {
        this.context = context;
        listener = (ResultListener) context;
        requestType = 118;
        this.homeworkId = homeWorkId;
    }

    /**
     * Fixes requestType to 101, creating homework through buildCreateJson. sectionIds must be
     * non-null because its length is read at construction.
     */
    public HomeWorkLoadTask(Context context, long date, HashMap<String, String> params, int[] sectionIds, ArrayList<Integer> lessonIds, ArrayList<Integer> topicIds, ArrayList<Integer> screenIds, int syllabusFlag, int countryId) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = params;
        requestType = 101;
        this.sectionIds = sectionIds;
        this.date = date;
        this.lessonIds = lessonIds;
        this.topicIds = topicIds;
        this.screenIds = screenIds;
        this.syllabusFlag = syllabusFlag;
        this.countryId = countryId;
        int size = sectionIds.length;
    }

    /**
     * Fixes requestType to 117. If createdByIds is null, the loop in buildSearchByDateJson throws,
     * and the body is sent without created_by, its last key.
     */
    public HomeWorkLoadTask(HomeWorkStudentsActivity context, long date, HashMap<String, String> params, int sectionId, int[] createdByIds) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = params;
        requestType = 117;
        this.sectionId = sectionId;
        this.date = date;
        this.createdByIds = createdByIds;
    }

    /**
     * Fixes requestType to 115; teacherSectionIds is read only when sectionIds is empty.
     */
    public HomeWorkLoadTask(HomeWorkTeacherActivity context, long date, HashMap<String, String> params, int[] sectionIds, int[] teacherSectionIds) {
        this.context = context;
        listener = (ResultListener) context;
        this.params = params;
        requestType = 115;
        this.sectionIds = sectionIds;
        this.teacherSectionIds = teacherSectionIds;
        this.date = date;
    }

    /**
     * Body for type 106, editing an existing homework. It matches buildCreateJson but adds
     * homework_id and an optional homeworkFile_id, and leaves out the country, syllabus and
     * expiration fields. Each id except the section list is parsed from a params string, so a
     * missing or non-numeric one stops the body at that key, because the catch only logs.
     */
    public String buildCreateHomeworkJson() {
        JSONObject request = new JSONObject();
        try {

            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(params.get("class_id")));
            request.put("class_id", classId);

            request.put("created_by", Integer.parseInt(params.get("created_by")));
            request.put("description", params.get("description"));
            request.put("filepath", params.get("filepath"));
            // homeworkFile_id is sent only when non-zero; zero leaves the key out entirely.
            if (Integer.parseInt(params.get("homeworkFile_id")) != 0) {
                request.put("homeworkFile_id", Integer.parseInt(params.get("homeworkFile_id")));
            }
            request.put("homework_id", Integer.parseInt(params.get("homework_id")));

            JSONArray schoolId = new JSONArray();
            schoolId.put(Integer.parseInt(params.get("school_id")));
            request.put("school_id", schoolId);

            JSONArray sectionId = new JSONArray();
            // The same array is put on each pass, so the key ends up holding every id: sectionIds
            // {4, 7} gives "section_id":[4,7]. An empty sectionIds leaves the key out.
            for (int i = 0; i < sectionIds.length; i++) {
                sectionId.put(sectionIds[i]);
                request.put("section_id", sectionId);
            }

            request.put("status", Integer.parseInt(params.get("status")));

            JSONArray subjectId = new JSONArray();
            subjectId.put(Integer.parseInt(params.get("subject_id")));
            request.put("subject_id", subjectId);

            request.put("title", params.get("title"));

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 101, creating a homework. class_id, school_id and subject_id are
     * single-element arrays, created_by and status are numbers, and expiration_date is the raw
     * long from date.
     */
    public String buildCreateJson() {
        JSONObject request = new JSONObject();

        try {
            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(params.get("class_id")));
            request.put("class_id", classId);

            request.put("created_by", Integer.parseInt(params.get("created_by")));
            request.put("description", params.get("description"));
            request.put("filepath", params.get("filepath"));

            JSONArray schoolId = new JSONArray();
            schoolId.put(Integer.parseInt(params.get("school_id")));
            request.put("school_id", schoolId);

            request.put("country_id", countryId);

            if (syllabusFlag == 1) {
                request.put("homework_syllabus", 1);

                // A null or empty list becomes an empty array, so with the flag set all three keys
                // are present, possibly as [].
                if (lessonIds == null || lessonIds.size() == 0) {
                    lessonIds = new ArrayList<>();
                }
                JSONArray lessonsIds = toJsonArray(lessonIds);
                request.put("lesson_id", lessonsIds);
                if (topicIds == null || topicIds.size() == 0) {
                    topicIds = new ArrayList<>();
                }
                JSONArray topicsIds = toJsonArray(topicIds);
                request.put("topic_id", topicsIds);
                if (screenIds == null || screenIds.size() == 0) {
                    screenIds = new ArrayList<>();
                }
                JSONArray screensIds = toJsonArray(screenIds);
                request.put("screen_id", screensIds);

            } else {
                request.put("homework_syllabus", 0);
            }


            JSONArray sectionId = new JSONArray();
            for (int i = 0; i < sectionIds.length; i++) {
                sectionId.put(sectionIds[i]);
                request.put("section_id", sectionId);
            }
            request.put("status", Integer.parseInt(params.get("status")));

            JSONArray subjectId = new JSONArray();
            subjectId.put(Integer.parseInt(params.get("subject_id")));
            request.put("subject_id", subjectId);

            request.put("title", params.get("title"));
            // date goes out unchanged as a number; no conversion to a date string happens here.
            request.put("expiration_date", date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 103, the teacher's homework list. It always asks for the first 50 entries, at
     * offset 0.
     */
    public String buildListJson() {
        JSONObject request = new JSONObject();

        try {
            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(params.get("class_id")));
            request.put("class_id", classId);

            request.put("created_by", Integer.parseInt(params.get("created_by")));

            // Optional filters are skipped when their params value is the empty string. A key
            // absent from params makes get return null, and calling equals on it throws, which
            // ends the body at that point.
            if (!params.get("date").equals("")) {
                request.put("created_on", params.get("date"));
            }

            request.put("limit", 50);
            request.put("offset", 0);

            JSONArray schoolId = new JSONArray();
            schoolId.put(Integer.parseInt(params.get("school_id")));
            request.put("school_id", schoolId);

            JSONArray sectionId = new JSONArray();
            // Sections accumulate as in buildCreateHomeworkJson; an empty sectionIds omits
            // section_id.
            for (int i = 0; i < sectionIds.length; i++) {
                int j = sectionIds.length;
                sectionId.put(sectionIds[i]);
                request.put("section_id", sectionId);
            }

            if (!params.get("status").equals("")) {
                request.put("status", Integer.parseInt(params.get("status")));
            }

            if (!params.get("subject_id").equals("")) {
                JSONArray subjectId = new JSONArray();
                subjectId.put(Integer.parseInt(params.get("subject_id")));
                request.put("subject_id", subjectId);
            }

            if (!params.get("title").equals("")) {
                request.put("title", params.get("title"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 115, the filtered teacher list. Unlike buildListJson, it takes the date from
     * the long field and falls back to teacherSectionIds.
     */
    public String buildFilteredListJson() {
        JSONObject request = new JSONObject();

        try {
            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(params.get("class_id")));
            request.put("class_id", classId);

            request.put("created_by", Integer.parseInt(params.get("created_by")));
            // Zero means no date filter and leaves the key out.
            if (date != 0) {
                request.put("date", date);
            }

            request.put("limit", 50);
            request.put("offset", 0);

            JSONArray schoolId = new JSONArray();
            schoolId.put(Integer.parseInt(params.get("school_id")));
            request.put("school_id", schoolId);

            // Without selected sections, fall back to the teacher's own sections
            if (sectionIds.length == 0) {
                JSONArray sectionId = new JSONArray();
                for (int i = 0; i < teacherSectionIds.length; i++) {
                    int j = sectionIds.length;
                    sectionId.put(teacherSectionIds[i]);
                    request.put("section_id", sectionId);
                }
            } else {
                JSONArray sectionId = new JSONArray();
                for (int i = 0; i < sectionIds.length; i++) {
                    int j = sectionIds.length;
                    sectionId.put(sectionIds[i]);
                    request.put("section_id", sectionId);
                }
            }

            // status, subject_id and title follow the same empty-string rule as in buildListJson.
            if (!params.get("status").equals("")) {
                request.put("status", Integer.parseInt(params.get("status")));
            }
            if (!params.get("subject_id").equals("")) {
                JSONArray subjectId = new JSONArray();
                subjectId.put(Integer.parseInt(params.get("subject_id")));
                request.put("subject_id", subjectId);
            }
            if (!params.get("title").equals("")) {
                request.put("title", params.get("title"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 102, the student homework search. Unlike the teacher lists, class_id and
     * section_id are plain numbers rather than arrays. class_id comes from MSConstants.CLASS_ID
     * and user_id from the stored Prefs user.
     */
    public String buildSearchJson() {
        Prefs prefs = Prefs.getInstance(context);
        JSONObject request = new JSONObject();
        try {
            request.put("class_id", Integer.parseInt(MSConstants.CLASS_ID));
            // date is forwarded as the params string, whereas buildSearchByDateJson sends the long
            // field.
            request.put("date", params.get("date"));
            request.put("limit", 50);
            request.put("offset", 0);
            request.put("school_id", Integer.parseInt(params.get("school_id")));
            request.put("section_id", sectionId);
            request.put("title", params.get("title"));
            request.put("user_id", prefs.getUserId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 117: the same search as buildSearchJson, but with the long date, omitted when
     * zero, and a created_by array built from createdByIds.
     */
    public String buildSearchByDateJson() {
        Prefs prefs = Prefs.getInstance(context);
        JSONObject request = new JSONObject();
        try {
            request.put("class_id", Integer.parseInt(MSConstants.CLASS_ID));

            if (date != 0) {
                request.put("date", date);
            }

            request.put("limit", 50);
            request.put("offset", 0);
            request.put("school_id", Integer.parseInt(params.get("school_id")));
            request.put("section_id", sectionId);
            request.put("title", params.get("title"));

            request.put("user_id", prefs.getUserId());
            JSONArray userId = new JSONArray();
            // created_by collects every id; an empty createdByIds leaves the key out.
            for (int i = 0; i < createdByIds.length; i++) {
                userId.put(createdByIds[i]);
                request.put("created_by", userId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body holding only homework_id; doInBackground uses it for types 104, 110 and 118.
     */
    public String buildHomeworkIdJson() {
        JSONObject request = new JSONObject();
        try {
            request.put("homework_id", homeworkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 111. It holds class_id from MSConstants.CLASS_ID, the homework id and the
     * section ids, with school_id wrapped as a single-element array.
     */
    public String buildHomeworkSectionsJson() {
        JSONObject request = new JSONObject();
        try {
            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(MSConstants.CLASS_ID));
            request.put("class_id", classId);

            request.put("homework_id", homeworkId);

            JSONArray schoolId = new JSONArray();
            // this.schoolId reaches the int field, because the local JSONArray named schoolId
            // hides it.
            schoolId.put(this.schoolId);
            request.put("school_id", schoolId);

            JSONArray sectionId = new JSONArray();
            for (int i = 0; i < sectionIds.length; i++) {
                int j = sectionIds.length;
                sectionId.put(sectionIds[i]);
                request.put("section_id", sectionId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 105 as sent by a student: student_id is the logged-in user from Prefs and
     * teacher_id comes from the constructor.
     */
    public String buildStudentRequestJson() {
        JSONObject request = new JSONObject();
        try {
            request.put(TAG_HOMEWORK_ID2, homeworkId);
            Prefs prefs = Prefs.getInstance(context);
            request.put(TAG_STUDENT_ID2, prefs.getUserId());
            request.put(TAG_TEACHER_ID2, teacherId);
            request.put(TAG_USER_TYPE2, userType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 116, the mirror of buildStudentRequestJson: student_id comes from the
     * constructor and teacher_id from Prefs.
     */
    public String buildTeacherRequestJson() {
        JSONObject request = new JSONObject();
        try {
            request.put(TAG_HOMEWORK_ID2, homeworkId);
            request.put(TAG_STUDENT_ID2, studentId);
            // Prefs is set up with createInstance before its getUserId is read through the class.
            Prefs.createInstance(context);
            request.put(TAG_TEACHER_ID2, Prefs.getUserId());
            request.put(TAG_USER_TYPE2, userType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 107. It holds the remark fields from params plus created_by from Prefs and
     * class_id from MSConstants.CLASS_ID; given_to, homework_id and status are parsed to numbers.
     */
    public String buildRemarkJson() {
        Prefs prefs = Prefs.getInstance(context);
        JSONObject request = new JSONObject();
        try {
            request.put("created_by", prefs.getUserId());
            request.put("class_id", Integer.parseInt(MSConstants.CLASS_ID));
            request.put("filepath", params.get("filepath"));
            request.put("given_to", Integer.parseInt(params.get("given_to")));
            request.put("homework_id", Integer.parseInt(params.get("homework_id")));
            request.put("remarks", params.get("remarks"));
            request.put("status", Integer.parseInt(params.get("status")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 114, editing a teacher remark. remark_id and submission_id are numbers, and
     * status is the params string as is.
     */
    public String buildRemarkSubmitJson() {
        JSONObject request = new JSONObject();
        try {
            String homeworkIdValue = params.get("homework_id");
            request.put("remark_id", Integer.parseInt(params.get("remarkId")));
            // The file id is parsed only for the zero test; when non-zero it is sent as the
            // original string, not as a number.
            if (Integer.parseInt(params.get("homeworkFileId")) != 0) {
                request.put("homeworkFile_id", params.get("homeworkFileId"));
            }
            Prefs.getInstance(context);
            // created_by is the Prefs user id, read after getInstance.
            request.put("created_by", Prefs.getUserId());
            request.put("filepath", params.get("filepath"));
            request.put("given_to", Integer.parseInt(params.get("given_to")));
            request.put("homework_id", Integer.parseInt(params.get("homework_id")));
            request.put("remarks", params.get("remarks"));
            request.put("status", params.get("status"));
            request.put("submission_id", Integer.parseInt(params.get("submission_id")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String teacher = params.get("teacherId");
        String student = params.get("given_to");
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 108. It matches buildRemarkJson, but status and submission_id are sent as
     * their params strings.
     */
    public String buildRemarkSubmissionJson() {
        Prefs prefs = Prefs.getInstance(context);
        JSONObject request = new JSONObject();
        try {
            request.put("created_by", prefs.getUserId());
            request.put("class_id", Integer.parseInt(MSConstants.CLASS_ID));
            request.put("filepath", params.get("filepath"));
            request.put("given_to", Integer.parseInt(params.get("given_to")));
            request.put("homework_id", Integer.parseInt(params.get("homework_id")));
            request.put("remarks", params.get("remarks"));
            request.put("status", params.get("status"));
            request.put("submission_id", params.get("submission_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Key names shared by the two detail bodies, buildStudentRequestJson and
     * buildTeacherRequestJson.
     */
    static final String TAG_HOMEWORK_ID2 = "homework_id";
    static final String TAG_STUDENT_ID2 = "student_id";
    static final String TAG_TEACHER_ID2 = "teacher_id";
    static final String TAG_USER_TYPE2 = "user_type";

    /**
     * Body for type 113: the submission fields, with status as a number and submission_id as its
     * params string.
     */
    public String buildSubmissionJson() {
        Prefs prefs = Prefs.getInstance(context);
        // Parsed outside the try, so a missing or non-numeric given_to throws out of this method.
        // doInBackground's catch then returns false and nothing is sent.
        int s = Integer.parseInt(params.get("given_to"));
        JSONObject request = new JSONObject();
        try {
            request.put("created_by", prefs.getUserId());
            request.put("class_id", Integer.parseInt(MSConstants.CLASS_ID));
            request.put("filepath", params.get("filepath"));
            request.put("given_to", Integer.parseInt(params.get("given_to")));
            request.put("homework_id", Integer.parseInt(params.get("homework_id")));
            request.put("remarks", params.get("remarks"));
            request.put("status", Integer.parseInt(params.get("status")));
            request.put("submission_id", params.get("submission_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Body for type 119: the class_id, school_id and section_id arrays without a homework id,
     * built as in buildHomeworkSectionsJson.
     */
    public String buildSectionsJson() {
        JSONObject request = new JSONObject();
        try {
            JSONArray classId = new JSONArray();
            classId.put(Integer.parseInt(MSConstants.CLASS_ID));
            request.put("class_id", classId);

            JSONArray schoolId = new JSONArray();
            schoolId.put(this.schoolId);
            request.put("school_id", schoolId);

            JSONArray sectionId = new JSONArray();
            for (int i = 0; i < sectionIds.length; i++) {
                sectionId.put(sectionIds[i]);
                request.put("section_id", sectionId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.toString();
        return request.toString();
    }

    /**
     * Copies the list into a JSONArray in order; null or empty input gives an empty array, never
     * null.
     */
    public static JSONArray toJsonArray(ArrayList<Integer> list) {
        JSONArray array = new JSONArray();
        if (list != null && list.size() > 0) {
            for (Integer item : list) {
                array.put(item);
            }
        }
        return array;
    }

    @Override
    public Boolean doInBackground(JSONObject... params) {
        try {
            // Without a connection no request is made, success stays false and onPostExecute calls
            // hideProgress.
            if (MediaHelper.isConnected()) {

                String resp = "";
                // Each branch pairs one endpoint with one builder. Some endpoints serve two types:
                // teacherHomeworkUrl for 103 and 115, studentHomeworkUrl for 102 and 117,
                // homeworkDetailsUrl for 105 and 116, and homeworkByIdUrl for 104 and 118.
                if (requestType == 101) {
                    ApiClient apiClient = new ApiClient(ApiUrls.addHomeworkUrl);
                    String homework = buildCreateJson();
                    resp = apiClient.send(homework);
                } else if (requestType == 103) {
                    ApiClient apiClient = new ApiClient(ApiUrls.teacherHomeworkUrl);
                    String listJson = buildListJson();
                    resp = apiClient.send(listJson);
                } else if (requestType == 115) {
                    ApiClient apiClient = new ApiClient(ApiUrls.teacherHomeworkUrl);
                    String listJson = buildFilteredListJson();
                    resp = apiClient.send(listJson);
                } else if (requestType == 104) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkByIdUrl);
                    String homeworkIdJson = buildHomeworkIdJson();
                    resp = apiClient.send(homeworkIdJson);
                } else if (requestType == 106) {
                    ApiClient apiClient = new ApiClient(ApiUrls.editHomeworkUrl);
                    String createJson = buildCreateHomeworkJson();
                    resp = apiClient.send(createJson);
                } else if (requestType == 109) {
                    ApiClient apiClient = new ApiClient(ApiUrls.deleteHomeworkUrl);
                    // The delete body is built inline and holds only homework_id, the same content
                    // buildHomeworkIdJson produces.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("homework_id", homeworkId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    object.toString();
                    String deleteJson = object.toString();
                    resp = apiClient.send(deleteJson);
                } else if (requestType == 110) {
                    ApiClient apiClient = new ApiClient(ApiUrls.activeHomeworkUrl);
                    String homeworkIdJson = buildHomeworkIdJson();
                    resp = apiClient.send(homeworkIdJson);
                } else if (requestType == 111) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkUsersUrl);
                    String arrayJson = buildHomeworkSectionsJson();
                    resp = apiClient.send(arrayJson);
                } else if (requestType == 102) {
                    ApiClient apiClient = new ApiClient(ApiUrls.studentHomeworkUrl);
                    String searchJson = buildSearchJson();
                    resp = apiClient.send(searchJson);
                } else if (requestType == 117) {
                    ApiClient apiClient = new ApiClient(ApiUrls.studentHomeworkUrl);
                    String searchJson = buildSearchByDateJson();
                    resp = apiClient.send(searchJson);
                } else if (requestType == 105) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkDetailsUrl);
                    String studentRequestJson = buildStudentRequestJson();
                    resp = apiClient.send(studentRequestJson);
                } else if (requestType == 116) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkDetailsUrl);
                    String teacherRequestJson = buildTeacherRequestJson();
                    resp = apiClient.send(teacherRequestJson);
                } else if (requestType == 107) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkSubmitUrl);
                    String remarkJson = buildRemarkJson();
                    resp = apiClient.send(remarkJson);
                } else if (requestType == 113) {
                    ApiClient apiClient = new ApiClient(ApiUrls.editHomeworkSubmitUrl);
                    String submissionJson = buildSubmissionJson();
                    resp = apiClient.send(submissionJson);
                } else if (requestType == 108) {
                    ApiClient apiClient = new ApiClient(ApiUrls.teacherRemarkUrl);
                    String submissionJson = buildRemarkSubmissionJson();
                    resp = apiClient.send(submissionJson);
                } else if (requestType == 114) {
                    ApiClient apiClient = new ApiClient(ApiUrls.editTeacherRemarkUrl);
                    String submissionJson = buildRemarkSubmitJson();
                    resp = apiClient.send(submissionJson);
                } else if (requestType == 118) {
                    ApiClient apiClient = new ApiClient(ApiUrls.homeworkByIdUrl);
                    String homeworkIdJson = buildHomeworkIdJson();
                    resp = apiClient.send(homeworkIdJson);
                } else if (requestType == 119) {
                    ApiClient apiClient = new ApiClient(ApiUrls.scheduleTeacherUrl);
                    String homeworkIdJson = buildSectionsJson();
                    resp = apiClient.send(homeworkIdJson);
                }

                // A requestType matched by no branch leaves resp as the empty string, which is not
                // null. The task then still reports success, with an empty response.
                if (resp != null) {
                    response = resp;
                    success = true;
                }
            }
        } catch (Exception e) {
            // Exceptions from a builder or from the send are logged and leave success false.
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground starts; setCancelable(false) stops the
        // Back key from closing it.
        progressDialog = new ProgressDialog(context);
        // Set progressdialog message
        progressDialog.setMessage("Please wait loading");
        progressDialog.setCancelable(false);
        // Show progressdialog
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            // The dialog is dismissed whether or not the request succeeded, before the listener is
            // called.
            progressDialog.dismiss();
            if (result) {
                // The listener gets requestType, extra and the unparsed server text, and must
                // decide from requestType how to read the reply.
                listener.onSelected(requestType, extra, response);
            } else {
                listener.hideProgress();
            }
        } catch (Exception e) {
            // Exceptions from the dialog or the listener are logged and not rethrown.
            e.printStackTrace();
        }
    }
}
