/*
 * Fills a RecyclerView with Homework cards from a list the caller owns. Each bind writes the
 * card's texts, hides the expiry row when the expiry date is empty and colours the subject badge
 * by subject name. It also hides the edit, delete and view-submission controls, so every row is
 * read-only. The status line appears only for items with a nonzero submissionId. A
 * HomeworkItemClickListener, built with this adapter, the row position and the Prefs instance,
 * handles taps on the card.
 */
package app.homework;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class HomeworkTeacherAdapter extends RecyclerView.Adapter<HomeworkTeacherAdapter.HomeworkViewHolder> {

    public Context context;
    public int sectionId;

    public int position;

    public String schoolId;
    public ArrayList<Homework> homeworks;


    /**
     * The list is kept by reference, so the empty list created first is replaced at once, and
     * later changes to the caller's list show up after a notify call. The raw ArrayList parameter
     * is assigned without element checks; a non-Homework element only fails when a bind reads it.
     */
    public HomeworkTeacherAdapter(FragmentActivity context, ArrayList arrayList, int sectionId, String schoolId) {
        this.context = context;
        this.sectionId = sectionId;
        this.homeworks = new ArrayList();
        this.homeworks = arrayList;
        this.position = 0;
        this.schoolId = schoolId;
    }


    public static final class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView expiryDateView;
        public RelativeLayout subjectIconWrap;
        public TextView subjectNameView;
        public LinearLayout expiryDateLayout;
        public TextView statusView;
        public TextView deleteButton;
        public CardView viewSubmissionCard;
        public TextView dateView;
        public TextView teacherNameView;
        public TextView checkTextView;
        public TextView editButton;
        public TextView titleView;
        public CardView cardClick;

        public HomeworkViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.title);
            dateView = (TextView) view.findViewById(R.id.date);
            descriptionView = (TextView) view.findViewById(R.id.description);
            editButton = (TextView) view.findViewById(R.id.edit);
            deleteButton = (TextView) view.findViewById(R.id.deleteButton);
            checkTextView = (TextView) view.findViewById(R.id.checkText);
            cardClick = (CardView) view.findViewById(R.id.cardClick);
            viewSubmissionCard = (CardView) view.findViewById(R.id.viewSubmission);
            RelativeLayout buttonLayout = (RelativeLayout) view.findViewById(R.id.buttonLay);
            statusView = (TextView) view.findViewById(R.id.status);
            subjectNameView = (TextView) view.findViewById(R.id.subjectName);
            expiryDateView = (TextView) view.findViewById(R.id.expiryDate);
            subjectIconWrap = (RelativeLayout) view.findViewById(R.id.subjectIconWrap);
            teacherNameView = (TextView) view.findViewById(R.id.teacherName);
            expiryDateLayout = (LinearLayout) view.findViewById(R.id.expiryDateLay);
        }

    }


    @Override
    public int getItemCount() {
        return this.homeworks.size();
    }

    @Override
    public void onBindViewHolder( HomeworkViewHolder holder, int position) {
        // Fetched on every bind and handed to the click listener below.
        Prefs pref = Prefs.getInstance(this.context);
        // The description is parsed as HTML, so markup such as bold tags renders as styling rather
        // than as literal text.
        holder.descriptionView.setText(Html.fromHtml(this.homeworks.get(position).description));
        holder.titleView.setText(this.homeworks.get(position).title);
        holder.dateView.setText(this.homeworks.get(position).createdDate);
        holder.subjectNameView.setText(this.homeworks.get(position).subjectName);
        TextView textView = holder.teacherNameView;
        String teachername = this.homeworks.get(position).teacherName;

        // For example, a teacherName of "R. Iyer" shows "Given by R. Iyer", and a null name shows
        // "Given by null".
        textView.setText((new StringBuilder("Given by ")).append(teachername).toString());
        holder.teacherNameView.setVisibility(View.VISIBLE);

        // expirationDate must be non-null, since equals is called on it. INVISIBLE keeps the row's
        // space, so cards with and without an expiry keep the same layout height.
        if (this.homeworks.get(position).expirationDate.equals("")) {
            holder.expiryDateLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.expiryDateLayout.setVisibility(View.VISIBLE);
            holder.expiryDateView.setText(this.homeworks.get(position).expirationDate);
        }
        // Only a case-insensitive match of the whole name "Science" gets the first colour;
        // "science" matches, while "Science 2" and every other subject get the second.
        if (this.homeworks.get(position).subjectName.equalsIgnoreCase("Science")) {
            holder.subjectIconWrap.setBackground(app.util2.MediaHelper.createColoredRoundButtonDrawable("#014c40", "#014c40", 180.0f));
        } else {
            holder.subjectIconWrap.setBackground(app.util2.MediaHelper.createColoredRoundButtonDrawable("#eb1d65", "#eb1d65", 180.0f));
        }
        // These resets run on every bind because holders are recycled, so a reused card never
        // keeps controls or labels from a previous item.
        holder.checkTextView.setText("View Homework");
        holder.viewSubmissionCard.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        // Any nonzero submissionId, negative included, shows the status line.
        if (this.homeworks.get(position).submissionId == 0) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("Submitted to teacher");
        }
        try {
            // A new listener per bind captures the current position, so a recycled holder never
            // keeps an earlier row's index. If building it throws, the error is printed and the
            // card keeps whatever listener it had before.
            holder.cardClick.setOnClickListener(new HomeworkItemClickListener(this, position, pref));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HomeworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching lets the RecyclerView apply its layout
        // params and attach the view itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.homework_teacher_list_item, parent, false);

        return new HomeworkViewHolder(v);

    }
}
