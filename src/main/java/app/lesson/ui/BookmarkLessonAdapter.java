/*
 * Shows bookmarked lessons in a RecyclerView, with a name filter and a per-row check against the
 * bookmark table. items is what the list shows and allItems is the source the filter searches;
 * both start as the same list, and publishing a filter result swaps only items. Each bind formats
 * the lesson title and numbers it either by position or by a stored domain lesson label. It then
 * queries table_bookmark to decide whether the row is active and clickable, and picks a text size
 * from the screen size class.
 */
package app.lesson.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.database.LessonDbHelper;
import html.HtmlFormatter;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BookmarkLessonAdapter extends RecyclerView.Adapter implements Filterable {
   public Activity activity;
   public List<Lesson> items;
   public int subjectId;
   public List<Lesson> allItems;

   /**
    * items and allItems share the constructor's list until the first filter result replaces items
    * with a new list.
    */
   public BookmarkLessonAdapter(FragmentActivity activity, ArrayList list, int subjectId) {
      this.activity = activity;
      this.items = list;
      this.allItems = list;
      this.subjectId = subjectId;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final Filter getFilter() {
      return new Filter() {
         @Override
         public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList filterResultsData = new ArrayList();
            FilterResults filterResults = new FilterResults();
            String filterString = constraint.toString().toLowerCase();

            for(int i = 0; i < BookmarkLessonAdapter.this.allItems.size(); ++i) {
               Lesson data = BookmarkLessonAdapter.this.allItems.get(i);
               if(data.name.toLowerCase().startsWith(filterString.toString())) {
                  filterResultsData.add(data);
               }
            }

            filterResults.count = filterResultsData.size();
            filterResults.values = filterResultsData;
            filterResultsData.toString();
            return filterResults;
         }

         @Override
         public final void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered list and redraws every row; allItems is left untouched.
            BookmarkLessonAdapter.this.items = (List)results.values;
            BookmarkLessonAdapter.this.notifyDataSetChanged();
         }
      };
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      BookmarkViewHolder holder = (BookmarkViewHolder)viewHolder;
      Lesson item = this.items.get(position);
      Objects.toString(this.items.get(position));
      String title = HtmlFormatter.format(item.name);
      // In the Indonesia domain, rows are numbered with the lesson's stored label instead of the
      // list position.
      if(Prefs.getInstance(this.activity).getAppDomain().equalsIgnoreCase("Indonesia")) {
         String realLesNumber = Prefs.getInstance(this.activity).getDomainLessonNumber(item.lessonId);
         if(realLesNumber != null) {
            // Expects a label such as 'Lesson 3': splitting on 'Lesson ' yields an empty string
            // and '3', so the row reads '3. ' followed by the title.
            String[] splited = realLesNumber.split("Lesson ");
            holder.lessonName.setText(String.valueOf(new StringBuilder(String.valueOf(splited[1])).append(". ").append(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))));
         } else {
            holder.lessonName.setText(String.valueOf(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)));
         }
      } else {
         // Other domains number by position within the current, possibly filtered, list, so the
         // third row reads '3. ' and the title.
         holder.lessonName.setText(String.valueOf(new StringBuilder(String.valueOf(position + 1)).append(". ").append(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))));
      }

      LessonDbHelper dbHelper = new LessonDbHelper(this.activity);
      // A helper and database are opened on every bind and closed further down, after the cursor.
      SQLiteDatabase database = dbHelper.getWritableDatabase();
      // One query per bind, keyed by lesson id and the global MSConstants.currentSubjectId.
      Cursor cursor = database.rawQuery("select * from table_bookmark where lessonId = ? and subId = ? ", new String[]{ViewHelper.newBuilder("").append(item.lessonId).toString(), ViewHelper.newBuilder("").append(MSConstants.currentSubjectId).toString()});
      cursor.moveToFirst();
      cursor.getCount();
      // Zero matches means the lesson has no bookmark for the current subject. The icon hides, the
      // name greys and the listener is cleared, which also drops a listener left on a recycled
      // holder.
      if(cursor.getCount() == 0) {
         holder.bookmarkIcon.setVisibility(View.GONE);
         holder.lessonName.setTextColor(Color.parseColor("#9e9e9e"));
         holder.rowLayout.setOnClickListener(null);
      } else {
         holder.lessonName.setTextColor(Color.parseColor("#424242"));
         holder.bookmarkIcon.setVisibility(View.VISIBLE);
         // Only rows with a matching bookmark get a listener, which receives this adapter and the
         // lesson.
         holder.rowLayout.setOnClickListener(new LessonBookmarkClickListener(this, item));
      }

      // The cursor is closed before the database it was read from.
      cursor.close();
      database.close();
      // text size by screen size class: large 18, normal 16, small 14
      int screenSize = this.activity.getResources().getConfiguration().screenLayout & 15;
      int textSize = 18;
      if(screenSize != 3) {
         if(screenSize == 2) {
            textSize = 16;
         } else if(screenSize == 1) {
            textSize = 14;
         }
      }

      holder.lessonName.setTextSize((float)textSize);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.bookmark_lesson_list_row, parent, false);
      return new BookmarkViewHolder(itemView);
   }

   /**
    * Holds the three views of bookmark_lesson_list_row, looked up once per holder so that binds
    * only set their content.
    */
   public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
      public ImageView bookmarkIcon;
      public TextView lessonName;
      public RelativeLayout rowLayout;

      public BookmarkViewHolder(View itemView) {
         super(itemView);
         this.bookmarkIcon = (ImageView)itemView.findViewById(R.id.bookmark_is_in_indicator);
         this.lessonName = (TextView)itemView.findViewById(R.id.lessonName);
         this.rowLayout = (RelativeLayout)itemView.findViewById(R.id.bookmark_lesson_row);
      }
   }
}
