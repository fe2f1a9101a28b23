/*
 * Builds three line charts for one user and subject: progress per lesson and post-test attempts
 * per lesson, both read at once from Prefs, and time spent per week, fetched over HTTP.
 * onCreateView draws the two local charts, shows the progress bar and queues a request. Its
 * UsageResponseCallback fills a shared HashMap and calls drawTimeSpentChart, which writes into the
 * timeSpentChart field, so that field must be set before the request is queued. The host activity
 * must be a UserAnalyticsActivity, because it is cast and its subject fields are read.
 */
package app.lessons2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;

import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import dalbetro.lessons.LessonRepository;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class MoneyBackFragment extends Fragment {
    public UserAnalyticsActivity userActivity;
    public Prefs prefs;
    /**
     * The three chart views found in the layout; timeSpentChart is filled only later, from the
     * network callback.
     */
    public LineChartView lineChart, timeSpentChart, postTestChart;
    public ArrayList<Lesson> lessons;
    public ProgressBar progressBar;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_moneyback, container, false);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        userActivity = (UserAnalyticsActivity) getActivity();
        prefs = Prefs.getInstance(userActivity);
        lineChart = (LineChartView) v.findViewById(R.id.lineChart);
        timeSpentChart = (LineChartView) v.findViewById(R.id.timeSpentChartView);
        postTestChart = (LineChartView) v.findViewById(R.id.postTestChartView);

        FragmentActivity context = getActivity();

        // The order of this list fixes the x positions on both lesson charts: the lesson at index
        // 0 is plotted at x = 1.
        lessons = LessonRepository.getLessons(userActivity.subject_ID, context);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        List<PointValue> values1 = new ArrayList<PointValue>();
        // x runs from 1 to lessons.size(), so an empty lesson list yields an empty series and an
        // empty chart rather than an error.
        for (int i = 1; i <= lessons.size(); i++) {
            // lessonId is turned into text and parsed back to an int, so a value whose text is not
            // an integer throws NumberFormatException here.
            int lessonId = Integer.parseInt(lessons.get(i - 1).lessonId + "");
            float progress = prefs.getProgressPercentage(lessonId, prefs.getUserId());
            values1.add(new PointValue(i, progress));
        }

        Line series1 = new Line(values1);
        series1.setShape(ValueShape.CIRCLE);
        series1.setCubic(true);
        series1.setFilled(true);
        series1.setHasLabels(true);
        series1.setHasLabelsOnlyForSelected(false);
        series1.setHasLines(true);
        series1.setHasPoints(true);
        series1.setColor(Color.parseColor("#AD1457"));
        series1.setStrokeWidth(1);

        List<Line> lines1 = new ArrayList<>();
        lines1.add(series1);

        LineChartData data1 = new LineChartData(lines1);

        Axis axis1 = new Axis();
        axis1.setHasLines(true);
        axis1.setTextColor(Color.parseColor("#383838"));
        axis1.setLineColor(Color.parseColor("#bbbbbb"));
        axis1.setName("Lessons");

        Axis axis2 = new Axis();
        axis2.setHasLines(true);
        axis2.setTextColor(Color.parseColor("#383838"));
        axis2.setLineColor(Color.parseColor("#bbbbbb"));
        axis2.setName("Progress");

        data1.setAxisXBottom(new Axis(axis1));
        data1.setAxisYLeft(axis2);

        lineChart.setLineChartData(data1);
        lineChart.setZoomEnabled(false);
        lineChart.setHorizontalScrollBarEnabled(false);
        lineChart.setVerticalScrollBarEnabled(false);

        final String subjectName = userActivity.subjectName;
        // Both dates are millisecond timestamps; startDate falls back to 0 when never stored,
        // which formats as the epoch's date in the default time zone.
        long subEndDate = prefs.getExpiryDate();
        long subStartDate = prefs.sharedPreferences.getLong("startDate", 0);

        // Stays visible until UsageResponseCallback hides it on success, error response or
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        // Raw map shared with the callback, which fills it with response keys mapped to Integer
        // values before the chart is drawn.
        final HashMap results = new HashMap();
        // The request's from and to dates are formatted as yyyy-MM-dd in the device's default
        // locale and time zone.
        String startdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(subStartDate));
        String enddate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(subEndDate));
        // Query that sums the Duration property of Screen events, filtered to this user ID and
        // subject name, weekly between the two dates; user ID and subject name are placed inside
        // URL-encoded quotes.
        String BASE_URL = "https://mixpanel.com/api/2.0/segmentation/sum?event=Screen&type=general&where=(%22" + prefs.getUserId() + "%22+in+properties%5B%22UserID%22%5D)+and+(defined+(properties%5B%22UserID%22%5D))+and" +
                "+(%22" + subjectName + "%22+in+properties%5B%22SubjectName%22%5D)+and+(defined+(properties%5B%22SubjectName%22%5D))&limit=150&on=number(properties%5B%22Duration%22%5D)&to_date="
                + enddate + "&from_date=" + startdate + "&unit=week";

        // The full query URL is passed to getResponseUAResponse; the client itself is built from
        // MSConstants.API_BASE_URL.
        Call<ResponseBody> call = HTTPRequestGenerator.getInstance().build(MSConstants.API_BASE_URL, null).getResponseUAResponse(BASE_URL);
        // Asynchronous: onCreateView returns before any result, and the time-spent chart stays
        // empty until the callback calls drawTimeSpentChart.
        call.enqueue(new UsageResponseCallback(this, results));


        List<PointValue> values2 = new ArrayList<PointValue>();
        for (int i = 1; i <= lessons.size(); i++) {
            // Unlike the progress loop, the lessonId is passed to Prefs as it stands, without
            // parsing.
            int postTestAnswered = prefs.getNoOfPstAsstAttemptedPerLesson(lessons.get(i - 1).lessonId);
            int val = prefs.getNoOfPstAsstAttemptedPerLesson(lessons.get(i - 1).lessonId);
            values2.add(new PointValue(i, val));
        }

        Line postTestSeries = new Line(values2);
        postTestSeries.setShape(ValueShape.CIRCLE);
        postTestSeries.setHasLabels(true);
        postTestSeries.setHasLabelsOnlyForSelected(false);
        postTestSeries.setHasLines(true);
        postTestSeries.setHasPoints(true);
        postTestSeries.setColor(Color.parseColor("#AD1457"));
        postTestSeries.setStrokeWidth(1);

        List<Line> lines2 = new ArrayList<>();
        lines2.add(postTestSeries);

        LineChartData data2 = new LineChartData(lines2);

        Axis axisPostTest = new Axis();
        axisPostTest.setHasLines(true);
        axisPostTest.setTextColor(Color.parseColor("#383838"));
        axisPostTest.setLineColor(Color.parseColor("#bbbbbb"));
        axisPostTest.setName("Lessons");
        data2.setAxisXBottom(new Axis(axisPostTest));

        Axis axis22 = new Axis();
        axis22.setHasLines(true);
        axis22.setTextColor(Color.parseColor("#383838"));
        axis22.setLineColor(Color.parseColor("#bbbbbb"));
        data2.setAxisYLeft(axis22);

        postTestChart.setLineChartData(data2);
        postTestChart.setZoomEnabled(false);
        postTestChart.setHorizontalScrollBarEnabled(false);
        postTestChart.setVerticalScrollBarEnabled(false);

        // Records that this screen was shown, tagged with the subject name.
        AnalyticsManager.getInstance(getActivity()).logUserAnalytics("MoneyBack", userActivity.subjectName);

        return v;
    }


    /**
     * Sorts the map's keys with DateTitleComparator and plots each value in that order at x = 1,
     * 2, 3…; for example three weekly keys give three points, whatever their key text. An empty
     * map leaves keyList null, and an empty series is still set on the chart.
     */
    public static void drawTimeSpentChart(MoneyBackFragment fragment, HashMap results) {

        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        int i = 1;
        int size = results.size();
        List<String> keyList = null;
        if (!results.isEmpty()) {
            keyList = new ArrayList<>(results.keySet());
            Collections.sort(keyList, new DateTitleComparator());
            keyList.toString();
        }
        if (keyList != null) {
            int j = 0;
            while (j < results.size()) {
                // The cast unboxes the map value, so every value must be an Integer, as
                // UsageResponseCallback stores; any other type throws ClassCastException.
                values.add(new PointValue(i, (int) results.get(keyList.get(j))));
                i++;
                j++;
            }
        }

        Line series = new Line(values);
        series.setShape(ValueShape.CIRCLE);
        series.setCubic(true);
        series.setFilled(true);
        series.setHasLabels(true);
        series.setHasLabelsOnlyForSelected(false);
        series.setHasLines(true);
        series.setHasPoints(true);
        series.setColor(Color.parseColor("#AD1457"));
        series.setStrokeWidth(1);
        lines.add(series);


        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis();
        axisX.setHasLines(true);
        axisX.setTextColor(Color.parseColor("#383838"));
        axisX.setLineColor(Color.parseColor("#bbbbbb"));
        axisX.setName("Weeks");


        Axis axisY = new Axis();
        axisY.setHasLines(true);
        axisY.setTextColor(Color.parseColor("#383838"));
        axisY.setLineColor(Color.parseColor("#bbbbbb"));
        axisY.setName("TimeSpent");

        data.setAxisXBottom(new Axis(axisX));
        data.setAxisYLeft(axisY);

        // Replaces whatever the chart showed before, so a repeated call redraws from the given map
        // alone.
        fragment.timeSpentChart.setLineChartData(data);
        fragment.timeSpentChart.setZoomEnabled(false);
        fragment.timeSpentChart.setHorizontalScrollBarEnabled(false);
        fragment.timeSpentChart.setVerticalScrollBarEnabled(false);
    }

}
