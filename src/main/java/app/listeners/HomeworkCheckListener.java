/*
 * Passes a switch's checked state to the teacher homework activity, first updating its fragments
 * and then recording the state in showSent.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;

public final class HomeworkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeWorkTeacherActivity activity;

    public HomeworkCheckListener(HomeWorkTeacherActivity homeWorkTeacherActivity) {
        this.activity = homeWorkTeacherActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // updateFragments runs before showSent changes, so during that call showSent still holds
        // the previous state.
        this.activity.updateFragments(isChecked);
        this.activity.showSent = isChecked;
    }
}
