/*
 * Ends the bookmarks coachmark chain: when its tutorial is dismissed, it hides the
 * LessonListActivity's showcase layout, which it reaches through three owner links.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;
import callbacks.ActivityCallback;

public final class CoachmarkCloseCallback implements ActivityCallback
{
    public final BookmarksCoachmarkCallback owner;
    
    public CoachmarkCloseCallback(final BookmarksCoachmarkCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onShown() {
    }
    
    @Override
    public void onDismissed() {
        ((LessonListActivity) owner.owner.owner.activity).showcaseLayout.setVisibility(View.GONE);
    }
}
