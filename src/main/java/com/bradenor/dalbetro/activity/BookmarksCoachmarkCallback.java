/*
 * Starts the bookmarks step of the lesson-list tutorial once the previous coachmark is dismissed.
 * It relabels the shared showcase text and image for bookmarks and moves the owner's layout
 * params. It then scrolls the navigation drawer's list and shows the next tutorial with a
 * CoachmarkCloseCallback, which ends the chain.
 */
package com.bradenor.dalbetro.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.drawing.FixedRect;
import callbacks.ActivityCallback;
import app.holder.ActivityKeyHolder;
import app.util2.LessonArguments;
import app.util2.MediaHelper;

public final class BookmarksCoachmarkCallback implements ActivityCallback
{
    public final GlossaryButtonSetup owner;

    public BookmarksCoachmarkCallback(final GlossaryButtonSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        ((LessonListActivity) this.owner.owner.activity).showcaseText.setText("View Bookmarks");
        ((LessonListActivity) this.owner.owner.activity).showcaseImage.setBackgroundResource(R.drawable.ic_bookmarks_drawer);
        // The top margin depends on MediaHelper.cacheReady: 105 when it is set, 160 otherwise.
        if (MediaHelper.cacheReady) {
            this.owner.params.setMargins(0, 105, 0, 0);
        }
        else {
            this.owner.params.setMargins(0, 160, 0, 0);
        }
        ((LinearLayoutManager)((RecyclerView)((LessonListActivity) this.owner.owner.activity).navigationView.getChildAt(0)).getLayoutManager()).scrollToPositionWithOffset(5, 0);
        LessonListActivity lessonListActivity = ((LessonListActivity) this.owner.owner.activity);
        // This callback is passed as the owner, so the close step can reach the activity through
        // owner.owner.owner.
        LessonArguments.showTutorialOnList("Tap here to see the list of your saved screens", new ActivityKeyHolder(lessonListActivity.showcaseLayout), lessonListActivity.activityRef, new FixedRect(260, 40), new CoachmarkCloseCallback(this));
    }
}
