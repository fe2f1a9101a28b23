/*
 * Shows solved questions for one subject in a ViewPager of tabs, with a spinner above it that
 * picks the lesson. onCreate loads the subject's lessons and builds the spinner labels in list
 * order, so spinner position p always means lessons.get(p). Choosing a lesson stores its id in
 * currentLessonId and rebuilds the pager on the page that was showing. The four tab labels only
 * exist once onCreateOptionsMenu has filled v; until then highlightTab does nothing. Tab clicks
 * and page swipes both go through highlightTab. onStart records a start time, and onDestroy sends
 * the elapsed time to TriggerSolvedQuestionEvent.
 */
package com.bradenor.dalbetro.activity;

import app.callbacks.BannerCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.TriggerSolvedQuestionEvent;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.TouchImageView;

import compat.PieCompat;

import app.listeners.ActionClickListener5;
import base.BaseActivity;

import app.lesson.ui.SolvedQuestionPagerAdapter2;

import java.util.ArrayList;

import app.dialog.FeedbackDialog;

import app.util2.MediaHelper;

public class SolvedQuestionActivityScience extends BaseActivity implements BannerCallback
{
    public ViewPager viewPager;
    /**
     * Tab labels in the order textview, textview1, textview3, textview2, so index k matches pager
     * item k; null until the options menu is created.
     */
    public TextView[] v;
    /**
     * Static, so it is shared by every instance of this screen and is replaced each time onCreate
     * runs.
     */
    public static TouchImageView fullImageView;
    public View protectedLayer;

    /**
     * Static spinner index of the last chosen lesson, used to look up the label that becomes
     * selectedLessonTitle.
     */
    public static int selectedPosition;
    public int subjectId;
    /**
     * -1 means no lesson was requested, and the spinner then starts at its first entry.
     */
    public int initialLessonId = -1;
    public ArrayList<Lesson> lessons;
    /**
     * Stays 0 until the spinner reports a selection.
     */
    public int currentLessonId = 0;
    public int currentPage = 0;
    /**
     * Null until the first spinner selection, and passed as-is to the feedback dialog.
     */
    public String selectedLessonTitle;
    public SolvedQuestionPagerAdapter2 pagerAdapter;
    public long startTimeMillis = 0;

