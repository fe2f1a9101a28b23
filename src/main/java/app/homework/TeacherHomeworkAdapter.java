/*
 * Lists a teacher's homework in a RecyclerView and decides, card by card, which actions appear.
 * Binding fills title, HTML description, date, expiry and a subject badge. It then picks the
 * buttons from mode, submissionCount and status, and most of their listeners receive this adapter
 * and the row position. showDeleteDialog asks for confirmation and hands the position to
 * DeleteHomeworkConfirmListener on Yes.
 */
package app.homework;

import android.app.Activity;
import android.app.Dialog;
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

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener5;
import app.lesson.ui.PartnerClickListener;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class TeacherHomeworkAdapter extends RecyclerView.Adapter {
    public ArrayList<Homework> items = new ArrayList<>();
    /**
     * Used both to inflate rows and as the owner of the delete dialog.
     */
    public Activity activity;
    public String homeworkJson;
    public int teacherId;

    /**
     * items is accepted as a raw list, so an element that is not a Homework fails only when its
     * row is bound.
     */
    public TeacherHomeworkAdapter(FragmentActivity activity, ArrayList items, String json, int teacherId) {
        this.items = items;
        this.activity = activity;
        this.homeworkJson = json;
        this.teacherId = teacherId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.homework_teacher_list_item, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
        // Html.fromHtml turns the stored HTML into styled text, so tags in description are
        // rendered rather than shown.
        viewHolder.descriptionText.setText(Html.fromHtml(items.get(position).description));
        viewHolder.titleText.setText(items.get(position).title);
        viewHolder.dateText.setText(items.get(position).createdDate);
        viewHolder.dateText.setText(items.get(position).createdDate);
        // expirationDate and subjectName must be non-null, since equals and equalsIgnoreCase are
        // called on them. An empty expiry hides its row with INVISIBLE, so the card keeps its
        // height.
        if (items.get(position).expirationDate.equals("")) {
            viewHolder.expiryDateLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expiryDateLayout.setVisibility(View.VISIBLE);
            viewHolder.expiryDateText.setText(items.get(position).expirationDate);
        }
        viewHolder.subjectNameText.setText(items.get(position).subjectName);
        // Science in any letter case gets one badge colour and every other subject gets the other;
        // both calls pass the same colour twice with 180.0f.
        if (items.get(position).subjectName.equalsIgnoreCase("Science")) {
            viewHolder.subjectIconWrap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#014c40", "#014c40", 180.0f));
        } else {
            viewHolder.subjectIconWrap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#eb1d65", "#eb1d65", 180.0f));
        }
        // In mode 0, status values other than 1 and 2 leave statusText as a recycled holder last
        // had it, because only the other-mode branch below sets it again.
        if (items.get(position).status == 1) {
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            viewHolder.statusText.setEnabled(false);
        } else if (items.get(position).status == 2) {
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setEnabled(true);
            TextView textView = viewHolder.statusText;
            textView.setOnClickListener(new PartnerClickListener(this, position, 1));
        }
        // Mode 0 chooses buttons by submissionCount alone and returns before the status logic
        // below. Example: submissionCount 0 hides the submission card and shows edit and delete.
        // submissionCount 3 hides both buttons and shows the card, whose tap goes to
        // HomeworkClickListener with 0.
        if (items.get(position).mode == 0) {
            if (items.get(position).submissionCount == 0) {
                viewHolder.viewSubmissionCard.setVisibility(View.GONE);
            } else {
                viewHolder.editButton.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.viewSubmissionCard.setVisibility(View.VISIBLE);
                CardView cardView = viewHolder.viewSubmissionCard;
                cardView.setOnClickListener(new HomeworkClickListener(this, position, 0));
            }
            if (items.get(position).submissionCount == 0) {
                viewHolder.editButton.setVisibility(View.VISIBLE);
                TextView textView2 = viewHolder.editButton;
                // This edit listener is the only one here built without the row position.
                textView2.setOnClickListener(new ActionClickListener5(8, this));
            } else {
                viewHolder.editButton.setVisibility(View.GONE);
            }
            if (items.get(position).submissionCount == 0) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                TextView textView3 = viewHolder.deleteButton;
                textView3.setOnClickListener(new ItemClickListener(this, position));
                return;
            }
            viewHolder.deleteButton.setVisibility(View.GONE);
            return;
        }
        // Other modes decide by status alone. Example: status 2 shows edit and delete and makes
        // the submission card INVISIBLE, so its space is kept. Any other status hides both buttons
        // and turns the card into a "View students progress" link through
        // OpenSubmissionListClickListener.
        if (items.get(position).status == 2) {
            viewHolder.viewSubmissionCard.setVisibility(View.INVISIBLE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.editButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.viewSubmissionCard.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            viewHolder.checkText.setText("View students progress");
            viewHolder.viewSubmissionCard.setOnClickListener(new OpenSubmissionListClickListener(this, position));
        }
        // The status-2 test is repeated to attach the edit listener (ActionClickListener with 5)
        // and the delete listener (RowClickListener), each carrying the row position.
        if (items.get(position).status == 2) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
            TextView textView4 = viewHolder.editButton;
            textView4.setOnClickListener(new ActionClickListener(5, this, position));
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
        }
        if (items.get(position).status == 2) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            TextView textView5 = viewHolder.deleteButton;
            textView5.setOnClickListener(new RowClickListener(this, position));
            return;
        }
        viewHolder.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Shows a confirmation dialog for the homework at position. setCancelable(false) blocks the
     * back key and outside taps, so the user must pick Yes, handled by
     * DeleteHomeworkConfirmListener, or Cancel, handled by DismissDialogListener.
     */
    public final void showDeleteDialog(int position) {
        String warning = "Are you sure you want to delete this homework";
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
        builder.setMessage(warning);
        DeleteHomeworkConfirmListener deleteListener = new DeleteHomeworkConfirmListener(this, position);
        builder.setPositiveButton("Yes", deleteListener);
        DismissDialogListener dismissListener = new DismissDialogListener();
        builder.setNegativeButton("Cancel", dismissListener);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * buttonLayout is made visible once here and binding never changes it, so the edit and delete
     * buttons are shown or hidden one by one instead.
     */
    public static final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView descriptionText;
        public TextView editButton;
        public CardView viewSubmissionCard;
        public RelativeLayout buttonLayout;
        public TextView deleteButton;
        public TextView statusText;
        public TextView checkText;
        public TextView subjectNameText;
        public TextView expiryDateText;
        public LinearLayout expiryDateLayout;
        public RelativeLayout subjectIconWrap;

        public TeacherViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.title);
            this.titleText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.date);
            this.dateText = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.description);
            this.descriptionText = textView3;
            TextView textView4 = (TextView) view.findViewById(R.id.edit);
            this.editButton = textView4;
            CardView cardView = (CardView) view.findViewById(R.id.viewSubmission);
            this.viewSubmissionCard = cardView;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.buttonLay);
            this.buttonLayout = relativeLayout;
            TextView textView5 = (TextView) view.findViewById(R.id.deleteButton);
            this.deleteButton = textView5;
            TextView textView6 = (TextView) view.findViewById(R.id.status);
            this.statusText = textView6;
            TextView textView7 = (TextView) view.findViewById(R.id.checkText);
            this.checkText = textView7;
            TextView textView8 = (TextView) view.findViewById(R.id.subjectName);
            this.subjectNameText = textView8;
            TextView textView9 = (TextView) view.findViewById(R.id.expiryDate);
            this.expiryDateText = textView9;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.expiryDateLay);
            this.expiryDateLayout = linearLayout;
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.subjectIconWrap);
            this.subjectIconWrap = relativeLayout2;
            RelativeLayout buttonLayout = this.buttonLayout;
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }
}
