package app.homework;

/**
 * One remark in a homework conversation between teacher and student, as read from the
 * homeworkRemarks array of the details response (user_type, status, remarks and the filepath and
 * id of its homeworkFile). The adapters pick the row layout from userType and show the draft
 * controls for status 2.
 */
public final class HomeworkRemark {
    public int homeworkId = 0;
    public int submissionId = 0;
    public int remarkId = 0;
    public int homeworkFileId = 0;
    public int status = 0;
    public int userType = 0;

    public String teacherRemarks = "";
    public String studentRemarks = "";

    public String teacherFilePath = "";
    public String studentFilePath = "";

    public HomeworkRemark() {
    }
}
