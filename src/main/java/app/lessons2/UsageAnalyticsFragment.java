/*
 * Shows two per-day line charts of the user's app usage for a month chosen in a spinner: session
 * counts and time spent in minutes. Both are fetched from the Mixpanel segmentation API. Choosing
 * a month, only when a connection is present, sets fromDate and toDate in loadAppSessions and
 * sends the session request. That request's callback fills appSessionCounts, draws the first
 * chart, and then calls loadTimeSpent on success, on an HTTP error and on failure alike.
 * loadTimeSpent reuses the same date range, so the two requests run one after the other, and the
 * range must be set before loadTimeSpent runs. Each request shows its own progress bar while it is
 * pending.
 */
package app.lessons2;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;

import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util2.MediaHelper;

public final class UsageAnalyticsFragment extends Fragment {
    public LineChartView chart;
    public ProgressBar userSessionProgress;
    public ProgressBar timeSpentProgress;
    public LinearLayout appSessionLayout;
    public LinearLayout timeSpentLayout;
    public LineChartView timeSpentChart;
    public LineChartData chartData;
    /**
     * When true, both charts get named X and Y axes; when false, their axes are removed.
     */
    public boolean showAxisLabels = true;

    /**
     * Dates in yyyy-MM-dd form. loadAppSessions writes them and loadTimeSpent reads them for the
     * second request.
     */
    public String toDate;
    public String fromDate;
    public Prefs prefs;

    /**
     * Keyed by day of month, taken from the response dates. Cleared before each response is read,
     * so only the days of the latest response remain.
     */
    public HashMap<Integer, Integer> appSessionCounts = new HashMap<>();
    /**
     * Keyed by day of month with the number of minutes as the value. SparseArray keeps keys in
     * ascending order, which drawTimeSpentChart relies on.
     */
    public SparseArray<Integer> timeSpentMinutes = new SparseArray<>();

    /**
     * Plots x values from 1 up to the number of entries, looking each one up as a day key. The
     * points therefore match day numbers only when the map holds days 1 to n without gaps.
     * Example: entries for days 1, 2 and 3 give points at x 1, 2 and 3.
     */
    public final void drawAppSessionChart() {
        List<Line> lines= new ArrayList();
        List<PointValue> values= new ArrayList();
        for (int  i= 1; i <= appSessionCounts.size() ; i++) {
            values.add(new PointValue(i, appSessionCounts.get(i)));
            String.valueOf(appSessionCounts.get(i));
        }
        Line line = new Line(values);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setColor(Color.parseColor("#AD1457"));
        line.setStrokeWidth(1);
        lines.add(line);
        // chartData is shared with drawTimeSpentChart, so after both run it holds whichever chart
        // was drawn last.
        chartData= new LineChartData(lines);
        if (showAxisLabels){
			/*CharData	x axis*/
            Axis axisX = new Axis();
            axisX.setHasLines(true);
            axisX.setTextColor(Color.parseColor("#383838"));
            axisX.setTextSize(11);
            axisX.setLineColor(Color.parseColor("#bbbbbb"));
            axisX.setName("Day");

			/*ChartData	y axis*/
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextColor(Color.parseColor("#383838"));
            axisY.setTextSize(10);
            axisY.setLineColor(Color.parseColor("#bbbbbb"));
            axisY.setName("Count");

            // The X axis is passed as a copy made by Axis's copy constructor; the Y axis is passed
            // as is.
            chartData.setAxisXBottom(new Axis(axisX));
            chartData.setAxisYLeft(axisY);

        }else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        chart.setLineChartData(chartData);
        chart.setZoomEnabled(false);
        chart.setHorizontalScrollBarEnabled(false);
        chart.setVerticalScrollBarEnabled(false);
    }

    /**
     * Uses the position i, starting at 0, as x rather than the day number, and reads y through
     * keyAt(i) in ascending day order. Example: keys 3 and 5 give points (0, minutes for day 3)
     * and (1, minutes for day 5).
     */
    public final void drawTimeSpentChart() {
        List<Line> lines= new ArrayList();
        List<PointValue> values= new ArrayList();
        for (int  i= 0; i < timeSpentMinutes.size() ; i++) {
            values.add(new PointValue(i, timeSpentMinutes.get(timeSpentMinutes.keyAt(i))));
            String.valueOf(timeSpentMinutes.get(i));
        }
        Line line = new Line(values);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setColor(Color.parseColor("#283593"));
        line.setStrokeWidth(1);
        lines.add(line);
        chartData= new LineChartData(lines);
        if (showAxisLabels){
			/*CharData	x axis*/
            Axis axisX = new Axis();
            axisX.setHasLines(true);
            axisX.setTextColor(Color.parseColor("#383838"));
            axisX.setTextSize(11);
            axisX.setLineColor(Color.parseColor("#bbbbbb"));
            axisX.setName("Day");

			/*ChartData	y axis*/
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextColor(Color.parseColor("#383838"));
            axisY.setTextSize(10);
            axisY.setLineColor(Color.parseColor("#bbbbbb"));
            axisY.setName("Minutes");

            chartData.setAxisXBottom(new Axis(axisX));
            chartData.setAxisYLeft(axisY);
        }else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }

