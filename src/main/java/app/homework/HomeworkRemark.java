package app.homework;

/**
 * One remark in a homework conversation between teacher and student, as read from the
 * homeworkRemarks array of the details response. userType 0 is the teacher side and 1 the
 * student side; the adapters pick the row layout from type and direction.
 */
public final class HomeworkRemark {
    public int id = 0;
    public int homeworkId = 0;
    public int submissionId = 0;
    public int remarkId = 0;
    public int fileId = 0;
    public int homeworkFileId = 0;
    public int status = 0;
    public int userType = 0;
    public int type = 0;
    public int direction = 0;

    public String remarks = "";
    public String teacherRemarks = "";
    public String studentRemarks = "";

    public String filePath = "";
    public String teacherFilePath = "";
    public String studentFilePath = "";
    public String attachment = "";
    public String attachmentId = "";
    public String attachmentPath = "";
    public String teacherAttachment = "";
    public String studentAttachment = "";

    public HomeworkRemark() {
    }
}
