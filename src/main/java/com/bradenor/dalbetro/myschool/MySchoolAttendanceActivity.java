/*
 * Shows attendance lists in one of two modes chosen by the ATTENDANCE_PURPOSE extra. Mode 1 shows
 * one day at a time: it fetches with AttendanceFetchTask for selectedDate and takenBy, and the
 * calendar lets the user pick another past day, which fetches again. Any other value fetches a
 * from/to range for the current user as studentUserId with AttendanceFetchTask2. Results come back
 * through the HomeworkDataListener methods, which show a one-column list for personal or
 * per-student records or the no-data view. The ids, names and dates read in onCreate are shared
 * state that every later request reuses.
 */
package com.bradenor.dalbetro.myschool;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homework.AttendanceFetchTask;
import app.homework.AttendanceRecord;
import app.homework.HomeworkDataListener;
import app.homework.MySchoolAttendanceBackListener;
import app.homework.PersonalAttendanceAdapter;
import app.homework.AttendanceFetchTask2;
import app.homework.RemarkData;
import app.homework.StudentAttendanceAdapter;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MySchoolAttendanceActivity extends BaseActivity implements HomeworkDataListener, View.OnClickListener{

    public Toolbar toolbar;
    public RecyclerView attendanceRecycler, personalAttendanceRecycler;
    public LinearLayout noDataLayout, calendarLayout;
    public TextView messageText, calendarText;
    public ImageView calendarImage;

    /**
     * These defaults last only while the intent has no extras. Once extras exist, each id is read
     * with a fallback of 0, so a missing key gives 0, not the value shown here.
     */
    public int classId = 7, subjectId = 0, sectionId = 0, schoolId = 0;
    public int attendancePurpose = 0;
    public String className = "Grade 7", subjectName = "Maths", sectionName = "";
    /**
     * Always kept in yyyy-MM-dd form: set to today in onCreate and replaced by each picked date.
     * onClick splits it on "-" to seed the picker, so another format would fail.
     */
    public String selectedDate = "";

    /**
     * Replaced only when the purpose is 2; any other non-1 purpose sends these defaults as the
     * range.
     */
    public String fromDate = "2020-09-11", toDate = "2020-09-11";

    @Override
    public final void onHomeworkLoaded(ArrayList<AttendanceRecord> personalAttendanceRecords) {
        try{
            personalAttendanceRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            try {
                GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                personalAttendanceRecycler.setLayoutManager(mLayoutManager);

                PersonalAttendanceAdapter mAdapter = new PersonalAttendanceAdapter(this, personalAttendanceRecords);
                personalAttendanceRecycler.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onSubjectsLoaded(ArrayList<RemarkData> subjects) {
        try{
            attendanceRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            try {
                GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                attendanceRecycler.setLayoutManager(mLayoutManager);

                StudentAttendanceAdapter mAdapter = new StudentAttendanceAdapter(MySchoolAttendanceActivity.this, subjects);
                attendanceRecycler.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onEmpty() {
        try{
            attendanceRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_calender:
            case R.id.txt_calender:
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String currentDate = dateFormat.format(Calendar.getInstance().getTime());

                    // Seeds the picker from the last chosen date. The month part is reduced by one
                    // because DatePickerDialog counts months from 0, so "03" opens at index 2.
                    String cDate[] = selectedDate.split("-");
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            // The picker already gives a 0-based month, which is what Calendar.set
                            // expects, so no adjustment is needed in this direction.
                            newDate.set(year, month, dayOfMonth);
                            Date d = newDate.getTime();

                            String date = dateFormat.format(d);
                            selectedDate = date;

                            messageText.setText("Showing attendance records for " + selectedDate);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("school_id", "" + schoolId);
                            params.put("class_id", "" + classId);
                            params.put("section_id", "" + sectionId);
                            params.put("subject_id", "" + subjectId);
                            params.put("to_date", "" + selectedDate);
                            // Each pick builds a fresh request with the same school, class,
                            // section and subject as onCreate, the new to_date and the stored user
                            // as takenBy. limit 1000 with offset 0 asks for one page.
                            params.put("takenBy", "" + Prefs.getInstance(MySchoolAttendanceActivity.this).getUser().userId);
                            params.put("limit", "1000");
                            params.put("offset", "0");

                            AttendanceFetchTask task = new AttendanceFetchTask(MySchoolAttendanceActivity.this, params);
                            task.execute();
                        }
                    }, Integer.parseInt(cDate[0]), Integer.parseInt(cDate[1]) - 1, Integer.parseInt(cDate[2]));
                    datePickerDialog.show();
                    // Parsing today's formatted date gives the start of today, and using that as
                    // the max date stops the user from picking a future day.
                    Date date = dateFormat.parse(currentDate);
                    long millis = date.getTime();
                    datePickerDialog.getDatePicker().setMaxDate(millis);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myschoolattendance);

        try{
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            messageText = (TextView) findViewById(R.id.txt_msg);
            calendarText = (TextView) findViewById(R.id.txt_calender);
            calendarImage = (ImageView) findViewById(R.id.img_calender);
            attendanceRecycler = (RecyclerView) findViewById(R.id.rv_studentattendance);
            personalAttendanceRecycler = (RecyclerView) findViewById(R.id.rv_studentpersonalattendance);
            noDataLayout = (LinearLayout) findViewById(R.id.ll_nodatafound);
            calendarLayout = (LinearLayout) findViewById(R.id.ll_calender);

            messageText.setSelected(true);

            calendarText.setOnClickListener(this);
            calendarImage.setOnClickListener(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            // With no extras at all, the field defaults stay in place.
            if(getIntent().getExtras() != null){
                attendancePurpose = getIntent().getIntExtra("ATTENDANCE_PURPOSE", 0);
                classId = getIntent().getIntExtra("CLASS_ID", 0);
                subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
                sectionId = getIntent().getIntExtra("SECTION_ID", 0);
                schoolId = getIntent().getIntExtra("SCHOOL_ID", 0);
                className = getIntent().getStringExtra("CLASS_NAME");
                subjectName = getIntent().getStringExtra("SUBJECT_NAME");
                sectionName = getIntent().getStringExtra("SECTION_NAME");

                if(attendancePurpose == 2) {
                    fromDate = getIntent().getStringExtra("FROM_DATE");
                    toDate = getIntent().getStringExtra("TO_DATE");
                }
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(Calendar.getInstance().getTime());
            selectedDate = currentDate;
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new MySchoolAttendanceBackListener(this));
            // Joins the names with no separator, e.g. "Grade 7" + "A" + "(Maths)" gives "Grade
            // 7A(Maths)".
            toolbar.setSubtitle("" + className + sectionName + "(" + subjectName + ")");

            // The no-data view stays visible until a listener callback shows one of the recyclers.
            noDataLayout.setVisibility(View.VISIBLE);

            HashMap<String, String> params = new HashMap<>();
            params.put("school_id", "" + schoolId);
            params.put("class_id", "" + classId);
            params.put("section_id", "" + sectionId);
            params.put("subject_id", "" + subjectId);
            params.put("limit", "1000");
            params.put("offset", "0");

            // Per-day mode: shows the calendar and filters by the user who took the attendance.
            if(attendancePurpose == 1) {
                calendarLayout.setVisibility(View.VISIBLE);
                messageText.setText("Attendance records for " + selectedDate);
                attendanceRecycler.setVisibility(View.GONE);
                personalAttendanceRecycler.setVisibility(View.GONE);
                params.put("to_date", "" + selectedDate);
                params.put("takenBy", "" + Prefs.getInstance(this).getUser().userId);

                AttendanceFetchTask task = new AttendanceFetchTask(this, params);
                task.execute();
            }
            else{
                // Range mode: hides the calendar, because the dates come only from the intent or
                // the defaults.
                calendarLayout.setVisibility(View.GONE);
                messageText.setText("Attendance records from " + fromDate + " to " + toDate);
                attendanceRecycler.setVisibility(View.GONE);
                personalAttendanceRecycler.setVisibility(View.GONE);
                params.put("from_date", "" + fromDate);
                params.put("to_date", "" + toDate);
                params.put("studentUserId", "" + Prefs.getInstance(this).getUser().userId);

                AttendanceFetchTask2 task = new AttendanceFetchTask2(this, params);
                task.execute();
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
