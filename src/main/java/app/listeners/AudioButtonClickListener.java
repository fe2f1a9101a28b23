package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.myschool.EditStudentsRemarksActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;

import java.util.Calendar;

import app.browse.ScreenBrowseSheet;
import app.homework.HtmlPageUtil;
import app.util2.MediaHelper;

/**
 * One click listener for several screens; {@code kind} says which button it serves and what the
 * target is:
 * 0 the homework list's calendar button (HomeWorkStudentsActivity): picks the date filter;
 * 1 the lesson screen's floating menu button (LessonActivity): opens or closes the menu;
 * 3 the screen browser's speaker button (ScreenBrowseActivity): stops the narration;
 * 5 the browse sheet's feedback entry (ScreenBrowseSheet): closes the sheet, opens feedback;
 * 6 the remarks screen's download button (EditStudentsRemarksActivity): downloads the file;
 * 7 the homework details' close button (ViewHWDetailsTeacherActivity): closes the preview.
 * A target of another type throws ClassCastException.
 */
public final class AudioButtonClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public AudioButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomeWorkStudentsActivity activity = (HomeWorkStudentsActivity) target;
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(activity, activity.new HomeWorkDateSetListener(),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case 1: {
                LessonActivity activity = (LessonActivity) target;
                activity.actionMenu.toggle(true);
                break;
            }
            case 3: {
                // The speaker icon animates while the screen's narration plays; a tap silences it.
                MediaHelper.stopSpeech();
                if (MediaHelper.frameAnimation != null) {
                    MediaHelper.frameAnimation.stop();
                }
                view.setAlpha(0.4F);
                break;
            }
            case 5: {
                ScreenBrowseSheet sheet = (ScreenBrowseSheet) target;
                sheet.dismiss();
                ((ScreenBrowseActivity) sheet.browseListener).handleHelpItem(1);
                break;
            }
            case 6: {
                EditStudentsRemarksActivity activity = (EditStudentsRemarksActivity) target;
                // The file name is the text after the last '/', or the whole path without one.
                String fileName = activity.filePath.substring(activity.filePath.lastIndexOf('/') + 1);
                HtmlPageUtil.downloadHomework(activity, activity.filePath, fileName, 0);
                break;
            }
            case 7: {
                ViewHWDetailsTeacherActivity activity = (ViewHWDetailsTeacherActivity) target;
                if (activity.videoView != null) {
                    activity.videoView.stopPlayback();
                    activity.videoView.setVisibility(View.GONE);
                }
                if (activity.pdfView != null) {
                    activity.pdfView.setVisibility(View.GONE);
                }
                activity.previewImage.setVisibility(View.GONE);
                activity.webView.setVisibility(View.GONE);
                activity.webViewLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
