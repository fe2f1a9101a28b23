package app.homework;

import org.json.JSONArray;

/**
 * One homework as listed for a student or a teacher, read from the data array of the homework
 * list responses. Dates are display strings; expirationTime is the expiry in milliseconds (0 when
 * the homework does not expire). teacherId is the homework's created_by.
 */
public final class Homework {
    public int id = 0;
    public int teacherId = 0;
    public int submissionId = 0;
    public int sectionId = 0;
    public int status = 0;
    public int mode = 0;
    public int homeworkSyllabus = 0;
    public int submissionCount = 0;

    public String title = "";
    public String description = "";
    public String subjectName = "";
    public String teacherName = "";
    public String createdDate = "";
    public String expirationDate = "";

    public long expirationTime = 0;

    /**
     * The lesson, topic and screen entries of a syllabus homework (homework_syllabus 1).
     */
    public JSONArray contentHome = new JSONArray();

    public Homework() {
    }
}
