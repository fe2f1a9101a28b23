/*
 * Lists students in a RecyclerView, one card per StudentInfo, showing name, section, roll number,
 * progress and a homework link. Each bind parses homeworkJson again to turn the student's id into
 * a section name. While doing so it writes every section id of the matching class into the shared
 * sectionIds array. Cards whose classId is 1 open homework on tap through HomeworkClickListener,
 * and all others have their click handler removed.
 */
package app.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StyleHelper;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StudentHomeworkAdapter extends RecyclerView.Adapter {
    public ArrayList<StudentInfo> items = new ArrayList<>();
    public Context context;
    public String homeworkJson;
    public int sectionId;
    /**
     * Overwritten during every bind with section ids from homeworkJson, so it must have at least
     * as many slots as the matching class has sections.
     */
    public int[] sectionIds;
    public int subjectId;

    public StudentHomeworkAdapter(Context context, ArrayList<StudentInfo> items, String homeworkJson, int sectionId, int[] sectionIds, int subjectId) {
        this.items = items;
        this.context = context;
        this.homeworkJson = homeworkJson;
        this.sectionId = sectionId;
        this.sectionIds = sectionIds;
        this.subjectId = subjectId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a row from studentlist_homework_list_item without attaching it, because
        // RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.studentlist_homework_list_item, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentViewHolder viewHolder = (StudentViewHolder) holder;
        String progressText;
        Prefs.getInstance(context);
        viewHolder.nameText.setText(items.get(position).name);
        TextView textView = viewHolder.sectionText;
        StringBuilder newBuilder = ViewHelper.newBuilder("Section ");
        // Holds the student's userId, not a section id; it is compared with each section_id and
        // shadows the sectionId field.
        int sectionId = items.get(position).userId;
        String sectionName = "";
        // Any JSON parse error, a non-numeric CLASS_ID, a non-object entry, a missing
        // class_sections array or a sectionIds array too short for the sections throws and is
        // caught here. sectionName then keeps whatever was found so far, so the label may read
        // just "Section ".
        try {
            JSONArray classes = new JSONArray(this.homeworkJson);
            for (int i = 0; i < classes.length(); i++) {
                JSONObject classObj = classes.optJSONObject(i);
                // Only the class whose class_id equals CLASS_ID is scanned, and if several
                // sections match the id, the last one's name wins.
                if (Integer.parseInt(MSConstants.CLASS_ID) == classObj.optInt("class_id")) {
                    JSONArray sections = classObj.optJSONArray("class_sections");
                    for (int j = 0; j < sections.length(); j++) {
                        JSONObject section = sections.optJSONObject(j);
                        this.sectionIds[j] = section.optInt("section_id");
                        if (this.sectionIds[j] == sectionId) {
                            sectionName = section.optString("section_name");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StyleHelper.appendAndShow(newBuilder, sectionName, textView);
        TextView textView2 = viewHolder.rollText;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Roll No. "), items.get(position).rollNumber, textView2);
        TextView textView3 = viewHolder.rollText;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Roll No. "), items.get(position).rollNumber, textView3);
        // The progress label is written only when presentCount is 1. It is built from " Progress:
        // ", the attendance count and "%", and the status label is hidden in that case. Otherwise
        // the progress label is cleared and the status label is shown.
        if (items.get(position).presentCount == 1) {
            StringBuilder attendanceStr = ViewHelper.newBuilder(" Progress: ");
            int attendanceCount = items.get(position).attendanceCount;
            progressText = "%";
            progressText = EditTextUtil.concat(attendanceStr, attendanceCount, progressText);
            viewHolder.progressText.setText(progressText);
            viewHolder.statusText.setVisibility(View.GONE);
        } else {
            viewHolder.progressText.setText("");
            viewHolder.statusText.setVisibility(View.VISIBLE);
        }
        // This check runs after the progress branch, so it has the final say on status visibility.
        // For example, presentCount 1 with classId 1 first hides the label, then shows it again as
        // "View homework".
        if (items.get(position).classId == 1) {
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText("View homework");
            viewHolder.cardView.setOnClickListener(new HomeworkClickListener(this, position, 1));
        } else {
            viewHolder.statusText.setText("");
            // Clearing the listener matters because holders are recycled, and a card bound earlier
            // with classId 1 would otherwise keep opening homework.
            viewHolder.cardView.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only fills them.
     */
    public static final class StudentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView rollText;
        public TextView statusText;
        public CardView cardView;
        public TextView sectionText;
        public TextView progressText;

        public StudentViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.studentName);
            this.nameText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.rollNumber);
            this.rollText = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.submissionStatus);
            this.statusText = textView3;
            CardView cardView = (CardView) view.findViewById(R.id.cardViewHWCheck);
            this.cardView = cardView;
            TextView textView4 = (TextView) view.findViewById(R.id.sectionName);
            this.sectionText = textView4;
            TextView textView5 = (TextView) view.findViewById(R.id.screenPerc);
            this.progressText = textView5;
        }
    }
}
