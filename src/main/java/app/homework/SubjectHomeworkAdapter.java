package app.homework;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

/**
 * A student's homework of one subject, one card each (title, set date, description, subject and
 * due date); a tap opens the homework (HomeworkItemClickListener). The teacher's edit, delete and
 * submission controls of the shared row layout stay hidden.
 */
public final class SubjectHomeworkAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Homework> homeworks;
    public int sectionId;
    /** Academic year id, sent on as the "section" extra. */
    public String schoolId;
    /** 1 while the opened homework is still open for submission, 0 once it has expired. */
    public int position;
    public Prefs prefs;

    public SubjectHomeworkAdapter(Context context, ArrayList<Homework> homeworks, int sectionId, String ayId) {
        this.context = context;
        this.homeworks = homeworks == null ? new ArrayList<Homework>() : homeworks;
        this.sectionId = sectionId;
        this.schoolId = ayId;
        this.prefs = Prefs.getInstance(context);
    }

    /** Redraws every card, e.g. after the list was changed in place. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return homeworks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homework_teacher_list_item, parent, false);
        return new HomeworkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;
        Homework homework = homeworks.get(position);
        viewHolder.titleText.setText(homework.title);
        viewHolder.dateText.setText(homework.createdDate);
        viewHolder.descriptionText.setText(Html.fromHtml(homework.description == null ? "" : homework.description));
        viewHolder.subjectNameText.setText(homework.subjectName);
        if (homework.expirationDate == null || homework.expirationDate.isEmpty()) {
            viewHolder.expiryDateLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expiryDateLayout.setVisibility(View.VISIBLE);
            viewHolder.expiryDateText.setText(homework.expirationDate);
        }
        if ("Science".equalsIgnoreCase(homework.subjectName)) {
            viewHolder.subjectIconWrap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#014c40", "#014c40", 180.0f));
        } else {
            viewHolder.subjectIconWrap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eb1d65", "#eb1d65", 180.0f));
        }
        viewHolder.itemView.setOnClickListener(new HomeworkItemClickListener(this, position, prefs));
    }

    public static final class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView descriptionText;
        public TextView subjectNameText;
        public TextView expiryDateText;
        public View expiryDateLayout;
        public View subjectIconWrap;

        public HomeworkViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            dateText = (TextView) view.findViewById(R.id.date);
            descriptionText = (TextView) view.findViewById(R.id.description);
            subjectNameText = (TextView) view.findViewById(R.id.subjectName);
            expiryDateText = (TextView) view.findViewById(R.id.expiryDate);
            expiryDateLayout = view.findViewById(R.id.expiryDateLay);
            subjectIconWrap = view.findViewById(R.id.subjectIconWrap);
            // The teacher's controls of this row layout are not for students.
            view.findViewById(R.id.buttonLay).setVisibility(View.GONE);
            view.findViewById(R.id.viewSubmission).setVisibility(View.GONE);
            view.findViewById(R.id.status).setVisibility(View.GONE);
        }
    }
}
