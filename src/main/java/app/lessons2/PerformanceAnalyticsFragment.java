/*
 * Builds the per-lesson performance screen for the subject of the hosting UserAnalyticsActivity.
 * onCreateView binds the views and fills a spinner with that subject's lesson names. It loads the
 * lessons through LessonHomeItem when UiHelper.isAppDomain matches "Indonesia", and through
 * LessonRepository otherwise. It then shows the first lesson's name and stored progress. Choosing
 * a spinner item hands control to LessonSelectionListener, whose request ends in
 * ScoreResponseCallback filling scoreByDate and the last-used views. Those two classes read and
 * write the public fields here directly, so changing a field affects them too.
 */
package app.lessons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.helpers.EditTextUtil;
import dalbetro.lessons.LessonRepository;
import app.listeners.ActionClickListener5;

import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PerformanceAnalyticsFragment extends Fragment {
    public TextView lessonNameText;
    public String selectedLessonName;
    public TextView circleText;
    public ProgressBar progressBar;
    public TextView percentageText;
    public Spinner spinner;
    public Prefs prefs;
    public String selectedLessonId;

    /**
     * Position in lessons of the spinner choice; LessonSelectionListener updates it and
     * onCreateView sets it to 0 at its end.
     */
    public int selectedIndex;
    /**
     * Filled by ScoreResponseCallback with positive per-day counts keyed by date; nothing in this
     * class clears it, so entries from earlier selections remain.
     */
    public HashMap<Date, Integer> scoreByDate;
    public TextView preTestScoreText;
    public TextView postTestScoreText;
    public TextView lastUsedOnValue;
    public TextView lastUsedOnLabel;
    /**
     * Replaced in onCreateView by the lessons of the activity's subject; spinner positions match
     * its indices one to one.
     */
    public ArrayList<Lesson> lessons;
    public UserAnalyticsActivity activity;

    public PerformanceAnalyticsFragment() {
        scoreByDate = new HashMap<>();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, which already assigned the same activity, so
        // this only reads it again.
        activity = (UserAnalyticsActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutFile = R.layout.fragment_performance_analytics;
        View view = inflater.inflate(layoutFile, container, false);
        // Assigned here because onCreateView reads activity.subjectName and subject_ID before
        // onActivityCreated runs; the cast requires the host to be a UserAnalyticsActivity.
        activity = (UserAnalyticsActivity) getActivity();
        prefs = Prefs.getInstance(getActivity());
        lessonNameText = (TextView) view.findViewById(R.id.lsnName);
        circleText = (TextView) view.findViewById(R.id.lsnCircle);
        preTestScoreText = (TextView) view.findViewById(R.id.preTestScoreValue);
        postTestScoreText = (TextView) view.findViewById(R.id.postTestScoreValue);
        lastUsedOnValue = (TextView) view.findViewById(R.id.lastUsedOnValue);
        lastUsedOnLabel = (TextView) view.findViewById(R.id.lastUsedOnText);
        percentageText = (TextView) view.findViewById(R.id.lsnPercentage);
        progressBar = (ProgressBar) view.findViewById(R.id.lsnProgressBar);

        Prefs temp = prefs;
        temp.getClass();
        String scienceString = Prefs.getGradeLessonIdsScience();

        temp = prefs;
        temp.getClass();
        String mathsString = Prefs.getGradeLessonIdsMaths();

        // These loads for subjects 1 and 2 come before the subject-specific load below; only the
        // subject-2 result is kept, and it is replaced once the activity's subject is known.
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            LessonHomeItem.loadLessonsBySearch(getActivity(), 1, mathsString);
            LessonHomeItem.loadLessonsBySearch(getActivity(), 2, scienceString);
            lessons = LessonHomeItem.loadLessonsBySearch(getActivity(), 2, scienceString);
        } else {
            LessonRepository.getLessons(1, getActivity());
            LessonRepository.getLessons(2, getActivity());
            lessons = LessonRepository.getLessons(2, getActivity());
        }

        // A provisional lesson id comes from the first subject-2 lesson. An empty list throws.
        selectedLessonId = EditTextUtil.concat(new StringBuilder(), lessons.get(0).id, "");

        spinner = (Spinner) view.findViewById(R.id.spinner);
        String subjectName = activity.subjectName;

        String subjectString;
        // subject_ID 2 selects the science lesson ids and any other value selects the maths ids.
        if (activity.subject_ID == 2) {
            temp = prefs;
            temp.getClass();
            subjectString = Prefs.getGradeLessonIdsScience();
        } else {
            temp = prefs;
            temp.getClass();
            subjectString = Prefs.getGradeLessonIdsMaths();
        }

        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            lessons = LessonHomeItem.loadLessonsBySearch(getActivity(), activity.subject_ID, subjectString);
        } else {
            lessons = LessonRepository.getLessons(activity.subject_ID, activity);
        }
        Objects.toString(lessons);
        // Now taken from the activity's subject, replacing the provisional id; an empty lesson
        // list throws here as well.
        selectedLessonId = EditTextUtil.concat(new StringBuilder(), lessons.get(0).id, "");
        ArrayList<String> lessonNames = new ArrayList<>();

        int i = 0;
        while (true) {
            ArrayList<Lesson> doneList = lessons;
            if (i >= doneList.size()) {
                break;
            }
            // Names are trimmed so surrounding whitespace does not appear in the spinner.
            String trim = doneList.get(i).name.trim();
            lessonNames.add(trim);
            i++;
        }
        lessonNames.toString();

        ArrayAdapter dataAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, lessonNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        spinner.setAdapter(dataAdapter);
        // On a new fragment selectedIndex is 0, so the first lesson is selected; the spinner's
        // selection callback then reaches LessonSelectionListener, which refreshes the views for
        // that lesson and starts the analytics request.
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new LessonSelectionListener(this));

        int reportLayout = R.id.txt_reprt;
        TextView report = (TextView) view.findViewById(reportLayout);
        report.setVisibility(View.VISIBLE);
        report.setOnClickListener(new ActionClickListener5(5, this));

        if (lessonNameText != null) {
            selectedLessonName = lessons.get(0).name;
            lessonNameText.setText(selectedLessonName);
        }

        if (circleText != null) {
            // Fixed to the first lesson here, without the domain-specific numbering that
            // LessonSelectionListener uses.
            circleText.setText("Lesson 1");
        }

        temp = prefs;
        Prefs temp2;
        int temp3 = Integer.parseInt(selectedLessonId);
        temp2 = prefs;
        temp2.getClass();
        long temp4 = Prefs.getUserId();
        temp.getClass();
        // Progress is looked up by lesson id and user id, the same pair used for the bar and text
        // below.
        int temp5 = Prefs.getProgressPercentage(temp3, temp4);
        temp5 = Integer.parseInt(selectedLessonId);

        if (progressBar != null) {
            temp = prefs;
            temp3 = Integer.parseInt(selectedLessonId);
            temp2 = prefs;
            temp2.getClass();
            temp4 = Prefs.getUserId();
            temp.getClass();

            progressBar.setProgress(Prefs.getProgressPercentage(temp3, temp4));
        }

        if (percentageText != null) {
            temp = prefs;
            temp3 = Integer.parseInt(selectedLessonId);
            temp2 = prefs;
            temp2.getClass();
            temp4 = Prefs.getUserId();
            temp.getClass();

            percentageText.setText(Prefs.getProgressPercentage(temp3, temp4) + "%");
        }

        // Matches the first lesson shown above; the spinner listener overwrites it on the next
        // selection.
        selectedIndex = 0;
        AnalyticsManager.getInstance(getActivity()).logUserAnalytics("PerformanceAnalytics", activity.subjectName);
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is ignored and the superclass is always told the fragment is visible.
        super.setUserVisibleHint(true);
    }
}
