package app.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.EditTeacherRemarksActivity;

import java.util.Calendar;

import app.homework.Homework;
import app.homework.HomeworkAdapter;
import app.homework.HtmlPageUtil;
import app.homework.TeacherHomeworkAdapter;
import app.lessons2.HourSpentAnalyticsFragment;
import app.util2.PermissionHelper;

/**
 * One click listener for several homework and analytics controls; {@code kind} says which one
 * and what the target is:
 * 0 the teacher homework filter's calendar button (HomeWorkTeacherActivity): picks the date;
 * 2 the analytics "explore" row (HourSpentAnalyticsFragment): shows or hides the details;
 * 3 the homework editor's attach button (EditHomeWorkTeacherActivity): picks a file;
 * 4 the remarks editor's download card (EditTeacherRemarksActivity): downloads the file;
 * 5 a homework row's edit button (TeacherHomeworkAdapter, row {@code position}): opens the editor;
 * 6 the homework's download button (HomeworkAdapter): downloads the attachment.
 * A target of another type throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    /** Request code of the file picker result. */
    public static final int FILE_REQUEST_CODE = 1;
    /** Types offered by the file picker. */
    public static final String[] FILE_TYPES = {"application/pdf", "image/png", "image/jpg", "image/jpeg",
            "image/gif", "text/plain", "text/html", "video/mp4"};

    public final int kind;
    public final Object target;
    public final int position;

    public ActionClickListener(int kind, Object target) {
        this(kind, target, -1);
    }

    public ActionClickListener(int kind, Object target, int position) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    private static String fileNameOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomeWorkTeacherActivity activity = (HomeWorkTeacherActivity) target;
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(activity, activity.new DateSelectedListener(),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case 2: {
                HourSpentAnalyticsFragment fragment = (HourSpentAnalyticsFragment) target;
                boolean show = fragment.additionalDetailsLayout.getVisibility() != View.VISIBLE;
                fragment.additionalDetailsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                if (fragment.exploreIcon != null) {
                    fragment.exploreIcon.setRotation(show ? 180.0F : 0.0F);
                }
                break;
            }
            case 3: {
                EditHomeWorkTeacherActivity activity = (EditHomeWorkTeacherActivity) target;
                // Without storage permission the tap does nothing.
                if (PermissionHelper.hasStoragePermission(activity)) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, FILE_TYPES);
                    activity.startActivityForResult(intent, FILE_REQUEST_CODE);
                }
                break;
            }
            case 4: {
                EditTeacherRemarksActivity activity = (EditTeacherRemarksActivity) target;
                HtmlPageUtil.downloadHomework(activity, activity.filePath, fileNameOf(activity.filePath), 0);
                break;
            }
            case 5: {
                TeacherHomeworkAdapter adapter = (TeacherHomeworkAdapter) target;
                if (position < 0 || position >= adapter.items.size()) {
                    break;
                }
                Homework homework = adapter.items.get(position);
                Intent intent = new Intent(adapter.activity, EditHomeWorkTeacherActivity.class);
                intent.putExtra("homeworkId", homework.id);
                intent.putExtra("section", adapter.homeworkJson);
                if (adapter.activity instanceof HomeWorkTeacherActivity) {
                    intent.putExtra("subjectIds", ((HomeWorkTeacherActivity) adapter.activity).subjectIds);
                }
                adapter.activity.startActivity(intent);
                break;
            }
            case 6: {
                HomeworkAdapter adapter = (HomeworkAdapter) target;
                HtmlPageUtil.downloadHomework(adapter.activity, adapter.attachmentPath, fileNameOf(adapter.attachmentPath), 0);
                break;
            }
            default:
                break;
        }
    }
}
