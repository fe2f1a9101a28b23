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
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import dalbetro.lessons.LessonRepository;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class MoneyBackFragment extends Fragment {
    public UserAnalyticsActivity userActivity;
    public Prefs prefs;
    public LineChartView lineChart, timeSpentChart, postTestChart;
    public ArrayList<Lesson> lessons;
    public ProgressBar progressBar;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_moneyback, container, false);
        userActivity = (UserAnalyticsActivity) getActivity();
        prefs = Prefs.getInstance(userActivity);
        lineChart = (LineChartView) v.findViewById(R.id.lineChart);
        timeSpentChart = (LineChartView) v.findViewById(R.id.timeSpentChartView);
        postTestChart = (LineChartView) v.findViewById(R.id.postTestChartView);

        FragmentActivity context = getActivity();

        lessons = LessonRepository.getLessons(userActivity.subject_ID, context);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        List<de.h_2> values1 = new ArrayList<de.h_2>();
        for (int i = 1; i <= lessons.size(); i++) {
            int lessonId = Integer.parseInt(lessons.get(i - 1).lessonId + "");
            float progress = prefs.getProgressPercentage(lessonId, prefs.getUserId());
            values1.add(new de.h_2(i, progress));
        }

        de.e_2 series1 = new de.e_2(values1);
        series1.m = ValueShape.CIRCLE;
        series1.b(true);
        series1.l = true;
        series1.i = true;
        series1.h = false;
        series1.g = true;
        series1.f = true;
        series1.a(Color.parseColor("#AD1457"));
        series1.d = 1;

        List<de.e_2> lines1 = new ArrayList<>();
        lines1.add(series1);

        de.f_2 data1 = new de.f_2(lines1);

        de.b_2 axis1 = new de.b_2();
        axis1.f = true;
        axis1.h = Color.parseColor("#383838");
        axis1.i = Color.parseColor("#bbbbbb");
        axis1.d = "Lessons";

        de.b_2 axis2 = new de.b_2();
        axis2.f = true;
        axis2.h = Color.parseColor("#383838");
        axis2.i = Color.parseColor("#bbbbbb");
        axis2.d = "Progress";

        data1.a = new de.b_2(axis1);
        data1.b = axis2;

        lineChart.setLineChartData(data1);
        lineChart.setZoomEnabled(false);
        lineChart.setHorizontalScrollBarEnabled(false);
        lineChart.setVerticalScrollBarEnabled(false);

        final String subjectName = userActivity.subjectName;
        long subEndDate = prefs.getExpiryDate();
        long subStartDate = prefs.sharedPreferences.getLong("startDate", 0);

        progressBar.setVisibility(View.VISIBLE);
        final HashMap results = new HashMap();
        String startdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(subStartDate));
        String enddate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(subEndDate));
        String BASE_URL = "https://mixpanel.com/api/2.0/segmentation/sum?event=Screen&type=general&where=(%22" + prefs.getUserId() + "%22+in+properties%5B%22UserID%22%5D)+and+(defined+(properties%5B%22UserID%22%5D))+and" +
                "+(%22" + subjectName + "%22+in+properties%5B%22SubjectName%22%5D)+and+(defined+(properties%5B%22SubjectName%22%5D))&limit=150&on=number(properties%5B%22Duration%22%5D)&to_date="
                + enddate + "&from_date=" + startdate + "&unit=week";

        Call<ResponseBody> call = HTTPRequestGenerator.getInstance().build(MSConstants.API_BASE_URL, null).getResponseUAResponse(BASE_URL);
        call.enqueue(new UsageResponseCallback(this, results));


        List<de.h_2> values2 = new ArrayList<de.h_2>();
        for (int i = 1; i <= lessons.size(); i++) {
            int postTestAnswered = prefs.getNoOfPstAsstAttemptedPerLesson(lessons.get(i - 1).lessonId);
            int val = prefs.getNoOfPstAsstAttemptedPerLesson(lessons.get(i - 1).lessonId);
            values2.add(new de.h_2(i, val));
        }

        de.e_2 postTestSeries = new de.e_2(values2);
        postTestSeries.m = ValueShape.CIRCLE;
        postTestSeries.i = true;
        postTestSeries.h = false;
        postTestSeries.g = true;
        postTestSeries.f = true;
        postTestSeries.a(Color.parseColor("#AD1457"));
        postTestSeries.d = 1;

        List<de.e_2> lines2 = new ArrayList<>();
        lines2.add(postTestSeries);

        de.f_2 data2 = new de.f_2(lines2);

        de.b_2 axisPostTest = new de.b_2();
        axisPostTest.f = true;
        axisPostTest.h = Color.parseColor("#383838");
        axisPostTest.i = Color.parseColor("#bbbbbb");
        axisPostTest.d = "Lessons";
        data2.a = new de.b_2(axisPostTest);

        de.b_2 axis22 = new de.b_2();
        axis22.f = true;
        axis22.h = Color.parseColor("#383838");
        axis22.i = Color.parseColor("#bbbbbb");
        data2.b = axis22;

        postTestChart.setLineChartData(data2);
        postTestChart.setZoomEnabled(false);
        postTestChart.setHorizontalScrollBarEnabled(false);
        postTestChart.setVerticalScrollBarEnabled(false);

        AnalyticsManager.getInstance(getActivity()).logUserAnalytics("MoneyBack", userActivity.subjectName);

        return v;
    }


    public static void drawTimeSpentChart(MoneyBackFragment fragment, HashMap results) {

        List<de.e_2> lines = new ArrayList<>();
        List<de.h_2> values = new ArrayList<>();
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
                values.add(new de.h_2(i, (int) results.get(keyList.get(j))));
                i++;
                j++;
            }
        }

        de.e_2 series = new de.e_2(values);
        series.m = ValueShape.CIRCLE;
        series.b(true);
        series.l = true;
        series.i = true;
        series.h = false;
        series.g = true;
        series.f = true;
        series.a(Color.parseColor("#AD1457"));
        series.d = 1;
        lines.add(series);


        de.f_2 data = new de.f_2(lines);

        de.b_2 axisX = new de.b_2();
        axisX.f = true;
        axisX.h = Color.parseColor("#383838");
        axisX.i = Color.parseColor("#bbbbbb");
        axisX.d = "Weeks";


        de.b_2 axisY = new de.b_2();
        axisY.f = true;
        axisY.h = Color.parseColor("#383838");
        axisY.i = Color.parseColor("#bbbbbb");
        axisY.d = "TimeSpent";

        data.a = new de.b_2(axisX);
        data.b = axisY;

        fragment.timeSpentChart.setLineChartData(data);
        fragment.timeSpentChart.setZoomEnabled(false);
        fragment.timeSpentChart.setHorizontalScrollBarEnabled(false);
        fragment.timeSpentChart.setVerticalScrollBarEnabled(false);
    }

}
