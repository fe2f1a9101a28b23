/*
 * Builds the "My School" dashboard, where each feature card opens a screen or dialog for the
 * logged-in user. onCreate binds the views, sends every card click to onClick, stores prefs and
 * starts a DashboardLoadTask with the stored user's email and phone. The callback methods react to
 * results: showUserDetails fills the shared userDetails map and schoolId, which onClick and the
 * other callbacks read afterwards. User type "1" takes the branches with teacher wording and the
 * multi-school spinner, and every other type takes the student branches. Clicks that arrive before
 * userDetails is filled call equals on a missing value, and the surrounding catch ends them.
 */
package com.bradenor.dalbetro.myschool;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.homework.DashboardLoadTask;
import app.homework.HomeworkCallback;
import app.homework.HomeworkSectionItem;
import app.homework.LiveClassFetchTask;
import app.homework.MySchoolBackListener;
import app.homework.OnlineClassDialog;
import app.homework.SubjectInfo;

import base.BaseActivity;

import callbacks.SchoolViewCallback;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.activity.SchoolQuizActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_SubjectLessonAcivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import ui.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySchoolActivity extends BaseActivity implements View.OnClickListener, SchoolViewCallback, HomeworkCallback{
    public Toolbar toolbar;
    public LinearLayout onlineClassLayout, schoolQuizLayout, attendanceLayout, scheduleLayout, homeworkLayout, schoolContentLayout;
    public TextView onlineClassText, schoolQuizText, attendanceText, attendanceMessageText, scheduleText, homeworkText, schoolQuizDescText, schoolContentText;
    public CardView onlineClassCard, schoolQuizCard, attendanceCard, scheduleCard, schoolContentCard;
    /**
     * Keys read from this map: USER_SCHOOLID, USER_TYPEID, USER_SCHOOLNAME, USER_SCHOOLCODE,
     * USER_TOKEN, USERNAME, USER_CLASSDETAILS and USER_SUBJECTDETAILS (JSON array strings), and
     * schoolIds and schoolNames (comma-separated lists). showUserDetails replaces the whole map.
     */
    public HashMap<String, String> userDetails = new HashMap<>();
    public Prefs prefs;
    /**
     * Starts as USER_SCHOOLID and is replaced when the teacher picks another school in the
     * spinner. Only the schedule and homework screens receive this field; school content and the
     * online-class request read USER_SCHOOLID straight from userDetails.
     */
    public String schoolId;
    /**
     * Refilled from USER_SUBJECTDETAILS on each online-class click, and the same list object is
     * handed to LiveClassFetchTask.
     */
    public ArrayList<SubjectInfo> subjects = new ArrayList<>();
    public LinearLayout teacherLayout;
    public Spinner schoolSpinner;
    public TextView titleText, subTitleText;
    /**
     * Parallel lists split from the comma strings, so an index in one pairs with the same index in
     * the other.
     */
    public List<String> schoolIds, schoolNames;

    @Override
    public final void showUserDetails(HashMap<String, String> details) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();

            userDetails = details;
            schoolId = userDetails.get("USER_SCHOOLID");

            // Shows the four cards again that hideProgress turns off (three of them) or leaves on.
            attendanceCard.setVisibility(View.VISIBLE);
            onlineClassCard.setVisibility(View.VISIBLE);
            schoolQuizCard.setVisibility(View.VISIBLE);
            scheduleCard.setVisibility(View.VISIBLE);


            // Hidden by default here; setupSchoolSelector shows them again only when there is more
            // than one school.
            teacherLayout.setVisibility(View.GONE);
            schoolSpinner.setVisibility(View.GONE);
            if(userDetails.get("USER_TYPEID").equals("1")){
                attendanceMessageText.setText("Keep track of attendance by viewing which of your students attended class and for how long.");
                onlineClassText.setText("Start Class");
                schoolQuizDescText.setText("View detailed student performance reports.");
                schoolQuizText.setText("Quiz");

                setupSchoolSelector();
            }
            else{
                attendanceMessageText.setText("Keep track of your daily attendance by viewing when you attended classes and for how long.");
                onlineClassText.setText("Join Class");
                schoolQuizDescText.setText("Access upcoming and past assessments here.");
                schoolQuizText.setText("View Quiz");
                toolbar.setSubtitle(userDetails.get("USER_SCHOOLNAME")+"-"+userDetails.get("USER_SCHOOLCODE"));
            }


            // Stores the raw class and subject JSON strings in prefs fields, so prefs must already
            // be set by onCreate before this callback runs.
            prefs.pendingText = userDetails.get("USER_CLASSDETAILS");
            prefs.lastText = userDetails.get("USER_SUBJECTDETAILS");
            // parseInt throws on a missing or non-numeric id, and the catch swallows it after
            // everything above has run.
            prefs.setSchoolId(Integer.parseInt(userDetails.get("USER_SCHOOLID")));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Needs the "schoolIds" and "schoolNames" entries in userDetails; if either is missing, split
     * throws. The regex also strips spaces around commas, so "12 , 15" gives ["12", "15"].
     */
    public final void setupSchoolSelector(){
        String schoolIds1 = userDetails.get("schoolIds");
        String schoolNames1 = userDetails.get("schoolNames");

        schoolIds = Arrays.asList(schoolIds1.split("\\s*,\\s*"));
        schoolNames = Arrays.asList(schoolNames1.split("\\s*,\\s*"));

        // A single school (or an empty string, which splits into one empty entry) takes the else
        // branch and shows the school in the toolbar subtitle instead.
        if(schoolIds.size() > 1){
            teacherLayout.setVisibility(View.VISIBLE);
            schoolSpinner.setVisibility(View.VISIBLE);
            titleText.setText(Html.fromHtml("Marksharks<sup>+</sup>", Html.FROM_HTML_MODE_LEGACY));

            // Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_items, schoolNames);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            schoolSpinner.setAdapter(adapter);

            // Falls back to the first entry when the current schoolId is not in the list.
            int index = 0;
            for(int i = 0; i < schoolIds.size(); i++){
                // The comparison ignores case and uses the schoolId taken from USER_SCHOOLID in
                // showUserDetails.
                if(schoolIds.get(i).equalsIgnoreCase(schoolId)){
                    index = i;
                    break;
                }
            }
            // The selection is set before the listener is attached.
            schoolSpinner.setSelection(index);
            schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position comes from the adapter over schoolNames but also indexes schoolIds,
                    // which relies on both lists having the same length and order.
                    subTitleText.setText(schoolNames.get(position));
                    // Changes only the in-memory schoolId; prefs.setSchoolId is not called again
                    // here.
                    schoolId = schoolIds.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        else{
            teacherLayout.setVisibility(View.GONE);
            schoolSpinner.setVisibility(View.GONE);
            toolbar.setSubtitle(userDetails.get("USER_SCHOOLNAME")+"-"+userDetails.get("USER_SCHOOLCODE"));
        }
    }

    @Override
    public final void hideProgress() {
        try{
            attendanceCard.setVisibility(View.GONE);
            onlineClassCard.setVisibility(View.GONE);
            schoolQuizCard.setVisibility(View.VISIBLE);
            scheduleCard.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void openQuizResponse(String quizResponse, boolean isTeacher) {
        if(isTeacher) {
            try {
                Intent intent = new Intent(this, SchoolQuizActivity.class);
                intent.putExtra("RESPONSE", quizResponse);
                intent.putExtra("SCHOOL_NAME", userDetails.get("USER_SCHOOLNAME"));
                startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void showHomeworkList(ArrayList<HomeworkSectionItem> homeworkList) {
        try{
            OnlineClassDialog dialog = new OnlineClassDialog(this);
            dialog.showOnlineClasses(homeworkList, userDetails);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v){
        try{
            switch (v.getId()){
                case R.id.ll_Schedule:
                case R.id.txt_Schedule:
                    Intent intentClassSchedule = new Intent(MySchoolActivity.this, ClassScheduleActivity.class);
                    intentClassSchedule.putExtra("SCHOOL_ID", schoolId);
                    intentClassSchedule.putExtra("CLASS_DETAILS", userDetails.get("USER_CLASSDETAILS"));
                    intentClassSchedule.putExtra("SUBJECT_DETAILS", userDetails.get("USER_SUBJECTDETAILS"));
                    intentClassSchedule.putExtra("USER_TYPEID", userDetails.get("USER_TYPEID"));
                    startActivity(intentClassSchedule);
                    break;
                case R.id.ll_attendance:
                case R.id.txt_attendance:
                    // Teachers get the start-class dialog with their class JSON; everyone else
                    // gets the attendance dialog.
                    if(userDetails.get("USER_TYPEID").equals("1")){
                        OnlineClassDialog dialog = new OnlineClassDialog(this);
                        dialog.showStartClassDialog(userDetails.get("USER_CLASSDETAILS"), userDetails);
                    }
                    else {
                        OnlineClassDialog dialog = new OnlineClassDialog(this);
                        dialog.showAttendanceDialog(userDetails);
                    }
                    break;
                case R.id.ll_homework:
                case R.id.txt_homework:
                    // Homework opens only if the user's class list has an entry whose class_id
                    // equals MSConstants.CLASS_ID as an int. For example, gradeId "9" matches
                    // {"class_id":9}. An entry without class_id counts as 0, and a non-numeric
                    // gradeId throws.
                    JSONArray jsonArrayClassDetails = new JSONArray(userDetails.get("USER_CLASSDETAILS"));
                    boolean isClassPresent = false;

                    for(int i = 0; i < jsonArrayClassDetails.length(); i++){
                        JSONObject jsonObject = jsonArrayClassDetails.optJSONObject(i);
                        if(Integer.parseInt(MSConstants.CLASS_ID) == jsonObject.optInt("class_id")){
                            isClassPresent = true;
                            break;
                        }
                    }

                    if(isClassPresent) {
                        Intent intent;
                        // Both homework screens get schoolId and userId; only the teacher screen
                        // also gets the raw class JSON as "section".
                        if (userDetails.get("USER_TYPEID").equals("1")) {
                            intent = new Intent(this, HomeWorkTeacherActivity.class);
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("userId", prefs.getUserId());
                            intent.putExtra("section", userDetails.get("USER_CLASSDETAILS"));
                        } else {
                            intent = new Intent(this, HomeWorkStudentsActivity.class);
                            intent.putExtra("schoolId", schoolId);
                            intent.putExtra("userId", prefs.getUserId());
                        }
                        intent.putExtra("userType", userDetails.get("USER_TYPEID"));
                        startActivity(intent);
                    }
                    else{
                        // The toast is the only result when no class entry matches.
                        ToastUtil.showToast(this, "You are not registered with this grade", Toast.LENGTH_LONG);
                        break;
                    }
                    break;
                case R.id.ll_onlineclass:
                case R.id.txt_onlineclass:
                    if(userDetails.get("USER_TYPEID").equals("1")){
                        // For teachers this card only shows a message and starts nothing.
                        ToastUtil.showToast(this, "You can start class from our server or desktop app of dalbetro. You can connect to our customer care service and happy calling team they will guide you to start class functionality", Toast.LENGTH_LONG);
                    }
                    else {
                        // A false or missing "status" flag in the shared preferences turns this
                        // feature off for students and shows a toast instead.
                        if(Prefs.sharedPreferences.getBoolean("status", false)) {


                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("school_id", "" + userDetails.get("USER_SCHOOLID"));

                            // Looks for the class entry matching MSConstants.CLASS_ID, in the same
                            // way as the homework check. On a match it adds class_id and the
                            // section_id of that entry's first section only. With no match, the
                            // request carries school_id alone.
                            JSONArray jsonArrayClassDetails2 = new JSONArray(userDetails.get("USER_CLASSDETAILS"));
                            for (int i = 0; i < jsonArrayClassDetails2.length(); i++) {
                                JSONObject jsonObject = jsonArrayClassDetails2.optJSONObject(i);
                                if (Integer.parseInt(MSConstants.CLASS_ID) == jsonObject.optInt("class_id")) {
                                    hashMap.put("class_id", "" + jsonObject.optInt("class_id"));
                                    JSONArray jsonArraySections = jsonObject.optJSONArray("class_sections");
                                    hashMap.put("section_id", "" + jsonArraySections.optJSONObject(0).optInt("section_id"));
                                    break;
                                }
                            }

                            subjects.clear();
                            JSONArray jsonArraySubjectDetails = new JSONArray(userDetails.get("USER_SUBJECTDETAILS"));
                            // An empty subject array shows the contact-admin toast and starts no
                            // fetch.
                            if (jsonArraySubjectDetails.length() > 0) {
                                for (int i = 0; i < jsonArraySubjectDetails.length(); i++) {
                                    JSONObject jsonObject = jsonArraySubjectDetails.optJSONObject(i);

                                    SubjectInfo info = new SubjectInfo();
                                    info.subjectId = jsonObject.optInt("subject_id");
                                    info.name = jsonObject.optString("subject_name");

                                    subjects.add(info);
                                }

                                // The request map and the rebuilt subject list both go to the
                                // task, which runs asynchronously after execute().
                                LiveClassFetchTask task2 = new LiveClassFetchTask(MySchoolActivity.this, hashMap, subjects);
                                task2.execute();
                            } else {
                                Toast.makeText(this, "Please contact admin, currently no subjects assigned to you.", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            ToastUtil.showToast(this, "We will update this functionality soon", Toast.LENGTH_LONG);
                        }
                    }
                    break;
                case R.id.ll_schoolcontent:
                case R.id.txt_schoolcontent:
                    Intent intentSubjectList= new Intent(MySchoolActivity.this,SC_SubjectLessonAcivity.class);
                    // Uses USER_SCHOOLID, not the spinner-chosen schoolId.
                    intentSubjectList.putExtra("SCHOOL_ID", userDetails.get("USER_SCHOOLID"));
                    startActivity(intentSubjectList);
                    overridePendingTransition(R.anim.slide_leftin, R.anim.slide_leftout);
                    break;
                case R.id.ll_schoolquiz:
                case R.id.txt_schoolquiz:
                    Intent intent2;
                    // Teachers get the token, user id and username for the teacher quiz screen;
                    // students get only the school name.
                    if(userDetails.get("USER_TYPEID").equals("1")){
                        intent2 = new Intent(this, TeacherSchoolQuizActivity.class);
                        intent2.putExtra("TOKEN", userDetails.get("USER_TOKEN"));
                        intent2.putExtra("USER_ID", "" + prefs.getUser().userId);
                        intent2.putExtra("USERNAME", userDetails.get("USERNAME"));
                    }
                    else {
                        intent2 = new Intent(this, SchoolQuizActivity.class);
                        intent2.putExtra("SCHOOL_NAME", userDetails.get("USER_SCHOOLNAME"));
                    }

                    startActivity(intent2);

                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myschool);

        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            onlineClassLayout = (LinearLayout) findViewById(R.id.ll_onlineclass);
            schoolQuizLayout = (LinearLayout) findViewById(R.id.ll_schoolquiz);
            scheduleLayout = (LinearLayout) findViewById(R.id.ll_Schedule);
            attendanceLayout = (LinearLayout) findViewById(R.id.ll_attendance);
            homeworkLayout = (LinearLayout) findViewById(R.id.ll_homework);
            schoolContentLayout = (LinearLayout) findViewById(R.id.ll_schoolcontent);

            onlineClassText = (TextView) findViewById(R.id.txt_onlineclass);
            schoolQuizText = (TextView) findViewById(R.id.txt_schoolquiz);
            attendanceText = (TextView) findViewById(R.id.txt_attendance);
            attendanceMessageText = (TextView) findViewById(R.id.txt_attendancemsg);
            scheduleText = (TextView) findViewById(R.id.txt_Schedule);
            homeworkText = (TextView) findViewById(R.id.txt_homework);
            TextView onlineClassMessageText = (TextView) findViewById(R.id.txt_onlineclassmsg);
            schoolQuizDescText = (TextView) findViewById(R.id.txt_schoolquizdesc);
            schoolContentText = (TextView) findViewById(R.id.txt_schoolcontent);

            onlineClassCard = (CardView) findViewById(R.id.cv_onlineclass);
            schoolQuizCard = (CardView) findViewById(R.id.cv_schoolquiz);
            attendanceCard = (CardView) findViewById(R.id.cv_attendance);
            scheduleCard = (CardView) findViewById(R.id.cv_schedule);
            CardView homeworkCard = (CardView) findViewById(R.id.cv_homework);
            schoolContentCard = (CardView) findViewById(R.id.cv_schoolcontent);

            teacherLayout = (LinearLayout) findViewById(R.id.forTeacher);
            schoolSpinner = (Spinner) findViewById(R.id.spn_teacher_schoolList);
            titleText = (TextView) findViewById(R.id.titleTextView);
            subTitleText = (TextView) findViewById(R.id.subTitleTextView);

            // Every clickable layout and text view registers this activity, and onClick tells them
            // apart by view id.
            scheduleLayout.setOnClickListener(this);
            scheduleText.setOnClickListener(this);
            onlineClassLayout.setOnClickListener(this);
            schoolQuizLayout.setOnClickListener(this);
            attendanceLayout.setOnClickListener(this);
            schoolContentLayout.setOnClickListener(this);

            onlineClassText.setOnClickListener(this);
            schoolQuizText.setOnClickListener(this);
            attendanceText.setOnClickListener(this);
            schoolContentText.setOnClickListener(this);
            homeworkText.setOnClickListener(this);
            homeworkLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(Html.fromHtml("Marksharks<sup>+</sup>", 0));

            // Tints the back arrow with the app colour. getNavigationIcon is read after
            // setDisplayHomeAsUpEnabled, which is what supplies that icon.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.appbasedsplashcolor), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationOnClickListener(new MySchoolBackListener(this));

            // prefs is assigned before DashboardLoadTask starts, which showUserDetails depends on
            // when it writes pendingText, lastText and the school id.
            prefs = Prefs.getInstance(this);

            HashMap<String, String> params = new HashMap<>();
            params.put("EMAIL", prefs.getUser().email);
            params.put("PHONE_NUMBER", prefs.getUser().mobile);

            DashboardLoadTask task = new DashboardLoadTask(this, params);
            task.execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Only the app domain "Indonesia" hides the school-content card. If prefs failed to
            // load above, the exception is caught and the card keeps its layout visibility.
            if (prefs.getAppDomain().equals("Indonesia") ){
                schoolContentCard.setVisibility(View.GONE);
            }else {
                schoolContentCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
