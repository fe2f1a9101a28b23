/*
 * Sets up the glossary step of a coachmark tutorial on the lesson list. It relabels the showcase
 * text and icon, sets the top margin on the shared layout params, and scrolls the navigation list.
 * It then shows a coachmark whose callback wraps this object.
 */
package com.bradenor.dalbetro.activity;

import callbacks.ActivityCallback;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawing.FixedRect;
import app.util2.MediaHelper;
import app.util2.LessonArguments;
import app.holder.ActivityKeyHolder;
import appbar.DrawerToggle;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class GlossaryButtonSetup implements ActivityCallback {

    public final DrawerToggle owner;
    public final RelativeLayout.LayoutParams params;

    /**
     * Keeps both references as given; setMargins later alters the caller's params object in place.
     */
    public GlossaryButtonSetup(DrawerToggle outer, RelativeLayout.LayoutParams layoutParams) {
        owner = outer;
        params = layoutParams;
    }

    /**
     * Each cast requires owner.activity to be a LessonListActivity, otherwise a ClassCastException
     * is thrown. The navigation view's first child must be a RecyclerView with a
     * LinearLayoutManager.
     */
    @Override
    public final void setupGlossaryButton() {
        ((LessonListActivity) owner.activity).showcaseText.setText("Glossary");
        ((LessonListActivity) owner.activity).showcaseImage.setBackgroundResource(R.drawable.ic_assignment_black_24dp);
        // The top margin is 105 when MediaHelper.cacheReady is set, otherwise 160; the other edges
        // stay zero.
        if (MediaHelper.cacheReady) {
            params.setMargins(0, 105, 0, 0);
        } else {
            params.setMargins(0, 160, 0, 0);
        }
        // Scroll the navigation list so the glossary entry is at the top
        ((LinearLayoutManager) ((RecyclerView) ((LessonListActivity) owner.activity).navigationView.getChildAt(0)).getLayoutManager()).scrollToPositionWithOffset(4, 0);
        LessonListActivity activity = ((LessonListActivity) owner.activity);
        // The coachmark anchors to showcaseLayout and receives this setup through
        // BookmarksCoachmarkCallback.
        LessonArguments.showTutorialOnList("Tap here to access a consolidated glossary for all the important terms with definitions", new ActivityKeyHolder(activity.showcaseLayout), activity.activityRef, new FixedRect(260, 40), new BookmarksCoachmarkCallback(this));
    }

    /**
     * Dismissing the coachmark takes no action here.
     */
    @Override
    public final void onDismissed() {
    }
}
