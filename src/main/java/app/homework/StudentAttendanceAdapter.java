/*
 * Shows one RemarkData per row in a RecyclerView: the first letter of userName in a coloured
 * circle, the full name, a fixed "N.A." email, a PRESENT or ABSENT label and, for present rows, in
 * and out times. onCreateViewHolder inflates row_studentattendance, and its holder caches the
 * views. onBindViewHolder fills them, turning the stamps into times through formatDate and then
 * formatTime. Any exception during binding is caught and printed, leaving that row partly filled.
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
 * Custom adapter for displaying Student Attendance List.
 */

public final class StudentAttendanceAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<RemarkData> items;


        /**
         * The list is kept by reference, not copied.
         */
        public StudentAttendanceAdapter(Context context, ArrayList<RemarkData> models) {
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
            StudentAttendanceViewHolder viewHolder = (StudentAttendanceViewHolder) holder;
            try {
                RemarkData model =  items.get(position);
                // An empty userName makes charAt(0) throw, and the catch below then leaves the
                // rest of the row unbound.
                viewHolder.initialText.setText("" + model.userName.charAt(0));
                viewHolder.nameText.setText(model.userName);
                viewHolder.emailText.setText("N.A.");

                // The in time is read from the remarks field and the out time from date. Both are
                // computed before the status check, so absent rows compute them too.
                String fromTime = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", model.remarks);
                String toTime= formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", model.date);

                String inTime = formatTime(fromTime);
                String outTime = formatTime(toTime);

                // A subject starting with "P", such as "P" or "Present", counts as present;
                // everything else, including an empty string, is absent.
                if (model.subject.startsWith("P"))
                {
                    viewHolder.initialText.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.statusText.setText("PRESENT");
                    viewHolder.statusText.setTextColor(Color.parseColor("#388E3C"));

                    // All three gradient stops share one colour, so the oval is a flat fill.
                    int[] resource = {Color.parseColor("#00a359"), Color.parseColor("#00a359"),Color.parseColor("#00a359")};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, resource);
                    gd.setCornerRadius(8.0f);
                    gd.setShape(GradientDrawable.OVAL);
                    viewHolder.initialsLayout.setBackground(gd);
                    viewHolder.startTimeText.setText(inTime);
                    viewHolder.endTimeText.setText(outTime);
                } else
                {
                    viewHolder.initialText.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.statusText.setText("ABSENT");
                    viewHolder.statusText.setTextColor(Color.parseColor("#D32F2F"));

                    int[] resource = {Color.parseColor("#D61F1F"), Color.parseColor("#D61F1F"), Color.parseColor("#D61F1F")};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, resource);
                    gd.setCornerRadius(8.0f);
                    gd.setShape(GradientDrawable.OVAL);
                    viewHolder.initialsLayout.setBackground(gd);
                    // Absent rows clear the times because a recycled holder would otherwise keep a
                    // previous row's values.
                    viewHolder.startTimeText.setText("");
                    viewHolder.endTimeText.setText("");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_studentattendance, parent, false);

            return new StudentAttendanceViewHolder(view);
        }

        /**
         * Takes the input pattern, the output pattern and the text, in that order, and parses and
         * prints in the device zone. The Z in the input pattern is a literal, so the clock time
         * passes through unchanged. A ParseException yields an empty string; other exceptions
         * reach the caller.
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
         * Reads the text as GMT and prints HH:mm:ss in the device zone, so a value ending 08:00:00
         * becomes 13:30:00 on a device at GMT+05:30. An empty or unparsable input gives an empty
         * string, so a failed formatDate leaves the time blank.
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

        // View holder for a student attendance row
        public final class StudentAttendanceViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout initialsLayout;
            public TextView initialText;
            public TextView statusText;
            public TextView startTimeText;
            public TextView endTimeText;
            public TextView nameText;
            public TextView emailText;

            /**
             * Looks up the row views once by id so each bind reuses them; an id absent from
             * row_studentattendance leaves that field null.
             */
            public StudentAttendanceViewHolder(View itemView) {
                super(itemView);
                initialsLayout = (LinearLayout) itemView.findViewById(R.id.ll_studentinitial);
                initialText = (TextView) itemView.findViewById(R.id.txt_studentinitial);
                statusText = (TextView) itemView.findViewById(R.id.txt_studentattendancestatus);
                LinearLayout timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_attendancetime);
                startTimeText = (TextView) itemView.findViewById(R.id.txt_starttime);
                endTimeText = (TextView) itemView.findViewById(R.id.txt_endtime);

                nameText = (TextView) itemView.findViewById(R.id.txt_studentname);
                emailText = (TextView) itemView.findViewById(R.id.txt_studentemail);
            }
        }
    }
