/*
 * Handles the screen submit click on AddHomeWorkActivity, using the activity's loading flag to
 * ignore clicks while a request is in progress. It shows the screens the activity already holds;
 * otherwise it starts a ScreenFetchTask for the ids of the checked topics, or just clears loading
 * when no topic is checked.
 */
package com.bradenor.dalbetro.myschool;

import android.view.View;

import com.bradenor.dalbetro.db.bean.Screen;

import java.util.ArrayList;

public final class ScreenSubmitClickListener implements View.OnClickListener {
    public final AddHomeWorkActivity activity;

    public ScreenSubmitClickListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.loading) {
            return;
        }

        // Set before any branch runs, so a second click during this handler or during the fetch
        // returns at the check above.
        this.activity.loading = true;

        // collect the ids of the checked topics
        ArrayList<Integer> topicIds = new ArrayList<>();
        boolean[] checked = this.activity.topicCheckedArray;
        if (checked != null && checked.length > 0) {
            int index = 0;
            // topicCheckedArray runs parallel to topics: slot i being true adds topics.get(i).id.
            // For example, [false, true, true] collects the ids of topics 1 and 2.
            while (index < this.activity.topicCheckedArray.length) {
                if (this.activity.topicCheckedArray[index]) {
                    topicIds.add(Integer.valueOf(this.activity.topics.get(index).id));
                }
                ++index;
            }
        }

        ArrayList<Screen> screens = this.activity.screens;

        // loading is cleared here unless a fetch is started. The ScreenFetchTask branch leaves it
        // set, and the task clears it when done.
        if (screens != null && screens.size() != 0) {
            this.activity.showScreenDialog();
            this.activity.loading = false;
        } else if (topicIds.size() > 0) {
            this.activity.new ScreenFetchTask(topicIds).execute();
        } else {
            this.activity.loading = false;
        }
    }
}
