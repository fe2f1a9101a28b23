/*
 * Binds a list of HomeworkItem class schedules into RecyclerView rows. Rows alternate between two
 * layouts by position parity, and each row's detail area gets the next colour from a fixed cycle.
 * The colour follows the order in which rows are bound, kept in the shared colorIndex, not the row
 * position, so a row can change colour when it is rebound after scrolling. Start and end values
 * arrive as ISO strings with a literal Z, and formatDate, toLocalDate and toGmtTime turn them into
 * a device-zone date line and a 12-hour time range.
 */
package com.bradenor.dalbetro.myschool;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.homework.HomeworkItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class AdapterOnlineClassSchedules extends RecyclerView.Adapter {


    public final class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public TextView scheduleDate, scheduleTime, sessionDetail, subjectInitial, sessionBy;
        public TextView subject, lessonDetail, gradeSectionDetails;
        public LinearLayout detailLayout;

        public ScheduleViewHolder(View view) {

            super(view);
            lessonDetail = view.findViewById(R.id.txt_lessondetail);
            scheduleTime = view.findViewById(R.id.txt_scheduletime);
            scheduleDate = view.findViewById(R.id.txt_scheduledate);
            sessionDetail = view.findViewById(R.id.txt_sessiondetail);
            gradeSectionDetails = view.findViewById(R.id.txt_gradesectiondetails);
            subject = view.findViewById(R.id.txt_subject);
            subjectInitial = view.findViewById(R.id.txt_subjectinitial);
            detailLayout = view.findViewById(R.id.ll_detail);
            sessionBy = view.findViewById(R.id.txt_sessionby);
        }
    }

    /**
     * Entries are parsed by Color.parseColor at bind time, so each must be a valid #RRGGBB string.
     * The list size, here 15, is the cycle length.
     */
    public ArrayList<String> colors = new ArrayList<String>() {

        {

            add("#E53935");
            add("#7986CB");
            add("#BA68C8");
            add("#1E88E5");
            add("#E91E63");
            add("#FFD600");
            add("#9575CD");
            add("#9E9E9E");
            add("#FF3D00");
            add("#A1887F");
            add("#FF6D00");
            add("#00C853");
            add("#00E5FF");
            add("#C6FF00");
            add("#FF8F00");
        }

    };

    public Context context;
    /**
     * getItemViewType returns these two values and onCreateViewHolder compares against them to
     * pick the row layout, so they only need to differ.
     */
    public int viewTypeEven = 1;
    public int viewTypeOdd = 2;
    /**
     * -1 means no row has been bound yet. After the first bind the value stays within
     * 0..colors.size()-1.
     */
    public int colorIndex = -1;
    public ArrayList<HomeworkItem> schedules;

    /**
     * Only the text "0", compared ignoring case, shows the "By" teacher line; any other value
     * blanks it.
     */
    public String showTeacher;

    public AdapterOnlineClassSchedules(Context context, ArrayList<HomeworkItem> schedules, String showTeacher) {

        this.context = context;
        this.showTeacher = showTeacher;
        ArrayList<String> colorDefaults = new ArrayList<>();

        this.schedules = schedules;
    }

    @Override
    public int getItemCount() {
        return schedules.size() > 0 ? schedules.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives viewTypeEven and layout viewtype1, position 1 gives viewTypeOdd and
        // layout viewtype2, and so on alternately.
        return position % 2 == 0 ? viewTypeEven : viewTypeOdd;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            final int position) {

        ScheduleViewHolder typedHolder = (ScheduleViewHolder) holder;

        try {
            HomeworkItem schedule = schedules.get(position);

            // Cycle through the background colours, one per bound row
            if (colorIndex == -1 || (++colorIndex) == colors.size()) {

                // On the first bind, -1 short-circuits the test, so there is no increment and the
                // index becomes 0. Later binds increment first, and the 16th bind reaches 15 and
                // wraps to 0.
                colorIndex = 0;
            }
            if (showTeacher.equalsIgnoreCase("0")) {

                typedHolder.sessionBy.setText("By " + schedule.teacherName);
            } else {

                typedHolder.sessionBy.setText("");
            }
            typedHolder.detailLayout.setBackgroundColor(Color.parseColor(colors.get(colorIndex)));
            // An exception from here on, such as charAt(0) on an empty subject, is caught below
            // and leaves the rest of a recycled row showing its previous values.
            typedHolder.subjectInitial.setText(schedule.subject.charAt(0) + "");
            typedHolder.subject.setText(schedule.subject + "");
            typedHolder.lessonDetail.setText(schedule.lessonDetail + "");
            typedHolder.gradeSectionDetails.setText("(" + schedule.grade + schedule.section + ")");
            typedHolder.sessionDetail.setText(schedule.sessionLabel + " Session " + schedule.sessionNumber);

            // The 'Z' is quoted, so it is matched as a literal. The value is read as GMT, and the
            // date shown is in the device zone, like the times below.
            String onlineClassDate = toLocalDate(schedule.startDateTime);

            // Both formats use the device zone here, so only the layout changes: a time part of
            // 09:30:00 stays 09:30:00.
            String onlineClassStartDate = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "dd/MM/yyyy HH:mm:ss", schedule.startDateTime);

            String onlineClassEndDate = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "dd/MM/yyyy HH:mm:ss", schedule.endDateTime);

            // The zone shift happens here: on a device at GMT+05:30, 09:30:00 read as GMT comes
            // back as 15:00:00.
            String gmtStartTime = toGmtTime(onlineClassStartDate);

            String gmtEndTime = toGmtTime(onlineClassEndDate);

            // No zone change, only 12-hour form, so 15:00:00 becomes 03:00 PM. An empty string
            // from a failed earlier step does not parse and yields an empty time.
            String startTime = formatDate(
                    "HH:mm:ss", "hh:mm a", gmtStartTime);

            String endTime = formatDate(
                    "HH:mm:ss", "hh:mm a", gmtEndTime);

            typedHolder.scheduleDate.setText("On " + onlineClassDate);
            typedHolder.scheduleTime.setText("At " + startTime + " Till " + endTime);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == viewTypeEven) {

            View view = UiHelper.inflateForParent(parent, R.layout.row_onlineclassschedule_viewtype1, parent, false);

            holder = new ScheduleViewHolder(view);
        } else {

            View view = UiHelper.inflateForParent(parent, R.layout.row_onlineclassschedule_viewtype2, parent, false);

            holder = new ScheduleViewHolder(view);
        }

        return holder;
    }

    /**
     * Takes three strings in order: input pattern, output pattern and value. Both formats use the
     * device default zone. A value that does not parse returns "", and fewer than three arguments
     * throws ArrayIndexOutOfBoundsException to the caller.
     */
    public final String formatDate(String... strings) {

        String stringResult = "";

        try {

            SimpleDateFormat input = new SimpleDateFormat(strings[0]);
            SimpleDateFormat output = new SimpleDateFormat(strings[1]);

            Date date = input.parse(strings[2]);

            stringResult = output.format(date);
        } catch (ParseException pe) {

            pe.printStackTrace();
        }

        return stringResult;
    }

    // Reads the ISO value as GMT and returns its date in the device's time zone
    private String toLocalDate(String utcDateTime) {

        String stringResult = "";

        try {

            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            input.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Near midnight the shift can change the day: 20:00 GMT on a device at GMT+05:30 shows
            // the next day's date.
            stringResult = new SimpleDateFormat("EEE, MMM d, yyyy").format(input.parse(utcDateTime));
        } catch (ParseException pe) {

            pe.printStackTrace();
        }

        return stringResult;
    }

    // Reads the date and time as GMT and returns the time of day in the device's time zone
    public final String toGmtTime(String localTime) {

        // Any exception is caught here, unlike formatDate, so unparsable input, including an empty
        // result from formatDate, returns "".
        String stringResult = "";

        try {

            SimpleDateFormat localFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            localFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date localDateTime = localFormat.parse(localTime);

            stringResult = new SimpleDateFormat("HH:mm:ss").format(localDateTime);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return stringResult;
    }
}
