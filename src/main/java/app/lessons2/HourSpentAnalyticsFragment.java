/*
 * Shows how a user has split study time across seven activity categories, plus lesson progress
 * counts and a registration date, on a screen hosted by UserAnalyticsActivity. onCreateView binds
 * the views and derives a date window. Only when MediaHelper reports a connection does it also
 * count started and completed lessons from Prefs and queue an analytics query handled by
 * CountsResponseCallback. The per-category seconds fields are read by the static helpers
 * updateTimeSpentTexts and updateChart, which fill the text rows and the pie chart; updateChart
 * also queues a second query and sets the registration date. The chart slice order, the text row
 * order and ValueTouchListener's index switch all follow the same category sequence.
 */
package app.lessons2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.helpers.EditTextUtil;
import app.listeners.ActionClickListener;
import ui.ToastUtil;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public final class HourSpentAnalyticsFragment extends Fragment {
    /**
     * Text rows for each category's duration, plus the overall total in timeSpentText. They are
     * all bound in onCreateView and must be bound before either static helper runs.
     */
    public TextView notesValue, glossaryValue, bookmarkValue, revisionValue, testValue, solvedQuesValue, lessonContentValue, timeSpentText;
    /**
     * Earliest allowed start of the query window, in epoch milliseconds; onCreateView never sets
     * fromDate earlier than this instant.
     */
    public long startDateMillis = 1515522600000L;
    public Prefs prefs;

    public PieChartView pieChart;
    /**
     * Query window bounds as yyyy-MM-dd strings in the default locale. They are set in
     * onCreateView and reused by updateChart for its second request.
     */
    public String fromDate;
    public String toDate;
    /**
     * Host activity, cast in both onActivityCreated and onCreateView; a host of any other type
     * fails with ClassCastException.
     */
    public UserAnalyticsActivity analyticsActivity;

    public ImageView exploreIcon;
    public RelativeLayout exploreDetailsLayout;
    public TextView registeredOnValue;
    public TextView lastUsedOnValue, lessonStartedValue;
    public TextView lessonCompletedValue;
    public TextView dividerLine;
    public LinearLayout additionalDetailsLayout;
    public ProgressBar lessonProgressBar, chartProgressBar;
    public String logTag = "HourSpentAnalyFrag";

    /**
     * Per-category durations in seconds, zero until assigned. This class only reads them, in
     * updateTimeSpentTexts and updateChart.
     */
    public int notesSeconds, glossarySeconds, bookmarkSeconds, revisionSeconds, testSeconds,
            solvedQuestionSeconds, lessonContentSeconds;

    @Override
    public final void onActivityCreated(Bundle b){
        super.onActivityCreated(b);
        analyticsActivity = (UserAnalyticsActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hour_spent_analytics,container,false);

        prefs = Prefs.getInstance(getActivity());
        pieChart = (PieChartView)view.findViewById(R.id.chart);

        analyticsActivity = (UserAnalyticsActivity) getActivity();

        timeSpentText = (TextView) view.findViewById(R.id.timeSpentIcon);
        notesValue = (TextView) view.findViewById(R.id.notesValue);
        glossaryValue = (TextView) view.findViewById(R.id.glossaryValue);
        bookmarkValue = (TextView) view.findViewById(R.id.bookmarkValue);
        revisionValue = (TextView) view.findViewById(R.id.revisionValue);
        testValue = (TextView) view.findViewById(R.id.testValue);
        solvedQuesValue = (TextView) view.findViewById(R.id.solQuesValue);
        lessonContentValue = (TextView) view.findViewById(R.id.lessonContentValue);
        exploreIcon = (ImageView) view.findViewById(R.id.exploreDetails);
        exploreDetailsLayout = (RelativeLayout) view.findViewById(R.id.exploreDetailsLayout);
        registeredOnValue = (TextView) view.findViewById(R.id.registeredOnValue);
        additionalDetailsLayout = (LinearLayout) view.findViewById(R.id.additionalDetails);
        dividerLine = (TextView) view.findViewById(R.id.dividerLine);
        lastUsedOnValue = (TextView) view.findViewById(R.id.lastUsedOnValue);
        lessonStartedValue = (TextView) view.findViewById(R.id.lessonStartedValue);
        lessonCompletedValue = (TextView) view.findViewById(R.id.lessonCompletedValue);
        lessonProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        chartProgressBar = (ProgressBar) view.findViewById(R.id.progressBar8);


        // Set to 1 when MediaHelper reports a connection, otherwise 0. Only the 1 case runs the
        // lesson counts, the query and the explore click listener.
        int resourceFlag = MediaHelper.isConnected() ? 1 : 0;


        // Steps back five calendar months from now. Calendar.add clamps the day of month, so
        // starting from a 31st and landing in a 30-day month gives the 30th.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -5);
        long fiveMonthsBeforeMillis = c.getTimeInMillis();
        long fromDateMillis = (fiveMonthsBeforeMillis < startDateMillis) ? startDateMillis : fiveMonthsBeforeMillis;


        // current date
        toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // five months before today, but not earlier than startDateMillis
        fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(fromDateMillis));

        if (resourceFlag == 1) {

            prefs = Prefs.getInstance(getActivity());
            // Subject 2 is chosen only for the exact, case-sensitive string "Science"; any other
            // name, including "science", maps to 1.
            int subjectId = analyticsActivity.subjectName.equals("Science") ? 2 : 1;
            ArrayList<Integer> startedLessonArray = new ArrayList<Integer>();
            ArrayList<Integer> completedLessonArray = new ArrayList<Integer>();

            List<LessonHomeItem> lessonHomeItems = LessonHomeItem.loadLessonHomeItems(subjectId, getActivity());

            // Buckets each lesson by its stored progress for the current user: exactly 100 counts
            // as completed, any other positive value as started, and 0 or below is ignored. The
            // contains checks keep a repeated lesson id from being counted twice.
            for (int k = 0; k < lessonHomeItems.size(); k++) {
                Lesson lesson = lessonHomeItems.get(k).lesson;
                int completedProgress = prefs.getProgressPercentage(lesson.lessonId, prefs.getUserId());
                if (completedProgress == 100) {
                    if (!completedLessonArray.contains(lesson.lessonId))
                        completedLessonArray.add(lesson.lessonId);
                } else if (completedProgress > 0) {
                    if (!startedLessonArray.contains(lesson.lessonId))
                        startedLessonArray.add(lesson.lessonId);
                }
            }

            // Counts are written only when non-zero, so a zero count leaves whatever text the
            // layout defines.
            if (startedLessonArray.size() > 0)
                lessonStartedValue.setText("" + startedLessonArray.size());
            if (completedLessonArray.size() > 0)
                lessonCompletedValue.setText("" + completedLessonArray.size());


            lessonProgressBar.setVisibility(View.VISIBLE);
            // Builds a query script for the analytics endpoint. It selects seven event types whose
            // UserID property contains the current user id within fromDate to toDate, groups them
            // by event name and subject, and sums each group's Duration. Each group then maps to
            // per-subject and per-event-and-subject totals that match either capitalisation, and
            // the results are merged into one object. Some operators are percent-encoded (%26 for
            // &, and in the Screen_Science entry %3F, %3A and + for space) so they survive inside
            // the URL query.
            String urlOne = "https://mixpanel.com/api/2.0/jql/?script=function main() {  return Events({    from_date: '" + fromDate + "',  to_date:  '" + toDate + "', event_selectors: [{event:\"Revision\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"Glossary\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"BookmarksManager\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"NotesManager\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"SolvedQuestions\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"TestCompleted\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'},{event:\"Screen\",selector: '\""+prefs.getUserId()+"\" in properties[\"UserID\"]'}]  }) .groupBy([\"name\",\"properties.SubjectName\"], mixpanel.reducer.sum(function(event)  {     return event.properties.Duration  }))   .map(function(item) {    return {                 \"Science\": (item.key[1]===\"science\" || item.key[1]===\"Science\")?item.value:0,        \"Maths\": (item.key[1]===\"maths\" || item.key[1]===\"Maths\")?item.value:0,        \"TestCompleted_Science\": ((item.key[0]===\"TestCompleted\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0,        \"Screen_Science\": (((item.key[0]===\"Screen\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))+%3F+item.value+%3A+0),        \"Revision_Science\":((item.key[0]===\"Revision\")%26%26(item.key[1]===\"science\"  || item.key[1]===\"Science\"))?item.value:0,        \"Glossary_Science\": ((item.key[0]===\"Glossary\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0,        \"BookmarksManager_Science\": ((item.key[0]===\"BookmarksManager\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0,        \"NotesManager_Science\": ((item.key[0]===\"NotesManager\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0,        \"SolvedQuestions_Science\": (((item.key[0]===\"SolvedQuestions\")%26%26(item.key[1]===\"science\" || item.key[1]===\"Science\"))?item.value:0),                \"TestCompleted_maths\": ((item.key[0]===\"TestCompleted\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"Screen_maths\": ((item.key[0]===\"Screen\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"Revision_maths\":((item.key[0]===\"Revision\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"Glossary_maths\": ((item.key[0]===\"Glossary\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"BookmarksManager_maths\": ((item.key[0]===\"BookmarksManager\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"NotesManager_maths\": ((item.key[0]===\"NotesManager\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0,        \"SolvedQuestions_maths\":((item.key[0]===\"SolvedQuestions\")%26%26(item.key[1]===\"maths\" || item.key[1]===\"Maths\"))?item.value:0              }  }).reduce(mixpanel.reducer.object_merge())}";

            // Queues the request and hands this fragment to CountsResponseCallback, so the request
            // must be sent only after the views above are bound.
            HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(urlOne)
                    .enqueue(new CountsResponseCallback(this));
            // The explore-details toggle is wired only when online, so while offline that layout
            // ignores taps.
            exploreDetailsLayout.setOnClickListener(new ActionClickListener(2, this));
        }

        // Logged on every view creation, online or not, and tagged with the subject name.
        AnalyticsManager.getInstance(getActivity()).logUserAnalytics("HourSpentAnalytics", analyticsActivity.subjectName);
        return view;
    }

    /**
     * Writes each category's duration into its row as "H h M min S sec". The two arrays are
     * parallel and follow the chart slice order; the loop bound of 7 relies on both having seven
     * entries.
     */
    public static void updateTimeSpentTexts(HourSpentAnalyticsFragment f) {

        int[] values = new int[]{f.lessonContentSeconds, f.testSeconds, f.solvedQuestionSeconds, f.revisionSeconds, f.glossarySeconds,
                f.bookmarkSeconds, f.notesSeconds};
        TextView[] textViews = new TextView[]{f.lessonContentValue, f.testValue, f.solvedQuesValue, f.revisionValue, f.glossaryValue,
                f.bookmarkValue, f.notesValue};

        for (int i = 0; i < 7; i++) {
            int val = values[i];
            int hours = val / 3600;
            // Only the hour part is capped at 5, while minutes and seconds still come from the
            // full value. For 21725 seconds: 21725/3600 is 6 and is capped to 5, (21725 % 3600)/60
            // is 2, and 21725 % 60 is 5, giving "5 h 2 min 5 sec".
            if (hours >= 5)
                hours = 5;
            String text = hours + " h "
                    + (val % 3600) / 60 + " min "
                    + (val % 60) + " sec";
            textViews[i].setText(text);
        }
    }

    /**
     * Converts a yyyy-MM-ddTHH:mm:ss timestamp into dd/MM/yyyy, using the default locale for both
     * patterns. parse reads from the start of the string, so any trailing text after the seconds
     * is ignored.
     */
    public static String formatDate(String dateToFormat) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = null;
        String formattedDate = null;
        try {
            date = originalFormat.parse(dateToFormat);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // handle a null result.
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * When any seconds field is positive, fills the total and the pie chart and then queues a
     * second query. Otherwise it shows a zero total and hides the chart and divider. In both cases
     * the registration date row is refreshed last.
     */
    public static void updateChart(HourSpentAnalyticsFragment f) {
        List<SliceValue> values;

        // The non-short-circuit | evaluates all seven tests, but the result is the same as with
        // ||: true if any single category is positive.
        if ((f.notesSeconds > 0) |
                (f.lessonContentSeconds > 0) |
                (f.solvedQuestionSeconds > 0) |
                (f.revisionSeconds > 0) |
                (f.glossarySeconds > 0) |
                (f.testSeconds > 0) |
                (f.bookmarkSeconds > 0)
                ) {
            // Total across the seven categories. Unlike the per-row texts its hour part is not
            // capped, so 21725 seconds shows as "6 h 2 min 5 sec".
            int seconds = f.notesSeconds + f.lessonContentSeconds + f.solvedQuestionSeconds +
                    f.revisionSeconds + f.glossarySeconds + f.testSeconds + f.bookmarkSeconds;
            int hours = seconds / 3600;
            String text = hours + " h "
                    + (seconds % 3600) / 60 + " min "
                    + (seconds % 60) + " sec";
            f.timeSpentText.setText(text);
            f.dividerLine.setVisibility(View.VISIBLE);
            f.pieChart.setVisibility(View.VISIBLE);
            // A new listener is set on every refresh; it reports slice percentages by index.
            f.pieChart.setOnValueTouchListener(f.new ValueTouchListener());

            values = new ArrayList<>();
            // Each slice holds its category's share of the total as a rounded whole percentage, in
            // the order lesson content, test, solved questions, revision, glossary, bookmark,
            // notes. With 90 s of lesson content and 30 s of tests the total is 120, so the first
            // two slices are 75 and 25. Because each share is rounded on its own, the slices can
            // sum to 99 (three equal thirds) or 101.
            SliceValue sliceValue = new SliceValue((Math.round(((f.lessonContentSeconds*100) / (float) seconds))), Color.parseColor("#d32f2f"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.testSeconds*100) / (float) seconds))), Color.parseColor("#7B1FA2"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.solvedQuestionSeconds*100) / (float) seconds))), Color.parseColor("#303F9F"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.revisionSeconds*100) / (float) seconds))), Color.parseColor("#0288D1"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.glossarySeconds*100) / (float) seconds))), Color.parseColor("#00796B"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.bookmarkSeconds *100) / (float) seconds))), Color.parseColor("#AFB42B"));
            values.add(sliceValue);
            sliceValue = new SliceValue((Math.round(((f.notesSeconds*100) / (float) seconds))), Color.parseColor("#F57C00"));
            values.add(sliceValue);

            PieChartData pieChartData = new PieChartData(values);
            f.pieChart.setPieChartData(pieChartData);

            f.chartProgressBar.setVisibility(View.VISIBLE);
            // The second query asks for this user's AppSession events over the same fromDate to
            // toDate window, segmented by month on the user's last-seen property. It relies on
            // prefs, toDate and fromDate having been set in onCreateView, and it never runs when
            // every category is zero.
            String url = "https://mixpanel.com/api/2.0/segmentation?event=AppSession&type=general&where=(%22"+f.prefs.getUserId()+"%22+in+user%5B%22UserID%22%5D)+and+(defined+(user%5B%22UserID%22%5D))&limit=150&on=user%5B%22%24last_seen%22%5D&to_date="+f.toDate+"&from_date=" + f.fromDate +"&unit=month";

            // ValuesResponseCallback receives the response together with this fragment.
            HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(url)
                    .enqueue(new ValuesResponseCallback(f));
        } else {
            // With no recorded time, the total is shown as a fixed zero string and the chart and
            // divider are hidden rather than drawing an empty pie.
            f.timeSpentText.setText("0 h 0 min 0 sec");
            f.pieChart.setVisibility(View.GONE);
            f.dividerLine.setVisibility(View.GONE);
        }

        // A stored 0, which is also the default when the key is missing, leaves the registration
        // date blank. Any other value is read as epoch milliseconds and shown as dd/MM/yyyy.
        if (Prefs.sharedPreferences.getLong("registeredTimeStamp", 0L) == 0L) {
            f.registeredOnValue.setText("");
        } else {
            Locale locale = Locale.getDefault();
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
            long creationTimeStamp = Prefs.sharedPreferences.getLong("registeredTimeStamp", 0L);
            Date netDate = (new Date(creationTimeStamp));
            f.registeredOnValue.setText(dateFormat.format(netDate));
        }


    }

    /**
     * Inner (non-static) class so that it can call the fragment's getActivity for its toasts. Its
     * cases map slice indices 0 to 6 to the same category order used when updateChart builds the
     * slices.
     */
    public final class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public final void onValueDeselected() {
        }

        /**
         * Shows the selected slice's label followed by its value truncated to an int and a percent
         * sign.
         */
        @Override
        public final void onValueSelected(int arcIndex, SliceValue value) {
            int index = arcIndex;
            switch (index) {

                case 0:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Lesson Content: "), (int) value.getValue(), "%"), 1);
                    break;
                case 1:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Test: "), (int) value.getValue(), "%"), 1);
                    break;
                case 2:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Solved Question: "), (int) value.getValue(), "%"), 1);
                    break;
                case 3:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Revision Tool: "), (int) value.getValue(), "%"), 1);
                    break;
                case 4:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Glossary: "), (int) value.getValue(), "%"), 1);
                    break;
                case 5:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Bookmark Manager: "), (int) value.getValue(), "%"), 1);
                    break;
                case 6:
                    ToastUtil.showToast(getActivity(), EditTextUtil.concat(new StringBuilder().append("Notes Manager: "), (int) value.getValue(), "%"), 1);
                    break;
                default:
                    // Fallback for an index outside 0 to 6, which the seven slices built in
                    // updateChart do not produce.
                    ToastUtil.showToast(getActivity(), "Not Valid " + value + " :" + value, 1);
                    break;
            }
        }

    }

}
