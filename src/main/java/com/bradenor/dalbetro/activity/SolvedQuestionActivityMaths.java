/*
 * Shows the solved questions of one subject in a two-page pager, with a spinner for choosing the
 * lesson. The lessons come from LessonHomeItem, either by grade lesson ids for the Indonesia
 * domain or by subject otherwise. The spinner starts at the lesson whose id matches lessonId.
 * Choosing a spinner entry updates lessonId and the MediaHelper session, then reattaches the pager
 * adapter at the page that was showing. Two tab text views in the action bar are kept in step with
 * the pager through highlightTab. onStart records a start time, and onDestroy sends the elapsed
 * time to the TriggerSolvedQuestionEvent service.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import app.callbacks.BannerCallback;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.TriggerSolvedQuestionEvent;
import com.bradenor.dalbetro.util.MSConstants;

import androidx.appcompat.app.ActionBar;

import app.dialog.FeedbackDialog;

import app.util2.MediaHelper;

import app.lesson.ui.SolvedQuestionPagerAdapter;

import compat.PieCompat;

import java.util.ArrayList;

/**
 * This class implements Solved questions Activity
 *
 */

public class SolvedQuestionActivityMaths extends BaseActivity implements BannerCallback {
    public SolvedQuestionPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView[] tabViews;
    public int pageIndex = 0;
    public Prefs prefs;