    @Override
    public void refreshPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applied only on API 28 (Pie) and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) PieCompat.apply();

        setContentView(R.layout.activity_solved_question);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_ncert);
        toolbar.setTitle("Solved Questions");
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null)
        {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }

        // Stays false when the intent has no extras, and in that case subjectId keeps its default
        // of 0.
        boolean lessonSpecific = false;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            subjectId = bundle.getInt("SUBJECT_ID");
            lessonSpecific = bundle.getBoolean("LESSON_SPECIFIC");
            if (lessonSpecific) {
                int selectedPosition = bundle.getInt("POSITION");
                // LESSONID is read only when LESSON_SPECIFIC is true; otherwise initialLessonId
                // stays -1 and no spinner entry is preselected beyond index 0.
                initialLessonId = bundle.getInt("LESSONID");
            }
        }

        protectedLayer = findViewById(R.id.fgProtectedLayer);

        fullImageView = (TouchImageView) findViewById(R.id.quizFullImageFrame);
        fullImageView.setOnClickListener(new ActionClickListener5(2, this));

        String dcdr = getFilesDir().toString();
        final Handler handler = new Handler();


        final Prefs prefs = Prefs.getInstance(this);
        // A subjectId of 2 takes the science id string and any other value takes the maths one;
        // the string is used only by the search-based loader below.
        String lessonIds = subjectId == 2 ? prefs.getGradeLessonIdsScience() : prefs.getGradeLessonIdsMaths();
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            lessons = LessonHomeItem.loadLessonsBySearch(this, subjectId, lessonIds);
        } else {
            lessons = LessonHomeItem.loadLessons(subjectId, this);
        }
        final ArrayList<String> spinnerArray = new ArrayList<String>();

        // Index to preselect in the spinner; stays 0 when no lesson has the requested id.
        int t = 0;
        for (int i = 0; i < lessons.size(); i++) {
            Lesson l = lessons.get(i);
            // Outer spaces and every double quote are removed, so a stored name of ` "Motion" `
            // becomes `Motion` and its label reads "Lesson 3 : Motion" for lesson number 3.
            String chapterName = l.name.trim().replace("\"", "");
            // This check compares the country case-insensitively through the static
            // Prefs.getCountry, while the loader choice above uses the domain helper instead.
            // Indonesian labels use the domain lesson number looked up by lesson id.
            if (Prefs.getCountry().equalsIgnoreCase("Indonesia")) {
                spinnerArray.add(Prefs.getDomainLessonNumber(l.id) + " : " + chapterName);
            } else {
                spinnerArray.add("Lesson " + l.lessonNumber + " : " + chapterName);
            }
            
            // The loop does not stop at a match, so if two lessons share the requested id the
            // later index wins.
            if (initialLessonId != -1 && l.id == initialLessonId) {
                t = i;
            }
        }

        // The pager adapter receives only the subject id in this bundle.
        Bundle manifestData = new Bundle();
        manifestData.putInt("SUBJECT_ID", subjectId);

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new SolvedQuestionPagerAdapter2(getSupportFragmentManager(), manifestData, this);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager keeps this many pages on each side of the current one, so a limit equal to the
        // page count keeps every page created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);

        // dropdown
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // Preselects the requested lesson before the selection listener is attached.
        spinner.setSelection(t);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Child 0 is the view showing the chosen entry; it can be null when the spinner
                // has not been laid out yet.
                TextView tv = (TextView) parent.getChildAt(0);
                if (tv != null) {
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(null, Typeface.BOLD);
                }
                // Read before refreshPager, which would otherwise leave the pager on item 0.
                currentPage = viewPager.getCurrentItem();
                selectedPosition = position;

                // Spinner position p is mapped to the lesson at index p of the loaded list, which
                // is the order the spinner entries were built in. The id stays 0 when no lesson
                // matches.
                int _lessonId = 0;
                int lessonNumber = position + 1;
                for (int i=0; i<lessons.size(); i++) {
                    if (i == position) {
                        _lessonId = lessons.get(i).id;
                    }
                }
                currentLessonId = _lessonId;
                // The new lesson's download status is read before the pager is rebuilt.
                Prefs.getInstance(SolvedQuestionActivityScience.this).getDownloadStatus(currentLessonId);
                refreshPager();
                // get selected lesson title
                selectedLessonTitle = spinnerArray.get(selectedPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                int nextTab;
                // Outside India, page 2 lights tab index 3 (textview2). In India, and for every
                // other page, the current item is lit. For example, swiping to page 2 with country
                // "Indonesia" calls highlightTab(3).
                if (position == 2) {
                    if (!prefs.getCountry().equals("India")) {
                        nextTab = 3;
                    } else {

                        nextTab = viewPager.getCurrentItem();
                    }
                } else {
                    nextTab = viewPager.getCurrentItem();
                }

                highlightTab(nextTab);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }

        });

        // The feedback layout is always shown here.
        findViewById(R.id.feedbackButtonLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.feedbackButtonLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before each dialog opens, and the dialog gets the current
                // lesson label and subject id.
                MSConstants.feedbackFlag = false;
                new FeedbackDialog(SolvedQuestionActivityScience.this, selectedLessonTitle,
                        0, 0, findViewById(R.id.cordinator_layout), subjectId, "solvedQuestion", 2, "i");
            }
        });
    }

    /**
     * Does nothing while v is null. Otherwise it dims every tab to half alpha in the primary
     * colour, then marks the given one with the dark colour at full alpha. position must be 0 to
     * 3.
     */
    public void highlightTab(int position) {
        if (v != null) {
            for (int i = 0; i < v.length; i++) {
                if (v[i] != null) {
                    v[i].setBackgroundColor(MediaHelper.resolveValue(this, R.color.PrimaryColor));
                    v[i].setAlpha((float) 0.5);
                }
            }
            if (v[position] != null) {
                v[position].setBackgroundColor(MediaHelper.resolveValue(this, R.color.PrimaryDarkColor));
                v[position].setAlpha(1);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reset on every start, so the duration reported later counts from the most recent
        // onStart.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // report how long the screen was open
        long durationMillis = (System.currentTimeMillis() - (startTimeMillis));
        // From here the field holds the elapsed time, not a start time. For example, a start at
        // 1,000,000 ms and a destroy at 1,090,000 ms gives 90,000 ms.
        startTimeMillis = durationMillis;
        // Failures while starting the reporting service are only logged.
        try {

            Intent intent = new Intent(SolvedQuestionActivityScience.this, TriggerSolvedQuestionEvent.class);
            intent.setAction("com.bradenor.dalbetro.service.action.FOO");
            // PARAM1 carries the subject id and PARAM2 the elapsed milliseconds.
            intent.putExtra("com.bradenor.dalbetro.service.extra.PARAM1", subjectId);
            intent.putExtra("com.bradenor.dalbetro.service.extra.PARAM2", durationMillis);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each tab view id to a pager item (textview to 0, textview1 to 1, textview2 to 3,
     * textview3 to 2). It highlights the same index, which lines up with the order of v.
     */
    public final class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            switch (view.getId())
            {
                case R.id.textview:
                    viewPager.setCurrentItem(0);
                    highlightTab(0);
                    break;
                case R.id.textview1:
                    viewPager.setCurrentItem(1);
                    highlightTab(1);
                    break;
                case R.id.textview2:
                    viewPager.setCurrentItem(3);
                    highlightTab(3);
                    String grade = MSConstants.GRADE_NUMBER + "";
                    isIndiaClass9Or10(SolvedQuestionActivityScience.this, grade);
                    break;
                case R.id.textview3:
                    viewPager.setCurrentItem(2);
                    highlightTab(2);
                    break;
            }

        }
    }

    /**
     * An unsuccessful action is recorded before the activity finishes.
     */
    @Override
    public void clearSessionAndFinish() {
        Prefs.getInstance(this).markUnsuccessfulAction();
        SolvedQuestionActivityScience.this.finish();
    }

    /**
     * True only when the stored country is exactly "India" and the grade text is "10" or "09"; for
     * example, a grade of "9" gives false.
     */
    public static boolean isIndiaClass9Or10(Context context, String grade)
    {
        if (Prefs.getInstance(context).getCountry().equals("India") && (grade.equals("10") || grade.equals("09"))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id)
        {
            case android.R.id.home:
                // Up navigation behaves like Back, and the item is still passed on to the
                // superclass.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_sol_ques,menu);
        View view=menu.findItem(R.id.action_tab1).getActionView();
        String grade=MSConstants.GRADE_NUMBER+"";
        // textview3 comes before textview2 so that v[2] and v[3] match pager items 2 and 3.
        int[] tabIds = new int[]{R.id.textview, R.id.textview1, R.id.textview3, R.id.textview2};

        // These are substring tests, so grade text "9" counts because "09" contains it and the tab
        // is shown, while "8" hides it. Indonesia always hides the tab.
        if(Prefs.getInstance(this).getCountry().equals("Indonesia") ||
                (!("10").contains(grade) && !("09").contains(grade))
                ) {
                view.findViewById(R.id.textview3).setVisibility(View.GONE);
        }else{
                view.findViewById(R.id.textview3).setVisibility(View.VISIBLE);
            }
        // v is created only here, which is why highlightTab must allow for null before the menu
        // exists.
        v = new TextView[4];
        for(int i = 0; i <v.length; i++){

            v[i] = (TextView) view.findViewById(tabIds[i]);
            // Each tab gets its own listener instance, and every instance shares the activity's
            // pager.
            v[i].setOnClickListener(new TabClickListener());
        }
        // Starts with the first tab lit, whatever page the pager is showing.
        highlightTab(0);
        return true;
    }
}
