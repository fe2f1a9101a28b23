package app.homework;

/**
 * One scheduled online class of the school, as the class schedule lists it: subject, class
 * (grade) and section, the lessons it covers (comma separated), its start and end (server time
 * text, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), the session's type and level ("<label> Session <number>")
 * and the teacher who holds it.
 */
public class HomeworkItem {
    public String subject = "";
    public String grade = "";
    public String section = "";
    public String lessonDetail = "";
    public String startDateTime = "";
    public String endDateTime = "";
    public String sessionLabel = "";
    public String sessionNumber = "";
    public String teacherName = "";
}
