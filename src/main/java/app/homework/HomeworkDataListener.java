/*
 * Callback with three outcomes: a subject list, a record list, or nothing.
 */
package app.homework;

import java.util.ArrayList;

public interface HomeworkDataListener {
    void onSubjectsLoaded(ArrayList<RemarkData> subjects);

    void onHomeworkLoaded(ArrayList<AttendanceRecord> records);

    void onEmpty();
}
