/*
 * Lists the students a homework was given to, split by a switch into submitted and not submitted,
 * or into attempted and unattempted when syllabusFlag is 1. onCreate reads ids from the launching
 * intent and starts a HomeWorkLoadTask. Results come back through onSelected: flag 118 carries
 * section ids, which feed a second task with flag 0x6F, and flag 0x6F carries the student records
 * that fill studentList. showList then filters studentList for one side of the switch and installs
 * a new StudentHomeworkAdapter, or shows the empty state.
 */
package com.bradenor.dalbetro.myschool;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import base.BaseActivity;

import app.listeners.ActionClickListener5;

import app.homework.ResultListener;
import app.homework.HomeWorkLoadTask;
import app.homework.StudentHomeworkAdapter;
import app.homework.StudentInfo;
import app.homework.SubmissionToggleListener;

import app.util2.MediaHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentHWSubmissiontListActivity extends BaseActivity implements
        ResultListener {

    /**
     * Filled from intent extras in onCreate; they stay 0 when the activity starts without extras,
     * and homeworkId goes into both load tasks.
     */
    public int homeworkId,schoolId,teacherId,expiry;

    /**
     * Initial switch state; true means the list opens on the submitted or attempted side, matching
     * the showList(true) call after students load.
     */
    public boolean attemptedChecked = true;
    public String sectionJson;
    public Switch attemptedSwitch;
    public TextView attemptedText,noDataText;
    public RecyclerView recyclerView;
    public StudentHomeworkAdapter adapter = null;
    public RelativeLayout switchLayout;
    public int[] sectionIds;
    /**
     * 0 selects the submitted / not submitted split in showList, 1 the attempted / unattempted
     * split based on screenPerc; it is also copied into each StudentInfo.
     */
    public int syllabusFlag=0;
    public Snackbar snackbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_home_work_submission_list);
        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed, so it behaves like the system back key.
        dynamicToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GridLayoutManager gridLayoutManager;
        if (MediaHelper.cacheReady) {
            gridLayoutManager = new GridLayoutManager(4);
        } else {
            gridLayoutManager = new GridLayoutManager(2);
        }

        attemptedSwitch = (Switch) findViewById(R.id.switchAttempted);
        attemptedText = (TextView) findViewById(R.id.attemptedText);
        switchLayout = (RelativeLayout) findViewById(R.id.switchAttemptedLayout);
        noDataText = (TextView) findViewById(R.id.nodatafoundLayout);

        Bundle extras = getIntent().getExtras();

        // Set before the change listener is attached below, so this initial value does not fire
        // SubmissionToggleListener.
        attemptedSwitch.setChecked(attemptedChecked);

        if (extras != null) {
            homeworkId = extras.getInt("homeWorkId");
            schoolId = extras.getInt("schoolId");
            sectionJson = extras.getString("sectionJson");
            teacherId = extras.getInt("teacherId");
            expiry = extras.getInt("expiry");
            syllabusFlag = extras.getInt("homeworkSyllabus");

            // Both branches show the switch row and differ only in the starting label; showList
            // replaces the text once a non-empty list is shown.
            if(syllabusFlag == 0){
                attemptedText.setText(" Not Submitted");
                switchLayout.setVisibility(View.VISIBLE);
            }
            else{
                switchLayout.setVisibility(View.VISIBLE);
                attemptedText.setText(" Un Attempted");
            }

        }

        recyclerView = (RecyclerView) findViewById(R.id.homeworkList);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Created before the load task starts because the 0x6F branch of onSelected appends to it.
        studentList = new ArrayList<>();

        HomeWorkLoadTask homeworkTask = new HomeWorkLoadTask(this, homeworkId);
        homeworkTask.execute(new JSONObject[0]);

        CompoundButton switchView = attemptedSwitch;
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(new SubmissionToggleListener(this));
        }
    }

    /**
     * Each call replaces the snackbar field with a new long-duration snackbar anchored to
     * rootLayout, with an OK action.
     */
    public final void showSnackbar(String msg) {
        snackbar = Snackbar.make(findViewById(R.id.rootLayout), msg, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new ActionClickListener5(9, this));

        snackbar.show();
    }

    @Override
    public final void onSelected(int flag, int statusCode, String response) {

        // Flag 118: the response's section_id array becomes sectionIds, which the follow-up
        // request and every adapter built in showList receive.
        if(flag == 118) {

            int homeworkId = this.homeworkId;
            JSONArray sectionIdss;

            try {
                JSONObject jsonResponse = new JSONObject(response);
                sectionIdss = jsonResponse.getJSONArray("section_id");
                sectionIds = new int[sectionIdss.length()];
                String JSON_STRING = sectionIdss.toString();
                for (int i = 0; i < sectionIdss.length(); i++) {
                    // Each element must be a JSON integer; any other type throws
                    // ClassCastException, which the catch below logs, leaving the remaining slots
                    // at 0.
                    sectionIds[i] = (Integer) sectionIdss.get(i);
                    int sectId = sectionIds[i];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int[] sectionIds = this.sectionIds;
            int schoolId = this.schoolId;

            // The follow-up request is sent even if parsing above failed, carrying whatever
            // sectionIds holds at that point, possibly null or partly filled.
            new HomeWorkLoadTask(this, homeworkId, 0x6F, sectionIds, schoolId).execute(new JSONObject[0]);

        }
        else if (flag == 0x6F) {

                    // Flag 0x6F: each entry of data becomes one StudentInfo appended to
                    // studentList; a malformed entry stops the loop, keeping the students added
                    // before it.
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        JSONArray studentArray = responseJson.getJSONArray("data");

                        Prefs.getInstance(this);
                        Prefs.getUserId();

                        for (int i = 0; i < studentArray.length(); i++) {

                            StudentInfo student = new StudentInfo();

                            JSONObject studentObject = studentArray.getJSONObject(i);

                            student.name = studentObject.optString("studentName");
                            student.rollNumber = studentObject.optString("rollNumber");
                            student.sectionId = homeworkId;
                            student.subjectId = studentObject.optInt("school_id");
                            student.userId = studentObject.optInt("section_id");
                            student.schoolId = studentObject.optInt("user_id");
                            // screenPerc is the value showList tests for the attempted split:
                            // above 0 counts as attempted, exactly 0 as unattempted.
                            student.attendanceCount = studentObject.optInt("screenPerc");
                            student.presentCount = syllabusFlag;

                            if(studentObject.has("quiz_user_data"))
                            {
                                JSONObject quizData = studentObject.getJSONObject("quiz_user_data");
                                JSONArray quizArray = quizData.getJSONArray("homeWorkSubmit");

                                for(int j = 0 ; j< quizArray.length(); j++)
                                {
                                    JSONObject obj = quizArray.getJSONObject(j);

                                    // With several homeWorkSubmit entries the last one overwrites
                                    // the others; its status becomes classId, which showList
                                    // treats as submitted when non-zero.
                                    student.classId = obj.optInt("status");
                                    student.attendancePercent = obj.optInt("id");
                                }
                            }

                            studentList.add(student);
                        }

                        // With no students a snackbar appears and the list stays untouched;
                        // otherwise the submitted or attempted side is shown first, matching the
                        // switch's initial checked state.
                        if(studentList.size() == 0)
                        {
                           showSnackbar("Homework not assigned to any students.");
                        }
                        else {
                            showList(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

        }
    }

    @Override
    public final void hideProgress() {

    }

    public ArrayList<StudentInfo> studentList;

    /**
     * Builds a new filtered list from studentList for one side of the switch (type true means
     * submitted or attempted) and rebuilds the adapter, without changing studentList. Example:
     * syllabusFlag 1, screenPerc values 0 and 40, type true keeps only the 40 student and labels
     * it Attempted.
     */
    public final void showList(boolean type)
    {
        ArrayList<StudentInfo> resultList = new ArrayList<>();
        String submitStatus = "";

        if(syllabusFlag == 1)
        {
            submitStatus = type ? "Attempted" : "Un Attempted";
            if(type)
            {
                for(StudentInfo student : studentList)
                {
                    if(student.attendanceCount > 0)                    {
                        resultList.add(student);
                    }
                }
            }

            else
            {
                for(StudentInfo student : studentList)
                {
                    if(student.attendanceCount == 0)
                    {
                        resultList.add(student);
                    }
                }
            }
        }

        else
        {
            // For regular homework the test is classId, the status taken from the last
            // homeWorkSubmit entry: non-zero means submitted.
            submitStatus = type ? " Submitted" : " Not Submitted";

            if(type)
            {
                for(StudentInfo student : studentList)
                {
                    if(student.classId != 0)
                    {
                        resultList.add(student);
                    }
                }
            }

            else
            {
                for(StudentInfo student : studentList)
                {
                    if(student.classId == 0)
                    {
                        resultList.add(student);
                    }
                }
                submitStatus = "";
            }
        }

        // A new adapter is made on every call, so toggling redraws from the filtered list; an
        // empty result hides the grid, shows the no-data view and leaves the label as it was.
        if(resultList.size() > 0) {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new StudentHomeworkAdapter(this, resultList, sectionJson,teacherId,sectionIds,expiry);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            attemptedText.setText(submitStatus);
        }
        else
        {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            showSnackbar("No data found");
        }
    }
}
