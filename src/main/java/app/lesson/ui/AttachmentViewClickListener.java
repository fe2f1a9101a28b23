package app.lesson.ui;

import android.view.View;

import app.homework.HomeworkRemark;
import app.homework.HomeworkRemarksAdapter;

/**
 * The "view" button of a remark's attachment in the homework conversation: opens the file in the
 * adapter's preview. kind 2 is the student's attachment, any other kind the teacher's.
 */
public final class AttachmentViewClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeworkRemarksAdapter adapter;
    public final HomeworkRemark remark;

    public AttachmentViewClickListener(int kind, HomeworkRemarksAdapter adapter, HomeworkRemark remark) {
        this.kind = kind;
        this.adapter = adapter;
        this.remark = remark;
    }

    @Override
    public final void onClick(View view) {
        String path = kind == 2 ? remark.studentFilePath : remark.teacherFilePath;
        if (path != null && !path.equals("")) {
            adapter.previewFile(path);
        }
    }
}