        timeSpentChart.setLineChartData(chartData);
        timeSpentChart.setZoomEnabled(false);
        timeSpentChart.setHorizontalScrollBarEnabled(false);
        timeSpentChart.setVerticalScrollBarEnabled(false);
    }
    /**
     * value is a month number from 1 to 12 in the current year and is padded to two digits, so 3
     * becomes "03". The current month spans from the 1st to today. Any other month spans its whole
     * length: getActualMaximum(Calendar.DAY_OF_MONTH) gives the last day, and value - 1 turns it
     * into Calendar's zero-based month. Example: value 2 in a non-leap year gives fromDate
     * yyyy-02-01 and toDate yyyy-02-28.
     */
    public final void loadAppSessions(int value, boolean currentMonth) {
        userSessionProgress.setVisibility(View.VISIBLE);
        String monthOnlySel = String.valueOf(value);
        if (value < 10) {
            monthOnlySel = "0" + monthOnlySel;
        }

        if (currentMonth) {
            toDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            fromDate = new SimpleDateFormat("yyyy-MM-").format(new Date())
                    + "01";
        } else {

            toDate = new SimpleDateFormat("yyyy-").format(new Date())
                    + monthOnlySel
                    + "-"
                    + new GregorianCalendar(Calendar.getInstance().get(1), value - 1, 1).getActualMaximum(5);
            fromDate = new SimpleDateFormat("yyyy-").format(new Date())
                    + monthOnlySel + "-01";
        }

        // Filters AppSession events to those whose user profile UserID equals the stored user id.
        // unit=day buckets the counts by date.
        String appSessionUrl = "https://mixpanel.com/api/2.0/segmentation?event=AppSession&type=general&where=(%22"
                + Prefs.getUserId()
                + "%22+in+user%5B%22UserID%22%5D)+and+(defined+(user%5B%22UserID%22%5D))&to_date="
                + toDate + "&from_date=" + fromDate + "&unit=day";
        Call<ResponseBody> call = HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(appSessionUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    JSONObject mainObj = null;
                    try {
                        mainObj = new JSONObject(response.body().string());
                        JSONObject dataObj = mainObj.getJSONObject("data");
                        JSONObject valueObj = dataObj.getJSONObject("values");
                        valueObj.toString();
                        // With no series, the map is emptied, the layout's visibility is left
                        // unchanged, and an empty chart is still drawn below.
                        if (valueObj.length() == 0) {
                            appSessionCounts.clear();
                        }else {
                            appSessionLayout.setVisibility(View.VISIBLE);
                            appSessionCounts.clear();
                            Iterator<String> keysValue = valueObj.keys();
                            while (keysValue.hasNext()) {
                                String sKey = keysValue.next();
                                // Each series maps date strings to counts. All series write into
                                // the same day map, so when two series hold the same day, the one
                                // iterated last wins.
                                JSONObject dataObj1 = (JSONObject) valueObj
                                        .get(sKey);
                                Iterator<String> dataKeys = dataObj1.keys();
                                dataObj1.toString();
                                while (dataKeys.hasNext()) {
                                    String dataSKey = dataKeys.next();
                                    int count = Integer.parseInt(dataObj1.getString(dataSKey));
                                    // The calendar ends up in the default zone, and
                                    // SimpleDateFormat also parses in the default zone, so the day
                                    // read back equals the day in the date string.
                                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST"), Locale.US);
                                    calendar.setTimeZone(TimeZone.getDefault());
                                    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dataSKey));
                                    System.out.println("getAppSession    -> " + calendar.get(Calendar.DATE));
                                    // Only the day of month is kept; this is enough because each
                                    // request covers a single month.
                                    appSessionCounts.put(calendar.get(Calendar.DATE), count);

                                }
                            }
                        }

                        drawAppSessionChart();
                    } catch (JSONException|IOException|ParseException e) {
                        e.printStackTrace();
                    }
                    // Reached after success and after a caught parse error, but not on an HTTP
                    // error status, where the bar stays visible.
                    userSessionProgress.setVisibility(View.GONE);

                    loadTimeSpent();

                    call.toString();
                } else {
                    // The time-spent request is still sent after an HTTP error, with the date
                    // range already set above.
                    loadTimeSpent();
                    response.message();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.getMessage();
                userSessionProgress.setVisibility(View.GONE);

                loadTimeSpent();
            }
        });

    }
    /**
     * Requests the per-day sum of the Duration event property over the same fromDate and toDate
     * range, with limit=150. The reply's results object maps date strings to those sums.
     */
    public final void loadTimeSpent() {
        timeSpentProgress.setVisibility(View.VISIBLE);
        String timeSpentUrl = "https://mixpanel.com/api/2.0/segmentation/sum?event=AppSession&type=general&where=(%22"
                + Prefs.getUserId()
                + "%22+in+properties%5B%22UserID%22%5D)+and+(defined+(properties%5B%22UserID%22%5D))&limit=150&on=number(properties%5B%22Duration%22%5D)&to_date="
                + toDate + "&from_date=" + fromDate + "&unit=day";
        Call<ResponseBody> call = HTTPRequestGenerator.getInstance().createService(MSConstants.ANALYTICS_BASE_URL).getResponseUAResponse(timeSpentUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    JSONObject mainObj;
                    try {
                        mainObj = new JSONObject(response.body().string());
                        JSONObject results = mainObj.getJSONObject("results");
                        results.toString();
                        // An empty result clears the map and draws an empty chart without showing
                        // the layout.
                        if (results.length() == 0) {
                            timeSpentMinutes.clear();
                            drawTimeSpentChart();
                        }else {
                            timeSpentLayout.setVisibility(View.VISIBLE);
                            timeSpentMinutes.clear();
                            Iterator<String> keysValue = results.keys();
                            while (keysValue.hasNext()) {
                                String tempCount = keysValue.next();
                                results.toString();
                                // The cast truncates toward zero, so 4000.9 becomes 4000.
                                int count = (int) Float.parseFloat(results.getString(tempCount));

                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST"), Locale.US);
                                calendar.setTimeZone(TimeZone.getDefault());
                                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tempCount));
                                // The duration is treated as seconds. For example, 4000 gives hour
                                // 1, min 6 and secRemain 40; hour * 60 + min (66) is stored.
                                int sec = Math.round(count);
                                int hour = sec / 3600;
                                int min = ((sec % 3600) / 60);
                                int secRemain = sec % 60;
                                System.out.println("dom    -> " + calendar.get(Calendar.DATE) + ":" + min);
                                // Leftover seconds are dropped, so 4000 seconds is stored as 66
                                // minutes.
                                timeSpentMinutes.put(calendar.get(Calendar.DATE), hour * 60 + min);
                            }
                            drawTimeSpentChart();
                            String.valueOf(timeSpentMinutes);
                        }

                    } catch (JSONException|IOException|ParseException e) {
                        e.printStackTrace();
                    }

                    call.toString();
                } else {
                    response.message();
                }

                // Hidden after success, after a caught parse error and after an HTTP error status.
                timeSpentProgress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                timeSpentProgress.setVisibility(View.GONE);
                t.getMessage();
            }
        });
    }

    /**
     * Index 0 is January, matching Calendar.MONTH, which counts from zero.
     */
    public String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage_analytics, container, false);
        prefs = Prefs.getInstance(getActivity());

        chart = (LineChartView) view.findViewById(R.id.chart);
        timeSpentChart = (LineChartView) view.findViewById(R.id.timeSpentChart);
        timeSpentLayout = (LinearLayout) view.findViewById(R.id.timeSpentLayout);
        appSessionLayout = (LinearLayout) view.findViewById(R.id.appSessionLayout);
        userSessionProgress = (ProgressBar) view.findViewById(R.id.progressBar_userSession);
        timeSpentProgress = (ProgressBar) view.findViewById(R.id.progressBar_timeSpent);


        // Calendar.MONTH counts from zero. Example: in April currentMonth is 3, the spinner lists
        // January to April, and entry i stands for month i + 1.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        String[] monthToCurrent = new String[currentMonth + 1];
        for (int i = 0; i <= currentMonth; i++) {
            monthToCurrent[i] = months[i] + " " + Calendar.getInstance().get(Calendar.YEAR);
        }

        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, monthToCurrent);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        // No request is started here; loading happens only in the selection listener below.
        spinner.setSelection(currentMonth);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

				/*change the color of selected item in the spinner*/
                TextView tv = (TextView) adapterView.getChildAt(0);
                if (tv != null) {
                    tv.setTextColor(Color.parseColor("#383838"));
                    boolean isInternetPresent = MediaHelper.isConnected();
                    if (isInternetPresent) {
                        // The current month's range ends today; earlier months cover every day of
                        // the month.
                        if (i == currentMonth) {
                            loadAppSessions(i + 1, true);
                        }else {
                            loadAppSessions(i+ 1, false);
                        }

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The cast requires the host to be a UserAnalyticsActivity; its subjectName is logged with
        // the screen name.
        UserAnalyticsActivity activityObj = (UserAnalyticsActivity) getActivity();
        AnalyticsManager.getInstance(getActivity()).logUserAnalytics("UsageAnalytics", activityObj.subjectName);
        return view;
    }
}