    /**
     * A value of 2 selects the science grade lesson ids; any other value selects the maths ones.
     */
    public int subjectId = 1;
    public int currentLessonId;
    /**
     * Static, so the last spinner position is shared by every instance of this screen.
     */
    public static int selectedPosition;
    public ArrayList<Lesson> lessons;
    /**
     * Preselects a lesson in the spinner when no lesson-specific extra overrides it.
     */
    public int lessonId = 801;
    public String selectedLessonTitle;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PieCompat.apply();
        }

        setContentView(R.layout.activity_solved_question_maths);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_ncert);
        toolbar.setTitle("Solved Questions");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        prefs = Prefs.getInstance(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Extras are ignored when the screen is opened from a notification, which keeps
            // subjectId 1 and lessonId 801.
            if (!extras.containsKey("OPENED_FROM_NOTIFICATION")){
                subjectId  = extras.getInt("SUBJECT_ID");
                if (extras.getBoolean("LESSON_SPECIFIC")) {
                    int position = extras.getInt("POSITION");
                    lessonId = extras.getInt("LESSONID");
                }
            }
        }

        String filePath = getFilesDir().toString();
        Handler handler = new Handler();
        Prefs currentPrefs = Prefs.getInstance(this);
        String gradeIds = (subjectId==2)?
                currentPrefs.getGradeLessonIdsScience() : currentPrefs.getGradeLessonIdsMaths();
        // The Indonesia domain loads lessons by searching the grade lesson ids. Other domains load
        // them by subject.
        lessons = (currentPrefs.getAppDomain().equalsIgnoreCase("Indonesia"))? LessonHomeItem.loadLessonsBySearch(this, subjectId, gradeIds): LessonHomeItem.loadLessons(subjectId, this);
        int tempPostition = 0;
        final ArrayList<String> lessonTitles = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);

            // For example, lesson number 3 named " \"Circles\" " becomes "Lesson 3 : Circles".
            String lessonName = lesson.lessonName.trim().replace("\"", "");
            String title;
            if(Prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
                Prefs.getDomainLessonNumber(lesson.lessonId);
                title = Prefs.getDomainLessonNumber(lesson.lessonId);
            } else
                title = "Lesson " + lesson.lessonNumber;

            lessonTitles.add(title + " : " + lessonName);

            // Records the index of the lesson matching lessonId. It stays 0 when no lesson
            // matches.
            if (lessonId != -1) {
                if (lesson.lessonId == lessonId) {
                    tempPostition = i;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("SUBJECT_ID", subjectId);
        // The adapter gets only the subject id. The content is refreshed through reloadContent
        // when the lesson changes.
        pagerAdapter = new SolvedQuestionPagerAdapter(getSupportFragmentManager(), bundle);

        Spinner select_spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(SolvedQuestionActivityMaths.this, android.R.layout.simple_spinner_item, lessonTitles);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_spinner.setAdapter(spinnerArrayAdapter);
        select_spinner.setSelection(tempPostition);
        select_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Child 0 is the view showing the current selection, and it is styled black and
                // bold.
                TextView tx = (TextView) parent.getChildAt(0);
                if (tx != null) {
                    tx.setTextColor(Color.BLACK);
                    tx.setTypeface(null, Typeface.BOLD);
                }
                // Receives the 1-based position and the lessonId that was current before the loop
                // below sets it to the new lesson.
                MediaHelper.initializeSession(subjectId, position+1, lessonId);
                // Remembers the open page so that reloadContent can return to it after the adapter
                // is reattached.
                pageIndex = viewPager.getCurrentItem();
                selectedPosition = position;
                // Picks the lesson at the spinner's position in the loaded list, which is the
                // order the spinner entries were built in.
                for (int i = 0; i < lessons.size(); i++) {
                    if (selectedPosition == i) {
                        lessonId = lessons.get(i).lessonId;
                    }
                }
                currentLessonId = lessonId;
                prefs.getDownloadStatus(currentLessonId);
                reloadContent();
                // Kept for the feedback dialog, which is passed this title.
                selectedLessonTitle = lessonTitles.get(selectedPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the action bar tabs in step when the user swipes between pages.
                highlightTab(viewPager.getCurrentItem());

            }
        });

        findViewById(R.id.feedbackButtonLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.feedbackButtonLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MSConstants.feedbackFlag = false;
                // Opens feedback for the selected lesson's title in this subject's solved
                // questions.
                new FeedbackDialog(SolvedQuestionActivityMaths.this, selectedLessonTitle,0,0, findViewById(R.id.main_layout),subjectId,"solvedQuestion", 2,"i");
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The elapsed time since onStart is also stored back into startTime. For example, a start
        // at 1000 ms and a destroy at 61000 ms give 60000.
        long passingTime = startTime = System.currentTimeMillis()-startTime;
        try {
            Intent intent = new Intent(this, TriggerSolvedQuestionEvent.class);
            // The service receives the subject id and the elapsed milliseconds under these extra
            // keys.
            intent.setAction("com.bradenor.dalbetro.service.action.FOO");
            intent.putExtra("com.bradenor.dalbetro.service.extra.PARAM1", subjectId);
            intent.putExtra("com.bradenor.dalbetro.service.extra.PARAM2", passingTime);
            startService(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_solved_question_maths, menu);
        // The action view of the first menu item holds both tab text views.
        View view = menu.findItem(R.id.action_tab1).getActionView();

        tabViews = new TextView[2];
        int[] ids = new int[]{R.id.textview, R.id.textview1};

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = (TextView) view.findViewById(ids[i]);
            tabViews[i].setOnClickListener(new TabClickListener());
        }
        // The tabs can only be highlighted once the menu has created them, starting with page 0.
        highlightTab(0);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void reloadContent() {

        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(pageIndex);
        }

    }

    @Override
    public final void closeScreen() {
        Prefs.getInstance(this).markUnsuccessfulAction();
        finish();
    }
    @Override
    public final void onStart() {
        super.onStart();
        startTime  = System.currentTimeMillis();
    }
    public long startTime = 0;
    /**
     * Dims every tab to half alpha on the primary color, then shows the tab at position at full
     * alpha on the dark color. Position must be 0 or 1. Before the menu exists, tabViews is null
     * and nothing changes.
     */
    public final void highlightTab(int position) {
        if(tabViews!=null){
            for (int i = 0; i < tabViews.length; i++) {
                if (tabViews[i] != null) {
                    tabViews[i].setBackgroundColor(MediaHelper.resolveValue(SolvedQuestionActivityMaths.this, R.color.PrimaryColor));
                    tabViews[i].setAlpha(0.5f);
                }
            }
            if (tabViews[position] != null) {
                tabViews[position].setBackgroundColor(MediaHelper.resolveValue(SolvedQuestionActivityMaths.this, R.color.PrimaryDarkColor));
                tabViews[position].setAlpha(1f);
            }
        }

    }

    /**
     * Moves the pager to the page of the tapped tab and highlights it, without waiting for the
     * page-change callback.
     */
    public final class TabClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.textview: {
                    viewPager.setCurrentItem(0);
                    highlightTab(0);

                }
                break;

                case R.id.textview1: {
                    viewPager.setCurrentItem(1);
                    highlightTab(1);

                }
                break;

            }
        }
    }
}
