/*
 * Shows one row per AttendanceRecord in a RecyclerView: the status text inside a coloured circle,
 * a formatted date, a PRESENT or ABSENT label, and either in and out times or a single taken-at
 * time. onCreateViewHolder inflates the row, and its holder caches the views. onBindViewHolder
 * fills them using formatDate, which re-renders the server's ISO-style stamps as "dd/MM/yyyy
 * HH:mm:ss", and formatTime, which keeps only the time. Any exception while binding is caught and
 * printed, leaving that row partly filled.
 */
package app.homework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/*
 * Custom adapter for displaying Student Personal Attendance List.
 */

public final class PersonalAttendanceAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<AttendanceRecord> items;


        /**
         * The list is kept by reference, not copied, so the caller's later changes show once the
         * adapter is notified.
         */
        public PersonalAttendanceAdapter(Context context, ArrayList<AttendanceRecord> models) {
            this.context = context;
            ArrayList<String> t = new ArrayList<>();
            this.items = models;
        }

        @Override
        public int getItemCount() {
            // Equals items.size(); an empty list yields 0 rows.
            return items.size() > 0 ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PersonalAttendanceViewHolder viewHolder = (PersonalAttendanceViewHolder) holder;
            try {
                // The circle shows the raw status string, not a letter taken from it.
                viewHolder.initialText.setText("" + items.get(position).status);
                // formatDate parses and prints in the same zone, so the date shown is the one
                // written in the stamp, rendered as weekday, month abbreviation, day and year.
                String date= formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE, MMM d, yyyy", items.get(position).date);
                viewHolder.dateText.setText("" + date);

                String attendanceTakenAt= "";
                // Times are shown only for a record whose offline is 0 and whose status is exactly
                // "P"; every other record shows a single taken-at time from startTime. Both
                // branches set both layouts' visibility because recycled holders keep the previous
                // row's state.
                if (items.get(position).offline == 0 && items.get(position).status.equals("P"))
                {
                    viewHolder.timeLayout.setVisibility(View.VISIBLE);
                    viewHolder.takenAtLayout.setVisibility(View.GONE);
                    String fromTime = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", items.get(position).startTime);
                    String toTime= formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", items.get(position).endTime);

                    String inTime = formatTime(fromTime);
                    String outTime = formatTime(toTime);

                    viewHolder.startTimeText.setText(inTime);
                    viewHolder.endTimeText.setText(outTime);
                } else
                {
                    viewHolder.timeLayout.setVisibility(View.GONE);
                    viewHolder.takenAtLayout.setVisibility(View.VISIBLE);
                    // This goes through formatTime, so it is shifted to the device zone like the
                    // in/out times.
                    attendanceTakenAt = formatTime(formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", items.get(position).startTime));
                    viewHolder.takenAtText.setText(attendanceTakenAt);
                }

                // Any status other than exactly "P", including a lowercase "p", is shown as ABSENT
                // in red.
                if (items.get(position).status.equals("P"))
                {
                    viewHolder.initialText.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.statusText.setText("PRESENT");
                    viewHolder.statusText.setTextColor(Color.parseColor("#388E3C"));

                    // All three gradient stops share one colour, so the oval is a flat fill.
                    int[] resource = {Color.parseColor("#00a359"), Color.parseColor("#00a359"),Color.parseColor("#00a359")};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, resource);
                    gd.setCornerRadius(8.0f);
                    gd.setShape(GradientDrawable.OVAL);
                    viewHolder.initialLayout.setBackground(gd);
                } else
                {
                    viewHolder.initialText.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.statusText.setText("ABSENT");
                    viewHolder.statusText.setTextColor(Color.parseColor("#D32F2F"));

                    int[] resource = {Color.parseColor("#D61F1F"), Color.parseColor("#D61F1F"), Color.parseColor("#D61F1F")};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, resource);
                    gd.setCornerRadius(8.0f);
                    gd.setShape(GradientDrawable.OVAL);
                    viewHolder.initialLayout.setBackground(gd);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_studentpersonalattendance, parent, false);

            return new PersonalAttendanceViewHolder(view);
        }

        /**
         * Takes the input pattern, the output pattern and the text, in that order. Both formatters
         * use the device time zone, and the input pattern treats the trailing Z as a literal, so
         * the clock time is carried over unchanged. A ParseException yields an empty string; other
         * exceptions reach the caller.
         */
        public String formatDate(String ...args)
        {
            String formattedDate = "";
            try {
                SimpleDateFormat inputFormatter = new SimpleDateFormat(args[0]);
                SimpleDateFormat outputFormatter = new SimpleDateFormat(args[1]);
                Date date = inputFormatter.parse(args[2]);
                formattedDate = outputFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return formattedDate;
        }

        /**
         * Reads the text as GMT and prints only HH:mm:ss in the device zone, so a value ending
         * 10:30:00 becomes 16:00:00 on a device at GMT+05:30. An empty or unparsable input gives
         * an empty string.
         */
        public String formatTime(String time)
        {
            String formattedTime = "";
            try {
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = df.parse(time);
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                formattedTime = dateFormat.format(date);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return formattedTime;
        }

        // View holder for a personal attendance row
        public final class PersonalAttendanceViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout takenAtLayout;
            public LinearLayout timeLayout;
            public LinearLayout initialLayout;
            public TextView initialText;
            public TextView dateText;
            public TextView statusText;
            public TextView startTimeText;
            public TextView endTimeText;
            public TextView takenAtText;

            /**
             * Looks up each row view once, so binding does not search the layout again; an id
             * absent from row_studentpersonalattendance leaves that field null.
             */
            public PersonalAttendanceViewHolder(View itemView) {
                super(itemView);
                takenAtLayout = (LinearLayout) itemView.findViewById(R.id.ll_attendancetakenat);
                timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_attendancetime);
                initialLayout = (LinearLayout) itemView.findViewById(R.id.ll_attendanceinitial);
                initialText = (TextView) itemView.findViewById(R.id.txt_attendanceinitial);
                dateText = (TextView) itemView.findViewById(R.id.txt_attendancedate);
                statusText = (TextView) itemView.findViewById(R.id.txt_attendancestatus);
                startTimeText = (TextView) itemView.findViewById(R.id.txt_starttime);
                endTimeText = (TextView) itemView.findViewById(R.id.txt_endtime);
                takenAtText = (TextView) itemView.findViewById(R.id.txt_attendancetakenat);
            }
        }
    }
