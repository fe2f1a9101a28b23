package com.bradenor.dalbetro.myschool;

import android.view.View;

import com.bradenor.dalbetro.db.bean.Lesson;

import java.util.ArrayList;

import ui.ToastUtil;

public final class SubjectSelectClickListener implements View.OnClickListener {
    public final AddHomeWorkActivity activity;

    public SubjectSelectClickListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Lesson> lessons = this.activity.lessons;
        // Lessons already loaded are shown directly. Otherwise they are loaded only when
        // subject_index is above 0, and the user is asked to pick a subject.
        if (lessons != null && lessons.size() != 0) {
            this.activity.showLessonDialog();
        } else {
            if (this.activity.subject_index > 0) {
                this.activity.new LessonFetchTask().execute();
            } else {
                ToastUtil.showToast(this.activity, "Please select subject", 1);
            }
        }
    }
}
