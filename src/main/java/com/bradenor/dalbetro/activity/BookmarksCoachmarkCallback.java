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
        this.owner.owner.outer.bookmarksLabel.setText("View Bookmarks");
        this.owner.owner.outer.bookmarksIcon.setBackgroundResource(R.drawable.ic_bookmarks_drawer);
        if (MediaHelper.cacheReady) {
            this.owner.params.setMargins(0, 105, 0, 0);
        }
        else {
            this.owner.params.setMargins(0, 160, 0, 0);
        }
        ((LinearLayoutManager)((RecyclerView)this.owner.owner.outer.navigationView.getChildAt(0)).getLayoutManager()).e1(5, 0);
        LessonListActivity lessonListActivity = this.owner.owner.outer;
        LessonArguments.showTutorialOnList("Tap here to see the list of your saved screens", new ActivityKeyHolder(lessonListActivity.coachmarkOverlay), lessonListActivity.showcaseLayout, new FixedRect(260, 40), new CoachmarkCloseCallback(this));
    }
}
