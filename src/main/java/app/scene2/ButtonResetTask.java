/*
 * Runnable that does one of two jobs chosen by mode, and target is cast to match the mode. Mode 0
 * treats target as a quiz Main: it hides the incorrect marker, turns input back on and blanks
 * every checked letter slot. Any other mode treats target as a LessonListActivity and starts a
 * ContentExtractTask for each lesson in either subject list whose download status is 3, 6 or 11. A
 * target of the wrong type for its mode throws ClassCastException at the cast.
 */
package app.scene2;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.dalbetro.seventh.transportation.t1_5.Main;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.preference.Prefs;

import app.background.ContentExtractTask;

import java.util.ArrayList;

public final class ButtonResetTask implements Runnable {
    public final int mode;
    public final Object target;

    public ButtonResetTask(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Main main = (Main) target;
                main.inCorrect.setVisible(false);
                main.inputEnabled = true;
                // Every checked slot is blanked, filled or not, so later letter taps refill from
                // the first slot again.
                ArrayList<TextButton> checked = new ArrayList<>();
                for (TextButton button : main.letterButtons) {
                    if (button.isChecked()) {
                        checked.add(button);
                    }
                }
                for (TextButton button : checked) {
                    button.setText("");
                }
                break;
            }
            default: {
                LessonListActivity lessonListActivity = ((LessonListActivity) target);
                // A null list is skipped instead of throwing. subject1Items and subject2Items go
                // through identical loops that differ only in which list they walk.
                if (lessonListActivity.subject1Items != null) {
                    for (LessonHomeItem item : lessonListActivity.subject1Items) {
                        int currentStatus = Prefs.getDownloadStatus(item.lesson.id);

                        // Only a status of exactly 3, 6 or 11 leads to extraction. Any other value
                        // moves on to the next item.
                        if (currentStatus != 3 && currentStatus != 6 && currentStatus != 11) {
                            continue;
                        }
                        int lessonId = item.lesson.id;
                        // The lesson's stored key is passed along with the activity, which fills
                        // two constructor arguments, and the subject id. execute gets an empty
                        // String array, so the task receives no extra arguments.
                        String encryptionKey = Prefs.getEncryptionKey(item.lesson.id);
                        new ContentExtractTask(lessonListActivity, lessonId,
                                lessonListActivity, encryptionKey,
                                lessonListActivity.subjectId)
                                .execute(new String[0]);
                    }
                }
                if (lessonListActivity.subject2Items != null) {
                    for (LessonHomeItem item : lessonListActivity.subject2Items) {
                        int currentStatus = Prefs.getDownloadStatus(item.lesson.id);
                        if (currentStatus != 3 && currentStatus != 6 && currentStatus != 11) {
                            continue;
                        }
                        int lessonId = item.lesson.id;
                        String encryptionKey = Prefs.getEncryptionKey(item.lesson.id);
                        new ContentExtractTask(lessonListActivity, lessonId,
                                lessonListActivity, encryptionKey,
                                lessonListActivity.subjectId)
                                .execute(new String[0]);
                    }
                }
                break;
            }
        }
    }
}
