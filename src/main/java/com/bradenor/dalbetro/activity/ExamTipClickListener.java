/*
 * Handles clicks on one row of ExamTipsActivity's menu adapter by starting the intent stored on
 * the item at the captured position in the activity's menuItems list.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

public final class ExamTipClickListener implements View.OnClickListener
{
    public final ExamTipsActivity.MenuAdapter owner;
    public final int position;

    public ExamTipClickListener(final ExamTipsActivity.MenuAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
    	this.owner.outer.startActivity(this.owner.outer.menuItems.get(this.position).intent);
    }
}
