package app.homework;

/**
 * One day of the signed-in student's attendance: the date and the class's start and end (server
 * time text), the status letter ("P" present) and whether it was taken offline (1) or in the
 * online class (0).
 */
public class AttendanceRecord {
    public int offline;
    public String status = "";
    public String date = "";
    public String startTime = "";
    public String endTime = "";
}
