/*
 * Binds test prep headers into collapsible rows. Each bind collapses the row's item container and
 * shows the subtitle only when it is non-empty. It then posts an ExpandSectionRunnable after
 * delayMs and attaches an ExamSectionClickListener, both built with the position, holder and this
 * adapter. updateSelection records a position and mode, switches the delay to 50 ms and rebinds
 * every row, so each row's runnable runs after that delay with the new state.
 */
package app.lesson.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Model_TestPrepHeader;

import java.util.ArrayList;

/**
 * RecyclerView adapter for test prep subject list
 * This class is used to bind data for TestPrep Subjects
 */
public final class TestPrepAdapter2 extends RecyclerView.Adapter<TestPrepAdapter2.TestPrepViewHolder> {
    public TestPrepAdapter listener;
    public LessonListActivity activity;
    public ArrayList<Model_TestPrepHeader> headers;
    public int selectedPosition = 0;
    public int delayMs = 0, mode = 0;

    /**
     * delayMs is never set back to 0, so every later bind, plain scrolling included, waits 50 ms
     * before its runnable runs.
     */
    public final void updateSelection(int i, int mode) {
        try {
            this.delayMs = 50 ;
            this.mode = mode;
            this.selectedPosition = i;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public TestPrepAdapter2(LessonListActivity activity, ArrayList<Model_TestPrepHeader> headers) {
        this.activity = activity;
        this.headers = new ArrayList<>();
        this.headers = headers;
        // Starts in mode 2 with selectedPosition 0 and no delay, until updateSelection is called.
        this.mode = 2;
    }

    public final class TestPrepViewHolder extends RecyclerView.ViewHolder {
        public ImageView dropdownIcon;
        public TextView subjectDescription;
        public TextView subjectName;
        public ImageView subjectIcon;
        public RelativeLayout rowLayout;
        public LinearLayout itemsContainer;
        public RecyclerView itemsList;

        public TestPrepViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.txt_subjectname);
            subjectDescription = view.findViewById(R.id.txt_subjectdescription);
            CardView subjectCard = view.findViewById(R.id.cv_tp_subjects);
            dropdownIcon = view.findViewById(R.id.img_dropdown);
            subjectIcon = view.findViewById(R.id.img_subject);
            LinearLayout subjectLayout = view.findViewById(R.id.ll_tp_subject);
            rowLayout = view.findViewById(R.id.rl_tp_subject);
            itemsContainer = view.findViewById(R.id.ll_tp_subject_items);
            itemsList = view.findViewById(R.id.rv_items);
        }
    }

    @Override
    public int getItemCount() {
        // Same as headers.size(); a null list throws.
        if (headers.size() > 0) {
            return headers.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(TestPrepViewHolder holder, int position) {
        try {
            // Reset on each bind so a recycled holder starts collapsed before the posted runnable
            // runs.
            holder.itemsContainer.setVisibility(View.GONE);
            holder.subjectName.setText((headers.get(position)).title);

            // A null subtitle throws here. The catch prints it and skips the rest, so that row
            // gets neither the runnable nor a click listener.
            if ((headers.get(position)).subtitle.length() > 0) {
                holder.subjectDescription.setVisibility(View.VISIBLE);
                holder.subjectDescription.setText(headers.get(position).subtitle);
            } else {
                holder.subjectDescription.setVisibility(View.GONE);
            }

            // The Handler binds to the calling thread's Looper. Even at 0 ms the runnable runs
            // only after this bind returns, and so after the collapse above.
            new Handler().postDelayed(new ExpandSectionRunnable(position, holder, this), (long) this.delayMs);
            holder.rowLayout.setOnClickListener(new ExamSectionClickListener(position, holder, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public TestPrepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testprepdata_row, parent, false);

        return new TestPrepViewHolder(v);


    }

}
