/*
 * Binds a list of lessons, each with its own nested topic list. For each row it opens the system
 * database, loads the stored lesson by id to get its icon name and lesson number, and closes the
 * database again. The title and topics come straight from the HomeContent entry at that position.
 * The lesson number label depends on the app domain saved in preferences.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.SystemDbHelper;
import app.transport.store.LessonDao;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.models.HomeContent;
import com.bradenor.dalbetro.models.LessonItem;
import com.bradenor.dalbetro.models.LessonTopicItem;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class LessonAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<HomeContent>  lessons;

    public LessonAdapter2(Activity activity, ArrayList<HomeContent> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }
    @Override
    public final int getItemCount() {

        // Equal to lessons.size(), since a list size is never negative; a null list throws here.
        return lessons.size() > 0 ? lessons.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("Convert2Diamond")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
        LessonItem  lesson = lessons.get(position).lesson;
        SQLiteDatabase myDatabase1 = null;
        try {
            // A helper and a database connection are created on every bind, and the connection is
            // closed in finally, so nothing stays open between rows.
            SystemDbHelper db2 =  new SystemDbHelper(activity);
            lessonViewHolder.lessonIcon.setVisibility(View.VISIBLE);
            myDatabase1 = db2
                    .getWritableDatabase();
            LessonDao lessonDao = new LessonDao(myDatabase1);
            Lesson data = lessonDao.getLesson(lessons.get(position).lesson.lessonId);

            // Turns the stored icon name into a drawable id from this app's package; getIdentifier
            // returns 0 when no drawable has that name.
            int id = activity.getResources()
                    .getIdentifier(
                            data.iconName,
                            "drawable", activity.getPackageName());

            lessonViewHolder.lessonIcon.setImageResource(id);
            // The domain "india", in any case, shows indiaLessonNumber, for example "Lesson 4";
            // any other domain shows lessonNumber.
            String text = Prefs.getInstance(activity).getAppDomain().equalsIgnoreCase("india") ? ("Lesson " + data.indiaLessonNumber) : ("Lesson " + data.lessonNumber);
            lessonViewHolder.lessonNumber.setText(text);
        }catch (Exception e){
        } finally {
            if (myDatabase1 != null) {
                myDatabase1.close();
            }
        }
        // Any failure in the lookup above is swallowed without logging, so the title and topics
        // below are still bound even when the icon and number are not.
        lessonViewHolder.lessonName.setText(lesson.title);
        ArrayList<LessonTopicItem> lessonTopicItemArrayList = lessons.get(position).topics;
        // Each bind gives the nested list a new topic adapter and layout manager for this lesson's
        // topics.
        LessonTopicAdapter adapter =
                new LessonTopicAdapter(activity,lessonTopicItemArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        lessonViewHolder.topicList.setLayoutManager(layoutManager);
        lessonViewHolder.topicList.setAdapter(adapter);
        lessonViewHolder.topicList.setVisibility(View.VISIBLE);

    }
    @SuppressWarnings("Convert2Diamond")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_item, parent, false));
    }
    /**
     * Looks up the row's views from lesson_item once, when the holder is created.
     */
    public final class LessonViewHolder extends RecyclerView.ViewHolder{
        public ImageView lessonIcon;
        public TextView lessonNumber;
        public TextView lessonName;
        public RecyclerView topicList;
        public LessonViewHolder(View lessonItemView) {
            super(lessonItemView);
            lessonIcon = lessonItemView.findViewById(R.id.lesson_icon);
            lessonNumber = lessonItemView.findViewById(R.id.lessonNum);
            lessonName = lessonItemView.findViewById(R.id.lessonName);
            topicList = lessonItemView.findViewById(R.id.nested_rv);
            CardView cardView = lessonItemView.findViewById(R.id.card_view_lesson);
        }
    }
}
