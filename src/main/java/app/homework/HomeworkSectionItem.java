package app.homework;

/**
 * One live class session of a section: the teacher's meeting and the subject it belongs to,
 * read from the sessions response and shown by OnlineClassAdapter.
 */
public final class HomeworkSectionItem {
    public int userId = 0;
    public int teacherId = 0;
    public int subjectId = 0;
    public int scheduleId = 0;
    public String meetingId = "";
    public String meetingPassword = "";
    public String message = "";
    public SubjectInfo subject = new SubjectInfo();

    public HomeworkSectionItem() {
    }
}
