/*
 * Shows the activity's topic dialog when topics are already loaded. Otherwise it gathers the ids
 * of the checked lessons and starts a TopicFetchTask for them.
 */
package com.bradenor.dalbetro.myschool;

import android.view.View;

import com.bradenor.dalbetro.db.bean.Topic;

import java.util.ArrayList;

public final class TopicSelectClickListener implements View.OnClickListener {
    public final AddHomeWorkActivity activity;

    public TopicSelectClickListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Topic> topics = this.activity.topics;
        if (topics != null && topics.size() != 0) {
            this.activity.showTopicDialog();
        } else {
            // collect the ids of the checked lessons
            ArrayList<Integer> lessonIds = new ArrayList<>();
            boolean[] checked = this.activity.lessonCheckedArray;
            if (checked != null && checked.length > 0) {
                int index = 0;
                // lessonCheckedArray runs parallel to lessons: slot i being true adds
                // lessons.get(i).lessonId. For example, [true, false, true] gives the ids of
                // lessons 0 and 2.
                while (index < this.activity.lessonCheckedArray.length) {
                    if (this.activity.lessonCheckedArray[index]) {
                        lessonIds.add(Integer.valueOf(this.activity.lessons.get(index).lessonId));
                    }
                    ++index;
                }
            }

            // With no lesson checked the click has no visible effect: no fetch, no dialog and no
            // message.
            if (lessonIds.size() > 0) {
                this.activity.new TopicFetchTask(lessonIds).execute();
            }
        }
    }
}
