/*
 * Lists class schedules for the classes passed in the intent, split into current, past and
 * upcoming by the bottom navigation bar. onCreate reads the extras and wires the views. Selecting
 * a tab calls fetchSchedules, which turns classDetails into comma-joined id lists and starts a
 * ScheduleFetchTask with this activity. The outcome comes back through the HomeworkListListener
 * methods: showHomeworkItems puts a new adapter on the list, and hideLoading swaps the list for
 * the no-data text. The date-click branches of onClick only log an exception.
 */
package com.bradenor.dalbetro.myschool;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.homework.ClassScheduleBackListener;
import app.homework.HomeworkItem;
import app.homework.HomeworkListListener;
import app.homework.ScheduleFetchTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassScheduleActivity extends BaseActivity implements View.OnClickListener,BottomNavigationView.OnNavigationItemSelectedListener,HomeworkListListener {

    public ImageView searchImage;
    public TextView searchText;
    public LinearLayout searchLayout;

    public RecyclerView schedulesList;
    public TextView noDataText;

    public Prefs prefs;
    /**
     * These values come from the intent extras. They start as empty strings, but Bundle.getString
     * gives null for a missing key, and fetchSchedules needs classDetails and userTypeId to be
     * non-null before it can send a request.
     */
    public String schoolId = "";
    public String classDetails = "";
    public String userTypeId = "";
    /**
     * Sent as start_date and end_date with every fetch. Nothing in this class assigns them, so
     * they go out empty unless they are set from outside.
     */
    public String startDate = "";
    public String endDate = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        // Extras are read in their own try, so a failure here still lets the views below be set
        // up.
        try{
            prefs = Prefs.getInstance(this);
            Bundle mBundle = getIntent().getExtras();
            if(mBundle != null) {
                schoolId = mBundle.getString("SCHOOL_ID");
                classDetails = mBundle.getString("CLASS_DETAILS");
                mBundle.getString("SUBJECT_DETAILS");
                userTypeId = mBundle.getString("USER_TYPEID");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
            searchLayout = findViewById(R.id.ll_search);
            searchImage = findViewById(R.id.img_search);
            searchText = findViewById(R.id.txt_search);
            schedulesList = findViewById(R.id.rv_schedules);
            noDataText = findViewById(R.id.txt_datanotavailable);
            // The no-data text starts hidden; hideLoading is the only place in this class that
            // shows it.
            noDataText.setVisibility(View.GONE);

            searchLayout.setOnClickListener(this);
            searchImage.setOnClickListener(this);
            searchText.setOnClickListener(this);

            // The toolbar must become the support action bar before getSupportActionBar is used;
            // otherwise that call returns null and the rest of this block is skipped by the catch.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Runs after home-as-up is enabled, which is what gives the toolbar a navigation icon
            // to tint. If that icon were absent, this call would throw and the catch would skip
            // the listener setup below.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.appbasedsplashcolor), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationOnClickListener(new ClassScheduleBackListener(this));

            // The listener is attached before the initial selection, so selecting
            // currentSchedules_Fragment fires onNavigationItemSelected and loads the current
            // schedules once at start.
            bottomNavigationView.setOnNavigationItemSelectedListener(this);
            bottomNavigationView.setSelectedItemId(R.id.currentSchedules_Fragment);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        String scheduleType = "";
        // Maps the tab to its schedule_type value. Any other item is still accepted, since the
        // method returns true, but it starts no fetch.
        if(menuItem.getItemId() == R.id.currentSchedules_Fragment)
            scheduleType = "current";
        else if(menuItem.getItemId() == R.id.pastSchedules_Fragment)
            scheduleType = "past";
        else if(menuItem.getItemId() == R.id.upcomingSchedules_Fragment)
            scheduleType = "upcoming";
        else
            return true;

        fetchSchedules(scheduleType);

        return true;
    }

    /**
     * Builds comma-joined id lists from classDetails and queues one ScheduleFetchTask. For example,
     * [{"class_id":9,"class_sections":[{"section_id":3},{"section_id":4}]}]
     * gives class_id "9" and section_id "3,4". A parse error, or a class without class_sections,
     * is only logged, and no request is made.
     */
    public void fetchSchedules(String scheduleType) {

        try{
            String classIds = "";
            String sectionIds = "";
            JSONArray classArray = new JSONArray(classDetails);
            for(int classI = 0 ; classI < classArray.length() ; classI++){
                JSONObject classObj = classArray.optJSONObject(classI);
                // A comma goes before each id except the first. A class entry without class_id
                // contributes 0 through optInt, and the same holds for section_id below.
                if(classIds.length() > 0)
                    classIds += ",";
                classIds += classObj.optInt("class_id");

                JSONArray sectionArray = classObj.optJSONArray("class_sections");
                for(int sectionI = 0 ; sectionI < sectionArray.length() ; sectionI++){
                    JSONObject sectionObj = sectionArray.optJSONObject(sectionI);
                    if(sectionIds.length() > 0)
                        sectionIds += ",";
                    sectionIds += sectionObj.optInt("section_id");
                }
            }

            // Every parameter is sent as a string. A limit of 1000 with offset 0 asks for a single
            // page of up to 1000 schedules.
            HashMap<String,String> paramsMap = new HashMap<>();
            paramsMap.put("school_id",schoolId);
            paramsMap.put("class_id",classIds);
            paramsMap.put("section_id",sectionIds);
            paramsMap.put("schedule_type",scheduleType);
            paramsMap.put("start_date",startDate);
            paramsMap.put("end_date",endDate);
            paramsMap.put("limit","1000");
            paramsMap.put("offset","0");
            // A userTypeId of "0" sends an empty user_id; any other value sends the stored user
            // id, so 57 becomes "57".
            if(userTypeId.equalsIgnoreCase("0"))
                paramsMap.put("user_id","");
            else
                paramsMap.put("user_id", prefs.getUserId()+"");

            // The task receives this activity, which implements HomeworkListListener. Each tab
            // selection starts a new task.
            new ScheduleFetchTask(this,paramsMap).execute();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        switch (view.getId()){
            case R.id.txt_fromdate:
            case R.id.img_fromdate:
                try{
                    Calendar cal = Calendar.getInstance();
                    dateformat.format(cal.getTime());
                    // always fails; the exception is only logged
                    throw null;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.txt_todate:
            case R.id.img_todate:
                try{
                    Calendar cal = Calendar.getInstance();
                    dateformat.format(cal.getTime());
                    // always fails; the exception is only logged
                    throw null;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void showHomeworkItems(ArrayList<HomeworkItem> itemsArray) {
        try{
            // Shows the list and hides the no-data text before binding, which undoes an earlier
            // empty state set by hideLoading.
            schedulesList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            try{
                // A fresh layout manager and adapter replace the previous ones on each call, so
                // the list shows only the latest result. userTypeId is passed on to the adapter.
                GridLayoutManager manager = new GridLayoutManager(1);
                schedulesList.setLayoutManager(manager);
                AdapterOnlineClassSchedules adapterOnlineClassSchedules = new AdapterOnlineClassSchedules(this,itemsArray,userTypeId);
                schedulesList.setAdapter(adapterOnlineClassSchedules);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try{
            // Shows the no-data text in place of the list.
            noDataText.setVisibility(View.VISIBLE);
            schedulesList.setVisibility(View.GONE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
