/*
 * Shows one row per student result, with the name, the school and section, the roll number and a
 * button that opens that result. The list is held by reference and replaced as a whole by
 * setResults, which redraws every row. Clicks go through ResultOpenListener, which reads
 * hostActivity and results back from this adapter.
 */
package app.lesson.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.StudentResultModel;

import java.util.ArrayList;

/** List of student results; each row opens that student's result. */
public final class StudentResultAdapter extends RecyclerView.Adapter {
   public LessonListActivity activity;
   public ArrayList<StudentResultModel> results;
   public LessonListActivity hostActivity;

   /**
    * activity and hostActivity end up as the same reference.
    */
   public StudentResultAdapter(LessonListActivity activity, ArrayList<StudentResultModel> list) {
      this.activity = activity;
      new ArrayList();
      this.results = list;
      hostActivity = this.activity;
   }

   @Override
   public final int getItemCount() {
      return this.results.size() > 0? this.results.size():0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      ResultViewHolder holder = (ResultViewHolder)viewHolder;
      try {
         // Names are numbered from 1, so position 0 shows '1. ' followed by the student name.
         holder.nameView.setText(position + 1 + ". " + this.results.get(position).studentName);
         // School and section are joined as, for example, 'Central School, Section - B'.
         holder.schoolView.setText(this.results.get(position).schoolName + ", Section - " + this.results.get(position).section);
         holder.rollNoView.setText("Roll No. - " + this.results.get(position).rollNo);
         // A new listener is made on each bind, so the button always carries the position it
         // currently shows.
         holder.resultButton.setOnClickListener(new ResultOpenListener(this, position));
      } catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.row_resultitems, parent, false);
      return new ResultViewHolder(itemView);
   }

   /**
    * Replaces the held list and redraws every row.
    */
   public final void setResults(ArrayList<StudentResultModel> list) {
      try {
         this.results = list;
         this.notifyDataSetChanged();
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Looks up the four row_resultitems views once per holder.
    */
   public final class ResultViewHolder extends RecyclerView.ViewHolder {
      public TextView nameView;
      public TextView resultButton;
      public TextView schoolView;
      public TextView rollNoView;

      public ResultViewHolder(View itemView) {
         super(itemView);
         this.nameView = (TextView)itemView.findViewById(R.id.txt_studentname);
         this.resultButton = (TextView)itemView.findViewById(R.id.txt_getresult);
         this.schoolView = (TextView)itemView.findViewById(R.id.txt_schooldetail_1);
         this.rollNoView = (TextView)itemView.findViewById(R.id.txt_schooldetail_2);
      }
   }
}
