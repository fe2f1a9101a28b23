/*
 * Shows test-prep resources as rows with a title, subtitle, type icon and an optional animated new
 * badge, and starts the matching screen on tap through TestPrepItemClickListener. The item's
 * timeLimit value selects the icon here and the destination in the listener. The adapter also
 * builds the sample paper dialog that the listener shows when newer papers exist for its subject.
 * Both dialog options start the sample paper screen with the global subject id set from subjectId.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.SamplePaperActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Model_TestPrepData;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

public final class TestPrepAdapter extends RecyclerView.Adapter {
    public LessonListActivity activity;
    public ArrayList<Model_TestPrepData> items = new ArrayList<>();
    public Prefs pref;
    /**
     * Subject 2 is treated as its own subject; any other value, including the default 0, sets the
     * global subject id to 1 when a screen is started.
     */
    public int subjectId=0;
    /**
     * Held in a field so the option handlers can dismiss the dialog after starting the screen.
     */
    public Dialog dSamplePapers;

    public TestPrepAdapter(LessonListActivity activity, ArrayList<Model_TestPrepData> items, int subjectId) {
        this.activity = activity;
        this.items = items;
       this.pref = Prefs.getInstance(activity);
        this.subjectId = subjectId;
    }

    @Override
    public final int getItemCount() {

        // Equal to items.size(), since a size is never negative.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestPrepViewHolder resourceViewHolder = (TestPrepViewHolder) holder;
        try {

            // A questionCount of 1 marks the row as new: the badge is shown and spun with an
            // endless rotation; any other value hides it.
            if (items.get(position).questionCount == 1) {
                resourceViewHolder.newBadge.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(activity,
                        R.anim.rotate_indefinite);
                resourceViewHolder.newBadge.startAnimation(shake);
            } else
                resourceViewHolder.newBadge.setVisibility(View.GONE);
            resourceViewHolder.nameView.setText(items.get(position).title);
            resourceViewHolder.descriptionView.setText(items.get(position).subtitle);

            // timeLimit values 1 to 5 pick the sample paper, solved question, revision, glossary
            // and launcher icons in that order; any other value leaves the icon from the holder's
            // previous bind.
            switch (items.get(position).timeLimit) {
                case 1:
                    resourceViewHolder.iconView.setImageResource(R.drawable.sample_paper_row_icon);
                    break;
                case 2:
                    resourceViewHolder.iconView.setImageResource(R.drawable.solved_question_row_icon);
                    break;
                case 3:
                    resourceViewHolder.iconView.setImageResource(R.drawable.revision_row_icon);
                    break;
                case 4:

                    resourceViewHolder.iconView.setImageResource(R.drawable.glossary_row_icon);
                    break;
                case 5:
                    resourceViewHolder.iconView.setImageResource(R.drawable.ic_launcher);
                    break;

                default:
                    break;
            }

            // A new listener per bind captures this row's position.
            resourceViewHolder.itemLayout.setOnClickListener(new TestPrepItemClickListener(this, position));
        } catch (Exception e) {
            // Any failure while binding is only printed, so the row may be left partly bound.
            e.printStackTrace();
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestPrepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_testprepitems ,parent,false));
    }
    /**
     * Finds the row's views once; itemLayout is the tap target for the whole row.
     */
    public final class TestPrepViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView descriptionView;
        public ImageView iconView;
        public ImageView newBadge;
        public LinearLayout itemLayout;
        public TestPrepViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_itemname);
            descriptionView = view.findViewById(R.id.txt_itemdescription);
            iconView = view.findViewById(R.id.img_item);
            newBadge = view.findViewById(R.id.img_new);
            itemLayout = view.findViewById(R.id.ll_items);

        }
    }

    /**
     * Shows a dialog offering older and newer sample papers; if building it fails, the error is
     * printed and no dialog appears.
     */
    public final void showSamplePaperDialog() {
        try {
            dSamplePapers = new Dialog(activity);
            // The title feature must be requested before setContentView, because Android rejects
            // the request afterwards.
            dSamplePapers.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dSamplePapers.setContentView(R.layout.dialog_samplepapers);
            // Full width, with height wrapping the content.
            dSamplePapers.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout llOldSamplePaper = dSamplePapers.findViewById(R.id.ll_oldsp);
            LinearLayout llNewSamplePaper = dSamplePapers.findViewById(R.id.ll_newsp);
            llOldSamplePaper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Older papers use SP_TYPE 1. Subject 2 keeps id 2 and any other subjectId
                    // becomes 1; for example, subjectId 3 opens subject 1.
                    if (subjectId == 2) {
                        MSConstants.currentSubjectId = 2;
                        Intent intent = new Intent(activity, SamplePaperActivity.class);
                        intent.putExtra("SUBJECT_ID",
                                MSConstants.currentSubjectId);
                        intent.putExtra("SP_TYPE", 1);
                        activity.startActivity(intent);
                    } else {
                        MSConstants.currentSubjectId = 1;
                        Intent intent = new Intent(activity, SamplePaperActivity.class);
                        intent.putExtra("SUBJECT_ID",
                                MSConstants.currentSubjectId);
                        intent.putExtra("SP_TYPE", 1);
                        activity.startActivity(intent);

                    }
                    // Dismissed after the screen is started, so the dialog is gone when the user
                    // comes back.
                    dSamplePapers.dismiss();
                }
            });
            llNewSamplePaper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same as the older-paper option, except that SP_TYPE is 2.
                    if (subjectId == 2) {
                        MSConstants.currentSubjectId = 2;
                        Intent intent = new Intent(activity, SamplePaperActivity.class);
                        intent.putExtra("SUBJECT_ID",
                                MSConstants.currentSubjectId);
                        intent.putExtra("SP_TYPE", 2);
                        activity.startActivity(intent);
                    } else {
                        MSConstants.currentSubjectId = 1;
                        Intent intent = new Intent(activity, SamplePaperActivity.class);
                        intent.putExtra("SUBJECT_ID",
                                MSConstants.currentSubjectId);
                        intent.putExtra("SP_TYPE", 2);
                        activity.startActivity(intent);

                    }
                    dSamplePapers.dismiss();
                }
            });
            dSamplePapers.show();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
