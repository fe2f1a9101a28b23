/*
 * Binds LessonItem2 entries to expandable lesson rows, with numbering and icon lookup depending on
 * the app domain. Outside Indonesia a row shows Lesson N and takes the icon of the home item at
 * the same position. In Indonesia it shows a sub-lesson number and searches home items by lesson
 * name. A tap goes to LessonClickListener, which records expandedPosition; when that row is bound
 * again and has topics, a nested horizontal list driven by TopicAdapter is shown.
 */
package app.lessons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import decoration.DividerDecoration;
import app.model.LessonItem2;
import app.callback.LessonListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class LessonAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Main number of the Indonesia sub-lesson label; the two-argument constructor leaves it at 0.
     */
    public int domainIndex = 0;
    /**
     * Position whose topics are shown; -1 matches no row, so every row starts collapsed.
     */
    public int expandedPosition = -1;
    public int gridViewType = 2;
    public GridLayoutManager layoutManager;
    public LessonListener listener;
    public ArrayList<LessonItem2> lessons;
    public int listViewType = 1;
    public Prefs prefs;

    public LessonAdapter(Context context, ArrayList<LessonItem2> lessons) {
        this.context = context;
        prefs = Prefs.getInstance(context);
        this.lessons = lessons;
        listener = (LessonListener) context;
    }

    public LessonAdapter(Context context, int domainIndex, ArrayList<LessonItem2> lessons) {
        this.context = context;
        prefs = Prefs.getInstance(context);
        this.lessons = lessons;
        this.domainIndex = domainIndex;
        listener = (LessonListener) context;
    }

    @Override
    public final int getItemCount() {
        return lessons.size() > 0 ? lessons.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row gets the same type: list when UiHelper.isAppDomain reports Indonesia for
        // prefs, grid otherwise. Both types inflate the same layout in onCreateViewHolder.
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            return listViewType;
        }
        return gridViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LessonViewHolder holder = (LessonViewHolder) viewHolder;
        try {
            LessonItem2 lesson = lessons.get(position);
            holder.nameView.setText(lesson.name);
            int imageResourceId = 0;
            boolean iconFound = true;
            if (!Prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
                holder.numberView.setText("Lesson " + lesson.lessonNumber);
                // Odd subjectIds load home-item set 1 and even ones set 2, so subjectId 3 gives 1
                // and 4 gives 2. The item at this same position supplies the icon name, so the
                // loaded list must be at least as long as the lesson list, or the bind stops in
                // the catch below.
                ArrayList<LessonHomeItem> homeItems = (ArrayList<LessonHomeItem>) LessonHomeItem.loadLessonHomeItems(lesson.subjectId % 2 != 0 ? 1 : 2, context);
                imageResourceId = context.getResources().getIdentifier(homeItems.get(position).lesson.iconName, "drawable", context.getPackageName());
            } else {
                // The main number comes from domainIndex and the sub number is 1-based; for
                // example, domainIndex 3 at position 0 shows Sub-Lesson 3.1.
                holder.numberView.setText("Sub-Lesson " + domainIndex + "." + (position + 1));

                // Even subjectIds use the science lesson ids with set 2 and odd ones the maths ids
                // with set 1; the nested choice below always yields num itself.
                int num = lesson.subjectId % 2 == 0 ? 2 : 1;
                String gradeIds = num == 2 ? Prefs.getGradeLessonIdsScience() : Prefs.getGradeLessonIdsMaths();
                ArrayList<LessonHomeItem> lessonItems = (ArrayList<LessonHomeItem>) LessonHomeItem.loadLessonHomeItemsBySearch(context, num == 2 ? 2 : num == 1 ? 1 : 0, gradeIds);
                Iterator iterator = lessonItems.iterator();

                // The icon is left unchanged when no home item matches the lesson name
                iconFound = false;
                do {
                    if (!iterator.hasNext())
                        break;
                    LessonHomeItem lessonHomeItem = (LessonHomeItem) iterator.next();
                    // The first home item whose name equals this lesson's name, compared
                    // case-sensitively, supplies the icon.
                    if (lessonHomeItem.lesson.name.equals(lesson.name)) {
                        imageResourceId = context.getResources().getIdentifier(lessonHomeItem.lesson.iconName, "drawable", context.getPackageName());
                        iconFound = true;
                        break;
                    }
                } while (true);
            }
            if (iconFound) {
                holder.iconView.setImageResource(imageResourceId);
            }
            // The listener captures this holder and the bind-time position, so on tap it reads
            // this very row's topics container.
            holder.lessonContainer.setOnClickListener(new LessonClickListener(this, holder, position, lesson));

            // A row opens only when it is the recorded position and has at least one topic; every
            // other row, including a recycled one, has its topics hidden.
            if (expandedPosition == position && lesson.topics.size() > 0) {
                holder.topicsContainer.setVisibility(View.VISIBLE);
                // A new layout manager and TopicAdapter are built on each expanded bind, and the
                // layoutManager field keeps the latest one.
                layoutManager = new GridLayoutManager(1);
                holder.topicsView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                TopicAdapter adapter = new TopicAdapter(context, lesson.topics);
                holder.topicsView.setAdapter(adapter);
                // Holders are reused across binds, so the divider is added only while the inner
                // list has no decoration; adding it every time would stack dividers.
                if (holder.topicsView.getItemDecorationCount() == 0) {
                    holder.topicsView.addItemDecoration(new DividerDecoration(-16727565, -3944478));
                }
                holder.arrowView.setRotation(90);
            } else {
                holder.topicsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure is logged and leaves the rest of the row unbound, including its click
            // listener.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LessonViewHolder holder;
        if (viewType == listViewType) {
            View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.scrow_lessons, parent, false);
            holder = new LessonViewHolder(view);
        } else {
            View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.scrow_lessons, parent, false);
            holder = new LessonViewHolder(view);
        }
        return holder;
    }


    public final class LessonViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrowView;
        public ImageView iconView;
        public LinearLayout lessonContainer;
        public TextView nameView;
        public TextView numberView;
        public LinearLayout topicsContainer;
        public RecyclerView topicsView;

        public LessonViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(R.id.txt_lessonnum);
            nameView = (TextView) view.findViewById(R.id.txt_lessonname);
            iconView = (ImageView) view.findViewById(R.id.img_lessonicon);
            arrowView = (ImageView) view.findViewById(R.id.img_arrow);
            lessonContainer = (LinearLayout) view.findViewById(R.id.ll_lesson);
            topicsContainer = (LinearLayout) view.findViewById(R.id.ll_topics);
            topicsView = (RecyclerView) view.findViewById(R.id.rv_topics);

        }
    }
}
